/*
 * Shows the AI mode choice screen for the board type recorded in AppContext. A help text is built
 * from that board type, and the two option layouts and the help icon are wired to
 * AiModeClickListener with codes 0, 1 and 2. When Bluetooth is already connected, a
 * ComponentRunnable with code 9 is posted 100 ms after creation.
 */
package com.quavovex.bisoftsuite.activity;

import app.controls.ComponentRunnable;

import core.AppContext;

import app.listeners.AiModeClickListener;

import app.model.BoardType;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavovex.bisoftsuite.R;

import app.state.AppState;

import base.BaseActivity2;

import java.util.Objects;

public class AiModeFirstActivity extends BaseActivity2 {

    public static final int MODE_DEFAULT = Activity.MODE_PRIVATE;
    public RelativeLayout firstOptionLayout, secondOptionLayout;
    public ImageView helpImage;
    public TextView instructions;
    public BoardType connectedBoard;
    public String helpString;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_mode_first);

        connectedBoard = (BoardType) AppContext.getInstance().boardType;
        // String concatenation prints the enum's name, or "null" when no board type is recorded.
        helpString = "Please ensure the " + connectedBoard + " and AI-1 are connected before proceeding.";

        Objects.toString(connectedBoard);

        firstOptionLayout = findViewById(R.id.rl_ai_mode_first);
        secondOptionLayout = findViewById(R.id.rl_ai_mode_second);
        helpImage = findViewById(R.id.icon_ai_mode_help);
        instructions = findViewById(R.id.text_ai_mode_select);

        firstOptionLayout.setOnClickListener(new AiModeClickListener(this, 0));
        secondOptionLayout.setOnClickListener(new AiModeClickListener(this, 1));
        helpImage.setOnClickListener(new AiModeClickListener(this, 2));

        if (AppState.bluetoothConnected) {
            Handler h = new Handler();
            // The runnable receives the same Handler that schedules it.
            h.postDelayed(new ComponentRunnable(9, this, h), 100);
        }
    }
}
