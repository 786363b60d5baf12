package com.quavovex.bisoftsuite.fragments;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.data.PortType;

import touch.BlockingTouchListener;

/**
 * The port settings screen's version of ComponentToggleListener (same three jobs on an OutputBlock):
 * switches a three-channel eye on or off, switches the value/intensity port on or off, or selects
 * port 29 (value, maximum 5) in place of the intensity port 22.
 */
public final class ValueClickListener implements View.OnClickListener {

    /** 0 three-channel eye, 1 two-button port, 2 port 29. */
    public final int mode;

    public final PortSettingsFragment host;
    public final OutputBlock flow;
    public final Object target;
    public final SeekBar slider;
    public final View secondaryView;
    public final View tertiaryView;
    public final View container;
    public final View panel;
    public final TextView valueText;

    private ValueClickListener(PortSettingsFragment host, OutputBlock flow, Object target,
            SeekBar slider, View secondaryView, View tertiaryView, View container, View panel,
            TextView valueText, int mode) {
        this.mode = mode;
        this.host = host;
        this.flow = flow;
        this.target = target;
        this.slider = slider;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
        this.container = container;
        this.panel = panel;
        this.valueText = valueText;
    }

    // Single port toggled together with its two buttons.
    public ValueClickListener(PortSettingsFragment host, OutputBlock flow, Button findValueButton,
            Button secondButton, SeekBar seekBar, LinearLayout containers,
            LinearLayout linearLayout1, TextView progressValue, TextView toSendValue) {
        this(host, flow, findValueButton, seekBar, secondButton, toSendValue, containers,
                linearLayout1, progressValue, 1);
    }

    // Selects port 29 with a maximum value of 5.
    public ValueClickListener(PortSettingsFragment host, TextView valueLabel, OutputBlock flow,
            Button firstButton, Button secondButton, TextView maxValueText, Connection component,
            SeekBar seekBar, TextView progressValue) {
        this(host, flow, component, seekBar, firstButton, secondButton, maxValueText,
                progressValue, valueLabel, 2);
    }

    // Three-channel (red, green, blue) eye component.
    public ValueClickListener(PortSettingsFragment host, Connection component, OutputBlock flow,
            SeekBar firstSeekBar, SeekBar secondSeekBar, SeekBar thirdSeekBar,
            LinearLayout colorBox, LinearLayout valueBox, TextView seekBarProgressValue) {
        this(host, flow, component, firstSeekBar, secondSeekBar, thirdSeekBar, colorBox, valueBox,
                seekBarProgressValue, 0);
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                doThreeChannel();
                break;
            case 1:
                doToggleButtons();
                break;
            default:
                doVisibleThreshold();
                break;
        }
    }

    // --- case 0: three-channel component toggle ---

    private void doThreeChannel() {
        Connection component = (Connection) target;
        // A port value of -1 is treated as unset. A set port means the eye is currently on, so
        // this click switches it off.
        host.hasValue = flow.getPortValue(host.componentMapper.getPortId(component.getPortType())) != -1;
        if (host.hasValue) {
            // If the seek bars carry change listeners that write ports, these resets write 0s. The
            // ports are removed only later in this branch, so the eye does not end with channels
            // still set.
            slider.setProgress(0);
            ((SeekBar) secondaryView).setProgress(0);
            ((SeekBar) tertiaryView).setProgress(0);
            slider.setHovered(false);
            secondaryView.setHovered(false);
            tertiaryView.setHovered(false);
            container.setBackground(host.q().getDrawable(2131231896));

            // The enabled flag for the whole eye is kept on the red port only. Any name other than
            // "LEFT EYE" is handled as the right eye.
            if (component.getComponent().getComponentName().equals("LEFT EYE")) {
                flow.setComp_enable_status_bool(host.componentMapper.getPortId(PortType.LEFT_RED), false);
            } else {
                flow.setComp_enable_status_bool(host.componentMapper.getPortId(PortType.RIGHT_RED), false);
            }

            panel.setForeground(
                    new ColorDrawable(host.t().getColor(2131099729)));
            panel.setBackground(
                    new ColorDrawable(host.t().getColor(2131099728)));
            valueText.setTextColor(host.q().getColor(2131099707));

            slider.setOnTouchListener(new BlockingTouchListener(24));
            secondaryView.setOnTouchListener(new BlockingTouchListener(25));
            tertiaryView.setOnTouchListener(new BlockingTouchListener(26));
            // hasValue is left holding the new state, off.
            host.hasValue = false;

            if (FlowUtils.hasComponentName(component, "LEFT EYE")) {
                flow.removePort(host.componentMapper.getPortId(PortType.LEFT_RED));
                flow.removePort(host.componentMapper.getPortId(PortType.LEFT_GREEN));
                flow.removePort(host.componentMapper.getPortId(PortType.LEFT_BLUE));
            } else {
                flow.removePort(host.componentMapper.getPortId(PortType.RIGHT_RED));
                flow.removePort(host.componentMapper.getPortId(PortType.RIGHT_GREEN));
                flow.removePort(host.componentMapper.getPortId(PortType.RIGHT_BLUE));
            }
        } else {
            container.setBackground(host.q().getDrawable(2131231895));

            if (component.getComponent().getComponentName().equals("LEFT EYE")) {
                flow.setComp_enable_status_bool(host.componentMapper.getPortId(PortType.LEFT_RED), true);
            } else {
                flow.setComp_enable_status_bool(host.componentMapper.getPortId(PortType.RIGHT_RED), true);
            }

            panel.setBackgroundColor(
                    host.t().getColor(2131099733));
            panel.setForeground(
                    new ColorDrawable(host.t().getColor(2131099735)));
            valueText.setTextColor(
                    host.q().getColor(2131099728));

            slider.setOnTouchListener(new BlockingTouchListener(27));
            secondaryView.setOnTouchListener(new BlockingTouchListener(28));
            tertiaryView.setOnTouchListener(new BlockingTouchListener(29));

            if (component.getComponent().getComponentName().equals("LEFT EYE")) {
                // Writing 0 to all three channels makes the next click read the port as set and
                // switch the eye off.
                flow.setPortValue(0, host.componentMapper.getPortId(PortType.LEFT_RED));
                flow.setPortValue(0, host.componentMapper.getPortId(PortType.LEFT_GREEN));
                flow.setPortValue(0, host.componentMapper.getPortId(PortType.LEFT_BLUE));
            } else {
                flow.setPortValue(0, host.componentMapper.getPortId(PortType.RIGHT_RED));
                flow.setPortValue(0, host.componentMapper.getPortId(PortType.RIGHT_GREEN));
                flow.setPortValue(0, host.componentMapper.getPortId(PortType.RIGHT_BLUE));
            }
            host.hasValue = true;
        }
    }

    // --- case 1: single-port toggle with two buttons ---

    private void doToggleButtons() {
        // The port id is host.lastValue, which doVisibleThreshold sets to 29. This mode acts on
        // whichever port was last stored there.
        int portValue = flow.getPortValue(host.lastValue);
        host.hasValue = portValue != -1;
        Button findValueButton = (Button) target;
        if (host.hasValue) {
            // The button's own click handler runs once while it is still enabled, then both
            // buttons are disabled.
            findValueButton.performClick();
            findValueButton.setEnabled(false);
            secondaryView.setEnabled(false);
            slider.setOnTouchListener(new PortTouchListener(2));
            host.hasValue = false;
            container.setBackground(host.q().getDrawable(2131231896));
            flow.setComp_enable_status_bool(host.lastValue, false);

            panel.setForeground(
                    new ColorDrawable(host.t().getColor(2131099729)));
            panel.setBackground(
                    new ColorDrawable(host.t().getColor(2131099728)));
            valueText.setTextColor(
                    host.q().getColor(2131099707));

            // The slider and the to-send text are reset together, so both show 0 while off.
            slider.setProgress(0);
            ((TextView) tertiaryView).setText("0");

            if (portValue != -1) {
                flow.removePort(host.lastValue);
            }
        } else {
            findValueButton.setEnabled(true);
            secondaryView.setEnabled(true);
            container.setBackground(host.q().getDrawable(2131231895));
            flow.setComp_enable_status_bool(host.lastValue, true);

            panel.setBackgroundColor(
                    host.t().getColor(2131099733));
            panel.setForeground(
                    new ColorDrawable(host.t().getColor(2131099735)));
            valueText.setTextColor(
                    host.q().getColor(2131099728));

            slider.setOnTouchListener(new PortTouchListener(3));
            // A 0 is written so the port reads as set and the next click switches it off.
            flow.setPortValue(0, host.lastValue);
            host.hasValue = true;
        }
    }

    // --- case 2: selects port 29, clears port 22 and resets the value ---

    private void doVisibleThreshold() {
        valueText.setText("Value");
        // Selecting port 29 replaces port 22. If 22 holds an entry it is removed and disabled
        // before 29 is enabled.
        int portId = 29;
        host.lastValue = portId;
        if (flow.getmOutputList().containsKey(22)) {
            flow.removePort(22);
            flow.setComp_enable_status_bool(22, false);
        }
        flow.setComp_enable_status_bool(host.lastValue, true);
        secondaryView.setBackground(host.q().getDrawable(2131231227));
        tertiaryView.setBackground(host.q().getDrawable(2131232060));
        ((TextView) container).setText("5");

        Connection component = (Connection) target;
        // The port type change stays on the component, so later clicks that resolve ports from
        // getPortType use OT.
        component.setPortType(PortType.OT);

        int progressValue = flow.getPortValue(host.lastValue);
        TextView progressText = (TextView) panel;
        // Progress is applied once under the slider's previous maximum and again after setMax(5),
        // because SeekBar clamps progress to its maximum. With a stored 4 and an old maximum of 3,
        // the first pass shows 3 and the second restores 4. A stored value above 5 still shows as
        // 5 on the slider while the text shows the raw number.
        if (progressValue != -1) {
            slider.setProgress(progressValue);
            progressText.setText(String.valueOf(progressValue));
        } else {
            slider.setProgress(0);
            progressText.setText("0");
        }
        slider.setMax(5);
        if (progressValue != -1) {
            slider.setProgress(progressValue);
            progressText.setText(String.valueOf(progressValue));
        } else {
            slider.setProgress(0);
            progressText.setText("0");
        }
        ((TextView) tertiaryView).setTextColor(host.q().getColor(2131099707));
        ((TextView) secondaryView).setTextColor(host.q().getColor(2131099728));
        // Port 29 is left holding 0 whatever value the slider shows.
        flow.setPortValue(0, host.lastValue);
    }
}
