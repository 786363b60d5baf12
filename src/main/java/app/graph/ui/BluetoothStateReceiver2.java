/*
 * Turns broadcast intents into UI updates for the bar graph screen, and the mode fixed at
 * construction chooses which set of actions it reacts to. In mode 0 it handles the app's own
 * Bluetooth broadcasts: it posts a SensorStateRunnable with a status code to the activity's UI
 * thread, and it clears AppState.bluetoothConnected on an interruption or a disconnect. Any other
 * mode reacts to the platform's link-level connect and disconnect broadcasts through
 * ConnectionIconUpdater2. The receiver passes itself to each runnable so the runnable can reach
 * the activity.
 */
package app.graph.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.state.AppState;

import com.quavovex.bisoftsuite.fragments.Data.BarGraphWithNewUi;

public final class BluetoothStateReceiver2 extends BroadcastReceiver {
    public final int mode;
    public final BarGraphWithNewUi activity;

    public BluetoothStateReceiver2(BarGraphWithNewUi activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (mode) {
            case 0:
                // Mode 0 maps connected, services discovered, disconnected and interrupted to
                // codes 0, 1, 2 and 3, and ignores any other action.
                switch (action) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        activity.runOnUiThread(new SensorStateRunnable(this, 0));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                        activity.runOnUiThread(new SensorStateRunnable(this, 3));
                        // The flag is cleared at once on the receiving thread, while the matching
                        // icon change runs later on the UI thread.
                        AppState.bluetoothConnected = false;
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        activity.runOnUiThread(new SensorStateRunnable(this, 1));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        activity.runOnUiThread(new SensorStateRunnable(this, 2));
                        AppState.bluetoothConnected = false;
                        break;
                    default:
                        break;
                }
                return;
            default:
                // Link-level connection changes of the Bluetooth device
                if (action.equals("android.bluetooth.device.action.ACL_CONNECTED")) {
                    // Code 0 shows the connected icon and code 1 handles a dropped link, and any
                    // other action is ignored.
                    activity.runOnUiThread(new ConnectionIconUpdater2(this, 0));
                } else if (action.equals("android.bluetooth.device.action.ACL_DISCONNECTED")) {
                    activity.runOnUiThread(new ConnectionIconUpdater2(this, 1));
                }
                return;
        }
    }
}
