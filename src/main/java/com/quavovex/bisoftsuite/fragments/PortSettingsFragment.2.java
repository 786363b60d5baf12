package com.quavovex.bisoftsuite.fragments;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import app.assembly.FlowProject;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.data.Block;
import com.quavovex.bisoftsuite.data.ComponentList;
import com.quavovex.bisoftsuite.data.ConnectionListener;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.OutputBlock;
import core.AppState;
import device.DeviceModel;
import export.ExportTarget;
import instr.InstructionUtils;
import app.hexview.SelectListener;
import app.hexview.StateListener;
import state.AiState;

import java.util.ArrayList;

/**
 * Fragment that edits the port of one flow block and pushes commands to the device.
 */
public class PortSettingsFragment extends androidx.fragment.app.m_2 implements SelectListener, StateListener, ConnectionListener {
    public final ArrayList items = new ArrayList();
    public Block dataSource;
    public ComponentList components;
    public FlowProject assembly;

    /**
     * Builds the port picker row for the current output block. It fills the spinner from the start
     * elements and log list, then preselects the entry for the block's stored port code.
     */
    public final LinearLayout buildPortView() {
        LinearLayout root = (LinearLayout) FlowUtils.inflateView(this, R.layout.item_assembly_component, null);
        TextView txtMod = root.findViewById(R.id.txtPortsMod);
        TextView txtPorts = root.findViewById(R.id.txtPorts1);
        LinearLayout llPort = root.findViewById(R.id.llPort);
        LinearLayout llPortsSpin = root.findViewById(R.id.llPortsSpins);
        Spinner spPorts = root.findViewById(R.id.spPort1);
        // dataSource must be an OutputBlock here, or the cast throws.
        final OutputBlock outputBlock = (OutputBlock) dataSource;
        // -1 means no port is assigned. The spinner then stays disabled and holds only the "Select
        // Port" placeholder.
        int port = outputBlock.getPortValue(50);
        ArrayList portArray = new ArrayList();
        portArray.add("Select Port");
        spPorts.setAdapter(new ArrayAdapter<>(this.q(), R.layout.item_ports_spinner, portArray));
        spPorts.setEnabled(false);

        if (port != -1) {
            spPorts.setEnabled(true);
            llPort.setBackground(this.q().getDrawable(R.drawable.rounded_cornor_bg_larger));
            llPortsSpin.setBackgroundColor(this.t().getColor(R.color.minor_control_bg));

            Drawable f = new ColorDrawable(this.t().getColor(R.color.minor_control_bg_border));
            llPortsSpin.setForeground(f);
            txtMod.setTextColor(this.q().getColor(R.color.spinner_text));
            txtPorts.setTextColor(this.q().getColor(R.color.spinner_text));

            ArrayList<String> ports = new ArrayList<>();
            ports.add("TIME");

            ArrayList<String> args = this.collectStartElements();
            int index = 0;
            for (final String name : args) {
                if (name.equals("BI DATA 1")) {
                    ports.add(name);
                }
                if (name.equals("BI DATA 2")) {
                    ports.add(name);
                }
                // One BT RX source expands to five entries, matching codes 42 to 46.
                if (name.equals("BT RX")) {
                    ports.add("BT RX1");
                    ports.add("BT RX2");
                    ports.add("BT RX3");
                    ports.add("BT RX4");
                    ports.add("BT RX5");
                }
                addSensorName(name, ports);
            }
            // remove(Object) drops only the first "USB TX" occurrence.
            ports.remove("USB TX");
            args = this.buildSortedLogList();
            for (final String name : args) {
                addSensorName(name, ports);
                if (name.equals("AI LIDAR")) {
                    ports.add("AI LIDAR");
                }
                if (name.equals("ULTRASONIC SENSOR -> A")) {
                    ports.add("A1");
                }
                if (name.equals("ULTRASONIC SENSOR -> C")) {
                    ports.add("C1");
                }
                if (name.equals("ULTRASONIC SENSOR -> D")) {
                    ports.add("D1");
                }
                // Longer names carry their port id in the last two characters
                String abc = name;
                // Names of two characters or fewer are compared whole. "X -> B2" yields "B2",
                // while "ULTRASONIC SENSOR -> A" yields " A" and only matches through the explicit
                // check above.
                if (name.length() > 2) {
                    abc = name.substring(name.length() - 2);
                }
                if (abc.equals("A1")) {
                    ports.add("A1");
                }
                if (abc.equals("A2")) {
                    ports.add("A2");
                }
                if (abc.equals("B1")) {
                    ports.add("B1");
                }
                if (abc.equals("B2")) {
                    ports.add("B2");
                }
                if (abc.equals("C1")) {
                    ports.add("C1");
                }
                if (abc.equals("C2")) {
                    ports.add("C2");
                }
                if (abc.equals("D1")) {
                    ports.add("D1");
                }
                if (abc.equals("D2")) {
                    ports.add("D2");
                }
                if (abc.equals("E1")) {
                    ports.add("E1");
                }
                if (abc.equals("E2")) {
                    ports.add("E2");
                }
                if (abc.equals("F1")) {
                    ports.add("F1");
                }
                if (abc.equals("F2")) {
                    ports.add("F2");
                }
            }
            if (ports.isEmpty()) {
                ports.add("Select Port");
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this.q(), R.layout.item_ports_spinner, ports);
            spPorts.setAdapter(adapter);

            // Port codes map onto spinner entries by name, not position. Codes 1 to 12 run A1, A2,
            // B1 … F2, so port 5 selects "C1". indexOf gives -1 when the matching entry was never
            // added above.
            switch (port) {
                case 1:
                    // Port 1 is shared: it selects "AI LIDAR" while the AI LIDAR mode is on, and
                    // "A1" otherwise.
                    index = AiState.aiLidarEnabled ? ports.indexOf("AI LIDAR") : ports.indexOf("A1");
                    break;
                case 2:
                    index = ports.indexOf("A2");
                    break;
                case 3:
                    index = ports.indexOf("B1");
                    break;
                case 4:
                    index = ports.indexOf("B2");
                    break;
                case 5:
                    index = ports.indexOf("C1");
                    break;
                case 6:
                    index = ports.indexOf("C2");
                    break;
                case 7:
                    index = ports.indexOf("D1");
                    break;
                case 8:
                    index = ports.indexOf("D2");
                    break;
                case 9:
                    index = ports.indexOf("E1");
                    break;
                case 10:
                    index = ports.indexOf("E2");
                    break;
                case 11:
                    index = ports.indexOf("F1");
                    break;
                case 12:
                    index = ports.indexOf("F2");
                    break;
                case 34:
                    index = ports.indexOf("TIME");
                    break;
                case 35:
                    index = ports.indexOf("COUNTER 1");
                    break;
                case 36:
                    index = ports.indexOf("COUNTER 2");
                    break;
                case 37:
                    index = ports.indexOf("FLAG 1");
                    break;
                case 38:
                    index = ports.indexOf("FLAG 2");
                    break;
                case 39:
                    index = ports.indexOf("BI DATA 1");
                    break;
                case 40:
                    index = ports.indexOf("BI DATA 2");
                    break;
                case 41:
                    index = ports.indexOf("USB RX");
                    break;
                case 42:
                    index = ports.indexOf("BT RX1");
                    break;
                case 43:
                    index = ports.indexOf("BT RX2");
                    break;
                case 44:
                    index = ports.indexOf("BT RX3");
                    break;
                case 45:
                    index = ports.indexOf("BT RX4");
                    break;
                case 46:
                    index = ports.indexOf("BT RX5");
                    break;
                case 48:
                    index = ports.indexOf("PC -> ACCELEROMETER X");
                    break;
                case 49:
                    index = ports.indexOf("PC -> ACCELEROMETER Y");
                    break;
                case 50:
                    index = ports.indexOf("PC -> ACCELEROMETER Z");
                    break;
                case 51:
                    index = ports.indexOf("PC -> GYRO X");
                    break;
                case 52:
                    index = ports.indexOf("PC -> GYRO Y");
                    break;
                case 53:
                    index = ports.indexOf("PC -> GYRO Z");
                    break;
                case 54:
                    index = ports.indexOf("PC -> BATTERY %");
                    break;
                case 23:
                    index = ports.indexOf("PC -> COLOUR SENSOR (RED)");
                    break;
                case 24:
                    // For codes 24 and 27 to 33, Humanoid and Crawlee models read a ZING entry at
                    // the same code. All other models, ACE included, read the PC entry.
                    index = AppState.getInstance().deviceModel == DeviceModel.QUAVOVEX_ACE ? ports.indexOf("PC -> COLOUR SENSOR (GREEN)") : (AppState.getInstance().deviceModel == DeviceModel.QUAVOVEX_HUMANOID || AppState.getInstance().deviceModel == DeviceModel.QUAVOVEX_CRAWLEE) ? ports.indexOf("ZING -> BATTERY %") : ports.indexOf("PC -> COLOUR SENSOR (GREEN)");
                    break;
                case 25:
                    index = ports.indexOf("PC -> COLOUR SENSOR (BLUE)");
                    break;
                case 26:
                    index = ports.indexOf("PC -> PROXIMITY SENSOR");
                    break;
                case 27:
                    index = AppState.getInstance().deviceModel == DeviceModel.QUAVOVEX_ACE ? ports.indexOf("PC -> LIGHT SENSOR") : (AppState.getInstance().deviceModel == DeviceModel.QUAVOVEX_HUMANOID || AppState.getInstance().deviceModel == DeviceModel.QUAVOVEX_CRAWLEE) ? ports.indexOf("ZING -> ACCELEROMETER X") : ports.indexOf("PC -> LIGHT SENSOR");

                    break;
                case 28:
                    index = AppState.getInstance().deviceModel == DeviceModel.QUAVOVEX_ACE ? ports.indexOf("PC -> GESTURE SENSOR") : (AppState.getInstance().deviceModel == DeviceModel.QUAVOVEX_HUMANOID || AppState.getInstance().deviceModel == DeviceModel.QUAVOVEX_CRAWLEE) ? ports.indexOf("ZING -> ACCELEROMETER Y") : ports.indexOf("PC -> GESTURE SENSOR");

                    break;
                case 29:
                    index = AppState.getInstance().deviceModel == DeviceModel.QUAVOVEX_ACE ? ports.indexOf("PC -> MICROPHONE") : (AppState.getInstance().deviceModel == DeviceModel.QUAVOVEX_HUMANOID || AppState.getInstance().deviceModel == DeviceModel.QUAVOVEX_CRAWLEE) ? ports.indexOf("ZING -> ACCELEROMETER Z") : ports.indexOf("PC -> MICROPHONE");

                    break;
                case 30:
                    index = AppState.getInstance().deviceModel == DeviceModel.QUAVOVEX_ACE ? ports.indexOf("PC -> TOUCH 0") : (AppState.getInstance().deviceModel == DeviceModel.QUAVOVEX_HUMANOID || AppState.getInstance().deviceModel == DeviceModel.QUAVOVEX_CRAWLEE) ? ports.indexOf("ZING -> GYRO X") : ports.indexOf("PC -> TOUCH 0");

                    break;
                case 31:
                    index = AppState.getInstance().deviceModel == DeviceModel.QUAVOVEX_ACE ? ports.indexOf("PC -> TOUCH 1") : (AppState.getInstance().deviceModel == DeviceModel.QUAVOVEX_HUMANOID || AppState.getInstance().deviceModel == DeviceModel.QUAVOVEX_CRAWLEE) ? ports.indexOf("ZING -> GYRO Y") : ports.indexOf("PC -> TOUCH 1");
                    break;
                case 32:
                    // On QUAVOVEX_ACE an empty firmwareVersion picks TOUCH 2 without parsing; any
                    // other value must be a decimal integer, and one above 1000 picks TOUCH 3.
                    // Humanoid and Crawlee models take ZING -> GYRO Z, and other models take TOUCH
                    // 2.
                    index = AppState.getInstance().deviceModel == DeviceModel.QUAVOVEX_ACE ? (!AiState.firmwareVersion.equals("") && 1000 < Integer.parseInt(AiState.firmwareVersion)) ? ports.indexOf("PC -> TOUCH 3") : ports.indexOf("PC -> TOUCH 2") : (AppState.getInstance().deviceModel == DeviceModel.QUAVOVEX_HUMANOID || AppState.getInstance().deviceModel == DeviceModel.QUAVOVEX_CRAWLEE) ? ports.indexOf("ZING -> GYRO Z") : (AppState.getInstance().deviceModel == DeviceModel.QUAVOVEX_ACE) ? (1000 < Integer.parseInt(AiState.firmwareVersion)) ? ports.indexOf("PC -> TOUCH 3") : ports.indexOf("PC -> TOUCH 2") : ports.indexOf("PC -> TOUCH 2");
                    break;
                case 33:
                    index = AppState.getInstance().deviceModel == DeviceModel.QUAVOVEX_ACE ? ports.indexOf("PC -> TEMPERATURE") : (AppState.getInstance().deviceModel == DeviceModel.QUAVOVEX_HUMANOID || AppState.getInstance().deviceModel == DeviceModel.QUAVOVEX_CRAWLEE) ? ports.indexOf("ZING -> ULTRASONIC HEAD") : ports.indexOf("PC -> TEMPERATURE");
                    break;
                case 47:
                    // Otherwise falls back to the red colour sensor entry
                    index = (AppState.getInstance().deviceModel == DeviceModel.QUAVOVEX_ACE && 1000 < Integer.parseInt(AiState.firmwareVersion)) ? ports.indexOf("PC -> TOUCH 2") : ports.indexOf("PC -> COLOUR SENSOR (RED)");
                    break;
                default:
                    // Index 0 is always "TIME", since it is added first.
                    index = 0;
            }
            spPorts.setSelection(index);
        }
        // The listeners are attached even when no port is assigned, so the row can still be tapped
        // to pick one.
        llPort.setOnClickListener(new PortSelectClickListener(this, outputBlock, spPorts, llPort, llPortsSpin, txtMod, txtPorts, 1));
        spPorts.setOnItemSelectedListener(new PortSelectListener(this, spPorts, outputBlock, 4));
        return root;
    }

    @Override
    public final void C(Bundle savedInstanceState) {
        super.C(savedInstanceState);
        AiState.currentScreen = "LogicFlow";
        Bundle bundle = this.E;
        // Without arguments, components and assembly keep whatever values they already had.
        if (bundle != null) {
            this.components = (ComponentList) bundle.getSerializable("compsList");
            this.assembly = (FlowProject) this.E.getSerializable("assembly");
        }
        // Cleared first so that recreating the fragment does not append a second batch of
        // instructions.
        this.items.clear();
        if (((DeviceModel) AppState.getInstance().deviceModel) == DeviceModel.LOBOT) {
            // appendInstr returns the next index, and the loop stops once that reaches 22 for
            // LOBOT or 20 for other models.
            for (int i = 0; i < 22; i = InstructionUtils.appendInstr((byte) 79, this.items, i, 1)) {
            }
        } else {
            for (int i2 = 0; i2 < 20; i2 = InstructionUtils.appendInstr((byte) 79, this.items, i2, 1)) {
            }
        }
    }

    /**
     * Sends the command name, waits for an acknowledgement, then streams the data. It sleeps the
     * calling thread for at least 500 ms, and status updates are posted through runOnUiThread.
     */
    public final void sendCommand(ExportTarget exportTarget, String str, byte[] bArr) {
        try {
            // The acknowledgement is reset before sending, so a true left over from an earlier
            // command cannot be mistaken for this one.
            AiState.commandAck = null;
            ExportTarget.sendSdCardCommand((byte) -16, str.getBytes());
            // Give the device time to acknowledge the command
            Thread.sleep(500);
            // A null or false acknowledgement takes the failure path and posts status 2.
            if (Boolean.TRUE.equals(AiState.commandAck)) {
                writeChunked(exportTarget, bArr);
                // The closing command goes only after every chunk has been written.
                ExportTarget.sendSdCardCommand((byte) -4, null);
                Thread.sleep(500);
                Y().runOnUiThread(new SaveStatusRunnable(this, 3));
                return;
            }
            Y().runOnUiThread(new SaveStatusRunnable(this, 2));
        } catch (InterruptedException e) {
            // When interrupted, no status is posted, so the UI is left without a result.
            e.printStackTrace();
        }
    }
}
