/*
 * Switches a port settings panel into slider-value mode on click. It restyles the two buttons,
 * shows the slider, value text and panel, hides the spinner and labels the field "Value". It then
 * calls setPortValue on the given OutputBlock with 0 and the named output port's index, and moves
 * the slider to the value read back. Both switch branches run the same steps, so the mode given at
 * construction does not change the outcome.
 */
package com.quavovex.bisoftsuite.fragments;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavovex.bisoftsuite.data.OutputBlock;

public final class ValueModeClickListener implements View.OnClickListener {
    /**
     * Stored and switched on, though every branch behaves the same.
     */
    public final int mode;
    public final PortSettingsFragment fragment;
    public final Button firstButton;
    public final Button secondButton;
    public final SeekBar valueBar;
    public final Spinner itemSpinner;
    public final TextView labelText;
    public final TextView valueText;
    public final LinearLayout valuePanel;
    public final String portName;
    public final OutputBlock portValues;
    public final TextView nameText;

    public ValueModeClickListener(PortSettingsFragment portSettingsFragment, Button button, Button button2, SeekBar seekBar, Spinner spinner, TextView textView, TextView textView2, LinearLayout linearLayout, String str, OutputBlock inputDataStore, TextView textView3, int i) {
        this.mode = i;
        this.fragment = portSettingsFragment;
        this.firstButton = button;
        this.secondButton = button2;
        this.valueBar = seekBar;
        this.itemSpinner = spinner;
        this.labelText = textView;
        this.valueText = textView2;
        this.valuePanel = linearLayout;
        this.portName = str;
        this.portValues = inputDataStore;
        this.nameText = textView3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = this.mode;
        PortSettingsFragment portSettingsFragment = this.fragment;
        Button button = this.secondButton;
        Button button2 = this.firstButton;
        switch (i) {
            case 0:
                Drawable drawable = portSettingsFragment.q().getDrawable(2131231227);
                button2.setBackground(drawable);
                Drawable drawable2 = portSettingsFragment.q().getDrawable(2131232060);
                button.setBackground(drawable2);
                this.valueBar.setVisibility(View.VISIBLE);
                this.itemSpinner.setVisibility(View.GONE);
                this.labelText.setText("Value");
                this.valueText.setVisibility(View.VISIBLE);
                this.valuePanel.setVisibility(View.VISIBLE);
                // Colour 2131099707 goes to secondButton and 2131099728 to firstButton, the
                // pairing the spinner-mode listener gives its alt and mode buttons.
                button.setTextColor(portSettingsFragment.q().getColor(2131099707));
                button2.setTextColor(portSettingsFragment.q().getColor(2131099728));
                // The index comes from componentMapper for the OUTPUT direction, keyed by
                // portName.
                int portIndex = portSettingsFragment.componentMapper.getPortIndex(this.portName, com.quavovex.bisoftsuite.fragments.components.LogicFlow.PortDirection.OUTPUT);
                OutputBlock inputDataStore = this.portValues;
                // The reset comes before the read, so the slider shows the value stored after
                // setPortValue, not what the port held before the click.
                inputDataStore.setPortValue(0, portIndex);
                int portValue = inputDataStore.getPortValue(portIndex);
                this.nameText.setText(this.portName);
                // setProgress calls any attached OnSeekBarChangeListener with fromUser false when
                // the position changes, so listeners on valueBar react to this reset as well.
                this.valueBar.setProgress(portValue);
                return;
            // Same steps as case 0.
            default:
                Drawable drawable3 = portSettingsFragment.q().getDrawable(2131231227);
                button2.setBackground(drawable3);
                Drawable drawable4 = portSettingsFragment.q().getDrawable(2131232060);
                button.setBackground(drawable4);
                this.valueBar.setVisibility(View.VISIBLE);
                this.itemSpinner.setVisibility(View.GONE);
                this.labelText.setText("Value");
                this.valueText.setVisibility(View.VISIBLE);
                this.valuePanel.setVisibility(View.VISIBLE);
                button.setTextColor(portSettingsFragment.q().getColor(2131099707));
                button2.setTextColor(portSettingsFragment.q().getColor(2131099728));
                int portIndex2 = portSettingsFragment.componentMapper.getPortIndex(this.portName, com.quavovex.bisoftsuite.fragments.components.LogicFlow.PortDirection.OUTPUT);
                OutputBlock inputDataStore2 = this.portValues;
                inputDataStore2.setPortValue(0, portIndex2);
                int portValue2 = inputDataStore2.getPortValue(portIndex2);
                this.nameText.setText(this.portName);
                this.valueBar.setProgress(portValue2);
                return;
        }
    }
}
