/*
 * Uses the same state-index mapping as ConnectionStateRunnable, but changes
 * owner.activity.menuIcon of a BluetoothStateReceiver2 instead of backImage. Index 0 also marks
 * the link connected, re-arms AppState.disconnectHandled and may reseed AppState.devices. Index 1
 * shows the same icon, while 2 and any other value show the other one.
 */
package app.graph.ui;

import android.bluetooth.BluetoothDevice;

import app.state.AppState;

/* Updates the Bluetooth icon of the receiver's activity after a connection state change. */
public final class SensorStateRunnable implements Runnable
{
    public final int index;
    public final BluetoothStateReceiver2 owner;

    public SensorStateRunnable(BluetoothStateReceiver2 owner, int index)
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
                owner.activity.menuIcon.setImageResource(2131231792);
                // Clearing the flag lets a later disconnect handler schedule its one delayed
                // update again.
                AppState.disconnectHandled = false;
                AppState.bluetoothConnected = true;
                // Restore the first saved device when the device list is empty
                if (AppState.devices != null && AppState.devices.size() == 0 && AppState.selectedDevices != null && AppState.selectedDevices.size() != 0) {
                    // The size check keeps get(0) in range, and the new entry goes in at position
                    // 0 of the empty list.
                    AppState.devices.add(0, (BluetoothDevice) AppState.selectedDevices.get(0));
                }
                break;

            case 1:
                owner.activity.menuIcon.setImageResource(2131231792);

                break;

            case 2:
                owner.activity.menuIcon.setImageResource(2131232048);
                break;

            default:
                owner.activity.menuIcon.setImageResource(2131232048);
        }
    }
}
