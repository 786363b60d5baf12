/*
 * Receives broadcasts for a Sensor_Select screen and turns each recognised action into an
 * icon-update runnable posted with runOnUiThread. The mode given at construction decides which set
 * of actions this instance handles.
 */
package app.graph.ui;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.state.AppState;
import com.quavovex.bisoftsuite.fragments.Data.Sensor_Select;

/**
 * Bluetooth broadcast receiver for the sensor selection screen.
 */
public final class BluetoothStateReceiver extends BroadcastReceiver {
    /**
     * 0 selects the app's own BLUETOOTH_* actions; every other value selects the system ACL
     * connected and disconnected actions, so one instance never reacts to both sets.
     */
    public final int mode;
    public final Sensor_Select activity;

    public BluetoothStateReceiver(Sensor_Select activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Sensor_Select mainScreen = this.activity;

        switch (mode) {
            case 0: {
                // App's own Bluetooth broadcasts
                String action = intent.getAction();
                // Calling getClass on a null action throws NullPointerException, so an intent
                // without an action fails here before the switch.
                action.getClass();
                switch (action) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        mainScreen.runOnUiThread(new BluetoothIconUpdater(this, 0)); // connected
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        mainScreen.runOnUiThread(new BluetoothIconUpdater(this, 2)); // disconnected
                        // The connected flag is cleared directly in onReceive, whereas on connect
                        // it is set only later, when BluetoothIconUpdater mode 0 runs on the UI
                        // thread.
                        AppState.bluetoothConnected = false;
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                        mainScreen.runOnUiThread(new BluetoothIconUpdater(this, 3)); // sending interrupted
                        AppState.bluetoothConnected = false;
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        mainScreen.runOnUiThread(new BluetoothIconUpdater(this, 1)); // ready
                        break;
                }
                break;
            }

            default: {
                // Android ACL connection broadcasts
                String action = intent.getAction();
                action.getClass();
                // ACL connected posts ConnectionIconUpdater mode 0 (green tick); ACL disconnected
                // posts mode 1, which turns the icon red only while AccessoriesFragment.instance
                // is set; any other action is ignored.
                if (!action.equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
                    if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                        mainScreen.runOnUiThread(new ConnectionIconUpdater(this, 1));
                    }
                } else {
                    mainScreen.runOnUiThread(new ConnectionIconUpdater(this, 0));
                }
                break;
            }
        }
    }
}
