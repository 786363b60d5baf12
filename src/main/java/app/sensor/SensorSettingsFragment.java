/*
 * Builds a port-selection screen as a grid of bordered cells, each with two labelled toggle
 * buttons and a non-clickable switch beside each, every size and margin a fraction of the display.
 * The grid shape comes from the board type in the app context and from a mode string in the
 * fragment arguments: ACE gives twelve ports in two rows, ROBOKI four in one row, other boards six
 * or eight. Widgets are kept in per-board arrays on the fragment, and the host activity's back and
 * forward buttons get listeners that share the bundle and data map created here.
 */
package app.sensor;

import android.view.WindowManager;
import app.bluetooth.receiver.UiHelper;
import app.graph.ui.PortDisabledTouchListener;
import core.AppContext;
import app.model.BoardType;
import app.state.AppState;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Point;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.m_2;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.main.landMode.programType.dataMode.DataMainActivity;

import java.util.HashMap;

@SuppressLint("ClickableViewAccessibility")
public class SensorSettingsFragment extends m_2 {
    public LinearLayout rootContainer;
    public LinearLayout currentRow;
    /**
     * ACE grid widgets: entry i of the switches, buttons and labels all describe the same port,
     * filled two per cell in row-major order, so 12 entries cover the 2x3 grid.
     */
    public final Switch[] mainSwitches = new Switch[12];
    public final ToggleButton[] mainButtons = new ToggleButton[12];
    /**
     * Indices 6 and 7 (D1, D2) are the pair that the port D lock in D acts on.
     */
    public final String[] mainLabels = {"A1", "A2", "B1", "B2", "C1", "C2", "D1", "D2", "E1", "E2", "F1", "F2"};
    public final Boolean[] mainOffIcons = new Boolean[17];
    public final Boolean[] mainOnIcons = new Boolean[12];
    /**
     * Display size in pixels, set at the start of D; every width, height and margin built there is
     * this width or height times a constant fraction.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Label text size in pixels, applied to every toggle button with COMPLEX_UNIT_PX.
     */
    public int textSize;
    public final boolean[] enabledFlags = new boolean[29];
    public final Switch[] altSwitches = new Switch[4];
    public final ToggleButton[] altButtons = new ToggleButton[4];
    /**
     * Labels for the four ROBOKI buttons, consumed in the same pair order as altButtons and
     * altSwitches are filled.
     */
    public final String[] altLabels = {"A1", "A2", "B1", "B2"};
    public final Boolean[] altOffIcons = new Boolean[4];
    public final Boolean[] altOnIcons = new Boolean[2];
    public final boolean[] lockFlags = new boolean[6];
    public final Switch[] humanoidSwitches = new Switch[8];
    public final ToggleButton[] humanoidButtons = new ToggleButton[8];
    /**
     * Labels for boards other than ACE and ROBOKI; only the first six are used when the second row
     * of that grid stays empty.
     */
    public final String[] humanoidLabels = {"A1", "A2", "B1", "B2", "C1", "C2", "D1", "D2"};
    public final Boolean[] humanoidFlags = new Boolean[8];
    public final Boolean[] extraFlags = new Boolean[15];
    /**
     * One entry per slot, sized in D from slotCount; entries start as null, not false.
     */
    public Boolean[] slotStates;
    /**
     * Set from mode in D: 8 and 14 for mode "1.0" or "2.0", otherwise 7 and 15.
     */
    public int slotCount;
    public int slotLimit;
    public final SensorTestFragment buttonState = new SensorTestFragment();
    /**
     * Read from the arguments under the key "0.1"; it selects the slot counts and, outside ACE and
     * ROBOKI, how many cells the grid has.
     */
    public String mode;

    /**
     * Builds and returns the whole view tree: window flags and display size first, then slot
     * counts from the arguments, then one of three board-specific grids inside rootContainer, and
     * last the restyling and rewiring of the host activity's header labels and buttons. Every
     * widget is built with l() as its Context, and l() is cast to DataMainActivity at the end.
     */
    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        // setFlags uses the same value as flags and mask, so fullscreen is forced on without
        // touching other flags; the next line adds a further raw window flag.
        l().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        l().getWindow().addFlags(128);

        Display disp = l().getWindowManager().getDefaultDisplay();
        Point size = UiHelper.getDisplaySize(disp);

        screenWidth = size.x;
        screenHeight = size.y;

        RelativeLayout rl = new RelativeLayout(l());
        rl.setBackgroundColor(Color.parseColor("#FCFCFC"));

        float density = t().getDisplayMetrics().density;
        // Eight density-scaled units rounded down to pixels: at density 2.0 this is 8*2.0+0.4 =
        // 16.4, truncated to 16; at 1.5 it is 12.4, giving 12.
        textSize = (int) (8 * density + 0.4f);

        BaseBundle args = E;
        // The orientation id is only forwarded: it is copied into bundle and passed to both
        // header-button listeners.
        int orientation = args.getInt("fragmentLayoutid");

        // The arguments must hold a string under "0.1"; if it is absent, mode is null and the
        // equals call below throws NullPointerException.
        mode= args.getString("0.1");

        // Only the exact strings "1.0" and "2.0" take the 8/14 branch; any other value, including
        // "0.1", gives 7/15.
        if (mode.equals("1.0") || mode.equals("2.0")) {
            slotCount = 8;
            slotLimit = 14;
        } else {
            slotCount = 7;
            slotLimit = 15;
        }

        // Reallocated on every call to D, so earlier slot entries are dropped.
        slotStates = new Boolean[slotCount];

        // Both maps start empty; plotData goes to the back and the forward listener alike, so the
        // two share one instance, while extraData goes only to the forward one.
        HashMap extraData = new HashMap<>();
        HashMap plotData = new HashMap<>();

        PortInputFragment mainScreen = new PortInputFragment();


        Bundle bundle = new Bundle();
        bundle.putInt("fragmentLayoutid", orientation);
        rootContainer = new LinearLayout(l());
        rootContainer.setOrientation(LinearLayout.VERTICAL);
        rootContainer.setBackgroundColor(Color.parseColor("#FCFCFC"));
        rootContainer.setBackgroundColor(Color.parseColor("#FCFCFC"));

        // The grid box is sized from the width alone: on a 1000-pixel-wide screen it is 768 wide
        // and 399 tall, with left margin 105, right margin 110 and a top margin of about 16% of
        // the screen height.
        int layoutWidth = (int) (screenWidth * 0.76889850460739f);
        int height = (int) (screenWidth * 0.39956802330860037f);

        RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(
                layoutWidth, height);
        rootLayoutParams.setMargins((int) (screenWidth * 0.10583153519324426f), (int) (screenHeight * 0.16355140186915887f), (int) (screenWidth * 0.11015119038996509f), (int) (screenHeight * 0.0f));

        // The stored board type is cast to BoardType, so a value of another type throws
        // ClassCastException; ACE, ROBOKI and every other value each build a different grid.
        BoardType boardType = (BoardType) AppContext.getInstance().boardType;
        if (boardType == BoardType.QUAVOVEX_ACE) {
            int buttonIndex = 0;
            int labelIndex = 0;

            // ACE: two rows of three cells with labels consumed two per cell, so row 0 holds A1 to
            // C2 (indices 0 to 5) and row 1 holds D1 to F2 (indices 6 to 11).
            for (int row = 0; row < 2; row++) {
                currentRow = new LinearLayout(l());
                currentRow.setOrientation(LinearLayout.HORIZONTAL);
                currentRow.setBackgroundColor(Color.parseColor("#FCFCFC"));


                int rowWidth = (int) (screenWidth * 0.76889850460739f);
                int rowHeight = (int) (screenWidth * 0.18358531808991935f);

                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                        rowWidth, rowHeight);
                rowParams.setMargins(0, 0, 0, 0);

                rootContainer.addView(currentRow, rowParams);

                for (int column = 0; column < 3; column++) {

                    RelativeLayout contentContainer = new RelativeLayout(l());
                    contentContainer.setBackgroundResource(R.drawable.white_with_border);

                    // The first cell of the second row, holding D1 and D2, is still built and
                    // stored but hidden, so it takes no space in the row.
                    if(row==1&&column==0)
                        contentContainer.setVisibility(View.GONE);

                    final Switch sensorSwitch0 = new Switch(l());
                    final Switch sensorSwitch1 = new Switch(l());

                    final ToggleButton toggleButton = new ToggleButton(l());
                    toggleButton.setBackgroundResource(R.drawable.t1);

                    toggleButton.setText(mainLabels[labelIndex]);
                    // With no on/off texts set, the ToggleButton keeps showing the port label in
                    // both checked states.
                    toggleButton.setTextOn(null);
                    toggleButton.setTextOff(null);
                    toggleButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

                    toggleButton.setOnClickListener(new ToggleBackgroundClickListener(toggleButton, 0));

                    int switchSize = (int) (screenWidth * 0.043196544276457886f);
                    RelativeLayout.LayoutParams switchParams = new RelativeLayout.LayoutParams(
                            switchSize, switchSize);
                    // Within a cell the first button sits 0.027w from the left and 0.038w from the
                    // top; at w = 1000 that is (27, 37) with a 43x43 size, and the second button
                    // below it sits at top 97.
                    switchParams.setMargins((int) (screenWidth * 0.026997840172786177f), (int) (screenWidth * 0.037796976241900645f), (int) (screenWidth * 0.0f), (int) (screenHeight * 0.0f));

                    final ToggleButton toggleButton1 = new ToggleButton(l());
                    toggleButton1.setBackgroundResource(R.drawable.t1);

                    toggleButton1.setText(mainLabels[labelIndex + 1]);
                    toggleButton1.setTextOn(null);
                    toggleButton1.setTextOff(null);
                    toggleButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

                    int switchSize1 = (int) (screenWidth * 0.043196544276457886f);
                    RelativeLayout.LayoutParams switchParams1 = new RelativeLayout.LayoutParams(
                            switchSize1, switchSize1);
                    switchParams1.setMargins((int) (screenWidth * 0.026997840172786177f), (int) (screenWidth * 0.0971922246220302f), (int) (screenWidth * 0.0f), (int) (screenHeight * 0.0f));
                    // Advanced here so the next cell starts at the next label pair; the label
                    // array must hold two labels for every cell built.
                    labelIndex += 2;

                    sensorSwitch0.setTrackResource(R.drawable.rec_bt_drawable);
                    sensorSwitch0.setThumbResource(R.drawable.switch_ios_toggle);
                    sensorSwitch0.setClickable(false);

                    int switchWidth = (int) (screenWidth * 0.15118790461084175f);
                    int switchHeight = (int) (screenWidth * 0.043196544276457886f);
                    RelativeLayout.LayoutParams sensorSwitchParams = new RelativeLayout.LayoutParams(
                            switchWidth, switchHeight);
                    // Each switch is 0.151w wide at the same top offset as its button but further
                    // right, 59 from the cell's left edge at w = 1000, so each button and its
                    // switch form one line.
                    sensorSwitchParams.setMargins((int) (screenWidth * 0.05939524838012959f), (int) (screenWidth * 0.037796976241900645f), (int) (screenWidth * 0.0f), (int) (screenHeight * 0.0f));

                    // The button and its switch go to ToggleSwitchSyncListener with a code that
                    // differs per board and position: 2 and 3 here, 4 and 5 for ROBOKI, 0 and 1
                    // for other boards.
                    toggleButton.setOnCheckedChangeListener(new ToggleSwitchSyncListener(toggleButton, sensorSwitch0, 2));

                    sensorSwitch1.setTrackResource(R.drawable.rec_bt_drawable);
                    sensorSwitch1.setThumbResource(R.drawable.switch_ios_toggle);
                    sensorSwitch1.setClickable(false);
                    sensorSwitch1.setClickable(false);

                    int switchWidth1 = (int) (screenWidth * 0.15118790461084175f);
                    int switchHeight1 = (int) (screenWidth * 0.043196544276457886f);
                    RelativeLayout.LayoutParams sensorSwitchParams1 = new RelativeLayout.LayoutParams(
                            switchWidth1, switchHeight1);
                    sensorSwitchParams1.setMargins((int) (screenWidth * 0.05939524838012959f), (int) (screenWidth * 0.0971922246220302f), (int) (screenWidth * 0.0f), (int) (screenHeight * 0.0f));

                    toggleButton1.setOnCheckedChangeListener(new ToggleSwitchSyncListener(toggleButton1, sensorSwitch1, 3));

                    int cellWidth = (int) (screenWidth * 0.25917926565874734f);
                    int cellHeight = (int) (screenWidth * 0.19859813084112148f);
                    LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(
                            cellWidth, cellHeight);
                    int horizontalMargin = (int) 0.0010799136069114472f * screenWidth;
                    cellParams.setMargins(horizontalMargin, 0, horizontalMargin, 0);

                    // Each switch is added before its button, so the button is drawn on top where
                    // the two overlap; the post-increments in the addView calls move buttonIndex
                    // on by two per cell.
                    mainButtons[buttonIndex] = toggleButton;
                    mainSwitches[buttonIndex] = sensorSwitch0;
                    contentContainer.addView(sensorSwitch0, sensorSwitchParams);
                    contentContainer.addView(mainButtons[buttonIndex++], switchParams);
                    mainButtons[buttonIndex] = toggleButton1;
                    mainSwitches[buttonIndex] = sensorSwitch1;
                    contentContainer.addView(sensorSwitch1, sensorSwitchParams1);
                    contentContainer.addView(mainButtons[buttonIndex++], switchParams1);
                    currentRow.addView(contentContainer, cellParams);

                    // If any of sensorStates entries 7 to 16 is true, the D1/D2 buttons are
                    // locked; each entry is unboxed as Boolean, so a null entry reached before a
                    // true one throws.
                    if ((Boolean) AppState.sensorStates.get(7) || (Boolean) AppState.sensorStates.get(8) || (Boolean) AppState.sensorStates.get(9) || (Boolean) AppState.sensorStates.get(10) || (Boolean) AppState.sensorStates.get(11) ||
                            (Boolean) AppState.sensorStates.get(12) || (Boolean) AppState.sensorStates.get(13) || (Boolean) AppState.sensorStates.get(14) || (Boolean) AppState.sensorStates.get(15) || (Boolean) AppState.sensorStates.get(16)) {
                        // This runs in all six cells, but on the row-0 pass entries 6 and 7 are
                        // still null, so the lock takes effect only at row 1, column 0, right
                        // after D1 and D2 are stored; locked buttons stop taking clicks and get
                        // touch listeners with codes 3 and 4 instead.
                        if (column == 0) {
                            if (mainButtons[6] != null) {
                                mainButtons[6].setClickable(false);
                                mainButtons[6].setOnTouchListener(new PortDisabledTouchListener(this, 3));
                            }
                            if (mainButtons[7] != null) {
                                mainButtons[7].setClickable(false);
                                mainButtons[7].setOnTouchListener(new PortDisabledTouchListener(this, 4));
                            }
                        }
                    }

                    // Whatever the sensor states, the switches beside D1 and D2 are disabled as
                    // soon as they exist, behind the same null guard as above.
                    if (column == 0) {
                        if (mainSwitches[6] != null)
                            mainSwitches[6].setEnabled(false);
                        if (mainSwitches[7] != null)
                            mainSwitches[7].setEnabled(false);
                    }
                }
            }
        }else if(boardType==BoardType.QUAVOVEX_ROBOKI){
            // ROBOKI: one row is created before the loop and both iterations add a cell to it,
            // giving a single row of A1/A2 and B1/B2 stored at alt indices 0 to 3.
            currentRow = new LinearLayout(l());
            currentRow.setOrientation(LinearLayout.HORIZONTAL);
            currentRow.setBackgroundColor(Color.parseColor("#FCFCFC"));


            int rowWidth = (int) (screenWidth * 0.76889850460739f);
            int rowHeight = (int) (screenWidth * 0.18358531808991935f);

            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                    rowWidth, rowHeight);
            rowParams.setMargins(0, 0, 0, 0);

            rootContainer.addView(currentRow, rowParams);

            int buttonIndex = 0;
            int labelIndex=0;

            for (int row = 0; row < 2; row++) {
                RelativeLayout contentContainer = new RelativeLayout(l());
                contentContainer.setBackgroundResource(R.drawable.white_with_border);

                final Switch sensorSwitch0 = new Switch(l());
                final Switch sensorSwitch1 = new Switch(l());

                final ToggleButton toggleButton = new ToggleButton(l());
                toggleButton.setBackgroundResource(R.drawable.t1);

                toggleButton.setText(altLabels[labelIndex]);
                toggleButton.setTextOn(null);
                toggleButton.setTextOff(null);
                toggleButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);


                int switchSize = (int) (screenWidth * 0.043196544276457886f);
                RelativeLayout.LayoutParams switchParams = new RelativeLayout.LayoutParams(
                        switchSize, switchSize);
                switchParams.setMargins((int) (screenWidth * 0.026997840172786177f), (int) (screenWidth * 0.037796976241900645f), (int) (screenWidth * 0.0f), (int) (screenHeight * 0.0f));

                final ToggleButton toggleButton1 = new ToggleButton(l());
                toggleButton1.setBackgroundResource(R.drawable.t1);

                toggleButton1.setText(altLabels[labelIndex+1]);
                toggleButton1.setTextOn(null);
                toggleButton1.setTextOff(null);
                toggleButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

                int switchSize1 = (int) (screenWidth * 0.043196544276457886f);
                RelativeLayout.LayoutParams switchParams1 = new RelativeLayout.LayoutParams(
                        switchSize1, switchSize1);
                switchParams1.setMargins((int) (screenWidth * 0.026997840172786177f), (int) (screenWidth * 0.0971922246220302f), (int) (screenWidth * 0.0f), (int) (screenHeight * 0.0f));

                labelIndex+=2;
                sensorSwitch0.setTrackResource(R.drawable.rec_bt_drawable);
                sensorSwitch0.setThumbResource(R.drawable.switch_ios_toggle);
                sensorSwitch0.setClickable(false);

                int switchWidth = (int) (screenWidth * 0.15118790461084175f);
                int switchHeight = (int) (screenWidth * 0.043196544276457886f);
                RelativeLayout.LayoutParams sensorSwitchParams = new RelativeLayout.LayoutParams(
                        switchWidth, switchHeight);
                sensorSwitchParams.setMargins((int) (screenWidth * 0.05939524838012959f), (int) (screenWidth * 0.037796976241900645f), (int) (screenWidth * 0.0f), (int) (screenHeight * 0.0f));

                toggleButton.setOnCheckedChangeListener(new ToggleSwitchSyncListener(toggleButton, sensorSwitch0, 4));

                sensorSwitch1.setTrackResource(R.drawable.rec_bt_drawable);
                sensorSwitch1.setThumbResource(R.drawable.switch_ios_toggle);
                sensorSwitch1.setClickable(false);
                sensorSwitch1.setClickable(false);

                int switchWidth1 = (int) (screenWidth * 0.15118790461084175f);
                int switchHeight1 = (int) (screenWidth * 0.043196544276457886f);
                RelativeLayout.LayoutParams sensorSwitchParams1 = new RelativeLayout.LayoutParams(
                        switchWidth1, switchHeight1);
                sensorSwitchParams1.setMargins((int) (screenWidth * 0.05939524838012959f), (int) (screenWidth * 0.0971922246220302f), (int) (screenWidth * 0.0f), (int) (screenHeight * 0.0f));

                toggleButton1.setOnCheckedChangeListener(new ToggleSwitchSyncListener(toggleButton1, sensorSwitch1, 5));

                int cellWidth = (int) (screenWidth * 0.25917926565874734f);
                // Here the cell height equals the row height, 0.184w, whereas ACE cells use
                // 0.199w.
                int cellHeight = (int) (screenWidth * 0.18358531808991935f);
                LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(
                        cellWidth, cellHeight);
                int horizontalMargin = (int) 0.0010799136069114472f * screenWidth;
                cellParams.setMargins(horizontalMargin, 0, horizontalMargin, 0);
                altButtons[buttonIndex] = toggleButton;
                        altSwitches[buttonIndex] = sensorSwitch0;
                contentContainer.addView(sensorSwitch0, sensorSwitchParams);
                contentContainer.addView(altButtons[buttonIndex++], switchParams);
                altButtons[buttonIndex] = toggleButton1;
                        altSwitches[buttonIndex] = sensorSwitch1;
                contentContainer.addView(sensorSwitch1, sensorSwitchParams1);
                contentContainer.addView(altButtons[buttonIndex++], switchParams1);
                currentRow.addView(contentContainer, cellParams);
            }
        }
        else {
            int buttonIndex = 0;
            int labelIndex=0;

            // Other board types: up to two rows whose cell counts depend on mode, filling
            // humanoidButtons and humanoidSwitches from index 0.
            for (int row = 0; row < 2; row++) {
                currentRow = new LinearLayout(l());
                currentRow.setOrientation(LinearLayout.HORIZONTAL);
                currentRow.setBackgroundColor(Color.parseColor("#FCFCFC"));


                int rowWidth = (int) (screenWidth * 0.76889850460739f);
                int rowHeight = (int) (screenWidth * 0.18358531808991935f);

                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                        rowWidth, rowHeight);
                rowParams.setMargins(0, 0, 0, 0);

                rootContainer.addView(currentRow, rowParams);

                int columnValue=0;
                // Mode "0.1" gives 3 cells then 1 (8 buttons, A1 to D2); any other mode gives 3
                // then 0 (6 buttons, A1 to C2), leaving entries 6 and 7 null. The second row is
                // added to rootContainer even when it stays empty.
                if (mode.equals("0.1")) {
                    if (row == 1)
                        columnValue = 1;
                    else
                        columnValue = 3;
                } else {
                    if (row == 1)
                        columnValue = 0;
                    else
                        columnValue = 3;

                }

                for (int column = 0; column < columnValue; column++) {
                    RelativeLayout contentContainer = new RelativeLayout(l());
                    contentContainer.setBackgroundResource(R.drawable.white_with_border);

                    final Switch sensorSwitch0 = new Switch(l());
                    final Switch sensorSwitch1 = new Switch(l());

                    final ToggleButton toggleButton = new ToggleButton(l());
                    toggleButton.setBackgroundResource(R.drawable.t1);

                    toggleButton.setText(humanoidLabels[labelIndex]);
                    toggleButton.setTextOn(null);
                    toggleButton.setTextOff(null);
                    toggleButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);


                    int switchSize = (int) (screenWidth * 0.043196544276457886f);
                    RelativeLayout.LayoutParams switchParams = new RelativeLayout.LayoutParams(
                            switchSize, switchSize);
                    switchParams.setMargins((int) (screenWidth * 0.026997840172786177f), (int) (screenWidth * 0.037796976241900645f), (int) (screenWidth * 0.0f), (int) (screenHeight * 0.0f));

                    final ToggleButton toggleButton1 = new ToggleButton(l());
                    toggleButton1.setBackgroundResource(R.drawable.t1);

                    toggleButton1.setText(humanoidLabels[labelIndex+1]);
                    toggleButton1.setTextOn(null);
                    toggleButton1.setTextOff(null);
                    toggleButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

                    int switchSize1 = (int) (screenWidth * 0.043196544276457886f);
                    RelativeLayout.LayoutParams switchParams1 = new RelativeLayout.LayoutParams(
                            switchSize1, switchSize1);
                    switchParams1.setMargins((int) (screenWidth * 0.026997840172786177f), (int) (screenWidth * 0.0971922246220302f), (int) (screenWidth * 0.0f), (int) (screenHeight * 0.0f));

                    labelIndex+=2;
                    sensorSwitch0.setTrackResource(R.drawable.rec_bt_drawable);
                    sensorSwitch0.setThumbResource(R.drawable.switch_ios_toggle);
                    sensorSwitch0.setClickable(false);

                    int switchWidth = (int) (screenWidth * 0.15118790461084175f);
                    int switchHeight = (int) (screenWidth * 0.043196544276457886f);
                    RelativeLayout.LayoutParams sensorSwitchParams = new RelativeLayout.LayoutParams(
                            switchWidth, switchHeight);
                    sensorSwitchParams.setMargins((int) (screenWidth * 0.05939524838012959f), (int) (screenWidth * 0.037796976241900645f), (int) (screenWidth * 0.0f), (int) (screenHeight * 0.0f));

                    toggleButton.setOnCheckedChangeListener(new ToggleSwitchSyncListener(toggleButton, sensorSwitch0, 0));

                    sensorSwitch1.setTrackResource(R.drawable.rec_bt_drawable);
                    sensorSwitch1.setThumbResource(R.drawable.switch_ios_toggle);
                    sensorSwitch1.setClickable(false);
                    sensorSwitch1.setClickable(false);

                    int switchWidth1 = (int) (screenWidth * 0.15118790461084175f);
                    int switchHeight1 = (int) (screenWidth * 0.043196544276457886f);
                    RelativeLayout.LayoutParams sensorSwitchParams1 = new RelativeLayout.LayoutParams(
                            switchWidth1, switchHeight1);
                    sensorSwitchParams1.setMargins((int) (screenWidth * 0.05939524838012959f), (int) (screenWidth * 0.0971922246220302f), (int) (screenWidth * 0.0f), (int) (screenHeight * 0.0f));

                    toggleButton1.setOnCheckedChangeListener(new ToggleSwitchSyncListener(toggleButton1, sensorSwitch1, 1));

                    int cellWidth = (int) (screenWidth * 0.25917926565874734f);
                    int cellHeight = (int) (screenWidth * 0.18358531808991935f);
                    LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(
                            cellWidth, cellHeight);
                    int horizontalMargin = (int) 0.0010799136069114472f * screenWidth;
                    cellParams.setMargins(horizontalMargin, 0, horizontalMargin, 0);
                    humanoidButtons[buttonIndex] = toggleButton;
                            humanoidSwitches[buttonIndex] = sensorSwitch0;
                    contentContainer.addView(sensorSwitch0, sensorSwitchParams);
                    contentContainer.addView(humanoidButtons[buttonIndex++], switchParams);
                    humanoidButtons[buttonIndex] = toggleButton1;
                            humanoidSwitches[buttonIndex] = sensorSwitch1;
                    contentContainer.addView(sensorSwitch1, sensorSwitchParams1);
                    contentContainer.addView(humanoidButtons[buttonIndex++], switchParams1);
                    currentRow.addView(contentContainer, cellParams);

                    // On the HUMANOID board outside mode "0.1" the second cell of the first row
                    // (B1, B2) is hidden after being added; in mode "0.1" this test never passes.
                    if(column==1&&!mode.equals("0.1")&&(BoardType) AppContext.getInstance().boardType==BoardType.QUAVOVEX_HUMANOID)
                        contentContainer.setVisibility(View.GONE);
                }
            }
        }
        // The host activity must be a DataMainActivity or these casts throw ClassCastException;
        // its port and sensor labels get white text on their new backgrounds, and the time label
        // loses its background and turns black.
        TextView sensorView = ((DataMainActivity) l()).sensorLabel;
        TextView portView = ((DataMainActivity) l()).portLabel;
        TextView timeView = ((DataMainActivity) l()).timeLabel;
        portView.setBackgroundResource(R.drawable.sensor_not_found_button);
        sensorView.setBackgroundResource(R.drawable.sensor_grey_field);
        portView.setTextColor(Color.WHITE);
        sensorView.setTextColor(Color.WHITE);
        timeView.setBackground(null);
        timeView.setTextColor(Color.BLACK);
        View backButton = ((DataMainActivity) l()).leftButton;
        View forwardButton = ((DataMainActivity) l()).rightButton;

        // Only the forward button's visibility is set; the back button keeps whatever state the
        // activity gave it.
        forwardButton.setVisibility(View.VISIBLE);
        rl.addView(rootContainer, rootLayoutParams);
        // Both listeners receive this fragment, the shared plotData map, the bundle and the
        // orientation id; the forward one also gets extraData and a new PortInputFragment.
        View.OnClickListener backListener = new ActionClickListener(this, plotData, bundle, orientation, 0);
        backButton.setOnClickListener(backListener);
        View.OnClickListener forwardListener = new SensorSelectClickListener(this, plotData, extraData, bundle, mainScreen, orientation, 0);
        forwardButton.setOnClickListener(forwardListener);
        // The returned root holds only rootContainer placed with rootLayoutParams; the header
        // views changed above belong to the activity, not to this tree.
        return rl;
    }
}
