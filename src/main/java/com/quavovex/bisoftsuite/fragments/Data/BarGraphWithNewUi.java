/*
 * Builds, entirely in code, a full-screen live bar-chart screen for 14 sensors, whose on/off
 * states and refresh interval arrive in the launching Intent. onCreate sizes every view as a
 * fraction of the display size and adds a legend row only for sensors that are switched on. When
 * at least one sensor is on, it assembles a 25-byte command, stores it in AppState and sends it
 * through the ProgramTypeActivity held in AppState if there is one. It then fixes the chart axes
 * and starts a fixed-rate Timer. onResume registers two BluetoothStateReceiver2 instances only
 * while some connected or selected device is listed, onStop unregisters them, and onDestroy
 * cancels the Timer.
 */
package com.quavovex.bisoftsuite.fragments.Data;

import app.auth.DispatchClickListener;

import app.chart.BarChartView;

import app.chart.AxisPosition;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.state.AppState;

import app.bluetooth.receiver.UiHelper;

import app.bluetooth.receiver.DispatchTimerTask;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;
import com.quavovex.bisoftsuite.fragments.appmode.ActionClickListener;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.fasterxml.jackson.annotation.D_2;

import base.BaseActivity2;

import app.graph.ui.BluetoothStateReceiver2;

import app.chart.ChartData;

import app.chart.AxisConfig;

import app.util.ByteArrayConverter;

import broadcast.LocalBroadcast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class BarGraphWithNewUi extends BaseActivity2 {
    public int screenWidth;
    public int screenHeight;



    public BarChartView barChart;
    public ImageView menuIcon;
    /**
     * sensorToggles, sensorNames and sensorColors are parallel: index i in each refers to the same
     * sensor, so the legend loop pairs sensorNames[i] with sensorColors[i] for every checked
     * toggle i. All three must keep 14 entries in the same order, because the loops run to 14 or
     * to sensorToggles.length.
     */
    public final ToggleButton[] sensorToggles = new ToggleButton[14]; // Array to store toggle buttons
    public final String[] sensorNames = {"Microphone", "TOUCH 0", "TOUCH 2", "LIGHT SENSOR", "Accelerometer Y", "Temperature",
            "TOUCH 1", "DISTANCE SENSOR", "COLOUR SENSOR\n (RED)", "Accelerometer Z", "Battery", "CENTER TOUCH\n PAD",
            "GESTURE SENSOR", "Accelerometer X"}; // Array to store corresponding sensor text
    public final int[] sensorColors = {
            Color.parseColor("#FF0000"), // Red (Microphone)
            Color.parseColor("#9A6324"), // Brown (TOUCH 0)
            Color.parseColor("#469990"), // Teal (TOUCH 2)
            Color.parseColor("#000075"), // Navy (LIGHT SENSOR)
            Color.parseColor("#3cb44b"), // Green (Accelerometer Y)
            Color.parseColor("#ffe119"), // Yellow (Temperature)
            Color.parseColor("#fabed4"), // Pink (TOUCH 1)
            Color.parseColor("#ffd8b1"), // Apricot (DISTANCE SENSOR)
            Color.parseColor("#aaffc3"), // Mint (COLOUR SENSOR RED)
            Color.parseColor("#dcbeff"), // Lavender (Accelerometer Z)
            Color.parseColor("#f58231"), // Orange (Battery)
            Color.parseColor("#808000"), // Olive (CENTER TOUCH PAD)
            Color.parseColor("#f032e6"), // Magenta (GESTURE SENSOR)
            Color.parseColor("#42d4f4")  // Turquoise (Accelerometer X)
    };
    public boolean graphEnabled = true;

    // Timer that drives the periodic chart updates
    public Timer timer;
    public ChartData barData;

    public final ArrayList<Float> dataPoints = new ArrayList<>();
    public final float[] sensorValues = new float[14]; // Initialize with zeros
    public ArrayList sensorList;

    /**
     * Period in milliseconds for the fixed-rate chart task, read from the "milliseconds" extra.
     * getIntExtra yields 0 when the extra is absent, and Timer.scheduleAtFixedRate requires a
     * period greater than 0, so launchers must supply a positive value whenever any sensor is
     * checked.
     */
    public int intervalMillis;

    /**
     * Guards timer creation so one instance never schedules two Timers; the single Timer is kept
     * in timer so onDestroy can cancel it.
     */
    public boolean timerStarted = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get screen dimensions using a helper function

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        boolean displayFlag = AppState.displayFlag;
        getResources();
        Display display = getWindowManager().getDefaultDisplay();
        Point size = UiHelper.getDisplaySize(display);
        screenWidth = size.x; // Store screen width in pixels
        screenHeight = size.y; // Store screen height in pixels

        // Root container. Its children get no RelativeLayout alignment rules, so each is placed
        // only by the left and top margins in its LayoutParams. Where children overlap, ones added
        // later draw over earlier ones.
        RelativeLayout parent = new RelativeLayout(this);
        parent.setBackgroundColor(Color.parseColor("#FCFCFC"));

        LinearLayout linearLayout = new LinearLayout(this);

        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setBackgroundColor(Color.parseColor("#1A8ACDEA"));
        // Every size and margin below is a fraction of screenWidth or screenHeight, and the int
        // cast truncates. On a 1920x1080 display this bar is (int)(0.14252336*1080) = 153 px tall.
        LinearLayout.LayoutParams textParentParams = new LinearLayout.LayoutParams((int) (1F * screenWidth),
                (int) (.14252336f * screenHeight));

        // Initialize and populate toggle buttons in a loop
        for (int i = 0; i < 14; i++) {
            sensorToggles[i] = new ToggleButton(this);
        }
        Intent intent = getIntent();
       intervalMillis = intent.getIntExtra("milliseconds", 0);
        // The "toggleStates" extra must map every key from 0 to 13 to a non-null Boolean.
        // setChecked takes a primitive boolean, so a missing key unboxes null and throws
        // NullPointerException, and a missing extra fails on the first get.
        HashMap<Integer, Boolean> isChecked = (HashMap<Integer, Boolean>) intent.getSerializableExtra("toggleStates");
        for (int i = 0; i < 14; i++) {
            sensorToggles[i].setChecked(isChecked.get(i));
            Log.d("toogle", "onCreate: "+isChecked.get(i));

        }
        TextView textView1 = new TextView(this);
        D_2.o(textView1, "Select Sensor");
        textView1.setPadding((int) (.016198704f * screenWidth), 0, 0, 0);

        // Header text size also scales with width: at 1920 px wide, (int)(0.006047516*1920) = 11,
        // which setTextSize treats as scaled pixels.
        textView1.setTextSize((int) (.006047516f * screenWidth));
        textView1.setTextColor(Color.WHITE);
        // The font is loaded once here and reused for the four header labels; the legend loop
        // loads it again for each row.
        Typeface lato_bold = this.getResources().getFont(R.font.montserrat_semibold);
        textView1.setTypeface(lato_bold);

        RelativeLayout.LayoutParams text1Params = new RelativeLayout.LayoutParams((int) (.10799136f * screenWidth),
                (int) (.25700936f * screenHeight));
        text1Params.setMargins((int) (0f * screenWidth), (int) (.046728972f * screenHeight), (int) (.8164147f * screenWidth), (int) (.9042056f * screenHeight));

        ImageView imageView3 = new ImageView(this);
        imageView3.setImageResource(R.drawable.img_72);

        RelativeLayout.LayoutParams img3Params = new RelativeLayout.LayoutParams((int) (.21598272f * screenWidth),
                (int) (.14247663f * screenHeight));
        img3Params.setMargins((int) (0f * screenWidth), (int) (0f * screenHeight), (int) (.8012959f * screenWidth), (int) (.85794395f * screenHeight));

        TextView selectPort = new TextView(this);
        D_2.o(selectPort, "Select Port");

        selectPort.setTextSize((int) (.006047516f * screenWidth));
        selectPort.setTextColor(Color.BLACK);

        selectPort.setTypeface(lato_bold);

        RelativeLayout.LayoutParams textPortParams = new RelativeLayout.LayoutParams((int) (.10583153f * screenWidth),
                (int) (.23364486f * screenHeight));
        textPortParams.setMargins((int) (.24946004f * screenWidth), (int) (.046728972f * screenHeight), (int) (.6447084f * screenWidth), (int) (.9042056f * screenHeight));

        TextView setTime = new TextView(this);
        D_2.o(setTime, "Set Time");

        setTime.setTextSize((int) (.006047516f * screenWidth));
        setTime.setTextColor(Color.BLACK);

        setTime.setTypeface(lato_bold);

        RelativeLayout.LayoutParams textTimeParams = new RelativeLayout.LayoutParams((int) (.075593956f * screenWidth),
                (int) (.23364486f * screenHeight));
        textTimeParams.setMargins((int) (.41036716f * screenWidth), (int) (.046728972f * screenHeight), (int) (.50323975f * screenWidth), (int) (.9042056f * screenHeight));

        TextView plot = new TextView(this);
        D_2.o(plot, "Plot");

        plot.setTextSize((int) (.006047516f * screenWidth));
        plot.setTextColor(Color.BLACK);

        plot.setTypeface(lato_bold);

        RelativeLayout.LayoutParams textPlotParams = new RelativeLayout.LayoutParams((int) (.035637148f * screenWidth),
                (int) (.23364486f * screenHeight));
        textPlotParams.setMargins((int) (.5485961f * screenWidth), (int) (.046728972f * screenHeight), (int) (.41576675f * screenWidth), (int) (.9042056f * screenHeight));

        Button writeFile = new Button(this);
        writeFile.setBackgroundResource(R.drawable.img_25);

        RelativeLayout.LayoutParams downdParams = new RelativeLayout.LayoutParams((int) (.05723542f * screenWidth),
                (int) (.12383178f * screenHeight));
        downdParams.setMargins((int) (.8023758f * screenWidth), (int) (.021028038f * screenHeight), (int) (.14146869f * screenWidth), (int) (.85747665f * screenHeight));

        Button viewFile = new Button(this);
        viewFile.setBackgroundResource(R.drawable.img_10);

        RelativeLayout.LayoutParams upParams = new RelativeLayout.LayoutParams((int) (.046436284f * screenWidth),
                (int) (.10046729f * screenHeight));
        upParams.setMargins((int) (.86285096f * screenWidth), (int) (.021028038f * screenHeight), (int) (.08099352f * screenWidth), (int) (.85747665f * screenHeight));

        menuIcon = new ImageView(this);
        menuIcon.setImageResource(R.drawable.img_55);

        RelativeLayout.LayoutParams downInfoParams = new RelativeLayout.LayoutParams((int) (.08639309f * screenWidth),
                (int) (.10280374f * screenHeight));
        downInfoParams.setMargins((int) (.9136069f * screenWidth), (int) (.021028038f * screenHeight), (int) (0 * screenWidth), (int) (.85747665f * screenHeight));


        // Picks the connected variant of the menu icon when Bluetooth is already connected at
        // creation; onResume repeats the same check.
        if (AppState.bluetoothConnected) {
            menuIcon.setImageResource(R.drawable.img_46);
        }

        menuIcon.setOnClickListener(new ActionClickListener(this,13));
        //Bar Chart
        barChart = new BarChartView(this);
        barChart.notifyDataSetChanged();
        barChart.setBackgroundColor(Color.WHITE);
        barChart.getXAxis().position = AxisPosition.BOTTOM;
        barChart.getAxisRight().enabled = false;
        barChart.getXAxis().gridColor = Color.parseColor("#f2f2f2");

        // Left-axis labels scale with height and x-axis labels with width, so both stay
        // proportional on any aspect ratio.
        barChart.getAxisLeft().setTextSize(.0070093456f * screenHeight);
        barChart.getXAxis().setTextSize(.0032397409f * screenWidth);

       barChart.getAxisLeft().gridColor = Color.parseColor("#f2f2f2");

        barChart.notifyDataSetChanged();

        // Layout params for the BarChart
        RelativeLayout.LayoutParams barChartParams = new RelativeLayout.LayoutParams((int) (.86285096f * screenWidth),
                (int) (.6532243f * screenHeight));
        barChartParams.setMargins((int) (.13714902f * screenWidth), (int) (.17338786f * screenHeight), (int) (0 * screenWidth), (int) (.17336448f * screenHeight));


        // Sliding side panel: the legend ScrollView and addRemoveButton sit side by side in one
        // horizontal row, and the whole row moves together.
        LinearLayout secondLinearLayout = new LinearLayout(this);
        secondLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams secondLinearLayoutParams = new RelativeLayout.LayoutParams((int) (.2025702f * screenWidth),
                (int) (.64719623f * screenHeight));
        secondLinearLayoutParams.setMargins((int) (0f * screenWidth), (int) (.1448598f * screenHeight), 0, 0);

        ScrollView scrollView = new ScrollView(this);
        scrollView.setBackgroundResource(R.drawable.img_97);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (.10799136f * screenWidth),
                (int) (.64719623f * screenHeight));
        secondLinearLayout.addView(scrollView, params);

        Button addRemoveButton = new Button(this);

        addRemoveButton.setBackgroundResource(R.drawable.img_1);

        LinearLayout.LayoutParams addRemoveBtnParams = new LinearLayout.LayoutParams((int) (.032397408f * screenWidth),
                (int) (.08639309f * screenWidth));
        addRemoveBtnParams.setMargins((int) (0f * screenWidth), (int) (.23481308f * screenHeight), (int) (0f * screenWidth), (int) (.4088785f * screenHeight));
        secondLinearLayout.addView(addRemoveButton, addRemoveBtnParams);


        // At 1920 px wide the shift is -(int)(208.38) = -208 px, while the legend is
        // (int)(0.10799136*1920) = 207 px wide. The legend therefore starts just past the left
        // edge, and the button, which sits right after it, stays on screen.
        float targetX = -(int) (.10853132f * screenWidth);

// Animate the translationX property to the target value
        secondLinearLayout.animate().translationX(targetX);

        // The listener is handed secondLinearLayout, the same view that was shifted above.
        addRemoveButton.setOnClickListener(new DispatchClickListener(16,this,secondLinearLayout));

        // sensor legend rows

        LinearLayout checkboxRowParent = new LinearLayout(this);
        checkboxRowParent.setOrientation(LinearLayout.VERTICAL);

        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scrollView.addView(checkboxRowParent, layoutParams);

        LinearLayout leftRightParent = new LinearLayout(this);
        leftRightParent.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams leftRightLinearLayoutParam = new LinearLayout.LayoutParams((int) (.08639309f * screenWidth),
                (int) (.032397408f * screenWidth));
        leftRightLinearLayoutParam.setMargins((int) (.032937367f * screenWidth), (int) (0f * screenWidth), (int) (.01673866f * screenWidth), (int) (0f * screenHeight));
        // Only checked sensors get a legend row, so the row count equals the number of checked
        // toggles. With none checked, the row count is zero and the scroll view stays empty.
        for (int i = 0; i < sensorToggles.length; i++) {
            if (sensorToggles[i].isChecked()) {
                // LinearLayout to contain the colour swatch and text label
                LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Weight 1 on each row inside the vertical checkboxRowParent shares its height
                // equally among the rows present.
                rowLayoutParams.weight = 1;

                LinearLayout rowLayout = new LinearLayout(this);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL); // Align views horizontally
                rowLayout.setGravity(Gravity.CENTER_VERTICAL); // Center views vertically

                int margin = (int) (.010799136f * screenWidth); // Calculate margin
                rowLayoutParams.setMargins(margin, 0, 0, 0);
                rowLayout.setLayoutParams(rowLayoutParams);

                // Square colour swatch, (int)(0.010799136*1920) = 20 px per side at 1920 px wide,
                // filled with sensorColors[i] so it matches the sensor named beside it.
                int dotSize = (int) (.010799136f * screenWidth); // Calculate size
                LinearLayout.LayoutParams trackedViewParams =  new LinearLayout.LayoutParams(dotSize, dotSize);
                trackedViewParams.setMargins((int) (.0032397409f * screenWidth), 0, 0, 0);
                LinearLayout trackedView = new LinearLayout(this);
                trackedView.setLayoutParams(trackedViewParams);
                trackedView.setOrientation(LinearLayout.HORIZONTAL);
                trackedView.setBackgroundColor(sensorColors[i]);
                rowLayout.addView(trackedView);


                // TextView for the sensor name
                TextView textView = new TextView(this);
                textView.setTypeface(this.getResources().getFont(R.font.montserrat_semibold));
                textView.setText(sensorNames[i]);
                // At 1920 px wide this gives (int)(0.0043196543*1920) = 8, smaller than the header
                // labels' 11.
                textView.setTextSize((int) (.0043196543f * screenWidth));  // Adjust text size

                rowLayout.addView(textView);



                checkboxRowParent.addView(rowLayout, rowLayoutParams);
            }
        }

        Button finalSetting = new Button(this);
        finalSetting.setBackgroundColor(Color.parseColor("#FCFCFC"));
        finalSetting.setBackgroundResource(R.drawable.img_2);

        RelativeLayout.LayoutParams finalSettingParams = new RelativeLayout.LayoutParams((int) (.05075594f * screenWidth),
                (int) (.10747664f * screenHeight));
        finalSettingParams.setMargins((int) (.03347732f * screenWidth), (int) (.8551402f * screenHeight), (int) (.010799136f * screenWidth), (int) (1.9696262f * screenHeight));


        // The add order sets the drawing order: the header strip and labels go first, then the
        // chart and the sliding panel above them, and finalSetting is drawn last.
        parent.addView(linearLayout, textParentParams);
        parent.addView(imageView3, img3Params);
        parent.addView(textView1, text1Params);
        parent.addView(selectPort, textPortParams);
        parent.addView(setTime, textTimeParams);
        parent.addView(plot, textPlotParams);
        parent.addView(writeFile, downdParams);
        parent.addView(viewFile, upParams);
        parent.addView(menuIcon, downInfoParams);
        parent.addView(barChart, barChartParams);
        parent.addView(secondLinearLayout, secondLinearLayoutParams);
        parent.addView(finalSetting, finalSettingParams);

        // The command, chart configuration and timer are set up only when at least one toggle is
        // checked. Otherwise the chart keeps only its earlier styling and timer stays null.
        Boolean isAtleastOneChecked = false;
        for (int i = 0; i < 14; i++) {
            Log.d("plotcheck", "onClick: "+sensorToggles[i].isChecked());
            if (sensorToggles[i].isChecked()) {
                isAtleastOneChecked = true;
            }
        }

        if (isAtleastOneChecked) {
            // Builds the 25-entry command: two leading bytes, padding up to 25 entries, then
            // positions 14 through 24 overwritten. Those later writes depend on the list already
            // holding 25 entries, or ArrayList.set throws IndexOutOfBoundsException.
            ArrayList<Byte> sendAscii = new ArrayList<>();

            sendAscii.add(Byte.parseByte("80"));
            sendAscii.add(Byte.parseByte("65"));
            // pad the command up to 25 bytes
            for (int i = sendAscii.size(); i < 25; i = UiHelper.appendByteAddSum(Byte.parseByte("79"), sendAscii, i, 1)) {
            }


            // The empty-bodied loop above advances only through the index returned by
            // UiHelper.appendByteAddSum, starting at 2, the size after the two leading bytes.
            FlowUtils.setBytePair(Byte.parseByte("77"), sendAscii, 14, Byte.parseByte("84"), 15);
            FlowUtils.setBytePair(Byte.parseByte("84"), sendAscii, 16, Byte.parseByte("84"), 17);
            FlowUtils.setBytePair(Byte.parseByte("84"), sendAscii, 18, Byte.parseByte("84"), 19);


            sendAscii.set(20, Byte.parseByte("68")); //D

            sendAscii.set(21, Byte.parseByte("65"));
            FlowUtils.setBytePair(Byte.parseByte("66"), sendAscii, 22, Byte.parseByte("69"), 23);

            sendAscii.set(24, Byte.parseByte("82"));

            // The boxed list becomes a primitive byte[] kept in AppState.commandBytes, and that
            // same array is the one logged and written below.
            Byte[] bytesX = sendAscii.toArray(new Byte[sendAscii.size()]);
            AppState.commandBytes = ByteArrayConverter.toPrimitive(bytesX);
            // The started and stopped flags are set before the write, so AppState already marks
            // plotting as active when writeData runs.
            AppState.plotStarted = true;
            AppState.plotStopped = false;
            byte[] b = AppState.commandBytes;
            Log.d("printb", Arrays.toString(b));
            ProgramTypeActivity programTypeActivity = AppState.programTypeActivity;
            // With no ProgramTypeActivity in AppState nothing is written, but the command and plot
            // flags stay set and the chart setup and timer below still run.
            if (programTypeActivity != null) {
                programTypeActivity.writeData(b);
            }
            barChart.setTouchEnabled(true);
            barChart.setPinchZoom(true);

            barChart.getDescription().enabled = (false);
            barChart.getLegend().enabled = (false);

            barChart.setDrawGridBackground(false);
            barChart.setDrawBarShadow(false);
            barChart.setDrawValueAboveBar(true);
            barChart.setAutoScaleMinMaxEnabled(false);
            barChart.setVisibleXRangeMaximum(120);


            // The x axis is capped at 21, and the left axis is fixed at 0 to 1000 with auto
            // min/max scaling turned off.
            barChart.getXAxis().setAxisMaximum(21f);
            AxisConfig yL = barChart.getAxisLeft();
            // setAxisMaximum is used for the top, but the minimum is written straight into fields.
            // That is why range is recomputed by hand: |1000 - 0| = 1000.
            yL.setAxisMaximum(1000f);
            yL = barChart.getAxisLeft();
            yL.customMinimum = true;
            yL.minimum = 0f;
            yL.range = (Math.abs(yL.maximum - yL.minimum));


            // The chart starts with a new, empty ChartData; the timer task scheduled below is
            // constructed with this activity.
            ChartData chartData = new ChartData();
            barChart.setData(chartData);

            if (!timerStarted) {
                timerStarted = true;
              timer = new Timer();
                TimerTask timerTask = new DispatchTimerTask(this,8);
                // A delay of 0 runs the first tick at once. java.util.Timer runs the task on its
                // own background thread rather than the UI thread, and fixed-rate scheduling runs
                // late ticks in quick succession to catch up.
                timer.scheduleAtFixedRate(timerTask, 0, intervalMillis);
            }

        }



        // Attached whether or not any sensor was checked, and given the same toggle map read from
        // the Intent.
        finalSetting.setOnClickListener(new  DispatchClickListener(17,this,isChecked));



        // The whole view tree is attached in one call, after the chart and command setup have
        // finished.
        setContentView(parent);

    }

    @Override
    public final void onResume() {
        // Receivers are registered only when connectedDevices or selectedDevices is non-null and
        // non-empty. If both are null or empty, nothing is registered, yet onStop still tries to
        // unregister both.
        if ((AppState.connectedDevices != null || AppState.selectedDevices != null)) {
            if ((AppState.connectedDevices != null && AppState.connectedDevices.size() != 0)
                    || (AppState.selectedDevices != null && AppState.selectedDevices.size() != 0)) {
                LocalBroadcast.getInstance(this)
                        .registerReceiver(localReceiver, AiModeFragment.createBluetoothFilter());
                IntentFilter filter = new IntentFilter();
                // Platform broadcasts for Bluetooth ACL link connect and disconnect, received by
                // bluetoothReceiver through the Context, separately from the LocalBroadcast
                // registration above.
                filter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
                filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
                this.registerReceiver(bluetoothReceiver, filter);
            }
        }

        // Re-applied on every resume because AppState.bluetoothConnected may have changed while
        // this screen was not visible.
        if(AppState.bluetoothConnected){
            menuIcon.setImageResource(R.drawable.img_46);

        }
        super.onResume();
    }
    /**
     * Two instances of the same receiver class, told apart by the second constructor argument:
     * localReceiver goes to LocalBroadcast and bluetoothReceiver to the platform. Field
     * initializers run at construction, so both exist before onResume uses them.
     */
    public final BluetoothStateReceiver2 localReceiver = new BluetoothStateReceiver2(this, 0);
    public final BluetoothStateReceiver2 bluetoothReceiver = new BluetoothStateReceiver2(this, 1);

    @Override
    public final void onStop() {
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, which happens whenever onResume skipped registration. The catch logs it so
        // that super.onStop() is still reached.
        try {
            LocalBroadcast.getInstance(this).unregisterReceiver(localReceiver);
            this.unregisterReceiver(bluetoothReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // timer is created only in onCreate and only when a sensor was checked, so it can be null
        // here. cancel stops further runs of the fixed-rate task.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
