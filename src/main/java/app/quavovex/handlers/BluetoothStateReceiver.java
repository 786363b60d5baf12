/*
 * Turns Bluetooth broadcasts into logo icon updates on the fragment's activity UI thread. Kind 0
 * handles the app's own connection actions and posts a StatusIconUpdater. Other kinds handle the
 * platform ACL_CONNECTED and ACL_DISCONNECTED actions and post a ConnectionIconUpdater.
 */
package app.quavovex.handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.state.AppState;

public final class BluetoothStateReceiver extends BroadcastReceiver {
    public final int kind;
    public final AdditionalComponentsFragment activity;
    public BluetoothStateReceiver(AdditionalComponentsFragment fragment, int i) {
        this.kind = i;
        this.activity = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int i = this.kind;
        AdditionalComponentsFragment fragment = this.activity;
        switch (i) {
            case 0:
                String action = intent.getAction();
                // A switch on a null String throws NullPointerException, so an intent without an
                // action fails here. Connected maps to updater kind 0, services discovered to 1,
                // disconnected to 2 and interrupted to 3, which StatusIconUpdater's default also
                // draws as disconnected.
                switch (action) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        fragment.activity.runOnUiThread(new StatusIconUpdater(this, 0));
                        return;
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        fragment.activity.runOnUiThread(new StatusIconUpdater(this, 2));
                        // flagA2 is cleared here in onReceive, while the connected case sets it
                        // true inside StatusIconUpdater kind 0.
                        AppState.flagA2 = false;
                        return;
                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                        fragment.activity.runOnUiThread(new StatusIconUpdater(this, 3));
                        AppState.flagA2 = false;
                        return;
                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        fragment.activity.runOnUiThread(new StatusIconUpdater(this, 1));
                        return;
                    default:
                        return;
                }
            default:
                String action8 = intent.getAction();
                switch (action8) {
                    case "android.bluetooth.device.action.ACL_CONNECTED":
                        fragment.activity.runOnUiThread(new ConnectionIconUpdater(this, 0));
                        return;
                    case "android.bluetooth.device.action.ACL_DISCONNECTED":
                        fragment.activity.runOnUiThread(new ConnectionIconUpdater(this, 1));
                        return;
                    default:
                        return;
                }
        }
    }
}
