/*
 * Handles the two sliders of a time condition whose views and shared state live in a
 * TimeModeCheckedChangeListener. Each move updates a text view through setProgressText and
 * combines the two sliders into one total, the first times 60 plus the second. That total goes
 * into slot 1 of the editor's portValues array, which is then saved to the decision component
 * under the condition spinner's current item. Slot 0 is first refreshed from what is stored under
 * conditionName, so only slot 1 changes.
 */
package com.quavovex.bisoftsuite.fragments;

import android.util.Log;
import android.widget.SeekBar;

import com.quavovex.bisoftsuite.data.FlowUtils;

import java.util.Arrays;

public final class PortSliderListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    /**
     * Supplies every view and the shared array; apart from the mode, this class holds no state of
     * its own.
     */
    public final TimeModeCheckedChangeListener owner;

    public PortSliderListener(TimeModeCheckedChangeListener timeModeCheckedChangeListener, int i) {
        this.mode = i;
        this.owner = timeModeCheckedChangeListener;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar bar, int i, boolean fromUser) {
        int i2 = this.mode;
        TimeModeCheckedChangeListener timeModeCheckedChangeListener = this.owner;
        // In mode 0 the event's bar is multiplied by 60 and minuteSeekBar is added, so 1 and 30
        // give 90; the default branch instead multiplies hourSeekBar and adds the event's bar.
        switch (i2) {
            case 0:
                FlowUtils.setProgressText(bar, timeModeCheckedChangeListener.timeValueText);
                // When nothing is stored under conditionName, slot 0 keeps whatever the editor's
                // array already held.
                if (timeModeCheckedChangeListener.decisionComponent.getAllPortValues(timeModeCheckedChangeListener.conditionName) != null) {
                    timeModeCheckedChangeListener.editor.portValues[0] = timeModeCheckedChangeListener.decisionComponent.getAllPortValues(timeModeCheckedChangeListener.conditionName)[0];
                }
                Log.d("dec", Arrays.toString(timeModeCheckedChangeListener.editor.portValues));
                int[] values = timeModeCheckedChangeListener.editor.portValues;
                values[1] = (bar.getProgress() * 60) + timeModeCheckedChangeListener.minuteSeekBar.getProgress();
                timeModeCheckedChangeListener.decisionComponent.setAllPortValues(timeModeCheckedChangeListener.conditionSpinner.getSelectedItem().toString(), timeModeCheckedChangeListener.editor.portValues);
                return;
            default:
                // The default branch writes its text to conditionText rather than timeValueText.
                FlowUtils.setProgressText(bar, timeModeCheckedChangeListener.conditionText);
                if (timeModeCheckedChangeListener.decisionComponent.getAllPortValues(timeModeCheckedChangeListener.conditionName) != null) {
                    timeModeCheckedChangeListener.editor.portValues[0] = timeModeCheckedChangeListener.decisionComponent.getAllPortValues(timeModeCheckedChangeListener.conditionName)[0];
                }
                Log.d("dec", Arrays.toString(timeModeCheckedChangeListener.editor.portValues));
                int[] minuteValues = timeModeCheckedChangeListener.editor.portValues;
                minuteValues[1] = (timeModeCheckedChangeListener.hourSeekBar.getProgress() * 60) + bar.getProgress();
                timeModeCheckedChangeListener.decisionComponent.setAllPortValues(timeModeCheckedChangeListener.conditionSpinner.getSelectedItem().toString(), timeModeCheckedChangeListener.editor.portValues);
                return;
        }
    }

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
