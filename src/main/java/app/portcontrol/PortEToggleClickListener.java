/*
 * Handles taps on the port E buttons of AdditionalComponentsFragment. The E1 or E2 flag in
 * AppState is flipped, column 0 of BaseActivity.portStates row 8 or 9 is set to match, and a
 * "BUTTON E1" or "BUTTON E2" entry is stored in AppState.additionalConnections. Switching off also
 * runs AdditionalComponentsFragment.applyAdditionalConnections, and each tap ends with
 * refreshButtons. Unlike the port D listener, there is no board or version check and
 * additionalInputStates is left alone.
 */
package app.portcontrol;

import android.view.View;

import com.quavovex.bisoftsuite.activity.BaseActivity;

import app.state.AppState;

/** Toggles port E1 (mode 0) or port E2 (mode 1). */
public final class PortEToggleClickListener implements View.OnClickListener {
    public final int mode;
    public final AdditionalComponentsFragment fragment;
    public final int port;

        /**
         * Mode 1 gives row 9 and any other mode gives row 8, while onClick picks the E1 branch
         * only for mode 0.
         */
        public PortEToggleClickListener(AdditionalComponentsFragment fragment, int mode) {
            this.mode = mode;
            switch (mode) {
                case 1:
                    this.fragment = fragment;
                    this.port = 9;
                    return;
                default:
                    this.fragment = fragment;
                    this.port = 8;
                    return;
            }
        }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                {
                    // The flag is flipped first, so the row and map entry written below follow its
                    // new value: true writes 1 and TRUE, false writes 0 and FALSE.
                    AppState.portE1Enabled = !AppState.portE1Enabled;
                    AdditionalComponentsFragment fragment = this.fragment;
                    int port = this.port;
                    if (AppState.portE1Enabled) {
                        int[][] portStates = BaseActivity.portStates;
                        portStates[port][0] = 1;
                        AppState.additionalConnections.put("BUTTON E1", Boolean.TRUE);
                    } else {
                        int[][] portStates = BaseActivity.portStates;
                        portStates[port][0] = 0;
                        AppState.additionalConnections.put("BUTTON E1", Boolean.FALSE);
                        // Called only after the FALSE entry is stored, so the switched-off pin is
                        // already in the map when it runs.
                        AdditionalComponentsFragment.applyAdditionalConnections(fragment);
                    }
                    fragment.refreshButtons();
                    return;
                }
            default:
                {
                    AppState.portE2Enabled = !AppState.portE2Enabled;
                    AdditionalComponentsFragment fragment = this.fragment;
                    int port = this.port;
                    if (AppState.portE2Enabled) {
                        int[][] portStates = BaseActivity.portStates;
                        portStates[port][0] = 1;
                        AppState.additionalConnections.put("BUTTON E2", Boolean.TRUE);
                    } else {
                        int[][] portStates = BaseActivity.portStates;
                        portStates[port][0] = 0;
                        AppState.additionalConnections.put("BUTTON E2", Boolean.FALSE);
                        AdditionalComponentsFragment.applyAdditionalConnections(fragment);
                    }
                    fragment.refreshButtons();
                    return;
                }
        }
    }
}
