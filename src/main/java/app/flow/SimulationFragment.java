/*
 * Steps through a flow project's blocks and opcodes on screen, driving highlights, UI tasks and
 * timers from one fragment. The view setup runs encodeLogicFlow, which returns the block bytes and
 * also rebuilds AppState.flowBlockList as slash-separated strings, then turns the bytes from
 * offset 63 onward into programData. runFlowStep and jumpToBranchEnd move programIndex over the
 * strings, mark blocks on hexGrid and end each step through scheduleNextBlock. processNextStep
 * moves bytePosition over the opcodes and hands work to dispatchHardwareCommand, executeCommand
 * and sendRawCommand. Decision blocks compare thresholds with the per-sensor reading fields, which
 * resetSensorBars zeroes.
 */
package app.flow;

import app.listeners.ActivityTouchListener;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.fragment.app.m_2;

import app.assembly.FlowProject;
import broadcast.LocalBroadcast;
import app.model.BoardType;
import app.remoteplay.StateUpdateRunnable;
import app.state.AppState;
import core.AppContext;
import app.graph.ui.StringHelpers;
import messages.MessageBar;
import app.util.ByteArrayConverter;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.MidLevelMainActivity;
import com.quavovex.bisoftsuite.data.Block;
import com.quavovex.bisoftsuite.data.ComponentList;
import com.quavovex.bisoftsuite.data.DecisionNode;
import com.quavovex.bisoftsuite.data.LoopBlock;
import com.quavovex.bisoftsuite.data.NodeType;
import com.quavovex.bisoftsuite.data.ProgramState;
import com.quavovex.bisoftsuite.fragments.PortSettingsFragment;
import com.quavovex.bisoftsuite.fragments.SequenceTimerTask;
import com.quavovex.bisoftsuite.fragments.TouchListener;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;
import com.quavovex.bisoftsuite.fragments.components.HexGrid.HexView;
import com.quavovex.bisoftsuite.fragments.dragger.QuavovexView;
import com.quavovex.bisoftsuite.utility.TreeList;
import com.fasterxml.jackson.annotation.D_2;
import com.google.android.gms.internal.mlkit_vision_common.C2_2;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.concurrent.Executors;

/**
 * Runs a flow program in two forms. runFlowStep walks the block strings in flowBlockList with
 * programIndex. processNextStep walks the decoded opcodes in programData with bytePosition. Sensor
 * readings come from seek bars.
 */
public class SimulationFragment extends m_2 implements View.OnClickListener {

    /**
     * Assigned in D once the view is built; being static, it keeps pointing at the most recently
     * built fragment.
     */
    public static SimulationFragment instance;
    /**
     * Static like instance; D assigns it from R.id.draggablePanel, so each newly built view
     * replaces the previous reference.
     */
    public static QuavovexView quavovexView;

    public RelativeLayout controlsLayout;
    /**
     * Read in C from E and handed to quavovexView.addComponents in D; it stays null when E is
     * null.
     */
    public ComponentList compsList;
    /**
     * Read in C from E; encodeLogicFlow dereferences it without a null check, so it must be set
     * before D runs the encoder.
     */
    public FlowProject assembly;
    /**
     * Set by encodeLogicFlow to the project's logic flow data, and null when the project has none.
     */
    public ProgramState logicFlowData;
    public ImageView resetImage;
    public ImageView backImage;
    public ImageView bottomImage;
    public HexView hexGrid;

    public SeekBar sensorBar;
    /**
     * Each of these bars receives its listener only in updateSensorVisibility, and only when its
     * sensor appears in AppState.
     */
    public SeekBar touchPad0Bar, touchPad1Bar, touchPad2Bar, microphoneBar, temperatureBar,
            colorRedBar, colorBlueBar, colorGreenBar, gestureBar, distanceBar, lightBar;
    public TextView touchPad0Label, touchPad1Label, touchPad2Label, touchPad0Text, touchPad1Text, touchPad2Text, microphoneLabel,
            microphoneText, temperatureLabel, temperatureText, colorRedLabel, colorRedText, colorBlueLabel, colorBlueText,
            colorGreenLabel, colorGreenText, gestureText, gestureLabel, distanceLabel, distanceText, lightLabel, lightText;
    /**
     * Gets ProgramControlClickListener 2 each time executeCommand reaches its sensor branch.
     */
    public TextView sensorLabel;

    /**
     * Output of encodeLogicFlow, null when the project has no logic flow; D decodes it into
     * programData.
     */
    public byte[] programBytes;
    public Button programButton;
    public PortSettingsFragment portSettingsFragment;
    // The sensor panel (AccessoriesFragment's) that the back action hands the project to
    public SensorPanelFragment hostFragment;
    public ImageView stepButton;
    public MidLevelMainActivity mainActivity;
    public ImageView playButton;
    public ToggleButton playComputerToggle;
    public Dialog dialog;
    public LinearLayout touchLayout;
    public AppState appState;
    public View rootView;
    /**
     * Holds the failure bar from the last failed upload in z; a later success does not clear it.
     */
    public MessageBar uploadSnackbar;
    public ImageView resumeButton;
    public RelativeLayout bottomPanel;
    public Button resetButton;

    public Integer number = 0;
    /**
     * In step mode processNextStep acts on an opcode only while this is true, and clears it once
     * that opcode's handler returns.
     */
    public boolean stepOnce = false;
    /**
     * Chooses which branch of processNextStep runs: true handles each opcode as soon as it is
     * reached instead of waiting for stepOnce.
     */
    public boolean autoRun = false;
    /**
     * programIndex indexes AppState.flowBlockList; waitDelay is the millisecond delay
     * scheduleNextBlock uses, 1 unless the block is a Wait; checkPoint and condition hold the
     * index of the last Repeat or decision block, with -1 meaning none; gotoCount is subtracted
     * from a Repeat's count to give depth; bytePosition indexes programData.
     */
    public int programIndex = 0, waitDelay = 1, checkPoint = -1,
            gotoCount = 1, depth = -1, condition = -1, bytePosition = 0,
            sensorCount = 0, is_condition = 0;
    /**
     * These three drive the 108/76 opcode loop; loopCounter is reset when an auto-run loop ends.
     */
    public int jumpDistance = 0;
    // Step position and block index kept when the screen switches to touch input
    public int savedBytePosition = 0;
    public int savedProgramIndex = 0;
    /**
     * Position of the opcode 108 that opened the current loop; one set of loop fields exists, so a
     * single 108/76 pair is tracked at a time.
     */
    public int jumpReturn = 0;
    // Cleared by SequenceTimerTask when an auto run ends
    public int unusedFlag, unusedCounter;
    public int loopCounter = 0;
    public boolean ready = true;
    public int index = 0;

    // Simulated sensor readings set from the seek bars
    public int sensorValue = 0;
    /**
     * Each field pairs with one sensor string in runFlowStep, for example touchPad0Value with
     * "TOUCH PAD0" and colorRedValue with "4-in-1 SENSOR RED", while sensorValue serves decision
     * blocks whose sensor part is empty.
     */
    public int touchPad0Value = 0;
    public int touchPad1Value = 0;
    public int touchPad2Value = 0;
    public int microphoneValue = 0;
    public int temperatureValue = 0;
    public int colorRedValue = 0;
    public int colorGreenValue = 0;
    public int colorBlueValue = 0;
    public int distanceValue = 0;
    public int lightValue = 0;
    public int gestureValue = 0;

    /**
     * Opcode values decoded in D; the list is final, so it is emptied rather than replaced, and
     * readLabel, executeCommand and dispatchHardwareCommand index into it by offsets from the
     * current opcode.
     */
    public final ArrayList<Integer> programData = new ArrayList<>();
    /**
     * Created in the constructor on the thread that builds the fragment; processNextStep uses it
     * for the 1000 ms post after opcode 82.
     */
    public final Handler uiHandler;
    /**
     * Replaced by a fresh Timer on every scheduleNextBlock call.
     */
    public Timer scheduler;
    /**
     * -1 means no block is marked; runFlowStep clears the border of a marked index and sets this
     * back to -1.
     */
    public int highlightedIndex;
    /**
     * Delays the Wait follow-up task in runFlowStep by waitDelay milliseconds.
     */
    public final Handler waitHandler;
    /**
     * runFlowStep returns at once when both running and stopped are true; running alone also
     * decides whether a Wait installs its touch listener and delayed task.
     */
    public boolean stopped;
    public boolean running;
    /**
     * Both receivers are the same class built with selectors 0 and 1; M registers localReceiver
     * through LocalBroadcast and bluetoothReceiver on the context for the two ACL actions, and P
     * unregisters both.
     */
    public final BluetoothStateReceiver localReceiver;
    public final BluetoothStateReceiver bluetoothReceiver;

    /**
     * highlightedIndex starts at -1 so runFlowStep has no border to clear on its first block, and
     * stopped and running start false so the early return in runFlowStep does not fire.
     */
    public SimulationFragment() {
        new ArrayList<>();
        new HashMap<>();
        new MediaPlayer();
        uiHandler = new Handler();
        scheduler = new Timer();
        highlightedIndex = -1;
        waitHandler = new Handler();
        stopped = false;
        running = false;
        new Timer();
        Executors.newFixedThreadPool(5);
        localReceiver = new BluetoothStateReceiver(this, 0);
        bluetoothReceiver = new BluetoothStateReceiver(this, 1);
    }

    /**
     * Only ever sets views VISIBLE, so a bar shown once stays shown until something else hides it;
     * each shown bar also gets a ProgressLabelListener whose selector number, 1 to 11, identifies
     * that bar.
     */
    public static void updateSensorVisibility(SimulationFragment fragment) {
        boolean isDigitalSensorUsed = false;
        for (String portStatus : AppState.getPortStatuses()) {
            // A status such as "POT -> A1_on" splits on "_" to "POT -> A1" and then on "->" to
            // "POT " with its trailing space kept, which is why every name compared below ends in
            // a space.
            String executableName = ((portStatus.split("_"))[0]).split("->")[0];
            if (executableName.equals("BUTTON ") || executableName.equals("Tact 2C SWITCH ") || executableName.equals("DUAL SWITCH ") || executableName.equals("TOUCH SENSOR ")
                    || executableName.equals("JOYSTICK ") || executableName.equals("POT ") || executableName.equals("RANGE SENSOR ") || executableName.equals("LIGHT SENSOR ")
                    || executableName.equals("ULTRASONIC SENSOR ")) {
                isDigitalSensorUsed = true;
                break;
            }
        }

        // The shared sensorBar is shown when any one port matches, which is why the loop breaks at
        // the first match.
        if (isDigitalSensorUsed) {
            fragment.sensorBar.setVisibility(View.VISIBLE);
            fragment.sensorLabel.setVisibility(View.VISIBLE);
        }

        // containsKey guards the get, because get returns null for a missing key and unboxing that
        // null Boolean inside the if would throw NullPointerException.
        if (AppState.additionalConnections.containsKey("TOUCH PAD0")) {
            if (AppState.additionalConnections.get("TOUCH PAD0")){
                fragment.touchPad0Bar.setVisibility(View.VISIBLE);
                fragment.touchPad0Label.setVisibility(View.VISIBLE);
                fragment.touchPad0Text.setVisibility(View.VISIBLE);

                fragment.touchPad0Bar.setOnSeekBarChangeListener(new ProgressLabelListener(fragment, 1));
            }
        }
        if (AppState.additionalConnections.containsKey("TOUCH PAD1")) {
            if (AppState.additionalConnections.get("TOUCH PAD1")){
                fragment.touchPad1Bar.setVisibility(View.VISIBLE);
                fragment.touchPad1Label.setVisibility(View.VISIBLE);
                fragment.touchPad1Text.setVisibility(View.VISIBLE);

                fragment.touchPad1Bar.setOnSeekBarChangeListener(new ProgressLabelListener(fragment, 2));
            }
        }
        if (AppState.additionalConnections.containsKey("TOUCH PAD2")) {
            if (AppState.additionalConnections.get("TOUCH PAD2")){
                fragment.touchPad2Bar.setVisibility(View.VISIBLE);
                fragment.touchPad2Label.setVisibility(View.VISIBLE);
                fragment.touchPad2Text.setVisibility(View.VISIBLE);

                fragment.touchPad2Bar.setOnSeekBarChangeListener(new ProgressLabelListener(fragment, 3));
            }
        }
        if (AppState.additionalConnections.containsKey("MICROPHONE")) {
            if (AppState.additionalConnections.get("MICROPHONE")){
                fragment.microphoneBar.setVisibility(View.VISIBLE);
                fragment.microphoneLabel.setVisibility(View.VISIBLE);
                fragment.microphoneText.setVisibility(View.VISIBLE);

                fragment.microphoneBar.setOnSeekBarChangeListener(new ProgressLabelListener(fragment, 4));
            }
        }
        if (AppState.additionalConnections.containsKey("TEMPERATURE")) {
            if (AppState.additionalConnections.get("TEMPERATURE")){
                fragment.temperatureBar.setVisibility(View.VISIBLE);
                fragment.temperatureLabel.setVisibility(View.VISIBLE);
                fragment.temperatureText.setVisibility(View.VISIBLE);

                fragment.temperatureBar.setOnSeekBarChangeListener(new ProgressLabelListener(fragment, 5));
            }
        }
        // The four-in-one sensors come from a collection checked with contains, so they need no
        // null guard; green takes selector 7 and blue 8, even though the views are listed red,
        // blue, green.
        if (AppState.fourInOneSensors.contains("COLOR SENSOR")) {
            fragment.colorRedBar.setVisibility(View.VISIBLE);
            fragment.colorRedLabel.setVisibility(View.VISIBLE);
            fragment.colorRedText.setVisibility(View.VISIBLE);
            fragment.colorBlueBar.setVisibility(View.VISIBLE);
            fragment.colorBlueLabel.setVisibility(View.VISIBLE);
            fragment.colorBlueText.setVisibility(View.VISIBLE);
            fragment.colorGreenBar.setVisibility(View.VISIBLE);
            fragment.colorGreenLabel.setVisibility(View.VISIBLE);
            fragment.colorGreenText.setVisibility(View.VISIBLE);

            fragment.colorRedBar.setOnSeekBarChangeListener(new ProgressLabelListener(fragment, 6));
            fragment.colorGreenBar.setOnSeekBarChangeListener(new ProgressLabelListener(fragment, 7));
            fragment.colorBlueBar.setOnSeekBarChangeListener(new ProgressLabelListener(fragment, 8));

        }

        if (AppState.fourInOneSensors.contains("DISTANCE SENSOR")) {
            fragment.distanceBar.setVisibility(View.VISIBLE);
            fragment.distanceLabel.setVisibility(View.VISIBLE);
            fragment.distanceText.setVisibility(View.VISIBLE);

            fragment.distanceBar.setOnSeekBarChangeListener(new ProgressLabelListener(fragment, 9));
        }

        if (AppState.fourInOneSensors.contains("LIGHT SENSOR")) {
            fragment.lightBar.setVisibility(View.VISIBLE);
            fragment.lightLabel.setVisibility(View.VISIBLE);
            fragment.lightText.setVisibility(View.VISIBLE);

            fragment.lightBar.setOnSeekBarChangeListener(new ProgressLabelListener(fragment, 10));
        }

        if (AppState.fourInOneSensors.contains("GESTURE SENSOR")) {
            fragment.gestureBar.setVisibility(View.VISIBLE);
            fragment.gestureLabel.setVisibility(View.VISIBLE);
            fragment.gestureText.setVisibility(View.VISIBLE);

            fragment.gestureBar.setOnSeekBarChangeListener(new ProgressLabelListener(fragment, 11));
        }
    }

    /**
     * Rounds to a multiple of ten with a last digit of 5 or less going down: 23 and 25 give 20, 27
     * gives 30. Since number - remainder is always a multiple of ten, the inner check always
     * passes; for negative numbers the remainder is zero or negative, so -13 gives -10.
     */
    public static int roundUpToTen(SimulationFragment fragment, int number) {
        int remainder = number % 10;

        if (remainder <= 5) {
            int result = number - remainder;
            if (result % 10 == 0) {
                return result;
            }
        }

        return number - remainder + 10;
    }

    // Reads the 16 character values that follow the given position
    public static String readLabel(SimulationFragment fragment, int start) {
        // Reads positions start + 1 through start + 16, so start = 10 reads 11 to 26; each Integer
        // is cast to a char and appended, and a list shorter than start + 17 makes get throw
        // IndexOutOfBoundsException.
        String text = "";
        for (int position = start + 1; position < start + 17; position++) {
            char character = (char) fragment.programData.get(position).intValue();
            text = StringHelpers.concatTwo(text, Character.toString(character));
        }
        return text;
    }

    @Override
    public final void C(Bundle savedInstanceState) {
        // Marks the simulation screen in AppState and clears isAiRunningMode; when E is null,
        // compsList and assembly stay null, and D needs assembly set for encodeLogicFlow.
        super.C(savedInstanceState);

        AppState.currentScreen = "Simulation";
        AppState.isAiRunningMode = false;

        if(this.E != null) {
            compsList = (ComponentList) this.E.getSerializable("compsList");
            assembly = (FlowProject) this.E.getSerializable("assembly");
            // Cleared here; encodeLogicFlow overwrites it again for each Wait, Action or Hardware
            // block.
            AppState.lastBlockType = "";
        }
    }

    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        // Inflates the layout, binds every control, applies the language, encodes and decodes the
        // program, then wires the click and touch listeners before returning the root view.
        rootView = inflater.inflate(R.layout.simulation_fragment, container, false);
        AppState.currentActivity = l();

        // programData is final, so emptying it is the only way to drop opcodes left from an
        // earlier call of D.
        programData.clear();
        // AppState holds the app-wide state statically; no instance is built here.

        quavovexView = rootView.findViewById(R.id.draggablePanel);

        hexGrid = rootView.findViewById(R.id.hexView);

        // Each sensor bar comes with a label and a text view that updateSensorVisibility shows
        // together; findViewById returns null for an id missing from simulation_fragment, and the
        // later calls on that field would then throw NullPointerException.
        sensorLabel = rootView.findViewById(R.id.sensor_label);
        sensorBar = rootView.findViewById(R.id.sensor_bar);
        touchPad0Bar = rootView.findViewById(R.id.touch0_bar);
        touchPad0Label = rootView.findViewById(R.id.touch0_label);
        touchPad1Bar = rootView.findViewById(R.id.touch1_bar);
        touchPad1Label = rootView.findViewById(R.id.touch1_label);
        touchPad2Bar = rootView.findViewById(R.id.touch2_bar);
        touchPad2Label = rootView.findViewById(R.id.touch2_label);
        touchPad0Text = rootView.findViewById(R.id.touch0_text);
        touchPad1Text = rootView.findViewById(R.id.touch1_text);
        touchPad2Text = rootView.findViewById(R.id.touch2_text);
        microphoneBar = rootView.findViewById(R.id.mic_bar);
        microphoneText = rootView.findViewById(R.id.mic_text);
        microphoneLabel = rootView.findViewById(R.id.mic_label);
        temperatureBar = rootView.findViewById(R.id.temperature_bar);
        temperatureText = rootView.findViewById(R.id.temperature_text);
        temperatureLabel = rootView.findViewById(R.id.temperature_label);
        colorRedBar = rootView.findViewById(R.id.colorred_bar);
        colorRedText = rootView.findViewById(R.id.colorred_text);
        colorRedLabel = rootView.findViewById(R.id.colorred_label);
        colorBlueBar = rootView.findViewById(R.id.colorblue_bar);
        colorBlueText = rootView.findViewById(R.id.colorblue_text);
        colorBlueLabel = rootView.findViewById(R.id.colorblue_label);
        colorGreenBar = rootView.findViewById(R.id.colorgreen_bar);
        colorGreenText = rootView.findViewById(R.id.colorgreen_text);
        colorGreenLabel = rootView.findViewById(R.id.colorgreen_label);
        gestureBar = rootView.findViewById(R.id.gesture_bar);
        gestureLabel = rootView.findViewById(R.id.gesture_label);
        gestureText =  rootView.findViewById(R.id.gesture_text);
        distanceBar = rootView.findViewById(R.id.distance_bar);
        distanceText = rootView.findViewById(R.id.distance_text);
        distanceLabel = rootView.findViewById(R.id.distance_label);
        lightBar = rootView.findViewById(R.id.light_bar);
        lightText = rootView.findViewById(R.id.light_text);
        lightLabel = rootView.findViewById(R.id.light_label);
        backImage = rootView.findViewById(R.id.back_simulation);
        resetImage = rootView.findViewById(R.id.reset_simulation);
        programButton = rootView.findViewById(R.id.upload_program);
        resumeButton = rootView.findViewById(R.id.connect_robot);
        bottomPanel = rootView.findViewById(R.id.bottomPanel);
        resetButton = rootView.findViewById(R.id.reset);
        controlsLayout = rootView.findViewById(R.id.wifiConnection);
        bottomImage = rootView.findViewById(R.id.bottom_image);
        touchLayout = rootView.findViewById(R.id.touch_layout);

        stepButton = rootView.findViewById(R.id.step);
        // A firmware version above 1000 disables stepping. The empty-string check keeps parseInt from
        // throwing on an unset size.
        if (!AppState.firmwareVersion.equals("") && Integer.parseInt(AppState.firmwareVersion) > 1000) {
            stepButton.setEnabled(false);
        }

        QuavovexView draggablePanel = rootView.findViewById(R.id.draggablePanel);
        playButton = rootView.findViewById(R.id.play);
        playComputerToggle = rootView.findViewById(R.id.playComputer);
        AppState.rootLayout = rootView.findViewById(R.id.fragmentMQTT_draggable);
        // The cast throws ClassCastException if q() returns anything other than a
        // MidLevelMainActivity.
        mainActivity = (MidLevelMainActivity) q();
        C2_2.c(q());

        TextView simulationText = rootView.findViewById(R.id.simulation_text);
        TextView usbText = rootView.findViewById(R.id.usb_text);
        TextView selectText = rootView.findViewById(R.id.select_text);
        TextView wirelessText = rootView.findViewById(R.id.wireless_text);

        // The language choice is read from the private "MyPrefs" file with "English" as the
        // default, so a missing key takes the resource-string branch.
        SharedPreferences prefs = Y().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        String selectedString = prefs.getString("selectedLanguage", "English");

        Log.d("selectedString", selectedString);


        // Arabic gets fixed strings set directly; every other value, English included, uses the
        // string resources.
        if(selectedString.equals("Arabic")){
            selectText.setText("يختار");
            wirelessText.setText("تجمع");
            usbText.setText("شفرة");

            simulationText.setText("محاكاة");
        }
        else {
            selectText.setText(u(R.string.Select));
            wirelessText.setText(u(R.string.Assemble));
            usbText.setText(u(R.string.Code));

            simulationText.setText(u(R.string.Simulation));
        }


        // DeferredUiUpdate selector 5 runs 100 ms later, and only when a project is present and it
        // carries logic flow data.
        if (assembly != null) {

            if (assembly.getmLogicFlowData() != null) {

                new Handler().postDelayed(new DeferredUiUpdate(this, 5), 100);

            }
        }

        instance = this;
        // programData is cleared again after encoding, so decoding always starts from an empty list.
        programBytes = encodeLogicFlow();
        programData.clear();
        // A project without logic flow data leaves programBytes null and programData empty, which
        // turns processNextStep into a no-op.
        if (programBytes != null) {
            // Converts the program bytes from offset 63 on into opcode values
            int position = 63;
            // position advances to whatever D_2.c returns, so the loop ends only once that value
            // reaches programBytes.length; an array of 63 or fewer bytes decodes to nothing.
            while (position < programBytes.length) {
                position = D_2.c(programBytes[position], programData, position, 1);
            }
        }

        // ProgramControlClickListener takes a selector: 4 play, 5 resume, 6 back, 7 reset image, 8
        // program button, 9 reset button, 10 controlsLayout, 0 step and 1 the play toggle here,
        // with 2 used for sensorLabel in executeCommand and 3 for the upload Retry in z.
        playButton.setOnClickListener(new ProgramControlClickListener(this, 4));

        // Restores the play state: a running simulation shows the pause icon with resumeButton
        // fully opaque, otherwise resumeButton is dimmed to half.
        if (AppState.isSimulationRunning) {
            playButton.setImageResource(R.drawable.pause);
            resumeButton.setAlpha(1.0f);
        } else {
            resumeButton.setAlpha(0.5f);
        }

        // Zeroes every bar and reading before the touch listener and the remaining click listeners
        // are set up.
        resetSensorBars();

        this.resumeButton.setOnClickListener(new ProgramControlClickListener(this, 5));
        this.backImage.setOnClickListener(new ProgramControlClickListener(this, 6));
        this.resetImage.setOnClickListener(new ProgramControlClickListener(this, 7));

        setupTouchListener();

        ComponentList components = compsList;
        quavovexView.selectScene("PLAYCOMPUTER", false);
        l();
        quavovexView.addComponents(components);

        // A second deferred update, selector 7, follows after 10 ms whenever a project is present,
        // even one without logic flow data.
        if (assembly != null) {
            new Handler().postDelayed(new DeferredUiUpdate(this, 7), 10);
        }

        this.programButton.setOnClickListener(new ProgramControlClickListener(this, 8));
        this.resetButton.setOnClickListener(new ProgramControlClickListener(this, 9));
        this.controlsLayout.setOnClickListener(new ProgramControlClickListener(this, 10));
        stepButton.setOnClickListener(new ProgramControlClickListener(this, 0));


        playComputerToggle.setOnClickListener(new ProgramControlClickListener(this, 1));

        return rootView;
    }

    @Override
    public final void L(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked: an empty array or a first entry other than 0, the
        // value of PackageManager.PERMISSION_GRANTED, shows the toast, and nothing else happens on
        // refusal.
        if (grantResults.length <= 0 || grantResults[0] != 0) {
            Toast.makeText(l(), "Sorry! this app can't run without these permissions", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void M() {
        r1 = true;

        // Register LocalBroadcastReceiver
        LocalBroadcast.getInstance(l()).registerReceiver(localReceiver, AiModeFragment.createBluetoothFilter());

        // The context-level receiver listens only for the two ACL connect and disconnect actions.
        Context context = l();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
        filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        context.registerReceiver(bluetoothReceiver, filter);
        // Both receivers are registered a second time only when some device list is non-empty and
        // reRegisterReceivers is set; the flag is cleared first, so this happens once each time it
        // is set.
        if(AppState.connectedDevices != null || AppState.selectedDevices != null) {
            if ((AppState.connectedDevices != null && AppState.connectedDevices.size() != 0) || (AppState.selectedDevices != null && AppState.selectedDevices.size() != 0)) {
                if (AppState.reRegisterReceivers) {
                    AppState.reRegisterReceivers = false;
                    LocalBroadcast.getInstance(l()).registerReceiver(localReceiver, AiModeFragment.createBluetoothFilter());
                    Context receiverContext = l();
                    IntentFilter aclFilter = new IntentFilter();
                    aclFilter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
                    aclFilter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
                    receiverContext.registerReceiver(bluetoothReceiver, aclFilter);
                }
            }
        }
        // A running simulation gets the pause icon and DeferredUiUpdate selector 4 two seconds
        // later; otherwise resumeButton is dimmed.
        if(AppState.isSimulationRunning){
            playButton.setImageResource(R.drawable.pause);
            new Handler().postDelayed(new DeferredUiUpdate(this, 4), 2000);

        }
        else {
            resumeButton.setAlpha(0.5f);
        }
        // currentScreen is set to "Simulation" again each time this runs, as C also does.
        AppState.currentScreen = "Simulation";
    }

    @Override
    public final void O() {
        r1 = true;
    }

    @Override
    public final void P() {
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; catching it keeps the method from failing, though a throw from the first
        // call skips the second unregister.
        try {
            // Unregister LocalBroadcastReceiver
            LocalBroadcast.getInstance(l()).unregisterReceiver(localReceiver);
            l().unregisterReceiver(bluetoothReceiver);
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }
        r1 = true;
    }

    // Highlights the current flow block and evaluates waits, conditions and repeats
    public final void runFlowStep() {
        // A stopped run returns here without calling scheduleNextBlock, so this step schedules
        // nothing further.
        if (running && stopped) {
            return;
        }
        try {
            ArrayList<String> blocks = AppState.flowBlockList;
            // An empty list does nothing and schedules nothing. Each entry is
            // x/y/label/param/value as built by encodeLogicFlow, with sensor and upper added only
            // for decision blocks; "3/4/Wait/500/0", for example, waits 500 ms.
            if (blocks.size() > 0) {
                String[] parts = blocks.get(programIndex).split("/");
                String blockX = parts[0];
                String blockY = parts[1];
                String label = parts[2];
                String param = parts[3];
                String value = parts[4];
                String sensor;
                String upper;
                // Only the decision form has seven parts; for every other block sensor and upper
                // are empty strings, and fewer than five parts throws
                // ArrayIndexOutOfBoundsException, caught below, which ends this step without
                // scheduling the next.
                if (parts.length == 7) {
                    sensor = parts[5];
                    upper = parts[6];
                } else {
                    upper = "";
                    sensor = "";
                }
                // The previous highlight, the last decision or Repeat block and the block just
                // before this one are repainted with -1 before the current block is marked with
                // -65536, so marks left by a jump are also cleared.
                if (highlightedIndex != -1) {
                    String[] highlighted = blocks.get(highlightedIndex).split("/");
                    hexGrid.simulation_add_yellow_border(Integer.parseInt(highlighted[0]), Integer.parseInt(highlighted[1]), -1);
                    highlightedIndex = -1;
                }
                if (condition != -1) {
                    String[] conditionParts = blocks.get(condition).split("/");
                    hexGrid.simulation_add_yellow_border(Integer.parseInt(conditionParts[0]), Integer.parseInt(conditionParts[1]), -1);
                    condition = -1;
                }
                if (programIndex != 0) {
                    String[] previous = blocks.get(programIndex - 1).split("/");
                    hexGrid.simulation_add_yellow_border(Integer.parseInt(previous[0]), Integer.parseInt(previous[1]), -1);
                }
                hexGrid.simulation_add_yellow_border(Integer.parseInt(blockX), Integer.parseInt(blockY), -65536);
                // A Wait block uses its param as the delay in milliseconds; DeferredUiUpdate 0
                // goes to the UI thread when q() is non-null, and while running the touch layout
                // switches to TouchListener 29 and DeferredUiUpdate 1 runs after the same delay.
                if (label.equals("Wait")) {
                    waitDelay = Integer.parseInt(param);
                    if (q() != null) {
                        l().runOnUiThread(new DeferredUiUpdate(this, 0));
                    }
                    if (running) {
                        touchLayout.setOnTouchListener(new TouchListener(29));
                        waitHandler.postDelayed(new DeferredUiUpdate(this, 1), waitDelay);
                    }
                } else {
                    // Every non-Wait block resets the delay to 1, so scheduleNextBlock fires after
                    // 1 ms.
                    waitDelay = 1;
                }
                // Decision blocks: param picks the test, value is the first threshold and upper
                // the second. Each clause of the form (!sensor.equals(X) || test) is true unless
                // sensor is X, so only the named sensor's field is tested, and an empty name tests
                // sensorValue.
                if (label.equals("Condition") || label.equals("Sensor") || label.equals("Variable") || label.equals(u(2131951756))) {
                    // Remembered so the next step repaints this block's border with -1.
                    condition = programIndex;
                    // param 60 jumps when the reading is at least value: with sensor MICROPHONE,
                    // value 300 and microphoneValue 450, every other clause is true and 450 >= 300
                    // holds, so jumpToBranchEnd runs.
                    if (Integer.parseInt(param) == 60) {
                        if ((!sensor.equals("") || sensorValue >= Integer.parseInt(value))
                                && (!sensor.equals("TOUCH PAD0") || touchPad0Value >= Integer.parseInt(value))
                                && (!sensor.equals("TOUCH PAD1") || touchPad1Value >= Integer.parseInt(value))
                                && (!sensor.equals("TOUCH PAD2") || touchPad2Value >= Integer.parseInt(value))
                                && (!sensor.equals("MICROPHONE") || microphoneValue >= Integer.parseInt(value))
                                && (!sensor.equals("TEMPERATURE") || temperatureValue >= Integer.parseInt(value))
                                && (!sensor.equals("4-in-1 SENSOR RED") || colorRedValue >= Integer.parseInt(value))
                                && (!sensor.equals("4-in-1 SENSOR GREEN") || colorGreenValue >= Integer.parseInt(value))
                                && (!sensor.equals("4-in-1 SENSOR BLUE") || colorBlueValue >= Integer.parseInt(value))
                                && (!sensor.equals("4-in-1 SENSOR DISTANCE") || distanceValue >= Integer.parseInt(value))
                                && (!sensor.equals("4-in-1 SENSOR LIGHT") || lightValue >= Integer.parseInt(value))
                                && (!sensor.equals("4-in-1 SENSOR GESTURE") || gestureValue >= Integer.parseInt(value))) {
                            jumpToBranchEnd(blockY);
                        }
                    } else if (Integer.parseInt(param) == 61) {
                        // param 61 jumps when the reading differs from value; sensorValue is
                        // compared here whatever the sensor name is.
                        if (sensorValue != Integer.parseInt(value)
                                && (!sensor.equals("TOUCH PAD0") || touchPad0Value != Integer.parseInt(value))
                                && (!sensor.equals("TOUCH PAD1") || touchPad1Value != Integer.parseInt(value))
                                && (!sensor.equals("TOUCH PAD2") || touchPad2Value != Integer.parseInt(value))
                                && (!sensor.equals("MICROPHONE") || microphoneValue != Integer.parseInt(value))
                                && (!sensor.equals("TEMPERATURE") || temperatureValue != Integer.parseInt(value))
                                && (!sensor.equals("4-in-1 SENSOR RED") || colorRedValue != Integer.parseInt(value))
                                && (!sensor.equals("4-in-1 SENSOR GREEN") || colorGreenValue != Integer.parseInt(value))
                                && (!sensor.equals("4-in-1 SENSOR BLUE") || colorBlueValue != Integer.parseInt(value))
                                && (!sensor.equals("4-in-1 SENSOR DISTANCE") || distanceValue != Integer.parseInt(value))
                                && (!sensor.equals("4-in-1 SENSOR LIGHT") || lightValue != Integer.parseInt(value))
                                && (!sensor.equals("4-in-1 SENSOR GESTURE") || gestureValue != Integer.parseInt(value))) {
                            jumpToBranchEnd(blockY);
                        }
                    } else if (Integer.parseInt(param) == 62) {
                        // param 62 jumps when the reading is at most value.
                        if ((!sensor.equals("") || sensorValue <= Integer.parseInt(value))
                                && (!sensor.equals("TOUCH PAD0") || touchPad0Value <= Integer.parseInt(value))
                                && (!sensor.equals("TOUCH PAD1") || touchPad1Value <= Integer.parseInt(value))
                                && (!sensor.equals("TOUCH PAD2") || touchPad2Value <= Integer.parseInt(value))
                                && (!sensor.equals("MICROPHONE") || microphoneValue <= Integer.parseInt(value))
                                && (!sensor.equals("TEMPERATURE") || temperatureValue <= Integer.parseInt(value))
                                && (!sensor.equals("4-in-1 SENSOR RED") || colorRedValue <= Integer.parseInt(value))
                                && (!sensor.equals("4-in-1 SENSOR GREEN") || colorGreenValue <= Integer.parseInt(value))
                                && (!sensor.equals("4-in-1 SENSOR BLUE") || colorBlueValue <= Integer.parseInt(value))
                                && (!sensor.equals("4-in-1 SENSOR DISTANCE") || distanceValue <= Integer.parseInt(value))
                                && (!sensor.equals("4-in-1 SENSOR LIGHT") || lightValue <= Integer.parseInt(value))
                                && (!sensor.equals("4-in-1 SENSOR GESTURE") || gestureValue <= Integer.parseInt(value))) {
                            jumpToBranchEnd(blockY);
                        }
                    } else if (Integer.parseInt(param) == 63) {
                        // param 63 jumps when the reading lies outside value to upper, bounds
                        // included: value 100, upper 200 and temperatureValue 250 jumps, 150 does
                        // not. With no sensor name only the test sensorValue <= value applies, and
                        // upper is never parsed.
                        if ((!sensor.equals("") || sensorValue <= Integer.parseInt(value))
                                && (!sensor.equals("TOUCH PAD0") || touchPad0Value <= Integer.parseInt(value) || touchPad0Value >= Integer.parseInt(upper))
                                && (!sensor.equals("TOUCH PAD1") || touchPad1Value <= Integer.parseInt(value) || touchPad1Value >= Integer.parseInt(upper))
                                && (!sensor.equals("TOUCH PAD2") || touchPad2Value <= Integer.parseInt(value) || touchPad2Value >= Integer.parseInt(upper))
                                && (!sensor.equals("MICROPHONE") || microphoneValue <= Integer.parseInt(value) || microphoneValue >= Integer.parseInt(upper))
                                && (!sensor.equals("TEMPERATURE") || temperatureValue <= Integer.parseInt(value) || temperatureValue >= Integer.parseInt(upper))
                                && (!sensor.equals("4-in-1 SENSOR RED") || colorRedValue <= Integer.parseInt(value) || colorRedValue >= Integer.parseInt(upper))
                                && (!sensor.equals("4-in-1 SENSOR GREEN") || colorGreenValue <= Integer.parseInt(value) || colorGreenValue >= Integer.parseInt(upper))
                                && (!sensor.equals("4-in-1 SENSOR BLUE") || colorBlueValue <= Integer.parseInt(value) || colorBlueValue >= Integer.parseInt(upper))
                                && (!sensor.equals("4-in-1 SENSOR DISTANCE") || distanceValue <= Integer.parseInt(value) || distanceValue >= Integer.parseInt(upper))
                                && (!sensor.equals("4-in-1 SENSOR LIGHT") || lightValue <= Integer.parseInt(value) || lightValue >= Integer.parseInt(upper))
                                && (!sensor.equals("4-in-1 SENSOR GESTURE") || gestureValue <= Integer.parseInt(value) || gestureValue >= Integer.parseInt(upper))) {
                            jumpToBranchEnd(blockY);
                        }
                    } else if (Integer.parseInt(param) == 33
                            && (!sensor.equals("") || sensorValue == Integer.parseInt(value))
                            && (!sensor.equals("TOUCH PAD0") || touchPad0Value == Integer.parseInt(value))
                            && (!sensor.equals("TOUCH PAD1") || touchPad1Value == Integer.parseInt(value))
                            && (!sensor.equals("TOUCH PAD2") || touchPad2Value == Integer.parseInt(value))
                            && (!sensor.equals("MICROPHONE") || microphoneValue == Integer.parseInt(value))
                            && (!sensor.equals("TEMPERATURE") || temperatureValue == Integer.parseInt(value))
                            && (!sensor.equals("4-in-1 SENSOR RED") || colorRedValue == Integer.parseInt(value))
                            && (!sensor.equals("4-in-1 SENSOR GREEN") || colorGreenValue == Integer.parseInt(value))
                            && (!sensor.equals("4-in-1 SENSOR BLUE") || colorBlueValue == Integer.parseInt(value))
                            && (!sensor.equals("4-in-1 SENSOR DISTANCE") || distanceValue == Integer.parseInt(value))
                            && (!sensor.equals("4-in-1 SENSOR LIGHT") || lightValue == Integer.parseInt(value))
                            && (!sensor.equals("4-in-1 SENSOR GESTURE") || gestureValue == Integer.parseInt(value))) {
                        // param 33 jumps only on an exact match; because the test sits in the
                        // else-if itself, a 33 that does not match falls through with no jump.
                        jumpToBranchEnd(blockY);
                    }
                }
                // A Repeat marks itself in checkPoint and condition. depth is param minus
                // gotoCount; when it is negative, programIndex moves to the last later block
                // containing u(2131951793), since the scan never breaks, or to programIndex + 1 if
                // none does. With param 3 and gotoCount 4, depth is -1 and the skip happens.
                if (label.equals(u(R.string.Repeat))) {
                    checkPoint = condition = programIndex;
                    if ((depth = Integer.parseInt(param) - gotoCount) < 0) {
                        int next = programIndex + 1;
                        programIndex = next;
                        while (true) {
                            ArrayList<String> flowBlocks = AppState.flowBlockList;
                            if (next >= flowBlocks.size()) {
                                break;
                            }
                            if (flowBlocks.get(next).contains(u(2131951793))) {
                                // indexOf returns the first equal entry, so when two block strings
                                // are identical the earlier index wins.
                                programIndex = flowBlocks.indexOf(flowBlocks.get(next));
                            }
                            next++;
                        }
                    }
                }
                // Reached for every block that did not throw, so each parsed step ends by
                // scheduling the next one after waitDelay.
                scheduleNextBlock(label);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (UnknownError e) {
            e.printStackTrace();
        }
    }

    // Moves programIndex to the branch end block two rows below the decision block
    private void jumpToBranchEnd(String blockY) {
        // programIndex moves on by one before the search, so with no matching block the walk
        // simply continues at the next block. A match needs a string containing u(R.string.Move)
        // and a y of blockY + 2: with a decision at y 4, a Move block at y 5 is passed over and
        // one at y 6 is taken.
        int next = programIndex + 1;
        programIndex = next;
        while (true) {
            ArrayList<String> flowBlocks = AppState.flowBlockList;
            if (next >= flowBlocks.size()) {
                break;
            }
            if (flowBlocks.get(next).contains(u(R.string.Move))) {
                String endY = flowBlocks.get(next).split("/")[1];
                if (Integer.valueOf(blockY).intValue() + 2 == Integer.valueOf(endY).intValue()) {
                    int endIndex = flowBlocks.indexOf(flowBlocks.get(next));
                    Log.d("poot1", "" + endIndex);
                    programIndex = endIndex;
                    break;
                }
            }
            next++;
        }
    }

    public final void executeCommand(final int commandIndex) {
        try {
            // Acts only on QUAVOVEX_ACE and QUAVOVEX_HUMANOID boards. The value at commandIndex +
            // 3 picks a ModeTask selector for the UI thread: 1 to 8 map to 3 to 10, 30, 31, 32 to
            // 11, 12, 13, 29 to 14, 33 to 15, 23, 24, 25 to 16, 17, 18, 27 to 19, 26 to 20 and 28
            // to 21. These paths leave bytePosition unchanged.
            if(AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE || AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
                // check sensor values
                if (programData.get(commandIndex + 3) == 1) {
                    Log.d("vbbek","A1");
                    if (l() != null) {
                        l().runOnUiThread(new ModeTask(this, commandIndex,3));
                    }
                }
                else if (programData.get(commandIndex + 3) == 2) {
                    if (l() != null) {
                        l().runOnUiThread(new ModeTask(this, commandIndex,4));
                    }

                } else if (programData.get(commandIndex + 3) == 3) {
                    if (l() != null) {
                        l().runOnUiThread(new ModeTask(this, commandIndex,5));
                    }

                } else if (programData.get(commandIndex + 3) == 4) {
                    if (l() != null) {
                        l().runOnUiThread(new ModeTask(this, commandIndex,6));
                    }

                } else if (programData.get(commandIndex + 3) == 5) {
                    if (l() != null) {
                        l().runOnUiThread(new ModeTask(this, commandIndex,7));
                    }

                } else if (programData.get(commandIndex + 3) == 6) {
                    if (l() != null) {
                        l().runOnUiThread(new ModeTask(this, commandIndex,8));
                    }

                } else if (programData.get(commandIndex + 3) == 7) {
                    if (l() != null) {
                        l().runOnUiThread(new ModeTask(this, commandIndex,9));
                    }

                } else if (programData.get(commandIndex + 3) == 8) {
                    if (l() != null) {
                        l().runOnUiThread(new ModeTask(this, commandIndex,10));
                    }

                } else if (programData.get(commandIndex + 3) == 30) {
                    if (l() != null) {
                        l().runOnUiThread(new ModeTask(this, commandIndex,11));
                    }

                } else if (programData.get(commandIndex + 3) == 31) {
                    if (l() != null) {
                        l().runOnUiThread(new ModeTask(this, commandIndex,12));
                    }

                } else if (programData.get(commandIndex + 3) == 32) {
                    if (l() != null) {
                        l().runOnUiThread(new ModeTask(this, commandIndex,13));
                    }

                } else if (programData.get(commandIndex + 3) == 29) {
                    if (l() != null) {
                        l().runOnUiThread(new ModeTask(this, commandIndex,14));
                    }

                } else if (programData.get(commandIndex + 3) == 33) {
                    if (l() != null) {
                        l().runOnUiThread(new ModeTask(this, commandIndex,15));
                    }

                }
                else if (programData.get(commandIndex + 3) == 23) {
                    if (l() != null) {
                        l().runOnUiThread(new ModeTask(this, commandIndex,16));
                    }

                }
                else if (programData.get(commandIndex + 3) == 24) {
                    if (l() != null) {
                        l().runOnUiThread(new ModeTask(this, commandIndex,17));
                    }

                }
                else if (programData.get(commandIndex + 3) == 25) {
                    if (l() != null) {
                        l().runOnUiThread(new ModeTask(this, commandIndex,18));
                    }

                }
                else if (programData.get(commandIndex + 3) == 27) {
                    if (l() != null) {
                        l().runOnUiThread(new ModeTask(this, commandIndex,19));
                    }

                }
                else if (programData.get(commandIndex + 3) == 26) {
                    if (l() != null) {
                        l().runOnUiThread(new ModeTask(this, commandIndex,20));
                    }

                }
                else if (programData.get(commandIndex + 3) == 28) {
                    if (l() != null) {
                        l().runOnUiThread(new ModeTask(this, commandIndex,21));
                    }

                }
                else {
                    // Any other value takes the sensor path: while the shared bar is visible its
                    // maximum becomes 1 for BUTTON, TOUCH SENSOR and DUAL SWITCH and 1024
                    // otherwise, and the listener with selector 0 is attached.
                    Log.d("paddy",AppState.selectedComponentName);
                    sensorLabel.setOnClickListener(new ProgramControlClickListener(this, 2));

                    if(sensorBar.getVisibility()==View.VISIBLE){
                        if(!AppState.selectedComponentName.equals("BUTTON") && !AppState.selectedComponentName.equals("TOUCH SENSOR") && !AppState.selectedComponentName.equals("DUAL SWITCH") )
                            sensorBar.setMax(1024);
                        else
                            sensorBar.setMax(1);
                    }

                    sensorBar.setOnSeekBarChangeListener(new ProgressLabelListener(this,0));

                    // Advancing by one and recursing means the next opcode is handled within this
                    // same call.
                    bytePosition +=1;
                    processNextStep();
                }
            }

        }
        catch (ArrayIndexOutOfBoundsException e){
            e.printStackTrace();
        }
    }

    public final byte[] encodeLogicFlow() {
        // The block list is cleared first, so a project without logic flow data returns null with
        // flowBlockList left empty.
        AppState.flowBlockList.clear();
        ProgramState dataCenter = this.assembly.getmLogicFlowData();
        this.logicFlowData = dataCenter;
        if (dataCenter == null) {
            return null;
        }
        // Blocks are visited in the tree's iteration order; each adds one string to
        // AppState.flowBlockList and all of its bytes to listBlock, so list index and block order
        // line up for runFlowStep.
        TreeList binaryTree = dataCenter.getBinaryTree();
        ArrayList<Byte> listBlock = new ArrayList<>();
        ArrayList<Byte> output = new ArrayList<>();
        Iterator it = binaryTree.iterator();
        while (it.hasNext()) {
            Block block = (Block) it.next();
            // lastBlockType ends up describing the last Action, Hardware or Wait block seen; other
            // labels leave it unchanged.
            if (!block.getLabel().equals("Action") && !block.getLabel().equals("Hardware")) {
                if (block.getLabel().equals("Wait")) {
                    AppState.lastBlockType = "Wait";
                }
            } else {
                AppState.lastBlockType = "Hardware";
            }
            if (block.getLabel().equals(u(R.string.Move))) {
                // Each decision end (R.string.Move) closes one level. currentBranchDepth takes the
                // depth before the decrement, and this branch never takes branchDepth below 0.
                if (AppState.branchDepth > 0) {
                    AppState.currentBranchDepth = AppState.branchDepth;
                    AppState.branchDepth--;
                } else {
                    AppState.currentBranchDepth = 0;
                }
            }else{
                boolean flag = AppState.globalFlag;
            }

            // After decisionCount is incremented, a decision node updates AppState.branchDepth
            // from its place relative to decisionX and decisionY: to the right on the same row
            // resets it to 0, to the right on another row adds one, and lower without being to the
            // right also adds one.
            if (block.getComponent().getType() == NodeType.DECISION) {
                AppState.decisionCount++;
                if (AppState.decisionCount == 0) {
                    AppState.decisionX = block.getX();
                    AppState.decisionY = block.getY();
                }
                if(AppState.decisionCount > 0) {
                    if (block.getX() > AppState.decisionX) {
                        Log.d("yAxis", "" + block.getY());
                        if (block.getY() == AppState.decisionY) {
                            AppState.branchDepth = 0;
                        } else {
                            AppState.branchDepth++;
                        }
                    }
                    else if (block.getY() > AppState.decisionY) {
                        AppState.branchDepth++;
                    }
                }
            }


            // i becomes the param field: the delay for Wait, the test byte for decisions and the
            // loop count for Repeat; other blocks keep 0.
            int i = 0;
            // Byte 0 stays 0 in beforeDelay, which keeps the BigInteger non-negative: Wait bytes
            // [w, 0x01, 0xF4] give [0, 1, 0xF4], read big-endian as 500. intValue keeps only the
            // low 32 bits of a longer value.
            if (block.getLabel().equals("Wait")) {
                ArrayList<Byte> Wait = block.getHexBytes(binaryTree);
                byte[] beforeDelay = new byte[Wait.size()];
                for (int x = 1; x < beforeDelay.length; x++) {
                    beforeDelay[x] = Wait.get(x).byteValue();
                }
                i = new BigInteger(beforeDelay).intValue();
            }

            int x1, x2;
            if (block.getLabel().equals("Condition") || block.getLabel().equals("Sensor")
                    || block.getLabel().equals("Variable") || block.getLabel().equals(u(2131951756))) {

                ArrayList<Byte> senselist = block.getHexBytes(binaryTree);

                    // x1 is bytes 4 and 5 as an unsigned 16-bit value and becomes the value field;
                    // x2 is bytes 1 and 2 and becomes upper; i is byte 6 as a signed byte, so
                    // codes above 127 arrive negative. Bytes 4 = 0x01 and 5 = 0x2C give x1 = 300.
                    // The list needs at least seven entries or get throws.
                    x1 = (senselist.get(5) & 255) + ((senselist.get(4) & 255) << 8);
                    x2 = ((senselist.get(1) & 255) << 8) + (senselist.get(2) & 255);
                    i = senselist.get(6);

            } else {
                x1 = 0;
                x2 = 0;
            }

            int loopNode = 0;
            int goSpeed = 0;
            // For this block type loopNode is the big-endian value of bytes 3 onward and goSpeed
            // is byte 2 as a signed byte; zeros in the leading slots keep loopNode non-negative.
            // Bytes [a, b, 5, 0, 10] give goSpeed 5 and loopNode 10.
            if (block.getLabel().equals(u(2131952099))) {
                ArrayList<Byte> initList = block.getHexBytes(binaryTree);

                byte[] endbyte = new byte[initList.size()];
                byte[] middlebyte = new byte[initList.size()];

                for (int x = 3; x < endbyte.length; x++) {
                    endbyte[x] = initList.get(x).byteValue();
                }
                for (int x = 2; x < middlebyte.length; x++) {
                    middlebyte[x] = initList.get(x).byteValue();
                }
                loopNode = new BigInteger(endbyte).intValue();
                goSpeed = middlebyte[2];

            }

            // The cast requires any block with the Repeat label to be a LoopBlock; i then carries
            // its loop count.
            if (block.getLabel().equals(u(R.string.Repeat))) {
                i = ((LoopBlock) block).getLooptimes();
            }


            // Three string shapes: this type writes loopNode and goSpeed, decisions write seven
            // parts with the sensor name and upper value, and all others write i and goSpeed,
            // where goSpeed is 0.
            if (block.getLabel().equals(u(2131952099))) {
                Log.e("loop_param",loopNode+" "+goSpeed);
                AppState.flowBlockList.add(block.getX() + "/" + block.getY() + "/" + block.getLabel() + "/" + loopNode +"/"+ goSpeed);
            }
            else if (block.getLabel().equals("Condition") || block.getLabel().equals("Sensor")
                    || block.getLabel().equals("Variable") || block.getLabel().equals(u(2131951756))) {
                // The saved component name has " -> " turned into "_" before splitting; 4-in-1
                // names join their first two parts with a space, giving strings that start "4-in-1
                // SENSOR " as runFlowStep compares, and such a name without a second part throws
                // here.
                String name = ((DecisionNode)block.getComponent()).getSaved_comp_name().replace(" -> ", "_");
                String[] Nameparts = name.split("_");
                if(Nameparts[0].equals("4-in-1 SENSOR")){
                    AppState.flowBlockList.add(block.getX() + "/" + block.getY() + "/" + block.getLabel() + "/" + i + "/" + x1+"/"+Nameparts[0]+" "+Nameparts[1]+"/"+x2);
                }
                else {
                    AppState.flowBlockList.add(block.getX() + "/" + block.getY() + "/" + block.getLabel() + "/" + i + "/" + x1+"/"+Nameparts[0]+"/"+x2);
                }

            } else {
                AppState.flowBlockList.add(block.getX() + "/" + block.getY() + "/" + block.getLabel() + "/" + i +"/"+ goSpeed);
            }
            // getHexBytes is called again for the output, so listBlock gets each block's bytes in
            // full rather than the copies read above.
            listBlock.addAll(block.getHexBytes(binaryTree));

            block.show();
        }

        // Returns every block's bytes in order as a primitive array, which D decodes from offset
        // 63.
        return ByteArrayConverter.toPrimitive(listBlock.toArray(new Byte[listBlock.size()]));

    }

    public final void dispatchHardwareCommand(final int commandIndex) {
        // Called with the position two after opcode 111. A value of 125 there skips everything, as
        // does any board other than QUAVOVEX_ACE or QUAVOVEX_HUMANOID. For most commands the value
        // two positions further on picks one of two UI tasks, non-zero the first and zero the
        // second, and a fresh Timer then runs a ScanTask whose selector is particular to that
        // command.
        if (programData.get(commandIndex) != 125) {
            int command = programData.get(commandIndex);
            // One Canvas is made per call and handed to whichever CanvasCommandTask runs.
            final Canvas canvas = new Canvas();
            try {
            if(AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ACE || AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HUMANOID) {
                switch (command) {
                    // Commands 1 to 12 wait 500 ms before their ScanTask. For command 2, a
                    // non-zero value posts CanvasCommandTask 0 and zero posts CanvasCommandTask 1,
                    // then ScanTask 9 follows 500 ms later.
                    case 1:
                        if (programData.get(commandIndex + 2) != 0) {

                            if (l() != null) {
                                l().runOnUiThread(new ModeTask(this, commandIndex,22));
                            }

                        }  else if (programData.get(commandIndex + 2) == 0) {

                            if (l() != null) {
                                l().runOnUiThread(new StateUpdateRunnable(23));
                            }
                        }
                        new Timer().schedule(new ScanTask(this, commandIndex,8), 500);
                        break;
                    case 2:
                        if (programData.get(commandIndex + 2) != 0) {

                            if (l() != null) {
                                l().runOnUiThread(new CanvasCommandTask(canvas, 0));
                            }
                        }  else if (programData.get(commandIndex + 2) == 0) {

                            if (l() != null) {
                                l().runOnUiThread(new CanvasCommandTask(canvas,1));
                            }
                        }
                        new Timer().schedule(new ScanTask(this, commandIndex,9), 500);
                        break;
                    case 3:
                        if (programData.get(commandIndex + 2) != 0) {

                            if (l() != null) {
                                l().runOnUiThread(new ModeTask(this, commandIndex,23));
                            }
                        }  else if (programData.get(commandIndex + 2) == 0) {

                            if (l() != null) {
                                l().runOnUiThread(new StateUpdateRunnable(24));
                            }
                        }
                        new Timer().schedule(new ScanTask(this, commandIndex,10), 500);
                        break;
                    case 4:
                        if (programData.get(commandIndex + 2) != 0) {

                            if (l() != null) {
                                l().runOnUiThread(new CanvasCommandTask(canvas, 2));
                            }
                        }  else if (programData.get(commandIndex + 2) == 0) {

                            if (l() != null) {
                                l().runOnUiThread(new CanvasCommandTask(canvas,3));
                            }
                        }
                        new Timer().schedule(new ScanTask(this, commandIndex,11), 500);
                        break;
                    case 5:
                        if (programData.get(commandIndex + 2) != 0) {

                            if (l() != null) {
                                l().runOnUiThread(new ModeTask(this, commandIndex,24));
                            }
                        }  else if (programData.get(commandIndex + 2) == 0) {

                            if (l() != null) {
                                l().runOnUiThread(new StateUpdateRunnable(25));
                            }
                        }
                        new Timer().schedule(new ScanTask(this, commandIndex,12), 500);
                        break;
                    case 6:
                        if (programData.get(commandIndex + 2) != 0) {

                            if (l() != null) {
                                l().runOnUiThread(new CanvasCommandTask(canvas, 4));
                            }
                        }  else if (programData.get(commandIndex + 2) == 0) {

                            if (l() != null) {
                                l().runOnUiThread(new CanvasCommandTask(canvas,5));
                            }
                        }
                        new Timer().schedule(new ScanTask(this, commandIndex,13), 500);
                        break;
                    case 7:
                        if (programData.get(commandIndex + 2) != 0) {

                            if (l() != null) {
                                l().runOnUiThread(new ModeTask(this, commandIndex,25));
                            }
                        }  else if (programData.get(commandIndex + 2) == 0) {

                            if (l() != null) {
                                l().runOnUiThread(new CanvasCommandTask(canvas, 6));
                            }
                        }
                        new Timer().schedule(new ScanTask(this, commandIndex,14), 500);
                        break;
                    case 8:
                        if (programData.get(commandIndex + 2) != 0) {

                            if (l() != null) {
                                l().runOnUiThread(new CanvasCommandTask(canvas, 7));
                            }
                        }  else if (programData.get(commandIndex + 2) == 0) {

                            if (l() != null) {
                                l().runOnUiThread(new CanvasCommandTask(canvas,8));
                            }
                        }
                        new Timer().schedule(new ScanTask(this, commandIndex,15), 500);
                        break;
                    case 9:
                        if (programData.get(commandIndex + 2) != 0) {

                            if (l() != null) {
                                l().runOnUiThread(new ModeTask(this, commandIndex,26));
                            }
                        }  else if (programData.get(commandIndex + 2) == 0) {

                            if (l() != null) {
                                l().runOnUiThread(new StateUpdateRunnable(26));
                            }
                        }
                        new Timer().schedule(new ScanTask(this, commandIndex,16), 500);
                        break;
                    case 10:
                        if (programData.get(commandIndex + 2) != 0) {

                            if (l() != null) {
                                l().runOnUiThread(new CanvasCommandTask(canvas, 9));
                            }
                        }  else if (programData.get(commandIndex + 2) == 0) {

                            if (l() != null) {
                                l().runOnUiThread(new CanvasCommandTask(canvas,10));
                            }
                        }
                        new Timer().schedule(new ScanTask(this, commandIndex,17), 500);
                        break;
                    case 11:
                        if (programData.get(commandIndex + 2) != 0) {

                            if (l() != null) {
                                l().runOnUiThread(new ModeTask(this, commandIndex,27));
                            }
                        }  else if (programData.get(commandIndex + 2) == 0) {

                            if (l() != null) {
                                l().runOnUiThread(new StateUpdateRunnable(27));
                            }
                        }
                        new Timer().schedule(new ScanTask(this, commandIndex,18), 500);
                        break;
                    case 12:
                        if (programData.get(commandIndex + 2) != 0) {

                            if (l() != null) {
                                l().runOnUiThread(new CanvasCommandTask(canvas, 11));
                            }
                        }  else if (programData.get(commandIndex + 2) == 0) {

                            if (l() != null) {
                                l().runOnUiThread(new CanvasCommandTask(canvas,12));
                            }
                        }
                        new Timer().schedule(new ScanTask(this, commandIndex,19), 500);
                        break;
                    // Commands 30 and 23 also push "BEEPER" onto AppState.outputStack; these and
                    // the other cases here that post BeeperEyeCommand or StateUpdateRunnable set
                    // outputActive first.
                    case 30:
                        AppState.outputStack.push("BEEPER");
                        AppState.outputActive = true;
                        if (programData.get(commandIndex + 2) != 0) {

                            if (l() != null) {
                                l().runOnUiThread(new BeeperEyeCommand(0));
                            }
                        } else if (programData.get(commandIndex + 2) == 0) {

                            if (l() != null) {
                                l().runOnUiThread(new BeeperEyeCommand(1));
                            }
                        }
                        new Timer().schedule(new ScanTask(this, commandIndex,21), 50);
                        break;
                    case 31:
                        AppState.outputActive = true;
                        if (programData.get(commandIndex + 2) != 0) {

                            if (l() != null) {
                                l().runOnUiThread(new StateUpdateRunnable(11));
                            }
                        } else if (programData.get(commandIndex + 2) == 0) {

                            if (l() != null) {
                                l().runOnUiThread(new StateUpdateRunnable(12));
                            }
                        }
                        new Timer().schedule(new ScanTask(this, commandIndex,0), 50);
                        break;
                    case 32:
                        AppState.outputActive = true;
                        if (programData.get(commandIndex + 2) != 0) {

                            if (l() != null) {
                                l().runOnUiThread(new StateUpdateRunnable(13));
                            }
                        } else if (programData.get(commandIndex + 2) == 0) {

                            if (l() != null) {
                                l().runOnUiThread(new StateUpdateRunnable(14));
                            }
                        }
                        new Timer().schedule(new ScanTask(this, commandIndex,1), 50);
                        break;
                    case 33:
                        AppState.outputActive = true;
                        if (programData.get(commandIndex + 2) != 0) {

                            if (l() != null) {
                                l().runOnUiThread(new StateUpdateRunnable(15));
                            }
                        } else if (programData.get(commandIndex + 2) == 0) {

                            if (l() != null) {
                                l().runOnUiThread(new StateUpdateRunnable(16));
                            }
                        }
                        new Timer().schedule(new ScanTask(this, commandIndex,2), 50);
                        break;
                    // 28 and 29 post nothing to the UI and only schedule a FrameTimerTask; 25 and
                    // 26 below likewise only schedule a ScanTask.
                    case 28:
                        new Timer().schedule(new FrameTimerTask(this, commandIndex,0), 50);
                        break;
                    case 29:
                        new Timer().schedule(new FrameTimerTask(this, commandIndex,1), 50);
                        break;
                    case 23:
                        AppState.outputStack.push("BEEPER");
                        AppState.outputActive = true;
                        if (programData.get(commandIndex + 2) != 0) {

                            if (l() != null) {
                                l().runOnUiThread(new StateUpdateRunnable(28));
                            }
                        } else if (programData.get(commandIndex + 2) == 0) {

                            if (l() != null) {
                                l().runOnUiThread(new StateUpdateRunnable(29));
                            }
                        }
                        new Timer().schedule(new ScanTask(this, commandIndex,20), 50);
                        break;
                    case 24:
                        AppState.outputActive = true;
                        // 24 and 27 test three values, at +2, +5 and +8: all three zero selects
                        // one BeeperEyeCommand and any non-zero the other; 24 waits 500 ms for its
                        // ScanTask, 27 waits 50 ms.
                        if (programData.get(commandIndex + 2) == 0 && programData.get(commandIndex + 5) == 0 && programData.get(commandIndex + 8) == 0) {

                            if (l() != null) {
                                l().runOnUiThread(new BeeperEyeCommand(11));
                            }
                        } else {

                            if (l() != null) {
                                l().runOnUiThread(new BeeperEyeCommand(10));
                            }
                        }
                        new Timer().schedule(new ScanTask(this, commandIndex,26), 500);
                        break;
                    case 25:
                        new Timer().schedule(new ScanTask(this, commandIndex,27), 50);
                        break;
                    case 26:
                        new Timer().schedule(new ScanTask(this, commandIndex,28), 50);
                        break;
                    case 27:
                        AppState.outputActive = true;
                        if (programData.get(commandIndex + 2) == 0 && programData.get(commandIndex + 5) == 0 && programData.get(commandIndex + 8) == 0) {

                            if (l() != null) {
                                l().runOnUiThread(new BeeperEyeCommand(13));
                            }
                        } else {

                            if (l() != null) {
                                l().runOnUiThread(new BeeperEyeCommand(12));
                            }
                        }
                        new Timer().schedule(new ScanTask(this, commandIndex,29), 50);
                        break;

                    case 22:
                        AppState.outputActive = true;
                        if (programData.get(commandIndex + 2) != 0) {

                            if (l() != null) {
                                l().runOnUiThread(new BeeperEyeCommand(8));
                            }
                        } else if (programData.get(commandIndex + 2) == 0) {

                            if (l() != null) {
                                l().runOnUiThread(new BeeperEyeCommand(9));
                            }
                        }
                        new Timer().schedule(new ScanTask(this, commandIndex, 25), 50);
                        break;
                    case 21:
                        AppState.outputActive = true;
                        if (programData.get(commandIndex + 2) != 0) {

                            if (l() != null) {
                                l().runOnUiThread(new BeeperEyeCommand(6));
                            }
                        } else if (programData.get(commandIndex + 2) == 0) {

                            if (l() != null) {
                                l().runOnUiThread(new BeeperEyeCommand(7));
                            }
                        }
                        new Timer().schedule(new ScanTask(this, commandIndex,24), 50);
                        break;
                    case 20:
                        AppState.outputActive = true;
                        if (programData.get(commandIndex + 2) != 0) {

                            if (l() != null) {
                                l().runOnUiThread(new BeeperEyeCommand(4));
                            }
                        } else if (programData.get(commandIndex + 2) == 0) {

                            if (l() != null) {
                                l().runOnUiThread(new BeeperEyeCommand(5));
                            }
                        }
                        new Timer().schedule(new ScanTask(this, commandIndex,23), 50);
                        break;
                    case 19:
                        AppState.outputActive = true;
                        if (programData.get(commandIndex + 2) != 0) {

                            if (l() != null) {
                                l().runOnUiThread(new BeeperEyeCommand(2));
                            }
                        } else if (programData.get(commandIndex + 2) == 0) {

                            if (l() != null) {
                                l().runOnUiThread(new BeeperEyeCommand(3));
                            }
                        }
                        new Timer().schedule(new ScanTask(this, commandIndex,22), 50);
                        break;
                    // 48, 49 and 50 post ModeTask 0, 1 and 2 whatever the following values are.
                    case 50:

                        if (l() != null) {
                            l().runOnUiThread(new ModeTask(this, commandIndex,2));
                        }
                        new Timer().schedule(new ScanTask(this, commandIndex,7), 50);
                        break;
                    case 49:

                        if (l() != null) {
                            l().runOnUiThread(new ModeTask(this, commandIndex,1));
                        }
                        new Timer().schedule(new ScanTask(this, commandIndex,6), 50);
                        break;
                    case 48:

                        if (l() != null) {
                            l().runOnUiThread(new ModeTask(this, commandIndex,0));
                        }
                        new Timer().schedule(new ScanTask(this, commandIndex,5), 50);
                        break;
                    case 47:
                        if (programData.get(commandIndex + 2) != 0) {
                            if (l() != null) {
                                l().runOnUiThread(new StateUpdateRunnable(17));
                            }
                        } else if (programData.get(commandIndex + 2) == 0) {
                            if (l() != null) {
                                l().runOnUiThread(new StateUpdateRunnable(18));
                            }
                        }
                        new Timer().schedule(new ScanTask(this, commandIndex, 3), 50);
                        break;
                    // 75 through 84 share one path: +1, +2 and +3 all zero post
                    // StateUpdateRunnable 20, anything else posts 19, and ScanTask 4 follows in 50
                    // ms.
                    case 75:
                    case 76:
                    case 77:
                    case 78:
                    case 79:
                    case 80:
                    case 81:
                    case 82:
                    case 83:
                    case 84:
                        if (programData.get(commandIndex + 1) == 0 && programData.get(commandIndex + 2) == 0 && programData.get(commandIndex + 3) == 0) {
                            if (programData.get(commandIndex + 2) == 0) {

                                if (l() != null) {
                                    l().runOnUiThread(new StateUpdateRunnable(20));
                                }
                            }
                        } else {

                            if (l() != null) {
                                l().runOnUiThread(new StateUpdateRunnable(19));
                            }
                        }

                        new Timer().schedule(new ScanTask(this, commandIndex,4), 50);
                            break;
                    // Unlisted commands post and schedule nothing here.
                    default:
                        break;
                }
            }
            }
            catch (ArrayIndexOutOfBoundsException e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Each call makes a new Timer, stores it in scheduler and runs a SequenceTimerTask with
     * selector 2 and the block label after waitDelay ms; Timer.schedule throws
     * IllegalArgumentException for a negative delay, so a negative Wait parameter fails here.
     */
    public final void scheduleNextBlock(String label) {
        (scheduler = new Timer()).schedule(new SequenceTimerTask(this, label, 2), waitDelay);
    }

    /**
     * Puts every seek bar and every reading field back to 0; D calls it before the touch listener
     * and the remaining click listeners are set up.
     */
    public final void resetSensorBars(){
        sensorBar.setProgress(0);
        touchPad1Bar.setProgress(0);
        touchPad0Bar.setProgress(0);
        touchPad2Bar.setProgress(0);
        microphoneBar.setProgress(0);
        colorRedBar.setProgress(0);
        colorBlueBar.setProgress(0);
        colorGreenBar.setProgress(0);
        gestureBar.setProgress(0);
        distanceBar.setProgress(0);
        temperatureBar.setProgress(0);
        lightBar.setProgress(0);

        // setProgress can trigger the bars' change listeners, so the reading fields are zeroed
        // afterwards and end at 0 whatever those listeners did.
        sensorValue = 0;
        touchPad0Value = 0;
        touchPad1Value = 0;
        touchPad2Value = 0;
        microphoneValue = 0;
        temperatureValue = 0;
        colorRedValue = 0;
        colorGreenValue = 0;
        colorBlueValue = 0;
        distanceValue = 0;
        lightValue = 0;
        gestureValue = 0;
    }

    @Override
    public final void onClick(View v) {

    }

    /**
     * Installs ActivityTouchListener selector 7 on touchLayout; a Wait block in runFlowStep
     * replaces it with TouchListener 29 while running.
     */
    public final void setupTouchListener() {
        touchLayout.setOnTouchListener(new ActivityTouchListener(this,7));

    }

    public final void processNextStep() {
        // Nothing happens while programData is empty. Only the loop, sensor and 82 step paths
        // recurse directly; 111, 119 and the ModeTask paths of 100 return without moving
        // bytePosition.
        if (programData.size() > 0) {
            if (bytePosition < programData.size()) {
                // currentIndex keeps the opcode's position, so the handlers below still see it
                // after bytePosition is changed.
                int currentIndex = bytePosition;
                int currentCode = programData.get(currentIndex);
                Log.d("cvb2", "" + currentIndex);
                // In auto mode each opcode is handled as soon as it is reached; the else branch
                // handles opcodes only while stepOnce is set.
                if (autoRun) {
                    if (currentCode == 111) {
                        dispatchHardwareCommand(currentIndex + 2);
                    }else if(currentCode == 119){
                        sendRawCommand(currentIndex, programData);
                    }
                    else if (currentCode == 108) {
                        // 108 reads its repeat count at +3. With count 3: loopCounter 0 gives
                        // jumpDistance 3, the 76 sends the walk back, and later passes give 2,
                        // then 1; at 1 the 76 resets both fields and moves on, so the body ran
                        // three times. A count of 0 gives jumpDistance 0 and the walk stays at the
                        // 108.
                        int repeatCount = programData.get(currentIndex + 3);
                        if ((jumpDistance = repeatCount - loopCounter) > 0) {
                            jumpReturn = currentIndex;
                            loopCounter++;
                            bytePosition = jumpReturn + 1;
                            processNextStep();
                        }
                    } else if (currentCode == 76) {
                        // Opcode 76 closes the loop. While more passes remain the walk returns
                        // to the saved 108 position; otherwise it resets the loop counter and
                        // moves past the 76.
                        int beforeEndPosition = bytePosition;
                        if (jumpDistance > 1) {
                            bytePosition = jumpReturn;
                            processNextStep();
                        } else {
                            loopCounter = 0;
                            jumpDistance = 0;
                            bytePosition = beforeEndPosition + 1;
                            processNextStep();
                        }
                    } else if (currentCode == 100) {
                        if (programData.get(currentIndex + 5) != 0) {
                            executeCommand(currentIndex);
                        } else if (programData.get(currentIndex + 5) == 0) {
                            executeCommand(currentIndex);
                        }
                    } else if (currentCode == 82) {
                        // 82 rewinds to the start and restarts through DeferredUiUpdate 6 after
                        // 1000 ms; 78 below only rewinds bytePosition and posts nothing.
                        bytePosition = 0;
                        int finalDelayTime = 1000;
                        uiHandler.postDelayed(new DeferredUiUpdate(this, 6), finalDelayTime);
                    } else if (currentCode == 78) {
                        bytePosition = 0;
                    } else {
                        // Any other opcode hands over to CounterTask 0 on a new Timer after 1 ms.
                        new Timer().schedule(new CounterTask(this, 0), 1);
                    }
                } else {
                    if (currentCode == 111) {
                        if (stepOnce) {
                            dispatchHardwareCommand(currentIndex + 2);
                            stepOnce = false;
                        }
                    }else if(currentCode == 119){
                        if (stepOnce) {
                            sendRawCommand(currentIndex, programData);
                            stepOnce = false;
                        }
                    }
                    else if (currentCode == 108) {
                        // stepOnce is cleared only after the recursive call returns, so the 108
                        // also runs the first opcode of its body within the same step. There is no
                        // positive check here: jumpDistance is stored even when it is zero or
                        // negative.
                        if (stepOnce) {
                            int repeatCount = programData.get(currentIndex + 3);
                            jumpDistance = repeatCount - loopCounter;
                            jumpReturn = currentIndex;
                            loopCounter++;
                            bytePosition = jumpReturn + 1;
                            processNextStep();
                            stepOnce = false;
                        }
                    } else if (currentCode == 76) {
                        if (stepOnce) {
                            int beforeEndPosition = bytePosition;
                            // In step mode the 76 goes back while jumpDistance is non-zero and
                            // never resets loopCounter.
                            if (jumpDistance != 0) {
                                bytePosition = jumpReturn;
                                processNextStep();
                            } else {
                                bytePosition = beforeEndPosition + 1;
                                processNextStep();
                            }
                            stepOnce = false;
                        }
                    } else if (currentCode == 100) {
                        // StateUpdateRunnable 22 is posted for a 100 opcode even when stepOnce is
                        // false, so it is posted on every call that lands here.
                        l().runOnUiThread(new StateUpdateRunnable(22));
                        if (stepOnce) {
                            if (programData.get(currentIndex + 5) != 0) {
                                executeCommand(currentIndex);
                            } else if (programData.get(currentIndex + 5) == 0) {
                                executeCommand(currentIndex);
                            }
                            stepOnce = false;
                        }
                    }
                    else if(currentCode == 82){
                        // 82 rewinds to 0 and recurses with stepOnce still set, so the opcode at
                        // position 0 runs within this same step; 78 below only rewinds.
                        if (stepOnce) {
                            bytePosition = 0;
                            processNextStep();
                        }
                    }
                    else if(currentCode == 78){
                        if (stepOnce) {
                            bytePosition = 0;
                        }
                    }
                    else {
                        if (stepOnce) {
                            // Any other opcode in step mode hands over to CounterTask 1 after 1 ms
                            // and uses up the step.
                            new Timer().schedule(new CounterTask(this, 1), 1);
                            stepOnce = false;
                        }
                    }
                }
            } else {
                // Program completed, reset and repeat
                bytePosition = 0;
                processNextStep();
            }
        }
    }

    /**
     * Swaps the drawable behind one layer id; a zero id or a null layerDrawable leaves it
     * untouched. The layer keeps its id, so a later call can replace the same layer again, and the
     * old drawable, if found, is invalidated through its mutate() result.
     */
    public final void setLayerDrawable(int oldDrawableID, int replacingDrawableID, LayerDrawable layerDrawable) {
        if (oldDrawableID != 0) {
            if (replacingDrawableID != 0 && layerDrawable != null) {
                Drawable oldDrawable = layerDrawable.findDrawableByLayerId(oldDrawableID);
                Drawable replacingDrawable = t().getDrawable(replacingDrawableID);
                layerDrawable.setDrawableByLayerId(oldDrawableID, replacingDrawable);
                if (oldDrawable != null) {
                    layerDrawable.invalidateDrawable(oldDrawable.mutate());
                }
            }
        }
    }

    /**
     * Packs the four values after the opcode into one int, most significant first, each masked to
     * 8 bits: 0x01, 0x02, 0x03, 0x04 give 0x01020304, which is 16909060. The & on the last value
     * binds before |, so it is masked too.
     */
    public final void sendRawCommand(int i, ArrayList<Integer> data) {
        final int command = (data.get(i + 1) & 255) << 24
                | (data.get(i + 2) & 255) << 16
                | (data.get(i + 3) & 255) << 8
                | data.get(i + 4) & 255;

        // join makes this call return only after the DelayedCounterThread finishes; an interrupt
        // of the waiting thread ends the wait and prints the stack trace.
        Thread sendThread = new DelayedCounterThread(this, command);
        sendThread.start();

        try {
            sendThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void z(int requestCode, int resultCode, Intent intent) {
        super.z(requestCode, resultCode, intent);

        // Handles request code 115 only. A result of -1, the value of Activity.RESULT_OK, shows
        // the success bar and posts DeferredUiUpdate 2 after 2 s; any other result posts
        // DeferredUiUpdate 3, shows the failure bar with a Retry action on listener 3 and keeps
        // that bar in uploadSnackbar.
        if (requestCode == 115) {
            if(resultCode == -1){
                new Handler().postDelayed(new DeferredUiUpdate(this, 2), 2000);
                MessageBar successBar = MessageBar.make(rootView, "Program successfully uploaded.", 0);
                successBar.view.setBackgroundColor(Color.parseColor("#7ab849"));
                successBar.show();
            }else{
                new Handler().postDelayed(new DeferredUiUpdate(this, 3), 2000);
                MessageBar failureBar = MessageBar.make(rootView, "Program upload failed.", 0);
                failureBar.view.setBackgroundColor(Color.parseColor("#F44336"));
                failureBar.prepareAction();
                failureBar.setAction("Retry", new ProgramControlClickListener(this,3));
                failureBar.show();
                uploadSnackbar = failureBar;
            }
        }
    }

}
