/*
 * Builds a sensor screen entirely in code, with every size and margin computed as a fraction of
 * the display width or height. A header row of five labels, a menu button and two arrow buttons
 * sit over a FrameLayout with a generated id, which the fragment transaction pairs with
 * SensorTestFragment. The BluetoothEventReceiver is registered with LocalBroadcast on each resume
 * and unregistered on pause. The menu icon switches to ic_menu whenever AppState reports a
 * Bluetooth connection at creation or resume.
 */
package com.quavovex.bisoftsuite.main.landMode.programType.dataMode;

import app.ui.listeners.ClickHandler;

import app.bluetooth.receiver.UiHelper;
import app.bluetooth.receiver.BluetoothEventReceiver;

import app.sensor.SensorTestFragment;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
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

import androidx.fragment.app.a_2;
import androidx.fragment.app.z_2;

import app.state.AppState;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;
import com.fasterxml.jackson.annotation.D_2;

import base.BaseActivity2;

import broadcast.LocalBroadcast;

public class DataMainActivity extends BaseActivity2 {

    public static final int defaultValue = 0;

    public final SensorTestFragment fragment = new SensorTestFragment();

    /**
     * Registered in onResume and unregistered in onPause, so it is only attached between those two
     * calls.
     */
    public final BluetoothEventReceiver receiver = new BluetoothEventReceiver(this,1);

    public FrameLayout fragmentContainer;

    public Button leftButton, rightButton, menuButton;

    public TextView sensorLabel, portLabel, timeLabel, graphLabel, plotLabel;


    public int screenWidth, screenHeight, containerId, textSizePx;

    public Typeface typeface = null;

    /**
     * super is not called, so the back key never finishes this activity.
     */
    @Override
    public final void onBackPressed() {
        // Do nothing
        return;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        float scale = getResources().getDisplayMetrics().density;
        // Converts 15 dp to pixels and truncates: at density 2.0, 15*2+0.4 = 30.4 gives 30; at
        // 1.5, 22.5+0.4 = 22.9 gives 22.
        textSizePx = (int) (15 * scale + 0.4f);

        // Loaded before the labels are made, because addLabel applies this typeface to each of
        // them.
        typeface = getResources().getFont(R.font.dunggeunmo);

// 1. Get display size
        Display display = getWindowManager().getDefaultDisplay();
        Point size = UiHelper.getDisplaySize(display);
          screenWidth = size.x;
          screenHeight = size.y;

// 2. Create a unique view ID
        containerId = View.generateViewId();

// 4. Create the root RelativeLayout
        RelativeLayout mainLayout = new RelativeLayout(this);
        mainLayout.setBackgroundColor(Color.parseColor("#FCFCFC"));

// 5. Create the top sensor info layout
        LinearLayout sensorLayout = new LinearLayout(this);
        sensorLayout.setOrientation(LinearLayout.HORIZONTAL);
        sensorLayout.setBackgroundColor(Color.parseColor("#1A8ACDEA"));

        // Full width and about 14.25% of the height: on a display 1080 pixels high,
        // 1080*0.14252336 = 153.9, truncated to 153.
        LinearLayout.LayoutParams sensorParams = new LinearLayout.LayoutParams(
                (int) (screenWidth * 1.0f), ((int) (screenHeight * 0.14252336f)));

// 6. Create and style all 5 labels using helper method
        sensorLabel = new TextView(this);
        portLabel = new TextView(this);
        timeLabel = new TextView(this);
        graphLabel = new TextView(this);
        plotLabel = new TextView(this);

        // addLabel scales each base width by screenWidth/926, so the five widths
        // (150+140+110+110+100 = 610) fill about 66% of the row; at a width of 1852 the first
        // label is 300 px.
        addLabel(sensorLayout, sensorLabel, "Select Sensor", 150);
        addLabel(sensorLayout, portLabel, "Select Port", 140);
        addLabel(sensorLayout, timeLabel, "Set Time", 110);
        addLabel(sensorLayout, graphLabel, "Set Graph", 110);
        addLabel(sensorLayout, plotLabel, "Plot", 100);

// 7. Create the menu button
        float scaledWidth = 0.08639309f * screenWidth;
        float scaledHeight = 0.11214953f * screenHeight;

        menuButton = new Button(this);
        menuButton.setBackgroundResource(R.drawable.menu);
        menuButton.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(
                (int) scaledWidth, (int) scaledHeight);
        // The left margin of 0.9136069 plus the width of 0.08639309 sums to almost 1.0, so the
        // button's right edge sits on the screen's right edge.
        menuParams.setMargins(
                (int) (screenWidth * 0.9136069f),
                (int) (screenHeight * 0.021028038f),
                (int) (screenWidth * 0.0f),
                (int) (screenHeight * 0.0f));

        if (AppState.bluetoothConnected) {
            menuButton.setBackgroundResource(R.drawable.ic_menu);
        }

        menuButton.setOnClickListener(new ClickHandler(this, 4));

// 8. Add the main fragment container
        fragmentContainer = new FrameLayout(this);
        fragmentContainer.setId(containerId);

        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                (int) (screenWidth * 1.0f),
                ViewGroup.LayoutParams.MATCH_PARENT);
        containerParams.setMargins(0, 0, 0, 0);

// 9. Attach the initial fragment
        z_2 fm = u();
        a_2 transaction = UiHelper.newFragmentTransaction(fm, fm);

        transaction.g(fragmentContainer.getId(), fragment, null, 1);

        Bundle args = new Bundle();
        args.putInt("fragmentLayoutid", containerId);
        fragment.d0(args);
        transaction.e(false);

// 10. Add left/right buttons
        leftButton = new Button(this);
        leftButton.setBackgroundResource(R.drawable.left_button);

        // Both dimensions scale with screenWidth, so the button keeps its shape across aspect
        // ratios; only the top margin, 85.3% of the height, follows screenHeight.
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(
                (int) (0.06695464f * screenWidth),
                (int) (0.07009346f * screenWidth)
        );
        leftParams.setMargins(
                (int) (0.03347732f * screenWidth),
                (int) (0.85285044f * screenHeight),
                0,
                0);

        rightButton = new Button(this);
        rightButton.setBackgroundResource(R.drawable.right_button);

        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(
                (int) (0.06695464f * screenWidth),
                (int) (0.07009346f * screenWidth)
        );
        // A left margin of 0.919 of the width plus 0.067 for the button leaves about 1.4% of the
        // width to the right edge, against 3.3% beside the left button.
        rightParams.setMargins(
                (int) (0.91900647f * screenWidth),
                (int) (0.85285044f * screenHeight),
                0,
                0);

// 11. Add all views to mainLayout
        mainLayout.addView(fragmentContainer, containerParams);
        mainLayout.addView(sensorLayout, sensorParams);
        mainLayout.addView(menuButton, menuParams);
        mainLayout.addView(leftButton, leftParams);
        mainLayout.addView(rightButton, rightParams);

// 12. Set mainLayout as content of the activity
        setContentView(mainLayout);

    }





    @Override
    public final void onPause() {
        // An IllegalArgumentException from unregisterReceiver is printed and ignored, so
        // super.onPause() still runs.
        try {
             LocalBroadcast.getInstance(this).unregisterReceiver(receiver);
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }

        super.onPause();
    }

    @Override
    public final void onResume() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
         LocalBroadcast.getInstance(this).registerReceiver(receiver,AiModeFragment.createBluetoothFilter());

        // A null list counts as empty; the extra registration needs at least one connected or
        // selected device and the refresh flag.
        if ((AppState.connectedDevices != null && !AppState.connectedDevices.isEmpty()) || (AppState.selectedDevices != null && !AppState.selectedDevices.isEmpty())) {
            if (AppState.needsReceiverRefresh) {
                // Cleared before registering, so each time the flag is set it leads to one extra
                // registration.
                AppState.needsReceiverRefresh = false;
                 LocalBroadcast.getInstance(this).registerReceiver(receiver,AiModeFragment.createBluetoothFilter());
            }
        }
        // Repeats the check from onCreate, since the connection may have come up while the
        // activity was paused.
        if (AppState.bluetoothConnected) {
            menuButton.setBackgroundResource(R.drawable.ic_menu);
        }
        super.onResume();
    }

    /**
     * Width is screenWidth*baseWidth/926, so on a 926-pixel-wide display each label is exactly its
     * base width; the text size is in raw pixels from textSizePx.
     */
    public final void addLabel(LinearLayout parent, TextView label, String text, int baseWidth) {
        D_2.o(label, text);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        label.setTextColor(Color.BLACK);
        label.setGravity(Gravity.CENTER);
        label.setTypeface(typeface);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                (int) (screenWidth * (baseWidth / 926f)), LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins((int) (screenWidth * 0.0f), (int) (screenHeight * 0.0f), 0, 0);
        parent.addView(label, params);
    }
}
