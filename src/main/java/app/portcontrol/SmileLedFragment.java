/*
 * Fragment for smile LEDs 1 and 2, where each LED has a main button and a second button that is
 * made visible only when the LED's port list holds no false entry. refreshButtons derives each
 * button's opacity, colours and listener, the AppState flags smileLed1Enabled and
 * smileLed2Enabled, and the "BUTTON M1" and "BUTTON M2" connection entries from rows 12 and 13 of
 * BaseActivity.componentStates. Q looks up the four buttons, wires the second buttons with modes 0
 * and 1, and then calls refreshButtons. The static updateAdditionalConnections walks the shared
 * additionalConnections map and removes the ports tied to a false M1 or M2 entry from every output
 * node of the logic flow view.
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

import app.state.AppState;
import app.board.BoardItem;
import app.board.ZoomCanvas;
import app.flow.LogicBlock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SmileLedFragment extends m_2 {

    public Button ledButton1;

    /**
     * Made visible over LED 1 only when portL1States has no false entry; its listener uses mode 0.
     */
    public Button toggleButton1;

    public Button ledButton2;

    public Button toggleButton2;

    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        // Inflates the layout resource with attachToRoot false and returns the new view.
        return inflater.inflate(2131558626, container, false);
    }

    @Override
    public final void Q(View view, Bundle savedInstanceState) {
        // All four buttons are looked up before refreshButtons runs, since it dereferences every
        // one of them.
        ledButton1 = view.findViewById(R.id.bt1);
        ledButton2 = view.findViewById(R.id.bt3);

        toggleButton1 = view.findViewById(R.id.bt2);
        toggleButton1.setOnClickListener(new PortDisabledWarningClickListener(this, 0));

        toggleButton2 = view.findViewById(R.id.bt4);
        toggleButton2.setOnClickListener(new PortDisabledWarningClickListener(this, 1));
      refreshButtons();
    }

    public final void refreshButtons() {

        // The raw ArrayList variable is reused for each list in turn; every list is given one
        // false entry when empty, so each holds at least one element afterwards.
        ArrayList arrayList  = AppState.buttonM1States;
        if (arrayList.isEmpty()) {
            arrayList.add(false);
        }
        arrayList = AppState.portL1States;
        if (arrayList.isEmpty()) {
            arrayList.add(false);
        }
        // Only portL1States picks the branch: any false entry, as in [false] or [true, false],
        // makes LED 1 usable, while a list of only true values such as [true] dims it and shows
        // toggleButton1.
        if (arrayList.contains(false)) {
            toggleButton1.setVisibility(View.INVISIBLE);
            ledButton1.setAlpha(1.0F);
            // Column 0 of row 12 decides the state: 1 sets the flag and the connection entry to
            // true with the white-text background; any other value writes false with the
            // black-text background.
            if (BaseActivity.componentStates[12][0] == 1)  {
                AppState.smileLed1Enabled = true;
                AppState.additionalConnections.put("BUTTON M1", true);
                ledButton1.setBackgroundResource(2131230768);
                ledButton1.setTextColor(Color.WHITE);
            } else {
                AppState.smileLed1Enabled = false;
                AppState.additionalConnections.put("BUTTON M1", false);
                ledButton1.setBackgroundResource(2131230731);
                ledButton1.setTextColor(Color.BLACK);
            }
            // A new listener replaces the previous one on every refresh.
            ledButton1.setOnClickListener(new MToggleClickListener( this, 0));
        } else {
            // This branch changes only visibility and opacity; the flag, the connection entry and
            // the click listener keep their earlier values.
            toggleButton1.setVisibility(View.VISIBLE);
            ledButton1.setAlpha(0.3F);
        }

       // LED 2 repeats the same steps with buttonM2States, portL2States, componentStates row 13
       // and mode 1.
       arrayList = AppState.buttonM2States;
        if (arrayList.isEmpty()) {
            arrayList.add(false);
        }
        arrayList = AppState.portL2States;
        if (arrayList.isEmpty()) {
            arrayList.add(false);
        }
        if (arrayList.contains(false)) {
            toggleButton2.setVisibility(View.INVISIBLE);
            ledButton2.setAlpha(1.0F);
            if (BaseActivity.componentStates[13][0] == 1) {
                AppState.smileLed2Enabled = true;
                AppState.additionalConnections.put("BUTTON M2", true);
                ledButton2.setBackgroundResource(2131230768);
                ledButton2.setTextColor(Color.WHITE);
            } else {
                AppState.smileLed2Enabled = false;
                AppState.additionalConnections.put("BUTTON M2", false);
                ledButton2.setBackgroundResource(2131230731);
                ledButton2.setTextColor(Color.BLACK);
            }
            ledButton2.setOnClickListener(new MToggleClickListener( this, 1));
        } else {
            toggleButton2.setVisibility(View.VISIBLE);
            ledButton2.setAlpha(0.3F);
        }
    }

    // Removes the ports of disabled smile LEDs from the output nodes of the logic flow.
    public static void updateAdditionalConnections(SmileLedFragment smileLedFragment) {
        // Works on static state alone: a null map returns at once, an empty map only logs "0", and
        // otherwise every entry is visited.
        HashMap<String, Boolean> additionalConnections = AppState.additionalConnections;

        if (additionalConnections == null) {
            return;
        }
        if (additionalConnections.size() > 0) {
            StringBuilder keret = new StringBuilder();
            FlowUtils.logMapSize(AppState.additionalConnections, keret, " ", "additional_connections");

            // The map is also written by SmileLedSecondFragment and the touchpad listeners, so
            // keys such as "BUTTON M3" or "BUTTON S1" fall to the default branch here; each false
            // M1 or M2 entry triggers a full pass over the flow on every call.
            for (Map.Entry<String, Boolean> entry : AppState.additionalConnections.entrySet()) {
                String entryKey = entry.getKey();
                switch (entryKey) {
                    case "BUTTON M1":
                        boolean smileLedM1IsEnabled = entry.getValue();
                        if (!smileLedM1IsEnabled) {
                            if (LogicFlowFragment.logicView == null) {
                                // break leaves the switch, not the for loop, so the remaining
                                // entries are still processed when no logic view exists.
                                break;
                            }
                            List<LogicBlock> boxArray = new ArrayList<>();
                            // Every item in the canvas model is cast to LogicBlock, so a model
                            // holding any other item type throws ClassCastException here; each
                            // block's flow object is then collected for the scan.
                            for (BoardItem item : (LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items) {
                                boxArray.add((LogicBlock) item);
                            }
                            ArrayList boxComponents = new ArrayList<>();
                            for (LogicBlock logicBlock : boxArray) {
                                boxComponents.add(logicBlock.flow);
                            }
                            // FlowUtils.logAndIterate supplies the iterator over the collected
                            // flow objects, and each one is treated as a LogicComponent.
                            Iterator iterator = FlowUtils.logAndIterate("flowcomparray: ", "String", boxComponents);
                            while (iterator.hasNext()) {
                                LogicComponent component = (LogicComponent) iterator.next();
                                // Only OUTPUT components are changed; components of every other
                                // type keep their ports.
                                if (component.getType() == ComponentType.OUTPUT) {
                                    OutputNode outputNode = (OutputNode) component;
                                    // A getPort result of -1 is treated as absent, so removePort
                                    // runs only for those of ports 18, 51 and 53 to 57 that the
                                    // node reports.
                                    if (outputNode.getPort(18) != -1) {
                                        outputNode.removePort(18);
                                    }
                                    if (outputNode.getPort(51) != -1) {
                                        outputNode.removePort(51);
                                    }
                                    if (outputNode.getPort(53) != -1) {
                                        outputNode.removePort(53);
                                    }
                                    if (outputNode.getPort(54) != -1) {
                                        outputNode.removePort(54);
                                    }
                                    if (outputNode.getPort(55) != -1) {
                                        outputNode.removePort(55);
                                    }
                                    if (outputNode.getPort(56) != -1) {
                                        outputNode.removePort(56);
                                    }
                                    if (outputNode.getPort(57) != -1) {
                                        outputNode.removePort(57);
                                    }
                                }
                            }
                            break;
                        } else {
                            // An enabled LED leaves the flow unchanged and only writes a log line.
                            Log.d("", "set_additional_components_value: ");
                            break;
                        }
                    case "BUTTON M2":
                        boolean smileLedM2IsEnabled = entry.getValue();
                        if (!smileLedM2IsEnabled) {
                            if (LogicFlowFragment.logicView == null) {
                                break;
                            }
                            List<LogicBlock> boxArray = new ArrayList<>();
                            for (BoardItem item : (LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items) {
                                boxArray.add((LogicBlock) item);
                            }
                            ArrayList boxComponents = new ArrayList<>();
                            for (LogicBlock logicBlock : boxArray) {
                                boxComponents.add(logicBlock.flow);
                            }
                            Iterator iterator = FlowUtils.logAndIterate("flowcomparray: ", "String", boxComponents);
                            while (iterator.hasNext()) {
                                LogicComponent component = (LogicComponent) iterator.next();
                                if (component.getType() == ComponentType.OUTPUT) {
                                    OutputNode outputNode = (OutputNode) component;
                                    // A false M2 entry removes just port 19 from each output node,
                                    // with the same -1 check.
                                    if (outputNode.getPort(19) != -1) {
                                        outputNode.removePort(19);
                                    }
                                }
                            }
                            break;
                        } else {
                            Log.d("", "set_additional_components_value: ");
                            break;
                        }
                    default:
                        // Any key other than M1 or M2 prints a line and changes nothing.
                        System.out.println("No Additional Component");
                        break;
                }
            }
        } else {
            Log.d("additional_conns", "0");
        }
    }

}
