/*
 * Click handler that toggles live writing for one port of an OutputNode and restyles the port's
 * container and label to match. Both branches of the mode switch run the same steps. First it
 * records in the fragment's shared hasValue flag whether the port has a value. Only if it does, it
 * flips the port's live-write flag and swaps the background and text colour. A port whose value
 * reads -1 is left untouched.
 */
package com.quavovex.bisoftsuite.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

/** Switches live writing on or off for a port that currently has a value. */
public final class LiveWriteToggleListener
        implements View.OnClickListener {
    /**
     * container and label are the views restyled on click and should belong to the row of
     * portIndex.
     */
    public LiveWriteToggleListener(LogicFlowFragment fragment, OutputNode portController, int portIndex, LinearLayout container, TextView label, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.portController = portController;
        this.portIndex = portIndex;
        this.container = container;
        this.label = label;
    }

    public final int mode;
    public final LogicFlowFragment fragment;
    public final OutputNode portController;
    public final int portIndex;
    public final LinearLayout container;
    public final TextView label;

    @Override
    public final void onClick(View view) {
        int portValue;
        switch (this.mode) {
            case 0:
                portValue = this.portController.getPortValue(this.portIndex);
                // -1 from getPortValue means no value; the result overwrites fragment.hasValue,
                // which PortToggleListener also writes.
                if (portValue != -1) {
                    this.fragment.hasValue = true;
                } else {
                    this.fragment.hasValue = false;
                }
                if (this.fragment.hasValue) {
                    // If live writing is off it is switched on with one drawable and colour,
                    // otherwise switched off with the other, so each click alternates flag and
                    // style together.
                    if (!this.portController.getlivewriteval(this.portIndex)) {
                        this.container.setBackground(this.fragment.q().getDrawable(2131231573));
                        this.label.setTextColor(-1);
                        this.portController.setlivewrite(this.portIndex, true);
                    } else {
                        this.container.setBackground(this.fragment.q().getDrawable(2131231572));
                        this.label.setTextColor(-16777216);
                        this.portController.setlivewrite(this.portIndex, false);
                    }
                }
                return;
        }
        // Reached by every non-zero mode and repeats the case 0 sequence step for step.
        portValue = this.portController.getPortValue(this.portIndex);
        if (portValue != -1) {
            this.fragment.hasValue = true;
        } else {
            this.fragment.hasValue = false;
        }
        if (this.fragment.hasValue) {
            if (!this.portController.getlivewriteval(this.portIndex)) {
                this.container.setBackground(this.fragment.q().getDrawable(2131231573));
                this.label.setTextColor(-1);
                this.portController.setlivewrite(this.portIndex, true);
            } else {
                this.container.setBackground(this.fragment.q().getDrawable(2131231572));
                this.label.setTextColor(-16777216);
                this.portController.setlivewrite(this.portIndex, false);
            }
        }
    }
}
