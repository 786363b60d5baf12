/*
 * Updates the Scratch screen's Bluetooth icon and image alpha for one connection event; it touches
 * views, so it is meant to be posted to the main thread.
 */
package app.scratch;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.scratch.ScratchmainActivity;

import app.bluetooth.receiver.BluetoothEventReceiver;

/**
 * The Scratch screen's connection display (receiver.owner is a ScratchmainActivity): 0 on connect
 * shows the connected icon, 1 (2 s later) shows the top image fully, 2 on disconnect dims both.
 */
public final class ScratchConnectionRunnable implements Runnable {
    public final BluetoothEventReceiver receiver;
    public final int kind;

    public ScratchConnectionRunnable(BluetoothEventReceiver receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The cast throws ClassCastException if the receiver's owner is not a ScratchmainActivity.
        ScratchmainActivity activity = (ScratchmainActivity) receiver.owner;
        switch (kind) {
            // Kind 0 only swaps the icon and leaves the alpha unchanged, so the image stays at 0.5
            // until kind 1 runs.
            case 0:
                activity.ble.setImageResource(R.drawable.bluetooth);
                break;
            case 1:
                activity.image.setAlpha(1f);
                break;
            default:
                activity.ble.setImageResource(R.drawable.bluetooth_disconnect);
                activity.image.setAlpha(0.5f);
        }
    }
}
