package app.quavovex.handlers;

import android.bluetooth.BluetoothDevice;

import com.quavovex.bisoftsuite.R;

import app.state.AppState;

/**
 * Sets the Bluetooth icon on the UI thread for an event kind from BluetoothStateReceiver. Kinds 0
 * and 1 show connected, while 2 and any other kind show disconnected.
 */
public final class StatusIconUpdater implements Runnable {
    public final int kind;
    public final BluetoothStateReceiver receiver;
    public StatusIconUpdater(BluetoothStateReceiver fragment, int i) {
        this.kind = i;
        this.receiver = fragment;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        BluetoothStateReceiver mBluetoothStateReceiver = this.receiver;
        switch (kind) {
            case 0:
                mBluetoothStateReceiver.activity.logoImage.setImageResource(R.drawable.bluetooth_connected_black);
                AppState.flagN4Boxed = Boolean.FALSE;
                AppState.flagA2 = true;
                // selectedDevices's first device is put at the front of listX6 only when listX6 exists and
                // is empty and selectedDevices exists and is not empty. That element has to be a
                // BluetoothDevice or the cast throws.
                if (AppState.listX6 == null || AppState.listX6.size() != 0 || AppState.selectedDevices == null || AppState.selectedDevices.size() == 0) {
                    return;
                }
                AppState.listX6.add(0, (BluetoothDevice) AppState.selectedDevices.get(0));
                return;
            case 1:
                mBluetoothStateReceiver.activity.logoImage.setImageResource(R.drawable.bluetooth_connected_black);
                return;
            case 2:
                mBluetoothStateReceiver.activity.logoImage.setImageResource(R.drawable.bluetooth_disconnected_black);
                return;
            default:
                mBluetoothStateReceiver.activity.logoImage.setImageResource(R.drawable.bluetooth_disconnected_black);
                return;
        }
    }
}
