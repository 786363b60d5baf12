/*
 * Closes the dialog it was built with when the clicked view fires. The id selects a branch, but
 * every branch, including the default, ends in one dismiss call on that dialog. The language
 * dialog built in CalneLixClickListener uses id 0 for its close icon.
 */
package app.calnelix.ui;

import android.app.Dialog;
import android.view.View;

import app.graph.ui.SensorGraphFragment;

import com.quavovex.bisoftsuite.activity.AiModeFirstActivity;
import com.quavovex.bisoftsuite.activity.HardwareBaseActivity;
import com.quavovex.bisoftsuite.activity.MidLevelMainActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.quavovex.bisoftsuite.main.landMode.setting.AccountSetting;

import java.util.HashMap;

public final class DismissClickListener implements View.OnClickListener {

    /**
     * Any int is accepted; no value changes the outcome, which in each case is dismissal.
     */
    public final int id;
    /**
     * The dialog to close. It must be non-null, because every branch calls dismiss on it.
     */
    public final Dialog target;

    public DismissClickListener(Dialog target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (id) {
            case 0: {
                target.dismiss();
            }
            break;
            case 1: {
                target.dismiss();
            }
            break;
            case 2: {

                Boolean flag = ProgramTypeActivity.exiting;
                target.dismiss();

            }
            break;
            case 3: {
                Boolean flag1 = ProgramTypeActivity.exiting;
                target.dismiss();
            }
            break;
            case 4: {
                final int selected = AccountSetting.screenWidth;
                target.dismiss();
            }
            break;
            case 5: {
                final int flag = AiModeFirstActivity.MODE_DEFAULT;
                target.dismiss();
            }
            break;
            case 6: {
                final int flags = HardwareBaseActivity.DEFAULT_STATE;
                target.dismiss();
            }
            break;

            case 7: {
                final int quantity = HardwareBaseActivity.DEFAULT_STATE;
                target.dismiss();
            }
            break;

            case 8:
                target.dismiss();
                break;
            case 9: {
                // The local named target shadows the dialog field, so this branch reaches the
                // dialog through this.target.
                final int target = MidLevelMainActivity.DEFAULT_MODE;
                this.target.dismiss();
            }
            break;

            case 10:
                target.dismiss();
                break;
            case 11:
                target.dismiss();
                break;
            case 12: {
                HashMap lands = SensorGraphFragment.dataMap;
                target.dismiss();
                // Here the break sits inside the braces, but control flows the same way as in the
                // other branches.
                break;
            }
            case 13: {
                HashMap lands1 = SensorGraphFragment.dataMap;
                target.dismiss();
            }
            break;
            // Covers every id not listed, including ids above 13 and negative ids, with the same
            // effect.
            default:
                target.dismiss();
                break;
        }
    }
}
