/*
 * Turns Bluetooth broadcasts into UI updates on an AICode activity. An instance built with event
 * type 0 handles the app's own connection intents, and any other type handles the system ACL
 * connect and disconnect intents. Each matched action posts a runnable to the activity's UI
 * thread. For type 0 that runnable is a BluetoothStateRunnable, whose action code picks the icon
 * and state changes; the disconnected and sending-interrupted intents also clear
 * AppState.bluetoothConnected directly in onReceive.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.model.ConnectionStateRunnable;
import app.state.AppState;

public final class BluetoothEventReceiver extends BroadcastReceiver {

    public final int eventType;
    public final AICode activity;

    public BluetoothEventReceiver(AICode activity, int eventType) {
        this.eventType = eventType;
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The event type is fixed at construction, so one instance serves only one of the two
        // intent families, and actions outside the listed cases do nothing.
        switch (eventType) {
            case 0:
                switch (intent.getAction()) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        activity.runOnUiThread(new BluetoothStateRunnable(this, 0));
                        break;

                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        activity.runOnUiThread(new BluetoothStateRunnable(this, 2));
                        AppState.bluetoothConnected = false;
                        break;

                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        activity.runOnUiThread(new BluetoothStateRunnable(this, 1));
                        break;

                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                        activity.runOnUiThread(new BluetoothStateRunnable(this, 3));
                        AppState.bluetoothConnected = false;

                        break;
                }

                break;

            default:
                switch (intent.getAction()) {
                    case BluetoothDevice.ACTION_ACL_CONNECTED:
                        activity.runOnUiThread(new ConnectionStateRunnable(16));

                        break;

                    case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                        activity.runOnUiThread(new ConnectionStateRunnable(17));

                        break;
                }
        }
    }
}
