/*
 * A Runnable that ProgramUpdateActivity posts for its timed steps. Every kind first checks
 * isFinishing(), so a task that fires after the screen has closed does nothing.
 */
package app.listeners;

import app.state.AppState;
import com.quavovex.bisoftsuite.activity.ProgramUpdateActivity;

/**
 * The steps of ProgramUpdateActivity. Kind 2 runs once the upload's estimated time has passed and
 * closes the screen; its result is what the acknowledgement set (AckPollingTask), else cancelled.
 * Kind 0 (runnable1) starts the upload again; kind 1 (runnable2, dropped once the link connects)
 * gives up when the link never came (both inferred from their names and where they are removed).
 */
public final class ProgramUpdateTask implements Runnable {
    public final int kind;
    public final ProgramUpdateActivity activity;

    public ProgramUpdateTask(ProgramUpdateActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ProgramUpdateActivity activity = this.activity;
        if (activity.isFinishing()) {
            return;
        }
        switch (this.kind) {
            case 0:
                activity.startUpload();
                return;
            case 1:
                // Kind 1 closes only while the link is still down, and it clears uploadInProgress
                // first so the flag does not stay set after the screen is gone.
                if (!AppState.bluetoothConnected) {
                    AppState.uploadInProgress = false;
                    activity.finish();
                }
                return;
            // Any kind other than 0 and 1 clears the flag and closes the screen unconditionally.
            default:
                AppState.uploadInProgress = false;
                activity.finish();
        }
    }
}
