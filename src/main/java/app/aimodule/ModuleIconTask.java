/*
 * Updates the connect icon of the AIModule that owns the Bluetooth receiver, with the kind chosen
 * at construction. Kind 0 also marks the connection as finished in AppState. Kind 1 sets the same
 * image without touching state, and any other kind sets a second image.
 */
package app.aimodule;

import android.bluetooth.BluetoothDevice;

import app.bluetooth.receiver.BluetoothEventReceiver;
import app.state.AppState;

import com.quavovex.bisoftsuite.AIModule;

public final class ModuleIconTask implements Runnable {

    public final BluetoothEventReceiver receiver;
    public final int kind;

    public ModuleIconTask(BluetoothEventReceiver receiver, int id) {
        this.kind = id;
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                // receiver.owner must be an AIModule, or this cast throws ClassCastException.
                AIModule aiModule = (AIModule)this.receiver.owner;
                aiModule.connectIcon.setImageResource(2131231792);
                // These flags change before selectedDevices is read, so they are set even when the
                // early return below is taken.
                AppState.isConnecting = false;
                AppState.bluetoothConnected = true;
                // When selectedDevices exists but is empty, the first connected device is put at its
                // front. A null list, or no connected devices, leaves selectedDevices unchanged.
                if (AppState.selectedDevices != null && AppState.selectedDevices.isEmpty()) {
                    if (AppState.connectedDevices == null || AppState.connectedDevices.isEmpty())
                        return;
                    AppState.selectedDevices.add(0, (BluetoothDevice) AppState.connectedDevices.get(0));
                }
                return;
            case 1:
                ((AIModule)this.receiver.owner).connectIcon.setImageResource(2131231792);
                return;
            default:
                ((AIModule)this.receiver.owner).connectIcon.setImageResource(2131232048);
        }
    }
}
