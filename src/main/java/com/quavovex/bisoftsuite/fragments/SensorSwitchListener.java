/*
 * Keeps a flowchart screen's component switches and the shared static fields in state.AiState in
 * step whenever one of those switches changes. Each listener is bound to one index at
 * construction, and onCheckedChanged uses that index to pick a component. On check, it updates
 * whichever toggle background and layer icon that component has and sets its additionalConnections
 * entry to true. It logs and raises the component's enabled flag only when that flag was false. On
 * uncheck it reverses those writes and ends with FlowchartFragment.restoreAdditionalConnections().
 * Some components exclude others by unchecking their toggles, which can re-enter this method
 * through those toggles' own listeners.
 */
package com.quavovex.bisoftsuite.fragments;

import android.widget.CompoundButton;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.data.FlowUtils;

import app.toast.ToastHelper;

/**
 * One instance is attached per switch. All components share this class and differ only by index,
 * so a switch built with the wrong index drives another component's state.
 */
public final class SensorSwitchListener implements CompoundButton.OnCheckedChangeListener {
   /**
    * Chooses the switch case in onCheckedChanged. 0 to 3 are the four-in-one sensors, 4 the
    * microphone, 5 the battery and 6 the accelerometer. 7 and 8 are touch pad 3 input and value. 9
    * to 11 are touch pads 0 to 2 as inputs, and 12 to 14 their value toggles. 15 and 16 are the
    * eyes, 17 the beeper and 18 to 21 the smile LEDs. Any other value, negative ones included,
    * falls to the temperature default.
    */
   public final int index;
   /**
    * Supplies the toggles, setLayerIcon and the logging target. Component state itself is written
    * to the static state.AiState fields, not to this fragment.
    */
   public final FlowchartFragment fragment;

   /**
    * Takes the fragment and the index that fixes which case this listener runs; neither can change
    * afterwards.
    */
   public SensorSwitchListener(FlowchartFragment fragment, int index) {
      this.index = index;
      this.fragment = fragment;
   }

   @Override
   public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      switch (this.index) {
         case 0: {
            // Each case copies the field into a local and uses it for toggles, icons and logging.
            FlowchartFragment fragment = this.fragment;
            if (isChecked) {
               fragment.DistanceSensorToggle.setBackgroundResource(R.drawable.distance_sensor_on);
               // The other three sensor toggles are unchecked before any shared entry is written.
               // If one was checked and its listener is one of cases 0 to 3, its off branch runs
               // right here and writes '4-in-1 SENSOR' as false. The put below then sets it back
               // to true for this sensor.
               fragment.GestureSensorToggle.setChecked(false);
               fragment.LightSensorToggle.setChecked(false);
               fragment.ColorSensorToggle.setChecked(false);
               fragment.setLayerIcon(R.id.component_i2c, R.drawable.block_active_i2c);
               // Must follow the unchecks so the final value is true. Moved above them, a
               // re-entered off branch could leave the entry false while this sensor is on.
               state.AiState.additionalConnections.put("4-in-1 SENSOR", true);
               // After a check, fourInOneSensors holds exactly one name, this sensor's.
               state.AiState.fourInOneSensors.clear();
               state.AiState.fourInOneSensors.add("DISTANCE SENSOR");
               // The flag gates only the console line and the port write. Checking while the flag
               // is already true still redoes the background, icon and list updates.
               if (!state.AiState.distanceSensorEnabled) {
                  FlowUtils.logConsoleMessage(fragment, "PC - Distance Sensor Enabled");
                  state.AiState.distanceSensorEnabled = true;
                  // Index 0 of i2cPortStates is written by cases 0 to 3 and by the accelerometer
                  // in case 6. Each writes true when enabling and false when disabling, and set on
                  // index 0 needs a list of at least one element or it throws
                  // IndexOutOfBoundsException.
                  state.AiState.i2cPortStates.set(0, true);
               }
            } else {
               // Only this sensor is reversed; the other three toggles are left as they are.
               fragment.DistanceSensorToggle.setBackgroundResource(R.drawable.distance_sensor_off);
               fragment.setLayerIcon(R.id.component_i2c, R.drawable.block_inactive_i2c);
               state.AiState.additionalConnections.put("4-in-1 SENSOR", false);
               // remove does nothing when the name is absent, as after another sensor's clear and
               // add replaced it.
               state.AiState.fourInOneSensors.remove("DISTANCE SENSOR");
               state.AiState.distanceSensorEnabled = false;
               state.AiState.i2cPortStates.set(0, false);
               // Every off branch in every case ends with this static call, after its own writes,
               // so it sees the updated map and flags. No on branch calls it.
               FlowchartFragment.restoreAdditionalConnections();
            }
            break;
         }
         case 1: {
            // Same steps as case 0 for the gesture sensor, with its own drawables,
            // fourInOneSensors name and flag. It unchecks the distance, light and color toggles
            // first.
            FlowchartFragment fragment = this.fragment;
            if (isChecked) {
               fragment.GestureSensorToggle.setBackgroundResource(R.drawable.gesture_sensor_on);
               fragment.DistanceSensorToggle.setChecked(false);
               fragment.LightSensorToggle.setChecked(false);
               fragment.ColorSensorToggle.setChecked(false);
               fragment.setLayerIcon(R.id.component_i2c, R.drawable.block_active_i2c);
               state.AiState.additionalConnections.put("4-in-1 SENSOR", true);
               state.AiState.fourInOneSensors.clear();
               state.AiState.fourInOneSensors.add("GESTURE SENSOR");
               if (!state.AiState.gestureSensorEnabled) {
                  FlowUtils.logConsoleMessage(fragment, "PC - Gesture Sensor Enabled");
                  state.AiState.gestureSensorEnabled = true;
                  state.AiState.i2cPortStates.set(0, true);
               }
            } else {
               fragment.GestureSensorToggle.setBackgroundResource(R.drawable.gesture_sensor_off);
               fragment.setLayerIcon(R.id.component_i2c, R.drawable.block_inactive_i2c);
               state.AiState.additionalConnections.put("4-in-1 SENSOR", false);
               state.AiState.fourInOneSensors.remove("GESTURE SENSOR");
               state.AiState.gestureSensorEnabled = false;
               state.AiState.i2cPortStates.set(0, false);
               FlowchartFragment.restoreAdditionalConnections();
            }
            break;
         }
         case 2: {
            // Same steps as case 0 for the light sensor, unchecking gesture, distance and color
            // before the shared writes.
            FlowchartFragment fragment = this.fragment;
            if (isChecked) {
               fragment.LightSensorToggle.setBackgroundResource(R.drawable.light_on);
               fragment.GestureSensorToggle.setChecked(false);
               fragment.DistanceSensorToggle.setChecked(false);
               fragment.ColorSensorToggle.setChecked(false);
               fragment.setLayerIcon(R.id.component_i2c, R.drawable.block_active_i2c);
               state.AiState.additionalConnections.put("4-in-1 SENSOR", true);
               state.AiState.fourInOneSensors.clear();
               state.AiState.fourInOneSensors.add("LIGHT SENSOR");
               if (!state.AiState.lightSensorEnabled) {
                  FlowUtils.logConsoleMessage(fragment, "PC - Light Sensor Enabled");
                  state.AiState.lightSensorEnabled = true;
                  state.AiState.i2cPortStates.set(0, true);
               }
            } else {
               fragment.LightSensorToggle.setBackgroundResource(R.drawable.light_off);
               fragment.setLayerIcon(R.id.component_i2c, R.drawable.block_inactive_i2c);
               state.AiState.additionalConnections.put("4-in-1 SENSOR", false);
               state.AiState.fourInOneSensors.remove("LIGHT SENSOR");
               state.AiState.lightSensorEnabled = false;
               state.AiState.i2cPortStates.set(0, false);
               FlowchartFragment.restoreAdditionalConnections();
            }
            break;
         }
         case 3: {
            // Same steps as case 0 for the color sensor, unchecking the other three before writing
            // '4-in-1 SENSOR' and the list.
            FlowchartFragment fragment = this.fragment;
            if (isChecked) {
               fragment.ColorSensorToggle.setBackgroundResource(R.drawable.color_sensor_on);
               fragment.GestureSensorToggle.setChecked(false);
               fragment.LightSensorToggle.setChecked(false);
               fragment.DistanceSensorToggle.setChecked(false);
               fragment.setLayerIcon(R.id.component_i2c, R.drawable.block_active_i2c);
               state.AiState.additionalConnections.put("4-in-1 SENSOR", true);
               state.AiState.fourInOneSensors.clear();
               state.AiState.fourInOneSensors.add("COLOR SENSOR");
               if (!state.AiState.colorSensorEnabled) {
                  // The console text spells Colour while the list entry is COLOR SENSOR. Code
                  // matching either string must use it exactly as written.
                  FlowUtils.logConsoleMessage(fragment, "PC - Colour Sensor Enabled");
                  state.AiState.colorSensorEnabled = true;
                  state.AiState.i2cPortStates.set(0, true);
               }
            } else {
               fragment.ColorSensorToggle.setBackgroundResource(R.drawable.color_sensor_off);
               fragment.setLayerIcon(R.id.component_i2c, R.drawable.block_inactive_i2c);
               state.AiState.additionalConnections.put("4-in-1 SENSOR", false);
               state.AiState.fourInOneSensors.remove("COLOR SENSOR");
               state.AiState.colorSensorEnabled = false;
               state.AiState.i2cPortStates.set(0, false);
               FlowchartFragment.restoreAdditionalConnections();
            }
            break;
         }
         case 4: {
            // The microphone has no toggle background; only its layer icon, connection entry and
            // flag change.
            FlowchartFragment fragment = this.fragment;
            if (isChecked) {
               fragment.setLayerIcon(R.id.component_microphone, R.drawable.block_active_microphone);
               state.AiState.additionalConnections.put("MICROPHONE", true);
               if (!state.AiState.microphoneEnabled) {
                  FlowUtils.logConsoleMessage(fragment, "PC - Microphone Enabled");
                  state.AiState.microphoneEnabled = true;
               }
            } else {
               fragment.setLayerIcon(R.id.component_microphone, R.drawable.block_inactive_microphone);
               state.AiState.additionalConnections.put("MICROPHONE", false);
               state.AiState.microphoneEnabled = false;
               FlowchartFragment.restoreAdditionalConnections();
            }
            break;
         }
         case 5: {
            // The battery changes only its toggle background and has no layer icon.
            FlowchartFragment fragment = this.fragment;
            if (isChecked) {
               fragment.BatteryToggle.setBackgroundResource(R.drawable.battery_on);
               state.AiState.additionalConnections.put("BATTERY", true);
               if (!state.AiState.batteryEnabled) {
                  FlowUtils.logConsoleMessage(fragment, "PC - Battery Enabled");
                  state.AiState.batteryEnabled = true;
               }
            } else {
               fragment.BatteryToggle.setBackgroundResource(R.drawable.battery_off);
               state.AiState.additionalConnections.put("BATTERY", false);
               state.AiState.batteryEnabled = false;
               FlowchartFragment.restoreAdditionalConnections();
            }
            break;
         }
         case 6: {
            // The accelerometer unchecks no other toggle, yet writes the same i2cPortStates index
            // 0 as the four-in-one sensors.
            FlowchartFragment fragment = this.fragment;
            if (isChecked) {
               fragment.AccelerometerToggle.setBackgroundResource(R.drawable.accelerometer_on);
               state.AiState.additionalConnections.put("ACCELEROMETER", true);
               if (!state.AiState.accelerometerEnabled) {
                  FlowUtils.logConsoleMessage(fragment, "PC - Accelerometer Enabled");
                  state.AiState.accelerometerEnabled = true;
                  state.AiState.i2cPortStates.set(0, true);
               }
            } else {
               fragment.AccelerometerToggle.setBackgroundResource(R.drawable.accelerometer_off);
               state.AiState.additionalConnections.put("ACCELEROMETER", false);
               state.AiState.accelerometerEnabled = false;
               state.AiState.i2cPortStates.set(0, false);
               FlowchartFragment.restoreAdditionalConnections();
            }
            break;
         }
         case 7: {
            // Touch pad 3 has an input toggle here, keyed 'TOUCH PAD3', and a value toggle in case
            // 8, keyed 'TOUCH PAD 3' with a space. Checking either one drops the other's key and
            // unchecks the other toggle.
            FlowchartFragment fragment = this.fragment;
            if (isChecked) {
               fragment.TouchPad3Toggle.setBackgroundResource(R.drawable.touchpad_on);
               state.AiState.additionalConnections.put("TOUCH PAD3", true);
               if (!state.AiState.touchPad3InputEnabled) {
                  FlowUtils.logConsoleMessage(fragment, "PC - Touch 3 Enabled");
                  state.AiState.touchPad3InputEnabled = true;
               }

               // Here the value toggle's checked state decides. The key is removed before the
               // uncheck. If the value toggle's listener is case 8, its off branch then puts
               // 'TOUCH PAD 3' back as false, clears touchPad3OutputEnabled and sets the touch 3
               // icon inactive.
               if (fragment.TouchPad3ValueToggle.isChecked()) {
                  state.AiState.additionalConnections.remove("TOUCH PAD 3");
                  fragment.TouchPad3ValueToggle.setChecked(false);
               }

               // Comes after the uncheck, so the active icon is the final state even when case 8's
               // off branch has just set the shared component_touchpad3 layer inactive.
               fragment.setLayerIcon(R.id.component_touchpad3, R.drawable.block_active_touch3);
            } else {
               // Unchecking the input leaves the value toggle, its key and touchPad3OutputEnabled
               // as they are.
               fragment.TouchPad3Toggle.setBackgroundResource(R.drawable.touchpad_off);
               fragment.setLayerIcon(R.id.component_touchpad3, R.drawable.block_inactive_touch3);
               state.AiState.additionalConnections.put("TOUCH PAD3", false);
               state.AiState.touchPad3InputEnabled = false;
               FlowchartFragment.restoreAdditionalConnections();
            }
            break;
         }
         case 8: {
            // Value side of touch pad 3. It mirrors case 7 with the spaced key and the
            // touchPad3OutputEnabled flag.
            FlowchartFragment fragment = this.fragment;
            if (isChecked) {
               fragment.TouchPad3ValueToggle.setBackgroundResource(R.drawable.touchpad_on);
               state.AiState.additionalConnections.put("TOUCH PAD 3", true);
               // The decision uses the touchPad3InputEnabled flag, not TouchPad3Toggle's checked state.
               if (state.AiState.touchPad3InputEnabled) {
                  // The removal comes before the uncheck. If case 7's listener runs, its off
                  // branch writes 'TOUCH PAD3' back as false and sets the icon inactive, and the
                  // active icon below then overrides it.
                  state.AiState.additionalConnections.remove("TOUCH PAD3");
                  fragment.TouchPad3Toggle.setChecked(false);
               }

               // The output flag is kept apart from touchPad3InputEnabled, yet both log the same
               // 'Touch 3 Enabled' line on their first enable.
               if (!state.AiState.touchPad3OutputEnabled) {
                  FlowUtils.logConsoleMessage(fragment, "PC - Touch 3 Enabled");
                  state.AiState.touchPad3OutputEnabled = true;
               }

               fragment.setLayerIcon(R.id.component_touchpad3, R.drawable.block_active_touch3);
            } else {
               fragment.TouchPad3ValueToggle.setBackgroundResource(R.drawable.touchpad_off);
               // Clears only the output flag; the input flag and 'TOUCH PAD3' stay as they were.
               state.AiState.touchPad3OutputEnabled = false;
               fragment.setLayerIcon(R.id.component_touchpad3, R.drawable.block_inactive_touch3);
               state.AiState.additionalConnections.put("TOUCH PAD 3", false);
               FlowchartFragment.restoreAdditionalConnections();
            }
            break;
         }
         case 9: {
            // Touch pad 0 input follows case 7's exclusion pattern. It also records its enabled
            // state in a per-device list chosen by deviceCode.
            FlowchartFragment fragment = this.fragment;
            if (isChecked) {
               fragment.TouchPad0Toggle.setBackgroundResource(R.drawable.touchpad0_on);
               state.AiState.additionalConnections.put("TOUCH PAD0", true);
               // The value toggle's checked state decides. If its listener is case 12, that off
               // branch clears index 0 of the same state list before the write below runs.
               if (fragment.TouchPad0ValueToggle.isChecked()) {
                  state.AiState.additionalConnections.remove("TOUCH PAD 0");
                  fragment.TouchPad0ValueToggle.setChecked(false);
               }

               // Only the first enable writes the state list. Checking again while the flag is
               // true leaves the list as it is.
               if (!state.AiState.touchPad0InputEnabled) {
                  FlowUtils.logConsoleMessage(fragment, "PC - Touch 0 Enabled");
                  state.AiState.touchPad0InputEnabled = true;
                  // Device codes above 1000 keep their touch pad state in the expanded lists
                  if (!state.AiState.deviceCode.equals("")) {
                     // A non-empty deviceCode must parse as an int, or parseInt throws
                     // NumberFormatException. For '1024', 1000 < 1024 and the expanded list gets
                     // true. '1000' and '500' fail the test and use touchpad0States, as the empty
                     // code does.
                     if (1000 < Integer.parseInt(state.AiState.deviceCode)) {
                        state.AiState.expandedTouchPad0States.set(0, true);
                     } else {
                        state.AiState.touchpad0States.set(0, true);
                     }
                  } else {
                     state.AiState.touchpad0States.set(0, true);
                  }
               }

               // Comes after the uncheck above, so a re-entered case 12 off branch cannot leave
               // this layer inactive.
               fragment.setLayerIcon(R.id.component_touchpad0, R.drawable.block_active_touch3);
            } else {
               fragment.TouchPad0Toggle.setBackgroundResource(R.drawable.touchpad0_off);
               fragment.setLayerIcon(R.id.component_touchpad0, R.drawable.block_inactive_touch3);
               state.AiState.additionalConnections.put("TOUCH PAD0", false);
               // The off branch writes the state list whatever the flag was, using the same rule
               // of a code above 1000 or not.
               state.AiState.touchPad0InputEnabled = false;
               if (!state.AiState.deviceCode.equals("")) {
                  if (1000 < Integer.parseInt(state.AiState.deviceCode)) {
                     state.AiState.expandedTouchPad0States.set(0, false);
                  } else {
                     state.AiState.touchpad0States.set(0, false);
                  }
               } else {
                  state.AiState.touchpad0States.set(0, false);
               }

               FlowchartFragment.restoreAdditionalConnections();
            }
            break;
         }
         case 10: {
            // Same as case 9 for touch pad 1, with touchpad1States, expandedTouchPad1States and
            // the 'TOUCH PAD1' and 'TOUCH PAD 1' keys.
            FlowchartFragment fragment = this.fragment;
            if (isChecked) {
               fragment.TouchPad1Toggle.setBackgroundResource(R.drawable.touchpad1_on);
               state.AiState.additionalConnections.put("TOUCH PAD1", true);
               if (fragment.TouchPad1ValueToggle.isChecked()) {
                  state.AiState.additionalConnections.remove("TOUCH PAD 1");
                  fragment.TouchPad1ValueToggle.setChecked(false);
               }

               // Like case 9, only the first enable writes index 0 of the chosen list.
               if (!state.AiState.touchPad1InputEnabled) {
                  FlowUtils.logConsoleMessage(fragment, "PC - Touch 1 Enabled");
                  state.AiState.touchPad1InputEnabled = true;
                  if (!state.AiState.deviceCode.equals("")) {
                     if (1000 < Integer.parseInt(state.AiState.deviceCode)) {
                        state.AiState.expandedTouchPad1States.set(0, true);
                     } else {
                        state.AiState.touchpad1States.set(0, true);
                     }
                  } else {
                     state.AiState.touchpad1States.set(0, true);
                  }
               }

               // Follows the uncheck, so the active touch pad 1 layer is the last write.
               fragment.setLayerIcon(R.id.component_touchpad1, R.drawable.block_active_touch3);
            } else {
               fragment.TouchPad1Toggle.setBackgroundResource(R.drawable.touchpad1_off);
               fragment.setLayerIcon(R.id.component_touchpad1, R.drawable.block_inactive_touch3);
               state.AiState.additionalConnections.put("TOUCH PAD1", false);
               state.AiState.touchPad1InputEnabled = false;
               // Same code rule as the on branch. '2000' clears the expanded list, while '700' or
               // an empty code clears touchpad1States.
               if (!state.AiState.deviceCode.equals("")) {
                  if (1000 < Integer.parseInt(state.AiState.deviceCode)) {
                     state.AiState.expandedTouchPad1States.set(0, false);
                  } else {
                     state.AiState.touchpad1States.set(0, false);
                  }
               } else {
                  state.AiState.touchpad1States.set(0, false);
               }

               FlowchartFragment.restoreAdditionalConnections();
            }
            break;
         }
         case 11: {
            // Touch pad 2 has no expanded state list, unlike pads 0 and 1. Codes above 1000 write
            // no state list at all, and the deviceCode also chooses which layer icon changes.
            FlowchartFragment fragment = this.fragment;
            if (isChecked) {
               fragment.TouchPad2Toggle.setBackgroundResource(R.drawable.touchpad2_on);
               state.AiState.additionalConnections.put("TOUCH PAD2", true);
               if (fragment.TouchPad2ValueToggle.isChecked()) {
                  state.AiState.additionalConnections.remove("TOUCH PAD 2");
                  fragment.TouchPad2ValueToggle.setChecked(false);
               }

               if (!state.AiState.touchPad2InputEnabled) {
                  FlowUtils.logConsoleMessage(fragment, "PC - Touch 2 Enabled");
                  state.AiState.touchPad2InputEnabled = true;
                  if (!state.AiState.deviceCode.equals("")) {
                     // The test is inverted compared with cases 9 and 10. '800' writes index 0,
                     // '1200' writes nothing, and an empty code writes it in the else.
                     if (1000 >= Integer.parseInt(state.AiState.deviceCode)) {
                        state.AiState.touchPad2States.set(0, true);
                     }
                  } else {
                     state.AiState.touchPad2States.set(0, true);
                  }
               }

               // '1200' lights component_touchpad2_expanded. '800' lights component_touchpad3, the
               // layer cases 7 and 8 also set. An empty code changes no icon.
               if (!state.AiState.deviceCode.equals("")) {
                  if (1000 < Integer.parseInt(state.AiState.deviceCode)) {
                     fragment.setLayerIcon(R.id.component_touchpad2_expanded, R.drawable.block_active_touch3);
                  } else {
                     fragment.setLayerIcon(R.id.component_touchpad3, R.drawable.block_active_touch3);
                  }
               }
            } else {
               fragment.TouchPad2Toggle.setBackgroundResource(R.drawable.touchpad2_off);
               // Same code rule as the on branch, so an empty code leaves the icon unchanged here
               // too.
               if (!state.AiState.deviceCode.equals("")) {
                  if (1000 < Integer.parseInt(state.AiState.deviceCode)) {
                     fragment.setLayerIcon(R.id.component_touchpad2_expanded, R.drawable.block_inactive_touch3);
                  } else {
                     fragment.setLayerIcon(R.id.component_touchpad3, R.drawable.block_inactive_touch3);
                  }
               }

               state.AiState.additionalConnections.put("TOUCH PAD2", false);
               state.AiState.touchPad2InputEnabled = false;
               // Only codes at or below 1000, or an empty code, clear touchPad2States; '1200'
               // leaves it as it is.
               if (!state.AiState.deviceCode.equals("")) {
                  if (1000 >= Integer.parseInt(state.AiState.deviceCode)) {
                     state.AiState.touchPad2States.set(0, false);
                  }
               } else {
                  state.AiState.touchPad2States.set(0, false);
               }

               FlowchartFragment.restoreAdditionalConnections();
            }
            break;
         }
         case 12: {
            // Value side of touch pad 0, keyed 'TOUCH PAD 0' and flagged by
            // touchPad0OutputEnabled.
            FlowchartFragment fragment = this.fragment;
            if (isChecked) {
               fragment.TouchPad0ValueToggle.setBackgroundResource(R.drawable.touchpad0_on);
               state.AiState.additionalConnections.put("TOUCH PAD 0", true);
               // The decision uses the touchPad0InputEnabled flag. Unchecking TouchPad0Toggle runs case
               // 9's off branch, which clears index 0 of this same list before it is set again
               // below.
               if (state.AiState.touchPad0InputEnabled) {
                  state.AiState.additionalConnections.remove("TOUCH PAD0");
                  fragment.TouchPad0Toggle.setChecked(false);
               }

               // The output flag gates both the log and the list write. A list entry cleared by
               // case 9's off branch is written again here only when the output flag was false.
               if (!state.AiState.touchPad0OutputEnabled) {
                  FlowUtils.logConsoleMessage(fragment, "PC - Touch 0 Enabled");
                  state.AiState.touchPad0OutputEnabled = true;
                  // The value toggle writes the same touchpad0States and expandedTouchPad0States
                  // lists as TouchPad0Toggle, using the same 1000 rule.
                  if (!state.AiState.deviceCode.equals("")) {
                     if (1000 < Integer.parseInt(state.AiState.deviceCode)) {
                        state.AiState.expandedTouchPad0States.set(0, true);
                     } else {
                        state.AiState.touchpad0States.set(0, true);
                     }
                  } else {
                     state.AiState.touchpad0States.set(0, true);
                  }
               }

               // Last write in the branch, after any re-entered case 9 off branch has set the same
               // layer inactive.
               fragment.setLayerIcon(R.id.component_touchpad0, R.drawable.block_active_touch3);
            } else {
               fragment.TouchPad0ValueToggle.setBackgroundResource(R.drawable.touchpad0_off);
               // The off branch clears index 0 of the shared list even if touchPad0InputEnabled is
               // still true.
               state.AiState.touchPad0OutputEnabled = false;
               if (!state.AiState.deviceCode.equals("")) {
                  if (1000 < Integer.parseInt(state.AiState.deviceCode)) {
                     state.AiState.expandedTouchPad0States.set(0, false);
                  } else {
                     state.AiState.touchpad0States.set(0, false);
                  }
               } else {
                  state.AiState.touchpad0States.set(0, false);
               }

               fragment.setLayerIcon(R.id.component_touchpad0, R.drawable.block_inactive_touch3);
               // Set to false, not removed, so the key stays in the map for
               // restoreAdditionalConnections.
               state.AiState.additionalConnections.put("TOUCH PAD 0", false);
               FlowchartFragment.restoreAdditionalConnections();
            }
            break;
         }
         case 13: {
            // Same as case 12 for touch pad 1, keyed 'TOUCH PAD 1' and flagged by
            // touchPad1OutputEnabled.
            FlowchartFragment fragment = this.fragment;
            if (isChecked) {
               fragment.TouchPad1ValueToggle.setBackgroundResource(R.drawable.touchpad1_on);
               state.AiState.additionalConnections.put("TOUCH PAD 1", true);
               // The decision uses the touchPad1InputEnabled flag. Case 10's off branch, run by the
               // unchecking, clears index 0 of the list written below.
               if (state.AiState.touchPad1InputEnabled) {
                  state.AiState.additionalConnections.remove("TOUCH PAD1");
                  fragment.TouchPad1Toggle.setChecked(false);
               }

               // Only the first enable logs and writes index 0 of the list chosen by deviceCode.
               if (!state.AiState.touchPad1OutputEnabled) {
                  FlowUtils.logConsoleMessage(fragment, "PC - Touch 1 Enabled");
                  state.AiState.touchPad1OutputEnabled = true;
                  if (!state.AiState.deviceCode.equals("")) {
                     if (1000 < Integer.parseInt(state.AiState.deviceCode)) {
                        state.AiState.expandedTouchPad1States.set(0, true);
                     } else {
                        state.AiState.touchpad1States.set(0, true);
                     }
                  } else {
                     state.AiState.touchpad1States.set(0, true);
                  }
               }

               // Final icon write, after any case 10 off branch has run.
               fragment.setLayerIcon(R.id.component_touchpad1, R.drawable.block_active_touch3);
            } else {
               fragment.TouchPad1ValueToggle.setBackgroundResource(R.drawable.touchpad1_off);
               // Clears index 0 of the list shared with case 10, whatever touchPad1InputEnabled
               // holds.
               state.AiState.touchPad1OutputEnabled = false;
               if (!state.AiState.deviceCode.equals("")) {
                  if (1000 < Integer.parseInt(state.AiState.deviceCode)) {
                     state.AiState.expandedTouchPad1States.set(0, false);
                  } else {
                     state.AiState.touchpad1States.set(0, false);
                  }
               } else {
                  state.AiState.touchpad1States.set(0, false);
               }

               fragment.setLayerIcon(R.id.component_touchpad1, R.drawable.block_inactive_touch3);
               state.AiState.additionalConnections.put("TOUCH PAD 1", false);
               FlowchartFragment.restoreAdditionalConnections();
            }
            break;
         }
         case 14: {
            // Value side of touch pad 2, using the same deviceCode rules as case 11 for both the
            // state list and the icon.
            FlowchartFragment fragment = this.fragment;
            if (isChecked) {
               fragment.TouchPad2ValueToggle.setBackgroundResource(R.drawable.touchpad2_on);
               state.AiState.additionalConnections.put("TOUCH PAD 2", true);
               // The decision uses the touchPad2InputEnabled flag, not TouchPad2Toggle's checked
               // state. The key is removed before the uncheck, so case 11's off branch, if it
               // runs, puts 'TOUCH PAD2' back as false.
               if (state.AiState.touchPad2InputEnabled) {
                  state.AiState.additionalConnections.remove("TOUCH PAD2");
                  fragment.TouchPad2Toggle.setChecked(false);
               }

               // With code '1500' the flag is set and the log runs, but no state list is written.
               if (!state.AiState.touchPad2OutputEnabled) {
                  FlowUtils.logConsoleMessage(fragment, "PC - Touch 2 Enabled");
                  state.AiState.touchPad2OutputEnabled = true;
                  if (!state.AiState.deviceCode.equals("")) {
                     if (1000 >= Integer.parseInt(state.AiState.deviceCode)) {
                        state.AiState.touchPad2States.set(0, true);
                     }
                  } else {
                     state.AiState.touchPad2States.set(0, true);
                  }
               }

               // Comes after any re-entered case 11 off branch, whose inactive icon this call
               // overrides for the same code.
               if (!state.AiState.deviceCode.equals("")) {
                  if (1000 < Integer.parseInt(state.AiState.deviceCode)) {
                     fragment.setLayerIcon(R.id.component_touchpad2_expanded, R.drawable.block_active_touch3);
                  } else {
                     fragment.setLayerIcon(R.id.component_touchpad3, R.drawable.block_active_touch3);
                  }
               }
            } else {
               fragment.TouchPad2ValueToggle.setBackgroundResource(R.drawable.touchpad2_off);
               state.AiState.touchPad2OutputEnabled = false;
               // As in case 11, codes above 1000 leave touchPad2States as it is.
               if (!state.AiState.deviceCode.equals("")) {
                  if (1000 >= Integer.parseInt(state.AiState.deviceCode)) {
                     state.AiState.touchPad2States.set(0, false);
                  }
               } else {
                  state.AiState.touchPad2States.set(0, false);
               }

               // An empty deviceCode changes no icon in either branch of this case.
               if (!state.AiState.deviceCode.equals("")) {
                  if (1000 < Integer.parseInt(state.AiState.deviceCode)) {
                     fragment.setLayerIcon(R.id.component_touchpad2_expanded, R.drawable.block_inactive_touch3);
                  } else {
                     fragment.setLayerIcon(R.id.component_touchpad3, R.drawable.block_inactive_touch3);
                  }
               }

               state.AiState.additionalConnections.put("TOUCH PAD 2", false);
               FlowchartFragment.restoreAdditionalConnections();
            }
            break;
         }
         case 15: {
            FlowchartFragment fragment = this.fragment;
            // The left eye changes only its layer icon and has no toggle background.
            if (isChecked) {
               fragment.setLayerIcon(R.id.component_led1, R.drawable.block_rgb1);
               state.AiState.additionalConnections.put("LEFT EYE", true);
               if (!state.AiState.leftEyeEnabled) {
                  FlowUtils.logConsoleMessage(fragment, "PC - Left RGB Enabled");
                  state.AiState.leftEyeEnabled = true;
               }
            } else {
               fragment.setLayerIcon(R.id.component_led1, R.drawable.block_rgb1_inactive);
               state.AiState.additionalConnections.put("LEFT EYE", false);
               state.AiState.leftEyeEnabled = false;
               FlowchartFragment.restoreAdditionalConnections();
            }
            break;
         }
         case 16: {
            FlowchartFragment fragment = this.fragment;
            // The right eye's visuals follow deviceCode. Above 1000 it uses RightEyeToggle's
            // background and the eye pod layer. At or below 1000 it uses the led2 layer with no
            // background change, and an empty code changes neither.
            if (isChecked) {
               if (!state.AiState.deviceCode.equals("")) {
                  if (1000 < Integer.parseInt(state.AiState.deviceCode)) {
                     fragment.RightEyeToggle.setBackgroundResource(R.drawable.eye_pod_on);
                     fragment.setLayerIcon(R.id.component_eye_pod, R.drawable.block_active_eye_pod);
                  } else {
                     fragment.setLayerIcon(R.id.component_led2, R.drawable.block_rgb1);
                  }
               }

               // The connection entry is written for every code, including the empty one.
               state.AiState.additionalConnections.put("RIGHT EYE", true);
               if (!state.AiState.rightEyeEnabled) {
                  // This branch logs through ToastHelper instead of FlowUtils. With an empty
                  // device code, prepare() still runs but nothing is logged, while rightEyeEnabled
                  // is still set.
                  ToastHelper.prepare();
                  if (!state.AiState.deviceCode.equals("")) {
                     // The message text also follows the code: '1500' shows 'PC - Eye Enabled' and
                     // '900' shows 'PC - Right RGB Enabled'.
                     if (1000 < Integer.parseInt(state.AiState.deviceCode)) {
                        ToastHelper.show(fragment.getContext(), "PC - Eye Enabled");
                     } else {
                        ToastHelper.show(fragment.getContext(), "PC - Right RGB Enabled");
                     }
                  }

                  state.AiState.rightEyeEnabled = true;
               }
            } else {
               // Same three-way code rule as the on branch, so the background and layer switched
               // on are the ones switched off.
               if (!state.AiState.deviceCode.equals("")) {
                  if (1000 < Integer.parseInt(state.AiState.deviceCode)) {
                     fragment.RightEyeToggle.setBackgroundResource(R.drawable.eye_pod_off);
                     fragment.setLayerIcon(R.id.component_eye_pod, R.drawable.block_inactive_eye_pod);
                  } else {
                     fragment.setLayerIcon(R.id.component_led2, R.drawable.block_rgb1_inactive);
                  }
               }

               // The entry and flag are cleared for every code, including the empty one.
               state.AiState.additionalConnections.put("RIGHT EYE", false);
               state.AiState.rightEyeEnabled = false;
               fragment.getClass();
               FlowchartFragment.restoreAdditionalConnections();
            }
            break;
         }
         case 17: {
            // The beeper changes only its layer icon, connection entry and flag.
            FlowchartFragment fragment = this.fragment;
            if (isChecked) {
               fragment.setLayerIcon(R.id.component_beeper, R.drawable.block_beeper_active);
               state.AiState.additionalConnections.put("BEEPER", true);
               // As elsewhere, only the first enable logs; the off branch clears the flag without
               // logging.
               if (!state.AiState.beeperEnabled) {
                  FlowUtils.logConsoleMessage(fragment, "PC - Beeper Enabled");
                  state.AiState.beeperEnabled = true;
               }
            } else {
               fragment.setLayerIcon(R.id.component_beeper, R.drawable.block_beeper_inactive);
               state.AiState.additionalConnections.put("BEEPER", false);
               state.AiState.beeperEnabled = false;
               FlowchartFragment.restoreAdditionalConnections();
            }
            break;
         }
         // Each smile LED has its own toggle background, layer icon, additionalConnections key and state
         // list, where only index 0 is written.
         case 18: {
            FlowchartFragment fragment = this.fragment;
            if (isChecked) {
               fragment.SmileLed1Toggle.setBackgroundResource(R.drawable.smile_led_on);
               fragment.setLayerIcon(R.id.component_smile_led, R.drawable.block_active_smile_led);
               state.AiState.additionalConnections.put("SMILE LED1", true);
               // The flag and state list index 0 are written together in the on branch, and only
               // when the flag was false. The off branch clears both every time.
               if (!state.AiState.smileLed1Enabled) {
                  FlowUtils.logConsoleMessage(fragment, "PC - Smile LED 1 Enabled");
                  state.AiState.smileLed1Enabled = true;
                  state.AiState.smileLed1States.set(0, true);
               }
            } else {
               fragment.SmileLed1Toggle.setBackgroundResource(R.drawable.smile_led_off);
               fragment.setLayerIcon(R.id.component_smile_led, R.drawable.block_inactive_smile_led);
               state.AiState.additionalConnections.put("SMILE LED1", false);
               state.AiState.smileLed1Enabled = false;
               state.AiState.smileLed1States.set(0, false);
               FlowchartFragment.restoreAdditionalConnections();
            }
            break;
         }
         case 19: {
            // Smile LED 2 follows case 18 with its own drawables, component_smile_led2 layer and
            // smileLed2States list.
            FlowchartFragment fragment = this.fragment;
            if (isChecked) {
               fragment.SmileLed2Toggle.setBackgroundResource(R.drawable.smile_led2_on);
               fragment.setLayerIcon(R.id.component_smile_led2, R.drawable.block_active_smile_led);
               state.AiState.additionalConnections.put("SMILE LED2", true);
               if (!state.AiState.smileLed2Enabled) {
                  FlowUtils.logConsoleMessage(fragment, "PC - Smile LED 2 Enabled");
                  state.AiState.smileLed2Enabled = true;
                  state.AiState.smileLed2States.set(0, true);
               }
            } else {
               fragment.SmileLed2Toggle.setBackgroundResource(R.drawable.smile_led2_off);
               fragment.setLayerIcon(R.id.component_smile_led2, R.drawable.block_inactive_smile_led);
               state.AiState.additionalConnections.put("SMILE LED2", false);
               state.AiState.smileLed2Enabled = false;
               state.AiState.smileLed2States.set(0, false);
               FlowchartFragment.restoreAdditionalConnections();
            }
            break;
         }
         case 20: {
            // Smile LED 3 follows case 18 with the smile_led3 drawables, component_smile_led3
            // layer and smileLed3States.
            FlowchartFragment fragment = this.fragment;
            if (isChecked) {
               fragment.SmileLed3Toggle.setBackgroundResource(R.drawable.smile_led3_on);
               fragment.setLayerIcon(R.id.component_smile_led3, R.drawable.block_active_smile_led);
               state.AiState.additionalConnections.put("SMILE LED3", true);
               if (!state.AiState.smileLed3Enabled) {
                  FlowUtils.logConsoleMessage(fragment, "PC - Smile LED 3 Enabled");
                  state.AiState.smileLed3Enabled = true;
                  state.AiState.smileLed3States.set(0, true);
               }
            } else {
               fragment.SmileLed3Toggle.setBackgroundResource(R.drawable.smile_led3_off);
               fragment.setLayerIcon(R.id.component_smile_led3, R.drawable.block_inactive_smile_led);
               state.AiState.additionalConnections.put("SMILE LED3", false);
               state.AiState.smileLed3Enabled = false;
               state.AiState.smileLed3States.set(0, false);
               FlowchartFragment.restoreAdditionalConnections();
            }
            break;
         }
         case 21: {
            // Smile LED 4 follows case 18 with the smile_led4 drawables, component_smile_led4
            // layer and smileLed4States.
            FlowchartFragment fragment = this.fragment;
            if (isChecked) {
               fragment.SmileLed4Toggle.setBackgroundResource(R.drawable.smile_led4_on);
               fragment.setLayerIcon(R.id.component_smile_led4, R.drawable.block_active_smile_led);
               state.AiState.additionalConnections.put("SMILE LED4", true);
               if (!state.AiState.smileLed4Enabled) {
                  FlowUtils.logConsoleMessage(fragment, "PC - Smile LED 4 Enabled");
                  state.AiState.smileLed4Enabled = true;
                  state.AiState.smileLed4States.set(0, true);
               }
            } else {
               fragment.SmileLed4Toggle.setBackgroundResource(R.drawable.smile_led4_off);
               fragment.setLayerIcon(R.id.component_smile_led4, R.drawable.block_inactive_smile_led);
               state.AiState.additionalConnections.put("SMILE LED4", false);
               state.AiState.smileLed4Enabled = false;
               state.AiState.smileLed4States.set(0, false);
               FlowchartFragment.restoreAdditionalConnections();
            }
            break;
         }
         // Any index not listed above lands here. Temperature changes no button or icon, only its
         // additionalConnections entry and flag.
         default: {
            FlowchartFragment fragment = this.fragment;
            // Checking logs only when temperatureEnabled was false, like the other components.
            if (isChecked) {
               state.AiState.additionalConnections.put("TEMPERATURE", true);
               if (!state.AiState.temperatureEnabled) {
                  FlowUtils.logConsoleMessage(fragment, "PC - Temperature Sensor Enabled");
                  state.AiState.temperatureEnabled = true;
               }
            } else {
               // Unchecking writes false rather than removing the key, then runs the shared
               // restore call.
               state.AiState.additionalConnections.put("TEMPERATURE", false);
               state.AiState.temperatureEnabled = false;
               fragment.getClass();
               FlowchartFragment.restoreAdditionalConnections();
            }
         }
      }
   }
}
