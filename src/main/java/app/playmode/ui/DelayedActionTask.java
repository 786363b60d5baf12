/*
 * Timed steps that BluetoothStatusTask schedules after a reconnect. Mode 0 sets the activity's
 * sendPending and lifts AppState.sendingBlocked. Mode 1 queues ActivityActionRunnable step 5
 * another 1300 ms later, and any other mode calls sendPacket.
 */
package app.playmode.ui;

import android.os.Handler;

import com.quavovex.bisoftsuite.main.landMode.programType.playMode.CodableRemoteActivity;

import app.state.AppState;

public final class DelayedActionTask implements Runnable {

  public final BluetoothStatusTask owner;

  public final int mode;

  public DelayedActionTask(BluetoothStatusTask owner, int mode) {
    this.mode = mode;
    this.owner = owner;
  }

  @Override
  public final void run() {
    BluetoothStatusTask aj = this.owner;
    CodableRemoteActivity ao;
    switch (mode) {

      case 0:
        ao = aj.receiver.activity;

        // With sendPending set, the next SendBytesTask mode 14 run sends its extra command before
        // the data.
        ao.sendPending = true;
        AppState.sendingBlocked = false;
        break;

      case 1:
        ao = aj.receiver.activity;
        int packetSize = CodableRemoteActivity.screenWidth;
        ao.getClass();
        Handler handler = new Handler();
        handler.postDelayed(new ActivityActionRunnable(ao, 5), 1300L);
        break;
      default:
        ao = aj.receiver.activity;
        int packetSizeTwo = CodableRemoteActivity.screenWidth;
        ao.sendPacket();
        break;
    }
  }
}
