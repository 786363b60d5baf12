package com.quavovex.bisoftsuite.fragments.appmode.hardware;

import app.bluetooth.receiver.BluetoothEventReceiver;
import app.state.AppState;

import com.quavovex.bisoftsuite.R;

/**
 * The receiver's owner must be a SpeechSettingsFragment, or the cast throws. kind 0 marks the app
 * connected and 1 only shows the active icon. Any other value shows the connect icon but leaves
 * AppState.isConnected unchanged.
 */
public final class FaceIconUpdater implements Runnable {
    public final int kind;
    public final BluetoothEventReceiver receiver;

    public FaceIconUpdater(BluetoothEventReceiver bluetoothEventReceiver, int i) {
        this.kind = i;
        this.receiver = bluetoothEventReceiver;
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            SpeechSettingsFragment speechSettingsFragment = (SpeechSettingsFragment) this.receiver.owner;
            speechSettingsFragment.connectButton.setImageResource(R.drawable.connection_active);
            AppState.isConnected = true;
        } else if (i != 1) {
            ((SpeechSettingsFragment) this.receiver.owner).connectButton.setImageResource(R.drawable.new_icon_connect);
        } else {
            SpeechSettingsFragment speechSettingsFragment = (SpeechSettingsFragment) this.receiver.owner;
            speechSettingsFragment.connectButton.setImageResource(R.drawable.connection_active);
        }
    }
}
