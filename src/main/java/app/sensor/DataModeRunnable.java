/*
 * Sets the menu button image on the receiver's owner according to caseId, and in case 0 also marks
 * the link as down in AppState.
 */
package app.sensor;

import android.bluetooth.BluetoothDevice;

import app.bluetooth.receiver.BluetoothEventReceiver;
import app.state.AppState;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.main.landMode.programType.dataMode.DataMainActivity;

public final class DataModeRunnable implements Runnable {

    public final int caseId;

    public final BluetoothEventReceiver receiver;

    public DataModeRunnable(BluetoothEventReceiver activity, int caseId) {

        this.caseId = caseId;
        this.receiver = activity;

    }

    @Override
    public final void run() {

        BluetoothEventReceiver f = receiver;

        switch (caseId) {
            // owner is cast without a check, so any owner other than a DataMainActivity throws
            // ClassCastException.
            case 0:
                ((DataMainActivity) f.owner).menuButton.setBackgroundResource(R.drawable.menu_black);

                // Both flags change together, so readers see bluetoothConnected false and
                // disconnected true.
                AppState.bluetoothConnected = false;


                AppState.disconnected = true;

                // an empty device list gets the first backup device back
                if (AppState.deviceList != null && AppState.deviceList.isEmpty())
                    if (AppState.selectedDevices != null && !AppState.selectedDevices.isEmpty())
                        AppState.deviceList.add(0, (BluetoothDevice) AppState.selectedDevices.get(0));
                break;

            case 1:
                ((DataMainActivity) f.owner).menuButton.setBackgroundResource(R.drawable.menu_black);
                break;
            default:
                ((DataMainActivity) f.owner).menuButton.setBackgroundResource(R.drawable.menu_icon);
                break;

        }
    }

}
