/*
 * Switches a port settings panel into list-choice mode when the mode button is clicked. It
 * restyles modeButton and altButton, hides the slider, hint and panel, shows the spinner and sets
 * the status text. It then fills the spinner with the labels that
 * PortSettingsFragment.addVariableLabel produces from each item of the fragment's
 * collectStartElements. Each click rebuilds the list, so the spinner matches the start elements at
 * click time.
 */
package com.quavovex.bisoftsuite.fragments;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

public final class SpinnerModeClickListener implements View.OnClickListener {
    public final PortSettingsFragment fragment;
    public final Button modeButton;
    public final Button altButton;
    public final SeekBar seekBar;
    public final Spinner spinner;
    public final TextView hintText;
    public final TextView statusText;
    public final LinearLayout panel;

    public SpinnerModeClickListener(PortSettingsFragment portSettingsFragment, Button button, Button button2, SeekBar seekBar, Spinner spinner, TextView textView, TextView textView2, LinearLayout linearLayout) {
        this.fragment = portSettingsFragment;
        this.modeButton = button;
        this.altButton = button2;
        this.seekBar = seekBar;
        this.spinner = spinner;
        this.hintText = textView;
        this.statusText = textView2;
        this.panel = linearLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // modeButton takes drawable 2131231227 and altButton 2131232060; the value-mode listener
        // gives its first and second buttons the same pair.
        Drawable drawable = this.fragment.q().getDrawable(2131231227);
        Button button = this.modeButton;
        button.setBackground(drawable);
        Drawable drawable2 = this.fragment.q().getDrawable(2131232060);
        Button button2 = this.altButton;
        button2.setBackground(drawable2);
        this.seekBar.setVisibility(View.GONE);
        Spinner spinner = this.spinner;
        spinner.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the hint's space in the layout, unlike the GONE used for the slider.
        this.hintText.setVisibility(View.INVISIBLE);
        String str = this.fragment.u(2131951669);
        this.statusText.setText(str);
        button.setTextColor(this.fragment.q().getColor(2131099728));
        button2.setTextColor(this.fragment.q().getColor(2131099707));
        // A new list for each click; an empty start-element list leaves the spinner with no
        // entries.
        ArrayList arrayList = new ArrayList();
        ArrayList startElements = this.fragment.collectStartElements();
        Iterator it = startElements.iterator();
        while (it.hasNext()) {
            String str2 = (String) it.next();
            PortSettingsFragment.addVariableLabel(str2, arrayList);
        }
        this.panel.setVisibility(View.INVISIBLE);
        // The new adapter replaces any earlier items, with layout 2131558528 as the item view.
        spinner.setAdapter(new ArrayAdapter(this.fragment.q(), 2131558528, arrayList));
    }
}
