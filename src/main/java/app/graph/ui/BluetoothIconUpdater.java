package app.graph.ui;

import app.state.AppState;
import com.quavovex.bisoftsuite.R;

/**
 * Updates the Bluetooth status icon:
 *   - mode 0: BLUETOOTH_CONNECTED - green icon, set connection flags and sync the device list
 *   - mode 1: BLUETOOTH_SERVICES_DISCOVERED - green icon
 *   - mode 2: BLUETOOTH_DISCONNECTED - red icon
 *   - any other mode: BLUETOOTH_SENDINIG_INTERRUPTED - red icon
 */
public final class BluetoothIconUpdater implements Runnable {

    public final BluetoothStateReceiver owner;
    public final int mode;

    public BluetoothIconUpdater(BluetoothStateReceiver owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Case 0 matches by value even though it is written last; default takes 3 and any unlisted
        // value.
        switch (mode) {

            case 1: {
                // Services discovered: icon stays green (ready)
                owner.activity.imageView.setImageResource(R.drawable.green_circle_tick);
                break;
            }

            case 2: {
                // Disconnected: flip to red X
                owner.activity.imageView.setImageResource(R.drawable.red_circle_cross);
                break;
            }

            default: {
                // Sending interrupted: show red X
                owner.activity.imageView.setImageResource(R.drawable.red_circle_cross);
                break;
            }

            case 0: {
                // Connected: show green tick and re-sync device list
                owner.activity.imageView.setImageResource(R.drawable.green_circle_tick);
                // Set here on the UI thread rather than in the receiver, so these flags change
                // only once this runnable runs.
                AppState.connectPending = Boolean.FALSE;
                AppState.bluetoothConnected = true;

                // Restores only into an empty live list from a non-empty saved one, and copies
                // only the first saved entry; a null list on either side skips it.
                if (AppState.deviceList != null && AppState.deviceList.size() == 0
                        && AppState.selectedDevices != null && AppState.selectedDevices.size() != 0) {
                    AppState.deviceList.add(0, AppState.selectedDevices.get(0));
                }
                break;
            }
        }
    }
}
