/*
 * Moves a swiped component out of the host fragment's selected list and back into its available
 * list, then frees everything AppState recorded as in use by it. onSwiped works in a fixed order.
 * It takes the row out and resets the component's icon and usage flag by name. It re-adds and
 * sorts the component among the available ones, then rebuilds the cover flow at the previous
 * selection. Last, it clears the port flags listed for its name in componentPortMap and queues its
 * connections and the component itself in AppState's removed collections. All shared state is the
 * host's lists and views plus static AppState fields.
 */
package com.quavovex.bisoftsuite.fragments;

import core.AppContext;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.MidLevelMainActivity;
import com.quavovex.bisoftsuite.data.Component;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.PortType;

import app.connection.MultiComponentHelper;
import app.flow.SensorPanelFragment;
import app.state.AppState;
import recycler.TouchCallbackBase;
import recycler.ViewHolderBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Item-touch callback bound to one AccessoriesFragment; its flags are fixed at construction, with
 * swipeFlags 0 and dragFlags 12.
 */
public final class ComponentRemoveCallback extends TouchCallbackBase {
    public final int swipeFlags;
    public final int dragFlags;
    public final AccessoriesFragment host;

    public ComponentRemoveCallback(AccessoriesFragment fragment) {
        super();
        this.host = fragment;
        this.swipeFlags = 0;
        this.dragFlags = 12;
    }

    @Override
    public final int getMovementFlags() {
        // Packs the two fixed values into one int: 0 << 16 is 0, 12 << 8 is 3072, and 12 | 0 is
        // 12, so the method always returns 3072 | 12 = 3084.
        int swipes = this.swipeFlags << 16;
        int drags = this.dragFlags << 8;
        return swipes | drags | (this.dragFlags | this.swipeFlags);
    }

    @Override
    public final boolean onMove(ViewHolderBase source, ViewHolderBase target) {
        // Returns false for every pair, so a drag never reorders the selected list.
        return false;
    }

    @Override
    public final void onSwiped(ViewHolderBase viewHolder) {
        // The cast requires getComponents() to return an ArrayList; the removal below changes the
        // host's list in place.
        ArrayList<Component> components = (ArrayList<Component>) this.host.selectedComponents.getComponents();
        int position = viewHolder.getAdapterPosition();
        // The adapter position must be a valid index into this list, otherwise ArrayList.remove
        // throws IndexOutOfBoundsException before any state is reset.
        Component component = components.remove(position);
        this.host.multiTypeAdapter.notifyDataSetChanged();
        // Read before the cover flow gets a new adapter so that the same position can be set back
        // afterwards.
        int selection = this.host.coverFlow.getSelectedItemPosition();

        // Each name check resets the icon the component shows in the available list and, for most
        // names, clears its AppState usage flag; SPEAKER only gets its icon back. The checks are
        // separate ifs, but a name can equal only one string, so at most one runs, with "ATR" and
        // "ATR V1" sharing a branch.
        if (component.getComponentName().equals("PLAY SHIELD")) {
            component.setComponentImageID(R.drawable.add_icon);
            AppState.playShieldUsed = false;
        }
        if (component.getComponentName().equals("ARM SHIELD")) {
            component.setComponentImageID(R.drawable.arm_shield_icon);
            // Removing the arm shield itself triggers the motor-wide collection below.
            AppState.armShieldUsed = false;
        }
        if (component.getComponentName().equals("SPEAKER")) {
            component.setComponentImageID(R.drawable.speaker_icon);
        }
        if (component.getComponentName().equals("ATR") || component.getComponentName().equals("ATR V1")) {
            component.setComponentImageID(R.drawable.atr_shield_icon);
            AppState.atrUsed = false;
        }
        if (component.getComponentName().equals("V1 PLAY SHIELD")) {
            component.setComponentImageID(R.drawable.v1_play_shield);
            AppState.v1PlayShieldUsed = false;
        }
        // The AI flag is cleared only while SensorPanelFragment.instance is set; with no instance
        // it stays true.
        if (component.getComponentName().equals("AI") && SensorPanelFragment.instance != null) {
            AppState.aiAdded = false;
        }

        // Sorting right after the add puts the returned component in order before the new adapter
        // is built over the list.
        this.host.availableComponents.add(component);
        this.host.availableComponents.sortComponents();

        // A fresh adapter over the updated available list replaces the old one so the returned
        // component appears in the cover flow, and the touch listener is set again alongside it.
        ComponentAdapter adapter = new ComponentAdapter(this.host.l(), this.host.availableComponents, this.host.cameraHelper);
        this.host.coverFlow.setAdapter(adapter);
        this.host.coverFlow.setOnTouchListner(this.host.cameraHelper);
        this.host.coverFlow.setSelection(selection);
        MidLevelMainActivity activity = (MidLevelMainActivity) this.host.l();
        // The activity is given the host's selected container, which now lacks the swiped
        // component.
        activity.hardwareComponents = this.host.selectedComponents;

        // Keys are component names; each value is the list of PortType entries that component
        // holds.
        HashMap flags = AppState.componentPortMap;

        // Release every port the removed component was occupying
        if (!flags.isEmpty()) {
            for (Iterator<String> nameIterator = ((Set<String>) flags.keySet()).iterator(); nameIterator.hasNext(); ) {
                String componentName = nameIterator.next();
                // Map keys are unique, so at most one entry matches the removed name.
                if (componentName.equals(component.getComponentName())) {
                    ArrayList<PortType> portTypeList = (ArrayList<PortType>) AppState.componentPortMap.get(componentName);
                    Iterator<PortType> portIterator = portTypeList.iterator();

                    while (portIterator.hasNext()) {
                        PortType usedPort = portIterator.next();
                        // A port type can clear more than one flag: B1, C1, PS_D1, PS_D2 and PS_E1
                        // also clear their Alt flag, and D1 clears three flags.
                        switch (usedPort) {
                            case A1:
                                AppState.portA1Used = false;
                                break;
                            case B1:
                                AppState.portB1Used = false;
                                AppState.portB1AltUsed = false;
                                break;
                            case C1:
                                AppState.portC1Used = false;
                                AppState.portC1AltUsed = false;
                                break;
                            case PS_D1:
                                AppState.portPsD1Used = false;
                                AppState.portPsD1AltUsed = false;
                                break;
                            case PS_D2:
                                AppState.portPsD2Used = false;
                                AppState.portPsD2AltUsed = false;
                                break;
                            case D1:
                                AppState.portD1Used = false;
                                AppState.portD1AltUsed = false;
                                AppState.portD1ExtraUsed = false;
                                break;
                            case PS_M1:
                                AppState.portPsM1Used = false;
                                break;
                            case PS_M2:
                                AppState.portPsM2Used = false;
                                break;
                            case AS_M12:
                                AppState.portAsM12Used = false;
                                break;
                            case AS_ARM:
                                AppState.portAsArmUsed = false;
                                break;
                            case PS_E1:
                                AppState.portPsE1Used = false;
                                AppState.portPsE1AltUsed = false;
                                break;
                            case PS_F1:
                                AppState.portPsF1Used = false;
                                break;
                            case A2:
                                AppState.portA2Used = false;
                                break;
                            case B2:
                                AppState.portB2Used = false;
                                break;
                            case C2:
                                AppState.portC2Used = false;
                                break;
                            case D2:
                                AppState.portD2Used = false;
                                break;
                            case PS_E2:
                                AppState.portPsE2Used = false;
                                break;
                            case PS_F2:
                                AppState.portPsF2Used = false;
                                break;
                            case A1_MOTOR:
                                AppState.motorA1Used = false;
                                break;
                            case B1_MOTOR:
                                AppState.motorB1Used = false;
                                break;
                            case C1_MOTOR:
                                AppState.motorC1Used = false;
                                break;
                            case D1_MOTOR:
                                AppState.motorD1Used = false;
                                break;
                            case E1_MOTOR:
                                AppState.motorE1Used = false;
                                break;
                            case F1_MOTOR:
                                AppState.motorF1Used = false;
                                break;
                            case PWM_1:
                                AppState.pwm1Used = false;
                                break;
                            case PWM_2:
                                AppState.pwm2Used = false;
                                break;
                            case PWM_3:
                                AppState.pwm3Used = false;
                                break;
                            case PWM_4:
                                AppState.pwm4Used = false;
                                break;
                            case PWM_5:
                                AppState.pwm5Used = false;
                                break;
                            case PWM_6:
                                AppState.pwm6Used = false;
                                break;
                            // Any other port type changes no flag.
                            default:
                                break;
                        }
                    }
                }
            }
        }

        // The connection helper must be a MultiComponentHelper; its list is only read here, and
        // matching connections are copied into AppState.removedConnections rather than taken off
        // it.
        Iterator<Connection> connectionIterator = ((List<Connection>) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).iterator();

        // When the arm shield is removed, motor connections are collected regardless of their component
        while (connectionIterator.hasNext()) {
            Connection connection = connectionIterator.next();
            // When the arm shield is removed, every DC, mini geared or geared motor connection
            // is queued, whichever component owns it.
            if (component.getComponentName().equals("ARM SHIELD")) {
                if (FlowUtils.hasComponentName(connection, "DC MOTOR") || FlowUtils.hasComponentName(connection, "MINI GEARED MOTOR") || FlowUtils.hasComponentName(connection, "GEARED MOTOR")) {
                    AppState.removedConnections.add(connection);
                } else if (connection.getComponent().equals(component)) {
                    AppState.removedConnections.add(connection);
                }
            } else if (connection.getComponent().equals(component)) {
                AppState.removedConnections.add(connection);
            }
        }

        // The containsComponent guard keeps a component swiped out more than once from being
        // listed twice.
        if (!AppState.removedComponents.containsComponent(component)) {
            AppState.removedComponents.add(component);
        }
    }
}
