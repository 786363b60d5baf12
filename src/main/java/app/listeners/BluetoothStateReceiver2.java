/*
 * Receives broadcasts on behalf of the remote mode screen and turns them into UI work on the
 * activity's main thread. With mode 0 it reacts to four custom actions (connected, disconnected,
 * services discovered and sending interrupted) by posting ConnectionStateRunnable kinds 0 to 4 and
 * updating the shared connection flag. With any other mode it reacts to the system ACL connect and
 * disconnect actions with DelayedTask kinds 14 and 15. Actions it does not list are ignored.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import app.playmode.ui.DelayedTask;
import app.state.AppState;
import com.quavovex.bisoftsuite.activity.PlaycomputerRemoteModeActivity;

public final class BluetoothStateReceiver2 extends BroadcastReceiver {

    public final PlaycomputerRemoteModeActivity activity;
    public final int mode;

    public BluetoothStateReceiver2(PlaycomputerRemoteModeActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 0: {
                switch (intent.getAction()) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        activity.runOnUiThread(new ConnectionStateRunnable(this, 0));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        // The icon swap is posted to the UI thread while both flags are cleared at
                        // once, and the control reset (kind 3) runs 200 ms later.
                        activity.runOnUiThread(new ConnectionStateRunnable(this, 2));
                        AppState.bluetoothConnected = false;
                        activity.isRunning = false;
                        new Handler().postDelayed(new ConnectionStateRunnable(this, 3), 200L);
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        activity.runOnUiThread(new ConnectionStateRunnable(this, 1));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                        activity.runOnUiThread(new ConnectionStateRunnable(this, 4));
                        // An interruption clears only the shared connected flag; the activity's
                        // running flag and controls stay as they are.
                        AppState.bluetoothConnected = false;
                        break;
                }
                break;
            }

            default: {
                switch (intent.getAction()) {
                    case "android.bluetooth.device.action.ACL_CONNECTED":
                        activity.runOnUiThread(new DelayedTask(14));
                        break;
                    case "android.bluetooth.device.action.ACL_DISCONNECTED":
                        activity.runOnUiThread(new DelayedTask(15));
                        break;
                }
                break;
            }
        }
    }
}
