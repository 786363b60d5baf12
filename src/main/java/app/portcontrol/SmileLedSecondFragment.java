/*
 * Fragment for smile LEDs 3 and 4, where each LED has a main button toggled by LedToggleListener
 * and a warning button whose LedDisabledMessage shows a toast. refreshButtons derives each LED's
 * look, its smileLed3Enabled or smileLed4Enabled flag and its "BUTTON M3" or "BUTTON M4" entry
 * from rows 14 and 15 of BaseActivity.componentStates. Q calls it once, and LedToggleListener
 * calls it after each click, once it has written the new row value. When an LED is switched off,
 * LedToggleListener calls updateAdditionalConnections, which removes that LED's ports from every
 * output node in the logic flow view.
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
import app.board.ZoomCanvas;
import app.board.BoardItem;
import app.flow.LogicBlock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SmileLedSecondFragment extends m_2 {
    public Button ledButton1;
    /**
     * Static, so the warning buttons are shared by every instance; each Q call replaces them with
     * the buttons of the newest view.
     */
    public static Button toggleButton1;
    public Button ledButton2;
    public static Button toggleButton2;


    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        // Inflates the layout resource with attachToRoot false and returns the new view.
        return inflater.inflate(2131558627, container, false);
    }

    @Override
    public final void Q(View view, Bundle savedInstanceState) {
        ledButton1 = view.findViewById(R.id.bt5);
        ledButton2 = view.findViewById(R.id.bt7);
        Button ledButton1 = view.findViewById(R.id.bt5);
        Button ledButton2 = view.findViewById(R.id.bt7);
        // Mode 0 makes the warning toast name port L3, and mode 1 makes it name port L4.
        toggleButton1 = view.findViewById(R.id.bt6);
        toggleButton1.setOnClickListener(new LedDisabledMessage(this, 0));

        toggleButton2 = view.findViewById(R.id.bt8);
        toggleButton2.setOnClickListener(new LedDisabledMessage(this, 1));

       refreshButtons();
    }

    public final void refreshButtons() {

        // Both lists get a false entry when empty; LedToggleListener later calls set(0, ...) on
        // smileLed3States and smileLed4States, which would throw IndexOutOfBoundsException on an
        // empty list.
        ArrayList<Boolean> list  = AppState.smileLed3States;
        if (list.isEmpty()) {
            list.add(false);
        }

        list = AppState.portL3States;
        if (list.isEmpty()) {
            list.add(false);
        }

        // portL3States alone picks the branch: with any false entry LED 3 is usable and its
        // warning button is hidden; with only true entries, for example [true], the LED button is
        // dimmed to 0.3 and the warning button is shown.
        if (list.contains(false)) {
            toggleButton1.setVisibility(View.INVISIBLE);
           ledButton1.setAlpha(1.0F);
            // Row 14 is the row LedToggleListener mode 0 writes, so a click that stores 1 there
            // shows up here as enabled: flag true, entry true, white-text background.
            if (BaseActivity.componentStates[14][0] == 1) {
                AppState.smileLed3Enabled = true;
                AppState.additionalConnections.put("BUTTON M3", true);
                ledButton1.setBackgroundResource(2131230768);
                ledButton1.setTextColor(Color.WHITE);
            } else {
                AppState.smileLed3Enabled = false;
                AppState.additionalConnections.put("BUTTON M3", false);
                ledButton1.setBackgroundResource(2131230731);
                ledButton1.setTextColor(Color.BLACK);
            }
            // A fresh listener replaces the old one on every refresh; mode 0 binds it to row 14
            // and LED 3.
            ledButton1.setOnClickListener(new LedToggleListener(this, 0));
        } else {
            toggleButton1.setVisibility(View.VISIBLE);
            ledButton1.setAlpha(0.3F);
        }

        // LED 4 repeats the steps with smileLed4States, portL4States, row 15 and mode 1.
        list = AppState.smileLed4States;
        if (list.isEmpty()) {
            list.add(false);
        }

        list = AppState.portL4States;
        if (list.isEmpty()) {
            list.add(false);
        }

        if (list.contains(false)) {
            toggleButton2.setVisibility(View.INVISIBLE);
            ledButton2.setAlpha(1.0F);
            if (BaseActivity.componentStates[15][0] == 1) {
                AppState.smileLed4Enabled = true;
                AppState.additionalConnections.put("BUTTON M4", true);
                ledButton2.setBackgroundResource(2131230768);
                ledButton2.setTextColor(Color.WHITE);
            } else {
                AppState.smileLed4Enabled = false;
                AppState.additionalConnections.put("BUTTON M4", false);
                ledButton2.setBackgroundResource(2131230731);
                ledButton2.setTextColor(Color.BLACK);
            }
            ledButton2.setOnClickListener(new LedToggleListener(this, 1));
        } else {
            toggleButton2.setVisibility(View.VISIBLE);
            ledButton2.setAlpha(0.3F);
        }
    }

    // Removes the ports of disabled smile LEDs from the output nodes of the logic flow.
    public static void updateAdditionalConnections(SmileLedSecondFragment fragment) {
        // A null map returns at once, an empty map only logs "0", and otherwise every entry is
        // visited.
        HashMap<String, Boolean> hashMap = AppState.additionalConnections;

        if (hashMap == null) {
            return;
        }
        if (hashMap.size() > 0) {
            StringBuilder keret = new StringBuilder();
            FlowUtils.logMapSize(AppState.additionalConnections, keret, " ", "additional_connections");


            // Both M3 and M4 entries are visited on each call, so switching off one LED also
            // strips the other's ports again if its entry is false; M1, M2 and touchpad keys reach
            // the default branch.
            for (Map.Entry<String, Boolean> entry : AppState.additionalConnections.entrySet()) {
                String entryKey = entry.getKey();
                switch (entryKey) {
                    case "BUTTON M3":
                        boolean smileLedM3IsEnabled = entry.getValue();

                        if (!smileLedM3IsEnabled) {
                            if (LogicFlowFragment.logicView == null) {
                                // break leaves only the switch, so the loop continues with the
                                // next entry when no logic view exists.
                                break;
                            }
                            List<LogicBlock> boxArray = new ArrayList<>();
                            // Each canvas item is cast to LogicBlock, so any other item type in
                            // the model throws ClassCastException; the blocks' flow objects are
                            // then scanned through FlowUtils.logAndIterate.
                            for (BoardItem item : (LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items) {
                                LogicBlock logicBlock = (LogicBlock) item;
                                boxArray.add(logicBlock);
                            }
                            ArrayList boxComponents = new ArrayList<>();
                            for (LogicBlock rightBox : boxArray) {
                                boxComponents.add(rightBox.flow);
                            }
                            Iterator iterator = FlowUtils.logAndIterate("flowcomparray: ", "String", boxComponents);

                            while (iterator.hasNext()) {
                                LogicComponent component = (LogicComponent) iterator.next();
                                if (component.getType() == ComponentType.OUTPUT) {
                                    OutputNode outputNode = (OutputNode) component;
                                    // Ports 21 and 58 are removed only when getPort returns
                                    // something other than -1, the value treated as absent.
                                    if (outputNode.getPort(21) != -1) {
                                        outputNode.removePort( 21);
                                    }
                                    if (outputNode.getPort(58) != -1) {
                                        outputNode.removePort( 58);
                                    }
                                }
                            }
                            break;
                        } else {
                            Log.d("", "set_additional_components_value: ");
                            break;
                        }
                    case "BUTTON M4":
                        boolean smileLedM4IsEnabled = entry.getValue();

                        // A false M4 entry runs the same scan but removes only port 20.
                        if (!smileLedM4IsEnabled) {
                            if (LogicFlowFragment.logicView == null) {
                                break;
                            }
                            List<LogicBlock> boxArray = new ArrayList<>();
                            for (BoardItem item : (LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items) {
                                LogicBlock logicBlock = (LogicBlock) item;
                                boxArray.add(logicBlock);
                            }
                            ArrayList boxComponents = new ArrayList<>();

                            for (LogicBlock rightBox : boxArray) {
                                boxComponents.add(rightBox.flow);
                            }
                            Iterator iterator = FlowUtils.logAndIterate("flowcomparray: ", "String", boxComponents);

                            while (iterator.hasNext()) {
                                LogicComponent component = (LogicComponent) iterator.next();
                                if (component.getType() == ComponentType.OUTPUT) {
                                    OutputNode outputNode = (OutputNode) component;
                                    if (outputNode.getPort(20) != -1) {
                                        outputNode.removePort(20);
                                    }
                                }
                            }
                            break;
                        } else {
                            Log.d("", "set_additional_components_value: ");
                            break;
                        }
                    default:
                        // Keys other than M3 and M4 print a line and change nothing.
                        System.out.println("No Additional Component");
                        break;
                }
            }
        } else {
            Log.d("additional_conns", "0");
        }
    }
}
