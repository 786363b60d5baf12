/*
 * Click handler for the port C buttons. Each click flips the button's on flag in AppState and
 * writes 1 or 0 into BaseActivity.portStates and the shared map. When a port switches off it calls
 * PortCFragment.applyAdditionalComponents, and it always redraws through updateButtonStates.
 */
package app.portcontrol;

import android.view.View;

import app.state.AppState;

import com.quavovex.bisoftsuite.activity.BaseActivity;

public final class PortToggleListener implements View.OnClickListener {
    public final int mode;
    public final int port;
    public final PortCFragment f;

    public PortToggleListener(PortCFragment fragment, int p) {
        mode = p;
        // The row is fixed at construction: mode 1 gives row 5 (C2), and any other mode gives row
        // 4 (C1).
        switch (mode) {
            case 1 -> {
                port = 5;
                f = fragment;
            }
            default -> {
                port = 4;
                f = fragment;
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 toggles C1; every other mode toggles C2.
        switch (mode) {
            case 0 -> {
                AppState.buttonC1On = !AppState.buttonC1On;
                if (AppState.buttonC1On) {
                    BaseActivity.portStates[port][0] = 1;
                    // portCStates[0] follows C1 only when firmwareVersion is empty or parses to
                    // 1000 or less, so "1200" leaves it unchanged. set(0, …) needs the element
                    // that updateButtonStates seeds.
                    if (!AppState.firmwareVersion.equals("")) {
                        if (1000 >= Integer.parseInt(AppState.firmwareVersion)) {
                            AppState.portCStates.set(0, true);
                        }
                    } else {
                        AppState.portCStates.set(0, true);
                    }
                    AppState.additionalConnections.put("BUTTON C1", true);
                } else {
                    BaseActivity.portStates[port][0] = 0;
                    if (!(AppState.firmwareVersion.equals(""))) {
                        if (1000 >= Integer.parseInt(AppState.firmwareVersion)) {
                            AppState.portCStates.set(0, false);
                        }
                    } else {
                        AppState.portCStates.set(0, false);
                    }

                    // The map entry is set false before applyAdditionalComponents runs, because
                    // that method strips only ports whose entry is false.
                    AppState.additionalPortSelected = false;
                    AppState.additionalConnections.put("BUTTON C1", false);

                    PortCFragment.applyAdditionalComponents(f);
                }
                // Redraws after the state change and attaches fresh listeners.
                f.updateButtonStates();
            }
            default -> {
                AppState.buttonC2On = !AppState.buttonC2On;
                if (AppState.buttonC2On) {
                    BaseActivity.portStates[port][0] = 1;
                    AppState.additionalConnections.put("BUTTON C2", true);
                } else {
                    BaseActivity.portStates[port][0] = 0;

                    AppState.additionalPortSelected = false;
                    AppState.additionalConnections.put("BUTTON C2", false);

                    PortCFragment.applyAdditionalComponents(f);
                }
                f.updateButtonStates();
            }
        }
    }
}
