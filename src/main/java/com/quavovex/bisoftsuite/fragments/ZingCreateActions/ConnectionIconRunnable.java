/*
 * Updates the Bluetooth icon of the CreateActionFragment that owns a BluetoothEventReceiver, with
 * the action code chosen at construction picking the icon. Code 0 also records a completed
 * connection in AppState.
 */
package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import android.bluetooth.BluetoothDevice;

import com.quavovex.bisoftsuite.R;

import app.bluetooth.receiver.BluetoothEventReceiver;
import app.state.AppState;

public final class ConnectionIconRunnable implements Runnable {
    /**
     * Codes 0 and 1 show the connected icon, and 2 or any other value shows the searching icon.
     */
    public final int action;
    public final BluetoothEventReceiver receiver;

    public ConnectionIconRunnable(BluetoothEventReceiver receiver, int action) {
        this.action = action;
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:

                ((CreateActionFragment) receiver.owner).backImage.setImageResource(R.drawable.ic_bluetooth_connected_30dp);
                // Only code 0 changes state: scanning ends and bluetoothConnected becomes true
                // before the device selection below.
                AppState.isScanning = false;
                AppState.bluetoothConnected = true;
                // If no device is selected yet, the first connected device becomes the selection.
                // Nothing happens when either list is null.
                if (AppState.selectedDevices != null && AppState.selectedDevices.size() == 0) {
                    if (AppState.connectedDevices != null && AppState.connectedDevices.size() != 0) {
                        AppState.selectedDevices.add(0, (BluetoothDevice) AppState.connectedDevices.get(0));
                    }
                }
                break;
            case 1:
                ((CreateActionFragment) receiver.owner).backImage.setImageResource(R.drawable.ic_bluetooth_connected_30dp);
                break;
            case 2:
                ((CreateActionFragment) receiver.owner).backImage.setImageResource(R.drawable.ic_bluetooth_searching_30dp);
                break;
            default:
                ((CreateActionFragment) receiver.owner).backImage.setImageResource(R.drawable.ic_bluetooth_searching_30dp);
                break;
        }
    }
}
