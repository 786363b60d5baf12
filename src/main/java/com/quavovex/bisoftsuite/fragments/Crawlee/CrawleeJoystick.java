/*
 * Builds a full-screen control screen in code: action buttons, four arrow pads, labels and a
 * hidden grid of servo buttons. Each is sized and placed from the display size and wired to a
 * listener object that receives this activity plus an integer index. Byte packets leave through
 * sendBytes and sendBytesWithPlay, which hand them to the ProgramTypeActivity stored in AppState
 * unless AppState.blockSending is set; when pendingPlay is true, one extra send goes first.
 * onCreate must cache the display size in the static fields before any layout parameter is
 * computed, because scaleWidth and scaleHeight derive every size and margin from it. onResume
 * registers two receivers when a connected or selected device is listed and onStop unregisters
 * them; onBackPressed releases the sound pool and clears the AppState sending flags, and delayed
 * JoystickActionRunnable tasks with indices 0 to 3 are posted from onCreate, onResume and
 * onBackPressed.
 */
package com.quavovex.bisoftsuite.fragments.Crawlee;

import app.bluetooth.receiver.UiHelper;

import app.auth.DispatchClickListener;

import app.playmode.ui.ButtonClickHandler;

import data.observers.ViewTaskRunnable;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;
import android.graphics.Point;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.state.AppState;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.TextTouchListener;
import com.quavovex.bisoftsuite.fragments.appmode.ActionClickListener;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.google.android.gms.internal.measurement.g1_2;

import base.BaseActivity2;

import app.remoteplay.JoystickClickListener;
import app.remoteplay.JoystickActionRunnable;
import app.remoteplay.BluetoothStateReceiver;
import app.remoteplay.JoystickKeyListener;

import broadcast.LocalBroadcast;

import java.util.Arrays;
import java.util.Timer;
import java.util.concurrent.Executors;

/**
 * Activity whose listeners, runnables and receivers are all built with this instance. Each
 * lifecycle override here calls its BaseActivity2 super method last, except onCreate, where super
 * runs first.
 */
public class CrawleeJoystick extends BaseActivity2 {

    /**
     * Static, so every instance and the static getters share one value. It is 0 until the first
     * onCreate, so any size scaled from it before then comes out 0; each later onCreate overwrites
     * it with the current display size.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Static holder created in onCreate with this activity and 25, and replaced on each onCreate.
     * onBackPressed releases the SoundPool held in its y field and then nulls that field.
     */
    public static g1_2 soundPoolHolder;
    /**
     * Kept as a field so onResume can set the selected image again whenever AppState.aiModeActive
     * is true.
     */
    public ImageView joystickImage;
    /**
     * The nine action buttons are fields because sendActionIfIdle disables all of them together.
     */
    public Button buttonUpperLeft, buttonUpperCenter, buttonUpperRight;
    public Button buttonMiddleLeft, buttonMiddleCenter, buttonMiddleRight;
    public Button buttonLowerLeft, buttonLowerCenter, buttonLowerRight;
    /**
     * Given empty on and off text in onCreate, so only its background shows in either checked
     * state.
     */
    public ToggleButton toggleButton;

    /**
     * The four direction pads share one drawable and differ only in rotation, position and
     * touch-listener index.
     */
    public ImageView rightArrowImage, upArrowImage, downArrowImage, leftArrowImage;

    public ImageView backImage, centerImage;

    /**
     * Nothing in this class assigns it, so onBackPressed cancels it only when other code has
     * stored a dialog here; the null check lets back navigation proceed when none was stored.
     */
    public Dialog dialog;
    public boolean flagOne = false;
    public boolean flagTwo = false;

    /**
     * Holds one busy flag per action slot. sendActionIfIdle returns without sending when the flag
     * at its index is true, so valid indices are 0 to 8 and any other index throws
     * ArrayIndexOutOfBoundsException. Nothing in this class sets a flag to true.
     */
    public final boolean[] buttonBusy = {false, false, false, false, false, false, false, false, false};
    /**
     * final fixes only the reference; the eight bytes stay writable by any code holding the field.
     */
    public final byte[] defaultPacket = {0x4B, 0x57, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30};
    /**
     * One-shot flag: when true, the next sendBytes or sendBytesWithPlay call clears it and makes
     * an extra send 200 ms before the real one. It starts false, and nothing in this class sets it
     * to true.
     */
    public boolean pendingPlay;
    /**
     * Registered with LocalBroadcast in onResume and unregistered in onStop. Unregistering needs
     * the same object that was registered, and creating it once in the constructor and holding it
     * in a final field guarantees that across every resume and stop.
     */
    public final BluetoothStateReceiver localReceiver;
    /**
     * Registered through Context.registerReceiver for the system ACL broadcasts. The index 1
     * passed in the constructor is its only difference from localReceiver, which gets 0.
     */
    public final BluetoothStateReceiver bluetoothReceiver;

    public CrawleeJoystick() {
        new Timer();
        Executors.newFixedThreadPool(5);
        pendingPlay = false;
        localReceiver = new BluetoothStateReceiver(this, 0);
        bluetoothReceiver = new BluetoothStateReceiver(this, 1);
    }

    // For getting screen width and height
    public static int getScreenWidth() {
        return screenWidth;
    }

    /**
     * Divides by 926, so a coordinate in units where 926 spans the whole width becomes pixels once
     * the caller multiplies it by the real width. Example: on a 1920-pixel-wide display,
     * scaleWidth(44 * 1920) = 84480 / 926 ≈ 91.2, which the (int) cast at each call site truncates
     * to 91. The product is computed in int arithmetic before the float division.
     */
    public static float scaleWidth(float width) {
        return width / 926f;
    }

    /**
     * Same scheme vertically, with 428 units spanning the full height. On a 1080-pixel-high
     * display, scaleHeight(26 * 1080) = 28080 / 428 ≈ 65.6, truncated to 65 by the caller.
     * onCreate uses it for top margins, joystickImage's bottom margin and joystickImage's height;
     * every other view size uses scaleWidth for both sides, so shapes keep their proportions at
     * any aspect ratio.
     */
    public static float scaleHeight(float height) {
        return height / 428f;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    /**
     * Cleans up and leaves: cancels a stored dialog, releases the sound pool and clears three
     * AppState sending flags. In AI mode it also queues task index 3. super.onBackPressed() comes
     * last so all of this runs before the activity starts finishing.
     */
    @Override
    public final void onBackPressed() {
        if (dialog != null) {
            dialog.cancel();
        }
        // Releasing frees the pool's native resources, and nulling y afterwards leaves the holder
        // without a reference to the released pool. Both steps are skipped while no holder has
        // been created.
        if (soundPoolHolder != null) {
            ((SoundPool) soundPoolHolder.y).release();
            soundPoolHolder.y = null;
        }

        // These process-wide flags are reset so they do not stay set for the next screen.
        // blockSending in particular makes sendBytes and sendBytesWithPlay return false without
        // sending anything.
        AppState.holdSending = false;
        AppState.blockSending = false;
        AppState.actionRunning = false;
        if (AppState.aiModeActive) {
            // The no-argument Handler binds to the calling thread's looper, here the main thread.
            // The task therefore runs 150 ms later, after super.onBackPressed() has begun
            // finishing, and it still receives this activity.
            new Handler().postDelayed(new JoystickActionRunnable(this,3), 150);
        }
        super.onBackPressed();
    }

    /**
     * Builds the whole view tree by hand in this order: display size, sound holder, every view
     * with scaled layout parameters, the content view, then the delayed start-up tasks. The
     * display size must be stored before the first LayoutParams is built, because every size reads
     * it through the static getters.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Publishes this instance in shared static state, where other code can reach the live
        // activity; each onCreate replaces the previous value.
        AppState.listenerHolder = this;
        // Keeps the display awake for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Display display = getWindowManager().getDefaultDisplay();
        // UiHelper returns the size as a Point, and its x and y become the static width and height
        // read by every scaled size below.
        Point size = UiHelper.getDisplaySize(display);
        screenWidth = size.x;
        screenHeight = size.y;

        // Stored statically so onBackPressed can release the pool it holds, even though the holder
        // is created per onCreate.
        soundPoolHolder = new g1_2(this, 25);

        // Root of the tree. Its children carry no alignment rules, so each sits at the top-left
        // corner offset only by its left and top margins.
        RelativeLayout relativeLayout = new RelativeLayout(this);

        //operMode Button
        Button operateButton = new Button(this);
        operateButton.setBackgroundResource(R.drawable.operate);

        // Both sides use scaleWidth(44 * width), so the button stays square. On a 1920 x 1080
        // display it is 91 x 91 pixels, 64 pixels from the left ((int)(59520 / 926.0)) and 65 from
        // the top ((int)(28080 / 428.0)).
        RelativeLayout.LayoutParams operateButtonParams = new RelativeLayout.LayoutParams((int) scaleWidth(44 * getScreenWidth()), (int) scaleWidth(44 * getScreenWidth()));
        operateButtonParams.setMargins((int) scaleWidth(31 * getScreenWidth()), (int) scaleHeight(26 * getScreenHeight()), 0, 0);
        operateButton.setLayoutParams(operateButtonParams);
        // JoystickClickListener receives this activity and an index; the index is the only
        // argument that differs between its uses in this method.
        operateButton.setOnClickListener(new JoystickClickListener(CrawleeJoystick.this,0));

        //Joystick textview
        TextView jotsickText = new TextView(this);
        jotsickText.setText("Joystick");
        // Applies the PageTitle style's text attributes. With WRAP_CONTENT the text itself sets
        // the view size, so only the margins are scaled.
        jotsickText.setTextAppearance(R.style.PageTitle);

        RelativeLayout.LayoutParams jotsickTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        jotsickTextParams.setMargins((int) scaleWidth(95 * getScreenWidth()), (int) scaleHeight(34 * getScreenHeight()), 0, 0);
        jotsickText.setLayoutParams(jotsickTextParams);

        //joystick ai toggle button
        toggleButton = new ToggleButton(this);
        toggleButton.setBackgroundResource(R.drawable.transparent);
        toggleButton.setTextOff("");
        toggleButton.setTextOn("");

        RelativeLayout.LayoutParams toggleButtonParams = new RelativeLayout.LayoutParams((int) scaleWidth(44 * getScreenWidth()), (int) scaleWidth(44 * getScreenWidth()));
        toggleButtonParams.setMargins((int) scaleWidth(780 * getScreenWidth()), (int) scaleHeight(26 * getScreenHeight()), 0, 0);
        toggleButton.setLayoutParams(toggleButtonParams);
        // DispatchClickListener is given index 14, this activity and the root layout, so the
        // toggle's click handler holds the whole view tree rather than a single view.
        toggleButton.setOnClickListener(new DispatchClickListener(14, this, relativeLayout));

        // AI Image
        joystickImage = new ImageView(this);
        // Starting image. The ai_selected image replaces it at the end of onCreate and again on
        // each resume while AppState.aiModeActive is true.
        joystickImage.setImageResource(R.drawable.joystick_del);
        RelativeLayout.LayoutParams joystickImageParams = new RelativeLayout.LayoutParams((int) scaleWidth(98 * getScreenWidth()), (int) scaleHeight(42 * getScreenHeight()));
        // Unlike the other views, this one also gets a bottom margin, scaleHeight(362 * height):
        // 913 pixels on a 1080-pixel-high display (390960 / 428 ≈ 913.5).
        joystickImageParams.setMargins((int) scaleWidth(846 * getScreenWidth()), (int) scaleHeight(26 * getScreenHeight()), -1, (int) scaleHeight(362 * getScreenHeight()));
        joystickImage.setLayoutParams(joystickImageParams);

        // Uses ActionClickListener with index 10, a different class from the JoystickClickListener
        // that buttonLowerLeft also receives with index 10.
        joystickImage.setOnClickListener(new ActionClickListener(CrawleeJoystick.this, 10));


        // Power image (not added to any layout)
        ImageView powerButton = new ImageView(this);
        powerButton.setBackgroundResource(R.drawable.power);

        RelativeLayout.LayoutParams powerButtonParams = new RelativeLayout.LayoutParams((int) scaleWidth(251 * getScreenWidth()), (int) scaleWidth(148 * getScreenWidth()));
        powerButtonParams.setMargins((int) scaleWidth(815 * getScreenWidth()), (int) scaleHeight(140 * getScreenHeight()), 0, 0);
        powerButton.setLayoutParams(powerButtonParams);

        //focus button
        Button focusButton = new Button(this);
        focusButton.setBackgroundResource(R.drawable.focus);

        RelativeLayout.LayoutParams focusButtonParams = new RelativeLayout.LayoutParams((int) scaleWidth(48 * getScreenWidth()), (int) scaleWidth(50 * getScreenWidth()));
        focusButtonParams.setMargins((int) scaleWidth(847 * getScreenWidth()), (int) scaleHeight(169 * getScreenHeight()), 0, 0);
        focusButton.setLayoutParams(focusButtonParams);

        //finger button
        Button fingerImageButton = new Button(this);
        fingerImageButton.setBackgroundResource(R.drawable.finger);

        RelativeLayout.LayoutParams fingerImageButtonParams = new RelativeLayout.LayoutParams((int) scaleWidth(20 * getScreenWidth()), (int) scaleWidth(25 * getScreenWidth()));
        // The click listener for this button is attached only after headLayout is built, because
        // ButtonClickHandler needs both sub-layouts.
        fingerImageButtonParams.setMargins((int) scaleWidth(860 * getScreenWidth()), (int) scaleHeight(215 * getScreenHeight()), 0, 0);
        fingerImageButton.setLayoutParams(fingerImageButtonParams);

        //Relative Layout for the action buttons and arrows
        RelativeLayout dialogLayout = new RelativeLayout(this);

        //actions image
        ImageView actionsTextImage = new ImageView(this);
        actionsTextImage.setBackgroundResource(R.drawable.actions);

        RelativeLayout.LayoutParams actionsTextImageParams = new RelativeLayout.LayoutParams((int) scaleWidth(118 * getScreenWidth()), (int) scaleWidth(142 * getScreenWidth()));
        actionsTextImageParams.setMargins((int) scaleWidth(402 * getScreenWidth()), (int) scaleHeight(71 * getScreenHeight()), 0, 0);
        actionsTextImage.setLayoutParams(actionsTextImageParams);

        // center button image
        centerImage = new ImageView(this);
        centerImage.setBackgroundResource(R.drawable.center);

        RelativeLayout.LayoutParams centerImageParams = new RelativeLayout.LayoutParams((int) scaleWidth(151 * getScreenWidth()), (int) scaleWidth(58 * getScreenWidth()));
        centerImageParams.setMargins((int) scaleWidth(386 * getScreenWidth()), (int) scaleHeight(59 * getScreenHeight()), 0, 0);
        centerImage.setLayoutParams(centerImageParams);

        //joystick background image
        ImageView joystickBackground = new ImageView(this);
        joystickBackground.setBackgroundResource(R.drawable.joystick_top_view);

        RelativeLayout.LayoutParams joystickBackgroundParams = new RelativeLayout.LayoutParams((int) scaleWidth(197 * getScreenWidth()), (int) scaleWidth(202 * getScreenWidth()));
        // Added first to dialogLayout, so it is drawn beneath every button, label and arrow added
        // after it.
        joystickBackgroundParams.setMargins((int) scaleWidth(328 * getScreenWidth()), (int) scaleHeight(148 * getScreenHeight()), 0, 0);
        joystickBackground.setLayoutParams(joystickBackgroundParams);

        //Upper Left Button
        buttonUpperLeft = new Button(this);
        buttonUpperLeft.setBackgroundResource(R.drawable.drag_drop);

        // All nine action buttons are 51 x 54 width units, 105 x 111 pixels on a 1920-wide
        // display. They sit on a 3 x 3 grid with x at 562, 669 or 768 and y at 129, 214 or 295.
        RelativeLayout.LayoutParams buttonUpperLeftParams = new RelativeLayout.LayoutParams((int) scaleWidth(51 * getScreenWidth()), (int) scaleWidth(54 * getScreenWidth()));
        buttonUpperLeftParams.setMargins((int) scaleWidth(562 * getScreenWidth()), (int) scaleHeight(129 * getScreenHeight()), 0, 0);
        buttonUpperLeft.setLayoutParams(buttonUpperLeftParams);
        // The listener indices are 4, 8, 9 across the top row, 5, 6, 7 across the middle and 10,
        // 1, 2 across the bottom. Each listener gets its index, not its grid position.
        buttonUpperLeft.setOnClickListener(new JoystickClickListener(CrawleeJoystick.this,4));

        //Middle Left Button
        buttonMiddleLeft = new Button(this);
        buttonMiddleLeft.setBackgroundResource(R.drawable.dance);

        RelativeLayout.LayoutParams buttonMiddleLeftParams = new RelativeLayout.LayoutParams((int) scaleWidth(51 * getScreenWidth()), (int) scaleWidth(54 * getScreenWidth()));
        buttonMiddleLeftParams.setMargins((int) scaleWidth(562 * getScreenWidth()), (int) scaleHeight(214 * getScreenHeight()), 0, 0);
        buttonMiddleLeft.setLayoutParams(buttonMiddleLeftParams);
        buttonMiddleLeft.setOnClickListener(new JoystickClickListener(CrawleeJoystick.this,5));

        //Middle Center button
        buttonMiddleCenter = new Button(this);
        buttonMiddleCenter.setBackgroundResource(R.drawable.attack);

        RelativeLayout.LayoutParams buttonMiddleCenterParams = new RelativeLayout.LayoutParams((int) scaleWidth(51 * getScreenWidth()), (int) scaleWidth(54 * getScreenWidth()));
        buttonMiddleCenterParams.setMargins((int) scaleWidth(669 * getScreenWidth()), (int) scaleHeight(214 * getScreenHeight()), 0, 0);
        buttonMiddleCenter.setLayoutParams(buttonMiddleCenterParams);
        buttonMiddleCenter.setOnClickListener(new JoystickClickListener(CrawleeJoystick.this,6));

        // Middle Right Button
        buttonMiddleRight = new Button(this);
        buttonMiddleRight.setBackgroundResource(R.drawable.wave);

        RelativeLayout.LayoutParams buttonMiddleRightParams = new RelativeLayout.LayoutParams((int) scaleWidth(51 * getScreenWidth()), (int) scaleWidth(54 * getScreenWidth()));
        buttonMiddleRightParams.setMargins((int) scaleWidth(768 * getScreenWidth()), (int) scaleHeight(214 * getScreenHeight()), 0, 0);
        buttonMiddleRight.setLayoutParams(buttonMiddleRightParams);
        buttonMiddleRight.setOnClickListener(new JoystickClickListener(CrawleeJoystick.this,7));

        //Upper Center Button
        buttonUpperCenter = new Button(this);
        buttonUpperCenter.setBackgroundResource(R.drawable.fight);

        RelativeLayout.LayoutParams buttonUpperCenterParams = new RelativeLayout.LayoutParams((int) scaleWidth(51 * getScreenWidth()), (int) scaleWidth(54 * getScreenWidth()));
        buttonUpperCenterParams.setMargins((int) scaleWidth(669 * getScreenWidth()), (int) scaleHeight(129 * getScreenHeight()), 0, 0);
        buttonUpperCenter.setLayoutParams(buttonUpperCenterParams);
        buttonUpperCenter.setOnClickListener(new JoystickClickListener(CrawleeJoystick.this,8));

        //Upper Right Button
        buttonUpperRight = new Button(this);
        buttonUpperRight.setBackgroundResource(R.drawable.turn_180);

        RelativeLayout.LayoutParams buttonUpperRightParams = new RelativeLayout.LayoutParams((int) scaleWidth(51 * getScreenWidth()), (int) scaleWidth(54 * getScreenWidth()));
        buttonUpperRightParams.setMargins((int) scaleWidth(768 * getScreenWidth()), (int) scaleHeight(129 * getScreenHeight()), 0, 0);
        buttonUpperRight.setLayoutParams(buttonUpperRightParams);
        buttonUpperRight.setOnClickListener(new JoystickClickListener(CrawleeJoystick.this,9));

        // Lower Left Button
        buttonLowerLeft = new Button(this);
        buttonLowerLeft.setBackgroundResource(R.drawable.slide_left);

        RelativeLayout.LayoutParams buttonLowerLeftParams = new RelativeLayout.LayoutParams((int) scaleWidth(51 * getScreenWidth()), (int) scaleWidth(54 * getScreenWidth()));
        buttonLowerLeftParams.setMargins((int) scaleWidth(562 * getScreenWidth()), (int) scaleHeight(295 * getScreenHeight()), 0, 0);
        buttonLowerLeft.setLayoutParams(buttonLowerLeftParams);
        buttonLowerLeft.setOnClickListener(new JoystickClickListener(CrawleeJoystick.this,10));

        // Lower Center Button
        buttonLowerCenter = new Button(this);
        buttonLowerCenter.setBackgroundResource(R.drawable.slide_right);

        RelativeLayout.LayoutParams buttonLowerCenterParams = new RelativeLayout.LayoutParams((int) scaleWidth(51 * getScreenWidth()), (int) scaleWidth(54 * getScreenWidth()));
        buttonLowerCenterParams.setMargins((int) scaleWidth(669 * getScreenWidth()), (int) scaleHeight(295 * getScreenHeight()), 0, 0);
        buttonLowerCenter.setLayoutParams(buttonLowerCenterParams);

        // The operate button takes 0, backImage takes 3 and the nine grid buttons take the rest,
        // so every index from 0 to 10 appears exactly once among the JoystickClickListener uses.
        buttonLowerCenter.setOnClickListener(new JoystickClickListener(CrawleeJoystick.this,1));

        // Lower Right Button
        buttonLowerRight = new Button(this);
        buttonLowerRight.setBackgroundResource(R.drawable.attention);

        RelativeLayout.LayoutParams buttonLowerRightParams = new RelativeLayout.LayoutParams((int) scaleWidth(51 * getScreenWidth()), (int) scaleWidth(54 * getScreenWidth()));
        buttonLowerRightParams.setMargins((int) scaleWidth(768 * getScreenWidth()), (int) scaleHeight(295 * getScreenHeight()), 0, 0);
        buttonLowerRight.setLayoutParams(buttonLowerRightParams);
        buttonLowerRight.setOnClickListener(new JoystickClickListener(CrawleeJoystick.this,2));

        //Buttons Text Start
        //******Attention text
        TextView attentionText = new TextView(this);
        // Labels are separate views placed by their own margins, not anchored to a button, so
        // moving a button needs its label moved by hand. The label rows sit at y 182, 267 and 347,
        // just below the button rows at 129, 214 and 295.
        attentionText.setText("Attention");
        attentionText.setTextAppearance(R.style.MyDialogTextStyle);

        RelativeLayout.LayoutParams attentionTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        attentionTextParams.setMargins((int) scaleWidth(562 * getScreenWidth()), (int) scaleHeight(182 * getScreenHeight()), 0, 0);
        attentionText.setLayoutParams(attentionTextParams);

        //******Wave text
        TextView waveText = new TextView(this);
        waveText.setText("Wave");
        waveText.setTextAppearance(R.style.MyDialogTextStyle);

        RelativeLayout.LayoutParams waveTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        waveTextParams.setMargins((int) scaleWidth(572 * getScreenWidth()), (int) scaleHeight(267 * getScreenHeight()), 0, 0);
        waveText.setLayoutParams(waveTextParams);

        //******Turn 180 text
        TextView turn180Text = new TextView(this);
        turn180Text.setText("Turn 180");
        turn180Text.setTextAppearance(R.style.MyDialogTextStyle);

        RelativeLayout.LayoutParams turn180TextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        turn180TextParams.setMargins((int) scaleWidth(672 * getScreenWidth()), (int) scaleHeight(267 * getScreenHeight()), 0, 0);
        turn180Text.setLayoutParams(turn180TextParams);

        //******fightText
        TextView fightText = new TextView(this);
        fightText.setText("Fight");
        fightText.setTextAppearance(R.style.MyDialogTextStyle);

        RelativeLayout.LayoutParams fightTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fightTextParams.setMargins((int) scaleWidth(779 * getScreenWidth()), (int) scaleHeight(267 * getScreenHeight()), 0, 0);
        fightText.setLayoutParams(fightTextParams);

        //******SlideLeftText
        TextView slideLeftText = new TextView(this);
        slideLeftText.setText("Slide Left");
        slideLeftText.setTextAppearance(R.style.MyDialogTextStyle);

        RelativeLayout.LayoutParams slideLeftTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        slideLeftTextParams.setMargins((int) scaleWidth(670 * getScreenWidth()), (int) scaleHeight(182 * getScreenHeight()), 0, 0);
        slideLeftText.setLayoutParams(slideLeftTextParams);


        //******SlideRightText
        TextView slideRightText = new TextView(this);
        slideRightText.setText("Slide Right");
        slideRightText.setTextAppearance(R.style.MyDialogTextStyle);

        RelativeLayout.LayoutParams slideRightTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        slideRightTextParams.setMargins((int) scaleWidth(766 * getScreenWidth()), (int) scaleHeight(182 * getScreenHeight()), 0, 0);
        slideRightText.setLayoutParams(slideRightTextParams);

        //******AttackText
        TextView attackText = new TextView(this);
        attackText.setText("Attack");
        attackText.setTextAppearance(R.style.MyDialogTextStyle);

        RelativeLayout.LayoutParams attackTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        attackTextParams.setMargins((int) scaleWidth(568 * getScreenWidth()), (int) scaleHeight(347 * getScreenHeight()), 0, 0);
        attackText.setLayoutParams(attackTextParams);


        //****** Defend Text
        TextView defendText = new TextView(this);
        defendText.setText("Defend");
        defendText.setTextAppearance(R.style.MyDialogTextStyle);

        RelativeLayout.LayoutParams defendTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        defendTextParams.setMargins((int) scaleWidth(676 * getScreenWidth()), (int) scaleHeight(347 * getScreenHeight()), 0, 0);
        defendText.setLayoutParams(defendTextParams);

        //****** Dance Text
        TextView danceText = new TextView(this);
        danceText.setText("Dance");
        danceText.setTextAppearance(R.style.MyDialogTextStyle);

        RelativeLayout.LayoutParams danceTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        danceTextParams.setMargins((int) scaleWidth(776 * getScreenWidth()), (int) scaleHeight(347 * getScreenHeight()), 0, 0);
        danceText.setLayoutParams(danceTextParams);

        //******Right Arrow Image
        rightArrowImage = new ImageView(this);
        // Drawn in the drawable's own orientation; the other three pads use the same image rotated
        // by 180, 270 and 90 degrees.
        rightArrowImage.setImageResource(R.drawable.joy_stick_edit);

        RelativeLayout.LayoutParams rightArrowImageParams = new RelativeLayout.LayoutParams((int) scaleWidth(71 * getScreenWidth()), (int) scaleWidth(74 * getScreenWidth()));
        rightArrowImageParams.setMargins((int) scaleWidth(141 * getScreenWidth()), (int) scaleHeight(145 * getScreenHeight()), 0, 0);
        rightArrowImage.setLayoutParams(rightArrowImageParams);
        // An OnTouchListener sees each down, move and up event rather than completed clicks.
        // Indices 0 to 3 go to the right, down, up and left pads, in that order.
        rightArrowImage.setOnTouchListener(new JoystickKeyListener(CrawleeJoystick.this,0));

        //******Down Arrow Image
        downArrowImage = new ImageView(this);
        // Rotation turns the view about its centre by default and leaves its layout bounds alone.
        // The unrotated box and margins still apply, and setting the rotation before or after the
        // image gives the same result.
        downArrowImage.setRotation(180);
        downArrowImage.setImageResource(R.drawable.joy_stick_edit);

        RelativeLayout.LayoutParams downArrowImageParams = new RelativeLayout.LayoutParams((int) scaleWidth(71 * getScreenWidth()), (int) scaleWidth(74 * getScreenWidth()));
        downArrowImageParams.setMargins((int) scaleWidth(141 * getScreenWidth()), (int) scaleHeight(285 * getScreenHeight()), 0, 0);
        downArrowImage.setLayoutParams(downArrowImageParams);
        downArrowImage.setOnTouchListener(new JoystickKeyListener(CrawleeJoystick.this,1));

        //******upArrow Image
        upArrowImage = new ImageView(this);
        upArrowImage.setImageResource(R.drawable.joy_stick_edit);
        upArrowImage.setRotation(270);

        RelativeLayout.LayoutParams upArrowImageParams = new RelativeLayout.LayoutParams((int) scaleWidth(71 * getScreenWidth()), (int) scaleWidth(74 * getScreenWidth()));
        // The pads form a cross: two at x 141 with tops at 145 and 285, and two beside them at x
        // 68 and x 215 with tops at 215 and 213. backImage sits in the middle at (145, 222).
        upArrowImageParams.setMargins((int) scaleWidth(68 * getScreenWidth()), (int) scaleHeight(215 * getScreenHeight()), 0, 0);
        upArrowImage.setLayoutParams(upArrowImageParams);
        upArrowImage.setOnTouchListener(new JoystickKeyListener(CrawleeJoystick.this,2));

        //******leftArrow Image
        leftArrowImage = new ImageView(this);
        leftArrowImage.setRotation(90);
        leftArrowImage.setImageResource(R.drawable.joy_stick_edit);

        RelativeLayout.LayoutParams leftArrowImageParams = new RelativeLayout.LayoutParams((int) scaleWidth(71 * getScreenWidth()), (int) scaleWidth(74 * getScreenWidth()));
        leftArrowImageParams.setMargins((int) scaleWidth(215 * getScreenWidth()), (int) scaleHeight(213 * getScreenHeight()), 0, 0);
        leftArrowImage.setLayoutParams(leftArrowImageParams);
        leftArrowImage.setOnTouchListener(new JoystickKeyListener(CrawleeJoystick.this,3));

        //******back Image
        backImage = new ImageView(this);
        backImage.setBackgroundResource(R.drawable.back_image);

        RelativeLayout.LayoutParams backImageParams = new RelativeLayout.LayoutParams((int) scaleWidth(64 * getScreenWidth()), (int) scaleWidth(67 * getScreenWidth()));
        backImageParams.setMargins((int) scaleWidth(145 * getScreenWidth()), (int) scaleHeight(222 * getScreenHeight()), 0, 0);
        backImage.setLayoutParams(backImageParams);
        // Setting a click listener also makes the ImageView clickable. Index 3 is the only
        // JoystickClickListener use outside the operate button and the action grid.
        backImage.setOnClickListener(new JoystickClickListener(CrawleeJoystick.this, 3));


        // addView order is the stacking order: later children draw over earlier ones and get
        // touches first where they overlap.
        dialogLayout.addView(joystickBackground);
        dialogLayout.addView(buttonUpperLeft);
        dialogLayout.addView(buttonMiddleLeft);
        dialogLayout.addView(buttonMiddleCenter);
        dialogLayout.addView(buttonMiddleRight);
        dialogLayout.addView(buttonLowerCenter);
        dialogLayout.addView(buttonUpperCenter);
        dialogLayout.addView(buttonUpperRight);
        dialogLayout.addView(buttonLowerRight);
        dialogLayout.addView(buttonLowerLeft);
        dialogLayout.addView(attentionText);
        dialogLayout.addView(waveText);
        dialogLayout.addView(turn180Text);
        dialogLayout.addView(fightText);
        dialogLayout.addView(slideLeftText);
        dialogLayout.addView(slideRightText);
        dialogLayout.addView(attackText);
        dialogLayout.addView(defendText);
        dialogLayout.addView(danceText);

        // The arrows are added after every label and button, and backImage after the arrows, so
        // where backImage overlaps a pad it is drawn on top and receives the touch first.
        dialogLayout.addView(rightArrowImage);
        dialogLayout.addView(downArrowImage);
        dialogLayout.addView(upArrowImage);
        dialogLayout.addView(leftArrowImage);

        dialogLayout.addView(backImage);

        // Head Part Start (hidden layout)
        RelativeLayout headLayout = new RelativeLayout(this);

        // Head layout background
        ImageView headBackground = new ImageView(this);
        headBackground.setBackgroundResource(R.drawable.head);

        RelativeLayout.LayoutParams headBackgroundParams = new RelativeLayout.LayoutParams((int) scaleWidth(197 * getScreenWidth()), (int) scaleWidth(202 * getScreenWidth()));
        headBackgroundParams.setMargins((int) scaleWidth(92 * getScreenWidth()), (int) scaleHeight(128 * getScreenHeight()), 0, 0);
        headBackground.setLayoutParams(headBackgroundParams);

        Button headUpButton = new Button(this);
        // The twelve buttons of this layout get tags 0 to 11, one each, while their touch-listener
        // indices come in pairs. The two buttons of a pair differ in view and tag but share the
        // same index.
        headUpButton.setTag(0);
        headUpButton.setBackgroundResource(R.drawable.ud_head);

        RelativeLayout.LayoutParams headUpButtonParams = new RelativeLayout.LayoutParams((int) scaleWidth(48 * getScreenWidth()), (int) scaleWidth(51 * getScreenWidth()));
        headUpButtonParams.setMargins((int) scaleWidth(668 * getScreenWidth()), (int) scaleHeight(111 * getScreenHeight()), 0, 0);
        headUpButton.setLayoutParams(headUpButtonParams);
        // Index 7 is shared with headDownButton below.
        bindTouchListener(7, headUpButton);

        Button headDownButton = new Button(this);
        headDownButton.setTag(1);
        headDownButton.setBackgroundResource(R.drawable.ud_head_down);

        RelativeLayout.LayoutParams headDownButtonParams = new RelativeLayout.LayoutParams((int) scaleWidth(48 * getScreenWidth()), (int) scaleWidth(51 * getScreenWidth()));
        headDownButtonParams.setMargins((int) scaleWidth(737 * getScreenWidth()), (int) scaleHeight(111 * getScreenHeight()), 0, 0);
        headDownButton.setLayoutParams(headDownButtonParams);
        bindTouchListener(7, headDownButton);

        //****** Pick text
        TextView pickText = new TextView(this);
        pickText.setText("Pick");
        pickText.setTextAppearance(R.style.MyDialogTextStyle);

        RelativeLayout.LayoutParams pickTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pickTextParams.setMargins((int) scaleWidth(681 * getScreenWidth()), (int) scaleHeight(164 * getScreenHeight()), 0, 0);
        pickText.setLayoutParams(pickTextParams);

        //****** Drop Text
        TextView dropText = new TextView(this);
        dropText.setText("Drop");
        dropText.setTextAppearance(R.style.MyDialogTextStyle);

        RelativeLayout.LayoutParams dropTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dropTextParams.setMargins((int) scaleWidth(748 * getScreenWidth()), (int) scaleHeight(164 * getScreenHeight()), 0, 0);
        dropText.setLayoutParams(dropTextParams);

        Button downSideButton = new Button(this);
        downSideButton.setTag(2);
        downSideButton.setBackgroundResource(R.drawable.ud_arm);

        RelativeLayout.LayoutParams downSideButtonParams = new RelativeLayout.LayoutParams((int) scaleWidth(64 * getScreenWidth()), (int) scaleWidth(64 * getScreenWidth()));
        downSideButtonParams.setMargins((int) scaleWidth(660 * getScreenWidth()), (int) scaleHeight(190 * getScreenHeight()), 0, 0);
        downSideButton.setLayoutParams(downSideButtonParams);
        // Index 6 is shared with upSideButton below.
        bindTouchListener(6, downSideButton);

        Button upSideButton = new Button(this);
        upSideButton.setTag(3);
        upSideButton.setBackgroundResource(R.drawable.ud_arm_down);

        RelativeLayout.LayoutParams upSideButtonParams = new RelativeLayout.LayoutParams((int) scaleWidth(64 * getScreenWidth()), (int) scaleWidth(64 * getScreenWidth()));
        upSideButtonParams.setMargins((int) scaleWidth(729 * getScreenWidth()), (int) scaleHeight(190 * getScreenHeight()), 0, 0);
        upSideButton.setLayoutParams(upSideButtonParams);
        bindTouchListener(6, upSideButton);

        Button downArmButton = new Button(this);
        downArmButton.setTag(4);
        // The resource is given as a numeric literal instead of an R.drawable constant.
        // setBackgroundResource throws Resources.NotFoundException if no resource has that id in
        // the build.
        downArmButton.setBackgroundResource(2131231270);

        RelativeLayout.LayoutParams downArmButtonParams = new RelativeLayout.LayoutParams((int) scaleWidth(64 * getScreenWidth()), (int) scaleWidth(64 * getScreenWidth()));
        downArmButtonParams.setMargins((int) scaleWidth(660 * getScreenWidth()), (int) scaleHeight(281 * getScreenHeight()), 0, 0);
        downArmButton.setLayoutParams(downArmButtonParams);
        // Index 2 is shared with upArmButton below.
        bindTouchListener(2, downArmButton);

        Button upArmButton = new Button(this);
        upArmButton.setTag(5);
        upArmButton.setBackgroundResource(2131231271);

        RelativeLayout.LayoutParams upArmButtonParams = new RelativeLayout.LayoutParams((int) scaleWidth(64 * getScreenWidth()), (int) scaleWidth(64 * getScreenWidth()));
        upArmButtonParams.setMargins((int) scaleWidth(729 * getScreenWidth()), (int) scaleHeight(281 * getScreenHeight()), 0, 0);
        upArmButton.setLayoutParams(upArmButtonParams);
        bindTouchListener(2, upArmButton);

        //******Head Grip Base text
        TextView headGripText = new TextView(this);
        headGripText.setText("Grip Base");
        headGripText.setTextAppearance(R.style.MyDialogTextStyle);

        RelativeLayout.LayoutParams headGripTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headGripTextParams.setMargins((int) scaleWidth(703 * getScreenWidth()), (int) scaleHeight(255 * getScreenHeight()), 0, 0);
        headGripText.setLayoutParams(headGripTextParams);

        //******Head Base text
        TextView headBaseText = new TextView(this);
        headBaseText.setText("Base");
        headBaseText.setTextAppearance(R.style.MyDialogTextStyle);

        RelativeLayout.LayoutParams headBaseTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headBaseTextParams.setMargins((int) scaleWidth(716 * getScreenWidth()), (int) scaleHeight(346 * getScreenHeight()), 0, 0);
        headBaseText.setLayoutParams(headBaseTextParams);

        //******Servo 1 text
        TextView upSideText = new TextView(this);
        upSideText.setText("Servo 1");
        upSideText.setTextAppearance(R.style.MyDialogTextStyle);

        RelativeLayout.LayoutParams upSideTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        upSideTextParams.setMargins((int) scaleWidth(398 * getScreenWidth()), (int) scaleHeight(300 * getScreenHeight()), 0, 0);
        upSideText.setLayoutParams(upSideTextParams);

        //******Servo 2 text
        TextView middleSideText = new TextView(this);
        middleSideText.setText("Servo 2");
        middleSideText.setTextAppearance(R.style.MyDialogTextStyle);

        RelativeLayout.LayoutParams middleSideTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        middleSideTextParams.setMargins((int) scaleWidth(480 * getScreenWidth()), (int) scaleHeight(300 * getScreenHeight()), 0, 0);
        middleSideText.setLayoutParams(middleSideTextParams);

        //******Servo 3 text
        TextView bottomSideText = new TextView(this);
        bottomSideText.setText("Servo 3");
        bottomSideText.setTextAppearance(R.style.MyDialogTextStyle);

        RelativeLayout.LayoutParams bottomSideTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomSideTextParams.setMargins((int) scaleWidth(564 * getScreenWidth()), (int) scaleHeight(300 * getScreenHeight()), 0, 0);
        bottomSideText.setLayoutParams(bottomSideTextParams);

        Button bodyRightButton = new Button(this);
        bodyRightButton.setTag(6);
        bodyRightButton.setBackgroundResource(R.drawable.left_right_button_selector);

        RelativeLayout.LayoutParams bodyRightButtonParams = new RelativeLayout.LayoutParams((int) scaleWidth(64 * getScreenWidth()), (int) scaleWidth(64 * getScreenWidth()));
        bodyRightButtonParams.setMargins((int) scaleWidth(385 * getScreenWidth()), (int) scaleHeight(154 * getScreenHeight()), 0, 0);
        bodyRightButton.setLayoutParams(bodyRightButtonParams);
        // Index 3 pairs this button with forwardArrow, not with its neighbour. The row at y 228
        // repeats the indices 3, 4, 5 of the row at y 154, column by column at x 385, 468 and 552.
        bindTouchListener(3, bodyRightButton);

        Button bodyLeftButton = new Button(this);
        bodyLeftButton.setTag(7);
        bodyLeftButton.setBackgroundResource(R.drawable.left_right_button);

        RelativeLayout.LayoutParams bodyLeftButtonParams = new RelativeLayout.LayoutParams((int) scaleWidth(64 * getScreenWidth()), (int) scaleWidth(64 * getScreenWidth()));
        bodyLeftButtonParams.setMargins((int) scaleWidth(468 * getScreenWidth()), (int) scaleHeight(154 * getScreenHeight()), 0, 0);
        bodyLeftButton.setLayoutParams(bodyLeftButtonParams);
        bindTouchListener(4, bodyLeftButton);

        Button backwardArrow = new Button(this);
        backwardArrow.setTag(8);
        backwardArrow.setBackgroundResource(R.drawable.forward_button);

        RelativeLayout.LayoutParams backwardArrowParams = new RelativeLayout.LayoutParams((int) scaleWidth(64 * getScreenWidth()), (int) scaleWidth(64 * getScreenWidth()));
        backwardArrowParams.setMargins((int) scaleWidth(552 * getScreenWidth()), (int) scaleHeight(154 * getScreenHeight()), 0, 0);
        backwardArrow.setLayoutParams(backwardArrowParams);
        bindTouchListener(5, backwardArrow);

        Button forwardArrow = new Button(this);
        forwardArrow.setTag(9);
        forwardArrow.setBackgroundResource(R.drawable.ud_button_down);

        RelativeLayout.LayoutParams forwardArrowParams = new RelativeLayout.LayoutParams((int) scaleWidth(64 * getScreenWidth()), (int) scaleWidth(64 * getScreenWidth()));
        forwardArrowParams.setMargins((int) scaleWidth(385 * getScreenWidth()), (int) scaleHeight(228 * getScreenHeight()), 0, 0);
        forwardArrow.setLayoutParams(forwardArrowParams);
        bindTouchListener(3, forwardArrow);

        Button rightButton = new Button(this);
        rightButton.setTag(10);
        rightButton.setBackgroundResource(R.drawable.right_button);

        RelativeLayout.LayoutParams rightButtonParams = new RelativeLayout.LayoutParams((int) scaleWidth(64 * getScreenWidth()), (int) scaleWidth(64 * getScreenWidth()));
        rightButtonParams.setMargins((int) scaleWidth(468 * getScreenWidth()), (int) scaleHeight(228 * getScreenHeight()), 0, 0);
        rightButton.setLayoutParams(rightButtonParams);
        bindTouchListener(4, rightButton);

        Button leftButton = new Button(this);
        leftButton.setTag(11);
        leftButton.setBackgroundResource(R.drawable.left_button);

        RelativeLayout.LayoutParams leftButtonParams = new RelativeLayout.LayoutParams((int) scaleWidth(64 * getScreenWidth()), (int) scaleWidth(64 * getScreenWidth()));
        leftButtonParams.setMargins((int) scaleWidth(552 * getScreenWidth()), (int) scaleHeight(228 * getScreenHeight()), 0, 0);
        leftButton.setLayoutParams(leftButtonParams);
        bindTouchListener(5, leftButton);

        // Thin coloured lines, one screen-width unit high
        View upSideLine = new View(this);
        upSideLine.setBackgroundColor(getResources().getColor(2131099923));

        // The height is scaleWidth(width), that is width / 926 pixels: 2 on a 1920-wide display
        // ((int) 2.07), and 0 on any display narrower than 926 pixels, where the line does not
        // show. The width is 110 units, 228 pixels at 1920.
        RelativeLayout.LayoutParams upSideLineParams = new RelativeLayout.LayoutParams((int) scaleWidth(110 * getScreenWidth()), (int) scaleWidth(getScreenWidth()));
        upSideLineParams.setMargins((int) scaleWidth(220 * getScreenWidth()), (int) scaleHeight(200 * getScreenHeight()), 0, 0);
        upSideLine.setLayoutParams(upSideLineParams);

        View middleSideLine = new View(this);
        middleSideLine.setBackgroundColor(getResources().getColor(2131099923));

        RelativeLayout.LayoutParams middleSideLineParams = new RelativeLayout.LayoutParams((int) scaleWidth(110 * getScreenWidth()), (int) scaleWidth(getScreenWidth()));
        middleSideLineParams.setMargins((int) scaleWidth(220 * getScreenWidth()), (int) scaleHeight(237 * getScreenHeight()), 0, 0);
        middleSideLine.setLayoutParams(middleSideLineParams);

        View bottomSideLine = new View(this);
        bottomSideLine.setBackgroundColor(getResources().getColor(2131099923));

        RelativeLayout.LayoutParams bottomSideLineParams = new RelativeLayout.LayoutParams((int) scaleWidth(110 * getScreenWidth()), (int) scaleWidth(getScreenWidth()));
        bottomSideLineParams.setMargins((int) scaleWidth(220 * getScreenWidth()), (int) scaleHeight(290 * getScreenHeight()), 0, 0);
        bottomSideLine.setLayoutParams(bottomSideLineParams);

        View bodyRightLine = new View(this);
        bodyRightLine.setBackgroundColor(getResources().getColor(2131099923));

        RelativeLayout.LayoutParams bodyRightLineParams = new RelativeLayout.LayoutParams((int) scaleWidth(120 * getScreenWidth()), (int) scaleWidth(getScreenWidth()));
        bodyRightLineParams.setMargins((int) scaleWidth(57 * getScreenWidth()), (int) scaleHeight(265 * getScreenHeight()), 0, 0);
        bodyRightLine.setLayoutParams(bodyRightLineParams);

        View bodyMiddleLine = new View(this);
        bodyMiddleLine.setBackgroundColor(getResources().getColor(2131099923));

        RelativeLayout.LayoutParams bodyMiddleLineParams = new RelativeLayout.LayoutParams((int) scaleWidth(90 * getScreenWidth()), (int) scaleWidth(getScreenWidth()));
        bodyMiddleLineParams.setMargins((int) scaleWidth(57 * getScreenWidth()), (int) scaleHeight(213 * getScreenHeight()), 0, 0);
        bodyMiddleLine.setLayoutParams(bodyMiddleLineParams);

        View headUpDownLine = new View(this);
        headUpDownLine.setBackgroundColor(getResources().getColor(2131099923));

        RelativeLayout.LayoutParams headUpDownLineParams = new RelativeLayout.LayoutParams((int) scaleWidth(110 * getScreenWidth()), (int) scaleWidth(getScreenWidth()));
        headUpDownLineParams.setMargins((int) scaleWidth(57 * getScreenWidth()), (int) scaleHeight(186 * getScreenHeight()), 0, 0);
        headUpDownLine.setLayoutParams(headUpDownLineParams);

        //******Line labels
        TextView servo1Text = new TextView(this);
        servo1Text.setText("Servo 1");
        servo1Text.setTextAppearance(R.style.MyDialogTextStyle);

        RelativeLayout.LayoutParams servo1TextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These three labels share their top margins (265, 213, 186) with the lines that start at
        // x 57, so each text sits at the left end of one line.
        servo1TextParams.setMargins((int) scaleWidth(58 * getScreenWidth()), (int) scaleHeight(265 * getScreenHeight()), 0, 0);
        servo1Text.setLayoutParams(servo1TextParams);

        TextView servo2Text = new TextView(this);
        servo2Text.setText("Servo 2");
        servo2Text.setTextAppearance(R.style.MyDialogTextStyle);

        RelativeLayout.LayoutParams servo2TextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        servo2TextParams.setMargins((int) scaleWidth(57 * getScreenWidth()), (int) scaleHeight(213 * getScreenHeight()), 0, 0);
        servo2Text.setLayoutParams(servo2TextParams);

        TextView servo3Text = new TextView(this);
        servo3Text.setText("Servo 3");
        servo3Text.setTextAppearance(R.style.MyDialogTextStyle);

        RelativeLayout.LayoutParams servo3TextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        servo3TextParams.setMargins((int) scaleWidth(57 * getScreenWidth()), (int) scaleHeight(186 * getScreenHeight()), 0, 0);
        servo3Text.setLayoutParams(servo3TextParams);

        TextView gripBaseText = new TextView(this);
        gripBaseText.setText("Grip Base");
        gripBaseText.setTextAppearance(R.style.MyDialogTextStyle);

        RelativeLayout.LayoutParams gripBaseTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gripBaseTextParams.setMargins((int) scaleWidth(274 * getScreenWidth()), (int) scaleHeight(201 * getScreenHeight()), 0, 0);
        gripBaseText.setLayoutParams(gripBaseTextParams);

        TextView gripText = new TextView(this);
        gripText.setText("Grip");
        gripText.setTextAppearance(R.style.MyDialogTextStyle);

        RelativeLayout.LayoutParams gripTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gripTextParams.setMargins((int) scaleWidth(304 * getScreenWidth()), (int) scaleHeight(238 * getScreenHeight()), 0, 0);
        gripText.setLayoutParams(gripTextParams);

        TextView baseText = new TextView(this);
        baseText.setText("Base");
        baseText.setTextAppearance(R.style.MyDialogTextStyle);

        RelativeLayout.LayoutParams baseTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        baseTextParams.setMargins((int) scaleWidth(300 * getScreenWidth()), (int) scaleHeight(289 * getScreenHeight()), 0, 0);
        baseText.setLayoutParams(baseTextParams);


        // Lines and labels are added before the twelve buttons, so the buttons draw above them and
        // get touches first where they overlap.
        headLayout.addView(headBackground);
        headLayout.addView(upSideLine);
        headLayout.addView(middleSideLine);
        headLayout.addView(bottomSideLine);
        headLayout.addView(bodyRightLine);
        headLayout.addView(bodyMiddleLine);
        headLayout.addView(headUpDownLine);
        headLayout.addView(servo1Text);
        headLayout.addView(servo2Text);
        headLayout.addView(servo3Text);
        headLayout.addView(gripBaseText);
        headLayout.addView(gripText);
        headLayout.addView(baseText);

        headLayout.addView(headUpButton);
        headLayout.addView(headDownButton);
        headLayout.addView(pickText);
        headLayout.addView(dropText);
        headLayout.addView(downSideButton);
        headLayout.addView(upSideButton);
        headLayout.addView(downArmButton);
        headLayout.addView(upArmButton);
        headLayout.addView(headGripText);
        headLayout.addView(headBaseText);
        headLayout.addView(bodyRightButton);
        headLayout.addView(bodyLeftButton);
        headLayout.addView(backwardArrow);
        headLayout.addView(forwardArrow);
        headLayout.addView(rightButton);
        headLayout.addView(leftButton);
        headLayout.addView(upSideText);
        headLayout.addView(middleSideText);
        headLayout.addView(bottomSideText);

        // GONE hides the group and also drops it from measurement, unlike INVISIBLE, which keeps
        // its space. The whole group is handed to ButtonClickHandler along with dialogLayout.
        headLayout.setVisibility(View.GONE);
        // End =========================================


        fingerImageButton.setOnClickListener(new ButtonClickHandler(this, fingerImageButton, focusButton, headLayout, dialogLayout, 2));

        // The root children stack in this order: operate button, title, toggle, AI image and
        // finally dialogLayout, which draws over the first four and takes touches first where they
        // overlap. The finger button's ButtonClickHandler, set just above, gets both buttons, both
        // sub-layouts and index 2.
        relativeLayout.addView(operateButton);
        relativeLayout.addView(jotsickText);
        relativeLayout.addView(toggleButton);
        relativeLayout.addView(joystickImage);
        relativeLayout.addView(dialogLayout);

        setContentView(relativeLayout);
        // Posted only after setContentView and after every view field is assigned, so the task
        // runs 50 ms later on the main looper against a fully built screen.
        new Handler().postDelayed(new JoystickActionRunnable(CrawleeJoystick.this, 0), 50);
        // In AI mode the image switches right away, and a second task, index 1, is queued with the
        // same 50 ms delay. Because it is queued second, it runs after the index-0 task.
        if (AppState.aiModeActive) {
            joystickImage.setImageResource(R.drawable.ai_selected);
            new Handler().postDelayed(new JoystickActionRunnable(CrawleeJoystick.this,1), 50);
        }
    }

    /**
     * Attaches a {@link TextTouchListener} with the given index to the button.
     *
     * @param i             index passed to the touch listener
     * @param slideUpButton button that receives the listener
     */

    public final void bindTouchListener(int i, Button slideUpButton) {
        // The listener gets this activity, the button itself and the index. Buttons bound with the
        // same index are therefore told apart only by which view, and which tag, the listener was
        // built with.
        slideUpButton.setOnTouchListener(new TextTouchListener(CrawleeJoystick.this, slideUpButton, i));
    }

    /**
     * Registers both receivers and queues task index 2 only when a device is listed. The AI image
     * is set regardless of that check, and super.onResume() runs last.
     */
    @Override
    public final void onResume() {
        if ((AppState.connectedDevices != null) || (AppState.selectedDevices != null)) {
            // Passes when either list is non-null and non-empty. Example: an empty
            // connectedDevices with one entry in selectedDevices registers; both null, or both
            // empty, registers nothing.
            if ((AppState.connectedDevices != null && AppState.connectedDevices.size() != 0) || (AppState.selectedDevices != null && AppState.selectedDevices.size() != 0)) {
                LocalBroadcast.getInstance(CrawleeJoystick.this).registerReceiver(localReceiver, AiModeFragment.createBluetoothFilter());
                IntentFilter filter = new IntentFilter();
                filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
                filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
                // The platform broadcasts ACTION_ACL_CONNECTED and ACTION_ACL_DISCONNECTED when a
                // low-level link to a remote Bluetooth device comes up or goes down.
                // bluetoothReceiver hears each such change while registered.
                registerReceiver(bluetoothReceiver, filter);
                // Task index 2 runs 1.3 s after the receivers are registered, and is queued only
                // on this branch, so a resume with no listed device does not post it.
                new Handler().postDelayed(new JoystickActionRunnable(CrawleeJoystick.this, 2), 1300);
            }
        }
        // The image is applied again on every resume, so the icon matches AppState.aiModeActive
        // when the activity comes back to the front.
        if (AppState.aiModeActive) {
            joystickImage.setImageResource(R.drawable.ai_selected);
        }
        super.onResume();
    }

    /**
     * Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered, which is the case when onResume skipped registration. The catch prints the trace
     * so super.onStop() is still reached; because both calls share one try, a throw from the first
     * call skips the second.
     */
    @Override
    public final void onStop() {
        try {
            LocalBroadcast.getInstance(CrawleeJoystick.this).unregisterReceiver(localReceiver);
            unregisterReceiver(bluetoothReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    /**
     * Logs the packet under the tag printb, then returns
     * AppState.programTypeActivity.sendBytes(bytes). It returns false when sending is blocked or
     * no activity is stored. With pendingPlay set, the same bytes go out twice, 200 ms apart, and
     * the second result is returned.
     */
    public final boolean sendBytes(byte[] bytes) {
        Log.d("printb", Arrays.toString(bytes));

        if (!AppState.blockSending) {
            if (pendingPlay) {
                // Cleared before sending, so only one call takes the double-send path for each
                // time the flag is set, even if that call's send fails.
                pendingPlay = false;
                // Read from AppState on every call, so a replaced or cleared activity is picked up
                // without this screen being recreated.
                ProgramTypeActivity activity = AppState.programTypeActivity;

                if (activity != null) {
                    // The first send's result is ignored; only the repeat made after the pause
                    // decides the return value.
                    activity.sendBytes(bytes);
                }

                try {
                    // Blocks whichever thread called sendBytes for 200 ms. An interrupt ends the
                    // pause early, prints the trace, and the second send still happens.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (activity != null) {
                    return activity.sendBytes(bytes);
                }
                return false;
            } else {
                ProgramTypeActivity activity = AppState.programTypeActivity;
                if (activity != null) {
                    return activity.sendBytes(bytes);
                }
            }
        }
        // Reached when blockSending is true, or when the normal path found no activity.
        return false;
    }

    /**
     * Marks joystick mode as the only active mode in AppState, then sends through
     * writeDataWithResponse rather than sendBytes. With pendingPlay set, a fixed four-byte packet
     * goes through sendBytes first, followed by a 200 ms pause. The mode flags change even when
     * sending is blocked and the method returns false.
     */
    public final boolean sendBytesWithPlay(byte[] bytes) {
        AppState.joystickModeActive = true;
        AppState.appModeActive = false;
        AppState.programModeActive = false;
        AppState.remoteModeActive = false;

        if (!AppState.blockSending) {
            if (pendingPlay) {
                pendingPlay = false;
                byte[] byteArray = new byte[]{0x50, 0x4C, 0x41, 0x59};
                ProgramTypeActivity activity = AppState.programTypeActivity;

                if (activity != null) {
                    // Sent once ahead of the caller's bytes; its result is ignored.
                    activity.sendBytes(byteArray);
                }

                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // With no activity stored, the && short-circuits to false without calling
                // writeDataWithResponse. The activity was read before the pause, so one stored
                // during the 200 ms is not used.
                return activity != null && activity.writeDataWithResponse(bytes);

            } else {
                // Only this path logs the packet; the pendingPlay path sends without logging.
                Log.d("printb", Arrays.toString(bytes));
                ProgramTypeActivity activity = AppState.programTypeActivity;

                return activity != null && activity.writeDataWithResponse(bytes);
            }
        }
        // Only a set AppState.blockSending leads here; the mode flags above have already changed.
        return false;
    }

    /**
     * Unless the action at {@code index} is busy, sends {0x52, 0x61}, disables the
     * action buttons and schedules a follow-up task after 100 ms.
     *
     * @param index action index
     */

    public final void sendActionIfIdle(int index) {
        // A busy slot makes the whole call a no-op, and this method never sets or clears a busy
        // flag itself.
        if (buttonBusy[index]) {
            return;
        }

        // Cleared before sending, so AppState.actionRunning reads false from this point whatever
        // the send returns.
        AppState.actionRunning = false;
        byte[] byteArray4 = new byte[]{0x52, 0x61};

        // Going through sendBytesWithPlay also switches AppState to joystick mode. When
        // pendingPlay is set, the fixed four-byte packet precedes these two bytes. The boolean
        // result is discarded.
        sendBytesWithPlay(byteArray4);

        // All nine buttons are disabled whatever the send returned, so a blocked or failed send
        // still locks them. The ViewTaskRunnable queued next receives index 9, this activity and
        // the same two-byte array, and runs 100 ms later on the calling thread's looper; nothing
        // in this method enables the buttons again.
        buttonUpperLeft.setEnabled(false);
        buttonMiddleLeft.setEnabled(false);
        buttonMiddleCenter.setEnabled(false);
        buttonMiddleRight.setEnabled(false);
        buttonUpperCenter.setEnabled(false);
        buttonUpperRight.setEnabled(false);
        buttonLowerLeft.setEnabled(false);
        buttonLowerCenter.setEnabled(false);
        buttonLowerRight.setEnabled(false);

        new android.os.Handler().postDelayed(
                new ViewTaskRunnable(9, this, byteArray4),
                100);
    }
}
