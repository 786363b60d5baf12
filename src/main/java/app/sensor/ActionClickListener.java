/*
 * Turns a click into one of nine screen actions, chosen by caseId. The fields data, extra and
 * layoutId hold whatever that case needs. Most cases read the checked states of switch and toggle
 * arrays, sized by the active board type and AppState.firmwareVersion, and write them into
 * AppState maps and lists. They then build an a_2 from the source fragment's l().u() result, call
 * l with layoutId and the next fragment, hand a Bundle to that fragment's d0, and finish with
 * c(null) and e(false). Cases 3 to 5 only edit views and selection state in place. AppState is
 * static, so later screens can read what these branches store there.
 */
package app.sensor;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.fragment.app.z_2;

import app.async.ArmShieldPanel;
import core.AppContext;
import app.graph.ui.PortInputFragment;
import app.graph.ui.PortPanelFragment;
import app.graph.ui.SensorGraphFragment;
import app.graph.ui.BarGraphFragment2;
import app.graph.ui.ToggleGridFragment;
import app.model.BoardType;
import app.state.AppState;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.fragments.PortSettingsFragment;
import com.quavovex.bisoftsuite.fragments.appmode.MultiTaskRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick. Values 0 to 7 have their own cases, and every other value,
     * including the 8 set by the PortPanelFragment constructor, runs the default branch.
     */
    public final int caseId;
    /**
     * Per-case payload, cast at click time: a HashMap of output states in cases 0 and 7, the
     * SensorTestFragment in case 1, a version string in cases 2 and 6, an OutputBlock in case 3, a
     * row LinearLayout in cases 4 and 5, and the next ToggleGridFragment in the default branch. A
     * mismatched type throws ClassCastException.
     */
    public final Object data;
    /**
     * The Bundle handed to the next fragment, except in case 3, where it is the Button made
     * visible again, and in cases 4 and 5, where it is the ImageView whose background marks
     * selection.
     */
    public final Object extra;
    /**
     * The screen the click came from in every case but 1, where it holds the
     * SensorSettingsFragment opened next.
     */
    public final androidx.fragment.app.m_2 fragment;
    /**
     * The container id passed to l and stored as "fragmentLayoutid" in the transaction cases; in
     * case 3 it is a child index, and in cases 4 and 5 an item index.
     */
    public final int layoutId;

    /**
     * Fits cases 3 to 5, where extra must be a Button or an ImageView.
     */
    public ActionClickListener(androidx.fragment.app.m_2 fragment, int layoutId, Object data, View extra, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
        this.layoutId = layoutId;
        this.data = data;
        this.extra = extra;
    }

    /**
     * Fits cases 2 and 6, where data is the string stored under "0.1".
     */
    public ActionClickListener(androidx.fragment.app.m_2 fragment, Bundle extra, int layoutId, String data, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
        this.extra = extra;
        this.layoutId = layoutId;
        this.data = data;
    }

    /**
     * Fits cases 0 and 7, where data is the map that becomes AppState.outputStates.
     */
    public ActionClickListener(androidx.fragment.app.m_2 fragment, HashMap<Integer, Boolean> data, Bundle extra, int layoutId, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
        this.data = data;
        this.extra = extra;
        this.layoutId = layoutId;
    }

    /**
     * Always case 1. Despite the parameter names, the SensorTestFragment goes into data and the
     * SensorSettingsFragment into fragment, which matches the casts in case 1.
     */
    public ActionClickListener(SensorTestFragment fragment, Bundle extra, SensorSettingsFragment data, int layoutId) {
        this.caseId = 1;
        this.data = fragment;
        this.extra = extra;
        this.fragment = data;
        this.layoutId = layoutId;
    }

    /**
     * Always case 8, which has no case label and so runs the default branch.
     */
    public ActionClickListener(PortPanelFragment fragment, Bundle extra, ToggleGridFragment data, int layoutId) {
        this.caseId = 8;
        this.fragment = fragment;
        this.extra = extra;
        this.data = data;
        this.layoutId = layoutId;
    }

    @Override
    public final void onClick(View view) {
        Object data = this.data;
        Object objectExtra = this.extra;
        androidx.fragment.app.m_2 fragment = this.fragment;
        int layoutId = this.layoutId;

        switch (caseId) {
            case 0:
                SensorSettingsFragment settingsFragment = (SensorSettingsFragment) fragment;
                // getClass() only forces a NullPointerException here if fragment is null, before
                // any state is written.
                settingsFragment.getClass();

                BoardType boardType = BoardType.QUAVOVEX_ACE;
                final BoardType activeBoard = (BoardType) AppContext.getInstance().boardType;

                // savedMap is assigned to AppState.outputStates by reference, so later edits to
                // this map also show through AppState.
                final HashMap<Integer, Boolean> savedMap = (HashMap<Integer, Boolean>) data;

                // Each board branch walks index 0 to n-1 over three parallel arrays. It copies the
                // switch state into the fragment's flag array, the button state into savedMap, and
                // that flag again into AppState.switchStates. An array shorter than n throws
                // ArrayIndexOutOfBoundsException.
                if (activeBoard == boardType) {
                    int index = 0;
                    while (index < 12) {
                        settingsFragment.mainOnIcons[index] = settingsFragment.mainSwitches[index].isChecked();
                        savedMap.put(index, settingsFragment.mainButtons[index].isChecked());
                        AppState.switchStates.put(index, settingsFragment.mainOnIcons[index]);
                        index++;
                    }

                    AppState.outputStates = savedMap;

                } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
                    int index = 0;

                    while (index < 4) {
                        settingsFragment.altOffIcons[index] = settingsFragment.altSwitches[index].isChecked();
                        savedMap.put(index, settingsFragment.altButtons[index].isChecked());
                        AppState.switchStates.put(index, settingsFragment.altOffIcons[index]);
                        index++;
                    }
                    AppState.outputStates = savedMap;
                } else {
                    // Any other board uses 8 outputs, or 6 when mode is "1.0" or "2.0"; mode must
                    // not be null. Example: mode "0.1" keeps 8.
                    int limit = 8;

                    if (settingsFragment.mode.equals("1.0") || settingsFragment.mode.equals("2.0"))
                        limit = 6;

                    int i = 0;
                    for (; i < limit; i++) {
                        settingsFragment.humanoidFlags[i] = settingsFragment.humanoidSwitches[i].isChecked();
                        savedMap.put(i, settingsFragment.humanoidButtons[i].isChecked());
                        AppState.switchStates.put(i, settingsFragment.humanoidFlags[i]);
                    }

                    AppState.outputStates = savedMap;
                }

                // The next screen is settingsFragment.buttonState, placed in layoutId; the bundle
                // gets "fragmentLayoutid" before it is passed to d0.
                z_2 windowManager = settingsFragment.l().u();
                windowManager.getClass();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(windowManager);
                Bundle bundle = (Bundle) objectExtra;
                bundle.putInt("fragmentLayoutid", layoutId);
                androidx.fragment.app.m_2 nextFragment = settingsFragment.buttonState;
                transaction.l(layoutId, nextFragment, null);
                nextFragment.d0(bundle);

                // ArmShieldPanel with code 9 runs on this thread's looper about 100 ms later,
                // after this handler has returned and e(false) has been called.
                new Handler().postDelayed(new ArmShieldPanel(nextFragment, 9), 100);

                transaction.c(null);
                transaction.e(false);

                return;

            case 1:
                // Here data holds the test screen and fragment holds the settings screen, the
                // reverse of case 0.
                SensorTestFragment testFragment = (SensorTestFragment) data;
                testFragment.getClass();
                BoardType checkAceBoard = BoardType.QUAVOVEX_ACE;
                BoardType active = (BoardType) AppContext.getInstance().boardType;
                // Results go into the test fragment's own valueMap, which keeps entries from
                // earlier clicks and is later passed on as "values".
                HashMap<Integer, Boolean> savedStates = testFragment.valueMap;
                Bundle testBundle = (Bundle) objectExtra;
                // "0.1" records a version string for the next screen: "1.0" with 17 sensors for
                // the first board type, the fragment's own version with 2 sensors for the second,
                // and the firmware-derived value otherwise.
                if (active == checkAceBoard) {

                    int total = 17;
                    int j = 0;
                    for (; j < total; j++)
                        savedStates.put(j, Boolean.valueOf(testFragment.toggleButtons[j].isChecked()));
                    testBundle.putString("0.1", "1.0");
                } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {

                    int total = 2;

                    for (int k = 0; k < total; k++)
                        savedStates.put(k, testFragment.toggleButtons3[k].isChecked());

                    testBundle.putString("0.1", testFragment.version);
                } else {
                    int limit = 8;
                    // firmwareVersion must parse as an int, or NumberFormatException escapes the
                    // click. Above 2000 gives "2.0"; 1000 and below gives "0.1" with 7 states;
                    // 1001 to 2000 gives "1.0". Example: "1500" gives "1.0" and 8 states.
                    if (Integer.parseInt(AppState.firmwareVersion) > 2000) {
                        testBundle.putString("0.1", "2.0");
                    } else if (Integer.parseInt(AppState.firmwareVersion) <= 1000) {
                        testBundle.putString("0.1", "0.1");
                        limit = 7;
                    } else {
                        testBundle.putString("0.1", "1.0");
                    }

                    for (int i = 0; i < limit; i++)
                        savedStates.put(i, testFragment.toggleButtons2[i].isChecked());
                }

                // The sensors picked here, in sensor order, are what the next steps read as
                // AppState.sensorStates. The same map is also put into the bundle under "values".
                AppState.sensorStates = new ArrayList<>();
                // Reads keys 0 up to size minus 1, and a key missing from that range adds null.
                // Example: keys 0 to 7 give an eight-entry list in key order.
                for (int k = 0; k < savedStates.size(); k++)
                    AppState.sensorStates.add(savedStates.get(k));
                z_2 testWindow = testFragment.l().u();
                testWindow.getClass();
                androidx.fragment.app.a_2 testTransaction = new androidx.fragment.app.a_2(testWindow);

                androidx.fragment.app.m_2 settingsTarget = (SensorSettingsFragment) fragment;
                settingsTarget.getClass();

                // DispatchRunnable with code 8 is posted for 200 ms later only once some output
                // states exist, for example after case 0 or 7 has set AppState.outputStates.
                if (AppState.outputStates != null)
                    new Handler().postDelayed(
                            new app.dispatch.DispatchRunnable(settingsTarget, 8), 200);

                testTransaction.l(layoutId, settingsTarget, null);
                testTransaction.c(null);

                // Both extras are added after l and c, but before the bundle reaches d0 and before
                // e(false).
                testBundle.putInt("fragmentLayoutid", layoutId);
                testBundle.putSerializable("values", savedStates);
                settingsTarget.d0(testBundle);
                testTransaction.e(false);

                return;

            case 2:
                // This is app.sensor.PortInputFragment, a different class from the imported
                // app.graph.ui.PortInputFragment used in case 6; the next screen is its
                // sensorSettingsFragment.
                app.sensor.PortInputFragment inputFragment = (app.sensor.PortInputFragment) fragment;
                z_2 inputWindow = inputFragment.l().u();
                inputWindow.getClass();
                androidx.fragment.app.a_2 inputTransaction = new androidx.fragment.app.a_2(inputWindow);
                Bundle inputBundle = (Bundle) objectExtra;
                inputBundle.putInt("fragmentLayoutid", layoutId);
                androidx.fragment.app.m_2 logicFragment = inputFragment.sensorSettingsFragment;

                inputTransaction.l(layoutId, logicFragment, null);
                inputBundle.putString("0.1", (String) data);
                logicFragment.d0(inputBundle);
                // Posts the same delayed DispatchRunnable code 8 as case 1, under the same
                // AppState.outputStates condition.
                if (AppState.outputStates != null)
                    new Handler().postDelayed(new app.dispatch.DispatchRunnable(logicFragment, 8), 200);

                inputTransaction.c(null);
                inputTransaction.e(false);
                return;

            case 3:
                PortSettingsFragment portSettings = (PortSettingsFragment) fragment;
                // findViewWithTag compares against the boxed Integer layoutId - 1. If no view has
                // that tag, findViewById is called on null and throws NullPointerException.
                View attachButton = (Button) portSettings.logicLayout.findViewWithTag(layoutId - 1).findViewById(R.id.btnAdd);
                Button detachButton = (Button) portSettings.logicLayout.findViewWithTag(layoutId - 1).findViewById(R.id.btnDelete);

                if (attachButton != null) {
                    attachButton.setVisibility(View.VISIBLE);
                }

                // The previous row gets its delete button back unless it is child 0, so the first
                // row never shows one here.
                if (detachButton != null && layoutId - 1 != 0) {

                    detachButton.setVisibility(View.VISIBLE);
                }

                // The code from mapDigitToCode is what removePortRgb removes, and the panel total
                // then drops by one.
                int digitIndex = PortSettingsFragment.mapDigitToCode((int) layoutId);

                OutputBlock outputData = (OutputBlock) data;
                outputData.removePortRgb(digitIndex);
                outputData.setTotal_rgb_panels(outputData.getTotal_rgb_panels() - 1);
                Button source = (Button) objectExtra;
                source.setVisibility(View.VISIBLE);
                int childCount = portSettings.logicLayout.getChildCount();
                // childCount - layoutId + layoutId - 1 reduces to childCount - 1, and the else
                // branch runs only when layoutId equals childCount - 1, so both branches remove
                // the last child. Example: with 5 children, layoutId 2 removes index 4, and
                // layoutId 4 also removes index 4.
                if (childCount != layoutId + 1)
                    portSettings.logicLayout.removeViewAt(childCount - layoutId + layoutId - 1);
                else
                    portSettings.logicLayout.removeViewAt(layoutId);

                return;

            case 4:
                // Every click clears paused and resets the select-all icon, whether or not the
                // selection changes.
                BarGraphFragment2 graphFragment = (BarGraphFragment2) fragment;

                graphFragment.paused = false;
                graphFragment.selectAllIcon.setImageResource(R.drawable.corner_light_gray);
                HashSet<Integer> activeSet = graphFragment.selectedIndices;
                boolean contains = activeSet.contains(layoutId);
                View rowView = (LinearLayout) data;
                View iconView = (ImageView) objectExtra;
                // A selected item is cleared only while another stays selected, so this never
                // empties the set. Example: with {3}, clicking 3 changes nothing else; with {3,5},
                // it leaves {5}.
                if (contains) {
                    if (activeSet.size() > 1) {
                        activeSet.remove(layoutId);
                        rowView.setBackgroundResource(R.drawable.button_rect_black_bg_gray_border);
                        iconView.setBackgroundResource(R.drawable.corner_light_gray);

                    }
                } else {
                    activeSet.add(layoutId);
                    // The border2 and corner_gray backgrounds mark a selected row; case 5 uses the
                    // same pair.
                    rowView.setBackgroundResource(R.drawable.button_rect_black_bg_gray_border2);
                    iconView.setBackgroundResource(R.drawable.corner_gray);

                }
                return;

            case 5:
                HashMap dataMap = SensorGraphFragment.dataMap;
                SensorGraphFragment primaryFragment = (SensorGraphFragment) fragment;
                primaryFragment.getClass();

                // On a disabled view the whole click does nothing, so selection and toggles stay
                // as they are.
                if (view.isEnabled()) {
                    primaryFragment.selectAllMode = false;
                    primaryFragment.selectAllIcon.setImageResource(R.drawable.corner_light_gray);
                    ToggleButton[] buttonMap;
                    int total;
                    // total bounds buttonMap. The first board type gets 17 short toggles below
                    // firmware 1000 and 29 from 1000 up, the second gets 6, and other boards use
                    // sensorCount. Example: firmware "999" gives 17, "1000" gives 29.
                    BoardType commandSlot = (BoardType) AppContext.getInstance().boardType;

                    if (commandSlot == BoardType.QUAVOVEX_ACE) {
                        if (Integer.parseInt(AppState.firmwareVersion) < 1000) {
                            total = 17;
                            buttonMap = primaryFragment.aceShortToggles;
                        } else {
                            total = 29;
                            buttonMap = primaryFragment.aceToggles;
                        }
                    } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
                        total = 6;
                        buttonMap = primaryFragment.robokiToggles;
                    } else {
                        total = primaryFragment.sensorCount;
                        buttonMap = primaryFragment.defaultToggles;
                    }

                    // As in case 4, the last selected item cannot be cleared; here the list also
                    // keeps click order, since add appends.
                    ArrayList<Integer> selectedList = primaryFragment.selectedIndices;
                    boolean selected = selectedList.contains(layoutId);
                    View selectButton = (LinearLayout) data;
                    View statusIcon = (ImageView) objectExtra;
                    if (selected) {
                        if (selectedList.size() > 1) {
                            // The cast to Object picks List.remove(Object), which removes the
                            // value layoutId; remove(int) would drop whatever sits at position
                            // layoutId.
                            selectedList.remove((Object) Integer.valueOf(layoutId));
                            selectButton.setBackgroundResource(R.drawable.button_rect_black_bg_gray_border);
                            statusIcon.setBackgroundResource(R.drawable.corner_light_gray);
                            // Items at or above total still change selection and background but
                            // have no toggle to update, which keeps the index inside buttonMap.
                            // Example: with total 6, layoutId 7 only adds 7 to the list.
                            if (layoutId < total) {
                                buttonMap[layoutId].setChecked(false);
                            }
                        }
                    } else {
                        selectedList.add(Integer.valueOf(layoutId));
                        selectButton.setBackgroundResource(R.drawable.button_rect_black_bg_gray_border2);
                        statusIcon.setBackgroundResource(R.drawable.corner_gray);
                        if (layoutId < total) {
                            buttonMap[layoutId].setChecked(true);
                        }
                    }
                }
                return;

            case 6:
                // The next screen is this fragment's toggleGrid.
                PortInputFragment otherInputFragment = (PortInputFragment) fragment;
                z_2 otherWindow = otherInputFragment.l().u();
                otherWindow.getClass();
                androidx.fragment.app.a_2 otherTransaction = new androidx.fragment.app.a_2(otherWindow);
                Bundle otherBundle = (Bundle) objectExtra;
                otherBundle.putInt("fragmentLayoutid", layoutId);
                androidx.fragment.app.m_2 otherFragment = otherInputFragment.toggleGrid;

                otherTransaction.l(layoutId, otherFragment, null);
                otherBundle.putString("0.1", (String) data);
                otherFragment.d0(otherBundle);
                // MultiTaskRunnable code 16 is posted 200 ms later only when AppState.outputStates
                // is set, the same as in the default branch.
                if (AppState.outputStates != null)
                    new Handler()
                            .postDelayed(
                                    new MultiTaskRunnable(otherFragment, 16), 200);
                otherTransaction.c(null);
                otherTransaction.e(false);
                return;

            case 7:
                ToggleGridFragment toggleFragment = (ToggleGridFragment) fragment;
                toggleFragment.getClass();
                BoardType boardActive = (BoardType) AppContext.getInstance().boardType;
                BoardType aceChecker = BoardType.QUAVOVEX_ACE;
                HashMap<Integer, Boolean> buttonStates = (HashMap<Integer, Boolean>) data;
                // The first board type copies 8 small outputs below firmware 1000 and 12 large
                // ones from 1000 up, the second copies 4, and others copy 8, or 6 when version is
                // "1.0" or "2.0". Example: firmware "1500" on the first board copies 12.
                if (boardActive == aceChecker) {
                    if (Integer.parseInt(AppState.firmwareVersion) < 1000) {
                        int maxCount = 8;
                        int i = 0;
                        while (i < maxCount) {
                            toggleFragment.smallStates[i] = toggleFragment.smallSwitches[i].isChecked();
                            buttonStates.put(i, Boolean.valueOf(toggleFragment.smallToggles[i].isChecked()));
                            AppState.switchStates.put(i, toggleFragment.smallStates[i]);
                            i++;
                        }

                        AppState.outputStates = buttonStates;
                    } else {
                        int maxCount = 12;

                        int i = 0;
                        while (i < maxCount) {
                            toggleFragment.largeStates[i] = toggleFragment.largeSwitches[i].isChecked();
                            buttonStates.put(i, Boolean.valueOf(toggleFragment.largeToggles[i].isChecked()));
                            AppState.switchStates.put(i, toggleFragment.largeStates[i]);
                            i++;
                        }

                        AppState.outputStates = buttonStates;
                    }
                } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
                    int maxCount = 4;

                    int i = 0;
                    while (i < maxCount) {
                        toggleFragment.compactStates[i] = toggleFragment.compactSwitches[i].isChecked();
                        buttonStates.put(i, Boolean.valueOf(toggleFragment.compactToggles[i].isChecked()));
                        AppState.switchStates.put(i, toggleFragment.compactStates[i]);
                        i++;
                    }
                    AppState.outputStates = buttonStates;
                } else {
                    int maxCount = 8;
                    if (toggleFragment.version.equals("1.0") || toggleFragment.version.equals("2.0")) {
                        maxCount = 6;
                    }

                    int i = 0;
                    while (i < maxCount) {
                        toggleFragment.mediumStates[i] = toggleFragment.mediumSwitches[i].isChecked();
                        buttonStates.put(i, Boolean.valueOf(toggleFragment.mediumToggles[i].isChecked()));
                        AppState.switchStates.put(i, toggleFragment.mediumStates[i]);
                        i++;
                    }
                    AppState.outputStates = buttonStates;
                }

                // The board type compared here goes through the last branch above, so its outputs
                // are saved first. Then both editor flags are cleared and finish() is called on
                // l()'s result, with no transaction.
                BoardType healthyBoard = (BoardType) AppContext.getInstance().boardType;
                BoardType commandBoard = BoardType.QUAVOVEX_HORNBILL;

                if (healthyBoard == commandBoard) {

                    AppState.editorActive = false;
                    AppState.editorVisible = AppState.editorActive;
                    toggleFragment.l().finish();

                } else {
                    z_2 friendWindow = toggleFragment.l().u();
                    friendWindow.getClass();
                    androidx.fragment.app.a_2 friendTransaction = new androidx.fragment.app.a_2(friendWindow);

                    Bundle friendBundle = (Bundle) objectExtra;
                    friendBundle.putInt("fragmentLayoutid", layoutId);
                    androidx.fragment.app.m_2 friendFragment = toggleFragment.buttonStateHolder;

                    friendTransaction.l(layoutId, friendFragment, null);
                    friendFragment.d0(friendBundle);

                    // This DispatchRunnable comes from a different package than the one in cases 1
                    // and 2. It runs with code 11 after 100 ms and is posted on every click, with
                    // no outputStates check.
                    new Handler().postDelayed(new com.quavovex.bisoftsuite.fragments.appmode.DispatchRunnable(friendFragment, 11), 100);

                    friendTransaction.c(null);
                    friendTransaction.e(false);
                }
                return;

            default:
                // Reached for caseId 8 and for any unlisted value; fragment must be a
                // PortPanelFragment, or the cast throws ClassCastException.
                PortPanelFragment primaryPanel = (PortPanelFragment) fragment;
                primaryPanel.getClass();

                BoardType currentBoard = (BoardType) AppContext.getInstance().boardType;

                BoardType checkType = BoardType.QUAVOVEX_ACE;
                final HashMap<Integer, Boolean> stateMap = primaryPanel.stateMap;
                Bundle outputBundle = (Bundle) objectExtra;
                // Below firmware 1000 the first board type reads 9 buttons and sets "0.1"; from
                // 1000 up it reads 17 and sets "1.0". The second type reads 2 and uses
                // deviceVersion. Others follow firmware as in case 1: 7 at 1000 or below,
                // otherwise 8. Example: "2500" gives "2.0" and 8.
                if (currentBoard == checkType) {

                    if (Integer.parseInt(AppState.firmwareVersion) < 1000) {

                        int k = 0;
                        while (k < 9) {


                            stateMap.put(k, primaryPanel.smallButtons[k].isChecked());

                            k++;
                        }

                        outputBundle.putString("0.1", "0.1");


                    } else {

                        int k = 0;
                        while (k < 17) {


                            stateMap.put(k, primaryPanel.portButtons[k].isChecked());

                            k++;
                        }

                        outputBundle.putString("0.1", "1.0");


                    }


                } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {

                    int k = 0;
                    while (k < 2) {


                        stateMap.put(k, primaryPanel.threeButtons[k].isChecked());

                        k++;
                    }

                    outputBundle.putString("0.1", primaryPanel.deviceVersion);


                } else {

                    int size = 8;

                    if (Integer.parseInt(AppState.firmwareVersion) > 2000) {
                        outputBundle.putString("0.1", "2.0");
                    } else if (Integer.parseInt(AppState.firmwareVersion) <= 1000) {
                        outputBundle.putString("0.1", "0.1");
                        size = 7;
                    } else {
                        outputBundle.putString("0.1", "1.0");
                    }


                    int k = 0;
                    while (k < size) {
                        stateMap.put(k, primaryPanel.altButtons[k].isChecked());

                        k++;
                    }


                }
                // The sensors picked on the panel, in sensor order, are what the grid reads as
                // AppState.sensorStates. The same map is also the "values" extra handed to the grid.
                AppState.sensorStates = new ArrayList<>();
                // One list entry per map entry in key order. Example: 9 entries give indexes 0 to
                // 8.
                for (int k = 0; k < stateMap.size(); k++)
                    AppState.sensorStates.add(stateMap.get(k));

                z_2 panelWindow = primaryPanel.l().u();
                panelWindow.getClass();
                androidx.fragment.app.a_2 panelTransaction = new androidx.fragment.app.a_2(panelWindow);
                // data holds the ToggleGridFragment here, as set by the PortPanelFragment
                // constructor.
                androidx.fragment.app.m_2 panelTarget = (ToggleGridFragment) data;
                panelTarget.getClass();
                // This is posted before the transaction is built and runs 200 ms later, only when
                // AppState.outputStates is set.
                if (AppState.outputStates != null)
                    new Handler()
                            .postDelayed(
                                    new MultiTaskRunnable(panelTarget, 16), 200);
                panelTransaction.l(layoutId, panelTarget, null);
                panelTransaction.c(null);
                // layoutId and "values" are added before d0, as in case 1.
                outputBundle.putInt("fragmentLayoutid", layoutId);
                outputBundle.putSerializable("values", stateMap);
                panelTarget.d0(outputBundle);
                panelTransaction.e(false);


        }
    }


}
