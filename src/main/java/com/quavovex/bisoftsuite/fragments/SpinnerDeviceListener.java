/*
 * Turns a spinner selection into a numeric source code and stores it in one port of an output
 * block. onItemSelected reads the spinner's selected text and picks a code from one of two tables
 * chosen by mode: mode 0 knows only the counters and flags, any other mode the full list of ports,
 * PC sensors, Bluetooth and USB channels and data slots. The code for PC -> TOUCH 2 also depends
 * on the global board type and firmware version. Clearing the selection leaves the port unchanged.
 */
package com.quavovex.bisoftsuite.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.quavovex.bisoftsuite.data.OutputBlock;

import app.model.BoardType;
import core.AppContext;
import app.state.AppState;

public final class SpinnerDeviceListener implements AdapterView.OnItemSelectedListener {
    /**
     * Picks the code table: 0 gives the short counter and flag table, any other value the full
     * table.
     */
    public final int mode;
    /**
     * Read on each selection instead of the callback's parent and position, so it must be the
     * spinner this listener is registered on for the stored code to match what was picked.
     */
    public final Spinner spinner;
    public final OutputBlock device;
    /**
     * Index of the port in device that every selection overwrites.
     */
    public final int port;

    /**
     * Stores the references as given; nothing is read until the first selection.
     */
    public SpinnerDeviceListener(Spinner spinner, OutputBlock device, int port, int mode) {
        this.mode = mode;
        this.spinner = spinner;
        this.device = device;
        this.port = port;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int courseMode;
        // Java matches case 0 regardless of where it is written, so the default branch placed
        // first serves every mode except 0, including 1.
        switch (mode) {
            default:
                // A String switch compares with equals, so labels must match the adapter's entries
                // exactly in case and spacing. Every code in this table is a multiple of 256, for
                // example A1 is 256, A2 is 512 and F2 is 3072.
                switch (spinner.getSelectedItem().toString()) {
                    case "PC -> LIGHT SENSOR":
                        courseMode = 11776;
                        break;
                    case "PC -> COLOUR SENSOR (RED)":
                        courseMode = 11008;
                        break;
                    case "PC -> COLOUR SENSOR (GREEN)":
                        courseMode = 11264;
                        break;
                    case "PC -> COLOUR SENSOR (BLUE)":
                        courseMode = 11520;
                        break;
                    case "PC -> MICROPHONE":
                        courseMode = 12544;
                        break;
                    case "PC -> BATTERY %":
                        courseMode = 14080;
                        break;
                    case "BT TX1":
                        courseMode = 7424;
                        break;
                    case "BT TX2":
                        courseMode = 7680;
                        break;
                    case "BT TX3":
                        courseMode = 7936;
                        break;
                    case "BT TX4":
                        courseMode = 8192;
                        break;
                    case "BT TX5":
                        courseMode = 8448;
                        break;
                    case "USB TX":
                        courseMode = 9984;
                        break;
                    case "BI DATA 1":
                        courseMode = 6912;
                        break;
                    case "BI DATA 2":
                        courseMode = 7168;
                        break;
                    case "PC -> GESTURE SENSOR":
                        courseMode = 12288;
                        break;
                    case "PC -> DISTANCE SENSOR":
                        courseMode = 12032;
                        break;
                    case "PC -> TEMPERATURE":
                        courseMode = 13568;
                        break;
                    case "PC -> ACCELEROMETER X":
                        courseMode = 14336;
                        break;
                    case "PC -> ACCELEROMETER Y":
                        courseMode = 14592;
                        break;
                    case "PC -> ACCELEROMETER Z":
                        courseMode = 14848;
                        break;
                    case "PC -> TOUCH 0":
                        courseMode = 12800;
                        break;
                    case "PC -> TOUCH 1":
                        courseMode = 13056;
                        break;
                    case "PC -> TOUCH 2":
                        // ACE boards above version 1000 use a dedicated code for touch 2
                        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE
                                && 1000 < Integer.parseInt(AppState.firmwareVersion)) {
                            courseMode = 13824;
                        } else {
                            // Other boards, and ACE at version 1000 or below, fall back to 13312,
                            // the same code as TOUCH 3. firmwareVersion is parsed only for ACE, and
                            // a non-numeric value throws NumberFormatException.
                            courseMode = 13312;
                        }
                        break;
                    case "PC -> TOUCH 3":
                        courseMode = 13312;
                        break;
                    case "PC -> GYRO X":
                        courseMode = 15104;
                        break;
                    case "PC -> GYRO Y":
                        courseMode = 15360;
                        break;
                    case "PC -> GYRO Z":
                        courseMode = 15616;
                        break;
                    case "A1":
                        courseMode = 256;
                        break;
                    case "A2":
                        courseMode = 512;
                        break;
                    case "B1":
                        courseMode = 768;
                        break;
                    case "B2":
                        courseMode = 1024;
                        break;
                    case "C1":
                        courseMode = 1280;
                        break;
                    case "C2":
                        courseMode = 1536;
                        break;
                    case "D1":
                        courseMode = 1792;
                        break;
                    case "D2":
                        courseMode = 2048;
                        break;
                    case "E1":
                        courseMode = 2304;
                        break;
                    case "E2":
                        courseMode = 2560;
                        break;
                    case "F1":
                        courseMode = 2816;
                        break;
                    case "F2":
                        courseMode = 3072;
                        break;
                    case "COUNTER 1":
                        courseMode = 5888;
                        break;
                    case "COUNTER 2":
                        courseMode = 6144;
                        break;
                    case "FLAG 1":
                        courseMode = 6400;
                        break;
                    case "FLAG 2":
                        courseMode = 6656;
                        break;
                    // Unlisted text falls back to 256, the same code as A1, so an unrecognised
                    // entry cannot be told apart from A1 in the port.
                    default:
                        courseMode = 256;
                        break;
                }
                // Overwrites whatever the port held; the previous value is not read.
                device.setPortValue(courseMode, port);
                break;
            // Counters and flags get 256, 512, 768 and 1024 here, whereas the table above gives
            // the same labels 5888, 6144, 6400 and 6656; 256 is also the fallback, so an unknown
            // label reads as COUNTER 1.
            case 0:
                switch (spinner.getSelectedItem().toString()) {
                    case "COUNTER 1":
                        courseMode = 256;
                        break;
                    case "COUNTER 2":
                        courseMode = 512;
                        break;
                    case "FLAG 1":
                        courseMode = 768;
                        break;
                    case "FLAG 2":
                        courseMode = 1024;
                        break;
                    default:
                        courseMode = 256;
                        break;
                }
                device.setPortValue(courseMode, port);
                break;
        }
    }

    /**
     * Every mode branch is empty, so clearing the selection keeps the last code written to the
     * port.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        switch (mode) {
            case 0:
                break;
            case 1:
                break;
            default:
                break;
        }
    }
}
