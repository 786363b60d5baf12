package com.quavovex.bisoftsuite.fragments;

import android.bluetooth.BluetoothDevice;

import com.quavovex.bisoftsuite.R;

import app.bluetooth.receiver.BluetoothEventReceiver;
import app.state.AppState;

import java.util.ArrayList;

/**
 * Kind 0 marks the connection as established. Kind 1 only shows the connected icon, and any other
 * kind shows the red icon. Because it changes a view, it has to run on the UI thread.
 */
public final class ConnectionIconUpdater implements Runnable {
    public final int kind;
    public final BluetoothEventReceiver owner;

    public ConnectionIconUpdater(BluetoothEventReceiver receiver, int kind) {
        this.kind = kind;
        this.owner = receiver;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            ((AccessoriesFragment) owner.owner).armImage.setImageResource(R.drawable.btconnection);
            AppState.isConnecting = Boolean.FALSE;
            AppState.bluetoothConnected = true;

            // Fall back to the device chosen on the scan screen when no connected device is listed
            ArrayList list = AppState.connectedDevices;
            // A null list is skipped. The chosen device is inserted only when the
            // connected list exists and is empty.
            if (list != null && list.isEmpty()) {
                ArrayList fallback = AppState.selectedDevices;
                if (fallback != null && !fallback.isEmpty()) {
                    AppState.connectedDevices.add(0, (BluetoothDevice) AppState.selectedDevices.get(0));
                }
            }
            return;
        }

        if (kind == 1) {
            ((AccessoriesFragment) owner.owner).armImage.setImageResource(R.drawable.btconnection);
            return;
        }

        ((AccessoriesFragment) owner.owner).armImage.setImageResource(R.drawable.red_bt_connection);
    }
}
