/*
 * Handles a condition toggle in the logic flow decision editor: turning it on unchecks four
 * sibling toggles and shows the value controls, and turning it off hides them. Which controls
 * appear depends on the condition spinner: a Time condition gets hour and minute sliders, and
 * anything else gets a plain value field. Whether the toggle was turned on or off, the spinner's
 * current item is then passed to the decision component with the fixed character '?'.
 */
package com.quavovex.bisoftsuite.fragments;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

public final class TimeModeCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
   public final ToggleButton firstToggle;
   public final ToggleButton secondToggle;
   public final ToggleButton thirdToggle;
   public final ToggleButton fourthToggle;
   public final Spinner conditionSpinner;
   public final LinearLayout valueLayout;
   public final LinearLayout hourLayout;
   public final LinearLayout minuteLayout;
   public final TextView valueText;
   public final LogicFlowFragment editor;
   public final SeekBar hourSeekBar;
   public final SeekBar minuteSeekBar;
   public final TextView hourMinText;
   public final TextView minuteMinText;
   public final TextView hourMaxText;
   public final TextView minuteMaxText;
   public final TextView timeValueText;
   public final com.quavovex.bisoftsuite.fragments.components.LogicFlow.DecisionComponent decisionComponent;
   public final String conditionName;
   public final TextView conditionText;

   public TimeModeCheckedChangeListener(LogicFlowFragment editor, ToggleButton firstToggle, ToggleButton secondToggle, ToggleButton thirdToggle, ToggleButton fourthToggle, Spinner conditionSpinner, LinearLayout valueLayout, LinearLayout hourLayout, LinearLayout minuteLayout, TextView valueText, SeekBar hourSeekBar, SeekBar minuteSeekBar, TextView hourMinText, TextView minuteMinText, TextView hourMaxText, TextView minuteMaxText, TextView timeValueText, com.quavovex.bisoftsuite.fragments.components.LogicFlow.DecisionComponent decisionComponent, String conditionName, TextView conditionText) {
      this.editor = editor;
      this.firstToggle = firstToggle;
      this.secondToggle = secondToggle;
      this.thirdToggle = thirdToggle;
      this.fourthToggle = fourthToggle;
      this.conditionSpinner = conditionSpinner;
      this.valueLayout = valueLayout;
      this.hourLayout = hourLayout;
      this.minuteLayout = minuteLayout;
      this.valueText = valueText;
      this.hourSeekBar = hourSeekBar;
      this.minuteSeekBar = minuteSeekBar;
      this.hourMinText = hourMinText;
      this.minuteMinText = minuteMinText;
      this.hourMaxText = hourMaxText;
      this.minuteMaxText = minuteMaxText;
      this.timeValueText = timeValueText;
      this.decisionComponent = decisionComponent;
      this.conditionName = conditionName;
      this.conditionText = conditionText;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      if (isChecked) {
         // Unchecking the four siblings leaves this toggle the only checked one among them.
         this.firstToggle.setChecked(false);
         this.secondToggle.setChecked(false);
         this.thirdToggle.setChecked(false);
         this.fourthToggle.setChecked(false);
         // A "Time" condition is entered with hour and minute sliders.
         if (this.conditionSpinner.getSelectedItem().equals("Time")) {
            this.valueLayout.setVisibility(View.VISIBLE);
            this.hourLayout.setVisibility(View.VISIBLE);
            this.minuteLayout.setVisibility(View.VISIBLE);
            this.valueText.setVisibility(View.GONE);
            // Slider ranges are 0 to 23 hours and 0 to 59 minutes, matching the labels set just
            // below. Both seek bars get new PortSliderListener instances, codes 0 and 1, every
            // time the toggle is checked.
            this.hourSeekBar.setMax(23);
            this.minuteSeekBar.setMax(59);
            this.hourMinText.setText("0");
            this.minuteMinText.setText("0");
            this.hourMaxText.setText("23");
            this.minuteMaxText.setText("59");
            this.hourSeekBar.setOnSeekBarChangeListener(new PortSliderListener(this, 0));
            this.minuteSeekBar.setOnSeekBarChangeListener(new PortSliderListener(this, 1));
         } else {
            // For other conditions only valueText and valueLayout are made visible, and the hour
            // and minute layouts keep whatever visibility they had.
            this.valueText.setVisibility(View.VISIBLE);
            this.valueLayout.setVisibility(View.VISIBLE);
         }
      } else {
         // Unchecking hides only valueLayout, and the seek bar listeners stay attached.
         this.valueLayout.setVisibility(View.GONE);
      }

      // Both toggle states reach this call, so the decision component's condition always follows
      // the spinner's current selection.
      String selected = this.conditionSpinner.getSelectedItem().toString();
      this.decisionComponent.setConditionValues(selected, '?');
   }
}
