/*
 * Builds and wires the I/O and ultrasonic settings screen, and pushes disabled I/O choices into
 * the logic flow on the canvas. Q reads the shared state in BaseActivity.portStates (row 0 = A1,
 * row 1 = A2; column 0 is the port-enabled flag, column 1 the saved switch state) and
 * AppState.ultrasonicEnabled. It styles the switches, attaches IoClickListener, PortCheckListener
 * and IoToggleListener, and writes false entries into AppState.additionalConnections for anything
 * unavailable. applyAdditionalConnections later walks that map and, for each key stored as false,
 * resets the matching decision conditions or removes the matching output ports on every block of
 * LogicFlowFragment.logicView.
 */
package app.ioconfig;

import app.listeners.ActivityTouchListener;
import app.servo.PortClickListener;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.fragment.app.m_2;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.BaseActivity;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.fragments.IoToggleListener;
import com.quavovex.bisoftsuite.fragments.LogicFlowFragment;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.ComponentType;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.DecisionComponent;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.LogicComponent;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import app.board.BoardItem;
import app.board.ZoomCanvas;
import core.AppContext;
import app.flow.LogicBlock;
import app.model.BoardType;
import app.state.AppState;

// Fragment for I/O and Ultrasonic configuration settings
public class IoSettingsFragment extends m_2 {

    /**
     * These four views are static so that IoClickListener can reach them without a fragment
     * reference; each Q call overwrites them, so they always point at the most recently built
     * layout.
     */
    public static Button helpButton;
    public static LinearLayout containerLayout;
    public static Switch outputSwitchA1;
    public static Switch outputSwitchA2;
    /**
     * Instance views read and restyled by IoClickListener through its fragment reference.
     */
    public Switch inputSwitchA1;
    public Switch inputSwitchA2;
    public Button ultrasonicButton;

    /**
     * Inflates io_ultrasonic_setting with attachToRoot false, so the container supplies layout
     * parameters but the caller decides where the view is added.
     */
    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.io_ultrasonic_setting, container, false);
    }

    /**
     * Order matters: the switch styling reads ultrasonicEnabled before the port check below may
     * force it to false, and the output visibility and map writes use the value left after that
     * reset.
     */
    @Override
    public final void Q(View view, Bundle savedInstanceState) {

        // Initialize UI components
        inputSwitchA1 = view.findViewById(R.id.Analog_Switch_A1);
        inputSwitchA2 = view.findViewById(R.id.Analog_Switch_A2);
        Switch a1Switch = inputSwitchA1;
        Switch a2Switch = inputSwitchA2;
        ultrasonicButton = view.findViewById(R.id.ultrasonic);
        Button ultrasonicBtn = ultrasonicButton;
        helpButton = view.findViewById(R.id.io_help);
        containerLayout = view.findViewById(R.id.Scroll_Io_Settings);
        outputSwitchA1 = view.findViewById(R.id.Analog_Switch_Op_A1);
        outputSwitchA2 = view.findViewById(R.id.Analog_Switch_Op_A2);

        // A1+A2 Ultrasonic active state
        if (AppState.ultrasonicEnabled) {
            // Matches IoClickListener's "ultrasonic on" styling. No checked-change listener is
            // attached yet on a freshly inflated view, so these setChecked(false) calls do not
            // write to portStates.
            a1Switch.setTextColor(-7829368);
            a1Switch.setTrackDrawable(l().getDrawable(R.drawable.switch_track_disabled));
            a1Switch.setThumbDrawable(l().getDrawable(R.drawable.switch_thumb_disabled_new));
            a1Switch.setChecked(false);
            a2Switch.setTextColor(-7829368);
            a2Switch.setTrackDrawable(l().getDrawable(R.drawable.switch_track_disabled));
            a2Switch.setThumbDrawable(l().getDrawable(R.drawable.switch_thumb_disabled_new));
            a2Switch.setChecked(false);
            ultrasonicBtn.setBackgroundResource(R.drawable.bt_selected);
            ultrasonicBtn.setTextColor(-1);
        }

        // A1+A2 Ultrasonic inactive state
        if (!AppState.ultrasonicEnabled) {
            // Matches IoClickListener's "ultrasonic off" styling, including re-enabling both input
            // switches.
            a1Switch.setTextColor(-16777216);
            a1Switch.setTrackDrawable(l().getDrawable(R.drawable.switch_track_enabled));
            a1Switch.setThumbDrawable(l().getDrawable(R.drawable.switch_thumb_enabled));
            a1Switch.setChecked(false);
            a1Switch.setEnabled(true);
            a2Switch.setTextColor(-16777216);
            a2Switch.setTrackDrawable(l().getDrawable(R.drawable.switch_track_enabled));
            a2Switch.setThumbDrawable(l().getDrawable(R.drawable.switch_thumb_enabled));
            a2Switch.setEnabled(true);
            a2Switch.setChecked(false);
            ultrasonicBtn.setBackgroundResource(R.drawable.bt_unselected);
            ultrasonicBtn.setTextColor(Color.parseColor("#717171"));
            // Only the off state is written to additionalConnections here. When ultrasonic is on,
            // the map keeps the value IoClickListener stored.
            AppState.additionalConnections.put("ULTRASONIC A", false);
        }

        // Ultrasonic button enable/disable logic
        if (BaseActivity.portStates[0][0] == 1 && BaseActivity.portStates[1][0] == 1) {
            // The ultrasonic sensor needs both A1 and A2, so the toggle listener is attached only
            // when both port flags are 1; otherwise the button has no IoClickListener.
            ultrasonicBtn.setEnabled(true);
            ultrasonicButton.setOnClickListener(new IoClickListener(this, 0));
        } else {
            ultrasonicBtn.setEnabled(false);
            // Forcing the flag off here means a previously saved "on" state does not survive a
            // port being disabled, and the map entry is set to false to match.
            AppState.ultrasonicEnabled = false;
            a1Switch.setChecked(false);
            ultrasonicBtn.setBackgroundResource(R.drawable.bt_unselected);
            ultrasonicBtn.setTextColor(Color.parseColor("#717171"));
            AppState.additionalConnections.put("ULTRASONIC A", false);
        }

        // Help button visibility based on ultrasonic button state
        if (ultrasonicButton.isEnabled()) {
            // setVisibility(View.INVISIBLE) is View.INVISIBLE, which keeps the layout space, and 0 is
            // View.VISIBLE. Help is shown only when the ultrasonic button is disabled.
            helpButton.setVisibility(View.INVISIBLE);
        } else {
            // Visibility follows isEnabled(), so it reflects the decision made just above.
            helpButton.setVisibility(View.VISIBLE);
        }

        helpButton.setOnClickListener(new PortClickListener(8));

        // Output switch visibility logic
        if (AppState.ultrasonicEnabled || BaseActivity.portStates[0][0] == 0) {
            // Same rule as IoClickListener mode 0: visible when ultrasonic is on or the port is
            // disabled, so the click handler can either hand off to the ultrasonic button or
            // explain the disabled port.
            outputSwitchA1.setVisibility(Switch.VISIBLE);
        } else {
            outputSwitchA1.setVisibility(Switch.INVISIBLE);
        }
        if (AppState.ultrasonicEnabled || BaseActivity.portStates[1][0] == 0) {
            outputSwitchA2.setVisibility(Switch.VISIBLE);
        } else {
            outputSwitchA2.setVisibility(Switch.INVISIBLE);
        }

        // Output switch listeners
        outputSwitchA1.setOnClickListener(new IoClickListener(this, 1));
        // Modes 1 and 2 of IoClickListener correspond to A1 and A2.
        outputSwitchA2.setOnClickListener(new IoClickListener(this, 2));

        // Restore saved switch states
        if (BaseActivity.boardVariant == 1) {
            // Each listener is attached before its restoring setChecked(true), so restoring a
            // saved state also passes through the listener.
            a1Switch.setOnCheckedChangeListener(new IoToggleListener(this, 0, 2));
            if (BaseActivity.portStates[0][1] == 1) {
                a1Switch.setChecked(true);
            }
            a2Switch.setOnCheckedChangeListener(new IoToggleListener(this, 1, 2));
            if (BaseActivity.portStates[1][1] == 1) {
                a2Switch.setChecked(true);
            }
        }

        if (BaseActivity.boardVariant == 2) {
            // Variants 2 and 3 share the same setup; for any other boardVariant value than 1, 2 or
            // 3, no checked-change listener is attached and no saved state is restored.
            setupPortSwitch(a1Switch, 0);
            setupPortSwitch(a2Switch, 1);
        }

        if (BaseActivity.boardVariant == 3) {
            setupPortSwitch(a1Switch, 0);
            setupPortSwitch(a2Switch, 1);
        }

        // Disable port A1
        if (BaseActivity.portStates[0][0] == 0) {
            // A disabled port has both its input and output entries recorded as false, so a later
            // applyAdditionalConnections pass resets or removes that port's use in the flow.
            AppState.additionalConnections.put("BTN IO IP A1", false);
            AppState.additionalConnections.put("BTN IO OP A1", false);
            // disableSwitch leaves the checked state alone, so a switch restored as checked above
            // stays checked while greyed out.
            disableSwitch(a1Switch);
        }

        // Disable port A2
        if (BaseActivity.portStates[1][0] == 0) {
            AppState.additionalConnections.put("BTN IO IP A2", false);
            AppState.additionalConnections.put("BTN IO OP A2", false);
            disableSwitch(a2Switch);
        }

        // Special case for QUAVOVEX_HUMANOID with firmware version above 1000
        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID
                && 1000 < Integer.parseInt(AppState.firmwareVersion)) {
            // The && short-circuits, so the firmware string is parsed only for this board; a
            // non-numeric value throws NumberFormatException. Example: "1001" passes (1000 <
            // 1001), "1000" does not. A2 is kept enabled but not clickable, and touches go to
            // ActivityTouchListener instead.
            a2Switch.setEnabled(true);
            a2Switch.setClickable(false);
            a2Switch.setOnTouchListener(new ActivityTouchListener(this, 8));
        }
    }

    // Helper method to disable switch with specific styling
    public final void disableSwitch(Switch switchObj) {
        // A null theme is passed to getColor(int, Theme), so the colour is resolved without theme
        // attributes.
        switchObj.setTextColor(t().getColor(R.color.lightgray, (Resources.Theme) null));
        switchObj.setTrackDrawable(l().getDrawable(R.drawable.switch_track_disabled));
        switchObj.setThumbDrawable(l().getDrawable(R.drawable.switch_thumb_disabled_new));
        // The switch is only disabled and restyled; its listener and checked state are left
        // unchanged.
        switchObj.setEnabled(false);
    }

    // Helper method to setup port switch with listener
    public final void setupPortSwitch(Switch switchObj, int port) {
        // PortCheckListener (mode 0) writes the switch state into portStates[port][1]; port must
        // be 0 or 1, the two rows this screen uses.
        switchObj.setOnCheckedChangeListener(new PortCheckListener(port, 0));
        // Because the listener is already attached, restoring the checked state writes 1 back into
        // the same cell it was read from.
        if (BaseActivity.portStates[port][1] == 1) {
            switchObj.setChecked(true);
        }
    }

    // Static method to apply additional connections from additionalConnections to flow components
    public static void applyAdditionalConnections(IoSettingsFragment instance) {
        // The map must be non-null and non-empty; an empty map only logs "0".
        if (AppState.additionalConnections != null) {
            if (AppState.additionalConnections.size() > 0) {
                StringBuilder sb = new StringBuilder();
                FlowUtils.logMapSize(AppState.additionalConnections, sb, " ", "additional_connections");

                // Iterate through each additional connection
                for (Map.Entry<String, Boolean> entry : AppState.additionalConnections.entrySet()) {
                    // Each key is handled on its own. A true value only logs, while a false value
                    // changes the flow, and only when the logic canvas view exists.
                    String key = entry.getKey();
                    switch (key) {
                        case "BTN IO IP A1":
                            // Unboxing a null Boolean value here would throw NullPointerException.
                            boolean a1InputState = entry.getValue();
                            if (a1InputState) {
                                Log.d("", "set_additional_components_value: ");
                            } else if (LogicFlowFragment.logicView != null) {
                                // Reset A1 digital and analog input values in decision nodes
                                ArrayList<LogicBlock> blocks = new ArrayList<>();
                                // Every canvas item is cast to LogicBlock and the model to
                                // ZoomCanvas with a LinkedList of items, so any other item type
                                // throws ClassCastException. The block list is rebuilt for each
                                // key, so three false keys walk the canvas three times.
                                Iterator<BoardItem> it = ((LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items).iterator();
                                while (it.hasNext()) {
                                    blocks.add((LogicBlock) it.next());
                                }
                                ArrayList<LogicComponent> flowList = new ArrayList<>();
                                Iterator<LogicBlock> it2 = blocks.iterator();
                                while (it2.hasNext()) {
                                    flowList.add(it2.next().flow);
                                }
                                FlowUtils.logList("flowcomparray: ", "String", flowList);
                                // The same {0, 0} array object is passed to each setAllPortValues
                                // call in this pass.
                                int[] portValues = {0, 0};
                                Iterator<LogicComponent> it3 = flowList.iterator();
                                while (it3.hasNext()) {
                                    LogicComponent comp = it3.next();
                                    if (comp.getType() == ComponentType.DECISION) {
                                        DecisionComponent decisionComp = (DecisionComponent) comp;
                                        // Reset DIGITAL INPUT -> A1
                                        if (decisionComp.getPort() == 0 ||
                                            decisionComp.getmInputList().containsKey("DIGITAL INPUT -> A1")) {
                                            // A decision is reset if it is on port 0 or already
                                            // lists the A1 input key. Example: a decision on port
                                            // 1 whose input list holds "DIGITAL INPUT -> A1" is
                                            // still reset. Both the digital and analog checks can
                                            // match the same decision.
                                            decisionComp.setAllPortValues("DIGITAL INPUT -> A1", portValues);
                                            // Every reset leaves the condition as '>' together
                                            // with the values -1 and 0 passed to setFlowCondition.
                                            FlowUtils.setFlowCondition(decisionComp, "DIGITAL INPUT -> A1", '>', -1, 0);
                                            decisionComp.setCondition('>');
                                        }
                                        // Reset ANALOG INPUT -> A1
                                        if (decisionComp.getPort() == 0 ||
                                            decisionComp.getmInputList().containsKey("ANALOG INPUT -> A1")) {
                                            decisionComp.setAllPortValues("ANALOG INPUT -> A1", portValues);
                                            FlowUtils.setFlowCondition(decisionComp, "ANALOG INPUT -> A1", '>', -1, 0);
                                            decisionComp.setCondition('>');
                                        }
                                    }
                                }
                            }
                            break;
                        case "BTN IO IP A2":
                            // Same reset as the A1 input case, matching decisions on port 1 or
                            // those that list an A2 input key.
                            boolean a2InputState = entry.getValue();
                            if (a2InputState) {
                                Log.d("", "set_additional_components_value: ");
                            } else if (LogicFlowFragment.logicView != null) {
                                // Reset A2 digital and analog input values in decision nodes
                                ArrayList<LogicBlock> blocks = new ArrayList<>();
                                Iterator<BoardItem> it = ((LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items).iterator();
                                while (it.hasNext()) {
                                    blocks.add((LogicBlock) it.next());
                                }
                                ArrayList<LogicComponent> flowList = new ArrayList<>();
                                Iterator<LogicBlock> it2 = blocks.iterator();
                                while (it2.hasNext()) {
                                    flowList.add(it2.next().flow);
                                }
                                FlowUtils.logList("flowcomparray: ", "String", flowList);
                                int[] portValues = {0, 0};
                                Iterator<LogicComponent> it3 = flowList.iterator();
                                while (it3.hasNext()) {
                                    LogicComponent comp = it3.next();
                                    if (comp.getType() == ComponentType.DECISION) {
                                        DecisionComponent decisionComp = (DecisionComponent) comp;
                                        // Reset DIGITAL INPUT -> A2
                                        if (decisionComp.getPort() == 1 ||
                                            decisionComp.getmInputList().containsKey("DIGITAL INPUT -> A2")) {
                                            decisionComp.setAllPortValues("DIGITAL INPUT -> A2", portValues);
                                            FlowUtils.setFlowCondition(decisionComp, "DIGITAL INPUT -> A2", '>', -1, 0);
                                            decisionComp.setCondition('>');
                                        }
                                        // Reset ANALOG INPUT -> A2
                                        if (decisionComp.getPort() == 1 ||
                                            decisionComp.getmInputList().containsKey("ANALOG INPUT -> A2")) {
                                            decisionComp.setAllPortValues("ANALOG INPUT -> A2", portValues);
                                            FlowUtils.setFlowCondition(decisionComp, "ANALOG INPUT -> A2", '>', -1, 0);
                                            decisionComp.setCondition('>');
                                        }
                                    }
                                }
                            }
                            break;
                        case "BTN IO OP A1":
                            // Output entries change output nodes rather than decisions: port index
                            // 0 is A1.
                            boolean a1OutputState = ((Boolean) entry.getValue()).booleanValue();
                            if (a1OutputState) {
                                Log.d("", "set_additional_components_value: ");
                            } else if (LogicFlowFragment.logicView != null) {
                                ArrayList<LogicBlock> blocks = new ArrayList<>();
                                Iterator<BoardItem> it = ((LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items).iterator();
                                while (it.hasNext()) {
                                    blocks.add((LogicBlock) it.next());
                                }
                                ArrayList<LogicComponent> flowList = new ArrayList<>();
                                Iterator<LogicBlock> it2 = blocks.iterator();
                                while (it2.hasNext()) {
                                    flowList.add(it2.next().flow);
                                }
                                // The iterator returned by logAndIterate is walked in place of
                                // flowList.iterator().
                                Iterator<LogicComponent> it3 = FlowUtils.logAndIterate("flowcomparray: ", "String", flowList);
                                // Remove output port A1 if available
                                while (it3.hasNext()) {
                                    LogicComponent comp = it3.next();
                                    if (comp.getType() == ComponentType.OUTPUT) {
                                        OutputNode outputNode = (OutputNode) comp;
                                        // -1 from getPort marks an output port that is not
                                        // assigned; only assigned ports are removed.
                                        if (outputNode.getPort(0) != -1) {
                                            outputNode.removePort(0);
                                        }
                                    }
                                }
                            }
                            break;
                        case "BTN IO OP A2":
                            // Same as the A1 output case but for port index 1 (A2).
                            boolean a2OutputState = entry.getValue();
                            if (a2OutputState) {
                                Log.d("", "set_additional_components_value: ");
                            } else if (LogicFlowFragment.logicView != null) {
                                ArrayList<LogicBlock> blocks = new ArrayList<>();
                                Iterator<BoardItem> it = ((LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items).iterator();
                                while (it.hasNext()) {
                                    blocks.add((LogicBlock) it.next());
                                }
                                ArrayList<LogicComponent> flowList = new ArrayList<>();
                                Iterator<LogicBlock> it2 = blocks.iterator();
                                while (it2.hasNext()) {
                                    flowList.add(it2.next().flow);
                                }
                                Iterator<LogicComponent> it3 = FlowUtils.logAndIterate("flowcomparray: ", "String", flowList);
                                // Remove output port A2 if available
                                while (it3.hasNext()) {
                                    LogicComponent comp = it3.next();
                                    if (comp.getType() == ComponentType.OUTPUT) {
                                        OutputNode outputNode = (OutputNode) comp;
                                        if (outputNode.getPort(1) != -1) {
                                            outputNode.removePort(1);
                                        }
                                    }
                                }
                            }
                            break;
                        case "ULTRASONIC A":
                            // Reset ultrasonic sensor A values
                            boolean ultrasonicState = entry.getValue();
                            // Runs with a false value when IoClickListener turns ultrasonic off or
                            // when Q finds the ultrasonic button unavailable.
                            if (ultrasonicState) {
                                Log.d("", "set_additional_components_value: ");
                            } else if (LogicFlowFragment.logicView != null) {
                                ArrayList<LogicBlock> blocks = new ArrayList<>();
                                Iterator<BoardItem> it = ((LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items).iterator();
                                while (it.hasNext()) {
                                    blocks.add((LogicBlock) it.next());
                                }
                                ArrayList<LogicComponent> flowList = new ArrayList<>();
                                Iterator<LogicBlock> it2 = blocks.iterator();
                                while (it2.hasNext()) {
                                    flowList.add(it2.next().flow);
                                }
                                FlowUtils.logList("flowcomparray: ", "String", flowList);
                                int[] portValues = {0, 0};
                                Iterator<LogicComponent> it3 = flowList.iterator();
                                while (it3.hasNext()) {
                                    LogicComponent comp = it3.next();
                                    if (comp.getType() == ComponentType.DECISION) {
                                        DecisionComponent decisionComp = (DecisionComponent) comp;
                                        // Reset ULTRASONIC A -> A1 for decisions on port A1 or using the ultrasonic sensor
                                        if (decisionComp.getPort() == 0 ||
                                            decisionComp.getmInputList().containsKey("ULTRASONIC SENSOR -> A") ||
                                            decisionComp.getmInputList().containsKey("ULTRASONIC A -> A1")) {
                                            // A decision matches if it is on port 0 or refers to
                                            // either ultrasonic key, and both keys are then reset,
                                            // so a decision that only had "ULTRASONIC SENSOR -> A"
                                            // also has "ULTRASONIC A -> A1" set.
                                            decisionComp.setAllPortValues("ULTRASONIC A -> A1", portValues);
                                            // The A1 key only gets its condition set through
                                            // setConditionValues, while the sensor key also goes
                                            // through setFlowCondition with -1 and 0.
                                            decisionComp.setConditionValues("ULTRASONIC A -> A1", '>');
                                            // Reset ULTRASONIC SENSOR -> A
                                            decisionComp.setAllPortValues("ULTRASONIC SENSOR -> A", portValues);
                                            FlowUtils.setFlowCondition(decisionComp, "ULTRASONIC SENSOR -> A", '>', -1, 0);
                                            decisionComp.setCondition('>');
                                        }
                                    }
                                }
                            }
                            break;
                        default:
                            // Any key not listed above is reported and skipped without changing
                            // the flow.
                            System.out.println("No Additional Component");
                            break;
                    }
                }
            } else {
                Log.d("additional_conns", "0");
            }
        }
    }
}
