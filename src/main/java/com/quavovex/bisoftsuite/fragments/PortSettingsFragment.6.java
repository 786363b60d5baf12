package com.quavovex.bisoftsuite.fragments;

import appstate.DeviceRegistry;
import appstate.DeviceSession;
import app.connection.MultiComponentHelper;
import device.DeviceModel;
import app.hexview.SelectListener;
import app.hexview.StateListener;
import state.AiState;
import com.quavovex.bisoftsuite.data.Block;
import com.quavovex.bisoftsuite.data.ConnectionListener;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.DecisionNode;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.NodeType;
import com.quavovex.bisoftsuite.data.PortType;
import com.quavovex.bisoftsuite.fragments.components.HexGrid.HexView;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.PortDirection;

import java.util.ArrayList;
import java.util.List;

/**
 * This fragment receives hex-view selection, state and connection callbacks. When a connection
 * changes, it clears the logic-flow settings tied to the connections that the change replaces.
 */
public class PortSettingsFragment extends androidx.fragment.app.m_2 implements SelectListener, StateListener, ConnectionListener {

    /**
     * This resolves port labels to port numbers and indices. It must be set before
     * onConnectionChanged reaches a reset, since it is dereferenced without a null check.
     */
    public DeviceRegistry componentMapper;
    /**
     * This supplies the logic-flow blocks whose decision settings are reset. Like componentMapper,
     * it must be set before an input connection is processed.
     */
    public HexView hexView;

    // Handles a changed connection: collects the connections it replaces, resets the
    // decision blocks and output ports that used them, and removes them from the
    // connection list.
    @Override
    public final void onConnectionChanged(Connection connection) {
        // Entries can repeat, and the reset loop handles each copy again. A list entry that shares
        // an E/F port and also has the same port type is added twice.
        ArrayList<Connection> visited = new ArrayList<>();
        // The connection list comes from the session-wide helper, and removeAll at the end changes
        // that shared list in place.
        MultiComponentHelper connectionModel = (MultiComponentHelper) DeviceSession.getInstance().connectionHelper;
        List<Connection> connectionList = (List<Connection>) connectionModel.connections;
        // Collect the connections that the new one replaces.
        for (Connection connect: connectionList){
            // When any of the first three branches matches, the E/F and same-port checks below are
            // skipped for that connect. A matching connect is then never queued itself, only the
            // entries built here.
            if (FlowUtils.hasComponentName(connect, "STEPPER MOTOR")
                    && FlowUtils.hasComponentName(connection, "STEPPER MOTOR")
                    && connect.getPortType().equals(PortType.BC)){
                // Both BC and BD matches queue a BC entry built from the new connection, one entry
                // for every matching existing connection.
                visited.add(new Connection(PortType.BC, connection.getComponent(), connection.getColor(), "STEPPER MOTOR_BC"));
            }
            else if (FlowUtils.hasComponentName(connect, "STEPPER MOTOR")
                    && FlowUtils.hasComponentName(connection, "STEPPER MOTOR")
                    && connect.getPortType().equals(PortType.BD)){
                visited.add(new Connection(PortType.BC, connection.getComponent(), connection.getColor(), "STEPPER MOTOR_BC"));
            }
            else if (FlowUtils.hasComponentName(connect,"RELAY 4 CH")
                    && FlowUtils.hasComponentName(connection, "RELAY 4 CH")){
                // Each existing relay connection adds two entries, one for B and one for C, both
                // built from the new connection's component and colour.
                visited.add(new Connection(PortType.B, connection.getComponent(), connection.getColor(), "RELAY 4 CH_B"));
                visited.add(new Connection(PortType.C, connection.getComponent(), connection.getColor(), "RELAY 4 CH_C"));
            }
            else {
                // These checks test only the new connection, never connect, so a matching ID is
                // queued once for every list entry that reaches this else branch. With three such
                // entries, the same connection is reset three times below. An empty list queues
                // nothing, so nothing is reset and nothing is removed.
                if (connection.getConnectionId().equals("DC MOTOR_A1_MOTOR") ||
                        connection.getConnectionId().equals("DC MOTOR_B1_MOTOR") ||
                        connection.getConnectionId().equals("DC MOTOR_C1_MOTOR") ||
                        connection.getConnectionId().equals("DC MOTOR_D1_MOTOR") ||
                        connection.getConnectionId().equals("DC MOTOR_E1_MOTOR") ||
                        connection.getConnectionId().equals("DC MOTOR_F1_MOTOR") ||
                        connection.getConnectionId().equals("DC MOTOR_PS_M1") ||
                        connection.getConnectionId().equals("DC MOTOR_PS_M2") ||
                        connection.getConnectionId().equals("DC MOTOR_AS_M12"))
                {
                    visited.add(connection);
                }
                else if (connection.getConnectionId().equals("DYNAMEX MOTOR_A1_MOTOR") ||
                        connection.getConnectionId().equals("DYNAMEX MOTOR_B1_MOTOR") ||
                        connection.getConnectionId().equals("DYNAMEX MOTOR_C1_MOTOR") ||
                        connection.getConnectionId().equals("DYNAMEX MOTOR_D1_MOTOR") ||
                        connection.getConnectionId().equals("DYNAMEX MOTOR_E1_MOTOR") ||
                        connection.getConnectionId().equals("DYNAMEX MOTOR_F1_MOTOR") ||
                        connection.getConnectionId().equals("DYNAMEX MOTOR_PS_M1") ||
                        connection.getConnectionId().equals("DYNAMEX MOTOR_PS_M2") ||
                        connection.getConnectionId().equals("DYNAMEX MOTOR_AS_M12"))
                {
                    visited.add(connection);
                }
                else if (connection.getConnectionId().equals("GEARED MOTOR_A1_MOTOR") ||
                        connection.getConnectionId().equals("GEARED MOTOR_B1_MOTOR") ||
                        connection.getConnectionId().equals("GEARED MOTOR_C1_MOTOR") ||
                        connection.getConnectionId().equals("GEARED MOTOR_D1_MOTOR") ||
                        connection.getConnectionId().equals("GEARED MOTOR_E1_MOTOR") ||
                        connection.getConnectionId().equals("GEARED MOTOR_F1_MOTOR") ||
                        connection.getConnectionId().equals("GEARED MOTOR_PS_M1") ||
                        connection.getConnectionId().equals("GEARED MOTOR_PS_M2") ||
                        connection.getConnectionId().equals("GEARED MOTOR_AS_M12"))
                {
                    visited.add(connection);
                }
                else if (connection.getConnectionId().equals("MINI GEARED MOTOR_A1_MOTOR") ||
                        connection.getConnectionId().equals("MINI GEARED MOTOR_B1_MOTOR") ||
                        connection.getConnectionId().equals("MINI GEARED MOTOR_C1_MOTOR") ||
                        connection.getConnectionId().equals("MINI GEARED MOTOR_D1_MOTOR") ||
                        connection.getConnectionId().equals("MINI GEARED MOTOR_E1_MOTOR") ||
                        connection.getConnectionId().equals("MINI GEARED MOTOR_F1_MOTOR") ||
                        connection.getConnectionId().equals("MINI GEARED MOTOR_PS_M1") ||
                        connection.getConnectionId().equals("MINI GEARED MOTOR_PS_M2") ||
                        connection.getConnectionId().equals("MINI GEARED MOTOR_AS_M12"))
                {
                    visited.add(connection);
                }
                else if (connection.getConnectionId().equals("MP3_B1")) {
                    visited.add(connection);
                }
                else if (connection.getConnectionId().equals("OLED_D1")) {
                    visited.add(connection);
                }
                else if (connection.getConnectionId().equals("RGB_B1")) {
                    visited.add(connection);
                }
                else if (connection.getConnectionId().equals("SPEAKER_PS_E1")) {
                    visited.add(connection);
                }

                // A connection sharing an E1, E2, F1 or F2 port is replaced too
                if (FlowUtils.hasPortType(connect,"E1") && FlowUtils.hasPortType(connection,"E1")
                        || FlowUtils.hasPortType(connect,"E2") && FlowUtils.hasPortType(connection,"E2")
                        || FlowUtils.hasPortType(connect,"F1") && FlowUtils.hasPortType(connection,"F1")
                        || FlowUtils.hasPortType(connect,"F2") && FlowUtils.hasPortType(connection,"F2")) {
                    visited.add(connect);
                }
                // A connection on the same port is replaced
                if(connect.getPortType().equals(connection.getPortType())) {
                    visited.add(connect);
                }
            }
        }

        // Reset everything that used the collected connections
        for (Connection currentConnection:visited){
            // Input components: reset the decision blocks bound to their port
            if(currentConnection.getComponent().isInputType()) {
                // get the portNo of the component
                String removeSequenceID = DeviceRegistry.removeSequence(currentConnection.getConnectionId());
                // Decision blocks are matched by the port number looked up in the INPUT direction.
                // The output lookup in the default case below uses a separate direction.
                int portNo = componentMapper.getPortNumber(removeSequenceID, PortDirection.INPUT);

                String componentName = DeviceRegistry.removeSequence(currentConnection.getConnectionId());
                // loops through all the block
                // Prevents triggering a block based on an already removed component.
                for (Block blockObj : hexView.getLogicFlowData().getBinaryTree()) {
                    // A new zero array is created for each block, and the same instance is passed
                    // to both keys within a case.
                    int[] onValues = {0, 0};
                    // Only DECISION blocks are changed, and they are changed in place. No block is
                    // added or removed, so iterating the tree while editing it stays valid.
                    if (blockObj.getType() == NodeType.DECISION) {
                        DecisionNode b = (DecisionNode) blockObj;
                        // reset decision blocks that read this port
                        if (portNo == b.getPort()) {
                            // set to default value
                            switch (componentName) {
                                // Both spellings of the key, with and without the PS segment, are
                                // reset whichever one the removed connection carried. This way a
                                // block set up under either key returns to the 0 values and '>'
                                // condition.
                                case "BUTTON -> PS -> F1":
                                case "BUTTON -> F1":
                                    b.setAllPortValues("BUTTON -> PS -> F1", onValues);
                                    b.setConditionValues("BUTTON -> PS -> F1",'>');
                                    b.setAllPortValues("BUTTON -> F1", onValues);
                                    b.setConditionValues("BUTTON -> F1", '>');
                                    break;
                                case "BUTTON -> PS -> F2":
                                case "BUTTON -> F2":
                                    b.setAllPortValues("BUTTON -> PS -> F2", onValues);
                                    b.setConditionValues("BUTTON -> PS -> F2",'>');
                                    b.setAllPortValues("BUTTON -> F2", onValues);
                                    b.setConditionValues("BUTTON -> F2",'>');
                                    break;
                                case "TOUCH SENSOR -> PS -> F1":
                                case "TOUCH SENSOR -> F1":
                                    b.setAllPortValues("TOUCH SENSOR -> PS -> F1", onValues);
                                    b.setConditionValues("TOUCH SENSOR -> PS -> F1",'>');
                                    b.setAllPortValues("TOUCH SENSOR -> F1", onValues);
                                    b.setConditionValues("TOUCH SENSOR -> F1",'>');
                                    break;
                                case "TOUCH SENSOR -> PS -> F2":
                                case "TOUCH SENSOR -> F2":
                                    b.setAllPortValues("TOUCH SENSOR -> PS -> F2", onValues);
                                    b.setConditionValues("TOUCH SENSOR -> PS -> F2",'>');
                                    b.setAllPortValues("TOUCH SENSOR -> F2", onValues);
                                    b.setConditionValues("TOUCH SENSOR -> F2",'>');
                                    break;
                                case "METAL SENSOR -> PS -> F1":
                                case "METAL SENSOR -> F1":
                                    b.setAllPortValues("METAL SENSOR -> PS -> F1", onValues);
                                    b.setConditionValues("METAL SENSOR -> PS -> F1",'>');
                                    b.setAllPortValues("METAL SENSOR -> F1", onValues);
                                    b.setConditionValues("METAL SENSOR -> F1",'>');
                                    break;
                                case "METAL SENSOR -> PS -> F2":
                                case "METAL SENSOR -> F2":
                                    b.setAllPortValues("METAL SENSOR -> PS -> F2", onValues);
                                    b.setConditionValues("METAL SENSOR -> PS -> F2",'>');
                                    b.setAllPortValues("METAL SENSOR -> F2", onValues);
                                    b.setConditionValues("METAL SENSOR -> F2",'>');
                                    break;
                                case "ULTRASONIC SENSOR -> A1":
                                case "ULTRASONIC SENSOR -> A":
                                    b.setAllPortValues("ULTRASONIC SENSOR -> A1", onValues);
                                    b.setConditionValues("ULTRASONIC SENSOR -> A1",'>');
                                    b.setAllPortValues("ULTRASONIC SENSOR -> A", onValues);
                                    b.setConditionValues("ULTRASONIC SENSOR -> A",'>');
                                    break;
                                case "ULTRASONIC SENSOR -> B1":
                                case "ULTRASONIC SENSOR -> B":
                                    b.setAllPortValues("ULTRASONIC SENSOR -> B1", onValues);
                                    b.setConditionValues("ULTRASONIC SENSOR -> B1",'>');
                                    b.setAllPortValues("ULTRASONIC SENSOR -> B", onValues);
                                    b.setConditionValues("ULTRASONIC SENSOR -> B",'>');
                                    break;
                                case "ULTRASONIC SENSOR -> C1":
                                case "ULTRASONIC SENSOR -> C":
                                    b.setAllPortValues("ULTRASONIC SENSOR -> C1", onValues);
                                    b.setConditionValues("ULTRASONIC SENSOR -> C1",'>');
                                    b.setAllPortValues("ULTRASONIC SENSOR -> C", onValues);
                                    b.setConditionValues("ULTRASONIC SENSOR -> C",'>');
                                    break;
                                case "ULTRASONIC SENSOR -> D1":
                                case "ULTRASONIC SENSOR -> D":
                                    b.setAllPortValues("ULTRASONIC SENSOR -> D1", onValues);
                                    b.setConditionValues("ULTRASONIC SENSOR -> D1",'>');
                                    b.setAllPortValues("ULTRASONIC SENSOR -> D", onValues);
                                    b.setConditionValues("ULTRASONIC SENSOR -> D",'>');
                                    break;
                                case "OID SENSOR -> C1":
                                case "OID SENSOR -> C":
                                    b.setAllPortValues("OID SENSOR -> C1", onValues);
                                    b.setConditionValues("OID SENSOR -> C1",'>');
                                    b.setAllPortValues("OID SENSOR -> C", onValues);
                                    b.setConditionValues("OID SENSOR -> C",'>');
                                    break;
                                case "DIP SWITCH -> PS -> F1":
                                case "DIP SWITCH -> F1":
                                    b.setAllPortValues("DIP SWITCH -> PS -> F1", onValues);
                                    b.setConditionValues("DIP SWITCH -> PS -> F1",'>');
                                    b.setAllPortValues("DIP SWITCH -> F1", onValues);
                                    b.setConditionValues("DIP SWITCH -> F1",'>');
                                    break;
                                case "DIP SWITCH -> PS -> F2":
                                case "DIP SWITCH -> F2":
                                    b.setAllPortValues("DIP SWITCH -> PS -> F2", onValues);
                                    b.setConditionValues("DIP SWITCH -> PS -> F2",'>');
                                    b.setAllPortValues("DIP SWITCH -> F2", onValues);
                                    b.setConditionValues("DIP SWITCH -> F2",'>');
                                    break;
                                case "DUAL SWITCH -> PS -> F1":
                                case "DUAL SWITCH -> F1":
                                    b.setAllPortValues("DUAL SWITCH -> PS -> F1", onValues);
                                    b.setConditionValues("DUAL SWITCH -> PS -> F1",'>');
                                    b.setAllPortValues("DUAL SWITCH -> F1", onValues);
                                    b.setConditionValues("DUAL SWITCH -> F1",'>');
                                    break;
                                case "DUAL SWITCH -> PS -> F2":
                                case "DUAL SWITCH -> F2":
                                    b.setAllPortValues("DUAL SWITCH -> PS -> F2", onValues);
                                    b.setConditionValues("DUAL SWITCH -> PS -> F2",'>');
                                    b.setAllPortValues("DUAL SWITCH -> F2", onValues);
                                    b.setConditionValues("DUAL SWITCH -> F2",'>');
                                    break;
                                // Unlisted names reset only the exact key produced by
                                // removeSequence.
                                default:
                                    b.setAllPortValues(componentName, onValues);
                                    b.setConditionValues(componentName,'>');
                                    break;
                            }

                            // sets back to default
                            b.setPort(-1);
                            b.setPortValue(0);
                            b.setCondition('>');
                        }
                    }
                }
                // This runs once for every input entry, including repeated ones, after its
                // decision blocks are reset.
                removeOutputPort(50);
            }
            else if(FlowUtils.hasComponentName(currentConnection,"DOT MATRIX")){
                // DOT MATRIX is matched by component name before the peripheral switch, so it
                // always clears these five output ports.
                int[] ports = {59, 60, 61, 62, 63};
                for (int port : ports) {
                    removeOutputPort(port);
                }
            }
            else {
                // Creates a temporary string storing a text identifier for the peripheral component
                String currentPeripherals = currentConnection.getComponent().getComponentName();
                // getComponentName must not return null, because a switch on a null String throws
                // NullPointerException.
                switch (currentPeripherals) {
                    case "LED 2C":
                        for (String portLabel : componentMapper.getPortLabels(currentConnection.getPortType().toString())) {
                            // If both flags in a pair are false, the "1" label clears both ports
                            // of its group and the "2" label clears nothing. If either flag is
                            // true, each label clears one port. Group k of A..F owns ports 2k and
                            // 2k+1, so with flagB3 and flagC3 false, "A1" clears 0 and 1.
                            if (!(AiState.flagB3 || AiState.flagC3)) {
                                if (portLabel.equals("A1")) {
                                    int [] portsToRemove = {0,1};
                                    for (int port : portsToRemove) {
                                        removeOutputPort(port);
                                    }
                                }
                            } else {
                                if (portLabel.equals("A1")) {
                                    removeOutputPort(0);
                                }
                                if (portLabel.equals("A2")) {
                                    removeOutputPort(1);
                                }
                            }
                            // The PS labels exist only for groups A and B, and they always clear
                            // one port each whatever the flags.
                            if (portLabel.equals("PS_A1")) {
                                removeOutputPort(0);
                            }
                            if (portLabel.equals("PS_A2")) {
                                removeOutputPort(1);
                            }
                            if (!(AiState.flagD3 || AiState.flagE3)) {
                                if (portLabel.equals("B1")) {

                                    int [] portsToRemove = {2,3};
                                    for (int port : portsToRemove) {
                                        removeOutputPort(port);
                                    }
                                }
                            } else {
                                if (portLabel.equals("B1")) {
                                    removeOutputPort(2);
                                }
                                if (portLabel.equals("B2")) {
                                    removeOutputPort(3);
                                }
                            }
                            if (portLabel.equals("PS_B1")) {
                                removeOutputPort(2);
                            }
                            if (portLabel.equals("PS_B2")) {
                                removeOutputPort(3);
                            }

                            if (!(AiState.flagF3 || AiState.flagG3)) {
                                if (portLabel.equals("C1")) {

                                    int[] portsToRemove = {4,5};
                                    for (int port : portsToRemove) {
                                        removeOutputPort(port);
                                    }
                                }
                            } else {
                                if (portLabel.equals("C1")) {
                                    removeOutputPort(4);
                                }
                                if (portLabel.equals("C2")) {
                                    removeOutputPort(5);
                                }
                            }
                            if (!(AiState.flagH3 || AiState.flagI3)) {
                                if (portLabel.equals("D1")) {

                                    int [] portsToRemove = {6,7};
                                    for (int port : portsToRemove) {
                                        removeOutputPort(port);
                                    }
                                }
                            } else {
                                if (portLabel.equals("D1")) {
                                    removeOutputPort(6);
                                }
                                if (portLabel.equals("D2")) {
                                    removeOutputPort(7);
                                }
                            }
                            if (!(AiState.flagJ3 || AiState.flagK3)) {
                                if (portLabel.equals("E1")) {

                                    int[] portsToRemove = {8,9};
                                    for (int port : portsToRemove) {
                                        removeOutputPort(port);
                                    }
                                }
                            } else {
                                if (portLabel.equals("E1")) {
                                    removeOutputPort(8);
                                }
                                if (portLabel.equals("E2")) {
                                    removeOutputPort(9);
                                }
                            }
                            if (!(AiState.flagL3 || AiState.flagM3)) {
                                if (portLabel.equals("F1")) {

                                    int[] portsToRemove = {10,11};
                                    for (int port : portsToRemove) {
                                        removeOutputPort(port);
                                    }
                                }
                            } else {
                                if (portLabel.equals("F1")) {
                                    removeOutputPort(10);
                                }
                                if (portLabel.equals("F2")) {
                                    removeOutputPort(11);
                                }
                            }
                        }
                        break;
                    case "MINI GEARED MOTOR":
                    case "GEARED MOTOR":
                    case "DYNAMEX MOTOR":
                    case "DC MOTOR":
                        // Removes all port connections from a given disconnected device
                        String tempID = currentConnection.getPortType().toString();
                        for (String str: componentMapper.getPortLabels(tempID)) {
                            // Motor labels follow the LED grouping: letter group k clears ports 2k
                            // and 2k+1, so "E1_MOTOR" clears 8 and 9.
                            if (str.equals("A1_MOTOR")) {
                                removeOutputPort(0);
                                removeOutputPort(1);
                            }
                            if (str.equals("B1_MOTOR")) {
                                removeOutputPort(2);
                                removeOutputPort(3);
                            }
                            if (str.equals("C1_MOTOR")) {
                                // On QUAVOVEX_HORNBILL and LOBOT, C1_MOTOR clears only port 4, and
                                // port 5 is cleared through the C2 label instead. On other models
                                // it clears both.
                                if (DeviceSession.getInstance().deviceModel == DeviceModel.QUAVOVEX_HORNBILL
                                        || DeviceSession.getInstance().deviceModel == DeviceModel.LOBOT) {
                                    removeOutputPort(4);
                                } else {
                                    removeOutputPort(4);
                                    removeOutputPort(5);
                                }
                            }
                            if (str.equals("C2")) {
                                if (DeviceSession.getInstance().deviceModel == DeviceModel.QUAVOVEX_HORNBILL
                                        || DeviceSession.getInstance().deviceModel == DeviceModel.LOBOT) {
                                    removeOutputPort(5);
                                }
                            }
                            if (str.equals("C2")) {
                                if (DeviceSession.getInstance().deviceModel == DeviceModel.QUAVOVEX_HORNBILL
                                        || DeviceSession.getInstance().deviceModel == DeviceModel.LOBOT) {
                                    removeOutputPort(5);
                                }
                            }
                            if (str.equals("D1_MOTOR")) {
                                removeOutputPort(6);
                                removeOutputPort(7);
                            }
                            if (str.equals("E1_MOTOR")) {
                                removeOutputPort(8);
                                removeOutputPort(9);
                            }
                            if (str.equals("F1_MOTOR")) {
                                removeOutputPort(10);
                                removeOutputPort(11);
                            }
                            // PS_M1 and ATR_M1 clear the same pair, 18 and 19, and PS_M2 and
                            // ATR_M2 both clear 20 and 21.
                            if (str.equals("PS_M1")) {
                                removeOutputPort(18);
                                removeOutputPort(19);
                            }
                            if (str.equals("PS_M2")) {
                                removeOutputPort(20);
                                removeOutputPort(21);
                            }
                            if (str.equals("A1")) {
                                removeOutputPort(0);
                                removeOutputPort(1);
                            }
                            if (str.equals("B1")) {
                                removeOutputPort(2);
                                removeOutputPort(3);
                            }
                            if (str.equals("C1")) {
                                // On QUAVOVEX_V1_ATR, the C1 and D1 labels each clear a single port,
                                // and C2 clears port 5 separately.
                                if (DeviceSession.getInstance().deviceModel == DeviceModel.QUAVOVEX_V1_ATR) {
                                    removeOutputPort(4);
                                } else {
                                    removeOutputPort(4);
                                    removeOutputPort(5);
                                }
                            }
                            if(str.equals("C2")) {
                                if (DeviceSession.getInstance().deviceModel == DeviceModel.QUAVOVEX_V1_ATR) {
                                    removeOutputPort(5);
                                }
                            }
                            if (str.equals("D1")) {
                                if (DeviceSession.getInstance().deviceModel == DeviceModel.QUAVOVEX_V1_ATR) {
                                    removeOutputPort(6);
                                } else {
                                    removeOutputPort(6);
                                    removeOutputPort(7);
                                }
                            }
                            if (str.equals("E1")) {
                                removeOutputPort(8);
                                removeOutputPort(9);
                            }
                            if (str.equals("F1")) {
                                removeOutputPort(10);
                                removeOutputPort(11);
                            }
                            // AS_M12 clears 19 and 20 together, the same ports that M2 and M3
                            // clear one at a time.
                            if(str.equals("AS_M12")) {
                                removeOutputPort(19);
                                removeOutputPort(20);
                            }
                            if(str.equals("M2")) {
                                removeOutputPort(19);
                            }
                            if(str.equals("M3")) {
                                removeOutputPort(20);
                            }
                            if(str.equals("ATR_M1")) {
                                removeOutputPort(18);
                                removeOutputPort(19);
                            }
                            if(str.equals("ATR_M2")) {
                                removeOutputPort(20);
                                removeOutputPort(21);
                            }
                            if(str.equals("ATR_M3")) {
                                // Only a value above 1000 takes the first path. For example,
                                // "1500" clears this port's own index plus 15 on LOBOT or 9
                                // otherwise, while "1000" or an empty string clears 1 and 11. A
                                // non-empty textT7 must be decimal integer text, because
                                // Integer.parseInt throws NumberFormatException otherwise.
                                if (!AiState.textT7.isEmpty()) {
                                    if (1000 < Integer.parseInt(AiState.textT7)) {
                                        removeOutputPort(componentMapper.getPortIndex(currentConnection.getPortType()));
                                        if (DeviceSession.getInstance().deviceModel == DeviceModel.LOBOT)
                                            removeOutputPort(15);
                                        else
                                            removeOutputPort(9);
                                    } else {
                                        removeOutputPort(1);
                                        removeOutputPort(11);
                                    }
                                } else {
                                    removeOutputPort(1);
                                    removeOutputPort(11);
                                }
                            }
                            if(str.equals("ATR_M4")) {
                                // This follows the same threshold as ATR_M3, but the fallback
                                // ports are 5 and 10 and the LOBOT extra port is 17, with 11
                                // elsewhere.
                                if (!AiState.textT7.isEmpty()) {
                                    if (1000 < Integer.parseInt(AiState.textT7)) {
                                        removeOutputPort(componentMapper.getPortIndex(currentConnection.getPortType()));
                                        if (DeviceSession.getInstance().deviceModel == DeviceModel.LOBOT)
                                            removeOutputPort(17);
                                        else
                                            removeOutputPort(11);
                                    } else {
                                        removeOutputPort(5);
                                        removeOutputPort(10);
                                    }
                                } else {
                                    removeOutputPort(5);
                                    removeOutputPort(10);
                                }
                            }
                        }
                        break;
                    case "RGB":
                        // RGB entries are cleared through removeOutputRgb rather than
                        // removeOutputPort.
                        int[]  rgbs = {74, 75, 76, 77, 78, 79, 80, 81, 82, 83};
                        for (int rgb : rgbs) {
                            removeOutputRgb(rgb);
                        }
                        break;
                    case "OLED":
                        // OLED clears three text values through removeOutputTextValue, then output
                        // port 50, and then drops AiState.flagV3Upper.
                        int[]  oleds = {47, 48, 49};
                        for (int oled : oleds) {
                            removeOutputTextValue(oled);
                        }
                        int[]  olednum = {50};
                        for (int oledn : olednum) {
                            removeOutputPort(oledn);
                        }
                        AiState.flagV3Upper = false;
                        break;
                    case "MP3":
                        int[]  mp3s = {46};
                        for (int mp3 : mp3s) {
                            removeOutputPort(mp3);
                        }
                        break;
                    case "ESP":
                        // Besides its output port, ESP also empties AiState.listK.
                        int[]  esps = {1087};
                        for (int esp : esps) {
                            removeOutputPort(esp);
                        }
                        AiState.listK.clear();
                        break;
                    case "GSM":
                        // Besides its output port, GSM also resets AiState.textJ and
                        // AiState.textI.
                        int[]  gsms = {1086};
                        for (int gsm : gsms) {
                            removeOutputPort(gsm);
                        }
                        AiState.textJ = "";
                        AiState.textI = "";
                        break;
                    case "SPEAKER":
                        int[]  speakers = {58};
                        for (int speaker : speakers) {
                            removeOutputPort(speaker);
                        }
                        break;
                    case "SERVO MOTOR ROBOTIC ARM":
                        int[]  servoMotorRoboticArms = {51, 53, 54, 55, 56, 57};
                        for (int servoMotorRoboticArm : servoMotorRoboticArms) {
                            removeOutputPort(servoMotorRoboticArm);
                        }
                        break;
                    default:
                        // Components without their own case clear every label of their port type,
                        // each mapped through the OUTPUT direction lookup.
                        for (String str : componentMapper.getPortLabels(currentConnection.getPortType().toString())) {
                            int j = componentMapper.getPortNumber(str, PortDirection.OUTPUT);
                            removeOutputPort(j);
                        }
                        break;
                }
            }
        }
        // removeAll drops every list element equal to any collected entry, duplicates included,
        // and relies on Connection.equals. Entries built with new Connection in the stepper and
        // relay branches leave the list only if they compare equal to a listed connection. Removal
        // waits until here because removing from connectionList inside the for-each above would
        // break that iteration.
        connectionList.removeAll(visited);
    }
}
