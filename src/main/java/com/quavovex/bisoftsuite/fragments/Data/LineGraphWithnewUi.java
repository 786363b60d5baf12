/*
 * Builds a full-screen plotting screen entirely in code. onCreate reads a timer period and a map
 * of fourteen sensor selections from the launching intent. It then lays out a header, a chart, a
 * sliding legend panel and buttons, all sized as fractions of the display. When at least one
 * sensor is selected, it stores a 25-byte command in AppState, writes it through the shared
 * ProgramTypeActivity and starts a repeating timer task. The toggle, name and colour arrays share
 * indexes 0 to 13. onResume may register two receivers, onStop unregisters them, and onDestroy
 * cancels any timer.
 */
package com.quavovex.bisoftsuite.fragments.Data;

import android.view.WindowManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.bluetooth.receiver.UiHelper;

import app.auth.DispatchClickListener;

import app.util.ByteArrayConverter;

import app.chart.LineChart;

import app.chart.AxisPosition;
import app.chart.ChartData2;
import app.chart.ChartEntrySeries;
import app.chart.DataSet;
import app.chart.LineDataSet;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.state.AppState;

import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;
import com.quavovex.bisoftsuite.fragments.appmode.ActionClickListener;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.fasterxml.jackson.annotation.D_2;

import e.i_2;

import app.graph.ui.LineGraphReceiver;

import app.bluetooth.receiver.DispatchTimerTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;

public class LineGraphWithnewUi extends i_2 {
    public LineChart lineChart;
    public Timer timer;
    public int screenWidth;
    public int screenHeight;
    /**
     * Period in milliseconds for the repeating timer task, read from the intent extra
     * "milliseconds"; 0 when the extra is absent.
     */
    public int interval;
    public LineDataSet chartLineData;
    public ImageView close;

    /**
     * These toggles only carry the checked flags copied from the intent; none of them is added to
     * the layout.
     */
    public final ToggleButton[] sensorToggles = new ToggleButton[14];

    /**
     * Index i here names the same sensor as sensorToggles[i] and sensorColors[i]. The legend loop
     * reads all three arrays with one index, so they must stay the same length and order.
     */
    public final String[] sensorNames = {"Microphone", "TOUCH 0", "TOUCH 2", "LIGHT SENSOR", "Accelerometer Y", "Temperature", "TOUCH 1", "DISTANCE SENSOR", "COLOUR SENSOR\n (RED)", "Accelerometer Z", "Battery", "CENTER TOUCH\n PAD", "GESTURE SENSOR", "Accelerometer X"};

    /**
     * Swatch colour for the sensor at the same index, used in the legend rows.
     */
    public final int[] sensorColors = {Color.parseColor("#FF0000"), Color.parseColor("#9A6324"), Color.parseColor("#469990"), Color.parseColor("#000075"), Color.parseColor("#3cb44b"), Color.parseColor("#ffe119"), Color.parseColor("#fabed4"), Color.parseColor("#ffd8b1"), Color.parseColor("#aaffc3"), Color.parseColor("#dcbeff"), Color.parseColor("#f58231"), Color.parseColor("#808000"), Color.parseColor("#f032e6"), Color.parseColor("#42d4f4")};

    public boolean plotting = true;

    public final ChartEntrySeries[] dataSets = new ChartEntrySeries[14];

    public final float[] sensorValues = new float[14];

    /**
     * Two instances of one receiver class, told apart by the second argument. localReceiver is
     * registered through LocalBroadcastManager and bluetoothReceiver with the platform, both in onResume.
     */
    public final LineGraphReceiver localReceiver = new LineGraphReceiver(this, 0);

    public final LineGraphReceiver bluetoothReceiver = new LineGraphReceiver(this, 1);

    /**
     * Builds the whole view tree before the single setContentView at the end. The toggles must be
     * created before their states are applied, and the selection check must run before anything is
     * sent or any timer is scheduled.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        boolean fromOtherScreen = AppState.fromOtherScreen;
        getResources();
        // Every size and margin below is this pixel width or height times a fixed fraction, so the
        // layout scales with the display.
        Point displaySize = UiHelper.getDisplaySize(getWindowManager().getDefaultDisplay());
        this.screenWidth = displaySize.x;
        this.screenHeight = displaySize.y;
        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setBackgroundColor(Color.parseColor("#FCFCFC"));
        // The toggles are created first because the next loop calls setChecked on each of them.
        for (int i = 0; i < 14; i++) {
            this.sensorToggles[i] = new ToggleButton(this);
        }
        Intent intent = getIntent();
        this.interval = intent.getIntExtra("milliseconds", 0);
        // Expected to map Integer keys 0 to 13 to Boolean values. A missing map or key makes the
        // unboxing in setChecked throw a NullPointerException. get(i) autoboxes i, so it finds the
        // same key as Integer.valueOf(i) in the log line.
        HashMap toggleStates = (HashMap) intent.getSerializableExtra("toggleStates");
        for (int i = 0; i < 14; i++) {
            this.sensorToggles[i].setChecked((Boolean) toggleStates.get(i));
            Log.d("toogle", "onCreate: " + toggleStates.get(Integer.valueOf(i)));
        }
        LinearLayout headerLayout = new LinearLayout(this);
        headerLayout.setOrientation(0);
        headerLayout.setBackgroundColor(Color.parseColor("#1A8ACDEA"));
        // For example, on a 2000 by 1000 px display the header strip is 2000 px wide and 142 px
        // tall (1000 × 0.1425, truncated).
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams((int) (this.screenWidth * 1.0f), (int) (this.screenHeight * 0.14252336f));
        TextView selectSensorText = new TextView(this);
        D_2.o(selectSensorText, "Select Sensor");
        selectSensorText.setPadding((int) (this.screenWidth * 0.016198704f), 0, 0, 0);
        // The (int) cast truncates before setTextSize, which takes scaled pixels. At a width of
        // 2000 this gives 12.09, truncated to 12.
        selectSensorText.setTextSize((int) (this.screenWidth * 0.006047516f));
        // -1 is the ARGB int 0xFFFFFFFF, opaque white. The -16777216 used for the other labels is
        // 0xFF000000, opaque black.
        selectSensorText.setTextColor(-1);
        selectSensorText.setTypeface(getResources().getFont(2131296268));
        RelativeLayout.LayoutParams selectSensorParams = new RelativeLayout.LayoutParams((int) (this.screenWidth * 0.10799136f), (int) (this.screenHeight * 0.25700936f));
        // With no RelativeLayout rules set, the left and top margins are what place the view
        // inside the parent.
        selectSensorParams.setMargins((int) (this.screenWidth * 0.0f), (int) (this.screenHeight * 0.046728972f), (int) (this.screenWidth * 0.8164147f), (int) (this.screenHeight * 0.9042056f));
        ImageView headerImage = new ImageView(this);
        headerImage.setImageResource(2131231091);
        RelativeLayout.LayoutParams headerImageParams = new RelativeLayout.LayoutParams((int) (this.screenWidth * 0.21598272f), (int) (this.screenHeight * 0.14247663f));
        headerImageParams.setMargins((int) (this.screenWidth * 0.0f), (int) (this.screenHeight * 0.0f), (int) (this.screenWidth * 0.8012959f), (int) (this.screenHeight * 0.85794395f));
        TextView selectPortText = new TextView(this);
        D_2.o(selectPortText, "Select Port");
        selectPortText.setTextSize((int) (this.screenWidth * 0.006047516f));
        selectPortText.setTextColor(-16777216);
        selectPortText.setTypeface(getResources().getFont(2131296268));
        RelativeLayout.LayoutParams selectPortParams = new RelativeLayout.LayoutParams((int) (this.screenWidth * 0.10583153f), (int) (this.screenHeight * 0.23364486f));
        selectPortParams.setMargins((int) (this.screenWidth * 0.24946004f), (int) (this.screenHeight * 0.046728972f), (int) (this.screenWidth * 0.6447084f), (int) (this.screenHeight * 0.9042056f));
        TextView setTimeText = new TextView(this);
        D_2.o(setTimeText, "Set Time");
        setTimeText.setTextSize((int) (this.screenWidth * 0.006047516f));
        setTimeText.setTextColor(-16777216);
        setTimeText.setTypeface(getResources().getFont(2131296268));
        RelativeLayout.LayoutParams setTimeParams = new RelativeLayout.LayoutParams((int) (this.screenWidth * 0.075593956f), (int) (this.screenHeight * 0.23364486f));
        setTimeParams.setMargins((int) (this.screenWidth * 0.41036716f), (int) (this.screenHeight * 0.046728972f), (int) (this.screenWidth * 0.50323975f), (int) (this.screenHeight * 0.9042056f));
        TextView plotText = new TextView(this);
        D_2.o(plotText, "Plot");
        plotText.setTextSize((int) (this.screenWidth * 0.006047516f));
        plotText.setTextColor(-16777216);
        plotText.setTypeface(getResources().getFont(2131296268));
        RelativeLayout.LayoutParams plotParams = new RelativeLayout.LayoutParams((int) (this.screenWidth * 0.035637148f), (int) (this.screenHeight * 0.23364486f));
        plotParams.setMargins((int) (this.screenWidth * 0.5485961f), (int) (this.screenHeight * 0.046728972f), (int) (this.screenWidth * 0.41576675f), (int) (this.screenHeight * 0.9042056f));
        Button updateButton = new Button(this);
        updateButton.setBackgroundResource(2131231257);
        RelativeLayout.LayoutParams updateParams = new RelativeLayout.LayoutParams((int) (this.screenWidth * 0.05723542f), (int) (this.screenHeight * 0.12149533f));
        updateParams.setMargins((int) (this.screenWidth * 0.8023758f), (int) (this.screenHeight * 0.021028038f), (int) (this.screenWidth * 0.14146869f), (int) (this.screenHeight * 0.85747665f));
        Button bluetoothButton = new Button(this);
        bluetoothButton.setBackgroundResource(2131231002);
        RelativeLayout.LayoutParams bluetoothParams = new RelativeLayout.LayoutParams((int) (this.screenWidth * 0.046436284f), (int) (this.screenHeight * 0.10046729f));
        bluetoothParams.setMargins((int) (this.screenWidth * 0.86285096f), (int) (this.screenHeight * 0.021028038f), (int) (this.screenWidth * 0.08099352f), (int) (this.screenHeight * 0.85747665f));
        this.close = new ImageView(this);
        this.close.setImageResource(2131232048);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams((int) (this.screenWidth * 0.08639309f), (int) (this.screenHeight * 0.10280374f));
        closeParams.setMargins((int) (this.screenWidth * 0.9136069f), (int) (this.screenHeight * 0.021028038f), (int) (this.screenWidth * 0.0f), (int) (this.screenHeight * 0.85747665f));
        // The alternate image is shown when AppState reports a disconnect. onResume checks again,
        // since the flag can change while the screen is away.
        if (AppState.disconnected) {
            this.close.setImageResource(2131231792);
        }
        this.close.setOnClickListener(new ActionClickListener(this, 15));
        this.lineChart = new LineChart(this);
        this.lineChart.notifyDataSetChanged();
        // The right axis and the built-in legend are turned off. The side panel below serves as
        // the legend.
        this.lineChart.getXAxis().position = AxisPosition.BOTTOM;
        this.lineChart.getAxisRight().enabled = false;
        this.lineChart.getXAxis().gridColor = Color.parseColor("#f2f2f2");
        this.lineChart.getAxisLeft().setTextSize(this.screenHeight * 0.0070093456f);
        this.lineChart.getXAxis().setTextSize(this.screenWidth * 0.0032397409f);
        this.lineChart.getAxisLeft().gridColor = Color.parseColor("#f2f2f2");
        this.lineChart.notifyDataSetChanged();
        this.lineChart.getLegend().enabled = false;
        // The left margin and the width add up to about the full width. At a width of 2000 that is
        // 274 + 1725 = 1999 px, so the chart reaches the right edge.
        RelativeLayout.LayoutParams chartParams = new RelativeLayout.LayoutParams((int) (this.screenWidth * 0.86285096f), (int) (this.screenHeight * 0.6532243f));
        chartParams.setMargins((int) (this.screenWidth * 0.13714902f), (int) (this.screenHeight * 0.17338786f), (int) (this.screenWidth * 0.0f), (int) (this.screenHeight * 0.17336448f));
        LinearLayout sidePanel = new LinearLayout(this);
        sidePanel.setOrientation(0);
        RelativeLayout.LayoutParams sidePanelParams = new RelativeLayout.LayoutParams((int) (this.screenWidth * 0.2025702f), (int) (this.screenHeight * 0.64719623f));
        sidePanelParams.setMargins((int) (this.screenWidth * 0.0f), (int) (this.screenHeight * 0.1448598f), 0, 0);
        ScrollView scrollView = new ScrollView(this);
        scrollView.setBackgroundResource(2131231870);
        // The scroll area takes 10.8% of the width and the slide button 3.2%, inside a panel
        // 20.26% wide.
        sidePanel.addView(scrollView, new LinearLayout.LayoutParams((int) (this.screenWidth * 0.10799136f), (int) (this.screenHeight * 0.64719623f)));
        Button slideButton = new Button(this);
        slideButton.setBackgroundResource(2131231571);
        // Both dimensions of the slide button come from the screen width, not the height.
        LinearLayout.LayoutParams slideParams = new LinearLayout.LayoutParams((int) (this.screenWidth * 0.032397408f), (int) (this.screenWidth * 0.08639309f));
        int slideSideMargin = (int) (this.screenWidth * 0.0f);
        slideParams.setMargins(slideSideMargin, (int) (this.screenHeight * 0.23481308f), slideSideMargin, (int) (this.screenHeight * 0.4088785f));
        sidePanel.addView(slideButton, slideParams);
        // The panel is shifted left by slightly more than the scroll area's width: at a width of
        // 2000, 217 px against 215 px. The legend therefore starts hidden and only the slide
        // button stays in view.
        sidePanel.animate().translationX(-((int) (this.screenWidth * 0.10853132f)));
        // The handler receives the panel itself, so it can act on the panel's position.
        slideButton.setOnClickListener(new DispatchClickListener(18, this, sidePanel));
        LinearLayout legendLayout = new LinearLayout(this);
        legendLayout.setOrientation(1);
        scrollView.addView(legendLayout, new FrameLayout.LayoutParams(-1, -1));
        // One legend row (colour swatch and name) per selected sensor
        for (int i = 0; i < this.sensorToggles.length; i++) {
            // Only checked sensors get a row, so an unselected sensor leaves no gap in the legend.
            if (this.sensorToggles[i].isChecked()) {
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -1);
                rowParams.weight = 1.0f;
                LinearLayout row = new LinearLayout(this);
                row.setOrientation(0);
                // 16 is Gravity.CENTER_VERTICAL, which lines up the swatch and the name within the
                // row.
                row.setGravity(16);
                rowParams.setMargins((int) (this.screenWidth * 0.010799136f), 0, 0, 0);
                row.setLayoutParams(rowParams);
                int swatchSize = (int) (this.screenWidth * 0.010799136f);
                LinearLayout.LayoutParams swatchParams = new LinearLayout.LayoutParams(swatchSize, swatchSize);
                swatchParams.setMargins((int) (this.screenWidth * 0.0032397409f), 0, 0, 0);
                LinearLayout swatch = new LinearLayout(this);
                swatch.setLayoutParams(swatchParams);
                swatch.setOrientation(0);
                swatch.setBackgroundColor(this.sensorColors[i]);
                row.addView(swatch);
                TextView nameText = new TextView(this);
                nameText.setTypeface(getResources().getFont(2131296268));
                nameText.setText(this.sensorNames[i]);
                nameText.setTextSize((int) (this.screenWidth * 0.0043196543f));
                row.addView(nameText);
                legendLayout.addView(row, rowParams);
            }
        }
        Button backButton = new Button(this);
        backButton.setBackgroundColor(Color.parseColor("#FCFCFC"));
        backButton.setBackgroundResource(2131230985);
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams((int) (this.screenWidth * 0.05075594f), (int) (this.screenHeight * 0.10747664f));
        backParams.setMargins((int) (this.screenWidth * 0.03347732f), (int) (this.screenHeight * 0.8551402f), (int) (this.screenWidth * 0.010799136f), (int) (this.screenHeight * 1.9696262f));
        // RelativeLayout draws children in the order they are added. The tinted header is added
        // first, so the texts and image above it draw on top. The side panel is added after the
        // chart, so it overlaps the chart's left edge.
        relativeLayout.addView(headerLayout, headerParams);
        relativeLayout.addView(headerImage, headerImageParams);
        relativeLayout.addView(selectSensorText, selectSensorParams);
        relativeLayout.addView(selectPortText, selectPortParams);
        relativeLayout.addView(setTimeText, setTimeParams);
        relativeLayout.addView(plotText, plotParams);
        relativeLayout.addView(updateButton, updateParams);
        relativeLayout.addView(bluetoothButton, bluetoothParams);
        relativeLayout.addView(this.close, closeParams);
        relativeLayout.addView(this.lineChart, chartParams);
        relativeLayout.addView(sidePanel, sidePanelParams);
        relativeLayout.addView(backButton, backParams);
        Boolean anySelected = Boolean.FALSE;
        // The loop does not break early, so the log shows all fourteen states. Any single checked
        // toggle sets the flag.
        for (int i = 0; i < 14; i++) {
            Log.d("vinit123", "onClick: " + this.sensorToggles[i].isChecked());
            if (this.sensorToggles[i].isChecked()) {
                anySelected = Boolean.TRUE;
            }
        }
        // With nothing selected, no command is built or sent and no timer starts. this.timer then
        // stays null, which onDestroy allows for.
        if (anySelected) {
            // 25-byte command frame
            ArrayList arrayList = new ArrayList();
            // The frame starts as two fixed bytes. Filler is then appended until it holds 25
            // entries. Indexes 20, 21 and 24 are set directly, and the setBytePair calls name the
            // index pairs 14/15, 16/17, 18/19 and 22/23.
            arrayList.add(Byte.valueOf((byte) 80));
            // Kept in a variable because the same byte is written again at index 21.
            Byte byteA = (byte) 65;
            arrayList.add(byteA);
            int size = arrayList.size();
            // The loop depends on appendByteAddSum returning the new list size. Only once the size
            // reaches 25 are the fixed index writes below in range; ArrayList.set on an index at
            // or past the size throws IndexOutOfBoundsException.
            while (size < 25) {
                size = UiHelper.appendByteAddSum((byte) 79, arrayList, size, 1);
            }
            FlowUtils.setBytePair((byte) 77, arrayList, 14, (byte) 84, 15);
            FlowUtils.setBytePair((byte) 84, arrayList, 16, (byte) 84, 17);
            FlowUtils.setBytePair((byte) 84, arrayList, 18, (byte) 84, 19);
            arrayList.set(20, (byte) 68);
            arrayList.set(21, byteA);
            FlowUtils.setBytePair((byte) 66, arrayList, 22, (byte) 69, 23);
            arrayList.set(24, (byte) 82);
            // Unboxes the Byte list into a primitive byte[] and keeps it in shared AppState, where
            // other code can reach the last command sent.
            AppState.commandBytes = ByteArrayConverter.toBytes((Byte[]) arrayList.toArray(new Byte[arrayList.size()]));
            AppState.isReading = Boolean.TRUE;
            AppState.isReadStopped = Boolean.FALSE;
            byte[] bArr = AppState.commandBytes;
            Log.d("printb", Arrays.toString(bArr));
            // If no ProgramTypeActivity is stored in AppState, the command is only saved and never
            // written.
            ProgramTypeActivity programTypeActivity = AppState.programTypeActivity;
            if (programTypeActivity != null) {
                programTypeActivity.writeData(bArr);
            }
            this.lineChart.setTouchEnabled(true);
            this.lineChart.setScaleEnabled(true);
            this.lineChart.setDragEnabled(true);
            this.lineChart.setPinchZoom(true);
            this.lineChart.setBackgroundColor(-3355444);
            // This caps the visible x span at 500 units. Touch, drag and pinch zoom are enabled
            // above, so the user can move beyond that span.
            this.lineChart.setVisibleXRangeMaximum(500.0f);
            this.lineChart.notifyDataSetChanged();
            this.lineChart.setBackgroundColor(Color.parseColor("#FCFCFC"));
            this.lineChart.getXAxis().position = AxisPosition.BOTTOM;
            this.lineChart.getAxisRight().enabled = false;
            this.lineChart.getXAxis().gridColor = Color.parseColor("#f2f2f2");
            this.lineChart.getAxisLeft().setTextSize(this.screenHeight * 0.0070093456f);
            this.lineChart.getXAxis().setTextSize(this.screenWidth * 0.0032397409f);
            this.lineChart.getAxisLeft().gridColor = Color.parseColor("#f2f2f2");
            this.lineChart.notifyDataSetChanged();
            // One data set is created per sensor index, 0 to 13, and each is passed to setData in
            // turn.
            ChartData2 lineData0 = new LineDataSet();
            LineDataSet lineData1 = new LineDataSet();
            LineDataSet lineData2 = new LineDataSet();
            LineDataSet lineData3 = new LineDataSet();
            LineDataSet lineData4 = new LineDataSet();
            LineDataSet lineData5 = new LineDataSet();
            LineDataSet lineData6 = new LineDataSet();
            LineDataSet lineData7 = new LineDataSet();
            LineDataSet lineData8 = new LineDataSet();
            LineDataSet lineData9 = new LineDataSet();
            LineDataSet lineData10 = new LineDataSet();
            LineDataSet lineData11 = new LineDataSet();
            LineDataSet lineData12 = new LineDataSet();
            LineDataSet lineData13 = new LineDataSet();
            for (DataSet dataSet : lineData0.entries) {
                dataSet.setValueTextColor(-1);
            }
            this.lineChart.setData(lineData0);
            this.lineChart.setData(lineData1);
            this.lineChart.setData(lineData2);
            this.lineChart.setData(lineData3);
            this.lineChart.setData(lineData4);
            this.lineChart.setData(lineData5);
            this.lineChart.setData(lineData6);
            this.lineChart.setData(lineData7);
            this.lineChart.setData(lineData8);
            this.lineChart.setData(lineData9);
            this.lineChart.setData(lineData10);
            this.lineChart.setData(lineData11);
            this.lineChart.setData(lineData12);
            this.lineChart.setData(lineData13);
            this.timer = new Timer();
            DispatchTimerTask timerTask = new DispatchTimerTask(this, 10);
            // There is no initial delay, and the task then repeats every interval milliseconds on
            // the Timer's own background thread. java.util.Timer rejects a period of zero or less
            // with IllegalArgumentException, so the "milliseconds" extra must be positive whenever
            // a sensor is selected.
            this.timer.schedule(timerTask, 0L, this.interval);
        }
        // The back handler receives the same selection map that was read from the intent.
        backButton.setOnClickListener(new DispatchClickListener(19, this, toggleStates));
        setContentView(relativeLayout);
    }

    /**
     * Receivers are registered only when AppState lists at least one connected or selected device.
     * The platform receiver listens for Bluetooth ACL connect and disconnect broadcasts. The local
     * receiver uses the filter built by AiModeFragment.
     */
    @Override
    public final void onResume() {
        if ((AppState.connectedDevices != null && AppState.connectedDevices.size() != 0) || (AppState.selectedDevices != null && AppState.selectedDevices.size() != 0)) {
            LocalBroadcastManager.getInstance(this).registerReceiver(this.localReceiver, AiModeFragment.createBluetoothFilter());
            LineGraphReceiver lineGraphReceiver = this.bluetoothReceiver;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
            intentFilter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
            registerReceiver(lineGraphReceiver, intentFilter);
        }
        if (AppState.disconnected) {
            this.close.setImageResource(2131231792);
        }
        super.onResume();
    }

    /**
     * The platform unregisterReceiver throws IllegalArgumentException for a receiver that was
     * never registered, which is the case when onResume skipped registration. The exception is
     * caught and printed so the activity can stop normally.
     */
    @Override
    public final void onStop() {
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.localReceiver);
            unregisterReceiver(this.bluetoothReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    /**
     * The timer is cancelled and cleared so its task stops running once the screen is destroyed.
     * The null check covers the case where no sensor was selected and no timer was ever made.
     */
    @Override
    public void onDestroy() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        super.onDestroy();
    }
}
