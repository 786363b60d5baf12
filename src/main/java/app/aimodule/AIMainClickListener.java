/*
 * Handles the clicks of AIMainActivity's buttons, one listener per button with the action fixed by
 * kind at construction. Kind 0 goes back, kind 1 opens AIActivity only when AppContext's boardType
 * allows it, and any other kind clears the stored device address and starts AiModeFirstActivity.
 */
package app.aimodule;

import core.AppContext;
import app.model.BoardType;
import app.state.AppState;
import app.toast.ToastHelper;

import android.content.Intent;
import android.view.View;

import com.quavovex.bisoftsuite.AIMainActivity;
import com.quavovex.bisoftsuite.activity.AiModeFirstActivity;
import com.quavovex.bisoftsuite.fragments.PCV1AIMode.AIActivity;

public final class AIMainClickListener implements View.OnClickListener {

    public final AIMainActivity activity;
    /**
     * kind is not checked; any value other than 0 or 1 takes the default branch.
     */
    public final int kind;

    public AIMainClickListener(AIMainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        final AIMainActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                int i = AIMainActivity.MODE_DEFAULT;
                activity.onBackPressed();
                return;
            case 1:
                int mode = AIMainActivity.MODE_DEFAULT;
                activity.getClass();
                // Only a QUAVOVEX_ACE board opens AIActivity. Any other board, or a null deviceType,
                // gets a toast instead.
                if (((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_ACE)
                    activity.startActivity(new Intent(activity, AIActivity.class));
                else {
                    ToastHelper.cancel();
                    ToastHelper.makeText(activity, "This feature is not available for the device", 0).show();
                }
                return;
            default:
                int state = AIMainActivity.MODE_DEFAULT;
                activity.getClass();
                // deviceAddress is cleared before AiModeFirstActivity starts, so that screen
                // begins with no address stored in AppState.
                AppState.deviceAddress = null;
                activity.startActivity(new Intent(activity, AiModeFirstActivity.class));
        }
    }
}
