/*
 * Reacts to a channel check box being toggled. Checking swaps in the on background, sets a layer
 * icon under requestCode and records channelName as TRUE in the shared
 * AiState.additionalConnections map. Unchecking sends a command, swaps in the off background and
 * off icon, and records FALSE. Entries are keyed by channelName, so two listeners built with the
 * same name overwrite each other's entry.
 */
package com.quavovex.bisoftsuite.fragments;

import android.widget.CompoundButton;

import app.toast.ToastHelper;
import state.AiState;

public final class ChannelCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final com.quavovex.bisoftsuite.fragments.AccessoriesFragment fragment;
    public final boolean enabled;
    public final android.widget.CompoundButton checkBox;
    public final int onBackgroundRes;
    public final int requestCode;
    public final java.lang.String channelName;
    public final int offOffset;
    public final int offBackgroundRes;
    public final int offRequestCode;

    public ChannelCheckListener(com.quavovex.bisoftsuite.fragments.AccessoriesFragment fragment, boolean enabled, android.widget.CompoundButton checkBox, int onBackgroundRes, int requestCode, java.lang.String channelName, int offOffset, int offBackgroundRes, int offRequestCode) {
        super();
        this.fragment = fragment;
        this.enabled = enabled;
        this.checkBox = checkBox;
        this.onBackgroundRes = onBackgroundRes;
        this.requestCode = requestCode;
        this.channelName = channelName;
        this.offOffset = offOffset;
        this.offBackgroundRes = offBackgroundRes;
        this.offRequestCode = offRequestCode;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AccessoriesFragment fragment = this.fragment;
        CompoundButton checkBox = this.checkBox;
        // While enabled is true, each toggle is undone here and nothing else runs, so the map and
        // icons keep their earlier state. The nested callback that setChecked(false) may fire
        // returns on this same path.
        if (this.enabled) {
            checkBox.setChecked(false);
            return;
        }
        String channelName = this.channelName;
        if (isChecked) {
            checkBox.setBackgroundResource(this.onBackgroundRes);
            fragment.setLayerIcon(this.requestCode, 2131231912);
            AiState.additionalConnections.put(channelName, Boolean.TRUE);
            // Checking from code with setChecked(true) updates state without a toast; the disable
            // toast below has no such press check.
            if (compoundButton.isPressed()) {
                ToastHelper.prepare();
                ToastHelper.show(fragment.q(), "PC - " + channelName + " Enabled");
            }
        }
        else {
            // The command number is offOffset plus 18; for example, offOffset 3 sends 21.
            AccessoriesFragment.sendCommand(this.offOffset + 18);
            checkBox.setBackgroundResource(this.offBackgroundRes);
            fragment.setLayerIcon(this.offRequestCode, 2131231916);
            AiState.additionalConnections.put(channelName, Boolean.FALSE);
            ToastHelper.prepare();
            ToastHelper.show(fragment.q(), "PC - " + channelName + " Disabled");
        }
    }
}
