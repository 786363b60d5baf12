/*
 * Copies a seek bar's progress into one port of an output target and shows it in a label each time
 * the progress changes. mode 0 writes through OutputNode.setPortValue and any other mode through
 * OutputBlock.setPortValue, so target must match the mode or the cast throws ClassCastException.
 */
package com.quavovex.bisoftsuite.fragments;

import android.widget.SeekBar;
import android.widget.TextView;

import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

import java.io.Serializable;

public final class PortSeekBarListener2 implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final SeekBar seekBar;
    public final Serializable target;   // OutputNode or OutputBlock
    public final int port;
    public final TextView valueLabel;

    public PortSeekBarListener2(SeekBar seekBar, Serializable target, int port, TextView valueHint, int flag) {
        this.mode = flag;
        this.seekBar = seekBar;
        this.target = target;
        this.port = port;
        this.valueLabel = valueHint;
    }

    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (mode == 0) {
            // The stored seek bar is marked hovered on every change, including progress 0, and the
            // progress is written as it is, without offset.
            this.seekBar.setHovered(true);
            int value = bar.getProgress();
            ((OutputNode) target).setPortValue(value, port);
            String text = String.valueOf(bar.getProgress());
            valueLabel.setText(text);
            return;
        }

        this.seekBar.setHovered(true);
        int value = bar.getProgress();
        ((OutputBlock) target).setPortValue(value, port);
        String text = String.valueOf(bar.getProgress());
        valueLabel.setText(text);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
    }
}
