/*
 * Updates the device image on the SensorPanelFragment that owns a BluetoothEventReceiver, choosing
 * the image by kind. Kind 0 also records a finished connection in AppState and queues a follow-up
 * action. Every branch casts holder.owner to SensorPanelFragment, so any other owner type throws
 * ClassCastException.
 */
package app.flow;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import app.bluetooth.receiver.BluetoothEventReceiver;
import app.state.AppState;
import com.quavovex.bisoftsuite.fragments.ActionRunnable;

import java.util.ArrayList;

public final class ImageSwitchTask implements Runnable {

    public final BluetoothEventReceiver holder;
    public final int kind;

    public ImageSwitchTask(BluetoothEventReceiver holder, int variant) {
        this.kind = variant;
        this.holder = holder;
    }

    // 2131231792 and 2131232048 are the two drawable resources shown on the device image
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SensorPanelFragment owner = (SensorPanelFragment) this.holder.owner;
                owner.deviceImage.setImageResource(2131231792);
                // Posts ActionRunnable 18 one second later through a Handler bound to the looper
                // of the calling thread.
                new Handler().postDelayed(new ActionRunnable(18), 1000L);
                // Scanning is marked as finished and the connection as established before the
                // paired list is filled in.
                AppState.scanning = Boolean.FALSE;
                AppState.bluetoothConnected = true;
                ArrayList<BluetoothDevice> devices = AppState.pairedDevices;
                // A null paired list is left alone. An existing but empty one receives the first
                // selected device at index 0, so after a fresh connection it holds exactly one
                // entry.
                if (devices != null && devices.isEmpty()) {
                    ArrayList<BluetoothDevice> found = AppState.selectedDevices;
                    if (found != null && !found.isEmpty()) {
                        AppState.pairedDevices.add(0, AppState.selectedDevices.get(0));
                    }
                }
                break;
            case 1:
                ((SensorPanelFragment) this.holder.owner).deviceImage.setImageResource(2131231792);
                break;
            case 2:
                ((SensorPanelFragment) this.holder.owner).deviceImage.setImageResource(2131232048);
                break;
            default:
                ((SensorPanelFragment) this.holder.owner).deviceImage.setImageResource(2131232048);
        }
    }
}
