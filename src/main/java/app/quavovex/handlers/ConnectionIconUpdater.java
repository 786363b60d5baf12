/*
 * Runs on the UI thread to set the receiver's fragment logo. Kind 0, posted for ACL_CONNECTED,
 * shows the connected Bluetooth icon, and any other kind, including ACL_DISCONNECTED's 1, shows
 * the disconnected one.
 */
package app.quavovex.handlers;

import com.quavovex.bisoftsuite.R;

public final class ConnectionIconUpdater implements Runnable {
    public final int kind;
    public final BluetoothStateReceiver receiver;
    public ConnectionIconUpdater(BluetoothStateReceiver fragment, int i) {
        this.kind = i;
        this.receiver = fragment;
    }

    @Override public final void run() {
        if (this.kind != 0) {
            this.receiver.activity.logoImage.setImageResource(R.drawable.bluetooth_disconnected_black);
            return;
        }
        this.receiver.activity.logoImage.setImageResource(R.drawable.bluetooth_connected_black);
    }

}
