/*
 * Shows the toggles for ports F1 and F2, backed by rows 10 and 11 of BaseActivity.portStates. Q
 * caches the toggles, stores the two hide buttons in static fields with PortClickListener
 * instances, and calls refreshButtons. Each refresh copies the port state into AppState and the
 * shared additionalConnections map, styles the toggle and binds an AdditionalToggleClickListener.
 * That listener changes the state and calls back into refreshButtons, and into
 * applyAdditionalConnections when switching off. Unlike the E toggles, nothing here checks the
 * firmware version, so the F toggles stay clickable.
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

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

import app.board.BoardItem;
import app.board.ZoomCanvas;
import app.flow.LogicBlock;
import app.servo.PortClickListener;
import app.state.AppState;

/**
 * Q expects the view to contain all four R_Add_ComponentF* ids. A missing hide button id gives
 * null, and setOnClickListener on it then throws NullPointerException.
 */
public class FunctionButtonsFragment extends m_2 {

    public Button toggleF1Button;
    public Button toggleF2Button;
    /**
     * Static, so they point at the buttons from whichever instance ran Q most recently.
     */
    public static Button hideF1Button, hideF2Button;


    @Override
    public final View D(LayoutInflater inflater, ViewGroup container)
    {
        // Inflates fragment_function_buttons with attachToRoot false, so the view is returned
        // without being added to container.
        return inflater.inflate(R.layout.fragment_function_buttons, container, false);
    }

    @Override
    public final void Q(View view, Bundle savedInstanceState) {
        toggleF1Button = view.findViewById(R.id.R_Add_ComponentF1_1);
        toggleF2Button = view.findViewById(R.id.R_Add_ComponentF2_1);

        Button f1Button = view.findViewById(R.id.R_Add_ComponentF1_1);
        Button f2Button = view.findViewById(R.id.R_Add_ComponentF2_1);

        FunctionButtonsFragment.hideF1Button = (Button) view.findViewById(R.id.R_Add_ComponentF1_2);
        FunctionButtonsFragment.hideF2Button = (Button) view.findViewById(R.id.R_Add_ComponentF2_2);

        // The hide buttons' PortClickListener instances are built with 15 for F1 and 16 for F2,
        // not with the portStates rows 10 and 11 the toggles use.
        FunctionButtonsFragment.hideF1Button.setOnClickListener(new PortClickListener(15));
        FunctionButtonsFragment.hideF2Button.setOnClickListener(new PortClickListener(16));

        refreshButtons();
    }


    /**
     * Public so AdditionalToggleClickListener can redraw both toggles after a click. F1 is
     * refreshed before F2, and both refreshes also write AppState.
     */
    public final void refreshButtons() {
        refreshF1();
        refreshF2();
    }

    /**
     * Only the value 1 in portStates[10][0] counts as on. That result decides the toggle's
     * colours, buttonF1Enabled and the "BUTTON F1" map entry.
     */
    private void refreshF1() {
        Button button = toggleF1Button;
        if (BaseActivity.portStates[10][0] == 1) {
            AppState.buttonF1Enabled = true;
            // put replaces any existing "BUTTON F1" value, so the map always holds a single entry
            // for F1, taken from portStates.
            AppState.additionalConnections.put("BUTTON F1", true);

            button.setBackgroundResource(R.drawable.toggle_on_bg);
            button.setTextColor(Color.WHITE);
        } else {
            AppState.buttonF1Enabled = false;
            AppState.additionalConnections.put("BUTTON F1", false);

            button.setBackgroundResource(R.drawable.value_indication_off);
            button.setTextColor(Color.BLACK);
        }

        // setOnClickListener replaces the listener bound by the previous refresh. Index 0 makes
        // the new one act on F1 and port 10.
        button.setOnClickListener(new AdditionalToggleClickListener(this, 0));
    }

    private void refreshF2() {
        Button button = toggleF2Button;
        // Row 11, column 0 holds the F2 state, copied into buttonF2Enabled and the map the same
        // way as F1.
        if (BaseActivity.portStates[11][0] == 1) {
            AppState.buttonF2Enabled = true;
            AppState.additionalConnections.put("BUTTON F2", true);

            button.setBackgroundResource(R.drawable.toggle_on_bg);
            button.setTextColor(Color.WHITE);
        } else {
            AppState.buttonF2Enabled = false;
            AppState.additionalConnections.put("BUTTON F2", false);

            button.setBackgroundResource(R.drawable.value_indication_off);
            button.setTextColor(Color.BLACK);
        }

        // Index 1 makes the listener act on F2 and port 11.
        button.setOnClickListener(new AdditionalToggleClickListener(this, 1));

    }



    /**
     * For each false F1 or F2 entry in AppState.additionalConnections, removes that port from the
     * flow on LogicFlowFragment.logicView. True entries only write a debug line.
     */
    public static void applyAdditionalConnections(FunctionButtonsFragment functionButtonsFragment) {
        String messageContent = "";
        String mapC = "additional_connections";
        // A null map does nothing, and an empty map only logs "0" under the tag additional_conns.
        if(AppState.additionalConnections != null) {
            if (AppState.additionalConnections.size() >0) {
                StringBuilder stringBuilder = new StringBuilder();
                FlowUtils.logMapSize(AppState.additionalConnections, stringBuilder, " ", mapC);

                // The map also holds the E and M keys written elsewhere; they reach the default
                // branch and are only printed.
                for (Map.Entry<String, Boolean> mapQAdditionalConnection : AppState.additionalConnections.entrySet()){

                    switch(mapQAdditionalConnection.getKey()) {

                        case "BUTTON F1":

                            if(mapQAdditionalConnection.getValue())
                            {
                                messageContent = "set_additional_components_value: ";
                                Log.d("", messageContent );
                            }
                            else {
                                // Without a logic view there is no flow to change, so the false
                                // entry has no effect.
                                if(LogicFlowFragment.logicView != null){
                                    final ArrayList<LogicBlock> block_array = new ArrayList<LogicBlock>();
                                    // Each canvas item is cast to LogicBlock; any other BoardItem
                                    // type would throw ClassCastException.
                                    for(BoardItem item : (LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items){
                                        block_array.add((LogicBlock) item);
                                    }

                                    final ArrayList<LogicComponent> component_array = new ArrayList<LogicComponent>();

                                    for (LogicBlock block : block_array) {
                                        component_array.add(block.flow);

                                    }
                                    FlowUtils.logList("flowcomparray: ", "String", component_array);
                                    // The zeroed values are written into every matching decision
                                    // input, and the same array is passed to each call.
                                    int [] values={0,0};
                                    for(LogicComponent logicComponent:component_array){
                                        if(logicComponent.getType()==ComponentType.OUTPUT){
                                            OutputNode outputNode = (OutputNode) logicComponent;
                                            // Anything other than -1 from getPort(10) is taken to
                                            // mean the output uses F1's port, and only then is it
                                            // removed.
                                            if(outputNode.getPort(10)!=-1){
                                                outputNode.removePort(10);

                                            }
                                        }
                                        if(logicComponent.getType()==ComponentType.DECISION){

                                            final DecisionComponent decisionComponent=(DecisionComponent) logicComponent;
                                            // A decision is reset if it reads port 10 directly or
                                            // has an F1 input name in its list. The digital and
                                            // analog checks are separate, so both can apply to one
                                            // component.
                                            if (decisionComponent.getPort() == 10||decisionComponent.getmInputList().containsKey("DIGITAL INPUT -> F1")) {
                                                decisionComponent.setAllPortValues("DIGITAL INPUT -> F1",values);
                                                FlowUtils.setFlowCondition(decisionComponent,"DIGITAL INPUT -> F1",'>', -1,0);
                                                decisionComponent.setCondition('>');

                                            }
                                            if (decisionComponent.getPort() == 10||decisionComponent.getmInputList().containsKey("ANALOG INPUT -> F1")) {
                                                decisionComponent.setAllPortValues("ANALOG INPUT -> F1",values);
                                                FlowUtils.setFlowCondition(decisionComponent,"ANALOG INPUT -> F1",'>',-1,0);
                                                decisionComponent.setCondition('>');
                                            }
                                        }


                                    }


                                }
                            }
                            // break keeps the F1 case from running into the F2 case.
                            break;

                        // Same detach as F1, for port 11 and the "-> F2" input names. When both F
                        // entries are false, the canvas is walked once for each.
                        case "BUTTON F2":

                            if(mapQAdditionalConnection.getValue())
                            {
                                messageContent = "set_additional_components_value: ";
                                Log.d("", messageContent );
                            }
                            else {
                                if(LogicFlowFragment.logicView != null){
                                    final ArrayList<LogicBlock> block_array = new ArrayList<LogicBlock>();
                                    for(BoardItem item : (LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items){
                                        block_array.add((LogicBlock) item);
                                    }

                                    final ArrayList<LogicComponent> component_array = new ArrayList<LogicComponent>();

                                    for (LogicBlock block : block_array) {
                                        component_array.add(block.flow);

                                    }
                                    FlowUtils.logList("flowcomparray: ", "String", component_array);
                                    int [] values={0,0};
                                    for(LogicComponent logicComponent:component_array){
                                        if(logicComponent.getType()==ComponentType.OUTPUT){
                                            OutputNode outputNode = (OutputNode) logicComponent;
                                            if(outputNode.getPort(11)!=-1){
                                                outputNode.removePort(11);
                                            }
                                        }
                                        if(logicComponent.getType()==ComponentType.DECISION){
                                            final DecisionComponent decisionComponent=(DecisionComponent) logicComponent;
                                            if (decisionComponent.getPort() == 11||decisionComponent.getmInputList().containsKey("DIGITAL INPUT -> F2")) {
                                                decisionComponent.setAllPortValues("DIGITAL INPUT -> F2",values);
                                                FlowUtils.setFlowCondition(decisionComponent,"DIGITAL INPUT -> F2",'>', -1,0);
                                                decisionComponent.setCondition('>');
                                            }
                                            if (decisionComponent.getPort() == 11||decisionComponent.getmInputList().containsKey("ANALOG INPUT -> F2")) {
                                                decisionComponent.setAllPortValues("ANALOG INPUT -> F2",values);
                                                FlowUtils.setFlowCondition(decisionComponent,"ANALOG INPUT -> F2",'>',-1,0);
                                                decisionComponent.setCondition('>');
                                            }
                                        }

                                    }


                                }
                            }

                            break;

                        default:
                            // Keys other than the two F buttons leave the flow and the map as they
                            // are.
                            System.out.println("No Additional Component");
                    }
                }
            }
            else{
                Log.d("additional_conns", "0");
            }
        }
    }
}
