/*
 * Receives Bluetooth broadcasts for a PortsFragment2 and turns each recognised action into work
 * posted to the fragment's activity with runOnUiThread. The type given at construction picks the
 * set of actions: type 0 handles the app's own connection broadcasts and passes
 * BluetoothStatusRunnable an event code, and any other type handles the system ACL connect and
 * disconnect actions by posting a BeeperEyeCommand. The disconnected and sending-interrupted
 * broadcasts also clear the shared AppState.bluetoothConnected flag.
 */
package app.quavovex.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.flow.BeeperEyeCommand;
import app.state.AppState;

public final class BluetoothStateReceiver2 extends BroadcastReceiver {

    /**
     * Selects which set of actions onReceive reacts to; only 0 has its own branch, and every other
     * value behaves the same.
     */
    public final int type;
    public final PortsFragment2 fragment;

    public BluetoothStateReceiver2(PortsFragment2 fragment, int type) {

        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        PortsFragment2 fragment = this.fragment;
        String action;

        switch (this.type) {

            case 0:
                action = intent.getAction();

                // Each case gives BluetoothStatusRunnable the event code it switches on: connected
                // 0, services discovered 1, disconnected 2, sending interrupted 3. Unlisted
                // actions fall through and do nothing.
                switch (action) {

                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        fragment.activity.runOnUiThread(new BluetoothStatusRunnable(this, 2));
                        // The flag is cleared here, on the receiving thread, because the posted
                        // runnable only swaps the icon for codes 2 and 3.
                        AppState.bluetoothConnected = false;
                        break;

                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        fragment.activity.runOnUiThread(new BluetoothStatusRunnable(this, 0));
                        break;

                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        fragment.activity.runOnUiThread(new BluetoothStatusRunnable(this, 1));
                        break;

                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                        fragment.activity.runOnUiThread(new BluetoothStatusRunnable(this, 3));
                        AppState.bluetoothConnected = false;
                        break;
                }

                return;

            // Reached for any type other than 0, and it reacts only to the two system ACL link
            // actions.
            default:
                action = intent.getAction();

                switch (action) {

                    case "android.bluetooth.device.action.ACL_DISCONNECTED":
                        fragment.activity.runOnUiThread(new BeeperEyeCommand(17));
                        break;

                    case "android.bluetooth.device.action.ACL_CONNECTED":
                        fragment.activity.runOnUiThread(new BeeperEyeCommand(16));
                        break;
                }

        }
    }
}
