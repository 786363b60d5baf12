/*
 * Writes the radio choice of one operation mode group into the shared AppState as 1 or 0, by
 * comparing the checked button's id with that group's on button on the screen.
 */
package settings;

import android.widget.RadioGroup;

import app.state.AppState;

import com.quavovex.bisoftsuite.main.landMode.setting.OperationMode;

/**
 * Group 0 holds the first mode (toggleValue), group 1 the second (toggleFallValue); the "on"
 * button gives 1, the "off" button 0.
 */
public final class OperationCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final OperationMode activity;
    public final int group;

    public OperationCheckListener(OperationMode activity, int group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Any group number other than 0 counts as the second group. A checked id that is not the
        // on button stores 0, and that includes -1 when the group is cleared.
        if (group == 0) {
            AppState.toggleValue = checkedId == activity.firstModeOn.getId() ? 1 : 0;
        } else {
            AppState.toggleFallValue = checkedId == activity.secondModeOn.getId() ? 1 : 0;
        }
    }
}
