/*
 * Updates the link icon of the owning settings screen, chosen by caseIndex. The owner is tested
 * for SpeechSettingsFragment first, and anything else is cast to FaceSettingsFragment, so any
 * other owner type throws ClassCastException.
 */
package com.quavovex.bisoftsuite.fragments.appmode.hardware;

import app.bluetooth.receiver.BluetoothEventReceiver;

import app.state.AppState;

import com.quavovex.bisoftsuite.R;

/**
 * receiver.owner is a FaceSettingsFragment, whose closeButton shows the link state, or a
 * SpeechSettingsFragment, whose connectButton does. Case 0 also marks the app connected, and no
 * case clears it.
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
        // The speech screen uses its own drawables, connection_active for cases 0 and 1 and
        // new_icon_connect for the rest, and returns before the face branch.
        if (receiver.owner instanceof SpeechSettingsFragment) {
            SpeechSettingsFragment speechSettingsFragment = (SpeechSettingsFragment) receiver.owner;
            if (caseIndex == 0) {
                speechSettingsFragment.connectButton.setImageResource(R.drawable.connection_active);
                AppState.bluetoothConnected = true;
            } else if (caseIndex != 1) {
                speechSettingsFragment.connectButton.setImageResource(R.drawable.new_icon_connect);
            } else {
                speechSettingsFragment.connectButton.setImageResource(R.drawable.connection_active);
            }
            return;
        }
        // The face screen shows the state on closeButton with ic_online or ic_offline, as the
        // color screen does on its connect button.
        switch (caseIndex) {
            case 0:
                ((FaceSettingsFragment) receiver.owner).closeButton.setImageResource(R.drawable.ic_online);
                AppState.bluetoothConnected = true;
                return;
            case 1:
                ((FaceSettingsFragment) receiver.owner).closeButton.setImageResource(R.drawable.ic_online);
                return;
            default:
                ((FaceSettingsFragment) receiver.owner).closeButton.setImageResource(R.drawable.ic_offline);
                return;
        }
    }
}
