/*
 * Turns check changes on one toggle out of a group of twenty-one into updates of a flow port. Each
 * instance holds a fixed index that onCheckedChanged maps to an output code. Checking clears the
 * group's toggles and then stores that code through FlowUtils, using the connection, the
 * fragment's flowHelper and the output node. Unchecking removes the port instead.
 * AppState.firmwareVersion is the only outside state read, and it decides whether the last five
 * toggles are cleared as well.
 */
package com.quavovex.bisoftsuite.fragments;

import app.state.AppState;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

/**
 * Each instance carries its own index but holds the whole group of twenty-one toggles, so checking
 * any one of them can uncheck all the others.
 */
public final class BleService implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed at construction and read only by onCheckedChanged. Values 0 to 15 map to their own
     * output codes, and any other value maps to 11.
     */
    public final int switchIndex;
    /**
     * Only its flowHelper field is used, and it is handed to both FlowUtils calls.
     */
    public final LogicFlowFragment screen;
    public final ToggleButton toggleFirst;
    public final ToggleButton toggleSecond;
    public final ToggleButton toggleThird;
    public final ToggleButton toggleFourth;
    public final ToggleButton toggleFifth;
    public final ToggleButton toggleSixth;
    public final ToggleButton toggleSeventh;
    public final ToggleButton toggleEighth;
    public final ToggleButton toggleNinth;
    public final ToggleButton toggleTenth;
    public final ToggleButton toggleEleventh;
    public final ToggleButton toggleTwelfth;
    public final ToggleButton toggleThirteenth;
    public final ToggleButton toggleFourteenth;
    public final ToggleButton toggleFifteenth;
    public final ToggleButton toggleSixteenth;
    public final ToggleButton toggleSeventeenth;
    public final ToggleButton toggleEighteenth;
    public final ToggleButton toggleNineteenth;
    public final ToggleButton toggleTwentieth;
    public final ToggleButton toggleTwentyFirst;
    /**
     * The node whose flow port is set on check or removed on uncheck.
     */
    public final OutputNode logicFlow;
    /**
     * The connection passed as the first argument to both FlowUtils calls.
     */
    public final Connection flowState;

    /**
     * Stores each argument as given; the order of the toggle parameters fixes which field each
     * button lands in, and the trailing int becomes switchIndex.
     */
    public BleService(LogicFlowFragment logicFlowFragment, ToggleButton toggleButton, ToggleButton toggleButton2, ToggleButton toggleButton3, ToggleButton toggleButton4, ToggleButton toggleButton5, ToggleButton toggleButton6, ToggleButton toggleButton7, ToggleButton toggleButton8, ToggleButton toggleButton9, ToggleButton toggleButton10, ToggleButton toggleButton11, ToggleButton toggleButton12, ToggleButton toggleButton13, ToggleButton toggleButton14, ToggleButton toggleButton15, ToggleButton toggleButton16, ToggleButton toggleButton17, ToggleButton toggleButton18, ToggleButton toggleButton19, ToggleButton toggleButton20, ToggleButton toggleButton21, OutputNode outputNode, Connection connection, int i) {
        this.switchIndex = i;
        this.screen = logicFlowFragment;
        this.toggleFirst = toggleButton;
        this.toggleSecond = toggleButton2;
        this.toggleThird = toggleButton3;
        this.toggleFourth = toggleButton4;
        this.toggleFifth = toggleButton5;
        this.toggleSixth = toggleButton6;
        this.toggleSeventh = toggleButton7;
        this.toggleEighth = toggleButton8;
        this.toggleNinth = toggleButton9;
        this.toggleTenth = toggleButton10;
        this.toggleEleventh = toggleButton11;
        this.toggleTwelfth = toggleButton12;
        this.toggleThirteenth = toggleButton13;
        this.toggleFourteenth = toggleButton14;
        this.toggleFifteenth = toggleButton15;
        this.toggleSixteenth = toggleButton16;
        this.toggleSeventeenth = toggleButton17;
        this.toggleEighteenth = toggleButton18;
        this.toggleNineteenth = toggleButton19;
        this.toggleTwentieth = toggleButton20;
        this.toggleTwentyFirst = toggleButton21;
        this.logicFlow = outputNode;
        this.flowState = connection;
    }

    @Override  // android.widget.CompoundButton$OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // The mapping skips some codes, for example 6, 7, 10, 14 and 15. Index 5 gives code 21 and
        // index 8 gives code 0. Both checked and unchecked events go through applyOutput.
        switch (this.switchIndex) {
            case 0:
                applyOutput(z, 12);
                return;
            case 1:
                applyOutput(z, 13);
                return;
            case 2:
                applyOutput(z, 16);
                return;
            case 3:
                applyOutput(z, 17);
                return;
            case 4:
                applyOutput(z, 18);
                return;
            case 5:
                applyOutput(z, 21);
                return;
            case 6:
                applyOutput(z, 22);
                return;
            case 7:
                applyOutput(z, 23);
                return;
            case 8:
                applyOutput(z, 0);
                return;
            case 9:
                applyOutput(z, 1);
                return;
            case 10:
                applyOutput(z, 2);
                return;
            case 11:
                applyOutput(z, 3);
                return;
            case 12:
                applyOutput(z, 4);
                return;
            case 13:
                applyOutput(z, 5);
                return;
            case 14:
                applyOutput(z, 8);
                return;
            case 15:
                applyOutput(z, 9);
                return;
            // Also catches every index outside 0 to 15, such as 16 or -1, which both give code 11.
            default:
                applyOutput(z, 11);
                return;
        }
    }

    // Checking one toggle clears the others (the last five only when the port mode starts with '0'),
    // then selects the given output; unchecking clears the selection.
    private void applyOutput(boolean isChecked, int outputCode) {
        // Reads the three shared references once into locals for use in either branch.
        Connection connection = this.flowState;
        LogicFlowFragment fragment = this.screen;
        OutputNode node = this.logicFlow;
        if (isChecked) {
            // All clears happen before the set call on the last step of this branch.
            // CompoundButton.setChecked notifies a toggle's listener when its state changes, so
            // any reaction to these clears finishes before the new code is stored.
            this.toggleFirst.setChecked(false);
            this.toggleSecond.setChecked(false);
            this.toggleThird.setChecked(false);
            this.toggleFourth.setChecked(false);
            this.toggleFifth.setChecked(false);
            this.toggleSixth.setChecked(false);
            this.toggleSeventh.setChecked(false);
            this.toggleEighth.setChecked(false);
            this.toggleNinth.setChecked(false);
            this.toggleTenth.setChecked(false);
            this.toggleEleventh.setChecked(false);
            this.toggleTwelfth.setChecked(false);
            this.toggleThirteenth.setChecked(false);
            this.toggleFourteenth.setChecked(false);
            this.toggleFifteenth.setChecked(false);
            this.toggleSixteenth.setChecked(false);
            // The length check keeps charAt(0) from throwing on an empty firmwareVersion. An empty version
            // leaves the last five toggles as they are.
            if (AppState.firmwareVersion.length() != 0 && AppState.firmwareVersion.charAt(0) == '0') {
                this.toggleSeventeenth.setChecked(false);
                this.toggleEighteenth.setChecked(false);
                this.toggleNineteenth.setChecked(false);
                this.toggleTwentieth.setChecked(false);
                this.toggleTwentyFirst.setChecked(false);
            }
            // Stores the code chosen in onCheckedChanged; for example, switchIndex 14 stores 8
            // here.
            FlowUtils.setFlowPortValue(connection, fragment.flowHelper, node, outputCode);
        } else {
            // outputCode is not used on this path, so unchecking behaves the same for every index.
            FlowUtils.removeFlowPort(connection, fragment.flowHelper, node);
        }
    }
}
