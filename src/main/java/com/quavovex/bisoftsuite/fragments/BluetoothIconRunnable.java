/*
 * Sets the mode image on the receiver's host from kind: kinds 0 and 1 show one image, and kind 2
 * and any other value show the other. Kind 0 also records in AiState that Bluetooth is connected
 * and that no connection is pending.
 */
package com.quavovex.bisoftsuite.fragments;

import android.bluetooth.BluetoothDevice;

import state.AiState;

/** UI runnable updating the Bluetooth icon for connection state changes. */
public final class BluetoothIconRunnable implements Runnable {
    public final int kind;

    public final BluetoothReceiver receiver;

    public BluetoothIconRunnable(BluetoothReceiver receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                receiver.host.appModeImage.setImageResource(2131231792);
                AiState.connectionPending = Boolean.FALSE;
                AiState.bluetoothConnected = true;
                // Seeds the connected list with the first selected device only when both lists
                // exist, nothing is connected yet and at least one device is selected; inserting
                // at index 0 makes it the first entry.
                if (AiState.connectedDevices != null && AiState.connectedDevices.size() == 0 && AiState.selectedDevices != null && AiState.selectedDevices.size() != 0) {
                    BluetoothDevice bluetoothDevice = (BluetoothDevice) AiState.selectedDevices.get(0);
                    AiState.connectedDevices.add(0, bluetoothDevice);
                }
                break;

            case 1:
                receiver.host.appModeImage.setImageResource(2131231792);
                break;

            case 2:
                receiver.host.appModeImage.setImageResource(2131232048);
                break;

            default:
                receiver.host.appModeImage.setImageResource(2131232048);
                break;
        }
    }
}
