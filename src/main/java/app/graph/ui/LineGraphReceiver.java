/*
 * BroadcastReceiver bound to a LineGraphWithnewUi screen. It turns Bluetooth broadcasts into
 * Runnables run through the screen's runOnUiThread. The mode chosen at construction decides
 * whether it handles the app's custom status actions or the system ACL actions. Any other action
 * is ignored.
 */
package app.graph.ui;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.state.AppState;
import com.quavovex.bisoftsuite.fragments.Data.LineGraphWithnewUi;

public final class LineGraphReceiver extends BroadcastReceiver {

    /**
     * 0 for the custom status actions, and any other value for the ACL actions.
     */
    public final int mode;
    public final LineGraphWithnewUi lineGraph;

    public LineGraphReceiver(LineGraphWithnewUi lineGraph, int mode) {
        this.mode = mode;
        this.lineGraph = lineGraph;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (mode) {
            // Mode 0 handles the app's own Bluetooth broadcasts, any other mode the system ACL events
            case 0: {
                // The action must be non-null, because a switch on a null String throws
                // NullPointerException.
                switch (intent.getAction()) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        lineGraph.runOnUiThread(new LineGraphIconTask(this, 0));
                        break;

                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        lineGraph.runOnUiThread(new LineGraphIconTask(this, 1));
                        break;

                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        lineGraph.runOnUiThread(new LineGraphIconTask(this, 2));
                        // The flag is cleared on the receiving thread before the posted icon task
                        // runs.
                        AppState.bluetoothConnected = false;
                        break;

                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                        lineGraph.runOnUiThread(new LineGraphIconTask(this, 3));
                        AppState.bluetoothConnected = false;
                        break;
                }
                break;
            }

            default: {
                switch (intent.getAction()) {
                    case BluetoothDevice.ACTION_ACL_CONNECTED:
                        // ACL events go to LineGraphTask instead of LineGraphIconTask, with mode 0
                        // for connect and 1 for disconnect.
                        lineGraph.runOnUiThread(new LineGraphTask(this, 0));
                        break;

                    case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                        lineGraph.runOnUiThread(new LineGraphTask(this, 1));
                        break;
                }
                break;
            }
        }
    }
}
