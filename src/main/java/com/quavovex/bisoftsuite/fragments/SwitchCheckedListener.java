/*
 * Serves as the change listener for two unrelated kinds of toggle. Kinds 0 and 1 pair two toggles
 * for an EndNode: a check disables the first toggle, re-enables and unchecks the second, and sets
 * the node's subtype to REPEAT or STOP. Kind 2 gates the port controls of a PortSettingsFragment.
 * Checked, it selects the X mode button and enables the port spinner and Y-axis toggle. Unchecked,
 * it removes port 102 and a text value from the block and disables and clears those controls.
 */
package com.quavovex.bisoftsuite.fragments;

import android.util.Log;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.EndNode;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.EndType;

import app.state.AppState;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final Object first;
    private final Object second;
    private final Object third;
    /**
     * The first constructor passes 0 or 1 and picks the end subtype. Only the second constructor
     * sets 2, and the fields then hold the block in first, the connection in second and the
     * fragment in third.
     */
    private final int kind;

    /**
     * @param segB               toggle that is disabled once this one is checked
     * @param segA               toggle that is re-enabled and unchecked
     * @param simpleFlowDecision end node whose subtype is set
     * @param i                  0 sets REPEAT, 1 sets STOP
     */
    public SwitchCheckedListener(ToggleButton segB, ToggleButton segA, EndNode simpleFlowDecision, int i) {
        this.kind = i;
        this.first = segB;
        this.second = segA;
        this.third = simpleFlowDecision;
    }

    /**
     * @param owner      fragment whose port controls are enabled or disabled
     * @param store      block whose port values are removed when switched off
     * @param connection connection whose port type picks the text value to remove
     */
    public SwitchCheckedListener(PortSettingsFragment owner, OutputBlock store, Connection connection) {
        this.kind = 2;
        this.third = owner;
        this.first = store;
        this.second = connection;
    }


    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Object second = this.second;
        Object first = this.first;
        Object third = this.third;
        switch (this.kind) {
            case 0:
                if (isChecked) {
                    ((ToggleButton) first).setEnabled(false);
                    ToggleButton otherButton = (ToggleButton) second;
                    otherButton.setEnabled(true);
                    otherButton.setChecked(false);
                    ((EndNode) third).setSubtype(EndType.REPEAT);
                }
                return;
            case 1: {
                ToggleButton firstButton = (ToggleButton) first;
                // Logs the first toggle's state followed by the new state as one string, for
                // example "falsetrue".
                Log.d("button_end", "" + firstButton.isChecked() + isChecked);
                if (isChecked) {
                    firstButton.setEnabled(false);
                    ToggleButton otherButton = (ToggleButton) second;
                    otherButton.setEnabled(true);
                    otherButton.setChecked(false);
                    ((EndNode) third).setSubtype(EndType.STOP);
                }
                return;
            }
            default: {
                PortSettingsFragment owner = (PortSettingsFragment) third;
                if (isChecked) {
                    boolean debugLogging = AppState.debugLogging;
                    owner.selectModeButton(owner.modeButtonX);
                    owner.portSpinner.setEnabled(true);
                    owner.yAxisToggle.setEnabled(true);
                } else {
                    OutputBlock block = (OutputBlock) first;
                    // Port 102 is removed on every switch-off. The text value removed with it is
                    // the one whose index the fragment's componentMapper derives from the
                    // connection's port type.
                    block.removePort(102);
                    boolean debugLogging = AppState.debugLogging;
                    owner.portSpinner.setEnabled(false);
                    owner.yAxisToggle.setEnabled(false);
                    // The Y-axis toggle is unchecked as well as disabled, so any listener on it
                    // runs with isChecked false before the text value is removed.
                    owner.yAxisToggle.setChecked(false);
                    block.removeTextValue(owner.componentMapper.map(((Connection) second).getPortType()));
                }
                return;
            }
        }
    }
}
