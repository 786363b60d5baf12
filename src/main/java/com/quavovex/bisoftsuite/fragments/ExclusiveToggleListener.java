/*
 * Keeps at most one of fourteen toggles checked and mirrors the choice into the flow model through
 * FlowUtils, using the fragment's flowHelper. A check writes value for the given OutputNode and
 * Connection; an uncheck removes it.
 */
package com.quavovex.bisoftsuite.fragments;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

/**
 * Listener for one toggle in the group of fourteen on the CRAWL-E option panel. Checking it clears
 * the thirteen others and selects its own port value; unchecking clears the selection.
 */
public final class ExclusiveToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final LogicFlowFragment screen;
    public final ToggleButton[] others;
    public final OutputNode logicFlow;
    public final Connection flowState;
    public final int value;

    public ExclusiveToggleListener(LogicFlowFragment logicFlowFragment, ToggleButton toggleButton, ToggleButton toggleButton2, ToggleButton toggleButton3, ToggleButton toggleButton4, ToggleButton toggleButton5, ToggleButton toggleButton6, ToggleButton toggleButton7, ToggleButton toggleButton8, ToggleButton toggleButton9, ToggleButton toggleButton10, ToggleButton toggleButton11, ToggleButton toggleButton12, ToggleButton toggleButton13, OutputNode outputNode, Connection connection, int value) {
        this.screen = logicFlowFragment;
        // The thirteen other buttons of the group; this listener's own button is not among them.
        this.others = new ToggleButton[]{toggleButton, toggleButton2, toggleButton3, toggleButton4, toggleButton5, toggleButton6, toggleButton7, toggleButton8, toggleButton9, toggleButton10, toggleButton11, toggleButton12, toggleButton13};
        this.logicFlow = outputNode;
        this.flowState = connection;
        this.value = value;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // The others are cleared first, so their own clearOutput calls run before this
            // selection is made.
            for (ToggleButton other : others) {
                // CompoundButton calls its listener only on a real change, so buttons that are
                // already unchecked do nothing and only the one checked before changes.
                other.setChecked(false);
            }
            FlowUtils.setFlowPortValue(flowState, screen.flowHelper, logicFlow, value);
        } else {
            // Runs whenever this button becomes unchecked, by hand or by another toggle's loop
            // above.
            FlowUtils.removeFlowPort(flowState, screen.flowHelper, logicFlow);
        }
    }
}
