/*
 * UI-thread task posted by BluetoothStateReceiver2 that sets the activity's status icon according
 * to kind. Kinds 0 and 1 set one image, and kinds 2 and above set another. Kind 0 also marks the
 * link as established in AppState: it clears connectionPending and sets bluetoothConnected.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import android.bluetooth.BluetoothDevice;

import app.state.AppState;

public final class StatusImageUpdater implements Runnable {
    public final int kind;
    public final BluetoothStateReceiver2 receiver;

    public StatusImageUpdater(BluetoothStateReceiver2 bluetoothStateReceiver2, int i) {
        this.kind = i;
        this.receiver = bluetoothStateReceiver2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BluetoothStateReceiver2 outer = this.receiver;
                outer.activity.statusIcon.setImageResource(2131231792);
                AppState.connectionPending = false;
                // The fallback below needs both lists non-null, connectedDevices empty and
                // selectedDevices non-empty. Its first entry is cast to BluetoothDevice, so that
                // list must hold devices.
                AppState.bluetoothConnected = true;

                // Fall back to the first available device when none is connected yet.
                if (!(AppState.connectedDevices == null) && AppState.connectedDevices.size() == 0 && !(AppState.selectedDevices == null) && AppState.selectedDevices.size() != 0)
                    AppState.connectedDevices.add(0, (BluetoothDevice) AppState.selectedDevices.get(0));
                break;
            case 1:
                outer = this.receiver;
                outer.activity.statusIcon.setImageResource(2131231792);
                break;
            case 2:
                outer = this.receiver;
                outer.activity.statusIcon.setImageResource(2131232048);
                break;
            default:
                outer = this.receiver;
                outer.activity.statusIcon.setImageResource(2131232048);
                break;
        }
    }
}
