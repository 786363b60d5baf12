/*
 * Applies one Bluetooth status event to the owning fragment's port icon when it runs on the UI
 * thread, using the code that BluetoothStateReceiver2 passes in. Codes 0 and 1 show the active
 * icon, while code 2, code 3 and any other value show the inactive one. Only code 0 also writes
 * shared AppState: it marks the link as connected and no longer connecting, and it can seed the
 * device selection.
 */
package app.quavovex.ui;

import android.bluetooth.BluetoothDevice;

import com.quavovex.bisoftsuite.R;

import app.state.AppState;

public final class BluetoothStatusRunnable implements Runnable {

    public final int event;
    public final BluetoothStateReceiver2 receiver;

    public BluetoothStatusRunnable(BluetoothStateReceiver2 receiver, int event) {

        this.event = event;
        this.receiver = receiver;
    }

    @Override
    public final void run() {

        switch (this.event) {

            // The connected flag is set only here; clearing it on disconnect is left to the
            // receiver.
            case 0:
                PortsFragment2 fragment = this.receiver.fragment;
                fragment.helpPort.setImageResource(R.drawable.active_ble_icon);
                AppState.isConnecting = Boolean.FALSE;
                AppState.bluetoothConnected = true;
                // fall back to the first scanned device when none is selected
                if (AppState.selectedDevices != null && AppState.selectedDevices.size() == 0) {

                    if (AppState.connectedDevices != null && AppState.connectedDevices.size() != 0) {

                        // Example: with selectedDevices empty and connectedDevices [d1, d2],
                        // selectedDevices becomes [d1]. A null or non-empty selectedDevices, or an
                        // empty or null connectedDevices, leaves the selection as it was.
                        AppState.selectedDevices.add(0, (BluetoothDevice) AppState.connectedDevices.get(0));
                    }
                }
                break;

            case 1:
                this.receiver.fragment.helpPort.setImageResource(R.drawable.active_ble_icon);
                break;

            case 2:
                this.receiver.fragment.helpPort.setImageResource(R.drawable.inactive_ble_icon);
                break;

            case 3:
            default:
                this.receiver.fragment.helpPort.setImageResource(R.drawable.inactive_ble_icon);
                break;
        }
    }
}
