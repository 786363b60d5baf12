package com.quavovex.bisoftsuite.fragments;

import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.fragment.app.m_2;
import app.async.TaskRunnable;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow;
import app.flow.FlowListener;
import java.util.Arrays;
import state.AiState;

/**
 * Fragment that turns the latest device readings into one number for the condition chosen in
 * conditionSpinner and passes it to the UI thread.
 */
public class LogicFlowFragment extends m_2 implements FlowListener {
    public char[] charBuffer;
    public LinearLayout contentLayout1;
    public Spinner conditionSpinner;
    public LogicFlow.FlowItem flowItem;

    /**
     * Reads from two sources: port readings come from AiState.portBytes, and built-in PC, ZING and
     * CRAWLEE sensors come from the input packet. Nothing happens while conditionSpinner is null.
     * Each indexed read needs the array to be long enough; the PC gyro reads need input to be at
     * least 52 bytes.
     */
    public final void updateConditionText(byte[] input) {
        int bytes_value;
        // Logs the whole packet at error level on every call.
        Log.e("Bytes", "update_condition_text: "+ Arrays.toString(input));

        if(conditionSpinner != null){
            // The selected item's text picks the case below and must match a label exactly,
            // including case, as in "Tact 2C SWITCH".
            String spinnerText = conditionSpinner.getSelectedItem().toString();
            int firmwareVer;
            // An empty version becomes 0, so every firmwareVer test below takes the older layout.
            // A non-empty, non-numeric version makes parseInt throw NumberFormatException.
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
                    // Same version rule as firmwareVer. With no version known, the reading is 0
                    // rather than read from either layout.
                    if (!AiState.firmwareVersion.equals("")) {
                        if (1000 < Integer.parseInt(AiState.firmwareVersion)) {
                            // Two-byte little-endian value with the high byte at the odd index.
                            // The & 0xFF stops sign extension. For example, [21]=0x01 and
                            // [20]=0x2C give 256 + 44 = 300.
                            bytes_value = ((AiState.portBytes[21] & 0xFF) << 8) + (AiState.portBytes[20] & 0xFF);
                        } else {
                            // A single byte with no mask, so it stays signed: raw 0xC8 gives -56,
                            // and the range is -128..127.
                            bytes_value = AiState.portBytes[12];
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
                    if (!AiState.firmwareVersion.equals("")){
                        if (1000 < Integer.parseInt(AiState.firmwareVersion)) {
                            bytes_value = ((AiState.portBytes[23] & 0xFF) << 8) + (AiState.portBytes[22] & 0xFF);
                        } else {
                            bytes_value = AiState.portBytes[13];
                        }
                    }else {
                        bytes_value = 0;
                    }
                    break;
                case "PC -> GYRO X":
                    // No firmware branch, so these offsets apply to every version. Subtracting
                    // 2500 sets raw 2500 to 0, so the range is -2500..63035.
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
                    // Each A/B/C port uses a pair of portBytes, low byte first: A1 is 0-1, A2 is
                    // 2-3, B1 is 4-5, and so on up to E2 at 18-19.
                    bytes_value = ((AiState.portBytes[1] & 0xFF) << 8) + (AiState.portBytes[0] & 0xFF);
                    break;
                case "ANALOG INPUT -> A2":
                case "Tact 2C SWITCH -> A2":
                case "DUAL SWITCH -> A2":
                case "DIGITAL INPUT -> A2":
                    bytes_value = ((AiState.portBytes[3] & 0xFF) << 8) + (AiState.portBytes[2] & 0xFF);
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
                    bytes_value = ((AiState.portBytes[5] & 0xFF) << 8) + (AiState.portBytes[4] & 0xFF);
                    break;
                case "ANALOG INPUT -> B2":
                case "Tact 2C SWITCH -> B2":
                case "DUAL SWITCH -> B2":
                case "DIGITAL INPUT -> B2":
                    bytes_value = ((AiState.portBytes[7] & 0xFF) << 8) + (AiState.portBytes[6] & 0xFF);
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
                    bytes_value = ((AiState.portBytes[9] & 0xFF) << 8) + (AiState.portBytes[8] & 0xFF);
                    break;
                case "ANALOG INPUT -> C2":
                case "Tact 2C SWITCH -> C2":
                case "DUAL SWITCH -> C2":
                case "DIGITAL INPUT -> C2":
                    bytes_value = ((AiState.portBytes[11] & 0xFF) << 8) + (AiState.portBytes[10] & 0xFF);
                    break;
                case "ANALOG INPUT -> D1":
                case "ULTRASONIC SENSOR -> D":
                case "DIGITAL INPUT -> D1":
                    bytes_value = ((AiState.portBytes[13] & 0xFF) << 8) + (AiState.portBytes[12] & 0xFF);
                    break;
                case "ANALOG INPUT -> D2":
                case "DIGITAL INPUT -> D2":
                    bytes_value = ((AiState.portBytes[15] & 0xFF) << 8) + (AiState.portBytes[14] & 0xFF);
                    break;
                case "ANALOG INPUT -> E1":
                case "DIGITAL INPUT -> E1":
                    bytes_value = ((AiState.portBytes[17] & 0xFF) << 8) + (AiState.portBytes[16] & 0xFF);
                    break;
                case "ANALOG INPUT -> E2":
                case "DIGITAL INPUT -> E2":
                    bytes_value = ((AiState.portBytes[19] & 0xFF) << 8) + (AiState.portBytes[18] & 0xFF);
                    break;
                case "ZING -> BATTERY %":
                    // parseInt runs here without the empty check used for firmwareVer, so an empty
                    // version throws NumberFormatException. In this test version 1000 itself takes
                    // input[26], the second branch, while the PC cases send 1000 to the older
                    // layout.
                    bytes_value = ((1000 > Integer.parseInt(AiState.firmwareVersion)) ? input[16] : input[26]) & 0xFF;
                    break;
                case "ZING -> ACCELEROMETER Z":
                    if (1000 > Integer.parseInt(AiState.firmwareVersion)) {
                        // The older layout stores the value offset by 30000, so raw 30000 reads as
                        // 0. The newer layout subtracts 32768 instead, which maps 0..65535 onto
                        // -32768..32767.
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

                case "ZING -> GYRO Z":
                    if (1000 > Integer.parseInt(AiState.firmwareVersion)) {
                        bytes_value = ((input[28] & 0xFF) << 8) +
                                (input[27] & 0xFF) - 30000;
                    }
                    else{
                        // Unlike the accelerometer, the newer gyro layout subtracts 2500, not
                        // 32768.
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
                case "ZING -> ULTRASONIC HEAD":
                    if (1000 > Integer.parseInt(AiState.firmwareVersion)) {
                        // The distance is reported unsigned with no offset, 0..65535.
                        bytes_value = ((input[30] & 0xFF) << 8) +
                                (input[29] & 0xFF);
                    }
                    else{
                        bytes_value = ((input[13] & 0xFF) << 8) +
                                (input[12] & 0xFF);
                    }
                    break;
                case "CRAWLEE -> GYRO X":
                    // CRAWLEE has no firmware branch. It always uses the same offsets and the
                    // 30000 bias as the older ZING layout.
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
                    // Masked to 0..255, so a raw 0xFF reads as 255, not -1.
                    bytes_value = input[16] & 0xFF;
                    break;
                case "PC -> DISTANCE SENSOR":
                    // In the newer layout input[37] is also read by COLOUR SENSOR (BLUE) and as
                    // the high byte of LIGHT SENSOR. Which reading it means depends on the label
                    // chosen.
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
                case "PC -> TOUCH 3":
                    // Always reads input[32..33], whatever the firmware version, unlike TOUCH 0-2.
                    bytes_value = ((input[33] & 0xFF) << 8) +
                            (input[32] & 0xFF);
                    break;
                case "PC -> GESTURE SENSOR":
                    // In the newer layout this shares input[38] with COLOUR SENSOR (GREEN). In the
                    // older layout it shares input[16] with COLOUR SENSOR (BLUE).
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
                case "PC -> ACCELEROMETER Z":
                    // Accelerometer values use the 32768 bias for every version. For example, raw
                    // 0x8000 reads as 0 and raw 0x0000 as -32768.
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
                    // One unsigned byte, 0..255, with no firmware branch.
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
                default:
                    // Any label not listed, including one with a spelling change, quietly gives 0
                    // instead of an error.
                    bytes_value = 0;
                    break;
            }

            // When l() is null the reading is dropped for this call. runOnUiThread is used because
            // the work runs outside the UI thread, and the 5 is passed through unchanged.
            if (l() != null) {
                l().runOnUiThread(new TaskRunnable(this, spinnerText, bytes_value, 5));
            }

        }
    }

}
