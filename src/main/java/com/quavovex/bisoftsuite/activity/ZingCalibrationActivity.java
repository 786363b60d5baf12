/*
 * Builds a full-screen servo calibration screen entirely in code, sizing and placing each child
 * view from a 926×428 design grid scaled to the display size measured in onCreate. A spinner
 * offers servo ids 1 to 23 and is handed to the write button's ClickHandler; the back, help and
 * status views use ZingCalibrationClickListener or ClickDispatcher, and a WebView shows an
 * embedded video. sendCommand writes bytes through the static C2_2.a link, or broadcasts a local
 * disconnect when that link is null. Bluetooth receivers are registered in onResume and removed in
 * onStop, and the connection icon follows AppState.bluetoothConnected.
 */
package com.quavovex.bisoftsuite.activity;

import android.view.WindowManager;
import app.calnelix.ui.ClickHandler;
import app.calnelix.ui.ClickDispatcher;

import app.bluetooth.receiver.UiHelper;

import app.listeners.BluetoothInitTask;
import app.listeners.CalibrationBluetoothReceiver;
import app.listeners.WebErrorHideClient;
import app.listeners.ZingCalibrationClickListener;

import app.state.AppState;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import broadcast.LocalBroadcast;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;
import com.google.android.gms.internal.mlkit_vision_common.C2_2;

import androidx.core.content.res.ResourcesCompat;

import java.util.Arrays;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ZingCalibrationActivity extends Activity implements AdapterView.OnItemSelectedListener {

    /**
     * Spinner labels in order, so spinner position p shows id p + 1.
     */
    public final String[] servoIds = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23",};

    public C2_2 bluetoothService;
    public Timer timer = new Timer();
    public ImageView statusIcon;
    public final ExecutorService executor = Executors.newFixedThreadPool(5);
    public final CalibrationBluetoothReceiver localReceiver = new CalibrationBluetoothReceiver(this, 0);
    public final CalibrationBluetoothReceiver bluetoothReceiver = new CalibrationBluetoothReceiver(this, 1);
    /**
     * Reads the static C2_2.a rather than this.bluetoothService, so it uses whatever link is set
     * there at call time; when that is null, the bytes are dropped and a local
     * BLUETOOTH_DISCONNECTED broadcast goes out instead. The result of e() is ignored.
     */
    public final void sendCommand(byte[] command) {
        Log.d("printb", Arrays.toString(command));
        if (C2_2.a == null) {
            LocalBroadcast.getInstance(this).sendBroadcast(new Intent("com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED"));
        } else {
            C2_2 link = C2_2.a;
            link.e(command);

        }
    }

    /**
     * Static display size, rewritten on each onCreate and shared by all instances; every layout
     * value below divides by 926 for x and 428 for y.
     */
    public static int width, height;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen is requested before setContentView so the measured size and the content
        // match.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Point size = UiHelper.getDisplaySize(getWindowManager().getDefaultDisplay());
        width = size.x;
        height = size.y;

        /***
         * Initialise variables
         */

        Typeface calibTypeface = ResourcesCompat.getFont(this, R.font.tilt_neon_regular);

        // Create main class layout
        RelativeLayout.LayoutParams params1;
        RelativeLayout mainLayout = new RelativeLayout(this);

        // Implement all UI elements
        Button backButton = new Button(this);
        backButton.setBackgroundResource(R.drawable.arrow_left);
        // Worked scale: on an 1852-pixel-wide display the button is (int)(50·1852/926) = 100
        // pixels per side with a left margin of 62. Both sides use width, so the button stays
        // square whatever the height.
        params1 = new RelativeLayout.LayoutParams((int) (50 * width / 926.0f), (int) (50 * width / 926.0f));
        params1.setMargins((int) (31 * width / 926.0f), (int) (30 * height / 428.0f), 0, 0);
        backButton.setLayoutParams(params1);
        backButton.setOnClickListener(new ZingCalibrationClickListener(this, 0));

        TextView calibrateText = new TextView(this);
        calibrateText.setText("Calibrate");
        calibrateText.setTextAppearance(this, R.style.font_semi);
        params1 = new RelativeLayout.LayoutParams((int) (80 * width / 926.0f), (int) (25 * height / 428.0f));
        params1.setMargins((int) (101 * width / 926.0f), (int) (40 * height / 428.0f), (int) (700 * width / 926.0f), (int) (400 * height / 428.0f));
        calibrateText.setLayoutParams(params1);

        ImageView trunkImage = new ImageView(this);
        trunkImage.setImageResource(R.drawable.img_0_trunk);
        // Each value is truncated on its own, e.g. on 1280×720 the width is 451·1280/926 = 623.4,
        // giving 623, and the height is 270·720/428 = 454.2, giving 454.
        params1 = new RelativeLayout.LayoutParams((int) (451 * width / 926.0f), (int) (270 * height / 428.0f));
        params1.setMargins((int) (101 * width / 926.0f), (int) (89 * height / 428.0f), (int) (373 * width / 926.0f), (int) (69 * height / 428.0f));
        trunkImage.setLayoutParams(params1);

        WebView descriptionYoutubePlayer = new WebView(this);
        params1 = new RelativeLayout.LayoutParams((int) (310 * width / 926.0f), (int) (180 * height / 428.0f));
        params1.setMargins((int) (172 * width / 926.0f), (int) (133 * height / 428.0f), 0, 0);
        descriptionYoutubePlayer.setLayoutParams(params1);
        // JavaScript is turned on for the embedded player page, which loads into a box of 310×180
        // grid units.
        descriptionYoutubePlayer.getSettings().setJavaScriptEnabled(true);
        descriptionYoutubePlayer.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        descriptionYoutubePlayer.getSettings().setUseWideViewPort(true);
        String url = "https://www.youtube.com/embed/pzcG5GTe98k";
        descriptionYoutubePlayer.loadUrl(url);
        descriptionYoutubePlayer.setWebViewClient(new WebErrorHideClient());

        Button closeButton = new Button(this);
        closeButton.setBackgroundResource(R.drawable.close);
        params1 = new RelativeLayout.LayoutParams((int) (50 * width / 926.0f), (int) (50 * width / 926.0f));
        params1.setMargins((int) (780 * width / 926.0f), (int) (29 * height / 428.0f), 0, 0);
        closeButton.setLayoutParams(params1);

        this.bluetoothService = C2_2.c(this);

        this.statusIcon = new ImageView(this);
        this.statusIcon.setImageResource(R.drawable.app_connect_status);
        params1 = new RelativeLayout.LayoutParams((int) (80 * width / 926.0f), (int) (42 * height / 428.0f));
        params1.setMargins((int) (847 * width / 926.0f), (int) (29 * height / 428.0f), 0, 0);
        this.statusIcon.setLayoutParams(params1);
        // The icon starts in its default state and switches to the blue variant only if AppState
        // reports a connection at build time; onResume repeats this check.
        if (AppState.bluetoothConnected)
            statusIcon.setImageResource(R.drawable.app_connect_status_blue);

        this.statusIcon.setOnClickListener(new ClickDispatcher(this, 21));

        /***
         * Calibration dropdown object
         */
        final Spinner dropDownMenu = new Spinner(this);
        params1 = new RelativeLayout.LayoutParams((int) (130 * width / 926.0f), (int) (50 * height / 428.0f));
        params1.setMargins((int) (580 * width / 926.0f), (int) (120 * height / 428.0f), (int) (150 * width / 926.0f), (int) (400 * height / 428.0f));
        dropDownMenu.setLayoutParams(params1);

        ArrayAdapter<String> myAdap = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, this.servoIds);
        myAdap.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dropDownMenu.setAdapter(myAdap);
        // The selection callbacks below are empty, so choosing an item does nothing by itself; the
        // spinner is instead passed to the write button's ClickHandler.
        dropDownMenu.setOnItemSelectedListener(this);

        Button dropDownButton = new Button(this);
        dropDownButton.setTextColor(this.getResources().getColor(R.color.black_color));
        dropDownButton.setText("Servo ID Write");
        dropDownButton.setTypeface(calibTypeface);
        // A null transformation method removes the button's default all-caps transform, so the
        // label keeps its case.
        dropDownButton.setTransformationMethod(null);
        dropDownButton.setBackgroundResource(R.drawable.bg_servo_write);
        dropDownButton.setClickable(true);
        // Height again uses width, so on a 926×428 display the button is 200×50 with margins 750,
        // 120, 50 and 400.
        params1 = new RelativeLayout.LayoutParams((int) (200 * width / 926.0f), (int) (50 * width / 926.0f));
        params1.setMargins((int) (750 * width / 926.0f), (int) (120 * height / 428.0f), (int) (50 * width / 926.0f), (int) (400 * height / 428.0f));
        dropDownButton.setLayoutParams(params1);
        dropDownButton.setOnClickListener(new ClickHandler(12, this, dropDownMenu));

        Button questionMarkButton = new Button(this);
        questionMarkButton.setBackgroundResource(R.drawable.tips_question_btn);
        params1 = new RelativeLayout.LayoutParams((int) (68 * width / 926.0f), (int) (68 * width / 926.0f));
        params1.setMargins((int) (689 * width / 926.0f), (int) (194 * height / 428.0f), (int) (169 * width / 926.0f), (int) (166 * height / 428.0f));
        questionMarkButton.setLayoutParams(params1);
        questionMarkButton.setOnClickListener(new ZingCalibrationClickListener(this, 1));

        TextView dropDownExplanationTitleText = new TextView(this);
        dropDownExplanationTitleText.setText("Calibrate");
        dropDownExplanationTitleText.setTextAppearance(this, R.style.font_regular);
        params1 = new RelativeLayout.LayoutParams((int) (70 * width / 926.0f), (int) (20 * height / 428.0f));
        params1.setMargins((int) (694 * width / 926.0f), (int) (266 * height / 428.0f), 0, 0);
        dropDownExplanationTitleText.setLayoutParams(params1);

        TextView dropDownExplanationText = new TextView(this);
        dropDownExplanationText.setText("Select the desired Servo ID number to update the servo motor");
        dropDownExplanationText.setTextAppearance(this, R.style.font_small);
        params1 = new RelativeLayout.LayoutParams((int) (400 * width / 926.0f), (int) (25 * height / 428.0f));
        params1.setMargins((int) (306 * width / 926.0f), (int) (386 * height / 428.0f), 0, 0);
        dropDownExplanationText.setLayoutParams(params1);

        /***
         * Add all UI components to page
         */
        mainLayout.addView(backButton);
        mainLayout.addView(trunkImage);
        mainLayout.addView(descriptionYoutubePlayer);
        mainLayout.addView(closeButton);
        mainLayout.addView(this.statusIcon);
        mainLayout.addView(dropDownButton);
        mainLayout.addView(questionMarkButton);
        mainLayout.addView(dropDownMenu);
        mainLayout.addView(calibrateText);
        mainLayout.addView(dropDownExplanationTitleText);
        mainLayout.addView(dropDownExplanationText);

        // The layout built here is the whole content view; no XML layout is inflated.
        this.setContentView(mainLayout);
    }

    /**
     * Required by the OnItemSelectedListener interface; neither callback changes state.
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public final void onResume() {
        // Receivers are registered before super.onResume() and stay registered until onStop, not
        // onPause.
        LocalBroadcast.getInstance(this).registerReceiver(this.localReceiver, AiModeFragment.createBluetoothFilter());
        CalibrationBluetoothReceiver bluetoothBroadCastReceiver = this.bluetoothReceiver;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
        intentFilter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        registerReceiver(bluetoothBroadCastReceiver, intentFilter);
        // Enters only when the two device lists are not both null and not both empty; e.g. a
        // connectedDevices list with one entry and an empty selectedDevices list passes.
        if (!((AppState.connectedDevices == null) && (AppState.selectedDevices == null) || ((AppState.connectedDevices.size() == 0) && (AppState.selectedDevices.size() == 0)))) {
            if (AppState.reconnectPending) {
                // The flag is cleared before the task starts, so one pending request starts one
                // BluetoothInitTask.
                AppState.reconnectPending = false;
                LocalBroadcast.getInstance(this).registerReceiver(this.localReceiver, AiModeFragment.createBluetoothFilter());
                IntentFilter filter2 = new IntentFilter();
                filter2.addAction("android.bluetooth.device.action.ACL_CONNECTED");
                filter2.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
                registerReceiver(bluetoothBroadCastReceiver, filter2);
                new BluetoothInitTask(this, 2).execute();
            }
        }
        // Rechecked on every resume, so the icon turns blue after a connection made while this
        // screen was in the background.
        if (AppState.bluetoothConnected) {
            statusIcon.setImageResource(R.drawable.app_connect_status_blue);
        }
        super.onResume();
    }

    @Override
    public final void onStop() {
        // Wrapped because Context.unregisterReceiver throws IllegalArgumentException for a
        // receiver that is not registered. If the first call throws it, the second is skipped, but
        // super.onStop() still runs.
        try {
            LocalBroadcast.getInstance(this).unregisterReceiver(this.localReceiver);
            unregisterReceiver(this.bluetoothReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        super.onStop();
    }
}
