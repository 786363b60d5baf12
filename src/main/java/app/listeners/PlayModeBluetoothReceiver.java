/*
 * Play-mode counterpart of the calibration receiver. It maps Bluetooth broadcasts to
 * BluetoothConnectRunnable steps, runs them on the play-mode activity's UI thread and updates the
 * shared connection flags in AppState. A disconnect clears bluetoothConnected and linkActive,
 * marks sending as suspended, and queues a follow-up step 200 ms later. ACL link events are passed
 * on as DelayedTask codes.
 */
package app.listeners;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.quavovex.bisoftsuite.activity.PCV1PlayMode;

import app.playmode.ui.DelayedTask;
import app.state.AppState;

public final class PlayModeBluetoothReceiver extends BroadcastReceiver {
    public final int kind;

    public PlayModeBluetoothReceiver(PCV1PlayMode playMode, int kind) {
        super();
        this.kind = kind;
        this.playMode = playMode;
    }

    public final PCV1PlayMode playMode;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Kept as a plain Activity because runOnUiThread is the only thing this method calls on
        // it.
        Activity playMode = this.playMode;
        // kind 0 handles the app's own Bluetooth broadcasts, any other kind the ACL link events
        switch (kind) {
            case 0: {
                String connected = intent.getAction();
                // Null check on the action before the string switch.
                connected.getClass();
                switch (connected) {
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED": {
                        playMode.runOnUiThread(new BluetoothConnectRunnable(this, 2));
                        AppState.bluetoothConnected = false;
                        AppState.linkActive = false;
                        AppState.sendingSuspended = true;
                        // A new Handler is bound to the calling thread's looper, so step 3 runs on
                        // that thread about 200 ms after step 2 was posted to the UI thread.
                        new Handler().postDelayed(new BluetoothConnectRunnable(this, 3), 200L);
                        // Only the flag is set here; unlike the calibration screen, no retry timer
                        // is started, so the flag just records that a reconnect is awaited.
                        if (!AppState.reconnectPending) {
                            AppState.reconnectPending = Boolean.TRUE;
                        }
                        break;
                    }

                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                        playMode.runOnUiThread(new BluetoothConnectRunnable(this, 4));
                        AppState.bluetoothConnected = false;
                        break;

                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        playMode.runOnUiThread(new BluetoothConnectRunnable(this, 1));
                        break;

                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        playMode.runOnUiThread(new BluetoothConnectRunnable(this, 0));
                        break;

                    default:
                        break;
                }
                return;
            }

            default: {
                String connected = intent.getAction();
                connected.getClass();

                // An ACL connect posts DelayedTask 11 and an ACL disconnect posts 12; every other
                // action is ignored.
                if (!connected.equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
                    if (connected.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED))
                        playMode.runOnUiThread(new DelayedTask(12));
                } else playMode.runOnUiThread(new DelayedTask(11));
                return;
            }
        }
    }
}
