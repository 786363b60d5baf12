/*
 * Turns Bluetooth broadcasts into button and state changes on the host SimulationFragment. In mode
 * 0 it maps four custom connection actions to BluetoothStatusUpdate modes, each queued on the
 * activity's UI thread, and clears the shared AppState.bluetoothConnected flag on disconnect. Any
 * other mode reacts only to the platform ACL_CONNECTED action, by queueing a StateUpdateRunnable
 * with code 21.
 */
package app.flow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import app.remoteplay.StateUpdateRunnable;
import app.state.AppState;

public final class BluetoothStateReceiver extends BroadcastReceiver {

    /**
     * Chooses which actions onReceive handles: 0 for the custom connection actions, any other
     * value for ACL_CONNECTED.
     */
    public final int mode;
    public final SimulationFragment host;

    public BluetoothStateReceiver(SimulationFragment simulationFragment, int i) {
        this.mode = i;
        this.host = simulationFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action;
        switch (this.mode) {
            case 0:
                action = intent.getAction();
                switch (action) {
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        this.host.mainActivity.runOnUiThread(new BluetoothStatusUpdate(this, 3));
                        // The flag is cleared here on the receiving thread right after queueing
                        // mode 3. Mode 3 sets the start icon and dims resume to half alpha.
                        AppState.bluetoothConnected = false;
                        return;
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        this.host.mainActivity.runOnUiThread(new BluetoothStatusUpdate(this, 0));
                        // On connect, mode 0 switches the icon and sets bluetoothConnected true on
                        // the UI thread, then mode 1 reapplies full resume alpha 180 ms later. The
                        // Handler uses the looper of the thread running onReceive.
                        new Handler().postDelayed(new BluetoothStatusUpdate(this, 1), 180);
                        return;
                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        this.host.mainActivity.runOnUiThread(new BluetoothStatusUpdate(this, 2));
                        return;
                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                        // Mode 4 falls to BluetoothStatusUpdate's default branch, which only
                        // restores the start icon.
                        this.host.mainActivity.runOnUiThread(new BluetoothStatusUpdate(this, 4));
                        return;
                    default:
                        return;
                }
            default:
                action = intent.getAction();
                if (action.equals("android.bluetooth.device.action.ACL_CONNECTED")) {
                    this.host.mainActivity.runOnUiThread(new StateUpdateRunnable(21));
                }
                return;
        }
    }
}
