package com.quavovex.bisoftsuite.fragments;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.quavovex.bisoftsuite.data.DecisionNode;

/**
 * Toggle for the '?' condition. Checking it unchecks the four operator toggles and, when "Time" is
 * selected, sets up the hour and minute seek bars.
 */
public final class TimeConditionListener implements CompoundButton.OnCheckedChangeListener {
    private final ToggleButton toggle1;
    private final ToggleButton toggle2;
    private final ToggleButton toggle3;
    private final ToggleButton toggle4;
    private final Spinner spinner;
    private final LinearLayout layoutA;
    private final LinearLayout layoutB;
    private final LinearLayout layoutC;
    private final TextView label;
    private final SeekBar hourSeek;
    private final SeekBar minuteSeek;
    private final TextView startHourText;
    private final TextView startMinuteText;
    private final TextView endHourText;
    private final TextView endMinuteText;
    private final TextView hintText;
    private final DecisionNode store;

    private final String key;
    private final TextView valueText;
    private final PortSettingsFragment owner;

    /**
     * @param owner - Fragment that owns the views
     * @param toggle1 - First toggle button
     * @param toggle2 - Second toggle button
     * @param toggle3 - Third toggle button
     * @param toggle4 - Fourth toggle button
     * @param spinner - Spinner of the condition value
     * @param layoutA - First layout section
     * @param layoutB - Second layout section
     * @param layoutC - Third layout section
     * @param label - View hidden for "Time" and shown otherwise
     * @param hourSeek - Seek bar for selecting hour
     * @param minuteSeek - Seek bar for selecting minute
     * @param startHourText - Text view showing the lowest hour
     * @param startMinuteText - Text view showing the lowest minute
     * @param endHourText - Text view showing the highest hour
     * @param endMinuteText - Text view showing the highest minute
     * @param conditionText - Text view updated by the hour seek bar
     * @param store - Node containing decision logic
     * @param key - Data key associated with the port or component
     * @param valueText - Text view updated by the minute seek bar
     */

    public TimeConditionListener(
            PortSettingsFragment owner,
            ToggleButton toggle1,
            ToggleButton toggle2,
            ToggleButton toggle3,
            ToggleButton toggle4,
            Spinner spinner,
            LinearLayout layoutA,
            LinearLayout layoutB,
            LinearLayout layoutC,
            TextView label,
            SeekBar hourSeek,
            SeekBar minuteSeek,
            TextView startHourText,
            TextView startMinuteText,
            TextView endHourText,
            TextView endMinuteText,
            TextView conditionText,
            DecisionNode store,
            String key,
            TextView valueText
    ) {
        this.owner = owner;
        this.toggle1 = toggle1;
        this.toggle2 = toggle2;
        this.toggle3 = toggle3;
        this.toggle4 = toggle4;
        this.spinner = spinner;
        this.layoutA = layoutA;
        this.layoutB = layoutB;
        this.layoutC = layoutC;
        this.label = label;
        this.hourSeek = hourSeek;
        this.minuteSeek = minuteSeek;
        this.startHourText = startHourText;
        this.startMinuteText = startMinuteText;
        this.endHourText = endHourText;
        this.endMinuteText = endMinuteText;
        this.hintText = conditionText;
        this.store = store;
        this.key = key;
        this.valueText = valueText;
    }



    @Override
    public void onCheckedChanged(CompoundButton b, boolean isChecked) {
        PortSettingsFragment owner = this.owner;
        if (isChecked) {
            this.toggle1.setChecked(false);
            this.toggle2.setChecked(false);
            this.toggle3.setChecked(false);
            this.toggle4.setChecked(false);
            // The spinner must have a selected item; the match with "Time" is exact.
            boolean isTime = this.spinner.getSelectedItem().equals("Time");
            if (isTime) {
                this.layoutA.setVisibility(View.VISIBLE);
                this.layoutB.setVisibility(View.VISIBLE);
                this.layoutC.setVisibility(View.VISIBLE);
                this.label.setVisibility(View.GONE);
                this.hourSeek.setMax(23); // Set the maximum value to restrict range to 0 - 23
                this.minuteSeek.setMax(59); // Set the maximum value to restrict range to 0 - 59
                // Labels for the ends of the hour and minute ranges
                this.startHourText.setText("0");
                this.startMinuteText.setText("0");
                this.endHourText.setText("23");
                this.endMinuteText.setText("59");

                // Each listener is given the other seek bar; kind 2 handles hours and kind 3
                // minutes. These calls replace any earlier listeners, so repeated checks leave
                // only the latest pair.
                this.hourSeek.setOnSeekBarChangeListener(new SeekBarPortListener2(owner, hintText, store, key, minuteSeek, spinner, 2));
                this.minuteSeek.setOnSeekBarChangeListener(new SeekBarPortListener2(owner, valueText, store, key, hourSeek, spinner, 3));
            } else {
                // For other selections only the label and layoutA are shown, and layoutB and
                // layoutC keep their current visibility.
                this.label.setVisibility(View.VISIBLE);
                this.layoutA.setVisibility(View.VISIBLE);
            }
        } else {
            // Unchecking hides only layoutA.
            this.layoutA.setVisibility(View.GONE);
        }

        // This runs on both check and uncheck, so the condition is rewritten with '?' even when
        // the toggle is cleared.
        this.store.setConditionValues(this.spinner.getSelectedItem().toString(), '?');
    }

}
