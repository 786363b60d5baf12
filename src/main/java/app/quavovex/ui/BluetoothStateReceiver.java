/*
 * Turns broadcasts into UI work for a PortsFragment by posting runnables through its activity's
 * runOnUiThread. The mode fixed at construction picks the action set: mode 0 handles the app's own
 * Bluetooth status broadcasts and clears AppState.bluetoothConnected when the link is lost, while
 * any other mode handles the system ACL connect and disconnect events by posting BeeperEyeCommand
 * instances.
 */
package app.quavovex.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.flow.BeeperEyeCommand;
import app.state.AppState;

public final class BluetoothStateReceiver extends BroadcastReceiver {
    /**
     * Set once in the constructor: 0 selects the app's status actions and any other value selects
     * the ACL actions.
     */
    public final int mode;
    public final PortsFragment owner;


    public BluetoothStateReceiver(PortsFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        PortsFragment portsFragment = this.owner;
        switch (mode) {
            case 0: {
                String action = intent.getAction();
                switch (action) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        // Action-to-code mapping for ConnectionStatusRunnable: connected 0,
                        // services discovered 1, disconnected 2, sending interrupted 3.
                        portsFragment.activity.runOnUiThread(new ConnectionStatusRunnable(this, 0));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                        portsFragment.activity.runOnUiThread(new ConnectionStatusRunnable(this, 3));
                        // The flag is cleared at once on the receiving thread, while the posted
                        // runnable waits for the UI thread.
                        AppState.bluetoothConnected = false;
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        portsFragment.activity.runOnUiThread(new ConnectionStatusRunnable(this, 1));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        portsFragment.activity.runOnUiThread(new ConnectionStatusRunnable(this, 2));
                        AppState.bluetoothConnected = false;
                        break;
                    default:
                        break;
                }
                return;
            }
            default: {
                String action = intent.getAction();
                // The test is inverted: ACL_CONNECTED falls to the else branch and posts command
                // 14, ACL_DISCONNECTED posts 15, and any other action posts nothing.
                if (!action.equals("android.bluetooth.device.action.ACL_CONNECTED")) {
                    if (action.equals("android.bluetooth.device.action.ACL_DISCONNECTED")) {
                        portsFragment.activity.runOnUiThread(new BeeperEyeCommand(15));
                    }
                } else {
                    portsFragment.activity.runOnUiThread(new BeeperEyeCommand(14));
                }
                return;
            }
        }
    }
}
