/*
 * Turns Bluetooth broadcasts into UI updates on a SaveDetectedFace screen. With kind 0 it maps the
 * app's connection actions to BluetoothIconUpdater codes and posts them to the UI thread. Any
 * other kind watches the system ACL link events and posts ConnectionStateRunnable codes 25 and 26
 * instead.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.model.ConnectionStateRunnable;
import app.state.AppState;

public final class SaveFaceBluetoothReceiver extends BroadcastReceiver {
    /**
     * Chooses which family of actions onReceive reacts to.
     */
    public final int kind;
    public final SaveDetectedFace face;

    public SaveFaceBluetoothReceiver(final SaveDetectedFace face, int kind) {
        this.kind = kind;
        this.face = face;
    }

    @Override  // android.content.BroadcastReceiver
    public final void onReceive(final Context context, final Intent intent) {
        final SaveDetectedFace activity = this.face;
        switch (kind) {
            case 0: {
                String action = intent.getAction();
                // Actions not listed reach default and are ignored.
                switch (action) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED": {
                        activity.runOnUiThread(new BluetoothIconUpdater(this, 0));
                        break;
                    }
                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED": {
                        // The interrupted action maps to code 3, which shows the off icon just as
                        // a disconnect does.
                        activity.runOnUiThread(new BluetoothIconUpdater(this, 3));
                        // The flag is cleared here at once, while the icon change waits for the UI
                        // thread; the connected flag, by contrast, is set only inside the posted
                        // runnable.
                        AppState.bluetoothConnected = false;
                        break;
                    }
                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED": {
                        activity.runOnUiThread(new BluetoothIconUpdater(this, 1));
                        break;
                    }
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED": {
                        activity.runOnUiThread(new BluetoothIconUpdater(this, 2));
                        AppState.bluetoothConnected = false;
                        break;
                    }
                    default:
                        break;
                }
                return;
            }
            default: {
                String action = intent.getAction();
                // Any action other than the two ACL actions is ignored.
                if (!action.equals("android.bluetooth.device.action.ACL_CONNECTED")) {
                    if (action.equals("android.bluetooth.device.action.ACL_DISCONNECTED")) {
                        // A disconnect posts 26 and a connect posts 25.
                        activity.runOnUiThread(new ConnectionStateRunnable(26));
                    }
                }
                else {
                    activity.runOnUiThread(new ConnectionStateRunnable(25));
                }
            }
        }
    }
}
