/*
 * Click handler that toggles one of the two B-port buttons in shared AppState, writes 1 or 0 into
 * column 0 of a BaseActivity.portStates row and the matching additionalConnections entry, then
 * asks the owning PortBFragment to redraw. Mode 0 drives the B1 flag and every other mode drives
 * the B2 flag, while the constructor used fixes which portStates row (2 or 3) is written.
 * Switching a button off also clears both portB active flags and runs
 * PortBFragment.applyAdditionalComponents before the redraw call.
 */
package app.portcontrol;

import android.view.View;

import com.quavovex.bisoftsuite.activity.BaseActivity;

import app.state.AppState;

public final class ButtonBToggleListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 toggles B1, while 1, 2 and any other value toggle B2; only
     * 0 and 2 also write portBStates.
     */
    public final int mode;
    public final PortBFragment portFragment;
    /**
     * Row of BaseActivity.portStates this listener writes, always at column 0; it is set by which
     * constructor was used, not by mode.
     */
    public final int index;

    /**
     * The single-argument form builds a B1 listener (mode 0) that writes row 2.
     */
    public ButtonBToggleListener(final PortBFragment portFragment) {
        this.mode = 0;
        this.portFragment = portFragment;
        this.index = 2;
    }

    /**
     * Writes row 3 for every mode, including 0, so a mode-0 listener made here toggles B1 but
     * records it in row 3 rather than row 2.
     */
    public ButtonBToggleListener(final PortBFragment portFragment, final int mode) {
        this.mode = mode;
        this.portFragment = portFragment;
        this.index = 3;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            case 0:
                // The assignment inside the condition flips the shared flag first and branches on
                // its new value: false becomes true and takes the enable path, true becomes false
                // and takes the disable path.
                if (AppState.buttonB1Enabled = !AppState.buttonB1Enabled) {
                    BaseActivity.portStates[this.index][0] = 1;
                    if (!AppState.firmwareVersion.equals("")) {
                        // parseInt throws on a non-numeric version. portBStates changes only for
                        // versions up to 1000; an empty version always updates it.
                        if (1000 >= Integer.parseInt(AppState.firmwareVersion)) {
                            AppState.portBStates.set(0, true);
                        }
                    } else {
                        AppState.portBStates.set(0, true);
                    }

                    AppState.additionalConnections.put("BUTTON B1", true);
                } else {

                    // Mirrors the enable path with 0 and false, then also clears both portB active
                    // flags and the map entry before the fragment recomputes its additional
                    // components.
                    BaseActivity.portStates[this.index][0] = 0;
                    if (!AppState.firmwareVersion.equals("")) {
                        if (1000 >= Integer.parseInt(AppState.firmwareVersion)) {
                            AppState.portBStates.set(0, false);
                        }
                    } else {
                        AppState.portBStates.set(0, false);
                    }


                    AppState.portBFirstActive = false;
                    AppState.portBSecondActive = false;
                    AppState.additionalConnections.put("BUTTON B1", false);
                    PortBFragment.applyAdditionalComponents(this.portFragment);
                }
                // Runs after either branch so the fragment redraws from the flag that was just
                // toggled.
                this.portFragment.updateButtonStates();
                break;
            // Modes 1 and default run the same body: they toggle B2 and never touch portBStates.
            case 1:
                if (AppState.buttonB2Enabled = !AppState.buttonB2Enabled) {
                    BaseActivity.portStates[this.index][0] = 1;
                    AppState.additionalConnections.put("BUTTON B2", true);
                } else {
                    BaseActivity.portStates[this.index][0] = 0;
                    AppState.portBFirstActive = false;
                    AppState.portBSecondActive = false;
                    AppState.additionalConnections.put("BUTTON B2", false);
                    PortBFragment.applyAdditionalComponents(this.portFragment);
                }
                this.portFragment.updateButtonStates();
                break;
            case 2:
                if (AppState.buttonB2Enabled = !AppState.buttonB2Enabled) {
                    BaseActivity.portStates[this.index][0] = 1;
                    // Only mode 2 writes portBStates for B2. It writes index 0 with no version
                    // check.
                    AppState.portBStates.set(0, true);
                    AppState.additionalConnections.put("BUTTON B2", true);
                } else {
                    BaseActivity.portStates[this.index][0] = 0;
                    AppState.portBStates.set(0, false);
                    AppState.portBFirstActive = false;
                    AppState.portBSecondActive = false;
                    AppState.additionalConnections.put("BUTTON B2", false);
                    PortBFragment.applyAdditionalComponents(this.portFragment);
                }
                this.portFragment.updateButtonStates();
                break;
            default:
                if (AppState.buttonB2Enabled = !AppState.buttonB2Enabled) {
                    BaseActivity.portStates[this.index][0] = 1;
                    AppState.additionalConnections.put("BUTTON B2", true);
                } else {
                    BaseActivity.portStates[this.index][0] = 0;
                    AppState.portBFirstActive = false;
                    AppState.portBSecondActive = false;
                    AppState.additionalConnections.put("BUTTON B2", false);
                    PortBFragment.applyAdditionalComponents(this.portFragment);
                }
                this.portFragment.updateButtonStates();
                break;
        }
    }
}
