package com.quavovex.bisoftsuite.fragments.appmode.hardware;

import app.bluetooth.receiver.BluetoothEventReceiver;

import app.state.AppState;

import com.quavovex.bisoftsuite.R;

/**
 * receiver.target must be a FaceSettingsFragment, and its closeButton shows the link state. Case 0
 * also sets AppState.connected, and no case clears it.
 */
public final class FaceIconUpdater implements Runnable {
    public final int caseIndex;
    public final BluetoothEventReceiver receiver;

    public FaceIconUpdater(BluetoothEventReceiver receiver, int i) {
        caseIndex = i;
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0:
                ((FaceSettingsFragment) receiver.target).closeButton.setImageResource(R.drawable.ic_online);
                AppState.connected = true;
                return;
            case 1:
                ((FaceSettingsFragment) receiver.target).closeButton.setImageResource(R.drawable.ic_online);
                return;
            default:
                ((FaceSettingsFragment) receiver.target).closeButton.setImageResource(R.drawable.ic_offline);
                return;
        }
    }
}
