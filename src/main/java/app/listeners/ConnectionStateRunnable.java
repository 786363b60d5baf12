/*
 * Applies connection state changes to the remote mode activity, reached through the receiver that
 * created this runnable and posted it to the UI thread. Kind 0 marks the link connected, seeds the
 * connected-device list and schedules follow-up sends. Kinds 1, 2 and the default only swap the
 * logo, and kind 3 resets every control.
 */
package app.listeners;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import app.state.AppState;
import com.quavovex.bisoftsuite.R;

import java.util.ArrayList;

public final class ConnectionStateRunnable implements Runnable {

    public final BluetoothStateReceiver2 receiver;
    public final int kind;

    public ConnectionStateRunnable(BluetoothStateReceiver2 receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                receiver.activity.logoImage.setImageResource(R.drawable.remote_mode_icon_1);
                AppState.bluetoothConnected = true;
                receiver.activity.isRunning = true;

                // Seed an empty device list with the first available device
                ArrayList<BluetoothDevice> list1 = AppState.connectedDevices;
                // A device is copied only when the connected list exists but is empty and the
                // selected list has at least one entry; the first selected device is inserted at
                // index 0.
                boolean listNeedsDevice = list1 != null && list1.size() == 0;
                ArrayList<BluetoothDevice> list2 = AppState.selectedDevices;
                boolean list2HasDevices = list2 != null && list2.size() != 0;

                if (listNeedsDevice && list2HasDevices) {
                    AppState.connectedDevices.add(0, AppState.selectedDevices.get(0));
                }

                // Schedule the follow-up tasks after short delays
                if (receiver.activity.isRunning) {
                    new Handler().postDelayed(new PlaycomputerStepRunnable(receiver.activity, 0), 1300L);
                    new Handler().postDelayed(new DispatchRunnable(this, 15), 1400L);
                }
                receiver.activity.isRunning = false;
                break;
            }

            case 1: {
                receiver.activity.logoImage.setImageResource(R.drawable.remote_mode_icon_1);
                break;
            }

            case 2: {
                receiver.activity.logoImage.setImageResource(R.drawable.pc_remote_mode_icon_2);
                break;
            }

            case 3: {
                receiver.activity.resetAllControls();
                break;
            }

            default: {
                receiver.activity.logoImage.setImageResource(R.drawable.pc_remote_mode_icon_2);
                break;
            }
        }
    }
}
