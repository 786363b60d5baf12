/*
 * Builds a scrollable grid of labelled ToggleButtons inside a box sized from the screen, and picks
 * one of four layouts from the board type: 9 or 18 buttons for QUAVOVEX_ACE, 3 for
 * QUAVOVEX_ROBOKI, and 9 for QUAVOVEX_HUMANOID and QUAVOVEX_CRAWLEE. D first fills the label
 * arrays. It then creates each button with an icon, a label and a screen-scaled size, stores it in
 * that layout's button array and attaches a PortToggleListener. That listener reads the public
 * icon and button arrays back to swap icons and clear sibling buttons, so every array index must
 * match the button's tag. D also restyles and wires controls held by the hosting GraphFinal.
 */
package app.graph.ui;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.quavovex.bisoftsuite.fragments.Data.GraphFinal;

import app.state.AppState;
import app.bluetooth.receiver.UiHelper;
import app.ui.listeners.ClickHandler;
import app.model.BoardType;
import app.sensor.ActionClickListener;
import core.AppContext;

import java.util.HashMap;

/**
 * Panel of port toggles. The grid built depends on the board type and, for QUAVOVEX_ACE, on
 * AppState.firmwareVersion. Every button carries its index as its tag and gets a PortToggleListener of
 * the matching kind.
 */
public class PortPanelFragment extends androidx.fragment.app.m_2 {

    /**
     * Display width in pixels from UiHelper.getDisplaySize. It is the base for the box's width and
     * height, its left margin, and each button's width and height.
     */
    public int screenWidth;

    /**
     * Display height in pixels. It scales the box's top margin, each row's height and each
     * button's top margin.
     */
    public int screenHeight;

    /**
     * Holds the single vertical LinearLayout of rows. It is created in D and added to the returned
     * RelativeLayout as the last step.
     */
    public ScrollView scrollView;

    /**
     * A pixel value from getDimension, applied with COMPLEX_UNIT_PX so it is not scaled a second
     * time as sp.
     */
    public float textSize;

    /**
     * A string extra read in D. The HUMANOID/CRAWLEE branch calls equals on it, so it must be
     * non-null for those boards.
     */
    public String deviceVersion;

    /**
     * Builds the whole view tree in code and uses neither the inflater nor the container. Screen
     * size and textSize must be read before any button is made, and the label arrays must be
     * filled before the board branch reads them. The host controls are wired only after the grid
     * exists. The method returns the RelativeLayout holding the scroll view.
     */
    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {

        l()
                .getWindow()
                .setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        l().getWindow()
                .addFlags(
                        WindowManager.LayoutParams
                                .FLAG_KEEP_SCREEN_ON);
        textSize = t().getDimension(2131165861);
        Display display =
                l().getWindowManager().getDefaultDisplay();

        final Point size = UiHelper.getDisplaySize(display);

        screenWidth = size.x;
        screenHeight = size.y;
        deviceVersion = l().getIntent().getStringExtra("0.1");
        // Not used for the grid itself. It is handed unchanged to ActionClickListener together
        // with the new bundle and the ToggleGridFragment.
        final int layoutId = E.getInt("fragmentLayoutid");
        final ToggleGridFragment delayedAction = new ToggleGridFragment();
        final Bundle bundle = new Bundle();
        RelativeLayout relativeLayout = new RelativeLayout(l());
        relativeLayout.setBackgroundColor(Color.parseColor("#FCFCFC"));
        scrollView = new ScrollView(l());
        scrollView.setBackgroundColor(Color.parseColor("#FCFCFC"));
        scrollView.setVerticalScrollBarEnabled(false);
        // Both sides of the box scale with screenWidth. With screenWidth 1080 the box is
        // (int)(0.61654425*1080)=665 by (int)(0.85747665*1080)=926 pixels, whatever the screen
        // height.
        RelativeLayout.LayoutParams layout= new RelativeLayout.LayoutParams(
                (int)(0.61654425f*screenWidth),
                (int)(0.85747665f*screenWidth));
        // Only the left and top margins are set. A 1080 by 1920 screen gives a left margin of 204
        // and a top margin of 287.
        layout.setMargins((int)(0.18926565f*screenWidth),(int)(0.14989202f*screenHeight),0,0);

        // The full 18-entry label set for the 18-button ACE grid. Indexes 7 to 10 form the group
        // that PortToggleListener keeps to at most one checked, and entry 17 labels the hidden
        // button.
        portLabels[0] = u(2131952110);
        portLabels[1] = u(2131952347);
        portLabels[2] = u(2131951679);
        portLabels[3] = u(2131952358)+ " 0";
        portLabels[4] = u(2131952358)+ " 1";
        portLabels[5] = u(2131952358)+ " 2";
        portLabels[6] = u(2131952358)+ " 3";
        portLabels[7] = u(2131951777);
        portLabels[8] = u(2131951932);
        portLabels[9] = u(2131952094);
        portLabels[10] = u(2131951709);
        portLabels[11] = u(2131951649);
        portLabels[12] = u(2131951650);
        portLabels[13] = u(2131951651);
        portLabels[14] = u(2131951942);
        portLabels[15] = u(2131951943);
        portLabels[16] = u(2131951944);
        portLabels[17] = "extra";

        // A subset of portLabels for the nine-button ACE grid: entries 0, 1, 3, 4, 5, 7, 8, 9 and
        // 10 in that order. Full-grid indexes 7 to 10 therefore become 5 to 8 here, and smallIcons
        // follows the same mapping.
        smallLabels[0] = u(2131952110);
        smallLabels[1] = u(2131952347);
        smallLabels[2] = u(2131952358)+ " 0";
        smallLabels[3] = u(2131952358)+ " 1";
        smallLabels[4] = u(2131952358)+ " 2";
        smallLabels[5] = u(2131951777);
        smallLabels[6] = u(2131951932);
        smallLabels[7] = u(2131952094);
        smallLabels[8] = u(2131951709);

        // Labels for the HUMANOID/CRAWLEE grid: portLabels entries 2 and 11 to 16, then one more
        // label at 7. Entry 8 belongs to a button that both version cases hide.
        altLabels[0] = u(2131951679);
        altLabels[1] = u(2131951649);
        altLabels[2] = u(2131951650);
        altLabels[3] = u(2131951651);
        altLabels[4] = u(2131951942);
        altLabels[5] = u(2131951943);
        altLabels[6] = u(2131951944);
        altLabels[7] = u(2131952366);
        altLabels[8] = "extra2";

        // ROBOKI grid labels. Entry 2 belongs to a button that is always hidden.
        threeLabels[0] = u(2131952338)+ " 1";
        threeLabels[1] = u(2131952338)+ " 2";
        threeLabels[2] = "extra";

        // boardType is read again in each else-if. A board that matches no branch gets no rows, so
        // the scroll view stays empty.
        if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {

            // Integer.parseInt throws NumberFormatException if firmwareVersion is null or not a plain
            // integer, so it must hold digits for QUAVOVEX_ACE. Values below 1000 build the
            // nine-button small grid; otherwise the 18-button grid is built.
            if (1000 > Integer.parseInt(AppState.firmwareVersion)) {

                ViewGroup.MarginLayoutParams linearLayoutParams;

                LinearLayout ly = new LinearLayout(l());
                ly.setOrientation(LinearLayout.VERTICAL);
                // The ScrollView's child gets FrameLayout params because ScrollView extends
                // FrameLayout. Rows inside the vertical LinearLayout get LinearLayout params
                // instead.
                linearLayoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                linearLayoutParams.setMargins(0, 0, 0, 0);
                scrollView.addView(ly, linearLayoutParams);
                // ii, not i or j, runs from 0 to 8 across three rows of three. It is the index
                // into smallIcons, smallLabels and smallButtons, the button tag and the listener
                // index.
                int ii = 0;
                for (int i = 0; i < 3; i++) {
                    LinearLayout rly = new LinearLayout(l());
                    rly.setOrientation(LinearLayout.HORIZONTAL);
                    // Row height scales with screenHeight. At 1920 a row is 403 pixels, which
                    // holds a 101-pixel-tall button (screenWidth 1080) plus its 44-pixel top
                    // margin.
                    linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (0.2103972F * screenHeight));
                    linearLayoutParams.setMargins(0, 0, 0, 0);
                    ly.addView(rly, linearLayoutParams);
                    for (int j = 0; j < 3; j++) {
                        final ToggleButton smallSideBtn = new ToggleButton(l());
                        smallSideBtn.setBackgroundResource(smallIcons[ii]);
                        smallSideBtn.setAllCaps(false);
                        smallSideBtn.setTextColor(Color.BLACK);
                        Typeface face = t().getFont(2131296268);
                        smallSideBtn.setTypeface(face);
                        // The tag is the boxed Integer ii. PortToggleListener compares it with
                        // equals(5) through equals(8).
                        smallSideBtn.setTag(ii);
                        smallSideBtn.setText(smallLabels[ii]);
                        smallSideBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        // With null on and off texts, the label from setText stays when the
                        // checked state changes, in place of ToggleButton's default on/off text.
                        smallSideBtn.setTextOn(null);
                        smallSideBtn.setTextOff(null);
                        // Width and height both scale with screenWidth, so 1080 gives 222 by 101
                        // pixels. The top margin scales with screenHeight and is 44 pixels at
                        // 1920.
                        linearLayoutParams = new LinearLayout.LayoutParams((int) (0.20570193F * screenWidth), (int) (0.09357476F * screenWidth));
                        linearLayoutParams.setMargins(0, (int) (0.023364486F * screenHeight), 0, 0);
                        // Kind 2 makes the listener read smallIcons, smallIconsChecked and
                        // smallButtons. All nine buttons are stored during this loop, before any
                        // click can arrive.
                        smallSideBtn.setOnClickListener(new PortToggleListener(this, smallSideBtn, ii, 2));
                        smallButtons[ii] = smallSideBtn;
                        rly.addView(smallSideBtn, linearLayoutParams);
                        ii++;
                        if (ii == 9) {
                            ii = 0;

                        }
                    }

                }
            } else {

                ViewGroup.MarginLayoutParams linearLayoutParams;

                LinearLayout ly = new LinearLayout(l());
                ly.setOrientation(LinearLayout.VERTICAL);
                linearLayoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                linearLayoutParams.setMargins(0, 0, 0, 0);
                scrollView.addView(ly, linearLayoutParams);
                int ii = 0;
                // Six rows of three give 18 buttons. Indexes 0 to 17 match portIconsA, portLabels
                // and portButtons.
                for (int i = 0; i < 6; i++) {
                    LinearLayout rly = new LinearLayout(l());
                    rly.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (0.2103972F * screenHeight));
                    linearLayoutParams.setMargins(0, 0, 0, 0);
                    ly.addView(rly, linearLayoutParams);
                    for (int j = 0; j < 3; j++) {
                        final ToggleButton sideBtn = new ToggleButton(l());
                        sideBtn.setBackgroundResource(portIconsA[ii]);
                        sideBtn.setAllCaps(false);
                        sideBtn.setTextColor(Color.BLACK);
                        Typeface face = t().getFont(2131296268);
                        sideBtn.setTypeface(face);
                        sideBtn.setTag(ii);
                        sideBtn.setText(portLabels[ii]);
                        sideBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        sideBtn.setTextOn(null);
                        sideBtn.setTextOff(null);
                        linearLayoutParams = new LinearLayout.LayoutParams((int) (0.20570193F * screenWidth), (int) (0.09357476F * screenWidth));
                        linearLayoutParams.setMargins(0, (int) (0.023364486F * screenHeight), 0, 0);
                        // Kind 0 pairs these buttons with portIconsA, portIconsAChecked and
                        // portButtons in the listener.
                        sideBtn.setOnClickListener(new PortToggleListener(this, sideBtn, ii, 0));
                        // The last slot is created and stored but set to GONE. The sixth row
                        // therefore shows two buttons and reserves no space for the third.
                        if (ii == 17) {
                            sideBtn.setVisibility(View.GONE);
                        }
                        portButtons[ii] = sideBtn;
                        rly.addView(sideBtn, linearLayoutParams);
                        ii++;
                        if (ii == 18) {
                            ii = 0;

                        }
                    }

                }
            }

        } else if (AppContext.getInstance().boardType
                == BoardType.QUAVOVEX_ROBOKI) {

            ViewGroup.MarginLayoutParams linearLayoutParams;

            LinearLayout ly = new LinearLayout(l());
            ly.setOrientation(LinearLayout.VERTICAL);
            linearLayoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            linearLayoutParams.setMargins(0, 0, 0, 0);
            scrollView.addView(ly, linearLayoutParams);

            // ROBOKI uses a single row, and all three buttons go into rly.
            LinearLayout rly = new LinearLayout(l());
            rly.setOrientation(LinearLayout.HORIZONTAL);
            linearLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (0.2103972F * screenHeight));
            linearLayoutParams.setMargins(0, 0, 0, 0);
            ly.addView(rly, linearLayoutParams);

            int ii = 0;
            for (int i = 0; i < 3; i++) {

                final ToggleButton sideBtn = new ToggleButton(l());
                sideBtn.setBackgroundResource(threeIcons[ii]);
                sideBtn.setAllCaps(false);
                sideBtn.setTextColor(Color.BLACK);
                Typeface face = t().getFont(2131296268);
                sideBtn.setTypeface(face);
                sideBtn.setTag(ii);
                sideBtn.setText(threeLabels[ii]);
                sideBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                sideBtn.setTextOn(null);
                sideBtn.setTextOff(null);
                linearLayoutParams = new LinearLayout.LayoutParams(
                        (int) (0.20570193F * screenWidth),
                        (int) (0.09357476F * screenWidth));
                linearLayoutParams.setMargins(0, (int) (0.023364486F * screenHeight), 0, 0);
                // Kind 1 only swaps between threeIcons and threeIconsChecked. ROBOKI buttons clear
                // no siblings.
                sideBtn.setOnClickListener(new PortToggleListener(this, sideBtn, ii, 1));
                // Index 2 is built and stored in threeButtons but hidden, so the row shows two
                // buttons.
                if (ii == 2) {
                    sideBtn.setVisibility(View.GONE);
                }
                threeButtons[ii] = sideBtn;
                rly.addView(sideBtn, linearLayoutParams);
                ii++;
                if (ii == 3) {
                    ii = 0;

                }
            }
        } else if (AppContext.getInstance().boardType
                == BoardType.QUAVOVEX_HUMANOID
                || AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {

            ViewGroup.MarginLayoutParams linearLayoutParams;

            LinearLayout ly = new LinearLayout(l());
            ly.setOrientation(LinearLayout.VERTICAL);
            linearLayoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            linearLayoutParams.setMargins(0, 0, 0, 0);
            scrollView.addView(ly, linearLayoutParams);
            int ii = 0;
            for (int i = 0; i < 3; i++) {
                LinearLayout rly = new LinearLayout(l());
                rly.setOrientation(LinearLayout.HORIZONTAL);
                linearLayoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, (int) (0.2103972F * screenHeight));
                linearLayoutParams.setMargins(0, 0, 0, 0);
                ly.addView(rly, linearLayoutParams);
                for (int j = 0; j < 3; j++) {
                    final ToggleButton altSideBtn = new ToggleButton(l());
                    altSideBtn.setBackgroundResource(altIcons[ii]);
                    altSideBtn.setAllCaps(false);
                    altSideBtn.setTextColor(Color.BLACK);
                    Typeface face = t().getFont(2131296268);
                    altSideBtn.setTypeface(face);
                    altSideBtn.setTag(ii);
                    altSideBtn.setText(altLabels[ii]);
                    altSideBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    altSideBtn.setTextOn(null);
                    altSideBtn.setTextOff(null);
                    linearLayoutParams = new LinearLayout.LayoutParams(
                            (int) (0.20570193F * screenWidth),
                            (int) (0.09357476F * screenWidth));
                    linearLayoutParams.setMargins(0, (int) (0.023364486F * screenHeight), 0, 0);
                    // Kind 3 falls to the listener's default case, which swaps between altIcons
                    // and altIconsChecked and clears no siblings.
                    altSideBtn.setOnClickListener(new PortToggleListener(this, altSideBtn, ii, 3));
                    altButtons[ii] = altSideBtn;
                    // Versions 1.0 and 2.0 show one more button than the others
                    if (deviceVersion.equals("1.0") || deviceVersion.equals("2.0")) {

                        if (ii == 8) {
                            altSideBtn.setVisibility(View.GONE);
                        }

                    } else {

                        // Any other version string, for example "3.0", hides indexes 7 and 8 and
                        // leaves seven visible buttons. "1.0" and "2.0" leave eight.
                        if (ii == 7 || ii == 8) {
                            altSideBtn.setVisibility(View.GONE);
                        }
                    }
                    // Hidden buttons are still added to the row and kept in altButtons, so each
                    // index stays equal to its tag.
                    rly.addView(altButtons[ii], linearLayoutParams);
                    ii++;
                }
            }
        }
        // The cast requires the object returned by l() to be a GraphFinal. Otherwise a
        // ClassCastException is thrown after the grid has been built.
        TextView dispatchbtn = ((GraphFinal) l()).labelSelectSensor;
        TextView addbtn = ((GraphFinal) l()).labelSelectPort;
        dispatchbtn.setBackgroundResource(2131231840);
        dispatchbtn.setTextColor(Color.WHITE);
        addbtn.setBackground(null);
        addbtn.setTextColor(Color.BLACK);
        View backbtn = ( (GraphFinal)l()).leftButton;
        View right_bar = ((GraphFinal) l()).rightButton;
        // The right button is made visible. Its listener receives this fragment, the bundle, the
        // ToggleGridFragment and layoutId.
        right_bar.setVisibility(View.VISIBLE);
        backbtn.setOnClickListener(new ClickHandler(this, 19));
        right_bar.setOnClickListener(new ActionClickListener(this, bundle, delayedAction, layoutId));
        // The scroll view uses the box params from the start of D, so its size and margins depend
        // only on the screen size.
        relativeLayout.addView(scrollView, layout);
        return relativeLayout;
    }

    /**
     * Filled only by the 18-button ACE branch. In the other layouts its entries stay null.
     */
    public final ToggleButton[] portButtons = new ToggleButton[18];

    public final String[] portLabels = new String[18];

    /**
     * The unchecked icon for each full-grid index. portIconsAChecked holds the checked icon at the
     * same index, and the listener switches between the two.
     */
    public final int[] portIconsA = new int[]{
            2131231608,
            2131231926,
            2131230956,
            2131231972,
            2131231974,
            2131231976,
            2131231978,
            2131231178,
            2131231253,
            2131231565,
            2131231070,
            2131230849,
            2131230851,
            2131230853,
            2131231302,
            2131231304,
            2131231306,
            2131231304};

    public final int[] portIconsAChecked = new int[]{
            2131231609,
            2131231927,
            2131230957,
            2131231973,
            2131231975,
            2131231977,
            2131231979,
            2131231179,
            2131231254,
            2131231566,
            2131231071,
            2131230850,
            2131230852,
            2131230854,
            2131231303,
            2131231305,
            2131231307,
            2131231305};

    /**
     * Filled only by the nine-button ACE branch.
     */
    public final ToggleButton[] smallButtons = new
            ToggleButton[9];

    public final String[] smallLabels = new String[9];

    /**
     * The same values as portIconsA at indexes 0, 1, 3, 4, 5, 7, 8, 9 and 10, in step with
     * smallLabels.
     */
    public final int[] smallIcons = new int[]{
            2131231608,
            2131231926,
            2131231972,
            2131231974,
            2131231976,
            2131231178,
            2131231253,
            2131231565,
            2131231070};

    public final int[] smallIconsChecked = new int[]{
            2131231609,
            2131231927,
            2131231973,
            2131231975,
            2131231977,
            2131231179,
            2131231254,
            2131231566,
            2131231071};

    /**
     * Filled by the HUMANOID/CRAWLEE branch, hidden buttons included.
     */
    public final ToggleButton[] altButtons = new
            ToggleButton[9];

    public final String[] altLabels = new String[9];

    /**
     * The first seven values match portIconsA indexes 2 and 11 to 16, in step with altLabels.
     */
    public final int[] altIcons = new int[]{
            2131230956,
            2131230849,
            2131230851,
            2131230853,
            2131231302,
            2131231304,
            2131231306,
            2131232035,
            2131231306};

    public final int[] altIconsChecked = new int[]{
            2131230957,
            2131230850,
            2131230852,
            2131230854,
            2131231303,
            2131231305,
            2131231307,
            2131232036,
            2131231305,
            2131231307};

    /**
     * Filled only by the ROBOKI branch.
     */
    public final ToggleButton[] threeButtons = new
            ToggleButton[3];

    public final int[] threeIcons = new int[]{
            2131231902,
            2131231906,
            2131230956};

    public final int[] threeIconsChecked = new int[]{
            2131231903,
            2131231907,
            2131230957};

    public final String[] threeLabels = new String[3];

    public final HashMap stateMap = new HashMap<>();
}
