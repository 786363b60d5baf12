/*
 * Runnable that LineGraphReceiver posts to the UI thread for the app's Bluetooth status
 * broadcasts. It updates the close button icon of the LineGraphWithnewUi screen. For mode 0 it
 * also records the connection in AppState.
 */
package app.graph.ui;

import app.state.AppState;
import com.quavovex.bisoftsuite.R;

public final class LineGraphIconTask implements Runnable {

    public final int mode;
    public final LineGraphReceiver owner;

    public LineGraphIconTask(LineGraphReceiver owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                owner.lineGraph.close.setImageResource(R.drawable.connected);
                AppState.connectionPending = false;
                AppState.bluetoothConnected = true;

                // The connected list is seeded only if it is non-null and empty and a device is
                // selected. For example, with selected [A] and connected [], connected becomes
                // [A].
                if (AppState.connectedDevices != null && AppState.connectedDevices.size() == 0) {
                    if (AppState.selectedDevices != null && AppState.selectedDevices.size() != 0) {
                        AppState.connectedDevices.add(0, AppState.selectedDevices.get(0));
                    }
                }
                break;

            case 1:
                owner.lineGraph.close.setImageResource(R.drawable.connected);
                break;

            case 2:
                owner.lineGraph.close.setImageResource(R.drawable.connect_disconnect);
                break;

            // Modes 2 and 3, and any higher value, all show the disconnect icon.
            default:
                owner.lineGraph.close.setImageResource(R.drawable.connect_disconnect);
                break;
        }
    }
}
