/*
 * Updates the owner's Bluetooth icon according to the mode fixed at construction. Mode 0 also
 * records a lost link in the shared AppState fields. Mode 1 only sets the disconnect icon, and 2
 * or any other value sets the connect icon.
 */
package app.quavovex.ui;

import android.bluetooth.BluetoothDevice;

import com.quavovex.bisoftsuite.R;

import app.state.AppState;

/**
 * Each instance runs one fixed branch, because the mode and the receiver reference are final and
 * set only in the constructor.
 */
public final class ConnectionStatusRunnable implements Runnable {
    public final int mode;
    public final BluetoothStateReceiver fragment;

    public ConnectionStatusRunnable(final BluetoothStateReceiver fragment, final int mode){
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final BluetoothStateReceiver reference = fragment;
        // Mode 1 differs from mode 0 only in leaving AppState untouched. Every value other than 0
        // and 1 falls through to the connect icon.
        switch (mode) {
            case 0: {
                reference.owner.bluetoothIcon.setImageResource(R.drawable.bluetooth_disconnect);
                // Mode 0 is the only branch that writes AppState, and it sets both flags before it
                // touches the device list.
                AppState.bluetoothConnected = false;
                AppState.connectionLost = true;
                // If deviceList exists but is empty, the first entry of selectedDevices is put back
                // at index 0. Nothing is added when either list is null or selectedDevices is
                // empty.
                if (AppState.deviceList != null) {
                    if (AppState.deviceList.size() == 0) {
                        if (AppState.selectedDevices != null) {
                            if (AppState.selectedDevices.size() != 0) {
                                BluetoothDevice device_temp = AppState.selectedDevices.get(0);
                                AppState.deviceList.add(0, device_temp);
                            }
                        }
                    }
                }
                break;
            }
            case 1:
                reference.owner.bluetoothIcon.setImageResource(R.drawable.bluetooth_disconnect);
                break;
            case 2:
                reference.owner.bluetoothIcon.setImageResource(R.drawable.bluetooth_connect);
                break;
            default:
                reference.owner.bluetoothIcon.setImageResource(R.drawable.bluetooth_connect);
                break;
        }
    }
}
