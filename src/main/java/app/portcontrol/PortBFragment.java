/*
 * Shows the two port B buttons (B1 and B2) and their toggle buttons, and keeps their look in step
 * with the shared port state. Each button is drawn on or off from BaseActivity.portStates rows 2
 * and 3. The same result goes into AppState.additionalConnections under "BUTTON B1" and "BUTTON
 * B2", and click listeners are attached while drawing. applyAdditionalComponents later reads that
 * map and, for each B entry that is false, removes that port's outputs and resets its decision
 * inputs on the logic flow canvas. All state is held in static fields, so Q must find the views
 * before updateButtonStates runs.
 */
package app.portcontrol;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.m_2;

import app.board.BoardItem;
import app.board.ZoomCanvas;
import core.AppContext;
import app.flow.LogicBlock;
import app.model.BoardType;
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
import java.util.LinkedList;
import java.util.Map;

public class PortBFragment extends m_2 {

    /**
     * Assigned in Q, so they are null until Q has run; updateButtonStates and the lock block read
     * them directly.
     */
    public Button b1Button, b2Button, b1ToggleButton, b2ToggleButton;
    public FrameLayout portContainer;


    /**
     * Inflates fragment_port_b with attachToRoot false, so the container only supplies layout
     * parameters and the caller attaches the view.
     */
    @Override
    public final View D(LayoutInflater inflater,
                        ViewGroup container) {
        return inflater.inflate(R.layout.fragment_port_b, container, false);
    }

    /**
     * Runs after the view exists: looks up the buttons, adjusts the top margin for most boards,
     * gives each toggle button a PortWarningListener (index 0 for B1, 1 for B2), then draws the
     * current state.
     */
    @Override
    public final void Q(View view,
                        Bundle savedInstanceState) {

        b1Button = view.findViewById(R.id.port_b1);
        b2Button = view.findViewById(R.id.port_b2);
        portContainer = view.findViewById(R.id.port_container);
        // Every board except QUAVOVEX_ACE gets a 25 dp top margin. The cast requires the container's
        // parent to be a LinearLayout, otherwise it throws ClassCastException.
        if ((BoardType) AppContext.getInstance().boardType != BoardType.QUAVOVEX_ACE) {
            LinearLayout.LayoutParams frameParams = (LinearLayout.LayoutParams) portContainer.getLayoutParams();
            // Only the top margin is non-zero; at a density of 2.0 the 25 dp become 50 px and the
            // other three sides stay 0.
            frameParams.setMargins(dpToPx(0),
                    dpToPx(25), dpToPx(0), dpToPx(0));
            portContainer.setLayoutParams(frameParams);
        }
        b1ToggleButton = view.findViewById(R.id.port_b1_toggle);
        b2ToggleButton = view.findViewById(R.id.port_b2_toggle);
        b1ToggleButton.setOnClickListener(new PortWarningListener(this, 0));
        b2ToggleButton = view.findViewById(R.id.port_b2_toggle);
        b2ToggleButton.setOnClickListener(new PortWarningListener(this, 1));

        // Must come last, because it dereferences all four buttons found above.
        updateButtonStates();

    }

    /**
     * Scales by the screen density and rounds to the nearest pixel, for example 25 dp at density
     * 2.625 gives 65.625 and rounds to 66 px.
     */
    public final int dpToPx(int dp) {
        DisplayMetrics metrics = q().getResources().getDisplayMetrics();
        return Math.round(dp * metrics.density);
    }

    /**
     * Redraws both buttons from portStates and AppState, rewrites the two map entries and attaches
     * fresh click listeners, so it can be called again after any state change. The firmware-based
     * lock block at the end runs last and overrides the earlier drawing.
     */
    public final void updateButtonStates() {
        Button b1Item = b1Button;
        // Seeds each list with a single false. If portBUsedFlags stayed empty, contains(false)
        // below would be false and B1 would be greyed out.
        if (AppState.portBStates.isEmpty()) AppState.portBStates.add(false);
        if (AppState.portBUsedFlags.isEmpty()) AppState.portBUsedFlags.add(false);
        // B1 can be used while any used-flag is false: its toggle is hidden and it is fully
        // opaque. Otherwise the toggle shows, B1 drops to 0.3 alpha, and no new listener is
        // attached in this pass.
        if (AppState.portBUsedFlags.contains(false)) {
            b1ToggleButton.setVisibility(View.INVISIBLE);
            b1Item.setAlpha(1f);

            // Column 0 of row 2 holds B1's state, where 1 means on. buttonB1On and the map entry
            // are set to match, and applyAdditionalComponents relies on that entry.
            if (BaseActivity.portStates[2][0] == 1) {
                AppState.buttonB1On = true;
                AppState.additionalConnections.put("BUTTON B1", true);
                b1Item.setBackgroundResource(R.drawable.button_enabled);
                b1Item.setTextColor(Color.WHITE);
            } else {
                AppState.buttonB1On = false;
                AppState.additionalConnections.put("BUTTON B1", false);
                b1Item.setBackgroundResource(R.drawable.textbox);
                b1Item.setTextColor(Color.BLACK);
            }

            // Replaces any earlier listener, so repeated calls leave just one handler on B1.
            b1Item.setOnClickListener(new ButtonBToggleListener(this));
        } else {
            b1ToggleButton.setVisibility(View.VISIBLE);
            b1Item.setAlpha(0.3f);
        }

        Button b2Item = b2Button;
        // On these two board types B2 depends on the first character of firmwareVersion. '0' draws
        // it with listener mode 1, and '1' gates it on the used-flags with mode 2. An empty string
        // or any other first character leaves B2 untouched. All other boards draw B2 with mode 3
        // and also set buttonB2On, which the firmware paths do not.
        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID || (BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
            // For example, "0412" starts with '0' and takes this branch, while "1204" falls to the
            // next one.
            if (!AppState.firmwareVersion.isEmpty() && AppState.firmwareVersion.charAt(0) == '0') {
                if (BaseActivity.portStates[3][0] == 1) {
                    AppState.additionalConnections.put("BUTTON B2", true);
                    b2Item.setBackgroundResource(R.drawable.button_enabled);
                    b2Item.setTextColor(Color.WHITE);
                } else {
                    AppState.additionalConnections.put("BUTTON B2", false);
                    b2Item.setBackgroundResource(R.drawable.textbox);
                    b2Item.setTextColor(Color.BLACK);
                }

                b2Item.setOnClickListener(new ButtonBToggleListener(this, 1));
            } else if (!AppState.firmwareVersion.isEmpty() && AppState.firmwareVersion.charAt(0) == '1') {
                if (AppState.portBStates.isEmpty()) AppState.portBStates.add(false);
                if (AppState.portBUsedFlags.isEmpty()) AppState.portBUsedFlags.add(false);
                // This reads portBUsedFlags, the same list that gates B1, so on this path B1 and
                // B2 are enabled or greyed together.
                if (AppState.portBUsedFlags.contains(false)) {
                    b2ToggleButton.setVisibility(View.INVISIBLE);
                    b2Item.setAlpha(1f);

                    if (BaseActivity.portStates[3][0] == 1) {
                        AppState.additionalConnections.put("BUTTON B2", true);
                        b2Item.setBackgroundResource(R.drawable.button_enabled);
                        b2Item.setTextColor(Color.WHITE);
                    } else {
                        AppState.additionalConnections.put("BUTTON B2", false);
                        b2Item.setBackgroundResource(R.drawable.textbox);
                        b2Item.setTextColor(Color.BLACK);
                    }

                    b2Item.setOnClickListener(new ButtonBToggleListener(this, 2));
                } else {
                    b2ToggleButton.setVisibility(View.VISIBLE);
                    b2Item.setAlpha(0.3f);
                }
            }
        } else {
            // Row 3 holds B2's state. Only this path keeps buttonB2On in step.
            if (BaseActivity.portStates[3][0] == 1) {
                AppState.buttonB2On = true;
                AppState.additionalConnections.put("BUTTON B2", true);
                b2Item.setBackgroundResource(R.drawable.button_enabled);
                b2Item.setTextColor(Color.WHITE);
            } else {
                AppState.buttonB2On = false;
                AppState.additionalConnections.put("BUTTON B2", false);
                b2Item.setBackgroundResource(R.drawable.textbox);
                b2Item.setTextColor(Color.BLACK);
            }

            b2Item.setOnClickListener(new ButtonBToggleListener(this, 3));
        }

        // Applies only to this board type when firmwareVersion parses to a number above 1000:
        // "1200" qualifies and "0900" (900) does not. parseInt throws NumberFormatException if the
        // string is not a plain integer.
        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
            if (!AppState.firmwareVersion.isEmpty() && 1000 < Integer.parseInt(AppState.firmwareVersion)) {
                // When locked, both map entries go false and both buttons are disabled with the
                // off look. portStates and buttonB1On/buttonB2On keep their values.
                if (AppState.portsLocked) {
                    b1ToggleButton.setVisibility(View.VISIBLE);
                    b2ToggleButton.setVisibility(View.VISIBLE);

                    AppState.additionalConnections.put("BUTTON B1", false);
                    b1Button.setBackgroundResource(R.drawable.textbox);
                    b1Button.setTextColor(Color.BLACK);

                    AppState.additionalConnections.put("BUTTON B2", false);
                    b2Button.setBackgroundResource(R.drawable.textbox);
                    b2Button.setTextColor(Color.BLACK);

                    b1Button.setEnabled(false);
                    b2Button.setEnabled(false);
                } else {
                    b1ToggleButton.setVisibility(View.INVISIBLE);
                    b2ToggleButton.setVisibility(View.INVISIBLE);
                    b1Button.setEnabled(true);
                    b2Button.setEnabled(true);
                }
            }
        }

    }

    // Removes references to switched-off B ports from the logic flow components.
    public static void applyAdditionalComponents(PortBFragment portBFragment) {

        // If the map is null nothing happens, and if it is empty only a "0" count is logged.
        if ((AppState.additionalConnections != null)) {
            if (AppState.additionalConnections.size() > 0) {
                StringBuilder builder = new StringBuilder();
                FlowUtils.logMapSize(AppState.additionalConnections, builder, " ", "additional_connections");
                // The map is shared with the port C code, so "BUTTON C1" and "BUTTON C2" entries
                // also pass through here and fall to the default case.
                for (Map.Entry<String, Boolean> entry : AppState.additionalConnections.entrySet()) {
                    String key = entry.getKey();

                    switch (key) {
                        case "BUTTON B1":
                            // true means the port is on and nothing needs removing. Inside the
                            // switch, continue moves the loop on to the next map entry.
                            if (entry.getValue()) {
                                Log.d("", "set_additional_components_value: ");
                                continue;
                            }
                            // Without a logic view there is no canvas, and a switched-off port is
                            // skipped.
                            if (LogicFlowFragment.logicView != null) {
                                ArrayList<LogicBlock> arrayList = new ArrayList<>();
                                // Every canvas item is cast to LogicBlock, so any other BoardItem
                                // subtype on the canvas would throw ClassCastException.
                                for (BoardItem item : (LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items) {
                                    arrayList.add((LogicBlock) item);
                                }

                                ArrayList<LogicComponent> flowComponentArray = new ArrayList<>();
                                for (LogicBlock block : arrayList) {
                                    flowComponentArray.add(block.flow);
                                }
                                FlowUtils.logList("flowcomparray: ", "String", flowComponentArray);
                                // A single {0, 0} array is passed to every decision reset below.
                                int[] conditionValue = new int[]{0, 0};
                                for (LogicComponent logicComponent : flowComponentArray) {
                                    // Output nodes lose port 4 only when getPort does not report
                                    // -1. Port 46 and the ten RGB ids 74 to 83 are also removed
                                    // here.
                                    if (logicComponent.getType() == ComponentType.OUTPUT) {

                                        OutputNode node = (OutputNode) logicComponent;
                                        if (node.getPort(4) != -1) {
                                            node.removePort(4);
                                        }

                                        if (node.getPort(46) != -1) {
                                            node.removePort(46);
                                        }
                                        // These RGB removals run without a presence check, on
                                        // every output node.
                                        node.removePortRgb(74);
                                        node.removePortRgb(75);
                                        node.removePortRgb(76);
                                        node.removePortRgb(77);
                                        node.removePortRgb(78);
                                        node.removePortRgb(79);
                                        node.removePortRgb(80);
                                        node.removePortRgb(81);
                                        node.removePortRgb(82);
                                        node.removePortRgb(83);
                                    }

                                    // A decision node is reset when its port is 2 or its input
                                    // list holds the B1 key. With port 2, both the digital and the
                                    // analog block run. Each reset zeroes the values and sets the
                                    // condition to '>'.
                                    if (logicComponent.getType() == ComponentType.DECISION) {
                                        DecisionComponent decNode = (DecisionComponent) logicComponent;

                                        if (decNode.getPort() == 2 || decNode.getmInputList().containsKey("DIGITAL INPUT -> B1")) {
                                            decNode.setAllPortValues("DIGITAL INPUT -> B1", conditionValue);
                                            FlowUtils.setFlowCondition(decNode, "DIGITAL INPUT -> B1", '>', -1, 0);
                                            decNode.setCondition('>');
                                        }

                                        if (decNode.getPort() == 2 || decNode.getmInputList().containsKey("ANALOG INPUT -> B1")) {
                                            decNode.setAllPortValues("ANALOG INPUT -> B1", conditionValue);
                                            FlowUtils.setFlowCondition(decNode, "ANALOG INPUT -> B1", '>', -1, 0);
                                            decNode.setCondition('>');
                                        }
                                    }
                                }
                            }
                            break;

                        // This case mirrors B1, using port 5 (3 in the decision check) and the B2 input keys.
                        case "BUTTON B2":
                            if (entry.getValue()) {
                                Log.d("", "set_additional_components_value: ");
                                continue;
                            }
                            if (LogicFlowFragment.logicView != null) {
                                ArrayList<LogicBlock> arrayList = new ArrayList<>();
                                for (BoardItem item : (LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items) {
                                    arrayList.add((LogicBlock) item);
                                }

                                ArrayList<LogicComponent> flowComponentArray = new ArrayList<>();
                                for (LogicBlock block : arrayList) {
                                    flowComponentArray.add(block.flow);
                                }
                                FlowUtils.logList("flowcomparray: ", "String", flowComponentArray);
                                int[] conditionValue = new int[]{0, 0};
                                for (LogicComponent logicComponent : flowComponentArray) {
                                    if (logicComponent.getType() == ComponentType.OUTPUT) {

                                        OutputNode node = (OutputNode) logicComponent;
                                        // Port 46 and RGB ids 74 to 83 are removed on this path
                                        // too, so switching off either B port clears them.
                                        if (node.getPort(5) != -1) {
                                            node.removePort(5);
                                        }

                                        if (node.getPort(46) != -1) {
                                            node.removePort(46);
                                        }
                                        node.removePortRgb(74);
                                        node.removePortRgb(75);
                                        node.removePortRgb(76);
                                        node.removePortRgb(77);
                                        node.removePortRgb(78);
                                        node.removePortRgb(79);
                                        node.removePortRgb(80);
                                        node.removePortRgb(81);
                                        node.removePortRgb(82);
                                        node.removePortRgb(83);
                                    }

                                    if (logicComponent.getType() == ComponentType.DECISION) {
                                        DecisionComponent decNode = (DecisionComponent) logicComponent;

                                        // Port 3 is B2's decision port, as port 2 is B1's.
                                        if (decNode.getPort() == 3 || decNode.getmInputList().containsKey("DIGITAL INPUT -> B2")) {
                                            decNode.setAllPortValues("DIGITAL INPUT -> B2", conditionValue);
                                            FlowUtils.setFlowCondition(decNode, "DIGITAL INPUT -> B2", '>', -1, 0);
                                            decNode.setCondition('>');
                                        }

                                        if (decNode.getPort() == 3 || decNode.getmInputList().containsKey("ANALOG INPUT -> B2")) {
                                            decNode.setAllPortValues("ANALOG INPUT -> B2", conditionValue);
                                            FlowUtils.setFlowCondition(decNode, "ANALOG INPUT -> B2", '>', -1, 0);
                                            decNode.setCondition('>');
                                        }
                                    }
                                }
                            }
                            break;
                        // Reached for any key besides the two B buttons, including the C entries
                        // written by the port C code.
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
