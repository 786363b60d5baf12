/*
 * Updates the Bluetooth icon on a ShowSavedNames screen from a state code, and runs on the UI
 * thread after ShowNamesBluetoothReceiver posts it. Code 0 also marks the shared AppState as
 * connected and no longer pending. Code 1 shows the connected icon, and any other code shows the
 * disconnected one.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import android.bluetooth.BluetoothDevice;

import app.state.AppState;

import com.quavovex.bisoftsuite.R;

public final class ShowNamesIconUpdater implements Runnable {
    /**
     * State code chosen by the receiver: 0 connected, 1 services discovered, 2 disconnected, 3
     * sending interrupted.
     */
    public final int kind;
    public final ShowNamesBluetoothReceiver receiver;

    public ShowNamesIconUpdater(ShowNamesBluetoothReceiver receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0: {
                this.receiver.names.iconView.setImageResource(R.drawable.bluetooth_symbol_on);
                AppState.connectionPending = Boolean.FALSE;
                AppState.bluetoothConnected = true;
                // Fall back to the first known device when no device is listed as connected
                if (AppState.connectedDevices == null || AppState.connectedDevices.size() != 0 || (AppState.selectedDevices == null) || (AppState.selectedDevices.size() == 0)) {
                    return;
                }
                AppState.connectedDevices.add(0, (BluetoothDevice) AppState.selectedDevices.get(0));
                return;
            }
            case 1: {
                this.receiver.names.iconView.setImageResource(R.drawable.bluetooth_symbol_on);
                return;
            }
            case 2: {
                this.receiver.names.iconView.setImageResource(R.drawable.bluetooth_symbol_off);
                return;
            }
            default: {
                this.receiver.names.iconView.setImageResource(R.drawable.bluetooth_symbol_off);
            }
        }
    }
}
