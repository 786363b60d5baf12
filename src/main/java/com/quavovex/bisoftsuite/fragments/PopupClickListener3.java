/*
 * Opens a KeypadPopup next to a port row's value field when that row is clicked, but only if the
 * OutputBlock reports the port's component as enabled; otherwise every path returns without
 * action. The kind chosen at construction picks how the popup is built. Kind 0 and the default
 * pick a title by whether the label reads "Time", and kind 0 also requires the host fragment's
 * active flag. Kinds 1 to 3 pass a boolean flag decided by the label text and the current board
 * type. Each popup receives the value TextView, the seek bar and its current getMax().
 */
package com.quavovex.bisoftsuite.fragments;
import core.AppContext;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.popup.KeypadPopup;
import com.quavovex.bisoftsuite.data.OutputBlock;
import app.state.AppState;
import app.model.BoardType;
import app.bluetooth.receiver.UiHelper;

public final class PopupClickListener3 implements View.OnClickListener {
    public final int kind;
    public final PortSettingsFragment fragment;
    public final OutputBlock block;
    public final int port;
    /**
     * Its text selects the popup variant; it is only compared, never changed.
     */
    public final TextView labelView;
    /**
     * Anchor view for showAtLocation and the field handed to the popup.
     */
    public final TextView valueView;
    public final SeekBar seekBar;

    /**
     * Unlike EnableToggleListener, the label TextView comes before the value TextView; kind is the
     * last argument.
     */
    public PopupClickListener3(PortSettingsFragment portSettingsFragment, OutputBlock outputBlock, int i, TextView textView, TextView textView2, SeekBar seekBar, int i2) {
        this.kind = i2;
        this.fragment = portSettingsFragment;
        this.block = outputBlock;
        this.port = i;
        this.labelView = textView;
        this.valueView = textView2;
        this.seekBar = seekBar;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                PortSettingsFragment portSettingsFragment = this.fragment;
                portSettingsFragment.getClass();
                OutputBlock outputBlock = this.block;
                int i = this.port;
                // Disabled components get no popup at all, so a click on a released port's value
                // does nothing.
                if (outputBlock.getcomp_enable_status_bool(i)) {
                    // A label equal to "Time" gets the titled popup; any other label gets a popup
                    // whose two strings are both empty.
                    KeypadPopup keypadPopup = UiHelper.textEquals(this.labelView, "Time") ? new KeypadPopup(portSettingsFragment.q(), this.valueView, this.seekBar.getMax(), this.seekBar, "ZING MOTOR TIME", "") : new KeypadPopup(portSettingsFragment.q(), this.valueView, this.seekBar.getMax(), this.seekBar, "", "");
                    // The popup is built before this check, so when the fragment is not active it
                    // is created and then dropped without being shown.
                    if (portSettingsFragment.active) {
                        // Offsets come from the clicked view's left and bottom edges with gravity
                        // 0: for a view with left 400 and bottom 150, the popup is placed at x
                        // 100, y 170.
                        keypadPopup.showAtLocation(this.valueView, 0, v.getLeft() - 300, v.getBottom() + 20);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // Cases 1 to 3 run identical code and do not consult the fragment's active flag.
                androidx.fragment.app.m_2 hostFragment = this.fragment;
                hostFragment.getClass();
                OutputBlock outputBlock2 = this.block;
                int i2 = this.port;
                if (outputBlock2.getcomp_enable_status_bool(i2)) {
                    TextView textView = this.labelView;
                    TextView textView2 = this.valueView;
                    // Motor-type components get the flagged popup only on TERN and ACE devices
                    KeypadPopup helpPopup = UiHelper.textEquals(textView, "DC MOTOR") || UiHelper.textEquals(textView, "MINI GEARED MOTOR") || UiHelper.textEquals(textView, "GEARED MOTOR") || UiHelper.textEquals(textView, "ELECTROMAGNET") ? (AppContext.getInstance().boardType == BoardType.QUAVOVEX_TERN || AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) ? new KeypadPopup(hostFragment.q(), textView2, this.seekBar.getMax(), this.seekBar, true) : new KeypadPopup(hostFragment.q(), textView2, this.seekBar.getMax(), this.seekBar, false) : new KeypadPopup(hostFragment.q(), textView2, this.seekBar.getMax(), this.seekBar, false);
                    helpPopup.showAtLocation(textView2, 0, v.getLeft() - 300, v.getBottom() + 20);
                    return;
                }
                return;
            case 2:
                androidx.fragment.app.m_2 hostFragment2 = this.fragment;
                hostFragment2.getClass();
                OutputBlock outputBlock3 = this.block;
                int i3 = this.port;
                if (outputBlock3.getcomp_enable_status_bool(i3)) {
                    TextView textView3 = this.labelView;
                    TextView textView4 = this.valueView;
                    KeypadPopup helpPopup2 = UiHelper.textEquals(textView3, "DC MOTOR") || UiHelper.textEquals(textView3, "MINI GEARED MOTOR") || UiHelper.textEquals(textView3, "GEARED MOTOR") || UiHelper.textEquals(textView3, "ELECTROMAGNET") ? (AppContext.getInstance().boardType == BoardType.QUAVOVEX_TERN || AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) ? new KeypadPopup(hostFragment2.q(), textView4, this.seekBar.getMax(), this.seekBar, true) : new KeypadPopup(hostFragment2.q(), textView4, this.seekBar.getMax(), this.seekBar, false) : new KeypadPopup(hostFragment2.q(), textView4, this.seekBar.getMax(), this.seekBar, false);
                    helpPopup2.showAtLocation(textView4, 0, v.getLeft() - 300, v.getBottom() + 20);
                    return;
                }
                return;
            case 3:
                androidx.fragment.app.m_2 hostFragment3 = this.fragment;
                hostFragment3.getClass();
                OutputBlock outputBlock4 = this.block;
                int i4 = this.port;
                if (outputBlock4.getcomp_enable_status_bool(i4)) {
                    TextView textView5 = this.labelView;
                    TextView textView6 = this.valueView;
                    KeypadPopup helpPopup3 = UiHelper.textEquals(textView5, "DC MOTOR") || UiHelper.textEquals(textView5, "MINI GEARED MOTOR") || UiHelper.textEquals(textView5, "GEARED MOTOR") || UiHelper.textEquals(textView5, "ELECTROMAGNET") ? (AppContext.getInstance().boardType == BoardType.QUAVOVEX_TERN || AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) ? new KeypadPopup(hostFragment3.q(), textView6, this.seekBar.getMax(), this.seekBar, true) : new KeypadPopup(hostFragment3.q(), textView6, this.seekBar.getMax(), this.seekBar, false) : new KeypadPopup(hostFragment3.q(), textView6, this.seekBar.getMax(), this.seekBar, false);
                    helpPopup3.showAtLocation(textView6, 0, v.getLeft() - 300, v.getBottom() + 20);
                    return;
                }
                return;
            // Like case 0 but with a different title for the "Time" label and no active check, so
            // it shows whenever the component is enabled.
            default:
                androidx.fragment.app.m_2 hostFragment4 = this.fragment;
                hostFragment4.getClass();
                OutputBlock outputBlock5 = this.block;
                int i5 = this.port;
                if (outputBlock5.getcomp_enable_status_bool(i5)) {
                    KeypadPopup keypadPopup2 = UiHelper.textEquals(this.labelView, "Time") ? new KeypadPopup(hostFragment4.q(), this.valueView, this.seekBar.getMax(), this.seekBar, "ARM SHIELD MOTOR TIME", "") : new KeypadPopup(hostFragment4.q(), this.valueView, this.seekBar.getMax(), this.seekBar, "", "");
                    keypadPopup2.showAtLocation(this.valueView, 0, v.getLeft() - 300, v.getBottom() + 20);
                    return;
                }
                return;
        }
    }
}
