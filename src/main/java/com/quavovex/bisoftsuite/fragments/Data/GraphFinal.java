/*
 * Shows a full-screen graph screen whose body is one fragment chosen by board type: the toggle
 * grid for QUAVOVEX_HORNBILL and the port panel for every other board, placed in a frame with a
 * generated id. onCreate reads the display size and typeface first, because addLabel sizes and
 * styles the header labels from those fields. When Bluetooth is connected, the board type and two
 * characters of the device name decide whether scheduleAction posts a delayed action. A Bluetooth
 * receiver is registered in onResume and removed in onPause, and writeBytes forwards raw bytes to
 * the program activity held in AppState.
 */
package com.quavovex.bisoftsuite.fragments.Data;

import base.BaseActivity2;
import app.ui.listeners.ClickHandler;
import app.bluetooth.receiver.BluetoothEventReceiver;
import app.bluetooth.receiver.UiHelper;
import core.AppContext;
import app.graph.ui.PortPanelFragment;
import app.graph.ui.ToggleGridFragment;
import app.model.BoardType;
import app.state.AppState;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quavovex.bisoftsuite.fragments.ActionRunnable;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;
import com.google.android.gms.internal.mlkit_vision_common.FullScreen;

import java.util.Arrays;

public class GraphFinal extends BaseActivity2 {

    public final static int initMarker = 0;
    /**
     * Generated in onCreate and used three ways: as the frame's id, as the fragment transaction's
     * target and as the fragmentLayoutid argument.
     */
    public int fragmentContainerId;
    public String extraValue;
    /**
     * Integer display size; addLabel and every margin below read these, so they must be set before
     * any label is built.
     */
    public int screenWidth, screenHeight;
    public Button leftButton, rightButton, topButton, hiddenButton;
    public TextView labelGraph, labelPlot, labelSelectPort, labelSetTime, labelSelectSensor;
    public String selectSensorText, selectPortText, setTimeText, plotText, graphText;
    /**
     * Null until onCreate loads it; addLabel reads it, so a label built before the load would fall
     * back to the default font.
     */
    public Typeface typeface = null;
    public FrameLayout contentFrame;
    /**
     * Both fragments are created with the activity, but onCreate attaches only one of them,
     * depending on the board type.
     */
    public final PortPanelFragment portPanelFragment = new PortPanelFragment();
    /**
     * Registered with the local broadcast manager only between onResume and onPause.
     */
    public final BluetoothEventReceiver bluetoothReceiver = new BluetoothEventReceiver(this,24);
    public final ToggleGridFragment toggleGridFragment = new ToggleGridFragment();


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is applied here and again at the end of onResume.
        FullScreen.apply(this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;

        // The typeface is loaded before any addLabel call below.
        typeface = getResources().getFont(2131296268);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = UiHelper.getDisplaySize(display);
        screenWidth = size.x;
        screenHeight = size.y;

        // Retrieve extra data passed from the previous activity
        Intent intent = getIntent();
        // Null when the launching intent lacks this extra; it is only passed on to the toggle grid
        // fragment.
        extraValue = intent.getStringExtra("0.1");

        // Generate a unique view ID for the fragment container
        fragmentContainerId = View.generateViewId();
        if (AppState.bluetoothConnected) {
            String deviceName = AppState.deviceName;
            // The length test guarantees that index 6 exists, so both charAt calls stay in range;
            // a name of exactly six characters is skipped.
            if (deviceName != null && deviceName.length() > 6) {
                char c3 = deviceName.charAt(2);
                char c7 = deviceName.charAt(6);
                BoardType currentBoard = (BoardType) AppContext.getInstance().boardType;

                // boardType must be non-null here, because switching on a null enum throws
                // NullPointerException. Boards without a case schedule nothing. Character
                // comparison uses char codes; with a third char of '1', a seventh char of '8'
                // passes the QUAVOVEX_ACE test and '6' does not.
                switch (currentBoard) {
                    case QUAVOVEX_HORNBILL:
                    case QUAVOVEX_KLAW:
                    case QUAVOVEX_V1_ATR:
                        if (c3 == '1' && c7 >= '1') {
                            scheduleAction();
                        }
                        break;
                    case QUAVOVEX_ACE:
                        if (c3 == '1' && c7 >= '7') {
                            scheduleAction();
                        }
                        break;
                    // With a third char of '2', a seventh char of '4' schedules on both
                    // QUAVOVEX_CRAWLEE and QUAVOVEX_HUMANOID, while '3' passes only the
                    // QUAVOVEX_CRAWLEE test.
                    case QUAVOVEX_CRAWLEE:
                        if (c3 == '2' && c7 >= '3') {
                            scheduleAction();
                        }
                        break;
                    case QUAVOVEX_HUMANOID:
                        if (c3 == '2' && c7 >= '4') {
                            scheduleAction();
                        }
                        break;
                    case QUAVOVEX_ROBOKI:
                        if (c3 == '1' && c7 >= '3') {
                            scheduleAction();
                        }
                        break;
                }
            }
        }




        RelativeLayout layout = new RelativeLayout(this);
        layout.setBackgroundColor(Color.parseColor("#FCFCFC"));

        LinearLayout headerPanel = new LinearLayout(this);
        headerPanel.setOrientation(LinearLayout.HORIZONTAL);
        headerPanel.setBackgroundColor(Color.parseColor("#1A8ACDEA"));
        // Full width and about 14% of the height; the labels added by addLabel fill this height.
        LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(
                (int) (screenWidth * 1.0F),
                (int) (screenHeight * 0.14252336F)
        );


        // Arabic uses literal strings. Any other stored language, or no stored value (which
        // defaults to English), uses string resources.
        if (getSharedPreferences("MyPrefs", MODE_PRIVATE).
                getString("selectedLanguage", "English").equals("Arabic")) {
            selectSensorText = "حدد أجهزة الاستشعار";
            selectPortText = "حدد المنفذ";
            setTimeText = "ضبط الوقت";
            plotText = "تعيين الرسم البياني";
            graphText = "رسم بياني";
        } else {
            selectSensorText = getString(2131952295);
            selectPortText = getString(2131952294);

            setTimeText = getString(2131952309);
            plotText = getString(2131952308);
            graphText = getString(2131952192);
        }

        // The labels appear left to right in call order, because each addLabel call appends to the
        // horizontal header.
        labelSelectSensor = new TextView(this);
        addLabel(headerPanel, labelSelectSensor, selectSensorText, 150);

        labelSelectPort = new TextView(this);
        addLabel(headerPanel, labelSelectPort, selectPortText, 140);

        labelSetTime = new TextView(this);
        addLabel(headerPanel, labelSetTime, setTimeText, 110);

        labelPlot = new TextView(this);
        addLabel(headerPanel, labelPlot, plotText, 135);

        labelGraph = new TextView(this);
        addLabel(headerPanel, labelGraph, graphText, 100);

        topButton = new Button(this);
        topButton.setBackgroundResource(2131232048);
        topButton.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams topButtonParams = new RelativeLayout.LayoutParams(
                (int) (screenWidth * 0.10367171F), (int) (screenWidth * 0.051835854F)
        );
        // The right and bottom margins are zero, since (1 - 1) is 0.
        topButtonParams.setMargins((int) (screenWidth * 0.9136069F), (int) (screenHeight * 0.021028038F), (int) (screenWidth * (1 - 1)), (int) (screenHeight * (1 - 1)));
        if (AppState.bluetoothConnected) {
            topButton.setBackgroundResource(2131231094);
        }
        topButton.setOnClickListener(new ClickHandler(this, 17));

        contentFrame = new FrameLayout(this);
        // The id must be set before the fragment is added, because the transaction targets its
        // container by this id.
        contentFrame.setId(fragmentContainerId);
        RelativeLayout.LayoutParams contentFrameParams = new RelativeLayout.LayoutParams(
                (int) (screenWidth * 1.0F), ViewGroup.LayoutParams.MATCH_PARENT
        );
        contentFrameParams.setMargins((int) (screenWidth * 0), 0, (int) (screenWidth * 0), 0);
        // Only QUAVOVEX_HORNBILL gets the toggle grid and the "0.1" extra. Every other board gets the
        // port panel. Both fragments receive the container id under "fragmentLayoutid".
        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HORNBILL) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = UiHelper.newFragmentTransaction(fragmentManager, fragmentManager);
            fragmentTransaction.add(contentFrame.getId(), toggleGridFragment);
            Bundle bundle = new Bundle();
            bundle.putInt("fragmentLayoutid", fragmentContainerId);
            // Only the toggle grid receives the "0.1" extra; the port panel bundle carries just
            // the container id.
            bundle.putString("0.1", extraValue);
            toggleGridFragment.setArguments(bundle);
            // commit only schedules the transaction, so the frame can still be attached and
            // setContentView called afterwards. The container exists by the time the fragment is
            // added.
            fragmentTransaction.commit();
        }
        else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = UiHelper.newFragmentTransaction(fragmentManager, fragmentManager);
            fragmentTransaction.add(contentFrame.getId(), portPanelFragment);
            Bundle bundle = new Bundle();
            bundle.putInt("fragmentLayoutid", fragmentContainerId);
            portPanelFragment.setArguments(bundle);
            fragmentTransaction.commit();
        }

        leftButton = new Button(this);
        leftButton.setBackgroundResource(2131230985);
        // Both sides are based on the width, so the button stays square: 0.048596114 x 1920 = 93
        // px.
        RelativeLayout.LayoutParams leftButtonParams = new RelativeLayout.LayoutParams((int) (screenWidth * 0.048596114F), (int) (screenWidth * 0.048596114F));
        // The top margin puts the button's top edge at about 86% of the height, for example
        // 0.864486 x 1080 = 933 px.
        leftButtonParams.setMargins((int) (screenWidth * 0.03347732F), (int) (screenHeight * 0.864486F), (int) (screenWidth * (1 - 1)), (int) (screenHeight * (1 - 1)));

        rightButton = new Button(this);
        rightButton.setBackgroundResource(2131231029);
        RelativeLayout.LayoutParams rightButtonParams = new RelativeLayout.LayoutParams((int) (screenWidth * 0.048596114F), (int) (screenWidth * 0.048596114F));
        rightButtonParams.setMargins((int) (screenWidth * 0.91900647F), (int) (screenHeight * 0.864486F), (int) (screenWidth * (1 - 1)), (int) (screenHeight * (1 - 1)));

        hiddenButton = new Button(this);
        hiddenButton.setBackgroundResource(2131231034);
        RelativeLayout.LayoutParams hiddenButtonParams = new RelativeLayout.LayoutParams((int) (screenWidth * 0.048596114F), (int) (screenWidth * 0.048596114F));
        hiddenButtonParams.setMargins((int) (screenWidth * 0.8531318F), (int) (screenHeight * 0.021028038F), (int) (screenWidth * (1 - 1)), (int) (screenHeight * (1 - 1)));
        // hiddenButton, labelPlot and labelSetTime are built but set to GONE. GONE labels take no
        // space in the header, so the three visible labels pack from the left with widths of 150,
        // 140 and 100 units.
        hiddenButton.setVisibility(View.GONE);
        labelPlot.setVisibility(View.GONE);
        labelSetTime.setVisibility(View.GONE);
        // The content frame is added first, so the header and buttons draw over the top of it.
        layout.addView(contentFrame, contentFrameParams);
        layout.addView(headerPanel, headerLayoutParams);
        layout.addView(topButton, topButtonParams);
        layout.addView(leftButton, leftButtonParams);
        layout.addView(rightButton, rightButtonParams);
        layout.addView(hiddenButton, hiddenButtonParams);

        // Set the content view of the activity to the layout

        setContentView(layout);
    }

    /**
     * Widths are in units of 1/926 of the screen width: with screenWidth 1852, a width of 150
     * gives 150 / 926 x 1852 = 300 px, and the height fills the header. typeface and screenWidth
     * must already be set.
     */
    public final void addLabel(LinearLayout headerPanel, TextView label, String text, int specifiedWidth) {
        label.setId(View.generateViewId());
        label.setText(text);
        // The text size comes from a dimension resource in pixels, so unlike the width it does not
        // scale with screenWidth.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131165219));
        label.setTextColor(Color.BLACK);
        label.setGravity(Gravity.CENTER);
        label.setTypeface(typeface);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (specifiedWidth / 926.0F * screenWidth), ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins((int) (screenWidth * (1 - 1)), (int) (screenHeight * (1 - 1)), (int) (screenWidth * (1 - 1)), (int) (screenHeight * (1 - 1)));
        headerPanel.addView(label, params);
    }

    /**
     * Static, and it posts through a new Handler bound to the calling thread's looper, so it must
     * run on a thread that has one, as onCreate does. ActionRunnable(13) runs 100 ms after the
     * call.
     */
    public static void scheduleAction() {
        int delayMillis = 100;
        new Handler().postDelayed(new ActionRunnable(13), delayMillis);
    }


    @Override
    public final void onPause() {
        // Undoing the onResume registration keeps broadcasts flowing only while this activity is
        // in the foreground.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(
                    bluetoothReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        // The keep-screen-on flag is added on each resume and is not cleared in onPause.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The receiver is registered on every resume with no device-list check.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                this.bluetoothReceiver, AiModeFragment.createBluetoothFilter());

        // Same rule as the other screens: if either list is non-null, both must be. The flag is
        // cleared before registering, so each time it is set the receiver is registered afresh
        // once, replacing the registration above.
        if (AppState.connectedDevices != null || AppState.selectedDevices != null) {
            if (!(AppState.connectedDevices.isEmpty()) || !(AppState.selectedDevices.isEmpty())) {
                if (AppState.registerAgain) {
                    AppState.registerAgain = false;
                    LocalBroadcastManager.getInstance(this).unregisterReceiver(this.bluetoothReceiver);

                    LocalBroadcastManager.getInstance(this).registerReceiver(
                            this.bluetoothReceiver, AiModeFragment.createBluetoothFilter());
                }
            }
        }

        if (AppState.bluetoothConnected) {
            topButton.setBackgroundResource(2131231094);
        }
        super.onResume();
        FullScreen.apply(this);
    }

    /**
     * The empty override means the back key does nothing on this screen.
     */
    @Override
    public final void onBackPressed() {

    }


    /**
     * Logs the bytes, then returns false when AppState holds no program activity; otherwise it
     * returns whatever writeData returns.
     */
    public final boolean writeBytes(byte[] arrayOfbyte) {
        Log.d("printb", Arrays.toString(arrayOfbyte));
        boolean bool = false;
        if (AppState.programTypeActivity != null) {
            bool = AppState.programTypeActivity.writeData(arrayOfbyte);
        }
        return bool;
    }
}
