/*
 * Builds the F-port page: two port switches and two input switches tied to rows 10 (F1) and 11
 * (F2) of BaseActivity.portStates. onViewCreated sets each port switch visible when column 0 is 0
 * and invisible otherwise. It attaches input listeners by BaseActivity.deviceType and restores
 * checked state from column 1. Disabled ports get greyed input switches and FALSE under both keys
 * in AppState.additionalConnections. The static applyAdditionalComponents walks that shared map
 * and, for each FALSE F key, removes the port from decision and output components of the open
 * logic flow.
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

public class IoFPortsFragment extends m_2 {
    /**
     * Static, so the port switches from the latest created view are shared by all instances of
     * this page.
     */
    public static Switch portF1Switch;
    public static Switch portF2Switch;
    /**
     * Input switches: ipF1Switch is bound to port row 10 and ipF2Switch to row 11.
     */
    public Switch ipF1Switch;
    public Switch ipF2Switch;

    @Override
    public final View D(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.f_ports_io_fragment, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        this.ipF1Switch = (Switch) view.findViewById(R.id.ip_f1_toggle);
        this.ipF2Switch = (Switch) view.findViewById(R.id.ip_f2_toggle);
        Switch ipF1View = (Switch) view.findViewById(R.id.ip_f1_toggle);
        Switch ipF2View = (Switch) view.findViewById(R.id.ip_f2_toggle);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.components_layout_f);
        portF1Switch = (Switch) view.findViewById(R.id.port_f1);
        portF2Switch = (Switch) view.findViewById(R.id.port_f2);
        // Unlike the E page, visibility is set both ways here, and no firmware check later hides
        // these switches.
        if (BaseActivity.portStates[10][0] == 0) {
            portF1Switch.setVisibility(View.VISIBLE);
        } else {
            portF1Switch.setVisibility(View.INVISIBLE);
        }
        if (BaseActivity.portStates[11][0] == 0) {
            portF2Switch.setVisibility(View.VISIBLE);
        } else {
            portF2Switch.setVisibility(View.INVISIBLE);
        }
        // Mode 0 makes the listener show the F1 message; mode 1 shows the F2 message.
        portF1Switch.setOnClickListener(new PortDisabledClickListener2(this, 0));
        portF2Switch.setOnClickListener(new PortDisabledClickListener2(this, 1));
        int i = BaseActivity.deviceType;
        // Device type 1 wires IoToggleListener with code 5 inline, attaching it before setChecked
        // so a restored checked state is passed through it.
        if (i == 1) {
            Switch f1Toggle = this.ipF1Switch;
            boolean flag = AppState.appFlag;
            f1Toggle.setOnCheckedChangeListener(new IoToggleListener(this, 10, 5));
            if (BaseActivity.portStates[10][1] == 1) {
                f1Toggle.setChecked(true);
            }
            Switch f2Toggle = this.ipF2Switch;
            f2Toggle.setOnCheckedChangeListener(new IoToggleListener(this, 11, 5));
            if (BaseActivity.portStates[11][1] == 1) {
                f2Toggle.setChecked(true);
            }
        }
        // Types 2 and 3 use PortCheckListener with code 3. Any other device type leaves the input
        // switches without a check listener.
        if (BaseActivity.deviceType == 2) {
            bindSwitch(this.ipF1Switch, 10);
            bindSwitch(this.ipF2Switch, 11);
        }
        if (BaseActivity.deviceType == 3) {
            bindSwitch(this.ipF1Switch, 10);
            bindSwitch(this.ipF2Switch, 11);
        }
        // Runs after the listeners are bound, so a disabled port can still be shown checked from
        // column 1 before it is greyed out. Its IP and OP keys both become FALSE for
        // applyAdditionalComponents.
        if (BaseActivity.portStates[10][0] == 0) {
            AppState.additionalConnections.put("BTN IO IP F1", Boolean.FALSE);
            AppState.additionalConnections.put("BTN IO OP F1", Boolean.FALSE);
            disableSwitch(this.ipF1Switch);
        }
        if (BaseActivity.portStates[11][0] == 0) {
            AppState.additionalConnections.put("BTN IO IP F2", Boolean.FALSE);
            AppState.additionalConnections.put("BTN IO OP F2", Boolean.FALSE);
            disableSwitch(this.ipF2Switch);
        }
    }

    /**
     * Only appearance and the enabled flag change; the listener attached earlier remains.
     */
    public final void disableSwitch(Switch toggle) {
        toggle.setTextColor(t().getColor(R.color.grey, null));
        toggle.setTrackDrawable(l().getDrawable(R.drawable.track_off_disable));
        toggle.setThumbDrawable(l().getDrawable(R.drawable.thumb_off_disable));
        toggle.setEnabled(false);
    }

    /**
     * Attaching before setChecked(true) means the listener also receives the restored state when
     * column 1 is 1.
     */
    public final void bindSwitch(Switch toggle, int i) {
        toggle.setOnCheckedChangeListener(new PortCheckListener(i, 3));
        if (BaseActivity.portStates[i][1] == 1) {
            toggle.setChecked(true);
        }
    }

    // Resets the flow's decision and output components that still use a disabled F port.
    public static void applyAdditionalComponents(IoFPortsFragment ioFPortsFragment) {
        // A null fragment fails here with NullPointerException before the map is touched.
        ioFPortsFragment.getClass();
        // A null map returns silently. An empty map skips the loop and logs a count of 0 instead.
        if (AppState.additionalConnections == null) {
            return;
        }
        if (AppState.additionalConnections.size() > 0) {
            StringBuilder sb = new StringBuilder();
            FlowUtils.logMapSize(AppState.additionalConnections, sb, " ", "additional_connections");
            // E keys from the shared map fall to the default branch. FALSE entries reset the flow
            // only while LogicFlowFragment.logicView is non-null.
            for (Map.Entry<String, Boolean> entry : AppState.additionalConnections.entrySet()) {
                String key = entry.getKey();
                key.getClass();
                // Keys map to ports as F1 → 10 and F2 → 11. IP keys reset decision inputs, and OP
                // keys strip output ports.
                switch (key) {
                    case "BTN IO IP F2":
                        if (entry.getValue().booleanValue()) {
                            Log.d("", "set_additional_components_value: ");
                        } else if (LogicFlowFragment.logicView != null) {
                            // Gathers the flow of every LogicBlock on the canvas. The casts assume
                            // model is a ZoomCanvas whose items is a LinkedList of LogicBlock.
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
                            // The same {0, 0} array goes to every decision component matched in
                            // this pass.
                            int[] values = {0, 0};
                            Iterator it3 = arrayList2.iterator();
                            while (it3.hasNext()) {
                                LogicComponent logicComponent = (LogicComponent) it3.next();
                                if (logicComponent.getType() == ComponentType.DECISION) {
                                    DecisionComponent decisionComponent = (DecisionComponent) logicComponent;
                                    int port = decisionComponent.getPort();
                                    // A component matches by reporting port 11 or by holding the
                                    // digital F2 key. It then gets the zero values, a '>' flow
                                    // condition with -1 and 0 set through FlowUtils, and a '>'
                                    // condition of its own.
                                    if (port == 11 || decisionComponent.getmInputList().containsKey("DIGITAL INPUT -> F2")) {
                                        decisionComponent.setAllPortValues("DIGITAL INPUT -> F2", values);
                                        FlowUtils.setFlowCondition(decisionComponent, "DIGITAL INPUT -> F2", '>', -1, 0);
                                        decisionComponent.setCondition('>');
                                    }
                                    // This test is independent of the digital one, so a single
                                    // component may be reset for both its digital and analog F2
                                    // inputs.
                                    if (decisionComponent.getPort() == 11 || decisionComponent.getmInputList().containsKey("ANALOG INPUT -> F2")) {
                                        decisionComponent.setAllPortValues("ANALOG INPUT -> F2", values);
                                        FlowUtils.setFlowCondition(decisionComponent, "ANALOG INPUT -> F2", '>', -1, 0);
                                        decisionComponent.setCondition('>');
                                    }
                                }
                            }
                            break;
                        }
                        break;
                    // Same reset as the F2 branch, but matching port 10 and the F1 input keys.
                    case "BTN IO IP F1":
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
                                    if (port2 == 10 || decisionComponent2.getmInputList().containsKey("DIGITAL INPUT -> F1")) {
                                        decisionComponent2.setAllPortValues("DIGITAL INPUT -> F1", values2);
                                        FlowUtils.setFlowCondition(decisionComponent2, "DIGITAL INPUT -> F1", '>', -1, 0);
                                        decisionComponent2.setCondition('>');
                                    }
                                    if (decisionComponent2.getPort() == 10 || decisionComponent2.getmInputList().containsKey("ANALOG INPUT -> F1")) {
                                        decisionComponent2.setAllPortValues("ANALOG INPUT -> F1", values2);
                                        FlowUtils.setFlowCondition(decisionComponent2, "ANALOG INPUT -> F1", '>', -1, 0);
                                        decisionComponent2.setCondition('>');
                                    }
                                }
                            }
                            break;
                        }
                        break;
                    // Only output nodes are touched. Port 11 is removed when getPort(11) does not
                    // return -1, so a node without that port is left as is.
                    case "BTN IO OP F2":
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
                            // The loop walks the iterator returned by FlowUtils.logAndIterate over
                            // the collected flows.
                            Iterator it9 = FlowUtils.logAndIterate("flowcomparray: ", "String", arrayList6);
                            while (it9.hasNext()) {
                                LogicComponent logicComponent3 = (LogicComponent) it9.next();
                                if (logicComponent3.getType() == ComponentType.OUTPUT) {
                                    OutputNode outputNode = (OutputNode) logicComponent3;
                                    if (outputNode.getPort(11) != -1) {
                                        outputNode.removePort(11);
                                    }
                                }
                            }
                            break;
                        }
                        break;
                    // Mirrors the F2 output branch using port 10.
                    case "BTN IO OP F1":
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
                                    if (outputNode2.getPort(10) != -1) {
                                        outputNode2.removePort(10);
                                    }
                                }
                            }
                            break;
                        }
                        break;
                    default:
                        // E keys written by the E-port page, and anything unrecognised, end up
                        // here and only print.
                        System.out.println("No Additional Component");
                        break;
                }
            }
            // Returning here leaves the zero-count log for the empty-map case only.
            return;
        }
        Log.d("additional_conns", "0");
    }
}
