/*
 * Posted by BluetoothEventReceiver, it maps a state index onto the screen's backImage and the
 * shared AppState connection flags. Indexes 0 and 1 show one icon, while 2 and any other value
 * show the other. Only index 0 also marks the link connected and re-arms disconnectHandled.
 */
package app.graph.ui;

import android.bluetooth.BluetoothDevice;

import app.state.AppState;

/* Updates the Bluetooth icon of AnalogAndDigitalSelect after a connection state change. */
public final class ConnectionStateRunnable implements Runnable
{
    public final int index;
    public final BluetoothEventReceiver owner;

    public ConnectionStateRunnable(BluetoothEventReceiver owner, int index)
    {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        switch (index)
        {
            case 0:
                owner.screen.backImage.setImageResource(2131231792);
                // Clearing disconnectHandled lets the next disconnect broadcast schedule its
                // delayed update again.
                AppState.disconnectHandled = false;
                AppState.bluetoothConnected = true;
                // Restore the first saved device when the device list is empty
                if (AppState.devices != null && AppState.devices.size() == 0 && AppState.selectedDevices != null && AppState.selectedDevices.size() != 0) {
                    // The size check keeps get(0) in range, and the cast expects selectedDevices
                    // to hold BluetoothDevice objects.
                    AppState.devices.add(0, (BluetoothDevice) AppState.selectedDevices.get(0));
                }
                break;

            case 1:
                owner.screen.backImage.setImageResource(2131231792);
                break;

            case 2:
                owner.screen.backImage.setImageResource(2131232048);

                break;

            default:
                owner.screen.backImage.setImageResource(2131232048);
                break;
        }
    }
}
