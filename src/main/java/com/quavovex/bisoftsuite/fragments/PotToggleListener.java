/*
 * Enables or disables one potentiometer accessory, potIndex 1 to 6, in AccessoriesFragment.
 * Enabling sets the wide background on the toggle and records true under key in
 * AiState.additionalConnections. Unless that pot's AiState flag is already set, it also shows a
 * toast and calls setAccGyroEnabled(potIndex, true). Disabling first walks the project's binary
 * tree and resets every decision node tied to this pot. It then restores the normal background,
 * records false, disables the pot, shows a toast and removes output port potIndex + 3.
 */
package com.quavovex.bisoftsuite.fragments;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.data.Block;
import com.quavovex.bisoftsuite.data.DecisionNode;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.NodeType;

import java.util.Iterator;

import app.toast.ToastHelper;
import state.AiState;

public final class PotToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final AccessoriesFragment fragment;
    public final ToggleButton toggle;
    public final int potIndex;
    public final String key;

    public PotToggleListener(AccessoriesFragment accessoriesFragment, ToggleButton tButton, int potIndex, String key) {
        this.fragment = accessoriesFragment;
        this.toggle = tButton;
        this.potIndex = potIndex;
        this.key = key;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        View view = this.toggle;
        int potIndex = this.potIndex;
        String key = this.key;
        // Stays 0 when potIndex is outside 1 to 6. Passing 0 to setBackgroundResource removes the
        // background.
        int bgResId = 0;
        boolean alreadyCheckedFlag;
        if (isChecked) {
            switch (potIndex) {
                case 1:
                    bgResId = R.drawable.pot1_acc_box_width;
                    break;
                case 2:
                    bgResId = R.drawable.pot2_acc_box_width;
                    break;
                case 3:
                    bgResId = R.drawable.pot3_acc_box_width;
                    break;
                case 4:
                    bgResId = R.drawable.pot4_acc_box_width;
                    break;
                case 5:
                    bgResId = R.drawable.pot5_acc_box_width;
                    break;
                case 6:
                    bgResId = R.drawable.pot6_acc_box_width;
                    break;
            }
            view.setBackgroundResource(bgResId);
            AiState.additionalConnections.put(key, true);
            switch (potIndex) {
                case 1:
                    // Each pot has its own AiState flag. When the flag is already true, enabling
                    // shows no toast and does not call setAccGyroEnabled. Indexes outside 1 to 6
                    // count as not set.
                    alreadyCheckedFlag = AiState.flagE0Upper;
                    break;
                case 2:
                    alreadyCheckedFlag = AiState.flagF0Upper;
                    break;
                case 3:
                    alreadyCheckedFlag = AiState.flagG0Upper;
                    break;
                case 4:
                    alreadyCheckedFlag = AiState.flagH0Upper;
                    break;
                case 5:
                    alreadyCheckedFlag = AiState.flagI0Upper;
                    break;
                case 6:
                    alreadyCheckedFlag = AiState.flagJ0Upper;
                    break;
                default:
                    alreadyCheckedFlag = false;
                    break;
            }
            if (!alreadyCheckedFlag) {
                ToastHelper.cancel();
                ToastHelper.showMessage(this.fragment.q(), "KLAW - POT " + potIndex + " Enabled");
                AccessoriesFragment.setAccGyroEnabled(potIndex, true);
                return;
            }
            return;
        } else if (!(this.fragment.flowProject == null || this.fragment.flowProject.getmLogicFlowData() == null || this.fragment.flowProject.getmLogicFlowData().getBinaryTree() == null)) {
            // One array object is shared by every matched node, since each call to
            // setAllPortValues receives this same array.
            int[] iArr = {0, 0};
            Iterator iterateBinaryTree = FlowUtils.iterateBinaryTree(this.fragment.flowProject);
            while (iterateBinaryTree.hasNext()) {
                Block block = (Block) iterateBinaryTree.next();
                if (block.getType() == NodeType.DECISION) {
                    DecisionNode decisionNode = (DecisionNode) block;
                    // A node matches if its port is potIndex + 3 (pot 2 gives port 5) or its input
                    // list has this pot's "POT -> D" key. A matched node gets that input set to
                    // zeros with a '>' condition, and its own port, value and condition reset to
                    // -1, 0 and '>'.
                    if (decisionNode.getPort() == this.potIndex + 3 || decisionNode.getmInputList().containsKey("POT -> D" + this.potIndex)) {
                        decisionNode.setAllPortValues("POT -> D" + this.potIndex, iArr);
                        decisionNode.setConditionValues("POT -> D" + this.potIndex, '>');
                        decisionNode.setPort(-1);
                        decisionNode.setPortValue(0);
                        decisionNode.setCondition('>');
                    }
                }
            }
        }
        // Reached both after the tree reset and when the tree is missing, since only the enable
        // branch returns early.
        switch (potIndex) {
            case 1:
                bgResId = R.drawable.pot1_acc_box;
                break;
            case 2:
                bgResId = R.drawable.pot2_acc_box;
                break;
            case 3:
                bgResId = R.drawable.pot3_acc_box;
                break;
            case 4:
                bgResId = R.drawable.pot4_acc_box;
                break;
            case 5:
                bgResId = R.drawable.pot5_acc_box;
                break;
            case 6:
                bgResId = R.drawable.pot6_acc_box;
                break;
        }
        view.setBackgroundResource(bgResId);
        AiState.additionalConnections.put(key, false);
        AccessoriesFragment.setAccGyroEnabled(potIndex, false);
        ToastHelper.cancel();
        ToastHelper.showMessage(this.fragment.q(), "KLAW - POT " + potIndex + " Disabled");
        // potIndex + 3 is the port number used above to match decision nodes, so both the nodes
        // and the output port are cleared for this pot.
        this.fragment.removeOutputPort(potIndex + 3);
    }
}
