/*
 * Applies a connection-state change on the UI thread after BluetoothEventReceiver kind 0 posts it.
 * Kind 0 (connected) sets flagA2 true, clears flagN4Boxed and seeds the device list. Kinds 1, 2
 * and any other kind only swap runImage.
 */
package app.listeners;

import android.bluetooth.BluetoothDevice;

import app.state.AppState;

public final class BluetoothStateRunnable implements Runnable {
    public final int kind;
    public final BluetoothEventReceiver state;

    public BluetoothStateRunnable(BluetoothEventReceiver obj, int i) {
        kind = i;
        state = obj;
    }


    @Override
    public final void run() {
        switch (kind) {
            case 0:
                state.activity.runImage.setImageResource(2131231792);
                AppState.flagN4Boxed = Boolean.valueOf(false);
                AppState.flagA2 = Boolean.valueOf((boolean)true);
                // Fill the empty primary device list with the device chosen on the scan screen
                if (AppState.listX6 != null
                        && AppState.listX6.size() == 0
                        && AppState.selectedDevices != null
                        && AppState.selectedDevices.size() != 0) {
                    // The insert happens only while listX6 is empty, so repeated connect events
                    // never add a second copy of the device.
                    AppState.listX6.add(0, (BluetoothDevice) AppState.selectedDevices.get(0));
                }
                break;
            case 1:
                state.activity.runImage.setImageResource(2131231792);
                break;
            case 2:
                // Kind 2 and the default branch set the same image, which matches the disconnected
                // and interrupted actions in the receiver.
                state.activity.runImage.setImageResource(2131232048);
                break;
            default:
                state.activity.runImage.setImageResource(2131232048);
                break;
        }
    }
}
