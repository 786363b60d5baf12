/*
 * Shows a screen of toggle buttons for a board's on-board components. It picks one of two layouts
 * from AppState.firmwareVersion and restores a saved FlowProject into those toggles,
 * BaseActivity.portSettings and several AppState flags. Toggle and click events go to
 * SensorSwitchListener and ActionClickListener2 instances, each built with this fragment and an
 * integer index. M registers two BluetoothReceiver objects and P removes them. The static
 * restoreAdditionalConnections needs no view: it sets an AppState flag for each entry of
 * AppState.additionalConnections and, for entries that are false, resets or strips flowchart
 * components in LogicFlowFragment.logicView. D must run before applyAssemblyData, which uses the
 * toggles D finds.
 */
package com.quavovex.bisoftsuite.fragments;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.m_2;
import androidx.recyclerview.widget.RecyclerView;

import app.assembly.FlowProject;
import app.board.ComponentBase;
import app.flow.LogicBlock;
import app.servo.ComponentSettingsFragment;
import app.servo.ComponentsFragment;
import app.servo.PortConfigFragment;
import app.servo.PortSettingsFragment;
import app.servo.PortSettingsFragment2;
import app.servo.ServoFragment;
import app.servo.ServoPortFragment;
import app.servo.ServoPortFragment2;
import app.servo.ServoSettingsFragment;
import app.state.AppState;
import com.quavovex.bisoftsuite.activity.BaseActivity;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.ComponentType;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.DecisionComponent;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.LogicComponent;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;
import com.quavovex.bisoftsuite.fragments.coverflow.CoverFlow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.Executors;

/**
 * View fields stay null until D assigns them. BatteryToggle, AccelerometerToggle, TouchPad3Toggle,
 * TouchPad3ValueToggle and BatteryOptionButton are set only in D's extended-layout branch. On
 * boards at version 1000 or below, and when firmwareVersion is empty, they stay null, so any code
 * that reaches them must pass the same version test first. The listener and runnable objects
 * created in D receive this fragment as their first argument, and the fields are public.
 */
public class FlowchartFragment extends m_2 {
    public ToggleButton ColorSensorOptionButton;
    public ToggleButton BatteryToggle;
    public ToggleButton AccelerometerToggle;
    public ToggleButton TouchPad3Toggle;
    public ToggleButton TouchPad3ValueToggle;
    public ToggleButton BatteryOptionButton;
    public View rootView;
    public ImageView flowBackgroundImage;
    public ImageView appModeImage;
    public RelativeLayout logicFlowPanel;
    public RelativeLayout defaultPanel;
    public ToggleButton DistanceSensorToggle;
    public ToggleButton GestureSensorToggle;
    public ToggleButton LightSensorToggle;
    public ToggleButton ColorSensorToggle;
    public ToggleButton MicrophoneToggle;
    public ToggleButton TemperatureToggle;
    public ToggleButton TouchPad0OptionButton;
    public ToggleButton TouchPad0Toggle;
    public ToggleButton TouchPad1OptionButton;
    public ToggleButton TouchPad1Toggle;
    public ToggleButton TouchPad2OptionButton;
    public ToggleButton TouchPad2Toggle;
    public ToggleButton LeftEyeToggle;
    public ToggleButton RightEyeToggle;
    public ToggleButton BeeperToggle;
    public ToggleButton SmileLed1Toggle;
    public ToggleButton SmileLed2Toggle;
    public ToggleButton SmileLed3Toggle;
    public ToggleButton SmileLed4Toggle;
    public RelativeLayout tutorialsPanel;
    public CardView programCard;
    /**
     * The project read in D under the "assemblydata" key. It is null when nothing is stored there,
     * and then D neither chooses a panel nor calls applyAssemblyData.
     */
    public FlowProject assemblyData;
    /**
     * The host activity, cast in D. The cast requires the host to be a BaseActivity, or D throws
     * ClassCastException before any listener is attached to the mode image.
     */
    public BaseActivity activityHost;
    public Button confirmButton;
    public ToggleButton extraOptionButton;
    public RelativeLayout headerPanel;
    public Dialog infoDialog;
    public ToggleButton TouchPad0ValueToggle;
    public ToggleButton TouchPad1ValueToggle;
    public ToggleButton TouchPad2ValueToggle;
    public ToggleButton TouchPad0ExtraButton;
    public ToggleButton TouchPad1ExtraButton;
    public ToggleButton TouchPad2ExtraButton;
    public ToggleButton SmileLed1OptionButton;
    public ToggleButton SmileLed2OptionButton;
    public ToggleButton SmileLed3OptionButton;
    public ToggleButton SmileLed4OptionButton;
    public ToggleButton DistanceSensorOptionButton;
    public ToggleButton GestureSensorOptionButton;
    public ToggleButton LightSensorOptionButton;
    /**
     * Registered through LocalBroadcastManager in M with the filter from
     * AiModeFragment.createBluetoothFilter(), and removed in P. It is built with index 0 in the
     * constructor.
     */
    public final BluetoothReceiver localEventReceiver;
    /**
     * Registered on the context in M for the ACL_CONNECTED and ACL_DISCONNECTED actions, and
     * removed in P. It is built with index 1. Both receivers are final, so every M and P pair
     * works on the same two objects for as long as the fragment instance exists.
     */
    public final BluetoothReceiver bluetoothEventReceiver;

    public FlowchartFragment() {
        new Handler();
        new ArrayList<>();
        new Timer();
        Executors.newFixedThreadPool(5);
        new ToggleDisableRunnable(this, 1);
        // The receivers are built here, before D has filled any view field, so the fragment they
        // receive still has every view field null at this point. Their indices are 0 and 1,
        // matching the two registration routes used in M.
        localEventReceiver = new BluetoothReceiver(this, 0);
        bluetoothEventReceiver = new BluetoothReceiver(this, 1);
    }

    // Resets flowchart conditions and outputs that still use an additional component which was switched off.
    public static void restoreAdditionalConnections() {
        // The map pairs a component name with its on or off state. A null map does nothing at all.
        // An empty map only logs "0" under the additional_conns tag, and no AppState flag or
        // flowchart component changes in either case.
        HashMap connections = AppState.additionalConnections;
        if (connections != null) {
            if (connections.size() > 0) {
                StringBuilder builder = new StringBuilder();
                FlowUtils.logMapSize(AppState.additionalConnections, builder, " ", "additional_connections");
                // Each entry is handled on its own. The raw casts assume String keys and Boolean
                // values: a value of another type throws ClassCastException at the cast in each
                // case, and a null value throws NullPointerException when unboxed. A break inside
                // a case leaves the switch, not the loop, so the next entry is still processed.
                for (Map.Entry entry : (Set<Map.Entry>) (Set) AppState.additionalConnections.entrySet()) {
                    String key = (String) entry.getKey();
                    // A switch on String compares with equals, so keys must match exactly,
                    // including case and spaces. "TOUCH PAD0", without a space, resets decision
                    // inputs and sets touchPad0InputEnabled. "TOUCH PAD 0", with a space, removes
                    // an output port and sets touchPad0OutputEnabled.
                    switch (key) {
                        case "TEMPERATURE":
                            // A true value only sets the flag and leaves the flowchart untouched.
                            // Every case below follows this pattern: the true branch breaks at
                            // once, and only a false value goes on to change flowchart components.
                            if ((Boolean) entry.getValue()) {
                                AppState.temperatureEnabled = Boolean.TRUE;
                                break;
                            }
                            AppState.temperatureEnabled = Boolean.FALSE;
                            // logicView is static and can be null. In that case only the flag
                            // changes, and flowchart components that still use the switched-off
                            // component are left as they are.
                            if (LogicFlowFragment.logicView != null) {
                                // The blocks are copied out of the view first, and then each
                                // block's flow component is collected into a second list. Every
                                // case below repeats this two-pass walk. Each element is cast
                                // through ComponentBase to LogicBlock, so any other kind of
                                // element in the view throws ClassCastException.
                                ArrayList blocks = new ArrayList<>();
                                Iterator iterator = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                while (iterator.hasNext()) {
                                    blocks.add((LogicBlock) (ComponentBase) iterator.next());
                                }
                                ArrayList components = new ArrayList<>();
                                for (LogicBlock block : (ArrayList<LogicBlock>) blocks) {
                                    components.add(block.getFlow());
                                }
                                FlowUtils.logList("flowcomparray: ", "String", components);
                                // One {0, 0} array is built per case and passed to every matching
                                // decision. The accelerometer case is different: it builds a new
                                // array inside each matching branch.
                                int[] resetValues = {0, 0};
                                for (LogicComponent component : (ArrayList<LogicComponent>) components) {
                                    // Only DECISION components are examined. Output nodes and
                                    // other types are skipped, because the temperature is read as
                                    // an input only.
                                    if (component.getType() == ComponentType.DECISION) {
                                        DecisionComponent decision = (DecisionComponent) component;
                                        // A decision is reset when its port is 32 or its input
                                        // list holds either temperature key. One match resets both
                                        // keys. For example, a decision on port 32 with an empty
                                        // input list still gets both setAllPortValues calls, one
                                        // for "TEMPERATURE -> TMP" and one for "PC ->
                                        // TEMPERATURE".
                                        if (decision.getPort() == 32 || decision.getmInputList().containsKey("TEMPERATURE -> TMP")
                                                || decision.getmInputList().containsKey("PC -> TEMPERATURE")) {
                                            decision.setAllPortValues("TEMPERATURE -> TMP", resetValues);
                                            // The board key gets '>' through setConditionValues.
                                            // The PC key instead gets '>' with -1 and 0 through
                                            // FlowUtils.setFlowCondition. The last step also sets
                                            // the decision's own condition to '>', so after a
                                            // reset the decision holds '>' at all three levels.
                                            decision.setConditionValues("TEMPERATURE -> TMP", '>');
                                            decision.setAllPortValues("PC -> TEMPERATURE", resetValues);
                                            FlowUtils.setFlowCondition(decision, "PC -> TEMPERATURE", '>', -1, 0);
                                            decision.setCondition('>');
                                        }
                                    }
                                }
                            }
                            break;
                        case "LEFT EYE":
                            {
                                // Output case: when the left eye is switched off, ports 1023, 1024
                                // and 1025 are removed from each OUTPUT component that holds them.
                                // A getPort result of -1 is treated as absent, so removePort runs
                                // only for ports that are present, and each of the three ports is
                                // tested on its own.
                                Log.d("LEFT RGB", "LEFT EYE");
                                if ((Boolean) entry.getValue()) {
                                    AppState.leftEyeEnabled = Boolean.TRUE;
                                    break;
                                }
                                AppState.leftEyeEnabled = Boolean.FALSE;
                                if (LogicFlowFragment.logicView != null) {
                                    ArrayList blocks = new ArrayList<>();
                                    Iterator iterator = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                    while (iterator.hasNext()) {
                                        blocks.add((LogicBlock) (ComponentBase) iterator.next());
                                    }
                                    ArrayList components = new ArrayList<>();
                                    for (LogicBlock block : (ArrayList<LogicBlock>) blocks) {
                                        components.add(block.getFlow());
                                    }
                                    // logAndIterate takes the same label and list as logList in
                                    // the decision cases, and it returns an iterator over the
                                    // components. The output cases use that iterator instead of a
                                    // for-each loop.
                                    Iterator componentIterator = FlowUtils.logAndIterate("flowcomparray: ", "String", components);
                                    while (componentIterator.hasNext()) {
                                        LogicComponent component = (LogicComponent) componentIterator.next();
                                        if (component.getType() == ComponentType.OUTPUT) {
                                            OutputNode output = (OutputNode) component;
                                            if (output.getPort(1023) != -1) {
                                                output.removePort(1023);
                                            }
                                            if (output.getPort(1024) != -1) {
                                                output.removePort(1024);
                                            }
                                            if (output.getPort(1025) != -1) {
                                                output.removePort(1025);
                                            }
                                        }
                                    }
                                }
                                break;
                            }
                        case "SMILE LED1":
                            {
                                // Each smile LED maps to one output port: LED1 to 18, LED2 to 19,
                                // LED3 to 20 and LED4 to 21. Switching one LED off removes only
                                // its own port, so an output driving LED1 and LED2 keeps port 19
                                // when only "SMILE LED1" is false.
                                Log.d("SMILE1", "SMILE LED1");
                                if ((Boolean) entry.getValue()) {
                                    AppState.smileLed1Enabled = Boolean.TRUE;
                                    break;
                                }
                                AppState.smileLed1Enabled = Boolean.FALSE;
                                if (LogicFlowFragment.logicView != null) {
                                    ArrayList blocks = new ArrayList<>();
                                    Iterator iterator = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                    while (iterator.hasNext()) {
                                        blocks.add((LogicBlock) (ComponentBase) iterator.next());
                                    }
                                    ArrayList components = new ArrayList<>();
                                    for (LogicBlock block : (ArrayList<LogicBlock>) blocks) {
                                        components.add(block.getFlow());
                                    }
                                    Iterator componentIterator = FlowUtils.logAndIterate("flowcomparray: ", "String", components);
                                    while (componentIterator.hasNext()) {
                                        LogicComponent component = (LogicComponent) componentIterator.next();
                                        if (component.getType() == ComponentType.OUTPUT) {
                                            OutputNode output = (OutputNode) component;
                                            if (output.getPort(18) != -1) {
                                                output.removePort(18);
                                            }
                                        }
                                    }
                                }
                                break;
                            }
                        case "SMILE LED2":
                            {
                                // Port 19 only. The LED2 flag and port are handled apart from the
                                // other three LEDs, so entry order in the map does not change the
                                // result.
                                Log.d("SMILE2", "SMILE LED2");
                                if ((Boolean) entry.getValue()) {
                                    AppState.smileLed2Enabled = Boolean.TRUE;
                                    break;
                                }
                                AppState.smileLed2Enabled = Boolean.FALSE;
                                if (LogicFlowFragment.logicView != null) {
                                    ArrayList blocks = new ArrayList<>();
                                    Iterator iterator = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                    while (iterator.hasNext()) {
                                        blocks.add((LogicBlock) (ComponentBase) iterator.next());
                                    }
                                    ArrayList components = new ArrayList<>();
                                    for (LogicBlock block : (ArrayList<LogicBlock>) blocks) {
                                        components.add(block.getFlow());
                                    }
                                    Iterator componentIterator = FlowUtils.logAndIterate("flowcomparray: ", "String", components);
                                    while (componentIterator.hasNext()) {
                                        LogicComponent component = (LogicComponent) componentIterator.next();
                                        if (component.getType() == ComponentType.OUTPUT) {
                                            OutputNode output = (OutputNode) component;
                                            if (output.getPort(19) != -1) {
                                                output.removePort(19);
                                            }
                                        }
                                    }
                                }
                                break;
                            }
                        case "SMILE LED3":
                            {
                                // Port 20 only. An output holding ports 18 to 21 loses just port
                                // 20 when this entry is false.
                                Log.d("SMILE3", "SMILE LED3");
                                if ((Boolean) entry.getValue()) {
                                    AppState.smileLed3Enabled = Boolean.TRUE;
                                    break;
                                }
                                AppState.smileLed3Enabled = Boolean.FALSE;
                                if (LogicFlowFragment.logicView != null) {
                                    ArrayList blocks = new ArrayList<>();
                                    Iterator iterator = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                    while (iterator.hasNext()) {
                                        blocks.add((LogicBlock) (ComponentBase) iterator.next());
                                    }
                                    ArrayList components = new ArrayList<>();
                                    for (LogicBlock block : (ArrayList<LogicBlock>) blocks) {
                                        components.add(block.getFlow());
                                    }
                                    Iterator componentIterator = FlowUtils.logAndIterate("flowcomparray: ", "String", components);
                                    while (componentIterator.hasNext()) {
                                        LogicComponent component = (LogicComponent) componentIterator.next();
                                        if (component.getType() == ComponentType.OUTPUT) {
                                            OutputNode output = (OutputNode) component;
                                            if (output.getPort(20) != -1) {
                                                output.removePort(20);
                                            }
                                        }
                                    }
                                }
                                break;
                            }
                        case "SMILE LED4":
                            {
                                // Port 21 only. This is the last of the four single-port LED
                                // cases, and it has the same getPort guard before removePort.
                                Log.d("SMILE4", "SMILE LED4");
                                if ((Boolean) entry.getValue()) {
                                    AppState.smileLed4Enabled = Boolean.TRUE;
                                    break;
                                }
                                AppState.smileLed4Enabled = Boolean.FALSE;
                                if (LogicFlowFragment.logicView != null) {
                                    ArrayList blocks = new ArrayList<>();
                                    Iterator iterator = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                    while (iterator.hasNext()) {
                                        blocks.add((LogicBlock) (ComponentBase) iterator.next());
                                    }
                                    ArrayList components = new ArrayList<>();
                                    for (LogicBlock block : (ArrayList<LogicBlock>) blocks) {
                                        components.add(block.getFlow());
                                    }
                                    Iterator componentIterator = FlowUtils.logAndIterate("flowcomparray: ", "String", components);
                                    while (componentIterator.hasNext()) {
                                        LogicComponent component = (LogicComponent) componentIterator.next();
                                        if (component.getType() == ComponentType.OUTPUT) {
                                            OutputNode output = (OutputNode) component;
                                            if (output.getPort(21) != -1) {
                                                output.removePort(21);
                                            }
                                        }
                                    }
                                }
                                break;
                            }
                        case "TOUCH PAD0":
                            {
                                // Here the test is a negated guard with continue. A decision is
                                // skipped unless its port is 1029 or it holds "TOUCH PAD0 -> 0" or
                                // "PC -> TOUCH 0". This is the temperature rule written the other
                                // way round, and a match resets both keys to {0, 0} and '>'.
                                Log.d("Touch pad0", "TOUCH PAD0");
                                if ((Boolean) entry.getValue()) {
                                    AppState.touchPad0InputEnabled = Boolean.TRUE;
                                    break;
                                }
                                AppState.touchPad0InputEnabled = Boolean.FALSE;
                                if (LogicFlowFragment.logicView != null) {
                                    ArrayList blocks = new ArrayList<>();
                                    Iterator iterator = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                    while (iterator.hasNext()) {
                                        blocks.add((LogicBlock) (ComponentBase) iterator.next());
                                    }
                                    ArrayList components = new ArrayList<>();
                                    for (LogicBlock block : (ArrayList<LogicBlock>) blocks) {
                                        components.add(block.getFlow());
                                    }
                                    FlowUtils.logList("flowcomparray: ", "String", components);
                                    int[] resetValues = {0, 0};
                                    for (LogicComponent component : (ArrayList<LogicComponent>) components) {
                                        if (component.getType() == ComponentType.DECISION) {
                                            DecisionComponent decision = (DecisionComponent) component;
                                            if (decision.getPort() != 1029
                                                    && !decision.getmInputList().containsKey("TOUCH PAD0 -> 0")
                                                    && !decision.getmInputList().containsKey("PC -> TOUCH 0")) {
                                                continue;
                                            }
                                            decision.setAllPortValues("TOUCH PAD0 -> 0", resetValues);
                                            decision.setConditionValues("TOUCH PAD0 -> 0", '>');
                                            decision.setAllPortValues("PC -> TOUCH 0", resetValues);
                                            FlowUtils.setFlowCondition(decision, "PC -> TOUCH 0", '>', -1, 0);
                                            decision.setCondition('>');
                                        }
                                    }
                                }
                                break;
                            }
                        case "TOUCH PAD1":
                            {
                                // Port 1030 and the "1" keys. A decision that holds both pad 0 and
                                // pad 1 keys is reset by each case whose entry is false, so with
                                // both entries false it is reset twice.
                                Log.d("Touch pad1", "TOUCH PAD1");
                                if ((Boolean) entry.getValue()) {
                                    AppState.touchPad1InputEnabled = Boolean.TRUE;
                                    break;
                                }
                                AppState.touchPad1InputEnabled = Boolean.FALSE;
                                if (LogicFlowFragment.logicView != null) {
                                    ArrayList blocks = new ArrayList<>();
                                    Iterator iterator = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                    while (iterator.hasNext()) {
                                        blocks.add((LogicBlock) (ComponentBase) iterator.next());
                                    }
                                    ArrayList components = new ArrayList<>();
                                    for (LogicBlock block : (ArrayList<LogicBlock>) blocks) {
                                        components.add(block.getFlow());
                                    }
                                    FlowUtils.logList("flowcomparray: ", "String", components);
                                    int[] resetValues = {0, 0};
                                    for (LogicComponent component : (ArrayList<LogicComponent>) components) {
                                        if (component.getType() == ComponentType.DECISION) {
                                            DecisionComponent decision = (DecisionComponent) component;
                                            if (decision.getPort() != 1030
                                                    && !decision.getmInputList().containsKey("TOUCH PAD1 -> 1")
                                                    && !decision.getmInputList().containsKey("PC -> TOUCH 1")) {
                                                continue;
                                            }
                                            decision.setAllPortValues("TOUCH PAD1 -> 1", resetValues);
                                            decision.setConditionValues("TOUCH PAD1 -> 1", '>');
                                            decision.setAllPortValues("PC -> TOUCH 1", resetValues);
                                            FlowUtils.setFlowCondition(decision, "PC -> TOUCH 1", '>', -1, 0);
                                            decision.setCondition('>');
                                        }
                                    }
                                }
                                break;
                            }
                        case "TOUCH PAD2":
                            {
                                Log.d("Touch pad2", "TOUCH PAD2");
                                if ((Boolean) entry.getValue()) {
                                    AppState.touchPad2InputEnabled = Boolean.TRUE;
                                    break;
                                }
                                AppState.touchPad2InputEnabled = Boolean.FALSE;
                                if (LogicFlowFragment.logicView != null) {
                                    ArrayList blocks = new ArrayList<>();
                                    Iterator iterator = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                    while (iterator.hasNext()) {
                                        blocks.add((LogicBlock) (ComponentBase) iterator.next());
                                    }
                                    ArrayList components = new ArrayList<>();
                                    for (LogicBlock block : (ArrayList<LogicBlock>) blocks) {
                                        components.add(block.getFlow());
                                    }
                                    FlowUtils.logList("flowcomparray: ", "String", components);
                                    // resetValues is built before the firmware test, so it exists
                                    // even when the version check later rules out every decision.
                                    int[] resetValues = {0, 0};
                                    for (LogicComponent component : (ArrayList<LogicComponent>) components) {
                                        if (component.getType() == ComponentType.DECISION) {
                                            DecisionComponent decision = (DecisionComponent) component;
                                            // The decision port for touch pad 2 depends on the
                                            // board: 46 when firmwareVersion is above 1000, and 31
                                            // otherwise. When firmwareVersion is empty, nothing
                                            // matches and no decision is reset. A non-empty value
                                            // that is not a decimal integer makes parseInt throw
                                            // NumberFormatException.
                                            if (!AppState.firmwareVersion.equals("")) {
                                                // The version is parsed again for each decision, so
                                                // a flowchart with five decisions parses it five
                                                // times. A version of exactly 1000 fails the 1000 <
                                                // test and takes the port 31 branch, while 1001
                                                // takes the port 46 branch. Both branches match the
                                                // same two input keys, so only the port number
                                                // differs between boards.
                                                if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                                    if (decision.getPort() == 46
                                                            || decision.getmInputList().containsKey("TOUCH PAD2 -> 2")
                                                            || decision.getmInputList().containsKey("PC -> TOUCH 2")) {
                                                        decision.setAllPortValues("TOUCH PAD2 -> 2", resetValues);
                                                        decision.setConditionValues("TOUCH PAD2 -> 2", '>');
                                                        decision.setAllPortValues("PC -> TOUCH 2", resetValues);
                                                        FlowUtils.setFlowCondition(decision, "PC -> TOUCH 2", '>', -1, 0);
                                                        decision.setCondition('>');
                                                    }
                                                } else if (decision.getPort() == 31
                                                        || decision.getmInputList().containsKey("TOUCH PAD2 -> 2")
                                                        || decision.getmInputList().containsKey("PC -> TOUCH 2")) {
                                                    decision.setAllPortValues("TOUCH PAD2 -> 2", resetValues);
                                                    decision.setConditionValues("TOUCH PAD2 -> 2", '>');
                                                    decision.setAllPortValues("PC -> TOUCH 2", resetValues);
                                                    FlowUtils.setFlowCondition(decision, "PC -> TOUCH 2", '>', -1, 0);
                                                    decision.setCondition('>');
                                                }
                                            }
                                        }
                                    }
                                }
                                break;
                            }
                        case "TOUCH PAD3":
                            // This case has no Log.d line, unlike pads 0 to 2. It matches port 31,
                            // the same port the pad 2 case uses at version 1000 or below. On such
                            // boards, a port-31 decision is therefore reset when either "TOUCH
                            // PAD2" or "TOUCH PAD3" is false.
                            if ((Boolean) entry.getValue()) {
                                AppState.touchPad3InputEnabled = Boolean.TRUE;
                                break;
                            }
                            AppState.touchPad3InputEnabled = Boolean.FALSE;
                            if (LogicFlowFragment.logicView != null) {
                                ArrayList blocks = new ArrayList<>();
                                Iterator iterator = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                while (iterator.hasNext()) {
                                    blocks.add((LogicBlock) (ComponentBase) iterator.next());
                                }
                                ArrayList components = new ArrayList<>();
                                for (LogicBlock block : (ArrayList<LogicBlock>) blocks) {
                                    components.add(block.getFlow());
                                }
                                FlowUtils.logList("flowcomparray: ", "String", components);
                                int[] resetValues = {0, 0};
                                for (LogicComponent component : (ArrayList<LogicComponent>) components) {
                                    if (component.getType() == ComponentType.DECISION) {
                                        DecisionComponent decision = (DecisionComponent) component;
                                        if (decision.getPort() != 31 && !decision.getmInputList().containsKey("TOUCH PAD3 -> O10")
                                                && !decision.getmInputList().containsKey("PC -> TOUCH 3")) {
                                            continue;
                                        }
                                        decision.setAllPortValues("TOUCH PAD3 -> O10", resetValues);
                                        decision.setConditionValues("TOUCH PAD3 -> O10", '>');
                                        decision.setAllPortValues("PC -> TOUCH 3", resetValues);
                                        FlowUtils.setFlowCondition(decision, "PC -> TOUCH 3", '>', -1, 0);
                                        decision.setCondition('>');
                                    }
                                }
                            }
                            break;
                        // Spaced key names treat the touch pads as outputs. Pad 0 removes port 30
                        // from each output holding it. This flag, touchPad0OutputEnabled, is
                        // separate from touchPad0InputEnabled, so a pad can be on as an input and
                        // off as an output at the same time.
                        case "TOUCH PAD 0":
                            if ((Boolean) entry.getValue()) {
                                AppState.touchPad0OutputEnabled = Boolean.TRUE;
                                break;
                            }
                            AppState.touchPad0OutputEnabled = Boolean.FALSE;
                            if (LogicFlowFragment.logicView != null) {
                                ArrayList blocks = new ArrayList<>();
                                Iterator iterator = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                while (iterator.hasNext()) {
                                    blocks.add((LogicBlock) (ComponentBase) iterator.next());
                                }
                                ArrayList components = new ArrayList<>();
                                for (LogicBlock block : (ArrayList<LogicBlock>) blocks) {
                                    components.add(block.getFlow());
                                }
                                Iterator componentIterator = FlowUtils.logAndIterate("flowcomparray: ", "String", components);
                                while (componentIterator.hasNext()) {
                                    LogicComponent component = (LogicComponent) componentIterator.next();
                                    if (component.getType() == ComponentType.OUTPUT) {
                                        OutputNode output = (OutputNode) component;
                                        if (output.getPort(30) != -1) {
                                            output.removePort(30);
                                        }
                                    }
                                }
                            }
                            break;
                        // Pad 1 as an output removes port 31. Port 31 is also the pad 2 and pad 3
                        // decision port on some boards, but those cases act on decisions, while
                        // this one acts only on OUTPUT components.
                        case "TOUCH PAD 1":
                            if ((Boolean) entry.getValue()) {
                                AppState.touchPad1OutputEnabled = Boolean.TRUE;
                                break;
                            }
                            AppState.touchPad1OutputEnabled = Boolean.FALSE;
                            if (LogicFlowFragment.logicView != null) {
                                ArrayList blocks = new ArrayList<>();
                                Iterator iterator = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                while (iterator.hasNext()) {
                                    blocks.add((LogicBlock) (ComponentBase) iterator.next());
                                }
                                ArrayList components = new ArrayList<>();
                                for (LogicBlock block : (ArrayList<LogicBlock>) blocks) {
                                    components.add(block.getFlow());
                                }
                                Iterator componentIterator = FlowUtils.logAndIterate("flowcomparray: ", "String", components);
                                while (componentIterator.hasNext()) {
                                    LogicComponent component = (LogicComponent) componentIterator.next();
                                    if (component.getType() == ComponentType.OUTPUT) {
                                        OutputNode output = (OutputNode) component;
                                        if (output.getPort(31) != -1) {
                                            output.removePort(31);
                                        }
                                    }
                                }
                            }
                            break;
                        case "TOUCH PAD 2":
                            if ((Boolean) entry.getValue()) {
                                AppState.touchPad2OutputEnabled = Boolean.TRUE;
                                break;
                            }
                            AppState.touchPad2OutputEnabled = Boolean.FALSE;
                            if (LogicFlowFragment.logicView != null) {
                                ArrayList blocks = new ArrayList<>();
                                Iterator iterator = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                while (iterator.hasNext()) {
                                    blocks.add((LogicBlock) (ComponentBase) iterator.next());
                                }
                                ArrayList components = new ArrayList<>();
                                for (LogicBlock block : (ArrayList<LogicBlock>) blocks) {
                                    components.add(block.getFlow());
                                }
                                Iterator componentIterator = FlowUtils.logAndIterate("flowcomparray: ", "String", components);
                                while (componentIterator.hasNext()) {
                                    LogicComponent component = (LogicComponent) componentIterator.next();
                                    if (component.getType() == ComponentType.OUTPUT) {
                                        OutputNode output = (OutputNode) component;
                                        // The pad 2 output port is 90 above board version 1000 and
                                        // 32 otherwise. The continue skips the port 32 check on
                                        // extended boards. With an empty firmwareVersion, neither
                                        // port is removed.
                                        if (!AppState.firmwareVersion.equals("")) {
                                            // As in the pad 2 decision case, exactly 1000 counts
                                            // as a standard board and removes port 32. 1001
                                            // removes port 90 instead. The version is parsed once
                                            // per OUTPUT component.
                                            if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                                if (output.getPort(90) != -1) {
                                                    output.removePort(90);
                                                }
                                                continue;
                                            }
                                            if (output.getPort(32) != -1) {
                                                output.removePort(32);
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        // Port 32 is removed without any firmware test. On a board at version 1000
                        // or below, the "TOUCH PAD 2" and "TOUCH PAD 3" entries therefore both
                        // clear port 32 from outputs.
                        case "TOUCH PAD 3":
                            if ((Boolean) entry.getValue()) {
                                AppState.touchPad3OutputEnabled = Boolean.TRUE;
                                break;
                            }
                            AppState.touchPad3OutputEnabled = Boolean.FALSE;
                            if (LogicFlowFragment.logicView != null) {
                                ArrayList blocks = new ArrayList<>();
                                Iterator iterator = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                while (iterator.hasNext()) {
                                    blocks.add((LogicBlock) (ComponentBase) iterator.next());
                                }
                                ArrayList components = new ArrayList<>();
                                for (LogicBlock block : (ArrayList<LogicBlock>) blocks) {
                                    components.add(block.getFlow());
                                }
                                Iterator componentIterator = FlowUtils.logAndIterate("flowcomparray: ", "String", components);
                                while (componentIterator.hasNext()) {
                                    LogicComponent component = (LogicComponent) componentIterator.next();
                                    if (component.getType() == ComponentType.OUTPUT) {
                                        OutputNode output = (OutputNode) component;
                                        if (output.getPort(32) != -1) {
                                            output.removePort(32);
                                        }
                                    }
                                }
                            }
                            break;
                        // One entry covers six decision inputs: accelerometer X, Y and Z on ports
                        // 47, 48 and 49, and gyro X, Y and Z on ports 50, 51 and 52. The checks
                        // are separate ifs, so a decision holding both accelerometer and gyro keys
                        // is reset once for each group it matches.
                        case "ACCELEROMETER":
                            if ((Boolean) entry.getValue()) {
                                AppState.accelerometerEnabled = Boolean.TRUE;
                                break;
                            }
                            AppState.accelerometerEnabled = Boolean.FALSE;
                            if (LogicFlowFragment.logicView != null) {
                                ArrayList blocks = new ArrayList<>();
                                Iterator iterator = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                while (iterator.hasNext()) {
                                    blocks.add((LogicBlock) (ComponentBase) iterator.next());
                                }
                                ArrayList components = new ArrayList<>();
                                for (LogicBlock block : (ArrayList<LogicBlock>) blocks) {
                                    components.add(block.getFlow());
                                }
                                Iterator componentIterator = FlowUtils.logAndIterate("flowcomparray: ", "String", components);
                                while (componentIterator.hasNext()) {
                                    LogicComponent component = (LogicComponent) componentIterator.next();
                                    if (component.getType() == ComponentType.DECISION) {
                                        DecisionComponent decision = (DecisionComponent) component;
                                        if (decision.getPort() == 47 || decision.getmInputList().containsKey("ACCELEROMETER -> O7")
                                                || decision.getmInputList().containsKey("PC -> ACCELEROMETER X")) {
                                            // Accelerometer inputs reset to {32768, 32768} rather
                                            // than {0, 0}. A new array is built inside each
                                            // matching branch, so no two decisions in this case
                                            // receive the same array object.
                                            int[] resetValues = {32768, 32768};
                                            decision.setAllPortValues("ACCELEROMETER -> O7", resetValues);
                                            decision.setConditionValues("ACCELEROMETER -> O7", '>');
                                            decision.setAllPortValues("PC -> ACCELEROMETER X", resetValues);
                                            FlowUtils.setFlowCondition(decision, "PC -> ACCELEROMETER X", '>', -1, 0);
                                            decision.setCondition('>');
                                        }
                                        if (decision.getPort() == 48 || decision.getmInputList().containsKey("ACCELEROMETER -> O8")
                                                || decision.getmInputList().containsKey("PC -> ACCELEROMETER Y")) {
                                            int[] resetValues = {32768, 32768};
                                            decision.setAllPortValues("ACCELEROMETER -> O8", resetValues);
                                            decision.setConditionValues("ACCELEROMETER -> O8", '>');
                                            decision.setAllPortValues("PC -> ACCELEROMETER Y", resetValues);
                                            FlowUtils.setFlowCondition(decision, "PC -> ACCELEROMETER Y", '>', -1, 0);
                                            decision.setCondition('>');
                                        }
                                        if (decision.getPort() == 49 || decision.getmInputList().containsKey("ACCELEROMETER -> O9")
                                                || decision.getmInputList().containsKey("PC -> ACCELEROMETER Z")) {
                                            int[] resetValues = {32768, 32768};
                                            decision.setAllPortValues("ACCELEROMETER -> O9", resetValues);
                                            decision.setConditionValues("ACCELEROMETER -> O9", '>');
                                            decision.setAllPortValues("PC -> ACCELEROMETER Z", resetValues);
                                            FlowUtils.setFlowCondition(decision, "PC -> ACCELEROMETER Z", '>', -1, 0);
                                            decision.setCondition('>');
                                        }
                                        if (decision.getPort() == 50 || decision.getmInputList().containsKey("GYRO -> O7")
                                                || decision.getmInputList().containsKey("PC -> GYRO X")) {
                                            // Gyro inputs reset to {2500, 2500}, which differs
                                            // from both the accelerometer value and the {0, 0}
                                            // used elsewhere. The key suffixes O7, O8 and O9 are
                                            // reused from the accelerometer keys, so the prefix
                                            // alone tells them apart.
                                            int[] resetValues = {2500, 2500};
                                            decision.setAllPortValues("GYRO -> O7", resetValues);
                                            decision.setConditionValues("GYRO -> O7", '>');
                                            decision.setAllPortValues("PC -> GYRO X", resetValues);
                                            FlowUtils.setFlowCondition(decision, "PC -> GYRO X", '>', -1, 0);
                                            decision.setCondition('>');
                                        }
                                        if (decision.getPort() == 51 || decision.getmInputList().containsKey("GYRO -> O8")
                                                || decision.getmInputList().containsKey("PC -> GYRO Y")) {
                                            int[] resetValues = {2500, 2500};
                                            decision.setAllPortValues("GYRO -> O8", resetValues);
                                            decision.setConditionValues("GYRO -> O8", '>');
                                            decision.setAllPortValues("PC -> GYRO Y", resetValues);
                                            FlowUtils.setFlowCondition(decision, "PC -> GYRO Y", '>', -1, 0);
                                            decision.setCondition('>');
                                        }
                                        // The last check uses the negated continue form. It is the
                                        // final step of the loop body, so skipping it has the same
                                        // effect as the plain if form used for the five checks
                                        // above.
                                        if (decision.getPort() != 52 && !decision.getmInputList().containsKey("GYRO -> O9")
                                                && !decision.getmInputList().containsKey("PC -> GYRO Z")) {
                                            continue;
                                        }
                                        int[] resetValues = {2500, 2500};
                                        decision.setAllPortValues("GYRO -> O9", resetValues);
                                        decision.setConditionValues("GYRO -> O9", '>');
                                        decision.setAllPortValues("PC -> GYRO Z", resetValues);
                                        FlowUtils.setFlowCondition(decision, "PC -> GYRO Z", '>', -1, 0);
                                        decision.setCondition('>');
                                    }
                                }
                            }
                            break;
                        // Six separate checks reset inputs to {0, 0}: green on port 23, blue on
                        // 24, red on 1022, distance on 25, gesture on 27 and light on 26. A
                        // decision matching several checks has each matching pair of keys written,
                        // and its own condition is set to '>' each time.
                        case "4-in-1 SENSOR":
                            if ((Boolean) entry.getValue()) {
                                AppState.fourInOneSensorEnabled = Boolean.TRUE;
                                break;
                            }
                            AppState.fourInOneSensorEnabled = Boolean.FALSE;
                            if (LogicFlowFragment.logicView != null) {
                                ArrayList blocks = new ArrayList<>();
                                Iterator iterator = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                while (iterator.hasNext()) {
                                    blocks.add((LogicBlock) (ComponentBase) iterator.next());
                                }
                                ArrayList components = new ArrayList<>();
                                for (LogicBlock block : (ArrayList<LogicBlock>) blocks) {
                                    components.add(block.getFlow());
                                }
                                FlowUtils.logList("flowcomparray: ", "String", components);
                                int[] resetValues = {0, 0};
                                for (LogicComponent component : (ArrayList<LogicComponent>) components) {
                                    if (component.getType() == ComponentType.DECISION) {
                                        DecisionComponent decision = (DecisionComponent) component;
                                        if (decision.getPort() == 23
                                                || decision.getmInputList().containsKey("4-in-1 SENSOR -> GREEN")
                                                || decision.getmInputList().containsKey("PC -> COLOUR SENSOR (GREEN)")) {
                                            decision.setAllPortValues("4-in-1 SENSOR -> GREEN", resetValues);
                                            decision.setConditionValues("4-in-1 SENSOR -> GREEN", '>');
                                            decision.setAllPortValues("PC -> COLOUR SENSOR (GREEN)", resetValues);
                                            FlowUtils.setFlowCondition(decision, "PC -> COLOUR SENSOR (GREEN)", '>', -1, 0);
                                            decision.setCondition('>');
                                        }
                                        if (decision.getPort() == 24
                                                || decision.getmInputList().containsKey("4-in-1 SENSOR -> BLUE")
                                                || decision.getmInputList().containsKey("PC -> COLOUR SENSOR (BLUE)")) {
                                            decision.setAllPortValues("4-in-1 SENSOR -> BLUE", resetValues);
                                            decision.setConditionValues("4-in-1 SENSOR -> BLUE", '>');
                                            decision.setAllPortValues("PC -> COLOUR SENSOR (BLUE)", resetValues);
                                            FlowUtils.setFlowCondition(decision, "PC -> COLOUR SENSOR (BLUE)", '>', -1, 0);
                                            decision.setCondition('>');
                                        }
                                        if (decision.getPort() == 1022
                                                || decision.getmInputList().containsKey("4-in-1 SENSOR -> RED")
                                                || decision.getmInputList().containsKey("PC -> COLOUR SENSOR (RED)")) {
                                            decision.setAllPortValues("4-in-1 SENSOR -> RED", resetValues);
                                            decision.setConditionValues("4-in-1 SENSOR -> RED", '>');
                                            decision.setAllPortValues("PC -> COLOUR SENSOR (RED)", resetValues);
                                            FlowUtils.setFlowCondition(decision, "PC -> COLOUR SENSOR (RED)", '>', -1, 0);
                                            decision.setCondition('>');
                                        }
                                        if (decision.getPort() == 25
                                                || decision.getmInputList().containsKey("4-in-1 SENSOR -> DISTANCE")
                                                || decision.getmInputList().containsKey("PC -> DISTANCE SENSOR")) {
                                            decision.setAllPortValues("4-in-1 SENSOR -> DISTANCE", resetValues);
                                            decision.setConditionValues("4-in-1 SENSOR -> DISTANCE", '>');
                                            decision.setAllPortValues("PC -> DISTANCE SENSOR", resetValues);
                                            FlowUtils.setFlowCondition(decision, "PC -> DISTANCE SENSOR", '>', -1, 0);
                                            decision.setCondition('>');
                                        }
                                        if (decision.getPort() == 27
                                                || decision.getmInputList().containsKey("4-in-1 SENSOR -> GESTURE")
                                                || decision.getmInputList().containsKey("PC -> GESTURE SENSOR")) {
                                            decision.setAllPortValues("4-in-1 SENSOR -> GESTURE", resetValues);
                                            decision.setConditionValues("4-in-1 SENSOR -> GESTURE", '>');
                                            decision.setAllPortValues("PC -> GESTURE SENSOR", resetValues);
                                            FlowUtils.setFlowCondition(decision, "PC -> GESTURE SENSOR", '>', -1, 0);
                                            decision.setCondition('>');
                                        }
                                        if (decision.getPort() != 26
                                                && !decision.getmInputList().containsKey("4-in-1 SENSOR -> LIGHT")
                                                && !decision.getmInputList().containsKey("PC -> LIGHT SENSOR")) {
                                            continue;
                                        }
                                        decision.setAllPortValues("4-in-1 SENSOR -> LIGHT", resetValues);
                                        decision.setConditionValues("4-in-1 SENSOR -> LIGHT", '>');
                                        decision.setAllPortValues("PC -> LIGHT SENSOR", resetValues);
                                        FlowUtils.setFlowCondition(decision, "PC -> LIGHT SENSOR", '>', -1, 0);
                                        decision.setCondition('>');
                                    }
                                }
                            }
                            break;
                        // Only port 53 or the two battery keys match. The reset uses {0, 0} and
                        // '>' in the same four steps as the temperature case.
                        case "BATTERY":
                            if ((Boolean) entry.getValue()) {
                                AppState.batteryEnabled = Boolean.TRUE;
                                break;
                            }
                            AppState.batteryEnabled = Boolean.FALSE;
                            if (LogicFlowFragment.logicView != null) {
                                ArrayList blocks = new ArrayList<>();
                                Iterator iterator = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                while (iterator.hasNext()) {
                                    blocks.add((LogicBlock) (ComponentBase) iterator.next());
                                }
                                ArrayList components = new ArrayList<>();
                                for (LogicBlock block : (ArrayList<LogicBlock>) blocks) {
                                    components.add(block.getFlow());
                                }
                                FlowUtils.logList("flowcomparray: ", "String", components);
                                int[] resetValues = {0, 0};
                                for (LogicComponent component : (ArrayList<LogicComponent>) components) {
                                    if (component.getType() == ComponentType.DECISION) {
                                        DecisionComponent decision = (DecisionComponent) component;
                                        if (decision.getPort() == 53 || decision.getmInputList().containsKey("BATTERY -> O6")
                                                || decision.getmInputList().containsKey("PC -> BATTERY %")) {
                                            decision.setAllPortValues("BATTERY -> O6", resetValues);
                                            decision.setConditionValues("BATTERY -> O6", '>');
                                            decision.setAllPortValues("PC -> BATTERY %", resetValues);
                                            FlowUtils.setFlowCondition(decision, "PC -> BATTERY %", '>', -1, 0);
                                            decision.setCondition('>');
                                        }
                                    }
                                }
                            }
                            break;
                        case "RIGHT EYE":
                            {
                                Log.d("RIGHT RGB", "RIGHT EYE");
                                if ((Boolean) entry.getValue()) {
                                    AppState.rightEyeEnabled = Boolean.TRUE;
                                    break;
                                }
                                AppState.rightEyeEnabled = Boolean.FALSE;
                                if (LogicFlowFragment.logicView != null) {
                                    ArrayList blocks = new ArrayList<>();
                                    Iterator iterator = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                    while (iterator.hasNext()) {
                                        blocks.add((LogicBlock) (ComponentBase) iterator.next());
                                    }
                                    ArrayList components = new ArrayList<>();
                                    for (LogicBlock block : (ArrayList<LogicBlock>) blocks) {
                                        components.add(block.getFlow());
                                    }
                                    Iterator componentIterator = FlowUtils.logAndIterate("flowcomparray: ", "String", components);
                                    while (componentIterator.hasNext()) {
                                        LogicComponent component = (LogicComponent) componentIterator.next();
                                        if (component.getType() == ComponentType.OUTPUT) {
                                            OutputNode output = (OutputNode) component;
                                            // On boards above version 1000, the right eye clears
                                            // twelve ports through removePortv1Rgb: 23 to 28 and
                                            // 84 to 89. These calls skip the getPort check used
                                            // elsewhere. On other boards it clears ports 1026 to
                                            // 1028, each behind the getPort check. An empty
                                            // firmwareVersion removes nothing.
                                            if (!AppState.firmwareVersion.equals("")) {
                                                if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                                    // The twelve removals run in a fixed order on every
                                                    // OUTPUT of an extended board, one call per port,
                                                    // with nothing in between that reads the result.
                                                    output.removePortv1Rgb(23);
                                                    output.removePortv1Rgb(24);
                                                    output.removePortv1Rgb(25);
                                                    output.removePortv1Rgb(26);
                                                    output.removePortv1Rgb(27);
                                                    output.removePortv1Rgb(28);
                                                    output.removePortv1Rgb(84);
                                                    output.removePortv1Rgb(85);
                                                    output.removePortv1Rgb(86);
                                                    output.removePortv1Rgb(87);
                                                    output.removePortv1Rgb(88);
                                                    output.removePortv1Rgb(89);
                                                    // continue moves to the next component, so on an
                                                    // extended board the 1026 to 1028 removals below are
                                                    // never reached for that output.
                                                    continue;
                                                }
                                                if (output.getPort(1026) != -1) {
                                                    output.removePort(1026);
                                                }
                                                if (output.getPort(1027) != -1) {
                                                    output.removePort(1027);
                                                }
                                                if (output.getPort(1028) != -1) {
                                                    output.removePort(1028);
                                                }
                                            }
                                        }
                                    }
                                }
                                break;
                            }
                        // Port 28 or the two microphone keys match. Port 28 also appears in the
                        // extended right-eye removal list, but that list acts on outputs, while
                        // this check reads only decisions.
                        case "MICROPHONE":
                            if ((Boolean) entry.getValue()) {
                                AppState.microphoneEnabled = Boolean.TRUE;
                                break;
                            }
                            AppState.microphoneEnabled = Boolean.FALSE;
                            if (LogicFlowFragment.logicView != null) {
                                ArrayList blocks = new ArrayList<>();
                                Iterator iterator = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                while (iterator.hasNext()) {
                                    blocks.add((LogicBlock) (ComponentBase) iterator.next());
                                }
                                ArrayList components = new ArrayList<>();
                                for (LogicBlock block : (ArrayList<LogicBlock>) blocks) {
                                    components.add(block.getFlow());
                                }
                                FlowUtils.logList("flowcomparray: ", "String", components);
                                int[] resetValues = {0, 0};
                                for (LogicComponent component : (ArrayList<LogicComponent>) components) {
                                    if (component.getType() == ComponentType.DECISION) {
                                        DecisionComponent decision = (DecisionComponent) component;
                                        if (decision.getPort() == 28 || decision.getmInputList().containsKey("MICROPHONE -> O4")
                                                || decision.getmInputList().containsKey("PC -> MICROPHONE")) {
                                            decision.setAllPortValues("MICROPHONE -> O4", resetValues);
                                            decision.setConditionValues("MICROPHONE -> O4", '>');
                                            decision.setAllPortValues("PC -> MICROPHONE", resetValues);
                                            FlowUtils.setFlowCondition(decision, "PC -> MICROPHONE", '>', -1, 0);
                                            decision.setCondition('>');
                                        }
                                    }
                                }
                            }
                            break;
                        // The beeper clears two output ports, 22 and 29, each behind its own
                        // getPort test. An output holding only one of them loses just that one.
                        case "BEEPER":
                            if ((Boolean) entry.getValue()) {
                                AppState.beeperEnabled = Boolean.TRUE;
                                break;
                            }
                            AppState.beeperEnabled = Boolean.FALSE;
                            if (LogicFlowFragment.logicView != null) {
                                ArrayList blocks = new ArrayList<>();
                                Iterator iterator = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                while (iterator.hasNext()) {
                                    blocks.add((LogicBlock) (ComponentBase) iterator.next());
                                }
                                ArrayList components = new ArrayList<>();
                                for (LogicBlock block : (ArrayList<LogicBlock>) blocks) {
                                    components.add(block.getFlow());
                                }
                                Iterator componentIterator = FlowUtils.logAndIterate("flowcomparray: ", "String", components);
                                while (componentIterator.hasNext()) {
                                    LogicComponent component = (LogicComponent) componentIterator.next();
                                    if (component.getType() == ComponentType.OUTPUT) {
                                        OutputNode output = (OutputNode) component;
                                        if (output.getPort(22) != -1) {
                                            output.removePort(22);
                                        }
                                        if (output.getPort(29) != -1) {
                                            output.removePort(29);
                                        }
                                    }
                                }
                            }
                            break;
                        // Any key without a case here only prints a line. That includes keys such
                        // as "MP3" or "BUTTON A1", which applyAssemblyData handles. No flag
                        // changes for them.
                        default:
                            System.out.println("No Additional Component");
                            break;
                    }
                }
            } else {
                Log.d("additional_conns", "0");
            }
        }
    }

    @Override
    public final void C(Bundle bundle) {
        // The super call runs before the screen name changes. When this runs before D, D sees
        // currentScreen as "Flowchart" and takes the defaultPanel branch, unless currentScreen
        // changes in between.
        super.C(bundle);
        AppState.currentScreen = "Flowchart";
        // The port defaults become code components in this mode (ComponentBuilder), as on screen 6.
        AppState.textW4 = "Flowchart";
    }

    @Override
    public final View D(LayoutInflater inflater, ViewGroup group) {
        // Boards with a version above 1000 use the extended layout.
        if (!AppState.firmwareVersion.equals("")) {
            // firmwareVersion must be either empty or a decimal integer, or parseInt throws
            // NumberFormatException. The same test is repeated several times in this method, and
            // each repeat parses the string again.
            if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                // This is a chained assignment: the inflate result is stored in rootView inside
                // the cast expression, and findViewById then runs on it. Only the extended layout
                // supplies the battery, accelerometer and touch pad 3 views found in this branch.
                BatteryToggle = (ToggleButton) (rootView = inflater.inflate(2131558468, group, false)).findViewById(2131362170);
                AccelerometerToggle = (ToggleButton) rootView.findViewById(2131362168);
                TouchPad3Toggle = (ToggleButton) rootView.findViewById(2131362710);
                TouchPad3ValueToggle = (ToggleButton) rootView.findViewById(2131362476);
                ToggleButton touchPad3Button = (ToggleButton) rootView.findViewById(2131362711);
                ToggleButton touchPad3ValueButton = (ToggleButton) rootView.findViewById(2131362477);
                BatteryOptionButton = (ToggleButton) rootView.findViewById(2131362169);
            } else {
                // The standard layout covers a version of 1000 or below. The outer else covers an
                // empty version, which therefore never reaches parseInt.
                rootView = inflater.inflate(2131558467, group, false);
            }
        } else {
            rootView = inflater.inflate(2131558467, group, false);
        }
        CoverFlow coverFlow = (CoverFlow) rootView.findViewById(2131362327);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(2131363294);
        TextView thermometerText = (TextView) rootView.findViewById(2131363673);
        TextView infoText = (TextView) rootView.findViewById(2131362694);
        tutorialsPanel = (RelativeLayout) rootView.findViewById(2131362944);
        programCard = (CardView) rootView.findViewById(2131362692);
        flowBackgroundImage = (ImageView) rootView.findViewById(2131361870);
        defaultPanel = (RelativeLayout) rootView.findViewById(2131362703);
        logicFlowPanel = (RelativeLayout) rootView.findViewById(2131362473);
        TextView selectPortsLabel = (TextView) rootView.findViewById(2131363631);
        TextView inputOutputLabel = (TextView) rootView.findViewById(2131363632);
        TextView digitalAnalogLabel = (TextView) rootView.findViewById(2131363633);
        TextView flowchartLabel = (TextView) rootView.findViewById(2131363634);
        // The language is read from the "MyPrefs" preferences under "selectedLanguage" and
        // defaults to "English" when unset. The match is exact, so any other name, or another
        // spelling such as "english", leaves the four labels with whatever text the layout gives
        // them.
        String language = Y().getSharedPreferences("MyPrefs", 0).getString("selectedLanguage", "English");
        Log.d("selectedString", language);
        switch (language) {
            case "English":
                selectPortsLabel.setText("Select Ports");
                inputOutputLabel.setText("Input/Output");
                digitalAnalogLabel.setText("Digital/Analog");
                flowchartLabel.setText("Flowchart");
                break;
            case "Hindi":
                selectPortsLabel.setText("\u092a\u094b\u0930\u094d\u091f \u091a\u0941\u0928\u0947\u0902");
                inputOutputLabel.setText("\u0907\u0928\u092a\u0941\u091f/\u0906\u0909\u091f\u092a\u0941\u091f");
                digitalAnalogLabel.setText("\u0921\u093f\u091c\u093f\u091f\u0932/\u090f\u0928\u093e\u0932\u0949\u0917");
                flowchartLabel.setText("\u092b\u094d\u0932\u094b\u091a\u093e\u0930\u094d\u091f");
                break;
            case "Arabic":
                selectPortsLabel.setText("\u062d\u062f\u062f \u0627\u0644\u0645\u0646\u0641\u0630");
                inputOutputLabel.setText("\u0627\u0644\u0625\u062f\u062e\u0627\u0644/\u0627\u0644\u0625\u062e\u0631\u0627\u062c");
                digitalAnalogLabel.setText("\u0631\u0642\u0645\u064a/\u062a\u0646\u0627\u0638\u0631\u064a");
                flowchartLabel.setText("\u0645\u062e\u0637\u0637 \u0627\u0646\u0633\u064a\u0627\u0628\u064a");
                break;
            default:
                break;
        }
        // These lookups run on both layouts. An ID missing from the inflated layout gives a null
        // field, and the listener calls below would then throw NullPointerException, so both
        // layouts must contain every ID used from here on.
        DistanceSensorToggle = (ToggleButton) rootView.findViewById(2131362174);
        GestureSensorToggle = (ToggleButton) rootView.findViewById(2131362176);
        LightSensorToggle = (ToggleButton) rootView.findViewById(2131362179);
        ColorSensorToggle = (ToggleButton) rootView.findViewById(2131362172);
        MicrophoneToggle = (ToggleButton) rootView.findViewById(2131362181);
        TouchPad0OptionButton = (ToggleButton) rootView.findViewById(2131362188);
        TouchPad1OptionButton = (ToggleButton) rootView.findViewById(2131362186);
        TouchPad2OptionButton = (ToggleButton) rootView.findViewById(2131362187);
        TouchPad0Toggle = (ToggleButton) rootView.findViewById(2131362152);
        TouchPad1Toggle = (ToggleButton) rootView.findViewById(2131362150);
        TouchPad2Toggle = (ToggleButton) rootView.findViewById(2131362151);
        LeftEyeToggle = (ToggleButton) rootView.findViewById(2131362178);
        RightEyeToggle = (ToggleButton) rootView.findViewById(2131362182);
        BeeperToggle = (ToggleButton) rootView.findViewById(2131362171);
        SmileLed1Toggle = (ToggleButton) rootView.findViewById(2131362183);
        SmileLed2Toggle = (ToggleButton) rootView.findViewById(2131362162);
        SmileLed3Toggle = (ToggleButton) rootView.findViewById(2131362164);
        SmileLed4Toggle = (ToggleButton) rootView.findViewById(2131362166);
        appModeImage = (ImageView) rootView.findViewById(2131362039);
        TemperatureToggle = (ToggleButton) rootView.findViewById(2131362185);
        confirmButton = (Button) rootView.findViewById(2131362212);
        TouchPad0ValueToggle = (ToggleButton) rootView.findViewById(2131362714);
        TouchPad1ValueToggle = (ToggleButton) rootView.findViewById(2131362712);
        TouchPad2ValueToggle = (ToggleButton) rootView.findViewById(2131362713);
        TouchPad0ExtraButton = (ToggleButton) rootView.findViewById(2131362480);
        TouchPad1ExtraButton = (ToggleButton) rootView.findViewById(2131362478);
        TouchPad2ExtraButton = (ToggleButton) rootView.findViewById(2131362479);
        SmileLed1OptionButton = (ToggleButton) rootView.findViewById(2131363527);
        SmileLed2OptionButton = (ToggleButton) rootView.findViewById(2131363528);
        SmileLed3OptionButton = (ToggleButton) rootView.findViewById(2131363529);
        SmileLed4OptionButton = (ToggleButton) rootView.findViewById(2131363530);
        extraOptionButton = (ToggleButton) rootView.findViewById(2131362160);
        DistanceSensorOptionButton = (ToggleButton) rootView.findViewById(2131362175);
        GestureSensorOptionButton = (ToggleButton) rootView.findViewById(2131362177);
        LightSensorOptionButton = (ToggleButton) rootView.findViewById(2131362180);
        ColorSensorOptionButton = (ToggleButton) rootView.findViewById(2131362173);
        headerPanel = (RelativeLayout) rootView.findViewById(2131362705);
        // The mode image is set here and again in M. A change to appModeActive made after D is
        // therefore shown when M next runs, and neither place switches the image back when the
        // flag is false.
        if (AppState.appModeActive) {
            appModeImage.setImageResource(2131231792);
        }
        LayerDrawable defaultDrawable = (LayerDrawable) q().getDrawable(2131230862);
        // The background is chosen by the same version rule. The standard drawable serves both the
        // empty case and the 1000-or-below case. setLayerIcon reads the drawable back from
        // flowBackgroundImage, so this setImageDrawable must come before any setLayerIcon call.
        LayerDrawable layerDrawable = !AppState.firmwareVersion.equals("")
                ? 1000 < Integer.parseInt(AppState.firmwareVersion) ? (LayerDrawable) q().getDrawable(2131232045)
                : (LayerDrawable) q().getDrawable(2131230862) : (LayerDrawable) q().getDrawable(2131230862);
        flowBackgroundImage.setImageDrawable(layerDrawable);
        // Nine layers are replaced on both layouts. Each layer ID must exist in whichever layer
        // list was chosen, or findDrawableByLayerId returns null and setLayerIcon throws at
        // mutate.
        setLayerIcon(2131361874, 2131231607);
        setLayerIcon(2131361881, 2131231987);
        setLayerIcon(2131361879, 2131231987);
        setLayerIcon(2131361880, 2131231987);
        setLayerIcon(2131361871, 2131231046);
        setLayerIcon(2131361876, 2131231916);
        setLayerIcon(2131361878, 2131231916);
        setLayerIcon(2131361877, 2131231916);
        setLayerIcon(2131361875, 2131231916);
        // Extended boards replace three more layers, two of them with IDs not used on standard
        // boards. Standard boards and an empty version replace the shared layer plus two others,
        // both with the same icon.
        if (!AppState.firmwareVersion.equals("")) {
            if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                setLayerIcon(2131361864, 2131231477);
                setLayerIcon(2131361895, 2131231987);
                setLayerIcon(2131361894, 2131231479);
            } else {
                setLayerIcon(2131361864, 2131231224);
                setLayerIcon(2131361872, 2131231207);
                setLayerIcon(2131361873, 2131231207);
            }
        } else {
            setLayerIcon(2131361864, 2131231224);
            setLayerIcon(2131361872, 2131231207);
            setLayerIcon(2131361873, 2131231207);
        }
        // Each shared state and lock list gets one FALSE element when it is empty, so a fresh list
        // is read as unlocked by the tests below. Lists that already hold values are left
        // unchanged, and since the lists live in AppState, the added element is still there the
        // next time D runs.
        ArrayList touchPad0States = AppState.touchpad0States;
        if (touchPad0States.isEmpty()) {
            touchPad0States.add(Boolean.FALSE);
        }
        ArrayList touchPad0Locks = AppState.touchPad0Locks;
        if (touchPad0Locks.isEmpty()) {
            touchPad0Locks.add(Boolean.FALSE);
        }
        ArrayList touchPad1States = AppState.touchpad1States;
        if (touchPad1States.isEmpty()) {
            touchPad1States.add(Boolean.FALSE);
        }
        ArrayList touchPad1Locks = AppState.touchPad1Locks;
        if (touchPad1Locks.isEmpty()) {
            touchPad1Locks.add(Boolean.FALSE);
        }
        ArrayList touchPad2States = AppState.touchPad2States;
        if (touchPad2States.isEmpty()) {
            touchPad2States.add(Boolean.FALSE);
        }
        ArrayList touchPad2Locks = AppState.touchPad2Locks;
        if (touchPad2Locks.isEmpty()) {
            touchPad2Locks.add(Boolean.FALSE);
        }
        ArrayList sensorStates = AppState.sensorStates;
        if (sensorStates.isEmpty()) {
            sensorStates.add(Boolean.FALSE);
        }
        ArrayList sensorLocks = AppState.sensorLocks;
        if (sensorLocks.isEmpty()) {
            sensorLocks.add(Boolean.FALSE);
        }
        ArrayList smileLed1States = AppState.buttonM1States;
        if (smileLed1States.isEmpty()) {
            smileLed1States.add(Boolean.FALSE);
        }
        ArrayList smileLed1Locks = AppState.smileLed1Locks;
        if (smileLed1Locks.isEmpty()) {
            smileLed1Locks.add(Boolean.FALSE);
        }
        ArrayList smileLed2States = AppState.buttonM2States;
        if (smileLed2States.isEmpty()) {
            smileLed2States.add(Boolean.FALSE);
        }
        ArrayList smileLed2Locks = AppState.smileLed2Locks;
        if (smileLed2Locks.isEmpty()) {
            smileLed2Locks.add(Boolean.FALSE);
        }
        ArrayList smileLed3States = AppState.smileLed3States;
        if (smileLed3States.isEmpty()) {
            smileLed3States.add(Boolean.FALSE);
        }
        ArrayList smileLed3Locks = AppState.smileLed3Locks;
        if (smileLed3Locks.isEmpty()) {
            smileLed3Locks.add(Boolean.FALSE);
        }
        ArrayList smileLed4States = AppState.smileLed4States;
        if (smileLed4States.isEmpty()) {
            smileLed4States.add(Boolean.FALSE);
        }
        ArrayList smileLed4Locks = AppState.smileLed4Locks;
        if (smileLed4Locks.isEmpty()) {
            smileLed4Locks.add(Boolean.FALSE);
        }
        ArrayList pendingStates = AppState.pendingStates;
        if (pendingStates.isEmpty()) {
            pendingStates.add(Boolean.FALSE);
        }
        ArrayList reservedStates = AppState.reservedStates;
        if (reservedStates.isEmpty()) {
            reservedStates.add(Boolean.FALSE);
        }
        // A lock list holding FALSE anywhere counts as unlocked, even if it also holds TRUE. The
        // FALSE test runs first, so a list [TRUE, FALSE] takes the first branch. Only a list with
        // TRUE and no FALSE takes the locked branch, and a list holding neither attaches no
        // listener at all.
        Boolean off = Boolean.FALSE;
        // The four sensor toggles all read sensorLocks, so they are locked or unlocked together.
        // When unlocked, the option button is hidden and only the toggle gets a switch listener.
        if (sensorLocks.contains(off)) {
            DistanceSensorOptionButton.setVisibility(View.INVISIBLE);
            DistanceSensorToggle.setOnCheckedChangeListener(new SensorSwitchListener(this, 0));
        } else if (sensorLocks.contains(Boolean.TRUE)) {
            // When locked, a ToggleDisableRunnable with the matching index is posted 100 ms later
            // on a Handler bound to this thread's looper. The option button is shown with a click
            // listener, and the toggle itself gets no switch listener in this branch.
            new Handler().postDelayed(new ToggleDisableRunnable(this, 0), 100L);
            DistanceSensorOptionButton.setVisibility(View.VISIBLE);
            DistanceSensorOptionButton.setOnClickListener(new ActionClickListener2(this, 0));
        }
        if (sensorLocks.contains(off)) {
            GestureSensorOptionButton.setVisibility(View.INVISIBLE);
            GestureSensorToggle.setOnCheckedChangeListener(new SensorSwitchListener(this, 1));
        } else if (sensorLocks.contains(Boolean.TRUE)) {
            // The gesture sensor uses index 1 for its switch listener, its runnable and its click
            // listener.
            new Handler().postDelayed(new ToggleDisableRunnable(this, 1), 100L);
            GestureSensorOptionButton.setVisibility(View.VISIBLE);
            GestureSensorOptionButton.setOnClickListener(new ActionClickListener2(this, 1));
        }
        if (sensorLocks.contains(off)) {
            LightSensorOptionButton.setVisibility(View.INVISIBLE);
            LightSensorToggle.setOnCheckedChangeListener(new SensorSwitchListener(this, 2));
        } else if (sensorLocks.contains(Boolean.TRUE)) {
            new Handler().postDelayed(new ToggleDisableRunnable(this, 2), 100L);
            LightSensorOptionButton.setVisibility(View.VISIBLE);
            LightSensorOptionButton.setOnClickListener(new ActionClickListener2(this, 2));
        }
        if (sensorLocks.contains(off)) {
            ColorSensorOptionButton.setVisibility(View.INVISIBLE);
            ColorSensorToggle.setOnCheckedChangeListener(new SensorSwitchListener(this, 3));
        } else if (sensorLocks.contains(Boolean.TRUE)) {
            new Handler().postDelayed(new ToggleDisableRunnable(this, 3), 100L);
            ColorSensorOptionButton.setVisibility(View.VISIBLE);
            ColorSensorOptionButton.setOnClickListener(new ActionClickListener2(this, 4));
        }
        // The microphone toggle gets its listener without any lock test, on both layouts.
        MicrophoneToggle.setOnCheckedChangeListener(new SensorSwitchListener(this, 4));
        // Only extended boards wire the battery, accelerometer and touch pad 3 views, which are
        // null on the standard layout. The && stops parseInt when the version is empty. The
        // battery and both touch pad 3 toggles get listeners unconditionally, while the
        // accelerometer listener depends on sensorLocks, the same list the four sensors use.
        if (!AppState.firmwareVersion.equals("") && 1000 < Integer.parseInt(AppState.firmwareVersion)) {
            BatteryToggle.setOnCheckedChangeListener(new SensorSwitchListener(this, 5));
            if (sensorLocks.contains(off)) {
                BatteryOptionButton.setVisibility(View.INVISIBLE);
                AccelerometerToggle.setOnCheckedChangeListener(new SensorSwitchListener(this, 6));
            } else if (sensorLocks.contains(Boolean.TRUE)) {
                new Handler().postDelayed(new ToggleDisableRunnable(this, 4), 100L);
                BatteryOptionButton.setVisibility(View.VISIBLE);
                BatteryOptionButton.setOnClickListener(new ActionClickListener2(this, 5));
            }
            TouchPad3Toggle.setOnCheckedChangeListener(new SensorSwitchListener(this, 7));
            TouchPad3ValueToggle.setOnCheckedChangeListener(new SensorSwitchListener(this, 8));
        }
        // Pads 0, 1 and 2 each have their own lock list. When locked, the option toggle is
        // disabled at once rather than through a posted runnable as the sensors are, and the value
        // toggle is shown with a click listener.
        if (touchPad0Locks.contains(off)) {
            TouchPad0ValueToggle.setVisibility(View.INVISIBLE);
            TouchPad0OptionButton.setOnCheckedChangeListener(new SensorSwitchListener(this, 9));
        } else if (touchPad0Locks.contains(Boolean.TRUE)) {
            TouchPad0OptionButton.setEnabled(false);
            TouchPad0ValueToggle.setVisibility(View.VISIBLE);
            TouchPad0ValueToggle.setOnClickListener(new ActionClickListener2(this, 7));
        }
        if (touchPad1Locks.contains(off)) {
            TouchPad1ValueToggle.setVisibility(View.INVISIBLE);
            TouchPad1OptionButton.setOnCheckedChangeListener(new SensorSwitchListener(this, 10));
        } else if (touchPad1Locks.contains(Boolean.TRUE)) {
            TouchPad1OptionButton.setEnabled(false);
            TouchPad1ValueToggle.setVisibility(View.VISIBLE);
            TouchPad1ValueToggle.setOnClickListener(new ActionClickListener2(this, 8));
        }
        if (touchPad2Locks.contains(off)) {
            TouchPad2ValueToggle.setVisibility(View.INVISIBLE);
            TouchPad2OptionButton.setOnCheckedChangeListener(new SensorSwitchListener(this, 11));
        } else if (touchPad2Locks.contains(Boolean.TRUE)) {
            TouchPad2OptionButton.setEnabled(false);
            TouchPad2ValueToggle.setVisibility(View.VISIBLE);
            TouchPad2ValueToggle.setOnClickListener(new ActionClickListener2(this, 9));
        }
        // The same three lock lists drive the second set of pad toggles and their extra buttons,
        // so one pad's lock governs both of its toggle pairs.
        if (touchPad0Locks.contains(off)) {
            TouchPad0ExtraButton.setVisibility(View.INVISIBLE);
            TouchPad0Toggle.setOnCheckedChangeListener(new SensorSwitchListener(this, 12));
        } else if (touchPad0Locks.contains(Boolean.TRUE)) {
            TouchPad0Toggle.setEnabled(false);
            TouchPad0ExtraButton.setVisibility(View.VISIBLE);
            TouchPad0ExtraButton.setOnClickListener(new ActionClickListener2(this, 10));
        }
        if (touchPad1Locks.contains(off)) {
            TouchPad1ExtraButton.setVisibility(View.INVISIBLE);
            TouchPad1Toggle.setOnCheckedChangeListener(new SensorSwitchListener(this, 13));
        } else if (touchPad1Locks.contains(Boolean.TRUE)) {
            TouchPad1Toggle.setEnabled(false);
            TouchPad1ExtraButton.setVisibility(View.VISIBLE);
            TouchPad1ExtraButton.setOnClickListener(new ActionClickListener2(this, 11));
        }
        if (touchPad2Locks.contains(off)) {
            TouchPad2ExtraButton.setVisibility(View.INVISIBLE);
            TouchPad2Toggle.setOnCheckedChangeListener(new SensorSwitchListener(this, 14));
        } else if (touchPad2Locks.contains(Boolean.TRUE)) {
            TouchPad2Toggle.setEnabled(false);
            TouchPad2ExtraButton.setVisibility(View.VISIBLE);
            TouchPad2ExtraButton.setOnClickListener(new ActionClickListener2(this, 13));
        }
        // The eyes and the beeper get switch listeners without any lock test.
        LeftEyeToggle.setOnCheckedChangeListener(new SensorSwitchListener(this, 15));
        RightEyeToggle.setOnCheckedChangeListener(new SensorSwitchListener(this, 16));
        BeeperToggle.setOnCheckedChangeListener(new SensorSwitchListener(this, 17));
        // Each smile LED has its own lock list and is handled like the touch pads. When unlocked,
        // the option button is hidden and the toggle is listened to. When locked, the toggle is
        // disabled and the shown option button gets a click listener.
        if (smileLed1Locks.contains(off)) {
            SmileLed1OptionButton.setVisibility(View.INVISIBLE);
            SmileLed1Toggle.setOnCheckedChangeListener(new SensorSwitchListener(this, 18));
        } else if (smileLed1Locks.contains(Boolean.TRUE)) {
            SmileLed1Toggle.setEnabled(false);
            SmileLed1OptionButton.setVisibility(View.VISIBLE);
            SmileLed1OptionButton.setOnClickListener(new ActionClickListener2(this, 14));
        }
        if (smileLed2Locks.contains(off)) {
            SmileLed2OptionButton.setVisibility(View.INVISIBLE);
            SmileLed2Toggle.setOnCheckedChangeListener(new SensorSwitchListener(this, 19));
        } else if (smileLed2Locks.contains(Boolean.TRUE)) {
            SmileLed2Toggle.setEnabled(false);
            SmileLed2OptionButton.setVisibility(View.VISIBLE);
            SmileLed2OptionButton.setOnClickListener(new ActionClickListener2(this, 15));
        }
        if (smileLed3Locks.contains(off)) {
            SmileLed3OptionButton.setVisibility(View.INVISIBLE);
            SmileLed3Toggle.setOnCheckedChangeListener(new SensorSwitchListener(this, 20));
        } else if (smileLed3Locks.contains(Boolean.TRUE)) {
            SmileLed3Toggle.setEnabled(false);
            SmileLed3OptionButton.setVisibility(View.VISIBLE);
            SmileLed3OptionButton.setOnClickListener(new ActionClickListener2(this, 16));
        }
        if (smileLed4Locks.contains(off)) {
            SmileLed4OptionButton.setVisibility(View.INVISIBLE);
            SmileLed4Toggle.setOnCheckedChangeListener(new SensorSwitchListener(this, 21));
        } else if (smileLed4Locks.contains(Boolean.TRUE)) {
            SmileLed4Toggle.setEnabled(false);
            SmileLed4OptionButton.setVisibility(View.VISIBLE);
            SmileLed4OptionButton.setOnClickListener(new ActionClickListener2(this, 18));
        }
        // The temperature toggle is wired unconditionally, the last of the switch listeners, with
        // index 22.
        TemperatureToggle.setOnCheckedChangeListener(new SensorSwitchListener(this, 22));
        // projectSource chooses the panel. "Program" and "Local" show programCard and hide
        // tutorialsPanel, and "Tutorials" does the reverse. Any other value leaves both panels as
        // the layout defines them.
        if (!AppState.projectSource.equals("Program") && !AppState.projectSource.equals("Local")) {
            if (AppState.projectSource.equals("Tutorials")) {
                tutorialsPanel.setVisibility(View.VISIBLE);
                programCard.setVisibility(View.GONE);
            }
        } else {
            tutorialsPanel.setVisibility(View.GONE);
            programCard.setVisibility(View.VISIBLE);
        }
        // The stored entry is cast to FlowProject, so another type under "assemblydata" throws
        // ClassCastException. A missing entry leaves assemblyData null.
        assemblyData = (FlowProject) E.getSerializable("assemblydata");
        // A "Local" source sets isLocalProject. This method never clears it for other sources.
        if (AppState.projectSource.equals("Local")) {
            AppState.isLocalProject = true;
        }
        activityHost = (BaseActivity) q();
        if (assemblyData != null) {
            // The Assembly, Simulation and LogicFlow screens show logicFlowPanel. Any other
            // currentScreen value shows defaultPanel.
            if (!AppState.currentScreen.equals("Assembly") && !AppState.currentScreen.equals("Simulation") && !AppState.currentScreen.equals("LogicFlow")) {
                defaultPanel.setVisibility(View.VISIBLE);
                logicFlowPanel.setVisibility(View.GONE);
            } else {
                defaultPanel.setVisibility(View.GONE);
                logicFlowPanel.setVisibility(View.VISIBLE);
            }
            // applyAssemblyData runs only after every toggle has been found and wired. When
            // setChecked changes a toggle's state, the switch listener attached above runs, so
            // restoring follows the same path as a user tap. A locked toggle was given no switch
            // listener, so restoring it changes only its checked state.
            applyAssemblyData(assemblyData);
        }
        // These five click listeners are attached on both layouts whatever the lock lists hold.
        // Two of the views are looked up inline and kept in no field.
        appModeImage.setOnClickListener(new ActionClickListener2(this, 3));
        ((ImageView) rootView.findViewById(2131362945)).setOnClickListener(new ActionClickListener2(this, 6));
        ((Button) rootView.findViewById(2131363008)).setOnClickListener(new ActionClickListener2(this, 12));
        confirmButton.setOnClickListener(new ActionClickListener2(this, 17));
        extraOptionButton.setOnClickListener(new ActionClickListener2(this, 19));
        return rootView;
    }

    @Override
    public final void M() {
        r1 = true;
        // localEventReceiver is registered through LocalBroadcastManager with the filter from AiModeFragment.
        // bluetoothEventReceiver is registered on the context for the two ACL actions. P removes
        // both registrations.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(l());
        BluetoothReceiver localReceiver = localEventReceiver;
        // Each registration builds its filter afresh from AiModeFragment.createBluetoothFilter()
        // rather than reusing one.
        broadcastManager.registerReceiver(localReceiver, AiModeFragment.createBluetoothFilter());
        Context context = l();
        BluetoothReceiver aclReceiver = bluetoothEventReceiver;
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
        filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        // The context registration runs on every call. When the block below also runs, both
        // receiver objects are registered a second time within the same call of M.
        context.registerReceiver(aclReceiver, filter);
        // The second registration runs only when the connected or the selected device list is
        // non-empty and reregisterReceivers is set. A null list counts as empty. The flag is
        // cleared before registering, so this block runs at most once each time the flag is set.
        if (((AppState.connectedDevices != null && AppState.connectedDevices.size() != 0)
                || (AppState.selectedDevices != null && AppState.selectedDevices.size() != 0))
                && AppState.reregisterReceivers) {
            AppState.reregisterReceivers = false;
            LocalBroadcastManager.getInstance(l()).registerReceiver(localReceiver, AiModeFragment.createBluetoothFilter());
            Context context1 = l();
            IntentFilter filter1 = new IntentFilter();
            filter1.addAction("android.bluetooth.device.action.ACL_CONNECTED");
            filter1.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
            context1.registerReceiver(aclReceiver, filter1);
        }
        // The image is refreshed here as well as in D. Nothing in M resets it when appModeActive
        // is false.
        if (AppState.appModeActive) {
            appModeImage.setImageResource(2131231792);
        }
    }

    @Override
    public final void P() {
        // Both unregister calls share one try. If the first throws IllegalArgumentException, the
        // second is skipped, and the exception is only printed, so P still finishes.
        try {
            LocalBroadcastManager.getInstance(l()).unregisterReceiver(localEventReceiver);
            l().unregisterReceiver(bluetoothEventReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        r1 = true;
    }

    // Restores the port and component selections stored with the project.
    public final void applyAssemblyData(FlowProject project) {
        // A null or empty map skips the first loop. Only entries whose value is true act, so a
        // false entry neither unchecks a toggle nor clears a setting. booleanValue() on a null
        // value throws NullPointerException.
        if (project.getAdditional_connections() != null && project.getAdditional_connections().size() > 0) {
            for (Map.Entry<String, Boolean> entry : project.getAdditional_connections().entrySet()) {
                if (entry.getValue().booleanValue()) {
                    String key = entry.getKey();
                    // Each case ends with continue and moves to the next entry. Unknown keys reach
                    // default and are ignored.
                    switch (key) {
                        case "BUTTON F2 ANALOG":
                            // Rows of portSettings follow the port named in the key: A1 0, A2 1,
                            // B1 2, B2 3, C1 4, C2 5, D1 6, D2 7, E1 8, E2 9, F1 10, F2 11, M1 12,
                            // M2 13, M3 14, M4 15, S1 16, S2 17. Column 0 takes 1 from "BUTTON x"
                            // keys. Column 1 takes 0 from "BTN IO IP" keys and 1 from "BTN IO OP"
                            // keys. Column 2 takes 1 from "ANALOG" keys and 0 from "DIGITAL" keys.
                            // For example, "BUTTON F2 ANALOG" writes portSettings[11][2] = 1.
                            BaseActivity.portSettings[11][2] = 1;
                            continue;
                        case "C1 SERVO":
                            {
                                // Servo entries click static buttons held by other fragment
                                // classes. Those fields must already refer to views, or
                                // performClick throws NullPointerException. performClick runs the
                                // button's click listener at once, on this thread, as a tap would.
                                PortSettingsFragment2.servoC1ButtonAlt.performClick();
                                continue;
                            }
                        case "BUTTON E1 ANALOG":
                            BaseActivity.portSettings[8][2] = 1;
                            continue;
                        case "E2 SERVO":
                            {
                                PortConfigFragment.servo2Button.performClick();
                                continue;
                            }
                        case "BUTTON F1 DIGITAL":
                            BaseActivity.portSettings[10][2] = 0;
                            continue;
                        case "TEMPERATURE":
                            // Toggles found in D are checked here. When the state changes, the
                            // listener attached in D runs. For a toggle that is already checked,
                            // nothing fires.
                            TemperatureToggle.setChecked(true);
                            continue;
                        case "LEFT EYE":
                            LeftEyeToggle.setChecked(true);
                            continue;
                        case "BUTTON M2 ANALOG":
                            BaseActivity.portSettings[13][2] = 1;
                            continue;
                        case "A1 360 SERVO":
                            {
                                ServoFragment.servo360A1ButtonAlt.performClick();
                                continue;
                            }
                        case "SMILE LED1":
                            SmileLed1Toggle.setChecked(true);
                            continue;
                        case "SMILE LED2":
                            SmileLed2Toggle.setChecked(true);
                            continue;
                        case "SMILE LED3":
                            SmileLed3Toggle.setChecked(true);
                            continue;
                        case "SMILE LED4":
                            SmileLed4Toggle.setChecked(true);
                            continue;
                        case "BUTTON E1 DIGITAL":
                            BaseActivity.portSettings[8][2] = 0;
                            continue;
                        case "B1 360 SERVO":
                            {
                                PortSettingsFragment.b1Servo360ButtonAlt.performClick();
                                continue;
                            }
                        case "BUTTON A2 ANALOG":
                            BaseActivity.portSettings[1][2] = 1;
                            continue;
                        case "C1 360 SERVO":
                            {
                                PortSettingsFragment2.servo360C1ButtonAlt.performClick();
                                continue;
                            }
                        case "BUTTON A1":
                            BaseActivity.portSettings[0][0] = 1;
                            continue;
                        case "BUTTON A2":
                            BaseActivity.portSettings[1][0] = 1;
                            continue;
                        case "BUTTON B1":
                            BaseActivity.portSettings[2][0] = 1;
                            continue;
                        case "BUTTON B2":
                            BaseActivity.portSettings[3][0] = 1;
                            continue;
                        case "BUTTON C1":
                            BaseActivity.portSettings[4][0] = 1;
                            continue;
                        case "BUTTON C2":
                            BaseActivity.portSettings[5][0] = 1;
                            continue;
                        case "BUTTON D1":
                            BaseActivity.portSettings[6][0] = 1;
                            continue;
                        case "BUTTON D2":
                            BaseActivity.portSettings[7][0] = 1;
                            continue;
                        case "BUTTON E1":
                            BaseActivity.portSettings[8][0] = 1;
                            continue;
                        case "BUTTON E2":
                            BaseActivity.portSettings[9][0] = 1;
                            continue;
                        case "BUTTON F1":
                            BaseActivity.portSettings[10][0] = 1;
                            continue;
                        case "BUTTON F2":
                            BaseActivity.portSettings[11][0] = 1;
                            continue;
                        case "BUTTON M1":
                            BaseActivity.portSettings[12][0] = 1;
                            continue;
                        case "BUTTON M2":
                            BaseActivity.portSettings[13][0] = 1;
                            continue;
                        case "BUTTON M3":
                            BaseActivity.portSettings[14][0] = 1;
                            continue;
                        case "BUTTON M4":
                            BaseActivity.portSettings[15][0] = 1;
                            continue;
                        case "BUTTON S1":
                            BaseActivity.portSettings[16][0] = 1;
                            continue;
                        case "BUTTON S2":
                            BaseActivity.portSettings[17][0] = 1;
                            continue;
                        case "BUTTON D1 DIGITAL":
                            BaseActivity.portSettings[6][2] = 0;
                            continue;
                        case "D1 360 SERVO":
                            {
                                ServoPortFragment.servo360D1ButtonSecond.performClick();
                                continue;
                            }
                        case "SPEAKER":
                            {
                                ComponentSettingsFragment.servoButton3.performClick();
                                continue;
                            }
                        case "BUTTON C1 DIGITAL":
                            BaseActivity.portSettings[4][2] = 0;
                            continue;
                        case "E1 360 SERVO":
                            {
                                PortConfigFragment.servo1360Button.performClick();
                                continue;
                            }
                        case "S2 360 SERVO":
                            {
                                ServoPortFragment2.s2Servo360AltButton.performClick();
                                continue;
                            }
                        case "A1 SERVO":
                            {
                                ServoFragment.servoA1ButtonAlt.performClick();
                                continue;
                            }
                        case "TOUCH PAD0":
                            TouchPad0OptionButton.setChecked(true);
                            continue;
                        case "TOUCH PAD1":
                            TouchPad1OptionButton.setChecked(true);
                            continue;
                        case "TOUCH PAD2":
                            TouchPad2OptionButton.setChecked(true);
                            continue;
                        case "TOUCH PAD3":
                            // TouchPad3Toggle is set only on the extended layout, so this null
                            // check lets the entry pass quietly on standard boards.
                            if (TouchPad3Toggle != null) {
                                TouchPad3Toggle.setChecked(true);
                            }
                            continue;
                        case "F1 360 SERVO":
                            {
                                ServoSettingsFragment.servo1360Button.performClick();
                                continue;
                            }
                        case "BUTTON B1 DIGITAL":
                            BaseActivity.portSettings[2][2] = 0;
                            continue;
                        case "C2 SERVO":
                            {
                                PortSettingsFragment2.servoC2ButtonAlt.performClick();
                                continue;
                            }
                        case "F1 SERVO":
                            {
                                ServoSettingsFragment.servo1ModeButton.performClick();
                                continue;
                            }
                        case "TOUCH PAD 0":
                            TouchPad0Toggle.setChecked(true);
                            continue;
                        case "TOUCH PAD 1":
                            TouchPad1Toggle.setChecked(true);
                            continue;
                        case "TOUCH PAD 2":
                            TouchPad2Toggle.setChecked(true);
                            continue;
                        case "TOUCH PAD 3":
                            TouchPad3ValueToggle.setChecked(true);
                            continue;
                        case "BUTTON A1 DIGITAL":
                            BaseActivity.portSettings[0][2] = 0;
                            continue;
                        case "BUTTON C2 ANALOG":
                            BaseActivity.portSettings[5][2] = 1;
                            continue;
                        case "BUTTON B1 ANALOG":
                            BaseActivity.portSettings[2][2] = 1;
                            continue;
                        case "BUTTON M2 DIGITAL":
                            BaseActivity.portSettings[13][2] = 0;
                            continue;
                        case "SERVO MOTOR ROBOTIC ARM":
                            {
                                ComponentsFragment.infoButtonServo.performClick();
                                continue;
                            }
                        case "ACCELEROMETER":
                            AccelerometerToggle.setChecked(true);
                            continue;
                        case "A2 SERVO":
                            {
                                ServoFragment.servoA2ButtonAlt.performClick();
                                continue;
                            }
                        case "D1 SERVO":
                            {
                                ServoPortFragment.servoD1ButtonSecond.performClick();
                                continue;
                            }
                        case "BUTTON E2 ANALOG":
                            BaseActivity.portSettings[9][2] = 1;
                            continue;
                        case "F2 SERVO":
                            {
                                ServoSettingsFragment.servo2ModeButton.performClick();
                                continue;
                            }
                        case "BUTTON D1 ANALOG":
                            BaseActivity.portSettings[6][2] = 1;
                            continue;
                        case "BTN IO IP A1":
                            // The IP and OP keys for a port write 0 and 1 to the same cell. If
                            // both are true, whichever entry the map yields later decides the
                            // value. The same holds for the ANALOG and DIGITAL pairs in column 2.
                            BaseActivity.portSettings[0][1] = 0;
                            continue;
                        case "BTN IO IP A2":
                            BaseActivity.portSettings[1][1] = 0;
                            continue;
                        case "BTN IO IP B1":
                            BaseActivity.portSettings[2][1] = 0;
                            continue;
                        case "BTN IO IP B2":
                            BaseActivity.portSettings[3][1] = 0;
                            continue;
                        case "BTN IO IP C1":
                            BaseActivity.portSettings[4][1] = 0;
                            continue;
                        case "BTN IO IP C2":
                            BaseActivity.portSettings[5][1] = 0;
                            continue;
                        case "BTN IO IP D1":
                            BaseActivity.portSettings[6][1] = 0;
                            continue;
                        case "BTN IO IP D2":
                            BaseActivity.portSettings[7][1] = 0;
                            continue;
                        case "BTN IO IP E1":
                            BaseActivity.portSettings[8][1] = 0;
                            continue;
                        case "BTN IO IP E2":
                            BaseActivity.portSettings[9][1] = 0;
                            continue;
                        case "BTN IO IP F1":
                            BaseActivity.portSettings[10][1] = 0;
                            continue;
                        case "BTN IO IP F2":
                            BaseActivity.portSettings[11][1] = 0;
                            continue;
                        case "BUTTON M4 DIGITAL":
                            BaseActivity.portSettings[15][2] = 0;
                            continue;
                        case "BTN IO OP A1":
                            BaseActivity.portSettings[0][1] = 1;
                            continue;
                        case "BTN IO OP A2":
                            BaseActivity.portSettings[1][1] = 1;
                            continue;
                        case "BTN IO OP B1":
                            BaseActivity.portSettings[2][1] = 1;
                            continue;
                        case "BTN IO OP B2":
                            BaseActivity.portSettings[3][1] = 1;
                            continue;
                        case "BTN IO OP C1":
                            BaseActivity.portSettings[4][1] = 1;
                            continue;
                        case "BTN IO OP C2":
                            BaseActivity.portSettings[5][1] = 1;
                            continue;
                        case "BTN IO OP D1":
                            BaseActivity.portSettings[6][1] = 1;
                            continue;
                        case "BTN IO OP D2":
                            BaseActivity.portSettings[7][1] = 1;
                            continue;
                        case "BTN IO OP E1":
                            BaseActivity.portSettings[8][1] = 1;
                            continue;
                        case "BTN IO OP E2":
                            BaseActivity.portSettings[9][1] = 1;
                            continue;
                        case "BTN IO OP F1":
                            BaseActivity.portSettings[10][1] = 1;
                            continue;
                        case "BTN IO OP F2":
                            BaseActivity.portSettings[11][1] = 1;
                            continue;
                        // Output keys reach rows 12 to 17, the M and S ports, while the input keys
                        // stop at F2, row 11.
                        case "BTN IO OP M1":
                            BaseActivity.portSettings[12][1] = 1;
                            continue;
                        case "BTN IO OP M2":
                            BaseActivity.portSettings[13][1] = 1;
                            continue;
                        case "BTN IO OP M3":
                            BaseActivity.portSettings[14][1] = 1;
                            continue;
                        case "BTN IO OP M4":
                            BaseActivity.portSettings[15][1] = 1;
                            continue;
                        case "BTN IO OP S1":
                            BaseActivity.portSettings[16][1] = 1;
                            continue;
                        case "BTN IO OP S2":
                            BaseActivity.portSettings[17][1] = 1;
                            continue;
                        case "BUTTON M3 ANALOG":
                            BaseActivity.portSettings[14][2] = 1;
                            continue;
                        case "MP3":
                            // MP3, RGB and OLED only set AppState flags, with no toggle or port
                            // cell involved. The flags are only set to true here, never back to
                            // false.
                            AppState.mp3Enabled = true;
                            continue;
                        case "RGB":
                            AppState.rgbEnabled = true;
                            continue;
                        case "OLED":
                            AppState.oledEnabled = true;
                            continue;
                        case "S1 SERVO":
                            {
                                ServoPortFragment2.s1ServoAltButton.performClick();
                                continue;
                            }
                        case "BATTERY":
                            BatteryToggle.setChecked(true);
                            continue;
                        case "BUTTON F1 ANALOG":
                            BaseActivity.portSettings[10][2] = 1;
                            continue;
                        case "S1 360 SERVO":
                            {
                                ServoPortFragment2.s1Servo360AltButton.performClick();
                                continue;
                            }
                        case "B1 SERVO":
                            {
                                PortSettingsFragment.b1ServoButtonAlt.performClick();
                                continue;
                            }
                        case "BUTTON F2 DIGITAL":
                            BaseActivity.portSettings[11][2] = 0;
                            continue;
                        case "D2 SERVO":
                            {
                                ServoPortFragment.servoD2ButtonSecond.performClick();
                                continue;
                            }
                        case "A2 360 SERVO":
                            {
                                ServoFragment.servo360A2ButtonAlt.performClick();
                                continue;
                            }
                        case "BUTTON M1 ANALOG":
                            BaseActivity.portSettings[12][2] = 1;
                            continue;
                        case "BUTTON E2 DIGITAL":
                            BaseActivity.portSettings[9][2] = 0;
                            continue;
                        case "B2 360 SERVO":
                            {
                                PortSettingsFragment.b2Servo360ButtonAlt.performClick();
                                continue;
                            }
                        case "BUTTON B2 ANALOG":
                            BaseActivity.portSettings[3][2] = 1;
                            continue;
                        case "C2 360 SERVO":
                            {
                                PortSettingsFragment2.servo360C2ButtonAlt.performClick();
                                continue;
                            }
                        case "BUTTON A1 ANALOG":
                            BaseActivity.portSettings[0][2] = 1;
                            continue;
                        case "BUTTON D2 DIGITAL":
                            BaseActivity.portSettings[7][2] = 0;
                            continue;
                        case "BUTTON M1 DIGITAL":
                            BaseActivity.portSettings[12][2] = 0;
                            continue;
                        case "S2 SERVO":
                            {
                                ServoPortFragment2.s2ServoAltButton.performClick();
                                continue;
                            }
                        case "D2 360 SERVO":
                            {
                                ServoPortFragment.servo360D2ButtonSecond.performClick();
                                continue;
                            }
                        case "BUTTON C2 DIGITAL":
                            BaseActivity.portSettings[5][2] = 0;
                            continue;
                        case "RIGHT EYE":
                            RightEyeToggle.setChecked(true);
                            continue;
                        case "E2 360 SERVO":
                            {
                                PortConfigFragment.servo2360Button.performClick();
                                continue;
                            }
                        case "F2 360 SERVO":
                            {
                                ServoSettingsFragment.servo2360Button.performClick();
                                continue;
                            }
                        case "BUTTON B2 DIGITAL":
                            BaseActivity.portSettings[3][2] = 0;
                            continue;
                        case "B2 SERVO":
                            {
                                PortSettingsFragment.b2ServoButtonAlt.performClick();
                                continue;
                            }
                        case "E1 SERVO":
                            {
                                PortConfigFragment.servo1Button.performClick();
                                continue;
                            }
                        case "BUTTON A2 DIGITAL":
                            BaseActivity.portSettings[1][2] = 0;
                            continue;
                        case "BUTTON D2 ANALOG":
                            BaseActivity.portSettings[7][2] = 1;
                            continue;
                        case "BUTTON C1 ANALOG":
                            BaseActivity.portSettings[4][2] = 1;
                            continue;
                        case "BUTTON M4 ANALOG":
                            BaseActivity.portSettings[15][2] = 1;
                            continue;
                        case "BUTTON M3 DIGITAL":
                            BaseActivity.portSettings[14][2] = 0;
                            continue;
                        case "MICROPHONE":
                            MicrophoneToggle.setChecked(true);
                            continue;
                        case "BEEPER":
                            BeeperToggle.setChecked(true);
                            continue;
                        case "ULTRASONIC A":
                            // The two ultrasonic entries also just set AppState flags, A and C
                            // separately.
                            AppState.ultrasonicAEnabled = true;
                            continue;
                        case "ULTRASONIC C":
                            AppState.ultrasonicCEnabled = true;
                            continue;
                        default:
                            continue;
                    }
                }
            }
        }
        // Sensor names come from a separate list and are matched exactly. A name repeated in the
        // list checks the same toggle again, which fires no listener the second time because the
        // state no longer changes.
        if (project.getGesture_sensor() != null && project.getGesture_sensor().size() > 0) {
            for (String sensor : project.getGesture_sensor()) {
                switch (sensor) {
                    case "COLOR SENSOR":
                        ColorSensorToggle.setChecked(true);
                        continue;
                    case "GESTURE SENSOR":
                        GestureSensorToggle.setChecked(true);
                        continue;
                    case "DISTANCE SENSOR":
                        DistanceSensorToggle.setChecked(true);
                        continue;
                    case "LIGHT SENSOR":
                        LightSensorToggle.setChecked(true);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Swaps the drawable of one layer inside the LayerDrawable shown by flowBackgroundImage. D
     * must have set a LayerDrawable there first, or the cast throws. The old drawable is fetched
     * before the swap and is then mutated and passed to invalidateDrawable. A layerId missing from
     * the layer list leaves previous null, so mutate throws NullPointerException.
     */
    public final void setLayerIcon(int layerId, int drawableId) {
        LayerDrawable layers = (LayerDrawable) flowBackgroundImage.getDrawable();
        Drawable previous = layers.findDrawableByLayerId(layerId);
        layers.setDrawableByLayerId(layerId, t().getDrawable(drawableId));
        layers.invalidateDrawable(previous.mutate());
    }
}
