/*
 * Keeps per-port switches and buttons, a logic-flow graph and Camera2 flash checks in step with
 * shared app state. The static methods read rows of BaseActivity.portStates and write AppState
 * flags and lists back. In each row, columns 0 and 1 pick a widget's look and whether it can be
 * used, and column 2 holds a saved checked value. setAdditionalComponentsValue walks
 * AppState.additionalConnections. For the single connection named by its selector whose flag is
 * false, it clears that connection's port on output nodes in the current logic view, and for ports
 * A1 to F2 it also resets the matching decision nodes. The instance side holds one flag, enabled:
 * the constructor sets it from a lookup, the bind methods raise it only for the length of a
 * programmatic setChecked and then drop it to false, and the two request scans return false unless
 * it is true. createFlashOffConfig stands apart and rebuilds a camera configuration with
 * FLASH_MODE supplied as 0.
 */
package app.flash;

import android.content.Context;
import android.hardware.camera2.CaptureRequest;
import android.util.Log;
import android.widget.Button;
import android.widget.Switch;

import androidx.camera.core.impl.C_2;
import androidx.camera.core.impl.J_2;
import androidx.camera.core.impl.Y_2;
import androidx.camera.core.impl.a0_2;

import app.board.BoardItem;

import capability.CapabilityRegistry;
import capability.FlashCapability;

import com.quavovex.bisoftsuite.activity.BaseActivity;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.fragments.LogicFlowFragment;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.ComponentType;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.DecisionComponent;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.LogicComponent;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

import app.flow.LogicBlock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import p.a_2;

import service.ServiceKeyTwo;
import service.ServiceLocator;
import service.ServiceOption;

import app.servo.PortStateListener;
import app.servo.PortToggleListener;
import app.servo.PortWarningListener;

import app.state.AppState;

/**
 * Each bind method passes this instance to the PortToggleListener it attaches. That makes the
 * instance, and its public enabled field, reachable from the listener while the checked-change
 * callback runs.
 */
public final class FlashSwitchHelper {
    /**
     * Gate for containsTorchRequest and containsAutoFlashRequest: while it is false, both return
     * false without looking at the list. The constructor gives it a first value. Every bind method
     * that restores a saved checked state ends by writing false to it, so after such a restore it
     * is false whatever the constructor chose.
     */
    public boolean enabled;

    /**
     * type selects which lookup decides the flag, and a non-null lookup result means true. Only 1,
     * 2 and 3 have their own cases. Every other value, including 0, negatives and large numbers,
     * falls to the FlashCapability lookup.
     */
    public FlashSwitchHelper(int type) {
        int idx = type;
        switch (idx) {
            case 1:
                // Type 1 depends only on whether ServiceLocator currently returns something for
                // ServiceOption; the result is read once here and not refreshed later.
                this.enabled = ServiceLocator.instance.find(ServiceOption.class) != null;
                break;
            case 2:
                // Type 2 uses the same one-time check with ServiceKeyTwo as the key.
                this.enabled = ServiceLocator.instance.find(ServiceKeyTwo.class) != null;
                break;
            case 3:
                // Type 3 skips every registry, so both request scans on this instance return
                // false, except while a bind method holds enabled up around its setChecked call.
                this.enabled = false;
                break;
            default:
                // The default branch is the only one that consults CapabilityRegistry instead of
                // ServiceLocator. Example: new FlashSwitchHelper(7) is enabled exactly when
                // FlashCapability is registered at construction time.
                this.enabled = CapabilityRegistry.instance.find(FlashCapability.class) != null;
        }
    }

    /**
     * selectedleftright names one port and mode as "<port>_digital" or "<port>_analog", e.g.
     * "B1_digital". Graph changes happen only for the map entry whose key is the matching "BUTTON
     * B1 DIGITAL" and whose value is false. Every case compares the selector against a different
     * token, so at most one entry per call does any work; the rest only log or do nothing. A null
     * map returns at once, and an empty map logs "0" and returns.
     */
    public static void setAdditionalComponentsValue(String selectedleftright) {
        // This holds a reference to the shared map, not a copy. HashMap iterators are fail-fast,
        // so anything that changes the map while the loop below runs throws
        // ConcurrentModificationException.
        HashMap<String, Boolean> hashMap = AppState.additionalConnections;
        if (hashMap != null) {
            // A size test splits off the empty map, so the empty case only logs and never reaches
            // the per-key walk.
            if (hashMap.size() > 0) {
                StringBuilder sb = new StringBuilder();
                // Logging only; sb is not read again in this method.
                FlowUtils.logMapSize(AppState.additionalConnections, sb, " ", "additional_connections");
                // HashMap iteration order is not defined, so keys are visited in no fixed order.
                // This does not change the result, because at most one entry can match the
                // selector.
                for (Map.Entry<String, Boolean> entry : hashMap.entrySet()) {
                    String key = entry.getKey();
                    // A string switch matches keys with equals, so a key must match a case label
                    // exactly, including case and single spaces; anything else falls to default.
                    switch (key) {
                        // A1 uses port index 0 for both output and decision nodes. The unboxing of
                        // the entry value below throws NullPointerException if the map stores null
                        // for this key, and that happens before the selector is checked; the same
                        // holds in every case.
                        case "BUTTON A1 DIGITAL":
                            // Only a false flag leads to graph work here; a true flag goes to the
                            // logging branch.
                            if (!entry.getValue()) {
                                // LogicFlowFragment.logicView is static and may be null. In that
                                // case this key changes nothing, and the selector must match
                                // before the view is touched.
                                if (selectedleftright.equals("A1_digital") && LogicFlowFragment.logicView != null) {
                                    // Copies the view's items into a list first, so the later
                                    // passes walk that list and not the view itself.
                                    ArrayList<BoardItem> BO = new ArrayList();
                                    Iterator<BoardItem> it = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                    while (it.hasNext()) {
                                        BO.add(it.next());
                                    }
                                    // Every item is cast to LogicBlock. An item of any other
                                    // BoardItem type throws ClassCastException and ends the whole
                                    // method, leaving remaining keys unvisited.
                                    ArrayList<LogicBlock> Bui = new ArrayList();
                                    Iterator<BoardItem> it2 = BO.iterator();
                                    while (it2.hasNext()) {
                                        Bui.add((LogicBlock) it2.next());
                                    }
                                    // getFlow() yields the component each block carries, and the
                                    // list keeps the order of the view iterator, so components are
                                    // handled in that order.
                                    ArrayList<LogicComponent> list_check = new ArrayList();
                                    Iterator<LogicBlock> it3 = Bui.iterator();
                                    while (it3.hasNext()) {
                                        list_check.add(it3.next().getFlow());
                                    }
                                    // list_check2 is the same list object under a second name, not
                                    // a copy.
                                    ArrayList<LogicComponent> list_check2 = list_check;
                                    FlowUtils.logList("flowcomparray: ", "String", list_check2);
                                    int A1_b = 0;
                                    int A1_b2 = 0;
                                    // A pair of zeros handed to setAllPortValues. The same array
                                    // object goes to every matching decision in this pass, and a
                                    // fresh pair is made for each case.
                                    int[] A1 = {A1_b, A1_b2};
                                    Iterator<LogicComponent> it4 = list_check2.iterator();
                                    while (it4.hasNext()) {
                                        LogicComponent temp = it4.next();
                                        // getType() decides the cast, so only components reporting
                                        // OUTPUT are treated as OutputNode. removePort(0) is
                                        // called only when getPort(0) is not -1, so outputs
                                        // already reading -1 are not touched.
                                        if (temp.getType() == ComponentType.OUTPUT && ((OutputNode) temp).getPort(0) != -1) {
                                            ((OutputNode) temp).removePort(0);
                                        }
                                        // A component has a single type value, so the output
                                        // branch and the decision branch never both act on the
                                        // same component.
                                        if (temp.getType() == ComponentType.DECISION) {
                                            DecisionComponent temp1 = (DecisionComponent) temp;
                                            // Two conditions must both hold: the decision sits on
                                            // port 0, and its saved name is exactly "DIGITAL INPUT
                                            // -> A1". A port-0 decision saved as the analog A1
                                            // input is skipped here and left to the A1 analog
                                            // case.
                                            if (temp1.getPort() == 0 && temp1.getSaved_comp_name().equals("DIGITAL INPUT -> A1")) {
                                                // Values are zeroed first, and the condition is set
                                                // after that.
                                                temp1.setAllPortValues("DIGITAL INPUT -> A1", A1);
                                                // The condition goes through FlowUtils with '>' plus
                                                // -1 and 0 as its extra arguments. The direct
                                                // setCondition('>') that follows leaves the
                                                // component's own condition at '>' once this step
                                                // finishes.
                                                FlowUtils.setFlowCondition(temp1, "DIGITAL INPUT -> A1", '>', -1, 0);
                                                temp1.setCondition('>');
                                            }
                                        }
                                    }
                                    // Ends the case after the graph pass. The outer break below
                                    // serves the path where the selector does not match or the
                                    // view is null.
                                    break;
                                }
                            } else {
                                // A true flag only writes a debug log; no graph change follows.
                                Log.d("", "set_additional_components_value: ");
                                break;
                            }
                            break;

                        // Does the same pass as A1 digital on port 0, but needs the "A1_analog"
                        // selector and touches only decisions saved as "ANALOG INPUT -> A1".
                        // Output port 0 is cleared in both modes, so either selector empties that
                        // port on every output node.
                        case "BUTTON A1 ANALOG":
                            if (entry.getValue().booleanValue()) {
                                Log.d("", "set_additional_components_value: ");
                                // A true flag logs and leaves the case directly.
                                break;
                            } else if (selectedleftright.equals("A1_analog") && LogicFlowFragment.logicView != null) {
                                ArrayList<BoardItem> AO = new ArrayList();
                                Iterator<BoardItem> it5 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                while (it5.hasNext()) {
                                    AO.add(it5.next());
                                }
                                ArrayList<LogicBlock> Ai = new ArrayList();
                                Iterator<BoardItem> it6 = AO.iterator();
                                while (it6.hasNext()) {
                                    Ai.add((LogicBlock) it6.next());
                                }
                                ArrayList<LogicComponent> list_check3 = new ArrayList();
                                Iterator<LogicBlock> it7 = Ai.iterator();
                                while (it7.hasNext()) {
                                    list_check3.add(it7.next().getFlow());
                                }
                                ArrayList<LogicComponent> list_check4 = list_check3;
                                FlowUtils.logList("flowcomparray: ", "String", list_check4);
                                int A1_b3 = 0;
                                int A1_b4 = 0;
                                // A1Upper is its own zero pair, separate from the array used by
                                // the digital case.
                                int[] A1Upper = {A1_b3, A1_b4};
                                Iterator<LogicComponent> it8 = list_check4.iterator();
                                while (it8.hasNext()) {
                                    LogicComponent temp2 = it8.next();
                                    if (temp2.getType() == ComponentType.OUTPUT && ((OutputNode) temp2).getPort(0) != -1) {
                                        ((OutputNode) temp2).removePort(0);
                                    }
                                    if (temp2.getType() == ComponentType.DECISION) {
                                        DecisionComponent temp3 = (DecisionComponent) temp2;
                                        // The analog name test keeps this case away from port-0
                                        // decisions created from the digital A1 input.
                                        if (temp3.getPort() == 0 && temp3.getSaved_comp_name().equals("ANALOG INPUT -> A1")) {
                                            temp3.setAllPortValues("ANALOG INPUT -> A1", A1Upper);
                                            FlowUtils.setFlowCondition(temp3, "ANALOG INPUT -> A1", '>', -1, 0);
                                            temp3.setCondition('>');
                                        }
                                    }
                                }
                            }
                            break;

                        // A2 maps to port index 1. Example: key "BUTTON A2 DIGITAL" with false and
                        // selector "A2_digital" removes port 1 from every output node that holds
                        // it, and resets decisions on port 1 named "DIGITAL INPUT -> A2".
                        case "BUTTON A2 DIGITAL":
                            if (entry.getValue().booleanValue()) {
                                Log.d("", "set_additional_components_value: ");
                            } else if (selectedleftright.equals("A2_digital") && LogicFlowFragment.logicView != null) {
                                ArrayList<BoardItem> A2O = new ArrayList();
                                Iterator<BoardItem> it89 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                while (it89.hasNext()) {
                                    A2O.add(it89.next());
                                }
                                ArrayList<LogicBlock> A2i = new ArrayList();
                                Iterator<BoardItem> it90 = A2O.iterator();
                                while (it90.hasNext()) {
                                    A2i.add((LogicBlock) it90.next());
                                }
                                ArrayList<LogicComponent> list_check45 = new ArrayList();
                                Iterator<LogicBlock> it91 = A2i.iterator();
                                while (it91.hasNext()) {
                                    list_check45.add(it91.next().getFlow());
                                }
                                ArrayList<LogicComponent> list_check46 = list_check45;
                                FlowUtils.logList("flowcomparray: ", "String", list_check46);
                                int A2_b = 0;
                                int A2_b2 = 0;
                                int[] A2 = {A2_b, A2_b2};
                                Iterator<LogicComponent> it92 = list_check46.iterator();
                                while (it92.hasNext()) {
                                    LogicComponent temp36 = it92.next();
                                    // The port index in this output test and in the decision test
                                    // below must stay equal. If one changed without the other,
                                    // outputs would be cleared on one port while decisions were
                                    // reset on another.
                                    if (temp36.getType() == ComponentType.OUTPUT && ((OutputNode) temp36).getPort(1) != -1) {
                                        ((OutputNode) temp36).removePort(1);
                                    }
                                    if (temp36.getType() == ComponentType.DECISION) {
                                        DecisionComponent temp37 = (DecisionComponent) temp36;
                                        if (temp37.getPort() == 1 && temp37.getSaved_comp_name().equals("DIGITAL INPUT -> A2")) {
                                            temp37.setAllPortValues("DIGITAL INPUT -> A2", A2);
                                            FlowUtils.setFlowCondition(temp37, "DIGITAL INPUT -> A2", '>', -1, 0);
                                            temp37.setCondition('>');
                                        }
                                    }
                                }
                            }
                            break;

                        // A2 analog also uses port 1. It differs from A2 digital only in the
                        // selector token "A2_analog" and the decision name "ANALOG INPUT -> A2".
                        case "BUTTON A2 ANALOG":
                            if (entry.getValue().booleanValue()) {
                                Log.d("", "set_additional_components_value: ");
                            } else if (selectedleftright.equals("A2_analog") && LogicFlowFragment.logicView != null) {
                                ArrayList<BoardItem> A2O2 = new ArrayList();
                                Iterator<BoardItem> it93 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                while (it93.hasNext()) {
                                    A2O2.add(it93.next());
                                }
                                ArrayList<LogicBlock> A2i2 = new ArrayList();
                                Iterator<BoardItem> it94 = A2O2.iterator();
                                while (it94.hasNext()) {
                                    A2i2.add((LogicBlock) it94.next());
                                }
                                ArrayList<LogicComponent> list_check47 = new ArrayList();
                                Iterator<LogicBlock> it95 = A2i2.iterator();
                                while (it95.hasNext()) {
                                    list_check47.add(it95.next().getFlow());
                                }
                                ArrayList<LogicComponent> list_check48 = list_check47;
                                FlowUtils.logList("flowcomparray: ", "String", list_check48);
                                int A2_b3 = 0;
                                int A2_b4 = 0;
                                int[] A2Upper = {A2_b3, A2_b4};
                                Iterator<LogicComponent> it96 = list_check48.iterator();
                                while (it96.hasNext()) {
                                    LogicComponent temp38 = it96.next();
                                    // The output node is cleared on port 1 whatever kind of input
                                    // the decision on that port was built from.
                                    if (temp38.getType() == ComponentType.OUTPUT && ((OutputNode) temp38).getPort(1) != -1) {
                                        ((OutputNode) temp38).removePort(1);
                                    }
                                    if (temp38.getType() == ComponentType.DECISION) {
                                        DecisionComponent temp39 = (DecisionComponent) temp38;
                                        if (temp39.getPort() == 1 && temp39.getSaved_comp_name().equals("ANALOG INPUT -> A2")) {
                                            temp39.setAllPortValues("ANALOG INPUT -> A2", A2Upper);
                                            FlowUtils.setFlowCondition(temp39, "ANALOG INPUT -> A2", '>', -1, 0);
                                            temp39.setCondition('>');
                                        }
                                    }
                                }
                            }
                            break;

                        // B1 maps to port index 2. Every path of this case ends in a break,
                        // including the empty else, so control never falls through into B1 analog.
                        case "BUTTON B1 DIGITAL":
                            if (entry.getValue().booleanValue()) {
                                Log.d("", "set_additional_components_value: ");
                                break;
                            } else if (selectedleftright.equals("B1_digital") && LogicFlowFragment.logicView != null) {
                                ArrayList<BoardItem> CO = new ArrayList();
                                Iterator<BoardItem> it9 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                while (it9.hasNext()) {
                                    CO.add(it9.next());
                                }
                                ArrayList<LogicBlock> Ci = new ArrayList();
                                Iterator<BoardItem> it10 = CO.iterator();
                                while (it10.hasNext()) {
                                    Ci.add((LogicBlock) it10.next());
                                }
                                ArrayList<LogicComponent> list_check5 = new ArrayList();
                                Iterator<LogicBlock> it11 = Ci.iterator();
                                while (it11.hasNext()) {
                                    list_check5.add(it11.next().getFlow());
                                }
                                ArrayList<LogicComponent> list_check6 = list_check5;
                                FlowUtils.logList("flowcomparray: ", "String", list_check6);
                                int B1_b = 0;
                                int B1_b2 = 0;
                                int[] B1 = {B1_b, B1_b2};
                                Iterator<LogicComponent> it12 = list_check6.iterator();
                                while (it12.hasNext()) {
                                    LogicComponent temp4 = it12.next();
                                    // Port 2 is cleared on every output node that holds it, before
                                    // the decision test runs for the same component.
                                    if (temp4.getType() == ComponentType.OUTPUT && ((OutputNode) temp4).getPort(2) != -1) {
                                        ((OutputNode) temp4).removePort(2);
                                    }
                                    if (temp4.getType() == ComponentType.DECISION) {
                                        DecisionComponent temp5 = (DecisionComponent) temp4;
                                        // Example: a decision with getPort() 2 saved as "DIGITAL
                                        // INPUT -> B1" is reset; one on port 2 saved as "ANALOG
                                        // INPUT -> B1" is not.
                                        if (temp5.getPort() == 2 && temp5.getSaved_comp_name().equals("DIGITAL INPUT -> B1")) {
                                            temp5.setAllPortValues("DIGITAL INPUT -> B1", B1);
                                            FlowUtils.setFlowCondition(temp5, "DIGITAL INPUT -> B1", '>', -1, 0);
                                            temp5.setCondition('>');
                                        }
                                    }
                                }
                                break;
                            } else {
                                break;
                            }

                        // B1 analog on port 2 needs selector "B1_analog". The case opens on the
                        // false flag, with the log-only branch last.
                        case "BUTTON B1 ANALOG":
                            if (!entry.getValue().booleanValue()) {
                                if (selectedleftright.equals("B1_analog") && LogicFlowFragment.logicView != null) {
                                    ArrayList<BoardItem> CO2 = new ArrayList();
                                    Iterator<BoardItem> it13 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                    while (it13.hasNext()) {
                                        CO2.add(it13.next());
                                    }
                                    ArrayList<LogicBlock> Ci2 = new ArrayList();
                                    Iterator<BoardItem> it14 = CO2.iterator();
                                    while (it14.hasNext()) {
                                        Ci2.add((LogicBlock) it14.next());
                                    }
                                    ArrayList<LogicComponent> list_check7 = new ArrayList();
                                    Iterator<LogicBlock> it15 = Ci2.iterator();
                                    while (it15.hasNext()) {
                                        list_check7.add(it15.next().getFlow());
                                    }
                                    ArrayList<LogicComponent> list_check8 = list_check7;
                                    FlowUtils.logList("flowcomparray: ", "String", list_check8);
                                    int B1_b3 = 0;
                                    int B1_b4 = 0;
                                    int[] B1Upper = {B1_b3, B1_b4};
                                    Iterator<LogicComponent> it16 = list_check8.iterator();
                                    while (it16.hasNext()) {
                                        LogicComponent temp6 = it16.next();
                                        if (temp6.getType() == ComponentType.OUTPUT && ((OutputNode) temp6).getPort(2) != -1) {
                                            ((OutputNode) temp6).removePort(2);
                                        }
                                        if (temp6.getType() == ComponentType.DECISION) {
                                            DecisionComponent temp7 = (DecisionComponent) temp6;
                                            // Only the analog B1 name qualifies here, so a B1
                                            // digital decision on port 2 keeps its values when the
                                            // analog selector is used.
                                            if (temp7.getPort() == 2 && temp7.getSaved_comp_name().equals("ANALOG INPUT -> B1")) {
                                                temp7.setAllPortValues("ANALOG INPUT -> B1", B1Upper);
                                                FlowUtils.setFlowCondition(temp7, "ANALOG INPUT -> B1", '>', -1, 0);
                                                temp7.setCondition('>');
                                            }
                                        }
                                    }
                                    break;
                                }
                            } else {
                                Log.d("", "set_additional_components_value: ");
                                break;
                            }
                            break;

                        // B2 maps to port index 3. Selector "B2_digital" with a false flag clears
                        // port 3 on outputs and resets "DIGITAL INPUT -> B2" decisions on port 3.
                        case "BUTTON B2 DIGITAL":
                            if (entry.getValue().booleanValue()) {
                                Log.d("", "set_additional_components_value: ");
                            } else if (selectedleftright.equals("B2_digital") && LogicFlowFragment.logicView != null) {
                                ArrayList<BoardItem> B2O = new ArrayList();
                                Iterator<BoardItem> it97 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                while (it97.hasNext()) {
                                    B2O.add(it97.next());
                                }
                                ArrayList<LogicBlock> B2i = new ArrayList();
                                Iterator<BoardItem> it98 = B2O.iterator();
                                while (it98.hasNext()) {
                                    B2i.add((LogicBlock) it98.next());
                                }
                                ArrayList<LogicComponent> list_check49 = new ArrayList();
                                Iterator<LogicBlock> it99 = B2i.iterator();
                                while (it99.hasNext()) {
                                    list_check49.add(it99.next().getFlow());
                                }
                                ArrayList<LogicComponent> list_check50 = list_check49;
                                FlowUtils.logList("flowcomparray: ", "String", list_check50);
                                int B2_b = 0;
                                int B2_b2 = 0;
                                int[] B2 = {B2_b, B2_b2};
                                Iterator<LogicComponent> it100 = list_check50.iterator();
                                while (it100.hasNext()) {
                                    LogicComponent temp40 = it100.next();
                                    if (temp40.getType() == ComponentType.OUTPUT && ((OutputNode) temp40).getPort(3) != -1) {
                                        ((OutputNode) temp40).removePort(3);
                                    }
                                    if (temp40.getType() == ComponentType.DECISION) {
                                        DecisionComponent temp41 = (DecisionComponent) temp40;
                                        // The port test compares the decision's single getPort()
                                        // value, while output nodes are probed per port index with
                                        // getPort(3).
                                        if (temp41.getPort() == 3 && temp41.getSaved_comp_name().equals("DIGITAL INPUT -> B2")) {
                                            temp41.setAllPortValues("DIGITAL INPUT -> B2", B2);
                                            FlowUtils.setFlowCondition(temp41, "DIGITAL INPUT -> B2", '>', -1, 0);
                                            temp41.setCondition('>');
                                        }
                                    }
                                }
                            }
                            break;

                        // B2 analog shares port 3 with B2 digital and is triggered by "B2_analog".
                        case "BUTTON B2 ANALOG":
                            if (entry.getValue().booleanValue()) {
                                Log.d("", "set_additional_components_value: ");
                            } else if (selectedleftright.equals("B2_analog") && LogicFlowFragment.logicView != null) {
                                ArrayList<BoardItem> B2O2 = new ArrayList();
                                Iterator<BoardItem> it101 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                while (it101.hasNext()) {
                                    B2O2.add(it101.next());
                                }
                                ArrayList<LogicBlock> B2i2 = new ArrayList();
                                Iterator<BoardItem> it102 = B2O2.iterator();
                                while (it102.hasNext()) {
                                    B2i2.add((LogicBlock) it102.next());
                                }
                                ArrayList<LogicComponent> list_check51 = new ArrayList();
                                Iterator<LogicBlock> it103 = B2i2.iterator();
                                while (it103.hasNext()) {
                                    list_check51.add(it103.next().getFlow());
                                }
                                ArrayList<LogicComponent> list_check52 = list_check51;
                                FlowUtils.logList("flowcomparray: ", "String", list_check52);
                                int B2_b3 = 0;
                                int B2_b4 = 0;
                                int[] B2Upper = {B2_b3, B2_b4};
                                Iterator<LogicComponent> it104 = list_check52.iterator();
                                while (it104.hasNext()) {
                                    LogicComponent temp42 = it104.next();
                                    if (temp42.getType() == ComponentType.OUTPUT && ((OutputNode) temp42).getPort(3) != -1) {
                                        ((OutputNode) temp42).removePort(3);
                                    }
                                    if (temp42.getType() == ComponentType.DECISION) {
                                        DecisionComponent temp43 = (DecisionComponent) temp42;
                                        if (temp43.getPort() == 3 && temp43.getSaved_comp_name().equals("ANALOG INPUT -> B2")) {
                                            temp43.setAllPortValues("ANALOG INPUT -> B2", B2Upper);
                                            FlowUtils.setFlowCondition(temp43, "ANALOG INPUT -> B2", '>', -1, 0);
                                            temp43.setCondition('>');
                                        }
                                    }
                                }
                            }
                            break;

                        // C1 maps to port index 4. Example: selector "C1_digital" and key "BUTTON
                        // C1 DIGITAL" set to false clear port 4 and reset decisions named "DIGITAL
                        // INPUT -> C1" on port 4.
                        case "BUTTON C1 DIGITAL":
                            if (entry.getValue().booleanValue()) {
                                Log.d("", "set_additional_components_value: ");
                            } else if (selectedleftright.equals("C1_digital") && LogicFlowFragment.logicView != null) {
                                ArrayList<BoardItem> DO = new ArrayList();
                                Iterator<BoardItem> it17 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                while (it17.hasNext()) {
                                    DO.add(it17.next());
                                }
                                ArrayList<LogicBlock> Di = new ArrayList();
                                Iterator<BoardItem> it18 = DO.iterator();
                                while (it18.hasNext()) {
                                    Di.add((LogicBlock) it18.next());
                                }
                                ArrayList<LogicComponent> list_check9 = new ArrayList();
                                Iterator<LogicBlock> it19 = Di.iterator();
                                while (it19.hasNext()) {
                                    list_check9.add(it19.next().getFlow());
                                }
                                ArrayList<LogicComponent> list_check10 = list_check9;
                                FlowUtils.logList("flowcomparray: ", "String", list_check10);
                                int C1_b = 0;
                                int C1_b2 = 0;
                                int[] C1 = {C1_b, C1_b2};
                                Iterator<LogicComponent> it20 = list_check10.iterator();
                                while (it20.hasNext()) {
                                    LogicComponent temp8 = it20.next();
                                    if (temp8.getType() == ComponentType.OUTPUT && ((OutputNode) temp8).getPort(4) != -1) {
                                        ((OutputNode) temp8).removePort(4);
                                    }
                                    if (temp8.getType() == ComponentType.DECISION) {
                                        DecisionComponent temp9 = (DecisionComponent) temp8;
                                        // The port test runs first, so the saved name is read only
                                        // for decisions on port 4.
                                        if (temp9.getPort() == 4 && temp9.getSaved_comp_name().equals("DIGITAL INPUT -> C1")) {
                                            temp9.setAllPortValues("DIGITAL INPUT -> C1", C1);
                                            FlowUtils.setFlowCondition(temp9, "DIGITAL INPUT -> C1", '>', -1, 0);
                                            temp9.setCondition('>');
                                        }
                                    }
                                }
                            }
                            break;

                        // C1 analog on port 4. A true flag logs and breaks at once; the other
                        // paths break after the graph work or in the empty else.
                        case "BUTTON C1 ANALOG":
                            if (entry.getValue().booleanValue()) {
                                Log.d("", "set_additional_components_value: ");
                                break;
                            } else if (selectedleftright.equals("C1_analog") && LogicFlowFragment.logicView != null) {
                                ArrayList<BoardItem> DO2 = new ArrayList();
                                Iterator<BoardItem> it21 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                while (it21.hasNext()) {
                                    DO2.add(it21.next());
                                }
                                ArrayList<LogicBlock> Di2 = new ArrayList();
                                Iterator<BoardItem> it22 = DO2.iterator();
                                while (it22.hasNext()) {
                                    Di2.add((LogicBlock) it22.next());
                                }
                                ArrayList<LogicComponent> list_check11 = new ArrayList();
                                Iterator<LogicBlock> it23 = Di2.iterator();
                                while (it23.hasNext()) {
                                    list_check11.add(it23.next().getFlow());
                                }
                                ArrayList<LogicComponent> list_check12 = list_check11;
                                FlowUtils.logList("flowcomparray: ", "String", list_check12);
                                int C1_b3 = 0;
                                int C1_b4 = 0;
                                int[] C1Upper = {C1_b3, C1_b4};
                                Iterator<LogicComponent> it24 = list_check12.iterator();
                                while (it24.hasNext()) {
                                    LogicComponent temp10 = it24.next();
                                    if (temp10.getType() == ComponentType.OUTPUT && ((OutputNode) temp10).getPort(4) != -1) {
                                        ((OutputNode) temp10).removePort(4);
                                    }
                                    if (temp10.getType() == ComponentType.DECISION) {
                                        DecisionComponent temp11 = (DecisionComponent) temp10;
                                        if (temp11.getPort() == 4 && temp11.getSaved_comp_name().equals("ANALOG INPUT -> C1")) {
                                            temp11.setAllPortValues("ANALOG INPUT -> C1", C1Upper);
                                            FlowUtils.setFlowCondition(temp11, "ANALOG INPUT -> C1", '>', -1, 0);
                                            temp11.setCondition('>');
                                        }
                                    }
                                }
                                break;
                            } else {
                                break;
                            }

                        // C2 maps to port index 5. The token "C2_digital" and the name "DIGITAL
                        // INPUT -> C2" both have to match for a decision to be reset.
                        case "BUTTON C2 DIGITAL":
                            if (entry.getValue().booleanValue()) {
                                Log.d("", "set_additional_components_value: ");
                            } else if (selectedleftright.equals("C2_digital") && LogicFlowFragment.logicView != null) {
                                ArrayList<BoardItem> C2O = new ArrayList();
                                Iterator<BoardItem> it105 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                while (it105.hasNext()) {
                                    C2O.add(it105.next());
                                }
                                ArrayList<LogicBlock> C2i = new ArrayList();
                                Iterator<BoardItem> it106 = C2O.iterator();
                                while (it106.hasNext()) {
                                    C2i.add((LogicBlock) it106.next());
                                }
                                ArrayList<LogicComponent> list_check53 = new ArrayList();
                                Iterator<LogicBlock> it107 = C2i.iterator();
                                while (it107.hasNext()) {
                                    list_check53.add(it107.next().getFlow());
                                }
                                ArrayList<LogicComponent> list_check54 = list_check53;
                                FlowUtils.logList("flowcomparray: ", "String", list_check54);
                                int C2_b = 0;
                                int C2_b2 = 0;
                                int[] C2 = {C2_b, C2_b2};
                                Iterator<LogicComponent> it108 = list_check54.iterator();
                                while (it108.hasNext()) {
                                    LogicComponent temp44 = it108.next();
                                    // Port 5 on output nodes; the decision test below uses the
                                    // same index.
                                    if (temp44.getType() == ComponentType.OUTPUT && ((OutputNode) temp44).getPort(5) != -1) {
                                        ((OutputNode) temp44).removePort(5);
                                    }
                                    if (temp44.getType() == ComponentType.DECISION) {
                                        DecisionComponent temp45 = (DecisionComponent) temp44;
                                        if (temp45.getPort() == 5 && temp45.getSaved_comp_name().equals("DIGITAL INPUT -> C2")) {
                                            temp45.setAllPortValues("DIGITAL INPUT -> C2", C2);
                                            FlowUtils.setFlowCondition(temp45, "DIGITAL INPUT -> C2", '>', -1, 0);
                                            temp45.setCondition('>');
                                        }
                                    }
                                }
                            }
                            break;

                        // C2 analog also targets port 5 and differs only in the token "C2_analog"
                        // and the analog decision name.
                        case "BUTTON C2 ANALOG":
                            if (entry.getValue().booleanValue()) {
                                Log.d("", "set_additional_components_value: ");
                            } else if (selectedleftright.equals("C2_analog") && LogicFlowFragment.logicView != null) {
                                ArrayList<BoardItem> C2O2 = new ArrayList();
                                Iterator<BoardItem> it109 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                while (it109.hasNext()) {
                                    C2O2.add(it109.next());
                                }
                                ArrayList<LogicBlock> C2i2 = new ArrayList();
                                Iterator<BoardItem> it110 = C2O2.iterator();
                                while (it110.hasNext()) {
                                    C2i2.add((LogicBlock) it110.next());
                                }
                                ArrayList<LogicComponent> list_check55 = new ArrayList();
                                Iterator<LogicBlock> it111 = C2i2.iterator();
                                while (it111.hasNext()) {
                                    list_check55.add(it111.next().getFlow());
                                }
                                ArrayList<LogicComponent> list_check56 = list_check55;
                                FlowUtils.logList("flowcomparray: ", "String", list_check56);
                                int C2_b3 = 0;
                                int C2_b4 = 0;
                                int[] C2Upper = {C2_b3, C2_b4};
                                Iterator<LogicComponent> it112 = list_check56.iterator();
                                while (it112.hasNext()) {
                                    LogicComponent temp46 = it112.next();
                                    if (temp46.getType() == ComponentType.OUTPUT && ((OutputNode) temp46).getPort(5) != -1) {
                                        ((OutputNode) temp46).removePort(5);
                                    }
                                    if (temp46.getType() == ComponentType.DECISION) {
                                        DecisionComponent temp47 = (DecisionComponent) temp46;
                                        if (temp47.getPort() == 5 && temp47.getSaved_comp_name().equals("ANALOG INPUT -> C2")) {
                                            temp47.setAllPortValues("ANALOG INPUT -> C2", C2Upper);
                                            FlowUtils.setFlowCondition(temp47, "ANALOG INPUT -> C2", '>', -1, 0);
                                            temp47.setCondition('>');
                                        }
                                    }
                                }
                            }
                            break;

                        // D1 maps to port index 6. The case opens on the false flag and shares one
                        // break for all paths, so every outcome leaves the switch here.
                        case "BUTTON D1 DIGITAL":
                            if (!entry.getValue().booleanValue()) {
                                if (selectedleftright.equals("D1_digital") && LogicFlowFragment.logicView != null) {
                                    ArrayList<BoardItem> EO = new ArrayList();
                                    Iterator<BoardItem> it25 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                    while (it25.hasNext()) {
                                        EO.add(it25.next());
                                    }
                                    ArrayList<LogicBlock> Ei = new ArrayList();
                                    Iterator<BoardItem> it26 = EO.iterator();
                                    while (it26.hasNext()) {
                                        Ei.add((LogicBlock) it26.next());
                                    }
                                    ArrayList<LogicComponent> list_check13 = new ArrayList();
                                    Iterator<LogicBlock> it27 = Ei.iterator();
                                    while (it27.hasNext()) {
                                        list_check13.add(it27.next().getFlow());
                                    }
                                    ArrayList<LogicComponent> list_check14 = list_check13;
                                    FlowUtils.logList("flowcomparray: ", "String", list_check14);
                                    int D1_b = 0;
                                    int D1_b2 = 0;
                                    int[] D1 = {D1_b, D1_b2};
                                    Iterator<LogicComponent> it28 = list_check14.iterator();
                                    while (it28.hasNext()) {
                                        LogicComponent temp12 = it28.next();
                                        if (temp12.getType() == ComponentType.OUTPUT && ((OutputNode) temp12).getPort(6) != -1) {
                                            ((OutputNode) temp12).removePort(6);
                                        }
                                        if (temp12.getType() == ComponentType.DECISION) {
                                            DecisionComponent temp13 = (DecisionComponent) temp12;
                                            // Only decisions on port 6 saved as "DIGITAL INPUT ->
                                            // D1" get the zero pair and the '>' condition.
                                            if (temp13.getPort() == 6 && temp13.getSaved_comp_name().equals("DIGITAL INPUT -> D1")) {
                                                temp13.setAllPortValues("DIGITAL INPUT -> D1", D1);
                                                FlowUtils.setFlowCondition(temp13, "DIGITAL INPUT -> D1", '>', -1, 0);
                                                temp13.setCondition('>');
                                            }
                                        }
                                    }
                                }
                            } else {
                                Log.d("", "set_additional_components_value: ");
                            }
                            break;

                        // D1 analog on port 6, selected by "D1_analog". The inner break ends the
                        // case after work, and the outer one covers a non-matching selector or a
                        // true flag.
                        case "BUTTON D1 ANALOG":
                            if (entry.getValue().booleanValue()) {
                                Log.d("", "set_additional_components_value: ");
                            } else if (selectedleftright.equals("D1_analog") && LogicFlowFragment.logicView != null) {
                                ArrayList<BoardItem> EO2 = new ArrayList();
                                Iterator<BoardItem> it29 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                while (it29.hasNext()) {
                                    EO2.add(it29.next());
                                }
                                ArrayList<LogicBlock> Ei2 = new ArrayList();
                                Iterator<BoardItem> it30 = EO2.iterator();
                                while (it30.hasNext()) {
                                    Ei2.add((LogicBlock) it30.next());
                                }
                                ArrayList<LogicComponent> list_check15 = new ArrayList();
                                Iterator<LogicBlock> it31 = Ei2.iterator();
                                while (it31.hasNext()) {
                                    list_check15.add(it31.next().getFlow());
                                }
                                ArrayList<LogicComponent> list_check16 = list_check15;
                                FlowUtils.logList("flowcomparray: ", "String", list_check16);
                                int D1_b3 = 0;
                                int D1_b4 = 0;
                                int[] D1Upper = {D1_b3, D1_b4};
                                Iterator<LogicComponent> it32 = list_check16.iterator();
                                while (it32.hasNext()) {
                                    LogicComponent temp14 = it32.next();
                                    if (temp14.getType() == ComponentType.OUTPUT && ((OutputNode) temp14).getPort(6) != -1) {
                                        ((OutputNode) temp14).removePort(6);
                                    }
                                    if (temp14.getType() == ComponentType.DECISION) {
                                        DecisionComponent temp15 = (DecisionComponent) temp14;
                                        if (temp15.getPort() == 6 && temp15.getSaved_comp_name().equals("ANALOG INPUT -> D1")) {
                                            temp15.setAllPortValues("ANALOG INPUT -> D1", D1Upper);
                                            FlowUtils.setFlowCondition(temp15, "ANALOG INPUT -> D1", '>', -1, 0);
                                            temp15.setCondition('>');
                                        }
                                    }
                                }
                                break;
                            }
                            break;

                        // D2 maps to port index 7. Example: selector "D2_digital" with a false
                        // flag removes port 7 from each output node where getPort(7) is not -1.
                        case "BUTTON D2 DIGITAL":
                            if (entry.getValue().booleanValue()) {
                                Log.d("", "set_additional_components_value: ");
                            } else if (selectedleftright.equals("D2_digital") && LogicFlowFragment.logicView != null) {
                                ArrayList<BoardItem> D2O = new ArrayList();
                                Iterator<BoardItem> it113 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                while (it113.hasNext()) {
                                    D2O.add(it113.next());
                                }
                                ArrayList<LogicBlock> D2i = new ArrayList();
                                Iterator<BoardItem> it114 = D2O.iterator();
                                while (it114.hasNext()) {
                                    D2i.add((LogicBlock) it114.next());
                                }
                                ArrayList<LogicComponent> list_check57 = new ArrayList();
                                Iterator<LogicBlock> it115 = D2i.iterator();
                                while (it115.hasNext()) {
                                    list_check57.add(it115.next().getFlow());
                                }
                                ArrayList<LogicComponent> list_check58 = list_check57;
                                FlowUtils.logList("flowcomparray: ", "String", list_check58);
                                int D2_b = 0;
                                int D2_b2 = 0;
                                int[] D2 = {D2_b, D2_b2};
                                Iterator<LogicComponent> it116 = list_check58.iterator();
                                while (it116.hasNext()) {
                                    LogicComponent temp48 = it116.next();
                                    if (temp48.getType() == ComponentType.OUTPUT && ((OutputNode) temp48).getPort(7) != -1) {
                                        ((OutputNode) temp48).removePort(7);
                                    }
                                    if (temp48.getType() == ComponentType.DECISION) {
                                        DecisionComponent temp49 = (DecisionComponent) temp48;
                                        // The decision name must be exactly "DIGITAL INPUT -> D2",
                                        // spacing and arrow included.
                                        if (temp49.getPort() == 7 && temp49.getSaved_comp_name().equals("DIGITAL INPUT -> D2")) {
                                            temp49.setAllPortValues("DIGITAL INPUT -> D2", D2);
                                            FlowUtils.setFlowCondition(temp49, "DIGITAL INPUT -> D2", '>', -1, 0);
                                            temp49.setCondition('>');
                                        }
                                    }
                                }
                            }
                            break;

                        // D2 analog, port 7, triggered by "D2_analog"; the decision name switches
                        // to "ANALOG INPUT -> D2".
                        case "BUTTON D2 ANALOG":
                            if (entry.getValue().booleanValue()) {
                                Log.d("", "set_additional_components_value: ");
                            } else if (selectedleftright.equals("D2_analog") && LogicFlowFragment.logicView != null) {
                                ArrayList<BoardItem> D2O2 = new ArrayList();
                                Iterator<BoardItem> it117 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                while (it117.hasNext()) {
                                    D2O2.add(it117.next());
                                }
                                ArrayList<LogicBlock> D2i2 = new ArrayList();
                                Iterator<BoardItem> it118 = D2O2.iterator();
                                while (it118.hasNext()) {
                                    D2i2.add((LogicBlock) it118.next());
                                }
                                ArrayList<LogicComponent> list_check59 = new ArrayList();
                                Iterator<LogicBlock> it119 = D2i2.iterator();
                                while (it119.hasNext()) {
                                    list_check59.add(it119.next().getFlow());
                                }
                                ArrayList<LogicComponent> list_check60 = list_check59;
                                FlowUtils.logList("flowcomparray: ", "String", list_check60);
                                int D2_b3 = 0;
                                int D2_b4 = 0;
                                int[] D2Upper = {D2_b3, D2_b4};
                                Iterator<LogicComponent> it120 = list_check60.iterator();
                                while (it120.hasNext()) {
                                    LogicComponent temp50 = it120.next();
                                    if (temp50.getType() == ComponentType.OUTPUT && ((OutputNode) temp50).getPort(7) != -1) {
                                        ((OutputNode) temp50).removePort(7);
                                    }
                                    if (temp50.getType() == ComponentType.DECISION) {
                                        DecisionComponent temp51 = (DecisionComponent) temp50;
                                        if (temp51.getPort() == 7 && temp51.getSaved_comp_name().equals("ANALOG INPUT -> D2")) {
                                            temp51.setAllPortValues("ANALOG INPUT -> D2", D2Upper);
                                            FlowUtils.setFlowCondition(temp51, "ANALOG INPUT -> D2", '>', -1, 0);
                                            temp51.setCondition('>');
                                        }
                                    }
                                }
                            }
                            break;

                        // E1 maps to port index 8. Like every A to F case, it clears outputs and
                        // resets the matching digital decision.
                        case "BUTTON E1 DIGITAL":
                            if (entry.getValue().booleanValue()) {
                                Log.d("", "set_additional_components_value: ");
                            } else if (selectedleftright.equals("E1_digital") && LogicFlowFragment.logicView != null) {
                                ArrayList<BoardItem> FO = new ArrayList();
                                Iterator<BoardItem> it33 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                while (it33.hasNext()) {
                                    FO.add(it33.next());
                                }
                                ArrayList<LogicBlock> Fi = new ArrayList();
                                Iterator<BoardItem> it34 = FO.iterator();
                                while (it34.hasNext()) {
                                    Fi.add((LogicBlock) it34.next());
                                }
                                ArrayList<LogicComponent> list_check17 = new ArrayList();
                                Iterator<LogicBlock> it35 = Fi.iterator();
                                while (it35.hasNext()) {
                                    list_check17.add(it35.next().getFlow());
                                }
                                ArrayList<LogicComponent> list_check18 = list_check17;
                                FlowUtils.logList("flowcomparray: ", "String", list_check18);
                                int E1_b = 0;
                                int E1_b2 = 0;
                                int[] E1 = {E1_b, E1_b2};
                                Iterator<LogicComponent> it36 = list_check18.iterator();
                                while (it36.hasNext()) {
                                    LogicComponent temp16 = it36.next();
                                    if (temp16.getType() == ComponentType.OUTPUT && ((OutputNode) temp16).getPort(8) != -1) {
                                        ((OutputNode) temp16).removePort(8);
                                    }
                                    if (temp16.getType() == ComponentType.DECISION) {
                                        DecisionComponent temp17 = (DecisionComponent) temp16;
                                        // Port 8 together with the digital E1 name picks the
                                        // decisions to reset.
                                        if (temp17.getPort() == 8 && temp17.getSaved_comp_name().equals("DIGITAL INPUT -> E1")) {
                                            temp17.setAllPortValues("DIGITAL INPUT -> E1", E1);
                                            FlowUtils.setFlowCondition(temp17, "DIGITAL INPUT -> E1", '>', -1, 0);
                                            temp17.setCondition('>');
                                        }
                                    }
                                }
                            }
                            break;

                        // E1 analog on port 8, selected by "E1_analog".
                        case "BUTTON E1 ANALOG":
                            if (entry.getValue().booleanValue()) {
                                Log.d("", "set_additional_components_value: ");
                            } else if (selectedleftright.equals("E1_analog") && LogicFlowFragment.logicView != null) {
                                ArrayList<BoardItem> FO2 = new ArrayList();
                                Iterator<BoardItem> it37 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                while (it37.hasNext()) {
                                    FO2.add(it37.next());
                                }
                                ArrayList<LogicBlock> Fi2 = new ArrayList();
                                Iterator<BoardItem> it38 = FO2.iterator();
                                while (it38.hasNext()) {
                                    Fi2.add((LogicBlock) it38.next());
                                }
                                ArrayList<LogicComponent> list_check19 = new ArrayList();
                                Iterator<LogicBlock> it39 = Fi2.iterator();
                                while (it39.hasNext()) {
                                    list_check19.add(it39.next().getFlow());
                                }
                                ArrayList<LogicComponent> list_check20 = list_check19;
                                FlowUtils.logList("flowcomparray: ", "String", list_check20);
                                int E1_b3 = 0;
                                int E1_b4 = 0;
                                int[] E1Upper = {E1_b3, E1_b4};
                                Iterator<LogicComponent> it40 = list_check20.iterator();
                                while (it40.hasNext()) {
                                    LogicComponent temp18 = it40.next();
                                    if (temp18.getType() == ComponentType.OUTPUT && ((OutputNode) temp18).getPort(8) != -1) {
                                        ((OutputNode) temp18).removePort(8);
                                    }
                                    if (temp18.getType() == ComponentType.DECISION) {
                                        DecisionComponent temp19 = (DecisionComponent) temp18;
                                        if (temp19.getPort() == 8 && temp19.getSaved_comp_name().equals("ANALOG INPUT -> E1")) {
                                            temp19.setAllPortValues("ANALOG INPUT -> E1", E1Upper);
                                            FlowUtils.setFlowCondition(temp19, "ANALOG INPUT -> E1", '>', -1, 0);
                                            temp19.setCondition('>');
                                        }
                                    }
                                }
                            }
                            break;

                        // E2 maps to port index 9. Selector "E2_digital" plus a false flag clears
                        // output port 9 and resets "DIGITAL INPUT -> E2" decisions on port 9.
                        case "BUTTON E2 DIGITAL":
                            if (entry.getValue().booleanValue()) {
                                Log.d("", "set_additional_components_value: ");
                            } else if (selectedleftright.equals("E2_digital") && LogicFlowFragment.logicView != null) {
                                ArrayList<BoardItem> E2O = new ArrayList();
                                Iterator<BoardItem> it121 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                while (it121.hasNext()) {
                                    E2O.add(it121.next());
                                }
                                ArrayList<LogicBlock> E2i = new ArrayList();
                                Iterator<BoardItem> it122 = E2O.iterator();
                                while (it122.hasNext()) {
                                    E2i.add((LogicBlock) it122.next());
                                }
                                ArrayList<LogicComponent> list_check61 = new ArrayList();
                                Iterator<LogicBlock> it123 = E2i.iterator();
                                while (it123.hasNext()) {
                                    list_check61.add(it123.next().getFlow());
                                }
                                ArrayList<LogicComponent> list_check62 = list_check61;
                                FlowUtils.logList("flowcomparray: ", "String", list_check62);
                                int E2_b = 0;
                                int E2_b2 = 0;
                                int[] E2 = {E2_b, E2_b2};
                                Iterator<LogicComponent> it124 = list_check62.iterator();
                                while (it124.hasNext()) {
                                    LogicComponent temp52 = it124.next();
                                    if (temp52.getType() == ComponentType.OUTPUT && ((OutputNode) temp52).getPort(9) != -1) {
                                        ((OutputNode) temp52).removePort(9);
                                    }
                                    if (temp52.getType() == ComponentType.DECISION) {
                                        DecisionComponent temp53 = (DecisionComponent) temp52;
                                        if (temp53.getPort() == 9 && temp53.getSaved_comp_name().equals("DIGITAL INPUT -> E2")) {
                                            temp53.setAllPortValues("DIGITAL INPUT -> E2", E2);
                                            FlowUtils.setFlowCondition(temp53, "DIGITAL INPUT -> E2", '>', -1, 0);
                                            temp53.setCondition('>');
                                        }
                                    }
                                }
                            }
                            break;

                        // E2 analog on port 9, selected by "E2_analog", with the analog E2
                        // decision name.
                        case "BUTTON E2 ANALOG":
                            if (entry.getValue().booleanValue()) {
                                Log.d("", "set_additional_components_value: ");
                            } else if (selectedleftright.equals("E2_analog") && LogicFlowFragment.logicView != null) {
                                ArrayList<BoardItem> E2O2 = new ArrayList();
                                Iterator<BoardItem> it125 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                while (it125.hasNext()) {
                                    E2O2.add(it125.next());
                                }
                                ArrayList<LogicBlock> E2i2 = new ArrayList();
                                Iterator<BoardItem> it126 = E2O2.iterator();
                                while (it126.hasNext()) {
                                    E2i2.add((LogicBlock) it126.next());
                                }
                                ArrayList<LogicComponent> list_check63 = new ArrayList();
                                Iterator<LogicBlock> it127 = E2i2.iterator();
                                while (it127.hasNext()) {
                                    list_check63.add(it127.next().getFlow());
                                }
                                ArrayList<LogicComponent> list_check64 = list_check63;
                                FlowUtils.logList("flowcomparray: ", "String", list_check64);
                                int E2_b3 = 0;
                                int E2_b4 = 0;
                                int[] E2Upper = {E2_b3, E2_b4};
                                Iterator<LogicComponent> it128 = list_check64.iterator();
                                while (it128.hasNext()) {
                                    LogicComponent temp54 = it128.next();
                                    if (temp54.getType() == ComponentType.OUTPUT && ((OutputNode) temp54).getPort(9) != -1) {
                                        ((OutputNode) temp54).removePort(9);
                                    }
                                    if (temp54.getType() == ComponentType.DECISION) {
                                        DecisionComponent temp55 = (DecisionComponent) temp54;
                                        if (temp55.getPort() == 9 && temp55.getSaved_comp_name().equals("ANALOG INPUT -> E2")) {
                                            temp55.setAllPortValues("ANALOG INPUT -> E2", E2Upper);
                                            FlowUtils.setFlowCondition(temp55, "ANALOG INPUT -> E2", '>', -1, 0);
                                            temp55.setCondition('>');
                                        }
                                    }
                                }
                            }
                            break;

                        // F1 maps to port index 10. Example: selector "F1_digital" and a false
                        // flag reset decisions with getPort() 10 named "DIGITAL INPUT -> F1".
                        case "BUTTON F1 DIGITAL":
                            if (entry.getValue().booleanValue()) {
                                Log.d("", "set_additional_components_value: ");
                            } else if (selectedleftright.equals("F1_digital") && LogicFlowFragment.logicView != null) {
                                ArrayList<BoardItem> GO = new ArrayList();
                                Iterator<BoardItem> it41 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                while (it41.hasNext()) {
                                    GO.add(it41.next());
                                }
                                ArrayList<LogicBlock> Gi = new ArrayList();
                                Iterator<BoardItem> it42 = GO.iterator();
                                while (it42.hasNext()) {
                                    Gi.add((LogicBlock) it42.next());
                                }
                                ArrayList<LogicComponent> list_check21 = new ArrayList();
                                Iterator<LogicBlock> it43 = Gi.iterator();
                                while (it43.hasNext()) {
                                    list_check21.add(it43.next().getFlow());
                                }
                                ArrayList<LogicComponent> list_check22 = list_check21;
                                FlowUtils.logList("flowcomparray: ", "String", list_check22);
                                int F1_b = 0;
                                int F1_b2 = 0;
                                int[] F1 = {F1_b, F1_b2};
                                Iterator<LogicComponent> it44 = list_check22.iterator();
                                while (it44.hasNext()) {
                                    LogicComponent temp20 = it44.next();
                                    if (temp20.getType() == ComponentType.OUTPUT && ((OutputNode) temp20).getPort(10) != -1) {
                                        ((OutputNode) temp20).removePort(10);
                                    }
                                    if (temp20.getType() == ComponentType.DECISION) {
                                        DecisionComponent temp21 = (DecisionComponent) temp20;
                                        if (temp21.getPort() == 10 && temp21.getSaved_comp_name().equals("DIGITAL INPUT -> F1")) {
                                            temp21.setAllPortValues("DIGITAL INPUT -> F1", F1);
                                            FlowUtils.setFlowCondition(temp21, "DIGITAL INPUT -> F1", '>', -1, 0);
                                            temp21.setCondition('>');
                                        }
                                    }
                                }
                            }
                            break;

                        // F1 analog, port 10. It has its own breaks in both branches of the
                        // selector test, so it cannot fall into F2 digital.
                        case "BUTTON F1 ANALOG":
                            if (entry.getValue().booleanValue()) {
                                Log.d("", "set_additional_components_value: ");
                            } else if (selectedleftright.equals("F1_analog") && LogicFlowFragment.logicView != null) {
                                ArrayList<BoardItem> GO2 = new ArrayList();
                                Iterator<BoardItem> it45 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                while (it45.hasNext()) {
                                    GO2.add(it45.next());
                                }
                                ArrayList<LogicBlock> Gi2 = new ArrayList();
                                Iterator<BoardItem> it46 = GO2.iterator();
                                while (it46.hasNext()) {
                                    Gi2.add((LogicBlock) it46.next());
                                }
                                ArrayList<LogicComponent> list_check23 = new ArrayList();
                                Iterator<LogicBlock> it47 = Gi2.iterator();
                                while (it47.hasNext()) {
                                    list_check23.add(it47.next().getFlow());
                                }
                                ArrayList<LogicComponent> list_check24 = list_check23;
                                FlowUtils.logList("flowcomparray: ", "String", list_check24);
                                int F1_b3 = 0;
                                int F1_b4 = 0;
                                int[] F1Upper = {F1_b3, F1_b4};
                                Iterator<LogicComponent> it48 = list_check24.iterator();
                                while (it48.hasNext()) {
                                    LogicComponent temp22 = it48.next();
                                    if (temp22.getType() == ComponentType.OUTPUT && ((OutputNode) temp22).getPort(10) != -1) {
                                        ((OutputNode) temp22).removePort(10);
                                    }
                                    if (temp22.getType() == ComponentType.DECISION) {
                                        DecisionComponent temp23 = (DecisionComponent) temp22;
                                        if (temp23.getPort() == 10 && temp23.getSaved_comp_name().equals("ANALOG INPUT -> F1")) {
                                            temp23.setAllPortValues("ANALOG INPUT -> F1", F1Upper);
                                            FlowUtils.setFlowCondition(temp23, "ANALOG INPUT -> F1", '>', -1, 0);
                                            temp23.setCondition('>');
                                        }
                                    }
                                }
                                break;
                            } else {
                                break;
                            }

                        // F2 maps to port index 11, the highest port among the A to F keys.
                        case "BUTTON F2 DIGITAL":
                            if (entry.getValue().booleanValue()) {
                                Log.d("", "set_additional_components_value: ");
                            } else if (selectedleftright.equals("F2_digital") && LogicFlowFragment.logicView != null) {
                                ArrayList<BoardItem> HO = new ArrayList();
                                Iterator<BoardItem> it49 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                while (it49.hasNext()) {
                                    HO.add(it49.next());
                                }
                                ArrayList<LogicBlock> Hi = new ArrayList();
                                Iterator<BoardItem> it50 = HO.iterator();
                                while (it50.hasNext()) {
                                    Hi.add((LogicBlock) it50.next());
                                }
                                ArrayList<LogicComponent> list_check25 = new ArrayList();
                                Iterator<LogicBlock> it51 = Hi.iterator();
                                while (it51.hasNext()) {
                                    list_check25.add(it51.next().getFlow());
                                }
                                ArrayList<LogicComponent> list_check26 = list_check25;
                                FlowUtils.logList("flowcomparray: ", "String", list_check26);
                                int F2_b = 0;
                                int F2_b2 = 0;
                                int[] F2 = {F2_b, F2_b2};
                                Iterator<LogicComponent> it52 = list_check26.iterator();
                                while (it52.hasNext()) {
                                    LogicComponent temp24 = it52.next();
                                    if (temp24.getType() == ComponentType.OUTPUT && ((OutputNode) temp24).getPort(11) != -1) {
                                        ((OutputNode) temp24).removePort(11);
                                    }
                                    if (temp24.getType() == ComponentType.DECISION) {
                                        DecisionComponent temp25 = (DecisionComponent) temp24;
                                        // Port 11 and the digital F2 name must both match for the
                                        // reset.
                                        if (temp25.getPort() == 11 && temp25.getSaved_comp_name().equals("DIGITAL INPUT -> F2")) {
                                            temp25.setAllPortValues("DIGITAL INPUT -> F2", F2);
                                            FlowUtils.setFlowCondition(temp25, "DIGITAL INPUT -> F2", '>', -1, 0);
                                            temp25.setCondition('>');
                                        }
                                    }
                                }
                            }
                            break;

                        // F2 analog on port 11. It opens on the false flag like B1 analog and D1
                        // digital, and ends in one shared break.
                        case "BUTTON F2 ANALOG":
                            if (!entry.getValue().booleanValue()) {
                                if (selectedleftright.equals("F2_analog") && LogicFlowFragment.logicView != null) {
                                    ArrayList<BoardItem> HO2 = new ArrayList();
                                    Iterator<BoardItem> it53 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                    while (it53.hasNext()) {
                                        HO2.add(it53.next());
                                    }
                                    ArrayList<LogicBlock> Hi2 = new ArrayList();
                                    Iterator<BoardItem> it54 = HO2.iterator();
                                    while (it54.hasNext()) {
                                        Hi2.add((LogicBlock) it54.next());
                                    }
                                    ArrayList<LogicComponent> list_check27 = new ArrayList();
                                    Iterator<LogicBlock> it55 = Hi2.iterator();
                                    while (it55.hasNext()) {
                                        list_check27.add(it55.next().getFlow());
                                    }
                                    ArrayList<LogicComponent> list_check28 = list_check27;
                                    FlowUtils.logList("flowcomparray: ", "String", list_check28);
                                    int F2_b3 = 0;
                                    int F2_b4 = 0;
                                    int[] F2Upper = {F2_b3, F2_b4};
                                    Iterator<LogicComponent> it56 = list_check28.iterator();
                                    while (it56.hasNext()) {
                                        LogicComponent temp26 = it56.next();
                                        if (temp26.getType() == ComponentType.OUTPUT && ((OutputNode) temp26).getPort(11) != -1) {
                                            ((OutputNode) temp26).removePort(11);
                                        }
                                        if (temp26.getType() == ComponentType.DECISION) {
                                            DecisionComponent temp27 = (DecisionComponent) temp26;
                                            if (temp27.getPort() == 11 && temp27.getSaved_comp_name().equals("ANALOG INPUT -> F2")) {
                                                temp27.setAllPortValues("ANALOG INPUT -> F2", F2Upper);
                                                FlowUtils.setFlowCondition(temp27, "ANALOG INPUT -> F2", '>', -1, 0);
                                                temp27.setCondition('>');
                                            }
                                        }
                                    }
                                }
                            } else {
                                Log.d("", "set_additional_components_value: ");
                            }
                            break;

                        // M1 maps to port index 18. The M cases only clear output-node ports; they
                        // do no decision search and no value or condition reset.
                        case "BUTTON M1 DIGITAL":
                            if (entry.getValue().booleanValue()) {
                                Log.d("", "set_additional_components_value: ");
                            } else if (selectedleftright.equals("M1_digital") && LogicFlowFragment.logicView != null) {
                                ArrayList<BoardItem> QO = new ArrayList();
                                Iterator<BoardItem> it57 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                while (it57.hasNext()) {
                                    QO.add(it57.next());
                                }
                                ArrayList<LogicBlock> Qi = new ArrayList();
                                Iterator<BoardItem> it58 = QO.iterator();
                                while (it58.hasNext()) {
                                    Qi.add((LogicBlock) it58.next());
                                }
                                ArrayList<LogicComponent> list_check29 = new ArrayList();
                                Iterator<LogicBlock> it59 = Qi.iterator();
                                while (it59.hasNext()) {
                                    list_check29.add(it59.next().getFlow());
                                }
                                // logAndIterate takes the place of the separate logging call and
                                // iterator used in the A to F cases; the iterator it returns
                                // supplies the components walked below.
                                Iterator<LogicComponent> it60 = FlowUtils.logAndIterate("flowcomparray: ", "String", list_check29);
                                while (it60.hasNext()) {
                                    LogicComponent temp28 = it60.next();
                                    // Port 18 is cleared on each output node that holds it,
                                    // regardless of the component's name.
                                    if (temp28.getType() == ComponentType.OUTPUT && ((OutputNode) temp28).getPort(18) != -1) {
                                        ((OutputNode) temp28).removePort(18);
                                    }
                                }
                            }
                            break;

                        // M1 analog also clears output port 18, so "M1_digital" and "M1_analog"
                        // have the same effect on the graph.
                        case "BUTTON M1 ANALOG":
                            if (entry.getValue().booleanValue()) {
                                Log.d("", "set_additional_components_value: ");
                            } else if (selectedleftright.equals("M1_analog") && LogicFlowFragment.logicView != null) {
                                ArrayList<BoardItem> QO2 = new ArrayList();
                                Iterator<BoardItem> it61 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                while (it61.hasNext()) {
                                    QO2.add(it61.next());
                                }
                                ArrayList<LogicBlock> Qi2 = new ArrayList();
                                Iterator<BoardItem> it62 = QO2.iterator();
                                while (it62.hasNext()) {
                                    Qi2.add((LogicBlock) it62.next());
                                }
                                ArrayList<LogicComponent> list_check31 = new ArrayList();
                                Iterator<LogicBlock> it63 = Qi2.iterator();
                                while (it63.hasNext()) {
                                    list_check31.add(it63.next().getFlow());
                                }
                                Iterator<LogicComponent> it64 = FlowUtils.logAndIterate("flowcomparray: ", "String", list_check31);
                                while (it64.hasNext()) {
                                    LogicComponent temp29 = it64.next();
                                    if (temp29.getType() == ComponentType.OUTPUT && ((OutputNode) temp29).getPort(18) != -1) {
                                        ((OutputNode) temp29).removePort(18);
                                    }
                                }
                                break;
                            } else {
                                break;
                            }

                        // M2 maps to port index 19; only outputs are changed.
                        case "BUTTON M2 DIGITAL":
                            if (entry.getValue().booleanValue()) {
                                Log.d("", "set_additional_components_value: ");
                            } else if (selectedleftright.equals("M2_digital") && LogicFlowFragment.logicView != null) {
                                ArrayList<BoardItem> RO = new ArrayList();
                                Iterator<BoardItem> it65 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                while (it65.hasNext()) {
                                    RO.add(it65.next());
                                }
                                ArrayList<LogicBlock> Ri = new ArrayList();
                                Iterator<BoardItem> it66 = RO.iterator();
                                while (it66.hasNext()) {
                                    Ri.add((LogicBlock) it66.next());
                                }
                                ArrayList<LogicComponent> list_check33 = new ArrayList();
                                Iterator<LogicBlock> it67 = Ri.iterator();
                                while (it67.hasNext()) {
                                    list_check33.add(it67.next().getFlow());
                                }
                                Iterator<LogicComponent> it68 = FlowUtils.logAndIterate("flowcomparray: ", "String", list_check33);
                                while (it68.hasNext()) {
                                    LogicComponent temp30 = it68.next();
                                    if (temp30.getType() == ComponentType.OUTPUT && ((OutputNode) temp30).getPort(19) != -1) {
                                        ((OutputNode) temp30).removePort(19);
                                    }
                                }
                            }
                            break;

                        // M2 analog clears the same port 19 as M2 digital.
                        case "BUTTON M2 ANALOG":
                            if (entry.getValue().booleanValue()) {
                                Log.d("", "set_additional_components_value: ");
                            } else if (selectedleftright.equals("M2_analog") && LogicFlowFragment.logicView != null) {
                                ArrayList<BoardItem> RO2 = new ArrayList();
                                Iterator<BoardItem> it69 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                while (it69.hasNext()) {
                                    RO2.add(it69.next());
                                }
                                ArrayList<LogicBlock> Ri2 = new ArrayList();
                                Iterator<BoardItem> it70 = RO2.iterator();
                                while (it70.hasNext()) {
                                    Ri2.add((LogicBlock) it70.next());
                                }
                                ArrayList<LogicComponent> list_check35 = new ArrayList();
                                Iterator<LogicBlock> it71 = Ri2.iterator();
                                while (it71.hasNext()) {
                                    list_check35.add(it71.next().getFlow());
                                }
                                Iterator<LogicComponent> it72 = FlowUtils.logAndIterate("flowcomparray: ", "String", list_check35);
                                while (it72.hasNext()) {
                                    LogicComponent temp31 = it72.next();
                                    if (temp31.getType() == ComponentType.OUTPUT && ((OutputNode) temp31).getPort(19) != -1) {
                                        ((OutputNode) temp31).removePort(19);
                                    }
                                }
                                break;
                            } else {
                                break;
                            }

                        // M3 maps to port index 20; only output nodes are touched.
                        case "BUTTON M3 DIGITAL":
                            if (entry.getValue().booleanValue()) {
                                Log.d("", "set_additional_components_value: ");
                            } else if (selectedleftright.equals("M3_digital") && LogicFlowFragment.logicView != null) {
                                ArrayList<BoardItem> SO = new ArrayList();
                                Iterator<BoardItem> it73 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                while (it73.hasNext()) {
                                    SO.add(it73.next());
                                }
                                ArrayList<LogicBlock> Si = new ArrayList();
                                Iterator<BoardItem> it74 = SO.iterator();
                                while (it74.hasNext()) {
                                    Si.add((LogicBlock) it74.next());
                                }
                                ArrayList<LogicComponent> list_check37 = new ArrayList();
                                Iterator<LogicBlock> it75 = Si.iterator();
                                while (it75.hasNext()) {
                                    list_check37.add(it75.next().getFlow());
                                }
                                Iterator<LogicComponent> it76 = FlowUtils.logAndIterate("flowcomparray: ", "String", list_check37);
                                while (it76.hasNext()) {
                                    LogicComponent temp32 = it76.next();
                                    if (temp32.getType() == ComponentType.OUTPUT && ((OutputNode) temp32).getPort(20) != -1) {
                                        ((OutputNode) temp32).removePort(20);
                                    }
                                }
                            }
                            break;

                        // M3 analog acts on port 20 exactly like M3 digital.
                        case "BUTTON M3 ANALOG":
                            if (entry.getValue().booleanValue()) {
                                Log.d("", "set_additional_components_value: ");
                            } else if (selectedleftright.equals("M3_analog") && LogicFlowFragment.logicView != null) {
                                ArrayList<BoardItem> SO2 = new ArrayList();
                                Iterator<BoardItem> it77 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                while (it77.hasNext()) {
                                    SO2.add(it77.next());
                                }
                                ArrayList<LogicBlock> Si2 = new ArrayList();
                                Iterator<BoardItem> it78 = SO2.iterator();
                                while (it78.hasNext()) {
                                    Si2.add((LogicBlock) it78.next());
                                }
                                ArrayList<LogicComponent> list_check39 = new ArrayList();
                                Iterator<LogicBlock> it79 = Si2.iterator();
                                while (it79.hasNext()) {
                                    list_check39.add(it79.next().getFlow());
                                }
                                Iterator<LogicComponent> it80 = FlowUtils.logAndIterate("flowcomparray: ", "String", list_check39);
                                while (it80.hasNext()) {
                                    LogicComponent temp33 = it80.next();
                                    if (temp33.getType() == ComponentType.OUTPUT && ((OutputNode) temp33).getPort(20) != -1) {
                                        ((OutputNode) temp33).removePort(20);
                                    }
                                }
                            }
                            break;

                        // M4 maps to port index 21, the highest port this method clears. No key
                        // here reaches ports 12 to 17.
                        case "BUTTON M4 DIGITAL":
                            if (entry.getValue().booleanValue()) {
                                Log.d("", "set_additional_components_value: ");
                            } else if (selectedleftright.equals("M4_digital") && LogicFlowFragment.logicView != null) {
                                ArrayList<BoardItem> TO = new ArrayList();
                                Iterator<BoardItem> it81 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                while (it81.hasNext()) {
                                    TO.add(it81.next());
                                }
                                ArrayList<LogicBlock> Ti = new ArrayList();
                                Iterator<BoardItem> it82 = TO.iterator();
                                while (it82.hasNext()) {
                                    Ti.add((LogicBlock) it82.next());
                                }
                                ArrayList<LogicComponent> list_check41 = new ArrayList();
                                Iterator<LogicBlock> it83 = Ti.iterator();
                                while (it83.hasNext()) {
                                    list_check41.add(it83.next().getFlow());
                                }
                                Iterator<LogicComponent> it84 = FlowUtils.logAndIterate("flowcomparray: ", "String", list_check41);
                                while (it84.hasNext()) {
                                    LogicComponent temp34 = it84.next();
                                    if (temp34.getType() == ComponentType.OUTPUT && ((OutputNode) temp34).getPort(21) != -1) {
                                        ((OutputNode) temp34).removePort(21);
                                    }
                                }
                            }
                            break;

                        // M4 analog clears output port 21 like M4 digital; both paths break inside
                        // their own branch.
                        case "BUTTON M4 ANALOG":
                            if (entry.getValue().booleanValue()) {
                                Log.d("", "set_additional_components_value: ");
                            } else if (selectedleftright.equals("M4_analog") && LogicFlowFragment.logicView != null) {
                                ArrayList<BoardItem> TO2 = new ArrayList();
                                Iterator<BoardItem> it85 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                while (it85.hasNext()) {
                                    TO2.add(it85.next());
                                }
                                ArrayList<LogicBlock> Ti2 = new ArrayList();
                                Iterator<BoardItem> it86 = TO2.iterator();
                                while (it86.hasNext()) {
                                    Ti2.add((LogicBlock) it86.next());
                                }
                                ArrayList<LogicComponent> list_check43 = new ArrayList();
                                Iterator<LogicBlock> it87 = Ti2.iterator();
                                while (it87.hasNext()) {
                                    list_check43.add(it87.next().getFlow());
                                }
                                Iterator<LogicComponent> it88 = FlowUtils.logAndIterate("flowcomparray: ", "String", list_check43);
                                while (it88.hasNext()) {
                                    LogicComponent temp35 = it88.next();
                                    if (temp35.getType() == ComponentType.OUTPUT && ((OutputNode) temp35).getPort(21) != -1) {
                                        ((OutputNode) temp35).removePort(21);
                                    }
                                }
                                break;
                            } else {
                                break;
                            }

                        // Any unlisted key, such as one in a different case or with extra spaces,
                        // prints a line to standard output and is otherwise ignored.
                        default:
                            System.out.println("No Additional Component");
                            break;
                    }
                }
            } else {
                // The empty-map path leaves a log entry, while the null-map path below returns
                // silently.
                Log.d("additional_conns", "0");
                return;
            }
        } else {
            return;
        }
    }

    /**
     * Row current of portStates picks one of four looks from columns 0 and 1; with only 0 and 1
     * values, exactly one branch runs. When column 0 is 0, the text goes gray and the switch is
     * disabled. Nothing here calls setEnabled(true), so a switch disabled earlier stays disabled.
     * A row holding any other value, e.g. 2, leaves the switch unchanged. current must be a valid
     * row index.
     */
    public static void styleSwitch(Switch L1, int current) {
        // The {1,1} row gets the first resource pair and keeps its current text color.
        if (BaseActivity.portStates[current][0] == 1 && BaseActivity.portStates[current][1] == 1) {
            L1.setThumbResource(2131231442);
            L1.setTrackResource(2131231444);
        }
        // The {1,0} row gets a second pair and likewise changes neither color nor enabled state.
        if (BaseActivity.portStates[current][0] == 1 && BaseActivity.portStates[current][1] == 0) {
            L1.setThumbResource(2131231438);
            L1.setTrackResource(2131231440);
        }
        // Example: row {0,1} makes the text gray, applies the third resource pair and disables the
        // switch.
        if (BaseActivity.portStates[current][0] == 0 && BaseActivity.portStates[current][1] == 1) {
            L1.setTextColor(-7829368);
            L1.setThumbResource(2131231443);
            L1.setTrackResource(2131231445);
            L1.setEnabled(false);
        }
        // The {0,0} row uses the same gray text and disabling as {0,1}, with a fourth resource
        // pair.
        if (BaseActivity.portStates[current][0] == 0 && BaseActivity.portStates[current][1] == 0) {
            L1.setTextColor(-7829368);
            L1.setThumbResource(2131231439);
            L1.setTrackResource(2131231441);
            L1.setEnabled(false);
        }
    }

    /**
     * Applies the same four looks as styleSwitch, then lets an L1 to L4 source list override them.
     * If pwm_sources names a source whose AppState list holds TRUE, the switch takes the {1,1}
     * look and is enabled again, even when its row had disabled it. The gray text set by a dimmed
     * branch is not undone by that override.
     */
    public static void styleSourceSwitch(Switch pwmsources1, int current, String pwm_sources) {
        if (BaseActivity.portStates[current][0] == 1 && BaseActivity.portStates[current][1] == 1) {
            pwmsources1.setThumbResource(2131231442);
            pwmsources1.setTrackResource(2131231444);
        }
        if (BaseActivity.portStates[current][0] == 1 && BaseActivity.portStates[current][1] == 0) {
            pwmsources1.setThumbResource(2131231438);
            pwmsources1.setTrackResource(2131231440);
        }
        if (BaseActivity.portStates[current][0] == 0 && BaseActivity.portStates[current][1] == 1) {
            pwmsources1.setTextColor(-7829368);
            pwmsources1.setThumbResource(2131231443);
            pwmsources1.setTrackResource(2131231445);
            pwmsources1.setEnabled(false);
        }
        if (BaseActivity.portStates[current][0] == 0 && BaseActivity.portStates[current][1] == 0) {
            pwmsources1.setTextColor(-7829368);
            pwmsources1.setThumbResource(2131231439);
            pwmsources1.setTrackResource(2131231441);
            pwmsources1.setEnabled(false);
        }
        // Names and lists pair by index: L1 with l1States, through L4 with l4States. Any other
        // pwm_sources, null included, matches none, because the literal's equals is called.
        String[] pwmSourceNames = {"L1", "L2", "L3", "L4"};
        List[] allPwmSources = {AppState.l1States, AppState.l2States, AppState.l3States, AppState.l4States};
        for (int pwmsources = 0; pwmsources < 4; pwmsources++) {
            if (pwmSourceNames[pwmsources].equals(pwm_sources)) {
                // An empty source list gets one FALSE added, so the shared AppState list is not
                // empty after this call. That added entry cannot trigger the override below.
                if (allPwmSources[pwmsources].isEmpty()) {
                    allPwmSources[pwmsources].add(Boolean.FALSE);
                }
                // Example: l3States = [FALSE, TRUE], pwm_sources "L3" and row {0,0}. The dimmed
                // resources are replaced by the first pair and the switch is enabled, but its text
                // stays gray.
                if (allPwmSources[pwmsources].contains(Boolean.TRUE)) {
                    pwmsources1.setThumbResource(2131231442);
                    pwmsources1.setTrackResource(2131231444);
                    pwmsources1.setEnabled(true);
                }
            }
        }
    }

    /**
     * Both buttons are usable only for a {1,1} row. Any other row, including {1,0}, disables both,
     * gives them the same background and clears that port's two AppState active flags. The
     * enabling path sets no background, so a button given the disabled background earlier keeps it
     * after being enabled here.
     */
    public static void applyButtonState(Button item1, Button item2, int current) {
        if (BaseActivity.portStates[current][0] == 1 && BaseActivity.portStates[current][1] == 1) {
            item1.setEnabled(true);
            item2.setEnabled(true);
        } else {
            item1.setEnabled(false);
            item2.setEnabled(false);
            item1.setBackgroundResource(2131231849);
            item2.setBackgroundResource(2131231849);
            // Flags exist only for ports 0 to 11, 16 and 17. For 12 to 15, or above 17, the
            // buttons are still disabled and re-backgrounded, but no flag is cleared.
            switch (current) {
                case 0:
                    AppState.port0Button1Active = false;
                    AppState.port0Button2Active = false;
                    break;
                case 1:
                    AppState.port1Button1Active = false;
                    AppState.port1Button2Active = false;
                    break;
                case 2:
                    AppState.port2Button1Active = false;
                    AppState.port2Button2Active = false;
                    break;
                case 3:
                    AppState.port3Button1Active = false;
                    AppState.port3Button2Active = false;
                    break;
                case 4:
                    AppState.port4Button1Active = false;
                    AppState.port4Button2Active = false;
                    break;
                case 5:
                    AppState.port5Button1Active = false;
                    AppState.port5Button2Active = false;
                    break;
                case 6:
                    AppState.port6Button1Active = false;
                    AppState.port6Button2Active = false;
                    break;
                case 7:
                    AppState.port7Button1Active = false;
                    AppState.port7Button2Active = false;
                    break;
                case 8:
                    AppState.port8Button1Active = false;
                    AppState.port8Button2Active = false;
                    break;
                case 9:
                    AppState.port9Button1Active = false;
                    AppState.port9Button2Active = false;
                    break;
                case 10:
                    AppState.port10Button1Active = false;
                    AppState.port10Button2Active = false;
                    break;
                case 11:
                    AppState.port11Button1Active = false;
                    AppState.port11Button2Active = false;
                    break;
                case 16:
                    AppState.port16Button1Active = false;
                    AppState.port16Button2Active = false;
                    break;
                case 17:
                    AppState.port17Button1Active = false;
                    AppState.port17Button2Active = false;
                    break;
            }
        }
    }

    /**
     * Unchecks the switch, then runs four independent checks in order, each able to overwrite the
     * look set by an earlier one, so the last matching branch decides. With isupper true, both dim
     * branches are forced and every row ends with the dimmed pair and gray text. With isupper
     * false, the first two are forced and the result is the second pair with black text, unless
     * column 0 is 0, in which case the third or fourth branch overwrites it. Enabled state is
     * never changed.
     */
    public static void resetSwitchStyle(Switch switchlist, int current, boolean isupper) {
        boolean dimmed = false;
        // Unchecking comes before styling. A listener already on the switch is notified if it was
        // checked, because setChecked reports only actual changes.
        switchlist.setChecked(false);
        // Example: isupper false and row {1,1}. This branch and the next both run, so the second
        // pair wins with black text.
        if ((BaseActivity.portStates[current][0] == 1 && BaseActivity.portStates[current][1] == 1) || !isupper) {
            switchlist.setTextColor(-16777216);
            switchlist.setThumbResource(2131231442);
            switchlist.setTrackResource(2131231444);
        }
        // With isupper false, this branch always runs and overwrites the first, so it is the
        // baseline for every row before the dim checks.
        if ((BaseActivity.portStates[current][0] == 1 && BaseActivity.portStates[current][1] == 0) || !isupper) {
            switchlist.setTextColor(-16777216);
            switchlist.setThumbResource(2131231438);
            switchlist.setTrackResource(2131231440);
        }
        // Example: isupper true and row {1,1}. The first branch runs, this one overwrites it, and
        // the dimmed pair below overwrites both.
        if ((BaseActivity.portStates[current][0] == 0 && BaseActivity.portStates[current][1] == 1) || isupper) {
            switchlist.setTextColor(-7829368);
            switchlist.setThumbResource(2131231443);
            switchlist.setTrackResource(2131231445);
        }
        if ((BaseActivity.portStates[current][0] == 0 && BaseActivity.portStates[current][1] == 0) || isupper) {
            // The fourth condition is only recorded here and applied afterwards, so the dimmed
            // pair is the last write whenever the condition holds.
            dimmed = true;
        }
        if (dimmed) {
            switchlist.setTextColor(-7829368);
            switchlist.setThumbResource(2131231439);
            switchlist.setTrackResource(2131231441);
        }
    }

    /**
     * Both paths uncheck the switch and zero column 2 of row i before attaching a
     * PortWarningListener, so the reset is reported to any earlier listener but not to the new
     * one. Column 1 picks the listener mode: 1 when that column is 1, 2 otherwise. i is unboxed
     * for indexing, so a null i throws NullPointerException.
     */
    public static void bindWarningSwitch(Switch lastbutton, Integer i, Context context) {
        if (BaseActivity.portStates[i][1] == 1) {
            lastbutton.setChecked(false);
            BaseActivity.portStates[i][2] = 0;
            // The listener receives the context, the row, the switch itself and the mode, so later
            // checked changes on this switch go through it.
            lastbutton.setOnCheckedChangeListener(new PortWarningListener(context, i, lastbutton, 1));
        } else {
            lastbutton.setChecked(false);
            BaseActivity.portStates[i][2] = 0;
            lastbutton.setOnCheckedChangeListener(new PortWarningListener(context, i, lastbutton, 2));
        }
        if (BaseActivity.portStates[i][2] == 1) {
            lastbutton.setChecked(true);
        }
    }

    /**
     * Attaches a PortStateListener in mode 2 before restoring the saved value. The
     * setChecked(true) below therefore reaches that listener when the switch was unchecked; a
     * switch already checked produces no callback.
     */
    public static void bindAltStateSwitch(Switch last, Integer i) {
        last.setOnCheckedChangeListener(new PortStateListener(2, i));
        if (BaseActivity.portStates[i][2] == 1) {
            last.setChecked(true);
        }
    }

    /**
     * If column 1 of the row is 1, the switch is reset and gets a PortWarningListener in mode 0.
     * Otherwise the saved column 2 is kept and a PortStateListener in mode 0 is attached. Only
     * that second path can still find column 2 at 1, so the restore below can reach only the
     * PortStateListener.
     */
    public static void bindInputSwitch(Switch lastbutton, Integer i, Context context) {
        if (BaseActivity.portStates[i][1] == 1) {
            lastbutton.setChecked(false);
            // Zeroing column 2 here is what stops the warning path from being re-checked by the
            // restore below.
            BaseActivity.portStates[i][2] = 0;
            lastbutton.setOnCheckedChangeListener(new PortWarningListener(context, i, lastbutton, 0));
        } else {
            lastbutton.setOnCheckedChangeListener(new PortStateListener(0, i));
        }
        if (BaseActivity.portStates[i][2] == 1) {
            lastbutton.setChecked(true);
        }
    }

    /**
     * Same order as bindAltStateSwitch with a PortStateListener in mode 1: listener first, then
     * restore, so a saved 1 arrives at the new listener as a change to checked.
     */
    public static void bindStateSwitch(Switch last, Integer i) {
        last.setOnCheckedChangeListener(new PortStateListener(1, i));
        if (BaseActivity.portStates[i][2] == 1) {
            last.setChecked(true);
        }
    }

    // Copy of the given config with the flash mode forced off
    public static androidx.camera.core.impl.D_2 createFlashOffConfig(androidx.camera.core.impl.D_2 unfinalizedOptions) {
        // The input's fields c and a are carried into a new C_2, and its b is passed through
        // c(...). Apart from reading those three fields, the input object is not used.
        C_2 unfinalizedOptions2 = new C_2();
        unfinalizedOptions2.c = unfinalizedOptions.c;
        // unmodifiableList only wraps a for reading. Each element is added one at a time to the
        // new object's own a, so the two objects do not share that list.
        Iterator it = Collections.unmodifiableList(unfinalizedOptions.a).iterator();
        while (it.hasNext()) {
            unfinalizedOptions2.a.add((J_2) it.next());
        }
        // The copied options are passed in before the flash entry, which comes in a later c(...)
        // call.
        unfinalizedOptions2.c(unfinalizedOptions.b);
        // The flash entry is built in a separate option set from Y_2.f(), not written into the
        // input's options.
        Y_2 aggregatedOptions = Y_2.f();
        CaptureRequest.Key<Integer> key = CaptureRequest.FLASH_MODE;
        // 0 is the Camera2 value of CaptureRequest.FLASH_MODE_OFF.
        Integer num = 0;
        aggregatedOptions.m(a_2.b0(key), num);
        // This second c(...) call supplies the flash entry after the copied options.
        unfinalizedOptions2.c(new a_2(a0_2.a(aggregatedOptions)));
        return unfinalizedOptions2.d();
    }

    /**
     * The PortToggleListener receives this helper, mode 0 and the index. If column 2 of that row
     * is 1, enabled is true only around setChecked(true). The checked-change callback runs
     * synchronously inside that call, so the listener can see true only during the restore.
     * Afterwards enabled is false even if the constructor had made it true.
     */
    public void bindFlagSwitch(Switch aFlag, Integer index) {
        aFlag.setOnCheckedChangeListener(new PortToggleListener(0, this, index));
        if (BaseActivity.portStates[index][2] == 1) {
            this.enabled = true;
            aFlag.setChecked(true);
            // Cleared without condition, so a true value set by the constructor does not survive a
            // restore.
            this.enabled = false;
        }
    }

    /**
     * Same restore pattern as bindFlagSwitch, with the listener built in mode 4 for the given
     * index.
     */
    public void bindIndexedSwitch(Switch applybutton, Integer index) {
        applybutton.setOnCheckedChangeListener(new PortToggleListener(4, this, index));
        if (BaseActivity.portStates[index][2] == 1) {
            this.enabled = true;
            applybutton.setChecked(true);
            this.enabled = false;
        }
    }

    /**
     * The row is fixed at 3 rather than passed in. The listener uses the two-argument constructor
     * with 3, and enabled is held up only while the saved state is re-applied.
     */
    public void bindPreviewSwitch(Switch wifiButton) {
        wifiButton.setOnCheckedChangeListener(new PortToggleListener(this, 3));
        if (BaseActivity.portStates[3][2] == 1) {
            this.enabled = true;
            wifiButton.setChecked(true);
            this.enabled = false;
        }
    }

    /**
     * Like bindPreviewSwitch, but fixed to row 2: the listener gets 2 and the saved value comes
     * from column 2 of row 2.
     */
    public void bindDefaultSwitch(Switch button) {
        button.setOnCheckedChangeListener(new PortToggleListener(this, 2));
        if (BaseActivity.portStates[2][2] == 1) {
            this.enabled = true;
            button.setChecked(true);
            this.enabled = false;
        }
    }

    /**
     * Returns true only when enabled and checked are both true and some request's FLASH_MODE is 2,
     * the Camera2 value of FLASH_MODE_TORCH. Requests without that key read as null and are
     * skipped. Each element is cast to CaptureRequest, so any other element type throws
     * ClassCastException. An empty list gives false.
     */
    public boolean containsTorchRequest(ArrayList requestList, boolean checked) {
        if (this.enabled && checked) {
            Iterator it = requestList.iterator();
            while (it.hasNext()) {
                Integer fake_mode = (Integer) ((CaptureRequest) it.next()).get(CaptureRequest.FLASH_MODE);
                // The comparison with 2 unboxes fake_mode, so the null test must come first.
                // Example: modes [null, 0, 2] return true at the third request.
                if (fake_mode != null && fake_mode == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same gate as containsTorchRequest, but scans CONTROL_AE_MODE for 3 or 2, the Camera2 values
     * of ON_ALWAYS_FLASH and ON_AUTO_FLASH. Example: AE modes [1, 3] return true at the second
     * request; [1, 4] return false.
     */
    public boolean containsAutoFlashRequest(ArrayList requestList, boolean checked) {
        if (!this.enabled || !checked) {
            return false;
        }
        Iterator it = requestList.iterator();
        while (it.hasNext()) {
            // intValue() is called without a null test, so a request lacking CONTROL_AE_MODE
            // throws NullPointerException instead of being skipped as in the torch scan.
            int fake_mode = ((Integer) ((CaptureRequest) it.next()).get(CaptureRequest.CONTROL_AE_MODE)).intValue();
            if (fake_mode == 3 || fake_mode == 2) {
                return true;
            }
        }
        return false;
    }

}
