/*
 * Runs on the UI thread to show a Bluetooth status code on the DelaySelectReceiver's action image.
 * Codes 0 and 1 show the connected logo, while code 2 and any other code show the other drawable.
 * Code 0 also records in AppState that the connection is up and no longer pending.
 */
package app.graph.ui;

import android.bluetooth.BluetoothDevice;

import app.state.AppState;

import com.quavovex.bisoftsuite.R;

public final class BluetoothStatusUpdater implements Runnable {
    public final int kind;
    public final DelaySelectReceiver owner;

    public BluetoothStatusUpdater(DelaySelectReceiver owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                owner.delaySelect.actionImage.setImageResource(R.drawable.bluetooth_logo_new);
                AppState.connectionPending = Boolean.FALSE;
                AppState.bluetoothConnected = true;
                // When a connection completes and nothing is selected yet, the first connected
                // device becomes the selection. The checks skip this step when either list is null
                // or when the connected list is empty.
                if (AppState.selectedDevices != null && AppState.selectedDevices.size() == 0 && AppState.connectedDevices != null && AppState.connectedDevices.size() != 0) {
                    AppState.selectedDevices.add(0, (BluetoothDevice) AppState.connectedDevices.get(0));
                }
                return;
            }
            case 1: {
                owner.delaySelect.actionImage.setImageResource(R.drawable.bluetooth_logo_new);
                return;
            }
            case 2: {
                owner.delaySelect.actionImage.setImageResource(R.drawable.edit_bluetooth_connected_bg);
                return;
            }
            default: {
                owner.delaySelect.actionImage.setImageResource(R.drawable.edit_bluetooth_connected_bg);
                return;
            }
        }
    }
}
