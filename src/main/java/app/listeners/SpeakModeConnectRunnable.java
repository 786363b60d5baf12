/*
 * Applies one connection event to the speak mode screen on the UI thread, where SpeakModeReceiver
 * posts it. Only the connected case changes shared AppState and schedules further work; the other
 * cases just swap the listen button image.
 */
package app.listeners;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import app.state.AppState;
import com.quavovex.bisoftsuite.activity.SpeakModeActivity;

import java.util.ArrayList;

/*
 * SpeakModeConnectRunnable
 * 
 * UI callback handler for Speak Mode Bluetooth connectivity events.
 * Updates the listen button icon to reflect connected/disconnected state,
 * following the same pattern as MusicModeConnectRunnable.
 *
 * kind: 0 = connected, 1 = services discovered, 2 = disconnected, 3 = interrupted.
 */
public final class SpeakModeConnectRunnable implements Runnable {
    public final int kind;
    public final SpeakModeReceiver receiver;

    public SpeakModeConnectRunnable(SpeakModeReceiver speakModeReceiver, int i) {
        kind = i;
        receiver = speakModeReceiver;
    }

    @Override
    public final void run() {
        SpeakModeReceiver receiver2 = receiver;
        switch (kind) {
            case 0:
                receiver2.activity.listenButton.setImageResource(2131231792);
                // The connected state is recorded in AppState along with the image change.
                AppState.reconnecting = Boolean.FALSE;
                AppState.bluetoothConnected = true;
                ArrayList arrayList = AppState.connectedDevices;
                // The first selected device goes to index 0 only when connectedDevices exists and
                // is empty and selectedDevices is non-null and non-empty; otherwise the list is
                // left alone.
                if (arrayList != null && arrayList.size() == 0) {
                    ArrayList arrayList2 = AppState.selectedDevices;
                    if (!(arrayList2 == null || arrayList2.size() == 0)) {
                        AppState.connectedDevices.add(0, (BluetoothDevice) AppState.selectedDevices.get(0));
                    }
                }
                SpeakModeActivity speakModeActivity = receiver2.activity;
                speakModeActivity.getClass();
                // Unlike music mode there is no playing check: SpeakModeRunnable kind 0, which
                // sends bytes, runs 1300 ms later on a Handler bound to this thread.
                new Handler().postDelayed(new SpeakModeRunnable(speakModeActivity, 0), 1300);
                return;
            case 1:
                receiver2.activity.listenButton.setImageResource(2131231792);
                return;
            case 2:
                receiver2.activity.listenButton.setImageResource(2131232048);
                return;
            // Kinds 3 and above share the disconnected image with case 2.
            default:
                receiver2.activity.listenButton.setImageResource(2131232048);
                return;
        }
    }
}
