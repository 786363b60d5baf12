/*
 * Keeps a wait block's duration in step with four seek bars. Whenever one bar moves, its progress
 * and that of its three siblings are sorted into hours, minutes, seconds and milliseconds, joined
 * by DeviceRegistry.toMillis and written into the fragment's data source. The summary line is
 * rebuilt from the same four readings, so the block and the text always agree.
 */
package com.quavovex.bisoftsuite.fragments;

import android.widget.SeekBar;
import android.widget.TextView;

import com.quavovex.bisoftsuite.data.WaitBlock;

import device.DeviceRegistry;

/**
 * One of the four seek bars (which: 0 ms, 1 seconds, 2 minutes, 3 hours) of the hexagonal
 * editor's wait dialog. The bar that moved comes first, the other three follow in hour, minute,
 * second, ms order. Every change writes the whole time to the selected wait block.
 */
public final class WaitSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PortSettingsFragment fragment;
    public final SeekBar bar;
    public final SeekBar first;
    public final SeekBar second;
    public final SeekBar third;
    public final TextView valueText;
    public final TextView summaryText;
    /**
     * Must be 0 to 3; only then does the role mapping in onProgressChanged give four different
     * bars.
     */
    public final int which;

    public WaitSeekBarListener(PortSettingsFragment fragment, SeekBar bar, SeekBar first, SeekBar second,
            SeekBar third, TextView valueText, TextView summaryText, int which) {
        this.fragment = fragment;
        this.bar = bar;
        this.first = first;
        this.second = second;
        this.third = third;
        this.valueText = valueText;
        this.summaryText = summaryText;
        this.which = which;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Worked for which 2, the minutes bar: hours is first, minutes is bar, seconds is second
        // and millis is third. For which 0, first, second and third are read as hours, minutes and
        // seconds.
        SeekBar hours = which == 3 ? bar : first;
        SeekBar minutes = which == 2 ? bar : which == 3 ? first : second;
        SeekBar seconds = which == 1 ? bar : which == 0 ? third : second;
        SeekBar millis = which == 0 ? bar : third;
        // Only the moved bar's own label changes. The next step requires fragment.dataSource to be
        // a WaitBlock, or the cast throws ClassCastException, and it rewrites the whole duration
        // each time, not just the part that moved.
        valueText.setText(String.valueOf(progress));
        ((WaitBlock) fragment.dataSource).setWaitmillis(DeviceRegistry.toMillis(hours.getProgress(),
                minutes.getProgress(), seconds.getProgress(), millis.getProgress()));
        // With hours 1, minutes 30, seconds 0 and millis 250 this reads "1 : 30 : 0 : 250".
        summaryText.setText(hours.getProgress() + " : " + minutes.getProgress() + " : "
                + seconds.getProgress() + " : " + millis.getProgress());
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
