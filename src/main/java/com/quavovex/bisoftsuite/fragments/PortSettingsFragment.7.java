package com.quavovex.bisoftsuite.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.fragment.app.m_2;
import app.assembly.FlowProject;
import broadcast.LocalBroadcast;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.data.Block;
import com.quavovex.bisoftsuite.data.ConnectionListener;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.data.PortSubtype;
import com.quavovex.bisoftsuite.data.PortType;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.FlowRange;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.google.android.gms.internal.mlkit_vision_common.C2_2;
import device.DeviceRegistry;
import device.DeviceSession;
import app.hexview.SelectListener;
import app.hexview.StateListener;
import app.playmode.ui.TouchListener;
import ports.PortListener;
import robotmodels.DeviceModel;
import state.AppState;
import touch.ModeTouchListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class PortSettingsFragment extends m_2 implements SelectListener, StateListener, ConnectionListener {

    /**
     * Each view builder casts this to OutputBlock, so it must hold one before any view is built.
     * Otherwise the cast throws ClassCastException.
     */
    public Block dataSource;
    public DeviceRegistry componentMapper;
    public FlowProject assembly;

    public final ArrayList<Integer> addedPortIds = new ArrayList<>();
    public ToggleButton humanoidButtonI;

    public final LinearLayout createBeeperView(Connection connection) {
        LinearLayout view = (LinearLayout) FlowUtils.inflateView(this, R.layout.instruction_port_layout_beeper, null);

        TextView title = view.findViewById(R.id.componentNameView);

        SeekBar outputRangeRate = view.findViewById(R.id.seekBar);
        Button downButton = view.findViewById(R.id.downButton);
        Button upButton = view.findViewById(R.id.upButton);

        TextView outputRangeValue = view.findViewById(R.id.displayStateText);
        TextView range = view.findViewById(R.id.intensityText);
        LinearLayout valueLayout = view.findViewById(R.id.changeableStateLayout);
        LinearLayout layoutBelow = view.findViewById(R.id.changeableLayout);
        TextView typeOrName = view.findViewById(R.id.valueOrIntensityText);

        title.setText("PC - Beeper");


        OutputBlock outputBlock = (OutputBlock) dataSource;

        // A view keeps a single OnTouchListener, so setting mode 3 below replaces this one rather
        // than adding to it.
        outputRangeRate.setOnTouchListener(new ModeTouchListener(2));
        // Building the view writes to the block by itself. Opening the panel sets the subtype to
        // HARDWARE and the wait to zero even if nothing is edited.
        outputBlock.setSubtype(PortSubtype.HARDWARE);
        outputBlock.setWaitmillis(0L);

        // Port 29 holds the beeper's value setting, port 22 its intensity setting
        int intensityInput = outputBlock.getPortValue(29);
        int valueInput = outputBlock.getPortValue(22);
        // When both ports hold a value, port 29 wins and its value drives the controls. With
        // neither set, port 22 is chosen but the buttons stay disabled.
        if (intensityInput != -1) {
            lastValue = 29;
            valueInput = intensityInput;
        } else if (valueInput != -1) {
            lastValue = 22;
        } else {
            lastValue = 22;
            valueInput = -1;
        }

        outputRangeValue.setOnClickListener(new PortListener(this, outputBlock, outputRangeValue, outputRangeRate, 2));
        // The buttons stay disabled unless one of the two ports already holds a value. Only then
        // does the panel switch to its highlighted colours.
        downButton.setEnabled(false);
        upButton.setEnabled(false);

        if (valueInput != -1) {
            downButton.setEnabled(true);
            upButton.setEnabled(true);

            valueLayout.setBackground(q().getDrawable(R.drawable.rounded_background_below));
            layoutBelow.setBackgroundColor(t().getColor(R.color.test_colour));
            layoutBelow.setForeground(new ColorDrawable(t().getColor(R.color.testedit_colour)));
            title.setTextColor(q().getColor(R.color.fontcolor));

            outputRangeRate.setHovered(true);
            outputRangeRate.setOnTouchListener(new ModeTouchListener(3));
        }

        FlowRange configBean = DeviceRegistry.getRange(connection);
        // In value mode this label is overwritten with 5 a few lines below.
        range.setText(String.valueOf(configBean.end));

        // lastValue is a boxed Integer, so equals compares by value rather than by reference.
        if (lastValue.equals(29)) {
            typeOrName.setText("Value");
            lastValue = 29;
            upButton.setBackground(q().getDrawable(R.drawable.blue_button_color));
            upButton.setTextColor(q().getColor(R.color.fontcolor));
            downButton.setTextColor(q().getColor(R.color.circle_black));
            downButton.setBackground(q().getDrawable(R.drawable.dark_white_button_color));
            outputRangeRate.setProgress(0);
            // In value mode the slider spans 0 to 5, whatever the connection's range is. The
            // stored value is applied afterwards and is clamped by SeekBar to this maximum.
            outputRangeRate.setMax(5);
            range.setText(String.valueOf(5));
        } else {
            typeOrName.setText("Intensity");
            lastValue = 22;
            upButton.setBackground(q().getDrawable(R.drawable.dark_white_button_color));
            downButton.setBackground(q().getDrawable(R.drawable.blue_button_color));
            outputRangeRate.setMax(configBean.getLength());
            outputRangeRate.setProgress(0);
        }

        // -1 means the selected port is unset. The slider then stays at 0 and the value text is
        // left as laid out.
        int percent = outputBlock.getPortValue(lastValue);
        if (percent != -1) {
            outputRangeRate.setProgress(percent);
            outputRangeValue.setText(String.valueOf(percent));
            outputRangeRate.setHovered(true);
        }

        valueLayout.setOnClickListener(new ValueClickListener(this, outputBlock, downButton, upButton, outputRangeRate, valueLayout, layoutBelow, title, outputRangeValue));
        downButton.setOnClickListener(new DownButtonListener(this, typeOrName, outputBlock, upButton, downButton, connection, outputRangeRate, outputRangeValue, configBean, range));
        upButton.setOnClickListener(new ValueClickListener(this, typeOrName, outputBlock, upButton, downButton, range, connection, outputRangeRate, outputRangeValue));
        // The change listener is attached after the stored progress is restored, so restoring it
        // does not call PortSeekBarListener.
        outputRangeRate.setOnSeekBarChangeListener(new PortSeekBarListener(this, outputRangeValue, outputRangeRate, outputBlock, 2));

        return view;
    }

    /**
     * Port id (29 or 22) that the beeper's slider and buttons currently edit. It is null until
     * createBeeperView runs, and each new beeper view overwrites it.
     */
    public Integer lastValue;

    public final LinearLayout createLineView(Connection connection, Integer index) {
        LinearLayout view = (LinearLayout) FlowUtils.inflateView(this, R.layout.instruction_port_layout_line, null);

        TextView title = view.findViewById(R.id.componentNameView);

        EditText editText = view.findViewById(R.id.valueView);
        TextView currentLineNumber = view.findViewById(R.id.changeableDisplacement);
        LinearLayout backGround = view.findViewById(R.id.changeableStateLayout);
        LinearLayout backGround1 = view.findViewById(R.id.changeableLayoutLine);

        title.setText(connection.getComponent().getComponentName());

        OutputBlock outputBlock = (OutputBlock) dataSource;
        char[] charLine;
        // Sixteen spaces is the blank-line pattern, the same one checked against below. It is
        // handed to the click listener.
        char[] emptyChar = new char[16];
        Arrays.fill(emptyChar, ' ');

        // Ports 47, 48 and 49 hold the text of display lines 1 to 3
        int portLine = 0;
        switch (index) {
            case 0: portLine = 47; currentLineNumber.setText("Line 1"); break;
            case 1: portLine = 48; currentLineNumber.setText("Line 2"); break;
            case 2: portLine = 49; currentLineNumber.setText("Line 3"); break;
        }

        charLine = outputBlock.getTextValue(portLine);

        String tempText = "";

        for (int j = 0; j < charLine.length; j++) {
            tempText = new StringBuilder().append(tempText).append(charLine[j]).toString();
        }

        // A non-empty stored line counts as set and unlocks editing, even when it is all blanks.
        // Such a line is only shown as an empty field. An empty array leaves the field disabled
        // and empty.
        if (charLine.length > 0) {
            char[] emptyCharChecker = new char[16];
            for (int x = 0; x < 16; x++) { emptyCharChecker[x] = ' '; }

            if (Arrays.equals(charLine, emptyCharChecker)) tempText = "";

            editText.setFocusableInTouchMode(true);
            editText.setFocusable(true);
            editText.setEnabled(true);
            backGround.setBackground(q().getDrawable(R.drawable.rounded_background_below));
            backGround1.setBackgroundColor(t().getColor(R.color.test_colour));
            backGround1.setForeground(new ColorDrawable(t().getColor(R.color.testedit_colour)));
            editText.setBackgroundColor(t().getColor(R.color.test_colour));
            editText.setForeground(new ColorDrawable(t().getColor(R.color.test_colour)));

            title.setTextColor(q().getColor(R.color.fontcolor));
            currentLineNumber.setTextColor(q().getColor(R.color.fontcolor));
        }
        // The text watcher is added after this, so filling the field with the stored line does not
        // fire it.
        editText.setText(tempText);
        outputBlock.setSubtype(PortSubtype.HARDWARE);

        editText.setOnTouchListener(new TouchListener(this, portLine, editText));
        editText.addTextChangedListener(new TextWatcherAdapter(this, outputBlock, portLine, 1));
        backGround.setOnClickListener(new PortClickListener(this, portLine, editText, backGround, backGround1, title, currentLineNumber, emptyChar));

        return view;
    }

    public final View createRgbView(Connection connection) {
        Context c = q();
        // If either check fails, a bare View is returned in place of the RGB panel and no block
        // settings are touched.
        if (c != null && l() != null) {

            LinearLayout view = (LinearLayout) FlowUtils.inflateView(this, R.layout.instruction_port_layout_rgb, null);

            TextView title = view.findViewById(R.id.componentNameView);

            SeekBar seekBar2 = view.findViewById(R.id.seekBarRed);
            SeekBar seekBar3 = view.findViewById(R.id.seekBarGreen);
            SeekBar seekBar4 = view.findViewById(R.id.seekBarBlue);

            LinearLayout backGround3 = view.findViewById(R.id.changeableStateLayout);
            LinearLayout backGround4 = view.findViewById(R.id.changeableLayoutRgb);

            RelativeLayout lessButton1 = view.findViewById(R.id.seekRed);
            RelativeLayout lessButton2 = view.findViewById(R.id.seekGreen);
            RelativeLayout lessButton3 = view.findViewById(R.id.seekBlue);

            TextView displayIntensity1 = view.findViewById(R.id.displayRedRgb);
            TextView displayIntensity2 = view.findViewById(R.id.displayGreenRgb);
            TextView displayIntensity3 = view.findViewById(R.id.displayBlueRgb);

            TextView displayValue1 = createValueView(c);
            TextView displayValue2 = createValueView(c);
            TextView displayValue3 = createValueView(c);

            lessButton1.addView(displayValue1);
            lessButton2.addView(displayValue2);
            lessButton3.addView(displayValue3);

            // A device model missing from this map gets an empty prefix, so the title then starts
            // with " - ".
            HashMap<DeviceModel, String> robotPorts = new HashMap<>();
            robotPorts.put(DeviceModel.QUAVOVEX_ACE, "PC");
            robotPorts.put(DeviceModel.QUAVOVEX_HUMANOID, "ZING");
            robotPorts.put(DeviceModel.QUAVOVEX_ROBOKI, "ROBOKI");
            robotPorts.put(DeviceModel.QUAVOVEX_CRAWLEE, "CRAWLEE");

            // Only the exact name "LEFT EYE" selects the left-side ports. Every other name is
            // treated as the right eye.
            String model = connection.getComponent().getComponentName().equals("LEFT EYE") ? "Left RGB" : "Right RGB";
            title.setText(robotPorts.getOrDefault(DeviceSession.getInstance().deviceModel, "") + " - " + model);


            OutputBlock outputBlock = (OutputBlock) dataSource;
            outputBlock.setSubtype(PortSubtype.HARDWARE);
            outputBlock.setWaitmillis(0L);


            // All three colour channels share the one range taken from the connection. For
            // example, a length of 255 gives each slider a maximum of 255.
            FlowRange configBean = DeviceRegistry.getRange(connection);
            int outputRange = configBean.getLength();
            seekBar2.setMax(outputRange);
            seekBar3.setMax(outputRange);
            seekBar4.setMax(outputRange);
            String rangeValueString = String.valueOf(outputRange);
            displayIntensity1.setText(rangeValueString);
            displayIntensity2.setText(rangeValueString);
            displayIntensity3.setText(rangeValueString);

            seekBar2.setOnTouchListener(new ModeTouchListener(2));
            seekBar3.setOnTouchListener(new ModeTouchListener(2));
            seekBar4.setOnTouchListener(new ModeTouchListener(2));

            boolean isLeft = connection.getComponent().getComponentName().equals("LEFT EYE");

            Context currentContext = q();
            PortType[] ports;
            if (currentContext != null) {
                if (isLeft) {
                    ports = new PortType[]{
                            PortType.LEFT_RED,
                            PortType.LEFT_GREEN,
                            PortType.LEFT_BLUE
                    };
                } else {
                    ports = new PortType[]{
                            PortType.RIGHT_RED,
                            PortType.RIGHT_GREEN,
                            PortType.RIGHT_BLUE
                    };
                }

                SeekBar[] seekBars = {seekBar2, seekBar3, seekBar4};
                TextView[] displayValues = {displayValue1, displayValue2, displayValue3};

                for (int i = 0; i < ports.length; i++) {
                    int portId = componentMapper.getPortId(ports[i]);
                    int portValue = outputBlock.getPortValue(portId);

                    // A stored value in any one channel is enough to highlight the whole panel.
                    // Unset channels (-1) keep their slider at 0.
                    if (portValue != -1) {
                        seekBars[i].setProgress(portValue);

                        seekBars[i].setHovered(true);
                        displayValues[i].setText(String.valueOf(portValue));
                        seekBars[i].setOnTouchListener(new ModeTouchListener(3));

                        backGround3.setBackground(currentContext.getDrawable(R.drawable.rounded_background_below));
                        backGround4.setBackgroundColor(currentContext.getColor(R.color.test_colour));
                        backGround4.setForeground(new ColorDrawable(currentContext.getColor(R.color.testedit_colour)));
                        title.setTextColor(currentContext.getColor(R.color.fontcolor));
                    }
                }
            }

            PortType rgbPort;
            if (isLeft) {
                rgbPort = PortType.LEFT_RED;
            } else{
                rgbPort = PortType.RIGHT_RED;
            }
            int portRgb = componentMapper.getPortId(rgbPort);

            TextView[] rgbValues = {displayValue1, displayValue2, displayValue3};
            SeekBar[] rgbSeekBars = {seekBar2, seekBar3, seekBar4};

            for (int i = 0; i < rgbValues.length; i++) {
                TextView rgbValue = rgbValues[i];
                SeekBar rgbSeekBar = rgbSeekBars[i];
                rgbValue.setOnClickListener(new EditValueAdapter(this, outputBlock, portRgb, rgbValue, rgbSeekBar, 0));
            }

            backGround3.setOnClickListener(new ValueClickListener(this, connection, outputBlock, seekBar2, seekBar3, seekBar4, backGround3, backGround4, title));

            SeekBar[] mSeek = {seekBar2, seekBar3, seekBar4};

            PortType[] rgbMode = {
                    (connection.getComponent().getComponentName().equals("LEFT EYE")) ? PortType.LEFT_RED : PortType.RIGHT_RED,
                    (connection.getComponent().getComponentName().equals("LEFT EYE")) ? PortType.LEFT_GREEN : PortType.RIGHT_GREEN,
                    (connection.getComponent().getComponentName().equals("LEFT EYE")) ? PortType.LEFT_BLUE : PortType.RIGHT_BLUE
            };

            TextView[] textGroup = {displayValue1, displayValue2, displayValue3};

            for (int j = 0; j < mSeek.length; j++) {
                SeekBar seekBar = mSeek[j];
                TextView displayValue = textGroup[j];

                // Seek bar listeners are attached only after the stored values were restored
                // above, so restoring does not call PortSeekBarListener.
                seekBar.setOnSeekBarChangeListener(new PortSeekBarListener(this, displayValue, outputBlock, rgbMode[j], 3));
            }

            // The view id is derived from the connection id, so equal connection ids give equal
            // view ids.
            view.setId(connection.getConnectionId().hashCode());

            return view;
        } else {
            return new View(c);
        }
    }

    /**
     * The bytes are logged under the tag print_bytes before sending. This returns false when no
     * ProgramTypeActivity is registered in AppState, otherwise whatever writeData reports.
     */
    public final boolean forwardBytes(byte[] output) {
        Log.d("print_bytes",Arrays.toString(output));
        final ProgramTypeActivity context = AppState.programTypeActivity;

        if (context != null) {
            return context.writeData(output);
        } else {
            return false;
        }
    }

    /**
     * With no link present this broadcasts the disconnection intent and returns false without
     * sending anything.
     */
    public final boolean sendBytes(byte[] output) {
        C2_2 link = C2_2.a;
        if (link == null) {
            LocalBroadcast.getInstance(q()).sendBroadcast(new Intent("com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED"));
            return false;
        }

        return link.f(output);
    }
}
