/*
 * Builds a chart screen for the sensor and port channels chosen for a board, with a legend panel
 * that slides in from the left, and starts the request that feeds it. On creation, when Bluetooth
 * is flagged as connected, two bytes go to C2_2.a, or a disconnect broadcast goes out if that is
 * null. D reads the timer period, protocol version and two selection maps, turns map entries into
 * toggle states for the board type, and lays out the chart and legend as fractions of the screen
 * size. If anything is selected, buildCommand encodes the selection into a byte frame kept in
 * AppState and handed to AppState.programTypeActivity.writeData, or to an AppCommandRunnable
 * posted 200 ms later; then setupChart and startTimer run. D must fill the shared fields (toggle
 * arrays, protocolVersion, channelCount, analogCount, screen size, selection maps) before
 * buildCommand, setupChart or startTimer, which read them without checks.
 */
package app.sensor;

import app.model.BoardType;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.state.AppState;
import core.AppContext;
import broadcast.LocalBroadcast;
import app.bluetooth.receiver.UiHelper;
import app.bluetooth.receiver.DispatchTimerTask;
import app.calnelix.ui.ClickHandler;
import app.graph.ui.StringHelpers;
import app.chart.LineChart;
import app.chart.AxisPosition;
import app.chart.AxisDependency;
import app.chart.DataSet;
import app.chart.ChartData2;
import app.chart.LineDataSet;
import app.chart.ChartEntrySeries;
import app.chart.LineMode;
import chartutils.MathUtils;
import app.util.ByteArrayConverter;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.dataMode.DataMainActivity;
import com.fasterxml.jackson.annotation.D_2;
import com.google.android.gms.internal.mlkit_vision_common.C2_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

/**
 * Fragment whose D builds the whole view and also starts the reading, so the command, chart setup
 * and timer all depend on state D measured and read first; C runs earlier and only handles the
 * short connection request.
 */
public class SensorChartFragment extends androidx.fragment.app.m_2
{
    public static final int FLAG_NONE = 0;

    public LineChart chart;

    /**
     * Number of leading standardToggles entries that are sensors; port entries start at this
     * index. It is 8 for protocol "1.0" or "2.0" and 7 otherwise, so the first port maps to toggle
     * 8 or 7.
     */
    public int analogCount;
    /**
     * Period in milliseconds of the repeating timer task; read in D and passed straight to
     * Timer.schedule, which rejects zero or negative periods with an IllegalArgumentException.
     */
    public int totalMillis;
    /**
     * Width and height in pixels from UiHelper.getDisplaySize, stored in D; every layout size,
     * margin and axis text size here is a fraction of one of them.
     */
    public int screenWidth;

    /**
     * Keyed by toggle position for the active board's toggle array, starting at 0. Each toggle
     * array is rebuilt from it in D and again in buildCommand.
     */
    public HashMap<Integer, Boolean> sensorValues;
    /**
     * Keyed by port position starting at 0, not by toggle position: port toggle i is looked up at
     * i minus the index of the first port toggle, for example key 0 for standard toggle 7 when
     * analogCount is 7.
     */
    public HashMap<Integer, Boolean> portValues;
    /**
     * Chooses counts, labels and frame layout: "1.0" and "2.0" give the shorter standard frame,
     * "0.1" picks standardLabels, and for the extended board only "1.0" uses extendedToggles in
     * buildCommand.
     */
    public String protocolVersion;
    /**
     * Last frame built by buildCommand; buildCommand assigns a new list here and returns that same
     * list.
     */
    public ArrayList<Byte> commandBytes;
    public LineDataSet dataSet;
    /**
     * Number of standardToggles entries in use, 14 or 15, so with 14 the last slot of
     * standardToggles stays null and only indexes below channelCount are touched.
     */
    public int channelCount;
    public int screenHeight;

    /**
     * At most one timer is kept; startTimer cancels the previous one before replacing it.
     */
    public Timer timer;

    /**
     * Extended board layout: indexes 0 to 16 are on-board sensors and 17 to 28 are the twelve
     * ports A1 to F2, each paired with the label at the same index.
     */
    public final ToggleButton[] extendedToggles = new ToggleButton[29];
    public final String[] extendedLabels = {"Microphone", "Temperature", "Battery", "Touch 0", "Touch 1", "Touch 2",
            "TOUCH 3", "DISTANCE SENSOR", "GESTURE SENSOR", "Light", "Color", "Accelerometer x",
            "Accelerometer y", "Accelerometer z", "Gyro X", "Gyro Y", "Gyro Z",
            "A1", "A2", "B1", "B2", "C1", "C2", "D1", "D2", "E1", "E2", "F1", "F2"};

    /**
     * Basic layout for the extended board type under a non-"1.0" protocol: indexes 0 to 8 are
     * sensors and 9 to 16 are eight ports.
     */
    public final ToggleButton[] basicToggles = new ToggleButton[17];
    public final String[] basicLabels = {"Microphone", "Temperature", "Touch 0", "Touch 1", "Touch 2",
            "DISTANCE SENSOR", "GESTURE SENSOR", "Light", "Color", "A1", "A2", "B1", "B2", "C1", "C2", "F1", "F2"};

    /**
     * Indexes 0 and 1 are the two switches, 2 to 5 the four ports, so a port's portValues key is
     * its index minus 2.
     */
    public final ToggleButton[] roboticsToggles = new ToggleButton[6];
    public final String[] roboticsLabels = {"Switch 1", "Switch 2", "A1", "A2", "B1", "B2"};

    /**
     * Standard board under protocol "0.1": battery at 0, accelerometer 1 to 3, gyro 4 to 6, ports
     * from 7. standardToggles also serves the other protocols, read against ultrasonicLabels.
     */
    public final ToggleButton[] standardToggles = new ToggleButton[15];
    public final String[] standardLabels = {"Battery", "Accelerometer x", "Accelerometer y", "Accelerometer z",
            "Gyro X", "Gyro Y", "Gyro Z", "A1", "A2", "B1", "B2", "C1", "C2", "D1", "D2"};
    /**
     * Same as standardLabels but with Ultrasonic inserted at 7, which shifts ports to start at 8.
     * This matches analogCount 8 for "1.0" and "2.0", where indexes 8 to 13 are ports A1 to C2.
     */
    public final String[] ultrasonicLabels = {"Battery", "Accelerometer x", "Accelerometer y", "Accelerometer z",
            "Gyro X", "Gyro Y", "Gyro Z", "Ultrasonic", "A1", "A2", "B1", "B2", "C1", "C2", "D1", "D2"};

    /**
     * Forty swatch colours indexed by toggle position; legend rows read colors[i] with i at most
     * 28, and the three colour-sensor rows reuse indexes 10, 9 and 8.
     */
    public final int[] colors = {Color.parseColor("#800080"), Color.parseColor("#008080"), Color.parseColor("#FFA500"), Color.parseColor("#FFFF00"), Color.parseColor("#FF00FF"), Color.parseColor("#00FFFF"), Color.parseColor("#800000"), Color.parseColor("#008000"), Color.parseColor("#000080"), Color.parseColor("#808000"), Color.parseColor("#FF0000"), Color.parseColor("#00FF00"), Color.parseColor("#0000FF"), Color.parseColor("#FFC0CB"), Color.parseColor("#000000"), Color.parseColor("#C0C0C0"), Color.parseColor("#808080"), Color.parseColor("#FFD700"), Color.parseColor("#FF8C00"), Color.parseColor("#FF1493"),
            Color.parseColor("#BA55D3"), Color.parseColor("#9400D3"), Color.parseColor("#00FF7F"), Color.parseColor("#4169E1"), Color.parseColor("#FF69B4"), Color.parseColor("#6A5ACD"), Color.parseColor("#B0C4DE"), Color.parseColor("#ADD8E6"), Color.parseColor("#87CEFA"), Color.parseColor("#00BFFF"), Color.parseColor("#228B22"), Color.parseColor("#2E8B57"), Color.parseColor("#FF00FF"), Color.parseColor("#FFDAB9"), Color.parseColor("#DC143C"), Color.parseColor("#FF4500"),
            Color.parseColor("#00CED1"), Color.parseColor("#FF7F50"), Color.parseColor("#9400D3"), Color.parseColor("#4B0082")};



    public boolean enabled = true;

    public final ChartEntrySeries[] series = new ChartEntrySeries[29];

    public final float[] values = new float[31];

    /**
     * index is the colour, used for the line and its circles. The highlight colour is set after
     * applyCircleRadius() and applyFillAlpha().
     */
    public static ChartEntrySeries createDataSet(int index, String name) {
        ChartEntrySeries data = new ChartEntrySeries(name);
        data.axisDependency = AxisDependency.LEFT;
        data.setColor(index);
        data.mode = LineMode.CUBIC_BEZIER;
        data.cubicIntensity = 0.2f;
        data.setCircleColor(index);
        data.applyCircleRadius();
        data.applyFillAlpha();
        data.highlightColor = Color.rgb(244, 117, 117);
        data.setValueTextColor(Color.BLACK);
        // Converted from 9 dp through MathUtils.dpToPx, so value labels scale with screen density
        // rather than with screenWidth like the axis text.
        data.valueTextSize = MathUtils.dpToPx(9f);
        return data;
    }


    @Override
    public final void C(Bundle savedInstanceState) {
        super.C(savedInstanceState);
        // Only when AppState.bluetoothConnected is set does creation touch C2_2; otherwise nothing
        // is sent and no broadcast is made.
        if (AppState.bluetoothConnected) {
            byte[] data = { 0x4D, 0x38 };
            C2_2 service = C2_2.a;
            // When C2_2.a is null the fragment announces a Bluetooth disconnect through
            // LocalBroadcast with q() as the context and returns before f is called.
            if (service == null) {
                Intent broadcast = new Intent("com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED");
                LocalBroadcast.getInstance(q()).sendBroadcast(broadcast);
                return;
            }
            service.f(data);
        }
    }

    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {

        Resources res; int px ;
        View view = null;

        // Hides the status bar and keeps the screen on while this view is shown; both flags are
        // set on the host window, not on this fragment's view.
        l().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        l().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Display display = l().getWindowManager().getDefaultDisplay();
        Point size = UiHelper.getDisplaySize(display);

        screenWidth = size.x;
        screenHeight = size.y;

        res = t();
        final float scale = res.getDisplayMetrics().density;
        // Legend text size in pixels, 10 dp rounded down after adding 0.4: density 2.0 gives 20.4
        // and so 20, density 2.625 gives 26.65 and so 26.
        px = (int) ((10 * scale)+.4f);
        totalMillis = E.getInt("totalMilli");
        protocolVersion = E.getString("0.1");
        // Protocol "1.0" or "2.0" gives 14 channels with 8 sensors, leaving 6 ports; any other
        // value gives 15 channels with 7 sensors, leaving 8 ports.
        if(protocolVersion.equals("1.0") || protocolVersion.equals("2.0")) {
            channelCount = 14; analogCount = 8;
        } else {
            channelCount = 15; analogCount = 7;
        }
        // Unchecked casts; a missing key makes later `== true` comparisons unbox null and throw
        // NullPointerException, so both maps must hold every index the active board reads.
        sensorValues = (HashMap) E.getSerializable("sensorAndAnalogDigitalValues");
        portValues = (HashMap) E.getSerializable("portValues");

        t().getFont(R.font.work_sans_light);

        RelativeLayout layout = new RelativeLayout(l());
        layout.setBackgroundColor(Color.parseColor("#FCFCFC"));

        // Each toggle is created and its checked state taken from sensorValues
        if((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_ACE) {
            ToggleButton toggle;
            for(int i = 0; i < extendedToggles.length; i = D_2.e((Boolean) sensorValues.get(i), toggle, i, 1))
                toggle = extendedToggles[i] = new ToggleButton(l());
        } else if ((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_ROBOKI) {
            ToggleButton toggle;
            for(int i = 0; i < roboticsToggles.length; i = D_2.e((Boolean) sensorValues.get(i), toggle, i, 1))
                toggle = roboticsToggles[i] = new ToggleButton(l());
        } else {
            ToggleButton toggle;
            // Bounded by channelCount, not by the array length, so the unused fifteenth slot stays
            // null under protocol "1.0" or "2.0".
            for (int i = 0; i < channelCount; i = D_2.e((Boolean) sensorValues.get(i), toggle, i, 1))
                toggle = standardToggles[i] = new ToggleButton(l());
        }

        // First styling pass; setupChart later repeats most of it and changes the background from
        // this colour to #FCFCFC, so only setupChart's values last once it runs.
        chart = new LineChart(l());
        chart.notifyDataSetChanged();

        chart.setBackgroundColor(Color.parseColor("#FB2576"));
        chart.getXAxis().position = AxisPosition.BOTTOM;
        chart.setPinchZoom(false);
        chart.getAxisRight().enabled = false;
        chart.getXAxis().textColor = Color.parseColor("#f2f2f2");
        // Axis text follows screen size: a 1070 px tall screen gives left-axis text about 7.5, a
        // 1000 px wide screen gives x-axis text about 3.24.
        chart.getAxisLeft().setTextSize(screenHeight * 0.0070093456f);
        chart.getXAxis().setTextSize(screenWidth * 0.0032397409f);

        chart.getAxisLeft().textColor = Color.parseColor("#f2f2f2");

        chart.notifyDataSetChanged();

        chart.getLegend().enabled = false;


        // Chart width and left margin add up to about the full screen width: at 1080 px wide the
        // chart is 931 px with a 148 px margin, ending at 1079.
        RelativeLayout.LayoutParams chartParams = new RelativeLayout.LayoutParams((int) (screenWidth * .86285096f),
                (int) (screenHeight * .8191121f));
        chartParams.setMargins((int) (screenWidth * .13714902f), (int) (screenHeight * .1448598f), 0, 0); // left, top, right, base

        LinearLayout linearLayout = new LinearLayout(l());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Horizontal panel holding the scrolling legend and the arrow button, placed at the left
        // edge with the same top margin as the chart.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (screenWidth * .2025702f),
                (int) (screenHeight * .64719623f));
        layoutParams.setMargins((int) (screenWidth * 0f), (int) (screenHeight * .1448598f), 0, 0);


        ScrollView scrollView = new ScrollView(l());
        scrollView.setBackgroundResource(R.drawable.ll3hdpi);

        // The legend list takes about 10.8 percent of the width, 107 px on a 1000 px screen, and
        // the arrow button follows it to the right.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams((int)(screenWidth * .10799136f), (int)(screenHeight * .64719623f)) ;
        linearLayout.addView(scrollView, linearLayoutParams);

        Button button = new Button(l());
        button.setBackgroundResource(R.drawable.slidingarrow);
        // Both button dimensions are fractions of screenWidth, so its shape stays fixed; its top
        // and bottom margins come from screenHeight.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                (int) (screenWidth * .032397408f), (int)(screenWidth * .08639309f));
        buttonParams.setMargins((int) (screenWidth * .000000f), (int) (screenHeight * .23481308f), (int) (screenWidth * 0f), (int) (screenHeight * .4088785f));
        linearLayout.addView(button, buttonParams);


        // Shifts the panel left by slightly more than the legend width, 108 px against 107 px on a
        // 1000 px screen, so the list starts off screen with the arrow at the left edge. The panel
        // is handed to ClickHandler with 4 for the button.
        linearLayout.animate().translationX(-(int)(screenWidth * .10853132f));
        ClickHandler handler = new ClickHandler(4, this, linearLayout);
        button.setOnClickListener(handler);


        LinearLayout children = new LinearLayout(l());
        children.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(children, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.MATCH_PARENT  ));



        // Legend for the extended board: sensor rows come from indexes 0 to 16 when checked, with
        // index 10 expanded into three colour rows, and port rows come from 17 to 28.
        if((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_ACE) {
            for (int i = 0; i < extendedToggles.length; i++) {
                if(i <= 16) {
                    if (extendedToggles[i].isChecked() && i != 10) {
                        LinearLayout.LayoutParams linearLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        linearLayoutParams2.weight = 1.0f;

                        LinearLayout parent = new LinearLayout(l());
                        parent.setOrientation(LinearLayout.HORIZONTAL);
                        parent.setGravity(Gravity.CENTER_VERTICAL);
                        linearLayoutParams2.setMargins((int) (screenWidth * .010799136f), 0, 0, 0);
                        parent.setLayoutParams(linearLayoutParams2);


                        // Square colour swatch about 1.08 percent of the width on each side, 10 px
                        // on a 1000 px screen, spaced 3 px from the row edge.
                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((int) (screenWidth * .010799136f),
                                (int) (screenWidth * .010799136f));

                        params2.setMargins((int) (screenWidth * .0032397409f), 0, 0, 0);
                        LinearLayout secondarySenorColor = new LinearLayout(l());
                        secondarySenorColor.setLayoutParams(params2);
                        secondarySenorColor.setOrientation(LinearLayout.HORIZONTAL);
                        secondarySenorColor.setBackgroundColor(colors[i]);
                        parent.addView(secondarySenorColor);

                        TextView secondarySensors = new TextView(l());
                        secondarySensors.setTypeface(t().getFont(R.font.work_sans_light));
                        secondarySensors.setText(extendedLabels[i]);
                        secondarySensors.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
                        parent.addView(secondarySensors);

                        children.addView(parent, linearLayoutParams2);
                    } else if (i == 10 && extendedToggles[i].isChecked()) {
                        // j runs 10, 11, 12 and picks colors[10], colors[9] and colors[8], giving
                        // the red, green and blue rows their own swatches while sharing label 10.
                        for (int j = 10; j < 13; j++) {
                            LinearLayout.LayoutParams linearLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            linearLayoutParams2.weight = 1.0f;
                            LinearLayout parent = new LinearLayout(l());
                            parent.setOrientation(LinearLayout.HORIZONTAL);
                            parent.setGravity(Gravity.CENTER_VERTICAL);
                            linearLayoutParams2.setMargins((int) (screenWidth * .010799136f), 0, 0, 0);
                            parent.setLayoutParams(linearLayoutParams2);

                            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((int) (screenWidth * .010799136f),
                                    (int) (screenWidth * .010799136f));
                            params2.setMargins((int) (screenWidth * .0032397409f), 0, 0, 0);
                            LinearLayout secondarySenorColor = new LinearLayout(l());
                            secondarySenorColor.setLayoutParams(params2);
                            secondarySenorColor.setOrientation(LinearLayout.HORIZONTAL);
                            if (j == 10) {
                                secondarySenorColor.setBackgroundColor(colors[j]);
                            } else if (j == 11) {
                                secondarySenorColor.setBackgroundColor(colors[j - 2]);
                            } else {
                                secondarySenorColor.setBackgroundColor(colors[j - 4]);
                            }

                            parent.addView(secondarySenorColor);

                            TextView secondarySensors = new TextView(l());
                            secondarySensors.setTypeface(t().getFont(R.font.work_sans_light));
                            if (j == 10) {
                                UiHelper.appendAndSetText(new StringBuilder(), extendedLabels[10], " red", secondarySensors);
                            } else if (j == 11) {
                                UiHelper.appendAndSetText(new StringBuilder(), extendedLabels[10], " green", secondarySensors);
                            } else {
                                UiHelper.appendAndSetText(new StringBuilder(), extendedLabels[10], " blue", secondarySensors);
                            }

                            secondarySensors.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
                            parent.addView(secondarySensors);

                            children.addView(parent, linearLayoutParams2);
                        }
                    }
                } else if(i > 16) {
                    // Port rows show only when StringHelpers.isMapValueEqual accepts the index
                    // against portValues with base 17; the toggle then picks an Analog or digital
                    // suffix.
                    if (StringHelpers.isMapValueEqual(i, 17, portValues, true)) {
                        LinearLayout.LayoutParams linearLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        linearLayoutParams2.weight = 1.0f;
                        LinearLayout parent = new LinearLayout(l());
                        parent.setOrientation(LinearLayout.HORIZONTAL);
                        parent.setGravity(Gravity.CENTER_VERTICAL);
                        linearLayoutParams2.setMargins((int) (screenWidth * .010799136f), 0, 0, 0);
                        parent.setLayoutParams(linearLayoutParams2);

                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((int) (screenWidth * .010799136f),
                                (int) (screenWidth * .010799136f));
                        params2.setMargins((int) (screenWidth * .0032397409f), 0, 0, 0);
                        LinearLayout secondarySenorColor = new LinearLayout(l());
                        secondarySenorColor.setLayoutParams(params2);
                        secondarySenorColor.setOrientation(LinearLayout.HORIZONTAL);
                        secondarySenorColor.setBackgroundColor(colors[i]);
                        parent.addView(secondarySenorColor);

                        TextView portSensor = new TextView(l());
                        portSensor.setTypeface(t().getFont(R.font.work_sans_light));
                        if (extendedToggles[i].isChecked()) {
                            UiHelper.appendAndSetText(new StringBuilder(), extendedLabels[i], "Analog", portSensor);
                        } else {
                            UiHelper.appendAndSetText(new StringBuilder(), extendedLabels[i], "digital", portSensor);
                        }
                        portSensor.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
                        parent.addView(portSensor);

                        children.addView(parent, linearLayoutParams2);
                    }
                }
            }
        } else if((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_ROBOKI) {
            // Indexes 0 and 1 are switches shown when checked; indexes 2 to 5 are ports gated by
            // StringHelpers.isMapValueEqual with base 2.
            for(int i = 0; i < roboticsToggles.length; i++) {
                if(i <= 1) {
                    if (roboticsToggles[i].isChecked()) {
                        LinearLayout.LayoutParams linearLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        linearLayoutParams2.weight = 1.0f;
                        LinearLayout parent = new LinearLayout(l());
                        parent.setOrientation(LinearLayout.HORIZONTAL);
                        parent.setGravity(Gravity.CENTER_VERTICAL);
                        linearLayoutParams2.setMargins((int) (screenWidth * .010799136f), 0, 0, 0);
                        parent.setLayoutParams(linearLayoutParams2);

                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((int) (screenWidth * .010799136f),
                                (int) (screenWidth * .010799136f));
                        params2.setMargins((int) (screenWidth * .0032397409f), 0, 0, 0);
                        LinearLayout secondarySenorColor = new LinearLayout(l());
                        secondarySenorColor.setLayoutParams(params2);
                        secondarySenorColor.setOrientation(LinearLayout.HORIZONTAL);
                        secondarySenorColor.setBackgroundColor(colors[i]);
                        parent.addView(secondarySenorColor);

                        TextView buttonValue = new TextView(l());
                        buttonValue.setTypeface(t().getFont(R.font.work_sans_light));
                        buttonValue.setText(roboticsLabels[i]);
                        buttonValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
                        parent.addView(buttonValue);

                        children.addView(parent, linearLayoutParams2);
                    }
                } else {
                    if (StringHelpers.isMapValueEqual(i, 2, portValues, true)) {
                        LinearLayout.LayoutParams linearLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        linearLayoutParams2.weight = 1.0f;
                        LinearLayout parent = new LinearLayout(l());
                        parent.setOrientation(LinearLayout.HORIZONTAL);
                        parent.setGravity(Gravity.CENTER_VERTICAL);
                        linearLayoutParams2.setMargins((int) (screenWidth * .010799136f), 0, 0, 0);
                        parent.setLayoutParams(linearLayoutParams2);

                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((int) (screenWidth * .010799136f),
                                (int) (screenWidth * .010799136f));
                        params2.setMargins((int) (screenWidth * .0032397409f), 0, 0, 0);
                        LinearLayout secondarySenorColor = new LinearLayout(l());
                        secondarySenorColor.setLayoutParams(params2);
                        secondarySenorColor.setOrientation(LinearLayout.HORIZONTAL);
                        secondarySenorColor.setBackgroundColor(colors[i]);
                        parent.addView(secondarySenorColor);


                        TextView portSensor = new TextView(l());
                        portSensor.setTypeface(t().getFont(R.font.work_sans_light));
                        if(roboticsToggles[i].isChecked()) {
                            UiHelper.appendAndSetText(new StringBuilder(), roboticsLabels[i], "Analog", portSensor);
                        } else {
                            UiHelper.appendAndSetText(new StringBuilder(), roboticsLabels[i], "digital", portSensor);
                        }

                        portSensor.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
                        parent.addView(portSensor);

                        children.addView(parent, linearLayoutParams2);
                    }
                }
            }
        } else {
            // Rows below analogCount are sensors shown when checked; rows from analogCount on are
            // ports gated through portValues with base analogCount.
            for(int i = 0; i < channelCount; i++) {
                if(i < analogCount) {
                    if (standardToggles[i].isChecked()) {

                        LinearLayout.LayoutParams linearLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        linearLayoutParams2.weight = 1.0f;

                        LinearLayout parent = new LinearLayout(l());
                        parent.setOrientation(LinearLayout.HORIZONTAL);
                        parent.setGravity(Gravity.CENTER_VERTICAL);
                        linearLayoutParams2.setMargins((int) (screenWidth * .010799136f), 0, 0, 0);
                        parent.setLayoutParams(linearLayoutParams2);


                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((int) (screenWidth * .010799136f),
                                (int) (screenWidth * .010799136f));

                        params2.setMargins((int) (screenWidth * .0032397409f), 0, 0, 0);
                        LinearLayout secondarySenorColor = new LinearLayout(l());
                        secondarySenorColor.setLayoutParams(params2);
                        secondarySenorColor.setOrientation(LinearLayout.HORIZONTAL);
                        secondarySenorColor.setBackgroundColor(colors[i]);
                        parent.addView(secondarySenorColor);


                        TextView secondarySensors = new TextView(l());
                        secondarySensors.setTypeface(t().getFont(R.font.work_sans_light));
                        // Only protocol "0.1" uses standardLabels; any other protocol uses
                        // ultrasonicLabels, so index 7 reads Accelerometer-free A1 under "0.1" but
                        // Ultrasonic under "1.0".
                        if (protocolVersion.equals("0.1")) {
                            secondarySensors.setText(standardLabels[i]);
                        } else {
                            secondarySensors.setText(ultrasonicLabels[i]);
                        }
                        secondarySensors.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
                        parent.addView(secondarySensors);

                        children.addView(parent, linearLayoutParams2);
                    }
                } else {
                    if (StringHelpers.isMapValueEqual(i, analogCount, portValues, true)) {

                        LinearLayout.LayoutParams linearLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        linearLayoutParams2.weight = 1.0f;
                        LinearLayout parent = new LinearLayout(l());
                        parent.setOrientation(LinearLayout.HORIZONTAL);
                        parent.setGravity(Gravity.CENTER_VERTICAL);
                        linearLayoutParams2.setMargins((int) (screenWidth * .010799136f), 0, 0, 0);
                        parent.setLayoutParams(linearLayoutParams2);

                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((int) (screenWidth * .010799136f),
                                (int) (screenWidth * .010799136f));

                        params2.setMargins((int) (screenWidth * .0032397409f), 0, 0, 0);
                        LinearLayout secondarySenorColor = new LinearLayout(l());
                        secondarySenorColor.setLayoutParams(params2);
                        secondarySenorColor.setOrientation(LinearLayout.HORIZONTAL);
                        secondarySenorColor.setBackgroundColor(colors[i]);
                        parent.addView(secondarySenorColor);


                        TextView portSensor = new TextView(l());
                        portSensor.setTypeface(t().getFont(R.font.work_sans_light));
                        if (protocolVersion.equals("0.1")) {
                            if (standardToggles[i].isChecked()) {
                                UiHelper.appendAndSetText(new StringBuilder(), standardLabels[i], "Analog", portSensor);
                            } else {
                                UiHelper.appendAndSetText(new StringBuilder(), standardLabels[i], "digital", portSensor);
                            }

                        } else {
                            if (standardToggles[i].isChecked()) {
                                UiHelper.appendAndSetText(new StringBuilder(), ultrasonicLabels[i], "Analog", portSensor);
                            } else {
                                UiHelper.appendAndSetText(new StringBuilder(), ultrasonicLabels[i], "digital", portSensor);
                            }
                        }

                        portSensor.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
                        parent.addView(portSensor);

                        children.addView(parent, linearLayoutParams2);
                    }
                }
            }
        }


        // These casts need l() to return a DataMainActivity, or a ClassCastException stops view
        // creation. The plot label gets the ll8 background and the other four ll7.
        final TextView toggleAnalog = ((DataMainActivity) l()).sensorLabel;
        final TextView toggleDigital = ((DataMainActivity) l()).portLabel;
        final TextView toggleChart = ((DataMainActivity) l()).timeLabel;
        final TextView toggleTable = ((DataMainActivity) l()).graphLabel;
        final TextView toggleList = ((DataMainActivity) l()).plotLabel;
        toggleList.setBackgroundResource(R.drawable.ll8);
        toggleAnalog.setBackgroundResource(R.drawable.ll7);
        toggleDigital.setBackgroundResource(R.drawable.ll7);
        toggleTable.setBackgroundResource(R.drawable.ll7);
        toggleChart.setBackgroundResource(R.drawable.ll7);
        toggleDigital.setTextColor(Color.parseColor("#ffffff"));
        toggleAnalog.setTextColor(Color.parseColor("#ffffff"));
        toggleChart.setTextColor(Color.parseColor("#ffffff"));
        toggleTable.setTextColor(Color.parseColor("#ffffff"));
        toggleList.setTextColor(Color.parseColor("#ffffff"));
        View chartView = ((DataMainActivity) l()).leftButton;
        ((DataMainActivity) l()).rightButton.setVisibility(View.GONE);
        // This ClickHandler comes from app.ui.listeners, a different class from the imported
        // ClickHandler used for the arrow button, and receives code 5.
        android.view.View.OnClickListener onClickListener = new app.ui.listeners.ClickHandler(this, 5);
        chartView.setOnClickListener(onClickListener);

        // The panel is added after the chart, so where they overlap the RelativeLayout draws the
        // legend panel above the chart.
        layout.addView(chart, chartParams);
        layout.addView(linearLayout, layoutParams);

        view = layout;

        // Set when any sensor toggle is checked or any port is enabled in portValues; without it
        // no frame is sent, the chart is not set up and no timer starts.
        boolean areAnyTrue = false;

        if((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_ACE) {
            // For "0.1" the check runs over basicToggles, rebuilt here from sensorValues, though
            // the legend above was built from extendedToggles.
            if(protocolVersion.equals("0.1")) { 
                ToggleButton toggle;
                for (int j = 0; j < basicToggles.length; j = D_2.e((Boolean) sensorValues.get(j), toggle, j, 1))
                    toggle = basicToggles[j] = new ToggleButton(l());
                for(int i = 0; i < 17; i++) {
                    if(basicToggles[i].isChecked()) {
                        areAnyTrue = true;
                    } else if(i >= 9) {
                        // Port offsets start at the first port toggle: i = 9 reads portValues key
                        // 0 and i = 16 reads key 7.
                        if(portValues.get(i-9) == true) 
                            areAnyTrue = true;
                    }
                }
            } else {
                for(int i = 0; i < 29; i++) {
                    if(extendedToggles[i].isChecked()) {
                        areAnyTrue = true;
                    } else if(i >= 17) {
                        // Same scheme over the 29 extended toggles: i = 17 reads key 0 and i = 28
                        // reads key 11.
                        if(portValues.get(i-17) == true) 
                            areAnyTrue = true;
                    }
                }
            }
        } else if((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_ROBOKI) {
            for(int i = 0; i < 6; i++) {
                if(roboticsToggles[i].isChecked()) {
                    areAnyTrue = true;
                } else if(i >= 2) {
                    if(StringHelpers.isMapValueEqual(i, 2, portValues, true))
                        areAnyTrue = true;
                }
            }
        } else {
            for(int i = 0; i < channelCount; i++) {
                if(standardToggles[i].isChecked()) {
                    areAnyTrue = true;
                } else if(i >= analogCount){
                    // With analogCount 7, i = 7 reads key 0; with analogCount 8, i = 8 reads key
                    // 0.
                    if(portValues.get(i-analogCount) == true) 
                        areAnyTrue = true;
                }
            }
        }

        if(areAnyTrue) {

            // buildCommand rebuilds the toggle arrays and commandBytes, and its result becomes
            // AppState.sensorRequest. This must run before any write or posted runnable, since
            // both use AppState.sensorRequest.
            commandBytes = buildCommand();
            AppState.sensorRequest = ByteArrayConverter.toPrimitiveArray(commandBytes.toArray(new Byte[commandBytes.size()]));
            // Resets the shared receive buffer to 19 bytes and marks graph reading on and table
            // reading off before the request goes out.
            AppState.receivedBytes = new byte[19];
            AppState.graphReading = Boolean.TRUE;
            AppState.tableReading = Boolean.FALSE;

            if((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_ACE || (BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_ROBOKI) {
                if(!AppState.firmwareVersion.isEmpty()) {
                    // ACE and Roboki only. Firmware above 1000 posts AppCommandRunnable variant 0
                    // after 200 ms; 1000 or below posts variant 1. An empty firmware string skips
                    // the delay and writes the request at once, but only if
                    // AppState.programTypeActivity is not null. The no-argument Handler binds to
                    // the calling thread's Looper.
                    if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                        new Handler().postDelayed(
                                new AppCommandRunnable(this, 0), 200);
                    } else {
                        new Handler().postDelayed(
                                (new AppCommandRunnable(this, 1)), 200);
                    }
                } else {
                    if (AppState.programTypeActivity != null) {
                        AppState.programTypeActivity.writeData(AppState.sensorRequest);
                    }
                }
            } else {
                // Boards of any other type skip the firmware check and delay, writing the frame at
                // once when AppState.programTypeActivity is set.
                if (AppState.programTypeActivity != null) {
                    AppState.programTypeActivity.writeData(AppState.sensorRequest);
                }
            }

            // Chart setup runs before the timer because the timer's first run is scheduled with
            // zero delay.
            setupChart();
            startTimer();

        }

        return view;
    }

    /**
     * Cancelling the old timer first keeps a repeat call from leaving two timers posting work at
     * once.
     */
    public final void startTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        DispatchTimerTask timerTask = new DispatchTimerTask(this, 3);
        // Runs DispatchTimerTask with code 3 on the Timer's background thread, first at once and
        // then every totalMillis milliseconds measured from the end of the previous run, in
        // fixed-delay mode.
        timer.schedule(timerTask, 0, totalMillis);
    }

    /**
     * Encodes the current selection as a byte list: a two-byte header, filler bytes up to the
     * frame length, then per-channel bytes set at fixed positions. The same list is stored in
     * commandBytes and returned.
     */
    public final ArrayList<Byte> buildCommand() {
        // k and i matter only on the standard board; the other branches reset i in their filler
        // loops.
        ArrayList<Byte> bytes = null; int k = 2, i = 0;

        // The toggle arrays are rebuilt here from sensorValues, which replaces the ToggleButton
        // objects created in D. The frame therefore reflects sensorValues at call time. ACE with
        // "1.0" fills extendedToggles; any other ACE version fills basicToggles.
        if((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_ACE) {
            if (!protocolVersion.equals("1.0")) {
                ToggleButton toggle;
                for (int j = 0; j < basicToggles.length; j = D_2.e((Boolean) sensorValues.get(j), toggle, j, 1))
                    toggle = basicToggles[j] = new ToggleButton(l());
            } else {
                ToggleButton toggle;
                for (int j = 0; j < extendedToggles.length; j = D_2.e((Boolean) sensorValues.get(j), toggle, j, 1))
                    toggle = extendedToggles[j] = new ToggleButton(l());
            }
        } else if((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_ROBOKI) {
            ToggleButton toggle;
            for(int j = 0; j < roboticsToggles.length; j = D_2.e((Boolean) sensorValues.get(j), toggle, j, 1))
                toggle = roboticsToggles[j] = new ToggleButton(l());
        } else {
            ToggleButton toggle;
            for(int j = 0; j < channelCount; j = D_2.e((Boolean) sensorValues.get(j), toggle, j, 1))
                toggle = standardToggles[j] = new ToggleButton(l());
        }

        if((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_ACE) {
            if(protocolVersion.equals("1.0")) {
                // Extended "1.0" frame: ports fill positions 2 to 13, sensors 14 to 22, and 23 and
                // 24 close the frame, so the list must hold at least 25 entries before the set
                // calls.
                bytes = commandBytes = new ArrayList<>();
                bytes.add((byte) 0x50); bytes.add((byte) 0x41);
                for(i = bytes.size(); i < 25; i = UiHelper.appendByteAddSum((byte) 0x4f, bytes, i, 1));
                if(extendedToggles[0].isChecked())
                    bytes.set(14, (byte) 0x4d);
                if(extendedToggles[1].isChecked())
                    bytes.set(15, (byte) 0x54);
                if(extendedToggles[2].isChecked())
                    bytes.set(22, (byte) 0x42);
                if(extendedToggles[3].isChecked())
                    bytes.set(16, (byte) 0x54);
                if(extendedToggles[4].isChecked())
                    bytes.set(17, (byte) 0x54);
                if(extendedToggles[5].isChecked())
                    bytes.set(19, (byte) 0x54);
                if(extendedToggles[6].isChecked())
                    bytes.set(18, (byte) 0x54);
                // Toggles 7 to 10 all write position 20 in that order, so the highest checked one
                // wins: with 7 and 9 both checked, position 20 ends with 9's value.
                if(extendedToggles[7].isChecked())
                    bytes.set(20, (byte) 0x44);
                if(extendedToggles[8].isChecked())
                    bytes.set(20, (byte) 0x47);
                if(extendedToggles[9].isChecked())
                    bytes.set(20, (byte) 0x4c);
                if(extendedToggles[10].isChecked())
                    bytes.set(20, (byte) 0x43);
                // Any of the six accelerometer or gyro toggles sets the same byte at position 21;
                // the axes are not encoded separately.
                if(extendedToggles[11].isChecked() || extendedToggles[12].isChecked() ||
                        extendedToggles[13].isChecked() || extendedToggles[14].isChecked() ||
                        extendedToggles[15].isChecked() || extendedToggles[16].isChecked()) {
                    bytes.set(21, (byte) 0x41);
                }
                // Port n (toggle 17 + n) writes position n + 2 only when enabled, with different
                // values for analog (checked) and otherwise; a disabled port keeps the filler
                // byte.
                for(int j = 17, anInt = 0; anInt < 12; j++, anInt++) {
                    if(D_2.w(anInt, portValues, true)) {
                        if(extendedToggles[j].isChecked())
                            bytes.set(anInt + 2, (byte) 0x41);
                        else
                            bytes.set(anInt + 2, (byte) 0x49);
                    }
                }
                bytes.set(23, (byte) 0x45);
                bytes.set(24, (byte) 0x52);
            } else {
                // Basic frame is 13 bytes with no trailer written: ports use positions 2 to 9 and
                // sensors positions 2, 4, 6, 10, 11 and 12.
                bytes = commandBytes = new ArrayList<>();
                bytes.add((byte) 0x50); bytes.add((byte) 0x41);
                for(i = bytes.size(); i < 13; i = UiHelper.appendByteAddSum((byte) 0x4f, bytes, i, 1));
                if(basicToggles[0].isChecked())
                    bytes.set(11, (byte) 0x4d);
                if(basicToggles[1].isChecked())
                    bytes.set(12, (byte) 0x54);
                // Touch toggles write positions 2, 4 and 6, which are also port positions; the
                // port loop runs later, so an enabled port at one of them replaces the touch byte.
                if(basicToggles[2].isChecked())
                    bytes.set(2, (byte) 0x54);
                if(basicToggles[3].isChecked())
                    bytes.set(4, (byte) 0x54);
                if(basicToggles[4].isChecked())
                    bytes.set(6, (byte) 0x54);
                if(basicToggles[5].isChecked())
                    bytes.set(10, (byte) 0x44);
                if(basicToggles[6].isChecked())
                    bytes.set(10, (byte) 0x47);
                if(basicToggles[7].isChecked())
                    bytes.set(10, (byte) 0x4c);
                if(basicToggles[8].isChecked())
                    bytes.set(10, (byte) 0x43);
                for(int j = 9, anInt = 0; anInt < 8; j++, anInt++) {
                    // Reads portValues keys 0 to 7 directly, so all eight must be present or
                    // unboxing a missing key throws NullPointerException.
                    if(portValues.get(anInt) == true) {
                        if(basicToggles[j].isChecked())
                            bytes.set(anInt + 2, (byte) 0x41);
                        else
                            bytes.set(anInt + 2, (byte) 0x49);
                    }
                }
            }
        } else if((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_ROBOKI) {
            // Robotics frame is 10 bytes: ports at 2 to 5, switches at 6 and 7, and 8 and 9 as the
            // closing pair.
            bytes = commandBytes = new ArrayList<>();
            bytes.add((byte) 0x50); bytes.add((byte) 0x41);
            for(i = bytes.size(); i < 10; i = UiHelper.appendByteAddSum((byte) 0x4f, bytes, i, 1));
            if(roboticsToggles[0].isChecked())
                bytes.set(6, (byte) 0x49);
            if(roboticsToggles[1].isChecked())
                bytes.set(7, (byte) 0x49);
            // Port n is roboticsToggles[n + 2] and writes position n + 2, for n from 0 to 3.
            for(int j = 2, anInt = 0; anInt < 4; j++, anInt++) {
                if(D_2.w(anInt, portValues, true)) {
                    if(roboticsToggles[j].isChecked())
                        bytes.set(anInt + 2, (byte) 0x41);
                    else
                        bytes.set(anInt + 2, (byte) 0x49);
                }
            }

            bytes.set(8, (byte) 0x45);
            bytes.set(9, (byte) 0x52);
        } else {
            bytes = commandBytes = new ArrayList<>();
            bytes.add((byte) 0x50); bytes.add((byte) 0x41);
            

            // "1.0" or "2.0": 13 bytes and 6 ports (8 - 2) at positions 2 to 7; otherwise 14 bytes
            // and 8 ports at positions 2 to 9.
            if(protocolVersion.equals("1.0") || protocolVersion.equals("2.0")) {
                i = 13; k = 2;
            } else {
                i = 14; k = 0;
            }
            

            for(int j = bytes.size(); j < i; j = UiHelper.appendByteAddSum((byte) 0x4f, bytes, j, 1));
            if(standardToggles[0].isChecked()) {
                // Integer.parseInt throws NumberFormatException on an empty or non-numeric
                // firmware string. Below 1000 the battery byte goes to position 9; exactly 1000 or
                // above it goes to 10.
                if(1000 > Integer.parseInt(AppState.firmwareVersion)) {
                    bytes.set(9, (byte) 0x42);
                } else {
                    bytes.set(10, (byte) 0x42);
                }
            }
            // Under "0.1" accelerometer and gyro have separate bytes at 11 and 12; other protocols
            // merge all six into position 9 and put ultrasonic at 8.
            if(protocolVersion.equals("0.1")) {
                if(standardToggles[1].isChecked() || standardToggles[2].isChecked() || standardToggles[3].isChecked())
                    bytes.set(11, (byte) 0x41);
                if(standardToggles[4].isChecked() || standardToggles[5].isChecked() || standardToggles[6].isChecked())
                    bytes.set(12, (byte) 0x47);
            } else {
                if(standardToggles[1].isChecked() || standardToggles[2].isChecked() || standardToggles[3].isChecked() ||
                        standardToggles[4].isChecked() || standardToggles[5].isChecked() || standardToggles[6].isChecked())
                    bytes.set(9, (byte)0x41);
                if(standardToggles[7].isChecked())
                    bytes.set(8, (byte)0x55);
            }
            // Port loop starts at the first port toggle: with analogCount 7 and k 0, toggles 7 to
            // 14 write positions 2 to 9.
            for(int j = analogCount, anInt = 0; anInt < 8-k; j++, anInt++) {
                if(portValues.get(anInt) == true) {
                    if(standardToggles[j].isChecked())
                        bytes.set(anInt + 2, (byte) 0x41);
                    else
                        bytes.set(anInt + 2, (byte) 0x49);
                }
            }

            // Parsed regardless of selection, so any frame on this board needs a numeric firmware
            // string. Above 1000 positions 11 and 12 are overwritten, replacing accelerometer and
            // gyro bytes set under "0.1".
            if(1000 < Integer.parseInt(AppState.firmwareVersion)) {
                bytes.set(11, (byte) 0x45); bytes.set(12, (byte) 0x52);
            }
        }
        return bytes;
    }

    /**
     * Second styling pass after the command goes out: enables touch and drag, keeps scaling and
     * pinch zoom off, turns on auto min/max, and attaches data sets.
     */
    public final void setupChart() 
    {
        chart.setTouchEnabled(true);
        chart.setScaleEnabled(false);
        chart.setDragEnabled(true);
        chart.setPinchZoom(false);
        chart.setAutoScaleMinMaxEnabled(true);
        chart.setBackgroundColor(Color.LTGRAY);
        chart.notifyDataSetChanged();
        // Set right after LTGRAY, so #FCFCFC is the background that remains.
        chart.setBackgroundColor(Color.parseColor("#FCFCFC"));
        chart.getXAxis().position = AxisPosition.BOTTOM;
        chart.getAxisRight().enabled = false;
        chart.getXAxis().textColor = Color.parseColor("#f2f2f2");
        chart.getAxisLeft().setTextSize(screenHeight * 0.0070093456f);
        chart.getXAxis().setTextSize(screenWidth * 0.0032397409f);

        chart.getAxisLeft().textColor = Color.parseColor("#f2f2f2");
        
        chart.setAxisDependency(AxisDependency.LEFT);

        // Declared as ChartData2 so its entries list can be walked below; the other sets are
        // declared as LineDataSet.
        ChartData2 mciData = new LineDataSet();

        LineDataSet battData = new LineDataSet();
        LineDataSet txData = new LineDataSet();
        LineDataSet tyData = new LineDataSet();
        LineDataSet tzData = new LineDataSet();
        LineDataSet gxData = new LineDataSet();
        LineDataSet gyData = new LineDataSet();
        LineDataSet gzData = new LineDataSet();
        LineDataSet a1_d0_Data = new LineDataSet();
        LineDataSet a2_d1_Data = new LineDataSet();
        LineDataSet b1_d2_Data = new LineDataSet();
        LineDataSet b2_d3_Data = new LineDataSet();
        LineDataSet c1_d4_Data = new LineDataSet();
        LineDataSet c2_d5_Data = new LineDataSet();
        LineDataSet d1_d6_Data = new LineDataSet();
        LineDataSet d2_d7_Data = new LineDataSet();
        LineDataSet e1_Data = new LineDataSet();
        LineDataSet e2_Data = new LineDataSet();
        LineDataSet f1_Data = new LineDataSet();
        LineDataSet f2_Data = new LineDataSet();
        LineDataSet fData   = new LineDataSet();
        LineDataSet dData   = new LineDataSet();
        LineDataSet cData   = new LineDataSet();
        LineDataSet rData = new LineDataSet();
        LineDataSet cpsData = new LineDataSet();
        LineDataSet tempData = new LineDataSet();
        LineDataSet lightData = new LineDataSet();
        LineDataSet touchData = new LineDataSet();
        LineDataSet ultrasonicData = new LineDataSet();

        for (DataSet entry : mciData.entries) {
            entry.setValueTextColor(Color.WHITE);
        }

        // Each setData call gets its own newly built set and the calls run in the order written,
        // ending with ultrasonicData.
        chart.setData(mciData);
        chart.setData(fData);
        chart.setData(dData);
        chart.setData(cData);
        chart.setData(rData);
        chart.setData(cpsData);
        chart.setData(battData);
        chart.setData(txData);
        chart.setData(tyData);
        chart.setData(tzData);
        chart.setData(gxData);
        chart.setData(gyData);
        chart.setData(gzData);
        chart.setData(a1_d0_Data);
        chart.setData(a2_d1_Data);
        chart.setData(b1_d2_Data);
        chart.setData(b2_d3_Data);
        chart.setData(c1_d4_Data);
        chart.setData(c2_d5_Data);
        chart.setData(d1_d6_Data);
        chart.setData(d2_d7_Data);
        chart.setData(e1_Data);
        chart.setData(e2_Data);
        chart.setData(f1_Data);
        chart.setData(f2_Data);
        chart.setData(tempData);
        chart.setData(lightData);
        chart.setData(touchData);
        chart.setData(ultrasonicData);
        // Turned off again after the data is attached, matching the first styling pass in D.
        chart.getAxisRight().enabled = false;
    }
}
