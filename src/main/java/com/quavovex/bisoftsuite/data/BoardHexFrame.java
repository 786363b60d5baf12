/*
 * Builds the byte frame that describes the board's port setup for a start node. getHexBytes first
 * writes a header whose middle bytes depend on the board type. For each entry of mPorts it then
 * appends one code byte per matching connection from the shared AppContext connection list, or 'O'
 * when nothing matches, and pads toward HEX_BYTE_LENGTH before appending 't' and the local hour
 * and minute. A second pass over the same connections overwrites fixed indices by component name,
 * port string and board type. The result depends on global state read at call time: the board
 * type, the connection list and the AppState flags, lists and firmware version.
 */
package com.quavovex.bisoftsuite.data;

import android.util.Log;

import com.quavovex.bisoftsuite.utility.TreeList;
import com.google.android.gms.internal.mlkit_vision_common.Z2;

import core.AppContext;
import app.bluetooth.receiver.UiHelper;
import app.model.BoardType;
import app.state.AppState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A Block whose node type is fixed to START when it is built; beyond Block it defines only the
 * length and content of its hex frame.
 */
public final class BoardHexFrame extends Block {

    /**
     * Bounds the padding loop and is what getHexBytesLength reports; the 't', hour and minute
     * bytes are appended after padding, so a frame padded to this size ends up three bytes longer.
     */
    private final static int HEX_BYTE_LENGTH = 64;
    /**
     * Java serialization compares this value when reading stored instances, so changing it makes
     * previously written ones fail to load.
     */
    private static final long serialVersionUID = 425075711274027007L;

    /**
     * origin and blockIdx go unchanged to Block; the type is always START and the label is taken
     * from that type's string form, so callers choose neither.
     */
    public BoardHexFrame(int origin, int blockIdx) {
        super(origin, blockIdx);
        mType = NodeType.START;
        mLabel = mType.toString();
    }

    /**
     * Returns the constant 64, not the size of the list that getHexBytes returns.
     */
    @Override
    public int getHexBytesLength() {
        return HEX_BYTE_LENGTH;
    }

    /**
     * The treeList argument is not read; all input comes from AppContext, AppState and the
     * inherited mPorts. The order is header, one group per port, padding, 't', hour, minute; the
     * second pass only replaces existing entries with set and never adds any.
     */
    @Override
    public ArrayList<Byte> getHexBytes(TreeList treeList) {
        //add the header code
        ArrayList<Byte> byteArrayList;
        byteArrayList = new ArrayList<>();
        // On QUAVOVEX_TERN the header fills indices 0 to 7 ('R','T','5',1,1,'S','E','T'), so the
        // first port's byte lands at index 8, the lowest index the second pass patches.
        byteArrayList.add((byte) 'R');
        byteArrayList.add((byte) 'T');
        byteArrayList.add((byte)  '5');

        // QUAVOVEX_TERN gets the raw value 1 twice, while other boards pass the character '1' to the
        // helper. The two board bytes therefore differ by board type.
        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_TERN)
        {
            byteArrayList.add((byte) 1);
            byteArrayList.add((byte) 1);
        }

        else
        {
            UiHelper.appendTwoBytes((byte) '1', byteArrayList, ((byte) '1'));
        }


        byteArrayList.add((byte)'S');
        byteArrayList.add((byte)'E');
        byteArrayList.add((byte) 'T');

        // Read once and used by both passes; when it is null the first pass writes 'O' for every
        // port and the second pass is skipped entirely.
        List<Connection> listConnections = AppContext.getInstance().connectionHelper.connections;
        for (int portIterator = 0; portIterator < mPorts.length; portIterator++)
        {
            // Records whether any connection matched this port, whether or not its branch appended
            // a byte.
            boolean connectionFound = false;

            if(listConnections != null)
            for (Connection conn : listConnections)
            {
                // A connection matches when its port type name equals the port, when a DC, mini
                // geared or geared motor sits on PS_E1, PS_E2, PS_F1 or PS_F2 and the port is the
                // matching E1, E2, F1 or F2, or when the last two characters of its connection id
                // equal the port. Example: id "X_B2" matches port "B2". The id clause runs only
                // when every earlier clause is false, and an id shorter than two characters makes
                // substring throw StringIndexOutOfBoundsException.
                if (conn.getPortType().name().equals(mPorts[portIterator]) ||
                        (FlowUtils.hasComponentName(conn, "DC MOTOR") && conn.getPortType().name().equals("PS_E1") && mPorts[portIterator].equals("E1"))
                || (FlowUtils.hasComponentName(conn, "DC MOTOR") && conn.getPortType().name().equals("PS_E2") && mPorts[portIterator].equals("E2"))
                || (FlowUtils.hasComponentName(conn, "DC MOTOR") && conn.getPortType().name().equals("PS_F1") && mPorts[portIterator].equals("F1"))
                        || (FlowUtils.hasComponentName(conn, "DC MOTOR") && conn.getPortType().name().equals("PS_F2") && mPorts[portIterator].equals("F2")) ||
                        (FlowUtils.hasComponentName(conn, "MINI GEARED MOTOR") && conn.getPortType().name().equals("PS_E1") && mPorts[portIterator].equals("E1"))
                        || (FlowUtils.hasComponentName(conn, "MINI GEARED MOTOR") && conn.getPortType().name().equals("PS_E2") && mPorts[portIterator].equals("E2"))
                        || (FlowUtils.hasComponentName(conn, "MINI GEARED MOTOR") && conn.getPortType().name().equals("PS_F1") && mPorts[portIterator].equals("F1"))
                        || (FlowUtils.hasComponentName(conn, "MINI GEARED MOTOR") && conn.getPortType().name().equals("PS_F2") && mPorts[portIterator].equals("F2")) ||
                        (FlowUtils.hasComponentName(conn, "GEARED MOTOR") && conn.getPortType().name().equals("PS_E1") && mPorts[portIterator].equals("E1"))
                        || (FlowUtils.hasComponentName(conn, "GEARED MOTOR") && conn.getPortType().name().equals("PS_E2") && mPorts[portIterator].equals("E2"))
                        || (FlowUtils.hasComponentName(conn, "GEARED MOTOR") && conn.getPortType().name().equals("PS_F1") && mPorts[portIterator].equals("F1"))
                        || (FlowUtils.hasComponentName(conn, "GEARED MOTOR") && conn.getPortType().name().equals("PS_F2") && mPorts[portIterator].equals("F2")) ||
                        conn.getConnectionId().substring(conn.getConnectionId().length() - 2, conn.getConnectionId().length()).equals(mPorts[portIterator])) {

                    // every connection matching this port appends its port code
                    if (FlowUtils.hasComponentName(conn,"LIGHT SENSOR")) {
                        // The name tests run in this order and the first one that passes picks the
                        // byte, so later branches such as "LED 2C", "SERVO MOTOR 360" or "SOUND
                        // SENSOR" are reached only when every earlier test failed. A connection
                        // that passes none of them appends nothing.
                        byteArrayList.add((byte) 0x41); // port code for LIGHT SENSOR

                    } else if (FlowUtils.hasComponentName(conn,"7 SEGMENT DISPLAY")) {
                        byteArrayList.add((byte) 0x4F); // port code for 7 SEGMENT DISPLAY

                    }  else if (FlowUtils.hasComponentName(conn,"RANGE SENSOR")) {
                        byteArrayList.add((byte) 0x41); // port code for RANGE SENSOR

                    }else if (FlowUtils.hasComponentName(conn,"BEND SENSOR")) {
                        byteArrayList.add((byte) 0x41); // port code for BEND SENSOR

                    }
                    else if ((FlowUtils.hasComponentName(conn,"SERVO MOTOR") || FlowUtils.hasComponentName(conn,"Servo MOTOR 270") )&& !AppState.servoPortsReserved && !AppState.servoPortsShared) {
                        // Servos on PS_C1, PS_C2, PS_D1 and PS_D2 append nothing here; the second
                        // pass writes their byte at indices 34, 35, 12 and 13. When
                        // servoPortsReserved or servoPortsShared is true the whole branch is
                        // skipped and the connection goes on to the later name tests.
                        if (!(conn.getPortType().name().equals("PS_C1") ||
                                conn.getPortType().name().equals("PS_C2") ||
                                conn.getPortType().name().equals("PS_D1") ||
                                conn.getPortType().name().equals("PS_D2"))) {
                            // Z2.h is also the call the second pass uses for servos on the
                            // excluded ports.
                            byteArrayList.add((byte) Z2.h(conn)); // port code for SERVO MOTOR
                        }

                    }

                    else if ((FlowUtils.hasComponentName(conn,"SERVO MOTOR 360"))&& (!AppState.servoPortsReserved && !AppState.servoPortsShared)) {
                        if (!(conn.getPortType().name().equals("PS_C1") ||
                                conn.getPortType().name().equals("PS_C2") ||
                                conn.getPortType().name().equals("PS_D1") ||
                                conn.getPortType().name().equals("PS_D2"))) {
                            // Same port exclusion and flag check as the servo branch above, with
                            // the byte from Z2.g.
                            byteArrayList.add((byte) Z2.g(conn)); // port code for SERVO MOTOR 360
                        }

                    } else if (FlowUtils.hasComponentName(conn,"RGB LED")) {
                        // Outside the Z2 calls every byte here is a constant; Z2 supplies the byte
                        // only in the servo, servo 360, accelerometer, LED, LED 2C, DC motor,
                        // geared motor, relay, electromagnet and laser branches.
                        byteArrayList.add((byte) 0x4F); // port code for RGB LED

                    } else if (FlowUtils.hasComponentName(conn,"DIGITAL 2 PIN OUTPUT")) {
                        byteArrayList.add((byte) 0x4F); // port code for DIGITAL 2 PIN OUTPUT

                    } else if (FlowUtils.hasComponentName(conn,"DIGITAL 3 PIN OUTPUT")) {
                        byteArrayList.add((byte) 0x4F); // port code for DIGITAL 3 PIN OUTPUT

                    } else if (FlowUtils.hasComponentName(conn,"TOKI MOTOR DRIVER")) {

                        byteArrayList.add((byte) 0x49); // TOKI MOTOR DRIVER

                    } else if (FlowUtils.hasComponentName(conn,"TOKI TOUCH SENSOR")) {
                        byteArrayList.add((byte) 0x49); // port code for TOUCH SENSOR

                    } else if (FlowUtils.hasComponentName(conn,"RAIN SENSOR MODULE DIGITAL")) {
                        byteArrayList.add((byte) 0x49); // port code for RAIN SENSOR MODULE DIGITAL

                    } else if (FlowUtils.hasComponentName(conn,"TOKI PIR SENSOR")) {
                        byteArrayList.add((byte) 0x49); // port code for TOKI PIR SENSOR

                    } else if (FlowUtils.hasComponentName(conn,"DIGITAL 2 PIN INPUT")) {
                        byteArrayList.add((byte) 0x49); // port code for DIGITAL 2 PIN INPUT

                    } else if (FlowUtils.hasComponentName(conn,"DIGITAL 3 PIN INPUT")) {
                        byteArrayList.add((byte) 0x49); // port code for DIGITAL 3 PIN INPUT

                    } else if (FlowUtils.hasComponentName(conn,"LED WHITE") || FlowUtils.hasComponentName(conn,"LED RED")
                            || FlowUtils.hasComponentName(conn,"LED BLUE") || FlowUtils.hasComponentName(conn,"LED GREEN")
                            || FlowUtils.hasComponentName(conn,"PMW 2 PIN OUTPUT") || FlowUtils.hasComponentName(conn,"PMW 3 PIN OUTPUT")) {
                        // PWM port code, except on C1/C2 and for PWM 3 PIN OUTPUT
                        if (!(conn.getPortType().name().equals("PS_C1") ||
                                conn.getPortType().name().equals("PS_C2") ||
                                FlowUtils.hasComponentName(conn,"PMW 3 PIN OUTPUT")
                        ))
                            byteArrayList.add((byte) 'P');

                    }else if (FlowUtils.hasComponentName(conn,"TEMPERATURE")) {
                        byteArrayList.add((byte) 0x41); // port code for TEMPERATURE

                    }
                    else if (FlowUtils.hasComponentName(conn,"HUMIDITY")) {
                        byteArrayList.add((byte) 0x41); // port code for HUMIDITY

                    } else if (FlowUtils.hasComponentName(conn,"IR SENSOR")) {
                        byteArrayList.add((byte) 0x41); // port code for IR SENSOR

                    } else if (FlowUtils.hasComponentName(conn,"SOUND SENSOR MODULE")) {
                        byteArrayList.add((byte) 0x41); // port code for SOUND SENSOR MODULE

                    } else if (FlowUtils.hasComponentName(conn,"RAIN SENSE SENSOR")) {
                        byteArrayList.add((byte) 0x41); // port code for RAIN SENSE SENSOR

                    } else if (FlowUtils.hasComponentName(conn,"RAIN SENSOR MODULE ANALOG")) {
                        byteArrayList.add((byte) 0x41); // port code for RAIN SENSOR MODULE ANALOG

                    } else if (FlowUtils.hasComponentName(conn,"LDR SENSOR")) {
                        byteArrayList.add((byte) 0x41); // port code for LDR SENSOR

                    }  else if (FlowUtils.hasComponentName(conn,"PHOTO DIODE")) {
                        byteArrayList.add((byte) 0x41); // port code for PHOTO DIODE

                    } else if (FlowUtils.hasComponentName(conn,"ANALOG 2 PIN INPUT")) {
                        byteArrayList.add((byte) 0x41); // port code for ANALOG 2 PIN INPUT

                    }else if (FlowUtils.hasComponentName(conn,"ANALOG 3 PIN INPUT")) {
                        byteArrayList.add((byte) 0x41); // port code for ANALOG 3 PIN INPUT

                    } else if(FlowUtils.hasComponentName(conn, "SOUND SENSOR")) {

                        byteArrayList.add((byte) 0x41); // port code for SOUND SENSOR

                    }
                    else if(FlowUtils.hasComponentName(conn, "RAIN SENSOR")) {

                        byteArrayList.add((byte) 0x41); // port code for RAIN SENSOR

                    }
                    else if (FlowUtils.hasComponentName(conn, "TACT SWITCH") || FlowUtils.hasComponentName(conn, "DUAL SWITCH")
                            || FlowUtils.hasComponentName(conn, "TOUCH SENSOR") || FlowUtils.hasComponentName(conn, "Tact 2C SWITCH")
                            || FlowUtils.hasComponentName(conn, "BUTTON")
                            || FlowUtils.hasComponentName(conn, "BUTTON 2C")
                    || FlowUtils.hasComponentName(conn, "SWITCH 1")
                            || FlowUtils.hasComponentName(conn, "SWITCH 2")) {
                        byteArrayList.add((byte) 'I');  // port code for SWITCH SENSOR
                    } else  if (FlowUtils.hasComponentName(conn, "POT")) {
                        byteArrayList.add((byte) 0x41);
                    }else if (FlowUtils.hasComponentName(conn, "ACCELEROMETER")) {
                        // The second pass also sets index 40 to 'A' for any ACCELEROMETER
                        // connection, whatever byte Z2.a gave here.
                        byteArrayList.add((byte) Z2.a(conn));

                    } else  if (FlowUtils.hasComponentName(conn, "ULTRA SOUND SENSOR")) {
                        byteArrayList.add((byte) 0x41);
                    } else  if (FlowUtils.hasComponentName(conn, "SOLAR PANEL")) {
                        byteArrayList.add((byte) 0x41);
                    } else  if (FlowUtils.hasComponentName(conn, "TEMP SENSOR")) {
                        byteArrayList.add((byte) 0x41);
                    }  else  if (FlowUtils.hasComponentName(conn, "LED")) {
                        // This test comes after the LED WHITE, RED, BLUE and GREEN branch but
                        // before "LED 2C" and "LED STRIP", so those two are reached only when it
                        // fails.
                        byteArrayList.add((byte) Z2.e(conn)); // port code for LED
                    }  else  if (FlowUtils.hasComponentName(conn, "LED 2C")) {
                        byteArrayList.add((byte) Z2.e(conn)); // port code for LED 2C
                    }else if (FlowUtils.hasComponentName(conn, "DC MOTOR")) {
                        // Motors also get bytes at fixed indices in the second pass, and those
                        // writes replace whatever this pass appended at the same positions.
                        byteArrayList.add((byte) Z2.e(conn));

                    }
                    else if (FlowUtils.hasComponentName(conn, "DYNAMEX MOTOR")) {
                        byteArrayList.add((byte) 0x44); // port code for DYNAMEX MOTOR

                    }
                    else if (FlowUtils.hasComponentName(conn, "GEARED MOTOR") || FlowUtils.hasComponentName(conn, "MINI GEARED MOTOR")) {
                        byteArrayList.add((byte) Z2.c(conn));
                    }
                    else if (FlowUtils.hasComponentName(conn, "RELAY"))
                        byteArrayList.add((byte) Z2.f(conn));
                        else if (FlowUtils.hasComponentName(conn, "ELECTROMAGNET"))
                            byteArrayList.add((byte) Z2.b(conn));

                        else if (FlowUtils.hasComponentName(conn, "LED STRIP"))
                            byteArrayList.add((byte) 'O');
                        else if (FlowUtils.hasComponentName(conn, "GAS SENSOR"))
                            byteArrayList.add((byte) 'A');
                            else if (FlowUtils.hasComponentName(conn, "BEEPER"))
                                byteArrayList.add((byte) 'O');
                        else if (FlowUtils.hasComponentName(conn, "LASER"))
                            byteArrayList.add((byte) Z2.d(conn));
                        else if (FlowUtils.hasComponentName(conn, "HEAT SENSOR"))
                            byteArrayList.add((byte) 'A');
                        else if (FlowUtils.hasComponentName(conn, "HUMIDITY SENSOR"))
                            byteArrayList.add((byte) 'A');
                        else if (FlowUtils.hasComponentName(conn, "HALL SENSOR"))
                            byteArrayList.add((byte) 'A');
                            else if (FlowUtils.hasComponentName(conn, "HEARTBEAT SENSOR"))
                            byteArrayList.add((byte) 'I');
                        else if (FlowUtils.hasComponentName(conn, "METAL DETECTOR"))
                            byteArrayList.add((byte) 'I');
                        else if (FlowUtils.hasComponentName(conn, "METAL SENSOR"))
                            byteArrayList.add((byte) 'I');
                        else if (FlowUtils.hasComponentName(conn, "LINEAR POT"))
                            byteArrayList.add((byte) 'A');

                    else if (FlowUtils.hasComponentName(conn, "WATERFLOW SENSOR"))
                        byteArrayList.add((byte) 'W');

                        else if (FlowUtils.hasComponentName(conn, "JOYSTICK"))
                            byteArrayList.add((byte) 'A');
                        //ULTRASONIC SENSOR
                        else if (FlowUtils.hasComponentName(conn, "ULTRASONIC SENSOR"))
                            byteArrayList.add((byte) 'O');

                        else if (FlowUtils.hasComponentName(conn, "DIP SWITCH"))
                            byteArrayList.add((byte) 'I');

                        else if (FlowUtils.hasComponentName(conn, "EXTENDER"))
                            byteArrayList.add((byte) 'A');

                        else if (FlowUtils.hasComponentName(conn, "RGB"))
                            byteArrayList.add((byte) 'O');

                        else if (FlowUtils.hasComponentName(conn, "OLED"))
                            byteArrayList.add((byte) 'O');
                        else if (FlowUtils.hasComponentName(conn, "OID SENSOR"))
                            byteArrayList.add((byte) 'D');


                    // Set for every matching connection even when its branch appended nothing,
                    // such as a servo on PS_C1, so that port adds no byte, not even 'O', and each
                    // later port's bytes sit one index earlier than with one byte per port; a port
                    // with two appending matches shifts them one later.
                    connectionFound = true;
                }
            }
            //if no connection found on port
            if (!connectionFound) {
                // Exactly one 'O' is appended for a port that no connection matched.
                byteArrayList.add((byte) 'O');
            }
        }

        // The loop body is empty: UiHelper.appendByteAddSum receives 'O', the list, i and 1, and
        // its return value becomes the next i, so the loop ends only once that value reaches
        // HEX_BYTE_LENGTH. If the list already holds 64 or more bytes the helper is never called.
        for (int i = byteArrayList.size(); i < HEX_BYTE_LENGTH; i = UiHelper.appendByteAddSum((byte) 'O', byteArrayList, i, 1)) {
        }


        // 't' goes directly after the padding and is followed by the hour and then the minute,
        // although minutes is computed first.
        byteArrayList.add((byte) 't'); //add t by default

        //Add the current time
        int minutes = Integer.valueOf(new SimpleDateFormat("mm").format(new Date()));
        // Each value comes from its own new Date formatted in the device's default time zone; "HH"
        // gives 0 to 23 and "mm" 0 to 59, so both fit in a byte without wrapping. Example: at
        // 14:05 the bytes 14 then 5 are appended.
        int hour = Integer.valueOf(new SimpleDateFormat("HH").format(new Date()));

        byteArrayList.add((byte) hour);
        byteArrayList.add((byte) minutes);

        // Each branch of the second pass overwrites fixed indices with set, so a later connection
        // writing an index replaces an earlier one, and set throws IndexOutOfBoundsException for
        // an index at or past the list size.
        if(listConnections != null)
        for (Connection connection : listConnections) {
            String port = connection.getPortType().toString();
            // portInitial is the first character of the port type's string form and is used only
            // by the ultrasonic and RFID branches; the motor and servo 300 branches compare the
            // full string.
            String portInitial = String.valueOf(port.charAt(0));
            if (FlowUtils.hasComponentName(connection, "ULTRASONIC SENSOR")) {

                // Initials A, B, C and D map to the even indices 8, 10, 12 and 14; any other
                // initial leaves the frame unchanged. Example: a port string starting with "C"
                // sets index 12 to 'U'.
                if (portInitial.equals("A"))
                    byteArrayList.set(8, (byte) 'U');
                else if (portInitial.equals("B"))
                    byteArrayList.set(10, (byte) 'U');
                else if (portInitial.equals("C"))
                    byteArrayList.set(12, (byte) 'U');
                else if (portInitial.equals("D"))
                    byteArrayList.set(14, (byte) 'U');

            } else if (FlowUtils.hasComponentName(connection, "IR SENSOR")) {

                // Written at index 46 whatever the port is.
                byteArrayList.set(46, (byte) 'N');//for ir sensor

            } else if (FlowUtils.hasComponentName(connection, "RFID SENSOR")) {
                // Only a port whose string starts with "B" writes index 11; other ports change
                // nothing.
                if (portInitial.equals("B"))
                    byteArrayList.set(11, (byte) 'R');

            } else if (FlowUtils.hasComponentName(connection, "DOT MATRIX")) {

                // DOT MATRIX and an RFID sensor on port B share index 11, so whichever comes later
                // in the connection list wins.
                byteArrayList.set(11, (byte) 'D');

            }else if (FlowUtils.hasComponentName(connection, "ACCELEROMETER")) {

                // Index 40 is also set to 'A' by the ACCELEROMETER X, Y, Z and GYRO X, Y, Z
                // branches below.
                byteArrayList.set(40, (byte) 'A');

            }
            else if (FlowUtils.hasComponentName(connection, "MP3")) {

                byteArrayList.set(42, (byte) 'M');

            }
            else if (FlowUtils.hasComponentName(connection, "OLED")) {

                byteArrayList.set(43, (byte) 'D');

            }
            else if (FlowUtils.hasComponentName(connection, "RGB")) {

                byteArrayList.set(44, (byte) 'R');

            }
            else if (FlowUtils.hasComponentName(connection,"4-in-1 SENSOR")) {
                Log.d("printname",portInitial+"");
                // The default 0 selects 'C' on QUAVOVEX_ACE when the list is empty or holds none
                // of the four names.
                int gestureMode=0;
                if(AppState.fourInOneSensors.size()>0)
                {
                    // Each if is separate, so the last recognised item in list order decides the
                    // mode. Example: ["GESTURE SENSOR", "DISTANCE SENSOR"] ends at 2, and on
                    // QUAVOVEX_ACE index 32 becomes 'D'.
                    for(String item: AppState.fourInOneSensors)
                    {
                        if(item.equals("DISTANCE SENSOR"))
                            gestureMode=2;
                        if(item.equals("GESTURE SENSOR"))
                            gestureMode=1;
                        if(item.equals("LIGHT SENSOR"))
                            gestureMode=3;
                        if(item.equals("COLOR SENSOR"))
                            gestureMode=0;
                    }

                }

                // The mode byte at 32 is written only on QUAVOVEX_ACE; other boards keep what the
                // earlier passes put there.
                if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ACE) {
                    if (gestureMode == 0 )
                        byteArrayList.set(32, (byte) 'C');
                    else if (gestureMode == 1)
                        byteArrayList.set(32, (byte) 'G');
                    else if (gestureMode == 2)
                        byteArrayList.set(32, (byte) 'D');
                    else if (gestureMode == 3)
                        byteArrayList.set(32, (byte) 'L');

                }


            }else if (FlowUtils.hasComponentName(connection, "SMILE LED1")) {
                // Smile LEDs 1 to 4 set indices 26 to 29, which the motor M ports and Servo MOTOR
                // 300 on PWM 1 to 4 also write.
                byteArrayList.set(26, (byte) 'O');

            }
            else if (FlowUtils.hasComponentName(connection, "SMILE LED2")) {
                byteArrayList.set(27, (byte) 'O');

            }
            else if (FlowUtils.hasComponentName(connection, "SMILE LED3")) {
                byteArrayList.set(28, (byte) 'O');

            }
            else if (FlowUtils.hasComponentName(connection, "SMILE LED4")) {
                byteArrayList.set(29, (byte) 'O');

            }
            else if (FlowUtils.hasComponentName(connection, "MICROPHONE")) {
                byteArrayList.set(33, (byte) 'M');

            }
            else if (FlowUtils.hasComponentName(connection, "BEEPER") && AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_TERN && AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_ROBOKI) {
                // The beeper flag at 30 is skipped on QUAVOVEX_TERN and QUAVOVEX_ROBOKI.
                byteArrayList.set(30, (byte) 'B');

            }

            else if (FlowUtils.hasComponentName(connection, "LEFT EYE")) {
                // Both eyes write the same flag at index 31.
                byteArrayList.set(31, (byte) 'L');

            }
            else if (FlowUtils.hasComponentName(connection, "RIGHT EYE")) {
                byteArrayList.set(31, (byte) 'L');

            }
            else if (FlowUtils.hasComponentName(connection, "TOUCH PAD0")) {

                // TOUCH PAD0, PAD1 and PAD2 write 'T' at 34, 35 and 36 (or 41), while the spaced
                // names "TOUCH PAD 0", "TOUCH PAD 1" and "TOUCH PAD 2" write 'O' at the same
                // indices, so the two spellings lead to different bytes.
                byteArrayList.set(34, (byte) 'T');

            } else if (FlowUtils.hasComponentName(connection, "TOUCH PAD1")) {

                byteArrayList.set(35, (byte) 'T');

            } else if (FlowUtils.hasComponentName(connection, "TOUCH PAD2")) {
                if(AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ACE){
                    // AppState.firmwareVersion must parse as an int here, or parseInt throws
                    // NumberFormatException and the frame is not built. Above 1000, TOUCH PAD2
                    // moves from index 36 to index 41.
                    if(1000 < Integer.parseInt(AppState.firmwareVersion))
                        byteArrayList.set(41, (byte) 'T');
                    else
                        byteArrayList.set(36, (byte) 'T');
                }else{
                    byteArrayList.set(36, (byte) 'T');
                }

            }
            else if (FlowUtils.hasComponentName(connection, "TOUCH PAD 0")) {

                byteArrayList.set(34, (byte) 'O');

            } else if (FlowUtils.hasComponentName(connection, "TOUCH PAD 1")) {

                byteArrayList.set(35, (byte) 'O');

            } else if (FlowUtils.hasComponentName(connection, "TOUCH PAD 2")) {
                if(AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ACE){
                    // Same firmware test as TOUCH PAD2, writing 'O' instead of 'T'; the firmware
                    // string is parsed only on QUAVOVEX_ACE.
                    if(1000 < Integer.parseInt(AppState.firmwareVersion))
                        byteArrayList.set(41, (byte) 'O');
                    else
                        byteArrayList.set(36, (byte) 'O');
                }else{
                    byteArrayList.set(36, (byte) 'O');
                }

            }
            else if (FlowUtils.hasComponentName(connection, "TEMPERATURE")) {
                byteArrayList.set(37, (byte) 'T');

            }
            else if (FlowUtils.hasComponentName(connection, "BATTERY %")) {

                // Index 36 is shared with TOUCH PAD2, TOUCH PAD3 and their spaced forms, so the
                // last connection processed wins; "BATTERY %" is tested before "BATTERY", which
                // writes index 45 instead.
                byteArrayList.set(36, (byte) 'B');

            }

            //ACCELEROMETER X,ACCELEROMETER Y,ACCELEROMETER Z

            else if (FlowUtils.hasComponentName(connection, "ACCELEROMETER X")) {

                byteArrayList.set(40, (byte) 'A');

            }
            else if (FlowUtils.hasComponentName(connection, "ACCELEROMETER Y")) {

                byteArrayList.set(40, (byte) 'A');

            }
            else if (FlowUtils.hasComponentName(connection, "ACCELEROMETER Z")) {

                byteArrayList.set(40, (byte) 'A');

            }

            //GYRO X,GYRO Y,GYRO Z
            else if (FlowUtils.hasComponentName(connection, "GYRO X")) {

                byteArrayList.set(40, (byte) 'A');

            }
            else if (FlowUtils.hasComponentName(connection, "GYRO Y")) {

                byteArrayList.set(40, (byte) 'A');

            }
            else if (FlowUtils.hasComponentName(connection, "GYRO Z")) {

                byteArrayList.set(40, (byte) 'A');

            }
            //ULTRASONIC HEAD
            else if (FlowUtils.hasComponentName(connection, "ULTRASONIC HEAD")) {

                // Index 32 is also where the 4-in-1 mode byte goes on QUAVOVEX_ACE.
                byteArrayList.set(32, (byte) 'U');

            }
            //ZING MP3,ZING 16 SERVO,ZING HEAD SERVO,ZING ACTION GROUP,M1,M2,ZING SINGLE SERVO
            else if (FlowUtils.hasComponentName(connection, "ZING MP3")) {

                byteArrayList.set(42, (byte) 'M');

            }
            //ZING 16 SERVO
            else if (FlowUtils.hasComponentName(connection, "ZING 16 SERVO")) {

                // Index 39 gets the same 'I' for SERVO MOTOR ROBOTIC ARM.
                byteArrayList.set(39, (byte) 'I');

            }
            else if (FlowUtils.hasComponentName(connection, "ZING HEAD SERVO")) {

                byteArrayList.set(34, (byte) 'S');

            }
            else if (FlowUtils.hasComponentName(connection, "ZING ACTION GROUP")) {

                byteArrayList.set(38, (byte) 'A');

            }
            else if (FlowUtils.hasComponentName(connection, "M1")) {

                // These two branches test the component names "M1" and "M2", unlike the motor
                // branch below, which compares the port string with "M1" and "M2"; here M1 passes
                // 'M' with 34 and 35, and M2 passes 'M' with 10 and 11.
                FlowUtils.setBytePair((byte) 'M', byteArrayList, 34, (byte) 'M', 35);

            }
            else if (FlowUtils.hasComponentName(connection, "M2")) {

                FlowUtils.setBytePair((byte) 'M', byteArrayList, 10, (byte) 'M', 11);

            }
            else if (FlowUtils.hasComponentName(connection, "ZING SINGLE SERVO")) {

                byteArrayList.set(35, (byte) 'S');

            }
            //SERVO MOTOR ROBOTIC ARM
            else if (FlowUtils.hasComponentName(connection, "SERVO MOTOR ROBOTIC ARM")) {

                byteArrayList.set(39, (byte) 'I');

            }
            else if (FlowUtils.hasComponentName(connection, "SPEAKER")) {

                // SPEAKER and BATTERY both write index 45, with 'M' and 'B' respectively.
                byteArrayList.set(45, (byte) 'M');

            }
            else if (FlowUtils.hasComponentName(connection, "TOUCH PAD3")) {

                byteArrayList.set(36, (byte) 'T');

            }
            else if (FlowUtils.hasComponentName(connection, "TOUCH PAD 3")) {

                byteArrayList.set(36, (byte) 'O');

            }
            else if (FlowUtils.hasComponentName(connection, "BATTERY")) {

                byteArrayList.set(45, (byte) 'B');

            }

            //SERVO MOTOR
            else if (FlowUtils.hasComponentName(connection, "SERVO MOTOR") || FlowUtils.hasComponentName(connection,"Servo MOTOR 270")) {
                // Servo bytes are written only for six port types: PS_C1 or ATR_C1 at 34, PS_C2 or
                // ATR_A1 at 35, PS_D1 at 12 and PS_D2 at 13. Unlike the first pass,
                // servoPortsReserved and servoPortsShared are not checked here.
                if (connection.getPortType() == PortType.PS_C1 || connection.getPortType() == PortType.ATR_C1) {
                    byteArrayList.set(34, (byte) Z2.h(connection));

                }
                else if (connection.getPortType() == PortType.PS_C2 || connection.getPortType() == PortType.ATR_A1) {
                    byteArrayList.set(35, (byte) Z2.h(connection));

                } else if(connection.getPortType()==PortType.PS_D1){
                    byteArrayList.set(12, (byte) Z2.h(connection));

                }
                else if(connection.getPortType()==PortType.PS_D2){
                    byteArrayList.set(13, (byte) Z2.h(connection));

                }
            }

            //SERVO MOTOR 360
            else if (FlowUtils.hasComponentName(connection, "SERVO MOTOR 360")) {
                // Same port-to-index mapping as the servo branch above, with the byte from Z2.g.
                if (connection.getPortType() == PortType.PS_C1 || connection.getPortType() == PortType.ATR_C1) {
                    byteArrayList.set(34, (byte) Z2.g(connection));

                }
                else if (connection.getPortType() == PortType.PS_C2 || connection.getPortType() == PortType.ATR_A1) {
                    byteArrayList.set(35, (byte) Z2.g(connection));

                }
                else if(connection.getPortType()==PortType.PS_D1){
                    byteArrayList.set(12, (byte) Z2.g(connection));

                }
                else if(connection.getPortType()==PortType.PS_D2){
                    byteArrayList.set(13, (byte) Z2.g(connection));

                }

            }

            //DC MOTOR, GEARED MOTOR, MINI GEARED MOTOR
            else if (FlowUtils.hasComponentName(connection, "DC MOTOR") || FlowUtils.hasComponentName(connection, "GEARED MOTOR") || FlowUtils.hasComponentName(connection, "MINI GEARED MOTOR")) {

                // Each if here is separate, not else-if, so one port string can trigger more than
                // one write, as "M3" can. The port string is compared in full; for example "A1"
                // passes 'P' with indices 8 and 9 to setBytePair.
                Log.d("printPort",port+"");
                if (port.equals("MOTOR1"))
                    byteArrayList.set(8, (byte) 'P');
                if (port.equals("MOTOR2"))
                    byteArrayList.set(12, (byte) 'P');
                if (port.equals("MOTOR1BD"))
                    byteArrayList.set(10, (byte) 'P');
                if (port.equals("MOTOR2BD"))
                    byteArrayList.set(14, (byte) 'P');
                if (port.equals("A1"))
                    FlowUtils.setBytePair((byte) 'P', byteArrayList, 8, (byte) 'P', 9);
                if (port.equals("B1"))
                    FlowUtils.setBytePair((byte) 'P', byteArrayList, 10, (byte) 'P', 11);
                if (port.equals("C1")){
                    // On QUAVOVEX_HORNBILL and QUAVOVEX_V1_ATR a motor on C1 writes only 'O' at
                    // index 12 instead of the 'P' pair at 12 and 13; D1 below does the same at 14,
                    // but only on QUAVOVEX_V1_ATR.
                    if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HORNBILL || AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_V1_ATR)
                    byteArrayList.set(12, (byte) 'O');
                    else
                        FlowUtils.setBytePair((byte) 'P', byteArrayList, 12, (byte) 'P', 13);
                }

                if (port.equals("D1")) {
                    if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_V1_ATR) {
                        byteArrayList.set(14, (byte) 'O');
                    } else {
                        FlowUtils.setBytePair((byte) 'P', byteArrayList, 14, (byte) 'P', 15);
                    }
                }
                if (port.equals("E1"))
                    FlowUtils.setBytePair((byte) 'P', byteArrayList, 16, (byte) 'P', 17);
                if (port.equals("F1"))
                    FlowUtils.setBytePair((byte) 'P', byteArrayList, 18, (byte) 'P', 19);
                // M1 and M3 use indices 26 to 29 only on QUAVOVEX_ACE, QUAVOVEX_ROBOKI, LOBOT and
                // QUAVOVEX_HORNBILL; M2 writes index 27 only when extraMotorPorts is set.
                if (port.equals("M1") && ((AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ACE) || (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ROBOKI)
                        || (AppContext.getInstance().getBoardType() == BoardType.LOBOT) || (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HORNBILL))) {
                    FlowUtils.setBytePair((byte) 'M', byteArrayList, 26, (byte) 'M', 27);
                }
                if (port.equals("M2") && AppState.extraMotorPorts) {
                    byteArrayList.set(27, (byte) 'M');
                }
                if (port.equals("M3") && ((AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ACE) || (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ROBOKI)
                        || (AppContext.getInstance().getBoardType() == BoardType.LOBOT) || (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HORNBILL))) {
                    FlowUtils.setBytePair((byte) 'M', byteArrayList, 28, (byte) 'M', 29);
                }
                // Runs after the board check for M3, so when both conditions hold the pair passed
                // last is 'M' at 28 and 'O' at 29. Example: QUAVOVEX_ACE with extraMotorPorts set
                // and port "M3" first passes 'M','M', then this call passes 'M','O'.
                if (port.equals("M3") && (AppState.extraMotorPorts)) {
                    FlowUtils.setBytePair((byte) 'M', byteArrayList, 28, (byte) 'O', 29);
                }
                // ATR_M1 and ATR_M2 are written whatever the board type.
                if (port.equals("ATR_M1")) {
                    FlowUtils.setBytePair((byte) 'M', byteArrayList, 26, (byte) 'M', 27);

                }
                if (port.equals("ATR_M2")) {
                    FlowUtils.setBytePair((byte) 'M', byteArrayList, 28, (byte) 'M', 29);

                }
                if (port.equals("ATR_M3")) {
                    // On LOBOT, ATR_M3 and ATR_M4 use 'M' pairs at 22/23 and 24/25; on other
                    // boards they reuse the E1 and F1 positions 16/17 and 18/19 with 'P'.
                    if (AppContext.getInstance().getBoardType() == BoardType.LOBOT)
                        FlowUtils.setBytePair((byte) 'M', byteArrayList, 22, (byte) 'M', 23);
                    else
                        FlowUtils.setBytePair((byte) 'P', byteArrayList, 16, (byte) 'P', 17);

                }
                if (port.equals("ATR_M4")) {
                    if (AppContext.getInstance().getBoardType() == BoardType.LOBOT)
                        FlowUtils.setBytePair((byte) 'M', byteArrayList, 24, (byte) 'M', 25);
                    else
                        FlowUtils.setBytePair((byte) 'P', byteArrayList, 18, (byte) 'P', 19);
                }
            }
            //DYNAMEX MOTOR start
            else if (FlowUtils.hasComponentName(connection, "DYNAMEX MOTOR")) {

                // Same port-to-index layout as the motor branch, with 'D' for every byte. It
                // differs in that C1 on QUAVOVEX_HORNBILL or QUAVOVEX_V1_ATR writes 'D' at 12
                // only, M1 and M3 need QUAVOVEX_ACE or QUAVOVEX_ROBOKI, and ATR_M3 and ATR_M4
                // always use 16/17 and 18/19.
                Log.d("printPort",port+"");
                if (port.equals("MOTOR1"))
                    byteArrayList.set(8, (byte) 'D');
                if (port.equals("MOTOR2"))
                    byteArrayList.set(12, (byte) 'D');
                if (port.equals("MOTOR1BD"))
                    byteArrayList.set(10, (byte) 'D');
                if (port.equals("MOTOR2BD"))
                    byteArrayList.set(14, (byte) 'D');
                if (port.equals("A1"))
                    FlowUtils.setBytePair((byte) 'D', byteArrayList, 8, (byte) 'D', 9);
                if (port.equals("B1"))
                    FlowUtils.setBytePair((byte) 'D', byteArrayList, 10, (byte) 'D', 11);
                if (port.equals("C1")) {
                    if (AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_HORNBILL && AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_V1_ATR) {
                        FlowUtils.setBytePair((byte) 'D', byteArrayList, 12, (byte) 'D', 13);
                    } else {
                        byteArrayList.set(12, (byte) 'D');
                    }
                }

                if (port.equals("D1")) {
                    if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_V1_ATR) {
                        byteArrayList.set(14, (byte) 'D');
                    } else {
                        FlowUtils.setBytePair((byte) 'D', byteArrayList, 14, (byte) 'D', 15);
                    }
                }
                if (port.equals("E1"))
                    FlowUtils.setBytePair((byte) 'D', byteArrayList, 16, (byte) 'D', 17);
                if (port.equals("F1"))
                    FlowUtils.setBytePair((byte) 'D', byteArrayList, 18, (byte) 'D', 19);
                // On these two boards AppState.firmwareVersion is parsed before writing, so a
                // value that is not an int throws NumberFormatException and no frame is returned.
                if (port.equals("M1") && ((AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ACE) || (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ROBOKI))) {
                    if(1000 < Integer.parseInt(AppState.firmwareVersion))
                        FlowUtils.setBytePair((byte) 'D', byteArrayList, 26, (byte) 'D', 27);
                    else
                        FlowUtils.setBytePair((byte) 'D', byteArrayList, 26, (byte) 'D', 27);
                }
                // With extraMotorPorts set, M2 writes only index 27, not a pair.
                if (port.equals("M2") && AppState.extraMotorPorts) {
                    byteArrayList.set(27, (byte) 'D');
                }
                if (port.equals("M3") && ((AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ACE) || (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ROBOKI))) {
                    if(1000 < Integer.parseInt(AppState.firmwareVersion))
                        FlowUtils.setBytePair((byte) 'D', byteArrayList, 28, (byte) 'D', 29);
                    else
                        FlowUtils.setBytePair((byte) 'D', byteArrayList, 28, (byte) 'D', 29);
                }
                if (port.equals("M3") && AppState.extraMotorPorts) {
                    FlowUtils.setBytePair((byte) 'D', byteArrayList, 28, (byte) 'D', 29);
                }
                if (port.equals("ATR_M1"))
                    FlowUtils.setBytePair((byte) 'D', byteArrayList, 26, (byte) 'D', 27);
                if (port.equals("ATR_M2"))
                    FlowUtils.setBytePair((byte) 'D', byteArrayList, 28, (byte) 'D', 29);
                if (port.equals("ATR_M3"))
                    FlowUtils.setBytePair((byte) 'D', byteArrayList, 16, (byte) 'D', 17);
                if (port.equals("ATR_M4"))
                    FlowUtils.setBytePair((byte) 'D', byteArrayList, 18, (byte) 'D', 19);

            }
            //DYNAMEX MOTOR end

            //Servo MOTOR 300
            else if (FlowUtils.hasComponentName(connection, "Servo MOTOR 300")) {

                // PWM 1 to 4 map to indices 26 to 29 and PWM 5 and 6 to 34 and 35, the indices
                // that the smile LEDs, motor M ports and touch pads also write.
                if (port.equals("PWM 1"))
                    byteArrayList.set(26, (byte) 'S');
                if (port.equals("PWM 2"))
                    byteArrayList.set(27, (byte) 'S');
                if (port.equals("PWM 3"))
                    byteArrayList.set(28, (byte) 'S');
                if (port.equals("PWM 4"))
                    byteArrayList.set(29, (byte) 'S');
                if (port.equals("PWM 5"))
                    byteArrayList.set(34, (byte) 'S');
                if (port.equals("PWM 6"))
                    byteArrayList.set(35, (byte) 'S');



            }

            else if (FlowUtils.hasComponentName(connection, "AI")) {

                // AI connections pass 'X' with 8 and 9 whatever the port, sharing those indices
                // with port A motors, an ultrasonic sensor on A and stepper pins 0 and 1.
                FlowUtils.setBytePair((byte) 'X', byteArrayList, 8, (byte) 'X', 9);

            }

            //STEPPER MOTOR

            else if (FlowUtils.hasComponentName(connection, "STEPPER MOTOR")) {

                // The pins come from AppState, not from this connection; each stored pin n from 0
                // to 7 sets index 8 + n to 'O', other values are ignored, and a repeated pin just
                // rewrites the same index. Example: pins [1, 3] set indices 9 and 11.
                if (AppState.stepperPins.size() > 0)
                {
                    for (int i = 0; i < AppState.stepperPins.size(); i++)
                    {
                        if (AppState.stepperPins.get(i) == 0)
                            byteArrayList.set(8, (byte) 'O');
                        if (AppState.stepperPins.get(i) == 1)
                            byteArrayList.set(9, (byte) 'O');
                        if (AppState.stepperPins.get(i) == 2)
                            byteArrayList.set(10, (byte) 'O');
                        if (AppState.stepperPins.get(i) == 3)
                            byteArrayList.set(11, (byte) 'O');
                        if (AppState.stepperPins.get(i) == 4)
                            byteArrayList.set(12, (byte) 'O');
                        if (AppState.stepperPins.get(i) == 5)
                            byteArrayList.set(13, (byte) 'O');
                        if (AppState.stepperPins.get(i) == 6)
                            byteArrayList.set(14, (byte) 'O');
                        if (AppState.stepperPins.get(i) == 7)
                            byteArrayList.set(15, (byte) 'O');


                    }
                }

            }

            else {

                // Reached only when every name test above failed. A PMW 3 PIN OUTPUT on PS_C1 or
                // PS_C2 gets 'P' at 34 or 35 here, since the first pass appends nothing for that
                // component.
                if(connection.getPortType()==PortType.PS_C1 && FlowUtils.hasComponentName(connection, "PMW 3 PIN OUTPUT"))
                {
                    byteArrayList.set(34, (byte) 'P');

                }
                else if(connection.getPortType()==PortType.PS_C2&& FlowUtils.hasComponentName(connection, "PMW 3 PIN OUTPUT"))
                {
                    byteArrayList.set(35, (byte) 'P');

                }


            }
        }
        // A new list is built on each call, so callers get their own copy of the frame.
        return byteArrayList;
    }
}
