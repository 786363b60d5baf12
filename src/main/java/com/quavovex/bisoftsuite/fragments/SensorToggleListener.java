/*
 * Manages the four check toggles of the 4-in-1 sensor on the accessories screen, tracking which
 * single sub-sensor is selected. A check is refused while sensors are locked. Checking selects one
 * sub-sensor: the other three toggles are cleared, the shared "4-in-1 SENSOR" connection is set
 * TRUE and AiState.fourInOneSensors is reduced to this sensor's name. Unchecking first resets
 * every decision block in the project's binary tree that reads this sensor, then clears the
 * connection, removes the name and shows a toast.
 */
package com.quavovex.bisoftsuite.fragments;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.quavovex.bisoftsuite.data.Block;
import com.quavovex.bisoftsuite.data.DecisionNode;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.NodeType;

import app.assembly.FlowProject;
import app.toast.ToastHelper;
import state.AiState;

import java.util.ArrayList;
import java.util.Iterator;

public final class SensorToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final com.quavovex.bisoftsuite.fragments.AccessoriesFragment fragment;
    public final android.widget.CompoundButton button;
    public final int selectedBackgroundRes;
    public final int sensorTypeId;
    public final java.lang.String sensorKey;
    public final java.lang.String sensorName;
    public final int[] ports;
    public final int defaultBackgroundRes;

    public SensorToggleListener(com.quavovex.bisoftsuite.fragments.AccessoriesFragment fragment, android.widget.CompoundButton button, int selectedBackgroundRes, java.lang.String sensorName, int[] ports, int defaultBackgroundRes) {
        super();
        this.fragment = fragment;
        this.button = button;
        this.selectedBackgroundRes = selectedBackgroundRes;
        // The layer id and connection key are fixed for all four sub-sensors, so every instance
        // shares one icon slot and one map entry.
        this.sensorTypeId = 2131361864;
        this.sensorKey = "4-in-1 SENSOR";
        this.sensorName = sensorName;
        this.ports = ports;
        this.defaultBackgroundRes = defaultBackgroundRes;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AccessoriesFragment fragment = this.fragment;
        CompoundButton button = this.button;
        // A check is refused only when sensors are not unlocked and at least one of the three
        // locks is set. With no lock set, the toggle works even if sensorsUnlocked is false.
        if (!AiState.sensorsUnlocked && (AiState.firstLockActive || AiState.secondLockActive || AiState.thirdLockActive)) {
            button.setChecked(false);
        } else {
            int sensorTypeId = this.sensorTypeId;
            String sensorKey = this.sensorKey;
            String sensorName = this.sensorName;
            if (isChecked) {
                button.setBackgroundResource(selectedBackgroundRes);
                // Only one sensor of the 4-in-1 sensor stays selected
                ToggleButton toggle1 = fragment.distanceSensorToggle;
                // Each toggle is compared by reference so the pressed one is not cleared.
                // Unchecking a checked sibling fires its own listener; doing this before the put
                // and list reset below keeps this sensor's TRUE and name as the final state.
                if (button != toggle1) {
                    toggle1.setChecked(false);
                }
                ToggleButton toggle2 = fragment.gestureSensorToggle;
                if (button != toggle2) {
                    toggle2.setChecked(false);
                }
                ToggleButton toggle3 = fragment.lightSensorToggle;
                if (button != toggle3) {
                    toggle3.setChecked(false);
                }
                ToggleButton toggle4 = fragment.colorSensorToggle;
                if (button != toggle4) {
                    toggle4.setChecked(false);
                }
                fragment.setLayerIcon(sensorTypeId, 2131231223);
                AiState.additionalConnections.put(sensorKey, Boolean.TRUE);
                ArrayList list = AiState.fourInOneSensors;
                // After a check, fourInOneSensors holds exactly one name: this sensor's.
                list.clear();
                list.add(sensorName);
                // The enable toast appears only for a real press, not when the toggle is checked
                // from code.
                if (compoundButton.isPressed()) {
                    ToastHelper.prepare();
                    // The distance sensor is shown to the user as the proximity sensor in both
                    // toasts.
                    if (sensorName.equals("DISTANCE SENSOR")) {
                        ToastHelper.show(fragment.q(), "PC - PROXIMITY SENSOR Enabled");
                    } else {
                        ToastHelper.show(fragment.q(), "PC - " + sensorName + " Enabled");
                    }
                }
            } else {
                FlowProject flowProject = fragment.flowProject;
                // Decision blocks are reset only when a project, its logic flow data and its
                // binary tree all exist. Otherwise only the UI and state updates below run.
                if (flowProject != null && flowProject.getmLogicFlowData() != null && fragment.flowProject.getmLogicFlowData().getBinaryTree() != null) {
                    int[] portValues = {0, 0};
                    // Reset every decision block that reads this sensor
                    Iterator iterator = FlowUtils.iterateBinaryTree(fragment.flowProject);
                    while (iterator.hasNext()) {
                        Block block = (Block) iterator.next();
                        if (block.getType() == NodeType.DECISION) {
                            DecisionNode decisionNode = (DecisionNode) block;
                            // The key test does not depend on port, so a block whose input list
                            // has either key is reset once per entry in ports. With an empty ports
                            // array, no block is reset.
                            for (int port : ports) {
                                if (decisionNode.getPort() == port || (decisionNode.getmInputList()
                                        .containsKey("4-in-1 SENSOR -> " + sensorName.toUpperCase())
                                        || decisionNode.getmInputList().containsKey("PC -> " + sensorName.toUpperCase()))) {
                                    // The keys are built with the upper-cased name; for example,
                                    // "Gesture Sensor" gives "4-in-1 SENSOR -> GESTURE SENSOR" and
                                    // "PC -> GESTURE SENSOR". Both are cleared to values {0, 0}
                                    // and condition '>'.
                                    decisionNode.setAllPortValues("4-in-1 SENSOR -> " + sensorName.toUpperCase(), portValues);
                                    decisionNode.setConditionValues("4-in-1 SENSOR -> " + sensorName.toUpperCase(), '>');
                                    decisionNode.setAllPortValues("PC -> " + sensorName.toUpperCase(), portValues);
                                    decisionNode.setConditionValues("PC -> " + sensorName.toUpperCase(), '>');
                                    // The block's own port falls back to -1, with value 0 and
                                    // condition '>'.
                                    decisionNode.setPort(-1);
                                    decisionNode.setPortValue(0);
                                    decisionNode.setCondition('>');
                                }
                            }
                        }
                    }
                }
                button.setBackgroundResource(defaultBackgroundRes);
                fragment.setLayerIcon(sensorTypeId, 2131231224);
                AiState.additionalConnections.put(sensorKey, Boolean.FALSE);
                // This removes only the first occurrence of the name from the list.
                AiState.fourInOneSensors.remove(sensorName);
                ToastHelper.prepare();
                if (sensorName.equals("DISTANCE SENSOR")) {
                    ToastHelper.show(fragment.q(), "PC - PROXIMITY SENSOR Disabled");
                } else {
                    ToastHelper.show(fragment.q(), "PC - " + sensorName + " Disabled");
                }
            }
        }
    }
}
