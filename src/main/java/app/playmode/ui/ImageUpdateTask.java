/*
 * Updates the status light on the joystick screen, reached through the Bluetooth receiver's owner,
 * which must be an AtrJoystickActivity. Mode 0 marks the link as active, seeds the shared device
 * list and may schedule a follow-up flag task. Mode 1 sets the same light image, and every other
 * mode sets the second image.
 */
package app.playmode.ui;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import app.bluetooth.receiver.BluetoothEventReceiver;
import app.state.AppState;

import com.quavovex.bisoftsuite.main.landMode.programType.playMode.AtrJoystickActivity;

public final class ImageUpdateTask implements Runnable {
    public final int mode;
    public final BluetoothEventReceiver host;

    public ImageUpdateTask(final BluetoothEventReceiver ctx, int mode) {
        this.host = ctx;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                AtrJoystickActivity owner = (AtrJoystickActivity) host.owner;
                owner.RedlightImage.setImageResource(2131231792);
                AppState.flagA2 = true;

                if (AppState.listX6 != null) {
                    // Only an existing, empty list is seeded, with the first selected device
                    // placed at index 0.
                    if (AppState.listX6.isEmpty() && AppState.selectedDevices != null && !AppState.selectedDevices.isEmpty()) {
                        AppState.listX6.add(0, (BluetoothDevice) AppState.selectedDevices.get(0));
                    }
                }

                // flagN4Boxed is cleared right after this check, so the 1300 ms FlagTask is
                // scheduled once for each time the flag is raised.
                if (AppState.flagN4Boxed) {
                    new Handler().postDelayed(new FlagTask(2), 1300L);
                    owner.RedlightImage.setImageResource(2131231792);
                }

                AppState.flagN4Boxed = false;
                break;
            }
            case 1: {
                AtrJoystickActivity owner = (AtrJoystickActivity) host.owner;
                owner.RedlightImage.setImageResource(2131231792);
                break;
            }
            case 2:
                ((AtrJoystickActivity) host.owner).RedlightImage.setImageResource(2131232048);
                break;
            default:
                ((AtrJoystickActivity) host.owner).RedlightImage.setImageResource(2131232048);
                break;
        }
    }
}
