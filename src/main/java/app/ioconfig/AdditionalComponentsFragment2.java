/*
 * Builds a panel of two port switches, an ultrasonic button, an info button and two pin switches,
 * then styles, enables and wires them from shared static state. That state is the board type from
 * AppContext, AppState.firmwareVersion, sensorStates and dPortComponentEnabled, and the port table
 * BaseActivity.portStates. While doing this, Q writes false entries into
 * AppState.additionalConnections for ports or components that end up off. The static
 * applyAdditionalComponents reads those entries and removes the matching ports, inputs or text
 * values from the logic blocks on LogicFlowFragment.logicView's canvas. Clicks and checked changes
 * go to IoSwitchClickListener, PortDirectionListener and PortClickListener, which receive this
 * fragment or a type code.
 */
package app.ioconfig;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.fragment.app.m_2;

import app.board.BoardItem;
import app.board.ZoomCanvas;
import core.AppContext;
import app.flow.LogicBlock;
import app.model.BoardType;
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
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The instance fields hold the views looked up in Q. The static fields are reassigned by every Q
 * call, so they always point at the views of the most recently built panel.
 */
public class AdditionalComponentsFragment2 extends m_2 {

    public Switch port1Switch;
    public Switch port2Switch;
    public Button ultrasonicButton;
    public FrameLayout ultrasonicContainer;

    public static Switch pinSwitch1;
    public static Switch pinSwitch2;

    public static Button infoButton;
    public static LinearLayout componentLayout;

    /**
     * Walks every entry of additionalConnections. A true entry only logs. A false entry with a
     * known key edits the flow components of all blocks on the logic canvas, and an unknown key
     * prints a message whatever its value. The fragment argument is not read, so the method can
     * run whether or not a panel is showing.
     */
    public static void applyAdditionalComponents(AdditionalComponentsFragment2 fragment) {

        // A null map makes the method a no-op, while an empty map only logs "0" in the else branch
        // below.
        if (AppState.additionalConnections == null) return;

        if (AppState.additionalConnections.size() > 0){

            StringBuilder sb = new StringBuilder();
            // Debug output only; nothing read later depends on it.
            FlowUtils.logMapSize(AppState.additionalConnections, sb, " ", "additional_connections"); //Debug

            for (Map.Entry<String, Boolean> key : AppState.additionalConnections.entrySet()) {
                switch (key.getKey()) {
                    case "ULTRASONIC D": {
                        if (key.getValue()) {

                            Log.d("", "set_additional_components_value: ");
                        } else {
                            // This break leaves the switch, not the for loop, so the remaining
                            // entries are still processed when no logic view exists.
                            if (LogicFlowFragment.logicView == null) {
                                break;
                            }

                            List<LogicBlock> list = new ArrayList<>();
                            // The canvas must be a ZoomCanvas whose items list is a LinkedList of
                            // LogicBlock objects; any other item type throws ClassCastException
                            // here.
                            for (BoardItem block : ((LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items)) {
                                list.add((LogicBlock) block);
                            }

                            List<LogicComponent> flowcomparray = new ArrayList<>();
                            for (LogicBlock block : list) {
                                flowcomparray.add(block.flow);
                            }


                            FlowUtils.logList("flowcomparray: ", "String", flowcomparray);

                            // This zero pair is the value given to setAllPortValues for every
                            // input key this case clears.
                            int[] temppos = {0, 0};

                            for (LogicComponent border : flowcomparray)
                            {
                                // Only DECISION components are edited; the type check makes the
                                // DecisionComponent casts below valid.
                                if(border.getType()== ComponentType.DECISION)
                                {
                                    // A decision matches if it is bound to port 6 or its input map
                                    // holds either ultrasonic key. Both ultrasonic keys are then
                                    // written, even when only one of them is present, and the
                                    // component's own condition is set to '>'.
                                    if (((DecisionComponent) border).getPort()==6
                                            || ((DecisionComponent) border).getmInputList().containsKey("ULTRASONIC SENSOR -> D") ||
                                            ((DecisionComponent) border).getmInputList().containsKey("ULTRASONIC D -> D1")) {


                                        ((DecisionComponent) border).setAllPortValues("ULTRASONIC D -> D1",temppos);
                                        ((DecisionComponent) border).setConditionValues("ULTRASONIC D -> D1",'>');
                                        ((DecisionComponent) border).setAllPortValues("ULTRASONIC SENSOR -> D",temppos);
                                        // The arguments '>', -1 and 0 are the same in every
                                        // input-clearing case of this switch.
                                        FlowUtils.setFlowCondition(
                                                (DecisionComponent) border,
                                                "ULTRASONIC SENSOR -> D",
                                                '>', -1, 0
                                        );
                                        ((DecisionComponent) border).setCondition('>');
                                    }
                                }
                            }
                        }
                        break;
                    }

                    // A false entry for this key strips port 6 from every OUTPUT node. The guard
                    // treats a getPort result of -1 as "port not present", so removePort is only
                    // called on nodes that have it.
                    case "BTN IO OP D1": {
                        if (key.getValue()) {
                            Log.d("", "set_additional_components_value: ");
                        } else {
                            if (LogicFlowFragment.logicView == null) {
                                break;
                            }

                            List<LogicBlock> list = new ArrayList<>();
                            for (BoardItem block : ((LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items)) {
                                list.add((LogicBlock) block);
                            }

                            List<LogicComponent> flowcomparray = new ArrayList<>();
                            for (LogicBlock block : list) {
                                flowcomparray.add(block.flow);
                            }

                            // The raw Iterator yields Objects, hence the cast to LogicComponent at
                            // each step below.
                            Iterator it = FlowUtils.logAndIterate("flowcomparray: ",
                                    "String", flowcomparray);

                            while(it.hasNext())
                            {
                                LogicComponent border = (LogicComponent) it.next();
                                if(border.getType()== ComponentType.OUTPUT) {
                                    if (((OutputNode) border).getPort(6) != -1) {
                                        ((OutputNode) border).removePort(6);
                                    }
                                }
                            }

                        }
                        break;
                    }

                    // The digital and analog checks are separate ifs. A decision bound to port 6
                    // has both keys cleared. A decision on another port has only the keys it
                    // actually holds cleared, for example just "ANALOG INPUT -> D1".
                    case "BTN IO IP D1": {
                        if (key.getValue()) {
                            Log.d("", "set_additional_components_value: ");
                        } else {
                            if (LogicFlowFragment.logicView == null) {
                                break;
                            }

                            List<LogicBlock> list = new ArrayList<>();
                            for (BoardItem block : ((LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items)) {
                                list.add((LogicBlock) block);
                            }

                            List<LogicComponent> flowcomparray = new ArrayList<>();
                            for (LogicBlock block : list) {
                                flowcomparray.add(block.flow);
                            }

                            FlowUtils.logList("flowcomparray: ", "String", flowcomparray);

                            // Shared zero pair, as in the ultrasonic case, passed for both D1
                            // input keys.
                            int[] temppos = {0, 0};

                            for (LogicComponent border : flowcomparray) {
                                if (border.getType() == ComponentType.DECISION) {

                                    // Matches decisions bound to port 6 or holding the digital D1
                                    // key, and resets that key to {0,0} with a '>' condition.
                                    if (((DecisionComponent) border).getPort() == 6
                                            || ((DecisionComponent) border).getmInputList().containsKey("DIGITAL INPUT -> D1")) {

                                        ((DecisionComponent) border).setAllPortValues("DIGITAL INPUT -> D1", temppos);
                                        FlowUtils.setFlowCondition(
                                                (DecisionComponent) border,
                                                "DIGITAL INPUT -> D1",
                                                '>', -1, 0
                                        );
                                        ((DecisionComponent) border).setCondition('>');

                                    }

                                    // Runs independently of the digital check above, so a port-6
                                    // decision passes through both blocks.
                                    if (((DecisionComponent) border).getPort() == 6
                                            || ((DecisionComponent) border).getmInputList().containsKey("ANALOG INPUT -> D1")) {


                                        ((DecisionComponent) border).setAllPortValues("ANALOG INPUT -> D1", temppos);
                                        FlowUtils.setFlowCondition(
                                                (DecisionComponent) border,
                                                "ANALOG INPUT -> D1",
                                                '>', -1, 0
                                        );
                                        ((DecisionComponent) border).setCondition('>');
                                    }

                                }
                            }
                        }
                        break;
                    }

                    // Same as the D1 output case, but for port 7.
                    case "BTN IO OP D2": {
                        if (key.getValue()) {
                            Log.d("", "set_additional_components_value: ");
                        } else {
                            if (LogicFlowFragment.logicView == null) {
                                break;
                            }

                            List<LogicBlock> list = new ArrayList<>();
                            for (BoardItem block : ((LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items)) {
                                list.add((LogicBlock) block);
                            }

                            List<LogicComponent> flowcomparray = new ArrayList<>();
                            for (LogicBlock block : list) {
                                flowcomparray.add(block.flow);
                            }

                            Iterator it = FlowUtils.logAndIterate("flowcomparray: ",
                                    "String", flowcomparray);

                            while(it.hasNext())
                            {
                                LogicComponent border = (LogicComponent) it.next();
                                if(border.getType()==ComponentType.OUTPUT) {
                                    if (((OutputNode) border).getPort(7) != -1) {
                                        ((OutputNode) border).removePort(7);
                                    }
                                }
                            }
                        }
                        break;
                    }

                    // Same as the D1 input case, but matches decisions bound to port 7 or holding
                    // the D2 input keys.
                    case "BTN IO IP D2": {
                        if (key.getValue()) {
                            Log.d("", "set_additional_components_value: ");
                        } else {
                            if (LogicFlowFragment.logicView == null) {
                                break;
                            }

                            List<LogicBlock> list = new ArrayList<>();
                            for (BoardItem block : ((LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items)) {
                                list.add((LogicBlock) block);
                            }

                            List<LogicComponent> flowcomparray = new ArrayList<>();
                            for (LogicBlock block : list) {
                                flowcomparray.add(block.flow);
                            }

                            FlowUtils.logList("flowcomparray: ", "String", flowcomparray);

                            int[] temppos = {0, 0};

                            for (LogicComponent border : flowcomparray) {
                                if (border.getType() == ComponentType.DECISION) {

                                    // Digital D2 reset, independent of the analog check that
                                    // follows.
                                    if (((DecisionComponent) border).getPort() == 7
                                            || ((DecisionComponent) border).getmInputList().containsKey("DIGITAL INPUT -> D2")) {

                                        ((DecisionComponent) border).setAllPortValues("DIGITAL INPUT -> D2", temppos);
                                        FlowUtils.setFlowCondition(
                                                (DecisionComponent) border,
                                                "DIGITAL INPUT -> D2",
                                                '>', -1, 0
                                        );
                                        ((DecisionComponent) border).setCondition('>');
                                    }

                                    if (((DecisionComponent) border).getPort() == 7
                                            || ((DecisionComponent) border).getmInputList().containsKey("ANALOG INPUT -> D2")) {

                                        ((DecisionComponent) border).setAllPortValues("ANALOG INPUT -> D2", temppos);
                                        FlowUtils.setFlowCondition(
                                                (DecisionComponent) border,
                                                "ANALOG INPUT -> D2",
                                                '>', -1, 0
                                        );
                                        ((DecisionComponent) border).setCondition('>');
                                    }
                                }
                            }
                        }
                        break;
                    }

                    // Unlike the port cases, every OUTPUT node gets these four removals, without
                    // first checking whether the values or port are present.
                    case "OLED": {
                        if (key.getValue()) {
                            Log.d("", "set_additional_components_value: ");
                        } else {
                            if (LogicFlowFragment.logicView == null) {
                                break;
                            }

                            List<LogicBlock> list = new ArrayList<>();
                            for (BoardItem block : ((LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items)) {
                                list.add((LogicBlock) block);
                            }

                            List<LogicComponent> flowcomparray = new ArrayList<>();
                            for (LogicBlock block : list) {
                                flowcomparray.add(block.flow);
                            }

                            Iterator it = FlowUtils.logAndIterate("flowcomparray: ",
                                    "String", flowcomparray);

                            while(it.hasNext())
                            {
                                LogicComponent border = (LogicComponent) it.next();
                                if(border.getType()== ComponentType.OUTPUT) {
                                    ((OutputNode) border).removeTextValue(47);
                                    ((OutputNode) border).removeTextValue(48);
                                    ((OutputNode) border).removeTextValue(49);
                                    ((OutputNode) border).removePort(50);
                                }
                            }

                        }
                        break;
                    }

                    // There is no break here, but as the last label nothing follows it.
                    default:
                        System.out.println("No Additional Component");
                }
            }
        }
        else
        {
            Log.d("additional_conns","0");
        }
    }

    /**
     * Inflates the panel layout without attaching it, since attachToRoot is false; the resulting
     * view is the one Q later receives.
     */
    @Override
    public final View D(
            LayoutInflater inflater,
            ViewGroup container
    ) {
        return inflater.inflate(R.layout.fragment_additional_components_2, container, false);
    }

    /**
     * The steps must run in this order. The styling blocks read dPortComponentEnabled first, and
     * the ultrasonic enable section may then reset it. The pin-switch visibility reads the value
     * after that reset. Checked-change listeners are attached last, so the earlier setChecked
     * calls do not fire them.
     */
    @Override
    public final void Q(
            View view,
            Bundle savedInstanceState
    ) {
        // Clears the inflated root's background so whatever is behind the panel shows through.
        view.setBackground(null);

        port1Switch = view.findViewById(R.id.port1_switch);
        port2Switch = view.findViewById(R.id.port2_switch);
        port1Switch = view.findViewById(R.id.port1_switch);
        port2Switch = view.findViewById(R.id.port2_switch);

        ultrasonicButton = view.findViewById(R.id.ultrasonic_button);
        ultrasonicContainer = view.findViewById(R.id.ultrasonic_container);

        // Only humanoid and crawlee boards read firmwareVersion. '0' gives full height and the
        // ULTRASONIC label. '1' gives full height with the button INVISIBLE, which keeps its
        // space. An empty code or any other first character leaves the layout as inflated. Other
        // non-ACE boards always get full height, and ACE is never resized.
        if(
                AppContext.getInstance().boardType
                        != BoardType.QUAVOVEX_ACE
        ) {
            if (
                    AppContext.getInstance().boardType
                            == BoardType.QUAVOVEX_HUMANOID ||
                            AppContext.getInstance().boardType
                                    == BoardType.QUAVOVEX_CRAWLEE
            ) {
                if (AppState.firmwareVersion.length() != 0) {
                    switch (AppState.firmwareVersion.charAt(0)) {
                        case '0':
                            // The container's parent must be a LinearLayout, or this cast throws
                            // ClassCastException.
                            LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ultrasonicContainer.getLayoutParams();
                            // Height in pixels for 230 dp, computed by getPanelHeight.
                            params3.height = getPanelHeight();
                            ultrasonicContainer.setLayoutParams(params3);
                            ultrasonicButton.setText("ULTRASONIC");
                            break;
                        case '1':
                            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ultrasonicContainer.getLayoutParams();
                            params2.height = getPanelHeight();
                            ultrasonicContainer.setLayoutParams(params2);
                            // INVISIBLE rather than GONE, so the resized container still reserves
                            // the button's space.
                            ultrasonicButton.setVisibility(View.INVISIBLE);
                            break;
                    }
                }
            } else {
                // Boards that are neither ACE, humanoid nor crawlee always get the full-height
                // container and the ULTRASONIC label, whatever the firmware version.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ultrasonicContainer.getLayoutParams();
                params.height = getPanelHeight();
                ultrasonicContainer.setLayoutParams(params);
                ultrasonicButton.setText("ULTRASONIC");
            }
        }

        // The info button is looked up here because the enable decision below sets its visibility.
        infoButton = view.findViewById(R.id.info_button);

        if(AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {

            // These three blocks are independent ifs. If sensorStates holds both true and false and
            // dPortComponentEnabled is false, the third block re-enables the switches the first one
            // disabled.
            if(AppState.sensorStates.contains(true)) {
                // Greyed-out and disabled look, used whenever a switch must not be toggled.
                port1Switch.setTextColor(Color.GRAY);
                port1Switch.setTrackDrawable(l().getDrawable(R.drawable.solid_gray_button));
                port1Switch.setThumbDrawable(l().getDrawable(R.drawable.oval_button_gray));
                port1Switch.setEnabled(false);

                port2Switch.setTextColor(Color.GRAY);
                port2Switch.setTrackDrawable(l().getDrawable(R.drawable.solid_gray_button));
                port2Switch.setThumbDrawable(l().getDrawable(R.drawable.oval_button_gray));
                port2Switch.setEnabled(false);
            }

            // With the component flag on, both port switches are locked and the ultrasonic button
            // shows its selected style.
            if (AppState.dPortComponentEnabled) {
                port1Switch.setTextColor(Color.GRAY);
                port1Switch.setTrackDrawable(l().getDrawable(R.drawable.solid_gray_button));
                port1Switch.setThumbDrawable(l().getDrawable(R.drawable.oval_button_gray));
                port1Switch.setEnabled(false);

                port2Switch.setTextColor(Color.GRAY);
                port2Switch.setTrackDrawable(l().getDrawable(R.drawable.solid_gray_button));
                port2Switch.setThumbDrawable(l().getDrawable(R.drawable.oval_button_gray));
                port2Switch.setEnabled(false);

                ultrasonicButton.setBackgroundResource(R.drawable.solid_button_selected);
                ultrasonicButton.setTextColor(Color.WHITE);
            }

            if (!AppState.dPortComponentEnabled && AppState.sensorStates.contains(false)) {
                port1Switch.setTextColor(Color.BLACK);
                port1Switch.setTrackDrawable(l().getDrawable(R.drawable.solid_button));
                port1Switch.setThumbDrawable(l().getDrawable(R.drawable.oval_button));
                port1Switch.setEnabled(true);

                port2Switch.setTextColor(Color.BLACK);
                port2Switch.setTrackDrawable(l().getDrawable(R.drawable.solid_button));
                port2Switch.setThumbDrawable(l().getDrawable(R.drawable.oval_button));
                port2Switch.setEnabled(true);

                ultrasonicButton.setBackgroundResource(R.drawable.solid_button_gray);
                ultrasonicButton.setTextColor(Color.parseColor("#717171"));

                // Marks OLED as disconnected, so a later applyAdditionalComponents strips the OLED
                // text values and port from output nodes. additionalConnections must be non-null
                // here, unlike in applyAdditionalComponents, which tolerates null.
                AppState.additionalConnections.put("OLED", false);
            }
        }
        else {

            // On non-ACE boards the flag also fixes the checked states: port 1 on and port 2 off,
            // both locked.
            if (AppState.dPortComponentEnabled ) {
                port1Switch.setTextColor(Color.GRAY);
                port1Switch.setTrackDrawable(l().getDrawable(R.drawable.solid_gray_button));
                port1Switch.setThumbDrawable(l().getDrawable(R.drawable.oval_button_gray));
                port1Switch.setChecked(true);
                port1Switch.setEnabled(false);

                port2Switch.setTextColor(Color.GRAY);
                port2Switch.setTrackDrawable(l().getDrawable(R.drawable.solid_gray_button));
                port2Switch.setThumbDrawable(l().getDrawable(R.drawable.oval_button_gray));
                port2Switch.setChecked(false);
                port2Switch.setEnabled(false);

                ultrasonicButton.setBackgroundResource(R.drawable.solid_button_selected);
                ultrasonicButton.setTextColor(Color.WHITE);
            }

            // Unlocks both switches but only unchecks port 1; port 2 keeps its inflated checked
            // state until the portStates check near the end.
            if (!AppState.dPortComponentEnabled) {

                port1Switch.setTextColor(Color.BLACK);
                port1Switch.setTrackDrawable(l().getDrawable(R.drawable.solid_button));
                port1Switch.setThumbDrawable(l().getDrawable(R.drawable.oval_button));
                port1Switch.setChecked(false);
                port1Switch.setEnabled(true);

                port2Switch.setTextColor(Color.BLACK);
                port2Switch.setTrackDrawable(l().getDrawable(R.drawable.solid_button));
                port2Switch.setThumbDrawable(l().getDrawable(R.drawable.oval_button));
                port2Switch.setEnabled(true);

                ultrasonicButton.setBackgroundResource(R.drawable.solid_button_gray);
                ultrasonicButton.setTextColor(Color.parseColor("#717171"));

                // The false entry later makes applyAdditionalComponents reset the ultrasonic
                // inputs on decision blocks.
                AppState.additionalConnections.put("ULTRASONIC D", false);
            }
        }

        if(
                AppContext.getInstance().boardType
                        == BoardType.QUAVOVEX_ACE
        ) {
            // Net effect: the button is enabled only when portStates[6][0] and [7][0] are both 1.
            // Disabling also resets dPortComponentEnabled after the blocks above were styled with its
            // old value, so the grey style is applied again here.
            if (!(BaseActivity.portStates[6][0] == 1 && BaseActivity.portStates[7][0] == 1) &&
                    !(AppState.sensorStates.contains(true) && BaseActivity.portStates[6][0] == 1 && BaseActivity.portStates[7][0] == 1)) {
                //**Disable the Button**
                ultrasonicButton.setEnabled(false);
                //If Button is disable, flag will also be false
                AppState.dPortComponentEnabled = false;

                // Same grey style as the non-flag path above, re-applied because the styling
                // earlier may have used the flag's old true value.
                ultrasonicButton.setBackgroundResource(R.drawable.solid_button_gray);
                ultrasonicButton.setTextColor(Color.parseColor("#717171"));
                // OLED is marked off whenever the ACE ultrasonic button ends up disabled.
                AppState.additionalConnections.put("OLED", false);

            } else {
                ultrasonicButton.setEnabled(true);
                // Type code 0 on ACE and type code 1 on the other boards; IoSwitchClickListener
                // decides what each code does.
                ultrasonicButton.setOnClickListener(
                        new IoSwitchClickListener(this, 0)
                );
            }
        }
        else {
            // Non-ACE boards enable the button only when both portStates[6][0] and
            // portStates[7][0] equal 1. For example, 1 and 0 disables it and clears the flag.
            if (BaseActivity.portStates[6][0] == 1 && BaseActivity.portStates[7][0] == 1) {
                ultrasonicButton.setEnabled(true);
                ultrasonicButton.setOnClickListener(
                        new IoSwitchClickListener(this, 1)
                );
            } else {
                //**Disable the Button**
                ultrasonicButton.setEnabled(false);
                //If Button is disable, flag will also be false
                AppState.dPortComponentEnabled = false;
                // No checked-change listener is attached yet, so this uncheck does not reach
                // PortDirectionListener.
                port1Switch.setChecked(false);
                ultrasonicButton.setBackgroundResource(R.drawable.solid_button_gray);
                ultrasonicButton.setTextColor(Color.parseColor("#717171"));
                AppState.additionalConnections.put("ULTRASONIC D", false);
            }
        }

        // The info button appears exactly when the ultrasonic button is disabled, so the user has
        // something to tap for an explanation.
        if (ultrasonicButton.isEnabled()) {
            infoButton.setVisibility(View.INVISIBLE);
        } else {
            infoButton.setVisibility(View.VISIBLE);
        }

        if (
                AppContext.getInstance().boardType
                        == BoardType.QUAVOVEX_HUMANOID ||
                        AppContext.getInstance().boardType
                                == BoardType.QUAVOVEX_CRAWLEE
        ) {
            // On humanoid and crawlee boards, a firmwareVersion starting with '1' hides the info button
            // whatever the enable state.
            if (AppState.firmwareVersion.length() != 0) {
                // Any first character other than '1', including '0', leaves the visibility chosen
                // above.
                switch (AppState.firmwareVersion.charAt(0)) {
                    case '0':
                        break;
                    case '1':
                        infoButton.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        }
        // The info button's click handling is set up on every board.
        infoButton.setOnClickListener(new PortClickListener(12));

        // The static fields are overwritten with views from this panel, replacing any from an
        // earlier one.
        componentLayout = view.findViewById(R.id.layout_linear);
        pinSwitch1 = view.findViewById(R.id.pin_switch_1);
        pinSwitch2 = view.findViewById(R.id.pin_switch_2);

        if (
                AppContext.getInstance().boardType
                        != BoardType.QUAVOVEX_ACE
        ) {
            // On non-ACE boards the pin switch shows when the flag is set or port 6 is off. For
            // example, flag false with portStates[6][0] == 1 hides it. On ACE the visibility stays
            // as inflated.
            if (AppState.dPortComponentEnabled || BaseActivity.portStates[6][0] == 0) {
                pinSwitch1.setVisibility(View.VISIBLE);
            } else {
                pinSwitch1.setVisibility(View.INVISIBLE);
            }

            // Same rule as for pin switch 1, but using port 7.
            if (AppState.dPortComponentEnabled || BaseActivity.portStates[7][0] == 0) {
                pinSwitch2.setVisibility(View.VISIBLE);
            } else {
                pinSwitch2.setVisibility(View.INVISIBLE);
            }

        }

        // Type codes 2 and 3 are attached on every board, whether the switch is visible or not.
        pinSwitch1.setOnClickListener(new IoSwitchClickListener(this,2));
        pinSwitch2.setOnClickListener(new IoSwitchClickListener(this,3));

        // A port in state 0 has both its input and output entries marked false and its switch
        // greyed out. This runs after the styling blocks, so it overrides any re-enabling they
        // did.
        if (BaseActivity.portStates[6][0] == 0) {
            AppState.additionalConnections.put("BTN IO IP D1", false);
            AppState.additionalConnections.put("BTN IO OP D1", false);
            styleDisabledSwitch(port1Switch);
        }
        if (BaseActivity.portStates[7][0] == 0) {
            AppState.additionalConnections.put("BTN IO IP D2", false);
            AppState.additionalConnections.put("BTN IO OP D2", false);
            styleDisabledSwitch(port2Switch);
        }

        if (
                AppContext.getInstance().boardType
                        != BoardType.QUAVOVEX_ACE
        ) {
            // The listener is attached before setChecked. If the switch was unchecked,
            // setChecked(true) therefore fires it once with the saved direction from
            // portStates[6][1].
            port1Switch.setOnCheckedChangeListener(new PortDirectionListener(this,6, 6, 1));
            if (BaseActivity.portStates[6][1] == 1) {
                port1Switch.setChecked(true);
            }

            // Port 2 mirrors port 1, using row 7 of portStates.
            port2Switch.setOnCheckedChangeListener(new PortDirectionListener(this,7, 7, 1));
            if (BaseActivity.portStates[7][1] == 1) {
                port2Switch.setChecked(true);
            }
        }
        else {

            // firmwareVersion must be empty or a valid integer, or parseInt throws
            // NumberFormatException. All three branches enable both ports the same way.
            if (!AppState.firmwareVersion.equals("")) {
                if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                    enablePort(port1Switch, 6);
                    enablePort(port2Switch, 7);
                } else {
                    enablePort(port1Switch, 6);
                    enablePort(port2Switch, 7);
                }
            } else {
                enablePort(port1Switch, 6);
                enablePort(port2Switch, 7);
            }
        }
    }


    /**
     * Greys a switch and disables it, using the light_gray text colour instead of Color.GRAY; its
     * checked state is left unchanged.
     */
    public final void styleDisabledSwitch(Switch s) {
        s.setTextColor(t().getColor(R.color.light_gray, null));
        s.setTrackDrawable(t().getDrawable(R.drawable.solid_gray_button, null));
        s.setThumbDrawable(t().getDrawable(R.drawable.oval_button_gray, null));
        s.setEnabled(false);
    }

    /**
     * Converts 230 dp to pixels. Density 2.0 gives 460, and 2.625 gives 603.75, which Math.round
     * makes 604.
     */
    public final int getPanelHeight() {
        float scale = q().getResources().getDisplayMetrics().density;
        return Math.round(230 * scale);
    }

    /**
     * Sets portStates[numPort][1] to 1, then checks and locks the switch. Only ports 6 and 7 map
     * to connection keys, and their output entry is set true only while sensorStates holds a false.
     * On ACE, Q attaches no checked-change listener before calling this.
     */
    public final void enablePort(Switch port, int numPort) {
        // numPort must be a valid row of portStates with at least two columns, or this throws
        // ArrayIndexOutOfBoundsException.
        BaseActivity.portStates[numPort][1] = 1;
        if (numPort == 6 && AppState.sensorStates.contains(false)) {
            AppState.additionalConnections.put("BTN IO OP D1", true);
        }
        if (numPort == 7 && AppState.sensorStates.contains(false)) {
            AppState.additionalConnections.put("BTN IO OP D2", true);
        }
        // Checking before disabling leaves the switch shown as on and locked.
        port.setChecked(true);
        port.setEnabled(false);
    }
}
