/*
 * Opens or closes screens when a button of the advanced settings screen is clicked, with the
 * action number given at construction choosing what happens. Action 1 finishes the screen, 3
 * starts ZingCalibrationActivity, and every other number, including 0 and 2, starts OperationMode.
 */
package settings;

import android.content.Intent;
import android.view.View;

import com.quavovex.bisoftsuite.activity.ZingCalibrationActivity;
import com.quavovex.bisoftsuite.main.landMode.setting.AdvancedSettingActivity;
import com.quavovex.bisoftsuite.main.landMode.setting.OperationMode;

/**
 * Clicks of the advanced settings: 0 restore and 2 customise open the operation modes, 1 is back,
 * 3 edit opens the servo ID screen.
 */
public final class AdvancedClickListener implements View.OnClickListener {

    public final AdvancedSettingActivity activity;
    public final int action;

    public AdvancedClickListener(AdvancedSettingActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // Only 1 and 3 have their own case, so any unlisted action number also falls through to
        // OperationMode.
        switch (action) {
            case 1:
                activity.finish();
                break;
            case 3:
                activity.startActivity(new Intent(activity, ZingCalibrationActivity.class));
                break;
            default:
                activity.startActivity(new Intent(activity, OperationMode.class));
                break;
        }
    }
}
