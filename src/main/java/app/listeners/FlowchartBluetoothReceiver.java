/*
 * Forwards Bluetooth broadcasts to the flowchart screen by running numbered DelayedTask runnables
 * through the activity's runOnUiThread. Mode 0 handles the app's own connected and
 * services-discovered actions. Any other mode handles system ACL connect and disconnect events.
 * Actions not listed are ignored.
 */
package app.listeners;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.playmode.ui.DelayedTask;
import app.state.AppState;
import com.quavovex.bisoftsuite.activity.FlowchartMainActivity;

public final class FlowchartBluetoothReceiver extends BroadcastReceiver {
    public final int mode;
    public final FlowchartMainActivity activity;

    public FlowchartBluetoothReceiver(FlowchartMainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Activity activity = this.activity;
        switch (mode) {
            case 0:
                String action = intent.getAction();
                // A switch on a String needs a non-null action.
                switch (action) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        activity.runOnUiThread(new DelayedTask(3));
                        // This is a global flag read elsewhere, for example by AckPollingTask
                        // before it polls; this receiver sets it to true and never clears it.
                        AppState.bluetoothConnected = true;
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        activity.runOnUiThread(new DelayedTask(4));
                        break;
                }
                break;
            default:
                switch (intent.getAction()) {
                    case "android.bluetooth.device.action.ACL_CONNECTED":
                        activity.runOnUiThread(new DelayedTask(5));
                        break;
                    case "android.bluetooth.device.action.ACL_DISCONNECTED":
                        activity.runOnUiThread(new DelayedTask(6));
                        break;
                }
                break;
        }
    }
}
