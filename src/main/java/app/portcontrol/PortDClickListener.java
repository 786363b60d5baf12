/*
 * Handles taps on the two port D buttons of PortDFragment. A tap flips an AppState flag, writes
 * column 0 of the matching BaseActivity.portStates row (6 for D1, 7 for D2) and stores a "BUTTON
 * D1" or "BUTTON D2" entry in AppState.additionalConnections. On a humanoid board with a large
 * version code the tap is refused and the row is forced to 0 instead. Switching a pin off also
 * runs PortDFragment.applyAdditionalConnections, and each handled tap ends with
 * fragment.updateButtons(), which re-reads the rows and binds fresh listeners of this class.
 */
package app.portcontrol;
import core.AppContext;

import android.view.View;

import com.quavovex.bisoftsuite.activity.BaseActivity;

import app.model.BoardType;
import app.state.AppState;
import app.toast.ToastHelper;

/** Toggles port D1 (mode 0) or port D2 (mode 1). */
public final class PortDClickListener implements View.OnClickListener {
    public final int mode;
    public final PortDFragment fragment;
    public final int port;

        /**
         * Derives port from mode: mode 1 gives row 7 and any other mode gives row 6, so
         * PortDFragment's modes 0 and 1 map to rows 6 and 7.
         */
        public PortDClickListener(PortDFragment fragment, int mode) {
            this.mode = mode;
            switch (mode) {
                case 1:
                    this.fragment = fragment;
                    this.port = 7;
                    return;
                default:
                    this.fragment = fragment;
                    this.port = 6;
                    return;
            }
        }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                {
                    BoardType boardType = (BoardType) AppContext.getInstance().boardType;
                    BoardType humanoid = BoardType.QUAVOVEX_HUMANOID;
                    int port = this.port;
                    PortDFragment fragment = this.fragment;
                    // && evaluates `Integer.parseInt` only on the humanoid board. There it reads
                    // the robot's version code as the scan read it (11.04 gives "1104"). A code
                    // above 1000, such as "1001", blocks the toggle and only forces row 6 off.
                    if (boardType == humanoid && 1000 < Integer.parseInt(AppState.textUrl)) {
                        // A refused tap leaves portD1Enabled as it was; updateButtons then sees
                        // row 6 at 0, sets the flag false and shows the button unselected.
                        ToastHelper.show(fragment.q(), "PORT D IS DISABLED");
                        BaseActivity.portStates[port][0] = 0;
                    } else {
                        AppState.portD1Enabled = !AppState.portD1Enabled;
                        if (AppState.portD1Enabled) {
                            int[][] portStates = BaseActivity.portStates;
                            portStates[port][0] = 1;
                            // set(0, …) needs a non-empty additionalInputStates; updateButtons,
                            // which binds this listener, pads it to one element first. Index 0 is
                            // raised only while some inputStates entry is FALSE.
                            if (AppState.inputStates.contains(Boolean.FALSE)) {
                                AppState.additionalInputStates.set(0, Boolean.TRUE);
                            }
                            AppState.additionalConnections.put("BUTTON D1", Boolean.TRUE);
                        } else {
                            int[][] portStates = BaseActivity.portStates;
                            portStates[port][0] = 0;
                            // Index 0 of additionalInputStates is shared by both D pins, so it is
                            // cleared only when row 7 is also 0; with D2 still on it stays true.
                            if (portStates[7][0] == 0
                                    && AppState.inputStates.contains(Boolean.FALSE)) {
                                AppState.additionalInputStates.set(0, Boolean.FALSE);
                            }
                            AppState.portDInputActive = false;
                            AppState.additionalConnections.put("BUTTON D1", Boolean.FALSE);
                            // Runs after the FALSE entry is stored, since
                            // applyAdditionalConnections acts on FALSE entries; it walks every
                            // entry, so a FALSE "BUTTON D2" is reset again as well.
                            PortDFragment.applyAdditionalConnections(fragment);
                        }
                    }
                    // Rebuilds flags, button looks and listeners from portStates, so the UI
                    // follows the row value written above.
                    fragment.updateButtons();
                    return;
                }
            default:
                {
                    BoardType boardType = (BoardType) AppContext.getInstance().boardType;
                    BoardType humanoid = BoardType.QUAVOVEX_HUMANOID;
                    int port = this.port;
                    PortDFragment fragment = this.fragment;
                    // Same gate as the D1 branch; a refusal here forces row 7 off.
                    if (boardType == humanoid && 1000 < Integer.parseInt(AppState.textUrl)) {
                        ToastHelper.show(fragment.q(), "PORT D IS DISABLED");
                        BaseActivity.portStates[port][0] = 0;
                    } else {
                        AppState.portD2Enabled = !AppState.portD2Enabled;
                        if (AppState.portD2Enabled) {
                            int[][] portStates = BaseActivity.portStates;
                            portStates[port][0] = 1;
                            if (AppState.inputStates.contains(Boolean.FALSE)) {
                                AppState.additionalInputStates.set(0, Boolean.TRUE);
                            }
                            AppState.additionalConnections.put("BUTTON D2", Boolean.TRUE);
                        } else {
                            int[][] portStates = BaseActivity.portStates;
                            portStates[port][0] = 0;
                            // Mirror of the D1 rule: the shared index 0 is cleared only when row 6
                            // is also 0.
                            if (portStates[6][0] == 0
                                    && AppState.inputStates.contains(Boolean.FALSE)) {
                                AppState.additionalInputStates.set(0, Boolean.FALSE);
                            }
                            AppState.portDInputActive = false;
                            AppState.additionalConnections.put("BUTTON D2", Boolean.FALSE);
                            PortDFragment.applyAdditionalConnections(fragment);
                        }
                    }
                    fragment.updateButtons();
                    return;
                }
        }
    }
}
