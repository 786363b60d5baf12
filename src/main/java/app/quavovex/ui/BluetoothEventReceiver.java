/*
 * Routes Bluetooth broadcasts to UI updates for PortSelectionFragment. In mode 0 it handles the
 * app's own connection broadcasts and passes a status code to ConnectionStatusRunnable2 on the
 * host activity's UI thread. Every other mode handles the system ACL connect and disconnect events
 * through BeeperEyeCommand. The disconnect and sending-interrupted actions also clear
 * AppState.bluetoothConnected directly in this method.
 */
package app.quavovex.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.flow.BeeperEyeCommand;
import app.state.AppState;

public final class BluetoothEventReceiver extends BroadcastReceiver {
    /**
     * Fixed at construction; 0 selects the app-broadcast branch, and any other value selects the
     * ACL branch.
     */
    public final int mode;
    public final PortSelectionFragment host;

    public BluetoothEventReceiver(PortSelectionFragment fragment, int i) {
        this.mode = i;
        this.host = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.mode) {
            case 0:
                // A broadcast with no action makes getClass throw NullPointerException here,
                // before any case is matched.
                String action = intent.getAction();
                action.getClass();
                switch (action) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        // Status codes passed to the runnable are 0 for connected, 1 for services
                        // discovered, 2 for disconnected and 3 for sending interrupted; any other
                        // action is ignored.
                        this.host.activity.runOnUiThread(new ConnectionStatusRunnable2(this, 0));
                        return;
                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                        this.host.activity.runOnUiThread(new ConnectionStatusRunnable2(this, 3));
                        // The flag is cleared here rather than in the runnable, so it is already
                        // false when this method returns.
                        AppState.bluetoothConnected = false;
                        return;
                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        this.host.activity.runOnUiThread(new ConnectionStatusRunnable2(this, 1));
                        return;
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        this.host.activity.runOnUiThread(new ConnectionStatusRunnable2(this, 2));
                        AppState.bluetoothConnected = false;
                        return;
                    default:
                        return;
                }
            default:
                // Every mode other than 0 takes this path; an unknown action is ignored here as
                // well.
                String aclAction = intent.getAction();
                aclAction.getClass();
                if (!aclAction.equals("android.bluetooth.device.action.ACL_CONNECTED")) {
                    if (aclAction.equals("android.bluetooth.device.action.ACL_DISCONNECTED")) {
                        this.host.activity.runOnUiThread(new BeeperEyeCommand(19));
                    }
                } else {
                    // ACL_CONNECTED posts BeeperEyeCommand 18 and ACL_DISCONNECTED posts 19, both
                    // through the host activity's runOnUiThread.
                    this.host.activity.runOnUiThread(new BeeperEyeCommand(18));
                }
                return;
        }
    }
}
