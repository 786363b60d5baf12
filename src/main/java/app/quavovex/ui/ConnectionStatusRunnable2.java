/*
 * Applies a status code from BluetoothEventReceiver to the host fragment's info icon. For status 0
 * it also updates the shared AppState connection flags and the device lists.
 */
package app.quavovex.ui;

import android.bluetooth.BluetoothDevice;

import com.quavovex.bisoftsuite.R;

import app.state.AppState;

import java.util.ArrayList;

/**
 * Updates the connection icon on the UI thread; mode 0 also records a new connection.
 */
public final class ConnectionStatusRunnable2 implements Runnable {
    public final int mode;
    public final BluetoothEventReceiver receiver;

    public ConnectionStatusRunnable2(BluetoothEventReceiver receiver, int i) {
        this.mode = i;
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Status 0 clears isConnecting and sets bluetoothConnected, which is the
                // counterpart of the receiver clearing that flag on disconnect or interruption.
                this.receiver.host.infoImage.setImageResource(R.drawable.cable3);
                AppState.isConnecting = false;
                AppState.bluetoothConnected = true;
                ArrayList arrayList = AppState.connectedDevices;
                // The first selected device is recorded only when the connected list exists and is
                // empty and the selected list is non-empty. For example, selected [A, B] with
                // connected [] gives connected [A], while a non-empty connected list is left as it
                // is.
                if (arrayList != null && arrayList.size() == 0) {
                    ArrayList arrayList2 = AppState.selectedDevices;
                    if (arrayList2 != null && arrayList2.size() != 0) {
                        AppState.connectedDevices.add(0, (BluetoothDevice) AppState.selectedDevices.get(0));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                this.receiver.host.infoImage.setImageResource(R.drawable.cable3);
                return;
            // Status 2 and any other value, including 3, show connectblue; statuses 0 and 1 show
            // cable3.
            case 2:
                this.receiver.host.infoImage.setImageResource(R.drawable.connectblue);
                return;
            default:
                this.receiver.host.infoImage.setImageResource(R.drawable.connectblue);
                return;
        }
    }
}
