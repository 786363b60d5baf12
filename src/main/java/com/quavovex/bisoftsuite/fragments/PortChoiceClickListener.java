/*
 * Handles a tap on one of two text choices for an OutputNode port. It writes value into port slot
 * 0 or slot 1, depending on kind, then restyles both views so the tapped one takes the selected
 * drawable and colour and the other takes the unselected ones. Drawables and colours are fetched
 * through fragment.q() on every click, so repeated taps reapply the same state.
 */
package com.quavovex.bisoftsuite.fragments;

import android.view.View;
import android.widget.TextView;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

public final class PortChoiceClickListener implements View.OnClickListener {

    /**
     * With 0, value goes into slot 0 of the port; any other value sends it to slot 1. The styling
     * is the same in both branches.
     */
    public final int kind;
    public final LogicFlowFragment fragment;
    public final OutputNode port;
    public final int value;
    public final TextView selectedView;
    public final TextView otherView;

    public PortChoiceClickListener(LogicFlowFragment logicFlowFragment, OutputNode outputNode, int portValue,
            TextView selectedTextView, TextView otherTextView, int i) {
        this.kind = i;
        this.fragment = logicFlowFragment;
        this.port = outputNode;
        this.value = portValue;
        this.selectedView = selectedTextView;
        this.otherView = otherTextView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.port.setPortValue(0, this.value);
                this.selectedView.setBackground(this.fragment.q().getDrawable(2131232060));
                this.selectedView.setTextColor(fragment.q().getColor(R.color.warmWhiteColorV1));
                this.otherView.setTextColor(fragment.q().getColor(R.color.logicflowImageickest));
                this.otherView.setBackground(fragment.q().getDrawable(2131231829));
                return;
            default:
                // Identical to case 0 except for the slot index passed to setPortValue.
                this.port.setPortValue(1, this.value);
                this.selectedView.setBackground(this.fragment.q().getDrawable(2131232060));
                this.selectedView.setTextColor(fragment.q().getColor(R.color.warmWhiteColorV1));
                this.otherView.setTextColor(fragment.q().getColor(R.color.logicflowImageickest));
                this.otherView.setBackground(fragment.q().getDrawable(2131231829));
                return;
        }
    }
}
