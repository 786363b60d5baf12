/*
 * Handles two kinds of check changes, selected by mode. Mode 0 drives the accelerometer toggle of
 * an AccessoriesFragment: turning it on records the connection in AppState and, for a real press,
 * shows a toast; turning it off first resets the accelerometer and gyro inputs of each decision
 * block in the current program through applyAccelerometerPorts, then records the disconnection.
 * Any other mode keeps a ChipGroup's selection consistent with the toggled chip.
 */
package com.quavovex.bisoftsuite.fragments;

import android.view.View;
import android.widget.CompoundButton;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.data.Block;
import com.quavovex.bisoftsuite.data.DecisionNode;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.NodeType;
import com.quavovex.bisoftsuite.data.ProgramState;
import com.google.android.material.chip.ChipGroup;

import app.toast.ToastHelper;
import app.state.AppState;

public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    /**
     * An AccessoriesFragment for mode 0 and a ChipGroup for any other mode; onCheckedChanged casts
     * it by mode.
     */
    public final Object target;

    public ToggleCheckListener(Object target, int mode){
        this.mode = mode;
        this.target = target;
    }

    /*
    * Resets the values of the given sensor input and its PC equivalent in a decision block
    * when the block uses the given port or either of the two inputs.
    * */
    public static void applyAccelerometerPorts(DecisionNode decision, int portID, String sensorInput,
                                                String forwardToAction, int[] fill){
        // Example: a decision on port 47, or one whose input list has "ACCELEROMETER -> O7" or "PC
        // -> ACCELEROMETER X", gets both inputs filled with {32768, 32768} and its condition set
        // to '>'; any other decision is left untouched.
        if(decision.getPort() == portID || decision.getmInputList().containsKey(sensorInput) ||
                decision.getmInputList().containsKey(forwardToAction)){
            decision.setAllPortValues(sensorInput, fill);
            decision.setConditionValues(sensorInput, '>');
            decision.setAllPortValues(forwardToAction, fill);
            FlowUtils.setConditionAndPort(decision, forwardToAction, '>', -1, 0);
            decision.setCondition('>');
        }
    }
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch(mode){
            case 0:
                // The toggle may change only if overrideBlockingFlags is set or all three blocking
                // flags are clear; otherwise it is forced back off, which calls this listener
                // again with isChecked false, takes this same branch and stops because the state
                // no longer changes.
                if((AppState.overrideBlockingFlags || (!AppState.primaryBlockingFlag && !AppState.secondaryBlockingFlag && !AppState.tertiaryBlockingFlag))){
                    if(isChecked){
                        ((AccessoriesFragment)target).accelerometerToggle.setBackgroundResource(R.drawable.accelerometer_on_background);
                        AppState.additionalConnections.put("ACCELEROMETER", true);
                        // The enable toast needs a real press, so programmatic checks stay silent;
                        // the disable toast below shows on every uncheck.
                        if (buttonView.isPressed()) {
                            ToastHelper.prepare();
                            ToastHelper.show(((AccessoriesFragment)target).getContext(), "PC - Accelerometer & Gyro Enabled");
                        }
                    } else {
                        // The project or its logic data may be null, in which case no decision
                        // block is reset but the toggle still turns off.
                        if(((AccessoriesFragment)target).flowProject != null && (((AccessoriesFragment)target).flowProject.getmLogicFlowData() != null)){
                            ProgramState pgm = ((AccessoriesFragment)target).flowProject.getmLogicFlowData();
                            if(pgm.getBinaryTree() != null){
                                for (Object item :
                                        pgm.getBinaryTree()) {
                                    Block b = (Block) item;
                                    if (b.getType() == NodeType.DECISION) {
                                        DecisionNode d = (DecisionNode) b;
                                        // Ports 47 to 49 pair with accelerometer axes X, Y and Z
                                        // and reset to 32768; ports 50 to 52 pair with the gyro
                                        // axes and reset to 2500.
                                        applyAccelerometerPorts(d, 47, "ACCELEROMETER -> O7", "PC -> ACCELEROMETER X",
                                                new int[]{32768, 32768});
                                        applyAccelerometerPorts(d, 48, "ACCELEROMETER -> O8", "PC -> ACCELEROMETER Y",
                                                new int[]{32768, 32768});
                                        applyAccelerometerPorts(d, 49, "ACCELEROMETER -> O9", "PC -> ACCELEROMETER Z",
                                                new int[]{32768, 32768});

                                        applyAccelerometerPorts(d, 50, "GYRO -> O7", "PC -> GYRO X",
                                                new int[]{2500, 2500});
                                        applyAccelerometerPorts(d, 51, "GYRO -> O8", "PC -> GYRO Y",
                                                new int[]{2500, 2500});
                                        applyAccelerometerPorts(d, 52, "GYRO -> O9", "PC -> GYRO Z",
                                                new int[]{2500, 2500});
                                    }
                                }
                            }
                        }

                        ((AccessoriesFragment)target).accelerometerToggle.setBackgroundResource(R.drawable.accelerometer_off_background);
                        AppState.additionalConnections.put("ACCELEROMETER", false);
                        ToastHelper.prepare();
                        ToastHelper.show(((AccessoriesFragment)target).getContext(), "PC - Accelerometer & Gyro Disabled");
                    }
                } else{
                    ((AccessoriesFragment)target).accelerometerToggle.setChecked(false);
                }
                break;
            default:
                // Modes other than 0 treat target as the ChipGroup that contains buttonView.
                ChipGroup cg = (ChipGroup) target;
                int checkedId = buttonView.getId();
                // A group that needs a selection keeps its last chip checked.
                if (cg.getCheckedChipIds().isEmpty() && cg.isSelectionRequired()) {
                    buttonView.setChecked(true);
                } else if (isChecked) {
                    // check() unchecks the previous chip in single selection.
                    cg.check(checkedId);
                } else if (cg.getCheckedChipId() == checkedId) {
                    // Clears the group only when the unchecked chip is still the one the group
                    // reports as checked; unchecking any other chip changes nothing here.
                    cg.check(View.NO_ID);
                }
                break;
        }
    }
}
