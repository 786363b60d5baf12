/*
 * Toggles live-write mode for one port when its button is tapped, but only when the OutputBlock
 * holds a value other than -1 for that port. Turning it on restyles the button with white text,
 * records the flag, calls sendStopIfNeeded and forwards a five-byte command holding the channel
 * and the slider's current progress. Turning it off restores the styling, clears the flag and
 * calls sendStopIfNeeded again.
 */
package com.quavovex.bisoftsuite.fragments;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavovex.bisoftsuite.data.OutputBlock;

public final class LiveWriteClickListener implements View.OnClickListener {

    public final PortSettingsFragment fragment;

    public final OutputBlock dataStore;

    public final int portIndex;

    public final LinearLayout liveWriteLayout;

    public final TextView liveWriteLabel;

    public final int channel;

    public final SeekBar speedBar;

    public LiveWriteClickListener(PortSettingsFragment fragment, OutputBlock dataStore, int portIndex, LinearLayout liveWriteLayout, TextView liveWriteLabel, int channel, SeekBar speedBar) {
        this.fragment = fragment;
        this.dataStore = dataStore;
        this.portIndex = portIndex;
        this.liveWriteLayout = liveWriteLayout;
        this.liveWriteLabel = liveWriteLabel;
        this.channel = channel;
        this.speedBar = speedBar;
    }

    @Override
    public final void onClick(View view) {
        // The fragment's shared active flag is overwritten on every click, so other listeners that
        // read it later see the result of this check.
        this.fragment.active = this.dataStore.getPortValue(this.portIndex) != -1;
        if (this.fragment.active) {
            if (!this.dataStore.getlivewriteval(this.portIndex)) {

                Drawable background = this.fragment.q().getDrawable(2131231573);
                this.liveWriteLayout.setBackground(background);
                this.liveWriteLabel.setTextColor(-1);

                this.dataStore.setlivewrite(this.portIndex, true);
                PortSettingsFragment.sendStopIfNeeded();
                // The progress is split into a high byte and then a low byte, so progress 2048 is
                // sent as 8 then 0; progress above 65535 would lose its upper bits.
                this.fragment.forwardToProgram(new byte[]{83, 77, (byte) this.channel, (byte) ((this.speedBar.getProgress() >> 8) & 255), (byte) (this.speedBar.getProgress() & 255)});

            } else {

                Drawable background2 = this.fragment.q().getDrawable(2131231572);
                this.liveWriteLayout.setBackground(background2);
                this.liveWriteLabel.setTextColor(-16777216);
                this.dataStore.setlivewrite(this.portIndex, false);
                PortSettingsFragment.sendStopIfNeeded();

            }
        }
    }
}
