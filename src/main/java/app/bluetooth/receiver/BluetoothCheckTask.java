/*
 * Sets up a Bluetooth connection object for ProgramTypeActivity and tries it against the saved
 * device address off the UI thread. onPreExecute runs first on the UI thread. It creates a
 * BleConnection for kind 0 or a BleManager for any other kind, stores it on the activity, and
 * reads the address from PortMapper. doInBackground then calls a(address) on that object. When the
 * call returns true, it records the activity in AppState.programTypeActivity, and the non-zero
 * kind also stores the object in the static field C2_2.a.
 */
package app.bluetooth.receiver;

import app.model.BleConnection;
import app.model.BleManager;

import android.os.AsyncTask;
import android.os.Build;

import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.google.android.gms.internal.mlkit_vision_common.C2_2;
import com.google.android.gms.internal.mlkit_vision_common.E2_2;

import app.compat.PermissionHelper;

import core.PortMapper;

import app.state.AppState;

public final class BluetoothCheckTask extends AsyncTask {
  public final int kind;
  /**
   * Set in onPreExecute; when it is null, doInBackground does nothing and returns null.
   */
  public String address;

  public final ProgramTypeActivity activity;

  public BluetoothCheckTask(ProgramTypeActivity comm, int kind) {
    super();
    this.kind = kind;
    this.activity = comm;
  }

  @Override
  public final Object doInBackground(Object[] params) {
    switch (kind) {
      case 0:
        if (address != null) {
          ProgramTypeActivity comm2 = activity;
          E2_2 controller = comm2.connectionHelper;
          if (controller != null) {
            // On Android 12 (S) and later, the call happens only if BLUETOOTH_SCAN is granted (0
            // is PERMISSION_GRANTED). The break then skips the older-platform path whether or not
            // the call succeeded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
              if (PermissionHelper.checkSelfPermission(comm2, "android.permission.BLUETOOTH_SCAN") == 0 && activity.connectionHelper.a(address)) {
                AppState.programTypeActivity = comm2;
              }
              break;
            }
            if (controller.a(address)) {
              AppState.programTypeActivity = comm2;
            }
          }
        }
        break;
      default:
        if (address != null) {
          ProgramTypeActivity comm = activity;
          C2_2 BleConnection2 = comm.bleConnection;
          if (BleConnection2 != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
              if (PermissionHelper.checkSelfPermission(comm, "android.permission.BLUETOOTH_SCAN") == 0 && activity.bleConnection.a(address)) {
                C2_2.a = comm.bleConnection;
                AppState.programTypeActivity = comm;
              }
              break;
            }
            if (BleConnection2.a(address)) {
              C2_2.a = comm.bleConnection;
              AppState.programTypeActivity = comm;
            }
          }
        }
    }
    return null;
  }

  /**
   * Must run before doInBackground, which reads both the helper field set here on the activity and
   * address.
   */
  @Override
  public final void onPreExecute() {
    switch (kind) {
      case 0:
        super.onPreExecute();
        BleConnection connection2 = new BleConnection(activity);
        activity.connectionHelper = connection2;
        address = PortMapper.getDeviceAddress(activity);
        break;
      default:
        super.onPreExecute();
        BleManager manager2 = new BleManager(activity);
        activity.bleConnection = manager2;
        address = PortMapper.getDeviceAddress(activity);
    }
  }
}
