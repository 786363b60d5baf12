/*
 * Handles clicks on a port's settings controls in one of three modes. Modes 0 and 1 write the
 * fixed value 0 or 1 for the port and restyle the two views to show the choice. Mode 2 flips the
 * port's live-write flag, but only while the port has a value. After either flip it asks the
 * fragment to send a stop if one is needed. The constructor chosen fixes the kind of view the
 * listener holds.
 */
package com.quavovex.bisoftsuite.fragments;

import android.graphics.drawable.Drawable;

public final class PortClickListener3 implements android.view.View.OnClickListener {
    public final int mode;
    public final com.quavovex.bisoftsuite.fragments.PortSettingsFragment owner;
    public final com.quavovex.bisoftsuite.data.OutputBlock portModel;
    public final int portIndex;
    public final android.view.View view;

    /**
     * This constructor takes a TextView as view and is meant for modes 0 and 1. A mode other than
     * 0 or 1 here would reach the default branch, which casts view to LinearLayout.
     */
    public PortClickListener3(com.quavovex.bisoftsuite.fragments.PortSettingsFragment owner, com.quavovex.bisoftsuite.data.OutputBlock portModel, int portIndex, android.widget.TextView textView, android.widget.TextView view, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
        this.portModel = portModel;
        this.portIndex = portIndex;
        this.textView = textView;
        this.view = view;
    }
    
    /**
     * Always sets mode 2 and takes the LinearLayout that the live-write branch recolours.
     */
    public PortClickListener3(com.quavovex.bisoftsuite.fragments.PortSettingsFragment owner, com.quavovex.bisoftsuite.data.OutputBlock portModel, int portIndex, android.widget.LinearLayout view, android.widget.TextView textView) {
        super();
        this.mode = 2;
        this.owner = owner;
        this.portModel = portModel;
        this.portIndex = portIndex;
        this.view = view;
        this.textView = textView;
    }

    public final android.widget.TextView textView;

    @Override
    public void onClick(android.view.View view) {
        switch(this.mode) {
              // Modes 0 and 1 restyle the views the same way and differ only in the value written,
              // 0 or 1.
              case 0: {
                portModel.setPortValue(0, portIndex);
                Drawable bgProgress = owner.q().getDrawable(2131232060);
                textView.setBackground(bgProgress);
                textView.setTextColor(owner.q().getColor(2131099707));
                int white = owner.q().getColor(2131099728);
                ((android.widget.TextView) this.view).setTextColor(white);
                final android.widget.TextView toggleText = (android.widget.TextView) this.view;
                Drawable bgNum = owner.q().getDrawable(2131231829);
                toggleText.setBackground(bgNum);
                return;
              }
            case 1: {
                portModel.setPortValue(1, portIndex);
                Drawable bgProgress2 = owner.q().getDrawable(2131232060);
                textView.setBackground(bgProgress2);
                textView.setTextColor(owner.q().getColor(2131099707));
                int white2 = owner.q().getColor(2131099728);
                ((android.widget.TextView) this.view).setTextColor(white2);
                android.widget.TextView toggleText2 = (android.widget.TextView) this.view;
                Drawable bgNum2 = owner.q().getDrawable(2131231829);
                toggleText2.setBackground(bgNum2);
                return;
            }
            default: {
                // Owner.active mirrors whether the port is on, meaning its value is not -1. An off
                // port leaves live writing unchanged.
                boolean active = portModel.getPortValue(portIndex) != -1;
                owner.active = active;
                if (!owner.active) {
                    return;
                }
                // Switch live writing of this port on or off
                if (!portModel.getlivewriteval(portIndex)) {
                    android.widget.LinearLayout toggleText = (android.widget.LinearLayout) this.view;
                    Drawable bgCube = owner.q().getDrawable(2131231573);
                    toggleText.setBackground(bgCube);
                    textView.setTextColor(-1); // Color.WHITE
                    portModel.setlivewrite(portIndex, true);
                    // The stop check runs after the flag changes in both directions, so the
                    // fragment sees the updated live-write set.
                    PortSettingsFragment.sendStopIfNeeded();
                    return;
                }
                android.widget.LinearLayout toggleText2 = (android.widget.LinearLayout) this.view;
                Drawable bgCube2 = owner.q().getDrawable(2131231572);
                toggleText2.setBackground(bgCube2);
                textView.setTextColor(-16777216); // Color.BLACK
                portModel.setlivewrite(portIndex, false);
                PortSettingsFragment.sendStopIfNeeded();
                return;
            }
        }
    }
}
