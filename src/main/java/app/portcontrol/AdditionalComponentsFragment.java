/*
 * Shows the toggles for ports E1 and E2 and keeps them in step with BaseActivity.portStates and
 * AppState. Q looks up the two toggle buttons and the two hide buttons, gives the hide buttons
 * PortEDisabledClickListener instances with index 0 for E1 and 1 for E2, then calls
 * refreshButtons. Each refresh enables its toggle from AppState.firmwareVersion, styles it from
 * portStates row 8 (E1) or 9 (E2), and mirrors that state into an AppState flag and the shared
 * additionalConnections map. applyAdditionalConnections then reads that map and, for each E entry
 * set to false, removes port 8 or 9 from the components on the logic flow canvas.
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
import app.state.AppState;

/**
 * Q expects the view it receives to hold all four R_Add_ComponentE* ids; findViewById returns null
 * for a missing id, and the first call on that button then throws NullPointerException.
 */
public class AdditionalComponentsFragment extends m_2 {

    /**
     * The toggles are assigned in Q and read by refreshE1 and refreshE2, so neither refresh can
     * run before Q.
     */
    public Button toggleE1Button;
    public Button toggleE2Button;
    /**
     * Each hide button gets a listener in Q and is made invisible only once the firmware version
     * passes the check in its refresh method.
     */
    public Button hideE1Button;
    public Button hideE2Button;

    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_additional_components, container, false);
    }

    @Override
    public final void Q(View view, Bundle savedInstanceState) {
        toggleE1Button = view.findViewById(R.id.R_Add_ComponentE1_1);
        toggleE2Button = view.findViewById(R.id.R_Add_ComponentE2_1);

        hideE1Button = (Button) view.findViewById(R.id.R_Add_ComponentE1_2);
        hideE2Button = (Button) view.findViewById(R.id.R_Add_ComponentE2_2);

        hideE1Button.setOnClickListener(new PortEDisabledClickListener(this, 0));
        hideE2Button.setOnClickListener(new PortEDisabledClickListener(this, 1));

        refreshButtons();
    }

    /**
     * Public so click listeners can redraw both toggles after they change portStates. E1 is done
     * before E2, and each refresh also rewrites AppState, so calling it changes more than the
     * screen.
     */
    public final void refreshButtons() {
        refreshE1();
        refreshE2();
    }

    /**
     * The firmware version decides whether the toggle is enabled. portStates[8][0] decides its
     * colours, buttonE1Enabled and the "BUTTON E1" map entry.
     */
    private void refreshE1() {
        Button button = toggleE1Button;

        // the toggle is only usable when the device version is above 1000
        if(!AppState.firmwareVersion.equals("")) {
            int y = Integer.parseInt(AppState.firmwareVersion);
            final int d = 1000;
            // The test is strictly greater: "1001" enables the toggle, while "1000" fails 1000 <
            // 1000 and takes the else branch.
            if (d < y){
                int toggleableColor = t().getColor(R.color.btn_layout_color);
                // This colour holds only until the portStates branch below sets the text to white
                // or black.
                toggleE1Button.setTextColor(toggleableColor);
                // Only this branch touches the hide button. Nothing in this method makes it
                // visible again, so a later refresh with a lower version leaves it hidden.
                hideE1Button.setVisibility(View.INVISIBLE);
                button.setEnabled(true);
            } else {
                button.setEnabled(false);
            }
        } else {
            button.setEnabled(false);
        }

        // Only the value 1 counts as on; 0 and every other value take the off branch.
        if (BaseActivity.portStates[8][0] == 1) {
            // The flag and the map entry are overwritten on every refresh, so portStates overrides
            // whatever AppState held before. put replaces an existing "BUTTON E1" key and does not
            // add a second one.
            AppState.buttonE1Enabled = true;
            AppState.additionalConnections.put("BUTTON E1", true);

            button.setBackgroundResource(R.drawable.toggle_on_bg);
            button.setTextColor(Color.WHITE);
        } else {
            AppState.buttonE1Enabled = false;
            AppState.additionalConnections.put("BUTTON E1", false);

            button.setBackgroundResource(R.drawable.value_indication_off);
            button.setTextColor(Color.BLACK);
        }

        // Each refresh binds a new listener, and setOnClickListener replaces the previous one.
        // Index 0 ties it to E1.
        button.setOnClickListener(new PortEToggleClickListener(this, 0));
    }

    /**
     * Runs the same steps as refreshE1 for E2: portStates row 9, key "BUTTON E2", hideE2Button and
     * listener index 1.
     */
    private void refreshE2() {
        Button button = toggleE2Button;
        // the toggle is only usable when the device version is above 1000
        if(!AppState.firmwareVersion.equals("")) {
            int y = Integer.parseInt(AppState.firmwareVersion);
            final int d = 1000;
            if (d < y){
                int toggleableColor = t().getColor(R.color.btn_layout_color);
                toggleE2Button.setTextColor(toggleableColor);
                hideE2Button.setVisibility(View.INVISIBLE);
                button.setEnabled(true);
            } else {
                button.setEnabled(false);
            }
        } else {
            button.setEnabled(false);
        }

        // Row 9, column 0 holds the E2 state. As with E1, only 1 counts as on, and the result is
        // copied into buttonE2Enabled and the map.
        if (BaseActivity.portStates[9][0] == 1) {
            AppState.buttonE2Enabled = true;
            AppState.additionalConnections.put("BUTTON E2", true);

            button.setBackgroundResource(R.drawable.toggle_on_bg);
            button.setTextColor(Color.WHITE);
        } else {
            AppState.buttonE2Enabled = false;
            AppState.additionalConnections.put("BUTTON E2", false);

            button.setBackgroundResource(R.drawable.value_indication_off);
            button.setTextColor(Color.BLACK);
        }

        button.setOnClickListener(new PortEToggleClickListener(this, 1));
    }



    /**
     * Goes through every entry of AppState.additionalConnections. A true E1 or E2 entry only
     * writes a debug line. A false one detaches that port from the flow on
     * LogicFlowFragment.logicView, so blocks no longer drive or read it.
     */
    public static void applyAdditionalConnections(AdditionalComponentsFragment fragment) {
        String messageContent = "";
        String mapC = "additional_connections";
        // A null map does nothing, and an empty map only logs "0" under the tag additional_conns.
        if(AppState.additionalConnections != null) {
            if (AppState.additionalConnections.size() >0) {
                StringBuilder stringBuilder = new StringBuilder();
                // Logs the map size, labelled with mapC, before the entries are handled.
                FlowUtils.logMapSize(AppState.additionalConnections, stringBuilder, " ", mapC);

                // The map is the same static one FunctionButtonsFragment and the M and F listeners
                // write to. Keys such as "BUTTON F1" therefore appear here and fall through to the
                // default branch.
                for (Map.Entry<String, Boolean> mapQAdditionalConnection : AppState.additionalConnections.entrySet()){

                    switch(mapQAdditionalConnection.getKey()) {

                        case "BUTTON E1":

                        if(mapQAdditionalConnection.getValue())
                        {
                            messageContent = "set_additional_components_value: ";
                            Log.d("", messageContent );
                        }
                        else {
                            // With no logic view there is nothing to detach, and the false entry
                            // is skipped without logging.
                            if(LogicFlowFragment.logicView != null){
                                final ArrayList<LogicBlock> block_array = new ArrayList<LogicBlock>();
                                // Every canvas item is cast to LogicBlock; an item of another
                                // BoardItem type would throw ClassCastException here.
                                for(BoardItem item : (LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items){
                                    block_array.add((LogicBlock) item);
                                }

                                final ArrayList<LogicComponent> component_array = new ArrayList<LogicComponent>();

                                // Collects each block's flow component so outputs and decisions
                                // can be told apart by getType below.
                                for (LogicBlock block : block_array) {
                                    component_array.add(block.flow);

                                }
                                FlowUtils.logList("flowcomparray: ", "String", component_array);
                                // Zeroed values written into each matching decision input; the
                                // same array instance is passed to every setAllPortValues call in
                                // this loop.
                                int [] values={0,0};
                                for(LogicComponent logicComponent:component_array){
                                    if(logicComponent.getType()==ComponentType.OUTPUT){
                                        OutputNode outputNode = (OutputNode) logicComponent;
                                        // Anything other than -1 from getPort(8) is taken to mean
                                        // the output uses port 8, and only then is the port
                                        // removed.
                                        if(outputNode.getPort(8)!=-1){
                                            outputNode.removePort(8);

                                        }
                                    }
                                    if(logicComponent.getType()==ComponentType.DECISION){

                                        final DecisionComponent decisionComponent=(DecisionComponent) logicComponent;
                                          // A decision is reset when it reads port 8 directly or
                                          // names an E1 input in its input list. The digital and
                                          // analog checks are independent, so one component that
                                          // matches both gets both resets.
                                          if (decisionComponent.getPort() == 8||decisionComponent.getmInputList().containsKey("DIGITAL INPUT -> E1")) {
                                          decisionComponent.setAllPortValues("DIGITAL INPUT -> E1",values);
                                          FlowUtils.setFlowCondition(decisionComponent,"DIGITAL INPUT -> E1",'>', -1,0);
                                          decisionComponent.setCondition('>');
                                          }
                                          if (decisionComponent.getPort() == 8||decisionComponent.getmInputList().containsKey("ANALOG INPUT -> E1")) {
                                              decisionComponent.setAllPortValues("ANALOG INPUT -> E1",values);
                                              FlowUtils.setFlowCondition(decisionComponent,"ANALOG INPUT -> E1",'>',-1,0);
                                              decisionComponent.setCondition('>');
                                          }                                }


                                }


                            }
                        }
                        // break stops the E1 case from running into the E2 case.
                        break;

                        // Same detach as E1, using port 9 and the "-> E2" input names. When E1 and
                        // E2 are both false, the canvas is walked once for each key.
                        case "BUTTON E2":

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
                                            if(outputNode.getPort(9)!=-1){
                                                outputNode.removePort(9);
                                            }
                                        }
                                        if(logicComponent.getType()==ComponentType.DECISION){
                                            final DecisionComponent decisionComponent=(DecisionComponent) logicComponent;
                                            if (decisionComponent.getPort() == 9||decisionComponent.getmInputList().containsKey("DIGITAL INPUT -> E2")) {
                                                decisionComponent.setAllPortValues("DIGITAL INPUT -> E2",values);
                                                FlowUtils.setFlowCondition(decisionComponent,"DIGITAL INPUT -> E2",'>', -1,0);
                                                decisionComponent.setCondition('>');
                                            }
                                            if (decisionComponent.getPort() == 9||decisionComponent.getmInputList().containsKey("ANALOG INPUT -> E2")) {
                                                decisionComponent.setAllPortValues("ANALOG INPUT -> E2",values);
                                                FlowUtils.setFlowCondition(decisionComponent,"ANALOG INPUT -> E2",'>',-1,0);
                                                decisionComponent.setCondition('>');
                                            }
                                        }

                                    }


                                }
                            }

                            break;

                        // Any key other than the two E buttons is only reported on standard
                        // output, and its map entry is left as it is.
                        default:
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
