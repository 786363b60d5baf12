/*
 * Relays Bluetooth broadcasts to the flowchart screen, handling one set of actions per instance
 * according to the mode fixed at construction. In mode 0 it maps four of the app's own service
 * actions to BluetoothIconRunnable codes, and it clears the shared AiState.sendingActive flag when
 * the link drops or sending is interrupted. In any other mode it maps the system ACL connect and
 * disconnect actions to ConnectionStateRunnable codes. Every update is posted through
 * host.activityHost.runOnUiThread so that the runnables do their view work on the activity's UI
 * thread.
 */
package com.quavovex.bisoftsuite.fragments;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.model.ConnectionStateRunnable;
import state.AiState;

public final class BluetoothReceiver extends BroadcastReceiver {
   public final FlowchartFragment host;
   /**
    * Fixed for the life of the receiver, so one instance never handles both action sets.
    */
   public final int mode;

   public BluetoothReceiver(FlowchartFragment host, int mode){
      this.mode = mode;
      this.host = host;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      FlowchartFragment host = this.host;
      // Mode 0 listens to the app's Bluetooth service broadcasts, any other mode to ACL link changes
      switch (this.mode) {
         case 0:
            String action0 = intent.getAction();
            switch (action0) {
               case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                  host.activityHost.runOnUiThread(new BluetoothIconRunnable(this, 2));
                  // A disconnect ends any sending in progress, so the shared flag is cleared along
                  // with posting icon code 2. The connected and discovered actions leave the flag
                  // as it is.
                  AiState.sendingActive = false;
                  break;
               case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                  host.activityHost.runOnUiThread(new BluetoothIconRunnable(this, 0));
                  break;
               case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                  host.activityHost.runOnUiThread(new BluetoothIconRunnable(this, 1));
                  break;
               case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                  host.activityHost.runOnUiThread(new BluetoothIconRunnable(this, 3));
                  AiState.sendingActive = false;
                  break;
               // Any other action on this receiver is ignored.
               default:
                  break;
            }
            break;
         default:
            String action = intent.getAction();
            // Only these two ACL actions have an effect. Any other action does nothing, since
            // there is no default case.
            switch (action) {
               case BluetoothDevice.ACTION_ACL_CONNECTED:
                  host.activityHost.runOnUiThread(new ConnectionStateRunnable(8));
                  break;
               case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                  host.activityHost.runOnUiThread(new ConnectionStateRunnable(9));
                  break;
            }
            break;
      }
   }
}
