/*
 * Adds nothing to ComponentToggleListener but three constructors. Each reorders its arguments into
 * a superclass constructor and ends with a mode number, 0, 1 or 2, that marks which of the three
 * jobs the listener does.
 */
package com.quavovex.bisoftsuite.fragments;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.OutputBlock;

/**
 * The port settings screen's ComponentToggleListener (same three jobs on an OutputBlock):
 * switches a three-channel eye on or off, switches the value/intensity port on or off, or selects
 * port 29 (value, maximum 5) in place of the intensity port 22.
 */
public final class ValueClickListener extends ComponentToggleListener {

    // Single port toggled together with its two buttons.
    public ValueClickListener(PortSettingsFragment host, OutputBlock flow, Button findValueButton,
            Button secondButton, SeekBar seekBar, LinearLayout containers,
            LinearLayout linearLayout1, TextView progressValue, TextView toSendValue) {
        // Mode 1: the buttons are split around the seek bar and the text views reordered, so the
        // parameter order here does not match the superclass's.
        super(host, flow, findValueButton, seekBar, secondButton, toSendValue, containers,
                linearLayout1, progressValue, 1);
    }

    // Selects port 29 with a maximum value of 5.
    public ValueClickListener(PortSettingsFragment host, TextView valueLabel, OutputBlock flow,
            Button firstButton, Button secondButton, TextView maxValueText, Connection component,
            SeekBar seekBar, TextView progressValue) {
        // Mode 2: the value label, passed first here, goes last to the superclass.
        super(host, flow, component, seekBar, firstButton, secondButton, maxValueText,
                progressValue, valueLabel, 2);
    }

    // Three-channel (red, green, blue) eye component.
    public ValueClickListener(PortSettingsFragment host, Connection component, OutputBlock flow,
            SeekBar firstSeekBar, SeekBar secondSeekBar, SeekBar thirdSeekBar,
            LinearLayout colorBox, LinearLayout valueBox, TextView seekBarProgressValue) {
        // Mode 0: the three seek bars go in order, first to third.
        super(host, flow, component, firstSeekBar, secondSeekBar, thirdSeekBar, colorBox, valueBox,
                seekBarProgressValue, 0);
    }
}
