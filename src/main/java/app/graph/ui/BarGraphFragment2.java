/*
 * Builds a bar-graph screen where the user picks sensors and board ports, prepares the request
 * frame that asks for their readings, and decodes reply buffers into per-sensor numbers. D lays
 * out the chart, a scrolling list of sensor rows made by addSensorRow, and a select-all row. It
 * picks the toggle array, name table and limit table from the board type and from whether
 * AppState.firmwareVersion is below 1000. When at least one sensor or port is active, D stores the
 * frame from buildCommandBytes in AppState.sensorRequest and switches the timer toggle on.
 * updateTimerDisplay then replaces refreshTimer with one that runs a DispatchTimerTask every
 * refreshInterval milliseconds. readSensorValue and readAllSensors turn a reply buffer into
 * sensorReadings using per-board byte offsets, and shared state sits both in this object's fields
 * and in static AppState fields.
 */
package app.graph.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.m_2;

import com.quavovex.bisoftsuite.fragments.Data.GraphFinal;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.fasterxml.jackson.annotation.D_2;
import com.google.android.gms.internal.mlkit_vision_common.C2_2;

import core.AppContext;
import app.bluetooth.receiver.DispatchTimerTask;
import app.bluetooth.receiver.UiHelper;
import app.chart.BarChartView;
import app.chart.AxisPosition;
import app.chart.ChartData;
import app.sensor.ActionClickListener;
import app.calnelix.ui.ClickHandler;
import app.calnelix.ui.ItemSelectListener;
import app.model.BoardType;
import panel.PortClickListener2;
import app.state.AppState;
import broadcast.LocalBroadcast;
import app.util.ByteArrayConverter;
import config.SharedConfig;
import flags.StartupFlags;
import startup.AppStartup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Timer;

public class BarGraphFragment2 extends m_2 {
    public static final int ZERO;

    static {
        ZERO = 0;
        SharedConfig sharedConfig = AppStartup.config;
        int startupFlag = StartupFlags.value;
    }

    {
        new HashMap<>();
    }

    // Parts of the refresh interval: hours, minutes, seconds, milliseconds
    public final int[] hourHolder = new int[1];
    public final int[] minuteHolder = new int[1];
    public final int[] secondHolder = new int[1];
    public final int[] milliHolder = new int[1];
    public final ArrayList toggleList = new ArrayList();
    public ArrayList valueList;

    // Toggle buttons for different modes
    public final ToggleButton[] aceToggles = new ToggleButton[29];
    /**
     * Holds one entry per name in legacyNames (17), and is used only for ACE boards whose firmware
     * number is below 1000.
     */
    public final ToggleButton[] legacyToggles = new ToggleButton[17];
    /**
     * Holds one entry per name in switchNames: indices 0 and 1 are the switches, and 2 to 5 are
     * the ports A1 to B2.
     */
    public final ToggleButton[] roboKiToggles = new ToggleButton[6];
    /**
     * Only the first toggleCount slots (14 or 15) are filled, so code must not read past
     * toggleCount here.
     */
    public final ToggleButton[] defaultToggles = new ToggleButton[15];

    // Sensor name arrays
    public final String[] sensorNames = {"Microphone", "Temperature", "Battery", "Touch 0", "Touch 1","Touch 2", "TOUCH 3", "DISTANCE SENSOR", "GESTURE SENSOR", "Light", "Color", "Accelerometer x", "Accelerometer y", "Accelerometer z", "Gyro X", "Gyro Y", "Gyro Z", "A1", "A2", "B1", "B2", "C1", "C2", "D1", "D2", "E1", "E2", "F1", "F2"};

    /**
     * Upper limits indexed like sensorNames and aceToggles. maxOfCheckedSensors receives this
     * table for ACE boards with firmware 1000 or above.
     */
    public final int[] maxValues = {4914, 4914, 100, 1229, 1229, 1229, 1229, 306, 5, 306, 306, 33000, 33000, 33000, 3000, 3000, 3000, 2, 1400, 2, 1400, 2, 1400, 2, 1024, 2, 1400, 2, 1400};

    /**
     * Lower limits in the same index order as maxValues. The negative entries line up with the
     * accelerometer and gyro positions 11 to 16.
     */
    public final int[] minValues = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -33000, -33000, -33000, -3000, -3000, -3000, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Set in pixels from a dimension resource and later applied with COMPLEX_UNIT_PX, so the size
     * is not scaled a second time.
     */
    public float textSize;
    /**
     * screenWidth and screenHeight come from UiHelper.getDisplaySize and feed every fractional
     * size and margin in D.
     */
    public int screenWidth;
    public int screenHeight;

    /**
     * Holds Integer row positions. The adds in D are each guarded by isEmpty, and addSensorRow
     * reads the set to pick the highlighted background and icon for a row.
     */
    public final HashSet selectedIndices = new HashSet();
    public ImageView selectAllIcon;
    /**
     * Replaced on each updateTimerDisplay call while the toggle is on, and cancelled by O and
     * stopRecording.
     */
    public Timer refreshTimer;
    /**
     * Starts at the Celsius-to-Kelvin difference, 273.15; applyGraphState overwrites it together
     * with scale.
     */
    public float kelvinOffset = 273.15f;
    public float scale = 1.0f;
    /**
     * Comes from the serialized arguments as a HashMap keyed by port index; legacy branches unbox
     * its values directly as Boolean.
     */
    public HashMap portValues;
    /**
     * Comes from the serialized arguments. Its entry for each toggle index is passed along while
     * the toggle arrays are filled.
     */
    public HashMap sensorValues;
    public boolean paused = false;
    public LinearLayout resetLayout, hiddenLayout, sensorListLayout;
    public BarChartView chart;
    public Dialog dialog;
    public TextView timeView;
    public Spinner graphTypeSpinner;
    public ChartData chartData;
    /**
     * Refresh period in milliseconds: 100 on entry to D, then recomputed from the holder arrays by
     * updateTimerDisplay.
     */
    public int refreshInterval;
    /**
     * Display parts of refreshInterval, formatted as hh:mm:ss:mmm in timeView.
     */
    public long hours, minutes, seconds, millis;
    public ToggleButton timerToggle;
    /**
     * Rebuilt from scratch by every buildCommandBytes call, which also returns it.
     */
    public ArrayList commandBytes;
    /**
     * Read from the arguments. "1.0" and "2.0" select the shorter default-board frame and port
     * layout, and any other value selects the longer one.
     */
    public String version;
    /**
     * 14 for version "1.0" or "2.0", else 15; it bounds every loop over defaultToggles.
     */
    public int toggleCount;
    /**
     * First defaultToggles index that stands for a port rather than an on-board sensor: 8 for
     * version "1.0" or "2.0", else 7.
     */
    public int analogOffset;

    /**
     * Row labels for legacy ACE toggles. Indices 0 to 8 are on-board sensors and 9 to 16 are ports
     * A1 to F2.
     */
    public final String[] legacyNames = {"Microphone","Temperature","Touch 0","Touch 1","Touch 2","DISTANCE SENSOR","GESTURE SENSOR","Light","Color","A1","A2","B1","B2","C1","C2","F1","F2"};

    /**
     * Upper limits in legacyNames order for legacy ACE boards. Only maxOfCheckedSensors receives
     * this table; no minimum table is applied in that case.
     */
    public final int[] legacyMaxValues = { 240, 1229, 600, 600, 600, 306, 5, 306, 306, 2, 1400, 2, 1400, 2, 1400, 2, 1400 };

    /**
     * Labels for the six ROBOKI toggles; D picks names from here by toggle index.
     */
    public final String[] switchNames = {"Switch 1","Switch 2","A1", "A2","B1", "B2" };

    /**
     * Default-board labels used when firmware is below 1000; ports start at index 7.
     */
    public final String[] shortSensorNames = {"Battery","Accelerometer x", "Accelerometer y", "Accelerometer z", "Gyro X","Gyro Y","Gyro Z","A1","A2","B1", "B2","C1","C2","D1","D2"};

    /**
     * Default-board labels for firmware 1000 and above, with an Ultrasonic entry at index 7 that
     * pushes the ports to index 8.
     */
    public final String[] sensorNamesWithUltrasonic = {"Battery","Accelerometer x", "Accelerometer y", "Accelerometer z", "Gyro X","Gyro Y","Gyro Z","Ultrasonic","A1","A2","B1", "B2","C1","C2","D1","D2"};

    /**
     * Default-board limits passed to maxOfCheckedSensors and minOfCheckedSensors when the board is
     * neither ACE and firmware is below 1000.
     */
    public final int[] defaultMaxValues = { 100, 33000, 33000, 33000, 3000, 3000, 3000, 2, 1400, 2, 1400, 2, 1400, 2, 1400 };
    public final int[] defaultMinValues = { 0, -33000, -33000, -33000, -3000, -3000, -3000, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    /**
     * Limits used for non-ACE boards with firmware 1000 or above, in the same index order as
     * sensorNamesWithUltrasonic.
     */
    public final int[] scaleMaxValues = { 100, 100, 100, 100, 500, 500, 500, 300, 2, 1400, 2, 1400, 2, 1400, 2, 1400 };
    public final int[] scaleMinValues = { 0, -100, -100, -100, -500, -500, -500, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    /**
     * Row colours indexed by toggle or row position. The 40 entries cover the largest toggle array
     * (29) plus the colour-sensor rows.
     */
    public final int[] sensorColors = new int[] {Color.parseColor("#800080"), Color.parseColor("#008080"), Color.parseColor("#FFA500"),Color.parseColor("#FFFF00"), Color.parseColor("#FF00FF"), Color.parseColor("#00FFFF"),Color.parseColor("#800000"), Color.parseColor("#008000"), Color.parseColor("#000080"),Color.parseColor("#808000"), Color.parseColor("#FF0000"), Color.parseColor("#00FF00"),Color.parseColor("#0000FF"), Color.parseColor("#FFC0CB"), Color.parseColor("#000000"),Color.parseColor("#C0C0C0"), Color.parseColor("#808080"), Color.parseColor("#FFD700"),Color.parseColor("#FF8C00"), Color.parseColor("#FF1493"), Color.parseColor("#BA55D3"),Color.parseColor("#9400D3"), Color.parseColor("#00FF7F"), Color.parseColor("#4169E1"),Color.parseColor("#FF69B4"), Color.parseColor("#6A5ACD"), Color.parseColor("#B0C4DE"),Color.parseColor("#ADD8E6"), Color.parseColor("#87CEFA"), Color.parseColor("#00BFFF"),Color.parseColor("#228B22"), Color.parseColor("#2E8B57"), Color.parseColor("#FF00FF"),Color.parseColor("#FFDAB9"), Color.parseColor("#DC143C"), Color.parseColor("#FF4500"), Color.parseColor("#00CED1"),Color.parseColor("#FF7F50"), Color.parseColor("#9400D3"), Color.parseColor("#4B0082")};
    public boolean ready = true;
    /**
     * Sized 31 because the ACE firmware-1000 branch of readAllSensors writes indices 0 to 30, the
     * widest of its branches.
     */
    public final float[] sensorReadings = new float[31];
    /**
     * When true, updateTimerDisplay cancels any running timer but does not start a new one.
     */
    public boolean stopped = false;

    @Override
    public final void C(Bundle savedInstanceState) {
        super.C(savedInstanceState);
        // Sends bytes 77, 56 only while Bluetooth is connected. The boolean result is
        // ignored, so with no link the only effect is the disconnect broadcast.
        if (AppState.bluetoothConnected) {
            sendBluetoothData(new byte[]{77, 56});
        }
    }

    @Override
    public final void O() {
        super.O();
        // The repeating timer redraws this view and stops with it; the next view's timer toggle
        // starts a new one.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }

    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        // Both window flags go on before any layout work, so the size from UiHelper.getDisplaySize
        // below is measured with the fullscreen flag already set.
        l().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        l().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Inflated without attaching to container; the same view is returned at the end of D after
        // all children are added.
        View chartView = inflater.inflate(2131558616, container, false);

        // The host's hidden button is hidden here but still wired below: it gets
        // DialogClickListener code 1 and is passed to the close button's ClickHandler.
        View parentToggle = ((GraphFinal) l()).hiddenButton;
        parentToggle.setVisibility(View.GONE);

        // Publishes this instance in shared AppState so code outside the fragment can reach the
        // live graph.
        AppState.barGraphFragment = this;

        Display display = l().getWindowManager().getDefaultDisplay();

        Point screenSize = UiHelper.getDisplaySize(display);

        screenWidth = screenSize.x;
        screenHeight = screenSize.y;

        Resources resources = t();

        textSize = resources.getDimension(2131165219);

        Bundle args = E;

        // Starts at 100 ms, the same value put in milliHolder, so an updateTimerDisplay call
        // before any edit recomputes 0*3600000 + 100 = 100 and shows 00:00:00:100.
        refreshInterval = 100;
        milliHolder[0] = 100;
        hours = 0L;
        minutes = 0L;
        seconds = 0L;
        millis = 100L;

        // The bundle must hold a string under this key; the equals calls just below, and later in
        // buildCommandBytes and readAllSensors, dereference it.
        version = args.getString("0.1");

        // Example: version "1.0" takes the else branch, giving 14 toggles with ports from index 8;
        // version "3.0" gives 15 toggles with ports from index 7.
        if (!version.equals("1.0") && !version.equals("2.0")) {
            toggleCount = 15;
            analogOffset = 7;
        } else {
            toggleCount = 14;
            analogOffset = 8;
        }

        // Both maps arrive as serialized arguments. Every toggle and port check below reads them,
        // so they must be present before the toggle arrays are filled.
        sensorValues = (HashMap) args.getSerializable("sensorAndAnalogDigitalValues");
        portValues = (HashMap) args.getSerializable("portValues");

        Typeface typeface = t().getFont(2131296268);

        RelativeLayout rootLayout = chartView.findViewById(2131362314);

        // A plain RelativeLayout placed into the inflated root; the chart, the side panel, the
        // arrow button and the select-all block are all added to it at the end of D.
        RelativeLayout chartLayout = new RelativeLayout(l());

        chartLayout.setBackgroundColor(Color.parseColor("#FCFCFC"));

        rootLayout.addView(chartLayout);

        // These four views are taken from the inflated layout. resetLayout gets
        // DialogClickListener code 3, timeView shows the interval, and timerToggle starts the
        // refresh cycle.
        resetLayout = chartView.findViewById(2131363618);
        timeView = chartView.findViewById(2131363318);
        hiddenLayout = chartView.findViewById(2131363334);
        timerToggle = chartView.findViewById(2131362205);

        LinearLayout parentLayout = chartView.findViewById(2131363077);

        parentLayout.setVisibility(View.GONE);
        hiddenLayout.setVisibility(View.GONE);

        // Shows the starting interval, 00:00:00:100, built from the fields set just above.
        timeView.setText(String.format("%02d:%02d:%02d:%03d", hours, minutes, seconds, millis));

        View sensorScrollContainer = chartView.findViewById(2131363179);
        View sensorActionLayout = chartView.findViewById(2131363079);

        sensorScrollContainer.setVisibility(View.GONE);
        sensorActionLayout.setVisibility(View.GONE);

        // Read again at each later board check through AppContext.getInstance(), so all branches
        // in this class assume the board type does not change while the screen is up.
        BoardType currentBoardType = (BoardType) AppContext.getInstance().boardType;
        BoardType aceType = BoardType.QUAVOVEX_ACE;

        final ToggleButton[] roboKiToggles = this.roboKiToggles;
        final ToggleButton[] aceToggles = this.aceToggles;
        final ToggleButton[] legacyToggles = this.legacyToggles;

        // Fills the toggle array for the current board with new ToggleButtons. Each slot j is
        // assigned before the loop's update expression runs, and that expression, fed the
        // sensorValues entry for j, the new toggle and j, yields the next index.
        if (currentBoardType == aceType) {
            // Integer.parseInt throws NumberFormatException if AppState.firmwareVersion is not a
            // plain integer; every firmware check in this class relies on that string.
            if (1000 > Integer.parseInt(AppState.firmwareVersion)) {
                ToggleButton toggle;
                for (int j = 0; j < 17; j = D_2.e((Boolean) sensorValues.get(j), toggle, j, 1)) {
                    toggle = legacyToggles[j] = new ToggleButton(l());
                }
            } else {
                ToggleButton toggle;
                for (int j = 0; j < 29; j = D_2.e((Boolean) sensorValues.get(j), toggle, j, 1)) {
                    toggle = aceToggles[j] = new ToggleButton(l());
                }
            }

        } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
            ToggleButton toggle;
            for (int j = 0; j < 6; j = D_2.e((Boolean) sensorValues.get(j), toggle, j, 1)) {
                toggle = roboKiToggles[j] = new ToggleButton(l());
            }

        } else {
            ToggleButton toggle;
            for (int j = 0; j < toggleCount; j = D_2.e((Boolean) sensorValues.get(j), toggle, j, 1)) {
                toggle = defaultToggles[j] = new ToggleButton(l());
            }
        }

        // The chart is configured here but gets its data and touch settings only later, inside the
        // branch that runs when at least one sensor or port is active.
        chart = new BarChartView(l());

        chart.notifyDataSetChanged();
        chart.getXAxis().position = AxisPosition.BOTTOM;
        chart.getAxisRight().enabled = false;
        chart.getXAxis().gridColor = Color.parseColor("#f2f2f2");
        // Axis text scales with the screen: a 1920x1080 display gives a left-axis size of about
        // 7.57 and an x-axis size of about 6.22.
        chart.getAxisLeft().setTextSize(0.0070093456f * screenHeight);
        chart.getXAxis().setTextSize(0.0032397409f * screenWidth);
        chart.getAxisLeft().gridColor = Color.parseColor("#f2f2f2");

        // The chart takes about 69% of the width and 59% of the height. On 1920x1080 that is
        // 1327x632 pixels, placed at left 580 and top 156, just right of the side panel.
        float chartWidth = 0.6911447f * screenWidth;
        float chartHeight = 0.5854673f * screenHeight;

        RelativeLayout.LayoutParams chartLayoutParams = new RelativeLayout.LayoutParams((int) chartWidth, (int) chartHeight);

        chartLayoutParams.setMargins((int) (0.30237582f * screenWidth), (int) (0.1448598f * screenHeight), 0, 0);

        LinearLayout sideLayout = new LinearLayout(l());

        sideLayout.setOrientation(LinearLayout.HORIZONTAL);

        sideLayout.setBackgroundResource(2131231859);

        // The side panel is about 27% wide and 70% tall; on 1920x1080 that is 518x757 pixels,
        // starting at the same top offset of 156 as the chart.
        float sideWidth = 0.2699784f * screenWidth;
        float sideHeight = 0.7009346f * screenHeight;

        RelativeLayout.LayoutParams sideLayoutParams = new RelativeLayout.LayoutParams((int) sideWidth, (int) sideHeight);

        sideLayoutParams.setMargins((int) (screenWidth * 0f), (int) (0.1448598f * screenHeight), 0, 0);

        ScrollView scrollView = new ScrollView(l());

        scrollView.setVerticalScrollBarEnabled(false);

        // The scroll view keeps the panel width but is shorter, 56% of the height, which leaves
        // room at the bottom of the panel for the select-all block.
        float scrollWidth = 0.2699784f * screenWidth;
        float scrollHeight = 0.5607477f * screenHeight;

        LinearLayout.LayoutParams scrollLayoutParams = new LinearLayout.LayoutParams((int) scrollWidth, (int) scrollHeight);

        float scrollTop = 0.023364486f * screenHeight;
        float scrollRight = 0.010799136f * screenWidth;

        scrollView.setPadding(0, (int) scrollTop, (int) scrollRight, 0);

        sideLayout.addView(scrollView, scrollLayoutParams);

        parentToggle.setOnClickListener(new DialogClickListener(this, 1));

        LinearLayout innerLayout = new LinearLayout(l());

        innerLayout.setOrientation(LinearLayout.VERTICAL);
        innerLayout.setGravity(Gravity.CENTER);

        // The select-all block is about 22% wide and sits 72% down the screen. Since it is added
        // last, it draws over the lower part of the side panel, which reaches to about 85%.
        float innerWidth = 0.22462203f * screenWidth;

        LinearLayout.LayoutParams innerLayoutParams = new LinearLayout.LayoutParams((int) innerWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        float marginLeft = 0.021598272f * screenWidth;
        float marginTop = 0.7242991f * screenHeight;

        innerLayoutParams.setMargins((int) marginLeft, (int) marginTop, 0, 0);

        innerLayout.setLayoutParams(innerLayoutParams);

        View lineView = new View(l());

        float lineWidth = 0.023364486f * screenHeight;

        // A fixed 3-pixel separator line at half alpha, with a bottom margin proportional to
        // screen height.
        LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3);

        lineLayoutParams.setMargins(0, 0, 0, (int) lineWidth);

        lineView.setLayoutParams(lineLayoutParams);
        lineView.setBackgroundColor(Color.argb(128, 211, 211, 211));

        LinearLayout rowLayout1 = new LinearLayout(l());

        rowLayout1.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout1.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams rowLayoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        rowLayout1.setLayoutParams(rowLayoutParams1);

        TextView textView1 = new TextView(l());

        LinearLayout.LayoutParams textViewParams1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);

        textView1.setLayoutParams(textViewParams1);

        textView1.setText("Select all");

        textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView1.setTextColor(Color.BLACK);
        textView1.setTypeface(typeface);

        // selectAllIcon is a field so listeners holding this fragment can change its image. Its
        // click goes to DialogClickListener code 2.
        selectAllIcon = new ImageView(l());

        selectAllIcon.setImageResource(2131232038);

        float iconSize = 0.02699784f * screenWidth;

        LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams((int) iconSize, (int) iconSize);

        selectAllIcon.setLayoutParams(iconLayoutParams);

        selectAllIcon.setOnClickListener(new DialogClickListener(this, 2));

        rowLayout1.addView(textView1);
        rowLayout1.addView(selectAllIcon);

        innerLayout.addView(lineView);
        innerLayout.addView(rowLayout1);

        // A narrow button at about 27% across and 35% down, the right edge of the side panel. Its
        // PortClickListener2 receives the side panel, itself and the select-all block.
        Button button = new Button(l());

        button.setBackgroundResource(2131231671);

        float buttonSize = 0.032397408f * screenWidth;

        ViewGroup.MarginLayoutParams buttonLayoutParams = new LinearLayout.LayoutParams((int) buttonSize, (int) (0.08639309f * screenWidth));

        float buttonMarginLeft = 0.2699784f * screenWidth;
        float buttonMarginTop = 0.3504673f * screenHeight;

        buttonLayoutParams.setMargins((int) buttonMarginLeft, (int) buttonMarginTop, (int) (0f * screenWidth), (int) (0f * screenHeight));

        button.setOnClickListener(new PortClickListener2(this, sideLayout, button, innerLayout, 4));

        // Every row from addSensorRow is appended to this vertical layout, so rows appear in the
        // order the board switch below visits them.
        sensorListLayout = new LinearLayout(l());

        sensorListLayout.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout.LayoutParams sensorListParams = new RelativeLayout.LayoutParams((int) (0.2699784f * screenWidth), (int) (0.5607477f * screenHeight));

        sideLayoutParams.setMargins((int) (screenWidth * 0f), (int) (0.1448598f * screenHeight), 0, 0);

        scrollView.addView(sensorListLayout, sensorListParams);

        LinearLayout rowLayout2 = new LinearLayout(l());

        rowLayout2.setOrientation(LinearLayout.HORIZONTAL);

        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams((int) (0.08639309f * screenWidth), (int) (0.032397408f * screenWidth));

        float marginRight = 0.032937367f * screenWidth;
        float testing = 0f * screenWidth;
        float marginRight2 = 0.01673866f * screenWidth;
        float marginBottom = 0f * screenHeight;

        params.setMargins((int) marginRight, (int) testing, (int) marginRight2, (int) marginBottom);

        // colors and selectedSet are aliases of the fields; the switch below adds row positions to
        // selectedIndices through selectedSet.
        int[] colorArray = sensorColors;

        HashSet selectedSet = selectedIndices;

        final int[] colors = colorArray;

        // Branches on the board type's enum ordinal: 5 takes the firmware-dependent path with
        // legacy or full ACE tables, 7 uses the six switch and port toggles, and any other ordinal
        // uses the default tables.
        int currentBoardOrdinal = ((BoardType) AppContext.getInstance().boardType).ordinal();

        switch (currentBoardOrdinal) {
            case 5:
                int firmwareVersion;
                int currentPort;
                String[] displayNames;
                int maxIndex1;

                ToggleButton[] currentToggles;
                // A firmware number below 1000 selects legacyToggles, legacyNames and colour index
                // 8; otherwise aceToggles, sensorNames and index 16.
                if ((firmwareVersion = Integer.parseInt(AppState.firmwareVersion)) < 1000) {
                    currentToggles = this.legacyToggles;
                } else {
                    currentToggles = this.aceToggles;
                }

                if (firmwareVersion < 1000) {
                    displayNames = this.legacyNames;
                } else {
                    displayNames = this.sensorNames;
                }

                if (firmwareVersion < 1000) {
                    maxIndex1 = 8;
                } else {
                    maxIndex1 = 16;
                }

                // Walks every toggle in the chosen array. Toggles up to maxIndex1 are on-board
                // sensors, and those above it are ports looked up in portValues.
                currentPort = 0;

                while (currentPort < currentToggles.length) {
                    // Each add is guarded by isEmpty, so this walk puts at most one position in
                    // the set: the first checked toggle or, failing that, the first enabled port.
                    if (currentToggles[currentPort].isChecked() && selectedSet.isEmpty()) {
                        selectedSet.add(Integer.valueOf(currentPort));
                    } else if (currentPort > maxIndex1) {
                        // The port key is currentPort - maxIndex1 - 1. With maxIndex1 8, toggle 9
                        // reads portValues key 0; with maxIndex1 16, toggle 17 reads key 0.
                        if (Boolean.TRUE.equals(this.portValues.get(currentPort - maxIndex1 - 1)) && selectedSet.isEmpty()) {
                            selectedSet.add(Integer.valueOf(currentPort));
                        }
                    }

                    if (currentToggles[currentPort].isChecked()) {
                        // At position maxIndex1 three rows are added instead of one. With
                        // maxIndex1 8 they are tagged 8, 9 and 10, use colors 8 to 10, and share
                        // the name at displayNames[8].
                        if (currentPort == maxIndex1) {
                            // The colour sensor gets one row per channel
                            for (int colorIndex = maxIndex1; colorIndex < maxIndex1 + 3; ++colorIndex) {
                                String sensorName = displayNames[maxIndex1];

                                int color = colors[colorIndex];

                                addSensorRow(sensorName, colorIndex, colorIndex == maxIndex1 ? "blue" : (
                                        colorIndex == maxIndex1 + 1 ? "green" : "brown"
                                ), color);
                            }
                        } else {
                            // Other checked toggles, ports included, get one row with no mode
                            // suffix, tagged with their own position and colour.
                            String mappedName = displayNames[currentPort];

                            int resolvedColor = colors[currentPort];

                            addSensorRow(mappedName, currentPort, null, resolvedColor);
                        }
                    } else if (currentPort > maxIndex1) {
                        // Reached only when the toggle is unchecked, so the suffix computed below
                        // is "digital" here; a checked port took the branch above.
                        if (Boolean.TRUE.equals(this.portValues.get(currentPort - maxIndex1 - 1))) {
                            String labelName = displayNames[currentPort];

                            int labelColor = colors[currentPort];

                            String mode = currentToggles[currentPort].isChecked() ? "Analog" : "digital";

                            addSensorRow(labelName, currentPort, mode, labelColor);
                        }
                    }

                    ++currentPort;
                }

                break;
            case 7:
                // Same pattern for the six ROBOKI toggles, with ports starting at index 2 and
                // portValues checked through StringHelpers.isMapValueEqual with offset 2.
                for (int i = 0; i < roboKiToggles.length; ++i) {
                    if (roboKiToggles[i].isChecked() && selectedSet.isEmpty()) {
                        selectedSet.add(Integer.valueOf(i));
                    } else if (i > 1) {
                        if (StringHelpers.isMapValueEqual(i, 2, portValues, Boolean.TRUE) && selectedSet.isEmpty()) {
                            selectedSet.add(Integer.valueOf(i));
                        }
                    }

                    if (roboKiToggles[i].isChecked()) {
                        String sensorName = switchNames[i];

                        int colorIdx = colors[i];

                        addSensorRow(sensorName, i, null, colorIdx);
                    } else if (i > 1) {
                        if (StringHelpers.isMapValueEqual(i, 2, portValues, Boolean.TRUE)) {
                            String sensorName = switchNames[i];

                            int colorIdx = colors[i];

                            // Again reached only with the toggle unchecked, so this row's suffix
                            // is "digital".
                            String mode = roboKiToggles[i].isChecked() ? "Analog" : "digital";

                            addSensorRow(sensorName, i, mode, colorIdx);
                        }
                    }
                }

                break;
            default:
                String[] displayNames1;
                // A firmware number below 1000 uses the 15-name table; otherwise the 16-name table
                // whose index 7 is Ultrasonic.
                if (Integer.parseInt(AppState.firmwareVersion) < 1000) {
                    displayNames1 = this.shortSensorNames;
                } else {
                    displayNames1 = this.sensorNamesWithUltrasonic;
                }

                for (int i = 0; i < toggleCount; ++i) {
                    if (defaultToggles[i].isChecked() && selectedSet.isEmpty()) {
                        selectedSet.add(Integer.valueOf(i));
                    } else if (i >= analogOffset) {
                        if (StringHelpers.isMapValueEqual(i, analogOffset, portValues, Boolean.TRUE) && selectedSet.isEmpty()) {
                            selectedSet.add(Integer.valueOf(i));
                        }
                    }

                    // Sensors below analogOffset get a row only when checked. Ports at or above it
                    // get a row whenever portValues enables them, and here the suffix does follow
                    // the toggle: "Analog" if checked, "digital" if not.
                    if (i < analogOffset && defaultToggles[i].isChecked()) {
                        String name = displayNames1[i];

                        int resolvedColor = colors[i];

                        addSensorRow(name, i, null, resolvedColor);
                    } else if (i >= analogOffset) {
                        if (StringHelpers.isMapValueEqual(i, analogOffset, portValues, Boolean.TRUE)) {
                            String name = displayNames1[i];

                            int resolvedColor = colors[i];

                            String mode = defaultToggles[i].isChecked() ? "Analog" : "digital";

                            addSensorRow(name, i, mode, resolvedColor);
                        }
                    }
                }

                break;
        }

        // Chooses the limit tables. Legacy ACE passes only legacyMaxValues; full ACE passes
        // maxValues and minValues; other boards pass the default tables below firmware 1000 and
        // the scale tables otherwise.
        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
            if (1000 > Integer.parseInt(AppState.firmwareVersion)) {
                maxOfCheckedSensors(legacyMaxValues);
            } else {
                maxOfCheckedSensors(this.maxValues);
                minOfCheckedSensors(this.minValues);
            }
        } else if (1000 > Integer.parseInt(AppState.firmwareVersion)) {
            maxOfCheckedSensors(defaultMaxValues);
            minOfCheckedSensors(defaultMinValues);
        } else {
            maxOfCheckedSensors(scaleMaxValues);
            minOfCheckedSensors(scaleMinValues);
        }

        resetLayout.setOnClickListener(new DialogClickListener(this, 3));

        TextView firstTab = ((GraphFinal) l()).labelSelectSensor;
        TextView secondTab = ((GraphFinal) l()).labelSelectPort;
        TextView thirdTab = ((GraphFinal) l()).labelSetTime;
        TextView fourthTab = ((GraphFinal) l()).labelPlot;
        TextView fifthTab = ((GraphFinal) l()).labelGraph;

        // labelGraph gets one background and the other four tab labels share a different one; all
        // five get white text.
        fifthTab.setBackgroundResource(2131231840);
        firstTab.setBackgroundResource(2131231841);
        secondTab.setBackgroundResource(2131231841);
        fourthTab.setBackgroundResource(2131231841);
        thirdTab.setBackgroundResource(2131231841);

        secondTab.setTextColor(Color.WHITE);
        firstTab.setTextColor(Color.WHITE);
        thirdTab.setTextColor(Color.WHITE);
        fourthTab.setTextColor(Color.WHITE);
        fifthTab.setTextColor(Color.WHITE);

        View closeButton = ((GraphFinal) l()).leftButton;
        ((GraphFinal) l()).rightButton.setVisibility(View.GONE);

        closeButton.setOnClickListener(new ClickHandler(17, this, parentToggle));

        View spinnerContainer = (LinearLayout) chartView.findViewById(2131362782);

        graphTypeSpinner = (Spinner) chartView.findViewById(2131363420);

        String[] spinnerItems = {"Line Graph", "Bar Graph"};

        // The two items give position 0 to the line graph and position 1 to the bar graph.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(Y(), 2131558784, spinnerItems);

        graphTypeSpinner.setAdapter(spinnerAdapter);

        // AppState.stepCount 1 selects position 0 and 2 selects position 1; any other value leaves
        // the spinner's default position. The listener is attached only after this selection.
        int stepCount = AppState.stepCount;
        if (stepCount != 1) {
            if (stepCount == 2) {
                graphTypeSpinner.setSelection(1);
            }
        } else {
            graphTypeSpinner.setSelection(0);
        }

        graphTypeSpinner.setOnItemSelectedListener(new ItemSelectListener(this, 7));

        spinnerContainer.setOnClickListener(new DialogClickListener(this, 4));

        // In a RelativeLayout later children draw over earlier ones, so this order puts the chart
        // at the bottom and the select-all block on top.
        chartLayout.addView(chart, chartLayoutParams);
        chartLayout.addView(button, buttonLayoutParams);
        chartLayout.addView(sideLayout, sideLayoutParams);
        chartLayout.addView(innerLayout);

        // Set when at least one sensor toggle is checked or at least one port is enabled in
        // portValues. Only then is a request frame built and the graph started.
        boolean anyChecked = false;

        if ((BoardType) AppContext.getInstance().boardType == aceType) {
            if (1000 > Integer.parseInt(AppState.firmwareVersion)) {
                // A legacy ACE index counts if its toggle is checked, or if it is 9 or more and
                // portValues enables that port; indices below 9 need the toggle.
                for (int toggleIndex = 0; toggleIndex < 17; ++toggleIndex) {
                    if (!this.legacyToggles[toggleIndex].isChecked()) {
                        if (toggleIndex < 9) {
                            continue;
                        }

                        if (!StringHelpers.isMapValueEqual(toggleIndex, 9, portValues, Boolean.TRUE)) {
                            continue;
                        }
                    }

                    anyChecked = true;
                }
            } else {
                // Full ACE uses the same rule over 29 toggles, with ports from index 17.
                for (int toggleIndex = 0; toggleIndex < 29; ++toggleIndex) {
                    if (this.aceToggles[toggleIndex].isChecked()) {
                        anyChecked = true;
                    } else if (toggleIndex >= 17 && StringHelpers.isMapValueEqual(toggleIndex, 17, portValues, Boolean.TRUE)) {
                        anyChecked = true;
                    }
                }
            }
        } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
            for (int checkIndex = 0; checkIndex < 6; ++checkIndex) {
                if (this.roboKiToggles[checkIndex].isChecked()) {
                    anyChecked = true;
                } else if (checkIndex >= 2 && StringHelpers.isMapValueEqual(checkIndex, 2, portValues, Boolean.TRUE)) {
                    anyChecked = true;
                }
            }
        } else {
            // Default boards apply the rule with analogOffset as the first port index, so the port
            // range moves with the version.
            for (int checkIndex = 0; checkIndex < toggleCount; ++checkIndex) {
                if (!defaultToggles[checkIndex].isChecked()) {
                    if (checkIndex < analogOffset) {
                        continue;
                    }

                    if (!StringHelpers.isMapValueEqual(checkIndex, analogOffset, portValues, Boolean.TRUE)) {
                        continue;
                    }
                }

                anyChecked = true;
            }
        }

        if (anyChecked) {
            // The frame is built only here, after the rows exist, and kept in AppState for other
            // code to send; D itself does not transmit it.
            ArrayList cmdList = buildCommandBytes();

            // ByteArrayConverter receives a Byte[] copy of the list; every element of commandBytes
            // is a Byte, so the array store cannot fail.
            byte[] convertedBytes = ByteArrayConverter.toBytes((Byte[]) cmdList.toArray(new Byte[cmdList.size()]));

            AppState.sensorRequest = convertedBytes;

            // The reply buffer starts as 19 zero bytes. readSensorValue reads its indices 12 and 13
            // for F1 and F2 on older ACE firmware.
            byte[] sensorBuffer = new byte[19];

            AppState.receivedBytes = sensorBuffer;

            // Sets the flags for graph mode: readingActive off and graphActive on. stopRecording
            // later turns both off.
            AppState.readingActive = Boolean.FALSE;
            AppState.graphActive = Boolean.TRUE;

            // Touch, drag and pinch zoom are on while plain scaling is off; auto min-max scaling
            // lets the left axis follow the plotted values.
            chart.setTouchEnabled(true);
            chart.setDragEnabled(true);
            chart.setPinchZoom(true);
            chart.setScaleEnabled(false);
            chart.getDescription().enabled = false;
            chart.getLegend().enabled = false;
            chart.setDrawGridBackground(false);
            chart.setDrawBarShadow(false);
            chart.setDrawValueAboveBar(true);
            chart.getXAxis().setLabelRotation(23F);
            chart.setAutoScaleMinMaxEnabled(true);
            chart.getAxisLeft().drawZeroLine = false;

            // A new empty ChartData is attached, so the chart starts with no bars.
            ChartData chartData = new ChartData();

            chart.setData(chartData);

            // The listener is attached before setChecked(true), so if the toggle was off the state
            // change reaches CheckedChangeListener code 0 and the refresh cycle can start.
            timerToggle.setOnCheckedChangeListener(new CheckedChangeListener(0, this));
            timerToggle.setChecked(true);
        }

        // If nothing was active, the view is returned with no data, no request frame and no
        // running timer.
        return chartView;
    }

    /**
     * Inflates one sensor row into sensorListLayout without attaching, fills it, wires its
     * listeners and appends it. The position is stored as the row tag and passed to each listener.
     */
    public final void addSensorRow(String sensorName, int position, String mode, int color) {
        View sensorRow = LayoutInflater.from(l()).inflate(2131558793, sensorListLayout, false);

        sensorRow.setTag(Integer.valueOf(position));

        LinearLayout contentLayout = (LinearLayout) sensorRow.findViewById(2131362817);
        TextView sensorTextView = (TextView) sensorRow.findViewById(2131363698);

        ImageView selectAllIconForRow = (ImageView) sensorRow.findViewById(2131363284);
        ImageView sensorToggleIcon = (ImageView) sensorRow.findViewById(2131362418);
        LinearLayout sensorTextLayout = (LinearLayout) sensorRow.findViewById(2131362785);

        LinearLayout modeSelectionLayout = (LinearLayout) sensorRow.findViewById(2131362419);
        ImageView imageAnalog = (ImageView) sensorRow.findViewById(2131362252);
        ImageView imageDigital = (ImageView) sensorRow.findViewById(2131362499);
        ImageView imageSingle = (ImageView) sensorRow.findViewById(2131362768);

        TextView textAnalog = (TextView) sensorRow.findViewById(2131362253);
        TextView textDigital = (TextView) sensorRow.findViewById(2131362500);
        TextView textSingle = (TextView) sensorRow.findViewById(2131362769);

        // contains receives the autoboxed int position, which matches the Integer values D adds. A
        // selected row gets the highlighted text background and icon, and any other row gets the
        // plain ones.
        if (selectedIndices.contains(position)) {
            sensorTextLayout.setBackgroundResource(2131231783);
        } else {
            sensorTextLayout.setBackgroundResource(2131231784);
        }

        if (selectedIndices.contains(position)) {
            selectAllIconForRow.setBackgroundResource(2131231843);
        } else {
            selectAllIconForRow.setBackgroundResource(2131232038);
        }

        // The toggle icon's tag holds a drawable resource id as an Integer; code holding the icon
        // can read it back.
        sensorToggleIcon.setTag(Integer.valueOf(2131231181));
        // The coloured strip comes from the colour index picked by the caller, so a row keeps the
        // same colour as its position in sensorColors.
        contentLayout.setBackgroundColor(color);

        String displayText = sensorName;
        // A null mode leaves the bare name; otherwise the name gets one space and the mode, e.g.
        // "A1 digital" or "Light blue".
        if (mode != null) {
            displayText += " " + mode;
        }
        sensorTextView.setText(displayText);

        selectAllIconForRow.setOnClickListener(new ActionClickListener(this, position, sensorTextLayout, selectAllIconForRow, 4));
        sensorTextLayout.setOnClickListener(new ToggleIconClickListener(sensorToggleIcon, position, modeSelectionLayout, 0));
        // Each ModeClickListener gets its own image and text first and the other two after, plus
        // codes 0, 1 and 2 for analog, digital and single.
        imageAnalog.setOnClickListener(new ModeClickListener(this, imageAnalog, imageDigital, imageSingle, textAnalog, textDigital, textSingle, 0));
        imageDigital.setOnClickListener(new ModeClickListener(this, imageDigital, imageAnalog, imageSingle, textDigital, textAnalog, textSingle, 1));
        imageSingle.setOnClickListener(new ModeClickListener(this, imageSingle, imageAnalog, imageDigital, textSingle, textAnalog, textDigital, 2));

        sensorListLayout.addView(sensorRow);
    }

    /**
     * Builds the request frame for the current board as a list of Byte. Every branch starts with
     * bytes 80 and 65, fills to a fixed length, then overwrites slots from toggle and port states.
     */
    public final ArrayList buildCommandBytes() {
        final ToggleButton[] roboKiToggles = this.roboKiToggles;
        final ToggleButton[] aceToggles = this.aceToggles;
        final ToggleButton[] legacyToggles = this.legacyToggles;
        final ToggleButton[] defaultToggles = this.defaultToggles;
        // Refills the toggle arrays with new ToggleButtons the same way D does, so every isChecked
        // call below reads toggles made in this pass, not the ones D created.
        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
            if (1000 > Integer.parseInt(AppState.firmwareVersion)) {
                ToggleButton toggle;
                for (int j = 0; j < 17; j = D_2.e((Boolean) sensorValues.get(j), toggle, j, 1)) {
                    toggle = legacyToggles[j] = new ToggleButton(l());
                }
            } else {
                ToggleButton toggleAce;
                for (int j = 0; j < 29; j = D_2.e((Boolean) sensorValues.get(j), toggleAce, j, 1)) {
                    toggleAce = aceToggles[j] = new ToggleButton(l());
                }
            }
        } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
            ToggleButton toggleRobo;
            for (int j = 0; j < 6; j = D_2.e((Boolean) sensorValues.get(j), toggleRobo, j, 1)) {
                toggleRobo = roboKiToggles[j] = new ToggleButton(l());
            }
        } else {
            ToggleButton toggleDefault;
            for (int j = 0; j < toggleCount; j = D_2.e((Boolean) sensorValues.get(j), toggleDefault, j, 1)) {
                toggleDefault = defaultToggles[j] = new ToggleButton(l());
            }
        }

        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
            if (1000 <= Integer.parseInt(AppState.firmwareVersion)) {
                // Full ACE frame: 25 bytes, with sensor flags in slots 14 to 22, ports in slots 2
                // to 13 and the closing pair in 23 and 24.
                commandBytes = new ArrayList();

                commandBytes.add(Byte.valueOf((byte) 80));
                commandBytes.add(Byte.valueOf((byte) 65));

                // The loop runs until size reaches 25. The set calls below index up to 24, so the
                // list must hold at least 25 entries, and each unwritten slot keeps the fill value
                // 79.
                for (int size = commandBytes.size(); size < 25; size = UiHelper.appendByteAddSum((byte) 79, commandBytes, size, 1)) {
                }

                if (aceToggles[0].isChecked()) {
                    commandBytes.set(14, Byte.valueOf((byte) 77));
                }
                if (aceToggles[1].isChecked()) {
                    commandBytes.set(15, Byte.valueOf((byte) 84));
                }
                if (aceToggles[2].isChecked()) {
                    commandBytes.set(22, Byte.valueOf((byte) 66));
                }
                if (aceToggles[3].isChecked()) {
                    commandBytes.set(16, Byte.valueOf((byte) 84));
                }
                if (aceToggles[4].isChecked()) {
                    commandBytes.set(17, Byte.valueOf((byte) 84));
                }
                if (aceToggles[5].isChecked()) {
                    commandBytes.set(19, Byte.valueOf((byte) 84));
                }
                if (aceToggles[6].isChecked()) {
                    commandBytes.set(18, Byte.valueOf((byte) 84));
                }
                if (aceToggles[7].isChecked()) {
                    // Toggles 7 to 10 all write slot 20, so the last checked one wins. With
                    // toggles 7 and 9 checked, slot 20 ends as 76.
                    commandBytes.set(20, Byte.valueOf((byte) 68));
                }
                if (aceToggles[8].isChecked()) {
                    commandBytes.set(20, Byte.valueOf((byte) 71));
                }
                if (aceToggles[9].isChecked()) {
                    commandBytes.set(20, Byte.valueOf((byte) 76));
                }
                if (aceToggles[10].isChecked()) {
                    commandBytes.set(20, Byte.valueOf((byte) 67));
                }
                if (aceToggles[11].isChecked()) {
                    // Toggles 11 to 16 all write the same value to slot 21, so it becomes 65 when
                    // any of them is checked.
                    commandBytes.set(21, Byte.valueOf((byte) 65));
                }
                if (aceToggles[12].isChecked()) {
                    commandBytes.set(21, Byte.valueOf((byte) 65));
                }
                if (aceToggles[13].isChecked()) {
                    commandBytes.set(21, Byte.valueOf((byte) 65));
                }
                if (aceToggles[14].isChecked()) {
                    commandBytes.set(21, Byte.valueOf((byte) 65));
                }
                if (aceToggles[15].isChecked()) {
                    commandBytes.set(21, Byte.valueOf((byte) 65));
                }
                if (aceToggles[16].isChecked()) {
                    commandBytes.set(21, Byte.valueOf((byte) 65));
                }

                int aceToggleIndex = 17;

                // Port p (0 to 11) pairs with aceToggles[17 + p] and slot p + 2. An enabled port
                // writes 65 if its toggle is checked, else 73; a disabled port keeps 79.
                // aceToggleIndex advances either way so the pairing holds.
                for (int portIndex = 0; portIndex < 12; ++portIndex) {
                    if (D_2.w(portIndex, portValues, Boolean.TRUE)) {
                        if (aceToggles[aceToggleIndex].isChecked()) {
                            commandBytes.set(portIndex + 2, Byte.valueOf((byte) 65));
                        } else {
                            commandBytes.set(portIndex + 2, Byte.valueOf((byte) 73));
                        }
                    }
                    aceToggleIndex++;
                }

                // The closing two bytes are written last, after every optional slot, so no toggle
                // can overwrite them.
                commandBytes.set(23, Byte.valueOf((byte) 69));
                commandBytes.set(24, Byte.valueOf((byte) 82));
            } else {

                // Legacy ACE frame: 13 bytes, with no closing pair written.
                commandBytes = new ArrayList();

                commandBytes.add(Byte.valueOf((byte) 80));
                commandBytes.add(Byte.valueOf((byte) 65));

                for (int size = commandBytes.size(); size < 13; size = UiHelper.appendByteAddSum((byte) 79, commandBytes, size, 1)) {
                }

                if (legacyToggles[0].isChecked()) {
                    commandBytes.set(11, Byte.valueOf((byte) 77));
                }
                if (legacyToggles[1].isChecked()) {
                    commandBytes.set(12, Byte.valueOf((byte) 84));
                }
                if (legacyToggles[2].isChecked()) {
                    // Touch toggles 2 to 4 write slots 2, 4 and 6. The port loop below runs later
                    // and uses slots 2 to 9, so an enabled port in those slots replaces the touch
                    // byte.
                    commandBytes.set(2, Byte.valueOf((byte) 84));
                }
                if (legacyToggles[3].isChecked()) {
                    commandBytes.set(4, Byte.valueOf((byte) 84));
                }
                if (legacyToggles[4].isChecked()) {
                    commandBytes.set(6, Byte.valueOf((byte) 84));
                }
                // Toggles 5 to 8 share slot 10, so the last checked one sets it.
                if (legacyToggles[5].isChecked()) {
                    commandBytes.set(10, Byte.valueOf((byte) 68));
                }
                if (legacyToggles[6].isChecked()) {
                    commandBytes.set(10, Byte.valueOf((byte) 71));
                }
                if (legacyToggles[7].isChecked()) {
                    commandBytes.set(10, Byte.valueOf((byte) 76));
                }
                if (legacyToggles[8].isChecked()) {
                    commandBytes.set(10, Byte.valueOf((byte) 67));
                }

                int legacyToggleIndex = 9;

                // Port p (0 to 7) pairs with legacyToggles[9 + p] and slot p + 2. Each key 0 to 7
                // must map to a Boolean, because a missing key unboxes null and throws
                // NullPointerException.
                for (int portIndex = 0; portIndex < 8; ++portIndex) {
                    if ((Boolean) portValues.get(portIndex)) {
                        if (legacyToggles[legacyToggleIndex].isChecked()) {
                            commandBytes.set(portIndex + 2, Byte.valueOf((byte) 65));
                        } else {
                            commandBytes.set(portIndex + 2, Byte.valueOf((byte) 73));
                        }
                    }
                    legacyToggleIndex++;
                }
            }
        } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {

            // ROBOKI frame: 10 bytes. The switch toggles write slots 6 and 7, ports 0 to 3 write
            // slots 2 to 5 from toggles 2 to 5, and slots 8 and 9 get the closing pair.
            commandBytes = new ArrayList();

            commandBytes.add(Byte.valueOf((byte) 80));
            commandBytes.add(Byte.valueOf((byte) 65));

            for (int size = commandBytes.size(); size < 10; size = UiHelper.appendByteAddSum((byte) 79, commandBytes, size, 1)) {
            }

            if (roboKiToggles[0].isChecked()) {
                commandBytes.set(6, Byte.valueOf((byte) 73));
            }
            if (roboKiToggles[1].isChecked()) {
                commandBytes.set(7, Byte.valueOf((byte) 73));
            }

            int roboKiToggleIndex = 2;

            for (int portIndex = 0; portIndex < 4; ++portIndex) {
                if (D_2.w(portIndex, portValues, Boolean.TRUE)) {
                    if (roboKiToggles[roboKiToggleIndex].isChecked()) {
                        commandBytes.set(portIndex + 2, Byte.valueOf((byte) 65));
                    } else {
                        commandBytes.set(portIndex + 2, Byte.valueOf((byte) 73));
                    }
                }
                roboKiToggleIndex++;
            }

            commandBytes.set(8, Byte.valueOf((byte) 69));
            commandBytes.set(9, Byte.valueOf((byte) 82));

        } else {

            // Default-board frame, whose length and port count follow version.
            commandBytes = new ArrayList();

            commandBytes.add(Byte.valueOf((byte) 80));
            commandBytes.add(Byte.valueOf((byte) 65));

            int commandSize;
            int analogOffsetAdjustment;

            // Version "1.0" or "2.0" gives 13 bytes and 8 - 2 = 6 ports in slots 2 to 7. Any other
            // version gives 14 bytes and 8 ports in slots 2 to 9.
            if (version.equals("1.0") || version.equals("2.0")) {
                commandSize = 13;
                analogOffsetAdjustment = 2;
            } else {
                commandSize = 14;
                analogOffsetAdjustment = 0;
            }

            for (int size = commandBytes.size(); size < commandSize; size = UiHelper.appendByteAddSum((byte) 79, commandBytes, size, 1)) {
            }

            // The toggle at index 0 writes 66 to slot 9 below firmware 1000 and to slot 10 from
            // 1000 up.
            if (defaultToggles[0].isChecked()) {
                if (1000 > Integer.parseInt(AppState.firmwareVersion)) {
                    commandBytes.set(9, Byte.valueOf((byte) 66));
                } else {
                    commandBytes.set(10, Byte.valueOf((byte) 66));
                }
            }

            // Below firmware 1000, toggles 1 to 3 share slot 11 (value 65) and toggles 4 to 6
            // share slot 12 (value 71); from 1000 up, any of toggles 1 to 6 sets slot 9 and toggle
            // 7 sets slot 8.
            if (1000 > Integer.parseInt(AppState.firmwareVersion)) {
                if (defaultToggles[1].isChecked() || defaultToggles[2].isChecked() || defaultToggles[3].isChecked()) {
                    commandBytes.set(11, Byte.valueOf((byte) 65));
                }
                if (defaultToggles[4].isChecked() || defaultToggles[5].isChecked() || defaultToggles[6].isChecked()) {
                    commandBytes.set(12, Byte.valueOf((byte) 71));
                }
            } else {
                if (defaultToggles[1].isChecked() || defaultToggles[2].isChecked() || defaultToggles[3].isChecked() || defaultToggles[4].isChecked() || defaultToggles[5].isChecked() || defaultToggles[6].isChecked()) {
                    commandBytes.set(9, Byte.valueOf((byte) 65));
                }
                if (defaultToggles[7].isChecked()) {
                    commandBytes.set(8, Byte.valueOf((byte) 85));
                }
            }

            // Port p pairs with defaultToggles[analogOffset + p]. With analogOffset 7 and 8 ports,
            // ports 6 and 7 land in slots 8 and 9 and replace what the sensor toggles wrote there.
            int defaultToggleIndex = analogOffset;

            for (int portIndex = 0; portIndex < 8 - analogOffsetAdjustment; ++portIndex) {
                // Each port key visited must map to a Boolean, since the value is unboxed
                // directly.
                if ((Boolean) portValues.get(portIndex)) {
                    if (defaultToggles[defaultToggleIndex].isChecked()) {
                        commandBytes.set(portIndex + 2, Byte.valueOf((byte) 65));
                    } else {
                        commandBytes.set(portIndex + 2, Byte.valueOf((byte) 73));
                    }
                }
                defaultToggleIndex++;
            }

            // Only firmware 1000 and up gets the closing pair in slots 11 and 12; below that those
            // slots keep the 65 or 71 set above, or the fill value.
            if (1000 <= Integer.parseInt(AppState.firmwareVersion)) {
                commandBytes.set(11, Byte.valueOf((byte) 69));
                commandBytes.set(12, Byte.valueOf((byte) 82));
            }
        }

        return commandBytes;
    }

    /**
     * Decodes one named value from a reply buffer. The board type, then the firmware number, picks
     * a switch on the exact, case-sensitive name, and a name with no matching case falls through
     * to return 0.
     */
    public static int readSensorValue(String sensorName, byte[] dataBuffer) {
        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
            if (1000 > Integer.parseInt(AppState.firmwareVersion)) {
                switch (sensorName) {
                    case "Microphone": {
                        // Two-byte values are little-endian and unsigned: low 52 and high 18 give
                        // 52 + (18 << 8) = 4660. The & 255 stops a negative Java byte from
                        // sign-extending.
                        int low = dataBuffer[17] & 255;
                        int high = dataBuffer[18] & 255;
                        return low + (high << 8);
                    }
                    case "Temperature": {
                        int low = dataBuffer[19] & 255;
                        int high = dataBuffer[20] & 255;
                        return low + (high << 8);
                    }
                    case "TOUCH 0": {
                        int low = dataBuffer[0] & 255;
                        int high = dataBuffer[1] & 255;
                        return low + (high << 8);
                    }
                    case "TOUCH 1": {
                        int low = dataBuffer[4] & 255;
                        int high = dataBuffer[5] & 255;
                        return low + (high << 8);
                    }
                    case "TOUCH 2": {
                        int low = dataBuffer[8] & 255;
                        int high = dataBuffer[9] & 255;
                        return low + (high << 8);
                    }
                    case "DISTANCE SENSOR":
                        // Single-byte readings are masked to 0 to 255. The buffer must be long
                        // enough for the largest index the branch reads, 20 here and 51 in the
                        // next.
                        return dataBuffer[15] & 255;
                    case "GESTURE SENSOR":
                        return dataBuffer[16] & 255;
                    case "LIGHT SENSOR":
                        return dataBuffer[14] & 255;
                    case "A1": {
                        int low = dataBuffer[0] & 255;
                        int high = dataBuffer[1] & 255;
                        return low + (high << 8);
                    }
                    case "A2": {
                        int low = dataBuffer[2] & 255;
                        int high = dataBuffer[3] & 255;
                        return low + (high << 8);
                    }
                    case "B1": {
                        int low = dataBuffer[4] & 255;
                        int high = dataBuffer[5] & 255;
                        return low + (high << 8);
                    }
                    case "B2": {
                        int low = dataBuffer[6] & 255;
                        int high = dataBuffer[7] & 255;
                        return low + (high << 8);
                    }
                    case "C1": {
                        int low = dataBuffer[8] & 255;
                        int high = dataBuffer[9] & 255;
                        return low + (high << 8);
                    }
                    case "C2": {
                        int low = dataBuffer[10] & 255;
                        int high = dataBuffer[11] & 255;
                        return low + (high << 8);
                    }
                    case "F1":
                        // F1 and F2 come from AppState.receivedBytes, not from dataBuffer, and are
                        // read without the mask, so they range from -128 to 127.
                        return AppState.receivedBytes[12];
                    case "F2":
                        return AppState.receivedBytes[13];
                    case "COLOUR SENSOR (RED)":
                        return dataBuffer[14] & 255;
                    case "COLOUR SENSOR (GREEN)":
                        return dataBuffer[15] & 255;
                    case "COLOUR SENSOR (BLUE)":
                        return dataBuffer[16] & 255;
                    default:
                        break;
                }

            } else {
                switch (sensorName) {
                    case "Microphone": {
                        int low = dataBuffer[24] & 255;
                        int high = dataBuffer[25] & 255;
                        return low + (high << 8);
                    }
                    case "Temperature": {
                        int low = dataBuffer[26] & 255;
                        int high = dataBuffer[27] & 255;
                        return low + (high << 8);
                    }
                    case "TOUCH 0": {
                        int low = dataBuffer[28] & 255;
                        int high = dataBuffer[29] & 255;
                        return low + (high << 8);
                    }
                    // From firmware 1000, the touch pads sit at 28 to 35 and the centre pad reads
                    // 34 and 35, after the twelve two-byte ports in 0 to 23 and the microphone and
                    // temperature in 24 to 27.
                    case "CENTER TOUCH PAD": {
                        int low = dataBuffer[34] & 255;
                        int high = dataBuffer[35] & 255;
                        return low + (high << 8);
                    }
                    case "TOUCH 1": {
                        int low = dataBuffer[30] & 255;
                        int high = dataBuffer[31] & 255;
                        return low + (high << 8);
                    }
                    case "TOUCH 2": {
                        int low = dataBuffer[32] & 255;
                        int high = dataBuffer[33] & 255;
                        return low + (high << 8);
                    }
                    case "DISTANCE SENSOR":
                        return dataBuffer[37] & 255;
                    case "GESTURE SENSOR":
                        return dataBuffer[38] & 255;
                    case "LIGHT SENSOR":
                        return dataBuffer[36] & 255;
                    // The colour channels read the same bytes as light (36), gesture (38) and
                    // distance (37), so those pairs always decode to the same number.
                    case "COLOUR SENSOR (RED)":
                        return dataBuffer[36] & 255;
                    case "COLOUR SENSOR (GREEN)":
                        return dataBuffer[38] & 255;
                    case "COLOUR SENSOR (BLUE)":
                        return dataBuffer[37] & 255;
                    case "Battery":
                        return dataBuffer[45] & 255;
                    case "gyro X": {
                        int low = dataBuffer[46] & 255;
                        int high = dataBuffer[47] & 255;
                        // Gyro values are shifted down by 2500: a raw 2500 reads as 0 and a raw 0
                        // as -2500.
                        return low + (high << 8) - 2500;
                    }
                    case "gyro Y": {
                        int low = dataBuffer[48] & 255;
                        int high = dataBuffer[49] & 255;
                        return low + (high << 8) - 2500;
                    }
                    case "gyro Z": {
                        int low = dataBuffer[50] & 255;
                        int high = dataBuffer[51] & 255;
                        return low + (high << 8) - 2500;
                    }
                    case "Accelerometer X": {
                        int low = dataBuffer[39] & 255;
                        int high = dataBuffer[40] & 255;
                        // ACE accelerometer values are shifted by 32767: a raw 32767 reads as 0, 0
                        // reads as -32767, and 65535 reads as 32768.
                        return low + (high << 8) - 32767;
                    }
                    case "Accelerometer Y": {
                        int low = dataBuffer[41] & 255;
                        int high = dataBuffer[42] & 255;
                        return low + (high << 8) - 32767;
                    }
                    case "Accelerometer Z": {
                        int low = dataBuffer[43] & 255;
                        int high = dataBuffer[44] & 255;
                        return low + (high << 8) - 32767;
                    }
                    case "A1": {
                        int low = dataBuffer[0] & 255;
                        int high = dataBuffer[1] & 255;
                        return low + (high << 8);
                    }
                    case "A2": {
                        int low = dataBuffer[2] & 255;
                        int high = dataBuffer[3] & 255;
                        return low + (high << 8);
                    }
                    case "B1": {
                        int low = dataBuffer[4] & 255;
                        int high = dataBuffer[5] & 255;
                        return low + (high << 8);
                    }
                    case "B2": {
                        int low = dataBuffer[6] & 255;
                        int high = dataBuffer[7] & 255;
                        return low + (high << 8);
                    }
                    case "C1": {
                        int low = dataBuffer[8] & 255;
                        int high = dataBuffer[9] & 255;
                        return low + (high << 8);
                    }
                    case "C2": {
                        int low = dataBuffer[10] & 255;
                        int high = dataBuffer[11] & 255;
                        return low + (high << 8);
                    }
                    case "D1": {
                        int low = dataBuffer[12] & 255;
                        int high = dataBuffer[13] & 255;
                        return low + (high << 8);
                    }
                    case "D2": {
                        int low = dataBuffer[14] & 255;
                        int high = dataBuffer[15] & 255;
                        return low + (high << 8);
                    }
                    case "E1": {
                        int low = dataBuffer[16] & 255;
                        int high = dataBuffer[17] & 255;
                        return low + (high << 8);
                    }
                    case "E2": {
                        int low = dataBuffer[18] & 255;
                        int high = dataBuffer[19] & 255;
                        return low + (high << 8);
                    }
                    case "F1": {
                        int low = dataBuffer[20] & 255;
                        int high = dataBuffer[21] & 255;
                        return low + (high << 8);
                    }
                    case "F2": {
                        int low = dataBuffer[22] & 255;
                        int high = dataBuffer[23] & 255;
                        return low + (high << 8);
                    }
                    default:
                        break;
                }
            }
        } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
            switch (sensorName) {
                case "A1": {
                    int low = dataBuffer[0] & 255;
                    int high = dataBuffer[1] & 255;
                    return low + (high << 8);
                }
                case "A2": {
                    int low = dataBuffer[2] & 255;
                    int high = dataBuffer[3] & 255;
                    return low + (high << 8);
                }
                case "B1": {
                    int low = dataBuffer[4] & 255;
                    int high = dataBuffer[5] & 255;
                    return low + (high << 8);
                }
                case "B2": {
                    int low = dataBuffer[6] & 255;
                    int high = dataBuffer[7] & 255;
                    return low + (high << 8);
                }
                // ROBOKI switches are single bytes at 8 and 10, after the four two-byte ports in 0
                // to 7.
                case "SW1":
                    return dataBuffer[8] & 255;
                case "SW2":
                    return dataBuffer[10] & 255;
                default:
                    break;
            }
        } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_KLAW) {
            // KLAW reads only the two switches, at the same offsets as ROBOKI; any other name
            // returns 0.
            if (sensorName.equals("SW1")) {
                return dataBuffer[8] & 255;
            }
            if (sensorName.equals("SW2")) {
                return dataBuffer[10] & 255;
            }
        } else {
            if (1000 > Integer.parseInt(AppState.firmwareVersion)) {
                switch (sensorName) {
                    case "Battery":
                        return dataBuffer[16] & 255;
                    case "Accelerometer X": {
                        int low = dataBuffer[17] & 255;
                        int high = dataBuffer[18] & 255;
                        // Default boards below firmware 1000 shift the accelerometer and gyro
                        // alike by 30000, so a raw 30000 reads as 0.
                        return low + (high << 8) - 30000;
                    }
                    case "Accelerometer Y": {
                        int low = dataBuffer[19] & 255;
                        int high = dataBuffer[20] & 255;
                        return low + (high << 8) - 30000;
                    }
                    case "Accelerometer Z": {
                        int low = dataBuffer[21] & 255;
                        int high = dataBuffer[22] & 255;
                        return low + (high << 8) - 30000;
                    }
                    case "gyro X": {
                        int low = dataBuffer[23] & 255;
                        int high = dataBuffer[24] & 255;
                        return low + (high << 8) - 30000;
                    }
                    case "gyro Y": {
                        int low = dataBuffer[25] & 255;
                        int high = dataBuffer[26] & 255;
                        return low + (high << 8) - 30000;
                    }
                    case "gyro Z": {
                        int low = dataBuffer[27] & 255;
                        int high = dataBuffer[28] & 255;
                        return low + (high << 8) - 30000;
                    }
                    case "A1": {
                        int low = dataBuffer[0] & 255;
                        int high = dataBuffer[1] & 255;
                        return low + (high << 8);
                    }
                    case "A2": {
                        int low = dataBuffer[2] & 255;
                        int high = dataBuffer[3] & 255;
                        return low + (high << 8);
                    }
                    case "B1": {
                        int low = dataBuffer[4] & 255;
                        int high = dataBuffer[5] & 255;
                        return low + (high << 8);
                    }
                    case "B2": {
                        int low = dataBuffer[6] & 255;
                        int high = dataBuffer[7] & 255;
                        return low + (high << 8);
                    }
                    case "C1": {
                        int low = dataBuffer[8] & 255;
                        int high = dataBuffer[9] & 255;
                        return low + (high << 8);
                    }
                    case "C2": {
                        int low = dataBuffer[10] & 255;
                        int high = dataBuffer[11] & 255;
                        return low + (high << 8);
                    }
                    case "D1": {
                        int low = dataBuffer[12] & 255;
                        int high = dataBuffer[13] & 255;
                        return low + (high << 8);
                    }
                    case "D2": {
                        int low = dataBuffer[14] & 255;
                        int high = dataBuffer[15] & 255;
                        return low + (high << 8);
                    }
                    default:
                        break;
                }

            } else {
                switch (sensorName) {
                    case "Battery":
                        return dataBuffer[26] & 255;
                    // From firmware 1000, Ultrasonic takes bytes 12 and 13, so the ports stop at
                    // C2 and the motion data starts at 14.
                    case "Ultrasonic": {
                        int low = dataBuffer[12] & 255;
                        int high = dataBuffer[13] & 255;
                        return low + (high << 8);
                    }
                    case "Accelerometer X": {
                        int low = dataBuffer[14] & 255;
                        int high = dataBuffer[15] & 255;
                        // The accelerometer shift here is 32768, giving -32768 to 32767 for a raw
                        // 0 to 65535; the gyro keeps the 2500 shift.
                        return low + (high << 8) - 32768;
                    }
                    case "Accelerometer Y": {
                        int low = dataBuffer[16] & 255;
                        int high = dataBuffer[17] & 255;
                        return low + (high << 8) - 32768;
                    }
                    case "Accelerometer Z": {
                        int low = dataBuffer[18] & 255;
                        int high = dataBuffer[19] & 255;
                        return low + (high << 8) - 32768;
                    }
                    case "gyro X": {
                        int low = dataBuffer[20] & 255;
                        int high = dataBuffer[21] & 255;
                        return low + (high << 8) - 2500;
                    }
                    case "gyro Y": {
                        int low = dataBuffer[22] & 255;
                        int high = dataBuffer[23] & 255;
                        return low + (high << 8) - 2500;
                    }
                    case "gyro Z": {
                        int low = dataBuffer[24] & 255;
                        int high = dataBuffer[25] & 255;
                        return low + (high << 8) - 2500;
                    }
                    case "A1": {
                        int low = dataBuffer[0] & 255;
                        int high = dataBuffer[1] & 255;
                        return low + (high << 8);
                    }
                    case "A2": {
                        int low = dataBuffer[2] & 255;
                        int high = dataBuffer[3] & 255;
                        return low + (high << 8);
                    }
                    case "B1": {
                        int low = dataBuffer[4] & 255;
                        int high = dataBuffer[5] & 255;
                        return low + (high << 8);
                    }
                    case "B2": {
                        int low = dataBuffer[6] & 255;
                        int high = dataBuffer[7] & 255;
                        return low + (high << 8);
                    }
                    case "C1": {
                        int low = dataBuffer[8] & 255;
                        int high = dataBuffer[9] & 255;
                        return low + (high << 8);
                    }
                    case "C2": {
                        int low = dataBuffer[10] & 255;
                        int high = dataBuffer[11] & 255;
                        return low + (high << 8);
                    }
                    default:
                        break;
                }
            }
        }
        // Reached by every unmatched name and by every board type with no case for the name.
        return 0;
    }

    /**
     * Fills sensorReadings by index with readSensorValue results, using the same board and
     * firmware split. Indices the current branch does not write keep their earlier values.
     */
    public final void readAllSensors(byte[] sensorData) {

        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
            if (1000 > Integer.parseInt(AppState.firmwareVersion)) {
                // In the legacy order the red channel is at index 8, before the ports, while green
                // and blue come last at 17 and 18.
                sensorReadings[0] = (float) readSensorValue("Microphone", sensorData);
                sensorReadings[1] = (float) readSensorValue("Temperature", sensorData);
                sensorReadings[2] = (float) readSensorValue("TOUCH 0", sensorData);
                sensorReadings[3] = (float) readSensorValue("TOUCH 1", sensorData);
                sensorReadings[4] = (float) readSensorValue("TOUCH 2", sensorData);
                sensorReadings[5] = (float) readSensorValue("DISTANCE SENSOR", sensorData);
                sensorReadings[6] = (float) readSensorValue("GESTURE SENSOR", sensorData);
                sensorReadings[7] = (float) readSensorValue("LIGHT SENSOR", sensorData);
                sensorReadings[8] = (float) readSensorValue("COLOUR SENSOR (RED)", sensorData);
                sensorReadings[9] = (float) readSensorValue("A1", sensorData);
                sensorReadings[10] = (float) readSensorValue("A2", sensorData);
                sensorReadings[11] = (float) readSensorValue("B1", sensorData);
                sensorReadings[12] = (float) readSensorValue("B2", sensorData);
                sensorReadings[13] = (float) readSensorValue("C1", sensorData);
                sensorReadings[14] = (float) readSensorValue("C2", sensorData);
                // F1 and F2 ignore sensorData in this branch, so indices 15 and 16 follow
                // AppState.receivedBytes instead.
                sensorReadings[15] = (float) readSensorValue("F1", sensorData);
                sensorReadings[16] = (float) readSensorValue("F2", sensorData);
                sensorReadings[17] = (float) readSensorValue("COLOUR SENSOR (GREEN)", sensorData);
                sensorReadings[18] = (float) readSensorValue("COLOUR SENSOR (BLUE)", sensorData);

            } else {
                // Uses all 31 slots. Indices 0 to 16 are on-board sensors, 17 to 28 are ports A1
                // to F2, and 29 and 30 are the green and blue channels.
                sensorReadings[0] = (float) readSensorValue("Microphone", sensorData);
                sensorReadings[1] = (float) readSensorValue("Temperature", sensorData);
                sensorReadings[2] = (float) readSensorValue("Battery", sensorData);
                sensorReadings[3] = (float) readSensorValue("TOUCH 0", sensorData);
                sensorReadings[4] = (float) readSensorValue("TOUCH 1", sensorData);
                sensorReadings[5] = (float) readSensorValue("CENTER TOUCH PAD", sensorData);
                sensorReadings[6] = (float) readSensorValue("TOUCH 2", sensorData);
                sensorReadings[7] = (float) readSensorValue("DISTANCE SENSOR", sensorData);
                sensorReadings[8] = (float) readSensorValue("GESTURE SENSOR", sensorData);
                sensorReadings[9] = (float) readSensorValue("LIGHT SENSOR", sensorData);
                sensorReadings[10] = (float) readSensorValue("COLOUR SENSOR (RED)", sensorData);
                sensorReadings[11] = (float) readSensorValue("Accelerometer X", sensorData);
                sensorReadings[12] = (float) readSensorValue("Accelerometer Y", sensorData);
                sensorReadings[13] = (float) readSensorValue("Accelerometer Z", sensorData);
                sensorReadings[14] = (float) readSensorValue("gyro X", sensorData);
                sensorReadings[15] = (float) readSensorValue("gyro Y", sensorData);
                sensorReadings[16] = (float) readSensorValue("gyro Z", sensorData);
                sensorReadings[17] = (float) readSensorValue("A1", sensorData);
                sensorReadings[18] = (float) readSensorValue("A2", sensorData);
                sensorReadings[19] = (float) readSensorValue("B1", sensorData);
                sensorReadings[20] = (float) readSensorValue("B2", sensorData);
                sensorReadings[21] = (float) readSensorValue("C1", sensorData);
                sensorReadings[22] = (float) readSensorValue("C2", sensorData);
                sensorReadings[23] = (float) readSensorValue("D1", sensorData);
                sensorReadings[24] = (float) readSensorValue("D2", sensorData);
                sensorReadings[25] = (float) readSensorValue("E1", sensorData);
                sensorReadings[26] = (float) readSensorValue("E2", sensorData);
                sensorReadings[27] = (float) readSensorValue("F1", sensorData);
                sensorReadings[28] = (float) readSensorValue("F2", sensorData);
                sensorReadings[29] = (float) readSensorValue("COLOUR SENSOR (GREEN)", sensorData);
                sensorReadings[30] = (float) readSensorValue("COLOUR SENSOR (BLUE)", sensorData);
            }
        } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
            // ROBOKI writes indices 0 to 5 in switchNames order: two switches, then four ports.
            sensorReadings[0] = (float) readSensorValue("SW1", sensorData);
            sensorReadings[1] = (float) readSensorValue("SW2", sensorData);
            sensorReadings[2] = (float) readSensorValue("A1", sensorData);
            sensorReadings[3] = (float) readSensorValue("A2", sensorData);
            sensorReadings[4] = (float) readSensorValue("B1", sensorData);
            sensorReadings[5] = (float) readSensorValue("B2", sensorData);
        } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_KLAW) {
            // KLAW writes only indices 0 and 1.
            sensorReadings[0] = (float) readSensorValue("SW1", sensorData);
            sensorReadings[1] = (float) readSensorValue("SW2", sensorData);
        } else {
            if (1000 > Integer.parseInt(AppState.firmwareVersion)) {
                sensorReadings[0] = (float) readSensorValue("Battery", sensorData);
                sensorReadings[1] = (float) readSensorValue("Accelerometer X", sensorData);
                sensorReadings[2] = (float) readSensorValue("Accelerometer Y", sensorData);
                sensorReadings[3] = (float) readSensorValue("Accelerometer Z", sensorData);
                sensorReadings[4] = (float) readSensorValue("gyro X", sensorData);
                sensorReadings[5] = (float) readSensorValue("gyro Y", sensorData);
                sensorReadings[6] = (float) readSensorValue("gyro Z", sensorData);
                sensorReadings[7] = (float) readSensorValue("A1", sensorData);
                sensorReadings[8] = (float) readSensorValue("A2", sensorData);
                sensorReadings[9] = (float) readSensorValue("B1", sensorData);
                sensorReadings[10] = (float) readSensorValue("B2", sensorData);
                sensorReadings[11] = (float) readSensorValue("C1", sensorData);
                sensorReadings[12] = (float) readSensorValue("C2", sensorData);
                sensorReadings[13] = (float) readSensorValue("D1", sensorData);
                sensorReadings[14] = (float) readSensorValue("D2", sensorData);
            } else {
                // From firmware 1000 only versions "1.0" and "2.0" write anything, 14 values with
                // Ultrasonic at index 7; for other versions sensorReadings is left as it was.
                if (version.equals("1.0") || version.equals("2.0")) {
                    sensorReadings[0] = (float) readSensorValue("Battery", sensorData);
                    sensorReadings[1] = (float) readSensorValue("Accelerometer X", sensorData);
                    sensorReadings[2] = (float) readSensorValue("Accelerometer Y", sensorData);
                    sensorReadings[3] = (float) readSensorValue("Accelerometer Z", sensorData);
                    sensorReadings[4] = (float) readSensorValue("gyro X", sensorData);
                    sensorReadings[5] = (float) readSensorValue("gyro Y", sensorData);
                    sensorReadings[6] = (float) readSensorValue("gyro Z", sensorData);
                    sensorReadings[7] = (float) readSensorValue("Ultrasonic", sensorData);
                    sensorReadings[8] = (float) readSensorValue("A1", sensorData);
                    sensorReadings[9] = (float) readSensorValue("A2", sensorData);
                    sensorReadings[10] = (float) readSensorValue("B1", sensorData);
                    sensorReadings[11] = (float) readSensorValue("B2", sensorData);
                    sensorReadings[12] = (float) readSensorValue("C1", sensorData);
                    sensorReadings[13] = (float) readSensorValue("C2", sensorData);
                }
            }
        }
    }

    public final void updateTimerDisplay() {
        // Example: 0 h, 1 min, 2 s and 500 ms give 62 s, so refreshInterval = 62*1000 + 500 =
        // 62500, shown as 00:01:02:500.
        int totalSeconds = hourHolder[0] * 3600 + minuteHolder[0] * 60 + secondHolder[0];
        refreshInterval = (totalSeconds * 1000 + milliHolder[0]);
        hours = refreshInterval / 3600000;
        minutes = refreshInterval / 60000 % 60;
        seconds = refreshInterval / 1000 % 60;
        millis = refreshInterval % 1000;
        timeView.setText(String.format("%02d:%02d:%02d:%03d", hours, minutes, seconds, millis));
        // The clamp runs after the text is set, so the display shows what was entered: 0 shows
        // 00:00:00:000 but runs at 100 ms, and 5 shows 00:00:00:005 but runs at 10 ms.
        if (refreshInterval == 0) {
            refreshInterval = 100;
        } else if (refreshInterval < 10) {
            refreshInterval = 10;
        }
        // With the toggle off, only the text and refreshInterval change and any running timer
        // keeps its old period.
        if (timerToggle.isChecked()) {
            if (refreshTimer != null) {
                refreshTimer.cancel();
                // The old timer is cancelled and purged before a new one replaces the field, so
                // two timers never run the task at once from this method.
                refreshTimer.purge();
            }
            if (refreshInterval > 0 && timerToggle.isChecked() && !stopped) {
                refreshTimer = new Timer();
                DispatchTimerTask timerTask = new DispatchTimerTask(this, 9);
                // A delay of 0 runs the first task at once, then every refreshInterval ms on the
                // Timer's own background thread, not the UI thread.
                refreshTimer.schedule(timerTask, 0L, refreshInterval);
            }
        }
    }

    /**
     * Derives the largest limit among active sensors. A checked toggle contributes its table
     * entry, and an enabled port raises the value to a fixed floor: 2 when its toggle is off, and
     * 1229 (legacy ACE) or 4914 (other boards) when on.
     */
    public final void maxOfCheckedSensors(int[] sensorLimits) {
        int maxValue = 0;
        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
            if (1000 > Integer.parseInt(AppState.firmwareVersion)) {
                for (int i = 0; i < 17; i++) {
                    if (legacyToggles[i].isChecked() && maxValue < sensorLimits[i]) {
                        maxValue = sensorLimits[i];
                    }

                    // Example: only Temperature (index 1, limit 1229) checked and port index 10
                    // enabled but unchecked gives max(1229, 2) = 1229.
                    if (i > 8) {
                        if (StringHelpers.isMapValueEqual(i, 9, portValues, Boolean.TRUE)) {
                            if (legacyToggles[i].isChecked()) {
                                if (maxValue < 1229) {
                                    maxValue = 1229;
                                }
                            } else {
                                if (maxValue < 2) {
                                    maxValue = 2;
                                }
                            }
                        }
                    }
                }

            } else {
                for (int i = 0; i < 29; i++) {
                    if (aceToggles[i].isChecked() && maxValue < sensorLimits[i]) {
                        maxValue = sensorLimits[i];
                    }

                    // The ACE port range starts at 17 and uses offset 17 for portValues. A checked
                    // port lifts the value to at least 4914, the highest entry in maxValues.
                    if (i > 16) {
                        if (StringHelpers.isMapValueEqual(i, 17, portValues, Boolean.TRUE)) {
                            if (aceToggles[i].isChecked()) {
                                if (maxValue < 4914) {
                                    maxValue = 4914;
                                }
                            } else {
                                if (maxValue < 2) {
                                    maxValue = 2;
                                }
                            }
                        }
                    }
                }

            }
        } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
            for (int i = 0; i < 6; i++) {
                if (roboKiToggles[i].isChecked() && maxValue < sensorLimits[i]) {
                    maxValue = sensorLimits[i];
                }

                if (i > 1) {
                    if (StringHelpers.isMapValueEqual(i, 2, portValues, Boolean.TRUE)) {
                        if (roboKiToggles[i].isChecked()) {
                            if (maxValue < 4914) {
                                maxValue = 4914;
                            }
                        } else {
                            if (maxValue < 2) {
                                maxValue = 2;
                            }
                        }
                    }
                }
            }

        } else {
            for (int i = 0; i < toggleCount; i++) {
                if (defaultToggles[i].isChecked() && maxValue < sensorLimits[i]) {
                    maxValue = sensorLimits[i];
                }

                // Default boards test indices above 6 with a fixed offset of 7, whatever
                // analogOffset holds.
                if (i > 6) {
                    if (StringHelpers.isMapValueEqual(i, 7, portValues, Boolean.TRUE)) {
                        if (defaultToggles[i].isChecked()) {
                            if (maxValue < 4914) {
                                maxValue = 4914;
                            }
                        } else {
                            if (maxValue < 2) {
                                maxValue = 2;
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Derives the lowest minimum, starting from 0, over the 29 ACE toggles. A checked toggle, or
     * an enabled port at index 17 or above, lowers it to its table entry; e.g. checking index 11
     * gives -33000. Other board types skip the loop.
     */
    public final void minOfCheckedSensors(int[] sensorMinimums) {
        int minValue = 0;
        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
            for (int i = 0; i < 29; i++) {
                if (aceToggles[i].isChecked() && minValue > sensorMinimums[i]) {
                    minValue = sensorMinimums[i];
                }

                if (i > 16) {
                    if (StringHelpers.isMapValueEqual(i, 17, portValues, Boolean.TRUE) && minValue > sensorMinimums[i]) {
                        minValue = sensorMinimums[i];
                    }
                }
            }
        }

        version.equals("1.0");
    }

    /**
     * Sends data over the link held in C2_2.a and returns that call's result.
     */
    public final boolean sendBluetoothData(byte[] data) {
        C2_2 link = C2_2.a;
        // With no link, a local disconnect broadcast is sent and false is returned, so callers
        // must treat false as "not sent".
        if (link == null) {
            LocalBroadcast.getInstance(q()).sendBroadcast(new Intent("com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED"));
            return false;
        }
        return link.f(data);
    }

    /**
     * Hands the bytes to the ProgramTypeActivity stored in AppState; with none registered it
     * returns false and nothing is written.
     */
    public final boolean forwardToProgram(byte[] data) {
        ProgramTypeActivity programTypeActivity = AppState.programTypeActivity;
        if (programTypeActivity != null) {
            return programTypeActivity.writeData(data);
        }
        return false;
    }

    /**
     * Everything happens only when w() returns true; otherwise the call has no effect.
     */
    public final void stopRecording() {
        if (w()) {
            Timer timer = refreshTimer;
            if (timer != null) {
                timer.cancel();
                refreshTimer.purge();
            }
            // Both graph flags go off together, the reverse of what D sets when the graph starts.
            AppState.readingActive = Boolean.FALSE;
            AppState.graphActive = Boolean.FALSE;

            // Both runners are posted on a Handler bound to the calling thread's Looper, so code 0
            // runs about 100 ms later and code 1 about 350 ms later, always in that order.
            new Handler().postDelayed(new ScanActionRunner(this, 0), 100L);
            new Handler().postDelayed(new ScanActionRunner(this, 1), 350L);

        }
    }

    /**
     * Marks img1 and text1 with the active image and colour and the other two with the inactive
     * ones, then stores the offset and scale factor that go with that choice.
     */
    public final void applyGraphState(ImageView img1, ImageView img2, ImageView img3, TextView text1, TextView text2, TextView text3, float kelvin, float scaleFactor) {

        img1.setImageResource(2131231923);
        img2.setImageResource(2131231925);
        img3.setImageResource(2131231925);

        text1.setTextColor(t().getColor(2131099728));
        text2.setTextColor(t().getColor(2131099707));
        text3.setTextColor(t().getColor(2131099707));

        // These values replace the field defaults of 273.15 and 1.0.
        kelvinOffset = kelvin;
        scale = scaleFactor;

    }
}
