/*
 * Picks the About screen's logo from a Bluetooth event kind. The receiver's owner must be an About
 * activity, and because the runnable sets an image it belongs on the main thread.
 */
package app.settings;

import app.bluetooth.receiver.BluetoothEventReceiver;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.main.landMode.setting.About;

/**
 * Sets the About logo for a Bluetooth event: 0 connected and 1 services discovered show the
 * connected logo, 2 and any other kind the disconnected one.
 */
public final class AboutConnectionRunnable implements Runnable {

    public final BluetoothEventReceiver receiver;
    public final int kind;

    public AboutConnectionRunnable(BluetoothEventReceiver receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // A receiver owned by any other activity throws ClassCastException here.
        About activity = (About) receiver.owner;
        if (kind == 0 || kind == 1) {
            activity.logoImage.setImageResource(R.drawable.first_img);
        } else {
            activity.logoImage.setImageResource(R.drawable.bluetooth_disconnected_black);
        }
    }
}
