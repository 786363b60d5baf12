/*
 * Turns a logic-flow or port-settings output component on or off when its control is clicked, in
 * one of four modes fixed by the constructor used. Modes 0, 1 and 3 read the component's port
 * value, where -1 means no value is stored, and keep the result in the host's hasValue flag. A set
 * flag takes the off path: sliders are reset, the port is disabled and removed, and the widgets
 * are restyled. A clear flag takes the on path: the controls are re-enabled, a starting value is
 * written, and the flag is set again. Mode 2 instead stores port 29 as the host's pending port,
 * which mode 1 later acts on.
 */
package com.quavovex.bisoftsuite.fragments;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.PortType;
import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

import androidx.fragment.app.m_2;

import device.DeviceRegistry;

import touch.BlockingTouchListener;

/**
 * Click listener that switches a logic-flow output component on or off, updating its panel
 * colours, seek bars and port values. ValueClickListener is the same on the port settings screen
 * (PortSettingsFragment, OutputBlock).
 */
public class ComponentToggleListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick: 0 three-channel, 1 toggle buttons, 2 visible threshold, any
     * other value the single-output path.
     */
    public final int mode;

    // A LogicFlowFragment with an OutputNode, or a PortSettingsFragment with an OutputBlock.
    public final m_2 host;
    /**
     * flow is cast to OutputNode or OutputBlock and target to Connection or Button only when a
     * click arrives, so an argument of the wrong type fails at click time rather than at
     * construction.
     */
    public final Object flow;
    public final Object target;
    public final SeekBar slider;
    /**
     * secondaryView, tertiaryView, container and panel hold seek bars, buttons, text views or
     * layouts depending on the constructor, and each do* method casts them back to the types its
     * constructor passed.
     */
    public final View secondaryView;
    public final View tertiaryView;
    public final View container;
    public final View panel;
    public final TextView valueText;

    /**
     * Stores the arguments unchanged; the public constructors reorder their widgets into these
     * slots, so which view sits in which field depends on mode.
     */
    ComponentToggleListener(m_2 host, Object flow, Object target,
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

    // Three-channel (red, green, blue) eye component.
    public ComponentToggleListener(LogicFlowFragment host, OutputNode flow, Connection component,
            SeekBar firstSeekBar, SeekBar secondSeekBar, SeekBar thirdSeekBar,
            LinearLayout colorBox, LinearLayout valueBox, TextView seekBarProgressValue) {
        // Mode 0: the second and third seek bars become secondaryView and tertiaryView, colorBox
        // becomes container, valueBox becomes panel.
        this(host, flow, component, firstSeekBar, secondSeekBar, thirdSeekBar, colorBox, valueBox,
                seekBarProgressValue, 0);
    }

    // Single port toggled together with two buttons.
    public ComponentToggleListener(LogicFlowFragment host, OutputNode flow, Button findValueButton,
            Button secondButton, SeekBar seekBar, LinearLayout containers,
            LinearLayout linearLayout1, TextView progressValue, TextView toSendValue) {
        // Mode 1: the find-value button is target, secondButton is secondaryView, toSendValue is
        // tertiaryView, linearLayout1 is panel and progressValue is valueText.
        this(host, flow, findValueButton, seekBar, secondButton, toSendValue, containers,
                linearLayout1, progressValue, 1);
    }

    // Selects port 29 with a maximum value of 5.
    public ComponentToggleListener(LogicFlowFragment host, TextView valueLabel, OutputNode flow,
            Button firstButton, Button secondButton, TextView maxValueText, Connection component,
            SeekBar seekBar, TextView progressValue) {
        // Mode 2: firstButton and secondButton become secondaryView and tertiaryView, maxValueText
        // becomes container, progressValue becomes panel and valueLabel becomes valueText.
        this(host, flow, component, seekBar, firstButton, secondButton, maxValueText,
                progressValue, valueLabel, 2);
    }

    // Servo, motor or other single output component.
    public ComponentToggleListener(LogicFlowFragment host, OutputNode flow, Connection component,
            SeekBar seekBar, LinearLayout container, LinearLayout mainValueLinearLayout,
            LinearLayout subValueLayout, TextView labelText, TextView progressValue) {
        // Mode 3: subValueLayout becomes secondaryView, progressValue becomes tertiaryView,
        // mainValueLinearLayout becomes panel and labelText becomes valueText.
        this(host, flow, component, seekBar, subValueLayout, progressValue, container,
                mainValueLinearLayout, labelText, 3);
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
            case 2:
                doVisibleThreshold();
                break;
            default:
                doPrimary();
                break;
        }
    }

    // The host's port map, "has value" flag and pending port, and the edited block's ports,
    // whichever of the two screens it is.
    private DeviceRegistry registry() {
        // Any host that is not a LogicFlowFragment is cast to PortSettingsFragment, so a third
        // host type throws ClassCastException here.
        return host instanceof LogicFlowFragment ? ((LogicFlowFragment) host).flowHelper : ((PortSettingsFragment) host).componentMapper;
    }

    private int portId(PortType type) {
        return registry().getPortId(type);
    }

    private boolean hasValue() {
        // The flag is a field on the host, not on this listener, so it carries over between clicks
        // and is the same field doPrimary reads directly.
        return host instanceof LogicFlowFragment ? ((LogicFlowFragment) host).hasValue : ((PortSettingsFragment) host).hasValue;
    }

    private void setHasValue(boolean value) {
        if (host instanceof LogicFlowFragment) ((LogicFlowFragment) host).hasValue = value;
        else ((PortSettingsFragment) host).hasValue = value;
    }

    private Integer pending() {
        // The result is unboxed to int where it is passed on, so the pending port must be set
        // (mode 2 sets it) before mode 1 runs, or a NullPointerException follows.
        return host instanceof LogicFlowFragment ? ((LogicFlowFragment) host).pendingValue : ((PortSettingsFragment) host).lastValue;
    }

    private void setPending(Integer port) {
        if (host instanceof LogicFlowFragment) ((LogicFlowFragment) host).pendingValue = port;
        else ((PortSettingsFragment) host).lastValue = port;
    }

    private int portValue(int port) {
        // Every caller treats a result of -1 as a port that holds no value.
        return flow instanceof OutputNode ? ((OutputNode) flow).getPortValue(port) : ((OutputBlock) flow).getPortValue(port);
    }

    private boolean holdsPort(int port) {
        // Checks whether the port is a key in the output list, which is separate from reading its
        // value.
        return flow instanceof OutputNode ? ((OutputNode) flow).getmOutputList().containsKey(port) : ((OutputBlock) flow).getmOutputList().containsKey(port);
    }

    private void setEnabled(int port, boolean enabled) {
        if (flow instanceof OutputNode) ((OutputNode) flow).setComp_enable_status_bool(port, enabled);
        else ((OutputBlock) flow).setComp_enable_status_bool(port, enabled);
    }

    private void removePort(int port) {
        if (flow instanceof OutputNode) ((OutputNode) flow).removePort(port);
        else ((OutputBlock) flow).removePort(port);
    }

    private void setPortValue(int value, int port) {
        if (flow instanceof OutputNode) ((OutputNode) flow).setPortValue(value, port);
        else ((OutputBlock) flow).setPortValue(value, port);
    }

    // --- case 0: three-channel component toggle ---

    private void doThreeChannel() {
        Connection component = (Connection) target;
        // The flag comes from the component's own port; for example, a stored 120 sets it, so this
        // click takes the off path.
        setHasValue(portValue(portId(component.getPortType())) != -1);
        if (hasValue()) {
            slider.setProgress(0);
            ((SeekBar) secondaryView).setProgress(0);
            ((SeekBar) tertiaryView).setProgress(0);
            slider.setHovered(false);
            secondaryView.setHovered(false);
            tertiaryView.setHovered(false);
            // Off path: all three sliders were reset to 0 and un-hovered first, then the
            // container, panel and text are restyled.
            container.setBackground(host.q().getDrawable(2131231896));

            // Any component name other than LEFT EYE is handled as the right eye, and the enable
            // status is set on that eye's red port id.
            if (component.getComponent().getComponentName().equals("LEFT EYE")) {
                setEnabled(portId(PortType.LEFT_RED), false);
            } else {
                setEnabled(portId(PortType.RIGHT_RED), false);
            }

            panel.setForeground(
                    new ColorDrawable(host.t().getColor(2131099729)));
            panel.setBackground(
                    new ColorDrawable(host.t().getColor(2131099728)));
            valueText.setTextColor(host.q().getColor(2131099707));

            // Touch handlers are replaced on every click, with different arguments on the off path
            // (24 to 26) and the on path (27 to 29), so each slider's touch handling follows the
            // current state.
            slider.setOnTouchListener(new BlockingTouchListener(24));
            secondaryView.setOnTouchListener(new BlockingTouchListener(25));
            tertiaryView.setOnTouchListener(new BlockingTouchListener(26));
            // The flag is cleared before the eye's three channel ports are removed.
            setHasValue(false);

            if (FlowUtils.hasComponentName(component, "LEFT EYE")) {
                removePort(portId(PortType.LEFT_RED));
                removePort(portId(PortType.LEFT_GREEN));
                removePort(portId(PortType.LEFT_BLUE));
            } else {
                removePort(portId(PortType.RIGHT_RED));
                removePort(portId(PortType.RIGHT_GREEN));
                removePort(portId(PortType.RIGHT_BLUE));
            }
        } else {
            container.setBackground(host.q().getDrawable(2131231895));

            if (component.getComponent().getComponentName().equals("LEFT EYE")) {
                setEnabled(portId(PortType.LEFT_RED), true);
            } else {
                setEnabled(portId(PortType.RIGHT_RED), true);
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

            // On path: each channel port of the chosen eye gets 0, so the next click finds a
            // stored value instead of -1.
            if (component.getComponent().getComponentName().equals("LEFT EYE")) {
                setPortValue(0, portId(PortType.LEFT_RED));
                setPortValue(0, portId(PortType.LEFT_GREEN));
                setPortValue(0, portId(PortType.LEFT_BLUE));
            } else {
                setPortValue(0, portId(PortType.RIGHT_RED));
                setPortValue(0, portId(PortType.RIGHT_GREEN));
                setPortValue(0, portId(PortType.RIGHT_BLUE));
            }
            setHasValue(true);
        }
    }

    // --- case 1: single-port toggle with two buttons ---

    private void doToggleButtons() {
        // The port id is the host's pending port, which doVisibleThreshold sets to 29. This mode acts on
        // whichever port was last stored there.
        int portValue = portValue(pending());
        // The value is read once and reused below, so the removal check still sees the value from
        // before this click.
        setHasValue(portValue != -1);
        Button findValueButton = (Button) target;
        if (hasValue()) {
            // The find-value button's own click handler runs first, and only then are it and the
            // second button disabled.
            findValueButton.performClick();
            findValueButton.setEnabled(false);
            secondaryView.setEnabled(false);
            // The off path installs PortTouchListener(2) and the on path PortTouchListener(3), so
            // the slider's touch handling follows the state.
            slider.setOnTouchListener(new PortTouchListener(2));
            setHasValue(false);
            container.setBackground(host.q().getDrawable(2131231896));
            setEnabled(pending(), false);

            panel.setForeground(
                    new ColorDrawable(host.t().getColor(2131099729)));
            panel.setBackground(
                    new ColorDrawable(host.t().getColor(2131099728)));
            valueText.setTextColor(
                    host.q().getColor(2131099707));

            // The slider and the to-send text both show 0 after switching off.
            slider.setProgress(0);
            ((TextView) tertiaryView).setText("0");

            if (portValue != -1) {
                removePort(pending());
            }
        } else {
            findValueButton.setEnabled(true);
            secondaryView.setEnabled(true);
            container.setBackground(host.q().getDrawable(2131231895));
            setEnabled(pending(), true);

            panel.setBackgroundColor(
                    host.t().getColor(2131099733));
            panel.setForeground(
                    new ColorDrawable(host.t().getColor(2131099735)));
            valueText.setTextColor(
                    host.q().getColor(2131099728));

            slider.setOnTouchListener(new PortTouchListener(3));
            // Writing 0 gives the pending port a stored value, so the next click takes the off
            // path.
            setPortValue(0, pending());
            setHasValue(true);
        }
    }

    // --- case 2: selects port 29, clears port 22 and sets a value only where none is stored ---

    private void doVisibleThreshold() {
        valueText.setText("Value");
        // Port 29 is kept on the host as the pending port, which mode 1 later reads.
        int portId = 29;
        setPending(portId);
        // Port 22 is removed and disabled only when the flow holds it; otherwise it is left alone.
        if (holdsPort(22)) {
            removePort(22);
            setEnabled(22, false);
        }
        setEnabled(pending(), true);
        // The two buttons get swapped backgrounds and text colours, and the container text shows
        // 5, the same maximum the slider gets below.
        secondaryView.setBackground(host.q().getDrawable(2131231227));
        tertiaryView.setBackground(host.q().getDrawable(2131232060));
        ((TextView) container).setText("5");

        Connection component = (Connection) target;
        // The component is switched to the OT port type on every click in this mode.
        component.setPortType(PortType.OT);

        // A stored value is shown on the slider and text; -1 shows 0 on both.
        int progressValue = portValue(pending());
        TextView progressText = (TextView) panel;
        if (progressValue != -1) {
            slider.setProgress(progressValue);
            progressText.setText(String.valueOf(progressValue));
        } else {
            slider.setProgress(0);
            progressText.setText("0");
        }
        // SeekBar clamps progress to its current maximum, so progress is set again once the
        // maximum is 5; for example, a stored 3 shows 3 on both, while a stored 8 puts the slider
        // at 5 but the text still reads 8.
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
        // Port 29 keeps its stored value, and is set to 0 only when it holds none.
        if (progressValue == -1) {
            setPortValue(0, pending());
        }
    }

    // --- default: servo, motor or other single output toggle ---

    private void doPrimary() {
        // Only the logic flow screen builds this mode.
        LogicFlowFragment host = (LogicFlowFragment) this.host;
        OutputNode flow = (OutputNode) this.flow;
        Connection component = (Connection) target;
        // Reads the port mapped from the component's port type and sets host.hasValue directly
        // from it, with -1 meaning no value.
        int portValue = flow.getPortValue(host.flowHelper.getPortId(component.getPortType()));
        host.hasValue = portValue != -1;
        if (host.hasValue) {
            // When switched off, the numbered 360 servos and the M1 and M2 motors reset the slider
            // to 100, and every other component resets it to 0.
            if (FlowUtils.hasComponentName(component, "A1 360 SERVO")
                    || FlowUtils.hasComponentName(component, "A2 360 SERVO")
                    || FlowUtils.hasComponentName(component, "B1 360 SERVO")
                    || FlowUtils.hasComponentName(component, "B2 360 SERVO")
                    || FlowUtils.hasComponentName(component, "C1 360 SERVO")
                    || FlowUtils.hasComponentName(component, "C2 360 SERVO")
                    || FlowUtils.hasComponentName(component, "D1 360 SERVO")
                    || FlowUtils.hasComponentName(component, "D2 360 SERVO")
                    || FlowUtils.hasComponentName(component, "E1 360 SERVO")
                    || FlowUtils.hasComponentName(component, "E2 360 SERVO")
                    || FlowUtils.hasComponentName(component, "F1 360 SERVO")
                    || FlowUtils.hasComponentName(component, "F2 360 SERVO")
                    || FlowUtils.hasComponentName(component, "S1 360 SERVO")
                    || FlowUtils.hasComponentName(component, "S2 360 SERVO")
                    || FlowUtils.hasComponentName(component, "M1")
                    || FlowUtils.hasComponentName(component, "M2")) {
                slider.setProgress(100);
            } else if (FlowUtils.hasComponentName(component, "M1")) {
                slider.setProgress(100);
            } else if (FlowUtils.hasComponentName(component, "M2")) {
                slider.setProgress(100);
            } else {
                slider.setProgress(0);
            }
            slider.setHovered(false);

            container.setBackground(host.q().getDrawable(2131231896));
            // The port is disabled, then the panel and secondaryView both take the same off
            // colours and both text views the same text colour.
            flow.setComp_enable_status_bool(host.flowHelper.getPortId(component.getPortType()), false);

            panel.setForeground(
                    new ColorDrawable(host.t().getColor(2131099729)));
            secondaryView.setForeground(
                    new ColorDrawable(host.t().getColor(2131099729)));
            panel.setBackground(
                    new ColorDrawable(host.t().getColor(2131099728)));
            secondaryView.setBackground(
                    new ColorDrawable(host.t().getColor(2131099728)));
            valueText.setTextColor(
                    host.q().getColor(2131099707));
            ((TextView) tertiaryView).setTextColor(
                    host.q().getColor(2131099707));

            // The off path installs TouchListener(5) and the on path TouchListener(6).
            slider.setOnTouchListener(new TouchListener(5));
            host.hasValue = false;

            // M1 removes its own port and port 31, M2 its own port and port 3, and other
            // components go through FlowUtils.removeFlowPort.
            if (portValue != -1) {
                if (FlowUtils.hasComponentName(component, "M1")) {
                    flow.removePort(host.flowHelper.getPortId(component.getPortType()));
                    flow.removePort(31);
                } else if (FlowUtils.hasComponentName(component, "M2")) {
                    flow.removePort(host.flowHelper.getPortId(component.getPortType()));
                    flow.removePort(3);
                } else {
                    FlowUtils.removeFlowPort(component, host.flowHelper, flow);
                }
            }
        } else {
            // On path: the port is re-enabled and the panel, secondaryView and both texts take the
            // on colours.
            container.setBackground(host.q().getDrawable(2131231895));
            flow.setComp_enable_status_bool(host.flowHelper.getPortId(component.getPortType()), true);

            panel.setBackgroundColor(host.t().getColor(2131099733));
            secondaryView.setBackgroundColor(
                    host.t().getColor(2131099733));
            panel.setForeground(
                    new ColorDrawable(host.t().getColor(2131099735)));
            secondaryView.setForeground(
                    new ColorDrawable(host.t().getColor(2131099735)));
            valueText.setTextColor(host.q().getColor(2131099728));
            ((TextView) tertiaryView).setTextColor(host.q().getColor(2131099728));

            slider.setOnTouchListener(new TouchListener(6));

            // An exact "SERVO MOTOR 360" name gets 100, and so does any numbered 360 servo, which
            // fails the negated chain and reaches the last branch; for example, "A1 360 SERVO"
            // writes 100.
            if (component.getComponent().getComponentName().equals("SERVO MOTOR 360")) {
                FlowUtils.setFlowPortValue(component, host.flowHelper, flow, 100);
            } else if (!FlowUtils.hasComponentName(component, "A1 360 SERVO")
                    && !FlowUtils.hasComponentName(component, "A2 360 SERVO")
                    && !FlowUtils.hasComponentName(component, "B1 360 SERVO")
                    && !FlowUtils.hasComponentName(component, "B2 360 SERVO")
                    && !FlowUtils.hasComponentName(component, "C1 360 SERVO")
                    && !FlowUtils.hasComponentName(component, "C2 360 SERVO")
                    && !FlowUtils.hasComponentName(component, "D1 360 SERVO")
                    && !FlowUtils.hasComponentName(component, "D2 360 SERVO")
                    && !FlowUtils.hasComponentName(component, "E1 360 SERVO")
                    && !FlowUtils.hasComponentName(component, "E2 360 SERVO")
                    && !FlowUtils.hasComponentName(component, "F1 360 SERVO")
                    && !FlowUtils.hasComponentName(component, "F2 360 SERVO")
                    && !FlowUtils.hasComponentName(component, "S1 360 SERVO")
                    && !FlowUtils.hasComponentName(component, "S2 360 SERVO")) {
                // M1 also writes 0 to port 31 and M2 to port 3, matching the extra ports removed
                // on the off path; any other component gets 0 on its own port only.
                if (FlowUtils.hasComponentName(component, "M1")) {
                    FlowUtils.setFlowPortValue(component, host.flowHelper, flow, 0);
                    flow.setPortValue(0, 31);
                } else if (FlowUtils.hasComponentName(component, "M2")) {
                    FlowUtils.setFlowPortValue(component, host.flowHelper, flow, 0);
                    flow.setPortValue(0, 3);
                } else {
                    FlowUtils.setFlowPortValue(component, host.flowHelper, flow, 0);
                }
            } else {
                FlowUtils.setFlowPortValue(component, host.flowHelper, flow, 100);
            }
            // The flag is set last, after the starting value has been written.
            host.hasValue = true;
        }
    }
}
