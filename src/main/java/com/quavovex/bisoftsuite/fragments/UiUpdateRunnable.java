/*
 * Applies one Bluetooth connection-state change, chosen by kind, to the views of the fragment held
 * by a BluetoothStateReceiver. Kind 0 also marks the shared state as connected and no longer
 * connecting. Kinds 1 and 4 enable or dim the connection icon, and kind 2 enables the read button.
 * Kinds 3 and the default only swap the connected icon.
 */
package com.quavovex.bisoftsuite.fragments;

import android.bluetooth.BluetoothDevice;
import android.widget.TextView;

import app.state.AppState;

/**
 * Updates the connection views of the receiver's fragment; the kind picks the update.
 */
public final class UiUpdateRunnable implements Runnable {
    private final BluetoothStateReceiver owner;
    private final int kind;

    public UiUpdateRunnable(BluetoothStateReceiver owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                owner.fragment.connectedIcon.setImageResource(2131231792);
                AppState.connecting = Boolean.FALSE;
                AppState.bluetoothConnected = true;

                // Fall back to the first scanned device when none is selected
                if (AppState.selectedDevices != null && AppState.selectedDevices.size() == 0 && AppState.connectedDevices != null && AppState.connectedDevices.size() != 0) {
                    AppState.selectedDevices.add(0, (BluetoothDevice) AppState.connectedDevices.get(0));
                }
                break;
            case 1:
                owner.fragment.connectionIcon.setEnabled(true);
                owner.fragment.connectionIcon.setAlpha(1.0F);
                break;
            case 2:
                TextView statusText = owner.fragment.readButton;
                // readButton may be null, and kind 2 is the only case that checks its view.
                if (statusText != null) {
                    statusText.setEnabled(true);
                }

                break;
            case 3:
                owner.fragment.connectedIcon.setImageResource(2131231792);
                break;
            case 4:
                owner.fragment.connectedIcon.setImageResource(2131232048);
                owner.fragment.connectionIcon.setAlpha(0.5F);
                owner.fragment.connectionIcon.setEnabled(false);
                break;
            default:
                owner.fragment.connectedIcon.setImageResource(2131232048);
                break;
        }
    }


}
