/*
 * Turns a spinner selection into a numeric port code for either a logic-flow output node or a port
 * settings fragment's output block. The first constructor takes mode 0 or 1 and an OutputNode;
 * mode 0 uses the full table of ports, PC sensors and channels, mode 1 only the counters and
 * flags. The second constructor fixes mode 2, whose branch records the picked name on the
 * fragment, looks its code up in the fragment's DeviceRegistry output map and toggles a hint
 * label. mode, view and target must come from the same constructor, since each branch casts them
 * to the types that constructor stores.
 */
package com.quavovex.bisoftsuite.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.PortDirection;

import java.util.HashMap;

import app.model.BoardType;
import device.DeviceRegistry;
import core.AppContext;
import app.state.AppState;

public final class SpinnerPortListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    /**
     * Holds a Spinner for modes 0 and 1 and a TextView for mode 2; the branches cast it
     * accordingly.
     */
    public final View view;
    /**
     * Holds an OutputNode for modes 0 and 1 and a PortSettingsFragment for mode 2.
     */
    public final Object target;
    public final int port;

    /**
     * Callers pass mode 0 or 1 here; any other value reaches the branch that casts the OutputNode
     * to PortSettingsFragment.
     */
    public SpinnerPortListener(Spinner spinner, OutputNode flow, int portIndex, int mode){
        this.mode = mode;
        view = spinner;
        target = flow;
        port = portIndex;
    }

    /**
     * Mode 2 routes every selection to the default branch; label is the view shown only while the
     * first entry is selected.
     */
    public SpinnerPortListener(PortSettingsFragment fragment, int portIndex, TextView label){
        mode = 2;
        target = fragment;
        port = portIndex;
        view = label;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int selectedIndex, long id) {
        View v;
        int portCode;
        switch (mode) {
            case 1:
                v = this.view;
                // Counters and flags map to 256, 512, 768 and 1024 here, while mode 0 below maps
                // the same labels to 5888 through 6656; unknown text gets 256, the same as COUNTER
                // 1.
                switch (((Spinner) v).getSelectedItem().toString()) {
                    case "COUNTER 1":
                        portCode = 256;
                        break;
                    case "FLAG 1":
                        portCode = 768;
                        break;
                    case "FLAG 2":
                        portCode = 1024;
                        break;
                    case "COUNTER 2":
                        portCode = 512;
                        break;
                    default:
                        portCode = 256;
                }
                ((OutputNode) target).setPortValue(portCode, port);
                break;
            // Reached by mode 2 and any mode other than 0 or 1. The item comes from parent at
            // selectedIndex rather than from this.view, because this.view holds the label in this
            // mode.
            default:
                String selectedSensor = (String) parent.getItemAtPosition(selectedIndex);
                PortSettingsFragment fragment = (PortSettingsFragment) target;
                // currentProgram is updated before the checks below, so choosing index 0, or a
                // port that holds -1, still records the name.
                fragment.currentProgram = selectedSensor;
                String sensorName = fragment.currentProgram;
                OutputBlock outputBlock = (OutputBlock) fragment.dataSource;
                // No port write happens when the port currently holds -1 or the first entry is
                // chosen; the label update after this block runs either way.
                if (!(outputBlock.getPort(port) == -1 || selectedIndex == 0)) {
                    DeviceRegistry mapper = fragment.componentMapper;
                    // direction is fixed to OUTPUT, so outputPorts is the map consulted.
                    PortDirection direction = PortDirection.OUTPUT;
                    // Stays -1 when no lookup succeeds, and -1 is then written to the port.
                    portCode = -1;
                    try {
                        HashMap<String, Integer> map = (HashMap<String, Integer>) (direction == PortDirection.INPUT
                                ? mapper.inputPorts : mapper.outputPorts);
                        if (map.containsKey(sensorName)) {
                            portCode = map.get(sensorName);
                        } else {
                            // Falls back to the part after the first underscore
                            String[] parts = sensorName.split("_");
                            // split drops trailing empty parts, so "A_" yields one part and takes
                            // the else branch, while "_A" yields an empty first part and looks up
                            // "A".
                            if (parts != null && parts.length > 1) {
                                // If parts[1] is missing from the map, get returns null and
                                // unboxing it into int throws NullPointerException; the catch
                                // swallows it and portCode keeps -1.
                                portCode = map.get(parts[1]);
                            } else {
                                Integer code = map.get(sensorName);
                                if (code != null) {
                                    portCode = code;
                                }
                            }
                        }
                    } catch (Exception e) {}
                    outputBlock.setPortValue(portCode, port);
                }
                // The label is visible only while index 0 is selected. Both breaks stop execution
                // from falling into case 0, which would cast the TextView to Spinner.
                TextView textView = (TextView) this.view;
                if (selectedIndex == 0) {
                    textView.setVisibility(View.VISIBLE);
                    break;
                } else {
                    textView.setVisibility(View.INVISIBLE);
                    break;
                }
            // Full table with the same codes as the non-zero mode of SpinnerDeviceListener.
            case 0:
                v = this.view;
                switch (((Spinner) v).getSelectedItem().toString()) {
                    case "COUNTER 1":
                        portCode = 5888;

                        break;
                    case "COUNTER 2":
                        portCode = 6144;
                        break;
                    case "FLAG 1":
                        portCode = 6400;
                        break;
                    case "FLAG 2":
                        portCode = 6656;
                        break;
                    case "A1":
                        portCode = 256;
                        break;
                    case "A2":
                        portCode = 512;
                        break;
                    case "B1":
                        portCode = 768;
                        break;
                    case "B2":
                        portCode = 1024;
                        break;
                    case "C1":
                        portCode = 1280;
                        break;
                    case "C2":
                        portCode = 1536;
                        break;
                    case "D1":
                        portCode = 1792;
                        break;
                    case "D2":
                        portCode = 2048;
                        break;
                    case "E1":
                        portCode = 2304;
                        break;
                    case "E2":
                        portCode = 2560;
                        break;
                    case "F1":
                        portCode = 2816;
                        break;
                    case "F2":
                        portCode = 3072;
                        break;
                    case "PC -> GYRO X":
                        portCode = 15104;
                        break;
                    case "PC -> GYRO Y":
                        portCode = 15360;
                        break;
                    case "PC -> GYRO Z":
                        portCode = 15616;
                        break;
                    case "PC -> TOUCH 0":
                        portCode = 12800;
                        break;
                    case "PC -> TOUCH 1":
                        portCode = 13056;
                        break;
                    case "PC -> TOUCH 2":
                        // ACE boards above version 1000 use a dedicated code for touch 2
                        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE
                                && 1000 < Integer.parseInt(AppState.firmwareVersion)) {
                            portCode = 13824;
                        } else {
                            // Other boards, and ACE at version 1000 or below, share 13312 with
                            // TOUCH 3. firmwareVersion is parsed only once the type is ACE, and a
                            // non-numeric value then throws NumberFormatException.
                            portCode = 13312;
                        }
                        break;
                    case "PC -> TOUCH 3":
                        portCode = 13312;
                        break;
                    case "PC -> ACCELEROMETER X":
                        portCode = 14336;
                        break;
                    case "PC -> ACCELEROMETER Y":
                        portCode = 14592;
                        break;
                    case "PC -> ACCELEROMETER Z":
                        portCode = 14848;
                        break;
                    case "PC -> TEMPERATURE":
                        portCode = 13568;
                        break;
                    case "PC -> BATTERY %":
                        portCode = 14080;
                        break;
                    case "PC -> GESTURE SENSOR":
                        portCode = 12288;
                        break;
                    case "PC -> DISTANCE SENSOR":
                        portCode = 12032;
                        break;
                    case "PC -> COLOUR SENSOR (RED)":
                        portCode = 11008;
                        break;
                    case "PC -> COLOUR SENSOR (GREEN)":
                        portCode = 11264;
                        break;
                    case "PC -> COLOUR SENSOR (BLUE)":
                        portCode = 11520;
                        break;
                    case "PC -> LIGHT SENSOR":
                        portCode = 11776;
                        break;
                    case "BI DATA 1":
                        portCode = 6912;
                        break;
                    case "PC -> MICROPHONE":
                        portCode = 12544;
                        break;
                    case "BI DATA 2":
                        portCode = 7168;
                        break;
                    case "USB TX":
                        portCode = 9984;
                        break;
                    case "BT TX1":
                        portCode = 7424;
                        break;
                    case "BT TX2":
                        portCode = 7680;
                        break;
                    case "BT TX3":
                        portCode = 7936;
                        break;
                    case "BT TX4":
                        portCode = 8192;
                        break;
                    case "BT TX5":
                        portCode = 8448;
                        break;
                    // Unlisted text falls back to 256, which is also the code for A1.
                    default:
                        portCode = 256;
                }
                ((OutputNode) target).setPortValue(portCode, port);
        }
    }

    /**
     * No branch acts, so clearing the selection keeps the last code written.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        switch(mode){
            case 0:
                break;

            case 1:
                break;

            default:
                break;
        }
    }
}
