/*
 * Opens a KeypadPopup when a view is clicked. It hands the popup the fragment's q() value, the
 * value text view, the seek bar and its maximum, and the spinner's selected item as text. Every
 * action id runs the same code, so the id does not change the behaviour.
 */
package com.quavovex.bisoftsuite.fragments;

import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import app.popup.KeypadPopup;

public final class PopupClickListener4 implements View.OnClickListener {
    /**
     * Every branch of onClick, default included, builds the same popup, so this value has no
     * effect.
     */
    public final int actionId;
    public final LogicFlowFragment fragment;
    public final TextView valueView;
    public final SeekBar seekBar;
    public final Spinner spinner;

    public PopupClickListener4(LogicFlowFragment logicFlowFragment, TextView textView, SeekBar seekBar, Spinner spinner, int i) {
        this.actionId = i;
        this.fragment = logicFlowFragment;
        this.valueView = textView;
        this.seekBar = seekBar;
        this.spinner = spinner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                // The spinner needs a selected item, since its toString() is called directly. With
                // gravity 0 the popup is placed 300 px left of the clicked view's left edge and 20
                // px below its bottom, e.g. left 500 and bottom 200 give (200, 220).
                new KeypadPopup(this.fragment.q(), this.valueView, this.seekBar.getMax(), this.seekBar, this.spinner.getSelectedItem().toString()).showAtLocation(this.valueView, 0, view.getLeft() - 300, view.getBottom() + 20);
                return;
            case 1:
                new KeypadPopup(this.fragment.q(), this.valueView, this.seekBar.getMax(), this.seekBar, this.spinner.getSelectedItem().toString()).showAtLocation(this.valueView, 0, view.getLeft() - 300, view.getBottom() + 20);
                return;
            case 2:
                new KeypadPopup(this.fragment.q(), this.valueView, this.seekBar.getMax(), this.seekBar, this.spinner.getSelectedItem().toString()).showAtLocation(this.valueView, 0, view.getLeft() - 300, view.getBottom() + 20);
                return;
            default:
                new KeypadPopup(this.fragment.q(), this.valueView, this.seekBar.getMax(), this.seekBar, this.spinner.getSelectedItem().toString()).showAtLocation(this.valueView, 0, view.getLeft() - 300, view.getBottom() + 20);
                return;
        }
    }
}
