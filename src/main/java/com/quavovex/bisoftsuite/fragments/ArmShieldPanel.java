/*
 * Handles check changes of the accessory toggles on an AccessoriesFragment, and the id given at
 * construction picks which branch of onCheckedChanged runs. Each branch writes the accessory's on
 * or off state into the shared AppState.additionalConnections map, swaps a toggle background or a
 * layer icon on the fragment, and usually shows a toast. Turning a sensor off also walks the
 * decision nodes of the fragment's flow project and resets the ones tied to that sensor. Turning
 * an output or an alternate touch pad off instead asks the fragment to remove ports by number.
 * Primary and alternate touch-pad toggles uncheck each other, and several branches choose views
 * and ports by parsing AppState.firmwareVersion.
 */
package com.quavovex.bisoftsuite.fragments;

import android.widget.CompoundButton;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.data.Block;
import com.quavovex.bisoftsuite.data.DecisionNode;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.NodeType;

import app.toast.ToastHelper;
import app.state.AppState;

import java.util.Iterator;

/**
 * Reacts to the sensor toggles of the fragment; {@code id} tells which toggle this listener belongs to.
 * Disabling a sensor also resets the decision nodes of the current flow that read from it.
 */
public final class ArmShieldPanel implements CompoundButton.OnCheckedChangeListener {

    /**
     * Selects the branch of onCheckedChanged. The values 0 to 12 each have their own case, and any
     * other value, negatives included, falls through to the microphone branch.
     */
    public final int id;
    /**
     * The fragment whose toggles, layer icons, flowProject and port-removal helpers every branch
     * acts on. It is final, so a listener stays tied to the fragment it was built with.
     */
    public final AccessoriesFragment ArmShieldPanel;

    /**
     * Binds the listener to one fragment and one branch id. The id is not checked, so a value
     * outside 0 to 12 gives the microphone behaviour.
     */
    public ArmShieldPanel(AccessoriesFragment aiFeatureFragment, int i) {
        this.id = i;
        this.ArmShieldPanel = aiFeatureFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Every case reads and writes AppState statics, so the effect of one toggle can depend on
        // toggles handled earlier. Examples are the touch-pad selected flags, the connection map
        // and firmwareVersion.
        switch (this.id) {
            case 0:
                AccessoriesFragment aiFeatureFragment = this.ArmShieldPanel;
                // Checking touch pad 0 marks it connected under the key without a space ("TOUCH
                // PAD0"). The alternate toggle of this pad uses the spaced key "TOUCH PAD 0"
                // instead.
                if (z) {
                    aiFeatureFragment.touchPad0Toggle.setBackgroundResource(R.drawable.compoundbutton_1on);
                    AppState.additionalConnections.put("TOUCH PAD0", true);
                    // touchPad0Selected guards the toast. A second true event while the pad is
                    // already selected, such as a re-check from code, shows nothing and leaves the
                    // flag true.
                    if (!AppState.touchPad0Selected) {
                        ToastHelper.getInstance();
                        ToastHelper.show(aiFeatureFragment.q(), "PC - Touch 0 Selected");
                        AppState.touchPad0Selected = true;
                    }
                    // Keeps the primary and alternate touch pad 0 toggles exclusive. The
                    // alternate's sensorStates entry is dropped first. setChecked(false) then runs
                    // whatever listener the alternate toggle has, synchronously and only if its
                    // state actually changes.
                    if (aiFeatureFragment.touchPad0AltToggle.isChecked()) {
                        AppState.sensorStates.remove("TOUCH PAD 0");
                        aiFeatureFragment.touchPad0AltToggle.setChecked(false);
                    }
                    // The play icon on swipe_view is shared with the alternate touch pad 0 branch,
                    // so either toggle being on shows it.
                    aiFeatureFragment.setLayerIcon(R.id.swipe_view, R.drawable.play_icon);
                    return;
                }
                // The tree walk runs only when flowProject, its logic flow data and its binary
                // tree are all non-null. If any of them is null, no node is touched, but the
                // background, icon, flag and toast below are still updated.
                if (aiFeatureFragment.flowProject != null && aiFeatureFragment.flowProject.getmLogicFlowData() != null && aiFeatureFragment.flowProject.getmLogicFlowData().getBinaryTree() != null) {
                    // A single zero pair {0, 0} is passed for both input keys of every matching
                    // node in this walk.
                    int[] iArr = {0, 0};
                    Iterator<Block> it = FlowUtils.iterateBinaryTree(aiFeatureFragment.flowProject);
                    while (it.hasNext()) {
                        Block next = it.next();
                        // The type check comes before the cast, so only blocks reporting
                        // NodeType.DECISION are handled as DecisionNode and all other blocks are
                        // skipped.
                        if (next.getType() == NodeType.DECISION) {
                            DecisionNode decisionNode = (DecisionNode) next;
                            // A node matches if its port is 1029 or its input list already holds
                            // either touch pad 0 key. A node holding only "PC -> TOUCH 0" still
                            // gets both keys reset below.
                            if (decisionNode.getPort() == 1029 || decisionNode.getmInputList().containsKey("TOUCH PAD0 -> 0") || decisionNode.getmInputList().containsKey("PC -> TOUCH 0")) {
                                // Zero values and a '>' condition go to the touch-pad key, then
                                // zero values to the PC key. Next comes
                                // FlowUtils.setConditionAndPort with '>', -1 and 0, and finally
                                // the node-wide '>' condition. Every sensor branch below repeats
                                // this same sequence with its own keys and port.
                                decisionNode.setAllPortValues("TOUCH PAD0 -> 0", iArr);
                                decisionNode.setConditionValues("TOUCH PAD0 -> 0", '>');
                                decisionNode.setAllPortValues("PC -> TOUCH 0", iArr);
                                FlowUtils.setConditionAndPort(decisionNode, "PC -> TOUCH 0", '>', -1, 0);
                                decisionNode.setCondition('>');
                            }
                        }
                    }
                }
                // These UI resets run whether or not the tree walk happened.
                aiFeatureFragment.touchPad0Toggle.setBackgroundResource(R.drawable.compoundbutton_1);
                aiFeatureFragment.setLayerIcon(R.id.swipe_view, R.drawable.stop_default);
                // "TOUCH PAD0" is set false only when the alternate toggle is unchecked. While the
                // alternate is still on, the key keeps whatever value it last had.
                if (!aiFeatureFragment.touchPad0AltToggle.isChecked()) {
                    AppState.additionalConnections.put("TOUCH PAD0", false);
                }
                // Clearing the flag re-arms the one-time "Selected" toast for the next time the
                // pad is checked.
                AppState.touchPad0Selected = false;
                ToastHelper.getInstance();
                ToastHelper.show(aiFeatureFragment.q(), "PC - Touch 0 Unselected");
                return;
            case 1:
                AccessoriesFragment aiFeatureFragment2 = this.ArmShieldPanel;
                if (z) {
                    AppState.additionalConnections.put("TEMPERATURE", true);
                    // isPressed() is true only while the button is in its pressed state, as during
                    // a touch. A setChecked(true) made from code therefore records the connection
                    // without a toast, while the off path below always toasts.
                    if (compoundButton.isPressed()) {
                        ToastHelper.getInstance();
                        ToastHelper.show(aiFeatureFragment2.q(), "PC - Temperature Sensor Enabled");
                    }
                } else {
                    // The same guarded reset as touch pad 0, here matching port 32 or the two
                    // temperature keys. The connection is set false afterwards for every outcome
                    // of the walk.
                    if (aiFeatureFragment2.flowProject != null && aiFeatureFragment2.flowProject.getmLogicFlowData() != null && aiFeatureFragment2.flowProject.getmLogicFlowData().getBinaryTree() != null) {
                        int[] iArr2 = {0, 0};
                        Iterator<Block> it2 = FlowUtils.iterateBinaryTree(aiFeatureFragment2.flowProject);
                        while (it2.hasNext()) {
                            Block next2 = it2.next();
                            if (next2.getType() == NodeType.DECISION) {
                                DecisionNode decisionNode2 = (DecisionNode) next2;
                                if (decisionNode2.getPort() == 32 || decisionNode2.getmInputList().containsKey("TEMPERATURE -> TMP") || decisionNode2.getmInputList().containsKey("PC -> TEMPERATURE")) {
                                    decisionNode2.setAllPortValues("TEMPERATURE -> TMP", iArr2);
                                    decisionNode2.setConditionValues("TEMPERATURE -> TMP", '>');
                                    decisionNode2.setAllPortValues("PC -> TEMPERATURE", iArr2);
                                    FlowUtils.setConditionAndPort(decisionNode2, "PC -> TEMPERATURE", '>', -1, 0);
                                    decisionNode2.setCondition('>');
                                }
                            }
                        }
                    }
                    AppState.additionalConnections.put("TEMPERATURE", false);
                    ToastHelper.getInstance();
                    ToastHelper.show(aiFeatureFragment2.q(), "PC - Temperature Sensor Disabled");
                }
                return;
            case 2:
                AccessoriesFragment aiFeatureFragment3 = this.ArmShieldPanel;
                if (z) {
                    // The beeper is an output, so this case has no tree walk. Enabling sets the
                    // beep icon on claws_view, and the toast again needs isPressed().
                    aiFeatureFragment3.setLayerIcon(R.id.claws_view, R.drawable.beep);
                    AppState.additionalConnections.put("BEEPER", true);
                    if (compoundButton.isPressed()) {
                        ToastHelper.getInstance();
                        ToastHelper.show(aiFeatureFragment3.q(), "PC - Beeper Enabled");
                    }
                } else {
                    // Disabling asks the fragment to drop output ports 22 and 29 rather than
                    // resetting decision nodes.
                    aiFeatureFragment3.removeOutputPort(22);
                    aiFeatureFragment3.removeOutputPort(29);
                    aiFeatureFragment3.setLayerIcon(R.id.claws_view, R.drawable.beep_off);
                    AppState.additionalConnections.put("BEEPER", false);
                    ToastHelper.getInstance();
                    ToastHelper.show(aiFeatureFragment3.q(), "PC - Beeper Disabled");
                }
                return;
            case 3:
                AccessoriesFragment aiFeatureFragment4 = this.ArmShieldPanel;
                if (z) {
                    // The left RGB uses signal_view for its icon, and the on path only records the
                    // connection.
                    aiFeatureFragment4.setLayerIcon(R.id.signal_view, R.drawable.led_icon);
                    AppState.additionalConnections.put("LEFT EYE", true);
                    if (compoundButton.isPressed()) {
                        ToastHelper.getInstance();
                        ToastHelper.show(aiFeatureFragment4.q(), "PC - Left RGB Enabled");
                    }
                } else {
                    // The left RGB owns three output ports, 1023 to 1025, and all three are
                    // removed on disable.
                    aiFeatureFragment4.removeOutputPort(1023);
                    aiFeatureFragment4.removeOutputPort(1024);
                    aiFeatureFragment4.removeOutputPort(1025);
                    aiFeatureFragment4.setLayerIcon(R.id.signal_view, R.drawable.led_icon_off);
                    AppState.additionalConnections.put("LEFT EYE", false);
                    ToastHelper.getInstance();
                    ToastHelper.show(aiFeatureFragment4.q(), "PC - Left RGB Disabled");
                }
                return;
            case 4:
                // Devices with a version above 1000 have a single eye instead of the right RGB LED
                AccessoriesFragment aiFeatureFragment5 = this.ArmShieldPanel;
                if (z) {
                    // firmwareVersion must be empty or a decimal integer. Integer.parseInt throws
                    // NumberFormatException for anything else, and nothing here catches it. With
                    // an empty version, no view changes and no log happen, but "RIGHT EYE" is
                    // still stored below.
                    if (!AppState.firmwareVersion.equals("")) {
                        if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                            // Tracing the check: with firmwareVersion "1200", 1000 < 1200 holds,
                            // so the toggle background and a layer icon switch to the numeric
                            // resource ids here. With "1000" the comparison is false and the else
                            // branch sets led_icon instead.
                            aiFeatureFragment5.rightEyeToggle.setBackgroundResource(2131231808);
                            aiFeatureFragment5.setLayerIcon(2131361894, 2131231478);
                        } else {
                            aiFeatureFragment5.setLayerIcon(2131361873, R.drawable.led_icon);
                        }
                    }
                    // Written for every firmware value, including an empty one, before the toast
                    // check.
                    AppState.additionalConnections.put("RIGHT EYE", true);
                    // The toast needs both a press and a non-empty version. getInstance() is still
                    // called when neither toast follows.
                    if (compoundButton.isPressed()) {
                        ToastHelper.getInstance();
                        if (!AppState.firmwareVersion.isEmpty()) {
                            if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                ToastHelper.show(aiFeatureFragment5.q(), "PC - Eye Enabled");
                            } else {
                                ToastHelper.show(aiFeatureFragment5.q(), "PC - Right RGB Enabled");
                            }
                        }
                    }
                } else {
                    // The off path parses the version again. An empty version skips both the port
                    // removal and the icon change, but the connection is still set false below.
                    if (!AppState.firmwareVersion.isEmpty()) {
                        if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                            // Above 1000, twelve RGB ports are removed through removeRgbPort: 23
                            // to 28 and 84 to 89.
                            aiFeatureFragment5.removeRgbPort(23);
                            aiFeatureFragment5.removeRgbPort(24);
                            aiFeatureFragment5.removeRgbPort(25);
                            aiFeatureFragment5.removeRgbPort(26);
                            aiFeatureFragment5.removeRgbPort(27);
                            aiFeatureFragment5.removeRgbPort(28);
                            aiFeatureFragment5.removeRgbPort(84);
                            aiFeatureFragment5.removeRgbPort(85);
                            aiFeatureFragment5.removeRgbPort(86);
                            aiFeatureFragment5.removeRgbPort(87);
                            aiFeatureFragment5.removeRgbPort(88);
                            aiFeatureFragment5.removeRgbPort(89);
                            // The background and icon go back to the numeric resource ids paired
                            // with the ones set on the enable path above.
                            aiFeatureFragment5.rightEyeToggle.setBackgroundResource(2131231809);
                            aiFeatureFragment5.setLayerIcon(2131361894, 2131231479);
                        } else {
                            // At 1000 or below, only output ports 1026 to 1028 are removed. This
                            // is the same three-port pattern the left RGB branch uses with 1023 to
                            // 1025.
                            aiFeatureFragment5.removeOutputPort(1026);
                            aiFeatureFragment5.removeOutputPort(1027);
                            aiFeatureFragment5.removeOutputPort(1028);
                            aiFeatureFragment5.setLayerIcon(2131361873, R.drawable.led_icon_off);
                        }
                    }
                    // This runs for every firmware value, so "RIGHT EYE" ends false even when no
                    // port was removed.
                    AppState.additionalConnections.put("RIGHT EYE", false);
                    ToastHelper.getInstance();
                    // The toast wording depends on the version ("Eye" above 1000, "Right RGB"
                    // otherwise). An empty version gives no toast on this path.
                    if (!AppState.firmwareVersion.equals("")) {
                        if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                            ToastHelper.show(aiFeatureFragment5.q(), "PC - Eye Disabled");
                        } else {
                            ToastHelper.show(aiFeatureFragment5.q(), "PC - Right RGB Disabled");
                        }
                    }
                }
                return;
            case 5:
                AccessoriesFragment aiFeatureFragment6 = this.ArmShieldPanel;
                if (z) {
                    // This mirrors case 0 for touch pad 1. The primary key is "TOUCH PAD1", the
                    // alternate key is "TOUCH PAD 1", the icon is on sound_view and the node port
                    // is 1030.
                    aiFeatureFragment6.touchPad1Toggle.setBackgroundResource(R.drawable.compoundbutton_2on);
                    AppState.additionalConnections.put("TOUCH PAD1", true);
                    if (!AppState.touchPad1Selected) {
                        ToastHelper.getInstance();
                        ToastHelper.show(aiFeatureFragment6.q(), "PC - Touch 1 Selected");
                        AppState.touchPad1Selected = true;
                    }
                    // Unchecking the alternate here runs its own listener synchronously, just as
                    // in case 0.
                    if (aiFeatureFragment6.touchPad1AltToggle.isChecked()) {
                        AppState.sensorStates.remove("TOUCH PAD 1");
                        aiFeatureFragment6.touchPad1AltToggle.setChecked(false);
                    }
                    aiFeatureFragment6.setLayerIcon(R.id.sound_view, R.drawable.play_icon);
                } else {
                    // The same guarded reset as touch pad 0, matching port 1030 or either touch
                    // pad 1 key.
                    if (aiFeatureFragment6.flowProject != null && aiFeatureFragment6.flowProject.getmLogicFlowData() != null && aiFeatureFragment6.flowProject.getmLogicFlowData().getBinaryTree() != null) {
                        int[] iArr5 = {0, 0};
                        Iterator<Block> it5 = FlowUtils.iterateBinaryTree(aiFeatureFragment6.flowProject);
                        while (it5.hasNext()) {
                            Block next5 = it5.next();
                            if (next5.getType() == NodeType.DECISION) {
                                DecisionNode decisionNode5 = (DecisionNode) next5;
                                if (decisionNode5.getPort() == 1030 || decisionNode5.getmInputList().containsKey("TOUCH PAD1 -> 1") || decisionNode5.getmInputList().containsKey("PC -> TOUCH 1")) {
                                    decisionNode5.setAllPortValues("TOUCH PAD1 -> 1", iArr5);
                                    decisionNode5.setConditionValues("TOUCH PAD1 -> 1", '>');
                                    decisionNode5.setAllPortValues("PC -> TOUCH 1", iArr5);
                                    FlowUtils.setConditionAndPort(decisionNode5, "PC -> TOUCH 1", '>', -1, 0);
                                    decisionNode5.setCondition('>');
                                }
                            }
                        }
                    }
                    aiFeatureFragment6.touchPad1Toggle.setBackgroundResource(R.drawable.compoundbutton_2);
                    aiFeatureFragment6.setLayerIcon(R.id.sound_view, R.drawable.stop_default);
                    // As with touch pad 0, the false write is skipped while the alternate touch
                    // pad 1 toggle is still checked.
                    if (!aiFeatureFragment6.touchPad1AltToggle.isChecked()) {
                        AppState.additionalConnections.put("TOUCH PAD1", false);
                    }
                    AppState.touchPad1Selected = false;
                    ToastHelper.getInstance();
                    ToastHelper.show(aiFeatureFragment6.q(), "PC - Touch 1 Unselected");
                }
                return;
            case 6:
                AccessoriesFragment aiFeatureFragment7 = this.ArmShieldPanel;
                if (z) {
                    // Touch pad 2 follows the touch pad 0 pattern, with keys "TOUCH PAD2" and
                    // "TOUCH PAD 2".
                    aiFeatureFragment7.touchPad2Toggle.setBackgroundResource(R.drawable.compoundbutton_3on);
                    AppState.additionalConnections.put("TOUCH PAD2", true);
                    if (!AppState.touchPad2Selected) {
                        ToastHelper.getInstance();
                        ToastHelper.show(aiFeatureFragment7.q(), "PC - Touch 2 Selected");
                        AppState.touchPad2Selected = true;
                    }
                    if (aiFeatureFragment7.touchPad2AltToggle.isChecked()) {
                        AppState.sensorStates.remove("TOUCH PAD 2");
                        aiFeatureFragment7.touchPad2AltToggle.setChecked(false);
                    }
                    // The icon view depends on the firmware: distance_view above 1000, body_view
                    // at or below. With an empty version, no icon changes on either path.
                    if (!AppState.firmwareVersion.equals("")) {
                        if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                            aiFeatureFragment7.setLayerIcon(R.id.distance_view, R.drawable.play_icon);
                        } else {
                            aiFeatureFragment7.setLayerIcon(R.id.body_view, R.drawable.play_icon);
                        }
                    }
                } else {
                    if (aiFeatureFragment7.flowProject != null && aiFeatureFragment7.flowProject.getmLogicFlowData() != null && aiFeatureFragment7.flowProject.getmLogicFlowData().getBinaryTree() != null) {
                        int[] iArr6 = {0, 0};
                        Iterator<Block> it6 = FlowUtils.iterateBinaryTree(aiFeatureFragment7.flowProject);
                        while (it6.hasNext()) {
                            Block next6 = it6.next();
                            if (next6.getType() == NodeType.DECISION) {
                                DecisionNode decisionNode6 = (DecisionNode) next6;
                                // The firmware test sits inside the loop, so the version is parsed
                                // once per decision node. When it is empty, no node is reset at
                                // all, even one holding a touch pad 2 key.
                                if (!AppState.firmwareVersion.equals("")) {
                                    if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                        // Above 1000 the port match is 46, otherwise it is 31. The
                                        // two key checks are the same either way.
                                        if (decisionNode6.getPort() == 46 || decisionNode6.getmInputList().containsKey("TOUCH PAD2 -> 2") || decisionNode6.getmInputList().containsKey("PC -> TOUCH 2")) {
                                            decisionNode6.setAllPortValues("TOUCH PAD2 -> 2", iArr6);
                                            decisionNode6.setConditionValues("TOUCH PAD2 -> 2", '>');
                                            decisionNode6.setAllPortValues("PC -> TOUCH 2", iArr6);
                                            FlowUtils.setConditionAndPort(decisionNode6, "PC -> TOUCH 2", '>', -1, 0);
                                            decisionNode6.setCondition('>');
                                        }
                                    } else if (decisionNode6.getPort() == 31 || decisionNode6.getmInputList().containsKey("TOUCH PAD2 -> 2") || decisionNode6.getmInputList().containsKey("PC -> TOUCH 2")) {
                                        decisionNode6.setAllPortValues("TOUCH PAD2 -> 2", iArr6);
                                        decisionNode6.setConditionValues("TOUCH PAD2 -> 2", '>');
                                        decisionNode6.setAllPortValues("PC -> TOUCH 2", iArr6);
                                        FlowUtils.setConditionAndPort(decisionNode6, "PC -> TOUCH 2", '>', -1, 0);
                                        decisionNode6.setCondition('>');
                                    }
                                }
                            }
                        }
                    }
                    // The background always resets, but the stop icon goes on the same
                    // firmware-chosen view used by the enable path.
                    aiFeatureFragment7.touchPad2Toggle.setBackgroundResource(R.drawable.compoundbutton_3);
                    if (!AppState.firmwareVersion.equals("")) {
                        if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                            aiFeatureFragment7.setLayerIcon(R.id.distance_view, R.drawable.stop_default);
                        } else {
                            aiFeatureFragment7.setLayerIcon(R.id.body_view, R.drawable.stop_default);
                        }
                    }
                    // The false write is skipped while the alternate touch pad 2 toggle is
                    // checked, as for the other primary pads.
                    if (!aiFeatureFragment7.touchPad2AltToggle.isChecked()) {
                        AppState.additionalConnections.put("TOUCH PAD2", false);
                    }
                    AppState.touchPad2Selected = false;
                    ToastHelper.getInstance();
                    ToastHelper.show(aiFeatureFragment7.q(), "PC - Touch 2 Unselected");
                }
                return;
            case 7:
                AccessoriesFragment aiFeatureFragment8 = this.ArmShieldPanel;
                if (z) {
                    // The alternate touch pad 0 is stored under the spaced key "TOUCH PAD 0" and
                    // has its own touchPad0AltSelected toast flag, separate from the primary's.
                    aiFeatureFragment8.touchPad0AltToggle.setBackgroundResource(R.drawable.compoundbutton_1on);
                    AppState.additionalConnections.put("TOUCH PAD 0", true);
                    if (!AppState.touchPad0AltSelected) {
                        ToastHelper.getInstance();
                        ToastHelper.show(aiFeatureFragment8.q(), "PC - Touch 0 Selected");
                        AppState.touchPad0AltSelected = true;
                    }
                    // Unlike case 0, which tests the other toggle's isChecked(), this tests the
                    // AppState.touchPad0Selected flag. The primary's sensorStates entry, under the
                    // unspaced key, is dropped before the primary is unchecked.
                    if (AppState.touchPad0Selected) {
                        AppState.sensorStates.remove("TOUCH PAD0");
                        aiFeatureFragment8.touchPad0Toggle.setChecked(false);
                    }
                    aiFeatureFragment8.setLayerIcon(R.id.swipe_view, R.drawable.play_icon);
                } else {
                    // The alternate pad has no tree walk. Disabling removes output port 30 and
                    // always writes false, whatever the primary toggle's state.
                    aiFeatureFragment8.removeOutputPort(30);
                    aiFeatureFragment8.touchPad0AltToggle.setBackgroundResource(R.drawable.compoundbutton_1);
                    AppState.touchPad0AltSelected = false;
                    aiFeatureFragment8.setLayerIcon(R.id.swipe_view, R.drawable.stop_default);
                    AppState.additionalConnections.put("TOUCH PAD 0", false);
                    ToastHelper.getInstance();
                    ToastHelper.show(aiFeatureFragment8.q(), "PC - Touch 0 Unselected");
                }
                return;
            case 8:
                AccessoriesFragment aiFeatureFragment9 = this.ArmShieldPanel;
                if (z) {
                    // The alternate touch pad 1 keeps the same contract as case 7 with key "TOUCH
                    // PAD 1" and flag touchPad1AltSelected.
                    aiFeatureFragment9.touchPad1AltToggle.setBackgroundResource(R.drawable.compoundbutton_2on);
                    AppState.additionalConnections.put("TOUCH PAD 1", true);
                    // Here the primary is unchecked before the toast flag is tested, the reverse
                    // of the order in case 7. Any listener the primary runs from setChecked
                    // therefore runs before this toast.
                    if (AppState.touchPad1Selected) {
                        AppState.sensorStates.remove("TOUCH PAD1");
                        aiFeatureFragment9.touchPad1Toggle.setChecked(false);
                    }
                    if (!AppState.touchPad1AltSelected) {
                        ToastHelper.getInstance();
                        ToastHelper.show(aiFeatureFragment9.q(), "PC - Touch 1 Selected");
                        AppState.touchPad1AltSelected = true;
                    }
                    aiFeatureFragment9.setLayerIcon(R.id.sound_view, R.drawable.play_icon);
                } else {
                    // Disabling removes output port 31 and always writes false for the spaced key.
                    aiFeatureFragment9.removeOutputPort(31);
                    aiFeatureFragment9.touchPad1AltToggle.setBackgroundResource(R.drawable.compoundbutton_2);
                    AppState.touchPad1AltSelected = false;
                    aiFeatureFragment9.setLayerIcon(R.id.sound_view, R.drawable.stop_default);
                    AppState.additionalConnections.put("TOUCH PAD 1", false);
                    ToastHelper.getInstance();
                    ToastHelper.show(aiFeatureFragment9.q(), "PC - Touch 1 Unselected");
                }
                return;
            case 9:
                AccessoriesFragment aiFeatureFragment10 = this.ArmShieldPanel;
                if (z) {
                    // The alternate touch pad 2 uses the same firmware-dependent icon view as case
                    // 6, so both toggles of the pad drive one icon.
                    aiFeatureFragment10.touchPad2AltToggle.setBackgroundResource(R.drawable.compoundbutton_3on);
                    AppState.additionalConnections.put("TOUCH PAD 2", true);
                    if (AppState.touchPad2Selected) {
                        AppState.sensorStates.remove("TOUCH PAD2");
                        aiFeatureFragment10.touchPad2Toggle.setChecked(false);
                    }
                    if (!AppState.touchPad2AltSelected) {
                        ToastHelper.getInstance();
                        ToastHelper.show(aiFeatureFragment10.q(), "PC - Touch 2 Selected");
                        AppState.touchPad2AltSelected = true;
                    }
                    // As in case 6, an empty version leaves the icon unchanged on enable.
                    if (!AppState.firmwareVersion.equals("")) {
                        if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                            aiFeatureFragment10.setLayerIcon(R.id.distance_view, R.drawable.play_icon);
                        } else {
                            aiFeatureFragment10.setLayerIcon(R.id.body_view, R.drawable.play_icon);
                        }
                    }
                } else {
                    // The port removed depends on the firmware: "1500" removes port 90, "800"
                    // removes port 32, and an empty version removes none.
                    if (!AppState.firmwareVersion.equals("")) {
                        if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                            aiFeatureFragment10.removeOutputPort(90);
                        } else {
                            aiFeatureFragment10.removeOutputPort(32);
                        }
                    }
                    aiFeatureFragment10.touchPad2AltToggle.setBackgroundResource(R.drawable.compoundbutton_3);
                    AppState.touchPad2AltSelected = false;
                    if (!AppState.firmwareVersion.equals("")) {
                        if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                            aiFeatureFragment10.setLayerIcon(R.id.distance_view, R.drawable.stop_default);
                        } else {
                            aiFeatureFragment10.setLayerIcon(R.id.body_view, R.drawable.stop_default);
                        }
                    }
                    // Written after the firmware checks, so it is set false even when no port was
                    // removed.
                    AppState.additionalConnections.put("TOUCH PAD 2", false);
                    ToastHelper.getInstance();
                    ToastHelper.show(aiFeatureFragment10.q(), "PC - Touch 2 Unselected");
                }
                return;
            case 10:
                AccessoriesFragment aiFeatureFragment11 = this.ArmShieldPanel;
                if (z) {
                    // The battery uses its own toggle background rather than a layer icon. The
                    // enable toast again needs isPressed().
                    aiFeatureFragment11.batteryToggle.setBackgroundResource(R.drawable.compoundbutton_11on);
                    AppState.additionalConnections.put("BATTERY", true);
                    if (compoundButton.isPressed()) {
                        ToastHelper.getInstance();
                        ToastHelper.show(aiFeatureFragment11.q(), "PC - Battery Enabled");
                    }
                } else {
                    // The same guarded reset as touch pad 0, matching port 53 or the two battery
                    // keys.
                    if (aiFeatureFragment11.flowProject != null && aiFeatureFragment11.flowProject.getmLogicFlowData() != null && aiFeatureFragment11.flowProject.getmLogicFlowData().getBinaryTree() != null) {
                        int[] iArr7 = {0, 0};
                        Iterator<Block> it7 = FlowUtils.iterateBinaryTree(aiFeatureFragment11.flowProject);
                        while (it7.hasNext()) {
                            Block next7 = it7.next();
                            if (next7.getType() == NodeType.DECISION) {
                                DecisionNode decisionNode7 = (DecisionNode) next7;
                                if (decisionNode7.getPort() == 53 || decisionNode7.getmInputList().containsKey("BATTERY -> O6") || decisionNode7.getmInputList().containsKey("PC -> BATTERY %")) {
                                    decisionNode7.setAllPortValues("BATTERY -> O6", iArr7);
                                    decisionNode7.setConditionValues("BATTERY -> O6", '>');
                                    decisionNode7.setAllPortValues("PC -> BATTERY %", iArr7);
                                    FlowUtils.setConditionAndPort(decisionNode7, "PC -> BATTERY %", '>', -1, 0);
                                    decisionNode7.setCondition('>');
                                }
                            }
                        }
                    }
                    aiFeatureFragment11.batteryToggle.setBackgroundResource(R.drawable.compoundbutton_11);
                    AppState.additionalConnections.put("BATTERY", false);
                    ToastHelper.getInstance();
                    ToastHelper.show(aiFeatureFragment11.q(), "PC - Battery Disabled");
                }
                return;
            case 11:
                AccessoriesFragment aiFeatureFragment12 = this.ArmShieldPanel;
                if (z) {
                    // Touch pad 3 shows its icon on body_view, the view touch pad 2 uses at
                    // firmware 1000 or below, so on such firmware both pads set the same icon.
                    aiFeatureFragment12.touchPad3Toggle.setBackgroundResource(R.drawable.compoundbutton_4on);
                    AppState.additionalConnections.put("TOUCH PAD3", true);
                    if (!AppState.touchPad3Selected) {
                        ToastHelper.getInstance();
                        ToastHelper.show(aiFeatureFragment12.q(), "PC - Touch 3 Selected");
                        AppState.touchPad3Selected = true;
                    }
                    // Keeps the primary and alternate touch pad 3 toggles exclusive, as the other
                    // primary pads do.
                    if (aiFeatureFragment12.touchPad3AltToggle.isChecked()) {
                        AppState.sensorStates.remove("TOUCH PAD 3");
                        aiFeatureFragment12.touchPad3AltToggle.setChecked(false);
                    }
                    aiFeatureFragment12.setLayerIcon(R.id.body_view, R.drawable.play_icon);
                } else {
                    // The same guarded reset, matching port 31 or the touch pad 3 keys. Port 31 is
                    // also matched by touch pad 2 on older firmware.
                    if (aiFeatureFragment12.flowProject != null && aiFeatureFragment12.flowProject.getmLogicFlowData() != null && aiFeatureFragment12.flowProject.getmLogicFlowData().getBinaryTree() != null) {
                        int[] iArr8 = {0, 0};
                        Iterator<Block> it8 = FlowUtils.iterateBinaryTree(aiFeatureFragment12.flowProject);
                        while (it8.hasNext()) {
                            Block next8 = it8.next();
                            if (next8.getType() == NodeType.DECISION) {
                                DecisionNode decisionNode8 = (DecisionNode) next8;
                                if (decisionNode8.getPort() == 31 || decisionNode8.getmInputList().containsKey("TOUCH PAD3 -> O10") || decisionNode8.getmInputList().containsKey("PC -> TOUCH 3")) {
                                    decisionNode8.setAllPortValues("TOUCH PAD3 -> O10", iArr8);
                                    decisionNode8.setConditionValues("TOUCH PAD3 -> O10", '>');
                                    decisionNode8.setAllPortValues("PC -> TOUCH 3", iArr8);
                                    FlowUtils.setConditionAndPort(decisionNode8, "PC -> TOUCH 3", '>', -1, 0);
                                    decisionNode8.setCondition('>');
                                }
                            }
                        }
                    }
                    aiFeatureFragment12.touchPad3Toggle.setBackgroundResource(R.drawable.compoundbutton_4);
                    aiFeatureFragment12.setLayerIcon(R.id.body_view, R.drawable.stop_default);
                    // The false write for "TOUCH PAD3" is skipped while the alternate toggle is
                    // still checked.
                    if (!aiFeatureFragment12.touchPad3AltToggle.isChecked()) {
                        AppState.additionalConnections.put("TOUCH PAD3", false);
                    }
                    AppState.touchPad3Selected = false;
                    ToastHelper.getInstance();
                    ToastHelper.show(aiFeatureFragment12.q(), "PC - Touch 3 Unselected");
                }
                return;
            case 12:
                AccessoriesFragment aiFeatureFragment13 = this.ArmShieldPanel;
                if (z) {
                    // The alternate touch pad 3 uses key "TOUCH PAD 3" and flag
                    // touchPad3AltSelected, and unchecks the primary first, as case 8 does.
                    aiFeatureFragment13.touchPad3AltToggle.setBackgroundResource(R.drawable.compoundbutton_4on);
                    AppState.additionalConnections.put("TOUCH PAD 3", true);
                    if (AppState.touchPad3Selected) {
                        AppState.sensorStates.remove("TOUCH PAD3");
                        aiFeatureFragment13.touchPad3Toggle.setChecked(false);
                    }
                    if (!AppState.touchPad3AltSelected) {
                        ToastHelper.getInstance();
                        ToastHelper.show(aiFeatureFragment13.q(), "PC - Touch 3 Selected");
                        AppState.touchPad3AltSelected = true;
                    }
                    aiFeatureFragment13.setLayerIcon(R.id.body_view, R.drawable.play_icon);
                } else {
                    // Removes output port 32, the same number the alternate touch pad 2 branch
                    // removes at firmware 1000 or below.
                    aiFeatureFragment13.removeOutputPort(32);
                    aiFeatureFragment13.touchPad3AltToggle.setBackgroundResource(R.drawable.compoundbutton_4);
                    AppState.touchPad3AltSelected = false;
                    aiFeatureFragment13.setLayerIcon(R.id.body_view, R.drawable.stop_default);
                    AppState.additionalConnections.put("TOUCH PAD 3", false);
                    ToastHelper.getInstance();
                    ToastHelper.show(aiFeatureFragment13.q(), "PC - Touch 3 Unselected");
                }
                return;
            // Every id not listed above lands here and handles the microphone, so a wrong id
            // silently acts on microphone state.
            default:
                AccessoriesFragment aiFeatureFragment14 = this.ArmShieldPanel;
                if (z) {
                    // Enabling sets the microphone icon and records the connection. The toast
                    // needs isPressed().
                    aiFeatureFragment14.setLayerIcon(R.id.microphone_view, R.drawable.microphone_ic);
                    AppState.additionalConnections.put("MICROPHONE", true);
                    if (compoundButton.isPressed()) {
                        ToastHelper.getInstance();
                        ToastHelper.show(aiFeatureFragment14.q(), "PC - Microphone Enabled");
                    }
                } else {
                    // The same guarded reset as the other sensors, matching port 28 or either
                    // microphone key.
                    if (aiFeatureFragment14.flowProject != null && aiFeatureFragment14.flowProject.getmLogicFlowData() != null && aiFeatureFragment14.flowProject.getmLogicFlowData().getBinaryTree() != null) {
                        int[] iArr9 = {0, 0};
                        Iterator<Block> it9 = FlowUtils.iterateBinaryTree(aiFeatureFragment14.flowProject);
                        while (it9.hasNext()) {
                            Block next9 = it9.next();
                            if (next9.getType() == NodeType.DECISION) {
                                DecisionNode decisionNode9 = (DecisionNode) next9;
                                if (decisionNode9.getPort() == 28 || decisionNode9.getmInputList().containsKey("MICROPHONE -> O4") || decisionNode9.getmInputList().containsKey("PC -> MICROPHONE")) {
                                    decisionNode9.setAllPortValues("MICROPHONE -> O4", iArr9);
                                    decisionNode9.setConditionValues("MICROPHONE -> O4", '>');
                                    decisionNode9.setAllPortValues("PC -> MICROPHONE", iArr9);
                                    FlowUtils.setConditionAndPort(decisionNode9, "PC -> MICROPHONE", '>', -1, 0);
                                    decisionNode9.setCondition('>');
                                }
                            }
                        }
                    }
                    // The icon and connection are reset after the walk, whether or not the flow
                    // project was present.
                    aiFeatureFragment14.setLayerIcon(R.id.microphone_view, R.drawable.microphone_ic_off);
                    AppState.additionalConnections.put("MICROPHONE", false);
                    ToastHelper.getInstance();
                    ToastHelper.show(aiFeatureFragment14.q(), "PC - Microphone Disabled");
                }
                return;
        }
    }
}
