/*
 * Drives a remote-control screen. Four arrow images and eight key toggles get RemoteTouchListener
 * instances that share one Handler and use distinct selectors, while the footer controls and radio
 * group get click and check listeners. Labels and mode-group visibility depend on whether the
 * board type is QUAVOVEX_TERN. sendValue builds a two- or three-byte command from the firmware
 * version's first character and the board type, passes it to the ProgramTypeActivity's
 * bleConnection, and shows non-zero values in valueText. onResume registers statusReceiver locally
 * when a device list is non-empty, and onStop unregisters both receivers.
 */
package com.quavovex.bisoftsuite.activity;

import core.AppContext;

import app.listeners.BluetoothEventReceiver;
import app.listeners.PcRemoteClickListener;
import app.listeners.RemoteActivityClickListener;
import app.listeners.RemoteTabCheckListener;
import app.listeners.RemoteTouchListener;

import app.model.BoardType;

import app.state.AppState;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.google.android.gms.internal.mlkit_vision_common.C2_2;

import base.BaseActivity2;

import java.util.Arrays;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressLint("ClickableViewAccessibility")
public class PcNewRemoteActivity extends BaseActivity2 {
    /**
     * Hidden in onCreate for QUAVOVEX_TERN boards. Its checked changes go to
     * RemoteTabCheckListener.
     */
    public RadioGroup modeGroup;
    public RadioButton firstModeButton;
    public RadioButton secondModeButton;
    public ConstraintLayout rootLayout;

    public Dialog dialog;
    /**
     * Key toggles 1 to 8 take RemoteTouchListener selectors 1 to 8.
     */
    public ToggleButton keyToggle1, keyToggle2, keyToggle3, keyToggle4, keyToggle5, keyToggle6, keyToggle7, keyToggle8;
    /**
     * The up, down and left arrows take selectors 9, 10 and 11; the right arrow takes 0.
     */
    public ImageView buttonUp, buttonDown, buttonLeft, buttonRight, clearButton;
    public TextView valueText;
    public ImageView runImage;
    public ToggleButton optionToggleA, optionToggleB;

    public static final int INITIAL_VALUE = 0;
    public ImageView buttonReset;

    private final Timer timer = new Timer();

    /*-----------------<Threads For Executing Code >-------------------*/
    private ExecutorService threadExecutor = Executors.newFixedThreadPool(5);

    @SuppressLint("SetTextI18n")

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_new_remote);

        buttonUp = findViewById(R.id.image_arrow_up);
        buttonDown = findViewById(R.id.image_arrow_down);
        buttonLeft = findViewById(R.id.image_arrow_left);
        buttonRight = findViewById(R.id.image_arrow_right);
        buttonReset = findViewById(R.id.image_back);

        valueText = findViewById(R.id.number_text);

        keyToggle1 = findViewById(R.id.key_toggle_1);
        keyToggle2 = findViewById(R.id.key_toggle_2);
        keyToggle3 = findViewById(R.id.key_toggle_3);
        keyToggle4 = findViewById(R.id.key_toggle_4);
        keyToggle5 = findViewById(R.id.key_toggle_5);
        keyToggle6 = findViewById(R.id.key_toggle_6);
        keyToggle7 = findViewById(R.id.key_toggle_7);
        keyToggle8 = findViewById(R.id.key_toggle_8);

        clearButton = findViewById(R.id.image_clear);

        modeGroup = findViewById(R.id.radio_group);
        firstModeButton = findViewById(R.id.radio_first);
        secondModeButton = findViewById(R.id.radio_second);

        if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_TERN) {
            modeGroup.setVisibility(View.GONE);
        }

        rootLayout = findViewById(R.id.parent_layout);

        TextView leftLabel = findViewById(R.id.left_text);
        TextView centerLabel = findViewById(R.id.center_text);
        TextView rightLabel = findViewById(R.id.right_text);

        // Footer controls are looked up inside the footer view rather than from the activity root.
        runImage = findViewById(R.id.footer).findViewById(R.id.image_run);
        optionToggleA = findViewById(R.id.footer).findViewById(R.id.option_toggle_A);
        optionToggleB = findViewById(R.id.footer).findViewById(R.id.option_toggle_B);


        // On TERN the left label shows "Run" and option toggle B is hidden. Other boards put "Run"
        // in the center label and keep both toggles.
        if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_TERN) {
            leftLabel.setText("Run");
            centerLabel.setText("");
            rightLabel.setText("");
            leftLabel.setBackgroundResource(R.drawable.rounded_background);
            leftLabel.setTextColor(getColor(R.color.textLink));
            optionToggleB.setVisibility(View.GONE);
        } else {
            centerLabel.setText("Run");
            rightLabel.setText("");
            leftLabel.setBackgroundResource(R.color.colorGraySecond);
            centerLabel.setBackgroundResource(R.drawable.rounded_background);
            leftLabel.setTextColor(getColor(R.color.textLink));
            centerLabel.setTextColor(getColor(R.color.textLink));
        }

        if (AppState.bluetoothConnected) {
            runImage.setImageResource(R.drawable.play);
        }

        runImage.setOnClickListener(new PcRemoteClickListener(this, 0));
        modeGroup.setOnCheckedChangeListener(new RemoteTabCheckListener(this));
        clearButton.setOnClickListener(new PcRemoteClickListener(this, 1));

        optionToggleA.setOnClickListener(new RemoteActivityClickListener(this, 0));

        optionToggleB.setOnClickListener(new RemoteActivityClickListener(this, 1));

        buttonReset.setOnClickListener(new PcRemoteClickListener(this, 3));

        // One Handler, created on the main thread, is shared by all twelve touch listeners, so
        // their posted work runs on the main looper.
        Handler handler = new Handler();

        buttonUp.setOnTouchListener(new RemoteTouchListener(9, this, handler));
        buttonDown.setOnTouchListener(new RemoteTouchListener(10, this, handler));

        buttonLeft.setOnTouchListener(new RemoteTouchListener(11, this, handler));
        buttonRight.setOnTouchListener(new RemoteTouchListener(0, this, handler));

        keyToggle1.setOnTouchListener(new RemoteTouchListener(1, this, handler));
        keyToggle2.setOnTouchListener(new RemoteTouchListener(2, this, handler));
        keyToggle3.setOnTouchListener(new RemoteTouchListener(3, this, handler));
        keyToggle4.setOnTouchListener(new RemoteTouchListener(4, this, handler));
        keyToggle5.setOnTouchListener(new RemoteTouchListener(5, this, handler));
        keyToggle6.setOnTouchListener(new RemoteTouchListener(6, this, handler));
        keyToggle7.setOnTouchListener(new RemoteTouchListener(7, this, handler));
        keyToggle8.setOnTouchListener(new RemoteTouchListener(8, this, handler));

    }

    @SuppressLint("CheckResult")
    @Override
    public final void onResume() {
        // Registers statusReceiver only when at least one device list exists and is non-empty;
        // otherwise nothing is registered on this resume.
        if (AppState.connectedDevices != null || AppState.selectedDevices != null) {
            if ((AppState.connectedDevices != null && AppState.connectedDevices.size() != 0) || (AppState.selectedDevices != null && AppState.selectedDevices.size() != 0)) {
                LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, AiModeFragment.createBluetoothFilter());
            }
        }
        if (AppState.bluetoothConnected) {
            runImage.setImageResource(R.drawable.play);
        }
        super.onResume();
    }

    @Override
    public final void onStop() {
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. The catch logs it so super.onStop still runs.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
            unregisterReceiver(bluetoothReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    /**
     * Requires a non-empty AppState.firmwareVersion, because charAt(0) is read first. Example:
     * firmware starting with '0' on ACE or humanoid with value 3 gives {0x47, 3}; any other case
     * gives {0x58, 0x4a, 3}. The cast keeps the low eight bits, so 300 is sent as 44.
     */
    public static void sendValue(PcNewRemoteActivity remoteActivity, int value) {
        if (AppState.firmwareVersion.charAt(0) == '0' && (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE || AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID)) {
            byte[] sendByt = new byte[]{0x47, (byte) value};
            Log.d("printb", Arrays.toString(sendByt));
            ProgramTypeActivity activity = AppState.programTypeActivity;
            // With no ProgramTypeActivity or no bleConnection, nothing is sent, yet the text below
            // still updates.
            if (activity != null) {
                C2_2 bleConnection = activity.bleConnection;
                if (bleConnection != null) {
                    bleConnection.e(sendByt);
                }
            }
        } else {
            byte[] sendByt = new byte[]{0x58, 0x4a, (byte) value};
            Log.d("printb", Arrays.toString(sendByt));
            ProgramTypeActivity activity = AppState.programTypeActivity;
            if (activity != null) {
                C2_2 bleConnection = activity.bleConnection;
                if (bleConnection != null) {
                    bleConnection.e(sendByt);
                }
            }
        }

        // Zero is never shown, so valueText keeps the previous number after a zero value.
        if (value != 0) {
            remoteActivity.valueText.setText(String.valueOf(value));
        }
    }

    /*----------------------------------------<  To Handle Data  >----------------------------------------*/

    public final BluetoothEventReceiver statusReceiver = new BluetoothEventReceiver(this, 0);

    /**
     * Only unregistered in onStop. If it was never registered, the IllegalArgumentException is
     * caught there.
     */
    public final BluetoothEventReceiver bluetoothReceiver = new BluetoothEventReceiver(this, 1);

}
