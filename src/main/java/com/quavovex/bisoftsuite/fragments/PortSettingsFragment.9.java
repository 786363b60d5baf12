package com.quavovex.bisoftsuite.fragments;

import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.fragment.app.m_2;
import app.hexview.SelectListener;
import app.hexview.StateListener;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.data.Block;
import com.quavovex.bisoftsuite.data.ConnectionListener;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.data.PortSubtype;
import com.quavovex.bisoftsuite.data.PortType;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.IntRange;
import config.AppState;
import device.DeviceRegistry;
import device.DeviceSession;
import app.sensor.ActionClickListener;
import app.sensor.SensorSelectClickListener;
import robot.DeviceModel;
import textutil.TextChecks;
import touch.ModeTouchListener;

/**
 * Settings screen for the ports of the selected output block. Rows are built per connection; every
 * row reads its start state from dataSource and writes user changes back into it, so dataSource
 * must hold an OutputBlock before any row is made.
 */
public class PortSettingsFragment extends m_2 implements SelectListener, StateListener, ConnectionListener {

    public Block dataSource;
    public boolean active = false;
    public DeviceRegistry componentMapper;
    public com.quavovex.bisoftsuite.fragments.components.LogicFlow.IntRange logicFlow;

    /**
     * Builds one RGB panel, where total_rgb_panels is this panel's zero-based index. A true
     * visible_connect_and_delete_operation hides both the connect and the remove buttons. The
     * block's panel count is always left at index + 1.
     */
    public final LinearLayout makeRGB(Connection portConnection, int total_rgb_panels, boolean visible_connect_and_delete_operation) {

        LinearLayout portRGBLinearLayout;
        LinearLayout linearLayout_HeadingRGB;
        SeekBar seekBar_BlueRGB;
        TextView seekBar_BlueRGBValue;
        SeekBar seekBar_GreenRGB;
        TextView seekBar_GreenRGBValue;
        int portSimuli = -1;
        int barColor = -1;
        int barValueInt = -1;
        SeekBar seekBar_RedRGB;
        TextView seekBar_RedRGBValue;


        portRGBLinearLayout = (LinearLayout) FlowUtils.inflateView(this, R.layout.item_rgb, null);

        // The tag carries the panel index, so panel 0 shows as "... 1" in the title below.
        portRGBLinearLayout.setTag(total_rgb_panels);

        Button btn_RGBConnect = (Button) portRGBLinearLayout.findViewById(R.id.btn_rgbConnect);

        TextView portRGBLinearLayout_Name = (TextView) portRGBLinearLayout.findViewById(R.id.tv_portTitle);

        LinearLayout linearLayout_Left = (LinearLayout) portRGBLinearLayout.findViewById(R.id.ll_portName);

        seekBar_RedRGB = (SeekBar) portRGBLinearLayout.findViewById(R.id.sb_RedRGB);

        seekBar_GreenRGB = (SeekBar) portRGBLinearLayout.findViewById(R.id.sb_GreenRGB);

        seekBar_BlueRGB = (SeekBar) portRGBLinearLayout.findViewById(R.id.sb_BlueRGB);

        linearLayout_HeadingRGB = (LinearLayout) portRGBLinearLayout.findViewById(R.id.ll_name);

        RelativeLayout relativeLayout_RedRGB = (RelativeLayout) portRGBLinearLayout.findViewById(R.id.rl_RGBRed);

        RelativeLayout relativeLayout_BlueRGB = (RelativeLayout) portRGBLinearLayout.findViewById(R.id.rl_RGBBlue);

        RelativeLayout relativeLayout_GreenRGB = (RelativeLayout) portRGBLinearLayout.findViewById(R.id.rl_RGBGreen);

        seekBar_RedRGBValue = new TextView(l());

        seekBar_RedRGBValue.setText("0");

        seekBar_RedRGBValue.setHeight(85);

        seekBar_RedRGBValue.setTextSize(18);

        seekBar_RedRGBValue.setPadding(8, 8, 8, 8);

        seekBar_RedRGBValue.setGravity(Gravity.CENTER);

        seekBar_RedRGBValue.setTextColor(t().getColor(R.color.State_Enable_TextColor));

        relativeLayout_RedRGB.addView(seekBar_RedRGBValue);

        seekBar_GreenRGBValue = new TextView(l());

        seekBar_GreenRGBValue.setText("0");

        seekBar_GreenRGBValue.setHeight(85);

        seekBar_GreenRGBValue.setTextSize(18);

        seekBar_GreenRGBValue.setPadding(8, 8, 8, 8);

        seekBar_GreenRGBValue.setGravity(Gravity.CENTER);

        seekBar_GreenRGBValue.setTextColor(t().getColor(R.color.State_Enable_TextColor));

        relativeLayout_GreenRGB.addView(seekBar_GreenRGBValue);

        seekBar_BlueRGBValue = new TextView(l());

        seekBar_BlueRGBValue.setText("0");

        seekBar_BlueRGBValue.setHeight(85);

        seekBar_BlueRGBValue.setTextSize(18);

        seekBar_BlueRGBValue.setPadding(8, 8, 8, 8);

        seekBar_BlueRGBValue.setGravity(Gravity.CENTER);

        seekBar_BlueRGBValue.setTextColor(t().getColor(R.color.State_Enable_TextColor));

        relativeLayout_BlueRGB.addView(seekBar_BlueRGBValue);

        TextView progressText_seekbar_RedRGB = (TextView) portRGBLinearLayout.findViewById(R.id.tv_redRGBMax);

        TextView progressText_seekbar_GreenRGB = (TextView) portRGBLinearLayout.findViewById(R.id.tv_greenRGBMax);

        TextView progressText_seekbar_BlueRGB = (TextView) portRGBLinearLayout.findViewById(R.id.tv_blueRGBMax);

        Button btn_RGB_RemoveChip = (Button) portRGBLinearLayout.findViewById(R.id.btn_rgbDeleteChip);

        portRGBLinearLayout_Name.setText(portConnection.getComponent().getComponentName() + " " + (total_rgb_panels + 1));

        OutputBlock stateFlowOutputBlock = (OutputBlock) dataSource;

        int total_rgb_panels_current = stateFlowOutputBlock.getTotal_rgb_panels();

        if (total_rgb_panels == 0 && total_rgb_panels_current == 0) {
            stateFlowOutputBlock.setTotal_rgb_panels(total_rgb_panels + 1);
        }
        // Stored RGB values and all listeners are keyed by this code, not by the panel index.
        int portCodeId = mapDigitToCode(total_rgb_panels);

        if (visible_connect_and_delete_operation) {
            btn_RGBConnect.setVisibility(8);
            btn_RGB_RemoveChip.setVisibility(8);
        } else {
            btn_RGBConnect.setVisibility(0);
            btn_RGB_RemoveChip.setVisibility(0);
        }

        // The first panel can never be removed, whatever the visibility flag says.
        if (total_rgb_panels == 0) {
            btn_RGB_RemoveChip.setVisibility(View.GONE);
        }

        // Index 9 is the last panel that offers no connect button, so no panel is added after it
        // from here, but it can still be removed.
        if (total_rgb_panels == 9) {
            btn_RGBConnect.setVisibility(View.GONE);
            btn_RGB_RemoveChip.setVisibility(View.VISIBLE);
        }

        // Each panel build resets the block to hardware mode with no wait time.
        stateFlowOutputBlock.setSubtype(PortSubtype.HARDWARE);

        ((OutputBlock) dataSource).setWaitmillis(0L);

        stateFlowOutputBlock.setTotal_rgb_panels(total_rgb_panels + 1);

        // Throws NullPointerException here when componentMapper is null, before the static range
        // lookup.
        componentMapper.getClass();

        // The three colour bars share one range length as their maximum, and the max labels show
        // that same number.
        IntRange connectionListener = DeviceRegistry.rangeFor(portConnection);

        seekBar_RedRGB.setMax(connectionListener.getLength());

        seekBar_GreenRGB.setMax(connectionListener.getLength());

        seekBar_BlueRGB.setMax(connectionListener.getLength());

        progressText_seekbar_RedRGB.setText(String.valueOf(connectionListener.getLength()));

        progressText_seekbar_GreenRGB.setText(String.valueOf(connectionListener.getLength()));

        progressText_seekbar_BlueRGB.setText(String.valueOf(connectionListener.getLength()));

        seekBar_RedRGB.setOnTouchListener(new ModeTouchListener(2));

        seekBar_GreenRGB.setOnTouchListener(new ModeTouchListener(2));

        seekBar_BlueRGB.setOnTouchListener(new ModeTouchListener(2));

        // A null result means this port has no stored colour, and the bars stay at 0 and
        // unhighlighted.
        int[] rgbPortValues = stateFlowOutputBlock.getRgbPortValue(portCodeId);

        // Values handed to the seek bar listeners; a fresh array when the port has none stored yet
        int[] seekBarValues = new int[3];

        // The -1 starting values are the "no stored value" markers, compared against portSimuli
        // and barColor, which also stay -1. Index 0 drives the red bar, index 1 the green bar and
        // index 2 the blue bar.
        int redPortValue1 = -1;
        int greenPortValue1 = -1;
        if (rgbPortValues != null) {
            barValueInt = rgbPortValues[0];
            redPortValue1 = rgbPortValues[1];
            greenPortValue1 = rgbPortValues[2];
            seekBarValues = rgbPortValues;
        }
        // Any stored channel highlights the whole panel heading and switches that bar to touch
        // mode 3, while bars without a value stay in mode 2.
        if (barValueInt != barColor) {
            seekBar_RedRGB.setProgress(barValueInt);

                seekBar_RedRGB.setHovered(true);
                linearLayout_Left.setBackground(q().getDrawable(R.drawable.bg_component_headingblock));
                seekBar_RedRGBValue.setText(String.valueOf(barValueInt));

                linearLayout_HeadingRGB.setBackgroundColor(t().getColor(R.color.State_Highlight_Background_Pressed));
                linearLayout_HeadingRGB.setForeground(new ColorDrawable(t().getColor(R.color.State_Highlight_foreground)));
                portRGBLinearLayout_Name.setTextColor(q().getColor(R.color.State_Highlight_TextColor));

                seekBar_RedRGB.setOnTouchListener(new ModeTouchListener(3));

        }
        if (redPortValue1 != portSimuli) {
            seekBar_GreenRGB.setProgress(redPortValue1);

                seekBar_GreenRGB.setHovered(true);
                linearLayout_Left.setBackground(q().getDrawable(R.drawable.bg_component_headingblock));

                linearLayout_HeadingRGB.setBackgroundColor(t().getColor(R.color.State_Highlight_Background_Pressed));
                linearLayout_HeadingRGB.setForeground(new ColorDrawable(t().getColor(R.color.State_Highlight_foreground)));
                portRGBLinearLayout_Name.setTextColor(q().getColor(R.color.State_Highlight_TextColor));

                seekBar_GreenRGBValue.setText(String.valueOf(redPortValue1));

                seekBar_GreenRGB.setOnTouchListener(new ModeTouchListener(3));

        }
        if (greenPortValue1 != portSimuli) {
            seekBar_BlueRGB.setProgress(greenPortValue1);

                seekBar_BlueRGB.setHovered(true);
                linearLayout_Left.setBackground(q().getDrawable(R.drawable.bg_component_headingblock));
                seekBar_BlueRGBValue.setText(String.valueOf(greenPortValue1));

                linearLayout_HeadingRGB.setBackgroundColor(t().getColor(R.color.State_Highlight_Background_Pressed));
                linearLayout_HeadingRGB.setForeground(new ColorDrawable(t().getColor(R.color.State_Highlight_foreground)));
                portRGBLinearLayout_Name.setTextColor(q().getColor(R.color.State_Highlight_TextColor));

                seekBar_BlueRGB.setOnTouchListener(new ModeTouchListener(3));

        }


        seekBar_RedRGBValue.setOnClickListener(new PopupClickListener(this, stateFlowOutputBlock, portCodeId, seekBar_RedRGBValue, seekBar_RedRGB, 1));


        seekBar_GreenRGBValue.setOnClickListener(new PopupClickListener(this, stateFlowOutputBlock, portCodeId, seekBar_GreenRGBValue, seekBar_GreenRGB, 2));


        seekBar_BlueRGBValue.setOnClickListener(new PopupClickListener(this, stateFlowOutputBlock, portCodeId, seekBar_BlueRGBValue, seekBar_BlueRGB, 3));


        linearLayout_Left.setOnClickListener(new RgbToggleListener(this, portCodeId, seekBar_RedRGB, seekBar_GreenRGB, seekBar_BlueRGB, linearLayout_Left, linearLayout_HeadingRGB, portRGBLinearLayout_Name, 0));

        // All three listeners get the same seekBarValues array, and the last argument tells them
        // apart (3, 4, 5).
        seekBar_RedRGB.setOnSeekBarChangeListener(new RgbSeekBarListener2(seekBar_RedRGBValue, seekBar_RedRGB, seekBarValues, stateFlowOutputBlock, portCodeId, 3));

        seekBar_GreenRGB.setOnSeekBarChangeListener(new RgbSeekBarListener2(seekBar_GreenRGBValue, seekBar_GreenRGB, seekBarValues, stateFlowOutputBlock, portCodeId, 4));

        seekBar_BlueRGB.setOnSeekBarChangeListener(new RgbSeekBarListener2(seekBar_BlueRGBValue, seekBar_BlueRGB, seekBarValues, stateFlowOutputBlock, portCodeId, 5));



        btn_RGBConnect.setOnClickListener(new SensorSelectClickListener(this, stateFlowOutputBlock, total_rgb_panels, btn_RGBConnect, btn_RGB_RemoveChip, portConnection));

        btn_RGB_RemoveChip.setOnClickListener(new ActionClickListener(this, total_rgb_panels, stateFlowOutputBlock, btn_RGB_RemoveChip, 3));

        return portRGBLinearLayout;

    }

    /**
     * Builds one port row. Index 0 is always the time row in milliseconds, and indexes 1 to 5 are
     * the serial servo ports S1 to S5. The row id is the index, and the stored values are keyed by
     * the mapped code.
     */
    public final LinearLayout makePort(Connection connection, int index) {
        LinearLayout layout = (LinearLayout) FlowUtils.inflateView(this, R.layout.item_port, null);
        layout.setId(index);
        int code = mapIndexToCode(index);
        SeekBar seekBar = (SeekBar) layout.findViewById(R.id.sb_port);
        TextView textView = (TextView) layout.findViewById(R.id.tv_portValue);
        TextView textView2 = (TextView) layout.findViewById(R.id.tv_portComponentTypeBlock);
        TextView textView3 = (TextView) layout.findViewById(R.id.tv_portMax);
        TextView textView4 = (TextView) layout.findViewById(R.id.tv_portMin);
        TextView textView5 = (TextView) layout.findViewById(R.id.tv_portTitle);
        LinearLayout linearLayout = (LinearLayout) layout.findViewById(R.id.ll_portName);
        LinearLayout linearLayout2 = (LinearLayout) layout.findViewById(R.id.ll_millisecond);
        TextView textView6 = (TextView) layout.findViewById(R.id.tv_millisecond);
        View linearLayout32 = (LinearLayout) layout.findViewById(R.id.ll_mainSubName);
        LinearLayout linearLayout4 = (LinearLayout) layout.findViewById(R.id.ll_subName);
        LinearLayout linearLayout5 = (LinearLayout) layout.findViewById(R.id.ll_name);
        TextView tv_milliSecondName = (TextView) layout.findViewById(R.id.tv_milliSecondName);


        // The time row hides the millisecond box and gets taller, wider name cells than the value
        // rows.
        if (index == 0) {

            tv_milliSecondName.setText("Milliseconds");

            linearLayout2.setVisibility(View.GONE);

            LinearLayout.LayoutParams mainSubNameParams = (LinearLayout.LayoutParams) linearLayout32.getLayoutParams();
            mainSubNameParams.height = dpToPx(75);
            linearLayout32.setLayoutParams(mainSubNameParams);

            LinearLayout.LayoutParams subNameParams = (LinearLayout.LayoutParams) linearLayout4.getLayoutParams();
            subNameParams.weight = 2.5f; // assign weight
            subNameParams.height = dpToPx(80);
            linearLayout4.setLayoutParams(subNameParams);

            tv_milliSecondName.setLayoutParams(new TableLayout.LayoutParams(dpToPx(100), dpToPx(40), 1));

            TableLayout.LayoutParams params2 = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    dpToPx(40), 1.0f);
            params2.setMargins(dpToPx(25), dpToPx(8), dpToPx(25), dpToPx(8));

            textView.setLayoutParams(params2);

            LinearLayout.LayoutParams nameParams = (LinearLayout.LayoutParams) linearLayout5.getLayoutParams();
            nameParams.weight = 3.5f; // assign weight
            nameParams.height = dpToPx(80);
            linearLayout5.setLayoutParams(nameParams);

        } else {
            tv_milliSecondName.setText("Value");

            LinearLayout.LayoutParams subNameParams = (LinearLayout.LayoutParams) linearLayout4.getLayoutParams();
            subNameParams.weight = 2f;
            linearLayout4.setLayoutParams(subNameParams);

            LinearLayout.LayoutParams nameParams = (LinearLayout.LayoutParams) linearLayout5.getLayoutParams();
            nameParams.weight = 4f;
            linearLayout5.setLayoutParams(nameParams);

        }

        if (FlowUtils.hasComponentName(connection, "TOUCH PAD 0") || FlowUtils.hasComponentName(connection, "TOUCH PAD 1") || FlowUtils.hasComponentName(connection, "TOUCH PAD 2") || FlowUtils.hasComponentName(connection, "MP3")) {

            textView2.setVisibility(View.GONE);

        }
        OutputBlock outputBlock = (OutputBlock) this.dataSource;
        seekBar.setOnTouchListener(new ModeTouchListener(2));
        LinearLayout linearLayout6 = linearLayout2;
        ToggleClickListener toggleClickListener = new ToggleClickListener(this, outputBlock, code, seekBar, linearLayout, linearLayout5, linearLayout4,
                textView2, textView5, linearLayout6, textView6, connection);
        linearLayout.setOnClickListener(toggleClickListener);
        // Runs again for every row that is built, not once per screen.
        outputBlock.removealllivewrite();

        linearLayout6.setOnClickListener(new PortClickListener3(this, outputBlock, code, linearLayout6, textView6));

        componentMapper.getClass();
        // Default range, kept for indexes above 5; index 0 uses code 3 and indexes 1 to 5 use code
        // 2.
        this.logicFlow = DeviceRegistry.rangeForCode(3);

        if (index == 0) {
            componentMapper.getClass();
            this.logicFlow = DeviceRegistry.rangeForCode(3);
        } else if (index == 1) {
            componentMapper.getClass();
            this.logicFlow = DeviceRegistry.rangeForCode(2);
        } else if (index == 2) {
            componentMapper.getClass();
            this.logicFlow = DeviceRegistry.rangeForCode(2);
        } else if (index == 3) {
            componentMapper.getClass();
            this.logicFlow = DeviceRegistry.rangeForCode(2);
        } else if (index == 4) {
            componentMapper.getClass();
            this.logicFlow = DeviceRegistry.rangeForCode(2);
        } else if (index == 5) {
            componentMapper.getClass();
            this.logicFlow = DeviceRegistry.rangeForCode(2);
        }

        // Progress = ms - 50, so 1200 ms is stored as progress 1150, and progress 0 shows as 50.
        if (index == 0) {

            // The time slider covers 50..5000 ms, so its progress is offset by 50
            seekBar.setMax(4950);

            textView3.setText(Integer.toString(5000));

            textView4.setText(Integer.toString(50));

            seekBar.setProgress(0);

        } else {

            seekBar.setMax(this.logicFlow.getLength());

            textView3.setText(Integer.toString(this.logicFlow.getLength()));

            seekBar.setProgress(0);
        }

        // The 360 servo bar spans end - start of the range and starts at progress 100.
        if (FlowUtils.hasComponentName(connection, "SERVO MOTOR 360")) {

            textView4.setText(String.valueOf(this.logicFlow.start));

            textView3.setText(String.valueOf(this.logicFlow.end));

            seekBar.setMax(this.logicFlow.end - this.logicFlow.start);

            seekBar.setProgress(100);

        }

        // "SERVO MOTOR" also contains "MOTOR", so the exact check below must stay after this one
        // to reset such rows to 0.
        if (FlowUtils.textContains(textView2, "MOTOR") || FlowUtils.textContains(textView2, "ELECTROMAGNET")) {

            seekBar.setProgress(20);

        }

        if (TextChecks.textEquals(textView2, "SERVO MOTOR")) {

            seekBar.setProgress(0);

        }

        String type = connection.getPortType().toString();

        // Order decides the title: port type first, then component name, the analog mode, TP3, and
        // only then the index.
        if (connection.getPortType() == PortType.MOTOR1) {

            textView5.setText("Port A1");

        } else if (connection.getPortType() == PortType.LEFT_GREEN) {

            textView5.setText("LEFT EYE");

            textView2.setText("GREEN");

        } else if (FlowUtils.hasComponentName(connection, "LED")) {

            textView5.setText(connection.getComponent().getComponentName() + " 1C");

            textView2.setText(connection.getPortType().toString());

        } else if ((AppState.deviceType.equals("ANALOG") && type.equals("A1")) && !AppState.analogEnabled) {

            textView5.setText("ANALOG");

            textView2.setText(type);


        } else if (type.equals("TP3")) {

            textView5.setText("TOUCH PAD0");

        } else if (index == 0) {

            textView5.setText("Time");

        } else if (index == 1) {

            textView5.setText("Port S1 :");

            textView2.setText("SERIAL SERVO MOTOR");

        } else if (index == 2) {

            textView5.setText("Port S2 :");

            textView2.setText("SERIAL SERVO MOTOR");
        } else if (index == 3) {

            textView5.setText("Port S3 :");

            textView2.setText("SERIAL SERVO MOTOR");

        } else if (index == 4) {

            textView5.setText("Port S4 :");

            textView2.setText("SERIAL SERVO MOTOR");

        } else if (index == 5) {

            textView5.setText("Port S5 :");

            textView2.setText("SERIAL SERVO MOTOR");

        } else {
            textView5.setText(connection.getComponent().getComponentName());

            textView2.setText(connection.getPortType().toString());
        }

        seekBar.setEnabled(false);

        int portValue = 0;

        // -1 means no value has been assigned to this port yet.
        if (((OutputBlock) this.dataSource).getPort(code) != -1) {

            seekBar.setEnabled(true);

            if (textView2.getText().toString().equals("SERVO MOTOR")) {

                int controlProgress = ((OutputBlock) this.dataSource).getPortValue(code);

                // A stored 0 means unset for a servo and shows as 0 rather than going through the
                // formula.
                if (controlProgress == 0) {

                    seekBar.setProgress(0);

                    textView.setText(String.valueOf(0));

                } else {

                    // The stored value is 1800 + 20 * progress, so 2400 gives 30. Integer division
                    // truncates, so 1810 also gives 0.
                    int controlVal = (controlProgress - 1800) / 20;
                    seekBar.setProgress(controlVal);

                    textView.setText(String.valueOf(controlVal));
                }
            } else {

                int controlValue = outputBlock.getPortValue(code);
                Log.d("value", controlValue + " ");
                // Marks the screen as having at least one active port; the highlight below matches
                // the RGB panels.
                this.active = true;
                linearLayout.setBackground(q().getDrawable(R.drawable.bg_component_headingblock));
                seekBar.setHovered(true);
                linearLayout5.setBackgroundColor(t().getColor(R.color.State_Highlight_Background_Pressed));
                linearLayout4.setBackgroundColor(t().getColor(R.color.State_Highlight_Background_Pressed));
                linearLayout5.setForeground(new ColorDrawable(t().getColor(R.color.State_Highlight_foreground)));
                linearLayout4.setForeground(new ColorDrawable(t().getColor(R.color.State_Highlight_foreground)));
                textView2.setTextColor(q().getColor(R.color.State_Highlight_TextColor));
                textView5.setTextColor(q().getColor(R.color.State_Highlight_TextColor));
                if (index == 0) {
                    // Undoes the 50 ms offset used by the time slider.
                    seekBar.setProgress(outputBlock.getPortValue(code) - 50);

                } else {
                    seekBar.setProgress(outputBlock.getPortValue(code));
                }
                seekBar.setOnTouchListener(new ModeTouchListener(3));

                if (index == 0) {
                    textView.setText(String.valueOf(seekBar.getProgress() + 50));
                } else {
                    FlowUtils.setProgressText(seekBar, textView);
                }

                // The 360 servo label shows the stored value minus 100 while the bar keeps the raw
                // value. For example, 150 shows 50 with progress 150.
                if (FlowUtils.hasComponentName(connection, "SERVO MOTOR 360")) {

                    portValue = controlValue - 100;

                    seekBar.setProgress(controlValue);
                }
            }
        }

        seekBar.setEnabled(true);

        if (textView2.getText().toString().equals("SMILE LED")) {

            // Records the port type string of every row labelled SMILE LED in the shared app
            // state.
            AppState.smileLabels.add(type);

        }

        if (FlowUtils.textContains(textView2, "ELECTROMAGNET")) {
            // Only these three board models write a default value for the port here; other models
            // only get the label.
            DeviceModel boardType = (DeviceModel) DeviceSession.getInstance().deviceModel;
            if (boardType == DeviceModel.QUAVOVEX_HUMANOID || boardType == DeviceModel.QUAVOVEX_TERN || boardType == DeviceModel.QUAVOVEX_ACE) {
                if (TextChecks.textEquals(textView2, "SERVO MOTOR")) {
                    // 1800 is the servo value that the formula above turns back into 0.
                    outputBlock.setPortValue(1800, this.componentMapper.portIndexOf(connection.getPortType()));
                    textView.setText(String.valueOf(0));
                } else {
                    FlowUtils.setPortValueFromPort(connection, this.componentMapper, outputBlock, 20);

                    FlowUtils.setSumText(this.logicFlow.end, this.logicFlow.start, textView);
                }
            } else {
                FlowUtils.setSumText(this.logicFlow.end, this.logicFlow.start, textView);
            }
        } else if (FlowUtils.hasComponentName(connection, "SERVO MOTOR 360")) {
            textView.setText(String.valueOf(portValue));
        } else {
            // Keeps the time row's label offset by 50, the same as its bar.
            if (index == 0) {
                textView.setText(String.valueOf(seekBar.getProgress() + 50));
            } else {
                FlowUtils.setProgressText(seekBar, textView);
            }
        }

        textView.setOnClickListener(new PortClickListener2(this, outputBlock, code, textView5, textView, seekBar, 4));

        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, index, textView, seekBar, textView2, outputBlock, code, 1));
        return layout;
    }
}
