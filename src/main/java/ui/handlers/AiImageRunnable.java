/*
 * Updates the AI activity's camera button icon after a Bluetooth event. Mode 0 records a finished
 * connection in AppState and shows one icon, and clears the connecting flag. Any other mode shows
 * another icon.
 */
package ui.handlers;

import app.bluetooth.receiver.BluetoothEventReceiver;
import app.state.AppState;

import android.bluetooth.BluetoothDevice;

import com.quavovex.bisoftsuite.fragments.PCV1AIMode.AIActivity;

public final class AiImageRunnable implements Runnable {
    public final int mode;
    public final BluetoothEventReceiver owner;

    public AiImageRunnable(BluetoothEventReceiver bluetoothEventReceiver, int i) {
        this.mode = i;
        this.owner = bluetoothEventReceiver;
    }

    @Override
    public final void run() {
        int i = this.mode;
        if (i == 0) {
            AppState.bluetoothConnected = true;
            // The first selected device is copied to the front only when the connected list exists
            // and is empty. A null or empty selection leaves the list as it is.
            if (AppState.connectedDevices != null && AppState.connectedDevices.size() == 0) {
                if (!(AppState.selectedDevices == null || AppState.selectedDevices.size() == 0)) {
                    AppState.connectedDevices.add(0, (BluetoothDevice) AppState.selectedDevices.get(0));
                }
            }
            // owner.owner must be an AIActivity, or the cast throws ClassCastException.
            AIActivity activity = (AIActivity) this.owner.owner;
            activity.cameraButtonIcon.setImageResource(2131231792);
            AppState.connecting = Boolean.valueOf(false);
        } else {
            AIActivity activity = (AIActivity) this.owner.owner;
            activity.cameraButtonIcon.setImageResource(2131232048);
        }
    }
}
