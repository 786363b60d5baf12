/*
 * Drives the servo panel for ports D1 and D2: it inflates the panel, binds its switches and
 * buttons into fields, and styles, enables and wires them from flags in AppState and from rows 6
 * (D1) and 7 (D2) of BaseActivity.portStates. In those rows, column 0 equal to 1 marks the port
 * enabled, column 1 equal to 1 marks it an output, and column 2 equal to 1 restores its toggle as
 * checked. Q must run before any static method, because showD1Warning, showD2Warning and
 * disableServoButtons read the views it stores. The warning methods show a centred toast with the
 * first reason a servo choice is blocked. Q also writes false into AppState.additionalConnections
 * for each servo type that is off, and applyAdditionalComponents reads those entries to strip the
 * matching port from output nodes on the logic-flow canvas.
 */
package app.servo;

import app.listeners.PortActionListener;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.BaseActivity;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.fragments.LogicFlowFragment;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.ComponentType;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.LogicComponent;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

import app.board.BoardItem;
import app.board.ZoomCanvas;
import core.AppContext;
import app.flash.FlashSwitchHelper;
import app.flow.LogicBlock;
import app.model.BoardType;
import app.state.AppState;
import app.toast.ToastHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class ServoPortFragment extends androidx.fragment.app.m_2 {

    public FrameLayout servoContainer;
    /**
     * A new helper is created on each Q call. Its enabled flag is set true only around the restore
     * of a saved checked state in mode 1.
     */
    public FlashSwitchHelper servoPortHelper;
    /**
     * Bound in Q to the same two views as servoD1Switch and servoD2Switch. The mode listeners are
     * attached through these instance fields, while disableServoButtons greys the same views
     * through the static ones.
     */
    public Switch d1ServoToggle, d2ServoToggle;
    public static Button servoD1Button, servoD2Button, servo360D1Button, servo360D2Button;
    /**
     * Q binds the Second and Third variants to the same four view ids as the plain buttons, so
     * every name refers to one of only four button views.
     */
    public static Button servoD1ButtonSecond, servoD2ButtonSecond, servo360D1ButtonSecond, servo360D2ButtonSecond, servoD1ButtonThird, servoD2ButtonThird, servo360D1ButtonThird, servo360D2ButtonThird;
    public static Switch servoD1Switch, servoD2Switch, d1StatusSwitch, d2StatusSwitch;
    /**
     * Read only by the warning methods, where it picks between the plain and the 360 wording.
     */
    public static Boolean is360Mode = Boolean.FALSE  ;
    /**
     * The warning methods use it only to obtain a context for the toast. It is null until Q has
     * run.
     */
    public static LinearLayout alertLayout;
    public static Button d1InfoButton, d2InfoButton, d1360InfoButton,d2360InfoButton;
    /**
     * Greys and disables both D toggles and all four servo buttons, and resets the buttons to the
     * unselected background, so a selected servo loses its highlight as well. Each view it touches
     * is a static field assigned in Q, so calling it before Q throws. Info buttons are left as
     * they are.
     */
    public static void disableServoButtons() {
        servoD1Switch.setTextColor(Color.GRAY);
        servoD1Switch.setThumbResource(R.drawable.flashthumb);
        servoD1Switch.setTrackResource(R.drawable.flashtracg);
        servoD1Switch.setEnabled(false);
        servoD2Switch.setTextColor(Color.GRAY);
        servoD2Switch.setThumbResource(R.drawable.flashthumb);
        servoD2Switch.setTrackResource(R.drawable.flashtracg);
        servoD2Switch.setEnabled(false);
        servoD1ButtonThird.setBackgroundResource(R.drawable.button_manual);
        servoD1ButtonThird.setTextColor(Color.parseColor("#717171"));
        servoD1ButtonThird.setEnabled(false);
        servoD2ButtonThird.setBackgroundResource(R.drawable.button_manual);
        servoD2ButtonThird.setTextColor(Color.parseColor("#717171"));
        servoD2ButtonThird.setEnabled(false);
        servo360D1ButtonThird.setBackgroundResource(R.drawable.button_manual);
        servo360D1ButtonThird.setTextColor(Color.parseColor("#717171"));
        servo360D1ButtonThird.setEnabled(false);
        servo360D2ButtonThird.setBackgroundResource(R.drawable.button_manual);
        servo360D2ButtonThird.setTextColor(Color.parseColor("#717171"));
        servo360D2ButtonThird.setEnabled(false);
    }
    /**
     * Shows one toast for the first reason that matches, checked in this order: D-port component
     * on, port not enabled, any sensor on, port not an output, 360 servo on, plain servo on. If no
     * reason applies, nothing is shown. Example: no component, row 6 = {1, 0}, no sensor true,
     * which reaches the "not set as Output" wording.
     */
    public static void showD1Warning() {
        String msg = null;
        // OLED (QUAVOVEX_ACE) or ultrasonic blocks the D1 port
        if (AppState.dPortComponentEnabled) {
            // The board type decides which component the message names. is360Mode changes the
            // wording only in the OLED branch; the ultrasonic message is the same in both modes.
            if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                if (is360Mode) {
                    msg = "Servo 360 D1 is Disabled because OLED is Enabled";
                } else {
                    msg = "Servo D1 is Disabled because OLED is Enabled";
                }
            } else {
                msg = "Servo D1 is Disabled because Ultrasonic is Enabled";
            }
            // Both branches above assign msg, so it is non-null here. Flag 18 is
            // Spanned.SPAN_INCLUSIVE_INCLUSIVE, and the span runs from 0 to msg.length() - 1.
            SpannableString ssb = new SpannableString(msg);
            ssb.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0 ,msg.length() - 1 , 18);
            ToastHelper.cancelCurrent();
            ToastHelper.show(alertLayout.getContext(), ssb);
        } else {
            // Any value other than 1 counts as not enabled, so a column value of 0 and one of 2
            // both give this message.
            if (BaseActivity.portStates[6][0] != 1) {
                ToastHelper.cancelCurrent();
                ToastHelper.show(alertLayout.getContext(), "Port D1 is not Enabled");
            } else if (BaseActivity.portStates[6][0] == 1 && AppState.sensorStates.contains(true)) {

                if (is360Mode) {
                    msg = "Servo 360 D1 is Disabled because Sensor is Enabled";
                } else {
                    msg = "Servo D1 is Disabled because Sensor is Enabled";
                }


                SpannableString ssb = new SpannableString(msg);
                ssb.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0 ,msg.length() - 1 , 18);
                ToastHelper.cancelCurrent();
                ToastHelper.show(alertLayout.getContext(), ssb);
            } else if (BaseActivity.portStates[6][0] == 1  && BaseActivity.portStates[6][1] != 1) {


                if (is360Mode) {
                    msg = "Servo 360 D1 is Disabled because D1 Port is not set as Output";
                } else {
                    msg = "Servo D1 is Disabled because D1 Port is not set as Output";
                }


                SpannableString ssb = new SpannableString(msg);
                ssb.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0 ,msg.length() - 1 , 18);
                ToastHelper.cancelCurrent();
                ToastHelper.show(alertLayout.getContext(), ssb);
            } else if (BaseActivity.portStates[6][0] == 1 && BaseActivity.portStates[6][1] == 1 && AppState.d1Servo360Enabled) {
                msg = "Servo D1 is Disabled because Servo 360 D1 is Enabled";
                SpannableString ssb = new SpannableString(msg);
                ssb.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, msg.length() - 1, 18);
                ToastHelper.cancelCurrent();
                ToastHelper.show(alertLayout.getContext(), ssb);
            } else if (BaseActivity.portStates[6][0] == 1 && BaseActivity.portStates[6][1] == 1 && AppState.d1ServoEnabled) {
                // This wording is fixed and ignores is360Mode.
                msg = "Servo 360 D1 is Disabled because Servo D1 is Enabled";
                SpannableString ssb = new SpannableString(msg);
                ssb.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, msg.length() - 1, 18);
                ToastHelper.cancelCurrent();
                ToastHelper.show(alertLayout.getContext(), ssb);
            }
        }
    }
    /**
     * Same checks and order as showD1Warning, applied to row 7 (D2).
     */
    public static void showD2Warning() {
        String msg = null;
        // OLED (QUAVOVEX_ACE) or ultrasonic blocks the D2 port

        if (AppState.dPortComponentEnabled) {
            if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                if (is360Mode) {
                    msg = "Servo 360 D2 is Disabled because OLED is Enabled";
                } else {
                    msg = "Servo D2 is Disabled because OLED is Enabled";
                }
            } else {
                msg = "Servo D2 is Disabled because Ultrasonic is Enabled";
            }
            SpannableString ssb = new SpannableString(msg);
            ssb.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0 ,msg.length() - 1 , 18);
            ToastHelper.cancelCurrent();
            ToastHelper.show(alertLayout.getContext(), ssb);
        } else {
            // Row 7 is D2. Example: row 7 = {0, 1} shows "Port D2 is not Enabled" even though
            // column 1 marks the port as an output.
            if (BaseActivity.portStates[7][0] != 1) {
                ToastHelper.cancelCurrent();
                ToastHelper.show(alertLayout.getContext(), "Port D2 is not Enabled");
            } else if (BaseActivity.portStates[7][0] == 1 && AppState.sensorStates.contains(true)) {


                if (is360Mode) {
                    msg = "Servo 360 D2 is Disabled because Sensor is Enabled";
                } else {
                    msg = "Servo D2 is Disabled because Sensor is Enabled";
                }
                SpannableString ssb = new SpannableString(msg);
                ssb.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0 ,msg.length() - 1 , 18);
                ToastHelper.cancelCurrent();
                ToastHelper.show(alertLayout.getContext(), ssb);
            } else if (BaseActivity.portStates[7][0] == 1  && BaseActivity.portStates[7][1] != 1) {


                if (is360Mode) {
                    msg = "Servo 360 D2 is Disabled because D2 Port is not set as Output";
                } else {
                    msg = "Servo D2 is Disabled because D2 Port is not set as Output";
                }

                SpannableString ssb = new SpannableString(msg);
                ssb.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0 ,msg.length() - 1 , 18);
                ToastHelper.cancelCurrent();
                ToastHelper.show(alertLayout.getContext(), ssb);
            } else if (BaseActivity.portStates[7][0] == 1 && BaseActivity.portStates[7][1] == 1 && AppState.d2Servo360Enabled) {
                msg = "Servo D2 is Disabled because Servo 360 D2 is Enabled";
                SpannableString ssb = new SpannableString(msg);
                ssb.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, msg.length() - 1, 18);
                ToastHelper.cancelCurrent();
                ToastHelper.show(alertLayout.getContext(), ssb);
            } else if (BaseActivity.portStates[7][0] == 1 && BaseActivity.portStates[7][1] == 1 && AppState.d2ServoEnabled) {
                msg = "Servo 360 D2 is Disabled because Servo D2 is Enabled";
                SpannableString ssb = new SpannableString(msg);
                ssb.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, msg.length() - 1, 18);
                ToastHelper.cancelCurrent();
                ToastHelper.show(alertLayout.getContext(), ssb);
            }
        }
    }
    /**
     * For each servo key mapped to false, removes that servo's port from every OUTPUT node on the
     * logic canvas: 8 for the D1 keys, 9 for the D2 keys (DeviceRegistry.portNumber of D1 and D2,
     * under which the output dialog stores them), unless the other servo type of that port
     * is true in the map. True entries only log. A null map does nothing, and an empty map only
     * logs "0".
     */
    public static void applyAdditionalComponents(ServoPortFragment servoPortFragment) {
        if (AppState.additionalConnections != null) {
            if (AppState.additionalConnections.size() > 0) {
                StringBuilder sb = new StringBuilder();
                FlowUtils.logMapSize(AppState.additionalConnections, sb, " ", "additional_connections");
                // Raw iteration. Each value is cast to Boolean and unboxed, so a null value throws
                // NullPointerException and a value of another type throws ClassCastException.
                Iterator it = AppState.additionalConnections.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    // Keys must match these four strings exactly. Any other key reaches default,
                    // which prints a line and leaves the canvas untouched.
                    String key = (String) entry.getKey();
                    // A disabled servo removes its port from every output block of the logic flow
                    // while the port's other servo is off
                    switch (key) {
                        // Only runs when LogicFlowFragment.logicView exists and the port's other
                        // servo type is not on. Otherwise the false entry is skipped silently and
                        // the port stays in the flow.
                        case "D1 360 SERVO":
                            // Both D1 keys act on port 8 and both D2 keys on port 9, so either
                            // servo type being off can strip the shared port.
                            if (!((Boolean) entry.getValue()).booleanValue()) {
                                // Boolean.TRUE.equals treats a missing or null partner entry as
                                // off, and the removal goes ahead. Example: {D1 360 SERVO=false}
                                // alone removes port 8; adding D1 SERVO=true to the map keeps the
                                // port.
                                if (LogicFlowFragment.logicView != null && !Boolean.TRUE.equals(AppState.additionalConnections.get("D1 SERVO"))) {
                                    ArrayList<LogicBlock> localArrayList = new ArrayList<>();
                                    // The canvas model must be a ZoomCanvas whose items are a
                                    // LinkedList of LogicBlock instances, or the casts throw
                                    // ClassCastException. The blocks are copied out, and their
                                    // flow components are collected, before any port is removed.
                                    Iterator it2 = ((LinkedList) ((ZoomCanvas) LogicFlowFragment.logicView.model).items).iterator();
                                    while (it2.hasNext()) {
                                        localArrayList.add((LogicBlock) ((BoardItem) it2.next()));
                                    }
                                    ArrayList<LogicComponent> arrayList = new ArrayList<>();
                                    for (LogicBlock logicBlock : localArrayList) {
                                        arrayList.add(logicBlock.flow);
                                    }
                                    // logAndIterate is given the collected components. Each
                                    // element of the iterator it returns is treated as a
                                    // LogicComponent, and only OUTPUT nodes are changed.
                                    Iterator componentIterator = FlowUtils.logAndIterate("flowcomparray: ", "String", arrayList);
                                    while (componentIterator.hasNext()) {
                                        LogicComponent logicComponent = (LogicComponent) componentIterator.next();
                                        if (logicComponent.getType() == ComponentType.OUTPUT) {
                                            OutputNode output = (OutputNode) logicComponent;
                                            // A getPort result of -1 is the not-present case, so
                                            // removePort is called only on nodes that hold port 8.
                                            if (output.getPort(8) != -1) {
                                                output.removePort(8);
                                            }
                                        }
                                    }
                                    break;
                                }
                            } else {
                                // A true entry only writes a debug line with an empty tag. It
                                // never puts a port back into the flow.
                                Log.d("", "set_additional_components_value: ");
                                break;
                            }
                            break;
                        case "D1 SERVO":
                            if (!((Boolean) entry.getValue()).booleanValue()) {
                                if (LogicFlowFragment.logicView != null && !Boolean.TRUE.equals(AppState.additionalConnections.get("D1 360 SERVO"))) {
                                    ArrayList<LogicBlock> localArrayList2 = new ArrayList<>();
                                    Iterator it3 = ((LinkedList) ((ZoomCanvas) LogicFlowFragment.logicView.model).items).iterator();
                                    while (it3.hasNext()) {
                                        localArrayList2.add((LogicBlock) ((BoardItem) it3.next()));
                                    }
                                    ArrayList<LogicComponent> arrayList2 = new ArrayList<>();
                                    for (LogicBlock logicBlock2 : localArrayList2) {
                                        arrayList2.add(logicBlock2.flow);
                                    }
                                    Iterator componentIterator2 = FlowUtils.logAndIterate("flowcomparray: ", "String", arrayList2);
                                    while (componentIterator2.hasNext()) {
                                        LogicComponent localLogicComponent2 = (LogicComponent) componentIterator2.next();
                                        if (localLogicComponent2.getType() == ComponentType.OUTPUT) {
                                            OutputNode output2 = (OutputNode) localLogicComponent2;
                                            if (output2.getPort(8) != -1) {
                                                output2.removePort(8);
                                            }
                                        }
                                    }
                                    break;
                                }
                            } else {
                                Log.d("", "set_additional_components_value: ");
                                break;
                            }
                            break;
                        // These are the same steps as the D1 cases, but they remove port 9 and use
                        // D2 360 SERVO as the partner key.
                        case "D2 SERVO":
                            if (!((Boolean) entry.getValue()).booleanValue()) {
                                if (LogicFlowFragment.logicView != null && !Boolean.TRUE.equals(AppState.additionalConnections.get("D2 360 SERVO"))) {
                                    ArrayList<LogicBlock> localArrayList3 = new ArrayList<>();
                                    Iterator it4 = ((LinkedList) ((ZoomCanvas) LogicFlowFragment.logicView.model).items).iterator();
                                    while (it4.hasNext()) {
                                        localArrayList3.add((LogicBlock) ((BoardItem) it4.next()));
                                    }
                                    ArrayList<LogicComponent> arrayList3 = new ArrayList<>();
                                    for (LogicBlock logicBlock3 : localArrayList3) {
                                        arrayList3.add(logicBlock3.flow);
                                    }
                                    Iterator componentIterator3 = FlowUtils.logAndIterate("flowcomparray: ", "String", arrayList3);
                                    while (componentIterator3.hasNext()) {
                                        LogicComponent localLogicComponent3 = (LogicComponent) componentIterator3.next();
                                        if (localLogicComponent3.getType() == ComponentType.OUTPUT) {
                                            OutputNode output3 = (OutputNode) localLogicComponent3;
                                            // Port 9 is removed only from output nodes where
                                            // getPort does not report -1.
                                            if (output3.getPort(9) != -1) {
                                                output3.removePort(9);
                                            }
                                        }
                                    }
                                }
                            } else {
                                Log.d("", "set_additional_components_value: ");
                                break;
                            }
                            break;
                        case "D2 360 SERVO":
                            if (!((Boolean) entry.getValue()).booleanValue()) {
                                if (LogicFlowFragment.logicView != null && !Boolean.TRUE.equals(AppState.additionalConnections.get("D2 SERVO"))) {
                                    ArrayList<LogicBlock> localArrayList3 = new ArrayList<>();
                                    Iterator it4 = ((LinkedList) ((ZoomCanvas) LogicFlowFragment.logicView.model).items).iterator();
                                    while (it4.hasNext()) {
                                        localArrayList3.add((LogicBlock) ((BoardItem) it4.next()));
                                    }
                                    ArrayList<LogicComponent> arrayList3 = new ArrayList<>();
                                    for (LogicBlock logicBlock3 : localArrayList3) {
                                        arrayList3.add(logicBlock3.flow);
                                    }
                                    Iterator componentIterator4 = FlowUtils.logAndIterate("flowcomparray: ", "String", arrayList3);
                                    while (componentIterator4.hasNext()) {
                                        LogicComponent localLogicComponent3 = (LogicComponent) componentIterator4.next();
                                        if (localLogicComponent3.getType() == ComponentType.OUTPUT) {
                                            OutputNode output3 = (OutputNode) localLogicComponent3;
                                            if (output3.getPort(9) != -1) {
                                                output3.removePort(9);
                                            }
                                        }
                                    }
                                }
                            } else {
                                Log.d("", "set_additional_components_value: ");
                                break;
                            }
                            break;
                        default:
                            System.out.println("No Additional Component");
                    }
                }
                return;
            }
            Log.d("additional_conns", "0");
        }
    }

    /**
     * Inflates the servo panel layout with attachToRoot false and returns the inflated root
     * without adding it to container.
     */
    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {

        return inflater.inflate(R.layout.fragment_port_servo, container, false);




    }

    /**
     * Binds the panel's views, then applies state in passes whose order decides the final look.
     * The passes are: flag-based enabling, clearing servo flags on non-output ports, highlight
     * plus additionalConnections entries, port-based enabling with info buttons, status-switch
     * visibility by firmware, toggle styling and mode listeners, a final disable pass, and
     * unchecking toggles on newer firmware. Later passes overwrite earlier ones, so moving a block
     * changes the outcome.
     */
    @Override
    public final void Q(@NonNull View view, @Nullable Bundle savedInstanceState) {
        d1ServoToggle = view.findViewById(R.id.ServoD1ToggleSwitch);
        d2ServoToggle = view.findViewById(R.id.ServoD2ToggleSwitch);
        d1ServoToggle = view.findViewById(R.id.ServoD1ToggleSwitch);
        d2ServoToggle = view.findViewById(R.id.ServoD2ToggleSwitch);

        servoContainer = view.findViewById(R.id.servoContainer);
        if (AppContext.getInstance().boardType != BoardType.QUAVOVEX_ACE) {
            LinearLayout.LayoutParams layoutParamsDefault = (LinearLayout.LayoutParams) servoContainer
                    .getLayoutParams();
            // 260 dp is converted to pixels with the display density and rounded. Example: density
            // 2.625 gives 682.5, stored as 683. The OLED board type skips this step and keeps the
            // layout height.
            layoutParamsDefault.height = Math.round(260 * q().getResources().getDisplayMetrics().density);
            servoContainer.setLayoutParams(layoutParamsDefault);
        }

        servoPortHelper = new FlashSwitchHelper(3);

        // The plain, Second and Third names bind the same four ids, so styling through any one of
        // them changes the same button.
        servoD1Button = view.findViewById(R.id.ServoD1Button);
        servoD2Button = view.findViewById(R.id.ServoD2Button);
        servoD1ButtonSecond = view.findViewById(R.id.ServoD1Button);
        servoD2ButtonSecond = view.findViewById(R.id.ServoD2Button);
        servo360D1ButtonSecond = view.findViewById(R.id.Servo360D1Button);
        servo360D2ButtonSecond = view.findViewById(R.id.Servo360D2Button);
        servo360D1Button=view.findViewById(R.id.Servo360D1Button);
servo360D2Button=view.findViewById(R.id.Servo360D2Button);
        servoD1Switch = view.findViewById(R.id.ServoD1ToggleSwitch);
        servoD2Switch = view.findViewById(R.id.ServoD2ToggleSwitch);
        servoD1ButtonThird = view.findViewById(R.id.ServoD1Button);
        servoD2ButtonThird = view.findViewById(R.id.ServoD2Button);
        servo360D1ButtonThird = view.findViewById(R.id.Servo360D1Button);
        servo360D2ButtonThird = view.findViewById(R.id.Servo360D2Button);


        alertLayout =view.findViewById(R.id.MessageD1D2);
        d1StatusSwitch= view.findViewById(R.id.D1StatusToggleSwitch);
        d2StatusSwitch= view.findViewById(R.id.D2StatusToggleSwitch);
        d1InfoButton = view.findViewById(R.id.ServoD1InfoButton);
        d2InfoButton = view.findViewById(R.id.ServoD2InfoButton);
        d1360InfoButton = view.findViewById(R.id.Servo360D1InfoButton);
        d2360InfoButton = view.findViewById(R.id.Servo360D2InfoButton);


        // The sensor test and the component test each disable on their own. The block below can
        // re-enable the buttons, which is why the same two tests run again near the end of Q.
        if (AppState.sensorStates.contains(true)) {
            disableServoButtons();
        }
        if (AppState.dPortComponentEnabled) {
            disableServoButtons();
        }
        if (!AppState.dPortComponentEnabled) {
            // contains(false) holds whenever any sensor is off. Example: sensorStates [true,
            // false] disables the buttons above and re-enables them here, and the final disable
            // pass greys them again.
            if (AppState.sensorStates.contains(false)) {
                if (AppState.d1ServoEnabled) {
                    servoD1ButtonThird.setBackgroundResource(R.drawable.button_selected);
                    servoD1ButtonThird.setTextColor(Color.WHITE);
                }
                // Each button is enabled whatever its flag says. Only the highlight depends on the
                // flag.
                servoD1ButtonThird.setEnabled(true);
                if (AppState.d2ServoEnabled) {
                    servoD2ButtonThird.setBackgroundResource(R.drawable.button_selected);
                    servoD2ButtonThird.setTextColor(Color.WHITE);
                }
                servoD2ButtonThird.setEnabled(true);
                if (AppState.d1Servo360Enabled) {
                    servo360D1ButtonThird.setBackgroundResource(R.drawable.button_selected);
                    servo360D1ButtonThird.setTextColor(Color.WHITE);
                }
                servo360D1ButtonThird.setEnabled(true);
                if (AppState.d2Servo360Enabled) {
                    servo360D2ButtonThird.setBackgroundResource(R.drawable.button_selected);
                    servo360D2ButtonThird.setTextColor(Color.WHITE);
                }
                servo360D2ButtonThird.setEnabled(true);
            }
        }

        // Row 6 is used for D1 and row 7 for D2. The highlight pass below sets the background and
        // text colour of all four buttons again.
        servoPortHelper.applyButtonState(servoD1Button, servo360D1Button,6);
        servoPortHelper.applyButtonState(servoD2Button, servo360D2Button,7);

        // Clear the component flags of every port that is not enabled as an output
        int[] ports = {2, 3, 4, 5, 0, 1, 8, 9, 10, 11, 16, 17};
        // Every port that is not both enabled (column 0 == 1) and an output (column 1 == 1) has
        // both servo flags cleared. Rows 6 and 7 are absent, so the D1 and D2 flags survive. The
        // array order has no effect, because each case sets only its own flags. portStates needs
        // at least 18 rows because of port 17.
        for (int port : ports) {
            if (!(BaseActivity.portStates[port][0] == 1 && BaseActivity.portStates[port][1] == 1)) {
                switch (port) {
                    case 2: AppState.b1ServoSelected = false; AppState.b1Servo360Selected = false; break;
                    case 3: AppState.b2ServoSelected = false; AppState.b2Servo360Selected = false; break;
                    case 4: AppState.c1ServoSelected = false; AppState.c1Servo360Selected = false; break;
                    case 5: AppState.c2ServoSelected = false; AppState.c2Servo360Selected = false; break;
                    case 0: AppState.a1ServoSelected = false; AppState.a1Servo360Selected = false; break;
                    case 1: AppState.a2ServoSelected = false; AppState.a2Servo360Selected = false; break;
                    case 16: AppState.s1ServoSelected = false; AppState.s1Servo360Selected = false; break;
                    case 17: AppState.s2ServoSelected = false; AppState.s2Servo360Selected = false; break;
                    case 8: AppState.e1ServoEnabled = false;  AppState.e1Servo360Enabled = false; break;
                    case 9: AppState.e2ServoEnabled = false; AppState.e2Servo360Enabled = false; break;
                    case 10: AppState.f1ServoEnabled = false; AppState.f1Servo360Enabled = false; break;
                    case 11: AppState.f2ServoEnabled = false; AppState.f2Servo360Enabled = false; break;
                }
            }
        }
        // Each flag that is on gets the selected background and white text. Each flag that is off
        // gets the manual background and grey text, plus a false entry in additionalConnections.
        if (AppState.d1ServoEnabled) {
            servoD1Button.setBackgroundResource(R.drawable.button_selected);
            servoD1Button.setTextColor(Color.WHITE);
        }
        if (!AppState.d1ServoEnabled) {

            servoD1Button.setBackgroundResource(R.drawable.button_manual);
            servoD1Button.setTextColor(Color.parseColor("#717171"));
            // Recording a disabled servo as false marks its port for removal from the logic flow
            // when applyAdditionalComponents runs. additionalConnections must be non-null here.
            AppState.additionalConnections.put("D1 SERVO", false);
        }
        if (AppState.d2ServoEnabled) {
            servoD2Button.setBackgroundResource(R.drawable.button_selected);
            servoD2Button.setTextColor(Color.WHITE);
        }
        if (!AppState.d2ServoEnabled) {
            servoD2Button.setBackgroundResource(R.drawable.button_manual);
            servoD2Button.setTextColor(Color.parseColor("#717171"));
            AppState.additionalConnections.put("D2 SERVO", false);
        }
        if (AppState.d1Servo360Enabled) {
            servo360D1Button.setBackgroundResource(R.drawable.button_selected);
            servo360D1Button.setTextColor(Color.WHITE);
        }
        if (!AppState.d1Servo360Enabled) {
            servo360D1Button.setBackgroundResource(R.drawable.button_manual);
            servo360D1Button.setTextColor(Color.parseColor("#717171"));
            AppState.additionalConnections.put("D1 360 SERVO", false);
        }
        if (AppState.d2Servo360Enabled) {
            servo360D2Button.setBackgroundResource(R.drawable.button_selected);
            servo360D2Button.setTextColor(Color.WHITE);
        }
        if (!AppState.d2Servo360Enabled) {
            servo360D2Button.setBackgroundResource(R.drawable.button_manual);
            servo360D2Button.setTextColor(Color.parseColor("#717171"));
            AppState.additionalConnections.put("D2 360 SERVO", false);
        }

        // Index 0 wires the D1 toggle and index 1 the D2 toggle.
        d1ServoToggle.setOnClickListener(new PortSwitchClickListener(this, 0));
        d2ServoToggle.setOnClickListener(new PortSwitchClickListener(this, 1));

        // D1 buttons are enabled only when row 6 is both enabled and an output. A column value of
        // 0 instead shows both info buttons and disables the buttons. Values outside 0 and 1, for
        // example row 6 = {2, 1}, match neither branch and leave the buttons as earlier passes set
        // them.
        if (!AppState.dPortComponentEnabled) {
            if (BaseActivity.portStates[6][1]==1 && BaseActivity.portStates[6][0]==1) {
                servoD1Button.setEnabled(true);
                servo360D1Button.setEnabled(true);

            } else if (BaseActivity.portStates[6][1] == 0 || BaseActivity.portStates[6][0] == 0) {
                d1InfoButton.setVisibility(View.VISIBLE);
                servoD1Button.setEnabled(false);
                d1360InfoButton.setVisibility(View.VISIBLE);
                servo360D1Button.setEnabled(false);

            }
        } else if (AppState.dPortComponentEnabled) {
            // With a D-port component on, the D1 buttons are disabled and both info buttons shown,
            // whatever the port state is.
            servoD1Button.setEnabled(false);
            d1InfoButton.setVisibility(View.VISIBLE); // Show info button
            servo360D1Button.setEnabled(false);
            d1360InfoButton.setVisibility(View.VISIBLE); // Show info button
        }
        // The listener index matches its button: 0 plain D1, 1 plain D2, 2 360 D1, 3 360 D2.
        servoD1Button.setOnClickListener(new ServoModeClickListener(this, 0));


        if (!AppState.dPortComponentEnabled) {
            // In this branch only the info buttons change. servoD2Button and servo360D2Button keep
            // the enabled state that earlier passes left.
            if (BaseActivity.portStates[7][1]==1 && BaseActivity.portStates[7][0]==1) {
                servoD2Button.setEnabled(true);
                servo360D2Button.setEnabled(true);
            }
            else if (!AppState.dPortComponentEnabled) {
                if (BaseActivity.portStates[7][1] == 0 || BaseActivity.portStates[7][0] == 0) {
                    d2InfoButton.setVisibility(View.VISIBLE);
                    d2360InfoButton.setVisibility(View.VISIBLE);
                } }

        } else{
            d2InfoButton.setVisibility(View.VISIBLE); // Show info button
            d2360InfoButton.setVisibility(View.VISIBLE); // Show info button
        }
        servoD2Button.setOnClickListener(new ServoModeClickListener(this, 1));
        servo360D1Button.setOnClickListener(new ServoModeClickListener(this, 2));
        servo360D2Button.setOnClickListener(new ServoModeClickListener(this, 3));
        // Each info button and status switch gets its own PortActionListener code: 21 to 24 for
        // the info buttons, then 25 and 20 for the status switches further down.
        d1InfoButton.setOnClickListener(new PortActionListener(21));
        d2InfoButton.setOnClickListener(new PortActionListener(22));
        d1360InfoButton.setOnClickListener(new PortActionListener(23));
        d2360InfoButton.setOnClickListener(new PortActionListener(24));

        // Status switches are hidden while the port is free for servos; above 1000 the port must also be an output
        if (AppState.firmwareVersion.equals("")) {

            // The clause in parentheses always holds once the earlier terms hold. The switch
            // therefore hides exactly when no D-port component is on, the D1 servo is off, row 6
            // column 0 is non-zero and no sensor is true. Example: with d1ServoEnabled true, the
            // switch stays visible.
            if (!AppState.dPortComponentEnabled && !AppState.d1ServoEnabled && BaseActivity.portStates[6][0] != 0 && !AppState.sensorStates.contains(true) && (!AppState.dPortComponentEnabled || BaseActivity.portStates[6][0] != 0 || !AppState.d1ServoEnabled || !AppState.sensorStates.contains(true))) {
                d1StatusSwitch.setVisibility(View.INVISIBLE);
            } else {
                d1StatusSwitch.setVisibility(View.VISIBLE);
            }
            if (!AppState.dPortComponentEnabled && !AppState.d2ServoEnabled && BaseActivity.portStates[7][0] != 0 && !AppState.sensorStates.contains(true) && (!AppState.dPortComponentEnabled || BaseActivity.portStates[7][0] != 0 || !AppState.d2ServoEnabled || !AppState.sensorStates.contains(true))) {
                d2StatusSwitch.setVisibility(View.INVISIBLE);
            } else {
                d2StatusSwitch.setVisibility(View.VISIBLE);
            }
        } else {
            // parseInt throws NumberFormatException on a non-numeric version. "1001" takes the
            // newer rule, which also requires column 1 to be non-zero; "1000" takes the older
            // rule.
            if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                if (!AppState.dPortComponentEnabled && !AppState.d1ServoEnabled && BaseActivity.portStates[6][0] != 0 && !AppState.sensorStates.contains(true) && BaseActivity.portStates[6][1] != 0 && (!AppState.dPortComponentEnabled || BaseActivity.portStates[6][0] != 0 || !AppState.d1ServoEnabled || !AppState.sensorStates.contains(true) || BaseActivity.portStates[6][1] != 0)) {
                    d1StatusSwitch.setVisibility(View.INVISIBLE);
                } else {
                    d1StatusSwitch.setVisibility(View.VISIBLE);
                }
                if (!AppState.dPortComponentEnabled && !AppState.d2ServoEnabled && BaseActivity.portStates[7][0] != 0 && !AppState.sensorStates.contains(true) && BaseActivity.portStates[7][1] != 0 && (!AppState.dPortComponentEnabled || BaseActivity.portStates[7][0] != 0 || !AppState.d2ServoEnabled || !AppState.sensorStates.contains(true) || BaseActivity.portStates[7][1] != 0)) {
                    d2StatusSwitch.setVisibility(View.INVISIBLE);
                } else {
                    d2StatusSwitch.setVisibility(View.VISIBLE);
                }
            } else {
                if (!AppState.dPortComponentEnabled && !AppState.d1ServoEnabled && BaseActivity.portStates[6][0] != 0 && !AppState.sensorStates.contains(true) && (!AppState.dPortComponentEnabled || BaseActivity.portStates[6][0] != 0 || !AppState.d1ServoEnabled || !AppState.sensorStates.contains(true))) {
                    d1StatusSwitch.setVisibility(View.INVISIBLE);
                } else {
                    d1StatusSwitch.setVisibility(View.VISIBLE);
                }
                if (!AppState.dPortComponentEnabled && !AppState.d2ServoEnabled && BaseActivity.portStates[7][0] != 0 && !AppState.sensorStates.contains(true) && (!AppState.dPortComponentEnabled || BaseActivity.portStates[7][0] != 0 || !AppState.d2ServoEnabled || !AppState.sensorStates.contains(true))) {
                    d2StatusSwitch.setVisibility(View.INVISIBLE);
                } else {
                    d2StatusSwitch.setVisibility(View.VISIBLE);

                }
            }
        }
        if (!AppState.firmwareVersion.equals("")) {
        // On firmware above 1000 this block computes both status switches again and overwrites the
        // result above, this time ignoring the plain servo flag. Example: D1 servo on, row 6 = {1,
        // 1}, no component, no sensor. The first rule shows the switch, this one hides it, and it
        // ends hidden.
        if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
        if (!AppState.dPortComponentEnabled && BaseActivity.portStates[6][0] != 0 && !AppState.sensorStates.contains(true) && BaseActivity.portStates[6][1] != 0 && (!AppState.dPortComponentEnabled || BaseActivity.portStates[6][0] != 0 || !AppState.d1Servo360Enabled || !AppState.sensorStates.contains(true) || BaseActivity.portStates[6][1] != 0)) {
            d1StatusSwitch.setVisibility(View.INVISIBLE);
        } else {
            d1StatusSwitch.setVisibility(View.VISIBLE);
        }
        if (!AppState.dPortComponentEnabled && BaseActivity.portStates[7][0] != 0 && !AppState.sensorStates.contains(true) && BaseActivity.portStates[7][1] != 0 && (!AppState.dPortComponentEnabled || BaseActivity.portStates[7][0] != 0 || !AppState.d2Servo360Enabled || !AppState.sensorStates.contains(true) || BaseActivity.portStates[7][1] != 0)) {
            d2StatusSwitch.setVisibility(View.INVISIBLE);
        } else {
            d2StatusSwitch.setVisibility(View.VISIBLE);
        }
    }
        }

        // These codes are set after every visibility pass, so they apply whether or not the switch
        // ends up shown.
        d1StatusSwitch.setOnClickListener(new PortActionListener(25));
        d2StatusSwitch.setOnClickListener(new PortActionListener(20));

        // Each toggle is styled first and then reset. The paired tests below are complementary, so
        // exactly one reset runs per toggle: true when either servo type on that port is on, false
        // otherwise.
        servoPortHelper.styleSwitch(d1ServoToggle, 6);
        servoPortHelper.styleSwitch(d2ServoToggle, 7);

        if (AppState.d1ServoEnabled||AppState.d1Servo360Enabled) {
            servoPortHelper.resetSwitchStyle(d1ServoToggle, 6, true);
        }
        if (!AppState.d1ServoEnabled && !AppState.d1Servo360Enabled) {
            servoPortHelper.resetSwitchStyle(d1ServoToggle, 6, false);
        }
        if (AppState.d2ServoEnabled||AppState.d2Servo360Enabled) {
            servoPortHelper.resetSwitchStyle(d2ServoToggle, 7, true);
        }
        if (!AppState.d2ServoEnabled && !AppState.d2Servo360Enabled) {
            servoPortHelper.resetSwitchStyle(d2ServoToggle, 7, false);
        }

        // In mode 1 the listener is attached before the saved state is restored, so
        // setChecked(true) reaches it.
        if (BaseActivity.currentMode == 1) {
            d1ServoToggle.setOnCheckedChangeListener(new PortToggleListener(servoPortHelper, 6));
            if (BaseActivity.portStates[6][2] == 1) {
                // Restore the saved state without triggering the listener's action
                servoPortHelper.enabled = true;
                d1ServoToggle.setChecked(true);
                servoPortHelper.enabled = false;
            }
            d2ServoToggle.setOnCheckedChangeListener(new PortToggleListener(servoPortHelper, 7));
            if (BaseActivity.portStates[7][2] == 1) {
                servoPortHelper.enabled = true;
                d2ServoToggle.setChecked(true);
                servoPortHelper.enabled = false;
            }
        }

        // Modes 2 and 3 bind D1 differently but bind D2 with bindWarningSwitch in both. Any other
        // mode binds nothing further to the toggles here.
        if (BaseActivity.currentMode == 2) {
            servoPortHelper.bindInputSwitch(d1ServoToggle, 6,q());
            servoPortHelper.bindWarningSwitch(d2ServoToggle, 7, q());
        }
        if (BaseActivity.currentMode == 3) {
            servoPortHelper.bindStateSwitch(d1ServoToggle, 6);
            servoPortHelper.bindWarningSwitch(d2ServoToggle, 7, q());

        }
        // This runs after the port-based enabling and listener setup, so an active component or
        // sensor still greys the buttons even if earlier passes enabled them.
        if (AppState.dPortComponentEnabled) {
            disableServoButtons();
        }
        if (AppState.sensorStates.contains(true)) {
            disableServoButtons();
        }
        if(!AppState.firmwareVersion.equals("")) {
          if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
              // On firmware above 1000, a D port whose column 1 is 0 keeps its toggle checked only
              // if both servo flags are on. Example: plain on, 360 off, toggle checked; the second
              // test unchecks it. In mode 1 the PortToggleListener attached above receives this
              // change.
              if (BaseActivity.portStates[6][1] == 0) {
                  if (!AppState.d1ServoEnabled && d1ServoToggle.isChecked()) {
                      d1ServoToggle.setChecked(false);
                  }
                  if (!AppState.d1Servo360Enabled && d1ServoToggle.isChecked()) {
                      d1ServoToggle.setChecked(false);
                  }
              }
              // This is the same rule as for D1, applied to row 7 and the two D2 flags.
              if (BaseActivity.portStates[7][1] == 0) {
                  if (!AppState.d2ServoEnabled && d2ServoToggle.isChecked()) {
                      d2ServoToggle.setChecked(false);
                  }
                  if (!AppState.d2Servo360Enabled && d2ServoToggle.isChecked()) {
                      d2ServoToggle.setChecked(false);
                  }
              }
          }
        }
    }
}
