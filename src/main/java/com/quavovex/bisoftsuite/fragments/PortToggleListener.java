/*
 * Click handler for an output port's enable toggle on the logic flow screen. It takes the current
 * state from whether the OutputNode holds a value for the port, meaning anything but -1. An active
 * port is disabled: its value and any live-write flag are removed, and its panels, labels and seek
 * bar are restyled. An inactive port is enabled, given a starting value and restyled the other
 * way. Each branch installs a different TouchListener on the seek bar and leaves the fragment's
 * shared hasValue flag matching the new state.
 */
package com.quavovex.bisoftsuite.fragments;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

/** Enables or disables an output port and restyles its controls accordingly. */
public final class PortToggleListener
implements View.OnClickListener {
    /**
     * The views passed in are all restyled on each click, so they should belong to the same port
     * row as portIndex.
     */
    public PortToggleListener(LogicFlowFragment fragment, OutputNode portController, int portIndex, SeekBar seekBar, LinearLayout iconPanel, LinearLayout topPanel, LinearLayout bottomPanel, TextView valueLabel, TextView titleLabel, LinearLayout liveWriteLayout, TextView liveWriteLabel, Connection component) {
        this.fragment = fragment;
        this.portController = portController;
        this.portIndex = portIndex;
        this.seekBar = seekBar;
        this.iconPanel = iconPanel;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.valueLabel = valueLabel;
        this.titleLabel = titleLabel;
        this.liveWriteLayout = liveWriteLayout;
        this.liveWriteLabel = liveWriteLabel;
        this.component = component;
    }

    @Override
    public final void onClick(View view) {
        // State is read once, before any change; -1 means the port is inactive.
        int portValue = this.portController.getPortValue(this.portIndex);
        if (portValue != -1) {
            this.fragment.hasValue = true;
        } else {
            this.fragment.hasValue = false;
        }
        if (this.fragment.hasValue) {
            // Port is active: disable it and clear its value
            this.seekBar.setProgress(0);
            // Hover is cleared after setProgress(0), which matters because a progress change
            // handled by SeekBarListener sets hovered back to true.
            this.seekBar.setHovered(false);
            this.iconPanel.setBackground(this.fragment.q().getDrawable(2131231896));
            this.portController.setComp_enable_status_bool(this.portIndex, false);
            this.topPanel.setForeground(new ColorDrawable(this.fragment.t().getColor(2131099729)));
            this.bottomPanel.setForeground(new ColorDrawable(this.fragment.t().getColor(2131099729)));
            this.topPanel.setBackground(new ColorDrawable(this.fragment.t().getColor(2131099728)));
            this.bottomPanel.setBackground(new ColorDrawable(this.fragment.t().getColor(2131099728)));
            this.valueLabel.setTextColor(this.fragment.q().getColor(2131099707));
            this.titleLabel.setTextColor(this.fragment.q().getColor(2131099707));
            // TouchListener(9) marks the disabled state and TouchListener(10) the enabled one.
            this.seekBar.setOnTouchListener(new TouchListener(9));
            // Reset here, before the removals below, so the flag already shows the port as
            // disabled.
            this.fragment.hasValue = false;
            if (portValue != -1) {
                this.portController.removePort(this.portIndex);
            }
            // Live writing is undone only if it was on, and the live-write row is then reset to
            // its plain style.
            if (this.portController.getlivewriteval(this.portIndex)) {
                this.portController.removeindexlivewrite(this.portIndex);
                this.liveWriteLayout.setBackground(this.fragment.q().getDrawable(2131231572));
                this.liveWriteLabel.setTextColor(-16777216);
                this.portController.setlivewrite(this.portIndex, false);
                return;
            }
            return;
        }
        this.iconPanel.setBackground(this.fragment.q().getDrawable(2131231895));
        this.portController.setComp_enable_status_bool(this.portIndex, true);
        this.topPanel.setBackgroundColor(this.fragment.t().getColor(2131099733));
        this.bottomPanel.setBackgroundColor(this.fragment.t().getColor(2131099733));
        this.topPanel.setForeground(new ColorDrawable(this.fragment.t().getColor(2131099735)));
        this.bottomPanel.setForeground(new ColorDrawable(this.fragment.t().getColor(2131099735)));
        this.valueLabel.setTextColor(this.fragment.q().getColor(2131099728));
        this.titleLabel.setTextColor(this.fragment.q().getColor(2131099728));
        this.seekBar.setOnTouchListener(new TouchListener(10));
        // A component named 'SERVO MOTOR 360' gets its starting value through FlowUtils with 100;
        // every other component starts at 0 for this port.
        if (FlowUtils.hasComponentName(this.component, "SERVO MOTOR 360")) {
            FlowUtils.setFlowPortValue(this.component, this.fragment.flowHelper, this.portController, 100);
        } else {
            this.portController.setPortValue(0, this.portIndex);
        }
        this.fragment.hasValue = true;
        // Nudge the progress so the seek bar listener fires with the current value
        this.seekBar.setProgress(this.seekBar.getProgress() + 1);
        // If progress already sits at the bar's maximum, SeekBar clamps the +1 and this -1 leaves
        // progress one below where it was.
        this.seekBar.setProgress(this.seekBar.getProgress() - 1);
    }

    public final LogicFlowFragment fragment;
    public final OutputNode portController;
    public final int portIndex;
    public final SeekBar seekBar;
    public final LinearLayout iconPanel;
    public final LinearLayout topPanel;
    public final LinearLayout bottomPanel;
    public final TextView valueLabel;
    public final TextView titleLabel;
    public final LinearLayout liveWriteLayout;
    public final TextView liveWriteLabel;
    public final Connection component;
}
