/*
 * Each click flips a static flag in AppState and mirrors it into portStates, additionalConnections
 * and the button background, then refreshes the fragment. Because the state lives in statics,
 * every listener for the same port shares it.
 */
package app.portcontrol;

import android.view.View;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.BaseActivity;

import app.state.AppState;

/** Toggles port E1 (mode 0) or port E2 (mode 1) on the port D screen. */
public final class PortEButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final PortDFragment fragment;
    public final int port;

    /**
     * Mode 1 binds to E2 and `portStates` row 9. Any other mode binds to E1 and row 8.
     */
    public PortEButtonClickListener(PortDFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.port = mode == 1 ? 9 : 8;
    }

    @Override
    public final void onClick(View view) {
        boolean enabled;
        String key;
        if (this.mode == 1) {
            AppState.portE2Enabled = !AppState.portE2Enabled;
            enabled = AppState.portE2Enabled;
            key = "BUTTON E2";
        } else {
            AppState.portE1Enabled = !AppState.portE1Enabled;
            enabled = AppState.portE1Enabled;
            key = "BUTTON E1";
        }
        // Column 0 of the port's row holds 1 for on and 0 for off.
        BaseActivity.portStates[this.port][0] = enabled ? 1 : 0;
        AppState.additionalConnections.put(key, enabled);
        view.setBackgroundResource(enabled ? R.drawable.toggle_on_bg : R.drawable.value_indication_off);
        // Only switching a port off reapplies the additional connections, and this happens before
        // updateButtons redraws the fragment.
        if (!enabled) {
            PortDFragment.applyAdditionalConnections(this.fragment);
        }
        this.fragment.updateButtons();
    }
}
