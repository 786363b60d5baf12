/*
 * Broadcast receiver for the calibration screen that turns Bluetooth events into UI updates and
 * shared connection state. With kind 0 it handles the app's own connect, services-discovered,
 * send-interrupted and disconnect broadcasts, posting a ButtonIconUpdater with a matching step to
 * the UI thread. Any other kind reacts to the platform's ACL connect and disconnect broadcasts by
 * posting DelayedTask codes. A disconnect starts a repeating timer task that the next connect
 * cancels.
 */
package app.listeners;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quavovex.bisoftsuite.activity.ZingCalibrationActivity;

import java.util.Timer;

import app.bluetooth.receiver.DispatchTimerTask;
import app.playmode.ui.DelayedTask;
import app.state.AppState;

public final class CalibrationBluetoothReceiver extends BroadcastReceiver {
    /**
     * Fixed at construction and selects which family of broadcasts this instance interprets.
     */
    public final int kind;
    public final ZingCalibrationActivity activity;

    public CalibrationBluetoothReceiver(ZingCalibrationActivity activity, int key) {
        this.kind = key;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ZingCalibrationActivity activity = this.activity;
        switch (kind) {
            case 0: {
                String action = intent.getAction();
                // Null check on the action: an intent without one fails here with a
                // NullPointerException, before the string switch runs.
                action.getClass();
                switch (action) {
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED": {
                        activity.runOnUiThread(new ButtonIconUpdater(this, 2));
                        AppState.bluetoothConnected = false;
                        // Retry periodically until a connection comes back
                        if (!AppState.reconnectPending) {
                            activity.timer = new Timer();
                            DispatchTimerTask dispatchTimer = new DispatchTimerTask(this, 7);
                            // The first run comes after 300 ms, then one every 5000 ms, until the
                            // connect branch cancels the timer.
                            activity.timer.schedule(dispatchTimer, 300L, 5000L);
                            // The flag is set after scheduling, so a repeated disconnect broadcast
                            // sees it and leaves the running timer alone; ButtonIconUpdater step 0
                            // clears it again on connect.
                            AppState.reconnectPending = Boolean.TRUE;
                        }
                        break;
                    }
                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                        activity.runOnUiThread(new ButtonIconUpdater(this, 3));
                        AppState.bluetoothConnected = false;
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        activity.runOnUiThread(new ButtonIconUpdater(this, 1));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        activity.runOnUiThread(new ButtonIconUpdater(this, 0));

                        // Cancel stops the retry task and purge drops it from the timer's queue;
                        // this expects activity.timer to have been created by an earlier
                        // disconnect.
                        activity.timer.cancel();
                        activity.timer.purge();
                        break;
                    default:
                        break;
                }
                return;
            }

            default: {
                String action = intent.getAction();
                action.getClass();
                if (!action.equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
                    // An ACL disconnect posts DelayedTask 29 and an ACL connect posts 28; every
                    // other action is ignored.
                    if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED))
                        activity.runOnUiThread(new DelayedTask(29));
                } else activity.runOnUiThread(new DelayedTask(28));

            }
        }
    }
}
