/*
 * Polls the locally cached value of the board's UART characteristic on the given handler until an
 * acknowledgement arrives or 5000 ms have passed since startTime. MultiArgTask posts the first
 * run. Each run that finds no acknowledgement reposts this same instance 100 ms later, so the
 * deadline is always measured from the fixed startTime. A match sets RESULT_OK with data "success"
 * on the update activity and ends the chain by not reposting.
 */
package app.listeners;

import android.app.Activity;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import app.model.BleConnection;
import app.state.AppState;
import com.quavovex.bisoftsuite.activity.ProgramUpdateActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;

import java.util.Arrays;

/**
 * Polls the board for the upload acknowledgement for up to five seconds.
 */
public final class AckPollingTask implements Runnable {
    public final ProgramUpdateActivity activity;
    public final ProgramTypeActivity programTypeActivity;
    /**
     * Wall-clock start of the whole polling window, shared by every repost of this instance.
     */
    public final long startTime;
    public final Handler handler;

    public AckPollingTask(ProgramUpdateActivity activity, ProgramTypeActivity programTypeActivity, long startTime, Handler handler) {
        this.activity = activity;
        this.programTypeActivity = programTypeActivity;
        this.startTime = startTime;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // When not connected, no read is tried and the task only reposts until the deadline.
        if (AppState.bluetoothConnected) {
            byte[] value = null;
            if (programTypeActivity.connectionHelper != null) {
                BleConnection conn = (BleConnection) programTypeActivity.connectionHelper;
                if (!conn.initialized) {
                    // The connection is initialized before the first read on it.
                    conn.initialize();
                }
                // This 20-byte placeholder can never pass the three-byte check below, so a missing
                // service or characteristic just leads to another poll.
                value = new byte[20];
                BluetoothGattService service = conn.gatt.getService(BleConnection.SERVICE_UUID);
                if (service == null) {
                    // Broadcast again on each poll that finds no service, up to about fifty times
                    // in the 5000 ms window at 100 ms per poll.
                    conn.broadcastUpdate("com.evobibibox.bisoft.BLUETOOTH_SERVICES_NOT_SUPPORTED");
                } else {
                    BluetoothGattCharacteristic ch = service.getCharacteristic(BleConnection.CHARACTERISTIC_UUID);
                    if (ch == null) {
                        conn.broadcastUpdate("com.evobibibox.bisoft.BLUETOOTH_SERVICES_NOT_SUPPORTED");
                    } else {
                        try {
                            // getValue returns the value stored from the last read or
                            // notification; no new read is issued here.
                            byte[] tmp = ch.getValue();
                            Log.d("BisoftUART", Arrays.toString(tmp));
                            value = tmp;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // value stays at 20-byte array
                        }
                    }
                }
            }
            // Only an exact three-byte value matches; a longer value that starts with the same
            // bytes is rejected.
            if (value != null && value.length == 3 && value[0] == 66 && value[1] == 76 && value[2] == 69) {
                // "BLE" acknowledgment received
                Activity activity = this.activity;
                int i2 = ProgramUpdateActivity.defaultState;

                activity.getClass();
                Intent intent = new Intent();
                intent.putExtra("data", "success");
                // -1 is Activity.RESULT_OK.
                activity.setResult(-1, intent);
                boolean z = AppState.statusFlag;
                // Returning here skips the repost, which stops the polling.
                return;
            }
        }
        // On timeout the task is not reposted and no result is set; for example, a run at 4950 ms
        // reposts once more and a run at 5010 ms stops.
        if (System.currentTimeMillis() - startTime < 5000L) {
            handler.postDelayed(this, 100);
        }
    }
}
