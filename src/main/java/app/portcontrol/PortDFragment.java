/*
 * Shows the port D panel: buttons for D1 and D2 and, on some boards, a row of E buttons. The
 * panel's state lives outside the fragment, in column 0 of BaseActivity.portStates rows 6 and 7.
 * updateButtons copies those rows into AppState's D flags, the "BUTTON D1" and "BUTTON D2" entries
 * of additionalConnections and the shared index 0 of additionalInputStates, then paints the
 * buttons and binds a PortDClickListener to each; that listener changes a row and calls
 * updateButtons back. When a pin is switched off, applyAdditionalConnections strips that pin's
 * settings from the flow components on the LogicFlowFragment canvas.
 */
package app.portcontrol;
import core.AppContext;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.BaseActivity;
import com.quavovex.bisoftsuite.data.FlowUtils;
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

import app.board.BoardItem;
import app.board.ZoomCanvas;
import app.flow.LogicBlock;
import app.model.BoardType;
import app.state.AppState;

public class PortDFragment extends androidx.fragment.app.m_2 {

    /**
     * Set in Q; updateButtons dereferences the D buttons, so it must not run before Q has looked
     * them up.
     */
    public Button portD1Button, portD2Button, portE1Button, portE2Button;
    public FrameLayout contentFrame;
    /**
     * Holds the E buttons; Q only ever makes it visible and never hides it.
     */
    public LinearLayout humanoidLayout;

    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_port_d, container, false);
    }

    @Override
    public final void Q(View view, Bundle savedInstanceState) {
        contentFrame = view.findViewById(R.id.contentpgdp);
        // Every board except ACE gets a 25 dp top margin. The cast assumes contentFrame sits in a
        // LinearLayout; another parent type would throw ClassCastException.
        if ((BoardType) AppContext.getInstance().boardType != BoardType.QUAVOVEX_ACE) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentFrame.getLayoutParams();
            layoutParams.setMargins(
                    dpToPx(0),
                    dpToPx(25),
                    dpToPx(0),
                    dpToPx(0)
            );
            // The edited margins take effect through setLayoutParams; changing the params object
            // alone does not request a new layout.
            contentFrame.setLayoutParams(layoutParams);
        }

        portD1Button = view.findViewById(R.id.button_port_d1_id);
        portD2Button = view.findViewById(R.id.button_port_d2_id);

        humanoidLayout = view.findViewById(R.id.port_e1_linkage);
        portE1Button = view.findViewById(R.id.port_e1_id);
        portE2Button = view.findViewById(R.id.port_e2_id);

        // The E row is shown only for humanoid or crawlee with a version code that starts with '1'.
        // The length check keeps `charAt(0)` off an empty code. This block never hides the row, so
        // otherwise the layout's own visibility stays.
        if (((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID ||
                (BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) &&
                AppState.textUrl.length() != 0 && AppState.textUrl.charAt(0) != '0' &&
                AppState.textUrl.charAt(0) == '1') {
            humanoidLayout.setVisibility(View.VISIBLE);
        }
        // The E listeners are bound whether or not the E row is shown.
        portE1Button.setOnClickListener(new PortEButtonClickListener(this, 0));
        portE2Button.setOnClickListener(new PortEButtonClickListener(this, 1));

        // Must follow the lookup of both D buttons above, because updateButtons dereferences them.
        updateButtons();
    }

    /**
     * Scales by the display density and rounds to the nearest pixel: 25 dp at density 2.75 gives
     * 68.75, rounded to 69; 0 dp stays 0.
     */
    public final int dpToPx(int dp) {
        return Math.round(dp * q().getResources().getDisplayMetrics().density);
    }

    /** Syncs the D1 and D2 buttons and the shared state with the stored port states. */
    public final void updateButtons() {
        Button button = portD1Button;
        // The set(0, …) calls below need index 0 to exist, so both lists are padded to one FALSE
        // element when empty; this also gives PortDClickListener a non-empty
        // additionalInputStates.
        ArrayList additionalStates = AppState.additionalInputStates;
        if (additionalStates.isEmpty()) {
            additionalStates.add(Boolean.FALSE);
        }
        ArrayList list = AppState.inputStates;
        if (list.isEmpty()) {
            list.add(Boolean.FALSE);
        }
        // Row 6 decides D1: 1 means on, any other value off. Example: row 6 = 1, row 7 = 0 and
        // inputStates [TRUE, FALSE] give D1 on and index 0 TRUE; the D2 block then leaves index 0
        // TRUE because row 6 is not 0.
        if (BaseActivity.portStates[6][0] == 1) {
            AppState.portD1Enabled = true;
            HashMap map = AppState.additionalConnections;
            Boolean trueValue = Boolean.TRUE;
            map.put("BUTTON D1", trueValue);
            button.setBackgroundResource(R.drawable.highlight_selected_input_border);
            // As ARGB ints, -1 is opaque white for the selected look and -16777216 opaque black
            // for the unselected one.
            button.setTextColor(-1);
            // Index 0 is raised only while some inputStates entry is FALSE; with inputStates
            // [TRUE] it is left unchanged.
            if (list.contains(Boolean.FALSE)) {
                additionalStates.set(0, trueValue);
            }
        } else {
            AppState.portD1Enabled = false;
            HashMap map = AppState.additionalConnections;
            Boolean falseValue = Boolean.FALSE;
            map.put("BUTTON D1", falseValue);
            button.setBackgroundResource(R.drawable.port_highlight_box);
            button.setTextColor(-16777216);
            // Index 0 is shared with D2, so it is lowered only when row 7 is also 0.
            if (BaseActivity.portStates[7][0] == 0) {
                if (list.contains(falseValue)) {
                    additionalStates.set(0, falseValue);
                }
            }
        }
        // A new listener is built on each call and replaces the previous one, since a View holds a
        // single click listener.
        button.setOnClickListener(new PortDClickListener(this, 0));
        // On an ACE board with portDInputActive set, index 0 is forced FALSE after each button,
        // overriding whatever the branch above stored.
        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE && AppState.portDInputActive) {
            additionalStates.set(0, Boolean.FALSE);
        }

        Button button2 = portD2Button;
        if (additionalStates.isEmpty()) {
            additionalStates.add(Boolean.FALSE);
        }
        if (list.isEmpty()) {
            list.add(Boolean.FALSE);
        }
        // Same rules for D2 with the rows swapped: row 7 decides the look and index 0 is lowered
        // only when row 6 is 0.
        if (BaseActivity.portStates[7][0] == 1) {
            AppState.portD2Enabled = true;
            HashMap map = AppState.additionalConnections;
            Boolean trueValue = Boolean.TRUE;
            map.put("BUTTON D2", trueValue);
            button2.setBackgroundResource(R.drawable.highlight_selected_input_border);
            button2.setTextColor(-1);
            if (list.contains(Boolean.FALSE)) {
                additionalStates.set(0, trueValue);
            }
        } else {
            AppState.portD2Enabled = false;
            HashMap map = AppState.additionalConnections;
            Boolean falseValue = Boolean.FALSE;
            map.put("BUTTON D2", falseValue);
            button2.setBackgroundResource(R.drawable.port_highlight_box);
            button2.setTextColor(-16777216);
            if (BaseActivity.portStates[6][0] == 0) {
                if (list.contains(falseValue)) {
                    additionalStates.set(0, falseValue);
                }
            }
        }
        button2.setOnClickListener(new PortDClickListener(this, 1));
        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE && AppState.portDInputActive) {
            additionalStates.set(0, Boolean.FALSE);
        }
    }


    /** Resets flow components that still use a port D pin which has been switched off. */
    public static void applyAdditionalConnections(PortDFragment fragment) {
        // getClass() on fragment throws NullPointerException for a null argument; the fragment is
        // not used otherwise.
        fragment.getClass();
        HashMap map = AppState.additionalConnections;
        // A null map is skipped without output; an empty map only logs "0".
        if (map != null) {
            if (map.size() > 0) {
                StringBuilder sb = new StringBuilder();
                FlowUtils.logMapSize(AppState.additionalConnections, sb, " ", "additional_connections");
                // Each entry is handled on its own, so one call resets every D pin whose entry is
                // FALSE, not only the pin just switched off.
                Iterator entryIterator = AppState.additionalConnections.entrySet().iterator();
                while (entryIterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) entryIterator.next();
                    String key = (String) entry.getKey();
                    // The string switch needs a non-null key; getClass() throws first on a null
                    // one.
                    key.getClass();
                    switch (key) {
                        case "BUTTON D2":
                            // A TRUE entry means the pin is on, so it is only logged and the
                            // switch exits; a FALSE entry is acted on only when
                            // LogicFlowFragment.logicView exists.
                            if (((Boolean) entry.getValue()).booleanValue()) {
                                Log.d("", "set_additional_components_value: ");
                                break;
                            } else if (LogicFlowFragment.logicView != null) {
                                ArrayList<LogicBlock> blocks = new ArrayList<LogicBlock>();
                                // The casts assume a ZoomCanvas model whose items form a
                                // LinkedList of LogicBlock items; any other item type throws
                                // ClassCastException.
                                Iterator itemIterator = ((LinkedList) ((ZoomCanvas) LogicFlowFragment.logicView.model).items).iterator();
                                while (itemIterator.hasNext()) {
                                    blocks.add((LogicBlock) (BoardItem) itemIterator.next());
                                }
                                // Gathers each block's flow component; these are the objects the
                                // resets below edit.
                                ArrayList components = new ArrayList();
                                Iterator blockIterator = blocks.iterator();
                                while (blockIterator.hasNext())
                                    components.add(((LogicBlock) blockIterator.next()).flow);
                                FlowUtils.logList("flowcomparray: ", "String", components);
                                // One {0, 0} pair is passed to every setAllPortValues call in this
                                // scan.
                                int[] zeroValues = {0, 0};
                                Iterator componentIterator = components.iterator();
                                while (componentIterator.hasNext()) {
                                    LogicComponent logicComponent = (LogicComponent) componentIterator.next();
                                    // An output component loses its port-9 entry, text values 47
                                    // to 49 and port 50; the removals of 47 to 50 run whether or
                                    // not those entries were set.
                                    if (logicComponent.getType() == ComponentType.OUTPUT) {
                                        OutputNode outputNode = (OutputNode) logicComponent;
                                        // The port-9 output is removed only when `getPort` reports
                                        // it present (not -1). The removals after it always run.
                                        if (outputNode.getPort(9) != -1) {
                                            outputNode.removePort(9);
                                        }
                                        outputNode.removeTextValue(47);
                                        outputNode.removeTextValue(48);
                                        outputNode.removeTextValue(49);
                                        outputNode.removePort(50);
                                    }
                                    // A decision is reset for each input group whose key it holds,
                                    // or that its port number matches: port 6 matches the
                                    // ultrasonic group, port 7 the digital and analog D2 groups.
                                    // Each reset zeroes the pair and sets the condition to '>'.
                                    if (logicComponent.getType() == ComponentType.DECISION) {
                                        DecisionComponent decisionComponent = (DecisionComponent) logicComponent;
                                        // The ultrasonic reset writes both keys, "ULTRASONIC D ->
                                        // D1" and "ULTRASONIC SENSOR -> D", whichever one matched.
                                        if (decisionComponent.getPort() == 6 || decisionComponent.getmInputList().containsKey("ULTRASONIC SENSOR -> D")
                                                || decisionComponent.getmInputList().containsKey("ULTRASONIC D -> D1")) {
                                            decisionComponent.setAllPortValues("ULTRASONIC D -> D1", zeroValues);
                                            decisionComponent.setConditionValues("ULTRASONIC D -> D1", '>');
                                            decisionComponent.setAllPortValues("ULTRASONIC SENSOR -> D", zeroValues);
                                            FlowUtils.setFlowCondition(decisionComponent, "ULTRASONIC SENSOR -> D", '>', -1, 0);
                                            decisionComponent.setCondition('>');
                                        }
                                        if (decisionComponent.getPort() == 7 || decisionComponent.getmInputList().containsKey("DIGITAL INPUT -> D2")) {
                                            decisionComponent.setAllPortValues("DIGITAL INPUT -> D2", zeroValues);
                                            FlowUtils.setFlowCondition(decisionComponent, "DIGITAL INPUT -> D2", '>', -1, 0);
                                            decisionComponent.setCondition('>');
                                        }
                                        if (decisionComponent.getPort() == 7 || decisionComponent.getmInputList().containsKey("ANALOG INPUT -> D2")) {
                                            decisionComponent.setAllPortValues("ANALOG INPUT -> D2", zeroValues);
                                            FlowUtils.setFlowCondition(decisionComponent, "ANALOG INPUT -> D2", '>', -1, 0);
                                            decisionComponent.setCondition('>');
                                        }
                                    }
                                }
                            }
                            break;
                        // Mirror of the D2 case for D1: the output loses its port-8 entry instead,
                        // and the digital, analog and ultrasonic groups are each also matched by
                        // port 6.
                        case "BUTTON D1":
                            if (((Boolean) entry.getValue()).booleanValue()) {
                                Log.d("", "set_additional_components_value: ");
                                break;
                            } else if (LogicFlowFragment.logicView != null) {
                                ArrayList<LogicBlock> blocks = new ArrayList<LogicBlock>();
                                Iterator itemIterator = ((LinkedList) ((ZoomCanvas) LogicFlowFragment.logicView.model).items).iterator();
                                while (itemIterator.hasNext()) {
                                    blocks.add((LogicBlock) (BoardItem) itemIterator.next());
                                }
                                ArrayList components = new ArrayList();
                                Iterator blockIterator = blocks.iterator();
                                while (blockIterator.hasNext())
                                    components.add(((LogicBlock) blockIterator.next()).flow);
                                FlowUtils.logList("flowcomparray: ", "String", components);
                                int[] zeroValues = {0, 0};
                                Iterator componentIterator = components.iterator();
                                while (componentIterator.hasNext()) {
                                    LogicComponent logicComponent = (LogicComponent) componentIterator.next();
                                    if (logicComponent.getType() == ComponentType.OUTPUT) {
                                        OutputNode outputNode = (OutputNode) logicComponent;
                                        // The port-8 output is removed only when present. The
                                        // removals after it always run.
                                        if (outputNode.getPort(8) != -1) {
                                            outputNode.removePort(8);
                                        }
                                        outputNode.removeTextValue(47);
                                        outputNode.removeTextValue(48);
                                        outputNode.removeTextValue(49);
                                        outputNode.removePort(50);
                                    }
                                    if (logicComponent.getType() == ComponentType.DECISION) {
                                        DecisionComponent decisionComponent = (DecisionComponent) logicComponent;
                                        // The three ifs are separate, so a decision on port 6 has
                                        // all three groups zeroed.
                                        if (decisionComponent.getPort() == 6 || decisionComponent.getmInputList().containsKey("DIGITAL INPUT -> D1")) {
                                            decisionComponent.setAllPortValues("DIGITAL INPUT -> D1", zeroValues);
                                            FlowUtils.setFlowCondition(decisionComponent, "DIGITAL INPUT -> D1", '>', -1, 0);
                                            decisionComponent.setCondition('>');
                                        }
                                        if (decisionComponent.getPort() == 6 || decisionComponent.getmInputList().containsKey("ANALOG INPUT -> D1")) {
                                            decisionComponent.setAllPortValues("ANALOG INPUT -> D1", zeroValues);
                                            FlowUtils.setFlowCondition(decisionComponent, "ANALOG INPUT -> D1", '>', -1, 0);
                                            decisionComponent.setCondition('>');
                                        }
                                        if (decisionComponent.getPort() == 6 || decisionComponent.getmInputList().containsKey("ULTRASONIC SENSOR -> D")
                                                || decisionComponent.getmInputList().containsKey("ULTRASONIC D -> D1")) {
                                            decisionComponent.setAllPortValues("ULTRASONIC D -> D1", zeroValues);
                                            decisionComponent.setConditionValues("ULTRASONIC D -> D1", '>');
                                            decisionComponent.setAllPortValues("ULTRASONIC SENSOR -> D", zeroValues);
                                            FlowUtils.setFlowCondition(decisionComponent, "ULTRASONIC SENSOR -> D", '>', -1, 0);
                                            decisionComponent.setCondition('>');
                                        }
                                    }
                                }
                            }
                            break;
                        default:
                            // Any other key, such as "BUTTON E1" or "BUTTON E2" stored by
                            // PortEToggleClickListener in the same map, only prints this line.
                            System.out.println("No Additional Component");
                    }
                }
            } else {
                Log.d("additional_conns", "0");
            }
        }
    }
}
