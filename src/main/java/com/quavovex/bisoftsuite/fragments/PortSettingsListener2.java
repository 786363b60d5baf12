/*
 * Rebuilds a condition editor owned by PortSettingsFragment whenever a port is picked in a
 * spinner. It seeds defaults for a port with nothing stored and points the fragment's DecisionNode
 * at the matching input port. It then sizes the two seek bars for the port, board type and
 * firmware number, and switches AI recognition ports over to a value spinner. Next it checks the
 * toggle for the stored comparison, and finally it moves the bars or spinner to the stored values.
 * All state lives in the views and objects given to the constructor, and the steps must run in
 * this order because each later step overwrites ranges, visibility or checked toggles set by an
 * earlier one.
 */
package com.quavovex.bisoftsuite.fragments;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.quavovex.bisoftsuite.data.DecisionNode;
import com.quavovex.bisoftsuite.data.FlowUtils;

import device.DeviceRegistry;
import core.AppContext;
import app.model.BoardType;
import state.AiState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps every view and data object it edits in final fields, so one instance is bound to one
 * fragment screen; it keeps no state of its own between selections.
 */
public final class PortSettingsListener2 implements AdapterView.OnItemSelectedListener {

    /**
     * Supplies dataSource, portIds, string resources, a context from q(), and the colorChoices,
     * counterNames and firstWordChoices lists that feed valueSpinner.
     */
    public final PortSettingsFragment fragment;
    /**
     * Both labels get literal wording for the speech port and string resources for every other
     * port.
     */
    public final TextView ifLabelView;
    public final TextView listensLabelView;
    /**
     * valueLayout and emptyStateLayout are shown alternately: the numeric editor for ordinary
     * ports, the other view for AI ports.
     */
    public final LinearLayout valueLayout;
    public final LinearLayout emptyStateLayout;
    /**
     * The five comparison toggles act as one group here: each selection checks one of them and
     * clears the other four.
     */
    public final ToggleButton greaterToggle;
    public final ToggleButton lessToggle;
    public final ToggleButton unknownToggle;
    public final ToggleButton equalToggle;
    public final ToggleButton notEqualToggle;
    /**
     * Per-port store, keyed by the picked item's text. It is read for stored values and for the
     * comparison character, and written when defaults are seeded.
     */
    public final DecisionNode componentData;
    /**
     * Holds the first stored value; for the Time port it becomes the hour picker with max 23.
     */
    public final SeekBar primarySeekBar;
    /**
     * Holds the second stored value; for the Time port it becomes the minute picker with max 59.
     */
    public final SeekBar secondarySeekBar;
    public final TextView primaryMinText;
    public final TextView primaryMaxText;
    public final TextView secondaryMinText;
    public final TextView secondaryMaxText;
    /**
     * Most port-specific branches query this spinner through FlowUtils.isSpinnerSelected rather
     * than the adapter view passed to onItemSelected.
     */
    public final Spinner portSpinner;
    /**
     * Shown for the Time port and for the '?' condition; hidden by the other comparisons and by
     * the AI ports.
     */
    public final LinearLayout extraLayout;
    /**
     * Cleared only when the AI colour port is shown.
     */
    public final List faceNameList;
    /**
     * Takes the place of the seek bars for AI ports. Its adapter is swapped to colour, face or
     * speech choices, and its selection is restored from the stored code.
     */
    public final Spinner valueSpinner;
    /**
     * Set to time strings for the Time port and to one shared string for every other port.
     */
    public final TextView primaryTitleText;
    public final TextView secondaryTitleText;
    public final TextView primarySubtitleText;
    public final TextView extraLabelView;
    public final LinearLayout timeLayout;
    public final LinearLayout timeSecondLayout;
    /**
     * Show the restored values, mostly read back from the bars' progress after it is set.
     */
    public final TextView primaryValueText;
    public final TextView secondaryValueText;
    /**
     * These two bars receive the hour and minute split of a second stored Time value.
     */
    public final SeekBar secondarySecondsSeekBar;
    public final TextView secondaryHoursText;
    public final SeekBar primarySecondsSeekBar;
    public final TextView primarySecondsText;

    /**
     * Only stores references; no view is read or changed until onItemSelected runs.
     */
    public PortSettingsListener2(PortSettingsFragment fragment, TextView ifLabelView, TextView listensLabelView, LinearLayout valueLayout, LinearLayout emptyStateLayout, ToggleButton greaterToggle, ToggleButton lessToggle, ToggleButton unknownToggle, ToggleButton equalToggle, ToggleButton notEqualToggle, DecisionNode componentData, SeekBar primarySeekBar, SeekBar secondarySeekBar, TextView primaryMinText, TextView primaryMaxText, TextView secondaryMinText, TextView secondaryMaxText, Spinner portSpinner, LinearLayout extraLayout, ArrayList faceNameList, Spinner valueSpinner, TextView primaryTitleText, TextView secondaryTitleText, TextView primarySubtitleText, TextView extraLabelView, LinearLayout timeLayout, LinearLayout timeSecondLayout, TextView primaryValueText, TextView secondaryValueText, SeekBar secondarySecondsSeekBar, TextView secondaryHoursText, SeekBar primarySecondsSeekBar, TextView primarySecondsText) {
        this.fragment = fragment;
        this.ifLabelView = ifLabelView;
        this.listensLabelView = listensLabelView;
        this.valueLayout = valueLayout;
        this.emptyStateLayout = emptyStateLayout;
        this.greaterToggle = greaterToggle;
        this.lessToggle = lessToggle;
        this.unknownToggle = unknownToggle;
        this.equalToggle = equalToggle;
        this.notEqualToggle = notEqualToggle;
        this.componentData = componentData;
        this.primarySeekBar = primarySeekBar;
        this.secondarySeekBar = secondarySeekBar;
        this.primaryMinText = primaryMinText;
        this.primaryMaxText = primaryMaxText;
        this.secondaryMinText = secondaryMinText;
        this.secondaryMaxText = secondaryMaxText;
        this.portSpinner = portSpinner;
        this.extraLayout = extraLayout;
        this.faceNameList = faceNameList;
        this.valueSpinner = valueSpinner;
        this.primaryTitleText = primaryTitleText;
        this.secondaryTitleText = secondaryTitleText;
        this.primarySubtitleText = primarySubtitleText;
        this.extraLabelView = extraLabelView;
        this.timeLayout = timeLayout;
        this.timeSecondLayout = timeSecondLayout;
        this.primaryValueText = primaryValueText;
        this.secondaryValueText = secondaryValueText;
        this.secondarySecondsSeekBar = secondarySecondsSeekBar;
        this.secondaryHoursText = secondaryHoursText;
        this.primarySecondsSeekBar = primarySecondsSeekBar;
        this.primarySecondsText = primarySecondsText;
    }

    /**
     * Runs the whole rebuild for the picked entry. Position i is used only to fetch its text, and
     * j is unused.
     */
    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        // The item is cast straight to String, so the adapter must hold strings; this text is also
        // the key into componentData.
        String selectedPort = (String) adapterView.getItemAtPosition(i);
        // Only the speech port gets literal label text; any other port uses the fragment's string
        // resources.
        if (selectedPort.equalsIgnoreCase("AI Speech Recognised")) {
            this.ifLabelView.setText("  If   ");
            this.listensLabelView.setText("   Listens to");
        } else {
            this.ifLabelView.setText(this.fragment.getString(2131952061));
            this.listensLabelView.setText(this.fragment.getString(2131952068));
        }
        // Resets the screen to the numeric editor with all five toggles enabled. The AI branches
        // below hide it again, so this reset has to come first.
        this.valueLayout.setVisibility(View.VISIBLE);
        this.emptyStateLayout.setVisibility(View.GONE);
        this.greaterToggle.setEnabled(true);
        this.lessToggle.setEnabled(true);
        this.unknownToggle.setEnabled(true);
        this.equalToggle.setEnabled(true);
        this.notEqualToggle.setEnabled(true);
        // Seed default values for ports that have none stored yet
        if (this.componentData.getAllPortValues(selectedPort) == null) {
            // Defaults depend on the sensor family and, for ZING and CRAWLEE IMU ports, on the
            // firmware number. Example: firmware "1200" with "ZING -> GYRO Y" gives {2500, 2500},
            // while "900" gives {30000, 30000}. A firmware string that is not an integer makes
            // parseInt throw before anything is stored.
            switch (selectedPort) {
                case "CRAWLEE -> GYRO X":
                case "CRAWLEE -> GYRO Y":
                case "CRAWLEE -> GYRO Z":
                case "ZING -> GYRO X":
                case "ZING -> GYRO Y":
                case "ZING -> GYRO Z":
                    // A firmware of exactly 1000 is not greater than 1000, so it takes the 30000
                    // default.
                    if (1000 < Integer.parseInt(AiState.firmwareVersion)) {
                        this.fragment.portIds = new int[]{2500, 2500};
                        break;
                    } else {
                        this.fragment.portIds = new int[]{30000, 30000};
                        break;
                    }
                case "ZING -> ACCELEROMETER X":
                case "ZING -> ACCELEROMETER Y":
                case "ZING -> ACCELEROMETER Z":
                case "CRAWLEE -> ACCELEROMETER X":
                case "CRAWLEE -> ACCELEROMETER Y":
                case "CRAWLEE -> ACCELEROMETER Z":
                    if (1000 < Integer.parseInt(AiState.firmwareVersion)) {
                        this.fragment.portIds = new int[]{32768, 32768};
                        break;
                    } else {
                        this.fragment.portIds = new int[]{30000, 30000};
                        break;
                    }
                case "PC -> ACCELEROMETER X":
                case "PC -> ACCELEROMETER Y":
                case "PC -> ACCELEROMETER Z":
                    this.fragment.portIds = new int[]{32768, 32768};
                    break;
                case "PC -> GYRO X":
                case "PC -> GYRO Y":
                case "PC -> GYRO Z":
                    this.fragment.portIds = new int[]{2500, 2500};
                    break;
                // Every port not listed, AI ports included, starts at {0, 0}.
                default:
                    this.fragment.portIds = new int[]{0, 0};
                    break;
            }
            // Writes the seed under the same key that is read back a few steps below for the
            // restore.
            this.componentData.setAllPortValues(selectedPort, this.fragment.portIds);
        }
        // The resolved name picks the fragment's input port and is saved on the node. It is also
        // compared with "Time" to choose the time layout.
        String componentName = DeviceRegistry.resolvePortName(selectedPort);
        // dataSource must be a DecisionNode, or this cast throws ClassCastException.
        DecisionNode decisionNode = (DecisionNode) this.fragment.dataSource;
        decisionNode.setPort(PortSettingsFragment.getComponentRegistry(this.fragment).findPort(componentName, com.quavovex.bisoftsuite.fragments.components.LogicFlow.PortDirection.INPUT));
        decisionNode.setSaved_comp_name(componentName);
        // Gives the fragment a fresh two-zero array, so later writes to portIds do not land in the
        // array just handed to setAllPortValues.
        this.fragment.portIds = new int[2];
        // Read once and used at the end to restore the bars; null skips the whole restore step.
        int[] allPortValues = this.componentData.getAllPortValues(selectedPort);
        if (allPortValues == null) {
            this.primarySeekBar.setProgress(0);
        }
        // The second bar is zeroed on every selection before its range is set.
        this.secondarySeekBar.setProgress(0);
        // This comparison character chooses the checked toggle; the AI branches below replace it
        // with '='.
        char conditionValue = this.componentData.getConditionValues(selectedPort);
        // Range lookups use the adapter view's current selection rather than the item at position
        // i, and both go through DeviceRegistry.resolvePortName.
        String selectedItem = adapterView.getSelectedItem().toString();
        com.quavovex.bisoftsuite.fragments.components.LogicFlow.IntRange range = DeviceRegistry.getRange(DeviceRegistry.resolvePortName(selectedItem));
        // On the ACE board this block sizes the bars for the PC sensors and also handles AI ports.
        // Every other board goes to the firmware-based branch.
        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ACE) {
            String portName = DeviceRegistry.resolvePortName(selectedItem);
            if (portName.equals("PC_ACCELEROMETER X")
                    || DeviceRegistry.resolvePortName(selectedItem).equals("PC_ACCELEROMETER Y")
                    || DeviceRegistry.resolvePortName(selectedItem).equals("PC_ACCELEROMETER Z")) {
                // Each centred sensor is moved to 32767 and then 32768. A SeekBar only notifies
                // its change listener when progress actually changes, so this still reports a
                // change if the bar already sat at 32768. The centre then stands for a reading of
                // zero.
                FlowUtils.setSeekBarRange(range, range.getStart(), this.primarySeekBar, this.primaryMinText, this.primaryMaxText);
                this.primarySeekBar.setProgress(32767);
                this.primarySeekBar.setProgress(32768);
                FlowUtils.setSeekBarRange(range, range.getStart(), this.secondarySeekBar, this.secondaryMinText, this.secondaryMaxText);
                this.secondarySeekBar.setProgress(32767);
                this.secondarySeekBar.setProgress(32768);
            } else if (DeviceRegistry.resolvePortName(selectedItem).equals("SW1 -> BUTTON")
                    || DeviceRegistry.resolvePortName(selectedItem).equals("SW2 -> BUTTON")) {
                // Switch ports use the registry range and start at 0. The second setProgress(0)
                // does not change the bar again.
                FlowUtils.setSeekBarRange(range, range.getStart(), this.primarySeekBar, this.primaryMinText, this.primaryMaxText);
                this.primarySeekBar.setProgress(0);
                this.primarySeekBar.setProgress(0);
                FlowUtils.setSeekBarRange(range, range.getStart(), this.secondarySeekBar, this.secondaryMinText, this.secondaryMaxText);
                this.secondarySeekBar.setProgress(0);
                this.secondarySeekBar.setProgress(0);
            } else if (DeviceRegistry.resolvePortName(selectedItem).equals("PC_GYRO X")
                    || DeviceRegistry.resolvePortName(selectedItem).equals("PC_GYRO Y")
                    || DeviceRegistry.resolvePortName(selectedItem).equals("PC_GYRO Z")) {
                // Gyro ports centre on 2500 and go through 2499 first, for the same reason as the
                // accelerometer.
                FlowUtils.setSeekBarRange(range, range.getStart(), this.primarySeekBar, this.primaryMinText, this.primaryMaxText);
                this.primarySeekBar.setProgress(2499);
                this.primarySeekBar.setProgress(2500);
                FlowUtils.setSeekBarRange(range, range.getStart(), this.secondarySeekBar, this.secondaryMinText, this.secondaryMaxText);
                this.secondarySeekBar.setProgress(2499);
                this.secondarySeekBar.setProgress(2500);
            } else if (FlowUtils.isSpinnerSelected(this.portSpinner, "PC -> BATTERY %")) {
                // Battery bar steps are 25 wide: max is the range length, and the max label shows
                // length * 25, so a length of 4 shows "100".
                this.primarySeekBar.setMax(range.getLength());
                this.primaryMinText.setText("0");
                this.primaryMaxText.setText(Integer.toString(range.getLength() * 25));
                this.secondarySeekBar.setMax(range.getLength());
                this.secondaryMinText.setText("0");
                this.secondaryMaxText.setText(Integer.toString(range.getLength() * 25));
            } else if (FlowUtils.isSpinnerSelected(this.portSpinner, "AI Color Recognised")) {
                // AI ports swap the numeric editor for valueSpinner, lock all five toggles and
                // force '=' as the condition. As a result, only the equal toggle ends up checked.
                this.valueLayout.setVisibility(View.GONE);
                this.emptyStateLayout.setVisibility(View.VISIBLE);
                this.greaterToggle.setEnabled(false);
                this.lessToggle.setEnabled(false);
                this.unknownToggle.setEnabled(false);
                this.equalToggle.setEnabled(false);
                this.notEqualToggle.setEnabled(false);
                this.extraLayout.setVisibility(View.GONE);
                // Only the colour port clears faceNameList; the face and speech branches leave it
                // untouched.
                this.faceNameList.clear();
                this.valueSpinner.setAdapter(new ArrayAdapter(this.fragment.q(), 2131558528, this.fragment.colorChoices));
                conditionValue = '=';
            } else if (FlowUtils.isSpinnerSelected(this.portSpinner, "AI Face Recognised")) {
                this.valueLayout.setVisibility(View.GONE);
                this.emptyStateLayout.setVisibility(View.VISIBLE);
                this.greaterToggle.setEnabled(false);
                this.lessToggle.setEnabled(false);
                this.unknownToggle.setEnabled(false);
                this.equalToggle.setEnabled(false);
                this.notEqualToggle.setEnabled(false);
                this.extraLayout.setVisibility(View.GONE);
                this.valueSpinner.setAdapter(new ArrayAdapter(this.fragment.q(), 2131558528, this.fragment.counterNames));
                Log.d("faceNameList", String.valueOf(this.fragment.counterNames));
                conditionValue = '=';
            } else if (FlowUtils.isSpinnerSelected(this.portSpinner, "AI Speech Recognised")) {
                this.valueLayout.setVisibility(View.GONE);
                this.emptyStateLayout.setVisibility(View.VISIBLE);
                this.greaterToggle.setEnabled(false);
                this.lessToggle.setEnabled(false);
                this.unknownToggle.setEnabled(false);
                this.equalToggle.setEnabled(false);
                this.notEqualToggle.setEnabled(false);
                this.extraLayout.setVisibility(View.GONE);
                this.valueSpinner.setAdapter(new ArrayAdapter(this.fragment.q(), 2131558528, this.fragment.firstWordChoices));
                conditionValue = '=';
            } else {
                // Any other ACE port gets a plain bar from 0 to the range length with matching
                // labels.
                this.primarySeekBar.setMax(range.getLength());
                this.primaryMinText.setText("0");
                this.primaryMaxText.setText(Integer.toString(range.getLength()));
                this.secondarySeekBar.setMax(range.getLength());
                this.secondaryMinText.setText("0");
                this.secondaryMaxText.setText(Integer.toString(range.getLength()));
            }
        } else {
            // Non-ACE boards parse the firmware number here, and a non-numeric string throws
            // NumberFormatException. Below 1000, ZING IMU ports centre on 30000. Above 1000, ZING
            // and CRAWLEE accelerometers centre on 32768 and their gyros on 2500.
            int firmwareVersion = Integer.parseInt(AiState.firmwareVersion);
            // CRAWLEE ports are missing from this under-1000 list, so with such firmware they fall
            // to the plain range. A firmware of exactly 1000 matches neither firmware test.
            if (1000 > firmwareVersion && (FlowUtils.isSpinnerSelected(this.portSpinner, "ZING -> ACCELEROMETER X") || FlowUtils.isSpinnerSelected(this.portSpinner, "ZING -> ACCELEROMETER Y") || FlowUtils.isSpinnerSelected(this.portSpinner, "ZING -> ACCELEROMETER Z") || FlowUtils.isSpinnerSelected(this.portSpinner, "ZING -> GYRO X") || FlowUtils.isSpinnerSelected(this.portSpinner, "ZING -> GYRO Y") || FlowUtils.isSpinnerSelected(this.portSpinner, "ZING -> GYRO Z"))) {
                FlowUtils.setSeekBarRange(range, range.getStart(), this.primarySeekBar, this.primaryMinText, this.primaryMaxText);
                this.primarySeekBar.setProgress(29999);
                this.primarySeekBar.setProgress(30000);
                FlowUtils.setSeekBarRange(range, range.getStart(), this.secondarySeekBar, this.secondaryMinText, this.secondaryMaxText);
                this.secondarySeekBar.setProgress(29999);
                this.secondarySeekBar.setProgress(30000);
            } else if (1000 < Integer.parseInt(AiState.firmwareVersion) && (FlowUtils.isSpinnerSelected(this.portSpinner, "ZING -> ACCELEROMETER X") || FlowUtils.isSpinnerSelected(this.portSpinner, "ZING -> ACCELEROMETER Y") || FlowUtils.isSpinnerSelected(this.portSpinner, "ZING -> ACCELEROMETER Z") || FlowUtils.isSpinnerSelected(this.portSpinner, "CRAWLEE -> ACCELEROMETER X") || FlowUtils.isSpinnerSelected(this.portSpinner, "CRAWLEE -> ACCELEROMETER Y") || FlowUtils.isSpinnerSelected(this.portSpinner, "CRAWLEE -> ACCELEROMETER Z"))) {
                // Same up-by-one step as on ACE, so the move to the 32768 centre counts as a
                // change.
                FlowUtils.setSeekBarRange(range, range.getStart(), this.primarySeekBar, this.primaryMinText, this.primaryMaxText);
                this.primarySeekBar.setProgress(32767);
                this.primarySeekBar.setProgress(32768);
                FlowUtils.setSeekBarRange(range, range.getStart(), this.secondarySeekBar, this.secondaryMinText, this.secondaryMaxText);
                this.secondarySeekBar.setProgress(32767);
                this.secondarySeekBar.setProgress(32768);
            } else if (1000 < Integer.parseInt(AiState.firmwareVersion) && (FlowUtils.isSpinnerSelected(this.portSpinner, "ZING -> GYRO X") || FlowUtils.isSpinnerSelected(this.portSpinner, "ZING -> GYRO Y") || FlowUtils.isSpinnerSelected(this.portSpinner, "ZING -> GYRO Z") || FlowUtils.isSpinnerSelected(this.portSpinner, "CRAWLEE -> GYRO X") || FlowUtils.isSpinnerSelected(this.portSpinner, "CRAWLEE -> GYRO Y") || FlowUtils.isSpinnerSelected(this.portSpinner, "CRAWLEE -> GYRO Z"))) {
                // Gyros above firmware 1000 step from 2499 to the 2500 centre.
                FlowUtils.setSeekBarRange(range, range.getStart(), this.primarySeekBar, this.primaryMinText, this.primaryMaxText);
                this.primarySeekBar.setProgress(2499);
                this.primarySeekBar.setProgress(2500);
                FlowUtils.setSeekBarRange(range, range.getStart(), this.secondarySeekBar, this.secondaryMinText, this.secondaryMaxText);
                this.secondarySeekBar.setProgress(2499);
                this.secondarySeekBar.setProgress(2500);
            } else {
                // Remaining ports get a plain bar from 0 to the range length.
                this.primarySeekBar.setMax(range.getLength());
                this.primaryMinText.setText("0");
                this.primaryMaxText.setText(Integer.toString(range.getLength()));
                this.secondarySeekBar.setMax(range.getLength());
                this.secondaryMinText.setText("0");
                this.secondaryMaxText.setText(Integer.toString(range.getLength()));
            }
        }
        // The listed board types get the same AI port layout that the ACE branch applies. Because
        // this runs after the range step, it overrides the range-based layout for those three
        // ports.
        BoardType currentModel = AppContext.getInstance().getBoardType();
        if (currentModel == BoardType.QUAVOVEX_HUMANOID || AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_KLAW || AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_V1_ATR || AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ROBOKI || AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_CRAWLEE) {
            // Same colour handling as on ACE: hide the numeric editor, lock the toggles, clear
            // faceNameList and force '='.
            if (FlowUtils.isSpinnerSelected(this.portSpinner, "AI Color Recognised")) {
                this.valueLayout.setVisibility(View.GONE);
                this.emptyStateLayout.setVisibility(View.VISIBLE);
                this.greaterToggle.setEnabled(false);
                this.lessToggle.setEnabled(false);
                this.unknownToggle.setEnabled(false);
                this.equalToggle.setEnabled(false);
                this.notEqualToggle.setEnabled(false);
                this.extraLayout.setVisibility(View.GONE);
                this.faceNameList.clear();
                this.valueSpinner.setAdapter(new ArrayAdapter(this.fragment.q(), 2131558528, this.fragment.colorChoices));
                conditionValue = '=';
            } else if (FlowUtils.isSpinnerSelected(this.portSpinner, "AI Face Recognised")) {
                this.valueLayout.setVisibility(View.GONE);
                this.emptyStateLayout.setVisibility(View.VISIBLE);
                this.greaterToggle.setEnabled(false);
                this.lessToggle.setEnabled(false);
                this.unknownToggle.setEnabled(false);
                this.equalToggle.setEnabled(false);
                this.notEqualToggle.setEnabled(false);
                this.extraLayout.setVisibility(View.GONE);
                this.valueSpinner.setAdapter(new ArrayAdapter(this.fragment.q(), 2131558528, this.fragment.counterNames));
                conditionValue = '=';
            } else if (FlowUtils.isSpinnerSelected(this.portSpinner, "AI Speech Recognised")) {
                this.valueLayout.setVisibility(View.GONE);
                this.emptyStateLayout.setVisibility(View.VISIBLE);
                this.greaterToggle.setEnabled(false);
                this.lessToggle.setEnabled(false);
                this.unknownToggle.setEnabled(false);
                this.equalToggle.setEnabled(false);
                this.notEqualToggle.setEnabled(false);
                this.extraLayout.setVisibility(View.GONE);
                this.valueSpinner.setAdapter(new ArrayAdapter(this.fragment.q(), 2131558528, this.fragment.firstWordChoices));
                conditionValue = '=';
            }
        }
        // Greater is checked first as the fallback, so a character outside the five handled ones
        // leaves greater checked.
        this.greaterToggle.setChecked(true);
        this.equalToggle.setChecked(false);
        this.lessToggle.setChecked(false);
        this.notEqualToggle.setChecked(false);
        this.unknownToggle.setChecked(false);
        // Each handled character checks exactly one toggle. All of them except '?' also hide
        // extraLayout, and the Time step below then decides its final visibility.
        if (conditionValue == '>') {
            this.greaterToggle.setChecked(true);
            this.equalToggle.setChecked(false);
            this.lessToggle.setChecked(false);
            this.notEqualToggle.setChecked(false);
            this.unknownToggle.setChecked(false);
            this.extraLayout.setVisibility(View.GONE);
        } else if (conditionValue == '<') {
            this.lessToggle.setChecked(true);
            this.greaterToggle.setChecked(false);
            this.equalToggle.setChecked(false);
            this.notEqualToggle.setChecked(false);
            this.unknownToggle.setChecked(false);
            this.extraLayout.setVisibility(View.GONE);
        } else if (conditionValue == '=') {
            this.equalToggle.setChecked(true);
            this.lessToggle.setChecked(false);
            this.greaterToggle.setChecked(false);
            this.notEqualToggle.setChecked(false);
            this.unknownToggle.setChecked(false);
            this.extraLayout.setVisibility(View.GONE);
        } else if (conditionValue == '!') {
            this.equalToggle.setChecked(false);
            this.lessToggle.setChecked(false);
            this.greaterToggle.setChecked(false);
            this.notEqualToggle.setChecked(true);
            this.unknownToggle.setChecked(false);
            this.extraLayout.setVisibility(View.GONE);
        } else if (conditionValue == '?') {
            this.equalToggle.setChecked(false);
            this.lessToggle.setChecked(false);
            this.greaterToggle.setChecked(false);
            this.notEqualToggle.setChecked(false);
            this.unknownToggle.setChecked(true);
        }
        // The Time port reuses the two bars as an hour picker (0..23) and a minute picker (0..59)
        // and shows extraLayout. Running after the toggle step, it overrides extraLayout and the
        // ranges set earlier.
        if (componentName.equals("Time")) {
            this.primaryTitleText.setText(this.fragment.getString(2131952057));
            this.secondaryTitleText.setText(this.fragment.getString(2131952113));
            this.primarySubtitleText.setText(this.fragment.getString(2131952057));
            this.secondaryTitleText.setText(this.fragment.getString(2131952113));
            this.extraLabelView.setVisibility(View.GONE);
            this.extraLayout.setVisibility(View.VISIBLE);
            this.primarySeekBar.setMax(23);
            this.secondarySeekBar.setMax(59);
            this.primaryMaxText.setText(String.valueOf(23));
            this.secondaryMaxText.setText(String.valueOf(59));
        } else {
            // Other ports hide both time rows and show extraLayout only for the '?' condition.
            this.timeLayout.setVisibility(View.GONE);
            this.timeSecondLayout.setVisibility(View.GONE);
            this.primaryTitleText.setText(this.fragment.getString(2131952370));
            this.secondaryTitleText.setText(this.fragment.getString(2131952370));
            if (conditionValue == '?') {
                this.extraLayout.setVisibility(View.VISIBLE);
            } else {
                this.extraLayout.setVisibility(View.GONE);
            }
        }
        // This test reads portSpinner's item text, while the layout test above used the resolved
        // name.
        boolean isTime = this.portSpinner.getSelectedItem().equals("Time");
        if (isTime) {
            if (allPortValues != null) {
                // Stored time values are minutes of the day, split into hours and minutes
                if (allPortValues.length == 1 || allPortValues.length == 2) {
                    // Example: a stored 615 gives hours 10 and minuteOfHour 15. The value text is
                    // read back from the bar's progress, so it shows whatever progress the bar
                    // accepted.
                    int minutes = allPortValues[0];
                    int hours = minutes / 60;
                    int minuteOfHour = minutes % 60;
                    this.primarySeekBar.setProgress(hours);
                    this.primaryValueText.setText(String.valueOf(this.primarySeekBar.getProgress()));
                    this.secondarySeekBar.setProgress(minuteOfHour);
                    this.secondaryValueText.setText(String.valueOf(this.secondarySeekBar.getProgress()));
                }
                // A second stored time goes to the second pair of bars, with the hour in
                // secondarySecondsSeekBar and the minute in primarySecondsSeekBar.
                if (allPortValues.length == 2) {
                    int minutes = allPortValues[1];
                    int hours = minutes / 60;
                    int minuteOfHour = minutes % 60;
                    this.secondarySecondsSeekBar.setProgress(hours);
                    this.secondaryHoursText.setText(String.valueOf(this.secondarySecondsSeekBar.getProgress()));
                    this.primarySecondsSeekBar.setProgress(minuteOfHour);
                    this.primarySecondsText.setText(String.valueOf(this.primarySecondsSeekBar.getProgress()));
                }
            }
        } else if (allPortValues != null) {
            // Only arrays of length 1 or 2 are restored; any other length leaves the bars as the
            // earlier steps set them.
            if (allPortValues.length == 1 || allPortValues.length == 2) {
                // On ACE, the PC accelerometer and gyro values are shown relative to their
                // centres, battery in steps of 25, gestures by name, AI ports through
                // valueSpinner, and anything else as raw progress.
                if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ACE) {
                    if (FlowUtils.isSpinnerSelected(this.portSpinner, "PC -> ACCELEROMETER X") || FlowUtils.isSpinnerSelected(this.portSpinner, "PC -> ACCELEROMETER Y") || FlowUtils.isSpinnerSelected(this.portSpinner, "PC -> ACCELEROMETER Z")) {
                        // Values above the centre go through setSeekBarDiffText, and values below
                        // it through setSeekBarSumText with the negated centre. Exactly 32768, the
                        // seeded default, puts the bar at the centre and shows "0".
                        int value = allPortValues[0];
                        if (value > 32768) {
                            FlowUtils.setSeekBarDiffText(this.primarySeekBar, value, 32768, this.primaryValueText);
                        } else if (value < 32768) {
                            FlowUtils.setSeekBarSumText(this.primarySeekBar, value, -32768, this.primaryValueText);
                        } else if (value == 32768) {
                            this.primarySeekBar.setProgress(value);
                            this.primaryValueText.setText("0");
                        }
                    } else if (FlowUtils.isSpinnerSelected(this.portSpinner, "PC -> GYRO X") || FlowUtils.isSpinnerSelected(this.portSpinner, "PC -> GYRO Y") || FlowUtils.isSpinnerSelected(this.portSpinner, "PC -> GYRO Z")) {
                        // Same centre rule around 2500, so the seeded gyro default of 2500 shows
                        // "0".
                        int value = allPortValues[0];
                        if (value > 2500) {
                            FlowUtils.setSeekBarDiffText(this.primarySeekBar, value, 2500, this.primaryValueText);
                        } else if (value < 2500) {
                            FlowUtils.setSeekBarSumText(this.primarySeekBar, value, -2500, this.primaryValueText);
                        } else if (value == 2500) {
                            this.primarySeekBar.setProgress(value);
                            this.primaryValueText.setText("0");
                        }
                    } else if (FlowUtils.isSpinnerSelected(this.portSpinner, "PC -> BATTERY %")) {
                        // Example: a stored 60 gives progress 2 and text "50", because the integer
                        // division drops the remainder.
                        this.primarySeekBar.setProgress(allPortValues[0] / 25);
                        this.primaryValueText.setText(String.valueOf(this.primarySeekBar.getProgress() * 25));
                    } else if (FlowUtils.isSpinnerSelected(this.portSpinner, "PC -> GESTURE SENSOR")) {
                        // Gesture codes 1 to 4 show a direction name, and 0 goes through
                        // setProgressText. Any other code moves the bar but leaves the text as it
                        // was.
                        this.primarySeekBar.setProgress(allPortValues[0]);
                        int gesture = allPortValues[0];
                        if (gesture == 1) {
                            this.primaryValueText.setText("DOWN");
                        } else if (gesture == 2) {
                            this.primaryValueText.setText("UP");
                        } else if (gesture == 3) {
                            this.primaryValueText.setText("RIGHT");
                        } else if (gesture == 4) {
                            this.primaryValueText.setText("LEFT");
                        } else if (gesture == 0) {
                            FlowUtils.setProgressText(this.primarySeekBar, this.primaryValueText);
                        }
                    } else if (FlowUtils.isSpinnerSelected(this.portSpinner, "AI Color Recognised")) {
                        // The stored colour code is used directly as the spinner position.
                        this.valueSpinner.setSelection(allPortValues[0]);
                    } else if (FlowUtils.isSpinnerSelected(this.portSpinner, "AI Speech Recognised")) {
                        // 101 is stored for the entry at spinner position 1. Any other code is
                        // searched for starting at position 2, in the iteration order of
                        // AiState.speechMap, so the chosen position assumes firstWordChoices
                        // lists the commands in that same order. If no key matches, the selection
                        // stays as it was.
                        if (allPortValues[0] != 101) {
                            int position = 2;
                            for (Map.Entry entry : AiState.speechMap.entrySet()) {
                                if (((Integer) entry.getKey()).equals(allPortValues[0])) {
                                    this.valueSpinner.setSelection(position);
                                    break;
                                }
                                position++;
                            }
                        } else {
                            this.valueSpinner.setSelection(1);
                        }
                    } else if (FlowUtils.isSpinnerSelected(this.portSpinner, "AI Face Recognised")) {
                        // Face codes are searched from position 1 in the iteration order of
                        // AiState.mapM1. If no key matches, the spinner keeps its current
                        // selection.
                        int position = 1;
                        for (Map.Entry entry : (Set<Map.Entry>) (Set) AiState.mapM1.entrySet()) {
                            if (((Integer) entry.getKey()).equals(allPortValues[0])) {
                                this.valueSpinner.setSelection(position);
                                break;
                            }
                            position++;
                        }
                    } else {
                        // Any other port on ACE shows the stored value as raw progress.
                        this.primarySeekBar.setProgress(allPortValues[0]);
                        this.primaryValueText.setText(String.valueOf(this.primarySeekBar.getProgress()));
                    }
                } else if (AppContext.getInstance().getBoardType() != currentModel.QUAVOVEX_HUMANOID && AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_CRAWLEE) {
                    if (AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_KLAW && AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_V1_ATR && AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_ROBOKI) {
                        this.primarySeekBar.setProgress(allPortValues[0]);
                        this.primaryValueText.setText(String.valueOf(this.primarySeekBar.getProgress()));
                    } else if (FlowUtils.isSpinnerSelected(this.portSpinner, "AI Color Recognised")) {
                        // The colour code again doubles as the spinner position.
                        this.valueSpinner.setSelection(allPortValues[0]);
                    } else if (FlowUtils.isSpinnerSelected(this.portSpinner, "AI Speech Recognised")) {
                        // Same speech lookup as on ACE: 101 selects position 1, and any other code
                        // is searched for from position 2.
                        if (allPortValues[0] != 101) {
                            int position = 2;
                            for (Map.Entry entry : AiState.speechMap.entrySet()) {
                                if (((Integer) entry.getKey()).equals(allPortValues[0])) {
                                    this.valueSpinner.setSelection(position);
                                    break;
                                }
                                position++;
                            }
                        } else {
                            this.valueSpinner.setSelection(1);
                        }
                    } else if (FlowUtils.isSpinnerSelected(this.portSpinner, "AI Face Recognised")) {
                        // Same face lookup as on ACE, counting positions from 1 over
                        // AiState.mapM1.
                        int position = 1;
                        for (Map.Entry entry : (Set<Map.Entry>) (Set) AiState.mapM1.entrySet()) {
                            if (((Integer) entry.getKey()).equals(allPortValues[0])) {
                                this.valueSpinner.setSelection(position);
                                break;
                            }
                            position++;
                        }
                    } else {
                        // Any other port on these boards shows raw progress.
                        this.primarySeekBar.setProgress(allPortValues[0]);
                        this.primaryValueText.setText(String.valueOf(this.primarySeekBar.getProgress()));
                    }
                } else if (1000 > Integer.parseInt(AiState.firmwareVersion) && (FlowUtils.isSpinnerSelected(this.portSpinner, "ZING -> ACCELEROMETER X") || FlowUtils.isSpinnerSelected(this.portSpinner, "ZING -> ACCELEROMETER Y") || FlowUtils.isSpinnerSelected(this.portSpinner, "ZING -> ACCELEROMETER Z") || FlowUtils.isSpinnerSelected(this.portSpinner, "ZING -> GYRO X") || FlowUtils.isSpinnerSelected(this.portSpinner, "ZING -> GYRO Y") || FlowUtils.isSpinnerSelected(this.portSpinner, "ZING -> GYRO Z"))) {
                    // Only HUMANOID and CRAWLEE boards reach these branches. With firmware under
                    // 1000, ZING IMU values are shown relative to 30000, so a stored 30000 shows
                    // "0".
                    int value = allPortValues[0];
                    if (value > 30000) {
                        FlowUtils.setSeekBarDiffText(this.primarySeekBar, value, 30000, this.primaryValueText);
                    } else if (value < 30000) {
                        FlowUtils.setSeekBarSumText(this.primarySeekBar, value, -30000, this.primaryValueText);
                    } else if (value == 30000) {
                        this.primarySeekBar.setProgress(value);
                        this.primaryValueText.setText("0");
                    }
                } else if (1000 < Integer.parseInt(AiState.firmwareVersion) && (FlowUtils.isSpinnerSelected(this.portSpinner, "ZING -> ACCELEROMETER X") || FlowUtils.isSpinnerSelected(this.portSpinner, "ZING -> ACCELEROMETER Y") || FlowUtils.isSpinnerSelected(this.portSpinner, "ZING -> ACCELEROMETER Z") || FlowUtils.isSpinnerSelected(this.portSpinner, "CRAWLEE -> ACCELEROMETER X") || FlowUtils.isSpinnerSelected(this.portSpinner, "CRAWLEE -> ACCELEROMETER Y") || FlowUtils.isSpinnerSelected(this.portSpinner, "CRAWLEE -> ACCELEROMETER Z"))) {
                    // With firmware above 1000, accelerometers are shown relative to 32768, the
                    // centre their range was set to.
                    int value = allPortValues[0];
                    if (value > 32768) {
                        FlowUtils.setSeekBarDiffText(this.primarySeekBar, value, 32768, this.primaryValueText);
                    } else if (value < 32768) {
                        FlowUtils.setSeekBarSumText(this.primarySeekBar, value, -32768, this.primaryValueText);
                    } else if (value == 32768) {
                        this.primarySeekBar.setProgress(value);
                        this.primaryValueText.setText("0");
                    }
                } else if (1000 < Integer.parseInt(AiState.firmwareVersion) && (FlowUtils.isSpinnerSelected(this.portSpinner, "ZING -> GYRO X") || FlowUtils.isSpinnerSelected(this.portSpinner, "ZING -> GYRO Y") || FlowUtils.isSpinnerSelected(this.portSpinner, "ZING -> GYRO Z") || FlowUtils.isSpinnerSelected(this.portSpinner, "CRAWLEE -> GYRO X") || FlowUtils.isSpinnerSelected(this.portSpinner, "CRAWLEE -> GYRO Y") || FlowUtils.isSpinnerSelected(this.portSpinner, "CRAWLEE -> GYRO Z"))) {
                    // With firmware above 1000, gyros are shown relative to 2500; a stored 2500
                    // shows "0".
                    int value = allPortValues[0];
                    if (value > 2500) {
                        FlowUtils.setSeekBarDiffText(this.primarySeekBar, value, 2500, this.primaryValueText);
                    } else if (value < 2500) {
                        FlowUtils.setSeekBarSumText(this.primarySeekBar, value, -2500, this.primaryValueText);
                    } else if (value == 2500) {
                        this.primarySeekBar.setProgress(value);
                        this.primaryValueText.setText("0");
                    }
                } else if (FlowUtils.isSpinnerSelected(this.portSpinner, "AI Color Recognised")) {
                    // Colour, speech and face ports on these boards use the same spinner lookups
                    // as elsewhere.
                    this.valueSpinner.setSelection(allPortValues[0]);
                } else if (FlowUtils.isSpinnerSelected(this.portSpinner, "AI Speech Recognised")) {
                    // 101 selects position 1; any other code is searched for in AiState.speechMap
                    // from position 2.
                    if (allPortValues[0] != 101) {
                        int position = 2;
                        for (Map.Entry entry : AiState.speechMap.entrySet()) {
                            if (((Integer) entry.getKey()).equals(allPortValues[0])) {
                                this.valueSpinner.setSelection(position);
                                break;
                            }
                            position++;
                        }
                    } else {
                        this.valueSpinner.setSelection(1);
                    }
                } else if (FlowUtils.isSpinnerSelected(this.portSpinner, "AI Face Recognised")) {
                    // Face codes are searched for from position 1; with no match, the selection
                    // stays unchanged.
                    int position = 1;
                    for (Map.Entry entry : (Set<Map.Entry>) (Set) AiState.mapM1.entrySet()) {
                        if (((Integer) entry.getKey()).equals(allPortValues[0])) {
                            this.valueSpinner.setSelection(position);
                            break;
                        }
                        position++;
                    }
                } else {
                    // Any remaining port shows the first value as raw progress.
                    this.primarySeekBar.setProgress(allPortValues[0]);
                    this.primaryValueText.setText(String.valueOf(this.primarySeekBar.getProgress()));
                }
            }
            // The second value is restored only for two-element arrays. No branch here handles AI
            // ports, so a second value for them goes to secondarySeekBar as raw progress.
            if (allPortValues.length == 2) {
                if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ACE) {
                    if (FlowUtils.isSpinnerSelected(this.portSpinner, "PC -> ACCELEROMETER X") || FlowUtils.isSpinnerSelected(this.portSpinner, "PC -> ACCELEROMETER Y") || FlowUtils.isSpinnerSelected(this.portSpinner, "PC -> ACCELEROMETER Z")) {
                        // Mirrors the first-value restore on ACE, using secondarySeekBar and
                        // secondaryValueText.
                        int value = allPortValues[1];
                        if (value > 32768) {
                            FlowUtils.setSeekBarDiffText(this.secondarySeekBar, value, 32768, this.secondaryValueText);
                        } else if (value < 32768) {
                            FlowUtils.setSeekBarSumText(this.secondarySeekBar, value, -32768, this.secondaryValueText);
                        } else if (value == 32768) {
                            this.secondarySeekBar.setProgress(value);
                            this.secondaryValueText.setText("0");
                        }
                    } else if (FlowUtils.isSpinnerSelected(this.portSpinner, "PC -> GYRO X") || FlowUtils.isSpinnerSelected(this.portSpinner, "PC -> GYRO Y") || FlowUtils.isSpinnerSelected(this.portSpinner, "PC -> GYRO Z")) {
                        // Gyro second values are shown relative to 2500.
                        int value = allPortValues[1];
                        if (value > 2500) {
                            FlowUtils.setSeekBarDiffText(this.secondarySeekBar, value, 2500, this.secondaryValueText);
                        } else if (value < 2500) {
                            FlowUtils.setSeekBarSumText(this.secondarySeekBar, value, -2500, this.secondaryValueText);
                        } else if (value == 2500) {
                            this.secondarySeekBar.setProgress(value);
                            this.secondaryValueText.setText("0");
                        }
                    } else if (FlowUtils.isSpinnerSelected(this.portSpinner, "PC -> BATTERY %")) {
                        // Uses the same 25-step scaling as the first battery value.
                        this.secondarySeekBar.setProgress(allPortValues[1] / 25);
                        this.secondaryValueText.setText(String.valueOf(this.secondarySeekBar.getProgress() * 25));
                    } else if (FlowUtils.isSpinnerSelected(this.portSpinner, "PC -> GESTURE SENSOR")) {
                        // Uses the same gesture names as the first value; an unknown code leaves
                        // the text unchanged.
                        this.secondarySeekBar.setProgress(allPortValues[1]);
                        int gesture = allPortValues[1];
                        if (gesture == 1) {
                            this.secondaryValueText.setText("DOWN");
                        } else if (gesture == 2) {
                            this.secondaryValueText.setText("UP");
                        } else if (gesture == 3) {
                            this.secondaryValueText.setText("RIGHT");
                        } else if (gesture == 4) {
                            this.secondaryValueText.setText("LEFT");
                        } else if (gesture == 0) {
                            FlowUtils.setProgressText(this.secondarySeekBar, this.secondaryValueText);
                        }
                    } else {
                        // Any other ACE port shows its second value as raw progress.
                        this.secondarySeekBar.setProgress(allPortValues[1]);
                        this.secondaryValueText.setText(String.valueOf(this.secondarySeekBar.getProgress()));
                    }
                } else if (AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_HUMANOID && AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_CRAWLEE) {
                    // Every board other than ACE, HUMANOID and CRAWLEE shows the second value as
                    // raw progress, including KLAW, V1_ATR and ROBOKI.
                    this.secondarySeekBar.setProgress(allPortValues[1]);
                    this.secondaryValueText.setText(String.valueOf(this.secondarySeekBar.getProgress()));
                } else if (1000 > Integer.parseInt(AiState.firmwareVersion) && (FlowUtils.isSpinnerSelected(this.portSpinner, "ZING -> ACCELEROMETER X") || FlowUtils.isSpinnerSelected(this.portSpinner, "ZING -> ACCELEROMETER Y") || FlowUtils.isSpinnerSelected(this.portSpinner, "ZING -> ACCELEROMETER Z") || FlowUtils.isSpinnerSelected(this.portSpinner, "ZING -> GYRO X") || FlowUtils.isSpinnerSelected(this.portSpinner, "ZING -> GYRO Y") || FlowUtils.isSpinnerSelected(this.portSpinner, "ZING -> GYRO Z"))) {
                    // HUMANOID and CRAWLEE follow the same firmware and centre rules as for the
                    // first value.
                    int value = allPortValues[1];
                    if (value > 30000) {
                        FlowUtils.setSeekBarDiffText(this.secondarySeekBar, value, 30000, this.secondaryValueText);
                    } else if (value < 30000) {
                        FlowUtils.setSeekBarSumText(this.secondarySeekBar, value, -30000, this.secondaryValueText);
                    } else if (value == 30000) {
                        this.secondarySeekBar.setProgress(value);
                        this.secondaryValueText.setText("0");
                    }
                } else if (1000 < Integer.parseInt(AiState.firmwareVersion) && (FlowUtils.isSpinnerSelected(this.portSpinner, "ZING -> ACCELEROMETER X") || FlowUtils.isSpinnerSelected(this.portSpinner, "ZING -> ACCELEROMETER Y") || FlowUtils.isSpinnerSelected(this.portSpinner, "ZING -> ACCELEROMETER Z") || FlowUtils.isSpinnerSelected(this.portSpinner, "CRAWLEE -> ACCELEROMETER X") || FlowUtils.isSpinnerSelected(this.portSpinner, "CRAWLEE -> ACCELEROMETER Y") || FlowUtils.isSpinnerSelected(this.portSpinner, "CRAWLEE -> ACCELEROMETER Z"))) {
                    // Accelerometer second values above firmware 1000 are shown relative to 32768.
                    int value = allPortValues[1];
                    if (value > 32768) {
                        FlowUtils.setSeekBarDiffText(this.secondarySeekBar, value, 32768, this.secondaryValueText);
                    } else if (value < 32768) {
                        FlowUtils.setSeekBarSumText(this.secondarySeekBar, value, -32768, this.secondaryValueText);
                    } else if (value == 32768) {
                        this.secondarySeekBar.setProgress(value);
                        this.secondaryValueText.setText("0");
                    }
                } else if (1000 < Integer.parseInt(AiState.firmwareVersion) && (FlowUtils.isSpinnerSelected(this.portSpinner, "ZING -> GYRO X") || FlowUtils.isSpinnerSelected(this.portSpinner, "ZING -> GYRO Y") || FlowUtils.isSpinnerSelected(this.portSpinner, "ZING -> GYRO Z") || FlowUtils.isSpinnerSelected(this.portSpinner, "CRAWLEE -> GYRO X") || FlowUtils.isSpinnerSelected(this.portSpinner, "CRAWLEE -> GYRO Y") || FlowUtils.isSpinnerSelected(this.portSpinner, "CRAWLEE -> GYRO Z"))) {
                    // Gyro second values above firmware 1000 are shown relative to 2500.
                    int value = allPortValues[1];
                    if (value > 2500) {
                        FlowUtils.setSeekBarDiffText(this.secondarySeekBar, value, 2500, this.secondaryValueText);
                    } else if (value < 2500) {
                        FlowUtils.setSeekBarSumText(this.secondarySeekBar, value, -2500, this.secondaryValueText);
                    } else if (value == 2500) {
                        this.secondarySeekBar.setProgress(value);
                        this.secondaryValueText.setText("0");
                    }
                } else {
                    // Remaining ports show their second value as raw progress.
                    this.secondarySeekBar.setProgress(allPortValues[1]);
                    this.secondaryValueText.setText(String.valueOf(this.secondarySeekBar.getProgress()));
                }
            }
        }
    }

    /**
     * Clearing the selection changes nothing, so the editor keeps whatever the last selection set.
     */
    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
