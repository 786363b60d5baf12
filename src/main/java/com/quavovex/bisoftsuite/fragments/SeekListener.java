/*
 * Keeps a three-entry colour array in step with one seek bar and sends the whole colour to an
 * OutputBlock port on every change. mode picks both the entry and the setter. Modes 0, 1 and 2
 * write entries 0, 1 and 2 through setv1RGBPortValue, while 3, 4 and any other value write entries
 * 0, 1 and 2 through setRGBPortValue.
 */
package com.quavovex.bisoftsuite.fragments;

import android.widget.SeekBar;
import android.widget.TextView;

import com.quavovex.bisoftsuite.data.OutputBlock;

public final class SeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final TextView valueLabel;
    public final SeekBar seekBar;
    /**
     * Entries 0, 1 and 2 are sent as the r, g and b arguments; each listener updates one entry but
     * sends all three, so the array must carry the other channels' last values.
     */
    public final int[] rgbValues;
    public final OutputBlock port;
    public final int portId;

    public SeekListener(TextView textView, SeekBar seekBar, int[] rgbValuesA, OutputBlock portA, int idx, int index) {
        this.mode = index;
        this.valueLabel = textView;
        this.seekBar = seekBar;
        this.rgbValues = rgbValuesA;
        this.port = portA;
        this.portId = idx;
    }

    /**
     * Inside this method the parameter seekBar, the bar that moved, hides the field of the same
     * name; only the this.seekBar calls touch the stored bar.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        switch (mode){
            case 0:
                String progressValue = String.valueOf(seekBar.getProgress());
                valueLabel.setText(progressValue);
                // The stored bar is marked hovered only while its progress is non-zero.
                boolean hovered = this.seekBar.getProgress() != 0;
                this.seekBar.setHovered(hovered);
                int newProgress = seekBar.getProgress();
                rgbValues[0] = newProgress;
                int r = rgbValues[0];
                int g = rgbValues[1];
                int b2 = rgbValues[2];
                port.setv1RGBPortValue(this.portId, r, g, b2);
                return;
            // Example: with rgbValues {200, 0, 50} and the bar moved to 128, the array becomes
            // {200, 128, 50} and setv1RGBPortValue(portId, 200, 128, 50) is called.
            case 1:
                String progressValue1 = String.valueOf(progress);
                valueLabel.setText(progressValue1);
                boolean hovered2 = this.seekBar.getProgress() != 0;
                this.seekBar.setHovered(hovered2);
                int newProgress2 = seekBar.getProgress();
                rgbValues[1] = newProgress2;
                int r2 = rgbValues[0];
                int g2 = rgbValues[1];
                int b3 = rgbValues[2];
                port.setv1RGBPortValue(this.portId, r2, g2, b3);
                return;
            case 2:
                String progressValue2 = String.valueOf(progress);
                valueLabel.setText(progressValue2);
                boolean hovered3 = this.seekBar.getProgress() != 0;
                this.seekBar.setHovered(hovered3);
                int newProgress3 = seekBar.getProgress();
                rgbValues[2] = newProgress3;
                int r3 = rgbValues[0];
                int g3 = rgbValues[1];
                int b4 = rgbValues[2];
                port.setv1RGBPortValue(this.portId, r3, g3, b4);
                return;
            // Same steps as mode 0, but the colour is sent with setRGBPortValue instead.
            case 3:
                String progressValue3 = String.valueOf(seekBar.getProgress());
                valueLabel.setText(progressValue3);
                boolean hovered4 = this.seekBar.getProgress() != 0;
                this.seekBar.setHovered(hovered4);
                int newProgress4 = seekBar.getProgress();
                rgbValues[0] = newProgress4;
                int r4 = rgbValues[0];
                int g4 = rgbValues[1];
                int b5 = rgbValues[2];
                port.setRGBPortValue(this.portId, r4, g4, b5);
                return;
            case 4:
                String progressValue4 = String.valueOf(progress);
                valueLabel.setText(progressValue4);
                boolean hovered5 = this.seekBar.getProgress() != 0;
                this.seekBar.setHovered(hovered5);
                int newProgress5 = seekBar.getProgress();
                rgbValues[1] = newProgress5;
                int r5 = rgbValues[0];
                int g5 = rgbValues[1];
                int b6 = rgbValues[2];
                port.setRGBPortValue(this.portId, r5, g5, b6);
                return;
            // Reached for mode 5 and for any value outside 0 to 4, such as -1, and writes the
            // third entry.
            default:
                String progressValue5 = String.valueOf(progress);
                valueLabel.setText(progressValue5);
                boolean hovered6 = this.seekBar.getProgress() != 0;
                this.seekBar.setHovered(hovered6);
                int newProgress6 = seekBar.getProgress();
                rgbValues[2] = newProgress6;
                int r6 = rgbValues[0];
                int g6 = rgbValues[1];
                int b7 = rgbValues[2];
                port.setRGBPortValue(this.portId, r6, g6, b7);
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
    }
}
