/*
 * Mirrors slider progress into the host fragment. In modes 1 and up, the mode selects one sensor
 * slider: its progress is written with a trailing space into that slider's label and stored in the
 * matching host value field. Mode 0 instead formats the callback's progress through UiHelper and
 * stores nothing. Start and stop tracking are ignored, so all work happens in onProgressChanged.
 */
package app.flow;

import android.widget.SeekBar;

import app.bluetooth.receiver.UiHelper;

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
        // The fromUser flag is not checked, so programmatic setProgress calls update labels and
        // fields too.
        switch (this.mode) {
            // Mode 0 prints the callback's progress into sensorLabel and stores nothing on the
            // host.
            case 0:
                UiHelper.setTextWithNumber(i, "", this.host.sensorLabel);
                return;
            case 1:
                // Modes 1 and up read seekBar.getProgress() rather than the i parameter. Progress
                // 42 shows as "42 " and is stored as 42.
                this.host.touchPad0Text.setText(new StringBuilder().append(seekBar.getProgress()).append(" ").toString());
                this.host.touchPad0Value = seekBar.getProgress();
                return;
            case 2:
                // Each case writes the label before the field, pairing touchPad1Text with
                // touchPad1Value here.
                this.host.touchPad1Text.setText(new StringBuilder().append(seekBar.getProgress()).append(" ").toString());
                this.host.touchPad1Value = seekBar.getProgress();
                return;
            case 3:
                this.host.touchPad2Text.setText(new StringBuilder().append(seekBar.getProgress()).append(" ").toString());
                this.host.touchPad2Value = seekBar.getProgress();
                return;
            case 4:
                this.host.microphoneText.setText(new StringBuilder().append(seekBar.getProgress()).append(" ").toString());
                // Mode 4 drives the microphone pair and mode 5 the temperature pair, with the same
                // pattern.
                this.host.microphoneValue = seekBar.getProgress();
                return;
            case 5:
                this.host.temperatureText.setText(new StringBuilder().append(seekBar.getProgress()).append(" ").toString());
                this.host.temperatureValue = seekBar.getProgress();
                return;
            case 6:
                // Modes 6 to 8 keep red, green and blue in separate fields, so each slider changes
                // only its own channel.
                this.host.colorRedText.setText(new StringBuilder().append(seekBar.getProgress()).append(" ").toString());
                this.host.colorRedValue = seekBar.getProgress();
                return;
            case 7:
                this.host.colorGreenText.setText(new StringBuilder().append(seekBar.getProgress()).append(" ").toString());
                this.host.colorGreenValue = seekBar.getProgress();
                return;
            case 8:
                this.host.colorBlueText.setText(new StringBuilder().append(seekBar.getProgress()).append(" ").toString());
                this.host.colorBlueValue = seekBar.getProgress();
                return;
            case 9:
                // Mode 9 updates distance and mode 10 updates light.
                this.host.distanceText.setText(new StringBuilder().append(seekBar.getProgress()).append(" ").toString());
                this.host.distanceValue = seekBar.getProgress();
                return;
            case 10:
                this.host.lightText.setText(new StringBuilder().append(seekBar.getProgress()).append(" ").toString());
                this.host.lightValue = seekBar.getProgress();
                return;
            default:
                // Every mode not listed, including 11 and negative values, updates the gesture
                // label and value.
                this.host.gestureText.setText(new StringBuilder().append(seekBar.getProgress()).append(" ").toString());
                this.host.gestureValue = seekBar.getProgress();
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
