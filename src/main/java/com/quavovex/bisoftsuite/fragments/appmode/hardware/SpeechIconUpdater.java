package com.quavovex.bisoftsuite.fragments.appmode.hardware;

import app.bluetooth.receiver.BluetoothEventReceiver;
import app.state.AppState;

import com.quavovex.bisoftsuite.R;

/**
 * The receiver's owner must be an AiModeFragment, or the cast throws. kind 0 sets
 * AppState.bluetoothConnected and 1 only updates the icon. Any other value shows the connect icon without
 * clearing the flag.
 */
public final class SpeechIconUpdater implements Runnable {
    public final int kind;
    public final BluetoothEventReceiver receiver;

    public SpeechIconUpdater(BluetoothEventReceiver bluetoothEventReceiver, int i) {
        this.kind = i;
        this.receiver = bluetoothEventReceiver;
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            AiModeFragment aiModeFragment = (AiModeFragment) this.receiver.owner;
            aiModeFragment.connectButton.setImageResource(R.drawable.connection_active);
            AppState.bluetoothConnected = true;
        } else if (i != 1) {
            ((AiModeFragment) this.receiver.owner).connectButton.setImageResource(R.drawable.new_icon_connect);
        } else {
            AiModeFragment aiModeFragment = (AiModeFragment) this.receiver.owner;
            aiModeFragment.connectButton.setImageResource(R.drawable.connection_active);
        }
    }
}
