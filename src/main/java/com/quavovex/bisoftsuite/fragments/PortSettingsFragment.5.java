package com.quavovex.bisoftsuite.fragments;

import android.app.Dialog;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.fragment.app.m_2;
import broadcast.LocalBroadcast;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.MidLevelMainActivity;
import com.quavovex.bisoftsuite.data.Block;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.ConnectionListener;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.data.PortSubtype;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.PortMode;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.TextComparator;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import app.bluetooth.receiver.BluetoothEventReceiver;
import common.DeviceUtils;
import app.compare.MultiComparator;
import core.ComponentMapper;
import core.DeviceSession;
import app.hexview.SelectListener;
import app.hexview.StateListener;
import app.ports.PortMapping;
import model.DeviceModel;
import data.observers.ViewTaskRunnable;
import app.servo.PortToggleListener;
import state.AppState;
import app.calnelix.ui.DismissClickListener;
import app.calnelix.ui.MultiActionClickListener;

import java.util.ArrayList;
import java.util.Arrays;

public class PortSettingsFragment extends m_2 implements SelectListener, StateListener, ConnectionListener {

    public Block dataSource;
    public ComponentMapper componentMapper;
    private static final String LOG_TAG_PRINT = "print_bytes";

    /**
     * The command is built in the shared items buffer, so slots written by earlier calls persist
     * into this one. Each set() needs items to already hold that index, or it throws
     * IndexOutOfBoundsException.
     */
    public final byte[] buildComponentBytes(Connection connection,
                                            OutputBlock block) {
        byte[] bytes;
        boolean flag;
        flag = block.getlivewriteval(getPortNumber(connection));
        int i = 1;
        int len;

        // The 'L'/'S' pair is written through FlowUtils with i still 1. i is reused as the copy
        // index below.
        FlowUtils.setBytePair((byte) 'L', items, 0, (byte) 'S', i);
        if (flag) {
            items.set(getPortNumber(connection), getComponentCode(connection));
            // Motor components occupy two consecutive slots, the port and port + 1, both holding
            // the same component code.
            if (connection.getComponent().getComponentName().equals("MINI GEARED MOTOR")
                    || FlowUtils.hasComponentName(connection, "GEARED MOTOR")
                    || FlowUtils.hasComponentName(connection, "DC MOTOR")
                    || FlowUtils.hasComponentName(connection, "DYNAMEX MOTOR")) {
                items.set((getPortNumber(connection) + 1), getComponentCode(connection));

            }
        } else {
            // When live write is off, only the port's own slot is cleared to 'O'. A motor's second
            // slot keeps its previous code.
            items.set(getPortNumber(connection), (byte) 'O');
        }
        len = items.size();
        bytes = new byte[len];

        // The result is a snapshot of the whole buffer. Each element must be a Byte, or the cast
        // fails.
        for (i = 0; i < items.size(); i++) {
            byte item = (Byte) items.get(i);
            bytes[i] = item;
        }
        return bytes;
    }


    /**
     * This behaves like a radio group: among the buttons handled for the current device, only the
     * passed one stays checked. Buttons outside that set are left as they are.
     */
    public final void selectModeButton(ToggleButton mode) {
        gyroToggle.setChecked(mode == gyroToggle);
        lightToggle.setChecked(mode == lightToggle);
        colourToggle.setChecked(mode == colourToggle);
        modeButtonC.setChecked(mode == modeButtonC);
        gestureToggle.setChecked(mode == gestureToggle);
        lockToggle.setChecked(mode == lockToggle);
        micToggle.setChecked(mode == micToggle);
        if (AppState.versionCode.charAt(0) != '\0') {
            modeButtonX.setChecked(mode == modeButtonX);
        }
        // Humanoid devices use a different button set from the else branch. The extra five
        // humanoid buttons apply only when versionCode starts with '0'.
        if ((DeviceModel) DeviceSession.getCurrentSession().deviceModel == DeviceModel.QUAVOVEX_HUMANOID) {
            batteryToggle.setChecked(mode == batteryToggle);
            accelToggle.setChecked(mode == accelToggle);
            gripToggle.setChecked(mode == gripToggle);
            hornToggle.setChecked(mode == hornToggle);
            humanoidButtonI.setChecked(mode == humanoidButtonI);
            humanoidButtonJ.setChecked(mode == humanoidButtonJ);
            humanoidButtonK.setChecked(mode == humanoidButtonK);
            humanoidButtonZ.setChecked(mode == humanoidButtonZ);
            autoModeToggle.setChecked(mode == autoModeToggle);
            humanoidButtonN.setChecked(mode == humanoidButtonN);
            humanoidButtonO.setChecked(mode == humanoidButtonO);
            humanoidButtonP.setChecked(mode == humanoidButtonP);
            if(!AppState.versionCode.isEmpty()){
                if(AppState.versionCode.charAt(0) == '0'){
                    modeButtonU1.setChecked(mode == modeButtonU1);
                    ledToggle.setChecked(mode == ledToggle);
                    counterToggle.setChecked(mode == counterToggle);
                    flagToggle.setChecked(mode == flagToggle);
                    modeButtonY1.setChecked(mode == modeButtonY1);
                }
            }

        } else {
            modeButtonQ.setChecked(mode == modeButtonQ);
            modeButtonR.setChecked(mode == modeButtonR);
            modeButtonS.setChecked(mode == modeButtonS);
            modeButtonT.setChecked(mode == modeButtonT);
            modeButtonUU.setChecked(mode == modeButtonUU);
            modeButtonV.setChecked(mode == modeButtonV);
            modeButtonW.setChecked(mode == modeButtonW);
        }
    }

    @Override
    public final void M() {
        r1 = true;
        boolean flag = AppState.sessionActive;

        // The receiver registered here is unregistered in P(). The two must stay paired so the
        // receiver is not registered twice.
        LocalBroadcast.getInstance(l()).registerReceiver(refreshTask,
                AiModeFragment.createBluetoothFilter());
        if (AppState.liveMode) {
            helpImage.setImageResource(R.drawable.ic_servo_write_exit);
            // In live mode, status code 5 is posted after 2 s. Otherwise the action image is
            // greyed out and disabled.
            new Handler().postDelayed(new SaveStatusRunnable(PortSettingsFragment.this, 5), 2000);
        } else {
            actionImage.setEnabled(false);
            actionImage.setAlpha(0.5f);
        }

        if (refreshHandler != null) {
            // Periodic refresh starts only if refreshHandler was set up. The delay is 4 s.
            refreshHandler.postDelayed(dataObserver, 4000);
        }
    }



    public final BluetoothEventReceiver refreshTask;


    @Override
    public final void P() {
        // A failing unregister is logged only, so callback removal and the r1 update still run.
        try {
            LocalBroadcast.getInstance(l()).unregisterReceiver(refreshTask);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (refreshHandler != null) {
            refreshHandler.removeCallbacks(dataObserver);
        }
        r1 = true;
    }

    /**
     * Port type "BC" selects the A/C port names and layout. Any other type gets B/D.
     */
    public final View createPortView(Connection conn) {
        String type = conn.getPortType().toString();
        int layout = type.equals("BC") ? R.layout.layout_motor_port :
                R.layout.layout_motor_port_1;
        View portView = FlowUtils.inflateView(this, layout, null);
        ToggleButton[] portToggles = {
                portView.findViewById(R.id.port_1_toggle),
                portView.findViewById(R.id.port_2_toggle),
                portView.findViewById(R.id.port_3_toggle),
                portView.findViewById(R.id.port_4_toggle)
        };

        TextView title = portView.findViewById(R.id.port_title);
        TextView subTitle = portView.findViewById(R.id.port_subtitle);

        title.setText(conn.getComponent().getComponentName());
        subTitle.setText("-" + conn.getPortType().toString());
        CheckBox checkBox = portView.findViewById(R.id.port_check_box);

        OutputBlock output = ((OutputBlock) dataSource);
        // Building the view also changes the block's subtype to HARDWARE.
        output.setSubtype(PortSubtype.HARDWARE);
        String[] portNames = type.equals("BC")
                ? new String[]{
                "A1", "A2", "C1", "C2"} : new String[]
                {"B1", "B2", "D1", "D2"};
        // The checkbox and all four toggles are enabled based on the first port alone.
        if (output.getPort(portNameToIndex(portNames[0])) != -1) {
            checkBox.setChecked(true);
            portToggles[0].setEnabled(true);
            portToggles[1].setEnabled(true);
            portToggles[2].setEnabled(true);
            portToggles[3].setEnabled(true);
        }

        for (int i = 0; i < portNames.length; i++) {
            String portName = portNames[i];
            ToggleButton toggle = portToggles[i];
            // A port shows as on only if it is assigned (not -1) and its value is exactly 1.
            boolean isOn = output.getPort(portNameToIndex(portName)) != -1
                    && ((OutputBlock) dataSource).getPortValue(
                    portNameToIndex(portName)) == 1;

            int res;
            switch (portName) {
                case "A1":
                    res = isOn ? R.drawable.port_right_bottom_on : R.drawable.port_right_bottom_off;
                    break;
                case "A2":
                    res = isOn ? R.drawable.port_right_bottom_on : R.drawable.port_right_bottom_off;
                    break;
                case "B1":
                    res = isOn ? R.drawable.port_right_bottom_on : R.drawable.port_right_bottom_off;
                    break;
                case "B2":
                    res = isOn ? R.drawable.port_right_bottom_on : R.drawable.port_right_bottom_off;
                    break;
                case "C1":
                    res = isOn ? R.drawable.port_right_bottom_on :
                            R.drawable.port_right_bottom_off;
                    break;
                case "C2":
                    res = isOn ? R.drawable.port_right_bottom_on : R.drawable.port_right_bottom_off;
                    break;
                case "D1":
                    res = isOn ? R.drawable.port_right_bottom_on :
                            R.drawable.port_right_bottom_off;
                    break;
                case "D2":
                    res = isOn ? R.drawable.port_right_bottom_on : R.drawable.port_right_bottom_off;
                    break;
                default:
                    res = R.drawable.port_right_bottom_off;
                    break;
            }

            toggle.setBackgroundResource(res);
        }

        checkBox.setOnCheckedChangeListener(new PortToggleCheckedChangeListener(this, portToggles[0], portToggles[1], portToggles[2], portToggles[3], portNames, portToggles));

        for (int i = 0; i < portNames.length; i++) {
            portToggles[i].setOnCheckedChangeListener(new PortToggleListener(16, this, portNames[i]));
        }
        return portView;
    }


    public final void setToggleListener(ToggleButton toggleButton, int port, OutputBlock block, Connection conn) {
        toggleButton.setOnCheckedChangeListener(new PortConnectListener(this, toggleButton, block, port, conn));

    }


    public final View createLogicRow(String name) {
        View rowView = FlowUtils.inflateView(this, R.layout.layout_port_logic, null);
        // The row id comes from the name's hash, so rows with the same name get the same id.
        rowView.setId(name.hashCode());

        CheckBox inputBox = rowView.findViewById(R.id.port_check_box);
        Spinner portSpinner = rowView.findViewById(R.id.input_port_spinner);
        Spinner valueSpinner = rowView.findViewById(R.id.input_value_spinner);
        Button valueText = rowView.findViewById(R.id.input_value_text);
        ArrayList<String> portList =
                componentMapper.getIotNames();
        portSpinner.setEnabled(false);
        valueSpinner.setEnabled(false);

        // Index 0 of each spinner is a placeholder ("Select IOT" / "EQUALS"), and index 0 is
        // selected when the value is shown as text.
        portList.add(0, "Select IOT");

        ArrayList<String> comparisonList =
                componentMapper.getOutputNames();

        comparisonList.addAll(collectStartElements());
        // remove() drops only the first "IOT (BT)" entry.
        comparisonList.remove("IOT (BT)");
        comparisonList.add(0, "EQUALS");

        portSpinner.setAdapter(
                new ArrayAdapter<>(q(),
                        R.layout.layout_simple_spinner_item_1, portList));
        valueSpinner.setAdapter(
                new ArrayAdapter<>(q(),
                        R.layout.layout_simple_spinner_item_1, comparisonList));

        OutputBlock outputBlock = ((OutputBlock) dataSource);
        // An empty name leaves the row unchecked, with both spinners disabled.
        if (!name.isEmpty()) {
            if (outputBlock.getPort(
                    componentMapper.getPortIndex(
                            name, PortMode.OUTPUT)) != -1) {
                inputBox.setChecked(true);
                portSpinner.setEnabled(true);
                valueSpinner.setEnabled(true);
                valueText.setEnabled(true);
                int portIndex = componentMapper.getPortIndex(
                        name, PortMode.OUTPUT);
                String port =
                        name;

                ArrayAdapter<String> portAdapter =
                        (ArrayAdapter<String>) portSpinner.getAdapter();
                portSpinner.setSelection(portAdapter.getPosition(port));

                // Stored values below 2000 are treated as an index into the output names. Larger
                // values are a number shifted by 100000, clamped at 0. Example: 100250 shows
                // "250", and 5000 shows "0".
                if ((outputBlock.getPortValue(portIndex)) < 2000) {
                    valueText.setVisibility(View.GONE);
                    String comparison =
                            componentMapper.getPortName(
                                    outputBlock.getPortValue(
                                            portIndex), PortMode.OUTPUT);
                    ArrayAdapter<String> comparisonAdapter =
                            (ArrayAdapter<String>) valueSpinner.getAdapter();
                    valueSpinner.setSelection(comparisonAdapter.getPosition(comparison));
                } else {
                    valueSpinner.setSelection(0);
                    valueText.setVisibility(View.VISIBLE);
                    valueText.setText(String.valueOf(Math.max(
                            (outputBlock.getPortValue(portIndex)) - 100000, 0)));
                }
            }
        }

        inputBox.setOnCheckedChangeListener(new PortCheckListener(this, inputBox, portSpinner, outputBlock, valueSpinner,
                valueText));

        valueSpinner.setOnItemSelectedListener(new PortSelectListener(this, valueText, portSpinner, 1));

        portSpinner.setOnItemSelectedListener(new PortSelectListener(this, rowView, portSpinner, 2));

        valueText.addTextChangedListener(new PortInputWatcher(this, portSpinner));
        valueText.setOnClickListener(new MultiActionClickListener(this, valueText, rowView, 3));

        return rowView;
    }


    public final void resetReadState() {
        // This does nothing unless a read is in progress. Otherwise it clears the flag, restores
        // the "Read" button look and, in live mode, posts status code 7 after 200 ms.
        if (AppState.isReading) {
            AppState.isReading = false;
            if (AppState.liveMode) {
                new Handler().postDelayed(new SaveStatusRunnable(PortSettingsFragment.this, 7), 200);
            }
            helpText.setTextColor(t().getColor(R.color.green));
            helpText.setText("Read");
            helpText.setBackgroundDrawable(q().getDrawable(R.drawable.action_btn_blue_bg));
            mainHandler.removeCallbacks(null);
        }
    }


    public final Handler mainHandler = new Handler();
    public Handler refreshHandler;

    public ViewTaskRunnable dataObserver;
    public Spinner modeSpinner;
    public MidLevelMainActivity mainActivity2;
    public ImageView helpImage, actionImage;
    public TextView helpText;



    public ToggleButton gyroToggle, lightToggle, colourToggle, modeButtonC,
            gestureToggle, lockToggle, modeButtonX, micToggle, modeButtonQ, modeButtonR, modeButtonS,
            modeButtonT, modeButtonUU, modeButtonV, modeButtonW, batteryToggle, accelToggle,
            gripToggle,hornToggle, humanoidButtonI, humanoidButtonJ, humanoidButtonK, humanoidButtonZ, autoModeToggle,
            humanoidButtonN, humanoidButtonO, humanoidButtonP, modeButtonU1, modeButtonY1, ledToggle,counterToggle,
            flagToggle;

    // Byte command buffer filled by buildComponentBytes
    public final ArrayList items = new ArrayList<>();


    /**
     * The warning names the current device model.
     */
    public final void showFirmwareWarning() {
        String deviceName = ((DeviceModel) DeviceSession.getCurrentSession().deviceModel).toString();
        final Dialog dialog=new Dialog(q(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.update_firmware_dialog);
        final Window window = dialog.getWindow();
        final WindowManager.LayoutParams wlp = window.getAttributes();
        Button btnOk = dialog.findViewById(R.id.btnOk);
        TextView updateTxt = dialog.findViewById(R.id.updateTxt);
        updateTxt.setText("AI-1 accessory is not compatible with the current firmware version. Please update the " +deviceName+  " using the firmware updation tool - https://firmware.example");
        btnOk.setOnClickListener(new DismissClickListener(dialog, 10));
        wlp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
        // The dialog is shown only when applyDialogLayout returns false.
        if (!DeviceUtils.applyDialogLayout(window, wlp, dialog, -1, -1)) {
            dialog.show();
        }
    }


    /**
     * The log names are regrouped into a fixed column order. "Time" comes first, then non-AI
     * entries, then the AI groups.
     */
    public final ArrayList<String> buildSortedLogList() {
        ArrayList<String> logs = componentMapper.getLogEntries();

        ArrayList<String> colorLogs = new ArrayList();
        ArrayList<String> colorLogsPos = new ArrayList();
        ArrayList<String> aiLogsRecognised = new ArrayList();
        ArrayList<String> aiLogsDetecting = new ArrayList();
        ArrayList<String> aiLogsPos = new ArrayList();
        ArrayList<String> aiLogsOther = new ArrayList();
        ArrayList<String> otherLogs = new ArrayList();
        // The first matching test wins, so "AI Color Recognised" must be tested before the broader
        // "AI Color"/"Position" test. The bare "AI" test must stay last among the AI tests.
        for (String log : logs) {
            if (log.contains("AI Color Recognised")) {
                colorLogs.add(log);
            } else if (log.contains("AI Color") && log.contains("Position")) {
                colorLogsPos.add(log);
            } else if (log.contains("AI Face Recognised")) {
                aiLogsRecognised.add(log);
            } else if (log.contains("AI Face Detecting")) {
                aiLogsDetecting.add(log);
            } else if (log.contains("AI - ") && log.contains("Position")) {
                aiLogsPos.add(log);
            } else if (log.contains("AI")) {
                aiLogsOther.add(log);
            } else {
                otherLogs.add(log);
            }
        }

        // Only these four groups are sorted. Recognised and detecting entries keep the order
        // getLogEntries returned them in.
        aiLogsPos.sort(new MultiComparator(3));
        colorLogsPos.sort(new MultiComparator(4));
        otherLogs.sort(TextComparator.instance);
        aiLogsOther.sort(TextComparator.instance);

        ArrayList<String> orderedLog = new ArrayList();
        orderedLog.add("Time");
        orderedLog.addAll(otherLogs);
        orderedLog.addAll(colorLogs);
        orderedLog.addAll(colorLogsPos);
        orderedLog.addAll(aiLogsRecognised);
        orderedLog.addAll(aiLogsDetecting);
        orderedLog.addAll(aiLogsPos);
        orderedLog.addAll(aiLogsOther);
        return orderedLog;
    }


    /**
     * Pin lists from PortMapping pick the bytes to read. One index gives a single unsigned byte.
     * Two give a little-endian 16-bit value, nums[0] low and nums[1] high. A third entry is
     * subtracted as an offset. Example: low 0x34 and high 0x12 give 4660, and an offset of 100
     * makes it 4560. A selection with no mapping shows 0.
     */
    public final void showParsedValues(byte[] parsedValues) {
        if (modeSpinner != null) {
            String text = modeSpinner.getSelectedItem().toString();
            int[] nums = (int[]) PortMapping.pins.get(text);
            int result = 0;

            if (nums != null) {
                if (nums.length == 1) {
                    result = parsedValues[nums[0]] & 0xFF;
                } else {
                    int low = parsedValues[nums[0]] & 0xFF;
                    int high = (parsedValues[nums[1]] & 0xFF) << 8;
                    result = low + high;
                    if (nums.length == 3) {
                        result -= nums[2];
                    }
                }
            }
            if (l() != null) {
                // The parsed value is handed to the UI thread, and the update is dropped when l()
                // is null.
                l().runOnUiThread(new androidx.camera.camera2.internal.compat.j_2(this, text, result, 2));
            }
        }
    }


    /**
     * Every outgoing buffer is logged under "print_bytes". The result is false when no
     * ProgramTypeActivity is set, otherwise whatever writeData returns.
     */
    public final boolean forwardToProgram(byte[] data) {
        Log.d(LOG_TAG_PRINT, Arrays.toString(data));
        ProgramTypeActivity programActivity =
                AppState.programTypeActivity;

        return programActivity != null && programActivity.writeData(data);
    }
}
