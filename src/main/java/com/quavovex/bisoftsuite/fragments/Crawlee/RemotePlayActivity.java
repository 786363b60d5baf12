/*
 * Builds a full-screen remote-control screen for a connected board and turns presses on its
 * controls into short byte commands sent over Bluetooth. onCreate first stores the display size in
 * static fields. It then builds a calibration dialog and a header row, and picks one of three
 * control layouts from the board type held in AppContext; most sizes and margins are design values
 * scaled from a 926 by 428 grid. Listener and task objects are handed this activity, whose state
 * is public. applySelectedCommand turns selectedCommand and the state flags into button images,
 * enabled states and transmitted bytes. Bytes travel through the ProgramTypeActivity kept in
 * AppState.
 */
package com.quavovex.bisoftsuite.fragments.Crawlee;

import compat.SeekBarCompat;

import core.AppContext;

import app.auth.DispatchClickListener;

import app.playmode.ui.SeekBarHandler;

import app.model.BoardType;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.state.AppState;

import com.quavovex.bisoftsuite.fragments.appmode.ActionClickListener;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.fasterxml.jackson.annotation.D_2;

import base.BaseActivity2;

import app.remoteplay.RemotePlayClickListener;
import app.remoteplay.RemotePlayTouchListener;
import app.remoteplay.RemotePlayUiTask;
import app.remoteplay.RemotePlayCommandTask;
import app.remoteplay.BluetoothEventReceiver;
import app.remoteplay.StateUpdateRunnable;

import data.observers.ViewTaskRunnable;

import broadcast.LocalBroadcast;

import app.bluetooth.receiver.UiHelper;

import java.util.Arrays;

/**
 * Every view field is created in onCreate or in one of its two layout helpers, so none of them may
 * be touched before onCreate has run. Which action buttons and sliders exist depends on the board
 * type: the Crawlee branch creates actionButton1 to actionButton9 and no sliders, the humanoid
 * layout creates ten buttons and no sliders, and the servo layout creates ten buttons and five
 * sliders.
 */
public class RemotePlayActivity extends BaseActivity2 {
    /**
     * These are static, so they hold the size measured by the most recently created instance, and
     * every layout calculation reads them. They stay 0 until onCreate fills them, and any scaled
     * size computed before that would come out as 0 pixels.
     */
    public static int screenWidth  = 0;
    public static int screenHeight = 0;
    /**
     * menuIcon is swapped to a different image in onCreate and onResume whenever AppState reports
     * a Bluetooth connection.
     */
    public ImageView bodyImage, menuIcon;
    /**
     * In applySelectedCommand the number in each name matches the value of selectedCommand that
     * selects it. For example, selectedCommand 4 disables actionButton4 and swaps its background
     * to the pressed image.
     */
    public Button actionButton1, actionButton2, actionButton3, actionButton4, actionButton5,
            actionButton6, actionButton7, actionButton8, actionButton9, actionButton10;
    public ImageView directionUpIcon, directionLeftIcon, directionDownIcon, directionRightIcon,
            centerButton;
    /**
     * These sliders are created only by buildServoLayout and stay null on the other two layouts.
     */
    public SeekBar seekBarServo1, seekBarServo2, seekBarServo3, seekBarServo4, seekBarServo5;
    public ToggleButton joystickToggle;
    /**
     * Built once in onCreate with no cancel option, and shown from onResume only while a Bluetooth
     * connection is reported.
     */
    public AlertDialog calibrationDialog;
    /**
     * onBackPressed cancels this dialog when it is non-null before it clears the remote-control
     * flags.
     */
    public Dialog backDialog;
    /**
     * When false, applySelectedCommand enables every action button except the selected one and
     * afterwards resets selectedCommand to -1. When true, it leaves the enabled states alone and
     * sends one of the follow-up payloads chosen by the request flags.
     */
    public boolean commandActive;
    /**
     * Starts true. applySelectedCommand reads it to choose between the stop path (not idle) and
     * the selection path. The selection path sets it to false whenever a command from 1 to 10 is
     * chosen and back to true when selectedCommand is -1.
     */
    public boolean idle;
    public boolean calibrating;
    /**
     * applySelectedCommand checks these three together with stopRequested, in this order: stop,
     * reset, end, abort. It only does so while commandActive is true, and the first flag found set
     * decides which payload goes out.
     */
    public boolean stopRequested;
    public boolean resetRequested;
    public boolean endRequested;
    public boolean abortRequested;
    /**
     * connectionReceiver is registered with the app's LocalBroadcast for the app's own Bluetooth
     * actions. deviceReceiver is registered with the activity context for the system ACL connect
     * and disconnect broadcasts. Both are final, so the same objects are registered and
     * unregistered on each resume and stop.
     */
    public final BluetoothEventReceiver connectionReceiver;
    public final BluetoothEventReceiver deviceReceiver;
    /**
     * -1 means no command is selected. Values 1 to 10 pick the matching action button and its
     * two-byte command in applySelectedCommand.
     */
    public int selectedCommand          = -1;
    public final byte[] emptyPayload = new byte[8];
    public final boolean[] pressedButtons = new boolean[10];

    /**
     * Runs before onCreate, so nothing here may touch views or the window. Only plain flags are
     * set and the two receivers are created with a reference to this instance.
     */
    public RemotePlayActivity() {
        idle = true;
        commandActive = false;
        calibrating = false;
        stopRequested = false;
        resetRequested = false;
        endRequested = false;
        abortRequested = false;
        Arrays.fill(pressedButtons, false);
        new Handler();
        // The two receivers differ only in the integer passed, 0 and 1. That integer is what
        // separates the app-broadcast receiver from the system ACL receiver when they are
        // registered in onResume.
        connectionReceiver = new BluetoothEventReceiver(this, 0);
        deviceReceiver = new BluetoothEventReceiver(this, 1);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The base class must finish its own creation before window flags, dialogs and content
        // views are set up on this activity.
        super.onCreate(savedInstanceState);

        // Hides the status bar so the whole display belongs to the layout. The scaling below
        // assumes the full measured display size is available for drawing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Publishes this instance through a static field in AppState, so code elsewhere can reach
        // the live activity. Nothing in the code shown here clears this reference.
        AppState.listenerHolder = this;

        // Keeps the display awake while the screen is in front, so the controls stay usable
        // between presses without the device locking.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Display display = getWindowManager().getDefaultDisplay();

        // The size is stored before any view is built because every scaled width, height and
        // margin below divides by these values. Reordering these lines would make the earlier
        // controls zero-sized.
        Point size = UiHelper.getDisplaySize(display);
        screenWidth = size.x;
        screenHeight = size.y;

        // The calibration dialog uses a hand-built content view instead of a layout resource. It
        // holds a vertical LinearLayout with a spinning ProgressBar above a centred two-line
        // message.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LinearLayout containerLayout = new LinearLayout(this);
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        // The padding here and the 16 corner radius below are raw pixels, not scaled like the
        // controls. On a dense screen the dialog frame therefore looks smaller relative to the
        // content.
        containerLayout.setPadding(40, 40, 40, 40);
        containerLayout.setGravity(Gravity.CENTER);

        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setColor(Color.WHITE);
        bgDrawable.setCornerRadius(16);
        containerLayout.setBackground(bgDrawable);

        ProgressBar progress = new ProgressBar(this);
        progress.setIndeterminate(true);
        containerLayout.addView(progress);

        TextView messageText = new TextView(this);
        messageText.setText("Calibrating device\nPlease wait...");
        messageText.setTextSize(14);
        messageText.setGravity(Gravity.CENTER);
        messageText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        containerLayout.addView(messageText);

        dialogBuilder.setView(containerLayout);

        // The dialog is created here but not shown. onResume shows it only when Bluetooth is
        // connected. setCancelable(false) keeps the back key and outside touches from dismissing
        // it, so it can only be closed from code.
        calibrationDialog = dialogBuilder.create();
        calibrationDialog.setCancelable(false);

        // The window exists once create() has run, so its attributes can be changed before the
        // first show. Setting WRAP_CONTENT stops the dialog from stretching to the platform's
        // default dialog width.
        Window window = calibrationDialog.getWindow();

        android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        // Makes the platform's dialog frame transparent so only the white rounded GradientDrawable
        // on the container shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // This RelativeLayout becomes the content view. The header controls are added to it
        // directly and the board-specific body layout is nested inside it, so all children are
        // positioned by their margins alone.
        RelativeLayout topHeaderLayout = new RelativeLayout(this);

        Button backButton = new Button(this);
        backButton.setBackgroundResource(2131230985);
        // Converts 44 design units to pixels along the width. With a screenWidth of 1852 the
        // product is 44 × 1852 = 81488, and 81488 / 926 = 88 pixels. With 2400 it is 105600 / 926
        // ≈ 114.04, which the int cast truncates to 114. Square controls use the width factor for
        // both sides so they keep their shape.
        int backBtnSize = (int) (44 * screenWidth / 926f);

        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(backBtnSize, backBtnSize);
        // Left margins scale with screenWidth against 926 and top margins with screenHeight
        // against 428. For example, 26 design units become 52 pixels on an 856-pixel-tall display.
        backParams.setMargins((int) (31 * screenWidth / 926f), (int) (26 * screenHeight / 428f), 0, 0);
        backButton.setLayoutParams(backParams);
        // Every RemotePlayClickListener and RemotePlayTouchListener in this class receives this
        // activity plus an integer, and that integer is the only difference between them. Reusing
        // a number would give two controls the same handler.
        backButton.setOnClickListener(new RemotePlayClickListener(this, 3));

        TextView joystickLabel = new TextView(this);
        joystickLabel.setText("Joystick");
        joystickLabel.setTextAppearance(2132017920);

        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams.setMargins((int) (95 * screenWidth / 926f), (int) (34 * screenHeight / 428f), 0, 0);
        joystickLabel.setLayoutParams(labelParams);

        joystickToggle = new ToggleButton(this);
        joystickToggle.setBackgroundResource(2131231002);
        // Clearing both texts leaves only the background drawable visible, so the toggle's checked
        // state must be conveyed by that drawable.
        joystickToggle.setTextOn("");
        joystickToggle.setTextOff("");

        int toggleSize = (int) (44 * screenWidth / 926f);
        RelativeLayout.LayoutParams toggleParams = new RelativeLayout.LayoutParams(toggleSize, toggleSize);
        toggleParams.setMargins((int) (780 * screenWidth / 926f), (int) (26 * screenHeight / 428f), 0, 0);
        joystickToggle.setLayoutParams(toggleParams);
        // The listener receives the root layout as well as the activity, so the whole header and
        // body tree is reachable from the click handler.
        joystickToggle.setOnClickListener(new DispatchClickListener(15, this, topHeaderLayout));

        menuIcon = new ImageView(this);
        menuIcon.setImageResource(2131232048);
        int menuWidth = (int) (98 * screenWidth / 926f);
        int menuHeight = (int) (42 * screenHeight / 428f);

        RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(menuWidth, menuHeight);
        // The right margin of -1 is passed as a raw pixel value, unlike the scaled left, top and
        // bottom margins.
        menuParams.setMargins((int) (846 * screenWidth / 926f), (int) (26 * screenHeight / 428f), -1, (int) (362 * screenHeight / 428f));
        menuIcon.setLayoutParams(menuParams);
        menuIcon.setOnClickListener(new ActionClickListener(this, 12));

        topHeaderLayout.addView(backButton);
        topHeaderLayout.addView(joystickLabel);
        topHeaderLayout.addView(joystickToggle);
        topHeaderLayout.addView(menuIcon);

        RelativeLayout bodyLayout = new RelativeLayout(this);
        // The board type decides which control set is built. Crawlee is built inline, humanoid by
        // buildHumanoidLayout, and any other value, including null, falls through to
        // buildServoLayout.
        BoardType type = (BoardType) AppContext.getInstance().boardType;

        // This branch fills actionButton1 to actionButton9 and leaves actionButton10 null. That is
        // why the enable helpers below touch actionButton10 only for the humanoid board.
        if (type == BoardType.QUAVOVEX_CRAWLEE) {
            bodyImage = new ImageView(this);
            bodyImage.setBackgroundResource(2131231122);

            // The body image height is scaled from screenWidth, not screenHeight, so its 197 by
            // 202 proportions hold on any display shape.
            RelativeLayout.LayoutParams bodyParams = new RelativeLayout.LayoutParams((int) (197 * screenWidth / 926f), (int) (202 * screenWidth / 926f));
            bodyParams.setMargins((int) (328 * screenWidth / 926f), (int) (148 * screenHeight / 428f), 0, 0);
            bodyImage.setLayoutParams(bodyParams);

            actionButton1 = new Button(this);
            actionButton1.setBackgroundResource(2131231109);

            // The nine Crawlee buttons sit on a three-by-three grid. The columns are at 562, 669
            // and 768 design units across and the rows at 129, 214 and 295 down. Click codes 4 to
            // 12 are assigned in creation order, not in grid order.
            RelativeLayout.LayoutParams circleParams = new RelativeLayout.LayoutParams((int) (51 * screenWidth / 926f), (int) (54 * screenWidth / 926f));
            circleParams.setMargins((int) (562 * screenWidth / 926f), (int) (129 * screenHeight / 428f), 0, 0);
            actionButton1.setLayoutParams(circleParams);
            actionButton1.setOnClickListener(new RemotePlayClickListener(this, 4));

            actionButton2 = new Button(this);
            actionButton2.setBackgroundResource(2131231127);
            RelativeLayout.LayoutParams btn2Params = new RelativeLayout.LayoutParams((int) (51 * screenWidth / 926f), (int) (54 * screenWidth / 926f));
            btn2Params.setMargins((int) (562 * screenWidth / 926f), (int) (214 * screenHeight / 428f), 0, 0);
            actionButton2.setLayoutParams(btn2Params);
            actionButton2.setOnClickListener(new RemotePlayClickListener(this, 5));

            actionButton3 = new Button(this);
            actionButton3.setBackgroundResource(2131231103);
            RelativeLayout.LayoutParams btn3Params = new RelativeLayout.LayoutParams((int) (51 * screenWidth / 926f), (int) (54 * screenWidth / 926f));
            btn3Params.setMargins((int) (669 * screenWidth / 926f), (int) (214 * screenHeight / 428f), 0, 0);
            actionButton3.setLayoutParams(btn3Params);
            actionButton3.setOnClickListener(new RemotePlayClickListener(this, 6));

            actionButton4 = new Button(this);
            actionButton4.setBackgroundResource(2131231119);
            RelativeLayout.LayoutParams btn4Params = new RelativeLayout.LayoutParams((int) (51 * screenWidth / 926f), (int) (54 * screenWidth / 926f));
            btn4Params.setMargins((int) (768 * screenWidth / 926f), (int) (214 * screenHeight / 428f), 0, 0);
            actionButton4.setLayoutParams(btn4Params);
            actionButton4.setOnClickListener(new RemotePlayClickListener(this, 7));

            actionButton5 = new Button(this);
            actionButton5.setBackgroundResource(2131231123);
            RelativeLayout.LayoutParams btn5Params = new RelativeLayout.LayoutParams((int) (51 * screenWidth / 926f), (int) (54 * screenWidth / 926f));
            btn5Params.setMargins((int) (669 * screenWidth / 926f), (int) (129 * screenHeight / 428f), 0, 0);
            actionButton5.setLayoutParams(btn5Params);
            actionButton5.setOnClickListener(new RemotePlayClickListener(this, 8));

            actionButton6 = new Button(this);
            actionButton6.setBackgroundResource(2131231125);
            RelativeLayout.LayoutParams btn6Params = new RelativeLayout.LayoutParams((int) (51 * screenWidth / 926f), (int) (54 * screenWidth / 926f));
            btn6Params.setMargins((int) (768 * screenWidth / 926f), (int) (129 * screenHeight / 428f), 0, 0);
            actionButton6.setLayoutParams(btn6Params);
            actionButton6.setOnClickListener(new RemotePlayClickListener(this, 9));

            actionButton7 = new Button(this);
            actionButton7.setBackgroundResource(2131231107);
            RelativeLayout.LayoutParams btn7Params = new RelativeLayout.LayoutParams((int) (51 * screenWidth / 926f), (int) (54 * screenWidth / 926f));
            btn7Params.setMargins((int) (562 * screenWidth / 926f), (int) (295 * screenHeight / 428f), 0, 0);
            actionButton7.setLayoutParams(btn7Params);
            actionButton7.setOnClickListener(new RemotePlayClickListener(this, 10));

            actionButton8 = new Button(this);
            actionButton8.setBackgroundResource(2131231115);
            RelativeLayout.LayoutParams btn8Params = new RelativeLayout.LayoutParams((int) (51 * screenWidth / 926f), (int) (54 * screenWidth / 926f));
            btn8Params.setMargins((int) (669 * screenWidth / 926f), (int) (295 * screenHeight / 428f), 0, 0);
            actionButton8.setLayoutParams(btn8Params);
            actionButton8.setOnClickListener(new RemotePlayClickListener(this, 11));

            actionButton9 = new Button(this);
            actionButton9.setBackgroundResource(2131231113);
            RelativeLayout.LayoutParams btn9Params = new RelativeLayout.LayoutParams((int) (51 * screenWidth / 926f), (int) (54 * screenWidth / 926f));
            btn9Params.setMargins((int) (768 * screenWidth / 926f), (int) (295 * screenHeight / 428f), 0, 0);
            actionButton9.setLayoutParams(btn9Params);
            actionButton9.setOnClickListener(new RemotePlayClickListener(this, 12));

            // ── Labels ──
            TextView label1 = new TextView(this);
            // Labels are placed under the button grid. Each labelParams built just before a D_2.g
            // call is passed to it together with the previous label, and the returned TextView
            // becomes the next label in the chain.
            label1.setText("Attention");
            label1.setTextAppearance(2132017919);
            RelativeLayout.LayoutParams labelParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            labelParams1.setMargins((int) (562 * screenWidth / 926f), (int) (182 * screenHeight / 428f), 0, 0);
            TextView label2 = D_2.g(label1, labelParams1, this, "Wave", 2132017919);

            RelativeLayout.LayoutParams labelParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            labelParams2.setMargins((int) (572 * screenWidth / 926f), (int) (267 * screenHeight / 428f), 0, 0);
            TextView label3 = D_2.g(label2, labelParams2, this, "Turn 180", 2132017919);

            RelativeLayout.LayoutParams labelParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            labelParams3.setMargins((int) (672 * screenWidth / 926f), (int) (267 * screenHeight / 428f), 0, 0);
            TextView label4 = D_2.g(label3, labelParams3, this, "Fight", 2132017919);

            RelativeLayout.LayoutParams labelParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            labelParams4.setMargins((int) (779 * screenWidth / 926f), (int) (267 * screenHeight / 428f), 0, 0);
            TextView label5 = D_2.g(label4, labelParams4, this, "Slide Left", 2132017919);

            RelativeLayout.LayoutParams labelParams5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            labelParams5.setMargins((int) (670 * screenWidth / 926f), (int) (182 * screenHeight / 428f), 0, 0);
            TextView label6 = D_2.g(label5, labelParams5, this, "Slide Right", 2132017919);

            RelativeLayout.LayoutParams labelParams6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            labelParams6.setMargins((int) (766 * screenWidth / 926f), (int) (182 * screenHeight / 428f), 0, 0);
            TextView label7 = D_2.g(label6, labelParams6, this, "Attack", 2132017919);

            RelativeLayout.LayoutParams labelParams7 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            labelParams7.setMargins((int) (568 * screenWidth / 926f), (int) (347 * screenHeight / 428f), 0, 0);
            TextView label8 = D_2.g(label7, labelParams7, this, "Defend", 2132017919);

            RelativeLayout.LayoutParams labelParams8 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            labelParams8.setMargins((int) (676 * screenWidth / 926f), (int) (347 * screenHeight / 428f), 0, 0);
            TextView label9 = D_2.g(label8, labelParams8, this, "Dance", 2132017919);

            RelativeLayout.LayoutParams labelParams9 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            labelParams9.setMargins((int) (776 * screenWidth / 926f), (int) (347 * screenHeight / 428f), 0, 0);
            // The chain ends here, so the last label receives its parameters directly because
            // there is no further D_2.g call.
            label9.setLayoutParams(labelParams9);

            // ── Direction Buttons ──
            directionUpIcon = new ImageView(this);
            // All four direction icons use the same arrow image. The other three are rotated
            // copies (180 for down, 270 for left, 90 for right), so the image must point up in its
            // unrotated form.
            directionUpIcon.setImageResource(2131232150);

            RelativeLayout.LayoutParams dirParams1 = new RelativeLayout.LayoutParams((int) (81 * screenWidth / 926f), (int) (81 * screenWidth / 926f));
            dirParams1.setMargins((int) (136 * screenWidth / 926f), (int) (145 * screenHeight / 428f), 0, 0);
            directionUpIcon.setLayoutParams(dirParams1);
            // The direction icons use touch listeners rather than click listeners, so their
            // handler sees the raw touch events, both press and release. The Crawlee icons get
            // codes 13 to 16.
            directionUpIcon.setOnTouchListener(new RemotePlayTouchListener(this, 13));

            directionDownIcon = new ImageView(this);
            directionDownIcon.setRotation(180);
            directionDownIcon.setImageResource(2131232150);

            RelativeLayout.LayoutParams dirParams2 = new RelativeLayout.LayoutParams((int) (81 * screenWidth / 926f), (int) (81 * screenWidth / 926f));
            dirParams2.setMargins((int) (136 * screenWidth / 926f), (int) (285 * screenHeight / 428f), 0, 0);
            directionDownIcon.setLayoutParams(dirParams2);
            directionDownIcon.setOnTouchListener(new RemotePlayTouchListener(this, 14));

            directionLeftIcon = new ImageView(this);
            directionLeftIcon.setImageResource(2131232150);
            directionLeftIcon.setRotation(270);

            RelativeLayout.LayoutParams dirParams3 = new RelativeLayout.LayoutParams((int) (81 * screenWidth / 926f), (int) (81 * screenWidth / 926f));
            dirParams3.setMargins((int) (61 * screenWidth / 926f), (int) (215 * screenHeight / 428f), 0, 0);
            directionLeftIcon.setLayoutParams(dirParams3);
            directionLeftIcon.setOnTouchListener(new RemotePlayTouchListener(this, 15));

            directionRightIcon = new ImageView(this);
            directionRightIcon.setRotation(90);
            directionRightIcon.setImageResource(2131232150);

            RelativeLayout.LayoutParams dirParams4 = new RelativeLayout.LayoutParams((int) (81 * screenWidth / 926f), (int) (81 * screenWidth / 926f));
            dirParams4.setMargins((int) (208 * screenWidth / 926f), (int) (213 * screenHeight / 428f), 0, 0);
            directionRightIcon.setLayoutParams(dirParams4);
            directionRightIcon.setOnTouchListener(new RemotePlayTouchListener(this, 16));

            // ── Center Button ──
            centerButton = new ImageView(this);
            // The centre button sits between the four arrows. Its 64 by 67 size is scaled from
            // screenWidth so it keeps its shape, and it uses a click listener with code 13 rather
            // than a touch listener.
            centerButton.setBackgroundResource(2131232149);
            RelativeLayout.LayoutParams btnParams9 = new RelativeLayout.LayoutParams((int) (64 * screenWidth / 926f), (int) (67 * screenWidth / 926f));
            btnParams9.setMargins((int) (145 * screenWidth / 926f), (int) (222 * screenHeight / 428f), 0, 0);

            centerButton.setLayoutParams(btnParams9);
            centerButton.setOnClickListener(new RemotePlayClickListener(this, 13));

            // Positions come only from each child's margins, so the order of addView calls affects
            // nothing but drawing order where views overlap.
            bodyLayout.addView(bodyImage);
            bodyLayout.addView(actionButton1);
            bodyLayout.addView(actionButton2);
            bodyLayout.addView(actionButton3);
            bodyLayout.addView(actionButton4);
            bodyLayout.addView(actionButton8);
            bodyLayout.addView(actionButton5);
            bodyLayout.addView(actionButton6);
            bodyLayout.addView(actionButton9);
            bodyLayout.addView(actionButton7);

            bodyLayout.addView(label1);
            bodyLayout.addView(label2);
            bodyLayout.addView(label3);
            bodyLayout.addView(label4);
            bodyLayout.addView(label5);
            bodyLayout.addView(label6);
            bodyLayout.addView(label7);
            bodyLayout.addView(label8);
            bodyLayout.addView(label9);

            bodyLayout.addView(directionUpIcon);
            bodyLayout.addView(directionDownIcon);
            bodyLayout.addView(directionLeftIcon);
            bodyLayout.addView(directionRightIcon);
            bodyLayout.addView(centerButton);
        } else if (type == BoardType.QUAVOVEX_HUMANOID) {
            // The humanoid layout is built into the same body container and fills the same fields,
            // including actionButton10.
            buildHumanoidLayout(bodyLayout);
        } else {
            // Every board type other than Crawlee and humanoid reaches this branch.
            buildServoLayout(bodyLayout);
        }

        // The body is nested inside the header layout instead of being a sibling, so both share
        // the root's coordinate origin and all margins are measured from the top-left of the
        // screen.
        topHeaderLayout.addView(bodyLayout);
        setContentView(topHeaderLayout);

        // The UI task is posted 50 ms later, so it runs after setContentView and after this
        // onCreate call has returned on the main thread.
        new Handler().postDelayed(new RemotePlayUiTask(this, 0), 50);

        // When a link already exists on entry, the menu icon switches to its connected image and a
        // state update runnable is queued with the same 50 ms delay.
        if (AppState.bluetoothConnected) {
            menuIcon.setImageResource(2131231792);

            new Handler().postDelayed(new StateUpdateRunnable(4), 50);
        }
    }

    /**
     * Reads screenWidth and screenHeight, so it may only be called after onCreate has stored them.
     * It lays out ten action buttons in two rows of five, at 159 and 259 design units down,
     * starting 478 across and 80 units apart.
     */
    public final void buildHumanoidLayout(RelativeLayout parentLayout) {
        bodyImage = new ImageView(this);
        bodyImage.setBackgroundResource(2131232076);

        RelativeLayout.LayoutParams bodyParams = new RelativeLayout.LayoutParams((int) (160 * screenWidth / 926f), (int) (202 * screenWidth / 926f));
        bodyParams.setMargins((int) (290 * screenWidth / 926f), (int) (148 * screenHeight / 428f), 0, 0);
        bodyImage.setLayoutParams(bodyParams);

        actionButton1 = new Button(this);
        actionButton1.setBackgroundResource(2131230943);

        // One circle size of 58 design units is computed here. The later buttons recompute the
        // same value inline, so all ten buttons come out the same pixel size.
        int circleSize = (int) (58 * screenWidth / 926f);
        RelativeLayout.LayoutParams circleParams = new RelativeLayout.LayoutParams(circleSize, circleSize);
        circleParams.setMargins((int) (478 * screenWidth / 926f), (int) (159 * screenHeight / 428f), 0, 0);
        actionButton1.setLayoutParams(circleParams);
        // Click codes on this layout run 14, 16 to 21, then 0, 1 and 2 for the last three buttons.
        // Code 15 goes to the centre button below instead.
        actionButton1.setOnClickListener(new RemotePlayClickListener(this, 14));

        actionButton2 = new Button(this);
        actionButton2.setBackgroundResource(2131231871);
        RelativeLayout.LayoutParams btn2Params = new RelativeLayout.LayoutParams((int) (58 * screenWidth / 926f), (int) (58 * screenWidth / 926f));
        btn2Params.setMargins((int) (558 * screenWidth / 926f), (int) (159 * screenHeight / 428f), 0, 0);
        actionButton2.setLayoutParams(btn2Params);
        actionButton2.setOnClickListener(new RemotePlayClickListener(this, 16));

        actionButton3 = new Button(this);
        actionButton3.setBackgroundResource(2131231873);
        RelativeLayout.LayoutParams btn3Params = new RelativeLayout.LayoutParams((int) (58 * screenWidth / 926f), (int) (58 * screenWidth / 926f));
        btn3Params.setMargins((int) (638 * screenWidth / 926f), (int) (159 * screenHeight / 428f), 0, 0);
        actionButton3.setLayoutParams(btn3Params);
        actionButton3.setOnClickListener(new RemotePlayClickListener(this, 17));

        actionButton4 = new Button(this);
        actionButton4.setBackgroundResource(2131232167);
        RelativeLayout.LayoutParams btn4Params = new RelativeLayout.LayoutParams((int) (58 * screenWidth / 926f), (int) (58 * screenWidth / 926f));
        btn4Params.setMargins((int) (718 * screenWidth / 926f), (int) (159 * screenHeight / 428f), 0, 0);
        actionButton4.setLayoutParams(btn4Params);
        actionButton4.setOnClickListener(new RemotePlayClickListener(this, 18));

        actionButton5 = new Button(this);
        actionButton5.setBackgroundResource(2131232134);
        RelativeLayout.LayoutParams btn5Params = new RelativeLayout.LayoutParams((int) (58 * screenWidth / 926f), (int) (58 * screenWidth / 926f));
        btn5Params.setMargins((int) (798 * screenWidth / 926f), (int) (159 * screenHeight / 428f), 0, 0);
        actionButton5.setLayoutParams(btn5Params);
        actionButton5.setOnClickListener(new RemotePlayClickListener(this, 19));

        actionButton6 = new Button(this);
        actionButton6.setBackgroundResource(2131232058);
        RelativeLayout.LayoutParams btn6Params = new RelativeLayout.LayoutParams((int) (58 * screenWidth / 926f), (int) (58 * screenWidth / 926f));
        btn6Params.setMargins((int) (478 * screenWidth / 926f), (int) (259 * screenHeight / 428f), 0, 0);
        actionButton6.setLayoutParams(btn6Params);
        actionButton6.setOnClickListener(new RemotePlayClickListener(this, 20));

        actionButton7 = new Button(this);
        actionButton7.setBackgroundResource(2131231871);
        RelativeLayout.LayoutParams btn7Params = new RelativeLayout.LayoutParams((int) (58 * screenWidth / 926f), (int) (58 * screenWidth / 926f));
        btn7Params.setMargins((int) (558 * screenWidth / 926f), (int) (259 * screenHeight / 428f), 0, 0);
        actionButton7.setLayoutParams(btn7Params);
        actionButton7.setOnClickListener(new RemotePlayClickListener(this, 21));

        actionButton8 = new Button(this);
        actionButton8.setBackgroundResource(2131231873);
        RelativeLayout.LayoutParams btn8Params = new RelativeLayout.LayoutParams((int) (58 * screenWidth / 926f), (int) (58 * screenWidth / 926f));
        btn8Params.setMargins((int) (638 * screenWidth / 926f), (int) (259 * screenHeight / 428f), 0, 0);
        actionButton8.setLayoutParams(btn8Params);
        actionButton8.setOnClickListener(new RemotePlayClickListener(this, 0));

        actionButton9 = new Button(this);
        actionButton9.setBackgroundResource(2131231215);
        RelativeLayout.LayoutParams btn9Params = new RelativeLayout.LayoutParams((int) (58 * screenWidth / 926f), (int) (58 * screenWidth / 926f));
        btn9Params.setMargins((int) (718 * screenWidth / 926f), (int) (259 * screenHeight / 428f), 0, 0);
        actionButton9.setLayoutParams(btn9Params);
        actionButton9.setOnClickListener(new RemotePlayClickListener(this, 1));

        actionButton10 = new Button(this);
        actionButton10.setBackgroundResource(2131231769);
        RelativeLayout.LayoutParams btn10Params = new RelativeLayout.LayoutParams((int) (58 * screenWidth / 926f), (int) (58 * screenWidth / 926f));
        btn10Params.setMargins((int) (798 * screenWidth / 926f), (int) (259 * screenHeight / 428f), 0, 0);
        actionButton10.setLayoutParams(btn10Params);
        actionButton10.setOnClickListener(new RemotePlayClickListener(this, 2));

        // ── Labels ──
        TextView label1 = new TextView(this);
        label1.setText("Attention");
        label1.setTextAppearance(2132017919);
        RelativeLayout.LayoutParams labelParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams1.setMargins((int) (477 * screenWidth / 926f), (int) (212 * screenHeight / 428f), 0, 0);
        // The same D_2.g chaining as the Crawlee labels is used here. Each text sits under its
        // button column, 53 design units below the top row at 212 and under the bottom row at 312.
        TextView label2 = D_2.g(label1, labelParams1, this, "Side Kick", 2132017919);

        RelativeLayout.LayoutParams labelParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams2.setMargins((int) (558 * screenWidth / 926f), (int) (212 * screenHeight / 428f), 0, 0);
        TextView label3 = D_2.g(label2, labelParams2, this, "Side Kick", 2132017919);

        RelativeLayout.LayoutParams labelParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams3.setMargins((int) (639 * screenWidth / 926f), (int) (212 * screenHeight / 428f), 0, 0);
        TextView label4 = D_2.g(label3, labelParams3, this, "Salute", 2132017919);

        RelativeLayout.LayoutParams labelParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams4.setMargins((int) (725 * screenWidth / 926f), (int) (212 * screenHeight / 428f), 0, 0);
        // label4 ends the first chain with its own parameters. A new TextView starts a second
        // chain for the fifth label onwards.
        label4.setLayoutParams(labelParams4);

        TextView label5 = new TextView(this);
        label5.setText("Dance");
        label5.setTextAppearance(2132017919);
        RelativeLayout.LayoutParams labelParams5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams5.setMargins((int) (805 * screenWidth / 926f), (int) (212 * screenHeight / 428f), 0, 0);
        TextView label6 = D_2.g(label5, labelParams5, this, "Wave", 2132017919);

        RelativeLayout.LayoutParams labelParams6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams6.setMargins((int) (489 * screenWidth / 926f), (int) (312 * screenHeight / 428f), 0, 0);
        TextView label7 = D_2.g(label6, labelParams6, this, "Front Kick", 2132017919);

        RelativeLayout.LayoutParams labelParams7 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams7.setMargins((int) (558 * screenWidth / 926f), (int) (312 * screenHeight / 428f), 0, 0);
        TextView label8 = D_2.g(label7, labelParams7, this, "Front Kick", 2132017919);

        RelativeLayout.LayoutParams labelParams8 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams8.setMargins((int) (639 * screenWidth / 926f), (int) (312 * screenHeight / 428f), 0, 0);
        TextView label9 = D_2.g(label8, labelParams8, this, "Fight", 2132017919);

        RelativeLayout.LayoutParams labelParams9 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams9.setMargins((int) (730 * screenWidth / 926f), (int) (312 * screenHeight / 428f), 0, 0);
        TextView label10 = D_2.g(label9, labelParams9, this, "Push Up", 2132017919);

        RelativeLayout.LayoutParams labelParams10 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams10.setMargins((int) (805 * screenWidth / 926f), (int) (312 * screenHeight / 428f), 0, 0);
        // label10 closes the second chain, giving ten labels, one per action button.
        label10.setLayoutParams(labelParams10);

        // ── Direction Buttons ──
        directionUpIcon = new ImageView(this);
        directionUpIcon.setImageResource(2131232150);

        RelativeLayout.LayoutParams dirParams1 = new RelativeLayout.LayoutParams((int) (81 * screenWidth / 926f), (int) (81 * screenWidth / 926f));
        dirParams1.setMargins((int) (136 * screenWidth / 926f), (int) (145 * screenHeight / 428f), 0, 0);
        directionUpIcon.setLayoutParams(dirParams1);
        // These direction icons reuse the same rotated arrow image and positions as the Crawlee
        // layout but get touch codes 17, 0, 1 and 2 instead of 13 to 16.
        directionUpIcon.setOnTouchListener(new RemotePlayTouchListener(this, 17));

        directionDownIcon = new ImageView(this);
        directionDownIcon.setRotation(180);
        directionDownIcon.setImageResource(2131232150);

        RelativeLayout.LayoutParams dirParams2 = new RelativeLayout.LayoutParams((int) (81 * screenWidth / 926f), (int) (81 * screenWidth / 926f));
        dirParams2.setMargins((int) (136 * screenWidth / 926f), (int) (285 * screenHeight / 428f), 0, 0);
        directionDownIcon.setLayoutParams(dirParams2);
        directionDownIcon.setOnTouchListener(new RemotePlayTouchListener(this, 0));

        directionLeftIcon = new ImageView(this);
        directionLeftIcon.setImageResource(2131232150);
        directionLeftIcon.setRotation(270);

        RelativeLayout.LayoutParams dirParams3 = new RelativeLayout.LayoutParams((int) (81 * screenWidth / 926f), (int) (81 * screenWidth / 926f));
        dirParams3.setMargins((int) (61 * screenWidth / 926f), (int) (215 * screenHeight / 428f), 0, 0);
        directionLeftIcon.setLayoutParams(dirParams3);
        directionLeftIcon.setOnTouchListener(new RemotePlayTouchListener(this, 1));

        directionRightIcon = new ImageView(this);
        directionRightIcon.setRotation(90);
        directionRightIcon.setImageResource(2131232150);

        RelativeLayout.LayoutParams dirParams4 = new RelativeLayout.LayoutParams((int) (81 * screenWidth / 926f), (int) (81 * screenWidth / 926f));
        dirParams4.setMargins((int) (208 * screenWidth / 926f), (int) (213 * screenHeight / 428f), 0, 0);
        directionRightIcon.setLayoutParams(dirParams4);
        directionRightIcon.setOnTouchListener(new RemotePlayTouchListener(this, 2));

        // ── Center Stop Button ──
        centerButton = new ImageView(this);
        centerButton.setBackgroundResource(2131232149);
        RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams((int) (64 * screenWidth / 926f), (int) (67 * screenWidth / 926f));
        centerParams.setMargins((int) (145 * screenWidth / 926f), (int) (222 * screenHeight / 428f), 0, 0);
        centerButton.setLayoutParams(centerParams);
        // Code 15 here matches the value missing from the action button sequence above.
        centerButton.setOnClickListener(new RemotePlayClickListener(this, 15));

        // All ten action buttons, ten labels, four arrows and the centre button are added. As
        // before, add order only affects overlap drawing.
        parentLayout.addView(bodyImage);
        parentLayout.addView(actionButton1);
        parentLayout.addView(actionButton5);
        parentLayout.addView(actionButton6);
        parentLayout.addView(actionButton3);
        parentLayout.addView(actionButton7);
        parentLayout.addView(actionButton2);
        parentLayout.addView(actionButton8);
        parentLayout.addView(actionButton9);
        parentLayout.addView(actionButton4);
        parentLayout.addView(actionButton10);

        parentLayout.addView(label1);
        parentLayout.addView(label2);
        parentLayout.addView(label3);
        parentLayout.addView(label4);
        parentLayout.addView(label5);
        parentLayout.addView(label6);
        parentLayout.addView(label7);
        parentLayout.addView(label8);
        parentLayout.addView(label9);
        parentLayout.addView(label10);

        parentLayout.addView(directionUpIcon);
        parentLayout.addView(directionDownIcon);
        parentLayout.addView(directionLeftIcon);
        parentLayout.addView(directionRightIcon);
        parentLayout.addView(centerButton);
    }

    /**
     * Reads the static screen size like the other builders, so it must run after onCreate has set
     * it. It creates ten action buttons with touch listeners (codes 3 to 12), five servo sliders,
     * text labels and thin divider lines around the body image.
     */
    public final void buildServoLayout(RelativeLayout parentLayout) {
        bodyImage = new ImageView(this);
        bodyImage.setBackgroundResource(2131231536);

        RelativeLayout.LayoutParams bodyParams = new RelativeLayout.LayoutParams(
                (int) (187 * screenWidth / 926f),
                (int) (265 * screenWidth / 926f)
        );
        bodyParams.setMargins((int) (92 * screenWidth / 926f), (int) (108 * screenHeight / 428f), 0, 0);
        bodyImage.setLayoutParams(bodyParams);

        actionButton1 = new Button(this);
        actionButton1.setBackgroundResource(2131231269);

        int circleSize = (int) (64 * screenWidth / 926f);
        RelativeLayout.LayoutParams circleParams = new RelativeLayout.LayoutParams(circleSize, circleSize);
        circleParams.setMargins((int) (385 * screenWidth / 926f), (int) (154 * screenHeight / 428f), 0, 0);
        actionButton1.setLayoutParams(circleParams);
        // Touch listeners instead of click listeners let the handler act on both press and
        // release, for example to move only while a button is held.
        actionButton1.setOnTouchListener(new RemotePlayTouchListener(this, 3));

        actionButton2 = new Button(this);
        actionButton2.setBackgroundResource(2131231269);
        RelativeLayout.LayoutParams btn2Params = new RelativeLayout.LayoutParams(circleSize, circleSize);
        btn2Params.setMargins((int) (468 * screenWidth / 926f), (int) (154 * screenHeight / 428f), 0, 0);
        actionButton2.setLayoutParams(btn2Params);
        actionButton2.setOnTouchListener(new RemotePlayTouchListener(this, 4));

        actionButton3 = new Button(this);
        actionButton3.setBackgroundResource(2131231296);
        RelativeLayout.LayoutParams btn3Params = new RelativeLayout.LayoutParams(circleSize, circleSize);
        btn3Params.setMargins((int) (552 * screenWidth / 926f), (int) (154 * screenHeight / 428f), 0, 0);
        actionButton3.setLayoutParams(btn3Params);
        actionButton3.setOnTouchListener(new RemotePlayTouchListener(this, 5));

        actionButton4 = new Button(this);
        actionButton4.setBackgroundResource(2131231272);
        RelativeLayout.LayoutParams btn4Params = new RelativeLayout.LayoutParams(circleSize, circleSize);
        btn4Params.setMargins((int) (385 * screenWidth / 926f), (int) (228 * screenHeight / 428f), 0, 0);
        actionButton4.setLayoutParams(btn4Params);
        actionButton4.setOnTouchListener(new RemotePlayTouchListener(this, 6));

        actionButton5 = new Button(this);
        actionButton5.setBackgroundResource(2131231272);
        RelativeLayout.LayoutParams btn5Params = new RelativeLayout.LayoutParams(circleSize, circleSize);
        btn5Params.setMargins((int) (468 * screenWidth / 926f), (int) (228 * screenHeight / 428f), 0, 0);
        actionButton5.setLayoutParams(btn5Params);
        actionButton5.setOnTouchListener(new RemotePlayTouchListener(this, 7));

        actionButton6 = new Button(this);
        actionButton6.setBackgroundResource(2131231272);
        RelativeLayout.LayoutParams btn6Params = new RelativeLayout.LayoutParams(circleSize, circleSize);
        btn6Params.setMargins((int) (552 * screenWidth / 926f), (int) (228 * screenHeight / 428f), 0, 0);
        actionButton6.setLayoutParams(btn6Params);
        actionButton6.setOnTouchListener(new RemotePlayTouchListener(this, 8));

        actionButton7 = new Button(this);
        actionButton7.setBackgroundResource(2131231298);

        // The seventh and eighth buttons use a narrower 48 by 51 design size, so unlike the
        // circles they are not square.
        int smallBtnWidth = (int) (48 * screenWidth / 926f);
        int smallBtnHeight = (int) (51 * screenWidth / 926f);
        RelativeLayout.LayoutParams smallBtnParams1 = new RelativeLayout.LayoutParams(smallBtnWidth, smallBtnHeight);
        smallBtnParams1.setMargins((int) (668 * screenWidth / 926f), (int) (154 * screenHeight / 428f), 0, 0);
        actionButton7.setLayoutParams(smallBtnParams1);
        actionButton7.setOnTouchListener(new RemotePlayTouchListener(this, 9));

        actionButton8 = new Button(this);
        actionButton8.setBackgroundResource(2131231297);
        RelativeLayout.LayoutParams smallBtnParams2 = new RelativeLayout.LayoutParams(smallBtnWidth, smallBtnHeight);
        smallBtnParams2.setMargins((int) (737 * screenWidth / 926f), (int) (154 * screenHeight / 428f), 0, 0);
        actionButton8.setLayoutParams(smallBtnParams2);
        actionButton8.setOnTouchListener(new RemotePlayTouchListener(this, 10));

        actionButton9 = new Button(this);
        actionButton9.setBackgroundResource(2131231270);
        RelativeLayout.LayoutParams tinyBtnParams1 = new RelativeLayout.LayoutParams(circleSize, circleSize);
        tinyBtnParams1.setMargins((int) (660 * screenWidth / 926f), (int) (228 * screenHeight / 428f), 0, 0);
        actionButton9.setLayoutParams(tinyBtnParams1);
        actionButton9.setOnTouchListener(new RemotePlayTouchListener(this, 11));

        actionButton10 = new Button(this);
        actionButton10.setBackgroundResource(2131231271);
        RelativeLayout.LayoutParams tinyBtnParams2 = new RelativeLayout.LayoutParams(circleSize, circleSize);
        tinyBtnParams2.setMargins((int) (729 * screenWidth / 926f), (int) (228 * screenHeight / 428f), 0, 0);
        actionButton10.setLayoutParams(tinyBtnParams2);
        actionButton10.setOnTouchListener(new RemotePlayTouchListener(this, 12));

        // Each slider is 200 design units wide before rotation and keeps the default height.
        // Rotating by 90 later makes it vertical but leaves its layout box horizontal, so the
        // margins place the unrotated box.
        seekBarServo1 = new SeekBar(this);
        RelativeLayout.LayoutParams sliderParams1 = new RelativeLayout.LayoutParams((int) (200 * screenWidth / 926f), ViewGroup.LayoutParams.WRAP_CONTENT);
        sliderParams1.setMargins((int) (320 * screenWidth / 926f), (int) (184 * screenHeight / 428f), 0, 0);
        // SeekBarCompat.applyStyle runs before the padding, range and drawables are set, so any of
        // those values it sets is replaced by the calls that follow.
        SeekBarCompat.applyStyle(seekBarServo1);
        // The 30-pixel side padding is raw, not scaled, and keeps the thumb from being clipped at
        // either end of the track.
        seekBarServo1.setPadding(30, 0, 30, 0);
        seekBarServo1.setLayoutParams(sliderParams1);
        // A rotation of 90 turns the slider clockwise, so its minimum end sits at the top and
        // dragging down increases the value. seekBarServo2 uses -90, which puts its minimum at the
        // bottom.
        seekBarServo1.setRotation(90);
        // SeekBar.setMin needs Android API level 26 or newer.
        seekBarServo1.setMin(48);
        seekBarServo1.setMax(108);
        // The starting value is set after both bounds, so it is checked against the final 48 to
        // 108 range. 90 lies inside it.
        seekBarServo1.setProgress(90);
        // setSplitTrack(false) further down draws the track continuously beneath the thumb instead
        // of leaving a gap around it.
        seekBarServo1.setProgressDrawable(getDrawable(2131232072));
        seekBarServo1.setThumb(getDrawable(2131231839));
        seekBarServo1.setThumbTintList(getColorStateList(2131099721));
        seekBarServo1.setSplitTrack(false);
        // All five sliders get a SeekBarHandler built with the same code 4. They differ only in
        // the SeekBar reference passed, so the handler must tell them apart by that reference.
        seekBarServo1.setOnSeekBarChangeListener(new SeekBarHandler(this, seekBarServo1, 4));

        seekBarServo2 = new SeekBar(this);
        RelativeLayout.LayoutParams sliderParams2 = new RelativeLayout.LayoutParams((int) (200 * screenWidth / 926f), ViewGroup.LayoutParams.WRAP_CONTENT);
        sliderParams2.setMargins((int) (405 * screenWidth / 926f), (int) (184 * screenHeight / 428f), 0, 0);
        SeekBarCompat.applyStyle(seekBarServo2);
        seekBarServo2.setPadding(30, 0, 30, 0);
        seekBarServo2.setLayoutParams(sliderParams2);
        seekBarServo2.setRotation(-90);
        seekBarServo2.setMin(30);
        // This range is 30 to 168, wider than the 48 to 108 of the first slider, starting at 90.
        seekBarServo2.setMax(168);
        seekBarServo2.setProgress(90);
        seekBarServo2.setProgressDrawable(getDrawable(2131232072));
        seekBarServo2.setThumb(getDrawable(2131231839));
        seekBarServo2.setThumbTintList(getColorStateList(2131099721));
        seekBarServo2.setSplitTrack(false);
        seekBarServo2.setOnSeekBarChangeListener(new SeekBarHandler(this, seekBarServo2, 4));

        seekBarServo3 = new SeekBar(this);
        RelativeLayout.LayoutParams sliderParams3 = new RelativeLayout.LayoutParams((int) (200 * screenWidth / 926f), ViewGroup.LayoutParams.WRAP_CONTENT);
        sliderParams3.setMargins((int) (490 * screenWidth / 926f), (int) (184 * screenHeight / 428f), 0, 0);
        SeekBarCompat.applyStyle(seekBarServo3);
        seekBarServo3.setPadding(30, 0, 30, 0);
        seekBarServo3.setLayoutParams(sliderParams3);
        seekBarServo3.setRotation(90);
        seekBarServo3.setMin(30);
        seekBarServo3.setMax(150);
        seekBarServo3.setProgress(90);
        seekBarServo3.setProgressDrawable(getDrawable(2131232072));
        seekBarServo3.setThumb(getDrawable(2131231839));
        seekBarServo3.setThumbTintList(getColorStateList(2131099721));
        seekBarServo3.setSplitTrack(false);
        seekBarServo3.setOnSeekBarChangeListener(new SeekBarHandler(this, seekBarServo3, 4));

        seekBarServo4 = new SeekBar(this);
        // seekBarServo4 and seekBarServo5 are not rotated, so they stay horizontal, 180 design
        // units wide, stacked at 154 and 254 design units down.
        RelativeLayout.LayoutParams sliderParams4 = new RelativeLayout.LayoutParams((int) (180 * screenWidth / 926f), ViewGroup.LayoutParams.WRAP_CONTENT);
        sliderParams4.setMargins((int) (640 * screenWidth / 926f), (int) (154 * screenHeight / 428f), 0, 0);
        SeekBarCompat.applyStyle(seekBarServo4);
        seekBarServo4.setPadding(30, 0, 30, 0);
        seekBarServo4.setLayoutParams(sliderParams4);
        seekBarServo4.setMin(36);
        seekBarServo4.setMax(96);
        // Unlike the other sliders, this one starts at its minimum of 36.
        seekBarServo4.setProgress(36);
        seekBarServo4.setProgressDrawable(getDrawable(2131232072));
        seekBarServo4.setThumb(getDrawable(2131231839));
        seekBarServo4.setThumbTintList(getColorStateList(2131099721));
        seekBarServo4.setSplitTrack(false);
        seekBarServo4.setOnSeekBarChangeListener(new SeekBarHandler(this, seekBarServo4, 4));

        seekBarServo5 = new SeekBar(this);
        RelativeLayout.LayoutParams sliderParams5 = new RelativeLayout.LayoutParams((int) (180 * screenWidth / 926f), ViewGroup.LayoutParams.WRAP_CONTENT);
        sliderParams5.setMargins((int) (640 * screenWidth / 926f), (int) (254 * screenHeight / 428f), 0, 0);
        SeekBarCompat.applyStyle(seekBarServo5);
        seekBarServo5.setPadding(30, 0, 30, 0);
        seekBarServo5.setLayoutParams(sliderParams5);
        seekBarServo5.setMin(0);
        // The fifth slider covers the full 0 to 180 range and starts at the midpoint 90.
        seekBarServo5.setMax(180);
        seekBarServo5.setProgress(90);
        seekBarServo5.setProgressDrawable(getDrawable(2131232072));
        seekBarServo5.setThumb(getDrawable(2131231839));
        seekBarServo5.setThumbTintList(getColorStateList(2131099721));
        seekBarServo5.setSplitTrack(false);
        seekBarServo5.setOnSeekBarChangeListener(new SeekBarHandler(this, seekBarServo5, 4));

        // Labels - Line 1
        TextView label1 = new TextView(this);
        // The first label chain uses the same D_2.g pattern. Its three labels sit in a row at 300
        // design units down, under the three vertical sliders at 398, 480 and 564 across.
        label1.setText("Servo 1");
        label1.setTextAppearance(2132017919);
        RelativeLayout.LayoutParams labelParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams1.setMargins((int) (398 * screenWidth / 926f), (int) (300 * screenHeight / 428f), 0, 0);
        TextView label2 = D_2.g(label1, labelParams1, this, "Servo 2", 2132017919);

        RelativeLayout.LayoutParams labelParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams2.setMargins((int) (480 * screenWidth / 926f), (int) (300 * screenHeight / 428f), 0, 0);
        TextView label3 = D_2.g(label2, labelParams2, this, "Servo 3", 2132017919);

        RelativeLayout.LayoutParams labelParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams3.setMargins((int) (564 * screenWidth / 926f), (int) (300 * screenHeight / 428f), 0, 0);
        label3.setLayoutParams(labelParams3);

        // Horizontal divider lines
        View hLine1 = new View(this);
        // The divider colour is read through Resources.getColor with a single argument, a call
        // that is deprecated from Android API level 23 but still returns the colour.
        hLine1.setBackgroundColor(getResources().getColor(2131099923));
        // Thickness is 1 design unit scaled by the width factor. Because the int cast truncates,
        // it becomes 0 pixels on any display narrower than 926 pixels and the line disappears.
        RelativeLayout.LayoutParams hLineParams1 = new RelativeLayout.LayoutParams((int) (90 * screenWidth / 926f), (int) (1 * screenWidth / 926f));
        hLineParams1.setMargins((int) (57 * screenWidth / 926f), (int) (185 * screenHeight / 428f), 0, 0);
        hLine1.setLayoutParams(hLineParams1);

        View hLine2 = new View(this);
        hLine2.setBackgroundColor(getResources().getColor(2131099923));
        RelativeLayout.LayoutParams hLineParams2 = new RelativeLayout.LayoutParams((int) (110 * screenWidth / 926f), (int) (1 * screenWidth / 926f));
        // The lines sit at 185, 250, 225, 186 and 146 design units down. These match the top
        // margins of the later labels at 186, 249, 225, 186 and 146, so each line lines up with a
        // label.
        hLineParams2.setMargins((int) (57 * screenWidth / 926f), (int) (250 * screenHeight / 428f), 0, 0);
        hLine2.setLayoutParams(hLineParams2);

        View hLine3 = new View(this);
        hLine3.setBackgroundColor(getResources().getColor(2131099923));
        RelativeLayout.LayoutParams hLineParams3 = new RelativeLayout.LayoutParams((int) (110 * screenWidth / 926f), (int) (1 * screenWidth / 926f));
        hLineParams3.setMargins((int) (225 * screenWidth / 926f), (int) (225 * screenHeight / 428f), 0, 0);
        hLine3.setLayoutParams(hLineParams3);

        View hLine4 = new View(this);
        hLine4.setBackgroundColor(getResources().getColor(2131099923));
        RelativeLayout.LayoutParams hLineParams4 = new RelativeLayout.LayoutParams((int) (110 * screenWidth / 926f), (int) (1 * screenWidth / 926f));
        hLineParams4.setMargins((int) (225 * screenWidth / 926f), (int) (186 * screenHeight / 428f), 0, 0);
        hLine4.setLayoutParams(hLineParams4);

        View hLine5 = new View(this);
        hLine5.setBackgroundColor(getResources().getColor(2131099923));
        RelativeLayout.LayoutParams hLineParams5 = new RelativeLayout.LayoutParams((int) (145 * screenWidth / 926f), (int) (1 * screenWidth / 926f));
        hLineParams5.setMargins((int) (189 * screenWidth / 926f), (int) (146 * screenHeight / 428f), 0, 0);
        hLine5.setLayoutParams(hLineParams5);

        // A second label chain starts here for the texts beside the divider lines and near the
        // grip buttons. It ends with label11 receiving its parameters directly.
        TextView label4 = new TextView(this);
        label4.setText("Servo 1");
        label4.setTextAppearance(2132017919);
        RelativeLayout.LayoutParams labelParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams4.setMargins((int) (287 * screenWidth / 926f), (int) (225 * screenHeight / 428f), 0, 0);
        TextView label5 = D_2.g(label4, labelParams4, this, "Servo 2", 2132017919);

        RelativeLayout.LayoutParams labelParams5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams5.setMargins((int) (287 * screenWidth / 926f), (int) (186 * screenHeight / 428f), 0, 0);
        TextView label6 = D_2.g(label5, labelParams5, this, "Servo 3", 2132017919);

        RelativeLayout.LayoutParams labelParams6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams6.setMargins((int) (287 * screenWidth / 926f), (int) (146 * screenHeight / 428f), 0, 0);
        TextView label7 = D_2.g(label6, labelParams6, this, "Grip", 2132017919);

        RelativeLayout.LayoutParams labelParams7 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams7.setMargins((int) (57 * screenWidth / 926f), (int) (186 * screenHeight / 428f), 0, 0);
        TextView label8 = D_2.g(label7, labelParams7, this, "Base", 2132017919);

        RelativeLayout.LayoutParams labelParams8 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams8.setMargins((int) (57 * screenWidth / 926f), (int) (249 * screenHeight / 428f), 0, 0);
        TextView label9 = D_2.g(label8, labelParams8, this, "Base", 2132017919);

        RelativeLayout.LayoutParams labelParams9 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams9.setMargins((int) (710 * screenWidth / 926f), (int) (300 * screenHeight / 428f), 0, 0);
        TextView label10 = D_2.g(label9, labelParams9, this, "Drop", 2132017919);

        RelativeLayout.LayoutParams labelParams10 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams10.setMargins((int) (671 * screenWidth / 926f), (int) (205 * screenHeight / 428f), 0, 0);
        TextView label11 = D_2.g(label10, labelParams10, this, "Pick", 2132017919);

        RelativeLayout.LayoutParams labelParams11 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams11.setMargins((int) (758 * screenWidth / 926f), (int) (205 * screenHeight / 428f), 0, 0);
        label11.setLayoutParams(labelParams11);

        // Only the body image, sliders, labels and lines are added in this method.
        parentLayout.addView(bodyImage);
        parentLayout.addView(seekBarServo1);
        parentLayout.addView(seekBarServo2);
        parentLayout.addView(seekBarServo3);
        parentLayout.addView(seekBarServo4);
        parentLayout.addView(seekBarServo5);

        parentLayout.addView(label1);
        parentLayout.addView(label2);
        parentLayout.addView(label3);
        parentLayout.addView(label9);
        parentLayout.addView(label10);
        parentLayout.addView(label11);

        parentLayout.addView(hLine1);
        parentLayout.addView(hLine2);
        parentLayout.addView(hLine3);
        parentLayout.addView(hLine4);
        parentLayout.addView(hLine5);

        parentLayout.addView(label4);
        parentLayout.addView(label5);
        parentLayout.addView(label6);
        parentLayout.addView(label7);
        parentLayout.addView(label8);
    }

    /**
     * Logs the payload, then forwards it to ProgramTypeActivity.sendBytes and returns that result.
     * If AppState reports no connection or holds no ProgramTypeActivity, nothing is sent and false
     * is returned. The names cross over: this instance method calls sendBytes there, while the
     * static sendBytes here calls writeDataWithResponse there.
     */
    public final boolean writeDataWithResponse(byte[] data) {
        Log.d("printb", Arrays.toString(data));
        if (AppState.bluetoothConnected && AppState.programTypeActivity != null) {
            return AppState.programTypeActivity.sendBytes(data);
        }
        return false;
    }

    /**
     * Sends through ProgramTypeActivity.writeData, which returns nothing, so the caller gets no
     * result. With no connection or no ProgramTypeActivity in AppState the bytes are dropped
     * silently.
     */
    public static void relayBytes(RemotePlayActivity activity, byte[] data) {
        if (AppState.bluetoothConnected) {
            Log.d("test", Arrays.toString(data));
            if (AppState.programTypeActivity != null) {
                ProgramTypeActivity act = AppState.programTypeActivity;
                act.writeData(data);
            }
        }
    }

    // Re-enables the action buttons and every direction icon except the pressed one.
    public static void enableButtonsExcept(RemotePlayActivity activity, ImageView pressed) {
        // The nine action buttons are enabled whatever is passed as the pressed view.
        activity.actionButton1.setEnabled(true);
        activity.actionButton2.setEnabled(true);
        activity.actionButton3.setEnabled(true);
        activity.actionButton4.setEnabled(true);
        activity.actionButton5.setEnabled(true);
        activity.actionButton6.setEnabled(true);
        activity.actionButton7.setEnabled(true);
        activity.actionButton8.setEnabled(true);
        activity.actionButton9.setEnabled(true);
        // actionButton10 is touched only on the humanoid board. The Crawlee layout never creates
        // it, and on the servo layout it keeps whatever enabled state it already had.
        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
            activity.actionButton10.setEnabled(true);
        }
        // The pressed view is compared by identity. Passing null, or a view that is not one of the
        // four arrows, re-enables all four arrows.
        View upIcon = activity.directionUpIcon;
        if (pressed != upIcon) {
            upIcon.setEnabled(true);
        }
        View downIcon = activity.directionDownIcon;
        if (pressed != downIcon) {
            downIcon.setEnabled(true);
        }
        View leftIcon = activity.directionLeftIcon;
        if (pressed != leftIcon) {
            leftIcon.setEnabled(true);
        }
        View rightIcon = activity.directionRightIcon;
        if (pressed != rightIcon) {
            rightIcon.setEnabled(true);
        }
    }

    /**
     * Sets all action buttons to one state. actionButton10 is included only for the humanoid
     * board, for the same null-field reason as in enableButtonsExcept.
     */
    public static void setButtonsEnabled(RemotePlayActivity activity, boolean enabled) {
        activity.actionButton1.setEnabled(enabled);
        activity.actionButton2.setEnabled(enabled);
        activity.actionButton3.setEnabled(enabled);
        activity.actionButton4.setEnabled(enabled);
        activity.actionButton5.setEnabled(enabled);
        activity.actionButton6.setEnabled(enabled);
        activity.actionButton7.setEnabled(enabled);
        activity.actionButton8.setEnabled(enabled);
        activity.actionButton9.setEnabled(enabled);
        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
            activity.actionButton10.setEnabled(enabled);
        }
    }

    /**
     * Returns the result of ProgramTypeActivity.writeDataWithResponse, or false when AppState
     * reports no connection or holds no ProgramTypeActivity.
     */
    public static boolean sendBytes(byte[] data) {
        // The four reply flags are reset before the connection check, so even a send that is
        // dropped marks a command as sent with no reply yet. Code reading these flags cannot tell
        // a dropped send from one still waiting.
        AppState.commandSent = Boolean.TRUE;
        AppState.replyReceived = Boolean.FALSE;
        AppState.replyFinished = Boolean.FALSE;
        AppState.replyError = Boolean.FALSE;

        if (AppState.bluetoothConnected) {
            Log.d("test", Arrays.toString(data));
            ProgramTypeActivity act = AppState.programTypeActivity;
            if (act != null) {
                return act.writeDataWithResponse(data);
            }
        }

        return false;
    }

    /**
     * Restores the unpressed background of every action button. applySelectedCommand calls this
     * first and then swaps only the selected button to its pressed image, so at most one button
     * looks pressed.
     */
    public final void updateButtonBackgrounds() {
        BoardType type = (BoardType) AppContext.getInstance().boardType;

        if (type == BoardType.QUAVOVEX_CRAWLEE) {
            actionButton1.setBackgroundResource(2131231109);
            actionButton2.setBackgroundResource(2131231127);
            actionButton3.setBackgroundResource(2131231103);
            actionButton4.setBackgroundResource(2131231119);
            actionButton5.setBackgroundResource(2131231123);
            actionButton6.setBackgroundResource(2131231125);
            actionButton7.setBackgroundResource(2131231107);
            actionButton8.setBackgroundResource(2131231115);
            actionButton9.setBackgroundResource(2131231113);
        } else {
            actionButton1.setBackgroundResource(2131230943);
            actionButton2.setBackgroundResource(2131231871);
            actionButton3.setBackgroundResource(2131231873);
            actionButton4.setBackgroundResource(2131232167);
            actionButton5.setBackgroundResource(2131232134);
            actionButton6.setBackgroundResource(2131232058);
            actionButton7.setBackgroundResource(2131231871);
            actionButton8.setBackgroundResource(2131231873);
            actionButton9.setBackgroundResource(2131231215);
            actionButton10.setBackgroundResource(2131231769);
        }
    }

    /**
     * Drives one step of the selection cycle. If a command is already running (idle false), it
     * sends the stop pair and returns. Otherwise it marks the button chosen by selectedCommand,
     * sends that command, and then either sends a follow-up or clears the selection, depending on
     * commandActive.
     */
    public final void applySelectedCommand() {
        byte[] data2;
        Handler handler2;

        // When idle is false, a command is assumed to be in progress. The bytes 82, 97 are sent,
        // actionRunning is cleared, and the rest of the method is skipped, so a second press acts
        // as a stop rather than a new selection.
        if (!idle) {
            AppState.actionRunning = Boolean.FALSE;
            data2 = new byte[2];
            data2[0] = (byte) 82;
            data2[1] = (byte) 97;

            Log.d("test", "");
            sendBytes(data2);

            handler2 = new Handler();
            // The same array is handed to a RemotePlayCommandTask with mode 1 and run 100 ms later
            // (50 × 2), giving the first send time to go out before the task runs.
            handler2.postDelayed(new RemotePlayCommandTask(this, data2, 1), 50 * 2);
            return;
        }

        BoardType type = (BoardType) AppContext.getInstance().boardType;

        // Only when commandActive is false are the buttons re-enabled, with the selected one left
        // disabled. For selectedCommand 3, actionButton3 is disabled and the rest enabled. For -1,
        // none of the comparisons match, so every button is enabled.
        if (!commandActive) {
            actionButton1.setEnabled(selectedCommand != 1);
            actionButton2.setEnabled(selectedCommand != 2);
            actionButton3.setEnabled(selectedCommand != 3);
            actionButton4.setEnabled(selectedCommand != 4);
            actionButton5.setEnabled(selectedCommand != 5);
            actionButton6.setEnabled(selectedCommand != 6);
            actionButton7.setEnabled(selectedCommand != 7);
            actionButton8.setEnabled(selectedCommand != 8);
            actionButton9.setEnabled(selectedCommand != 9);

            if (type == BoardType.QUAVOVEX_HUMANOID) {
                actionButton10.setEnabled(selectedCommand != 10);
            }
        }

        // actionRunning and idle both come from selectedCommand, so a value of -1 leaves the
        // screen idle with nothing running. Any value from 1 to 10 marks a command as running and
        // makes the next call take the stop path.
        AppState.actionRunning = (selectedCommand != -1);
        updateButtonBackgrounds();
        idle = (selectedCommand == -1);

        // Every command is two bytes with the first byte always 82. Only the second byte differs
        // by board and by button, and a selectedCommand outside 1 to 10 sends nothing from the
        // switch.
        data2 = new byte[2];

        // Example on Crawlee with selectedCommand 5: actionButton5 gets its pressed image, the
        // bytes 82, 98 are sent, and idle becomes false.
        if (type == BoardType.QUAVOVEX_CRAWLEE) {
            switch (selectedCommand) {
                case 1:
                    actionButton1.setBackgroundResource(2131231110);
                    data2[0] = 82;
                    data2[1] = 97;
                    sendBytes(data2);
                    break;
                case 2:
                    actionButton2.setBackgroundResource(2131231128);
                    data2[0] = 82;
                    data2[1] = 102;
                    sendBytes(data2);
                    break;
                case 3:
                    actionButton3.setBackgroundResource(2131231104);
                    data2[0] = 82;
                    data2[1] = 105;
                    sendBytes(data2);
                    break;
                case 4:
                    actionButton4.setBackgroundResource(2131231120);
                    data2[0] = 82;
                    data2[1] = 101;
                    sendBytes(data2);
                    break;
                case 5:
                    actionButton5.setBackgroundResource(2131231124);
                    data2[0] = 82;
                    data2[1] = 98;
                    sendBytes(data2);
                    break;
                case 6:
                    actionButton6.setBackgroundResource(2131231126);
                    data2[0] = 82;
                    data2[1] = 99;
                    sendBytes(data2);
                    break;
                case 7:
                    actionButton7.setBackgroundResource(2131231108);
                    data2[0] = 82;
                    data2[1] = 103;
                    sendBytes(data2);
                    break;
                case 8:
                    actionButton8.setBackgroundResource(2131231116);
                    data2[0] = 82;
                    data2[1] = 100;
                    sendBytes(data2);
                    break;
                case 9:
                    actionButton9.setBackgroundResource(2131231114);
                    // Button 9 on Crawlee sets actionRunning explicitly in addition to the
                    // assignment made before the switch.
                    AppState.actionRunning = Boolean.TRUE;
                    data2[0] = 82;
                    data2[1] = 116;
                    sendBytes(data2);
                    break;
                case 10:
                    actionButton10.setBackgroundResource(2131231770);
                    data2[0] = 82;
                    data2[1] = 115;
                    sendBytes(data2);
                    break;
                default:
                    break;
            }
        } else {
            // The humanoid byte table differs from Crawlee's. For example, selectedCommand 2 sends
            // 82, 99 here but 82, 102 on Crawlee. Any board that is not Crawlee, including the
            // servo board, uses this table.
            switch (selectedCommand) {
                case 1:
                    actionButton1.setBackgroundResource(2131230944);
                    data2[0] = 82;
                    data2[1] = 97;
                    sendBytes(data2);
                    break;
                case 2:
                    actionButton2.setBackgroundResource(2131231872);
                    data2[0] = 82;
                    data2[1] = 99;
                    sendBytes(data2);
                    break;
                case 3:
                    actionButton3.setBackgroundResource(2131231874);
                    data2[0] = 82;
                    data2[1] = 98;
                    sendBytes(data2);
                    break;
                case 4:
                    actionButton4.setBackgroundResource(2131232168);
                    data2[0] = 82;
                    data2[1] = 102;
                    sendBytes(data2);
                    break;
                case 5:
                    actionButton5.setBackgroundResource(2131232135);
                    data2[0] = 82;
                    data2[1] = 116;
                    sendBytes(data2);
                    break;
                case 6:
                    actionButton6.setBackgroundResource(2131232059);
                    data2[0] = 82;
                    data2[1] = 100;
                    sendBytes(data2);
                    break;
                case 7:
                    actionButton7.setBackgroundResource(2131231872);
                    data2[0] = 82;
                    data2[1] = 120;
                    sendBytes(data2);
                    break;
                case 8:
                    actionButton8.setBackgroundResource(2131231874);
                    data2[0] = 82;
                    data2[1] = 121;
                    sendBytes(data2);
                    break;
                case 9:
                    actionButton9.setBackgroundResource(2131231216);
                    data2[0] = 82;
                    data2[1] = 101;
                    sendBytes(data2);
                    break;
                case 10:
                    actionButton10.setBackgroundResource(2131231770);
                    data2[0] = 82;
                    data2[1] = 115;
                    sendBytes(data2);
                    break;
                default:
                    break;
            }
        }

        // While commandActive is true, one follow-up payload is sent after the selected command,
        // chosen by the request flags in a fixed order. When it is false, the selection is cleared
        // instead.
        if (commandActive) {
            // The stop, reset, end and abort checks are tested in this order. If several flags are
            // set at once, only the first one found decides the payload. None of the flags is
            // cleared here.
            if (stopRequested) {
                byte[] stopData = new byte[]{};
                sendBytes(stopData);
            } else if (resetRequested) {
                byte[] resetData = new byte[]{};
                sendBytes(resetData);
            } else if (endRequested) {
                byte[] endData = new byte[]{};
                sendBytes(endData);
            } else if (abortRequested) {
                byte[] abortData = new byte[]{};
                sendBytes(abortData);
            } else if (commandActive) {
                byte[] data3 = new byte[2];
                data3[0] = (byte) 82;
                data3[1] = (byte) 97;
                sendBytes(data3);

                Handler handler3 = new Handler();
                handler3.postDelayed(new RemotePlayCommandTask(this, data3, 0), 50 * 2);
            }
        } else {
            // Resetting to -1 makes each selection one-shot when commandActive is false, so the
            // next call marks nothing pressed unless selectedCommand is set again first.
            selectedCommand = -1;
        }
    }

    /**
     * Receivers are registered here and unregistered in onStop, so they are active only while the
     * screen is visible. When connected, the calibration dialog is shown and a follow-up view task
     * is queued.
     */
    @Override
    public final void onResume() {
        // Receivers are registered only when AppState holds at least one connected or selected
        // device. A null or empty list counts as none, and if both are empty nothing is
        // registered.
        if ((AppState.connectedDevices != null && AppState.connectedDevices.size() != 0)
                || (AppState.selectedDevices != null && AppState.selectedDevices.size() != 0)) {
            LocalBroadcast broadcast = LocalBroadcast.getInstance(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.evobibibox.bisoft.BLUETOOTH_CONNECTED");
            filter.addAction("com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED");
            filter.addAction("com.evobibibox.bisoft.BLUETOOTH_SENDINIG_COMPLETE");
            filter.addAction("com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED");
            filter.addAction("com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED");
            filter.addAction("com.evobibibox.bisoft.BLUETOOTH_WRITE_PROGRESS");
            filter.addAction("com.evobibibox.bisoft.BLUETOOTH_DISCOVER_FINISHED");
            filter.addAction("com.evobibibox.bisoft.BLUETOOTH_DEVICE_NOT_IN_RANGE");
            // The app's own Bluetooth events arrive through LocalBroadcast, so only broadcasts
            // sent through that same helper reach connectionReceiver.
            broadcast.registerReceiver(connectionReceiver, filter);
            IntentFilter aclFilter = new IntentFilter();
            aclFilter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
            aclFilter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
            // The ACL actions are system broadcasts, so deviceReceiver is registered on the
            // activity context rather than on LocalBroadcast.
            registerReceiver(deviceReceiver, aclFilter);
        }
        if (AppState.bluetoothConnected) {
            menuIcon.setImageResource(2131231792);
            // The isShowing check stops a second show call when the activity resumes while the
            // non-cancelable dialog is still open.
            if ((calibrationDialog != null) && !calibrationDialog.isShowing()) {
                calibrationDialog.show();
            }
            Handler handler2 = new Handler();
            // The ViewTaskRunnable receives this activity and its own Handler and runs 1300 ms
            // after resume, giving the calibration dialog that long on screen before it runs.
            handler2.postDelayed(new ViewTaskRunnable(10, this, handler2), 1300L);
        }
        // The base onResume is called last, after the receivers are registered and the dialog is
        // shown.
        super.onResume();
    }

    /**
     * Clears the remote-control flags in AppState before leaving, so other screens see remote play
     * as stopped even though the posted task below runs later.
     */
    @Override
    public final void onBackPressed() {
        if (backDialog != null) {
            backDialog.cancel();
        }
        AppState.remoteControlActive = false;
        AppState.remoteControlStarted = false;
        AppState.actionRunning = Boolean.FALSE;

        // The KLAW board skips the delayed task. Every other board queues a RemotePlayUiTask with
        // mode 1 only while a connection exists.
        if ((BoardType) AppContext.getInstance().boardType != BoardType.QUAVOVEX_KLAW) {
            if (AppState.bluetoothConnected) {
                Handler handler = new Handler();
                // The task runs 150 ms later (50 × 3), after super.onBackPressed has already
                // started finishing this activity, so it must not rely on the screen still being
                // visible.
                handler.postDelayed(new RemotePlayUiTask(this, 1), 50L * 3);
            }
        }
        super.onBackPressed();
    }

    /**
     * Undoes the registrations from onResume before the base class stops the activity.
     */
    @Override
    public final void onStop() {
        try {
            LocalBroadcast.getInstance(this).unregisterReceiver(connectionReceiver);
            unregisterReceiver(deviceReceiver);
        } catch (IllegalArgumentException e) {
            // onResume may have registered nothing because no devices were listed. Unregistering a
            // receiver that was never registered throws IllegalArgumentException on the platform's
            // unregisterReceiver, so the exception is logged instead of crashing the stop.
            e.printStackTrace();
        }
        super.onStop();
    }
}
