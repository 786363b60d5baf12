/*
 * Brings up the activity's overlay dialog on the thread this runnable is posted to.
 */
package tasks;

import com.quavovex.bisoftsuite.fragments.appmode.DetectionActivity;

/**
 * Posted by DetectionActivity.showProgramInfo right after the overlay dialog got the matched
 * program's name and image: shows that dialog, which nothing else opens.
 */
public final class ProgramInfoRunnable implements Runnable {
    public final DetectionActivity activity;
    public final int index;
    public final int kind;

    public ProgramInfoRunnable(DetectionActivity activity, int index, int kind) {
        this.activity = activity;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Because of the isShowing check, a second post while the dialog is up does not show it
        // again.
        if (!activity.overlayDialog.isShowing()) {
            activity.overlayDialog.show();
        }
    }
}
