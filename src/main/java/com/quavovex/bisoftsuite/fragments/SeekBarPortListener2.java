/*
 * Listens to one seek bar on the port settings screen, shows its value in a text view formatted
 * for the sensor picked in the spinner, and saves it into a two-slot int array held by the
 * fragment. On each progress change it first copies the other slot back from the flow store, read
 * under prefKey. It then overwrites its own slot and writes the whole array under the spinner's
 * selected text. The mode picks which slot the bar owns and, for time values, whether this bar or
 * the paired bar supplies the minutes. Because portIds belongs to the fragment, every listener
 * built with the same fragment edits the same two values.
 */
package com.quavovex.bisoftsuite.fragments;

import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavovex.bisoftsuite.data.DecisionNode;
import com.quavovex.bisoftsuite.data.FlowUtils;

import app.state.AppState;

public final class SeekBarPortListener2 implements SeekBar.OnSeekBarChangeListener {

    /**
     * Modes 0 and 1 show the sensor-formatted value, while 2 and the default show raw progress.
     * Modes 0 and 2 treat this bar as minutes and the paired bar as seconds; 1 and the default do
     * the reverse. Mode 0 writes slot 0, mode 1 writes slot 0 for Time and slot 1 otherwise, and 2
     * and the default write slot 1.
     */
    public final int mode;

    /**
     * Owns portIds, the shared two-slot array that is saved whole on every change.
     */
    public final PortSettingsFragment portsFragment;

    /**
     * Its selected text both chooses the display format and is the key the values are written
     * under.
     */
    public final Spinner spinner;

    public final TextView valueText;

    /**
     * Holds saved port values; it is read under prefKey to restore the slot this bar does not own.
     */
    public final DecisionNode flowStore;

    /**
     * Key for reading back the previously saved pair; writes use the spinner's selected text
     * instead.
     */
    public final String prefKey;

    /* The other bar of a minutes/seconds pair. */
    public final SeekBar pairedSeekBar;

    /**
     * Keeps the given references as they are; seekBar is the partner bar, not the one this
     * listener is attached to.
     */
    public SeekBarPortListener2(PortSettingsFragment portsFragment, Spinner spinnerA, TextView tvStatsA, DecisionNode flowStore, String prefKey, SeekBar seekBar, int mode) {
        this.mode = mode;
        this.portsFragment = portsFragment;
        this.spinner = spinnerA;
        this.valueText = tvStatsA;
        this.flowStore = flowStore;
        this.prefKey = prefKey;
        this.pairedSeekBar = seekBar;
    }

    /**
     * Sets the same fields as the other constructor, with the spinner moved to the end of the
     * parameter list.
     */
    public SeekBarPortListener2(PortSettingsFragment portsFragment, TextView tvStatsA, DecisionNode flowStore, String prefKey, SeekBar seekBar, Spinner spinnerA, int mode) {
        this.mode = mode;
        this.portsFragment = portsFragment;
        this.valueText = tvStatsA;
        this.flowStore = flowStore;
        this.prefKey = prefKey;
        this.pairedSeekBar = seekBar;
        this.spinner = spinnerA;
    }

    private final void startTrackingFirstValue(SeekBar seekBar) {
    }

    private final void stopTrackingFirstValue(SeekBar seekBar) {
    }

    private final void startTrackingSecondValue(SeekBar seekBar) {
    }

    private final void stopTrackingSecondValue(SeekBar seekBar) {
    }

    private final void startTrackingMinutes(SeekBar seekBar) {
    }

    private final void stopTrackingMinutes(SeekBar seekBar) {
    }

    private final void startTrackingSeconds(SeekBar seekBar) {
    }

    private final void stopTrackingSeconds(SeekBar seekBar) {
    }

    /**
     * Runs on every progress step whether user-driven or set from code, since fromUser is never
     * checked, so setting a bar's progress in code also rewrites the store.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.mode) {
            case 0:
                // Gesture values 1 to 4 become direction words and 0 shows as "0"; any other
                // progress leaves the previous text in place.
                if (FlowUtils.isSpinnerSelected(this.spinner, "PC -> GESTURE SENSOR")) {
                    if (progress == 1) {
                        this.valueText.setText("DOWN");
                    } else if (progress == 2) {
                        this.valueText.setText("UP");
                    } else if (progress == 3) {
                        this.valueText.setText("RIGHT");
                    } else if (progress == 4) {
                        this.valueText.setText("LEFT");
                    } else if (progress == 0) {
                        this.valueText.setText(String.valueOf(progress));
                    }
                } else if (FlowUtils.isSpinnerSelected(this.spinner, "PC -> ACCELEROMETER X") || FlowUtils.isSpinnerSelected(this.spinner, "PC -> ACCELEROMETER Y") || FlowUtils.isSpinnerSelected(this.spinner, "PC -> ACCELEROMETER Z")) {
                    // Accelerometer and gyro entries pass the progress together with a per-sensor
                    // constant to setDiffText, which fills the text view.
                    FlowUtils.setDiffText(progress, 32768, this.valueText);
                } else if (FlowUtils.isSpinnerSelected(this.spinner, "PC -> GYRO X") || FlowUtils.isSpinnerSelected(this.spinner, "PC -> GYRO Y") || FlowUtils.isSpinnerSelected(this.spinner, "PC -> GYRO Z")) {
                    FlowUtils.setDiffText(progress, 2500, this.valueText);
                } else if (FlowUtils.isSpinnerSelected(this.spinner, "PC -> BATTERY %")) {
                    // The battery bar steps in quarters, so progress 3 shows 75.
                    this.valueText.setText(String.valueOf(progress * 25));
                } else if (Integer.parseInt(AppState.firmwareVersion) < 1000 && (FlowUtils.isSpinnerSelected(this.spinner, "ZING -> ACCELEROMETER X") || FlowUtils.isSpinnerSelected(this.spinner, "ZING -> ACCELEROMETER Y") || FlowUtils.isSpinnerSelected(this.spinner, "ZING -> ACCELEROMETER Z") || FlowUtils.isSpinnerSelected(this.spinner, "ZING -> GYRO X") || FlowUtils.isSpinnerSelected(this.spinner, "ZING -> GYRO Y") || FlowUtils.isSpinnerSelected(this.spinner, "ZING -> GYRO Z"))) {
                    FlowUtils.setDiffText(progress, 30000, this.valueText);
                } else if (Integer.parseInt(AppState.firmwareVersion) > 1000 && (FlowUtils.isSpinnerSelected(this.spinner, "ZING -> ACCELEROMETER X") || FlowUtils.isSpinnerSelected(this.spinner, "ZING -> ACCELEROMETER Y") || FlowUtils.isSpinnerSelected(this.spinner, "ZING -> ACCELEROMETER Z") || FlowUtils.isSpinnerSelected(this.spinner, "CRAWLEE -> ACCELEROMETER X") || FlowUtils.isSpinnerSelected(this.spinner, "CRAWLEE -> ACCELEROMETER Y") || FlowUtils.isSpinnerSelected(this.spinner, "CRAWLEE -> ACCELEROMETER Z"))) {
                    FlowUtils.setDiffText(progress, 32768, this.valueText);
                } else if (Integer.parseInt(AppState.firmwareVersion) > 1000 && FlowUtils.isSpinnerSelected(this.spinner, "ZING -> GYRO X") || FlowUtils.isSpinnerSelected(this.spinner, "ZING -> GYRO Y") || FlowUtils.isSpinnerSelected(this.spinner, "ZING -> GYRO Z") || FlowUtils.isSpinnerSelected(this.spinner, "CRAWLEE -> GYRO X") || FlowUtils.isSpinnerSelected(this.spinner, "CRAWLEE -> GYRO Y") || FlowUtils.isSpinnerSelected(this.spinner, "CRAWLEE -> GYRO Z")) {
                    FlowUtils.setDiffText(progress, 2500, this.valueText);
                } else {
                    // Entries with no special format, including Time, show the raw progress.
                    this.valueText.setText(String.valueOf(progress));
                }
                // Time combines both bars into seconds: minutes 2 and seconds 15 store 2*60+15 =
                // 135 in slot 0.
                if (FlowUtils.isSpinnerSelected(this.spinner, "Time")) {
                    // Slot 1 is copied from the saved pair first so that writing the whole array
                    // keeps the partner value; with nothing saved, whatever portIds already holds
                    // is written back.
                    if (this.flowStore.getAllPortValues(this.prefKey) != null) {
                        this.portsFragment.portIds[1] = this.flowStore.getAllPortValues(this.prefKey)[1];
                    }
                    this.portsFragment.portIds[0] = (seekBar.getProgress() * 60) + this.pairedSeekBar.getProgress();
                    this.flowStore.setAllPortValues(this.spinner.getSelectedItem().toString(), this.portsFragment.portIds);
                } else if (FlowUtils.isSpinnerSelected(this.spinner, "PC -> BATTERY %")) {
                    if (this.flowStore.getAllPortValues(this.prefKey) != null) {
                        this.portsFragment.portIds[1] = this.flowStore.getAllPortValues(this.prefKey)[1];
                    }
                    // Stores the scaled percentage rather than the raw progress, matching the
                    // displayed text.
                    this.portsFragment.portIds[0] = seekBar.getProgress() * 25;
                    this.flowStore.setAllPortValues(this.spinner.getSelectedItem().toString(), this.portsFragment.portIds);
                } else {
                    if (this.flowStore.getAllPortValues(this.prefKey) != null) {
                        this.portsFragment.portIds[1] = this.flowStore.getAllPortValues(this.prefKey)[1];
                    }
                    this.portsFragment.portIds[0] = seekBar.getProgress();
                    this.flowStore.setAllPortValues(this.spinner.getSelectedItem().toString(), this.portsFragment.portIds);
                }
                return;
            case 1:
                if (FlowUtils.isSpinnerSelected(this.spinner, "PC -> GESTURE SENSOR")) {
                    if (progress == 1) {
                        this.valueText.setText("DOWN");
                    } else if (progress == 2) {
                        this.valueText.setText("UP");
                    } else if (progress == 3) {
                        this.valueText.setText("RIGHT");
                    } else if (progress == 4) {
                        this.valueText.setText("LEFT");
                    } else if (progress == 0) {
                        this.valueText.setText(String.valueOf(progress));
                    }
                } else if (FlowUtils.isSpinnerSelected(this.spinner, "PC -> ACCELEROMETER X") || FlowUtils.isSpinnerSelected(this.spinner, "PC -> ACCELEROMETER Y") || FlowUtils.isSpinnerSelected(this.spinner, "PC -> ACCELEROMETER Z")) {
                    FlowUtils.setDiffText(progress, 32768, this.valueText);
                } else if (FlowUtils.isSpinnerSelected(this.spinner, "PC -> GYRO X") || FlowUtils.isSpinnerSelected(this.spinner, "PC -> GYRO Y") || FlowUtils.isSpinnerSelected(this.spinner, "PC -> GYRO Z")) {
                    FlowUtils.setDiffText(progress, 2500, this.valueText);
                } else if (FlowUtils.isSpinnerSelected(this.spinner, "PC -> BATTERY %")) {
                    this.valueText.setText(String.valueOf(progress * 25));
                } else if (Integer.parseInt(AppState.firmwareVersion) < 1000 && (FlowUtils.isSpinnerSelected(this.spinner, "ZING -> ACCELEROMETER X") || FlowUtils.isSpinnerSelected(this.spinner, "ZING -> ACCELEROMETER Y") || FlowUtils.isSpinnerSelected(this.spinner, "ZING -> ACCELEROMETER Z") || FlowUtils.isSpinnerSelected(this.spinner, "ZING -> GYRO X") || FlowUtils.isSpinnerSelected(this.spinner, "ZING -> GYRO Y") || FlowUtils.isSpinnerSelected(this.spinner, "ZING -> GYRO Z"))) {
                    FlowUtils.setDiffText(progress, 30000, this.valueText);
                } else if (Integer.parseInt(AppState.firmwareVersion) > 1000 && (FlowUtils.isSpinnerSelected(this.spinner, "ZING -> ACCELEROMETER X") || FlowUtils.isSpinnerSelected(this.spinner, "ZING -> ACCELEROMETER Y") || FlowUtils.isSpinnerSelected(this.spinner, "ZING -> ACCELEROMETER Z") || FlowUtils.isSpinnerSelected(this.spinner, "CRAWLEE -> ACCELEROMETER X") || FlowUtils.isSpinnerSelected(this.spinner, "CRAWLEE -> ACCELEROMETER Y") || FlowUtils.isSpinnerSelected(this.spinner, "CRAWLEE -> ACCELEROMETER Z"))) {
                    FlowUtils.setDiffText(progress, 32768, this.valueText);
                } else if (Integer.parseInt(AppState.firmwareVersion) > 1000 && FlowUtils.isSpinnerSelected(this.spinner, "ZING -> GYRO X") || FlowUtils.isSpinnerSelected(this.spinner, "ZING -> GYRO Y") || FlowUtils.isSpinnerSelected(this.spinner, "ZING -> GYRO Z") || FlowUtils.isSpinnerSelected(this.spinner, "CRAWLEE -> GYRO X") || FlowUtils.isSpinnerSelected(this.spinner, "CRAWLEE -> GYRO Y") || FlowUtils.isSpinnerSelected(this.spinner, "CRAWLEE -> GYRO Z")) {
                    FlowUtils.setDiffText(progress, 2500, this.valueText);
                } else {
                    this.valueText.setText(String.valueOf(progress));
                }
                // Here the paired bar holds the minutes, yet the sum still goes to slot 0 as in
                // mode 0: paired 2 and this 15 give 135.
                if (FlowUtils.isSpinnerSelected(this.spinner, "Time")) {
                    if (this.flowStore.getAllPortValues(this.prefKey) != null) {
                        this.portsFragment.portIds[1] = this.flowStore.getAllPortValues(this.prefKey)[1];
                    }
                    this.portsFragment.portIds[0] = (this.pairedSeekBar.getProgress() * 60) + seekBar.getProgress();
                    this.flowStore.setAllPortValues(this.spinner.getSelectedItem().toString(), this.portsFragment.portIds);
                } else if (FlowUtils.isSpinnerSelected(this.spinner, "PC -> BATTERY %")) {
                    // Outside Time, mode 1 restores slot 0 and writes this bar into slot 1.
                    if (this.flowStore.getAllPortValues(this.prefKey) != null) {
                        this.portsFragment.portIds[0] = this.flowStore.getAllPortValues(this.prefKey)[0];
                    }
                    // Progress 4 stores 100, the same scaling that is shown in the text.
                    this.portsFragment.portIds[1] = seekBar.getProgress() * 25;
                    this.flowStore.setAllPortValues(this.spinner.getSelectedItem().toString(), this.portsFragment.portIds);
                } else {
                    if (this.flowStore.getAllPortValues(this.prefKey) != null) {
                        this.portsFragment.portIds[0] = this.flowStore.getAllPortValues(this.prefKey)[0];
                    }
                    this.portsFragment.portIds[1] = seekBar.getProgress();
                    this.flowStore.setAllPortValues(this.spinner.getSelectedItem().toString(), this.portsFragment.portIds);
                }
                return;
            // Mode 2 and the default skip sensor formatting entirely and always write a
            // minutes-and-seconds total to slot 1, restoring slot 0 first.
            case 2:
                this.valueText.setText(String.valueOf(seekBar.getProgress()));
                if (this.flowStore.getAllPortValues(this.prefKey) != null) {
                    this.portsFragment.portIds[0] = this.flowStore.getAllPortValues(this.prefKey)[0];
                }
                // This bar is the minutes: progress 1 with the seconds bar at 30 stores 90.
                this.portsFragment.portIds[1] = (seekBar.getProgress() * 60) + this.pairedSeekBar.getProgress();
                this.flowStore.setAllPortValues(this.spinner.getSelectedItem().toString(), this.portsFragment.portIds);
                return;
            default:
                this.valueText.setText(String.valueOf(seekBar.getProgress()));
                if (this.flowStore.getAllPortValues(this.prefKey) != null) {
                    this.portsFragment.portIds[0] = this.flowStore.getAllPortValues(this.prefKey)[0];
                }
                // The paired bar is the minutes here: paired 1 and this bar at 30 also give 90.
                this.portsFragment.portIds[1] = (this.pairedSeekBar.getProgress() * 60) + seekBar.getProgress();
                this.flowStore.setAllPortValues(this.spinner.getSelectedItem().toString(), this.portsFragment.portIds);
                return;
        }
    }

    /**
     * Touch start and end change nothing; saving happens on each progress step in
     * onProgressChanged.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int mode = this.mode;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int mode = this.mode;
    }
}
