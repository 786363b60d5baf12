/*
 * Sets up the components screen: onViewCreated looks up the L1 and L2 switches, their toggles, the
 * servo button and the L1 info button, then sets visibility and style from the board type,
 * AppState.firmwareVersion, BaseActivity.portStates and AppState flags. Clicks go to
 * ComponentClickListener with actions 0 to 3, and the switches are styled and wired through a
 * FlashSwitchHelper in one of three ways picked by BaseActivity.platformMode.
 * updateAdditionalComponents is called by that listener after the servo toggle; it reads
 * AppState.additionalConnections and removes matching ports from each output block in
 * LogicFlowFragment.logicView. State is shared through static fields of AppState, BaseActivity and
 * the static views here, so onViewCreated must run before any listener reads this fragment's
 * fields.
 */
package app.servo;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.fragment.app.m_2;

import app.board.BoardItem;
import app.board.ZoomCanvas;
import core.AppContext;
import app.flash.FlashSwitchHelper;
import app.flow.LogicBlock;
import app.model.BoardType;
import app.state.AppState;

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

public class ComponentsFragment extends m_2 {
    /**
     * Instance references used with the helper; ComponentClickListener reads l1Switch through its
     * owner.
     */
    public Switch l1Switch, l2Switch ;
    /**
     * Static, so each new view creation replaces the reference and code elsewhere sees only the
     * latest view.
     */
    public static Switch l1Toggle;
    public static Switch l2Toggle;
    public Button servoButton ;
    public static Button infoButtonL1, infoButtonServo ;

    /**
     * Null until onViewCreated assigns it near its end; ComponentClickListener action 0 depends on
     * it.
     */
    public FlashSwitchHelper switchController;

    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        // The inflated view is returned unattached because attachToRoot is false.
        return inflater.inflate(R.layout.fragment_components, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        l1Switch = view.findViewById(R.id.l1_switch);
        l2Switch = view.findViewById(R.id.l2_switch);
        Switch l1SwitchView = view.findViewById(R.id.l1_switch);
        Switch l2SwitchView = view.findViewById(R.id.l2_switch);
        LinearLayout sensorSwitchContainer = view.findViewById(R.id.sensor_switch_container);
        l1Toggle = view.findViewById(R.id.l1_toggle);
        l2Toggle = view.findViewById(R.id.l2_toggle);
        servoButton = view.findViewById(R.id.servo);
        infoButtonL1 = view.findViewById(R.id.info_l1);
        infoButtonServo = view.findViewById(R.id.servo);

            // On QUAVOVEX_ACE, a non-empty boardVersion is parsed as an integer, so it must be
            // numeric or parseInt throws NumberFormatException. Above 1000 hides the buttons:
            // "1001" hides them, "1000" shows them. An empty version shows them.
            if((BoardType) AppContext.getBoard().boardType == BoardType.QUAVOVEX_ACE) {
                if(!AppState.firmwareVersion.equals("")) {
                    if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                        servoButton.setVisibility(View.GONE);
                        infoButtonL1.setVisibility(View.GONE);
                        infoButtonServo.setVisibility(View.GONE);
                    }else{
                        servoButton.setVisibility(View.VISIBLE);
                        infoButtonL1.setVisibility(View.VISIBLE);
                        infoButtonServo.setVisibility(View.VISIBLE);
                    }
                }else {
                    servoButton.setVisibility(View.VISIBLE);
                    infoButtonL1.setVisibility(View.VISIBLE);
                    infoButtonServo.setVisibility(View.VISIBLE);
                }
            }else {
                // Boards other than the one checked above always show all three buttons.
                servoButton.setVisibility(View.VISIBLE);
                infoButtonL1.setVisibility(View.VISIBLE);
                infoButtonServo.setVisibility(View.VISIBLE);
            }

        // Column 0 of row 12 must be exactly 1 to enable the servo button; any other value
        // disables it and clears AppState.serialServoEnabled, so a stale true cannot survive a
        // port that is off. Example: value 0 gives a disabled button drawn with the grey style
        // below.
        if (BaseActivity.portStates[12][0] == 1) {
            servoButton.setEnabled(true);
        } else {
            servoButton.setEnabled(false);
            AppState.serialServoEnabled = false;
        }

        if (AppState.serialServoEnabled) {
            servoButton.setBackgroundResource(R.drawable.button_enabled);
            servoButton.setTextColor(Color.WHITE);
        } else {
            servoButton.setBackgroundResource(R.drawable.button_disabled);
            servoButton.setTextColor(Color.parseColor("#717171"));
            // Only the off path writes the map; when the flag is true the entry is left as the
            // listener last stored it.
            AppState.additionalConnections.put("SERVO MOTOR ROBOTIC ARM" ,false);
        }

        servoButton.setOnClickListener(new ComponentClickListener(this, 0));

        // Seeds l1Flags with one false when the list is empty and row 12 is off, so the check
        // below shows the toggle. Example: empty list and value 0 gives [false] and VISIBLE; empty
        // list and value 1 adds nothing and gives INVISIBLE.
        if (BaseActivity.portStates[12][0] == 0 && AppState.l1Flags.isEmpty()){
            AppState.l1Flags.add(false);
        }

        if(AppState.l1Flags.contains(false)) {
            if (BaseActivity.portStates[12][0] == 0) {
                l1Toggle.setVisibility(View.VISIBLE);
            } else {
                l1Toggle.setVisibility(View.INVISIBLE);
            }
        }else {
            l1Toggle.setVisibility(View.INVISIBLE);
        }

        // Action 1 explains the L1 toggle, giving the servo reason before the port reason.
        l1Toggle.setOnClickListener(new ComponentClickListener(this, 1));

        // Same seeding and visibility rule as L1, using l2Flags and row 13.
        if (BaseActivity.portStates[13][0] == 0 && AppState.l2Flags.isEmpty()) {
            AppState.l2Flags.add(false);
        }

        if(AppState.l2Flags.contains(false)) {
            if (BaseActivity.portStates[13][0] == 0) {
                l2Toggle.setVisibility(View.VISIBLE);
            } else {
                l2Toggle.setVisibility(View.INVISIBLE);
            }
        } else {
            l2Toggle.setVisibility(View.INVISIBLE);
        }

        // Action 2 shows the L2 port message when row 13 column 0 is 0.
        l2Toggle.setOnClickListener(new ComponentClickListener(this, 2));

        // Runs after the board and firmware check, so it replaces whatever visibility that check
        // gave infoButtonL1, including GONE.
        if (BaseActivity.portStates[12][0] == 0) {
            infoButtonL1.setVisibility(View.VISIBLE);
        } else {
            infoButtonL1.setVisibility(View.INVISIBLE);
        }
        // Action 3 has no case of its own and takes the listener's default branch, which names the
        // serial servo and row 12.
        infoButtonL1.setOnClickListener(new ComponentClickListener(this, 3));

        switchController = new FlashSwitchHelper(3);
        // Index 12 with label L1, and 13 with L2, pair each switch with its portStates row; the
        // same indices are used for every later call on these switches.
        switchController.styleSourceSwitch(l1Switch, 12, "L1");
        switchController.styleSourceSwitch(l2Switch, 13, "L2");

        // Unlike the earlier seeding, this one ignores the port, so the list is never empty past
        // this point. Example: row 12 at 1 and an empty list gives [false], and resetSwitchStyle
        // runs with the current servo flag; a list holding only true skips the reset.
        if (AppState.l1Flags.isEmpty()) {
            AppState.l1Flags.add(false);
        }
        if(AppState.l1Flags.contains(false)) {
          switchController.resetSwitchStyle(l1Switch , 12, AppState.serialServoEnabled);
        }

        // Mode 1 routes checked changes through PortToggleListener with the same helper and
        // indices, and column 2 equal to 1 restores a checked switch.
        if (BaseActivity.platformMode == 1) {

            l1Switch.setOnCheckedChangeListener(new PortToggleListener(switchController, 12));
            if (BaseActivity.portStates[12][2] == 1) {
                // restores the stored state without notifying the listener
                switchController.enabled = true;
                l1Switch.setChecked(true);
                switchController.enabled = false;
            }
            l2Switch.setOnCheckedChangeListener(new PortToggleListener(switchController, 13));
            if (BaseActivity.portStates[13][2] == 1) {
                switchController.enabled = true;
                l2Switch.setChecked(true);
                switchController.enabled = false;
            }

        }
        // Modes 2 and 3 bind both switches identically through bindInputSwitch with q(); any mode
        // other than 1, 2 or 3 leaves the switches without a listener from this method.
        if (BaseActivity.platformMode == 2) {

            switchController.bindInputSwitch(l1Switch, 12, q());
            switchController.bindInputSwitch(l2Switch, 13, q());
        }

        if (BaseActivity.platformMode == 3) {

            switchController.bindInputSwitch(l1Switch, 12, q());
            switchController.bindInputSwitch(l2Switch, 13, q());
        }

    }

    // Removes the ports of disabled additional components from the output blocks of the logic flow
    public static void updateAdditionalComponents(ComponentsFragment owner) {
        // A null map does nothing; an empty one only logs 0.
        if (AppState.additionalConnections != null) {
            if (AppState.additionalConnections.size() > 0) {
                StringBuilder show_additional_comp = new StringBuilder();
                FlowUtils.logMapSize(AppState.additionalConnections, show_additional_comp, " ", "additional_connections");
                // Each entry is handled on its own in map iteration order; a true value only logs,
                // and a false value removes that component's ports from output blocks.
                for (Map.Entry<String, Boolean> entry : AppState.additionalConnections.entrySet()) {
                    String key = entry.getKey();
                    switch (key) {
                        case "BUTTON M1":
                            if (entry.getValue()) {
                                Log.d("", "set_additional_components_value: ");
                            } else {
                                // Without a logic view nothing is removed, and the false flag
                                // stays in the map for the next call.
                                if (LogicFlowFragment.logicView != null) {
                                    ArrayList<LogicBlock> list = new ArrayList<>();
                                    // Every canvas item is cast to LogicBlock, so a non-LogicBlock
                                    // item throws ClassCastException here; the blocks' flow
                                    // components are then collected into flowcomparray.
                                    for (BoardItem item : (LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items) {
                                        LogicBlock block = (LogicBlock) item;
                                        list.add(block);
                                    }
                                    ArrayList<LogicComponent> flowcomparray = new ArrayList<>();
                                    for (LogicBlock block : list) {
                                        flowcomparray.add(block.flow);
                                    }
                                    Iterator<LogicComponent> itr = FlowUtils.logAndIterate("flowcomparray: ", "String", flowcomparray);
                                    while (itr.hasNext()) {
                                        LogicComponent flowcomp = itr.next();
                                        // Only OUTPUT components are touched, and the cast to
                                        // OutputNode relies on that type check.
                                        if (flowcomp.getType() == ComponentType.OUTPUT) {
                                            OutputNode op = (OutputNode) flowcomp;
                                            // Port 18 is removed only when getPort does not return
                                            // -1; the same guard protects each removal below.
                                            if (op.getPort(18) != -1)
                                                op.removePort(18);
                                        }
                                    }
                                }
                            }
                            break;
                        case "BUTTON M2":
                            if (entry.getValue()) {
                                Log.d("", "set_additional_components_value: ");
                            } else {
                                if (LogicFlowFragment.logicView != null) {
                                    ArrayList<LogicBlock> list = new ArrayList<>();
                                    for (BoardItem item : (LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items) {
                                        LogicBlock block = (LogicBlock) item;
                                        list.add(block);
                                    }
                                    ArrayList<LogicComponent> flowcomparray = new ArrayList<>();
                                    for (LogicBlock block : list) {
                                        flowcomparray.add(block.flow);
                                    }
                                    Iterator<LogicComponent> itr = FlowUtils.logAndIterate("flowcomparray: ", "String", flowcomparray);
                                    while (itr.hasNext()) {
                                        LogicComponent flowcomp = itr.next();
                                        if (flowcomp.getType() == ComponentType.OUTPUT) {
                                            OutputNode op = (OutputNode) flowcomp;
                                            if (op.getPort(19) != -1)
                                                op.removePort(19);
                                        }
                                    }
                                }
                            }
                            break;
                        // A false servo entry clears six ports from each output block, 51 and 53
                        // through 57, each behind the same -1 guard.
                        case "SERVO MOTOR ROBOTIC ARM":
                            if (entry.getValue()) {
                                Log.d("", "set_additional_components_value: ");
                            } else {
                                if (LogicFlowFragment.logicView != null) {
                                    ArrayList<LogicBlock> list = new ArrayList<>();
                                    for (BoardItem item : (LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items) {
                                        LogicBlock block = (LogicBlock) item;
                                        list.add(block);
                                    }
                                    ArrayList<LogicComponent> flowcomparray = new ArrayList<>();
                                    for (LogicBlock block : list) {
                                        flowcomparray.add(block.flow);
                                    }
                                    Iterator<LogicComponent> itr = FlowUtils.logAndIterate("flowcomparray: ", "String", flowcomparray);
                                    while (itr.hasNext()) {
                                        LogicComponent flowcomp = itr.next();
                                        if (flowcomp.getType() == ComponentType.OUTPUT) {
                                            OutputNode op = (OutputNode) flowcomp;
                                            if (op.getPort(51) != -1) {
                                                op.removePort(51);
                                            }
                                            if (op.getPort(53) != -1) {
                                                op.removePort(53);
                                            }
                                            if (op.getPort(54) != -1) {
                                                op.removePort(54);
                                            }
                                            if (op.getPort(55) != -1) {
                                                op.removePort(55);
                                            }
                                            if (op.getPort(56) != -1) {
                                                op.removePort(56);
                                            }
                                            if (op.getPort(57) != -1) {
                                                op.removePort(57);
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        // Keys with no case, such as SPEAKER and BUTTON M4, only print a message
                        // and change nothing.
                        default:
                            System.out.println("No Additional Component");
                            break;
                    }
                }
            } else {
                Log.d("additional_conns", "" + "0");
            }
        }
    }


}
