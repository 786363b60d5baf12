/*
 * Receives broadcasts for the PC remote screen and turns each one into a UI update posted with
 * runOnUiThread. Kind 0 handles the app's own connection-state actions, and any other kind handles
 * the system ACL connect and disconnect actions. The posted runnables keep this receiver so they
 * can reach its activity.
 */
package app.listeners;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quavovex.bisoftsuite.activity.PcNewRemoteActivity;

import app.state.AppState;

public final class BluetoothEventReceiver extends BroadcastReceiver {
    public final PcNewRemoteActivity activity;
    public final int kind;

    public BluetoothEventReceiver(PcNewRemoteActivity activity, int i) {
        kind = i;
        this.activity = activity;
    }


    @Override
    public final void onReceive(Context context, Intent intent) {
        Activity root = activity;
        switch (kind) {
            case 0:
                // A switch on a String throws NullPointerException if the intent has no action;
                // actions not listed are ignored.
                switch (intent.getAction()) {

                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        root.runOnUiThread(new BluetoothStateRunnable(this, 0));

                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        root.runOnUiThread(new BluetoothStateRunnable(this, 1));

                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        root.runOnUiThread(new BluetoothStateRunnable(this, 2));
                        // The flag is cleared right after posting, so it is already false before
                        // the posted runnable runs.
                        AppState.flagA2 = Boolean.valueOf(false);
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                        root.runOnUiThread(new BluetoothStateRunnable(this, 3));
                        // An interrupted send clears the shared connection flag in the same way as
                        // a disconnect.
                        AppState.flagA2 = Boolean.valueOf(false);

                }
                break;
            default:
                // Only the two ACL actions are handled; for any other action this branch does
                // nothing.
                switch (intent.getAction()) {
                    case "android.bluetooth.device.action.ACL_CONNECTED":
                        root.runOnUiThread(new BluetoothImageRunnable(this, 0));
                        break;
                    case "android.bluetooth.device.action.ACL_DISCONNECTED":
                        root.runOnUiThread(new BluetoothImageRunnable(this, 1));
                        break;
                }
                break;
        }

    }
}
