/*
 * Handles touches on the remote's buttons. On press it writes values into the activity's shared
 * dataBuffer, swaps the view background and posts a runnable that sends the buffer 30 ms later. On
 * release it swaps the background back and posts one that zeroes indices 2 to 7 and sends. Modes 0
 * to 2 write indices 2 to 5 and exclude one another through flagFour, flagFive and flagSix, while
 * mode 3 and the default write indices 6 and 7 unguarded.
 */
package app.playmode.ui;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.quavovex.bisoftsuite.main.landMode.programType.playMode.CodableRemoteActivity;

public final class ButtonTouchListener implements View.OnTouchListener {

    /**
     * This picks the byte pattern and the runnable class; any value above 3 takes the default
     * case.
     */
    public final int mode;
    public final CodableRemoteActivity owner;

    public ButtonTouchListener(CodableRemoteActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        CodableRemoteActivity activity = owner;
        switch (mode) {
            case 0:
                // A press counts only while flagThree and the other two buttons' flags are clear,
                // so a second button of modes 0 to 2 is refused while one is held.
                if (event.getAction() == MotionEvent.ACTION_DOWN && !activity.flagThree && !activity.flagSix && !activity.flagFour) {
                    view.playSoundEffect(android.view.SoundEffectConstants.CLICK);
                    activity.flagFive = true;
                    view.setBackgroundResource(2131232153);
                    // For example, mode 0 leaves indices 2 to 5 as 80, 0, 0, 80, while indices 6
                    // and 7 keep whatever mode 3 or the default case last wrote.
                    byte[] data = activity.dataBuffer;
                    data[2] = 80;
                    data[3] = 0;
                    data[4] = 0;
                    data[5] = 80;
                    // new Handler() binds to the calling thread's looper, here the UI thread
                    // delivering touches, so the send runs there after 30 ms.
                    new Handler().postDelayed(new ButtonSendRunnable(this, 0), 30);
                }
                // A release is ignored unless this button's press was accepted, so an up after a
                // refused down sends nothing.
                if (event.getAction() == MotionEvent.ACTION_UP && activity.flagFive) {
                    activity.flagFive = false;
                    view.setBackgroundResource(2131231270);
                    new Handler().postDelayed(new ButtonSendRunnable(this, 1), 30);
                }
                break;
            case 1:
                if (event.getAction() == MotionEvent.ACTION_DOWN && !activity.flagThree && !activity.flagFive && !activity.flagSix) {
                    view.playSoundEffect(android.view.SoundEffectConstants.CLICK);
                    activity.flagFour = true;
                    view.setBackgroundResource(2131232152);
                    byte[] data = activity.dataBuffer;
                    data[2] = 0;
                    data[3] = 80;
                    data[4] = 0;
                    data[5] = 80;
                    new Handler().postDelayed(new ButtonClearRunnableA(this, 0), 30);
                }
                if (event.getAction() == MotionEvent.ACTION_UP && activity.flagFour) {
                    activity.flagFour = false;
                    view.setBackgroundResource(2131231295);
                    new Handler().postDelayed(new ButtonClearRunnableA(this, 1), 30);
                }
                break;
            case 2:
                if (event.getAction() == MotionEvent.ACTION_DOWN && !activity.flagThree && !activity.flagFour && !activity.flagFive) {
                    view.playSoundEffect(android.view.SoundEffectConstants.CLICK);
                    activity.flagSix = true;
                    view.setBackgroundResource(2131232154);
                    byte[] data = activity.dataBuffer;
                    data[2] = 0;
                    data[3] = 80;
                    data[4] = 80;
                    data[5] = 0;
                    new Handler().postDelayed(new ButtonClearRunnableB(this, 0), 30);
                }
                if (event.getAction() == MotionEvent.ACTION_UP && activity.flagSix) {
                    activity.flagSix = false;
                    view.setBackgroundResource(2131231301);
                    new Handler().postDelayed(new ButtonClearRunnableB(this, 1), 30);
                }
                break;
            case 3:
                // No flag guards this press, so it works alongside a held button of modes 0 to 2.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    view.playSoundEffect(android.view.SoundEffectConstants.CLICK);
                    view.setBackgroundResource(2131232151);
                    byte[] data = activity.dataBuffer;
                    data[6] = 100;
                    data[7] = 0;
                    new Handler().postDelayed(new ButtonClearRunnableC(this, 0), 30);
                }
                // Releasing zeroes indices 2 to 5 too, through the clear runnable, removing a
                // still-held button's values from the sent buffer although its flag stays set.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.setBackgroundResource(2131231296);
                    new Handler().postDelayed(new ButtonClearRunnableC(this, 1), 30);
                }
                break;
            default:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    view.playSoundEffect(android.view.SoundEffectConstants.CLICK);
                    view.setBackgroundResource(2131232152);
                    byte[] data = activity.dataBuffer;
                    data[6] = 0;
                    data[7] = 100;
                    new Handler().postDelayed(new BufferClearTask(this, 0), 30);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.setBackgroundResource(2131231295);
                    new Handler().postDelayed(new BufferClearTask(this, 1), 30);
                }
        }
        // Returning false lets the view's own onTouchEvent also handle the event; the up branches
        // run only if the view keeps receiving the gesture after ACTION_DOWN.
        return false;
    }
}
