/*
 * Reacts to slider moves while a decision condition is being edited. It writes a readable form of
 * the slider position into a text view, stores the number in a two-slot int array kept on
 * LogicFlowFragment, and saves that array to the decision component under the spinner's current
 * item. The text shown depends on the selected sensor entry and, for some entries, on the numeric
 * firmware version in AppState. Mode 0 writes slot 0 and any other mode writes slot 1, except for
 * "Time", where both write slot 0. Before each write the other slot is refreshed from what is
 * stored under portName, so editing one slot keeps the other's saved value.
 */
package com.quavovex.bisoftsuite.fragments;

import app.state.AppState;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavovex.bisoftsuite.data.FlowUtils;

import java.util.Arrays;

public final class PortSeekListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * 0 selects the first branch; every other value takes the default branch.
     */
    public final int mode;
    public final LogicFlowFragment portState;
    public final Spinner portSpinner;
    public final TextView valueText;
    public final com.quavovex.bisoftsuite.fragments.components.LogicFlow.DecisionComponent flowController;
    /**
     * Key used to read back earlier saved values; the save itself is keyed by the spinner's
     * current item, so the preserved slot comes from this entry even if the spinner names another.
     */
    public final String portName;
    /**
     * Second slider, combined with the slider that raised the event when the spinner reads "Time".
     */
    public final SeekBar valueBar;

    public PortSeekListener(LogicFlowFragment logicFlowFragment, Spinner spinner, TextView textView, com.quavovex.bisoftsuite.fragments.components.LogicFlow.DecisionComponent decisionComponent, String str, SeekBar seekBar, int i) {
        this.mode = i;
        this.portState = logicFlowFragment;
        this.portSpinner = spinner;
        this.valueText = textView;
        this.flowController = decisionComponent;
        this.portName = str;
        this.valueBar = seekBar;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        int i = this.mode;
        TextView textView = this.valueText;
        SeekBar seekBar = this.valueBar;
        Spinner spinner = this.portSpinner;
        String str = this.portName;
        com.quavovex.bisoftsuite.fragments.components.LogicFlow.DecisionComponent decisionComponent = this.flowController;
        LogicFlowFragment logicFlowFragment = this.portState;
        switch (i) {
            case 0:
                // Gesture entries map positions 1 to 4 to DOWN, UP, RIGHT and LEFT, and 0 to "0";
                // any other position leaves the text as it was.
                if (FlowUtils.isSpinnerSelected(spinner, "PC -> GESTURE SENSOR")) {
                    if (progress == 1) {
                        textView.setText("DOWN");
                    } else if (progress == 2) {
                        textView.setText("UP");
                    } else if (progress == 3) {
                        textView.setText("RIGHT");
                    } else if (progress == 4) {
                        textView.setText("LEFT");
                    } else if (progress == 0) {
                        textView.setText(String.valueOf(progress));
                    }
                } else if (FlowUtils.isSpinnerSelected(spinner, "PC -> ACCELEROMETER X") || FlowUtils.isSpinnerSelected(spinner, "PC -> ACCELEROMETER Y") || FlowUtils.isSpinnerSelected(spinner, "PC -> ACCELEROMETER Z")) {
                    // Accelerometer entries on the PC side go through setDiffText with 32768 as
                    // its second argument; the gyro entries below use 2500.
                    FlowUtils.setDiffText(progress, 32768, textView);
                } else if (FlowUtils.isSpinnerSelected(spinner, "PC -> GYRO X") || FlowUtils.isSpinnerSelected(spinner, "PC -> GYRO Y") || FlowUtils.isSpinnerSelected(spinner, "PC -> GYRO Z")) {
                    FlowUtils.setDiffText(progress, 2500, textView);
                } else if (FlowUtils.isSpinnerSelected(spinner, "PC -> BATTERY %")) {
                    // Battery positions are steps of 25, so position 3 shows 75.
                    textView.setText(String.valueOf(progress * 25));
                } else if (1000 > Integer.parseInt(AppState.firmwareVersion) && (FlowUtils.isSpinnerSelected(spinner, "ZING -> ACCELEROMETER X") || FlowUtils.isSpinnerSelected(spinner, "ZING -> ACCELEROMETER Y") || FlowUtils.isSpinnerSelected(spinner, "ZING -> ACCELEROMETER Z") || FlowUtils.isSpinnerSelected(spinner, "ZING -> GYRO X") || FlowUtils.isSpinnerSelected(spinner, "ZING -> GYRO Y") || FlowUtils.isSpinnerSelected(spinner, "ZING -> GYRO Z") || FlowUtils.isSpinnerSelected(spinner, "CRAWLEE -> ACCELEROMETER X") || FlowUtils.isSpinnerSelected(spinner, "CRAWLEE -> ACCELEROMETER Y") || FlowUtils.isSpinnerSelected(spinner, "CRAWLEE -> ACCELEROMETER Z") || FlowUtils.isSpinnerSelected(spinner, "CRAWLEE -> GYRO X") || FlowUtils.isSpinnerSelected(spinner, "CRAWLEE -> GYRO Y") || FlowUtils.isSpinnerSelected(spinner, "CRAWLEE -> GYRO Z"))) {
                    FlowUtils.setDiffText(progress, 30000, textView);
                } else if (1000 < Integer.parseInt(AppState.firmwareVersion) && (FlowUtils.isSpinnerSelected(spinner, "ZING -> ACCELEROMETER X") || FlowUtils.isSpinnerSelected(spinner, "ZING -> ACCELEROMETER Y") || FlowUtils.isSpinnerSelected(spinner, "ZING -> ACCELEROMETER Z"))) {
                    FlowUtils.setDiffText(progress, 32768, textView);
                } else if (1000 < Integer.parseInt(AppState.firmwareVersion) && (FlowUtils.isSpinnerSelected(spinner, "ZING -> GYRO X") || FlowUtils.isSpinnerSelected(spinner, "ZING -> GYRO Y") || FlowUtils.isSpinnerSelected(spinner, "ZING -> GYRO Z"))) {
                    FlowUtils.setDiffText(progress, 2500, textView);
                } else {
                    // Anything not matched above shows the bare position.
                    textView.setText(String.valueOf(progress));
                }
                // "Time" combines both sliders into one count: this event's bar times 60 plus
                // valueBar, so 2 and 15 give 135.
                if (FlowUtils.isSpinnerSelected(spinner, "Time")) {
                    // Slot 1 is refreshed from the stored array first so that only slot 0 changes;
                    // when nothing is stored under portName, slot 1 keeps whatever the fragment's
                    // array already held.
                    if (decisionComponent.getAllPortValues(str) != null) {
                        logicFlowFragment.portValues[1] = decisionComponent.getAllPortValues(str)[1];
                    }
                    Log.d("dec", Arrays.toString(logicFlowFragment.portValues));
                    int[] values = logicFlowFragment.portValues;
                    values[0] = (bar.getProgress() * 60) + seekBar.getProgress();
                    decisionComponent.setAllPortValues(spinner.getSelectedItem().toString(), logicFlowFragment.portValues);
                    return;
                } else if (FlowUtils.isSpinnerSelected(spinner, "PC -> BATTERY %")) {
                    if (decisionComponent.getAllPortValues(str) != null) {
                        logicFlowFragment.portValues[1] = decisionComponent.getAllPortValues(str)[1];
                    }
                    Log.d("seekbar_dec_value", Arrays.toString(logicFlowFragment.portValues));
                    // Stores the scaled battery figure that the text shows: position 4 stores 100.
                    logicFlowFragment.portValues[0] = bar.getProgress() * 25;
                    decisionComponent.setAllPortValues(spinner.getSelectedItem().toString(), logicFlowFragment.portValues);
                    return;
                } else {
                    if (decisionComponent.getAllPortValues(str) != null) {
                        logicFlowFragment.portValues[1] = decisionComponent.getAllPortValues(str)[1];
                    }
                    Log.d("seekbar_dec_value", Arrays.toString(logicFlowFragment.portValues));
                    // Other entries store the raw position rather than the converted text, so the
                    // setDiffText display never changes the saved number.
                    logicFlowFragment.portValues[0] = bar.getProgress();
                    decisionComponent.setAllPortValues(spinner.getSelectedItem().toString(), logicFlowFragment.portValues);
                    return;
                }
            // Repeats the display logic of case 0 and differs only in how it stores the value.
            default:
                if (FlowUtils.isSpinnerSelected(spinner, "PC -> GESTURE SENSOR")) {
                    if (progress == 1) {
                        textView.setText("DOWN");
                    } else if (progress == 2) {
                        textView.setText("UP");
                    } else if (progress == 3) {
                        textView.setText("RIGHT");
                    } else if (progress == 4) {
                        textView.setText("LEFT");
                    } else if (progress == 0) {
                        textView.setText(String.valueOf(progress));
                    }
                } else if (FlowUtils.isSpinnerSelected(spinner, "PC -> ACCELEROMETER X") || FlowUtils.isSpinnerSelected(spinner, "PC -> ACCELEROMETER Y") || FlowUtils.isSpinnerSelected(spinner, "PC -> ACCELEROMETER Z")) {
                    FlowUtils.setDiffText(progress, 32768, textView);
                } else if (FlowUtils.isSpinnerSelected(spinner, "PC -> GYRO X") || FlowUtils.isSpinnerSelected(spinner, "PC -> GYRO Y") || FlowUtils.isSpinnerSelected(spinner, "PC -> GYRO Z")) {
                    FlowUtils.setDiffText(progress, 2500, textView);
                } else if (FlowUtils.isSpinnerSelected(spinner, "PC -> BATTERY %")) {
                    textView.setText(String.valueOf(progress * 25));
                } else if (1000 > Integer.parseInt(AppState.firmwareVersion) && (FlowUtils.isSpinnerSelected(spinner, "ZING -> ACCELEROMETER X") || FlowUtils.isSpinnerSelected(spinner, "ZING -> ACCELEROMETER Y") || FlowUtils.isSpinnerSelected(spinner, "ZING -> ACCELEROMETER Z") || FlowUtils.isSpinnerSelected(spinner, "ZING -> GYRO X") || FlowUtils.isSpinnerSelected(spinner, "ZING -> GYRO Y") || FlowUtils.isSpinnerSelected(spinner, "ZING -> GYRO Z") || FlowUtils.isSpinnerSelected(spinner, "CRAWLEE -> ACCELEROMETER X") || FlowUtils.isSpinnerSelected(spinner, "CRAWLEE -> ACCELEROMETER Y") || FlowUtils.isSpinnerSelected(spinner, "CRAWLEE -> ACCELEROMETER Z") || FlowUtils.isSpinnerSelected(spinner, "CRAWLEE -> GYRO X") || FlowUtils.isSpinnerSelected(spinner, "CRAWLEE -> GYRO Y") || FlowUtils.isSpinnerSelected(spinner, "CRAWLEE -> GYRO Z"))) {
                    FlowUtils.setDiffText(progress, 30000, textView);
                } else if (1000 < Integer.parseInt(AppState.firmwareVersion) && (FlowUtils.isSpinnerSelected(spinner, "ZING -> ACCELEROMETER X") || FlowUtils.isSpinnerSelected(spinner, "ZING -> ACCELEROMETER Y") || FlowUtils.isSpinnerSelected(spinner, "ZING -> ACCELEROMETER Z"))) {
                    FlowUtils.setDiffText(progress, 32768, textView);
                } else if (1000 < Integer.parseInt(AppState.firmwareVersion) && (FlowUtils.isSpinnerSelected(spinner, "ZING -> GYRO X") || FlowUtils.isSpinnerSelected(spinner, "ZING -> GYRO Y") || FlowUtils.isSpinnerSelected(spinner, "ZING -> GYRO Z"))) {
                    FlowUtils.setDiffText(progress, 2500, textView);
                } else {
                    System.out.println("112233 seek " + AppState.firmwareVersion);
                    textView.setText(String.valueOf(progress));
                }
                if (FlowUtils.isSpinnerSelected(spinner, "Time")) {
                    if (decisionComponent.getAllPortValues(str) != null) {
                        logicFlowFragment.portValues[1] = decisionComponent.getAllPortValues(str)[1];
                    }
                    Log.d("dec", Arrays.toString(logicFlowFragment.portValues));
                    int[] values = logicFlowFragment.portValues;
                    // Here valueBar is the one multiplied by 60 and this event's bar is added, the
                    // reverse of mode 0; the result still goes to slot 0, with slot 1 kept.
                    values[0] = (seekBar.getProgress() * 60) + bar.getProgress();
                    decisionComponent.setAllPortValues(spinner.getSelectedItem().toString(), logicFlowFragment.portValues);
                    return;
                } else if (FlowUtils.isSpinnerSelected(spinner, "PC -> BATTERY %")) {
                    if (decisionComponent.getAllPortValues(str) != null) {
                        // Outside "Time", this branch keeps slot 0 from the stored array and
                        // writes slot 1; battery position 2, for example, stores 50 in slot 1.
                        logicFlowFragment.portValues[0] = decisionComponent.getAllPortValues(str)[0];
                    }
                    Log.d("dec", Arrays.toString(logicFlowFragment.portValues));
                    logicFlowFragment.portValues[1] = bar.getProgress() * 25;
                    decisionComponent.setAllPortValues(spinner.getSelectedItem().toString(), logicFlowFragment.portValues);
                    return;
                } else {
                    if (decisionComponent.getAllPortValues(str) != null) {
                        logicFlowFragment.portValues[0] = decisionComponent.getAllPortValues(str)[0];
                    }
                    Log.d("dec", Arrays.toString(logicFlowFragment.portValues));
                    logicFlowFragment.portValues[1] = bar.getProgress();
                    decisionComponent.setAllPortValues(spinner.getSelectedItem().toString(), logicFlowFragment.portValues);
                    return;
                }
        }
    }

    /**
     * Touch start and stop need no handling; the empty switch does nothing for any mode.
     */
    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar bar) {
        switch (this.mode) {
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar bar) {
        switch (this.mode) {
        }
    }
}
