/*
 * Builds the byte list for a START logic component in three steps. First come an eight-character
 * header and one code byte per port of this component. Then the list is padded with 'O' up to 67
 * entries, and 't' is added with the current hour and minute. Each port's code comes from scanning
 * the shared connection list on AppContext's connectionHelper and choosing a letter, or a value
 * from Z2, by the component name on each matching connection. A second pass over the same
 * connections then overwrites fixed slots by index, driven by component name, the port type and
 * shared AppState fields (firmware version, M1 to M4 modes, the 4-in-1 sensor list), so it depends
 * on the padding having run first.
 */
package com.quavovex.bisoftsuite.fragments.components.LogicFlow;
import core.AppContext;

import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.google.android.gms.internal.mlkit_vision_common.Z2;
import app.bluetooth.receiver.UiHelper;
import app.state.AppState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The type is fixed at START by the constructor, and getHexBytes rebuilds the whole list from
 * shared state on every call, so two calls can differ when the connections, AppState or the clock
 * change.
 */
public final class FlowHexBytesBuilder extends LogicComponent {

    /**
     * The Constant HEX_BYTE_LENGTH.
     */
    private static final int HEX_BYTE_LENGTH = 67;
    /**
     * Serialization version; changing it makes instances serialized under the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 425075711274027007L;

    /**
     * Instantiates a new flow hex bytes builder.
     */
    public FlowHexBytesBuilder() {
        // The label is the enum's toString text, so it follows whatever that enum returns for
        // START.
        mType = ComponentType.START;
        mLabel = mType.toString();
    }

    @Override
    public ArrayList<Byte> getHexBytes() {
        // Entries 0 to 7 are the fixed header below, so the first per-port code lands at index 8,
        // which is where the second pass's port layout starts.
        ArrayList<Byte> res = new ArrayList<>();

        // Eight ASCII header bytes, indices 0 to 7, always written first and in this order.
        res.add((byte) 'R');
        res.add((byte) 'T');
        res.add((byte) '5');
        res.add((byte) '1');
        res.add((byte) '1');
        res.add((byte) 'S');
        res.add((byte) 'E');
        res.add((byte) 'T');

        // Read once and reused by the second pass; when null, every port gets 'O' and the second
        // pass is skipped entirely.
        List<Connection> connections = AppContext.getInstance().connectionHelper.connections;
        // The order of mPorts decides slot order: with one byte per port the first port's code is
        // at 8, the second at 9, and so on.
        for (String muPort : mPorts) {
            // Set by any matching connection for this port and checked after the scan to decide
            // whether the fallback 'O' is appended.
            boolean connectionFound = false;
            if (connections != null) {
                for (Connection connection : connections) {
                    boolean isConnected = false;
                    // A connection matches a port either by its port type's enum name or by the
                    // last two characters of its connection id; an id shorter than two characters
                    // makes substring throw StringIndexOutOfBoundsException.
                    if (connection.getPortType().name().equals(muPort)
                            || (connection.getConnectionId().substring(connection.getConnectionId().length() - 2, connection.getConnectionId().length())).equals(muPort)) {
                        isConnected = true;
                    }
                    // The scan does not stop at the first match: each matching connection that
                    // hits a branch appends its own byte, so two connections on one port push
                    // every later port's code one slot to the right.
                    if (isConnected) {
                        connectionFound = true;
                        // Branches are tried in this order and the first passing name check
                        // decides the byte; a matched connection whose name hits no branch appends
                        // nothing, yet still counts as found, so no fallback 'O' is added for that
                        // port.
                        if (FlowUtils.hasComponentName(connection, "LIGHT SENSOR")) {
                            res.add((byte) 'A');
                        } else if (FlowUtils.hasComponentName(connection, "7 SEGMENT DISPLAY")) {
                            res.add((byte) 'O');
                        } else if (FlowUtils.hasComponentName(connection, "DISTANCE SENSOR")) {
                            res.add((byte) 'A');
                        } else if (FlowUtils.hasComponentName(connection, "BEND SENSOR")) {
                            res.add((byte) 'A');
                        } else if (FlowUtils.hasComponentName(connection, "DC MOTOR")) {
                            // Only the MOTOR1 and MOTOR2 port types give 'P'; a DC motor on any
                            // other port type gives 'O'.
                            char val;
                            switch (connection.getPortType()) {
                                case MOTOR1:
                                    val = 'P';
                                    break;
                                case MOTOR2:
                                    val = 'P';
                                    break;
                                default:
                                    val = 'O';
                                    break;
                            }
                            res.add((byte) val);
                        } else if (FlowUtils.hasComponentName(connection, "SERVO MOTOR")) {
                            // The (byte) cast keeps only the low eight bits of the returned value,
                            // as it does for the other Z2 results below.
                            res.add((byte) Z2.h(connection));
                        } else if (FlowUtils.hasComponentName(connection, "SOUND SENSOR")) {
                            res.add((byte) 'A');
                        } else if (FlowUtils.hasComponentName(connection, "RAIN SENSOR")) {
                            res.add((byte) 'A');
                        } else if (FlowUtils.hasComponentName(connection, "TACT SWITCH")) {
                            res.add((byte) 'I');
                        } else if (FlowUtils.hasComponentName(connection, "ROTATIONAL SENSOR")) {
                            res.add((byte) 'A');
                        } else if (FlowUtils.hasComponentName(connection, "ACCELEROMETER")) {
                            res.add((byte) Z2.a(connection));
                        } else if (FlowUtils.hasComponentName(connection, "ULTRA SOUND SENSOR")) {
                            res.add((byte) 'A');
                        } else if (FlowUtils.hasComponentName(connection, "SOLAR PANEL")) {
                            res.add((byte) 'A');
                        } else if (FlowUtils.hasComponentName(connection, "TEMP SENSOR")) {
                            res.add((byte) 'A');
                        } else if (FlowUtils.hasComponentName(connection, "LED")) {
                            res.add((byte) Z2.e(connection));
                        } else if (FlowUtils.hasComponentName(connection, "GEARED MOTOR") || FlowUtils.hasComponentName(connection, "MINI GEARED MOTOR")) {
                            res.add((byte) Z2.c(connection));
                        } else if (FlowUtils.hasComponentName(connection, "RELAY")) {
                            res.add((byte) Z2.f(connection));
                        } else if (FlowUtils.hasComponentName(connection, "ELECTROMAGNET")) {
                            res.add((byte) Z2.b(connection));
                        } else if (FlowUtils.hasComponentName(connection, "LED STRIP")) {
                            res.add((byte) 'O');
                        } else if (FlowUtils.hasComponentName(connection, "GAS SENSOR")) {
                            res.add((byte) 'A');
                        } else if (FlowUtils.hasComponentName(connection, "BEEPER")) {
                            res.add((byte) 'O');
                        } else if (FlowUtils.hasComponentName(connection, "LASER")) {
                            res.add((byte) Z2.d(connection));
                        } else if (FlowUtils.hasComponentName(connection, "HEAT SENSOR")) {
                            res.add((byte) 'A');
                        } else if (FlowUtils.hasComponentName(connection, "HUMIDITY SENSOR")) {
                            res.add((byte) 'A');
                        } else if (FlowUtils.hasComponentName(connection, "HALL SENSOR")) {
                            res.add((byte) 'A');
                        } else if (FlowUtils.hasComponentName(connection, "HEARTBEAT SENSOR")) {
                            res.add((byte) 'I');
                        } else if (FlowUtils.hasComponentName(connection, "METAL DETECTOR")) {
                            res.add((byte) 'I');
                        } else if (FlowUtils.hasComponentName(connection, "WATERFLOW SENSOR")) {
                            res.add((byte) 'W');
                        } else if (FlowUtils.hasComponentName(connection, "JOYSTICK")) {
                            res.add((byte) 'A');
                        }
                    }
                }
            }
            // Reached for a port when no connection matched it, or when connections is null.
            if (!connectionFound) {
                res.add((byte) 'O');
            }
        }
        // Each call to UiHelper.appendByteAddSum gets the current count and returns the new one,
        // and the loop ends only once that count reaches HEX_BYTE_LENGTH (67). For example, six
        // ports with one code each leave 14 entries before padding starts. A list already at 67 or
        // more gets no padding.
        int length = res.size();
        while (length < HEX_BYTE_LENGTH) {
            length = UiHelper.appendByteAddSum((byte) 'O', res, length, 1);
        }
        // The 't' marker follows the padded block, so with exactly 67 entries it sits at index 67
        // and the hour and minute at 68 and 69.
        res.add((byte) 't');
        // append the current time as hours and minutes
        final SimpleDateFormat sdfMin = new SimpleDateFormat("mm");
        // Both formats use the device's default time zone; the two-digit text is parsed back to an
        // int, giving an hour of 0 to 23 and a minute of 0 to 59, each of which fits in one byte
        // unchanged.
        final int mns = Integer.valueOf(sdfMin.format(new Date()));
        final SimpleDateFormat sdfHrs = new SimpleDateFormat("HH");
        final int hrs = Integer.valueOf(sdfHrs.format(new Date()));
        res.add((byte) hrs);
        res.add((byte) mns);

        // Second pass: overwrites existing entries by index instead of appending. Connections are
        // visited in list order, and a later connection that writes the same slot replaces the
        // earlier value; a COLOR SENSOR and a SMILE LED2 both target slot 27, and whichever comes
        // last in the list wins.
        if (connections != null) {
            for (Connection connection : connections) {
                int index;
                String portName = connection.getPortType().toString();
                // pT is the first character of the port type's toString text, so a port whose text
                // begins with F gives "F"; an empty text would make charAt(0) throw.
                String pT = String.valueOf(portName.charAt(0));

                // As in the first pass, the first passing name check decides what is written, and
                // no later branch is tried for this connection.
                if (FlowUtils.hasComponentName(connection, "ULTRASONIC SENSOR")) {
                    // Port text starting with F writes slot 27, and text starting with G writes
                    // slot 31; any other port leaves both untouched.
                    if (pT.equals("F")) {
                        res.set(27, (byte) 'U');
                    } else if (pT.equals("G")) {
                        res.set(31, (byte) 'U');
                    }
                } else if (FlowUtils.hasComponentName(connection, "COLOR SENSOR")) {
                    // Only port text starting with R, G or B writes slot 27; other ports write
                    // nothing.
                    if (pT.equals("R") || pT.equals("G") || pT.equals("B"))
                        res.set(27, (byte) 'C');
                } else if (FlowUtils.hasComponentName(connection, "RFID SENSOR")) {
                    // E writes slot 23 and C writes slot 11; other ports write nothing.
                    if (pT.equals("E")) {
                        res.set(23, (byte) 'R');
                    } else if (pT.equals("C")) {
                        res.set(11, (byte) 'R');
                    }
                } else if (FlowUtils.hasComponentName(connection, "DOT MATRIX")) {
                    // Written whatever the port; slot 11 is also used by RFID on C, by B2 in the
                    // port layout below and by the M2 pair.
                    res.set(11, (byte) 'D');
                } else if (FlowUtils.hasComponentName(connection, "MP3")) {
                    // From here many names write one fixed slot regardless of port: MP3 42, OLED
                    // 43, RGB 44, MICROPHONE 33, BEEPER 30, BATTERY 45 and others below.
                    res.set(42, (byte) 'M');
                } else if (FlowUtils.hasComponentName(connection, "OLED")) {
                    res.set(43, (byte) 'D');
                } else if (FlowUtils.hasComponentName(connection, "RGB")) {
                    res.set(44, (byte) 'R');
                } else if (FlowUtils.hasComponentName(connection, "4-in-1 SENSOR")) {
                    // The letter for slot 32 comes from the last recognised entry in
                    // AppState.fourInOneSensors, because the loop never breaks. For example,
                    // ["LIGHT SENSOR", "GESTURE SENSOR"] ends with index 1 and writes 'G'. An
                    // empty list, or one with no recognised entry, keeps the starting 0 and writes
                    // 'C'.
                    index = 0;
                    if (AppState.fourInOneSensors.size() > 0) {
                        for (String port : AppState.fourInOneSensors) {
                            if (port.equals("DISTANCE SENSOR")) {
                                index = 2;
                            } else if (port.equals("GESTURE SENSOR")) {
                                index = 1;
                            } else if (port.equals("LIGHT SENSOR")) {
                                index = 3;
                            } else if (port.equals("COLOR SENSOR")) {
                                index = 0;
                            }
                        }
                    }
                    // index can only be 0 to 3 here, so exactly one of these branches writes slot
                    // 32.
                    if (index == 0) {
                        res.set(32, (byte) 'C');
                    } else if (index == 1) {
                        res.set(32, (byte) 'G');
                    } else if (index == 2) {
                        res.set(32, (byte) 'D');
                    } else if (index == 3) {
                        res.set(32, (byte) 'L');
                    }
                } else if (FlowUtils.hasComponentName(connection, "MICROPHONE")) {
                    res.set(33, (byte) 'M');
                } else if (FlowUtils.hasComponentName(connection, "BEEPER")) {
                    // BEEPER also has a first-pass code; here it additionally writes 'B' into slot
                    // 30 whatever its port.
                    res.set(30, (byte) 'B');
                } else if (FlowUtils.hasComponentName(connection, "LEFT EYE")) {
                    // LEFT EYE and RIGHT EYE both write 'L' into slot 31, the slot the ULTRASONIC
                    // SENSOR branch uses for ports starting with G.
                    res.set(31, (byte) 'L');
                } else if (FlowUtils.hasComponentName(connection, "RIGHT EYE")) {
                    res.set(31, (byte) 'L');
                } else if (FlowUtils.hasComponentName(connection, "TOUCH PAD0")) {
                    res.set(34, (byte) 'T');
                } else if (FlowUtils.hasComponentName(connection, "TOUCH PAD1")) {
                    res.set(35, (byte) 'T');
                } else if (FlowUtils.hasComponentName(connection, "TOUCH PAD2")) {
                    // The firmware version must not be null, and when it is not empty it must be a
                    // decimal integer, or parseInt throws NumberFormatException. Values above 1000
                    // move the code to slot 41: "1500" writes slot 41, while "1000" and "800"
                    // write slot 36.
                    if (AppState.firmwareVersion.equals("")) {
                        res.set(36, (byte) 'T');
                    } else {
                        if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                            res.set(41, (byte) 'T');
                        } else {
                            res.set(36, (byte) 'T');
                        }
                    }
                } else if (FlowUtils.hasComponentName(connection, "TOUCH PAD 0")) {
                    res.set(34, (byte) 'O');
                } else if (FlowUtils.hasComponentName(connection, "TOUCH PAD 1")) {
                    res.set(35, (byte) 'O');
                } else if (FlowUtils.hasComponentName(connection, "TOUCH PAD 2")) {
                    // Same firmware rule as TOUCH PAD2, writing 'O' instead of 'T'.
                    if (AppState.firmwareVersion.equals("")) {
                        res.set(36, (byte) 'O');
                    } else {
                        if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                            res.set(41, (byte) 'O');
                        } else {
                            res.set(36, (byte) 'O');
                        }
                    }
                } else if (FlowUtils.hasComponentName(connection, "TOUCH PAD3")) {
                    // TOUCH PAD3 always uses slot 36 with no firmware check, so it can replace
                    // what TOUCH PAD2 wrote there when the version is empty or at most 1000.
                    res.set(36, (byte) 'T');
                } else if (FlowUtils.hasComponentName(connection, "TOUCH PAD 3")) {
                    res.set(36, (byte) 'O');
                } else if (FlowUtils.hasComponentName(connection, "BATTERY")) {
                    res.set(45, (byte) 'B');
                } else if (FlowUtils.hasComponentName(connection, "ACCELEROMETER")) {
                    res.set(40, (byte) 'A');
                } else if (FlowUtils.hasComponentName(connection, "TEMPERATURE")) {
                    res.set(37, (byte) 'T');
                } else if (FlowUtils.hasComponentName(connection, "SMILE LED1")) {
                    // The M1 port mode (m1Mode) must not be null. Only the exact text "ANALOG" gives 'M'; any other
                    // value gives 'O'. SMILE LED2 to LED4 follow the same rule at slots 27 to 29.
                    if (AppState.m1Mode.equals("ANALOG")) {
                        res.set(26, (byte) 'M');
                    } else {
                        res.set(26, (byte) 'O');
                    }
                } else if (FlowUtils.hasComponentName(connection, "SMILE LED2")) {
                    if (AppState.m2Mode.equals("ANALOG")) {
                        res.set(27, (byte) 'M');
                    } else {
                        res.set(27, (byte) 'O');
                    }
                } else if (FlowUtils.hasComponentName(connection, "SMILE LED3")) {
                    if (AppState.m3Mode.equals("ANALOG")) {
                        res.set(28, (byte) 'M');
                    } else {
                        res.set(28, (byte) 'O');
                    }
                } else if (FlowUtils.hasComponentName(connection, "SMILE LED4")) {
                    if (AppState.m4Mode.equals("ANALOG")) {
                        res.set(29, (byte) 'M');
                    } else {
                        res.set(29, (byte) 'O');
                    }
                } else if (FlowUtils.hasComponentName(connection, "BATTERY %")) {
                    // Slot 36 is also written by the TOUCH PAD2 and TOUCH PAD3 branches; the last
                    // connection in the list to write it decides its value.
                    res.set(36, (byte) 'B');
                } else if (FlowUtils.hasComponentName(connection, "ACCELEROMETER X")
                        || FlowUtils.hasComponentName(connection, "ACCELEROMETER Y")
                        || FlowUtils.hasComponentName(connection, "ACCELEROMETER Z")) {
                    // All three ACCELEROMETER axis names and the three GYRO names below write 'G'
                    // into slot 37, the slot TEMPERATURE writes 'T' into.
                    res.set(37, (byte) 'G');
                } else if (FlowUtils.hasComponentName(connection, "GYRO X")
                        || FlowUtils.hasComponentName(connection, "GYRO Y")
                        || FlowUtils.hasComponentName(connection, "GYRO Z")) {
                    res.set(37, (byte) 'G');
                } else if (FlowUtils.hasComponentName(connection, "ULTRASONIC HEAD")) {
                    res.set(32, (byte) 'U');
                } else if (FlowUtils.hasComponentName(connection, "ZING MP3")) {
                    // Targets slot 42 like MP3, just as ZING 16 SERVO below shares slot 39 with
                    // SERVO MOTOR ROBOTIC ARM.
                    res.set(42, (byte) 'M');
                } else if (FlowUtils.hasComponentName(connection, "ZING 16 SERVO")) {
                    res.set(39, (byte) 'I');
                } else if (FlowUtils.hasComponentName(connection, "ZING HEAD SERVO")) {
                    res.set(34, (byte) 'S');
                } else if (FlowUtils.hasComponentName(connection, "ZING ACTION GROUP")) {
                    res.set(38, (byte) 'A');
                } else if (FlowUtils.hasComponentName(connection, "M1")) {
                    // Passes 'M' with slots 34 and 35 to FlowUtils.setBytePair; the M2 branch
                    // passes slots 10 and 11.
                    FlowUtils.setBytePair((byte) 'M', res, 34, (byte) 'M', 35);
                } else if (FlowUtils.hasComponentName(connection, "M2")) {
                    FlowUtils.setBytePair((byte) 'M', res, 10, (byte) 'M', 11);
                } else if (FlowUtils.hasComponentName(connection, "ZING SINGLE SERVO")) {
                    res.set(35, (byte) 'S');
                } else if (FlowUtils.hasComponentName(connection, "SERVO MOTOR ROBOTIC ARM")) {
                    res.set(39, (byte) 'I');
                } else if (FlowUtils.hasComponentName(connection, "SPEAKER")) {
                    res.set(45, (byte) 'M');
                } else if (FlowUtils.hasComponentName(connection, "DIGITAL INPUT")) {
                    // portName is matched exactly: A1 to F2 map in order to slots 8 to 19, two per
                    // letter (A1 to 8, A2 to 9, B1 to 10, and on to F2 at 19). Any other port name
                    // writes nothing. The analog, digital output and servo branches below use the
                    // same layout.
                    if (portName.equals("A1")) {
                        res.set(8, (byte) 'I');
                    } else if (portName.equals("A2")) {
                        res.set(9, (byte) 'I');
                    } else if (portName.equals("B1")) {
                        res.set(10, (byte) 'I');
                    } else if (portName.equals("B2")) {
                        res.set(11, (byte) 'I');
                    } else if (portName.equals("C1")) {
                        res.set(12, (byte) 'I');
                    } else if (portName.equals("C2")) {
                        res.set(13, (byte) 'I');
                    } else if (portName.equals("D1")) {
                        res.set(14, (byte) 'I');
                    } else if (portName.equals("D2")) {
                        res.set(15, (byte) 'I');
                    } else if (portName.equals("E1")) {
                        res.set(16, (byte) 'I');
                    } else if (portName.equals("E2")) {
                        res.set(17, (byte) 'I');
                    } else if (portName.equals("F1")) {
                        res.set(18, (byte) 'I');
                    } else if (portName.equals("F2")) {
                        res.set(19, (byte) 'I');
                    }
                } else if (FlowUtils.hasComponentName(connection, "ANALOG INPUT")) {
                    if (portName.equals("A1")) {
                        res.set(8, (byte) 'A');
                    } else if (portName.equals("A2")) {
                        res.set(9, (byte) 'A');
                    } else if (portName.equals("B1")) {
                        res.set(10, (byte) 'A');
                    } else if (portName.equals("B2")) {
                        res.set(11, (byte) 'A');
                    } else if (portName.equals("C1")) {
                        res.set(12, (byte) 'A');
                    } else if (portName.equals("C2")) {
                        res.set(13, (byte) 'A');
                    } else if (portName.equals("D1")) {
                        res.set(14, (byte) 'A');
                    } else if (portName.equals("D2")) {
                        res.set(15, (byte) 'A');
                    } else if (portName.equals("E1")) {
                        res.set(16, (byte) 'A');
                    } else if (portName.equals("E2")) {
                        res.set(17, (byte) 'A');
                    } else if (portName.equals("F1")) {
                        res.set(18, (byte) 'A');
                    } else if (portName.equals("F2")) {
                        res.set(19, (byte) 'A');
                    }
                } else if (FlowUtils.hasComponentName(connection, "ANALOG OUTPUT")) {
                    // Besides the A1 to F2 layout, output names also accept M1 to M4, written to
                    // slots 26 to 29, the slots the SMILE LED branches use.
                    if (portName.equals("A1")) {
                        res.set(8, (byte) 'P');
                    } else if (portName.equals("A2")) {
                        res.set(9, (byte) 'P');
                    } else if (portName.equals("B1")) {
                        res.set(10, (byte) 'P');
                    } else if (portName.equals("B2")) {
                        res.set(11, (byte) 'P');
                    } else if (portName.equals("C1")) {
                        res.set(12, (byte) 'P');
                    } else if (portName.equals("C2")) {
                        res.set(13, (byte) 'P');
                    } else if (portName.equals("D1")) {
                        res.set(14, (byte) 'P');
                    } else if (portName.equals("D2")) {
                        res.set(15, (byte) 'P');
                    } else if (portName.equals("E1")) {
                        res.set(16, (byte) 'P');
                    } else if (portName.equals("E2")) {
                        res.set(17, (byte) 'P');
                    } else if (portName.equals("F1")) {
                        res.set(18, (byte) 'P');
                    } else if (portName.equals("F2")) {
                        res.set(19, (byte) 'P');
                    } else if (portName.equals("M1")) {
                        res.set(26, (byte) 'M');
                    } else if (portName.equals("M2")) {
                        res.set(27, (byte) 'M');
                    } else if (portName.equals("M3")) {
                        res.set(28, (byte) 'M');
                    } else if (portName.equals("M4")) {
                        res.set(29, (byte) 'M');
                    }
                } else if (FlowUtils.hasComponentName(connection, "DIGITAL OUTPUT")) {
                    if (portName.equals("A1")) {
                        res.set(8, (byte) 'O');
                    } else if (portName.equals("A2")) {
                        res.set(9, (byte) 'O');
                    } else if (portName.equals("B1")) {
                        res.set(10, (byte) 'O');
                    } else if (portName.equals("B2")) {
                        res.set(11, (byte) 'O');
                    } else if (portName.equals("C1")) {
                        res.set(12, (byte) 'O');
                    } else if (portName.equals("C2")) {
                        res.set(13, (byte) 'O');
                    } else if (portName.equals("D1")) {
                        res.set(14, (byte) 'O');
                    } else if (portName.equals("D2")) {
                        res.set(15, (byte) 'O');
                    } else if (portName.equals("E1")) {
                        res.set(16, (byte) 'O');
                    } else if (portName.equals("E2")) {
                        res.set(17, (byte) 'O');
                    } else if (portName.equals("F1")) {
                        res.set(18, (byte) 'O');
                    } else if (portName.equals("F2")) {
                        res.set(19, (byte) 'O');
                    } else if (portName.equals("M1")) {
                        res.set(26, (byte) 'O');
                    } else if (portName.equals("M2")) {
                        res.set(27, (byte) 'O');
                    } else if (portName.equals("M3")) {
                        res.set(28, (byte) 'O');
                    } else if (portName.equals("M4")) {
                        res.set(29, (byte) 'O');
                    }
                } else if (FlowUtils.hasComponentName(connection, "A1 SERVO")) {
                    // Here the port comes from the component name, not from portName: A1 SERVO to
                    // F2 SERVO write 'S' into slots 8 to 19, and S1 and S2 into 34 and 35.
                    res.set(8, (byte) 'S');
                } else if (FlowUtils.hasComponentName(connection, "A2 SERVO")) {
                    res.set(9, (byte) 'S');
                } else if (FlowUtils.hasComponentName(connection, "B1 SERVO")) {
                    res.set(10, (byte) 'S');
                } else if (FlowUtils.hasComponentName(connection, "B2 SERVO")) {
                    res.set(11, (byte) 'S');
                } else if (FlowUtils.hasComponentName(connection, "C1 SERVO")) {
                    res.set(12, (byte) 'S');
                } else if (FlowUtils.hasComponentName(connection, "C2 SERVO")) {
                    res.set(13, (byte) 'S');
                } else if (FlowUtils.hasComponentName(connection, "D1 SERVO")) {
                    res.set(14, (byte) 'S');
                } else if (FlowUtils.hasComponentName(connection, "D2 SERVO")) {
                    res.set(15, (byte) 'S');
                } else if (FlowUtils.hasComponentName(connection, "E1 SERVO")) {
                    res.set(16, (byte) 'S');
                } else if (FlowUtils.hasComponentName(connection, "E2 SERVO")) {
                    res.set(17, (byte) 'S');
                } else if (FlowUtils.hasComponentName(connection, "F1 SERVO")) {
                    res.set(18, (byte) 'S');
                } else if (FlowUtils.hasComponentName(connection, "F2 SERVO")) {
                    res.set(19, (byte) 'S');
                } else if (FlowUtils.hasComponentName(connection, "S1 SERVO")) {
                    res.set(34, (byte) 'S');
                } else if (FlowUtils.hasComponentName(connection, "S2 SERVO")) {
                    res.set(35, (byte) 'S');
                } else if (FlowUtils.hasComponentName(connection, "A1 360 SERVO")) {
                    // 360 servos use the same slots as the plain servos but write 'R'; a
                    // connection writes only one of the two, since the chain stops at its first
                    // passing check.
                    res.set(8, (byte) 'R');
                } else if (FlowUtils.hasComponentName(connection, "A2 360 SERVO")) {
                    res.set(9, (byte) 'R');
                } else if (FlowUtils.hasComponentName(connection, "B1 360 SERVO")) {
                    res.set(10, (byte) 'R');
                } else if (FlowUtils.hasComponentName(connection, "B2 360 SERVO")) {
                    res.set(11, (byte) 'R');
                } else if (FlowUtils.hasComponentName(connection, "C1 360 SERVO")) {
                    res.set(12, (byte) 'R');
                } else if (FlowUtils.hasComponentName(connection, "C2 360 SERVO")) {
                    res.set(13, (byte) 'R');
                } else if (FlowUtils.hasComponentName(connection, "D1 360 SERVO")) {
                    res.set(14, (byte) 'R');
                } else if (FlowUtils.hasComponentName(connection, "D2 360 SERVO")) {
                    res.set(15, (byte) 'R');
                } else if (FlowUtils.hasComponentName(connection, "E1 360 SERVO")) {
                    res.set(16, (byte) 'R');
                } else if (FlowUtils.hasComponentName(connection, "E2 360 SERVO")) {
                    res.set(17, (byte) 'R');
                } else if (FlowUtils.hasComponentName(connection, "F1 360 SERVO")) {
                    res.set(18, (byte) 'R');
                } else if (FlowUtils.hasComponentName(connection, "F2 360 SERVO")) {
                    res.set(19, (byte) 'R');
                } else if (FlowUtils.hasComponentName(connection, "S1 360 SERVO")) {
                    res.set(34, (byte) 'R');
                } else if (FlowUtils.hasComponentName(connection, "S2 360 SERVO")) {
                    res.set(35, (byte) 'R');
                } else if (FlowUtils.hasComponentName(connection, "ULTRASONIC A")) {
                    // ULTRASONIC A, C and D write 'U' into the first slot of their letter pair: 8,
                    // 12 and 14.
                    res.set(8, (byte) 'U');
                } else if (FlowUtils.hasComponentName(connection, "ULTRASONIC C")) {
                    res.set(12, (byte) 'U');
                } else if (FlowUtils.hasComponentName(connection, "ULTRASONIC D")) {
                    res.set(14, (byte) 'U');
                }
            }
        }
        // The list ends with the 't' marker, hour and minute after the padded block, so it is
        // longer than HEX_BYTE_LENGTH.
        return res;
    }

    @Override
    public int getHexBytesLength() {
        // Reports the padding target, 67, which counts the entries before the 't' marker and the
        // two time bytes, not the full size of the list getHexBytes returns.
        return HEX_BYTE_LENGTH;
    }
}
