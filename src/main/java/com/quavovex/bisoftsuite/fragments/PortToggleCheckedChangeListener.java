/*
 * Reacts to a master toggle by enabling or disabling four related toggles and by adding or
 * removing a set of named ports on the OutputBlock held as the PortSettingsFragment's data source.
 * Each port name goes through PortSettingsFragment.portNameToIndex before it reaches the block.
 */
package com.quavovex.bisoftsuite.fragments;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.quavovex.bisoftsuite.data.OutputBlock;

public final class PortToggleCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
   public final String[] ports;
   public final PortSettingsFragment fragment;
   public final ToggleButton[] portButtons;
   public final ToggleButton firstToggle;
   public final ToggleButton secondToggle;
   public final ToggleButton thirdToggle;
   public final ToggleButton fourthToggle;

   public PortToggleCheckedChangeListener(PortSettingsFragment fragment, ToggleButton firstToggle, ToggleButton secondToggle, ToggleButton thirdToggle, ToggleButton fourthToggle, String[] ports, ToggleButton[] portButtons) {
      this.fragment = fragment;
      this.firstToggle = firstToggle;
      this.secondToggle = secondToggle;
      this.thirdToggle = thirdToggle;
      this.fourthToggle = fourthToggle;
      this.ports = ports;
      this.portButtons = portButtons;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      int index = 0;
      // dataSource is cast without a check, so this listener expects the fragment to be editing an
      // OutputBlock.
      OutputBlock block = (OutputBlock)this.fragment.dataSource;
      // The four toggles follow the master state exactly and are enabled only while it is checked.
      this.firstToggle.setEnabled(isChecked);
      this.secondToggle.setEnabled(isChecked);
      this.thirdToggle.setEnabled(isChecked);
      this.fourthToggle.setEnabled(isChecked);
      String[] names;
      if (isChecked) {
         names = this.ports;
         int count = names.length;

         while(index < count) {
            block.setPort(PortSettingsFragment.portNameToIndex(names[index]));
            ++index;
         }
      } else {
         // Releasing the ports also resets their buttons.
         names = this.ports;
         int count = names.length;
         int portIndex = 0;

         // buttonIndex advances once per port, in step with portIndex, so portButtons needs at
         // least as many entries as ports. Every port name, listed or not, reaches the same
         // default and resets its button's background.
         for(int buttonIndex = 0; portIndex < count; ++portIndex) {
            String name = names[portIndex];
            block.removePort(PortSettingsFragment.portNameToIndex(name));
            ToggleButton portButton = this.portButtons[buttonIndex];
            switch(name) {
            case "A1":
            case "A2":
            case "B1":
            case "B2":
            case "C1":
            case "C2":
            case "D1":
            case "D2":
            default:
               portButton.setBackgroundResource(2131231956);
               ++buttonIndex;
            }
         }
      }

   }
}
