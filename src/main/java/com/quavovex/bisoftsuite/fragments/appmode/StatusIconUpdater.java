/*
 * Posted to the UI thread by BluetoothStateReceiver, it swaps the host activity's status icon
 * according to kind. On connect it also updates the shared connection state.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import android.bluetooth.BluetoothDevice;

import app.state.AppState;

public final class StatusIconUpdater implements Runnable {
   public final int kind;
   public final BluetoothStateReceiver receiver;

   public StatusIconUpdater(BluetoothStateReceiver receiver, int kind) {
      this.kind = kind;
      this.receiver = receiver;
   }

   public final void run() {
      switch (this.kind) {
         // On connect, it clears connecting and sets the connected flag. If connectedDevices is
         // empty and a device is selected, it seeds the list with the first selected device.
         case 0:
            this.receiver.activity.statusIcon.setImageResource(2131231792);
            AppState.connecting = false;
            AppState.bluetoothConnected = true;
            if (AppState.connectedDevices != null && AppState.connectedDevices.size() == 0) {
               if (AppState.selectedDevices != null && AppState.selectedDevices.size() != 0) {
                  AppState.connectedDevices.add(0, (BluetoothDevice)AppState.selectedDevices.get(0));
               }

               return;
            }
            break;
         // Kinds 0 and 1 share one drawable, while 2 and every other value share another.
         case 1:
            this.receiver.activity.statusIcon.setImageResource(2131231792);
            break;
         case 2:
            this.receiver.activity.statusIcon.setImageResource(2131232048);
            break;
         default:
            this.receiver.activity.statusIcon.setImageResource(2131232048);
      }

   }
}
