/*
 * Turns spinner selections in the port and AI settings screens into stored port codes, project
 * names and recognition keys. One listener class serves several spinners: the mode fixed at
 * construction picks a branch of onItemSelected, and that branch casts the three Object fields to
 * the types it needs. Callers must therefore pair each mode with matching fragment, view and
 * spinner objects. Sensor labels pass through two lookups before a port code is written to an
 * OutputNode or OutputBlock: label to local index, then index to code. The other branches write
 * into static state in AiState and AppSharedState, or into the fragment's own data.
 */
package com.quavovex.bisoftsuite.fragments;
import core.AppContext;

import com.quavovex.bisoftsuite.data.Connection;
import app.state.AppState;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.quavovex.bisoftsuite.data.DecisionNode;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.fragments.appmode.AICode;
import com.quavovex.bisoftsuite.fragments.appmode.AppSharedState;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.PortDirection;

import state.AiState;
import app.model.BoardType;

import java.io.Serializable;

/**
 * Each instance's behaviour is fixed by mode. The spinner calls onItemSelected for each new
 * selection and onNothingSelected when the selection is cleared.
 */
public final class PortSelectListener implements AdapterView.OnItemSelectedListener {
   /**
    * Branch selector: 0 and 4 map sensor labels, 1 and 2 assign output ports, 3 handles saved
    * projects and 5 handles AI recognition values. Any other value runs the AI code branch.
    */
   public final int mode;
   /**
    * Host screen: a LogicFlowFragment in mode 0, an AICode in the default branch, and a
    * PortSettingsFragment in modes 1 to 5.
    */
   public final Object fragment;
   /**
    * Target or input of the branch: an OutputNode (0), Button (1), View (2), Connection (3),
    * OutputBlock (4), DecisionNode (5), or the Integer map key (default).
    */
   public final Object view;
   /**
    * Usually the Spinner whose selected text is read. In mode 3 it holds the OutputBlock that
    * receives the project name instead.
    */
   public final Object spinner;

   /**
    * Constructor for callers that already hold a typed fragment, view and spinner; it only stores
    * them with the mode.
    */
   public PortSelectListener(PortSettingsFragment fragment, View view, Spinner spinner, final int mode) {
      this.mode = mode;
      this.fragment = fragment;
      this.view = view;
      this.spinner = spinner;
   }

   /**
    * Untyped constructor for the other pairings. The second parameter lands in spinner and the
    * third in view, the reverse of the first constructor's order. An Integer key is Serializable,
    * so it fits here for the default branch.
    */
   public PortSelectListener(Object fragment, Object spinner, Serializable view, final int mode) {
      this.mode = mode;
      this.fragment = fragment;
      this.spinner = spinner;
      this.view = view;
   }

   // Empty callbacks for a cleared selection.
   private final void onNothingSelectedOutputPort(AdapterView<?> parent) {
   }

   private final void onNothingSelectedMotorPort(AdapterView<?> parent) {
   }

   private final void onNothingSelectedPortList(AdapterView<?> parent) {
   }

   private final void onNothingSelectedSavedProject(AdapterView<?> parent) {
   }

   private final void onNothingSelectedInputPort(AdapterView<?> parent) {
   }

   private final void onNothingSelectedAiValue(AdapterView<?> parent) {
   }

   private final void onNothingSelectedAiCode(AdapterView<?> parent) {
   }

   @Override
   public final void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
      // Starts at 8 because the D2 labels leave it untouched. Every other matched index assigns
      // its own code, and unmatched labels end with 0.
      int portValue = 8;
      // Stays -1 when no label matches, which routes to the default case and gives port code 0.
      int sensorIndex = -1;
      switch(this.mode) {
      // Mode 0: maps the sensor label in this.spinner to a port code on the OutputNode held in
      // view.
      case 0: {
         Spinner portSpinner = (Spinner)this.spinner;
         // First lookup: exact, case-sensitive label text to a local index that only the next
         // switch uses. For example "B1" gives 19.
         switch(portSpinner.getSelectedItem().toString()) {
         case "PC -> LIGHT SENSOR":
            sensorIndex = 0;
            break;
         case "PC -> COLOUR SENSOR (GREEN)":
            sensorIndex = 1;
            break;
         case "PC -> COLOUR SENSOR (RED)":
            sensorIndex = 2;
            break;
         case "USB RX":
            sensorIndex = 3;
            break;
         case "PC -> GESTURE SENSOR":
            sensorIndex = 4;
            break;
         case "PC -> TOUCH 0":
            sensorIndex = 5;
            break;
         case "PC -> TOUCH 1":
            sensorIndex = 6;
            break;
         case "PC -> TOUCH 2":
            sensorIndex = 7;
            break;
         case "PC -> TOUCH 3":
            sensorIndex = 8;
            break;
         case "PC -> DISTANCE SENSOR":
            sensorIndex = 9;
            break;
         case "BI DATA 1":
            sensorIndex = 10;
            break;
         case "BI DATA 2":
            sensorIndex = 11;
            break;
         case "PC -> ACCELEROMETER X":
            sensorIndex = 12;
            break;
         case "PC -> ACCELEROMETER Y":
            sensorIndex = 13;
            break;
         case "PC -> ACCELEROMETER Z":
            sensorIndex = 14;
            break;
         case "COUNTER 1":
            sensorIndex = 15;
            break;
         case "COUNTER 2":
            sensorIndex = 16;
            break;
         case "A1":
            sensorIndex = 17;
            break;
         case "A2":
            sensorIndex = 18;
            break;
         case "B1":
            sensorIndex = 19;
            break;
         case "B2":
            sensorIndex = 20;
            break;
         case "C1":
            sensorIndex = 21;
            break;
         case "C2":
            sensorIndex = 22;
            break;
         case "D1":
            sensorIndex = 23;
            break;
         case "D2":
            sensorIndex = 24;
            break;
         case "E1":
            sensorIndex = 25;
            break;
         case "E2":
            sensorIndex = 26;
            break;
         case "F1":
            sensorIndex = 27;
            break;
         case "F2":
            sensorIndex = 28;
            break;
         case "TIME":
            sensorIndex = 29;
            break;
         case "PC -> COLOUR SENSOR (BLUE)":
            sensorIndex = 30;
            break;
         case "PC -> MICROPHONE":
            sensorIndex = 31;
            break;
         case "PC -> GYRO X":
            sensorIndex = 32;
            break;
         case "PC -> GYRO Y":
            sensorIndex = 33;
            break;
         case "PC -> GYRO Z":
            sensorIndex = 34;
            break;
         case "BT RX1":
            sensorIndex = 35;
            break;
         case "BT RX2":
            sensorIndex = 36;
            break;
         case "BT RX3":
            sensorIndex = 37;
            break;
         case "BT RX4":
            sensorIndex = 38;
            break;
         case "BT RX5":
            sensorIndex = 39;
            break;
         case "PC -> TEMPERATURE":
            sensorIndex = 40;
            break;
         case "FLAG 1":
            sensorIndex = 41;
            break;
         case "FLAG 2":
            sensorIndex = 42;
            break;
         case "PC -> BATTERY %":
            sensorIndex = 43;
            break;
         default:
            break;
         }
         // Second lookup: local index to the port code written below. Tracing "B1", 19 becomes 3;
         // for "D2", 24 keeps 8.
         switch(sensorIndex) {
         case 0:
            portValue = 27;
            break;
         case 1:
            portValue = 24;
            break;
         case 2:
            portValue = 23;
            break;
         case 3:
            portValue = 41;
            break;
         case 4:
            portValue = 28;
            break;
         case 5:
            portValue = 30;
            break;
         case 6:
            portValue = 31;
            break;
         case 7:
            // TOUCH 2 gets code 47 only when firmwareVersion is non-empty and parses above 1000,
            // for example "1200". Otherwise control continues into case 8 and the code is 32. A
            // non-numeric version makes parseInt throw NumberFormatException.
            if (!AiState.firmwareVersion.equals("") && 1000 < Integer.parseInt(AiState.firmwareVersion)) {
               portValue = 47;
               break;
            }
            // otherwise falls through to the TOUCH 3 value
         case 8:
            portValue = 32;
            break;
         case 9:
            portValue = 26;
            break;
         case 10:
            portValue = 39;
            break;
         case 11:
            portValue = 40;
            break;
         case 12:
            portValue = 48;
            break;
         case 13:
            portValue = 49;
            break;
         case 14:
            portValue = 50;
            break;
         case 15:
            portValue = 35;
            break;
         case 16:
            portValue = 36;
            break;
         case 17:
            portValue = 1;
            break;
         case 18:
            portValue = 2;
            break;
         case 19:
            portValue = 3;
            break;
         case 20:
            portValue = 4;
            break;
         case 21:
            portValue = 5;
            break;
         case 22:
            portValue = 6;
            break;
         case 23:
            portValue = 7;
            break;
         case 24:
            // keeps the initial value 8
            break;
         case 25:
            portValue = 9;
            break;
         case 26:
            portValue = 10;
            break;
         case 27:
            portValue = 11;
            break;
         case 28:
            portValue = 12;
            break;
         case 29:
            portValue = 34;
            break;
         case 30:
            portValue = 25;
            break;
         case 31:
            portValue = 29;
            break;
         case 32:
            portValue = 51;
            break;
         case 33:
            portValue = 52;
            break;
         case 34:
            portValue = 53;
            break;
         case 35:
            portValue = 42;
            break;
         case 36:
            portValue = 43;
            break;
         case 37:
            portValue = 44;
            break;
         case 38:
            portValue = 45;
            break;
         case 39:
            portValue = 46;
            break;
         case 40:
            portValue = 33;
            break;
         case 41:
            portValue = 37;
            break;
         case 42:
            portValue = 38;
            break;
         case 43:
            portValue = 54;
            break;
         default:
            portValue = 0;
            break;
         }

         // While the spinner shows the "Select Port" placeholder, the computed code is ignored.
         // Code 0 is written only if the fragment's hasValue flag is set and the spinner is
         // enabled; otherwise nothing is written. A real label writes its code, with 50 as the
         // second argument.
         if (FlowUtils.isSpinnerSelected(portSpinner, "Select Port")) {
            if (((LogicFlowFragment)this.fragment).hasValue && portSpinner.isEnabled()) {
               ((OutputNode)this.view).setPortValue(0, 50);
            }
         } else {
            ((OutputNode)this.view).setPortValue(portValue, 50);
         }
         break;
      }
      // Mode 1: pairs two output port names and hides the button once a real item is chosen.
      case 1: {
         // Takes the chosen text from parent by position, while the paired spinner in this.spinner
         // supplies the other port name.
         String item = (String)parent.getItemAtPosition(position);
         PortSettingsFragment settings = (PortSettingsFragment)this.fragment;
         OutputBlock dataStore = (OutputBlock)settings.dataSource;
         Button button = (Button)this.view;
         // Position 0 is the placeholder. The button is shown again and its text is reassigned to
         // itself, and no port data changes.
         if (position == 0) {
            button.setVisibility(View.VISIBLE);
            button.setText(button.getText().toString());
         } else {
            button.setVisibility(View.GONE);
            // Index of the paired spinner's selection. The pairing is stored only when this index
            // is not negative, so an unknown name writes nothing and leaves motorNames unchanged.
            int outputIndex = settings.componentMapper.getPortIndex(((Spinner)this.spinner).getSelectedItem().toString(), PortDirection.OUTPUT);
            if (outputIndex > -1) {
               // Stores the pair with this spinner's item index first and the paired index second,
               // then records the item name.
               dataStore.setPortValue(settings.componentMapper.getPortIndex(item, PortDirection.OUTPUT), outputIndex);
               settings.motorNames.add(item);
            }
         }
         break;
      }
      // Mode 2: assigns one output port per row and resets a row whose name another row already
      // shows.
      case 2: {
         PortSettingsFragment settings = (PortSettingsFragment)this.fragment;
         OutputBlock dataStore = (OutputBlock)settings.dataSource;
         // The selected text's hashCode becomes the view id and the text itself becomes the
         // spinner's tag, on every call including position 0.
         int itemHash = parent.getSelectedItem().toString().hashCode();
         ((View)this.view).setId(itemHash);
         String selected = parent.getSelectedItem().toString();
         Spinner portSpinner = (Spinner)this.spinner;
         portSpinner.setTag(selected);
         // The duplicate check runs only for real choices; position 0 stops after the id and tag
         // updates.
         if (position != 0) {
            String portName = parent.getSelectedItem().toString();
            // Rows sit in a LinearLayout found by resource id under the fragment's root view, and
            // each row's spinner is found by a second id.
            ViewGroup portList = (LinearLayout)settings.rootView.findViewById(2131362743);
            int usageCount = 0;

            // Counts each row spinner whose selection has the same text. This spinner is included
            // when it is one of the rows.
            for(int child = 0; child < portList.getChildCount(); ++child) {
               Spinner childSpinner = (Spinner)portList.getChildAt(child).findViewById(2131362745);
               if (portName.equals(childSpinner.getSelectedItem().toString())) {
                  ++usageCount;
               }
            }

            // A count below 2 means at most one row shows this name. Example: rows showing M1, M2,
            // M1 give 2 for M1, so this.spinner is reset and a toast is shown.
            if (usageCount < 2) {
               // The port is registered only when getPort still returns -1 for its index. A port
               // that already reports another value is left as is.
               if (dataStore.getPort(settings.componentMapper.getPortIndex(parent.getSelectedItem().toString(), PortDirection.OUTPUT)) == -1) {
                  dataStore.setPort(settings.componentMapper.getPortIndex(parent.getSelectedItem().toString(), PortDirection.OUTPUT));
               }
            } else {
               // If this reset calls back into the listener, position 0 only refreshes the id and
               // tag, so the check does not run again.
               portSpinner.setSelection(0);
               Toast.makeText(settings.mainActivity, "Port already selected", Toast.LENGTH_SHORT).show();
            }
         }
         break;
      }
      // Mode 3: writes a saved project name, length-prefixed, as the text for the connection's
      // port.
      case 3:
         // Position indexes savedProjects directly, so the spinner's entries must follow the
         // list's order. An empty list skips the branch.
         if (!AiState.savedProjects.isEmpty()) {
            String projectName = (String)AiState.savedProjects.get(position);
            PortSettingsFragment settings = (PortSettingsFragment)this.fragment;
            // With yAxisToggle on, the name is blanked, and the later branch writes fixed values
            // instead of any name.
            if (settings.yAxisToggle.isChecked()) {
               projectName = "";
            }

            Connection component = (Connection)this.view;
            OutputBlock dataStore = (OutputBlock)this.spinner;
            // A "Select" entry, in any letter case, removes the stored text for the connection's
            // text port instead of writing one.
            if (projectName.equalsIgnoreCase("Select")) {
               dataStore.removeTextValue(settings.componentMapper.getTextPortIndex(component.getPortType()));
            } else if (settings.modeButtonX.isChecked() && !projectName.equalsIgnoreCase("NO SAVED PROJECTS")) {
               // Prefix the name with its length
               char[] nameChars = projectName.toCharArray();
               // One extra slot holds the length. Example: "ABC" becomes {3, 'A', 'B', 'C'}. The
               // (char) cast keeps only the low 16 bits of the length.
               char[] lengthPrefixed = new char[nameChars.length + 1];
               if (nameChars.length != 0) {
                  lengthPrefixed[0] = (char)nameChars.length;
                  System.arraycopy(nameChars, 0, lengthPrefixed, 1, nameChars.length);
               }

               // yAxisToggle takes precedence over the name. With it on, the fixed pair 28 and 102
               // is written and lengthPrefixed goes unused.
               if (settings.yAxisToggle.isChecked()) {
                  dataStore.setPortValue(28, 102);
               } else {
                  dataStore.setTextValue(lengthPrefixed, settings.componentMapper.getTextPortIndex(component.getPortType()));
               }
            }
         }
         break;
      // Mode 4: the same label-to-code mapping as mode 0, written to the OutputBlock held in view.
      case 4: {
         Spinner portSpinner = (Spinner)this.spinner;
         // Same two-step lookup as mode 0, with a longer list that adds PROXIMITY, AI LIDAR and
         // ZING labels. Indices therefore differ from mode 0 for the same text: "B1" is 27 here
         // and 19 there.
         switch(portSpinner.getSelectedItem().toString()) {
         case "PC -> LIGHT SENSOR":
            sensorIndex = 0;
            break;
         case "PC -> COLOUR SENSOR (GREEN)":
            sensorIndex = 1;
            break;
         case "PC -> COLOUR SENSOR (RED)":
            sensorIndex = 2;
            break;
         case "USB RX":
            sensorIndex = 3;
            break;
         case "PC -> PROXIMITY SENSOR":
            sensorIndex = 4;
            break;
         case "AI LIDAR":
            sensorIndex = 5;
            break;
         case "PC -> GESTURE SENSOR":
            sensorIndex = 6;
            break;
         case "PC -> TOUCH 0":
            sensorIndex = 7;
            break;
         case "PC -> TOUCH 1":
            sensorIndex = 8;
            break;
         case "PC -> TOUCH 2":
            sensorIndex = 9;
            break;
         case "PC -> TOUCH 3":
            sensorIndex = 10;
            break;
         case "ZING -> GYRO X":
            sensorIndex = 11;
            break;
         case "ZING -> GYRO Y":
            sensorIndex = 12;
            break;
         case "ZING -> GYRO Z":
            sensorIndex = 13;
            break;
         case "ZING -> ACCELEROMETER X":
            sensorIndex = 14;
            break;
         case "ZING -> ACCELEROMETER Y":
            sensorIndex = 15;
            break;
         case "ZING -> ACCELEROMETER Z":
            sensorIndex = 16;
            break;
         case "BI DATA 1":
            sensorIndex = 17;
            break;
         case "BI DATA 2":
            sensorIndex = 18;
            break;
         case "PC -> ACCELEROMETER X":
            sensorIndex = 19;
            break;
         case "PC -> ACCELEROMETER Y":
            sensorIndex = 20;
            break;
         case "PC -> ACCELEROMETER Z":
            sensorIndex = 21;
            break;
         case "COUNTER 1":
            sensorIndex = 22;
            break;
         case "COUNTER 2":
            sensorIndex = 23;
            break;
         case "ZING -> BATTERY %":
            sensorIndex = 24;
            break;
         case "A1":
            sensorIndex = 25;
            break;
         case "A2":
            sensorIndex = 26;
            break;
         case "B1":
            sensorIndex = 27;
            break;
         case "B2":
            sensorIndex = 28;
            break;
         case "C1":
            sensorIndex = 29;
            break;
         case "C2":
            sensorIndex = 30;
            break;
         case "D1":
            sensorIndex = 31;
            break;
         case "D2":
            sensorIndex = 32;
            break;
         case "E1":
            sensorIndex = 33;
            break;
         case "E2":
            sensorIndex = 34;
            break;
         case "F1":
            sensorIndex = 35;
            break;
         case "F2":
            sensorIndex = 36;
            break;
         case "TIME":
            sensorIndex = 37;
            break;
         case "PC -> COLOUR SENSOR (BLUE)":
            sensorIndex = 38;
            break;
         case "PC -> MICROPHONE":
            sensorIndex = 39;
            break;
         case "ZING -> ULTRASONIC HEAD":
            sensorIndex = 40;
            break;
         case "PC -> GYRO X":
            sensorIndex = 41;
            break;
         case "PC -> GYRO Y":
            sensorIndex = 42;
            break;
         case "PC -> GYRO Z":
            sensorIndex = 43;
            break;
         case "BT RX1":
            sensorIndex = 44;
            break;
         case "BT RX2":
            sensorIndex = 45;
            break;
         case "BT RX3":
            sensorIndex = 46;
            break;
         case "BT RX4":
            sensorIndex = 47;
            break;
         case "BT RX5":
            sensorIndex = 48;
            break;
         case "PC -> TEMPERATURE":
            sensorIndex = 49;
            break;
         case "FLAG 1":
            sensorIndex = 50;
            break;
         case "FLAG 2":
            sensorIndex = 51;
            break;
         case "PC -> BATTERY %":
            sensorIndex = 52;
            break;
         default:
            break;
         }
         // Final codes for labels shared with mode 0 are the same, apart from the TOUCH 2
         // condition. Several ZING labels reuse codes: "ZING -> ACCELEROMETER X" (14) gets 27 like
         // the light sensor, "AI LIDAR" (5) gets 1 like A1, and "ZING -> ULTRASONIC HEAD" (40)
         // gets 33 like temperature.
         switch(sensorIndex) {
         case 0:
         case 14:
            portValue = 27;
            break;
         case 1:
         case 24:
            portValue = 24;
            break;
         case 2:
            portValue = 23;
            break;
         case 3:
            portValue = 41;
            break;
         case 4:
            portValue = 26;
            break;
         case 5:
         case 25:
            portValue = 1;
            break;
         case 6:
         case 15:
            portValue = 28;
            break;
         case 7:
         case 11:
            portValue = 30;
            break;
         case 8:
         case 12:
            portValue = 31;
            break;
         case 9:
            // This works like the TOUCH 2 check in mode 0, but it also requires the QUAVOVEX_ACE
            // model. Because && stops early, the version is parsed only for that model.
            if ((BoardType)AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE && 1000 < Integer.parseInt(AiState.firmwareVersion)) {
               portValue = 47;
               break;
            }
            // otherwise falls through to the TOUCH 3 value
         case 10:
         case 13:
            portValue = 32;
            break;
         case 16:
         case 39:
            portValue = 29;
            break;
         case 17:
            portValue = 39;
            break;
         case 18:
            portValue = 40;
            break;
         case 19:
            portValue = 48;
            break;
         case 20:
            portValue = 49;
            break;
         case 21:
            portValue = 50;
            break;
         case 22:
            portValue = 35;
            break;
         case 23:
            portValue = 36;
            break;
         case 26:
            portValue = 2;
            break;
         case 27:
            portValue = 3;
            break;
         case 28:
            portValue = 4;
            break;
         case 29:
            portValue = 5;
            break;
         case 30:
            portValue = 6;
            break;
         case 31:
            portValue = 7;
            break;
         case 32:
            // keeps the initial value 8
            break;
         case 33:
            portValue = 9;
            break;
         case 34:
            portValue = 10;
            break;
         case 35:
            portValue = 11;
            break;
         case 36:
            portValue = 12;
            break;
         case 37:
            portValue = 34;
            break;
         case 38:
            portValue = 25;
            break;
         case 40:
         case 49:
            portValue = 33;
            break;
         case 41:
            portValue = 51;
            break;
         case 42:
            portValue = 52;
            break;
         case 43:
            portValue = 53;
            break;
         case 44:
            portValue = 42;
            break;
         case 45:
            portValue = 43;
            break;
         case 46:
            portValue = 44;
            break;
         case 47:
            portValue = 45;
            break;
         case 48:
            portValue = 46;
            break;
         case 50:
            portValue = 37;
            break;
         case 51:
            portValue = 38;
            break;
         case 52:
            portValue = 54;
            break;
         default:
            portValue = 0;
            break;
         }

         // Same placeholder rule as in mode 0, but it checks hasInputValue and writes to an
         // OutputBlock.
         if (FlowUtils.isSpinnerSelected(portSpinner, "Select Port")) {
            // Here the gate is the settings fragment's active flag. The write goes to the
            // OutputBlock held in view.
            if (((PortSettingsFragment)this.fragment).active && portSpinner.isEnabled()) {
               ((OutputBlock)this.view).setPortValue(0, 50);
            }
         } else {
            ((OutputBlock)this.view).setPortValue(portValue, 50);
         }
         break;
      }
      // Mode 5: stores the chosen AI recognition value on the DecisionNode held in view.
      case 5: {
         String item = (String)parent.getItemAtPosition(position);
         // Items reading "select" in any case are skipped, so choosing the placeholder leaves the
         // node's stored values unchanged.
         if (!item.equalsIgnoreCase("select")) {
            Spinner valueSpinner = (Spinner)this.spinner;
            DecisionNode node = (DecisionNode)this.view;
            PortSettingsFragment settings = (PortSettingsFragment)this.fragment;
            // The value spinner names the recognition kind. Only the first element of the
            // fragment's portIds array is overwritten, and the whole array goes to
            // setAllPortValues with the kind's text.
            if (FlowUtils.isSpinnerSelected(valueSpinner, "AI Color Recognised")) {
               if (position != 0) {
                  // Colour entries store their position as is: position 3 stores 3.
                  settings.portIds[0] = position;
                  node.setAllPortValues(valueSpinner.getSelectedItem().toString(), settings.portIds);
               }
            } else if (FlowUtils.isSpinnerSelected(valueSpinner, "AI Speech Recognised")) {
               if (position != 0) {
                  // Position 1 stores the fixed value 101. Later positions are looked up by their
                  // text in speechMap.
                  if (position == 1) {
                     settings.portIds[0] = 101;
                     node.setAllPortValues(valueSpinner.getSelectedItem().toString(), settings.portIds);
                  } else {
                     // Reverse lookup by item text. A -1 from findKeyByValue means no key is
                     // stored and the node is not updated.
                     int key = PortSettingsFragment.findKeyByValue(AiState.speechMap, item);
                     if (key != -1) {
                        settings.portIds[0] = key;
                        node.setAllPortValues(valueSpinner.getSelectedItem().toString(), settings.portIds);
                     }
                  }
               }
            } else if (FlowUtils.isSpinnerSelected(valueSpinner, "AI Face Recognised") && position != 0) {
               // Face names resolve through mapM1 the same way, and the write is skipped when no
               // key matches.
               int key = PortSettingsFragment.findKeyByValue(AiState.mapM1, item);
               if (key != -1) {
                  settings.portIds[0] = key;
                  node.setAllPortValues(valueSpinner.getSelectedItem().toString(), settings.portIds);
               }
            }
         }
         break;
      }
      // Default branch: the AICode screen's choice spinner decides which shared map receives a
      // value.
      default: {
         Spinner choiceSpinner = (Spinner)this.spinner;
         Object selectedItem = choiceSpinner.getSelectedItem();
         AICode code = (AICode)this.fragment;
         String textOption = code.getString(2131952330);
         // this.view must hold the Integer key under which results are stored in the shared maps.
         Integer key = (Integer)this.view;
         // When the text-input option string is selected, the trimmed input is saved to resultMap.
         // Blank input leaves any earlier entry for the key in place.
         if (selectedItem == textOption) {
            String text = code.textInput.getText().toString().trim();
            if (text != null && !text.isEmpty()) {
               AppSharedState.resultMap.put(key, code.textInput.getText().toString().trim());
            }
         } else if (choiceSpinner.getSelectedItem() == code.getString(2131951811)
            || choiceSpinner.getSelectedItem() == code.getString(2131952169)
            || choiceSpinner.getSelectedItem() == code.getString(2131952170)
            || choiceSpinner.getSelectedItem() == code.getString(2131951790)) {
            // For the four other option strings, the spinnerItems entry at parent's position
            // replaces any earlier paramMap value for the key. Any other selection writes nothing.
            AppSharedState.paramMap.put(key, code.spinnerItems[position]);
         }
         break;
      }
      }

   }

   @Override
   public final void onNothingSelected(AdapterView<?> parent) {
      // No mode reacts to a cleared selection, so stored port data keeps its last value.
      switch(this.mode) {
      case 0:
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      default:
      }
   }

}
