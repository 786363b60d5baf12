/*
 * Reacts to a checkbox toggle on one of several host screens, selected by kind, and records the
 * new state in shared data. For the two flow screens (kind 0 and 1) it stores the checked value
 * under the slot's output-port name in the start-element map. When unchecked, it also strips
 * output ports and decision inputs tied to that port. For the I/O panels (kind 2 and up) it writes
 * 1 or 0 into BaseActivity.portStates[slot][1]. For slots that have named keys, it sets one
 * AiState.buttonStates OP/IP key true and the other false, then has the panel reapply its
 * connections. The host must be the fragment type that kind names, or the cast throws
 * ClassCastException.
 */
package com.quavovex.bisoftsuite.fragments;

import android.widget.CompoundButton;

import androidx.fragment.app.m_2;

import com.quavovex.bisoftsuite.activity.BaseActivity;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.*;

import java.util.ArrayList;

import app.ioconfig.IoSettingsFragment;
import app.ioconfig.IoConfigFragment;
import app.ioconfig.IoEPortsFragment;
import app.ioconfig.IoFPortsFragment;
import device.DeviceRegistry;
import state.AiState;

/**
 * Each instance is bound to one checkbox. The constructor fixes host, slot and kind, and
 * onCheckedChanged reads them on every toggle.
 */
public final class IoToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * 0 is LogicFlowFragment, 1 is PortSettingsFragment, 2 is IoSettingsFragment, 3 is IoConfigFragment and 4 is
     * IoEPortsFragment. Any other value, including a negative one, is handled as IoFPortsFragment.
     */
    public final int kind;
    /**
     * The fragment that owns the checkbox. onCheckedChanged casts it to the type selected by kind.
     */
    public final m_2 host;
    /**
     * For kinds 0 and 1, this is the index passed with PortDirection.OUTPUT to look up the port
     * name. For the I/O panels, it is the row of BaseActivity.portStates and selects the
     * button-state keys: 0/1 for A, 4/5 for C, 8/9 for E and 10/11 for F.
     */
    public final int slot;

    /**
     * The second argument becomes slot. Arguments are stored without checks, so a kind that does
     * not match the host only fails at the first toggle.
     */
    public IoToggleListener(m_2 host, int i, int kind) {
        this.kind = kind;
        this.host = host;
        this.slot = i;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
        int slot = this.slot;
        m_2 fragment = this.host;
        switch (this.kind) {
            case 0:
                LogicFlowFragment logicFlowFragment = (LogicFlowFragment) fragment;
                // The port name serves both as the key into the start-element map and as the
                // selector for the cleanup switch below.
                final String portName = logicFlowFragment.flowHelper.getPortName(slot, PortDirection.OUTPUT);
                // Stored for both true and false, so an unchecked port stays in the map with the
                // value false rather than being removed.
                logicFlowFragment.startElements.getStartElements().put(portName, isChecked);
                if (!isChecked) {
                    LogicFlowFragment logicFlowFragment2;
                    // Counter and IoT cases fall through to the following cleanup steps.
                    switch (portName) {
                        // A counter port removes the output ports listed by
                        // DeviceRegistry.getPortNumbers and resets its own decision input. By
                        // fall-through it then also runs the IoT and BT TX cleanup. For example,
                        // unchecking BI COUNTER 2 also ends up removing ports 40 to 44.
                        case "BI COUNTER 1":
                        case "BI COUNTER 2":
                        case "BI COUNTER 3":
                            logicFlowFragment2 = (LogicFlowFragment) fragment;
                            int[] portNumbers = DeviceRegistry.getPortNumbers(portName);
                            for (int i2 = 0; i2 < portNumbers.length; i2++) {
                                LogicFlowFragment.removeOutputPort(portNumbers[i2]);
                            }
                            LogicFlowFragment.applyDecisionValues(logicFlowFragment2.flowHelper.getPortIndex(portName, PortDirection.INPUT), portName);
                        // Entered directly or from a counter case. For every name returned by
                        // getComponentNames, it resets that name's decision input and removes its
                        // output port. The second argument passed is the unchecked portName, not
                        // the component name.
                        case "IOT (BT)":
                            logicFlowFragment2 = (LogicFlowFragment) fragment;
                            ArrayList<String> componentNames = (ArrayList<String>) DeviceRegistry.getComponentNames();
                            for (String portName2 : componentNames) {
                                LogicFlowFragment.applyDecisionValues(logicFlowFragment2.flowHelper.getPortIndex(portName2, PortDirection.INPUT), portName);
                                LogicFlowFragment.removeOutputPort(logicFlowFragment2.flowHelper.getPortIndex(portName2, PortDirection.OUTPUT));
                            }
                        // Every matched case ends here and removes the fixed output ports 40
                        // through 44. A name that matches no case skips the switch entirely.
                        case "BT TX":
                            LogicFlowFragment.removeOutputPort(40);
                            LogicFlowFragment.removeOutputPort(41);
                            LogicFlowFragment.removeOutputPort(42);
                            LogicFlowFragment.removeOutputPort(43);
                            LogicFlowFragment.removeOutputPort(44);
                            break;
                    }
                    // Runs for every unchecked name, matched or not. For a counter port,
                    // applyDecisionValues is therefore called on its own input index again after
                    // its case.
                    LogicFlowFragment logicFlowFragment3 = (LogicFlowFragment) fragment;
                    LogicFlowFragment.applyDecisionValues(logicFlowFragment3.flowHelper.getPortIndex(portName, PortDirection.INPUT), portName);
                    LogicFlowFragment.removeOutputPort(logicFlowFragment3.flowHelper.getPortIndex(portName, PortDirection.OUTPUT));
                    return;
                }
                // Checking the box only records true in the map; no ports are added back.
                return;
            case 1:
                // Follows the same flow as kind 0, but through PortSettingsFragment. Names come
                // from componentMapper, the map lives in hexView's logic-flow data, and cleanup
                // uses the instance methods removeOutputPort and clearDecisionInputs rather than
                // static ones.
                PortSettingsFragment portSettingsFragment = (PortSettingsFragment) fragment;
                final String portName3 = portSettingsFragment.componentMapper.getPortName(slot, PortDirection.OUTPUT);
                portSettingsFragment.hexView.getLogicFlowData().getStartElements().put(portName3, isChecked);
                if (!isChecked) {
                    PortSettingsFragment portSettingsFragment2;
                    // Counter and IoT cases fall through to the following cleanup steps.
                    switch (portName3) {
                        // Uses the same fall-through chain as kind 0: counter cleanup, then every
                        // component from getComponentNames, then ports 40 to 44.
                        case "BI COUNTER 1":
                        case "BI COUNTER 2":
                        case "BI COUNTER 3":
                            portSettingsFragment2 = (PortSettingsFragment) fragment;
                            int[] portNumbers2 = DeviceRegistry.getPortNumbers(portName3);
                            for (int i3 : portNumbers2) {
                                portSettingsFragment2.removeOutputPort(i3);
                            }
                            PortSettingsFragment portSettingsFragment3 = (PortSettingsFragment) fragment;
                            portSettingsFragment3.clearDecisionInputs(portSettingsFragment3.componentMapper.getPortIndex(portName3, PortDirection.INPUT), portName3);
                        case "IOT (BT)":
                            portSettingsFragment2 = (PortSettingsFragment) fragment;
                            ArrayList<String> componentNames2 = (ArrayList<String>) DeviceRegistry.getComponentNames();
                            for (String portName4 : componentNames2) {
                                portSettingsFragment2.clearDecisionInputs(portSettingsFragment2.componentMapper.getPortIndex(portName4, PortDirection.INPUT), portName3);
                                portSettingsFragment2.removeOutputPort(portSettingsFragment2.componentMapper.getPortIndex(portName4, PortDirection.OUTPUT));
                            }
                        case "BT TX":
                            portSettingsFragment2 = (PortSettingsFragment) fragment;
                            portSettingsFragment2.removeOutputPort(40);
                            portSettingsFragment2.removeOutputPort(41);
                            portSettingsFragment2.removeOutputPort(42);
                            portSettingsFragment2.removeOutputPort(43);
                            portSettingsFragment2.removeOutputPort(44);
                            break;
                    }
                    // Runs after the switch for every unchecked name, clearing the port's own
                    // decision input and its output port.
                    PortSettingsFragment portSettingsFragment4 = (PortSettingsFragment) fragment;
                    portSettingsFragment4.clearDecisionInputs(portSettingsFragment4.componentMapper.getPortIndex(portName3, PortDirection.INPUT), portName3);
                    portSettingsFragment4.removeOutputPort(portSettingsFragment4.componentMapper.getPortIndex(portName3, PortDirection.OUTPUT));
                    return;
                }
                return;
            case 2:
                // This panel names keys only for slots 0 and 1 (A1, A2). Any other slot still has
                // portStates written, but no button key changes and the panel does not reapply.
                IoSettingsFragment portPanelA = (IoSettingsFragment)fragment;
                if (isChecked) {
                    // Column 1 of the slot's row is set to 1 when checked and 0 when unchecked.
                    // The row index is used without a bounds check, so a slot outside portStates
                    // throws ArrayIndexOutOfBoundsException.
                    BaseActivity.portStates[slot][1] = 1;
                    boolean activeOnA = AiState.active;
                    if (slot == 0) {
                        // The OP key is set true and the IP key false, keeping the pair mutually
                        // exclusive. applyAdditionalConnections runs only after both puts, so it
                        // runs with the pair already updated.
                        AiState.buttonStates.put("BTN IO OP A1", Boolean.valueOf(true));
                        AiState.buttonStates.put("BTN IO IP A1", Boolean.valueOf(false));
                        IoSettingsFragment.applyAdditionalConnections(portPanelA);
                    }
                    if (slot == 1) {
                        AiState.buttonStates.put("BTN IO OP A2", Boolean.valueOf(true));
                        AiState.buttonStates.put("BTN IO IP A2", Boolean.valueOf(false));
                        IoSettingsFragment.applyAdditionalConnections(portPanelA);
                        return;
                    }
                    return;
                }
                // Unchecking mirrors the checked path: it writes 0, sets the IP key true and the
                // OP key false, then reapplies.
                BaseActivity.portStates[slot][1] = 0;
                boolean activeOffA = AiState.active;
                if (slot == 0) {
                    AiState.buttonStates.put("BTN IO IP A1", Boolean.valueOf(true));
                    AiState.buttonStates.put("BTN IO OP A1", Boolean.valueOf(false));
                    IoSettingsFragment.applyAdditionalConnections(portPanelA);
                }
                if (slot == 1) {
                    AiState.buttonStates.put("BTN IO IP A2", Boolean.valueOf(true));
                    AiState.buttonStates.put("BTN IO OP A2", Boolean.valueOf(false));
                    IoSettingsFragment.applyAdditionalConnections(portPanelA);
                    return;
                }
                return;
            case 3:
                // Panel C uses slots 4 and 5. Slot values are absolute rows in portStates, not
                // counted from 0 within each panel.
                IoConfigFragment portPanelC = (IoConfigFragment)fragment;
                if (isChecked) {
                    BaseActivity.portStates[slot][1] = 1;
                    if (slot == 4) {
                        AiState.buttonStates.put("BTN IO OP C1", Boolean.valueOf(true));
                        AiState.buttonStates.put("BTN IO IP C1", Boolean.valueOf(false));
                        IoConfigFragment.applyAdditionalComponentValues(portPanelC);
                    }
                    if (slot == 5) {
                        AiState.buttonStates.put("BTN IO OP C2", Boolean.valueOf(true));
                        AiState.buttonStates.put("BTN IO IP C2", Boolean.valueOf(false));
                        IoConfigFragment.applyAdditionalComponentValues(portPanelC);
                        return;
                    }
                    return;
                }
                // Unchecking writes 0 and sets IP C1 or IP C2 true before reapplying the component
                // values.
                BaseActivity.portStates[slot][1] = 0;
                if (slot == 4) {
                    AiState.buttonStates.put("BTN IO IP C1", Boolean.valueOf(true));
                    AiState.buttonStates.put("BTN IO OP C1", Boolean.valueOf(false));
                    IoConfigFragment.applyAdditionalComponentValues(portPanelC);
                }
                if (slot == 5) {
                    AiState.buttonStates.put("BTN IO IP C2", Boolean.valueOf(true));
                    AiState.buttonStates.put("BTN IO OP C2", Boolean.valueOf(false));
                    IoConfigFragment.applyAdditionalComponentValues(portPanelC);
                    return;
                }
                return;
            case 4:
                // Panel E uses slots 8 and 9 and reapplies through
                // IoEPortsFragment.applyAdditionalComponents.
                IoEPortsFragment portPanelE = (IoEPortsFragment)fragment;
                if (isChecked) {
                    BaseActivity.portStates[slot][1] = 1;
                    boolean activeOnE = AiState.active;
                    if (slot == 8) {
                        AiState.buttonStates.put("BTN IO OP E1", Boolean.valueOf(true));
                        AiState.buttonStates.put("BTN IO IP E1", Boolean.valueOf(false));
                        IoEPortsFragment.applyAdditionalComponents(portPanelE);
                    }
                    if (slot == 9) {
                        AiState.buttonStates.put("BTN IO OP E2", Boolean.valueOf(true));
                        AiState.buttonStates.put("BTN IO IP E2", Boolean.valueOf(false));
                        IoEPortsFragment.applyAdditionalComponents(portPanelE);
                        return;
                    }
                    return;
                }
                // Unchecking writes 0 and sets the matching IP E key true and the OP key false.
                BaseActivity.portStates[slot][1] = 0;
                boolean activeOffE = AiState.active;
                if (slot == 8) {
                    AiState.buttonStates.put("BTN IO IP E1", Boolean.valueOf(true));
                    AiState.buttonStates.put("BTN IO OP E1", Boolean.valueOf(false));
                    IoEPortsFragment.applyAdditionalComponents(portPanelE);
                }
                if (slot == 9) {
                    AiState.buttonStates.put("BTN IO IP E2", Boolean.valueOf(true));
                    AiState.buttonStates.put("BTN IO OP E2", Boolean.valueOf(false));
                    IoEPortsFragment.applyAdditionalComponents(portPanelE);
                    return;
                }
                return;
            default:
                // Any kind other than 0 to 4, including a negative one, lands here, so the host
                // must be an IoFPortsFragment. This panel uses slots 10 and 11.
                IoFPortsFragment portPanelF = (IoFPortsFragment)fragment;
                if (isChecked) {
                    BaseActivity.portStates[slot][1] = 1;
                    boolean activeOnF = AiState.active;
                    if (slot == 10) {
                        AiState.buttonStates.put("BTN IO OP F1", Boolean.valueOf(true));
                        AiState.buttonStates.put("BTN IO IP F1", Boolean.valueOf(false));
                        IoFPortsFragment.applyAdditionalComponents(portPanelF);
                    }
                    if (slot == 11) {
                        AiState.buttonStates.put("BTN IO OP F2", Boolean.valueOf(true));
                        AiState.buttonStates.put("BTN IO IP F2", Boolean.valueOf(false));
                        IoFPortsFragment.applyAdditionalComponents(portPanelF);
                        return;
                    }
                    return;
                }
                // Unchecking writes 0 to the slot's column 1. Only slots 10 and 11 then have their
                // IP key set true and trigger a reapply.
                BaseActivity.portStates[slot][1] = 0;
                boolean activeOffF = AiState.active;
                if (slot == 10) {
                    AiState.buttonStates.put("BTN IO IP F1", Boolean.valueOf(true));
                    AiState.buttonStates.put("BTN IO OP F1", Boolean.valueOf(false));
                    IoFPortsFragment.applyAdditionalComponents(portPanelF);
                }
                if (slot == 11) {
                    AiState.buttonStates.put("BTN IO IP F2", Boolean.valueOf(true));
                    AiState.buttonStates.put("BTN IO OP F2", Boolean.valueOf(false));
                    IoFPortsFragment.applyAdditionalComponents(portPanelF);
                    return;
                }
                return;
        }

    }
}
