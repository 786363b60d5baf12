package com.quavovex.bisoftsuite.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.fragment.app.m_2;
import appstate.DeviceRegistry;
import appstate.DeviceSession;
import com.quavovex.bisoftsuite.activity.MidLevelMainActivity;
import com.quavovex.bisoftsuite.data.ComponentList;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.data.PortConfig;
import com.quavovex.bisoftsuite.data.PortType;
import com.quavovex.bisoftsuite.data.ProgramState;
import com.quavovex.bisoftsuite.data.RobotDataListener;
import com.quavovex.bisoftsuite.fragments.components.HexGrid.HexView;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.LogicFlowView;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.google.android.gms.internal.mlkit_vision_common.Z2;
import export.ExportTarget;
import app.hexview.SelectListener;
import app.hexview.StateListener;
import loader.FlashLoader;
import app.assembly.FlowProject;
import robot.DeviceModel;
import simulation.SimulationController;
import app.flow.SimulationFragment;
import state.AiState;
import data.observers.ViewTaskRunnable;
import ui.MessageBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;

/**
 * Port settings screen. Most of this file is static helpers that turn port types, component names
 * and sensor labels into the values and codes sent to the robot.
 */
public class PortSettingsFragment extends m_2 implements SelectListener, StateListener, RobotDataListener {

    public ToggleButton laserToggle;
    public SharedPreferences settingsPrefs;
    public LinearLayout sensorLayout;
    public LinearLayout logicLayout;
    public LinearLayout motorLayout;
    public View rootView;
    public HexView hexView;
    public LinearLayout portLayout;
    public SimulationController simulationController;
    public Spinner modeSpinner;
    public SimulationFragment stateStore;
    public ProgramState logicFlowData;
    public RelativeLayout leftPanel;
    public DeviceRegistry componentRegistry;
    public int[] portIds;
    public Button leftButton;
    public SharedPreferences prefs;
    public Button rightButton;
    public ToggleButton counterToggle;
    public ImageView helpImage;
    public ToggleButton colourToggle;
    public ToggleButton tactToggle;
    public ToggleButton gestureToggle;
    public RelativeLayout rightPanel;
    public ToggleButton lightToggle;
    public RelativeLayout bottomBar;
    public ToggleButton accelToggle;
    public RelativeLayout motorPanel;
    public ToggleButton tempToggle;
    public MidLevelMainActivity mainActivity;
    public ToggleButton batteryToggle;
    public ImageView actionImage;
    public ToggleButton micToggle;
    public ComponentList components;
    public ToggleButton soundToggle;
    public FlowProject assembly;
    public ToggleButton flagToggle;
    public ToggleButton oledToggle;
    public ToggleButton yAxisToggle;
    public ToggleButton autoModeToggle;
    public ToggleButton servoToggle;
    public PortConfig portConfig;
    public ToggleButton gyroToggle;
    public Dialog progressDialog;
    public ToggleButton hornToggle;
    public Integer lastValue;
    public ToggleButton ledToggle;
    public MidLevelMainActivity hostActivity;
    public ToggleButton lockToggle;
    public TextView labelText;
    public ToggleButton gripToggle;
    public ToggleButton modeToggle;
    public Spinner portSpinner;
    public ToggleButton sensorToggle;
    public FlowProject builtAssembly;
    public ToggleButton motorToggle;
    public ToggleButton servoModeToggle;
    public TextView helpText;
    public ToggleButton displayToggle;
    public LogicFlowView logicFlow;
    public ToggleButton buzzerToggle;
    public Timer pollTimer;
    public ToggleButton rgbToggle;
    public Timer refreshTimer;
    public ToggleButton ultrasonicToggle;
    public ScrollView scrollArea;
    public ToggleButton touchToggle;
    public MessageBar snackbar;
    public ToggleButton proximityToggle;
    public Handler refreshHandler;
    public ToggleButton joystickToggle;
    public FlashLoader flasher;
    public ToggleButton switchToggle;
    public ToggleButton potToggle;
    public ToggleButton irToggle;
    public ToggleButton splitterToggle;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     */
    public final Handler mainHandler = new Handler();
    public final ArrayList items = new ArrayList<>();
    public final ArrayList addedPortIds = new ArrayList<>();
    public final ArrayList motorNames = new ArrayList<>();
    public boolean active = false;
    public int selectedPort = 0;
    public int selectedMode = 0;
    public int selectedSpeed = 0;
    public ArrayList firstWordChoices = new ArrayList<>();
    public final ArrayList counterNames = new ArrayList<>();
    public final ArrayList colorChoices = new ArrayList<>();
    public ArrayList aiPorts = new ArrayList<>();
    public String currentProgram = "";
    public boolean leftPanelActive = false;
    public int progressStep = 0;
    public final ViewTaskRunnable dataObserver;
    public char[] charBuffer;

    public PortSettingsFragment() {
        new ArrayList<>();
        // The observer is built with this fragment and the value 14 when the fragment is
        // constructed.
        dataObserver = new ViewTaskRunnable(this, 14);
        charBuffer = new char[16];
    }

    public static int scaleValue(int value, int origMin, int origMax, int targetMax) {
        // Linear integer map of [origMin, origMax] onto [0, targetMax], truncated and not clamped.
        // For example, 50 in 0..100 with targetMax 255 gives 127. Equal origMin and origMax divide
        // by zero and throw ArithmeticException.
        return (value - origMin) * targetMax / (origMax - origMin);
    }

    // Sends STOP only to robots whose firmware version (taken from the device name) supports it
    public static void sendStopIfNeeded() {
        // The length check makes charAt(6) below in range. Short-circuiting keeps a null name from
        // being dereferenced.
        if (AiState.connected && AiState.deviceName != null && AiState.deviceName.length() > 6) {
            char letter = AiState.deviceName.charAt(2);
            char version = AiState.deviceName.charAt(6);

            // Models not listed here get no STOP.
            switch ((DeviceModel) DeviceSession.current().model) {
                case QUAVOVEX_HUMANOID:
                    // These are single-character comparisons, so a version digit at index 6 is
                    // compared as one character ('4' to '9' pass).
                    if (letter == '2' && version >= '4') sendStopBytes();
                    else return;
                    break;
                case QUAVOVEX_KLAW:
                case QUAVOVEX_V1_ATR:
                case QUAVOVEX_HORNBILL:
                case QUAVOVEX_ULTRA:
                    if (letter == '1' && version >= '1') sendStopBytes();
                    else return;
                    break;
                case QUAVOVEX_ROBOKI:
                    if (letter == '1' && version >= '3') sendStopBytes();
                    else return;
                    break;
                case QUAVOVEX_CRAWLEE:
                    if (letter == '2' && version >= '3') sendStopBytes();
                    else return;
                    break;
                case QUAVOVEX_ACE:
                    if (letter == '1' && version >= '7') sendStopBytes();
                    else return;
                    break;
                case LOBOT:
                    // LOBOT gets STOP regardless of the name's characters.
                    sendStopBytes();
                    break;
            }
        }
    }

    public static int mapIndexToCode(int index) {
        switch (index) {
            // Index 0 maps to 51, and indexes 1..18 map to index + 52, so 52 is never returned.
            // Any other index gives 0.
            case 0: return 51;
            case 1: return 53;
            case 2: return 54;
            case 3: return 55;
            case 4: return 56;
            case 5: return 57;
            case 6: return 58;
            case 7: return 59;
            case 8: return 60;
            case 9: return 61;
            case 10: return 62;
            case 11: return 63;
            case 12: return 64;
            case 13: return 65;
            case 14: return 66;
            case 15: return 67;
            case 16: return 68;
            case 17: return 69;
            case 18: return 70;
            default: return 0;
        }
    }

    public static int mapDigitToCode(int digit) {
        switch (digit) {
            // Digits 0..9 map to digit + 74. Anything else gives 0.
            case 0: return 74;
            case 1: return 75;
            case 2: return 76;
            case 3: return 77;
            case 4: return 78;
            case 5: return 79;
            case 6: return 80;
            case 7: return 81;
            case 8: return 82;
            case 9: return 83;
            default: return 0;
        }
    }

    public static int portNameToIndex(String name) {
        // Exact, case-sensitive match. Unknown names give -1, and a null name throws
        // NullPointerException from the string switch.
        switch (name) {
            case "A1": return 0;
            case "A2": return 1;
            case "B1": return 2;
            case "B2": return 3;
            case "C1": return 4;
            case "C2": return 5;
            case "D1": return 6;
            case "D2": return 7;
            default: return -1;
        }
    }

    public static void sendStopBytes() {
        byte[] stopCommand = {'S', 'T', 'O', 'P'};
        ProgramTypeActivity activity = AiState.programTypeActivity;
        // With no activity registered nothing is sent and nothing is logged.
        if (activity != null) {
            activity.sendBytes(stopCommand);
            Log.d("stop_bytes_sent", Arrays.toString(stopCommand));
            return;
        }

    }

    public static void updateSeekBarProgress(Connection connection, SeekBar seekBar, OutputBlock device, DeviceRegistry componentStore) {
        int portValue = FlowUtils.getPortValue(connection, componentStore, device);

        int ATRM3PortValue;

        // The seek bar's centre (stopped) position is 20 on QUAVOVEX_TERN and 100 elsewhere. Forward
        // values are drawn below the centre and reverse values above it.
        int zeroOffset = ((DeviceModel) DeviceSession.current().model == DeviceModel.QUAVOVEX_TERN) ? 20 : 100;

        // Each first port of a pair reads its own value through getPortValue above, and its
        // partner port's value here. The partner's value is the opposite direction.
        switch (connection.getPortType()) {
            case A1:
                ATRM3PortValue = device.getPortValue(componentStore.getPortIndex(PortType.A2));
                break;
            case B1:
                ATRM3PortValue = device.getPortValue(componentStore.getPortIndex(PortType.B2));
                break;
            case C1:
                ATRM3PortValue = device.getPortValue(componentStore.getPortIndex(PortType.C2));
                break;
            case D1:
                ATRM3PortValue = device.getPortValue(componentStore.getPortIndex(PortType.D2));
                break;
            case PS_E1:
                ATRM3PortValue = device.getPortValue(componentStore.getPortIndex(PortType.PS_E2));
                break;
            case PS_F1:
                ATRM3PortValue = device.getPortValue(componentStore.getPortIndex(PortType.PS_F2));
                break;
            case M1:
                ATRM3PortValue = device.getPortValue(componentStore.getPortIndex(PortType.M2));
                break;
            case M3:
                // In legacy mode M3 shows its raw value with no centring and no DYNAMEX scaling.
                if (AiState.legacyPortMode) {
                    seekBar.setProgress(portValue);
                    return;
                }
                ATRM3PortValue = device.getPortValue(componentStore.getPortIndex(PortType.M4));
                break;
            case ATR_M1:
                ATRM3PortValue = device.getPortValue(componentStore.getPortIndex(PortType.M2));
                break;
            case ATR_M2:
                ATRM3PortValue = device.getPortValue(componentStore.getPortIndex(PortType.M4));
                break;
            case ATR_M3:
                if ((DeviceModel) DeviceSession.current().model == DeviceModel.QUAVOVEX_ACE) {
                    // parseInt throws NumberFormatException if firmwareVersion is null or not a
                    // plain integer.
                    if (Integer.parseInt(AiState.firmwareVersion) > 1000) {
                        ATRM3PortValue = device.getPortValue(9);
                    } else {
                        ATRM3PortValue = device.getPortValue(11);
                        // With a centre of 1 the bar has almost no room below centre, so forward
                        // values end up clamped at the bar's minimum.
                        zeroOffset = 1;
                    }
                } else if ((DeviceModel) DeviceSession.current().model == DeviceModel.LOBOT) {
                    ATRM3PortValue = device.getPortValue(15);
                } else {
                    ATRM3PortValue = device.getPortValue(11);
                    zeroOffset = 1;
                }
                break;
            case ATR_M4:
                if ((DeviceModel) DeviceSession.current().model == DeviceModel.QUAVOVEX_ACE) {
                    if (Integer.parseInt(AiState.firmwareVersion) > 1000) {
                        ATRM3PortValue = device.getPortValue(11);
                    } else {
                        ATRM3PortValue = device.getPortValue(10);
                        zeroOffset = 1;
                    }
                } else if ((DeviceModel) DeviceSession.current().model == DeviceModel.LOBOT) {
                    ATRM3PortValue = device.getPortValue(17);
                } else {
                    ATRM3PortValue = device.getPortValue(10);
                    zeroOffset = 1;
                }
                break;
            default:
                // Unpaired ports show their own stored value directly, with no centring and no
                // DYNAMEX scaling.
                seekBar.setProgress(device.getPortValue(componentStore.getPortIndex(connection.getPortType())));
                return;
        }

        // DYNAMEX values run 0..80 and are rescaled to 0..100 so they share the bar's scale. For
        // example, 40 becomes 50 and 80 becomes 100, truncated toward zero.
        if (FlowUtils.hasComponentName(connection, "DYNAMEX MOTOR")) {
            portValue = (int)(portValue / 80.0 * 100);
            ATRM3PortValue = (int)(ATRM3PortValue / 80.0 * 100);
        }

        // With a centre of 100, a forward value of 30 gives progress 70.
        if (portValue > 0) {
            seekBar.setProgress(zeroOffset - portValue);
        }
        // With a centre of 100, a reverse value of 30 gives progress 130. If both directions are
        // positive, this call runs last and the reverse side wins.
        if (ATRM3PortValue > 0) {
            seekBar.setProgress(ATRM3PortValue + zeroOffset);
        }
        // Negative values in either direction match none of these branches and leave the bar where
        // it was.
        if (portValue == 0 && ATRM3PortValue == 0) {
            seekBar.setProgress(zeroOffset);
        }
    }

    public static void writeChunked(ExportTarget comm, byte[] data) throws InterruptedException {
        int chunkSize = 1000;
        // Rounds up so a short tail still gets its own chunk. 2500 bytes give 3 chunks of 1000,
        // 1000 and 500 bytes. Empty data gives 0 chunks, and nothing is sent.
        int totalChunks = (int) Math.ceil((double) data.length / chunkSize);

        for (int i = 0; i < totalChunks; i++) {
            int start = i * chunkSize;
            int end = Math.min(start + chunkSize, data.length);
            byte[] chunk = Arrays.copyOfRange(data, start, end);

            // Cleared before each send so an acknowledgement left over from the previous chunk is
            // not taken as this chunk's.
            AiState.sdChunkAck = null; // Reset response flag

            byte[] payload = new byte[2 + chunk.length];
            // Two-byte big-endian length header. A 500-byte chunk gets 0x01 0xF4. The 1000-byte
            // chunk size always fits in 16 bits.
            payload[0] = (byte) ((chunk.length >> 8) & 0xFF); // MSB
            payload[1] = (byte) (chunk.length & 0xFF);        // LSB

            System.arraycopy(chunk, 0, payload, 2, chunk.length);

            ExportTarget.sendSdCardCommand((byte) 0x57, payload);

            // Blocks the calling thread for 2 s per chunk, so this must not run on the UI thread.
            // 2500 bytes take about 6 s.
            Thread.sleep(2000); // Give the robot time to acknowledge the chunk

            // A null flag means no reply arrived, and it counts as a failure just like FALSE.
            if (Boolean.TRUE.equals(AiState.sdChunkAck)) {
                Log.d("SD_COMMAND", "Chunk " + (i + 1) + " written.");
            } else {
                Log.e("SD_COMMAND", "Chunk " + (i + 1) + " failed!");
                // Stops at the first failed chunk. Later chunks are not sent, nothing is retried,
                // and the caller gets no exception.
                return;
            }
        }
    }

    public static DeviceRegistry getComponentRegistry(PortSettingsFragment fragment) {
        return fragment.componentRegistry;
    }

    // Sensor names are added as they are; counters and flags lose their "BI " prefix
    public static void addSensorLabel(String name, ArrayList list) {
        // Names not listed are dropped silently. The list is not checked for duplicates, so
        // repeated calls add repeated labels.
        switch (name) {
            case "PC -> LIGHT SENSOR":
            case "PC -> COLOUR SENSOR (GREEN)":
            case "PC -> COLOUR SENSOR (RED)":
            case "USB RX":
            case "USB TX":
            case "PC -> PROXIMITY SENSOR":
            case "PC -> GESTURE SENSOR":
            case "PC -> TOUCH 0":
            case "PC -> TOUCH 1":
            case "PC -> TOUCH 2":
            case "PC -> TOUCH 3":
            case "ZING -> GYRO X":
            case "ZING -> GYRO Y":
            case "ZING -> GYRO Z":
            case "ZING -> ACCELEROMETER X":
            case "ZING -> ACCELEROMETER Y":
            case "ZING -> ACCELEROMETER Z":
            case "PC -> ACCELEROMETER X":
            case "PC -> ACCELEROMETER Y":
            case "PC -> ACCELEROMETER Z":
            case "ZING -> BATTERY %":
            case "PC -> COLOUR SENSOR (BLUE)":
            case "PC -> MICROPHONE":
            case "ZING -> ULTRASONIC HEAD":
            case "PC -> GYRO X":
            case "PC -> GYRO Y":
            case "PC -> GYRO Z":
            case "PC -> TEMPERATURE":
            case "PC -> BATTERY %":
                list.add(name);
                break;
            case "BI COUNTER 1":
                list.add("COUNTER 1");
                break;
            case "BI COUNTER 2":
                list.add("COUNTER 2");
                break;
            case "BI COUNTER 3":
                list.add("COUNTER 3");
                break;
            case "BI FLAG 1":
                list.add("FLAG 1");
                break;
            case "BI FLAG 2":
                list.add("FLAG 2");
                break;
            case "BI FLAG 3":
                list.add("FLAG 3");
                break;
            default:
                break;
        }
    }

    // Adds counters and flags without their "BI " prefix; everything else is ignored
    public static void addVariableLabel(String name, ArrayList list) {
        // The list is not checked, so the same label can be added more than once.
        switch (name) {
            case "BI COUNTER 1":
                list.add("COUNTER 1");
                break;
            case "BI COUNTER 2":
                list.add("COUNTER 2");
                break;
            case "BI COUNTER 3":
                list.add("COUNTER 3");
                break;
            case "BI FLAG 1":
                list.add("FLAG 1");
                break;
            case "BI FLAG 2":
                list.add("FLAG 2");
                break;
            case "BI FLAG 3":
                list.add("FLAG 3");
                break;
            default:
                break;
        }
    }

    public static byte getComponentCode(Connection connection) {
        char code;
        String name = connection.getComponent().getComponentName();
        // Names must match exactly, including case. Any other component gets 79.
        switch (name) {
            case "LED":
            case "GEARED MOTOR":
            case "LED 2C":
            case "DC MOTOR":
            case "MINI GEARED MOTOR":
            case "DYNAMEX MOTOR":
                code = Z2.e(connection);
                break;
            case "SERVO MOTOR":
            case "Servo MOTOR 270":
            case "Servo MOTOR 300":
                code = Z2.h(connection);
                break;
            case "SERVO MOTOR 360":
                code = Z2.g(connection);
                break;
            default:
                return 79;
        }
        // The char from the selected helper is narrowed to a byte, so only its low 8 bits are
        // kept.
        return (byte) code;
    }

    public static TextView createValueView(Context context) {
        TextView tv = new TextView(context);
        tv.setText("0");
        // setHeight and setPadding take pixels, while setTextSize(float) takes scaled pixels (sp).
        tv.setHeight(85);
        tv.setTextSize(18f);
        tv.setPadding(8, 8, 8, 8);
        tv.setGravity(Gravity.CENTER); // centers text vertically and horizontally
        tv.setTextColor(context.getColor(2131099707));
        return tv;
    }

    public static Integer findKeyByValue(LinkedHashMap<Integer, String> map, String value) {
        // Returns the first matching key in insertion order, boxed -1 when none matches. A null
        // value stored in the map throws NullPointerException here.
        for (Map.Entry<Integer, String> entry : map.entrySet()) {
            if (entry.getValue().equals(value)) {
                return entry.getKey();
            }
        }
        return -1;
    }

    public static int getPortNumber(Connection connection) {
        PortType portType = connection.getPortType();

        // Several port types share a number, for example C1 and PS_D1 both give 6. Unlisted types
        // give -1. A null port type throws NullPointerException from the enum switch.
        switch (portType) {
            case A1: return 2;
            case A2: return 3;
            case B1: return 4;
            case B2: return 5;
            case C1:
            case PS_D1:
                return 6;
            case C2:
            case PS_D2:
                return 7;
            case D1:
                return 8;
            case D2:
                return 9;
            case E1:
            case PS_E1:
                return 10;
            case E2:
                return 11;
            case F1:
            case PS_F1:
                return 12;
            case F2:
            case PS_F2:
                return 13;
            case PWM_1:
            case PS_M1:
                return 14;
            case M1:
                // On LOBOT, M1, M3, ATR_M3 and ATR_M4 map to 18, 20, 14 and 16 instead of 14, 16,
                // 15 and 15.
                if ((DeviceModel) DeviceSession.current().model == DeviceModel.LOBOT) {
                    return 18;
                } else {
                    return 14;
                }
            case PWM_2:
            case M2:
                return 15;
            case PWM_3:
            case PS_M2:
                return 16;
            case M3:
                if ((DeviceModel) DeviceSession.current().model == DeviceModel.LOBOT) {
                    return 20;
                } else {
                    return 16;
                }
            case PWM_4:
            case M4:
                return 17;
            case ATR_M4:
                if ((DeviceModel) DeviceSession.current().model == DeviceModel.LOBOT) {
                    return 16;
                } else {
                    return 15;
                }
            case ATR_A1:
            case PS_C1:
            case PWM_5:
                return 18;
            case ATR_M3:
                if ((DeviceModel) DeviceSession.current().model == DeviceModel.LOBOT) {
                    return 14;
                } else {
                    return 15;
                }
            case ATR_C1:
            case PS_C2:
                return 19;
            default:
                return -1;
        }
    }

}
