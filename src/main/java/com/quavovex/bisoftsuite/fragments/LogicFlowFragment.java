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
import util.StringHelper;
import widget.MessageBar;
import widget.TouchListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.concurrent.Executors;

/**
 * Fragment that builds the editable rows for a logic-flow output node: flag sliders, text lines
 * and RGB panels. Each row reads its saved value from controller.flow, highlights itself if one
 * exists, and hands the node to listeners that write changes back.
 */
public class LogicFlowFragment extends m_2 implements FlowListener {
    /**
     * Static, so one view and one project are shared by every instance of this fragment; the last
     * assignment wins.
     */
    public static LogicView logicView;
    public static FlowProject assemblyData;
    public View rootView;
    public LinearLayout contentLayout;
    public LogicBlock controller;
    public DeviceRegistry flowHelper;
    public ImageButton actionButton;
    public ImageView volumeIcon;
    public Dialog failedDialog;
    public Integer pendingValue;
    public Spinner sizeDropdown;
    public TextView waitingText;
    public ToggleButton firstToggle;
    public ToggleButton secondToggle;
    public ToggleButton thirdToggle;
    public ImageView addRowIcon;
    public BaseActivity activity;
    public int[] portValues;
    public RelativeLayout containerLayout;
    public Dialog leftRightDialog;
    public Timer pollTimer;
    public Timer refreshTimer;
    public ScrollView scrollView;
    public IntRange valueRange;
    public MessageBar messageBar;
    public LinearLayout configRow;
    public LinearLayout outputRow;
    public LinearLayout unitConfigSection;
    public SharedPreferences prefs;
    public boolean hasPortValue = false;
    public final FlowData flowData;
    public char[] charBuffer;
    public int pendingCount;
    public int stepIndex;
    public int lineIndex;
    public Boolean autoSend;
    public final FragmentHandler leftTouchHandler;
    public final FragmentHandler bluetoothReceiver;

    public LogicFlowFragment() {
        new ArrayList<>();
        this.flowData = new FlowData();
        charBuffer = new char[16];
        pendingCount = 0;
        stepIndex = 0;
        lineIndex = 0;
        autoSend = Boolean.FALSE;
        new Timer();
        Executors.newFixedThreadPool(5);
        new FlowTask(this, 0);
        new FlowTask(this, 1);
        // Both handlers are the same class, told apart by the int argument. They are final, so
        // they can only be set here.
        this.leftTouchHandler = new FragmentHandler(this, 0);
        this.bluetoothReceiver = new FragmentHandler(this, 1);
    }

    // Maps a port index to its output port id.
    public static int portForIndex(int portNumber) {
        // Index 0 gives 51 and index 1 gives 53, so 52 is skipped. From index 2 on the id is index
        // + 52 (2 gives 54, 18 gives 70). Any index outside 0..18 returns 0.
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
        // Valid indexes 0..9 give 74 + index (0 gives 74, 9 gives 83); anything else returns 0.
        // Ten ids means at most ten panels.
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

    public static DeviceRegistry getFlowHelper(LogicFlowFragment flowFragmentView) {
        return flowFragmentView.flowHelper;
    }

    public static LinearLayout createFlagRow(LogicFlowFragment flowFragmentView, String componentName) {
        // Builds one flag row. The slider runs 0..255 and starts at 0 unless the output node
        // already holds a value for this port.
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
        // The controller's flow must be an OutputNode, or this cast throws ClassCastException.
        OutputNode output = (OutputNode) flowFragmentView.controller.flow;
        // Touch mode 18 is for a port with no stored value; it is swapped for 19 below once a
        // stored value is restored.
        seekBar.setOnTouchListener(new PortTouchListener(18));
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
        // The port index looked up by name and OUTPUT direction is the key for reading the value
        // and for every listener on this row.
        int i2 = flowFragmentView.flowHelper.getPortIndex(componentName, PortDirection.OUTPUT);
        if (componentName.equals("BI FLAG 1")) {
            titleTextView.setText("FLAG 1");
        } else if (componentName.equals("BI FLAG 2")) {
            titleTextView.setText("FLAG 2");
        } else
            titleTextView.setText(componentName);
        int value = output.getPortValue(i2);
        // -1 means no stored value, so the row keeps its defaults and stays unhighlighted.
        if (value != -1) {
            // This method only ever sets the flag to true; it never clears it.
            flowFragmentView.hasPortValue = true;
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
        seekBar.setOnSeekBarChangeListener(new PortSeekBarListener(seekBar, output, i2, maxValueTextView, 0));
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
        titleTextView.setText(connection.getComponent().getComponentName().toString());
        OutputNode output = (OutputNode) flowFragmentView.controller.flow;
        // A 16-blank buffer is handed to the click listener, which can use it as the line content.
        char[] bArr = new char[0x10];
        for (int i = 0; i < 16; i++) {
            bArr[i] = ' ';
        }
        int textPortIndex = 0;
        // num is unboxed here, so a null Integer throws NullPointerException. Any other value
        // leaves port 0 and no line label.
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
        // Copies the stored chars one by one into a String, keeping trailing blanks.
        while (i3 < ch.length) {
            str = StringHelper.startBuilder(str).append(ch[i3]).toString();
            i3++;
        }
        // A non-empty array means the line has stored text, so the editor is enabled and the row
        // highlighted.
        if (ch.length > 0) {
            // A line of blanks only is shown as empty text
            char[] expected = new char[0x10];
            for (int i4 = 0; i4 < 16; i4++) {
                expected[i4] = ' ';
            }
            // Only an exact 16-blank array counts as empty. For example, "HELLO" plus 11 blanks
            // differs and is shown with its trailing blanks. A shorter all-blank array is also
            // shown as it is.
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
            // No stored text: the built string is empty, so the editor starts blank.
            str3 = str;
        }
        ed.setText(str3);
        // Every text row marks the node as hardware, whether or not it held text.
        output.setSubtype(ComponentSubtype.HARDWARE);
        ed.setOnTouchListener(new TextTouchListener(flowFragmentView, textPortIndex, ed));
        ed.addTextChangedListener(new TextWatcherAdapter(flowFragmentView, output, textPortIndex, 0));
        flagLayout3.setOnClickListener(new CounterClickListener(flowFragmentView, textPortIndex, ed, flagLayout3, leftLayout, titleTextView, lineNumberTextView, bArr));
        return inflate;
    }

    public static LinearLayout createRgbRow(LogicFlowFragment flowFragmentView, Connection iWPair, final int i, boolean z) {
        LinearLayout inflate = (LinearLayout) flowFragmentView.l().getLayoutInflater().inflate(2131558864, null);
        // The panel index is kept as the row's tag so the row can be found by index later.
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
        titleTextView.setText(iWPair.getComponent().getComponentName().toString() + " " + (i + 1));

        OutputNode output = (OutputNode) flowFragmentView.controller.flow;
        int[] values = new int[3];
        int TotalRgbPanels = output.getTotal_rgb_panels();
        if (i == 0 && TotalRgbPanels == 0)
            output.setTotal_rgb_panels(i + 1);
        int rgbPort = rgbPortForIndex(i);
        output.getTotal_rgb_panels();

        // z hides both the add and remove buttons.
        if (z) {
            button.setVisibility(View.GONE);
            actionButton1.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
            actionButton1.setVisibility(View.VISIBLE);
        }
        // Panel 0 can never be removed.
        if (i == 0) {
            actionButton1.setVisibility(View.GONE);
        }
        // Panel 9 is the last index rgbPortForIndex maps, so it cannot add another panel, but it
        // can still be removed.
        if (i == 9) {
            button.setVisibility(View.GONE);
            actionButton1.setVisibility(View.VISIBLE);
        }
        output.setSubtype(ComponentSubtype.HARDWARE);
        output.setWaitmillis(0L);
        // The count becomes the last built index + 1. Building panels 0..n-1 in order leaves n;
        // building them out of order leaves the count of whichever was built last.
        output.setTotal_rgb_panels(i + 1);
        // All three sliders share the connection's range maximum, and it is shown as the max
        // label.
        IntRange intRange = DeviceRegistry.getRange(iWPair);
        redSeekBar.setMax(intRange.getMax());
        seekBar2.setMax(intRange.getMax());
        blueSeekBar.setMax(intRange.getMax());
        redPortTextView.setText(String.valueOf(intRange.getMax()));
        greenPortTextView.setText(String.valueOf(intRange.getMax()));
        bluePortTextView.setText(String.valueOf(intRange.getMax()));
        // Touch modes 3, 4 and 5 are for unset red, green and blue channels. Each is replaced by
        // 6, 7 or 8 when that channel has a stored value.
        redSeekBar.setOnTouchListener(new TouchListener(3));
        seekBar2.setOnTouchListener(new TouchListener(4));
        blueSeekBar.setOnTouchListener(new TouchListener(5));
        // A null result means no stored colour, so all three channels count as -1. Each channel
        // can also be -1 on its own.
        int[] rgbPortValue = output.getRgbPortValue(rgbPort);
        int j1 = rgbPortValue != null ? rgbPortValue[0] : -1;
        int k1 = rgbPortValue != null ? rgbPortValue[1] : -1;
        int l1 = rgbPortValue != null ? rgbPortValue[2] : -1;
        // When a stored triple exists, the returned array itself is handed to the listeners below
        // and is not copied here. Otherwise they share a fresh zeroed array.
        if (rgbPortValue != null) {
            values = rgbPortValue;
        }
        // Each channel with a value restores its slider and label and highlights the whole row, so
        // one set channel is enough to highlight it.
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
        // The last argument picks the channel: 0 red, 1 green, 2 blue. The flag row uses 5 with
        // the same listener class.
        redSeekBarTextView.setOnClickListener(new LogicFlowPopupClickListener(flowFragmentView, output, rgbPort, redSeekBarTextView, redSeekBar, 0));
        greenSeekBarTextView.setOnClickListener(new LogicFlowPopupClickListener(flowFragmentView, output, rgbPort, greenSeekBarTextView, seekBar2, 1));
        blueSeekBarTextView.setOnClickListener(new LogicFlowPopupClickListener(flowFragmentView, output, rgbPort, blueSeekBarTextView, blueSeekBar, 2));
        flagLayout.setOnClickListener(new RgbPortToggleListener(flowFragmentView, rgbPort, redSeekBar, seekBar2, blueSeekBar, flagLayout, leftLayout, titleTextView, 0));
        // All three progress listeners get the same values array and port, so each one writes only
        // its own slot.
        redSeekBar.setOnSeekBarChangeListener(new PortProgressListener(redSeekBarTextView, redSeekBar, values, output, rgbPort, 0));
        seekBar2.setOnSeekBarChangeListener(new PortProgressListener(greenSeekBarTextView, seekBar2, values, output, rgbPort, 1));
        blueSeekBar.setOnSeekBarChangeListener(new PortProgressListener(blueSeekBarTextView, blueSeekBar, values, output, rgbPort, 2));
        // The panel index is passed so that adding and removing act on the panel next to this one.
        button.setOnClickListener(new PortClickListener4(flowFragmentView, output, i, button, actionButton1, iWPair, 5));
        actionButton1.setOnClickListener(new RemovePanelClickListener(flowFragmentView, i, output, actionButton1));
        return inflate;
    }
}
