/*
 * Shows live sensor readings as a bar chart beside a slide-out legend, and sends the board the
 * request packet that selects which sensors and ports to stream. C sends two startup bytes when
 * Bluetooth is connected. D then reads the refresh interval, version string and sensor/port
 * selections from the arguments and creates one toggle per entry for the current board type. It
 * builds the legend from those toggles, works out axis bounds and adds the chart. If anything is
 * selected, D calls buildPacket, stores the result in AppState.sensorPacket and writes it (at once
 * or after a delay), then calls configureChart and startRefreshTimer. buildPacket, configureMax
 * and configureMin read fields that D sets, so they are only meaningful after D has run.
 */
package app.sensor;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Display;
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

import androidx.fragment.app.m_2;

import app.chart.AxisPosition;
import broadcast.LocalBroadcast;
import app.chart.ChartData;
import app.chart.BarChartView;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.dataMode.DataMainActivity;
import com.fasterxml.jackson.annotation.D_2;
import com.google.android.gms.internal.mlkit_vision_common.C2_2;
import constants.Constants;
import core.AppContext;
import app.util.ByteArrayConverter;
import app.graph.ui.StringHelpers;
import app.calnelix.ui.ClickHandler;
import app.model.BoardType;
import options.OptionSet;
import app.bluetooth.receiver.DispatchTimerTask;
import app.bluetooth.receiver.UiHelper;
import registry.OptionRegistry;
import app.state.AppState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

public class SensorMonitorFragment extends m_2 {

    /**
     * Blank static final, so it must be assigned exactly once, which the static initializer does.
     */
    public static final int DEFAULT_MODE;
    public final ArrayList dataPoints = new ArrayList<>();

    /**
     * Replaced by a new list on every buildPacket call; that method also returns it.
     */
    public ArrayList<Byte> packetBytes;
    /**
     * Width and height in pixels, set in D from UiHelper.getDisplaySize. Every size and margin in
     * the layout is a fraction of them: on a 2160-pixel-wide screen the legend scroll view is
     * (int)(2160 × 0.10799136) = 233 px wide.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Created in D and set up by configureChart, which gives it an empty ChartData.
     */
    public BarChartView chart;
    public ChartData chartData;
    /**
     * Selections from the arguments, read with Integer keys from 0 up to the board's toggle count
     * while each toggle is created, both in D and in buildPacket.
     */
    public HashMap<Integer,Boolean> sensorValues;
    /**
     * Port selections from the arguments. buildPacket's fallback branch unboxes portValues.get(i)
     * directly, so a missing key there throws NullPointerException.
     */
    public HashMap<Integer,Boolean> portValues;
    /**
     * Timer period in milliseconds, from the "totalMilli" argument. A missing key gives 0, and
     * Timer.scheduleAtFixedRate rejects a period of 0 or less with IllegalArgumentException.
     */
    public int refreshTimeMs;
    /**
     * sensorToggles, sensorNames, maxValues and minValues share one index on QUAVOVEX_ACE: 0..16 are
     * on-board sensors, 17..28 are ports A1..F2. sensorColors is indexed the same way on every
     * board.
     */
    public final ToggleButton[] sensorToggles = new ToggleButton[29];
    /**
     * Label per sensorToggles index. Entry 10 is also the base name for the three colour-channel
     * rows.
     */
    public final String[] sensorNames = {"Microphone", "Temperature", "Battery", "Touch 0", "Touch 1", "Touch 2", "TOUCH 3", "DISTANCE SENSOR", "GESTURE SENSOR", "Light", "Color", "Accelerometer x", "Accelerometer y", "Accelerometer z", "Gyro X", "Gyro Y", "Gyro Z", "A1", "A2", "B1", "B2", "C1", "C2", "D1", "D2", "E1", "E2", "F1", "F2"};
    public ArrayList valueList;
    /**
     * Created only by startRefreshTimer, and only while isTimerRunning is false.
     */
    public Timer timer;
    /**
     * Upper bounds per sensorToggles index, passed to configureMax on QUAVOVEX_ACE when the
     * version is not "0.1".
     */
    public final int[] maxValues = {4914, 4914, 100, 1229, 1229, 1229, 1229, 306, 5, 306, 306, 33000, 33000, 33000, 3000, 3000, 3000, 2, 1400, 2, 1400, 2, 1400, 2, 1024, 2, 1400, 2, 1400};
    /**
     * Lower bounds paired with maxValues. The accelerometer entries (11..13, -33000) and gyro
     * entries (14..16, -3000) are the only negative floors, so they are the only ones that can
     * move configureMin below 0.
     */
    public final int[] minValues = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -33000, -33000, -33000, -3000, -3000, -3000, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Filled only on QUAVOVEX_ACE with version "0.1", from the same selection keys 0..16 as the
     * first sensorToggles.
     */
    public final ToggleButton[] aceToggles = new ToggleButton[17];
    /**
     * Bounds for the 17-entry aceToggles, used on QUAVOVEX_ACE with version "0.1".
     */
    public final int[] aceDefaultMax = {240, 1229, 600, 600, 600, 306, 5, 306, 306, 2, 1400, 2, 1400, 2, 1400, 2, 1400};
    /**
     * Index 0 and 1 are the two switches and 2..5 are ports A1..B2. In the legend, configureMax
     * and buildPacket, 2 is treated as the first port index.
     */
    public final ToggleButton[] roboticsToggles = new ToggleButton[6];
    public final String[] roboticsNames = {"Switch 1", "Switch 2", "A1", "A2", "B1", "B2"};
    /**
     * Toggles for boards other than QUAVOVEX_ACE and QUAVOVEX_ROBOKI. Only entries below
     * noOfSensors are created, so with 14 sensors the last slot stays null, and every loop over
     * this array stops at noOfSensors.
     */
    public final ToggleButton[] otherToggles = new ToggleButton[15];
    /**
     * Legend names used when the version is "0.1". Ports start at index 7, matching the
     * startBoundaryNo of 7 that D sets for versions other than "1.0" and "2.0".
     */
    public final String[] legacyNames = {"Battery", "Accelerometer x", "Accelerometer y", "Accelerometer z", "Gyro X", "Gyro Y", "Gyro Z", "A1", "A2", "B1", "B2", "C1", "C2", "D1", "D2"};
    /**
     * Legend names for every version except "0.1". "Ultrasonic" sits at 7, so ports start at 8,
     * matching the startBoundaryNo of 8 for "1.0" and "2.0".
     */
    public final String[] defaultNames = {"Battery", "Accelerometer x", "Accelerometer y", "Accelerometer z", "Gyro X", "Gyro Y", "Gyro Z", "Ultrasonic", "A1", "A2", "B1", "B2", "C1", "C2", "D1", "D2"};
    /**
     * Bounds used, with defaultMin, on boards other than QUAVOVEX_ACE when the firmware version
     * parses below 1000.
     */
    public final int[] defaultMax = {100, 33000, 33000, 33000, 3000, 3000, 3000, 2, 1400, 2, 1400, 2, 1400, 2, 1400};
    public final int[] defaultMin = {0, -33000, -33000, -33000, -3000, -3000, -3000, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Bounds used, with scaleMin, on boards other than QUAVOVEX_ACE when the firmware version is
     * empty or parses to 1000 or more.
     */
    public final int[] scaleMax = {100, 100, 100, 100, 500, 500, 500, 300, 2, 1400, 2, 1400, 2, 1400, 2, 1400};
    public final int[] scaleMin = {0, -100, -100, -100, -500, -500, -500, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Swatch colour by toggle index, shared by all board types. The colour sensor's three rows
     * borrow entries 10, 9 and 8.
     */
    public final int[] sensorColors = {Color.parseColor("#800080"), Color.parseColor("#008080"), Color.parseColor("#FFA500"), Color.parseColor("#FFFF00"), Color.parseColor("#FF00FF"), Color.parseColor("#00FFFF"), Color.parseColor("#800000"), Color.parseColor("#008000"), Color.parseColor("#000080"), Color.parseColor("#808000"), Color.parseColor("#FF0000"), Color.parseColor("#00FF00"), Color.parseColor("#0000FF"), Color.parseColor("#FFC0CB"), Color.parseColor("#000000"), Color.parseColor("#C0C0C0"), Color.parseColor("#808080"), Color.parseColor("#FFD700"), Color.parseColor("#FF8C00"), Color.parseColor("#FF1493"), Color.parseColor("#BA55D3"), Color.parseColor("#9400D3"), Color.parseColor("#00FF7F"), Color.parseColor("#4169E1"), Color.parseColor("#FF69B4"), Color.parseColor("#6A5ACD"), Color.parseColor("#B0C4DE"), Color.parseColor("#ADD8E6"), Color.parseColor("#87CEFA"), Color.parseColor("#00BFFF"), Color.parseColor("#228B22"), Color.parseColor("#2E8B57"), Color.parseColor("#FF00FF"), Color.parseColor("#FFDAB9"), Color.parseColor("#DC143C"), Color.parseColor("#FF4500"), Color.parseColor("#00CED1"), Color.parseColor("#FF7F50"), Color.parseColor("#9400D3"), Color.parseColor("#4B0082")};
    public boolean chartEnabled = true;
    /**
     * Read from the argument whose key is the literal "0.1". It selects the sensor count, the name
     * table and the packet layout. A missing key gives null, which throws at the first equals call
     * in D.
     */
    public String version;
    public final float[] sampleBuffer = new float[31];
    public int counter = 0;
    /**
     * Once true, startRefreshTimer returns at once, so only one Timer is scheduled while the flag
     * stays set.
     */
    public boolean isTimerRunning = false;
    /**
     * 14 for versions "1.0" and "2.0", 15 otherwise. Bounds every loop over otherToggles.
     */
    public int noOfSensors;
    /**
     * First otherToggles index that is a port rather than an on-board sensor: 8 for "1.0"/"2.0", 7
     * otherwise.
     */
    public int startBoundaryNo;

    static {
        DEFAULT_MODE = 0;
        OptionSet configRef = OptionRegistry.defaultOptions;
        int codeValue = Constants.DEFAULT_VALUE;
    }

    /**
     * Sends the two startup bytes only while Bluetooth is connected.
     */
    @Override
    public final void C(Bundle savedInstanceState) {
        // The superclass call runs before any bytes are sent, so framework setup is complete
        // first.
        super.C(savedInstanceState);
        if (AppState.bluetoothConnected) {
            byte[] ad = {(byte) 77, 56};
            C2_2 pre = C2_2.a;
            // If there is no object to write the bytes through, a BLUETOOTH_DISCONNECTED intent is
            // sent through LocalBroadcast instead, and nothing is written.
            if (pre == null) {
                LocalBroadcast.getInstance(q()).send(new Intent("com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED"));
            } else {
                pre.f(ad);
            }
        }
    }


    /**
     * Builds and returns the root RelativeLayout, with the chart and the slide-out legend panel.
     * It also changes the host window flags, the host's tab styling, the AppState packet and
     * reading flags, and may start the timer. Sensor and port selections are read once here. The
     * legend, the axis bounds and the packet are all derived from the toggles created below.
     */
    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        View.OnClickListener onClickListener;

        // Makes the host window full screen and keeps the display on while the readings are shown.
        l().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //keepScreenOn
        l().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Display display = l().getWindowManager().getDefaultDisplay();
        Point size2 = UiHelper.getDisplaySize(display);

        screenWidth = size2.x;
        screenHeight = size2.y;
        // Text size is ten density-independent units, rounded with +0.4 rather than +0.5. At
        // density 2.75 that is 27.5 + 0.4 = 27.9, truncated to 27 px.
        float textSize = t().getDisplayMetrics().density * 10.0f;
        int textsize = (int) (textSize + 0.4f);
        t().getFont(R.font.poppinsregular);
        RelativeLayout relativeLayout0 = new RelativeLayout(l());
        Bundle bundle = E;
        // A missing "totalMilli" gives 0 from getInt. The version is read under the key "0.1" and
        // must be present, because equals is called on it next.
        refreshTimeMs = bundle.getInt("totalMilli");
        version = bundle.getString("0.1");
        // Example: version "2.0" gives 14 sensors with ports from index 8. "0.1" or any other
        // string gives 15 sensors with ports from index 7.
        if (version.equals("1.0") || version.equals("2.0")) {
            this.noOfSensors = 14;
            this.startBoundaryNo = 8;
        } else {
            this.noOfSensors = 15;
            this.startBoundaryNo = 7;
        }
        // The cast checks only that the object is a HashMap. Key and value types are not checked
        // at runtime, so wrongly typed entries only fail when a value is used later.
        sensorValues = (HashMap<Integer,Boolean>) bundle.getSerializable("sensorAndAnalogDigitalValues");
        portValues = (HashMap<Integer,Boolean>) bundle.getSerializable("portValues");
        relativeLayout0.setBackgroundColor(Color.parseColor("#FCFCFC"));
        // One toggle per sensor, checked from the passed sensor selection
        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
            ToggleButton toggle;
            // The index advances only through the value returned by the step call, which receives
            // the selection for i, the new toggle and the index. The loop's end therefore depends
            // on that call.
            for (int i = 0; i < 29; i = D_2.e(sensorValues.get(i), toggle, i, 1)) {
                toggle = sensorToggles[i] = new ToggleButton(l());
            }
            // On QUAVOVEX_ACE version "0.1", a second set of 17 toggles is built from the same
            // keys 0..16. configureMax reads it on that path.
            if (version.equals("0.1")) {
                for (int i = 0; i < 17; i = D_2.e(sensorValues.get(i), toggle, i, 1)) {
                    toggle = aceToggles[i] = new ToggleButton(l());
                }
            }
        } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
            ToggleButton toggle;
            for (int i = 0; i < 6; i = D_2.e(sensorValues.get(i), toggle, i, 1)) {
                toggle = roboticsToggles[i] = new ToggleButton(l());
            }
        } else {
            ToggleButton toggle;
            for (int i = 0; i < noOfSensors; i = D_2.e(sensorValues.get(i), toggle, i, 1)) {
                toggle = otherToggles[i] = new ToggleButton(l());
            }
        }
        // Horizontal side panel: a scrollable legend followed by a narrow tab button. params5 and
        // params6 share a height of 0.64719623 of the screen, e.g. (int)(1080 × 0.64719623) = 698
        // px.
        LinearLayout relativeLayout = new LinearLayout(l());
        relativeLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams((int) (screenWidth * 0.10799136f), (int) (screenHeight * 0.64719623f));
        RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams((int) (screenWidth * 0.2025702f), (int) (screenHeight * 0.64719623f));
        // The top margin of 0.1448598 of the height matches the chart's top margin, so the panel
        // and chart start level.
        params6.setMargins(0, (int) (screenHeight * 0.1448598f), 0, 0);

        ScrollView scrollView = new ScrollView(l());
        scrollView.setBackgroundResource(R.drawable.checkbox_background_white);
        relativeLayout.addView(scrollView, params5);

        Button button = new Button(l());
        button.setBackgroundResource(R.drawable.leftt);
        LinearLayout.LayoutParams params17 = new LinearLayout.LayoutParams((int) (screenWidth * 0.032397408f), (int) (screenWidth * 0.08639309f));
        // The button's top margin (0.23481308) and bottom margin (0.4088785) of the height place
        // it partway down the panel.
        params17.setMargins((int) (screenWidth * 0f), (int) (screenHeight * 0.23481308f), (int) (screenWidth * 0f), (int) (screenHeight * 0.4088785f));
        relativeLayout.addView(button, params17);
        // The panel starts shifted left by 0.10853132 of the width, just over the scroll view's
        // 0.10799136. On a 2160 px screen that is a 234 px shift for a 233 px list, leaving only
        // the button showing. The button's ClickHandler is given this panel.
        relativeLayout.animate().translationX(-(int) (screenWidth * 0.10853132f));
        button.setOnClickListener(new ClickHandler(3, this, relativeLayout));

        LinearLayout relativeLayout99 = new LinearLayout(l());

        relativeLayout99.setOrientation(LinearLayout.VERTICAL);
        // Vertical list inside the scroll view. Each legend row is added with weight 1.
        scrollView.addView(relativeLayout99, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout linearLayout = new LinearLayout(l());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params10 = new LinearLayout.LayoutParams((int) (screenWidth * 0.08639309f), (int) (screenWidth * 0.032397408f));
        params10.setMargins((int) (screenWidth * 0.032937367f), (int) (screenWidth * 0f), (int) (screenWidth * 0.01673866f), (int) (screenHeight * 0f));
        // QUAVOVEX_ACE legend. Indices 0..16 get a row only when their toggle is checked. Port
        // indices 17..28 get a row when StringHelpers.isMapValueEqual passes for the index with
        // first port index 17, and then the toggle only picks the "Analog" or "digital" suffix.
        if((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
            for(int i = 0; i < this.sensorToggles.length; ++i) {
                if(i > 16) {
                    if(StringHelpers.isMapValueEqual(i, 17, portValues,true)){
                        // -1 is MATCH_PARENT for both width and height.
                        LinearLayout.LayoutParams params13 = new LinearLayout.LayoutParams(-1, -1);
                        params13.weight = 1.0f;
                        LinearLayout sensorLabelLayout = new LinearLayout(l());
                        sensorLabelLayout.setOrientation(LinearLayout.HORIZONTAL);
                        // Gravity value 16 is CENTER_VERTICAL, so the swatch and text line up
                        // along each row.
                        sensorLabelLayout.setGravity(16);
                        params13.setMargins((int) (screenWidth * 0.010799136f), 0, 0, 0);
                        sensorLabelLayout.setLayoutParams(params13);
                        // Square swatch with side 0.010799136 of the width, e.g. 23 px on a 2160
                        // px screen.
                        LinearLayout.LayoutParams params21 = new LinearLayout.LayoutParams((int) (screenWidth * 0.010799136f), (int) (screenWidth * 0.010799136f));
                        params21.setMargins((int) (screenWidth * 0.0032397409f), 0, 0, 0);
                        LinearLayout relativeLayout1155 = new LinearLayout(l());
                        relativeLayout1155.setLayoutParams(params21);
                        relativeLayout1155.setOrientation(LinearLayout.HORIZONTAL);
                        relativeLayout1155.setBackgroundColor(this.sensorColors[i]);
                        sensorLabelLayout.addView(relativeLayout1155);
                        TextView textView11 = new TextView(l());
                        textView11.setTypeface(t().getFont(R.font.poppinsregular));
                        if(this.sensorToggles[i].isChecked()) {
                            // The row text is built from the port name and the suffix through
                            // UiHelper.appendAndSetText, with a fresh StringBuilder per row.
                            UiHelper.appendAndSetText(new StringBuilder(), this.sensorNames[i], "Analog", textView11);
                        } else {
                            UiHelper.appendAndSetText(new StringBuilder(), this.sensorNames[i], "digital", textView11);
                        }
                        textView11.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textsize);
                        sensorLabelLayout.addView(textView11);
                        relativeLayout99.addView(sensorLabelLayout, params13);
                    }
                }
                else if(this.sensorToggles[i].isChecked()) {
                        // A checked colour sensor (index 10) expands into three rows named from
                        // sensorNames[10] plus " red", " green" and " blue". Their swatches use
                        // sensorColors[10], [11 - 2] = [9] and [12 - 4] = [8].
                        if(i==10){
                            // The color sensor gets one label per channel
                            for(int j=10;j<13;j++){
                                LinearLayout.LayoutParams params13 = new LinearLayout.LayoutParams(-1, -1);
                                params13.weight = 1.0f;
                                LinearLayout sensorLabelLayout = new LinearLayout(l());
                                sensorLabelLayout.setOrientation(LinearLayout.HORIZONTAL);
                                sensorLabelLayout.setGravity(16);
                                params13.setMargins((int) (screenWidth * 0.010799136f), 0, 0, 0);
                                sensorLabelLayout.setLayoutParams(params13);
                                LinearLayout.LayoutParams params21 = new LinearLayout.LayoutParams((int) (screenWidth * 0.010799136f), (int) (screenWidth * 0.010799136f));
                                params21.setMargins((int) (screenWidth * 0.0032397409f), 0, 0, 0);
                                LinearLayout relativeLayout1155 = new LinearLayout(l());
                                relativeLayout1155.setLayoutParams(params21);
                                relativeLayout1155.setOrientation(LinearLayout.HORIZONTAL);
                                if( j == 10) {
                                    relativeLayout1155.setBackgroundColor(this.sensorColors[j]);
                                }else if(j == 11) {
                                    relativeLayout1155.setBackgroundColor(this.sensorColors[j-2]);
                                }else {
                                    relativeLayout1155.setBackgroundColor(this.sensorColors[j-4]);
                                }
                                sensorLabelLayout.addView(relativeLayout1155);
                                TextView textView11 = new TextView(l());
                                textView11.setTypeface(t().getFont(R.font.poppinsregular));
                                if( j == 10) {
                                    UiHelper.appendAndSetText(new StringBuilder(), this.sensorNames[10], " red", textView11);
                                }else if(j == 11) {
                                    StringBuilder t = new StringBuilder();
                                    UiHelper.appendAndSetText(t, this.sensorNames[10], " green", textView11);
                                }else {
                                    StringBuilder t = new StringBuilder();
                                    UiHelper.appendAndSetText(t, this.sensorNames[10], " blue", textView11);
                                }
                                textView11.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textsize);
                                sensorLabelLayout.addView(textView11);
                                relativeLayout99.addView(sensorLabelLayout, params13);
                            }
                        }else{
                        // Any other checked on-board sensor gets one row with its own colour and
                        // plain name, with no Analog/digital suffix.
                        LinearLayout.LayoutParams params13 = new LinearLayout.LayoutParams(-1, -1);
                        params13.weight = 1.0f;
                        LinearLayout sensorLabelLayout = new LinearLayout(l());
                        sensorLabelLayout.setOrientation(LinearLayout.HORIZONTAL);
                        sensorLabelLayout.setGravity(16);
                        params13.setMargins((int) (screenWidth * 0.010799136f), 0, 0, 0);
                        sensorLabelLayout.setLayoutParams(params13);
                        LinearLayout.LayoutParams params21 = new LinearLayout.LayoutParams((int) (screenWidth * 0.010799136f), (int) (screenWidth * 0.010799136f));
                        params21.setMargins((int) (screenWidth * 0.0032397409f), 0, 0, 0);
                        LinearLayout relativeLayout1155 = new LinearLayout(l());
                        relativeLayout1155.setLayoutParams(params21);
                        relativeLayout1155.setOrientation(LinearLayout.HORIZONTAL);
                        relativeLayout1155.setBackgroundColor(this.sensorColors[i]);
                        sensorLabelLayout.addView(relativeLayout1155);
                        TextView textView11 = new TextView(l());
                        textView11.setTypeface(t().getFont(R.font.poppinsregular));

                        textView11.setText(this.sensorNames[i]);
                        textView11.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textsize);
                        sensorLabelLayout.addView(textView11);
                        relativeLayout99.addView(sensorLabelLayout, params13);
                    }
                }
            }
        }else if((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
            // QUAVOVEX_ROBOKI legend. Switches 0 and 1 appear only when checked. Ports 2..5 appear
            // when the port check passes with first port index 2, with the toggle choosing
            // "Analog" or "digital".
            for(int i = 0; i < this.roboticsToggles.length; ++i) {
                if(i > 1) {
                    if(StringHelpers.isMapValueEqual(i, 2, portValues,true)){
                        LinearLayout.LayoutParams params13 = new LinearLayout.LayoutParams(-1, -1);
                        params13.weight = 1.0f;
                        LinearLayout sensorLabelLayout = new LinearLayout(l());
                        sensorLabelLayout.setOrientation(LinearLayout.HORIZONTAL);
                        sensorLabelLayout.setGravity(16);
                        params13.setMargins((int) (screenWidth * 0.010799136f), 0, 0, 0);
                        sensorLabelLayout.setLayoutParams(params13);
                        LinearLayout.LayoutParams params21 = new LinearLayout.LayoutParams((int) (screenWidth * 0.010799136f), (int) (screenWidth * 0.010799136f));
                        params21.setMargins((int) (screenWidth * 0.0032397409f), 0, 0, 0);
                        LinearLayout relativeLayout1155 = new LinearLayout(l());
                        relativeLayout1155.setLayoutParams(params21);
                        relativeLayout1155.setOrientation(LinearLayout.HORIZONTAL);
                        relativeLayout1155.setBackgroundColor(this.sensorColors[i]);
                        sensorLabelLayout.addView(relativeLayout1155);
                        TextView textView11 = new TextView(l());
                        textView11.setTypeface(t().getFont(R.font.poppinsregular));
                        if(this.roboticsToggles[i].isChecked()) {
                            UiHelper.appendAndSetText(new StringBuilder(), this.roboticsNames[i], "Analog", textView11);
                        } else {
                            UiHelper.appendAndSetText(new StringBuilder(), this.roboticsNames[i], "digital", textView11);
                        }
                        textView11.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textsize);
                        sensorLabelLayout.addView(textView11);
                        relativeLayout99.addView(sensorLabelLayout, params13);
                    }
                }
                else if(this.roboticsToggles[i].isChecked()) {
                    LinearLayout.LayoutParams params13 = new LinearLayout.LayoutParams(-1, -1);
                    params13.weight = 1.0f;
                    LinearLayout sensorLabelLayout = new LinearLayout(l());
                    sensorLabelLayout.setOrientation(LinearLayout.HORIZONTAL);
                    sensorLabelLayout.setGravity(16);
                    params13.setMargins((int) (screenWidth * 0.010799136f), 0, 0, 0);
                    sensorLabelLayout.setLayoutParams(params13);
                    LinearLayout.LayoutParams params21 = new LinearLayout.LayoutParams((int) (screenWidth * 0.010799136f), (int) (screenWidth * 0.010799136f));
                    params21.setMargins((int) (screenWidth * 0.0032397409f), 0, 0, 0);
                    LinearLayout relativeLayout1155 = new LinearLayout(l());
                    relativeLayout1155.setLayoutParams(params21);
                    relativeLayout1155.setOrientation(LinearLayout.HORIZONTAL);
                    relativeLayout1155.setBackgroundColor(this.sensorColors[i]);
                    sensorLabelLayout.addView(relativeLayout1155);
                    TextView textView11 = new TextView(l());
                    textView11.setTypeface(t().getFont(R.font.poppinsregular));

                    textView11.setText(this.roboticsNames[i]);
                    textView11.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textsize);
                    sensorLabelLayout.addView(textView11);
                    relativeLayout99.addView(sensorLabelLayout, params13);
                }
            }
        } else {
            // Other boards. Indices below startBoundaryNo are on-board sensors shown when checked.
            // From startBoundaryNo up they are ports, shown when the port check passes with
            // startBoundaryNo as the first port index. Names come from legacyNames for version
            // "0.1" and from defaultNames otherwise.
            for(int i = 0; i < this.noOfSensors; ++i) {
                if(i < startBoundaryNo){
                    if(otherToggles[i].isChecked()) {
                        LinearLayout.LayoutParams params13 = new LinearLayout.LayoutParams(-1, -1);

                        params13.weight = 1.0f;
                        LinearLayout sensorLabelLayout = new LinearLayout(l());
                        sensorLabelLayout.setOrientation(LinearLayout.HORIZONTAL);
                        sensorLabelLayout.setGravity(16);
                        params13.setMargins((int) (screenWidth * 0.010799136f), 0, 0, 0);
                        sensorLabelLayout.setLayoutParams(params13);
                        LinearLayout.LayoutParams params21 = new LinearLayout.LayoutParams((int) (screenWidth * 0.010799136f), (int) (screenWidth * 0.010799136f));
                        params21.setMargins((int) (screenWidth * 0.0032397409f), 0, 0, 0);
                        LinearLayout relativeLayout11 = new LinearLayout(l());
                        relativeLayout11.setLayoutParams(params21);
                        relativeLayout11.setOrientation(LinearLayout.HORIZONTAL);
                        relativeLayout11.setBackgroundColor(this.sensorColors[i]);
                        sensorLabelLayout.addView(relativeLayout11);
                        TextView textView11 = new TextView(l());
                        textView11.setTypeface(t().getFont(R.font.poppinsregular));
                        if(version.equals("0.1")) {
                            textView11.setText(this.legacyNames[i]);
                        } else {
                            textView11.setText(this.defaultNames[i]);
                        }
                        textView11.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textsize);
                        sensorLabelLayout.addView(textView11);
                        relativeLayout99.addView(sensorLabelLayout, params13);
                    }
                }else{
                    if(StringHelpers.isMapValueEqual(i, startBoundaryNo, portValues,true)){
                        LinearLayout.LayoutParams params13 = new LinearLayout.LayoutParams(-1, -1);
                        params13.weight = 1.0f;
                        LinearLayout sensorLabelLayout = new LinearLayout(l());
                        sensorLabelLayout.setOrientation(LinearLayout.HORIZONTAL);
                        sensorLabelLayout.setGravity(16);
                        params13.setMargins((int) (screenWidth * 0.010799136f), 0, 0, 0);
                        sensorLabelLayout.setLayoutParams(params13);
                        LinearLayout.LayoutParams params21 = new LinearLayout.LayoutParams((int) (screenWidth * 0.010799136f), (int) (screenWidth * 0.010799136f));
                        params21.setMargins((int) (screenWidth * 0.0032397409f), 0, 0, 0);
                        LinearLayout relativeLayout11 = new LinearLayout(l());
                        relativeLayout11.setLayoutParams(params21);
                        relativeLayout11.setOrientation(LinearLayout.HORIZONTAL);
                        relativeLayout11.setBackgroundColor(this.sensorColors[i]);
                        sensorLabelLayout.addView(relativeLayout11);
                        TextView textView11 = new TextView(l());
                        textView11.setTypeface(t().getFont(R.font.poppinsregular));
                        if(version.equals("0.1")) {
                            if (!otherToggles[i].isChecked()) {
                                StringBuilder t = new StringBuilder();
                                UiHelper.appendAndSetText(t, legacyNames[i], "digital", textView11);
                            } else {
                                StringBuilder t = new StringBuilder();
                                UiHelper.appendAndSetText(t, legacyNames[i], "Analog", textView11);
                            }
                        }else {
                            if (!otherToggles[i].isChecked()) {
                                StringBuilder t = new StringBuilder();
                                UiHelper.appendAndSetText(t, this.defaultNames[i], "digital", textView11);
                            } else {
                                StringBuilder t = new StringBuilder();
                                UiHelper.appendAndSetText(t, this.defaultNames[i], "Analog", textView11);
                            }
                        }
                        textView11.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textsize);
                        sensorLabelLayout.addView(textView11);
                        relativeLayout99.addView(sensorLabelLayout, params13);
                    }
                }
            }
        }
        // Bound tables are chosen by board, then by version on QUAVOVEX_ACE, or by firmware
        // version on other boards.
        if((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE){
            // Version "0.1" on QUAVOVEX_ACE sets only a maximum, taken from aceDefaultMax.
            if(version.equals("0.1")) {
                configureMax(aceDefaultMax);
            } else {
                configureMax(maxValues);
                configureMin(minValues);
            }

        }else {
            // Threshold compared against the parsed AppState.firmwareVersion. A non-numeric,
            // non-empty value makes parseInt throw NumberFormatException. Example: "950" gives
            // 1000 > 950, so defaultMax and defaultMin are used.
            int firmVersion = 1000;
            // Firmware below 1000 uses defaultMax and defaultMin; 1000 and above uses scaleMax and
            // scaleMin. This branch covers every board other than QUAVOVEX_ACE; an empty
            // firmwareVersion takes scaleMax and scaleMin.
            if (!AppState.firmwareVersion.isEmpty() && firmVersion > Integer.parseInt(AppState.firmwareVersion)) {
                configureMax(defaultMax);
                configureMin(defaultMin);
            } else {
                configureMax(scaleMax);
                configureMin(scaleMin);
            }
        }

        // The host must be a DataMainActivity, otherwise the cast throws ClassCastException. The
        // plot tab gets the smallbutton background and the other four get smallbutton1. All five
        // get white text, since -1 is Color.WHITE.
        TextView sensorLabel=((DataMainActivity) l()).sensorLabel;
        TextView portLabel=((DataMainActivity) l()).portLabel;
        TextView timeLabel=((DataMainActivity) l()).timeLabel;
        TextView graphLabel=((DataMainActivity) l()).graphLabel;
        TextView plotLabel=((DataMainActivity) l()).plotLabel;
        plotLabel.setBackgroundResource(R.drawable.smallbutton);
        sensorLabel.setBackgroundResource(R.drawable.smallbutton1);
        portLabel.setBackgroundResource(R.drawable.smallbutton1);
        graphLabel.setBackgroundResource(R.drawable.smallbutton1);
        timeLabel.setBackgroundResource(R.drawable.smallbutton1);
        portLabel.setTextColor(-1);
        sensorLabel.setTextColor(Color.WHITE);
        timeLabel.setTextColor(Color.WHITE);
        graphLabel.setTextColor(-1);
        plotLabel.setTextColor(Color.WHITE);

        // The right navigation button is hidden and the left one gets a ClickHandler tied to this
        // fragment.
        View leftButtonView =((DataMainActivity) l()).leftButton;
        View rightButtonView = ((DataMainActivity) l()).rightButton;
        rightButtonView.setVisibility(View.GONE);
        onClickListener = new app.ui.listeners.ClickHandler(this, 3);
        leftButtonView.setOnClickListener(onClickListener);

        // Right axis off, X axis at the bottom, and light grid colours on both axes. Axis text
        // scales with the screen, e.g. left axis 1080 × 0.0070093456 ≈ 7.57 px.
        chart = new BarChartView(l());
        chart.notifyDataSetChanged();
        chart.getXAxis().position = AxisPosition.BOTTOM;
        chart.getAxisRight().enabled = false;
        chart.getXAxis().gridColor = Color.parseColor("#f2f2f2");
        chart.getAxisLeft().setTextSize(screenHeight * 0.0070093456f);
        chart.getXAxis().setTextSize(screenWidth * 0.0032397409f);
        chart.getAxisLeft().gridColor = Color.parseColor("#f2f2f2");
        // The chart's width (0.86285096) plus its left margin (0.13714902) total 0.99999998 of the
        // screen width, so it fills the area to the right of the collapsed panel.
        RelativeLayout.LayoutParams params9 = new RelativeLayout.LayoutParams((int) (screenWidth * 0.86285096f), (int) (screenHeight * 0.8191121f));
        params9.setMargins((int) (screenWidth * 0.13714902f), (int) (screenHeight * 0.1448598f), 0, 0);
        relativeLayout0.addView(chart,params9);
        // Added after the chart, so the slide-out panel draws on top of the chart when it opens.
        relativeLayout0.addView(relativeLayout,params6);

        // True if any toggle is checked, or if any port passes the port check even with its toggle
        // unchecked, because an unchecked port still means digital input. With nothing selected,
        // no packet is sent, and the chart is not configured and the timer not started.
        Boolean sensorEnable=false;
        if((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE){
            for(int i = 0;i<29;++i) {
                if (sensorToggles[i].isChecked()) {
                    sensorEnable = true;
                    continue;
                }else if(i>=17){
                    if(StringHelpers.isMapValueEqual(i, 17, portValues,true)){
                        sensorEnable=true;
                    }
                }
            }
        }else if((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI){
            for(int i = 0;i<6;++i) {
                if (roboticsToggles[i].isChecked()) {
                    sensorEnable = true;
                    continue;
                }else if(i>=2){
                    if(StringHelpers.isMapValueEqual(i, 2, portValues,true)){
                        sensorEnable=true;
                    }
                }
            }
        }else{
            for(int i = 0;i< noOfSensors;++i) {
                if (otherToggles[i].isChecked()) {
                    sensorEnable = true;
                    continue;
                } else if (i >= startBoundaryNo) {
                    if (StringHelpers.isMapValueEqual(i, startBoundaryNo, portValues, true)) {
                        sensorEnable = true;
                    }
                }
            }
        }
        if(sensorEnable) {
            ArrayList packetByteList=buildPacket();
            // The Byte list is copied into a Byte[] and converted to primitive bytes for AppState.
            // receivedBytes is reset to 19 zero bytes, and the reading flags are set to mark
            // reading as started and not stopped.
            AppState.sensorPacket = ByteArrayConverter.toPrimitive((Byte[]) packetByteList.toArray(new Byte[packetByteList.size()]));
            AppState.receivedBytes = new byte[19];
            AppState.readingStopped = false;
            AppState.readingStarted = true;
            if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE || (BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
                // On QUAVOVEX_ACE and QUAVOVEX_ROBOKI, a known firmware version hands the write to
                // DeviceCommandRunnable after 200 ms, while an empty version writes the packet at once. A
                // null programTypeActivity means nothing is written, but the chart and timer still
                // start.
                if (!AppState.firmwareVersion.isEmpty()) {
                    new Handler().postDelayed(new DeviceCommandRunnable(this, 0), 200L);
                } else {
                    byte[] bytes = AppState.sensorPacket;
                    ProgramTypeActivity act = AppState.programTypeActivity;
                    if (act != null) {
                        act.writeData(bytes);
                    }
                }
            }else {
                // Boards other than QUAVOVEX_ACE and QUAVOVEX_ROBOKI always write at once. If
                // there is no programTypeActivity, nothing is written.
                byte[] bytes = AppState.sensorPacket;
                ProgramTypeActivity act =AppState.programTypeActivity;
                if(act!=null) {
                    act.writeData(bytes);
                }
            }
            // configureChart gives the chart an empty ChartData before startRefreshTimer schedules
            // its first run with zero delay.
            configureChart();

            startRefreshTimer();
        }
        return relativeLayout0;
    }

    /**
     * Touch, drag and pinch are on, but scaling is off. The X axis is capped at 23, and the Y
     * range auto-scales to the data. The new ChartData belongs only to the chart; the chartData
     * field is not assigned here.
     */
    public final void configureChart() {
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setPinchZoom(true);
        chart.setScaleEnabled(false);
        chart.getDescription().enabled = false;
        chart.getLegend().enabled = false;
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.getXAxis().setAxisMaximum(23.0f);
        chart.setAutoScaleMinMaxEnabled(true);
        chart.getAxisLeft().drawGridLines = false;
        ChartData chartData = new ChartData();
        chart.setData(chartData);
    }


    /**
     * Picks the largest bound among checked entries. An enabled port raises it to at least 4914
     * when analog (1229 on the QUAVOVEX_ACE "0.1" path) and to at least 2 when digital.
     */
    public final void configureMax(int[] maxValuesArr) {
        // maxVal starts at 0, so the result is never negative. It only rises: to a checked entry's
        // bound, or to the port floors.
        int maxVal = 0;
        int i;
        if((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE){
            if(version.equals("0.1")) {
                maxVal=0;
                // QUAVOVEX_ACE "0.1": loops over the 17 aceToggles with ports from index 9.
                // Example: only aceToggles[1] checked gives 1229; an enabled digital port at 10
                // then leaves it at 1229, because the floor of 2 applies only below 2.
                for(i = 0; i < aceToggles.length; ++i) {
                    if(aceToggles[i].isChecked() && maxVal < maxValuesArr[i]) {
                        maxVal = maxValuesArr[i];
                    }
                    if(i>8){
                        if(StringHelpers.isMapValueEqual(i, 9, portValues,true)){
                            if(aceToggles[i].isChecked()){
                                if(maxVal<1229){
                                    maxVal=1229;
                                }
                            }else {
                                if (maxVal < 2) {
                                    maxVal = 2;
                                }
                            }
                        }
                    }
                }
            }else {
                maxVal=0;
                // Other QUAVOVEX_ACE versions: loops over all 29 sensorToggles with ports from 17.
                // Example: accelerometer x (11) checked gives 33000, and an analog port's floor of
                // 4914 leaves that unchanged.
                for(i = 0; i < sensorToggles.length; ++i) {
                    if(sensorToggles[i].isChecked() && maxVal < maxValuesArr[i]) {
                        maxVal = maxValuesArr[i];
                    }
                    if(i>16){
                        if(StringHelpers.isMapValueEqual(i, 17, portValues,true)){
                            if(sensorToggles[i].isChecked()){
                                if(maxVal<4914){
                                    maxVal=4914;
                                }
                            }else {
                                if (maxVal < 2) {
                                    maxVal = 2;
                                }
                            }
                        }
                    }
                }
            }
        }else if((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI){
            // QUAVOVEX_ROBOKI reads entries 0..5 of whichever table D passed (defaultMax or
            // scaleMax), with ports from index 2.
            for(i = 0; i < roboticsToggles.length; ++i) {
                if(roboticsToggles[i].isChecked() && maxVal < maxValuesArr[i]) {
                    maxVal = maxValuesArr[i];
                }
                if(i>1){
                    if(StringHelpers.isMapValueEqual(i, 2, portValues,true)){
                        if(roboticsToggles[i].isChecked()){
                            if(maxVal<4914){
                                maxVal=4914;
                            }
                        }else {
                            if (maxVal < 2) {
                                maxVal = 2;
                            }
                        }
                    }
                }
            }

        } else {
            // Other boards loop to noOfSensors, with port checks from index 7 and first port index
            // 7 for every version.
            maxVal=0;
            for(i = 0; i < noOfSensors; ++i) {
                if(otherToggles[i].isChecked() && maxVal < maxValuesArr[i]) {
                    maxVal = maxValuesArr[i];
                }
                if(i>6){
                    if(StringHelpers.isMapValueEqual(i, 7, portValues,true)){
                        if(otherToggles[i].isChecked()){
                            if(maxVal<4914){
                                maxVal=4914;
                            }
                        }else {
                            if (maxVal < 2) {
                                maxVal = 2;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only QUAVOVEX_ACE gets a value: the lowest bound among checked entries and enabled ports.
     * Because it starts at 0, the result is never positive.
     */
    public final void configureMin(int[] minValuesArr) {
        // minVal starts at 0 and only falls. Checked sensors lower it to their floor. Enabled
        // ports (17 and up) lower it to their floor whether or not the toggle is checked; those
        // floors are 0.
        int minVal = 0;
        int i;
        if((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
            minVal=0;
            // Example: gyro X (14) checked gives -3000. Adding accelerometer y (12) gives -33000,
            // whatever the loop order.
            for(i = 0; i < sensorToggles.length; ++i) {
                if(sensorToggles[i].isChecked() && minVal > minValuesArr[i]) {
                    minVal = minValuesArr[i];
                }
                if(i>16){
                    if(StringHelpers.isMapValueEqual(i, 17, portValues,true)){
                        if(minVal>minValuesArr[i]){
                            minVal=minValuesArr[i];
                        }
                    }
                }
            }
        }
        this.version.equals("1.0");
    }



    public final void startRefreshTimer() {
        // Guards against scheduling a second Timer while the first is still marked running.
        if (isTimerRunning) {
            return;
        }
        isTimerRunning = true;
        timer = new Timer();
        // DispatchTimerTask runs on the Timer's own background thread: first at once, then every
        // refreshTimeMs milliseconds, at a fixed rate measured from the start.
        timer.scheduleAtFixedRate(new DispatchTimerTask(this, 2), 0L, (long) refreshTimeMs);
    }




    /**
     * Each call first replaces the board's toggles with new ones, set up through the same loop as
     * in D, then writes the packet from those toggles. A new packetBytes list is built each time.
     */
    public final ArrayList buildPacket() {
        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
            ToggleButton toggle;
            for (int i = 0; i < 29; i = D_2.e(sensorValues.get(i), toggle, i, 1)) {
                toggle = sensorToggles[i] = new ToggleButton(this.l());
            }
        } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
            ToggleButton toggle;
            for (int i = 0; i < 6; i = D_2.e(sensorValues.get(i), toggle, i, 1)) {
                toggle = roboticsToggles[i] = new ToggleButton(l());
            }
        } else {
            ToggleButton toggle;
            for (int i = 0; i < noOfSensors; i = D_2.e(sensorValues.get(i), toggle, i, 1)) {
                toggle = otherToggles[i] = new ToggleButton(l());
            }
        }
        int i;

        // Packet layout: 'P', 'A', one mode byte per port/sensor ('O' = off), then 'E', 'R' where present
        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
            // QUAVOVEX_ACE layout, 25 bytes: 0-1 header, 2..13 ports, 14..22 on-board sensors,
            // 23-24 trailer. The later set calls reach index 24, so the 'O' padding loop must have
            // filled all 25 slots by then.
            packetBytes = new ArrayList();
            packetBytes.add(Byte.valueOf((byte) 'P'));
            packetBytes.add(Byte.valueOf((byte) 'A'));
            for (i = packetBytes.size(); i < 25; i = UiHelper.appendByteAddSum((byte) 'O', packetBytes, i, 1)) {
            }
            if (sensorToggles[0].isChecked()) {
                // Microphone is slot 14, temperature 15 and battery 22. Touch 0..3 map to slots
                // 16, 17, 19 and 18, so touch 2 and touch 3 are swapped relative to their toggle
                // order.
                packetBytes.set(14, (byte) 'M');
            }

            if (sensorToggles[1].isChecked()) {
                packetBytes.set(15, (byte) 'T');
            }
            if (sensorToggles[2].isChecked()) {
                packetBytes.set(22, (byte) 'B');
            }
            if (sensorToggles[3].isChecked()) {
                packetBytes.set(16, (byte) 'T');
            }
            if (sensorToggles[4].isChecked()) {
                packetBytes.set(17, (byte) 'T');
            }
            if (sensorToggles[5].isChecked()) {
                packetBytes.set(19, (byte) 'T');
            }
            if (sensorToggles[6].isChecked()) {
                packetBytes.set(18, (byte) 'T');
            }
            if (sensorToggles[7].isChecked()) {
                // Distance, gesture, light and colour share slot 20, and later checks overwrite
                // earlier ones. With distance (7) and colour (10) both checked, the slot ends as
                // 'C'.
                packetBytes.set(20, (byte) 'D');
            }
            if (sensorToggles[8].isChecked()) {
                packetBytes.set(20, (byte) 'G');
            }
            if (sensorToggles[9].isChecked()) {
                packetBytes.set(20, (byte) 'L');
            }
            if (sensorToggles[10].isChecked()) {
                packetBytes.set(20, (byte) 'C');
            }
            if (sensorToggles[11].isChecked()) {
                // All six accelerometer and gyro toggles set the same slot 21 to 'A', so one
                // checked axis is enough.
                packetBytes.set(21, (byte) 'A');
            }
            if (sensorToggles[12].isChecked()) {
                packetBytes.set(21, (byte) 'A');
            }
            if (sensorToggles[13].isChecked()) {
                packetBytes.set(21, (byte) 'A');
            }
            if (sensorToggles[14].isChecked()) {
                packetBytes.set(21, (byte) 'A');
            }
            if (sensorToggles[15].isChecked()) {
                packetBytes.set(21, (byte) 'A');
            }
            if (sensorToggles[16].isChecked()) {
                packetBytes.set(21, (byte) 'A');
            }
            // Enabled ports: 'A' for analog, 'I' for digital input
            int index=17;
            // Port i uses packet slot i + 2 and toggle 17 + i. Example: port 0 enabled with toggle
            // 17 checked puts 'A' in slot 2, and unchecked puts 'I'. Ports failing the D_2.w check
            // keep 'O'.
            for (i = 0; i < 12; ++i) {
                if(D_2.w(i, portValues, true)){
                    if (sensorToggles[index].isChecked()) {
                        packetBytes.set(i + 2, (byte) 'A');
                    } else {
                        packetBytes.set(i + 2, (byte) 'I');
                    }
                }
                index++;
            }
            packetBytes.set(23, (byte) 'E');
            packetBytes.set(24, (byte) 'R');

        } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
            // QUAVOVEX_ROBOKI layout, 10 bytes: 0-1 header, 2..5 ports, 6-7 switches marked 'I'
            // when checked, 8-9 trailer.
            packetBytes = new ArrayList();
            packetBytes.add(Byte.valueOf((byte) 'P'));
            packetBytes.add(Byte.valueOf((byte) 'A'));
            for (i = packetBytes.size(); i < 10; i = UiHelper.appendByteAddSum((byte) 'O', packetBytes, i, 1)) {
            }
            if (roboticsToggles[0].isChecked()) {
                packetBytes.set(6, (byte) 'I');
            }
            if (roboticsToggles[1].isChecked()) {
                packetBytes.set(7, (byte) 'I');
            }
            int index=2;
            // Port i uses packet slot i + 2 and roboticsToggles[i + 2], with the same 'A'/'I' rule
            // as QUAVOVEX_ACE.
            for (i = 0; i < 4; ++i) {
                if(D_2.w(i, portValues, true)){
                    if (roboticsToggles[index].isChecked()) {
                        packetBytes.set(i + 2, (byte) 'A');
                    } else {
                        packetBytes.set(i + 2, (byte) 'I');
                    }
                }
                index++;
            }
            packetBytes.set(8, (byte) 'E');
            packetBytes.set(9, (byte) 'R');
        } else {
            packetBytes = new ArrayList();
            packetBytes.add(Byte.valueOf((byte) 'P'));
            packetBytes.add(Byte.valueOf((byte) 'A'));
            // Other boards. Versions "1.0"/"2.0" give 13 bytes and 6 port slots (2..7). Other
            // versions give 14 bytes and 8 port slots (2..9). No trailer slot exists until the
            // firmware check at the end.
            int startIndex = startBoundaryNo;
            byte packetLength;
            if(!this.version.equals("1.0") && !this.version.equals("2.0")) {
                packetLength = 14;
            } else {
                packetLength = 13;
            }
            byte portOffset;
            if(!this.version.equals("1.0") && !this.version.equals("2.0")) {
                portOffset = 0;
            } else {
                portOffset = 2;
            }

            for (i = packetBytes.size(); i < packetLength; i = UiHelper.appendByteAddSum((byte) 'O', packetBytes, i, 1)) {
            }

            int firmVersion;
            // Battery goes to slot 9 when firmware parses below 1000 and to slot 10 otherwise. An
            // empty firmwareVersion makes parseInt throw NumberFormatException here, unlike the
            // isEmpty check in D.
            if(this.otherToggles[0].isChecked()) {
                firmVersion = 1000;
                int currentVersion = Integer.parseInt(AppState.firmwareVersion);
                if(firmVersion > currentVersion) {
                    packetBytes.set(9, (byte) 'B');
                } else {
                    packetBytes.set(10, (byte) 'B');
                }
            }

            // Version "0.1": any accelerometer axis (1..3) sets slot 11 to 'A' and any gyro axis
            // (4..6) sets slot 12 to 'G'. Other versions put one 'A' for any of 1..6 in slot 9 and
            // the ultrasonic toggle's 'U' in slot 8.
            if(this.version.equals("0.1")) {
                if(this.otherToggles[1].isChecked() || this.otherToggles[2].isChecked() || this.otherToggles[3].isChecked()) {
                    packetBytes.set(11, (byte) 'A');
                }

                if(this.otherToggles[4].isChecked() || this.otherToggles[5].isChecked() || this.otherToggles[6].isChecked()) {
                    packetBytes.set(12, (byte) 'G');
                }
            } else {
                if(this.otherToggles[1].isChecked() || this.otherToggles[2].isChecked() || this.otherToggles[3].isChecked() || this.otherToggles[4].isChecked() || this.otherToggles[5].isChecked() || this.otherToggles[6].isChecked()) {
                    packetBytes.set(9, (byte) 'A');
                }

                if(this.otherToggles[7].isChecked()) {
                    packetBytes.set(8, (byte) 'U');
                }
            }

            int parsedVersion;
            // Runs after the sensor bytes, so a port can overwrite a shared slot. In the 8-port
            // layout, port 7 writes slot 9, replacing a battery or motion byte there. Example
            // "1.0": ports 0..5 fill slots 2..7 from toggles 8..13.
            for (i = 0; i < 8 - portOffset; ++i) {
                if (portValues.get(i)) {
                    if (otherToggles[startIndex].isChecked()) {
                        packetBytes.set(i + 2, (byte) 'A');
                    } else {
                        packetBytes.set(i + 2, (byte) 'I');
                    }
                }
                ++startIndex;
            }

            // The 'E','R' trailer at 11-12 is written only when the firmware parses strictly above
            // 1000. At exactly 1000 those slots keep their padding or sensor bytes. Above 1000 on
            // "0.1" they replace the 'A' and 'G' set earlier.
            firmVersion = 1000;
            parsedVersion = Integer.parseInt(AppState.firmwareVersion);
            if(firmVersion < parsedVersion) {
                packetBytes.set(11, (byte) 'E');
                packetBytes.set(12, (byte) 'R');
            }
        }
        return packetBytes;
    }
}
