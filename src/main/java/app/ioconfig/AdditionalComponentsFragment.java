/*
 * Builds and wires the additional I/O screen: two input switches, two output switches, RGB and MP3
 * mode buttons and two output buttons. Q reads shared state from AppState, BaseActivity.portStates
 * and BaseActivity.ioMode, styles each widget to match, and attaches the click and check listeners
 * that change that state later. Q also writes false into AppState.additionalConnections for
 * features that are off or whose ports are disabled. applyAdditionalComponents later reads that
 * map and, for each false entry, resets the matching decision inputs or removes the matching
 * output ports from every block on the logic canvas. Q must run before any listener fires, since
 * the listeners hold the widgets Q looks up.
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

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.BaseActivity;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.fragments.LogicFlowFragment;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.LogicComponent;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.ComponentType;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.DecisionComponent;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

import app.board.BoardItem;
import app.board.ZoomCanvas;
import core.AppContext;
import app.flow.LogicBlock;
import app.model.BoardType;
import app.servo.PortClickListener;
import app.state.AppState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AdditionalComponentsFragment extends androidx.fragment.app.m_2 {

    public Switch inputSwitch2;
    public Switch inputSwitch1;
    public Button rgbButton;
    public Button mp3Button;
    /**
     * These five static fields are shared by every instance and hold the widgets from whichever
     * view Q looked up last, so each call of Q replaces them.
     */
    public static LinearLayout extraLayout;
    public static Switch outputSwitch1;
    public static Switch outputSwitch2;
    public FrameLayout previewFrame;
    public static Button outputButton2;
    public static Button outputButton1;



    /**
     * Passing false for attachToRoot returns the inflated root without adding it to container.
     */
    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.more_io_item, container, false);
    }

    /**
     * Order matters in Q: the RGB and MP3 flags may be cleared partway through, and every
     * visibility rule after that reads the updated flags rather than the values Q started with.
     */
    @Override
    public final void Q(View view, Bundle bundle) {
        // Remove background
        view.setBackground(null);

        inputSwitch1 = view.findViewById(R.id.additional_sensor_switch1);


        inputSwitch2 = view.findViewById(R.id.additional_sensor_switch2);
         inputSwitch1 = view.findViewById(R.id.additional_sensor_switch1);
         inputSwitch2 = view.findViewById(R.id.additional_sensor_switch2);

        previewFrame = view.findViewById(R.id.viewswitchlayout_a6);

        // The cast to LinearLayout.LayoutParams requires previewFrame's parent to be a
        // LinearLayout, or it throws.
        if ((BoardType) AppContext.getInstance().boardType != BoardType.QUAVOVEX_ACE) {
            // Get the layout params of the previewFrame and modify its height in dp
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) previewFrame.getLayoutParams();
            // The dp height is turned into pixels by multiplying by screen density and rounding,
            // e.g. 230 dp at density 2.0 gives 460 px, and at 1.5 gives 345 px.
            int heightInDp = 230;
            float scale = q().getResources().getDisplayMetrics().density;
            params.height = Math.round(heightInDp * scale);
            previewFrame.setLayoutParams(params);
        }

        rgbButton = view.findViewById(R.id.rgb_button);
        mp3Button = view.findViewById(R.id.mp3_button);

        // Only the compared board type shows the RGB button; it stays INVISIBLE, so it keeps its
        // space in the layout.
        if ((BoardType) AppContext.getInstance().boardType != BoardType.QUAVOVEX_ACE) {
            rgbButton.setVisibility(View.INVISIBLE);
        }


        outputButton1 = view.findViewById(R.id.output_button1);
        outputButton2 = view.findViewById(R.id.output_button2);


        extraLayout = view.findViewById(R.id.ioextra_layout);

        outputSwitch1 = view.findViewById(R.id.updrate_a6);
        outputSwitch2 = view.findViewById(R.id.updrate_a5);

        // With RGB mode on, both input switches get the greyed look and are unchecked, and the RGB
        // button is drawn as selected.
        if (AppState.rgbSelected) {
            inputSwitch1.setTextColor(Color.GRAY);
            inputSwitch1.setTrackDrawable(l().getDrawable(R.drawable.bg_switch_tick));
            inputSwitch1.setThumbDrawable(l().getDrawable(R.drawable.bg_switch_off_1));
            inputSwitch1.setChecked(false);

            inputSwitch2.setTextColor(Color.GRAY);
            inputSwitch2.setTrackDrawable(l().getDrawable(R.drawable.bg_switch_tick));
            inputSwitch2.setThumbDrawable(l().getDrawable(R.drawable.bg_switch_off_1));
            inputSwitch2.setChecked(false);

            rgbButton.setBackgroundResource(R.drawable.bg_oval_black);
            rgbButton.setTextColor(Color.WHITE);
        }

        // This is not an else branch, so if both flags are true both blocks run and both buttons
        // are drawn as selected.
        if(AppState.mp3Selected){
            inputSwitch1.setTextColor(Color.GRAY);
            inputSwitch1.setTrackDrawable(l().getDrawable(R.drawable.bg_switch_tick));
            inputSwitch1.setThumbDrawable(l().getDrawable(R.drawable.bg_switch_off_1));
            inputSwitch1.setChecked(false);

            inputSwitch2.setTextColor(Color.GRAY);
            inputSwitch2.setTrackDrawable(l().getDrawable(R.drawable.bg_switch_tick));
            inputSwitch2.setThumbDrawable(l().getDrawable(R.drawable.bg_switch_off_1));
            inputSwitch2.setChecked(false);

            mp3Button.setBackgroundResource(R.drawable.bg_oval_black);
            mp3Button.setTextColor(Color.WHITE);
        }

        // With no mode selected, the switches get the normal look and are re-enabled, and both
        // mode buttons are reset. Their map entries are set to false, so applyAdditionalComponents
        // will strip RGB and MP3 ports from the flow.
        if (!AppState.rgbSelected && !AppState.mp3Selected) {
            // sensor switch off
            inputSwitch1.setTextColor(Color.BLACK);
            inputSwitch1.setTrackDrawable(l().getDrawable(R.drawable.bg_switch_tick_1));
            inputSwitch1.setThumbDrawable(l().getDrawable(R.drawable.bg_switch_off));
            inputSwitch1.setEnabled(true);
            inputSwitch1.setChecked(false);

            // sensor switch off
            inputSwitch2.setTextColor(Color.BLACK);
            inputSwitch2.setTrackDrawable(l().getDrawable(R.drawable.bg_switch_tick_1));
            inputSwitch2.setThumbDrawable(l().getDrawable(R.drawable.bg_switch_off));
            inputSwitch2.setEnabled(true);
            inputSwitch2.setChecked(false);

            // sensor button disable
            rgbButton.setBackgroundResource(R.drawable.bg_oval_all);
            rgbButton.setTextColor(Color.parseColor("#717171"));
            AppState.additionalConnections.put("RGB", false);

            mp3Button.setBackgroundResource(R.drawable.bg_oval_all);
            mp3Button.setTextColor(Color.parseColor("#717171"));
            AppState.additionalConnections.put("MP3", false);
        }

        // Column 0 of portStates is compared against 1 here and against 0 below as the port's
        // enable state. RGB and MP3 can only be chosen when ports 2 and 3 both read 1.
        if (BaseActivity.portStates[2][0] == 1 && BaseActivity.portStates[3][0] == 1) {
            // When one mode is already selected, the other button is disabled, so only one mode
            // can be active at a time.
            if (AppState.rgbSelected) {
                rgbButton.setEnabled(true);
                mp3Button.setEnabled(false);
            }
            if (AppState.mp3Selected) {
                mp3Button.setEnabled(true);
                rgbButton.setEnabled(false);
            }

            // ModeSwitchClickListener is shared by four widgets, and the index tells them apart: 0
            // and 1 for these buttons, 2 and 3 for the output switches further down.
            rgbButton.setOnClickListener(new ModeSwitchClickListener(this, 0));


            mp3Button.setOnClickListener(new ModeSwitchClickListener(this, 1));


        } else {
            // If either port is not fully enabled, both modes are forced off, their flags are
            // cleared and their map entries become false. This changes the flags that all the
            // later checks in Q read.
            rgbButton.setEnabled(false);
            AppState.rgbSelected = false;
            rgbButton.setBackgroundResource(R.drawable.bg_oval_all);
            rgbButton.setTextColor(Color.parseColor("#717171"));
            AppState.additionalConnections.put("RGB", false);

            mp3Button.setEnabled(false);
            AppState.mp3Selected = false;
            mp3Button.setBackgroundResource(R.drawable.bg_oval_all);
            mp3Button.setTextColor(Color.parseColor("#717171"));
            AppState.additionalConnections.put("MP3", false);
        }



        // Determine the visibility based on AppState flags
        if (!AppState.rgbSelected && (BaseActivity.portStates[2][0] != 1 || BaseActivity.portStates[3][0] != 1)) {
            // Because the else branch above already clears rgbSelected whenever ports 2 and 3 are
            // not both 1, this test comes down to one thing. Button 1 is visible exactly when
            // ports 2 and 3 are not both enabled. For example, port 2 = 1 and port 3 = 0 gives
            // VISIBLE, while both = 1 gives INVISIBLE.
            outputButton1.setVisibility(View.VISIBLE);

        }
        else {
        outputButton1.setVisibility(View.INVISIBLE);
        }

        // Apply additional visibility condition based on BoardType
        BoardType boardName = ((BoardType) AppContext.getInstance().boardType);
        // This check comes after the flag-based one, so on any other board type the button ends up
        // INVISIBLE whatever the flags say.
        if (boardName != BoardType.QUAVOVEX_ACE) {
        outputButton1.setVisibility(View.INVISIBLE);
        }

        // Determine visibility based on AppState flags
        if (!AppState.mp3Selected && (BaseActivity.portStates[2][0] != 1 || BaseActivity.portStates[3][0] != 1)) {
            // Uses the same rule as button 1, keyed on mp3Selected. After the clearing above, it
            // likewise comes down to ports 2 and 3 not both being enabled.
            outputButton2.setVisibility(View.VISIBLE);
        } else {
            outputButton2.setVisibility(View.INVISIBLE);
        }

        // Apply additional visibility condition based on BoardType
        boardName = ((BoardType) AppContext.getInstance().boardType);
        if (boardName != BoardType.QUAVOVEX_ACE) {
            outputButton2.setVisibility(View.INVISIBLE);
        }




        // The two output buttons get PortClickListener instances that differ only in the number
        // passed, 9 or 10.
        outputButton1.setOnClickListener(new PortClickListener(9));

        outputButton2.setOnClickListener(new PortClickListener(10));



        // A mode can only still be selected here when both ports read 1. So with a mode active
        // both output switches show, and with none active a switch shows only when its port reads
        // 0.
        if (!AppState.rgbSelected && !AppState.mp3Selected && BaseActivity.portStates[2][0] != 0) {
            // Neither RGB nor MP3 is selected and port 2 is not disabled: hide the switch
            outputSwitch1.setVisibility(View.INVISIBLE);
        } else {
            // Otherwise, make the switch visible
            outputSwitch1.setVisibility(View.VISIBLE);
        }

        if (!AppState.rgbSelected && !AppState.mp3Selected && BaseActivity.portStates[3][0] != 0) {
            // Neither RGB nor MP3 is selected and port 3 is not disabled: hide the switch
            outputSwitch2.setVisibility(View.INVISIBLE);
        } else {
            // Otherwise, make the switch visible
            outputSwitch2.setVisibility(View.VISIBLE);
        }


        // Uses the same listener class as the RGB and MP3 buttons. Indices 2 and 3 select the
        // output-switch behaviour.
        outputSwitch1.setOnClickListener(new ModeSwitchClickListener(this , 2));


        outputSwitch2.setOnClickListener(new ModeSwitchClickListener(this , 3));


        // In io modes 1 and 2, column 1 of portStates holds the saved checked state of each input
        // switch.
        if (BaseActivity.ioMode == 1 || BaseActivity.ioMode == 2) {

            // The listener is attached before setChecked(true). The switches were unchecked
            // earlier, so restoring a saved 1 changes their state and also runs
            // PortDirectionListener with the restored value.
            inputSwitch1.setOnCheckedChangeListener(new PortDirectionListener(this,2,2,0));
            if (BaseActivity.portStates[2][1] == 1) {
                inputSwitch1.setChecked(true);
            }

            inputSwitch2.setOnCheckedChangeListener(new PortDirectionListener(this,3,3,0));
            if (BaseActivity.portStates[3][1] == 1) {
                inputSwitch2.setChecked(true);
            }

        }




        // Io mode 3 discards any saved input state: column 1 is zeroed for both ports and
        // InputOnlyCheckListener is used instead.
        if (BaseActivity.ioMode == 3) {
            // Unchecking before the listener is attached means this reset does not trigger
            // InputOnlyCheckListener. Only later user toggles do.
            inputSwitch1.setChecked(false);
            BaseActivity.portStates[2][1] = 0;
            inputSwitch1.setOnCheckedChangeListener(new InputOnlyCheckListener(inputSwitch1,2, q()));

            inputSwitch2.setChecked(false);
            BaseActivity.portStates[3][1] = 0;
            inputSwitch2.setOnCheckedChangeListener(new InputOnlyCheckListener(inputSwitch2,3, q()));
        }

        // Disable the switches of ports that are not enabled
        if (BaseActivity.portStates[2][0] == 0) {
            // A disabled port clears both its input and output entries in the shared map, so
            // applyAdditionalComponents will reset every flow element that uses it.
            AppState.additionalConnections.put("BTN IO IP B1", false);
            AppState.additionalConnections.put("BTN IO OP B1", false);
            // disableSwitch only changes the look and the enabled flag. It relies on the switch
            // having been unchecked earlier in Q.
            disableSwitch(inputSwitch1);
        }

        if (BaseActivity.portStates[3][0] == 0) {
            AppState.additionalConnections.put("BTN IO IP B2", false);
            AppState.additionalConnections.put("BTN IO OP B2", false);
            disableSwitch(inputSwitch2);
        }

    }


    // Disable a switch by updating its visual state and enable property.
    public final void disableSwitch(Switch toggle) {
        toggle.setTextColor(t().getColor(R.color.switch_text, null));
        toggle.setTrackDrawable(t().getDrawable(R.drawable.bg_switch_tick, null));
        toggle.setThumbDrawable(t().getDrawable(R.drawable.bg_switch_off_1, null));
        // Leaves the checked state alone, so a switch that was checked stays checked but can no
        // longer be toggled.
        toggle.setEnabled(false);
    }


    // Resets the flow settings of additional components that are switched off.
    public static void applyAdditionalComponents(AdditionalComponentsFragment additionalComponentsFragment) {
        // Walks every entry of the shared connection map. For each recognised key whose value is
        // false, it rebuilds the list of flows from the logic canvas and undoes that feature's
        // settings in place. Nothing happens for any key if LogicFlowFragment.logicView is null.
        HashMap<String, Boolean> connections = AppState.additionalConnections;
        // A null map is skipped silently, and an empty one only logs a count of 0.
        if (connections != null) {

            if (connections.size() > 0) {
                StringBuilder keysString = new StringBuilder();
                FlowUtils.logMapSize(AppState.additionalConnections, keysString, " ", "additional_connections");

                // HashMap iteration order is unspecified, so the keys are handled in no fixed
                // order. Each case only changes its own port or input keys.
                for (Map.Entry<String, Boolean> entry : AppState.additionalConnections.entrySet()) {
                    String key = entry.getKey();
                    switch (key) {

                        // B1 input is off: every decision on port 2, or with a B1 digital or
                        // analog input key, is reset.
                        case "BTN IO IP B1":

                            Boolean value = entry.getValue();
                            if (!value) {

                                if (LogicFlowFragment.logicView != null) {
                                    List<LogicBlock> list = new ArrayList<>();
                                    // Every canvas item is cast to LogicBlock, so this requires
                                    // the items list to hold only LogicBlock instances. Any other
                                    // type throws ClassCastException.
                                    for (BoardItem item : ((LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items)) {
                                        list.add((LogicBlock) item);
                                    }
                                    ArrayList<LogicComponent> flowcomparray = new ArrayList<>();
                                    for (LogicBlock component : list) {
                                        flowcomparray.add(component.flow);
                                    }
                                    FlowUtils.logList("flowcomparray: ", "String", flowcomparray);
                                    // The same zeroed two-element array is passed to both
                                    // setAllPortValues calls below.
                                    int[] val = new int[2];
                                    val[0] = 0;
                                    val[1] = 0;
                                    for (LogicComponent flow : flowcomparray) {
                                        if (flow.getType() == ComponentType.DECISION) {
                                            DecisionComponent temp = (DecisionComponent) flow;
                                            // A decision on port 2 matches both this test and the
                                            // analog test below, so both its B1 digital and B1
                                            // analog entries are reset. A decision on another port
                                            // is reset only for the keys already in its input
                                            // list.
                                            if (temp.getPort() == 2 || temp.getmInputList().containsKey("DIGITAL INPUT -> B1")) {
                                                temp.setAllPortValues("DIGITAL INPUT -> B1", val);
                                                FlowUtils.setFlowCondition(temp, "DIGITAL INPUT -> B1", '>', -1, 0);
                                                temp.setCondition('>');
                                            }
                                            if (temp.getPort() == 2 || temp.getmInputList().containsKey("ANALOG INPUT -> B1")) {
                                                temp.setAllPortValues("ANALOG INPUT -> B1", val);
                                                FlowUtils.setFlowCondition(temp, "ANALOG INPUT -> B1", '>', -1, 0);
                                                temp.setCondition('>');
                                            }
                                        }
                                    }
                                }
                            } else {
                                // A true value only logs. Enabled connections leave the flow
                                // untouched.
                                Log.d("", "set_additional_components_value: ");
                            }
                            break;

                        // Mirrors the B1 case with port 3 and the B2 input keys.
                        case "BTN IO IP B2":

                            value = entry.getValue();
                            if (!value) {

                                if (LogicFlowFragment.logicView != null) {
                                    List<LogicBlock> list = new ArrayList<>();
                                    for (BoardItem item : (LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items) {
                                        list.add((LogicBlock) item);
                                    }
                                    ArrayList<LogicComponent> flowcomparray = new ArrayList<>();
                                    for (LogicBlock component : list) {
                                        flowcomparray.add(component.flow);
                                    }
                                    FlowUtils.logList("flowcomparray: ", "String", flowcomparray);
                                    int[] val = new int[2];
                                    val[0] = 0;
                                    val[1] = 0;
                                    for (LogicComponent flow : flowcomparray) {
                                        if (flow.getType() == ComponentType.DECISION) {
                                            DecisionComponent temp = (DecisionComponent) flow;
                                            if (temp.getPort() == 3 || temp.getmInputList().containsKey("DIGITAL INPUT -> B2")) {
                                                temp.setAllPortValues("DIGITAL INPUT -> B2", val);
                                                FlowUtils.setFlowCondition(temp, "DIGITAL INPUT -> B2", '>', -1, 0);
                                                temp.setCondition('>');
                                            }
                                            if ((temp.getPort() == 3) || temp.getmInputList().containsKey("ANALOG INPUT -> B2")) {
                                                temp.setAllPortValues("ANALOG INPUT -> B2", val);
                                                FlowUtils.setFlowCondition(temp, "ANALOG INPUT -> B2", '>', -1, 0);
                                                temp.setCondition('>');
                                            }
                                        }
                                    }
                                }
                            } else {
                                Log.d("", "set_additional_components_value: ");
                            }
                            break;

                        // B1 output is off: port 2 is removed from every output node that has it.
                        case "BTN IO OP B1":

                            value = entry.getValue();

                            if (!value) {

                                if (LogicFlowFragment.logicView != null) {
                                    List<LogicBlock> list = new ArrayList<>();
                                    for (BoardItem item : (LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items) {
                                        list.add((LogicBlock) item);
                                    }
                                    ArrayList<LogicComponent> flowcomparray = new ArrayList<>();
                                    for (LogicBlock k : list) {
                                        flowcomparray.add(k.flow);
                                    }
                                    Iterator iterator = FlowUtils.logAndIterate("flowcomparray: ", "String", flowcomparray);
                                    while (iterator.hasNext()) {
                                        LogicComponent logicComponent = (LogicComponent) iterator.next();
                                        if (logicComponent.getType() == ComponentType.OUTPUT) {
                                            OutputNode output = (OutputNode) logicComponent;
                                            // Only calls removePort when getPort does not return
                                            // -1, so nodes that don't hold port 2 are left alone.
                                            if (output.getPort(2) != -1) {
                                                output.removePort(2);
                                            }
                                        }
                                    }
                                }
                            } else {
                                Log.d("", "set_additional_components_value: ");
                            }
                            break;

                        case "BTN IO OP B2":

                            value = entry.getValue();
                            if (!value) {

                                if (LogicFlowFragment.logicView != null) {
                                    List<LogicBlock> list = new ArrayList<>();
                                    for (BoardItem item : (LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items) {
                                        list.add((LogicBlock) item);
                                    }
                                    ArrayList<LogicComponent> flowcomparray = new ArrayList<>();
                                    for (LogicBlock k : list) {
                                        flowcomparray.add(k.flow);
                                    }
                                    Iterator iterator = FlowUtils.logAndIterate("flowcomparray: ", "String", flowcomparray);
                                    while (iterator.hasNext()) {
                                        LogicComponent logicComponent = (LogicComponent) iterator.next();
                                        if (logicComponent.getType() == ComponentType.OUTPUT) {
                                            OutputNode output = (OutputNode) logicComponent;
                                            if (output.getPort(3) != -1) {
                                                output.removePort(3);
                                            }
                                        }
                                    }
                                }
                            } else {
                                Log.d("", "set_additional_components_value: ");
                            }
                            break;

                        // MP3 is off: the same removal pattern as the output cases, applied to
                        // port 46.
                        case "MP3":
                            value = entry.getValue();

                            if (!value) {
                                if (LogicFlowFragment.logicView != null) {
                                    List<LogicBlock> list = new ArrayList<>();
                                    for (BoardItem item : (LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items) {
                                        list.add((LogicBlock) item);
                                    }
                                    ArrayList<LogicComponent> flowcomparray = new ArrayList<>();
                                    for (LogicBlock k : list) {
                                        flowcomparray.add(k.flow);
                                    }
                                    Iterator iterator = FlowUtils.logAndIterate("flowcomparray: ", "String", flowcomparray);
                                    while (iterator.hasNext()) {
                                        LogicComponent logicComponent = (LogicComponent) iterator.next();
                                        if (logicComponent.getType() == ComponentType.OUTPUT) {
                                            OutputNode output = (OutputNode) logicComponent;
                                            // remove port of mp3
                                            if (output.getPort(46) != -1) {
                                                output.removePort(46);
                                            }
                                        }
                                    }
                                }
                            } else {
                                Log.d("", "set_additional_components_value: ");
                            }
                            break;
                        // RGB is off: every output node loses the RGB port ids.
                        case "RGB":
                            value = entry.getValue();

                            if (!value) {

                                if (LogicFlowFragment.logicView != null) {
                                    List<LogicBlock> list = new ArrayList<>();
                                    for (BoardItem item : (LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items) {
                                        list.add((LogicBlock) item);
                                    }
                                    ArrayList<LogicComponent> flowcomparray = new ArrayList<>();
                                    for (LogicBlock k : list) {
                                        flowcomparray.add(k.flow);
                                    }
                                    Iterator iterator = FlowUtils.logAndIterate("flowcomparray: ", "String", flowcomparray);
                                    while (iterator.hasNext()) {
                                        LogicComponent logicComponent = (LogicComponent) iterator.next();
                                        if (logicComponent.getType() == ComponentType.OUTPUT) {
                                            OutputNode output = (OutputNode) logicComponent;
                                            // remove port rgb
                                            output.removePortRgb(74);
                                            // The ten consecutive ids 74 to 83 are each passed to
                                            // removePortRgb without the getPort check used in the
                                            // other output cases.
                                            output.removePortRgb(75);
                                            output.removePortRgb(76);
                                            output.removePortRgb(77);
                                            output.removePortRgb(78);
                                            output.removePortRgb(79);
                                            output.removePortRgb(80);
                                            output.removePortRgb(81);
                                            output.removePortRgb(82);
                                            output.removePortRgb(83);
                                        }
                                    }
                                }
                            } else {
                                Log.d("", "set_additional_components_value: ");
                            }
                            break;

                        // Keys that match no case, such as the "ULTRASONIC C" entry
                        // IoClickListener2 writes to this same map, only print a message.
                        default:
                            System.out.println("No Additional Component");
                    }
                }
            }
            else{
                // An empty map means no connection has been turned off or on yet, so there is
                // nothing to reset.
                Log.d("additional_conns", "0");
            }
        }
    }


}
