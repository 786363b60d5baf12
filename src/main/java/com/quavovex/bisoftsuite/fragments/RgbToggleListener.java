/*
 * Turns one RGB output port of a PortSettingsFragment on or off, using the fragment's active flag
 * as the current state. Each click first derives active from whether the data source holds an RGB
 * value for the port. Mode 0 uses the getRgbPortValue, removePortRgb and setRGBPortValue calls,
 * and any other mode uses their v1 counterparts with otherwise matching steps. Switching off
 * zeroes and unhovers the three bars, disables the port, dims the panel, gives each bar
 * ModeTouchListener(2) and removes the stored value. Switching on enables the port, restyles the
 * panel, gives each bar ModeTouchListener(3) and stores 0,0,0.
 */
package com.quavovex.bisoftsuite.fragments;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavovex.bisoftsuite.data.OutputBlock;

import touch.ModeTouchListener;

public final class RgbToggleListener implements View.OnClickListener {

    /**
     * 0 selects the plain RGB accessors, and any other value selects the v1 accessors.
     */
    public final int mode;
    public final PortSettingsFragment fragment;
    /**
     * port is the key for every OutputBlock call, so one listener controls one port.
     */
    public final int port;
    public final SeekBar firstBar;
    public final SeekBar secondBar;
    public final SeekBar thirdBar;
    public final LinearLayout toggleLayout;
    public final LinearLayout panelLayout;
    public final TextView label;

    public RgbToggleListener(
            PortSettingsFragment fragment,
            int port,
            SeekBar firstBar,
            SeekBar secondBar,
            SeekBar thirdBar,
            LinearLayout toggleLayout,
            LinearLayout panelLayout,
            TextView label,
            int mode
    ) {
        this.mode = mode;
        this.fragment = fragment;
        this.port = port;
        this.firstBar = firstBar;
        this.secondBar = secondBar;
        this.thirdBar = thirdBar;
        this.toggleLayout = toggleLayout;
        this.panelLayout = panelLayout;
        this.label = label;
    }

    @Override
    public final void onClick(View view) {
        PortSettingsFragment host;
        switch (this.mode) {
            case 0:
                // The state is read again from the data source on every click, so values stored or
                // removed by other code decide which branch runs.
                host = this.fragment;
                host.active = ((OutputBlock) this.fragment.dataSource)
                        .getRgbPortValue(this.port) != null;
                if (this.fragment.active) {
                    // Only the off branch resets the bars' progress and hover; the on branch
                    // leaves the bars where they are and stores 0,0,0 instead.
                    this.firstBar.setProgress(0);
                    this.secondBar.setProgress(0);
                    this.thirdBar.setProgress(0);
                    this.firstBar.setHovered(false);
                    this.secondBar.setHovered(false);
                    this.thirdBar.setHovered(false);
                    this.toggleLayout.setBackground(this.fragment.q().getDrawable(2131231896));
                    ((OutputBlock) this.fragment.dataSource).setComp_enable_status_bool(this.port, false);
                    this.panelLayout.setForeground(new ColorDrawable(this.fragment.t().getColor(2131099729)));
                    this.panelLayout.setBackground(new ColorDrawable(this.fragment.t().getColor(2131099728)));
                    this.label.setTextColor(this.fragment.q().getColor(2131099707));
                    // Each bar gets its own ModeTouchListener instance, with 2 for off here and 3
                    // in the on branch.
                    this.firstBar.setOnTouchListener(new ModeTouchListener(2));
                    this.secondBar.setOnTouchListener(new ModeTouchListener(2));
                    this.thirdBar.setOnTouchListener(new ModeTouchListener(2));
                    // active is cleared before the value is removed, matching what the next click
                    // will derive from the missing value.
                    host.active = false;
                    ((OutputBlock) this.fragment.dataSource).removePortRgb(this.port);
                } else {
                    this.toggleLayout.setBackground(this.fragment.q().getDrawable(2131231895));
                    ((OutputBlock) this.fragment.dataSource).setComp_enable_status_bool(this.port, true);
                    this.panelLayout.setBackgroundColor(this.fragment.t().getColor(2131099733));
                    this.panelLayout.setForeground(new ColorDrawable(this.fragment.t().getColor(2131099735)));
                    this.label.setTextColor(this.fragment.q().getColor(2131099728));
                    this.firstBar.setOnTouchListener(new ModeTouchListener(3));
                    this.secondBar.setOnTouchListener(new ModeTouchListener(3));
                    this.thirdBar.setOnTouchListener(new ModeTouchListener(3));
                    ((OutputBlock) this.fragment.dataSource).setRGBPortValue(this.port, 0, 0, 0);
                    // Once 0,0,0 is stored, getRgbPortValue no longer returns null, so the next
                    // click takes the off branch.
                    this.fragment.active = true;
                }
                // Mode 0 returns here; the default case repeats the same steps against the v1
                // store.
                return;
            default:
                host = this.fragment;
                // Only getRgbPortv1Value is checked here, so a value in the plain RGB store does
                // not affect this mode.
                host.active = ((OutputBlock) this.fragment.dataSource)
                        .getRgbPortv1Value(this.port) != null;
                if (this.fragment.active) {
                    this.firstBar.setProgress(0);
                    this.secondBar.setProgress(0);
                    this.thirdBar.setProgress(0);
                    this.firstBar.setHovered(false);
                    this.secondBar.setHovered(false);
                    this.thirdBar.setHovered(false);
                    this.toggleLayout.setBackground(this.fragment.q().getDrawable(2131231896));
                    ((OutputBlock) this.fragment.dataSource).setComp_enable_status_bool(this.port, false);
                    this.panelLayout.setForeground(new ColorDrawable(this.fragment.t().getColor(2131099729)));
                    this.panelLayout.setBackground(new ColorDrawable(this.fragment.t().getColor(2131099728)));
                    this.label.setTextColor(this.fragment.q().getColor(2131099707));
                    this.firstBar.setOnTouchListener(new ModeTouchListener(2));
                    this.secondBar.setOnTouchListener(new ModeTouchListener(2));
                    this.thirdBar.setOnTouchListener(new ModeTouchListener(2));
                    host.active = false;
                    ((OutputBlock) this.fragment.dataSource).removePortv1Rgb(this.port);
                } else {

                    // As in mode 0, switching on leaves the bar positions unchanged and resets
                    // only the stored v1 value.
                    this.toggleLayout.setBackground(this.fragment.q().getDrawable(2131231895));
                    ((OutputBlock) this.fragment.dataSource).setComp_enable_status_bool(this.port, true);
                    this.panelLayout.setBackgroundColor(this.fragment.t().getColor(2131099733));
                    this.panelLayout.setForeground(new ColorDrawable(this.fragment.t().getColor(2131099735)));
                    this.label.setTextColor(this.fragment.q().getColor(2131099728));
                    this.firstBar.setOnTouchListener(new ModeTouchListener(3));
                    this.secondBar.setOnTouchListener(new ModeTouchListener(3));
                    this.thirdBar.setOnTouchListener(new ModeTouchListener(3));
                    ((OutputBlock) this.fragment.dataSource).setv1RGBPortValue(this.port, 0, 0, 0);
                    this.fragment.active = true;
                }
        }

    }
}
