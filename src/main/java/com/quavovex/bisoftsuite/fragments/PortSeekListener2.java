/*
 * On every progress change, writes a seek bar's position into the DecisionComponent held by
 * LogicFlowFragment's controller and refreshes the matching port label. Mode 0 drives the tvPortB
 * label and setPortValue; any other mode drives tvPortC and setSecondPortValue.
 */
package com.quavovex.bisoftsuite.fragments;

import android.widget.SeekBar;
import android.widget.TextView;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.DecisionComponent;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.IntRange;

public final class PortSeekListener2 implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final LogicFlowFragment owner;

    public PortSeekListener2(LogicFlowFragment logicFlowFragment, int mode) {
        this.mode = mode;
        this.owner = logicFlowFragment;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.mode) {
            case 0: {
                // The seek bar's tag must be an IntRange; a null tag throws on .start. fromUser is
                // ignored, so setProgress called from code also writes through.
                IntRange intRange = (IntRange) seekBar.getTag();
                LogicFlowFragment logicFlowFragment = this.owner;
                // The range start goes only to the label; the component receives the unshifted
                // progress. controller.flow must be a DecisionComponent, or the cast below throws.
                FlowUtils.setSumText(progress, intRange.start, (TextView) logicFlowFragment.contentLayout.findViewById(R.id.tvPortB));
                ((DecisionComponent) logicFlowFragment.controller.flow).setPortValue(progress);
                return;
            }
            default: {
                // Same steps against the tvPortC label and the second port value.
                IntRange intRange = (IntRange) seekBar.getTag();
                LogicFlowFragment logicFlowFragment = this.owner;
                FlowUtils.setSumText(progress, intRange.start, (TextView) logicFlowFragment.contentLayout.findViewById(R.id.tvPortC));
                ((DecisionComponent) logicFlowFragment.controller.flow).setSecondPortValue(progress);
                return;
            }
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
        }
    }
}
