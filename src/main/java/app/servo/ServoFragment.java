/*
 * Builds and drives a screen of servo controls for two ports, A1 and A2, each with a plain servo
 * button, a 360 servo button, a flag switch, and ultrasonic, port and error controls. D inflates
 * the layout. Q binds every view into static and instance fields, then paints and enables them
 * from shared flags in AppState and the port table BaseActivity.portStates, records off servos in
 * AppState.additionalConnections and attaches listeners. The static helpers read that same shared
 * state: disableServoControls greys out the bound views, showA1Warning and showA2Warning explain
 * in a toast why a port's servo controls are blocked, and updateAdditionalComponents strips ports
 * 2 and 3 from output nodes in the logic flow. The helpers that touch views rely on Q having run
 * first, since those fields are null until then.
 */
package app.servo;

import app.listeners.PortActionListener;
import app.board.ZoomCanvas;
import app.flash.FlashSwitchHelper;
import app.state.AppState;
import app.board.BoardItem;
import app.flow.LogicBlock;
import app.toast.ToastHelper;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.BaseActivity;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.fragments.LogicFlowFragment;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.ComponentType;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.LogicComponent;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * Most view references are static so that the static helpers can reach them. They hold the views
 * of whichever instance last ran Q, and they stay null until Q first runs.
 */
public class ServoFragment extends androidx.fragment.app.m_2 {

    /**
     * Only its context is used, as the toast context in showA1Warning and showA2Warning.
     */
    @SuppressLint("StaticFieldLeak")
    public static LinearLayout alertLayout;
    @SuppressLint("StaticFieldLeak")
    public static Button servo360A1Button,servo360A2Button;
    @SuppressLint("StaticFieldLeak")
    public static Switch ultrasonicA1Switch, ultrasonicA2Switch;
    @SuppressLint("StaticFieldLeak")
    public static Button a1PortButton, a2PortButton,a1ErrorButton,a2ErrorButton;
    /**
     * Q binds these aliases to the same view ids as servoA1Button, servoA2Button, servo360A1Button
     * and servo360A2Button, so they refer to the very same buttons.
     */
    @SuppressLint("StaticFieldLeak")
    public static Button servoA1ButtonAlt, servoA2ButtonAlt, servo360A1ButtonAlt, servo360A2ButtonAlt;
    /**
     * Bound to the same ids as a1Switch and a2Switch, which lets the static disableServoControls
     * reach the instance switches.
     */
    @SuppressLint("StaticFieldLeak")
    public static Switch a1SwitchDisabled, a2SwitchDisabled;
    /**
     * These are also aliases of the four servo buttons, so painting or disabling them changes the
     * buttons the user sees.
     */
    @SuppressLint("StaticFieldLeak")
    public static Button a1ButtonDisabled, a2ButtonDisabled, a1Servo360ButtonDisabled, a2Servo360ButtonDisabled;
    /**
     * The main servo button references that Q paints, enables and wires to ServoToggleListener.
     */
    public static Button servoA1Button, servoA2Button;
    /**
     * Starts false and picks the 360 wording in the ultrasonic and not-output messages of both
     * warning helpers.
     */
    public static Boolean is360 = false;
    /**
     * Created in initializeViews. Q uses it to apply button state, style the two switches and bind
     * their toggle behaviour.
     */
    public FlashSwitchHelper portHelper;
    /**
     * Bound in initializeViews. The same views are reachable statically as a1SwitchDisabled and
     * a2SwitchDisabled.
     */
    public Switch a1Switch,a2Switch;

    /**
     * Greys out and disables both flag switches and all four servo buttons, swapping in the flag
     * drawables. Q calls it when ultrasonic (flagE6) is on, once early and once at the very end,
     * so the last call overrides any styling or enabling done in between. It throws
     * NullPointerException if Q has not yet bound the fields.
     */
    public static void disableServoControls() {
        a1SwitchDisabled.setTextColor(Color.GRAY);
        a1SwitchDisabled.setThumbResource(R.drawable.ic_enable_flag);
        a1SwitchDisabled.setTrackResource(R.drawable.ic_enable_flag_track);
        a1SwitchDisabled.setEnabled(false);
        a2SwitchDisabled.setTextColor(Color.GRAY);
        a2SwitchDisabled.setThumbResource(R.drawable.ic_enable_flag);
        a2SwitchDisabled.setTrackResource(R.drawable.ic_enable_flag_track);
        a2SwitchDisabled.setEnabled(false);
        a1ButtonDisabled.setBackgroundResource(R.drawable.rounded_flag_off);
        a1ButtonDisabled.setTextColor(Color.parseColor("#717171"));
        a1ButtonDisabled.setEnabled(false);
        a2ButtonDisabled.setBackgroundResource(R.drawable.rounded_flag_off);
        a2ButtonDisabled.setTextColor(Color.parseColor("#717171"));
        a2ButtonDisabled.setEnabled(false);
        a1Servo360ButtonDisabled.setBackgroundResource(R.drawable.rounded_flag_off);
        a1Servo360ButtonDisabled.setTextColor(Color.parseColor("#717171"));
        a1Servo360ButtonDisabled.setEnabled(false);
        a2Servo360ButtonDisabled.setBackgroundResource(R.drawable.rounded_flag_off);
        a2Servo360ButtonDisabled.setTextColor(Color.parseColor("#717171"));
        a2Servo360ButtonDisabled.setEnabled(false);
    }

    // For every servo that is switched off, frees its port (2 = A1, 3 = A2, DeviceRegistry.portNumber of A1 and A2, under
    // which the output dialog stores them) in all output components of the logic flow, unless the port's other servo
    // type is still on
    public static void updateAdditionalComponents(ServoFragment servoFragment) {
        // A null map skips everything silently, and an empty one only logs a count of 0.
        if (AppState.additionalConnections != null) {
            if (AppState.additionalConnections.size() > 0) {
                StringBuilder logBuilder = new StringBuilder();
                FlowUtils.logMapSize(AppState.additionalConnections, logBuilder, " ", "additional_connections");

                // Keys must match exactly the strings Q puts into additionalConnections. Any other key falls to
                // default and changes nothing.
                for (Map.Entry<String, Boolean> mapEntry : AppState.additionalConnections.entrySet()) {
                    // In the cases below each entry's own value is unboxed, so a null value in the
                    // map would throw NullPointerException. The partner key is looked up with
                    // Boolean.TRUE.equals instead, so a missing partner counts as off.
                    switch (mapEntry.getKey()) {
                        case "A1 360 SERVO":
                            // Only an entry set to false frees the port, and only while the A1
                            // servo is not on. A true entry leaves the flow untouched.
                            if (!mapEntry.getValue() && LogicFlowFragment.logicView != null && !Boolean.TRUE.equals(AppState.additionalConnections.get("A1 SERVO"))) {
                                ArrayList<LogicBlock> blocks = new ArrayList<>();
                                // Every canvas item must be a LogicBlock, and the model a
                                // ZoomCanvas whose items is a LinkedList, or these casts throw
                                // ClassCastException. The block flows are gathered first and then
                                // handed to FlowUtils.logAndIterate.
                                for (BoardItem b : (LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items) {
                                    blocks.add((LogicBlock) b);
                                }
                                ArrayList flows = new ArrayList<>();
                                for (LogicBlock block : blocks) {
                                    flows.add(block.flow);
                                }

                                // Each element the returned iterator yields is cast to
                                // LogicComponent, and only components of type OUTPUT are changed.
                                Iterator components = FlowUtils.logAndIterate("flowcomparray: ","String", flows);
                                while (components.hasNext())
                                {
                                    LogicComponent component = (LogicComponent) components.next();
                                    if(component.getType() == ComponentType.OUTPUT) {
                                        OutputNode outputNode = (OutputNode)component;
                                        // removePort is only called where getPort(2) reports
                                        // something other than -1.
                                        if (outputNode.getPort(2) != -1) {
                                            outputNode.removePort(2);
                                        }
                                    }
                                }
                            }
                            break;
                        case "A2 360 SERVO":
                            // Mirror of the A1 360 case for port 3, with A2 SERVO as the partner
                            // that blocks the removal while on.
                            if (!mapEntry.getValue() && LogicFlowFragment.logicView != null && !Boolean.TRUE.equals(AppState.additionalConnections.get("A2 SERVO"))) {
                                ArrayList<LogicBlock> blocks = new ArrayList<>();
                                for (BoardItem b : (LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items) {
                                    blocks.add((LogicBlock) b);
                                }
                                ArrayList flows = new ArrayList<>();
                                for (LogicBlock block : blocks) {
                                    flows.add(block.flow);
                                }

                                Iterator components = FlowUtils.logAndIterate("flowcomparray: ","String", flows);
                                while (components.hasNext())
                                {
                                    LogicComponent component = (LogicComponent) components.next();
                                    if(component.getType() == ComponentType.OUTPUT) {
                                        OutputNode outputNode = (OutputNode)component;
                                        if (outputNode.getPort(3) != -1) {
                                            outputNode.removePort(3);
                                        }
                                    }
                                }
                            }
                            break;
                        case "A1 SERVO":
                            // A true entry only logs. Nothing is added back to the flow.
                            if (mapEntry.getValue()) {
                                Log.d("", "set_additional_components_value: ");
                            } else if (LogicFlowFragment.logicView != null && !Boolean.TRUE.equals(AppState.additionalConnections.get("A1 360 SERVO"))) {
                                ArrayList<LogicBlock> blocks = new ArrayList<>();
                                for (BoardItem b : (LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items) {
                                    blocks.add((LogicBlock) b);
                                }
                                ArrayList flows = new ArrayList<>();
                                for (LogicBlock block : blocks) {
                                    flows.add(block.flow);
                                }

                                Iterator components = FlowUtils.logAndIterate("flowcomparray: ","String",flows);
                                while (components.hasNext())
                                {
                                    LogicComponent component = (LogicComponent) components.next();
                                    if(component.getType() == ComponentType.OUTPUT) {
                                        OutputNode outputNode = (OutputNode)component;
                                        if (outputNode.getPort(2) != -1) {
                                            outputNode.removePort(2);
                                        }
                                    }
                                }
                            }
                            break;
                        case "A2 SERVO":
                            if (mapEntry.getValue()) {
                                Log.d("", "set_additional_components_value: ");
                            } else if (LogicFlowFragment.logicView != null && !Boolean.TRUE.equals(AppState.additionalConnections.get("A2 360 SERVO"))) {
                                ArrayList<LogicBlock> blocks = new ArrayList<>();
                                for (BoardItem b : (LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items) {
                                    blocks.add((LogicBlock) b);
                                }
                                ArrayList flows = new ArrayList<>();
                                for (LogicBlock block : blocks) {
                                    flows.add(block.flow);
                                }

                                Iterator components = FlowUtils.logAndIterate("flowcomparray: ","String",flows);
                                while (components.hasNext())
                                {
                                    LogicComponent component = (LogicComponent) components.next();
                                    if(component.getType() == ComponentType.OUTPUT) {
                                        OutputNode outputNode = (OutputNode)component;
                                        if (outputNode.getPort(3) != -1) {
                                            outputNode.removePort(3);
                                        }
                                    }
                                }
                            }
                            break;
                        default:
                            // Keys other than the four servo names only print to standard output.
                            System.out.println("No Additional Component");
                            break;
                    }
                }
            }
            else
            {
                Log.d("additional_conns", "0");
            }

        }
    }

    /**
     * Shows one toast explaining why the A1 servo controls are unavailable. Checks run in priority
     * order: ultrasonic enabled (flagE6), then port A1 not enabled, then port A1 not output, then
     * the other servo type on A1 already on. When none of these applies, nothing is shown. Needs
     * alertLayout, which Q binds.
     */
    public static void showA1Warning(){
        SpannableString ss;
        // With ultrasonic on, this message wins whatever the port state is. is360 only chooses
        // between the wordings of the ultrasonic and not-output messages.
        if (AppState.flagE6) {
            if (is360)
                ss = new SpannableString("Servo 360 A1 is Disabled because\n Ultrasonic is Enabled");
            else
                ss = new SpannableString("Servo A1 is Disabled because\n Ultrasonic is Enabled");
            // Centre-aligns the text inside the toast through an AlignmentSpan that starts at
            // index 0.
            ss.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, ss.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ToastHelper.dismiss();
            ToastHelper.show(alertLayout.getContext(), ss);
        } else {
            // As the messages show, column 0 of a portStates row is the enabled test and column 1
            // the output test, and row 0 is A1. Any value other than 1 in column 0 counts as not
            // enabled.
            if (BaseActivity.portStates[0][0] != 1) {
                ToastHelper.dismiss();
                ToastHelper.show(alertLayout.getContext(), "Port A1 is not Enabled");
            } else if (BaseActivity.portStates[0][0] == 1 && BaseActivity.portStates[0][1] != 1) {
                if (is360)
                    ss = new SpannableString("Servo 360 A1 is Disabled because A1 Port is not set as Output");
                else
                    ss = new SpannableString("Servo A1 is Disabled because A1 Port is not set as Output");
                ss.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, ss.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ToastHelper.dismiss();
                ToastHelper.show(alertLayout.getContext(), ss);
            } else if (BaseActivity.portStates[0][0] == 1 && BaseActivity.portStates[0][1] == 1 && AppState.a1Servo360Selected) {
                ss = new SpannableString("Servo A1 is Disabled because Servo 360 A1 is Enabled");
                ss.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 51, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ToastHelper.dismiss();
                ToastHelper.show(alertLayout.getContext(), ss);
            } else if (BaseActivity.portStates[0][0] == 1 && BaseActivity.portStates[0][1] == 1 && AppState.a1ServoSelected) {
                ss = new SpannableString("Servo 360 A1 is Disabled because Servo A1 is Enabled");
                ss.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 51, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ToastHelper.dismiss();
                ToastHelper.show(alertLayout.getContext(), ss);
            } else if (BaseActivity.portStates[0][0] == 1 && BaseActivity.portStates[0][1] == 1 && !AppState.a1Servo360Selected && AppState.flagA) {
            } else if (BaseActivity.portStates[0][0] == 1 && BaseActivity.portStates[0][1] == 1 && AppState.flagA) {
            }
        }
    }

    /**
     * Same checks and order as showA1Warning, for port A2: row 1 of portStates, a2Servo360Selected for
     * the 360 servo and a2ServoSelected for the plain servo.
     */
    public static void showA2Warning(){
                SpannableString ss;
                if (AppState.flagE6) {
                    if (is360)
                        ss = new SpannableString("Servo 360 A2 is Disabled because\n Ultrasonic is Enabled");
                    else
                        ss = new SpannableString("Servo A2 is Disabled because\n Ultrasonic is Enabled");
                    ss.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, ss.length()-1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ToastHelper.dismiss();
                    ToastHelper.show(alertLayout.getContext(), ss);
                } else {
                    // Row 1 of portStates is A2. As for A1, any value other than 1 in column 0
                    // counts as not enabled.
                    if (BaseActivity.portStates[1][0] != 1) {
                        ToastHelper.dismiss();
                        ToastHelper.show(alertLayout.getContext(), "Port A2 is not Enabled");
                    } else if (BaseActivity.portStates[1][0] == 1 && BaseActivity.portStates[1][1] != 1) {
                        if (is360)
                            ss = new SpannableString("Servo 360 A2 is Disabled because A2 Port is not set as Output");
                        else
                            ss = new SpannableString("Servo A2 is Disabled because A2 Port is not set as Output");
                        ss.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, ss.length()-1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        ToastHelper.dismiss();
                        ToastHelper.show(alertLayout.getContext(), ss);
                    } else if (BaseActivity.portStates[1][0] == 1 && BaseActivity.portStates[1][1] == 1 && AppState.a2Servo360Selected) {
                        // Example: with port A2 at {1, 1} and only a2ServoSelected true, this
                        // branch is skipped and the next one reports that the 360 servo on A2 is
                        // disabled.
                        ss = new SpannableString("Servo A2 is Disabled because Servo 360 A2 is Enabled");
                        ss.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 51, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        ToastHelper.dismiss();
                        ToastHelper.show(alertLayout.getContext(), ss);
                    } else if (BaseActivity.portStates[1][0] == 1 && BaseActivity.portStates[1][1] == 1 && AppState.a2ServoSelected) {
                        ss = new SpannableString("Servo 360 A2 is Disabled because Servo A2 is Enabled");
                        ss.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 51, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        ToastHelper.dismiss();
                        ToastHelper.show(alertLayout.getContext(), ss);
                    } else if (BaseActivity.portStates[1][0] == 1 && BaseActivity.portStates[1][1] == 1 && !AppState.a2Servo360Selected && AppState.flagA) {

                    } else if ((BaseActivity.portStates[1][0] == 1 && BaseActivity.portStates[1][1] == 1) && AppState.flagA) {

                    }
                }
    }

    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the inflated view comes back unattached and container only
        // supplies layout parameters.
        return inflater.inflate(R.layout.servo_fragment, container, false);
    }

    /**
     * Binds the two flag switches and creates portHelper. Q calls it first because later steps use
     * both.
     */
    private void initializeViews(View v) {
        a1Switch = (Switch) v.findViewById(R.id.a1_switch);
        a2Switch = (Switch) v.findViewById(R.id.a2_switch);
        a1Switch = v.findViewById(R.id.a1_switch);
        a2Switch = v.findViewById(R.id.a2_switch);
        portHelper = new FlashSwitchHelper(3);

    }

    @Override
    public final void Q(View v, Bundle savedInstanceState) {

        // Must run before applyButtonState, styleSwitch and the switch listeners below, all of
        // which use portHelper or the switches.
        initializeViews(v);


        // Several static fields are bound to the same ids below, so each servo button and flag
        // switch is held by two or three fields.
        servoA1Button = v.findViewById(R.id.servo_a1_button);
        servoA2Button = v.findViewById(R.id.servo_a2_button);
        servoA1ButtonAlt = v.findViewById(R.id.servo_a1_button);
        servoA2ButtonAlt = v.findViewById(R.id.servo_a2_button);
        servo360A1ButtonAlt = v.findViewById(R.id.servo_360_a1_button);
        servo360A2ButtonAlt = v.findViewById(R.id.servo_360_a2_button);
        servo360A1Button = v.findViewById(R.id.servo_360_a1_button);
        servo360A2Button = v.findViewById(R.id.servo_360_a2_button);
        a1SwitchDisabled = v.findViewById(R.id.a1_switch);
        a2SwitchDisabled = v.findViewById(R.id.a2_switch);
        a1ButtonDisabled = v.findViewById(R.id.servo_a1_button);
        a2ButtonDisabled = v.findViewById(R.id.servo_a2_button);
        a1Servo360ButtonDisabled = v.findViewById(R.id.servo_360_a1_button);
        a2Servo360ButtonDisabled = v.findViewById(R.id.servo_360_a2_button);
        // alertLayout must be bound before either warning helper runs, because they take their
        // toast context from it.
        alertLayout = v.findViewById(R.id.layout_warning);
        ultrasonicA1Switch = v.findViewById(R.id.ultrasonic_a1_switch);
        ultrasonicA2Switch = v.findViewById(R.id.ultrasonic_a2_switch);
        a1PortButton = v.findViewById(R.id.a1_port_button);
        a2PortButton = v.findViewById(R.id.a2_port_button);
        a1ErrorButton = v.findViewById(R.id.a1_error_button);
        a2ErrorButton = v.findViewById(R.id.a2_error_button);

        // With ultrasonic on, the controls are greyed out now and again at the end. Otherwise each
        // of the four buttons is enabled and painted as output if its servo flag is set;
        // unselected buttons keep their look here and are repainted further down.
        if (AppState.flagE6) {
            disableServoControls();
        }
        if (!AppState.flagE6) {
            if (AppState.a1ServoSelected) {
                a1ButtonDisabled.setBackgroundResource(R.drawable.rounded_output);
                a1ButtonDisabled.setTextColor(Color.WHITE);
            }
            a1ButtonDisabled.setEnabled(true);
            if (AppState.a2ServoSelected) {
                a2ButtonDisabled.setBackgroundResource(R.drawable.rounded_output);
                a2ButtonDisabled.setTextColor(Color.WHITE);
            }
            a2ButtonDisabled.setEnabled(true);
            if (AppState.a1Servo360Selected) {
                a1Servo360ButtonDisabled.setBackgroundResource(R.drawable.rounded_output);
                a1Servo360ButtonDisabled.setTextColor(Color.WHITE);
            }
            a1Servo360ButtonDisabled.setEnabled(true);
            if (AppState.a2Servo360Selected) {
                a2Servo360ButtonDisabled.setBackgroundResource(R.drawable.rounded_output);
                a2Servo360ButtonDisabled.setTextColor(Color.WHITE);
            }
            a2Servo360ButtonDisabled.setEnabled(true);
        }

        // Each call passes a port's plain and 360 buttons, with row index 0 for A1 and 1 for A2.
        portHelper.applyButtonState(servoA1Button, servo360A1Button, 0);
        portHelper.applyButtonState(servoA2Button, servo360A2Button, 1);

        // Clear the flags of every port that is not enabled as output
        final int[] disablePorts = {2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 16, 17};
        // Example: if portStates[4] is {1, 0}, port 4 is not output, so flagG5Upper and
        // flagI5Upper are cleared. Port 16 clears flagW5Upper and flagY5Upper, and port 17 clears
        // flagX5Upper and flagZ5Upper. The loop bound of 12 equals the array length.
        for (int count = 0; count < 12; count++) {
            int port = disablePorts[count];
            // A port keeps its flags only when both columns equal 1. A value other than 1 in
            // either column clears them.
            if (BaseActivity.portStates[port][0] != 1 || BaseActivity.portStates[port][1] != 1) {
                // Ports 2 to 11 map to flag pairs in this switch, while 16 and 17 fall to the two
                // branches after it.
                if (port != 16 && port != 17) {
                    switch (port) {
                        case 2:
                            AppState.flagC5Upper = false;
                            AppState.flagE5Upper = false;
                            break;
                        case 3:
                            AppState.flagD5Upper = false;
                            AppState.flagF5Upper = false;
                            break;
                        case 4:
                            AppState.flagG5Upper = false;
                            AppState.flagI5Upper = false;
                            break;
                        case 5:
                            AppState.flagH5Upper = false;
                            AppState.flagJ5Upper = false;
                            break;
                        case 6:
                            AppState.flagK5Upper = false;
                            AppState.flagM5Upper = false;
                            break;
                        case 7:
                            AppState.flagL5Upper = false;
                            AppState.flagN5Upper = false;
                            break;
                        case 8:
                            AppState.flagO5Upper = false;
                            AppState.flagQ5Upper = false;
                            break;
                        case 9:
                            AppState.flagP5Upper = false;
                            AppState.flagR5Upper = false;
                            break;
                        case 10:
                            AppState.flagS5Upper = false;
                            AppState.flagU5Upper = false;
                            break;
                        case 11:
                            AppState.flagT5Upper = false;
                            AppState.flagV5Upper = false;
                            break;
                    }
                } else if (port == 17) {
                    AppState.flagX5Upper = false;
                    AppState.flagZ5Upper = false;
                } else {
                    AppState.flagW5Upper = false;
                    AppState.flagY5Upper = false;
                }
            }
        }

        // Repaints each servo button from its flag. Off servos are also written to additionalConnections as false,
        // which updateAdditionalComponents reads to free ports 2 and 3 in the logic flow. Unlike
        // there, nothing here checks additionalConnections for null.
        if (AppState.a1ServoSelected) {
            servoA1Button.setBackgroundResource(R.drawable.rounded_output);
            servoA1Button.setTextColor(Color.WHITE);
        }
        if (!AppState.a1ServoSelected) {
            servoA1Button.setBackgroundResource(R.drawable.rounded_flag_off);
            servoA1Button.setTextColor(Color.parseColor("#717171"));
            // Only off servos are written. A selected servo leaves its key as it was, so a true
            // value stored elsewhere survives.
            AppState.additionalConnections.put("A1 SERVO", false);
        }
        if (AppState.a2ServoSelected) {
            servoA2Button.setBackgroundResource(R.drawable.rounded_output);
            servoA2Button.setTextColor(Color.WHITE);
        }
        if (!AppState.a2ServoSelected) {
            servoA2Button.setBackgroundResource(R.drawable.rounded_flag_off);
            servoA2Button.setTextColor(Color.parseColor("#717171"));
            AppState.additionalConnections.put("A2 SERVO", false);
        }
        if (AppState.a1Servo360Selected) {
            servo360A1Button.setBackgroundResource(R.drawable.rounded_output);
            servo360A1Button.setTextColor(Color.WHITE);
        }
        if (!AppState.a1Servo360Selected) {
            servo360A1Button.setBackgroundResource(R.drawable.rounded_flag_off);
            servo360A1Button.setTextColor(Color.parseColor("#717171"));
            AppState.additionalConnections.put("A1 360 SERVO", false);
        }
        if (AppState.a2Servo360Selected) {
            servo360A2Button.setBackgroundResource(R.drawable.rounded_output);
            servo360A2Button.setTextColor(Color.WHITE);
        }
        if (!AppState.a2Servo360Selected) {
            servo360A2Button.setBackgroundResource(R.drawable.rounded_flag_off);
            servo360A2Button.setTextColor(Color.parseColor("#717171"));
            AppState.additionalConnections.put("A2 360 SERVO", false);
        }

        // Index 0 is A1 and 1 is A2, matching the portStates rows.
        a1Switch.setOnClickListener(new SwitchClickListener(this, 0));
        a2Switch.setOnClickListener(new SwitchClickListener(this, 1));

        // The A1 servo buttons are enabled only when ultrasonic is off and port A1 is enabled as
        // output. Otherwise the port and error buttons appear and both A1 servo buttons are
        // disabled. If a column holds a value that is neither 0 nor 1 while ultrasonic is off,
        // neither branch runs and the buttons keep their earlier state.
        if (!AppState.flagE6 && BaseActivity.portStates[0][1] == 1 && BaseActivity.portStates[0][0] == 1) {
            servoA1Button.setEnabled(true);
            servo360A1Button.setEnabled(true);
        } else if (AppState.flagE6 || BaseActivity.portStates[0][1] == 0 || BaseActivity.portStates[0][0] == 0) {
            a1PortButton.setVisibility(View.VISIBLE);
            servoA1Button.setEnabled(false);
            a1ErrorButton.setVisibility(View.VISIBLE);
            servo360A1Button.setEnabled(false);
        }

        servoA1Button.setOnClickListener(new ServoToggleListener(this, 0));
        // For A2, the unusable cases reveal the port and error buttons. The ultrasonic branch does
        // not set the servo buttons' enabled state; the final disableServoControls call does.
        if (!AppState.flagE6 && BaseActivity.portStates[1][1] == 1 && BaseActivity.portStates[1][0] == 1) {
            servoA2Button.setEnabled(true);
            servo360A2Button.setEnabled(true);
        } else if (!AppState.flagE6 && (BaseActivity.portStates[1][1] == 0 || BaseActivity.portStates[1][0] == 0)) {
            servoA2Button.setEnabled(false);
            servo360A2Button.setEnabled(false);
            a2PortButton.setVisibility(View.VISIBLE);
            a2ErrorButton.setVisibility(View.VISIBLE);
        } else if (AppState.flagE6) {
            a2PortButton.setVisibility(View.VISIBLE);
            a2ErrorButton.setVisibility(View.VISIBLE);
        }

        // Listener indices follow the buttons: 0 for servo A1, 1 for servo A2, 2 for servo 360 A1
        // and 3 for servo 360 A2.
        servoA2Button.setOnClickListener(new ServoToggleListener(this, 1));
        servo360A1Button.setOnClickListener(new ServoToggleListener(this,2));
        servo360A2Button.setOnClickListener(new ServoToggleListener(this,3));

        // Each port and error button gets its own PortActionListener code, 3 to 6. The ultrasonic
        // switches get 7 and 2 further down.
        a1PortButton.setOnClickListener(new PortActionListener(3));
        a2PortButton.setOnClickListener(new PortActionListener(4));
        a1ErrorButton.setOnClickListener(new PortActionListener(5));
        a2ErrorButton.setOnClickListener(new PortActionListener(6));

        // Once !flagE6 holds, the bracketed part is always true. So the ultrasonic switch is
        // hidden exactly when ultrasonic is off and port A1 is enabled, and a1ServoSelected does not change
        // the outcome.
        if (!AppState.flagE6 && BaseActivity.portStates[0][0] != 0 && (!AppState.flagE6 || BaseActivity.portStates[0][0] != 0 || !AppState.a1ServoSelected)) {
            ultrasonicA1Switch.setVisibility(View.INVISIBLE);
        } else {

            ultrasonicA1Switch.setVisibility(View.VISIBLE);
        }

        // Simplified, the A2 ultrasonic switch is hidden when ultrasonic is off and
        // portStates[1][0] is not 0. Example: with flagE6 false and portStates[1][0] equal to 0,
        // the switch is shown.
        if (!AppState.flagE6 && BaseActivity.portStates[1][0] != 0 && (!AppState.flagE6 || BaseActivity.portStates[1][0] != 0 || !AppState.a2ServoSelected)) {
            ultrasonicA2Switch.setVisibility(View.INVISIBLE);
        } else {

            ultrasonicA2Switch.setVisibility(View.VISIBLE);
        }

        // Recomputes the same result as the A1 block above, so the visibility already set is kept.
        // a1Servo360Selected plays no part.
        if (!AppState.flagE6 && BaseActivity.portStates[0][0] != 0 && (!AppState.flagE6 || BaseActivity.portStates[0][0] != 0 || !AppState.a1Servo360Selected)) {
            ultrasonicA1Switch.setVisibility(View.INVISIBLE);
        } else {

            ultrasonicA1Switch.setVisibility(View.VISIBLE);
        }

        // Same result as the earlier A2 block. a2Servo360Selected plays no part.
        if (!AppState.flagE6 && BaseActivity.portStates[1][0] != 0 && (!AppState.flagE6 || BaseActivity.portStates[1][0] != 0 || !AppState.a2Servo360Selected)) {
            ultrasonicA2Switch.setVisibility(View.INVISIBLE);
        } else {

            ultrasonicA2Switch.setVisibility(View.VISIBLE);
        }

        ultrasonicA1Switch.setOnClickListener(new PortActionListener(7));
        ultrasonicA2Switch.setOnClickListener(new PortActionListener(2));

        // Switches are styled before the flag-driven resets below, so resetSwitchStyle sets their
        // look unless disableServoControls runs at the end.
        portHelper.styleSwitch(a1Switch, 0);
        portHelper.styleSwitch(a2Switch, 1);

        // Exactly one reset of each pair runs per port: true when either servo type on that port
        // is selected, false when neither is.
        if (AppState.a1ServoSelected || AppState.a1Servo360Selected) {
            portHelper.resetSwitchStyle(a1Switch,0, true);
        }
        if (!AppState.a1ServoSelected && !AppState.a1Servo360Selected) {
            portHelper.resetSwitchStyle(a1Switch,0, false);
        }
        if (AppState.a2ServoSelected || AppState.a2Servo360Selected) {
            portHelper.resetSwitchStyle(a2Switch,1, true);

        }
        if (!AppState.a2ServoSelected && !AppState.a2Servo360Selected) {
            portHelper.resetSwitchStyle(a2Switch,1, false);

        }

        // servoMode picks how the switches are bound. Mode 1 binds A1 through bindFlagSwitch and
        // gives A2 a PortToggleListener, and modes 2 and 3 run identical code that binds both
        // through bindWarningSwitch. With any other value none of these blocks runs, and the
        // switches keep only the click listeners set earlier.
        if(BaseActivity.servoMode == 1)
        {
            Log.d("A!A!A!A!","method1");
            q();
            portHelper.bindFlagSwitch(a1Switch, 0);
            q();
            a2Switch.setOnCheckedChangeListener(new PortToggleListener(portHelper, 1));

            // A value of 1 in column 2 of row 1 starts the A2 switch checked.
            if(BaseActivity.portStates[1][2] == 1)
            {
                // setChecked fires the listener registered just above only when the checked state
                // actually changes. portHelper.enabled is true only for the length of that call
                // and is reset to false right after.
                portHelper.enabled = true;
                a2Switch.setChecked(true);
                portHelper.enabled = false;
            }


        }
        if(BaseActivity.servoMode == 2)
        {
            Log.d("A@A@A@","method1");
            // q() is evaluated again for each call, and its result is passed as the third
            // argument.
            portHelper.bindWarningSwitch(a1Switch,0,q());
            portHelper.bindWarningSwitch(a2Switch,1,q());

        }

        if(BaseActivity.servoMode  == 3)
        {
            Log.d("A#A#A#","method1");
            portHelper.bindWarningSwitch(a1Switch,0,q());
            portHelper.bindWarningSwitch(a2Switch, 1,q());

        }

        // Runs last so it overrides the styling and enabling above. Because a1SwitchDisabled is
        // the same view as a1Switch, both flag switches and all four servo buttons end greyed out
        // and disabled whenever ultrasonic is on.
        if (AppState.flagE6) {
            disableServoControls();
        }

    }
}
