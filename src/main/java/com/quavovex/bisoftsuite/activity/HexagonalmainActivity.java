/*
 * Start screen of hexagonal programming. onCreate opens two preference files and binds the back
 * image, the four cards and the tool toggle to click listeners, each told by a number which
 * control it serves. localReceiver gets the app's local Bluetooth broadcasts through
 * AiModeFragment's filter only while the screen is in front. It is registered in onResume and
 * removed in onPause, so the two calls must stay paired.
 */
package com.quavovex.bisoftsuite.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;

import base.BaseActivity2;
import app.bluetooth.receiver.BluetoothEventReceiver;
import app.calnelix.ui.ClickDispatcher;
import app.listeners.HexagonalMainClickListener;
import broadcast.LocalBroadcast;

/**
 * Hexagonal programming screen: new project, open project, new action and open action cards, a
 * back button and a toggle for the extra tool buttons.
 */
public class HexagonalmainActivity extends BaseActivity2 {

    public static final int NO_OPTION = 0;

    public ImageView backImage;
    public ToggleButton themeToggle;
    public RelativeLayout cardLeft, cardRight;
    public RelativeLayout bottomLeftCard, bottomRightCard;
    public RelativeLayout extraLayout;
    // Read back by the port settings screen: "bool" shows its help popup, "view_bool" its view.
    public SharedPreferences popupPrefs;
    public SharedPreferences viewStatePrefs;

    // Takes the app's own Bluetooth broadcasts for this screen.
    public final BluetoothEventReceiver localReceiver = new BluetoothEventReceiver(this, 10);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_2);

        // Mode 0 keeps both files private to the app.
        popupPrefs = getSharedPreferences("popup_bool", 0);
        viewStatePrefs = getSharedPreferences("view_state_bool", 0);

        backImage = findViewById(R.id.imageView4);
        cardRight = findViewById(R.id.constraintLayout_main_activity_2);
        cardLeft = findViewById(R.id.constraintLayout_main_activity_1);
        bottomLeftCard = findViewById(R.id.constraintLayout_main_activity_3);
        bottomRightCard = findViewById(R.id.constraintLayout_main_activity_4);
        themeToggle = findViewById(R.id.tool_button);
        extraLayout = findViewById(R.id.extra_tool_buttons_qolumn);

        // A single HexagonalMainClickListener class serves several controls; the second argument
        // tells it which one was clicked.
        backImage.setOnClickListener(new HexagonalMainClickListener(this, 0));
        cardRight.setOnClickListener(new HexagonalMainClickListener(this, 1));
        cardLeft.setOnClickListener(new HexagonalMainClickListener(this, 2));
        bottomLeftCard.setOnClickListener(new HexagonalMainClickListener(this, 3));
        // This card is handled by ClickDispatcher with case 9 instead of the screen's own
        // listener.
        bottomRightCard.setOnClickListener(new ClickDispatcher(this, 9));
        themeToggle.setOnClickListener(new HexagonalMainClickListener(this, 4));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registered on every resume and removed on every pause, so it is never registered twice
        // and gets nothing while the screen is in the background.
        LocalBroadcast.getInstance(this).registerReceiver(localReceiver, AiModeFragment.createBluetoothFilter());
    }

    @Override
    public final void onPause() {
        super.onPause();
        LocalBroadcast.getInstance(this).unregisterReceiver(localReceiver);
    }
}
