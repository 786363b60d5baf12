/*
 * Handles clicks on the M1 and M2 toggles of SmileLedFragment. It flips the matching AppState
 * flag, writes 1 or 0 into BaseActivity.portStates, sets the first element of the matching state
 * list, and puts the new value into additionalConnections. Switching off also calls
 * SmileLedFragment.updateAdditionalConnections, and every click ends by redrawing the owner's
 * buttons.
 */
package app.portcontrol;

import android.view.View;

import com.quavovex.bisoftsuite.activity.BaseActivity;

import app.state.AppState;

public final class MToggleClickListener implements View.OnClickListener {

    /**
     * 0 takes the M1 branch in onClick; any other value takes the M2 branch.
     */
    public final int which;
    public final SmileLedFragment owner;
    public final int port;

    public MToggleClickListener(SmileLedFragment owner, int which) {
        this.which = which;
        this.owner = owner;
        // 1 selects port M2 (13), anything else port M1 (12)
        this.port = which == 1 ? 13 : 12;
    }

    @Override
    public final void onClick(View v) {
        if (which == 0) {
            AppState.buttonM1Enabled = !AppState.buttonM1Enabled;
            if (AppState.buttonM1Enabled) {
                BaseActivity.portStates[port][0] = 1;
                // Only index 0 of buttonM1States follows the toggle; other elements are not
                // touched here.
                AppState.buttonM1States.set(0,true);
                AppState.additionalConnections.put("BUTTON M1", true);

            } else {
                BaseActivity.portStates[port][0] = 0;
                AppState.buttonM1States.set(0,false);
                AppState.additionalConnections.put("BUTTON M1", false);

                // Runs after the map entry is set to false, so that call already sees M1 as off.
                // Switching on skips it.
                SmileLedFragment.updateAdditionalConnections(owner);
            }
        } else {
            AppState.buttonM2Enabled = !AppState.buttonM2Enabled;
            if (AppState.buttonM2Enabled) {
                BaseActivity.portStates[port][0] = 1;
                AppState.buttonM2States.set(0,true);
                AppState.additionalConnections.put("BUTTON M2", true);

            } else {
                BaseActivity.portStates[port][0] = 0;
                AppState.buttonM2States.set(0,false);
                AppState.additionalConnections.put("BUTTON M2", false);

                SmileLedFragment.updateAdditionalConnections(owner);
            }
        }
        // Comes after all the state writes, so the owner redraws from the updated values.
        owner.refreshButtons();
    }

}
