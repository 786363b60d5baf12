/*
 * Applies one Bluetooth status change to the play and resume buttons of the fragment reached
 * through the receiver's host field. BluetoothStateReceiver builds it and runs it on the UI
 * thread. Mode 0 also records the connection in AppState and may pick a default device.
 */
package app.flow;

import com.quavovex.bisoftsuite.R;
import android.bluetooth.BluetoothDevice;

import app.state.AppState;

import java.util.ArrayList;

public final class BluetoothStatusUpdate implements Runnable {

    /**
     * Values sent by BluetoothStateReceiver: 0 connected, 1 delayed resume highlight, 2 services
     * discovered, 3 disconnected, anything else sending interrupted.
     */
    public final int mode;
    public final BluetoothStateReceiver host;

    public BluetoothStatusUpdate(BluetoothStateReceiver bluetoothStateReceiver, int i) {
        this.mode = i;
        this.host = bluetoothStateReceiver;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.host.host.playButton.setImageResource(R.drawable.ic_stop);
                this.host.host.resumeButton.setAlpha(1.0f);
                // The pending flag is stored as a boxed Boolean, unlike the primitive
                // bluetoothConnected.
                AppState.connectionPending = Boolean.valueOf(false);
                AppState.bluetoothConnected = true;
                // Fall back to the first found device when no device is selected
                if (AppState.selectedDevices != null && AppState.selectedDevices.size() == 0) {
                    if (AppState.connectedDevices != null && AppState.connectedDevices.size() != 0) {
                        // Only an empty, non-null selection changes. For example, an empty
                        // selection and two connected devices give a selection holding just the
                        // first one. A null selection or an empty connected list leaves both lists
                        // unchanged.
                        AppState.selectedDevices.add(0, (BluetoothDevice) AppState.connectedDevices.get(0));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                this.host.host.resumeButton.setAlpha(1.0f);
                return;
            case 2:
                this.host.host.playButton.setImageResource(R.drawable.ic_stop);
                return;
            case 3:
                this.host.host.playButton.setImageResource(R.drawable.ic_start);
                // Half alpha marks resume as unavailable. Modes 0 and 1 set it back to 1.0.
                this.host.host.resumeButton.setAlpha(0.5f);
                return;
            default:
                this.host.host.playButton.setImageResource(R.drawable.ic_start);
                return;
        }
    }
}
