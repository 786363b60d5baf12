/*
 * Draws the two port C buttons and records their on/off state, and strips a switched-off C port
 * from the logic flow. C1 is drawn from BaseActivity.portStates row 4 and is gated on
 * portCUsedFlags. C2 is drawn from row 5 and is never gated. Both results go into the shared
 * AppState.additionalConnections map. Clicks reach PortToggleListener, which flips the state,
 * calls applyAdditionalComponents when a port turns off, and then calls updateButtonStates to
 * redraw.
 */
package app.portcontrol;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.m_2;

import app.board.BoardItem;
import app.board.ZoomCanvas;
import app.flow.LogicBlock;
import app.flow.PopupClickListener;
import app.servo.PortClickListener;
import app.state.AppState;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.BaseActivity;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.fragments.LogicFlowFragment;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.ComponentType;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.DecisionComponent;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.LogicComponent;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

public class PortCFragment extends m_2 {

    public Button c1Button, c2Button;
    /**
     * Static, so every instance shares one pair. Each call to Q overwrites them with the newest
     * view's buttons.
     */
    public static Button c1ToggleButton, c2ToggleButton;


    /**
     * Inflates fragment_port_c without attaching it; the caller adds the returned view.
     */
    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_port_c, container, false);
    }

    @Override
    public final void Q(View view, Bundle savedInstanceState) {

        c1Button = view.findViewById(R.id.port_c1);
        c2Button = view.findViewById(R.id.port_c2);
        Button distanceValue = view.findViewById(R.id.port_c2);


        c1ToggleButton = view.findViewById(R.id.port_c1_toggle);
        // C1's toggle gets a PopupClickListener built with this fragment and 19, while C2's gets a
        // PortClickListener built with 14.
        c1ToggleButton.setOnClickListener(new PopupClickListener(this, 19));


        c2ToggleButton = view.findViewById(R.id.port_c2_toggle);
        c2ToggleButton.setOnClickListener(new PortClickListener(14));

        // Runs after all buttons are assigned, because it dereferences them.
        updateButtonStates();

    }

    /**
     * Draws C1 and C2 from portStates and writes "BUTTON C1" and "BUTTON C2" into the shared map.
     * Each call attaches new PortToggleListeners, so the listener calls it again after every
     * click.
     */
    public final void updateButtonStates() {

        Button c1Item = c1Button;
        // Seeding with one false makes contains(false) below true on first use, so C1 starts
        // usable.
        if (AppState.portCStates.isEmpty()) AppState.portCStates.add(false);
        if (AppState.portCUsedFlags.isEmpty()) AppState.portCUsedFlags.add(false);


        // While any used-flag is false, C1's toggle is hidden and C1 is fully opaque with a
        // listener. Otherwise the toggle shows and C1 fades to 0.3 alpha with no new listener.
        if (AppState.portCUsedFlags.contains(false)) {
            c1ToggleButton.setVisibility(View.INVISIBLE);
            c1Item.setAlpha(1f);

            // Row 4 column 0 is C1's state, where 1 means on. PortToggleListener writes this same
            // cell.
            if (BaseActivity.portStates[4][0] == 1) {
                AppState.buttonC1On = true;
                AppState.additionalConnections.put("BUTTON C1", true);
                c1Item.setBackgroundResource(R.drawable.button_enabled);
                c1Item.setTextColor(Color.WHITE);
            } else {
                AppState.buttonC1On = false;
                AppState.additionalConnections.put("BUTTON C1", false);
                c1Item.setBackgroundResource(R.drawable.textbox);
                c1Item.setTextColor(Color.BLACK);
            }

            // Mode 0 makes the listener toggle C1 and write portStates row 4.
            c1Item.setOnClickListener(new PortToggleListener(this, 0));
        } else {
            c1ToggleButton.setVisibility(View.VISIBLE);
            c1Item.setAlpha(0.3f);
        }

        Button c2Item = c2Button;
        // C2 has no used-flag gate, and this method never changes c2ToggleButton's visibility.
        if (BaseActivity.portStates[5][0] == 1) {
            AppState.buttonC2On = true;
            AppState.additionalConnections.put("BUTTON C2", true);
            c2Item.setBackgroundResource(R.drawable.button_enabled);
            c2Item.setTextColor(Color.WHITE);
        } else {
            AppState.buttonC2On = false;
            AppState.additionalConnections.put("BUTTON C2", false);
            c2Item.setBackgroundResource(R.drawable.textbox);
            c2Item.setTextColor(Color.BLACK);
        }

        // Mode 1 maps the listener to portStates row 5 and the C2 state.
        c2Item.setOnClickListener(new PortToggleListener(this, 1));

    }

    // Removes references to switched-off C ports from the logic flow components.
    public static void applyAdditionalComponents(PortCFragment portCFragment) {

        // Null map: nothing happens. Empty map: only a "0" count is logged.
        if ((AppState.additionalConnections != null)) {
            if (AppState.additionalConnections.size() > 0) {
                StringBuilder builder = new StringBuilder();
                FlowUtils.logMapSize(AppState.additionalConnections, builder, " ", "additional_connections");
                for (Map.Entry<String, Boolean> entry : AppState.additionalConnections.entrySet()) {
                    // B entries from the shared map also pass through here and reach default.
                    switch (entry.getKey()) {
                        case "BUTTON C1":
                            // An entry that is still on is skipped, and continue goes straight to
                            // the next map entry.
                            if (entry.getValue()) {
                                Log.d("", "set_additional_components_value: ");
                                continue;
                            }
                            // Without a logic view nothing is removed for this entry.
                            if (LogicFlowFragment.logicView != null) {
                                ArrayList<LogicBlock> arrayList = new ArrayList<>();

                                // Each canvas item is cast to LogicBlock, so any other BoardItem
                                // type would throw ClassCastException.
                                for (BoardItem item : (LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items) {
                                    arrayList.add((LogicBlock) item);
                                }

                                ArrayList<LogicComponent> flowComponentArray = new ArrayList<>();
                                for (LogicBlock block : arrayList) {
                                    flowComponentArray.add(block.flow);
                                }
                                FlowUtils.logList("flowcomparray: ", "String", flowComponentArray);
                                // All decision resets below share this single {0, 0} array.
                                int[] conditionValue = new int[]{0, 0};
                                for (LogicComponent logicComponent : flowComponentArray) {
                                    // Unlike port B, C1 removes only its own output port, with no
                                    // port 46 or RGB ids.
                                    if (logicComponent.getType() == ComponentType.OUTPUT) {

                                        OutputNode node = (OutputNode) logicComponent;
                                        // getPort returns -1 when the port is absent, so port 6 is
                                        // removed only if present.
                                        if (node.getPort(6) != -1) {
                                            node.removePort(6);
                                        }

                                    }

                                    if (logicComponent.getType() == ComponentType.DECISION) {
                                        DecisionComponent decNode = (DecisionComponent) logicComponent;

                                        // C1's decision port is 4. A node on port 4 runs all three
                                        // reset blocks.
                                        if (decNode.getPort() == 4 || decNode.getmInputList().containsKey("DIGITAL INPUT -> C1")) {
                                            decNode.setAllPortValues("DIGITAL INPUT -> C1", conditionValue);
                                            FlowUtils.setFlowCondition(decNode, "DIGITAL INPUT -> C1", '>', -1, 0);
                                            decNode.setCondition('>');
                                        }

                                        if (decNode.getPort() == 4 || decNode.getmInputList().containsKey("ANALOG INPUT -> C1")) {
                                            decNode.setAllPortValues("ANALOG INPUT -> C1", conditionValue);
                                            FlowUtils.setFlowCondition(decNode, "ANALOG INPUT -> C1", '>', -1, 0);
                                            decNode.setCondition('>');
                                        }

                                        // Matched by port 4 or by either ultrasonic key. Both
                                        // ultrasonic keys are then reset: "ULTRASONIC C -> C1"
                                        // through setConditionValues, and "ULTRASONIC SENSOR -> C"
                                        // through setFlowCondition.
                                        if (decNode.getPort() == 4 || decNode.getmInputList().containsKey("ULTRASONIC SENSOR -> C") || decNode.getmInputList().containsKey("ULTRASONIC C -> C1")) {
                                            decNode.setAllPortValues("ULTRASONIC C -> C1", conditionValue);
                                            decNode.setConditionValues("ULTRASONIC C -> C1", '>');

                                            decNode.setAllPortValues("ULTRASONIC SENSOR -> C", conditionValue);
                                            FlowUtils.setFlowCondition(decNode, "ULTRASONIC SENSOR -> C", '>', -1, 0);
                                            decNode.setCondition('>');
                                        }
                                    }
                                }
                            }
                            break;


                        // Mirrors C1 with output port 7 and decision port 5, and runs the
                        // ultrasonic reset first.
                        case "BUTTON C2":

                            if (entry.getValue()) {
                                Log.d("", "set_additional_components_value: ");
                                continue;
                            }

                            if (LogicFlowFragment.logicView != null) {
                                ArrayList<LogicBlock> arrayList = new ArrayList<>();
                                for (BoardItem item : (LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items) {
                                    arrayList.add((LogicBlock) item);
                                }

                                ArrayList<LogicComponent> flowComponentArray = new ArrayList<>();
                                for (LogicBlock block : arrayList) {
                                    flowComponentArray.add(block.flow);
                                }
                                FlowUtils.logList("flowcomparray: ", "String", flowComponentArray);
                                int[] conditionValue = new int[]{0, 0};
                                for (LogicComponent logicComponent : flowComponentArray) {
                                    if (logicComponent.getType() == ComponentType.OUTPUT) {

                                        OutputNode node = (OutputNode) logicComponent;
                                        if (node.getPort(7) != -1) {
                                            node.removePort(7);
                                        }

                                    }

                                    if (logicComponent.getType() == ComponentType.DECISION) {
                                        DecisionComponent decNode = (DecisionComponent) logicComponent;

                                        // The ultrasonic inputs are matched on port 5 here, and by
                                        // key on either C port, so switching off either C port resets them.
                                        if (decNode.getPort() == 5 || decNode.getmInputList().containsKey("ULTRASONIC SENSOR -> C") || decNode.getmInputList().containsKey("ULTRASONIC C -> C1")) {
                                            decNode.setAllPortValues("ULTRASONIC C -> C1", conditionValue);
                                            decNode.setConditionValues("ULTRASONIC C -> C1", '>');

                                            decNode.setAllPortValues("ULTRASONIC SENSOR -> C", conditionValue);
                                            FlowUtils.setFlowCondition(decNode, "ULTRASONIC SENSOR -> C", '>', -1, 0);
                                            decNode.setCondition('>');
                                        }

                                        // Digital and analog C2 keys are reset only for port 5
                                        // nodes or nodes that already hold the key.
                                        if (decNode.getPort() == 5 || decNode.getmInputList().containsKey("DIGITAL INPUT -> C2")) {
                                            decNode.setAllPortValues("DIGITAL INPUT -> C2", conditionValue);
                                            FlowUtils.setFlowCondition(decNode, "DIGITAL INPUT -> C2", '>', -1, 0);
                                            decNode.setCondition('>');
                                        }

                                        if (decNode.getPort() == 5 || decNode.getmInputList().containsKey("ANALOG INPUT -> C2")) {
                                            decNode.setAllPortValues("ANALOG INPUT -> C2", conditionValue);
                                            FlowUtils.setFlowCondition(decNode, "ANALOG INPUT -> C2", '>', -1, 0);
                                            decNode.setCondition('>');
                                        }
                                    }
                                }
                            }
                            break;

                        // Any key besides the two C buttons lands here, including "BUTTON B1" and
                        // "BUTTON B2".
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
}
