/*
 * Updates the Bluetooth icon on the owning ZingActionsFragment according to the kind given at
 * construction; kind 0 also marks the connection as made in AppState.
 */
package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import android.bluetooth.BluetoothDevice;

import app.bluetooth.receiver.BluetoothEventReceiver;
import com.quavovex.bisoftsuite.R;
import app.state.AppState;

import java.util.ArrayList;

public final class ImageUpdateTask implements Runnable {
    public final int kind;
    /**
     * Its owner must be a ZingActionsFragment, because every branch casts it and would throw
     * ClassCastException otherwise.
     */
    public final BluetoothEventReceiver receiver;

    public ImageUpdateTask(BluetoothEventReceiver bluetoothEventReceiver, int i) {
        this.kind = i;
        this.receiver = bluetoothEventReceiver;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kinds 0 and 1 set the same icon, but only kind 0 changes AppState.
            case 0:
                ((ZingActionsFragment) this.receiver.owner).infoImage.setImageResource(R.drawable.icon_bt_kitronik);
                AppState.isConnecting = Boolean.FALSE;
                AppState.bluetoothConnected = true;
                ArrayList<BluetoothDevice> arrayList = AppState.connectedDevices;
                // The selected device is copied only when connectedDevices exists and is empty,
                // so an existing connected entry is never replaced.
                if (arrayList != null && arrayList.size() == 0) {
                    ArrayList<BluetoothDevice> arrayList2 = AppState.selectedDevices;
                    // If no device is selected, connectedDevices stays empty.
                    if (arrayList2 != null && arrayList2.size() != 0) {
                        AppState.connectedDevices.add(0, (BluetoothDevice) AppState.selectedDevices.get(0));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ((ZingActionsFragment) this.receiver.owner).infoImage.setImageResource(R.drawable.icon_bt_kitronik);
                return;
            // Kind 2 and every other kind show the second icon and leave AppState unchanged.
            case 2:
                ((ZingActionsFragment) this.receiver.owner).infoImage.setImageResource(R.drawable.icon_bt_zing);
                return;
            default:
                ((ZingActionsFragment) this.receiver.owner).infoImage.setImageResource(R.drawable.icon_bt_zing);
                return;
        }
    }
}
