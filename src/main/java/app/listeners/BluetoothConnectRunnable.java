/*
 * Updates a play-mode screen after a Bluetooth event, chosen by kind, and reaches the screen
 * through the owning PlayModeBluetoothReceiver's playMode field. Kind 0 records the connection in
 * AppState and seeds the connected-device list; when a restart is pending it also schedules three
 * PlayModeStartupRunnable steps. Kinds 1 and 2 and any other unlisted kind only swap the help
 * image, and kind 3 resets the screen.
 */
package app.listeners;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import app.state.AppState;

public final class BluetoothConnectRunnable implements Runnable {
    public final int kind;
    public final PlayModeBluetoothReceiver owner;
    public BluetoothConnectRunnable(PlayModeBluetoothReceiver host, int kind) { this.kind = kind; this.owner = host; }
    @Override
    public final void run() {
        PlayModeBluetoothReceiver receiver = owner;
        switch (kind) {
            case 0:
                receiver.playMode.helpImage.setImageResource(2131231792);
                AppState.bluetoothConnected = true;
                // The copy happens only when the connected list exists but is empty and a
                // selection exists, so the first selected device becomes entry 0 and an already
                // filled list is left alone.
                if (AppState.connectedDevices != null && AppState.connectedDevices.size() == 0 && AppState.selectedDevices != null && AppState.selectedDevices.size() != 0) {
                    AppState.connectedDevices.add(0, (BluetoothDevice) AppState.selectedDevices.get(0));
                }
                if (AppState.restartPending.booleanValue()) {
                    // new Handler() binds to the calling thread's looper, so the steps run in
                    // delay order: kind 1 at 300 ms, kind 2 at 500 ms, then kind 0 at 1300 ms, not
                    // in posting order.
                    new Handler().postDelayed(new PlayModeStartupRunnable(this, 0), 1300L);
                    new Handler().postDelayed(new PlayModeStartupRunnable(this, 1), 300L);
                    new Handler().postDelayed(new PlayModeStartupRunnable(this, 2), 500L);
                    receiver.playMode.helpImage.setImageResource(2131231792);
                }
                // Cleared after the check so the startup sequence is scheduled once per pending
                // restart.
                AppState.restartPending = false;
                break;
            case 1:
                receiver.playMode.helpImage.setImageResource(2131231792);
                break;
            case 2:
                receiver.playMode.helpImage.setImageResource(2131232048);
                break;
            case 3:
                receiver.playMode.resetAll();
                return;
            default:
                receiver.playMode.helpImage.setImageResource(2131232048);
                break;
        }
    }
}
