/*
 * Builds the editing interface of a flowchart editor. Rows, panels and toggle groups read and
 * write port values on the output node held in controller.flow, and a condition dialog edits the
 * decision component that the same field holds at other times. flowHelper, created in C, supplies
 * the port indices, names and ranges that every row builder and setupDialog look up, so C has to
 * run before any of them. The static logicView, set in D, is the canvas that buildFlowBytes,
 * getFlowNames, applyDecisionValues and removeOutputPort walk; the last two return early while it
 * is null. Live device readings become one number for the selected condition and are posted with
 * runOnUiThread, while the canvas blocks are serialized into bytes for upload, whose outcome z
 * reports.
 */
package com.quavovex.bisoftsuite.fragments;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.fragment.app.m_2;
import com.quavovex.bisoftsuite.activity.BaseActivity;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.ComponentSubtype;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.FlowData;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.IntRange;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.PortDirection;
import com.quavovex.bisoftsuite.fragments.dragger.LogicView;
import app.assembly.FlowProject;
import device.DeviceRegistry;
import app.flow.FlowListener;
import app.flow.LogicBlock;
import app.bluetooth.receiver.UiHelper;
import messages.MessageBar;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.concurrent.Executors;
import android.content.Context;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.data.FlowUtils;
import state.AiState;
import app.state.AppState;
import app.model.BoardType;
import android.view.ViewGroup;
import android.widget.TableLayout;
import com.quavovex.bisoftsuite.data.PortType;
import core.AppContext;
import support.FragmentSupport;
import android.os.Handler;
import app.board.BoardItem;
import app.board.ZoomCanvas;
import app.util.ByteArrayConverter;
import app.camera2.CameraFlowHelper;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.ComponentType;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.DecisionComponent;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.LogicComponent;
import java.util.Iterator;
import java.util.LinkedList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import app.compare.MultiComparator;
import app.listeners.PortActionListener;
import app.calnelix.ui.ItemSelectListener;
import java.util.Collections;
import app.async.TaskRunnable;
import android.content.IntentFilter;
import broadcast.LocalBroadcast;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.google.android.gms.internal.mlkit_vision_common.C2_2;
import touch.BlockingTouchListener;
import android.content.Intent;
import android.graphics.Color;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.PortPopupClickListener;
import java.util.HashMap;
import tasks.FragmentArgs;

/**
 * Fragment that builds the editable rows for a logic-flow output node: flag sliders, text lines
 * and RGB panels. Each row reads its saved value from controller.flow, highlights itself if one
 * exists, and hands the node to listeners that write changes back.
 * It is the flowchart editor fragment: createView builds the option toggles for one connection of a
 * flow output node, pre-checking the toggle that matches the current port value and giving every
 * toggle its own listener. The board view is kept in a static field, so the static helpers act on
 * whichever view was stored last, not on a particular fragment instance. It turns the latest device
 * readings into one number for the condition chosen in conditionSpinner and passes it to the UI
 * thread, builds settings panels for the current logic block's outputs, registers the Bluetooth
 * receivers, builds the editable row for each connection of the active output node, and starts and
 * reports the program upload.
 */
public class LogicFlowFragment extends m_2 implements FlowListener {
    /**
     * Static, so one view and one project are shared by every instance of this fragment; the last
     * assignment wins. While logicView is null, no upload is started.
     */
    public static LogicView logicView;
    /**
     * Set in D from the serializable stored under "assemblydata" in E. Being static, each later
     * instance that runs D replaces the value that every instance sees, just as it does for
     * logicView.
     */
    public static FlowProject assemblyData;
    /**
     * Inflated in D and returned from it. z anchors both its success and its failure message bars
     * to this view, so z needs D to have run on the same instance first.
     */
    public View rootView;
    public LinearLayout contentLayout;
    /**
     * The row builders cast its flow to OutputNode and setupDialog casts it to DecisionComponent,
     * so before each call this must hold a block of the matching kind; otherwise the cast throws
     * ClassCastException. Every row built for one block edits the same flow object.
     */
    public LogicBlock controller;
    /**
     * Created in C from l(). Rows use it for port indices, port numbers and port names, and
     * getFlowHelper returns it; it stays null until C has run on this instance.
     */
    public DeviceRegistry flowHelper;
    public ImageButton actionButton;
    public ImageView volumeIcon;
    public Dialog failedDialog;
    // The open block editor dialog, and the instruction dialog of the flowchart help.
    public Dialog dialog;
    public Dialog confirmDialog;
    /**
     * createBeeperView sets it to 29 when port 29 holds a value and to 22 otherwise, and then
     * reads the slider value from that port. It therefore records which of the two beeper ports
     * the beeper row is currently editing.
     */
    public Integer pendingValue;
    public Spinner sizeDropdown;
    public TextView waitingText;
    public ToggleButton firstToggle;
    public ToggleButton secondToggle;
    public ToggleButton thirdToggle;
    public ImageView addRowIcon;
    public BaseActivity activity;
    /**
     * Two-element array for the input selected in the decision dialog. setupDialog fills it from
     * the decision component or from a sensor default and writes it back; setPortValues replaces
     * it outright.
     */
    public int[] portValues;
    public RelativeLayout containerLayout;
    public Dialog leftRightDialog;
    public Timer pollTimer;
    public Timer refreshTimer;
    public ScrollView scrollView;
    public LinearLayout configRow;
    public LinearLayout outputRow;
    public LinearLayout unitConfigSection;
    public char[] charBuffer;
    public int pendingCount;
    public int stepIndex;
    public int lineIndex;
    /**
     * Stop flag for scanCommands. buildFlowBytes clears it right before a walk, and scanCommands
     * sets it once a call reaches the last byte; after that every new scanCommands call returns at
     * its first check.
     */
    public Boolean autoSend;
    /**
     * Created once in the constructor and final, so the objects M registers are the very ones P
     * unregisters. leftTouchHandler goes through LocalBroadcast, while bluetoothReceiver is
     * registered on the context for the two ACL actions.
     */
    public final BluetoothStateReceiver leftTouchHandler;
    public final BluetoothStateReceiver bluetoothReceiver;
    /**
     * Written by l0 for each row it builds, so after several rows it holds the range of the last
     * one. l0 also reads it further down in the same call for the 360 servo limits and the value
     * text, which is why it is assigned before those reads.
     */
    public IntRange portRange;

    /**
     * Opened in D on the "Saved_Zing_List" file. createView counts saved slots through it when it
     * decides which item toggle to pre-check, while its labelling code opens the same file again
     * through l(); both therefore read the same keys item_1 to item_5.
     */
    public SharedPreferences preferences;
    public ToggleButton toggleButton;
    public FragmentSupport fragmentSupport;
    /**
     * Set to true by createFlagRow, l0 and createComponentRow when a row finds a stored value for
     * its port; nothing in this class sets it back to false.
     */
    public boolean hasValue = false;
    /**
     * Looked up inside the dialog by setupDialog. resetReadButton and resetReadButton2 restyle it,
     * so they need setupDialog to have run at least once.
     */
    public TextView readButton;
    public ImageView connectedIcon;
    public ImageView connectionIcon;
    /**
     * Assigned in setupDialog from the dialog. updateConditionText does nothing while it is null
     * and reads its selected item otherwise, so readings only turn into text after a dialog has
     * been set up.
     */
    public Spinner conditionSpinner;
    public LinearLayout contentLayout1;
    public LogicComponent flowItem;

    public MessageBar helperLink;

    /**
     * Final FlowData whose start-element map getSortedStartElements reads each time it is called.
     */
    public final FlowData startElements;

    /**
     * Sets up the 16-character buffer, zero counters and a cleared autoSend, then creates the two
     * receivers with codes 0 and 1. The other objects built here are not kept in any field.
     */
    public LogicFlowFragment() {
        new ArrayList<>();
        this.startElements = new FlowData();
        charBuffer = new char[16];
        pendingCount = 0;
        stepIndex = 0;
        lineIndex = 0;
        autoSend = Boolean.FALSE;
        new Timer();
        Executors.newFixedThreadPool(5);
        new ButtonEnableRunnable(this, 0);
        new ButtonEnableRunnable(this, 1);
        this.leftTouchHandler = new BluetoothStateReceiver(this, 0);
        this.bluetoothReceiver = new BluetoothStateReceiver(this, 1);
    }

    // Maps a port index to its output port id.
    public static int portForIndex(int portNumber) {
        // Index 0 gives 51 and indices 1 to 18 give 53 to 70 in order, so 52 is skipped. l0 passes
        // its row index here; any index outside 0 to 18, negative ones included, returns 0.
        switch (portNumber) {
            case 0:
                return 51;
            case 1:
                return 53;
            case 2:
                return 54;
            case 3:
                return 55;
            case 4:
                return 56;
            case 5:
                return 57;
            case 6:
                return 58;
            case 7:
                return 59;
            case 8:
                return 60;
            case 9:
                return 61;
            case 10:
                return 62;
            case 11:
                return 63;
            case 12:
                return 64;
            case 13:
                return 65;
            case 14:
                return 66;
            case 15:
                return 67;
            case 16:
                return 68;
            case 17:
                return 69;
            case 18:
                return 70;
        }
        return 0;
    }

    // Maps an RGB panel index to its port id.
    public static int rgbPortForIndex(int rgbPortNumber) {
        // Indices 0 to 9 give 74 to 83 in order, one port per RGB panel. createRgbRow passes its
        // panel index here, and anything outside that range returns 0.
        switch (rgbPortNumber) {
            case 0:
                return 74;
            case 1:
                return 75;
            case 2:
                return 76;
            case 3:
                return 77;
            case 4:
                return 78;
            case 5:
                return 79;
            case 6:
                return 80;
            case 7:
                return 81;
            case 8:
                return 82;
            case 9:
                return 83;
        }
        return 0;
    }

    /**
     * Static accessor for flowHelper, which is null until C has run on that instance.
     */
    public static DeviceRegistry getFlowHelper(LogicFlowFragment flowFragmentView) {
        return flowFragmentView.flowHelper;
    }

    /**
     * Builds one flag row for componentName on the output node in controller.flow. The bar always
     * runs 0 to 255. A stored port value other than -1 restores the bar, highlights the row and
     * sets hasValue. "BI FLAG 1" and "BI FLAG 2" are titled "FLAG 1" and "FLAG 2"; any other name
     * is shown unchanged.
     */
    public static LinearLayout createFlagRow(LogicFlowFragment flowFragmentView, String componentName) {
        LinearLayout flagView = (LinearLayout) flowFragmentView.l().getLayoutInflater().inflate(2131558859, null);
        SeekBar seekBar = (SeekBar) flagView.findViewById(2131363275);
        TextView maxValueTextView = (TextView) flagView.findViewById(2131363243);
        TextView lineNumberTextView = (TextView) flagView.findViewById(2131362303);
        TextView textView = (TextView) flagView.findViewById(2131363571);
        TextView textView2 = (TextView) flagView.findViewById(2131363603);
        TextView titleTextView = (TextView) flagView.findViewById(2131363102);
        LinearLayout flagLayout = (LinearLayout) flagView.findViewById(2131362301);
        LinearLayout leftLayout = (LinearLayout) flagView.findViewById(2131362880);
        LinearLayout rightLayout = (LinearLayout) flagView.findViewById(2131362879);
        ((TextView) flagView.findViewById(2131362701)).setText("Value");
        // controller.flow must be an OutputNode at this point, or this cast throws
        // ClassCastException.
        OutputNode output = (OutputNode) flowFragmentView.controller.flow;
        // Touch listener code 18 covers a row with no stored value; it is replaced by code 19
        // below when the port already holds one.
        seekBar.setOnTouchListener(new PortTouchListener(18));
        // The range is fixed at 0 to 255 here whatever the component, and the label beside the bar
        // shows that maximum.
        seekBar.setMax(255);
        textView.setText(Integer.toString(255));
        seekBar.setProgress(0);
        maxValueTextView.setText(String.valueOf(seekBar.getProgress()));
        if (componentName.equals("BI FLAG 1")) {
            titleTextView.setText("FLAG 1");
        } else if (componentName.equals("BI FLAG 2")) {
            titleTextView.setText("FLAG 2");
        } else
            titleTextView.setText(componentName);
        // The port index comes from the component name looked up as an output. The same index
        // feeds getPortValue and all three listeners, so reading and writing use one port.
        int i2 = flowFragmentView.flowHelper.getPortIndex(componentName, PortDirection.OUTPUT);
        if (componentName.equals("BI FLAG 1")) {
            titleTextView.setText("FLAG 1");
        } else if (componentName.equals("BI FLAG 2")) {
            titleTextView.setText("FLAG 2");
        } else
            titleTextView.setText(componentName);
        // -1 means the port holds no value. For a stored 120 the bar moves to 120, the value label
        // reads "120", and the row switches to the highlighted drawable and colours.
        int value = output.getPortValue(i2);
        if (value != -1) {
            flowFragmentView.hasValue = true;
            seekBar.setHovered(true);
            flagLayout.setBackground(flowFragmentView.q().getDrawable(2131231895));
            rightLayout.setBackgroundColor(flowFragmentView.t().getColor(2131099733));
            leftLayout.setBackgroundColor(flowFragmentView.t().getColor(2131099733));
            rightLayout.setForeground(new ColorDrawable(flowFragmentView.t().getColor(2131099735)));
            leftLayout.setForeground(new ColorDrawable(flowFragmentView.t().getColor(2131099735)));
            titleTextView.setTextColor(flowFragmentView.q().getColor(2131099728));
            seekBar.setProgress(value);
            seekBar.setOnTouchListener(new PortTouchListener(19));
            Log.d("seekbar", seekBar.getProgress() + " ");
            maxValueTextView.setText(String.valueOf(seekBar.getProgress()));
        }
        // The listeners are attached only after setProgress, so restoring the stored value does
        // not run a change listener that could write it back. The change listener gets code 0 and
        // the value popup code 5.
        seekBar.setOnSeekBarChangeListener(new PortSeekBarListener2(seekBar, output, i2, maxValueTextView, 0));
        // Clicking the row hands the node, the port, the bar and the three parts to restyle to
        // CounterClickListener.
        flagLayout.setOnClickListener(new CounterClickListener(flowFragmentView, output, i2, seekBar, flagLayout, rightLayout, leftLayout, titleTextView));
        maxValueTextView.setOnClickListener(new LogicFlowPopupClickListener(flowFragmentView, output, i2, maxValueTextView, seekBar, 5));
        return flagView;
    }

    public static LinearLayout createTextRow(LogicFlowFragment flowFragmentView, Connection connection, Integer num) {
        LinearLayout inflate = (LinearLayout) flowFragmentView.l().getLayoutInflater().inflate(2131558849, null);
        TextView titleTextView = (TextView) inflate.findViewById(2131363102);
        EditText ed = (EditText) inflate.findViewById(2131363028);
        TextView lineNumberTextView = (TextView) inflate.findViewById(2131362303);
        LinearLayout flagLayout3 = (LinearLayout) inflate.findViewById(2131362301);
        LinearLayout leftLayout = (LinearLayout) inflate.findViewById(2131362880);
        // The title is the connection's component name.
        titleTextView.setText(connection.getComponent().getComponentName().toString());
        OutputNode output = (OutputNode) flowFragmentView.controller.flow;
        // A 16-blank array that is handed to CounterClickListener at the end of the method.
        char[] bArr = new char[0x10];
        for (int i = 0; i < 16; i++) {
            bArr[i] = ' ';
        }
        int textPortIndex = 0;
        switch (num) {
            case 0:
                textPortIndex = 47;
                lineNumberTextView.setText("Line 1");
                break;
            case 1:
                lineNumberTextView.setText("Line 2");
                textPortIndex = 48;
                break;
            case 2:
                lineNumberTextView.setText("Line 3");
                textPortIndex = 49;
                break;
            default:
        }
        char[] ch = output.getTextValue(textPortIndex);
        String str3 = "";
        String str = "";
        int i3 = 0;
        // The stored characters are appended one by one, so 'H', 'I' followed by fourteen blanks
        // becomes "HI" plus fourteen spaces. Trailing blanks are kept; only a line made wholly of
        // 16 blanks is cleared below.
        while (i3 < ch.length) {
            str = UiHelper.startBuilder(str).append(ch[i3]).toString();
            i3++;
        }
        // Any non-empty array counts as a stored line: the row is highlighted and the EditText
        // enabled even when all 16 characters are blanks. An empty array skips highlighting and
        // shows the empty string built from it.
        if (ch.length > 0) {
            // A line of blanks only is shown as empty text
            char[] expected = new char[0x10];
            for (int i4 = 0; i4 < 16; i4++) {
                expected[i4] = ' ';
            }
            if (!Arrays.equals(ch, expected)) {
                str3 = str;
            }

            ed.setFocusableInTouchMode(true);
            ed.setFocusable(true);
            ed.setEnabled(true);
            flagLayout3.setBackground(flowFragmentView.q().getDrawable(2131231895));

            leftLayout.setBackgroundColor(flowFragmentView.t().getColor(2131099733));
            leftLayout.setForeground(new ColorDrawable(flowFragmentView.t().getColor(2131099735)));
            ed.setBackgroundColor(flowFragmentView.t().getColor(2131099733));
            ed.setForeground(new ColorDrawable(flowFragmentView.t().getColor(2131099733)));
            titleTextView.setTextColor(flowFragmentView.q().getColor(2131099728));
            lineNumberTextView.setTextColor(flowFragmentView.q().getColor(2131099728));
        } else {
            str3 = str;
        }
        ed.setText(str3);
        // Every text row build marks the output node as HARDWARE, whatever subtype it had before.
        output.setSubtype(ComponentSubtype.HARDWARE);
        // The touch, text and click listeners are attached after setText, so filling in the stored
        // line does not reach TextWatcherAdapter.
        ed.setOnTouchListener(new TextTouchListener(flowFragmentView, textPortIndex, ed));
        ed.addTextChangedListener(new TextWatcherAdapter(flowFragmentView, output, textPortIndex, 0));
        flagLayout3.setOnClickListener(new CounterClickListener(flowFragmentView, textPortIndex, ed, flagLayout3, leftLayout, titleTextView, lineNumberTextView, bArr));
        return inflate;
    }

    /**
     * Builds RGB panel i, 0 to 9, of a multi-panel component; z true hides the add and remove
     * buttons. Each panel edits port rgbPortForIndex(i), and building it records i + 1 as the
     * node's panel total, so panels are expected to be built in order: building 0, 1 and 2 leaves
     * the total at 3.
     */
    public static LinearLayout createRgbRow(LogicFlowFragment flowFragmentView, Connection iWPair, final int i, boolean z) {
        LinearLayout inflate = (LinearLayout) flowFragmentView.l().getLayoutInflater().inflate(2131558864, null);
        // The panel index is stored as the view's tag, so the index travels with the panel view.
        inflate.setTag(Integer.valueOf(i));
        Button button = (Button) inflate.findViewById(2131361936);
        TextView titleTextView = (TextView) inflate.findViewById(2131363102);
        SeekBar redSeekBar = (SeekBar) inflate.findViewById(2131363240);
        SeekBar seekBar2 = (SeekBar) inflate.findViewById(2131363237);
        SeekBar blueSeekBar = (SeekBar) inflate.findViewById(2131363234);
        LinearLayout flagLayout = (LinearLayout) inflate.findViewById(2131362301);
        LinearLayout leftLayout = (LinearLayout) inflate.findViewById(2131362879);

        RelativeLayout redTextLayout = (RelativeLayout) inflate.findViewById(2131363589);
        RelativeLayout blueTextLayout = (RelativeLayout) inflate.findViewById(2131363587);
        RelativeLayout greenTextLayout = (RelativeLayout) inflate.findViewById(2131363588);
        // The three value labels are created in code and added to the inflated RelativeLayouts.
        // Each starts at "0" and is changed only by the restore below or by the channel's
        // listeners.
        TextView redSeekBarTextView = new TextView(flowFragmentView.l());
        redSeekBarTextView.setText("0");
        redSeekBarTextView.setHeight(85);
        redSeekBarTextView.setTextSize(18.0f);
        redSeekBarTextView.setPadding(8, 8, 8, 8);
        redSeekBarTextView.setGravity(17);
        redSeekBarTextView.setTextColor(flowFragmentView.t().getColor(2131099707));
        redTextLayout.addView(redSeekBarTextView);
        TextView greenSeekBarTextView = new TextView(flowFragmentView.l());
        greenSeekBarTextView.setText("0");
        greenSeekBarTextView.setHeight(85);
        greenSeekBarTextView.setTextSize(18.0f);
        greenSeekBarTextView.setPadding(8, 8, 8, 8);
        greenSeekBarTextView.setGravity(17);
        greenSeekBarTextView.setTextColor(flowFragmentView.t().getColor(2131099707));
        greenTextLayout.addView(greenSeekBarTextView);
        TextView blueSeekBarTextView = new TextView(flowFragmentView.l());
        blueSeekBarTextView.setText("0");
        blueSeekBarTextView.setHeight(85);
        blueSeekBarTextView.setTextSize(18.0f);
        blueSeekBarTextView.setPadding(8, 8, 8, 8);
        blueSeekBarTextView.setGravity(17);
        blueSeekBarTextView.setTextColor(flowFragmentView.t().getColor(2131099707));
        blueTextLayout.addView(blueSeekBarTextView);
        TextView redPortTextView = (TextView) inflate.findViewById(2131363576);
        TextView greenPortTextView = (TextView) inflate.findViewById(2131363569);
        TextView bluePortTextView = (TextView) inflate.findViewById(2131363564);
        Button actionButton1 = (Button) inflate.findViewById(2131362949);
        // The title numbers panels from 1, so panel 0 of a component named "X" reads "X 1".
        titleTextView.setText(iWPair.getComponent().getComponentName().toString() + " " + (i + 1));

        OutputNode output = (OutputNode) flowFragmentView.controller.flow;
        int[] values = new int[3];
        int TotalRgbPanels = output.getTotal_rgb_panels();
        if (i == 0 && TotalRgbPanels == 0)
            output.setTotal_rgb_panels(i + 1);
        int rgbPort = rgbPortForIndex(i);
        output.getTotal_rgb_panels();

        // z hides both buttons. Panel 0 never shows remove, and panel 9, the last port
        // rgbPortForIndex maps, hides add and shows remove even when z is true.
        if (z) {
            button.setVisibility(View.GONE);
            actionButton1.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
            actionButton1.setVisibility(View.VISIBLE);
        }
        if (i == 0) {
            actionButton1.setVisibility(View.GONE);
        }
        if (i == 9) {
            button.setVisibility(View.GONE);
            actionButton1.setVisibility(View.VISIBLE);
        }
        // Building a panel also marks the node HARDWARE, resets its wait time to 0 ms and sets the
        // panel total to i + 1.
        output.setSubtype(ComponentSubtype.HARDWARE);
        output.setWaitmillis(0L);
        output.setTotal_rgb_panels(i + 1);
        // Each bar's maximum and its label take the range end from DeviceRegistry.getRange for
        // this connection; the bars themselves start at 0 whatever the range start.
        IntRange intRange = DeviceRegistry.getRange(iWPair);
        redSeekBar.setMax(intRange.getEnd());
        seekBar2.setMax(intRange.getEnd());
        blueSeekBar.setMax(intRange.getEnd());
        redPortTextView.setText(String.valueOf(intRange.getEnd()));
        greenPortTextView.setText(String.valueOf(intRange.getEnd()));
        bluePortTextView.setText(String.valueOf(intRange.getEnd()));
        redSeekBar.setOnTouchListener(new TouchListener(3));
        seekBar2.setOnTouchListener(new TouchListener(4));
        blueSeekBar.setOnTouchListener(new TouchListener(5));
        // A null result means no stored colour: all three channels read -1, nothing is restored
        // and values stays {0, 0, 0}. Otherwise values refers to the array getRgbPortValue
        // returned, and that one array is what the three change listeners receive.
        int[] rgbPortValue = output.getRgbPortValue(rgbPort);
        int j1 = rgbPortValue != null ? rgbPortValue[0] : -1;
        int k1 = rgbPortValue != null ? rgbPortValue[1] : -1;
        int l1 = rgbPortValue != null ? rgbPortValue[2] : -1;
        if (rgbPortValue != null) {
            values = rgbPortValue;
        }
        // Channels are restored one by one, and any single stored channel is enough to highlight
        // the whole panel. For example {200, -1, -1} moves only the red bar and its label to 200.
        if (j1 != -1) {
            redSeekBar.setProgress(j1);
            redSeekBar.setHovered(true);
            flagLayout.setBackground(flowFragmentView.q().getDrawable(2131231895));
            redSeekBarTextView.setText(String.valueOf(j1));

            leftLayout.setBackgroundColor(flowFragmentView.t().getColor(2131099733));
            leftLayout.setForeground(new ColorDrawable(flowFragmentView.t().getColor(2131099735)));
            titleTextView.setTextColor(flowFragmentView.q().getColor(2131099728));
            redSeekBar.setOnTouchListener(new TouchListener(6));
        }
        if (k1 != -1) {
            seekBar2.setProgress(k1);
            seekBar2.setHovered(true);
            flagLayout.setBackground(flowFragmentView.q().getDrawable(2131231895));
            leftLayout.setBackgroundColor(flowFragmentView.t().getColor(2131099733));
            leftLayout.setForeground(new ColorDrawable(flowFragmentView.t().getColor(2131099735)));
            titleTextView.setTextColor(flowFragmentView.q().getColor(2131099728));
            greenSeekBarTextView.setText(String.valueOf(k1));
            seekBar2.setOnTouchListener(new TouchListener(7));
        }
        if (l1 != -1) {
            blueSeekBar.setProgress(l1);
            blueSeekBar.setHovered(true);
            flagLayout.setBackground(flowFragmentView.q().getDrawable(2131231895));
            blueSeekBarTextView.setText(String.valueOf(l1));
            leftLayout.setBackgroundColor(flowFragmentView.t().getColor(2131099733));
            leftLayout.setForeground(new ColorDrawable(flowFragmentView.t().getColor(2131099735)));
            titleTextView.setTextColor(flowFragmentView.q().getColor(2131099728));
            blueSeekBar.setOnTouchListener(new TouchListener(8));
        }
        // Each value label opens a popup for its own channel, 0 red, 1 green, 2 blue, all on the
        // same rgb port.
        redSeekBarTextView.setOnClickListener(new LogicFlowPopupClickListener(flowFragmentView, output, rgbPort, redSeekBarTextView, redSeekBar, 0));
        greenSeekBarTextView.setOnClickListener(new LogicFlowPopupClickListener(flowFragmentView, output, rgbPort, greenSeekBarTextView, seekBar2, 1));
        blueSeekBarTextView.setOnClickListener(new LogicFlowPopupClickListener(flowFragmentView, output, rgbPort, blueSeekBarTextView, blueSeekBar, 2));
        flagLayout.setOnClickListener(new RgbPortToggleListener(flowFragmentView, rgbPort, redSeekBar, seekBar2, blueSeekBar, flagLayout, leftLayout, titleTextView, 0));
        // The change listeners are attached after the restore above, so the setProgress calls made
        // there do not fire them. Each gets the shared values array and its channel index 0 to 2.
        redSeekBar.setOnSeekBarChangeListener(new PortProgressListener(redSeekBarTextView, redSeekBar, values, output, rgbPort, 0));
        seekBar2.setOnSeekBarChangeListener(new PortProgressListener(greenSeekBarTextView, seekBar2, values, output, rgbPort, 1));
        blueSeekBar.setOnSeekBarChangeListener(new PortProgressListener(blueSeekBarTextView, blueSeekBar, values, output, rgbPort, 2));
        // The add button gets the panel index, both buttons and the connection with code 5; the
        // remove button gets the panel index.
        button.setOnClickListener(new PortClickListener4(flowFragmentView, output, i, button, actionButton1, iWPair, 5));
        actionButton1.setOnClickListener(new RemovePanelClickListener(flowFragmentView, i, output, actionButton1));
        return inflate;
    }



    /**
     * The stored option number is read again through FlowUtils.getFlowPortValue for each
     * comparison, and since every comparison uses a different number, at most one toggle ends up
     * checked. The toggle set and the numbering depend on the board type.
     */
    public static View createView(LogicFlowFragment fragment, Connection connection) {
        View rootView;
        rootView = fragment.l().getLayoutInflater().inflate(R.layout.logic_fragment, null);
        // For QUAVOVEX_CRAWLEE rootView is replaced by the scrollable layout, so every findViewById
        // in this branch resolves against that layout and not the first one.
        if(AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
           rootView = fragment.l().getLayoutInflater().inflate(R.layout.logic_fragment_scrollable, null);

            ToggleButton tb0 = (ToggleButton) rootView.findViewById(R.id.tog_left);
            ToggleButton tb1 = (ToggleButton) rootView.findViewById(R.id.tog_right);
            ToggleButton tb2 = (ToggleButton) rootView.findViewById(R.id.tog_equal);
            ToggleButton tb3 = (ToggleButton) rootView.findViewById(R.id.tog_different);
            ToggleButton tb4 = (ToggleButton) rootView.findViewById(R.id.tog_less_than);
            ToggleButton tb5 = (ToggleButton) rootView.findViewById(R.id.tog_less_than_equal);
            ToggleButton tb6 = (ToggleButton) rootView.findViewById(R.id.tog_greater_than);
            ToggleButton tb7 = (ToggleButton) rootView.findViewById(R.id.tog_greater_than_equal);
            ToggleButton tb8 = (ToggleButton) rootView.findViewById(R.id.tog_1);
            ToggleButton tb9 = (ToggleButton) rootView.findViewById(R.id.tog_2);
            ToggleButton tb10 = (ToggleButton) rootView.findViewById(R.id.tog_3);
            ToggleButton tb11 = (ToggleButton) rootView.findViewById(R.id.tog_4);
            ToggleButton tb12 = (ToggleButton) rootView.findViewById(R.id.tog_5);
            ToggleButton tb13 = (ToggleButton) rootView.findViewById(R.id.tog_bt_char);


            // On the CRAWLEE board type the stored value maps directly: 0 checks tb0, 1 checks
            // tb1, and so on up to 13 for tb13. Any other value leaves every toggle unchecked.
            OutputNode outputNode = (OutputNode) fragment.controller.flow;
            if (FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode) == 0) {
                tb0.setChecked(true);
            }
            if (FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode) == 1) {
                tb1.setChecked(true);
            }
            if (FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode) == 2) {
                tb2.setChecked(true);
            }
            if (FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode) == 3) {
                tb3.setChecked(true);
            }
            if (FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode) == 4) {
                tb4.setChecked(true);
            }
            if (FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode) == 5) {
                tb5.setChecked(true);
            }
            if (FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode) == 6) {
                tb6.setChecked(true);
            }
            if (FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode) == 7) {
                tb7.setChecked(true);
            }
            if (FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode) == 8) {
                tb8.setChecked(true);
            }
            if (FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode) == 9) {
                tb9.setChecked(true);
            }

            if (FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode) == 10) {
                tb10.setChecked(true);
            }
            if (FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode) == 11) {
                tb11.setChecked(true);
            }
            if (FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode) == 12) {
                tb12.setChecked(true);
            }
            if (FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode) == 13) {
                tb13.setChecked(true);
            }


            // Each toggle gets the other toggles of the group, with its own slot taken by tb0
            ExclusiveToggleListener tmpListener;
            // Codes 0 to 13 passed here are the same numbers that pre-check each toggle above,
            // unlike the numbering of the other branch.
            tb0.setOnCheckedChangeListener(tmpListener = new ExclusiveToggleListener(fragment, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tb12, tb13, outputNode, connection,0));
            tb1.setOnCheckedChangeListener(tmpListener = new ExclusiveToggleListener(fragment, tb0, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tb12, tb13, outputNode, connection, 1));
            tb2.setOnCheckedChangeListener(tmpListener = new ExclusiveToggleListener(fragment, tb1, tb0, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tb12, tb13, outputNode, connection, 2));
            tb3.setOnCheckedChangeListener(tmpListener = new ExclusiveToggleListener(fragment, tb1, tb2, tb0, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tb12, tb13, outputNode, connection, 3));
            tb4.setOnCheckedChangeListener(tmpListener = new ExclusiveToggleListener(fragment, tb1, tb2, tb3, tb0, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tb12, tb13, outputNode, connection, 4));
            tb5.setOnCheckedChangeListener(tmpListener = new ExclusiveToggleListener(fragment, tb1, tb2, tb3, tb4, tb0, tb6, tb7, tb8, tb9, tb10, tb11, tb12, tb13, outputNode, connection, 5));
            tb6.setOnCheckedChangeListener(tmpListener = new ExclusiveToggleListener(fragment, tb1, tb2, tb3, tb4, tb5, tb0, tb7, tb8, tb9, tb10, tb11, tb12, tb13, outputNode, connection, 6));
            tb7.setOnCheckedChangeListener(tmpListener = new ExclusiveToggleListener(fragment, tb1, tb2, tb3, tb4, tb5, tb6, tb0, tb8, tb9, tb10, tb11, tb12, tb13, outputNode, connection, 7));
            tb8.setOnCheckedChangeListener(tmpListener = new ExclusiveToggleListener(fragment, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb0, tb9, tb10, tb11, tb12, tb13, outputNode, connection, 8));
            tb9.setOnCheckedChangeListener(tmpListener = new ExclusiveToggleListener(fragment, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb0, tb10, tb11, tb12, tb13, outputNode, connection, 9));
            tb10.setOnCheckedChangeListener(tmpListener = new ExclusiveToggleListener(fragment, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb0, tb11, tb12, tb13, outputNode, connection, 10));
            tb11.setOnCheckedChangeListener(tmpListener = new ExclusiveToggleListener(fragment, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb0, tb12, tb13, outputNode, connection, 11));
            tb12.setOnCheckedChangeListener(tmpListener = new ExclusiveToggleListener(fragment, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tb0, tb13, outputNode, connection, 12));
            tb13.setOnCheckedChangeListener(tmpListener = new ExclusiveToggleListener(fragment, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tb12, tb0, outputNode, connection, 13));



        }else {
            // This layout has 22 toggles in all: twelve from tb0 to tb11, five more named by their
            // ids, and five item toggles whose rows and labels depend on firmwareVersion and the
            // saved preferences.
            ToggleButton tb0 = (ToggleButton) rootView.findViewById(R.id.tog_left);
            ToggleButton tb1 = (ToggleButton) rootView.findViewById(R.id.tog_right);
            ToggleButton tb2 = (ToggleButton) rootView.findViewById(R.id.tog_equal);
            ToggleButton tb3 = (ToggleButton) rootView.findViewById(R.id.tog_different);
            ToggleButton tb4 = (ToggleButton) rootView.findViewById(R.id.tog_less_than);
            ToggleButton tb5 = (ToggleButton) rootView.findViewById(R.id.tog_LA_Min);
            ToggleButton tb6 = (ToggleButton) rootView.findViewById(R.id.tog_LA_Seek_B);
            ToggleButton tb7 = (ToggleButton) rootView.findViewById(R.id.tog_LA_Seek_A);
            ToggleButton tb8 = (ToggleButton) rootView.findViewById(R.id.tog_LA_Max);
            ToggleButton tb9 = (ToggleButton) rootView.findViewById(R.id.tog_LA_Music_Notes);
            ToggleButton tb10 = (ToggleButton) rootView.findViewById(R.id.tog_LA_Bars);
            ToggleButton tb11 = (ToggleButton) rootView.findViewById(R.id.tog_Spaces);
            ToggleButton tbLzIzAdv = (ToggleButton) rootView.findViewById(R.id.tog_lz_iz);
            ToggleButton tbHourMin = (ToggleButton) rootView.findViewById(R.id.tog_hour_min);
            ToggleButton tbSec10 = (ToggleButton) rootView.findViewById(R.id.tog_sec_10);
            ToggleButton tbSlashSec = (ToggleButton) rootView.findViewById(R.id.tog_slashs_ms);
            ToggleButton tbMs = (ToggleButton) rootView.findViewById(R.id.tog_ms);
            ToggleButton tbZingItem1 = (ToggleButton) rootView.findViewById(R.id.tog_zing_item_1);
            ToggleButton tbZingItem2 = (ToggleButton) rootView.findViewById(R.id.tog_zing_item_2);
            ToggleButton tbZingItem3 = (ToggleButton) rootView.findViewById(R.id.tog_zing_item_3);
            ToggleButton tbZingItem4 = (ToggleButton) rootView.findViewById(R.id.tog_zing_item_4);
            ToggleButton tbZingItem5 = (ToggleButton) rootView.findViewById(R.id.tog_zing_item_5);

            // Made visible below in step with the counted items: n counted items show rows 1 to n.
            LinearLayout row1 = (LinearLayout) rootView.findViewById(R.id.layout_toggle_row1);
            LinearLayout row2 = (LinearLayout) rootView.findViewById(R.id.layout_toggle_row2);
            LinearLayout row3 = (LinearLayout) rootView.findViewById(R.id.layout_toggle_row3);
            LinearLayout row4 = (LinearLayout) rootView.findViewById(R.id.layout_toggle_row4);
            LinearLayout row5 = (LinearLayout) rootView.findViewById(R.id.layout_toggle_row5);


            // The length test comes first so that charAt(0) is never called on an empty string.
            // The Zing rows are filled only when firmwareVersion starts with '0'.
            if (AiState.firmwareVersion.length() != 0) {
                if (AiState.firmwareVersion.charAt(0) == '0') {
                    // Count the saved Zing items that are neither free nor empty
                    int count = 0;
                    ArrayList<String> itemList = new ArrayList<>();
                    // The same file that D opens into preferences, read here through l() with
                    // private mode.
                    SharedPreferences sharedPreferences = fragment.l().getSharedPreferences("Saved_Zing_List", Context.MODE_PRIVATE);
                    if (!sharedPreferences.getString("item_1", "").equals("Free Slot") && !sharedPreferences.getString("item_1", "").equals("")) {
                        count += 1;
                    }
                    if (!sharedPreferences.getString("item_2", "").equals("Free Slot") && !sharedPreferences.getString("item_2", "").equals("")) {
                        count += 1;
                    }
                    if (!sharedPreferences.getString("item_3", "").equals("Free Slot") && !sharedPreferences.getString("item_3", "").equals("")) {
                        count += 1;
                    }
                    if (!sharedPreferences.getString("item_4", "").equals("Free Slot") && !sharedPreferences.getString("item_4", "").equals("")) {
                        count += 1;
                    }
                    if (!sharedPreferences.getString("item_5", "").equals("Free Slot") && !sharedPreferences.getString("item_5", "").equals("")) {
                        count += 1;
                    }
                    // Each branch shows rows 1 to count and labels item toggles 1 to count from
                    // itemList, which holds every slot not marked "Free Slot", in slot order.
                    // Slots "A", "Free Slot", "B", "Free Slot", "Free Slot" give count 2, rows 1
                    // and 2, and labels "A" and "B". An empty slot is not counted but still enters
                    // itemList. A count of 0 shows no row.
                    if (count == 1) {
                        itemList.clear();
                        row1.setVisibility(View.VISIBLE);
                        if (!sharedPreferences.getString("item_1", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_1", ""));
                        }
                        if (!sharedPreferences.getString("item_2", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_2", ""));
                        }
                        if (!sharedPreferences.getString("item_3", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_3", ""));
                        }
                        if (!sharedPreferences.getString("item_4", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_4", ""));
                        }
                        if (!sharedPreferences.getString("item_5", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_5", ""));
                        }

                        // setText, setTextOff and setTextOn are all set because a ToggleButton
                        // replaces its text with textOn or textOff whenever its checked state
                        // changes; setting only the text would be lost at the first toggle.
                        tbZingItem1.setText(itemList.get(0));
                        tbZingItem1.setTextOff(itemList.get(0));
                        tbZingItem1.setTextOn(itemList.get(0));
                    }
                    if (count == 2) {
                        itemList.clear();
                        row1.setVisibility(View.VISIBLE);
                        row2.setVisibility(View.VISIBLE);
                        if (!sharedPreferences.getString("item_1", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_1", ""));
                        }
                        if (!sharedPreferences.getString("item_2", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_2", ""));
                        }
                        if (!sharedPreferences.getString("item_3", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_3", ""));
                        }
                        if (!sharedPreferences.getString("item_4", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_4", ""));
                        }
                        if (!sharedPreferences.getString("item_5", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_5", ""));
                        }

                        tbZingItem1.setText(itemList.get(0));
                        tbZingItem1.setTextOff(itemList.get(0));
                        tbZingItem1.setTextOn(itemList.get(0));
                        tbZingItem2.setText(itemList.get(1));
                        tbZingItem2.setTextOff(itemList.get(1));
                        tbZingItem2.setTextOn(itemList.get(1));
                    }
                    if (count == 3) {
                        itemList.clear();
                        row1.setVisibility(View.VISIBLE);
                        row2.setVisibility(View.VISIBLE);
                        row3.setVisibility(View.VISIBLE);
                        if (!sharedPreferences.getString("item_1", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_1", ""));
                        }
                        if (!sharedPreferences.getString("item_2", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_2", ""));
                        }
                        if (!sharedPreferences.getString("item_3", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_3", ""));
                        }
                        if (!sharedPreferences.getString("item_4", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_4", ""));
                        }
                        if (!sharedPreferences.getString("item_5", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_5", ""));
                        }

                        tbZingItem1.setText(itemList.get(0));
                        tbZingItem1.setTextOff(itemList.get(0));
                        tbZingItem1.setTextOn(itemList.get(0));
                        tbZingItem2.setText(itemList.get(1));
                        tbZingItem2.setTextOff(itemList.get(1));
                        tbZingItem2.setTextOn(itemList.get(1));
                        tbZingItem3.setText(itemList.get(2));
                        tbZingItem3.setTextOff(itemList.get(2));
                        tbZingItem3.setTextOn(itemList.get(2));
                    }
                    if (count == 4) {
                        itemList.clear();
                        row1.setVisibility(View.VISIBLE);
                        row2.setVisibility(View.VISIBLE);
                        row3.setVisibility(View.VISIBLE);
                        row4.setVisibility(View.VISIBLE);
                        if (!sharedPreferences.getString("item_1", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_1", ""));
                        }
                        if (!sharedPreferences.getString("item_2", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_2", ""));
                        }
                        if (!sharedPreferences.getString("item_3", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_3", ""));
                        }
                        if (!sharedPreferences.getString("item_4", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_4", ""));
                        }
                        if (!sharedPreferences.getString("item_5", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_5", ""));
                        }

                        tbZingItem1.setText(itemList.get(0));
                        tbZingItem1.setTextOff(itemList.get(0));
                        tbZingItem1.setTextOn(itemList.get(0));
                        tbZingItem2.setText(itemList.get(1));
                        tbZingItem2.setTextOff(itemList.get(1));
                        tbZingItem2.setTextOn(itemList.get(1));
                        tbZingItem3.setText(itemList.get(2));
                        tbZingItem3.setTextOff(itemList.get(2));
                        tbZingItem3.setTextOn(itemList.get(2));
                        tbZingItem4.setText(itemList.get(3));
                        tbZingItem4.setTextOff(itemList.get(3));
                        tbZingItem4.setTextOn(itemList.get(3));
                    }
                    // Only five slots are read, so count can be at most 5 and this behaves as a
                    // test for exactly 5.
                    if (count >= 5) {
                        itemList.clear();
                        row1.setVisibility(View.VISIBLE);
                        row2.setVisibility(View.VISIBLE);
                        row3.setVisibility(View.VISIBLE);
                        row4.setVisibility(View.VISIBLE);
                        row5.setVisibility(View.VISIBLE);
                        if (!sharedPreferences.getString("item_1", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_1", ""));
                        }
                        if (!sharedPreferences.getString("item_2", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_2", ""));
                        }
                        if (!sharedPreferences.getString("item_3", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_3", ""));
                        }
                        if (!sharedPreferences.getString("item_4", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_4", ""));
                        }
                        if (!sharedPreferences.getString("item_5", "").equals("Free Slot")) {
                            itemList.add(sharedPreferences.getString("item_5", ""));
                        }

                        tbZingItem1.setText(itemList.get(0));
                        tbZingItem1.setTextOff(itemList.get(0));
                        tbZingItem1.setTextOn(itemList.get(0));
                        tbZingItem2.setText(itemList.get(1));
                        tbZingItem2.setTextOff(itemList.get(1));
                        tbZingItem2.setTextOn(itemList.get(1));
                        tbZingItem3.setText(itemList.get(2));
                        tbZingItem3.setTextOff(itemList.get(2));
                        tbZingItem3.setTextOn(itemList.get(2));
                        tbZingItem4.setText(itemList.get(3));
                        tbZingItem4.setTextOff(itemList.get(3));
                        tbZingItem4.setTextOn(itemList.get(3));
                        tbZingItem5.setText(itemList.get(4));
                        tbZingItem5.setTextOff(itemList.get(4));
                        tbZingItem5.setTextOn(itemList.get(4));
                    }
                }
            }

            // On this layout the stored value does not map one to one: 0 to 5 check tb0 to tb5, 8
            // and 9 check tb6 and tb7, 11, 12 and 13 check tb8 to tb10, 16 checks tb11, 17 and 18
            // check tbLzIzAdv and tbHourMin, and 21, 22 and 23 check tbSec10, tbSlashSec and tbMs.
            OutputNode outputNode = (OutputNode) fragment.controller.flow;
            if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==0) {tb0.setChecked(true);}
            if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==1) {tb1.setChecked(true);}
            if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==2) {tb2.setChecked(true);}
            if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==3) {tb3.setChecked(true);}
            if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==4) {tb4.setChecked(true);}
            if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==5) {tb5.setChecked(true);}
            if(outputNode.getPortValue(fragment.flowHelper.getPortIndex( connection.getPortType()))==6){}
            if(outputNode.getPortValue( fragment.flowHelper.getPortIndex( connection.getPortType()))==7){}
            if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==8) {tb6.setChecked(true);}
            if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==9) {tb7.setChecked(true);}
            if(outputNode.getPortValue( fragment.flowHelper.getPortIndex( connection.getPortType()))==10){}
            if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==11) {tb8.setChecked(true);}
            if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==12) {tb9.setChecked(true);}
            if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==13) {tb10.setChecked(true);}
            if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==16) {tb11.setChecked(true);}
            if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==17) {tbLzIzAdv.setChecked(true);}
            if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==18) {tbHourMin.setChecked(true);}
            if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==21) {tbSec10.setChecked(true);}
            if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==22) {tbSlashSec.setChecked(true);}
            if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==23) {tbMs.setChecked(true);}
            // Same firmwareVersion gate as above, so Zing slots are pre-checked only when their labels
            // were filled.
            if (AiState.firmwareVersion.length() != 0) {
                if (AiState.firmwareVersion.charAt(0) == '0') {
                    // 24 checks the first item toggle. For 25 to 28 the code counts how many of
                    // the first 2 to 5 slots are not "Free Slot" and checks the item toggle at
                    // that count. A stored 26 with slots "A", "Free Slot", "B" counts 2 and checks
                    // the second item toggle, labelled "B" above when slots 4 and 5 are free.
                    if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==24) {tbZingItem1.setChecked(true);}
                    if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==25) {
                        int count=0;
                        for (int i = 1; i <= 2; i++) {
                            if (!fragment.preferences.getString("item_" + i, "").equals("Free Slot")) {
                                count += 1;
                            }
                        }
                        if (count == 1) {
                            tbZingItem1.setChecked(true);
                        }
                        if (count == 2) {
                            tbZingItem2.setChecked(true);
                        }
                    }
                    if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==26) {
                        int count=0;
                        for (int i = 1; i <= 3; i++) {
                            if (!fragment.preferences.getString("item_" + i, "").equals("Free Slot")) {
                                count += 1;
                            }
                        }
                        if (count == 1) {
                            tbZingItem1.setChecked(true);
                        }
                        if (count == 2) {
                            tbZingItem2.setChecked(true);
                        }
                        if (count == 3) {
                            tbZingItem3.setChecked(true);
                        }
                    }
                    if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==27) {
                        int count=0;
                        for (int i = 1; i <= 4; i++) {
                            if (!fragment.preferences.getString("item_" + i, "").equals("Free Slot")) {
                                count += 1;
                            }
                        }
                        if (count == 1) {
                            tbZingItem1.setChecked(true);
                        }
                        if (count == 2) {
                            tbZingItem2.setChecked(true);
                        }
                        if (count == 3) {
                            tbZingItem3.setChecked(true);
                        }
                        if (count == 4) {
                            tbZingItem4.setChecked(true);
                        }
                    }
                    if(FlowUtils.getFlowPortValue(connection, fragment.flowHelper, outputNode)==28) {
                        int count=0;
                        for (int i = 1; i <= 5; i++) {
                            if (!fragment.preferences.getString("item_" + i, "").equals("Free Slot")) {
                                count += 1;
                            }
                        }
                        if (count == 1) {
                            tbZingItem1.setChecked(true);
                        }
                        if (count == 2) {
                            tbZingItem2.setChecked(true);
                        }
                        if (count == 3) {
                            tbZingItem3.setChecked(true);
                        }
                        if (count == 4) {
                            tbZingItem4.setChecked(true);
                        }
                        if (count == 5) {
                            tbZingItem5.setChecked(true);
                        }
                    }
                }
            }

            // Each listener receives the twenty-one other toggles, with its own slot taken by tb0,
            // plus the output node, the connection and a code. tb0's list therefore starts with
            // tb1. All five Zing toggles are always passed, even when their rows stay hidden or
            // firmwareVersion does not start with '0'.
            BleService grouper = new BleService(fragment, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tbLzIzAdv, tbHourMin, tbSec10, tbSlashSec, tbMs, tbZingItem1, tbZingItem2, tbZingItem3, tbZingItem4, tbZingItem5, outputNode, connection, 8);
            tb0.setOnCheckedChangeListener(grouper);//Left
            tb1.setOnCheckedChangeListener(grouper = new BleService(fragment, tb0, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tbLzIzAdv, tbHourMin, tbSec10, tbSlashSec, tbMs, tbZingItem1, tbZingItem2, tbZingItem3, tbZingItem4, tbZingItem5, outputNode, connection, 9));//Right
            tb2.setOnCheckedChangeListener(grouper = new BleService(fragment, tb1, tb0, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tbLzIzAdv, tbHourMin, tbSec10, tbSlashSec, tbMs, tbZingItem1, tbZingItem2, tbZingItem3, tbZingItem4, tbZingItem5, outputNode, connection, 10));//Equal
            tb3.setOnCheckedChangeListener(grouper = new BleService(fragment, tb1, tb2, tb0, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tbLzIzAdv, tbHourMin, tbSec10, tbSlashSec, tbMs, tbZingItem1, tbZingItem2, tbZingItem3, tbZingItem4, tbZingItem5, outputNode, connection, 11));//Different
            tb4.setOnCheckedChangeListener(grouper = new BleService(fragment, tb1, tb2, tb3, tb0, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tbLzIzAdv, tbHourMin, tbSec10, tbSlashSec, tbMs, tbZingItem1, tbZingItem2, tbZingItem3, tbZingItem4, tbZingItem5, outputNode, connection, 12));//Less_Than
            tb5.setOnCheckedChangeListener(grouper = new BleService(fragment, tb1, tb2, tb3, tb4, tb0, tb6, tb7, tb8, tb9, tb10, tb11, tbLzIzAdv, tbHourMin, tbSec10, tbSlashSec, tbMs, tbZingItem1, tbZingItem2, tbZingItem3, tbZingItem4, tbZingItem5, outputNode, connection, 13));//Min
            tb6.setOnCheckedChangeListener(grouper = new BleService(fragment, tb1, tb2, tb3, tb4, tb5, tb0, tb7, tb8, tb9, tb10, tb11, tbLzIzAdv, tbHourMin, tbSec10, tbSlashSec, tbMs, tbZingItem1, tbZingItem2, tbZingItem3, tbZingItem4, tbZingItem5, outputNode, connection, 14));//Seek_B
            tb7.setOnCheckedChangeListener(grouper = new BleService(fragment, tb1, tb2, tb3, tb4, tb5, tb6, tb0, tb8, tb9, tb10, tb11, tbLzIzAdv, tbHourMin, tbSec10, tbSlashSec, tbMs, tbZingItem1, tbZingItem2, tbZingItem3, tbZingItem4, tbZingItem5, outputNode, connection, 15));//Seek_A
            tb8.setOnCheckedChangeListener(grouper = new BleService(fragment, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb0, tb9, tb10, tb11, tbLzIzAdv, tbHourMin, tbSec10, tbSlashSec, tbMs, tbZingItem1, tbZingItem2, tbZingItem3, tbZingItem4, tbZingItem5, outputNode, connection, 16));//Max
            tb9.setOnCheckedChangeListener(grouper = new BleService(fragment, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb0, tb10, tb11, tbLzIzAdv, tbHourMin, tbSec10, tbSlashSec, tbMs, tbZingItem1, tbZingItem2, tbZingItem3, tbZingItem4, tbZingItem5, outputNode, connection, 0));
            tb10.setOnCheckedChangeListener(grouper = new BleService(fragment, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb0, tb11, tbLzIzAdv, tbHourMin, tbSec10, tbSlashSec, tbMs, tbZingItem1, tbZingItem2, tbZingItem3, tbZingItem4, tbZingItem5, outputNode, connection, 1));
            tb11.setOnCheckedChangeListener(grouper = new BleService(fragment, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb0, tbLzIzAdv, tbHourMin, tbSec10, tbSlashSec, tbMs, tbZingItem1, tbZingItem2, tbZingItem3, tbZingItem4, tbZingItem5, outputNode, connection, 2));
            tbLzIzAdv.setOnCheckedChangeListener(grouper = new BleService(fragment, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tb0, tbHourMin, tbSec10, tbSlashSec, tbMs, tbZingItem1, tbZingItem2, tbZingItem3, tbZingItem4, tbZingItem5, outputNode, connection, 3));
            tbHourMin.setOnCheckedChangeListener(grouper = new BleService(fragment, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tbLzIzAdv, tb0, tbSec10, tbSlashSec, tbMs, tbZingItem1, tbZingItem2, tbZingItem3, tbZingItem4, tbZingItem5, outputNode, connection, 4));
            tbSec10.setOnCheckedChangeListener(grouper = new BleService(fragment, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tbLzIzAdv, tbHourMin, tb0, tbSlashSec, tbMs, tbZingItem1, tbZingItem2, tbZingItem3, tbZingItem4, tbZingItem5, outputNode, connection, 5));
            tbSlashSec.setOnCheckedChangeListener(grouper = new BleService(fragment, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tbLzIzAdv, tbHourMin, tbSec10, tb0, tbMs, tbZingItem1, tbZingItem2, tbZingItem3, tbZingItem4, tbZingItem5, outputNode, connection, 6));
            tbMs.setOnCheckedChangeListener(grouper = new BleService(fragment, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tbLzIzAdv, tbHourMin, tbSec10, tbSlashSec, tb0, tbZingItem1, tbZingItem2, tbZingItem3, tbZingItem4, tbZingItem5, outputNode, connection, 7));
            // When firmwareVersion is empty or does not start with '0', the Zing toggles get no listener
            // from this method.
            if (AiState.firmwareVersion.length() != 0) {
                // Item toggles get ItemToggleListener codes 0 to 4 in slot order, and every list
                // starts with all seventeen non-item toggles.
                if (AiState.firmwareVersion.charAt(0) == '0') {
                    // The toggled Zing item goes last; its own slot among the items is taken by the first item
                    tbZingItem1.setOnCheckedChangeListener(new ItemToggleListener(fragment, tb0, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tbLzIzAdv, tbHourMin, tbSec10, tbSlashSec, tbMs, tbZingItem2, tbZingItem3, tbZingItem4, tbZingItem5, tbZingItem1, outputNode, connection, 0));
                    tbZingItem2.setOnCheckedChangeListener(new ItemToggleListener(fragment, tb0, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tbLzIzAdv, tbHourMin, tbSec10, tbSlashSec, tbMs, tbZingItem1, tbZingItem3, tbZingItem4, tbZingItem5, tbZingItem2, outputNode, connection, 1));
                    tbZingItem3.setOnCheckedChangeListener(new ItemToggleListener(fragment, tb0, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tbLzIzAdv, tbHourMin, tbSec10, tbSlashSec, tbMs, tbZingItem2, tbZingItem1, tbZingItem4, tbZingItem5, tbZingItem3, outputNode, connection, 2));
                    tbZingItem4.setOnCheckedChangeListener(new ItemToggleListener(fragment, tb0, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tbLzIzAdv, tbHourMin, tbSec10, tbSlashSec, tbMs, tbZingItem2, tbZingItem3, tbZingItem1, tbZingItem5, tbZingItem4, outputNode, connection, 3));
                    tbZingItem5.setOnCheckedChangeListener(new ItemToggleListener(fragment, tb0, tb1, tb2, tb3, tb4, tb5, tb6, tb7, tb8, tb9, tb10, tb11, tbLzIzAdv, tbHourMin, tbSec10, tbSlashSec, tbMs, tbZingItem2, tbZingItem3, tbZingItem4, tbZingItem1, tbZingItem5, outputNode, connection, 4));
                }
            }
        }

        // The returned view is the scrollable layout for QUAVOVEX_CRAWLEE and the plain layout
        // otherwise.
        return rootView;
    }

    /**
     * Builds one slider row for index 0 to 18 on the output node in controller.flow. Index 0 is a
     * time row in milliseconds; other indices edit port portForIndex(index) and, unless an earlier
     * label rule matches, are labelled as serial servo ports S1 to S18. The row's view id is set
     * to the index.
     */
    public static LinearLayout l0(LogicFlowFragment flowFragment, Connection connection, int index) {

        final LinearLayout linearLayout = (LinearLayout) flowFragment.l().getLayoutInflater().inflate(R.layout.component_slider, (ViewGroup) null);

        linearLayout.setId(index);

        // For example index 0 edits port 51 and index 1 edits port 53.
        int port = portForIndex(index);

        SeekBar slider = linearLayout.findViewById(R.id.seekLine);
        TextView valueText = linearLayout.findViewById(R.id.value);
        TextView nameTxt = linearLayout.findViewById(R.id.text1);
        TextView maxValueTxt = linearLayout.findViewById(R.id.maxvalue);
        TextView minValueTxt = linearLayout.findViewById(R.id.minvalue);
        TextView sliderName = linearLayout.findViewById(R.id.from);
        LinearLayout linearSt = linearLayout.findViewById(R.id.linearTest);
        LinearLayout liveRow = linearLayout.findViewById(R.id.live);
        TextView textLiveWrite = linearLayout.findViewById(R.id.live_text);
        LinearLayout topLayout = linearLayout.findViewById(R.id.linearTop);
        LinearLayout secondLayout = linearLayout.findViewById(R.id.subliner2);
        LinearLayout thirdLayout = linearLayout.findViewById(R.id.linearLayoutMax);
        TextView txtUnit = linearLayout.findViewById(R.id.comparisontxt12);

        // Index 0 gets its own layout: no live-write row, fixed heights of 75 and 80 dp, weights
        // 2.5 and 3.5 and wider value margins. dpToPx turns these into pixels, so 80 dp at density
        // 2.0 is 160 px. Other indices only change the two weights, to 2 and 4.
        if((index == 0)) {
            txtUnit.setText("Milliseconds");
            liveRow.setVisibility(View.GONE);
            LinearLayout.LayoutParams paramsZero = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
            paramsZero.height = flowFragment.dpToPx(75);
            topLayout.setLayoutParams(paramsZero);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) secondLayout.getLayoutParams();
            params.weight = 2.5f;
            params.height = flowFragment.dpToPx(80);
            secondLayout.setLayoutParams(params);

            TableLayout.LayoutParams paramsName = new TableLayout.LayoutParams(flowFragment.dpToPx(100), flowFragment.dpToPx(40), 1f);
            txtUnit.setLayoutParams(paramsName);

            TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, flowFragment.dpToPx(40), 1);
            layoutParams.setMargins(flowFragment.dpToPx(25), flowFragment.dpToPx(8), flowFragment.dpToPx(25), flowFragment.dpToPx(8));
            valueText.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams paramsThird = (LinearLayout.LayoutParams) thirdLayout.getLayoutParams();
            paramsThird.weight = 3.5f;
            paramsThird.height = flowFragment.dpToPx(80);
            thirdLayout.setLayoutParams(paramsThird);

        }else{
            txtUnit.setText("Value");

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) secondLayout.getLayoutParams();
            params.weight = 2f;
            secondLayout.setLayoutParams(params);

            LinearLayout.LayoutParams paramsThird = (LinearLayout.LayoutParams) thirdLayout.getLayoutParams();
            paramsThird.weight = 4f;
            thirdLayout.setLayoutParams(paramsThird);

        }

        // Touch pads and MP3 hide the component name
        if (((FlowUtils.hasComponentName(connection, "TOUCH PAD 0"))) ||
                (FlowUtils.hasComponentName(connection, "TOUCH PAD 1")) ||
                (FlowUtils.hasComponentName(connection, "TOUCH PAD 2")) ||
                (FlowUtils.hasComponentName(connection, "MP3"))) {
            nameTxt.setVisibility(View.GONE);
        }

        OutputNode outnode = (OutputNode) flowFragment.controller.flow;
        // Code 12 covers a row with no stored value; it becomes 15 below when the port holds one.
        slider.setOnTouchListener(new TouchListener(12));

        // The click listener receives the node, the port and every part it restyles, including the
        // live-write row and its text, plus the connection.
        linearSt.setOnClickListener(new PortToggleListener(flowFragment, outnode, port, slider, linearSt, thirdLayout, secondLayout, nameTxt, sliderName, liveRow, textLiveWrite, connection));

        outnode.removealllivewrite();

        liveRow.setOnClickListener(new LiveWriteToggleListener(flowFragment, outnode, port, liveRow, textLiveWrite, 1));

        // The discarded getClass() call has one effect: a NullPointerException here if flowHelper
        // is still null, before the static getRange call runs.
        flowFragment.flowHelper.getClass();

        // Range 3 is used for index 0 and range 1 for indices 1 to 18; an index outside 0 to 18
        // keeps range 3 from this first assignment.
        flowFragment.portRange = DeviceRegistry.getRange(3);

        if (index == 0){
            flowFragment.flowHelper.getClass();

            flowFragment.portRange = DeviceRegistry.getRange(3);

        } else if (index == 1) {
            flowFragment.flowHelper.getClass();

            flowFragment.portRange = DeviceRegistry.getRange(1);

        } else if (index == 2) {
            flowFragment.flowHelper.getClass();

            flowFragment.portRange = DeviceRegistry.getRange(1);

        } else if (index == 3) {
            flowFragment.flowHelper.getClass();

            flowFragment.portRange = DeviceRegistry.getRange(1);

        } else if (index == 4) {
            flowFragment.flowHelper.getClass();

            flowFragment.portRange = DeviceRegistry.getRange(1);

        } else if (index == 5) {
            flowFragment.flowHelper.getClass();

            flowFragment.portRange = DeviceRegistry.getRange(1);

        } else if (index == 6) {
            flowFragment.flowHelper.getClass();

            flowFragment.portRange = DeviceRegistry.getRange(1);

        } else if (index == 7) {
            flowFragment.flowHelper.getClass();

            flowFragment.portRange = DeviceRegistry.getRange(1);

        } else if (index == 8) {
            flowFragment.flowHelper.getClass();

            flowFragment.portRange = DeviceRegistry.getRange(1);

        } else if (index == 9) {
            flowFragment.flowHelper.getClass();

            flowFragment.portRange = DeviceRegistry.getRange(1);

        } else if (index == 10) {
            flowFragment.flowHelper.getClass();

            flowFragment.portRange = DeviceRegistry.getRange(1);

        } else if (index == 11) {
            flowFragment.flowHelper.getClass();

            flowFragment.portRange = DeviceRegistry.getRange(1);

        } else if (index == 12) {
            flowFragment.flowHelper.getClass();

            flowFragment.portRange = DeviceRegistry.getRange(1);

        } else if (index == 13) {
            flowFragment.flowHelper.getClass();

            flowFragment.portRange = DeviceRegistry.getRange(1);

        } else if (index == 14) {
            flowFragment.flowHelper.getClass();

            flowFragment.portRange = DeviceRegistry.getRange(1);

        } else if (index == 15) {
            flowFragment.flowHelper.getClass();

            flowFragment.portRange = DeviceRegistry.getRange(1);

        } else if (index == 16) {
            flowFragment.flowHelper.getClass();

            flowFragment.portRange = DeviceRegistry.getRange(1);

        } else if (index == 17) {
            flowFragment.flowHelper.getClass();

            flowFragment.portRange = DeviceRegistry.getRange(1);

        } else if (index == 18) {
            flowFragment.flowHelper.getClass();

            flowFragment.portRange = DeviceRegistry.getRange(1);

        }

        // The time bar runs 0 to 4950 while its labels read 50 and 5000, because its value text,
        // when no time is stored, is progress plus 50: progress 0 shows 50 and 4950 shows 5000.
        // Other rows use the range length as maximum.
        if((index == 0)) {
            slider.setMax(4950);
            maxValueTxt.setText(Integer.toString(5000));
            minValueTxt.setText(Integer.toString(50));

            slider.setProgress(0);
        }else{
            slider.setMax(flowFragment.portRange.getLength());
            maxValueTxt.setText(Integer.toString(flowFragment.portRange.getLength()));

            slider.setProgress(0);
        }

        // Preset start positions apply only when AiState.firmwareVersion is non-empty. They depend on its
        // first character and, for '1' or '2', on the connected model. The SeekBar clamps each
        // preset to its current max. Indices with no entry keep the progress set above, which is
        // 0.
        if(AiState.firmwareVersion.length()!=0) {

            // These presets cover indices 1 to 16 only, so on this firmware rows 17 and 18 keep
            // the progress of 0 set above.
            if (AiState.firmwareVersion.charAt(0) == '0') {
                if (index == 1) {
                    slider.setProgress(500);
                } else if (index == 2) {
                    slider.setProgress(387);
                } else if (index == 3) {
                    slider.setProgress(500);
                } else if (index == 4) {
                    slider.setProgress(593);
                } else if (index == 5) {
                    slider.setProgress(500);
                } else if (index == 6) {
                    slider.setProgress(575);
                } else if (index == 7) {
                    slider.setProgress(800);
                } else if (index == 8) {
                    slider.setProgress(724);
                } else if (index == 9) {
                    slider.setProgress(500);
                } else if (index == 10) {
                    slider.setProgress(612);
                } else if (index == 11) {
                    slider.setProgress(500);
                } else if (index == 12) {
                    slider.setProgress(406);
                } else if (index == 13) {
                    slider.setProgress(500);
                } else if (index == 14) {
                    slider.setProgress(425);
                } else if (index == 15) {
                    slider.setProgress(200);
                } else if (index == 16) {
                    slider.setProgress(275);
                }
            } else if (AiState.firmwareVersion.charAt(0) == '1'
                    || AiState.firmwareVersion.charAt(0) == '2') {
                // On firmware starting with '1' or '2', presets exist only for the HUMANOID and
                // CRAWLEE board types. CRAWLEE repeats one set of three presets for indices 1 to 9
                // and another for 10 to 18; other board types keep progress 0.
                if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
                    if (index == 1) {
                        slider.setProgress(2048);
                    } else if (index == 2) {
                        slider.setProgress(1585);
                    } else if (index == 3) {
                        slider.setProgress(2048);
                    } else if (index == 4) {
                        slider.setProgress(2428);
                    } else if (index == 5) {
                        slider.setProgress(2048);
                    } else if (index == 6) {
                        slider.setProgress(2355);
                    } else if (index == 7) {
                        slider.setProgress(3276);
                    } else if (index == 8) {
                        slider.setProgress(2965);
                    } else if (index == 9) {
                        slider.setProgress(2048);
                    } else if (index == 10) {
                        slider.setProgress(2506);
                    } else if (index == 11) {
                        slider.setProgress(2048);
                    } else if (index == 12) {
                        slider.setProgress(1662);
                    } else if (index == 13) {
                        slider.setProgress(2048);
                    } else if (index == 14) {
                        slider.setProgress(1740);
                    } else if (index == 15) {
                        slider.setProgress(819);
                    } else if (index == 16) {
                        slider.setProgress(1126);
                    }
                } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                    if (index == 1) {
                        slider.setProgress(2048);
                    } else if (index == 2) {
                        slider.setProgress(1277);
                    } else if (index == 3) {
                        slider.setProgress(819);
                    } else if (index == 4) {
                        slider.setProgress(2048);
                    } else if (index == 5) {
                        slider.setProgress(1277);
                    } else if (index == 6) {
                        slider.setProgress(819);
                    } else if (index == 7) {
                        slider.setProgress(2048);
                    } else if (index == 8) {
                        slider.setProgress(1277);
                    } else if (index == 9) {
                        slider.setProgress(819);
                    } else if (index == 10) {
                        slider.setProgress(2048);
                    } else if (index == 11) {
                        slider.setProgress(2818);
                    } else if (index == 12) {
                        slider.setProgress(3276);
                    } else if (index == 13) {
                        slider.setProgress(2048);
                    } else if (index == 14) {
                        slider.setProgress(2818);
                    } else if (index == 15) {
                        slider.setProgress(3276);
                    } else if (index == 16) {
                        slider.setProgress(2048);
                    } else if (index == 17) {
                        slider.setProgress(2818);
                    } else if (index == 18) {
                        slider.setProgress(3276);
                    }
                }
            }
        }
        //360 servo(initial load value display)
        if (FlowUtils.hasComponentName(connection,"SERVO MOTOR 360")) {
            minValueTxt.setText(String.valueOf(flowFragment.portRange.start));
            maxValueTxt.setText(String.valueOf(flowFragment.portRange.end));
            slider.setMax(flowFragment.portRange.end - flowFragment.portRange.start);
            slider.setProgress(100);
        }
        // DC Motor handling for snipe
        if (((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_SNIPE) && ((UiHelper.textEquals(nameTxt, "DC MOTOR")))) {
            slider.setProgress(0);
        } else if ((FlowUtils.textContains(nameTxt, "MOTOR")) || (FlowUtils.textContains(nameTxt, "ELECTROMAGNET"))) {
            slider.setProgress(20);
        }
        if (UiHelper.textEquals(nameTxt, "SERVO MOTOR")) {
            slider.setProgress(0);

        }

        // Labels are chosen top to bottom and the first match wins. On the SNIPE board type only
        // the port mapping applies: G1 and G2 read "Port B1" and "Port B2", F1 and F2 "Port D1"
        // and "Port D2", A3 and A4 "Port C1" and "Port C2", any other port its own name, so the
        // serial-servo labels further down are not reached there.
        String name = connection.getPortType().toString();
        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_SNIPE) {
            if (name.equals("G1")) {
                sliderName.setText("Port B1");
            } else if (name.equals("G2")) {
                sliderName.setText("Port B2");
            } else if (name.equals("F1")) {
                sliderName.setText("Port D1");
            } else if (name.equals("F2")) {
                sliderName.setText("Port D2");
            } else if (name.equals("A3")) {
                sliderName.setText("Port C1");
            } else if (name.equals("A4")) {
                sliderName.setText("Port C2");
            } else {
                sliderName.setText(connection.getPortType().toString());
            }


        } else if (connection.getPortType() == PortType.MOTOR1) {

            sliderName.setText("Port A1");


        } else if (connection.getPortType() == PortType.LEFT_GREEN) {
            sliderName.setText("LEFT EYE");
            nameTxt.setText("GREEN");

        } else if (FlowUtils.hasComponentName(connection,"LED")) {
            sliderName.setText(connection.getComponent().getComponentName() + " 1C");

            nameTxt.setText(connection.getPortType().toString());
        } else if (AiState.deviceTypeY4.equals("ANALOG") && name.equals("A1") && !AiState.flagC0) {
            sliderName.setText("ANALOG");
            nameTxt.setText(name);
        } else if (name.equals("TP3")) {
            sliderName.setText("TOUCH PAD0");
        } else if (index == 0) {
            sliderName.setText("Time");
        } else if (index == 1) {
            sliderName.setText("Port S1 :");
            nameTxt.setText("SERIAL SERVO MOTOR");
        } else if (index == 2) {
            sliderName.setText("Port S2 :");
            nameTxt.setText("SERIAL SERVO MOTOR");
        } else if (index == 3) {
            sliderName.setText("Port S3 :");
            nameTxt.setText("SERIAL SERVO MOTOR");
        } else if (index == 4) {
            sliderName.setText("Port S4 :");
            nameTxt.setText("SERIAL SERVO MOTOR");
        } else if (index == 5) {
            sliderName.setText("Port S5 :");
            nameTxt.setText("SERIAL SERVO MOTOR");
        } else if (index == 6) {
            sliderName.setText("Port S6 :");
            nameTxt.setText("SERIAL SERVO MOTOR");
        } else if (index == 7) {
            sliderName.setText("Port S7 :");
            nameTxt.setText("SERIAL SERVO MOTOR");
        } else if (index == 8) {
            sliderName.setText("Port S8 :");
            nameTxt.setText("SERIAL SERVO MOTOR");
        } else if (index == 9) {
            sliderName.setText("Port S9 :");
            nameTxt.setText("SERIAL SERVO MOTOR");
        } else if (index == 10) {
            sliderName.setText("Port S10 :");
            nameTxt.setText("SERIAL SERVO MOTOR");
        } else if (index == 11) {
            sliderName.setText("Port S11 :");
            nameTxt.setText("SERIAL SERVO MOTOR");
        } else if (index == 12) {
            sliderName.setText("Port S12 :");
            nameTxt.setText("SERIAL SERVO MOTOR");
        } else if (index == 13) {
            sliderName.setText("Port S13 :");
            nameTxt.setText("SERIAL SERVO MOTOR");
        } else if (index == 14) {
            sliderName.setText("Port S14 :");
            nameTxt.setText("SERIAL SERVO MOTOR");
        } else if (index == 15) {
            sliderName.setText("Port S15 :");
            nameTxt.setText("SERIAL SERVO MOTOR");
        } else if (index == 16) {
            sliderName.setText("Port S16 :");
            nameTxt.setText("SERIAL SERVO MOTOR");
        } else if (index == 17) {
            sliderName.setText("Port S17 :");
            nameTxt.setText("SERIAL SERVO MOTOR");
        } else if (index == 18) {
            sliderName.setText("Port S18 :");
            nameTxt.setText("SERIAL SERVO MOTOR");
        } else {
            sliderName.setText(connection.getComponent().getComponentName());
            nameTxt.setText(connection.getPortType().toString());
        }


        // The bar is disabled while the stored value is read and enabled again afterwards on both
        // paths.
        slider.setEnabled(false);

        if (flowFragment.flowHelper == null) {
            System.out.println("Null logic helper");
        } else {
            Log.d("portType", connection.getPortType()+" ");
        }

        OutputNode currentNode = (OutputNode) flowFragment.controller.flow;

        // offset shown for a 360 servo
        int servoOffset;
        // A result other than -1 is taken as a stored entry for this port; only then is anything
        // restored.
        if (currentNode.getPort(port) != -1) {
            slider.setEnabled(true);
            // This compares the label set above. A stored 0 shows 0; any other value v shows (v -
            // 1800) / 20 with integer division, so 2400 gives 30 and 1810 gives 0.
            if (nameTxt.getText().toString().equals("SERVO MOTOR")) {
                int value = ((OutputNode) flowFragment.controller.flow).getPortValue(port);
                if (value == 0) {
                    slider.setProgress(0);
                    valueText.setText(String.valueOf(0));
                } else {
                    int vl = (value - 1800) / 20;
                    slider.setProgress(vl);
                    valueText.setText(String.valueOf(vl));
                }
                servoOffset = 0;
            } else {
                int value = outnode.getPortValue(port);
                Log.d("value", value + " ");

                for (Integer key : outnode.getmOutputList().keySet()) {
                    System.out.println("Keys " + key);

                }

                // A stored value highlights the row and sets hasValue, then restores the progress
                // and switches the touch listener to code 15.
                flowFragment.hasValue = true;

                linearSt.setBackground(flowFragment.q().getDrawable(R.drawable.background_square_selected));
                slider.setHovered(true);
                int cl = flowFragment.t().getColor(R.color.white);
                thirdLayout.setBackgroundColor(cl);
                int cl2 = flowFragment.t().getColor(R.color.white);
                secondLayout.setBackgroundColor(cl2);
                thirdLayout.setForeground(new ColorDrawable(flowFragment.t().getColor(R.color.colorWhite)));
                secondLayout.setForeground(new ColorDrawable(flowFragment.t().getColor(R.color.colorWhite)));
                nameTxt.setTextColor(flowFragment.q().getColor(R.color.black));
                sliderName.setTextColor(flowFragment.q().getColor(R.color.black));

                slider.setProgress(outnode.getPortValue(port));
                slider.setOnTouchListener(new TouchListener(15));

                Log.d("seekbar", slider.getProgress() + " ");


                valueText.setText(String.valueOf(slider.getProgress()));

                // For a 360 servo the offset shown is value minus 100 in both branches, so 130
                // shows 30 and 60 shows -40, while the bar keeps the raw value.
                if (FlowUtils.hasComponentName(connection,"SERVO MOTOR 360")) {
                    if (value > 100) {
                        servoOffset = value - 100;
                        slider.setProgress(value);
                    } else {
                        servoOffset = value - 100;
                        slider.setProgress(value);
                    }
                } else {
                    servoOffset = 0;
                }
            }

        } else {
            servoOffset = 0;
        }
        slider.setEnabled(true);


        // Each build of a row labelled "SMILE LED" adds its port name to AiState.listU1.
        if (nameTxt.getText().toString().equals("SMILE LED")) {
            AiState.listU1.add(name);

        }

        // nameTxt is matched by containment. On the HUMANOID, CRAWLEE, TERN_PLUS and ACE board
        // types the final branch writes 20 to the port, overriding any value restored above, and
        // the text comes from FlowUtils.setSumText with the range end and start; other board types
        // only set the text.
        if (FlowUtils.textContains(nameTxt, "ELECTROMAGNET")) {
            if (((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) ||
                    ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) ||
                    ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_TERN_PLUS) ||
                    ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE)) {
                if (UiHelper.textEquals(nameTxt, "SERVO MOTOR")) {
                    outnode.setPortValue(1800, flowFragment.flowHelper.getPortIndex(connection.getPortType()));
                    valueText.setText(String.valueOf(0));
                } else if (((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_SNIPE)
                        && (UiHelper.textEquals(nameTxt, "DC MOTOR"))) {
                    OutputNode dcNode = (OutputNode) flowFragment.controller.flow;
                    FlowUtils.setSumText(FlowUtils.getFlowPortValue(connection, flowFragment.flowHelper, dcNode), flowFragment.portRange.start, valueText);
                } else {
                    FlowUtils.setFlowPortValue(connection, flowFragment.flowHelper, outnode, 20);
                    FlowUtils.setSumText(flowFragment.portRange.end, flowFragment.portRange.start, valueText);
                }
            } else {
                FlowUtils.setSumText(flowFragment.portRange.end, flowFragment.portRange.start, valueText);
            }

        } else if (FlowUtils.hasComponentName(connection,"SERVO MOTOR 360")) {
            valueText.setText(String.valueOf(servoOffset));
        } else{
            // Index 0 shows progress plus 50 when no time is stored, matching the 50 to 5000
            // labels; a stored time is shown through FlowUtils.setProgressText.
            if ((index == 0)) {
                if (outnode.getPortValue(port) == -1) {
                    valueText.setText(String.valueOf(slider.getProgress()+50));
                } else {
                    FlowUtils.setProgressText(slider, valueText);
                }
            } else {
                FlowUtils.setProgressText(slider, valueText);
            }


        }

        // The value text opens a popup, code 4, with the node, port, port label, value text and
        // bar.
        valueText.setOnClickListener(new PortClickListener4(flowFragment, outnode, port, sliderName, valueText, slider, 4));


        // Attached last, after every setProgress call above, so none of them reaches
        // ServoSeekListener.
        slider.setOnSeekBarChangeListener(new ServoSeekListener(flowFragment, index, valueText, slider, nameTxt, outnode, port, linearLayout, 0));

        return linearLayout;

    }


    /**
     * Always clears AppState.flagV4 and restores the green "Read" styling. Unlike resetReadButton
     * it checks no flag first, and it works on AppState rather than state.AiState.
     */
    public final void resetReadButton2() {
        AppState.flagV4 = false;

        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE
                && AppState.bluetoothConnected) {
            // new Handler() binds to the calling thread's Looper, so this method must run on a
            // thread that has one, normally the main thread. Re-enabling only happens for the ACE
            // model while connected; for other models only the label, colour and background
            // are reset.
            new Handler().postDelayed(new ButtonEnableRunnable(this, 2), 200L);
        }
        readButton.setTextColor(t().getColor(R.color.read_green));
        readButton.setText("Read");
        readButton
                .setBackgroundDrawable(q().getDrawable(R.drawable.read_green));
    }

    /**
     * Serializes the canvas into bytes. Blocks are read in the order of the canvas item list,
     * turned into components by CameraFlowHelper.buildFlowList, and their getHexBytes lists are
     * concatenated. logicView must be set, since it is read without a check. Before returning,
     * scanCommands rewrites bytes in place from offset 70, so the returned array already holds
     * those rewritten bytes.
     */
    public static byte[] buildFlowBytes(LogicFlowFragment flowFragment) {
        ArrayList<LogicBlock> blockList = new ArrayList<LogicBlock>();
        // Every canvas item must be a LogicBlock, or the cast inside the loop throws
        // ClassCastException; the item order becomes the byte order.
        Iterator iterator = ((LinkedList) ((ZoomCanvas) logicView.model).items).iterator();

        while (iterator.hasNext()) {
            blockList.add((LogicBlock) (BoardItem) iterator.next());
        }

        CameraFlowHelper cameraFlowHelper = new CameraFlowHelper(blockList);
        ArrayList<LogicComponent> flowComp = cameraFlowHelper
                .buildFlowList();

        Log.d("String", "flowcomparray: " + flowComp);

        ArrayList<Byte> flowArray = new ArrayList<Byte>();

        for (LogicComponent logicComponent : flowComp) {
            flowArray.addAll(logicComponent.getHexBytes());
            Log.d("flow_array", "getCodeByteArray: "
                    + logicComponent.getHexBytes().toString());
        }
        // toPrimitive turns the Byte list into a byte array of the same length. An empty flow
        // gives an empty array, and scanCommands then returns at once since 70 is past its end.
        final byte[] data = ByteArrayConverter.toPrimitive(flowArray
                .toArray(new Byte[flowArray.size()]));

        // autoSend is cleared first; a flag left set by an earlier walk would otherwise make
        // scanCommands return without touching the bytes.
        flowFragment.autoSend = false;
        flowFragment.scanCommands(70, data, -1);
        return data;
    }

    /**
     * Stores the caller's array itself, so later edits through either reference are seen by both.
     */
    public static void setPortValues(LogicFlowFragment fragment,
                              int[] portValues) {
        fragment.portValues = portValues;
    }


    /**
     * Appends the display form of name when it is one of the cases: the PC and USB names go in
     * unchanged, "BI COUNTER 1" and "BI COUNTER 2" become "COUNTER 1" and "COUNTER 2", "BI FLAG 1"
     * and "BI FLAG 2" become "FLAG 1" and "FLAG 2", and the "3" variants stay as they are. Any
     * other name adds nothing, and a null name throws NullPointerException at the switch.
     */
    public static void addDisplayName(String name, ArrayList<String> names) {
        switch (name) {
            case "PC -> LIGHT SENSOR":
                names.add(name);
                break;
            case "PC -> COLOUR SENSOR (GREEN)":
                names.add(name);
                break;
            case "PC -> COLOUR SENSOR (RED)":
                names.add(name);
                break;
            case "PC -> COLOUR SENSOR (BLUE)":
                names.add(name);
                break;
            case "PC -> MICROPHONE":
                names.add(name);
                break;
            case "PC -> GYRO X":
                names.add(name);
                break;
            case "PC -> GYRO Y":
                names.add(name);
                break;
            case "PC -> GYRO Z":
                names.add(name);
                break;
            case "PC -> DISTANCE SENSOR":
                names.add(name);
                break;
            case "PC -> TEMPERATURE":
                names.add(name);
                break;
            case "PC -> BATTERY %":
                names.add(name);
                break;
            case "PC -> TOUCH 0":
                names.add(name);
                break;
            case "PC -> TOUCH 1":
                names.add(name);
                break;
            case "PC -> TOUCH 2":
                names.add(name);
                break;
            case "PC -> TOUCH 3":
                names.add(name);
                break;
            case "BI COUNTER 1":
                names.add("COUNTER 1");
                break;
            case "BI COUNTER 2":
                names.add("COUNTER 2");
                break;
            case "BI COUNTER 3":
                names.add(name);
                break;
            case "BI FLAG 1":
                names.add("FLAG 1");
                break;
            case "BI FLAG 2":
                names.add("FLAG 2");
                break;
            case "BI FLAG 3":
                names.add(name);
                break;
            case "PC -> GESTURE SENSOR":
                names.add(name);
                break;
            case "PC -> ACCELEROMETER X":
                names.add(name);
                break;
            case "PC -> ACCELEROMETER Y":
                names.add(name);
                break;
            case "PC -> ACCELEROMETER Z":
                names.add(name);
                break;
            case "USB TX":
                names.add(name);
                break;
            case "USB RX":
                names.add(name);
                break;
        }
    }

    /**
     * Same counter and flag rules as addDisplayName, without the sensor and USB names; any other
     * name adds nothing.
     */
    public static void addCounterFlagName(String name,
                                   ArrayList<String> names) {
        switch (name) {
            case "BI COUNTER 1":
                names.add("COUNTER 1");
                break;
            case "BI COUNTER 2":
                names.add("COUNTER 2");
                break;
            case "BI COUNTER 3":
                names.add(name);
                break;
            case "BI FLAG 1":
                names.add("FLAG 1");
                break;
            case "BI FLAG 2":
                names.add("FLAG 2");
                break;
            case "BI FLAG 3":
                names.add(name);
                break;
        }
    }

    /**
     * Returns each canvas block's flow in canvas order; logicView must be set, since it is read
     * without a check.
     */
    public static ArrayList<LogicComponent> getFlowNames() {
        ArrayList<LogicComponent> blockList = new ArrayList<LogicComponent>();

        Iterator iterator = ((LinkedList) ((ZoomCanvas) logicView.model).items).iterator();

        while (iterator.hasNext())
            blockList.add(((LogicBlock) (BoardItem) iterator.next()).flow);

        return blockList;
    }

    // Resets the comparison of every decision block that reads the given port or input,
    // and of every decision block that reads a counter, flag, data, BT RX or USB RX input.
    public static void applyDecisionValues(int fourthPort,
                                    String deletedFlow) {
        if (logicView == null) return;

        ArrayList<LogicBlock> logicBlockList = new ArrayList<LogicBlock>();

        Iterator iterator = ((LinkedList) ((ZoomCanvas) logicView.model).items).iterator();

        while (iterator.hasNext())
            logicBlockList.add((LogicBlock) (BoardItem) iterator.next());

        ArrayList<LogicComponent> blockList = new ArrayList<LogicComponent>();
        for (LogicBlock block : logicBlockList) {
            blockList.add(block.flow);
        }

        // One {0, 0} array is created per call and passed to every setAllPortValues call below.
        int[] values = {0, 0};

        for (LogicComponent component : blockList)
            if (component.getType() == ComponentType.DECISION) {
                int portIndex = ((DecisionComponent) component)
                        .getPort();

                // The listed counter, flag, data, BT RX and USB RX names never take this path; the
                // blocks below reset those for every decision that has them, whatever fourthPort
                // is. For example fourthPort 5 and "PC -> GYRO X" give a decision on port 5 the
                // pair {0, 0} for that input and the condition '>'.
                if ((portIndex == fourthPort
                        || ((DecisionComponent) component)
                        .getmInputList().containsKey(deletedFlow))
                        && !deletedFlow.equals("BT RX1")
                        && !deletedFlow.equals("BT RX2")
                        && !deletedFlow.equals("BT RX3")
                        && !deletedFlow.equals("BT RX4")
                        && !deletedFlow.equals("BT RX5")
                        && !deletedFlow.equals("USB RX")
                        && !deletedFlow.equals("COUNTER 1")
                        && !deletedFlow.equals("BI COUNTER 1")
                        && !deletedFlow.equals("COUNTER 2")
                        && !deletedFlow.equals("BI COUNTER 2")
                        && !deletedFlow.equals("FLAG 1")
                        && !deletedFlow.equals("BI FLAG 1")
                        && !deletedFlow.equals("FLAG 2")
                        && !deletedFlow.equals("BI FLAG 2")
                        && !deletedFlow.equals("BI DATA 1")
                        && !deletedFlow.equals("BI DATA 2")) {
                    ((DecisionComponent) component)
                            .setAllPortValues(deletedFlow, values);
                    FlowUtils.setFlowCondition(
                            (DecisionComponent) component, deletedFlow, '>',
                            -1, 0);
                    ((DecisionComponent) component).setCondition('>');
                }

                // Both the short and the "BI" spelling are checked, and both keys are set, so a
                // decision holding either form ends up with values for both.
                if (((DecisionComponent) component)
                        .getmInputList().containsKey("COUNTER 1")
                        || ((DecisionComponent) component)
                        .getmInputList().containsKey(
                                "BI COUNTER 1")) {
                    ((DecisionComponent) component)
                            .setAllPortValues("COUNTER 1", values);
                    ((DecisionComponent) component)
                            .setConditionValues("COUNTER 1", '>');
                    ((DecisionComponent) component)
                            .setAllPortValues("BI COUNTER 1", values);
                    FlowUtils.setFlowCondition(
                            (DecisionComponent) component,
                            "BI COUNTER 1", '>', -1, 0);
                    ((DecisionComponent) component).setCondition('>');
                }

                if (((DecisionComponent) component)
                        .getmInputList().containsKey("COUNTER 2")
                        || ((DecisionComponent) component)
                        .getmInputList().containsKey(
                                "BI COUNTER 2")) {
                    ((DecisionComponent) component)
                            .setAllPortValues("COUNTER 2", values);
                    ((DecisionComponent) component)
                            .setConditionValues("COUNTER 2", '>');
                    ((DecisionComponent) component)
                            .setAllPortValues("BI COUNTER 2", values);
                    FlowUtils.setFlowCondition(
                            (DecisionComponent) component,
                            "BI COUNTER 2", '>', -1, 0);
                    ((DecisionComponent) component).setCondition('>');
                }
                if (((DecisionComponent) component)
                        .getmInputList().containsKey("FLAG 1")
                        || ((DecisionComponent) component)
                        .getmInputList().containsKey("BI FLAG 1")) {
                    ((DecisionComponent) component)
                            .setAllPortValues("FLAG 1", values);

                    ((DecisionComponent) component)
                            .setConditionValues("FLAG 1", '>');
                    ((DecisionComponent) component)
                            .setAllPortValues("BI FLAG 1", values);
                    FlowUtils.setFlowCondition(
                            (DecisionComponent) component,
                            "BI FLAG 1", '>', -1, 0);
                    ((DecisionComponent) component).setCondition('>');
                }
                if (((DecisionComponent) component)
                        .getmInputList().containsKey("FLAG 2")
                        || ((DecisionComponent) component)
                        .getmInputList().containsKey("BI FLAG 2")) {
                    ((DecisionComponent) component)
                            .setAllPortValues("FLAG 2", values);

                    ((DecisionComponent) component)
                            .setConditionValues("FLAG 2", '>');
                    ((DecisionComponent) component)
                            .setAllPortValues("BI FLAG 2", values);
                    FlowUtils.setFlowCondition(
                            (DecisionComponent) component,
                            "BI FLAG 2", '>', -1, 0);
                    ((DecisionComponent) component).setCondition('>');
                }
                // Data, BT RX and USB RX inputs have one spelling each, so each block below sets
                // only its own key.
                if (((DecisionComponent) component)
                        .getmInputList().containsKey("BI DATA 1")) {
                    ((DecisionComponent) component)
                            .setAllPortValues("BI DATA 1", values);

                    FlowUtils.setFlowCondition(
                            (DecisionComponent) component,
                            "BI DATA 1", '>', -1, 0);
                    ((DecisionComponent) component).setCondition('>');
                }
                if (((DecisionComponent) component)
                        .getmInputList().containsKey("BI DATA 2")) {
                    ((DecisionComponent) component)
                            .setAllPortValues("BI DATA 2", values);

                    FlowUtils.setFlowCondition(
                            (DecisionComponent) component,
                            "BI DATA 2", '>', -1, 0);
                    ((DecisionComponent) component).setCondition('>');
                }
                if (((DecisionComponent) component)
                        .getmInputList().containsKey("BT RX1")) {
                    ((DecisionComponent) component)
                            .setAllPortValues("BT RX1", values);

                    FlowUtils.setFlowCondition(
                            (DecisionComponent) component,
                            "BT RX1", '>', -1, 0);
                    ((DecisionComponent) component).setCondition('>');
                }
                if (((DecisionComponent) component)
                        .getmInputList().containsKey("BT RX2")) {
                    ((DecisionComponent) component)
                            .setAllPortValues("BT RX2", values);

                    FlowUtils.setFlowCondition(
                            (DecisionComponent) component,
                            "BT RX2", '>', -1, 0);
                    ((DecisionComponent) component).setCondition('>');
                }
                if (((DecisionComponent) component)
                        .getmInputList().containsKey("BT RX3")) {
                    ((DecisionComponent) component)
                            .setAllPortValues("BT RX3", values);

                    FlowUtils.setFlowCondition(
                            (DecisionComponent) component,
                            "BT RX3", '>', -1, 0);
                    ((DecisionComponent) component).setCondition('>');
                }
                if (((DecisionComponent) component)
                        .getmInputList().containsKey("BT RX4")) {
                    ((DecisionComponent) component)
                            .setAllPortValues("BT RX4", values);

                    FlowUtils.setFlowCondition(
                            (DecisionComponent) component,
                            "BT RX4", '>', -1, 0);
                    ((DecisionComponent) component).setCondition('>');
                }
                if (((DecisionComponent) component)
                        .getmInputList().containsKey("BT RX5")) {
                    ((DecisionComponent) component)
                            .setAllPortValues("BT RX5", values);

                    FlowUtils.setFlowCondition(
                            (DecisionComponent) component,
                            "BT RX5", '>', -1, 0);
                    ((DecisionComponent) component).setCondition('>');
                }
                if (((DecisionComponent) component)
                        .getmInputList().containsKey("USB RX")) {
                    ((DecisionComponent) component)
                            .setAllPortValues("USB RX", values);

                    FlowUtils.setFlowCondition(
                            (DecisionComponent) component,
                            "USB RX", '>', -1, 0);
                    ((DecisionComponent) component).setCondition('>');
                }
            }
    }

    /**
     * Removes port i from every OUTPUT block on the canvas; does nothing while logicView is null.
     */
    public static void removeOutputPort(int i) {
        if (logicView == null) return;

        ArrayList<LogicBlock> logicBlockList = new ArrayList<LogicBlock>();

        Iterator iterator = ((LinkedList) ((ZoomCanvas) logicView.model).items).iterator();

        while (iterator.hasNext())
            logicBlockList.add((LogicBlock) (BoardItem) iterator.next());

        ArrayList<LogicComponent> blockList = new ArrayList<LogicComponent>();
        for (LogicBlock block : logicBlockList) {
            blockList.add(block.flow);
        }

        for (LogicComponent component : blockList) {
            if (component.getType() == ComponentType.OUTPUT) {
                ((OutputNode) component).removePort(i);
            }
        }

    }

    /**
     * Acts only while state.AiState.flagV4 is set and clears it, so a second call does nothing
     * until the flag is set again.
     */
    public final void resetReadButton() {
        if (state.AiState.flagV4) {
            state.AiState.flagV4 = false;
            if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE && state.AiState.bluetoothConnected) {
                // Only for QUAVOVEX_ACE while Bluetooth is connected, the button-enable runnable is
                // posted 200 ms later. The no-argument Handler binds to the calling thread's
                // Looper, so this must be called on a thread that has one.
                new Handler().postDelayed(new ButtonEnableRunnable(this, 4), 200);
            }
            readButton.setTextColor(t().getColor(R.color.colorText));
            readButton.setText("Read");
            readButton.setBackgroundDrawable(q().getDrawable(R.drawable.read_button_shape));
        }
    }

    /**
     * Fills the decision dialog for the DecisionComponent in controller.flow. arrayList feeds the
     * port spinner unchanged, and a copy stripped of Time, counters, flags, data, BT RX, USB RX
     * and BT REMOTE feeds conditionSpinner. str is the saved input name: when empty or in
     * arrayList the stored port is selected, otherwise the port value is reset to 0. The selected
     * input's two values are then loaded or defaulted and written back.
     */
    public final void setupDialog(Dialog dialog, ArrayList arrayList, String str) {

        ToggleButton NO = dialog.findViewById(R.id.no);
        ToggleButton YES = dialog.findViewById(R.id.yes);
        ToggleButton IS = dialog.findViewById(R.id.is);
        ToggleButton IS_NOT = dialog.findViewById(R.id.is_not);
        ToggleButton OFF = dialog.findViewById(R.id.off);
        LinearLayout EqualTo = dialog.findViewById(R.id.equal_layout);
        // A copy, so the removals below do not change the list given to the port spinner.
        // remove(Object) drops only the first occurrence of each name.
        ArrayList arrayList2 = new ArrayList(arrayList);


        Log.d("all_vars", arrayList + "  " + str);
        DecisionComponent decisionComponent = (DecisionComponent) controller.flow;
        SeekBar seekBar = dialog.findViewById(R.id.seek1);
        TextView textView = dialog.findViewById(R.id.input1condition);
        TextView textView2 = dialog.findViewById(R.id.seek_custom1);
        TextView textView3 = dialog.findViewById(R.id.seek_range1);
        TextView textView4 = dialog.findViewById(R.id.seek_range2);
        TextView textView5 = dialog.findViewById(R.id.input2condition);
        TextView textView6 = dialog.findViewById(R.id.input_value);
        // Looked up by the same id as textView, so both names refer to one view.
        TextView textView7 = dialog.findViewById(R.id.input1condition);
        SeekBar seekBar2 = dialog.findViewById(R.id.seek2);
        Spinner portSelectSpinner = dialog.findViewById(R.id.port_select);
        TextView textView8 = dialog.findViewById(R.id.not_equal_to);
        TextView textView9 = dialog.findViewById(R.id.greater_than);
        TextView textView10 = dialog.findViewById(R.id.equal_to);
        TextView textView11 = dialog.findViewById(R.id.less_than);
        TextView textView12 = dialog.findViewById(R.id.port_equal_cond);
        LinearLayout YES_NO = dialog.findViewById(R.id.yes_no_layout);
        SeekBar seekBar3 = dialog.findViewById(R.id.seek3);
        TextView textView14 = dialog.findViewById(R.id.seek3_condition);
        TextView textView15 = dialog.findViewById(R.id.seek3_val);
        TextView textView16 = dialog.findViewById(R.id.seek3_greater_than);
        YES_NO.setVisibility(View.GONE);
        LinearLayout EQUAL_TO = dialog.findViewById(R.id.equal_to4_layout);
        SeekBar seekBar4 = dialog.findViewById(R.id.seek4);
        TextView textView18 = dialog.findViewById(R.id.seek4_condition);
        TextView textView19 = dialog.findViewById(R.id.seek4_val);
        TextView textView20 = dialog.findViewById(R.id.seek4_greater_than);
        EQUAL_TO.setVisibility(View.GONE);
        conditionSpinner = dialog.findViewById(R.id.condition);
        readButton = dialog.findViewById(R.id.read);

        // Each value bar's listener gets the other bar, codes 0 and 1, plus the port spinner and
        // the saved input name.
        seekBar.setOnSeekBarChangeListener(new PortSeekListener(this, portSelectSpinner, textView, decisionComponent, str, seekBar2, 0));
        seekBar2.setOnSeekBarChangeListener(new PortSeekListener(this, portSelectSpinner, textView6, decisionComponent, str, seekBar, 1));

        // Each condition toggle gets the other four toggles and the layouts to show or hide, codes
        // 0 to 3; IS gets its own listener with the time-mode bars and texts.
        NO.setOnCheckedChangeListener(new ConditionToggleListener(YES, IS_NOT, OFF, IS, YES_NO, EQUAL_TO, portSelectSpinner, EqualTo, decisionComponent, 0));

        YES.setOnCheckedChangeListener(new ConditionToggleListener(NO, IS_NOT, OFF, IS, YES_NO, EQUAL_TO, portSelectSpinner, EqualTo, decisionComponent, 1));

        IS_NOT.setOnCheckedChangeListener(new ConditionToggleListener(YES, NO, OFF, IS, YES_NO, EQUAL_TO, portSelectSpinner, EqualTo, decisionComponent, 2));

        OFF.setOnCheckedChangeListener(new ConditionToggleListener(YES, IS_NOT, NO, IS, YES_NO, EQUAL_TO, portSelectSpinner, EqualTo, decisionComponent, 3));

        IS.setOnCheckedChangeListener(new TimeModeCheckedChangeListener(this, YES, IS_NOT, OFF, NO, portSelectSpinner, EqualTo, YES_NO, EQUAL_TO, textView12, seekBar3, seekBar4, textView15, textView19, textView16, textView20, textView14, decisionComponent, str, textView18));

        portSelectSpinner.setAdapter(new ArrayAdapter(q(), R.layout.my_spinner_text, arrayList));

        arrayList2.remove("Time");

        arrayList2.remove("COUNTER 1");
        arrayList2.remove("COUNTER 2");

        arrayList2.remove("FLAG 1");
        arrayList2.remove("FLAG 2");

        arrayList2.remove("BI DATA 1");
        arrayList2.remove("BI DATA 2");

        arrayList2.remove("BT RX1");
        arrayList2.remove("BT RX2");
        arrayList2.remove("BT RX3");
        arrayList2.remove("BT RX4");
        arrayList2.remove("BT RX5");
        arrayList2.remove("USB RX");
        arrayList2.remove("BT REMOTE");

        conditionSpinner.setAdapter(new ArrayAdapter(q(), R.layout.my_spinner_text, arrayList2));
        DecisionComponent decisionInfo = (DecisionComponent) controller.flow;
        if ((str.equals("") || arrayList.contains(str))) {
            if (decisionInfo.getPort() != -1) {
                String portName = flowHelper.getPortName(decisionInfo.getPort(), PortDirection.INPUT);
                // On the SNIPE board type the first matching port letter is renamed, G1 to B1, G2
                // to B2, F1 to D1, F2 to D2, A3 to C1, A4 to C2, before the name is looked up in
                // arrayList. A name not in arrayList gives indexOf -1.
                if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_SNIPE) {
                    if (portName.contains("G1")) {
                        portName = portName.replace("G1", "B1");
                    } else if (portName.contains("G2")) {
                        portName = portName.replace("G2", "B2");
                    } else if (portName.contains("F1")) {
                        portName = portName.replace("F1", "D1");
                    } else if (portName.contains("F2")) {
                        portName = portName.replace("F2", "D2");
                    } else if (portName.contains("A3")) {
                        portName = portName.replace("A3", "C1");
                    } else if (portName.contains("A4")) {
                        portName = portName.replace("A4", "C2");
                    }
                }
                portSelectSpinner.setSelection(arrayList.indexOf(portName));
            }
        } else {
            decisionInfo.setPortValue(0);
        }
        // A saved component name replaces the port selection made above. Stored names go first
        // through a general table and then through one for the HUMANOID or CRAWLEE board type; a
        // name changed by the general table is not matched again. "BATTERY % -> Bat" passes the
        // first table unchanged and becomes "ZING -> BATTERY %" on HUMANOID and "CRAWLEE ->
        // BATTERY %" on CRAWLEE.
        if (!decisionInfo.getSaved_comp_name().equals("")) {
            String saved_comp_name = decisionInfo.getSaved_comp_name();
            if (saved_comp_name.equals("ULTRASONIC A -> A1")) {
                saved_comp_name = "ULTRASONIC SENSOR -> A";

            } else if (saved_comp_name.equals("ULTRASONIC C -> C1")) {

                saved_comp_name = "ULTRASONIC SENSOR -> C";
            } else if (saved_comp_name.equals("ULTRASONIC D -> D1")) {

                saved_comp_name = "ULTRASONIC SENSOR -> D";
            } else if (saved_comp_name.equals("MICROPHONE -> O4")) {
                saved_comp_name = "PC -> MICROPHONE";
            } else if (saved_comp_name.equals("TEMPERATURE -> TMP")) {

                saved_comp_name = "PC -> TEMPERATURE";
            } else if (saved_comp_name.equals("TOUCH PAD0 -> 0")) {

                saved_comp_name = "PC -> TOUCH 0";
            } else if (saved_comp_name.equals("TOUCH PAD1 -> 1")) {

                saved_comp_name = "PC -> TOUCH 1";
            } else if (saved_comp_name.equals("TOUCH PAD2 -> 2")) {

                saved_comp_name = "PC -> TOUCH 2";
            } else if (saved_comp_name.equals("TOUCH PAD3 -> O10")) {

                saved_comp_name = "PC -> TOUCH 3";
            } else if (saved_comp_name.equals("BATTERY -> O6")) {

                saved_comp_name = "PC -> BATTERY %";
            } else if (saved_comp_name.equals("ACCELEROMETER X -> O7")) {

                saved_comp_name = "PC -> ACCELEROMETER X";
            } else if (saved_comp_name.equals("ACCELEROMETER Y -> O8")) {

                saved_comp_name = "PC -> ACCELEROMETER Y";
            } else if (saved_comp_name.equals("ACCELEROMETER Z -> O9")) {

                saved_comp_name = "PC -> ACCELEROMETER Z";
            } else if (saved_comp_name.equals("GYRO X -> O7")) {

                saved_comp_name = "PC -> GYRO X";
            } else if (saved_comp_name.equals("GYRO Y -> O8")) {

                saved_comp_name = "PC -> GYRO Y";
            } else if (saved_comp_name.equals("GYRO Z -> O9")) {

                saved_comp_name = "PC -> GYRO Z";
            } else if (saved_comp_name.equals("4-in-1 SENSOR -> DISTANCE")) {

                saved_comp_name = "PC -> DISTANCE SENSOR";
            } else if (saved_comp_name.equals("4-in-1 SENSOR -> GESTURE")) {

                saved_comp_name = "PC -> GESTURE SENSOR";
            } else if (saved_comp_name.equals("4-in-1 SENSOR -> LIGHT")) {

                saved_comp_name = "PC -> LIGHT SENSOR";
            } else if (saved_comp_name.equals("4-in-1 SENSOR -> BLUE")) {

                saved_comp_name = "PC -> COLOUR SENSOR (BLUE)";
            } else if (saved_comp_name.equals("4-in-1 SENSOR -> GREEN")) {

                saved_comp_name = "PC -> COLOUR SENSOR (GREEN)";
            } else if (saved_comp_name.equals("4-in-1 SENSOR -> RED")) {

                saved_comp_name = "PC -> COLOUR SENSOR (RED)";

            } else if (saved_comp_name.equals("BI COUNTER 1")) {

                saved_comp_name = "COUNTER 1";
            } else if (saved_comp_name.equals("BI COUNTER 2")) {

                saved_comp_name = "COUNTER 2";
            } else if (saved_comp_name.equals("BI FLAG 1")) {

                saved_comp_name = "FLAG 1";
            } else if (saved_comp_name.equals("BI FLAG 2")) {

                saved_comp_name = "FLAG 2";
            }

            if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
                if (saved_comp_name.equals("BATTERY % -> Bat")) {
                    saved_comp_name = "ZING -> BATTERY %";
                } else if (saved_comp_name.equals("ULTRASONIC HEAD -> UH")) {
                    saved_comp_name = "ZING -> ULTRASONIC HEAD";
                } else if (saved_comp_name.equals("ACCELEROMETER X -> X1")) {
                    saved_comp_name = "ZING -> ACCELEROMETER X";
                } else if (saved_comp_name.equals("ACCELEROMETER Y -> Y1")) {
                    saved_comp_name = "ZING -> ACCELEROMETER Y";
                } else if (saved_comp_name.equals("ACCELEROMETER Z -> Z1")) {
                    saved_comp_name = "ZING -> ACCELEROMETER Z";
                } else if (saved_comp_name.equals("GYRO X -> X2")) {
                    saved_comp_name = "ZING -> GYRO X";
                } else if (saved_comp_name.equals("GYRO Y -> Y2")) {
                    saved_comp_name = "ZING -> GYRO Y";
                } else if (saved_comp_name.equals("GYRO Z -> Z2")) {
                    saved_comp_name = "ZING -> GYRO Z";
                }
            }
            if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                if (saved_comp_name.equals("BATTERY % -> Bat")) {
                    saved_comp_name = "CRAWLEE -> BATTERY %";
                } else if (saved_comp_name.equals("ACCELEROMETER X -> X1")) {
                    saved_comp_name = "CRAWLEE -> ACCELEROMETER X";
                } else if (saved_comp_name.equals("ACCELEROMETER Y -> Y1")) {
                    saved_comp_name = "CRAWLEE -> ACCELEROMETER Y";
                } else if (saved_comp_name.equals("ACCELEROMETER Z -> Z1")) {
                    saved_comp_name = "CRAWLEE -> ACCELEROMETER Z";
                } else if (saved_comp_name.equals("GYRO X -> X2")) {
                    saved_comp_name = "CRAWLEE -> GYRO X";
                } else if (saved_comp_name.equals("GYRO Y -> Y2")) {
                    saved_comp_name = "CRAWLEE -> GYRO Y";
                } else if (saved_comp_name.equals("GYRO Z -> Z2")) {
                    saved_comp_name = "CRAWLEE -> GYRO Z";
                }
            }
            portSelectSpinner.setSelection(arrayList.indexOf(saved_comp_name));
        }
        // The listener gets every view it may update, from the bars and their texts to all five
        // condition toggles and both extra layouts.
        portSelectSpinner.setOnItemSelectedListener(new PortSettingsListener(this, decisionComponent, seekBar, seekBar2, textView4, textView5, textView2, textView3, portSelectSpinner, NO, IS_NOT, YES, OFF, IS, EqualTo, textView8, textView9, textView10, textView12, YES_NO, EQUAL_TO, textView7, textView6, seekBar3, textView14, seekBar4, textView18));
        if (portSelectSpinner.getSelectedItem() != null) {
            // A null result is treated as no stored pair; each default below applies only then and
            // only for the sensor that is selected.
            this.portValues = decisionComponent.getAllPortValues(portSelectSpinner.getSelectedItem().toString());
            // Default port values for motion sensors that have no stored values yet.
            if (!decisionComponent.getmInputList().containsKey("ACCELEROMETER -> O7")) {
                if (!decisionComponent.getmInputList().containsKey("PC -> ACCELEROMETER X")) {
                    if (FlowUtils.isSpinnerSelected(portSelectSpinner, "PC -> ACCELEROMETER X")) {
                        if (this.portValues == null) {
                            this.portValues = new int[]{32768, 32768};
                        }
                    }
                }
            }
            if (!decisionComponent.getmInputList().containsKey("GYRO -> O7")) {
                if (!decisionComponent.getmInputList().containsKey("PC -> GYRO X")) {
                    if (FlowUtils.isSpinnerSelected(portSelectSpinner, "PC -> GYRO X")) {
                        if (this.portValues == null) {
                            this.portValues = new int[]{2500, 2500};
                        }
                    }
                }
            }
            if (!decisionComponent.getmInputList().containsKey("ACCELEROMETER X -> X1") && !decisionComponent.getmInputList().containsKey("ZING -> ACCELEROMETER X")) {
                if (FlowUtils.isSpinnerSelected(portSelectSpinner, "ZING -> ACCELEROMETER X")) {
                    if (this.portValues == null) {
                        // An empty firmwareVersion counts as below 1000; otherwise Integer.parseInt
                        // throws NumberFormatException if it is not a plain integer. A version of
                        // "999" gives {30000, 30000}, and "1000" or higher gives {32768, 32768}.
                        if (AiState.firmwareVersion.equals("") || 1000 > Integer.parseInt(AiState.firmwareVersion)) {
                            this.portValues = new int[]{30000, 30000};
                        } else {
                            this.portValues = new int[]{32768, 32768};
                        }
                    }
                }
            }
            // Same firmware test as for the accelerometer above, but a version of 1000 or more
            // gives {2500, 2500}; "1200" therefore gives {2500, 2500} and "800" gives {30000,
            // 30000}.
            if (!decisionComponent.getmInputList().containsKey("GYRO X -> X2") && !decisionComponent.getmInputList().containsKey("ZING -> GYRO X")) {
                if (FlowUtils.isSpinnerSelected(portSelectSpinner, "ZING -> GYRO X")) {
                    if (this.portValues == null) {
                        if (AiState.firmwareVersion.equals("") || 1000 > Integer.parseInt(AiState.firmwareVersion)) {
                            this.portValues = new int[]{30000, 30000};
                        } else {
                            this.portValues = new int[]{2500, 2500};
                        }
                    }
                }
            }
            if (!decisionComponent.getmInputList().containsKey("ACCELEROMETER X -> X1") && !decisionComponent.getmInputList().containsKey("CRAWLEE -> ACCELEROMETER X")) {
                if (FlowUtils.isSpinnerSelected(portSelectSpinner, "CRAWLEE -> ACCELEROMETER X")) {
                    if (this.portValues == null) {
                        this.portValues = new int[]{30000, 30000};
                    }
                }
            }

            if (!decisionComponent.getmInputList().containsKey("GYRO X -> X2") && !decisionComponent.getmInputList().containsKey("CRAWLEE -> GYRO X")) {
                if (FlowUtils.isSpinnerSelected(portSelectSpinner, "CRAWLEE -> GYRO X")) {
                    if (this.portValues == null) {
                        this.portValues = new int[]{30000, 30000};
                    }
                }
            }
            // Any other input with no stored pair gets {0, 0}. The pair is written back, so after
            // this the component holds values for whichever input is selected.
            if (this.portValues == null) {
                this.portValues = new int[]{0, 0};
            }
            decisionComponent.setAllPortValues(portSelectSpinner.getSelectedItem().toString(), this.portValues);
        }

        // The condition spinner, read button and four value texts get their listeners last; each
        // popup listener pairs one value text with its own bar, codes 0 to 3.
        conditionSpinner.setOnItemSelectedListener(new ItemSelectListener(this, 4));

        readButton.setOnClickListener(new FlowchartClickListener(this, 5));

        textView.setOnClickListener(new PopupClickListener4(this, textView, seekBar, portSelectSpinner, 0));
        textView6.setOnClickListener(new PopupClickListener4(this, textView6, seekBar2, portSelectSpinner, 1));
        textView14.setOnClickListener(new PopupClickListener4(this, textView14, seekBar3, portSelectSpinner, 2));
        textView18.setOnClickListener(new PopupClickListener4(this, textView18, seekBar4, portSelectSpinner, 3));

    }

    /**
     * flowHelper is built here from l(), so the row builders and setupDialog need this to have
     * run. AiState.currentScreen is set to "Flowchart".
     */
    @Override
    public final void C(Bundle bundle) {
        super.C(bundle);
        this.flowHelper = new DeviceRegistry(l());
        AiState.currentScreen = "Flowchart";
    }

    /**
     * Inflates the screen, stores its LogicView in the static logicView shared by all instances,
     * reads assemblyData and the saved item preferences, and wires the buttons to
     * FlowchartClickListener codes 8 to 13.
     */
    @Override
    public final View D(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_logic_flow, viewGroup, false);
        logicView = this.rootView.findViewById(R.id.logic_view);
        this.actionButton = this.rootView.findViewById(R.id.logic_head_start_btn);
        this.connectionIcon = this.rootView.findViewById(R.id.icon3);
        this.preferences = q().getSharedPreferences("Saved_Zing_List", 0);

        this.firstToggle = this.rootView.findViewById(R.id.firstToggles);
        this.containerLayout = this.rootView.findViewById(R.id.layout_logic_linear);

        System.out.println("$$$$$$$$$$$$$$$$$" + state.AiState.flowDebugState);
        System.out.println("****************" + state.AiState.flowDebugData);

        System.out.println("kkkkkkkkkkkkkkkkk" + state.AiState.flowDebugMode);

        this.secondToggle = this.rootView.findViewById(R.id.logic_start_btn);
        this.thirdToggle = this.rootView.findViewById(R.id.nomadswelcome1);
        this.connectedIcon = this.rootView.findViewById(R.id.icon1);
        assemblyData = (FlowProject) E.getSerializable("assemblydata");
        // The instance publishes itself in state.AiState.flowFragment, so that field always refers
        // to the instance that ran this most recently.
        state.AiState.flowFragment = this;

        logicView.setOnClickListener(new PortActionListener(1));
        logicView.setSelectListner(this);
        // The fragment has an options menu.
        setHasOptionsMenu(true);
        state.AiState.flagX4 = true;
        this.activity = (BaseActivity) q();

        // The connection icons are set once here from AiState.bluetoothConnected; M sets them
        // again.
        if (AiState.bluetoothConnected) {
            this.connectedIcon.setImageResource(R.drawable.bt_on);
            this.connectionIcon.setAlpha(1.0f);
        } else {
            this.connectionIcon.setAlpha(0.5f);
        }
        TextView textView = this.rootView.findViewById(R.id.b14);
        TextView textView2 = this.rootView.findViewById(R.id.b15);
        TextView textView3 = this.rootView.findViewById(R.id.b16);
        TextView textView4 = this.rootView.findViewById(R.id.b17);

        SharedPreferences urlPref = Y().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        String selectedString = urlPref.getString("selectedLanguage", "English");

        Log.d("selectedString", selectedString);

        // Only "English", "Hindi" and "Arabic" set the four labels; any other stored language
        // keeps the layout's texts. With nothing saved the default is "English".
        switch (selectedString) {
            case "English":
                textView.setText("Select Ports");
                textView2.setText("Input/Output");
                textView3.setText("Digital/Analog");
                textView4.setText("Flowchart");
                break;
            case "Hindi":
                textView.setText("पोर्ट चुनें");
                textView2.setText("इनपुट/आउटपुट");
                textView3.setText("डिजिटल/एनालॉग");
                textView4.setText("फ्लोचार्ट");
                break;
            case "Arabic":
                textView.setText("حدد المنفذ");
                textView2.setText("الإدخال/الإخراج");
                textView3.setText("رقمي/تناظري");
                textView4.setText("مخطط انسيابي");

                break;
        }


        this.firstToggle.setOnClickListener(new FlowchartClickListener(this, 8));
        this.actionButton.setOnClickListener(new FlowchartClickListener(this, 9));

        this.connectionIcon.setOnClickListener(new FlowchartClickListener(this, 10));
        this.secondToggle.setOnClickListener(new FlowchartClickListener(this, 11));
        this.connectedIcon.setOnClickListener(new FlowchartClickListener(this, 12));
        this.thirdToggle.setOnClickListener(new FlowchartClickListener(this, 13));


        return this.rootView;
    }

    /**
     * Adds "Time" to the list getPortNames returned and sorts that list in place with
     * MultiComparator(0) before returning it.
     */
    public final ArrayList getSortedPortNames() {
        ArrayList names = this.flowHelper.getPortNames();
        names.add("Time");
        Collections.sort(names, new MultiComparator(0));
        return names;
    }

    /**
     * Reads from two sources: port readings come from AiState.receivedBytes, and built-in PC, ZING and
     * CRAWLEE sensors come from the input packet. Nothing happens while conditionSpinner is null.
     * Each indexed read needs the array to be long enough; the PC gyro reads need input to be at
     * least 52 bytes.
     */
    public final void updateConditionText(byte[] input) {
        int bytes_value;
        Log.e("Bytes", "update_condition_text: "+ Arrays.toString(input));

        if(conditionSpinner != null){
            // getSelectedItem() returns null on an empty spinner, and toString() then throws
            // NullPointerException.
            String spinnerText = conditionSpinner.getSelectedItem().toString();
            int firmwareVer;
            // An empty version gives 0, so the PC cases below take their older offsets; a
            // non-numeric version makes parseInt throw NumberFormatException.
            if (!AiState.firmwareVersion.equals(""))
            {
                firmwareVer = Integer.parseInt(AiState.firmwareVersion);
            }else {
                firmwareVer = 0;
            }
            // Firmware versions above 1000 place the readings at other offsets
            switch (spinnerText) {
                case "EXTENDER -> F1":
                case "TOUCH SENSOR -> PS -> F1":
                case "ANALOG INPUT -> F1":
                case "TEMP SENSOR -> PS -> F1":
                case "BUTTON -> F1":
                case "DIP SWITCH -> F1":
                case "LIGHT SENSOR -> PS -> F1":
                case "DUAL SWITCH -> F1":
                case "METAL SENSOR -> PS -> F1":
                case "POT -> PS -> F1":
                case "RAIN SENSOR -> F1":
                case "GAS SENSOR -> F1":
                case "LINEAR POT -> F1":
                case "DUAL SWITCH -> PS -> F1":
                case "HUMIDITY SENSOR -> PS -> F1":
                case "RAIN SENSOR -> PS -> F1":
                case "EXTENDER -> PS -> F1":
                case "METAL SENSOR -> F1":
                case "POT -> F1":
                case "BUTTON -> PS -> F1":
                case "TEMP SENSOR -> F1":
                case "RANGE SENSOR -> F1":
                case "JOYSTICK -> F1":
                case "LINEAR POT -> PS -> F1":
                case "DIP SWITCH -> PS -> F1":
                case "DIGITAL INPUT -> F1":
                case "RANGE SENSOR -> PS -> F1":
                case "HUMIDITY SENSOR -> F1":
                case "GAS SENSOR -> PS -> F1":
                case "LIGHT SENSOR -> F1":
                case "TOUCH SENSOR -> F1":
                    // Above 1000, F1 is a little-endian pair at receivedBytes 20 and 21: 44 and 1
                    // give 1 * 256 + 44 = 300. Otherwise it is the single byte at index 12 taken
                    // without the 0xFF mask, so it ranges from -128 to 127. An empty version gives
                    // 0.
                    if (!AiState.firmwareVersion.equals("")) {
                        if (1000 < Integer.parseInt(AiState.firmwareVersion)) {
                            bytes_value = ((AiState.receivedBytes[21] & 0xFF) << 8) + (AiState.receivedBytes[20] & 0xFF);
                        } else {
                            bytes_value = AiState.receivedBytes[12];
                        }
                    }else {
                        bytes_value = 0;
                    }
                    break;
                case "EXTENDER -> F2":
                case "TOUCH SENSOR -> PS -> F2":
                case "ANALOG INPUT -> F2":
                case "TEMP SENSOR -> PS -> F2":
                case "BUTTON -> F2":
                case "DIP SWITCH -> F2":
                case "LIGHT SENSOR -> PS -> F2":
                case "DUAL SWITCH -> F2":
                case "METAL SENSOR -> PS -> F2":
                case "POT -> PS -> F2":
                case "RAIN SENSOR -> F2":
                case "GAS SENSOR -> F2":
                case "LINEAR POT -> F2":
                case "DUAL SWITCH -> PS -> F2":
                case "HUMIDITY SENSOR -> PS -> F2":
                case "RAIN SENSOR -> PS -> F2":
                case "EXTENDER -> PS -> F2":
                case "METAL SENSOR -> F2":
                case "POT -> F2":
                case "BUTTON -> PS -> F2":
                case "TEMP SENSOR -> F2":
                case "RANGE SENSOR -> F2":
                case "JOYSTICK -> F2":
                case "LINEAR POT -> PS -> F2":
                case "DIP SWITCH -> PS -> F2":
                case "DIGITAL INPUT -> F2":
                case "RANGE SENSOR -> PS -> F2":
                case "HUMIDITY SENSOR -> F2":
                case "GAS SENSOR -> PS -> F2":
                case "LIGHT SENSOR -> F2":
                case "TOUCH SENSOR -> F2":
                    // F2 follows the F1 rule one pair later: bytes 22 and 23 above 1000, byte 13
                    // otherwise.
                    if (!AiState.firmwareVersion.equals("")){
                        if (1000 < Integer.parseInt(AiState.firmwareVersion)) {
                            bytes_value = ((AiState.receivedBytes[23] & 0xFF) << 8) + (AiState.receivedBytes[22] & 0xFF);
                        } else {
                            bytes_value = AiState.receivedBytes[13];
                        }
                    }else {
                        bytes_value = 0;
                    }
                    break;
                // PC gyro readings subtract 2500 from the 16-bit pair, low byte first: 196 at
                // input[46] and 9 at input[47] give 9 * 256 + 196 = 2500, so 0. They use the same
                // offsets for every firmware version.
                case "PC -> GYRO X":
                    bytes_value = ((input[47] & 0xFF) << 8) +
                            (input[46] & 0xFF) - 2500;
                    break;
                case "PC -> GYRO Y":
                    bytes_value = ((input[49] & 0xFF) << 8) +
                            (input[48] & 0xFF) - 2500;
                    break;
                case "PC -> GYRO Z":
                    bytes_value = ((input[51] & 0xFF) << 8) +
                            (input[50] & 0xFF) - 2500;
                    break;
                case "ANALOG INPUT -> A1":
                case "ULTRASONIC SENSOR -> A":
                case "DUAL SWITCH -> A1":
                case "Tact 2C SWITCH -> A1":
                case "TACT SWITCH -> A1":
                case "POT -> A1":
                case "RANGE SENSOR -> A1":
                case "DIGITAL INPUT -> A1":
                case "LIGHT SENSOR -> A1":
                case "TOUCH SENSOR -> A1":
                    // Each A/B/C port uses a pair of receivedBytes, low byte first: A1 is 0-1, A2 is
                    // 2-3, B1 is 4-5, and so on up to E2 at 18-19.
                    bytes_value = ((AiState.receivedBytes[1] & 0xFF) << 8) + (AiState.receivedBytes[0] & 0xFF);
                    break;
                case "ANALOG INPUT -> A2":
                case "Tact 2C SWITCH -> A2":
                case "DUAL SWITCH -> A2":
                case "DIGITAL INPUT -> A2":
                    bytes_value = ((AiState.receivedBytes[3] & 0xFF) << 8) + (AiState.receivedBytes[2] & 0xFF);
                    break;
                case "ANALOG INPUT -> B1":
                case "Tact 2C SWITCH -> B1":
                case "TACT SWITCH -> B1":
                case "DUAL SWITCH -> B1":
                case "POT -> B1":
                case "RANGE SENSOR -> B1":
                case "DIGITAL INPUT -> B1":
                case "LIGHT SENSOR -> B1":
                case "TOUCH SENSOR -> B1":
                    bytes_value = ((AiState.receivedBytes[5] & 0xFF) << 8) + (AiState.receivedBytes[4] & 0xFF);
                    break;
                case "ANALOG INPUT -> B2":
                case "Tact 2C SWITCH -> B2":
                case "DUAL SWITCH -> B2":
                case "DIGITAL INPUT -> B2":
                    bytes_value = ((AiState.receivedBytes[7] & 0xFF) << 8) + (AiState.receivedBytes[6] & 0xFF);
                    break;
                case "ANALOG INPUT -> C1":
                case "ULTRASONIC SENSOR -> C":
                case "DUAL SWITCH -> C1":
                case "Tact 2C SWITCH -> C1":
                case "TACT SWITCH -> C1":
                case "POT -> C1":
                case "RANGE SENSOR -> C1":
                case "DIGITAL INPUT -> C1":
                case "LIGHT SENSOR -> C1":
                case "TOUCH SENSOR -> C1":
                    bytes_value = ((AiState.receivedBytes[9] & 0xFF) << 8) + (AiState.receivedBytes[8] & 0xFF);
                    break;
                case "ANALOG INPUT -> C2":
                case "Tact 2C SWITCH -> C2":
                case "DUAL SWITCH -> C2":
                case "DIGITAL INPUT -> C2":
                    bytes_value = ((AiState.receivedBytes[11] & 0xFF) << 8) + (AiState.receivedBytes[10] & 0xFF);
                    break;
                case "ANALOG INPUT -> D1":
                case "ULTRASONIC SENSOR -> D":
                case "DIGITAL INPUT -> D1":
                    bytes_value = ((AiState.receivedBytes[13] & 0xFF) << 8) + (AiState.receivedBytes[12] & 0xFF);
                    break;
                case "ANALOG INPUT -> D2":
                case "DIGITAL INPUT -> D2":
                    bytes_value = ((AiState.receivedBytes[15] & 0xFF) << 8) + (AiState.receivedBytes[14] & 0xFF);
                    break;
                case "ANALOG INPUT -> E1":
                case "DIGITAL INPUT -> E1":
                    bytes_value = ((AiState.receivedBytes[17] & 0xFF) << 8) + (AiState.receivedBytes[16] & 0xFF);
                    break;
                case "ANALOG INPUT -> E2":
                case "DIGITAL INPUT -> E2":
                    bytes_value = ((AiState.receivedBytes[19] & 0xFF) << 8) + (AiState.receivedBytes[18] & 0xFF);
                    break;
                // The ZING cases test 1000 > version while the PC cases test 1000 < version, so a
                // version of exactly 1000 takes the newer ZING offsets but the older PC ones.
                // These parse firmwareVersion directly, so an empty version throws
                // NumberFormatException here. Battery is one unsigned byte, input[16] below 1000
                // and input[26] otherwise.
                case "ZING -> BATTERY %":
                    bytes_value = ((1000 > Integer.parseInt(AiState.firmwareVersion)) ? input[16] : input[26]) & 0xFF;
                    break;
                // ZING accelerometer readings subtract 30000 on older firmware and 32768 on newer.
                // Bytes 48 and 117 give 117 * 256 + 48 = 30000, so 0 on the older path, while 0
                // and 128 give 32768, so 0 on the newer one.
                case "ZING -> ACCELEROMETER Z":
                    if (1000 > Integer.parseInt(AiState.firmwareVersion)) {
                        bytes_value = ((input[22] & 0xFF) << 8) +
                                (input[21] & 0xFF) - 30000;
                    }
                    else{
                        bytes_value = ((input[19] & 0xFF) << 8) +
                                (input[18] & 0xFF) - 32768;
                    }
                    break;
                case "ZING -> ACCELEROMETER Y":
                    if (1000 > Integer.parseInt(AiState.firmwareVersion)) {
                        bytes_value = ((input[20] & 0xFF) << 8) +
                                (input[19] & 0xFF) - 30000;
                    }
                    else{
                        bytes_value = ((input[17] & 0xFF) << 8) +
                                (input[16] & 0xFF) - 32768;
                    }
                    break;
                case "ZING -> ACCELEROMETER X":
                    if (1000 > Integer.parseInt(AiState.firmwareVersion)) {
                        bytes_value = ((input[18] & 0xFF) << 8) +
                                (input[17] & 0xFF) - 30000;
                    }
                    else{
                        bytes_value = ((input[15] & 0xFF) << 8) +
                                (input[14] & 0xFF) - 32768;
                    }
                    break;

                // ZING gyro readings use the same pair layout but subtract 30000 on older firmware
                // and 2500 on newer.
                case "ZING -> GYRO Z":
                    if (1000 > Integer.parseInt(AiState.firmwareVersion)) {
                        bytes_value = ((input[28] & 0xFF) << 8) +
                                (input[27] & 0xFF) - 30000;
                    }
                    else{
                        bytes_value = ((input[25] & 0xFF) << 8) +
                                (input[24] & 0xFF) - 2500;
                    }
                    break;
                case "ZING -> GYRO Y":
                    if (1000 > Integer.parseInt(AiState.firmwareVersion)) {
                        bytes_value = ((input[26] & 0xFF) << 8) +
                                (input[25] & 0xFF) - 30000;
                    }
                    else{
                        bytes_value = ((input[23] & 0xFF) << 8) +
                                (input[22] & 0xFF) - 2500;
                    }
                    break;
                case "ZING -> GYRO X":
                    if (1000 > Integer.parseInt(AiState.firmwareVersion)) {
                        bytes_value = ((input[24] & 0xFF) << 8) +
                                (input[23] & 0xFF) - 30000;
                    }
                    else{
                        bytes_value = ((input[21] & 0xFF) << 8) +
                                (input[20] & 0xFF) - 2500;
                    }
                    break;
                // The ultrasonic reading is an unsigned 16-bit pair with no offset: inputs 29 and
                // 30 below 1000, 12 and 13 otherwise.
                case "ZING -> ULTRASONIC HEAD":
                    if (1000 > Integer.parseInt(AiState.firmwareVersion)) {
                        bytes_value = ((input[30] & 0xFF) << 8) +
                                (input[29] & 0xFF);
                    }
                    else{
                        bytes_value = ((input[13] & 0xFF) << 8) +
                                (input[12] & 0xFF);
                    }
                    break;
                // CRAWLEE readings have one layout and ignore the firmware version; gyro and
                // accelerometer values subtract 30000, and battery is input[16] as one unsigned
                // byte.
                case "CRAWLEE -> GYRO X":
                    bytes_value = ((input[24] & 0xFF) << 8) +
                            (input[23] & 0xFF) - 30000;
                    break;
                case "CRAWLEE -> GYRO Y":
                    bytes_value = ((input[26] & 0xFF) << 8) +
                            (input[25] & 0xFF) - 30000;
                    break;
                case "CRAWLEE -> GYRO Z":
                    bytes_value = ((input[28] & 0xFF) << 8) +
                            (input[27] & 0xFF) - 30000;
                    break;
                case "CRAWLEE -> ACCELEROMETER X":
                    bytes_value = ((input[18] & 0xFF) << 8) +
                            (input[17] & 0xFF) - 30000;
                    break;
                case "CRAWLEE -> ACCELEROMETER Y":
                    bytes_value = ((input[20] & 0xFF) << 8) +
                            (input[19] & 0xFF) - 30000;
                    break;
                case "CRAWLEE -> ACCELEROMETER Z":
                    bytes_value = ((input[22] & 0xFF) << 8) +
                            (input[21] & 0xFF) - 30000;
                    break;
                case "CRAWLEE -> BATTERY %":
                    bytes_value = input[16] & 0xFF;
                    break;
                // Single-byte PC readings are masked with 0xFF, so they range 0 to 255; the
                // version only picks the index, input[37] above 1000 and input[15] otherwise for
                // distance.
                case "PC -> DISTANCE SENSOR":
                    bytes_value = ((1000<firmwareVer) ? input[37] : input[15]) & 0xFF;
                    break;
                case "PC -> MICROPHONE":
                    if (1000<firmwareVer) {
                        bytes_value = ((input[25] & 0xFF) << 8) +
                                (input[24] & 0xFF);
                    }
                    else{
                        bytes_value = ((input[18] & 0xFF) << 8) +
                                (input[17] & 0xFF);
                    }
                    break;
                case "PC -> TOUCH 0":
                    if (1000<firmwareVer) {
                        bytes_value = ((input[29] & 0xFF) << 8) +
                                (input[28] & 0xFF);
                    }
                    else{
                        bytes_value = ((input[1] & 0xFF) << 8) +
                                (input[0] & 0xFF);
                    }
                    break;
                case "PC -> TOUCH 1":
                    if (1000<firmwareVer) {
                        bytes_value = ((input[31] & 0xFF) << 8) +
                                (input[30] & 0xFF);
                    }
                    else{
                        bytes_value = ((input[5] & 0xFF) << 8) +
                                (input[4] & 0xFF);
                    }
                    break;
                case "PC -> TOUCH 2":
                    if (1000<firmwareVer) {
                        bytes_value = ((input[35] & 0xFF) << 8) +
                                (input[34] & 0xFF);
                    }
                    else{
                        bytes_value = ((input[9] & 0xFF) << 8) +
                                (input[8] & 0xFF);
                    }
                    break;
                // Touch 3 reads inputs 32 and 33 whatever the firmware version.
                case "PC -> TOUCH 3":
                    bytes_value = ((input[33] & 0xFF) << 8) +
                            (input[32] & 0xFF);
                    break;
                case "PC -> GESTURE SENSOR":
                    bytes_value = ((1000<firmwareVer) ? input[38] : input[16]) & 0xFF;
                    break;
                case "PC -> LIGHT SENSOR":
                    if (1000<firmwareVer) {
                        bytes_value = ((input[37] & 0xFF) << 8) +
                                (input[36] & 0xFF);
                    }
                    else{
                        bytes_value = ((input[15] & 0xFF) << 8) +
                                (input[14] & 0xFF);
                    }
                    break;
                case "PC -> COLOUR SENSOR (GREEN)":
                    bytes_value = ((1000<firmwareVer) ? input[38] : input[15]) & 0xFF;
                    break;
                case "PC -> COLOUR SENSOR (RED)":
                    bytes_value = ((1000<firmwareVer) ? input[36] : input[14]) & 0xFF;
                    break;
                case "PC -> COLOUR SENSOR (BLUE)":
                    bytes_value = ((1000<firmwareVer) ? input[37] : input[16]) & 0xFF;
                    break;
                // PC accelerometer readings subtract 32768 with the same offsets for every
                // version, so a pair of 0 and 128 gives 0.
                case "PC -> ACCELEROMETER Z":
                    bytes_value = ((input[44] & 0xFF) << 8) +
                            (input[43] & 0xFF) - 32768;
                    break;
                case "PC -> ACCELEROMETER Y":
                    bytes_value = ((input[42] & 0xFF) << 8) +
                            (input[41] & 0xFF) - 32768;
                    break;
                case "PC -> ACCELEROMETER X":
                    bytes_value = ((input[40] & 0xFF) << 8) +
                            (input[39] & 0xFF) - 32768;
                    break;
                case "PC -> BATTERY %":
                    bytes_value = input[45] & 0xFF;
                    break;
                case "PC -> TEMPERATURE":
                    if (1000<firmwareVer) {
                        bytes_value = ((input[27] & 0xFF) << 8) +
                                (input[26] & 0xFF);
                    }
                    else{
                        bytes_value = ((input[20] & 0xFF) << 8) +
                                (input[19] & 0xFF);
                    }
                    break;
                // Any other selection yields 0.
                default:
                    bytes_value = 0;
                    break;
            }

            // The value is handed to the UI thread with runOnUiThread, with the spinner text, code
            // 5; when l() returns null the reading is dropped.
            if (l() != null) {
                l().runOnUiThread(new TaskRunnable(this, spinnerText, bytes_value, 5));
            }

        }
    }

    // Walks the command bytes; each end marker (0, 'E', 'D') gets the current nesting depth written into it.
    public final void scanCommands(int index, byte[] bytes, int depth) {
        // Each step is a nested call, so stack depth grows with the bytes walked. A byte of 108
        // skips 4, 119 skips 5, 100 skips 7 and raises depth by one; 111 moves 2 and then 3 at a
        // time until a byte of 125, continuing after it. From depth -1, a 100 makes the walk depth
        // 0, and the next 0, 69, 68 gets 0 written into its first byte and lowers depth back to
        // -1.
        if (autoSend || index >= bytes.length) {
            return;
        }
        byte b = bytes[index];
        if (b == 108) {
            scanCommands(index + 4, bytes, depth);
        } else if (b == 111) {
            index += 2;
            while (bytes[index] != 125) {
                index += 3;
                if (index >= bytes.length) {
                    break;
                }
            }
            scanCommands(index + 1, bytes, depth);
        } else if (b == 119) {
            scanCommands(index + 5, bytes, depth);
        } else if (b == 100) {
            scanCommands(index + 7, bytes, depth + 1);
        }
        // After a skip returns, the same index is still checked for two three-byte sequences: 0,
        // 69, 68 gets the current depth written over its 0 and continues three bytes on at one
        // less depth; 0, 69, 76 is stepped over with depth unchanged.
        if (index < bytes.length && index + 1 < bytes.length && index + 2 < bytes.length && bytes[index] == 0 && bytes[index + 1] == 69 && bytes[index + 2] == 68) {
            bytes[index] = (byte) depth;
            scanCommands(index + 3, bytes, depth - 1);
        }
        if (index < bytes.length && index + 1 < bytes.length && index + 2 < bytes.length && bytes[index] == 0 && bytes[index + 1] == 69 && bytes[index + 2] == 76) {
            scanCommands(index + 3, bytes, depth);
        }
        // Reaching the last index sets autoSend, which makes every later call return at its first
        // check and so ends the walk.
        if (index != bytes.length - 1) {
            scanCommands(index + 1, bytes, depth);
        } else {
            autoSend = true;
        }
    }

    /**
     * Sends msg through the bleConnection of the stored activity; returns false when either is
     * missing and otherwise whatever e returns.
     */
    public final boolean sendPacket(byte[] msg) {
        Log.d("printb", Arrays.toString(msg));
        ProgramTypeActivity activity = AppState.programTypeActivity;
        if (activity == null) {
            return false;
        }
        C2_2 connection = activity.bleConnection;
        return connection != null && connection.e(msg);
    }

    /**
     * Sets r1 and the screen name, registers leftTouchHandler with the LocalBroadcast filter and
     * bluetoothReceiver for ACL connect and disconnect, and refreshes the connection icons. When
     * connected it posts ButtonEnableRunnable code 3 after 2000 ms on a Handler bound to the
     * calling thread's Looper.
     */
    @Override
    public final void M() {
        r1 = true;
        AppState.currentScreen = "Flowchart";
        LocalBroadcast.getInstance(l()).registerReceiver(leftTouchHandler, AiModeFragment.createBluetoothFilter());
        Context context = l();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
        filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        context.registerReceiver(bluetoothReceiver, filter);
        if (AppState.selectedDevices != null || AppState.pairedDevices != null) {
            // This second registration happens only while a list has entries and
            // reRegisterReceivers is set. The flag is cleared first, so it runs once each time the
            // flag is set.
            if (!((AppState.selectedDevices == null || AppState.selectedDevices.size() == 0) && (AppState.pairedDevices == null || AppState.pairedDevices.size() == 0)) && AppState.reRegisterReceivers) {
                AppState.reRegisterReceivers = false;
                LocalBroadcast.getInstance(l()).registerReceiver(leftTouchHandler, AiModeFragment.createBluetoothFilter());
                Context context1 = l();
                IntentFilter filter1 = new IntentFilter();
                filter1.addAction("android.bluetooth.device.action.ACL_CONNECTED");
                filter1.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
                context1.registerReceiver(bluetoothReceiver, filter1);
            }
        }
        if (AppState.bluetoothConnected) {
            connectedIcon.setImageResource(2131231792);
            new Handler().postDelayed(new ButtonEnableRunnable(this, 3), 2000L);
        } else {
            connectionIcon.setAlpha(0.5f);
        }
    }

    /**
     * Both receivers are unregistered in one try block, so if the first call throws
     * IllegalArgumentException the second is skipped and the exception is only printed. r1 is then
     * set to true.
     */
    @Override
    public final void P() {
        try {
            LocalBroadcast.getInstance(l()).unregisterReceiver(leftTouchHandler);
            l().unregisterReceiver(bluetoothReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        r1 = true;
    }

    /**
     * Builds the beeper row on the output node in controller.flow. Port 29 is read first and wins
     * over port 22: a stored 29 selects "Value" mode with a bar of 0 to 5, otherwise "Intensity"
     * mode uses the range length of the connection. pendingValue records the chosen port. With 29
     * unset and 22 holding 150, the row opens in Intensity mode with the bar at 150.
     */
    public final LinearLayout createBeeperView(Connection connection) {
        LinearLayout container = (LinearLayout) l().getLayoutInflater().inflate(2131558517, null);
        TextView componentName = container.findViewById(2131363102);
        SeekBar beeperSeekBar = container.findViewById(2131363278);
        Button intensityButton = container.findViewById(2131362154);
        Button valueButton = container.findViewById(2131362223);
        TextView beeperValueText = container.findViewById(2131363243);
        TextView beeperNote = container.findViewById(2131363603);
        TextView beeperMaxText = container.findViewById(2131363571);
        LinearLayout nameSection = container.findViewById(2131362301);
        LinearLayout settingsSection = container.findViewById(2131362880);
        LinearLayout settingsSection2 = container.findViewById(2131362879);
        LinearLayout settingsSection3 = container.findViewById(2131362226);
        TextView modeText = container.findViewById(2131362702);
        componentName.setText("PC - Beeper");
        OutputNode beeperNode = (OutputNode) controller.flow;
        beeperSeekBar.setOnTouchListener(new PortTouchListener(0));
        ((OutputNode) controller.flow).setWaitmillis(0L);
        int beeperPitch = beeperNode.getPortValue(29);
        int beeperFreq = beeperNode.getPortValue(22);
        if (beeperPitch != -1) {
            pendingValue = 29;
            beeperFreq = beeperPitch;
        } else if (beeperFreq != -1) {
            pendingValue = 22;
        } else {
            beeperFreq = -1;
            pendingValue = 22;
        }
        beeperValueText.setOnClickListener(new OnClickDispatcher(0, beeperNode, this, beeperValueText, beeperSeekBar));
        // Both mode buttons start disabled and are enabled only when one of the two ports holds a
        // value.
        intensityButton.setEnabled(false);
        valueButton.setEnabled(false);
        if (beeperFreq != -1) {
            intensityButton.setEnabled(true);
            valueButton.setEnabled(true);
            nameSection.setBackground(q().getDrawable(2131231895));
            settingsSection3.setBackgroundColor(t().getColor(2131099733));
            settingsSection3.setForeground(new ColorDrawable(t().getColor(2131099735)));
            componentName.setTextColor(q().getColor(2131099728));
            beeperSeekBar.setHovered(true);
            beeperSeekBar.setOnTouchListener(new PortTouchListener(1));
        }
        flowHelper.getClass();
        IntRange range = DeviceRegistry.getPortRange(connection);
        // In Intensity mode this label keeps the range end while the bar's maximum is the range
        // length; Value mode replaces both with 5.
        beeperMaxText.setText(String.valueOf(range.end));
        if (pendingValue.equals(29)) {
            modeText.setText("Value");
            pendingValue = 29;
            valueButton.setBackground(q().getDrawable(2131231227));
            valueButton.setTextColor(q().getColor(2131099728));
            intensityButton.setTextColor(q().getColor(2131099707));
            intensityButton.setBackground(q().getDrawable(2131232060));
            beeperSeekBar.setProgress(0);
            beeperSeekBar.setMax(5);
            beeperMaxText.setText(String.valueOf(5));
        } else {
            modeText.setText("Intensity");
            pendingValue = 22;
            valueButton.setBackground(q().getDrawable(2131232060));
            intensityButton.setBackground(q().getDrawable(2131231227));
            beeperSeekBar.setMax(range.getLength());
            beeperSeekBar.setProgress(0);
        }
        // The bar and text are restored only after the mode's maximum is set, so the stored value
        // is clamped to the right range; -1 leaves the bar at 0.
        int currentVal = beeperNode.getPortValue(pendingValue);
        if (currentVal != -1) {
            beeperSeekBar.setProgress(currentVal);
            beeperValueText.setText(String.valueOf(currentVal));
            beeperSeekBar.setHovered(true);
        }
        // Listeners are attached last, after every setProgress call, so restoring does not reach
        // PortSeekBarListener. The value button shares ComponentToggleListener's class with the
        // row click but gets the mode views.
        nameSection.setOnClickListener(new ComponentToggleListener(this, beeperNode, intensityButton, valueButton, beeperSeekBar, nameSection, settingsSection3, componentName, beeperValueText));
        intensityButton.setOnClickListener(new IntensityModeListener(this, modeText, beeperNode, valueButton, intensityButton, connection, beeperSeekBar, beeperValueText, range, beeperMaxText));
        valueButton.setOnClickListener(new ComponentToggleListener(this, modeText, beeperNode, valueButton, intensityButton, beeperMaxText, connection, beeperSeekBar, beeperValueText));
        beeperSeekBar.setOnSeekBarChangeListener(new PortSeekBarListener(this, beeperValueText, beeperSeekBar, beeperNode, 0));
        return container;
    }

    /**
     * Builds one RGB eye panel; controller.flow must be an OutputNode. Only QUAVOVEX_ACE and
     * QUAVOVEX_HUMANOID models with a left or right eye get a title; anything else keeps the inflated
     * text.
     */
    public final LinearLayout createRgbView(Connection connection) {
        LinearLayout container = (LinearLayout) l().getLayoutInflater().inflate(2131558791, null);
        TextView titleView   = container.findViewById(2131363102);
        SeekBar redBar       = container.findViewById(2131363240);
        SeekBar greenBar     = container.findViewById(2131363237);
        SeekBar blueBar      = container.findViewById(2131363234);
        LinearLayout nameSection = container.findViewById(2131362301);
        LinearLayout settingsSection = container.findViewById(2131362879);
        RelativeLayout redValueLabel   = container.findViewById(2131363589);
        RelativeLayout blueValueLabel  = container.findViewById(2131363587);
        RelativeLayout greenValueLabel = container.findViewById(2131363588);

        // Create TextView inline for red channel
        TextView redValueText = new TextView(l());
        redValueText.setText("0");
        redValueText.setHeight(85);
        redValueText.setTextSize(18);
        redValueText.setPadding(8, 8, 8, 0);
        redValueText.setGravity(17);
        redValueText.setTextColor(t().getColor(2131099707));
        redValueLabel.addView(redValueText);

        // Create TextView inline for green channel
        TextView greenValueText = new TextView(l());
        greenValueText.setText("0");
        greenValueText.setHeight(85);
        greenValueText.setTextSize(18);
        greenValueText.setPadding(8, 8, 8, 8);
        greenValueText.setGravity(17);
        greenValueText.setTextColor(t().getColor(2131099707));
        greenValueLabel.addView(greenValueText);

        // Create TextView inline for blue channel
        TextView blueValueText = new TextView(l());
        blueValueText.setText("0");
        blueValueText.setHeight(85);
        blueValueText.setTextSize(18);
        blueValueText.setPadding(8, 8, 8, 8);
        blueValueText.setGravity(17);
        blueValueText.setTextColor(t().getColor(2131099707));
        blueValueLabel.addView(blueValueText);

        TextView redMaxLabel   = container.findViewById(2131363576);
        TextView greenMaxLabel = container.findViewById(2131363569);
        TextView blueMaxLabel  = container.findViewById(2131363564);

        // Set component name (LEFT EYE / RIGHT EYE)
        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
            if (FlowUtils.hasComponentName(connection, "LEFT EYE")) {
                titleView.setText("PC - Left RGB");
            } else if (FlowUtils.hasComponentName(connection, "RIGHT EYE")) {
                titleView.setText("PC - Right RGB");
            }
        } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
            if (FlowUtils.hasComponentName(connection, "LEFT EYE")) {
                titleView.setText("ZING - Left RGB");
            } else if (FlowUtils.hasComponentName(connection, "RIGHT EYE")) {
                titleView.setText("ZING - Right RGB");
            }
        }

        // rgbNode and controller.flow are the same object; building the panel marks it HARDWARE
        // and sets its wait time to 0 ms.
        OutputNode rgbNode = (OutputNode) controller.flow;

        rgbNode.setSubtype(ComponentSubtype.HARDWARE);
        ((OutputNode) controller.flow).setWaitmillis(0L);
        this.flowHelper.getClass();
        IntRange range = DeviceRegistry.getPortRange(connection);

        // All three bars span the range length, and the max labels show the same number.
        redBar.setMax(range.getLength());
        greenBar.setMax(range.getLength());
        blueBar.setMax(range.getLength());
        redMaxLabel.setText(String.valueOf(range.getLength()));
        greenMaxLabel.setText(String.valueOf(range.getLength()));
        blueMaxLabel.setText(String.valueOf(range.getLength()));

        // Touch listener codes 15 to 17 are for channels without a stored value; a stored channel
        // switches to 18 to 20 for the left eye or 21 to 23 for the right.
        redBar.setOnTouchListener(new BlockingTouchListener(15));
        greenBar.setOnTouchListener(new BlockingTouchListener(16));
        blueBar.setOnTouchListener(new BlockingTouchListener(17));

        // Click listeners for each channel value label
        redValueText.setOnClickListener(new EyeClickListener(0, redBar, redValueText, connection, this, rgbNode));
        greenValueText.setOnClickListener(new EyeClickListener(1, greenBar, greenValueText, connection, this, rgbNode));
        blueValueText.setOnClickListener(new EyeClickListener(2, blueBar, blueValueText, connection, this, rgbNode));

        // Restore previously stored RGB port values
        if (connection.getComponent().getComponentName().equals("LEFT EYE")) {
            Integer red = rgbNode.getPortValue(this.flowHelper.getPortNumber(PortType.LEFT_RED));
            Integer green = rgbNode.getPortValue(this.flowHelper.getPortNumber(PortType.LEFT_GREEN));
            Integer blue = rgbNode.getPortValue(this.flowHelper.getPortNumber(PortType.LEFT_BLUE));
            if (red != -1) {
                redBar.setProgress(red);
                redBar.setHovered(true);
                nameSection.setBackground(q().getDrawable(2131231895));
                redValueText.setText(String.valueOf(red));
                settingsSection.setBackgroundColor(t().getColor(2131099733));
                settingsSection.setForeground(new ColorDrawable(t().getColor(2131099735)));
                titleView.setTextColor(q().getColor(2131099728));
                redBar.setOnTouchListener(new BlockingTouchListener(18));
            }
            if (green != -1) {
                greenBar.setProgress(green);
                greenBar.setHovered(true);
                nameSection.setBackground(q().getDrawable(2131231895));
                settingsSection.setBackgroundColor(t().getColor(2131099733));
                settingsSection.setForeground(new ColorDrawable(t().getColor(2131099735)));
                titleView.setTextColor(q().getColor(2131099728));
                greenValueText.setText(String.valueOf(green));
                greenBar.setOnTouchListener(new BlockingTouchListener(19));
            }
            if (blue != -1) {
                blueBar.setProgress(blue);
                blueBar.setHovered(true);
                nameSection.setBackground(q().getDrawable(2131231895));
                blueValueText.setText(String.valueOf(blue));
                settingsSection.setBackgroundColor(t().getColor(2131099733));
                settingsSection.setForeground(new ColorDrawable(t().getColor(2131099735)));
                titleView.setTextColor(q().getColor(2131099728));
                blueBar.setOnTouchListener(new BlockingTouchListener(20));
            }
        } else {
            Integer red = rgbNode.getPortValue(this.flowHelper.getPortNumber(PortType.RIGHT_RED));
            Integer green = rgbNode.getPortValue(this.flowHelper.getPortNumber(PortType.RIGHT_GREEN));
            Integer blue = rgbNode.getPortValue(this.flowHelper.getPortNumber(PortType.RIGHT_BLUE));
            if (red != -1) {
                redBar.setProgress(red);
                redBar.setHovered(true);
                nameSection.setBackground(q().getDrawable(2131231895));
                redValueText.setText(String.valueOf(red));
                settingsSection.setBackgroundColor(t().getColor(2131099733));
                settingsSection.setForeground(new ColorDrawable(t().getColor(2131099735)));
                titleView.setTextColor(q().getColor(2131099728));
                redBar.setOnTouchListener(new BlockingTouchListener(21));
            }
            if (green != -1) {
                greenBar.setProgress(green);
                greenBar.setHovered(true);
                nameSection.setBackground(q().getDrawable(2131231895));
                greenValueText.setText(String.valueOf(green));
                settingsSection.setBackgroundColor(t().getColor(2131099733));
                settingsSection.setForeground(new ColorDrawable(t().getColor(2131099735)));
                titleView.setTextColor(q().getColor(2131099728));
                greenBar.setOnTouchListener(new BlockingTouchListener(22));
            }
            if (blue != -1) {
                blueBar.setProgress(blue);
                blueBar.setHovered(true);
                nameSection.setBackground(q().getDrawable(2131231895));
                blueValueText.setText(String.valueOf(blue));
                settingsSection.setBackgroundColor(t().getColor(2131099733));
                settingsSection.setForeground(new ColorDrawable(t().getColor(2131099735)));
                titleView.setTextColor(q().getColor(2131099728));
                blueBar.setOnTouchListener(new BlockingTouchListener(23));
            }
        }
        // Listeners are attached after the restore, so it does not reach RgbSeekBarListener; the
        // container id is the hash of the connection id.
        nameSection.setOnClickListener(new ComponentToggleListener(this, rgbNode, connection, redBar, greenBar, blueBar, nameSection, settingsSection, titleView));
        redBar.setOnSeekBarChangeListener(new RgbSeekBarListener(0, redBar, redValueText, connection, this, rgbNode));
        greenBar.setOnSeekBarChangeListener(new RgbSeekBarListener(1, greenBar, greenValueText, connection, this, rgbNode));
        blueBar.setOnSeekBarChangeListener(new RgbSeekBarListener(2, blueBar, blueValueText, connection, this, rgbNode));
        container.setId(connection.getConnectionId().hashCode());
        return container;
    }

    /**
     * Beeper and eye connections go to their own builders, which also set AiState.leftEyeUsed or
     * rightEyeUsed. Every other connection gets the generic row, whose label, range and stored
     * value depend on the component name, port letter and the port flags in AiState.
     */
    public final LinearLayout createComponentRow(Connection displayComponent) {
        LinearLayout cView;
        LayoutInflater inflater2 = l().getLayoutInflater();
        cView = (LinearLayout) inflater2.inflate(R.layout.row_logic_component_enable, null);
        if (FlowUtils.hasComponentName(displayComponent, "BEEPER")) {
            return createBeeperView(displayComponent);
        } else if (FlowUtils.hasComponentName(displayComponent, "LEFT EYE")) {
            AiState.leftEyeUsed = true;
            return createRgbView(displayComponent);
        } else if (FlowUtils.hasComponentName(displayComponent, "RIGHT EYE")) {
            AiState.rightEyeUsed = true;
            return createRgbView(displayComponent);
        } else {

            cView.setId(displayComponent.getConnectionId().hashCode());
            SeekBar componentSeekBar = cView.findViewById(R.id.seekbarLogicData);
            TextView minusBtn = cView.findViewById(R.id.valueSeekbarLeft);
            TextView portName = cView.findViewById(R.id.componentNameText);
            TextView valueMax = cView.findViewById(R.id.valueSeekbar);
            TextView valueMin = cView.findViewById(R.id.valueSeekbarRight);
            TextView componentName = cView.findViewById(R.id.componentPortText);
            LinearLayout backgroundLayout = cView.findViewById(R.id.componentBackground);
            LinearLayout ll_right = cView.findViewById(R.id.ll_right);
            LinearLayout ll_left = cView.findViewById(R.id.ll_left);
            if (FlowUtils.hasComponentName(displayComponent, "TOUCH PAD 0")||
                    FlowUtils.hasComponentName(displayComponent, "TOUCH PAD 1")||
                    FlowUtils.hasComponentName(displayComponent, "TOUCH PAD 2")||
                    FlowUtils.hasComponentName(displayComponent, "SMILE LED1")||
                    FlowUtils.hasComponentName(displayComponent, "SMILE LED2")||
                    FlowUtils.hasComponentName(displayComponent, "SMILE LED3")||
                    FlowUtils.hasComponentName(displayComponent, "SMILE LED4")||
                    FlowUtils.hasComponentName(displayComponent, "MP3")) {
                portName.setVisibility(View.GONE);
            }

            OutputNode base = (OutputNode) controller.getFlow();
            // The click listener is attached before any restore; setProgress calls do not trigger
            // click listeners, so the order is harmless.
            componentSeekBar.setOnTouchListener(new TouchListener(4));
            backgroundLayout.setOnClickListener(new ComponentToggleListener(this, base, displayComponent, componentSeekBar, backgroundLayout, ll_left,ll_right,portName, componentName));
            // The bar spans the range length by default, while 360 servos and M1 and M2 span end
            // minus start and start at 100. A range of -100 to 100 gives a bar of 0 to 200 that
            // starts at its middle, 100.
            IntRange pRange = DeviceRegistry.getPortRange(displayComponent);
            componentSeekBar.setMax(pRange.getLength());
            valueMax.setText(Integer.toString(pRange.getLength()));
            componentSeekBar.setProgress(0);
            // The first name is compared with equals on the component name, the others through
            // FlowUtils.hasComponentName.
            if (displayComponent.getComponent().getComponentName().equals("A1 360 SERVO") || FlowUtils.hasComponentName(displayComponent, "A2 360 SERVO") ||
                    FlowUtils.hasComponentName(displayComponent, "B1 360 SERVO") || FlowUtils.hasComponentName(displayComponent, "B2 360 SERVO")||
                    FlowUtils.hasComponentName(displayComponent, "C1 360 SERVO")|| FlowUtils.hasComponentName(displayComponent, "C2 360 SERVO")||
                    FlowUtils.hasComponentName(displayComponent, "D1 360 SERVO")|| FlowUtils.hasComponentName(displayComponent, "D2 360 SERVO") ||
                    FlowUtils.hasComponentName(displayComponent, "E1 360 SERVO") || FlowUtils.hasComponentName(displayComponent, "E2 360 SERVO") ||
                    FlowUtils.hasComponentName(displayComponent, "F1 360 SERVO") || FlowUtils.hasComponentName(displayComponent, "F2 360 SERVO") ||
                    FlowUtils.hasComponentName(displayComponent, "S1 360 SERVO") || FlowUtils.hasComponentName(displayComponent, "S2 360 SERVO") ||
                    FlowUtils.hasComponentName(displayComponent, "M1")||FlowUtils.hasComponentName(displayComponent, "M2")) {
                valueMin.setText(String.valueOf(pRange.getStart()));
                valueMax.setText(String.valueOf(pRange.getEnd()));
                componentSeekBar.setMax(pRange.getEnd() - pRange.getStart());
                componentSeekBar.setProgress(100);

            }
            if (FlowUtils.hasComponentName(displayComponent, "M1")){
                valueMin.setText(String.valueOf(pRange.getStart()));
                valueMax.setText(String.valueOf(pRange.getEnd()));
                componentSeekBar.setMax(pRange.getEnd() - pRange.getStart());
                componentSeekBar.setProgress(100);

            }if (FlowUtils.hasComponentName(displayComponent, "M2")) {
                valueMin.setText(String.valueOf(pRange.getStart()));
                valueMax.setText(String.valueOf(pRange.getEnd()));
                componentSeekBar.setMax(pRange.getEnd() - pRange.getStart());
                componentSeekBar.setProgress(100);

            }
            if (FlowUtils.hasComponentName(displayComponent, "SERVO MOTOR 360")){
                valueMin.setText(String.valueOf(pRange.getStart()));
                valueMax.setText(String.valueOf(pRange.getEnd()));
                componentSeekBar.setMax(pRange.getEnd() - pRange.getStart());
                componentSeekBar.setProgress(100);
            }
            // "SERVO MOTOR" contains "MOTOR", so it first gets 20 and is then reset to 0 by the
            // next check.
            if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_SNIPE && UiHelper.textEquals(portName, "DC MOTOR")) {
                componentSeekBar.setProgress(0);
            } else if (FlowUtils.textContains(portName, "MOTOR") || FlowUtils.textContains(portName, "ELECTROMAGNET")) {
                componentSeekBar.setProgress(20);
            }
            if (UiHelper.textEquals(portName, "SERVO MOTOR")) {
                componentSeekBar.setProgress(0);
            }
            // Labels are picked top to bottom and the first match wins. Port "A1" with
            // AiState.a1Mode "ANALOG" and neither servo flag reads "ANALOG" over "A1"; with
            // a1Servo360 set it skips the mode branches and reads "SERVO 360" over "A1". On the
            // SNIPE board type only the port mapping applies.
            String portLetter = displayComponent.getPortType().toString();
            if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_SNIPE) {
                if (portLetter.equals("G1")) {
                    componentName.setText("Port B1");
                } else if (portLetter.equals("G2")) {
                    componentName.setText("Port B2");
                } else if (portLetter.equals("F1")) {
                    componentName.setText("Port D1");
                } else if (portLetter.equals("F2")) {
                    componentName.setText("Port D2");
                } else if (portLetter.equals("A3")) {
                    componentName.setText("Port C1");
                } else if (portLetter.equals("A4")) {
                    componentName.setText("Port C2");
                } else {
                    componentName.setText(displayComponent.getPortType().toString());
                }
            }else if (displayComponent.getPortType() == PortType.MOTOR1) {
                componentName.setText("Port A1");
            } else if (displayComponent.getPortType() == PortType.MOTOR2) {
                componentName.setText("Port C1");
            }else if(displayComponent.getPortType() == PortType.MOTOR1BD){
                componentName.setText("Port B1");
            }else if (displayComponent.getPortType() == PortType.MOTOR2BD) {
                componentName.setText("Port D1");
            }else if (displayComponent.getPortType() == PortType.LEFT_BLUE) {
                componentName.setText("LEFT EYE");
                portName.setText("BLUE");
            } else if (displayComponent.getPortType() == PortType.LEFT_GREEN) {
                componentName.setText("LEFT EYE");
                portName.setText("GREEN");
            }else if (displayComponent.getPortType() == PortType.LEFT_RED) {
                componentName.setText("LEFT EYE");
                portName.setText("RED");
            } else if (displayComponent.getPortType() == PortType.RIGHT_BLUE) {
                componentName.setText("RIGHT EYE");
                portName.setText("BLUE");
            }else if (displayComponent.getPortType() == PortType.RIGHT_GREEN) {
                componentName.setText("RIGHT EYE");
                portName.setText("GREEN");
            }else if (displayComponent.getPortType() == PortType.RIGHT_RED) {
                componentName.setText("RIGHT EYE");
                portName.setText("RED");
            }  else if (FlowUtils.hasComponentName(displayComponent, "LED")) {
                componentName.setText(displayComponent.getComponent().getComponentName()+" 1C");
                portName.setText(displayComponent.getPortType().toString());
            }
            else if(AiState.a1Mode.equals("ANALOG")&& portLetter.equals("A1") && !AiState.a1Servo && !AiState.a1Servo360){
                componentName.setText("ANALOG");
                portName.setText(portLetter);
            }else if(AiState.a1Mode.equals("DIGITAL")&& portLetter.equals("A1")&& (!AiState.a1Servo && !AiState.a1Servo360)){
                componentName.setText("DIGITAL");
                portName.setText(portLetter);
            }else if(AiState.a2Mode.equals("ANALOG")&& portLetter.equals("A2")&& (!AiState.a2Servo && !AiState.a2Servo360)){
                componentName.setText("ANALOG");
                portName.setText(portLetter);
            }else if(AiState.a2Mode.equals("DIGITAL")&& portLetter.equals("A2")&& (!AiState.a2Servo && !AiState.a2Servo360)){
                componentName.setText("DIGITAL");
                portName.setText(portLetter);
            }else if(AiState.b1Mode.equals("ANALOG")&& portLetter.equals("B1")&& (!AiState.b1Servo && !AiState.b1Servo360)){
                componentName.setText("ANALOG");
                portName.setText(portLetter);
            }else if(AiState.b1Mode.equals("DIGITAL")&& portLetter.equals("B1")&& (!AiState.b1Servo && !AiState.b1Servo360)){
                componentName.setText("DIGITAL");
                portName.setText(portLetter);
            }else if(AiState.b2Mode.equals("ANALOG")&& portLetter.equals("B2")&& (!AiState.b2Servo && !AiState.b2Servo360)){
                componentName.setText("ANALOG");
                portName.setText(portLetter);
            }else if(AiState.b2Mode.equals("DIGITAL")&& portLetter.equals("B2")&& (!AiState.b2Servo && !AiState.b2Servo360)){
                componentName.setText("DIGITAL");
                portName.setText(portLetter);
            }else if(AiState.c1Mode.equals("ANALOG")&& portLetter.equals("C1")&& (!AiState.c1Servo && !AiState.c1Servo360)){
                componentName.setText("ANALOG");
                portName.setText(portLetter);
            }else if(AiState.c1Mode.equals("DIGITAL")&& portLetter.equals("C1")&& (!AiState.c1Servo && !AiState.c1Servo360)){
                componentName.setText("DIGITAL");
                portName.setText(portLetter);
            }else if(AiState.c2Mode.equals("ANALOG")&& portLetter.equals("C2")&& (!AiState.c2Servo && !AiState.c2Servo360)){
                componentName.setText("ANALOG");
                portName.setText(portLetter);
            }else if(AiState.c2Mode.equals("DIGITAL")&& portLetter.equals("C2")&& (!AiState.c2Servo && !AiState.c2Servo360)){
                componentName.setText("DIGITAL");
                portName.setText(portLetter);
            }else if(AiState.d1Mode.equals("ANALOG")&& portLetter.equals("D1")&& (!AiState.d1Servo && !AiState.d1Servo360)){
                componentName.setText("ANALOG");
                portName.setText(portLetter);
            }else if(AiState.d1Mode.equals("DIGITAL")&& portLetter.equals("D1")&& (!AiState.d1Servo && !AiState.d1Servo360)){
                componentName.setText("DIGITAL");
                portName.setText(portLetter);
            }else if(AiState.d2Mode.equals("ANALOG")&& portLetter.equals("D2")&& (!AiState.d2Servo && !AiState.d2Servo360)){
                componentName.setText("ANALOG");
                portName.setText(portLetter);
            }else if(AiState.d2Mode.equals("DIGITAL")&& portLetter.equals("D2")&& (!AiState.d2Servo && !AiState.d2Servo360)){
                componentName.setText("DIGITAL");
                portName.setText(portLetter);
            }
            else if (portLetter.equals("TP3")) {
                componentName.setText("PC - Touch 0");

            } else if (portLetter.equals("TP4")) {
                componentName.setText("PC - Touch 1");
            } else if (portLetter.equals("TP5")) {
                componentName.setText("PC - Touch 2");
            }else if(FlowUtils.hasComponentName(displayComponent, "TOUCH PAD 3")){
                componentName.setText("PC - Touch 3");
            }else if(!AiState.smileLed1Enabled && portLetter.equals("M1")){
                componentName.setText("PC - Smile LED 1");
            }else if(!AiState.smileLed2Enabled && portLetter.equals("M2")){
                componentName.setText("PC - Smile LED 2");

            } else if(!AiState.smileLed3Enabled && portLetter.equals("M3") && displayComponent.getPortType().equals(PortType.M3)){
                componentName.setText("PC - Smile LED 3");
            }else if(!AiState.smileLed4Enabled && portLetter.equals("M4")){
                componentName.setText("PC - Smile LED 4");
            }
            else if(AiState.e1Mode.equals("ANALOG")&& portLetter.equals("E1")&& (!AiState.e1Servo && !AiState.e1Servo360)){
                componentName.setText("ANALOG");
                portName.setText(portLetter);
            }else if(AiState.e1Mode.equals("DIGITAL")&& portLetter.equals("E1")&& (!AiState.e1Servo && !AiState.e1Servo360)){
                componentName.setText("DIGITAL");
                portName.setText(portLetter);
            }else if(AiState.e2Mode.equals("ANALOG")&& portLetter.equals("E2")&& (!AiState.e2Servo && !AiState.e2Servo360)){
                componentName.setText("ANALOG");
                portName.setText(portLetter);
            }else if(AiState.e2Mode.equals("DIGITAL")&& portLetter.equals("E2")&& (!AiState.e2Servo && !AiState.e2Servo360)){
                componentName.setText("DIGITAL");
                portName.setText(portLetter);
            }else if(AiState.f1Mode.equals("ANALOG")&& portLetter.equals("F1")&& (!AiState.f1Servo && !AiState.f1Servo360)){
                componentName.setText("ANALOG");
                portName.setText(portLetter);
            }else if(AiState.f1Mode.equals("DIGITAL")&& portLetter.equals("F1")&& (!AiState.f1Servo && !AiState.f1Servo360)){
                componentName.setText("DIGITAL");
                portName.setText(portLetter);
            }else if(AiState.f2Mode.equals("ANALOG")&& portLetter.equals("F2")&& (!AiState.f2Servo && !AiState.f2Servo360)){
                componentName.setText("ANALOG");
                portName.setText(portLetter);
            }else if(AiState.f2Mode.equals("DIGITAL")&& portLetter.equals("F2")&& (!AiState.f2Servo && !AiState.f2Servo360)){
                componentName.setText("DIGITAL");
                portName.setText(portLetter);
            }
            else if(AiState.smileLed1Enabled && AiState.m1Mode.equals("ANALOG")&&portLetter.equals("M1")){
                componentName.setText("ANALOG");
                portName.setText("L1");
            } else if(AiState.smileLed1Enabled && AiState.m1Mode.equals("DIGITAL")&&portLetter.equals("M1")){
                componentName.setText("DIGITAL");
                portName.setText("L1");
            } else if(AiState.smileLed2Enabled && AiState.m2Mode.equals("ANALOG")&&portLetter.equals("M2")){
                componentName.setText("ANALOG");
                portName.setText("L2");
            }else if(AiState.smileLed2Enabled && AiState.m2Mode.equals("DIGITAL")&&portLetter.equals("M2")){
                componentName.setText("DIGITAL");
                portName.setText("L2");
            }else if(AiState.smileLed3Enabled && AiState.m3Mode.equals("ANALOG")&&portLetter.equals("M3")){
                componentName.setText("ANALOG");
                portName.setText("L3");
            }else if(AiState.smileLed3Enabled && AiState.m3Mode.equals("DIGITAL")&&portLetter.equals("M3")){
                componentName.setText("DIGITAL");
                portName.setText("L3");
            }else if(AiState.smileLed4Enabled && AiState.m4Mode.equals("ANALOG")&&portLetter.equals("M4")){
                componentName.setText("ANALOG");
                portName.setText("L4");
            } else if(AiState.smileLed4Enabled && AiState.m4Mode.equals("DIGITAL")&&portLetter.equals("M4")){
                componentName.setText("DIGITAL");
                portName.setText("L4");
            }
            else if(portLetter.equals("A1")&&(AiState.a1Servo || AiState.a1Servo360)){
                componentName.setText("SERVO");
                if(AiState.a1Servo360){
                    componentName.setText("SERVO 360");
                }
                portName.setText(portLetter);
            }
            else if(portLetter.equals("A2")&&(AiState.a2Servo||AiState.a2Servo360)){
                componentName.setText("SERVO");
                if(AiState.a2Servo360){
                    componentName.setText("SERVO 360");
                }
                portName.setText(portLetter);
            }else if(portLetter.equals("B1")&&(AiState.b1Servo||AiState.b1Servo360)){
                componentName.setText("SERVO");
                if(AiState.b1Servo360){
                    componentName.setText("SERVO 360");
                }
                portName.setText(portLetter);
            }else if(portLetter.equals("B2")&&(AiState.b2Servo||AiState.b2Servo360)){
                componentName.setText("SERVO");
                if(AiState.b2Servo360){
                    componentName.setText("SERVO 360");
                }
                portName.setText(portLetter);
            }else if(portLetter.equals("C1")&&(AiState.c1Servo||AiState.c1Servo360)){
                componentName.setText("SERVO");
                if(AiState.c1Servo360){
                    componentName.setText("SERVO 360");
                }
                portName.setText(portLetter);
            }else if(portLetter.equals("C2")&&(AiState.c2Servo||AiState.c2Servo360)){
                componentName.setText("SERVO");
                if(AiState.c2Servo360){
                    componentName.setText("SERVO 360");
                }
                portName.setText(portLetter);
            }else if(portLetter.equals("D1")&&(AiState.d1Servo||AiState.d1Servo360)){
                componentName.setText("SERVO");
                if(AiState.d1Servo360){
                    componentName.setText("SERVO 360");
                }
                portName.setText(portLetter);
            }else if(portLetter.equals("D2")&&(AiState.d2Servo||AiState.d2Servo360)){
                componentName.setText("SERVO");
                if(AiState.d2Servo360){
                    componentName.setText("SERVO 360");
                }
                portName.setText(portLetter);
            }else if(portLetter.equals("E1")&&(AiState.e1Servo||AiState.e1Servo360)){
                componentName.setText("SERVO");
                if(AiState.e1Servo360){
                    componentName.setText("SERVO 360");
                }
                portName.setText(portLetter);
            }else if(portLetter.equals("E2")&&(AiState.e2Servo||AiState.e2Servo360)){
                componentName.setText("SERVO");
                if(AiState.e2Servo360){
                    componentName.setText("SERVO 360");
                }
                portName.setText(portLetter);
            }else if(portLetter.equals("F1")&&(AiState.f1Servo||AiState.f1Servo360)){
                componentName.setText("SERVO");
                if(AiState.f1Servo360){
                    componentName.setText("SERVO 360");
                }
                portName.setText(portLetter);
            }else if(portLetter.equals("F2")&&(AiState.f2Servo||AiState.f2Servo360)){
                componentName.setText("SERVO");
                if(AiState.f2Servo360){
                    componentName.setText("SERVO 360");
                }
                portName.setText(portLetter);
            }else if(portLetter.equals("PS_C1")&&(AiState.s1Servo||AiState.s1Servo360)){
                componentName.setText("SERVO");
                if(AiState.s1Servo360){
                    componentName.setText("SERVO 360");
                }
                portName.setText("S1");
            }else if(portLetter.equals("PS_C2")&&(AiState.s2Servo||AiState.s2Servo360)){
                componentName.setText("SERVO");
                if(AiState.s2Servo360){
                    componentName.setText("SERVO 360");
                }
                portName.setText("S2");
            }else if(portLetter.equals("D2")&&AiState.d2Servo){
                componentName.setText("SERVO");
                portName.setText(portLetter);
            }else if(displayComponent.getPortType().equals(PortType.A_S)){
                componentName.setText("ARM SHIELD");
                portName.setText("MP3");
            }else if(portLetter.equals(PortType.Z_G_MP3.toString())){
                componentName.setText("Port MP3 :");
                portName.setText("MUSIC");
            }
            else if(portLetter.equals(PortType.M1.toString())){
                componentName.setText("Port M1 :");
                portName.setText("M1");
            } else if(portLetter.equals(PortType.Z_G_IA_H.toString())){
                componentName.setText("Port SH :");
                portName.setText("SERVO HEAD");
            }
            else if (FlowUtils.hasComponentName(displayComponent, "M1")) {
                componentName.setText("M1");
            } else if (FlowUtils.hasComponentName(displayComponent, "M2")) {
                componentName.setText("M2");
            }else if(FlowUtils.hasComponentName(displayComponent, "ZING SINGLE SERVO")){
                componentName.setText("ZING SINGLE SERVO");
            }else if (FlowUtils.hasComponentName(displayComponent, "M1")) {
                componentName.setText("M1");
            } else if (FlowUtils.hasComponentName(displayComponent, "M2")) {
                componentName.setText("M2");
            }

                else if (FlowUtils.hasComponentName(displayComponent, "ZING SINGLE SERVO")) {
                if (AppContext.getInstance().getBoardType() ==BoardType.QUAVOVEX_CRAWLEE)
                    componentName.setText("CRAWLEE SINGLE SERVO");
                else
                    componentName.setText("ZING SINGLE SERVO");
            }

            else {

                componentName.setText(displayComponent.getComponent().getComponentName());
                portName.setText(displayComponent.getPortType().toString());
            }
            componentSeekBar.setEnabled(false);
            int base1;
            if (flowHelper == null) {
                System.out.println("Null logic helper");
            } else {
                Log.d("portType", displayComponent.getPortType() + " ");
            }
            int servo360Value = 0;
            // The stored value is restored only when the node's entry for this port is not -1.
            if (((OutputNode) controller.getFlow()).getPort(flowHelper.getPortIndex(displayComponent.getPortType())) != -1) {
                componentSeekBar.setEnabled(true);
                if (!portName.getText().toString().equals("SERVO MOTOR")) {
                    int calcValue = FlowUtils.getFlowPortValue(displayComponent, flowHelper, base);
                    Log.d("value", calcValue + " ");
                    Iterator  keyss= base.getmOutputList().keySet().iterator();
                    while (keyss.hasNext()){

                            base1 = (int) keyss.next();
                        System.out.println("Keys "  + base1);
                        }

                    hasValue = true;
                    backgroundLayout.setBackground(q().getDrawable(R.drawable.logic_flow_enabled));
                    componentSeekBar.setHovered(true);
                    ll_left.setBackgroundColor(t().getColor(R.color.colorPrimary));
                    ll_right.setBackgroundColor(t().getColor(R.color.colorPrimary));
                    ll_left.setForeground(new ColorDrawable(t().getColor(R.color.colorPrimaryDark)));
                    ll_right.setForeground(new ColorDrawable(t().getColor(R.color.colorPrimaryDark)));
                    portName.setTextColor(q().getColor(R.color.ios_white_text));
                    componentName.setTextColor(q().getColor(R.color.ios_white_text));
                    // M1 and M2 combine two ports: test from the connection's own port and base2
                    // from port 31 for M1 or 3 for M2. test above 0 gives progress 100 - test,
                    // base2 above 0 overrides with base2 + 100, and both 0 give 100; test 30 gives
                    // 70, base2 40 gives 140.
                    if (displayComponent.getComponent().getComponentName().equals("M1")) {
                        int test = FlowUtils.getFlowPortValue(displayComponent, flowHelper, base);
                        int base2=base.getPortValue(31);
                        if (test > 0)
                            componentSeekBar.setProgress(100 - test);
                        if (base2>0)
                            componentSeekBar.setProgress(base2+100);
                        if(test==0 && base2==0){
                            componentSeekBar.setProgress(100);
                        }
                    } else if (FlowUtils.hasComponentName(displayComponent, "M2")) {
                        int test = FlowUtils.getFlowPortValue(displayComponent, flowHelper, base);
                        int base2=base.getPortValue(3);
                        if (test > 0)
                            componentSeekBar.setProgress(100 - test);
                        if (base2>0)
                            componentSeekBar.setProgress(base2+100);
                        if(test==0 && base2==0){
                            componentSeekBar.setProgress(100);
                        }
                    }else {
                        componentSeekBar.setProgress((int) base.getPortValue(flowHelper.getPortIndex(displayComponent.getPortType())));

                    }
                    componentSeekBar.setOnTouchListener(new TouchListener(7));
                    Log.d("seekbar", componentSeekBar.getProgress()+" ");
                    minusBtn.setText(String.valueOf((int) componentSeekBar.getProgress()));
                    // For 360 servos the shown value is the stored value minus 100 while the bar
                    // keeps the stored value, so 150 shows 50 and 80 shows -20.
                    if(FlowUtils.hasComponentName(displayComponent, "SERVO MOTOR 360")){
                        if (calcValue>100){
                            servo360Value=calcValue-100;
                            componentSeekBar.setProgress((int)calcValue);
                        }else{
                            servo360Value=calcValue-100;
                            componentSeekBar.setProgress((int)calcValue);
                        }
                    }
                    if (FlowUtils.hasComponentName(displayComponent, "A1 360 SERVO") || FlowUtils.hasComponentName(displayComponent, "A2 360 SERVO") ||
                            FlowUtils.hasComponentName(displayComponent, "B1 360 SERVO") || FlowUtils.hasComponentName(displayComponent, "B2 360 SERVO")||
                            FlowUtils.hasComponentName(displayComponent, "C1 360 SERVO")|| FlowUtils.hasComponentName(displayComponent, "C2 360 SERVO")||
                            FlowUtils.hasComponentName(displayComponent, "D1 360 SERVO")|| FlowUtils.hasComponentName(displayComponent, "D2 360 SERVO") ||
                            FlowUtils.hasComponentName(displayComponent, "E1 360 SERVO") || FlowUtils.hasComponentName(displayComponent, "E2 360 SERVO") ||
                            FlowUtils.hasComponentName(displayComponent, "F1 360 SERVO") || FlowUtils.hasComponentName(displayComponent, "F2 360 SERVO") ||
                            FlowUtils.hasComponentName(displayComponent, "S1 360 SERVO") || FlowUtils.hasComponentName(displayComponent, "S2 360 SERVO")) {
                        if (calcValue>100){
                            servo360Value=calcValue-100;
                            componentSeekBar.setProgress((int)calcValue);
                        }else{
                            servo360Value=calcValue-100;
                            componentSeekBar.setProgress((int)calcValue);
                        }
                    }
                    else if (FlowUtils.hasComponentName(displayComponent, "M1")) {
                        int test = FlowUtils.getFlowPortValue(displayComponent, flowHelper, base);
                        int base2=base.getPortValue(31);
                        if (test > 0)
                            componentSeekBar.setProgress(100 - test);
                        if (base2>0)
                            componentSeekBar.setProgress(base2+100);
                        if(test==0 && base2==0){
                            componentSeekBar.setProgress(100);
                        }
                    } else if (FlowUtils.hasComponentName(displayComponent, "M2")) {
                        int test = FlowUtils.getFlowPortValue(displayComponent, flowHelper, base);
                        int base2=base.getPortValue(3);
                        if (test > 0)
                            componentSeekBar.setProgress(100 - test);
                        if (base2>0)
                            componentSeekBar.setProgress(base2+100);
                        if(test==0 && base2==0){
                            componentSeekBar.setProgress(100);
                        }
                    }
                } else {
                    com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode outputNew = (com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode) controller.getFlow();
                    base1 = FlowUtils.getFlowPortValue(displayComponent, flowHelper, outputNew);
                    // A stored 0 shows 0 with no conversion; otherwise 2400, for example, gives
                    // 600 / 20 = 30.
                    if (base1 == 0) {
                        componentSeekBar.setProgress(0);
                        minusBtn.setText(String.valueOf(0));
                    } else {
                        // stored servo values are offset by 1800 and scaled by 20
                        base1 = base1 - 1800;
                        componentSeekBar.setProgress(base1 / 20);
                        minusBtn.setText(String.valueOf(base1 / 20));
                    }
                }
            }
            componentSeekBar.setEnabled(true);

            // Each build of a row labelled "SMILE LED" adds its port letter to
            // AiState.smileLedPorts.
            if (portName.getText().toString().equals("SMILE LED")) {
                AiState.smileLedPorts.add(portLetter);
            }
            // && binds tighter than ||, so the "SERVO MOTOR" exclusion applies only to the
            // ELECTROMAGNET test, and any label containing "MOTOR" enters here. On the HUMANOID,
            // CRAWLEE, TERN_PLUS and ACE board types, building the row writes 1800 for a servo
            // motor and 20 for other matches, replacing any value restored above; the text is end
            // plus start of the range, "100" for 0 to 100.
            if (FlowUtils.textContains(portName, "MOTOR") || (FlowUtils.textContains(portName, "ELECTROMAGNET"))&&!UiHelper.textEquals(portName, "SERVO MOTOR")) {
                if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HUMANOID || AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_CRAWLEE ||
                    AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_TERN_PLUS || AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ACE) {
                    if (UiHelper.textEquals(portName, "SERVO MOTOR"))
                    {
                        base.setPortValue(1800, flowHelper.getPortIndex(displayComponent.getPortType()));
                        minusBtn.setText(String.valueOf(0));
                    }
                    else if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_SNIPE&& UiHelper.textEquals(portName, "DC MOTOR")) {
                        com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode outputNew = (com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode) controller.getFlow();
                        base1 = FlowUtils.getFlowPortValue(displayComponent, flowHelper, outputNew);
                        minusBtn.setText(String.valueOf(pRange.getStart() + base1));
                    } else {
                        base.setPortValue(20, flowHelper.getPortIndex(displayComponent.getPortType()));
                        minusBtn.setText(String.valueOf(pRange.getEnd() + pRange.getStart()));
                    }
                } else {
                    minusBtn.setText(String.valueOf(pRange.getEnd() + pRange.getStart()));
                }
            }
            else {

                // The 360 servo texts use servo360Value, which stays 0 when nothing was stored; M1
                // and M2 text comes from FlowUtils.setProgressMinusText with 100.
                if (FlowUtils.hasComponentName(displayComponent, "SERVO MOTOR 360")) {
                    minusBtn.setText(String.valueOf(servo360Value));
                }

                     if(FlowUtils.hasComponentName(displayComponent, "A1 360 SERVO") || FlowUtils.hasComponentName(displayComponent, "A2 360 SERVO") ||
                        FlowUtils.hasComponentName(displayComponent, "B1 360 SERVO") || FlowUtils.hasComponentName(displayComponent, "B2 360 SERVO") ||
                        FlowUtils.hasComponentName(displayComponent, "C1 360 SERVO") || FlowUtils.hasComponentName(displayComponent, "C2 360 SERVO") ||
                        FlowUtils.hasComponentName(displayComponent, "D1 360 SERVO") || FlowUtils.hasComponentName(displayComponent, "D2 360 SERVO") ||
                        FlowUtils.hasComponentName(displayComponent, "E1 360 SERVO") || FlowUtils.hasComponentName(displayComponent, "E2 360 SERVO") ||
                        FlowUtils.hasComponentName(displayComponent, "F1 360 SERVO") || FlowUtils.hasComponentName(displayComponent, "F2 360 SERVO") ||
                        FlowUtils.hasComponentName(displayComponent, "S1 360 SERVO") || FlowUtils.hasComponentName(displayComponent, "S2 360 SERVO")) {
                        minusBtn.setText(String.valueOf(servo360Value));
                    }
                    else if (FlowUtils.hasComponentName(displayComponent, "M1")) {
                        FlowUtils.setProgressMinusText(componentSeekBar, 100, minusBtn);
                    } else if (FlowUtils.hasComponentName(displayComponent, "M2")) {
                        FlowUtils.setProgressMinusText(componentSeekBar, 100, minusBtn);
                    }
                    else if (FlowUtils.hasComponentName(displayComponent, "M1")) {
                        FlowUtils.setProgressMinusText(componentSeekBar, 100, minusBtn);
                    } else if (FlowUtils.hasComponentName(displayComponent, "M2")) {
                        FlowUtils.setProgressMinusText(componentSeekBar, 100, minusBtn);
                    }
                    else {
                    FlowUtils.setProgressText(componentSeekBar, minusBtn);
                }
            }

            // Both listeners are attached last; the change listener, code 0, gets the range, the
            // port label, the node and the connection.
            minusBtn.setOnClickListener(new PortPopupClickListener(this, base, displayComponent, componentName, minusBtn,componentSeekBar));
            componentSeekBar.setOnSeekBarChangeListener(new ServoSeekBarListener(this, minusBtn, pRange, portName, base, displayComponent, componentSeekBar, 0));
            return cView;
        }
    }

    /**
     * Rounds dp times screen density to the nearest pixel, so 40 dp at density 2.75 is 110 px and
     * 0 stays 0.
     */
    public final int dpToPx(int dp) {
        float density = q().getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * Only keys mapped to true are returned, sorted by name. An empty or
     * all-false map gives an empty list.
     */
    public final ArrayList getSortedStartElements() {
        ArrayList<String> digitString = new ArrayList<>();
        HashMap<String, Boolean> allElements = startElements.getStartElements();
        // A key whose value is null makes the unboxing in the test throw NullPointerException. "BT
        // TX" is replaced by "BT TX1" to "BT TX5", so {"BT TX": true, "USB TX": false} gives just
        // those five names.
        for (String key : allElements.keySet()) {
            if (allElements.get(key)) {
                if (key.equals("BT TX")) {
                    digitString.add("BT TX1");
                    digitString.add("BT TX2");
                    digitString.add("BT TX3");
                    digitString.add("BT TX4");
                    digitString.add("BT TX5");
                } else {
                    digitString.add(key);
                }
            }
        }
        Collections.sort(digitString, new MultiComparator(0));
        return digitString;
    }

    /**
     * Uses duration argument 0 and a red background; nothing is shown until the caller calls show.
     */
    public final MessageBar makeErrorSnackbar(View view, String text) {
        MessageBar snack = MessageBar.make(view, text, 0);
        snack.view.setBackgroundColor(Color.parseColor("#F44336"));
        return snack;
    }

    /**
     * Does nothing if logicView, hex or digitString is null. Otherwise each call starts its own
     * thread running FragmentArgs code 4, and nothing here stops a second call while one is
     * running.
     */
    public final void startUploadThread(String hex, ArrayList digitString) {
        if (logicView == null || hex == null | digitString == null)
            return;
        new Thread(new FragmentArgs(this, hex, digitString, 4)).start();
    }

    /**
     * Handles only request code 115; resultCode -1 is Activity.RESULT_OK. Success posts
     * ButtonEnableRunnable code 0 after 2000 ms and shows a green message. Any other result posts
     * code 1 and shows a red message that stays open with a "Retry" action, FlowchartClickListener
     * code 2, kept in helperLink.
     */
    @Override
    public final void z(int requestCode, int resultCode, Intent data) {
        super.z(requestCode, resultCode, data);
        if (requestCode == 115) {
            if (resultCode == -1) {

                new Handler().postDelayed(new ButtonEnableRunnable(this, 0), 2000);
                MessageBar snackbar = MessageBar.make(rootView, "Program successfully uploaded.", 0);
                snackbar.view.setBackgroundColor(Color.parseColor("#7ab849"));
                snackbar.show();
                return;
            }
            new Handler().postDelayed(new ButtonEnableRunnable(this, 1), 2000);
            MessageBar snackbar2 = makeErrorSnackbar(rootView, "Program upload failed.");
            snackbar2.keepOpen();
            snackbar2.setAction("Retry", new FlowchartClickListener(this, 2));
            snackbar2.show();
            this.helperLink = snackbar2;
        }
    }
}
