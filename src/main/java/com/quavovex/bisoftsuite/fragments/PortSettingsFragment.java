/*
 * Edits the settings of the flow block held in dataSource around a HexView flow editor, and talks
 * to the robot through the shared AiState and AppState statics. D must run before anything else:
 * it creates componentMapper, finds hexView and registers this fragment for the editor's select
 * and update callbacks, and every builder reads both. Row builders such as createPortView,
 * createServoArmRow, createPortRow and buildRgbPanel read start values from the block and attach
 * listeners that write edits back into it. onConnectionChanged clears block values tied to
 * replaced connections. saveAssembly packs the flow into a FlowProject, and buildProgramBytes,
 * sendCommand and writeChunked turn the flow into bytes sent over the link.
 */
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
import device.DeviceRegistry;
import core.AppContext;
import com.quavovex.bisoftsuite.activity.MidLevelMainActivity;
import com.quavovex.bisoftsuite.data.ComponentList;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.data.PortConfig;
import com.quavovex.bisoftsuite.data.PortType;
import com.quavovex.bisoftsuite.data.ProgramState;
import com.quavovex.bisoftsuite.fragments.components.HexGrid.HexView;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.google.android.gms.internal.mlkit_vision_common.Z2;
import export.ExportTarget;
import app.hexview.SelectListener;
import app.hexview.StateListener;
import loader.FlashLoader;
import app.assembly.FlowProject;
import app.model.BoardType;
import app.flow.SimulationFragment;
import state.AiState;
import data.observers.ViewTaskRunnable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.data.Block;
import com.quavovex.bisoftsuite.data.ConnectionListener;
import app.flow.SensorPanelFragment;
import app.util.ByteArrayConverter;
import app.state.AppState;
import instr.InstructionUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.quavovex.bisoftsuite.data.DecisionNode;
import com.quavovex.bisoftsuite.data.NodeType;
import java.util.Collections;
import java.util.Iterator;
import android.content.Intent;
import app.assembly.ProjectDataBuilder;
import app.board.BoardItem;
import app.connection.MultiComponentHelper;
import app.flow.PartView;
import app.calnelix.ui.ClickDispatcher;
import app.calnelix.ui.ItemSelectListener;
import app.ports.PortMapping;
import com.quavovex.bisoftsuite.activity.LocalSaveActivity;
import com.quavovex.bisoftsuite.data.DecisionAction;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.PortDirection;
import com.quavovex.bisoftsuite.fragments.dragger.QuavovexView;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import broadcast.LocalBroadcast;
import com.quavovex.bisoftsuite.data.PortSubtype;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;
import app.bluetooth.receiver.BluetoothEventReceiver;
import app.bluetooth.receiver.UiHelper;
import app.compare.MultiComparator;
import app.servo.PortToggleListener;
import app.calnelix.ui.DismissClickListener;
import app.listeners.MultiActionClickListener;
import android.widget.EditText;
import com.google.android.gms.internal.mlkit_vision_common.C2_2;
import app.playmode.ui.TouchListener;
import touch.ModeTouchListener;
import java.util.HashMap;
import android.widget.ProgressBar;
import app.graph.ui.StringHelpers;
import android.widget.TableLayout;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.IntRange;
import app.sensor.ActionClickListener;
import app.sensor.SensorSelectClickListener;
import android.app.Activity;
import android.graphics.Color;
import androidx.annotation.ColorInt;
import com.quavovex.bisoftsuite.utility.TreeList;

/**
 * Port settings screen. Most of this file is static helpers that turn port types, component names
 * and sensor labels into the values and codes sent to the robot.
 * It edits the port of one flow block and pushes commands to the device. It sits around the hex
 * flow editor, listens to the HexView for selection and state changes, and puts itself in
 * AppState.portSettingsFragment while its view exists. dataSource is cast to OutputBlock for the
 * audio view and the rows, and to DecisionNode for the condition dialog, so each entry point must
 * only be used with the matching block kind. When a connection changes, it clears the logic-flow
 * settings tied to the connections that the change replaces. It builds one settings row per port
 * connection of the output block in dataSource; building a row also changes shared state: flags
 * and smile LED ports in state.AiState, the block's subtype, wait time, ports and values, and
 * addedPortIds. Every row reads its start state from dataSource and writes user changes back into
 * it, so dataSource must hold an OutputBlock before any row is made.
 */
public class PortSettingsFragment extends m_2 implements SelectListener, StateListener, ConnectionListener {

    public ToggleButton laserToggle;
    /**
     * Preferences file "mypref". D reads its nameKey entry to choose per-robot preference files,
     * and z() falls back to it for the device name when prefs is null.
     */
    public SharedPreferences settingsPrefs;
    public LinearLayout sensorLayout;
    public LinearLayout logicLayout;
    public LinearLayout motorLayout;
    public View rootView;
    /**
     * Flow editor found in D. Every method that walks the flow's blocks reads its logic flow data,
     * so none of them can run before D.
     */
    public HexView hexView;
    public LinearLayout portLayout;
    public SimulationFragment simulationController;
    public Spinner modeSpinner;
    public SimulationFragment stateStore;
    /**
     * Logic flow last read from hexView by buildProgramBytes; it is null when the editor had none.
     */
    public ProgramState logicFlowData;
    public RelativeLayout leftPanel;
    /**
     * Two condition values for the input selected in the decision dialog. showDecisionOptions
     * fills them from the block or from per-sensor defaults and writes them straight back to the
     * block.
     */
    public int[] portIds;
    public Button leftButton;
    /**
     * Set in D only when nameKey is ZING, to the Saved_Zing_List preferences. z() prefers it to
     * settingsPrefs when it reads nameKey for its failure messages.
     */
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
    /**
     * Host activity taken from l() in D. It is also the activity the DeviceRegistry in
     * componentMapper is built with.
     */
    public MidLevelMainActivity mainActivity;
    public ToggleButton batteryToggle;
    public ImageView actionImage;
    public ToggleButton micToggle;
    /**
     * Component list read from the "compsList" argument in C. It stays null when the fragment has
     * no arguments.
     */
    public ComponentList components;
    // The sensor panel the Local save path hands the project to (taken from AccessoriesFragment).
    public SensorPanelFragment portStore;
    // True while the open block dialog is a decision block's (set by HexTouchListener).
    public boolean isDecisionDialog;
    // Whether the port the last ValueClickListener click acted on holds a value (is switched on).
    public boolean hasValue;
    // Period of the pollTimer that reveals the program's components one by one.
    public long revealIntervalMs;
    public ToggleButton soundToggle;
    /**
     * Project read from the "assembly" argument in C. saveAssembly replaces it with the project it
     * builds. D schedules status runnable 1 only when this project carries logic flow data.
     */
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
    /**
     * Port that the beeper row edits: 29 in value mode and 22 in intensity mode. createBeeperView
     * picks it from whichever port already holds a value and hands it to the value popup.
     */
    public Integer lastValue;
    public ToggleButton ledToggle;
    public MidLevelMainActivity hostActivity;
    public ToggleButton lockToggle;
    public TextView labelText;
    public ToggleButton gripToggle;
    public ToggleButton modeToggle;
    public Spinner portSpinner;
    public ToggleButton sensorToggle;
    /**
     * Project built by the last saveAssembly call. It is passed to LocalSaveActivity as the
     * Saved_obj extra and keeps its old value when assembly is null.
     */
    public FlowProject builtAssembly;
    public ToggleButton motorToggle;
    public ToggleButton servoModeToggle;
    /**
     * Help text view of the decision dialog, set in showDecisionOptions. resetReadState restyles
     * it as the Read button, so the dialog has to be built before that runs.
     */
    public TextView helpText;
    public ToggleButton displayToggle;
    /**
     * Range of the row being built by createServoArmRow or createPortRow. Each call overwrites it,
     * and later in the same call it is read for the 360° servo bounds and the electromagnet text.
     */
    public IntRange logicFlow;
    public ToggleButton buzzerToggle;
    public Timer pollTimer;
    public ToggleButton rgbToggle;
    public Timer refreshTimer;
    public ToggleButton ultrasonicToggle;
    public ScrollView scrollArea;
    public ToggleButton touchToggle;
    public H4.l_2 snackbar;
    public ToggleButton proximityToggle;
    /**
     * Created in D unless the session token is Local. M posts dataObserver on it after 4 s, and E
     * and P remove the pending post. When it is null none of this happens.
     */
    public Handler refreshHandler;
    public ToggleButton joystickToggle;
    public FlashLoader flasher;
    public ToggleButton switchToggle;
    public ToggleButton potToggle;
    public ToggleButton irToggle;
    public ToggleButton splitterToggle;
    public final Handler mainHandler = new Handler();
    /**
     * Instruction bytes that buildComponentBytes shares across calls. C refills the list by
     * passing filler byte 79 to InstructionUtils.appendInstr and carrying on from the index it
     * returns, until that index reaches 22 on LOBOT or 20 on other boards. The entries must all be
     * Byte values, because buildComponentBytes unboxes each one.
     */
    public final ArrayList items = new ArrayList<>();
    /**
     * Port indexes of the rows that createPortView built, one entry per build, duplicates
     * included.
     */
    public final ArrayList addedPortIds = new ArrayList<>();
    /**
     * Motor names whose output ports createPortView removes from the block each time it builds a
     * generic row.
     */
    public final ArrayList motorNames = new ArrayList<>();
    /**
     * Set to true by createPortView and createServoArmRow when a row shows a stored value. Nothing
     * in this class sets it back to false.
     */
    public boolean active = false;
    public int selectedPort = 0;
    public int selectedMode = 0;
    public int selectedSpeed = 0;
    /**
     * Wake-word choices built in D. Select comes first, followed by either the stored speech words
     * or the default word saved in aimodepref.
     */
    public ArrayList firstWordChoices = new ArrayList<>();
    public ArrayList counterNames = new ArrayList<>();
    /**
     * Colour choices built in D: Select, Red, Green and Blue, in that order.
     */
    public final ArrayList colorChoices = new ArrayList<>();
    /**
     * AI port names: Select followed by the values of AppState.aiPortMap. createPortView hands
     * this list to createAudioView for an AI SPEAKER, and it becomes that spinner's data.
     */
    public ArrayList aiPorts = new ArrayList<>();
    public String currentProgram = "";
    public boolean leftPanelActive = false;
    public int progressStep = 0;
    /**
     * Refresh task posted on refreshHandler. The constructor makes a kind-14 ViewTaskRunnable. D
     * replaces it with a kind-3 one built with the aimodepref preferences whenever the token is
     * not Local.
     */
    public ViewTaskRunnable dataObserver;
    public char[] charBuffer;
    public Block dataSource;
    /**
     * This resolves port labels to port numbers and indices, and turns port types into indexes and
     * motor names into ports of the block in dataSource. It must be set before onConnectionChanged
     * reaches a reset, since it is dereferenced without a null check.
     */
    public DeviceRegistry componentMapper;
    public RelativeLayout tutorialPanel;
    public MidLevelMainActivity mainActivity2;
    /**
     * Log tag that forwardToProgram uses when it prints outgoing bytes.
     */
    private static final String LOG_TAG_PRINT = "print_bytes";
    public final BluetoothEventReceiver refreshTask;
    public ToggleButton modeButtonC,
            modeButtonX, modeButtonQ, modeButtonR, modeButtonS,
            modeButtonT, modeButtonUU, modeButtonV, modeButtonW,
            humanoidButtonI, humanoidButtonJ, humanoidButtonK, humanoidButtonZ,
            humanoidButtonN, humanoidButtonO, humanoidButtonP, modeButtonU1, modeButtonY1;
    public ToggleButton toggleButton;
    public MidLevelMainActivity activity2;
    /**
     * Set to true by createPortRow when its row shows a stored value. Nothing here resets it.
     */
    public boolean start = false;
    /**
     * When true, collectStartElements keeps every true start element except MP3 (BT), and it does
     * not expand BT TX into numbered channels.
     */
    public boolean filterBluetooth = false;
    /**
     * Request code whose result z() handles. Results for any other code only reach the superclass.
     */
    private static final int REQUEST_CODE_UPLOAD_STATUS = 115;

    /**
     * Builds the helper objects that need this fragment: a kind-14 ViewTaskRunnable as the first
     * dataObserver and the Bluetooth receiver, plus a 16-character buffer. No view exists yet, so
     * nothing here touches componentMapper or hexView.
     */
    public PortSettingsFragment() {
        new ArrayList<>();
        dataObserver = new ViewTaskRunnable(this, 14);
        // The connection receiver M() registers (BluetoothEventReceiver's PortSettingsFragment kind).
        refreshTask = new BluetoothEventReceiver(this, 14);
        charBuffer = new char[16];
    }

    // The flow's blocks in the tree's iteration order.
    public static ArrayList<Block> blockList(TreeList tree) {
        // Copies the elements in iteration order, casting each one. An element that is not a Block
        // throws ClassCastException. Callers get a new list, so changing it leaves the tree
        // untouched.
        ArrayList<Block> blocks = new ArrayList<>();
        for (Object block : tree) {
            blocks.add((Block) block);
        }
        return blocks;
    }

    /**
     * Rescales value from origMin..origMax to 0..targetMax using integer arithmetic, which
     * truncates toward zero. For example, 90 over 0..180 to 270 gives 90 * 270 / 180 = 135. The
     * no-value marker -1 gives -270 / 180 = -1, so the -1 check after this call in createPortView
     * still works. If origMax equals origMin the division throws ArithmeticException.
     */
    public static int scaleValue(int value, int origMin, int origMax, int targetMax) {
        return (value - origMin) * targetMax / (origMax - origMin);
    }

    // Sends STOP only to robots whose firmware version (taken from the device name) supports it
    public static void sendStopIfNeeded() {
        // The firmware letter is the third character of deviceName and the version is the seventh,
        // both compared as characters. A QUAVOVEX_HUMANOID whose name has '2' at index 2 and '5'
        // at index 6 gets STOP. Nothing is sent when not connected, when the name has six
        // characters or fewer, or for board types with no case here. LOBOT always gets STOP.
        if (AiState.bluetoothConnected && AiState.deviceName != null && AiState.deviceName.length() > 6) {
            char letter = AiState.deviceName.charAt(2);
            char version = AiState.deviceName.charAt(6);

            switch ((BoardType) AppContext.current().boardType) {
                case QUAVOVEX_HUMANOID:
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
                    sendStopBytes();
                    break;
            }
        }
    }

    /**
     * Maps a row index to its output port code. Index 0 gives 51, and indexes 1 to 18 give index +
     * 52, so 5 gives 57; any other index gives 0. The codes for indexes 0 to 5 (51 and 53 to 57)
     * are the ones onConnectionChanged clears for a SERVO MOTOR ROBOTIC ARM.
     */
    public static int mapIndexToCode(int index) {
        switch (index) {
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

    /**
     * Maps RGB panel number 0 to 9 to port code digit + 74, so panel 3 uses 77; other numbers give
     * 0. buildRgbPanel stores its values under these codes, and onConnectionChanged clears exactly
     * 74 to 83 when an RGB connection goes.
     */
    public static int mapDigitToCode(int digit) {
        switch (digit) {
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

    /**
     * Indexes follow the order A1, A2, B1, B2, C1, C2, D1, D2, numbered 0 to 7, so C2 gives 5.
     * buildStepperView passes the result to the block's getPort and getPortValue. Unknown names
     * give -1.
     */
    public static int portNameToIndex(String name) {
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

    /**
     * Sends the four ASCII bytes of STOP through the program activity and logs them. When
     * AiState.programTypeActivity is null, nothing is sent and nothing is logged.
     */
    public static void sendStopBytes() {
        byte[] stopCommand = {'S', 'T', 'O', 'P'};
        ProgramTypeActivity activity = AiState.programTypeActivity;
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
        int zeroOffset = ((BoardType) AppContext.current().boardType == BoardType.QUAVOVEX_TERN) ? 20 : 100;

        // Each case reads the stored value of the port paired with the connection's port: A2 for
        // A1, M4 for M3, and so on. Port types with no case here show their raw stored value and
        // return without any centring.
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
                // With the arm shield M3 shows its raw value with no centring and no DYNAMEX scaling.
                if (AiState.armShieldUsed) {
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
                // On QUAVOVEX_ACE the paired index depends on firmware. Above 1000 it reads index
                // 9 with the normal centre; at or below 1000 it reads 11 with centre 1. LOBOT
                // reads 15, and other boards read 11 with centre 1. On ACE, firmwareVersion must
                // parse as a decimal integer, or Integer.parseInt throws NumberFormatException.
                if ((BoardType) AppContext.current().boardType == BoardType.QUAVOVEX_ACE) {
                    if (Integer.parseInt(AiState.firmwareVersion) > 1000) {
                        ATRM3PortValue = device.getPortValue(9);
                    } else {
                        ATRM3PortValue = device.getPortValue(11);
                        zeroOffset = 1;
                    }
                } else if ((BoardType) AppContext.current().boardType == BoardType.LOBOT) {
                    ATRM3PortValue = device.getPortValue(15);
                } else {
                    ATRM3PortValue = device.getPortValue(11);
                    zeroOffset = 1;
                }
                break;
            case ATR_M4:
                // Same firmware split as ATR_M3, with different indexes. ACE reads 11 above 1000,
                // and 10 with centre 1 at or below it. LOBOT reads 17, and other boards read 10
                // with centre 1.
                if ((BoardType) AppContext.current().boardType == BoardType.QUAVOVEX_ACE) {
                    if (Integer.parseInt(AiState.firmwareVersion) > 1000) {
                        ATRM3PortValue = device.getPortValue(11);
                    } else {
                        ATRM3PortValue = device.getPortValue(10);
                        zeroOffset = 1;
                    }
                } else if ((BoardType) AppContext.current().boardType == BoardType.LOBOT) {
                    ATRM3PortValue = device.getPortValue(17);
                } else {
                    ATRM3PortValue = device.getPortValue(10);
                    zeroOffset = 1;
                }
                break;
            default:
                seekBar.setProgress(device.getPortValue(componentStore.getPortIndex(connection.getPortType())));
                return;
        }

        // DYNAMEX values are rescaled from 0..80 to 0..100 before centring. A stored 40 becomes
        // (int)(40 / 80.0 * 100) = 50, and 60 becomes 75.
        if (FlowUtils.hasComponentName(connection, "DYNAMEX MOTOR")) {
            portValue = (int)(portValue / 80.0 * 100);
            ATRM3PortValue = (int)(ATRM3PortValue / 80.0 * 100);
        }

        // With centre 100, a stored 30 on the own port and 0 on the paired port gives progress 70,
        // while 0 and 40 give 140. When both values are positive the second setProgress runs last,
        // so the paired port's value is the one shown.
        if (portValue > 0) {
            seekBar.setProgress(zeroOffset - portValue);
        }
        if (ATRM3PortValue > 0) {
            seekBar.setProgress(ATRM3PortValue + zeroOffset);
        }
        // The bar goes back to the centre only when both values are exactly 0. A -1 on one side
        // with 0 on the other changes nothing.
        if (portValue == 0 && ATRM3PortValue == 0) {
            seekBar.setProgress(zeroOffset);
        }
    }

    /**
     * Sends data with SD card command 0x57 in chunks of at most 1000 bytes and sleeps 2 s per
     * chunk, so it must run off the UI thread. Each payload begins with the chunk length as two
     * big-endian bytes. A 2500-byte file goes out as 1000, 1000 and 500 bytes, the last chunk
     * headed 0x01 0xF4. Empty data sends nothing.
     */
    public static void writeChunked(ExportTarget comm, byte[] data) throws InterruptedException {
        int chunkSize = 1000;
        int totalChunks = (int) Math.ceil((double) data.length / chunkSize);

        for (int i = 0; i < totalChunks; i++) {
            int start = i * chunkSize;
            int end = Math.min(start + chunkSize, data.length);
            byte[] chunk = Arrays.copyOfRange(data, start, end);

            // Cleared before each send, so a TRUE seen after the wait can only be this chunk's
            // acknowledgement.
            AiState.sdChunkAck = null; // Reset response flag

            byte[] payload = new byte[2 + chunk.length];
            payload[0] = (byte) ((chunk.length >> 8) & 0xFF); // MSB
            payload[1] = (byte) (chunk.length & 0xFF);        // LSB

            System.arraycopy(chunk, 0, payload, 2, chunk.length);

            ExportTarget.sendSdCardCommand((byte) 0x57, payload);

            Thread.sleep(2000); // Give the robot time to acknowledge the chunk

            // Without an acknowledgement the method stops at once and later chunks are not sent.
            // sdChunkAck is then left not TRUE, which sendCommand checks to report the failure.
            if (Boolean.TRUE.equals(AiState.sdChunkAck)) {
                Log.d("SD_COMMAND", "Chunk " + (i + 1) + " written.");
            } else {
                Log.e("SD_COMMAND", "Chunk " + (i + 1) + " failed!");
                return;
            }
        }
    }

    /**
     * Static accessor for componentMapper. It returns null until D has run on that fragment.
     */
    public static DeviceRegistry getComponentRegistry(PortSettingsFragment fragment) {
        return fragment.componentMapper;
    }

    // Sensor names are added as they are; counters and flags lose their "BI " prefix
    public static void addSensorLabel(String name, ArrayList list) {
        // Labels are appended without a duplicate check. buildPortView calls this for both start
        // elements and log entries, so a sensor can be listed twice, and indexOf then finds the
        // first copy.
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

    /**
     * Picks a per-family code from Z2: one call for LED and DC-type motors, one for SERVO MOTOR
     * and the 270 and 300 servos, and one for the 360 servo. The char returned is cut to its low 8
     * bits by the byte cast. Any other component gives 79, the same value as (byte) 'O', which
     * buildComponentBytes writes for a port that is not live.
     */
    public static byte getComponentCode(Connection connection) {
        char code;
        String name = connection.getComponent().getComponentName();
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
        return (byte) code;
    }

    /**
     * Builds the centred 18sp value label, starting at 0, that createRgbView adds under each
     * colour slider. It needs a non-null context.
     */
    public static TextView createValueView(Context context) {
        TextView tv = new TextView(context);
        tv.setText("0");
        tv.setHeight(85);
        tv.setTextSize(18f);
        tv.setPadding(8, 8, 8, 8);
        tv.setGravity(Gravity.CENTER); // centers text vertically and horizontally
        tv.setTextColor(context.getColor(2131099707));
        return tv;
    }

    /**
     * Returns the key of the first entry, in the map's insertion order, whose value equals value,
     * or -1 when no entry matches. A null value stored in the map makes equals throw
     * NullPointerException. A null argument simply matches nothing.
     */
    public static Integer findKeyByValue(LinkedHashMap<Integer, String> map, String value) {
        for (Map.Entry<Integer, String> entry : map.entrySet()) {
            if (entry.getValue().equals(value)) {
                return entry.getKey();
            }
        }
        return -1;
    }

    /**
     * Gives the instruction slot that buildComponentBytes uses for a connection's port, so A1 is
     * slot 2 and D2 is slot 9. Several types share a slot, such as C1 and PS_D1 at 6. On LOBOT,
     * M1, M3, ATR_M4 and ATR_M3 move to 18, 20, 16 and 14. Unknown types give -1, and
     * buildComponentBytes needs a slot that lies inside items.
     */
    public static int getPortNumber(Connection connection) {
        PortType portType = connection.getPortType();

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
                if ((BoardType) AppContext.current().boardType == BoardType.LOBOT) {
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
                if ((BoardType) AppContext.current().boardType == BoardType.LOBOT) {
                    return 20;
                } else {
                    return 16;
                }
            case PWM_4:
            case M4:
                return 17;
            case ATR_M4:
                if ((BoardType) AppContext.current().boardType == BoardType.LOBOT) {
                    return 16;
                } else {
                    return 15;
                }
            case ATR_A1:
            case PS_C1:
            case PWM_5:
                return 18;
            case ATR_M3:
                if ((BoardType) AppContext.current().boardType == BoardType.LOBOT) {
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


    /**
     * Builds the port-selection row for the output block in dataSource. Output port 50 of the
     * block holds the chosen input code; -1 leaves the spinner disabled with only Select Port.
     * Otherwise the list holds TIME, then the inputs taken from start elements, then those from
     * the log list, and the stored code picks which entry to select.
     */
    public final LinearLayout buildPortView() {
        LinearLayout root = (LinearLayout) FlowUtils.inflateView(this, R.layout.item_assembly_component, null);
        TextView txtMod = root.findViewById(R.id.txtPortsMod);
        TextView txtPorts = root.findViewById(R.id.txtPorts1);
        LinearLayout llPort = root.findViewById(R.id.llPort);
        LinearLayout llPortsSpin = root.findViewById(R.id.llPortsSpins);
        Spinner spPorts = root.findViewById(R.id.spPort1);
        final OutputBlock outputBlock = (OutputBlock) dataSource;
        int port = outputBlock.getPortValue(50);
        ArrayList portArray = new ArrayList();
        portArray.add("Select Port");
        spPorts.setAdapter(new ArrayAdapter<>(this.q(), R.layout.item_ports_spinner, portArray));
        spPorts.setEnabled(false);

        // The styling below marks the row as active. It is applied only when a code is stored at
        // port 50.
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
            // BI DATA entries and sensor names go in as they are. BT RX stands for five numbered
            // channels, BT RX1 to BT RX5.
            for (final String name : args) {
                if (name.equals("BI DATA 1")) {
                    ports.add(name);
                }
                if (name.equals("BI DATA 2")) {
                    ports.add(name);
                }
                if (name.equals("BT RX")) {
                    ports.add("BT RX1");
                    ports.add("BT RX2");
                    ports.add("BT RX3");
                    ports.add("BT RX4");
                    ports.add("BT RX5");
                }
                addSensorLabel(name, ports);
            }
            // ArrayList.remove(Object) drops only the first USB TX, which addSensorLabel added for
            // a start element.
            ports.remove("USB TX");
            // Log entries add the AI lidar, the ultrasonic sensors and every port whose id ends
            // the name. ULTRASONIC SENSOR -> A adds A1 through its own check, because its last two
            // characters, " A", match no port. The leading Time entry of this list matches
            // nothing.
            args = this.buildSortedLogList();
            for (final String name : args) {
                addSensorLabel(name, ports);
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
                if (name.length() > 2) {
                    // For ULTRASONIC SENSOR -> C1 the suffix is C1, so C1 is added. A name of two
                    // characters or fewer is compared whole.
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

            // Maps the stored code back to a label. Codes 1 to 12 are ports A1 to F2 and 34 is
            // TIME. Codes 35 to 46 are the counters, flags, BI DATA, USB RX and the BT RX
            // channels, and 23 to 33 and 48 to 54 are built-in sensors. Any other code selects
            // entry 0, which is TIME.
            switch (port) {
                case 1:
                    // Code 1 selects AI LIDAR instead of A1 while AiState.aiLidar is set.
                    index = AiState.aiLidar ? ports.indexOf("AI LIDAR") : ports.indexOf("A1");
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
                    // Codes 24 and 27 to 33 share a slot between robots. ACE, and boards other
                    // than HUMANOID and CRAWLEE, read the PC sensor. HUMANOID and CRAWLEE read the
                    // ZING entry, so on those boards code 24 means ZING -> BATTERY %.
                    index = AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE ? ports.indexOf("PC -> COLOUR SENSOR (GREEN)") : (AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID || AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) ? ports.indexOf("ZING -> BATTERY %") : ports.indexOf("PC -> COLOUR SENSOR (GREEN)");
                    break;
                case 25:
                    index = ports.indexOf("PC -> COLOUR SENSOR (BLUE)");
                    break;
                case 26:
                    index = ports.indexOf("PC -> PROXIMITY SENSOR");
                    break;
                case 27:
                    index = AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE ? ports.indexOf("PC -> LIGHT SENSOR") : (AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID || AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) ? ports.indexOf("ZING -> ACCELEROMETER X") : ports.indexOf("PC -> LIGHT SENSOR");

                    break;
                case 28:
                    index = AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE ? ports.indexOf("PC -> GESTURE SENSOR") : (AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID || AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) ? ports.indexOf("ZING -> ACCELEROMETER Y") : ports.indexOf("PC -> GESTURE SENSOR");

                    break;
                case 29:
                    index = AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE ? ports.indexOf("PC -> MICROPHONE") : (AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID || AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) ? ports.indexOf("ZING -> ACCELEROMETER Z") : ports.indexOf("PC -> MICROPHONE");

                    break;
                case 30:
                    index = AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE ? ports.indexOf("PC -> TOUCH 0") : (AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID || AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) ? ports.indexOf("ZING -> GYRO X") : ports.indexOf("PC -> TOUCH 0");

                    break;
                case 31:
                    index = AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE ? ports.indexOf("PC -> TOUCH 1") : (AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID || AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) ? ports.indexOf("ZING -> GYRO Y") : ports.indexOf("PC -> TOUCH 1");
                    break;
                case 32:
                    // On QUAVOVEX_ACE an empty firmwareVersion picks TOUCH 2 without parsing; any
                    // other value must be a decimal integer, and one above 1000 picks TOUCH 3.
                    // Humanoid and Crawlee models take ZING -> GYRO Z, and other models take TOUCH
                    // 2.
                    index = AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE ? (!AiState.firmwareVersion.equals("") && 1000 < Integer.parseInt(AiState.firmwareVersion)) ? ports.indexOf("PC -> TOUCH 3") : ports.indexOf("PC -> TOUCH 2") : (AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID || AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) ? ports.indexOf("ZING -> GYRO Z") : (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) ? (1000 < Integer.parseInt(AiState.firmwareVersion)) ? ports.indexOf("PC -> TOUCH 3") : ports.indexOf("PC -> TOUCH 2") : ports.indexOf("PC -> TOUCH 2");
                    break;
                case 33:
                    index = AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE ? ports.indexOf("PC -> TEMPERATURE") : (AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID || AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) ? ports.indexOf("ZING -> ULTRASONIC HEAD") : ports.indexOf("PC -> TEMPERATURE");
                    break;
                case 47:
                    // Otherwise falls back to the red colour sensor entry
                    index = (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE && !AiState.firmwareVersion.equals("") && 1000 < Integer.parseInt(AiState.firmwareVersion)) ? ports.indexOf("PC -> TOUCH 2") : ports.indexOf("PC -> COLOUR SENSOR (RED)");
                    break;
                default:
                    index = 0;
            }
            spPorts.setSelection(index);
        }
        // The row click listener and the spinner listener are both bound to outputBlock, so
        // changes are written into dataSource.
        llPort.setOnClickListener(new PortSelectClickListener(this, outputBlock, spPorts, llPort, llPortsSpin, txtMod, txtPorts, 1));
        spPorts.setOnItemSelectedListener(new PortSelectListener(this, spPorts, outputBlock, 4));
        return root;
    }

    /**
     * Runs before D. It marks the screen as LogicFlow, loads the components and the project from
     * the arguments when there are any, and refills items for buildComponentBytes.
     */
    @Override
    public final void C(Bundle savedInstanceState) {
        super.C(savedInstanceState);
        AiState.currentScreen = "LogicFlow";
        Bundle bundle = this.E;
        if (bundle != null) {
            this.components = (ComponentList) bundle.getSerializable("compsList");
            this.assembly = (FlowProject) this.E.getSerializable("assembly");
        }
        this.items.clear();
        // LOBOT loops until the index reaches 22 and other boards until it reaches 20. Each step
        // passes filler byte 79 to appendInstr and continues from the index it returns.
        if (((BoardType) AppContext.getInstance().boardType) == BoardType.LOBOT) {
            for (int i = 0; i < 22; i = InstructionUtils.appendInstr((byte) 79, this.items, i, 1)) {
            }
        } else {
            for (int i2 = 0; i2 < 20; i2 = InstructionUtils.appendInstr((byte) 79, this.items, i2, 1)) {
            }
        }
    }

    /**
     * Sends command -16 with the bytes of str, then waits 500 ms. Only when commandAck has turned
     * TRUE is bArr written; -4 with no payload then ends the exchange. Status runnable 2 is posted
     * on the UI thread on failure and 3 on success. The method sleeps, so it must run on a worker
     * thread.
     */
    public final void sendCommand(ExportTarget exportTarget, String str, byte[] bArr) {
        try {
            AiState.commandAck = null;
            ExportTarget.sendSdCardCommand((byte) -16, str.getBytes());
            // Give the device time to acknowledge the command
            Thread.sleep(500);
            if (Boolean.TRUE.equals(AiState.commandAck)) {
                writeChunked(exportTarget, bArr);
                // A non-empty file whose last chunk was not acknowledged counts as failed. An
                // empty file passes this check and goes straight to -4.
                if (bArr.length > 0 && !Boolean.TRUE.equals(AiState.sdChunkAck)) {
                    Y().runOnUiThread(new SaveStatusRunnable(this, 2));
                    return;
                }
                ExportTarget.sendSdCardCommand((byte) -4, null);
                Thread.sleep(500);
                Y().runOnUiThread(new SaveStatusRunnable(this, 3));
                return;
            }
            Y().runOnUiThread(new SaveStatusRunnable(this, 2));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the screen and wires it up. It must run before any builder or reset, because it
     * creates componentMapper, finds hexView and the panels, and stores this fragment in
     * AppState.portSettingsFragment.
     */
    @Override
    public final View D(LayoutInflater inflater, ViewGroup group) {
        MidLevelMainActivity activity = mainActivity = (MidLevelMainActivity) l();
        // The registry is built from the host activity. Row builders, buildSortedLogList and
        // onConnectionChanged dereference it without a null check.
        componentMapper = new DeviceRegistry(activity);
        rootView = inflater.inflate(2131558617, group, false);
        // For ZING the Saved_Zing_List preferences go into prefs, which z() reads for the device
        // name in its upload-failure messages.
        if ((settingsPrefs = q().getSharedPreferences("mypref", 0)).getString("nameKey", "").equals("PLAYCOMPUTER")) {
            q().getSharedPreferences("concept_screen", 0);
        } else if (settingsPrefs.getString("nameKey", "").equals("ZING")) {
            q().getSharedPreferences("zing_concept_screen", 0);
            prefs = q().getSharedPreferences("Saved_Zing_List", 0);
        } else if (settingsPrefs.getString("nameKey", "").equals("ROBOKI")) {
            q().getSharedPreferences("roboki_concept_screen", 0);
        } else if (settingsPrefs.getString("nameKey", "").equals("KLAW")) {
            q().getSharedPreferences("concept_screen", 0);
        } else if (settingsPrefs.getString("nameKey", "").equals("CRAWLEE")) {
            q().getSharedPreferences("crawlee_concept_screen", 0);
        } else if (settingsPrefs.getString("nameKey", "").equals(BoardType.QUAVOVEX_HORNBILL.toString())) {
            q().getSharedPreferences("toki_concept_screen", 0);
        } else if (settingsPrefs.getString("nameKey", "").equals(BoardType.QUAVOVEX_ULTRA.toString())) {
            q().getSharedPreferences("toki_old_concept_screen", 0);
        } else if (settingsPrefs.getString("nameKey", "").equals("ATR")) {
            q().getSharedPreferences("atr_concept_screen", 0);
        } else if (settingsPrefs.getString("nameKey", "").equals("MOKI")) {
            q().getSharedPreferences("moki_concept_screen", 0);
        } else if (settingsPrefs.getString("nameKey", "").equals("QUAVOVEX TERN")) {
            q().getSharedPreferences("tern_concept_screen", 0);
        }
        boolean isActive = AppState.isActive;
        TextView selectTab = (TextView) rootView.findViewById(2131363631);
        TextView assembleTab = (TextView) rootView.findViewById(2131363632);
        TextView codeTab = (TextView) rootView.findViewById(2131363633);
        TextView simulateTab = (TextView) rootView.findViewById(2131363634);
        String language = Y().getSharedPreferences("MyPrefs", 0).getString("selectedLanguage", "English");
        Log.d("selectedString", language);
        // The language comes from the selectedLanguage entry of MyPrefs, defaulting to English.
        // Arabic gets fixed tab titles written as Unicode escapes; every other language takes the
        // four titles from string resources.
        if (language.equals("Arabic")) {
            selectTab.setText("\u064a\u062e\u062a\u0627\u0631");
            assembleTab.setText("\u062a\u062c\u0645\u0639");
            codeTab.setText("\u0634\u0641\u0631\u0629");
            simulateTab.setText("\u0645\u062d\u0627\u0643\u0627\u0629");
        } else {
            selectTab.setText(u(2131952289));
            assembleTab.setText(u(2131951668));
            codeTab.setText(u(2131951708));
            simulateTab.setText(u(2131952314));
        }
        hexView = (HexView) rootView.findViewById(2131362589);
        AppState.tutorialTextView = (TextView) rootView.findViewById(2131362901);
        leftPanel = (RelativeLayout) rootView.findViewById(2131362513);
        leftButton = (Button) rootView.findViewById(2131362906);
        rightButton = (Button) rootView.findViewById(2131362905);
        actionImage = (ImageView) rootView.findViewById(2131363711);
        servoToggle = (ToggleButton) rootView.findViewById(2131362212);
        rightPanel = (RelativeLayout) rootView.findViewById(2131363670);
        tutorialPanel = (RelativeLayout) rootView.findViewById(2131362902);
        bottomBar = (RelativeLayout) rootView.findViewById(2131362907);
        helpImage = (ImageView) rootView.findViewById(2131362039);
        tempToggle = (ToggleButton) rootView.findViewById(2131362160);
        soundToggle = (ToggleButton) rootView.findViewById(2131362208);
        labelText = (TextView) rootView.findViewById(2131363634);
        AppState.portSettingsFragment = this;
        mainActivity2 = (MidLevelMainActivity) q();
        // Program and Local sessions hide the tutorial panel. The Tutorial token shows it again
        // further down.
        if (AppState.token.equals("Program") || AppState.token.equals("Local")) {
            tutorialPanel.setVisibility(View.INVISIBLE);
        }
        // Action is drawn at full opacity when connected and half opacity otherwise. The help image
        // is only swapped when connected.
        if (AppState.bluetoothConnected) {
            helpImage.setImageResource(2131231792);
            actionImage.setAlpha(1.0F);
        } else {
            actionImage.setAlpha(0.5F);
        }
        // An ACE with firmwareVersion above 1000 gets the same layout as other robots. At 1000 or
        // below, the label and right button stay visible and the margins differ. With an empty
        // version the layout is left untouched, and a non-numeric version makes parseInt throw
        // NumberFormatException.
        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
            if (!AppState.firmwareVersion.isEmpty()) {
                if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                    labelText.setVisibility(View.INVISIBLE);
                    rightButton.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) actionImage.getLayoutParams();
                    layoutParams.width = dpToPx(67);
                    layoutParams.height = dpToPx(67);
                    layoutParams.setMargins(dpToPx(0), dpToPx(0), dpToPx(40), dpToPx(45));
                    layoutParams.addRule(11);
                    layoutParams.addRule(12);
                    actionImage.setLayoutParams(layoutParams);
                } else {
                    labelText.setVisibility(View.VISIBLE);
                    rightButton.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) actionImage.getLayoutParams();
                    layoutParams.width = dpToPx(67);
                    layoutParams.height = dpToPx(67);
                    layoutParams.setMargins(dpToPx(0), dpToPx(0), dpToPx(30), dpToPx(75));
                    layoutParams.addRule(11);
                    layoutParams.addRule(12);
                    actionImage.setLayoutParams(layoutParams);
                }
            }
        } else {
            labelText.setVisibility(View.INVISIBLE);
            rightButton.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) actionImage.getLayoutParams();
            layoutParams.width = dpToPx(67);
            layoutParams.height = dpToPx(67);
            layoutParams.setMargins(dpToPx(0), dpToPx(0), dpToPx(40), dpToPx(45));
            layoutParams.addRule(11);
            layoutParams.addRule(12);
            actionImage.setLayoutParams(layoutParams);
        }
        // aimodepref supplies defaultword, which is used when AppState.speechMap is null or empty.
        // The same preferences are handed to the kind-3 dataObserver below.
        SharedPreferences sharedPreferences = l().getSharedPreferences("aimodepref", 0);
        String defaultWord = sharedPreferences.getString("defaultword", "Hi PeeCee");
        firstWordChoices.clear();
        firstWordChoices.add("Select");
        LinkedHashMap wordMap = AppState.speechMap;
        if (wordMap != null && !wordMap.isEmpty()) {
            // the last stored word comes first, followed by the others in order
            Iterator iterator = wordMap.values().iterator();
            String lastWord = null;
            while (iterator.hasNext()) {
                lastWord = (String) iterator.next();
            }
            (firstWordChoices = new ArrayList<>()).add("Select");
            if (lastWord != null) {
                firstWordChoices.add(lastWord);
            }
            // For stored words a, b and c in map order, the list becomes Select, c, a, b. The loop
            // stops one short of the map size, so the last word is not added twice.
            LinkedHashMap words = AppState.speechMap;
            Iterator wordIterator = words.values().iterator();
            int size = words.size();
            for (int i = 0; i < size - 1 && wordIterator.hasNext(); i++) {
                firstWordChoices.add((String) wordIterator.next());
            }
        } else {
            (firstWordChoices = new ArrayList<>()).add("Select");
            firstWordChoices.add(defaultWord);
        }
        // Select stays as entry 0, so the list always has at least one entry, even when the port
        // map is empty.
        aiPorts.clear();
        aiPorts.add("Select");
        LinkedHashMap portMap = AppState.aiPortMap;
        if (portMap != null && !portMap.isEmpty()) {
            aiPorts.addAll(portMap.values());
        }
        colorChoices.clear();
        colorChoices.add("Select");
        colorChoices.add("Red");
        colorChoices.add("Green");
        colorChoices.add("Blue");
        (counterNames = new ArrayList<>()).add("Select");
        // counterNames was replaced with a new list rather than cleared, so any list handed out
        // earlier keeps its old contents.
        counterNames.addAll(AppState.counterNames);
        // ActionClickListener kinds pick the behaviour of each view: 14 for the help image, 0 and
        // 1 for the left and right buttons, and 2 to 6 for the action image, servo toggle, right
        // panel, sound toggle and temperature toggle.
        helpImage.setOnClickListener(new com.quavovex.bisoftsuite.fragments.ActionClickListener(this, 14));
        if (AppState.token.equals("Tutorial")) {
            tutorialPanel.setVisibility(View.VISIBLE);
            // A comma-separated tutorial string is split into steps, which are appended to
            // AppState.tutorialStepList, and the list's first element is shown. A string with no
            // comma is shown whole.
            if (AppState.tutorialString.contains(",")) {
                String[] steps = AppState.tutorialString.split(",");
                ArrayList stepList = AppState.tutorialStepList;
                Collections.addAll(stepList, steps);
                AppState.tutorialTextView.setText((CharSequence) stepList.get(0));
            } else {
                AppState.tutorialTextView.setText(AppState.tutorialString);
            }
        }
        leftButton.setOnClickListener(new com.quavovex.bisoftsuite.fragments.ActionClickListener(this, 0));
        rightButton.setOnClickListener(new com.quavovex.bisoftsuite.fragments.ActionClickListener(this, 1));
        hexView.setSelectListner(this);
        hexView.setUpdateListener(this);
        // Status runnable 1 runs 100 ms later, after D has returned the view. This happens only
        // when the project carries logic flow data.
        if (assembly != null && assembly.getmLogicFlowData() != null) {
            new Handler().postDelayed(new SaveStatusRunnable(this, 1), 100L);
        }
        actionImage.setOnClickListener(new com.quavovex.bisoftsuite.fragments.ActionClickListener(this, 2));
        servoToggle.setOnClickListener(new com.quavovex.bisoftsuite.fragments.ActionClickListener(this, 3));
        rightPanel.setOnClickListener(new com.quavovex.bisoftsuite.fragments.ActionClickListener(this, 4));
        soundToggle.setOnClickListener(new com.quavovex.bisoftsuite.fragments.ActionClickListener(this, 5));
        tempToggle.setOnClickListener(new com.quavovex.bisoftsuite.fragments.ActionClickListener(this, 6));
        // The refresh handler and its kind-3 observer exist only outside Local sessions. M, E and
        // P all check refreshHandler for null before using it.
        if (!AppState.token.equals("Local")) {
            refreshHandler = new Handler();
            dataObserver = new ViewTaskRunnable(3, this, sharedPreferences);
        }
        return rootView;
    }

    public final void removeOutputTextValue(int port) {
        ArrayList<Block> blocks = blockList(hexView.getLogicFlowData().getBinaryTree());
        for (int i = 0; i < blocks.size(); i++) {
            if (blocks.get(i).getType() == NodeType.OUTPUT) {
                OutputBlock originalBlock2 = (OutputBlock) blocks.get(i);
                originalBlock2.removeTextValue(port);
            }
        }
    }

    /**
     * Removes the RGB values at port from every output block and sets each block's RGB panel count
     * to 0, so every call resets the count. onConnectionChanged calls it for codes 74 to 83.
     */
    public final void removeOutputRgb(int port) {
        ArrayList<Block> blocks = blockList(hexView.getLogicFlowData().getBinaryTree());
        for (int i = 0; i < blocks.size(); i++) {
            if (blocks.get(i).getType() == NodeType.OUTPUT) {
                OutputBlock originalBlock2 = (OutputBlock) blocks.get(i);
                originalBlock2.removePortRgb(port);
                originalBlock2.setTotal_rgb_panels(0);
            }
        }
    }

    /**
     * Removes port from every output block in the flow and skips all other block kinds.
     * onConnectionChanged calls it once for each port a dropped connection used.
     */
    public final void removeOutputPort(int port) {
        ArrayList<Block> blocks = blockList(hexView.getLogicFlowData().getBinaryTree());
        for (int i = 0; i < blocks.size(); i++) {
            if (blocks.get(i).getType() == NodeType.OUTPUT) {
                OutputBlock originalBlock2 = (OutputBlock) blocks.get(i);
                originalBlock2.removePort(port);
            }
        }
    }

    // Resets the conditions of decision blocks that use the cleared port or input;
    // counter, flag, data and RX inputs are reset on every decision block that has them.
    public final void clearDecisionInputs(int toClearPort, String toClearInputKey) {
        ArrayList<Block> blocks = blockList(hexView.getLogicFlowData().getBinaryTree());
        DecisionNode originalBlock;
        int[] vals;
        for (int i = 0; i < blocks.size(); i++) {
            if (blocks.get(i).getType() == NodeType.DECISION) {
                originalBlock = (DecisionNode) blocks.get(i);
                vals = new int[2];
                vals[0] = 0;
                vals[1] = 0;
                // The generic reset covers a block that reads toClearPort or lists the key. It
                // skips the counter, flag, data and RX names because the checks below reset those
                // on every block that lists them, whether or not they match toClearInputKey.
                if (originalBlock.getPort() == toClearPort || originalBlock.getmInputList().containsKey(toClearInputKey)) {
                    if (!toClearInputKey.equals("BT RX1") && !toClearInputKey.equals("BT RX2") && !toClearInputKey.equals("BT RX3")
                            && !toClearInputKey.equals("BT RX4") && !toClearInputKey.equals("BT RX5") && !toClearInputKey.equals("USB RX")
                            && !toClearInputKey.equals("COUNTER 1") && !toClearInputKey.equals("BI COUNTER 1") && !toClearInputKey.equals("COUNTER 2")
                            && !toClearInputKey.equals("BI COUNTER 2") && !toClearInputKey.equals("COUNTER 3") && !toClearInputKey.equals("BI COUNTER 3")
                            && !toClearInputKey.equals("FLAG 1") && !toClearInputKey.equals("BI FLAG 1") && !toClearInputKey.equals("FLAG 2") && !toClearInputKey.equals("BI FLAG 2")
                            && !toClearInputKey.equals("FLAG 3") && !toClearInputKey.equals("BI FLAG 3") && !toClearInputKey.equals("BI DATA 1")
                            && !toClearInputKey.equals("BI DATA 2") && !toClearInputKey.equals("BI DATA 3")) {
                        // Resets the key's two values to 0, sets its condition to '>' through
                        // setConditionAndPort with port -1 and value 0, and puts '>' on the block
                        // itself.
                        originalBlock.setAllPortValues(toClearInputKey, vals);
                        FlowUtils.setConditionAndPort(originalBlock, toClearInputKey, '>', -1, 0);
                        originalBlock.setCondition('>');
                    }
                }
                // Each counter and flag is reset under both its plain and its BI name, since a
                // block can list either form.
                if (originalBlock.getmInputList().containsKey("COUNTER 1") || originalBlock.getmInputList().containsKey("BI COUNTER 1")) {
                    originalBlock.setAllPortValues("COUNTER 1", vals);
                    originalBlock.setConditionValues("COUNTER 1", '>');
                    originalBlock.setAllPortValues("BI COUNTER 1", vals);
                    FlowUtils.setConditionAndPort(originalBlock, "BI COUNTER 1", '>', -1, 0);
                    originalBlock.setCondition('>');
                }
                if (originalBlock.getmInputList().containsKey("COUNTER 2") || originalBlock.getmInputList().containsKey("BI COUNTER 2")) {
                    originalBlock.setAllPortValues("COUNTER 2", vals);
                    originalBlock.setConditionValues("COUNTER 2", '>');
                    originalBlock.setAllPortValues("BI COUNTER 2", vals);
                    FlowUtils.setConditionAndPort(originalBlock, "BI COUNTER 2", '>', -1, 0);
                    originalBlock.setCondition('>');
                }
                if (originalBlock.getmInputList().containsKey("COUNTER 3") || originalBlock.getmInputList().containsKey("BI COUNTER 3")) {
                    originalBlock.setAllPortValues("COUNTER 3", vals);
                    originalBlock.setConditionValues("COUNTER 3", '>');
                    originalBlock.setAllPortValues("BI COUNTER 3", vals);
                    FlowUtils.setConditionAndPort(originalBlock, "BI COUNTER 3", '>', -1, 0);
                    originalBlock.setCondition('>');
                }
                if (originalBlock.getmInputList().containsKey("FLAG 1") || originalBlock.getmInputList().containsKey("BI FLAG 1")) {
                    originalBlock.setAllPortValues("FLAG 1", vals);
                    originalBlock.setConditionValues("FLAG 1", '>');
                    originalBlock.setAllPortValues("BI FLAG 1", vals);
                    FlowUtils.setConditionAndPort(originalBlock, "BI FLAG 1", '>', -1, 0);
                    originalBlock.setCondition('>');
                }
                if (originalBlock.getmInputList().containsKey("FLAG 2") || originalBlock.getmInputList().containsKey("BI FLAG 2")) {
                    originalBlock.setAllPortValues("FLAG 2", vals);
                    originalBlock.setConditionValues("FLAG 2", '>');
                    originalBlock.setAllPortValues("BI FLAG 2", vals);
                    FlowUtils.setConditionAndPort(originalBlock, "BI FLAG 2", '>', -1, 0);
                    originalBlock.setCondition('>');
                }
                if (originalBlock.getmInputList().containsKey("FLAG 3") || originalBlock.getmInputList().containsKey("BI FLAG 3")) {
                    originalBlock.setAllPortValues("FLAG 3", vals);
                    originalBlock.setConditionValues("FLAG 3", '>');
                    originalBlock.setAllPortValues("BI FLAG 3", vals);
                    FlowUtils.setConditionAndPort(originalBlock, "BI FLAG 3", '>', -1, 0);
                    originalBlock.setCondition('>');
                }
                // Data and RX inputs are checked and reset under a single name each, with the same
                // zero values and '>' condition.
                if (originalBlock.getmInputList().containsKey("BI DATA 1")) {
                    originalBlock.setAllPortValues("BI DATA 1", vals);
                    FlowUtils.setConditionAndPort(originalBlock, "BI DATA 1", '>', -1, 0);
                    originalBlock.setCondition('>');
                }
                if (originalBlock.getmInputList().containsKey("BI DATA 2")) {
                    originalBlock.setAllPortValues("BI DATA 2", vals);
                    FlowUtils.setConditionAndPort(originalBlock, "BI DATA 2", '>', -1, 0);
                    originalBlock.setCondition('>');
                }
                if (originalBlock.getmInputList().containsKey("BI DATA 3")) {
                    originalBlock.setAllPortValues("BI DATA 3", vals);
                    FlowUtils.setConditionAndPort(originalBlock, "BI DATA 3", '>', -1, 0);
                    originalBlock.setCondition('>');
                }
                if (originalBlock.getmInputList().containsKey("BT RX1")) {
                    originalBlock.setAllPortValues("BT RX1", vals);
                    FlowUtils.setConditionAndPort(originalBlock, "BT RX1", '>', -1, 0);
                    originalBlock.setCondition('>');
                }
                if (originalBlock.getmInputList().containsKey("BT RX2")) {
                    originalBlock.setAllPortValues("BT RX2", vals);
                    FlowUtils.setConditionAndPort(originalBlock, "BT RX2", '>', -1, 0);
                    originalBlock.setCondition('>');
                }
                if (originalBlock.getmInputList().containsKey("BT RX3")) {
                    originalBlock.setAllPortValues("BT RX3", vals);
                    FlowUtils.setConditionAndPort(originalBlock, "BT RX3", '>', -1, 0);
                    originalBlock.setCondition('>');
                }
                if (originalBlock.getmInputList().containsKey("BT RX4")) {
                    originalBlock.setAllPortValues("BT RX4", vals);
                    FlowUtils.setConditionAndPort(originalBlock, "BT RX4", '>', -1, 0);
                    originalBlock.setCondition('>');
                }
                if (originalBlock.getmInputList().containsKey("BT RX5")) {
                    originalBlock.setAllPortValues("BT RX5", vals);
                    FlowUtils.setConditionAndPort(originalBlock, "BT RX5", '>', -1, 0);
                    originalBlock.setCondition('>');
                }
                if (originalBlock.getmInputList().containsKey("USB RX")) {
                    originalBlock.setAllPortValues("USB RX", vals);
                    FlowUtils.setConditionAndPort(originalBlock, "USB RX", '>', -1, 0);
                    originalBlock.setCondition('>');
                }
            }
        }
    }

    /**
     * Drops any pending dataObserver post, so no refresh runs after this point. It also sets r1,
     * as M and P do.
     */
    @Override
    public final void E() {
        r1 = true;
        if (refreshHandler != null)
            refreshHandler.removeCallbacks(dataObserver);
    }


    /**
     * Packs the current flow into a new FlowProject, then either opens LocalSaveActivity with it
     * or posts status runnable 6. When assembly is null nothing is rebuilt, and builtAssembly
     * keeps the value from the last call.
     */
    public final void saveAssembly() {

        // Thirty split flags in a fixed order, handed to the builder as one positional array. The
        // first twelve pair up per port in onConnectionChanged: B3 and C3 for A, D3 and E3 for B,
        // and so on through L3 and M3 for F.
        Boolean[] dual_splitter_data = {AppState.flagB3, AppState.flagC3, AppState.flagD3, AppState.flagE3
                , AppState.flagF3, AppState.flagG3, AppState.flagH3, AppState.flagI3, AppState.flagJ3
                , AppState.flagK3, AppState.flagL3, AppState.flagM3, AppState.flagR3, AppState.flagS3, AppState.flagT3,
                AppState.flagU3, AppState.flagV3, AppState.flagW3, AppState.flagL3Upper,AppState.flagM3Upper,
                AppState.flagN3Upper,AppState.flagO3Upper,AppState.flagR3Upper,AppState.flagS3Upper,
                AppState.flagT3Upper,AppState.flagU3Upper,AppState.flagJ3Upper,AppState.flagK3Upper,AppState.flagP3Upper,AppState.flagQ3Upper};


            if( assembly != null) {

                // Remember the bounds of each shield placed on the board, or clear them when absent
                if(AppState.playShieldUsed){

                    QuavovexView internalView = AppState.quavovexView;
                    if(internalView != null) {

                        // If several parts of the shield's kind are on the board, the bounds of
                        // the last one in the viewport list are kept.
                        for (BoardItem path : (LinkedList<BoardItem>) internalView.getViewport().items) {
                            if (path instanceof PartView v) {
                                if(v.kind.equals(BoardType.QUAVOVEX_PLAY_SHIELD)){
                                    AppState.playShieldBounds = v.bounds;
                                }
                            }

                        }
                    }
                }else{
                    AppState. playShieldBounds = null;
                }



                if(AppState.armShieldUsed){
                    QuavovexView internalView = AppState.quavovexView;
                    if(internalView != null) {

                    for (BoardItem path : (LinkedList<BoardItem>) internalView.getViewport().items) {
                        if (path instanceof PartView v) {
                            if(v.kind.equals(BoardType.QUAVOVEX_ARM_SHIELD)){
                                AppState.armShieldBounds = v.bounds;
                            }
                        }

                    }
                }
                }else{
                    AppState. armShieldBounds = null;
                }


                if(AppState.atrUsed){
                    QuavovexView internalView = AppState.quavovexView;
                    if(internalView != null) {

                        for (BoardItem path : (LinkedList<BoardItem>) internalView.getViewport().items) {
                            if (path instanceof PartView v) {
                                if(v.kind.equals(BoardType.QUAVOVEX_ATR)){
                                    AppState.atrBounds = v.bounds;
                                }
                            }

                        }
                    }
                }else{
                    AppState. atrBounds = null;
                }

                if(AppState.v1PlayShieldUsed){
                    QuavovexView internalView = AppState.quavovexView;
                    if(internalView !=null) {

                        for (BoardItem path : (LinkedList<BoardItem>) internalView.getViewport().items) {
                            if (path instanceof PartView v) {
                                if(v.kind.equals(BoardType.QUAVOVEX_V1_PLAY_SHIELD)){
                                    AppState.v1PlayShieldBounds = v.bounds;
                                }
                            }

                        }

                }
                }else{
                    AppState. v1PlayShieldBounds = null;
                }


            // Only one shield's bounds reach the project, checked in the order play shield, arm
            // shield, ATR, V1 play shield. With none, the project is built without bounds. Every
            // branch builds from the same logic flow, assembly string, connection list, split
            // flags, sensor, hardware list and board type.
            if (AppState.playShieldBounds != null) {
                builtAssembly = new ProjectDataBuilder()
                        .setLogicFlowData(hexView.getLogicFlowData())
                        .setAssemblyString(assembly.getAssemblyString())
                        .setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections)
                        .setAdditionalConnectionData(assembly.getAdditional_connections())
                        .setdual_splitter_data(dual_splitter_data)
                        .setFourInOneSensor(assembly.getGesture_sensor())
                        .setHardwareComponents(assembly.getHardwareComponents())
                        .setQuavovexType((BoardType) AppContext.getInstance().boardType)
                        .setPCShieldBounds(AppState.playShieldBounds.left, AppState.playShieldBounds.top, AppState.playShieldBounds.right, AppState.playShieldBounds.bottom)
                        .build();
                assembly = builtAssembly;

            } else if (AppState.armShieldBounds != null) {
                builtAssembly = new ProjectDataBuilder()
                        .setLogicFlowData(hexView.getLogicFlowData())
                        .setAssemblyString(assembly.getAssemblyString())
                        .setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections)
                        .setAdditionalConnectionData(assembly.getAdditional_connections())
                        .setdual_splitter_data(dual_splitter_data)
                        .setFourInOneSensor(assembly.getGesture_sensor())
                        .setHardwareComponents(assembly.getHardwareComponents())
                        .setQuavovexType((BoardType) AppContext.getInstance().boardType)
                        .setArmShieldBounds(AppState.armShieldBounds.left, AppState.armShieldBounds.top, AppState.armShieldBounds.right, AppState.armShieldBounds.bottom)
                        .build();
                assembly = builtAssembly;
            } else if (AppState.atrBounds != null) {
                builtAssembly = new ProjectDataBuilder()
                        .setLogicFlowData(hexView.getLogicFlowData())
                        .setAssemblyString(assembly.getAssemblyString())
                        .setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections)
                        .setAdditionalConnectionData(assembly.getAdditional_connections())
                        .setdual_splitter_data(dual_splitter_data)
                        .setFourInOneSensor(assembly.getGesture_sensor())
                        .setHardwareComponents(assembly.getHardwareComponents())
                        .setQuavovexType((BoardType) AppContext.getInstance().boardType)
                        .setAtrBounds(AppState.atrBounds.left, AppState.atrBounds.top, AppState.atrBounds.right, AppState.atrBounds.bottom)
                        .build();
                assembly = builtAssembly;
            }else if(AppState.v1PlayShieldBounds != null){
                builtAssembly = new ProjectDataBuilder()
                        .setLogicFlowData(hexView.getLogicFlowData())
                        .setAssemblyString(assembly.getAssemblyString())
                        .setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections)
                        .setAdditionalConnectionData(assembly.getAdditional_connections())
                        .setdual_splitter_data(dual_splitter_data)
                        .setFourInOneSensor(assembly.getGesture_sensor())
                        .setHardwareComponents(assembly.getHardwareComponents())
                        .setQuavovexType((BoardType) AppContext.getInstance().boardType)
                        .setV1ShieldBounds(AppState.v1PlayShieldBounds.left, AppState.v1PlayShieldBounds.top, AppState.v1PlayShieldBounds.right, AppState.v1PlayShieldBounds.bottom)
                        .build();
                assembly = builtAssembly;

            } else {
                builtAssembly = new ProjectDataBuilder()
                        .setLogicFlowData(hexView.getLogicFlowData())
                        .setAssemblyString(assembly.getAssemblyString())
                        .setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections)
                        .setAdditionalConnectionData(assembly.getAdditional_connections())
                        .setdual_splitter_data(dual_splitter_data)
                        .setFourInOneSensor(assembly.getGesture_sensor())
                        .setHardwareComponents(assembly.getHardwareComponents())
                        .setQuavovexType((BoardType) AppContext.getInstance().boardType)
                        .build();
                assembly = builtAssembly;
            }

        }

        // When the local save page is skipped (flagA3, a "Local" project), only a status runnable runs on the UI thread.
        if( !AppState.flagA3) {

            // The Type extra names the project kind. ACE above firmware 1000 is Hex_v1, and Hex
            // otherwise. HUMANOID maps the first firmware character 0 to 3 to the Hex_zing
            // variants. CRAWLEE maps 0 to Hex_crawlee and 1 to 3 to Hex_crawlee_v1. A HUMANOID or
            // CRAWLEE version starting with any other character, or an empty CRAWLEE version, sets
            // no Type.
            Intent openPage = new Intent(l(), LocalSaveActivity.class);
            openPage.putExtra("Saved_obj", builtAssembly);
            // The project type depends on the board model and its version
            if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {

                if (!AppState.firmwareVersion.isEmpty()) {
                    if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                        openPage.putExtra("Type", "Hex_v1");
                    } else openPage.putExtra("Type", "Hex");
                } else {
                    openPage.putExtra("Type", "Hex");
                }


            } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
                if (!AppState.firmwareVersion.isEmpty()) {
                    if (AppState.firmwareVersion.charAt(0) == '0')
                        openPage.putExtra("Type", "Hex_zing");
                    else if (AppState.firmwareVersion.charAt(0) == '1')
                        openPage.putExtra("Type", "Hex_zing_v1");
                    else if (AppState.firmwareVersion.charAt(0) == '2')
                        openPage.putExtra("Type", "Hex_zing_v2");
                    else if (AppState.firmwareVersion.charAt(0) == '3')
                        openPage.putExtra("Type", "Hex_zing_v3");
                } else {
                    openPage.putExtra("Type", "Hex_zing");
                }

            } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                if (!AppState.firmwareVersion.isEmpty()) {
                    if (AppState.firmwareVersion.charAt(0) == '0')
                        openPage.putExtra("Type", "Hex_crawlee");
                    else if (AppState.firmwareVersion.charAt(0) == '1' || AppState.firmwareVersion.charAt(0) == '2' || AppState.firmwareVersion.charAt(0) == '3')
                        openPage.putExtra("Type", "Hex_crawlee_v1");
                }
            } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_KLAW) {
                openPage.putExtra("Type", "Hex_klaw");
            } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
                openPage.putExtra("Type", "Hex_roboki");
            } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HORNBILL) {
                openPage.putExtra("Type", "Hex_toki");
            } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ULTRA) {
                openPage.putExtra("Type", "Hex_toki_old");
            } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_V1_ATR) {
                openPage.putExtra("Type", "Hex_atr");
            }
            else if ((BoardType) AppContext.getInstance().boardType == BoardType.LOBOT) {
                openPage.putExtra("Type", "Hex_moki");
            }
            else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_TERN){
                openPage.putExtra("Type", "Hex_tern");
            }
            e0(openPage);
        }else {
            Y().runOnUiThread(new SaveStatusRunnable(this, 6));
        }
    }

    /**
     * Builds the audio row for an AI speaker. The stored text at the connection's resolved port
     * names the chosen file. Empty text means no audio: the toggle stays off and the spinner
     * disabled.
     */
    public final View createAudioView(Connection connection, ArrayList<String> audioList) {
        View audioView =  FlowUtils.inflateView(this, R.layout.sound_settings_layout, null);
        OutputBlock outputBlock = (OutputBlock) dataSource;
        char[] audioFile = outputBlock.getTextValue(componentMapper.resolvePort(connection.getPortType())) ;
        // The stored value carries a leading marker character before the file name
        String audioFileName =
                audioFile.length == 0 ? null : new String(audioFile,1,audioFile.length - 1);
        Spinner audioFileSpinner = audioView.findViewById(R.id.audio_file_spinner);
        ToggleButton audioToggle = audioView.findViewById(R.id.audio_check_button);
        audioToggle.setTextOn("Audio");
        audioToggle.setTextOff("Audio");
        // audioList is the caller's list, so NO SAVED AUDIO added here stays in it for later
        // calls.
        if (audioList.isEmpty()) {
            audioList.add("NO SAVED AUDIO");
        }

        ArrayAdapter<String> audioAdapter =
                new ArrayAdapter<>(q(),R.layout.spinner_item_primary, audioList);
        audioAdapter.setDropDownViewResource(R.layout.spinner_item_primary);
        audioFileSpinner.setAdapter(audioAdapter);
        audioToggle.setChecked(audioFile.length != 0);

        // Every matching entry calls setSelection, so the last match wins. With no match the
        // spinner keeps its first entry.
        for (int i = 0; i < audioList.size(); ++i) {
            if (Objects.equals(audioList.get((i)), audioFileName)) {
                audioFileSpinner.setSelection(i);
            }
        }

        if (!audioToggle.isChecked()) {
            audioFileSpinner.setEnabled(false);
        }

        // Both listeners get outputBlock and connection, so the toggle and the file choice are
        // written back into dataSource.
        audioToggle.setOnCheckedChangeListener(new SpinnerToggleListener(
                this, audioFileSpinner, audioAdapter, outputBlock, connection ,1));
        audioFileSpinner.setOnItemSelectedListener(
                new PortSpinnerListener(this,
                        audioList,audioToggle,outputBlock,connection));
        return audioView;
    }

    /**
     * Fills the condition dialog for the decision block in dataSource, which must be a
     * DecisionNode. blocks lists the inputs offered. When variablePort is set but missing from
     * blocks, the block's port value is reset to 0. The toggles and range bars are wired to the
     * block, and the selected input's two values are written back, defaults included, before the
     * method returns.
     */
    public final void showDecisionOptions(Dialog dialog, ArrayList<String> blocks, String variablePort) {
        ToggleButton condition1 = (ToggleButton) dialog.findViewById(R.id.condition1);
        ToggleButton condition2 = (ToggleButton) dialog.findViewById(R.id.condition2);
        ToggleButton condition3 = (ToggleButton) dialog.findViewById(R.id.condition3);
        ToggleButton condition4 = (ToggleButton) dialog.findViewById(R.id.condition4);
        ToggleButton condition5 = (ToggleButton) dialog.findViewById(R.id.condition5);
        LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.block_and_modes_layout);
        ArrayList<String> blocksMode = new ArrayList<>(blocks);
        DecisionNode decisionNode = (DecisionNode) dataSource;
        LinearLayout greaterEqualLayout = (LinearLayout) dialog.findViewById(R.id.greater_equal_layout);
        SeekBar rangeBar1 = (SeekBar) dialog.findViewById(R.id.range_bar1);
        TextView port_value1 = (TextView) dialog.findViewById(R.id.port_value1);
        TextView minValueText = (TextView) dialog.findViewById(R.id.min_value);
        TextView maxValueText = (TextView) dialog.findViewById(R.id.max_value);
        SeekBar rangeBar2 = (SeekBar) dialog.findViewById(R.id.range_bar2);
        TextView port_value2 = (TextView) dialog.findViewById(R.id.port_value2);
        TextView minValueText2 = (TextView) dialog.findViewById(R.id.min_value2);
        TextView maxValueText2 = (TextView) dialog.findViewById(R.id.max_value2);
        TextView portValueText = (TextView) dialog.findViewById(R.id.port_value1);
        Spinner port = (Spinner) dialog.findViewById(R.id.port);
        TextView or =(TextView) dialog.findViewById(R.id.block_or);
        TextView and =(TextView) dialog.findViewById(R.id.block_and);
        TextView not =(TextView) dialog.findViewById(R.id.in_between);
        TextView for_time =(TextView) dialog.findViewById(R.id.block_for);
        TextView delay =(TextView) dialog.findViewById(R.id.block_delay);
        TextView delayP =(TextView) dialog.findViewById(R.id.delay_optional);
        LinearLayout rangeLayout3=(LinearLayout) dialog.findViewById(R.id.range_layout3);
        SeekBar rangeBar3 = (SeekBar) dialog.findViewById(R.id.range_bar3);
        TextView port_value3 = (TextView) dialog.findViewById(R.id.port_value3);
        TextView minValueText3 = (TextView) dialog.findViewById(R.id.min_value3);
        TextView maxValueText3 = (TextView) dialog.findViewById(R.id.max_value3);
        // The third and fourth ranges start hidden. The time-condition listener on condition3
        // receives them along with their labels.
        rangeLayout3.setVisibility(View.GONE);
        LinearLayout rangeLayout4=(LinearLayout) dialog.findViewById(R.id.range_layout4);
        SeekBar rangeBar4 = (SeekBar) dialog.findViewById(R.id.range_bar4);
        TextView port_value4 = (TextView) dialog.findViewById(R.id.port_value4);
        TextView minValueText4 = (TextView) dialog.findViewById(R.id.min_value4);
        TextView maxValueText4 = (TextView) dialog.findViewById(R.id.max_value4);
        rangeLayout4.setVisibility(View.GONE);
        LinearLayout sound_layout =(LinearLayout) dialog.findViewById(R.id.sound_layout);
        Spinner sensor = (Spinner) dialog.findViewById(R.id.sensor_devices);
        ArrayList<String> sensor_blocks = new ArrayList<>();
        modeSpinner = (Spinner) dialog.findViewById(R.id.decision_modes);
        helpText = (TextView) dialog.findViewById(R.id.text_help);
        // Each of the first two range bars gets the other bar and its own index, 0 or 1, together
        // with the port spinner and the block.
        rangeBar1.setOnSeekBarChangeListener(new SeekBarPortListener2(this,port,port_value1,decisionNode,variablePort,rangeBar2,0));
        rangeBar2.setOnSeekBarChangeListener(new SeekBarPortListener2(this,port,port_value2,decisionNode,variablePort,rangeBar1,1));
        sensor.setOnItemSelectedListener(new PortSelectListener(this,port,decisionNode,5));

            // Toggles 1, 2, 4 and 5 each get the other three and an index from 0 to 3. condition3
            // gets a TimeConditionListener with the extra ranges and the optional delay text.
            condition1.setOnCheckedChangeListener(new ConditionToggleListener2(condition2,condition4,condition5,condition3,rangeLayout3,rangeLayout4, port,ll,decisionNode,0));
            condition2.setOnCheckedChangeListener(new ConditionToggleListener2(condition1,condition4,condition5,condition3,rangeLayout3,rangeLayout4, port,ll,decisionNode,1));
            condition4.setOnCheckedChangeListener(new ConditionToggleListener2(condition2,condition1,condition5,condition3,rangeLayout3,rangeLayout4, port,ll,decisionNode,2));
            condition5.setOnCheckedChangeListener(new ConditionToggleListener2(condition2,condition4,condition1,condition3,rangeLayout3,rangeLayout4, port,ll,decisionNode,3));
            condition3.setOnCheckedChangeListener(new TimeConditionListener(this,condition2,condition4,condition5,condition1,port,ll,rangeLayout3,rangeLayout4,delayP,rangeBar3,rangeBar4,minValueText3,minValueText4,maxValueText3,maxValueText4,port_value3,decisionNode,variablePort,port_value4));
        port.setAdapter(new ArrayAdapter<String>(q(), R.layout.spinner_item_black, blocks));
        // The mode spinner lists only sensor inputs. Time, counters, flags, BI DATA, the RX
        // channels and BT REMOTE are taken out, first occurrence only.
        blocksMode.remove("Time");
        blocksMode.remove("COUNTER 1");
        blocksMode.remove("COUNTER 2");
        blocksMode.remove("COUNTER 3");
        blocksMode.remove("FLAG 1");
        blocksMode.remove("FLAG 2");
        blocksMode.remove("FLAG 3");
        blocksMode.remove("BI DATA 1");
        blocksMode.remove("BI DATA 2");
        blocksMode.remove("BI DATA 3");
        blocksMode.remove("BT RX1");
        blocksMode.remove("BT RX2");
        blocksMode.remove("BT RX3");
        blocksMode.remove("BT RX4");
        blocksMode.remove("BT RX5");
        blocksMode.remove("USB RX");
        blocksMode.remove("BT REMOTE");
        modeSpinner.setAdapter(new ArrayAdapter<String>(q(), R.layout.spinner_item_black, blocksMode));
        DecisionNode decisionNode1 = ((DecisionNode) dataSource);
        // Opening the dialog always marks the block as a condition block.
        decisionNode1.setSubtype(DecisionAction.CONDITION);
        // A stored input name that is no longer offered clears the block's port value. Otherwise a
        // stored port number selects its input label through componentMapper.labelFor.
        if(!variablePort.isEmpty() && !blocks.contains(variablePort)){
            decisionNode1.setPortValue(0);

        }
        else if(decisionNode1.getPort() != -1) {
            int sensorIndex = blocks.indexOf(componentMapper.labelFor(decisionNode1.getPort(), PortDirection.INPUT));
            port.setSelection(sensorIndex);
        }
        // A saved component name wins over the port: PortMapping.aliasByName maps it to the label
        // shown, falling back to the name itself.
        if(!decisionNode1.getSaved_comp_name().isEmpty()){
            String savedName = decisionNode1.getSaved_comp_name();
            String label = (String) PortMapping.aliasByName.getOrDefault(savedName,savedName);
            int index = blocks.indexOf(label);
            port.setSelection(index);
        }
        PortSettingsListener2 l = new PortSettingsListener2(this,for_time,delay,greaterEqualLayout,sound_layout,condition1,condition2,condition3,condition4,condition5,decisionNode,rangeBar1,rangeBar2,minValueText,maxValueText,minValueText2,maxValueText2,port,ll,sensor_blocks,sensor,or,and,not,delayP,rangeLayout3,rangeLayout4,portValueText,port_value2,rangeBar3,port_value3,rangeBar4,port_value4);
        port.setOnItemSelectedListener(l);

        // Default slider values for the motion sensors when nothing is stored yet
        if(port.getSelectedItem() != null) {
            // Stored values win. A default applies only when nothing is stored and the block's
            // input list holds neither the sensor's label nor its other key, such as GYRO -> O7
            // for PC -> GYRO X. Accelerometers start at 32768 (ZING at 30000), gyros at 2500, and
            // anything else at 0 and 0.
            portIds =  decisionNode.getAllPortValues(port.getSelectedItem().toString());
            if(!decisionNode.getmInputList().containsKey("ACCELEROMETER -> O7") && !decisionNode.getmInputList().containsKey("PC -> ACCELEROMETER X") && FlowUtils.isSpinnerSelected(port,"PC -> ACCELEROMETER X")&&portIds==null){

                portIds =new int[]{32768, 32768 } ;
            }
            if(!decisionNode.getmInputList().containsKey("GYRO -> O7") && !decisionNode.getmInputList().containsKey("PC -> GYRO X") && FlowUtils.isSpinnerSelected(port,"PC -> GYRO X")&&portIds==null){

                portIds =new int[]{ 2500, 2500};
            }

            if(!decisionNode.getmInputList().containsKey("ACCELEROMETER X -> X1") && !decisionNode.getmInputList().containsKey("ZING -> ACCELEROMETER X") && FlowUtils.isSpinnerSelected(port,"ZING -> ACCELEROMETER X")&&portIds==null){

                portIds =new int[]{ 30000,30000};
            }

            if(!decisionNode.getmInputList().containsKey("GYRO X -> X2") && !decisionNode.getmInputList().containsKey("ZING -> GYRO X") && FlowUtils.isSpinnerSelected(port,"ZING -> GYRO X")&&portIds==null){

                portIds =new int[]{ 2500, 2500};
            }

            if((!decisionNode.getmInputList().containsKey("ACCELEROMETER X -> X1") && !decisionNode.getmInputList().containsKey("CRAWLEE -> ACCELEROMETER X") && FlowUtils.isSpinnerSelected(port,"CRAWLEE -> ACCELEROMETER X")
                    || (!decisionNode.getmInputList().containsKey("ACCELEROMETER Y -> Y1") && !decisionNode.getmInputList().containsKey("CRAWLEE -> ACCELEROMETER Y") && FlowUtils.isSpinnerSelected(port,"CRAWLEE -> ACCELEROMETER Y")
                    || (!decisionNode.getmInputList().containsKey("ACCELEROMETER Z -> Z1") && !decisionNode.getmInputList().containsKey("CRAWLEE -> ACCELEROMETER Z") && FlowUtils.isSpinnerSelected(port,"CRAWLEE -> ACCELEROMETER Z"))))&&portIds==null){

                portIds =new int[]{ 32768, 32768};
            }

            if((!decisionNode.getmInputList().containsKey("GYRO X -> X2") && !decisionNode.getmInputList().containsKey("CRAWLEE -> GYRO X") && FlowUtils.isSpinnerSelected(port,"CRAWLEE -> GYRO X")
                    || (!decisionNode.getmInputList().containsKey("GYRO Y -> Y2") && !decisionNode.getmInputList().containsKey("CRAWLEE -> GYRO Y") && FlowUtils.isSpinnerSelected(port,"CRAWLEE -> GYRO Y")
                    || (!decisionNode.getmInputList().containsKey("GYRO Z -> Z2") && !decisionNode.getmInputList().containsKey("CRAWLEE -> GYRO Z") && FlowUtils.isSpinnerSelected(port,"CRAWLEE -> GYRO Z"))))&&portIds==null){

                portIds =new int[]{ 2500, 2500};
            }

            if(portIds == null){
                portIds =new int[]{ 0, 0};
            }


            // Values are written back at once, defaults included, so opening the dialog stores
            // them even if nothing is changed.
            decisionNode.setAllPortValues(port.getSelectedItem().toString(),portIds);
        }
        // Mode changes go to ItemSelectListener kind 5 and help-text clicks to ClickDispatcher
        // kind 25. Each value label opens a slider popup for its own bar, indexed 0 to 3.
        modeSpinner.setOnItemSelectedListener(new ItemSelectListener(this, 5));
        helpText.setOnClickListener(new ClickDispatcher(this,25));


        port_value1.setOnClickListener(new SliderPopupClickListener(this, port_value1, rangeBar1, decisionNode,port,0));
        port_value2.setOnClickListener(new SliderPopupClickListener(this, port_value2, rangeBar2, decisionNode,port,1));
        port_value3.setOnClickListener(new SliderPopupClickListener(this, port_value3, rangeBar3, decisionNode,port,2));
        port_value4.setOnClickListener(new SliderPopupClickListener(this, port_value4, rangeBar4, decisionNode,port,3));
               }

    /**
     * Builds a live-write frame from the shared items list. The header bytes L and S go in through
     * FlowUtils.setBytePair with indexes 0 and 1. A live port's slot from getPortNumber gets the
     * component code, and the four DC-type motors also fill the next slot; a port not live gets
     * 'O'. A live DC MOTOR on A1 fills slots 2 and 3.
     */
    public final byte[] buildComponentBytes(Connection connection,
                                            OutputBlock block) {
        byte[] bytes;
        boolean flag;
        flag = block.getlivewriteval(getPortNumber(connection));
        int i = 1;
        int len;

        FlowUtils.setBytePair((byte) 'L', items, 0, (byte) 'S', i);
        if (flag) {
            items.set(getPortNumber(connection), getComponentCode(connection));
            if (connection.getComponent().getComponentName().equals("MINI GEARED MOTOR")
                    || FlowUtils.hasComponentName(connection, "GEARED MOTOR")
                    || FlowUtils.hasComponentName(connection, "DC MOTOR")
                    || FlowUtils.hasComponentName(connection, "DYNAMEX MOTOR")) {
                items.set((getPortNumber(connection) + 1), getComponentCode(connection));

            }
        } else {
            items.set(getPortNumber(connection), (byte) 'O');
        }
        len = items.size();
        bytes = new byte[len];

        // Slots written by earlier calls keep their values, so the frame carries every port
        // touched so far. The array has the current length of items.
        for (i = 0; i < items.size(); i++) {
            byte item = (Byte) items.get(i);
            bytes[i] = item;
        }
        return bytes;
    }


    /**
     * Checks only the toggle passed in and unchecks the others, like a radio group. Every toggle
     * named here must already be assigned.
     */
    public final void selectModeButton(ToggleButton mode) {
        gyroToggle.setChecked(mode == gyroToggle);
        lightToggle.setChecked(mode == lightToggle);
        colourToggle.setChecked(mode == colourToggle);
        modeButtonC.setChecked(mode == modeButtonC);
        gestureToggle.setChecked(mode == gestureToggle);
        lockToggle.setChecked(mode == lockToggle);
        micToggle.setChecked(mode == micToggle);
        // modeButtonX is touched only when firmwareVersion is non-empty and does not start with
        // the NUL character.
        if (!AppState.firmwareVersion.isEmpty() && AppState.firmwareVersion.charAt(0) != '\0') {
            modeButtonX.setChecked(mode == modeButtonX);
        }
        // Humanoid devices use a different button set from the else branch. The extra five
        // humanoid buttons apply only when firmwareVersion starts with '0'.
        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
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
            if(!AppState.firmwareVersion.isEmpty()){
                if(AppState.firmwareVersion.charAt(0) == '0'){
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

    /**
     * Registers refreshTask for the Bluetooth filter from AiModeFragment; P unregisters it. When
     * refreshHandler exists, dataObserver runs 4 s later.
     */
    @Override
    public final void M() {
        r1 = true;
        boolean flag = AppState.sessionActive;

        LocalBroadcast.getInstance(l()).registerReceiver(refreshTask,
                AiModeFragment.createBluetoothFilter());
        if (AppState.bluetoothConnected) {
            helpImage.setImageResource(R.drawable.ic_servo_write_exit);
            // While connected, status code 5 is posted after 2 s. Otherwise the action image is
            // greyed out and disabled.
            new Handler().postDelayed(new SaveStatusRunnable(PortSettingsFragment.this, 5), 2000);
        } else {
            actionImage.setEnabled(false);
            actionImage.setAlpha(0.5f);
        }

        if (refreshHandler != null) {
            refreshHandler.postDelayed(dataObserver, 4000);
        }
    }


    /**
     * Unregisters the receiver that M registered, printing and ignoring IllegalArgumentException
     * if it was not registered, then drops any pending refresh.
     */
    @Override
    public final void P() {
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
     * Builds the four-port stepper row. Port type BC uses layout_motor_port with ports A1, A2, C1
     * and C2; any other type uses layout_motor_port_1 with B1, B2, D1 and D2. The checkbox starts
     * checked, with all toggles enabled, when the first of the four ports is set on the block.
     */
    public final View buildStepperView(Connection conn) {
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
        // Building the row switches the block to the hardware subtype.
        output.setSubtype(PortSubtype.HARDWARE);
        String[] portNames = type.equals("BC")
                ? new String[]{
                "A1", "A2", "C1", "C2"} : new String[]
                {"B1", "B2", "D1", "D2"};
        if (output.getPort(portNameToIndex(portNames[0])) != -1) {
            checkBox.setChecked(true);
            portToggles[0].setEnabled(true);
            portToggles[1].setEnabled(true);
            portToggles[2].setEnabled(true);
            portToggles[3].setEnabled(true);
        }

        // Each toggle's background shows as on only when its port is set and holds exactly 1.
        // Every port name uses the same pair of drawables.
        for (int i = 0; i < portNames.length; i++) {
            String portName = portNames[i];
            ToggleButton toggle = portToggles[i];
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

        // The checkbox listener gets all four toggles and port names. Each toggle gets
        // PortToggleListener kind 16 with its own port name.
        checkBox.setOnCheckedChangeListener(new PortToggleCheckedChangeListener(this, portToggles[0], portToggles[1], portToggles[2], portToggles[3], portNames, portToggles));

        for (int i = 0; i < portNames.length; i++) {
            portToggles[i].setOnCheckedChangeListener(new PortToggleListener(16, this, portNames[i]));
        }
        return portView;
    }


    public final void setToggleListener(ToggleButton toggleButton, int port, OutputBlock block, Connection conn) {
        toggleButton.setOnCheckedChangeListener(new PortConnectListener(this, toggleButton, block, port, conn));

    }


    /**
     * Builds an IOT comparison row keyed by name. The row id is name.hashCode(), so rows for the
     * same name share an id. The port spinner offers Select IOT and the IOT names. The value
     * spinner offers EQUALS, the output names and the start elements, except IOT (BT).
     */
    public final View createLogicRow(String name) {
        View rowView = FlowUtils.inflateView(this, R.layout.layout_port_logic, null);
        rowView.setId(name.hashCode());

        CheckBox inputBox = rowView.findViewById(R.id.port_check_box);
        Spinner portSpinner = rowView.findViewById(R.id.input_port_spinner);
        Spinner valueSpinner = rowView.findViewById(R.id.input_value_spinner);
        Button valueText = rowView.findViewById(R.id.input_value_text);
        ArrayList<String> portList =
                componentMapper.getIotNames();
        portSpinner.setEnabled(false);
        valueSpinner.setEnabled(false);

        portList.add(0, "Select IOT");

        ArrayList<String> comparisonList =
                componentMapper.getOutputNames();

        comparisonList.addAll(collectStartElements());
        comparisonList.remove("IOT (BT)");
        comparisonList.add(0, "EQUALS");

        portSpinner.setAdapter(
                new ArrayAdapter<>(q(),
                        R.layout.layout_simple_spinner_item_1, portList));
        valueSpinner.setAdapter(
                new ArrayAdapter<>(q(),
                        R.layout.layout_simple_spinner_item_1, comparisonList));

        OutputBlock outputBlock = ((OutputBlock) dataSource);
        // An empty name, or a port not set on the block, leaves the row unchecked with both
        // spinners disabled.
        if (!name.isEmpty()) {
            if (outputBlock.getPort(
                    componentMapper.getPortIndex(
                            name, PortDirection.OUTPUT)) != -1) {
                inputBox.setChecked(true);
                portSpinner.setEnabled(true);
                valueSpinner.setEnabled(true);
                valueText.setEnabled(true);
                int portIndex = componentMapper.getPortIndex(
                        name, PortDirection.OUTPUT);
                String port =
                        name;

                ArrayAdapter<String> portAdapter =
                        (ArrayAdapter<String>) portSpinner.getAdapter();
                portSpinner.setSelection(portAdapter.getPosition(port));

                // A value below 2000 is a port code, turned back into an output name for the value
                // spinner. Larger values hold a literal offset by 100000 and are shown in the text
                // button. A stored 100042 shows 42; a stored 2500 shows 0 because negatives are
                // floored.
                if ((outputBlock.getPortValue(portIndex)) < 2000) {
                    valueText.setVisibility(View.GONE);
                    String comparison =
                            componentMapper.getPortName(
                                    outputBlock.getPortValue(
                                            portIndex), PortDirection.OUTPUT);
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

        // The checkbox, both spinners and the value text each get a listener: the value spinner
        // kind 1, and the port spinner kind 2 together with the row view.
        inputBox.setOnCheckedChangeListener(new PortCheckListener(this, inputBox, portSpinner, outputBlock, valueSpinner,
                valueText));

        valueSpinner.setOnItemSelectedListener(new PortSelectListener(this, valueText, portSpinner, 1));

        portSpinner.setOnItemSelectedListener(new PortSelectListener(this, rowView, portSpinner, 2));

        valueText.addTextChangedListener(new PortInputWatcher(this, portSpinner));
        valueText.setOnClickListener(new app.calnelix.ui.MultiActionClickListener(this, valueText, rowView, 3));

        return rowView;
    }


    public final void resetReadState() {
        // This does nothing unless a read is in progress. Otherwise it clears the flag, restores
        // the "Read" button look and, while connected, posts status code 7 after 200 ms.
        if (AppState.flagU4) {
            AppState.flagU4 = false;
            if (AppState.bluetoothConnected) {
                new Handler().postDelayed(new SaveStatusRunnable(PortSettingsFragment.this, 7), 200);
            }
            // helpText is set by showDecisionOptions, so this branch needs the decision dialog to
            // have been built first.
            helpText.setTextColor(t().getColor(R.color.green));
            helpText.setText("Read");
            helpText.setBackgroundDrawable(q().getDrawable(R.drawable.action_btn_blue_bg));
            mainHandler.removeCallbacks(null);
        }
    }


    /**
     * Shows a full-screen translucent dialog asking the user to update the board named by the
     * current board type. The OK button dismisses it. dialog.show() runs only when
     * UiHelper.applyDialogLayout returns false.
     */
    public final void showFirmwareWarning() {
        String deviceName = ((BoardType) AppContext.getInstance().boardType).toString();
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
        if (!UiHelper.applyDialogLayout(window, wlp, dialog, -1, -1)) {
            dialog.show();
        }
    }


    /**
     * Groups the registry's log entries and returns them after a leading Time entry, in this
     * order: plain entries, AI colour recognised, AI colour positions, AI face recognised, AI face
     * detecting, AI positions, then other AI entries.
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
        for (String log : logs) {
            // The checks run in order and the first match wins. An AI Color Recognised entry is
            // never treated as a position, and an entry such as AI - X Position goes with the AI
            // positions, not the other AI entries.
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

        // Only the position groups, the plain group and the other-AI group are sorted, with
        // MultiComparator modes 3, 4 and 0. The recognised and detecting groups keep registry
        // order.
        aiLogsPos.sort(new MultiComparator(3));
        colorLogsPos.sort(new MultiComparator(4));
        otherLogs.sort(new MultiComparator(0));
        aiLogsOther.sort(new MultiComparator(0));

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
     * Shows the reading of the sensor chosen in the mode spinner from a parsed frame.
     * PortMapping.pinsByLabel gives the byte indexes. One index reads an unsigned byte, and two
     * read a little-endian 16-bit value, with an optional third element subtracted as an offset.
     * Bytes 0x10 and 0x02 give 528, or 28 with offset 500. An unmapped label shows 0.
     */
    public final void showParsedValues(byte[] parsedValues) {
        if (modeSpinner != null) {
            String text = modeSpinner.getSelectedItem().toString();
            int[] nums = (int[]) PortMapping.pinsByLabel.get(text);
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
                // The result and label are posted to the UI thread only when l() returns an
                // activity; otherwise nothing is shown.
                l().runOnUiThread(new androidx.camera.camera2.internal.compat.j_2(this, text, result, 2));
            }
        }
    }


    /**
     * Logs data under print_bytes and writes it through AppState.programTypeActivity. It returns
     * false when there is no activity or writeData reports false.
     */
    public final boolean forwardToProgram(byte[] data) {
        Log.d(LOG_TAG_PRINT, Arrays.toString(data));
        ProgramTypeActivity programActivity =
                AppState.programTypeActivity;

        return programActivity != null && programActivity.writeData(data);
    }

    // Handles a changed connection: collects the connections it replaces, resets the
    // decision blocks and output ports that used them, and removes them from the
    // connection list.
    @Override
    public final void onConnectionChanged(Connection connection) {
        // visited collects the connections that the change replaces. connectionList itself changes
        // only in the removeAll at the end, so this loop never modifies the list it iterates.
        ArrayList<Connection> visited = new ArrayList<>();
        MultiComponentHelper connectionModel = (MultiComponentHelper) AppContext.getInstance().connectionHelper;
        List<Connection> connectionList = (List<Connection>) connectionModel.connections;
        // Collect the connections that the new one replaces.
        for (Connection connect: connectionList){
            // A stepper on BC or on BD records a BC stepper built from the new connection. A relay
            // records its B and C channels.
            if (FlowUtils.hasComponentName(connect, "STEPPER MOTOR")
                    && FlowUtils.hasComponentName(connection, "STEPPER MOTOR")
                    && connect.getPortType().equals(PortType.BC)){
                visited.add(new Connection(PortType.BC, connection.getComponent(), connection.getColor(), "STEPPER MOTOR_BC"));
            }
            else if (FlowUtils.hasComponentName(connect, "STEPPER MOTOR")
                    && FlowUtils.hasComponentName(connection, "STEPPER MOTOR")
                    && connect.getPortType().equals(PortType.BD)){
                visited.add(new Connection(PortType.BC, connection.getComponent(), connection.getColor(), "STEPPER MOTOR_BC"));
            }
            else if (FlowUtils.hasComponentName(connect,"RELAY 4 CH")
                    && FlowUtils.hasComponentName(connection, "RELAY 4 CH")){
                visited.add(new Connection(PortType.B, connection.getComponent(), connection.getColor(), "RELAY 4 CH_B"));
                visited.add(new Connection(PortType.C, connection.getComponent(), connection.getColor(), "RELAY 4 CH_C"));
            }
            else {
                // For motors, MP3, OLED, RGB and speaker connections with these ids, the new
                // connection itself is recorded, once for every connection in the list it is
                // compared with.
                if (connection.getConnectionId().equals("DC MOTOR_A1_MOTOR") ||
                        connection.getConnectionId().equals("DC MOTOR_B1_MOTOR") ||
                        connection.getConnectionId().equals("DC MOTOR_C1_MOTOR") ||
                        connection.getConnectionId().equals("DC MOTOR_D1_MOTOR") ||
                        connection.getConnectionId().equals("DC MOTOR_E1_MOTOR") ||
                        connection.getConnectionId().equals("DC MOTOR_F1_MOTOR") ||
                        connection.getConnectionId().equals("DC MOTOR_PS_M1") ||
                        connection.getConnectionId().equals("DC MOTOR_PS_M2") ||
                        connection.getConnectionId().equals("DC MOTOR_AS_M12"))
                {
                    visited.add(connection);
                }
                else if (connection.getConnectionId().equals("DYNAMEX MOTOR_A1_MOTOR") ||
                        connection.getConnectionId().equals("DYNAMEX MOTOR_B1_MOTOR") ||
                        connection.getConnectionId().equals("DYNAMEX MOTOR_C1_MOTOR") ||
                        connection.getConnectionId().equals("DYNAMEX MOTOR_D1_MOTOR") ||
                        connection.getConnectionId().equals("DYNAMEX MOTOR_E1_MOTOR") ||
                        connection.getConnectionId().equals("DYNAMEX MOTOR_F1_MOTOR") ||
                        connection.getConnectionId().equals("DYNAMEX MOTOR_PS_M1") ||
                        connection.getConnectionId().equals("DYNAMEX MOTOR_PS_M2") ||
                        connection.getConnectionId().equals("DYNAMEX MOTOR_AS_M12"))
                {
                    visited.add(connection);
                }
                else if (connection.getConnectionId().equals("GEARED MOTOR_A1_MOTOR") ||
                        connection.getConnectionId().equals("GEARED MOTOR_B1_MOTOR") ||
                        connection.getConnectionId().equals("GEARED MOTOR_C1_MOTOR") ||
                        connection.getConnectionId().equals("GEARED MOTOR_D1_MOTOR") ||
                        connection.getConnectionId().equals("GEARED MOTOR_E1_MOTOR") ||
                        connection.getConnectionId().equals("GEARED MOTOR_F1_MOTOR") ||
                        connection.getConnectionId().equals("GEARED MOTOR_PS_M1") ||
                        connection.getConnectionId().equals("GEARED MOTOR_PS_M2") ||
                        connection.getConnectionId().equals("GEARED MOTOR_AS_M12"))
                {
                    visited.add(connection);
                }
                else if (connection.getConnectionId().equals("MINI GEARED MOTOR_A1_MOTOR") ||
                        connection.getConnectionId().equals("MINI GEARED MOTOR_B1_MOTOR") ||
                        connection.getConnectionId().equals("MINI GEARED MOTOR_C1_MOTOR") ||
                        connection.getConnectionId().equals("MINI GEARED MOTOR_D1_MOTOR") ||
                        connection.getConnectionId().equals("MINI GEARED MOTOR_E1_MOTOR") ||
                        connection.getConnectionId().equals("MINI GEARED MOTOR_F1_MOTOR") ||
                        connection.getConnectionId().equals("MINI GEARED MOTOR_PS_M1") ||
                        connection.getConnectionId().equals("MINI GEARED MOTOR_PS_M2") ||
                        connection.getConnectionId().equals("MINI GEARED MOTOR_AS_M12"))
                {
                    visited.add(connection);
                }
                else if (connection.getConnectionId().equals("MP3_B1")) {
                    visited.add(connection);
                }
                else if (connection.getConnectionId().equals("OLED_D1")) {
                    visited.add(connection);
                }
                else if (connection.getConnectionId().equals("RGB_B1")) {
                    visited.add(connection);
                }
                else if (connection.getConnectionId().equals("SPEAKER_PS_E1")) {
                    visited.add(connection);
                }

                // A connection sharing an E1, E2, F1 or F2 port is replaced too
                if (FlowUtils.hasPortType(connect,"E1") && FlowUtils.hasPortType(connection,"E1")
                        || FlowUtils.hasPortType(connect,"E2") && FlowUtils.hasPortType(connection,"E2")
                        || FlowUtils.hasPortType(connect,"F1") && FlowUtils.hasPortType(connection,"F1")
                        || FlowUtils.hasPortType(connect,"F2") && FlowUtils.hasPortType(connection,"F2")) {
                    visited.add(connect);
                }
                // A connection on the same port is replaced
                if(connect.getPortType().equals(connection.getPortType())) {
                    visited.add(connect);
                }
            }
        }

        // Reset everything that used the collected connections
        for (Connection currentConnection:visited){
            // Input components: reset the decision blocks bound to their port
            if(currentConnection.getComponent().isInputType()) {
                // get the portNo of the component
                String removeSequenceID = DeviceRegistry.removeSequence(currentConnection.getConnectionId());
                // Input components are looked up by their id with the sequence removed. That id
                // gives both the port number and the name that selects which keys to reset.
                int portNo = componentMapper.getPortNumber(removeSequenceID, PortDirection.INPUT);

                String componentName = DeviceRegistry.removeSequence(currentConnection.getConnectionId());
                // loops through all the block
                // Prevents triggering a block based on an already removed component.
                for (Block blockObj : blockList(hexView.getLogicFlowData().getBinaryTree())) {
                    int[] onValues = {0, 0};
                    if (blockObj.getType() == NodeType.DECISION) {
                        DecisionNode b = (DecisionNode) blockObj;
                        // reset decision blocks that read this port
                        if (portNo == b.getPort()) {
                            // set to default value
                            switch (componentName) {
                                // Buttons, touch, metal and switch sensors on F1 and F2, and the
                                // ultrasonic and OID sensors, exist under two key names. Both
                                // names are reset, whichever one the connection used. Any other
                                // input is reset under its own name.
                                case "BUTTON -> PS -> F1":
                                case "BUTTON -> F1":
                                    b.setAllPortValues("BUTTON -> PS -> F1", onValues);
                                    b.setConditionValues("BUTTON -> PS -> F1",'>');
                                    b.setAllPortValues("BUTTON -> F1", onValues);
                                    b.setConditionValues("BUTTON -> F1", '>');
                                    break;
                                case "BUTTON -> PS -> F2":
                                case "BUTTON -> F2":
                                    b.setAllPortValues("BUTTON -> PS -> F2", onValues);
                                    b.setConditionValues("BUTTON -> PS -> F2",'>');
                                    b.setAllPortValues("BUTTON -> F2", onValues);
                                    b.setConditionValues("BUTTON -> F2",'>');
                                    break;
                                case "TOUCH SENSOR -> PS -> F1":
                                case "TOUCH SENSOR -> F1":
                                    b.setAllPortValues("TOUCH SENSOR -> PS -> F1", onValues);
                                    b.setConditionValues("TOUCH SENSOR -> PS -> F1",'>');
                                    b.setAllPortValues("TOUCH SENSOR -> F1", onValues);
                                    b.setConditionValues("TOUCH SENSOR -> F1",'>');
                                    break;
                                case "TOUCH SENSOR -> PS -> F2":
                                case "TOUCH SENSOR -> F2":
                                    b.setAllPortValues("TOUCH SENSOR -> PS -> F2", onValues);
                                    b.setConditionValues("TOUCH SENSOR -> PS -> F2",'>');
                                    b.setAllPortValues("TOUCH SENSOR -> F2", onValues);
                                    b.setConditionValues("TOUCH SENSOR -> F2",'>');
                                    break;
                                case "METAL SENSOR -> PS -> F1":
                                case "METAL SENSOR -> F1":
                                    b.setAllPortValues("METAL SENSOR -> PS -> F1", onValues);
                                    b.setConditionValues("METAL SENSOR -> PS -> F1",'>');
                                    b.setAllPortValues("METAL SENSOR -> F1", onValues);
                                    b.setConditionValues("METAL SENSOR -> F1",'>');
                                    break;
                                case "METAL SENSOR -> PS -> F2":
                                case "METAL SENSOR -> F2":
                                    b.setAllPortValues("METAL SENSOR -> PS -> F2", onValues);
                                    b.setConditionValues("METAL SENSOR -> PS -> F2",'>');
                                    b.setAllPortValues("METAL SENSOR -> F2", onValues);
                                    b.setConditionValues("METAL SENSOR -> F2",'>');
                                    break;
                                case "ULTRASONIC SENSOR -> A1":
                                case "ULTRASONIC SENSOR -> A":
                                    b.setAllPortValues("ULTRASONIC SENSOR -> A1", onValues);
                                    b.setConditionValues("ULTRASONIC SENSOR -> A1",'>');
                                    b.setAllPortValues("ULTRASONIC SENSOR -> A", onValues);
                                    b.setConditionValues("ULTRASONIC SENSOR -> A",'>');
                                    break;
                                case "ULTRASONIC SENSOR -> B1":
                                case "ULTRASONIC SENSOR -> B":
                                    b.setAllPortValues("ULTRASONIC SENSOR -> B1", onValues);
                                    b.setConditionValues("ULTRASONIC SENSOR -> B1",'>');
                                    b.setAllPortValues("ULTRASONIC SENSOR -> B", onValues);
                                    b.setConditionValues("ULTRASONIC SENSOR -> B",'>');
                                    break;
                                case "ULTRASONIC SENSOR -> C1":
                                case "ULTRASONIC SENSOR -> C":
                                    b.setAllPortValues("ULTRASONIC SENSOR -> C1", onValues);
                                    b.setConditionValues("ULTRASONIC SENSOR -> C1",'>');
                                    b.setAllPortValues("ULTRASONIC SENSOR -> C", onValues);
                                    b.setConditionValues("ULTRASONIC SENSOR -> C",'>');
                                    break;
                                case "ULTRASONIC SENSOR -> D1":
                                case "ULTRASONIC SENSOR -> D":
                                    b.setAllPortValues("ULTRASONIC SENSOR -> D1", onValues);
                                    b.setConditionValues("ULTRASONIC SENSOR -> D1",'>');
                                    b.setAllPortValues("ULTRASONIC SENSOR -> D", onValues);
                                    b.setConditionValues("ULTRASONIC SENSOR -> D",'>');
                                    break;
                                case "OID SENSOR -> C1":
                                case "OID SENSOR -> C":
                                    b.setAllPortValues("OID SENSOR -> C1", onValues);
                                    b.setConditionValues("OID SENSOR -> C1",'>');
                                    b.setAllPortValues("OID SENSOR -> C", onValues);
                                    b.setConditionValues("OID SENSOR -> C",'>');
                                    break;
                                case "DIP SWITCH -> PS -> F1":
                                case "DIP SWITCH -> F1":
                                    b.setAllPortValues("DIP SWITCH -> PS -> F1", onValues);
                                    b.setConditionValues("DIP SWITCH -> PS -> F1",'>');
                                    b.setAllPortValues("DIP SWITCH -> F1", onValues);
                                    b.setConditionValues("DIP SWITCH -> F1",'>');
                                    break;
                                case "DIP SWITCH -> PS -> F2":
                                case "DIP SWITCH -> F2":
                                    b.setAllPortValues("DIP SWITCH -> PS -> F2", onValues);
                                    b.setConditionValues("DIP SWITCH -> PS -> F2",'>');
                                    b.setAllPortValues("DIP SWITCH -> F2", onValues);
                                    b.setConditionValues("DIP SWITCH -> F2",'>');
                                    break;
                                case "DUAL SWITCH -> PS -> F1":
                                case "DUAL SWITCH -> F1":
                                    b.setAllPortValues("DUAL SWITCH -> PS -> F1", onValues);
                                    b.setConditionValues("DUAL SWITCH -> PS -> F1",'>');
                                    b.setAllPortValues("DUAL SWITCH -> F1", onValues);
                                    b.setConditionValues("DUAL SWITCH -> F1",'>');
                                    break;
                                case "DUAL SWITCH -> PS -> F2":
                                case "DUAL SWITCH -> F2":
                                    b.setAllPortValues("DUAL SWITCH -> PS -> F2", onValues);
                                    b.setConditionValues("DUAL SWITCH -> PS -> F2",'>');
                                    b.setAllPortValues("DUAL SWITCH -> F2", onValues);
                                    b.setConditionValues("DUAL SWITCH -> F2",'>');
                                    break;
                                default:
                                    b.setAllPortValues(componentName, onValues);
                                    b.setConditionValues(componentName,'>');
                                    break;
                            }

                            // sets back to default
                            b.setPort(-1);
                            b.setPortValue(0);
                            b.setCondition('>');
                        }
                    }
                }
                // Output port 50 holds the input that buildPortView shows as selected. It is
                // cleared on every output block whenever an input component goes.
                removeOutputPort(50);
            }
            else if(FlowUtils.hasComponentName(currentConnection,"DOT MATRIX")){
                // A dot matrix uses output ports 59 to 63, all cleared here.
                int[] ports = {59, 60, 61, 62, 63};
                for (int port : ports) {
                    removeOutputPort(port);
                }
            }
            else {
                // Creates a temporary string storing a text identifier for the peripheral component
                String currentPeripherals = currentConnection.getComponent().getComponentName();
                switch (currentPeripherals) {
                    // For LED 2C each board label clears ports by pair. Without the split flags
                    // for its pair (such as B3 and C3 for A), the 1 label clears both ports, 0 and
                    // 1 for A1. With a split flag set, each label clears only its own port. The
                    // PS_ labels for A and B always clear a single port.
                    case "LED 2C":
                        for (String portLabel : componentMapper.getPortLabels(currentConnection.getPortType().toString())) {
                            if (!(AiState.flagB3 || AiState.flagC3)) {
                                if (portLabel.equals("A1")) {
                                    int [] portsToRemove = {0,1};
                                    for (int port : portsToRemove) {
                                        removeOutputPort(port);
                                    }
                                }
                            } else {
                                if (portLabel.equals("A1")) {
                                    removeOutputPort(0);
                                }
                                if (portLabel.equals("A2")) {
                                    removeOutputPort(1);
                                }
                            }
                            if (portLabel.equals("PS_A1")) {
                                removeOutputPort(0);
                            }
                            if (portLabel.equals("PS_A2")) {
                                removeOutputPort(1);
                            }
                            if (!(AiState.flagD3 || AiState.flagE3)) {
                                if (portLabel.equals("B1")) {

                                    int [] portsToRemove = {2,3};
                                    for (int port : portsToRemove) {
                                        removeOutputPort(port);
                                    }
                                }
                            } else {
                                if (portLabel.equals("B1")) {
                                    removeOutputPort(2);
                                }
                                if (portLabel.equals("B2")) {
                                    removeOutputPort(3);
                                }
                            }
                            if (portLabel.equals("PS_B1")) {
                                removeOutputPort(2);
                            }
                            if (portLabel.equals("PS_B2")) {
                                removeOutputPort(3);
                            }

                            if (!(AiState.flagF3 || AiState.flagG3)) {
                                if (portLabel.equals("C1")) {

                                    int[] portsToRemove = {4,5};
                                    for (int port : portsToRemove) {
                                        removeOutputPort(port);
                                    }
                                }
                            } else {
                                if (portLabel.equals("C1")) {
                                    removeOutputPort(4);
                                }
                                if (portLabel.equals("C2")) {
                                    removeOutputPort(5);
                                }
                            }
                            if (!(AiState.flagH3 || AiState.flagI3)) {
                                if (portLabel.equals("D1")) {

                                    int [] portsToRemove = {6,7};
                                    for (int port : portsToRemove) {
                                        removeOutputPort(port);
                                    }
                                }
                            } else {
                                if (portLabel.equals("D1")) {
                                    removeOutputPort(6);
                                }
                                if (portLabel.equals("D2")) {
                                    removeOutputPort(7);
                                }
                            }
                            if (!(AiState.flagJ3 || AiState.flagK3)) {
                                if (portLabel.equals("E1")) {

                                    int[] portsToRemove = {8,9};
                                    for (int port : portsToRemove) {
                                        removeOutputPort(port);
                                    }
                                }
                            } else {
                                if (portLabel.equals("E1")) {
                                    removeOutputPort(8);
                                }
                                if (portLabel.equals("E2")) {
                                    removeOutputPort(9);
                                }
                            }
                            if (!(AiState.flagL3 || AiState.flagM3)) {
                                if (portLabel.equals("F1")) {

                                    int[] portsToRemove = {10,11};
                                    for (int port : portsToRemove) {
                                        removeOutputPort(port);
                                    }
                                }
                            } else {
                                if (portLabel.equals("F1")) {
                                    removeOutputPort(10);
                                }
                                if (portLabel.equals("F2")) {
                                    removeOutputPort(11);
                                }
                            }
                        }
                        break;
                    case "MINI GEARED MOTOR":
                    case "GEARED MOTOR":
                    case "DYNAMEX MOTOR":
                    case "DC MOTOR":
                        // Removes all port connections from a given disconnected device
                        String tempID = currentConnection.getPortType().toString();
                        // Labels map to port pairs: 0 and 1 for A, 2 and 3 for B, on through 10
                        // and 11 for F. The PS_M and ATR_M1 and ATR_M2 labels clear 18 to 21.
                        // AS_M12 clears 19 and 20, and M2 and M3 one port each.
                        for (String str: componentMapper.getPortLabels(tempID)) {
                            if (str.equals("A1_MOTOR")) {
                                removeOutputPort(0);
                                removeOutputPort(1);
                            }
                            if (str.equals("B1_MOTOR")) {
                                removeOutputPort(2);
                                removeOutputPort(3);
                            }
                            if (str.equals("C1_MOTOR")) {
                                // On QUAVOVEX_HORNBILL and LOBOT, C1_MOTOR clears only port 4, and
                                // port 5 is cleared through the C2 label instead. On other models
                                // it clears both.
                                if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_HORNBILL
                                        || AppContext.getInstance().boardType == BoardType.LOBOT) {
                                    removeOutputPort(4);
                                } else {
                                    removeOutputPort(4);
                                    removeOutputPort(5);
                                }
                            }
                            if (str.equals("C2")) {
                                if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_HORNBILL
                                        || AppContext.getInstance().boardType == BoardType.LOBOT) {
                                    removeOutputPort(5);
                                }
                            }
                            if (str.equals("C2")) {
                                if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_HORNBILL
                                        || AppContext.getInstance().boardType == BoardType.LOBOT) {
                                    removeOutputPort(5);
                                }
                            }
                            if (str.equals("D1_MOTOR")) {
                                removeOutputPort(6);
                                removeOutputPort(7);
                            }
                            if (str.equals("E1_MOTOR")) {
                                removeOutputPort(8);
                                removeOutputPort(9);
                            }
                            if (str.equals("F1_MOTOR")) {
                                removeOutputPort(10);
                                removeOutputPort(11);
                            }
                            if (str.equals("PS_M1")) {
                                removeOutputPort(18);
                                removeOutputPort(19);
                            }
                            if (str.equals("PS_M2")) {
                                removeOutputPort(20);
                                removeOutputPort(21);
                            }
                            if (str.equals("A1")) {
                                removeOutputPort(0);
                                removeOutputPort(1);
                            }
                            if (str.equals("B1")) {
                                removeOutputPort(2);
                                removeOutputPort(3);
                            }
                            if (str.equals("C1")) {
                                // On QUAVOVEX_V1_ATR, the C1 and D1 labels each clear a single port,
                                // and C2 clears port 5 separately.
                                if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_V1_ATR) {
                                    removeOutputPort(4);
                                } else {
                                    removeOutputPort(4);
                                    removeOutputPort(5);
                                }
                            }
                            if(str.equals("C2")) {
                                if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_V1_ATR) {
                                    removeOutputPort(5);
                                }
                            }
                            if (str.equals("D1")) {
                                if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_V1_ATR) {
                                    removeOutputPort(6);
                                } else {
                                    removeOutputPort(6);
                                    removeOutputPort(7);
                                }
                            }
                            if (str.equals("E1")) {
                                removeOutputPort(8);
                                removeOutputPort(9);
                            }
                            if (str.equals("F1")) {
                                removeOutputPort(10);
                                removeOutputPort(11);
                            }
                            if(str.equals("AS_M12")) {
                                removeOutputPort(19);
                                removeOutputPort(20);
                            }
                            if(str.equals("M2")) {
                                removeOutputPort(19);
                            }
                            if(str.equals("M3")) {
                                removeOutputPort(20);
                            }
                            if(str.equals("ATR_M1")) {
                                removeOutputPort(18);
                                removeOutputPort(19);
                            }
                            if(str.equals("ATR_M2")) {
                                removeOutputPort(20);
                                removeOutputPort(21);
                            }
                            if(str.equals("ATR_M3")) {
                                // Only a value above 1000 takes the first path. For example,
                                // "1500" clears this port's own index plus 15 on LOBOT or 9
                                // otherwise, while "1000" or an empty string clears 1 and 11. A
                                // non-empty firmwareVersion must be decimal integer text, because
                                // Integer.parseInt throws NumberFormatException otherwise.
                                if (!AiState.firmwareVersion.isEmpty()) {
                                    if (1000 < Integer.parseInt(AiState.firmwareVersion)) {
                                        removeOutputPort(componentMapper.getPortIndex(currentConnection.getPortType()));
                                        if (AppContext.getInstance().boardType == BoardType.LOBOT)
                                            removeOutputPort(15);
                                        else
                                            removeOutputPort(9);
                                    } else {
                                        removeOutputPort(1);
                                        removeOutputPort(11);
                                    }
                                } else {
                                    removeOutputPort(1);
                                    removeOutputPort(11);
                                }
                            }
                            if(str.equals("ATR_M4")) {
                                // ATR_M4 follows the ATR_M3 rule with its own ports. Above 1000 it
                                // clears the port's own index plus 17 on LOBOT or 11 elsewhere;
                                // otherwise it clears 5 and 10.
                                if (!AiState.firmwareVersion.isEmpty()) {
                                    if (1000 < Integer.parseInt(AiState.firmwareVersion)) {
                                        removeOutputPort(componentMapper.getPortIndex(currentConnection.getPortType()));
                                        if (AppContext.getInstance().boardType == BoardType.LOBOT)
                                            removeOutputPort(17);
                                        else
                                            removeOutputPort(11);
                                    } else {
                                        removeOutputPort(5);
                                        removeOutputPort(10);
                                    }
                                } else {
                                    removeOutputPort(5);
                                    removeOutputPort(10);
                                }
                            }
                        }
                        break;
                    case "RGB":
                        // These are the panel codes that mapDigitToCode gives buildRgbPanel for
                        // panels 0 to 9. Each call also resets the RGB panel count of every output
                        // block.
                        int[]  rgbs = {74, 75, 76, 77, 78, 79, 80, 81, 82, 83};
                        for (int rgb : rgbs) {
                            removeOutputRgb(rgb);
                        }
                        break;
                    case "OLED":
                        // OLED text lines live at ports 47 to 49, as createLineView shows. Port 50
                        // and the V3Upper flag are cleared along with them.
                        int[]  oleds = {47, 48, 49};
                        for (int oled : oleds) {
                            removeOutputTextValue(oled);
                        }
                        int[]  olednum = {50};
                        for (int oledn : olednum) {
                            removeOutputPort(oledn);
                        }
                        AiState.flagV3Upper = false;
                        break;
                    case "MP3":
                        int[]  mp3s = {46};
                        for (int mp3 : mp3s) {
                            removeOutputPort(mp3);
                        }
                        break;
                    case "ESP":
                        // ESP and GSM use ports 1087 and 1086. Their AiState data (listK for ESP,
                        // textI and textJ for GSM) is cleared with them.
                        int[]  esps = {1087};
                        for (int esp : esps) {
                            removeOutputPort(esp);
                        }
                        AiState.listK.clear();
                        break;
                    case "GSM":
                        int[]  gsms = {1086};
                        for (int gsm : gsms) {
                            removeOutputPort(gsm);
                        }
                        AiState.textJ = "";
                        AiState.textI = "";
                        break;
                    case "SPEAKER":
                        int[]  speakers = {58};
                        for (int speaker : speakers) {
                            removeOutputPort(speaker);
                        }
                        break;
                    case "SERVO MOTOR ROBOTIC ARM":
                        // These are the codes mapIndexToCode gives for rows 0 to 5 of
                        // createServoArmRow.
                        int[]  servoMotorRoboticArms = {51, 53, 54, 55, 56, 57};
                        for (int servoMotorRoboticArm : servoMotorRoboticArms) {
                            removeOutputPort(servoMotorRoboticArm);
                        }
                        break;
                    default:
                        // Any other component clears the output port number of each of its port
                        // labels.
                        for (String str : componentMapper.getPortLabels(currentConnection.getPortType().toString())) {
                            int j = componentMapper.getPortNumber(str, PortDirection.OUTPUT);
                            removeOutputPort(j);
                        }
                        break;
                }
            }
        }
        // Drops the replaced connections from the shared list only once every reset above is done.
        connectionList.removeAll(visited);
    }

    /**
     * Builds the beeper row with a value mode and an intensity mode. Building it sets the block to
     * hardware with no wait. Value mode highlights the up button, and intensity mode the down
     * button. Both buttons and the row click get listeners bound to the block and connection.
     */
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

        outputRangeRate.setOnTouchListener(new ModeTouchListener(2));
        outputBlock.setSubtype(PortSubtype.HARDWARE);
        outputBlock.setWaitmillis(0L);

        // Port 29 holds the beeper's value setting, port 22 its intensity setting
        int intensityInput = outputBlock.getPortValue(29);
        int valueInput = outputBlock.getPortValue(22);
        // Value mode wins when both ports hold something. With neither, intensity is the default
        // and valueInput stays -1, which keeps the buttons disabled.
        if (intensityInput != -1) {
            lastValue = 29;
            valueInput = intensityInput;
        } else if (valueInput != -1) {
            lastValue = 22;
        } else {
            lastValue = 22;
            valueInput = -1;
        }

        outputRangeValue.setOnClickListener(new PopupClickListener(this, outputBlock, lastValue, outputRangeValue, outputRangeRate, 2));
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

        IntRange configBean = DeviceRegistry.getRange(connection);
        range.setText(String.valueOf(configBean.end));

        // Value mode caps the bar at 5, and intensity mode at the connection's range length.
        if (lastValue.equals(29)) {
            typeOrName.setText("Value");
            lastValue = 29;
            upButton.setBackground(q().getDrawable(R.drawable.blue_button_color));
            upButton.setTextColor(q().getColor(R.color.fontcolor));
            downButton.setTextColor(q().getColor(R.color.circle_black));
            downButton.setBackground(q().getDrawable(R.drawable.dark_white_button_color));
            outputRangeRate.setProgress(0);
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

        // The stored value is applied after setMax, so SeekBar clamps it to the mode's maximum.
        int percent = outputBlock.getPortValue(lastValue);
        if (percent != -1) {
            outputRangeRate.setProgress(percent);
            outputRangeValue.setText(String.valueOf(percent));
            outputRangeRate.setHovered(true);
        }

        valueLayout.setOnClickListener(new ValueClickListener(this, outputBlock, downButton, upButton, outputRangeRate, valueLayout, layoutBelow, title, outputRangeValue));
        downButton.setOnClickListener(new IntensityClickListener(this, typeOrName, outputBlock, upButton, downButton, connection, outputRangeRate, outputRangeValue, configBean, range));
        upButton.setOnClickListener(new ValueClickListener(this, typeOrName, outputBlock, upButton, downButton, range, connection, outputRangeRate, outputRangeValue));
        outputRangeRate.setOnSeekBarChangeListener(new PortSeekBarListener(this, outputRangeValue, outputRangeRate, outputBlock, 2));

        return view;
    }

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

        // Builds the text one character at a time, so an empty array gives an empty string.
        for (int j = 0; j < charLine.length; j++) {
            tempText = new StringBuilder().append(tempText).append(charLine[j]).toString();
        }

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
        editText.setText(tempText);
        outputBlock.setSubtype(PortSubtype.HARDWARE);

        // The touch listener, text watcher and click listener all get portLine, so typing writes
        // to that line's port. emptyChar is the 16-space blank handed to the click listener.
        editText.setOnTouchListener(new TouchListener(this, portLine, editText));
        editText.addTextChangedListener(new TextWatcherAdapter(this, outputBlock, portLine, 1));
        backGround.setOnClickListener(new PortClickListener(this, portLine, editText, backGround, backGround1, title, currentLineNumber, emptyChar));

        return view;
    }

    /**
     * Builds the left or right eye colour row. Without a context or an activity it returns a plain
     * View. The title takes a robot prefix on ACE, HUMANOID, ROBOKI and CRAWLEE and an empty
     * prefix on other boards. Building it sets the block to hardware with no wait.
     */
    public final View createRgbView(Connection connection) {
        Context c = q();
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

            HashMap<BoardType, String> robotPorts = new HashMap<>();
            robotPorts.put(BoardType.QUAVOVEX_ACE, "PC");
            robotPorts.put(BoardType.QUAVOVEX_HUMANOID, "ZING");
            robotPorts.put(BoardType.QUAVOVEX_ROBOKI, "ROBOKI");
            robotPorts.put(BoardType.QUAVOVEX_CRAWLEE, "CRAWLEE");

            String model = connection.getComponent().getComponentName().equals("LEFT EYE") ? "Left RGB" : "Right RGB";
            title.setText(robotPorts.getOrDefault(AppContext.getInstance().boardType, "") + " - " + model);


            OutputBlock outputBlock = (OutputBlock) dataSource;
            outputBlock.setSubtype(PortSubtype.HARDWARE);
            outputBlock.setWaitmillis(0L);


            // All three bars share the connection's range length as their maximum, and the range
            // labels show that length.
            IntRange configBean = DeviceRegistry.getRange(connection);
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

                // Channels are read through componentMapper.getPortId for the eye's red, green and
                // blue port types. A value other than -1 sets the bar and label and applies the
                // active styling.
                for (int i = 0; i < ports.length; i++) {
                    int portId = componentMapper.getPortId(ports[i]);
                    int portValue = outputBlock.getPortValue(portId);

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
                // Each value label's popup is built with the red channel's port id and kind 0,
                // along with its own label and bar.
                rgbValue.setOnClickListener(new PopupClickListener(this, outputBlock, portRgb, rgbValue, rgbSeekBar, 0));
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

                // Each seek bar listener writes to its own colour port type, red, green or blue,
                // on the block.
                seekBar.setOnSeekBarChangeListener(new PortSeekBarListener(this, displayValue, outputBlock, rgbMode[j], 3));
            }

            // The view id is the hash of the connection id, the same rule createPortView uses for
            // its generic rows.
            view.setId(connection.getConnectionId().hashCode());

            return view;
        } else {
            return new View(c);
        }
    }

    /**
     * Same as forwardToProgram: logs under print_bytes and writes through the program activity,
     * returning false when there is none.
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
     * Without a link in C2_2.a, this broadcasts the Bluetooth-disconnected action locally and
     * returns false, sending nothing.
     */
    public final boolean sendBytes(byte[] output) {
        C2_2 link = C2_2.a;
        if (link == null) {
            LocalBroadcast.getInstance(q()).sendBroadcast(new Intent("com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED"));
            return false;
        }

        return link.f(output);
    }

    /**
     * Picks the row for a connection: the beeper view except on TERN and ROBOKI, the eye views,
     * the AI speaker audio view, or the generic slider row built below. The generic row sets the
     * slider's range and start, the labels, the stored value and listeners, and writes defaults
     * and bookkeeping into shared state.
     */
    public final View createPortView(Connection connection) {
        if (FlowUtils.hasComponentName(connection, "BEEPER") && AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_TERN && AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_ROBOKI) {
            return createBeeperView(connection);
        } else if (FlowUtils.hasComponentName(connection, "LEFT EYE")) {
            // Records in AiState that an eye row was shown.
            state.AiState.leftEyeShown = true;
            return createRgbView(connection);
        } else if (FlowUtils.hasComponentName(connection, "RIGHT EYE")) {
            state.AiState.rightEyeShown = true;
            return createRgbView(connection);
        } else if (FlowUtils.hasComponentName(connection, "AI SPEAKER")) {
            return createAudioView(connection, this.aiPorts);
        } else {
            View portView = (LinearLayout) FlowUtils.inflateView(this, 2131558859, null);
            portView.setId(connection.getConnectionId().hashCode());
            final SeekBar seekBar1 = (SeekBar) portView.findViewById(2131363275);
            final TextView textView = (TextView) portView.findViewById(2131363243);
            final TextView portNameTextView1 = (TextView) portView.findViewById(2131362701);
            final TextView motorNameTextView = (TextView) portView.findViewById(2131362303);
            final TextView seekMax = (TextView) portView.findViewById(2131363571);
            final TextView seekMin = (TextView) portView.findViewById(2131363603);
            final TextView portName = (TextView) portView.findViewById(2131363102);
            final LinearLayout value_layout = (LinearLayout) portView.findViewById(2131362301);
            final LinearLayout portNameTextView2 = (LinearLayout) portView.findViewById(2131362880);
            final LinearLayout portNameTextView3 = (LinearLayout) portView.findViewById(2131362879);
            final LinearLayout stopBtn = (LinearLayout) portView.findViewById(2131361914);

            final TextView stopTxt = (TextView) portView.findViewById(2131361915);
            final ProgressBar stopProgress = (ProgressBar) portView.findViewById(2131363122);
            final LinearLayout portcontrol = (LinearLayout) portView.findViewById(2131362920);

            // Built-in pads, smile LEDs, MP3 and AI LED rows hide the component-type label.
            if (FlowUtils.hasComponentName(connection, "TOUCH PAD 0") || FlowUtils.hasComponentName(connection, "TOUCH PAD 1") || FlowUtils.hasComponentName(connection, "TOUCH PAD 2") || FlowUtils.hasComponentName(connection, "SMILE LED1") || FlowUtils.hasComponentName(connection, "SMILE LED2") || FlowUtils.hasComponentName(connection, "SMILE LED3") || FlowUtils.hasComponentName(connection, "SMILE LED4") || FlowUtils.hasComponentName(connection, "MP3") || FlowUtils.hasComponentName(connection, "AI LED")) {
                motorNameTextView.setVisibility(View.GONE);
            }

            // Components whose name matches AI get a hidden row. The rest of the row is still
            // built and bound.
            if (FlowUtils.hasComponentName(connection, "AI")) {
                portView.setVisibility(View.GONE);
            }

            final OutputBlock outputBlock = ((OutputBlock) this.dataSource);
            int portNumber = getPortNumber(connection);
            // ModeTouchListener kind 4 is the initial touch mode; a stored value switches it to
            // kind 5 further down.
            seekBar1.setOnTouchListener(new ModeTouchListener(4));
            // An empty firmwareVersion counts as '0'. 48 is the character '0', so a
            // version starting with '0' never offers the stop button.
            char versionFirstChar = state.AiState.firmwareVersion.isEmpty() ? '0' : state.AiState.firmwareVersion.charAt(0);
            // The stop button is only offered for output components on boards that support it
            if (versionFirstChar != 48 && (FlowUtils.hasComponentName(connection, "LED") || FlowUtils.hasComponentName(connection, "LED 2C") || FlowUtils.hasComponentName(connection, "DYNAMEX MOTOR") || FlowUtils.hasComponentName(connection, "DC MOTOR") || FlowUtils.hasComponentName(connection, "MINI GEARED MOTOR") || FlowUtils.hasComponentName(connection, "SERVO MOTOR") || FlowUtils.hasComponentName(connection, "Servo MOTOR 270") || FlowUtils.hasComponentName(connection, "SERVO MOTOR 360") || FlowUtils.hasComponentName(connection, "Servo MOTOR 300"))) {
                // On HORNBILL and V1_ATR the C1, C2 and D1 ports have no stop button, and TERN
                // never shows one.
                if ((AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_HORNBILL && AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_V1_ATR) || (!connection.getPortType().equals(PortType.C1) && !connection.getPortType().equals(PortType.C2) && !connection.getPortType().equals(PortType.D1))) {
                    if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_TERN) {
                        stopBtn.setVisibility(View.GONE);
                    } else {
                        stopBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    stopBtn.setVisibility(View.GONE);
                }
            } else {
                stopBtn.setVisibility(View.GONE);
            }

            PortToggleHandler toggleActivator = new PortToggleHandler(this, connection, seekBar1, motorNameTextView, value_layout, portNameTextView3, portNameTextView2, portName, portNumber, stopTxt);
            value_layout.setOnClickListener(toggleActivator);
            // The stop button is wired with the block, port number and progress views even when it
            // is hidden.
            stopBtn.setOnClickListener(new PortClickListener2(this, outputBlock, connection, portNumber, stopTxt, stopProgress, portcontrol));
            // The registry's range sets the slider's max. The motor and servo cases below replace
            // it with end - start.
            final IntRange intRange = DeviceRegistry.getRange(connection);
            seekBar1.setMax(intRange.getLength());
            seekMax.setText(Integer.toString(intRange.getLength()));
            seekBar1.setProgress(0);

            // The ZING head servo on HUMANOID spans its range from start to end and starts at 90.
            if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HUMANOID && FlowUtils.hasComponentName(connection, "ZING HEAD SERVO")) {
                seekMin.setText(String.valueOf(intRange.getStart()));
                seekMax.setText(String.valueOf(intRange.getEnd()));
                seekBar1.setMax(intRange.getEnd() - intRange.getStart());
                seekBar1.setProgress(90);
            }

            // Two-way motors on ports A to D, PS_E1 and PS_F1 start at 100 on a bar of end -
            // start. On HORNBILL, LOBOT and V1_ATR the C1, C2 and D1 ports start at 0 instead.
            if (FlowUtils.hasComponentName(connection, "DC MOTOR") || FlowUtils.hasComponentName(connection, "DYNAMEX MOTOR") || FlowUtils.hasComponentName(connection, "MINI GEARED MOTOR") || FlowUtils.hasComponentName(connection, "GEARED MOTOR")) {
                if (connection.getPortType().equals(PortType.A1) || connection.getPortType().equals(PortType.A2) || connection.getPortType().equals(PortType.B1) || connection.getPortType().equals(PortType.B2) || connection.getPortType().equals(PortType.C1) || connection.getPortType().equals(PortType.C2) || connection.getPortType().equals(PortType.D1) || connection.getPortType().equals(PortType.D2) || connection.getPortType().equals(PortType.PS_E1) || connection.getPortType().equals(PortType.PS_F1)) {
                    if ((AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HORNBILL || AppContext.getInstance().getBoardType() == BoardType.LOBOT || AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_V1_ATR) && (connection.getPortType().equals(PortType.D1) || connection.getPortType().equals(PortType.C1) || connection.getPortType().equals(PortType.C2))) {
                        seekMin.setText(String.valueOf(intRange.getStart()));
                        seekMax.setText(String.valueOf(intRange.getEnd()));
                        seekBar1.setMax(intRange.getEnd() - intRange.getStart());
                        seekBar1.setProgress(0);
                    } else {
                        seekMin.setText(String.valueOf(intRange.getStart()));
                        seekMax.setText(String.valueOf(intRange.getEnd()));
                        seekBar1.setMax(intRange.getEnd() - intRange.getStart());
                        seekBar1.setProgress(100);
                    }
                }
            }

            // M-port motors start at 20 on TERN and at 100 elsewhere, the same centres
            // updateSeekBarProgress uses.
            if ((FlowUtils.hasComponentName(connection, "DC MOTOR") || FlowUtils.hasComponentName(connection, "DYNAMEX MOTOR")) && (connection.getPortType().equals(PortType.M1) || connection.getPortType().equals(PortType.M3) || connection.getPortType().equals(PortType.ATR_M1) || connection.getPortType().equals(PortType.ATR_M2))) {
                seekMin.setText(String.valueOf(intRange.getStart()));
                seekMax.setText(String.valueOf(intRange.getEnd()));
                seekBar1.setMax(intRange.getEnd() - intRange.getStart());
                if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_TERN) {
                    seekBar1.setProgress(20);
                } else {
                    seekBar1.setProgress(100);
                }
            }

            // ATR_M3 and ATR_M4 start at 100 on ACE above firmware 1000 and on LOBOT, and at 1
            // otherwise. These match centre 1 in updateSeekBarProgress.
            if ((FlowUtils.hasComponentName(connection, "DC MOTOR") || FlowUtils.hasComponentName(connection, "DYNAMEX MOTOR")) && (connection.getPortType().equals(PortType.ATR_M3) || connection.getPortType().equals(PortType.ATR_M4))) {
                seekMin.setText(String.valueOf(intRange.getStart()));
                seekMax.setText(String.valueOf(intRange.getEnd()));
                seekBar1.setMax(intRange.getEnd() - intRange.getStart());
                if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ACE) {
                    // Integer.parseInt throws NumberFormatException unless firmwareVersion is a
                    // plain decimal integer, and it is only evaluated on ACE boards. Versions
                    // above 1000 start at 100; 1000 itself and anything below start at 1.
                    if (1000 < Integer.parseInt(state.AiState.firmwareVersion)) {
                        seekBar1.setProgress(100);
                    } else {
                        seekBar1.setProgress(1);
                    }
                } else {
                    if (AppContext.getInstance().getBoardType() == BoardType.LOBOT) {
                        seekBar1.setProgress(100);
                    } else {
                        seekBar1.setProgress(1);
                    }
                }
            }

            if (FlowUtils.hasComponentName(connection, "MINI GEARED MOTOR") && (connection.getPortType().equals(PortType.M1) || connection.getPortType().equals(PortType.M3) || connection.getPortType().equals(PortType.ATR_M1) || connection.getPortType().equals(PortType.ATR_M2))) {
                seekMin.setText(String.valueOf(intRange.getStart()));
                seekMax.setText(String.valueOf(intRange.getEnd()));
                seekBar1.setMax(intRange.getEnd() - intRange.getStart());
                if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_TERN) {
                    seekBar1.setProgress(20);
                } else {
                    seekBar1.setProgress(100);
                }
            }

            if (FlowUtils.hasComponentName(connection, "MINI GEARED MOTOR") && (connection.getPortType().equals(PortType.ATR_M3) || connection.getPortType().equals(PortType.ATR_M4))) {
                seekMin.setText(String.valueOf(intRange.getStart()));
                seekMax.setText(String.valueOf(intRange.getEnd()));
                seekBar1.setMax(intRange.getEnd() - intRange.getStart());
                if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ACE) {
                    if (1000 < Integer.parseInt(state.AiState.firmwareVersion)) {
                        seekBar1.setProgress(100);
                    } else {
                        seekBar1.setProgress(1);
                    }
                } else {
                    if (AppContext.getInstance().getBoardType() == BoardType.LOBOT) {
                        seekBar1.setProgress(100);
                    } else {
                        seekBar1.setProgress(1);
                    }
                }
            }

            if (FlowUtils.hasComponentName(connection, "GEARED MOTOR") && (connection.getPortType().equals(PortType.M1) || connection.getPortType().equals(PortType.M3) || connection.getPortType().equals(PortType.ATR_M1) || connection.getPortType().equals(PortType.ATR_M2))) {
                seekMin.setText(String.valueOf(intRange.getStart()));
                seekMax.setText(String.valueOf(intRange.getEnd()));
                seekBar1.setMax(intRange.getEnd() - intRange.getStart());
                if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_TERN) {
                    seekBar1.setProgress(20);
                } else {
                    seekBar1.setProgress(100);
                }
            }

            // GEARED MOTOR on ATR_M3 and ATR_M4 has no LOBOT case, so it starts at 1 on every
            // board except ACE above firmware 1000.
            if (FlowUtils.hasComponentName(connection, "GEARED MOTOR") && (connection.getPortType().equals(PortType.ATR_M3) || connection.getPortType().equals(PortType.ATR_M4))) {
                seekMin.setText(String.valueOf(intRange.getStart()));
                seekMax.setText(String.valueOf(intRange.getEnd()));
                seekBar1.setMax(intRange.getEnd() - intRange.getStart());
                if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ACE) {
                    if (1000 < Integer.parseInt(state.AiState.firmwareVersion)) {
                        seekBar1.setProgress(100);
                    } else {
                        seekBar1.setProgress(1);
                    }
                } else {
                    seekBar1.setProgress(1);
                }
            }

            // With the arm shield (armShieldUsed), M3 motors restart at 0, overriding the 20 or 100 set above.
            // The text step below shows them with setProgressText.
            if (FlowUtils.hasComponentName(connection, "DC MOTOR") && connection.getPortType().equals(PortType.M3) && state.AiState.armShieldUsed) {
                seekMin.setText(String.valueOf(intRange.getStart()));
                seekMax.setText(String.valueOf(intRange.getEnd()));
                seekBar1.setMax(intRange.getEnd() - intRange.getStart());
                seekBar1.setProgress(0);
            }

            if (FlowUtils.hasComponentName(connection, "MINI GEARED MOTOR") && connection.getPortType().equals(PortType.M3) && state.AiState.armShieldUsed) {
                seekMin.setText(String.valueOf(intRange.getStart()));
                seekMax.setText(String.valueOf(intRange.getEnd()));
                seekBar1.setMax(intRange.getEnd() - intRange.getStart());
                seekBar1.setProgress(0);
            }

            if (FlowUtils.hasComponentName(connection, "GEARED MOTOR") && connection.getPortType().equals(PortType.M3) && state.AiState.armShieldUsed) {
                seekMin.setText(String.valueOf(intRange.getStart()));
                seekMax.setText(String.valueOf(intRange.getEnd()));
                seekBar1.setMax(intRange.getEnd() - intRange.getStart());
                seekBar1.setProgress(0);
            }

            // Components named M1 or M2, and the 360° servo, start at 100 on a bar of end - start.
            if (FlowUtils.hasComponentName(connection, "M1")) {
                seekMin.setText(String.valueOf(intRange.getStart()));
                seekMax.setText(String.valueOf(intRange.getEnd()));
                seekBar1.setMax(intRange.getEnd() - intRange.getStart());
                seekBar1.setProgress(100);
            }

            if (FlowUtils.hasComponentName(connection, "M2")) {
                seekMin.setText(String.valueOf(intRange.getStart()));
                seekMax.setText(String.valueOf(intRange.getEnd()));
                seekBar1.setMax(intRange.getEnd() - intRange.getStart());
                seekBar1.setProgress(100);
            }

            if (FlowUtils.hasComponentName(connection, "SERVO MOTOR 360")) {
                seekMin.setText(String.valueOf(intRange.getStart()));
                seekMax.setText(String.valueOf(intRange.getEnd()));
                seekBar1.setMax(intRange.getEnd() - intRange.getStart());
                seekBar1.setProgress(100);
            }

            // Building the row sets the block to hardware with no wait, and removes the output
            // ports of every name in motorNames.
            outputBlock.setSubtype(PortSubtype.HARDWARE);
            ((OutputBlock) this.dataSource).setWaitmillis(0L);
            if (motorNames.size() > 0) {
                for (int i = 0; i < motorNames.size(); ++i) {
                    DeviceRegistry componentMapper = this.componentMapper;
                    PortDirection direction = PortDirection.OUTPUT;
                    outputBlock.removePort(componentMapper.findPort((String) motorNames.get(i), direction));
                }
            }

            // MOTOR or ELECTROMAGNET text already in the type label sets the start to 20. A SERVO
            // MOTOR label resets it to 0 further down.
            if (FlowUtils.textContains(motorNameTextView, "MOTOR") || FlowUtils.textContains(motorNameTextView, "ELECTROMAGNET")) {
                seekBar1.setProgress(20);
            }

            // The 300° servo uses the range's own start and end as bar bounds. It starts at 150 on
            // PWM_1 to PWM_4 and at 160 on PWM_5 and PWM_6.
            if (FlowUtils.hasComponentName(connection, "Servo MOTOR 300")) {
                seekMin.setText(String.valueOf(intRange.getStart()));
                seekMax.setText(String.valueOf(intRange.getEnd()));
                seekBar1.setMin(intRange.getStart());
                seekBar1.setMax(intRange.getEnd());
                if (connection.getPortType() == PortType.PWM_1 || connection.getPortType() == PortType.PWM_2 || connection.getPortType() == PortType.PWM_3 || connection.getPortType() == PortType.PWM_4) {
                    seekBar1.setProgress(150);
                } else {
                    if (connection.getPortType() == PortType.PWM_5 || connection.getPortType() == PortType.PWM_6) {
                        seekBar1.setProgress(160);
                    }
                }
            }

            if (UiHelper.textEquals(motorNameTextView, "SERVO MOTOR")) {
                seekBar1.setProgress(0);
            }

            // The port type's name is logged and reused for the ZING port checks and the smile LED
            // list.
            final String portNmae = connection.getPortType().toString();
            Log.d("portNmae", portNmae);
            // Labels shown for the component and its port depend on the port type and the board model
            if (connection.getPortType() == PortType.MOTOR1) {
                portName.setText("Port A1");
            } else if (connection.getPortType() == PortType.MOTOR2) {
                portName.setText("Port C1");
            } else if (connection.getPortType() == PortType.MOTOR1BD) {
                portName.setText("Port B1");
            } else if (connection.getPortType() == PortType.MOTOR2BD) {
                portName.setText("Port D1");
            } else {

                if (connection.getPortType() == PortType.LEFT_BLUE) {
                    portName.setText("LEFT EYE");
                    motorNameTextView.setText("BLUE");
                } else if (connection.getPortType() == PortType.LEFT_GREEN) {
                    portName.setText("LEFT EYE");
                    motorNameTextView.setText("GREEN");
                } else if (connection.getPortType() == PortType.LEFT_RED) {
                    portName.setText("LEFT EYE");
                    motorNameTextView.setText("RED");
                } else if (connection.getPortType() == PortType.RIGHT_BLUE) {
                    portName.setText("RIGHT EYE");
                    motorNameTextView.setText("BLUE");
                } else if (connection.getPortType() == PortType.RIGHT_GREEN) {
                    portName.setText("RIGHT EYE");
                    motorNameTextView.setText("GREEN");
                } else if (connection.getPortType() == PortType.RIGHT_RED) {
                    portName.setText("RIGHT EYE");
                    motorNameTextView.setText("RED");
                } else if (FlowUtils.hasComponentName(connection, "LED") && connection.getPortType().equals(PortType.PS_A1)) {
                    portName.setText(connection.getComponent().getComponentName() + " 1C");
                    motorNameTextView.setText("A1");
                } else if (FlowUtils.hasComponentName(connection, "LED") && connection.getPortType().equals(PortType.PS_A2)) {
                    portName.setText(connection.getComponent().getComponentName() + " 1C");
                    motorNameTextView.setText("A2");
                } else if (FlowUtils.hasComponentName(connection, "LED") && connection.getPortType().equals(PortType.PS_B1)) {
                    portName.setText(connection.getComponent().getComponentName() + " 1C");
                    motorNameTextView.setText("B1");
                } else if (FlowUtils.hasComponentName(connection, "LED") && connection.getPortType().equals(PortType.PS_B2)) {
                    portName.setText(connection.getComponent().getComponentName() + " 1C");
                    motorNameTextView.setText("B2");
                } else if (FlowUtils.hasComponentName(connection, "LED") && connection.getPortType().equals(PortType.PS_F1)) {
                    portName.setText(connection.getComponent().getComponentName() + " 1C");
                    motorNameTextView.setText("F1");
                } else if (FlowUtils.hasComponentName(connection, "LED") && connection.getPortType().equals(PortType.PS_F2)) {
                    portName.setText(connection.getComponent().getComponentName() + " 1C");
                    motorNameTextView.setText("F2");
                } else if (FlowUtils.hasComponentName(connection, "LED") && connection.getPortType().equals(PortType.PS_E1)) {
                    portName.setText(connection.getComponent().getComponentName() + " 1C");
                    motorNameTextView.setText("E1");
                } else if (FlowUtils.hasComponentName(connection, "LED") && connection.getPortType().equals(PortType.PS_E2)) {
                    portName.setText(connection.getComponent().getComponentName() + " 1C");
                    motorNameTextView.setText("E2");
                } else {
                    if (FlowUtils.hasComponentName(connection, "LED")) {
                        portName.setText(connection.getComponent().getComponentName() + " 1C");
                        if (connection.getPortType().equals(PortType.B1) && AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_TERN) {
                            motorNameTextView.setText("A3");
                        } else if (connection.getPortType().equals(PortType.B2) && AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_TERN) {
                            motorNameTextView.setText("A4");
                        } else {
                            motorNameTextView.setText(connection.getPortType().toString());
                        }
                    } else {
                        // The 300° servo on PWM_1 is labelled S1, and PWM_2 to PWM_6 are labelled
                        // PORT S2: to PORT S6:.
                        if (FlowUtils.hasComponentName(connection, "Servo MOTOR 300")) {
                            portName.setText("Servo MOTOR 300");
                            if (connection.getPortType().equals(PortType.PWM_1)) {
                                motorNameTextView.setText("S1");
                            } else if (connection.getPortType().equals(PortType.PWM_2)) {
                                motorNameTextView.setText("PORT S2:");
                            } else if (connection.getPortType().equals(PortType.PWM_3)) {
                                motorNameTextView.setText("PORT S3:");
                            } else if (connection.getPortType().equals(PortType.PWM_4)) {
                                motorNameTextView.setText("PORT S4:");
                            } else if (connection.getPortType().equals(PortType.PWM_5)) {
                                motorNameTextView.setText("PORT S5:");
                            } else if (connection.getPortType().equals(PortType.PWM_6)) {
                                motorNameTextView.setText("PORT S6:");
                            }
                        } else {
                            if (FlowUtils.hasComponentName(connection, "MP3")) {
                                portNameTextView1.setText("value");
                                motorNameTextView.setText(connection.getPortType().toString());
                                portName.setText(connection.getComponent().getComponentName());
                            } else {
                                // DC, DYNAMEX, GEARED and MINI GEARED motors get a type title. A
                                // DC MOTOR on V1_ATR's M1, M3 or PS_E1 is titled just MOTOR.
                                if (FlowUtils.hasComponentName(connection, "DC MOTOR") || FlowUtils.hasComponentName(connection, "DYNAMEX MOTOR") || FlowUtils.hasComponentName(connection, "MINI GEARED MOTOR") || FlowUtils.hasComponentName(connection, "GEARED MOTOR")) {
                                    if (FlowUtils.hasComponentName(connection, "DC MOTOR")) {
                                        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_V1_ATR && (connection.getPortType().equals(PortType.M1) || connection.getPortType().equals(PortType.M3) || connection.getPortType().equals(PortType.PS_E1))) {
                                            portName.setText("MOTOR");
                                        } else {
                                            portName.setText("DC MOTOR");
                                        }
                                    } else if (FlowUtils.hasComponentName(connection, "DYNAMEX MOTOR")) {
                                        portName.setText("DYNAMEX MOTOR");
                                    } else if (FlowUtils.hasComponentName(connection, "GEARED MOTOR")) {
                                        portName.setText("GEARED MOTOR");
                                    } else if (FlowUtils.hasComponentName(connection, "MINI GEARED MOTOR")) {
                                        portName.setText("MINI GEARED MOTOR");
                                    }

                                    // Motor port letters: A1, B1 and D1 read A, B and D. C1 reads
                                    // C, except on LOBOT and HORNBILL where it reads C1. PS_E1
                                    // reads M3 on V1_ATR and E elsewhere, and PS_F1 reads F.
                                    if (connection.getPortType().equals(PortType.A1)) {
                                        motorNameTextView.setText("A");
                                    } else if (connection.getPortType().equals(PortType.B1)) {
                                        motorNameTextView.setText("B");
                                    } else if (connection.getPortType().equals(PortType.C1)) {
                                        if (AppContext.getInstance().getBoardType() != BoardType.LOBOT && AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_HORNBILL) {
                                            motorNameTextView.setText("C");
                                        } else {
                                            motorNameTextView.setText("C1");
                                        }
                                    } else if (connection.getPortType().equals(PortType.C2)) {
                                        motorNameTextView.setText("C2");
                                    } else if (connection.getPortType().equals(PortType.D1)) {
                                        motorNameTextView.setText("D");
                                    } else if (connection.getPortType().equals(PortType.PS_E1)) {
                                        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_V1_ATR) {
                                            motorNameTextView.setText("M3");
                                        } else {
                                            motorNameTextView.setText("E");
                                        }
                                    } else if (connection.getPortType().equals(PortType.PS_F1)) {
                                        motorNameTextView.setText("F");
                                    } else if (connection.getPortType().equals(PortType.M1)) {
                                        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ACE) {
                                            if (1000 < Integer.parseInt(state.AiState.firmwareVersion)) {
                                                motorNameTextView.setText("M1");
                                            } else {
                                                motorNameTextView.setText("M12");
                                            }
                                        } else {
                                            if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ROBOKI || AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_V1_ATR || AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HORNBILL || AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ULTRA || AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_TERN) {
                                                motorNameTextView.setText("M1");
                                            } else {
                                                if (AppContext.getInstance().getBoardType() == BoardType.LOBOT) {
                                                    motorNameTextView.setText("M3");
                                                } else {
                                                    motorNameTextView.setText("M12");
                                                }
                                            }
                                        }
                                    } else if (connection.getPortType().equals(PortType.M3) && state.AiState.armShieldUsed) {
                                        // With the arm shield, M3 is labelled M2 on every
                                        // model. This branch has to stay ahead of the plain M3
                                        // branch below, which would otherwise catch the port
                                        // first.
                                        motorNameTextView.setText("M2");
                                    } else if (connection.getPortType().equals(PortType.M3)) {
                                        // M3 without the arm shield reads M2 on ACE above firmware
                                        // 1000 and M34 below. It reads M2 on ROBOKI, V1_ATR,
                                        // HORNBILL, ULTRA and TERN, M4 on LOBOT, and M34
                                        // elsewhere.
                                        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ACE) {
                                            if (1000 < Integer.parseInt(state.AiState.firmwareVersion)) {
                                                motorNameTextView.setText("M2");
                                            } else {
                                                motorNameTextView.setText("M34");
                                            }
                                        } else {
                                            if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ROBOKI || AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_V1_ATR || AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HORNBILL || AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ULTRA || AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_TERN) {
                                                motorNameTextView.setText("M2");
                                            } else {
                                                if (AppContext.getInstance().getBoardType() == BoardType.LOBOT) {
                                                    motorNameTextView.setText("M4");
                                                } else {
                                                    motorNameTextView.setText("M34");
                                                }
                                            }
                                        }
                                    } else if (connection.getPortType().equals(PortType.M2) && state.AiState.armShieldUsed) {
                                        motorNameTextView.setText("M1");
                                    } else if (connection.getPortType().equals(PortType.ATR_M1)) {
                                        motorNameTextView.setText("M1");
                                    } else if (connection.getPortType().equals(PortType.ATR_M2)) {
                                        motorNameTextView.setText("M2");
                                    } else if (connection.getPortType().equals(PortType.ATR_M3)) {
                                        if (AppContext.getInstance().getBoardType() == BoardType.LOBOT) {
                                            motorNameTextView.setText("M1");
                                        } else {
                                            motorNameTextView.setText("M3");
                                        }
                                    } else if (connection.getPortType().equals(PortType.ATR_M4)) {
                                        if (AppContext.getInstance().getBoardType() == BoardType.LOBOT) {
                                            motorNameTextView.setText("M2");
                                        } else {
                                            motorNameTextView.setText("M4");
                                        }
                                    } else {
                                        portName.setText(connection.getComponent().getComponentName());
                                        motorNameTextView.setText(connection.getPortType().toString());
                                    }
                                } else if (connection.getPortType().equals(PortType.PS_A1)) {
                                    portName.setText(connection.getComponent().getComponentName());
                                    motorNameTextView.setText("A1");
                                } else if (connection.getPortType().equals(PortType.PS_A2)) {
                                    portName.setText(connection.getComponent().getComponentName());
                                    motorNameTextView.setText("A2");
                                } else if (connection.getPortType().equals(PortType.PS_B1)) {
                                    portName.setText(connection.getComponent().getComponentName());
                                    motorNameTextView.setText("B1");
                                } else if (connection.getPortType().equals(PortType.PS_B2)) {
                                    portName.setText(connection.getComponent().getComponentName());
                                    motorNameTextView.setText("B2");
                                } else if (connection.getPortType().equals(PortType.PS_C1)) {
                                    // PS_C1 and PS_C2 read S1 and S2 on ACE above firmware 1000
                                    // and on ROBOKI, HORNBILL, ULTRA, LOBOT and V1_ATR. They read
                                    // A2 and A3 on TERN, and C1 and C2 otherwise.
                                    portName.setText(connection.getComponent().getComponentName());
                                    if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ACE) {
                                        if (1000 < Integer.parseInt(state.AiState.firmwareVersion)) {
                                            motorNameTextView.setText("S1");
                                        } else {
                                            motorNameTextView.setText("C1");
                                        }
                                    } else if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ROBOKI || AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HORNBILL || AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ULTRA || AppContext.getInstance().getBoardType() == BoardType.LOBOT || AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_V1_ATR) {
                                        motorNameTextView.setText("S1");
                                    } else {
                                        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_TERN) {
                                            motorNameTextView.setText("A2");
                                        } else {
                                            motorNameTextView.setText("C1");
                                        }
                                    }
                                } else if (connection.getPortType().equals(PortType.PS_C2)) {
                                    portName.setText(connection.getComponent().getComponentName());
                                    if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ACE) {
                                        if (1000 < Integer.parseInt(state.AiState.firmwareVersion)) {
                                            motorNameTextView.setText("S2");
                                        } else {
                                            motorNameTextView.setText("C2");
                                        }
                                    } else if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ROBOKI || AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HORNBILL || AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ULTRA || AppContext.getInstance().getBoardType() == BoardType.LOBOT || AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_V1_ATR) {
                                        motorNameTextView.setText("S2");
                                    } else {
                                        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_TERN) {
                                            motorNameTextView.setText("A3");
                                        } else {
                                            motorNameTextView.setText("C2");
                                        }
                                    }
                                } else if (connection.getPortType().equals(PortType.C1) && AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HORNBILL) {
                                    portName.setText(connection.getComponent().getComponentName());
                                    motorNameTextView.setText("DRV1");
                                } else if (connection.getPortType().equals(PortType.C2) && AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HORNBILL) {
                                    portName.setText(connection.getComponent().getComponentName());
                                    motorNameTextView.setText("DRV2");
                                } else if (connection.getPortType().equals(PortType.B1) && AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_TERN) {
                                    portName.setText(connection.getComponent().getComponentName());
                                    motorNameTextView.setText("A3");
                                } else if (connection.getPortType().equals(PortType.B2) && AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_TERN) {
                                    portName.setText(connection.getComponent().getComponentName());
                                    motorNameTextView.setText("A4");
                                } else if (connection.getPortType().equals(PortType.G1) && AppContext.getInstance().getBoardType() == BoardType.LOBOT) {
                                    portName.setText(connection.getComponent().getComponentName());
                                    motorNameTextView.setText("I1");
                                } else if (connection.getPortType().equals(PortType.G2) && AppContext.getInstance().getBoardType() == BoardType.LOBOT) {
                                    portName.setText(connection.getComponent().getComponentName());
                                    motorNameTextView.setText("I2");
                                } else if (connection.getPortType().equals(PortType.PS_D1)) {
                                    portName.setText(connection.getComponent().getComponentName());
                                    if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_V1_ATR) {
                                        motorNameTextView.setText("C1");
                                    } else {
                                        motorNameTextView.setText("D1");
                                    }
                                } else if (connection.getPortType().equals(PortType.PS_D2)) {
                                    portName.setText(connection.getComponent().getComponentName());
                                    if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_V1_ATR) {
                                        motorNameTextView.setText("C2");
                                    } else {
                                        motorNameTextView.setText("D2");
                                    }
                                } else if (connection.getPortType().equals(PortType.PS_E1)) {
                                    portName.setText(connection.getComponent().getComponentName());
                                    motorNameTextView.setText("E1");
                                } else if (connection.getPortType().equals(PortType.PS_E2)) {
                                    portName.setText(connection.getComponent().getComponentName());
                                    motorNameTextView.setText("E2");
                                } else if (connection.getPortType().equals(PortType.PS_F1)) {
                                    portName.setText(connection.getComponent().getComponentName());
                                    motorNameTextView.setText("F1");
                                } else if (connection.getPortType().equals(PortType.PS_F2)) {
                                    portName.setText(connection.getComponent().getComponentName());
                                    motorNameTextView.setText("F2");
                                } else {
                                    // The ZING MP3 and servo-head ports are recognised by
                                    // comparing the port type's string form.
                                    if (portNmae.equals(PortType.Z_G_MP3.toString())) {
                                        portName.setText("Port MP3 :");
                                        motorNameTextView.setText("MUSIC");
                                    } else if (portNmae.equals(PortType.Z_G_IA_H.toString())) {
                                        portName.setText("Port SH :");
                                        motorNameTextView.setText("SERVO HEAD");
                                    } else {
                                        // Built-in pads and smile LEDs get fixed PC titles. Arm
                                        // shield ports AS_A1 to AS_C1 read P0 to P2, and ATR_A1
                                        // and ATR_C1 read S1 and S2.
                                        if (FlowUtils.hasComponentName(connection, "TOUCH PAD 0")) {
                                            portName.setText("PC - Touch 0");
                                        } else if (FlowUtils.hasComponentName(connection, "TOUCH PAD 1")) {
                                            portName.setText("PC - Touch 1");
                                        } else if (FlowUtils.hasComponentName(connection, "TOUCH PAD 2")) {
                                            portName.setText("PC - Touch 2");
                                        } else if (FlowUtils.hasComponentName(connection, "TOUCH PAD 3")) {
                                            portName.setText("PC - Touch 3");
                                        } else if (FlowUtils.hasComponentName(connection, "SMILE LED1")) {
                                            portName.setText("PC - Smile LED 1");
                                        } else if (FlowUtils.hasComponentName(connection, "SMILE LED2")) {
                                            portName.setText("PC - Smile LED 2");
                                        } else if (FlowUtils.hasComponentName(connection, "SMILE LED3")) {
                                            portName.setText("PC - Smile LED 3");
                                        } else if (FlowUtils.hasComponentName(connection, "SMILE LED4")) {
                                            portName.setText("PC - Smile LED 4");
                                        } else if (connection.getPortType().equals(PortType.AS_A1)) {
                                            portName.setText(connection.getComponent().getComponentName());
                                            motorNameTextView.setText("P0");
                                        } else if (connection.getPortType().equals(PortType.AS_B1)) {
                                            portName.setText(connection.getComponent().getComponentName());
                                            motorNameTextView.setText("P1");
                                        } else if (connection.getPortType().equals(PortType.AS_C1)) {
                                            portName.setText(connection.getComponent().getComponentName());
                                            motorNameTextView.setText("P2");
                                        } else if (connection.getPortType().equals(PortType.A_S)) {
                                            portName.setText("ARM SHIELD");
                                            motorNameTextView.setText("MP3");
                                        } else if (connection.getPortType().equals(PortType.ATR_A1)) {
                                            portName.setText(connection.getComponent().getComponentName());
                                            motorNameTextView.setText("S1");
                                        } else if (connection.getPortType().equals(PortType.ATR_C1)) {
                                            portName.setText(connection.getComponent().getComponentName());
                                            motorNameTextView.setText("S2");
                                        } else {
                                            if (FlowUtils.hasComponentName(connection, "M1")) {
                                                portName.setText("M1");
                                            } else if (FlowUtils.hasComponentName(connection, "M2")) {
                                                portName.setText("M2");
                                            } else if (FlowUtils.hasComponentName(connection, "ZING SINGLE SERVO")) {
                                                // The single servo is named after CRAWLEE on that
                                                // board and after ZING on every other board.
                                                if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_CRAWLEE) {
                                                    portName.setText("CRAWLEE SINGLE SERVO");
                                                } else {
                                                    portName.setText("ZING SINGLE SERVO");
                                                }
                                            } else {
                                                portName.setText(connection.getComponent().getComponentName());
                                                motorNameTextView.setText(connection.getPortType().toString());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            seekBar1.setEnabled(false);
            int degree = 0;
            // A plain SERVO MOTOR stores 1800 + 20 × degrees, so a stored 2700 shows 45. A stored
            // 0 means unset and shows 0.
            if (motorNameTextView.getText().toString().equals("SERVO MOTOR")) {
                int degrees = FlowUtils.getPortValue(connection, this.componentMapper, ((OutputBlock) this.dataSource));
                if (degrees == 0) {
                    String sernumber = String.valueOf(0);
                    seekBar1.setProgress(0);
                    textView.setText(sernumber);
                } else {
                    seekBar1.setProgress((degrees - 1800) / 20);
                    String sernumber = String.valueOf((degrees - 1800) / 20);
                    textView.setText(sernumber);
                }
            } else {
                int value = FlowUtils.getPortValue(connection, this.componentMapper, outputBlock);
                // The 270° and 300° servos keep 0..180 internally and are rescaled for display: 60
                // becomes 90 on the 270 servo and 100 on the 300 servo.
                if (FlowUtils.hasComponentName(connection, "Servo MOTOR 270")) {
                    value = scaleValue(value, 0, 180, 270);
                } else {
                    if (FlowUtils.hasComponentName(connection, "Servo MOTOR 300")) {
                        value = scaleValue(value, 0, 180, 300);
                    }
                }

                StringHelpers.logDebug("value : ", value, "value_when_back");
                // -1 means no stored value for this port
                if (value != -1) {
                    this.active = true;
                    value_layout.setBackground(q().getDrawable(2131231895));
                    seekBar1.setHovered(true);
                    int color = t().getColor(2131099733);
                    portNameTextView3.setBackgroundColor(color);
                    int color1 = t().getColor(2131099733);
                    portNameTextView2.setBackgroundColor(color1);
                    ColorDrawable colorDrawable = new ColorDrawable(t().getColor(2131099735));
                    portNameTextView3.setForeground(colorDrawable);
                    ColorDrawable colorDrawable1 = new ColorDrawable(t().getColor(2131099735));
                    portNameTextView2.setForeground(colorDrawable1);
                    motorNameTextView.setTextColor(q().getColor(2131099728));
                    portName.setTextColor(q().getColor(2131099728));
                    // A port flagged for live write highlights the stop text and may send STOP to
                    // the robot through sendStopIfNeeded.
                    if (outputBlock.getlivewriteval(portNumber)) {
                        stopTxt.setBackgroundResource(2131231574);
                        stopTxt.setTextColor(-1);
                        sendStopIfNeeded();
                    }

                    // switchOnNum groups components by how the value is shown. The 270 and 300
                    // servos show it directly, the four DC-type motors go through
                    // updateSeekBarProgress, and M1 and M2 are centred pairs. Anything else shows
                    // the raw stored value.
                    int switchOnNum = -1;
                    String componentName = connection.getComponent().getComponentName();
                    switch (componentName) {
                        case "MINI GEARED MOTOR":
                            switchOnNum = 6;
                            break;
                        case "Servo MOTOR 270":
                            switchOnNum = 0;
                            break;
                        case "Servo MOTOR 300":
                            switchOnNum = 1;
                            break;
                        case "DC MOTOR":
                            switchOnNum = 2;
                            break;
                        case "M1":
                            switchOnNum = 3;
                            break;
                        case "M2":
                            switchOnNum = 4;
                            break;
                        case "GEARED MOTOR":
                            switchOnNum = 5;
                            break;
                        case "DYNAMEX MOTOR":
                            switchOnNum = 7;
                            break;
                    }


                    switch (switchOnNum) {
                        case 0:
                        case 1:
                            seekBar1.setProgress(value);
                            break;
                        case 2:
                        case 5:
                        case 6:
                        case 7:
                            // On V1_ATR and HORNBILL the one-way C1, C2 and D1 ports show the raw
                            // value. Everywhere else the value is centred against its paired port.
                            if ((AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_V1_ATR && AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_HORNBILL) || (!connection.getPortType().equals(PortType.D1) && !connection.getPortType().equals(PortType.C1) && !connection.getPortType().equals(PortType.C2))) {
                                updateSeekBarProgress(connection, seekBar1, outputBlock, this.componentMapper);
                            } else {
                                seekBar1.setProgress(outputBlock.getPortValue(this.componentMapper.getPortIndex(connection.getPortType())));
                            }
                            break;
                        // M1 pairs with port 31, and M2 further down with port 3, both centred at
                        // 100. An own value of 30 gives 70, a partner value of 20 gives 120, and
                        // both at 0 give 100.
                        case 3: {
                            int dLP1 = FlowUtils.getPortValue(connection, this.componentMapper, outputBlock);
                            int DLP2 = outputBlock.getPortValue(31);
                            if (dLP1 > 0) {
                                seekBar1.setProgress(100 - dLP1);
                            }

                            if (DLP2 > 0) {
                                seekBar1.setProgress(100 + DLP2);
                            }

                            if (dLP1 == 0 && DLP2 == 0) {
                                seekBar1.setProgress(100);
                            }
                            break;
                        }
                        case 4: {
                            int dLP1 = FlowUtils.getPortValue(connection, this.componentMapper, outputBlock);
                            int DLP2 = outputBlock.getPortValue(3);
                            if (dLP1 > 0) {
                                seekBar1.setProgress(100 - dLP1);
                            }

                            if (DLP2 > 0) {
                                seekBar1.setProgress(100 + DLP2);
                            }

                            if (dLP1 == 0 && DLP2 == 0) {
                                seekBar1.setProgress(100);
                            }
                            break;
                        }
                        default:
                            seekBar1.setProgress(outputBlock.getPortValue(this.componentMapper.getPortIndex(connection.getPortType())));
                            break;
                    }
                    seekBar1.setOnTouchListener(new ModeTouchListener(5));
                    Log.d("seekbar", seekBar1.getProgress() + " ");
                    textView.setText(String.valueOf(seekBar1.getProgress()));
                    // The 360° servo shows value - 100, so a stored 130 becomes 30 in the label
                    // set below.
                    if (FlowUtils.hasComponentName(connection, "SERVO MOTOR 360")) {
                        degree = value - 100;
                        seekBar1.setProgress(value);
                    }
                }
            }
            seekBar1.setEnabled(true);

            // SMILE LED rows add their port type name to AiState.smileLedPorts each time they are
            // built, duplicates included.
            if (motorNameTextView.getText().toString().equals("SMILE LED")) {
                state.AiState.smileLedPorts.add(portNmae);
            }

            // Each built row records its port index, duplicates included.
            this.addedPortIds.add(this.componentMapper.getPortIndex(connection.getPortType()));
            // Labels without MOTOR or ELECTROMAGNET get their text from the slider. Motor and
            // electromagnet labels instead show the range sum, or, on HUMANOID, CRAWLEE, TERN and
            // ACE, write a default into the block.
            if (!motorNameTextView.getText().toString().contains("MOTOR") && (!FlowUtils.textContains(motorNameTextView, "ELECTROMAGNET") || UiHelper.textEquals(motorNameTextView, "SERVO MOTOR"))) {
                if (FlowUtils.hasComponentName(connection, "SERVO MOTOR 360")) {
                    textView.setText(String.valueOf(degree));
                } else if ((FlowUtils.hasComponentName(connection, "DC MOTOR") || FlowUtils.hasComponentName(connection, "DYNAMEX MOTOR")) && (connection.getPortType().equals(PortType.A1) || connection.getPortType().equals(PortType.A2) || connection.getPortType().equals(PortType.B1) || connection.getPortType().equals(PortType.B2) || connection.getPortType().equals(PortType.C1) || connection.getPortType().equals(PortType.C2) || connection.getPortType().equals(PortType.D1) || connection.getPortType().equals(PortType.D2) || connection.getPortType().equals(PortType.PS_E1) || connection.getPortType().equals(PortType.PS_F1))) {
                    // Two-way DC and DYNAMEX motors on the lettered ports pass centre 100 to
                    // setProgressMinusText. The one-way C1, C2 and D1 ports on V1_ATR, HORNBILL
                    // and LOBOT show progress as it is.
                    if ((AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_V1_ATR || AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HORNBILL || AppContext.getInstance().getBoardType() == BoardType.LOBOT) && (connection.getPortType().equals(PortType.D1) || connection.getPortType().equals(PortType.C1) || connection.getPortType().equals(PortType.C2))) {
                        FlowUtils.setProgressText(seekBar1, textView);
                    } else {
                        FlowUtils.setProgressMinusText(seekBar1, 100, textView);
                    }
                } else if (FlowUtils.hasComponentName(connection, "MINI GEARED MOTOR") && (connection.getPortType().equals(PortType.A1) || connection.getPortType().equals(PortType.A2) || connection.getPortType().equals(PortType.B1) || connection.getPortType().equals(PortType.B2) || connection.getPortType().equals(PortType.C1) || connection.getPortType().equals(PortType.C2) || connection.getPortType().equals(PortType.D1) || connection.getPortType().equals(PortType.D2) || connection.getPortType().equals(PortType.PS_E1) || connection.getPortType().equals(PortType.PS_F1))) {
                    if ((AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_V1_ATR || AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HORNBILL || AppContext.getInstance().getBoardType() == BoardType.LOBOT) && (connection.getPortType().equals(PortType.D1) || connection.getPortType().equals(PortType.C1) || connection.getPortType().equals(PortType.C2))) {
                        FlowUtils.setProgressText(seekBar1, textView);
                    } else {
                        FlowUtils.setProgressMinusText(seekBar1, 100, textView);
                    }
                } else if (!FlowUtils.hasComponentName(connection, "GEARED MOTOR") || !(connection.getPortType().equals(PortType.A1) || connection.getPortType().equals(PortType.A2) || connection.getPortType().equals(PortType.B1) || connection.getPortType().equals(PortType.B2) || connection.getPortType().equals(PortType.C1) || connection.getPortType().equals(PortType.C2) || connection.getPortType().equals(PortType.D1) || connection.getPortType().equals(PortType.D2) || connection.getPortType().equals(PortType.PS_E1) || connection.getPortType().equals(PortType.PS_F1))) {
                    // A geared motor on ports A1 to F1 leaves the value text as it is
                    if (FlowUtils.hasComponentName(connection, "GEARED MOTOR") && (connection.getPortType().equals(PortType.A1) || connection.getPortType().equals(PortType.A2) || connection.getPortType().equals(PortType.B1) || connection.getPortType().equals(PortType.B2) || connection.getPortType().equals(PortType.C1) || connection.getPortType().equals(PortType.C2) || connection.getPortType().equals(PortType.D1) || connection.getPortType().equals(PortType.D2) || connection.getPortType().equals(PortType.PS_E1) || connection.getPortType().equals(PortType.PS_F1))) {
                        textView.setText(String.valueOf(seekBar1.getProgress() - intRange.getEnd()));
                    } else if ((FlowUtils.hasComponentName(connection, "DC MOTOR") || FlowUtils.hasComponentName(connection, "DYNAMEX MOTOR")) && connection.getPortType().equals(PortType.M3) && state.AiState.armShieldUsed) {
                        FlowUtils.setProgressText(seekBar1, textView);
                    } else if (FlowUtils.hasComponentName(connection, "MINI GEARED MOTOR") && connection.getPortType().equals(PortType.M3) && state.AiState.armShieldUsed) {
                        FlowUtils.setProgressText(seekBar1, textView);
                    } else if (FlowUtils.hasComponentName(connection, "GEARED MOTOR") && connection.getPortType().equals(PortType.M3) && state.AiState.armShieldUsed) {
                        FlowUtils.setProgressText(seekBar1, textView);
                    } else if ((FlowUtils.hasComponentName(connection, "DC MOTOR") || FlowUtils.hasComponentName(connection, "DYNAMEX MOTOR")) && (connection.getPortType().equals(PortType.M1) || connection.getPortType().equals(PortType.M3) || connection.getPortType().equals(PortType.ATR_M1) || connection.getPortType().equals(PortType.ATR_M2))) {
                        // M-port motors show progress minus the range end. ATR_M3 and ATR_M4 pass
                        // 100 or 1 to setProgressMinusText, under the same board and firmware
                        // split as their starting positions.
                        textView.setText(String.valueOf(seekBar1.getProgress() - intRange.getEnd()));
                    } else if (FlowUtils.hasComponentName(connection, "DC MOTOR") && (connection.getPortType().equals(PortType.ATR_M3) || connection.getPortType().equals(PortType.ATR_M4))) {
                        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ACE) {
                            if (1000 < Integer.parseInt(state.AiState.firmwareVersion)) {
                                FlowUtils.setProgressMinusText(seekBar1, 100, textView);
                            } else {
                                FlowUtils.setProgressMinusText(seekBar1, 1, textView);
                            }
                        } else {
                            if (AppContext.getInstance().getBoardType() == BoardType.LOBOT) {
                                FlowUtils.setProgressMinusText(seekBar1, 100, textView);
                            } else {
                                FlowUtils.setProgressMinusText(seekBar1, 1, textView);
                            }
                        }
                    } else if (FlowUtils.hasComponentName(connection, "MINI GEARED MOTOR") && (connection.getPortType().equals(PortType.M1) || connection.getPortType().equals(PortType.M3) || connection.getPortType().equals(PortType.ATR_M1) || connection.getPortType().equals(PortType.ATR_M2))) {
                        textView.setText(String.valueOf(seekBar1.getProgress() - intRange.getEnd()));
                    } else if (FlowUtils.hasComponentName(connection, "MINI GEARED MOTOR") && (connection.getPortType().equals(PortType.ATR_M3) || connection.getPortType().equals(PortType.ATR_M4))) {
                        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ACE) {
                            if (1000 < Integer.parseInt(state.AiState.firmwareVersion)) {
                                FlowUtils.setProgressMinusText(seekBar1, 100, textView);
                            } else {
                                FlowUtils.setProgressMinusText(seekBar1, 1, textView);
                            }
                        } else {
                            if (AppContext.getInstance().getBoardType() == BoardType.LOBOT) {
                                FlowUtils.setProgressMinusText(seekBar1, 100, textView);
                            } else {
                                FlowUtils.setProgressMinusText(seekBar1, 1, textView);
                            }
                        }
                    } else if (FlowUtils.hasComponentName(connection, "GEARED MOTOR") && (connection.getPortType().equals(PortType.M1) || connection.getPortType().equals(PortType.M3) || connection.getPortType().equals(PortType.ATR_M1) || connection.getPortType().equals(PortType.ATR_M2))) {
                        textView.setText(String.valueOf(seekBar1.getProgress() - intRange.getEnd()));
                    } else if (FlowUtils.hasComponentName(connection, "GEARED MOTOR") && (connection.getPortType().equals(PortType.ATR_M3) || connection.getPortType().equals(PortType.ATR_M4))) {
                        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ACE) {
                            if (1000 < Integer.parseInt(state.AiState.firmwareVersion)) {
                                FlowUtils.setProgressMinusText(seekBar1, 100, textView);
                            } else {
                                FlowUtils.setProgressMinusText(seekBar1, 1, textView);
                            }
                        } else {
                            FlowUtils.setProgressMinusText(seekBar1, 1, textView);
                        }
                    } else if (FlowUtils.hasComponentName(connection, "M1")) {
                        FlowUtils.setProgressMinusText(seekBar1, 100, textView);
                    } else if (FlowUtils.hasComponentName(connection, "M2")) {
                        FlowUtils.setProgressMinusText(seekBar1, 100, textView);
                    } else {
                        FlowUtils.setProgressText(seekBar1, textView);
                    }
                }
            } else if (AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_HUMANOID && AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_CRAWLEE && AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_TERN && AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_ACE) {
                // Motor and electromagnet labels on boards other than HUMANOID, CRAWLEE, TERN and
                // ACE show start + end of the range and write nothing.
                textView.setText(String.valueOf(intRange.getStart() + intRange.getEnd()));
            } else if (UiHelper.textEquals(motorNameTextView, "SERVO MOTOR")) {
                // Servo Motor
                outputBlock.setPortValue(1800, this.componentMapper.getPortIndex(connection.getPortType()));
                textView.setText(String.valueOf(0));
            } else {
                outputBlock.setPortValue(20, this.componentMapper.getPortIndex(connection.getPortType()));
                textView.setText(String.valueOf(intRange.getStart() + intRange.getEnd()));
            }

            // The value text opens popup kind 2. PortSeekBarListener3 writes slider moves to the
            // block, using the port number, range and type label.
            textView.setOnClickListener(new MultiActionClickListener(this, outputBlock, connection, textView, seekBar1, portName, 2));
            seekBar1.setOnSeekBarChangeListener(new PortSeekBarListener3(this, seekBar1, outputBlock, portNumber, connection, textView, intRange, motorNameTextView));
            return portView;
        }
    }

    /**
     * Builds panel number total_rgb_panels of an RGB chain and sets the block's panel count to
     * that number + 1. Panels use port codes 74 to 83 from mapDigitToCode. The first panel has no
     * delete button, the tenth shows delete but never connect, and
     * visible_connect_and_delete_operation true hides both on other panels.
     */
    public final LinearLayout buildRgbPanel(Connection portConnection, int total_rgb_panels, boolean visible_connect_and_delete_operation) {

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

        // The first panel of a block with no count sets the count to 1 straight away. The later
        // setTotal_rgb_panels call sets the same value.
        if (total_rgb_panels == 0 && total_rgb_panels_current == 0) {
            stateFlowOutputBlock.setTotal_rgb_panels(total_rgb_panels + 1);
        }
        int portCodeId = mapDigitToCode(total_rgb_panels);

        if (visible_connect_and_delete_operation) {
            btn_RGBConnect.setVisibility(View.GONE);
            btn_RGB_RemoveChip.setVisibility(View.GONE);
        } else {
            btn_RGBConnect.setVisibility(View.VISIBLE);
            btn_RGB_RemoveChip.setVisibility(View.VISIBLE);
        }

        if (total_rgb_panels == 0) {
            btn_RGB_RemoveChip.setVisibility(View.GONE);
        }

        if (total_rgb_panels == 9) {
            btn_RGBConnect.setVisibility(View.GONE);
            btn_RGB_RemoveChip.setVisibility(View.VISIBLE);
        }

        stateFlowOutputBlock.setSubtype(PortSubtype.HARDWARE);

        ((OutputBlock) dataSource).setWaitmillis(0L);

        stateFlowOutputBlock.setTotal_rgb_panels(total_rgb_panels + 1);

        componentMapper.getClass();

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

        // Stored values come as an array whose elements 0 to 2 drive the red, green and blue bars.
        // The three seek listeners share this array, or a fresh zeroed one when nothing is stored.
        int[] rgbPortValues = stateFlowOutputBlock.getRgbPortValue(portCodeId);

        // Values handed to the seek bar listeners; a fresh array when the port has none stored yet
        int[] seekBarValues = new int[3];

        // redPortValue1 holds element 1, which drives the green bar, and greenPortValue1 holds
        // element 2 for the blue bar. barColor and portSimuli are both -1, the unset marker.
        int redPortValue1 = -1;
        int greenPortValue1 = -1;
        if (rgbPortValues != null) {
            barValueInt = rgbPortValues[0];
            redPortValue1 = rgbPortValues[1];
            greenPortValue1 = rgbPortValues[2];
            seekBarValues = rgbPortValues;
        }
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


        // The name area gets RgbToggleListener kind 0. The connect button gets
        // SensorSelectClickListener with this panel's number, and the remove button gets
        // ActionClickListener kind 3.
        linearLayout_Left.setOnClickListener(new RgbToggleListener(this, portCodeId, seekBar_RedRGB, seekBar_GreenRGB, seekBar_BlueRGB, linearLayout_Left, linearLayout_HeadingRGB, portRGBLinearLayout_Name, 0));

        seekBar_RedRGB.setOnSeekBarChangeListener(new SeekListener(seekBar_RedRGBValue, seekBar_RedRGB, seekBarValues, stateFlowOutputBlock, portCodeId, 3));

        seekBar_GreenRGB.setOnSeekBarChangeListener(new SeekListener(seekBar_GreenRGBValue, seekBar_GreenRGB, seekBarValues, stateFlowOutputBlock, portCodeId, 4));

        seekBar_BlueRGB.setOnSeekBarChangeListener(new SeekListener(seekBar_BlueRGBValue, seekBar_BlueRGB, seekBarValues, stateFlowOutputBlock, portCodeId, 5));



        btn_RGBConnect.setOnClickListener(new SensorSelectClickListener(this, stateFlowOutputBlock, total_rgb_panels, btn_RGBConnect, btn_RGB_RemoveChip, portConnection));

        btn_RGB_RemoveChip.setOnClickListener(new ActionClickListener(this, total_rgb_panels, stateFlowOutputBlock, btn_RGB_RemoveChip, 3));

        return portRGBLinearLayout;

    }

    /**
     * Builds row index of the servo-arm block. Row 0 is a time row for 50 to 5000 ms, and rows 1
     * to 5 are the serial servo ports S1 to S5. The port code comes from mapIndexToCode, so row 0
     * uses 51 and row 3 uses 55.
     */
    public final LinearLayout createServoArmRow(Connection connection, int index) {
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


        // The time row gets taller, reweighted panels and no live-write box. Value rows use
        // weights 2 and 4.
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
        // Clears every live-write flag on the block each time a row is built.
        outputBlock.removealllivewrite();

        linearLayout6.setOnClickListener(new PortClickListener3(this, outputBlock, code, linearLayout6, textView6));

        componentMapper.getClass();
        // Row 0 uses range 3, and rows 1 to 5 use range 2. Any other index keeps range 3.
        this.logicFlow = DeviceRegistry.getRange(3);

        if (index == 0) {
            componentMapper.getClass();
            this.logicFlow = DeviceRegistry.getRange(3);
        } else if (index == 1) {
            componentMapper.getClass();
            this.logicFlow = DeviceRegistry.getRange(2);
        } else if (index == 2) {
            componentMapper.getClass();
            this.logicFlow = DeviceRegistry.getRange(2);
        } else if (index == 3) {
            componentMapper.getClass();
            this.logicFlow = DeviceRegistry.getRange(2);
        } else if (index == 4) {
            componentMapper.getClass();
            this.logicFlow = DeviceRegistry.getRange(2);
        } else if (index == 5) {
            componentMapper.getClass();
            this.logicFlow = DeviceRegistry.getRange(2);
        }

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

        if (FlowUtils.hasComponentName(connection, "SERVO MOTOR 360")) {

            textView4.setText(String.valueOf(this.logicFlow.start));

            textView3.setText(String.valueOf(this.logicFlow.end));

            seekBar.setMax(this.logicFlow.end - this.logicFlow.start);

            seekBar.setProgress(100);

        }

        if (FlowUtils.textContains(textView2, "MOTOR") || FlowUtils.textContains(textView2, "ELECTROMAGNET")) {

            seekBar.setProgress(20);

        }

        if (UiHelper.textEquals(textView2, "SERVO MOTOR")) {

            seekBar.setProgress(0);

        }

        String type = connection.getPortType().toString();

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

        // Only a port code set on the block enables the bar and applies the stored value. The bar
        // is enabled afterwards in any case.
        if (((OutputBlock) this.dataSource).getPort(code) != -1) {

            seekBar.setEnabled(true);

            if (textView2.getText().toString().equals("SERVO MOTOR")) {

                // A SERVO MOTOR label decodes 1800 + 20 × degrees, as in createPortView, so a
                // stored 2100 shows 15.
                int controlProgress = ((OutputBlock) this.dataSource).getPortValue(code);

                if (controlProgress == 0) {

                    seekBar.setProgress(0);

                    textView.setText(String.valueOf(0));

                } else {

                    int controlVal = (controlProgress - 1800) / 20;
                    seekBar.setProgress(controlVal);

                    textView.setText(String.valueOf(controlVal));
                }
            } else {

                int controlValue = outputBlock.getPortValue(code);
                Log.d("value", controlValue + " ");
                this.active = true;
                linearLayout.setBackground(q().getDrawable(R.drawable.bg_component_headingblock));
                seekBar.setHovered(true);
                linearLayout5.setBackgroundColor(t().getColor(R.color.State_Highlight_Background_Pressed));
                linearLayout4.setBackgroundColor(t().getColor(R.color.State_Highlight_Background_Pressed));
                linearLayout5.setForeground(new ColorDrawable(t().getColor(R.color.State_Highlight_foreground)));
                linearLayout4.setForeground(new ColorDrawable(t().getColor(R.color.State_Highlight_foreground)));
                textView2.setTextColor(q().getColor(R.color.State_Highlight_TextColor));
                textView5.setTextColor(q().getColor(R.color.State_Highlight_TextColor));
                // The time row stores milliseconds and shows progress + 50, so a stored 1200 sets
                // progress 1150 and the label 1200.
                if (index == 0) {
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

                if (FlowUtils.hasComponentName(connection, "SERVO MOTOR 360")) {

                    portValue = controlValue - 100;

                    seekBar.setProgress(controlValue);
                }
            }
        }

        seekBar.setEnabled(true);

        if (textView2.getText().toString().equals("SMILE LED")) {

            // Each SMILE LED row adds its port type name to AppState.smileLedPorts, duplicates
            // included.
            AppState.smileLedPorts.add(type);

        }

        // An electromagnet on HUMANOID, TERN or ACE gets 20 stored through setPortValueFromPort
        // and shows the range sum. On other boards only the sum is shown.
        if (FlowUtils.textContains(textView2, "ELECTROMAGNET")) {
            BoardType boardType = (BoardType) AppContext.getInstance().boardType;
            if (boardType == BoardType.QUAVOVEX_HUMANOID || boardType == BoardType.QUAVOVEX_TERN || boardType == BoardType.QUAVOVEX_ACE) {
                if (UiHelper.textEquals(textView2, "SERVO MOTOR")) {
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
            if (index == 0) {
                textView.setText(String.valueOf(seekBar.getProgress() + 50));
            } else {
                FlowUtils.setProgressText(seekBar, textView);
            }
        }

        // The popup and the seek listener both get the port code, so edits go straight to the
        // block.
        textView.setOnClickListener(new PopupClickListener3(this, outputBlock, code, textView5, textView, seekBar, 4));

        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, index, textView, seekBar, textView2, outputBlock, code, 1));
        return layout;
    }

    /**
     * Builds RGB row num of the built-in strip. Rows 0 to 5 use ports 23 to 28 and rows 6 to 11
     * use ports 84 to 89; any other num uses port 0. The block's internal panel count becomes num
     * + 1, and building the row sets the block to hardware with no wait.
     */
    public final LinearLayout createRgbRow(Connection connection, int num) {
        LinearLayout cardView = (LinearLayout) FlowUtils.inflateView(this, 2131558791, null);
        cardView.setTag(num);
        final TextView portTitle = cardView.findViewById(2131363102);
        SeekBar redBar = cardView.findViewById(2131363240);
        SeekBar greenBar = cardView.findViewById(2131363237);
        SeekBar blueBar = cardView.findViewById(2131363234);
        final LinearLayout cardView2 = (LinearLayout) cardView.findViewById(2131362301);
        final LinearLayout detailLayout = (LinearLayout) cardView.findViewById(2131362879);
        RelativeLayout ll;
        RelativeLayout ll1;
        RelativeLayout ll2;
        ll = cardView.findViewById(2131363589);
        ll1 = cardView.findViewById(2131363587);
        ll2 = cardView.findViewById(2131363588);
        final TextView txtProgress1 = new TextView(l());
        txtProgress1.setText("" + 0);
        txtProgress1.setHeight(85);
        txtProgress1.setTextSize(18f);
        txtProgress1.setPadding(8, 8, 8, 8);
        txtProgress1.setGravity(Gravity.CENTER);
        txtProgress1.setTextColor(t().getColor(2131099707));
        ll.addView(txtProgress1);

        final TextView txtProgress2 = new TextView(l());
        txtProgress2.setText("" + 0);
        txtProgress2.setHeight(85);
        txtProgress2.setTextSize(18f);
        txtProgress2.setPadding(8, 8, 8, 8);
        txtProgress2.setGravity(Gravity.CENTER);
        txtProgress2.setTextColor(t().getColor(2131099707));
        ll2.addView(txtProgress2);

        final TextView txtProgress3 = new TextView(l());
        txtProgress3.setText("" + 0);
        txtProgress3.setHeight(85);
        txtProgress3.setTextSize(18f);
        txtProgress3.setPadding(8, 8, 8, 8);
        txtProgress3.setGravity(Gravity.CENTER);
        txtProgress3.setTextColor(t().getColor(2131099707));
        ll1.addView(txtProgress3);
        /**The three textviews which show the maximum value of each color bar*/
        TextView totalRedSeek = cardView.findViewById(2131363576);
        TextView totalGreenSeek = cardView.findViewById(2131363569);
        TextView totalBlueSeek = cardView.findViewById(2131363564);
        // The title prefix depends on the board. Other boards keep the layout's title.
        if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
            portTitle.setText("PC RGB " + (num + 1));
        } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
            portTitle.setText("ROBOKI " + connection.getComponent().getComponentName() + " " + (num + 1));
        } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
            portTitle.setText("CRAWLEE " + connection.getComponent().getComponentName() + " " + (num + 1));
        } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
            portTitle.setText("ZING " + connection.getComponent().getComponentName() + " " + (num + 1));
        }

        final OutputBlock block = (OutputBlock) dataSource;
        int[] rgb_values = new int[3];
        final int total_rgb_panels_bser = block.getTotal_rgb_panels_v1_internal();
        // The first row of a block with no internal count sets it to 1 at once. The later
        // setTotal_rgb_panels_v1_internal call sets the same value.
        if (num == 0 && total_rgb_panels_bser == 0) {
            block.setTotal_rgb_panels_v1_internal(num + 1);
        }
        int port = 0;
        switch (num) {
            case 0:
                port = 23;
                break;
            case 1:
                port = 24;
                break;
            case 2:
                port = 25;
                break;
            case 3:
                port = 26;
                break;
            case 4:
                port = 27;
                break;
            case 5:
                port = 28;
                break;
            case 6:
                port = 84;
                break;
            case 7:
                port = 85;
                break;
            case 8:
                port = 86;
                break;
            case 9:
                port = 87;
                break;
            case 10:
                port = 88;
                break;
            case 11:
                port = 89;
                break;
        }
        block.setSubtype(PortSubtype.HARDWARE);
        ((OutputBlock) dataSource).setWaitmillis(0L);
        block.setTotal_rgb_panels_v1_internal(num + 1);
        IntRange range = DeviceRegistry.getConnectionRange(connection);
        redBar.setMax(range.getLength());
        greenBar.setMax(range.getLength());
        blueBar.setMax(range.getLength());

        final TextView redMax = totalRedSeek;
        final TextView greenMax = totalGreenSeek;
        final TextView blueMax = totalBlueSeek;

        redMax.setText(String.valueOf(range.getLength()));
        greenMax.setText(String.valueOf(range.getLength()));
        blueMax.setText(String.valueOf(range.getLength()));

        redBar.setOnTouchListener(new ModeTouchListener(2));
        greenBar.setOnTouchListener(new ModeTouchListener(2));
        blueBar.setOnTouchListener(new ModeTouchListener(2));

        // The stored red, green and blue values are each checked against -1. The same array is
        // shared by the three seek listeners, which get indexes 0 to 2.
        int[] rgbValues = block.getRgbPortv1Value(port);
        int rGB1 = -1, rGB2 = -1, rGB3 = -1;
        if (rgbValues != null) {
            rGB1 = rgbValues[0];
            rGB2 = rgbValues[1];
            rGB3 = rgbValues[2];
            rgb_values = rgbValues;
        }
        if (rGB1 != -1) {
            redBar.setProgress(rGB1);
            redBar.setHovered(true);
            cardView2.setBackground(q().getDrawable(2131231895));
            txtProgress1.setText("" + rGB1);
            detailLayout.setBackgroundColor(t().getColor(2131099733));
            detailLayout.setForeground(new ColorDrawable(t().getColor(2131099735)));
            portTitle.setTextColor(q().getColor(2131099728));
            redBar.setOnTouchListener(new ModeTouchListener(3));
        }
        if (rGB2 != -1) {
            greenBar.setProgress(rGB2);
            greenBar.setHovered(true);
            cardView2.setBackground(q().getDrawable(2131231895));
            detailLayout.setBackgroundColor(t().getColor(2131099733));
            detailLayout.setForeground(new ColorDrawable(t().getColor(2131099735)));
            portTitle.setTextColor(q().getColor(2131099728));
            txtProgress2.setText("" + rGB2);
            greenBar.setOnTouchListener(new ModeTouchListener(3));
        }
        if (rGB3 != -1) {
            blueBar.setProgress(rGB3);
            blueBar.setHovered(true);
            cardView2.setBackground(q().getDrawable(2131231895));
            txtProgress3.setText("" + rGB3);
            detailLayout.setBackgroundColor(t().getColor(2131099733));
            detailLayout.setForeground(new ColorDrawable(t().getColor(2131099735)));
            portTitle.setTextColor(q().getColor(2131099728));
            blueBar.setOnTouchListener(new ModeTouchListener(3));
        }
        txtProgress1.setOnClickListener(new PopupClickListener3(this, block, port, portTitle, txtProgress1, redBar, 1));
        txtProgress2.setOnClickListener(new PopupClickListener3(this, block, port, portTitle, txtProgress2, greenBar, 2));
        txtProgress3.setOnClickListener(new PopupClickListener3(this, block, port, portTitle, txtProgress3, blueBar, 3));
        cardView2.setOnClickListener(new RgbToggleListener(this, port, redBar, greenBar, blueBar, cardView2, detailLayout, portTitle, 1));

        redBar.setOnSeekBarChangeListener(new SeekListener(txtProgress1, redBar, rgb_values, block, port, 0));
        greenBar.setOnSeekBarChangeListener(new SeekListener(txtProgress2, greenBar, rgb_values, block, port, 1));
        blueBar.setOnSeekBarChangeListener(new SeekListener(txtProgress3, blueBar, rgb_values, block, port, 2));
        return cardView;
    }

    /**
     * Builds row portAddress of a serial servo block. Row 0 is the 50 to 5000 ms time row, and
     * rows 1 to 18 are servos whose port code comes from mapIndexToCode, so row 2 uses code 54.
     */
    public final LinearLayout createPortRow(Connection connection, int portAddress) {
        /**
         * initialises the main layout which contains the basic widgets*/
        LinearLayout cardView = (LinearLayout) FlowUtils.inflateView(this, 2131558900, null);
        /**
         * Assign a id to the layout*/
        cardView.setId(portAddress);
        final int port = mapIndexToCode(portAddress);
        SeekBar seekBar = cardView.findViewById(2131363275);
        TextView txtProgress = cardView.findViewById(2131363243);
        TextView portName = cardView.findViewById(2131362303);
        TextView maxSeek = cardView.findViewById(2131363571);
        TextView minSeek = cardView.findViewById(2131363603);
        TextView portTitle = cardView.findViewById(2131363102);
        final LinearLayout cardView2 = (LinearLayout) cardView.findViewById(2131362301);
        final LinearLayout cardView3 = (LinearLayout) cardView.findViewById(2131362890);
        final TextView liveTBmin = (TextView) cardView.findViewById(2131362891);
        final View llTop = (LinearLayout) cardView.findViewById(2131362297);
        final LinearLayout ll1 = (LinearLayout) cardView.findViewById(2131362880);
        final LinearLayout ll2 = (LinearLayout) cardView.findViewById(2131362879);
        final TextView txtVal120 = cardView.findViewById(2131362701);
        // The time row gets taller, reweighted panels and no live-write box. Value rows use
        // weights 2 and 4.
        if (portAddress == 0) {
            txtVal120.setText("Milliseconds");
            cardView3.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = llTop.getLayoutParams();
            ((LinearLayout.LayoutParams) params).height = dpToPx(75);
            llTop.setLayoutParams(params);

            ViewGroup.LayoutParams params5 = ll1.getLayoutParams();
            ((LinearLayout.LayoutParams) params5).weight = (float) 2.5;
            ((LinearLayout.LayoutParams) params5).height = dpToPx(80);
            ll1.setLayoutParams(params5);

            txtVal120.setLayoutParams(new TableLayout.LayoutParams(dpToPx(100), dpToPx(40), 1.0F));

            ViewGroup.MarginLayoutParams params8 = new TableLayout.LayoutParams(-2, dpToPx(40), 1.0F);
            params8.setMargins(dpToPx(25), dpToPx(8), dpToPx(25), dpToPx(8));
            txtProgress.setLayoutParams(params8);

            ViewGroup.LayoutParams params6 = ll2.getLayoutParams();
            ((LinearLayout.LayoutParams) params6).weight = (float) 3.5;
            ((LinearLayout.LayoutParams) params6).height = dpToPx(80);
            ll2.setLayoutParams(params6);
        } else {
            txtVal120.setText("Value");
            ViewGroup.LayoutParams params5 = ll1.getLayoutParams();
            ((LinearLayout.LayoutParams) params5).weight = (float) 2.0;
            ll1.setLayoutParams(params5);

            ViewGroup.LayoutParams params6 = ll2.getLayoutParams();
            ((LinearLayout.LayoutParams) params6).weight = (float) 4.0;
            ll2.setLayoutParams(params6);
        }
        if (FlowUtils.hasComponentName(connection, "TOUCH PAD 0") || FlowUtils.hasComponentName(connection, "TOUCH PAD 1") || FlowUtils.hasComponentName(connection, "TOUCH PAD 2") || FlowUtils.hasComponentName(connection, "MP3")) {
            portName.setVisibility(View.GONE);
        }
        final OutputBlock outputBlock = (OutputBlock) dataSource;
        seekBar.setOnTouchListener(new ModeTouchListener(2));

        cardView2.setOnClickListener(
                new PortToggleClickListener(this, outputBlock, port, portAddress, seekBar, cardView2, ll2, ll1, portName, portTitle, cardView3, liveTBmin, connection));
        outputBlock.removealllivewrite();

        cardView3.setOnClickListener(new LiveWriteClickListener(this, outputBlock, port, cardView3, liveTBmin, portAddress, seekBar));
        // Row 0 uses range 3 and rows 1 to 18 use range 1. logicFlow is read later for the 360°
        // servo bounds and the electromagnet text.
        logicFlow = DeviceRegistry.getRange(3);
        if (portAddress == 0) {
            logicFlow = DeviceRegistry.getRange(3);
        } else if (portAddress == 1) {
            logicFlow = DeviceRegistry.getRange(1);
        } else if (portAddress == 2) {
            logicFlow = DeviceRegistry.getRange(1);
        } else if (portAddress == 3) {
            logicFlow = DeviceRegistry.getRange(1);
        } else if (portAddress == 4) {
            logicFlow = DeviceRegistry.getRange(1);
        } else if (portAddress == 5) {
            logicFlow = DeviceRegistry.getRange(1);
        } else if (portAddress == 6) {
            logicFlow = DeviceRegistry.getRange(1);
        } else if (portAddress == 7) {
            logicFlow = DeviceRegistry.getRange(1);
        } else if (portAddress == 8) {
            logicFlow = DeviceRegistry.getRange(1);
        } else if (portAddress == 9) {
            logicFlow = DeviceRegistry.getRange(1);
        } else if (portAddress == 10) {
            logicFlow = DeviceRegistry.getRange(1);
        } else if (portAddress == 11) {
            logicFlow = DeviceRegistry.getRange(1);
        } else if (portAddress == 12) {
            logicFlow = DeviceRegistry.getRange(1);
        } else if (portAddress == 13) {
            logicFlow = DeviceRegistry.getRange(1);
        } else if (portAddress == 14) {
            logicFlow = DeviceRegistry.getRange(1);
        } else if (portAddress == 15) {
            logicFlow = DeviceRegistry.getRange(1);
        } else if (portAddress == 16) {
            logicFlow = DeviceRegistry.getRange(1);
        } else if (portAddress == 17) {
            logicFlow = DeviceRegistry.getRange(1);
        } else if (portAddress == 18) {
            logicFlow = DeviceRegistry.getRange(1);
        }
        if (portAddress == 0) {
            seekBar.setMax(4950);
            maxSeek.setText(Integer.toString(5000));
            minSeek.setText(Integer.toString(50));
            seekBar.setProgress(0);
        } else {
            // getPortLimits for row n - 1 gives min, default and max at indexes 0, 1 and 2. The
            // HUMANOID defaults below override the default for servos 1 to 16.
            maxSeek.setText(Integer.toString(componentMapper.getPortLimits((portAddress - 1))[2]));
            seekBar.setMax(componentMapper.getPortLimits((portAddress - 1))[2]);
            seekBar.setMin(componentMapper.getPortLimits((portAddress - 1))[0]);
            minSeek.setText(Integer.toString(componentMapper.getPortLimits((portAddress - 1))[0]));
            seekBar.setProgress(componentMapper.getPortLimits((portAddress - 1))[1]);
        }
        // default positions of the humanoid's serial servos
        if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
            if (portAddress == 1) {
                seekBar.setProgress(2048);
            } else if (portAddress == 2) {
                seekBar.setProgress(1585);
            } else if (portAddress == 3) {
                seekBar.setProgress(2048);
            } else if (portAddress == 4) {
                seekBar.setProgress(2428);
            } else if (portAddress == 5) {
                seekBar.setProgress(2048);
            } else if (portAddress == 6) {
                seekBar.setProgress(2355);
            } else if (portAddress == 7) {
                seekBar.setProgress(3276);
            } else if (portAddress == 8) {
                seekBar.setProgress(2965);
            } else if (portAddress == 9) {
                seekBar.setProgress(2048);
            } else if (portAddress == 10) {
                seekBar.setProgress(2506);
            } else if (portAddress == 11) {
                seekBar.setProgress(2048);
            } else if (portAddress == 12) {
                seekBar.setProgress(1662);
            } else if (portAddress == 13) {
                seekBar.setProgress(2048);
            } else if (portAddress == 14) {
                seekBar.setProgress(1740);
            } else if (portAddress == 15) {
                seekBar.setProgress(819);
            } else if (portAddress == 16) {
                seekBar.setProgress(1126);
            }
        }
        if (FlowUtils.hasComponentName(connection, "SERVO MOTOR 360")) {
            minSeek.setText(String.valueOf(logicFlow.start));
            maxSeek.setText(String.valueOf(logicFlow.end));
            seekBar.setMax(logicFlow.end - logicFlow.start);
            seekBar.setProgress(100);
        }
        // Label checks run after the defaults above, so a MOTOR or ELECTROMAGNET label starts at
        // 20 and a SERVO MOTOR label starts at 0.
        if (FlowUtils.textContains(portName, "MOTOR") || FlowUtils.textContains(portName, "ELECTROMAGNET")) {
            seekBar.setProgress(20);
        }
        if (UiHelper.textEquals(portName, "SERVO MOTOR")) {
            seekBar.setProgress(0);
        }
        final String byteString = connection.getPortType().toString();
        if (connection.getPortType() == PortType.MOTOR1) {
            portTitle.setText("Port A1");
        } else if (connection.getPortType() == PortType.LEFT_GREEN) {
            portTitle.setText("LEFT EYE");
            portName.setText("GREEN");
        } else {
            if (FlowUtils.hasComponentName(connection, "LED")) {
                portTitle.setText(connection.getComponent().getComponentName() + " 1C");
                portName.setText(connection.getPortType().toString());
            } else if (AppState.deviceType.equals("ANALOG") && byteString.equals("A1") && !AppState.analogEnabled) {
                portTitle.setText("ANALOG");
                portName.setText(byteString);
            } else if (byteString.equals("TP3")) {
                portTitle.setText("TOUCH PAD0");
            } else {
                if (portAddress == 0) {
                    portTitle.setText("Time");
                } else if (portAddress >= 1 && portAddress <= 16 && AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
                    // HUMANOID titles servos 1 to 16, and CRAWLEE servos 1 to 18, as Port S
                    // followed by the number.
                    portTitle.setText("Port S" + portAddress + "  :");
                    portName.setText("SERIAL SERVO MOTOR");
                } else if (portAddress >= 1 && portAddress <= 18 && AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                    portTitle.setText("Port S" + portAddress + "  :");
                    portName.setText("SERIAL SERVO MOTOR");
                } else {
                    portTitle.setText(connection.getComponent().getComponentName());
                    portName.setText(connection.getPortType().toString());
                }
            }
        }
        int value = 0;
        seekBar.setEnabled(false);
        final OutputBlock block = (OutputBlock) dataSource;
        // A port set on the block applies its stored value. SERVO MOTOR labels decode 1800 + 20 ×
        // degrees. Other rows take the raw value, with row 0 offset by 50, and set start to true.
        if (block.getPort(port) != -1) {
            seekBar.setEnabled(true);
            if ((portName.getText().toString()).equals("SERVO MOTOR")) {
                int b = ((OutputBlock) dataSource).getPortValue(port);
                if (b == 0) {
                    seekBar.setProgress(0);
                    txtProgress.setText(String.valueOf(0));
                } else {
                    int c = (b - 1800) / 20;
                    seekBar.setProgress(c);
                    txtProgress.setText(String.valueOf(c));
                }
            } else {
                value = outputBlock.getPortValue(port);
                Log.d("value", value + " ");
                for (Integer m : outputBlock.getmOutputList().keySet()) {
                    System.out.println("Keys " + m);
                }
                start = true;
                cardView2.setBackground(q().getDrawable(2131231895));
                seekBar.setHovered(true);
                ll2.setBackgroundColor(t().getColor(2131099733));
                ll1.setBackgroundColor(t().getColor(2131099733));
                ll2.setForeground(new ColorDrawable(t().getColor(2131099735)));
                ll1.setForeground(new ColorDrawable(t().getColor(2131099735)));
                portName.setTextColor(q().getColor(2131099728));
                portTitle.setTextColor(q().getColor(2131099728));
                if (portAddress == 0) {
                    seekBar.setProgress((outputBlock.getPortValue(port)) - 50);
                } else {
                    seekBar.setProgress(outputBlock.getPortValue(port));
                }
                seekBar.setOnTouchListener(new ModeTouchListener(3));
                Log.d("seekbar", seekBar.getProgress() + " ");

                if (portAddress == 0) {
                    txtProgress.setText(String.valueOf(seekBar.getProgress() + 50));
                } else {
                    FlowUtils.setProgressText(seekBar, txtProgress);
                }
                // For a 360° servo the raw value is set on the bar and becomes value - 100 for the
                // label, so 150 shows 50.
                if (FlowUtils.hasComponentName(connection, "SERVO MOTOR 360")) {
                    seekBar.setProgress(value);
                    value -= 100;
                }
            }
        }
        seekBar.setEnabled(true);
        if ((portName.getText().toString()).equals("SMILE LED")) {
            AppState.smileLedPorts.add(byteString);
        }
        if (FlowUtils.textContains(portName, "ELECTROMAGNET")) {
            if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID || AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE || AppContext.getInstance().boardType == BoardType.QUAVOVEX_TERN || AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                if (UiHelper.textEquals(portName, "SERVO MOTOR")) {
                    outputBlock.setPortValue(1800, componentMapper.getPortCode(connection.getPortType()));
                    txtProgress.setText(String.valueOf(0));
                } else {
                    FlowUtils.setPortValueFromPort(connection, componentMapper, outputBlock, 20);
                    FlowUtils.setSumText(logicFlow.end, logicFlow.start, txtProgress);
                }
            } else {
                FlowUtils.setSumText(logicFlow.end, logicFlow.start, txtProgress);
            }
        } else if (FlowUtils.hasComponentName(connection, "SERVO MOTOR 360")) {
            txtProgress.setText(String.valueOf(value));
        } else {
            if (portAddress == 0) {
                txtProgress.setText(String.valueOf(seekBar.getProgress() + 50));
            } else {
                FlowUtils.setProgressText(seekBar, txtProgress);
            }
        }
        txtProgress.setOnClickListener(new PopupClickListener3(this, outputBlock, port, portTitle, txtProgress, seekBar, 0));
        seekBar.setOnSeekBarChangeListener(
                new ServoSeekListener(this, portAddress, txtProgress, seekBar, portName, outputBlock, port, cardView, 1));
        return cardView;
    }

    /**
     * Converts dp to pixels using the display density, rounded, so 67 dp at density 2.0 is 134 px.
     * The fragment needs a context.
     */
    public final int dpToPx(int dp) {
        return Math.round(dp * q().getResources().getDisplayMetrics().density);
    }

    /**
     * Returns the names of the hex view's start elements that are marked true, sorted by
     * name. The sort is needed because HashMap order is undefined.
     */
    public final ArrayList collectStartElements() {
        //creates the array list for storing the start elements
        ArrayList<String> list = new ArrayList<>();
        //gets the start elements of the logic flow shown in the hex view
        HashMap<String, Boolean> map = hexView.getLogicFlowData().getStartElements();
        //collects each start element one by one from the map
        for (String key : map.keySet()) {
            //adds the collected start element in the list if its true
            if (map.get(key)) {
                // With filterBluetooth set, BT TX is kept as one entry and only MP3 (BT) is left
                // out.
                if (filterBluetooth) {
                    if (!key.equals("MP3 (BT)")) {
                        list.add(key);
                    }
                    continue;
                }
                // "BT TX" stands for its five numbered channels
                if (key.equals("BT TX")) {
                    list.add("BT TX1");
                    list.add("BT TX2");
                    list.add("BT TX3");
                    list.add("BT TX4");
                    list.add("BT TX5");
                } else {
                    list.add(key);
                }
            }
        }
        list.sort(new MultiComparator(0));
        return list;
    }

    /**
     * Colours the c view of the object that H4.l_2.e returns with a colour resource, then returns
     * it. showErrorSnackbar does the same with #F44336, and z() is the caller that then calls g, f
     * and h on it.
     */
    public final H4.l_2 showSnackbar(View view, String text) {
        H4.l_2 snackbar = H4.l_2.e(view, text, 0);
        @ColorInt int bgColor = t().getColor(2131099934);
        snackbar.c.setBackgroundColor(bgColor);

        return snackbar;
    }

    public final H4.l_2 showErrorSnackbar(View view, String text) {
        H4.l_2 snackbar = H4.l_2.e(view, text, 0);
        @ColorInt int bgColor = Color.parseColor("#F44336");
        snackbar.c.setBackgroundColor(bgColor);

        return snackbar;
    }

    /**
     * Handles the result of the upload request. Success posts status runnable 8 after 2 s, with a
     * green success message. Failure posts 9 and a red message, with a Retry action bound to
     * ActionClickListener kind 13.
     */
    @Override
    public final void z(int requestCode, int resultCode, Intent data) {
        super.z(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_UPLOAD_STATUS:
                if (resultCode == Activity.RESULT_OK) {

                    new Handler().postDelayed(new SaveStatusRunnable(this, 8), 2000);
                    H4.l_2 snackbar = H4.l_2.e(rootView, "Program successfully uploaded.", 0);
                    @ColorInt int bgColor = Color.parseColor("#7ab849");
                    snackbar.c.setBackgroundColor(bgColor);

                    snackbar.h();
                } else {
                    new Handler().postDelayed(new SaveStatusRunnable(this, 9), 2000);
                    // The longer messages appear only when the program holds the AI module (flagD8). Any
                    // other failure gets the generic text.
                    if (AiState.flagD8) {
                        String deviceName = (prefs != null ? prefs : settingsPrefs).getString("nameKey", "");
                        String updateMsg = "AI-1 accessory is not compatible with the current firmware version. Please update the "
                                + deviceName + " using the firmware updation tool - "
                                + "https://firmware.example";
                        String checkMsg = "Program upload to the AI module failed. Please ensure that, the AI module is properly connected to the "
                                + deviceName;
                        // When flagA2 is set and the device name has more than six characters, the
                        // board's threshold decides: '5' for HUMANOID, '1' for KLAW and V1_ATR,
                        // '3' for ROBOKI and CRAWLEE, '8' for ACE. At or above it, the message
                        // asks the user to check the connection; below it, to update the firmware.
                        // Other boards always get the connection message.
                        if (AiState.flagA2
                                && AiState.deviceName != null &&
                                AiState.deviceName.length() > 6) {
                            // The seventh character of the version string decides whether the AI accessory is supported
                            char accessoryNumber = AiState.deviceName.charAt(6);
                            switch ((BoardType) AppContext.current().boardType) {
                                case QUAVOVEX_HUMANOID:
                                    if (accessoryNumber >= '5')
                                        snackbar = showErrorSnackbar(rootView, checkMsg);
                                    else
                                        snackbar = showErrorSnackbar(rootView, updateMsg);
                                    break;
                                case QUAVOVEX_KLAW:
                                case QUAVOVEX_V1_ATR:
                                    if (accessoryNumber >= '1')
                                        snackbar = showErrorSnackbar(rootView, checkMsg);
                                    else
                                        snackbar = showErrorSnackbar(rootView, updateMsg);
                                    break;
                                case QUAVOVEX_ROBOKI:
                                case QUAVOVEX_CRAWLEE:
                                    if (accessoryNumber >= '3')
                                        snackbar = showErrorSnackbar(rootView, checkMsg);
                                    else
                                        snackbar = showErrorSnackbar(rootView, updateMsg);
                                    break;
                                case QUAVOVEX_ACE:
                                    if (accessoryNumber >= '8')
                                        snackbar = showErrorSnackbar(rootView, checkMsg);
                                    else
                                        snackbar = showErrorSnackbar(rootView, updateMsg);
                                    break;
                                default:
                                    snackbar = showErrorSnackbar(rootView, checkMsg);
                                    break;
                            }
                        } else
                            snackbar = showErrorSnackbar(rootView, checkMsg);

                    } else
                        snackbar = showErrorSnackbar(rootView, "Program upload failed.");
                    snackbar.g();
                    snackbar.f("Retry", new com.quavovex.bisoftsuite.fragments.ActionClickListener(this, 13));
                    snackbar.h();
                }
                break;
        }

    }

    /**
     * Concatenates every block's getHexBytes for the tree, in tree order, into one array, and
     * returns null when hexView has no logic flow. Along the way it updates AiState fields:
     * serverUrl, lastCount, count, decisionCount and the origin coordinates.
     */
    public final byte[] buildProgramBytes() {
        logicFlowData = hexView.getLogicFlowData();
        if (logicFlowData == null)
            return null;

        TreeList binaryTree = logicFlowData.getBinaryTree();
        List<Byte> bytes = new ArrayList<>();

        for (Block block : blockList(binaryTree)) {

            if (block.getLabel().equals("Hardware")) {
                // After the loop, serverUrl holds the last "Hardware" or "Wait" label seen.
                AiState.serverUrl = "Hardware";
            } else if (block.getLabel().equals("Wait")) {
                AiState.serverUrl = "Wait";
            }

            // A block whose label matches this string resource saves count in lastCount, then
            // lowers count by one, never below 0.
            if (block.getLabel().equals(u(2131951792))) {
                if (AiState.count > 0) {
                    AiState.lastCount = AiState.count;
                    AiState.count--;
                } else
                    AiState.lastCount = 0;
            } else {
                boolean flag = AiState.flagA;
            }
            // Track nesting relative to the first decision block's position
            if (block.getComponent().getType() == NodeType.DECISION) {
                // The origin is recorded only for the decision block whose increment brings
                // decisionCount to 0. A later decision block to the right on the origin row resets
                // count to 0. To the right on another row, or not to the right but below, it
                // raises count by one.
                AiState.decisionCount++;
                if (AiState.decisionCount == 0) {
                    AiState.originX = block.getX();
                    AiState.originY = block.getY();
                }
                if (AiState.decisionCount > 0) {
                    if (block.getX() > AiState.originX) {
                        if (block.getY() == AiState.originY)
                            AiState.count = 0;
                        else
                            AiState.count++;
                    } else {
                        if (block.getY() > AiState.originY) {
                            AiState.count++;
                        }
                    }
                }
            }
            bytes.addAll(block.getHexBytes(binaryTree));
            // show() is called on each block after its bytes are collected.
            block.show();
        }

        return ByteArrayConverter.toByteArray(bytes.toArray(new Byte[bytes.size()]));
    }
}
