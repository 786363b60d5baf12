package com.quavovex.bisoftsuite.fragments;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.popup.KeypadPopup;

/**
 * Opens a {@link KeypadPopup} anchored at the value text so a value for the seek bar can be
 * entered.
 */
public final class PopupOpenListener implements View.OnClickListener {

    /**
     * 0 gives a maximum of 255 placed from the anchor. 1 gives 999, and any other mode uses the
     * slider's own maximum. Modes other than 0 are placed from the clicked view.
     */
    public final int mode;
    public final PortSettingsFragment owner;
    public final TextView anchor;
    public final SeekBar slider;

    public PopupOpenListener(PortSettingsFragment owner, TextView anchor, SeekBar slider, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.anchor = anchor;
        this.slider = slider;
    }

    @Override
    public void onClick(View view) {
        Context context;
        switch (mode) {
            case 0:
                // fixed maximum of 255, placed relative to the anchor text
                context = owner.q();
                // Gravity 0 takes x and y as plain offsets. For example, an anchor at left 400 and
                // bottom 100 puts the popup at (100, 120).
                new KeypadPopup(context, anchor, 255, slider, "", "")
                        .showAtLocation(anchor, 0, anchor.getLeft() - 300,
                                anchor.getBottom() + 20);
                break;
            case 1:
                // fixed maximum of 999
                context = owner.q();
                new KeypadPopup(context, anchor, 999, slider, "", "")
                        .showAtLocation(anchor, 0, view.getLeft() - 300, view.getBottom() + 20);
                break;
            case 2:
            case 3:
            case 4:
            default:
                // maximum taken from the seek bar
                context = owner.q();
                // The maximum is read at click time, so a limit set earlier through setMax carries
                // over, such as the 5 set in ComponentToggleListener.
                new KeypadPopup(context, anchor, slider.getMax(), slider, "", "")
                        .showAtLocation(anchor, 0, view.getLeft() - 300, view.getBottom() + 20);
                break;
        }
    }
}
