/*
 * Applies one connection event to the music mode screen on the UI thread, where MusicModeReceiver
 * posts it. Only the connected case changes shared AppState and schedules further work; the other
 * cases just swap the status icon.
 */
package app.listeners;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import app.state.AppState;
import com.quavovex.bisoftsuite.activity.MusicModeActivity;

import java.util.ArrayList;

/*
 * MusicModeConnectRunnable
 * 
 * UI callback handler for Music Mode Bluetooth connectivity events.
 * Updates the status ImageView for each connection state. On connect,
 * restores the saved device and sends a command after a delay,
 * depending on whether music is playing.
 *
 * kind: 0 = connected, 1 = services discovered, 2 = disconnected, 3 = interrupted.
 */
public final class MusicModeConnectRunnable implements Runnable {
    public final int kind;
    public final MusicModeReceiver receiver;

    public MusicModeConnectRunnable(MusicModeReceiver musicModeReceiver, int i) {
        kind = i;
        receiver = musicModeReceiver;
    }

    @Override
    public final void run() {
        MusicModeReceiver musicModeReceiver = receiver;
        switch (kind) {
            case 0:
                musicModeReceiver.activity.modeImage.setImageResource(2131231792);
                // Clearing reconnecting and setting bluetoothConnected here keeps AppState in step
                // with the connected icon.
                AppState.reconnecting = Boolean.FALSE;
                AppState.bluetoothConnected = true;
                ArrayList arrayList = AppState.connectedDevices;
                // The first selected device is copied into connectedDevices only when that list
                // exists but is empty, so an existing entry is never duplicated; nothing is added
                // if selectedDevices is null or empty.
                if (arrayList != null && arrayList.size() == 0) {
                    ArrayList arrayList2 = AppState.selectedDevices;
                    if (!(arrayList2 == null || arrayList2.size() == 0)) {
                        AppState.connectedDevices.add(0, (BluetoothDevice) AppState.selectedDevices.get(0));
                    }
                }
                MusicModeActivity musicModeActivity = musicModeReceiver.activity;
                // While playing, MusicModeRunnable kind 2 runs after 800 ms; otherwise kind 3 runs
                // after 1300 ms. Each new Handler is bound to the looper of the calling thread,
                // here the UI thread.
                if (musicModeActivity.isPlaying) {
                    musicModeActivity.getClass();
                    new Handler().postDelayed(new MusicModeRunnable(musicModeActivity, 2), 800);
                    return;
                }
                musicModeActivity.getClass();
                new Handler().postDelayed(new MusicModeRunnable(musicModeActivity, 3), 1300);
                return;
            case 1:
                musicModeReceiver.activity.modeImage.setImageResource(2131231792);
                return;
            case 2:
                musicModeReceiver.activity.modeImage.setImageResource(2131232048);
                return;
            // Every kind above 2, including 3, shows the same disconnected icon as case 2.
            default:
                musicModeReceiver.activity.modeImage.setImageResource(2131232048);
                return;
        }
    }
}
