/*
 * Runs a two-joystick control screen that sends byte commands over the Bluetooth link held by the
 * program-type activity. onCreate finds the views and gives each joystick, the mode radio group
 * and the clickable images to outside listener classes, each built with this activity and an
 * index. It also writes fixed header and trailer bytes into commandBuffer. All sending goes
 * through sendBytes, which logs the array and passes it to AppState.programTypeActivity. onResume
 * registers the Bluetooth status receiver and onStop unregisters it, so the two calls must stay
 * paired.
 */
package com.quavovex.bisoftsuite.main.landMode.programType.playMode;

import armpanel.ArmShieldPanel;

import app.bluetooth.receiver.BluetoothEventReceiver;

import broadcast.LocalBroadcast;

import app.playmode.ui.ClickHandler;
import app.playmode.ui.JoystickAngleListener;

import app.state.AppState;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.custom.JoystickView;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.google.android.gms.internal.mlkit_vision_common.FullScreen;

import base.BaseActivity2;

import java.util.Arrays;

public class AtrJoystickActivity extends BaseActivity2{
    public JoystickView joystickLeft;
    public JoystickView joystickRight;
    public RadioGroup radiogroup;
    /**
     * Fixed 10-byte command frame: onCreate sets indices 0, 1, 8 and 9, and this class leaves
     * indices 2 to 7 at their default zero.
     */
    public final byte[] commandBuffer = new byte[10];
    public RelativeLayout panelLayout;
    public TextView TextViewMore11;
    public RadioButton normalRB;

    public static final int NO_FLAG = 0;


    public int leftPrevious=125;
    public int rightPrevious=138;
    public ImageView backImage,RedlightImage;
    public boolean active = false;

    // Last values reported by the joysticks, -1 until the first move
    public int leftAngle = -1;
    public int leftStrength = -1;
    public int rightAngle = -1;
    public int rightStrength = -1;

    /**
     * Built once per activity with selector 4 and reused on every resume/stop cycle, so onStop
     * must unregister it before the next onResume registers it again.
     */
    public final BluetoothEventReceiver statusReceiver = new BluetoothEventReceiver(this, 4);
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreen.apply(this);
        setContentView(R.layout.activity_play_atr_joystick);

        // These four bytes are written only here, so every send of commandBuffer carries the same
        // prefix and trailer unless other code changes them.
        commandBuffer[0] = 82;
        commandBuffer[1] = 66;
        commandBuffer[8] = 0;
        commandBuffer[9] = 0x00;

        backImage = findViewById(R.id.backImage);
        RedlightImage = findViewById(R.id.RedlightImage);
        joystickLeft = findViewById(R.id.joystickLeft);
        joystickRight = findViewById(R.id.joystickRight);
        radiogroup = findViewById(R.id.modeGroup);
        RadioButton fastRB = findViewById(R.id.fastbtn);
        normalRB = findViewById(R.id.normaltbtn);
        RadioButton slowRB = findViewById(R.id.slowbtn);
        panelLayout = findViewById(R.id.LayoutFrontback);
        TextViewMore11   = findViewById(R.id.TextViewMore11);

        // The values -1 and 1 give the two sticks opposite button directions; both keep a fixed
        // centre.
        joystickLeft.setButtonDirection(-1);
        joystickRight.setButtonDirection(1);
        joystickLeft.setFixedCenter(true);
        joystickRight.setFixedCenter(true);
        radiogroup.setOnCheckedChangeListener(new ArmShieldPanel(this,2));

        normalRB.setChecked(true);

        // When flagA2 is already set on entry, the LED is shown lit and a fixed four-byte command
        // is sent at once; the send is skipped quietly if no program-type activity is registered.
        if (AppState.flagA2) {
            RedlightImage.setImageResource(R.drawable.led_on);
            byte[] commandValueRed = {80, 76, 65, 89};
            ProgramTypeActivity mainActivity = AppState.programTypeActivity;
            if(mainActivity != null)
                mainActivity.sendBytes(commandValueRed);
        }

        // check language
        String selectedLanguage = getSharedPreferences("MyPrefs", MODE_PRIVATE).getString("selectedLanguage", "English");     // Check selected language
        // Arabic gets a hard-coded label; any other stored value, including the default "English",
        // uses the joystickMode string resource.
        if(selectedLanguage.equals("Arabic")) TextViewMore11.setText("عصا التحكم");
        else    TextViewMore11.setText(getString(R.string.joystickMode));

        backImage.setOnClickListener(new ClickHandler(this,0));

        joystickLeft.moveListener        = new JoystickAngleListener(this,0);
        // Each stick reports to its listener (index 0 left, 1 right) on a 100 ms loop.
        joystickLeft.loopInterval  = 100;
        joystickRight.moveListener       = new JoystickAngleListener(this,1);
        joystickRight.loopInterval = 100;
        RedlightImage.setOnClickListener(new ClickHandler(this,1));
        panelLayout.setOnClickListener(new ClickHandler(this,2));
    }
    @Override
    public final void onResume() {
        super.onResume();
        FullScreen.apply(this);
        // Uses the Bluetooth filter built by AiModeFragment and registers again on every resume.
        LocalBroadcast.getInstance(this).register(
                statusReceiver, AiModeFragment.createBluetoothFilter());
        // Lights the LED again on resume if flagA2 is set; when the flag is false it does not
        // switch the LED off.
        if (AppState.flagA2)  RedlightImage.setImageResource(R.drawable.led_on);
    }
    @Override
    public final void onStop() {
        // A rejected unregister is caught and logged, so super.onStop still runs.
        try {
            LocalBroadcast.getInstance(this).unregister(statusReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        super.onStop();
    }
    /**
     * Returns false when no program-type activity is registered; otherwise returns that activity's
     * own result.
     */
    public final boolean sendBytes(byte[] command) {
        Log.d("print_bytes", Arrays.toString(command));
        ProgramTypeActivity mainActivity = AppState.programTypeActivity;
        if(mainActivity != null)
            return mainActivity.sendBytes(command);
        else return false;
    }
}
