/*
 * Opens a numeric KeypadPopup bound to a TextView and a SeekBar of a LogicFlowFragment. The upper
 * limit depends on kind: 999 for kind 0, the slider's own maximum for kinds 1 and 2, and 255 for
 * any other kind. The popup is placed 300 pixels left of and 20 pixels below the tapped view,
 * except in the default case, which measures from the anchor TextView instead.
 */
package com.quavovex.bisoftsuite.fragments;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import app.popup.KeypadPopup;

public final class PopupClickListener2 implements View.OnClickListener {
    public final int kind;
    public final LogicFlowFragment owner;
    public final TextView anchorView;
    public final SeekBar seekBar;

    public PopupClickListener2(LogicFlowFragment owner, TextView anchorView, SeekBar seekBar, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.anchorView = anchorView;
        this.seekBar = seekBar;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                PopupWindow popupWindow = new KeypadPopup(this.owner.q(), this.anchorView, 999, this.seekBar, "", "");
                // With gravity 0 the x and y values are offsets from the window's top-left corner,
                // so a view whose left edge is 400 and bottom edge is 100 opens the popup at 100,
                // 120.
                popupWindow.showAtLocation(this.anchorView, 0, view.getLeft() - 300, view.getBottom() + 20);
                break;
            }
            case 1: {
                PopupWindow popupWindow = new KeypadPopup(this.owner.q(), this.anchorView, this.seekBar.getMax(), this.seekBar, "", "");
                popupWindow.showAtLocation(this.anchorView, 0, view.getLeft() - 300, view.getBottom() + 20);
                break;
            }
            case 2: {
                PopupWindow popupWindow = new KeypadPopup(this.owner.q(), this.anchorView, this.seekBar.getMax(), this.seekBar, "", "");
                popupWindow.showAtLocation(this.anchorView, 0, view.getLeft() - 300, view.getBottom() + 20);
                break;
            }
            default: {
                PopupWindow popupWindow = new KeypadPopup(this.owner.q(), this.anchorView, 255, this.seekBar, "", "");
                popupWindow.showAtLocation(this.anchorView, 0, this.anchorView.getLeft() - 300, this.anchorView.getBottom() + 20);
            }
        }
    }
}
