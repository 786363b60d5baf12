/*
 * Click handler for LogicFlowFragment rows, with the branch picked by kind. Kinds 0 to 2 open a
 * numeric KeypadPopup for the row's SeekBar, passed in as tag, but only when the node reports the
 * component at index as enabled. Motor-like names on TERN or ACE boards get the TRUE flag. Kinds 3
 * and 4 build a keypad, titled for rows labelled Time, and show it only when the fragment's
 * hasValue is set. Any other kind treats the two views as remove and add buttons and the tag as a
 * Connection, then appends the next RGB panel row.
 */
package com.quavovex.bisoftsuite.fragments;
import core.AppContext;
import app.model.BoardType;

import app.state.AppState;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

import app.popup.KeypadPopup;
import app.bluetooth.receiver.UiHelper;

public final class PortClickListener4 implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0 to 4 are keypad variants, and any other value handles the RGB
     * add button.
     */
    public final int kind;
    public final LogicFlowFragment fragment;
    public final OutputNode       node;
    /**
     * Component slot checked with getcomp_enable_status_bool; in the default kind it is the
     * current RGB row, so the new row is index + 1.
     */
    public final int              index;
    /**
     * Keypad kinds compare this view's text against component names; the default kind casts it to
     * the remove Button.
     */
    public final TextView         firstView;
    /**
     * Keypad kinds use it as the popup anchor and value view; the default kind casts it to the add
     * Button.
     */
    public final TextView         secondView;
    /**
     * A SeekBar for kinds 0 to 4, whose getMax bounds the keypad; a Connection for the default
     * kind, so a wrong type throws ClassCastException.
     */
    public final Object           tag;

    public PortClickListener4(LogicFlowFragment fragment, OutputNode node, int index,
            TextView firstView, TextView secondView, Object tag, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.node = node;
        this.index = index;
        this.firstView = firstView;
        this.secondView = secondView;
        this.tag = tag;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // When the component at this index is disabled, the click does nothing.
                if (this.node.getcomp_enable_status_bool(this.index)) {
                    // Only these four names can get the TRUE flag, and only on TERN or ACE boards;
                    // every other component gets FALSE.
                    if (UiHelper.textEquals(this.firstView, "DC MOTOR") ||
                            UiHelper.textEquals(this.firstView, "MINI GEARED MOTOR") ||
                            UiHelper.textEquals(this.firstView, "GEARED MOTOR") ||
                            UiHelper.textEquals(this.firstView, "ELECTROMAGNET")) {
                        if (AppContext.getDevice().boardType == BoardType.QUAVOVEX_TERN ||
                                AppContext.getDevice().boardType == BoardType.QUAVOVEX_ACE)
                            new KeypadPopup(this.fragment.q(),
                                    this.secondView, ((SeekBar) this.tag).getMax(), (SeekBar) this.tag, Boolean.TRUE).showAtLocation(
                                    this.secondView, 0, v.getLeft() - 300, v.getBottom() + 20);
                        else
                            new KeypadPopup(this.fragment.q(),
                                    this.secondView, ((SeekBar) this.tag).getMax(), (SeekBar) this.tag, Boolean.FALSE).showAtLocation(
                                    this.secondView, 0, v.getLeft() - 300, v.getBottom() + 20);
                    } else {
                        // Gravity 0 places the popup by offsets: x is v's left minus 300 and y is
                        // 20 below its bottom, so left 400 and bottom 100 give (100, 120).
                        new KeypadPopup(this.fragment.q(),
                                this.secondView, ((SeekBar) this.tag).getMax(), (SeekBar) this.tag, Boolean.FALSE).showAtLocation(
                                this.secondView, 0, v.getLeft() - 300, v.getBottom() + 20);
                    }
                }
                return;
            case 1:
                // Same enable check, name test and popup placement as kind 0.
                if (this.node.getcomp_enable_status_bool(this.index)) {
                    if (UiHelper.textEquals(this.firstView, "DC MOTOR") ||
                            UiHelper.textEquals(this.firstView, "MINI GEARED MOTOR") ||
                            UiHelper.textEquals(this.firstView, "GEARED MOTOR") ||
                            UiHelper.textEquals(this.firstView, "ELECTROMAGNET")) {
                        if (AppContext.getDevice().boardType == BoardType.QUAVOVEX_TERN ||
                                AppContext.getDevice().boardType == BoardType.QUAVOVEX_ACE)
                            new KeypadPopup(this.fragment.q(),
                                    this.secondView, ((SeekBar) this.tag).getMax(), (SeekBar) this.tag, Boolean.TRUE).showAtLocation(
                                    this.secondView, 0, v.getLeft() - 300, v.getBottom() + 20);
                        else
                            new KeypadPopup(this.fragment.q(),
                                    this.secondView, ((SeekBar) this.tag).getMax(), (SeekBar) this.tag, Boolean.FALSE).showAtLocation(
                                    this.secondView, 0, v.getLeft() - 300, v.getBottom() + 20);
                    } else {
                        new KeypadPopup(this.fragment.q(),
                                this.secondView, ((SeekBar) this.tag).getMax(), (SeekBar) this.tag, Boolean.FALSE).showAtLocation(
                                this.secondView, 0, v.getLeft() - 300, v.getBottom() + 20);
                    }
                }
                return;
            case 2:
                // Same enable check, name test and popup placement as kind 0.
                if (this.node.getcomp_enable_status_bool(this.index)) {
                    if (UiHelper.textEquals(this.firstView, "DC MOTOR") ||
                            UiHelper.textEquals(this.firstView, "MINI GEARED MOTOR") ||
                            UiHelper.textEquals(this.firstView, "GEARED MOTOR") ||
                            UiHelper.textEquals(this.firstView, "ELECTROMAGNET")) {
                        if (AppContext.getDevice().boardType == BoardType.QUAVOVEX_TERN ||
                                AppContext.getDevice().boardType == BoardType.QUAVOVEX_ACE)
                            new KeypadPopup(this.fragment.q(),
                                    this.secondView, ((SeekBar) this.tag).getMax(), (SeekBar) this.tag, Boolean.TRUE).showAtLocation(
                                    this.secondView, 0, v.getLeft() - 300, v.getBottom() + 20);
                        else
                            new KeypadPopup(this.fragment.q(),
                                    this.secondView, ((SeekBar) this.tag).getMax(), (SeekBar) this.tag, Boolean.FALSE).showAtLocation(
                                    this.secondView, 0, v.getLeft() - 300, v.getBottom() + 20);
                    } else {
                        new KeypadPopup(this.fragment.q(),
                                this.secondView, ((SeekBar) this.tag).getMax(), (SeekBar) this.tag, Boolean.FALSE).showAtLocation(
                                this.secondView, 0, v.getLeft() - 300, v.getBottom() + 20);
                    }
                }
                return;
            case 3:
                if (this.node.getcomp_enable_status_bool(this.index)) {
                    PopupWindow abstractKeypadPopup;
                    // A row labelled Time gets the arm shield motor time title; any other row gets
                    // empty strings.
                    if (UiHelper.textEquals(this.firstView, "Time")) {
                        abstractKeypadPopup = new KeypadPopup(this.fragment.q(),
                                this.secondView, ((SeekBar) this.tag).getMax(), (SeekBar) this.tag, "ARM SHIELD MOTOR TIME", "");
                    } else {
                        abstractKeypadPopup = new KeypadPopup(this.fragment.q(),
                                this.secondView, ((SeekBar) this.tag).getMax(), (SeekBar) this.tag, "", "");
                    }
                    // The popup is built even when hasValue is false, but it is shown only when
                    // hasValue is true.
                    if (this.fragment.hasValue) {
                        abstractKeypadPopup.showAtLocation(this.secondView, 0, v.getLeft() - 300,
                                v.getBottom() + 20);
                    }
                }
                return;
            case 4:
                if (this.node.getcomp_enable_status_bool(this.index)) {
                    PopupWindow abstractKeypadPopup;
                    // Same as kind 3 but with the zing motor time title for Time rows.
                    if (UiHelper.textEquals(this.firstView, "Time"))
                        abstractKeypadPopup = new KeypadPopup(this.fragment.q(),
                                this.secondView, ((SeekBar) this.tag).getMax(), (SeekBar) this.tag, "ZING MOTOR TIME", "");
                    else
                        abstractKeypadPopup = new KeypadPopup(this.fragment.q(),
                                this.secondView, ((SeekBar) this.tag).getMax(), (SeekBar) this.tag, "", "");
                    // As in kind 3, showing depends on the fragment's hasValue flag.
                    if (this.fragment.hasValue)
                        abstractKeypadPopup.showAtLocation(this.secondView, 0,
                                v.getLeft() - 300, v.getBottom() + 20);
                }
                return;
            default:
                // Hides both buttons and appends the next RGB panel row
                int rgbIntdex = this.index + 2;
                this.node.setTotal_rgb_panels(rgbIntdex);
                int j = this.index + 1;
                Connection port = (Connection) this.tag;
                Button addButton = (Button) this.secondView;
                Button removeButton = (Button) this.firstView;
                // Only row 9 is built with true as the last createRgbRow argument, so index 8
                // gives j 9 and takes this path; both branches hide the buttons the same way.
                if (j != 9) {
                    removeButton.setVisibility(View.GONE);
                    addButton.setVisibility(View.GONE);
                    this.fragment.contentLayout.addView(LogicFlowFragment.createRgbRow(
                            this.fragment, port, j, false));
                } else {
                    removeButton.setVisibility(View.GONE);
                    addButton.setVisibility(View.GONE);
                    this.fragment.contentLayout.addView(LogicFlowFragment.createRgbRow(
                            this.fragment, port, j, true));
                }
                return;
        }
    }
}
