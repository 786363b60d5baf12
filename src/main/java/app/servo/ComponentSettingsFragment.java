/*
 * Builds a settings screen of servo buttons and two port switches, and keeps the shared AppState
 * component map in step with the logic canvas. Q looks up the views and sets their visibility from
 * the board type, the firmware version and BaseActivity.portStates. It then wires the click
 * listeners and styles switch1 and switch2 for ports 14 and 15. When the speaker button is not
 * selected, Q writes SPEAKER=false into AppState.additionalConnections, and
 * disconnectComponentPorts later reads that map and strips the matching port numbers from every
 * OUTPUT node on the canvas. Several views are static fields, so the last Q call decides what
 * other classes see.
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

import com.quavovex.bisoftsuite.activity.BaseActivity;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.fragments.LogicFlowFragment;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.ComponentType;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.LogicComponent;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import core.AppContext;
import app.board.BoardItem;
import app.board.ZoomCanvas;
import app.flash.FlashSwitchHelper;
import app.flow.LogicBlock;
import app.model.BoardType;
import app.state.AppState;

public class ComponentSettingsFragment extends m_2 {
    /**
     * Created in Q with argument 3. In connection mode 1 both PortToggleListener instances receive
     * this same object, so its enabled flag is shared between the two switches.
     */
    public FlashSwitchHelper componentConfig;
    public Switch switch1;
    public Switch switch2;
    public Button servo1Button;
    public Button servo4Button;
    /**
     * Static, as are servoSwitch1, servoSwitch2 and servoButton3. Every Q call overwrites them, so
     * they point at the views of the most recently built screen.
     */
    public static Button servo2Button;
    public static Switch servoSwitch1;
    public static Switch servoSwitch2;
    public static Button servoButton3;

    /**
     * For each component whose entry in AppState.additionalConnections is false, removes that
     * component's port numbers from every OUTPUT node on the logic canvas. Entries that are true
     * are only logged. Returns at once when the map is null and only logs "0" when it is empty.
     * Nothing changes while LogicFlowFragment.logicView is null.
     */
    public static void disconnectComponentPorts(ComponentSettingsFragment fragment) {
        // A null map is skipped without any log, while an empty one reaches the log call at the
        // end.
        if (AppState.additionalConnections == null) return;

        if (!AppState.additionalConnections.isEmpty()) {
            StringBuilder debugSink = new StringBuilder();
            FlowUtils.logMapSize(AppState.additionalConnections, debugSink, " ", "additional_connections");

            // Iterate over entries in the map
            for (Map.Entry<String, Boolean> entry : AppState.additionalConnections.entrySet()) {
                // Keys are matched exactly, case included. Any other key, such as the servo keys
                // ServoToggleListener2 stores in this same map, falls to default and changes
                // nothing on the canvas.
                switch (entry.getKey()) {
                    case "BUTTON M4": {
                        // A true value keeps the component's ports in place; only a false value
                        // leads to the removal below.
                        if (entry.getValue()) {
                            String x = "set_additional_components_value: ";
                            Log.d("", "" + x);
                        } else {
                            // Without a canvas view there is nothing to strip, so a false entry
                            // has no effect during this call.
                            if (LogicFlowFragment.logicView != null) {
                                List objectL = new ArrayList< LogicBlock >();
                                // Every canvas item is cast to BoardItem and then to LogicBlock,
                                // so an item of any other type ends the call with a
                                // ClassCastException.
                                Iterator helperOuterA = ((LinkedList) ((ZoomCanvas) LogicFlowFragment.logicView.model).items).iterator();

                                while ( helperOuterA.hasNext()) {
                                    BoardItem element = (BoardItem) helperOuterA.next();
                                    LogicBlock item = (LogicBlock) element;
                                    objectL.add(item);
                                }

                                // Each block's flow component is gathered into one list in canvas
                                // order, and FlowUtils.logAndIterate hands back the iterator that
                                // the removal loop walks.
                                ArrayList flowcomparray = new ArrayList<LogicComponent>();
                                for (Object nodeR : objectL) {
                                    LogicBlock nodeG = (LogicBlock) nodeR;
                                    LogicComponent flow1 = nodeG.flow;
                                    flowcomparray.add(flow1);
                                }

                                Iterator componentIterator = FlowUtils.logAndIterate("flowcomparray: ", "String", flowcomparray);

                                // Remove the port from every output component
                                while(componentIterator.hasNext()) {
                                    LogicComponent traverseA = (LogicComponent) componentIterator.next();
                                    if (traverseA.getType() == ComponentType.OUTPUT) {
                                        OutputNode maintainA = (OutputNode) traverseA;
                                        // A getPort result of -1 is treated as the port being
                                        // absent, so removePort is called only for a port the node
                                        // holds; a node without port 21 is left as it is.
                                        if (maintainA.getPort(21) != -1) {
                                            maintainA.removePort(21);
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case "SERVO MOTOR ROBOTIC ARM": {
                        if (entry.getValue()) {
                            String x = "set_additional_components_value: ";
                            Log.d("", "" + x);
                        } else {
                            if (LogicFlowFragment.logicView != null) {
                                List objectL = new ArrayList<LogicBlock>();
                                Iterator helperOuter = ((LinkedList) ((ZoomCanvas) LogicFlowFragment.logicView.model).items).iterator();

                                while(helperOuter.hasNext()) {
                                    BoardItem element = (BoardItem) helperOuter.next();
                                    LogicBlock item = (LogicBlock) element;
                                    objectL.add(item);
                                }

                                ArrayList flowcomparray = new ArrayList<LogicComponent>();
                                for (Object nodeR : objectL) {
                                    LogicBlock nodeG = (LogicBlock) nodeR;
                                    LogicComponent flow1 = nodeG.flow;
                                    flowcomparray.add(flow1);
                                }

                                Iterator componentIterator = FlowUtils.logAndIterate("flowcomparray: ", "String", flowcomparray);

                                // Remove the arm ports from every output component
                                while(componentIterator.hasNext()) {
                                    LogicComponent traverseA = (LogicComponent)componentIterator.next();
                                    if (traverseA.getType() == ComponentType.OUTPUT) {
                                        OutputNode maintainA = (OutputNode)traverseA;
                                        // Six ports are removed for the arm: 51, and 53 to 57;
                                        // port 52 is not touched. Each port is checked on its own,
                                        // so a node that holds only some of them loses just those.
                                        if (maintainA.getPort(51) != -1) {
                                            maintainA.removePort(51);
                                        }
                                        if (maintainA.getPort(53) != -1) {
                                            maintainA.removePort(53);
                                        }
                                        if (maintainA.getPort(54) != -1) {
                                            maintainA.removePort(54);
                                        }
                                        if (maintainA.getPort(55) != -1) {
                                            maintainA.removePort(55);
                                        }
                                        if (maintainA.getPort(56) != -1) {
                                            maintainA.removePort(56);
                                        }
                                        if (maintainA.getPort(57) != -1) {
                                            maintainA.removePort(57);
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case "SPEAKER": {
                        if (entry.getValue()) {
                            String x = "set_additional_components_value: ";
                            Log.d("", "" + x);
                        } else {
                            if (LogicFlowFragment.logicView != null) {
                                List objectL = new ArrayList<LogicBlock>();
                                Iterator helperOuter = ((LinkedList) ((ZoomCanvas) LogicFlowFragment.logicView.model).items).iterator();

                                while(helperOuter.hasNext()) {
                                    BoardItem element = (BoardItem) helperOuter.next();
                                    LogicBlock item = (LogicBlock) element;
                                    objectL.add(item);
                                }

                                ArrayList flowcomparray = new ArrayList<LogicComponent>();
                                for (Object nodeR : objectL) {
                                    LogicBlock nodeG = (LogicBlock) nodeR;
                                    LogicComponent flow1 = nodeG.flow;
                                    flowcomparray.add(flow1);
                                }

                                Iterator componentIterator = FlowUtils.logAndIterate("flowcomparray: ", "String", flowcomparray);

                                // Remove the speaker port from every output component
                                while(componentIterator.hasNext()) {
                                    LogicComponent traverseA = (LogicComponent)componentIterator.next();
                                    if (traverseA.getType() == ComponentType.OUTPUT) {
                                        OutputNode maintainA = (OutputNode)traverseA;
                                        // Port 58 is the one that SPEAKER=false targets, and Q
                                        // writes that false value whenever the speaker button is
                                        // not selected.
                                        if (maintainA.getPort(58) != -1) {
                                            maintainA.removePort(58);
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    }
                    default:
                        // An unmatched key only prints to standard output, and the loop goes on
                        // with the next entry.
                        System.out.println("No Additional Component");
                        break;
                }

            }
        }
        else {
            Log.d("additional_conns", "0");
        }

    }

    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(2131558596, container, false);
    }

    @Override
    public final void Q(View view, Bundle savedInstanceState) {
        // Initialize the Switch1
        switch1 = view.findViewById(2131363486);


        //Initialize the Switch2
        switch2 = view.findViewById(2131363488);

        switch1 = view.findViewById(2131363486);
        switch2 = view.findViewById(2131363488);
        LinearLayout mainLinearLayout = view.findViewById(2131362829);

        servoSwitch1 = (Switch) view.findViewById(2131363487);
        servoSwitch2 = (Switch) view.findViewById(2131363489);


        servo1Button = (Button) view.findViewById(2131362915);
        servo4Button = (Button) view.findViewById(2131362917);
        servo2Button = (Button) view.findViewById(2131362916);
        servoButton3 = (Button) view.findViewById(2131362915);

        //Button visibility on the ACE board



        BoardType boardType = (BoardType) AppContext.getInstance().boardType;


        // On the QUAVOVEX_ACE board, a non-empty firmware version above 1000 hides all four servo
        // buttons. An empty version, a version of 1000 or less, or any other board shows three of
        // them and leaves servo4Button at its layout visibility.
        if(boardType == BoardType.QUAVOVEX_ACE) {

            if (!AppState.firmwareVersion.equals("")) {
                Integer clockSpeed = 1000;
                // parseInt needs a plain decimal string. "1200" gives 1000 < 1200 and hides the
                // buttons, "900" keeps them shown, and text such as "1.2" throws
                // NumberFormatException out of Q.
                Integer tick = Integer.parseInt(AppState.firmwareVersion);

                if (clockSpeed < tick) {
                    servo1Button.setVisibility(View.GONE);
                    servo2Button.setVisibility(View.GONE);
                    servoButton3.setVisibility(View.GONE);
                    servo4Button.setVisibility(View.GONE);

                } else {
                    servo1Button.setVisibility(View.VISIBLE);
                    servo2Button.setVisibility(View.VISIBLE);
                    servoButton3.setVisibility(View.VISIBLE);
                }

            } else {
                servo1Button.setVisibility(View.VISIBLE);
                servo2Button.setVisibility(View.VISIBLE);
                servoButton3.setVisibility(View.VISIBLE);

            }
        } else {
            servo1Button.setVisibility(View.VISIBLE);
            servo2Button.setVisibility(View.VISIBLE);
            servoButton3.setVisibility(View.VISIBLE);

        }

        // The first state value of port 15 gates the speaker button: 1 enables it, and any other
        // value disables it and clears speakerSelected, which forces the unselected style below.
        if (BaseActivity.portStates[15][0] == 1) {
            servo1Button.setEnabled(true);
        }else {
            servo1Button.setEnabled(false);
            AppState.speakerSelected = false;
        }

        // An unselected state writes SPEAKER=false into additionalConnections, so the next
        // disconnectComponentPorts run strips port 58 from every output node.
        if (AppState.speakerSelected) {
            servo1Button.setBackgroundResource(2131231848);
            servo1Button.setTextColor(Color.WHITE);

        }else {
            servo1Button.setBackgroundResource(2131231849);
            servo1Button.setTextColor(Color.parseColor("#717171"));
            AppState.additionalConnections.put("SPEAKER", false);
        }
        // The AuxClickListener action numbers used here are 0 for servo1Button, 1 for
        // servoSwitch1, 2 for servoSwitch2 and 3 for servo2Button.
        servo1Button.setOnClickListener(new AuxClickListener(this,0));

        // servoSwitch1 is shown only when the first state value of port 14 is 0 and l3PortFlags
        // holds at least one false. An empty list is first seeded with one false, so [] becomes
        // [false] and the switch is visible, while [true] hides it.
        if (BaseActivity.portStates[14][0] == 0) {
            ArrayList<Boolean> helper = AppState.l3PortFlags;
            if (helper.isEmpty()) {
                helper.add(false);
            }
            if (helper.contains(false)) {
                servoSwitch1.setVisibility(View.VISIBLE);
            }
            else {
                servoSwitch1.setVisibility(View.INVISIBLE);
            }
        }
        else {
            servoSwitch1.setVisibility(View.INVISIBLE);
        }

        // Same rule for servoSwitch2, using port 15 and l4PortFlags. The seeding writes into the
        // shared AppState list, so later readers also see the added false.
        if (BaseActivity.portStates[15][0] == 0) {
            ArrayList<Boolean> helper = AppState.l4PortFlags;
            if (helper.isEmpty()) {
                helper.add(false);
            }
            if (helper.contains(false)) {
                servoSwitch2.setVisibility(View.VISIBLE);
            }
            else {
                servoSwitch2.setVisibility(View.INVISIBLE);
            }
        }
        else {
            servoSwitch2.setVisibility(View.INVISIBLE);
        }

        servoSwitch1.setOnClickListener(new AuxClickListener(this,1));

        servoSwitch2.setOnClickListener(new AuxClickListener(this,2));

        if (servo2Button.getVisibility() == View.GONE) {
            // Kept hidden by the firmware version rule above
        } else if (BaseActivity.portStates[15][0] == 0) {
            servo2Button.setVisibility(View.VISIBLE);
        }else {
            servo2Button.setVisibility(View.INVISIBLE);
        }
        servo2Button.setOnClickListener(new AuxClickListener(this, 3));
        FlashSwitchHelper componentFlash = new FlashSwitchHelper(3);
        this.componentConfig = componentFlash;


        // switch1 is paired with port 14 and label L3, and switch2 with port 15 and label L4; the
        // listener code below keeps the same pairing.
        FlashSwitchHelper.styleSourceSwitch(switch1, 14, "L3");
        FlashSwitchHelper.styleSourceSwitch(switch2, 15, "L4");


        // l4PortFlags is seeded again because the earlier seeding is skipped when port 15's state
        // is not 0. When a false is present, switch2's style is reset using the current
        // speakerSelected value.
        ArrayList<Boolean> helper = AppState.l4PortFlags;
        if (helper.isEmpty()) {
            helper.add(false);
        }

        if (helper.contains(false)) {
            FlashSwitchHelper.resetSwitchStyle(switch2, 15, AppState.speakerSelected);
        }

        // Mode 1 attaches a PortToggleListener to each switch. helper1 and helper2 both refer to
        // componentConfig, so the flag toggled around setChecked is one shared field.
        if (BaseActivity.connectionMode == 1) {
            // Configure the first switch
            Switch port1Switch = this.switch1;
            this.q();
            FlashSwitchHelper helper1 = componentFlash;
            port1Switch.setOnCheckedChangeListener(new PortToggleListener(helper1, 14));

            // Port already switched on: check it without triggering the listener
            if (BaseActivity.portStates[14][2] == 1) {
                helper1.enabled = true;
                port1Switch.setChecked(true);
                // enabled goes back to false right after setChecked, so later checked changes see
                // it false.
                helper1.enabled = false;
            }

            // Configure the second switch (switch2)
            Switch port2Switch = this.switch2;
            this.q();
            FlashSwitchHelper helper2 = componentFlash;
            port2Switch.setOnCheckedChangeListener(new PortToggleListener(helper2, 15));


            if (BaseActivity.portStates[15][2] == 1) {
                helper2.enabled = true;
                port2Switch.setChecked(true);
                helper2.enabled = false;
            }
        }

        // Modes 2 and 3 bind both switches the same way through bindInputSwitch. Any other mode
        // value leaves the switches without a listener from this method.
        if (BaseActivity.connectionMode == 2) {
            FlashSwitchHelper.bindInputSwitch(this.switch1, Integer.valueOf(14), this.q());
            FlashSwitchHelper.bindInputSwitch(this.switch2, Integer.valueOf(15), this.q());
        }

        if (BaseActivity.connectionMode == 3) {
            FlashSwitchHelper.bindInputSwitch(this.switch1, Integer.valueOf(14), this.q());
            FlashSwitchHelper.bindInputSwitch(this.switch2, Integer.valueOf(15), this.q());
        }


    }


}
