package app.flow;

import android.widget.SeekBar;

import app.bluetooth.receiver.UiHelper;

/**
 * One instance per slider: the mode set at construction decides which label and stored value it
 * updates, so two sliders sharing a mode write to the same fields.
 */
public final class ProgressLabelListener implements SeekBar.OnSeekBarChangeListener {

    // Selects which slider label and value this listener updates
    public final int mode;
    public final SimulationFragment host;

    public ProgressLabelListener(SimulationFragment simulationFragment, int i) {
        this.mode = i;
        this.host = simulationFragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        switch (this.mode) {
            // Mode 0 prints the callback's progress into valueLabel and stores nothing on the
            // host.
            case 0:
                UiHelper.setTextWithNumber(i, "", this.host.valueLabel);
                return;
            // Modes 1 to 10 read progress from the SeekBar itself. They show it with a trailing
            // space and copy it into the host field, so the value outlives the view.
            case 1:
                this.host.firstSliderLabel.setText(new StringBuilder().append(seekBar.getProgress()).append(" ").toString());
                this.host.firstSliderValue = seekBar.getProgress();
                return;
            case 2:
                this.host.secondSliderLabel.setText(new StringBuilder().append(seekBar.getProgress()).append(" ").toString());
                this.host.secondSliderValue = seekBar.getProgress();
                return;
            case 3:
                this.host.thirdSliderLabel.setText(new StringBuilder().append(seekBar.getProgress()).append(" ").toString());
                this.host.thirdSliderValue = seekBar.getProgress();
                return;
            case 4:
                this.host.fourthSliderLabel.setText(new StringBuilder().append(seekBar.getProgress()).append(" ").toString());
                this.host.fourthSliderValue = seekBar.getProgress();
                return;
            case 5:
                this.host.fifthSliderLabel.setText(new StringBuilder().append(seekBar.getProgress()).append(" ").toString());
                this.host.fifthSliderValue = seekBar.getProgress();
                return;
            case 6:
                this.host.sixthSliderLabel.setText(new StringBuilder().append(seekBar.getProgress()).append(" ").toString());
                this.host.sixthSliderValue = seekBar.getProgress();
                return;
            case 7:
                this.host.seventhSliderLabel.setText(new StringBuilder().append(seekBar.getProgress()).append(" ").toString());
                this.host.seventhSliderValue = seekBar.getProgress();
                return;
            case 8:
                this.host.eighthSliderLabel.setText(new StringBuilder().append(seekBar.getProgress()).append(" ").toString());
                this.host.eighthSliderValue = seekBar.getProgress();
                return;
            case 9:
                this.host.ninthSliderLabel.setText(new StringBuilder().append(seekBar.getProgress()).append(" ").toString());
                this.host.ninthSliderValue = seekBar.getProgress();
                return;
            case 10:
                this.host.tenthSliderLabel.setText(new StringBuilder().append(seekBar.getProgress()).append(" ").toString());
                this.host.tenthSliderValue = seekBar.getProgress();
                return;
            // Every mode outside 0 to 10, negative ones included, lands on the eleventh slider. A
            // new slider needs its own case above this one.
            default:
                this.host.eleventhSliderLabel.setText(new StringBuilder().append(seekBar.getProgress()).append(" ").toString());
                this.host.eleventhSliderValue = seekBar.getProgress();
                return;
        }
    }

    /**
     * Drag start and end are ignored; labels and values already follow every progress change.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
