/*
 * Closes the save screen when run. Mode 0 first sets the image picker's touch listener to
 * SaveTouchListener(1), and any other mode just finishes.
 */
package app.listeners;

import com.quavovex.bisoftsuite.activity.LocalSaveActivity;

public final class FinishActivityRunnable implements Runnable {

    private final int mode;

    private final LocalSaveActivity activity;


    public FinishActivityRunnable(LocalSaveActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }




    @Override
    public final void run() {

        switch (mode) {

            case 0:

                activity.imagePickerLayout.setOnTouchListener(new SaveTouchListener(1));
                activity.finish();

                break;


            default:

                activity.finish();

                break;
        }

    }
}
