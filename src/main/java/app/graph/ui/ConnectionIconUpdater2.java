/*
 * Runs on the UI thread to change the activity's menu icon after a link-level event reported by
 * BluetoothStateReceiver2. Mode 0 shows the connected logo. Any other mode sets the other
 * drawable, but only while AccessoriesFragment.instance is non-null; otherwise the icon stays as
 * it was.
 */
package app.graph.ui;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.AccessoriesFragment;

public final class ConnectionIconUpdater2 implements Runnable {
    public final int mode;
    public final BluetoothStateReceiver2 enclosing;

    public ConnectionIconUpdater2(BluetoothStateReceiver2 receiver, int mode) {
        this.mode = mode;
        this.enclosing = receiver;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                enclosing.activity.menuIcon.setImageResource(R.drawable.bluetooth_logo_new);
                return;
            default:
                if (AccessoriesFragment.instance != null) {
                    enclosing.activity.menuIcon.setImageResource(R.drawable.edit_bluetooth_connected_bg);
                }
                return;
        }
    }
}
