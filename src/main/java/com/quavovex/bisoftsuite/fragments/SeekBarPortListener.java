/*
 * Mirrors a seek bar onto a label and one port of a logic-flow output node: every progress change
 * sets the label text and the node's port value to the bar's current value, and the touch-tracking
 * callbacks do nothing.
 */
package com.quavovex.bisoftsuite.fragments;

import android.widget.SeekBar;
import android.widget.TextView;

import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

public final class SeekBarPortListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final TextView label;
    public final OutputNode logicFlow;
    public final int port;

    public SeekBarPortListener(TextView label, OutputNode logicFlow, int port, int mode){
        this.mode = mode;
        this.label = label;
        this.logicFlow = logicFlow;
        this.port = port;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Both writes read getProgress() and ignore fromUser, so a programmatic setProgress
        // updates the node the same way a drag does.
        label.setText(String.valueOf(seekBar.getProgress()));
        logicFlow.setPortValue(seekBar.getProgress(), port);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
