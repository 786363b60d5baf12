/*
 * Drives a settings screen for the two extension ports E1 and E2, which are rows 8 and 9 of
 * BaseActivity.portStates, each offering a servo and a 360 servo button. Q binds the views, mostly
 * into static fields. It then clears the selection flags of ports that are not both enabled and
 * set as output, and styles each servo button from its AppState flag. Each unselected servo is
 * recorded as false in AppState.additionalConnections. syncAdditionalComponents later reads those
 * false entries and removes port 10 or 11 from OUTPUT nodes on the logic canvas. showE1Status and
 * showE2Status explain with a toast why a button is disabled; they read messageLayout, so Q must
 * have run first.
 */
package app.servo;

import app.board.ZoomCanvas;
import app.flash.FlashSwitchHelper;
import app.flow.LogicBlock;
import app.listeners.PortActionListener;
import app.state.AppState;
import app.toast.ToastHelper;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.fragment.app.m_2;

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

public class PortConfigFragment extends m_2 {

    /**
     * When true, showE1Status and showE2Status give the 360 wording of the not-set-as-output toast
     * instead of the plain servo wording.
     */
    public static Boolean is360Mode = false;
    /**
     * Static so static methods can reach the widgets without an instance; each run of Q overwrites
     * them with views from the newest layout.
     */
    public static Switch port1Switch;
    public static Switch port2Switch;
    public static Button servo1Button;
    public static Button servo2Button;
    public static Button servo1360Button;
    public static Button servo2360Button;
    public static Button servo1ClickButton;
    public static Button servo2ClickButton;
    /**
     * Made visible in Q for a port whose enabled or output code is 0.
     */
    public static Button help1Button;
    public static Button help2Button;
    public static Button servo360ClickButton1;
    public static Button servo360ClickButton2;
    public static Button help360Button1;
    public static Button help360Button2;
    /**
     * Resized to 700 by 450 pixels in Q when the firmware number is 1000 or lower.
     */
    public FrameLayout contentFrame;
    public ImageView placeholderImage;
    /**
     * Bound to E1 (index 8) and E2 (index 9): disabled for firmware 1000 or lower, styled by
     * resetSwitchStyle from the servo flags, and given a checked-state binding chosen by
     * BaseActivity.n1.
     */
    public Switch logicToggle1;
    public Switch logicToggle2;
    public LinearLayout servo1Row, servo2Row, servo360Row1, servo360Row2;
    /**
     * Created in Q and shared by every button styling and toggle binding call there; its enabled
     * field is raised around setChecked when a saved toggle state is restored.
     */
    public FlashSwitchHelper switchController;

    /**
     * Only its Context is used, to show toasts; it is null until Q runs, so calling the status
     * methods earlier throws NullPointerException.
     */
    public static LinearLayout messageLayout;

    /**
     * Walks E1's state in priority order and shows at most one toast: port off, then not output
     * (wording picked by is360Mode), then 360 servo selected (flagQ5Upper), then plain servo
     * selected (flagO5Upper). Example: portStates[8] = {1, 1} with both flags true gives only the
     * 360-selected message, since flagQ5Upper is tested first. With the port enabled and output
     * and neither flag set, no toast appears.
     */
    public static void showE1Status(){
        // Any enabled code other than 1 counts as not enabled.
        if(BaseActivity.portStates[8][0] != 1){
            ToastHelper.cancel();
            ToastHelper.show(messageLayout.getContext(), "Port E1 is not Enabled");
        }
        else if((BaseActivity.portStates[8][0] == 1) && (BaseActivity.portStates[8][1] != 1)){
            if(is360Mode){
                String messageE1200 = "Servo 360 E1 is Disabled because E1 Port is not set as Output";
                SpannableString spannableE1200 = new SpannableString(messageE1200);
                // The message is centred by an AlignmentSpan on a SpannableString, so
                // ToastHelper.show receives a CharSequence here, whereas the port-off branch
                // passes a plain String.
                spannableE1200.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, messageE1200.length()-1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                ToastHelper.cancel();
                ToastHelper.show(messageLayout.getContext(), spannableE1200);

            }
            else{
                String messageE1 = "Servo E1 is Disabled because E1 Port is not set as Output";
                SpannableString spannableE1 = new SpannableString(messageE1);
                spannableE1.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, messageE1.length()-1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                ToastHelper.cancel();
                ToastHelper.show(messageLayout.getContext(), spannableE1);

            }

        }
        else if((BaseActivity.portStates[8][0] == 1) && (BaseActivity.portStates[8][1] == 1) && (AppState.flagQ5Upper == true)){
            String messageE1200 = "Servo E1 is Disabled because Servo 360 E1 is Enabled";
            SpannableString spannableE1200 = new SpannableString(messageE1200);
            spannableE1200.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, messageE1200.length()-1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ToastHelper.cancel();
            ToastHelper.show(messageLayout.getContext(), spannableE1200);

        }
        else if((BaseActivity.portStates[8][0] == 1) && (BaseActivity.portStates[8][1] == 1) && (AppState.flagO5Upper == true)){
            String messageE1 = "Servo 360 E1 is Disabled because Servo E1 is Enabled";
            SpannableString spannableE1 = new SpannableString(messageE1);
            spannableE1.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, messageE1.length()-1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ToastHelper.cancel();
            ToastHelper.show(messageLayout.getContext(), spannableE1);

        }
        else if((BaseActivity.portStates[8][0] == 1) && (BaseActivity.portStates[8][1] == 1) && (AppState.flagQ5Upper == false) && (AppState.flagA == true)){

        }
        else if((BaseActivity.portStates[8][0] == 1) && (BaseActivity.portStates[8][1] == 1) && (AppState.flagA == false)){

        }
    }

    /**
     * Same ladder as showE1Status for row 9, with flagR5Upper (360 servo on E2) tested before
     * flagP5Upper (plain servo on E2).
     */
    public static void showE2Status(){
        if(BaseActivity.portStates[9][0] != 1){
            ToastHelper.cancel();
            ToastHelper.show(messageLayout.getContext(), "Port E2 is not Enabled");
        }
        else if((BaseActivity.portStates[9][0] == 1) && (BaseActivity.portStates[9][1] != 1)){
            if(is360Mode) {
                String messageE2200 = "Servo 360 E2 is Disabled because E2 Port is not set as Output";
                SpannableString spannableE2200 = new SpannableString(messageE2200);
                spannableE2200.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, messageE2200.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                ToastHelper.cancel();
                ToastHelper.show(messageLayout.getContext(), spannableE2200);
            }
            else{
                String messageE2 = "Servo E2 is Disabled because E2 Port is not set as Output";
                SpannableString spannableE2 = new SpannableString(messageE2);
                spannableE2.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, messageE2.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                ToastHelper.cancel();
                ToastHelper.show(messageLayout.getContext(), spannableE2);

            }

        }
        else if((BaseActivity.portStates[9][0] == 1) && (BaseActivity.portStates[9][1] == 1) && (AppState.flagR5Upper == true)){
            String messageE2200 = "Servo E2 is Disabled because Servo 360 E2 is Enabled";
            SpannableString spannableE2200 = new SpannableString(messageE2200);
            spannableE2200.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, messageE2200.length()-1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ToastHelper.cancel();
            ToastHelper.show(messageLayout.getContext(), spannableE2200);

        }
        else if((BaseActivity.portStates[9][0] == 1) && (BaseActivity.portStates[9][1] == 1) && (AppState.flagP5Upper == true)){
            String messageE2 = "Servo 360 E2 is Disabled because Servo E2 is Enabled";
            SpannableString spannableE2 = new SpannableString(messageE2);
            spannableE2.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, messageE2.length()-1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ToastHelper.cancel();
            ToastHelper.show(messageLayout.getContext(), spannableE2);

        }
        else if((BaseActivity.portStates[9][0] == 1) && (BaseActivity.portStates[9][1] == 1) && (AppState.flagR5Upper == false) && (AppState.flagA == true)){

        }
        else if((BaseActivity.portStates[9][0] == 1) && (BaseActivity.portStates[9][1] == 1) && (AppState.flagA == false)){

        }
    }

    /**
     * Inflates fragment_port_config with attachToRoot false, leaving the returned view for the
     * caller to attach; widget binding happens in Q.
     */
    @Override
    public final View D (LayoutInflater layoutInflater, ViewGroup viewGroup){
        View portConfigView = layoutInflater.inflate(R.layout.fragment_port_config, viewGroup, false);
        return portConfigView;
    }


    /**
     * For each additionalConnections entry whose value is false, removes port 10 (E1 entries) or port 11 (E2 entries)
     * (DeviceRegistry.portNumber of E1 and E2, under which the output dialog stores them) from every OUTPUT node on the logic canvas. Entries with a true value are only logged.
     * Nothing happens when additionalConnections is null or empty, or when logicView is null. The plain and 360
     * entries for a port clear the same index, so a false one clears it only while the other is not true.
     */
    public static void syncAdditionalComponents(PortConfigFragment fragment){
        if(AppState.additionalConnections != null){
            if(AppState.additionalConnections.size() > 0){
                StringBuilder sbMapQ = new StringBuilder();
                FlowUtils.logMapSize(AppState.additionalConnections, sbMapQ," ", "additional_connections");
                // Keys are matched exactly; any other key falls to default and only prints.
                for(Map.Entry<String, Boolean> entry : AppState.additionalConnections.entrySet()){
                    String key = entry.getKey();
                    switch (key) {
                        case "E1 SERVO":
                            // The if below unboxes this value, so a null value in the map would
                            // throw NullPointerException.
                            Boolean isTrueE1 = entry.getValue();
                            if (isTrueE1) {
                                Log.d("", "set_additional_components_value: ");
                            } else {
                                // Example: with "E1 SERVO" false and no "E1 360 SERVO" key, get
                                // returns null, Boolean.TRUE.equals(null) is false, the negation
                                // is true, and port 10 is stripped.
                                if (LogicFlowFragment.logicView != null && !Boolean.TRUE.equals(AppState.additionalConnections.get("E1 360 SERVO"))) {
                                    ArrayList<LogicBlock> flowList = new ArrayList<>();
                                    // The casts require logicView.model to be a ZoomCanvas whose
                                    // items field is a LinkedList of LogicBlock; any other type
                                    // throws ClassCastException.
                                    Iterator itemIterator = ((LinkedList) ((ZoomCanvas) LogicFlowFragment.logicView.model).items).iterator();
                                    while (itemIterator.hasNext()) {
                                        flowList.add((LogicBlock) itemIterator.next());
                                    }
                                    // Each LogicBlock's flow field is the LogicComponent tested
                                    // below.
                                    ArrayList<LogicComponent> compList = new ArrayList<>();
                                    for (LogicBlock comp : flowList) {
                                        compList.add(comp.flow);
                                    }
                                    Iterator compIterator = FlowUtils.logAndIterate("flowcomparray: ", "String", compList);
                                    while (compIterator.hasNext()) {
                                        LogicComponent comp = (LogicComponent) compIterator.next();
                                        // The type is checked before the cast, so components of
                                        // other types are passed over.
                                        if (comp.getType() == ComponentType.OUTPUT) {
                                            OutputNode outputNode = (OutputNode) comp;
                                            // A result of -1 is treated as the node not holding
                                            // the port, so removePort runs only for nodes that
                                            // hold it.
                                            if (outputNode.getPort(10) != -1) {
                                                outputNode.removePort(10);
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        case "E2 SERVO":
                            Boolean isTrueE2 = entry.getValue();
                            if (isTrueE2) {
                                Log.d("", "set_additional_components_value: ");
                            } else {
                                // Mirror of the E1 case for port 11, guarded by the E2 360 entry.
                                if (LogicFlowFragment.logicView != null && !Boolean.TRUE.equals(AppState.additionalConnections.get("E2 360 SERVO"))) {
                                    ArrayList<LogicBlock> flowList = new ArrayList<>();
                                    Iterator itemIterator = ((LinkedList) ((ZoomCanvas) LogicFlowFragment.logicView.model).items).iterator();
                                    while (itemIterator.hasNext()) {
                                        flowList.add((LogicBlock) itemIterator.next());
                                    }
                                    ArrayList<LogicComponent> compList = new ArrayList<>();
                                    for (LogicBlock comp : flowList) {
                                        compList.add(comp.flow);
                                    }
                                    Iterator compIterator = FlowUtils.logAndIterate("flowcomparray: ", "String", compList);
                                    while (compIterator.hasNext()) {
                                        LogicComponent comp = (LogicComponent) compIterator.next();
                                        if (comp.getType() == ComponentType.OUTPUT) {
                                            OutputNode outputNode = (OutputNode) comp;
                                            if (outputNode.getPort(11) != -1) {
                                                outputNode.removePort(11);
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        case "E1 360 SERVO":
                            Boolean isTrueE1360 = entry.getValue();
                            if (isTrueE1360) {
                                Log.d("", "set_additional_components_value: ");
                            } else {
                                // Same removal of port 10, guarded by the plain E1 entry instead
                                // of the 360 one.
                                if (LogicFlowFragment.logicView != null && !Boolean.TRUE.equals(AppState.additionalConnections.get("E1 SERVO"))) {
                                    ArrayList<LogicBlock> flowList = new ArrayList<>();
                                    Iterator itemIterator = ((LinkedList) ((ZoomCanvas) LogicFlowFragment.logicView.model).items).iterator();
                                    while (itemIterator.hasNext()) {
                                        flowList.add((LogicBlock) itemIterator.next());
                                    }
                                    ArrayList<LogicComponent> compList = new ArrayList<>();
                                    for (LogicBlock comp : flowList) {
                                        compList.add(comp.flow);
                                    }
                                    Iterator compIterator = FlowUtils.logAndIterate("flowcomparray: ", "String", compList);
                                    while (compIterator.hasNext()) {
                                        LogicComponent comp = (LogicComponent) compIterator.next();
                                        if (comp.getType() == ComponentType.OUTPUT) {
                                            OutputNode outputNode = (OutputNode) comp;
                                            if (outputNode.getPort(10) != -1) {
                                                outputNode.removePort(10);
                                            }
                                        }
                                    }
                                }

                            }
                            break;
                        case "E2 360 SERVO":
                            Boolean isTrueE2360 = entry.getValue();
                            if (isTrueE2360) {
                                Log.d("", "set_additional_components_value: ");
                            } else {
                                // Port 11 again, guarded by the plain E2 entry.
                                if (LogicFlowFragment.logicView != null && !Boolean.TRUE.equals(AppState.additionalConnections.get("E2 SERVO"))) {
                                    ArrayList<LogicBlock> flowList = new ArrayList<>();
                                    Iterator itemIterator = ((LinkedList) ((ZoomCanvas) LogicFlowFragment.logicView.model).items).iterator();
                                    while (itemIterator.hasNext()) {
                                        flowList.add((LogicBlock) itemIterator.next());
                                    }
                                    ArrayList<LogicComponent> compList = new ArrayList<>();
                                    for (LogicBlock comp : flowList) {
                                        compList.add(comp.flow);
                                    }
                                    Iterator compIterator = FlowUtils.logAndIterate("flowcomparray: ", "String", compList);
                                    while (compIterator.hasNext()) {
                                        LogicComponent comp = (LogicComponent) compIterator.next();
                                        if (comp.getType() == ComponentType.OUTPUT) {
                                            OutputNode outputNode = (OutputNode) comp;
                                            if (outputNode.getPort(11) != -1) {
                                                outputNode.removePort(11);
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        default:
                            // Unknown keys leave the canvas untouched.
                            System.out.println("No Additional Component");
                            break;
                    }
                }

            }
            else{
                // Reached for an empty map; a null map skips both branches and logs nothing.
                Log.d("additional_conns", "0");
            }

        }

    }

    /**
     * Binds the widgets and then applies state in a fixed order: port switch visibility, flags
     * reset for inactive ports, servo button styling with additionalConnections updates, enablement, listeners, and
     * finally toggle binding by n1. Where a later step sets the same visibility, it overrides the
     * earlier one.
     */
    @Override
    public final void Q (View view, Bundle savedInstanceState){
        // These lookups expect the layout inflated by D; a missing id yields null and the later
        // calls on that view throw.
        contentFrame = view.findViewById(R.id.content_frame);
        placeholderImage = view.findViewById(R.id.placeholder_image);


        // params is the frame's own LayoutParams object, edited below and reapplied with
        // setLayoutParams only on the 1000-or-lower firmware path.
        ViewGroup.LayoutParams params = contentFrame.getLayoutParams();
        servo1Row = view.findViewById(R.id.row_servo1);
        servo2Row = view.findViewById(R.id.row_servo2);
        servo360Row1 = view.findViewById(R.id.row_servo360_1);
        servo360Row2 = view.findViewById(R.id.row_servo360_2);
        logicToggle1 = view.findViewById(R.id.logic_to_toggle1);
        logicToggle2 = view.findViewById(R.id.logic_to_toggle2);

        logicToggle1 = view.findViewById(R.id.logic_to_toggle1);
        logicToggle2 = view.findViewById(R.id.logic_to_toggle2);
        switchController = new FlashSwitchHelper(3);



        // Assigned to the static field, so later showE1Status and showE2Status calls take their
        // Context from this fragment's layout.
        messageLayout = view.findViewById(R.id.message_layout);
        port1Switch = view.findViewById(R.id.port1_switch);
        port2Switch = view.findViewById(R.id.port2_switch);

        servo1ClickButton = view.findViewById(R.id.servo1_click_button);
        servo2ClickButton = view.findViewById(R.id.servo2_click_button);
        // These use the same ids as servo1ClickButton and servo2ClickButton, so the two fields in
        // each pair reach one button; the 360 pairs below alias the same way.
        servo1Button = view.findViewById(R.id.servo1_click_button);
        servo2Button = view.findViewById(R.id.servo2_click_button);
        servo1360Button = view.findViewById(R.id.servo360_click_button1);
        servo2360Button = view.findViewById(R.id.servo360_click_button2);
        servo360ClickButton1 = view.findViewById(R.id.servo360_click_button1);
        servo360ClickButton2 = view.findViewById(R.id.servo360_click_button2);

        help1Button = view.findViewById(R.id.help1_button);
        help2Button = view.findViewById(R.id.help2_button);
        help360Button1 = view.findViewById(R.id.help360_button1);
        help360Button2 = view.findViewById(R.id.help360_button2);

        // The port switches use modes 0 and 1 of EPortServoClickListener; the servo and 360
        // buttons take modes 2 to 5 further down.
        port1Switch.setOnClickListener(new EPortServoClickListener(this, 0));
        port2Switch.setOnClickListener(new EPortServoClickListener(this, 1));

        // An empty firmwareVersion hides both port switches; any other value must parse as an
        // integer, or parseInt throws NumberFormatException. Example: "1200" hides the switches,
        // while "1000" or "900" disables both logic toggles, removes all four servo rows and shows
        // the placeholder in a 700 by 450 frame.
        if (!AppState.firmwareVersion.equals("")) {
            if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                port1Switch.setVisibility(View.INVISIBLE);
                port2Switch.setVisibility(View.INVISIBLE);
            }
            else {

                logicToggle1.setEnabled(false);
                logicToggle2.setEnabled(false);

                servo1Row.setVisibility(View.GONE);
                servo2Row.setVisibility(View.GONE);
                servo360Row1.setVisibility(View.GONE);
                servo360Row2.setVisibility(View.GONE);


                params.height = 450;
                params.width = 700;
                contentFrame.setLayoutParams(params);


                placeholderImage.setImageResource(R.drawable.backgroundphoto);

            }
        } else {
            port1Switch.setVisibility(View.INVISIBLE);
            port2Switch.setVisibility(View.INVISIBLE);
        }
        // A port whose enabled code is 0 gets its switch shown again, whatever the firmware branch
        // did.
        if(BaseActivity.portStates[8][0] == 0){
            port1Switch.setVisibility(View.VISIBLE);

        }
        if(BaseActivity.portStates[9][0] == 0){
            port2Switch.setVisibility(View.VISIBLE);

        }
        // Index 8 pairs the E1 buttons and 9 the E2 buttons, matching the rows read by
        // showE1Status and showE2Status.
        switchController.applyButtonState(servo1ClickButton, servo360ClickButton1, 8);
        switchController.applyButtonState(servo2ClickButton, servo360ClickButton2, 9);
        // E1 and E2 (indexes 8 and 9) are not in this list, so this loop never clears flags O5 to
        // R5.
        int[] portIds = {2, 3, 4, 5, 6, 7, 0, 1, 10, 11, 16, 17};

        for (int portId : portIds) {
            // A port keeps its two selection flags only when both its enabled and output codes are
            // 1. Example: portStates[10] = {1, 0} clears flagS5Upper and flagU5Upper, while {1, 1}
            // keeps both.
            if (BaseActivity.portStates[portId][0] != 1 || BaseActivity.portStates[portId][1] != 1) {
                switch (portId) {
                    case 0:
                        AppState.a1ServoSelected = false;
                        AppState.a1Servo360Selected = false;
                        break;
                    case 1:
                        AppState.a2ServoSelected = false;
                        AppState.a2Servo360Selected = false;
                        break;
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
                    case 10:
                        AppState.flagS5Upper = false;
                        AppState.flagU5Upper = false;
                        break;
                    case 11:
                        AppState.flagT5Upper = false;
                        AppState.flagV5Upper = false;
                        break;
                    case 16:
                        AppState.flagW5Upper = false;
                        AppState.flagY5Upper = false;
                        break;
                    case 17:
                        AppState.flagX5Upper = false;
                        AppState.flagZ5Upper = false;
                        break;
                }
            }
        }


        // Flag set gives button_background with text colour -1, which as an ARGB int is opaque
        // white; flag clear gives the disabled background with grey text. Only the cleared case
        // writes to additionalConnections, and it writes false; nothing in this method writes
        // true.
        if (AppState.flagO5Upper) {
            servo1ClickButton.setBackgroundResource(R.drawable.button_background);
            servo1ClickButton.setTextColor(-1);

        }
        if (!AppState.flagO5Upper) {
            servo1ClickButton.setBackgroundResource(R.drawable.disabled_servo_button_background);
            servo1ClickButton.setTextColor(Color.parseColor("#717171"));

            // The false entry tells syncAdditionalComponents to strip port 10 from output nodes.
            // additionalConnections must be non-null here, or put throws NullPointerException.
            AppState.additionalConnections.put("E1 SERVO", false);
        }

        if (AppState.flagP5Upper) {
            servo2ClickButton.setBackgroundResource(R.drawable.button_background);
            servo2ClickButton.setTextColor(-1);

        }
        if (!AppState.flagP5Upper) {
            servo2ClickButton.setBackgroundResource(R.drawable.disabled_servo_button_background);
            servo2ClickButton.setTextColor(Color.parseColor("#717171"));

            AppState.additionalConnections.put("E2 SERVO", false);
        }
        if (AppState.flagQ5Upper) {
            servo360ClickButton1.setBackgroundResource(R.drawable.button_background);
            servo360ClickButton1.setTextColor(-1);

        }
        if (!AppState.flagQ5Upper) {
            servo360ClickButton1.setBackgroundResource(R.drawable.disabled_servo_button_background);
            servo360ClickButton1.setTextColor(Color.parseColor("#717171"));

            AppState.additionalConnections.put("E1 360 SERVO", false);
        }
        if (AppState.flagR5Upper) {
            servo360ClickButton2.setBackgroundResource(R.drawable.button_background);
            servo360ClickButton2.setTextColor(-1);

        }
        if (!AppState.flagR5Upper) {
            servo360ClickButton2.setBackgroundResource(R.drawable.disabled_servo_button_background);
            servo360ClickButton2.setTextColor(Color.parseColor("#717171"));

            AppState.additionalConnections.put("E2 360 SERVO", false);
        }

// Set listeners for state changes
        logicToggle1.setOnClickListener(new EPortSwitchClickListener(this, 0));
        logicToggle2.setOnClickListener(new EPortSwitchClickListener(this, 1));
        // E1's two buttons are enabled only when E1 is both enabled and output; a code of 0 in
        // either slot disables them and shows both help buttons. Codes other than 0 or 1 match
        // neither branch and change nothing.
        if((BaseActivity.portStates[8][1] == 1)&&(BaseActivity.portStates[8][0]) == 1){
            servo1ClickButton.setEnabled(true);
            servo360ClickButton1.setEnabled(true);
        }
        else if((BaseActivity.portStates[8][1] == 0) || (BaseActivity.portStates[8][0]) == 0){
            help1Button.setVisibility(View.VISIBLE);
            servo1ClickButton.setEnabled(false);
            help360Button1.setVisibility(View.VISIBLE);
            servo360ClickButton1.setEnabled(false);
        }
        servo1ClickButton.setOnClickListener(new EPortServoClickListener(this, 2));
        if((BaseActivity.portStates[9][1] == 1)&&(BaseActivity.portStates[9][0]) == 1){
            servo2ClickButton.setEnabled(true);
            servo360ClickButton2.setEnabled(true);
        }
        else if((BaseActivity.portStates[9][1] == 0) || (BaseActivity.portStates[9][0]) == 0){
            help2Button.setVisibility(View.VISIBLE);
            help360Button2.setVisibility(View.VISIBLE);
        }
        servo2ClickButton.setOnClickListener(new EPortServoClickListener(this, 3));
        servo360ClickButton1.setOnClickListener(new EPortServoClickListener(this, 4));
        servo360ClickButton2.setOnClickListener(new EPortServoClickListener(this, 5));
        // Each help button passes a distinct code to PortActionListener.
        help1Button.setOnClickListener(new PortActionListener(27));
        help2Button.setOnClickListener(new PortActionListener(28));
        help360Button1.setOnClickListener(new PortActionListener(29));
        help360Button2.setOnClickListener(new PortActionListener(26));
        // With the plain E1 servo unselected, the switch shows only while E1's enabled code is 0,
        // because the second operand repeats that test; with it selected, the switch shows.
        if(!AppState.flagO5Upper){
            if((BaseActivity.portStates[8][0] == 0)||((BaseActivity.portStates[8][0] == 0)&&(AppState.flagO5Upper == true))){
                port1Switch.setVisibility(View.VISIBLE);
            }
            else{
                port1Switch.setVisibility(View.INVISIBLE);

            }

        }
        else{
            port1Switch.setVisibility(View.VISIBLE);
        }

        if(!AppState.flagP5Upper){
            if((BaseActivity.portStates[9][0] == 0)||((BaseActivity.portStates[9][0] == 0)&&(AppState.flagP5Upper == true))){
                port2Switch.setVisibility(View.VISIBLE);
            }
            else{
                port2Switch.setVisibility(View.INVISIBLE);

            }

        }
        else{
            port2Switch.setVisibility(View.VISIBLE);
        }


        // This is the last visibility write for port1Switch in Q and replaces the result of the
        // flagO5Upper block above: the switch is visible exactly when portStates[8][0] is 0.
        if((BaseActivity.portStates[8][0] == 0)||((BaseActivity.portStates[8][0] == 0)&&(AppState.flagQ5Upper == true))){
            port1Switch.setVisibility(View.VISIBLE);
        }
        else{
            port1Switch.setVisibility(View.INVISIBLE);

        }

        // Same final rule for port2Switch, using row 9.
        if((BaseActivity.portStates[9][0] == 0)||((BaseActivity.portStates[9][0] == 0)&&(AppState.flagR5Upper == true))){
            port2Switch.setVisibility(View.VISIBLE);
        }
        else{
            port2Switch.setVisibility(View.INVISIBLE);

        }


        // The paired conditions are complementary, so exactly one resetSwitchStyle call runs per
        // toggle: true when either E1 servo flag is set, false when neither is.
        if(AppState.flagO5Upper || AppState.flagQ5Upper){
            switchController.resetSwitchStyle(logicToggle1, 8, true);
        }
        if(!AppState.flagO5Upper && !AppState.flagQ5Upper){
            switchController.resetSwitchStyle(logicToggle1, 8, false);
        }

        if(AppState.flagP5Upper || AppState.flagR5Upper){
            switchController.resetSwitchStyle(logicToggle2, 9, true);
        }
        if(!AppState.flagP5Upper && !AppState.flagR5Upper){
            switchController.resetSwitchStyle(logicToggle2, 9, false);
        }


        // BaseActivity.n1 selects the toggle binding: 1 attaches PortToggleListener and restores
        // checked states, 2 and 3 use bindInputSwitch, and any other value leaves both toggles
        // with only the click listeners set above.
        if (BaseActivity.n1 == 1) {
            q();
            logicToggle1.setOnCheckedChangeListener(new PortToggleListener(switchController, 8));
            // Only a value of 1 in slot 2 of row 8 checks the toggle; any other value leaves it as
            // it is.
            if (BaseActivity.portStates[8][2] == 1) {
                // restore the saved state without triggering the listener
                switchController.enabled = true;
                logicToggle1.setChecked(true);
                switchController.enabled = false;
            }
            q();
            logicToggle2.setOnCheckedChangeListener(new PortToggleListener(switchController, 9));
            if (BaseActivity.portStates[9][2] == 1) {
                switchController.enabled = true;
                logicToggle2.setChecked(true);
                switchController.enabled = false;
            }
        }
        if(BaseActivity.n1 == 2){
            switchController.bindInputSwitch(logicToggle1, 8, q());
            switchController.bindInputSwitch(logicToggle2, 9, q());
        }
        // Same binding as for n1 == 2.
        if(BaseActivity.n1 == 3){
            switchController.bindInputSwitch(logicToggle1, 8, q());
            switchController.bindInputSwitch(logicToggle2, 9, q());
        }
    }
}
