package app.appmode.ui;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;

import app.state.AppState;

/**
 * Updates the Bluetooth status icon of the owner's activity. Selected by {@link #action}:
 * <ul>
 *   <li>0 — set the first icon, reset the connection flags and, if listX6 is empty,
 *       seed it with the first device of selectedDevices.
 *   <li>1 — set the first icon.
 *   <li>2 and other — set the second icon.
 * </ul>
 */
public final class StatusIconUpdater implements Runnable {
   public final int action;
   public final BluetoothEventReceiver owner;

   public StatusIconUpdater(BluetoothEventReceiver owner, int action) {
      this.action = action;
      this.owner = owner;
   }

   @Override
   public final void run() {
      switch (action) {
         case 0:
            owner.activity.bluetoothIcon.setImageResource(2131231792);
            // Resets the connection flags each time action 0 runs.
            AppState.flagN4Boxed = false;
            AppState.flagA2 = true;
            ArrayList listX6 = AppState.listX6;
            // Seeds listX6 only when it exists and is empty and selectedDevices holds at least one device.
            if (listX6 != null && listX6.size() == 0) {
               ArrayList listY6 = AppState.selectedDevices;
               if (listY6 != null && listY6.size() != 0) {
                  // The first element of selectedDevices must be a BluetoothDevice, else the cast throws
                  // ClassCastException.
                  AppState.listX6.add(0, (BluetoothDevice)AppState.selectedDevices.get(0));
               }
            }
            break;
         case 1:
            owner.activity.bluetoothIcon.setImageResource(2131231792);
            break;
         // Action 2 and every unknown action show the same second icon.
         case 2:
            owner.activity.bluetoothIcon.setImageResource(2131232048);
            break;
         default:
            owner.activity.bluetoothIcon.setImageResource(2131232048);
      }
   }
}
