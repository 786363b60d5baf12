/*
 * Builds a full-screen time-entry screen in code: a row of four numeric boxes separated by colons,
 * a confirm button and a back button, with every size taken as a fraction of the display size. The
 * launching intent supplies two graph strings and a map of fourteen toggle states. onCreate copies
 * those states into the toggle buttons and hands the map and both strings to the confirm and back
 * listeners. onResume registers two receivers when any device is known, and onStop unregisters
 * them, so the two methods work as a pair across the lifecycle.
 */
package com.quavovex.bisoftsuite.fragments.Data;

import app.bluetooth.receiver.UiHelper;
import app.graph.ui.DelaySelectReceiver;
import app.graph.ui.TimeInputFormatter;
import app.state.AppState;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quavovex.bisoftsuite.fragments.OnClickDispatcher;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;
import com.quavovex.bisoftsuite.fragments.appmode.ActionClickListener;
import com.quavovex.bisoftsuite.fragments.DelaySelectClickListener;

import java.util.HashMap;

public class DelaySelect extends Activity {

    /**
     * colonLabel is reassigned for each separator built in onCreate, so after layout it refers
     * only to the last colon in the row.
     */
    public TextView sensorLabel, portsLabel, timeLabel, plotLabel, colonLabel;
    public Button infoButton, settingsButton, confirmButton, backButton;
    public ImageView iconImage, actionImage;

    /**
     * Display size in pixels, read once in onCreate; every width, height, margin and text size
     * below is a fraction of one of these, so the layout scales with the screen.
     */
    public float screenWidth, screenHeight;

    /**
     * Fourteen toggles, one for each key 0 to 13 of the toggleStates extra; onCreate creates them
     * and sets their checked state but never adds them to the layout.
     */
    public final ToggleButton[] toggleButtons = new ToggleButton[14];
    /**
     * Two instances of the same receiver type, told apart by the second argument:
     * bluetoothReceiver goes to the local broadcast manager, and aclReceiver goes to the system
     * ACL connect and disconnect broadcasts.
     */
    public final DelaySelectReceiver bluetoothReceiver = new DelaySelectReceiver(this, 0);
    public final DelaySelectReceiver aclReceiver = new DelaySelectReceiver(this, 1);
    /**
     * Time boxes in display order: indexes 0, 1 and 2 hold two digits and index 3 holds three, and
     * each box gets a formatter keyed by its position.
     */
    public final EditText[] timeFields = new EditText[4];

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is set before setContentView, so the window opens without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = UiHelper.getDisplaySize(display);
        screenWidth = size.x;
        screenHeight = size.y;
        // The same typeface is applied to every header label, time box and colon.
        Typeface typeface = getResources().getFont(2131296268);
        // Root container: each child is placed by explicit margins and drawn in the order it is
        // added near the end of onCreate.
        RelativeLayout layout = new RelativeLayout(this);
        layout.setBackgroundColor(Color.parseColor("#FCFCFC"));

        // The toggles must exist before the loop below sets their checked state.
        for (int i = 0; i < 14; i++) {
            toggleButtons[i] = new ToggleButton(this);
        }

        // Retrieve Extras from Intent
        Intent intent = getIntent();
        String lineGraph = intent.getStringExtra("lineGraph");
        Log.d("LineGraph", "onCreate: " + lineGraph);
        String barGraph = intent.getStringExtra("barGraph");
        Log.d("Bargraph", "onCreate: " + barGraph);
        // Precondition: the intent must carry this map with a non-null Boolean for every key 0 to
        // 13. A missing extra or a missing key fails when setChecked unboxes the value.
        HashMap<Integer, Boolean> toggleStates = (HashMap<Integer, Boolean>) intent.getSerializableExtra("toggleStates");
        for (int i = 0; i < 14; i++) {
            toggleButtons[i].setChecked(toggleStates.get(i));
            Log.d("toogle", "onCreate: " + toggleStates.get(i));
        }

        // Header Layout
        LinearLayout headerPanel = new LinearLayout(this);
        headerPanel.setBackgroundColor(Color.parseColor("#1A8ACDEA"));
        headerPanel.setOrientation(LinearLayout.HORIZONTAL);
        // The header strip spans the full width and about 14% of the height, so 1920 x 1080 gives
        // 1920 x 153 px. It has no children; the labels sit over it through their own margins.
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams((int) (screenWidth * 1.0F), (int) (screenHeight * 0.14252336F));

        // Top Left Icon
        iconImage = new ImageView(this);
        iconImage.setImageResource(2131231091);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams((int) (screenWidth * 0.21598272F), (int) (screenWidth * 0.14252336F));
        iconParams.setMargins((int) (screenWidth * 0.0F), (int) (screenHeight * 0.0F), (int) (screenWidth * 0.8012959F), (int) (screenHeight * 0.8575233F));

        // Header Labels
        sensorLabel = new TextView(this);
        sensorLabel.setTypeface(typeface);
        sensorLabel.setText("Select Sensor");
        sensorLabel.setPadding((int) (screenWidth * 0.016198704F), 0, 0, 0);
        // setTextSize takes sp, and the cast truncates to whole sp: a 1920-wide screen gives 11.6,
        // which is stored as 11.
        sensorLabel.setTextSize((int) (screenWidth * 0.006047516F));
        // Only this header label is white; the three labels after it are black.
        sensorLabel.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams s1Params = new RelativeLayout.LayoutParams((int) (screenWidth * 0.10799136F),(int) (screenWidth * 0.25700936F));
        s1Params.setMargins((int) (screenWidth * 0.0F), (int) (screenHeight * 0.046728972F), (int) (screenWidth * 0.8164147F), (int) (screenHeight * 0.9042056F));

        portsLabel = new TextView(this);
        portsLabel.setTypeface(typeface);
        portsLabel.setText("Select Ports");
        portsLabel.setTextColor(Color.parseColor("#000000"));
        portsLabel.setTextSize((int) (screenWidth * 0.006047516F));
        RelativeLayout.LayoutParams s2Params = new RelativeLayout.LayoutParams((int) (screenWidth * 0.10583153F),(int) (screenWidth * 0.049065422F));
        s2Params.setMargins((int) (screenWidth * 0.24946004F), (int) (screenHeight * 0.046728972F), (int) (screenWidth * 0.6447084F), (int) (screenHeight * 0.9042056F));

        timeLabel = new TextView(this);
        timeLabel.setTypeface(typeface);
        timeLabel.setText("Set Time");
        timeLabel.setTextColor(Color.parseColor("#000000"));
        timeLabel.setTextSize((int) (screenWidth * 0.006047516F));
        RelativeLayout.LayoutParams s3Params = new RelativeLayout.LayoutParams((int) (screenWidth * 0.075593956F), (int) (screenWidth * 0.049065422F));
        s3Params.setMargins((int) (screenWidth * 0.4211663F), (int) (screenHeight * 0.046728972F), (int) (screenWidth * 0.50323975F), (int) (screenHeight * 0.9042056F));

        plotLabel = new TextView(this);
        plotLabel.setTypeface(typeface);
        plotLabel.setText("Plot");
        plotLabel.setTextColor(Color.parseColor("#000000"));
        plotLabel.setTextSize((int) (screenWidth * 0.006047516F));
        RelativeLayout.LayoutParams s4Params = new RelativeLayout.LayoutParams((int) (screenWidth * 0.035637148F), (int) (screenWidth * 0.049065422F));
        s4Params.setMargins((int) (screenWidth * 0.5485961F), (int) (screenHeight * 0.046728972F), (int) (screenWidth * 0.41576675F), (int) (screenHeight * 0.9042056F));

        // Info Button
        infoButton = new Button(this);
        infoButton.setBackgroundResource(2131231257);
        RelativeLayout.LayoutParams infoParams = new RelativeLayout.LayoutParams((int) (screenWidth * 0.05723542F), (int) (screenWidth * 0.05723542F));
        infoParams.setMargins((int) (screenWidth * 0.80669546F), (int) (screenHeight * 0.021028038F), (int) (screenWidth * 0.13714902F), (int) (screenHeight * 0.85747665F));

        // Settings Button
        settingsButton = new Button(this);
        settingsButton.setBackgroundResource(2131231002);
        RelativeLayout.LayoutParams settingsParams = new RelativeLayout.LayoutParams((int) (screenWidth * 0.046436284F), (int) (screenWidth * 0.048596114F));
        settingsParams.setMargins((int) (screenWidth * 0.86285096F), (int) (screenHeight * 0.021028038F), (int) (screenWidth * 0.08099352F), (int) (screenHeight * 0.85747665F));

        // Connect Image
        actionImage = new ImageView(this);
        actionImage.setImageResource(2131232048);
        RelativeLayout.LayoutParams actionImageParams = new RelativeLayout.LayoutParams((int) (screenWidth * 0.08639309F), (int) (screenWidth * 0.051835854F));
        actionImageParams.setMargins((int) (screenWidth * 0.9136069F), (int) (screenHeight * 0.021028038F), 0, 0);

        // The image shows the connection state at creation, and onResume repeats the same check
        // when the screen returns.
        if (AppState.bluetoothConnected) {
            actionImage.setImageResource(2131231792);
        }
        actionImage.setOnClickListener(new ActionClickListener(this, 14));

        // Edit Text Row
        LinearLayout editRow = new LinearLayout(this);
        editRow.setBackgroundResource(2131231951);
        editRow.setOrientation(LinearLayout.HORIZONTAL); // Use HORIZONTAL for a row of boxes
        // The row width scales with the screen width, for example 0.6698272 x 1920 = 1286 px.
        LinearLayout.LayoutParams editRowParams = new LinearLayout.LayoutParams((int) (screenWidth * 0.6698272F), (int) (screenWidth * 0.17356372F));
        editRowParams.setMargins((int) (screenWidth * 0.17818575F), (int) (screenHeight * 0.34378505F), 0, 0);

        // One params object is shared by all four time boxes and another by all three colons, so a
        // change to either affects every view that uses it. The setMargins calls in the loop write
        // the same values on each pass.
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams((int) (screenWidth * 0.09261339F), (int) (screenWidth * 0.09719223F));
        LinearLayout.LayoutParams colonParams = new LinearLayout.LayoutParams((int) (screenWidth * 0.012958963F), (int) (screenWidth * 0.075593956F));
        // The loop builds box, colon, box, colon, box, colon, box: a colon follows every box
        // except the last.
        for (int i = 0; i < timeFields.length; i++) {
            EditText editText = new EditText(this);
            // Box 0 gets formatter mode 0, boxes 1 and 2 get mode 1, and box 3 gets mode 2. In
            // each case the length filter caps typed input at the width of the default text.
            if (i == 0) {
                editText.setText("00");
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                editText.setOnEditorActionListener(new TimeInputFormatter(editText, 0));
            }
            else if (i == 1 || i == 2) {
                editText.setText("00");
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                editText.setOnEditorActionListener(new TimeInputFormatter(editText, 1));
            }
            else {
                editText.setText("000");
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                editText.setOnEditorActionListener(new TimeInputFormatter(editText, 2));
            }

            editText.setBackgroundResource(2131231949);
            // The number input class gives the soft keyboard digits only.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setTypeface(typeface);
            editText.setTextSize((int) (screenWidth * 0.016198704F));
            editText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            editParams.setMargins((int) (screenWidth * 0.04193305F), (int) (screenHeight * 0.06796729F), 0, 0);
            // The box is stored by index, so its entered value can be read back from timeFields
            // later.
            timeFields[i] = editText;
            editRow.addView(editText, editParams);
            if (i < timeFields.length - 1) {
                colonLabel = new TextView(this);
                colonLabel.setText(":");
                colonLabel.setTypeface(typeface);
                colonLabel.setTextSize((int) (screenWidth * 0.021598272F));
                colonParams.setMargins((int) (screenWidth * 0.019438446F), (int) (screenHeight * 0.058621496F), 0, 0);
                editRow.addView(colonLabel, colonParams);
            }
        }

        // Go Button
        confirmButton = new Button(this);
        confirmButton.setBackgroundResource(2131231724);
        RelativeLayout.LayoutParams goParams = new RelativeLayout.LayoutParams((int) (screenWidth * 0.060475163F), (int) (screenWidth * 0.060475163F));
        goParams.setMargins((int) (screenWidth * 0.91900647F), (int) (screenHeight * 0.8598131F), 0, 0);

        // Four fresh one-element arrays, each holding 0, go to the confirm listener together with
        // the toggle map and the graph strings; nothing else in this class reads them.
        int[] i1 = new int[1];
        int[] i2 = new int[1];
        int[] i3 = new int[1];
        int[] i4 = new int[1];
        confirmButton.setOnClickListener(new DelaySelectClickListener(this, i1, i2, i3, i4, toggleStates, lineGraph, barGraph, 1));

        // Back Button
        backButton = new Button(this);
        backButton.setBackgroundResource(2131230985);
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams((int) (screenWidth * 0.056155507F), (int) (screenWidth * 0.056155507F));
        backParams.setMargins((int) (screenWidth * 0.03347732F), (int) (screenHeight * 0.8551402F), 0, 0);
        // Add order is draw order: the header panel goes first so the icon, labels and buttons
        // paint on top of it.
        layout.addView(headerPanel, headerParams);
        layout.addView(iconImage, iconParams);
        layout.addView(sensorLabel, s1Params);
        layout.addView(portsLabel, s2Params);
        layout.addView(timeLabel, s3Params);
        layout.addView(plotLabel, s4Params);
        layout.addView(infoButton, infoParams);
        layout.addView(settingsButton, settingsParams);
        layout.addView(actionImage, actionImageParams);
        layout.addView(editRow, editRowParams);
        layout.addView(confirmButton, goParams);
        layout.addView(backButton, backParams);
        // The back listener receives the same toggle map and graph strings as the confirm
        // listener.
        backButton.setOnClickListener(new OnClickDispatcher(3, toggleStates, this, lineGraph, barGraph));
        setContentView(layout);
    }

    @Override
    public final void onResume() {
        // connectedDevices must be non-null whenever selectedDevices is, and selectedDevices must
        // be non-null whenever connectedDevices is empty, because the inner test reads the sizes
        // in that order.
        if (AppState.connectedDevices != null || AppState.selectedDevices != null) {
            if (AppState.connectedDevices.size() != 0 || AppState.selectedDevices.size() != 0) {
                LocalBroadcastManager.getInstance(this).registerReceiver(
                        bluetoothReceiver, AiModeFragment.createBluetoothFilter());

                IntentFilter filter = new IntentFilter();
                filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
                filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
                // aclReceiver is registered on the context, not the local manager, because ACL
                // events arrive as system broadcasts.
                registerReceiver(this.aclReceiver, filter);
            }
        }

        if (AppState.bluetoothConnected) {
            actionImage.setImageResource(2131231792);
        }
        super.onResume();
    }

    @Override
    public final void onStop() {
        // If onResume skipped registration, the context unregister throws
        // IllegalArgumentException. The exception is caught so super.onStop still runs.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(bluetoothReceiver);
            unregisterReceiver(aclReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        super.onStop();
    }
}
