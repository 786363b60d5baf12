/*
 * UI-thread steps that BluetoothEventReceiver runs, chosen by mode. Mode 0 handles a connection:
 * it marks AppState connected, puts the first selected device into connectedDevices when that list
 * is empty, and schedules the reconnect steps if one was pending. Mode 3 resets the activity's
 * selection. Every other mode only sets the status icon.
 */
package app.playmode.ui;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import com.quavovex.bisoftsuite.main.landMode.programType.playMode.CodableRemoteActivity;

import app.state.AppState;

public final class BluetoothStatusTask implements Runnable {

  public final BluetoothEventReceiver receiver;

  public final int mode;

  public BluetoothStatusTask(BluetoothEventReceiver receiver, int mode) {
    this.mode = mode;
    this.receiver = receiver;
  }

  @Override
  public final void run() {
    BluetoothEventReceiver v = this.receiver;
    switch (mode) {
      case 0:
        CodableRemoteActivity ao = v.activity;
        ao.iconView.setImageResource(2131231792);

        AppState.bluetoothConnected = true;
        // Both lists must be non-null; an empty selectedDevices list leaves connectedDevices
        // empty.
        if (AppState.connectedDevices != null && AppState.connectedDevices.size() == 0) {
          if (AppState.selectedDevices != null && AppState.selectedDevices.size() != 0) {
            BluetoothDevice firstDevice = (BluetoothDevice) AppState.selectedDevices.get(0);
            AppState.connectedDevices.add(0, firstDevice);
          }
        }
        if (AppState.reconnectPending) {
          // The delays run step 1 at 300 ms, step 2 at 500 ms and step 0 at 1300 ms, so sending is
          // unblocked last.
          new Handler().postDelayed(new DelayedActionTask(this, 0), 1300L);
          new Handler().postDelayed(new DelayedActionTask(this, 1), 300L);
          new Handler().postDelayed(new DelayedActionTask(this, 2), 500L);
          ao = v.activity;
          ao.iconView.setImageResource(2131231792);
        }

        // The flag is cleared after every connect, so the reconnect steps run at most once per
        // disconnect.
        AppState.reconnectPending = Boolean.FALSE;
        break;

      case 1:
        v.activity.iconView.setImageResource(2131231792);

        break;
      case 2:
        v.activity.iconView.setImageResource(2131232048);

        break;

      case 3:
        CodableRemoteActivity activity = v.activity;
        int packetSize = CodableRemoteActivity.screenWidth;
        activity.resetSelection();
        break;

      default:
        v.activity.iconView.setImageResource(2131232048);

        break;
    }
  }
}
