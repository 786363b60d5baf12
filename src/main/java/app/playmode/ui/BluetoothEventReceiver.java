/*
 * Turns Bluetooth broadcasts into UI work for a CodableRemoteActivity. In mode 0 it handles the
 * app's own connected, disconnected, sending-interrupted and services-discovered actions. It does
 * so by posting BluetoothStatusTask steps to the UI thread and updating the shared AppState flags.
 * Any other mode reacts only to the system ACL connect and disconnect actions, using DelayedTask.
 */
package app.playmode.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.quavovex.bisoftsuite.main.landMode.programType.playMode.CodableRemoteActivity;

import app.state.AppState;

public final class BluetoothEventReceiver extends BroadcastReceiver {

  public final CodableRemoteActivity activity;

  public final int mode;

  public BluetoothEventReceiver(CodableRemoteActivity androidBase, int i) {
    super();
    this.mode = i;
    this.activity = androidBase;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    String action;
    switch (mode) {
      case 0:
        action = intent.getAction();
        // A switch on a String calls hashCode, so a null action throws here.
        switch (action) {
          case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
            this.activity.runOnUiThread(new BluetoothStatusTask(this, 0));
            break;
          // On disconnect, status step 2 runs at once, the link and ready flags are cleared, and
          // sending is blocked. Step 3 runs 200 ms later, and reconnectPending makes the next
          // connect run the reconnect steps.
          case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
            this.activity.runOnUiThread(new BluetoothStatusTask(this, 2));
            AppState.bluetoothConnected = false;
            AppState.commandReady = false;
            AppState.sendingBlocked = true;
            new Handler().postDelayed(new BluetoothStatusTask(this, 3), 200L);
            if (!AppState.reconnectPending) {
              AppState.reconnectPending = Boolean.TRUE;
            }
            break;
          // Only the connected flag is cleared; sendingBlocked and reconnectPending stay as they
          // were, so no reconnect steps follow.
          case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
            this.activity.runOnUiThread(new BluetoothStatusTask(this, 4));
            AppState.bluetoothConnected = false;
            break;
          case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
            this.activity.runOnUiThread(new BluetoothStatusTask(this, 1));
            break;
          default:
        }
        break;

      default:
        String action2 = intent.getAction();
        // If the action is null, getClass throws before any comparison is made.
        action2.getClass();
        // Only the two ACL actions trigger anything; every other action is ignored.
        if (!action2.equals("android.bluetooth.device.action.ACL_CONNECTED")) {
          if (action2.equals("android.bluetooth.device.action.ACL_DISCONNECTED")) {
            this.activity.runOnUiThread(new DelayedTask(2));
          }
        } else {
          this.activity.runOnUiThread(new DelayedTask(1));
        }
        break;
    }
  }
}
