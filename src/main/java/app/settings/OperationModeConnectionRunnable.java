/*
 * Applies one Bluetooth event to the operation mode screen. A single connected flag drives both
 * the four mode buttons and the logo, so the two never disagree. The receiver's owner must be an
 * OperationMode activity, and the view calls need the main thread.
 */
package app.settings;

import app.bluetooth.receiver.BluetoothEventReceiver;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.main.landMode.setting.OperationMode;

/**
 * Updates the operation mode screen for a Bluetooth event: 0 connected and 1 services discovered
 * enable the four modes and show the connected logo, 2 and any other kind the disconnected logo.
 */
public final class OperationModeConnectionRunnable implements Runnable {

    public final BluetoothEventReceiver receiver;
    public final int kind;

    public OperationModeConnectionRunnable(BluetoothEventReceiver receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public final void run() {
        OperationMode activity = (OperationMode) receiver.owner;
        boolean connected = kind == 0 || kind == 1;
        // On disconnect all four buttons are disabled, so no mode can be chosen without a link.
        activity.firstModeOn.setEnabled(connected);
        activity.firstModeOff.setEnabled(connected);
        activity.secondModeOn.setEnabled(connected);
        activity.secondModeOff.setEnabled(connected);
        activity.logoImage.setImageResource(connected ? R.drawable.first_img : R.drawable.bluetooth_disconnected_black);
    }
}
