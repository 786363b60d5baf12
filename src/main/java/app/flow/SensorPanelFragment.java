/*
 * Shows a board view, sensor readouts and AI toggles, and builds byte packets requesting readings
 * from the connected board. D inflates layout and binds every view field, which the other instance
 * methods need. The update methods decode incoming byte arrays into text views; buildSensorBytes
 * turns the device's connection list into a per-port request list, and sendBytes passes packets to
 * AppState.programTypeActivity. Most shared state lives in static AppState fields, which
 * applySavedSettings fills from the saved connections map. C and M register the broadcast
 * receiver, which J unregisters; D creates a poll runnable that M queues and E, J and P cancel.
 */
package app.flow;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.m_2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.assembly.FlowProject;
import app.util.ByteArrayConverter;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.HardwareBaseActivity;
import com.quavovex.bisoftsuite.activity.MidLevelMainActivity;
import com.quavovex.bisoftsuite.data.Block;
import com.quavovex.bisoftsuite.data.ComponentList;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.ConnectionListener;
import com.quavovex.bisoftsuite.data.DecisionNode;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.NodeType;
import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.fragments.AccessoriesFragment;
import com.quavovex.bisoftsuite.fragments.AiToggleListener;
import com.quavovex.bisoftsuite.fragments.PortSettingsFragment;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;
import com.quavovex.bisoftsuite.fragments.dragger.QuavovexView;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.google.android.gms.internal.mlkit_vision_common.C2_2;
import com.google.android.gms.internal.mlkit_vision_common.Z2;
import core.AppContext;
import io.socket.client.h_2;
import app.calnelix.ui.DismissClickListener;
import app.model.BoardType;
import app.bluetooth.receiver.BluetoothEventReceiver;
import app.bluetooth.receiver.UiHelper;
import app.state.AppState;
import app.graph.ui.StringHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fragment responsible for displaying and interacting with the sensor panel
 * in the QuavoVex application. It handles sensor selection and readout as well
 * as sending commands to the hardware connected via Bluetooth.
 */
public class SensorPanelFragment extends m_2 implements ConnectionListener
{
    /**
     * Ten AI feature toggles, all bound in D from inside toggleLayout. applyButtonBackgrounds
     * gives each one a selector background when its AppState flag is set and attaches an
     * AiToggleListener. applySavedSettings checks them from the saved map, and resetAllToggles
     * unchecks them all while updatingFlag is true.
     */
    public ToggleButton toggleRedPos;
    public ToggleButton toggleMotion;
    public ToggleButton toggleColor;
    public ToggleButton toggleFaceDetect;
    public ToggleButton toggleFaceRec;
    public ToggleButton toggleFacePosX;
    public ToggleButton toggleSpeech;
    public ToggleButton toggleLidar;
    public ToggleButton toggleLed;
    public ToggleButton toggleSpeaker;
    /**
     * Panels bound in D whose layout ids differ from the field names: gyroLayout is
     * R.id.ledLayout, ledLayout is R.id.simpleSensorLayout, sensorLayout is R.id.led9Layout and
     * ioLayout is R.id.led10Layout. hideAllLayouts and the update methods act on whichever views
     * those ids name, so keep the pairs as written when the layout changes.
     */
    public ConstraintLayout toggleLayout, pinLayout, gyroLayout, ledLayout, accelLayout, sensorLayout, ioLayout;
    /**
     * programHideLayout is the start/stop container; D makes it INVISIBLE when AppState.token is
     * Program or Local.
     */
    public RelativeLayout secondaryRelative, primaryRelative, programHideLayout;
    /**
     * Rows are looked up inside their parent panel, so the same id, such as row_1, resolves to a
     * different row in accelLayout than in sensorLayout. The update methods only switch rows to
     * VISIBLE and never hide them again, so a row shown by one call stays shown for later calls;
     * hideAllLayouts hides whole panels instead.
     */
    public LinearLayout accelRowA, accelRowB, accelRowC, ledLayoutA, ledLayoutB, ledLayoutC, accelRowD, rowLayout1, rowLayout2, rowLayout3, rowLayout4, rowLayout5, rowLayout6, ioRow1, ioRow2, ioRow3, ioRow4, ioRow5, ioRow6, ioRow7, ioRow8;
    /**
     * Text views written by the three update methods. Several share an id but come from different
     * parents, so they are distinct views: batteryText and percentText are both R.id.battery_text,
     * in accelLayout and in sensorLayout.
     */
    public TextView sensorText1, sensorText2, sensorText3, sensorText4, sensorText5, sensorText6, sensorGyroXText, sensorGyroYText, sensorGyroZText, colorRText, colorGText, colorBText, accelXText, accelYText, accelZText, gyroXText, gyroYText, gyroZText, distanceText, lightText, ioText1, ioText2, ioText3, ioText4, ioText5, ioText6, ioText7, ioText8, voltageText, batteryText, percentText, soundText;
    /**
     * toggleImage receives ActionClickListener index 0 in applyButtonBackgrounds;
     * updateSensorValues swaps sensorIcon between the distance, compass and light drawables
     * according to the selected pin.
     */
    public ImageView toggleImage, sensorIcon;
    /**
     * All three dividers are made INVISIBLE by hideAllLayouts when they are VISIBLE.
     */
    public View dividerA, dividerC, dividerB;
    /**
     * D gives each button an ActionClickListener with its own index: startButton 4,
     * calibrateButton 5 and connectButton 6. calibrateButton is bound to R.id.th.
     */
    public Button connectButton, startButton, calibrateButton;
    /**
     * pairToggle is wired to ActionClickListener index 3 in D.
     */
    public ToggleButton pairToggle;
    /**
     * Static, so it holds the view bound by the most recent D call across all instances. D and M
     * set its alpha to 1 when AppState.bluetoothConnected is true and to 0.5 otherwise, and
     * hideAllLayouts swaps in the deactivated connection icon. ActionClickListener index 1 is
     * attached to it.
     */
    public static ImageView connectionImage;
    /**
     * When this is non-null at D or M, AppState.syncEnabled is set to true, and D then hands this
     * same object to quavovexView.setSyncListener.
     */
    public PortSettingsFragment syncListener;

    /**
     * D and M switch it to the active board drawable when AppState.bluetoothConnected is true;
     * ActionClickListener index 2 is attached to it.
     */
    public ImageView deviceImage;
    public PortSettingsFragment portSettingsFragment;
    // The components screen of the host activity that ActionClickListener opens from this panel.
    public AccessoriesFragment dialogHelper;
    public Handler delayHandler;
    /**
     * Set in C from the device's BoardType text and passed to quavovexView.selectScene in D; it
     * stays empty when C finds no arguments.
     */
    public String productName = "";
    // Set while the AI toggles are being reset programmatically
    public boolean updatingFlag = false;
    /**
     * Created when the fragment object is built, on the Looper of that thread; J and
     * hideAllLayouts call removeCallbacks on it.
     */
    public final Handler uiHandler = new Handler();
    public ArrayList<String> sensorList = new ArrayList<>();
    // Mode of the 4-in-1 sensor: 0 colour, 1 gesture, 2 distance, 3 light
    public int sensorIndex = 0;
    // Default port arrays for various board types
    public static final String[] humanoidPorts = {"A1", "A2", "B1", "B2", "C1", "C2", "D1", "D2"};
    /**
     * buildSensorBytes walks the array chosen for the current board in order and appends one byte
     * per port after its two header bytes, so when every port gets exactly one byte, port i lands
     * at index i + 2. Example: in hornbillPorts, C1 is entry 2, so its slot is index 4, which
     * matches the HORNBILL C1 case in the digital and analog input switches.
     */
    public static final String[] klawPorts = {"A1", "A2", "B1", "B2", "C1", "C2", "D1", "D2", "E1", "E2"};
    /**
     * Used only for QUAVOVEX_ACE above firmware version 1000; ACE at or below 1000 matches no
     * board branch in buildSensorBytes and falls through to defaultPorts with a target length of
     * 10.
     */
    public static final String[] acePorts = {"A1", "A2", "B1", "B2", "C1", "C2", "D1", "D2", "PS_E1", "PS_E2", "PS_F1", "PS_F2"};
    public static final String[] defaultPorts = {"A1", "A2", "B1", "B2"};
    public static final String[] atrPorts = {"A1", "A2", "B1", "B2", "C1", "C2"};
    public static final String[] hornbillPorts = {"A1", "A2", "C1", "C2", "D1", "D2", "E1", "E2", "F1", "F2", "G1", "G2", "PS_C1", "PS_C2"};
    public static final String[] ultraPorts = {"A1", "A2", "PS_C1", "PS_C2"};
    /**
     * Fourteen ports plus the two header bytes give LOBOT sixteen entries before padding toward
     * its target length of 21; G1 is entry 12, so its slot is index 14, the index the LOBOT
     * ultrasonic case writes.
     */
    public static final String[] lobotPorts = {"A1", "A2", "B1", "B2", "C1", "C2", "D1", "D2", "E1", "E2", "F1", "F2", "G1", "G2"};

    /**
     * Set in D by casting the object returned by q(); preferences and drawables come from it, so
     * hideAllLayouts needs D to have run first.
     */
    public MidLevelMainActivity mainActivity;
    /**
     * Both strings are built in D around AppState.deviceName, read from the device_name
     * preferences just before; with no saved name the first one becomes " is not connected".
     */
    public String notConnectedMessage, firmwareMessage;
    /**
     * Read from the "compsList" argument in C and passed to quavovexView.addComponents in D; it
     * stays null when C finds no arguments.
     */
    public ComponentList componentList;
    /**
     * D and hideAllLayouts also store this view in AppState.quavovexView, so other holders of
     * AppState see the board of the fragment that last ran either method.
     */
    public QuavovexView quavovexView;
    /**
     * appPrefs is the "mypref" file, whose "nameKey" is compared with product names in D;
     * devicePrefs is the "device_name" file that supplies AppState.deviceName.
     */
    public SharedPreferences appPrefs, devicePrefs;
    /**
     * Map from component name to Boolean, read from the "additional_connections" argument.
     * applySavedSettings falls back to AppState.additionalConnections when this is null or empty,
     * and it casts keys to String and the values of recognised keys to Boolean.
     */
    public HashMap additionalConnections;
    /**
     * Project read from the "assembly" argument in C. removePortFromLogic and the touch-pad resets
     * in applySavedSettings walk its logic tree, and D schedules FragmentTask 10 only when it is
     * non-null.
     */
    public FlowProject assembly;
    /**
     * Created in D only when AppState.token is not Local, so E, J, M and P test it for null before
     * touching the runnable.
     */
    public Handler pollHandler;
    /**
     * Built in D from the arguments 12, this fragment and the MyPrefs preferences; M queues it on
     * pollHandler and E, J and P remove it from that handler.
     */
    public h_2 pollRunnable;
    /**
     * Assigned partway through D; getInstance returns it, and it is null until some instance has
     * run D.
     */
    public static SensorPanelFragment instance;
    /**
     * Holds the values of thirty AppState flags taken when the fragment object is built; assigning
     * one of those AppState fields later does not change the value stored here.
     */
    public final Boolean[] flagKeys = {
            AppState.flagB3, AppState.flagC3, AppState.flagD3, AppState.flagE3, AppState.flagF3, AppState.flagG3,
            AppState.flagH3, AppState.flagI3, AppState.flagJ3, AppState.flagK3, AppState.flagL3, AppState.flagM3,
            AppState.flagR3, AppState.flagS3, AppState.flagT3, AppState.flagU3, AppState.flagV3, AppState.flagW3,
            AppState.flagL3Upper, AppState.flagM3Upper, AppState.flagN3Upper, AppState.flagO3Upper,
            AppState.flagR3Upper, AppState.flagS3Upper, AppState.flagT3Upper, AppState.flagU3Upper,
            AppState.flagJ3Upper, AppState.flagK3Upper, AppState.flagP3Upper, AppState.flagQ3Upper
    };

    /**
     * Created with this fragment and the argument 27. C and M register it with
     * AiModeFragment.createBluetoothFilter, and J unregisters it.
     */
    public final BluetoothEventReceiver syncReceiver = new BluetoothEventReceiver(this, 27);

    /**
     * Sets each of the eight touch-pad keys to false, in both the unspaced spelling that
     * applySavedSettings treats as input pads and the spaced spelling it treats as output pads. A
     * key is written only if it is already present, so no key is ever added;
     * AppState.additionalConnections must be non-null.
     */
    public static void resetTouchPads() {
                if (AppState.additionalConnections.containsKey("TOUCH PAD0")) {
                    AppState.additionalConnections.put("TOUCH PAD0", false);
                }

                if (AppState.additionalConnections.containsKey("TOUCH PAD1")) {
                    AppState.additionalConnections.put("TOUCH PAD1", false);
                }

                if (AppState.additionalConnections.containsKey("TOUCH PAD2")) {
                    AppState.additionalConnections.put("TOUCH PAD2", false);
                }

                if (AppState.additionalConnections.containsKey("TOUCH PAD3")) {
                    AppState.additionalConnections.put("TOUCH PAD3", false);
                }

                if (AppState.additionalConnections.containsKey("TOUCH PAD 0")) {
                    AppState.additionalConnections.put("TOUCH PAD 0", false);
                }

                if (AppState.additionalConnections.containsKey("TOUCH PAD 1")) {
                    AppState.additionalConnections.put("TOUCH PAD 1", false);
                }

                if (AppState.additionalConnections.containsKey("TOUCH PAD 2")) {
                    AppState.additionalConnections.put("TOUCH PAD 2", false);
                }

                if (AppState.additionalConnections.containsKey("TOUCH PAD 3")) {
                    AppState.additionalConnections.put("TOUCH PAD 3", false);
                }
    }

    /**
     * Returns the n-th key of AppState.mapM1, counting from 1 in insertion order, as a byte. A
     * null or empty map, or an n below 1 or above the map size, gives 0. Keys must be Integers, or
     * the cast throws ClassCastException, and only the low 8 bits survive: a key of 258 comes back
     * as 2.
     */
    public static byte getByteKeyAt(int n) {

        LinkedHashMap map = AppState.mapM1;

        if (map != null && !map.isEmpty()) {
            // Counting from 1 means getByteKeyAt(1) returns the first key, the one paired with the
            // first value that buildSensorBytes takes as the name of face 1.
            int index = 1;
            for (Object key : map.keySet()) {
                if (index == n) {
                    return ((Integer) key).byteValue();
                }
                index++;
            }
        }
        return 0;
    }


    /**
     * Returns the fragment stored during its most recent D call, or null when no instance has
     * built its view yet.
     */
    public static SensorPanelFragment getInstance() {
        return instance;
    }

    /**
     * Builds an untitled, full-screen, translucent dialog from prompt_custom_dialog, puts message
     * in its text view and dismisses it on OK. The dialog is neither stored nor returned, so OK is
     * the only way this code closes it. show is called here only when UiHelper.applyDialogLayout
     * returns false; when it returns true this method does not call show.
     */
    public static void showMessageDialog(Context context, String message) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // FLAG_FULLSCREEN is passed as both the value and the mask, so only that bit of the window
        // flags changes.
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        // The content view has to be set before the lookups below, because both tv_ok and text are
        // found inside this layout.
        dialog.setContentView(R.layout.prompt_custom_dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        Button okButton = dialog.findViewById(R.id.tv_ok);
        TextView textView = dialog.findViewById(R.id.text);

        textView.setText(message);

        // Dismiss dialog on OK button click
        okButton.setOnClickListener(new DismissClickListener(dialog, 14));

        layoutParams.gravity = Gravity.CENTER;

        // Apply layout parameters
        boolean isApplied = UiHelper.applyDialogLayout(window, layoutParams, dialog, -1, -1);
        if (!isApplied) {
            dialog.show(); // Show dialog normally if layout application fails
        }
    }

    /**
     * Records the screen name, registers syncReceiver and, when E is non-null, reads the three
     * serialized arguments and the board type name. assembly and AppState.configHolder come from
     * two separate getSerializable calls with the same "assembly" key. The device's boardType must
     * be a BoardType, or the cast throws ClassCastException.
     */
    @Override
    public final void C(Bundle savedInstanceState) {
        // When E is null, no arguments are read: componentList and assembly stay null and
        // productName stays empty. That empty name is later passed to quavovexView.loadBoard.
        super.C(savedInstanceState);

        // M sets the same value, so AppState.currentScreen reads Assembly again each time M runs.
        AppState.currentScreen = "Assembly";

        // J is the one place that unregisters this receiver; M registers it again.
        LocalBroadcastManager.getInstance(Y()).registerReceiver(syncReceiver, AiModeFragment.createBluetoothFilter());

        if (E != null) {
            this.componentList = (ComponentList) E.getSerializable("compsList");
            this.assembly = (FlowProject) E.getSerializable("assembly");
            AppState.configHolder = (FlowProject) E.getSerializable("assembly");
            this.additionalConnections = (HashMap) E.getSerializable("additional_connections");

            BoardType boardType = (BoardType) AppContext.getDevice().boardType;
            productName = boardType.toString();
        }
    }

    /**
     * Builds the whole panel: inflates R.layout.sensors, reads preferences and labels, binds every
     * view field, reflects AppState on the images and toggles, attaches the click listeners and
     * loads the board scene and components. The other instance methods use fields assigned here
     * and throw NullPointerException if they run before it. A non-numeric firmware version makes
     * the parseInt calls below throw.
     */
    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {

        // The cast needs the object returned by q() to be a MidLevelMainActivity, or
        // ClassCastException is thrown before anything is inflated.
        mainActivity = (MidLevelMainActivity) q();
        View view = inflater.inflate(R.layout.sensors, container, false);

        appPrefs = mainActivity.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        devicePrefs = mainActivity.getSharedPreferences("device_name", Context.MODE_PRIVATE);

        if (appPrefs.getString("nameKey", "").equals("PLAYCOMPUTER")) {
            mainActivity.getSharedPreferences("concept_screen", Context.MODE_PRIVATE);

        } else if (appPrefs.getString("nameKey", "").equals("ZING")) {
            mainActivity.getSharedPreferences("zing_concept_screen", Context.MODE_PRIVATE);

        } else if (appPrefs.getString("nameKey", "").equals("ROBOKI")) {
            mainActivity.getSharedPreferences("roboki_concept_screen", Context.MODE_PRIVATE);

        } else if (appPrefs.getString("nameKey", "").equals("KLAW")) {
            mainActivity.getSharedPreferences("concept_screen", Context.MODE_PRIVATE);

        } else if (appPrefs.getString("nameKey", "").equals("CRAWLEE")) {
            mainActivity.getSharedPreferences("crawlee_concept_screen", Context.MODE_PRIVATE);

        } else if (appPrefs.getString("nameKey", "").equals(BoardType.QUAVOVEX_HORNBILL.toString())) {
            mainActivity.getSharedPreferences("toki_concept_screen", Context.MODE_PRIVATE);

        } else if (appPrefs.getString("nameKey", "").equals(BoardType.QUAVOVEX_ULTRA.toString())) {
            mainActivity.getSharedPreferences("toki_old_concept_screen", Context.MODE_PRIVATE);

        } else if (appPrefs.getString("nameKey", "").equals("ATR")) {
            mainActivity.getSharedPreferences("atr_concept_screen", Context.MODE_PRIVATE);

        } else if (appPrefs.getString("nameKey", "").equals("MOKI")) {
            mainActivity.getSharedPreferences("moki_concept_screen", Context.MODE_PRIVATE);

        } else if (appPrefs.getString("nameKey", "").equals("QUAVOVEX TERN")) {
            mainActivity.getSharedPreferences("tern_concept_screen", Context.MODE_PRIVATE);

        }
        // The device name comes from the device_name preferences and is empty when none is saved;
        // both messages below embed it, and AppState.deviceName is overwritten on every D call.
        AppState.deviceName = devicePrefs.getString("name_of_device", "");

        notConnectedMessage = AppState.deviceName + " is not connected";
        firmwareMessage = "AI-1 accessory is not compatible with the current firmware version. Please update the " + AppState.deviceName + " using the firmware updation tool - https://firmware.example";

        TextView connectText = view.findViewById(R.id.connect_text);
        TextView assembleText = view.findViewById(R.id.assembleText);
        TextView encodeText = view.findViewById(R.id.encodeText);
        TextView simulateText = view.findViewById(R.id.simulationText);

        // The language comes from the MyPrefs file and defaults to English. Only the exact value
        // Arabic selects the fixed Arabic captions; any other value, including a different
        // spelling, uses the string resources.
        SharedPreferences myPrefs = Y().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        String selectedString = myPrefs.getString("selectedLanguage", "English");
        Log.d("selectedString",selectedString);

        if (selectedString.equals("Arabic")) {

            connectText.setText("يختار");
            assembleText.setText("تجمع");
            encodeText.setText("شفرة");
            simulateText.setText("محاكاة");

        } else {
            connectText.setText(u(R.string.select));
            assembleText.setText(u(R.string.assemble));
            encodeText.setText(u(R.string.encode));
            simulateText.setText(u(R.string.simulation));
        }

        l();
        quavovexView = view.findViewById(R.id.boardView);

        // hideAllLayouts republishes and redraws this same board view through AppState.
        AppState.quavovexView = quavovexView;

        deviceImage = view.findViewById(R.id.device_image);
        connectionImage = view.findViewById(R.id.connection_image);

        // When disconnected, deviceImage keeps the drawable from the layout and only
        // connectionImage is dimmed to alpha 0.5; the same check runs again in M.
        if (AppState.bluetoothConnected) {
            deviceImage.setImageResource(R.drawable.active_board_image);
            connectionImage.setAlpha(1f);

        } else {
            connectionImage.setAlpha(0.5f);
        }

        // instance is set before the remaining views are bound, so until D returns, fields
        // assigned below this point, such as startButton and the toggles, are still null.
        instance = this;

        // syncEnabled is only ever set to true in this class, here and in M, and being static it
        // stays true for later fragments.
        if (syncListener != null) {
            AppState.syncEnabled = true;
        }

        if (AppState.syncEnabled) {
            quavovexView.setSyncListener(syncListener);

        }
        // Several of these ids do not match the field names, e.g. calibrateButton is R.id.th and
        // sensorLayout is R.id.led9Layout, so keep the pairs as written.
        calibrateButton = view.findViewById(R.id.th);
        startButton = view.findViewById(R.id.start_stop);
        programHideLayout = view.findViewById(R.id.start_stop_layout);
        secondaryRelative = view.findViewById(R.id.secondary_relative);
        primaryRelative = view.findViewById(R.id.first_relative);
        pinLayout = view.findViewById(R.id.switchLayout);
        gyroLayout = view.findViewById(R.id.ledLayout);
        dividerA = view.findViewById(R.id.divider_l_view);
        dividerB = view.findViewById(R.id.divider2);
        dividerC = view.findViewById(R.id.divider3);
        ledLayout = view.findViewById(R.id.simpleSensorLayout);
        accelLayout = view.findViewById(R.id.sensorLayout);
        sensorLayout = view.findViewById(R.id.led9Layout);
        ioLayout = view.findViewById(R.id.led10Layout);

        connectButton = view.findViewById(R.id.connectButton);
        pairToggle = view.findViewById(R.id.pairToggle);
        // voltageText shares R.id.simulationText with simulateText set above, so both names refer
        // to the same view and any visibility change here also affects the simulation caption.
        voltageText = (TextView) view.findViewById(R.id.simulationText);
        // These lookups are scoped to the panels found just above; each panel must exist in the
        // sensors layout, or findViewById on a null panel throws NullPointerException.
        accelRowA = accelLayout.findViewById(R.id.row_1);
        accelRowB = accelLayout.findViewById(R.id.row_2);
        accelRowC = accelLayout.findViewById(R.id.row_3);
        ledLayoutA = ledLayout.findViewById(R.id.row_a);
        ledLayoutB = ledLayout.findViewById(R.id.row_b);
        ledLayoutC = ledLayout.findViewById(R.id.row_c);
        sensorText1 = ledLayout.findViewById(R.id.text1);
        sensorText2 = ledLayout.findViewById(R.id.text2);
        sensorText3 = ledLayout.findViewById(R.id.text3);

        // Row D is shown by updateAccelerometerValues only when the ultrasonic reading is enabled.
        accelRowD = accelLayout.findViewById(R.id.row_d);

        accelXText = accelLayout.findViewById(R.id.x_value1);
        accelYText = accelLayout.findViewById(R.id.y_value1);
        accelZText = accelLayout.findViewById(R.id.z_value1);
        gyroXText = accelLayout.findViewById(R.id.x_value);
        gyroYText = accelLayout.findViewById(R.id.y_value);
        gyroZText = accelLayout.findViewById(R.id.z_value);
        // batteryText and soundText sit in accelLayout; updateAccelerometerValues writes the
        // battery percentage and the ultrasonic value into them.
        batteryText = accelLayout.findViewById(R.id.battery_text);
        soundText = accelLayout.findViewById(R.id.u_value_text);

        // updateSensorValues uses these rows as follows: rows 1 and 2 for the accelerometer and
        // gyro axes, the color row for the colour sensor, the display row for distance, gesture or
        // light, the icon row for the reading from bytes 26 and 27, and row 3 for battery.
        rowLayout1 = sensorLayout.findViewById(R.id.row_1);
        rowLayout2 = sensorLayout.findViewById(R.id.row_2);
        rowLayout3 = sensorLayout.findViewById(R.id.row_color);
        rowLayout4 = sensorLayout.findViewById(R.id.row_display);
        rowLayout5 = sensorLayout.findViewById(R.id.row_icon);
        rowLayout6 = sensorLayout.findViewById(R.id.row_3);
        sensorIcon = sensorLayout.findViewById(R.id.sensor_icon);
        // These reuse the x, y and z ids from accelLayout but are looked up in sensorLayout, so
        // they are separate views filled by updateSensorValues rather than
        // updateAccelerometerValues.
        sensorText4 = sensorLayout.findViewById(R.id.x_value1);
        sensorText5 = sensorLayout.findViewById(R.id.y_value1);
        sensorText6 = sensorLayout.findViewById(R.id.z_value1);
        sensorGyroXText = sensorLayout.findViewById(R.id.x_value);
        sensorGyroYText = sensorLayout.findViewById(R.id.y_value);
        sensorGyroZText = sensorLayout.findViewById(R.id.z_value);
        colorRText = sensorLayout.findViewById(R.id.r_value);
        colorGText = sensorLayout.findViewById(R.id.g_value);
        colorBText = sensorLayout.findViewById(R.id.b_value);
        // distanceText holds the distance, gesture and light readings alike, so it shows whichever
        // of them updateSensorValues wrote last.
        distanceText= sensorLayout.findViewById(R.id.distance_text);
        lightText= sensorLayout.findViewById(R.id.light_text);
        // percentText takes the battery byte 45 in updateSensorValues with a percent suffix.
        percentText= sensorLayout.findViewById(R.id.battery_text);

        ioRow1 = ioLayout.findViewById(R.id.row1);
        ioRow2 = ioLayout.findViewById(R.id.row2);
        ioRow3 = ioLayout.findViewById(R.id.row3);
        ioRow4 = ioLayout.findViewById(R.id.row4);
        ioRow5 = ioLayout.findViewById(R.id.row5);
        ioRow6 = ioLayout.findViewById(R.id.row6);
        ioRow7 = ioLayout.findViewById(R.id.row7);
        ioRow8 = ioLayout.findViewById(R.id.row8);

        ioText1 = ioLayout.findViewById(R.id.analog_text1);
        ioText2 = ioLayout.findViewById(R.id.analog_text2);
        ioText3 = ioLayout.findViewById(R.id.analog_text3);
        ioText4 = ioLayout.findViewById(R.id.analog_text4);
        ioText5 = ioLayout.findViewById(R.id.analog_text5);
        ioText6 = ioLayout.findViewById(R.id.analog_text6);
        ioText7 = ioLayout.findViewById(R.id.v_text7);
        ioText8 = ioLayout.findViewById(R.id.v_text8);

        // resetAllToggles sets this container GONE, which hides every AI toggle at once.
        toggleLayout = view.findViewById(R.id.relativeBottom);
        toggleMotion = toggleLayout.findViewById(R.id.motion_detection_button);
        toggleColor = toggleLayout.findViewById(R.id.color_toggle_button);
        toggleRedPos = toggleLayout.findViewById(R.id.billkeying_red_pos);
        toggleFaceDetect = toggleLayout.findViewById(R.id.face_detecting_button);
        toggleFaceRec = toggleLayout.findViewById(R.id.face_regognize_button);
        toggleFacePosX = toggleLayout.findViewById(R.id.face_pos_x);
        toggleSpeech = toggleLayout.findViewById(R.id.speech_button);
        toggleLidar = toggleLayout.findViewById(R.id.lidar_button);
        toggleLed = toggleLayout.findViewById(R.id.smile_led_button);
        toggleSpeaker = toggleLayout.findViewById(R.id.ai_speaker_button);
        toggleImage = toggleLayout.findViewById(R.id.toggle_image_button);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        Y().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The start/stop layout is made INVISIBLE for the Program and Local tokens and left as
        // inflated otherwise; AppState.token must be non-null here.
        if (AppState.token.equals("Program") || AppState.token.equals("Local")) {
            programHideLayout.setVisibility(View.INVISIBLE);
        }

        // AppState.textStatus is pointed at this fragment's status view on every D call, replacing
        // any view stored earlier.
        AppState.textStatus = view.findViewById(R.id.connect_device_status);

        // Unlike the read in C, this runs even when C found no arguments, so
        // AppContext.getDevice() must be non-null here, and its boardType must be a BoardType.
        BoardType boardType = (BoardType) AppContext.getDevice().boardType;


                // On QUAVOVEX_ACE the label is hidden above version 1000 and shown otherwise. With an
                // empty version its visibility is left as inflated. A non-empty version must be
                // numeric.
                if (boardType == BoardType.QUAVOVEX_ACE) {

                    if (!AppState.firmwareVersion.isEmpty()) {
                        // Example: version 1200 hides the label, 900 shows it, and 1000 also shows
                        // it because the comparison is strict.
                        if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                            voltageText.setVisibility(View.INVISIBLE);
                        } else {
                            voltageText.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Hidden for other board types
                    voltageText.setVisibility(View.INVISIBLE);
                }

            delayHandler = new Handler();

            // HUMANOID gets the toggle backgrounds and listeners only for a version strictly
            // between 1000 and 3000: 2500 qualifies, while 1000, 3000 and an empty version do not.
            // Every other board always gets them.
            if (boardType == BoardType.QUAVOVEX_HUMANOID) {
                if (!AppState.firmwareVersion.isEmpty() && (1000 < Integer.parseInt(AppState.firmwareVersion) && 3000 > Integer.parseInt(AppState.firmwareVersion))) {
                    applyButtonBackgrounds();
                }
            } else {
                applyButtonBackgrounds();
            }

        // On boards where applyButtonBackgrounds has just run, the toggle listeners are already
        // attached, so each setChecked in applySavedSettings that changes a toggle's state fires
        // its AiToggleListener while updatingFlag is false.
        applySavedSettings();


        // On QUAVOVEX_TERN the icon is GONE but still receives its click listener below.
        if (boardType == BoardType.QUAVOVEX_TERN) {
            connectionImage.setVisibility(View.GONE);
        }

        // Listener indexes 1 to 6 are given here; index 0 goes to toggleImage in
        // applyButtonBackgrounds, so each index names one clickable control.
        connectionImage.setOnClickListener(new ActionClickListener(this, 1));
        deviceImage.setOnClickListener(new ActionClickListener(this, 2));
        pairToggle.setOnClickListener(new ActionClickListener(this, 3));
        startButton.setOnClickListener(new ActionClickListener(this, 4));
        calibrateButton.setOnClickListener(new ActionClickListener(this, 5));
        // componentListCopy is null when C found no arguments, and addComponents then receives
        // null.
        ComponentList componentListCopy = componentList;
        // The scene is selected from productName before the components are added to it.
        quavovexView.selectScene(productName, false);
        QuavovexView boardView = quavovexView;
        l();
        boardView.addComponents(componentListCopy);

        // FragmentTask 10 runs 100 ms later on a Handler bound to the Looper of the thread running
        // D, and only when an assembly was passed in.
        if (null != assembly) {
            new Handler().postDelayed(new FragmentTask(this, 10), 100);
        }

        connectButton.setOnClickListener(new ActionClickListener(this, 6));

        // With the Local token no poll handler or runnable is created, so the later queue and
        // cancel calls in M, E, J and P are skipped by their null checks.
        if (!AppState.token.equals("Local")) {
            pollHandler = new Handler();
            pollRunnable = new h_2(12, this, myPrefs);
        }
        return view;
    }
    /**
     * Stops the polling handler.
     */
    @Override
    public final void E() {
        r1 = true;
        // pollHandler is null when D ran with the Local token or has not run at all, so removing
        // callbacks is skipped then.
        if (pollHandler != null) {
            pollHandler.removeCallbacks(pollRunnable);

        }
    }

    /**
     * Undoes what C, D and M started: clears uiHandler, unregisters syncReceiver and removes the
     * queued poll runnable.
     */
    @Override
    public final void J() {
        r1 = true;
        uiHandler.removeCallbacks(null);
        try {
            // An IllegalArgumentException from unregistering is caught and printed, so the poll
            // runnable below is still removed.
            LocalBroadcastManager.getInstance(Y()).unregisterReceiver(syncReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (pollHandler != null) {
            pollHandler.removeCallbacks(pollRunnable);
        }
    }

    /**
     * Refreshes the board state and restarts the polling handler.
     */
    @Override
    public final void M() {
        r1 = true;
        // FragmentTask 9 runs 250 ms after M on a Handler bound to the Looper of the thread
        // running M.
        new Handler().postDelayed(new FragmentTask(this, 9), 250);
        AppState.currentScreen = "Assembly";

        if (syncListener != null) {
            AppState.syncEnabled = true;
        }
        // The same HUMANOID firmware gate as in D decides whether backgrounds and listeners are
        // applied again; each pass replaces the listener on every toggle.
        BoardType boardType = (BoardType) AppContext.getDevice().boardType;


            if (boardType == BoardType.QUAVOVEX_HUMANOID) {
                if (!AppState.firmwareVersion.isEmpty() && (1000 < Integer.parseInt(AppState.firmwareVersion) && 3000 > Integer.parseInt(AppState.firmwareVersion))) {
                    applyButtonBackgrounds();
                }
            } else {
                applyButtonBackgrounds();
            }
            LocalBroadcastManager.getInstance(Y()).registerReceiver(syncReceiver, AiModeFragment.createBluetoothFilter());

        // flagF8Upper is cleared when either list is non-null and non-empty; for example, an empty
        // listX6 with one selected device still clears it.
        if ((AppState.listX6 != null && !AppState.listX6.isEmpty()) || (AppState.selectedDevices != null && !AppState.selectedDevices.isEmpty())) {
            if (AppState.flagF8Upper) {
                AppState.flagF8Upper = false;
            }
        }
        // Only the connected case changes deviceImage; the disconnected case dims connectionImage
        // and leaves deviceImage as it was.
        if (AppState.bluetoothConnected) {
            deviceImage.setImageResource(R.drawable.active_board_image);
            connectionImage.setAlpha(1f);

        } else {
            connectionImage.setAlpha(0.5f);
        }
        if (pollHandler != null) {
            // The poll runnable is queued to run 3000 ms after M; E, J and P remove it if it is
            // still pending.
            pollHandler.postDelayed(pollRunnable, 3000);
        }

    }
    /**
     * Stops the polling handler.
     */
    @Override
    public final void P() {
        r1 = true;
        if (pollHandler != null) {
            pollHandler.removeCallbacks(pollRunnable);
        }
    }

    /**
     * Connection changes are not handled here. This class reads AppState.bluetoothConnected in D and M
     * instead.
     */
    @Override
    public final void onConnectionChanged(Connection connection) {

    }

    /**
     * For each AI flag in AppState that is true, gives the matching toggle its selector
     * background; a false flag leaves the current background alone, so a background set earlier is
     * not reverted. It then attaches a fresh AiToggleListener to all ten toggles, replacing any
     * earlier one, so calls from both D and M leave one listener per toggle. Needs the views bound
     * in D.
     */
    public final void applyButtonBackgrounds() {

        toggleImage.setOnClickListener(new ActionClickListener(this, 0));

        if (AppState.aiMotionDetected) {
            toggleMotion.setBackgroundResource(R.drawable.motion_toggle_button_selector);
        }
        if (AppState.aiColorRecognised) {
            toggleColor.setBackgroundResource(R.drawable.color_render_toggle_button_selector);
        }
        if (AppState.aiColorRedPosition) {
            toggleRedPos.setBackgroundResource(R.drawable.red_pos_toggle_button_selector);
        }
        if (AppState.aiFaceDetecting) {
            toggleFaceDetect.setBackgroundResource(R.drawable.face_toggle_button_selector);
        }
        if (AppState.aiFaceRecognised) {
            toggleFaceRec.setBackgroundResource(R.drawable.face_rec_toggle_button_selector);
        }
        if (AppState.aiFacePosition) {
            toggleFacePosX.setBackgroundResource(R.drawable.pos_x_toggle_button_selector);
        }
        if (AppState.aiSpeechRecognised) {
            toggleSpeech.setBackgroundResource(R.drawable.speech_toggle_button_selector);
        }
        if (AppState.aiLidar) {
            toggleLidar.setBackgroundResource(R.drawable.lidar_toggle_button_selector);
        }
        if (AppState.aiLed) {
            toggleLed.setBackgroundResource(R.drawable.led_toggle_button_selector);
        }
        if (AppState.aiSpeaker) {
            toggleSpeaker.setBackgroundResource(R.drawable.speaker_toggle_button_selector);
        }
        setToggleListener(toggleMotion);
        setToggleListener(toggleColor);
        setToggleListener(toggleRedPos);
        setToggleListener(toggleFaceDetect);
        setToggleListener(toggleFaceRec);
        setToggleListener(toggleFacePosX);
        setToggleListener(toggleSpeech);
        setToggleListener(toggleLidar);
        setToggleListener(toggleLed);
        setToggleListener(toggleSpeaker);
    }

    /**
     * Attaches an AiToggleListener built from this fragment, the toggle and the argument 1; a
     * toggle holds one checked-change listener, so this replaces any earlier one.
     */
    public final void setToggleListener(ToggleButton itemToggle) {
        AiToggleListener aiToggleListener = new AiToggleListener(this, itemToggle, 1);
        itemToggle.setOnCheckedChangeListener(aiToggleListener);
    }

    /**
     * buildSensorBytes calls this first, so the 4-in-1 mode byte it writes follows
     * AppState.fourInOneSensors as it stands at that moment.
     */
    public final void updateSensorIndex() {
        // The last recognised name in the list wins, and unknown names are skipped. For example,
        // ["COLOR SENSOR", "LIGHT SENSOR"] gives 3. An empty list leaves sensorIndex unchanged.
        // AppState.fourInOneSensors must be non-null.
        ArrayList<String> sensorNames = AppState.fourInOneSensors;
        if (!sensorNames.isEmpty()) {
            for (String sensorName : sensorNames) {
                switch (sensorName) {
                    case "COLOR SENSOR":
                        sensorIndex = 0;
                        break;
                    case "GESTURE SENSOR":
                        sensorIndex = 1;
                        break;
                    case "DISTANCE SENSOR":
                        sensorIndex = 2;
                        break;
                    case "LIGHT SENSOR":
                        sensorIndex = 3;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Hides all UI layout components and resets the connection status image.
     * Also clears handler callbacks and refreshes the board view.
     */
    public final void hideAllLayouts() {
        // The scheduling block runs only when flagW1Set was true on entry and Bluetooth is
        // connected; with the flag false on entry, the method goes straight to clearing and
        // hiding.
        if (AppState.flagW1Set) {
            AppState.flagW1Set = false;
            uiHandler.removeCallbacks(null);
            if (AppState.bluetoothConnected) {
                // FragmentTask 0 is scheduled after 250 ms for every board except HORNBILL and
                // ULTRA.
                if ((BoardType) AppContext.getDevice().boardType != BoardType.QUAVOVEX_HORNBILL && (BoardType) AppContext.getDevice().boardType != BoardType.QUAVOVEX_ULTRA) {
                    new Handler().postDelayed(new FragmentTask(this, 0), 250L);
                }
                // FragmentTask 1 follows after 450 ms when flagD8 is set, whatever the board type.
                if (AppState.flagD8) {
                    new Handler().postDelayed(new FragmentTask(this, 1), 450);
                }
            }
        }

        // The flag is cleared again here without a condition, so after this method it is false
        // whichever path ran.
        AppState.flagW1Set = false;
        uiHandler.removeCallbacks(null);
        // Reads the drawable through mainActivity, so D must have run first.
        connectionImage.setImageDrawable(mainActivity.getDrawable(R.drawable.connection_deactivated_icon));
        // Only VISIBLE views are switched to INVISIBLE; a GONE view stays GONE instead of becoming
        // INVISIBLE, which would make it take layout space again.
        if (ledLayout.getVisibility() == View.VISIBLE) {
            ledLayout.setVisibility(View.INVISIBLE);
        }
        if (pinLayout.getVisibility() == View.VISIBLE) {
            pinLayout.setVisibility(View.INVISIBLE);
        }
        if (gyroLayout.getVisibility() == View.VISIBLE) {
            gyroLayout.setVisibility(View.INVISIBLE);
        }
        if (dividerA.getVisibility() == View.VISIBLE) {
            dividerA.setVisibility(View.INVISIBLE);
        }
        if (dividerC.getVisibility() == View.VISIBLE) {
            dividerC.setVisibility(View.INVISIBLE);
        }
        if (dividerB.getVisibility() == View.VISIBLE) {
            dividerB.setVisibility(View.INVISIBLE);
        }
        if (accelLayout.getVisibility() == View.VISIBLE) {
            accelLayout.setVisibility(View.INVISIBLE);
        }
        if (sensorLayout.getVisibility() == View.VISIBLE) {
            sensorLayout.setVisibility(View.INVISIBLE);
        }
        if (ioLayout.getVisibility() == View.VISIBLE) {
            ioLayout.setVisibility(View.INVISIBLE);
        }
        // The board view is republished to AppState and a redraw is requested after the panels are
        // hidden.
        AppState.quavovexView = quavovexView;
        AppState.quavovexView.invalidate();
    }

    /**
     * Updates analog input readings on the UI based on device type and incoming data.
     *
     * @param data Byte array received from the device containing analog readings.
     */
    public final void updateAnalogReadout(byte[] data) {
        // ULTRA takes precedence: with at least 10 received bytes, byte 9 is the high and byte 8
        // the low half of one value shown in sensorText3, and the method returns. Example: byte 9
        // = 1 and byte 8 = 44 give 256 + 44 = 300. The length checks look at
        // AppState.receivedBytes, while some reads below use data, which must be long enough by
        // itself.
        if ((BoardType) AppContext.getDevice().boardType == BoardType.QUAVOVEX_ULTRA &&
                AppState.receivedBytes.length >= 10) {
            UiHelper.setTextWithNumber(((AppState.receivedBytes[9] & 255) << 8) + (AppState.receivedBytes[8] & 255), " ", sensorText3);
            return;
        }
        // A 12-byte packet on any board but ULTRA puts the unsigned bytes 8 and 10 of data into
        // sensorText1 and sensorText2; for example, a byte of -1 shows as 255.
        if (AppState.receivedBytes.length == 12) {
            UiHelper.setTextWithNumber(data[8] & 255, "", sensorText1);
            UiHelper.setTextWithNumber(data[10] & 255, "", sensorText2);

        } else if ((BoardType) AppContext.getDevice().boardType == BoardType.LOBOT
                && AppState.receivedBytes.length == 34) {

            // LOBOT with exactly 34 bytes shows three little-endian pairs: bytes 31 and 30 and
            // bytes 33 and 32 from data, and bytes 28 and 27 from AppState.receivedBytes.
            UiHelper.setTextWithNumber(((data[31] & 255) << 8) + (data[30] & 255), " ", sensorText1);
            UiHelper.setTextWithNumber(((data[33] & 255) << 8) + (data[32] & 255), " ", sensorText2);
            UiHelper.setTextWithNumber(((AppState.receivedBytes[28] & 255) << 8) + (AppState.receivedBytes[27] & 255), " ", sensorText3);

        }
        else if ((BoardType) AppContext.getDevice().boardType == BoardType.QUAVOVEX_HORNBILL &&
                AppState.receivedBytes.length >= 30) {
            // HORNBILL needs at least 30 bytes and shows bytes 29 and 28 as one value; any other
            // length or board leaves every text view unchanged.
            UiHelper.setTextWithNumber(((AppState.receivedBytes[29] & 255) << 8) + (AppState.receivedBytes[28] & 255), " ", sensorText3);
        }
    }

    /**
     * Updates accelerometer and gyroscope sensor values on the UI
     * based on the received byte data and availability of certain flags.
     *
     * @param data The byte array containing sensor readings from the device.
     */
    public final void updateAccelerometerValues(byte[] data) {

        //checks if any of the given flags are enabled to show their data.
        if (AppState.batteryEnabled || AppState.zingAccXEnabled || AppState.zingAccYEnabled || AppState.zingAccZEnabled || AppState.zingGyroXEnabled || AppState.zingGyroYEnabled || AppState.zingGyroZEnabled || AppState.zingUltrasonicEnabled) {
            // The panel is shown as a whole when any flag is set; rows are only ever turned
            // VISIBLE here, so a row shown in one call stays visible in later ones.
            accelLayout.setVisibility(View.VISIBLE);
            if (AppState.batteryEnabled) {
                accelRowC.setVisibility(View.VISIBLE);
            }
            if (AppState.zingUltrasonicEnabled) {
                accelRowD.setVisibility(View.VISIBLE);
            }
            if (AppState.zingAccXEnabled || AppState.zingAccYEnabled || AppState.zingAccZEnabled) {
                accelRowA.setVisibility(View.VISIBLE);
            }
            if (AppState.zingGyroXEnabled || AppState.zingGyroYEnabled || AppState.zingGyroZEnabled) {
                accelRowB.setVisibility(View.VISIBLE);
            }
            // When the acceleration row is not visible, rows B and C both receive one new
            // wrap_content params object with 28 dp left and 37 dp top margins, which replaces
            // their layout params; row D keeps its own.
            if (accelRowA.getVisibility() != View.VISIBLE) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                params.setMargins(dpToPx(28), dpToPx(37), 0, 0);
                accelRowB.setLayoutParams(params);
                accelRowC.setLayoutParams(params);
            }
            // The first character of firmwareVersion picks the byte map: '0' uses one layout with
            // a 30000 offset on all six axes, and anything else uses another with 32768 for
            // acceleration and 2500 for gyro. An empty version throws
            // StringIndexOutOfBoundsException.
            if (AppState.firmwareVersion.charAt(0) == '0') {
                if (AppState.zingAccXEnabled) {
                    // Each axis is an unsigned little-endian 16-bit value minus the offset.
                    // Example: byte 17 = 48 and byte 18 = 117 give 117 × 256 + 48 = 30000, shown
                    // as "X  0 ".
                    int dataValue = ((data[18] & 255) << 8) | (data[17] & 255);
                    accelXText.setText("X  " + (dataValue - 30000) + " ");
                }
                if (AppState.zingAccYEnabled) {
                    int dataValue = ((data[20] & 255) << 8) | (data[19] & 255);
                    accelYText.setText("Y  " + (dataValue - 30000) + " ");
                }
                if (AppState.zingAccZEnabled) {
                    int dataValue = ((data[22] & 255) << 8) | (data[21] & 255);
                    accelZText.setText("Z  " + (dataValue - 30000) + " ");
                }
                if (AppState.zingGyroXEnabled) {
                    int dataValue = ((data[24] & 255) << 8) | (data[23] & 255);
                    gyroXText.setText("X  " + (dataValue - 30000) + " ");
                }
                if (AppState.zingGyroYEnabled) {
                    int dataValue = ((data[26] & 255) << 8) | (data[25] & 255);
                    gyroYText.setText("Y  " + (dataValue - 30000) + " ");
                }
                if (AppState.zingGyroZEnabled) {
                    int dataValue = ((data[28] & 255) << 8) | (data[27] & 255);
                    gyroZText.setText("Z  " + (dataValue - 30000) + " ");
                }
                // The battery byte is written whenever the outer condition holds, even if
                // batteryEnabled is false, so data must hold index 16 in this branch and at most
                // index 28 overall.
                int dataValue = data[16] & 255;
                batteryText.setText("B: " + dataValue + "%");
            } else {
                // Example: byte 14 = 0 and byte 15 = 128 give 32768, shown as "X  0 "; for a gyro
                // axis, a low byte of 196 and a high byte of 9 give 9 × 256 + 196 = 2500, also
                // shown as 0.
                if (AppState.zingAccXEnabled) {
                    int dataValue = ((data[15] & 255) << 8) | (data[14] & 255);
                    accelXText.setText("X  " + (dataValue - 32768) + " ");
                }
                if (AppState.zingAccYEnabled) {
                    int dataValue = ((data[17] & 255) << 8) | (data[16] & 255);
                    accelYText.setText("Y  " + (dataValue - 32768) + " ");
                }
                if (AppState.zingAccZEnabled) {
                    int dataValue = ((data[19] & 255) << 8) | (data[18] & 255);
                    accelZText.setText("Z  " + (dataValue - 32768) + " ");
                }
                if (AppState.zingGyroXEnabled) {
                    int dataValue = ((data[21] & 255) << 8) | (data[20] & 255);
                    gyroXText.setText("X  " + (dataValue - 2500) + " ");
                }
                if (AppState.zingGyroYEnabled) {
                    int dataValue = ((data[23] & 255) << 8) | (data[22] & 255);
                    gyroYText.setText("Y  " + (dataValue - 2500) + " ");
                }
                if (AppState.zingGyroZEnabled) {
                    int dataValue = ((data[25] & 255) << 8) | (data[24] & 255);
                    gyroZText.setText("Z  " + (dataValue - 2500) + " ");
                }
                // The ultrasonic reading exists only in this branch; with a version starting with
                // '0', soundText keeps its previous text.
                if (AppState.zingUltrasonicEnabled) {
                    int dataValue = ((data[13] & 255) << 8) | (data[12] & 255);
                    soundText.setText("U: " + dataValue + " ");
                }
                // Here the battery is byte 26 rather than 16, again printed as an unsigned
                // percentage.
                int dataValue = data[26] & 255;
                batteryText.setText("B: " + dataValue + "%");
            }
        }
    }

    /**
     * Updates sensor values on the UI for various components such as color sensor,
     * distance sensor, gesture sensor, and light sensor based on incoming data.
     *
     * @param data        The byte array containing current sensor readings.
     * @param isSensorOne Whether to show the reading taken from bytes 26 and 27 of the last received packet.
     * @param selectedPin The name of the selected sensor component.
     */
    public final void updateSensorValues(byte[] data, boolean isSensorOne, String selectedPin) {
        // Runs when battery or accelerometer display is enabled, the bytes 26 and 27 reading is
        // asked for, or selectedPin names one of four sensors. selectedPin must be non-null, since
        // equals is called on it.
        if (AppState.batteryEnabled || AppState.accelerometerEnabled || isSensorOne || selectedPin.equals("DISTANCE SENSOR") || selectedPin.equals("GESTURE SENSOR") || selectedPin.equals("LIGHT SENSOR") || selectedPin.equals("COLOR SENSOR")) {
            sensorLayout.setVisibility(View.VISIBLE);
            if (AppState.accelerometerEnabled) {
                rowLayout1.setVisibility(View.VISIBLE);
                rowLayout2.setVisibility(View.VISIBLE);
            }
            if (selectedPin.equals("COLOR SENSOR")) {
                rowLayout3.setVisibility(View.VISIBLE);
            }
            if (selectedPin.equals("DISTANCE SENSOR") || selectedPin.equals("GESTURE SENSOR") || selectedPin.equals("LIGHT SENSOR")) {
                rowLayout4.setVisibility(View.VISIBLE);
            }
            if (isSensorOne) {
                rowLayout5.setVisibility(View.VISIBLE);
            }
            if (AppState.batteryEnabled) {
                rowLayout6.setVisibility(View.VISIBLE);
            }
            // When the accelerometer rows are not visible, rows 3 to 6 receive one shared
            // wrap_content params object with 28 dp left and 48 dp top margins.
            if (rowLayout1.getVisibility() != View.VISIBLE) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                params.setMargins(dpToPx(28), dpToPx(48), 0, 0);
                rowLayout3.setLayoutParams(params);
                rowLayout4.setLayoutParams(params);
                rowLayout5.setLayoutParams(params);
                rowLayout6.setLayoutParams(params);
            }
            // Uses the same offsets as the non-'0' branch of updateAccelerometerValues, but reads
            // pairs from bytes 39 to 51 with byte 45 skipped; for example, byte 39 = 0 and byte 40
            // = 128 give 0. data then needs at least 52 bytes.
            if (AppState.accelerometerEnabled) {
                int dataValue = ((data[40] & 255) << 8) | (data[39] & 255);
                sensorText4.setText((dataValue - 32768) + " ");
                int dataValue2 = ((data[42] & 255) << 8) | (data[41] & 255);
                sensorText5.setText((dataValue2 - 32768) + " ");
                int dataValue3 = ((data[44] & 255) << 8) | (data[43] & 255);
                sensorText6.setText((dataValue3 - 32768) + " ");
                int dataValue4 = ((data[47] & 255) << 8) | (data[46] & 255);
                sensorGyroXText.setText((dataValue4 - 2500) + " ");
                int dataValue5 = ((data[49] & 255) << 8) | (data[48] & 255);
                sensorGyroYText.setText((dataValue5 - 2500) + " ");
                int dataValue6 = ((data[51] & 255) << 8) | (data[50] & 255);
                sensorGyroZText.setText((dataValue6 - 2500) + " ");
            }
            if (selectedPin.equals("COLOR SENSOR")) {

                // Each colour value is a single unsigned byte from bytes 36 to 38, so each ranges
                // from 0 to 255.
                int dataValue1 = data[36] & 255;
                int dataValue2 = data[38] & 255;
                int dataValue3 = data[37] & 255;

                UiHelper.setTextWithNumber(dataValue1, " ", colorRText);
                UiHelper.setTextWithNumber(dataValue2, " ", colorGText);
                UiHelper.setTextWithNumber(dataValue3, " ", colorBText);

            }
            if (selectedPin.equals("DISTANCE SENSOR")) {
                sensorIcon.setImageDrawable(q().getDrawable(R.drawable.distance_sensor));
                // Distance is the single unsigned byte 37, so it runs from 0 to 255; the debug log
                // tags it with "distance".
                int dataValue = data[37] & 255;
                StringHelpers.logDebug("dialog_for_v1_pc: ", dataValue, "distance");
                UiHelper.setTextWithNumber(dataValue, " ", distanceText);
            }
            if (selectedPin.equals("GESTURE SENSOR")) {
                sensorIcon.setImageDrawable(q().getDrawable(R.drawable.digital_compass));
                // An empty text gets "0" first, and a direction code other than 1 to 4 leaves that
                // or the previous text in place; for example, code 3 shows "RIGHT ".
                if (distanceText.getText().equals("")) {
                    distanceText.setText("0");
                }
                int dataValue = data[38] & 255;

                if (dataValue == 1) {
                    distanceText.setText("DOWN ");
                } else if (dataValue == 2) {
                    distanceText.setText("UP ");
                } else if (dataValue == 3) {
                    distanceText.setText("RIGHT ");
                } else if (dataValue == 4) {
                    distanceText.setText("LEFT ");
                }


            }
            if (selectedPin.equals("LIGHT SENSOR")) {
                sensorIcon.setImageDrawable(q().getDrawable(R.drawable.ic_lighticon));

                int dataValue = data[36] & 255;
                int dataValue2 = data[37] & 255;

                // Light is little-endian over bytes 36 and 37: byte 36 = 232 and byte 37 = 3 give
                // 3 × 256 + 232 = 1000.
                int combined = (dataValue2 << 8) + dataValue;

                UiHelper.setTextWithNumber(combined, " ", distanceText);
            }
            if (isSensorOne) {

                // Unlike the other readings, this one comes from AppState.receivedBytes rather
                // than data, so that array needs at least 28 bytes.
                int dataValue = AppState.receivedBytes[26] & 255;
                int dataValue2 = AppState.receivedBytes[27] & 255;

                int combined = (dataValue2 << 8) + dataValue;

                UiHelper.setTextWithNumber(combined, " ", lightText);

            }
            // Byte 45 is written to percentText whenever the outer condition holds, so data needs
            // at least 46 bytes even when only a pin reading is wanted.
            int dataValue = data[45] & 255;
            UiHelper.setTextWithNumber(dataValue, "%", percentText);

        }
    }

    /**
     * Converts density-independent pixels (dp) to actual pixels (px).
     *
     * @param dp The value in dp.
     * @return The converted value in pixels.
     */
    public final int dpToPx(int dp) {
        // Multiplies by the screen density and rounds to the nearest int: 28 dp at density 2.75
        // gives 77.0, which rounds to 77. It reads resources through q(), so it needs the fragment
        // to be attached.
        return Math.round(dp * q().getResources().getDisplayMetrics().density);
    }

    /**
     * Sends a request packet for the given sensor id to the device.
     *
     * @param sensorId The id of the sensor.
     */
    public final void sendSensorRequest(int sensorId) {
        // The packet is 65, 73, 2, sensorId, checksum, 255, followed by whatever
        // UiHelper.appendByte appends. sensorId is cast to byte, so only its low 8 bits are
        // sent; for example, 300 goes out as 44.
        HardwareBaseActivity hardwareBaseActivity = new HardwareBaseActivity();
        ArrayList command = new ArrayList();

        command.add((byte) 65);
        command.add((byte) 73);
        command.add((byte) 2);
        command.add((byte) sensorId);
        // The zero fills the checksum slot, so computeChecksum receives the five bytes with a zero
        // at the end.
        command.add((byte) 0);
        byte[] commandBytes = ByteArrayConverter.toBytes(((Byte[]) command.toArray(new Byte[command.size()])));
        // The last byte is replaced by the checksum of the packet
        command.set(command.size() - 1, hardwareBaseActivity.computeChecksum(commandBytes));

        // The 255 is appended after the checksum has been set, so it is not part of the
        // checksummed bytes.
        command.add((byte) 255);
        // The array-size argument is evaluated before toArray runs. Whatever appendByte
        // adds to command is therefore already in the list when the list is copied into the array.
        sendBytes(ByteArrayConverter.toBytes(((Byte[]) command.toArray(new Byte[UiHelper.appendByte((byte) -7, command)]))));
    }
    /**
     * Builds the byte array for sensor-specific data depending on the pin type or position.
     *
     * @param sensorType Text matched (lower-cased) against the sensor names; "all" selects every sensor.
     * @return The generated byte list for hardware communication.
     */
    public final ArrayList buildSensorBytes(String sensorType) {
        // Refreshes sensorIndex before any byte is written, so the 4-in-1 mode byte matches the
        // current sensor list.
        updateSensorIndex();

        ArrayList sensorBytes = new ArrayList();
        // Two header bytes, 80 and 65, come first; the per-port bytes start at index 2.
        sensorBytes.add((byte) 80);
        sensorBytes.add((byte) 65);
        // When the device has no connection list, every port gets the default 79 and the override
        // pass below is skipped.
        List connectionList = AppContext.getDevice().connectionHelper.connections;

        // An empty version counts as 0 and a non-numeric one throws NumberFormatException. Later
        // checks use 1000 < version, so a version of exactly 1000 takes the older layout.
        int version = AppState.firmwareVersion.isEmpty() ? 0 : Integer.parseInt(AppState.firmwareVersion);
        int packetLength;
        String[] ports;

        // The board type chooses the port array and the target length the list is padded to.
        // ROBOKI and TERN match no branch and use defaultPorts with 10, as does ACE at or below
        // version 1000.
        if(AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_ACE && 1000 < version){
            ports = acePorts;
            packetLength = 25;

        }else if(AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_HORNBILL){
            ports = hornbillPorts;
            packetLength = 19;
        }else if(AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_ULTRA){
            ports = ultraPorts;
            packetLength = 9;
        }else if(AppContext.getDevice().getBoardType() == BoardType.LOBOT){
            ports = lobotPorts;
            packetLength = 21;
        }else if(AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_V1_ATR){
            ports = atrPorts;
            packetLength = 10;
        }else if(AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_HUMANOID || AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_CRAWLEE){
            ports = humanoidPorts;
            // HUMANOID and CRAWLEE pad to 13 when the version starts with 1, 2 or 3 and to 14
            // otherwise; an empty version throws StringIndexOutOfBoundsException here.
            if (AppState.firmwareVersion.charAt(0) == '1' || AppState.firmwareVersion.charAt(0) == '2' || AppState.firmwareVersion.charAt(0) == '3') {
                packetLength = 13;
            } else {
                packetLength = 14;
            }
        }else if(AppContext.getDevice().getBoardType()  == BoardType.QUAVOVEX_KLAW){
            ports = klawPorts;
            packetLength = 17;
        }else{
            ports = defaultPorts;
            packetLength = 10;
        }

        // Face names are the first three values of AppState.mapM1 in insertion order, falling back
        // to "Face 1" to "Face 3"; getByteKeyAt supplies the key at the same position. mapM1 must
        // be non-null here, although getByteKeyAt accepts null.
        ArrayList<String> valuesList = new ArrayList<>(AppState.mapM1.values());
        String faceName1 = !valuesList.isEmpty() ? valuesList.get(0) : "Face 1";
        String faceName2 = valuesList.size() > 1 ? valuesList.get(1) : "Face 2";
        String faceName3 = valuesList.size() > 2 ? valuesList.get(2) : "Face 3";

        // First pass: each port in board order contributes bytes according to the input-type
        // connections on it. Only input components count; output connections are handled in the
        // second pass.
        for(String port : ports){
            boolean portUsed;
            if(connectionList !=null){
                portUsed = false;
                // Every matching input connection appends its own byte, so a port with two such
                // connections adds two bytes and moves every later port back by one. A used port
                // whose component matches none of the names below adds nothing.
                for(Object obj : connectionList){
                    Connection connection = (Connection) obj;
                    boolean isInput = connection.getComponent().isInputType();
                    // A connection matches when its port type name equals the port, or when the
                    // last two characters of its connection id do: an id ending in B1 matches B1.
                    // An id shorter than two characters throws StringIndexOutOfBoundsException.
                    if(isInput && (connection.getPortType().name().equals(port) || (connection.getConnectionId().substring(connection.getConnectionId().length() - 2).equals(port)))){
                            portUsed = true;
                        // The names are tested in this order and the first match wins, so for any
                        // component accepted by several tests the earlier branch decides the byte.
                        // Each byte is either a fixed value or the result of a call that receives
                        // the connection.
                        if (FlowUtils.hasComponentName(connection, "LIGHT SENSOR")) {

                            sensorBytes.add((byte) 65);

                        }else if (FlowUtils.hasComponentName(connection, "7 SEGMENT DISPLAY")) {

                            sensorBytes.add((byte) 79);

                        }else if(FlowUtils.hasComponentName(connection, "RANGE SENSOR")) {

                            sensorBytes.add((byte) 65);

                        }else if (FlowUtils.hasComponentName(connection, "BEND SENSOR")) {

                            sensorBytes.add((byte) 65);
                        }
                        else if(FlowUtils.hasComponentName(connection, "SERVO MOTOR")){

                            sensorBytes.add((byte) Z2.h(connection));
                        }
                        else if(FlowUtils.hasComponentName(connection, "SERVO MOTOR 360")){

                            sensorBytes.add((byte) Z2.g(connection));
                        }else if (FlowUtils.hasComponentName(connection, "SOUND SENSOR")) {

                            sensorBytes.add((byte) 65);

                        } else if (FlowUtils.hasComponentName(connection, "RAIN SENSOR")) {

                            sensorBytes.add((byte) 65);

                        } else if (FlowUtils.hasComponentName(connection, "TACT SWITCH")
                                || FlowUtils.hasComponentName(connection, "DUAL SWITCH")
                                || FlowUtils.hasComponentName(connection, "TOUCH SENSOR")
                                || FlowUtils.hasComponentName(connection, "Tact 2C SWITCH")) {

                            sensorBytes.add((byte) 73);

                        }  else if (FlowUtils.hasComponentName(connection, "BUTTON")) {

                            sensorBytes.add((byte) 73);

                        } else if (FlowUtils.hasComponentName(connection, "BUTTON 2C")) {

                            sensorBytes.add((byte) 73);

                        } else if (FlowUtils.hasComponentName(connection, "POT")) {

                            sensorBytes.add((byte) 65);

                        } else if(FlowUtils.hasComponentName(connection, "ACCELEROMETER")){

                            sensorBytes.add((byte) Z2.a(connection));

                        }  else if(FlowUtils.hasComponentName(connection, "ULTRA SOUND SENSOR")){

                            sensorBytes.add((byte) 65);

                        } else if (FlowUtils.hasComponentName(connection, "SOLAR PANEL")) {

                            sensorBytes.add((byte) 65);

                        } else if(FlowUtils.hasComponentName(connection, "TEMP SENSOR")){

                            sensorBytes.add((byte) 65);

                        }
                        else if (FlowUtils.hasComponentName(connection, "LED")) {
                            sensorBytes.add((byte) Z2.e(connection));

                        }
                        else if(FlowUtils.hasComponentName(connection, "RELAY")){
                            sensorBytes.add((byte) Z2.f(connection));

                        } else if(FlowUtils.hasComponentName(connection, "ELECTROMAGNET")){
                            sensorBytes.add((byte) Z2.b(connection));

                        }else if(FlowUtils.hasComponentName(connection, "LED STRIP")){

                            sensorBytes.add((byte) 79);

                        }else if(FlowUtils.hasComponentName(connection, "GAS SENSOR")){

                            sensorBytes.add((byte) 65);

                        }else if(FlowUtils.hasComponentName(connection, "BEEPER")){

                            sensorBytes.add((byte) 79);

                        }else if(FlowUtils.hasComponentName(connection, "LASER")){

                            sensorBytes.add((byte) Z2.d(connection));

                        }else if(FlowUtils.hasComponentName(connection, "HEAT SENSOR")){

                            sensorBytes.add((byte) 65);

                        }else if(FlowUtils.hasComponentName(connection, "HUMIDITY SENSOR")){

                            sensorBytes.add((byte) 65);

                        }else if(FlowUtils.hasComponentName(connection, "HALL SENSOR")){

                            sensorBytes.add((byte) 65);

                        }else if(FlowUtils.hasComponentName(connection, "HEARTBEAT SENSOR")){

                            sensorBytes.add((byte) 73);

                        }else if(FlowUtils.hasComponentName(connection, "METAL DETECTOR")){

                            sensorBytes.add((byte) 73);

                        }else if(FlowUtils.hasComponentName(connection, "WATERFLOW SENSOR")){

                            sensorBytes.add((byte) 87);

                        }else if(FlowUtils.hasComponentName(connection, "JOYSTICK")){

                            sensorBytes.add((byte) 65);

                        }else if(FlowUtils.hasComponentName(connection, "DIP SWITCH")){

                            sensorBytes.add((byte) 73);

                        }else if(FlowUtils.hasComponentName(connection, "METAL SENSOR")){

                            sensorBytes.add((byte) 73);

                        }else if(FlowUtils.hasComponentName(connection, "RAIN SENSOR")
                                || FlowUtils.hasComponentName(connection, "HUMIDITY SENSOR")
                                || FlowUtils.hasComponentName(connection, "GAS SENSOR")
                                || FlowUtils.hasComponentName(connection, "LINEAR POT")
                                || FlowUtils.hasComponentName(connection, "EXTENDER")){

                            sensorBytes.add((byte) 65);

                        }
                        else if(FlowUtils.hasComponentName(connection, "OID SENSOR")){

                            sensorBytes.add((byte) 68);

                        }else if(FlowUtils.hasComponentName(connection, "ULTRASONIC SENSOR")){

                            sensorBytes.add((byte) 85);

                        }
                        else if(FlowUtils.hasComponentName(connection, "TOKI MOTOR DRIVER")
                                || FlowUtils.hasComponentName(connection, "TOKI TOUCH SENSOR")
                                || FlowUtils.hasComponentName(connection, "RAIN SENSOR MODULE DIGITAL")
                                || FlowUtils.hasComponentName(connection, "TOKI PIR SENSOR")
                                || FlowUtils.hasComponentName(connection, "DIGITAL 2 PIN INPUT")
                                || FlowUtils.hasComponentName(connection, "DIGITAL 3 PIN INPUT")){

                            sensorBytes.add((byte) 73);

                        }else if(FlowUtils.hasComponentName(connection, "TEMPERATURE")
                                || FlowUtils.hasComponentName(connection, "HUMIDITY")
                                || FlowUtils.hasComponentName(connection, "IR SENSOR")
                                || FlowUtils.hasComponentName(connection, "SOUND SENSOR MODULE")
                                || FlowUtils.hasComponentName(connection, "RAIN SENSE SENSOR")
                                || FlowUtils.hasComponentName(connection, "RAIN SENSOR MODULE ANALOG")
                                || FlowUtils.hasComponentName(connection, "LDR SENSOR")
                                || FlowUtils.hasComponentName(connection, "PHOTO DIODE")
                                || FlowUtils.hasComponentName(connection, "ANALOG 2 PIN INPUT")
                                || FlowUtils.hasComponentName(connection, "ANALOG 3 PIN INPUT")

                        )
                        {

                            sensorBytes.add((byte) 65);

                            Log.d("getPort",port);

                        }
                    }
                }
            }else{
                portUsed = false;
            }
            // Ports with no matching input connection, and every port when there is no connection
            // list, get 79, the same byte used for padding.
            if(!portUsed){
                Log.d("isPortUsed","0");
                sensorBytes.add((byte) 79);
            }
        }


        // Pads with 79 while the size is below packetLength; the loop counter becomes whatever
        // appendByteAddSum returns, so the loop ends once that value reaches packetLength. For
        // example, HORNBILL starts with 2 + 14 = 16 entries against a target of 19, and its later
        // writes to indexes 17 and 18 need that padding.
        int iSize = sensorBytes.size();
        if(iSize < packetLength){
            int i2 = iSize;
            while(i2 < packetLength){
                i2 = UiHelper.appendByteAddSum((byte)  79, sensorBytes,  i2,1);
            }
        }
        // Second pass: every connection, input or output, may overwrite fixed indexes, and a later
        // connection overwrites an earlier one. ArrayList.set needs an existing index and throws
        // IndexOutOfBoundsException otherwise, so each write relies on the list built above being
        // long enough. The port type must be non-null and have non-empty text.
        if(connectionList != null){
            Iterator it = connectionList.iterator();

            while(it.hasNext()){
                Connection connection2 = (Connection) it.next();
                String printPort = connection2.getPortType().toString();
                // portLetter is the first character of the port type text, e.g. C for C1 and P for
                // PS_C1, so the PS ports never match a branch that tests for C.
                String portLetter = String.valueOf(printPort.charAt(0));
                Log.d("printPort",printPort);
                    if (FlowUtils.hasComponentName(connection2, "ULTRASONIC SENSOR")) {

                        // On ACE an ultrasonic sensor is written only when sensorType mentions it
                        // or "all"; HUMANOID, CRAWLEE and KLAW write it whatever sensorType says.
                        // A maps to index 2 and C to index 6.
                        if (AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_ACE && (sensorType.toLowerCase().contains(("ultrasonic sensor")) || sensorType.toLowerCase().contains(("all")))) {

                            if (portLetter.equals("A")) {
                                sensorBytes.set(2, (byte) 85);
                            } else if (portLetter.equals("C")) {
                                sensorBytes.set(6, (byte) 85);
                            }
                        } else if(AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_HUMANOID ||
                                AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_CRAWLEE || AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_KLAW) {
                            if (portLetter.equals("A")) {
                                sensorBytes.set(2, (byte) 85);
                            } else if (portLetter.equals("C")) {
                                sensorBytes.set(6, (byte) 85);
                            }
                        } else if ((AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_ROBOKI || AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_V1_ATR) && (sensorType.toLowerCase().contains(("ultrasonic sensor")) || sensorType.toLowerCase().contains(("all")))) {

                            // ROBOKI and ATR also map B to index 4, again only when sensorType
                            // asks for it or for "all".
                            if (portLetter.equals("A")) {
                                sensorBytes.set(2, (byte) 85);
                            } else if (portLetter.equals("B")) {
                                sensorBytes.set(4, (byte) 85);
                            } else if (portLetter.equals("C")) {
                                sensorBytes.set(6, (byte) 85);
                            }
                        } else if (AppContext.getDevice().getBoardType() == BoardType.LOBOT) {
                            // LOBOT writes index 14 only for port G1, which is G1's slot in
                            // lobotPorts; boards matching no branch here write nothing for an
                            // ultrasonic sensor.
                            if (printPort.equals("G1")) {
                                sensorBytes.set(14, (byte) 85);
                            }
                        }
                    }
                    else if (FlowUtils.hasComponentName(connection2, "COLOR SENSOR")
                            && (sensorType.toLowerCase().contains(("colour sensor")) || sensorType.toLowerCase().contains(("all")))) {

                            // Index 27 is written only into a list of at least 28 bytes. The
                            // padded lists here hold at most 25, so they go without it.
                            if ((portLetter.equals("R") || portLetter.equals("G") || portLetter.equals("B")) && 27 < sensorBytes.size()) {
                                sensorBytes.set(27, (byte) 67);
                            }
                    } else if (FlowUtils.hasComponentName(connection2, "RFID SENSOR")) {

                        // RFID writes index 11 only on a port starting with B, while DOT MATRIX
                        // writes index 11 on any port and whatever sensorType is.
                        if (portLetter.equals("B")) {
                            sensorBytes.set(11, (byte) 82);
                        }
                    }else if(FlowUtils.hasComponentName(connection2,"DOT MATRIX")){

                        sensorBytes.set(11, (byte) 68);
                    }
                    else if (FlowUtils.hasComponentName(connection2, "ACCELEROMETER")
                            && (sensorType.toLowerCase().contains(("accelerometer")) || sensorType.toLowerCase().contains(("all")) || sensorType.toLowerCase().contains(("gyro")))) {

                        // Indexes 31 and 21 are written only where the list holds them: TERN's
                        // 10-byte list takes neither, and of the others only ACE above 1000 has 21.
                        if (AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_TERN) {
                            if ((portLetter.equals("X") || portLetter.equals("Y") || portLetter.equals("Z")) && 31 < sensorBytes.size()) {
                                sensorBytes.set(31, (byte) 88);
                            }
                        } else if (AppContext.getDevice().getBoardType() != BoardType.QUAVOVEX_HUMANOID &&
                                AppContext.getDevice().getBoardType() != BoardType.QUAVOVEX_CRAWLEE && 21 < sensorBytes.size()) {
                            sensorBytes.set(21, (byte) 65);
                        }
                    }else if(FlowUtils.hasComponentName(connection2, "MP3")){
                        // MP3 needs no sensor byte
                    } else if (FlowUtils.hasComponentName(connection2, "4-in-1 SENSOR")) {

                        Log.d("printname",portLetter);
                        if (!(AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_HUMANOID ||
                                AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_CRAWLEE)) {
                            // Outside humanoid and crawlee, only QUAVOVEX_ACE with the 4-in-1 on a
                            // port starting with G gets a mode byte. Other boards leave the slot
                            // as built.
                            if ((portLetter.equals("G") && AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_ACE) && (sensorType.toLowerCase().contains(("colour sensor"))
                                    || sensorType.toLowerCase().contains(("proximity sensor")) || sensorType.toLowerCase().contains(("gesture sensor")) ||
                                    sensorType.toLowerCase().contains(("light sensor")) || sensorType.toLowerCase().contains(("all")))) {
                                // sensorIndex 0 to 3 picks one of four mode bytes, written at
                                // index 20 above version 1000 and at index 10 otherwise; any other
                                // sensorIndex value writes nothing.
                                int mode = sensorIndex;
                                if (mode == 0) {
                                    if (1000 < version) {
                                        sensorBytes.set(20, (byte) 67);
                                    } else {
                                        sensorBytes.set(10, (byte) 67);
                                    }
                                } else if (mode == 1) {
                                    if (1000 < version) {
                                        sensorBytes.set(20, (byte) 71);
                                    } else {
                                        sensorBytes.set(10, (byte) 71);
                                    }
                                } else if (mode == 2) {
                                    if (1000 < version) {
                                        sensorBytes.set(20, (byte) 68);
                                    } else {
                                        sensorBytes.set(10, (byte) 68);
                                    }
                                } else if (mode == 3) {
                                    if (1000 < version) {
                                        sensorBytes.set(20, (byte) 76);
                                    } else {
                                        sensorBytes.set(10, (byte) 76);
                                    }
                                }
                            }

                        } else {
                            // HUMANOID and CRAWLEE always write the mode at index 8, D1's slot in
                            // humanoidPorts, on any port and whatever sensorType says.
                            int mode = sensorIndex;
                            if (mode == 0) {
                                sensorBytes.set(8, (byte) 67);
                            } else if (mode == 1) {
                                sensorBytes.set(8, (byte) 71);
                            } else if (mode == 2) {
                                sensorBytes.set(8, (byte) 68);
                            } else if (mode == 3) {
                                sensorBytes.set(8, (byte) 76);
                            }
                        }
                    } else if (FlowUtils.hasComponentName(connection2, "MICROPHONE")
                            && (sensorType.toLowerCase().contains(("microphone")) || sensorType.toLowerCase().contains(("all")))) {

                                // The microphone byte goes to index 14 above version 1000 and to
                                // index 11 otherwise, on any board.
                                if (1000 < version) {
                                    sensorBytes.set(14, (byte) 77);
                                } else {
                                    sensorBytes.set(11, (byte) 77);
                                }

                    } else if (FlowUtils.hasComponentName(connection2, "TOUCH PAD0")
                            && (sensorType.toLowerCase().contains(("touch 0")) || sensorType.toLowerCase().contains(("all")))) {

                                // Above version 1000 touch pads 0 to 3 take indexes 16, 17, 19 and
                                // 18; otherwise they take 2, 4, 6 and 6. Each pad is written only
                                // when sensorType mentions it, e.g. "touch 0", or "all".
                                if (1000 < version) {
                                    sensorBytes.set(16, (byte) 84);
                                } else {
                                    sensorBytes.set(2, (byte) 84);
                                }

                    } else if (FlowUtils.hasComponentName(connection2, "TOUCH PAD1")
                            && (sensorType.toLowerCase().contains(("touch 1")) || sensorType.toLowerCase().contains(("all")))) {

                                if (1000 < version) {
                                    sensorBytes.set(17, (byte) 84);
                                } else {
                                    sensorBytes.set(4, (byte) 84);
                                }

                    } else if (FlowUtils.hasComponentName(connection2, "TOUCH PAD2")
                            && (sensorType.toLowerCase().contains(("touch 2")) || sensorType.toLowerCase().contains(("all")))) {

                                if (1000 < version) {
                                    sensorBytes.set(19, (byte) 84);
                                } else {
                                    sensorBytes.set(6, (byte) 84);
                                }

                    } else if (FlowUtils.hasComponentName(connection2, "TOUCH PAD3")
                            && (sensorType.toLowerCase().contains(("touch 3")) || sensorType.toLowerCase().contains(("all")))) {

                                if (1000 < version) {
                                    sensorBytes.set(18, (byte) 84);
                                } else {
                                    sensorBytes.set(6, (byte) 84);
                                }
                    } else if (FlowUtils.hasComponentName(connection2, "TEMPERATURE")
                            && (sensorType.toLowerCase().contains(("temperature")) || sensorType.toLowerCase().contains(("all")))) {

                                // TEMPERATURE writes nothing on HORNBILL; on other boards it goes
                                // to index 15 above version 1000 and to index 12 otherwise.
                                if (AppContext.getDevice().getBoardType() != BoardType.QUAVOVEX_HORNBILL) {
                                    if (1000 < version) {
                                        sensorBytes.set(15, (byte) 84);
                                    } else {
                                        sensorBytes.set(12, (byte) 84);
                                    }
                                }
                    } else if (FlowUtils.hasComponentName(connection2, "SWITCH 1")
                            && (sensorType.toLowerCase().contains(("sw1 -> button")) || sensorType.toLowerCase().contains(("all")))) {

                                // LOBOT puts SWITCH 1 at index 17 and SWITCH 2 at index 18; other
                                // boards use 6 and 7.
                                if (AppContext.getDevice().getBoardType() == BoardType.LOBOT) {
                                    sensorBytes.set(17, (byte) 73);
                                } else
                                    sensorBytes.set(6, (byte) 73);

                    } else if (FlowUtils.hasComponentName(connection2, "SWITCH 2")
                            && (sensorType.toLowerCase().contains(("sw2 -> button")) || sensorType.toLowerCase().contains(("all")))) {

                                if (AppContext.getDevice().getBoardType() == BoardType.LOBOT) {
                                    sensorBytes.set(18, (byte) 73);
                                } else
                                    sensorBytes.set(7, (byte) 73);

                    } else if (FlowUtils.hasComponentName(connection2, "BATTERY")
                            && (sensorType.toLowerCase().contains(("battery")) || sensorType.toLowerCase().contains(("all")))) {

                                // The battery byte goes to index 22 on any board, so the list
                                // needs at least 23 entries when it is asked for.
                                sensorBytes.set(22, (byte) 66);

                    } else if (FlowUtils.hasComponentName(connection2, "AI LIDAR") && sensorType.toLowerCase().contains(("all"))) {

                            // Under "all", AI LIDAR writes index 2 only when that slot does not
                            // already hold 65 or 73, so an analog or digital byte there is kept;
                            // an unused A1 slot holding 79, for example, is replaced.
                            if (!(((Byte) sensorBytes.get(2)).byteValue() == (byte) 65 || ((Byte) sensorBytes.get(2)).byteValue() == (byte) 73)) {
                                sensorBytes.set(2, (byte) 76);
                            }

                    }  else if(FlowUtils.hasComponentName(connection2,"AI Speech Recognised") && sensorType.toLowerCase().contains("ai speech recognised")){
                                // Each single AI request writes its byte at index 2 and zero at
                                // index 3, and matches only when sensorType names that feature;
                                // "all" does not select these branches.
                                sensorBytes.set(2,(byte)83);
                                sensorBytes.set(3,(byte)0);
                    }else if(FlowUtils.hasComponentName(connection2,"AI LIDAR") && sensorType.toLowerCase().contains("ai lidar")){
                            sensorBytes.set(2, (byte) 76);
                            sensorBytes.set(3,(byte)0);
                    }else if(FlowUtils.hasComponentName(connection2,"AI Color Recognised") && sensorType.toLowerCase().contains("ai color recognised")){
                            sensorBytes.set(2,(byte)67);
                            sensorBytes.set(3,(byte)0);
                    }else if(FlowUtils.hasComponentName(connection2,"AI Face Detecting") && sensorType.toLowerCase().contains("ai face detecting")){
                            sensorBytes.set(2,(byte) 70);
                            sensorBytes.set(3,(byte)0);
                    }else if(FlowUtils.hasComponentName(connection2,"AI Motion Detected") && sensorType.toLowerCase().contains("ai motion detected")){
                            sensorBytes.set(2,(byte) 77);
                            sensorBytes.set(3,(byte)0);
                    }else if(FlowUtils.hasComponentName(connection2,"AI Face Recognised") && sensorType.toLowerCase().contains("ai face recognised")){
                            sensorBytes.set(2,(byte) 82);
                            sensorBytes.set(3,(byte)0);
                    }else if(FlowUtils.hasComponentName(connection2,"AI - Face Position X") && sensorType.toLowerCase().contains("ai - face position x")){
                            // The plain face position X and Y requests share byte 15 with a zero
                            // at index 3; the per-face variants below put that face's key from
                            // getByteKeyAt at index 3 instead.
                            sensorBytes.set(2,(byte)15);
                            sensorBytes.set(3,(byte)0);
                    }else if(FlowUtils.hasComponentName(connection2,"AI - Face Position Y") && sensorType.toLowerCase().contains("ai - face position y"))
                    {
                            sensorBytes.set(2,(byte)15);
                            sensorBytes.set(3,(byte)0);
                    }else if(FlowUtils.hasComponentName(connection2,"AI - Face 1 Position X" )
                            && sensorType.toLowerCase().contains(("AI - "+faceName1+"'s Position X").toLowerCase())){
                            // The text looked for is built from the face name and lower-cased on
                            // both sides. With an empty mapM1 it is "ai - face 1's position x",
                            // and getByteKeyAt(1) then returns 0.
                            sensorBytes.set(2,(byte)15);
                            sensorBytes.set(3,getByteKeyAt(1));
                    }else if(FlowUtils.hasComponentName(connection2,"AI - Face 1 Position Y" )
                            && sensorType.toLowerCase().contains(("AI - "+faceName1+"'s Position Y").toLowerCase())){
                            sensorBytes.set(2,(byte)15);
                            sensorBytes.set(3,getByteKeyAt(1));
                    }else if(FlowUtils.hasComponentName(connection2,"AI - Face 2 Position X" )
                            && sensorType.toLowerCase().contains(("AI - "+faceName2+"'s Position X").toLowerCase())){
                            sensorBytes.set(2,(byte)15);
                            sensorBytes.set(3,getByteKeyAt(2));
                    }else if(FlowUtils.hasComponentName(connection2,"AI - Face 2 Position Y" )
                            && sensorType.toLowerCase().contains(("AI - "+faceName2+"'s Position Y").toLowerCase())){
                            sensorBytes.set(2,(byte)15);
                            sensorBytes.set(3,getByteKeyAt(2));
                    }else if(FlowUtils.hasComponentName(connection2,"AI - Face 3 Position X" )
                            && sensorType.toLowerCase().contains(("AI - "+faceName3+"'s Position X").toLowerCase())){
                            sensorBytes.set(2,(byte)15);
                            sensorBytes.set(3,getByteKeyAt(3));
                    }else if(FlowUtils.hasComponentName(connection2,"AI - Face 3 Position Y" )
                            && sensorType.toLowerCase().contains(("AI - "+faceName3+"'s Position Y").toLowerCase())){
                            sensorBytes.set(2,(byte)15);
                            sensorBytes.set(3,getByteKeyAt(3));
                    }else if(FlowUtils.hasComponentName(connection2,"AI Color Red Position X") && sensorType.toLowerCase().contains("ai color red position x")){
                            // The colour position requests pass 12 with index 2, and 1, 2 or 3
                            // with index 3, for red, green and blue to FlowUtils.setBytePair; the
                            // X and Y requests of one colour pass the same values.
                            FlowUtils.setBytePair((byte) 12, sensorBytes, 2, (byte) 1, 3);
                    }else if(FlowUtils.hasComponentName(connection2,"AI Color Red Position Y") && sensorType.toLowerCase().contains("ai color red position y")){
                            FlowUtils.setBytePair((byte) 12, sensorBytes, 2, (byte) 1, 3);
                    }else if(FlowUtils.hasComponentName(connection2,"AI Color Green Position X") && sensorType.toLowerCase().contains("ai color green position x")){
                            FlowUtils.setBytePair((byte) 12, sensorBytes, 2, (byte) 2, 3);
                    }else if(FlowUtils.hasComponentName(connection2,"AI Color Green Position Y") && sensorType.toLowerCase().contains("ai color green position y")){
                            FlowUtils.setBytePair((byte) 12, sensorBytes, 2, (byte) 2, 3);
                    }else if(FlowUtils.hasComponentName(connection2,"AI Color Blue Position X") && sensorType.toLowerCase().contains("ai color blue position x")){
                            FlowUtils.setBytePair((byte) 12, sensorBytes, 2, (byte) 3, 3);
                    }else if(FlowUtils.hasComponentName(connection2,"AI Color Blue Position Y") && sensorType.toLowerCase().contains("ai color blue position y")){
                            FlowUtils.setBytePair((byte) 12, sensorBytes, 2, (byte) 3, 3);
                    }else if(FlowUtils.hasComponentName(connection2,"DIGITAL INPUT")){
                        // Digital inputs write 73 into the port's slot. On ACE above version 1000,
                        // A1 to F2 map to indexes 2 to 13; at or below 1000, A1 to C2 map to 2 to
                        // 7 and F1 and F2 to 8 and 9.
                        if(AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_ACE){

                            if (1000 < version) {
                                switch (printPort) {
                                    case "A1":
                                        sensorBytes.set(2, (byte) 73);
                                        break;
                                    case "A2":
                                        sensorBytes.set(3, (byte) 73);
                                        break;
                                    case "B1":
                                        sensorBytes.set(4, (byte) 73);
                                        break;
                                    case "B2":
                                        sensorBytes.set(5, (byte) 73);
                                        break;
                                    case "C1":
                                        sensorBytes.set(6, (byte) 73);
                                        break;
                                    case "C2":
                                        sensorBytes.set(7, (byte) 73);
                                        break;
                                    case "D1":
                                        sensorBytes.set(8, (byte) 73);
                                        break;
                                    case "D2":
                                        sensorBytes.set(9, (byte) 73);
                                        break;
                                    case "E1":
                                        sensorBytes.set(10, (byte) 73);
                                        break;
                                    case "E2":
                                        sensorBytes.set(11, (byte) 73);
                                        break;
                                    case "F1":
                                        sensorBytes.set(12, (byte) 73);
                                        break;
                                    case "F2":
                                        sensorBytes.set(13, (byte) 73);
                                        break;
                                }
                            } else if (printPort.equals("A1")) {
                                sensorBytes.set(2, (byte) 73);
                            } else if (printPort.equals("A2")) {
                                sensorBytes.set(3, (byte) 73);
                            } else if (printPort.equals("B1")) {
                                sensorBytes.set(4, (byte) 73);
                            } else if (printPort.equals("B2")) {
                                sensorBytes.set(5, (byte) 73);
                            } else if (printPort.equals("C1")) {
                                sensorBytes.set(6, (byte) 73);
                            } else if (printPort.equals("C2")) {
                                sensorBytes.set(7, (byte) 73);
                            } else if (printPort.equals("F1")) {
                                sensorBytes.set(8, (byte) 73);
                            } else if (printPort.equals("F2")) {
                                sensorBytes.set(9, (byte) 73);
                            }

                        }else if(AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_ROBOKI){

                            // ROBOKI maps only A1 to B2, to indexes 2 to 5; any other port name
                            // writes nothing.
                            switch (printPort) {
                                case "A1":
                                    sensorBytes.set(2, (byte) 73);
                                    break;
                                case "A2":
                                    sensorBytes.set(3, (byte) 73);
                                    break;
                                case "B1":
                                    sensorBytes.set(4, (byte) 73);
                                    break;
                                case "B2":
                                    sensorBytes.set(5, (byte) 73);
                                    break;
                            }
                        }else if(AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_V1_ATR){

                            // ATR maps A1 to C2 onto indexes 2 to 7, the order of atrPorts.
                            switch (printPort) {
                                case "A1":
                                    sensorBytes.set(2, (byte) 73);
                                    break;
                                case "A2":
                                    sensorBytes.set(3, (byte) 73);
                                    break;
                                case "B1":
                                    sensorBytes.set(4, (byte) 73);
                                    break;
                                case "B2":
                                    sensorBytes.set(5, (byte) 73);
                                    break;
                                case "C1":
                                    sensorBytes.set(6, (byte) 73);
                                    break;
                                case "C2":
                                    sensorBytes.set(7, (byte) 73);
                                    break;

                            }
                        }else if(AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_HORNBILL){

                            // HORNBILL follows hornbillPorts, so C1 is index 4 and PS_C2 is index
                            // 15.
                            switch (printPort) {
                                case "A1":
                                    sensorBytes.set(2, (byte) 73);
                                    break;
                                case "A2":
                                    sensorBytes.set(3, (byte) 73);
                                    break;
                                case "C1":
                                    sensorBytes.set(4, (byte) 73);
                                    break;
                                case "C2":
                                    sensorBytes.set(5, (byte) 73);
                                    break;
                                case "D1":
                                    sensorBytes.set(6, (byte) 73);
                                    break;
                                case "D2":
                                    sensorBytes.set(7, (byte) 73);
                                    break;
                                case "E1":
                                    sensorBytes.set(8, (byte) 73);
                                    break;
                                case "E2":
                                    sensorBytes.set(9, (byte) 73);
                                    break;
                                case "F1":
                                    sensorBytes.set(10, (byte) 73);
                                    break;
                                case "F2":
                                    sensorBytes.set(11, (byte) 73);
                                    break;
                                case "G1":
                                    sensorBytes.set(12, (byte) 73);
                                    break;
                                case "G2":
                                    sensorBytes.set(13, (byte) 73);
                                    break;
                                case "PS_C1":
                                    sensorBytes.set(14, (byte) 73);
                                    break;
                                case "PS_C2":
                                    sensorBytes.set(15, (byte) 73);
                                    break;
                                }
                        }else if(AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_ULTRA){

                            // ULTRA follows ultraPorts: A1 and A2 are indexes 2 and 3, PS_C1 and
                            // PS_C2 indexes 4 and 5.
                            switch (printPort) {
                                case "A1":
                                    sensorBytes.set(2, (byte) 73);
                                    break;
                                case "A2":
                                    sensorBytes.set(3, (byte) 73);
                                    break;
                                case "PS_C1":
                                    sensorBytes.set(4, (byte) 73);
                                    break;
                                case "PS_C2":
                                    sensorBytes.set(5, (byte) 73);
                                    break;
                                }
                        }else if(AppContext.getDevice().getBoardType() == BoardType.LOBOT){

                            // LOBOT follows lobotPorts, A1 to G2 onto indexes 2 to 15.
                            switch (printPort) {
                            case "A1":
                                sensorBytes.set(2, (byte) 73);
                                break;
                            case "A2":
                                sensorBytes.set(3, (byte) 73);
                                break;
                            case "B1":
                                sensorBytes.set(4, (byte) 73);
                                break;
                            case "B2":
                                sensorBytes.set(5, (byte) 73);
                                break;
                            case "C1":
                                sensorBytes.set(6, (byte) 73);
                                break;
                            case "C2":
                                sensorBytes.set(7, (byte) 73);
                                break;
                            case "D1":
                                sensorBytes.set(8, (byte) 73);
                                break;
                            case "D2":
                                sensorBytes.set(9, (byte) 73);
                                break;
                            case "E1":
                                sensorBytes.set(10, (byte) 73);
                                break;
                            case "E2":
                                sensorBytes.set(11, (byte) 73);
                                break;
                            case "F1":
                                sensorBytes.set(12, (byte) 73);
                                break;
                            case "F2":
                                sensorBytes.set(13, (byte) 73);
                                break;
                            case "G1":
                                sensorBytes.set(14, (byte) 73);
                                break;
                            case "G2":
                                sensorBytes.set(15, (byte) 73);
                                break;
                            }
                        }else{
                            // HUMANOID and CRAWLEE map A1 to D2 onto 2 to 9, KLAW maps A1 to E2
                            // onto 2 to 11, and any other board, such as TERN, writes nothing for
                            // a digital input.
                            if(AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_HUMANOID ||
                                    AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_CRAWLEE){
                                switch (printPort) {
                                    case "A1":
                                        sensorBytes.set(2, (byte) 73);
                                        break;
                                    case "A2":
                                        sensorBytes.set(3, (byte) 73);
                                        break;
                                    case "B1":
                                        sensorBytes.set(4, (byte) 73);
                                        break;
                                    case "B2":
                                        sensorBytes.set(5, (byte) 73);
                                        break;
                                    case "C1":
                                        sensorBytes.set(6, (byte) 73);
                                        break;
                                    case "C2":
                                        sensorBytes.set(7, (byte) 73);
                                        break;
                                    case "D1":
                                        sensorBytes.set(8, (byte) 73);
                                        break;
                                    case "D2":
                                        sensorBytes.set(9, (byte) 73);
                                        break;
                                }

                            }else if(AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_KLAW) {
                                switch (printPort) {
                                    case "A1":
                                        sensorBytes.set(2, (byte) 73);
                                        break;
                                    case "A2":
                                        sensorBytes.set(3, (byte) 73);
                                        break;
                                    case "B1":
                                        sensorBytes.set(4, (byte) 73);
                                        break;
                                    case "B2":
                                        sensorBytes.set(5, (byte) 73);
                                        break;
                                    case "C1":
                                        sensorBytes.set(6, (byte) 73);
                                        break;
                                    case "C2":
                                        sensorBytes.set(7, (byte) 73);
                                        break;
                                    case "D1":
                                        sensorBytes.set(8, (byte) 73);
                                        break;
                                    case "D2":
                                        sensorBytes.set(9, (byte) 73);
                                        break;
                                    case "E1":
                                        sensorBytes.set(10, (byte) 73);
                                        break;
                                    case "E2":
                                        sensorBytes.set(11, (byte) 73);
                                        break;
                                }
                            }                        }
                    }else if(FlowUtils.hasComponentName(connection2,"ANALOG INPUT")) {
                        // Analog inputs write 65 into the same slots. ACE above version 1000 maps
                        // A1 to C2 and E1 to F2, with no D ports; at or below 1000 it maps only A1
                        // to C2.
                        if (AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_ACE) {
                            if (1000 < version) {

                                switch (printPort) {
                                    case "A1":
                                        sensorBytes.set(2, (byte) 65);
                                        break;
                                    case "A2":
                                        sensorBytes.set(3, (byte) 65);
                                        break;
                                    case "B1":
                                        sensorBytes.set(4, (byte) 65);
                                        break;
                                    case "B2":
                                        sensorBytes.set(5, (byte) 65);
                                        break;
                                    case "C1":
                                        sensorBytes.set(6, (byte) 65);
                                        break;
                                    case "C2":
                                        sensorBytes.set(7, (byte) 65);
                                        break;
                                    case "E1":
                                        sensorBytes.set(10, (byte) 65);
                                        break;
                                    case "E2":
                                        sensorBytes.set(11, (byte) 65);
                                        break;
                                    case "F1":
                                        sensorBytes.set(12, (byte) 65);
                                        break;
                                    case "F2":
                                        sensorBytes.set(13, (byte) 65);
                                        break;
                                }
                            } else {
                                switch (printPort) {
                                    case "A1":
                                        sensorBytes.set(2, (byte) 65);
                                        break;
                                    case "A2":
                                        sensorBytes.set(3, (byte) 65);
                                        break;
                                    case "B1":
                                        sensorBytes.set(4, (byte) 65);
                                        break;
                                    case "B2":
                                        sensorBytes.set(5, (byte) 65);
                                        break;
                                    case "C1":
                                        sensorBytes.set(6, (byte) 65);
                                        break;
                                    case "C2":
                                        sensorBytes.set(7, (byte) 65);
                                        break;
                                }
                            }

                        } else if (AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_ROBOKI) {

                            // ROBOKI maps A1 to B2 onto indexes 2 to 5, as for digital inputs.
                            switch (printPort) {
                                case "A1":
                                    sensorBytes.set(2, (byte) 65);
                                    break;
                                case "A2":
                                    sensorBytes.set(3, (byte) 65);
                                    break;
                                case "B1":
                                    sensorBytes.set(4, (byte) 65);
                                    break;
                                case "B2":
                                    sensorBytes.set(5, (byte) 65);
                                    break;


                            }
                        }else if(AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_V1_ATR){

                            // ATR maps only the A and C ports for analog inputs, to indexes 2, 3,
                            // 6 and 7; B1 and B2 write nothing.
                            switch (printPort) {
                                case "A1":
                                    sensorBytes.set(2, (byte) 65);
                                    break;
                                case "A2":
                                    sensorBytes.set(3, (byte) 65);
                                    break;
                                case "C1":
                                    sensorBytes.set(6, (byte) 65);
                                    break;
                                case "C2":
                                    sensorBytes.set(7, (byte) 65);
                                    break;

                            }
                        }else if(AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_HORNBILL){

                            // HORNBILL uses the same index per port as its digital input switch, 2
                            // to 15.
                            switch (printPort) {
                                case "A1":
                                    sensorBytes.set(2, (byte) 65);
                                    break;
                                case "A2":
                                    sensorBytes.set(3, (byte) 65);
                                    break;
                                case "C1":
                                    sensorBytes.set(4, (byte) 65);
                                    break;
                                case "C2":
                                    sensorBytes.set(5, (byte) 65);
                                    break;
                                case "D1":
                                    sensorBytes.set(6, (byte) 65);
                                    break;
                                case "D2":
                                    sensorBytes.set(7, (byte) 65);
                                    break;
                                case "E1":
                                    sensorBytes.set(8, (byte) 65);
                                    break;
                                case "E2":
                                    sensorBytes.set(9, (byte) 65);
                                    break;
                                case "F1":
                                    sensorBytes.set(10, (byte) 65);
                                    break;
                                case "F2":
                                    sensorBytes.set(11, (byte) 65);
                                    break;
                                case "G1":
                                    sensorBytes.set(12, (byte) 65);
                                    break;
                                case "G2":
                                    sensorBytes.set(13, (byte) 65);
                                    break;
                                case "PS_C1":
                                    sensorBytes.set(14, (byte) 65);
                                    break;
                                case "PS_C2":
                                    sensorBytes.set(15, (byte) 65);
                                    break;
                            }
                        }else if(AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_ULTRA){

                            // ULTRA uses indexes 2 to 5 for A1, A2, PS_C1 and PS_C2.
                            switch (printPort) {
                                case "A1":
                                    sensorBytes.set(2, (byte) 65);
                                    break;
                                case "A2":
                                    sensorBytes.set(3, (byte) 65);
                                    break;
                                case "PS_C1":
                                    sensorBytes.set(4, (byte) 65);
                                    break;
                                case "PS_C2":
                                    sensorBytes.set(5, (byte) 65);
                                    break;
                            }
                        }else if(AppContext.getDevice().getBoardType() == BoardType.LOBOT){

                            // LOBOT uses indexes 2 to 15 for A1 to G2.
                            switch (printPort) {
                                case "A1":
                                    sensorBytes.set(2, (byte) 65);
                                    break;
                                case "A2":
                                    sensorBytes.set(3, (byte) 65);
                                    break;
                                case "B1":
                                    sensorBytes.set(4, (byte) 65);
                                    break;
                                case "B2":
                                    sensorBytes.set(5, (byte) 65);
                                    break;
                                case "C1":
                                    sensorBytes.set(6, (byte) 65);
                                    break;
                                case "C2":
                                    sensorBytes.set(7, (byte) 65);
                                    break;
                                case "D1":
                                    sensorBytes.set(8, (byte) 65);
                                    break;
                                case "D2":
                                    sensorBytes.set(9, (byte) 65);
                                    break;
                                case "E1":
                                    sensorBytes.set(10, (byte) 65);
                                    break;
                                case "E2":
                                    sensorBytes.set(11, (byte) 65);
                                    break;
                                case "F1":
                                    sensorBytes.set(12, (byte) 65);
                                    break;
                                case "F2":
                                    sensorBytes.set(13, (byte) 65);
                                    break;
                                case "G1":
                                    sensorBytes.set(14, (byte) 65);
                                    break;
                                case "G2":
                                    sensorBytes.set(15, (byte) 65);
                                    break;
                            }

                        }else{
                            // HUMANOID and CRAWLEE use 2 to 9 and KLAW 2 to 11; other boards write
                            // nothing for an analog input.
                            if(AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_HUMANOID ||
                                    AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_CRAWLEE){
                                switch (printPort) {
                                    case "A1":
                                        sensorBytes.set(2, (byte) 65);
                                        break;
                                    case "A2":
                                        sensorBytes.set(3, (byte) 65);
                                        break;
                                    case "B1":
                                        sensorBytes.set(4, (byte) 65);
                                        break;
                                    case "B2":
                                        sensorBytes.set(5, (byte) 65);
                                        break;
                                    case "C1":
                                        sensorBytes.set(6, (byte) 65);
                                        break;
                                    case "C2":
                                        sensorBytes.set(7, (byte) 65);
                                        break;
                                    case "D1":
                                        sensorBytes.set(8, (byte) 65);
                                        break;
                                    case "D2":
                                        sensorBytes.set(9, (byte) 65);
                                        break;
                                }

                            }else if(AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_KLAW) {
                                switch (printPort) {
                                    case "A1":
                                        sensorBytes.set(2, (byte) 65);
                                        break;
                                    case "A2":
                                        sensorBytes.set(3, (byte) 65);
                                        break;
                                    case "B1":
                                        sensorBytes.set(4, (byte) 65);
                                        break;
                                    case "B2":
                                        sensorBytes.set(5, (byte) 65);
                                        break;
                                    case "C1":
                                        sensorBytes.set(6, (byte) 65);
                                        break;
                                    case "C2":
                                        sensorBytes.set(7, (byte) 65);
                                        break;
                                    case "D1":
                                        sensorBytes.set(8, (byte) 65);
                                        break;
                                    case "D2":
                                        sensorBytes.set(9, (byte) 65);
                                        break;
                                    case "E1":
                                        sensorBytes.set(10, (byte) 65);
                                        break;
                                    case "E2":
                                        sensorBytes.set(11, (byte) 65);
                                        break;
                                }
                            }
                        }

                    }else if (FlowUtils.hasComponentName(connection2, "ULTRASONIC A")) {

                        // ULTRASONIC A, C and D write 85 at indexes 2, 6 and 8 on any board,
                        // whatever sensorType says.
                        sensorBytes.set(2, (byte) 85);

                    } else if (FlowUtils.hasComponentName(connection2, "ULTRASONIC C")) {

                        sensorBytes.set(6, (byte) 85);

                    } else if (FlowUtils.hasComponentName(connection2, "ULTRASONIC D")) {

                        sensorBytes.set(8, (byte) 85);

                    }
                    else if (printPort.equals("O9")) {

                        // Port types O9 and O10 write 73 at indexes 13 and 14, on any board and
                        // for any component, but only when no component branch above matched.
                        sensorBytes.set(13, (byte) 73);

                    } else if (printPort.equals("O10")) {

                        sensorBytes.set(14, (byte) 73);

                    }
                    else if (printPort.equals("O69")) {

                        // O69 writes 78 at index 16 on HORNBILL and LOBOT and at index 6 on ULTRA;
                        // other boards write nothing.
                        if(AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_HORNBILL){
                            sensorBytes.set(16, (byte) 78);
                        }else if(AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_ULTRA){
                            sensorBytes.set(6, (byte) 78);
                        }else if(AppContext.getDevice().getBoardType() == BoardType.LOBOT){
                            sensorBytes.set(16, (byte) 78);
                        }

                    }
                    else if (FlowUtils.hasComponentName(connection2, "BATTERY %")) {

                        // BATTERY % writes 66 at index 10 whatever sensorType says, unlike the
                        // BATTERY branch above, which needs sensorType to ask.
                        sensorBytes.set(10, (byte) 66);

                    } else if ((AppState.firmwareVersion.startsWith("1") || AppState.firmwareVersion.startsWith("2") || AppState.firmwareVersion.startsWith("3")) &&
                            (FlowUtils.hasComponentName(connection2, "ACCELEROMETER X") ||
                                    FlowUtils.hasComponentName(connection2, "ACCELEROMETER Y") ||
                                    FlowUtils.hasComponentName(connection2, "ACCELEROMETER Z") ||
                                    FlowUtils.hasComponentName(connection2, "GYRO X") ||
                                    FlowUtils.hasComponentName(connection2, "GYRO Y") ||
                                    FlowUtils.hasComponentName(connection2, "GYRO Z")
                            )) {
                        // With a version starting with 1, 2 or 3, any one of the six axis
                        // components writes 65 at index 9.
                        sensorBytes.set(9, (byte) 65);

                    } else if ((AppState.firmwareVersion.startsWith("0") && FlowUtils.hasComponentName(connection2, "ACCELEROMETER X")) ||
                            FlowUtils.hasComponentName(connection2, "ACCELEROMETER Y") ||
                            FlowUtils.hasComponentName(connection2, "ACCELEROMETER Z")
                    ) {
                        sensorBytes.set(11, (byte) 65);

                    } else if ((AppState.firmwareVersion.startsWith("0") && FlowUtils.hasComponentName(connection2, "GYRO X")) ||
                            FlowUtils.hasComponentName(connection2, "GYRO Y") ||
                            FlowUtils.hasComponentName(connection2, "GYRO Z")) {
                        sensorBytes.set(12, (byte) 71);

                    }else if(FlowUtils.hasComponentName(connection2,"ULTRASONIC HEAD")){

                        // ULTRASONIC HEAD uses index 8 when the version starts with 1, 2 or 3 and
                        // index 13 otherwise; an empty version throws
                        // StringIndexOutOfBoundsException.
                        if(AppState.firmwareVersion.charAt(0) == '1' || AppState.firmwareVersion.charAt(0) == '2' || AppState.firmwareVersion.charAt(0) == '3'){
                            sensorBytes.set(8, (byte) 85);
                        }else{
                            sensorBytes.set(13, (byte) 85);
                        }

                    }

                    // Inside the connection loop, each connection also calls FlowUtils.setBytePair
                    // with 69 and 82 and the board's index pair: ACE above 1000 uses 23 and 24,
                    // ROBOKI and ATR 8 and 9, HORNBILL 17 and 18, ULTRA 7 and 8, LOBOT 19 and 20,
                    // KLAW 15 and 16, and HUMANOID and CRAWLEE above 1000 use 11 and 12. Other
                    // boards make no call, and an empty connection list leaves those slots as
                    // built.
                    if(AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_ACE){

                                if (1000 < version) {
                                        FlowUtils.setBytePair((byte) 69, sensorBytes, 23, (byte) 82, 24);
                                }

                    }else if(AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_ROBOKI ||  AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_V1_ATR){

                        FlowUtils.setBytePair((byte) 69, sensorBytes, 8, (byte) 82, 9);

                    }else if(AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_HORNBILL){

                        FlowUtils.setBytePair((byte) 69, sensorBytes, 17, (byte) 82, 18);

                    }else if(AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_ULTRA){

                         FlowUtils.setBytePair((byte) 69, sensorBytes, 7, (byte) 82, 8);

                    }else if(AppContext.getDevice().getBoardType() == BoardType.LOBOT){

                        FlowUtils.setBytePair((byte) 69, sensorBytes, 19, (byte) 82, 20);

                    }else if(!(AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_HUMANOID ||
                            AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_CRAWLEE)){
                        if(AppContext.getDevice().getBoardType() == BoardType.QUAVOVEX_KLAW){

                            FlowUtils.setBytePair((byte) 69, sensorBytes, 15, (byte) 82, 16);

                        }

                    }else if(1000 < version){

                         FlowUtils.setBytePair((byte) 69, sensorBytes, 11, (byte) 82, 12);
                    }
                }

        }
        Log.d("setting_bytes", "getSensorByte: "+sensorBytes);
        // Returns the list of Byte objects itself, not a byte array.
        return sensorBytes;
    }
    /**
     * Removes a specific port from the output blocks of the active logic flow.
     *
     * @param portId The port ID that should be removed from logic.
     */
    public final void removePortFromLogic(int portId) {
        // Does nothing when there is no assembly or no logic flow data. Otherwise it visits every
        // block from FlowUtils.iterateBinaryTree and changes only OUTPUT blocks.
        if (assembly != null && assembly.getmLogicFlowData() != null) {
            Iterator it = FlowUtils.iterateBinaryTree(assembly);
            while (it.hasNext()) {
                Block each = (Block) it.next();
                if (each.getType() == NodeType.OUTPUT) {
                    OutputBlock outputBlock = (OutputBlock) each;
                    // A getPort result of -1 means the block does not hold the port, so only
                    // blocks that do are changed.
                    if (outputBlock.getPort(portId) != -1) {
                        outputBlock.removePort(portId);
                    }
                }
            }
        }
    }

    /**
     * Hides the toggle layout, resets all AI toggle buttons to the OFF state and removes
     * all related ports from the logic flow.
     */
    public final void resetAllToggles() {
        // The flag has to be raised before the setChecked calls below and lowered after them,
        // because each change of checked state fires the toggle's listener during the call.
        updatingFlag = true;
        toggleLayout.setVisibility(View.GONE);

        // Fourteen logic ports are removed: 56 to 67, plus 104 and 106.
        removePortFromLogic(104);
        removePortFromLogic(56);
        removePortFromLogic(57);
        removePortFromLogic(58);
        removePortFromLogic(59);
        removePortFromLogic(60);
        removePortFromLogic(61);
        removePortFromLogic(62);
        removePortFromLogic(63);
        removePortFromLogic(64);
        removePortFromLogic(65);
        removePortFromLogic(66);
        removePortFromLogic(67);
        removePortFromLogic(106);

        // Reset all toggle button states to OFF
        toggleMotion.setChecked(false);
        toggleColor.setChecked(false);
        toggleRedPos.setChecked(false);
        toggleFaceDetect.setChecked(false);
        toggleFaceRec.setChecked(false);
        toggleFacePosX.setChecked(false);
        toggleSpeech.setChecked(false);
        toggleLidar.setChecked(false);
        toggleLed.setChecked(false);
        toggleSpeaker.setChecked(false);

        updatingFlag = false;
    }


    /**
     * Picks the map to apply: the field when it has entries, otherwise
     * AppState.additionalConnections when that has entries; when both are null or empty, nothing
     * changes. Each entry then sets AppState flags, some toggles and logic ports, so D must have
     * bound the toggles first.
     */
    public final void applySavedSettings() {

        if (this.additionalConnections != null) {
            if (this.additionalConnections.isEmpty()) {

                if (AppState.additionalConnections != null) {

                    if (!AppState.additionalConnections.isEmpty()) {

                        this.additionalConnections = AppState.additionalConnections;

                    }
                }
            }
        }
        // Once taken, the field refers to the same map object as AppState.additionalConnections,
        // so later changes through either name show in both.
        if (this.additionalConnections == null) {

            if (AppState.additionalConnections != null) {

                if (!AppState.additionalConnections.isEmpty()) {

                    this.additionalConnections = AppState.additionalConnections;

                }
            }
        }
        if(this.additionalConnections != null) {
            if (!this.additionalConnections.isEmpty()) {
                // Raw map iteration: keys must be Strings and the values of recognised keys must
                // be non-null Booleans, or a ClassCastException or NullPointerException stops the
                // loop partway, leaving the entries already applied in place.
                for (Map.Entry entry : (Set<Map.Entry>) this.additionalConnections.entrySet()) {


                    String key = (String)entry.getKey();

                            switch (key) {
                                // AI keys set both their AppState flag and the matching toggle;
                                // the other keys set AppState fields or logic ports only.
                                case "AI Face Detecting":
                                    AppState.aiFaceDetecting = (Boolean) entry.getValue();
                                    toggleFaceDetect.setChecked((Boolean) entry.getValue());
                                    break;

                                case "BEEPER":
                                    AppState.beeperEnabled = (Boolean) entry.getValue();
                                    break;
                                case "AI LED":
                                    AppState.aiLed = (Boolean) entry.getValue();
                                    toggleLed.setChecked((Boolean) entry.getValue());
                                    break;
                                case "MICROPHONE":
                                    AppState.microphoneEnabled = (Boolean) entry.getValue();
                                    break;
                                case "AI - Face Position X":
                                    AppState.aiFacePosition = (Boolean) entry.getValue();
                                    toggleFacePosX.setChecked((Boolean) entry.getValue());
                                    break;
                                case "RIGHT EYE":
                                    AppState.rightEyeEnabled = (Boolean) entry.getValue();
                                    break;
                                case "LEFT EYE":
                                    AppState.leftEyeEnabled = (Boolean) entry.getValue();
                                    break;
                                // A false SMILE LED value also removes its logic port, 18 to 21
                                // for LEDs 1 to 4, unless flagF3Upper is set; LEDs 2 and 3 are
                                // also kept when flagD3Upper is set. A true value only sets the
                                // flag and does not add a port back.
                                case "SMILE LED1":
                                    if ((Boolean) entry.getValue()) {
                                        AppState.smileLed1Enabled = true;
                                    } else {
                                        AppState.smileLed1Enabled = false;
                                        if (!AppState.flagF3Upper) {
                                            removePortFromLogic(18);
                                        }
                                    }
                                    break;
                                case "SMILE LED2":
                                    if ((Boolean) entry.getValue()) {
                                        AppState.smileLed2Enabled = true;
                                    } else {
                                        AppState.smileLed2Enabled = false;
                                        if (!AppState.flagD3Upper && !AppState.flagF3Upper) {
                                            removePortFromLogic(19);
                                        }
                                    }
                                    break;
                                case "SMILE LED3":
                                    if ((Boolean) entry.getValue()) {
                                        AppState.smileLed3Enabled = true;
                                    } else {
                                        AppState.smileLed3Enabled = false;
                                        if (!AppState.flagD3Upper && !AppState.flagF3Upper) {
                                            removePortFromLogic(20);
                                        }
                                    }
                                    break;
                                case "SMILE LED4":
                                    if ((Boolean) entry.getValue()) {
                                        AppState.smileLed4Enabled = true;
                                    } else {
                                        AppState.smileLed4Enabled = false;
                                        if (!AppState.flagF3Upper) {
                                            removePortFromLogic(21);
                                        }
                                    }
                                    break;
                                case "BATTERY":
                                    AppState.batteryEnabled = (Boolean) entry.getValue();
                                    break;
                                case "TEMPERATURE":
                                    AppState.temperatureEnabled = (Boolean) entry.getValue();
                                    break;
                                case "AI Color Red Position X":
                                    AppState.aiColorRedPosition = (Boolean) entry.getValue();
                                    toggleRedPos.setChecked((Boolean) entry.getValue());
                                    break;
                                case "AI SPEAKER":
                                    AppState.aiSpeaker = (Boolean) entry.getValue();
                                    toggleSpeaker.setChecked((Boolean) entry.getValue());
                                    break;
                                case "AI Speech Recognised":
                                    AppState.aiSpeechRecognised = (Boolean) entry.getValue();
                                    toggleSpeech.setChecked((Boolean) entry.getValue());
                                    break;
                                case "4-in-1 SENSOR":
                                    AppState.fourInOneSensorEnabled = (Boolean) entry.getValue();
                                    break;
                                case "ACCELEROMETER":
                                    AppState.accelerometerEnabled = (Boolean) entry.getValue();
                                    break;
                                // Spaced TOUCH PAD keys are output pads: a false value clears the
                                // flag and removes port 32 for pad 3, 31 for pad 1 and 30 for pad
                                // 0.
                                case "TOUCH PAD 3":
                                    if ((Boolean) entry.getValue()) {
                                        AppState.touchPad3OutputEnabled = true;
                                    } else {
                                        AppState.touchPad3OutputEnabled = false;
                                        removePortFromLogic(32);
                                    }
                                    break;
                                // Pad 2 removes port 90 above version 1000 and port 32 at or below
                                // it; with an empty version it removes nothing.
                                case "TOUCH PAD 2":
                                    if ((Boolean) entry.getValue()) {
                                        AppState.touchPad2OutputEnabled = true;
                                    } else {
                                        AppState.touchPad2OutputEnabled = false;
                                        if (!AppState.firmwareVersion.isEmpty()) {
                                            if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                                removePortFromLogic(90);
                                            } else {
                                                removePortFromLogic(32);
                                            }
                                        }
                                    }
                                    break;

                                case "TOUCH PAD 1":
                                    if ((Boolean) entry.getValue()) {
                                        AppState.touchPad1OutputEnabled = true;
                                    } else {
                                        AppState.touchPad1OutputEnabled = false;
                                        removePortFromLogic(31);
                                    }
                                    break;
                                case "TOUCH PAD 0":
                                    if ((Boolean) entry.getValue()) {
                                        AppState.touchPad0OutputEnabled = true;
                                    } else {
                                        AppState.touchPad0OutputEnabled = false;
                                        removePortFromLogic(30);
                                    }
                                    break;
                                // Unspaced TOUCH PAD keys are input pads. A false value, when the
                                // assembly has a binary tree, walks every DECISION node linked to
                                // that pad and blanks both the pad entry and the matching PC entry
                                // to 0 and 0, then sets their conditions and the node's own
                                // condition to '>'.
                                case "TOUCH PAD0":
                                    if ((Boolean) entry.getValue()) {
                                        AppState.touchPad0InputEnabled = true;
                                    } else {
                                        AppState.touchPad0InputEnabled = false;
                                        if (assembly != null && assembly.getmLogicFlowData() != null && assembly.getmLogicFlowData().getBinaryTree() != null) {
                                            int[] blank = {0, 0};
                                            Iterator it = FlowUtils.iterateBinaryTree(assembly);
                                            while (it.hasNext()) {
                                                Block each = (Block) it.next();
                                                if (each.getType() == NodeType.DECISION) {
                                                    DecisionNode decision = (DecisionNode) each;
                                                    // Pad 0 matches decision port 1029, or either input
                                                    // key, so a node holding only the PC entry is still
                                                    // reset.
                                                    if (decision.getPort() == 1029 || decision.getmInputList().containsKey("TOUCH PAD0 -> 0") || decision.getmInputList().containsKey("PC -> TOUCH 0")) {
                                                        decision.setAllPortValues("TOUCH PAD0 -> 0", blank);
                                                        decision.setConditionValues("TOUCH PAD0 -> 0", '>');
                                                        decision.setAllPortValues("PC -> TOUCH 0", blank);
                                                        FlowUtils.setConditionAndPort(decision, "PC -> TOUCH 0", '>', -1, 0);
                                                        decision.setCondition('>');
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    break;

                                case "TOUCH PAD1":
                                    if ((Boolean) entry.getValue()) {
                                        AppState.touchPad1InputEnabled = true;
                                    } else {
                                        AppState.touchPad1InputEnabled = false;
                                        if (assembly != null && assembly.getmLogicFlowData() != null && assembly.getmLogicFlowData().getBinaryTree() != null) {
                                            int[] blank = {0, 0};
                                            Iterator it = FlowUtils.iterateBinaryTree(assembly);
                                            while (it.hasNext()) {
                                                Block each = (Block) it.next();
                                                if (each.getType() == NodeType.DECISION) {
                                                    DecisionNode decision = (DecisionNode) each;
                                                    // Pad 1 matches decision port 1030 or its two input
                                                    // keys in the same way.
                                                    if (decision.getPort() == 1030 || decision.getmInputList().containsKey("TOUCH PAD1 -> 1") || decision.getmInputList().containsKey("PC -> TOUCH 1")) {
                                                        decision.setAllPortValues("TOUCH PAD1 -> 1", blank);
                                                        decision.setConditionValues("TOUCH PAD1 -> 1", '>');
                                                        decision.setAllPortValues("PC -> TOUCH 1", blank);
                                                        FlowUtils.setConditionAndPort(decision, "PC -> TOUCH 1", '>', -1, 0);
                                                        decision.setCondition('>');
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    break;

                                case "TOUCH PAD2":
                                    if ((Boolean) entry.getValue()) {
                                        AppState.touchPad2InputEnabled = true;
                                    } else {
                                        AppState.touchPad2InputEnabled = false;
                                        if (assembly != null && assembly.getmLogicFlowData() != null && assembly.getmLogicFlowData().getBinaryTree() != null) {
                                            int[] blank = {0, 0};
                                            Iterator it = FlowUtils.iterateBinaryTree(assembly);
                                            while (it.hasNext()) {
                                                Block each = (Block) it.next();
                                                if (each.getType() == NodeType.DECISION) {
                                                    DecisionNode decision = (DecisionNode) each;

                                                    // Only QUAVOVEX_ACE boards change decisions here.
                                                    // parseInt runs without an empty check, so
                                                    // firmwareVersion must be numeric on ACE. The
                                                    // matching port is 46 above version 1000 and 31
                                                    // otherwise.
                                                    BoardType boardType = (BoardType) AppContext.getDevice().boardType;
                                                        if (boardType == BoardType.QUAVOVEX_ACE) {
                                                            if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                                                if (decision.getPort() == 46 || decision.getmInputList().containsKey("TOUCH PAD2 -> 2") || decision.getmInputList().containsKey("PC -> TOUCH 2")) {
                                                                    decision.setAllPortValues("TOUCH PAD2 -> 2", blank);
                                                                    decision.setConditionValues("TOUCH PAD2 -> 2", '>');
                                                                    decision.setAllPortValues("PC -> TOUCH 2", blank);
                                                                    FlowUtils.setConditionAndPort(decision, "PC -> TOUCH 2", '>', -1, 0);
                                                                    decision.setCondition('>');
                                                                }
                                                            } else if (decision.getPort() == 31 || decision.getmInputList().containsKey("TOUCH PAD2 -> 2") || decision.getmInputList().containsKey("PC -> TOUCH 2")) {
                                                                decision.setAllPortValues("TOUCH PAD2 -> 2", blank);
                                                                decision.setConditionValues("TOUCH PAD2 -> 2", '>');
                                                                decision.setAllPortValues("PC -> TOUCH 2", blank);
                                                                FlowUtils.setConditionAndPort(decision, "PC -> TOUCH 2", '>', -1, 0);
                                                                decision.setCondition('>');
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                    }
                                    break;

                                case "TOUCH PAD3":
                                    if ((Boolean) entry.getValue()) {
                                        AppState.touchPad3InputEnabled = true;
                                    } else {
                                        AppState.touchPad3InputEnabled = false;
                                        if (assembly != null && assembly.getmLogicFlowData() != null && assembly.getmLogicFlowData().getBinaryTree() != null) {
                                            int[] blank = {0, 0};
                                            Iterator it = FlowUtils.iterateBinaryTree(assembly);
                                            while (it.hasNext()) {
                                                Block each = (Block) it.next();
                                                if (each.getType() == NodeType.DECISION) {
                                                    DecisionNode decision = (DecisionNode) each;

                                                    // Pad 3 matches decision port 31 or the input keys
                                                    // "TOUCH PAD3 -> O10" and "PC -> TOUCH 3"; unlike
                                                    // pad 2, the board type is not checked.
                                                    if (decision.getPort() == 31 || decision.getmInputList().containsKey("TOUCH PAD3 -> O10") || decision.getmInputList().containsKey("PC -> TOUCH 3")) {
                                                        decision.setAllPortValues("TOUCH PAD3 -> O10", blank);
                                                        decision.setConditionValues("TOUCH PAD3 -> O10", '>');
                                                        decision.setAllPortValues("PC -> TOUCH 3", blank);
                                                        FlowUtils.setConditionAndPort(decision, "PC -> TOUCH 3", '>', -1, 0);
                                                        decision.setCondition('>');
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    break;

                                // Like the other AI keys, this sets the flag and the toggle
                                // together.
                                case "AI Motion Detected":
                                    AppState.aiMotionDetected = (Boolean) entry.getValue();
                                    toggleMotion.setChecked((Boolean) entry.getValue());
                                    break;
                                case "AI LIDAR":
                                    AppState.aiLidar = (Boolean) entry.getValue();
                                    toggleLidar.setChecked((Boolean) entry.getValue());
                                    break;
                                case "AI Face Recognised":
                                    AppState.aiFaceRecognised = (Boolean) entry.getValue();
                                    toggleFaceRec.setChecked((Boolean) entry.getValue());
                                    break;
                                case "AI Color Recognised":
                                    AppState.aiColorRecognised = (Boolean) entry.getValue();
                                    toggleColor.setChecked((Boolean) entry.getValue());
                                    break;

                                // Unrecognised keys only print a line to standard output and are
                                // otherwise ignored.
                                default:
                                    System.out.println("No Additional Component");
                                    break;
                            }

                }
            }
        }
    }

    /**
     * Logs the packet and writes it through AppState.programTypeActivity.writeData, returning that
     * result; with no programTypeActivity nothing is sent and false is returned.
     */
    public final boolean sendBytes(byte[] data) {
        Log.d("printb", Arrays.toString(data));
        if (AppState.programTypeActivity != null)
            return AppState.programTypeActivity.writeData(data);
        return false;
    }

    public final boolean writeWithoutResponse(byte[] data) {
        // When C2_2.a is null, a local BLUETOOTH_DISCONNECTED broadcast is sent and false is
        // returned without writing anything.
        if (C2_2.a == null) {
            Intent intent1 = new Intent("com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED");
            LocalBroadcastManager.getInstance((Context)q()).sendBroadcast(intent1);
            return false;
        }
        Log.d("write_without_response", Arrays.toString(data));
        // Otherwise the packet is logged and the result of C2_2.a.f(data) is returned.
        return C2_2.a.f(data);
    }
}
