/*
 * Receives broadcasts for the music mode screen in one of two roles set by kind, and turns each
 * recognised action into a Runnable on the activity's UI thread. With kind 0 it handles the app's
 * own connection broadcasts, mapping each to a MusicModeConnectRunnable kind. Any other kind
 * reacts only to the platform ACL connect and disconnect actions by posting DelayedTask items.
 * Actions that a role does not recognise are ignored.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.playmode.ui.DelayedTask;
import app.state.AppState;
import com.quavovex.bisoftsuite.activity.MusicModeActivity;

/*
 * MusicModeReceiver
 * 
 * Handles Bluetooth connection state broadcasts for Music Mode activity.
 * Dispatches connect/disconnect status to the activity's UI thread via
 * BroadcastReceiver in two operating modes.
 */
public final class MusicModeReceiver extends BroadcastReceiver {
    /**
     * Only kind 0 reads the app's own actions; any other value reads only the ACL actions.
     */
    public final int kind;
    public final MusicModeActivity activity;

    public MusicModeReceiver(MusicModeActivity musicModeActivity, int i) {
        this.kind = i;
        this.activity = musicModeActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        MusicModeActivity activity2 = this.activity;
        switch (this.kind) {
            case 0:
                String action = intent.getAction();
                // getClass() throws NullPointerException at once if the intent has no action.
                action.getClass();
                switch (action) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        activity2.runOnUiThread(new MusicModeConnectRunnable(this, 0));
                        return;
                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                        activity2.runOnUiThread(new MusicModeConnectRunnable(this, 3));
                        // Only the interrupted and disconnected actions clear bluetoothConnected
                        // in the receiver itself; the connected flag is set inside the posted
                        // runnable.
                        AppState.bluetoothConnected = false;
                        return;
                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        activity2.runOnUiThread(new MusicModeConnectRunnable(this, 1));
                        return;
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        activity2.runOnUiThread(new MusicModeConnectRunnable(this, 2));
                        AppState.bluetoothConnected = false;
                        return;
                    default:
                        return;
                }
            default:
                String action2 = intent.getAction();
                action2.getClass();
                // ACL_CONNECTED posts DelayedTask 7 and ACL_DISCONNECTED posts DelayedTask 8; any
                // other action returns without posting anything.
                if (!action2.equals("android.bluetooth.device.action.ACL_CONNECTED")) {
                    if (action2.equals("android.bluetooth.device.action.ACL_DISCONNECTED")) {
                        activity2.runOnUiThread(new DelayedTask(8));
                        return;
                    }
                    return;
                }
                activity2.runOnUiThread(new DelayedTask(7));
                return;
        }
    }
}
