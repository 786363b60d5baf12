/*
 * Switches the port settings screen to the intensity port when its button is clicked. It makes
 * port 22 the fragment's current port, removes and disables port 29 if the output block holds it,
 * and enables port 22. It then restyles both buttons, sets the connection's port type to
 * INTENSITY, and loads the stored value into the seek bar and value text, with the bar's range
 * taken from the IntRange.
 */
package com.quavovex.bisoftsuite.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.data.PortType;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.IntRange;

public final class IntensityClickListener implements View.OnClickListener {
    /** Fragment controller. */
    public final PortSettingsFragment controller;
    /** Intensity name view. */
    public final TextView intensityLabel;
    /** Output node. */
    public final OutputBlock node;
    /** Button highlighted on click. */
    public final Button upButton;
    /** Button reset on click. */
    public final Button downButton;
    /** Output view. */
    public final Connection portView;
    /** Seek bar. */
    public final SeekBar seekBar;
    /** Current value view. */
    public final TextView valueView;
    /** Intensity range config. */
    public final IntRange flowConfig;
    /** Range value view. */
    public final TextView valueLabel;
    public IntensityClickListener(
        final PortSettingsFragment controller,
        final TextView intensityLabel,
        final OutputBlock node,
        final Button upButton,
        final Button downButton,
        final Connection portView,
        final SeekBar seekBar,
        final TextView valueView,
        final IntRange flowConfig,
        final TextView valueLabel
    ) {
        this.controller = controller;
        this.intensityLabel = intensityLabel;
        this.node = node;
        this.upButton = upButton;
        this.downButton = downButton;
        this.portView = portView;
        this.seekBar = seekBar;
        this.valueView = valueView;
        this.flowConfig = flowConfig;
        this.valueLabel = valueLabel;
    }
    @Override
    public final void onClick(final View v) {
        intensityLabel.setText("Intensity");
        // The calls that follow read the port number back from controller.lastValue, so it has to
        // be set before them.
        controller.lastValue = 22;
        // Port 29 is touched only when the block's output list already holds it; otherwise it is
        // left as it was.
        if (node.getmOutputList().containsKey(29)) {
            node.removePort(29);
            node.setComp_enable_status_bool(29, false);
        }
        node.setComp_enable_status_bool(controller.lastValue, true);
        upButton.setBackground(
            controller.q().getDrawable(2131232060)
        );
        downButton.setBackground(
            controller.q().getDrawable(2131231227)
        );
        downButton.setTextColor(
            controller.q().getColor(2131099728)
        );
        upButton.setTextColor(
            controller.q().getColor(2131099707)
        );
        portView.setPortType(PortType.INTENSITY);
        // -1 from getPortValue means no stored value, and it is shown as 0.
        final int portValue = node.getPortValue(controller.lastValue);
        if (portValue != -1) {
            seekBar.setProgress(portValue);
            valueView.setText(String.valueOf(portValue));
        } else {
            seekBar.setProgress(0);
            valueView.setText("0");
        }
        // Example: a stored 150 while the bar's max is still 100 is first clamped to 100 by
        // SeekBar; after setMax(getLength()) the repeat reaches 150 if the new max allows it. The
        // label shows flowConfig.end, not the length.
        seekBar.setMax(flowConfig.getLength());
        valueLabel.setText(String.valueOf(flowConfig.end));
        /* Apply the value again now that the maximum is set. */
        if (portValue != -1) {
            seekBar.setProgress(portValue);
            valueView.setText(String.valueOf(portValue));
        } else {
            seekBar.setProgress(0);
            valueView.setText("0");
        }
        // Every click writes the value shown above as the port's stored value, or 0 when it had
        // none.
        node.setPortValue(portValue != -1 ? portValue : 0, controller.lastValue);
    }
}
