/*
 * Handles button clicks for several screens through one View.OnClickListener. The type field picks
 * the branch, and each constructor fills the six shared Object fields with different objects. Type
 * 0 and the default branch read the host fragment's switches and toggles, record them in AppState
 * and in two caller-owned HashMaps, and merge sensor and switch flags into one indexed map. They
 * then either replace the container with the target fragment on the back stack or show a "select
 * at least one" message. Types 1, 2, 4 and 5 open a graph fragment with a mode string added to its
 * arguments, and type 3 appends another RGB panel to a port settings layout.
 */
package app.sensor;

import core.AppContext;
import app.model.BoardType;
import app.state.AppState;
import app.toast.ToastHelper;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.fragments.PortSettingsFragment;

import app.graph.ui.SensorGraphFragment;
import app.graph.ui.BarGraphFragment2;
import app.graph.ui.ToggleGridFragment;

import java.util.HashMap;

// Click handler shared by several screens; "type" selects which screen's behaviour applies.
public final class SensorSelectClickListener implements View.OnClickListener {

    /**
     * Selects the onClick branch. The port-settings constructor always sets 3, and the other
     * constructors store whatever the caller passes. Values 0 to 5 each have their own case, and
     * any other value runs the default toggle-grid branch.
     */
    public final int type;
    /**
     * The fragment whose controls are read and whose activity supplies the FragmentManager. Each
     * branch casts it to the concrete fragment class it expects, so a type paired with the wrong
     * host throws ClassCastException on click.
     */
    public final Fragment host;
    /**
     * Holds a Bundle of arguments in the two Fragment constructors. In the type 3 constructor it
     * holds the second Button, which that case hides.
     */
    public final Object bundle;
    /**
     * Holds the fragment to show (types 1, 2, 4, 5), the port-state HashMap (type 0 and default),
     * or the OutputBlock whose panel total type 3 updates.
     */
    public final Object target;
    /**
     * Holds the Bundle that receives the mode string (graph types), the sensor-value HashMap (type
     * 0 and default), or the first Button hidden by type 3.
     */
    public final Object extras;
    /**
     * Holds the mode String (graph types), the fragment navigated to (type 0 and default), or the
     * Connection passed to buildRgbPanel (type 3).
     */
    public final Object payload;
    /**
     * The view id of the container whose fragment is replaced. In type 3 it is instead read as a
     * panel index.
     */
    public final int containerId;

    /**
     * Builds a type 3 listener. The button argument becomes extras and otherButton becomes bundle,
     * and both are hidden when the click adds a panel.
     */
    public SensorSelectClickListener(PortSettingsFragment portSettingsFragment, OutputBlock outputBlock, int containerId, Button button, Button otherButton, Connection connection) {
        this.type = 3;
        this.host = portSettingsFragment;
        this.target = outputBlock;
        this.containerId = containerId;
        this.extras = button;
        this.bundle = otherButton;
        this.payload = connection;
    }

    /**
     * Matches the field layout read by graph types 1, 2, 4 and 5. targetFragment is shown, and
     * extraBundle receives the mode under the key "0.1" and becomes the fragment's final
     * arguments.
     */
    public SensorSelectClickListener(Fragment hostFragment, Fragment targetFragment, Bundle bundle, Bundle extraBundle, String mode, int containerId, int type) {
        this.type = type;
        this.host = hostFragment;
        this.target = targetFragment;
        this.bundle = bundle;
        this.extras = extraBundle;
        this.payload = mode;
        this.containerId = containerId;
    }

    /**
     * Matches the field layout read by type 0 and the default branch. Both maps are filled in
     * place on click, so the caller's HashMap objects end up holding the selection, and portStates
     * also becomes AppState.portStates.
     */
    public SensorSelectClickListener(Fragment hostFragment, HashMap portStates, HashMap sensorValues, Bundle bundle, Fragment targetFragment, int containerId, int type) {
        this.type = type;
        this.host = hostFragment;
        this.target = portStates;
        this.extras = sensorValues;
        this.bundle = bundle;
        this.payload = targetFragment;
        this.containerId = containerId;
    }

    @Override
    public final void onClick(View view) {
        // Every case ends with return, so exactly one branch runs per click.
        switch (this.type) {
            case 0: {
                // Type 0 is the settings screen. The host must be a SensorSettingsFragment and
                // payload a PortInputFragment, or these casts throw ClassCastException.
                SensorSettingsFragment settingsFragment = (SensorSettingsFragment) this.host;
                // The board kind from AppContext decides how many ports and sensors exist. The
                // first two board constants get fixed layouts, and every other value uses a third
                // layout that depends on the fragment's mode.
                BoardType board = (BoardType) AppContext.getInstance().boardType;
                HashMap portStates = (HashMap) this.target;
                HashMap sensorValues = (HashMap) this.extras;
                // The caller's Bundle is filled in place and then handed to the input fragment, so
                // the caller's object carries the same entries.
                Bundle arguments = (Bundle) this.bundle;
                Fragment portInputFragment = (PortInputFragment) this.payload;

                // The first board kind has 12 switched ports and 17 sensors, which merge into 29
                // flags.
                if (board == BoardType.QUAVOVEX_ACE) {
                    Boolean[] switchStates = settingsFragment.mainOnIcons;
                    ToggleButton[] buttons = settingsFragment.mainButtons;
                    // For each port index i, the switch state goes to AppState.analogDigitalStates
                    // and the toggle state to portStates, both under the same key i. portStates is
                    // a HashMap, so a repeated click overwrites the earlier values rather than
                    // adding new ones.
                    for (int i = 0; i < 12; i++) {
                        switchStates[i] = settingsFragment.mainSwitches[i].isChecked();
                        AppState.analogDigitalStates.put(i, switchStates[i]);
                        portStates.put(i, buttons[i].isChecked());
                    }
                    // Stores the same HashMap object, not a copy, so later writes to portStates
                    // are visible through AppState.portStates too.
                    AppState.portStates = portStates;
                    Boolean[] sensorStates = settingsFragment.mainOffIcons;
                    // Refreshes the fragment's sensor flags for indices 0 to 16 from
                    // AppState.sensorStates. The cast means those entries must be Boolean.
                    for (int i = 0; i < 17; i++) {
                        sensorStates[i] = (Boolean) AppState.sensorStates.get(i);
                    }
                    // The merged array puts sensors first and switches after them: indices 0 to 16
                    // are sensors and 17 to 28 are switches. For example, sensorValues key 17 ends
                    // up holding the switch state of port 0.
                    Boolean[] combined = new Boolean[29];
                    System.arraycopy(sensorStates, 0, combined, 0, sensorStates.length);
                    System.arraycopy(switchStates, 0, combined, sensorStates.length, switchStates.length);

                    for (int i = 0; i < 29; i++) {
                        // Each merged entry is unboxed here, so a null that came from
                        // AppState.sensorStates would throw NullPointerException at this point.
                        boolean value = combined[i];
                        // Each merged flag is written both into the fragment's enabledFlags array
                        // and into sensorValues under the same index.
                        boolean[] flags = settingsFragment.enabledFlags;
                        flags[i] = value;
                        sensorValues.put(i, flags[i]);
                    }

                    // Navigation needs at least one checked port toggle or one selected sensor.
                    // The switch states are not part of this test, so switches alone leave the
                    // screen where it is.
                    if (buttons[0].isChecked() || buttons[1].isChecked() || buttons[2].isChecked() ||
                        buttons[3].isChecked() || buttons[4].isChecked() || buttons[5].isChecked() ||
                        buttons[6].isChecked() || buttons[7].isChecked() || buttons[8].isChecked() ||
                        buttons[9].isChecked() || buttons[10].isChecked() || buttons[11].isChecked() ||
                        sensorStates[0] || sensorStates[1] || sensorStates[2] ||
                        sensorStates[3] || sensorStates[4] || sensorStates[5] ||
                        sensorStates[6] || sensorStates[7] || sensorStates[8] ||
                        sensorStates[9] || sensorStates[10] || sensorStates[11] ||
                        sensorStates[12] || sensorStates[13] || sensorStates[14] ||
                        sensorStates[15] || sensorStates[16]) {
                        // The receiving fragment gets both maps plus the settings fragment's mode
                        // string, stored under the key "0.1".
                        arguments.putSerializable("sensorAndAnaDiValues", sensorValues);
                        arguments.putSerializable("portStates", portStates);
                        arguments.putString("0.1", settingsFragment.mode);
                        // The arguments are attached before the transaction is built, so the input
                        // fragment already holds them when it is created.
                        portInputFragment.setArguments(arguments);
                        // requireActivity throws IllegalStateException if the settings fragment is
                        // no longer attached to an activity.
                        FragmentManager fragmentManager = settingsFragment.requireActivity().getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        // replace removes whatever fragment sits in containerId and shows the
                        // input fragment. addToBackStack lets the back button restore the settings
                        // screen, and commit schedules the change instead of running it at once.
                        transaction.replace(this.containerId, portInputFragment, null);
                        transaction.addToBackStack(null);
                        transaction.commit();
                    } else {
                        // On an empty selection nothing is navigated, but AppState, portStates and
                        // sensorValues have already been updated above.
                        Toast.makeText(settingsFragment.requireActivity(), "select at least one sensor or port", Toast.LENGTH_SHORT).show();
                    }
                } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
                    // The second board kind has 4 switched ports and 2 sensors. Its switch states
                    // are kept in altOffIcons and its sensor states in altOnIcons.
                    Boolean[] switchStates = settingsFragment.altOffIcons;
                    ToggleButton[] buttons = settingsFragment.altButtons;
                    for (int i = 0; i < 4; i++) {
                        switchStates[i] = settingsFragment.altSwitches[i].isChecked();
                        AppState.analogDigitalStates.put(i, switchStates[i]);
                        portStates.put(i, buttons[i].isChecked());
                    }
                    AppState.portStates = portStates;
                    Boolean[] sensorStates = settingsFragment.altOnIcons;
                    for (int i = 0; i < 2; i++) {
                        sensorStates[i] = (Boolean) AppState.sensorStates.get(i);
                    }
                    // The merged layout has 6 entries: indices 0 and 1 are sensors, and 2 to 5 are
                    // the switch states of ports 0 to 3. The flags are stored in lockFlags here,
                    // not enabledFlags.
                    Boolean[] combined = new Boolean[6];
                    System.arraycopy(sensorStates, 0, combined, 0, sensorStates.length);
                    System.arraycopy(switchStates, 0, combined, sensorStates.length, switchStates.length);

                    for (int i = 0; i < 6; i++) {
                        boolean value = combined[i];
                        boolean[] flags = settingsFragment.lockFlags;
                        flags[i] = value;
                        sensorValues.put(i, flags[i]);
                    }

                    // The same rule applies as above: one of the four port toggles or one of the
                    // two sensors must be selected.
                    if (buttons[0].isChecked() || buttons[1].isChecked() || buttons[2].isChecked() ||
                        buttons[3].isChecked() || sensorStates[0] || sensorStates[1]) {
                        arguments.putSerializable("sensorAndAnaDiValues", sensorValues);
                        arguments.putSerializable("portStates", portStates);
                        arguments.putString("0.1", settingsFragment.mode);
                        portInputFragment.setArguments(arguments);
                        FragmentManager fragmentManager = settingsFragment.requireActivity().getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(this.containerId, portInputFragment, null);
                        transaction.addToBackStack(null);
                        transaction.commit();
                    } else {
                        Toast.makeText(settingsFragment.requireActivity(), "select at least one sensor or port", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Any other board kind uses a layout chosen by the settings fragment's mode.
                    // "0.1" gives 8 ports and 7 sensor slots; any other value gives 6 ports and
                    // slotCount slots. A null mode makes equals throw NullPointerException.
                    Switch[] switches = settingsFragment.humanoidSwitches;
                    Boolean[] extraFlags = settingsFragment.extraFlags;
                    Boolean[] humanoidFlags = settingsFragment.humanoidFlags;
                    ToggleButton[] buttons = settingsFragment.humanoidButtons;
                    if (settingsFragment.mode.equals("0.1")) {
                        for (int i = 0; i < 8; i++) {
                            humanoidFlags[i] = switches[i].isChecked();
                            AppState.analogDigitalStates.put(i, humanoidFlags[i]);
                            portStates.put(i, buttons[i].isChecked());
                        }
                        AppState.portStates = portStates;
                        for (int i = 0; i < 7; i++) {
                            settingsFragment.slotStates[i] = (Boolean) AppState.sensorStates.get(i);
                        }
                        // The slot states are merged first and the switch states after them, and
                        // all 15 merged entries go to extraFlags and sensorValues.
                        Boolean[] combined = new Boolean[15];
                        Boolean[] slotStates = settingsFragment.slotStates;
                        System.arraycopy(slotStates, 0, combined, 0, slotStates.length);
                        System.arraycopy(humanoidFlags, 0, combined, settingsFragment.slotStates.length, humanoidFlags.length);
                        for (int i = 0; i < 15; i++) {
                            extraFlags[i] = combined[i];
                            sensorValues.put(i, extraFlags[i]);
                            // The value is logged with the index appended directly, so slot 3 set
                            // to true prints "onClick: true3".
                            Log.d("ans", "onClick: " + sensorValues.get(i) + i);
                        }
                        // On this path the selection test covers all 8 port toggles and slots 0 to
                        // 6.
                        if (buttons[0].isChecked() || buttons[1].isChecked() || buttons[2].isChecked() || buttons[3].isChecked() || buttons[4].isChecked() || buttons[5].isChecked() || buttons[6].isChecked() || buttons[7].isChecked() || settingsFragment.slotStates[0] || settingsFragment.slotStates[1] || settingsFragment.slotStates[2] || settingsFragment.slotStates[3] || settingsFragment.slotStates[4] || settingsFragment.slotStates[5] || settingsFragment.slotStates[6]) {
                            arguments.putSerializable("sensorAndAnaDiValues", sensorValues);
                            arguments.putSerializable("portStates", portStates);
                            // This branch runs only when mode is "0.1", so the literal passed here
                            // equals the fragment's mode.
                            arguments.putString("0.1", "0.1");
                            portInputFragment.setArguments(arguments);
                            FragmentManager fragmentManager = settingsFragment.requireActivity().getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.replace(this.containerId, portInputFragment, null);
                            transaction.addToBackStack(null);
                            transaction.commit();
                        } else {
                            // This path cancels through ToastHelper and then shows the message
                            // with it, whereas the other type 0 paths call Toast.makeText.
                            ToastHelper.cancel();
                            ToastHelper.show(settingsFragment.requireActivity(), "select at least one sensor or port");
                        }
                    } else {
                        // In this mode only the first 6 ports are read, while humanoidFlags keeps
                        // the length set for the 8-port mode.
                        for (int i = 0; i < 6; i++) {
                            humanoidFlags[i] = switches[i].isChecked();
                            AppState.analogDigitalStates.put(i, humanoidFlags[i]);
                            portStates.put(i, buttons[i].isChecked());
                        }
                        AppState.portStates = portStates;
                        for (int i = 0; i < settingsFragment.slotCount; i++) {
                            settingsFragment.slotStates[i] = (Boolean) AppState.sensorStates.get(i);
                        }
                        // combined receives slotCount slot states followed by humanoidFlags.length
                        // - 2 switch states. With slotCount 8 and an 8-entry humanoidFlags that is
                        // 8 + 6 = 14, filling it exactly, and the six copied switch states are the
                        // ones just written.
                        Boolean[] combined = new Boolean[14];
                        System.arraycopy(settingsFragment.slotStates, 0, combined, 0, settingsFragment.slotCount);
                        System.arraycopy(humanoidFlags, 0, combined, settingsFragment.slotCount, humanoidFlags.length - 2);
                        // The loop copies the first slotLimit merged entries, so slotLimit must
                        // not exceed 14.
                        for (int i = 0; i < settingsFragment.slotLimit; i++) {
                            extraFlags[i] = combined[i];
                            sensorValues.put(i, extraFlags[i]);
                        }
                        // The test reads slotStates 0 to 7 directly, so slotStates must hold at
                        // least 8 entries on this path, whatever slotCount is.
                        if (buttons[0].isChecked() || buttons[1].isChecked() || buttons[2].isChecked() ||
                            buttons[3].isChecked() || buttons[4].isChecked() || buttons[5].isChecked() ||
                            settingsFragment.slotStates[0] || settingsFragment.slotStates[1] || settingsFragment.slotStates[2] ||
                            settingsFragment.slotStates[3] || settingsFragment.slotStates[4] || settingsFragment.slotStates[5] ||
                            settingsFragment.slotStates[6] || settingsFragment.slotStates[7]) {
                            arguments.putSerializable("sensorAndAnaDiValues", sensorValues);
                            arguments.putSerializable("portStates", portStates);
                            // Unlike the "0.1" branch, this one passes the fragment's mode value
                            // itself.
                            arguments.putString("0.1", settingsFragment.mode);
                            portInputFragment.setArguments(arguments);
                            FragmentManager fragmentManager = settingsFragment.requireActivity().getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.replace(this.containerId, portInputFragment, null);
                            transaction.addToBackStack(null);
                            transaction.commit();
                        } else {
                            Toast.makeText(settingsFragment.requireActivity(), "select at least one sensor or port", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;
            }

            case 1: {
                // Type 1 opens the chart only while AppState.bluetoothConnected is true. Otherwise
                // it shows a connect message and stays on the menu.
                GraphSelectFragment graphSelectFragment = (GraphSelectFragment) this.host;
                if (AppState.bluetoothConnected) {
                    Fragment sensorChart = (SensorChartFragment) this.target;
                    // setArguments is called twice. The later call with the extras bundle is the
                    // one the chart keeps, so its final arguments are the bundle carrying the
                    // mode.
                    sensorChart.setArguments((Bundle) this.bundle);
                    FragmentManager fragmentManager = graphSelectFragment.requireActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    String mode = (String) this.payload;
                    Bundle extraArguments = (Bundle) this.extras;
                    // The mode is written into the caller-supplied extras Bundle itself, so that
                    // object gains the "0.1" entry wherever else it is used.
                    extraArguments.putString("0.1", mode);
                    sensorChart.setArguments(extraArguments);
                    transaction.replace(this.containerId, sensorChart, null);
                    transaction.addToBackStack(null);
                    transaction.commit();
                } else {
                    ToastHelper.cancel();
                    ToastHelper.show(graphSelectFragment.requireContext(), "Please Connect the PeeCee");
                }
                // The not-connected path neither touches the target fragment nor begins a
                // transaction.
                return;
            }

            case 2: {
                // Type 2 repeats type 1's steps with a SensorMonitorFragment as the target.
                GraphSelectFragment graphSelectFragment = (GraphSelectFragment) this.host;
                if (AppState.bluetoothConnected) {
                    Fragment sensorMonitor = (SensorMonitorFragment) this.target;
                    sensorMonitor.setArguments((Bundle) this.bundle);
                    FragmentManager fragmentManager = graphSelectFragment.requireActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    String mode = (String) this.payload;
                    Bundle extraArguments = (Bundle) this.extras;
                    extraArguments.putString("0.1", mode);
                    sensorMonitor.setArguments(extraArguments);
                    transaction.replace(this.containerId, sensorMonitor, null);
                    transaction.addToBackStack(null);
                    transaction.commit();
                } else {
                    ToastHelper.cancel();
                    ToastHelper.show(graphSelectFragment.requireContext(), "Please Connect the PeeCee");
                }
                return;
            }

            case 3: {
                // Type 3 appends the next RGB panel after the one at containerId and records the
                // new total on the OutputBlock.
                PortSettingsFragment portSettingsFragment = (PortSettingsFragment) this.host;
                int panelIndex = this.containerId;
                ((OutputBlock) this.target).setTotal_rgb_panels(Integer.valueOf(panelIndex + 2));
                int nextIndex = panelIndex + 1;
                Button classicsButton = (Button) this.extras;
                Button colorSwirlButton = (Button) this.bundle;
                Connection connection = (Connection) this.payload;
                // Both paths hide the two buttons and append a panel. They differ only in the last
                // buildRgbPanel argument, which is true when the new index is 9 (containerId 8)
                // and false otherwise.
                if (nextIndex != 9) {
                    classicsButton.setVisibility(View.GONE);
                    colorSwirlButton.setVisibility(View.GONE);
                    // The new panel is added at the end of logicLayout, after every panel already
                    // there.
                    portSettingsFragment.logicLayout.addView(portSettingsFragment.buildRgbPanel(connection, nextIndex, false));
                    return;
                }
                classicsButton.setVisibility(View.GONE);
                colorSwirlButton.setVisibility(View.GONE);
                portSettingsFragment.logicLayout.addView(
                        portSettingsFragment.buildRgbPanel(connection, nextIndex, true));
                return;
            }

            case 4: {
                // Type 4 casts the host to the GraphSelectFragment from app.graph.ui, a different
                // class from the one types 1 and 2 use.
                app.graph.ui.GraphSelectFragment graphMenuFragment = (app.graph.ui.GraphSelectFragment) this.host;
                // Unlike types 1 and 2, this opens the graph without checking
                // AppState.bluetoothConnected.
                Fragment sensorGraph = (SensorGraphFragment) this.target;
                sensorGraph.setArguments((Bundle) this.bundle);
                FragmentManager fragmentManager = graphMenuFragment.requireActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                String mode = (String) this.payload;
                Bundle extraArguments = (Bundle) this.extras;
                extraArguments.putString("0.1", mode);
                // As in types 1 and 2, the extras bundle with the mode replaces the arguments set
                // just above.
                sensorGraph.setArguments(extraArguments);
                transaction.replace(this.containerId, sensorGraph, null);
                transaction.addToBackStack(null);
                transaction.commit();
                return;
            }

            case 5:
                replaceFragment(view);
                return;

            default: {
                // The default branch covers any type other than 0 to 5 and serves the toggle grid.
                // It needs a Bluetooth connection and, like type 0, a PortInputFragment, here the
                // one from app.graph.ui.
                ToggleGridFragment toggleGridFragment = (ToggleGridFragment) this.host;
                if (AppState.bluetoothConnected) {
                    // stepCount is reset to 1 on every connected click, before the selection is
                    // validated, so it changes even when the empty-selection message is shown.
                    AppState.stepCount = 1;
                    BoardType board = (BoardType) AppContext.getInstance().boardType;
                    HashMap portStates = (HashMap) this.target;
                    HashMap sensorValues = (HashMap) this.extras;
                    Bundle arguments = (Bundle) this.bundle;
                    Fragment portGraphFragment = (app.graph.ui.PortInputFragment) this.payload;

                    if (board == BoardType.QUAVOVEX_ACE) {
                        // For the first board kind, a firmware version below 1000 selects the
                        // small layout (8 ports, 9 sensors), and 1000 or above selects the large
                        // one (12 ports, 17 sensors). parseInt throws NumberFormatException if the
                        // version string is not a plain integer.
                        if (1000 > Integer.parseInt(AppState.firmwareVersion)) {
                            Boolean[] switchStates = toggleGridFragment.smallStates;
                            ToggleButton[] toggles = toggleGridFragment.smallToggles;
                            for (int i = 0; i < 8; i++) {
                                switchStates[i] = toggleGridFragment.smallSwitches[i].isChecked();
                                AppState.analogDigitalStates.put(i, switchStates[i]);
                                portStates.put(i, toggles[i].isChecked());
                            }
                            AppState.portStates = portStates;
                            Boolean[] sensorStates = toggleGridFragment.extraStates;
                            for (int i = 0; i < 9; i++) {
                                sensorStates[i] = (Boolean) AppState.sensorStates.get(i);
                            }
                            // The merged layout has 17 entries: sensors at 0 to 8, then the switch
                            // states of ports 0 to 7 at 9 to 16.
                            Boolean[] combined = new Boolean[17];
                            System.arraycopy(sensorStates, 0, combined, 0, sensorStates.length);
                            System.arraycopy(switchStates, 0, combined, sensorStates.length, switchStates.length);
                            for (int i = 0; i < 17; i++) {
                                boolean value = combined[i];
                                boolean[] flags = toggleGridFragment.extraFlags;
                                flags[i] = value;
                                sensorValues.put(i, flags[i]);
                            }
                            // Navigation needs a checked port toggle or a selected sensor; the
                            // switch states do not count.
                            if (toggles[0].isChecked()
                                    || toggles[1].isChecked()
                                    || toggles[2].isChecked()
                                    || toggles[3].isChecked()
                                    || toggles[4].isChecked()
                                    || toggles[5].isChecked()
                                    || toggles[6].isChecked()
                                    || toggles[7].isChecked()
                                    || sensorStates[0]
                                    || sensorStates[1]
                                    || sensorStates[2]
                                    || sensorStates[3]
                                    || sensorStates[4]
                                    || sensorStates[5]
                                    || sensorStates[6]
                                    || sensorStates[7]
                                    || sensorStates[8]) {
                                arguments.putSerializable("sensorAndAnaDiValues", sensorValues);
                                arguments.putSerializable("portStates", portStates);
                                // This screen passes its own version field under "0.1", where type
                                // 0 passes the settings fragment's mode.
                                arguments.putString("0.1", toggleGridFragment.version);
                                portGraphFragment.setArguments(arguments);
                                FragmentManager fragmentManager = toggleGridFragment.requireActivity().getSupportFragmentManager();
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                transaction.replace(this.containerId, portGraphFragment, null);
                                transaction.addToBackStack(null);
                                transaction.commit();
                            } else {
                                Toast.makeText(
                                                toggleGridFragment.requireActivity(),
                                                "select at least one sensor or port",
                                                Toast.LENGTH_SHORT)
                                        .show();
                            }
                        } else {
                            Boolean[] switchStates = toggleGridFragment.largeStates;
                            ToggleButton[] toggles = toggleGridFragment.largeToggles;
                            for (int i = 0; i < 12; i++) {
                                switchStates[i] = toggleGridFragment.largeSwitches[i].isChecked();
                                AppState.analogDigitalStates.put(i, switchStates[i]);
                                portStates.put(i, toggles[i].isChecked());
                            }
                            AppState.portStates = portStates;
                            Boolean[] sensorStates = toggleGridFragment.largeFlags;
                            for (int i = 0; i < 17; i++) {
                                sensorStates[i] = (Boolean) AppState.sensorStates.get(i);
                            }
                            // The merged layout has 29 entries in the same order as type 0:
                            // sensors at 0 to 16, then port switches at 17 to 28.
                            Boolean[] combined = new Boolean[29];
                            System.arraycopy(sensorStates, 0, combined, 0, sensorStates.length);
                            System.arraycopy(switchStates, 0, combined, sensorStates.length, switchStates.length);
                            for (int i = 0; i < 29; i++) {
                                boolean value = combined[i];
                                boolean[] flags = toggleGridFragment.flags;
                                flags[i] = value;
                                sensorValues.put(i, flags[i]);
                            }
                            // All 12 port toggles and all 17 sensor flags take part in this
                            // selection test.
                            if (toggles[0].isChecked()
                                    || toggles[1].isChecked()
                                    || toggles[2].isChecked()
                                    || toggles[3].isChecked()
                                    || toggles[4].isChecked()
                                    || toggles[5].isChecked()
                                    || toggles[6].isChecked()
                                    || toggles[7].isChecked()
                                    || toggles[8].isChecked()
                                    || toggles[9].isChecked()
                                    || toggles[10].isChecked()
                                    || toggles[11].isChecked()
                                    || sensorStates[0]
                                    || sensorStates[1]
                                    || sensorStates[2]
                                    || sensorStates[3]
                                    || sensorStates[4]
                                    || sensorStates[5]
                                    || sensorStates[6]
                                    || sensorStates[7]
                                    || sensorStates[8]
                                    || sensorStates[9]
                                    || sensorStates[10]
                                    || sensorStates[11]
                                    || sensorStates[12]
                                    || sensorStates[13]
                                    || sensorStates[14]
                                    || sensorStates[15]
                                    || sensorStates[16]) {
                                arguments.putSerializable("sensorAndAnaDiValues", sensorValues);
                                arguments.putSerializable("portStates", portStates);
                                arguments.putString("0.1", toggleGridFragment.version);
                                portGraphFragment.setArguments(arguments);
                                FragmentManager fragmentManager = toggleGridFragment.requireActivity().getSupportFragmentManager();
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                transaction.replace(this.containerId, portGraphFragment, null);
                                transaction.addToBackStack(null);
                                transaction.commit();
                            } else {
                                Toast.makeText(
                                                toggleGridFragment.requireActivity(),
                                                "select at least one sensor or port",
                                                Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }
                    } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
                        // The second board kind does no firmware check: 4 ports and 2 sensors
                        // merge into 6 flags, sensors first, stored in pairFlags.
                        Boolean[] compactStates = toggleGridFragment.compactStates;
                        ToggleButton[] compactToggles = toggleGridFragment.compactToggles;
                        for (int i = 0; i < 4; i++) {
                            compactStates[i] = toggleGridFragment.compactSwitches[i].isChecked();
                            AppState.analogDigitalStates.put(i, compactStates[i]);
                            portStates.put(i, compactToggles[i].isChecked());
                        }
                        AppState.portStates = portStates;
                        Boolean[] pairStates = toggleGridFragment.pairStates;
                        for (int i = 0; i < 2; i++) {
                            pairStates[i] = (Boolean) AppState.sensorStates.get(i);
                        }
                        Boolean[] combined = new Boolean[6];
                        System.arraycopy(pairStates, 0, combined, 0, pairStates.length);
                        System.arraycopy(compactStates, 0, combined, pairStates.length, compactStates.length);
                        for (int i = 0; i < 6; i++) {
                            boolean value = combined[i];
                            boolean[] pairFlags = toggleGridFragment.pairFlags;
                            pairFlags[i] = value;
                            sensorValues.put(i, pairFlags[i]);
                        }
                        // One of the four toggles or either of the two sensors is enough to
                        // navigate.
                        if (compactToggles[0].isChecked()
                                || compactToggles[1].isChecked()
                                || compactToggles[2].isChecked()
                                || compactToggles[3].isChecked()
                                || pairStates[0]
                                || pairStates[1]) {
                            arguments.putSerializable("sensorAndAnaDiValues", sensorValues);
                            arguments.putSerializable("portStates", portStates);
                            arguments.putString("0.1", toggleGridFragment.version);
                            portGraphFragment.setArguments(arguments);
                            FragmentManager fragmentManager = toggleGridFragment.requireActivity().getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.replace(this.containerId, portGraphFragment, null);
                            transaction.addToBackStack(null);
                            transaction.commit();
                        } else {
                            Toast.makeText(
                                            toggleGridFragment.requireActivity(),
                                            "select at least one sensor or port",
                                            Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } else {
                        // Other boards parse the firmware version too, but here 1000 or above
                        // selects the smaller 6-port layout and below 1000 the 8-port one, the
                        // reverse of the first board kind.
                        int firmwareVersion = Integer.parseInt(AppState.firmwareVersion);
                        Switch[] mediumSwitches = toggleGridFragment.mediumSwitches;
                        Boolean[] spareStates = toggleGridFragment.spareStates;
                        Boolean[] mediumStates = toggleGridFragment.mediumStates;
                        ToggleButton[] mediumToggles = toggleGridFragment.mediumToggles;
                        if (1000 <= firmwareVersion) {
                            for (int i = 0; i < 6; i++) {
                                mediumStates[i] = mediumSwitches[i].isChecked();
                                AppState.analogDigitalStates.put(i, mediumStates[i]);
                                portStates.put(i, mediumToggles[i].isChecked());
                            }
                            AppState.portStates = portStates;
                            // itemCount sensor entries are refreshed into checkbox. combined then
                            // takes itemCount of them plus mediumStates.length - 2 switch states;
                            // with itemCount 8 and an 8-entry mediumStates that is 8 + 6 = 14.
                            for (int i = 0; i < toggleGridFragment.itemCount; i++) {
                                toggleGridFragment.checkbox[i] = (Boolean) AppState.sensorStates.get(i);
                            }
                            Boolean[] combined = new Boolean[14];
                            System.arraycopy(toggleGridFragment.checkbox, 0, combined, 0, toggleGridFragment.itemCount);
                            System.arraycopy(mediumStates, 0, combined, toggleGridFragment.itemCount, mediumStates.length - 2);
                            // slotCount merged entries are copied into spareStates and
                            // sensorValues, so slotCount must not exceed 14.
                            for (int i = 0; i < toggleGridFragment.slotCount; i++) {
                                spareStates[i] = combined[i];
                                sensorValues.put(i, spareStates[i]);
                            }
                            // The test reads checkbox 0 to 7 directly, so checkbox must hold at
                            // least 8 entries on this path.
                            if (mediumToggles[0].isChecked()
                                    || mediumToggles[1].isChecked()
                                    || mediumToggles[2].isChecked()
                                    || mediumToggles[3].isChecked()
                                    || mediumToggles[4].isChecked()
                                    || mediumToggles[5].isChecked()
                                    || toggleGridFragment.checkbox[0]
                                    || toggleGridFragment.checkbox[1]
                                    || toggleGridFragment.checkbox[2]
                                    || toggleGridFragment.checkbox[3]
                                    || toggleGridFragment.checkbox[4]
                                    || toggleGridFragment.checkbox[5]
                                    || toggleGridFragment.checkbox[6]
                                    || toggleGridFragment.checkbox[7]) {
                                arguments.putSerializable("sensorAndAnaDiValues", sensorValues);
                                arguments.putSerializable("portStates", portStates);
                                arguments.putString("0.1", toggleGridFragment.version);
                                portGraphFragment.setArguments(arguments);
                                FragmentManager fragmentManager = toggleGridFragment.requireActivity().getSupportFragmentManager();
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                transaction.replace(this.containerId, portGraphFragment, null);
                                transaction.addToBackStack(null);
                                transaction.commit();
                            } else {
                                Toast.makeText(
                                                toggleGridFragment.requireActivity(),
                                                "select at least one sensor or port",
                                                Toast.LENGTH_SHORT)
                                        .show();
                            }
                        } else {
                            // Below firmware 1000, all 8 medium ports are read and recorded.
                            for (int i = 0; i < 8; i++) {
                                mediumStates[i] = mediumSwitches[i].isChecked();
                                AppState.analogDigitalStates.put(i, mediumStates[i]);
                                portStates.put(i, mediumToggles[i].isChecked());
                            }
                            AppState.portStates = portStates;
                            for (int i = 0; i < 7; i++) {
                                toggleGridFragment.checkbox[i] = (Boolean) AppState.sensorStates.get(i);
                            }
                            // Sensor checkbox entries come first and the 8 switch states after
                            // them, and all 15 merged entries go to spareStates and sensorValues.
                            Boolean[] combined = new Boolean[15];
                            Boolean[] checkedStates = toggleGridFragment.checkbox;
                            System.arraycopy(checkedStates, 0, combined, 0, checkedStates.length);
                            System.arraycopy(mediumStates, 0, combined, toggleGridFragment.checkbox.length, mediumStates.length);
                            for (int i = 0; i < 15; i++) {
                                spareStates[i] = combined[i];
                                sensorValues.put(i, spareStates[i]);
                            }
                            if (mediumToggles[0].isChecked()
                                    || mediumToggles[1].isChecked()
                                    || mediumToggles[2].isChecked()
                                    || mediumToggles[3].isChecked()
                                    || mediumToggles[4].isChecked()
                                    || mediumToggles[5].isChecked()
                                    || mediumToggles[6].isChecked()
                                    || mediumToggles[7].isChecked()
                                    || toggleGridFragment.checkbox[0]
                                    || toggleGridFragment.checkbox[1]
                                    || toggleGridFragment.checkbox[2]
                                    || toggleGridFragment.checkbox[3]
                                    || toggleGridFragment.checkbox[4]
                                    || toggleGridFragment.checkbox[5]
                                    || toggleGridFragment.checkbox[6]) {
                                arguments.putSerializable("sensorAndAnaDiValues", sensorValues);
                                arguments.putSerializable("portStates", portStates);
                                // Like the matching type 0 branch, this path passes the literal
                                // "0.1" instead of the fragment's version field.
                                arguments.putString("0.1", "0.1");
                                portGraphFragment.setArguments(arguments);
                                FragmentManager fragmentManager = toggleGridFragment.requireActivity().getSupportFragmentManager();
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                transaction.replace(this.containerId, portGraphFragment, null);
                                transaction.addToBackStack(null);
                                transaction.commit();
                            } else {
                                // Only this firmware path uses ToastHelper for the empty-selection
                                // message; the other toggle-grid paths call Toast.makeText.
                                ToastHelper.cancel();
                                ToastHelper.show(
                                        toggleGridFragment.requireActivity(),
                                        "select at least one sensor or port");
                            }
                        }
                    }
                } else {
                    // When not connected, nothing is read or written, not even stepCount, and the
                    // connect message is shown.
                    ToastHelper.cancel();
                    ToastHelper.show(
                            toggleGridFragment.requireContext(),
                            "Please Connect the PeeCee");
                }
                return;
            }
        }
    }

    /**
     * Type 5 follows the same steps as type 4 but shows BarGraphFragment2. The clicked view is
     * not used.
     */
    private void replaceFragment(View view) {
        // Uses the same field layout as types 1, 2 and 4: host is the app.graph.ui
        // GraphSelectFragment, target the BarGraphFragment2, payload the mode, and extras the
        // bundle that receives it.
        app.graph.ui.GraphSelectFragment graphMenuFragment = (app.graph.ui.GraphSelectFragment) this.host;
        BarGraphFragment2 sensorGraph2 = (BarGraphFragment2) this.target;
        sensorGraph2.setArguments((Bundle) this.bundle);
        FragmentManager fragmentManager = graphMenuFragment.requireActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String mode = (String) this.payload;
        Bundle extraArguments = (Bundle) this.extras;
        extraArguments.putString("0.1", mode);
        // This call replaces the arguments set from this.bundle above, so the graph keeps the
        // extras bundle carrying the mode.
        sensorGraph2.setArguments(extraArguments);
        transaction.replace(this.containerId, sensorGraph2, null);
        transaction.addToBackStack(null);
        // commit only schedules the transaction; the fragment swap happens afterwards on the main
        // thread.
        transaction.commit();
    }
}
