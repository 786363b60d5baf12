/*
 * Opens a KeypadPopup next to a clicked output-node control, wired to a value TextView and a
 * SeekBar together with the seek bar's current maximum. The click has an effect only when the
 * OutputNode reports the component at componentIndex as enabled and the LogicFlowFragment's
 * hasValue flag is true. Every type code, 0 to 3 and any other, runs identical steps, so type does
 * not change behaviour.
 */
package com.quavovex.bisoftsuite.fragments;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

import app.popup.KeypadPopup;

public final class LogicFlowPopupClickListener implements View.OnClickListener {
    public final int type;
    public final OutputNode componentView;
    public final int componentIndex;
    public final LogicFlowFragment fragment;
    public final SeekBar seekBar;
    public final TextView valueView;

    /**
     * Argument order differs from the field order: the component index comes before the TextView
     * and SeekBar, and the type code comes last.
     */
    public LogicFlowPopupClickListener(LogicFlowFragment logicFlowFragment, OutputNode outputNode, int i, TextView textView, SeekBar seekBar, int i2) {
        this.type = i2;
        this.fragment = logicFlowFragment;
        this.componentView = outputNode;
        this.componentIndex = i;
        this.valueView = textView;
        this.seekBar = seekBar;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The enable flag is read for this listener's componentIndex at click time, so the
                // same listener ignores clicks while its component is disabled and responds once
                // it is enabled.
                if (this.componentView.getcomp_enable_status_bool(this.componentIndex)) {
                    LogicFlowFragment logicFlowFragment = this.fragment;
                    // The popup is built before hasValue is tested, so it is created even on
                    // clicks where it is never shown.
                    KeypadPopup keypadPopup = new KeypadPopup(logicFlowFragment.q(), this.valueView, this.seekBar.getMax(), this.seekBar, "", "");
                    if (logicFlowFragment.hasValue) {
                        // The popup is placed 300 px left of the clicked view's left edge and 20
                        // px below its bottom. For example, a view with left 500 and bottom 200
                        // puts it at (200, 220). getLeft and getBottom are measured in the view's
                        // parent, which may differ from the window coordinates showAtLocation
                        // takes.
                        keypadPopup.showAtLocation(this.valueView, 0, view.getLeft() - 300, view.getBottom() + 20);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                if (this.componentView.getcomp_enable_status_bool(this.componentIndex)) {
                    LogicFlowFragment logicFlowFragment2 = this.fragment;
                    KeypadPopup keypadPopup2 = new KeypadPopup(logicFlowFragment2.q(), this.valueView, this.seekBar.getMax(), this.seekBar, "", "");
                    if (logicFlowFragment2.hasValue) {
                        keypadPopup2.showAtLocation(this.valueView, 0, view.getLeft() - 300, view.getBottom() + 20);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                if (this.componentView.getcomp_enable_status_bool(this.componentIndex)) {
                    LogicFlowFragment logicFlowFragment3 = this.fragment;
                    KeypadPopup keypadPopup3 = new KeypadPopup(logicFlowFragment3.q(), this.valueView, this.seekBar.getMax(), this.seekBar, "", "");
                    if (logicFlowFragment3.hasValue) {
                        keypadPopup3.showAtLocation(this.valueView, 0, view.getLeft() - 300, view.getBottom() + 20);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                if (this.componentView.getcomp_enable_status_bool(this.componentIndex)) {
                    LogicFlowFragment logicFlowFragment4 = this.fragment;
                    KeypadPopup keypadPopup4 = new KeypadPopup(logicFlowFragment4.q(), this.valueView, this.seekBar.getMax(), this.seekBar, "", "");
                    if (logicFlowFragment4.hasValue) {
                        keypadPopup4.showAtLocation(this.valueView, 0, view.getLeft() - 300, view.getBottom() + 20);
                        return;
                    }
                    return;
                }
                return;
            default:
                if (this.componentView.getcomp_enable_status_bool(this.componentIndex)) {
                    LogicFlowFragment logicFlowFragment5 = this.fragment;
                    KeypadPopup keypadPopup5 = new KeypadPopup(logicFlowFragment5.q(), this.valueView, this.seekBar.getMax(), this.seekBar, "", "");
                    if (logicFlowFragment5.hasValue) {
                        keypadPopup5.showAtLocation(this.valueView, 0, view.getLeft() - 300, view.getBottom() + 20);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
