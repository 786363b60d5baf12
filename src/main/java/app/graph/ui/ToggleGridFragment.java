/*
 * Builds a screen of port toggles in code and returns it as the root view. D reads the display
 * size, a version string and a layout id, then picks one of four cell layouts from the board type
 * and the parsed firmware version. Each cell holds two ToggleButtons, each paired with a
 * non-clickable Switch through ToggleSwitchSyncListener, and the widgets are kept in the public
 * array set for that layout. Some toggles are then locked with PortDisabledTouchListener according
 * to AppState.sensorStates. Last, D restyles three labels of the hosting GraphFinal and wires its
 * two buttons to listeners that receive this fragment, a shared map and a bundle.
 */
package app.graph.ui;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.m_2;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.Data.GraphFinal;

import core.AppContext;
import app.bluetooth.receiver.UiHelper;
import app.sensor.ActionClickListener;
import app.sensor.SensorSelectClickListener;
import app.sensor.ToggleBackgroundClickListener;
import app.sensor.ToggleSwitchSyncListener;
import app.model.BoardType;
import app.state.AppState;

import java.util.HashMap;

/**
 * All drawing happens in D, which also fills the public fields below; listeners built there are
 * handed this fragment, so they can reach those arrays after D returns.
 */
public class ToggleGridFragment extends m_2 
{
    /**
     * Vertical stack of the row layouts; it is the only child added to the returned root.
     */
    public LinearLayout rowsContainer;
    /**
     * Reassigned for every row built, so after D it refers to the last row added.
     */
    public LinearLayout currentRow;
    /**
     * Pixel size of the display, set at the start of D; every width, height and margin below is a
     * fraction of one of these.
     */
    public int screenWidth,screenHeight;

    public String version;
    /**
     * Both depend only on version: 8 and 14 for "1.0" or "2.0", otherwise 7 and 15.
     */
    public int itemCount;
    public int  slotCount;
    /**
     * Sized to itemCount in D; its Boolean slots start as null.
     */
    public Boolean[]checkbox;
    public float textSize;
    /**
     * The large arrays serve the six-cell layout: 12 slots because each of six cells holds two
     * toggles, and largeLabels gives the label for the toggle at the same index.
     */
    public final Switch[] largeSwitches = new Switch[12];
    public final ToggleButton[] largeToggles = new ToggleButton[12];
    public final String[] largeLabels = {"A1","A2","B1","B2","C1","C2","D1","D2","E1","E2","F1","F2"};
    /**
     * Boolean arrays start with every element null and must be filled before unboxing; the boolean
     * arrays start all false.
     */
    public final Boolean[] largeFlags = new Boolean[17];
    public final Boolean[] largeStates = new Boolean[12];
    public final boolean[] flags = new boolean[29];
    /**
     * The small arrays serve the four-cell layout: 8 slots for two toggles in each of four cells,
     * with index-aligned labels ending in F1 and F2.
     */
    public final Switch[] smallSwitches = new Switch[8];
    public final ToggleButton[] smallToggles = new ToggleButton[8];
    public final String[] smallLabels = {"A1","A2","B1","B2","C1","C2","F1","F2"};
    public final Boolean[] smallStates = new Boolean[8];
    public final Boolean[] extraStates = new Boolean[9];
    public final boolean[] extraFlags = new boolean[17];
    /**
     * The compact arrays serve the single-row, two-cell layout: four toggles labelled A1 to B2.
     */
    public final Switch[] compactSwitches = new Switch[4];
    public final ToggleButton[] compactToggles = new ToggleButton[4];
    public final String[] compactLabels = {"A1","A2","B1","B2"};
    public final Boolean[] compactStates = new Boolean[4];
    public final Boolean[] pairStates = new Boolean[2];
    public final boolean[] pairFlags = new boolean[6];
    /**
     * The medium arrays serve the remaining board types: up to four cells, so up to 8 toggles
     * labelled A1 to D2.
     */
    public final Switch[] mediumSwitches = new Switch[8];
    public final ToggleButton[] mediumToggles = new ToggleButton[8];
    public final String[] mediumLabels = {"A1", "A2", "B1", "B2", "C1", "C2", "D1", "D2"};
    public final Boolean[] mediumStates = new Boolean[8];
    public final Boolean[] spareStates = new Boolean[15];
    /**
     * A new PortPanelFragment is created with each instance of this fragment.
     */
    public final PortPanelFragment buttonStateHolder = new PortPanelFragment();


    /**
     * Builds and returns a RelativeLayout whose only child is rowsContainer; the branch taken
     * fills exactly one of the four array sets and leaves the others untouched.
     */
    @Override
    public final View D(LayoutInflater inflater, ViewGroup container)
    {
        // Sets both window flags each time the view is built; they stay on the window until
        // cleared.
        l().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        l().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // All sizes below scale from this point, so the grid keeps the same proportions on any
        // display.
        Display display = l().getWindowManager().getDefaultDisplay();
        Point finalplace=  UiHelper.getDisplaySize(display);

        screenWidth = finalplace.x;
        screenHeight = finalplace.y;

        // The root is a RelativeLayout so that innerParams can offset the grid with margins.
        RelativeLayout result= new RelativeLayout(l());
        result.setBackgroundColor(Color.parseColor("#FCFCFC"));
        // Later applied with COMPLEX_UNIT_PX, so the value is used as pixels without further
        // scaling.
        textSize = t().getDimension(R.dimen.textsize);
        // Read once here, then copied into bundle2 and passed to both button listeners.
        int fragmentLayoutid = E.getInt("fragmentLayoutid");

         // version must be non-null, since equals is called on it next.
         version = E.getString("0.1");

        // Example: "2.0" gives itemCount 8 and slotCount 14; "1.5", or any other string, gives 7
        // and 15.
        if(version.equals("1.0")||version.equals("2.0"))
        {
            itemCount=8;
            slotCount=14;
        }
        else
        {
            itemCount=7;
            slotCount=15;
        }
        // Each of the itemCount slots holds null until something assigns it.
        checkbox = new Boolean[itemCount];

        // Both maps are new and empty on each call; icParametters goes to both button listeners
        // and mcParametters only to the sensor listener.
        HashMap<Integer,TextView> mcParametters = new HashMap<>();
        HashMap<Integer, Boolean> icParametters = new HashMap<>();
        // Created here but only handed to SensorSelectClickListener; it is not added to this view.
        PortInputFragment as = new PortInputFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("fragmentLayoutid", fragmentLayoutid);

        // Rows are added as children of this container, so the first row built sits on top.
        rowsContainer = new LinearLayout(l());
        rowsContainer.setOrientation(LinearLayout.VERTICAL);
        rowsContainer.setBackgroundColor(Color.parseColor("#FCFCFC"));

        rowsContainer.setBackgroundColor(Color.parseColor("#fcfcfc"));
        // Both grid dimensions scale from screenWidth: on a 1920 by 1080 display the grid is 1476
        // by 767 px.
        RelativeLayout.LayoutParams innerParams = new RelativeLayout.LayoutParams((int)(screenWidth*0.7688985f),(int)(screenWidth*0.39956802f));
        // Worked for 1920 by 1080: left 203, top 176 (the only margin taken from screenHeight),
        // right 211, bottom 0.
        innerParams.setMargins((int) (screenWidth * 0.10583153f), (int) (screenHeight * 0.1635514f), (int) (screenWidth * 0.11015119f), (int) (screenHeight * 0.00f));

        // Both board checks compare the cast boardType with enum constants by identity; a board
        // matching neither takes the final else branch.
        if(((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_ACE)
        {
            // firmwareVersion must parse as a decimal int, or parseInt throws
            // NumberFormatException before any row is built.
            if(Integer.parseInt(AppState.firmwareVersion) < 1000){

                int btnIndex = 0, switchIndex = 0;
                // Two rows: the first holds three cells and the second one, so four cells and
                // eight toggles fill smallToggles and smallSwitches exactly, and the lone
                // second-row cell gets labels F1 and F2.
                for (int r = 0; r < 2; r++) {
                    currentRow = new LinearLayout(l());
                    currentRow.setOrientation(LinearLayout.HORIZONTAL);
                    currentRow.setBackgroundColor(Color.parseColor("#FCFCFC"));
                    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams((int) (screenWidth * 0.7688985f), (int) (screenWidth * 0.18358532f));
                    rowParams.setMargins(0, 0, 0, 0);
                    rowsContainer.addView(currentRow, rowParams);
                    int columnsThisRow = (r == 1) ? 1 : 3;
                    for (int c = 0; c < columnsThisRow; c++) {
                        RelativeLayout cell = new RelativeLayout(l());
                        cell.setBackgroundResource(R.drawable.border_cell);
                        Switch sw0 = new Switch(l());
                        Switch sw1 = new Switch(l());
                        ToggleButton toggleButton1 = new ToggleButton(l());
                        toggleButton1.setBackgroundResource(R.drawable.start_btn_bg);
                        // switchIndex is even here, so the upper toggle takes the even label and
                        // the lower one the next label.
                        toggleButton1.setText(smallLabels[switchIndex]);
                        toggleButton1.setTextOn(null);
                        toggleButton1.setTextOff(null);
                        toggleButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        // Only the upper toggle of each cell gets this click listener, with 2 in
                        // this layout and 1 in the six-cell layout; the lower toggle has only its
                        // check-change listener.
                        toggleButton1.setOnClickListener(new ToggleBackgroundClickListener(toggleButton1, 2));
                        // The toggle is a square: 82 px at width 1920, placed 51 px from the left
                        // and 72 px from the top of the cell.
                        RelativeLayout.LayoutParams bgp = new RelativeLayout.LayoutParams((int) (screenWidth * 0.043196544f), (int) (screenWidth * 0.043196544f));
                        bgp.setMargins((int) (screenWidth * 0.02699784f), (int) (screenWidth * 0.037796978f), (int) (screenWidth * 0.00f), (int) (screenHeight * 0.00f));
                        ToggleButton toggleButton2 = new ToggleButton(l());
                        toggleButton2.setBackgroundResource(R.drawable.start_btn_bg);
                        toggleButton2.setText(smallLabels[switchIndex + 1]);
                        toggleButton2.setTextOn(null);
                        toggleButton2.setTextOff(null);
                        toggleButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        // Same size and left offset as the upper toggle, but 186 px down at width
                        // 1920, so the two toggles sit 114 px apart vertically.
                        RelativeLayout.LayoutParams bgpmid1 = new RelativeLayout.LayoutParams((int) (screenWidth * 0.043196544f), (int) (screenWidth * 0.043196544f));
                        bgpmid1.setMargins((int) (screenWidth * 0.02699784f), (int) (screenWidth * 0.09719223f), (int) (screenWidth * 0.00f), (int) (screenHeight * 0.00f));
                        // Advances to the next label pair; btnIndex advances at the same pace
                        // further down, so labels and array slots stay aligned.
                        switchIndex += 2;
                        sw0.setTrackResource(R.drawable.state_bg);
                        sw0.setThumbResource(R.drawable.fill_bg);
                        // Taps on the switch do nothing; the ToggleSwitchSyncListener on its
                        // paired toggle receives both widgets.
                        sw0.setClickable(false);

                        // At width 1920 the switch is 311 by 82 px, starts 114 px from the left
                        // and shares the upper toggle's top offset, so the two form one line.
                        RelativeLayout.LayoutParams swp = new RelativeLayout.LayoutParams((int) (screenWidth * 0.16198704f), (int) (screenWidth * 0.043196544f));
                        swp.setMargins((int) (screenWidth * 0.05939525f), (int) (screenWidth * 0.037796978f), (int) (screenWidth * 0.00f), (int) (screenHeight * 0.00f));

                        // Each layout passes its own number pair to this listener: 12 and 13 here,
                        // 10 and 11, 8 and 9, and 6 and 7 in the others.
                        toggleButton1.setOnCheckedChangeListener(new ToggleSwitchSyncListener(toggleButton1, sw0, 12));

                        sw1.setTrackResource(R.drawable.state_bg);
                        sw1.setThumbResource(R.drawable.fill_bg);
                        sw1.setClickable(false);
                        sw1.setClickable(false);
                        // Same size as the upper switch, but with the lower toggle's top offset of
                        // 186 px at width 1920.
                        RelativeLayout.LayoutParams swpmid1 = new RelativeLayout.LayoutParams((int) (screenWidth * 0.16198704f), (int) (screenWidth * 0.043196544f));
                        swpmid1.setMargins((int) (screenWidth * 0.05939525f), (int) (screenWidth * 0.09719223f), (int) (screenWidth * 0.00f), (int) (screenHeight * 0.00f));
                        toggleButton2.setOnCheckedChangeListener(new ToggleSwitchSyncListener(toggleButton2, sw1, 13));

                        // At width 1920 each cell is 497 px wide and 352 px tall, the same height
                        // as its row.
                        LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams((int) (screenWidth * 0.25917926f), (int) (screenWidth * 0.18358532f));
                        // the cast applies to the factor alone, so this margin is 0
                        int cmargin = (int) 0.0010799136f * screenWidth;
                        clp.setMargins(cmargin, 0, cmargin, 0);
                        // The upper toggle always lands at an even index and the lower at the
                        // following odd one; the arrays hold the same objects that are added to
                        // the cell.
                        smallToggles[btnIndex] = toggleButton1;
                        smallSwitches[btnIndex] = sw0;
                        cell.addView(sw0, swp);
                        cell.addView(smallToggles[btnIndex], bgp);
                        smallToggles[btnIndex + 1] = toggleButton2;
                        smallSwitches[btnIndex + 1] = sw1;
                        cell.addView(sw1, swpmid1);
                        cell.addView(smallToggles[btnIndex + 1], bgpmid1);
                        btnIndex += 2;

                        // The cell is added to the row before the lock checks, and each check
                        // tests c before touching its array slot, so slot 2 is read only once it
                        // is filled at c equal to 1, and slot 4 at c equal to 2.
                        currentRow.addView(cell, clp);
                        // Unboxing a null from sensorStates throws NullPointerException, so these
                        // indexes must hold Booleans. The row loop restarts c at 0, so in the
                        // second row this check runs again and gives index 0 a new
                        // RowTouchListener. Indexes 0, 2 and 4 are always the upper toggles of the
                        // first-row cells (A1, B1, C1).
                        if ((Boolean) AppState.sensorStates.get(2) && c == 0) {
                            smallToggles[0].setClickable(false);
                            smallToggles[0].setOnTouchListener(new PortDisabledTouchListener(this,0));
                        }

                        // This reads the second port's own flag, so B1 locks on its own.
                        if ((Boolean) AppState.sensorStates.get(3) && c == 1) {
                            smallToggles[2].setClickable(false);
                            smallToggles[2].setOnTouchListener(new PortDisabledTouchListener(this,1));
                        }

                        if ((Boolean) AppState.sensorStates.get(4) && c == 2) {
                            smallToggles[4].setClickable(false);
                            smallToggles[4].setOnTouchListener(new PortDisabledTouchListener(this,2));
                        }
                    }
                }

            }

            else
            {
                // Six cells in two full rows fill all twelve large slots with labels A1 to F2; the
                // first cell of the second row (D1 and D2, slots 6 and 7) is built and stored but
                // set GONE, so it takes no space.
                int btnIndex = 0, switchIndex = 0;
                for (int r = 0; r < 2; r++) {
                    currentRow = new LinearLayout(l());
                    currentRow.setOrientation(LinearLayout.HORIZONTAL);
                    currentRow.setBackgroundColor(Color.parseColor("#FCFCFC"));
                    // Row height is 352 px at width 1920, while the cells in this layout are
                    // taller.
                    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams((int) (screenWidth * 0.7688985f), (int) (screenWidth * 0.18358532f));   //scale height
                    rowParams.setMargins(0, 0, 0, 0);
                    rowsContainer.addView(currentRow, rowParams);
                    for (int c = 0; c < 3; c++) {
                        RelativeLayout cell = new RelativeLayout(l());
                        cell.setBackgroundResource(R.drawable.border_cell);
                        if (r == 1 && c == 0) {
                            cell.setVisibility(View.GONE);
                        }
                        Switch sw0 = new Switch(l());
                        Switch sw1 = new Switch(l());
                        ToggleButton toggleButton1 = new ToggleButton(l());
                        toggleButton1.setBackgroundResource(R.drawable.start_btn_bg);
                        toggleButton1.setText(largeLabels[switchIndex]);
                        toggleButton1.setTextOn(null);
                        toggleButton1.setTextOff(null);
                        toggleButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        // Passes 1 here where the four-cell layout passes 2.
                        toggleButton1.setOnClickListener(new ToggleBackgroundClickListener(toggleButton1, 1));
                        RelativeLayout.LayoutParams bgp = new RelativeLayout.LayoutParams((int) (screenWidth * 0.043196544f), (int) (screenWidth * 0.043196544f));
                        bgp.setMargins((int) (screenWidth * 0.02699784f), (int) (screenWidth * 0.037796978f), (int) (screenWidth * 0.00f), (int) (screenHeight * 0.00f));
                        ToggleButton toggleButton = new ToggleButton(l());
                        toggleButton.setBackgroundResource(R.drawable.start_btn_bg);
                        toggleButton.setText(largeLabels[switchIndex + 1]);
                        toggleButton.setTextOn(null);
                        toggleButton.setTextOff(null);
                        toggleButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        RelativeLayout.LayoutParams bgpmid1 = new RelativeLayout.LayoutParams((int) (screenWidth * 0.043196544f), (int) (screenWidth * 0.043196544f));
                        bgpmid1.setMargins((int) (screenWidth * 0.02699784f), (int) (screenWidth * 0.09719223f), (int) (screenWidth * 0.00f), (int) (screenHeight * 0.00f));
                        switchIndex += 2;
                        sw0.setTrackResource(R.drawable.state_bg);
                        sw0.setThumbResource(R.drawable.fill_bg);
                        sw0.setClickable(false);

                        RelativeLayout.LayoutParams swp = new RelativeLayout.LayoutParams((int) (screenWidth * 0.16198704f), (int) (screenWidth * 0.043196544f));
                        swp.setMargins((int) (screenWidth * 0.05939525f), (int) (screenWidth * 0.037796978f), (int) (screenWidth * 0.00f), (int) (screenHeight * 0.00f));

                        // Numbers 10 and 11 mark this layout's upper and lower toggles.
                        toggleButton1.setOnCheckedChangeListener(new ToggleSwitchSyncListener(toggleButton1, sw0, 10));

                        sw1.setTrackResource(R.drawable.state_bg);
                        sw1.setThumbResource(R.drawable.fill_bg);
                        sw1.setClickable(false);
                        sw1.setClickable(false);

                        RelativeLayout.LayoutParams swpmid1 = new RelativeLayout.LayoutParams((int) (screenWidth * 0.16198704f), (int) (screenWidth * 0.043196544f));
                        swpmid1.setMargins((int) (screenWidth * 0.05939525f), (int) (screenWidth * 0.09719223f), (int) (screenWidth * 0.00f), (int) (screenHeight * 0.00f));
                        toggleButton.setOnCheckedChangeListener(new ToggleSwitchSyncListener(toggleButton, sw1, 11));

                        // Cell height here is 381 px at width 1920, taller than the 352 px row
                        // that holds it.
                        LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams((int) (screenWidth * 0.25917926f), (int) (screenWidth * 0.19859813f));   //scale Height
                        int cmargin = (int) 0.0010799136f * screenWidth;
                        clp.setMargins(cmargin, 0, cmargin, 0);
                        // btnIndex and switchIndex both grow by 2 per cell, so after the first row
                        // they are 6, and the hidden cell fills slots 6 and 7.
                        largeToggles[btnIndex] = toggleButton1;
                        largeSwitches[btnIndex] = sw0;
                        cell.addView(sw0, swp);
                        cell.addView(largeToggles[btnIndex], bgp);
                        largeToggles[btnIndex + 1] = toggleButton;

                        largeSwitches[btnIndex + 1] = sw1;
                        cell.addView(sw1, swpmid1);
                        cell.addView(largeToggles[btnIndex + 1], bgpmid1);
                        btnIndex += 2;
                        currentRow.addView(cell, clp);
                        // The OR stops at the first true flag, so only flags up to that one are
                        // unboxed; each one read must be non-null. When c is 0 in the first row,
                        // slots 6 and 7 are still null and the guards skip the locking. When c is
                        // 0 in the second row they were just stored, so the hidden D1 and D2
                        // toggles are locked with 3 and 4.
                        if (((Boolean) AppState.sensorStates.get(7)||(Boolean) AppState.sensorStates.get(8)||(Boolean) AppState.sensorStates.get(9)||(Boolean) AppState.sensorStates.get(10)||(Boolean) AppState.sensorStates.get(11)||(Boolean) AppState.sensorStates.get(12)||(Boolean) AppState.sensorStates.get(13)||(Boolean) AppState.sensorStates.get(14)||(Boolean) AppState.sensorStates.get(15)||(Boolean) AppState.sensorStates.get(16)) && c == 0) {
                            if(largeToggles[6]!=null) {
                                largeToggles[6].setClickable(false);
                                largeToggles[6].setOnTouchListener(new PortDisabledTouchListener(this,3));
                            }
                            if(largeToggles[7]!=null) {
                                largeToggles[7].setClickable(false);
                                largeToggles[7].setOnTouchListener(new PortDisabledTouchListener(this,4));
                            }
                        }
                        // Same timing as the lock above: switches 6 and 7 are disabled only when
                        // the hidden cell is built, and this happens whatever the sensor flags
                        // hold.
                        if (c == 0) {
                            if(largeSwitches[6]!=null) {
                                largeSwitches[6].setEnabled(false);
                            }
                            if(largeSwitches[7]!=null) {
                                largeSwitches[7].setEnabled(false);
                            }
                        }

                    }
                }
            }
        }

        else
        {

            // This board gets one row of two cells, so four toggles labelled A1 to B2 fill the
            // compact arrays, and no toggle is locked or given a click listener.
            if(((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_ROBOKI)
            {
                currentRow = new LinearLayout(l());
                currentRow.setOrientation(LinearLayout.HORIZONTAL);
                currentRow.setBackgroundColor(Color.parseColor("#fcfcfc"));
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams((int) (screenWidth * 0.7688985f), (int) (screenWidth*0.18358532f));
                rowParams.setMargins(0, 0, 0, 0);
                rowsContainer.addView(currentRow, rowParams);

                // btnIndex2 selects labels and switchIndex2 selects array slots; both start at 0
                // and grow by 2 per cell, so they always point at the same pair.
                int btnIndex2 = 0, switchIndex2 = 0;
                for (int c = 0; c < 2; c++)
                {
                    RelativeLayout cell = new RelativeLayout(l());
                    cell.setBackgroundResource(R.drawable.border_cell);
                    Switch sw0 = new Switch(l());
                    Switch sw1 = new Switch(l());
                    ToggleButton toggleButton1 = new ToggleButton(l());
                    toggleButton1.setBackgroundResource(R.drawable.start_btn_bg);
                    toggleButton1.setText(compactLabels[btnIndex2]);
                    toggleButton1.setTextOn(null);
                    toggleButton1.setTextOff(null);
                    toggleButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    RelativeLayout.LayoutParams bgp = new RelativeLayout.LayoutParams((int) (screenWidth * 0.043196544f), (int) (screenWidth * 0.043196544f));
                    bgp.setMargins((int) (screenWidth * 0.02699784f), (int) (screenWidth * 0.037796978f), (int) (screenWidth * 0.00f), (int) (screenHeight * 0.00f));
                    ToggleButton toggleButton2 = new ToggleButton(l());
                    toggleButton2.setBackgroundResource(R.drawable.start_btn_bg);
                    toggleButton2.setText(compactLabels[btnIndex2 + 1]);
                    toggleButton2.setTextOn(null);
                    toggleButton2.setTextOff(null);
                    toggleButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    RelativeLayout.LayoutParams bgpmid1 = new RelativeLayout.LayoutParams((int) (screenWidth * 0.043196544f), (int) (screenWidth * 0.043196544f));
                    bgpmid1.setMargins((int) (screenWidth * 0.02699784f), (int) (screenWidth * 0.09719223f), (int) (screenWidth * 0.00f), (int) (screenHeight * 0.00f));
                    // The labels have already been read, so incrementing here does not shift them;
                    // switchIndex2 is still the old value when the arrays are filled below.
                    btnIndex2 += 2;
                    sw0.setTrackResource(R.drawable.state_bg);
                    sw0.setThumbResource(R.drawable.fill_bg);
                    sw0.setClickable(false);
                    RelativeLayout.LayoutParams swp = new RelativeLayout.LayoutParams((int) (screenWidth * 0.16198704f), (int) (screenWidth * 0.043196544f));
                    swp.setMargins((int) (screenWidth * 0.05939525f), (int) (screenWidth * 0.037796978f), (int) (screenWidth * 0.00f), (int) (screenHeight * 0.00f));

                    // Numbers 8 and 9 mark this layout's upper and lower toggles.
                    toggleButton1.setOnCheckedChangeListener(new ToggleSwitchSyncListener(toggleButton1, sw0, 8));
                    sw1.setTrackResource(R.drawable.state_bg);
                    sw1.setThumbResource(R.drawable.fill_bg);
                    sw1.setClickable(false);
                    sw1.setClickable(false);
                    RelativeLayout.LayoutParams swpmid1 = new RelativeLayout.LayoutParams((int) (screenWidth * 0.16198704f), (int) (screenWidth * 0.043196544f));
                    swpmid1.setMargins((int) (screenWidth * 0.05939525f), (int) (screenWidth * 0.09719223f), (int) (screenWidth * 0.00f), (int) (screenHeight * 0.00f));
                    toggleButton2.setOnCheckedChangeListener(new ToggleSwitchSyncListener(toggleButton2, sw1, 9));
                    LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams((int) (screenWidth * 0.25917926f), (int) (screenWidth * 0.18358532f));
                    int cmargin = (int) 0.0010799136f * screenWidth;
                    clp.setMargins(cmargin, 0, cmargin, 0);
                    compactToggles[switchIndex2] = toggleButton1;
                    compactSwitches[switchIndex2] = sw0;
                    cell.addView(sw0, swp);
                    cell.addView(compactToggles[switchIndex2], bgp);
                    compactToggles[switchIndex2 + 1] = toggleButton2;
                    compactSwitches[switchIndex2 + 1] = sw1;
                    cell.addView(sw1, swpmid1);
                    cell.addView(compactToggles[switchIndex2 + 1], bgpmid1);
                    switchIndex2 += 2;
                    currentRow.addView(cell, clp);
                }
            }
            else
            {
                // Covers every board type not matched above, with rows shaped by firmware version.
                int btnIndex = 0, switchIndex = 0;
                for (int r = 0; r < 2; r++)
                {
                    currentRow = new LinearLayout(l());
                    currentRow.setOrientation(LinearLayout.HORIZONTAL);
                    currentRow.setBackgroundColor(Color.parseColor("#FCFCFC"));
                    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams((int) (screenWidth * 0.7688985f), (int) (screenWidth * 0.18358532f));
                    rowParams.setMargins(0, 0, 0, 0);
                    rowsContainer.addView(currentRow, rowParams);
                    // Example: firmware "900" gives 3 cells then 1, so eight toggles A1 to D2;
                    // "1200" gives 3 then 0, so six toggles, medium slots 6 and 7 stay null, and
                    // the second row is added empty but still takes its height.
                    int columnsThisRow = (Integer.parseInt(AppState.firmwareVersion) < 1000)
                            ? (r != 1 ? 3 : 1)
                            : (r == 1 ? 0 : 3);
                    // firmwareVersion is parsed again for each row, so it must stay parseable
                    // throughout the loop.
                    for (int c = 0; c < columnsThisRow; c++)
                    {
                        RelativeLayout cell = new RelativeLayout(l());
                        cell.setBackgroundResource(R.drawable.border_cell);
                        Switch sw0 = new Switch(l());
                        Switch sw1 = new Switch(l());
                        ToggleButton toggleButton1 = new ToggleButton(l());
                        toggleButton1.setBackgroundResource(R.drawable.start_btn_bg);
                        toggleButton1.setText(mediumLabels[switchIndex]);
                        toggleButton1.setTextOn(null);
                        toggleButton1.setTextOff(null);
                        toggleButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        RelativeLayout.LayoutParams bgp = new RelativeLayout.LayoutParams((int) (screenWidth * 0.043196544f), (int) (screenWidth * 0.043196544f));
                        bgp.setMargins((int) (screenWidth * 0.02699784f), (int) (screenWidth * 0.037796978f), (int) (screenWidth * 0.00f), (int) (screenHeight * 0.00f));
                        ToggleButton toggleButton2 = new ToggleButton(l());
                        toggleButton2.setBackgroundResource(R.drawable.start_btn_bg);
                        toggleButton2.setText(mediumLabels[switchIndex+1]);
                        toggleButton2.setTextOn(null);
                        toggleButton2.setTextOff(null);
                        toggleButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        RelativeLayout.LayoutParams bgpmid1 = new RelativeLayout.LayoutParams((int) (screenWidth * 0.043196544f), (int) (screenWidth * 0.043196544f));
                        bgpmid1.setMargins((int) (screenWidth * 0.02699784f), (int) (screenWidth * 0.09719223f), (int) (screenWidth * 0.00f), (int) (screenHeight * 0.00f));
                        switchIndex += 2;
                        sw0.setTrackResource(R.drawable.state_bg);
                        sw0.setThumbResource(R.drawable.fill_bg);
                        sw0.setClickable(false);
                        RelativeLayout.LayoutParams swp = new RelativeLayout.LayoutParams((int) (screenWidth * 0.16198704f), (int) (screenWidth * 0.043196544f));
                        swp.setMargins((int) (screenWidth * 0.05939525f), (int) (screenWidth * 0.037796978f), (int) (screenWidth * 0.00f), (int) (screenHeight * 0.00f));
                        // Numbers 6 and 7 mark this layout's upper and lower toggles.
                        toggleButton1.setOnCheckedChangeListener(new ToggleSwitchSyncListener(toggleButton1, sw0, 6));
                        sw1.setTrackResource(R.drawable.state_bg);
                        sw1.setThumbResource(R.drawable.fill_bg);
                        sw1.setClickable(false);
                        sw1.setClickable(false);
                        RelativeLayout.LayoutParams swpmid1 = new RelativeLayout.LayoutParams((int) (screenWidth * 0.16198704f), (int) (screenWidth * 0.043196544f));
                        swpmid1.setMargins((int) (screenWidth * 0.05939525f), (int) (screenWidth * 0.09719223f), (int) (screenWidth * 0.00f), (int) (screenHeight * 0.00f));

                        toggleButton2.setOnCheckedChangeListener(new ToggleSwitchSyncListener(toggleButton2, sw1, 7));

                        LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams((int) (screenWidth * 0.25917926f), (int) (screenWidth * 0.18358532f));
                        int cmargin = (int) 0.0010799136f * screenWidth;
                        clp.setMargins(cmargin, 0, cmargin, 0);
                        // Same even and odd slot rule as the other layouts, with btnIndex reaching
                        // 8 at most.
                        mediumToggles[btnIndex] = toggleButton1;
                        mediumSwitches[btnIndex] = sw0;
                        cell.addView(sw0, swp);
                        cell.addView(mediumToggles[btnIndex], bgp);
                        mediumToggles[btnIndex + 1] = toggleButton2;
                        mediumSwitches[btnIndex + 1] = sw1;
                        cell.addView(sw1, swpmid1);
                        cell.addView(mediumToggles[btnIndex + 1], bgpmid1);
                        btnIndex += 2;
                        currentRow.addView(cell, clp);
                        // With the humanoid board type and firmware 1000 or more, the middle cell
                        // (B1 and B2) is hidden after being added, yet its toggles stay in medium
                        // slots 2 and 3.
                        if (c == 1 && !(Integer.parseInt(AppState.firmwareVersion) < 1000) && ((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_HUMANOID) {
                            cell.setVisibility(View.GONE);
                        }

                    }
                }
            }
        }

        // These labels and the two buttons are fields of GraphFinal, so the cast must hold or
        // ClassCastException is thrown.
        TextView textViewM1 = ((GraphFinal)l()).labelSelectSensor;
        TextView textViewM2 = ((GraphFinal)l()).labelSetTime;
        TextView textViewMA = ((GraphFinal)l()).labelSelectPort;

        // Set time and select sensor get drawable backgrounds with white text, while select port
        // has its background cleared and black text.
        textViewM2.setBackgroundResource(R.drawable.start_button);
        textViewM1.setBackgroundResource(R.drawable.stop_button);
        textViewM2.setTextColor(Color.WHITE);
        textViewM1.setTextColor(Color.WHITE);
        textViewMA.setBackground(null);
        textViewMA.setTextColor(Color.BLACK);

        View actionButton = ((GraphFinal)l()).leftButton;
        View sensorButton = ((GraphFinal)l()).rightButton;

        // Only the right button is made visible here; the left one keeps its current visibility.
        sensorButton.setVisibility(View.VISIBLE);


        // Attaching the grid last means every row and cell already exists when the root gets it.
        result.addView(rowsContainer, innerParams);


            // Both listeners get this fragment and the same icParametters, bundle2 and layout id;
            // the sensor listener also gets mcParametters and the PortInputFragment, and the
            // trailing numbers 7 and 6 differ between them.
            actionButton.setOnClickListener((new ActionClickListener(this, icParametters, bundle2, fragmentLayoutid,7)));

            sensorButton.setOnClickListener(new SensorSelectClickListener(this, icParametters, mcParametters, bundle2, as, fragmentLayoutid,6));

        // The root is returned without being attached to container.
        return result;
    }
}
