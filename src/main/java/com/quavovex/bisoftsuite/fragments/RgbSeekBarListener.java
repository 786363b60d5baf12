/*
 * Writes a colour channel's seek-bar progress to an eye port as the bar moves, and updates its
 * label and hovered state. mode picks the channel: 0 red, 1 green, any other value blue. A
 * component named LEFT EYE uses the left-eye ports and any other name the right-eye ports, with
 * the port id taken from the host's flowHelper. Only onProgressChanged does any work; the two
 * tracking callbacks are empty.
 */
package com.quavovex.bisoftsuite.fragments;

import android.widget.SeekBar;
import android.widget.TextView;

import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.PortType;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

/**
 * Live RGB seek-bar feedback. When progress of a colour channel changes, this listener updates
 * the progress value text, the hovered state of the seek bar and the channel's port value.
 */
public final class RgbSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Fixed at construction; it chooses the channel and so the port type used in every progress
     * callback.
     */
    public final int mode;

    public final LogicFlowFragment host;
    public final TextView valueLabel;
    public final SeekBar slider;
    public final Connection component;
    public final OutputNode flow;

    /**
     * mode comes first here, unlike the field order.
     */
    public RgbSeekBarListener(int mode, SeekBar slider, TextView valueLabel, Connection component,
            LogicFlowFragment host, OutputNode flow) {
        this.mode = mode;
        this.host = host;
        this.valueLabel = valueLabel;
        this.slider = slider;
        this.component = component;
        this.flow = flow;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int difference, boolean onUserDrag) {
        switch (mode) {
            case 0:
                // red channel
                valueLabel.setText(String.valueOf(seekBar.getProgress()));
                // The hovered state marks a non-zero channel: progress 0 clears it and any value
                // from 1 up sets it.
                if (slider.getProgress() == 0) {
                    slider.setHovered(false);
                } else {
                    slider.setHovered(true);
                }
                if (FlowUtils.hasComponentName(component, "LEFT EYE")) {
                    // onUserDrag is not checked, so progress set from code also writes the port.
                    flow.setPortValue(seekBar.getProgress(),
                            host.flowHelper.getPortId(PortType.LEFT_RED));
                } else {
                    flow.setPortValue(seekBar.getProgress(),
                            host.flowHelper.getPortId(PortType.RIGHT_RED));
                }
                break;
            case 1:
                // green channel
                valueLabel.setText(String.valueOf(difference));
                if (slider.getProgress() == 0) {
                    slider.setHovered(false);
                } else {
                    slider.setHovered(true);
                }
                if (FlowUtils.hasComponentName(component, "LEFT EYE")) {
                    flow.setPortValue(seekBar.getProgress(),
                            host.flowHelper.getPortId(PortType.LEFT_GREEN));
                } else {
                    flow.setPortValue(seekBar.getProgress(),
                            host.flowHelper.getPortId(PortType.RIGHT_GREEN));
                }
                break;
            default:
                // blue channel
                valueLabel.setText(String.valueOf(difference));
                if (slider.getProgress() == 0) {
                    slider.setHovered(false);
                } else {
                    slider.setHovered(true);
                }
                if (FlowUtils.hasComponentName(component, "LEFT EYE")) {
                    flow.setPortValue(seekBar.getProgress(),
                            host.flowHelper.getPortId(PortType.LEFT_BLUE));
                } else {
                    flow.setPortValue(seekBar.getProgress(),
                            host.flowHelper.getPortId(PortType.RIGHT_BLUE));
                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Nothing is done when a drag starts or ends; values are written only in
        // onProgressChanged.
        switch (mode) {
            case 0:
                // red channel
                break;
            case 1:
                // green channel
                break;
            default:
                // blue channel
                break;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:
                // red channel
                break;
            case 1:
                // green channel
                break;
            default:
                // blue channel
                break;
        }
    }
}
