/*
 * Makes four toggle buttons work as a one-of-four comparison picker for a decision component. The
 * mode fixed at construction sets the comparison character it reports: 0 gives '>', 1 gives '<', 2
 * gives '=', and any other value gives '!'. When its toggle turns on, it clears all four toggles
 * and hides two panels. It shows the time panel only when the spinner reads "Time", then passes
 * the spinner's current item and the comparison character to setConditionValues. Turning a toggle
 * off does nothing.
 */
package com.quavovex.bisoftsuite.fragments;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.ToggleButton;

public final class ConditionToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the comparison character; only 0, 1 and 2 are matched explicitly, so every other
     * value, negative ones included, falls to '!'.
     */
    public final int mode;
    public final ToggleButton toggleOne;
    public final ToggleButton toggleTwo;
    public final ToggleButton toggleThree;
    public final ToggleButton toggleFour;
    public final LinearLayout panelOne;
    public final LinearLayout panelTwo;
    public final Spinner itemSpinner;
    public final LinearLayout timePanel;
    public final com.quavovex.bisoftsuite.fragments.components.LogicFlow.DecisionComponent flowController;

    /**
     * Stores references only; no view is read until the first check change, and by then the
     * spinner needs a selected item, because equals is called on it directly.
     */
    public ConditionToggleListener(ToggleButton toggleButton, ToggleButton toggleButton2, ToggleButton toggleButton3, ToggleButton toggleButton4, LinearLayout linearLayout, LinearLayout linearLayout2, Spinner spinner, LinearLayout linearLayout3, com.quavovex.bisoftsuite.fragments.components.LogicFlow.DecisionComponent decisionComponent, int i) {
        this.mode = i;
        this.toggleOne = toggleButton;
        this.toggleTwo = toggleButton2;
        this.toggleThree = toggleButton3;
        this.toggleFour = toggleButton4;
        this.panelOne = linearLayout;
        this.panelTwo = linearLayout2;
        this.itemSpinner = spinner;
        this.timePanel = linearLayout3;
        this.flowController = decisionComponent;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean z) {
        int i = this.mode;
        LinearLayout linearLayout = this.timePanel;
        Spinner spinner = this.itemSpinner;
        com.quavovex.bisoftsuite.fragments.components.LogicFlow.DecisionComponent decisionComponent = this.flowController;
        LinearLayout linearLayout2 = this.panelTwo;
        LinearLayout linearLayout3 = this.panelOne;
        ToggleButton toggleButton = this.toggleFour;
        ToggleButton toggleButton2 = this.toggleThree;
        ToggleButton toggleButton3 = this.toggleTwo;
        ToggleButton toggleButton4 = this.toggleOne;
        switch (i) {
            case 0:
                // Only the turn-on event acts. The setChecked(false) calls below fire check-change
                // events on the other toggles, and any listener of this class attached to them
                // returns at once for false, so the clearing does not cascade.
                if (z) {
                    // Clears all four toggles so earlier choices are dropped; the comparison kept
                    // in the decision component is the one from the last toggle turned on.
                    toggleButton4.setChecked(false);
                    toggleButton3.setChecked(false);
                    toggleButton2.setChecked(false);
                    toggleButton.setChecked(false);
                    linearLayout3.setVisibility(View.GONE);
                    linearLayout2.setVisibility(View.GONE);
                    // The time panel is shown only for the exact item "Time" and hidden for any
                    // other selection. For example, selecting "Time" and turning on the mode-1
                    // toggle shows the panel and records ("Time", '<').
                    if (spinner.getSelectedItem().equals("Time")) {
                        linearLayout.setVisibility(View.VISIBLE);
                    } else {
                        linearLayout.setVisibility(View.GONE);
                    }
                    // The string form of the selected item becomes the condition key given to
                    // setConditionValues.
                    String spinnerValue = spinner.getSelectedItem().toString();
                    decisionComponent.setConditionValues(spinnerValue, '>');
                    return;
                }
                return;
            case 1:
                if (z) {
                    toggleButton4.setChecked(false);
                    toggleButton3.setChecked(false);
                    toggleButton2.setChecked(false);
                    toggleButton.setChecked(false);
                    linearLayout3.setVisibility(View.GONE);
                    linearLayout2.setVisibility(View.GONE);
                    if (spinner.getSelectedItem().equals("Time")) {
                        linearLayout.setVisibility(View.VISIBLE);
                    } else {
                        linearLayout.setVisibility(View.GONE);
                    }
                    String spinnerValue = spinner.getSelectedItem().toString();
                    decisionComponent.setConditionValues(spinnerValue, '<');
                    return;
                }
                return;
            case 2:
                if (z) {
                    toggleButton4.setChecked(false);
                    toggleButton3.setChecked(false);
                    toggleButton2.setChecked(false);
                    toggleButton.setChecked(false);
                    linearLayout3.setVisibility(View.GONE);
                    linearLayout2.setVisibility(View.GONE);
                    if (spinner.getSelectedItem().equals("Time")) {
                        linearLayout.setVisibility(View.VISIBLE);
                    } else {
                        linearLayout.setVisibility(View.GONE);
                    }
                    String spinnerValue = spinner.getSelectedItem().toString();
                    decisionComponent.setConditionValues(spinnerValue, '=');
                    return;
                }
                return;
            // Modes other than 0, 1 and 2 run the same steps as the cases above but record '!'.
            default:
                if (z) {
                    toggleButton4.setChecked(false);
                    toggleButton3.setChecked(false);
                    toggleButton2.setChecked(false);
                    toggleButton.setChecked(false);
                    linearLayout3.setVisibility(View.GONE);
                    linearLayout2.setVisibility(View.GONE);
                    if (spinner.getSelectedItem().equals("Time")) {
                        linearLayout.setVisibility(View.VISIBLE);
                    } else {
                        linearLayout.setVisibility(View.GONE);
                    }
                    String spinnerValue = spinner.getSelectedItem().toString();
                    decisionComponent.setConditionValues(spinnerValue, '!');
                    return;
                }
                return;
        }
    }
}
