/*
 * Handles one of a set of mutually exclusive condition-operator toggles for a DecisionNode. When
 * its toggle turns on, it switches the four other toggles off and hides two layouts. It shows a
 * third layout only while the spinner's selected item is "Time", then saves the selected item's
 * text with this listener's operator character into the node. The four cases differ only in that
 * character, which kind picks at construction. Turning the toggle off changes nothing, so the node
 * keeps the last stored condition until another toggle in the group is checked.
 */
package com.quavovex.bisoftsuite.fragments;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.ToggleButton;

import com.quavovex.bisoftsuite.data.DecisionNode;

public final class ConditionToggleListener2 implements CompoundButton.OnCheckedChangeListener {

    /**
     * The four other toggles of the group. Checking this one unchecks all of them, which fires
     * their own change listeners, if any, with isChecked false.
     */
    private final ToggleButton toggle1;
    private final ToggleButton toggle2;
    private final ToggleButton toggle3;
    private final ToggleButton toggle4;
    /**
     * Both are hidden on every check, whatever the spinner shows; layoutC instead follows the
     * spinner.
     */
    private final LinearLayout layoutA;
    private final LinearLayout layoutB;
    private final Spinner spinner;
    private final LinearLayout layoutC;
    private final DecisionNode store;
    /**
     * Selects the operator saved with the condition: 0 gives '>', 1 '<', 2 '=', and any other
     * value, negative ones included, '!'.
     */
    private final int kind;

    /**
     * @param toggle1 - First toggle button unchecked when this one is checked
     * @param toggle2 - Second toggle button unchecked when this one is checked
     * @param toggle3 - Third toggle button unchecked when this one is checked
     * @param toggle4 - Fourth toggle button unchecked when this one is checked
     * @param layoutA - Layout hidden when this one is checked
     * @param layoutB - Layout hidden when this one is checked
     * @param spinner - Dropdown selector of the condition value
     * @param layoutC - Layout shown only when "Time" is selected
     * @param store - Decision node that takes the condition
     * @param i - Operator: 0 '>', 1 '<', 2 '=', else '!'
     */
    public ConditionToggleListener2(ToggleButton toggle1, ToggleButton toggle2, ToggleButton toggle3, ToggleButton toggle4, LinearLayout layoutA, LinearLayout layoutB, Spinner spinner, LinearLayout layoutC, DecisionNode store, int i) {
        this.kind = i;
        this.toggle1 = toggle1;
        this.toggle2 = toggle2;
        this.toggle3 = toggle3;
        this.toggle4 = toggle4;
        this.layoutA = layoutA;
        this.layoutB = layoutB;
        this.spinner = spinner;
        this.layoutC = layoutC;
        this.store = store;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (this.kind) {

            case 0: {
                if (isChecked) {
                    // The other toggles are unchecked before the views and the node change, so any
                    // listener on them runs first.
                    this.toggle1.setChecked(false);
                    this.toggle2.setChecked(false);
                    this.toggle3.setChecked(false);
                    this.toggle4.setChecked(false);
                    this.layoutA.setVisibility(View.GONE);
                    this.layoutB.setVisibility(View.GONE);
                    Spinner spinner = this.spinner;
                    // getSelectedItem() is dereferenced, so the spinner must have a selection
                    // before the toggle is checked. The test compares the item object with the
                    // string, while the stored value below uses toString(); for String items the
                    // two agree.
                    boolean isTime = spinner.getSelectedItem().equals("Time");
                    if (isTime) {
                        this.layoutC.setVisibility(View.VISIBLE);
                    } else {
                        this.layoutC.setVisibility(View.GONE);
                    }

                    String selected = spinner.getSelectedItem().toString();
                    // For example, with "Time" selected the node receives ("Time", '>') and
                    // layoutC is visible. With any other item, layoutC is hidden and that item's
                    // text is stored with '>'.
                    store.setConditionValues(selected, '>');
                }

                break;
            }
            case 1: {
                if (isChecked) {
                    this.toggle1.setChecked(false);
                    this.toggle2.setChecked(false);
                    this.toggle3.setChecked(false);
                    this.toggle4.setChecked(false);
                    this.layoutA.setVisibility(View.GONE);
                    this.layoutB.setVisibility(View.GONE);
                    Spinner spinner = this.spinner;
                    boolean isTime = spinner.getSelectedItem().equals("Time");
                    if (isTime) {
                        this.layoutC.setVisibility(View.VISIBLE);
                    } else {
                        this.layoutC.setVisibility(View.GONE);
                    }

                    String selected = spinner.getSelectedItem().toString();
                    // Same steps as case 0; only the stored operator differs, here '<'.
                    store.setConditionValues(selected, '<');
                }

                break;
            }
            case 2: {
                if (isChecked) {
                    this.toggle1.setChecked(false);
                    this.toggle2.setChecked(false);
                    this.toggle3.setChecked(false);
                    this.toggle4.setChecked(false);
                    this.layoutA.setVisibility(View.GONE);
                    this.layoutB.setVisibility(View.GONE);
                    Spinner spinner = this.spinner;
                    boolean isTime = spinner.getSelectedItem().equals("Time");
                    if (isTime) {
                        this.layoutC.setVisibility(View.VISIBLE);
                    } else {
                        this.layoutC.setVisibility(View.GONE);
                    }

                    String selected = spinner.getSelectedItem().toString();
                    // Identical to case 0 apart from the operator '='.
                    store.setConditionValues(selected, '=');
                }

                break;
            }
            // Reached for any kind other than 0, 1 or 2, and stores the operator '!'.
            default: {
                if (isChecked) {
                    this.toggle1.setChecked(false);
                    this.toggle2.setChecked(false);
                    this.toggle3.setChecked(false);
                    this.toggle4.setChecked(false);
                    this.layoutA.setVisibility(View.GONE);
                    this.layoutB.setVisibility(View.GONE);
                    Spinner spinner = this.spinner;
                    boolean isTime = spinner.getSelectedItem().equals("Time");
                    if (isTime) {
                        this.layoutC.setVisibility(View.VISIBLE);
                    } else {
                        this.layoutC.setVisibility(View.GONE);
                    }

                    String selected = spinner.getSelectedItem().toString();
                    store.setConditionValues(selected, '!');
                }

                break;
            }
        }
    }


}
