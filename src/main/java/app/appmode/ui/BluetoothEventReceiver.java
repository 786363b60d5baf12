/*
 * Turns Bluetooth broadcasts into UI updates on the detection activity it was built with. The mode
 * picks the action set. Mode 0 handles the app's own connection action strings, delivered through
 * the local broadcast manager, and posts a status icon update with a code per action. Any other
 * mode handles the system ACL connect and disconnect actions and posts a state update. All updates
 * run on the activity's UI thread.
 */
package app.appmode.ui;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.remoteplay.StateUpdateRunnable;
import app.state.AppState;

public final class BluetoothEventReceiver extends BroadcastReceiver {
    public final int mode;
    public final DetectionActivity2 activity;
    public BluetoothEventReceiver(DetectionActivity2 activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Activity activity = this.activity;
        switch (mode) {
            case 0:
                String action = intent.getAction();
                // Fails at once with a NullPointerException when the intent carries no action.
                action.getClass();
                switch (action) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        activity.runOnUiThread(new StatusIconUpdater(this, 0));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                        activity.runOnUiThread(new StatusIconUpdater(this, 3));
                        // Only the interrupted and disconnected actions clear the shared connected
                        // flag; the connected action does not set it.
                        AppState.bluetoothConnected = false;
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        activity.runOnUiThread(new StatusIconUpdater(this, 1));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        activity.runOnUiThread(new StatusIconUpdater(this, 2));
                        AppState.bluetoothConnected = false;
                        break;
                }
                return;
            default:
                String action2 = intent.getAction();
                action2.getClass();
                // Connected posts state 9 and disconnected posts state 10; any other action is
                // ignored.
                if (!action2.equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
                    if (action2.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                        activity.runOnUiThread(new StateUpdateRunnable(10));
                    }
                } else {
                    activity.runOnUiThread(new StateUpdateRunnable(9));
                }
                return;
        }
    }
}
