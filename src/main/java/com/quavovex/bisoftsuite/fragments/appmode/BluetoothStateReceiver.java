/*
 * Turns connection broadcasts into status-icon updates that run on the host activity's UI thread.
 * It also clears the shared connected flag when a link drops or sending is interrupted. The mode
 * value picks which set of actions is handled.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.model.ConnectionStateRunnable;
import app.state.AppState;

/**
 * Mode 0 handles the app's own connection actions, and any other value handles the system ACL
 * connect and disconnect actions.
 */
public final class BluetoothStateReceiver extends BroadcastReceiver {
   public final int mode;
   public final FaceEnterActivity activity;

   public BluetoothStateReceiver(FaceEnterActivity activity, int mode) {
      super();
      this.mode = mode;
      this.activity = activity;
   }

   public final void onReceive(Context context, Intent intent) {
      Activity host = this.activity;
      switch (this.mode) {
         case 0:
            String action = intent.getAction();
            // The action must be non-null, because both the string switch and the equals calls
            // dereference it. Actions that match no case are ignored.
            switch (action) {
               case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                  host.runOnUiThread(new StatusIconUpdater(this, 3));
                  // The flag is cleared at once on the receiving thread, while the icon change
                  // waits for its turn on the UI thread.
                  AppState.bluetoothConnected = false;
                  break;
               case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                  host.runOnUiThread(new StatusIconUpdater(this, 1));
                  break;
               case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                  host.runOnUiThread(new StatusIconUpdater(this, 0));
                  break;
               case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                  host.runOnUiThread(new StatusIconUpdater(this, 2));
                  AppState.bluetoothConnected = false;
            }
            break;
         default:
            String aclAction = intent.getAction();
            if (aclAction.equals("android.bluetooth.device.action.ACL_CONNECTED")) {
               host.runOnUiThread(new ConnectionStateRunnable(23));
            } else if (aclAction.equals("android.bluetooth.device.action.ACL_DISCONNECTED")) {
               host.runOnUiThread(new ConnectionStateRunnable(24));
            }
      }

   }
}
