/*
 * Handles clicks for a TraceMeModeActivity in one of two ways fixed at construction. Mode 0 acts
 * as a back button by calling onBackPressed, and any other mode creates a new BluetoothInitTask
 * for the activity with argument 0 and executes it.
 */
package app.listeners;

import android.view.View;

import com.quavovex.bisoftsuite.activity.TraceMeModeActivity;

public final class TraceMeClickListener implements View.OnClickListener {
    public final TraceMeModeActivity activity;
    public final int mode;

    public TraceMeClickListener(TraceMeModeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                this.activity.onBackPressed();
                break;
            default:
                TraceMeModeActivity traceMeModeActivity = this.activity;
                new BluetoothInitTask(traceMeModeActivity, 0).execute();
                break;
        }
    }
}
