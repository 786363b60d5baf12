/*
 * Relays seek bar movement into stored port values, with mode choosing how host, target and extra
 * are cast. Modes 0 to 3 echo the progress into the label. They write it to a port chosen by the
 * fragment's pendingValue, a port name, the fragment's lastValue or a PortType. Any other mode
 * uses a spinner selection and AICode to set or clear an entry in the shared
 * AppSharedState.listenerMap, keyed by extra.
 */
package com.quavovex.bisoftsuite.fragments;

import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.data.PortType;
import com.quavovex.bisoftsuite.fragments.appmode.AICode;
import com.quavovex.bisoftsuite.fragments.appmode.AppSharedState;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.IntRange;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.PortDirection;

import java.io.Serializable;

import actions.PcSendAction;

public final class PortSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final int mode;
    public final Object host;
    public final TextView label;
    public final Object target;
    public final Serializable extra;

    public PortSeekBarListener(Object host, TextView label, Object target, Serializable extra, int mode) {
        this.mode = mode;
        this.host = host;
        this.label = label;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        switch (this.mode) {
            case 0:
                // The port key is read from the fragment on every change, so writes follow the
                // current pendingValue.
                this.label.setText(String.valueOf(progress));
                ((SeekBar) this.target).setHovered(true);
                ((OutputNode) this.extra).setPortValue(bar.getProgress(), ((LogicFlowFragment)this.host).pendingValue);
                break;
            case 1:
                // Mode 1 shows the value offset by the range start but stores the raw progress;
                // for example, start 10 and progress 5 show "15" and store 5.
                this.label.setText(String.valueOf(((IntRange) this.target).start + progress));
                ((OutputBlock) ((PortSettingsFragment) this.host).dataSource).setPortValue(progress, ((PortSettingsFragment) this.host).componentMapper.findPortIndex((String) this.extra, PortDirection.OUTPUT));
                break;
            case 2:
                this.label.setText(String.valueOf(progress));
                ((SeekBar) this.target).setHovered(true);
                ((OutputBlock) this.extra).setPortValue(bar.getProgress(), ((PortSettingsFragment) this.host).lastValue);
                break;
            case 3:
                this.label.setText(String.valueOf(progress));
                bar.setHovered(progress != 0);
                ((OutputBlock) this.target).setPortValue(progress, ((PortSettingsFragment) this.host).componentMapper.portIndexOf((PortType) this.extra));
                break;
            default:
                this.label.setText(String.valueOf(bar.getProgress()));
                Spinner spinner = (Spinner) this.target;
                // Past the label update, nothing happens when the spinner has no selection or
                // AICode.selectPcValue returns false.
                if (spinner.getSelectedItem() != null) {
                    String selectedItem = spinner.getSelectedItem().toString();
                    if (AICode.selectPcValue(((AICode) this.host), selectedItem)) {
                        if (bar.getProgress() != 0) {
                            // Each non-zero change stores a fresh five-slot array holding one
                            // action at the host's selectedIndex, which must be 0 to 4, and it
                            // replaces any array already under this key.
                            PcSendAction[] progresses = new PcSendAction[5];
                            int index = ((AICode) this.host).selectedIndex;
                            progresses[index] = new PcSendAction(index, bar.getProgress());
                            AppSharedState.listenerMap.put((Integer) this.extra, progresses);
                        } else {
                            // Moving back to 0 removes the key outright instead of storing an
                            // empty array.
                            AppSharedState.listenerMap.remove((Integer) this.extra);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
    }


    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
        switch (this.mode) {

            // Only mode 1 acts when the touch ends, repeating its offset label and port write with
            // the final progress.
            case 0:
                break;
            case 1:
                this.label.setText(String.valueOf(bar.getProgress() + ((IntRange)this.target).start));
                ((OutputBlock) ((PortSettingsFragment)this.host).dataSource).setPortValue(bar.getProgress(), ((PortSettingsFragment)this.host).componentMapper.findPortIndex((String)this.extra, PortDirection.OUTPUT));
                break;
        }
    }
}
