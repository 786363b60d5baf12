/*
 * Builds a configuration panel for two I/O ports and keeps the shared app state in step with it.
 * In the connection keys, ports 4 and 5 of BaseActivity.portStates are labelled C1 and C2. D
 * inflates the layout. Q then binds the port switches, the sensor button, the help button and the
 * view-mode switches. It styles them from AppState.ultrasonicCEnabled, the firmware version and
 * the board type, and it attaches listeners chosen by BaseActivity.ioMode. Q writes false into
 * AppState.additionalConnections for ports or a sensor that are off, and the static
 * applyAdditionalComponentValues later walks that map and resets or strips matching logic-flow
 * components for each false entry.
 */
package app.ioconfig;

import app.board.BoardItem;
import app.board.ZoomCanvas;
import core.AppContext;
import app.flow.LogicBlock;
import app.listeners.ActivityTouchListener;
import app.model.BoardType;
import app.servo.PortClickListener;
import app.state.AppState;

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
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public class IoConfigFragment extends m_2 {
    /**
     * Switch for port 4, which the C1 keys refer to; port2Switch is its port 5 counterpart. Their
     * listeners come from BaseActivity.ioMode, and their restored checked state comes from column
     * 1 of portStates.
     */
    public Switch port1Switch;
    public Switch port2Switch;
    /**
     * Button for the ultrasonic C sensor; Q makes it clickable only when both ports 4 and 5 hold 1
     * in column 0 of portStates.
     */
    public Button sensorButton;
    /**
     * These four fields are static, so after Q runs they refer to the views of whichever instance
     * ran Q most recently, and other classes can reach them without holding a panel.
     */
    public static LinearLayout ioContainer;
    public static Switch ioPort1ViewSwitch;
    public static Switch ioPort2ViewSwitch;
    public static Button helpButton;

    /**
     * Walks AppState.additionalConnections and, for every key whose value is false, strips that
     * component from the flow drawn on LogicFlowFragment.logicView. A null map does nothing, and
     * an empty map only logs "0". HashMap gives no fixed order, so the keys are handled in no
     * particular sequence. Each case builds its own component list from the canvas, so a case sees
     * any changes made by cases that ran earlier in the same walk.
     */
    public static void applyAdditionalComponentValues(IoConfigFragment componentConfigPanel) {
        HashMap connections = AppState.additionalConnections;
        if (connections != null) {
            if (connections.size() > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                FlowUtils.logMapSize(AppState.additionalConnections, stringBuilder, " ", "additional_connections");
                for (Map.Entry entry : AppState.additionalConnections.entrySet()) {
                    // The handled keys are the same strings Q writes: the four "BTN IO"
                    // input/output keys for C1 and C2, plus "ULTRASONIC C". Any other key falls to
                    // default and only prints a line.
                    switch ((String) entry.getKey()) {
                        default:
                            System.out.println("No Additional Component");
                            break;
                        case "BTN IO IP C2":
                            // A true value leaves the flow untouched and only logs.
                            if ((Boolean) entry.getValue()) {
                                Log.d("", "set_additional_components_value: ");
                                break;
                            }
                            // With no logic view there is no flow to adjust, and this check keeps
                            // the cast chain below from dereferencing null.
                            if (LogicFlowFragment.logicView == null) {
                                break;
                            }
                            ArrayList flowArrayList = new ArrayList();
                            // The model must be a ZoomCanvas, its items a LinkedList and every
                            // item a LogicBlock, or these casts throw ClassCastException. The two
                            // passes turn canvas items first into blocks and then into their flow
                            // components.
                            Iterator itemIterator = ((LinkedList) ((ZoomCanvas) LogicFlowFragment.logicView.model).items).iterator();
                            while (itemIterator.hasNext()) {
                                flowArrayList.add((LogicBlock) (BoardItem) itemIterator.next());
                            }
                            ArrayList flowCompArray = new ArrayList();
                            Iterator blockIterator = flowArrayList.iterator();
                            while (blockIterator.hasNext()) {
                                flowCompArray.add(((LogicBlock) blockIterator.next()).flow);
                            }
                            FlowUtils.logList("flowcomparray: ", "String", flowCompArray);
                            // The {0, 0} array is passed to every matching decision below as the
                            // reset value for both port values of a key.
                            int[] zeroValues = {0, 0};
                            Iterator componentIterator = flowCompArray.iterator();
                            while (componentIterator.hasNext()) {
                                LogicComponent logicComponent = (LogicComponent) componentIterator.next();
                                // Only DECISION components are reset in the input cases; outputs
                                // and every other type pass through unchanged.
                                if (logicComponent.getType() != ComponentType.DECISION) {
                                    continue;
                                }
                                DecisionComponent decisionComponent = (DecisionComponent) logicComponent;
                                // A decision matches if it is bound to port 5 or already holds the
                                // key. For example, a decision on port 5 gets both the digital and
                                // the analog C2 keys reset even if it held neither. A decision on
                                // port 3 that holds only "ANALOG INPUT -> C2" fails this check and
                                // matches only the analog one below.
                                if (decisionComponent.getPort() == 5 || decisionComponent.getmInputList().containsKey("DIGITAL INPUT -> C2")) {
                                    decisionComponent.setAllPortValues("DIGITAL INPUT -> C2", zeroValues);
                                    // After each reset, the decision ends with condition '>' both
                                    // on that key and on the component itself.
                                    FlowUtils.setFlowCondition(decisionComponent, "DIGITAL INPUT -> C2", '>', -1, 0);
                                    decisionComponent.setCondition('>');
                                }
                                if (decisionComponent.getPort() == 5 || decisionComponent.getmInputList().containsKey("ANALOG INPUT -> C2")) {
                                    decisionComponent.setAllPortValues("ANALOG INPUT -> C2", zeroValues);
                                    FlowUtils.setFlowCondition(decisionComponent, "ANALOG INPUT -> C2", '>', -1, 0);
                                    decisionComponent.setCondition('>');
                                }
                            }
                            break;
                        case "BTN IO IP C1":
                            if ((Boolean) entry.getValue()) {
                                Log.d("", "set_additional_components_value: ");
                                break;
                            }
                            if (LogicFlowFragment.logicView == null) {
                                break;
                            }
                            ArrayList flowArrayList2 = new ArrayList();
                            Iterator itemIterator2 = ((LinkedList) ((ZoomCanvas) LogicFlowFragment.logicView.model).items).iterator();
                            while (itemIterator2.hasNext()) {
                                flowArrayList2.add((LogicBlock) (BoardItem) itemIterator2.next());
                            }
                            ArrayList flowCompArray2 = new ArrayList();
                            Iterator blockIterator2 = flowArrayList2.iterator();
                            while (blockIterator2.hasNext()) {
                                flowCompArray2.add(((LogicBlock) blockIterator2.next()).flow);
                            }
                            FlowUtils.logList("flowcomparray: ", "String", flowCompArray2);
                            int[] zeroValues2 = {0, 0};
                            Iterator componentIterator2 = flowCompArray2.iterator();
                            while (componentIterator2.hasNext()) {
                                LogicComponent logicComponent = (LogicComponent) componentIterator2.next();
                                if (logicComponent.getType() != ComponentType.DECISION) {
                                    continue;
                                }
                                DecisionComponent decisionComponent2 = (DecisionComponent) logicComponent;
                                // Same logic as the C2 input case, but with port 4 and the C1
                                // keys.
                                if (decisionComponent2.getPort() == 4 || decisionComponent2.getmInputList().containsKey("DIGITAL INPUT -> C1")) {
                                    decisionComponent2.setAllPortValues("DIGITAL INPUT -> C1", zeroValues2);
                                    FlowUtils.setFlowCondition(decisionComponent2, "DIGITAL INPUT -> C1", '>', -1, 0);
                                    decisionComponent2.setCondition('>');
                                }
                                if (decisionComponent2.getPort() == 4 || decisionComponent2.getmInputList().containsKey("ANALOG INPUT -> C1")) {
                                    decisionComponent2.setAllPortValues("ANALOG INPUT -> C1", zeroValues2);
                                    FlowUtils.setFlowCondition(decisionComponent2, "ANALOG INPUT -> C1", '>', -1, 0);
                                    decisionComponent2.setCondition('>');
                                }
                            }
                            break;
                        case "BTN IO OP C2":
                            if ((Boolean) entry.getValue()) {
                                Log.d("", "set_additional_components_value: ");
                                break;
                            }
                            if (LogicFlowFragment.logicView == null) {
                                break;
                            }
                            ArrayList flowArrayList3 = new ArrayList();
                            Iterator itemIterator3 = ((LinkedList) ((ZoomCanvas) LogicFlowFragment.logicView.model).items).iterator();
                            while (itemIterator3.hasNext()) {
                                flowArrayList3.add((LogicBlock) (BoardItem) itemIterator3.next());
                            }
                            ArrayList flowCompArray3 = new ArrayList();
                            Iterator blockIterator3 = flowArrayList3.iterator();
                            while (blockIterator3.hasNext()) {
                                flowCompArray3.add(((LogicBlock) blockIterator3.next()).flow);
                            }
                            Iterator componentIterator3 = FlowUtils.logAndIterate("flowcomparray: ", "String", flowCompArray3);
                            while (componentIterator3.hasNext()) {
                                LogicComponent logicComponent2 = (LogicComponent) componentIterator3.next();
                                // The output cases touch only OUTPUT nodes. Any node that still
                                // has port 5 assigned (getPort not -1) has it removed, and nodes
                                // without it stay as they are.
                                if (logicComponent2.getType() != ComponentType.OUTPUT) {
                                    continue;
                                }
                                OutputNode outputNode = (OutputNode) logicComponent2;
                                if (outputNode.getPort(5) != -1) {
                                    outputNode.removePort(5);
                                }
                            }
                            break;
                        case "BTN IO OP C1":
                            if ((Boolean) entry.getValue()) {
                                Log.d("", "set_additional_components_value: ");
                                break;
                            }
                            if (LogicFlowFragment.logicView == null) {
                                break;
                            }
                            ArrayList flowArrayList4 = new ArrayList();
                            Iterator itemIterator4 = ((LinkedList) ((ZoomCanvas) LogicFlowFragment.logicView.model).items).iterator();
                            while (itemIterator4.hasNext()) {
                                flowArrayList4.add((LogicBlock) (BoardItem) itemIterator4.next());
                            }
                            ArrayList flowCompArray4 = new ArrayList();
                            Iterator blockIterator4 = flowArrayList4.iterator();
                            while (blockIterator4.hasNext()) {
                                flowCompArray4.add(((LogicBlock) blockIterator4.next()).flow);
                            }
                            Iterator componentIterator4 = FlowUtils.logAndIterate("flowcomparray: ", "String", flowCompArray4);
                            while (componentIterator4.hasNext()) {
                                LogicComponent logicComponent3 = (LogicComponent) componentIterator4.next();
                                if (logicComponent3.getType() != ComponentType.OUTPUT) {
                                    continue;
                                }
                                OutputNode outputNode2 = (OutputNode) logicComponent3;
                                // Port 4 counterpart of the C2 output case.
                                if (outputNode2.getPort(4) != -1) {
                                    outputNode2.removePort(4);
                                }
                            }
                            break;
                        case "ULTRASONIC C":
                            if ((Boolean) entry.getValue()) {
                                Log.d("", "set_additional_components_value: ");
                                break;
                            }
                            if (LogicFlowFragment.logicView == null) {
                                break;
                            }
                            ArrayList flowArrayList5 = new ArrayList();
                            Iterator itemIterator5 = ((LinkedList) ((ZoomCanvas) LogicFlowFragment.logicView.model).items).iterator();
                            while (itemIterator5.hasNext()) {
                                flowArrayList5.add((LogicBlock) (BoardItem) itemIterator5.next());
                            }
                            ArrayList flowCompArray5 = new ArrayList();
                            Iterator blockIterator5 = flowArrayList5.iterator();
                            while (blockIterator5.hasNext()) {
                                flowCompArray5.add(((LogicBlock) blockIterator5.next()).flow);
                            }
                            FlowUtils.logList("flowcomparray: ", "String", flowCompArray5);
                            int[] zeroValues3 = {0, 0};
                            Iterator componentIterator5 = flowCompArray5.iterator();
                            while (componentIterator5.hasNext()) {
                                LogicComponent logicComponent4 = (LogicComponent) componentIterator5.next();
                                if (logicComponent4.getType() != ComponentType.DECISION) {
                                    continue;
                                }
                                DecisionComponent decisionComponent3 = (DecisionComponent) logicComponent4;
                                // A decision matches if it is on port 4 or holds either ultrasonic
                                // key, and both keys are then reset together. For example, a
                                // decision holding only "ULTRASONIC C -> C1" also gets "ULTRASONIC
                                // SENSOR -> C" set to {0, 0} with '>'.
                                if (decisionComponent3.getPort() == 4 || decisionComponent3.getmInputList().containsKey("ULTRASONIC SENSOR -> C") || decisionComponent3.getmInputList().containsKey("ULTRASONIC C -> C1")) {
                                    decisionComponent3.setAllPortValues("ULTRASONIC C -> C1", zeroValues3);
                                    decisionComponent3.setConditionValues("ULTRASONIC C -> C1", '>');
                                    decisionComponent3.setAllPortValues("ULTRASONIC SENSOR -> C", zeroValues3);
                                    FlowUtils.setFlowCondition(decisionComponent3, "ULTRASONIC SENSOR -> C", '>', -1, 0);
                                    decisionComponent3.setCondition('>');
                                }
                            }
                            break;
                    }
                }
            } else {
                Log.d("additional_conns", "0");
            }
        }
    }

    /**
     * Passes false so that inflate returns the layout root without attaching it to viewGroup.
     */
    @Override
    public final View D(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.io_component_layout_f7, viewGroup, false);
    }

    /**
     * Binds and configures every view of the inflated layout, and the order matters. Styling from
     * ultrasonicCEnabled comes before the port-state check that may clear that flag. The help
     * button's visibility follows the sensor button's enabled state. Listeners are attached before
     * the checked state is restored. Disabling unset ports and the final port 5 override run last,
     * so their settings win.
     */
    @Override
    public final void Q(View view, Bundle bundle) {
        this.port1Switch = (Switch) view.findViewById(R.id.s_10);
        this.port2Switch = (Switch) view.findViewById(R.id.s_11);
        this.port1Switch = (Switch) view.findViewById(R.id.s_10);
        this.port2Switch = (Switch) view.findViewById(R.id.s_11);
        this.sensorButton = (Button) view.findViewById(R.id.btn_3);
        this.sensorButton = (Button) view.findViewById(R.id.btn_3);
        helpButton=view.findViewById(R.id.btn_help);
        // One board type leaves the sensor button as laid out. Two others hide it only when the
        // firmware version starts with '0', and an empty version leaves it visible. Every other
        // board type hides it. For example, on those two types version "0.9" hides it and "1.2"
        // keeps it.
        if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {

        } else {
            if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID || AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                if (AppState.firmwareVersion.length() == 0) {

                } else {
                    if (AppState.firmwareVersion.charAt(0) == '0') {
                        this.sensorButton.setVisibility(View.INVISIBLE);
                    } else {
                        AppState.firmwareVersion.charAt(0);


                    }
                }
            } else
                sensorButton.setVisibility(View.INVISIBLE);

        }
        ioContainer = view.findViewById(R.id.table_pins_io2);
        ioPort1ViewSwitch = view.findViewById(R.id.s_11_view);
        ioPort2ViewSwitch = view.findViewById(R.id.s_12_view);
        /* Show the ultrasonic sensor state on the port switches and the sensor button */
        if (AppState.ultrasonicCEnabled) {
            this.port1Switch.setTextColor(Color.GRAY);
            this.port1Switch.setTrackDrawable(l().getDrawable(R.drawable.boardui_enable_track_custom));
            this.port1Switch.setThumbDrawable(l().getDrawable(R.drawable.boardui_enable_thumb_custom));
            this.port1Switch.setChecked(false);
            this.port2Switch.setTextColor(Color.GRAY);
            this.port2Switch.setTrackDrawable(l().getDrawable(R.drawable.boardui_enable_track_custom));
            this.port2Switch.setThumbDrawable(l().getDrawable(R.drawable.boardui_enable_thumb_custom));
            this.port2Switch.setChecked(false);
            this.sensorButton.setBackgroundResource(R.drawable.button_background_green);
            this.sensorButton.setTextColor(Color.WHITE);
        }
        // In the off state both switches get black text and the disable drawables, are unchecked
        // and enabled, and "ULTRASONIC C" is recorded as false. The on branch above styles the
        // switches but never changes whether they are enabled.
        if (!AppState.ultrasonicCEnabled) {
            this.port1Switch.setTextColor(Color.BLACK);
            this.port1Switch.setTrackDrawable(l().getDrawable(R.drawable.boardui_disable_track_custom));
            this.port1Switch.setThumbDrawable(l().getDrawable(R.drawable.boardui_disable_thumb_custom));
            this.port1Switch.setChecked(false);
            this.port1Switch.setEnabled(true);
            this.port2Switch.setTextColor(Color.BLACK);
            this.port2Switch.setTrackDrawable(l().getDrawable(R.drawable.boardui_disable_track_custom));
            this.port2Switch.setThumbDrawable(l().getDrawable(R.drawable.boardui_disable_thumb_custom));
            this.port2Switch.setEnabled(true);
            this.port2Switch.setChecked(false);
            this.sensorButton.setBackgroundResource(R.drawable.button_background_green_disabled);
            this.sensorButton.setTextColor(Color.parseColor("#717171"));
            AppState.additionalConnections.put("ULTRASONIC C", false);

        }

        // Without 1 in column 0 for both ports, the button is disabled,
        // AppState.ultrasonicCEnabled is cleared and the "ULTRASONIC C" key is set to false.
        // Because this runs before the view-switch checks below, those checks see the sensor as
        // off.
        if (BaseActivity.portStates[4][0] == 1 && BaseActivity.portStates[5][0] == 1) {
            this.sensorButton.setEnabled(true);
            this.sensorButton.setOnClickListener(new IoClickListener2(this, 0));
        } else {
            this.sensorButton.setEnabled(false);

            AppState.ultrasonicCEnabled = false;


            this.port1Switch.setChecked(false);
            this.sensorButton.setBackgroundResource(R.drawable.button_background_green_disabled);
            this.sensorButton.setTextColor(Color.parseColor("#717171"));
            AppState.additionalConnections.put("ULTRASONIC C", false);

        }
        // Help is shown only when the sensor button is unusable. The board-type block below may
        // then hide it again, using the same rules that applied to the sensor button.
        if(sensorButton.isEnabled())
        {
            helpButton.setVisibility(View.INVISIBLE);
        }
        else
        {
            helpButton.setVisibility(View.VISIBLE);
        }
        if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {

        } else {
            if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID || AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                if (AppState.firmwareVersion.length() == 0) {

                } else {
                    if (AppState.firmwareVersion.charAt(0) == '0') {
                        helpButton.setVisibility(View.INVISIBLE);
                    } else {
                        AppState.firmwareVersion.charAt(0);


                    }
                }
            } else
                helpButton.setVisibility(View.INVISIBLE);

        }
        helpButton.setOnClickListener(new PortClickListener(11));


        /* IO COMPONENT VIEW MODE SWITCH */
        if (AppState.ultrasonicCEnabled == false && BaseActivity.portStates[4][0] != 0) {
            ioPort1ViewSwitch.setVisibility(View.INVISIBLE);
        } else {
            ioPort1ViewSwitch.setVisibility(View.VISIBLE);
        }
        if (AppState.ultrasonicCEnabled == false && BaseActivity.portStates[5][0] != 0) {
            ioPort2ViewSwitch.setVisibility(View.INVISIBLE);
        } else {
            ioPort2ViewSwitch.setVisibility(View.VISIBLE);
        }
        ioPort1ViewSwitch.setOnClickListener(new IoClickListener2(this, 1));
        ioPort2ViewSwitch.setOnClickListener(new IoClickListener2(this, 2));

        /* PORT CLICK LISTENERS */
        if (BaseActivity.ioMode == 1) {
            initPortSwitchListener(this.port1Switch, 4);
            initPortSwitchListener(this.port2Switch, 5);

        }
        if (BaseActivity.ioMode == 2) {
            initPortSwitch(this.port1Switch, 4);
            initPortSwitch(this.port2Switch, 5);

        }
        if (BaseActivity.ioMode == 3) {
            initPortSwitch(this.port1Switch, 4);
            initPortSwitchListener(this.port2Switch, 5);

        }
        // A port with state 0 in column 0 has both its input and output keys set to false and its
        // switch disabled. This runs after the listeners were attached, so the switch keeps its
        // listener but the user can no longer toggle it.
        if (BaseActivity.portStates[4][0] == 0) {
            AppState.additionalConnections.put("BTN IO IP C1", false);
            AppState.additionalConnections.put("BTN IO OP C1", false);
            disableSwitch(this.port1Switch);
        }
        if (BaseActivity.portStates[5][0] == 0) {
            AppState.additionalConnections.put("BTN IO IP C2", false);
            AppState.additionalConnections.put("BTN IO OP C2", false);
            disableSwitch(this.port2Switch);
        }
        // Uses && so that only Humanoid parses the version. On Humanoid a version that does not
        // parse as an int skips this block. Because this runs last, port2Switch is
        // re-enabled even if port 5 was disabled above, and touches go to the touch listener
        // instead of clicks.
        if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID && isVersionAbove(AppState.firmwareVersion, 1000)) {
            this.port2Switch.setEnabled(true);
            this.port2Switch.setClickable(false);
            this.port2Switch.setOnTouchListener(new ActivityTouchListener(this, 9));
        }

    }

    /**
     * Parses the whole version string as a decimal int and requires it to be strictly greater than
     * threshold. For example, with 1000 as the threshold, "1001" gives true and "1000" gives
     * false. "1.2" or an empty string throws NumberFormatException inside and gives false.
     */
    private static boolean isVersionAbove(String version, int threshold) {
        try {
            return threshold < Integer.parseInt(version);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Sets dark grey text and the enable track and thumb drawables, the same drawables Q uses for
     * the ultrasonic-on look, then disables the switch. Its checked state and listener are left
     * unchanged.
     */
    public final void disableSwitch(Switch mSwitch) {
        mSwitch.setTextColor(t().getColor(R.color.dark_grey, null));
        mSwitch.setTrackDrawable(t().getDrawable(R.drawable.boardui_enable_track_custom, null));
        mSwitch.setThumbDrawable(t().getDrawable(R.drawable.boardui_enable_thumb_custom, null));
        mSwitch.setEnabled(false);
    }

    /**
     * Attaches PortCheckListener for port i, then checks the switch when portStates[i][1] is 1.
     * The listener is attached first and setChecked fires it when the state changes, so restoring
     * a checked port runs the listener once. Any other column-1 value leaves the switch as it was.
     */
    public final void initPortSwitch(Switch switch1, int i) {
        switch1.setOnCheckedChangeListener(new PortCheckListener(i, 1));
        if (BaseActivity.portStates[i][1] == 1) {
            switch1.setChecked(true);
        }
    }

    /**
     * Same as initPortSwitch, but with an IoToggleListener bound to this panel; restoring a
     * checked port triggers it in the same way.
     */
    public final void initPortSwitchListener(Switch switch1, int i) {
        switch1.setOnCheckedChangeListener(new IoToggleListener(this, i, 3));
        if (BaseActivity.portStates[i][1] == 1) {
            switch1.setChecked(true);
        }
    }
}
