/*
 * Builds and drives a servo settings screen for the two ports kept in BaseActivity.portStates rows
 * 10 (F1) and 11 (F2). In each row, value 0 equal to 1 means enabled, value 1 equal to 1 means set
 * as output, and value 2 equal to 1 means the switch starts checked. Q looks up the views and
 * stores most of them in static fields, then sets what is visible, enabled and styled from
 * AppState.firmwareVersion, those rows and the AppState servo flags. It also clears the flags of
 * other ports and writes false entries into AppState.additionalConnections, which
 * syncAdditionalComponents later reads to strip ports 12 and 13 from output nodes of the logic
 * flow. checkServo1Status and checkServo2Status explain by toast why a servo can't be used, and
 * need Q to have run first because they take portSection's context.
 */
package app.servo;

import android.content.Context;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.fragment.app.m_2;

import com.quavovex.bisoftsuite.activity.BaseActivity;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.fragments.LogicFlowFragment;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.ComponentType;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.LogicComponent;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

import app.board.BoardItem;
import app.board.ZoomCanvas;
import app.flash.FlashSwitchHelper;
import app.flow.LogicBlock;
import app.state.AppState;

import app.toast.ToastHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Holds the views of one settings screen; the static ones are shared by every instance and
 * rewritten by each run of Q.
 */
public class ServoSettingsFragment extends m_2 {

    public FrameLayout frameContainer;
    public ImageView servoImage;
    public LinearLayout f1Section, f2Section, servo360F1Section, servo360F2Section;
    public Switch f1OutputSwitch, f2OutputSwitch;
    public FlashSwitchHelper switchBinder; // Binds the F1/F2 switches to the port states
    public static LinearLayout portSection;
    /**
     * Static so the static status checks and the listeners can reach them without an instance;
     * after a second Q they point at the newest screen's views.
     */
    public static Switch servo1Toggle, servo2Toggle;
    /**
     * servo1ModeButton and servo1EnableButton are looked up by the same id in Q, so both names
     * refer to one view; the same holds for servo2ModeButton and servo2EnableButton.
     */
    public static Button servo1ModeButton, servo2ModeButton, servo1360Button;
    public static Button servo2360Button, servo1EnableButton, servo2EnableButton;
    public static Button port1OutputButton, port2OutputButton;
    /**
     * Each 360 enable button shares its id with servo1360Button or servo2360Button, so the paired
     * names refer to one view.
     */
    public static Button servo1360EnableButton, servo2360EnableButton;
    public static Button port1InputButton, port2InputButton;
    /**
     * Both status checks read this to choose between the plain and the 360 wording; it starts
     * false and is a boxed Boolean, so it must not be set to null before those checks run.
     */
    public static Boolean is360Mode = false;

    /**
     * For each additional component flagged false, removes its port from every output node in the
     * logic flow: the F1 entries clear port 12, the F2 entries port 13
     * (DeviceRegistry.portNumber of F1 and F2, under which the output dialog stores them), unless the other servo
     * type of that port is true in the map. Entries flagged true are only logged. A null map
     * returns at once, an empty one only logs, and nothing changes while
     * LogicFlowFragment.logicView is null.
     */
    public static void syncAdditionalComponents(ServoSettingsFragment activity) {
        if (AppState.additionalConnections == null) return;

        if (AppState.additionalConnections.size() > 0) {
            StringBuilder builder = new StringBuilder();
            FlowUtils.logMapSize(AppState.additionalConnections, builder, " ", "additional_connections");

            // Each entry is handled alone; the partner lookup uses Boolean.TRUE.equals, so a
            // partner key that is missing or maps to null counts as off and lets the removal go
            // ahead.
            for (Map.Entry<String, Boolean> entry : AppState.additionalConnections.entrySet()) {
                switch (entry.getKey()) {
                    case "F1 SERVO":
                        if (entry.getValue()) {
                            Log.d("", "set_additional_components_value: ");
                        } else if (LogicFlowFragment.logicView != null && !Boolean.TRUE.equals(AppState.additionalConnections.get("F1 360 SERVO"))) {
                            // Every item of the logic view's model is cast to LogicBlock, so the
                            // model must be a ZoomCanvas whose items list holds only LogicBlocks
                            // or a ClassCastException is thrown.
                            List<LogicBlock> resultList = new ArrayList<>();
                            for (BoardItem item : (LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items) {
                                resultList.add((LogicBlock) item);
                            }
                            ArrayList stringList = new ArrayList<>();
                            for (LogicBlock block2 : resultList) {
                                stringList.add(block2.flow);
                            }
                            // Walks what FlowUtils.logAndIterate yields for the list of flows,
                            // casting each element to LogicComponent; only OUTPUT nodes are
                            // changed, and only their port 12 entry.
                            Iterator iterator = FlowUtils.logAndIterate("flowcomparray: ", "String", stringList);
                            while (iterator.hasNext()) {
                                LogicComponent component2 = (LogicComponent) iterator.next();
                                if (component2.getType() == ComponentType.OUTPUT) {
                                    int port = ((OutputNode) component2).getPort(12);
                                    // -1 means the node does not hold port 12, so only nodes that
                                    // hold it are changed.
                                    if (port != -1) {
                                        ((OutputNode) component2).removePort(12);
                                    }
                                }
                            }
                        }
                        break;

                    // The plain and 360 servo on one port share a port number. A false entry
                    // removes port 12 from the flow only while the other is not on.
                    case "F1 360 SERVO":
                        if (entry.getValue()) {
                            Log.d("", "set_additional_components_value: ");
                        } else if (LogicFlowFragment.logicView != null && !Boolean.TRUE.equals(AppState.additionalConnections.get("F1 SERVO"))) {
                            // Same walk as the F1 SERVO case; only the partner key differs.
                            List<LogicBlock> resultList = new ArrayList<>();
                            for (BoardItem item : (LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items) {
                                resultList.add((LogicBlock) item);
                            }
                            ArrayList stringList = new ArrayList<>();
                            for (LogicBlock block2 : resultList) {
                                stringList.add(block2.flow);
                            }
                            Iterator iterator = FlowUtils.logAndIterate("flowcomparray: ", "String", stringList);
                            while (iterator.hasNext()) {
                                LogicComponent component2 = (LogicComponent) iterator.next();
                                if (component2.getType() == ComponentType.OUTPUT) {
                                    int port = ((OutputNode) component2).getPort(12);
                                    if (port != -1) {
                                        ((OutputNode) component2).removePort(12);
                                    }
                                }
                            }
                        }
                        break;

                    case "F2 SERVO":
                        if (entry.getValue()) {
                            Log.d("", "set_additional_components_value: ");
                        } else if (LogicFlowFragment.logicView != null && !Boolean.TRUE.equals(AppState.additionalConnections.get("F2 360 SERVO"))) {
                            // Same walk as for F1, but every OUTPUT node is checked for port 13
                            // instead of 12.
                            List<LogicBlock> resultList = new ArrayList<>();
                            for (BoardItem item : (LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items) {
                                resultList.add((LogicBlock) item);
                            }
                            ArrayList stringList = new ArrayList<>();
                            for (LogicBlock block2 : resultList) {
                                stringList.add(block2.flow);
                            }
                            Iterator iterator = FlowUtils.logAndIterate("flowcomparray: ", "String", stringList);
                            while (iterator.hasNext()) {
                                LogicComponent component2 = (LogicComponent) iterator.next();
                                if (component2.getType() == ComponentType.OUTPUT) {
                                    int port = ((OutputNode) component2).getPort(13);
                                    // -1 means the node does not hold port 13.
                                    if (port != -1) {
                                        ((OutputNode) component2).removePort(13);
                                    }
                                }
                            }
                        }
                        break;

                    case "F2 360 SERVO":
                        if (entry.getValue()) {
                            Log.d("", "set_additional_components_value: ");
                        } else if (LogicFlowFragment.logicView != null && !Boolean.TRUE.equals(AppState.additionalConnections.get("F2 SERVO"))) {
                            // Same walk as the F2 SERVO case, gated on F2 SERVO not being true.
                            List<LogicBlock> resultList = new ArrayList<>();
                            for (BoardItem item : (LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items) {
                                resultList.add((LogicBlock) item);
                            }
                            ArrayList stringList = new ArrayList<>();
                            for (LogicBlock block2 : resultList) {
                                stringList.add(block2.flow);
                            }
                            Iterator iterator = FlowUtils.logAndIterate("flowcomparray: ", "String", stringList);
                            while (iterator.hasNext()) {
                                LogicComponent component2 = (LogicComponent) iterator.next();
                                if (component2.getType() == ComponentType.OUTPUT) {
                                    int port = ((OutputNode) component2).getPort(13);
                                    if (port != -1) {
                                        ((OutputNode) component2).removePort(13);
                                    }
                                }
                            }
                        }
                        break;

                    default:
                        // Any other key, such as a component name this switch doesn't list, only
                        // prints and leaves the flow as it is.
                        System.out.println("No Additional Component");
                        break;
                }
            }
        } else {
            Log.d("additional_conns", "0");
        }
    }


    /**
     * Shows one toast explaining why servo F1 can't be used, choosing it by checks in a fixed
     * order: firmware present and above 1000, port 10 enabled, port 10 set as output, then which
     * F1 servo flag is on. portSection must have been set by Q, since every toast takes its
     * context. Example: firmwareVersion "1200", portStates[10] = {1, 0} and is360Mode false gives
     * "Servo F1 is Disabled because F1 Port is not set as Output".
     */
    public static void checkServo1Status() {

        // An empty version is caught here, before parseInt, which would throw
        // NumberFormatException on ""; it gets the same message as old firmware.
        if (!AppState.firmwareVersion.equals("")) {

            // A non-empty version that isn't a plain integer still throws NumberFormatException
            // here; versions up to 1000, e.g. "1000", get "Servo is Disabled".
            if (1000 < Integer.parseInt(AppState.firmwareVersion)) {

                int[] pinState = BaseActivity.portStates[10];
                if (pinState[0] == 1) {

                    // Value 0 is already 1 here, so only value 1 (output) decides between the
                    // servo-flag checks and the not-output message.
                    if (pinState[0] == 1 && pinState[1] == 1) {

                        // The 360 flag is tested first, so with both F1 flags true only the "Servo
                        // F1 is Disabled" message shows.
                        if (AppState.f1Servo360Enabled) {
                            SpannableString text = new SpannableString("Servo F1 is Disabled because Servo 360 F1 is Enabled");
                            text.setSpan(
                                    new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0,
                                    51,
                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            // Each message path calls ToastHelper.cancel right before
                            // ToastHelper.show, so one check shows one toast.
                            ToastHelper.cancel();

                            ToastHelper.show(portSection.getContext(), text);
                        } else {

                            // Reached only with the 360 flag off; the port tests repeat ones
                            // already known true here.
                            if (BaseActivity.portStates[10][0] == 1 && BaseActivity.portStates[10][1] == 1 && AppState.f1ServoEnabled) {
                                SpannableString text = new SpannableString("Servo 360 F1 is Disabled because Servo F1 is Enabled");
                                text.setSpan(
                                        new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0,
                                        51,
                                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                ToastHelper.cancel();

                                ToastHelper.show(portSection.getContext(), text);
                            } else {

                                // With port 10 enabled as output and neither F1 servo flag on, no
                                // toast is shown.
                                if (BaseActivity.portStates[10][0] == 1 && BaseActivity.portStates[10][1] == 1 && !AppState.f1Servo360Enabled) {
                                    boolean debugEnabled = AppState.debugEnabled;
                                } else if (BaseActivity.portStates[10][0] == 1 && BaseActivity.portStates[10][1] == 1 && !AppState.f1ServoEnabled) {
                                    boolean debugEnabled = AppState.debugEnabled;
                                }
                            }

                        }

                    } else {

                        SpannableString text;
                        // The wording follows the static is360Mode, not the F1 flags, so it
                        // reflects whichever mode the screen last recorded.
                        if (is360Mode) {
                            text = new SpannableString("Servo 360 F1 is Disabled because F1 Port is not set as Output");

                        } else {
                            text = new SpannableString("Servo F1 is Disabled because F1 Port is not set as Output");

                        }
                        // Centers the message with an AlignmentSpan before it is handed to
                        // ToastHelper.
                        text.setSpan(
                                new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0,
                                text.length() - 1,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        ToastHelper.cancel();

                        ToastHelper.show(portSection.getContext(), text);
                    }

                } else {
                    // Value 0 of row 10 is not 1, e.g. 0 for a disabled port; the output value
                    // isn't looked at in this case.
                    ToastHelper.cancel();

                    ToastHelper.show(portSection.getContext(), "Port F1 is not Enabled");
                }

            } else {
                ToastHelper.cancel();

                ToastHelper.show(portSection.getContext(), "Servo is Disabled");
            }

        } else {
            ToastHelper.cancel();

            ToastHelper.show(portSection.getContext(), "Servo is Disabled");
        }
    }

    /**
     * Runs the same checks in the same order as checkServo1Status, but on portStates[11] and the
     * F2 flags; it needs portSection set by Q in the same way, and an empty or numeric version
     * behaves as there.
     */
    public static void checkServo2Status() {

        if (!AppState.firmwareVersion.equals("")) {

            if (1000 < Integer.parseInt(AppState.firmwareVersion)) {

                int[] pinState = BaseActivity.portStates[11];
                if (pinState[0] == 1) {

                    if (pinState[0] == 1 && pinState[1] == 1) {

                        if (AppState.f2Servo360Enabled) {
                            SpannableString text = new SpannableString("Servo F2 is Disabled because Servo 360 F2 is Enabled");
                            text.setSpan(
                                    new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0,
                                    51,
                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            ToastHelper.cancel();

                            ToastHelper.show(portSection.getContext(), text);
                        } else {

                            if (BaseActivity.portStates[11][0] == 1 && BaseActivity.portStates[11][1] == 1 && AppState.f2ServoEnabled) {
                                SpannableString text = new SpannableString("Servo 360 F2 is Disabled because Servo F2 is Enabled");
                                text.setSpan(
                                        new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0,
                                        51,
                                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                ToastHelper.cancel();

                                ToastHelper.show(portSection.getContext(), text);
                            } else {

                                if (BaseActivity.portStates[11][0] == 1 && BaseActivity.portStates[11][1] == 1 && !AppState.f2Servo360Enabled) {
                                    boolean debugEnabled = AppState.debugEnabled;
                                } else if (BaseActivity.portStates[11][0] == 1 && BaseActivity.portStates[11][1] == 1 && !AppState.f2ServoEnabled) {
                                    boolean debugEnabled = AppState.debugEnabled;
                                }
                            }

                        }

                    } else {

                        SpannableString text;
                        if (is360Mode) {
                            text = new SpannableString("Servo 360 F2 is Disabled because F2 Port is not set as Output");

                        } else {
                            text = new SpannableString("Servo F2 is Disabled because F2 Port is not set as Output");

                        }
                        text.setSpan(
                                new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0,
                                text.length() - 1,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        ToastHelper.cancel();

                        ToastHelper.show(portSection.getContext(), text);
                    }

                } else {
                    ToastHelper.cancel();

                    ToastHelper.show(portSection.getContext(), "Port F2 is not Enabled");
                }

            } else {
                ToastHelper.cancel();

                ToastHelper.show(portSection.getContext(), "Servo is Disabled");
            }

        } else {
            ToastHelper.cancel();

            ToastHelper.show(portSection.getContext(), "Servo is Disabled");
        }
    }


    @Override
    public final View D(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflates with attachToRoot false, so the returned view is the layout's root rather than
        // viewGroup.
        return layoutInflater.inflate(2131558593, viewGroup, false);
    }

    /**
     * Sets up the screen once its view exists: looks up the views, gates them by firmware version,
     * clears flags of ports not enabled as output, styles the four servo buttons, records false
     * additional connections, enables buttons by port state, decides toggle visibility, and binds
     * the two port switches by BaseActivity.programMode. The steps run in this order, and later
     * visibility steps override earlier ones.
     */
    @Override
    public final void Q(View view, Bundle bundle) {
        this.frameContainer = (FrameLayout) view.findViewById(2131362503);
        this.servoImage = (ImageView) view.findViewById(2131362491);

        // The same params object is changed and set back only in the firmware-up-to-1000 branch
        // below.
        ViewGroup.LayoutParams layoutParams = this.frameContainer.getLayoutParams();

        this.f1Section = (LinearLayout) view.findViewById(2131362089);
        this.f2Section = (LinearLayout) view.findViewById(2131362090);
        this.servo360F1Section = (LinearLayout) view.findViewById(2131362087);
        this.servo360F2Section = (LinearLayout) view.findViewById(2131362088);
        this.f1OutputSwitch = (Switch) view.findViewById(2131363478);
        this.f2OutputSwitch = (Switch) view.findViewById(2131363480);
        // These locals get the same views as f1OutputSwitch and f2OutputSwitch and are reassigned
        // to those fields before each use below.
        Switch switchF1 = (Switch) view.findViewById(2131363478);
        Switch switchF2 = (Switch) view.findViewById(2131363480);
        switchBinder = new FlashSwitchHelper(3);
        // Set here before any status check can use its context.
        portSection = (LinearLayout) view.findViewById(2131362827);
        servo1Toggle = (Switch) view.findViewById(2131363479);
        servo2Toggle = (Switch) view.findViewById(2131363481);
        servo1EnableButton = (Button) view.findViewById(2131362485);
        servo2EnableButton = (Button) view.findViewById(2131362489);
        servo1ModeButton = (Button) view.findViewById(2131362485);
        servo2ModeButton = (Button) view.findViewById(2131362489);
        servo1360EnableButton = (Button) view.findViewById(2131362483);
        servo2360EnableButton = (Button) view.findViewById(2131362487);
        servo1360Button = (Button) view.findViewById(2131362483);
        servo2360Button = (Button) view.findViewById(2131362487);
        port1OutputButton = (Button) view.findViewById(2131362486);
        port2OutputButton = (Button) view.findViewById(2131362490);
        port1InputButton = (Button) view.findViewById(2131362484);
        port2InputButton = (Button) view.findViewById(2131362488);

        // The second argument differs per control: 0 and 1 for the toggles, 2 and 3 for the plain
        // enable buttons, 4 and 5 for the 360 buttons.
        ServoClickListener servo1Handler = new ServoClickListener(this, 0);
        servo1Toggle.setOnClickListener(servo1Handler);

        ServoClickListener servo2Handler = new ServoClickListener(this, 1);
        servo2Toggle.setOnClickListener(servo2Handler);

        // Three cases: empty version, numeric version above 1000, and numeric version up to 1000;
        // a non-numeric version throws NumberFormatException at parseInt.
        if (!AppState.firmwareVersion.equals("")) {

            if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                // INVISIBLE hides the toggles but keeps their space in the layout; later steps may
                // show them again.
                servo1Toggle.setVisibility(View.INVISIBLE);
                servo2Toggle.setVisibility(View.INVISIBLE);
            } else {
                // Up to 1000: toggles shown, port switches and all servo buttons disabled, the
                // four sections removed, and the frame resized with a different image.
                servo1Toggle.setVisibility(View.VISIBLE);
                servo2Toggle.setVisibility(View.VISIBLE);


                f1OutputSwitch.setEnabled(false);
                f2OutputSwitch.setEnabled(false);

                servo1EnableButton.setEnabled(false);
                servo2EnableButton.setEnabled(false);
                servo1360EnableButton.setEnabled(false);
                servo2360EnableButton.setEnabled(false);

                // GONE takes the sections out of the layout, so they use no space.
                f1Section.setVisibility(View.GONE);
                f2Section.setVisibility(View.GONE);
                servo360F1Section.setVisibility(View.GONE);
                servo360F2Section.setVisibility(View.GONE);


                // LayoutParams sizes are in pixels: 700 wide by 450 high.
                layoutParams.height = 450;
                layoutParams.width = 700;
                this.frameContainer.setLayoutParams(layoutParams);
                this.servoImage.setImageResource(2131231745);
            }

        } else {
            // With no version, the toggles show and the four servo buttons are disabled and
            // removed from the layout, while the sections stay as inflated.
            servo1Toggle.setVisibility(View.VISIBLE);
            servo2Toggle.setVisibility(View.VISIBLE);

            f1OutputSwitch.setEnabled(false);
            f2OutputSwitch.setEnabled(false);

            servo1EnableButton.setEnabled(false);
            servo2EnableButton.setEnabled(false);
            servo1360EnableButton.setEnabled(false);
            servo2360EnableButton.setEnabled(false);

            servo1EnableButton.setVisibility(View.GONE);
            servo2EnableButton.setVisibility(View.GONE);
            servo1360EnableButton.setVisibility(View.GONE);
            servo2360EnableButton.setVisibility(View.GONE);
        }

        // The port rows whose flags may be cleared; rows 10 and 11 are absent, so the F1 and F2
        // flags are never touched by this loop.
        int[] iArr = {2, 3, 4, 5, 6, 7, 8, 9, 0, 1, 16, 17};

        // Ports that are not enabled and set as output lose their component flags
        for (int i14 = 0; i14 < 12; i14++) {
            // A row counts as usable only if values 0 and 1 both equal 1; e.g. portStates[2] = {1,
            // 0} clears b1ServoSelected and b1Servo360Selected.
            int i15 = BaseActivity.portStates[iArr[i14]][0];
            if (i15 != 1 || BaseActivity.portStates[iArr[i14]][1] != 1) {
                // Row 16 maps to the s1 flags and row 17 to the s2 flags; rows 0 to 9 go through
                // the switch below.
                if (iArr[i14] != 16) {
                    if (iArr[i14] != 17) {
                        switch (iArr[i14]) {
                            case 0:
                                AppState.a1ServoSelected = false;
                                AppState.a1Servo360Selected = false;
                                break;
                            case 1:
                                AppState.a2ServoSelected = false;
                                AppState.a2Servo360Selected = false;
                                break;
                            case 2:
                                AppState.b1ServoSelected = false;
                                AppState.b1Servo360Selected = false;
                                break;
                            case 3:
                                AppState.b2ServoSelected = false;
                                AppState.b2Servo360Selected = false;
                                break;
                            case 4:
                                AppState.c1ServoSelected = false;
                                AppState.c1Servo360Selected = false;
                                break;
                            case 5:
                                AppState.c2ServoSelected = false;
                                AppState.c2Servo360Selected = false;
                                break;
                            case 6:
                                AppState.d1ServoEnabled = false;
                                AppState.d1Servo360Enabled = false;
                                break;
                            case 7:
                                AppState.d2ServoEnabled = false;
                                AppState.d2Servo360Enabled = false;
                                break;
                            case 8:
                                AppState.e1ServoEnabled = false;
                                AppState.e1Servo360Enabled = false;
                                break;
                            case 9:
                                AppState.e2ServoEnabled = false;
                                AppState.e2Servo360Enabled = false;
                                break;
                        }
                    } else {
                        AppState.s2ServoSelected = false;
                        AppState.s2Servo360Selected = false;

                    }
                } else {
                    AppState.s1ServoSelected = false;
                    AppState.s1Servo360Selected = false;

                }
            }
        }

        boolean debugEnabled = AppState.debugEnabled;

        // A disabled port shows its toggle even if the firmware branch above hid it.
        if (BaseActivity.portStates[10][0] == 0) {
            servo1Toggle.setVisibility(View.VISIBLE);
        }

        if (BaseActivity.portStates[11][0] == 0) {
            servo2Toggle.setVisibility(View.VISIBLE);
        }

        // The plain F1 button gets one background with white text (-1 is ARGB 0xFFFFFFFF) when its
        // flag is on, and the other background with gray text when it's off; the F2 and 360
        // buttons follow the same two-way pattern.
        if (AppState.f1ServoEnabled) {

            servo1EnableButton.setBackgroundResource(2131231848);
            servo1EnableButton.setTextColor(-1);
        }

        // A servo flag that is off also records its additional connection as false (the plain F1
        // servo only while the 360 F1 servo is off too), which
        // syncAdditionalComponents reads to remove port 12 or 13 from the flow.
        // additionalConnections must be non-null here, though syncAdditionalComponents tolerates
        // null.
        if (!AppState.f1ServoEnabled) {
            servo1EnableButton.setBackgroundResource(2131231849);
            servo1EnableButton.setTextColor(Color.parseColor("#717171"));
            if (!AppState.f1Servo360Enabled) {
                AppState.additionalConnections.put("F1 SERVO", false);
            }
        }

        if (AppState.f2ServoEnabled) {

            servo2EnableButton.setBackgroundResource(2131231848);
            servo2EnableButton.setTextColor(-1);
        }

        // Unlike F1 SERVO, the F2 SERVO entry is written whenever the plain F2 flag is off,
        // whatever the 360 F2 flag holds.
        if (!AppState.f2ServoEnabled) {
            servo2EnableButton.setBackgroundResource(2131231849);
            servo2EnableButton.setTextColor(Color.parseColor("#717171"));
            AppState.additionalConnections.put("F2 SERVO", false);
        }

        if (AppState.f1Servo360Enabled) {

            servo1360EnableButton.setBackgroundResource(2131231848);
            servo1360EnableButton.setTextColor(-1);
        }

        // Each false entry overwrites whatever value the key had, so a later
        // syncAdditionalComponents sees these values.
        if (!AppState.f1Servo360Enabled) {
            servo1360EnableButton.setBackgroundResource(2131231849);
            servo1360EnableButton.setTextColor(Color.parseColor("#717171"));
            AppState.additionalConnections.put("F1 360 SERVO", false);
        }

        if (AppState.f2Servo360Enabled) {

            servo2360EnableButton.setBackgroundResource(2131231848);
            servo2360EnableButton.setTextColor(-1);
        }

        if (!AppState.f2Servo360Enabled) {
            servo2360EnableButton.setBackgroundResource(2131231849);
            servo2360EnableButton.setTextColor(Color.parseColor("#717171"));
            AppState.additionalConnections.put("F2 360 SERVO", false);
        }

        // 0 selects the F1 output switch and 1 the F2 one.
        ToggleClickListener port1Controller = new ToggleClickListener(this, 0);
        f1OutputSwitch.setOnClickListener(port1Controller);

        ToggleClickListener port2Controller = new ToggleClickListener(this, 1);
        f2OutputSwitch.setOnClickListener(port2Controller);

        // Both F1 servo buttons can be pressed only when port 10 is enabled and set as output.
        if (BaseActivity.portStates[10][1] == 1 && BaseActivity.portStates[10][0] == 1) {
            servo1EnableButton.setEnabled(true);
            servo1360EnableButton.setEnabled(true);

        } else if (BaseActivity.portStates[10][1] == 0 || BaseActivity.portStates[10][0] == 0) {
            // Reached when either value is 0; a row such as {2, 1} matches neither branch and
            // leaves the buttons as set earlier.
            port1OutputButton.setVisibility(View.VISIBLE);
            servo1EnableButton.setEnabled(false);

            port1InputButton.setVisibility(View.VISIBLE);
            servo1360EnableButton.setEnabled(false);

        }

        // servo1EnableButton is the same view as servo1ModeButton, so this listener serves both
        // names.
        ServoClickListener servo1Activator = new ServoClickListener(this, 2);
        servo1EnableButton.setOnClickListener(servo1Activator);

        // Port 11 follows the same test; when it fails, this only shows the two port buttons.
        if (BaseActivity.portStates[11][1] == 1 && BaseActivity.portStates[11][0] == 1) {
            servo2EnableButton.setEnabled(true);
            servo2360EnableButton.setEnabled(true);

        } else if (BaseActivity.portStates[11][1] == 0 || BaseActivity.portStates[11][0] == 0) {
            port2OutputButton.setVisibility(View.VISIBLE);

            port2InputButton.setVisibility(View.VISIBLE);

        }

        ServoClickListener servo2Activator = new ServoClickListener(this, 3);
        servo2EnableButton.setOnClickListener(servo2Activator);

        ServoClickListener servo360F1Activator = new ServoClickListener(this, 4);
        servo1360EnableButton.setOnClickListener(servo360F1Activator);

        ServoClickListener servo360F2Activator = new ServoClickListener(this, 5);
        servo2360EnableButton.setOnClickListener(servo360F2Activator);

        // Arguments per button: 1 for port 1 output, 2 for port 2 output, 3 for port 1 input, 0
        // for port 2 input.
        PortClickListener pinConfiguration1 = new PortClickListener(1);
        port1OutputButton.setOnClickListener(pinConfiguration1);

        PortClickListener pinConfiguration2 = new PortClickListener(2);
        port2OutputButton.setOnClickListener(pinConfiguration2);

        PortClickListener pinConfiguration3 = new PortClickListener(3);
        port1InputButton.setOnClickListener(pinConfiguration3);

        PortClickListener pinConfiguration4 = new PortClickListener(0);
        port2InputButton.setOnClickListener(pinConfiguration4);

        // Shows the F1 toggle when the plain F1 servo is on or port 10 is disabled; otherwise
        // hides it only for firmware above 1000, so with an empty version or one up to 1000 it
        // keeps its earlier visibility.
        if (AppState.f1ServoEnabled || BaseActivity.portStates[10][0] == 0 || (BaseActivity.portStates[10][0] == 0 && AppState.f1ServoEnabled)) {

            servo1Toggle.setVisibility(View.VISIBLE);

        } else {

            if (!AppState.firmwareVersion.equals("")) {

                if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                    servo1Toggle.setVisibility(View.INVISIBLE);
                }

            }

        }

        if (AppState.f2ServoEnabled || BaseActivity.portStates[11][0] == 0 || (BaseActivity.portStates[11][0] == 0 && AppState.f2ServoEnabled)) {

            servo2Toggle.setVisibility(View.VISIBLE);

        } else {

            if (!AppState.firmwareVersion.equals("")) {

                if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                    servo2Toggle.setVisibility(View.INVISIBLE);
                }

            }

        }

        // Runs after the block above and decides last: with firmware "1200", portStates[10][0] = 1
        // and f1ServoEnabled true, servo1Toggle ends INVISIBLE.
        if (BaseActivity.portStates[10][0] == 0 || (BaseActivity.portStates[10][0] == 0 && AppState.f1Servo360Enabled)) {

            servo1Toggle.setVisibility(View.VISIBLE);

        } else {

            // Check if the condition should hide the switch
            if (!AppState.firmwareVersion.equals("")) {
                if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                    servo1Toggle.setVisibility(View.INVISIBLE);
                }
            }
        }

        // Same final rule for the F2 toggle on row 11.
        if (BaseActivity.portStates[11][0] == 0 || (BaseActivity.portStates[11][0] == 0 && AppState.f2Servo360Enabled)) {

            servo2Toggle.setVisibility(View.VISIBLE);

        } else {

            if (!AppState.firmwareVersion.equals("")) {

                if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                    servo2Toggle.setVisibility(View.INVISIBLE);
                }

            }

        }

        // Exactly one of this and the next call runs for F1, passing true when either F1 servo
        // flag is on, e.g. only f1Servo360Enabled true still passes true.
        if (AppState.f1ServoEnabled || AppState.f1Servo360Enabled) {
            FlashSwitchHelper helper1 = switchBinder;
            switchF1 = f1OutputSwitch;

            helper1.resetSwitchStyle(switchF1, 10, true);

        }
        if (!AppState.f1ServoEnabled && !AppState.f1Servo360Enabled) {
            FlashSwitchHelper helper1 = switchBinder;
            switchF1 = f1OutputSwitch;

            helper1.resetSwitchStyle(switchF1, 10, false);

        }

        // Same for F2 on row 11.
        if (AppState.f2ServoEnabled || AppState.f2Servo360Enabled) {
            FlashSwitchHelper helper1 = switchBinder;
            switchF2 = f2OutputSwitch;

            helper1.resetSwitchStyle(switchF2, 11, true);

        }
        if (!AppState.f2ServoEnabled && !AppState.f2Servo360Enabled) {
            FlashSwitchHelper helper1 = switchBinder;
            switchF2 = f2OutputSwitch;

            helper1.resetSwitchStyle(switchF2, 11, false);

        }

        // programMode 1 attaches a PortToggleListener to each switch and restores a stored checked
        // state; modes 2 and 3 bind them through bindInputSwitch instead, and any other mode
        // leaves them without these bindings.
        if (BaseActivity.programMode == 1) {
            FlashSwitchHelper helper = switchBinder;
            switchF1 = f1OutputSwitch;

            this.q();

            // The listener is attached before setChecked, so the restore below passes through it.
            switchF1.setOnCheckedChangeListener(new PortToggleListener(helper, 10));

            if (BaseActivity.portStates[10][2] == 1) {

                // setChecked calls the just-attached listener synchronously when the state
                // changes, so helper.enabled is true during that call and false after; helper and
                // helper2 are the same switchBinder object.
                helper.enabled = true;
                switchF1.setChecked(true);
                helper.enabled = false;
            }

            FlashSwitchHelper helper2 = switchBinder;
            switchF2 = f2OutputSwitch;

            this.q();

            switchF2.setOnCheckedChangeListener(new PortToggleListener(helper2, 11));

            // Only value 2 equal to 1 checks the switch; any other value leaves it as inflated.
            if (BaseActivity.portStates[11][2] == 1) {

                helper2.enabled = true;
                switchF2.setChecked(true);
                helper2.enabled = false;
            }
        }

        if (BaseActivity.programMode == 2) {
            FlashSwitchHelper helper3 = switchBinder;
            switchF1 = f1OutputSwitch;
            // Row indices are boxed to Integer for bindInputSwitch; 10 is F1 and 11 is F2.
            Integer i152 = 10;
            Context activity2 = this.q();

            // Each switch gets the Context returned by q() at that point.
            FlashSwitchHelper.bindInputSwitch(switchF1, i152, activity2);

            FlashSwitchHelper helper4 = switchBinder;
            switchF2 = f2OutputSwitch;
            Integer i1522 = 11;
            Context activity22 = this.q();

            FlashSwitchHelper.bindInputSwitch(switchF2, i1522, activity22);
        }

        // Binds both switches exactly as mode 2 does.
        if (BaseActivity.programMode == 3) {

            FlashSwitchHelper helper = switchBinder;
            switchF1 = f1OutputSwitch;
            Integer i152 = 10;
            Context context = q();

            FlashSwitchHelper.bindInputSwitch(switchF1, i152, context);

            FlashSwitchHelper helper2 = switchBinder;
            switchF2 = f2OutputSwitch;
            Integer i1522 = 11;
            Context context2 = q();

            FlashSwitchHelper.bindInputSwitch(switchF2, i1522, context2);
        }
    }
}
