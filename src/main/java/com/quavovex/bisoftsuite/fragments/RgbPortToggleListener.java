/*
 * Toggles one RGB output port of the fragment's current OutputNode on or off with each click. The
 * current state is read from the node: a stored value means on, so the click turns it off; no
 * value means off, so the click turns it on. Kind 0 works on the node's main RGB values and any
 * other kind on its v1 values, each with its own set of touch listeners for the three sliders. The
 * fragment's hasValue field is overwritten on every click and ends true after enabling and false
 * after disabling.
 */
package com.quavovex.bisoftsuite.fragments;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

import touch.BlockingTouchListener;

/** Click listener that enables/disables an RGB LED output port and resets its sliders. */
public final class RgbPortToggleListener implements android.view.View.OnClickListener {
    public final int kind;

    public final LogicFlowFragment fragment;
    public final int port;
    public final SeekBar redBar;
    public final SeekBar greenBar;
    public final SeekBar blueBar;
    public final LinearLayout iconView;
    public final LinearLayout frameView;
    public final TextView label;

    public RgbPortToggleListener(LogicFlowFragment fragment, int port, SeekBar redBar,
                          SeekBar greenBar, SeekBar blueBar, LinearLayout iconView,
                          LinearLayout frameView, TextView label, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.port = port;
        this.redBar = redBar;
        this.greenBar = greenBar;
        this.blueBar = blueBar;
        this.iconView = iconView;
        this.frameView = frameView;
        this.label = label;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:

                // This assumes controller.flow is an OutputNode; anything else throws
                // ClassCastException here.
                OutputNode node2 = (OutputNode) fragment.controller.flow;
                if (node2.getRgbPortValue(port) != null) {
                    fragment.hasValue = true;
                } else {
                    fragment.hasValue = false;
                }
                if (fragment.hasValue) {
                    // The sliders are zeroed and unhovered first, and removePortRgb comes last,
                    // after any change listener on the bars has fired for the new zero values.
                    redBar.setProgress(0);
                    greenBar.setProgress(0);
                    blueBar.setProgress(0);
                    redBar.setHovered(false);
                    greenBar.setHovered(false);
                    blueBar.setHovered(false);
                    iconView.setBackground(fragment.q().getDrawable(2131231896));
                    node2.setComp_enable_status_bool(port, false);
                    // The disabled look puts new foreground and background colour drawables on the
                    // frame and gives the label a different colour; the enable branch sets the
                    // opposite set.
                    frameView.setForeground(new ColorDrawable(fragment.t().getColor(2131099729)));
                    frameView.setBackground(new ColorDrawable(fragment.t().getColor(2131099728)));
                    label.setTextColor(fragment.q().getColor(2131099707));
                    // The bars get touch listeners of different kinds for the disabled state; the
                    // enabled branch installs kinds 12–14 instead.
                    redBar.setOnTouchListener(new BlockingTouchListener(9));
                    greenBar.setOnTouchListener(new BlockingTouchListener(10));
                    blueBar.setOnTouchListener(new BlockingTouchListener(11));
                    // hasValue now records the port as off.
                    fragment.hasValue = false;
                    node2.removePortRgb(port);
                } else {
                    iconView.setBackground(fragment.q().getDrawable(2131231895));
                    // The enable status is set to true before the zero value is stored.
                    node2.setComp_enable_status_bool(port, true);
                    frameView.setBackgroundColor(fragment.t().getColor(2131099733));
                    frameView.setForeground(new ColorDrawable(fragment.t().getColor(2131099735)));
                    label.setTextColor(fragment.q().getColor(2131099728));
                    redBar.setOnTouchListener(new BlockingTouchListener(12));
                    greenBar.setOnTouchListener(new BlockingTouchListener(13));
                    blueBar.setOnTouchListener(new BlockingTouchListener(14));
                    // Storing 0,0,0 makes getRgbPortValue non-null, so the next click takes the
                    // disable branch.
                    node2.setRGBPortValue(port, 0, 0, 0);
                    fragment.hasValue = true;
                }
                break;

            default:

                // This is the same toggle as kind 0, but it reads, stores and removes v1 RGB
                // values and swaps in PortTouchListener and TouchListener instances instead.
                OutputNode node3 = (OutputNode) fragment.controller.flow;
                if (node3.getRgbPortv1Value(port) != null) {
                    fragment.hasValue = true;
                } else {
                    fragment.hasValue = false;
                }
                if (fragment.hasValue) {
                    redBar.setProgress(0);
                    greenBar.setProgress(0);
                    blueBar.setProgress(0);
                    redBar.setHovered(false);
                    greenBar.setHovered(false);
                    blueBar.setHovered(false);
                    iconView.setBackground(fragment.q().getDrawable(2131231896));
                    node3.setComp_enable_status_bool(port, false);
                    frameView.setForeground(new ColorDrawable(fragment.t().getColor(2131099729)));
                    frameView.setBackground(new ColorDrawable(fragment.t().getColor(2131099728)));
                    label.setTextColor(fragment.q().getColor(2131099707));
                    redBar.setOnTouchListener(new PortTouchListener(28));
                    greenBar.setOnTouchListener(new PortTouchListener(29));
                    // Here the blue bar gets a TouchListener rather than a PortTouchListener.
                    blueBar.setOnTouchListener(new TouchListener(0));
                    fragment.hasValue = false;
                    node3.removePortv1Rgb(port);
                } else {
                    iconView.setBackground(fragment.q().getDrawable(2131231895));
                    node3.setComp_enable_status_bool(port, true);
                    frameView.setBackgroundColor(fragment.t().getColor(2131099733));
                    frameView.setForeground(new ColorDrawable(fragment.t().getColor(2131099735)));
                    label.setTextColor(fragment.q().getColor(2131099728));
                    redBar.setOnTouchListener(new TouchListener(1));
                    greenBar.setOnTouchListener(new TouchListener(2));
                    blueBar.setOnTouchListener(new TouchListener(3));
                    // The zero v1 values mark the port as on for the next click's check of
                    // getRgbPortv1Value.
                    node3.setv1RGBPortValue(port, 0, 0, 0);
                    fragment.hasValue = true;
                }
                break;
        }
    }
}
