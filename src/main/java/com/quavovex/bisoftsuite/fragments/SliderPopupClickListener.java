/*
 * Builds a KeypadPopup from a PortSettingsFragment's anchor text view, seek bar and spinner, and
 * shows it next to the tapped view. The popup is given the seek bar's maximum, the seek bar itself
 * and the spinner's selected item as a string.
 */
package com.quavovex.bisoftsuite.fragments;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavovex.bisoftsuite.data.DecisionNode;

import app.popup.KeypadPopup;

/**
 * Opens a KeypadPopup for a slider. All four kind values run identical code, so kind does not
 * change the result.
 */
public final class SliderPopupClickListener implements View.OnClickListener {

    public final int kind;
    public final PortSettingsFragment fragment;
    public final TextView anchorView;
    public final SeekBar seekBar;
    public final Spinner spinner;

    public SliderPopupClickListener(PortSettingsFragment portSettingsFragment, TextView textView, SeekBar seekBar2, DecisionNode decisionNode, Spinner spinner2, int i) {
        this.kind = i;
        this.fragment = portSettingsFragment;
        this.anchorView = textView;
        this.seekBar = seekBar2;
        this.spinner = spinner2;
    }

    @Override
    public final void onClick(View view) {
        // Each branch reads the seek bar and spinner at click time, so the popup reflects their
        // current state, not their state when the listener was built.
        switch (this.kind) {
            case 0: {
                Context context = this.fragment.q();
                SeekBar seekBar2 = this.seekBar;
                // getSelectedItem returns null when the spinner has no selection, and toString
                // would then throw, so the spinner needs a selected item before a click.
                KeypadPopup progressPopup = new KeypadPopup(context, this.anchorView, seekBar2.getMax(), seekBar2, this.spinner.getSelectedItem().toString());
                TextView textView = this.anchorView;
                // With gravity 0, the popup goes at x = left - 300 and y = bottom + 20. getLeft
                // and getBottom are relative to the view's parent. Example: left 500 and bottom
                // 120 give (200, 140).
                progressPopup.showAtLocation(textView, 0, view.getLeft() - 300, view.getBottom() + 20);
                return;
            }
            case 1: {
                Context context = this.fragment.q();
                SeekBar seekBar3 = this.seekBar;
                KeypadPopup progressPopup2 = new KeypadPopup(context, this.anchorView, seekBar3.getMax(), seekBar3, this.spinner.getSelectedItem().toString());
                TextView textView2 = this.anchorView;
                progressPopup2.showAtLocation(textView2, 0, view.getLeft() - 300, view.getBottom() + 20);
                return;
            }
            case 2: {
                Context context = this.fragment.q();
                SeekBar seekBar4 = this.seekBar;
                KeypadPopup progressPopup3 = new KeypadPopup(context, this.anchorView, seekBar4.getMax(), seekBar4, this.spinner.getSelectedItem().toString());
                TextView textView3 = this.anchorView;
                progressPopup3.showAtLocation(textView3, 0, view.getLeft() - 300, view.getBottom() + 20);
                return;
            }
            default: {
                Context context = this.fragment.q();
                SeekBar seekBar5 = this.seekBar;
                KeypadPopup progressPopup4 = new KeypadPopup(context, this.anchorView, seekBar5.getMax(), seekBar5, this.spinner.getSelectedItem().toString());
                TextView textView4 = this.anchorView;
                progressPopup4.showAtLocation(textView4, 0, view.getLeft() - 300, view.getBottom() + 20);
                return;
            }
        }
    }
}
