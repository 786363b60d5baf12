/*
 * Updates the PC remote screen's runImage after system link events. Kind 0 sets one image, and any
 * other kind sets the second image only while AccessoriesFragment.instance exists.
 */
package app.listeners;

import com.quavovex.bisoftsuite.fragments.AccessoriesFragment;

public final class BluetoothImageRunnable implements Runnable {
    public final int kind;
    public final BluetoothEventReceiver state;

    public BluetoothImageRunnable(BluetoothEventReceiver obj, int i) {
        kind = i;
        state = obj;
    }


    @Override
    public final void run() {
        switch (kind) {
            default:
                // When no accessories fragment exists, a link-lost event leaves the image
                // unchanged.
                if (AccessoriesFragment.instance != null) {
                    state.activity.runImage.setImageResource(2131232048);

                    break;
                }
                break;
            case 0:
                state.activity.runImage.setImageResource(2131231792);

                break;
        }
    }
}
