/*
 * Builds a screen that lists board sensors and ports, plots their readings on a LineChart and
 * measures slopes between tapped points. D picks a name list and toggle array by board type and a
 * firmware threshold of 1000, adds a row for each checked sensor or enabled port, and, when at
 * least one is enabled, encodes the choices with buildSensorPacket and sets AppState's request and
 * read flags. readSensorValue decodes raw byte arrays, and parseSensorData stores the results in
 * values using the same index layout. selectedIndices, seeded with -1 as a none-yet marker, links
 * row highlighting in addSensorRow to data-set visibility in refreshChartSelection, and
 * updateTimeDisplay turns the time parts into the timer period.
 */
package app.graph.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.fragment.app.m_2;
import androidx.fragment.app.o_2;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.Data.GraphFinal;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.fasterxml.jackson.annotation.D_2;
import com.google.android.gms.internal.mlkit_vision_common.C2_2;

import core.AppContext;
import app.model.BoardType;
import broadcast.LocalBroadcast;
import app.chart.LineChart;
import app.chart.ChartEntrySeries;
import app.chart.DataPoint;
import app.chart.LineMode;
import app.chart.LineDataSet;
import chartutils.MathUtils;
import app.bluetooth.receiver.DispatchTimerTask;
import app.bluetooth.receiver.UiHelper;
import app.chart.AxisPosition;
import app.chart.AxisDependency;
import app.util.ByteArrayConverter;
import app.chart.PointHighlight;
import app.calnelix.ui.ClickHandler;
import app.calnelix.ui.DismissClickListener;
import app.calnelix.ui.ExportClickListener;
import app.calnelix.ui.MultiActionClickListener;
import app.calnelix.ui.ItemSelectListener;
import app.chart.ValueSelectedListener;
import app.chart.XAxisLabelFormatter;
import panel.PortClickListener2;
import app.sensor.ActionClickListener;
import app.state.AppState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class SensorGraphFragment extends m_2 implements ValueSelectedListener {


    /**
     * Palette looked up by sensor position: rows for sensor i are given colors[i], and the colour
     * entry spreads over colors[colourIndex] to colors[colourIndex + 2]. Its 40 entries cover the
     * highest sensor index used, 28, the last entry of the 29-name allSensorNames list.
     */
    public final int[] colors = {
            Color.parseColor("#800080"),  // 0: Purple
            Color.parseColor("#008080"),  // 1: Teal
            Color.parseColor("#FFA500"),  // 2: Orange
            Color.parseColor("#FFFF00"),  // 3: Bright Yellow
            Color.parseColor("#FF00FF"),  // 4: Fuchsia / Magenta
            Color.parseColor("#00FFFF"),  // 5: Cyan / Aqua
            Color.parseColor("#800000"),  // 6: Maroon
            Color.parseColor("#008000"),  // 7: Green
            Color.parseColor("#000080"),  // 8: Navy
            Color.parseColor("#808000"),  // 9: Olive
            Color.parseColor("#FF0000"),  // 10: Red
            Color.parseColor("#00FF00"),  // 11: Lime
            Color.parseColor("#0000FF"),  // 12: Blue
            Color.parseColor("#FFC0CB"),  // 13: Pink / Light Pink
            Color.parseColor("#000000"),  // 14: Black
            Color.parseColor("#C0C0C0"),  // 15: Silver
            Color.parseColor("#808080"),  // 16: Gray
            Color.parseColor("#FFD700"),  // 17: Yellow / Gold
            Color.parseColor("#FF8C00"),  // 18: Orange / Dark Orange
            Color.parseColor("#FF1493"),  // 19: Pink / Deep Pink
            Color.parseColor("#BA55D3"),  // 20: Purple / Medium Orchid
            Color.parseColor("#9400D3"),  // 21: Purple / Dark Violet
            Color.parseColor("#00FF7F"),  // 22: Green / Spring Green
            Color.parseColor("#4169E1"),  // 23: Blue / Royal Blue
            Color.parseColor("#FF69B4"),  // 24: Pink / Hot Pink
            Color.parseColor("#6A5ACD"),  // 25: Purple / Slate Blue
            Color.parseColor("#B0C4DE"),  // 26: Blue / Light Steel Blue
            Color.parseColor("#ADD8E6"),  // 27: Blue / Light Blue
            Color.parseColor("#87CEFA"),  // 28: Blue / Light Sky Blue
            Color.parseColor("#00BFFF"),  // 29: Blue / Deep Sky Blue
            Color.parseColor("#228B22"),  // 30: Green / Forest Green
            Color.parseColor("#2E8B57"),  // 31: Green / Sea Green
            Color.parseColor("#FF00FF"),  // 32: Magenta
            Color.parseColor("#FFDAB9"),  // 33: Orange / Peach
            Color.parseColor("#DC143C"),  // 34: Red / Crimson
            Color.parseColor("#FF4500"),  // 35: Orange / Orange Red
            Color.parseColor("#00CED1"),  // 36: Teal / Dark Turquoise
            Color.parseColor("#FF7F50"),  // 37: Orange / Coral
            Color.parseColor("#9400D3"),  // 38: Purple / Dark Violet
            Color.parseColor("#4B0082")   // 39: Indigo / Indigo
    }; // Define colors to reuse
    /**
     * Names for ACE boards with firmware below 1000, in the same order as the 17 aceShortToggles.
     * Index 8 is the colour entry, and indices 9 to 16 are the eight ports A1 to F2, whose
     * portValueMap keys run 0 to 7, so A1 at index 9 reads key 0.
     */
    public static final String[] aceSensorNames = {
            "Microphone", "Temperature", "Touch 0", "Touch 1", "Touch 2", "DISTANCE SENSOR", "GESTURE SENSOR",
            "Light", "Color", "A1", "A2", "B1", "B2", "C1", "C2",  "F1", "F2",
    };
    /**
     * Names for ACE boards with firmware 1000 or above, aligned with the 29 aceToggles. Index 10
     * is the colour entry, and indices 17 to 28 are the twelve ports A1 to F2 with portValueMap
     * keys 0 to 11; for example C1 at index 21 reads key 4.
     */
    public static final String[] allSensorNames = {
            "Microphone", "Temperature", "Battery", "Touch 0", "Touch 1", "Touch 2","TOUCH 3", "DISTANCE SENSOR", "GESTURE SENSOR", "Light", "Color",
            "Accelerometer x", "Accelerometer y", "Accelerometer z", "Gyro X", "Gyro Y", "Gyro Z",
            "A1", "A2", "B1", "B2", "C1", "C2", "D1", "D2", "E1", "E2","F1","F2"
    };
    /**
     * Names for ROBOKI boards, aligned with robokiToggles: two switches at 0 and 1, then four
     * ports at 2 to 5, whose portValueMap keys in buildSensorPacket run 0 to 3.
     */
    public static final String[] robokiSensorNames = {
            "Switch 1", "Switch 2", "A1", "A2", "B1", "B2"
    };
    /**
     * Names for other boards with firmware below 1000; the ports A1 to D2 sit at indices 7 to 14,
     * which matches analogStartIndex 7 with sensorCount 15.
     */
    public static final String[] legacySensorNames = {
            "Battery", "Accelerometer x", "Accelerometer y", "Accelerometer z",
            "Gyro X", "Gyro Y", "Gyro Z",
            "A1", "A2", "B1", "B2", "C1", "C2", "D1", "D2"
    };
    /**
     * Names for other boards with firmware 1000 or above. Ultrasonic takes index 7 and pushes A1
     * to index 8. Only the first sensorCount entries get a toggle, so with sensorCount 14 the list
     * in use ends at C2, index 13.
     */
    public static final String[] sensorNames = {
             "Battery", "Accelerometer x", "Accelerometer y", "Accelerometer z",
            "Gyro X", "Gyro Y", "Gyro Z",
            "Ultrasonic",
            "A1", "A2", "B1", "B2", "C1", "C2", "D1", "D2"
    };
    /**
     * Static, so every instance of this class shares it and it keeps its contents when the view is
     * rebuilt; D shows the empty hint only while this map is empty and the chart holds no data
     * set.
     */
    public static final HashMap<Integer, List<DataPoint>> dataMap = new HashMap<>();
    /**
     * Static list of saved batches. Both spinner builders list the batch labels in order, so
     * spinner position i is batch i, and when the list is not empty position size() is the extra
     * All Data entry.
     */
    public static final ArrayList<SensorBatch> savedDataSets = new ArrayList<>();
    /**
     * Raw list of Integer sensor indices that count as selected. D seeds it with -1, and the first
     * enabled sensor or port replaces that placeholder, so after D it holds either -1 or exactly
     * one index. addSensorRow reads it for highlighting, and refreshChartSelection reads it for
     * visibility.
     */
    public final ArrayList selectedIndices = new ArrayList();
    /**
     * Toggle arrays sized to their name lists: aceToggles to allSensorNames (29), aceShortToggles
     * to aceSensorNames (17), robokiToggles to robokiSensorNames (6), and defaultToggles to the
     * larger sensorCount value (15). D and buildSensorPacket create their elements; slots stay
     * null until then.
     */
    public final ToggleButton[] aceToggles = new ToggleButton[29];
    public final ToggleButton[] aceShortToggles = new ToggleButton[17];
    public final ToggleButton[] defaultToggles = new ToggleButton[15];
    public final ToggleButton[] robokiToggles = new ToggleButton[6];
    public final ChartEntrySeries[] entries = new ChartEntrySeries[29];
    /**
     * Latest readings decoded by parseSensorData. The 31 slots fit the largest layout, full ACE,
     * where slots 29 and 30 hold the green and blue colour bytes; the other layouts fill only a
     * prefix.
     */
    public final float[] values = new float[31];
    /**
     * These one-element arrays are final, but element 0 of each can still change.
     * updateTimeDisplay sums hourPart, minutePart, secondPart and millisPart into the refresh
     * period, and D starts millisPart at 100.
     */
    public final int[] hourPart = new int[1];
    public final int[] minutePart = new int[1];
    public final int[] secondPart = new int[1];
    public final int[] millisPart = new int[1];
    /**
     * Boxed Byte list that each buildSensorPacket call rebuilds from scratch and returns to its
     * caller.
     */
    public ArrayList sensorBytes;
    /**
     * Display size in pixels, measured in D; each generated view size and margin there is a
     * fraction of one of these two values.
     */
    public int screenHeight;
    public int screenWidth;
    /**
     * Parts of the refresh period as shown in timeText; updateTimeDisplay recomputes them.
     */
    public long minutes, seconds, millis, hours;
    public LineDataSet dataSet;

    // Beta-parameter thermistor equation (B = 3950, reference 298.15 K); result in Kelvin
    public static float convertThermistorTemp(float rawValue) {
        // Multiplying by 1000 and then dividing by 1000 cancel, so the log argument is raw / (4096
        // - raw). Example: raw 2048 gives 1, log 0, and 3950 / 13.2484 ≈ 298.15 K. The argument is
        // positive and finite only for raw strictly between 0 and 4096.
        return 3950.0F / (float) (Math.log(rawValue * 1000.0F / (4096.0F - rawValue) / 1000.0F) + 13.24836540222168);
    }

    /**
     * Makes a named series drawn as a cubic Bezier curve at intensity 0.2. Line and circles use
     * the given colour, values are printed in black at 9 dp, the line is 2 dp wide, and the series
     * is tied to the left axis.
     */
    public static ChartEntrySeries createDataSet(int color, String label) {
        ChartEntrySeries set = new ChartEntrySeries(label);
        set.axisDependency = AxisDependency.LEFT;
        set.setColor(color);
        set.mode = LineMode.CUBIC_BEZIER;
        set.cubicIntensity = 0.2F;
        set.setCircleColor(color);
        set.applyCircleRadius();
        set.applyFillAlpha();
        set.highlightColor = Color.argb(0, 244, 117, 117);
        set.setValueTextColor(Color.BLACK);
        set.valueTextSize = MathUtils.dpToPx(9.0F);
        set.drawValues = true;
        // Replaces the transparent highlight colour assigned a few statements above; the series
        // keeps the red set here.
        set.highlightColor = Color.RED;
        set.lineWidth = MathUtils.dpToPx(2.0F);
        return set;
    }

    /**
     * Static helper that shows a full-screen translucent dialog with a spinner of saved batch
     * labels. It reads only savedDataSets, not instance state, and it attaches listener objects to
     * the close image, both buttons and the spinner area before calling show.
     */
    public static void showDataDialog(o_2 activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_select_data);
        dialog.setCancelable(true);
        View closeImage = dialog.findViewById(R.id.dialog_close);
        View positiveButton = dialog.findViewById(R.id.dialog_positive_button);
        View negativeButton = dialog.findViewById(R.id.dialog_negative_button);
        Spinner spinner = dialog.findViewById(R.id.dialog_data_spinner);
        View spinnerLayout = dialog.findViewById(R.id.dialog_spinner_layout);
        ArrayList<String> items = new ArrayList<>();
        // With no saved batches the spinner still gets one entry, No Data, so it is never empty.
        if (savedDataSets.isEmpty()) {
            items.add("No Data");
        } else {
            for (SensorBatch batch : (ArrayList<SensorBatch>) savedDataSets) {
                items.add(batch.label);
            }
            // All Data is appended after the batch labels, at position savedDataSets.size().
            items.add("All Data");
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // The spinner area and both buttons get the spinner itself, and the buttons also get the
        // activity and dialog, so their listeners can read the chosen position; the close image
        // gets only the dialog.
        spinnerLayout.setOnClickListener(new ExportClickListener(spinner, 0));
        closeImage.setOnClickListener(new DismissClickListener(dialog, 12));
        positiveButton.setOnClickListener(new MultiActionClickListener(spinner, activity, dialog, 4));
        negativeButton.setOnClickListener(new ExportClickListener(spinner, activity, dialog));
        dialog.show();
    }

    public boolean visible = true;
    public LinearLayout listLayout, startButtonLayout, loadLayout, clearLayout, emptyHintLayout;
    public LinearLayout sensorListLayout;
    public TextView selectAllText, timeText, slopeText;
    public ToggleButton startToggle;
    public Dialog dialog;
    public LineChart chart;
    public Spinner dataSpinner, graphTypeSpinner;
    public boolean timerRunning = false;
    /**
     * State for handlePointSelection. firstPointSelected is true between the first and second tap,
     * and firstPoint holds the first tap; both are reset after a slope is shown.
     */
    public boolean firstPointSelected = false;
    public DataPoint firstPoint = null, secondPoint = null;
    /**
     * Created by startTimer and cancelled by updateTimeDisplay or stopAcquisition; null until the
     * first start.
     */
    public Timer timer;
    /**
     * Hardware version string read in D; the values 1.0 and 2.0 select the smaller port layout in
     * D, buildSensorPacket and parseSensorData.
     */
    public String hardwareVersion;
    /**
     * Offset and scale pair that updateSelectAllStyle replaces together; the pair starts at 273.15
     * and 1.
     */
    public float zeroOffset = 273.15f; // Default for Celsius
    public float scaleFactor = 1f;
    public float textSize;
    /**
     * Index of the first port toggle on boards other than ACE and ROBOKI: 8 for hardware 1.0 or
     * 2.0, otherwise 7.
     */
    public int analogStartIndex;

    /**
     * Number of defaultToggles in use: 14 for hardware 1.0 or 2.0, otherwise 15. Together with
     * analogStartIndex this leaves six port slots (8 to 13) or eight (7 to 14).
     */
    public int sensorCount;
    /**
     * When true, refreshChartSelection shows each data set whatever selectedIndices holds.
     */
    public boolean selectAllMode = false;
    /**
     * Timer period in milliseconds; D sets it to 100, and updateTimeDisplay recomputes it and
     * clamps it to at least 10.
     */
    public int refreshInterval;
    /**
     * Integer-keyed Boolean maps taken from the bundle in D. sensorValueMap is keyed by sensor
     * index and is used while the toggles are created. portValueMap is keyed by port number
     * starting at 0 and marks which ports are enabled.
     */
    public HashMap sensorValueMap;
    public HashMap portValueMap;
    public ImageView selectAllIcon;

    /**
     * Passes the bundle to the superclass. Then, if AppState reports a Bluetooth connection, it
     * sends a two-byte command through sendBluetoothData; with no connection nothing is sent.
     */
    @Override
    public final void C(Bundle savedInstanceState) {
        super.C(savedInstanceState);

        if (AppState.bluetoothConnected) {
            sendBluetoothData(new byte[]{(byte) 0x4d, (byte) 0x38});
        }
    }

    /**
     * Builds the whole screen in code on top of the inflated layout and returns that layout. Order
     * matters here: the toggles must exist before the row loop reads isChecked, the rows come
     * before the enabled check that builds the request, and dataSpinner must be found before
     * updateDataSpinner fills it. The object from l() is cast to GraphFinal several times, which
     * throws ClassCastException if it is any other type.
     */
    @Override
    public final View D(LayoutInflater inflate, ViewGroup container) {

        // to set full screen. Not the action bar
        l().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Both flags are set on the window obtained through l(), so they act on that whole window
        // rather than on this view alone.
        l().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        View v = inflate.inflate(R.layout.fragment_sensor_graph, container, false);
        // The GraphFinal object's hidden button is made visible here. Later it gets
        // PortClickListener code 2 and is also passed to the left button's ClickHandler.
        View dataIV = ((GraphFinal) l()).hiddenButton;
        dataIV.setVisibility(View.VISIBLE);


        // Publishes this instance through AppState.graphFragment so that code holding AppState can
        // reach it.
        AppState.graphFragment = this;

        // The screen size is measured once, here, and each fraction-based size below uses these
        // values.
        Point size = UiHelper.getDisplaySize(l().getWindowManager().getDefaultDisplay());
         screenWidth = size.x;
         screenHeight = size.y;
        // Resets the selection to the single -1 placeholder before the board switch picks the
        // first enabled sensor.
        selectedIndices.clear();
        selectedIndices.add(-1);
        textSize = t().getDimension(R.dimen.textSize18);
        Bundle arg = E;
        // Starts with a 100 ms period, so timeText first reads 00:00:00:100, and the time parts
        // also add up to 100 ms.
        refreshInterval = 100;
        millisPart[0] = 100;
        hours = 0;
        minutes = 0;
        seconds = 0;
        millis = 100;
        // Bundle.getString returns null for a missing key, and the equals calls below would then
        // throw NullPointerException, so the bundle must carry this entry.
        hardwareVersion = arg.getString("0.1");

        // Hardware 1.0 and 2.0 get sensorCount 14 with ports from index 8, six ports from 8 to 13.
        // Any other version gets 15 with ports from 7, eight ports from 7 to 14.
        if (hardwareVersion.equals("1.0") || hardwareVersion.equals("2.0")) {
            sensorCount = 14;
            analogStartIndex = 8;
        } else {
            sensorCount = 15;
            analogStartIndex = 7;
        }


         // Both maps are read with Integer keys. sensorValueMap feeds toggle creation, and
         // portValueMap, keyed from 0, says which ports are enabled.
         sensorValueMap = (java.util.HashMap) arg.getSerializable("sensorAndAnalogDigitalValues");
        portValueMap = (java.util.HashMap) arg.getSerializable("portValues");


        Typeface tf = t().getFont(R.font.roboto_regular);

        // Find the container
        RelativeLayout chartContainer = v.findViewById(R.id.chart1);
        // All generated views (chart, side button, tool panel and select-all block) are added to
        // this child container, not directly to the layout's chart area.
        RelativeLayout container1 = new RelativeLayout(l());
        container1.setBackgroundColor(Color.parseColor("#FCFCFC"));
        chartContainer.addView(container1);

        startButtonLayout = v.findViewById(R.id.start_button_layout);
        timeText = v.findViewById(R.id.time_text);
        startToggle = v.findViewById(R.id.start_toggle);
        listLayout = v.findViewById(R.id.list_layout);
        slopeText = v.findViewById(R.id.slope_text);

        // Each PortClickListener gets this instance and an integer code: 0 here, 1 for the data
        // spinner, 2 for the hidden button, 3 for the select-all icon, 4 for the start area, and 5
        // and 6 for load and clear.
        listLayout.setOnClickListener(new PortClickListener(this, 0));

        // Set initial time values
        timeText.setText(String.format("%02d:%02d:%02d:%03d", hours, minutes, seconds, millis));


        // Initialize toggle buttons
        if ((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_ACE) {
            // Integer.parseInt throws NumberFormatException if the firmware string is not a plain
            // integer; the same parse recurs throughout this class.
            if (1000 > Integer.parseInt(AppState.firmwareVersion)) {
                // Each pass creates the toggle for index i. The step expression then passes the
                // sensorValueMap entry, the new toggle, i and 1 to D_2.e, and its return value
                // becomes the next i. The loops for the other toggle arrays below follow the same
                // pattern.
                for (int i = 0; i < 17; i = D_2.e((Boolean) sensorValueMap.get(i), aceShortToggles[i], i, 1)) {
                    aceShortToggles[i] = new ToggleButton(l());
                }
            } else {
                for (int i = 0; i < 29; i = D_2.e((Boolean) sensorValueMap.get(i), aceToggles[i], i, 1)) {
                    aceToggles[i] = new ToggleButton(l());
                }
            }
        } else if ((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_ROBOKI) {
            for (int i = 0; i < 6; i = D_2.e((Boolean) sensorValueMap.get(i), robokiToggles[i], i, 1)) {
                robokiToggles[i] = new ToggleButton(l());
            }
        } else {
            for (int i = 0; i < sensorCount; i = D_2.e((Boolean) sensorValueMap.get(i), defaultToggles[i], i, 1)) {
                defaultToggles[i] = new ToggleButton(l());
            }
        }

        // A new chart is created on each D call. The pink background and axis settings set here
        // are partly replaced in the enabled-sensor block below, which gives the chart a light
        // background.
        chart = new LineChart(l());
        chart.notifyDataSetChanged();

        chart.setBackgroundColor(Color.parseColor("#FB2576"));

        chart.getXAxis().position = (AxisPosition.BOTTOM);
        chart.setPinchZoom(true);
        chart.getAxisRight().enabled = false;
        chart.getXAxis().textColor = (Color.parseColor("#f2f2f2"));

        // Axis label sizes scale with the screen: a screen 1000 px tall gives 7.0 px for the left
        // axis, and one 2000 px wide gives about 6.5 px for the X axis.
        chart.getAxisLeft().setTextSize(0.0070093456f * screenHeight); // Using scaling factor

        chart.getXAxis().setTextSize(0.0032397409f * screenWidth); // Using scaling factor


        // Set the text color for the Y-axis labels
        chart.getAxisLeft().textColor = (Color.parseColor("#f2f2f2"));
        // Configure chart appearance and behavior
        chart.notifyDataSetChanged();

        chart.getLegend().enabled = false;
        // Set chart listeners for interaction
        chart.setOnChartValueSelectedListener(this);

        // Create chart layout parameters

        RelativeLayout.LayoutParams chartParams = new RelativeLayout.LayoutParams((int) (screenWidth * 0.6911447f), (int) (screenHeight * 0.5854673f));


        // The chart sits to the right of the tool panel. On a 2000 x 1000 screen it is 1382 x 585
        // px, with a 604 px left margin and a 144 px top margin, while the panel is 539 px wide
        // starting at x 0.
        chartParams.setMargins((int) (screenWidth * 0.30237582f), (int) (screenHeight * 0.1448598f), 0, 0); // Left margin



        //Tool Panel

        LinearLayout toolPanel = new LinearLayout(l());
        // The tool panel holds only the scroll view, and the scroll view holds sensorListLayout,
        // so the sensor rows scroll inside an area 56 percent of the screen height tall.
        toolPanel.setOrientation(LinearLayout.HORIZONTAL);
        toolPanel.setBackgroundResource(R.drawable.save_border);

        RelativeLayout.LayoutParams toolPanelParams = new RelativeLayout.LayoutParams(
                (int) (screenWidth * 0.2699784f),
                (int) (screenHeight * 0.7009346f));
        // The 0.f factor makes the left margin 0, and the top margin equals the chart's, so panel
        // and chart start at the same height.
        toolPanelParams.setMargins((int) (screenWidth * 0.f), (int) (screenHeight * 0.1448598f), 0, 0); // Left margin
        // Create ScrollView
        ScrollView scrollView = new ScrollView(l());
        scrollView.setVerticalScrollBarEnabled(false);

        LinearLayout.LayoutParams toolPanelParams6 = new LinearLayout.LayoutParams(
                (int) (screenWidth * 0.2699784f),
                (int) (screenHeight * 0.5607477f));

        // Padding for the ScrollView
        int paddingTop = (int) (screenHeight * 0.023364486f);
        // The top padding scales with screen height and the right padding with screen width, which
        // keeps the rows off the panel's top and right edges.
        int paddingEnd = (int) (screenWidth * 0.010799136f);

        // Applying paddings to the ScrollView
        scrollView.setPadding(0, paddingTop, paddingEnd, 0); // top and right padding

        // Add the ScrollView to the tool panel
        toolPanel.addView(scrollView, toolPanelParams6);

        // The hidden button gets its listener before any sensor check, so it has one even when no
        // sensor is enabled.
        dataIV.setOnClickListener(new PortClickListener(this, 2));
        LinearLayout dataL = new LinearLayout(l());
        dataL.setOrientation(LinearLayout.VERTICAL);

        dataL.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams dataParams = new LinearLayout.LayoutParams((int) (screenWidth * 0.22462203f), LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins place the select-all block about 2 percent in from the left and 72 percent down
        // the screen, below the scrolling sensor list.
        dataParams.setMargins((int) (screenWidth * 0.021598272f), (int) (screenHeight * 0.7242991f), 0, 0);
        dataL.setLayoutParams(dataParams);

        View selDiv = new View(l());
        LinearLayout.LayoutParams divParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 3);
        divParams.setMargins(0, 0, 0, (int) (screenHeight * 0.023364486f));
        selDiv.setLayoutParams(divParams);
        selDiv.setBackgroundColor(Color.argb(128, 211, 211, 211));

        LinearLayout selAll = new LinearLayout(l());
        selAll.setOrientation(LinearLayout.HORIZONTAL);
        selAll.setGravity(Gravity.CENTER);
        selAll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        selectAllText = new TextView(l());
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        selectAllText.setLayoutParams(textParams);
        selectAllText.setText("Select all");
        // COMPLEX_UNIT_PX matches getDimension, which already returns pixels, so the size is not
        // scaled a second time.
        selectAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        selectAllText.setTextColor(Color.BLACK);
        selectAllText.setTypeface(tf);

        selectAllIcon = new ImageView(l());
        selectAllIcon.setImageResource(R.drawable.connection);
        // The icon is square, with a side of 2.7 percent of the screen width, about 54 px on a
        // screen 2000 px wide.
        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams((int) (0.02699784f * screenWidth),  // Example: width based on screen width
                (int) (0.02699784f * screenWidth)); // Set this where you create the ImageView

        selectAllIcon.setLayoutParams(imageLayoutParams);
        selectAllIcon.setOnClickListener(new PortClickListener(this, 3));
        selAll.addView(selectAllText);
        selAll.addView(selectAllIcon);

        dataL.addView(selDiv);
        dataL.addView(selAll);

        // Create side button
        Button sideBtn = new Button(l());

        sideBtn.setBackgroundResource(R.drawable.ic_left_arrow);


        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams((int) (0.032397408f * screenWidth), (int) (0.08639309f * screenWidth));
        // The button's left margin uses the same width fraction as the tool panel, so it sits at
        // the panel's right edge; its top margin of 35 percent of the height puts it level with
        // the middle of the panel.
        btnParams.setMargins((int) (0.2699784f * screenWidth), (int) (0.3504673f * screenHeight), (int) (0.f * screenWidth), (int) (0.f * screenHeight));

        // PortClickListener2 gets the tool panel, this button and the select-all block, with code
        // 5.
        sideBtn.setOnClickListener(new PortClickListener2(this, toolPanel, sideBtn, dataL, 5));

        // Create sensor list layout
        sensorListLayout = new LinearLayout(l());
        sensorListLayout.setOrientation(LinearLayout.VERTICAL);
        // sensorListLayout has the same size as the scroll view it sits in: 27 percent of the
        // width by 56 percent of the height.
        RelativeLayout.LayoutParams sensorListParams = new RelativeLayout.LayoutParams(
                (int) (screenWidth * 0.2699784f),
                (int) (screenHeight * 0.5607477f));


        toolPanelParams.setMargins((int) (screenWidth * 0.f), (int) (screenHeight * 0.1448598f), 0, 0); // Left margin

        // Add sensor list to the scroll view
        scrollView.addView(sensorListLayout, sensorListParams);

        // Each board case walks its toggle array once and does two things for each index: it
        // offers that index the -1 selection slot, and it adds a row when the sensor is checked or
        // its port is enabled.
        switch ((BoardType) AppContext.getState().boardType) {
            case QUAVOVEX_ACE: {
                // Firmware below 1000 uses the 17-entry short arrays, otherwise the 29-entry full
                // ones. Toggle array and name list are chosen by the same test, so their indices
                // line up.
                ToggleButton[] aceTogglesOne = Integer.parseInt(AppState.firmwareVersion) < 1000 ? aceShortToggles : aceToggles;
                String[] aceSensorNamesOne = Integer.parseInt(AppState.firmwareVersion) < 1000 ? aceSensorNames : allSensorNames;
                // colourIndex is the index of the entry that expands into three coloured rows, and
                // ports start at one + 1. For the short list both are 8, so index 9 reads port key 0.
                int one = Integer.parseInt(AppState.firmwareVersion) < 1000 ? 8 : 16;
                // For the full list one is 16 and colourIndex is 10, so ports begin at 17, index
                // 17 reads port key 0, and index 10 is where allSensorNames has Color.
                int colourIndex = Integer.parseInt(AppState.firmwareVersion) < 1000 ? 8 : 10;
                for (int i = 0; i < aceTogglesOne.length; i++) {
                    // The lowest index that is checked or has its port enabled takes the slot;
                    // once -1 is gone, no later index is added.
                    if (aceTogglesOne[i].isChecked() && selectedIndices.contains(-1)) {
                        // The Object cast makes ArrayList.remove drop the value -1. Called with a
                        // plain int, remove would treat -1 as a position and throw
                        // IndexOutOfBoundsException.
                        selectedIndices.remove((Object) (-1));
                        selectedIndices.add(i);
                    } else {
                        if (i > one) {
                            // The port key is i - (one + 1): with the full list, i 17 (A1) reads
                            // key 0 and i 28 (F2) reads key 11. Boolean.TRUE.equals treats a
                            // missing key as not enabled instead of throwing.
                            if (Boolean.TRUE.equals(portValueMap.get(i - (one + 1))) && selectedIndices.contains(-1)) {
                                selectedIndices.remove((Object) (-1));
                                selectedIndices.add(i);
                            }
                        }
                    }

                    if (aceTogglesOne[i].isChecked()) {
                        if (i == colourIndex) {
                            // Adds three rows at indices colourIndex..colourIndex+2. All three use
                            // the name at colourIndex with the suffixes blue, green and brown, and
                            // are coloured with colors[colourIndex..colourIndex+2].
                            for (int j = colourIndex; j < 3 + colourIndex; j++) {
                                String string = aceSensorNamesOne[colourIndex];
                                int color = colors[j];
                                String colourString = (j == colourIndex) ? "blue" : (j == colourIndex + 1) ? "green" : "brown";
                                addSensorRow(string, j, colourString, color);
                            }
                        } else {
                            // Any other checked sensor, ports included, gets one row with its own
                            // name and colour and no suffix.
                            addSensorRow(aceSensorNamesOne[i], i, null, colors[i]);
                        }
                    } else {
                        if (i > one) {
                            if (Boolean.TRUE.equals(portValueMap.get(i - (one + 1)))) {
                                String string = aceSensorNamesOne[i];
                                int color = colors[i];
                                // Only ports that are enabled in portValueMap but have an
                                // unchecked toggle reach this branch, so their suffix is digital;
                                // checked ports are listed by the branch above without a suffix.
                                String colourString = (aceTogglesOne[i].isChecked()) ? "Analog" : "digital";

                                addSensorRow(string, i, colourString, color);
                            }
                        }
                    }

                }
                break;
            }

            // ROBOKI follows the same pattern, with switches at 0 and 1 and ports from index 2.
            // Its port checks pass the index, the first port index 2, portValueMap and TRUE to
            // StringHelpers.isMapValueEqual.
            case QUAVOVEX_ROBOKI: {
                final String[] robokiSensorNamesOne = robokiSensorNames;
                for (int i = 0; i < robokiToggles.length; i++) {

                    if (robokiToggles[i].isChecked() && selectedIndices.contains(-1)) {
                        selectedIndices.remove((Object) (-1));
                        selectedIndices.add(i);
                    } else {
                        if (i > 1) {
                            if (StringHelpers.isMapValueEqual(i, 2, portValueMap, Boolean.TRUE) && selectedIndices.contains(-1)) {
                                selectedIndices.remove((Object) (-1));
                                selectedIndices.add(i);
                            }

                        }
                    }


                    if (robokiToggles[i].isChecked()) {
                        addSensorRow(robokiSensorNamesOne[i], i, null, colors[i]);
                    } else {
                        if (i > 1) {
                            if (StringHelpers.isMapValueEqual(i, 2, portValueMap, Boolean.TRUE)) {
                                String string = robokiSensorNamesOne[i];
                                int color = colors[i];
                                // As in the ACE case, ports that are enabled but unchecked reach
                                // this branch and get the digital suffix.
                                String colourString = (robokiToggles[i].isChecked()) ? "Analog" : "digital";

                                addSensorRow(string, i, colourString, color);
                            }
                        }
                    }
                }
                break;
            }

            default: {
                // The name list depends on firmware alone, while the toggle count and the first
                // port index come from hardwareVersion through sensorCount and analogStartIndex.
                String[] defaultSensorNamesOne = 1000 > Integer.parseInt(AppState.firmwareVersion) ? legacySensorNames : sensorNames;
                for (int i = 0; i < sensorCount; i++) {
                    if (defaultToggles[i].isChecked() && selectedIndices.contains(-1)) {
                        selectedIndices.remove((Object) (-1));
                        selectedIndices.add(i);
                    } else {
                        // Port candidates start at analogStartIndex; an index below it can take
                        // the slot only by being checked.
                        if (i >= analogStartIndex) {
                            if (StringHelpers.isMapValueEqual(i, analogStartIndex, portValueMap, Boolean.TRUE)) {
                                if (selectedIndices.contains(-1)) {
                                    selectedIndices.remove((Object) (-1));
                                    selectedIndices.add(i);
                                }
                            }

                        }
                    }
                    // Row rule: an index below analogStartIndex gets a plain row only when it is
                    // checked. A port index gets a row only when enabled in portValueMap, with the
                    // suffix Analog if its toggle is checked and digital if not. Example with
                    // legacySensorNames and analogStartIndex 7: an enabled, checked A1 at index 7
                    // is listed as A1 Analog.
                    if (i >= analogStartIndex || !defaultToggles[i].isChecked()) {
                        if (i >= analogStartIndex) {
                            if (StringHelpers.isMapValueEqual(i, analogStartIndex, portValueMap, Boolean.TRUE)) {
                                String string = defaultSensorNamesOne[i];
                                int color = colors[i];
                                String colourString = (defaultToggles[i].isChecked()) ? "Analog" : "digital";
                                addSensorRow(string, i, colourString, color);
                            }
                        }
                    } else {
                        addSensorRow(defaultSensorNamesOne[i], i, null, colors[i]);
                    }
                }
                break;
            }
        }


        // The start area uses PortClickListener code 4; startToggle gets its own listener only
        // inside the enabled-sensor block below.
        startButtonLayout.setOnClickListener(new PortClickListener(this, 4));
        // The GraphFinal object's five step labels are restyled. All get white text, labelGraph
        // alone gets the curve background, and the other four get background1.
        TextView one = ((GraphFinal) l()).labelSelectSensor;
        TextView two = ((GraphFinal) l()).labelSelectPort;
        TextView three = ((GraphFinal) l()).labelSetTime;
        TextView four = ((GraphFinal) l()).labelPlot;
        TextView five = ((GraphFinal) l()).labelGraph;

        five.setBackgroundResource(R.drawable.curve);

        one.setBackgroundResource(R.drawable.background1);

        two.setBackgroundResource(R.drawable.background1);

        four.setBackgroundResource(R.drawable.background1);

        three.setBackgroundResource(R.drawable.background1);


        two.setTextColor(Color.WHITE);
        one.setTextColor(Color.WHITE);
        three.setTextColor(Color.WHITE);
        four.setTextColor(Color.WHITE);
        five.setTextColor(Color.WHITE);
        // The left button gets ClickHandler code 18 with this instance and the hidden button, and
        // the right button is hidden.
        View monitorLayout = ((GraphFinal) l()).leftButton;
        ((GraphFinal) l()).rightButton.setVisibility(View.GONE);

        monitorLayout.setOnClickListener(new ClickHandler(18, this, dataIV));
        loadLayout = v.findViewById(R.id.load_layout);
        clearLayout = v.findViewById(R.id.clear_layout);
        emptyHintLayout = v.findViewById(R.id.empty_hint_layout);

        // Set initial visibility based on data presence
        if (dataMap.isEmpty() && (chart.getData() == null || ((LineDataSet) chart.getData()).getDataSetCount() == 0)) {
            // The hint replaces the list only while dataMap is empty and the chart has no data
            // set; chart data that is null counts as having none.
            emptyHintLayout.setVisibility(View.VISIBLE); // Show hint if no data
            listLayout.setVisibility(View.GONE); // Hide list by default
        } else {
            emptyHintLayout.setVisibility(View.GONE); // Hide hint
            listLayout.setVisibility(View.VISIBLE); // Show list
        }

        // Initialize Spinners
        graphTypeSpinner = v.findViewById(R.id.graph_type_spinner);
        dataSpinner = v.findViewById(R.id.data_spinner);

        // Setup graph type spinner
        String[] graphTypes;
        // Two choices: position 0 is Line Graph and position 1 is Bar Graph.
        graphTypes = new String[]{"Line Graph", "Bar Graph"};
        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(Y(), R.layout.graph_spinner_item, graphTypes);
        graphTypeSpinner.setAdapter(adapter2);


        // Set graph type based on AppState.stepCount
        if (AppState.stepCount != 1) {
            // AppState.stepCount 1 selects Line Graph and 2 selects Bar Graph; any other value
            // leaves the spinner at its default position.
            if (AppState.stepCount == 2) {
                graphTypeSpinner.setSelection(1); // Bar graph (index 1)
            }
        } else {
            graphTypeSpinner.setSelection(0); // Line graph (index 0)
        }

        // Graph type changes go to ItemSelectListener code 7, and the load and clear areas use
        // PortClickListener codes 5 and 6.
        graphTypeSpinner.setOnItemSelectedListener(new ItemSelectListener(this, 7));
        loadLayout.setOnClickListener(new PortClickListener(this, 5));
        clearLayout.setOnClickListener(new PortClickListener(this, 6));
        // Children are added in this order, and a RelativeLayout draws later children on top, so
        // where they overlap the side button, tool panel and select-all block are drawn over the
        // chart.
        container1.addView(chart, chartParams);
        // Add side button
        container1.addView(sideBtn, btnParams);
        // Add tool panel
        container1.addView(toolPanel, toolPanelParams);
        container1.addView(dataL);
        // A second scan over the same toggles and ports. It stops at the first checked toggle or
        // enabled port, and its result decides whether a request is built and the chart made
        // interactive.
        boolean isAnySensorEnabled = false;

        if ((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_ACE) {
            if (1000 > Integer.parseInt(AppState.firmwareVersion)) {
                for (int z = 0; z < 17; z++) {
                    if (aceShortToggles[z].isChecked()) {
                        isAnySensorEnabled = true;
                        break;
                    }
                    // In the short ACE layout ports start at index 9, so 9 is passed as the first
                    // port index; the full layout below uses 17.
                    if (z >= 9 && StringHelpers.isMapValueEqual(z, 9, portValueMap, Boolean.TRUE)) {
                        isAnySensorEnabled = true;

                        break;
                    }
                }
            } else {
                for (int z = 0; z < 29; z++) {
                    if (aceToggles[z].isChecked()) {
                        isAnySensorEnabled = true;
                        break;
                    }
                    if (z >= 17 && StringHelpers.isMapValueEqual(z, 17, portValueMap, Boolean.TRUE)) {
                        isAnySensorEnabled = true;

                        break;
                    }
                }
            }
        } else if ((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_ROBOKI) {
            for (int z = 0; z < 6; z++) {
                if (robokiToggles[z].isChecked()) {
                    isAnySensorEnabled = true;
                    break;
                }
                if (z >= 2 && StringHelpers.isMapValueEqual(z, 2, portValueMap, Boolean.TRUE)) {
                    isAnySensorEnabled = true;

                    break;
                }
            }
        } else {
            for (int z = 0; z < sensorCount; z++) {
                if (defaultToggles[z].isChecked()) {
                    isAnySensorEnabled = true;
                    break;
                }
                if (z >= analogStartIndex && StringHelpers.isMapValueEqual(z, analogStartIndex, portValueMap, Boolean.TRUE)) {
                    isAnySensorEnabled = true;

                    break;
                }
            }
        }
        // Only when at least one sensor or port is enabled does this block build the request,
        // replace the receive buffer, set the read flags and attach the start toggle's listener.
        // Otherwise the chart keeps its first settings and startToggle gets no listener here.
        if (isAnySensorEnabled) {
            ArrayList packet = buildSensorPacket();
            // Elements were added as byte values, so they are boxed Byte objects and fit the typed
            // toArray. ByteArrayConverter.toPrimitive then turns the Byte array into the byte[]
            // stored in AppState.sensorRequest.
            AppState.sensorRequest = ByteArrayConverter.toPrimitive((Byte[]) packet.toArray(new Byte[packet.size()]));
            // A new 19-byte buffer replaces any earlier received data, and the two flags mark
            // reading as active with nothing pending.
            AppState.receivedBytes = new byte[19];
            AppState.sensorReadActive = Boolean.TRUE;
            AppState.sensorReadPending = Boolean.FALSE;

            chart.setTouchEnabled(true);
            chart.setDragEnabled(true);


            chart.setScaleEnabled(true);


            chart.setPinchZoom(true);
            chart.setHighlightPerTapEnabled(true);
            chart.setHighlightPerDragEnabled(false);
            // enable scaling and dragging in x-direction
            chart.setScaleXEnabled(true);
            chart.setScaleYEnabled(true);


            // With the default 100 ms period the visible X range is held between 100 and 1000
            // units. updateTimeDisplay changes refreshInterval but does not apply these limits
            // again.
            chart.setVisibleXRangeMaximum((float) refreshInterval * 10);
            chart.setVisibleXRangeMinimum((float) refreshInterval);

            chart.setAxisDependency(AxisDependency.LEFT);

            chart.setAutoScaleMinMaxEnabled(true);


            // Replaces the pink background set when the chart was created.
            chart.setBackgroundColor(Color.parseColor("#FCFCFC"));
            chart.getXAxis().position = (AxisPosition.BOTTOM);
            chart.getAxisRight().enabled = false;
            chart.getXAxis().textColor = (Color.parseColor("#f2f2f2"));

            chart.getAxisLeft().setTextSize(0.0070093456f * screenHeight); // Using scaling factor

            chart.getXAxis().setTextSize(0.0032397409f * screenWidth); // Using scaling factor


            // Set the text color for the Y-axis labels
            chart.getAxisLeft().textColor = (Color.parseColor("#f2f2f2"));
            // Configure chart appearance and behavior
            chart.notifyDataSetChanged();

            chart.getXAxis().valueFormatter = new XAxisLabelFormatter();
            // An empty LineDataSet is set only when the chart has no data, so existing data is not
            // discarded.
            if (chart.getData() == null) {
                LineDataSet data = new LineDataSet();

                chart.setData(data);
            }

            chart.getAxisRight().enabled = false;
            chart.notifyDataSetChanged();

            chart.invalidate();

            startToggle.setOnCheckedChangeListener(new CheckedChangeListener(1, this));


        }

        // The data spinner is filled before its listener is attached.
        updateDataSpinner();

        dataSpinner.setOnItemSelectedListener(new PortClickListener(this, 1));


        return v;
    }

    @Override
    public final void E() {
        r1 = true;
    }

    /**
     * Inflates one list_item_a1 row and tags its root view with index. It fills the colour strip,
     * writes the name followed by the suffix after a space when one is given (for example Color
     * green), and attaches listeners before appending the row to sensorListLayout. The row looks
     * selected when selectedIndices contains index.
     */
    public final void addSensorRow(String name, int index, String colorOption, final int color) {
        // Inflating with the parent but with attachToRoot false gives the row layout params from
        // sensorListLayout; the row is attached only by the addView call at the end.
        View sensor_add = LayoutInflater.from(l()).inflate(R.layout.list_item_a1, sensorListLayout, false);
        sensor_add.setTag(index);

        LinearLayout color_l = sensor_add.findViewById(R.id.sensor_color_indicator);
        TextView sensorName = sensor_add.findViewById(R.id.sensor_name_edittext);
        ImageView select_img = sensor_add.findViewById(R.id.select_button);
        ImageView lock_img = sensor_add.findViewById(R.id.lock_icon);
        LinearLayout select_l = sensor_add.findViewById(R.id.toggle_sensor_button);
        LinearLayout img_linear = sensor_add.findViewById(R.id.lock_icon_layout);
        ImageView bt_left = sensor_add.findViewById(R.id.left_button);
        ImageView lt2 = sensor_add.findViewById(R.id.ltt2);
        ImageView lt3 = sensor_add.findViewById(R.id.ltt3);
        TextView bt_left_text = sensor_add.findViewById(R.id.left_button_text);
        TextView bt_left_text2 = sensor_add.findViewById(R.id.left_button_text2);
        TextView bt_left_text3 = sensor_add.findViewById(R.id.left_button_text3);
        // Selected rows get rect3_sensors and rect7_sensors, unselected rows rect1_sensors and the
        // connection image. While only the -1 placeholder is present no row matches, because the
        // indices passed here are 0 or more.
        select_l.setBackgroundResource(selectedIndices.contains(index) ? R.drawable.rect3_sensors : R.drawable.rect1_sensors);

        select_img.setBackgroundResource(selectedIndices.contains(index)? R.drawable.rect7_sensors : R.drawable.connection);
        lock_img.setTag(R.drawable.lock_icon);

        //color
        color_l.setBackgroundColor(color);

        //name
        sensorName.setText(name + (colorOption != null ? " " + colorOption : ""));

        //setonclick

        select_img.setOnClickListener(new ActionClickListener(this, index, select_l, select_img, 5));

        // Set toggle listener
        select_l.setOnClickListener(new ToggleIconClickListener(lock_img, index, img_linear, 1));


        // Each of the three mode buttons gets a ModeClickListener with the clicked button and its
        // text first and the other two buttons and texts after, plus code 0, 1 or 2, so every
        // listener receives the same six views in its own order.
        bt_left.setOnClickListener(new ModeClickListener(this, bt_left, lt2, lt3, bt_left_text, bt_left_text2, bt_left_text3, 0));
        lt2.setOnClickListener(new ModeClickListener(this, lt2, bt_left, lt3, bt_left_text2, bt_left_text, bt_left_text3, 1));
        lt3.setOnClickListener(new ModeClickListener(this, lt3, bt_left, lt2, bt_left_text3, bt_left_text, bt_left_text2, 2));


        sensorListLayout.addView(sensor_add);
    }


    /**
     * Starts at most one periodic task: timerRunning blocks a second start until it is reset, as
     * updateTimeDisplay does before starting the timer again.
     */
    public final void startTimer() {
        if (timerRunning) return;
        timerRunning = true;
        timer = new Timer();
        DispatchTimerTask get = new DispatchTimerTask(this, 11);
        // java.util.Timer runs the task on its own background thread, first with no delay and then
        // every refreshInterval milliseconds; Timer.schedule throws IllegalArgumentException for a
        // period of 0 or less.
        timer.schedule(get, 0, refreshInterval);
    }

    /**
     * Returns the request packet for the current board and firmware: two header bytes, filler up
     * to a fixed length, then byte slots for sensor groups and ports that are overwritten
     * according to the toggles and portValueMap. The length is 25 bytes for full ACE, 13 for short
     * ACE, 10 for ROBOKI, and 14 or 13 for other boards depending on hardwareVersion. The result
     * is also kept in sensorBytes.
     */
    public final ArrayList buildSensorPacket() {
        // The toggles are created again through the same loops as in D, replacing the instances
        // stored in the arrays before.
        if ((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_ACE) {
            if (1000 > Integer.parseInt(AppState.firmwareVersion)) {
                for (int i = 0; i < 17; i = D_2.e((Boolean) sensorValueMap.get(i), aceShortToggles[i], i, 1)) {
                    aceShortToggles[i] = new ToggleButton(l());
                }
            } else {
                for (int i = 0; i < 29; i = D_2.e((Boolean) sensorValueMap.get(i), aceToggles[i], i, 1)) {
                    aceToggles[i] = new ToggleButton(l());
                }
            }
        } else if ((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_ROBOKI) {
            for (int i = 0; i < 6; i = D_2.e((Boolean) sensorValueMap.get(i), robokiToggles[i], i, 1)) {
                robokiToggles[i] = new ToggleButton(l());
            }
        } else {
            for (int i = 0; i < sensorCount; i = D_2.e((Boolean) sensorValueMap.get(i), defaultToggles[i], i, 1)) {
                defaultToggles[i] = new ToggleButton(l());
            }
        }

        if ((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_ACE) {
            if (1000 <= Integer.parseInt(AppState.firmwareVersion)) {
                // Full ACE packet: 25 bytes, with ports in bytes 2 to 13, sensor groups in 14 to
                // 22 and a fixed two-byte trailer in 23 and 24.
                sensorBytes = new ArrayList();

                sensorBytes.add((byte) 0x50);
                sensorBytes.add((byte) 0x41);

                // Pad with 'O' up to the packet length
                for (int size = sensorBytes.size(); size < 25; size = UiHelper.appendByteAddSum((byte) 0x4F, sensorBytes, size, 1)) {
                }
                // Single sensors write fixed slots, following the allSensorNames order: Microphone
                // byte 14, Temperature 15, Battery 22, Touch 0 byte 16, Touch 1 byte 17, Touch 2
                // byte 19 and TOUCH 3 byte 18.
                if (aceToggles[0].isChecked()) {
                    sensorBytes.set(14, (byte) 0x4D);
                }
                if (aceToggles[1].isChecked()) {
                    sensorBytes.set(15, (byte) 0x54);
                }
                if (aceToggles[2].isChecked()) {
                    sensorBytes.set(22, (byte) 0x42);
                }
                if (aceToggles[3].isChecked()) {
                    sensorBytes.set(16, (byte) 0x54);
                }

                if (aceToggles[4].isChecked()) {
                    sensorBytes.set(17, (byte) 0x54);
                }
                if (aceToggles[5].isChecked()) {
                    sensorBytes.set(19, (byte) 0x54);
                }
                if (aceToggles[6].isChecked()) {
                    sensorBytes.set(18, (byte) 0x54);
                }
                if (aceToggles[7].isChecked()) {
                    sensorBytes.set(20, (byte) 0x44);

                }
                // Distance, gesture, light and colour share byte 20 and are tested in that order,
                // so when several are checked the last one wins; with gesture and colour both
                // checked, byte 20 holds the colour code.
                if (aceToggles[8].isChecked()) {
                    sensorBytes.set(20, (byte) 0x47);
                }
                if (aceToggles[9].isChecked()) {
                    sensorBytes.set(20, (byte) 0x4C);
                }
                if (aceToggles[10].isChecked()) {
                    sensorBytes.set(20, (byte) 0x43);
                }
                // Any of the six accelerometer and gyro toggles, indices 11 to 16, sets the one
                // shared byte 21.
                if (aceToggles[11].isChecked() || aceToggles[12].isChecked() || aceToggles[13].isChecked() || aceToggles[14].isChecked() || aceToggles[15].isChecked() || aceToggles[16].isChecked()) {
                    sensorBytes.set(21, (byte) 0x41);
                }
                // i is the port key and it the matching toggle index, from 17 on. When D_2.w
                // accepts key i with portValueMap and TRUE, byte 2 + i gets one of two codes
                // chosen by the toggle; otherwise it keeps the filler. Example: C1 is key 4 with
                // toggle 21 and writes byte 6.
                for (int i = 0, it = 17; i < 12; i++, it++) {
                    if (D_2.w(i, portValueMap, Boolean.TRUE)) {
                        if (aceToggles[it].isChecked()) {
                            sensorBytes.set(2 + i, (byte) 0x41);
                        } else {
                            sensorBytes.set(2 + i, (byte) 0x49);
                        }
                    }
                }
                sensorBytes.set(23, (byte) 0x45);
                sensorBytes.set(24, (byte) 0x52);
            } else {
                // Short ACE packet: 13 bytes and no trailer. Ports take bytes 2 to 9, and the
                // sensor slots use bytes 2, 4, 6 and 10 to 12.
                sensorBytes = new ArrayList();

                sensorBytes.add((byte) 0x50);
                sensorBytes.add((byte) 0x41);

                // Pad with 'O' up to the packet length
                for (int size = sensorBytes.size(); size < 13; size = UiHelper.appendByteAddSum((byte) 0x4F, sensorBytes, size, 1)) {
                }
                if (aceShortToggles[0].isChecked()) {
                    sensorBytes.set(11, (byte) 0x4D);
                }
                if (aceShortToggles[1].isChecked()) {
                    sensorBytes.set(12, (byte) 0x54);
                }
                if (aceShortToggles[2].isChecked()) {
                    // The three touch toggles write bytes 2, 4 and 6, which are also port bytes.
                    // The port loop runs afterwards, so an enabled port at key 0, 2 or 4
                    // overwrites the touch code in its byte.
                    sensorBytes.set(2, (byte) 0x54);
                }
                if (aceShortToggles[3].isChecked()) {
                    sensorBytes.set(4, (byte) 0x54);
                }
                if (aceShortToggles[4].isChecked()) {
                    sensorBytes.set(6, (byte) 0x54);
                }
                if (aceShortToggles[5].isChecked()) {
                    // As in the full packet, distance, gesture, light and colour share one byte,
                    // here byte 10, and the last checked one wins.
                    sensorBytes.set(10, (byte) 0x44);

                }
                if (aceShortToggles[6].isChecked()) {
                    sensorBytes.set(10, (byte) 0x47);
                }
                if (aceShortToggles[7].isChecked()) {
                    sensorBytes.set(10, (byte) 0x4C);
                }
                if (aceShortToggles[8].isChecked()) {
                    sensorBytes.set(10, (byte) 0x43);
                }

                // Port keys 0 to 7 pair with toggles 9 to 16 and bytes 2 to 9. The Boolean is
                // unboxed directly, so a missing key throws NullPointerException here.
                for (int i = 0, it = 9; i < 8; i++, it++) {
                    if ((Boolean) portValueMap.get(i)) {
                        if (aceShortToggles[it].isChecked()) {
                            sensorBytes.set(2 + i, (byte) 0x41);
                        } else {
                            sensorBytes.set(2 + i, (byte) 0x49);
                        }
                    }
                }
            }
        } else if ((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_ROBOKI) {
            // ROBOKI packet: 10 bytes, with ports in 2 to 5, the two switches in 6 and 7 and the
            // trailer in 8 and 9.
            sensorBytes = new ArrayList();

            sensorBytes.add((byte) 0x50);
            sensorBytes.add((byte) 0x41);

            // Pad with 'O' up to the packet length
            for (int size = sensorBytes.size(); size < 10; size = UiHelper.appendByteAddSum((byte) 0x4F, sensorBytes, size, 1)) {
            }
            if (robokiToggles[0].isChecked()) {
                sensorBytes.set(6, (byte) 0x49);
            }
            if (robokiToggles[1].isChecked()) {
                sensorBytes.set(7, (byte) 0x49);
            }
            // Port key i pairs with toggle i + 2, so B1 (toggle 4) is key 2 and writes byte 4.
            for (int i = 0, it = 2; i < 4; i++, it++) {
                if (D_2.w(i, portValueMap, Boolean.TRUE)) {
                    if (robokiToggles[it].isChecked()) {
                        sensorBytes.set(2 + i, (byte) 0x41);
                    } else {
                        sensorBytes.set(2 + i, (byte) 0x49);
                    }
                }
            }
            sensorBytes.set(8, (byte) 0x45);
            sensorBytes.set(9, (byte) 0x52);
        } else {
            // Other boards: hardware 1.0 or 2.0 gives a 13-byte packet with six ports, and any
            // other version a 14-byte packet with eight ports; the later slots depend on firmware.
            sensorBytes = new ArrayList();

            sensorBytes.add((byte) 0x50);
            sensorBytes.add((byte) 0x41);

            int packetLength;
            int skippedPorts;
            if (!hardwareVersion.equals("1.0") && !hardwareVersion.equals("2.0")) {
                packetLength = 14;
                skippedPorts = 0;
            } else {
                packetLength = 13;
                skippedPorts = 2;
            }
            // Pad with 'O' up to the packet length
            for (int size = sensorBytes.size(); size < packetLength; size = UiHelper.appendByteAddSum((byte) 0x4F, sensorBytes, size, 1)) {
            }

            // Battery, toggle 0, goes to byte 9 below firmware 1000 and to byte 10 otherwise.
            if(defaultToggles[0].isChecked()) {
                if(Integer.parseInt(AppState.firmwareVersion) < 1000) {
                    sensorBytes.set(9, (byte) 0x42);
                }else {
                    sensorBytes.set(10, (byte) 0x42);
                }
            }
            // Below firmware 1000 the accelerometer toggles 1 to 3 share byte 11 and the gyro
            // toggles 4 to 6 share byte 12. From 1000 on, all six share byte 9, and toggle 7,
            // Ultrasonic in sensorNames, sets byte 8.
            if(Integer.parseInt(AppState.firmwareVersion) < 1000) {
                if (defaultToggles[1].isChecked() || defaultToggles[2].isChecked() || defaultToggles[3].isChecked()) {
                    sensorBytes.set(11, (byte) 0x41);
                }
                if (defaultToggles[4].isChecked() || defaultToggles[5].isChecked() || defaultToggles[6].isChecked()) {
                    sensorBytes.set(12, (byte) 0x47);
                }
            }else {

                if (defaultToggles[1].isChecked() || defaultToggles[2].isChecked() || defaultToggles[3].isChecked() ||defaultToggles[4].isChecked() || defaultToggles[5].isChecked() || defaultToggles[6].isChecked() ) {
                    sensorBytes.set(9, (byte) 0x41);
                }
                if (defaultToggles[7].isChecked()) {
                    sensorBytes.set(8, (byte) 0x55);
                }
            }

            // Ports are written last, to bytes 2 to 9 (2 to 7 with six ports), so they overwrite
            // any earlier code in those bytes, such as 8 or 9. Example with analogStartIndex 7:
            // key 0 pairs with toggle 7 and writes byte 2. A missing key in portValueMap throws
            // NullPointerException on unboxing.
            for (int i = 0, it = analogStartIndex; i < 8 - skippedPorts; i++, it++) {
                if ((Boolean) portValueMap.get(i)) {
                    if (defaultToggles[it].isChecked()) {
                        sensorBytes.set(2 + i, (byte) 0x41);
                    } else {
                        sensorBytes.set(2 + i, (byte) 0x49);
                    }
                }
            }
            // The trailer is written only when firmware is above 1000, into bytes 11 and 12,
            // replacing whatever the earlier steps put there.
            if (Integer.parseInt(AppState.firmwareVersion) > 1000) {
                sensorBytes.set(11, (byte) 0x45);
                sensorBytes.set(12, (byte) 0x52);
            }
        }
        // Logs the boxed list, which prints each byte as a signed decimal.
        Log.d("tag", "getSensorByte: " + sensorBytes);
        return sensorBytes;
    }

    /**
     * Two-tap slope tool: the first valid tap is stored and highlighted, and the second one writes
     * a slope to slopeText and clears the state. A null point, or a tap equal to the first point,
     * only shows a toast and keeps the current state.
     */
    public final void handlePointSelection(DataPoint point, PointHighlight highlight2) {
        if (point == null) {
            Toast.makeText(l(), "No data point selected. Tap on a data point.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Check if the same point was selected twice
        if (firstPoint != null && firstPoint.equals(point)) {
            // DataPoint.equals decides what counts as the same point; the first point stays
            // selected, so a different point can still be tapped.
            Toast.makeText(l(), "Select a different point", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!firstPointSelected) {
            // First point selection
            firstPointSelected = true;
            firstPoint = point;

            // Show point selection confirmation
            Toast.makeText(l(), "First point selected: (" + point.x + ", " + point.getY() + ")", Toast.LENGTH_SHORT).show();

            // Highlight the selected point
            float x = point.x;
            float y = point.getY();
            int dataIndex = highlight2.dataIndex;
            // The highlight copies x, y and dataIndex from the tap and uses -1 for both the data
            // set index and the stack index.
            PointHighlight highlightt = new PointHighlight();
            highlightt.dataSetIndex = -1;
            highlightt.stackIndex = -1;
            highlightt.x = x;
            highlightt.y = y;
            highlightt.dataIndex = dataIndex;
            chart.highlightValue(highlightt, false);
        } else {
            // Second point selection
            secondPoint = point;

            // Calculate the slope
            float m;
            DataPoint firstPointt = firstPoint;
            if (firstPointt != null) {
                float y1 = firstPointt.getY();
                float y2 = point.getY();
                float x1 = firstPointt.x;
                float x2 = point.x;
                // Equal x values would divide by zero, so the slope is set to positive infinity
                // and reported as undefined.
                if (x2 == x1) {
                    m = Float.POSITIVE_INFINITY;
                } else {
                    // Example: (100, 20) then (300, 60) gives (60 - 20) / (300 - 100) = 0.20. The
                    // order of the taps does not change the result, because swapping them flips
                    // the sign of both differences.
                    m = (y2 - y1) / (x2 - x1);
                }
            } else {
                m = 0f;
            }
            String str;
            if (Float.isInfinite(m)) {
                str = "Slope is undefined (vertical line)";
            } else {
                // Both points and the slope are formatted with two decimals in the default locale.
                str = String.format("Slope between points (%.2f, %.2f) and (%.2f, %.2f) is %.2f",
                        firstPoint.x, firstPoint.getY(), secondPoint.x, secondPoint.getY(), m);
            }

            // Display the slope result in the TextView
            slopeText.setText(str);

            // Reset selection for next calculation
            firstPointSelected = false;
            // Clearing firstPoint, the chart's highlight and its last-highlighted value returns
            // the tool to the first-tap state, and invalidate redraws the chart without the
            // marker.
            firstPoint = null;
            secondPoint = null;
            chart.highlighted = null;
            chart.setLastHighlighted(null);
            chart.invalidate();
        }
    }


    /**
     * Runs only when w() returns true. It cancels and purges any timer, marks reading as neither
     * active nor pending, then posts FlowComponent step 0 after 100 ms and step 1 after 350 ms.
     */
    public final void stopAcquisition() {
        if (w()) {
            Timer timer = this.timer;
            if (timer != null) {
                timer.cancel();
                this.timer.purge();
            }
            // The chained assignment sets sensorReadActive to FALSE first and then copies the same
            // value into sensorReadPending.
            AppState.sensorReadPending =
                    (AppState.sensorReadActive = Boolean.FALSE);

            // new Handler() binds to the calling thread's Looper, so this method must run on a
            // thread that has one, such as the main thread; the two delays make step 0 run before
            // step 1.
            new Handler().postDelayed(new FlowComponent(this, 0), 100L);
            new Handler().postDelayed(new FlowComponent(this, 1), 350L);
        }
    }

    /**
     * Styles the first image and label as the chosen option and the other two as secondary, then
     * stores the offset and scale that go with that choice; the caller decides which views are
     * passed first.
     */
    public final void updateSelectAllStyle(ImageView baseline, ImageView line1, ImageView line2, TextView label0, TextView label1, TextView label2, float offset, float scale) {
        baseline.setImageResource(R.drawable.slection_layout_speed);
        line1.setImageResource(R.drawable.rect10);
        line2.setImageResource(R.drawable.rect10);
        label0.setTextColor(t().getColor(R.color.graph_text_highlighted));
        label1.setTextColor(t().getColor(R.color.graph_text_secondary));
        label2.setTextColor(t().getColor(R.color.graph_text_secondary));

        // Store the calibration setting for later use
        zeroOffset = offset;
        scaleFactor = scale;
    }

    public final void refreshChartSelection() {
        LineDataSet data = (LineDataSet) chart.getData();

        // A chart without data gets an empty set, so the loop below runs zero times and only the
        // redraw follows.
        if (data == null) {
            data = new LineDataSet();
            chart.setData(data);
        }


        for (int i = 0; i < data.getDataSetCount(); i++) {
            ChartEntrySeries dataSet = (ChartEntrySeries) data.getDataSetByIndex(i);
            if (dataSet != null) {
                // Update visibility based on user selection or select all mode
                boolean shouldShow;

                // In select-all mode each data set is shown. Otherwise a set is shown only when
                // its label matches a name in the current board's list whose index is in
                // selectedIndices.
                if (selectAllMode) {
                    shouldShow = true;
                } else {
                    // Look up the sensor index by label for the current board configuration
                    String[] nameArray;
                    if ((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_ACE) {
                        nameArray = 1000 > Integer.parseInt(AppState.firmwareVersion) ? aceSensorNames : allSensorNames;
                    } else if ((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_ROBOKI) {
                        nameArray = robokiSensorNames;
                    } else {
                        nameArray = 1000 > Integer.parseInt(AppState.firmwareVersion) ? legacySensorNames : sensorNames;
                    }

                    // Labels must match exactly. If none matches, sensorIndex stays -1, so the set
                    // is shown only while the -1 placeholder is still in selectedIndices. Example:
                    // on the full ACE list a set labelled A1 maps to index 17.
                    int sensorIndex = -1; // Not found
                    for (int j = 0; j < nameArray.length; j++) {
                        if (nameArray[j].equals(dataSet.label)) {
                            sensorIndex = j;
                            break;
                        }
                    }
                    shouldShow = selectedIndices.contains(sensorIndex);
                }

                dataSet.visible = shouldShow;
            }
        }

        chart.notifyDataSetChanged();

        chart.invalidate();
    }


    /**
     * Rebuilds the data spinner from savedDataSets on each call, with the same labels and order as
     * showDataDialog.
     */
    public final void updateDataSpinner() {
        ArrayList<String> items = new ArrayList<>();
        if (savedDataSets.isEmpty()) {
            items.add("No Data");
        } else {
            for (int i = 0; i < savedDataSets.size(); i++) {
                items.add(((SensorBatch) savedDataSets.get(i)).label);
            }
            items.add("All Data");
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(Y(), R.layout.graph_spinner_item, items);
        dataSpinner.setAdapter(adapter);
        // Set proper default selection
        if (!savedDataSets.isEmpty()) {
            // Selects position size() - 1, the newest batch rather than All Data: with three
            // batches the list has four items and index 2 is chosen. With no batches the No Data
            // entry stays at position 0.
            dataSpinner.setSelection(savedDataSets.size() - 1); // Select the latest item
        }
    }

    /**
     * Recomputes refreshInterval from the four time parts, shows it as HH:MM:SS:mmm, clamps very
     * small values, and restarts the timer with the new period when startToggle is checked.
     */
    public final void updateTimeDisplay() {
        int totalSeconds = hourPart[0] * 3600 + minutePart[0] * 60 + secondPart[0];
        // All arithmetic here is int, so a total above Integer.MAX_VALUE milliseconds, about 596
        // hours, overflows to a wrong value.
        int totalRefreshMillis = totalSeconds * 1000 + millisPart[0];

        // Store the actual milliseconds for refresh interval as an instance variable
        refreshInterval = totalRefreshMillis;

        // Calculate proper display time units
        this.hours = totalRefreshMillis / (1000 * 60 * 60);
        // Example: 0 h, 1 min, 5 s and 250 ms give 65 s and 65250 ms, which is shown as
        // 00:01:05:250 and used as the period.
        this.minutes = (totalRefreshMillis / (1000 * 60)) % 60;
        this.seconds = (totalRefreshMillis / 1000) % 60;
        this.millis = totalRefreshMillis % 1000;

        timeText.setText(String.format("%02d:%02d:%02d:%03d",
                hours, minutes, seconds, millis));

        // Set a minimum refresh interval to prevent issues with zero
        if (refreshInterval == 0) {
            // Clamping happens after the text is set, so a zero period shows 00:00:00:000 while
            // the timer uses 100 ms, and 1 to 9 ms are shown as entered while the timer uses 10
            // ms.
            refreshInterval = 100;
        } else if (refreshInterval < 10) {
            refreshInterval = 10; // Minimum practical interval
        }

        // Only restart the timer if it's currently running
        if (startToggle.isChecked()) {
            // Stop and restart timer with the new interval
            if (timer != null) {
                // The old timer is cancelled and timerRunning cleared first, because startTimer
                // returns at once while that flag is set.
                timer.cancel();
                timer.purge();
                timer = null;
                timerRunning = false;
            }

            // Restart timer with new refresh interval only if we have a valid interval
            if (refreshInterval > 0 && startToggle.isChecked()) {
                startTimer();
            }
        }
    }

    // Reads a raw sensor value from the incoming packet for the current board and firmware
    public static int readSensorValue(String sensorName, byte[] data) {
        // Static decoder that returns the value of a named sensor from data for the current board
        // type and firmware. Two-byte fields are little-endian: low byte at index, high byte at
        // index + 1. Names are matched exactly, case included, and an unknown name returns 0. data
        // must reach the highest index read in the chosen branch, or
        // ArrayIndexOutOfBoundsException is thrown.
        float value = 0;
        int index;

        if ((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_ACE) {
            if (1000 > Integer.parseInt(AppState.firmwareVersion)) {
                // Short ACE layout: the ports are two-byte fields from 0 to 11, and the touch
                // fields share offsets 0, 4 and 8 with A1, B1 and C1. The highest read is
                // Temperature at 19 and 20, so data needs at least 21 bytes.
                switch (sensorName) {

                    case "Microphone":
                        index = 17;
                        // Example: data[17] = 0x34 and data[18] = 0x12 give 0x34 + (0x12 << 8) =
                        // 0x1234 = 4660. The & 0xFF masks keep negative bytes from sign-extending.
                        value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                        return (int) value;
                    case "Temperature":
                        // 21 - 2 is 19, just after the microphone pair at 17 and 18.
                        index = 21 - 2;
                        value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                        return (int) value;
                    // In this layout distance and colour green share byte 15, gesture and colour
                    // blue share byte 16, and light and colour red share byte 14.
                    case "DISTANCE SENSOR":
                        index = 15;
                        value = ((data[index] & 0xFF));
                        return (int) value;
                    case "GESTURE SENSOR":
                        index = 16;
                        value = ((data[index] & 0xFF));
                        return (int) value;
                    case "COLOUR SENSOR (BLUE)":
                        index = 16;
                        value = ((data[index] & 0xFF));
                        return (int) value;
                    case "COLOUR SENSOR (GREEN)":
                        index = 15;
                        value = ((data[index] & 0xFF));
                        return (int) value;
                    case "COLOUR SENSOR (RED)":
                        index = 14;
                        value = ((data[index] & 0xFF));
                        return (int) value;
                    case "LIGHT SENSOR":
                        index = 14;
                        value = ((data[index] & 0xFF));
                        return (int) value;
                    case "TOUCH 0":
                        index = 0;
                        value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                        return (int) value;
                    case "TOUCH 1":
                        index = 4;
                        value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                        return (int) value;
                    case "TOUCH 2":
                        index = 8;
                        value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                        return (int) value;


                    case "A1":
                        index = 0;
                        value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                        return (int) value;

                    case "A2":
                        index = 2;
                        value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                        return (int) value;

                    case "B1":
                        index = 4;
                        value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                        return (int) value;

                    case "B2":

                        index = 6;
                        value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                        return (int) value;
                    case "C1":

                        index = 8;
                        value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                        return (int) value;
                    case "C2":
                        index = 10;
                        value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                        return (int) value;
                    case "F1":
                        // These two read AppState.receivedBytes instead of data and return the
                        // byte without masking, so the result lies between -128 and 127.
                        return AppState.receivedBytes[12];
                    case "F2":
                        return AppState.receivedBytes[13];

                    default:
                        return 0;
                }

            } else {
                // Full ACE layout: twelve port pairs at 0 to 23, microphone, temperature and touch
                // pairs from 24 to 35, single bytes at 36 to 38, accelerometer pairs at 39 to 44,
                // battery at 45 and gyro pairs at 46 to 51, so data needs at least 52 bytes.
                switch (sensorName) {

                    case "Microphone":
                        index = 24;
                        value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                        return (int) value;
                    case "Temperature":
                        index = 26;
                        value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                        return (int) value;
                    case "DISTANCE SENSOR":
                        index = 37;
                        value = ((data[index] & 0xFF));
                        return (int) value;
                    case "GESTURE SENSOR":
                        index = 38;
                        value = ((data[index] & 0xFF));
                        return (int) value;
                    case "COLOUR SENSOR (BLUE)":
                        index = 37;
                        value = ((data[index] & 0xFF));
                        return (int) value;
                    case "COLOUR SENSOR (GREEN)":
                        index = 38;
                        value = ((data[index] & 0xFF));
                        return (int) value;
                    case "COLOUR SENSOR (RED)":
                        index = 36;
                        value = ((data[index] & 0xFF));
                        return (int) value;
                    case "LIGHT SENSOR":
                        index = 36;
                        value = ((data[index] & 0xFF));
                        return (int) value;
                    case "gyro X":
                        index = 46;
                        // Gyro readings subtract 2500 from the unsigned pair: a raw 2500 reads as
                        // 0 and a raw 0 as -2500.
                        return (data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8) - 2500;

                    case "gyro Y":
                        index = 48;
                        return (data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8) - 2500;
                    case "gyro Z":
                        index = 50;
                        return (data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8) - 2500;
                    case "Accelerometer X":
                        index = 39;
                        // Accelerometer readings subtract 32767 here, so a raw 32767 reads as 0
                        // and results range from -32767 to 32768.
                        return (data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8) - 32767;

                    case "Accelerometer Y":
                        index = 41;
                        return (data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8) - 32767;
                    case "Accelerometer Z":
                        index = 43;
                        return (data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8) - 32767;
                    case "TOUCH 0":
                        index = 28;
                        value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                        return (int) value;
                    case "TOUCH 1":
                        index = 30;
                        value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                        return (int) value;
                    case "TOUCH 2":
                        index = 32;
                        value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));

                        return (int) value;
                    case "Battery":
                        index = 45;
                        // Battery is a single unsigned byte, from 0 to 255.
                        return data[index] & 0xFF;
                    case "CENTER TOUCH PAD":
                        index = 34;
                        return (data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8);
                    case "A1":
                        index = 0;
                        value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                        return (int) value;

                    case "A2":
                        index = 2;
                        value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                        return (int) value;

                    case "B1":
                        index = 4;
                        value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                        return (int) value;

                    case "B2":
                        index = 6;
                        value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                        return (int) value;
                    case "C1":
                        index = 8;
                        value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                        return (int) value;
                    case "C2":
                        index = 10;
                        value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                        return (int) value;
                    case "D1":
                        index = 12;
                        value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                        return (int) value;
                    case "D2":
                        index = 14;
                        value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                        return (int) value;
                    case "E1":
                        index = 16;
                        value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                        return (int) value;
                    case "E2":
                        index = 18;
                        value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                        return (int) value;
                    case "F1":
                        index = 20;
                        value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                        return (int) value;
                    case "F2":
                        index = 22;
                        value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                        return (int) value;


                    default:
                        return 0;
                }
            }
        } else if ((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_ROBOKI) {
            // ROBOKI: the switches are single bytes at 8 and 10, and the four ports are pairs at 0
            // to 7.
            switch (sensorName) {
                case "SW1":
                    index = 8;
                    value = ((data[index] & 0xFF));
                    return (int) value;

                case "SW2":
                    index = 10;
                    value = ((data[index] & 0xFF));
                    return (int) value;

                case "A1":
                    index = 0;
                    value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                    return (int) value;

                case "A2":
                    index = 2;
                    value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                    return (int) value;

                case "B1":
                    index = 4;
                    value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                    return (int) value;

                case "B2":
                    index = 6;
                    value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                    return (int) value;


                default:
                    return 0;
            }
        } else if ((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_KLAW) {
            // KLAW reads only the two switch bytes, at the same offsets as ROBOKI; any other name
            // returns 0.
            switch (sensorName) {

                case "SW1":
                    index = 8;
                    value = ((data[index] & 0xFF));
                    return (int) value;
                case "SW2":

                    index = 10;
                    value = ((data[index] & 0xFF));
                    return (int) value;

                default:

                    return 0;
            }
        } else if (1000 > Integer.parseInt(AppState.firmwareVersion)) {

            // Other boards below firmware 1000: ports at 0 to 15, battery at 16, then
            // accelerometer and gyro pairs at 17 to 28 with 30000 subtracted, so a raw 30000 reads
            // as 0; data needs at least 29 bytes.
            switch (sensorName) {
                case "Battery":
                    index = 16;
                    return data[index] & 0xFF;
                case "Accelerometer X":
                    index = 17;
                    return (data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8) - 30000;

                case "Accelerometer Y":
                    index = 19;
                    return (data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8) - 30000;
                case "Accelerometer Z":
                    index = 21;
                    return (data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8) - 30000;
                case "gyro X":
                    index = 23;
                    return (data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8) - 30000;

                case "gyro Y":
                    index = 25;
                    return (data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8) - 30000;
                case "gyro Z":
                    index = 27;
                    return (data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8) - 30000;

                case "A1":
                    index = 0;
                    value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                    return (int) value;

                case "A2":
                    index = 2;
                    value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                    return (int) value;

                case "B1":
                    index = 4;
                    value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                    return (int) value;

                case "B2":
                    index = 6;
                    value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                    return (int) value;
                case "C1":
                    index = 8;
                    value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                    return (int) value;
                case "C2":
                    index = 10;
                    value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                    return (int) value;
                case "D1":
                    index = 12;
                    value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                    return (int) value;
                case "D2":
                    index = 14;
                    value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                    return (int) value;
                default:
                    return 0;

            }
        } else {
            // Other boards from firmware 1000 on: ports at 0 to 11, the ultrasonic pair at 12,
            // accelerometer pairs at 14 to 19 minus 32768, gyro pairs at 20 to 25 minus 2500 and
            // battery at 26, so data needs at least 27 bytes.
            switch (sensorName) {
                case "Battery":
                    index = 26;
                    return data[index] & 0xFF;
                case "Accelerometer X":
                    // Each offset in this branch is written as a number minus 1, so Accelerometer
                    // X reads bytes 14 and 15.
                    index = 15 - 1;
                    return (data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8) - 32768;

                case "Accelerometer Y":
                    index = 17 - 1;
                    return (data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8) - 32768;
                case "Accelerometer Z":
                    index = 19 - 1;
                    return (data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8) - 32768;
                case "Ultrasonic":
                    index = 13 - 1;
                    return (data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8);
                case "gyro X":
                    index = 21 - 1;
                    return (data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8) - 2500;

                case "gyro Y":
                    index = 23 - 1;
                    return (data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8) - 2500;
                case "gyro Z":
                    index = 25 - 1;
                    return (data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8) - 2500;

                case "A1":
                    index = 0;
                    value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                    return (int) value;

                case "A2":
                    index = 2;
                    value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                    return (int) value;

                case "B1":
                    index = 4;
                    value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                    return (int) value;

                case "B2":
                    index = 6;
                    value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                    return (int) value;
                case "C1":
                    index = 8;
                    value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                    return (int) value;
                case "C2":
                    index = 10;
                    value = ((data[index] & 0xFF) + ((data[index + 1] & 0xFF) << 8));
                    return (int) value;
                default:
                    return 0;
            }
        }
    }


    /**
     * Returns the name at clickedSensorIndex in the list that D would use for the current board
     * and firmware; an index outside that list throws ArrayIndexOutOfBoundsException.
     */
    public static String getSensorName(int clickedSensorIndex) {
        if ((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_ACE) {
            if (1000 > Integer.parseInt(AppState.firmwareVersion)) {
                return aceSensorNames[clickedSensorIndex];

            }

            return allSensorNames[clickedSensorIndex];
        }
        if ((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_ROBOKI) {
            return robokiSensorNames[clickedSensorIndex];
        }
        if (1000 > Integer.parseInt(AppState.firmwareVersion)) {

            return legacySensorNames[clickedSensorIndex];
        }
        return sensorNames[clickedSensorIndex];

    }

    /**
     * Fills values from one incoming array by calling readSensorValue once for each slot, in the
     * slot order of the current board's name list. A board other than ACE, ROBOKI and KLAW with
     * firmware 1000 or above and hardware other than 1.0 or 2.0 matches no branch, and values
     * keeps its earlier contents.
     */
    public final void parseSensorData(byte[] data) {

        if ((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_ACE) {
            if (1000 > Integer.parseInt(AppState.firmwareVersion)) {
                values[0] = readSensorValue("Microphone", data);
                values[1] = readSensorValue("Temperature", data);
                values[2] = readSensorValue("TOUCH 0", data);
                values[3] = readSensorValue("TOUCH 1", data);
                values[4] = readSensorValue("TOUCH 2", data);
                values[5] = readSensorValue("DISTANCE SENSOR", data);
                values[6] = readSensorValue("GESTURE SENSOR", data);
                values[7] = readSensorValue("LIGHT SENSOR", data);
                // Slot 8, the colour entry, gets the red byte; the green and blue bytes are added
                // after the port slots, at 17 and 18.
                values[8] = readSensorValue("COLOUR SENSOR (RED)", data);

                values[9] = readSensorValue("A1", data);
                values[10] = readSensorValue("A2", data);
                values[11] = readSensorValue("B1", data);
                values[12] = readSensorValue("B2", data);
                values[13] = readSensorValue("C1", data);
                values[14] = readSensorValue("C2", data);
                values[15] = readSensorValue("F1", data);
                values[16] = readSensorValue("F2", data);
                values[17] = readSensorValue("COLOUR SENSOR (GREEN)", data);
                values[18] = readSensorValue("COLOUR SENSOR (BLUE)", data);
            } else {
                // values is logged before and after the update, so the debug log shows both the
                // earlier and the new readings.
                Log.d("good", "update_text: " + Arrays.toString(values));

                values[0] = readSensorValue("Microphone", data);
                values[1] = readSensorValue("Temperature", data);
                values[2] = readSensorValue("Battery", data);

                values[3] = readSensorValue("TOUCH 0", data);
                values[4] = readSensorValue("TOUCH 1", data);
                values[5] = readSensorValue("CENTER TOUCH PAD", data);
                values[6] = readSensorValue("TOUCH 2", data);

                values[7] = readSensorValue("DISTANCE SENSOR", data);
                values[8] = readSensorValue("GESTURE SENSOR", data);
                values[9] = readSensorValue("LIGHT SENSOR", data);
                values[10] = readSensorValue("COLOUR SENSOR (RED)", data);


                values[11] = readSensorValue("Accelerometer X", data);
                values[12] = readSensorValue("Accelerometer Y", data);
                values[13] = readSensorValue("Accelerometer Z", data);
                values[14] = readSensorValue("gyro X", data);
                values[15] = readSensorValue("gyro Y", data);
                values[16] = readSensorValue("gyro Z", data);
                values[17] = readSensorValue("A1", data);
                values[18] = readSensorValue("A2", data);
                values[19] = readSensorValue("B1", data);
                values[20] = readSensorValue("B2", data);
                values[21] = readSensorValue("C1", data);
                values[22] = readSensorValue("C2", data);
                values[23] = readSensorValue("D1", data);
                values[24] = readSensorValue("D2", data);
                values[25] = readSensorValue("E1", data);
                values[26] = readSensorValue("E2", data);
                values[27] = readSensorValue("F1", data);
                values[28] = readSensorValue("F2", data);
                values[29] = readSensorValue("COLOUR SENSOR (GREEN)", data);
                values[30] = readSensorValue("COLOUR SENSOR (BLUE)", data);
                Log.d("good", "update_text: " + Arrays.toString(values));
            }
        } else if ((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_ROBOKI) {
            // ROBOKI and KLAW both use slots 0 and 1 for the switches; only ROBOKI fills the port
            // slots 2 to 5.
            values[0] = readSensorValue("SW1", data);
            values[1] = readSensorValue("SW2", data);
            values[2] = readSensorValue("A1", data);
            values[3] = readSensorValue("A2", data);
            values[4] = readSensorValue("B1", data);
            values[5] = readSensorValue("B2", data);
        } else if ((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_KLAW) {
            values[0] = readSensorValue("SW1", data);
            values[1] = readSensorValue("SW2", data);
        } else if (1000 > Integer.parseInt(AppState.firmwareVersion)) {
            values[0] = readSensorValue("Battery", data);
            values[1] = readSensorValue("Accelerometer X", data);
            values[2] = readSensorValue("Accelerometer Y", data);
            values[3] = readSensorValue("Accelerometer Z", data);
            values[4] = readSensorValue("gyro X", data);
            values[5] = readSensorValue("gyro Y", data);
            values[6] = readSensorValue("gyro Z", data);
            values[7] = readSensorValue("A1", data);

            values[8] = readSensorValue("A2", data);
            values[9] = readSensorValue("B1", data);
            values[10] = readSensorValue("B2", data);
            values[11] = readSensorValue("C1", data);
            values[12] = readSensorValue("C2", data);
            values[13] = readSensorValue("D1", data);
            values[14] = readSensorValue("D2", data);
        } else if (hardwareVersion.equals("1.0") || hardwareVersion.equals("2.0")) {
            values[0] = readSensorValue("Battery", data);
            values[1] = readSensorValue("Accelerometer X", data);
            values[2] = readSensorValue("Accelerometer Y", data);
            values[3] = readSensorValue("Accelerometer Z", data);
            values[4] = readSensorValue("gyro X", data);
            values[5] = readSensorValue("gyro Y", data);
            values[6] = readSensorValue("gyro Z", data);
            values[7] = readSensorValue("Ultrasonic", data);
            values[8] = readSensorValue("A1", data);

            values[9] = readSensorValue("A2", data);
            values[10] = readSensorValue("B1", data);
            values[11] = readSensorValue("B2", data);
            values[12] = readSensorValue("C1", data);
            values[13] = readSensorValue("C2", data);
        }
    }


    /**
     * Writes data through AppState.programTypeActivity and returns its result, or false when that
     * reference is null.
     */
    public final boolean sendToProgram(byte[] data) {
        ProgramTypeActivity activity = AppState.programTypeActivity;
        if (activity != null) {
            return activity.writeData(data);
        }
        return false;
    }

    /**
     * Reads the static C2_2.a. When it is null, this broadcasts a disconnect intent through
     * LocalBroadcast and returns false; otherwise it returns the result of link.f(data).
     */
    public final boolean sendBluetoothData(byte[] data) {
        C2_2 link = C2_2.a;
        if (link == null) {
            Intent intent = new Intent("com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED");
            LocalBroadcast.getInstance(q()).sendBroadcast(intent);
            return false;
        }

        return link.f(data);
    }
}
