package app.emotion.callbacks;

import android.bluetooth.BluetoothDevice;

import app.bluetooth.receiver.BluetoothEventReceiver;
import app.state.AppState;

import com.quavovex.bisoftsuite.fragments.appmode.emotion.LivePreviewActivity;

import java.util.ArrayList;

/**
 * Updates the connection icon on the live preview screen; {@code action} selects the state.
 */
public final class MicIconRunnable implements Runnable {

   public final int action;
   public final BluetoothEventReceiver receiver;

   public MicIconRunnable(BluetoothEventReceiver receiver, int action) {
      this.action = action;
      this.receiver = receiver;
   }

   @Override
   public final void run() {
      switch(this.action) {
      case 0:
         ((LivePreviewActivity)this.receiver.owner).micIcon.setImageResource(2131231792);
         // Marks the device connected and the connection no longer pending.
         AppState.connectionPending = Boolean.FALSE;
         AppState.bluetoothConnected = true;
         ArrayList connected = AppState.connectedDevices;
         // When the connected list exists but is empty, the first selected device is put at its
         // front.
         if (connected != null && connected.isEmpty()) {
            ArrayList discovered = AppState.selectedDevices;
            if (discovered != null && !discovered.isEmpty()) {
               AppState.connectedDevices.add(0, (BluetoothDevice)AppState.selectedDevices.get(0));
            }
         }
         return;
      case 1:
         ((LivePreviewActivity)this.receiver.owner).micIcon.setImageResource(2131231792);
         return;
      default:
         ((LivePreviewActivity)this.receiver.owner).micIcon.setImageResource(2131232048);
         return;
      }
   }
}
