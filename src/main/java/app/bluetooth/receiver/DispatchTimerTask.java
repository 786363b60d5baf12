/*
 * Timer task that acts, by kind, on the screen or helper held in target when the timer fires. Most
 * kinds hand work to the UI thread by posting a DispatchRunnable or MultiTaskRunnable built with
 * this task. Others call the target directly or submit work to an executor or TaskRunner. Some
 * kinds also stop their timer or clear a running flag on the target, and the default kind resets a
 * CallCounter.
 */
package app.bluetooth.receiver;

import app.dispatch.DispatchRunnable;

import app.playmode.ui.DelayedTask;

import app.listeners.CalibrationBluetoothReceiver;

import android.util.Log;

import com.quavovex.bisoftsuite.activity.QuavovexSelectionActivity;
import com.quavovex.bisoftsuite.fragments.Data.BarGraphWithNewUi;
import com.quavovex.bisoftsuite.fragments.Data.LineGraphWithnewUi;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.quavovex.bisoftsuite.main.landMode.scanMode.ConnectivityActivity;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;

import app.graph.ui.SensorGraphFragment;
import app.graph.ui.BarGraphFragment2;
import app.sensor.SensorMonitorFragment;
import app.sensor.SensorChartFragment;
import app.connection.MultiComponentHelper;
import app.state.AppState;
import com.quavovex.bisoftsuite.fragments.appmode.MultiTaskRunnable;

import metrics.CallCounter;

import worker.TaskRunner;

import java.util.TimerTask;

public final class DispatchTimerTask extends TimerTask {
  public final int kind;
  /**
   * Its runtime type must match kind, because each case casts it; a mismatch throws
   * ClassCastException.
   */
  public final Object target;

  public DispatchTimerTask(Object list, int kind) {
    super();
    this.kind = kind;
    this.target = list;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
          DispatchRunnable r = new DispatchRunnable(this, 1);
          ProgramTypeActivity a = ((ProgramTypeActivity) target);
          a.runOnUiThread(r);
          // Cancelling and purging right after the first post makes this a single run, so the
          // activity's refreshTimer fires nothing further.
          a.refreshTimer.cancel();
          a.refreshTimer.purge();
        break;
      case 1:
        // Here target is a BluetoothEventReceiver whose owner is cast to ProgramTypeActivity; the
        // version check runs only while AppState.flagH is true.
        if (AppState.flagH) {
          ((ProgramTypeActivity) ((BluetoothEventReceiver) target).owner).checkVersion();
        }
        break;
      case 2:
        SensorMonitorFragment fragment = (SensorMonitorFragment) target;
        fragment.l().runOnUiThread(new DispatchRunnable(this, 6));
        // The flag is cleared on the timer thread right after posting, so the posted runnable may
        // not have run yet.
        fragment.isTimerRunning = false;
        break;
      case 3: ((SensorChartFragment)target).l().runOnUiThread(new DispatchRunnable(this, 7)); break;
      case 4:
        ConnectivityActivity a2 = ((ConnectivityActivity) target);
        // A tick with a null adapter posts nothing.
        if (a2.adapter != null) {
          a2.runOnUiThread(new DispatchRunnable(this, 11));
        }
        break;
      case 5:
        IconConnectActivity activity = (IconConnectActivity) target;
        if (activity.adapter != null) {
          activity.runOnUiThread(new DispatchRunnable(this, 12));
        }
        break;
      case 6:
        MultiComponentHelper helper = (MultiComponentHelper) target;
        QuavovexSelectionActivity activity2 = (QuavovexSelectionActivity) helper.target;
        activity2.coverFlow.invalidate();
        Log.d("rssi_val_call", "run: ");
        break;
      case 7: ((CalibrationBluetoothReceiver)target).activity.executor.submit(new DelayedTask(27)); break;
      case 8:
        Runnable barUpdate = new com.quavovex.bisoftsuite.fragments.appmode.DispatchRunnable(this, 9);
        BarGraphWithNewUi frag = (BarGraphWithNewUi) target;
        frag.runOnUiThread(barUpdate);
        frag.timerStarted = false;
        break;
      case 9:
        BarGraphFragment2 obj = (BarGraphFragment2) target;
        // Keeps posting while l() returns non-null and the toggle is checked. Once either
        // condition fails, the timer is cancelled and purged and stopped is set to false, so no
        // later ticks come.
        if (obj.l() != null && obj.timerToggle.isChecked())
          obj.l().runOnUiThread(new MultiTaskRunnable(this, 14));
        else {
          obj.refreshTimer.cancel();
          obj.refreshTimer.purge();
          obj.stopped = false;
        }
        break;
      case 10:
        ((LineGraphWithnewUi) target).runOnUiThread(new com.quavovex.bisoftsuite.fragments.appmode.DispatchRunnable(this, 10));
        break;
      case 11:
        SensorGraphFragment obj2 = (SensorGraphFragment) target;
        // Same pattern as kind 9, using startToggle and timer and clearing timerRunning when it
        // stops.
        if (obj2.l() != null && obj2.startToggle.isChecked())
          obj2.l().runOnUiThread(new MultiTaskRunnable(this, 15));
        else {
          obj2.timer.cancel();
          obj2.timer.purge();
          obj2.timerRunning = false;
        }
        break;
      case 12:
        TaskRunner.execute(new io.socket.client.e_2(this, 1));
        break;
      // Any other kind treats target as a CallCounter and sets its count back to zero.
      default: CallCounter target = (CallCounter) this.target;
      final int previousValue = target.count;
      target.count = 0;
    }
  }
}
