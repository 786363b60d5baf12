/*
 * Rebuilds a decision component's editing panel whenever a sensor or port is picked in its
 * spinner. The spinner text is first used as a key into the component's per-port store. If nothing
 * is stored yet, a default pair of thresholds is chosen from the port kind and firmware version
 * and written back through the fragment's shared portValues array. The text is then turned into an
 * internal port name, and that name and its input port number are written to the flow held by the
 * fragment's controller. Last, the bar ranges, comparison toggles, labels and rows are reset for
 * the port kind, and stored values are put back into the bars and their texts, with hours and
 * minutes split out for the Time entry.
 */
package com.quavovex.bisoftsuite.fragments;
import core.AppContext;
import app.model.BoardType;

import app.state.AppState;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.DecisionComponent;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.PortDirection;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.IntRange;

import java.util.Arrays;

import device.DeviceRegistry;
import state.AiState;

/**
 * Holds a reference to every view it edits, because one selection changes bars, texts, toggles and
 * rows together. All references are fixed at construction and must belong to the panel whose
 * spinner this listener is attached to.
 */
public final class PortSettingsListener implements AdapterView.OnItemSelectedListener {

    /**
     * Owner fragment. Its static helpers set the shared portValues array and supply the flow
     * helper that looks up port numbers, and its controller supplies the flow that receives the
     * chosen port.
     */
    public final LogicFlowFragment fragment;
    /**
     * Store of per-port threshold arrays and condition characters. Reads and writes are keyed by
     * the raw spinner text, never by the converted port name.
     */
    public final DecisionComponent logicFlow;

    /**
     * Bars for the first and second threshold. For Time they hold the hours (max 23) and minutes
     * (max 59) of the first stored time instead.
     */
    public final SeekBar primarySeekBar;
    public final SeekBar secondarySeekBar;

    /**
     * Labels at each end of the two bars. The range step rewrites them on each selection, and Time
     * rewrites only the max labels.
     */
    public final TextView primaryMinText;
    public final TextView primaryMaxText;
    public final TextView secondaryMinText;
    public final TextView secondaryMaxText;

    /**
     * Spinner of port names. It is queried through FlowUtils checks to choose the range and
     * restore rules, alongside the parent passed to the callback.
     */
    public final Spinner portSpinner;

    /**
     * Comparison buttons. After each selection exactly one of the five is checked, with greater as
     * the fallback.
     */
    public final ToggleButton greaterToggle;
    public final ToggleButton equalToggle;
    public final ToggleButton lessToggle;
    public final ToggleButton negateToggle;
    public final ToggleButton questionToggle;

    /**
     * Row shown for the '?' condition and for Time, and hidden for every other condition.
     */
    public final LinearLayout conditionRow;

    /**
     * Captions that read Hours and Minutes for Time and Value otherwise. Only the first two
     * receive the Value text.
     */
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;

    /**
     * Rows hidden for every port except Time. For Time their visibility is left as it was.
     */
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;

    /**
     * Texts showing each bar's current reading. They are written alongside every restored
     * progress.
     */
    public final TextView primaryValueText;
    public final TextView secondaryValueText;

    /**
     * Second hour and minute bars with their texts. They are used only to restore the second
     * stored value of a Time condition.
     */
    public final SeekBar extraSeekBar1;
    public final TextView extraValueText1;
    public final SeekBar extraSeekBar2;
    public final TextView extraValueText2;

    /**
     * Only stores the references. No view is read or changed here; all work happens in
     * onItemSelected.
     */
    public PortSettingsListener(
            LogicFlowFragment fragment,
            DecisionComponent logicFlow,
            SeekBar primarySeekBar,
            SeekBar secondarySeekBar,
            TextView primaryMinText,
            TextView primaryMaxText,
            TextView secondaryMinText,
            TextView secondaryMaxText,
            Spinner portSpinner,
            ToggleButton greaterToggle,
            ToggleButton equalToggle,
            ToggleButton lessToggle,
            ToggleButton negateToggle,
            ToggleButton questionToggle,
            LinearLayout conditionRow,
            TextView firstLabel,
            TextView secondLabel,
            TextView thirdLabel,
            TextView fourthLabel,
            LinearLayout firstRow,
            LinearLayout secondRow,
            TextView primaryValueText,
            TextView secondaryValueText,
            SeekBar extraSeekBar1,
            TextView extraValueText1,
            SeekBar extraSeekBar2,
            TextView extraValueText2
    ) {
        this.fragment = fragment;
        this.logicFlow = logicFlow;
        this.primarySeekBar = primarySeekBar;
        this.secondarySeekBar = secondarySeekBar;
        this.primaryMinText = primaryMinText;
        this.primaryMaxText = primaryMaxText;
        this.secondaryMinText = secondaryMinText;
        this.secondaryMaxText = secondaryMaxText;
        this.portSpinner = portSpinner;
        this.greaterToggle = greaterToggle;
        this.equalToggle = equalToggle;
        this.lessToggle = lessToggle;
        this.negateToggle = negateToggle;
        this.questionToggle = questionToggle;
        this.conditionRow = conditionRow;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.primaryValueText = primaryValueText;
        this.secondaryValueText = secondaryValueText;
        this.extraSeekBar1 = extraSeekBar1;
        this.extraValueText1 = extraValueText1;
        this.extraSeekBar2 = extraSeekBar2;
        this.extraValueText2 = extraValueText2;

    }

    /**
     * The steps run in a fixed order. Defaults are seeded before the port is resolved. The shared
     * portValues array is cleared only after those defaults were copied into the store. Ranges are
     * applied before any progress is set, so restored values are not clamped by an older maximum.
     * Stored arrays of length one or two are restored; any other length restores nothing.
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // 🔹 Selected port name
        String comp = (String) parent.getItemAtPosition(position);
        // Null means this port was never configured, which triggers the default seeding below. A
        // non-null array is kept exactly as stored.
        int[] allValues = logicFlow.getAllPortValues(comp);

        //set default values for axis
        if (allValues == null) {

            // Each branch picks a pair whose two entries are equal, so both thresholds start at
            // the same centre. The pair reaches fragment.portValues through the static setter, not
            // through the store directly.
            if (comp.equals("PC -> ACCELEROMETER X")) {

                // PC accelerometer axes start both thresholds at 32768, the value later treated as
                // the zero point when restoring.
                LogicFlowFragment.setPortValues(fragment, new int[]{32768, 32768});

            } else if (comp.equals("PC -> ACCELEROMETER Y")) {

                LogicFlowFragment.setPortValues(fragment, new int[]{32768, 32768});

            } else if (comp.equals("PC -> ACCELEROMETER Z")) {

                LogicFlowFragment.setPortValues(fragment, new int[]{32768, 32768});

            } else if (comp.equals("PC -> ACCELEROMETER Y")) {

                LogicFlowFragment.setPortValues(fragment, new int[]{32768, 32768});

            } else if (comp.equals("PC -> ACCELEROMETER Z")) {

                LogicFlowFragment.setPortValues(fragment, new int[]{32768, 32768});

            } else if (comp.equals("PC -> GYRO X")) {

                // PC gyro axes start both thresholds at 2500, their own zero point for the restore
                // step.
                LogicFlowFragment.setPortValues(fragment, new int[]{2500, 2500});

            } else if (comp.equals("PC -> GYRO Y")) {

                LogicFlowFragment.setPortValues(fragment, new int[]{2500, 2500});

            } else if (comp.equals("PC -> GYRO Z")) {

                LogicFlowFragment.setPortValues(fragment, new int[]{2500, 2500});

            } else if (comp.equals("PC -> GYRO Y")) {

                LogicFlowFragment.setPortValues(fragment, new int[]{2500, 2500});

            } else if (comp.equals("PC -> GYRO Z")) {

                LogicFlowFragment.setPortValues(fragment, new int[]{2500, 2500});

            } else if (comp.equals("ZING -> ACCELEROMETER X")) {

                // Zing firmware below 1000 centres its sensor values on 30000
                if (1000 > Integer.parseInt(AiState.firmwareVersion)) {

                    // Firmware is compared as a parsed integer, so AiState.firmwareVersion must
                    // hold a plain decimal string. Otherwise parseInt throws NumberFormatException
                    // and the rest of the selection is skipped.
                    LogicFlowFragment.setPortValues(fragment, new int[]{30000, 30000});

                } else {

                    // From firmware 1000 on, accelerometer axes under this prefix share the 32768
                    // centre used for the PC entries.
                    LogicFlowFragment.setPortValues(fragment, new int[]{32768, 32768});

                }

            } else if (comp.equals("ZING -> ACCELEROMETER Y")) {

                // Same firmware split as the X axis: 30000 below 1000, otherwise 32768.
                if (1000 > Integer.parseInt(AiState.firmwareVersion)) {

                    LogicFlowFragment.setPortValues(fragment, new int[]{30000, 30000});

                } else {

                    LogicFlowFragment.setPortValues(fragment, new int[]{32768, 32768});

                }

            } else if (comp.equals("ZING -> ACCELEROMETER Z")) {

                if (1000 > Integer.parseInt(AiState.firmwareVersion)) {

                    LogicFlowFragment.setPortValues(fragment, new int[]{30000, 30000});

                } else {

                    LogicFlowFragment.setPortValues(fragment, new int[]{32768, 32768});

                }

            } else if (comp.equals("ZING -> ACCELEROMETER Y")) {

                LogicFlowFragment.setPortValues(fragment, new int[]{30000, 30000});

            } else if (comp.equals("ZING -> ACCELEROMETER Z")) {

                LogicFlowFragment.setPortValues(fragment, new int[]{30000, 30000});

            } else if (comp.equals("ZING -> GYRO X")) {

                // Gyro axes under this prefix use 30000 below firmware 1000 and 2500 from then on,
                // matching the PC gyro centre.
                if (1000 > Integer.parseInt(AiState.firmwareVersion)) {

                    LogicFlowFragment.setPortValues(fragment, new int[]{30000, 30000});

                } else {

                    LogicFlowFragment.setPortValues(fragment, new int[]{2500, 2500});

                }

            } else if (comp.equals("ZING -> GYRO Y")) {

                if (1000 > Integer.parseInt(AiState.firmwareVersion)) {

                    LogicFlowFragment.setPortValues(fragment, new int[]{30000, 30000});

                } else {

                    LogicFlowFragment.setPortValues(fragment, new int[]{2500, 2500});

                }

            } else if (comp.equals("CRAWLEE -> ACCELEROMETER X")) {

                // Every axis under this prefix starts at 30000 regardless of firmware version.
                LogicFlowFragment.setPortValues(fragment, new int[]{30000, 30000});

            } else if (comp.equals("CRAWLEE -> ACCELEROMETER Y")) {

                LogicFlowFragment.setPortValues(fragment, new int[]{30000, 30000});

            } else if (comp.equals("CRAWLEE -> ACCELEROMETER Z")) {

                LogicFlowFragment.setPortValues(fragment, new int[]{30000, 30000});

            } else if (comp.equals("CRAWLEE -> GYRO X")) {

                LogicFlowFragment.setPortValues(fragment, new int[]{30000, 30000});

            } else if (comp.equals("CRAWLEE -> GYRO Y")) {

                LogicFlowFragment.setPortValues(fragment, new int[]{30000, 30000});

            } else if (comp.equals("CRAWLEE -> GYRO Z")) {

                LogicFlowFragment.setPortValues(fragment, new int[]{30000, 30000});

            } else if (comp.equals("ZING -> GYRO Z")) {

                // The Z gyro axis follows the same firmware split as the X and Y gyro axes, giving
                // 30000 or 2500.
                if (1000 > Integer.parseInt(AiState.firmwareVersion)) {

                    LogicFlowFragment.setPortValues(fragment, new int[]{30000, 30000});

                } else {

                    LogicFlowFragment.setPortValues(fragment, new int[]{2500, 2500});

                }

            } else {

                // Any other port starts both thresholds at zero, for example touch pads, counters,
                // flags or Time.
                LogicFlowFragment.setPortValues(fragment, new int[]{0, 0});

            }

            // The defaults are read back from the fragment's shared array and copied into the
            // store. This must happen before portValues is reset to zeros further down, or the
            // defaults would be lost.
            int[] values = fragment.portValues;
            logicFlow.setAllPortValues(comp, values);
        }

        // 🔹 Port name conversion for Snipe
        String portName;
        // For the board type checked here, letter-number tokens in the spinner text are swapped
        // for that board's own port labels, and the name table in the else branch is not used at
        // all.
        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_SNIPE) {

            // Only the first token found in this order is replaced, although replace() swaps every
            // occurrence of that token. For example, "SENSOR -> B1" becomes "SENSOR -> G1", while
            // text holding both B1 and D1 has only B1 changed.
            if (comp.contains("B1")) {
                portName = comp.replace("B1", "G1");
            } else if (comp.contains("B2")) {
                portName = comp.replace("B2", "G2");
            } else if (comp.contains("D1")) {
                portName = comp.replace("D1", "F1");
            } else if (comp.contains("D2")) {
                portName = comp.replace("D2", "F2");
            } else if (comp.contains("C1")) {
                portName = comp.replace("C1", "A3");
            } else if (comp.contains("C2")) {
                portName = comp.replace("C2", "A4");
            } else {
                // Text containing none of the six tokens is used unchanged as the port name.
                portName = comp;
            }

        } else {

            // 🔹 Spinner name conversion
            if (comp.equals("ULTRASONIC SENSOR -> A")) {
                // Maps each spinner text to the name the flow helper resolves to a port number.
                // Different sensors can share a port suffix: the PC accelerometer X and gyro X
                // names both end in O7.
                portName = "ULTRASONIC A -> A1";
            } else if (comp.equals("ULTRASONIC SENSOR -> C")) {
                portName = "ULTRASONIC C -> C1";
            } else if (comp.equals("ULTRASONIC SENSOR -> D")) {
                portName = "ULTRASONIC D -> D1";
            } else if (comp.equals("PC -> MICROPHONE")) {
                // PC onboard sensors map to names ending in a port code, such as O4, or to a short
                // tag, such as TMP for temperature.
                portName = "MICROPHONE -> O4";
            } else if (comp.equals("PC -> TEMPERATURE")) {
                portName = "TEMPERATURE -> TMP";
            } else if (comp.equals("PC -> TOUCH 0")) {
                portName = "TOUCH PAD0 -> 0";
            } else if (comp.equals("PC -> TOUCH 1")) {
                portName = "TOUCH PAD1 -> 1";
            } else if (comp.equals("PC -> TOUCH 2")) {
                portName = "TOUCH PAD2 -> 2";
            } else if (comp.equals("PC -> TOUCH 3")) {
                portName = "TOUCH PAD3 -> O10";
            } else if (comp.equals("PC -> BATTERY %")) {
                portName = "BATTERY -> O6";
            } else if (comp.equals("PC -> ACCELEROMETER X")) {
                portName = "ACCELEROMETER X -> O7";
            } else if (comp.equals("PC -> ACCELEROMETER Y")) {
                portName = "ACCELEROMETER Y -> O8";
            } else if (comp.equals("PC -> ACCELEROMETER Z")) {
                portName = "ACCELEROMETER Z -> O9";
            } else if (comp.equals("PC -> GYRO X")) {
                portName = "GYRO X -> O7";
            } else if (comp.equals("PC -> GYRO Y")) {
                portName = "GYRO Y -> O8";
            } else if (comp.equals("PC -> GYRO Z")) {
                portName = "GYRO Z -> O9";
            } else if (comp.equals("PC -> DISTANCE SENSOR")) {
                // The four PC light-related entries map to one sensor name with a per-channel
                // suffix.
                portName = "4-in-1 SENSOR -> DISTANCE";
            } else if (comp.equals("PC -> GESTURE SENSOR")) {
                portName = "4-in-1 SENSOR -> GESTURE";
            } else if (comp.equals("PC -> LIGHT SENSOR")) {
                portName = "4-in-1 SENSOR -> LIGHT";
            } else if (comp.equals("PC -> COLOUR SENSOR (BLUE)")) {
                portName = "4-in-1 SENSOR -> BLUE";
            } else if (comp.equals("PC -> COLOUR SENSOR (GREEN)")) {
                portName = "4-in-1 SENSOR -> GREEN";
            } else if (comp.equals("PC -> COLOUR SENSOR (RED)")) {
                portName = "4-in-1 SENSOR -> RED";
            } else if (comp.equals("COUNTER 1")) {
                // Counter and flag entries gain a prefix instead of a port suffix.
                portName = "BI COUNTER 1";
            } else if (comp.equals("COUNTER 2")) {
                portName = "BI COUNTER 2";
            } else if (comp.equals("FLAG 1")) {
                portName = "BI FLAG 1";
            } else if (comp.equals("FLAG 2")) {
                portName = "BI FLAG 2";
            } else if (comp.equals("ZING -> BATTERY %")) {
                // The battery entries under the two other device prefixes map to the same name, as
                // do their matching accelerometer and gyro axes, so the same port number is looked
                // up for each pair.
                portName = "BATTERY % -> Bat";
            } else if (comp.equals("ZING -> ULTRASONIC HEAD")) {
                portName = "ULTRASONIC HEAD -> UH";
            } else if (comp.equals("ZING -> ACCELEROMETER X")) {
                portName = "ACCELEROMETER X -> X1";
            } else if (comp.equals("ZING -> ACCELEROMETER Y")) {
                portName = "ACCELEROMETER Y -> Y1";
            } else if (comp.equals("ZING -> ACCELEROMETER Z")) {
                portName = "ACCELEROMETER Z -> Z1";
            } else if (comp.equals("ZING -> GYRO X")) {
                portName = "GYRO X -> X2";
            } else if (comp.equals("ZING -> GYRO Y")) {
                portName = "GYRO Y -> Y2";
            } else if (comp.equals("ZING -> GYRO Z")) {
                portName = "GYRO Z -> Z2";
            } else if (comp.equals("CRAWLEE -> BATTERY %")) {
                portName = "BATTERY % -> Bat";
            } else if (comp.equals("CRAWLEE -> ACCELEROMETER X")) {
                portName = "ACCELEROMETER X -> X1";
            } else if (comp.equals("CRAWLEE -> ACCELEROMETER Y")) {
                portName = "ACCELEROMETER Y -> Y1";
            } else if (comp.equals("CRAWLEE -> ACCELEROMETER Z")) {
                portName = "ACCELEROMETER Z -> Z1";
            } else if (comp.equals("CRAWLEE -> GYRO X")) {
                portName = "GYRO X -> X2";
            } else if (comp.equals("CRAWLEE -> GYRO Y")) {
                portName = "GYRO Y -> Y2";
            } else if (comp.equals("CRAWLEE -> GYRO Z")) {
                portName = "GYRO Z -> Z2";
            } else {
                // Unlisted texts, including Time, pass through unchanged, and the Time checks
                // further down rely on this.
                portName = comp;
            }

        }

        // 🔹 Update decision component
        DecisionComponent cmp = (DecisionComponent) fragment
                .controller
                .getFlow();

        // The port number is looked up twice from the converted name, once for this log line and
        // once to store it. Both lookups use the input direction.
        Log.d("portNumber", LogicFlowFragment.getFlowHelper(fragment).getPortNumber(portName, PortDirection.INPUT) + " ");
        // Writes to the flow held by the fragment's controller, which may be a different object
        // from the logicFlow field that holds the per-port values.
        cmp.setPort(LogicFlowFragment.getFlowHelper(fragment).getPortNumber(portName, PortDirection.INPUT));
        // The converted name is saved rather than the spinner text, so the saved name differs from
        // comp for every mapped entry.
        cmp.setSaved_comp_name(portName);

        // Clears the fragment's shared pair to {0, 0}. The defaults seeded above are already in
        // the store, so only this scratch copy is reset.
        LogicFlowFragment.setPortValues(fragment, new int[2]);

        // Read again after seeding, so for a first-time port this returns whatever the store kept
        // from setAllPortValues rather than the earlier null.
        int[] all_seekbar_values = logicFlow.getAllPortValues(comp);

        // The primary bar is zeroed only when the store still has nothing, while the secondary bar
        // is always zeroed. A stored first value therefore keeps the bar's old position until the
        // restore step overwrites it.
        if (all_seekbar_values == null) {

            primarySeekBar.setProgress(0);

        }

        secondarySeekBar.setProgress(0);

        // Stored comparison character for this port. The toggle block below handles only >, <, =,
        // ! and ?.
        char conditionChar = logicFlow.getConditionValues(comp);
        Log.d("condition", conditionChar + " ");

        // 🔹 Spinner selected name
        String spinnerSelectedName = parent.getSelectedItem().toString();

        // The range comes from the registry key of the spinner's selected item. The same key is
        // also compared below to detect PC axis ports.
        IntRange range = DeviceRegistry.getPortRange(
                DeviceRegistry.getPortKey(spinnerSelectedName)
        );

        // These six flags cover only the PC axis entries. Axis entries under the other prefixes
        // are matched later by their spinner text.
        boolean isAccelX = DeviceRegistry.getPortKey(spinnerSelectedName).equals("PC_ACCELEROMETER X");
        boolean isAccelY = DeviceRegistry.getPortKey(spinnerSelectedName).equals("PC_ACCELEROMETER Y");
        boolean isAccelZ = DeviceRegistry.getPortKey(spinnerSelectedName).equals("PC_ACCELEROMETER Z");

        boolean isGyroX = DeviceRegistry.getPortKey(spinnerSelectedName).equals("PC_GYRO X");
        boolean isGyroY = DeviceRegistry.getPortKey(spinnerSelectedName).equals("PC_GYRO Y");
        boolean isGyroZ = DeviceRegistry.getPortKey(spinnerSelectedName).equals("PC_GYRO Z");

        // Axis ports take min and max labels from the range, then progress is set twice. SeekBar
        // notifies listeners only when progress changes, so stepping through 32767 makes the
        // listener see 32768 even if the bar already held it.
        if (isAccelX || isAccelY || isAccelZ) {

            FlowUtils.setSeekBarRange(range, range.getEnd(), primarySeekBar, primaryMinText, primaryMaxText);

            primarySeekBar.setProgress(32767);
            primarySeekBar.setProgress(32768);

            FlowUtils.setSeekBarRange(range, range.getEnd(), secondarySeekBar, secondaryMinText, secondaryMaxText);

            secondarySeekBar.setProgress(32767);
            secondarySeekBar.setProgress(32768);

        } else if (isGyroX || isGyroY || isGyroZ) {

            // Same two-step set as the accelerometer branch, centred on 2500 for gyro axes.
            FlowUtils.setSeekBarRange(range, range.getEnd(), primarySeekBar, primaryMinText, primaryMaxText);

            primarySeekBar.setProgress(2499);
            primarySeekBar.setProgress(2500);

            FlowUtils.setSeekBarRange(range, range.getEnd(), secondarySeekBar, secondaryMinText, secondaryMaxText);

            secondarySeekBar.setProgress(2499);
            secondarySeekBar.setProgress(2500);

        } else if (FlowUtils.isSpinnerSelected(portSpinner, "PC -> BATTERY %")) {

            // Battery bars count in steps rather than percent. For example, a range length of 4
            // gives a bar max of 4 and a max label of 100.
            primarySeekBar.setMax(range.getLength());
            primaryMinText.setText("0");
            primaryMaxText.setText(Integer.toString(range.getLength() * 25)); // battery is shown in steps of 25 %

            // The secondary bar mirrors the primary, so both thresholds share one step scale.
            secondarySeekBar.setMax(range.getLength());
            secondaryMinText.setText("0");
            secondaryMaxText.setText(Integer.toString(range.getLength() * 25)); // battery is shown in steps of 25 %

        } else if ((1000 > Integer.parseInt(AiState.firmwareVersion) && (
                FlowUtils.isSpinnerSelected(portSpinner, "ZING -> ACCELEROMETER X") ||
                        FlowUtils.isSpinnerSelected(portSpinner, "ZING -> ACCELEROMETER Y") ||
                        FlowUtils.isSpinnerSelected(portSpinner, "ZING -> ACCELEROMETER Z") ||
                        FlowUtils.isSpinnerSelected(portSpinner, "ZING -> GYRO X") ||
                        FlowUtils.isSpinnerSelected(portSpinner, "ZING -> GYRO Y") ||
                        FlowUtils.isSpinnerSelected(portSpinner, "ZING -> GYRO Z") ||
                        FlowUtils.isSpinnerSelected(portSpinner, "CRAWLEE -> ACCELEROMETER X") ||
                        FlowUtils.isSpinnerSelected(portSpinner, "CRAWLEE -> ACCELEROMETER Y") ||
                        FlowUtils.isSpinnerSelected(portSpinner, "CRAWLEE -> ACCELEROMETER Z") ||
                        FlowUtils.isSpinnerSelected(portSpinner, "CRAWLEE -> GYRO X") ||
                        FlowUtils.isSpinnerSelected(portSpinner, "CRAWLEE -> GYRO Y") ||
                        FlowUtils.isSpinnerSelected(portSpinner, "CRAWLEE -> GYRO Z")))) {
            // Below firmware 1000, all twelve axis entries under the other prefixes centre on
            // 30000 and use the same two-step progress set.
            FlowUtils.setSeekBarRange(range, range.getEnd(), primarySeekBar, primaryMinText, primaryMaxText);

            primarySeekBar.setProgress(29999);
            primarySeekBar.setProgress(30000);

            FlowUtils.setSeekBarRange(range, range.getEnd(), secondarySeekBar, secondaryMinText, secondaryMaxText);

            secondarySeekBar.setProgress(29999);
            secondarySeekBar.setProgress(30000);

        } else if (1000 < Integer.parseInt(AiState.firmwareVersion) && (
                FlowUtils.isSpinnerSelected(portSpinner, "ZING -> ACCELEROMETER X") ||
                        FlowUtils.isSpinnerSelected(portSpinner, "ZING -> ACCELEROMETER Y") ||
                        FlowUtils.isSpinnerSelected(portSpinner, "ZING -> ACCELEROMETER Z"))) {
            // From firmware 1000 on, only the accelerometer axes under one prefix are centred on
            // 32768 here. Its gyro axes follow in the next branch.
            FlowUtils.setSeekBarRange(range, range.getEnd(), primarySeekBar, primaryMinText, primaryMaxText);

            primarySeekBar.setProgress(32767);
            primarySeekBar.setProgress(32768);

            FlowUtils.setSeekBarRange(range, range.getEnd(), secondarySeekBar, secondaryMinText, secondaryMaxText);

            secondarySeekBar.setProgress(32767);
            secondarySeekBar.setProgress(32768);

        } else if (1000 < Integer.parseInt(AiState.firmwareVersion) && (
                FlowUtils.isSpinnerSelected(portSpinner, "ZING -> GYRO X") ||
                        FlowUtils.isSpinnerSelected(portSpinner, "ZING -> GYRO Y") ||
                        FlowUtils.isSpinnerSelected(portSpinner, "ZING -> GYRO Z"))) {
            // Gyro axes under that prefix are centred on 2500 from firmware 1000 on.
            FlowUtils.setSeekBarRange(range, range.getEnd(), primarySeekBar, primaryMinText, primaryMaxText);

            primarySeekBar.setProgress(2499);
            primarySeekBar.setProgress(2500);

            FlowUtils.setSeekBarRange(range, range.getEnd(), secondarySeekBar, secondaryMinText, secondaryMaxText);

            secondarySeekBar.setProgress(2499);
            secondarySeekBar.setProgress(2500);

        } else {

            // Every other port counts from 0 to the range length. For example, a length of 255
            // gives bars from 0 to 255 with matching labels.
            primarySeekBar.setMax(range.getLength());
            primaryMinText.setText("0");
            primaryMaxText.setText(Integer.toString(range.getLength()));

            secondarySeekBar.setMax(range.getLength());
            secondaryMinText.setText("0");
            secondaryMaxText.setText(Integer.toString(range.getLength()));

        }

        // 🔹 Toggle logic
        greaterToggle.setChecked(true);
        // Greater is the fallback. If the condition character is outside the five handled below,
        // greater stays checked and the condition row is left alone until the label step.
        equalToggle.setChecked(false);
        lessToggle.setChecked(false);
        negateToggle.setChecked(false);
        questionToggle.setChecked(false);

        // Each branch checks one button and clears the other four. Every branch except '?' also
        // hides the condition row.
        if (conditionChar == '>') {
            greaterToggle.setChecked(true);
            equalToggle.setChecked(false);
            lessToggle.setChecked(false);
            negateToggle.setChecked(false);
            questionToggle.setChecked(false);
            conditionRow.setVisibility(View.GONE);
        } else if (conditionChar == '<') {
            lessToggle.setChecked(true);
            greaterToggle.setChecked(false);
            equalToggle.setChecked(false);
            negateToggle.setChecked(false);
            questionToggle.setChecked(false);
            conditionRow.setVisibility(View.GONE);
        } else if (conditionChar == '=') {
            equalToggle.setChecked(true);
            lessToggle.setChecked(false);
            greaterToggle.setChecked(false);
            negateToggle.setChecked(false);
            questionToggle.setChecked(false);
            conditionRow.setVisibility(View.GONE);
        } else if (conditionChar == '!') {
            equalToggle.setChecked(false);
            lessToggle.setChecked(false);
            greaterToggle.setChecked(false);
            negateToggle.setChecked(true);
            questionToggle.setChecked(false);
            conditionRow.setVisibility(View.GONE);
        } else if (conditionChar == '?') {
            // The '?' branch leaves row visibility to the label step below, which shows the row.
            equalToggle.setChecked(false);
            lessToggle.setChecked(false);
            greaterToggle.setChecked(false);
            negateToggle.setChecked(false);
            questionToggle.setChecked(true);
        }
        // 🔹 Special UI for TIME
        if (portName.equals("Time")) {

            // Time reuses the two bars as hours and minutes with fixed maxima of 23 and 59. The
            // fourth label is hidden and the condition row is always shown.
            firstLabel.setText("Hours");
            secondLabel.setText("Minutes");

            thirdLabel.setText("Hours");
            secondLabel.setText("Minutes");

            fourthLabel.setVisibility(View.GONE);

            conditionRow.setVisibility(View.VISIBLE);

            primarySeekBar.setMax(23);
            secondarySeekBar.setMax(59);

            // Only the max labels are rewritten. The min labels keep whatever the range step
            // wrote.
            primaryMaxText.setText(String.valueOf(23));
            secondaryMaxText.setText(String.valueOf(59));

        } else {

            // Non-Time ports hide both rows and show the condition row only for the '?' condition.
            firstRow.setVisibility(View.GONE);
            secondRow.setVisibility(View.GONE);

            // Only the first two captions are reset to Value. The third and fourth keep their
            // previous text.
            firstLabel.setText("Value");
            secondLabel.setText("Value");

            if (conditionChar == '?') {
                conditionRow.setVisibility(View.VISIBLE);
            } else {
                conditionRow.setVisibility(View.GONE);
            }
        }

        // 🔹 Restore saved TIME values
        if (portSpinner.getSelectedItem().equals("Time")) {

            // Time values are stored as total minutes. One stored value fills the hour and minute
            // bars, and a second value fills the extra pair.
            if (all_seekbar_values != null) {

                if (all_seekbar_values.length == 1 || all_seekbar_values.length == 2) {

                    // For example, 605 gives 605 / 60 = 10 hours and 605 % 60 = 5 minutes. Each
                    // text reads back the bar's progress, so it shows what the bar accepted after
                    // clamping to its max.
                    int first = all_seekbar_values[0];
                    int firstHour = first / 60;
                    int firstMin = first % 60;

                    primarySeekBar.setProgress(firstHour);
                    primaryValueText.setText(String.valueOf(primarySeekBar.getProgress()));

                    secondarySeekBar.setProgress(firstMin);
                    secondaryValueText.setText(String.valueOf(secondarySeekBar.getProgress()));
                }

                if (all_seekbar_values.length == 2) {

                    // The second stored time goes to the extra bars. For example, 90 becomes 1
                    // hour and 30 minutes.
                    int second = all_seekbar_values[1];
                    int secondHour = second / 60;
                    int secondMin = second % 60;

                    extraSeekBar1.setProgress(secondHour);
                    extraValueText1.setText(String.valueOf(extraSeekBar1.getProgress()));

                    extraSeekBar2.setProgress(secondMin);
                    extraValueText2.setText(String.valueOf(extraSeekBar2.getProgress()));
                }
            }

        } else {

            // 🔹 Restore saved values
            if (all_seekbar_values != null) {

                // Logs the stored array before it is restored into the bars.
                Log.d("all_seekbar_values", Arrays.toString(all_seekbar_values) + " ");

                // The first value always goes to the primary bar, and how its text is shown
                // depends on the port kind checked below.
                if (all_seekbar_values.length == 1 || all_seekbar_values.length == 2) {

                    if (FlowUtils.isSpinnerSelected(portSpinner, "PC -> ACCELEROMETER X") ||
                            FlowUtils.isSpinnerSelected(portSpinner, "PC -> ACCELEROMETER Y") ||
                            FlowUtils.isSpinnerSelected(portSpinner, "PC -> ACCELEROMETER Z")) {

                        // Above the centre, the difference helper gets the value and 32768. Below
                        // it, the sum helper gets the value and -32768. Exactly 32768 sets the bar
                        // directly with 0 as its text.
                        int sliderValue = all_seekbar_values[0];

                        if (sliderValue > 32768) {
                            FlowUtils.setSeekBarDiffText(primarySeekBar, sliderValue, 32768, primaryValueText);
                        } else if (sliderValue < 32768) {
                            FlowUtils.setSeekBarSumText(primarySeekBar, sliderValue, -32768, primaryValueText);
                        } else if (sliderValue == 32768) {
                            primarySeekBar.setProgress(sliderValue);
                            primaryValueText.setText("0");
                        }

                    } else if (FlowUtils.isSpinnerSelected(portSpinner, "PC -> GYRO X") ||
                            FlowUtils.isSpinnerSelected(portSpinner, "PC -> GYRO Y") ||
                            FlowUtils.isSpinnerSelected(portSpinner, "PC -> GYRO Z")) {

                        // Same centred restore as the accelerometer branch, using 2500 as the
                        // centre.
                        int sliderValue = all_seekbar_values[0];

                        if (sliderValue > 2500) {
                            FlowUtils.setSeekBarDiffText(primarySeekBar, sliderValue, 2500, primaryValueText);
                        } else if (sliderValue < 2500) {
                            FlowUtils.setSeekBarSumText(primarySeekBar, sliderValue, -2500, primaryValueText);
                        } else if (sliderValue == 2500) {
                            primarySeekBar.setProgress(sliderValue);
                            primaryValueText.setText("0");
                        }
                    } else if (FlowUtils.isSpinnerSelected(portSpinner, "PC -> BATTERY %")) {

                        // Stored battery values are percentages. For example, 75 gives progress 3
                        // and text 75, while 80 also gives progress 3 and text 75, because integer
                        // division drops the remainder.
                        primarySeekBar.setProgress((all_seekbar_values[0] / 25));
                        primaryValueText.setText(String.valueOf(primarySeekBar.getProgress() * 25));

                    } else if (1000 > Integer.parseInt(AiState.firmwareVersion) && (
                            FlowUtils.isSpinnerSelected(portSpinner, "ZING -> ACCELEROMETER X") ||
                                    FlowUtils.isSpinnerSelected(portSpinner, "ZING -> ACCELEROMETER Y") ||
                                    FlowUtils.isSpinnerSelected(portSpinner, "ZING -> ACCELEROMETER Z") ||
                                    FlowUtils.isSpinnerSelected(portSpinner, "ZING -> GYRO X") ||
                                    FlowUtils.isSpinnerSelected(portSpinner, "ZING -> GYRO Y") ||
                                    FlowUtils.isSpinnerSelected(portSpinner, "ZING -> GYRO Z") ||
                                    FlowUtils.isSpinnerSelected(portSpinner, "CRAWLEE -> ACCELEROMETER X") ||
                                    FlowUtils.isSpinnerSelected(portSpinner, "CRAWLEE -> ACCELEROMETER Y") ||
                                    FlowUtils.isSpinnerSelected(portSpinner, "CRAWLEE -> ACCELEROMETER Z") ||
                                    FlowUtils.isSpinnerSelected(portSpinner, "CRAWLEE -> GYRO X") ||
                                    FlowUtils.isSpinnerSelected(portSpinner, "CRAWLEE -> GYRO Y") ||
                                    FlowUtils.isSpinnerSelected(portSpinner, "CRAWLEE -> GYRO Z"))) {

                        // Same centred restore for the entries below firmware 1000, using 30000 as
                        // the centre.
                        int sliderValue = all_seekbar_values[0];
                        if (sliderValue > 30000) {
                            FlowUtils.setSeekBarDiffText(primarySeekBar, sliderValue, 30000, primaryValueText);
                        } else if (sliderValue < 30000) {
                            FlowUtils.setSeekBarSumText(primarySeekBar, sliderValue, -30000, primaryValueText);
                        } else if (sliderValue == 30000) {
                            primarySeekBar.setProgress(sliderValue);
                            primaryValueText.setText("0");
                        }

                    } else if (1000 < Integer.parseInt(AiState.firmwareVersion) && (
                            FlowUtils.isSpinnerSelected(portSpinner, "ZING -> ACCELEROMETER X") ||
                                    FlowUtils.isSpinnerSelected(portSpinner, "ZING -> ACCELEROMETER Y") ||
                                    FlowUtils.isSpinnerSelected(portSpinner, "ZING -> ACCELEROMETER Z"))) {

                        // From firmware 1000 on, these accelerometer axes restore around 32768.
                        int sliderValue = all_seekbar_values[0];
                        if (sliderValue > 32768) {
                            FlowUtils.setSeekBarDiffText(primarySeekBar, sliderValue, 32768, primaryValueText);
                        } else if (sliderValue < 32768) {
                            FlowUtils.setSeekBarSumText(primarySeekBar, sliderValue, -32768, primaryValueText);
                        } else if (sliderValue == 32768) {
                            primarySeekBar.setProgress(sliderValue);
                            primaryValueText.setText("0");
                        }

                    } else if (1000 < Integer.parseInt(AiState.firmwareVersion) && (
                            FlowUtils.isSpinnerSelected(portSpinner, "ZING -> GYRO X") ||
                                    FlowUtils.isSpinnerSelected(portSpinner, "ZING -> GYRO Y") ||
                                    FlowUtils.isSpinnerSelected(portSpinner, "ZING -> GYRO Z"))) {

                        // From firmware 1000 on, these gyro axes restore around 2500.
                        int sliderValue = all_seekbar_values[0];
                        if (sliderValue > 2500) {
                            FlowUtils.setSeekBarDiffText(primarySeekBar, sliderValue, 2500, primaryValueText);
                        } else if (sliderValue < 2500) {
                            FlowUtils.setSeekBarSumText(primarySeekBar, sliderValue, -2500, primaryValueText);
                        } else if (sliderValue == 2500) {
                            primarySeekBar.setProgress(sliderValue);
                            primaryValueText.setText("0");
                        }

                    } else if (FlowUtils.isSpinnerSelected(portSpinner, "PC -> GESTURE SENSOR")) {

                        // Gesture values 1 to 4 show direction words, and 0 shows the bar's own
                        // progress through the helper. Any other value still sets the bar but
                        // leaves the text as it was.
                        primarySeekBar.setProgress(all_seekbar_values[0]);

                        int sliderValue = all_seekbar_values[0];
                        if (sliderValue == 1) {
                            primaryValueText.setText("DOWN");
                        } else if (sliderValue == 2) {
                            primaryValueText.setText("UP");
                        } else if (sliderValue == 3) {
                            primaryValueText.setText("RIGHT");
                        } else if (sliderValue == 4) {
                            primaryValueText.setText("LEFT");
                        } else if (sliderValue == 0) {
                            FlowUtils.setProgressText(primarySeekBar, primaryValueText);
                        }


                    } else {

                        // Plain ports restore the value directly. The text reads back the
                        // progress, so it shows the clamped value if the stored one exceeds the
                        // bar's max.
                        primarySeekBar.setProgress(all_seekbar_values[0]);
                        primaryValueText.setText(String.valueOf(primarySeekBar.getProgress()));

                    }
                }

                // A second stored value fills the secondary bar using the same per-port rules as
                // the first.
                if (all_seekbar_values.length == 2) {

                    if (FlowUtils.isSpinnerSelected(portSpinner, "PC -> ACCELEROMETER X") ||
                            FlowUtils.isSpinnerSelected(portSpinner, "PC -> ACCELEROMETER Y") ||
                            FlowUtils.isSpinnerSelected(portSpinner, "PC -> ACCELEROMETER Z")) {

                        // Centred restore around 32768 for the second threshold of PC
                        // accelerometer axes.
                        int sliderValue = all_seekbar_values[1];

                        if (sliderValue > 32768) {
                            FlowUtils.setSeekBarDiffText(secondarySeekBar, sliderValue, 32768, secondaryValueText);
                        } else if (sliderValue < 32768) {
                            FlowUtils.setSeekBarSumText(secondarySeekBar, sliderValue, -32768, secondaryValueText);
                        } else if (sliderValue == 32768) {
                            secondarySeekBar.setProgress(sliderValue);
                            secondaryValueText.setText("0");
                        }

                    } else if (FlowUtils.isSpinnerSelected(portSpinner, "PC -> GYRO X") ||
                            FlowUtils.isSpinnerSelected(portSpinner, "PC -> GYRO Y") ||
                            FlowUtils.isSpinnerSelected(portSpinner, "PC -> GYRO Z")) {

                        // Centred restore around 2500 for the second threshold of PC gyro axes.
                        int sliderValue = all_seekbar_values[1];

                        if (sliderValue > 2500) {
                            FlowUtils.setSeekBarDiffText(secondarySeekBar, sliderValue, 2500, secondaryValueText);
                        } else if (sliderValue < 2500) {
                            FlowUtils.setSeekBarSumText(secondarySeekBar, sliderValue, -2500, secondaryValueText);
                        } else if (sliderValue == 2500) {
                            secondarySeekBar.setProgress(sliderValue);
                            secondaryValueText.setText("0");
                        }
                    } else if (FlowUtils.isSpinnerSelected(portSpinner, "PC -> BATTERY %")) {

                        // Same percentage-to-step conversion as the primary bar. For example, a
                        // stored 50 gives step 2 and text 50.
                        secondarySeekBar.setProgress((all_seekbar_values[1] / 25));
                        secondaryValueText.setText(String.valueOf(secondarySeekBar.getProgress() * 25));

                    } else if (1000 > Integer.parseInt(AiState.firmwareVersion) && (
                            FlowUtils.isSpinnerSelected(portSpinner, "ZING -> ACCELEROMETER X") ||
                                    FlowUtils.isSpinnerSelected(portSpinner, "ZING -> ACCELEROMETER Y") ||
                                    FlowUtils.isSpinnerSelected(portSpinner, "ZING -> ACCELEROMETER Z") ||
                                    FlowUtils.isSpinnerSelected(portSpinner, "ZING -> GYRO X") ||
                                    FlowUtils.isSpinnerSelected(portSpinner, "ZING -> GYRO Y") ||
                                    FlowUtils.isSpinnerSelected(portSpinner, "ZING -> GYRO Z") ||
                                    FlowUtils.isSpinnerSelected(portSpinner, "CRAWLEE -> ACCELEROMETER X") ||
                                    FlowUtils.isSpinnerSelected(portSpinner, "CRAWLEE -> ACCELEROMETER Y") ||
                                    FlowUtils.isSpinnerSelected(portSpinner, "CRAWLEE -> ACCELEROMETER Z") ||
                                    FlowUtils.isSpinnerSelected(portSpinner, "CRAWLEE -> GYRO X") ||
                                    FlowUtils.isSpinnerSelected(portSpinner, "CRAWLEE -> GYRO Y") ||
                                    FlowUtils.isSpinnerSelected(portSpinner, "CRAWLEE -> GYRO Z"))) {

                        // Second threshold of the entries below firmware 1000, centred on 30000.
                        int sliderValue = all_seekbar_values[1];
                        if (sliderValue > 30000) {
                            FlowUtils.setSeekBarDiffText(secondarySeekBar, sliderValue, 30000, secondaryValueText);
                        } else if (sliderValue < 30000) {
                            FlowUtils.setSeekBarSumText(secondarySeekBar, sliderValue, -30000, secondaryValueText);
                        } else if (sliderValue == 30000) {
                            secondarySeekBar.setProgress(sliderValue);
                            secondaryValueText.setText("0");
                        }

                    } else if (1000 < Integer.parseInt(AiState.firmwareVersion) && (
                            FlowUtils.isSpinnerSelected(portSpinner, "ZING -> ACCELEROMETER X") ||
                                    FlowUtils.isSpinnerSelected(portSpinner, "ZING -> ACCELEROMETER Y") ||
                                    FlowUtils.isSpinnerSelected(portSpinner, "ZING -> ACCELEROMETER Z"))) {

                        // From firmware 1000 on, the second threshold of these accelerometer axes
                        // restores around 32768.
                        int sliderValue = all_seekbar_values[1];
                        if (sliderValue > 32768) {
                            FlowUtils.setSeekBarDiffText(secondarySeekBar, sliderValue, 32768, secondaryValueText);
                        } else if (sliderValue < 32768) {
                            FlowUtils.setSeekBarSumText(secondarySeekBar, sliderValue, -32768, secondaryValueText);
                        } else if (sliderValue == 32768) {
                            secondarySeekBar.setProgress(sliderValue);
                            secondaryValueText.setText("0");
                        }

                    } else if (1000 < Integer.parseInt(AiState.firmwareVersion) && (
                            FlowUtils.isSpinnerSelected(portSpinner, "ZING -> GYRO X") ||
                                    FlowUtils.isSpinnerSelected(portSpinner, "ZING -> GYRO Y") ||
                                    FlowUtils.isSpinnerSelected(portSpinner, "ZING -> GYRO Z"))) {

                        // From firmware 1000 on, the second threshold of these gyro axes restores
                        // around 2500.
                        int sliderValue = all_seekbar_values[1];
                        if (sliderValue > 2500) {
                            FlowUtils.setSeekBarDiffText(secondarySeekBar, sliderValue, 2500, secondaryValueText);
                        } else if (sliderValue < 2500) {
                            FlowUtils.setSeekBarSumText(secondarySeekBar, sliderValue, -2500, secondaryValueText);
                        } else if (sliderValue == 2500) {
                            secondarySeekBar.setProgress(sliderValue);
                            secondaryValueText.setText("0");
                        }

                    } else if (1000 < Integer.parseInt(AiState.firmwareVersion) && (
                            FlowUtils.isSpinnerSelected(portSpinner, "ZING -> ACCELEROMETER X") ||
                                    FlowUtils.isSpinnerSelected(portSpinner, "ZING -> ACCELEROMETER Y") ||
                                    FlowUtils.isSpinnerSelected(portSpinner, "ZING -> ACCELEROMETER Z"))) {

                        int sliderValue = all_seekbar_values[1];
                        if (sliderValue > 32768) {
                            FlowUtils.setSeekBarDiffText(secondarySeekBar, sliderValue, 32768, secondaryValueText);
                        } else if (sliderValue < 32768) {
                            FlowUtils.setSeekBarSumText(secondarySeekBar, sliderValue, -32768, secondaryValueText);
                        } else if (sliderValue == 32768) {
                            secondarySeekBar.setProgress(sliderValue);
                            secondaryValueText.setText("0");
                        }

                    } else if (1000 < Integer.parseInt(AiState.firmwareVersion) && (
                            FlowUtils.isSpinnerSelected(portSpinner, "ZING -> GYRO X") ||
                                    FlowUtils.isSpinnerSelected(portSpinner, "ZING -> GYRO Y") ||
                                    FlowUtils.isSpinnerSelected(portSpinner, "ZING -> GYRO Z"))) {

                        int sliderValue = all_seekbar_values[1];
                        if (sliderValue > 2500) {
                            FlowUtils.setSeekBarDiffText(secondarySeekBar, sliderValue, 2500, secondaryValueText);
                        } else if (sliderValue < 2500) {
                            FlowUtils.setSeekBarSumText(secondarySeekBar, sliderValue, -2500, secondaryValueText);
                        } else if (sliderValue == 2500) {
                            secondarySeekBar.setProgress(sliderValue);
                            secondaryValueText.setText("0");
                        }

                    } else if (FlowUtils.isSpinnerSelected(portSpinner, "PC -> GESTURE SENSOR")) {

                        // Same direction words as the primary gesture restore, applied to the
                        // second threshold.
                        secondarySeekBar.setProgress(all_seekbar_values[1]);

                        int sliderValue = all_seekbar_values[1];
                        if (sliderValue == 1) {
                            secondaryValueText.setText("DOWN");
                        } else if (sliderValue == 2) {
                            secondaryValueText.setText("UP");
                        } else if (sliderValue == 3) {
                            secondaryValueText.setText("RIGHT");
                        } else if (sliderValue == 4) {
                            secondaryValueText.setText("LEFT");
                        } else if (sliderValue == 0) {
                            FlowUtils.setProgressText(secondarySeekBar, secondaryValueText);
                        }


                    } else {

                        // Plain second threshold. The text shows the bar's progress after any
                        // clamping.
                        secondarySeekBar.setProgress(all_seekbar_values[1]);
                        secondaryValueText.setText(String.valueOf(secondarySeekBar.getProgress()));

                    }
                }
            }
        }
    }

    /**
     * Leaves the panel, the store and the flow unchanged when the spinner loses its selection.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // No implementation needed
    }

}
