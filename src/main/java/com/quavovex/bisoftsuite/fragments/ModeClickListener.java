/*
 * Toggles one output port of a logic flow node on or off from a click. It reads the port's current
 * value and uses it to choose a branch. Enabling unlocks the buttons and spinner, applies the
 * active styling and writes a starting value. Disabling resets the seek bar and value text to 0,
 * greys the layouts and removes the port. The host's hasValue flag is recomputed on entry and left
 * matching the new state. The two modes run the same steps and differ only in the
 * PortTouchListener codes they install on the seek bar.
 */
package com.quavovex.bisoftsuite.fragments;

import android.graphics.drawable.ColorDrawable;

import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

public final class ModeClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final com.quavovex.bisoftsuite.fragments.LogicFlowFragment host;
    public final com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode flowComponent;
    public final int index;
    public final android.widget.Button enableButton;
    public final android.widget.Button disableButton;
    public final android.widget.Spinner spinner;
    public final android.widget.SeekBar seekBar;
    public final android.widget.TextView valueView;
    public final android.widget.LinearLayout primaryLayout;
    public final android.widget.LinearLayout secondaryLayout;
    public final android.widget.TextView label;

    public ModeClickListener(com.quavovex.bisoftsuite.fragments.LogicFlowFragment host, com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode flowComponent, int index, android.widget.Button enableButton, android.widget.Button disableButton, android.widget.Spinner spinner, android.widget.SeekBar seekBar, android.widget.TextView valueView, android.widget.LinearLayout primaryLayout, android.widget.LinearLayout secondaryLayout, android.widget.TextView label, int mode) {
        super();
        this.mode = mode;
        this.host = host;
        this.flowComponent = flowComponent;
        this.index = index;
        this.enableButton = enableButton;
        this.disableButton = disableButton;
        this.spinner = spinner;
        this.seekBar = seekBar;
        this.valueView = valueView;
        this.primaryLayout = primaryLayout;
        this.secondaryLayout = secondaryLayout;
        this.label = label;
    }

    @Override
    public void onClick(android.view.View v) {
        // Both cases share the same logic; only the touch listener codes differ (12/13 for mode 0,
        // 16/17 otherwise).
        switch (this.mode) {
            case 0: {
                OutputNode component = this.flowComponent;
                int index = this.index;
                // A value of -1 marks the port as off. Any other value, 0 included, means it is
                // on, so this click turns it off.
                int port = component.getPortValue(index);
                host.hasValue = port != -1;
                if (host.hasValue) {
                    // The enable button is clicked before the controls are disabled, because a
                    // disabled button still runs its click handler through performClick but could
                    // not be pressed by the user afterwards.
                    enableButton.performClick();
                    disableButton.setEnabled(false);
                    enableButton.setEnabled(false);
                    spinner.setEnabled(false);
                    seekBar.setHovered(false);
                    // The seek bar and its text are zeroed together so the shown value matches the
                    // bar.
                    seekBar.setProgress(0);
                    valueView.setText(String.valueOf(0));
                    primaryLayout.setBackground(host.q().getDrawable(2131231896));
                    component.setComp_enable_status_bool(index, false);
                    secondaryLayout.setForeground(new ColorDrawable(host.t().getColor(2131099729)));
                    secondaryLayout.setBackground(new ColorDrawable(host.t().getColor(2131099728)));
                    label.setTextColor(host.q().getColor(2131099707));
                    // The seek bar's touch handling is swapped to match the new state. Code 12 is
                    // used here for off, and code 13 below for on.
                    seekBar.setOnTouchListener(new PortTouchListener(12));
                    host.hasValue = false;
                    // This is always true inside this branch, because the branch was entered only
                    // when port was not -1, so the port is removed on each disable.
                    if (port != -1) {
                        component.removePort(index);
                    }
                } else {
                    disableButton.setEnabled(true);
                    enableButton.setEnabled(true);
                    spinner.setEnabled(true);
                    primaryLayout.setBackground(host.q().getDrawable(2131231895));
                    component.setComp_enable_status_bool(index, true);
                    secondaryLayout.setBackgroundColor(host.t().getColor(2131099733));
                    secondaryLayout.setForeground(new ColorDrawable(host.t().getColor(2131099735)));
                    label.setTextColor(host.q().getColor(2131099728));
                    seekBar.setOnTouchListener(new PortTouchListener(13));
                    // The call passes 0 and the index to setPortValue. The next click chooses its
                    // branch from getPortValue(index) again.
                    component.setPortValue(0, index);
                    host.hasValue = true;
                }
                return;
            }
            // This duplicates case 0 step for step; keep both in step when changing either, since
            // only the PortTouchListener codes (16 off, 17 on) may differ.
            default: {
                OutputNode component = this.flowComponent;
                int index = this.index;
                int port = component.getPortValue(index);
                host.hasValue = port != -1;
                if (host.hasValue) {
                    enableButton.performClick();
                    disableButton.setEnabled(false);
                    enableButton.setEnabled(false);
                    spinner.setEnabled(false);
                    seekBar.setHovered(false);
                    seekBar.setProgress(0);
                    valueView.setText(String.valueOf(0));
                    primaryLayout.setBackground(host.q().getDrawable(2131231896));
                    component.setComp_enable_status_bool(index, false);
                    secondaryLayout.setForeground(new ColorDrawable(host.t().getColor(2131099729)));
                    secondaryLayout.setBackground(new ColorDrawable(host.t().getColor(2131099728)));
                    label.setTextColor(host.q().getColor(2131099707));
                    seekBar.setOnTouchListener(new PortTouchListener(16));
                    host.hasValue = false;
                    if (port != -1) {
                        component.removePort(index);
                    }
                } else {
                    disableButton.setEnabled(true);
                    enableButton.setEnabled(true);
                    spinner.setEnabled(true);
                    primaryLayout.setBackground(host.q().getDrawable(2131231895));
                    component.setComp_enable_status_bool(index, true);
                    secondaryLayout.setBackgroundColor(host.t().getColor(2131099733));
                    secondaryLayout.setForeground(new ColorDrawable(host.t().getColor(2131099735)));
                    label.setTextColor(host.q().getColor(2131099728));
                    seekBar.setOnTouchListener(new PortTouchListener(17));
                    component.setPortValue(0, index);
                    host.hasValue = true;
                }
                return;
            }
        }
    }
}
