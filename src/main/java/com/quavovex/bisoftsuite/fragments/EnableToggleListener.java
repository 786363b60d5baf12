/*
 * Toggles one output port of an OutputBlock between claimed and released when its enable control
 * is clicked, and restyles that port's row of controls to match. The decision comes from the block
 * itself: getPortValue returning -1 means the port is free, so the click claims it, while any
 * other value means it is set, so the click clears it. The host PortSettingsFragment's active flag
 * is shared state that is overwritten on every click, and other listeners that read it see the
 * state this click left behind. Both switch arms run the same steps; kind only selects the arm.
 */
package com.quavovex.bisoftsuite.fragments;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavovex.bisoftsuite.data.OutputBlock;
import touch.ModeTouchListener;

public final class EnableToggleListener implements View.OnClickListener {
    /**
     * Switch selector fixed at construction; 0 and every other value currently take identical
     * paths.
     */
    public final int kind;
    public final Button secondaryButton;
    /**
     * Port index passed to every OutputBlock call for this row, for lookup, status, set and remove
     * alike.
     */
    public final int port;
    public final PortSettingsFragment fragment;
    public final TextView valueText;
    public final TextView titleText;
    public final Spinner spinner;
    public final SeekBar seekBar;
    /**
     * Its click handler is fired through performClick when the port is released, before the
     * controls are disabled.
     */
    public final Button primaryButton;
    public final LinearLayout toggleLayout;
    public final LinearLayout panelLayout;
    public final OutputBlock target;

    /**
     * Argument order differs from field order: the first int is the port and the trailing int is
     * the kind, and the two buttons map to primary then secondary.
     */
    public EnableToggleListener(PortSettingsFragment portSettingsFragment, OutputBlock outputBlock, int i, Button button, Button button2, Spinner spinner, SeekBar seekBar, TextView textView, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView2, int i2) {
        this.kind = i2;
        this.fragment = portSettingsFragment;
        this.target = outputBlock;
        this.port = i;
        this.primaryButton = button;
        this.secondaryButton = button2;
        this.spinner = spinner;
        this.seekBar = seekBar;
        this.valueText = textView;
        this.toggleLayout = linearLayout;
        this.panelLayout = linearLayout2;
        this.titleText = textView2;
    }

    @Override
    public final void onClick(View v) {
        // Either arm reads the port value once up front, and all later decisions in that click
        // rely on that single reading.
        switch (this.kind) {
            case 0:
                PortSettingsFragment portSettingsFragment = this.fragment;
                // getClass() here only dereferences fragment, so a null fragment fails with
                // NullPointerException before any view is touched.
                portSettingsFragment.getClass();
                OutputBlock outputBlock = this.target;
                int i = this.port;
                int portValue = outputBlock.getPortValue(i);
                // A port that is already set gets released and its controls disabled; otherwise it is claimed
                portSettingsFragment.active = portValue != -1;
                Button button = this.primaryButton;
                Button button2 = this.secondaryButton;
                Spinner spinner = this.spinner;
                SeekBar seekBar = this.seekBar;
                TextView textView = this.valueText;
                LinearLayout linearLayout = this.toggleLayout;
                LinearLayout linearLayout2 = this.panelLayout;
                TextView textView2 = this.titleText;
                // Example: getPortValue(i) returns -1, so active is false and the enable steps
                // below run, ending with setPortValue(0, i) and active true. If the block later
                // reports any value other than -1, the next click takes this branch instead.
                if (portSettingsFragment.active) {
                    // The primary button's click handler runs before the controls are disabled and
                    // the slider is zeroed.
                    button.performClick();
                    button2.setEnabled(false);
                    button.setEnabled(false);
                    spinner.setEnabled(false);
                    seekBar.setHovered(false);
                    // The slider and its numeric label are both reset to 0, so the row shows no
                    // leftover value while disabled.
                    seekBar.setProgress(0);
                    textView.setText(String.valueOf(0));
                    linearLayout.setBackground(portSettingsFragment.q().getDrawable(2131231896));
                    outputBlock.setComp_enable_status_bool(i, false);
                    linearLayout2.setForeground(new ColorDrawable(portSettingsFragment.t().getColor(2131099729)));
                    linearLayout2.setBackground(new ColorDrawable(portSettingsFragment.t().getColor(2131099728)));
                    textView2.setTextColor(portSettingsFragment.q().getColor(2131099707));
                    // Touch handling on the slider is replaced with mode 2 while disabled; the
                    // enable path installs mode 3.
                    seekBar.setOnTouchListener(new ModeTouchListener(2));
                    // The flag was true for the checks above and is cleared here, so the fragment
                    // ends the click marked inactive.
                    portSettingsFragment.active = false;
                    // This branch is only reached with portValue != -1, so removePort always runs
                    // here.
                    if (portValue != -1) {
                        outputBlock.removePort(i);
                        return;
                    }
                    return;
                }
                button2.setEnabled(true);
                button.setEnabled(true);
                spinner.setEnabled(true);
                linearLayout.setBackground(portSettingsFragment.q().getDrawable(2131231895));
                outputBlock.setComp_enable_status_bool(i, true);
                linearLayout2.setBackgroundColor(portSettingsFragment.t().getColor(2131099733));
                linearLayout2.setForeground(new ColorDrawable(portSettingsFragment.t().getColor(2131099735)));
                textView2.setTextColor(portSettingsFragment.q().getColor(2131099728));
                seekBar.setOnTouchListener(new ModeTouchListener(3));
                // Argument order is value then port, the reverse of getPortValue(port); the port
                // is claimed with value 0.
                outputBlock.setPortValue(0, i);
                portSettingsFragment.active = true;
                return;
            // Same steps as case 0 with renamed locals.
            default:
                PortSettingsFragment portSettingsFragment2 = this.fragment;
                portSettingsFragment2.getClass();
                OutputBlock outputBlock2 = this.target;
                int i2 = this.port;
                int portValue2 = outputBlock2.getPortValue(i2);
                portSettingsFragment2.active = portValue2 != -1;
                Button button3 = this.primaryButton;
                Button button4 = this.secondaryButton;
                Spinner spinner2 = this.spinner;
                SeekBar seekBar2 = this.seekBar;
                TextView textView3 = this.valueText;
                LinearLayout linearLayout3 = this.toggleLayout;
                LinearLayout linearLayout4 = this.panelLayout;
                TextView textView4 = this.titleText;
                if (portSettingsFragment2.active) {
                    button3.performClick();
                    button4.setEnabled(false);
                    button3.setEnabled(false);
                    spinner2.setEnabled(false);
                    seekBar2.setHovered(false);
                    seekBar2.setProgress(0);
                    textView3.setText(String.valueOf(0));
                    linearLayout3.setBackground(portSettingsFragment2.q().getDrawable(2131231896));
                    outputBlock2.setComp_enable_status_bool(i2, false);
                    linearLayout4.setForeground(new ColorDrawable(portSettingsFragment2.t().getColor(2131099729)));
                    linearLayout4.setBackground(new ColorDrawable(portSettingsFragment2.t().getColor(2131099728)));
                    textView4.setTextColor(portSettingsFragment2.q().getColor(2131099707));
                    seekBar2.setOnTouchListener(new ModeTouchListener(2));
                    portSettingsFragment2.active = false;
                    if (portValue2 != -1) {
                        outputBlock2.removePort(i2);
                        return;
                    }
                    return;
                }
                button4.setEnabled(true);
                button3.setEnabled(true);
                spinner2.setEnabled(true);
                linearLayout3.setBackground(portSettingsFragment2.q().getDrawable(2131231895));
                outputBlock2.setComp_enable_status_bool(i2, true);
                linearLayout4.setBackgroundColor(portSettingsFragment2.t().getColor(2131099733));
                linearLayout4.setForeground(new ColorDrawable(portSettingsFragment2.t().getColor(2131099735)));
                textView4.setTextColor(portSettingsFragment2.q().getColor(2131099728));
                seekBar2.setOnTouchListener(new ModeTouchListener(3));
                outputBlock2.setPortValue(0, i2);
                portSettingsFragment2.active = true;
                return;
        }
    }
}
