/*
 * Puts an output node's editor into intensity mode on click. It stores the selected port key in
 * the fragment's shared pendingValue and removes port 29 if it is present. It then enables the
 * selected port, swaps the two buttons' styles and sets the connection to PortType.O1. Finally it
 * fills the seek bar and its text from the port's stored value, sizes the bar from the range and
 * writes 0 to that port.
 */
package com.quavovex.bisoftsuite.fragments;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.PortType;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.IntRange;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

public final class IntensityModeListener implements View.OnClickListener {

    public final LogicFlowFragment fragment;
    public final TextView modeLabel;
    public final OutputNode outputNode;
    public final Button modeButton;
    public final Button otherButton;
    public final Connection connection;
    public final SeekBar valueBar;
    public final TextView valueText;
    public final IntRange rangeInfo;
    public final TextView summaryText;

    public IntensityModeListener(LogicFlowFragment fragment,
                                  TextView modeLabel,
                                  OutputNode outputNode,
                                  Button modeButton,
                                  Button otherButton,
                                  Connection connection,
                                  SeekBar valueBar,
                                  TextView valueText,
                                  IntRange rangeInfo,
                                  TextView summaryText) {
        this.fragment = fragment;
        this.modeLabel = modeLabel;
        this.outputNode = outputNode;
        this.modeButton = modeButton;
        this.otherButton = otherButton;
        this.connection = connection;
        this.valueBar = valueBar;
        this.valueText = valueText;
        this.rangeInfo = rangeInfo;
        this.summaryText = summaryText;
    }

    @Override
    public final void onClick(View view) {
        this.modeLabel.setText((CharSequence)"Intensity");
        // pendingValue lives on the fragment, and the other listeners read it as the selected port
        // key, so it is set before any call below that uses it.
        this.fragment.pendingValue = 22;
        if (this.outputNode.getmOutputList().containsKey(29)) {
            this.outputNode.removePort(29);
            this.outputNode.setComp_enable_status_bool(29, false);
        }

        this.outputNode.setComp_enable_status_bool(this.fragment.pendingValue, true);
        Drawable drawable = this.fragment.q().getDrawable(2131232060);
        this.modeButton.setBackground(drawable);
        this.otherButton.setBackground(this.fragment.q().getDrawable(2131231227));
        this.otherButton.setTextColor(this.fragment.q().getColor(2131099728));
        this.modeButton.setTextColor(this.fragment.q().getColor(2131099707));
        this.connection.setPortType(PortType.O1);
        // getPortValue gives -1 for a port with no value, and both blocks below show that as 0: a
        // stored 7 shows "7", while an unset port shows "0".
        int value = this.outputNode.getPortValue(this.fragment.pendingValue);
        if (value != -1) {
            this.valueBar.setProgress(value);
            this.valueText.setText(String.valueOf(value));
        } else {
            this.valueBar.setProgress(0);
            this.valueText.setText((CharSequence)"0");
        }

        // SeekBar clamps progress to its current maximum, so the progress is applied again after
        // the maximum is taken from the range length.
        this.valueBar.setMax(this.rangeInfo.getLength());
        this.summaryText.setText((CharSequence)String.valueOf(this.rangeInfo.end));
        if (value != -1) {
            this.valueBar.setProgress(value);
            this.valueText.setText(String.valueOf(value));
        } else {
            this.valueBar.setProgress(0);
            this.valueText.setText((CharSequence)"0");
        }

        // As in PortSeekBarListener, the arguments are value then port, so this sets the selected
        // port to 0 after the bar has been filled from its old value.
        this.outputNode.setPortValue(0, this.fragment.pendingValue);
    }

}
