/*
 * Click handler for three AnimatronicsRemoteActivity buttons, chosen by kind. Each refuses with a
 * "Please wait" toast while either awaitingCompletion flag is set. Kind 0 sends a fixed two-byte
 * command to the device, and kind 1 goes back. Any other kind records in AppState that the connect
 * screen is being opened from the remote, then opens IconConnectActivity through RemoteActionTask
 * kind 2 after 500 ms.
 */
package app.playmode.ui;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import app.state.AppState;

import com.quavovex.bisoftsuite.main.landMode.programType.playMode.AnimatronicsRemoteActivity;
import app.toast.ToastHelper;

public final class RemoteClickListener implements View.OnClickListener {
    public final int kind;
    public final AnimatronicsRemoteActivity activity;

    public RemoteClickListener(AnimatronicsRemoteActivity animatronicsRemoteActivity, int i) {
        this.kind = i;
        this.activity = animatronicsRemoteActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                if (!this.activity.awaitingCompletionA && !this.activity.awaitingCompletionB) {
                    this.activity.sendToDevice(new byte[]{82, 97});
                    return;
                } else {
                    ToastHelper.cancel();
                    ToastHelper.show(this.activity, "Please wait for the action to complete.");
                    return;
                }
            case 1:
                // idle is logged on every back click, whether or not the lock check then blocks
                // it.
                Log.d("ra_bool", String.valueOf(this.activity.idle));
                if (this.activity.awaitingCompletionA || this.activity.awaitingCompletionB) {
                    ToastHelper.cancel();
                    ToastHelper.show(this.activity, "Please wait for the action to complete.");
                    return;
                }
                this.activity.onBackPressed();
                return;
            default:
                if (!this.activity.awaitingCompletionA && !this.activity.awaitingCompletionB) {
                    // Both flags are set before the delayed start, so they are in place when
                    // IconConnectActivity launches.
                    AppState.iconConnectFromMenu = false;
                    AppState.iconConnectFromRemote = true;
                    new Handler().postDelayed(new RemoteActionTask(this.activity, 2), 500);
                    return;
                }
                ToastHelper.cancel();
                ToastHelper.show(this.activity, "Please wait for the action to complete.");
                return;
        }
    }
}
