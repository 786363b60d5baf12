package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import android.bluetooth.BluetoothDevice;

import com.quavovex.bisoftsuite.R;

import app.bluetooth.receiver.BluetoothEventReceiver;
import app.state.AppState;

/**
 * Bluetooth status callback for the motor-selection screen (ZingActionsFragment); the action code
 * picks the connection icon, as ConnectionIconRunnable does on the create-action screen.
 */
public final class ActionConnectionIconRunnable implements Runnable {
    public final int action;
    public final BluetoothEventReceiver receiver;

    public ActionConnectionIconRunnable(BluetoothEventReceiver receiver, int action) {
        this.action = action;
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        ZingActionsFragment fragment = (ZingActionsFragment) receiver.owner;
        switch (action) {
            // On connect, scanning stops and the first found device becomes the selection.
            case 0:
                fragment.infoImage.setImageResource(R.drawable.ic_bluetooth_connected_30dp);
                AppState.isScanning = false;
                AppState.bluetoothConnected = true;
                if (AppState.selectedDevices != null && AppState.selectedDevices.size() == 0) {
                    if (AppState.foundDevices != null && AppState.foundDevices.size() != 0) {
                        AppState.selectedDevices.add(0, (BluetoothDevice) AppState.foundDevices.get(0));
                    }
                }
                break;
            case 1:
                fragment.infoImage.setImageResource(R.drawable.ic_bluetooth_connected_30dp);
                break;
            default:
                fragment.infoImage.setImageResource(R.drawable.ic_bluetooth_searching_30dp);
                break;
        }
    }
}
