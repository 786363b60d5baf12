/*
 * Routes Bluetooth broadcasts to a DetectionActivity, with the action set picked by a kind fixed
 * at construction. Kind 0 handles the app's own connected, services-discovered, write-progress,
 * disconnected and interrupted actions. For these it posts a StatusImageUpdater to the UI thread,
 * and it clears AppState.bluetoothConnected on disconnect or interruption. Any other kind handles
 * the platform ACL connect and disconnect actions by posting a ConnectionStateRunnable. On a
 * completed write it also reads and changes the activity's programTriggered flag and mainHandler.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.model.ConnectionStateRunnable;
import app.state.AppState;

public final class BluetoothStateReceiver2 extends BroadcastReceiver {
    /**
     * 0 selects the app's own actions in onReceive; any other value selects the ACL events.
     */
    public final int kind;
    public final DetectionActivity activity;

    public BluetoothStateReceiver2(DetectionActivity detectionActivity, int kind) {
        this.kind = kind;
        this.activity = detectionActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        DetectionActivity detectionActivity = this.activity;
        switch(kind) {
            case 0:
                switch(intent.getAction()) {
                    case "com.evobibibox.bisoft.BLUETOOTH_WRITE_PROGRESS":
                        // The extra is unboxed from a Double, so a missing extra or one of another
                        // type throws here instead of being ignored.
                        double writeProgress = (Double) intent.getExtras().get("com.evobibibox.bisoft.BLUETOOTH_EXTRA_DATA");
                        // Math.round rounds half up, so a report of 99.5 gives 100 and counts as
                        // complete while 99.4 gives 99 and does not.
                        int roundedVal = (int) (Math.round(writeProgress));
                        // programTriggered is cleared first so repeated 100% reports schedule the
                        // follow-up once; pending handler work is dropped before posting it 500 ms
                        // later.
                        if (roundedVal == 100 && detectionActivity.programTriggered) {
                            detectionActivity.programTriggered = false;
                            detectionActivity.mainHandler.removeCallbacksAndMessages(null);
                            detectionActivity.mainHandler.postDelayed(new MultiTaskRunnable(this, 0), 500);
                        }
                        // falls through
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        // Write progress falls through to this case, so every progress report,
                        // complete or not, also sets the connected icon through StatusImageUpdater
                        // kind 0.
                        detectionActivity.runOnUiThread(new StatusImageUpdater(this, 0));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        detectionActivity.runOnUiThread(new StatusImageUpdater(this, 1));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        detectionActivity.runOnUiThread(new StatusImageUpdater(this, 2));
                        // Disconnect and interruption differ only in the StatusImageUpdater kind
                        // (2 or 3), and both kinds set the same icon.
                        AppState.bluetoothConnected = false;
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                        detectionActivity.runOnUiThread(new StatusImageUpdater(this, 3));
                        AppState.bluetoothConnected = false;
                        break;
                }
                break;

            default:
                switch(intent.getAction()) {
                    case BluetoothDevice.ACTION_ACL_CONNECTED:
                        // Codes 20 and 21 are handed to ConnectionStateRunnable as they are; their
                        // meaning lives in that class.
                        detectionActivity.runOnUiThread(new ConnectionStateRunnable(20));
                        break;
                    case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                        detectionActivity.runOnUiThread(new ConnectionStateRunnable(21));
                        break;
                }
        }

    }
}
