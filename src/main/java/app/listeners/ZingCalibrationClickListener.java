/*
 * Click handler for the calibration screen's two buttons. Action 0 sends a two-byte command
 * through the activity and then closes it; any other action sends a different two-byte command and
 * leaves the screen open.
 */
package app.listeners;

import android.view.View;

import com.quavovex.bisoftsuite.activity.ZingCalibrationActivity;

public final class ZingCalibrationClickListener implements View.OnClickListener {
    public final int action;

    public ZingCalibrationClickListener(ZingCalibrationActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final ZingCalibrationActivity activity;

    @Override
    public final void onClick(View view) {
        ZingCalibrationActivity activity = this.activity;
        switch (action) {
            case 0: {
                int screenWidth = ZingCalibrationActivity.width;
                // The command is sent before finish is called, so it goes out while the activity
                // is still alive.
                activity.sendCommand(new byte[]{82, 97});
                activity.finish();
                break;
            }

            default: {
                int screenWidth = ZingCalibrationActivity.width;
                activity.sendCommand(new byte[]{83, 67});
            }
        }
    }
}
