/*
 * Builds a full-screen remote-control panel whose content depends on the board type in AppContext.
 * Two board types get a grid of numbered action buttons in two overlapping panels, plus four
 * direction arrows; any other board type gets five seek bars and a calibration dialog. Every size
 * and position is scaled from a 926 by 428 reference frame, using the screen size captured in
 * onCreate. Clicks, touches and seek-bar moves go to listener classes built with this activity.
 * updateState then reads the activity's public flags (selection, idle, busy, playing and the
 * pending slots) to dim or restore buttons and to send two-byte commands at once or after a delay.
 * onResume registers the Bluetooth receiver and sends the PLAY bytes when connected; onStop,
 * onDestroy and onBackPressed undo the registration and the shared AppState fields.
 */
package com.quavovex.bisoftsuite.main.landMode.programType.playMode;

import compat.SeekBarCompat;

import core.AppContext;

import app.bluetooth.receiver.BluetoothEventReceiver;
import app.bluetooth.receiver.UiHelper;

import app.playmode.ui.AnimatedToggleListener;
import app.playmode.ui.ClickListener;
import app.playmode.ui.RemoteActionTask;
import app.playmode.ui.RemoteClickListener;
import app.playmode.ui.SeekBarHandler;
import app.playmode.ui.SendBytesTask2;
import app.playmode.ui.TouchListener;
import app.playmode.ui.FlagTask;

import app.model.BoardType;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.google.android.gms.internal.mlkit_vision_common.FullScreen;

import app.calnelix.ui.ClickHandler;

import app.async.ArmShieldPanel;

import base.BaseActivity2;

import broadcast.LocalBroadcast;

import java.util.Arrays;

/**
 * NewApi covers SeekBar.setMin in configureSeekBar, which needs API 26. ClickableViewAccessibility
 * covers the arrows, which take raw touch listeners instead of click listeners.
 */
@SuppressLint({"NewApi", "ClickableViewAccessibility"})
public class AnimatronicsRemoteActivity extends BaseActivity2 {
    // Set from the display size in onCreate and read by every layout helper. Because the fields
    // are static, each new instance overwrites them. x values are divided by 926 and y values by
    // 428: a 44-unit width at screenWidth 1852 becomes 88 px.
    public static int screenWidth, screenHeight;
    // Buttons named by their 1-based slot. Which ones exist depends on the board branch in
    // onCreate; the rest stay null. The arrays built in the disable and restore helpers list them
    // in this order, so array index i is button i+1.
    public Button button1, button2, button3, button4, button5, button6, button7, button8, button9, button10, button11, button12, button13, button14, button15;
    // The arrows and centerIcon are created only by setupCenterIcon, which runs only for the two
    // button-based board types, so they are null on the seek-bar board.
    public ImageView backgroundImage, arrowUp, arrowDown, arrowLeft, arrowRight, centerIcon;
    public ToggleButton toggleButton;

    // Created only in the seek-bar branch of onCreate; null for the button-based board types.
    public SeekBar seekBar1, seekBar2, seekBar3, seekBar4, seekBar5;
    // isPlaying decides which half of updateState runs. Once the screen turns idle, updateState
    // clears both awaiting flags and calls enableAll, but only if at least one of them was set.
    public boolean awaitingCompletionA = false, awaitingCompletionB = false, isPlaying = false;

    // Built only in the seek-bar branch of onCreate. It cannot be cancelled, so only code can
    // close it.
    public AlertDialog calibrationDialog;
    public ImageView statusIcon;
    // Button commands in updateState are sent only while this is true and isPlaying is false.
    public boolean modeActive = false;


    // Each flag tracks one slot's run/stop cycle: pendingMain for slot 5 (and slot 9 on the first
    // board type), pendingSlot1 to pendingSlot5 for slots 11 to 15. True means the next tap
    // schedules the run command; false means it sends the stop command (see sendOrDefer).
    public boolean pendingMain = true;
    public boolean pendingSlot1 = true;
    public boolean pendingSlot2 = true;
    public boolean pendingSlot3 = true;
    public boolean pendingSlot4 = true;
    public boolean pendingSlot5 = true;

    // While true, it blocks the interrupt branch of updateState. sendOrDefer clears it whenever it
    // sends the stop command.
    public boolean busy = false;
    // updateState recomputes this as selectedIndex == -1 every time it takes its normal branch.
    public boolean idle = true;    // assume idle initially
    public boolean extraFlag = false;

    // updateArrowImages highlights only the first of these that is set, checking up, down, left
    // and right in that order. In play mode, updateState sends one message for whichever direction
    // is set.
    public boolean upSelected = false;
    public boolean downSelected = false;
    public boolean leftSelected = false;
    public boolean rightSelected = false;

    // track most-recent selection
    public int selectedIndex = -1;

    public boolean arrowHeld = false;
    public boolean arrowMode = false;
    public boolean toggleState = false;
    public boolean action5Toggled = false, action11Toggled = false, action12Toggled = false,
            action13Toggled = false, action14Toggled = false, action15Toggled = false;


    // The same final instance is registered in onResume and unregistered in onStop, so the two
    // calls always refer to the same object.
    public final BluetoothEventReceiver bluetoothReceiver = new BluetoothEventReceiver(this, 3);


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreen.apply(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Makes this screen the receiver of robot replies. onDestroy clears the reference only if
        // it still points here.
        AppState.currentActivity = this;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Display display = getWindowManager().getDefaultDisplay();
        // The size must be stored before any layout helper runs, because every position below is
        // scaled from these static fields.
        Point size = UiHelper.getDisplaySize(display);
        screenWidth = size.x;
        screenHeight = size.y;

        RelativeLayout mainLayout = new RelativeLayout(this);



        LinearLayout leftLayout = new LinearLayout(this);
        leftLayout.setOrientation(LinearLayout.VERTICAL);
        leftLayout.setPadding(0, 0, dp(16), 0);


        ImageView image1 = new ImageView(this);
        image1.setId(View.generateViewId());
        // 52 dp squares converted by dp(); at density 3.0 each is 156 px.
        image1.setLayoutParams(new LinearLayout.LayoutParams(dp(52), dp(52)));
        image1.setBackgroundResource(R.drawable.ic_device_update);

        ImageView image2 = new ImageView(this);
        image2.setId(View.generateViewId());
        image2.setLayoutParams(new LinearLayout.LayoutParams(dp(52), dp(52)));
        image2.setBackgroundResource(R.drawable.ic_program_a);

        leftLayout.addView(image1);
        leftLayout.addView(image2);

        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The side column is right-aligned, vertically centred and then pushed down 129 dp. The
        // board branches below hide it for every board type except the second one.
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        leftParams.addRule(RelativeLayout.CENTER_VERTICAL);
        leftParams.setMargins(0, dp(129), 0, 0);
        mainLayout.addView(leftLayout, leftParams);




        setContentView(mainLayout);

        // BACK BUTTON
        Button backbutton = new Button(this);
        backbutton.setBackgroundResource(R.drawable.ic_arrow_left);
        // Both sides are scaled by the width so the button stays square; at 1852 px wide it is 88
        // by 88. The top margin uses the height frame.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (screenWidth * 44 / 926f), (int) (screenWidth * 44 / 926f));
        params.setMargins((int) (screenWidth * 31 / 926f), (int) (screenHeight * 360 / 428f), 0, 0);
        backbutton.setLayoutParams(params);
        backbutton.setOnClickListener(new RemoteClickListener(this, 1));

        TextView textt7head = new TextView(this);
        // A missing language key falls back to English, which takes the resource branch. Only the
        // exact value Arabic uses the built-in text.
        SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        String selectedLanguage = prefs.getString("selectedLanguage", "English");
        TextView headtext = new TextView(this);
        if (selectedLanguage.equals("Arabic")) {
            headtext.setText("\u0639\u0635\u0627 \u0627\u0644\u062a\u062d\u0643\u0645");
        } else {
            headtext.setText(getString(R.string.joy_st));
        }
        headtext.setTextAppearance(R.style.MainHeading);
        headtext.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.onePanel_textSize_7));
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.setMargins((int) (screenWidth * 31 / 926f), (int) (screenHeight * 34 / 428f), 0, 0);
        headtext.setLayoutParams(params2);

        toggleButton = new ToggleButton(this);
        toggleButton.setBackgroundResource(R.drawable.toggle_button_bg_3);
        // Both toggle labels are empty, so only the background drawable shows. The button is
        // invisible but still occupies its place in the layout.
        toggleButton.setTextOff("");
        toggleButton.setTextOn("");
        params = new RelativeLayout.LayoutParams((int) (screenWidth * 44 / 926f), (int) (screenWidth * 44 / 926f));
        params.setMargins((int) (screenWidth * 780 / 926f), (int) (screenHeight * 26 / 428f), 0, 0);
        toggleButton.setLayoutParams(params);
        toggleButton.setVisibility(View.INVISIBLE);

        toggleButton.setOnClickListener(new ClickHandler(6, this, mainLayout));

        statusIcon = new ImageView(this);
        statusIcon.setImageResource(R.drawable.ic_switch_bluetooth);

        // A 98 by 42 unit slot in the top-right corner. onResume swaps its image to the success
        // icon while Bluetooth is connected.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (screenWidth * 98 / 926f), (int) (screenHeight * 42 / 428f));
        layoutParams.setMargins((int) (screenWidth * 846 / 926f), (int) (screenHeight * 26 / 428f), -1, (int) (screenHeight * 362 / 428f));
        statusIcon.setLayoutParams(layoutParams);

        statusIcon.setOnClickListener(new RemoteClickListener(this, 2));

        mainLayout.addView(backbutton);
        mainLayout.addView(headtext);
        mainLayout.addView(toggleButton);
        mainLayout.addView(statusIcon);




        // Holds all the board-specific content. It is added to mainLayout last, so it draws above
        // the header views.
        RelativeLayout containerLayout = new RelativeLayout(this);



        RelativeLayout relativeLayout3 = new RelativeLayout(this);
        RelativeLayout relativeLayout4 = new RelativeLayout(this);
        // relativeLayout3 and relativeLayout4 are two alternative button panels. They get
        // identical margins later, so they overlap; relativeLayout4 starts hidden, which leaves
        // relativeLayout3 in view.
        relativeLayout4.setVisibility(View.GONE);

        // Each side icon gets a listener with the two panels in opposite order. The final argument
        // (0 for image2, 1 for image1) distinguishes the two listeners.
        image2.setOnClickListener(new AnimatedToggleListener(this, relativeLayout4, image1, image2, relativeLayout3,0));

        image1.setOnClickListener(new AnimatedToggleListener(this, relativeLayout3, image1, image2, relativeLayout4,1));


        // First board type: a 3 by 3 grid in relativeLayout3, a single button in relativeLayout4,
        // and no side column.
        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
            leftLayout.setVisibility(View.GONE);

            backgroundImage = new ImageView(this);
            backgroundImage.setBackgroundResource(R.drawable.panel_2);
            params = new RelativeLayout.LayoutParams((int) (screenWidth * 197 / 926f), (int) (screenWidth * 202 / 926f));
            params.setMargins((int) (screenWidth * 328 / 926f), (int) (screenHeight * 148 / 428f), 0, 0);
            backgroundImage.setLayoutParams(params);

            button1 = new Button(this);
            // Grid positions are in reference units relative to relativeLayout3: columns at x 0,
            // 107 and 207, rows at y 0, 86 and 167. The last argument is the listener index, and
            // it does not follow the field order on screen: button7 is in the first column and
            // button3 in the second. getButtonBackgrounds repeats this index-to-drawable mapping.
            setupButton(button1, R.drawable.button_1, 0, 0, 1);

            button2 = new Button(this);
            setupButton(button2, R.drawable.button_2, 0, 86, 2);

            button7 = new Button(this);
            setupButton(button7, R.drawable.button_3, 0, 167, 7);


            button3 = new Button(this);
            setupButton(button3, R.drawable.button_4, 107, 86, 3);

            button5 = new Button(this);
            setupButton(button5, R.drawable.button_5, 107, 0, 5);

            button8 = new Button(this);
            setupButton(button8, R.drawable.button_6, 107, 167, 8);

            button4 = new Button(this);
            setupButton(button4, R.drawable.button_7, 207, 86, 4);

            button6 = new Button(this);
            setupButton(button6, R.drawable.button_8, 207, 0, 6);

            button9 = new Button(this);
            setupButton(button9, R.drawable.button_9, 207, 167, 9);

            // Label margins use the same reference frame as the buttons and are placed above and
            // below the grid rows.
            TextView textT1 = createLabel(getString(R.string.left_t_2), 0F, 50F);
            TextView textT2 = createLabel(getString(R.string.right_t_2), 10F, 135F);
            TextView textT3 = createLabel(getString(R.string.mid_t_2), 107F, 135F);
            TextView textT4 = createLabel(getString(R.string.stop_t_2), 217F, 135F);
            TextView textT5 = createLabel(getString(R.string.top_t_2), 107F, 50F);
            TextView textT6 = createLabel(getString(R.string.bottom_t_2), 205F, 50F);

            TextView textT7 = createLabel(getString(R.string.left_t_1), 5F, 215F);
            TextView textT8 = createLabel(getString(R.string.right_t_1), 111F, 215F);
            TextView textT9 = createLabel(getString(R.string.motor_t_1), 213F, 215F);

            // button11 reuses index 9 and the button_9 drawable, so its clicks reach ClickListener
            // with the same index as button9. getButtonBackgrounds has only nine entries for this
            // board type, so the index-based loops never reach button11.
            button11 = new Button(this);
            setupButton(button11, R.drawable.button_9, 107, 80, 9);

            TextView textT10 = createLabel(getString(R.string.motor_t_1), 110F, 130F);


            // Creates the arrows and the centre icon. It must run before the addView calls below,
            // because those fields are null until then.
            setupCenterIcon();


            // content layout
            containerLayout.addView(backgroundImage);

            relativeLayout3.addView(button1);
            relativeLayout3.addView(button2);
            relativeLayout3.addView(button3);
            relativeLayout3.addView(button4);
            relativeLayout3.addView(button8);
            relativeLayout3.addView(button5);
            relativeLayout3.addView(button6);
            relativeLayout3.addView(button9);
            relativeLayout3.addView(button7);

            relativeLayout3.addView(textT1);
            relativeLayout3.addView(textT2);
            relativeLayout3.addView(textT3);
            relativeLayout3.addView(textT4);
            relativeLayout3.addView(textT5);
            relativeLayout3.addView(textT6);

            relativeLayout3.addView(textT7);
            relativeLayout3.addView(textT8);
            relativeLayout3.addView(textT9);

            // The arrows go into containerLayout rather than into a panel, so they stay visible
            // whichever panel is shown.
            containerLayout.addView(arrowUp);
            containerLayout.addView(arrowDown);
            containerLayout.addView(arrowLeft);
            containerLayout.addView(arrowRight);
            containerLayout.addView(centerIcon);

            relativeLayout4.addView(button11);
            relativeLayout4.addView(textT10);

            RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params4.setMargins((int) (screenWidth * 562 / 926f), (int) (screenHeight * 133 / 428f), (int) (screenWidth * 75 / 926f), (int) (screenHeight * 40 / 428f));
            // Both panels use left 562 and top 133 units and overlap exactly; at 1852 by 856 px
            // that is a 1124 px left margin and a 266 px top margin.
            containerLayout.addView(relativeLayout3, params4);

            RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params5.setMargins((int) (screenWidth * 562 / 926f), (int) (screenHeight * 133 / 428f), (int) (screenWidth * 75 / 926f), (int) (screenHeight * 40 / 428f));
            containerLayout.addView(relativeLayout4, params5);
        } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {

            // The side column follows the first character of the firmware version: '2' shows it
            // and anything else hides it. An empty version skips both calls, so the column keeps
            // its default visible state.
            if (!AppState.firmwareVersion.isEmpty()) {
                if (AppState.firmwareVersion.charAt(0) == '2') {
                    leftLayout.setVisibility(View.VISIBLE);
                } else {
                    leftLayout.setVisibility(View.GONE);
                }
            }


            backgroundImage = new ImageView(this);
            backgroundImage.setBackgroundResource(R.drawable.panel_3);
            params = new RelativeLayout.LayoutParams((int) (screenWidth * 160 / 926f), (int) (screenWidth * 202 / 926f));
            params.setMargins((int) (screenWidth * 290 / 926f), (int) (screenHeight * 148 / 428f), 0, 0);
            backgroundImage.setLayoutParams(params);

            button1 = new Button(this);
            // Two rows of five in relativeLayout3, at y 10 and 110, with x stepping by 80 from 0
            // to 320. button6 to button10 form the second row.
            setupButton(button1, R.drawable.button_11, 0, 10, 1);

            button2 = new Button(this);
            setupButton(button2, R.drawable.button_12, 80, 10, 2);

            button3 = new Button(this);
            setupButton(button3, R.drawable.button_13, 160, 10, 3);

            button4 = new Button(this);
            setupButton(button4, R.drawable.button_14, 240, 10, 4);

            button5 = new Button(this);
            setupButton(button5, R.drawable.button_15, 320, 10, 5);

            button6 = new Button(this);
            setupButton(button6, R.drawable.button_10, 0, 110, 6);

            button7 = new Button(this);
            setupButton(button7, R.drawable.button_12, 80, 110, 7);

            button8 = new Button(this);
            setupButton(button8, R.drawable.button_13, 160, 110, 8);

            button9 = new Button(this);
            setupButton(button9, R.drawable.button_16, 240, 110, 9);

            button10 = new Button(this);
            setupButton(button10, R.drawable.button_17, 320, 110, 10);


            button11 = new Button(this);
            // button11 to button14 form one row in relativeLayout4, at x 41, 121, 201 and 281.
            // button15 and its label textT5 are created but hidden, so four of these slots show.
            setupButton(button11, R.drawable.button_15, 41, 50, 11);

            button12 = new Button(this);
            setupButton(button12, R.drawable.button_15, 121, 50, 12);

            button13 = new Button(this);
            setupButton(button13, R.drawable.button_15, 201, 50, 13);

            button14 = new Button(this);
            setupButton(button14, R.drawable.button_15, 281, 50, 14);


            button15 = new Button(this);
            setupButton(button15, R.drawable.button_15, 320, 50, 15);
            button15.setVisibility(View.GONE);

            // Motor labels are numbered by appending " 1" to " 5" to the same resource string.
            TextView textT1 = createLabel(getString(R.string.motor_t_1) + " 1", 38F, 102F);
            TextView textT2 = createLabel(getString(R.string.motor_t_1) + " 2", 120F, 102F);
            TextView textT3 = createLabel(getString(R.string.motor_t_1) + " 3", 200F, 102F);
            TextView textT4 = createLabel(getString(R.string.motor_t_1) + " 4", 280F, 102F);
            TextView textT5 = createLabel(getString(R.string.motor_t_1) + " 5", 324F, 102F);
            textT5.setVisibility(View.GONE);

            TextView textT6 = createLabel(getString(R.string.left_t_2), 3F, 62F);
            TextView textT7 = createLabel(getString(R.string.turn_t_1), 80F, 62F);
            TextView textT8 = createLabel(getString(R.string.turn_t_1), 160F, 62F);
            TextView textT9 = createLabel(getString(R.string.up_t_1), 250F, 62F);
            TextView textT10 = createLabel(getString(R.string.motor_t_1), 330F, 62F);

            TextView textT11 = createLabel(getString(R.string.right_t_2), 10F, 162F);
            TextView textT12 = createLabel(getString(R.string.publish_t), 80F, 162F);
            TextView textT13 = createLabel(getString(R.string.publish_t), 160F, 162F);
            TextView textT14 = createLabel(getString(R.string.stop_t_2), 250F, 162F);
            TextView textT15 = createLabel(getString(R.string.off_t_1), 325F, 162F);

            setupCenterIcon();


            // content layout
            containerLayout.addView(backgroundImage);

            relativeLayout3.addView(button1);
            relativeLayout3.addView(button2);
            relativeLayout3.addView(button3);
            relativeLayout3.addView(button4);
            relativeLayout3.addView(button5);
            relativeLayout3.addView(button6);
            relativeLayout3.addView(button7);
            relativeLayout3.addView(button8);
            relativeLayout3.addView(button9);
            relativeLayout3.addView(button10);

            relativeLayout3.addView(textT6);
            relativeLayout3.addView(textT7);
            relativeLayout3.addView(textT8);
            relativeLayout3.addView(textT9);
            relativeLayout3.addView(textT10);

            relativeLayout3.addView(textT11);
            relativeLayout3.addView(textT12);
            relativeLayout3.addView(textT13);
            relativeLayout3.addView(textT14);
            relativeLayout3.addView(textT15);

            containerLayout.addView(arrowUp);
            containerLayout.addView(arrowDown);
            containerLayout.addView(arrowLeft);
            containerLayout.addView(arrowRight);
            containerLayout.addView(centerIcon);

            relativeLayout4.addView(button11);
            relativeLayout4.addView(button12);
            relativeLayout4.addView(button13);
            relativeLayout4.addView(button14);
            relativeLayout4.addView(button15);

            relativeLayout4.addView(textT1);
            relativeLayout4.addView(textT2);
            relativeLayout4.addView(textT3);
            relativeLayout4.addView(textT4);
            relativeLayout4.addView(textT5);

            RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params4.setMargins((int) (screenWidth * 468 / 926f), (int) (screenHeight * 150 / 428f), (int) (screenWidth * 75 / 926f), (int) (screenHeight * 90 / 428f));
            containerLayout.addView(relativeLayout3, params4);

            RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params5.setMargins((int) (screenWidth * 468 / 926f), (int) (screenHeight * 150 / 428f), (int) (screenWidth * 75 / 926f), (int) (screenHeight * 90 / 428f));
            containerLayout.addView(relativeLayout4, params5);
        } else {

            // Any other board type gets no buttons or arrows. relativeLayout3 and relativeLayout4
            // are never added here, and the content is five seek bars with labels and guide lines.
            leftLayout.setVisibility(View.GONE);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(40, 40, 40, 40);
            layout.setGravity(Gravity.CENTER);

            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(16);
            layout.setBackground(background);

            ProgressBar progressBar = new ProgressBar(this);
            progressBar.setIndeterminate(true);
            layout.addView(progressBar);

            TextView textView = new TextView(this);
            textView.setText("Calibrating device\nPlease wait...");
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            layout.addView(textView);

            builder.setView(layout);
            calibrationDialog = builder.create();
            // Back presses and outside touches therefore do not dismiss the dialog. onResume shows
            // it only for one board type and only while connected.
            calibrationDialog.setCancelable(false);

// Customize window appearance
            WindowManager.LayoutParams windowLayoutParams = calibrationDialog.getWindow().getAttributes();
            // The window wraps the rounded white layout and gets a transparent background, so only
            // that layout's rounded shape is visible.
            windowLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            windowLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            calibrationDialog.getWindow().setAttributes(windowLayoutParams);
            calibrationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


            backgroundImage = new ImageView(this);
            backgroundImage.setBackgroundResource(R.drawable.panel_4);
            params = new RelativeLayout.LayoutParams((int) (screenWidth * 187 / 926f), (int) (screenWidth * 265 / 926f));
            params.setMargins((int) (screenWidth * 92 / 926f), (int) (screenHeight * 108 / 428f), 0, 0);
            backgroundImage.setLayoutParams(params);


            seekBar1 = new SeekBar(this);
            // The arguments are width, left, top, min, max, start and rotation. seekBar1 is 200
            // units long at (320, 184), ranges 48 to 108, starts at 90 and is rotated 90 degrees
            // to run vertically. seekBar2 is rotated -90, so its minimum end points the opposite
            // way.
            configureSeekBar(seekBar1, 200, 320, 184, 48, 108, 90, 90);

            seekBar2 = new SeekBar(this);
            configureSeekBar(seekBar2, 200, 405, 184, 30, 168, 90, -90);

            seekBar3 = new SeekBar(this);
            configureSeekBar(seekBar3, 200, 490, 184, 30, 150, 90, 90);

            seekBar4 = new SeekBar(this);
            // seekBar4 and seekBar5 stay horizontal, 180 units wide at x 640, stacked at y 154 and
            // 254. seekBar4 starts at its own maximum, 96.
            configureSeekBar(seekBar4, 180, 640, 154, 36, 96, 96, 0);

            seekBar5 = new SeekBar(this);
            configureSeekBar(seekBar5, 180, 640, 254, 0, 180, 90, 0);


            // Three labels sit under the vertical bars. The next five sit beside the guide lines
            // and are added after the lines, so they draw on top.
            TextView textT1 = createLabel(getString(R.string.motor_t_2) + " 1", 398F, 300F);
            TextView textT2 = createLabel(getString(R.string.motor_t_2) + " 2", 480F, 300F);
            TextView textT3 = createLabel(getString(R.string.motor_t_2) + " 3", 564F, 300F);

            TextView textT4 = createLabel(getString(R.string.motor_t_2) + " 1", 287F, 225.5F);
            TextView textT5 = createLabel(getString(R.string.motor_t_2) + " 2", 287F, 186.5F);
            TextView textT6 = createLabel(getString(R.string.motor_t_2) + " 3", 287F, 146.5F);
            TextView textT7 = createLabel(getString(R.string.right_t_3), 57F, 186.5F);
            TextView textT8 = createLabel(getString(R.string.left_t_3), 57F, 249F);

            TextView textT9 = createLabel(getString(R.string.left_t_3), 710F, 300F);
            TextView textT10 = createLabel(getString(R.string.down_t_2), 671F, 205F);
            TextView textT11 = createLabel(getString(R.string.up_t_2), 758F, 205F);

            View line1 = new View(this);
            // The arguments are length, left and top in reference units. The thickness is one
            // width unit, so at 1852 px wide, line2 is 220 by 2 px.
            placeView(line1, 90, 57, 185);
            View line2 = new View(this);
            placeView(line2, 110, 57, 250);
            View line3 = new View(this);
            placeView(line3, 110, 225, 225);
            View line4 = new View(this);
            placeView(line4, 110, 225, 186);
            View line5 = new View(this);
            placeView(line5, 145, 189, 146);


            // content layout
            containerLayout.addView(backgroundImage);

            containerLayout.addView(seekBar1);
            containerLayout.addView(seekBar2);
            containerLayout.addView(seekBar3);
            containerLayout.addView(seekBar4);
            containerLayout.addView(seekBar5);

            containerLayout.addView(textT1);
            containerLayout.addView(textT2);
            containerLayout.addView(textT3);

            containerLayout.addView(textT9);
            containerLayout.addView(textT10);
            containerLayout.addView(textT11);

            containerLayout.addView(line1);
            containerLayout.addView(line2);
            containerLayout.addView(line3);
            containerLayout.addView(line4);
            containerLayout.addView(line5);

            containerLayout.addView(textT4);
            containerLayout.addView(textT5);
            containerLayout.addView(textT6);
            containerLayout.addView(textT7);
            containerLayout.addView(textT8);
        }

        mainLayout.addView(containerLayout);
        // The same root is installed again now that containerLayout holds the board content.
        setContentView(mainLayout);

        // The toggle always starts unchecked, whichever branch ran.
        toggleButton.setChecked(false);
    }

    // Returns an unattached label in the play-mode text style; the caller must add it to a parent.
    // Margins are floats in reference units and are cast to int only at the end, so fractional
    // positions survive: a top of 225.5 at height 856 gives 451 px.
    public final TextView createLabel(String text, float leftMarginPer, float topMarginPer) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextAppearance(R.style.onePanel2Text_playMode);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.onePanel_playMode_textSize_1));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins((int) ((screenWidth * leftMarginPer) / 926f), (int) ((screenHeight * topMarginPer) / 428f), 0, 0);
        textView.setLayoutParams(layoutParams);
        return textView;
    }


    // Both button sides are scaled by the width so the drawable keeps its 51:54 shape. The margins
    // place the button inside whichever parent it is later added to, and pass through float before
    // the int cast: x 107 at width 1852 gives 214 px. Clicks go to a ClickListener carrying ind
    // and a trailing 0.
    public final void setupButton(Button button, int backgroundResId, double leftMarginPer,
                                  double topMarginPer, int ind) {
        button.setBackgroundResource(backgroundResId);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (screenWidth * 51 / 926f), (int) (screenWidth * 54 / 926f));
        layoutParams.setMargins((int) ((float) (leftMarginPer * screenWidth) / 926f),
                (int) ((float) (topMarginPer * screenHeight) / 428f), 0, 0);
        button.setLayoutParams(layoutParams);
        button.setOnClickListener(new ClickListener(this, ind, 0));
    }

    // All arrows share one drawable and differ only by rotation, which is skipped when it is 0.
    // Each is 81 units square. TouchListener receives the raw touch events rather than clicks,
    // together with the arrow's index.
    public final void setupArrow(ImageView imageView, int rotation,
                                 float leftMarginPer, float topMarginPer, int ind) {
        imageView.setImageResource(R.drawable.ic_arrow);
        if (rotation != 0) {
            imageView.setRotation(rotation);
        }

        int size = (int) (screenWidth * 81 / 926f);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
        layoutParams.setMargins((int) (leftMarginPer * screenWidth / 926f),
                (int) (topMarginPer * screenHeight / 428f), 0, 0);

        imageView.setLayoutParams(layoutParams);
        imageView.setOnTouchListener(new TouchListener(this, imageView, ind));
    }


    // The range is set before setProgress, so the start value is clamped to the final min and max
    // instead of the default 0 to 100. The 30 px side padding is fixed and not scaled. With split
    // track off, the track runs unbroken beneath the thumb. SeekBarHandler receives the bar itself
    // and a trailing 0.
    public final void configureSeekBar(SeekBar seekBar, int widthPer, int leftMarginPer, int topMarginPer,
                                       int startT, int finalT, int startVal, int rotationVal) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (screenWidth * widthPer / 926f), RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins((int) (screenWidth * leftMarginPer / 926f), (int) (screenHeight * topMarginPer / 428f), 0, 0);
        SeekBarCompat.prepare(seekBar);
        seekBar.setPadding(30, 0, 30, 0);
        seekBar.setLayoutParams(layoutParams);
        seekBar.setRotation(rotationVal);
        seekBar.setMin(startT);
        seekBar.setMax(finalT);
        seekBar.setProgress(startVal);
        seekBar.setProgressDrawable(getDrawable(R.drawable.seek_bar_progress_1));
        seekBar.setThumb(getDrawable(R.drawable.thumb));
        seekBar.setThumbTintList(getColorStateList(R.color.yellow_pastel));
        seekBar.setSplitTrack(false);
        seekBar.setOnSeekBarChangeListener(new SeekBarHandler(this, seekBar, 0));
    }

    // Height is screenWidth / 926, one reference unit, and size sets the length. Both are scaled
    // by the width, while the top margin uses the height frame.
    public final void placeView(View view, int size, int leftMargin, int topMargin) {
        view.setBackgroundColor(getResources().getColor(R.color.ohh));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (size * screenWidth / 926f), (int) (screenWidth / 926f));
        layoutParams.setMargins((int) (leftMargin * screenWidth / 926f), (int) (topMargin * screenHeight / 428f), 0, 0);
        view.setLayoutParams(layoutParams);
    }


    public static int[] getButtonBackgrounds() {
        int[] backgrounds;
        // The drawable each button index is set up with in onCreate.
        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
            // Entry i is the drawable of button i+1. Every board type except the first gets the
            // fifteen-entry array, including the seek-bar board. Callers bound their loops by this
            // length.
            backgrounds = new int[]{R.drawable.button_1, R.drawable.button_2, R.drawable.button_4, R.drawable.button_7,
                    R.drawable.button_5, R.drawable.button_8, R.drawable.button_3, R.drawable.button_6, R.drawable.button_9};
        } else {
            backgrounds = new int[]{R.drawable.button_11, R.drawable.button_12, R.drawable.button_13, R.drawable.button_14,
                    R.drawable.button_15, R.drawable.button_10, R.drawable.button_12, R.drawable.button_13, R.drawable.button_16,
                    R.drawable.button_17, R.drawable.button_15, R.drawable.button_15, R.drawable.button_15, R.drawable.button_15,
                    R.drawable.button_15};
        }
        return backgrounds;
    }

    // Records the remote as the latest data source, setting remoteDataSent and clearing the other
    // three flags, even when the send does not happen. The bytes go out only while connected and
    // while a ProgramTypeActivity is registered, through writeDataWithResponse.
    public static void sendToProgram(byte[] data) {
        AppState.remoteDataSent = true;
        AppState.programDataSent = false;
        AppState.customDataSent = false;
        AppState.playDataSent = false;
        if (AppState.bluetoothConnected) {
            Log.d("testDataFinal1", Arrays.toString(data));
            ProgramTypeActivity activity = AppState.programTypeActivity;
            if (activity != null) {
                activity.writeDataWithResponse(data);
            }
        }
    }


    // Resets every slot within the backgrounds length to its default drawable, disables it and
    // halves its opacity. On the first board type the length is nine, so button11 is left
    // untouched.
    public final void disableAllButtons() {
        Button[] allButtons = {button1, button2, button3, button4, button5, button6,
                button7, button8, button9, button10, button11, button12, button13, button14, button15};
        int[] backgrounds = getButtonBackgrounds();
        for (int i = 0; i < 15; i++) {
            if (i < backgrounds.length) {
                allButtons[i].setBackgroundResource(backgrounds[i]);
                allButtons[i].setEnabled(false);
                allButtons[i].setAlpha(0.5f); // Make button appear disabled
            }
        }
    }

    // Changes only the drawables and leaves enabled state and alpha alone. Buttons dimmed by the
    // disable helpers stay dimmed until enableAll runs.
    public final void restoreButtonBackgrounds() {
        Button[] buttons = {button1, button2, button3, button4, button5, button6,
                button7, button8, button9, button10, button11, button12, button13, button14, button15};
        int[] backgrounds = getButtonBackgrounds();
        for (int i = 0; i < 15; i++) {
            if (i < backgrounds.length) {
                buttons[i].setBackgroundResource(backgrounds[i]);
            }
        }
    }


    // Safe to call from a non-UI thread. runOnUiThread queues RemoteActionTask code 4 on the main
    // thread, or runs it at once if already there.
    public final void updateFromResponse() {
        runOnUiThread(new RemoteActionTask(this, 4));
    }

    public final void setupCenterIcon() {
        arrowUp = new ImageView(this);
        // Arrow indices are 0 up, 1 down, 2 left and 3 right, with rotations 0, 180, 270 and 90.
        // Their positions in containerLayout surround the centre icon at (145, 222).
        setupArrow(arrowUp, 0, 136.76f, 145.7f, 0);

        arrowDown = new ImageView(this);
        setupArrow(arrowDown, 180, 136.76f, 285.7f, 1);

        arrowLeft = new ImageView(this);
        setupArrow(arrowLeft, 270, 61.76f, 215.7f, 2);

        arrowRight = new ImageView(this);
        setupArrow(arrowRight, 90, 208.76f, 213.7f, 3);


        centerIcon = new ImageView(this);
        centerIcon.setBackgroundResource(R.drawable.ic_center);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (screenWidth * 64 / 926f), (int) (screenWidth * 67 / 926f));
        params.setMargins((int) (screenWidth * 145 / 926f), (int) (screenHeight * 222 / 428f), 0, 0);
        centerIcon.setLayoutParams(params);

        // The centre icon is a click target with code 0, while the arrows respond to touches.
        centerIcon.setOnClickListener(new RemoteClickListener(this, 0));
    }


    // exceptIndex is 1-based, like selectedIndex, and is compared as i + 1. The matching slot
    // keeps its current drawable, alpha and enabled state; the arrows and every other slot are
    // reset, dimmed to 0.5 and disabled. For example, exceptIndex 3 skips i = 2 (button3), while
    // -1 matches no slot and disables everything.
    public final void disableExcept(int exceptIndex) {
        arrowUp.setImageResource(R.drawable.ic_arrow);
        arrowUp.setAlpha(0.5f);
        arrowUp.setEnabled(false);
        arrowDown.setImageResource(R.drawable.ic_arrow);
        arrowDown.setAlpha(0.5f);
        arrowDown.setEnabled(false);
        arrowLeft.setImageResource(R.drawable.ic_arrow);
        arrowLeft.setAlpha(0.5f);
        arrowLeft.setEnabled(false);
        arrowRight.setImageResource(R.drawable.ic_arrow);
        arrowRight.setAlpha(0.5f);
        arrowRight.setEnabled(false);


        int[] backgrounds = getButtonBackgrounds();
        Button[] allButtons = {button1, button2, button3, button4, button5, button6,
                button7, button8, button9, button10, button11, button12, button13, button14, button15};
        for (int i = 0; i < 15; i++) {
            if (i + 1 != exceptIndex) {
                if (i < backgrounds.length) {
                    allButtons[i].setBackgroundResource(backgrounds[i]);
                    allButtons[i].setAlpha(0.5f);
                    allButtons[i].setEnabled(false);
                }
            }
        }

        // Only on the first board type does keeping slot 9 active also mark an action as running.
        if (exceptIndex == 9) {
            if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                AppState.actionRunning = true;
            }
        }
    }


    // When none of the four flags is set, the arrow images are left as they are.
    public final void updateArrowImages() {
        if (upSelected) {
            arrowUp.setImageResource(R.drawable.ic_arrow_pink);
            arrowDown.setImageResource(R.drawable.ic_arrow);
            arrowLeft.setImageResource(R.drawable.ic_arrow);
            arrowRight.setImageResource(R.drawable.ic_arrow);
        } else if (downSelected) {
            arrowDown.setImageResource(R.drawable.ic_arrow_pink);
            arrowUp.setImageResource(R.drawable.ic_arrow);
            arrowLeft.setImageResource(R.drawable.ic_arrow);
            arrowRight.setImageResource(R.drawable.ic_arrow);
        } else if (leftSelected) {
            arrowLeft.setImageResource(R.drawable.ic_arrow_pink);
            arrowUp.setImageResource(R.drawable.ic_arrow);
            arrowDown.setImageResource(R.drawable.ic_arrow);
            arrowRight.setImageResource(R.drawable.ic_arrow);
        } else if (rightSelected) {
            arrowRight.setImageResource(R.drawable.ic_arrow_pink);
            arrowUp.setImageResource(R.drawable.ic_arrow);
            arrowLeft.setImageResource(R.drawable.ic_arrow);
            arrowDown.setImageResource(R.drawable.ic_arrow);
        }
    }

    // Returns the result of sendBytes, or false when disconnected or when no ProgramTypeActivity
    // is registered. Unlike sendToProgram, it changes no AppState flags.
    public final boolean sendToDevice(byte[] data) {
        if (AppState.bluetoothConnected) {
            ProgramTypeActivity activity = AppState.programTypeActivity;
            if (activity != null) {
                return activity.sendBytes(data);
            }
        }
        return false;
    }

    public int counter = 0;
    public boolean pending = false;
    public final byte[] payload = new byte[8];
    public final Handler handler = new Handler();


    // When pending, schedules the run command and returns false; otherwise sends the stop command and returns true.
    public final boolean sendOrDefer(byte[] message, char run, int index, boolean currentPending) {
        // Callers store the result back into the slot's flag, so successive taps alternate. With
        // pendingSlot1 true, index 11 posts {'D','A',1} after 500 ms and returns false; the next
        // tap sends {'R','a'} at once and returns true.
        boolean updatedPending = currentPending;

        if (currentPending) {
            updatedPending = false;

            byte[] data;
            // For a non-zero index, the run character is not used and the D command carries the
            // index instead.
            if (index != 0) {
                data = new byte[]{'D', 'A', (byte) index};

            } else {
                // data is the caller's own array, overwritten in place, so the array posted to
                // SendBytesTask2 is the one the caller passed in.
                data = message;
                data[0] = 'R';
                data[1] = (byte) run;
            }
            new Handler().postDelayed(new SendBytesTask2(this, data, 3), 500);
            Log.d("upper_bytes", Arrays.toString(data));
        } else {

            // All drawables are restored and busy is cleared before the stop command goes out.
            restoreButtonBackgrounds();
            busy = false;
            message[0] = 'R';
            message[1] = 'a';
            sendToProgram(message);
            updatedPending = true;
        }

        return updatedPending;
    }


    public final void updateState() {

        // Interrupt branch: something was selected, no cycle is busy and play mode is off. It
        // sends {'R','a'} at once and posts the same array to SendBytesTask2 code 0 after 100 ms.
        if (!idle && !busy && !isPlaying) {
            Log.d("interrupt", String.valueOf(rightSelected));
            AppState.actionRunning = false;
            byte[] message = {'R', 'a'};
            sendToProgram(message);
            if (modeActive) {
                // With all six flags false, slot 5 disables every button; any other slot keeps its
                // own button and resets all six flags to true. If any flag is still true, only the
                // other buttons are disabled and the flags are left alone.
                if (!pendingMain && !pendingSlot1 && !pendingSlot2 && !pendingSlot3 && !pendingSlot4 && !pendingSlot5) {
                    int index = selectedIndex;
                    if (index == 5) {
                        disableAllButtons();
                    } else {
                        disableExcept(index);
                        pendingMain = pendingSlot1 = pendingSlot2 = pendingSlot3 = pendingSlot4 = pendingSlot5 = true;
                    }
                } else {
                    disableExcept(selectedIndex);
                }
            } else if (isPlaying) {
                pendingMain = true;
            }
            new Handler().postDelayed(new SendBytesTask2(this, message, 0), 100);

        } else {

            // Normal branch: -1 means idle with no action running, and any other index marks an
            // action as running.
            AppState.actionRunning = (selectedIndex != -1);
            idle = (selectedIndex == -1);
            if (!isPlaying && modeActive) {

                restoreButtonBackgrounds();
                byte[] message = new byte[2];

                int index = selectedIndex;
                boolean flag = (BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE;

                // pending is cleared again only when nothing is selected.
                pending = true;

                if (index == -1) {
                    pending = false;

                } else {

                    // Puts back the chosen button's own drawable after every drawable was reset
                    // just above. For slot 9, it also marks an action as running.
                    restoreButton(index);

                    // The run command of each action index 1..10 (as RemotePlayActivity sends them).
                    char[] runArray;
                    // Slot k reads entries (k-1)*2 and (k-1)*2+1. For example, slot 3 gives
                    // {'R','i'} on the first board type and {'R','b'} on the others.
                    if (flag) {

                        runArray = new char[]{'R', 'a', 'R', 'f', 'R', 'i', 'R', 'e', 'R', 'b', 'R', 'c', 'R', 'g', 'R', 'd', 'R', 't', 'R', 's'};

                    } else {

                        runArray = new char[]{'R', 'a', 'R', 'c', 'R', 'b', 'R', 'f', 'R', 't', 'R', 'd', 'R', 'x', 'R', 'y', 'R', 'e', 'R', 's'};

                    }

                    if (flag) {


                        // On the first board type, every slot except 9 sends its pair at once;
                        // slot 9 goes through the run/stop cycle with 't' and pendingMain.
                        if (index != 9) {
                            int iterations = (index - 1) * 2;
                            message[0] = (byte) runArray[iterations];
                            message[1] = (byte) runArray[iterations + 1];
                            sendToProgram(message);
                        } else {
                            sendOrDefer(message, 't', 0, pendingMain);

                        }


                    } else {
                        // Slot 5 and slots 11 to 15 use sendOrDefer. Each case stores the result
                        // in its own flag and sets the other five to true, so switching to a
                        // different slot always starts with a run rather than a stop.
                        switch (index) {
                            case 5: {
                                pendingMain = sendOrDefer(message, 't', 0, pendingMain);

                                pendingSlot5 = pendingSlot4 = pendingSlot3 = pendingSlot2 = pendingSlot1 = true;
                            }
                            break;

                            case 11: {
                                // Slots 11 to 15 pass 1 to 5 as the D command's argument.
                                pendingSlot1 = sendOrDefer(message, 'D', (0x01), pendingSlot1);

                                pendingSlot5 = pendingSlot4 = pendingSlot3 = pendingSlot2 = pendingMain = true;
                            }
                            break;

                            case 12: {
                                pendingSlot2 = sendOrDefer(message, 'D', (0x02), pendingSlot2);

                                pendingSlot5 = pendingSlot4 = pendingSlot3 = pendingSlot1 = pendingMain = true;
                            }
                            break;

                            case 13: {
                                pendingSlot3 = sendOrDefer(message, 'D', (0x03), pendingSlot3);

                                pendingSlot5 = pendingSlot4 = pendingSlot2 = pendingSlot1 = pendingMain = true;
                            }
                            break;

                            case 14: {
                                pendingSlot4 = sendOrDefer(message, 'D', 0x04, pendingSlot4);

                                pendingSlot5 = pendingSlot3 = pendingSlot2 = pendingSlot1 = pendingMain = true;
                            }
                            break;

                            case 15: {
                                pendingSlot5 = sendOrDefer(message, 'D', 0x05, pendingSlot5);

                                pendingSlot4 = pendingSlot3 = pendingSlot2 = pendingSlot1 = pendingMain = true;
                            }
                            break;

                            // Slot 10 reads entries 18 and 19, {'R','s'}, but sends them after 500
                            // ms through SendBytesTask2 code 2 instead of immediately.
                            case 10: {
                                int iterations = (index - 1) * 2;
                                message[0] = (byte) runArray[iterations];
                                message[1] = (byte) runArray[iterations + 1];
                                new Handler().postDelayed(new SendBytesTask2(this, message, 2), 500);

                            }
                            break;

                            // Slots 1 to 4 and 6 to 9 send their pair immediately; for example,
                            // slot 7 reads entries 12 and 13, {'R','x'}.
                            default: {
                                int iterations = (index - 1) * 2;
                                message[0] = (byte) runArray[iterations];
                                message[1] = (byte) runArray[iterations + 1];
                                sendToProgram(message);
                            }
                            break;
                        }
                    }
                }
            }

            // Play mode highlights the chosen arrow and sends for its direction. With no direction
            // set, it sends {'R','a'} now, posts it again after 100 ms (code 1), and runs
            // RemoteActionTask code 3 after one second.
            if (isPlaying) {
                pending = true;

                updateArrowImages();

                if (upSelected) {

                    byte[] message = new byte[]{};
                    sendToProgram(message);

                } else if (downSelected) {

                    byte[] message = new byte[]{};
                    sendToProgram(message);

                } else if (leftSelected) {

                    byte[] message = new byte[]{};
                    sendToProgram(message);

                } else if (rightSelected) {

                    byte[] message = new byte[]{};
                    sendToProgram(message);

                } else {
                    if (isPlaying) {
                        byte[] message = new byte[2];
                        message[0] = 'R';
                        message[1] = 'a';
                        sendToProgram(message);
                        Handler handler = new Handler();
                        handler.postDelayed(new SendBytesTask2(this, message, 1), 100);
                        handler.postDelayed(new RemoteActionTask(this, 3), 1000);
                    }
                }

            } else {
                // Outside play mode the selection is used up, so the next call without a new
                // selection sets idle to true.
                selectedIndex = -1;
            }

            Log.d("bool_ra", String.valueOf(idle));
            // Once idle, either awaiting flag triggers a single enableAll, and both flags are
            // cleared so it does not repeat. The second board type with firmware starting with '2'
            // also gets an empty PlayActivity.sendBytes call.
            if (idle) {
                if (awaitingCompletionA || awaitingCompletionB) {
                    Log.d("ra_bool_check", "completed");
                    awaitingCompletionA = awaitingCompletionB = false;
                    enableAll();
                    if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID
                            && !AppState.firmwareVersion.isEmpty() && (AppState.firmwareVersion.charAt(0) == '2')) {
                        byte[] message = new byte[]{};
                        PlayActivity.sendBytes(message);
                    }
                }
            }
        }

    }


    public final void enableAll() {
        Button[] mainButtons;

        // Restores full opacity and enabled state but not drawables. The first board type's list
        // includes button11 from its second panel, the second board type lists all fifteen, and
        // the seek-bar board gets an empty list. The null checks skip views a branch never built,
        // such as the arrows on the seek-bar board.
        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
            mainButtons = new Button[]{button1, button2, button3, button4, button5,
                    button6, button7, button8, button9, button11};
        } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
            mainButtons = new Button[]{button1, button2, button3, button4, button5,
                    button6, button7, button8, button9, button10, button11, button12, button13, button14, button15};
        } else {
            mainButtons = new Button[0];
        }
        for (Button b : mainButtons) {
            if (b != null) {
                b.setAlpha(1.0f);
                b.setEnabled(true);
            }
        }

        ImageView[] arrows = {arrowUp, arrowDown, arrowLeft, arrowRight};
        for (ImageView a : arrows) {
            if (a != null) {
                a.setAlpha(1.0f);
                a.setEnabled(true);
            }
        }
    }


    // index is 1-based. Values outside 1 to the backgrounds length do nothing, for example -1, or
    // 11 on the first board type, which has nine drawables. Slot 9 sets actionRunning on every
    // board type, unlike disableExcept, which checks the board.
    public final void restoreButton(int index) {
        Button[] allButtons = {button1, button2, button3, button4, button5, button6,
                button7, button8, button9, button10, button11, button12, button13, button14, button15};
        int[] backgrounds = getButtonBackgrounds();

        if (index > 0 && index <= backgrounds.length) {
            if (allButtons[index - 1] != null) {
                allButtons[index - 1].setBackgroundResource(backgrounds[index - 1]);
                if (index == 9) {
                    AppState.actionRunning = true;
                }
            }
        }
    }

    // Rounds v multiplied by the display density; 16 at density 2.625 gives 42 px.
    public final int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }


    @Override
    public final void onResume() {
        super.onResume();
        FullScreen.apply(this);
        // The receiver is registered for the six Bluetooth actions only when either device list is
        // non-empty; a null list counts as empty.
        if ((AppState.connectedDevices != null && AppState.connectedDevices.size() != 0)
                || (AppState.selectedDevices != null && AppState.selectedDevices.size() != 0)) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.evobibibox.bisoft.BLUETOOTH_CONNECTED");
            filter.addAction("com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED");
            filter.addAction("com.evobibibox.bisoft.BLUETOOTH_SENDINIG_COMPLETE");
            filter.addAction("com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED");
            filter.addAction("com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED");
            filter.addAction("com.evobibibox.bisoft.BLUETOOTH_DEVICE_NOT_IN_RANGE");
            LocalBroadcast.getInstance(this).register(this.bluetoothReceiver, filter);
        }
        // This runs on every resume, so returning to the screen while connected shows the success
        // icon, sends PLAY again and posts ArmShieldPanel code 12 after 2.5 seconds.
        if (AppState.bluetoothConnected) {
            statusIcon.setImageResource(R.drawable.ic_connection_success);
            if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_KLAW) {

                // The dialog exists only if onCreate took the seek-bar branch, so it is
                // null-checked, and it is shown only when not already visible.
                if (calibrationDialog != null && !calibrationDialog.isShowing()) {
                    calibrationDialog.show();
                }
            }
            byte[] message = "PLAY".getBytes();
            sendToDevice(message);
            Handler handler = new Handler();
            handler.postDelayed(new ArmShieldPanel(this, 12), 2500);

        }
    }

    // The robot's replies go to this screen only while it exists, as MusicModeActivity clears its
    // own reference; a later screen's reply must not reach a remote that is gone.
    @Override
    public final void onDestroy() {
        // Clears the reference only while it still points here, so a newer screen that has already
        // registered itself is not erased.
        if (AppState.currentActivity == this) {
            AppState.currentActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        // onResume registers the receiver only when a device list is non-empty, so this may run
        // without a matching registration. An IllegalArgumentException is printed instead of
        // stopping onStop.
        try {
            LocalBroadcast.getInstance(this).unregister(bluetoothReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        super.onStop();
    }


    @Override
    public final void onBackPressed() {
        // The play, remote and action flags are cleared before leaving, on every board type.
        AppState.playModeOn = false;
        AppState.remoteModeOn = false;
        AppState.actionRunning = false;

        // While connected, an empty message goes to the device for every board type except the one
        // that shows the calibration dialog.
        if((BoardType) AppContext.getInstance().boardType != BoardType.QUAVOVEX_KLAW){
            if(AppState.bluetoothConnected) {
                byte[] message = "".getBytes();
                sendToDevice(message);
            }
        }
        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
            // For the second board type with firmware starting with '2', FlagTask(0) is posted 500
            // ms later, after the back press has already been handed to the superclass.
            if(!AppState.firmwareVersion.isEmpty() && AppState.firmwareVersion.charAt(0)=='2'){
                Handler handler = new Handler();
                handler.postDelayed(new FlagTask(0), 500);
            }
        }

        super.onBackPressed();
    }


}
