package app.graph.ui;

import com.quavovex.bisoftsuite.R;

/**
 * Updates the Bluetooth status icon on ACL events:
 *   - mode 0: ACL_CONNECTED - show green tick
 *   - any other mode: ACL_DISCONNECTED - show red cross (only if AccessoriesFragment.instance is set)
 */
public final class ConnectionIconUpdater implements Runnable {
    public final int mode;
    public final BluetoothStateReceiver owner;

    public ConnectionIconUpdater(BluetoothStateReceiver owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {

            // Disconnect turns the icon red only while AccessoriesFragment.instance is
            // non-null; otherwise the icon is left unchanged.
            default: {
                if (com.quavovex.bisoftsuite.fragments.AccessoriesFragment.instance != null) {
                    owner.activity.imageView.setImageResource(R.drawable.red_circle_cross);
                }
                break;
            }

            // Connect sets green unconditionally; matched by value even though it is written after
            // default.
            case 0: {
                owner.activity.imageView.setImageResource(R.drawable.green_circle_tick);
                break;
            }
        }
    }
}
