/*
 * Builds the servo settings screen for ports C1 and C2 and keeps it in step with the shared flags
 * in AppState and the per-port entries in BaseActivity.portStates. Q looks up the views into
 * fields, clears the servo flags of other ports that are not both enabled and output, and styles
 * and enables each servo button from its selection flag. It then wires listeners and binds the two
 * toggle switches according to BaseActivity.portMode. Most view fields are static and are
 * overwritten on every Q call, so disableServoSwitches and the two warning methods act on the
 * views of the most recent Q call and fail on null views before any has run. The warning methods
 * explain by toast why a C1 or C2 servo option is off, and syncAdditionalComponents reads the
 * false entries Q writes into AppState.additionalConnections to remove ports 6 and 7 from output
 * nodes on the logic canvas.
 */
package app.servo;

import app.listeners.PortActionListener;
import app.flash.FlashSwitchHelper;
import app.flow.LogicBlock;
import app.board.BoardItem;
import app.board.ZoomCanvas;
import app.state.AppState;
import app.toast.ToastHelper;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.fragments.LogicFlowFragment;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.ComponentType;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.LogicComponent;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.fragment.app.m_2;

import com.quavovex.bisoftsuite.activity.BaseActivity;

import java.util.LinkedList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class PortSettingsFragment2 extends m_2 {

    /**
     * Both toggles are looked up by the same ids as servoC1Switch and servoC2Switch, so each pair
     * names one view, and disableServoSwitches greys out and disables these toggles too.
     */
    public Switch c1ToggleSwitch;
    public Switch c2ToggleSwitch;

    /**
     * A new helper is created on every Q call. Its enabled flag is raised only while Q restores
     * C2's saved checked state in port mode 1.
     */
    public FlashSwitchHelper portBindingHelper;

    /**
     * servoC1Button, servoC1ButtonAlt and servoC1SwitchButton all resolve to btn_servo_c1, and the
     * C2 trio to btn_servo_c2, so a style or enabled change made through one name shows through
     * the others, and the last write in Q decides what the user sees.
     */
    public static Button servoC1Button;
    public static Button servoC2Button;
    public static Button servoC1ButtonAlt;
    public static Button servoC2ButtonAlt;

    /**
     * servo360C1ButtonAlt, servo360C1Button and servo360C1SwitchButton all resolve to
     * btn_servo_360_c1, and the C2 trio to btn_servo_360_c2, so they share styling and enabled
     * state in the same way.
     */
    public static Button servo360C1ButtonAlt;
    public static Button servo360C2ButtonAlt;

    public static Button servo360C1Button;
    public static Button servo360C2Button;

    public static Switch servoC1Switch;
    public static Switch servoC2Switch;
    public static Button servoC1SwitchButton;
    public static Button servoC2SwitchButton;

    public static Button servo360C1SwitchButton;
    public static Button servo360C2SwitchButton;

    /**
     * Only its context is read, by the static warning methods that need one to show a toast.
     */
    public static LinearLayout alertLayout;
    /**
     * The warning methods read this only to choose between the 360 and plain wording. Nothing in
     * this class assigns it after the initial false.
     */
    public static Boolean is360 = false;

    /**
     * Q sets their visibility from the ultrasonic flag and the enabled entry of ports 4 and 5.
     */
    public static Switch c1ModeSwitch;
    public static Switch c2ModeSwitch;

    /**
     * Q makes a hint visible when the matching servo option cannot be used, and each hint gets its
     * own PortActionListener code.
     */
    public static Button hintC1Servo;
    public static Button hintC2Servo;

    public static Button hintC1Servo360;
    public static Button hintC2Servo360;
    /**
     * Inflates the screen layout with attachToRoot false, so the view is returned unattached and
     * adding it to container is left to the caller.
     */
    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(2131558590, container, false);
    }

    /**
     * Fills every view field, static ones included, from the given view, so the static methods
     * below depend on this having run. The steps that follow write to the same aliased buttons
     * several times, and their order decides the final look.
     */
    @Override
    public final void Q(View view, Bundle savedInstanceState) {
        c1ToggleSwitch = view.findViewById(R.id.ai_servo_c1);
        c2ToggleSwitch = view.findViewById(R.id.ai_servo_c2);

        c1ToggleSwitch = view.findViewById(R.id.ai_servo_c1);
        c2ToggleSwitch = view.findViewById(R.id.ai_servo_c2);
        portBindingHelper = new FlashSwitchHelper(3);

        servoC1Button = view.findViewById(R.id.btn_servo_c1);
        servoC2Button = view.findViewById(R.id.btn_servo_c2);

        servoC1ButtonAlt = view.findViewById(R.id.btn_servo_c1);
        servoC2ButtonAlt = view.findViewById(R.id.btn_servo_c2);

        servo360C1ButtonAlt = view.findViewById(R.id.btn_servo_360_c1);
        servo360C2ButtonAlt = view.findViewById(R.id.btn_servo_360_c2);

        servo360C1Button = view.findViewById(R.id.btn_servo_360_c1);
        servo360C2Button = view.findViewById(R.id.btn_servo_360_c2);

        servoC1Switch = view.findViewById(R.id.ai_servo_c1);
        servoC2Switch = view.findViewById(R.id.ai_servo_c2);

        servoC1SwitchButton = view.findViewById(R.id.btn_servo_c1);
        servoC2SwitchButton = view.findViewById(R.id.btn_servo_c2);

        servo360C1SwitchButton = view.findViewById(R.id.btn_servo_360_c1);
        servo360C2SwitchButton = view.findViewById(R.id.btn_servo_360_c2);
        alertLayout = view.findViewById(R.id.portInfoLL);

        c1ModeSwitch = view.findViewById(R.id.servo_c1_mode);
        c2ModeSwitch = view.findViewById(R.id.servo_c2_mode);

        hintC1Servo = view.findViewById(R.id.servo_c1_hint);
        hintC2Servo = view.findViewById(R.id.servo_c2_hint);

        hintC1Servo360 = view.findViewById(R.id.servo_360_c1_hint);
        hintC2Servo360 = view.findViewById(R.id.servo_360_c2_hint);

        // With ultrasonic on, the servo switches and buttons start out disabled. The same call
        // runs again at the end of Q because the blocks in between restyle these same views.
        if (AppState.ultrasonicEnabled) {
            disableServoSwitches();
        }
        // With ultrasonic off, only the selected look is applied here. The unselected look and the
        // final enabled state come from the later blocks, which write to the same buttons.
        if (!AppState.ultrasonicEnabled) {
            if (AppState.c1ServoSelected) {
                servoC1SwitchButton.setBackgroundResource(2131231848);
                servoC1SwitchButton.setTextColor(Color.WHITE);
            }
            servoC1SwitchButton.setEnabled(true);

            if (AppState.c2ServoSelected) {
                servoC2SwitchButton.setBackgroundResource(2131231848);
                servoC2SwitchButton.setTextColor(Color.WHITE);
            }
            servoC2SwitchButton.setEnabled(true);

            if (AppState.c1Servo360Selected) {
                servo360C1SwitchButton.setBackgroundResource(2131231848);
                servo360C1SwitchButton.setTextColor(Color.WHITE);
            }
            servo360C1SwitchButton.setEnabled(true);

            if (AppState.c2Servo360Selected) {
                servo360C2SwitchButton.setBackgroundResource(2131231848);
                servo360C2SwitchButton.setTextColor(Color.WHITE);
            }
            servo360C2SwitchButton.setEnabled(true);
        }

        // Port indices 4 and 5 are the C1 and C2 entries of BaseActivity.portStates, as the
        // warning messages below confirm.
        portBindingHelper.applyButtonState(servoC1Button, servo360C1Button, 4);
        portBindingHelper.applyButtonState(servoC2Button, servo360C2Button, 5);
        // Each listed port other than C1 and C2 that is not both enabled ([0] == 1) and output
        // ([1] == 1) loses both its servo and 360 servo flags. For example, portStates[6] = {1, 0}
        // clears d1ServoEnabled and d1Servo360Enabled. Ports 12 to 15 are not listed and keep
        // their flags, and the list order has no effect because each port is handled on its own.
        int[] portsToDisable = {2, 3, 0, 1, 6, 7, 8, 9, 10, 11, 16, 17};
        for (int port : portsToDisable) {
            if (!(BaseActivity.portStates[port][0] == 1 && BaseActivity.portStates[port][1] == 1)) {
                switch (port) {
                    case 0 -> {
                        AppState.a1ServoSelected = false;
                        AppState.a1Servo360Selected = false;
                    }
                    case 1 -> {
                        AppState.a2ServoSelected = false;
                        AppState.a2Servo360Selected = false;
                    }
                    case 2 -> {
                        AppState.b1ServoSelected = false;
                        AppState.b1Servo360Selected = false;
                    }
                    case 3 -> {
                        AppState.b2ServoSelected = false;
                        AppState.b2Servo360Selected = false;
                    }
                    case 6 -> {
                        AppState.d1ServoEnabled = false;
                        AppState.d1Servo360Enabled = false;
                    }
                    case 7 -> {
                        AppState.d2ServoEnabled = false;
                        AppState.d2Servo360Enabled = false;
                    }
                    case 8 -> {
                        AppState.e1ServoEnabled = false;
                        AppState.e1Servo360Enabled = false;
                    }
                    case 9 -> {
                        AppState.e2ServoEnabled = false;
                        AppState.e2Servo360Enabled = false;
                    }
                    case 10 -> {
                        AppState.f1ServoEnabled = false;
                        AppState.f1Servo360Enabled = false;
                    }
                    case 11 -> {
                        AppState.f2ServoEnabled = false;
                        AppState.f2Servo360Enabled = false;
                    }
                    case 16 -> {
                        AppState.s1ServoSelected = false;
                        AppState.s1Servo360Selected = false;
                    }
                    case 17 -> {
                        AppState.s2ServoSelected = false;
                        AppState.s2Servo360Selected = false;
                    }
                }
            }
        }

        // Each flag picks the selected or unselected look. An unselected option also gets a false
        // entry in additionalConnections, and no true entry is ever written here.
        if (AppState.c1ServoSelected) {
            servoC1Button.setBackgroundResource(2131231848);
            servoC1Button.setTextColor(Color.WHITE);
        }
        if (!AppState.c1ServoSelected) {
            servoC1Button.setBackgroundResource(2131231849);
            servoC1Button.setTextColor(Color.parseColor("#717171"));

            // The key text must match the case labels in syncAdditionalComponents exactly, or the
            // entry falls to its default branch.
            AppState.additionalConnections.put("C1 SERVO", false);
        }
        if (AppState.c2ServoSelected) {
            servoC2Button.setBackgroundResource(2131231848);
            servoC2Button.setTextColor(Color.WHITE);
        }
        if (!AppState.c2ServoSelected) {
            servoC2Button.setBackgroundResource(2131231849);
            servoC2Button.setTextColor(Color.parseColor("#717171"));

            AppState.additionalConnections.put("C2 SERVO", false);
        }
        if (AppState.c1Servo360Selected) {
            servo360C1Button.setBackgroundResource(2131231848);
            servo360C1Button.setTextColor(Color.WHITE);
        }
        if (!AppState.c1Servo360Selected) {
            servo360C1Button.setBackgroundResource(2131231849);
            servo360C1Button.setTextColor(Color.parseColor("#717171"));

            AppState.additionalConnections.put("C1 360 SERVO", false);
        }
        if (AppState.c2Servo360Selected) {
            servo360C2Button.setBackgroundResource(2131231848);
            servo360C2Button.setTextColor(Color.WHITE);
        }
        if (!AppState.c2Servo360Selected) {
            servo360C2Button.setBackgroundResource(2131231849);
            servo360C2Button.setTextColor(Color.parseColor("#717171"));

            AppState.additionalConnections.put("C2 360 SERVO", false);
        }
        // The index tells the listener which toggle it serves: 0 for C1 and 1 for C2.
        c1ToggleSwitch.setOnClickListener(new ChannelSwitchListener(this, 0));
        c2ToggleSwitch.setOnClickListener(new ChannelSwitchListener(this, 1));

        // C1's buttons are usable only with ultrasonic off and port 4 both enabled and output. The
        // else-if is the exact negation of the if, so every other case shows both hints and
        // disables both buttons.
        if (!AppState.ultrasonicEnabled && BaseActivity.portStates[4][1] == 1 && BaseActivity.portStates[4][0] == 1) {
            servoC1Button.setEnabled(true);
            servo360C1Button.setEnabled(true);
        } else if (AppState.ultrasonicEnabled || BaseActivity.portStates[4][1] == 0 || BaseActivity.portStates[4][0] == 0) {
            hintC1Servo.setVisibility(View.VISIBLE);
            servoC1Button.setEnabled(false);
            hintC1Servo360.setVisibility(View.VISIBLE);
            servo360C1Button.setEnabled(false);
        }
        // Listener indices follow the button: 0 and 1 for the C1 and C2 servo buttons, 2 and 3 for
        // the 360 buttons.
        servoC1Button.setOnClickListener(new ChannelButtonListener(this, 0));

        // For C2, the hints are shown when ultrasonic is on or when port 5 is not enabled and set
        // as output. An unusable port 5 also disables both C2 buttons.
        if (!AppState.ultrasonicEnabled && BaseActivity.portStates[5][1] == 1 && BaseActivity.portStates[5][0] == 1) {
            servoC2Button.setEnabled(true);
            servo360C2Button.setEnabled(true);
        } else if ((!AppState.ultrasonicEnabled)) {
            // Only entries equal to 0 disable the buttons here. An entry that is neither 0 nor 1
            // leaves the C2 buttons and hints as they were.
            if ((BaseActivity.portStates[5][1] == 0 || BaseActivity.portStates[5][0] == 0)) {
                hintC2Servo.setVisibility(View.VISIBLE);
                servoC2Button.setEnabled(false);
                hintC2Servo360.setVisibility(View.VISIBLE);
                servo360C2Button.setEnabled(false);
            }
        } else {
            // With ultrasonic on, only the hints are shown here. The C2 buttons are disabled by
            // the disableServoSwitches call at the end of Q, through the aliased switch-button
            // fields.
            hintC2Servo.setVisibility(View.VISIBLE);
            hintC2Servo360.setVisibility(View.VISIBLE);
        }
        servoC2Button.setOnClickListener(new ChannelButtonListener(this, 1));
        servo360C1Button.setOnClickListener(new ChannelButtonListener(this, 2));
        servo360C2Button.setOnClickListener(new ChannelButtonListener(this, 3));
        hintC1Servo.setOnClickListener(new PortActionListener(15));
        hintC2Servo.setOnClickListener(new PortActionListener(16));
        hintC1Servo360.setOnClickListener(new PortActionListener(17));
        hintC2Servo360.setOnClickListener(new PortActionListener(18));
        // The bracketed clause is always true once ultrasonic is off, so the switch is hidden
        // exactly when ultrasonic is off and port 4's enabled entry is nonzero. c1ServoSelected
        // does not change the result.
        if (!AppState.ultrasonicEnabled && BaseActivity.portStates[4][0] != 0
                && (!AppState.ultrasonicEnabled || BaseActivity.portStates[4][0] != 0 || !AppState.c1ServoSelected)) {
            c1ModeSwitch.setVisibility(View.INVISIBLE);
        } else {
            c1ModeSwitch.setVisibility(View.VISIBLE);
        }

        if (!AppState.ultrasonicEnabled && BaseActivity.portStates[5][0] != 0
                && (!AppState.ultrasonicEnabled || BaseActivity.portStates[5][0] != 0 || !AppState.c2ServoSelected)) {
            c2ModeSwitch.setVisibility(View.INVISIBLE);
        } else {
            c2ModeSwitch.setVisibility(View.VISIBLE);
        }
        // This reduces to the same test as the first C1 block, so c1ModeSwitch ends with the same
        // visibility. The next C2 block likewise matches the first C2 block.
        if (!AppState.ultrasonicEnabled && BaseActivity.portStates[4][0] != 0
                && (!AppState.ultrasonicEnabled || BaseActivity.portStates[4][0] != 0 || !AppState.c1Servo360Selected)) {
            c1ModeSwitch.setVisibility(View.INVISIBLE);
        } else {
            c1ModeSwitch.setVisibility(View.VISIBLE);
        }

        if (!AppState.ultrasonicEnabled && BaseActivity.portStates[5][0] != 0
                && (!AppState.ultrasonicEnabled || BaseActivity.portStates[5][0] != 0 || !AppState.c2Servo360Selected)) {
            c2ModeSwitch.setVisibility(View.INVISIBLE);
        } else {
            c2ModeSwitch.setVisibility(View.VISIBLE);
        }
        c1ModeSwitch.setOnClickListener(new PortActionListener(19));
        c2ModeSwitch.setOnClickListener(new PortActionListener(14));

        // The third argument is true when either servo type of port 4 is selected. The two ifs are
        // complementary, so exactly one resetSwitchStyle call runs for each toggle.
        if (AppState.c1ServoSelected || AppState.c1Servo360Selected) {
            portBindingHelper.resetSwitchStyle(c1ToggleSwitch, 4, true);
        }

        if (!AppState.c1ServoSelected && !AppState.c1Servo360Selected) {
            portBindingHelper.resetSwitchStyle(c1ToggleSwitch, 4, false);
        }

        if (AppState.c2ServoSelected || AppState.c2Servo360Selected) {
            portBindingHelper.resetSwitchStyle(c2ToggleSwitch, 5, true);
        }
        if (!AppState.c2ServoSelected && !AppState.c2Servo360Selected) {
            portBindingHelper.resetSwitchStyle(c2ToggleSwitch, 5, false);
        }
        // The port mode picks how the toggles are bound. A mode other than 1, 2 or 3 leaves them
        // with only the click listeners set above.
        if (BaseActivity.portMode == 1) {
            q();
            portBindingHelper.bindIndexedSwitch(c1ToggleSwitch, 4);
            q();
            // In mode 1, C2 gets a PortToggleListener that shares this helper, while C1 is bound
            // through the helper itself.
            c2ToggleSwitch.setOnCheckedChangeListener(new PortToggleListener(portBindingHelper, 5));
            // restore the saved state of C2 without reacting to it as a user change
            if (BaseActivity.portStates[5][2] == 1) {
                portBindingHelper.enabled = true;
                c2ToggleSwitch.setChecked(true);
                portBindingHelper.enabled = false;
            }
        }

        if (BaseActivity.portMode == 2) {
            portBindingHelper.bindInputSwitch(c1ToggleSwitch, 4, q());
            portBindingHelper.bindInputSwitch(c2ToggleSwitch, 5, q());

        }
        if (BaseActivity.portMode == 3) {
            q();
            portBindingHelper.bindStateSwitch(c1ToggleSwitch, 4);
            q();
            portBindingHelper.bindAltStateSwitch(c2ToggleSwitch, 5);

        }

        // Repeated last so that, with ultrasonic on, the disabled grey state is the final one Q
        // writes to the servo switches and buttons that the blocks above restyled.
        if (AppState.ultrasonicEnabled) {
            disableServoSwitches();
        }
    }

    /**
     * Greys out and disables the C1 and C2 servo switches, which are the same views as the
     * toggles, and all four servo buttons. It reads only static fields, so calling it before Q has
     * run throws on null views.
     */
    public static void disableServoSwitches() {
        servoC1Switch.setTextColor(android.graphics.Color.GRAY);
        servoC1Switch.setThumbResource(2131231439);
        servoC1Switch.setTrackResource(2131231441);
        servoC1Switch.setEnabled(false);

        servoC2Switch.setTextColor(android.graphics.Color.GRAY);
        servoC2Switch.setThumbResource(2131231439);
        servoC2Switch.setTrackResource(2131231441);
        servoC2Switch.setEnabled(false);

        servoC1SwitchButton.setBackgroundResource(2131231849);
        servoC1SwitchButton.setTextColor(Color.parseColor("#717171"));
        servoC1SwitchButton.setEnabled(false);

        servoC2SwitchButton.setBackgroundResource(2131231849);
        servoC2SwitchButton.setTextColor(Color.parseColor("#717171"));
        servoC2SwitchButton.setEnabled(false);

        servo360C1SwitchButton.setBackgroundResource(2131231849);
        servo360C1SwitchButton.setTextColor(Color.parseColor("#717171"));
        servo360C1SwitchButton.setEnabled(false);

        servo360C2SwitchButton.setBackgroundResource(2131231849);
        servo360C2SwitchButton.setTextColor(Color.parseColor("#717171"));
        servo360C2SwitchButton.setEnabled(false);
    }

    /**
     * Checks are ordered, and only the first match shows a toast. The order is: ultrasonic on,
     * then port 4 not enabled, then port 4 not output, then a conflict with the other servo type.
     * When both servo flags are set, the "360 is Enabled" message wins because it is tested first.
     * alertLayout supplies the context, so Q must have run before this is called.
     */
    public static void showC1Warning() {
        if (AppState.ultrasonicEnabled) {
            String alertMsg;
            if (is360) {
                alertMsg = "Servo 360 C1 is Disabled because\n Ultrasonic is Enabled";
            } else {
                alertMsg = "Servo C1 is Disabled because\n Ultrasonic is Enabled";
            }
            // The message is wrapped in a centred AlignmentSpan that runs from index 0 to one
            // before the last character, and the previous toast is cancelled before the new one is
            // shown.
            SpannableString alertMessage = new SpannableString(alertMsg);
            alertMessage.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, alertMsg.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ToastHelper.cancel();
            ToastHelper.show(alertLayout.getContext(), alertMessage);
        } else {
            if (BaseActivity.portStates[4][0] != 1) {
                ToastHelper.cancel();
                ToastHelper.show(alertLayout.getContext(), "Port C1 is not Enabled");
            } else if (!(BaseActivity.portStates[4][0] != 1 || BaseActivity.portStates[4][1] == 1)) {
                String alertMsg;
                if (is360) {
                    alertMsg = "Servo 360 C1 is Disabled because C1 Port is not set as Output";
                } else {
                    alertMsg = "Servo C1 is Disabled because C1 Port is not set as Output";
                }
                SpannableString alertMessage = new SpannableString(alertMsg);
                alertMessage.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, alertMsg.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ToastHelper.cancel();
                ToastHelper.show(alertLayout.getContext(), alertMessage);
            } else if (!(BaseActivity.portStates[4][0] != 1 || BaseActivity.portStates[4][1] != 1) && AppState.c1Servo360Selected) {
                String alertMsg = "Servo C1 is Disabled because Servo 360 C1 is Enabled";
                SpannableString alertMessage = new SpannableString(alertMsg);
                alertMessage.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, alertMsg.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ToastHelper.cancel();
                ToastHelper.show(alertLayout.getContext(), alertMessage);
            } else if (!(BaseActivity.portStates[4][0] != 1 || BaseActivity.portStates[4][1] != 1) && AppState.c1ServoSelected) {
                String alertMsg = "Servo 360 C1 is Disabled because Servo C1 is Enabled";
                SpannableString alertMessage = new SpannableString(alertMsg);
                alertMessage.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, alertMsg.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ToastHelper.cancel();
                ToastHelper.show(alertLayout.getContext(), alertMessage);
            } else if (!(BaseActivity.portStates[4][0] != 1 || BaseActivity.portStates[4][1] != 1) && !AppState.c1Servo360Selected) {
                if (AppState.stateFlag) {

                }
            } else if (!(BaseActivity.portStates[4][0] != 1 || BaseActivity.portStates[4][1] != 1)) {
                if (AppState.stateFlag) {

                }
            }
        }
    }

    /**
     * Uses the same order of checks as showC1Warning, for port 5 and the C2 flags, with the
     * conditions written out directly rather than as negations. It also needs Q to have run,
     * because it reads alertLayout.
     */
    public static void showC2Warning() {
        if (AppState.ultrasonicEnabled) {
            String alertMsg;
            if (is360) {
                alertMsg = "Servo 360 C2 is Disabled because\n Ultrasonic is Enabled";
            } else {
                alertMsg = "Servo C2 is Disabled because\n Ultrasonic is Enabled";
            }
            SpannableString alertMessage = new SpannableString(alertMsg);
            alertMessage.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, alertMsg.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ToastHelper.cancel();
            ToastHelper.show(alertLayout.getContext(), alertMessage);
        } else {
            if (BaseActivity.portStates[5][0] != 1) {
                ToastHelper.cancel();
                ToastHelper.show(alertLayout.getContext(), "Port C2 is not Enabled");
            } else if (BaseActivity.portStates[5][0] == 1 && BaseActivity.portStates[5][1] != 1) {
                String alertMsg;
                if (is360) {
                    alertMsg = "Servo 360 C2 is Disabled because C2 Port is not set as Output";
                } else {
                    alertMsg = "Servo C2 is Disabled because C2 Port is not set as Output";
                }
                SpannableString alertMessage = new SpannableString(alertMsg);
                alertMessage.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, alertMsg.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ToastHelper.cancel();
                ToastHelper.show(alertLayout.getContext(), alertMessage);
            } else if (BaseActivity.portStates[5][0] == 1 && BaseActivity.portStates[5][1] == 1 && AppState.c2Servo360Selected) {
                String alertMsg = "Servo C2 is Disabled because Servo 360 C2 is Enabled";
                SpannableString alertMessage = new SpannableString(alertMsg);
                alertMessage.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, alertMsg.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ToastHelper.cancel();
                ToastHelper.show(alertLayout.getContext(), alertMessage);
            } else if (BaseActivity.portStates[5][0] == 1 && BaseActivity.portStates[5][1] == 1 && AppState.c2ServoSelected) {
                String alertMsg = "Servo 360 C2 is Disabled because Servo C2 is Enabled";
                SpannableString alertMessage = new SpannableString(alertMsg);
                alertMessage.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, alertMsg.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ToastHelper.cancel();
                ToastHelper.show(alertLayout.getContext(), alertMessage);
            } else if (BaseActivity.portStates[5][0] == 1 && BaseActivity.portStates[5][1] == 1 && !AppState.c2Servo360Selected) {
                if (AppState.stateFlag) {

                }
            } else if (BaseActivity.portStates[5][0] == 1 && BaseActivity.portStates[5][1] == 1) {
                if (AppState.stateFlag) {

                }
            }
        }
    }

    /**
     * Pushes disabled servos into the logic flow. For every key whose value is false, the matching
     * port (6 for C1, 7 for C2, the numbers DeviceRegistry.portNumber gives C1 and C2, under
     * which the output dialog stores their values) is removed from every output node on the
     * canvas, unless the other
     * servo type of that port is true in the map, so a port is detached only once neither of its
     * servo types is on. A null map does nothing, and an empty map only logs "0". A null value in
     * the map throws when unboxed.
     */
    public static void syncAdditionalComponents(PortSettingsFragment2 portSettingsMainActivity) {
        if (AppState.additionalConnections != null) {
            if (AppState.additionalConnections.size() > 0) {
                StringBuilder sb = new StringBuilder();
                FlowUtils.logMapSize(AppState.additionalConnections, sb, " ", "additional_connections");

                // Take C1 SERVO=false and C1 360 SERVO=false: whichever entry comes first strips
                // port 6 from every output node. The other entry scans again and calls removePort
                // only where getPort(6) is not -1. If C1 360 SERVO is true instead, both entries
                // leave port 6 in place.
                for (Map.Entry<String, Boolean> set : AppState.additionalConnections.entrySet()) {
                    switch (set.getKey()) {
                        case "C1 SERVO" -> {
                            // A true value only logs. No port is added back to any node here.
                            if (set.getValue()) {
                                Log.d("", "set_additional_components_value: ");
                            } else {
                                // With no logic view open, there is nothing to update and the
                                // entry is skipped. Port 6 also stays while C1 is a 360 servo.
                                if (LogicFlowFragment.logicView != null && !Boolean.TRUE.equals(AppState.additionalConnections.get("C1 360 SERVO"))) {
                                    ArrayList<LogicBlock> lbarray = new ArrayList<>();

                                    // Every canvas item is cast to LogicBlock, so any other item
                                    // type throws ClassCastException. The blocks are copied into a
                                    // list first and then reduced to their flow components.
                                    for (BoardItem item : (LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items) {
                                        lbarray.add((LogicBlock) item);
                                    }

                                    ArrayList<LogicComponent> flowcomparray = new ArrayList<>();

                                    for (LogicBlock lb : lbarray) {
                                        flowcomparray.add(lb.flow);
                                    }

                                    Iterator iterator = FlowUtils.logAndIterate("flowcomparray: ", "String", flowcomparray);
                                    while (iterator.hasNext()) {
                                        LogicComponent lc = (LogicComponent) iterator.next();
                                        // Only OUTPUT components are cast to OutputNode, and
                                        // removePort runs only when getPort does not return -1 for
                                        // the port.
                                        if (lc.getType() == ComponentType.OUTPUT) {
                                            OutputNode oc = (OutputNode) lc;
                                            if (oc.getPort(6) != -1) {
                                                oc.removePort(6);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Mirrors the C1 SERVO case, using port 7 and checking the C2 360 SERVO
                        // entry.
                        case "C2 SERVO" -> {
                            if (set.getValue()) {
                                Log.d("", "set_additional_components_value: ");
                            } else {
                                if (LogicFlowFragment.logicView != null && !Boolean.TRUE.equals(AppState.additionalConnections.get("C2 360 SERVO"))) {
                                    ArrayList<LogicBlock> lbarray = new ArrayList<>();

                                    for (BoardItem item : (LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items) {
                                        lbarray.add((LogicBlock) item);
                                    }

                                    ArrayList<LogicComponent> flowcomparray = new ArrayList<>();

                                    for (LogicBlock lb : lbarray) {
                                        flowcomparray.add(lb.flow);
                                    }

                                    Iterator iterator = FlowUtils.logAndIterate("flowcomparray: ", "String", flowcomparray);
                                    while (iterator.hasNext()) {
                                        LogicComponent lc = (LogicComponent) iterator.next();
                                        if (lc.getType() == ComponentType.OUTPUT) {
                                            OutputNode oc = (OutputNode) lc;
                                            if (oc.getPort(7) != -1) {
                                                oc.removePort(7);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        case "C1 360 SERVO" -> {
                            // The 360 cases fold the value, logic-view and other-type checks into
                            // one condition, so a true value does nothing, not even logging.
                            if (!set.getValue() && LogicFlowFragment.logicView != null && !Boolean.TRUE.equals(AppState.additionalConnections.get("C1 SERVO"))) {

                                ArrayList<LogicBlock> lbarray = new ArrayList<>();

                                for (BoardItem item : (LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items) {
                                    lbarray.add((LogicBlock) item);
                                }

                                ArrayList<LogicComponent> flowcomparray = new ArrayList<>();

                                for (LogicBlock lb : lbarray) {
                                    flowcomparray.add(lb.flow);
                                }

                                Iterator iterator = FlowUtils.logAndIterate("flowcomparray: ", "String", flowcomparray);
                                while (iterator.hasNext()) {
                                    LogicComponent lc = (LogicComponent) iterator.next();
                                    if (lc.getType() == ComponentType.OUTPUT) {
                                        OutputNode oc = (OutputNode) lc;
                                        if (oc.getPort(6) != -1) {
                                            oc.removePort(6);
                                        }
                                    }
                                }


                            }
                        }
                        // Same as the C1 360 SERVO case, but for port 7 and checked against the C2
                        // SERVO entry.
                        case "C2 360 SERVO" -> {
                            if (!set.getValue() && LogicFlowFragment.logicView != null && !Boolean.TRUE.equals(AppState.additionalConnections.get("C2 SERVO"))) {

                                ArrayList<LogicBlock> lbarray = new ArrayList<>();

                                for (BoardItem item : (LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items) {
                                    lbarray.add((LogicBlock) item);
                                }

                                ArrayList<LogicComponent> flowcomparray = new ArrayList<>();

                                for (LogicBlock lb : lbarray) {
                                    flowcomparray.add(lb.flow);
                                }

                                Iterator iterator = FlowUtils.logAndIterate("flowcomparray: ", "String", flowcomparray);
                                while (iterator.hasNext()) {
                                    LogicComponent lc = (LogicComponent) iterator.next();
                                    if (lc.getType() == ComponentType.OUTPUT) {
                                        OutputNode oc = (OutputNode) lc;
                                        if (oc.getPort(7) != -1) {
                                            oc.removePort(7);
                                        }
                                    }
                                }

                            }


                        }
                        // Any other key only prints to standard output and changes nothing on the
                        // canvas.
                        default -> System.out.println("No Additional Component");
                    }
                }
            } else {
                Log.d("additional_conns", "0");
            }
        }

    }
}
