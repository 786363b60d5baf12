/*
 * Builds the E-port page: two port switches and two input switches tied to rows 8 (E1) and 9 (E2)
 * of BaseActivity.portStates. onViewCreated chooses listeners by BaseActivity.deviceType and
 * restores checked state from column 1. A port whose column 0 is 0 has its input switch greyed
 * out, its port switch shown, and FALSE written under its IP and OP keys in
 * AppState.additionalConnections. The static applyAdditionalComponents reads that same map. For
 * each FALSE E key, it strips the matching port from the decision and output components of the
 * open logic flow.
 */
package app.ioconfig;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.fragment.app.Fragment;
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

import app.board.BoardItem;
import app.board.ZoomCanvas;
import app.flow.LogicBlock;
import app.state.AppState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class IoEPortsFragment extends m_2 {
    /**
     * Static, so every instance shares the switches from the most recently created view; both
     * onViewCreated and bindSwitchHidingPorts change their visibility.
     */
    public static Switch portE1Switch;
    public static Switch portE2Switch;
    /**
     * Input switches: ipE1Switch is bound to port row 8 and ipE2Switch to row 9.
     */
    public Switch ipE1Switch;
    public Switch ipE2Switch;

    @Override
    public final View D(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.e_ports_io_fragment, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        this.ipE1Switch = (Switch) view.findViewById(R.id.ip_e1_toggle);
        this.ipE2Switch = (Switch) view.findViewById(R.id.ip_e2_toggle);
        Switch ipE1View = (Switch) view.findViewById(R.id.ip_e1_toggle);
        Switch ipE2View = (Switch) view.findViewById(R.id.ip_e2_toggle);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.components_layout_e);
        // These must be assigned before the device-specific binding below, because
        // bindSwitchHidingPorts reads both static fields.
        portE1Switch = (Switch) view.findViewById(R.id.port_e1);
        portE2Switch = (Switch) view.findViewById(R.id.port_e2);
        // The second argument selects which port the listener handles: 0 for E1, 1 for E2.
        portE1Switch.setOnClickListener(new PortDisabledClickListener(this, 0));
        portE2Switch.setOnClickListener(new PortDisabledClickListener(this, 1));
        // Device type 1 uses IoToggleListener with code 4 and may hide the port switches. Types 2
        // and 3 share PortCheckListener with code 2. Any other type attaches no check listener to
        // the input switches.
        if (BaseActivity.deviceType == 1) {
            bindSwitchHidingPorts(this.ipE1Switch, 8);
            bindSwitchHidingPorts(this.ipE2Switch, 9);
        }
        if (BaseActivity.deviceType == 2) {
            bindSwitch(this.ipE1Switch, 8);
            bindSwitch(this.ipE2Switch, 9);
        }
        if (BaseActivity.deviceType == 3) {
            bindSwitch(this.ipE1Switch, 8);
            bindSwitch(this.ipE2Switch, 9);
        }
        // Runs after the device binding, so a port whose column 0 is 0 has its port switch made
        // visible again even if bindSwitchHidingPorts hid it. The input switch is then disabled,
        // and both its IP and OP keys become FALSE for applyAdditionalComponents.
        if (BaseActivity.portStates[8][0] == 0) {
            AppState.additionalConnections.put("BTN IO IP E1", Boolean.FALSE);
            AppState.additionalConnections.put("BTN IO OP E1", Boolean.FALSE);
            disableSwitch(this.ipE1Switch);
            portE1Switch.setVisibility(View.VISIBLE);
        }
        if (BaseActivity.portStates[9][0] == 0) {
            AppState.additionalConnections.put("BTN IO IP E2", Boolean.FALSE);
            AppState.additionalConnections.put("BTN IO OP E2", Boolean.FALSE);
            disableSwitch(this.ipE2Switch);
            portE2Switch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Changes only the text colour, the track and thumb drawables, and the enabled flag; a
     * listener attached earlier stays on the switch.
     */
    public final void disableSwitch(Switch toggle) {
        toggle.setTextColor(t().getColor(R.color.grey, null));
        toggle.setTrackDrawable(l().getDrawable(R.drawable.track_off_disable));
        toggle.setThumbDrawable(l().getDrawable(R.drawable.thumb_off_disable));
        toggle.setEnabled(false);
    }

    /**
     * The listener is attached before the saved state is restored, so setChecked(true) for a row
     * whose column 1 is 1 also invokes it. Any other value leaves the switch as inflated.
     */
    public final void bindSwitch(Switch toggle, int i) {
        toggle.setOnCheckedChangeListener(new PortCheckListener(i, 2));
        if (BaseActivity.portStates[i][1] == 1) {
            toggle.setChecked(true);
        }
    }

    /**
     * Hides both static port switches whatever port i is, so the call for E2 repeats the E1 work.
     * A non-empty firmwareVersion must parse as an integer: 1200 hides the switches, 1000 does
     * not.
     */
    public final void bindSwitchHidingPorts(Switch toggle, int i) {
        if (!AppState.firmwareVersion.equals("") && 1000 < Integer.parseInt(AppState.firmwareVersion)) {
            portE1Switch.setVisibility(View.INVISIBLE);
            portE2Switch.setVisibility(View.INVISIBLE);
        }
        toggle.setOnCheckedChangeListener(new IoToggleListener(this, i, 4));
        // Same restore order as bindSwitch: the IoToggleListener is in place before setChecked, so
        // it sees the restored state.
        if (BaseActivity.portStates[i][1] != 1) {
            return;
        }
        toggle.setChecked(true);
    }

    // Resets the flow's decision and output components that still use a disabled E port.
    public static void applyAdditionalComponents(IoEPortsFragment ioEPortsFragment) {
        // Dereferences the argument, so a null fragment throws NullPointerException before the map
        // is read.
        ioEPortsFragment.getClass();
        // A null map returns without logging. An empty map skips the loop and only logs a count of
        // 0.
        if (AppState.additionalConnections == null) {
            return;
        }
        if (AppState.additionalConnections.size() > 0) {
            StringBuilder sb = new StringBuilder();
            FlowUtils.logMapSize(AppState.additionalConnections, sb, " ", "additional_connections");
            // The map is shared with the F ports page, so F keys land in the default branch. A
            // TRUE entry only logs. A FALSE entry resets the flow, but only when
            // LogicFlowFragment.logicView exists.
            for (Map.Entry<String, Boolean> entry : AppState.additionalConnections.entrySet()) {
                String key = entry.getKey();
                key.getClass();
                // Keys map to ports as E1 → 8 and E2 → 9. IP keys reset decision inputs, and OP
                // keys remove the port from output nodes.
                switch (key) {
                    case "BTN IO IP E2":
                        if (entry.getValue().booleanValue()) {
                            Log.d("", "set_additional_components_value: ");
                        } else if (LogicFlowFragment.logicView != null) {
                            // Copies the canvas items into a list of LogicBlock, then collects
                            // each block's flow component. The casts need model to be a ZoomCanvas
                            // whose items is a LinkedList of LogicBlock objects.
                            ArrayList arrayList = new ArrayList();
                            Iterator it = ((LinkedList) ((ZoomCanvas) LogicFlowFragment.logicView.model).items).iterator();
                            while (it.hasNext()) {
                                arrayList.add((LogicBlock) ((BoardItem) it.next()));
                            }
                            ArrayList arrayList2 = new ArrayList();
                            Iterator it2 = arrayList.iterator();
                            while (it2.hasNext()) {
                                arrayList2.add(((LogicBlock) it2.next()).flow);
                            }
                            FlowUtils.logList("flowcomparray: ", "String", arrayList2);
                            // One {0, 0} array is handed to every matching decision component in
                            // this pass.
                            int[] values = {0, 0};
                            Iterator it3 = arrayList2.iterator();
                            while (it3.hasNext()) {
                                LogicComponent logicComponent = (LogicComponent) it3.next();
                                if (logicComponent.getType() == ComponentType.DECISION) {
                                    DecisionComponent decisionComponent = (DecisionComponent) logicComponent;
                                    int port = decisionComponent.getPort();
                                    // A decision component matches by reporting port 9 or by
                                    // already holding the digital E2 input key. Its values are set
                                    // from the array, FlowUtils gets a '>' condition with -1 and
                                    // 0, and the component's own condition is set to '>'.
                                    if (port == 9 || decisionComponent.getmInputList().containsKey("DIGITAL INPUT -> E2")) {
                                        decisionComponent.setAllPortValues("DIGITAL INPUT -> E2", values);
                                        FlowUtils.setFlowCondition(decisionComponent, "DIGITAL INPUT -> E2", '>', -1, 0);
                                        decisionComponent.setCondition('>');
                                    }
                                    // This check is separate from the digital one, so one
                                    // component can be reset for both its digital and analog E2
                                    // inputs in the same pass.
                                    if (decisionComponent.getPort() == 9 || decisionComponent.getmInputList().containsKey("ANALOG INPUT -> E2")) {
                                        decisionComponent.setAllPortValues("ANALOG INPUT -> E2", values);
                                        FlowUtils.setFlowCondition(decisionComponent, "ANALOG INPUT -> E2", '>', -1, 0);
                                        decisionComponent.setCondition('>');
                                    }
                                }
                            }
                            // Leaves the switch once the flow is reset. The break below covers the
                            // TRUE and missing-view paths.
                            break;
                        }
                        break;
                    // Mirrors the E2 branch, matching port 8 and the E1 input keys.
                    case "BTN IO IP E1":
                        if (entry.getValue().booleanValue()) {
                            Log.d("", "set_additional_components_value: ");
                        } else if (LogicFlowFragment.logicView != null) {
                            ArrayList arrayList3 = new ArrayList();
                            Iterator it4 = ((LinkedList) ((ZoomCanvas) LogicFlowFragment.logicView.model).items).iterator();
                            while (it4.hasNext()) {
                                arrayList3.add((LogicBlock) ((BoardItem) it4.next()));
                            }
                            ArrayList arrayList4 = new ArrayList();
                            Iterator it5 = arrayList3.iterator();
                            while (it5.hasNext()) {
                                arrayList4.add(((LogicBlock) it5.next()).flow);
                            }
                            FlowUtils.logList("flowcomparray: ", "String", arrayList4);
                            int[] values2 = {0, 0};
                            Iterator it6 = arrayList4.iterator();
                            while (it6.hasNext()) {
                                LogicComponent logicComponent2 = (LogicComponent) it6.next();
                                if (logicComponent2.getType() == ComponentType.DECISION) {
                                    DecisionComponent decisionComponent2 = (DecisionComponent) logicComponent2;
                                    int port2 = decisionComponent2.getPort();
                                    if (port2 == 8 || decisionComponent2.getmInputList().containsKey("DIGITAL INPUT -> E1")) {
                                        decisionComponent2.setAllPortValues("DIGITAL INPUT -> E1", values2);
                                        FlowUtils.setFlowCondition(decisionComponent2, "DIGITAL INPUT -> E1", '>', -1, 0);
                                        decisionComponent2.setCondition('>');
                                    }
                                    if (decisionComponent2.getPort() == 8 || decisionComponent2.getmInputList().containsKey("ANALOG INPUT -> E1")) {
                                        decisionComponent2.setAllPortValues("ANALOG INPUT -> E1", values2);
                                        FlowUtils.setFlowCondition(decisionComponent2, "ANALOG INPUT -> E1", '>', -1, 0);
                                        decisionComponent2.setCondition('>');
                                    }
                                }
                            }
                            break;
                        }
                        break;
                    // Decision components are skipped here. An output node loses port 9 only when
                    // getPort(9) returns something other than -1.
                    case "BTN IO OP E2":
                        if (entry.getValue().booleanValue()) {
                            Log.d("", "set_additional_components_value: ");
                        } else if (LogicFlowFragment.logicView != null) {
                            ArrayList arrayList5 = new ArrayList();
                            Iterator it7 = ((LinkedList) ((ZoomCanvas) LogicFlowFragment.logicView.model).items).iterator();
                            while (it7.hasNext()) {
                                arrayList5.add((LogicBlock) ((BoardItem) it7.next()));
                            }
                            ArrayList arrayList6 = new ArrayList();
                            Iterator it8 = arrayList5.iterator();
                            while (it8.hasNext()) {
                                arrayList6.add(((LogicBlock) it8.next()).flow);
                            }
                            // FlowUtils.logAndIterate supplies the iterator over the collected
                            // flows used by the loop below.
                            Iterator it9 = FlowUtils.logAndIterate("flowcomparray: ", "String", arrayList6);
                            while (it9.hasNext()) {
                                LogicComponent logicComponent3 = (LogicComponent) it9.next();
                                if (logicComponent3.getType() == ComponentType.OUTPUT) {
                                    OutputNode outputNode = (OutputNode) logicComponent3;
                                    if (outputNode.getPort(9) != -1) {
                                        outputNode.removePort(9);
                                    }
                                }
                            }
                            break;
                        }
                        break;
                    // Mirrors the E2 output branch for port 8.
                    case "BTN IO OP E1":
                        if (entry.getValue().booleanValue()) {
                            Log.d("", "set_additional_components_value: ");
                        } else if (LogicFlowFragment.logicView != null) {
                            ArrayList arrayList7 = new ArrayList();
                            Iterator it10 = ((LinkedList) ((ZoomCanvas) LogicFlowFragment.logicView.model).items).iterator();
                            while (it10.hasNext()) {
                                arrayList7.add((LogicBlock) ((BoardItem) it10.next()));
                            }
                            ArrayList arrayList8 = new ArrayList();
                            Iterator it11 = arrayList7.iterator();
                            while (it11.hasNext()) {
                                arrayList8.add(((LogicBlock) it11.next()).flow);
                            }
                            Iterator it12 = FlowUtils.logAndIterate("flowcomparray: ", "String", arrayList8);
                            while (it12.hasNext()) {
                                LogicComponent logicComponent4 = (LogicComponent) it12.next();
                                if (logicComponent4.getType() == ComponentType.OUTPUT) {
                                    OutputNode outputNode2 = (OutputNode) logicComponent4;
                                    if (outputNode2.getPort(8) != -1) {
                                        outputNode2.removePort(8);
                                    }
                                }
                            }
                            break;
                        }
                        break;
                    default:
                        // F keys, which share this map with the F-port page, and any other keys
                        // end up here and only print a line.
                        System.out.println("No Additional Component");
                        break;
                }
            }
            // Returning here keeps the zero-count log below for the empty-map case only.
            return;
        }
        Log.d("additional_conns", "0");
    }
}
