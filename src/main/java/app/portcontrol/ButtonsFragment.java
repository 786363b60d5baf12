/*
 * Shows the two A-port buttons, keeps them in step with BaseActivity.portStates and AppState, and
 * clears logic-flow bindings for A buttons that are switched off. Q binds the views, wires the
 * lock and clear buttons and calls refreshButtonStates, which reads portStates rows 0 and 1 to set
 * each button's look, AppState flag and additionalConnections entry and attaches a
 * ButtonToggleListener. That listener flips the state and calls back into refreshButtonStates, and
 * on disable first into syncComponentValues, which walks every block on
 * LogicFlowFragment.logicView and resets the output ports and decision conditions tied to A1 or
 * A2.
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

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.BaseActivity;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.fragments.LogicFlowFragment;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.ComponentType;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.DecisionComponent;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.LogicComponent;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

import app.board.BoardItem;
import app.board.ZoomCanvas;
import app.flow.LogicBlock;
import app.flow.PopupClickListener;
import app.servo.PortClickListener;
import app.state.AppState;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

public class ButtonsFragment extends m_2 {
    /**
     * Set in Q; refreshButtonStates dereferences both, so it must not run before Q has bound them.
     */
    public Button buttonA1;
    public Button buttonA2;
    /**
     * Static, so each Q call overwrites these with the latest inflated view's buttons and
     * refreshButtonStates uses whichever were bound last.
     */
    public static Button lockButton;
    public static Button clearButton;

    // Clears output ports and resets decision conditions in the logic flow for every disabled A button
    public static void syncComponentValues(ButtonsFragment fragment) {
        // A null map skips all work; an empty map only logs a count of 0.
        if (AppState.additionalConnections != null) {
            if (AppState.additionalConnections.size() > 0) {
                StringBuilder mapPairs = new StringBuilder();
                FlowUtils.logMapSize(AppState.additionalConnections,mapPairs," ","additional_connections");
               // Each entry is handled by key: a true value only logs, a false value clears that
               // button's bindings, and any other key, such as BUTTON B1, only prints a message.
               for (Map.Entry<String,Boolean> entry:AppState.additionalConnections.entrySet()){
                    switch (entry.getKey()){
                        case "BUTTON A1":
                            if (entry.getValue()) {
                                Log.d("", "set_additional_components_value: ");
                            } else {
                                // With no logic view there is nothing to clear, so a disabled A1
                                // then changes nothing.
                                if(LogicFlowFragment.logicView!=null) {
                                    ArrayList<LogicBlock> blocks = new ArrayList<>();
                                    // Casts the canvas model's items to LinkedList and each item
                                    // to LogicBlock; an item of another type throws
                                    // ClassCastException.
                                    for (BoardItem item1 : ((LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items)
                                    ) {
                                        blocks.add((LogicBlock) item1);
                                    }
                                    ArrayList<LogicComponent> flows=new ArrayList<>();
                                    for (LogicBlock block:blocks
                                    ) {
                                        flows.add(block.flow);
                                    }
                                    String flowTypes = "flowcomparray: ";
                                    FlowUtils.logList(flowTypes, "String", flows);
                                    // Zero pair written as the port values of every matching
                                    // decision input.
                                    int[] portBool={0,0};
                                    for (LogicComponent logicComponent :flows
                                    ) {
                                        // Output nodes lose their port 0 binding; a getPort(0)
                                        // result of -1 skips removePort.
                                        if(logicComponent.getType()== ComponentType.OUTPUT){
                                            OutputNode outputNode=(OutputNode) logicComponent;
                                            if(outputNode.getPort(0)!=-1){
                                                outputNode.removePort(0);
                                            }
                                        }
                                        if(logicComponent.getType()==ComponentType.DECISION){
                                            DecisionComponent decisionComponent = (DecisionComponent) logicComponent;
                                            // A decision component is reset for an A1 input when
                                            // it is on port 0 or its input list already names that
                                            // input, so a component on port 0 gets all three
                                            // resets even without those inputs.
                                            if(decisionComponent.getPort() == 0 || decisionComponent.getmInputList().containsKey("DIGITAL INPUT -> A1")) {
                                                decisionComponent.setAllPortValues("DIGITAL INPUT -> A1", portBool);
                                                FlowUtils.setFlowCondition(decisionComponent,"DIGITAL INPUT -> A1",'>',-1,0);
                                                decisionComponent.setCondition('>');
                                            }
                                            if(decisionComponent.getPort() == 0 || decisionComponent.getmInputList().containsKey("ANALOG INPUT -> A1")) {
                                                decisionComponent.setAllPortValues("ANALOG INPUT -> A1", portBool);
                                                FlowUtils.setFlowCondition(decisionComponent,"ANALOG INPUT -> A1",'>',-1,0);
                                                decisionComponent.setCondition('>');
                                            }
                                            // Ultrasonic inputs are cleared under both key
                                            // spellings; only the SENSOR key goes through
                                            // FlowUtils.setFlowCondition, while the A1 key uses
                                            // setConditionValues directly.
                                            if(decisionComponent.getPort() == 0 || decisionComponent.getmInputList().containsKey("ULTRASONIC SENSOR -> A") || decisionComponent.getmInputList().containsKey("ULTRASONIC A -> A1")) {
                                                decisionComponent.setAllPortValues("ULTRASONIC A -> A1", portBool);
                                                decisionComponent.setConditionValues("ULTRASONIC A -> A1",'>');
                                                decisionComponent.setAllPortValues("ULTRASONIC SENSOR -> A", portBool);
                                                FlowUtils.setFlowCondition(decisionComponent,"ULTRASONIC SENSOR -> A",'>',-1,0);
                                                decisionComponent.setCondition('>');
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        // Same walk as A1, but output nodes lose their port 1 binding and the A2
                        // inputs are reset.
                        case "BUTTON A2":
                            if (entry.getValue()) {
                                Log.d("", "set_additional_components_value: ");
                            } else {
                                if(LogicFlowFragment.logicView!=null) {
                                    ArrayList<LogicBlock> blocks = new ArrayList<>();
                                    for (BoardItem item1 : ((LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items)
                                    ) {
                                        blocks.add((LogicBlock) item1);
                                    }
                                    ArrayList<LogicComponent> flows=new ArrayList<>();
                                    for (LogicBlock block:blocks
                                    ) {
                                        flows.add(block.flow);
                                    }
                                    String flowTypes = "flowcomparray: ";
                                    FlowUtils.logList(flowTypes, "String", flows);
                                    int[] portBool={0,0};
                                    for (LogicComponent logicComponent :flows
                                    ) {
                                        if(logicComponent.getType()== ComponentType.OUTPUT){
                                            OutputNode outputNode=(OutputNode) logicComponent;
                                            if(outputNode.getPort(1)!=-1){
                                                outputNode.removePort(1);
                                            }
                                        }
                                        if(logicComponent.getType()==ComponentType.DECISION){
                                            DecisionComponent decisionComponent = (DecisionComponent) logicComponent;
                                            // The ultrasonic reset tests port 0 and the A
                                            // ultrasonic keys, so it runs for a disabled A2 as
                                            // well as a disabled A1.
                                            if(decisionComponent.getPort() == 0 || decisionComponent.getmInputList().containsKey("ULTRASONIC SENSOR -> A")
                                                    ||decisionComponent.getmInputList().containsKey("ULTRASONIC A -> A1")
                                                    ) {
                                                decisionComponent.setAllPortValues("ULTRASONIC A -> A1", portBool);
                                                decisionComponent.setConditionValues("ULTRASONIC A -> A1",'>');
                                                decisionComponent.setAllPortValues("ULTRASONIC SENSOR -> A", portBool);
                                                FlowUtils.setFlowCondition(decisionComponent,"ULTRASONIC SENSOR -> A",'>',-1,0);
                                                decisionComponent.setCondition('>');
                                            }
                                            // A2 digital and analog inputs are reset when the
                                            // component is on port 1 or already lists the input.
                                            if(decisionComponent.getPort() == 1 || decisionComponent.getmInputList().containsKey("DIGITAL INPUT -> A2")) {
                                                decisionComponent.setAllPortValues("DIGITAL INPUT -> A2", portBool);
                                                FlowUtils.setFlowCondition(decisionComponent,"DIGITAL INPUT -> A2",'>',-1,0);
                                                decisionComponent.setCondition('>');
                                            }
                                            if(decisionComponent.getPort() == 1 || decisionComponent.getmInputList().containsKey("ANALOG INPUT -> A2")) {
                                                decisionComponent.setAllPortValues("ANALOG INPUT -> A2", portBool);
                                                FlowUtils.setFlowCondition(decisionComponent,"ANALOG INPUT -> A2",'>',-1,0);
                                                decisionComponent.setCondition('>');
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        default:
                            System.out.println("No Additional Component");
                    }
                }
            }else{
                Log.d("additional_conns", "0");
            }
        }
        }

    /**
     * Inflates fragment_buttons with attachToRoot false, so the returned view is not yet added to
     * container.
     */
    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_buttons, container, false);
    }

    @Override
    public final void Q(View view, Bundle savedInstanceState) {
        this.buttonA1 = view.findViewById(R.id.buttonA1);
        this.buttonA2 = view.findViewById(R.id.buttonA2);
        buttonA2 = view.findViewById(R.id.buttonA2);
        lockButton = view.findViewById(R.id.lockbutton);
        clearButton = view.findViewById(R.id.clearButton);
        lockButton.setOnClickListener(new PopupClickListener(this, 18));
        clearButton.setOnClickListener(new PortClickListener(13));
        this.refreshButtonStates();
    }

    /**
     * Sets both buttons' look and the shared flags from portStates and reattaches their toggle
     * listeners; ButtonToggleListener calls it after every click.
     */
    public final void refreshButtonStates() {
        Button button = this.buttonA1;
        // Both lists are seeded with false when empty; without the lock seed an empty portALocks
        // would contain no false, and the check below would lock A1.
        if (AppState.portAStates.isEmpty()) {
            AppState.portAStates.add(false);
        }
        if (AppState.portALocks.isEmpty()) {
            AppState.portALocks.add(false);
        }

        // A1 is locked only when every portALocks entry is true: [true, true] shows lockButton and
        // dims A1 to 0.3 alpha, while [true, false] leaves it active. The locked path gets no new
        // listener and leaves the A1 flag and map entry untouched.
        if (!AppState.portALocks.contains(false)) {
           lockButton.setVisibility(View.VISIBLE);
           button.setAlpha(0.3f);

       } else {
            lockButton.setVisibility(View.INVISIBLE);
            button.setAlpha(1f);
            // portStates[0][0] decides A1: 1 sets the flag and map entry true with the enabled
            // look, and any other value sets them false with the default look.
            if (BaseActivity.portStates[0][0] == 1) {
                AppState.buttonA1Enabled = true;
                AppState.additionalConnections.put("BUTTON A1", true);
                button.setBackgroundResource(R.drawable.button_enabled);
                button.setTextColor(Color.WHITE);
            } else {
                AppState.buttonA1Enabled = false;
                AppState.additionalConnections.put("BUTTON A1", false);
                button.setBackgroundResource(R.drawable.button_back);
                button.setTextColor(Color.BLACK);
            }
            // A fresh listener is attached on every refresh, replacing the previous one.
            button.setOnClickListener(new ButtonToggleListener(this, 0));
        }
        // A2 has no lock check and is refreshed from portStates row 1 the same way.
        button = this.buttonA2;
        if (BaseActivity.portStates[1][0] == 1) {
            AppState.buttonA2Enabled = true;
            AppState.additionalConnections.put("BUTTON A2", true);
            button.setBackgroundResource(R.drawable.button_enabled);
            button.setTextColor(Color.WHITE);
        } else {
            AppState.buttonA2Enabled = false;
            AppState.additionalConnections.put("BUTTON A2", false);
            button.setBackgroundResource(R.drawable.button_back);
            button.setTextColor(Color.BLACK);
        }
        button.setOnClickListener(new ButtonToggleListener(this, 1));
    }
}
