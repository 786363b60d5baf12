/*
 * BroadcastReceiver tied to a DelaySelect screen that turns Bluetooth broadcasts into Runnables
 * posted through the screen's runOnUiThread. The mode given at construction decides which set of
 * actions it reacts to. Actions outside that set are ignored.
 */
package app.graph.ui;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.state.AppState;
import com.quavovex.bisoftsuite.fragments.Data.DelaySelect;

public final class DelaySelectReceiver extends BroadcastReceiver {

    /**
     * 0 for the app's custom Bluetooth status actions, and any other value for the system ACL
     * actions.
     */
    public final int mode;
    public final DelaySelect delaySelect;

    public DelaySelectReceiver(DelaySelect delaySelect, int mode) {
        this.mode = mode;
        this.delaySelect = delaySelect;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (mode) {
            // Mode 0 handles the app's own Bluetooth broadcasts, any other mode the system ACL events
            case 0: {
                // Each intent needs an action, because switching on a null String throws
                // NullPointerException.
                switch (intent.getAction()) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        // The updater mode numbers 0 to 3 follow the order connected, services
                        // discovered, disconnected and sending interrupted.
                        delaySelect.runOnUiThread(new BluetoothStatusUpdater(this, 0));
                        break;

                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        delaySelect.runOnUiThread(new BluetoothStatusUpdater(this, 1));
                        break;

                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        delaySelect.runOnUiThread(new BluetoothStatusUpdater(this, 2));
                        // The flag is cleared here on the receiving thread, so it may already be
                        // false before the posted UI update runs.
                        AppState.bluetoothConnected = false;
                        break;

                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                        delaySelect.runOnUiThread(new BluetoothStatusUpdater(this, 3));
                        AppState.bluetoothConnected = false;
                        break;
                }
                break;
            }

            default: {
                switch (intent.getAction()) {
                    case BluetoothDevice.ACTION_ACL_CONNECTED:
                        // The ACL events reuse DelaySelectIconTask, with mode 0 for connect and
                        // mode 1 for disconnect.
                        delaySelect.runOnUiThread(new DelaySelectIconTask(this, 0));
                        break;

                    case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                        delaySelect.runOnUiThread(new DelaySelectIconTask(this, 1));
                        break;
                }
                break;
            }
        }
    }
}
