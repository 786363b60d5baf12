/*
 * Applies one Bluetooth state change to the owning receiver's activity on the UI thread. Action 0
 * (connected) shows the connected icon, clears AppState.connectionPending, sets bluetoothConnected
 * and seeds connectedDevices. Action 1 only shows the connected icon, and action 2 or any other
 * code shows the not-connected icon.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import com.quavovex.bisoftsuite.R;

import app.state.AppState;

public final class BluetoothStateRunnable implements Runnable {

    public final int action;
    public final BluetoothEventReceiver owner;

    public BluetoothStateRunnable(BluetoothEventReceiver owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                owner.activity.iconView.setImageResource(R.drawable.ic_connected);
                AppState.connectionPending = false;
                AppState.bluetoothConnected = true;

                // The first selected device goes to the front of connectedDevices only when that
                // list exists and is empty and selectedDevices exists with at least one entry, so
                // repeated connect events add no duplicate.
                if (AppState.connectedDevices != null) {
                    if (AppState.connectedDevices.size() == 0) {
                        if (AppState.selectedDevices != null) {
                            if (AppState.selectedDevices.size() != 0) {
                                AppState.connectedDevices.add(0, AppState.selectedDevices.get(0));
                            }
                        }
                    }
                }

                break;
            case 1:
                owner.activity.iconView.setImageResource(R.drawable.ic_connected);

                break;
            case 2:
                owner.activity.iconView.setImageResource(R.drawable.ic_not_connected);

                break;
            default:
                owner.activity.iconView.setImageResource(R.drawable.ic_not_connected);

                break;
        }
    }
}
