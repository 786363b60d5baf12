/*
 * Keeps an output port's switch, its seek bar and the fragment's OutputBlock in step. Switching on
 * enables the bar, adds the named output port to the block, records the name in motorNames and
 * shows the port's stored value offset by the range start. Switching off disables the bar, resets
 * it to zero and removes the port. Each call looks the port up again by name through the
 * fragment's componentMapper.
 */
package com.quavovex.bisoftsuite.fragments;

import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.IntRange;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.PortDirection;

public final class OutputToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SeekBar seekBar;
    public final String portName;
    public final TextView valueView;
    public final PortSettingsFragment fragment;
    /**
     * Only its start is used, as the offset added to the stored port value before display.
     */
    public final IntRange range;

    public OutputToggleListener(PortSettingsFragment portSettingsFragment, SeekBar seekBar, String str, TextView textView, IntRange intRange) {
        this.fragment = portSettingsFragment;
        this.seekBar = seekBar;
        this.portName = str;
        this.valueView = textView;
        this.range = intRange;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        PortSettingsFragment portSettingsFragment = this.fragment;
        SeekBar seekBar = this.seekBar;
        String str = this.portName;
        TextView textView = this.valueView;
        IntRange intRange = this.range;
        seekBar.setEnabled(z);
        if (z) {
            ((OutputBlock) portSettingsFragment.dataSource).setPort(portSettingsFragment.componentMapper.findPort(str, PortDirection.OUTPUT));
            // Nothing in this listener removes the name when the switch is turned off.
            portSettingsFragment.motorNames.add(str);
            // Shown value is the stored value plus the range start, e.g. stored 0 with a range
            // starting at -100 shows -100.
            textView.setText(String.valueOf(((OutputBlock) portSettingsFragment.dataSource).getPortValue(portSettingsFragment.componentMapper.findPort(str, PortDirection.OUTPUT)) + intRange.start));
        } else {
            // The text view keeps its last value, since only the bar is reset.
            seekBar.setProgress(0);
            ((OutputBlock) portSettingsFragment.dataSource).removePort(portSettingsFragment.componentMapper.findPort(str, PortDirection.OUTPUT));
        }
    }
}
