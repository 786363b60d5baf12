/*
 * Forwards each callback and its arguments to the AI activity's UI thread as a ViewTaskRunnable.
 * Its code depends on mode: modes 0 and 1 have their own codes, and any other mode shares the
 * third.
 */
package ui.handlers;

import data.observers.ViewTaskRunnable;

import events.CallbackListener;

import com.quavovex.bisoftsuite.fragments.PCV1AIMode.AIActivity;

public final class AiCallbackListener implements CallbackListener {
    public final int mode;
    public final AIActivity activity;

    public AiCallbackListener(AIActivity aIActivity, int i) {
        this.mode = i;
        this.activity = aIActivity;
    }

    @Override
    public final void onCallback(Object... args) {
        int i = this.mode;
        if (i == 0) {
            this.activity.runOnUiThread(new ViewTaskRunnable(24, this, args));
        } else if (i == 1) {
            this.activity.runOnUiThread(new ViewTaskRunnable(25, this, args));
        } else {
            this.activity.runOnUiThread(new ViewTaskRunnable(26, this, args));
        }
    }
}
