/*
 * Keeps a pair of end-node toggles exclusive and records the chosen end type on the host's data
 * source: kind 0 stores REPEAT on a check, and any other kind stores STOP.
 */
package com.quavovex.bisoftsuite.fragments;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.quavovex.bisoftsuite.data.EndNode;
import com.quavovex.bisoftsuite.data.EndType;

public final class LoopToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Chooses the end type written on a check; 0 means REPEAT and every other value means STOP.
     */
    public final int kind;
    public final PortSettingsFragment host;
    public final ToggleButton repeatToggle;
    public final ToggleButton stopToggle;

    public LoopToggleListener(PortSettingsFragment fragment, ToggleButton repeatToggle, ToggleButton stopToggle, int kind) {
        this.kind = kind;
        host = fragment;
        this.repeatToggle = repeatToggle;
        this.stopToggle = stopToggle;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (kind) {
            case 0:
                // Only a check acts; unchecking changes nothing. On a check, repeatToggle is
                // disabled, stopToggle is enabled and cleared, and host.dataSource, which must be
                // an EndNode, gets REPEAT.
                if (isChecked) {
                    repeatToggle.setEnabled(false);
                    stopToggle.setEnabled(true);
                    stopToggle.setChecked(false);
                    ((EndNode) host.dataSource).setSubtype(EndType.REPEAT);
                }

                return;

            default:
                // The toggles are handled exactly as for kind 0, but the end type recorded is
                // STOP.
                if (isChecked) {
                    repeatToggle.setEnabled(false);
                    stopToggle.setEnabled(true);
                    stopToggle.setChecked(false);
                    ((EndNode) host.dataSource).setSubtype(EndType.STOP);
                }
        }
    }
}
