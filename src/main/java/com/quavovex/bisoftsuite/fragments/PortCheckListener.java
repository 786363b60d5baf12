/*
 * Ties a checkbox to one port row: the check state enables or disables the row's two spinners and
 * its button. Clearing the box also resets the first spinner and drops the matching output port
 * from the block.
 */
package com.quavovex.bisoftsuite.fragments;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.PortDirection;

public final class PortCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PortSettingsFragment settingsFragment;
    public final CheckBox checkBox;
    public final Spinner spinner;
    public final OutputBlock outputBlock;
    public final Spinner secondSpinner;
    public final Button actionButton;

    public PortCheckListener(PortSettingsFragment portSettingsFragment, CheckBox checkBox, Spinner spinner2, OutputBlock outputBlock2, Spinner spinner3, Button button) {
        this.settingsFragment = portSettingsFragment;
        this.checkBox = checkBox;
        this.spinner = spinner2;
        this.outputBlock = outputBlock2;
        this.secondSpinner = spinner3;
        this.actionButton = button;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PortSettingsFragment portSettingsFragment = this.settingsFragment;
        // Unchecking resets the spinner and frees the output port bound to its tag.
        if (!this.checkBox.isChecked()) {
            // The selection is reset before the port is removed. The port index comes from the
            // spinner's tag, looked up as an OUTPUT port, so the tag must be set or toString()
            // throws NullPointerException.
            this.spinner.setSelection(0);
            this.outputBlock.removePort(portSettingsFragment.componentMapper.getPortIndex(this.spinner.getTag().toString(), PortDirection.OUTPUT));
        }
        // Enable state follows the new check value in both directions, so rechecking re-enables
        // the widgets but does not restore the earlier selection.
        this.spinner.setEnabled(isChecked);
        this.secondSpinner.setEnabled(isChecked);
        this.actionButton.setEnabled(isChecked);
    }
}
