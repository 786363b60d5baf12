/*
 * Builds a full-screen control screen in code and turns taps on its keys and slot buttons into
 * byte writes. Sizes and margins are design coordinates on a 926 by 428 grid, scaled by the
 * display size that onCreate stores in static fields, so scaling gives 0 until onCreate runs. Six
 * key buttons form one exclusive group through handleKeyPress, pressKey and releaseKey. Four slot
 * buttons toggle independently through handleSlotPress, pressSlot and releaseSlot, and both groups
 * read and clear the shared pressed-state arrays. Slot changes and resets end in sendState, which
 * posts a 15-byte packet after the current delay, while sendBytes forwards arrays to
 * AppState.programTypeActivity.
 */
package com.quavovex.bisoftsuite.activity;

import android.view.WindowManager;
import app.calnelix.ui.ClickDispatcher;

import app.bluetooth.receiver.UiHelper;

import app.auth.DispatchClickListener;

import app.playmode.ui.DelayedTask;
import app.playmode.ui.ButtonClickHandler;

import app.listeners.PlayModeClickListener;
import app.listeners.PlayModeTaskRunnable;
import app.listeners.PlayModeWriteTask;
import app.listeners.KeyPadTouchListener;
import app.listeners.PlayModeBluetoothReceiver;
import app.listeners.PlayModeSeekListener;

import android.app.Dialog;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.state.AppState;

import base.BaseActivity2;
import broadcast.LocalBroadcast;
import compat.SeekBarCompat;
import app.compat.PermissionHelper;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.google.android.gms.internal.measurement.g1_2;

import app.graph.ui.ModeClickListener;

import java.util.Arrays;
import java.util.Timer;
import java.util.concurrent.Executors;

public class PCV1PlayMode extends BaseActivity2 {
    /**
     * Display width and height in pixels, written by each onCreate and read through getScreenWidth
     * and getScreenHeight. Being static, they hold the values of the most recently created
     * instance and stay 0 until the first onCreate.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Static and replaced by a new instance in every onCreate, so a second instance overwrites the
     * first one's. onBackPressed releases the SoundPool it holds and clears that reference.
     */
    public static g1_2 soundManager;
    /**
     * Slot buttons 1 to 3 (slot 0 is declared further down). pressSlot and releaseSlot swap each
     * one between its plain drawable and its variant ending in 2, such as discbue and discblue2.
     */
    public Button buttonSlot1;
    public Button buttonSlot2;
    public Button buttonSlot3;
    /**
     * Starts with the discmiddle background. resetSliders and resetAll put that background back,
     * so any other drawable set on it lasts only until the next reset.
     */
    public ImageView levelIndicator;
    /**
     * The seven sliders, tagged 0..6 in onCreate in the order lb, lt, lm, rt, rt2, rm, rb. lb and
     * rt2 share one progress drawable, lt and rm another, and lm and rb a third, while rt has one
     * of its own.
     */
    public SeekBar lt;
    public SeekBar lm;
    public SeekBar lb;
    public SeekBar rt;
    public SeekBar rm;
    public SeekBar rb;
    public SeekBar rt2;
    /**
     * Shows only its background drawable, because onCreate sets both its on and off texts to empty
     * strings.
     */
    public ToggleButton joystickToggle;
    /**
     * Cancelled in onBackPressed when non-null; nothing in this class assigns it.
     */
    public Dialog exitDialog;
    /**
     * Starts with the bluestick2_new_connection image and switches to blue_new_connection in
     * onCreate and onResume whenever AppState.bluetoothConnected is true. Nothing here switches it
     * back.
     */
    public ImageView helpImage;
    /**
     * Key buttons indexed 0..5 by handleKeyPress, pressKey and releaseKey. Those methods swap each
     * button between its s1..s6 drawable and the matching "enter" variant.
     */
    public Button keyButton0;
    public Button keyButton1;
    public Button keyButton2;
    public Button keyButton3;
    public Button keyButton4;
    public Button keyButton5;
    public Button buttonSlot0;
    public boolean bottomPanelAnimated = false;
    public boolean topPanelAnimated = false;
    /**
     * One pressed flag per key button. handleKeyPress leaves at most one of them set, while
     * pressSlot and resetAll release every set key and clear its flag.
     */
    public final boolean[] keyPressedStates = {false, false, false, false, false, false};
    /**
     * One flag per slot button. Slots toggle independently, so several can be set at once, and
     * resetSliders and resetAll clear all of them.
     */
    public final boolean[] slotPressed = {false, false, false, false};
    public final byte[] emptyBytes = new byte[8];
    /**
     * Seven values that sendState copies into the packet at offsets 2, 3, 4, 6, 7, 8 and 10. Each
     * is cast to byte, so only the low 8 bits are sent: 200 goes out as -56 and 300 as 44.
     */
    public int stateO = 0;
    public int stateP = 0;
    public int stateQ = 0;
    public int stateU = 0;
    public int stateR = 0;
    public int stateS = 0;
    public int stateT = 0;
    /**
     * Slot states sent as the last four packet bytes: 49 after pressSlot, and 48 after releaseSlot
     * or a reset. They start at 0, and a reset rewrites only slots that were pressed, so a slot
     * that was never touched still goes out as 0.
     */
    public int slotValue0 = 0;
    public int slotValue1 = 0;
    public int slotValue2 = 0;
    public int slotValue3 = 0;
    // Raised around progress changes made in code.
    public boolean updatingSliders = false;
    /**
     * Set by onResume when devices are listed and play mode has not started. The next unblocked
     * sendBytes call consumes it by first sending an empty array and pausing.
     */
    public boolean resendPending;
    /**
     * Milliseconds that sendState waits before its write task runs. It is 200 at construction and
     * after any releaseKey, and 20 after resetSliders. sendState reads it at posting time, so
     * whichever of those calls ran last before sendState decides the wait.
     */
    public int delay;
    /**
     * Both receivers are the same class, told apart by the second constructor argument (0 or 1).
     * onResume registers this one with LocalBroadcast, using the filter from
     * AiModeFragment.createBluetoothFilter, and onStop removes it.
     */
    public final PlayModeBluetoothReceiver deviceReceiverCallback;
    /**
     * Registered with the system in onResume for ACL_CONNECTED and ACL_DISCONNECTED, and
     * unregistered in onStop.
     */
    public final PlayModeBluetoothReceiver deviceEventReceiver;

    /**
     * Turns a value already multiplied by the screen width into pixels for a design 926 units
     * wide. For example, a 44-unit button on a 1852-pixel display gives 1852 * 44 / 926 = 88.
     * Callers also use it for the heights of square items, so they keep their shape whatever the
     * screen height.
     */
    public static float scaleWidth(float width) {
        return width / 926.0f;
    }

    /**
     * Same scaling for the 428-unit design height: a 26-unit top margin on an 856-pixel-tall
     * display gives 856 * 26 / 428 = 52 pixels.
     */
    public static float scaleHeight(float height) {
        return height / 428.0f;
    }

    /**
     * Returns the static width set by onCreate, which is 0 before any instance has been created.
     */
    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    /**
     * Creates the two receiver instances and starts with a 200 ms send delay and no pending
     * resend. Views are not built until onCreate.
     */
    public PCV1PlayMode() {
        new Timer();
        Executors.newFixedThreadPool(5);
        this.resendPending = false;
        this.delay = 200;
        // Mode 0 is the receiver registered through LocalBroadcast and mode 1 the one registered
        // for ACL events; the two fields must not be swapped.
        this.deviceReceiverCallback = new PlayModeBluetoothReceiver(this, 0);
        this.deviceEventReceiver = new PlayModeBluetoothReceiver(this, 1);
    }

    /**
     * Builds every view in code, wires the listeners and sets the root as content. Screen size is
     * stored first, because every later layout value is scaled from it. The method ends by posting
     * the mode 0 start-up task and picking the connection image.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing FLAG_FULLSCREEN as both value and mask sets that flag and leaves the other
        // window flags unchanged.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, so the display stays awake while
        // this window is visible.
        getWindow().addFlags(128);
        // Stored before any layout math. Every scaleWidth and scaleHeight call below multiplies by
        // these values, which would still be 0 on the first creation otherwise.
        Point dsize = UiHelper.getDisplaySize(getWindowManager().getDefaultDisplay());
        screenWidth = dsize.x;
        screenHeight = dsize.y;
        // Made fresh on each creation; onBackPressed later frees what it holds.
        soundManager = new g1_2(this, 25);
        // Root container. The four top-row controls and the disc and hardware panels are added to
        // it at the end.
        RelativeLayout relativeLayout = new RelativeLayout(this);
        Button bEnlarge = new Button(this);
        bEnlarge.setBackgroundResource(R.drawable.optimize_button);
        // Both sides use scaleWidth, so the button stays square, while the top margin uses
        // scaleHeight. On a 1852 by 856 screen it is 88 by 88 pixels at (62, 52).
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 44)), (int) (scaleWidth(getScreenWidth() * 44)));
        layoutParams2.setMargins((int) (scaleWidth(getScreenWidth() * 31)), (int) (scaleHeight(getScreenHeight() * 26)), 0, 0);
        bEnlarge.setLayoutParams(layoutParams2);
        // The second argument selects the listener's action. In this screen, code 6 goes here; 8,
        // 9 and 10 go to key buttons 0 to 2; 0, 1 and 2 go to key buttons 3 to 5; and 3, 4, 5 and
        // 7 go to the slot buttons.
        bEnlarge.setOnClickListener(new PlayModeClickListener(this, 6));
        TextView tvEnlarge = new TextView(this);
        tvEnlarge.setText("Joystick");
        tvEnlarge.setTextAppearance(R.style.FontMediumWhite_Style12M);
        // -2 is WRAP_CONTENT for both sides, so labels size to their text and only their margins
        // are scaled.
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams3.setMargins((int) (scaleWidth(getScreenWidth() * 95)), (int) (scaleHeight(getScreenHeight() * 34)), 0, 0);
        tvEnlarge.setLayoutParams(layoutParams3);
        ToggleButton toggleButton = new ToggleButton(this);
        this.joystickToggle = toggleButton;
        toggleButton.setBackgroundResource(R.drawable.ic_joystick_off);
        this.joystickToggle.setTextOff("");
        this.joystickToggle.setTextOn("");
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 44)), (int) (scaleWidth(getScreenWidth() * 44)));
        layoutParams4.setMargins((int) (scaleWidth(getScreenWidth() * 780)), (int) (scaleHeight(getScreenHeight() * 26)), 0, 0);
        this.joystickToggle.setLayoutParams(layoutParams4);
        // This listener gets the root layout as well as the activity, unlike the click listeners
        // on the key and slot buttons.
        this.joystickToggle.setOnClickListener(new DispatchClickListener(5, this, relativeLayout));
        ImageView imageView = new ImageView(this);
        this.helpImage = imageView;
        imageView.setImageResource(R.drawable.bluestick2_new_connection);
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 98)), (int) (scaleHeight(getScreenHeight() * 42)));
        layoutParams5.setMargins((int) (scaleWidth(getScreenWidth() * 846)), (int) (scaleHeight(getScreenHeight() * 26)), -1, (int) (scaleHeight(getScreenHeight() * 362)));
        this.helpImage.setLayoutParams(layoutParams5);
        // Tapping the connection image dispatches code 15; the image itself changes only with
        // AppState.bluetoothConnected.
        this.helpImage.setOnClickListener(new ClickDispatcher(this, 15));
        ImageView imgDisc = new ImageView(this);
        imgDisc.setBackgroundResource(R.drawable.discobanner);
        RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 251)), (int) (scaleWidth(getScreenWidth() * 148)));
        layoutParams6.setMargins((int) (scaleWidth(getScreenWidth() * 815)), (int) (scaleHeight(getScreenHeight() * 140)), 0, 0);
        imgDisc.setLayoutParams(layoutParams6);
        // The hotspot button and the small list toggle under it are the two controls given both
        // panels near the end of onCreate.
        Button bHotspot = new Button(this);
        bHotspot.setBackgroundResource(R.drawable.ic_hotspot);
        RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 48)), (int) (scaleWidth(getScreenWidth() * 50)));
        layoutParams7.setMargins((int) (scaleWidth(getScreenWidth() * 847)), (int) (scaleHeight(getScreenHeight() * 169)), 0, 0);
        bHotspot.setLayoutParams(layoutParams7);
        Button tvHotspot = new Button(this);
        tvHotspot.setBackgroundResource(R.drawable.list_toggle);
        RelativeLayout.LayoutParams layoutParams8 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 20)), (int) (scaleWidth(getScreenWidth() * 25)));
        layoutParams8.setMargins((int) (scaleWidth(getScreenWidth() * 860)), (int) (scaleHeight(getScreenHeight() * 215)), 0, 0);
        tvHotspot.setLayoutParams(layoutParams8);
        // Disc panel holding the six key buttons, four slot buttons, seven sliders and their
        // decorations. It is visible at start, while the hardware panel starts hidden.
        RelativeLayout relativeLayoutDisc = new RelativeLayout(this);
        ImageView imgDiscStrip = new ImageView(this);
        imgDiscStrip.setBackgroundResource(R.drawable.discfooter2);
        RelativeLayout.LayoutParams layoutParams9 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 118)), (int) (scaleWidth(getScreenWidth() * 142)));
        layoutParams9.setMargins((int) (scaleWidth(getScreenWidth() * 402)), (int) (scaleHeight(getScreenHeight() * 71)), 0, 0);
        imgDiscStrip.setLayoutParams(layoutParams9);
        ImageView imageView2 = new ImageView(this);
        // Kept in a field because both reset methods restore its discmiddle background.
        this.levelIndicator = imageView2;
        imageView2.setBackgroundResource(R.drawable.discmiddle);
        RelativeLayout.LayoutParams layoutParams10 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 151)), (int) (scaleWidth(getScreenWidth() * 58)));
        layoutParams10.setMargins((int) (scaleWidth(getScreenWidth() * 386)), (int) (scaleHeight(getScreenHeight() * 59)), 0, 0);
        this.levelIndicator.setLayoutParams(layoutParams10);
        // Key buttons 0 to 5 sit in one row at y = 129 units. Their click codes do not follow
        // their indices (key 3 uses code 0), so match by code when tracing a tap.
        Button btn0 = new Button(this);
        this.keyButton0 = btn0;
        btn0.setBackgroundResource(R.drawable.s1);
        RelativeLayout.LayoutParams layoutParams11 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 48)), (int) (scaleWidth(getScreenWidth() * 51)));
        layoutParams11.setMargins((int) (scaleWidth(getScreenWidth() * 139)), (int) (scaleHeight(getScreenHeight() * 129)), 0, 0);
        this.keyButton0.setLayoutParams(layoutParams11);
        this.keyButton0.setOnClickListener(new PlayModeClickListener(this, 8));
        Button btn1 = new Button(this);
        this.keyButton1 = btn1;
        btn1.setBackgroundResource(R.drawable.s2);
        RelativeLayout.LayoutParams layoutParams12 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 48)), (int) (scaleWidth(getScreenWidth() * 51)));
        layoutParams12.setMargins((int) (scaleWidth(getScreenWidth() * 208)), (int) (scaleHeight(getScreenHeight() * 129)), 0, 0);
        this.keyButton1.setLayoutParams(layoutParams12);
        this.keyButton1.setOnClickListener(new PlayModeClickListener(this, 9));
        Button btn2 = new Button(this);
        this.keyButton2 = btn2;
        btn2.setBackgroundResource(R.drawable.s3);
        RelativeLayout.LayoutParams layoutParams13 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 48)), (int) (scaleWidth(getScreenWidth() * 51)));
        layoutParams13.setMargins((int) (scaleWidth(getScreenWidth() * 274)), (int) (scaleHeight(getScreenHeight() * 129)), 0, 0);
        this.keyButton2.setLayoutParams(layoutParams13);
        this.keyButton2.setOnClickListener(new PlayModeClickListener(this, 10));
        Button btn3 = new Button(this);
        this.keyButton3 = btn3;
        btn3.setBackgroundResource(R.drawable.s4);
        RelativeLayout.LayoutParams layoutParams14 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 48)), (int) (scaleWidth(getScreenWidth() * 51)));
        layoutParams14.setMargins((int) (scaleWidth(getScreenWidth() * 605)), (int) (scaleHeight(getScreenHeight() * 129)), 0, 0);
        this.keyButton3.setLayoutParams(layoutParams14);
        this.keyButton3.setOnClickListener(new PlayModeClickListener(this, 0));
        Button btn4 = new Button(this);
        this.keyButton4 = btn4;
        btn4.setBackgroundResource(R.drawable.s5);
        RelativeLayout.LayoutParams layoutParams15 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 48)), (int) (scaleWidth(getScreenWidth() * 51)));
        layoutParams15.setMargins((int) (scaleWidth(getScreenWidth() * 673)), (int) (scaleHeight(getScreenHeight() * 129)), 0, 0);
        this.keyButton4.setLayoutParams(layoutParams15);
        this.keyButton4.setOnClickListener(new PlayModeClickListener(this, 1));
        Button btn5 = new Button(this);
        this.keyButton5 = btn5;
        btn5.setBackgroundResource(R.drawable.s6);
        RelativeLayout.LayoutParams layoutParams16 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 48)), (int) (scaleWidth(getScreenWidth() * 51)));
        layoutParams16.setMargins((int) (scaleWidth(getScreenWidth() * 739)), (int) (scaleHeight(getScreenHeight() * 129)), 0, 0);
        this.keyButton5.setLayoutParams(layoutParams16);
        this.keyButton5.setOnClickListener(new PlayModeClickListener(this, 2));
        // Labels sit 53 units under the button row. Each is placed by its own left margin rather
        // than centred by the layout, so a longer text needs its margin adjusted by hand.
        TextView tv0 = new TextView(this);
        tv0.setText("Level");
        tv0.setTextAppearance(R.style.FontWhiteD_Style10);
        RelativeLayout.LayoutParams layoutParams17 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams17.setMargins((int) (scaleWidth(getScreenWidth() * 148)), (int) (scaleHeight(getScreenHeight() * 182)), 0, 0);
        tv0.setLayoutParams(layoutParams17);
        TextView tv1 = new TextView(this);
        tv1.setText("Disco");
        tv1.setTextAppearance(R.style.FontWhiteD_Style10);
        RelativeLayout.LayoutParams layoutParams18 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams18.setMargins((int) (scaleWidth(getScreenWidth() * 217)), (int) (scaleHeight(getScreenHeight() * 182)), 0, 0);
        tv1.setLayoutParams(layoutParams18);
        TextView tv2 = new TextView(this);
        tv2.setText("Gesture");
        tv2.setTextAppearance(R.style.FontWhiteD_Style10);
        RelativeLayout.LayoutParams layoutParams19 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams19.setMargins((int) (scaleWidth(getScreenWidth() * 278)), (int) (scaleHeight(getScreenHeight() * 182)), 0, 0);
        tv2.setLayoutParams(layoutParams19);
        TextView tv3 = new TextView(this);
        tv3.setText("Dice");
        tv3.setTextAppearance(R.style.FontWhiteD_Style10);
        RelativeLayout.LayoutParams layoutParams20 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams20.setMargins((int) (scaleWidth(getScreenWidth() * 616)), (int) (scaleHeight(getScreenHeight() * 182)), 0, 0);
        tv3.setLayoutParams(layoutParams20);
        TextView tv4 = new TextView(this);
        tv4.setText("Guitar");
        tv4.setTextAppearance(R.style.FontWhiteD_Style10);
        RelativeLayout.LayoutParams layoutParams21 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams21.setMargins((int) (scaleWidth(getScreenWidth() * 680)), (int) (scaleHeight(getScreenHeight() * 182)), 0, 0);
        tv4.setLayoutParams(layoutParams21);
        TextView textView5 = new TextView(this);
        textView5.setText("Simon Says");
        textView5.setTextAppearance(R.style.FontWhiteD_Style10);
        RelativeLayout.LayoutParams layoutParams22 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams22.setMargins((int) (scaleWidth(getScreenWidth() * 733)), (int) (scaleHeight(getScreenHeight() * 182)), 0, 0);
        textView5.setLayoutParams(layoutParams22);
        // The four panel images are added to the disc panel before the slot buttons and sliders,
        // so they are drawn behind them.
        ImageView imgPanelLeft = new ImageView(this);
        imgPanelLeft.setBackgroundResource(R.drawable.panelleft);
        RelativeLayout.LayoutParams layoutParams23 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 202)), (int) (scaleWidth(getScreenWidth() * 150)));
        layoutParams23.setMargins((int) (scaleWidth(getScreenWidth() * 127)), (int) (scaleHeight(getScreenHeight() * 225)), 0, 0);
        imgPanelLeft.setLayoutParams(layoutParams23);
        ImageView imgPanelRight = new ImageView(this);
        imgPanelRight.setBackgroundResource(R.drawable.panelright);
        RelativeLayout.LayoutParams layoutParams24 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 202)), (int) (scaleWidth(getScreenWidth() * 150)));
        layoutParams24.setMargins((int) (scaleWidth(getScreenWidth() * 590)), (int) (scaleHeight(getScreenHeight() * 225)), 0, 0);
        imgPanelRight.setLayoutParams(layoutParams24);
        ImageView imgPanelTop = new ImageView(this);
        imgPanelTop.setBackgroundResource(R.drawable.paneltop);
        RelativeLayout.LayoutParams layoutParams25 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 202)), (int) (scaleWidth(getScreenWidth() * 67)));
        layoutParams25.setMargins((int) (scaleWidth(getScreenWidth() * 354)), (int) (scaleHeight(getScreenHeight() * 220)), 0, 0);
        imgPanelTop.setLayoutParams(layoutParams25);
        ImageView imgPanelBottom = new ImageView(this);
        imgPanelBottom.setBackgroundResource(R.drawable.panelbottom);
        RelativeLayout.LayoutParams layoutParams26 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 202)), (int) (scaleWidth(getScreenWidth() * 65)));
        layoutParams26.setMargins((int) (scaleWidth(getScreenWidth() * 354)), (int) (scaleHeight(getScreenHeight() * 309)), 0, 0);
        imgPanelBottom.setLayoutParams(layoutParams26);
        // Slot buttons 0 to 3 sit about 45 units apart at y = 323. Codes 3, 4, 5 and 7 select
        // their click actions.
        Button b0 = new Button(this);
        this.buttonSlot0 = b0;
        b0.setBackgroundResource(R.drawable.disconor);
        RelativeLayout.LayoutParams layoutParams27 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 38)), (int) (scaleWidth(getScreenWidth() * 38)));
        layoutParams27.setMargins((int) (scaleWidth(getScreenWidth() * 368)), (int) (scaleHeight(getScreenHeight() * 323)), 0, 0);
        this.buttonSlot0.setLayoutParams(layoutParams27);
        this.buttonSlot0.setOnClickListener(new PlayModeClickListener(this, 3));
        Button b1 = new Button(this);
        this.buttonSlot1 = b1;
        b1.setBackgroundResource(R.drawable.discbue);
        RelativeLayout.LayoutParams layoutParams28 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 38)), (int) (scaleWidth(getScreenWidth() * 38)));
        layoutParams28.setMargins((int) (scaleWidth(getScreenWidth() * 413)), (int) (scaleHeight(getScreenHeight() * 323)), 0, 0);
        this.buttonSlot1.setLayoutParams(layoutParams28);
        this.buttonSlot1.setOnClickListener(new PlayModeClickListener(this, 4));
        Button b2 = new Button(this);
        this.buttonSlot2 = b2;
        b2.setBackgroundResource(R.drawable.discpurple);
        RelativeLayout.LayoutParams layoutParams29 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 38)), (int) (scaleWidth(getScreenWidth() * 38)));
        layoutParams29.setMargins((int) (scaleWidth(getScreenWidth() * 459)), (int) (scaleHeight(getScreenHeight() * 323)), 0, 0);
        this.buttonSlot2.setLayoutParams(layoutParams29);
        this.buttonSlot2.setOnClickListener(new PlayModeClickListener(this, 5));
        Button b3 = new Button(this);
        this.buttonSlot3 = b3;
        b3.setBackgroundResource(R.drawable.discpink);
        RelativeLayout.LayoutParams layoutParams30 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 38)), (int) (scaleWidth(getScreenWidth() * 38)));
        layoutParams30.setMargins((int) (scaleWidth(getScreenWidth() * 504)), (int) (scaleHeight(getScreenHeight() * 323)), 0, 0);
        this.buttonSlot3.setLayoutParams(layoutParams30);
        this.buttonSlot3.setOnClickListener(new PlayModeClickListener(this, 7));
        // Empty label at the position under the left sliders; with no text and WRAP_CONTENT it
        // shows nothing.
        TextView tv6 = new TextView(this);
        tv6.setText("");
        tv6.setTextAppearance(R.style.FontWhiteD_Style10);
        RelativeLayout.LayoutParams layoutParams31 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams31.setMargins((int) (scaleWidth(getScreenWidth() * 207)), (int) (scaleHeight(getScreenHeight() * 377)), 0, 0);
        tv6.setLayoutParams(layoutParams31);
        TextView tv7 = new TextView(this);
        tv7.setText("Right Eye");
        tv7.setTextAppearance(R.style.FontWhiteD_Style10);
        RelativeLayout.LayoutParams layoutParams32 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams32.setMargins((int) (scaleWidth(getScreenWidth() * 666)), (int) (scaleHeight(getScreenHeight() * 377)), 0, 0);
        tv7.setLayoutParams(layoutParams32);
        TextView tv8 = new TextView(this);
        tv8.setText("Buzzer");
        tv8.setTextAppearance(R.style.FontWhiteD_Style10);
        RelativeLayout.LayoutParams layoutParams33 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams33.setMargins((int) (scaleWidth(getScreenWidth() * 436)), (int) (scaleHeight(getScreenHeight() * 285)), 0, 0);
        tv8.setLayoutParams(layoutParams33);
        TextView tv9 = new TextView(this);
        tv9.setText("Teeth");
        tv9.setTextAppearance(R.style.FontWhiteD_Style10);
        RelativeLayout.LayoutParams layoutParams34 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams34.setMargins((int) (scaleWidth(getScreenWidth() * 439)), (int) (scaleHeight(getScreenHeight() * 377)), 0, 0);
        tv9.setLayoutParams(layoutParams34);
        // Each slider is 155 by 25 units, with both sides scaled by width.
        SeekBar seekBar = new SeekBar(this);
        this.lb = seekBar;
        seekBar.setLayoutParams(new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 155)), (int) (scaleWidth(getScreenWidth() * 25))));
        // The SeekBarCompat calls run only on API 29 and above. For lb they sit in two separate
        // checks, for the other bars in one.
        if (Build.VERSION.SDK_INT >= 29) {
            SeekBarCompat.prepareApi29(this.lb);
        }
        if (Build.VERSION.SDK_INT >= 29) {
            SeekBarCompat.finishApi29(this.lb);
        }
        this.lb.setProgressDrawable(getDrawable(R.drawable.discprogress2));
        this.lb.setThumb(PermissionHelper.loadErrorIcon(this));
        // Positioned with setX and setY instead of margins, so the bar is laid out at the panel's
        // top-left and moved by translation. For example, 155 / 926 * 1852 = 310 pixels across on
        // a 1852-pixel screen, and the int cast drops any fraction.
        float lbX = (float) ((int) (scaleWidth(155.0f) * ((float) getScreenWidth())));
        float lbY = (float) ((int) (scaleHeight(248.0f) * ((float) getScreenHeight())));
        this.lb.setX(lbX);
        this.lb.setY(lbY);
        // setSplitTrack(false) draws the track as one piece under the thumb instead of leaving a
        // gap around it.
        this.lb.setSplitTrack(false);
        SeekBar seekBar2 = new SeekBar(this);
        this.lt = seekBar2;
        seekBar2.setLayoutParams(new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 155)), (int) (scaleWidth(getScreenWidth() * 25))));
        if (Build.VERSION.SDK_INT >= 29) {
            SeekBarCompat.prepareApi29(this.lt);
            SeekBarCompat.finishApi29(this.lt);
        }
        this.lt.setProgressDrawable(getDrawable(R.drawable.discprogress));
        Drawable th2 = PermissionHelper.loadErrorIcon(this);
        this.lt.setThumb(th2);
        float ltX = (float) ((int) (scaleWidth(155.0f) * ((float) getScreenWidth())));
        float ltY = (float) ((int) (scaleHeight(282.0f) * ((float) getScreenHeight())));
        this.lt.setX(ltX);
        this.lt.setY(ltY);
        this.lt.setSplitTrack(false);
        SeekBar seekBar3 = new SeekBar(this);
        this.lm = seekBar3;
        seekBar3.setLayoutParams(new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 155)), (int) (scaleWidth(getScreenWidth() * 25))));
        if (Build.VERSION.SDK_INT >= 29) {
            SeekBarCompat.prepareApi29(this.lm);
            SeekBarCompat.finishApi29(this.lm);
        }
        this.lm.setProgressDrawable(getDrawable(R.drawable.discprogress1));
        Drawable th3 = PermissionHelper.loadErrorIcon(this);
        this.lm.setThumb(th3);
        float lmX = (float) ((int) (scaleWidth(155.0f) * ((float) getScreenWidth())));
        float lmY = (float) ((int) (scaleHeight(318.0f) * ((float) getScreenHeight())));
        this.lm.setX(lmX);
        this.lm.setY(lmY);
        this.lm.setSplitTrack(false);
        SeekBar seekBar4 = new SeekBar(this);
        this.rt = seekBar4;
        seekBar4.setLayoutParams(new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 155)), (int) (scaleWidth(getScreenWidth() * 25))));
        if (Build.VERSION.SDK_INT >= 29) {
            SeekBarCompat.prepareApi29(this.rt);
            SeekBarCompat.finishApi29(this.rt);
        }
        this.rt.setProgressDrawable(getDrawable(R.drawable.discprogress3));
        Drawable th4 = PermissionHelper.loadErrorIcon(this);
        this.rt.setThumb(th4);
        // rt starts at 379 units, while rt2, rm and rb share x = 619, so rt sits apart from the
        // other right-hand bars.
        float rtX = (float) ((int) (scaleWidth(379.0f) * ((float) getScreenWidth())));
        float rtY = (float) ((int) (scaleHeight(239.0f) * ((float) getScreenHeight())));
        this.rt.setX(rtX);
        this.rt.setY(rtY);
        this.rt.setSplitTrack(false);
        SeekBar seekBar5 = new SeekBar(this);
        this.rt2 = seekBar5;
        seekBar5.setLayoutParams(new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 155)), (int) (scaleWidth(getScreenWidth() * 25))));
        if (Build.VERSION.SDK_INT >= 29) {
            SeekBarCompat.prepareApi29(this.rt2);
            SeekBarCompat.finishApi29(this.rt2);
        }
        this.rt2.setProgressDrawable(getDrawable(R.drawable.discprogress2));
        Drawable th5 = PermissionHelper.loadErrorIcon(this);
        this.rt2.setThumb(th5);
        float rt2X = (float) ((int) (scaleWidth(619.0f) * ((float) getScreenWidth())));
        float rt2Y = (float) ((int) (scaleHeight(248.0f) * ((float) getScreenHeight())));
        this.rt2.setX(rt2X);
        this.rt2.setY(rt2Y);
        this.rt2.setSplitTrack(false);
        SeekBar seekBar6 = new SeekBar(this);
        this.rm = seekBar6;
        seekBar6.setLayoutParams(new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 155)), (int) (scaleWidth(getScreenWidth() * 25))));
        if (Build.VERSION.SDK_INT >= 29) {
            SeekBarCompat.prepareApi29(this.rm);
            SeekBarCompat.finishApi29(this.rm);
        }
        this.rm.setProgressDrawable(getDrawable(R.drawable.discprogress));
        Drawable th6 = PermissionHelper.loadErrorIcon(this);
        this.rm.setThumb(th6);
        float rmX = (float) ((int) (scaleWidth(619.0f) * ((float) getScreenWidth())));
        float rmY = (float) ((int) (scaleHeight(282.0f) * ((float) getScreenHeight())));
        this.rm.setX(rmX);
        this.rm.setY(rmY);
        this.rm.setSplitTrack(false);
        SeekBar seekBar7 = new SeekBar(this);
        this.rb = seekBar7;
        seekBar7.setLayoutParams(new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 155)), (int) (scaleWidth(getScreenWidth() * 25))));
        if (Build.VERSION.SDK_INT >= 29) {
            SeekBarCompat.prepareApi29(this.rb);
            SeekBarCompat.finishApi29(this.rb);
        }
        this.rb.setProgressDrawable(getDrawable(R.drawable.discprogress1));
        Drawable th7 = PermissionHelper.loadErrorIcon(this);
        this.rb.setThumb(th7);
        float rbX = (float) ((int) (scaleWidth(619.0f) * ((float) getScreenWidth())));
        float rbY = (float) ((int) (scaleHeight(318.0f) * ((float) getScreenHeight())));
        this.rb.setX(rbX);
        this.rb.setY(rbY);
        this.rb.setSplitTrack(false);
        // The array order fixes each bar's tag: lb 0, lt 1, lm 2, rt 3, rt2 4, rm 5, rb 6. Each
        // bar gets its own listener instance built with the same mode 0, so the tag is the only
        // per-bar value attached here.
        SeekBar[] seekBarArr = new SeekBar[7];
        seekBarArr[0] = this.lb;
        seekBarArr[1] = this.lt;
        seekBarArr[2] = this.lm;
        seekBarArr[3] = this.rt;
        seekBarArr[4] = this.rt2;
        seekBarArr[5] = this.rm;
        seekBarArr[6] = this.rb;
        for (int i3 = 0; i3 <= 6; i3++) {
            seekBarArr[i3].setTag(Integer.valueOf(i3));
            seekBarArr[i3].setOnSeekBarChangeListener(new PlayModeSeekListener(this, 0));
        }
        // In a RelativeLayout, later children draw over earlier ones. This order puts the strip
        // and level indicator at the back and the sliders, added last, on top.
        relativeLayoutDisc.addView(imgDiscStrip);
        relativeLayoutDisc.addView(this.levelIndicator);
        relativeLayoutDisc.addView(this.keyButton0);
        relativeLayoutDisc.addView(this.keyButton1);
        relativeLayoutDisc.addView(this.keyButton2);
        relativeLayoutDisc.addView(this.keyButton3);
        relativeLayoutDisc.addView(this.keyButton4);
        relativeLayoutDisc.addView(this.keyButton5);
        relativeLayoutDisc.addView(tv0);
        relativeLayoutDisc.addView(tv1);
        relativeLayoutDisc.addView(tv2);
        relativeLayoutDisc.addView(tv3);
        relativeLayoutDisc.addView(tv4);
        relativeLayoutDisc.addView(textView5);
        relativeLayoutDisc.addView(imgPanelLeft);
        relativeLayoutDisc.addView(imgPanelRight);
        relativeLayoutDisc.addView(imgPanelTop);
        relativeLayoutDisc.addView(imgPanelBottom);
        relativeLayoutDisc.addView(this.buttonSlot0);
        relativeLayoutDisc.addView(this.buttonSlot1);
        relativeLayoutDisc.addView(this.buttonSlot2);
        relativeLayoutDisc.addView(this.buttonSlot3);
        relativeLayoutDisc.addView(tv6);
        relativeLayoutDisc.addView(tv7);
        relativeLayoutDisc.addView(tv8);
        relativeLayoutDisc.addView(tv9);
        relativeLayoutDisc.addView(this.lt);
        relativeLayoutDisc.addView(this.lm);
        relativeLayoutDisc.addView(this.lb);
        relativeLayoutDisc.addView(this.rm);
        relativeLayoutDisc.addView(this.rb);
        relativeLayoutDisc.addView(this.rt2);
        relativeLayoutDisc.addView(this.rt);
        // Second panel for hardware control, holding six pairs of touch buttons, their labels and
        // thin coloured bars. It starts hidden.
        RelativeLayout relativeLayoutHardware = new RelativeLayout(this);
        ImageView imageView3 = new ImageView(this);
        imageView3.setBackgroundResource(R.drawable.rectangle);
        RelativeLayout.LayoutParams layoutParams36 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 197)), (int) (scaleWidth(getScreenWidth() * 202)));
        layoutParams36.setMargins((int) (scaleWidth(getScreenWidth() * 92)), (int) (scaleHeight(getScreenHeight() * 128)), 0, 0);
        imageView3.setLayoutParams(layoutParams36);
        Button t1 = new Button(this);
        t1.setBackgroundResource(R.drawable.s7);
        RelativeLayout.LayoutParams layoutParams37 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 48)), (int) (scaleWidth(getScreenWidth() * 51)));
        layoutParams37.setMargins((int) (scaleWidth(getScreenWidth() * 668)), (int) (scaleHeight(getScreenHeight() * 111)), 0, 0);
        t1.setLayoutParams(layoutParams37);
        // Numbers 7 (Pick/Drop), 6, 2, 3, 4 and 5 each get one button with id 82 ('R') and one
        // with id 76 ('L'), so every number has exactly two buttons in this panel.
        bindTouchListener(7, t1, (byte) 82);
        Button t2 = new Button(this);
        t2.setBackgroundResource(R.drawable.s8);
        RelativeLayout.LayoutParams layoutParams38 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 48)), (int) (scaleWidth(getScreenWidth() * 51)));
        layoutParams38.setMargins((int) (scaleWidth(getScreenWidth() * 737)), (int) (scaleHeight(getScreenHeight() * 111)), 0, 0);
        t2.setLayoutParams(layoutParams38);
        bindTouchListener(7, t2, (byte) 76);
        TextView t3 = new TextView(this);
        t3.setText("Pick");
        t3.setTextAppearance(R.style.FontWhiteD_Style10);
        RelativeLayout.LayoutParams layoutParams39 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams39.setMargins((int) (scaleWidth(getScreenWidth() * 681)), (int) (scaleHeight(getScreenHeight() * 164)), 0, 0);
        t3.setLayoutParams(layoutParams39);
        TextView t4 = new TextView(this);
        t4.setText("Drop");
        t4.setTextAppearance(R.style.FontWhiteD_Style10);
        RelativeLayout.LayoutParams layoutParams40 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams40.setMargins((int) (scaleWidth(getScreenWidth() * 748)), (int) (scaleHeight(getScreenHeight() * 164)), 0, 0);
        t4.setLayoutParams(layoutParams40);
        Button s9 = new Button(this);
        s9.setBackgroundResource(R.drawable.s9);
        RelativeLayout.LayoutParams layoutParams41 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 64)), (int) (scaleWidth(getScreenWidth() * 64)));
        layoutParams41.setMargins((int) (scaleWidth(getScreenWidth() * 660)), (int) (scaleHeight(getScreenHeight() * 190)), 0, 0);
        s9.setLayoutParams(layoutParams41);
        bindTouchListener(6, s9, (byte) 82);
        Button s10 = new Button(this);
        s10.setBackgroundResource(R.drawable.s10);
        RelativeLayout.LayoutParams layoutParams42 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 64)), (int) (scaleWidth(getScreenWidth() * 64)));
        layoutParams42.setMargins((int) (scaleWidth(getScreenWidth() * 729)), (int) (scaleHeight(getScreenHeight() * 190)), 0, 0);
        s10.setLayoutParams(layoutParams42);
        bindTouchListener(6, s10, (byte) 76);
        Button s6 = new Button(this);
        s6.setBackgroundResource(R.drawable.s6all);
        RelativeLayout.LayoutParams layoutParams43 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 64)), (int) (scaleWidth(getScreenWidth() * 64)));
        layoutParams43.setMargins((int) (scaleWidth(getScreenWidth() * 660)), (int) (scaleHeight(getScreenHeight() * 281)), 0, 0);
        s6.setLayoutParams(layoutParams43);
        bindTouchListener(2, s6, (byte) 82);
        Button s8 = new Button(this);
        s8.setBackgroundResource(R.drawable.s7all);
        RelativeLayout.LayoutParams layoutParams44 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 64)), (int) (scaleWidth(getScreenWidth() * 64)));
        layoutParams44.setMargins((int) (scaleWidth(getScreenWidth() * 729)), (int) (scaleHeight(getScreenHeight() * 281)), 0, 0);
        s8.setLayoutParams(layoutParams44);
        bindTouchListener(2, s8, (byte) 76);
        TextView t5 = new TextView(this);
        t5.setText("Grip Base");
        t5.setTextAppearance(R.style.FontWhiteD_Style10);
        RelativeLayout.LayoutParams layoutParams45 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams45.setMargins((int) (scaleWidth(getScreenWidth() * 703)), (int) (scaleHeight(getScreenHeight() * 255)), 0, 0);
        t5.setLayoutParams(layoutParams45);
        TextView t6 = new TextView(this);
        t6.setText("Base");
        t6.setTextAppearance(R.style.FontWhiteD_Style10);
        RelativeLayout.LayoutParams layoutParams46 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams46.setMargins((int) (scaleWidth(getScreenWidth() * 716)), (int) (scaleHeight(getScreenHeight() * 346)), 0, 0);
        t6.setLayoutParams(layoutParams46);
        // Servo buttons have a top row at y 154 with id 82 and a bottom row at y 228 with id 76.
        // From left to right they use numbers 3, 4 and 5, matching the Servo 1, 2 and 3 labels at
        // y 300.
        Button s1 = new Button(this);
        s1.setBackgroundResource(R.drawable.s4all);
        RelativeLayout.LayoutParams layoutParams47 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 64)), (int) (scaleWidth(getScreenWidth() * 64)));
        layoutParams47.setMargins((int) (scaleWidth(getScreenWidth() * 385)), (int) (scaleHeight(getScreenHeight() * 154)), 0, 0);
        s1.setLayoutParams(layoutParams47);
        bindTouchListener(3, s1, (byte) 82);
        Button s22 = new Button(this);
        s22.setBackgroundResource(R.drawable.s5all);
        RelativeLayout.LayoutParams layoutParams48 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 64)), (int) (scaleWidth(getScreenWidth() * 64)));
        layoutParams48.setMargins((int) (scaleWidth(getScreenWidth() * 468)), (int) (scaleHeight(getScreenHeight() * 154)), 0, 0);
        s22.setLayoutParams(layoutParams48);
        bindTouchListener(4, s22, (byte) 82);
        Button s3 = new Button(this);
        s3.setBackgroundResource(R.drawable.s3all);
        RelativeLayout.LayoutParams layoutParams49 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 64)), (int) (scaleWidth(getScreenWidth() * 64)));
        layoutParams49.setMargins((int) (scaleWidth(getScreenWidth() * 552)), (int) (scaleHeight(getScreenHeight() * 154)), 0, 0);
        s3.setLayoutParams(layoutParams49);
        bindTouchListener(5, s3, (byte) 82);
        Button s4 = new Button(this);
        s4.setBackgroundResource(R.drawable.s4all2);
        RelativeLayout.LayoutParams layoutParams50 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 64)), (int) (scaleWidth(getScreenWidth() * 64)));
        layoutParams50.setMargins((int) (scaleWidth(getScreenWidth() * 385)), (int) (scaleHeight(getScreenHeight() * 228)), 0, 0);
        s4.setLayoutParams(layoutParams50);
        bindTouchListener(3, s4, (byte) 76);
        Button s23 = new Button(this);
        s23.setBackgroundResource(R.drawable.s5all2);
        RelativeLayout.LayoutParams layoutParams51 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 64)), (int) (scaleWidth(getScreenWidth() * 64)));
        layoutParams51.setMargins((int) (scaleWidth(getScreenWidth() * 468)), (int) (scaleHeight(getScreenHeight() * 228)), 0, 0);
        s23.setLayoutParams(layoutParams51);
        bindTouchListener(4, s23, (byte) 76);
        Button s32 = new Button(this);
        s32.setBackgroundResource(R.drawable.s3all2);
        RelativeLayout.LayoutParams layoutParams52 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 64)), (int) (scaleWidth(getScreenWidth() * 64)));
        layoutParams52.setMargins((int) (scaleWidth(getScreenWidth() * 552)), (int) (scaleHeight(getScreenHeight() * 228)), 0, 0);
        s32.setLayoutParams(layoutParams52);
        bindTouchListener(5, s32, (byte) 76);
        TextView s11 = new TextView(this);
        s11.setText("Servo 1");
        s11.setTextAppearance(R.style.FontWhiteD_Style10);
        RelativeLayout.LayoutParams layoutParams53 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams53.setMargins((int) (scaleWidth(getScreenWidth() * 398)), (int) (scaleHeight(getScreenHeight() * 300)), 0, 0);
        s11.setLayoutParams(layoutParams53);
        TextView s12 = new TextView(this);
        s12.setText("Servo 2");
        s12.setTextAppearance(R.style.FontWhiteD_Style10);
        RelativeLayout.LayoutParams layoutParams54 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams54.setMargins((int) (scaleWidth(getScreenWidth() * 480)), (int) (scaleHeight(getScreenHeight() * 300)), 0, 0);
        s12.setLayoutParams(layoutParams54);
        TextView s13 = new TextView(this);
        s13.setText("Servo 3");
        s13.setTextAppearance(R.style.FontWhiteD_Style10);
        RelativeLayout.LayoutParams layoutParams55 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams55.setMargins((int) (scaleWidth(getScreenWidth() * 564)), (int) (scaleHeight(getScreenHeight() * 300)), 0, 0);
        s13.setLayoutParams(layoutParams55);
        // The height is scaleWidth(screenWidth), one design unit, so these blue bars are about 2
        // pixels tall on a 1852-pixel-wide screen. Their widths range from 90 to 120 units.
        View servo1 = new View(this);
        servo1.setBackgroundColor(getResources().getColor(R.color.blue));
        RelativeLayout.LayoutParams layoutParams56 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 110)), (int) (scaleWidth(getScreenWidth())));
        layoutParams56.setMargins((int) (scaleWidth(getScreenWidth() * 220)), (int) (scaleHeight(getScreenHeight() * 200)), 0, 0);
        servo1.setLayoutParams(layoutParams56);
        View servo2 = new View(this);
        servo2.setBackgroundColor(getResources().getColor(R.color.blue));
        RelativeLayout.LayoutParams layoutParams57 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 110)), (int) (scaleWidth(getScreenWidth())));
        layoutParams57.setMargins((int) (scaleWidth(getScreenWidth() * 220)), (int) (scaleHeight(getScreenHeight() * 237)), 0, 0);
        servo2.setLayoutParams(layoutParams57);
        View servo3 = new View(this);
        servo3.setBackgroundColor(getResources().getColor(R.color.blue));
        RelativeLayout.LayoutParams layoutParams58 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 110)), (int) (scaleWidth(getScreenWidth())));
        layoutParams58.setMargins((int) (scaleWidth(getScreenWidth() * 220)), (int) (scaleHeight(getScreenHeight() * 290)), 0, 0);
        servo3.setLayoutParams(layoutParams58);
        View baseBar = new View(this);
        baseBar.setBackgroundColor(getResources().getColor(R.color.blue));
        RelativeLayout.LayoutParams layoutParams59 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 120)), (int) (scaleWidth(getScreenWidth())));
        layoutParams59.setMargins((int) (scaleWidth(getScreenWidth() * 57)), (int) (scaleHeight(getScreenHeight() * 265)), 0, 0);
        baseBar.setLayoutParams(layoutParams59);
        View gripBar = new View(this);
        gripBar.setBackgroundColor(getResources().getColor(R.color.blue));
        RelativeLayout.LayoutParams layoutParams60 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 90)), (int) (scaleWidth(getScreenWidth())));
        layoutParams60.setMargins((int) (scaleWidth(getScreenWidth() * 57)), (int) (scaleHeight(getScreenHeight() * 213)), 0, 0);
        gripBar.setLayoutParams(layoutParams60);
        View armBar = new View(this);
        armBar.setBackgroundColor(getResources().getColor(R.color.blue));
        RelativeLayout.LayoutParams layoutParams61 = new RelativeLayout.LayoutParams((int) (scaleWidth(getScreenWidth() * 110)), (int) (scaleWidth(getScreenWidth())));
        layoutParams61.setMargins((int) (scaleWidth(getScreenWidth() * 57)), (int) (scaleHeight(getScreenHeight() * 186)), 0, 0);
        armBar.setLayoutParams(layoutParams61);
        // Servo 1 to 3 labels share their left and top margins with baseBar, gripBar and armBar,
        // so each label starts at its bar's position.
        TextView q1 = new TextView(this);
        q1.setText("Servo 1");
        q1.setTextAppearance(R.style.FontWhiteD_Style10);
        RelativeLayout.LayoutParams layoutParams62 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams62.setMargins((int) (scaleWidth(getScreenWidth() * 58)), (int) (scaleHeight(getScreenHeight() * 265)), 0, 0);
        q1.setLayoutParams(layoutParams62);
        TextView q2 = new TextView(this);
        q2.setText("Servo 2");
        q2.setTextAppearance(R.style.FontWhiteD_Style10);
        RelativeLayout.LayoutParams layoutParams63 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams63.setMargins((int) (scaleWidth(getScreenWidth() * 57)), (int) (scaleHeight(getScreenHeight() * 213)), 0, 0);
        q2.setLayoutParams(layoutParams63);
        TextView q3 = new TextView(this);
        q3.setText("Servo 3");
        q3.setTextAppearance(R.style.FontWhiteD_Style10);
        RelativeLayout.LayoutParams layoutParams64 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams64.setMargins((int) (scaleWidth(getScreenWidth() * 57)), (int) (scaleHeight(getScreenHeight() * 186)), 0, 0);
        q3.setLayoutParams(layoutParams64);
        TextView q4 = new TextView(this);
        q4.setText("Grip Base");
        q4.setTextAppearance(R.style.FontWhiteD_Style10);
        RelativeLayout.LayoutParams layoutParams65 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams65.setMargins((int) (scaleWidth(getScreenWidth() * 274)), (int) (scaleHeight(getScreenHeight() * 201)), 0, 0);
        q4.setLayoutParams(layoutParams65);
        TextView q5 = new TextView(this);
        q5.setText("Grip");
        q5.setTextAppearance(R.style.FontWhiteD_Style10);
        RelativeLayout.LayoutParams layoutParams66 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams66.setMargins((int) (scaleWidth(getScreenWidth() * 304)), (int) (scaleHeight(getScreenHeight() * 238)), 0, 0);
        q5.setLayoutParams(layoutParams66);
        TextView q6 = new TextView(this);
        q6.setText("Base");
        q6.setTextAppearance(R.style.FontWhiteD_Style10);
        RelativeLayout.LayoutParams layoutParams67 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams67.setMargins((int) (scaleWidth(getScreenWidth() * 300)), (int) (scaleHeight(getScreenHeight() * 289)), 0, 0);
        q6.setLayoutParams(layoutParams67);
        relativeLayoutHardware.addView(imageView3);
        relativeLayoutHardware.addView(servo1);
        relativeLayoutHardware.addView(servo2);
        relativeLayoutHardware.addView(servo3);
        relativeLayoutHardware.addView(baseBar);
        relativeLayoutHardware.addView(gripBar);
        relativeLayoutHardware.addView(armBar);
        relativeLayoutHardware.addView(q1);
        relativeLayoutHardware.addView(q2);
        relativeLayoutHardware.addView(q3);
        relativeLayoutHardware.addView(q4);
        relativeLayoutHardware.addView(q5);
        relativeLayoutHardware.addView(q6);
        relativeLayoutHardware.addView(t1);
        relativeLayoutHardware.addView(t2);
        relativeLayoutHardware.addView(t3);
        relativeLayoutHardware.addView(t4);
        relativeLayoutHardware.addView(s9);
        relativeLayoutHardware.addView(s10);
        relativeLayoutHardware.addView(s6);
        relativeLayoutHardware.addView(s8);
        relativeLayoutHardware.addView(t5);
        relativeLayoutHardware.addView(t6);
        relativeLayoutHardware.addView(s1);
        relativeLayoutHardware.addView(s22);
        relativeLayoutHardware.addView(s3);
        relativeLayoutHardware.addView(s4);
        relativeLayoutHardware.addView(s23);
        relativeLayoutHardware.addView(s32);
        relativeLayoutHardware.addView(s11);
        relativeLayoutHardware.addView(s12);
        relativeLayoutHardware.addView(s13);
        // Starts hidden. Both listeners below receive the hardware and disc panels, so switching
        // between the panels is done through them.
        relativeLayoutHardware.setVisibility(View.GONE);
        tvHotspot.setOnClickListener(new ButtonClickHandler(this, tvHotspot, bHotspot, relativeLayoutHardware, relativeLayoutDisc, 1));
        // This mode listener is the only one also handed the two hotspot controls' layout params.
        bHotspot.setOnClickListener(new ModeClickListener(this, tvHotspot, bHotspot, layoutParams8, layoutParams7, relativeLayoutHardware, relativeLayoutDisc, 3));
        // Root child order is the top-row controls, then the disc panel, then the hardware panel,
        // which draws on top when it is visible.
        relativeLayout.addView(bEnlarge);
        relativeLayout.addView(tvEnlarge);
        relativeLayout.addView(this.joystickToggle);
        relativeLayout.addView(this.helpImage);
        relativeLayout.addView(relativeLayoutDisc);
        relativeLayout.addView(relativeLayoutHardware);
        setContentView(relativeLayout);
        // Posts the start-up task in mode 0, which runs 50 ms later, after onCreate has returned;
        // onBackPressed posts the same runnable class in mode 1.
        new Handler().postDelayed(new PlayModeTaskRunnable(this, 0), 50L);
        // Repeated in onResume; this call covers the first display.
        if (AppState.bluetoothConnected) {
            this.helpImage.setImageResource(R.drawable.blue_new_connection);
        }
    }

    /**
     * Each hardware-panel button gets its own KeyPadTouchListener with the button, its number, its
     * 'R' or 'L' id and mode 0. A touch listener can see both the press and the release of a
     * finger, which a click listener cannot.
     */
    public final void bindTouchListener(int btnNumber, Button button, byte id) {
        button.setOnTouchListener(new KeyPadTouchListener(this, button, btnNumber, id, 0));
    }

    /**
     * Toggles one key and keeps the keys exclusive. A key that is already pressed is only
     * released. Otherwise the key is marked, any other pressed key is released, the state is
     * logged, resetSliders runs under the check below, and the key is pressed. For example,
     * pressing key 2 while key 0 is on: releaseKey(0) posts code 0 at 130 ms, resetSliders sets
     * delay to 20 and posts the packet at 20 ms, and pressKey(2) posts code 8 at 190 ms, so the
     * tasks run as packet, release, press.
     */
    public final void handleKeyPress(int i) {
        boolean[] keys = this.keyPressedStates;
        // Indexing keys above keeps i within 0..5 from here on.
        if (keys[i]) {
            releaseKey(i);
            keys[i] = false;
            return;
        }
        keys[i] = true;
        // Each other key found pressed is cleared and released, which queues its release write at
        // 130 ms and sets delay to 200.
        for (int i2 = 0; i2 <= 5; i2++) {
            if (i2 != i && keys[i2]) {
                keys[i2] = false;
                releaseKey(i2);
            }
        }
        // Values are appended with no separators. With all seven states at 0 and slots 0 to 2 at
        // 48, the builder holds 0000000484848, and slotValue3 is passed separately.
        UiHelper.logAppended(new StringBuilder("onPressed: ").append(this.stateO).append(this.stateP)
                .append(this.stateQ).append(this.stateU).append(this.stateR).append(this.stateS)
                .append(this.stateT).append(this.slotValue0).append(this.slotValue1).append(this.slotValue2),
                this.slotValue3, "var");
        if (this.stateO != 0 || this.stateP != 0 || this.stateQ != 0 || this.stateU != 0
                || this.stateR != 0 || this.stateS != 0 || this.stateT != 0 || this.slotValue0 != 0
                || this.slotValue1 != 0 || this.slotValue2 != 0 || this.slotValue3 != 0 || this.slotValue0 != 48
                || this.slotValue1 != 48 || this.slotValue2 != 48 || this.slotValue3 != 48) {
            Log.d("var", "onPressed: " + this.stateO + this.stateP + this.stateQ + this.stateU
                    + this.stateR + this.stateS + this.stateT + this.slotValue0 + this.slotValue1
                    + this.slotValue2 + this.slotValue3);
            // Zeroes all sliders, turns pressed slots back to 48 and sends one packet, with delay
            // lowered to 20 ms, so the packet is queued ahead of the release and press writes.
            resetSliders();
        }
        // The press write is posted at 190 ms, later than the 130 ms release writes queued above,
        // so on the same handler thread the release tasks run before this press task.
        pressKey(i);
    }

    /**
     * Toggles one slot independently of the others. A pressed slot is released and sent as 48; a
     * free one is sent as 49 after every key is released. The index must be 0..3, because the
     * array access throws otherwise, and within that range each if chain calls its method exactly
     * once.
     */
    public final void handleSlotPress(int i) {
        boolean[] slots = this.slotPressed;
        if (slots[i]) {
            if (i == 0) {
                releaseSlot(i);
            }
            if (i == 1) {
                releaseSlot(i);
            }
            if (i == 2) {
                releaseSlot(i);
            }
            if (i == 3) {
                releaseSlot(i);
            }
            // Cleared after releaseSlot returns; releaseSlot does not read slotPressed, so the
            // order makes no difference to the packet.
            slots[i] = false;
            return;
        }
        // Set before pressSlot, which releases keys but leaves the other slots alone.
        slots[i] = true;
        if (i == 0) {
            pressSlot(i);
        }
        if (i == 1) {
            pressSlot(i);
        }
        if (i == 2) {
            pressSlot(i);
        }
        if (i == 3) {
            pressSlot(i);
        }
    }

    /**
     * Restores key i's normal drawable and posts a write task with an empty array and code i (0 to
     * 5) after 130 ms. pressKey uses codes 6 to 11 for the same keys, so the code is the index for
     * a release and the index + 6 for a press. An index outside 0..5 changes only the delay.
     */
    public final void releaseKey(int i) {
        // Set back to 200, so any sendState that follows this release waits longer than the 130 ms
        // release write.
        this.delay = 200;
        if (i == 0) {
            this.keyButton0.setBackgroundResource(R.drawable.s1);
            new Handler().postDelayed(new PlayModeWriteTask(this, new byte[]{}, i), 130L);
            return;
        }
        if (i == 1) {
            this.keyButton1.setBackgroundResource(R.drawable.s2);
            new Handler().postDelayed(new PlayModeWriteTask(this, new byte[]{}, i), 130L);
            return;
        }
        if (i == 2) {
            this.keyButton2.setBackgroundResource(R.drawable.s3);
            new Handler().postDelayed(new PlayModeWriteTask(this, new byte[]{}, i), 130L);
        } else if (i == 3) {
            this.keyButton3.setBackgroundResource(R.drawable.s4);
            new Handler().postDelayed(new PlayModeWriteTask(this, new byte[]{}, i), 130L);
        } else if (i == 4) {
            this.keyButton4.setBackgroundResource(R.drawable.s5);
            // Key 4 is the only key tied to AppState.guitarActive: release clears it, pressKey
            // sets it, and onStop also clears it.
            AppState.guitarActive = false;
            new Handler().postDelayed(new PlayModeWriteTask(this, new byte[]{}, i), 130L);
        } else {
            if (i != 5) {
                return;
            }
            this.keyButton5.setBackgroundResource(R.drawable.s6);
            new Handler().postDelayed(new PlayModeWriteTask(this, new byte[]{}, i), 130L);
        }
    }

    /**
     * Restores slot i's plain drawable, stores 48 and sends a packet at the current delay. It does
     * not touch slotPressed, which handleSlotPress clears after it returns. Other indices do
     * nothing.
     */
    public final void releaseSlot(int i) {
        if (i == 0) {
            this.buttonSlot0.setBackgroundResource(R.drawable.disconor);
            this.slotValue0 = 48;
            sendState();
        } else if (i == 1) {
            this.buttonSlot1.setBackgroundResource(R.drawable.discbue);
            this.slotValue1 = 48;
            sendState();
        } else if (i == 2) {
            this.buttonSlot2.setBackgroundResource(R.drawable.discpurple);
            this.slotValue2 = 48;
            sendState();
        } else {
            if (i != 3) {
                return;
            }
            this.buttonSlot3.setBackgroundResource(R.drawable.discpink);
            this.slotValue3 = 48;
            sendState();
        }
    }

    /**
     * Puts every slider back to 0 and inactive and restores the level indicator. It then turns
     * pressed slots back to 48 without sending per slot and ends with one packet. The delay is set
     * to 20 first, so that packet is posted for 20 ms later.
     */
    public final void resetSliders() {
        this.delay = 20;
        // On the UI thread, setProgress calls the slider's change listener synchronously when the
        // value actually changes, so the flag is true during that callback and false again before
        // setActivated. A bar already at 0 triggers no callback.
        this.updatingSliders = true;
        this.lt.setProgress(0);
        this.updatingSliders = false;
        this.lt.setActivated(false);
        this.updatingSliders = true;
        this.lm.setProgress(0);
        this.updatingSliders = false;
        this.lm.setActivated(false);
        this.updatingSliders = true;
        this.lb.setProgress(0);
        this.updatingSliders = false;
        this.lb.setActivated(false);
        this.updatingSliders = true;
        this.rt.setProgress(0);
        this.updatingSliders = false;
        this.rt.setActivated(false);
        this.levelIndicator.setBackgroundResource(R.drawable.discmiddle);
        this.updatingSliders = true;
        this.rm.setProgress(0);
        this.updatingSliders = false;
        this.rm.setActivated(false);
        this.updatingSliders = true;
        this.rb.setProgress(0);
        this.updatingSliders = false;
        this.rb.setActivated(false);
        this.updatingSliders = true;
        this.rt2.setProgress(0);
        this.updatingSliders = false;
        this.rt2.setActivated(false);
        // Only pressed slots are rewritten, so a slot still at its initial 0 stays 0 in the packet
        // sent below.
        for (int i = 0; i <= 3; i++) {
            boolean[] slots = this.slotPressed;
            if (i == 0 && slots[i]) {
                this.buttonSlot0.setBackgroundResource(R.drawable.disconor);
                this.slotValue0 = 48;
                slots[i] = false;
            }
            if (i == 1 && slots[i]) {
                this.buttonSlot1.setBackgroundResource(R.drawable.discbue);
                this.slotValue1 = 48;
                slots[i] = false;
            }
            if (i == 2 && slots[i]) {
                this.buttonSlot2.setBackgroundResource(R.drawable.discpurple);
                this.slotValue2 = 48;
                slots[i] = false;
            }
            if (i == 3 && slots[i]) {
                this.buttonSlot3.setBackgroundResource(R.drawable.discpink);
                this.slotValue3 = 48;
                slots[i] = false;
            }
        }
        // One packet after all the resets, posted with the 20 ms delay set at the top.
        sendState();
    }

    // Packet: 'R', 'L', three values, 'R', three values, 'B', one value, then the four slot states.
    public final void sendState() {
        // The array is built at posting time, so the packet carries the values as they are now,
        // not as they are when the task runs. Code 12 marks this state write, beyond the key codes
        // 0 to 11 used by releaseKey and pressKey.
        new Handler().postDelayed(new PlayModeWriteTask(this, new byte[]{82, 76, (byte) this.stateO, (byte) this.stateP, (byte) this.stateQ, 82, (byte) this.stateU, (byte) this.stateR, (byte) this.stateS, 66, (byte) this.stateT, (byte) this.slotValue0, (byte) this.slotValue1, (byte) this.slotValue2, (byte) this.slotValue3}, 12), this.delay);
    }

    /**
     * Works like resetSliders but first releases any pressed key, leaves the delay as the releases
     * set it, and sends no state packet. Slots are changed to 48 locally only, so a following
     * sendState is needed for those values to be sent.
     */
    public final void resetAll() {
        // Each pressed key queues its release write at 130 ms and sets delay to 200.
        for (int i = 0; i <= 5; i++) {
            boolean[] keys = this.keyPressedStates;
            if (keys[i]) {
                releaseKey(i);
                keys[i] = false;
            }
        }
        this.updatingSliders = true;
        this.lt.setProgress(0);
        this.updatingSliders = false;
        this.lt.setActivated(false);
        this.updatingSliders = true;
        this.lm.setProgress(0);
        this.updatingSliders = false;
        this.lm.setActivated(false);
        this.updatingSliders = true;
        this.lb.setProgress(0);
        this.updatingSliders = false;
        this.lb.setActivated(false);
        this.updatingSliders = true;
        this.rt.setProgress(0);
        this.updatingSliders = false;
        this.rt.setActivated(false);
        this.levelIndicator.setBackgroundResource(R.drawable.discmiddle);
        this.updatingSliders = true;
        this.rm.setProgress(0);
        this.updatingSliders = false;
        this.rm.setActivated(false);
        this.updatingSliders = true;
        this.rb.setProgress(0);
        this.updatingSliders = false;
        this.rb.setActivated(false);
        this.updatingSliders = true;
        this.rt2.setProgress(0);
        this.updatingSliders = false;
        this.rt2.setActivated(false);
        for (int i3 = 0; i3 <= 3; i3++) {
            boolean[] slots = this.slotPressed;
            if (i3 == 0 && slots[i3]) {
                this.buttonSlot0.setBackgroundResource(R.drawable.disconor);
                this.slotValue0 = 48;
                slots[i3] = false;
            }
            if (i3 == 1 && slots[i3]) {
                this.buttonSlot1.setBackgroundResource(R.drawable.discbue);
                this.slotValue1 = 48;
                slots[i3] = false;
            }
            if (i3 == 2 && slots[i3]) {
                this.buttonSlot2.setBackgroundResource(R.drawable.discpurple);
                this.slotValue2 = 48;
                slots[i3] = false;
            }
            if (i3 == 3 && slots[i3]) {
                this.buttonSlot3.setBackgroundResource(R.drawable.discpink);
                this.slotValue3 = 48;
                slots[i3] = false;
            }
        }
    }

    /**
     * Releases every pressed key, then switches slot i to its drawable ending in 2, stores 49 and
     * sends a packet. For example, with key 1 on and delay 20, releaseKey sets delay to 200, so
     * the release write runs at 130 ms and the state packet at 200 ms. With no key pressed, the
     * packet uses whatever delay was last set, which is 20 after a reset.
     */
    public final void pressSlot(int i) {
        boolean[] keys = this.keyPressedStates;
        if (i == 0) {
            for (int i2 = 0; i2 <= 5; i2++) {
                if (keys[i2]) {
                    releaseKey(i2);
                    keys[i2] = false;
                }
            }
            this.buttonSlot0.setBackgroundResource(R.drawable.discorange2);
            this.slotValue0 = 49;
            sendState();
            return;
        }
        if (i == 1) {
            for (int i3 = 0; i3 <= 5; i3++) {
                if (keys[i3]) {
                    releaseKey(i3);
                    keys[i3] = false;
                }
            }
            this.buttonSlot1.setBackgroundResource(R.drawable.discblue2);
            this.slotValue1 = 49;
            sendState();
            return;
        }
        if (i == 2) {
            for (int i4 = 0; i4 <= 5; i4++) {
                if (keys[i4]) {
                    releaseKey(i4);
                    keys[i4] = false;
                }
            }
            this.buttonSlot2.setBackgroundResource(R.drawable.discpurple2);
            this.slotValue2 = 49;
            sendState();
            return;
        }
        // Any index other than 0..3 returns without releasing keys or sending.
        if (i != 3) {
            return;
        }
        for (int i5 = 0; i5 <= 5; i5++) {
            if (keys[i5]) {
                releaseKey(i5);
                keys[i5] = false;
            }
        }
        this.buttonSlot3.setBackgroundResource(R.drawable.discpink2);
        this.slotValue3 = 49;
        sendState();
    }

    /**
     * Shows key i's "enter" drawable and posts a write task with an empty array and code i + 6
     * after 190 ms; for example, key 3 posts code 9. It does not touch keyPressedStates, because
     * handleKeyPress has already set the flag.
     */
    public final void pressKey(int i) {
        if (i == 0) {
            this.keyButton0.setBackgroundResource(R.drawable.s1enter);
            new Handler().postDelayed(new PlayModeWriteTask(this, new byte[]{}, 6), 190L);
            return;
        }
        if (i == 1) {
            this.keyButton1.setBackgroundResource(R.drawable.s2enter);
            new Handler().postDelayed(new PlayModeWriteTask(this, new byte[]{}, 7), 190L);
            return;
        }
        if (i == 2) {
            this.keyButton2.setBackgroundResource(R.drawable.s3enter);
            new Handler().postDelayed(new PlayModeWriteTask(this, new byte[]{}, 8), 190L);
        } else if (i == 3) {
            this.keyButton3.setBackgroundResource(R.drawable.s4enter);
            new Handler().postDelayed(new PlayModeWriteTask(this, new byte[]{}, 9), 190L);
        } else if (i == 4) {
            this.keyButton4.setBackgroundResource(R.drawable.s5enter);
            // Set right away, while the press write itself runs 190 ms later.
            AppState.guitarActive = true;
            new Handler().postDelayed(new PlayModeWriteTask(this, new byte[]{}, 10), 190L);
        } else {
            if (i != 5) {
                return;
            }
            this.keyButton5.setBackgroundResource(R.drawable.s6enter);
            new Handler().postDelayed(new PlayModeWriteTask(this, new byte[]{}, 11), 190L);
        }
    }

    /**
     * Forwards bytes to AppState.programTypeActivity and returns its result. It returns false when
     * sending is blocked or no activity is set, and every call is logged first, blocked or not.
     */
    public final boolean sendBytes(byte[] bytes) {
        Log.d("printb", Arrays.toString(bytes));
        if (!AppState.sendingBlocked) {
            // After onResume has set resendPending, the first unblocked call clears it, sends an
            // empty array, waits 200 ms on the calling thread, then sends the real bytes. If the
            // activity is null here, it falls through to the lookup below.
            if (this.resendPending) {
                this.resendPending = false;
                // This zero-length local array, not the eight-byte field of the same name, is what
                // gets sent.
                byte[] emptyBytes = {};
                ProgramTypeActivity activity = AppState.programTypeActivity;
                if (activity != null) {
                    activity.sendBytes(emptyBytes);
                }
                try {
                    // Blocks whichever thread called sendBytes for the full 200 ms; an interrupt
                    // only prints the trace and the real send still follows.
                    Thread.sleep(200L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (activity != null) {
                    return activity.sendBytes(bytes);
                }
            }
            // Reads AppState.programTypeActivity again instead of reusing the earlier reference.
            ProgramTypeActivity programTypeActivity = AppState.programTypeActivity;
            if (programTypeActivity != null) {
                return programTypeActivity.sendBytes(bytes);
            }
        }
        return false;
    }

    /**
     * Cancels the exit dialog, frees the sound resources, and clears playModeStarted and
     * sendingBlocked. When connected, it schedules mode 1 of the task runnable 500 ms later, and
     * it lets the superclass handle back last.
     */
    @Override
    public final void onBackPressed() {
        Dialog dialog = this.exitDialog;
        if (dialog != null) {
            dialog.cancel();
        }
        g1_2 soundPoolHolder = soundManager;
        if (soundPoolHolder != null) {
            ((SoundPool) soundPoolHolder.y).release();
            soundPoolHolder.y = null;
        }
        AppState.playModeStarted = false;
        // Cleared here so that sendBytes forwards again on a later screen.
        AppState.sendingBlocked = false;
        if (AppState.bluetoothConnected) {
            // The runnable keeps this activity and runs 500 ms after super.onBackPressed, when the
            // screen may already be finishing.
            new Handler().postDelayed(new PlayModeTaskRunnable(this, 1), 500L);
        }
        super.onBackPressed();
    }

    /**
     * Receivers are registered only when AppState lists at least one connected or selected device;
     * a null list counts as empty. Otherwise nothing is registered and onStop's unregister calls
     * land in its catch.
     */
    @Override
    public final void onResume() {
        if ((AppState.connectedDevices != null && AppState.connectedDevices.size() != 0)
                || (AppState.selectedDevices != null && AppState.selectedDevices.size() != 0)) {
            LocalBroadcast.getInstance(this).registerReceiver(this.deviceReceiverCallback, com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment.createBluetoothFilter());
            PlayModeBluetoothReceiver pmbr = this.deviceEventReceiver;
            IntentFilter fltr = new IntentFilter();
            fltr.addAction("android.bluetooth.device.action.ACL_CONNECTED");
            fltr.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
            registerReceiver(pmbr, fltr);
            // While play mode has not started, the next sendBytes begins with the empty-array send
            // and the 200 ms pause.
            if (!AppState.playModeStarted) {
                this.resendPending = true;
            }
            // DelayedTask in mode 10 runs 1300 ms later, and only on this device-present path.
            new Handler().postDelayed(new DelayedTask(10), 1300L);
        }
        if (AppState.bluetoothConnected) {
            this.helpImage.setImageResource(R.drawable.blue_new_connection);
        }
        // The superclass runs after the receivers and image are set.
        super.onResume();
    }

    /**
     * Clears guitarActive so the flag set by pressKey does not outlive the screen, then removes
     * both receivers.
     */
    @Override
    public final void onStop() {
        AppState.guitarActive = false;
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, as happens when onResume skipped registration. Catching it lets super.onStop
        // still run.
        try {
            LocalBroadcast.getInstance(this).unregisterReceiver(this.deviceReceiverCallback);
            unregisterReceiver(this.deviceEventReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        super.onStop();
    }
}
