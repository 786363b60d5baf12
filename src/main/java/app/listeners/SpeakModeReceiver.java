/*
 * Turns broadcasts into UI-thread work for the speak mode screen in one of two roles chosen by
 * kind. Kind 0 maps the app's own connection actions to SpeakModeConnectRunnable kinds. Any other
 * kind reacts only to the platform ACL connect and disconnect actions by posting DelayedTask
 * items. Actions outside each role are ignored.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.playmode.ui.DelayedTask;
import app.state.AppState;
import com.quavovex.bisoftsuite.activity.SpeakModeActivity;

/*
 * SpeakModeReceiver
 * 
 * Handles Bluetooth connection state broadcasts for Speak Mode activity.
 * Dispatches connect/disconnect status to the activity's UI thread.
 */
public final class SpeakModeReceiver extends BroadcastReceiver {
    /**
     * Decides which set of actions this instance reacts to: a kind-0 instance ignores ACL actions,
     * and any other kind ignores the app's own actions.
     */
    public final int kind;
    public final SpeakModeActivity activity;

    public SpeakModeReceiver(SpeakModeActivity speakModeActivity, int i) {
        this.kind = i;
        this.activity = speakModeActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        SpeakModeActivity activity2 = this.activity;
        switch (this.kind) {
            case 0:
                String action = intent.getAction();
                // getClass() throws NullPointerException at once if the intent carries no action.
                action.getClass();
                switch (action) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        activity2.runOnUiThread(new SpeakModeConnectRunnable(this, 0));
                        return;
                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                        activity2.runOnUiThread(new SpeakModeConnectRunnable(this, 3));
                        // The interrupted and disconnected actions clear bluetoothConnected in the
                        // receiver itself; only the posted connected runnable sets it back to
                        // true.
                        AppState.bluetoothConnected = false;
                        return;
                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        activity2.runOnUiThread(new SpeakModeConnectRunnable(this, 1));
                        return;
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        activity2.runOnUiThread(new SpeakModeConnectRunnable(this, 2));
                        AppState.bluetoothConnected = false;
                        return;
                    default:
                        return;
                }
            default:
                String action2 = intent.getAction();
                action2.getClass();
                // ACL_CONNECTED posts DelayedTask 19 and ACL_DISCONNECTED posts DelayedTask 20,
                // unlike the 7 and 8 used by the music mode receiver.
                if (!action2.equals("android.bluetooth.device.action.ACL_CONNECTED")) {
                    if (action2.equals("android.bluetooth.device.action.ACL_DISCONNECTED")) {
                        activity2.runOnUiThread(new DelayedTask(20));
                        return;
                    }
                    return;
                }
                activity2.runOnUiThread(new DelayedTask(19));
                return;
        }
    }
}
