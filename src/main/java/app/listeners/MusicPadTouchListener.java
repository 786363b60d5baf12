/*
 * Turns presses on the music screen's pads into on and off calls to
 * MusicModeActivity.updateModeSelection. The mode fixed at construction picks the pad: modes 0 to
 * 3 drive pads 4 to 7, modes 4 to 6 drive pads 0 to 2, and any other mode drives pad 3. Each call
 * passes the pad number together with the matching digit character.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.quavovex.bisoftsuite.activity.MusicModeActivity;

public final class MusicPadTouchListener implements View.OnTouchListener {

    /**
     * For example, mode 5 sends index 1 and character '1', and mode 0 sends index 4 and character
     * '4'.
     */
    private final int mode;

    private final MusicModeActivity activity;



    public MusicPadTouchListener(MusicModeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }



    /**
     * Only ACTION_DOWN and ACTION_UP reach updateModeSelection, with true on press and false on
     * release; move and cancel events are consumed without any call.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        switch (mode) {

            case 0:

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    MusicModeActivity.updateModeSelection(activity, 4, '4', true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    MusicModeActivity.updateModeSelection(activity, 4, '4', false);
                }
                break;


            case 1:

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    MusicModeActivity.updateModeSelection(activity, 5, '5', true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    MusicModeActivity.updateModeSelection(activity, 5, '5', false);
                }
                break;


            case 2:

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    MusicModeActivity.updateModeSelection(activity, 6, '6', true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    MusicModeActivity.updateModeSelection(activity, 6, '6', false);
                }
                break;


            case 3:

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    MusicModeActivity.updateModeSelection(activity, 7, '7', true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    MusicModeActivity.updateModeSelection(activity, 7, '7', false);
                }
                break;


            case 4:

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    MusicModeActivity.updateModeSelection(activity, 0, '0', true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    MusicModeActivity.updateModeSelection(activity, 0, '0', false);
                }
                break;


            case 5:

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    MusicModeActivity.updateModeSelection(activity, 1, '1', true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    MusicModeActivity.updateModeSelection(activity, 1, '1', false);
                }
                break;


            case 6:

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    MusicModeActivity.updateModeSelection(activity, 2, '2', true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    MusicModeActivity.updateModeSelection(activity, 2, '2', false);
                }
                break;


            default:

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    MusicModeActivity.updateModeSelection(activity, 3, '3', true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    MusicModeActivity.updateModeSelection(activity, 3, '3', false);
                }
                break;
        }

        // Returning true for every event, the first down included, keeps this view receiving the
        // rest of the gesture, so the matching release arrives here.
        return true;
    }
}
