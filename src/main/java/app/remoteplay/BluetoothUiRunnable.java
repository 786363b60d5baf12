/*
 * Applies on the UI thread the joystick screen's response to a broadcast code from
 * BluetoothStateReceiver: codes 0 and 1 set joystickImage to one resource and every other code
 * sets it to another. Code 0 also sets flagA2, which StateUpdateRunnable step 7 reads.
 */
package app.remoteplay;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import com.quavovex.bisoftsuite.fragments.appmode.DispatchRunnable;

import app.state.AppState;

public final class BluetoothUiRunnable implements Runnable {

    public final int action;
    public final BluetoothStateReceiver owner;

    public BluetoothUiRunnable(BluetoothStateReceiver owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                owner.joystick.joystickImage.setImageResource(2131231792);
                AppState.flagA2 = true;
                // listX6 gets the first selected device only when listX6 is empty and a selection
                // exists, and the null checks keep absent lists from being dereferenced.
                if (AppState.listX6 != null && AppState.listX6.size() == 0
                        && AppState.selectedDevices != null && AppState.selectedDevices.size() != 0) {
                    AppState.listX6.add(0, (BluetoothDevice) AppState.selectedDevices.get(0));
                }
                if (AppState.flagN4Boxed) {
                    // This run executes on the UI thread, so the Handler posts DispatchRunnable
                    // there after 1300 ms.
                    new Handler().postDelayed(new DispatchRunnable(this, 4), 1300);
                    owner.joystick.joystickImage.setImageResource(2131231792);
                }
                break;
            case 1:
                owner.joystick.joystickImage.setImageResource(2131231792);
                break;
            case 2:
                owner.joystick.joystickImage.setImageResource(2131232048);
                break;
            default:
                owner.joystick.joystickImage.setImageResource(2131232048);
                break;
        }
    }
}
