/*
 * Deferred step for the app-mode save screen; every kind finishes the activity. Kinds other than 0
 * and 1 first set a kind-0 touch listener on imageLayout.
 */
package app.listeners;

import com.quavovex.bisoftsuite.activity.AppModeSaveActivity;

public final class SaveActivityRunnable implements Runnable {

    public final AppModeSaveActivity activity;
    public final int kind;


    public SaveActivityRunnable(AppModeSaveActivity appModeSaveActivity, int n) {
        this.kind = n;
        this.activity = appModeSaveActivity;
    }


    @Override
    public final void run() {
        AppModeSaveActivity activity = this.activity;

        switch (kind) {
            case 0:

                int modeDefault = AppModeSaveActivity.MODE_DEFAULT;
                activity.finish();

                break;
            case 1:
                int defaultValue = AppModeSaveActivity.MODE_DEFAULT;
                activity.finish();
                break;
            default:
                // SaveTouchListener kind 0 returns false, so touches on imageLayout are not
                // consumed and still reach the view's own handling.
                activity.imageLayout.setOnTouchListener(new SaveTouchListener(0));
                activity.finish();
        }
    }
}
