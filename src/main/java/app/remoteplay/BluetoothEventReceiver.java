/*
 * Receives broadcasts and, depending on kind, reacts either to the app's own Bluetooth status
 * actions or to the system's ACL link actions. Status actions post a BluetoothStateUpdater onto
 * the RemotePlayActivity UI thread, with the updater's kind encoding the event, and adjust the
 * shared AppState connection flags. ACL actions post a StateUpdateRunnable with code 5 or 6.
 * Actions not listed here are ignored.
 */
package app.remoteplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import app.state.AppState;

import com.quavovex.bisoftsuite.fragments.Crawlee.RemotePlayActivity;

public final class BluetoothEventReceiver extends BroadcastReceiver {
    /**
     * Chosen at construction: 0 listens for the BLUETOOTH_* status actions, and any other value
     * listens for ACL_CONNECTED and ACL_DISCONNECTED.
     */
    public final int kind;
    public final RemotePlayActivity activity;

    public BluetoothEventReceiver(RemotePlayActivity remotePlayActivity, int i10) {
        this.kind = i10;
        this.activity = remotePlayActivity;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        String action;
        RemotePlayActivity remotePlayActivity = this.activity;
        switch (this.kind) {
            case 0:
                action = intent.getAction();
                // Throws NullPointerException when the intent carries no action, before any
                // matching is tried.
                action.getClass();
                switch (action) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        remotePlayActivity.runOnUiThread(new BluetoothStateUpdater(this, 0));
                        return;
                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                        // An interruption clears only bluetoothConnected, leaving connectionReady
                        // and connectionLost as they were.
                        remotePlayActivity.runOnUiThread(new BluetoothStateUpdater(this, 3));
                        AppState.bluetoothConnected = false;
                        return;
                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        remotePlayActivity.runOnUiThread(new BluetoothStateUpdater(this, 1));
                        return;
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        remotePlayActivity.runOnUiThread(new BluetoothStateUpdater(this, 2));
                        // A disconnect resets both connection flags and marks the link lost, then
                        // runs StateUpdateRunnable code 3 after 200 ms on the current thread's
                        // looper.
                        AppState.bluetoothConnected = false;
                        AppState.connectionReady = false;
                        AppState.connectionLost = true;
                        new Handler().postDelayed(new StateUpdateRunnable(3), 200L);
                        return;
                    default:
                        return;
                }
            default:
                action = intent.getAction();
                action.getClass();
                if (action.equals("android.bluetooth.device.action.ACL_CONNECTED")) {
                    remotePlayActivity.runOnUiThread(new StateUpdateRunnable(5));
                    return;
                } else {
                    if (action.equals("android.bluetooth.device.action.ACL_DISCONNECTED")) {
                        remotePlayActivity.runOnUiThread(new StateUpdateRunnable(6));
                        return;
                    }
                    return;
                }
        }
    }
}
