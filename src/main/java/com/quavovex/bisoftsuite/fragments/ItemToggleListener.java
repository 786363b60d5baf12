/*
 * Handles a check-state change on one item toggle by making it exclusive and binding a flow port
 * that matches its text. When the toggle is checked, the listener unchecks the twenty-one toggles
 * it holds. It then reads five stored item strings from the owning fragment's preferences. For
 * each string equal to the item toggle's text, it calls FlowUtils.setFlowPortValue with a port
 * from 24 to 28, passing the shared connection, output node and flow helper. When unchecked, it
 * calls FlowUtils.removeFlowPort on the same three objects, and it keeps no state between calls
 * beyond its final fields.
 */
package com.quavovex.bisoftsuite.fragments;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

/**
 * One instance is built per item toggle; every branch of its callback reads the same final fields,
 * so the instance has no mutable state of its own and can fire any number of times without a
 * reset.
 */
public final class ItemToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Source of the preferences holding item_1 to item_5 and of the flowHelper passed to every
     * FlowUtils call in both the checked and unchecked paths.
     */
    public final LogicFlowFragment owner;
    /**
     * toggle0 through toggle20 form the group that a check clears; the callback unchecks all
     * twenty-one in index order before any port is set.
     */
    public final ToggleButton toggle0;
    public final ToggleButton toggle1;
    public final ToggleButton toggle2;
    public final ToggleButton toggle3;
    public final ToggleButton toggle4;
    public final ToggleButton toggle5;
    public final ToggleButton toggle6;
    public final ToggleButton toggle7;
    public final ToggleButton toggle8;
    public final ToggleButton toggle9;
    public final ToggleButton toggle10;
    public final ToggleButton toggle11;
    public final ToggleButton toggle12;
    public final ToggleButton toggle13;
    public final ToggleButton toggle14;
    public final ToggleButton toggle15;
    public final ToggleButton toggle16;
    public final ToggleButton toggle17;
    public final ToggleButton toggle18;
    public final ToggleButton toggle19;
    public final ToggleButton toggle20;
    /**
     * Toggle whose text is compared against each stored item; its text is read on every check, so
     * a text change made after construction is seen by the next check.
     */
    public final ToggleButton itemToggle;
    /**
     * The node and connection are handed unchanged to FlowUtils both when a port is set and when
     * it is removed, so a removal targets the same pair that the earlier set call used.
     */
    public final OutputNode outputNode;
    public final Connection connection;
    /**
     * Selects a switch branch, but each branch, including default, runs the same steps, so any
     * value gives the same behaviour.
     */
    public final int toggleIndex;

    /**
     * Arguments map by position: the first twenty-one toggles become toggle0 to toggle20 and the
     * twenty-second becomes itemToggle. Swapping two arguments therefore changes which toggle is
     * compared and which one is cleared.
     */
    public ItemToggleListener(LogicFlowFragment logicFlowFragment, ToggleButton toggleButton, ToggleButton toggleButton2, ToggleButton toggleButton3, ToggleButton toggleButton4, ToggleButton toggleButton5, ToggleButton toggleButton6, ToggleButton toggleButton7, ToggleButton toggleButton8, ToggleButton toggleButton9, ToggleButton toggleButton10, ToggleButton toggleButton11, ToggleButton toggleButton12, ToggleButton toggleButton13, ToggleButton toggleButton14, ToggleButton toggleButton15, ToggleButton toggleButton16, ToggleButton toggleButton17, ToggleButton toggleButton18, ToggleButton toggleButton19, ToggleButton toggleButton20, ToggleButton toggleButton21, ToggleButton toggleButton22, OutputNode outputNode, Connection connection, int i) {
        this.toggleIndex = i;
        this.owner = logicFlowFragment;
        this.toggle0 = toggleButton;
        this.toggle1 = toggleButton2;
        this.toggle2 = toggleButton3;
        this.toggle3 = toggleButton4;
        this.toggle4 = toggleButton5;
        this.toggle5 = toggleButton6;
        this.toggle6 = toggleButton7;
        this.toggle7 = toggleButton8;
        this.toggle8 = toggleButton9;
        this.toggle9 = toggleButton10;
        this.toggle10 = toggleButton11;
        this.toggle11 = toggleButton12;
        this.toggle12 = toggleButton13;
        this.toggle13 = toggleButton14;
        this.toggle14 = toggleButton15;
        this.toggle15 = toggleButton16;
        this.toggle16 = toggleButton17;
        this.toggle17 = toggleButton18;
        this.toggle18 = toggleButton19;
        this.toggle19 = toggleButton20;
        this.toggle20 = toggleButton21;
        this.itemToggle = toggleButton22;
        this.outputNode = outputNode;
        this.connection = connection;
    }

    // Checking unchecks all other toggles and assigns ports 24-28 for matching stored items.
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Cases 0 to 3 and default hold identical bodies; an index outside 0 to 3 falls to default
        // and behaves the same, so a change to one branch must be copied to all five.
        switch (this.toggleIndex) {
            case 0:
                Connection connection = this.connection;
                OutputNode outputNode = this.outputNode;
                LogicFlowFragment owner = this.owner;
                // Only the checked state clears the group and sets ports; the unchecked state
                // skips straight to removing the port.
                if (isChecked) {
                    // CompoundButton.setChecked notifies a toggle's own listener only when its
                    // state actually changes. Toggles that are already off therefore produce no
                    // callback. Any toggle that was on runs its own unchecked path during this
                    // loop, before the port below is set.
                    this.toggle0.setChecked(false);
                    this.toggle1.setChecked(false);
                    this.toggle2.setChecked(false);
                    this.toggle3.setChecked(false);
                    this.toggle4.setChecked(false);
                    this.toggle5.setChecked(false);
                    this.toggle6.setChecked(false);
                    this.toggle7.setChecked(false);
                    this.toggle8.setChecked(false);
                    this.toggle9.setChecked(false);
                    this.toggle10.setChecked(false);
                    this.toggle11.setChecked(false);
                    this.toggle12.setChecked(false);
                    this.toggle13.setChecked(false);
                    this.toggle14.setChecked(false);
                    this.toggle15.setChecked(false);
                    this.toggle16.setChecked(false);
                    this.toggle17.setChecked(false);
                    this.toggle18.setChecked(false);
                    this.toggle19.setChecked(false);
                    this.toggle20.setChecked(false);
                    // Preferences are read on each check rather than cached, so edits to the
                    // stored items apply to the next check without rebuilding the listener; a
                    // missing key yields the empty default.
                    if (FlowUtils.isToggleTextEqual(this.itemToggle, owner.preferences.getString("item_1", ""))) {
                        // item_1 maps to port 24, and each later key takes the next port, so
                        // item_5 ends at 28.
                        FlowUtils.setFlowPortValue(connection, owner.flowHelper, outputNode, 24);
                    }
                    // These tests are separate ifs, not else-if. If the toggle text equals both
                    // item_2 and item_4, setFlowPortValue is called with 25 and then with 27, in
                    // that order.
                    if (FlowUtils.isToggleTextEqual(this.itemToggle, owner.preferences.getString("item_2", ""))) {
                        FlowUtils.setFlowPortValue(connection, owner.flowHelper, outputNode, 25);
                    }
                    if (FlowUtils.isToggleTextEqual(this.itemToggle, owner.preferences.getString("item_3", ""))) {
                        FlowUtils.setFlowPortValue(connection, owner.flowHelper, outputNode, 26);
                    }
                    if (FlowUtils.isToggleTextEqual(this.itemToggle, owner.preferences.getString("item_4", ""))) {
                        FlowUtils.setFlowPortValue(connection, owner.flowHelper, outputNode, 27);
                    }
                    if (FlowUtils.isToggleTextEqual(this.itemToggle, owner.preferences.getString("item_5", ""))) {
                        // Both paths after the last test return, so this early return changes
                        // nothing; if no item matches, the node is left untouched apart from the
                        // cleared group.
                        FlowUtils.setFlowPortValue(connection, owner.flowHelper, outputNode, 28);
                        return;
                    }
                    return;
                }
                // Unchecking removes the port without consulting the stored items, so it runs even
                // when the earlier check matched none of them.
                FlowUtils.removeFlowPort(connection, owner.flowHelper, outputNode);
                return;
            // Same sequence as case 0: clear the group, test item_1 to item_5 for ports 24 to 28,
            // or remove the port when unchecked.
            case 1:
                Connection connection2 = this.connection;
                OutputNode outputNode2 = this.outputNode;
                LogicFlowFragment owner2 = this.owner;
                if (isChecked) {
                    this.toggle0.setChecked(false);
                    this.toggle1.setChecked(false);
                    this.toggle2.setChecked(false);
                    this.toggle3.setChecked(false);
                    this.toggle4.setChecked(false);
                    this.toggle5.setChecked(false);
                    this.toggle6.setChecked(false);
                    this.toggle7.setChecked(false);
                    this.toggle8.setChecked(false);
                    this.toggle9.setChecked(false);
                    this.toggle10.setChecked(false);
                    this.toggle11.setChecked(false);
                    this.toggle12.setChecked(false);
                    this.toggle13.setChecked(false);
                    this.toggle14.setChecked(false);
                    this.toggle15.setChecked(false);
                    this.toggle16.setChecked(false);
                    this.toggle17.setChecked(false);
                    this.toggle18.setChecked(false);
                    this.toggle19.setChecked(false);
                    this.toggle20.setChecked(false);
                    // Keys and port numbers match case 0 exactly, so a change to the mapping must
                    // be repeated in every branch.
                    if (FlowUtils.isToggleTextEqual(this.itemToggle, owner2.preferences.getString("item_1", ""))) {
                        FlowUtils.setFlowPortValue(connection2, owner2.flowHelper, outputNode2, 24);
                    }
                    if (FlowUtils.isToggleTextEqual(this.itemToggle, owner2.preferences.getString("item_2", ""))) {
                        FlowUtils.setFlowPortValue(connection2, owner2.flowHelper, outputNode2, 25);
                    }
                    if (FlowUtils.isToggleTextEqual(this.itemToggle, owner2.preferences.getString("item_3", ""))) {
                        FlowUtils.setFlowPortValue(connection2, owner2.flowHelper, outputNode2, 26);
                    }
                    if (FlowUtils.isToggleTextEqual(this.itemToggle, owner2.preferences.getString("item_4", ""))) {
                        FlowUtils.setFlowPortValue(connection2, owner2.flowHelper, outputNode2, 27);
                    }
                    if (FlowUtils.isToggleTextEqual(this.itemToggle, owner2.preferences.getString("item_5", ""))) {
                        FlowUtils.setFlowPortValue(connection2, owner2.flowHelper, outputNode2, 28);
                        return;
                    }
                    return;
                }
                // The unchecked path mirrors case 0 and uses the same node and connection.
                FlowUtils.removeFlowPort(connection2, owner2.flowHelper, outputNode2);
                return;
            // Identical to cases 0 and 1.
            case 2:
                Connection connection3 = this.connection;
                OutputNode outputNode3 = this.outputNode;
                LogicFlowFragment owner3 = this.owner;
                if (isChecked) {
                    this.toggle0.setChecked(false);
                    this.toggle1.setChecked(false);
                    this.toggle2.setChecked(false);
                    this.toggle3.setChecked(false);
                    this.toggle4.setChecked(false);
                    this.toggle5.setChecked(false);
                    this.toggle6.setChecked(false);
                    this.toggle7.setChecked(false);
                    this.toggle8.setChecked(false);
                    this.toggle9.setChecked(false);
                    this.toggle10.setChecked(false);
                    this.toggle11.setChecked(false);
                    this.toggle12.setChecked(false);
                    this.toggle13.setChecked(false);
                    this.toggle14.setChecked(false);
                    this.toggle15.setChecked(false);
                    this.toggle16.setChecked(false);
                    this.toggle17.setChecked(false);
                    this.toggle18.setChecked(false);
                    this.toggle19.setChecked(false);
                    this.toggle20.setChecked(false);
                    // Same item-to-port mapping, running 24 to 28 in key order.
                    if (FlowUtils.isToggleTextEqual(this.itemToggle, owner3.preferences.getString("item_1", ""))) {
                        FlowUtils.setFlowPortValue(connection3, owner3.flowHelper, outputNode3, 24);
                    }
                    if (FlowUtils.isToggleTextEqual(this.itemToggle, owner3.preferences.getString("item_2", ""))) {
                        FlowUtils.setFlowPortValue(connection3, owner3.flowHelper, outputNode3, 25);
                    }
                    if (FlowUtils.isToggleTextEqual(this.itemToggle, owner3.preferences.getString("item_3", ""))) {
                        FlowUtils.setFlowPortValue(connection3, owner3.flowHelper, outputNode3, 26);
                    }
                    if (FlowUtils.isToggleTextEqual(this.itemToggle, owner3.preferences.getString("item_4", ""))) {
                        FlowUtils.setFlowPortValue(connection3, owner3.flowHelper, outputNode3, 27);
                    }
                    if (FlowUtils.isToggleTextEqual(this.itemToggle, owner3.preferences.getString("item_5", ""))) {
                        FlowUtils.setFlowPortValue(connection3, owner3.flowHelper, outputNode3, 28);
                        return;
                    }
                    return;
                }
                // Removal here also ignores which item, if any, matched on the earlier check.
                FlowUtils.removeFlowPort(connection3, owner3.flowHelper, outputNode3);
                return;
            // Identical to the other cases.
            case 3:
                Connection connection4 = this.connection;
                OutputNode outputNode4 = this.outputNode;
                LogicFlowFragment owner4 = this.owner;
                if (isChecked) {
                    this.toggle0.setChecked(false);
                    this.toggle1.setChecked(false);
                    this.toggle2.setChecked(false);
                    this.toggle3.setChecked(false);
                    this.toggle4.setChecked(false);
                    this.toggle5.setChecked(false);
                    this.toggle6.setChecked(false);
                    this.toggle7.setChecked(false);
                    this.toggle8.setChecked(false);
                    this.toggle9.setChecked(false);
                    this.toggle10.setChecked(false);
                    this.toggle11.setChecked(false);
                    this.toggle12.setChecked(false);
                    this.toggle13.setChecked(false);
                    this.toggle14.setChecked(false);
                    this.toggle15.setChecked(false);
                    this.toggle16.setChecked(false);
                    this.toggle17.setChecked(false);
                    this.toggle18.setChecked(false);
                    this.toggle19.setChecked(false);
                    this.toggle20.setChecked(false);
                    // Same independent key tests; several matches give several calls, in ascending
                    // port order.
                    if (FlowUtils.isToggleTextEqual(this.itemToggle, owner4.preferences.getString("item_1", ""))) {
                        FlowUtils.setFlowPortValue(connection4, owner4.flowHelper, outputNode4, 24);
                    }
                    if (FlowUtils.isToggleTextEqual(this.itemToggle, owner4.preferences.getString("item_2", ""))) {
                        FlowUtils.setFlowPortValue(connection4, owner4.flowHelper, outputNode4, 25);
                    }
                    if (FlowUtils.isToggleTextEqual(this.itemToggle, owner4.preferences.getString("item_3", ""))) {
                        FlowUtils.setFlowPortValue(connection4, owner4.flowHelper, outputNode4, 26);
                    }
                    if (FlowUtils.isToggleTextEqual(this.itemToggle, owner4.preferences.getString("item_4", ""))) {
                        FlowUtils.setFlowPortValue(connection4, owner4.flowHelper, outputNode4, 27);
                    }
                    if (FlowUtils.isToggleTextEqual(this.itemToggle, owner4.preferences.getString("item_5", ""))) {
                        FlowUtils.setFlowPortValue(connection4, owner4.flowHelper, outputNode4, 28);
                        return;
                    }
                    return;
                }
                FlowUtils.removeFlowPort(connection4, owner4.flowHelper, outputNode4);
                return;
            // Reached for any toggleIndex other than 0 to 3, including negative values; it runs
            // the same steps as case 0.
            default:
                Connection connection5 = this.connection;
                OutputNode outputNode5 = this.outputNode;
                LogicFlowFragment owner5 = this.owner;
                if (isChecked) {
                    this.toggle0.setChecked(false);
                    this.toggle1.setChecked(false);
                    this.toggle2.setChecked(false);
                    this.toggle3.setChecked(false);
                    this.toggle4.setChecked(false);
                    this.toggle5.setChecked(false);
                    this.toggle6.setChecked(false);
                    this.toggle7.setChecked(false);
                    this.toggle8.setChecked(false);
                    this.toggle9.setChecked(false);
                    this.toggle10.setChecked(false);
                    this.toggle11.setChecked(false);
                    this.toggle12.setChecked(false);
                    this.toggle13.setChecked(false);
                    this.toggle14.setChecked(false);
                    this.toggle15.setChecked(false);
                    this.toggle16.setChecked(false);
                    this.toggle17.setChecked(false);
                    this.toggle18.setChecked(false);
                    this.toggle19.setChecked(false);
                    this.toggle20.setChecked(false);
                    // The same five checks apply, so a duplicate stored item produces a call for
                    // each of its ports.
                    if (FlowUtils.isToggleTextEqual(this.itemToggle, owner5.preferences.getString("item_1", ""))) {
                        FlowUtils.setFlowPortValue(connection5, owner5.flowHelper, outputNode5, 24);
                    }
                    if (FlowUtils.isToggleTextEqual(this.itemToggle, owner5.preferences.getString("item_2", ""))) {
                        FlowUtils.setFlowPortValue(connection5, owner5.flowHelper, outputNode5, 25);
                    }
                    if (FlowUtils.isToggleTextEqual(this.itemToggle, owner5.preferences.getString("item_3", ""))) {
                        FlowUtils.setFlowPortValue(connection5, owner5.flowHelper, outputNode5, 26);
                    }
                    if (FlowUtils.isToggleTextEqual(this.itemToggle, owner5.preferences.getString("item_4", ""))) {
                        FlowUtils.setFlowPortValue(connection5, owner5.flowHelper, outputNode5, 27);
                    }
                    if (FlowUtils.isToggleTextEqual(this.itemToggle, owner5.preferences.getString("item_5", ""))) {
                        FlowUtils.setFlowPortValue(connection5, owner5.flowHelper, outputNode5, 28);
                        return;
                    }
                    return;
                }
                // As in every branch, the unchecked state ends here with the port removed.
                FlowUtils.removeFlowPort(connection5, owner5.flowHelper, outputNode5);
                return;
        }
    }
}
