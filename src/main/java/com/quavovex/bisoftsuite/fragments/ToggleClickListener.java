/*
 * Toggles an output port on or off from its settings screen, using getPortValue(portIndex) != -1
 * to tell whether it is on. Turning it off zeroes the seek bar, greys three layouts and two
 * labels, removes the port and, if live writing was on, removes it and asks for a stop. Turning it
 * on restores the active styling and writes a start value, taken from the data source for a 360°
 * servo and 0 otherwise. It then nudges the seek bar so its listener fires. Owner.active is left
 * matching the new state.
 */
package com.quavovex.bisoftsuite.fragments;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.quavovex.bisoftsuite.data.FlowUtils;

import touch.ModeTouchListener;

public final class ToggleClickListener implements android.view.View.OnClickListener {
    public final com.quavovex.bisoftsuite.fragments.PortSettingsFragment owner;
    public final com.quavovex.bisoftsuite.data.OutputBlock portModel;
    public final int portIndex;
    public final android.widget.SeekBar seekBar;
    public final android.widget.LinearLayout firstLayout;
    public final android.widget.LinearLayout secondLayout;
    public final android.widget.LinearLayout thirdLayout;
    public final android.widget.TextView firstText;
    public final android.widget.TextView secondText;
    public final android.widget.LinearLayout toggleLayout;
    public final android.widget.TextView toggleText;
    public final com.quavovex.bisoftsuite.data.Connection dataSource;

    public ToggleClickListener(com.quavovex.bisoftsuite.fragments.PortSettingsFragment owner, com.quavovex.bisoftsuite.data.OutputBlock portModel, int portIndex, android.widget.SeekBar seekBar, android.widget.LinearLayout firstLayout, android.widget.LinearLayout secondLayout, android.widget.LinearLayout thirdLayout, android.widget.TextView firstText, android.widget.TextView secondText, android.widget.LinearLayout toggleLayout, android.widget.TextView toggleText, com.quavovex.bisoftsuite.data.Connection dataSource) {
        super();
        this.owner = owner;
        this.portModel = portModel;
        this.portIndex = portIndex;
        this.seekBar = seekBar;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.toggleLayout = toggleLayout;
        this.toggleText = toggleText;
        this.dataSource = dataSource;
    }

    @Override
    public void onClick(android.view.View view) {
        // A value of -1 marks the port as off. Any other value, 0 included, means it is on, so
        // this click turns it off.
        int portValue = portModel.getPortValue(portIndex);
        boolean active = portValue != -1;
        owner.active = active;
        
        if (active) {
            // The bar is zeroed before the touch listener is swapped, so the reset is not filtered
            // by the disabled-state handler installed below.
            seekBar.setProgress(0);
            seekBar.setHovered(false);
            firstLayout.setBackground(owner.q().getDrawable(2131231896));
            portModel.setComp_enable_status_bool(portIndex, false);
            secondLayout.setForeground(new ColorDrawable(owner.t().getColor(2131099729)));
            thirdLayout.setForeground(new ColorDrawable(owner.t().getColor(2131099729)));
            secondLayout.setBackground(new ColorDrawable(owner.t().getColor(2131099728)));
            thirdLayout.setBackground(new ColorDrawable(owner.t().getColor(2131099728)));
            firstText.setTextColor(owner.q().getColor(2131099707));
            secondText.setTextColor(owner.q().getColor(2131099707));
            // Touch handling is swapped by state, with code 2 for off and code 3 for on.
            seekBar.setOnTouchListener(new ModeTouchListener(2));
            owner.active = false;
            // This is always true inside this branch, because the branch was entered only when
            // portValue was not -1.
            if (portValue != -1) {
                portModel.removePort(portIndex);
            }
            // A disabled port also stops its live writing
            if (portModel.getlivewriteval(portIndex)) {
                // Live writing is checked after the port is removed and is cleared both by index
                // and by flag. The toggle's colours are reset to the off look so they match.
                portModel.removeindexlivewrite(portIndex);
                Drawable bg3 = owner.q().getDrawable(2131231572);
                toggleLayout.setBackground(bg3);
                toggleText.setTextColor(-16777216); // Color.BLACK
                portModel.setlivewrite(portIndex, false);
                PortSettingsFragment.sendStopIfNeeded();
            }
        } else {
            firstLayout.setBackground(owner.q().getDrawable(2131231895));
            portModel.setComp_enable_status_bool(portIndex, true);
            secondLayout.setBackgroundColor(owner.t().getColor(2131099733));
            thirdLayout.setBackgroundColor(owner.t().getColor(2131099733));
            secondLayout.setForeground(new ColorDrawable(owner.t().getColor(2131099735)));
            thirdLayout.setForeground(new ColorDrawable(owner.t().getColor(2131099735)));
            firstText.setTextColor(owner.q().getColor(2131099728));
            secondText.setTextColor(owner.q().getColor(2131099728));
            seekBar.setOnTouchListener(new ModeTouchListener(3));

            // A 360° servo takes its start value from the connected data source, passing 100.
            // Every other component starts at 0.
            if (FlowUtils.hasComponentName(dataSource, "SERVO MOTOR 360")) {
                FlowUtils.setPortValueFromPort(dataSource, owner.componentMapper, portModel, 100);
            } else {
                portModel.setPortValue(0, portIndex);
            }
            owner.active = true;
            // Nudge the progress so the seek bar listener fires with the current value
            seekBar.setProgress(seekBar.getProgress() + 1);
            // At progress 0 this goes to 1 and back to 0. At the bar's maximum, the +1 is clamped,
            // so the bar ends one below the maximum.
            seekBar.setProgress(seekBar.getProgress() - 1);
        }
    }
}
