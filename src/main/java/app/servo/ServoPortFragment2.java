/*
 * Drives a panel for two servo ports, S1 and S2. Each port offers a Servo toggle and a Servo 360
 * toggle, and when state is restored a selected toggle disables its sibling. Selection state lives
 * in static AppState flags and in BaseActivity.portStates, and the views are kept in static fields
 * so that static methods can reach them without an instance. Q binds the views, links each port's
 * pair through a FlashSwitchHelper, clears the flags of ports 0 to 11 that are not fully enabled,
 * restores each toggle's look and attaches listeners. The show methods explain a disabled toggle
 * in a toast. applyAdditionalConnections strips a deselected option's port from the logic flow's
 * output components.
 */
package app.servo;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.fragments.LogicFlowFragment;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.ComponentType;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.LogicComponent;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

import app.board.BoardItem;
import app.board.ZoomCanvas;
import app.flash.FlashSwitchHelper;
import app.flow.LogicBlock;
import app.state.AppState;
import app.toast.ToastHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import androidx.fragment.app.m_2;

/**
 * Servo port configuration fragment
 * Manages toggle states for Servo and Servo 360 on ports S1 and S2
 */
public class ServoPortFragment2 extends m_2 {

    // Servo buttons for ports S1 and S2
    public static Button s1ServoButton, s2ServoButton;

    // Servo 360 buttons for ports S1 and S2
    public static Button s1ServoAltButton, s2ServoAltButton, s1Servo360AltButton, s2Servo360AltButton;
    /**
     * Primary handles for the Servo 360 toggles. During the state restore in Q, each is disabled
     * while the plain Servo on the same port is selected, and its enabled state then decides
     * whether the matching info button shows.
     */
    public static Button s1Servo360Button, s2Servo360Button;

    // Info buttons for warnings/messages
    public static Button s1ServoInfoButton, s2ServoInfoButton, s1Servo360InfoButton, s2Servo360InfoButton;

    // Selects the Servo 360 variant of the "port not enabled" message
    public static Boolean is360Mode = false;

    /**
     * Created in Q with argument 3, then used there to tie each port's two toggles to a port-state
     * index before any state is restored.
     */
    public FlashSwitchHelper buttonLinker;

    // Layout container whose context is used for messages
    public static LinearLayout containerLayout;

    /**
     * Inflates fragment_servo_port2 with attachToRoot false, so the returned view is not added to
     * container here and the caller attaches it.
     */
    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_servo_port2, container, false);
    }

    /**
     * The steps run in a required order. Views are looked up before anything uses them, and the
     * state restore runs before the info-button block because that block reads isEnabled, which
     * the restore may have changed. Static fields are assigned here, so the static methods of this
     * class see this view's buttons only after Q has run.
     */
    @Override
    public final void Q(View rootView, Bundle savedInstanceState) {
        // Initialize Servo and Servo 360 buttons (the alt buttons point to the same views)
        s1ServoButton = rootView.findViewById(R.id.s1Servo);
        s2ServoButton = rootView.findViewById(R.id.s2Servo);
        s1ServoAltButton = rootView.findViewById(R.id.s1Servo);
        s2ServoAltButton = rootView.findViewById(R.id.s2Servo);
        s1Servo360AltButton = rootView.findViewById(R.id.s1Servo360);
        s2Servo360AltButton = rootView.findViewById(R.id.s2Servo360);
        s1Servo360Button = rootView.findViewById(R.id.s1Servo360);
        s2Servo360Button = rootView.findViewById(R.id.s2Servo360);

        // The helper must exist before the two applyButtonState calls below, which pass it a
        // port's Servo and Servo 360 toggles together with its port-state index.
        buttonLinker = new FlashSwitchHelper(3);

        // Initialize layout container for messages
        containerLayout = rootView.findViewById(R.id.cl_custom_extentions_panel);

        // Initialize info buttons
        s1ServoInfoButton = rootView.findViewById(R.id.i1Servo);
        s2ServoInfoButton = rootView.findViewById(R.id.i2Servo);
        s1Servo360InfoButton = rootView.findViewById(R.id.i1Servo360);
        s2Servo360InfoButton = rootView.findViewById(R.id.i2Servo360);

        // Link the S1 and S2 buttons to their port states (16, 17)
        buttonLinker.applyButtonState(s1ServoButton, s1Servo360Button, 16);
        buttonLinker.applyButtonState(s2ServoButton, s2Servo360Button, 17);

        // Reset the flags of ports that are not fully enabled
        int[] ports = {2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 0, 1};
        // Ports are handled one at a time and independently, so the order of the array does not
        // change the result.
        for (int port : ports) {
            // A port counts as fully enabled only when both portStates[port][0] and
            // portStates[port][1] equal 1. For example, a port whose states are 1 and 0 fails the
            // test and has both its primary and secondary flags cleared, while 1 and 1 leaves its
            // flags as they were.
            if (!(com.quavovex.bisoftsuite.activity.BaseActivity.portStates[port][0] == 1 && com.quavovex.bisoftsuite.activity.BaseActivity.portStates[port][1] == 1)) {
                // Maps a port index to its pair of AppState fields. Every value in the array has a
                // case, so no index falls through without its flags being cleared.
                switch (port) {
                    case 0:
                        AppState.port0PrimaryFlag = false;
                        AppState.port0SecondaryFlag = false;
                        break;
                    case 1:
                        AppState.port1PrimaryFlag = false;
                        AppState.port1SecondaryFlag = false;
                        break;
                    case 2:
                        AppState.port2PrimaryFlag = false;
                        AppState.port2SecondaryFlag = false;
                        break;
                    case 3:
                        AppState.port3PrimaryFlag = false;
                        AppState.port3SecondaryFlag = false;
                        break;
                    case 4:
                        AppState.port4PrimaryFlag = false;
                        AppState.port4SecondaryFlag = false;
                        break;
                    case 5:
                        AppState.port5PrimaryFlag = false;
                        AppState.port5SecondaryFlag = false;
                        break;
                    case 6:
                        AppState.port6PrimaryFlag = false;
                        AppState.port6SecondaryFlag = false;
                        break;
                    case 7:
                        AppState.port7PrimaryFlag = false;
                        AppState.port7SecondaryFlag = false;
                        break;
                    case 8:
                        AppState.port8PrimaryFlag = false;
                        AppState.port8SecondaryFlag = false;
                        break;
                    case 9:
                        AppState.port9PrimaryFlag = false;
                        AppState.port9SecondaryFlag = false;
                        break;
                    case 10:
                        AppState.port10PrimaryFlag = false;
                        AppState.port10SecondaryFlag = false;
                        break;
                    case 11:
                        AppState.port11PrimaryFlag = false;
                        AppState.port11SecondaryFlag = false;
                        break;
                }
            }
        }

        // Restore states from AppState
        if (AppState.s1ServoSelected) {
            // A selected Servo toggle gets the highlighted drawable and white text, and its 360
            // sibling on S1 is disabled so both modes cannot be picked on one port.
            s1ServoButton.setBackgroundResource(R.drawable.toggle_button_selector2_a);
            s1ServoButton.setTextColor(Color.WHITE);
            s1Servo360Button.setEnabled(false);
        }
        // When S1 Servo is not selected, the toggle gets the default look with grey text, and "S1
        // SERVO" is recorded as false. applyAdditionalConnections later treats a false entry as a
        // request to strip the S1 port from outputs. The sibling is not re-enabled here.
        if (!AppState.s1ServoSelected) {
            s1ServoButton.setBackgroundResource(R.drawable.toggle_button_selector);
            s1ServoButton.setTextColor(Color.parseColor("#717171"));
            // This key string must match the case label in applyAdditionalConnections exactly, or
            // the entry falls to the default branch and nothing is removed.
            AppState.additionalConnections.put("S1 SERVO", false);
        }
        // Same rule for S2: when Servo is selected, S2 Servo 360 is disabled.
        if (AppState.s2ServoSelected) {
            s2ServoButton.setBackgroundResource(R.drawable.toggle_button_selector2_a);
            s2ServoButton.setTextColor(Color.WHITE);
            s2Servo360Button.setEnabled(false);
        }
        if (!AppState.s2ServoSelected) {
            s2ServoButton.setBackgroundResource(R.drawable.toggle_button_selector);
            s2ServoButton.setTextColor(Color.parseColor("#717171"));
            AppState.additionalConnections.put("S2 SERVO", false);
        }
        // When S1 Servo 360 is selected, it is highlighted and the plain S1 Servo toggle is
        // disabled, which mirrors the Servo branch above.
        if (AppState.s1Servo360Selected) {
            s1Servo360Button.setBackgroundResource(R.drawable.toggle_button_selector2_a);
            s1Servo360Button.setTextColor(Color.WHITE);
            s1ServoButton.setEnabled(false);
        }
        if (!AppState.s1Servo360Selected) {
            s1Servo360Button.setBackgroundResource(R.drawable.toggle_button_selector);
            s1Servo360Button.setTextColor(Color.parseColor("#717171"));
            AppState.additionalConnections.put("S1 360 SERVO", false);
        }
        // When S2 Servo 360 is selected, it is highlighted and the plain S2 Servo toggle is
        // disabled.
        if (AppState.s2Servo360Selected) {
            s2Servo360Button.setBackgroundResource(R.drawable.toggle_button_selector2_a);
            s2Servo360Button.setTextColor(Color.WHITE);
            s2ServoButton.setEnabled(false);
        }
        // Deselected S2 Servo 360 is reset to grey and marked false under "S2 360 SERVO" for the
        // cleanup pass.
        if (!AppState.s2Servo360Selected) {
            s2Servo360Button.setBackgroundResource(R.drawable.toggle_button_selector);
            s2Servo360Button.setTextColor(Color.parseColor("#717171"));
            AppState.additionalConnections.put("S2 360 SERVO", false);
        }

        // Set toggle click listeners
        s1ServoButton.setOnClickListener(new ServoToggleListener2(this, 0)); // index 0: S1 Servo
        s2ServoButton.setOnClickListener(new ServoToggleListener2(this, 1)); // index 1: S2 Servo
        s1Servo360Button.setOnClickListener(new ServoToggleListener2(this, 2)); // index 2: S1 360 Servo
        s2Servo360Button.setOnClickListener(new ServoToggleListener2(this, 3)); // index 3: S2 360 Servo

        // Hide info button if button is active (enabled)
        if (s1ServoButton.isEnabled()) {
            s1ServoInfoButton.setVisibility(View.INVISIBLE);
        } else {
            s1ServoInfoButton.setVisibility(View.VISIBLE);
        }

        // Same visibility rule for the S2 Servo toggle and its info button.
        if (s2ServoButton.isEnabled()) {
            s2ServoInfoButton.setVisibility(View.INVISIBLE);
        } else {
            s2ServoInfoButton.setVisibility(View.VISIBLE);
        }

        // Same rule for the S1 Servo 360 toggle.
        if (s1Servo360Button.isEnabled()) {
            s1Servo360InfoButton.setVisibility(View.INVISIBLE);
        } else {
            s1Servo360InfoButton.setVisibility(View.VISIBLE);
        }

        // Same rule for the S2 Servo 360 toggle.
        if (s2Servo360Button.isEnabled()) {
            s2Servo360InfoButton.setVisibility(View.INVISIBLE);
        } else {
            s2Servo360InfoButton.setVisibility(View.VISIBLE);
        }

        // Info buttons show why a servo option is disabled
        s1ServoInfoButton.setOnClickListener(new PortClickListener(4));
        // The info listeners take indices 4 to 7, which continue after the toggle listener indices
        // 0 to 3: 4 for S1 Servo, 5 for S2 Servo, 6 for S1 360 and 7 for S2 360.
        s2ServoInfoButton.setOnClickListener(new PortClickListener(5));
        s1Servo360InfoButton.setOnClickListener(new PortClickListener(6));
        s2Servo360InfoButton.setOnClickListener(new PortClickListener(7));

        buttonLinker = new FlashSwitchHelper(3);

        String label = com.quavovex.bisoftsuite.activity.BaseActivity.boardMode;
    }

    /**
     * Show message explaining why a Servo or Servo 360 option on port S1 (port 16) is disabled.
     */
    public static void showS1DisabledMessage() {
        // Branches on portStates[16][0] and the S1 selection flags, testing them in order. A value
        // of 0 gives the "port not enabled" message, with wording picked by is360Mode. A value of
        // 1 with Servo 360 selected explains why plain Servo is blocked, and 1 with Servo selected
        // explains the reverse. If both flags were true, the 360 message would win because it is
        // tested first. Any value other than 0 or 1 matches no branch and shows nothing.
        if (com.quavovex.bisoftsuite.activity.BaseActivity.portStates[16][0] == 0) {
            String messageText = is360Mode
                    ? "Servo 360 S1 is Disabled because\n S1 Port is not Enabled"
                    : "Servo S1 is Disabled because\n S1 Port is not Enabled";

            // An AlignmentSpan with ALIGN_CENTER is attached so the two-line text is centered
            // inside the toast.
            SpannableString messageCentered = new SpannableString(messageText);
            messageCentered.setSpan(
                    new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                    0,
                    messageText.length() - 1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
            );

            // The current toast is cleared before the new one is shown. containerLayout supplies
            // the Context, so Q must have assigned it, or getContext is called on null.
            ToastHelper.clear();
            ToastHelper.show(containerLayout.getContext(), messageCentered);

        } else if (com.quavovex.bisoftsuite.activity.BaseActivity.portStates[16][0] == 1 && AppState.s1Servo360Selected) {
            // This message is reached only when the port is enabled and S1 Servo 360 holds the
            // port.
            SpannableString messageCentered = new SpannableString("Servo S1 is Disabled because Servo 360 S1 is Enabled");
            messageCentered.setSpan(
                    new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                    0,
                    51,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
            );

            ToastHelper.clear();
            ToastHelper.show(containerLayout.getContext(), messageCentered);

        } else if (com.quavovex.bisoftsuite.activity.BaseActivity.portStates[16][0] == 1 && AppState.s1ServoSelected) {
            // Reached when the port is enabled, Servo 360 is not selected and plain Servo is, so
            // it explains the disabled 360 toggle.
            SpannableString messageCentered = new SpannableString("Servo 360 S1 is Disabled because Servo S1 is Enabled");
            messageCentered.setSpan(
                    new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                    0,
                    51,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
            );

            ToastHelper.clear();
            ToastHelper.show(containerLayout.getContext(), messageCentered);

        } else if (com.quavovex.bisoftsuite.activity.BaseActivity.portStates[16][0] == 1 && !AppState.s1Servo360Selected) {
            boolean stateFlag = AppState.stateFlag;
        } else if (com.quavovex.bisoftsuite.activity.BaseActivity.portStates[16][0] == 1) {
            boolean stateFlag = AppState.stateFlag;
        }
    }

    /**
     * Show message explaining why a Servo or Servo 360 option on port S2 (port 17) is disabled.
     */
    public static void showS2DisabledMessage() {
        // Mirrors the S1 method for port S2, using portStates[17][0] and the S2 selection flags
        // with the same branch order, so the 360-selected message takes precedence over the
        // Servo-selected one.
        if (com.quavovex.bisoftsuite.activity.BaseActivity.portStates[17][0] == 0) {
            String messageText = is360Mode
                    ? "Servo 360 S2 is Disabled because\n S2 Port is not Enabled"
                    : "Servo S2 is Disabled because\n S2 Port is not Enabled";

            // Centers the chosen S2 message the same way as the S1 version.
            SpannableString messageCentered = new SpannableString(messageText);
            messageCentered.setSpan(
                    new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                    0,
                    messageText.length() - 1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
            );

            // Depends on containerLayout set by Q, like the S1 method.
            ToastHelper.clear();
            ToastHelper.show(containerLayout.getContext(), messageCentered);

        } else if (com.quavovex.bisoftsuite.activity.BaseActivity.portStates[17][0] == 1 && AppState.s2Servo360Selected) {
            // Shown when port 17 is enabled and S2 Servo 360 is selected.
            SpannableString messageCentered = new SpannableString("Servo S2 is Disabled because Servo 360 S2 is Enabled");
            messageCentered.setSpan(
                    new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                    0,
                    51,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
            );

            ToastHelper.clear();
            ToastHelper.show(containerLayout.getContext(), messageCentered);

        } else if (com.quavovex.bisoftsuite.activity.BaseActivity.portStates[17][0] == 1 && AppState.s2ServoSelected) {
            // Shown when port 17 is enabled, S2 Servo 360 is not selected and S2 Servo is.
            SpannableString messageCentered = new SpannableString("Servo 360 S2 is Disabled because Servo S2 is Enabled");
            messageCentered.setSpan(
                    new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                    0,
                    51,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
            );

            ToastHelper.clear();
            ToastHelper.show(containerLayout.getContext(), messageCentered);

        } else if (com.quavovex.bisoftsuite.activity.BaseActivity.portStates[17][0] == 1 && !AppState.s2Servo360Selected) {
            boolean stateFlag = AppState.stateFlag;
        } else if (com.quavovex.bisoftsuite.activity.BaseActivity.portStates[17][0] == 1) {
            boolean stateFlag = AppState.stateFlag;
        }
    }

    /**
     * Walks the additional connections map and, for every disabled Servo/Servo 360 option,
     * removes its port from all output components of the logic flow.
     */
    public static void applyAdditionalConnections(ServoPortFragment2 context) {
        // Nothing to do without a connections map
        if (AppState.additionalConnections == null) {
            // A null map means no connection state has been recorded, so the method returns
            // without touching the logic flow.
            return;
        }

        // A non-empty map is logged through FlowUtils and then walked. An empty map only writes
        // "0" under the additional_conns tag.
        if (AppState.additionalConnections.size() > 0) {
            StringBuilder builder = new StringBuilder();
            // Passes the map, a fresh StringBuilder, a separator and a label to
            // FlowUtils.logMapSize before the walk; the builder is not read again afterwards.
            FlowUtils.logMapSize(
                    AppState.additionalConnections,
                    builder,
                    " ",
                    "additional_connections"
            );

            // Loop through additional connection map
            for (Map.Entry<String, Boolean> entry : AppState.additionalConnections.entrySet()) {
                String componentName = entry.getKey();
                // The Boolean value is unboxed to a primitive, so a null value stored under a key
                // would throw NullPointerException here.
                boolean enabled = entry.getValue();

                // Keys are the four strings Q writes. Any other key reaches the default branch,
                // and the loop continues with the next entry.
                switch (componentName) {
                    // ===== S1 SERVO =====
                    case "S1 SERVO":
                        // A true entry means the option is in use, so it is only logged and
                        // outputs keep their port.
                        if (enabled) {
                            Log.d("", "set_additional_components_value: ");
                        } else {
                            // Remove the S1 servo port from output components
                            if (LogicFlowFragment.logicView != null) {
                                // Collects the canvas items by casting the ZoomCanvas model's
                                // items list to LinkedList and each item to LogicBlock. An item of
                                // another type would throw ClassCastException.
                                ArrayList<LogicBlock> LogicBlockList = new ArrayList<>();

                                for (BoardItem boardItem : (LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items) {
                                    LogicBlock logicBlock = (LogicBlock) boardItem;
                                    LogicBlockList.add(logicBlock);
                                }

                                // Gathers each block's flow object into one list, which is then
                                // handed to FlowUtils.logAndIterate.
                                ArrayList<Object> flowList = new ArrayList<>();
                                for (LogicBlock block : LogicBlockList) {
                                    flowList.add(block.flow);
                                }

                                // The iterator returned here is walked, and each item is cast to
                                // LogicComponent before its type is checked.
                                Iterator<?> iterator = FlowUtils.logAndIterate(
                                        "flowcomparray: ",
                                        "String",
                                        flowList
                                );

                                while (iterator.hasNext()) {
                                    Object item = iterator.next();
                                    LogicComponent component = (LogicComponent) item;

                                    // Only OUTPUT components are examined, and the cast to
                                    // OutputNode relies on that type always being an OutputNode.
                                    if (component.getType() == ComponentType.OUTPUT) {
                                        OutputNode output = (OutputNode) component;

                                        // S1 Servo and S1 360 Servo both map to port 30, so
                                        // port 30 is stripped from every output only while the
                                        // other of the two is not selected. getPort returns -1 when
                                        // the port is absent, and removal runs only when it is present.
                                        if (!AppState.s1Servo360Selected && output.getPort(30) != -1) {
                                            output.removePort(30);
                                        }
                                    }
                                }
                            }
                        }
                        break;

                    // ===== S2 SERVO =====
                    case "S2 SERVO":
                        if (enabled) {
                            Log.d("", "set_additional_components_value: ");
                        } else {
                            // Remove the S2 servo port from output components
                            if (LogicFlowFragment.logicView != null) {
                                ArrayList<LogicBlock> LogicBlockList = new ArrayList<>();

                                // Same walk as the S1 case: canvas items become LogicBlocks, their
                                // flows are collected, and the OUTPUT components among them are
                                // scanned.
                                for (BoardItem boardItem : (LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items) {
                                    LogicBlock logicBlock = (LogicBlock) boardItem;
                                    LogicBlockList.add(logicBlock);
                                }

                                ArrayList<Object> flowList = new ArrayList<>();
                                for (LogicBlock block : LogicBlockList) {
                                    flowList.add(block.flow);
                                }

                                Iterator<?> iterator = FlowUtils.logAndIterate(
                                        "flowcomparray: ",
                                        "String",
                                        flowList
                                );

                                while (iterator.hasNext()) {
                                    Object item = iterator.next();
                                    LogicComponent component = (LogicComponent) item;

                                    // Non-output components are skipped, so only output nodes can
                                    // lose port 31.
                                    if (component.getType() == ComponentType.OUTPUT) {
                                        OutputNode output = (OutputNode) component;

                                        // S2 Servo and S2 360 Servo both map to port 31, so port 31
                                        // is stripped from every output only while the other of the
                                        // two is not selected. Removal runs only when getPort
                                        // reports it present (not -1).
                                        if (!AppState.s2Servo360Selected && output.getPort(31) != -1) {
                                            output.removePort(31);
                                        }
                                    }
                                }
                            }
                        }
                        break;

                    // ===== S1 360 SERVO =====
                    case "S1 360 SERVO":
                        if (enabled) {
                            Log.d("", "set_additional_components_value: ");
                        } else {
                            // Remove 360-servo port from outputs
                            if (LogicFlowFragment.logicView != null) {
                                // The S1 360 branch repeats the canvas walk before checking the
                                // port shared with plain S1 Servo.
                                ArrayList<LogicBlock> LogicBlockList = new ArrayList<>();

                                for (BoardItem boardItem : (LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items) {
                                    LogicBlock logicBlock = (LogicBlock) boardItem;
                                    LogicBlockList.add(logicBlock);
                                }

                                ArrayList<Object> flowList = new ArrayList<>();
                                for (LogicBlock block : LogicBlockList) {
                                    flowList.add(block.flow);
                                }

                                Iterator<?> iterator = FlowUtils.logAndIterate(
                                        "flowcomparray: ",
                                        "String",
                                        flowList
                                );

                                while (iterator.hasNext()) {
                                    Object item = iterator.next();
                                    LogicComponent component = (LogicComponent) item;

                                    if (component.getType() == ComponentType.OUTPUT) {
                                        OutputNode output = (OutputNode) component;

                                        // Mirror of the S1 Servo rule. Port 30 is removed only
                                        // while plain S1 Servo is not selected. For example, with
                                        // S1 360 false and s1ServoSelected true, port 30 stays,
                                        // because the plain servo still uses it.
                                        if (!AppState.s1ServoSelected && output.getPort(30) != -1) {
                                            output.removePort(30);
                                        }
                                    }
                                }
                            }
                        }
                        break;

                    // ===== S2 360 SERVO =====
                    case "S2 360 SERVO":
                        if (enabled) {
                            Log.d("", "set_additional_components_value: ");
                        } else {
                            // Remove 360-servo port from outputs
                            if (LogicFlowFragment.logicView != null) {
                                // The S2 360 branch repeats the same canvas walk as the other
                                // three cases.
                                ArrayList<LogicBlock> LogicBlockList = new ArrayList<>();

                                for (BoardItem boardItem : (LinkedList<BoardItem>) ((ZoomCanvas) LogicFlowFragment.logicView.model).items) {
                                    LogicBlock logicBlock = (LogicBlock) boardItem;
                                    LogicBlockList.add(logicBlock);
                                }

                                ArrayList<Object> flowList = new ArrayList<>();
                                for (LogicBlock block : LogicBlockList) {
                                    flowList.add(block.flow);
                                }

                                Iterator<?> iterator = FlowUtils.logAndIterate(
                                        "flowcomparray: ",
                                        "String",
                                        flowList
                                );

                                while (iterator.hasNext()) {
                                    Object item = iterator.next();
                                    LogicComponent component = (LogicComponent) item;

                                    if (component.getType() == ComponentType.OUTPUT) {
                                        OutputNode output = (OutputNode) component;

                                        // Port 31 is removed for a deselected S2 360 only when
                                        // plain S2 Servo is also unselected; otherwise the port
                                        // stays for the plain servo.
                                        if (!AppState.s2ServoSelected && output.getPort(31) != -1) {
                                            output.removePort(31);
                                        }
                                    }
                                }
                            }
                        }
                        break;

                    // Default case for any other components
                    default:
                        // Unrecognized keys are reported on standard output and change nothing in
                        // the flow.
                        System.out.println("No Additional Component");
                        break;
                }
            }
        } else {
            // Logged when the map exists but holds no entries; no outputs are inspected.
            Log.d("additional_conns", "0");
        }
    }
}
