/*
 * Mirrors a seek bar onto a label and one port of an output block: each progress change writes the
 * bar's current value as text to the label and as the port value to the device, while the
 * touch-tracking callbacks do nothing.
 */
package com.quavovex.bisoftsuite.fragments;

import android.widget.SeekBar;
import android.widget.TextView;

import com.quavovex.bisoftsuite.data.OutputBlock;

public final class SeekBarDeviceListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final TextView label;
    public final OutputBlock device;
    public final int port;

    public SeekBarDeviceListener(TextView label, OutputBlock device, int port, int mode){
        this.mode = mode;
        this.label = label;
        this.device = device;
        this.port = port;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so programmatic progress changes update the label and the port
        // just as drags do.
        label.setText(String.valueOf(seekBar.getProgress()));
        device.setPortValue(seekBar.getProgress(), port);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
