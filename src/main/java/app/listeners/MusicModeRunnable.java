/*
 * Work items for the music mode screen, selected by kind; MusicModeConnectRunnable, for example,
 * posts them with a delay. Several kinds pass a command to the activity's sendCommand. Kind 2
 * schedules two ByteSendRunnable items, which reach back through this object's activity field.
 * Kind 6 and higher swap a button background and schedule a DeferredAction half a second later.
 */
package app.listeners;

import android.os.Handler;

import app.async.DeferredAction;
import com.quavovex.bisoftsuite.activity.MusicModeActivity;
import app.state.AppState;

/*
 * MusicModeRunnable
 * 
 * Background work items for Music Mode operation.
 * Handles command transmission, delayed ByteSendRunnable chains
 * and delayed UI resets.
 */
public final class MusicModeRunnable implements Runnable {
    public final int kind;
    public final MusicModeActivity activity;

    public MusicModeRunnable(MusicModeActivity musicModeActivity, int i) {
        this.kind = i;
        this.activity = musicModeActivity;
    }

    @Override
    public final void run() {
        final MusicModeActivity musicModeActivity = this.activity;
        switch (this.kind) {
            case 0:
                musicModeActivity.sendCommand(new byte[]{});
                return;
            case 1:
                musicModeActivity.sendCommand(new byte[]{});
                return;
            case 2:
                // musicReconnected is set even when the panel is hidden and nothing is sent.
                AppState.musicReconnected = true;
                // 0 is View.VISIBLE, so the follow-up sends happen only while the bottom panel
                // shows.
                if (musicModeActivity.bottomPanel.getVisibility() == 0) {
                    byte[] emptyCommand = {};
                    // The two sends are 500 ms apart. The first, kind 0, goes through sendCommand
                    // at 500 ms. The second, kind 1, is logged and written to the program-type
                    // screen at 1000 ms, but only if that screen is set in AppState.
                    new Handler().postDelayed(new ByteSendRunnable(this, emptyCommand, 0), 500);
                    new Handler().postDelayed(new ByteSendRunnable(this, new byte[]{75, 80}, 1), 1000);
                    return;
                }
                return;
            case 3:
                musicModeActivity.sendCommand(new byte[]{});
                return;
            case 4:
                musicModeActivity.sendCommand(new byte[]{});
                return;
            case 5:
                musicModeActivity.sendCommand(new byte[]{});
                return;
            case 6:
                musicModeActivity.musicToggleImage.setBackgroundResource(2131231844);
                new Handler().postDelayed(new DeferredAction(this, 22), 500);
                return;
            // Every kind above 6 uses the help button instead of the music toggle, with
            // DeferredAction 23 rather than 22.
            default:
                musicModeActivity.helpButton.setBackgroundResource(2131231844);
                new Handler().postDelayed(new DeferredAction(this, 23), 500);
                return;
        }
    }
}
