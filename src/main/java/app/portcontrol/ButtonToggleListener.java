/*
 * Click handler for the A1 and A2 buttons of ButtonsFragment: each click flips the matching
 * AppState flag, writes 1 or 0 into column 0 of a portStates row, updates the
 * additionalConnections entry and then makes the fragment refresh its buttons. Mode 0 handles A1
 * and also writes portAStates index 0 subject to a firmware version check; any other mode handles
 * A2. Switching either button off clears AppState.portAActive and runs
 * ButtonsFragment.syncComponentValues before the refresh.
 */
package app.portcontrol;

import android.view.View;

import com.quavovex.bisoftsuite.activity.BaseActivity;

import app.state.AppState;

public final class ButtonToggleListener implements View.OnClickListener {
    public final int mode;
    public final ButtonsFragment fragment;
    public final int index;

    public ButtonToggleListener(ButtonsFragment fragment, int mode) {
        this.mode = mode;
        // Mode 1 maps to portStates row 1; every other mode, including 0, maps to row 0. Both
        // branches store the same fragment.
        switch (mode) {
            case 1:
                this.fragment = fragment;
                this.index = 1;
                break;
            default:
                this.fragment = fragment;
                this.index = 0;
                break;
        }
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The flag is negated and assigned before the test, so the branch follows the new
                // value.
                if (AppState.buttonA1Enabled = !AppState.buttonA1Enabled) {
                    BaseActivity.portStates[this.index][0] = 1;
                    if (!AppState.firmwareVersion.equals("")) {
                        // Integer.parseInt throws NumberFormatException on a non-numeric firmware
                        // version. portAStates changes only for versions up to 1000, so "1200" leaves
                        // it alone; an empty version always updates it.
                        if (1000 >= Integer.parseInt(AppState.firmwareVersion)) {
                            AppState.portAStates.set(0, true);
                        }
                    } else {
                        AppState.portAStates.set(0, true);
                    }
                    AppState.additionalConnections.put("BUTTON A1", true);
                } else {
                    BaseActivity.portStates[this.index][0] = 0;
                    if (!AppState.firmwareVersion.equals("")) {
                        if (1000 >= Integer.parseInt(AppState.firmwareVersion)) {
                            AppState.portAStates.set(0, false);
                        }
                    } else {
                        AppState.portAStates.set(0, false);
                    }
                    AppState.portAActive = false;
                    // The map entry is set to false before syncComponentValues walks
                    // additionalConnections, so it sees A1 as disabled and clears A1's ports and
                    // conditions in the logic flow.
                    AppState.additionalConnections.put("BUTTON A1", false);
                    ButtonsFragment.syncComponentValues(this.fragment);
                }
                this.fragment.refreshButtonStates();
                break;
            default:
                if (AppState.buttonA2Enabled = !AppState.buttonA2Enabled) {
                    BaseActivity.portStates[this.index][0] = 1;
                    AppState.additionalConnections.put("BUTTON A2", true);
                } else {
                    BaseActivity.portStates[this.index][0] = 0;
                    // Same disable order as A1: portAActive and the A2 entry are cleared before
                    // syncComponentValues runs, but portAStates is left as it is.
                    AppState.portAActive = false;
                    AppState.additionalConnections.put("BUTTON A2", false);
                    ButtonsFragment.syncComponentValues(this.fragment);
                }
                this.fragment.refreshButtonStates();
                break;
        }
    }
}
