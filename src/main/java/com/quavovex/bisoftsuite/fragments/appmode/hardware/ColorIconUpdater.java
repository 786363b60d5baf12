package com.quavovex.bisoftsuite.fragments.appmode.hardware;

import app.bluetooth.receiver.BluetoothEventReceiver;

import app.state.AppState;

import com.quavovex.bisoftsuite.R;

/**
 * receiver.owner must be a ColorFragment. Case 0 marks the link connected and shows the online
 * icon, case 1 only shows it, and others show offline. AppState.bluetoothConnected is never cleared here.
 */
public final class ColorIconUpdater implements Runnable {
    public final int caseIndex;
    public final BluetoothEventReceiver receiver;

    public ColorIconUpdater(BluetoothEventReceiver receiver, int i) {
        caseIndex = i;
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0:
                ((ColorFragment) receiver.owner).connectButton.setImageResource(R.drawable.ic_online);
                AppState.bluetoothConnected = true;
                return;
            case 1:
                ((ColorFragment) receiver.owner).connectButton.setImageResource(R.drawable.ic_online);
                return;
            default:
                ((ColorFragment) receiver.owner).connectButton.setImageResource(R.drawable.ic_offline);
                return;
        }
    }
}
