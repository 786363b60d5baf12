/*
 * Handles clicks on the F1 and F2 toggles. It flips the matching AppState flag, writes 1 or 0 into
 * BaseActivity.portStates and puts the new value into additionalConnections. When a toggle is
 * switched off, it first asks FunctionButtonsFragment to detach that port from the logic flow,
 * then redraws the owner's buttons.
 */
package app.portcontrol;

import android.view.View;

import com.quavovex.bisoftsuite.activity.BaseActivity;

import app.state.AppState;

public final class AdditionalToggleClickListener implements View.OnClickListener {

    /**
     * 0 takes the F1 branch in onClick; any other value takes the F2 branch.
     */
    public final int which;
    public final FunctionButtonsFragment owner;
    public final int port;

    public AdditionalToggleClickListener(FunctionButtonsFragment owner, int which) {
        this.which = which;
        this.owner = owner;
        // 1 selects port F2 (11), anything else port F1 (10)
        this.port = which == 1 ? 11 : 10;
    }

    @Override
    public final void onClick(View v) {
        if (which == 0) {
            AppState.buttonF1Enabled = !AppState.buttonF1Enabled;
            // The map entry is set to false before applyAdditionalConnections runs, so that call
            // sees false and removes the port. Switching on skips the detach.
            if (AppState.buttonF1Enabled) {
                BaseActivity.portStates[port][0] = 1;
                AppState.additionalConnections.put("BUTTON F1", true);
            } else {
                BaseActivity.portStates[port][0] = 0;
                AppState.additionalConnections.put("BUTTON F1", false);
                FunctionButtonsFragment.applyAdditionalConnections(owner);
            }
        } else {
            AppState.buttonF2Enabled = !AppState.buttonF2Enabled;
            if (AppState.buttonF2Enabled) {
                BaseActivity.portStates[port][0] = 1;
                AppState.additionalConnections.put("BUTTON F2", true);
            } else {
                BaseActivity.portStates[port][0] = 0;
                AppState.additionalConnections.put("BUTTON F2", false);
                FunctionButtonsFragment.applyAdditionalConnections(owner);
            }
        }

        // refreshButtons reads portStates again, so it must come after the writes above to show
        // the new state.
        owner.refreshButtons();
    }

}
