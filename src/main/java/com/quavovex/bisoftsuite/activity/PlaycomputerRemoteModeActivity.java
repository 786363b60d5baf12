/*
 * Drives a remote-control screen whose sliders, toggles and press-and-hold buttons feed values
 * into a fixed 15-byte packet sent over an existing Bluetooth link. onCreate inflates the layout
 * and then builds an extra overlay of buttons, labels and divider lines in code, sizing each one
 * from a 926 x 428 reference screen. It hands this activity to listener objects that read and
 * write its public fields. sendState packs packetValue1 to packetValue11 between the 'R', 'L', 'R'
 * and 'B' markers and forwards the bytes through the ProgramTypeActivity held in AppState, and
 * only does so while AppState.bluetoothConnected is true. onResume registers two Bluetooth state
 * receivers that onPause removes. resetAllControls, or restorePanels followed by resetUi, returns
 * panels, sliders and toggles to their starting state behind guard flags.
 */
package com.quavovex.bisoftsuite.activity;

import com.quavovex.bisoftsuite.R;

import app.bluetooth.receiver.UiHelper;

import app.listeners.ActivityTouchListener;
import app.listeners.BluetoothStateReceiver2;
import app.listeners.KeyPadTouchListener;
import app.listeners.ModeClickListener;
import app.listeners.MultiActionClickListener;
import app.listeners.PlaycomputerStepRunnable;
import app.listeners.PortActionListener;
import app.listeners.SeekBarListener;
import app.listeners.ToggleCheckListener;

import ports.LayoutToggleListener;

import app.state.AppState;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.google.android.gms.internal.mlkit_vision_common.FullScreen;

import broadcast.LocalBroadcast;

import base.BaseActivity2;

import java.util.Arrays;
import java.util.Timer;
import java.util.concurrent.Executors;

/**
 * Most fields are public because listener classes in other packages receive this activity and work
 * on its views and packet values directly. The activity itself writes packet values only in
 * sendDefaultPacket.
 */
public class PlaycomputerRemoteModeActivity extends BaseActivity2 {

    public ImageView backButtonImage;

    public ImageView logoImage;

    public ToggleButton headerToggle;

    public ImageView layerImage;

    public ToggleButton powerToggle;

    public ImageView leftArrowImage;
    public ImageView rightArrowImage;
    public ImageView centerImage;

    public LinearLayout firstPanel;
    public LinearLayout secondPanel;
    public LinearLayout thirdPanel;
    public SeekBar seekBarMain;
    public ToggleButton toggleOne;
    public ToggleButton toggleTwo;
    public ToggleButton toggleThree;
    public ToggleButton toggleFour;
    public SeekBar seekBarTwo;
    public SeekBar seekBarThree;
    public SeekBar seekBarFour;
    public SeekBar seekBarFive;
    public SeekBar seekBarSix;
    public SeekBar seekBarSeven;
    public SeekBar seekBarEight;
    /**
     * This field is static, so one value is shared by every instance. onConfigurationChanged
     * stores the font scale cast to int, so a scale of 1.3 is kept as 1.
     */
    public static int fontScale = 1;
    public static int densityDpi;
    /**
     * Set from the display size on each onCreate and used as the scale base for every overlay
     * view. Because the field is static, the size from the most recently created instance is the
     * one that holds.
     */
    public static int screenWidth;
    public static int screenHeight;
    public RelativeLayout controlRoot;
    public LinearLayout bottomPanel;
    public CountDownTimer holdTimer;
    public Boolean isRunning = false;
    /**
     * Each open flag holds 1 while its panel is open and 0 otherwise. The reset code clicks only
     * panels whose flag is 1, so the flags must stay in step with what is on screen.
     */
    public int firstPanelOpen = 0;
    public int secondPanelOpen = 0;
    public int thirdPanelOpen = 0;
    /**
     * Cancelled on back press when one is set.
     */
    public Dialog dialog;
    /**
     * Eleven values placed in order into the value slots of the packet built by sendState: values
     * 1 to 3 follow 'R','L', values 4 to 6 follow the second 'R', and values 7 to 11 follow 'B'.
     * Each int is cast to byte there, so only its low eight bits are sent; 300 goes out as 44.
     */
    public int packetValue1 = 0;
    public int packetValue2 = 0;
    public int packetValue3 = 0;
    public int packetValue4 = 0;
    public int packetValue5 = 0;
    public int packetValue6 = 0;
    public int packetValue7 = 0;
    public int packetValue8 = 0;
    public int packetValue9 = 0;
    public int packetValue10 = 0;
    public int packetValue11 = 0;
    /**
     * Raised while resetAllControls or resetUi unchecks the toggles, so a toggle listener that
     * reads it can tell a change made by code from a user tap.
     */
    public boolean isUpdatingFromCode = false;

    /**
     * Receiver built with mode 0 for the local broadcast channel. onResume registers it with the
     * filter from AiModeFragment.createBluetoothFilter and onPause removes it.
     */
    public final BluetoothStateReceiver2 connectionReceiver = new BluetoothStateReceiver2(this, 0);
    /**
     * Set to true only around each setProgress call in the reset code. SeekBar reports that change
     * to its listener during the call itself, so the flag is back to false before any later user
     * drag.
     */
    public boolean suppressSeekListeners = false;
    /**
     * Eight ASCII bytes: the letters 'K' and 'W' followed by six '0' characters, each with value
     * 48 rather than zero.
     */
    public final byte[] initialCommand = {
            'K', 'W',
            '0', '0', '0', '0', '0', '0'
    };
    public boolean slidePanelAnimating = false;
    public boolean bottomPanelAnimating = false;

    /**
     * Sends the packet with every value slot cleared. The first seven slots carry the byte 0,
     * while the last four carry the character '0' (48). Those four match packetValue8 to
     * packetValue11, which are set to '0' first, so a later sendState repeats them. When
     * AppState.bluetoothConnected is false nothing is sent, but the four fields are still updated.
     */
    public final void sendDefaultPacket() {
        packetValue8 = '0';
        packetValue9 = '0';
        packetValue10 = '0';
        packetValue11 = '0';

        // Same 15-byte layout as sendState: markers sit at index 0, 1, 5 and 9, and values fill
        // indexes 2-4, 6-8 and 10-14.
        final byte[] packet = {
                'R', 'L',
                0,
                0,
                0,
                'R',
                0,
                0,
                0,
                'B',
                0,
                '0',
                '0',
                '0',
                '0'
        };
        // Arrays.toString prints signed byte values, so 'R' shows as 82 and '0' as 48.
        Log.d("bbq_both", Arrays.toString(packet));

        if(AppState.bluetoothConnected){
            sendBytes(packet);
        }
    }

    public PlaycomputerRemoteModeActivity() {
        new Timer();
        Executors.newFixedThreadPool(5);
    }


    /**
     * The screen size must be read before any overlay view is sized, since every width, height and
     * margin below divides by the 926 x 428 reference. Views can be looked up only after
     * setContentView.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreen.apply(this);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = UiHelper.getDisplaySize(display);
        screenWidth = size.x;
        screenHeight = size.y;
        setContentView(R.layout.activity_play_computer_remote_mode);


        backButtonImage = (ImageView) findViewById(2131363155);
        logoImage = (ImageView) findViewById(R.id.logoImage);
        headerToggle = (ToggleButton) findViewById(R.id.headerToggle);
        layerImage = (ImageView) findViewById(R.id.layerImage);
        powerToggle = (ToggleButton) findViewById(R.id.powerToggle);
        leftArrowImage = (ImageView) findViewById(R.id.leftArrowImage);
        rightArrowImage = (ImageView) findViewById(R.id.rightArrowImage);
        centerImage = (ImageView) findViewById(R.id.centerImage);
        firstPanel = (LinearLayout) findViewById(R.id.firstPanel);
        secondPanel = (LinearLayout) findViewById(R.id.secondPanel);
        thirdPanel = (LinearLayout) findViewById(R.id.thirdPanel);
        toggleOne = findViewById(R.id.toggleOne);
        toggleTwo = findViewById(R.id.toggleTwo);
        toggleThree = findViewById(R.id.toggleThree);
        toggleFour = findViewById(R.id.toggleFour);

        TextView remoteModeText = findViewById(R.id.mypage);
        // Reads the chosen language from the "MyPrefs" preferences, defaulting to "English". Only
        // the exact value "Arabic" swaps in the fixed text below; every other value uses the
        // remote_mode string resource.
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        String language = sharedPreferences.getString("selectedLanguage", "English");
        if (language.equals("Arabic")) {
            remoteModeText.setText("عصا التحكم");
        } else {
            remoteModeText.setText(getString(R.string.remote_mode));
        }
        // Get references
        seekBarTwo = findViewById(R.id.seekBar2_left);
        // Field names and layout ids do not line up one-to-one: seekBarFour takes seekBar4_right
        // and seekBarThree takes seekBar4_middle, so check the id before editing a slider.
        seekBarFour = findViewById(R.id.seekBar4_right);
        seekBarThree = findViewById(R.id.seekBar4_middle);
        seekBarFive = findViewById(R.id.seekBar5);
        seekBarSeven = findViewById(R.id.seekBar7_left);
        seekBarSix = findViewById(R.id.seekBar6_middle);
        seekBarEight = findViewById(R.id.seekBar8);


        seekBarMain = findViewById(R.id.seekBar_Main);
        controlRoot = findViewById(R.id.rootLayout);
        bottomPanel = findViewById(2131363052);


        // Create the overlay views; sizes are scaled from a 926 x 428 reference screen
        ImageView touchImage = new ImageView(this);

        Button aButton = new Button(this);
        Button dButton = new Button(this);
        touchImage.setBackgroundResource(R.drawable.airplanestack);
        // Width and height both scale by screenWidth/926, so the image keeps its shape, while top
        // margins scale by screenHeight/428. On a 1852 x 856 screen this view is 502 x 296 at left
        // 1630 and top 280. The int cast drops any fraction, so 64 units on a 1080-wide screen
        // give 74 pixels.
        RelativeLayout.LayoutParams touchParams = new RelativeLayout.LayoutParams((int) ((251*screenWidth)/926.0f), (int) ((148*screenWidth)/926.0f));
        touchParams.setMargins((int) ((815*screenWidth)/926.0f), (int) ((140*screenHeight)/428.0f), 0, 0);
        touchImage.setLayoutParams(touchParams);

        aButton.setBackgroundResource(R.drawable.headlight_toggle);
        RelativeLayout.LayoutParams aButtonParas = new RelativeLayout.LayoutParams((int) ((48*screenWidth)/926.0f), (int) ((50*screenWidth)/926.0f));
        aButtonParas.setMargins((int) ((847*screenWidth)/926.0f), (int) ((169*screenHeight)/428.0f), 0, 0);
        aButton.setLayoutParams(aButtonParas);

        dButton.setBackgroundResource(R.drawable.rope);
        RelativeLayout.LayoutParams dParams = new RelativeLayout.LayoutParams((int) ((20*screenWidth)/926.0f), (int) ((25*screenWidth)/926.0f));
        dParams.setMargins((int) ((860*screenWidth)/926.0f), (int) ((215*screenHeight)/428.0f), 0,0);
        dButton.setLayoutParams(dParams);

        // Add new view
        controlRoot.addView(touchImage);
        // Views added later draw over earlier siblings in the same RelativeLayout, so these two
        // buttons sit above touchImage.
        controlRoot.addView(aButton);
        controlRoot.addView(dButton);

        // Container for the pen and drive controls. It is built hidden and attached last, so when
        // shown it draws above every earlier child of controlRoot.
        RelativeLayout newRootLayout = new RelativeLayout(this);
        ImageView newstackImage = new ImageView(this);
        newstackImage.setBackgroundResource(R.drawable.newstackimage);
        RelativeLayout.LayoutParams newstackImageParams = new RelativeLayout.LayoutParams((int) ((197*screenWidth)/926.0f), (int) ((202*screenWidth)/926.0f));
        newstackImageParams.setMargins((int) ((92*screenWidth)/926.0f), (int) ((128*screenHeight)/428.0f), 0, 0);
        newstackImage.setLayoutParams(newstackImageParams);
        Button topUpButtonRc= new Button(this);
        topUpButtonRc.setBackgroundResource(R.drawable.buttontopup);
        RelativeLayout.LayoutParams newButtonParams = new RelativeLayout.LayoutParams((int) ((48*screenWidth)/926.0f), (int) ((51*screenWidth)/926.0f));
        newButtonParams.setMargins((int) ((668*screenWidth)/926.0f), (int) ((111*screenHeight)/428.0f), 0, 0);
        topUpButtonRc.setLayoutParams(newButtonParams);
        // Each pair passes the same integer with 'R' or 'L': up and down use 7, forward and
        // backward use 6, and the two turn buttons use 2.
        setupButtonTouch(7, topUpButtonRc, (byte) 'R');

        Button downButtonRc = new Button(this);
        downButtonRc.setBackgroundResource(R.drawable.buttondown);
        RelativeLayout.LayoutParams DownParams = new RelativeLayout.LayoutParams((int) ((48*screenWidth)/926.0f), (int) ((51*screenWidth)/926.0f));
        DownParams.setMargins((int) ((737*screenWidth)/926.0f), (int) ((111*screenHeight)/428.0f), 0, 0);
        downButtonRc.setLayoutParams(DownParams);
        setupButtonTouch(7, downButtonRc, (byte) 'L');

        TextView textViewUp = new TextView(this);
        textViewUp.setText(getString(R.string.up));
        textViewUp.setTextAppearance(R.style.RoundTextView);
        RelativeLayout.LayoutParams newTextViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // Labels use WRAP_CONTENT, so only their position scales with the screen. Text size comes
        // from the RoundTextView style and does not follow screenWidth.
        newTextViewParams.setMargins((int) ((681*screenWidth)/926.0f), (int) ((164*screenHeight)/428.0f), 0, 0);
        textViewUp.setLayoutParams(newTextViewParams);

        TextView textViewDown = new TextView(this);
        textViewDown.setText(getString(R.string.down));
        textViewDown.setTextAppearance(R.style.RoundTextView);
        RelativeLayout.LayoutParams DownTextViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        DownTextViewParams.setMargins((int) ((748*screenWidth)/926.0f), (int) ((164*screenHeight)/428.0f), 0, 0);
        textViewDown.setLayoutParams(DownTextViewParams);

        Button forwardButtonRc = new Button(this);
        forwardButtonRc.setBackgroundResource(R.drawable.forwardbutton);
        RelativeLayout.LayoutParams forwardParams = new RelativeLayout.LayoutParams((int) ((64*screenWidth)/926.0f), (int) ((64*screenWidth)/926.0f));
        forwardParams.setMargins((int) ((660*screenWidth)/926.0f), (int) ((190*screenHeight)/428.0f), 0, 0);
        forwardButtonRc.setLayoutParams(forwardParams);
        setupButtonTouch(6, forwardButtonRc, (byte) 'R');

        Button backwardButtonRc = new Button(this);
        backwardButtonRc.setBackgroundResource(R.drawable.backwardbutton);
        RelativeLayout.LayoutParams backwardParams = new RelativeLayout.LayoutParams((int) ((64*screenWidth)/926.0f), (int) ((64*screenWidth)/926.0f));
        backwardParams.setMargins((int) ((729*screenWidth)/926.0f), (int) ((190*screenHeight)/428.0f), 0, 0);
        backwardButtonRc.setLayoutParams(backwardParams);
        setupButtonTouch(6, backwardButtonRc, (byte) 'L');

        Button turnRightButtonRc= new Button(this);
        turnRightButtonRc.setBackgroundResource(R.drawable.turnrightbutton);
        RelativeLayout.LayoutParams turnRightParams = new RelativeLayout.LayoutParams((int) ((64*screenWidth)/926.0f), (int) ((64*screenWidth)/926.0f));
        turnRightParams.setMargins((int) ((660*screenWidth)/926.0f), (int) ((281*screenHeight)/428.0f), 0, 0);
        turnRightButtonRc.setLayoutParams(turnRightParams);
        setupButtonTouch(2, turnRightButtonRc, (byte) 'R');

        Button turnLeftButtonRc = new Button(this);
        turnLeftButtonRc.setBackgroundResource(R.drawable.turnleftbutton);
        RelativeLayout.LayoutParams turnLeftParams = new RelativeLayout.LayoutParams((int) ((64*screenWidth)/926.0f), (int) ((64*screenWidth)/926.0f));
        turnLeftParams.setMargins((int) ((729*screenWidth)/926.0f), (int) ((281*screenHeight)/428.0f), 0, 0);
        turnLeftButtonRc.setLayoutParams(turnLeftParams);
        setupButtonTouch(2, turnLeftButtonRc, (byte) 'L');

        TextView turnRightRc = new TextView(this);
        turnRightRc.setText(getString(2131951939) + " " + getString(2131951678));
        turnRightRc.setTextAppearance(R.style.RoundTextView);
        RelativeLayout.LayoutParams newparamsTurnRight = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        newparamsTurnRight.setMargins((int) ((703*screenWidth)/926.0f), (int) ((255*screenHeight)/428.0f), 0, 0);
        turnRightRc.setLayoutParams(newparamsTurnRight);

        TextView turnLeftRc = new TextView(this);
        turnLeftRc.setText(getString(2131951678));
        turnLeftRc.setTextAppearance(R.style.RoundTextView);
        RelativeLayout.LayoutParams newparamsTurnLeft = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        newparamsTurnLeft.setMargins((int) ((716*screenWidth)/926.0f), (int) ((346*screenHeight)/428.0f), 0, 0);
        turnLeftRc.setLayoutParams(newparamsTurnLeft);

        Button penUpButton = new Button(this);
        penUpButton.setBackgroundResource(R.drawable.penupbutton);
        RelativeLayout.LayoutParams penUp = new RelativeLayout.LayoutParams((int) ((64*screenWidth)/926.0f), (int) ((64*screenWidth)/926.0f));
        penUp.setMargins((int) ((385*screenWidth)/926.0f), (int) ((154*screenHeight)/428.0f), 0, 0);
        penUpButton.setLayoutParams(penUp);
        // The three pen buttons in the upper row pass 3, 4 and 5 with 'R'. The red row below
        // passes the same numbers with 'L'.
        setupButtonTouch(3, penUpButton, (byte) 'R');

        Button penDownButton = new Button(this);
        penDownButton.setBackgroundResource(R.drawable.pendownbutton);
        RelativeLayout.LayoutParams penDown = new RelativeLayout.LayoutParams((int) ((64*screenWidth)/926.0f), (int) ((64*screenWidth)/926.0f));
        penDown.setMargins((int) ((468*screenWidth)/926.0f), (int) ((154*screenHeight)/428.0f), 0, 0);
        penDownButton.setLayoutParams(penDown);
        setupButtonTouch(4, penDownButton, (byte) 'R');

        Button penDetectorButton = new Button(this);
        penDetectorButton.setBackgroundResource(R.drawable.pendetectorimage);
        RelativeLayout.LayoutParams penDetector = new RelativeLayout.LayoutParams((int) ((64*screenWidth)/926.0f), (int) ((64*screenWidth)/926.0f));
        penDetector.setMargins((int) ((552*screenWidth)/926.0f), (int) ((154*screenHeight)/428.0f), 0, 0);
        penDetectorButton.setLayoutParams(penDetector);
        setupButtonTouch(5, penDetectorButton, (byte) 'R');

        Button penUpButtonRed = new Button(this);
        penUpButtonRed.setBackgroundResource(R.drawable.redpenup);
        RelativeLayout.LayoutParams penUpRed = new RelativeLayout.LayoutParams((int) ((64*screenWidth)/926.0f), (int) ((64*screenWidth)/926.0f));
        penUpRed.setMargins((int) ((385*screenWidth)/926.0f), (int) ((228*screenHeight)/428.0f), 0, 0);
        penUpButtonRed.setLayoutParams(penUpRed);
        setupButtonTouch(3, penUpButtonRed, (byte) 'L');

        Button penDownButtonRed = new Button(this);
        penDownButtonRed.setBackgroundResource(R.drawable.reddowncircle);
        RelativeLayout.LayoutParams penDownRed = new RelativeLayout.LayoutParams((int) ((64*screenWidth)/926.0f), (int) ((64*screenWidth)/926.0f));
        penDownRed.setMargins((int) ((468*screenWidth)/926.0f), (int) ((228*screenHeight)/428.0f), 0, 0);
        penDownButtonRed.setLayoutParams(penDownRed);
        setupButtonTouch(4, penDownButtonRed, (byte) 'L');

        Button penDetectorButtonRed = new Button(this);
        penDetectorButtonRed.setBackgroundResource(R.drawable.reddetector);
        RelativeLayout.LayoutParams penDetectorRed = new RelativeLayout.LayoutParams((int) ((64*screenWidth)/926.0f), (int) ((64*screenWidth)/926.0f));
        penDetectorRed.setMargins((int) ((552*screenWidth)/926.0f), (int) ((228*screenHeight)/428.0f), 0, 0);
        penDetectorButtonRed.setLayoutParams(penDetectorRed);
        setupButtonTouch(5, penDetectorButtonRed, (byte) 'L');

        TextView penUpTextView = new TextView(this);
        // Each label joins the pen string, a space and a digit, so its text follows whatever
        // language the resource resolves to.
        penUpTextView.setText(getString(R.string.pen) + " " + 1);
        penUpTextView.setTextAppearance(R.style.RoundTextView);
        RelativeLayout.LayoutParams newPenUpTextView = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        newPenUpTextView.setMargins((int) ((398*screenWidth)/926.0f), (int) ((300*screenHeight)/428.0f), 0, 0);
        penUpTextView.setLayoutParams(newPenUpTextView);

        TextView penDownTextView = new TextView(this);
        penDownTextView.setText(getString(R.string.pen) + " " + 2);
        penDownTextView.setTextAppearance(R.style.RoundTextView);
        RelativeLayout.LayoutParams newPenDownTextView = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        newPenDownTextView.setMargins((int) ((480*screenWidth)/926.0f), (int) ((300*screenHeight)/428.0f), 0, 0);
        penDownTextView.setLayoutParams(newPenDownTextView);

        TextView penDectorTextView = new TextView(this);
        penDectorTextView.setText(getString(R.string.pen) + " " + 3);
        penDectorTextView.setTextAppearance(R.style.RoundTextView);
        RelativeLayout.LayoutParams newPenDectorTextView = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        newPenDectorTextView.setMargins((int) ((564*screenWidth)/926.0f), (int) ((300*screenHeight)/428.0f), 0, 0);
        penDectorTextView.setLayoutParams(newPenDectorTextView);

        View mview1 = new View(this);
        mview1.setBackgroundColor(getResources().getColor(R.color.penuplinecolor));
        RelativeLayout.LayoutParams mview1Params = new RelativeLayout.LayoutParams((int) ((110*screenWidth)/926.0f), (int) ((1*screenWidth)/926.0f));
        // The divider lines scale their width with screenWidth and are one reference unit tall.
        mview1Params.setMargins((int) ((220*screenWidth)/926.0f), (int) ((200*screenHeight)/428.0f), 0, 0);
        mview1.setLayoutParams(mview1Params);

        View mview2 = new View(this);
        mview2.setBackgroundColor(getResources().getColor(R.color.penuplinecolor));
        RelativeLayout.LayoutParams mview2Params = new RelativeLayout.LayoutParams((int) ((110*screenWidth)/926.0f), (int) ((1*screenWidth)/926.0f));
        mview2Params.setMargins((int) ((220*screenWidth)/926.0f), (int) ((237*screenHeight)/428.0f), 0, 0);
        mview2.setLayoutParams(mview2Params);

        View mview3 = new View(this);
        mview3.setBackgroundColor(getResources().getColor(R.color.penuplinecolor));
        RelativeLayout.LayoutParams mview3Params = new RelativeLayout.LayoutParams((int) ((110*screenWidth)/926.0f), (int) ((1*screenWidth)/926.0f));
        mview3Params.setMargins((int) ((220*screenWidth)/926.0f), (int) ((290*screenHeight)/428.0f), 0, 0);
        mview3.setLayoutParams(mview3Params);

        View mview4 = new View(this);
        mview4.setBackgroundColor(getResources().getColor(R.color.penuplinecolor));
        RelativeLayout.LayoutParams mview4Params = new RelativeLayout.LayoutParams((int) ((120*screenWidth)/926.0f), (int) ((1*screenWidth)/926.0f));
        mview4Params.setMargins((int) ((57*screenWidth)/926.0f), (int) ((265*screenHeight)/428.0f), 0, 0);
        mview4.setLayoutParams(mview4Params);

        View mview5 = new View(this);
        mview5.setBackgroundColor(getResources().getColor(R.color.penuplinecolor));
        RelativeLayout.LayoutParams mview5Params = new RelativeLayout.LayoutParams((int) ((90*screenWidth)/926.0f), (int) ((1*screenWidth)/926.0f));
        mview5Params.setMargins((int) ((57*screenWidth)/926.0f), (int) ((213*screenHeight)/428.0f), 0, 0);
        mview5.setLayoutParams(mview5Params);

        View mview6 = new View(this);
        mview6.setBackgroundColor(getResources().getColor(R.color.penuplinecolor));
        RelativeLayout.LayoutParams mview6Params = new RelativeLayout.LayoutParams((int) ((110*screenWidth)/926.0f), (int) ((1*screenWidth)/926.0f));
        mview6Params.setMargins((int) ((57*screenWidth)/926.0f), (int) ((186*screenHeight)/428.0f), 0, 0);
        mview6.setLayoutParams(mview6Params);

        TextView pen1TextView = new TextView(this);
        pen1TextView.setText(getString(R.string.pen) + " " + 1);
        pen1TextView.setTextAppearance(R.style.RoundTextView);
        RelativeLayout.LayoutParams newPen1TextView = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        newPen1TextView.setMargins((int) ((58*screenWidth)/926.0f), (int) ((265*screenHeight)/428.0f), 0, 0);
        pen1TextView.setLayoutParams(newPen1TextView);

        TextView pen2TextView = new TextView(this);
        pen2TextView.setText(getString(R.string.pen) + " " + 2);
        pen2TextView.setTextAppearance(R.style.RoundTextView);
        RelativeLayout.LayoutParams newPen2TextView = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        newPen2TextView.setMargins((int) ((57*screenWidth)/926.0f), (int) ((213*screenHeight)/428.0f), 0, 0);
        pen2TextView.setLayoutParams(newPen2TextView);

        TextView pen3TextView = new TextView(this);
        pen3TextView.setText(getString(R.string.pen) + " " + 3);
        pen3TextView.setTextAppearance(R.style.RoundTextView);
        RelativeLayout.LayoutParams newPen3TextView = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        newPen3TextView.setMargins((int) ((57*screenWidth)/926.0f), (int) ((186*screenHeight)/428.0f), 0, 0);
        pen3TextView.setLayoutParams(newPen3TextView);

        TextView mpenUpTextView = new TextView(this);
        mpenUpTextView.setText(getString(2131951939) + " " + getString(2131951678));
        mpenUpTextView.setTextAppearance(R.style.RoundTextView);
        RelativeLayout.LayoutParams newMPenUpTextView = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        newMPenUpTextView.setMargins((int) ((274*screenWidth)/926.0f), (int) ((201*screenHeight)/428.0f), 0, 0);
        mpenUpTextView.setLayoutParams(newMPenUpTextView);

        TextView mpenUp2TextView = new TextView(this);
        mpenUp2TextView.setText(getString(2131951939));
        mpenUp2TextView.setTextAppearance(R.style.RoundTextView);
        RelativeLayout.LayoutParams newMPenUp2TextView = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        newMPenUp2TextView.setMargins((int) ((304*screenWidth)/926.0f), (int) ((238*screenHeight)/428.0f), 0, 0);
        mpenUp2TextView.setLayoutParams(newMPenUp2TextView);

        TextView mpenUp3TextView = new TextView(this);
        mpenUp3TextView.setText(getString(2131951678));
        mpenUp3TextView.setTextAppearance(R.style.RoundTextView);
        RelativeLayout.LayoutParams newMPenUp3TextView = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        newMPenUp3TextView.setMargins((int) ((300*screenWidth)/926.0f), (int) ((289*screenHeight)/428.0f), 0, 0);
        mpenUp3TextView.setLayoutParams(newMPenUp3TextView);

        // Add order sets drawing order inside newRootLayout. The stack image and divider lines go
        // first, so the labels and buttons added after them draw on top.
        newRootLayout.addView(newstackImage);
        newRootLayout.addView(mview1);
        newRootLayout.addView(mview2);
        newRootLayout.addView(mview3);
        newRootLayout.addView(mview4);
        newRootLayout.addView(mview5);
        newRootLayout.addView(mview6);
        newRootLayout.addView(pen1TextView);
        newRootLayout.addView(pen2TextView);
        newRootLayout.addView(pen3TextView);
        newRootLayout.addView(mpenUpTextView);
        newRootLayout.addView(mpenUp2TextView);
        newRootLayout.addView(mpenUp3TextView);

        newRootLayout.addView(topUpButtonRc);
        newRootLayout.addView(downButtonRc);

        newRootLayout.addView(textViewUp);
        newRootLayout.addView(textViewDown);

        newRootLayout.addView(forwardButtonRc);
        newRootLayout.addView(backwardButtonRc);
        newRootLayout.addView(turnRightButtonRc);
        newRootLayout.addView(turnLeftButtonRc);

        newRootLayout.addView(turnRightRc);
        newRootLayout.addView(turnLeftRc);
        newRootLayout.addView(penUpButton);
        newRootLayout.addView(penDownButton);
        newRootLayout.addView(penDetectorButton);
        newRootLayout.addView(penUpButtonRed);
        newRootLayout.addView(penDownButtonRed);
        newRootLayout.addView(penDetectorButtonRed);

        newRootLayout.addView(penUpTextView);
        newRootLayout.addView(penDownTextView);
        newRootLayout.addView(penDectorTextView);
        // Starts hidden and takes no space. Nothing else here keeps a reference to this layout, so
        // any later change to its visibility comes from the dButton and aButton listeners that
        // receive it. aButton's listener also receives both buttons' layout params.
        newRootLayout.setVisibility(View.GONE);
        dButton.setOnClickListener(new LayoutToggleListener(this, dButton, aButton, newRootLayout));
        aButton.setOnClickListener(new MultiActionClickListener(this, dButton, aButton, dParams, aButtonParas, newRootLayout, 0));
        controlRoot.addView(newRootLayout);

        // Shows the connected logo if the link is already up at creation; onResume repeats the
        // same check.
        if(AppState.bluetoothConnected){
            logoImage.setImageResource(R.drawable.logobottom);
        }
        // These listeners share one class and differ only by the integer passed: the logo uses 0,
        // the header toggle 1, firstPanel 2, thirdPanel 3 and the back button 4. secondPanel gets
        // a touch listener instead of a click listener.
        firstPanel.setOnClickListener(new ModeClickListener(this, 2));
        secondPanel.setOnTouchListener(new ActivityTouchListener(this, 0));
        thirdPanel.setOnClickListener(new ModeClickListener(this, 3));
        backButtonImage.setOnClickListener(new ModeClickListener(this, 4));

        // Slider listener numbers do not follow field order: seekBarSeven gets 0, seekBarEight 1,
        // seekBarMain 2, and seekBarTwo through seekBarSix get 3 through 7.
        seekBarTwo.setOnSeekBarChangeListener(new SeekBarListener(this, 3));
        seekBarThree.setOnSeekBarChangeListener(new SeekBarListener(this, 4));
        seekBarFour.setOnSeekBarChangeListener(new SeekBarListener(this, 5));


        seekBarFive.setOnSeekBarChangeListener(new SeekBarListener(this, 6));
        seekBarSix.setOnSeekBarChangeListener(new SeekBarListener(this, 7));
        seekBarSeven.setOnSeekBarChangeListener(new SeekBarListener(this, 0));
        seekBarEight.setOnSeekBarChangeListener(new SeekBarListener(this, 1));

        // The only listener here that is not given the activity.
        powerToggle.setOnClickListener(new PortActionListener(0));

        seekBarMain.setOnSeekBarChangeListener(new SeekBarListener(this, 2));
        logoImage.setOnClickListener(new ModeClickListener(this, 0));
        headerToggle.setOnClickListener(new ModeClickListener(this, 1));

        // Alpha 0 makes these six layers of layerImage fully transparent at start.
        setLayerAlpha(R.id.layerMainSeekBar, 0);
        setLayerAlpha(R.id.leftSideSeekBarSeven, 0);
        setLayerAlpha(R.id.leftSideSeekBar, 0);
        setLayerAlpha(R.id.middleSeekBarSix, 0);
        setLayerAlpha(R.id.layerFirstSeekBar, 0);
        setLayerAlpha(R.id.layerSecondSeekBar, 0);


        // Each toggle gets its own number, 0 to 3, in field order.
        toggleOne.setOnCheckedChangeListener(new ToggleCheckListener(this, 0));
        toggleTwo.setOnCheckedChangeListener(new ToggleCheckListener(this, 1));
        toggleThree.setOnCheckedChangeListener(new ToggleCheckListener(this, 2));
        toggleFour.setOnCheckedChangeListener(new ToggleCheckListener(this, 3));
    }

    /**
     * Attaches a KeyPadTouchListener carrying this activity, the button, the value number, the
     * direction byte and a fixed mode of 1. A view holds one touch listener, so a second call on
     * the same button replaces the first.
     */
    public final void setupButtonTouch(int packetValue, Button button, byte dirValue) {
        button.setOnTouchListener(new KeyPadTouchListener(this, button, packetValue, dirValue, 1));
    }

    /**
     * Stores the new density directly and the font scale truncated to int. onResume calls this
     * method with the current configuration, so both static values are refreshed on every return
     * to the screen.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        float newFontScale = configuration.fontScale;
        if (newFontScale != fontScale) {
            fontScale = (int) newFontScale;
        }
        int newDensityDpi = configuration.densityDpi;
        if (newDensityDpi != densityDpi) {
            densityDpi = newDensityDpi;
        }
    }

    /**
     * Both receivers are removed in one try block. If the first unregister throws
     * IllegalArgumentException, the catch prints it and the second unregister is not attempted in
     * that call.
     */
    @Override
    public final void onPause() {
        super.onPause();
        try {
            LocalBroadcast.getInstance(this).unregisterReceiver(connectionReceiver);
            unregisterReceiver(bluetoothAclReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registration here pairs with the unregister in onPause, so each resume adds both receivers
     * again with new filters.
     */
    @Override
    public final void onResume() {
        super.onResume();
        FullScreen.apply(this);
        onConfigurationChanged(getResources().getConfiguration());
        LocalBroadcast.getInstance(this).registerReceiver(connectionReceiver, AiModeFragment.createBluetoothFilter());

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        registerReceiver(bluetoothAclReceiver, intentFilter);

        if (AppState.connectedDevices != null || AppState.selectedDevices != null) {
            if (AppState.connectedDevices.size() != 0 || AppState.selectedDevices.size() != 0) {
                // The flag is cleared before both receivers are registered a second time, so this
                // extra registration runs once per setting of refreshReceivers by other code.
                if (AppState.refreshReceivers) {
                    AppState.refreshReceivers = false;
                    LocalBroadcast.getInstance(this).registerReceiver(connectionReceiver, AiModeFragment.createBluetoothFilter());

                    IntentFilter intentFilter2 = new IntentFilter();
                    intentFilter2.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
                    intentFilter2.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
                    registerReceiver(bluetoothAclReceiver, intentFilter2);
                }
            }
        }
        if(AppState.bluetoothConnected){
            logoImage.setImageResource(R.drawable.logobottom);
        }
    }

    /**
     * Logs the data and then delegates to the ProgramTypeActivity stored in AppState, returning
     * its result. With no such activity it returns false and nothing is sent, so callers can test
     * the return value.
     */
    public final boolean sendBytes(final byte[] data) {
        Log.d("printb", Arrays.toString(data));
        ProgramTypeActivity location = AppState.programTypeActivity ;
        if (location != null) {
            return location.sendBytes(data);
        }

        return false;
    }
    /**
     * Declared after the methods, but field initializers still run at construction, so it exists
     * before onResume registers it. It is registered with the system for ACL connect and
     * disconnect events.
     */
    public final BluetoothStateReceiver2 bluetoothAclReceiver = new BluetoothStateReceiver2(this, 1);

    /**
     * Cancels any open dialog first. When connected, it posts a PlaycomputerStepRunnable with mode
     * 1 to run 500 ms later on this thread's looper, which is after super.onBackPressed has begun
     * closing the activity.
     */
    @Override
    public final void onBackPressed() {
        if (dialog != null) {
            dialog.cancel();
        }
        if(AppState.bluetoothConnected){
            new Handler().postDelayed(new PlaycomputerStepRunnable(this, 1), 500);
        }
        super.onBackPressed();

    }

    /**
     * Finds the layer by id in layerImage's LayerDrawable and sets its alpha. The cast throws
     * ClassCastException if the image holds another drawable type, and an id missing from the
     * layer list yields null and then a NullPointerException.
     */
    public final void setLayerAlpha(int layerId, int progress) {
        LayerDrawable layerDrawable = (LayerDrawable) layerImage.getDrawable();
        Drawable drawable = layerDrawable.findDrawableByLayerId(layerId);
        drawable.setAlpha(progress); // 0-255 for transparency
        // Invalidating asks the LayerDrawable to redraw with the new layer alpha.
        layerDrawable.invalidateDrawable(drawable.mutate());
    }

    /**
     * Runs the same steps, in the same order, as restorePanels followed by resetUi. Open panels
     * are closed by simulated clicks, then the sliders are zeroed, the power toggle background is
     * restored and the toggles are unchecked. seekBarEight is not touched and nothing is sent to
     * the device here.
     */
    public final void resetAllControls() {
        if (secondPanelOpen == 1) {
            secondPanel.performClick();
        }

        if (firstPanelOpen == 1) {
            firstPanel.performClick();
        }

        if (thirdPanelOpen == 1) {
            thirdPanel.performClick();
        }

        // Reset SeekBars and their layers
        suppressSeekListeners = true;
        // Keep each setProgress inside its own raise and drop of suppressSeekListeners; a
        // setProgress moved outside the pair lets its listener run with the flag false.
        seekBarMain.setProgress(0);
        suppressSeekListeners = false;

        // Hover state is cleared outside the guard because setHovered does not report through the
        // seek bar change listener.
        seekBarMain.setHovered(false);

        // Only the background is restored to playcomputer_power_button; the toggle's checked state
        // is left as it is.
        powerToggle.setBackground(getDrawable(R.drawable.playcomputer_power_button));

        suppressSeekListeners = true;
        seekBarTwo.setProgress(0);
        suppressSeekListeners = false;

        seekBarTwo.setHovered(false);

        suppressSeekListeners = true;
        seekBarThree.setProgress(0);
        suppressSeekListeners = false;
        seekBarThree.setHovered(false);

        suppressSeekListeners = true;
        seekBarFour.setProgress(0);
        suppressSeekListeners = false;
        seekBarFour.setHovered(false);


        // The first layer is hidden after sliders Two to Four are zeroed, and layerSecondSeekBar
        // after Five to Seven.
        setLayerAlpha(R.id.layerFirstSeekBar,0);
        suppressSeekListeners = true;
        seekBarFive.setProgress(0);
        suppressSeekListeners = false;

        seekBarFive.setHovered(false);

        suppressSeekListeners = true;
        seekBarSix.setProgress(0);
        suppressSeekListeners = false;
        seekBarSix.setHovered(false);

        suppressSeekListeners = true;
        seekBarSeven.setProgress(0);
        suppressSeekListeners = false;
        seekBarSeven.setHovered(false);

        setLayerAlpha(R.id.layerSecondSeekBar, 0);

        // Reset toggles while isUpdatingFromCode is set
        isUpdatingFromCode = true;

        // Only checked toggles are unchecked, so each setChecked here really changes state and
        // fires its listener while isUpdatingFromCode is true.
        if (toggleOne.isChecked()) toggleOne.setChecked(false);
        if (toggleTwo.isChecked()) toggleTwo.setChecked(false);
        if (toggleThree.isChecked()) toggleThree.setChecked(false);
        if (toggleFour.isChecked()) toggleFour.setChecked(false);
        isUpdatingFromCode = false;
    }

    /**
     * Static form of the first part of resetAllControls. It clicks each panel whose open flag is
     * 1, in the order second, first, third.
     */
    public static void restorePanels(PlaycomputerRemoteModeActivity activity) {
        if (activity.secondPanelOpen == 1) {
            activity.secondPanel.performClick();
        }

        if (activity.firstPanelOpen == 1) {
            activity.firstPanel.performClick();
        }

        if (activity.thirdPanelOpen == 1) {
            activity.thirdPanel.performClick();
        }
    }

    /**
     * Static form of the rest of resetAllControls, with the same guard flags and order. Call it
     * after restorePanels for the full reset.
     */
    public static void resetUi(PlaycomputerRemoteModeActivity activity) {
        activity.suppressSeekListeners = true;
        activity.seekBarMain.setProgress(0);
        activity.suppressSeekListeners = false;
        activity.seekBarMain.setHovered(false);

        activity.powerToggle.setBackground(activity.getDrawable(R.drawable.playcomputer_power_button));


        activity.suppressSeekListeners = true;
        activity.seekBarTwo.setProgress(0);
        activity.suppressSeekListeners = false;
        activity.seekBarTwo.setHovered(false);

        activity.suppressSeekListeners = true;
        activity.seekBarThree.setProgress(0);
        activity.suppressSeekListeners = false;
        activity.seekBarThree.setHovered(false);

        activity.suppressSeekListeners = true;
        activity.seekBarFour.setProgress(0);
        activity.suppressSeekListeners = false;
        activity.seekBarFour.setHovered(false);
        activity.setLayerAlpha(R.id.layerFirstSeekBar, 0);

        activity.suppressSeekListeners = true;
        activity.seekBarFive.setProgress(0);
        activity.suppressSeekListeners = false;
        activity.seekBarFive.setHovered(false);

        activity.suppressSeekListeners = true;
        activity.seekBarSix.setProgress(0);
        activity.suppressSeekListeners = false;
        activity.seekBarSix.setHovered(false);

        activity.suppressSeekListeners = true;
        activity.seekBarSeven.setProgress(0);
        activity.suppressSeekListeners = false;
        activity.seekBarSeven.setHovered(false);
        activity.setLayerAlpha(R.id.layerSecondSeekBar, 0);

        activity.isUpdatingFromCode = true;

        if (activity.toggleOne.isChecked()) activity.toggleOne.setChecked(false);
        if (activity.toggleTwo.isChecked()) activity.toggleTwo.setChecked(false);
        if (activity.toggleThree.isChecked()) activity.toggleThree.setChecked(false);
        if (activity.toggleFour.isChecked()) activity.toggleFour.setChecked(false);

        activity.isUpdatingFromCode = false;
    }

    /**
     * Builds the packet from the packet values as they stand at call time; the trailing comma adds
     * no element, so the array holds exactly 15 bytes. With packetValue1 set to 'F' and the rest
     * 0, the bytes are 82, 76, 70, 0, 0, 82, 0, 0, 0, 66, 0, 0, 0, 0, 0.
     */
    public static void sendState(PlaycomputerRemoteModeActivity activity) {
        final byte[] packet = {
                'R', 'L',
                (byte) activity.packetValue1,
                (byte) activity.packetValue2,
                (byte) activity.packetValue3,

                'R',
                (byte) activity.packetValue4,
                (byte) activity.packetValue5,
                (byte) activity.packetValue6,

                'B',
                (byte) activity.packetValue7,
                (byte) activity.packetValue8,
                (byte) activity.packetValue9,
                (byte) activity.packetValue10,
                (byte) activity.packetValue11,
        };
        // Shares its log tag with sendDefaultPacket, so both packet kinds appear together in the
        // log.
        Log.d("bbq_both", Arrays.toString(packet));

        // Nothing is sent while disconnected, and the boolean returned by sendBytes is not checked
        // here.
        if(AppState.bluetoothConnected){
            activity.sendBytes(packet);
        }
    }

}
