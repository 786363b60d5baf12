/*
 * Receives Bluetooth broadcasts for an AIMode screen and uses actionKind to pick which set of
 * actions it handles. Kind 0 matches four app-defined actions and posts a BluetoothStateTask with
 * codes 0 to 3 to the UI thread. Interruption and disconnect also clear
 * AppState.bluetoothConnected. Every other kind matches ACL connect and disconnect and posts
 * ConnectionStateRunnable with 18 or 19.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.model.ConnectionStateRunnable;
import app.state.AppState;

public final class BluetoothEventReceiver2 extends BroadcastReceiver {
  public final int actionKind;
  public final  AIMode activity;

  public BluetoothEventReceiver2(AIMode activity, int actionKind) {
    this.actionKind = actionKind;
    this.activity = activity;
  }


  @Override
  public final void onReceive(Context context, Intent intent) {
    switch (actionKind) {

      case 0:
        String str = intent.getAction();
        // A switch on a String throws NullPointerException if the intent has no action. Unmatched
        // actions do nothing.
        switch (str) {


          case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
            activity.runOnUiThread(new BluetoothStateTask(this, 0));
            break;
          case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
            activity.runOnUiThread(new BluetoothStateTask(this, 3));
            // The flag is cleared at once on the receiving thread, while the icon change waits for
            // the UI thread.
            AppState.bluetoothConnected = false;
            break;
          case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
            activity.runOnUiThread(new BluetoothStateTask(this, 1));
            break;
          case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
            activity.runOnUiThread(new BluetoothStateTask(this, 2));
            AppState.bluetoothConnected = false;
            break;
        }
        return;

      default:
        String action = intent.getAction();
        // Any action other than the two ACL events does nothing.
        switch (action) {
          case android.bluetooth.BluetoothDevice.ACTION_ACL_CONNECTED:
            activity.runOnUiThread(new ConnectionStateRunnable(18));
            return;
          case android.bluetooth.BluetoothDevice.ACTION_ACL_DISCONNECTED:
            activity.runOnUiThread(new ConnectionStateRunnable(19));
            return;
          default:

        }
    }

  }
}
