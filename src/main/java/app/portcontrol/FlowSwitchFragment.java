/*
 * Drives two on-screen switches for S1 and S2 from shared AppState lists and
 * BaseActivity.portStates, and prunes logic-flow output ports when a switch reads off. The view
 * setup method binds the four buttons and then calls updateButtons, which seeds the usage lists,
 * enables or dims each switch, and writes its on/off value into AppState.additionalConnections.
 * The static applyAdditionalConnections later reads that map and, for each switch that is off,
 * strips port 30 or 31 from every OUTPUT component on the logic canvas. updateButtons dereferences
 * the button fields, so it must run only after those fields are bound.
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
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.LogicComponent;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

import java.util.LinkedList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import app.state.AppState;
import app.board.BoardItem;
import app.board.ZoomCanvas;
import app.flow.LogicBlock;

public class FlowSwitchFragment extends m_2 {
    /**
     * Null until the view setup method runs; updateButtons throws NullPointerException if called
     * earlier.
     */
    public Button firstSwitchButton,secondSwitchButton,firstHideButton,secondHideButton;

    /**
     * Inflates fragment_flow_switch without attaching it to the container, leaving attachment to
     * the caller.
     */
    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_flow_switch, container, false);
    }

    @Override
    public final void Q(View view, Bundle savedInstanceState) {
        firstSwitchButton = view.findViewById(R.id.firstSwitch);
        secondSwitchButton = view.findViewById(R.id.secondSwitch);
        firstHideButton = view.findViewById(R.id.firstHideView);
        secondHideButton = view.findViewById(R.id.secondHideView);

        // Index 0 and 1 tell the shared listener class which overlay was clicked.
        firstHideButton.setOnClickListener(new TouchpadDisabledMessage(this, 0));
        secondHideButton.setOnClickListener(new TouchpadDisabledMessage(this, 1));

        updateButtons();
    }
    /**
     * Applies the same rules to S1 and then to S2, each using its own lists, flag, map key and
     * portStates row.
     */
    public final void updateButtons(){
        Button firstButton = firstSwitchButton;
        // Seeding with false guarantees each list holds at least one entry before contains() is
        // checked below.
        if (AppState.buttonS1Flags.isEmpty()){
            AppState.buttonS1Flags.add(false);
        }
        if (AppState.buttonS1Usage.isEmpty()){
            AppState.buttonS1Usage.add(false);
        }
        // The switch is enabled while any usage entry is false. A freshly seeded list [false]
        // enables it, while [true, true] disables it.
        if(AppState.buttonS1Usage.contains(false)){
            firstHideButton.setVisibility(View.INVISIBLE);
            firstButton.setAlpha(1f);
            // Row 16, column 0 equal to 1 means on; any other value falls to off. The result goes
            // to both buttonS1On and the "BUTTON S1" map entry that applyAdditionalConnections
            // reads.
            if (BaseActivity.portStates[16][0]==1) {
                AppState.buttonS1On = true;
                AppState.additionalConnections.put("BUTTON S1", true);
                firstButton.setBackgroundResource(R.drawable.switch_on);
                firstButton.setTextColor(Color.WHITE);
            }
            else {
                AppState.buttonS1On = false;
                AppState.additionalConnections.put("BUTTON S1", false);
                firstButton.setBackgroundResource(R.drawable.switch_off);
                firstButton.setTextColor(Color.BLACK);
            }
            // A new listener is attached on every enabled refresh, replacing any earlier one.
            firstButton.setOnClickListener(new TouchpadToggleListener(this, 0));
        }
        else {
            // In the disabled case the overlay is shown and the button is dimmed to 30% alpha.
            // buttonS1On, the map entry and the click listener keep whatever values they had
            // before.
            firstHideButton.setVisibility(View.VISIBLE);
            firstButton.setAlpha(0.3f);
        }
        // Mirrors the S1 block, using row 17 of portStates and the "BUTTON S2" key.
        Button secondButton = secondSwitchButton;
        if (AppState.buttonS2Flags.isEmpty()){
            AppState.buttonS2Flags.add(false);
        }
        if (AppState.buttonS2Usage.isEmpty()){
            AppState.buttonS2Usage.add(false);
        }
        if(AppState.buttonS2Usage.contains(false)){
            secondHideButton.setVisibility(View.INVISIBLE);
            secondButton.setAlpha(1f);
            if (BaseActivity.portStates[17][0]==1) {
                AppState.buttonS2On = true;
                AppState.additionalConnections.put("BUTTON S2", true);
                secondButton.setBackgroundResource(R.drawable.switch_on);
                secondButton.setTextColor(Color.WHITE);
            }
            else {
                AppState.buttonS2On = false;
                AppState.additionalConnections.put("BUTTON S2", false);
                secondButton.setBackgroundResource(R.drawable.switch_off);
                secondButton.setTextColor(Color.BLACK);
            }
            secondButton.setOnClickListener(new TouchpadToggleListener(this, 1));
        }
        else {
            secondHideButton.setVisibility(View.VISIBLE);
            secondButton.setAlpha(0.3f);
        }
    }


    /**
     * Loops over every map entry. A true value only logs, a false value removes that switch's port
     * from canvas outputs, and any unrecognised key prints a notice.
     */
    public static void applyAdditionalConnections(FlowSwitchFragment fragment) {
        if(AppState.additionalConnections!=null) {
            // An empty map only logs "0" and changes nothing.
            if (AppState.additionalConnections.size() > 0) {
                StringBuilder analytics_string = new StringBuilder();
                FlowUtils.logMapSize(AppState.additionalConnections, analytics_string, " ", "additional_connections");
                for (Map.Entry<String, Boolean> entry : AppState.additionalConnections.entrySet()) {
                    switch (entry.getKey()) {
                        case "BUTTON S1":
                            if (entry.getValue()) {
                                Log.d("", "set_additional_components_value: ");
                            } else {
                                // Nothing is pruned while LogicFlowFragment.logicView is null.
                                if (LogicFlowFragment.logicView != null) {
                                    ArrayList<LogicBlock> arrayList = new ArrayList<>();
                                    ZoomCanvas zoomCanvas = (ZoomCanvas) LogicFlowFragment.logicView.model;
                                    // Each canvas item is cast to LogicBlock, so any other
                                    // BoardItem type on the canvas throws ClassCastException.
                                    for (BoardItem item : (LinkedList<BoardItem>) zoomCanvas.items) {
                                        arrayList.add((LogicBlock) item);
                                    }
                                    ArrayList<LogicComponent> flowcomparray = new ArrayList<>();
                                    for (LogicBlock logicBlock : arrayList) {
                                        flowcomparray.add(logicBlock.flow);
                                    }
                                    // Uses the iterator that FlowUtils.logAndIterate returns to
                                    // walk the components gathered from every block.
                                    Iterator iterator = FlowUtils.logAndIterate("flowcomparray: ", "String", flowcomparray);
                                    while (iterator.hasNext()) {
                                        LogicComponent component = (LogicComponent) iterator.next();
                                        if (component.getType() == ComponentType.OUTPUT) {
                                            OutputNode outputNode = (OutputNode) component;
                                            // getPort returning -1 means the output does not hold
                                            // port 30, so removePort runs only when the port is
                                            // present.
                                            if (outputNode.getPort(30) != -1) {
                                                outputNode.removePort(30);
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        case "BUTTON S2":
                            if (entry.getValue()) {
                                Log.d("", "set_additional_components_value: ");
                            } else {
                                // Same prune as the S1 case, but it removes port 31.
                                if (LogicFlowFragment.logicView != null) {
                                    ArrayList<LogicBlock> arrayList = new ArrayList<>();
                                    ZoomCanvas zoomCanvas = (ZoomCanvas) LogicFlowFragment.logicView.model;
                                    for (BoardItem item : (LinkedList<BoardItem>) zoomCanvas.items) {
                                        arrayList.add((LogicBlock) item);
                                    }
                                    ArrayList<LogicComponent> flowcomparray = new ArrayList<>();
                                    for (LogicBlock logicBlock : arrayList) {
                                        flowcomparray.add(logicBlock.flow);
                                    }
                                    Iterator iterator = FlowUtils.logAndIterate("flowcomparray: ", "String", flowcomparray);
                                    while (iterator.hasNext()) {
                                        LogicComponent component = (LogicComponent) iterator.next();
                                        if (component.getType() == ComponentType.OUTPUT) {
                                            OutputNode outputNode = (OutputNode) component;
                                            if (outputNode.getPort(31) != -1) {
                                                outputNode.removePort(31);
                                            }
                                        }
                                    }
                                }
                            }
                            break;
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
