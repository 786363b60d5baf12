/*
 * Builds a full-screen Android screen in code where each of twelve ports, labelled A1 to F2, gets
 * a Digital and an Analog choice, set out as a scrolling grid below a fixed header bar. onCreate
 * reads the toggle map and the two graph names from the launching intent. It maps every position
 * on a 926-by-428 design canvas onto the real display size, gives each control a listener that
 * holds this activity and a small integer code, and attaches the tree with one setContentView
 * call. onResume registers two Bluetooth receivers only when some device is connected or selected,
 * then starts an init task, and onStop removes the receivers again. The two graph buttons at the
 * bottom pass the intent's toggle map and graph names on to a navigation listener, so the data
 * read at creation flows straight through to the next screen.
 */
package com.quavovex.bisoftsuite.fragments.Data;

import app.bluetooth.receiver.UiHelper;

import app.listeners.BluetoothInitTask;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.state.AppState;

import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;
import com.google.android.gms.internal.mlkit_vision_common.C2_2;

import base.BaseActivity2;

import app.graph.ui.BluetoothEventReceiver;
import app.graph.ui.ImageToggleClickListener;
import app.graph.ui.SelectNavigationListener;
import app.graph.ui.ToggleClickListener;

import broadcast.LocalBroadcast;

import java.util.HashMap;

/**
 * Every field is public, so any object handed this activity, as each click listener below is, can
 * reach the views and arrays directly. Lifecycle work goes through BaseActivity2 first by way of
 * the super calls in each override.
 */
public class AnalogAndDigitalSelect extends BaseActivity2 {
    /**
     * The numbers on the switch images do not follow grid order: portSwitchImage2 sits beside A1,
     * portSwitchImage3 beside A2 and portSwitchImage1 beside B1. Switch images 4 to 12 are locals
     * inside onCreate instead of fields.
     */
    public ImageView sensorImage, backImage,
            portSwitchImage1, portSwitchImage2, portSwitchImage3,
            portBackdrop1, portBackdrop2, portBackdrop3, portBackdrop4, portBackdrop5, portBackdrop6, portBackdrop7,
            portBackdrop8, portBackdrop9, portBackdrop10, portBackdrop11, portBackdrop12;
    /**
     * The four header captions, placed from left to right at design x 0, 231, 390 and 508 over the
     * header strip.
     */
    public TextView selectSensorLabel, selectPortsLabel, setTimeLabel, plotLabel;
    /**
     * Only modeButton1 to modeButton6 are fields: modeButton3 and modeButton4 are the Digital and
     * Analog pair for A1, modeButton5 and modeButton6 for A2, and modeButton1 and modeButton2 for
     * B1. The pairs for B2 through F2 (modeButton7 to modeButton24) are locals in onCreate.
     */
    public Button graphButton, menuButton1, menuButton2, portButtonA1, portButtonA2, portButtonB1, portButtonB2,
            portButtonC1, portButtonC2, portButtonD1, portButtonD2, portButtonE1, portButtonE2, portButtonF1, portButtonF2,
            modeButton1, modeButton2, modeButton3, modeButton4, modeButton5, modeButton6;
    /**
     * Display size in pixels, read at the very start of onCreate. Every size, margin and text size
     * below multiplies one of these by a fraction from scaleWidth or scaleHeight, so both must be
     * set before any view is built.
     */
    public float displayWidth, displayHeight;
    public C2_2 visionHelper;

    /**
     * Six identical background images, one behind each pair of port buttons. Their columns sit at
     * design x 90, 357 and 624, which are 267 apart, and their rows at y 33 and 164, which are 131
     * apart.
     */
    public ImageView analogIcon0, analogIcon1, analogIcon2, analogIcon3, analogIcon4, analogIcon5;

    /**
     * Fourteen buttons that onCreate creates only to hold the checked states from the intent's
     * toggleStates map, index i taking the value stored under key i. They are never added to a
     * layout, so they are never drawn.
     */
    public final ToggleButton[] toggleButtons = new ToggleButton[14];
    public Boolean stateFlag01 = false, stateFlag02 = false, stateFlag03 = false, stateFlag04 = false, stateFlag05 = false,
            stateFlag06 = false, stateFlag07 = false, stateFlag08 = false, stateFlag09 = false, stateFlag10 = false, stateFlag11 = false,
            stateFlag12 = false, stateFlag13 = false, stateFlag14 = false, stateFlag15 = false, stateFlag16 = false, stateFlag17 = false,
            stateFlag18 = false, stateFlag19 = false, stateFlag20 = false, stateFlag21 = false, stateFlag22 = false, stateFlag23 = false,
            stateFlag24 = false, stateFlag25 = false, stateFlag26 = false, stateFlag27 = false, stateFlag28 = false, stateFlag29 = false,
            stateFlag30 = false, stateFlag31 = false, stateFlag32 = false, stateFlag33 = false, stateFlag34 = false, stateFlag35 = false,
            stateFlag36 = false;

    /**
     * Two receivers of the same class told apart by the second argument. Instance 0 is registered
     * on the LocalBroadcast bus and instance 1 with the system for ACL connect and disconnect
     * broadcasts, both in onResume, and onStop unregisters both.
     */
    public final BluetoothEventReceiver localReceiver = new BluetoothEventReceiver(this, 0);
    public final BluetoothEventReceiver bluetoothReceiver = new BluetoothEventReceiver(this, 1);

    /**
     * Builds the whole view tree by hand. Order matters in three places: the display size is read
     * before any size is computed, the toggle map is read before the graph-button listeners that
     * receive it are created, and children are added to each RelativeLayout in stacking order,
     * since later children draw over earlier ones.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Called first so that BaseActivity2 finishes its own setup before the window flags and
        // content are touched. Android throws SuperNotCalledException if an Activity subclass
        // skips this call.
        super.onCreate(savedInstanceState);

        // Full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // UiHelper turns this display into a Point, and its x and y are kept as floats for the
        // scaling arithmetic that follows.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = UiHelper.getDisplaySize(display);
        // Kept as a float so a product such as displayWidth * scaleWidth(40) stays fractional
        // until the final int cast, which truncates toward zero. On a 1852-pixel-wide screen,
        // 40/926*1852 gives exactly 80 pixels and 113.5/926*1852 gives 227.
        displayWidth = size.x;
        displayHeight = size.y;
        // Loaded once and shared by the four header labels and all 24 Digital and Analog buttons.
        // The port buttons keep the default face.
        Typeface typeface = getResources().getFont(2131296268);

        // Root container. Its children are placed only by margins with no alignment rules, so each
        // view's left and top margins fix its position from the top-left corner.
        RelativeLayout layout = new RelativeLayout(this);
        layout.setBackgroundColor(Color.parseColor("#FCFCFC"));

        // The buttons must exist before the loop below calls setChecked on them.
        for (int i = 0; i < 14; i++) {
            toggleButtons[i] = new ToggleButton(this);
        }

        // Retrieve toggle states from the intent
        Intent intent1 = getIntent();
        intent1.getIntExtra("milliseconds", 0);
        // This is an unchecked cast, so the extra must be a HashMap with Integer keys and Boolean
        // values. The same map object is later passed to both graph-button listeners.
        HashMap<Integer, Boolean> toggleStates = (HashMap<Integer, Boolean>) intent1.getSerializableExtra("toggleStates");

        // Set the toggle states
        for (int i = 0; i < 14; i++) {
            // Each key from 0 to 13 must be present, because get returns a boxed Boolean that
            // setChecked unboxes to a primitive. The loop index is the map key, so the entry
            // stored under 5 drives toggleButtons[5].
            toggleButtons[i].setChecked(toggleStates.get(i));
            // Logs each state as it is applied, under the tag "toogle" as spelled, which is the
            // string to filter logcat by.
            Log.d("toogle", "onCreate: " + toggleStates.get(i));
        }

        // Header strip with a translucent tint. In the eight-digit colour string the leading 1A is
        // the alpha byte, 26 out of 255 or about 10% opacity, over the root's near-white
        // background.
        LinearLayout layout1 = new LinearLayout(this);
        layout1.setBackgroundColor(Color.parseColor("#1A8ACDEA"));
        layout1.setOrientation(LinearLayout.HORIZONTAL);
        // The width is 926/926 of the screen, so the strip always spans it, and the height is
        // 61/428 of the screen, for example 122 pixels on an 856-pixel-tall display. The scroll
        // area below starts exactly at this height.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                (int) (displayWidth * (scaleWidth(926))), (int) (displayHeight * (scaleHeight(61)))
        );

        // Sits at the top-left corner over the header strip, 200 design units wide. It is added to
        // the root after the strip, so it draws on top of it.
        sensorImage = new ImageView(this);
        sensorImage.setImageResource(2131231091);
        RelativeLayout.LayoutParams imageBackdropParams = new RelativeLayout.LayoutParams(
                (int) (displayWidth * (scaleWidth(200))), (int) (displayWidth * (scaleHeight(61)))
        );
        imageBackdropParams.setMargins((int) (displayWidth * (scaleWidth(0))), (int) (displayHeight * (scaleHeight(0))), (int) (displayWidth * (scaleWidth(742))),
                (int) (displayHeight * (scaleHeight(367.02f))));

        // The only white caption; it is added after sensorImage, so its text draws over that image
        // at the far left, padded 15 units in from the edge.
        selectSensorLabel = new TextView(this);
        selectSensorLabel.setTypeface(typeface);
        selectSensorLabel.setText("Select Sensor");
        selectSensorLabel.setPadding((int) (displayWidth * (scaleWidth(15))), 0, 0, 0);
        // setTextSize takes scaled pixels, and the value is cast to int before the call. On a
        // 1852-pixel-wide screen, 5.6/926*1852 is 11.2, which becomes 11 sp. A screen narrower
        // than 166 pixels would truncate it to 0.
        selectSensorLabel.setTextSize((int) (displayWidth * (scaleWidth(5.6f))));
        selectSensorLabel.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams textSensorLabelParams = new RelativeLayout.LayoutParams(
                (int) (displayWidth * (scaleWidth(100))), (int) (displayWidth * (scaleHeight(110)))
        );
        textSensorLabelParams.setMargins((int) (displayWidth * (scaleWidth(0))), (int) (displayHeight * (scaleHeight(20))),
                (int) (displayWidth * (scaleWidth(756))), (int) (displayHeight * (scaleHeight(387f))));

        // Black caption at design x 231. The same 5.6-unit text size keeps all four captions equal
        // in height.
        selectPortsLabel = new TextView(this);
        selectPortsLabel.setTypeface(typeface);
        selectPortsLabel.setText("Select Ports");
        selectPortsLabel.setTextColor(Color.parseColor("#000000"));
        selectPortsLabel.setTextSize((int) (displayWidth * (scaleWidth(5.6f))));
        RelativeLayout.LayoutParams textSensorLabelParams1 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * (scaleWidth(98))), (int) (displayWidth * (scaleHeight(21)))
        );
        textSensorLabelParams1.setMargins((int) (displayWidth * (scaleWidth(231))), (int) (displayHeight * (scaleHeight(20))),
                (int) (displayWidth * (scaleWidth(597))), (int) (displayHeight * (scaleHeight(387f))));

        // Black caption at design x 390, between the ports caption and the plot caption.
        setTimeLabel = new TextView(this);
        setTimeLabel.setTypeface(typeface);
        setTimeLabel.setText("Set Time");
        setTimeLabel.setTextColor(Color.parseColor("#000000"));
        setTimeLabel.setTextSize((int) (displayWidth * (scaleWidth(5.6f))));
        RelativeLayout.LayoutParams textSensorLabelParams2 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * (scaleWidth(70))), (int) (displayWidth * (scaleHeight(21)))
        );
        textSensorLabelParams2.setMargins((int) (displayWidth * (scaleWidth(390))), (int) (displayHeight * (scaleHeight(20))),
                (int) (displayWidth * (scaleWidth(466))), (int) (displayHeight * (scaleHeight(387f))));

        // Black caption at design x 508, the last of the four header captions.
        plotLabel = new TextView(this);
        plotLabel.setTypeface(typeface);
        plotLabel.setText("Plot");
        plotLabel.setTextColor(Color.parseColor("#000000"));
        plotLabel.setTextSize((int) (displayWidth * (scaleWidth(5.6f))));
        RelativeLayout.LayoutParams textSensorLabelParams3 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * (scaleWidth(33))), (int) (displayWidth * (scaleHeight(21)))
        );
        textSensorLabelParams3.setMargins((int) (displayWidth * (scaleWidth(508))), (int) (displayHeight * (scaleHeight(20))),
                (int) (displayWidth * (scaleWidth(385))), (int) (displayHeight * (scaleHeight(387f))));

        // Both dimensions use scaleWidth, so the button stays square in pixels whatever the
        // screen's aspect ratio: 54/926 of a 1852-pixel width gives 108 by 108. It sits at design
        // x 747, 9 units from the top.
        menuButton1 = new Button(this);
        menuButton1.setBackgroundResource(2131231257);
        RelativeLayout.LayoutParams menuButtonParams1 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * (scaleWidth(54))), (int) (displayWidth * (scaleWidth(54)))
        );
        menuButtonParams1.setMargins((int) (displayWidth * (scaleWidth(747))), (int) (displayHeight * (scaleHeight(9))),
                (int) (displayWidth * (scaleWidth(127))), (int) (displayHeight * (scaleHeight(367f))));

        // Header button at design x 799, sized 43 by 45 units with both dimensions derived from
        // the screen width.
        menuButton2 = new Button(this);
        menuButton2.setBackgroundResource(2131231002);
        RelativeLayout.LayoutParams menuButtonParams2 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * (scaleWidth(43))), (int) (displayWidth * (scaleWidth(45)))
        );
        menuButtonParams2.setMargins((int) (displayWidth * (scaleWidth(799))), (int) (displayHeight * (scaleHeight(9))),
                (int) (displayWidth * (scaleWidth(75))), (int) (displayHeight * (scaleHeight(367f))));

        visionHelper = C2_2.c(this);

        // Header icon at design x 846 and 80 units wide, so it ends at 926, flush with the right
        // edge. Its image is replaced with a second image when AppState reports a connection.
        backImage = new ImageView(this);
        backImage.setImageResource(2131232048);
        RelativeLayout.LayoutParams imageParamsBack = new RelativeLayout.LayoutParams(
                (int) (displayWidth * (scaleWidth(80))), (int) (displayWidth * (scaleWidth(48)))
        );
        imageParamsBack.setMargins((int) (displayWidth * (scaleWidth(846))), (int) (displayHeight * (scaleHeight(9))),
                (int) (displayWidth * (scaleWidth(0))), (int) (displayHeight * (scaleHeight(371f))));
        // This replaces the image set above with the connected icon while the robot is
        // connected; onResume repeats the check.
        if(AppState.bluetoothConnected)
            backImage.setImageResource(2131231792);
        // In this class, ToggleClickListener instances differ only by their integer: 1 here, 2 and
        // 5 for A1 and A2, 0 for B1, and 3/4, 6/7 and 8/9 for the Digital/Analog pairs of A1, A2
        // and B1.
        backImage.setOnClickListener(new ToggleClickListener(this,1));

        // Horizontal LinearLayout that holds the ScrollView and is itself placed in the root below
        // the header.
        LinearLayout scrollingLayout = new LinearLayout(this);
        scrollingLayout.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams scrollingLayoutParams = new RelativeLayout.LayoutParams(
                (int) (displayWidth * (scaleWidth(926))), (int) (displayHeight * (scaleHeight(367.02f)))
        );
        // A top margin of 61 units matches the header height, and a height of 367.02 brings the
        // bottom to 428.02. The scroll area therefore fills the rest of the design canvas.
        scrollingLayoutParams.topMargin = (int) (displayHeight * (scaleHeight(61)));

        // A ScrollView scrolls vertically and can hold only one direct child, which is
        // scrollRelativeLayout. Every port control goes inside that child.
        ScrollView scrollView = new ScrollView(this);
        scrollingLayout.addView(scrollView, new RelativeLayout.LayoutParams(
                (int) (displayWidth * (scaleWidth(926))), (int) (displayHeight * (scaleHeight(367.02f)))
        ));

        // Its height is WRAP_CONTENT, so the scrollable height comes from the lowest child placed
        // by margins below. Scrolling only happens when that height exceeds the 367.02-unit
        // viewport.
        RelativeLayout scrollRelativeLayout = new RelativeLayout(this);
        scrollView.addView(scrollRelativeLayout, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        ));

        // Analog Icon Placement
        analogIcon0 = new ImageView(this);
        // Background for the A column, 212 by 130 units with both sizes taken from the screen
        // width, at design x 90, y 33.
        analogIcon0.setImageResource(2131231836);
        ViewGroup.MarginLayoutParams analogIconParams0 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(212)), (int) (displayWidth * scaleWidth(130))
        );
        // Only left and top margins are set inside the scroll content. With no alignment rules,
        // these margins alone place each child relative to the top-left of scrollRelativeLayout.
        analogIconParams0.setMargins((int) (displayWidth * scaleWidth(90)), (int) (displayHeight * scaleHeight(33)), 0, 0);
        analogIcon1 = new ImageView(this);
        analogIcon1.setImageResource(2131231836);
        ViewGroup.MarginLayoutParams analogIconParams1 = new LinearLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(212)), (int) (displayWidth * scaleWidth(130))
        );
        // Background for the B column at design x 357, the middle column, same size and row as
        // analogIcon0.
        analogIconParams1.setMargins((int) (displayWidth * scaleWidth(357)), (int) (displayHeight * scaleHeight(33)), 0, 0);

        analogIcon2 = new ImageView(this);
        analogIcon2.setImageResource(2131231836);
        ViewGroup.MarginLayoutParams analogIconParams2 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(212)), (int) (displayWidth * scaleWidth(130))
        );
        // Background for the C column at design x 624, the right-hand column of the top band.
        analogIconParams2.setMargins((int) (displayWidth * scaleWidth(624)), (int) (displayHeight * scaleHeight(33)), 0, 0);

        analogIcon3 = new ImageView(this);
        analogIcon3.setImageResource(2131231836);
        ViewGroup.MarginLayoutParams analogIconParams3 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(212)), (int) (displayWidth * scaleWidth(130))
        );
        // The second band starts at y 164, 131 units below the first, and reuses the same three x
        // positions.
        analogIconParams3.setMargins((int) (displayWidth * scaleWidth(90)), (int) (displayHeight * scaleHeight(164)), 0, 0);

        analogIcon4 = new ImageView(this);
        analogIcon4.setImageResource(2131231836);
        ViewGroup.MarginLayoutParams analogIconParams4 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(212)), (int) (displayWidth * scaleWidth(130))
        );
        // Background for the E column, the middle of the lower band, at x 357, y 164.
        analogIconParams4.setMargins((int) (displayWidth * scaleWidth(357)), (int) (displayHeight * scaleHeight(164)), 0, 0);

        analogIcon5 = new ImageView(this);
        analogIcon5.setImageResource(2131231836);
        ViewGroup.MarginLayoutParams analogIconParams5 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(212)), (int) (displayWidth * scaleWidth(130))
        );
        // Background for the F column, the right-hand side of the lower band, at x 624, y 164.
        analogIconParams5.setMargins((int) (displayWidth * scaleWidth(624)), (int) (displayHeight * scaleHeight(164)), 0, 0);

        // Port Button A1
        portButtonA1 = new Button(this);
        // The port buttons form a grid of twelve. Columns A/D sit at x 113.5, B/E at 380.5 and C/F
        // at 647.5, each 23.5 units right of its icon. Rows sit at y 51 and 90 in the top band and
        // 181.98 and 220.98 in the lower band: the two buttons of a pair are 39 units apart and
        // the bands are 130.98 apart.
        portButtonA1.setText("A1");
        // 5/926 of the screen width; on a 1852-pixel-wide screen this is 10 sp, nearly twice the
        // mode buttons' text.
        portButtonA1.setTextSize((int) (displayWidth * (scaleWidth(5))));
        portButtonA1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        portButtonA1.setTextColor(Color.WHITE);
        portButtonA1.setBackgroundResource(2131230982);
        // Square in pixels because both sides are derived from the width: 40 units become 80 by 80
        // on a 1852-pixel-wide screen.
        ViewGroup.MarginLayoutParams layoutParamsA1 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(40)), (int) (displayWidth * scaleWidth(40))
        );
        layoutParamsA1.setMargins((int) (displayWidth * scaleWidth(113.5f)), (int) (displayHeight * scaleHeight(51f)), 0, 0);
        // Code 2; the A2 button below uses code 5 with the same listener class.
        portButtonA1.setOnClickListener(new ToggleClickListener(this,2));

        // Port Backdrop 1
        portBackdrop1 = new ImageView(this);
        // The backdrop sits 45.25 units right of its port button (158.75 − 113.5) and 4 units
        // lower (55 against 51), 122 by 30 units. It is the bottom layer of the four views that
        // make up one port's mode control.
        portBackdrop1.setBackgroundResource(2131231952);
        ViewGroup.MarginLayoutParams layoutParamsBackdrop1 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(122)), (int) (displayWidth * scaleWidth(30))
        );
        // The same 45.25 and 4 offsets recur for every port: 425.75 for the B/E column and 692.75
        // for the C/F column.
        layoutParamsBackdrop1.setMargins((int) (displayWidth * scaleWidth(158.75f)), (int) (displayHeight * scaleHeight(55f)), 0, 0);

        // Switch Image 1
        portSwitchImage2 = new ImageView(this);
        // The switch image starts 1 unit right of the backdrop, on the same x as the Digital
        // button, and covers 65 of the backdrop's 122 units. For ports from B2 on, this image is
        // the one handed to the listeners.
        portSwitchImage2.setBackgroundResource(2131231959);
        ViewGroup.MarginLayoutParams layoutParamsSwitch1 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(65)), (int) (displayWidth * scaleWidth(30))
        );
        layoutParamsSwitch1.setMargins((int) (displayWidth * scaleWidth(159.75f)), (int) (displayHeight * scaleHeight(55f)), 0, 0);

        // Mode buttons
        modeButton3 = new Button(this);
        // With the background removed, only the text is drawn, and the backdrop and switch image
        // added before it stay visible underneath. setAllCaps(false) turns off any capitalisation
        // the button style would apply.
        modeButton3.setAllCaps(false);
        // 3/926 of the width, so 6 sp on a 1852-pixel-wide screen; the cast truncates to 0 on
        // screens narrower than 309 pixels.
        modeButton3.setTextSize((int) (displayWidth * (scaleWidth(3))));
        modeButton3.setBackground(null);
        modeButton3.setTypeface(typeface);
        modeButton3.setTextColor(Color.WHITE);
        modeButton3.setText("Digital");
        ViewGroup.MarginLayoutParams layoutParamsMode1 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(65)), (int) (displayWidth * scaleWidth(35))
        );
        // 1.5 units above the backdrop (53.5 against 55) and 35 units tall against its 30, so the
        // button's bounds extend a little beyond the image above and below.
        layoutParamsMode1.setMargins((int) (displayWidth * scaleWidth(159.75f)), (int) (displayHeight * scaleHeight(53.5f)), 0, 0);

        modeButton4 = new Button(this);
        modeButton4.setText("Analog");
        modeButton4.setAllCaps(false);
        modeButton4.setTypeface(typeface);
        modeButton4.setTextSize((int) (displayWidth * (scaleWidth(3))));
        modeButton4.setBackground(null);
        modeButton4.setTextColor(Color.WHITE);
        ViewGroup.MarginLayoutParams layoutParamsMode = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(65)), (int) (displayWidth * scaleWidth(35))
        );
        // Analog sits 56.25 units right of Digital (216 − 159.75). The B/E and C/F columns use the
        // same offset: 483 − 426.75 and 750 − 693.75.
        layoutParamsMode.setMargins((int) (displayWidth * scaleWidth(216)), (int) (displayHeight * scaleHeight(53.5f)), 0, 0);

        // Codes 3 and 4 are A1's Digital and Analog; ToggleClickListener is the class used for the
        // controls of A1, A2 and B1 and for the back icon.
        modeButton3.setOnClickListener(new ToggleClickListener(this,3));
        modeButton4.setOnClickListener(new ToggleClickListener(this,4));

        // Port Button A2
        portButtonA2 = new Button(this);
        portButtonA2.setText("A2");
        portButtonA2.setTextSize((int) (displayWidth * (scaleWidth(5))));
        portButtonA2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        portButtonA2.setTextColor(Color.WHITE);
        portButtonA2.setBackgroundResource(2131230982);
        ViewGroup.MarginLayoutParams layoutParamsA2 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(40)), (int) (displayWidth * scaleWidth(40))
        );
        layoutParamsA2.setMargins((int) (displayWidth * scaleWidth(113.5f)), (int) (displayHeight * scaleHeight(90f)), 0, 0);
        // Code 5; codes 6 and 7 follow for this port's Digital and Analog buttons.
        portButtonA2.setOnClickListener(new ToggleClickListener(this,5));


        // Port Backdrop 2
        portBackdrop2 = new ImageView(this);
        portBackdrop2.setBackgroundResource(2131231952);
        // Despite the 12 in the name, layoutParamsBackdrop12 and layoutParamsSwitch12 belong to
        // port A2. Port F2 uses layoutParamsBackdrop30 and layoutParamsSwitch12Alias instead.
        ViewGroup.MarginLayoutParams layoutParamsBackdrop12 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(122)), (int) (displayWidth * scaleWidth(30))
        );
        // 94 is A2's row at 90 plus the same 4-unit offset used in the A1 row.
        layoutParamsBackdrop12.setMargins((int) (displayWidth * scaleWidth(158.75f)), (int) (displayHeight * scaleHeight(94f)), 0, 0);

        // Switch Image 2
        portSwitchImage3 = new ImageView(this);
        portSwitchImage3.setBackgroundResource(2131231959);
        ViewGroup.MarginLayoutParams layoutParamsSwitch12 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(65)), (int) (displayWidth * scaleWidth(30))
        );
        // The switch image shares the backdrop's top of 94 and starts 1 unit further right,
        // matching the A1 pattern.
        layoutParamsSwitch12.setMargins((int) (displayWidth * scaleWidth(159.75f)), (int) (displayHeight * scaleHeight(94f)), 0, 0);

        // Mode buttons
        modeButton5 = new Button(this);
        modeButton5.setBackground(null);
        modeButton5.setAllCaps(false);
        modeButton5.setTypeface(typeface);
        modeButton5.setTextColor(Color.WHITE);
        modeButton5.setText("Digital");
        modeButton5.setTextSize((int) (displayWidth * (scaleWidth(3))));
        ViewGroup.MarginLayoutParams layoutParamsMode12 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(65)), (int) (displayWidth * scaleWidth(35))
        );
        // 92.5 is A2's row at 90 plus the 2.5-unit offset the mode buttons keep from their port
        // button in every row.
        layoutParamsMode12.setMargins((int) (displayWidth * scaleWidth(159.75f)), (int) (displayHeight * scaleHeight(92.5f)), 0, 0);

        modeButton6 = new Button(this);
        modeButton6.setText("Analog");
        modeButton6.setAllCaps(false);
        modeButton6.setTypeface(typeface);
        modeButton6.setTextSize((int) (displayWidth * (scaleWidth(3))));
        modeButton6.setBackground(null);
        modeButton6.setTextColor(Color.WHITE);
        modeButton6.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        ViewGroup.MarginLayoutParams layoutParamsMode2 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(65)), (int) (displayWidth * scaleWidth(35))
        );
        layoutParamsMode2.setMargins((int) (displayWidth * scaleWidth(216)), (int) (displayHeight * scaleHeight(92.5f)), 0, 0);

        // Codes 6 and 7 are A2's Digital and Analog.
        modeButton5.setOnClickListener(new ToggleClickListener(this,6));
        modeButton6.setOnClickListener(new ToggleClickListener(this,7));

        // Port Button B1
        portButtonB1 = new Button(this);
        portButtonB1.setText("B1");
        portButtonB1.setTextSize((int) (displayWidth * (scaleWidth(5))));
        portButtonB1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        portButtonB1.setTextColor(Color.WHITE);
        portButtonB1.setBackgroundResource(2131230982);
        ViewGroup.MarginLayoutParams layoutParamsB1 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(40)), (int) (displayWidth * scaleWidth(40))
        );
        // B1's listener is attached only after its mode buttons are wired, with code 0 on
        // ToggleClickListener.
        layoutParamsB1.setMargins((int) (displayWidth * scaleWidth(380.5f)), (int) (displayHeight * scaleHeight(51f)), 0, 0);

        // Port Backdrop 3
        portBackdrop3 = new ImageView(this);
        portBackdrop3.setBackgroundResource(2131231952);
        ViewGroup.MarginLayoutParams layoutParamsBackdrop13 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(122)), (int) (displayWidth * scaleWidth(30))
        );
        // 425.75 is the B column's 380.5 plus the 45.25 backdrop offset.
        layoutParamsBackdrop13.setMargins((int) (displayWidth * scaleWidth(425.75f)), (int) (displayHeight * scaleHeight(55f)), 0, 0);

        // Switch Image 3
        portSwitchImage1 = new ImageView(this);
        portSwitchImage1.setBackgroundResource(2131231959);
        ViewGroup.MarginLayoutParams layoutParamsSwitch13 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(65)), (int) (displayWidth * scaleWidth(30))
        );
        // portSwitchImage1 is the B1 switch image even though the field name suggests the first
        // port.
        layoutParamsSwitch13.setMargins((int) (displayWidth * scaleWidth(426.75f)), (int) (displayHeight * scaleHeight(55f)), 0, 0);

        // Mode buttons
        modeButton1 = new Button(this);
        modeButton1.setBackground(null);
        modeButton1.setAllCaps(false);
        modeButton1.setTypeface(typeface);
        modeButton1.setTextColor(Color.WHITE);
        modeButton1.setText("Digital");
        modeButton1.setTextSize((int) (displayWidth * scaleWidth(3)));
        ViewGroup.MarginLayoutParams layoutParamsModeButton1 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(65)), (int) (displayWidth * scaleWidth(35))
        );
        // Digital for B1, on the same x as its switch image: 426.75 = 380.5 + 46.25.
        layoutParamsModeButton1.setMargins((int) (displayWidth * scaleWidth(426.75f)), (int) (displayHeight * scaleHeight(53.5f)), 0, 0);

        modeButton2 = new Button(this);
        modeButton2.setText("Analog");
        modeButton2.setAllCaps(false);
        modeButton2.setTypeface(typeface);
        modeButton2.setTextSize((int) (displayWidth * (scaleWidth(3))));
        modeButton2.setBackground(null);
        modeButton2.setTextColor(Color.WHITE);
        ViewGroup.MarginLayoutParams layoutParamsModeButton2 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(65)), (int) (displayWidth * scaleWidth(35))
        );
        // 483 is 426.75 plus the 56.25 gap between Digital and Analog.
        layoutParamsModeButton2.setMargins((int) (displayWidth * scaleWidth(483f)), (int) (displayHeight * scaleHeight(53.5f)), 0, 0);

        // Codes 8 and 9 for B1's Digital and Analog. B1's own button is wired just after with code
        // 0, the last ToggleClickListener created here.
        modeButton1.setOnClickListener(new ToggleClickListener(this,8));
        modeButton2.setOnClickListener(new ToggleClickListener(this,9));

        // Port Button B1
        portButtonB1.setOnClickListener(new ToggleClickListener(this,0));

        // Port Button B2
        portButtonB2 = new Button(this);
        // B2 is the first port whose controls use ImageToggleClickListener, and that listener
        // holds the switch image as well as this activity.
        portButtonB2.setText("B2");
        portButtonB2.setTextSize((int) (displayWidth * (scaleWidth(5))));
        portButtonB2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        portButtonB2.setTextColor(Color.WHITE);
        portButtonB2.setBackgroundResource(2131230982);
        ViewGroup.MarginLayoutParams layoutParamsB2 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(40)), (int) (displayWidth * scaleWidth(40))
        );
        layoutParamsB2.setMargins((int) (displayWidth * scaleWidth(380.5f)), (int) (displayHeight * scaleHeight(90f)), 0, 0);

        // Port Backdrop 4
        portBackdrop4 = new ImageView(this);
        portBackdrop4.setBackgroundResource(2131231952);
        ViewGroup.MarginLayoutParams layoutParamsBackdrop14 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(122)), (int) (displayWidth * scaleWidth(30))
        );
        layoutParamsBackdrop14.setMargins((int) (displayWidth * scaleWidth(425.75f)), (int) (displayHeight * scaleHeight(94f)), 0, 0);

        // Switch Image 4
        ImageView portSwitchImage4 = new ImageView(this);
        // From here on the switch image is a local: the three listeners built with it and
        // scrollRelativeLayout are the only holders of the reference once onCreate returns.
        portSwitchImage4.setBackgroundResource(2131231959);
        ViewGroup.MarginLayoutParams layoutParamsSwitch4 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(65)), (int) (displayWidth * scaleWidth(30))
        );
        layoutParamsSwitch4.setMargins((int) (displayWidth * scaleWidth(426.75f)), (int) (displayHeight * scaleHeight(94f)), 0, 0);

        // Mode buttons
        Button modeButton7 = new Button(this);
        modeButton7.setBackground(null);
        modeButton7.setAllCaps(false);
        modeButton7.setTypeface(typeface);
        modeButton7.setTextColor(Color.WHITE);
        modeButton7.setText("Digital");
        modeButton7.setTextSize((int) (displayWidth * (scaleWidth(3))));
        ViewGroup.MarginLayoutParams layoutParamsModeButton7 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(65)), (int) (displayWidth * scaleWidth(35))
        );
        // 92.5 is the second row's 90 plus the 2.5-unit offset, matching A2's Digital row in the
        // left column.
        layoutParamsModeButton7.setMargins((int) (displayWidth * scaleWidth(426.75f)), (int) (displayHeight * scaleHeight(92.5f)), 0, 0);

        Button modeButton8 = new Button(this);
        modeButton8.setText("Analog");
        modeButton8.setAllCaps(false);
        modeButton8.setTypeface(typeface);
        modeButton8.setTextSize((int) (displayWidth * (scaleWidth(3))));
        modeButton8.setBackground(null);
        modeButton8.setTextColor(Color.WHITE);
        ViewGroup.MarginLayoutParams layoutParamsModeButton8 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(65)), (int) (displayWidth * scaleWidth(35))
        );
        layoutParamsModeButton8.setMargins((int) (displayWidth * scaleWidth(483f)), (int) (displayHeight * scaleHeight(92.5f)), 0, 0);
        // Each port group from B2 onward gets three consecutive codes in the order Digital,
        // Analog, port button. B2 uses 0–2, C1 3–5, C2 6–8, D1 9–11, D2 12–14, E1 15–17, E2 18–20,
        // F1 21–23 and F2 24–26, so a control's code is 3 × group index + slot.
        modeButton7.setOnClickListener(new ImageToggleClickListener(this, portSwitchImage4, 0));
        modeButton8.setOnClickListener(new ImageToggleClickListener(this, portSwitchImage4, 1));

        // Code 2 is slot 3 of the B2 group; the port button passes the same image as its two mode
        // buttons.
        portButtonB2.setOnClickListener(new ImageToggleClickListener(this, portSwitchImage4, 2));

        // Port Button C1
        portButtonC1 = new Button(this);
        portButtonC1.setText("C1");
        portButtonC1.setTextSize((int) (displayWidth * (scaleWidth(5))));
        portButtonC1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        portButtonC1.setTextColor(Color.WHITE);
        portButtonC1.setBackgroundResource(2131230982);
        ViewGroup.MarginLayoutParams layoutParamsC1 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(40)), (int) (displayWidth * scaleWidth(40))
        );
        // 647.5 is the third column, 267 units right of the B column at 380.5.
        layoutParamsC1.setMargins((int) (displayWidth * scaleWidth(647.5f)), (int) (displayHeight * scaleHeight(51f)), 0, 0);

        // Port Backdrop 5
        portBackdrop5 = new ImageView(this);
        portBackdrop5.setBackgroundResource(2131231952);
        ViewGroup.MarginLayoutParams layoutParamsBackdrop15 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(122)), (int) (displayWidth * scaleWidth(30))
        );
        // 692.75 = 647.5 + 45.25, the standard backdrop offset.
        layoutParamsBackdrop15.setMargins((int) (displayWidth * scaleWidth(692.75f)), (int) (displayHeight * scaleHeight(55f)), 0, 0);

        // Switch Image 5
        ImageView portSwitchImage5 = new ImageView(this);
        portSwitchImage5.setBackgroundResource(2131231959);
        ViewGroup.MarginLayoutParams layoutParamsSwitch5 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(65)), (int) (displayWidth * scaleWidth(30))
        );
        // 693.75 = 647.5 + 46.25, shared with this port's Digital button.
        layoutParamsSwitch5.setMargins((int) (displayWidth * scaleWidth(693.75f)), (int) (displayHeight * scaleHeight(55f)), 0, 0);

        // Mode buttons
        Button modeButton9 = new Button(this);
        modeButton9.setBackground(null);
        modeButton9.setAllCaps(false);
        modeButton9.setTypeface(typeface);
        modeButton9.setTextColor(Color.WHITE);
        modeButton9.setText("Digital");
        modeButton9.setTextSize((int) (displayWidth * (scaleWidth(3))));
        ViewGroup.MarginLayoutParams layoutParamsModeButton9 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(65)), (int) (displayWidth * scaleWidth(35))
        );
        layoutParamsModeButton9.setMargins((int) (displayWidth * scaleWidth(693.75f)), (int) (displayHeight * scaleHeight(53.5f)), 0, 0);

        Button modeButton10 = new Button(this);
        modeButton10.setText("Analog");
        modeButton10.setAllCaps(false);
        modeButton10.setTypeface(typeface);
        modeButton10.setTextSize((int) (displayWidth * (scaleWidth(3))));
        modeButton10.setBackground(null);
        modeButton10.setTextColor(Color.WHITE);
        ViewGroup.MarginLayoutParams layoutParamsModeButton10 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(65)), (int) (displayWidth * scaleWidth(35))
        );
        // 750 = 693.75 + 56.25, the Analog offset in the right-hand column.
        layoutParamsModeButton10.setMargins((int) (displayWidth * scaleWidth(750f)), (int) (displayHeight * scaleHeight(53.5f)), 0, 0);
        modeButton9.setOnClickListener(new ImageToggleClickListener(this, portSwitchImage5, 3));
        modeButton10.setOnClickListener(new ImageToggleClickListener(this, portSwitchImage5, 4));

        // Code 5 completes C1's triple 3, 4, 5.
        portButtonC1.setOnClickListener(new ImageToggleClickListener(this, portSwitchImage5, 5));

        // Port Button C2
        portButtonC2 = new Button(this);
        portButtonC2.setText("C2");
        portButtonC2.setTextSize((int) (displayWidth * (scaleWidth(5))));
        portButtonC2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        portButtonC2.setTextColor(Color.WHITE);
        portButtonC2.setBackgroundResource(2131230982);
        ViewGroup.MarginLayoutParams layoutParamsC2 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(40)), (int) (displayWidth * scaleWidth(40))
        );
        // 90 is the top band's second row, shared with A2 and B2.
        layoutParamsC2.setMargins((int) (displayWidth * scaleWidth(647.5f)), (int) (displayHeight * scaleHeight(90f)), 0, 0);

        // Port Backdrop 6
        portBackdrop6 = new ImageView(this);
        portBackdrop6.setBackgroundResource(2131231952);
        ViewGroup.MarginLayoutParams layoutParamsBackdrop16 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(122)), (int) (displayWidth * scaleWidth(30))
        );
        layoutParamsBackdrop16.setMargins((int) (displayWidth * scaleWidth(692.75f)), (int) (displayHeight * scaleHeight(94f)), 0, 0);

        // Switch Image 6
        ImageView portSwitchImage6 = new ImageView(this);
        portSwitchImage6.setBackgroundResource(2131231959);
        ViewGroup.MarginLayoutParams layoutParamsSwitch6 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(65)), (int) (displayWidth * scaleWidth(30))
        );
        layoutParamsSwitch6.setMargins((int) (displayWidth * scaleWidth(693.75f)), (int) (displayHeight * scaleHeight(94f)), 0, 0);

        // Mode buttons
        Button modeButton11 = new Button(this);
        modeButton11.setBackground(null);
        modeButton11.setAllCaps(false);
        modeButton11.setTypeface(typeface);
        modeButton11.setTextColor(Color.WHITE);
        modeButton11.setText("Digital");
        modeButton11.setTextSize((int) (displayWidth * (scaleWidth(3))));
        ViewGroup.MarginLayoutParams layoutParamsModeButton11 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(65)), (int) (displayWidth * scaleWidth(35))
        );
        layoutParamsModeButton11.setMargins((int) (displayWidth * scaleWidth(693.75f)), (int) (displayHeight * scaleHeight(92.5f)), 0, 0);

        Button modeButton12 = new Button(this);
        modeButton12.setText("Analog");
        modeButton12.setAllCaps(false);
        modeButton12.setTypeface(typeface);
        modeButton12.setTextSize((int) (displayWidth * (scaleWidth(3))));
        modeButton12.setBackground(null);
        modeButton12.setTextColor(Color.WHITE);
        ViewGroup.MarginLayoutParams layoutParamsModeButton12 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(65)), (int) (displayWidth * scaleWidth(35))
        );
        layoutParamsModeButton12.setMargins((int) (displayWidth * scaleWidth(750f)), (int) (displayHeight * scaleHeight(92.5f)), 0, 0);
        modeButton11.setOnClickListener(new ImageToggleClickListener(this, portSwitchImage6, 6));
        modeButton12.setOnClickListener(new ImageToggleClickListener(this, portSwitchImage6, 7));
        // Codes 6, 7 and 8 make up C2's triple, each tied to portSwitchImage6.
        portButtonC2.setOnClickListener(new ImageToggleClickListener(this, portSwitchImage6, 8));

        // Port Button D1
        portButtonD1 = new Button(this);
        portButtonD1.setText("D1");
        portButtonD1.setTextSize((int) (displayWidth * (scaleWidth(5))));
        portButtonD1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        portButtonD1.setTextColor(Color.WHITE);
        portButtonD1.setBackgroundResource(2131230982);
        ViewGroup.MarginLayoutParams layoutParamsD1 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(40)), (int) (displayWidth * scaleWidth(40))
        );
        // The lower band starts at y 181.98, 130.98 below the top band's 51. The backdrop
        // (185.98), switch image (185.98) and mode buttons (184.48) keep the same +4 and +2.5
        // offsets from the port button as in the top band.
        layoutParamsD1.setMargins((int) (displayWidth * scaleWidth(113.5f)), (int) (displayHeight * scaleHeight(181.98f)), 0, 0);

        // Port Backdrop 7
        portBackdrop7 = new ImageView(this);
        portBackdrop7.setBackgroundResource(2131231952);
        ViewGroup.MarginLayoutParams layoutParamsBackdrop17 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(122)), (int) (displayWidth * scaleWidth(30))
        );
        // 185.98 = 181.98 + 4, the backdrop offset applied in the lower band.
        layoutParamsBackdrop17.setMargins((int) (displayWidth * scaleWidth(158.75f)), (int) (displayHeight * scaleHeight(185.98f)), 0, 0);

        // Switch Image 7
        ImageView portSwitchImage7 = new ImageView(this);
        portSwitchImage7.setBackgroundResource(2131231959);
        ViewGroup.MarginLayoutParams layoutParamsSwitch7 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(65)), (int) (displayWidth * scaleWidth(30))
        );
        layoutParamsSwitch7.setMargins((int) (displayWidth * scaleWidth(159.75f)), (int) (displayHeight * scaleHeight(185.98f)), 0, 0);

        // Mode buttons
        Button modeButton13 = new Button(this);
        modeButton13.setBackground(null);
        modeButton13.setAllCaps(false);
        modeButton13.setTypeface(typeface);
        modeButton13.setTextColor(Color.WHITE);
        modeButton13.setText("Digital");
        modeButton13.setTextSize((int) (displayWidth * (scaleWidth(3))));
        ViewGroup.MarginLayoutParams layoutParamsModeButton13 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(65)), (int) (displayWidth * scaleWidth(35))
        );
        // 184.48 = 181.98 + 2.5, so D1's mode buttons line up with those of E1 and F1.
        layoutParamsModeButton13.setMargins((int) (displayWidth * scaleWidth(159.75f)), (int) (displayHeight * scaleHeight(184.48f)), 0, 0);

        Button modeButton14 = new Button(this);
        modeButton14.setText("Analog");
        modeButton14.setAllCaps(false);
        modeButton14.setTypeface(typeface);
        modeButton14.setTextSize((int) (displayWidth * (scaleWidth(3))));
        modeButton14.setBackground(null);
        modeButton14.setTextColor(Color.WHITE);
        ViewGroup.MarginLayoutParams layoutParamsModeButton14 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(65)), (int) (displayWidth * scaleWidth(35))
        );
        layoutParamsModeButton14.setMargins((int) (displayWidth * scaleWidth(216)), (int) (displayHeight * scaleHeight(184.48f)), 0, 0);
        modeButton13.setOnClickListener(new ImageToggleClickListener(this, portSwitchImage7, 9));
        modeButton14.setOnClickListener(new ImageToggleClickListener(this, portSwitchImage7, 10));

        // Code 11 completes D1's triple 9, 10, 11.
        portButtonD1.setOnClickListener(new ImageToggleClickListener(this, portSwitchImage7, 11));

        // Port Button D2
        portButtonD2 = new Button(this);
        portButtonD2.setText("D2");
        portButtonD2.setTextSize((int) (displayWidth * (scaleWidth(5))));
        portButtonD2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        portButtonD2.setTextColor(Color.WHITE);
        portButtonD2.setBackgroundResource(2131230982);
        ViewGroup.MarginLayoutParams layoutParamsD2 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(40)), (int) (displayWidth * scaleWidth(40))
        );
        // 220.98 = 181.98 + 39, the same pair spacing as 90 − 51 in the top band.
        layoutParamsD2.setMargins((int) (displayWidth * scaleWidth(113.5f)), (int) (displayHeight * scaleHeight(220.98f)), 0, 0);

        // Port Backdrop 8
        portBackdrop8 = new ImageView(this);
        portBackdrop8.setBackgroundResource(2131231952);
        ViewGroup.MarginLayoutParams layoutParamsBackdrop18 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(122)), (int) (displayWidth * scaleWidth(30))
        );
        // 224.98 = 220.98 + 4, again the backdrop offset.
        layoutParamsBackdrop18.setMargins((int) (displayWidth * scaleWidth(158.75f)), (int) (displayHeight * scaleHeight(224.98f)), 0, 0);

        // Switch Image 8
        ImageView portSwitchImage8 = new ImageView(this);
        portSwitchImage8.setBackgroundResource(2131231959);
        ViewGroup.MarginLayoutParams layoutParamsSwitch8 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(65)), (int) (displayWidth * scaleWidth(30))
        );
        layoutParamsSwitch8.setMargins((int) (displayWidth * scaleWidth(159.75f)), (int) (displayHeight * scaleHeight(224.98f)), 0, 0);

        // Mode buttons
        Button modeButton15 = new Button(this);
        modeButton15.setBackground(null);
        modeButton15.setAllCaps(false);
        modeButton15.setTypeface(typeface);
        modeButton15.setTextColor(Color.WHITE);
        modeButton15.setText("Digital");
        modeButton15.setTextSize((int) (displayWidth * (scaleWidth(3))));
        ViewGroup.MarginLayoutParams layoutParamsModeButton15 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(65)), (int) (displayWidth * scaleWidth(35))
        );
        // 223.48 = 220.98 + 2.5; E2 and F2 use this same top for their mode buttons.
        layoutParamsModeButton15.setMargins((int) (displayWidth * scaleWidth(159.75f)), (int) (displayHeight * scaleHeight(223.48f)), 0, 0);

        Button modeButton16 = new Button(this);
        modeButton16.setText("Analog");
        modeButton16.setAllCaps(false);
        modeButton16.setTypeface(typeface);
        modeButton16.setTextSize((int) (displayWidth * (scaleWidth(3))));
        modeButton16.setBackground(null);
        modeButton16.setTextColor(Color.WHITE);
        ViewGroup.MarginLayoutParams layoutParamsModeButton16 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(65)), (int) (displayWidth * scaleWidth(35))
        );
        layoutParamsModeButton16.setMargins((int) (displayWidth * scaleWidth(216)), (int) (displayHeight * scaleHeight(223.48f)), 0, 0);
        modeButton15.setOnClickListener(new ImageToggleClickListener(this, portSwitchImage8, 12));
        modeButton16.setOnClickListener(new ImageToggleClickListener(this, portSwitchImage8, 13));

        // Code 14 completes D2's triple 12, 13, 14.
        portButtonD2.setOnClickListener(new ImageToggleClickListener(this, portSwitchImage8, 14));

        // Port Button E1
        portButtonE1 = new Button(this);
        portButtonE1.setText("E1");
        portButtonE1.setTextSize((int) (displayWidth * (scaleWidth(5))));
        portButtonE1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        portButtonE1.setTextColor(Color.WHITE);
        portButtonE1.setBackgroundResource(2131230982);
        ViewGroup.MarginLayoutParams layoutParamsE1 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(40)), (int) (displayWidth * scaleWidth(40))
        );
        // E1 takes the middle column at 380.5 in the lower band's first row.
        layoutParamsE1.setMargins((int) (displayWidth * scaleWidth(380.5f)), (int) (displayHeight * scaleHeight(181.98f)), 0, 0);

        // Port Backdrop 9
        portBackdrop9 = new ImageView(this);
        portBackdrop9.setBackgroundResource(2131231952);
        ViewGroup.MarginLayoutParams layoutParamsBackdrop19 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(122)), (int) (displayWidth * scaleWidth(30))
        );
        layoutParamsBackdrop19.setMargins((int) (displayWidth * scaleWidth(425.75f)), (int) (displayHeight * scaleHeight(185.98f)), 0, 0);

        // Switch Image 9
        ImageView portSwitchImage9 = new ImageView(this);
        portSwitchImage9.setBackgroundResource(2131231959);
        ViewGroup.MarginLayoutParams layoutParamsSwitch9 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(65)), (int) (displayWidth * scaleWidth(30))
        );
        layoutParamsSwitch9.setMargins((int) (displayWidth * scaleWidth(426.75f)), (int) (displayHeight * scaleHeight(185.98f)), 0, 0);

        // Mode buttons
        Button modeButton17 = new Button(this);
        modeButton17.setBackground(null);
        modeButton17.setAllCaps(false);
        modeButton17.setTypeface(typeface);
        modeButton17.setTextColor(Color.WHITE);
        modeButton17.setText("Digital");
        modeButton17.setTextSize((int) (displayWidth * (scaleWidth(3))));
        ViewGroup.MarginLayoutParams layoutParamsModeButton17 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(65)), (int) (displayWidth * scaleWidth(35))
        );
        layoutParamsModeButton17.setMargins((int) (displayWidth * scaleWidth(426.75f)), (int) (displayHeight * scaleHeight(184.48f)), 0, 0);

        Button modeButton18 = new Button(this);
        modeButton18.setText("Analog");
        modeButton18.setAllCaps(false);
        modeButton18.setTypeface(typeface);
        modeButton18.setTextSize((int) (displayWidth * (scaleWidth(3))));
        modeButton18.setBackground(null);
        modeButton18.setTextColor(Color.WHITE);
        ViewGroup.MarginLayoutParams layoutParamsModeButton18 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(65)), (int) (displayWidth * scaleWidth(35))
        );
        layoutParamsModeButton18.setMargins((int) (displayWidth * scaleWidth(483)), (int) (displayHeight * scaleHeight(184.48f)), 0, 0);
        modeButton17.setOnClickListener(new ImageToggleClickListener(this, portSwitchImage9, 15));
        modeButton18.setOnClickListener(new ImageToggleClickListener(this, portSwitchImage9, 16));

        // Code 17 completes E1's triple 15, 16, 17.
        portButtonE1.setOnClickListener(new ImageToggleClickListener(this, portSwitchImage9, 17));

        // Port Button E2
        portButtonE2 = new Button(this);
        portButtonE2.setText("E2");
        portButtonE2.setTextSize((int) (displayWidth * (scaleWidth(5))));
        portButtonE2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        portButtonE2.setTextColor(Color.WHITE);
        portButtonE2.setBackgroundResource(2131230982);
        ViewGroup.MarginLayoutParams layoutParamsE2 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(40)), (int) (displayWidth * scaleWidth(40))
        );
        // E2 is the middle column in the lower band's second row, y 220.98.
        layoutParamsE2.setMargins((int) (displayWidth * scaleWidth(380.5f)), (int) (displayHeight * scaleHeight(220.98f)), 0, 0);

        // Port Backdrop 10
        portBackdrop10 = new ImageView(this);
        portBackdrop10.setBackgroundResource(2131231952);
        ViewGroup.MarginLayoutParams layoutParamsBackdrop10 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(122)), (int) (displayWidth * scaleWidth(30))
        );
        layoutParamsBackdrop10.setMargins((int) (displayWidth * scaleWidth(425.75f)), (int) (displayHeight * scaleHeight(224.98f)), 0, 0);

        // Switch Image 10
        ImageView portSwitchImage10 = new ImageView(this);
        portSwitchImage10.setBackgroundResource(2131231959);
        ViewGroup.MarginLayoutParams layoutParamsSwitch10 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(65)), (int) (displayWidth * scaleWidth(30))
        );
        layoutParamsSwitch10.setMargins((int) (displayWidth * scaleWidth(426.75f)), (int) (displayHeight * scaleHeight(224.98f)), 0, 0);

        // Mode buttons
        Button modeButton19 = new Button(this);
        modeButton19.setBackground(null);
        modeButton19.setTypeface(typeface);
        modeButton19.setAllCaps(false);
        modeButton19.setTextColor(Color.WHITE);
        modeButton19.setText("Digital");
        modeButton19.setTextSize((int) (displayWidth * (scaleWidth(3))));
        ViewGroup.MarginLayoutParams layoutParamsModeButton19 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(65)), (int) (displayWidth * scaleWidth(35))
        );
        layoutParamsModeButton19.setMargins((int) (displayWidth * scaleWidth(426.75f)), (int) (displayHeight * scaleHeight(223.48f)), 0, 0);

        Button modeButton20 = new Button(this);
        modeButton20.setText("Analog");
        modeButton20.setAllCaps(false);
        modeButton20.setTypeface(typeface);
        modeButton20.setTextSize((int) (displayWidth * (scaleWidth(3))));
        modeButton20.setBackground(null);
        modeButton20.setTextColor(Color.WHITE);
        ViewGroup.MarginLayoutParams layoutParamsModeButton20 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(65)), (int) (displayWidth * scaleWidth(35))
        );
        layoutParamsModeButton20.setMargins((int) (displayWidth * scaleWidth(483)), (int) (displayHeight * scaleHeight(223.48f)), 0, 0);
        modeButton19.setOnClickListener(new ImageToggleClickListener(this, portSwitchImage10, 18));
        modeButton20.setOnClickListener(new ImageToggleClickListener(this, portSwitchImage10, 19));
        // Codes 18, 19 and 20 make up E2's triple, all tied to portSwitchImage10.
        portButtonE2.setOnClickListener(new ImageToggleClickListener(this, portSwitchImage10, 20));

        // Port Button F1
        portButtonF1 = new Button(this);
        // Same styling as the other port buttons. Here the background is set before the text,
        // which changes nothing because each setter is independent.
        portButtonF1.setBackgroundResource(2131230982);
        portButtonF1.setText("F1");
        portButtonF1.setTextSize((int) (displayWidth * (scaleWidth(5))));
        portButtonF1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        portButtonF1.setTextColor(Color.WHITE);
        ViewGroup.MarginLayoutParams layoutParamsF1 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(40)), (int) (displayWidth * scaleWidth(40))
        );
        // F1 takes the right-hand column at 647.5 in the lower band's first row.
        layoutParamsF1.setMargins((int) (displayWidth * scaleWidth(647.5f)), (int) (displayHeight * scaleHeight(181.98f)), 0, 0);

        // Port Backdrop 11
        portBackdrop11 = new ImageView(this);
        portBackdrop11.setBackgroundResource(2131231952);
        ViewGroup.MarginLayoutParams layoutParamsBackdrop20 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(122)), (int) (displayWidth * scaleWidth(30))
        );
        layoutParamsBackdrop20.setMargins((int) (displayWidth * scaleWidth(692.75f)), (int) (displayHeight * scaleHeight(185.98f)), 0, 0);

        // Switch Image 11
        ImageView portSwitchImage11 = new ImageView(this);
        portSwitchImage11.setBackgroundResource(2131231959);
        ViewGroup.MarginLayoutParams layoutParamsSwitch11 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(65)), (int) (displayWidth * scaleWidth(30))
        );
        layoutParamsSwitch11.setMargins((int) (displayWidth * scaleWidth(693.75f)), (int) (displayHeight * scaleHeight(185.98f)), 0, 0);

        // Mode buttons
        Button modeButton21 = new Button(this);
        modeButton21.setBackground(null);
        modeButton21.setAllCaps(false);
        modeButton21.setTypeface(typeface);
        modeButton21.setTextColor(Color.WHITE);
        modeButton21.setText("Digital");
        modeButton21.setTextSize((int) (displayWidth * (scaleWidth(3))));
        ViewGroup.MarginLayoutParams layoutParamsModeButton21 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(65)), (int) (displayWidth * scaleWidth(35))
        );
        layoutParamsModeButton21.setMargins((int) (displayWidth * scaleWidth(693.75f)), (int) (displayHeight * scaleHeight(184.48f)), 0, 0);

        Button modeButton22 = new Button(this);
        modeButton22.setText("Analog");
        modeButton22.setAllCaps(false);
        modeButton22.setTypeface(typeface);
        modeButton22.setTextSize((int) (displayWidth * (scaleWidth(3))));
        modeButton22.setBackground(null);
        modeButton22.setTextColor(Color.WHITE);
        ViewGroup.MarginLayoutParams layoutParamsModeButton22 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(65)), (int) (displayWidth * scaleWidth(35))
        );
        layoutParamsModeButton22.setMargins((int) (displayWidth * scaleWidth(750)), (int) (displayHeight * scaleHeight(184.48f)), 0, 0);
        modeButton21.setOnClickListener(new ImageToggleClickListener(this, portSwitchImage11, 21));
        modeButton22.setOnClickListener(new ImageToggleClickListener(this, portSwitchImage11, 22));
        // Codes 21, 22 and 23 make up F1's triple.
        portButtonF1.setOnClickListener(new ImageToggleClickListener(this, portSwitchImage11, 23));

        // Port Button F2
        portButtonF2 = new Button(this);
        portButtonF2.setText("F2");
        portButtonF2.setTextSize((int) (displayWidth * (scaleWidth(5))));
        portButtonF2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        portButtonF2.setTextColor(Color.WHITE);
        portButtonF2.setBackgroundResource(2131230982);
        ViewGroup.MarginLayoutParams layoutParamsF2 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(40)), (int) (displayWidth * scaleWidth(40))
        );
        // F2 is the final cell of the grid: column 647.5, row 220.98.
        layoutParamsF2.setMargins((int) (displayWidth * scaleWidth(647.5f)), (int) (displayHeight * scaleHeight(220.98f)), 0, 0);

        // Port Backdrop 12
        portBackdrop12 = new ImageView(this);
        portBackdrop12.setBackgroundResource(2131231952);
        // Named Backdrop30 because layoutParamsBackdrop12 already belongs to A2.
        ViewGroup.MarginLayoutParams layoutParamsBackdrop30 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(122)), (int) (displayWidth * scaleWidth(30))
        );
        layoutParamsBackdrop30.setMargins((int) (displayWidth * scaleWidth(692.75f)), (int) (displayHeight * scaleHeight(224.98f)), 0, 0);

        // Switch Image 12
        ImageView portSwitchImage12 = new ImageView(this);
        portSwitchImage12.setBackgroundResource(2131231959);
        // Named Switch12Alias for the same reason: layoutParamsSwitch12 is A2's switch layout.
        ViewGroup.MarginLayoutParams layoutParamsSwitch12Alias = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(65)), (int) (displayWidth * scaleWidth(30))
        );
        layoutParamsSwitch12Alias.setMargins((int) (displayWidth * scaleWidth(693.75f)), (int) (displayHeight * scaleHeight(224.98f)), 0, 0);

        // Mode buttons
        Button modeButton23 = new Button(this);
        modeButton23.setBackground(null);
        modeButton23.setAllCaps(false);
        modeButton23.setTypeface(typeface);
        modeButton23.setTextColor(Color.WHITE);
        modeButton23.setText("Digital");
        modeButton23.setTextSize((int) (displayWidth * (scaleWidth(3))));
        ViewGroup.MarginLayoutParams layoutParamsModeButton23 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(65)), (int) (displayWidth * scaleWidth(35))
        );
        layoutParamsModeButton23.setMargins((int) (displayWidth * scaleWidth(693.75f)), (int) (displayHeight * scaleHeight(223.48f)), 0, 0);

        Button modeButton24 = new Button(this);
        modeButton24.setText("Analog");
        modeButton24.setAllCaps(false);
        modeButton24.setTypeface(typeface);
        modeButton24.setTextSize((int) (displayWidth * (scaleWidth(3))));
        modeButton24.setBackground(null);
        modeButton24.setTextColor(Color.WHITE);
        ViewGroup.MarginLayoutParams layoutParamsModeButton24 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * scaleWidth(65)), (int) (displayWidth * scaleWidth(35))
        );
        layoutParamsModeButton24.setMargins((int) (displayWidth * scaleWidth(750)), (int) (displayHeight * scaleHeight(223.48f)), 0, 0);
        modeButton23.setOnClickListener(new ImageToggleClickListener(this, portSwitchImage12, 24));
        modeButton24.setOnClickListener(new ImageToggleClickListener(this, portSwitchImage12, 25));

        // Code 26 is the highest code in use, so the ImageToggleClickListener codes run without
        // gaps from 0 to 26.
        portButtonF2.setOnClickListener(new ImageToggleClickListener(this, portSwitchImage12, 26));

        // Reads the same launching intent as toggleStates. getStringExtra returns null when an
        // extra is absent, and both values go to the navigation listeners unchanged.
        Intent intent = getIntent();
        String savedNameValue1 = intent.getStringExtra("lineGraph");
        String savedNameValue2 = intent.getStringExtra("barGraph");

        // Graph button
        graphButton = new Button(this);
        // 52 by 52 units, square in pixels, at design x 851 and y 366, near the bottom-right
        // corner.
        graphButton.setBackgroundResource(2131231029);
        RelativeLayout.LayoutParams graphButtonParams = new RelativeLayout.LayoutParams(
                (int) (displayWidth * (scaleWidth(52))), (int) (displayWidth * (scaleWidth(52)))
        );
        graphButtonParams.setMargins((int) (displayWidth * (scaleWidth(851))), (int) (displayHeight * (scaleHeight(366))),
                0, 0);

        // Both graph buttons get the same toggle map and names and differ only in the last
        // argument, 0 here and 1 below. They are added to the root after the scroll area, so they
        // draw over its lower part: it reaches y 428.02 while these start at 366.
        graphButton.setOnClickListener(new SelectNavigationListener(this, toggleStates, savedNameValue1, savedNameValue2, 0));

        // Local rather than a field, placed near the bottom-left corner at design x 31 with the
        // same size and top as graphButton.
        Button graphButton1 = new Button(this);
        graphButton1.setBackgroundResource(2131230985);
        RelativeLayout.LayoutParams graphButtonParams1 = new RelativeLayout.LayoutParams(
                (int) (displayWidth * (scaleWidth(52))), (int) (displayWidth * (scaleWidth(52)))
        );
        graphButtonParams1.setMargins((int) (displayWidth * (scaleWidth(31))), (int) (displayHeight * (scaleHeight(366))),
                (int) (displayWidth * (scaleWidth(0))), 0);
        graphButton1.setOnClickListener(new SelectNavigationListener(this, toggleStates, savedNameValue1, savedNameValue2, 1));

        // Root children are added in stacking order: the tinted strip first, then the sensor image
        // and the white caption over it, the other captions, the header buttons, the back icon and
        // finally the scroll area.
        layout.addView(layout1, layoutParams1);
        layout.addView(sensorImage, imageBackdropParams);
        layout.addView(selectSensorLabel, textSensorLabelParams);
        layout.addView(selectPortsLabel, textSensorLabelParams1);
        layout.addView(setTimeLabel, textSensorLabelParams2);
        layout.addView(plotLabel, textSensorLabelParams3);
        layout.addView(menuButton1, menuButtonParams1);
        layout.addView(menuButton2, menuButtonParams2);
        layout.addView(backImage, imageParamsBack);
        layout.addView(scrollingLayout, scrollingLayoutParams);

        // Add views to the scrolling RelativeLayout
        scrollRelativeLayout.addView(analogIcon0, analogIconParams0);
        // Each icon is added before its two port buttons, so the buttons draw over their
        // background image.
        scrollRelativeLayout.addView(portButtonA1, layoutParamsA1);
        scrollRelativeLayout.addView(portButtonA2, layoutParamsA2);


        scrollRelativeLayout.addView(analogIcon1, analogIconParams1);
        scrollRelativeLayout.addView(portButtonB1, layoutParamsB1);
        scrollRelativeLayout.addView(portButtonB2, layoutParamsB2);


        scrollRelativeLayout.addView(analogIcon2, analogIconParams2);
        scrollRelativeLayout.addView(portButtonC1, layoutParamsC1);
        scrollRelativeLayout.addView(portButtonC2, layoutParamsC2);


        scrollRelativeLayout.addView(analogIcon3, analogIconParams3);
        scrollRelativeLayout.addView(portButtonD1, layoutParamsD1);
        scrollRelativeLayout.addView(portButtonD2, layoutParamsD2);


        scrollRelativeLayout.addView(analogIcon4, analogIconParams4);
        scrollRelativeLayout.addView(portButtonE1, layoutParamsE1);
        scrollRelativeLayout.addView(portButtonE2, layoutParamsE2);


        scrollRelativeLayout.addView(analogIcon5, analogIconParams5);
        scrollRelativeLayout.addView(portButtonF1, layoutParamsF1);
        scrollRelativeLayout.addView(portButtonF2, layoutParamsF2);

        // Add the port mode controls to the scrolling RelativeLayout
        scrollRelativeLayout.addView(portBackdrop1, layoutParamsBackdrop1);
        // For each port the mode control is stacked as backdrop, switch image, Digital, Analog.
        // Adding the transparent buttons last keeps their text above both images.
        scrollRelativeLayout.addView(portSwitchImage2, layoutParamsSwitch1);
        scrollRelativeLayout.addView(modeButton3, layoutParamsMode1);
        scrollRelativeLayout.addView(modeButton4, layoutParamsMode);
        scrollRelativeLayout.addView(portBackdrop2, layoutParamsBackdrop12);
        scrollRelativeLayout.addView(portSwitchImage3, layoutParamsSwitch12);
        scrollRelativeLayout.addView(modeButton5, layoutParamsMode12);
        scrollRelativeLayout.addView(modeButton6, layoutParamsMode2);
        scrollRelativeLayout.addView(portBackdrop3, layoutParamsBackdrop13);
        scrollRelativeLayout.addView(portSwitchImage1, layoutParamsSwitch13);
        scrollRelativeLayout.addView(modeButton1, layoutParamsModeButton1);
        scrollRelativeLayout.addView(modeButton2, layoutParamsModeButton2);
        scrollRelativeLayout.addView(portBackdrop4, layoutParamsBackdrop14);
        scrollRelativeLayout.addView(portSwitchImage4, layoutParamsSwitch4);
        scrollRelativeLayout.addView(modeButton7, layoutParamsModeButton7);
        scrollRelativeLayout.addView(modeButton8, layoutParamsModeButton8);
        scrollRelativeLayout.addView(portBackdrop5, layoutParamsBackdrop15);
        scrollRelativeLayout.addView(portSwitchImage5, layoutParamsSwitch5);
        scrollRelativeLayout.addView(modeButton9, layoutParamsModeButton9);
        scrollRelativeLayout.addView(modeButton10, layoutParamsModeButton10);
        scrollRelativeLayout.addView(portBackdrop6, layoutParamsBackdrop16);
        scrollRelativeLayout.addView(portSwitchImage6, layoutParamsSwitch6);
        scrollRelativeLayout.addView(modeButton11, layoutParamsModeButton11);
        scrollRelativeLayout.addView(modeButton12, layoutParamsModeButton12);
        scrollRelativeLayout.addView(portBackdrop7, layoutParamsBackdrop17);
        scrollRelativeLayout.addView(portSwitchImage7, layoutParamsSwitch7);
        scrollRelativeLayout.addView(modeButton13, layoutParamsModeButton13);
        scrollRelativeLayout.addView(modeButton14, layoutParamsModeButton14);
        scrollRelativeLayout.addView(portBackdrop8, layoutParamsBackdrop18);
        scrollRelativeLayout.addView(portSwitchImage8, layoutParamsSwitch8);
        scrollRelativeLayout.addView(modeButton15, layoutParamsModeButton15);
        scrollRelativeLayout.addView(modeButton16, layoutParamsModeButton16);
        scrollRelativeLayout.addView(portBackdrop9, layoutParamsBackdrop19);
        scrollRelativeLayout.addView(portSwitchImage9, layoutParamsSwitch9);
        scrollRelativeLayout.addView(modeButton17, layoutParamsModeButton17);
        scrollRelativeLayout.addView(modeButton18, layoutParamsModeButton18);
        scrollRelativeLayout.addView(portBackdrop10, layoutParamsBackdrop10);
        scrollRelativeLayout.addView(portSwitchImage10, layoutParamsSwitch10);
        scrollRelativeLayout.addView(modeButton19, layoutParamsModeButton19);
        scrollRelativeLayout.addView(modeButton20, layoutParamsModeButton20);
        scrollRelativeLayout.addView(portBackdrop11, layoutParamsBackdrop20);
        scrollRelativeLayout.addView(portSwitchImage11, layoutParamsSwitch11);
        scrollRelativeLayout.addView(modeButton21, layoutParamsModeButton21);
        scrollRelativeLayout.addView(modeButton22, layoutParamsModeButton22);
        scrollRelativeLayout.addView(portBackdrop12, layoutParamsBackdrop30);
        scrollRelativeLayout.addView(portSwitchImage12, layoutParamsSwitch12Alias);
        scrollRelativeLayout.addView(modeButton23, layoutParamsModeButton23);
        scrollRelativeLayout.addView(modeButton24, layoutParamsModeButton24);
        // The graph buttons are the last root children, so they sit above the scroll area and stay
        // in place while its content scrolls.
        layout.addView(graphButton, graphButtonParams);
        layout.addView(graphButton1, graphButtonParams1);


        // The hand-built root becomes the content view; nothing on this screen is inflated from
        // XML.
        setContentView(layout);
    }

    /**
     * Starts listening for Bluetooth events only when the app already lists at least one connected
     * or selected device. The inner test alone decides: an empty connectedDevices with one
     * selected device still registers, while null or empty lists skip registration and the task.
     */
    @Override
    public final void onResume() {
        if (AppState.connectedDevices != null || AppState.selectedDevices != null) {
            if ((AppState.connectedDevices != null && AppState.connectedDevices.size() != 0)
                    || (AppState.selectedDevices != null && AppState.selectedDevices.size() != 0)) {
                // localReceiver listens on the app's LocalBroadcast bus for whatever actions the
                // filter from AiModeFragment.createBluetoothFilter lists.
                LocalBroadcast.getInstance(this).registerReceiver(localReceiver, AiModeFragment.createBluetoothFilter());
                BluetoothEventReceiver receiver = bluetoothReceiver;
                // bluetoothReceiver is registered with the system for the standard ACL_CONNECTED
                // and ACL_DISCONNECTED actions, which Android broadcasts when a low-level link to
                // a remote Bluetooth device is made or dropped.
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
                filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
                registerReceiver(receiver, filter);
                // A new BluetoothInitTask holding this activity and the code 4 is built on every
                // qualifying resume and started only after both receivers are registered.
                new BluetoothInitTask(this, 4).execute();
            }
        }
        // Repeats onCreate's check so that returning to this screen after a connection shows the
        // connected image. This method only ever switches the icon to that image.
        if(AppState.bluetoothConnected){
            backImage.setImageResource(2131231792);
        }
        // Called last, after the receivers and icon are set; Android requires an Activity subclass
        // to call through to super.onResume.
        super.onResume();
    }

    /**
     * Pairs with onResume: both receivers it may have registered are removed here.
     */
    @Override
    public final void onStop() {
        try {
            // When onResume skipped registration because no device was listed, there is nothing to
            // remove. Context.unregisterReceiver throws IllegalArgumentException for a receiver
            // that is not registered, and the catch prints that exception so onStop still reaches
            // super.onStop.
            LocalBroadcast.getInstance(this).unregisterReceiver(localReceiver);
            unregisterReceiver(bluetoothReceiver);
        } catch (IllegalArgumentException localIllegalArgumentException) {
            localIllegalArgumentException.printStackTrace();
        }
        // Runs after the receivers are removed, so BaseActivity2's stop handling sees them already
        // unregistered.
        super.onStop();
    }

    // Converts a width from the 926-unit design layout into a fraction of the screen width
    public final float scaleWidth(float value) {
        // Example: scaleWidth(463) is 0.5, so multiplying by displayWidth gives half the screen.
        // Values above 926 give more than the full width, and 0 gives 0.
        return value / 926.0F;
    }

    // Converts a height from the 428-unit design layout into a fraction of the screen height
    public final float scaleHeight(float value) {
        // Example: scaleHeight(61) is about 0.1425, the header's share, which becomes 122 pixels
        // on an 856-pixel-tall display. Values near 428 give the full height.
        return value / 428.0F;
    }

}
