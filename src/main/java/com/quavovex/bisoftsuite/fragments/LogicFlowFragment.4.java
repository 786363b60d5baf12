package com.quavovex.bisoftsuite.fragments;

import android.os.Handler;
import android.util.Log;
import android.widget.TextView;
import android.widget.ToggleButton;
import app.board.BoardItem;
import board.BoardModel;
import bytes.ByteArrayConverter;
import app.camera2.CameraFlowHelper;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.ComponentType;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.DecisionComponent;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.LogicComponent;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;
import com.quavovex.bisoftsuite.fragments.dragger.LogicView;
import device.DeviceModel;
import app.flow.FlowListener;
import app.flow.LogicBlock;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import session.DeviceSession;
import state.AppState;

/**
 * Fragment that holds the logic-flow editor. The board view is kept in a static field, so the
 * static helpers below act on whichever view was stored last, not on a particular fragment
 * instance.
 */
public class LogicFlowFragment extends androidx.fragment.app.m_2 implements
        FlowListener {
    public TextView readButton;
    public Boolean autoSend;
    public ToggleButton firstToggle;
    public int[] portValues;
    public static LogicView logicView;


    public final void resetReadButton() {
        // The in-progress flag is cleared first, so the read state is already released when the
        // delayed runnable below runs 200 ms later.
        AppState.readInProgress = false;

        if ((DeviceModel) DeviceSession.getInstance().deviceModel == DeviceModel.QUAVOVEX_ACE
                && AppState.aceReadEnabled) {
            // new Handler() binds to the calling thread's Looper, so this method must run on a
            // thread that has one, normally the main thread. Re-enabling only happens for the ACE
            // model with ACE reads enabled; for other models only the label, colour and background
            // are reset.
            new Handler().postDelayed(new ButtonEnableRunnable(this, 2), 200L);
        }
        readButton.setTextColor(t().getColor(R.color.read_green));
        readButton.setText("Read");
        readButton
                .setBackgroundDrawable(q().getDrawable(R.drawable.read_green));
    }

    /**
     * Requires logicView to be non-null, and every board item must be a LogicBlock in a
     * LinkedList, otherwise the casts throw. It reads the static view, not anything held by
     * flowFragment.
     */
    public static byte[] buildFlowBytes(LogicFlowFragment flowFragment) {
        ArrayList<LogicBlock> blockList = new ArrayList<LogicBlock>();
        Iterator iterator = ((LinkedList) ((BoardModel) logicView.board).items).iterator();

        while (iterator.hasNext()) {
            blockList.add((LogicBlock) (BoardItem) iterator.next());
        }

        // Blocks are passed in board-list order, so the order of items on the board decides the
        // order of the flow list and of the bytes built from it.
        CameraFlowHelper cameraFlowHelper = new CameraFlowHelper(blockList);
        ArrayList<LogicComponent> flowComp = cameraFlowHelper
                .buildFlowList();

        Log.d("String", "flowcomparray: " + flowComp);

        ArrayList<Byte> flowArray = new ArrayList<Byte>();

        // Component bytes are appended back to back with no separator. For example, components of
        // 3 and 2 bytes give a 5-byte array in board order. An empty board gives an empty array.
        for (LogicComponent logicComponent : flowComp) {
            flowArray.addAll(logicComponent.getHexBytes());
            Log.d("flow_array", "getCodeByteArray: "
                    + logicComponent.getHexBytes().toString());
        }
        final byte[] data = ByteArrayConverter.toPrimitive(flowArray
                .toArray(new Byte[flowArray.size()]));

        // autoSend is set to false before scanCommands is called, so it is false while that call
        // runs. The same array that is sent is also returned.
        flowFragment.autoSend = false;
        flowFragment.scanCommands(70, data, -1);
        return data;
    }

    public static void setPortValues(LogicFlowFragment fragment,
                              int[] portValues) {
        // Stores the caller's array reference as given, so later changes the caller makes to it
        // are seen through portValues.
        fragment.portValues = portValues;
    }


    /**
     * Only the names listed here are added; any other name adds nothing. Counters and flags 1 and
     * 2 drop the "BI " prefix, while COUNTER 3 and FLAG 3 keep the full name. The same short and
     * long forms are both checked as input keys in applyDecisionValues.
     */
    public static void addDisplayName(String name, ArrayList<String> names) {
        switch (name) {
            case "PC -> LIGHT SENSOR":
                names.add(name);
                break;
            case "PC -> COLOUR SENSOR (GREEN)":
                names.add(name);
                break;
            case "PC -> COLOUR SENSOR (RED)":
                names.add(name);
                break;
            case "PC -> COLOUR SENSOR (BLUE)":
                names.add(name);
                break;
            case "PC -> MICROPHONE":
                names.add(name);
                break;
            case "PC -> GYRO X":
                names.add(name);
                break;
            case "PC -> GYRO Y":
                names.add(name);
                break;
            case "PC -> GYRO Z":
                names.add(name);
                break;
            case "PC -> DISTANCE SENSOR":
                names.add(name);
                break;
            case "PC -> TEMPERATURE":
                names.add(name);
                break;
            case "PC -> BATTERY %":
                names.add(name);
                break;
            case "PC -> TOUCH 0":
                names.add(name);
                break;
            case "PC -> TOUCH 1":
                names.add(name);
                break;
            case "PC -> TOUCH 2":
                names.add(name);
                break;
            case "PC -> TOUCH 3":
                names.add(name);
                break;
            case "BI COUNTER 1":
                names.add("COUNTER 1");
                break;
            case "BI COUNTER 2":
                names.add("COUNTER 2");
                break;
            case "BI COUNTER 3":
                names.add(name);
                break;
            case "BI FLAG 1":
                names.add("FLAG 1");
                break;
            case "BI FLAG 2":
                names.add("FLAG 2");
                break;
            case "BI FLAG 3":
                names.add(name);
                break;
            case "PC -> GESTURE SENSOR":
                names.add(name);
                break;
            case "PC -> ACCELEROMETER X":
                names.add(name);
                break;
            case "PC -> ACCELEROMETER Y":
                names.add(name);
                break;
            case "PC -> ACCELEROMETER Z":
                names.add(name);
                break;
            case "USB TX":
                names.add(name);
                break;
            case "USB RX":
                names.add(name);
                break;
        }
    }

    /**
     * Same counter and flag mapping as addDisplayName, restricted to those six names; any other
     * name adds nothing.
     */
    public static void addCounterFlagName(String name,
                                   ArrayList<String> names) {
        switch (name) {
            case "BI COUNTER 1":
                names.add("COUNTER 1");
                break;
            case "BI COUNTER 2":
                names.add("COUNTER 2");
                break;
            case "BI COUNTER 3":
                names.add(name);
                break;
            case "BI FLAG 1":
                names.add("FLAG 1");
                break;
            case "BI FLAG 2":
                names.add("FLAG 2");
                break;
            case "BI FLAG 3":
                names.add(name);
                break;
        }
    }

    /**
     * Returns the flow component of every board block in board order. Like buildFlowBytes, it
     * assumes logicView is set.
     */
    public static ArrayList<LogicComponent> getFlowNames() {
        ArrayList<LogicComponent> blockList = new ArrayList<LogicComponent>();

        Iterator iterator = ((LinkedList) ((BoardModel) logicView.board).items).iterator();

        while (iterator.hasNext())
            blockList.add(((LogicBlock) (BoardItem) iterator.next()).flow);

        return blockList;
    }

    // Resets the comparison of every decision block that reads the given port or input,
    // and of every decision block that reads a counter, flag, data, BT RX or USB RX input.
    public static void applyDecisionValues(int fourthPort,
                                    String deletedFlow) {
        // Returns without changes while no board view exists yet.
        if (logicView == null) return;

        ArrayList<LogicBlock> logicBlockList = new ArrayList<LogicBlock>();

        Iterator iterator = ((LinkedList) ((BoardModel) logicView.board).items).iterator();

        while (iterator.hasNext())
            logicBlockList.add((LogicBlock) (BoardItem) iterator.next());

        ArrayList<LogicComponent> blockList = new ArrayList<LogicComponent>();
        for (LogicBlock block : logicBlockList) {
            blockList.add(block.flow);
        }

        // One {0, 0} array is passed to every setAllPortValues call below.
        int[] values = {0, 0};

        for (LogicComponent component : blockList)
            if (component.getType() == ComponentType.DECISION) {
                int portIndex = ((DecisionComponent) component)
                        .getPort();

                // deletedFlow must not be null, because it is dereferenced as soon as a decision
                // matches the port or key. Names that are excluded here are not skipped entirely:
                // the blocks below reset them whenever the decision holds them, whatever
                // deletedFlow is.
                if ((portIndex == fourthPort
                        || ((DecisionComponent) component)
                        .getmInputList().containsKey(deletedFlow))
                        && !deletedFlow.equals("BT RX1")
                        && !deletedFlow.equals("BT RX2")
                        && !deletedFlow.equals("BT RX3")
                        && !deletedFlow.equals("BT RX4")
                        && !deletedFlow.equals("BT RX5")
                        && !deletedFlow.equals("USB RX")
                        && !deletedFlow.equals("COUNTER 1")
                        && !deletedFlow.equals("BI COUNTER 1")
                        && !deletedFlow.equals("COUNTER 2")
                        && !deletedFlow.equals("BI COUNTER 2")
                        && !deletedFlow.equals("FLAG 1")
                        && !deletedFlow.equals("BI FLAG 1")
                        && !deletedFlow.equals("FLAG 2")
                        && !deletedFlow.equals("BI FLAG 2")
                        && !deletedFlow.equals("BI DATA 1")
                        && !deletedFlow.equals("BI DATA 2")) {
                    ((DecisionComponent) component)
                            .setAllPortValues(deletedFlow, values);
                    FlowUtils.setFlowCondition(
                            (DecisionComponent) component, deletedFlow, '>',
                            -1, 0);
                    ((DecisionComponent) component).setCondition('>');
                }

                // This block and the ones after it run for every decision on every call, so any
                // call resets all counter, flag, data, BT RX and USB RX comparisons a decision
                // holds. Both "COUNTER 1" and "BI COUNTER 1" are checked because addDisplayName
                // turns one into the other. Condition values are set under the short key, and the
                // flow condition under the "BI" key.
                if (((DecisionComponent) component)
                        .getmInputList().containsKey("COUNTER 1")
                        || ((DecisionComponent) component)
                        .getmInputList().containsKey(
                                "BI COUNTER 1")) {
                    ((DecisionComponent) component)
                            .setAllPortValues("COUNTER 1", values);
                    ((DecisionComponent) component)
                            .setConditionValues("COUNTER 1", '>');
                    ((DecisionComponent) component)
                            .setAllPortValues("BI COUNTER 1", values);
                    FlowUtils.setFlowCondition(
                            (DecisionComponent) component,
                            "BI COUNTER 1", '>', -1, 0);
                    ((DecisionComponent) component).setCondition('>');
                }

                // Same reset as COUNTER 1, for both forms of the COUNTER 2 key.
                if (((DecisionComponent) component)
                        .getmInputList().containsKey("COUNTER 2")
                        || ((DecisionComponent) component)
                        .getmInputList().containsKey(
                                "BI COUNTER 2")) {
                    ((DecisionComponent) component)
                            .setAllPortValues("COUNTER 2", values);
                    ((DecisionComponent) component)
                            .setConditionValues("COUNTER 2", '>');
                    ((DecisionComponent) component)
                            .setAllPortValues("BI COUNTER 2", values);
                    FlowUtils.setFlowCondition(
                            (DecisionComponent) component,
                            "BI COUNTER 2", '>', -1, 0);
                    ((DecisionComponent) component).setCondition('>');
                }
                // Same reset for FLAG 1 under both key forms.
                if (((DecisionComponent) component)
                        .getmInputList().containsKey("FLAG 1")
                        || ((DecisionComponent) component)
                        .getmInputList().containsKey("BI FLAG 1")) {
                    ((DecisionComponent) component)
                            .setAllPortValues("FLAG 1", values);

                    ((DecisionComponent) component)
                            .setConditionValues("FLAG 1", '>');
                    ((DecisionComponent) component)
                            .setAllPortValues("BI FLAG 1", values);
                    FlowUtils.setFlowCondition(
                            (DecisionComponent) component,
                            "BI FLAG 1", '>', -1, 0);
                    ((DecisionComponent) component).setCondition('>');
                }
                // Same reset for FLAG 2 under both key forms.
                if (((DecisionComponent) component)
                        .getmInputList().containsKey("FLAG 2")
                        || ((DecisionComponent) component)
                        .getmInputList().containsKey("BI FLAG 2")) {
                    ((DecisionComponent) component)
                            .setAllPortValues("FLAG 2", values);

                    ((DecisionComponent) component)
                            .setConditionValues("FLAG 2", '>');
                    ((DecisionComponent) component)
                            .setAllPortValues("BI FLAG 2", values);
                    FlowUtils.setFlowCondition(
                            (DecisionComponent) component,
                            "BI FLAG 2", '>', -1, 0);
                    ((DecisionComponent) component).setCondition('>');
                }
                // Data and RX inputs have a single key form, so only the flow condition is reset
                // and setConditionValues is not called.
                if (((DecisionComponent) component)
                        .getmInputList().containsKey("BI DATA 1")) {
                    ((DecisionComponent) component)
                            .setAllPortValues("BI DATA 1", values);

                    FlowUtils.setFlowCondition(
                            (DecisionComponent) component,
                            "BI DATA 1", '>', -1, 0);
                    ((DecisionComponent) component).setCondition('>');
                }
                if (((DecisionComponent) component)
                        .getmInputList().containsKey("BI DATA 2")) {
                    ((DecisionComponent) component)
                            .setAllPortValues("BI DATA 2", values);

                    FlowUtils.setFlowCondition(
                            (DecisionComponent) component,
                            "BI DATA 2", '>', -1, 0);
                    ((DecisionComponent) component).setCondition('>');
                }
                if (((DecisionComponent) component)
                        .getmInputList().containsKey("BT RX1")) {
                    ((DecisionComponent) component)
                            .setAllPortValues("BT RX1", values);

                    FlowUtils.setFlowCondition(
                            (DecisionComponent) component,
                            "BT RX1", '>', -1, 0);
                    ((DecisionComponent) component).setCondition('>');
                }
                if (((DecisionComponent) component)
                        .getmInputList().containsKey("BT RX2")) {
                    ((DecisionComponent) component)
                            .setAllPortValues("BT RX2", values);

                    FlowUtils.setFlowCondition(
                            (DecisionComponent) component,
                            "BT RX2", '>', -1, 0);
                    ((DecisionComponent) component).setCondition('>');
                }
                if (((DecisionComponent) component)
                        .getmInputList().containsKey("BT RX3")) {
                    ((DecisionComponent) component)
                            .setAllPortValues("BT RX3", values);

                    FlowUtils.setFlowCondition(
                            (DecisionComponent) component,
                            "BT RX3", '>', -1, 0);
                    ((DecisionComponent) component).setCondition('>');
                }
                if (((DecisionComponent) component)
                        .getmInputList().containsKey("BT RX4")) {
                    ((DecisionComponent) component)
                            .setAllPortValues("BT RX4", values);

                    FlowUtils.setFlowCondition(
                            (DecisionComponent) component,
                            "BT RX4", '>', -1, 0);
                    ((DecisionComponent) component).setCondition('>');
                }
                if (((DecisionComponent) component)
                        .getmInputList().containsKey("BT RX5")) {
                    ((DecisionComponent) component)
                            .setAllPortValues("BT RX5", values);

                    FlowUtils.setFlowCondition(
                            (DecisionComponent) component,
                            "BT RX5", '>', -1, 0);
                    ((DecisionComponent) component).setCondition('>');
                }
                if (((DecisionComponent) component)
                        .getmInputList().containsKey("USB RX")) {
                    ((DecisionComponent) component)
                            .setAllPortValues("USB RX", values);

                    FlowUtils.setFlowCondition(
                            (DecisionComponent) component,
                            "USB RX", '>', -1, 0);
                    ((DecisionComponent) component).setCondition('>');
                }
            }
    }

    /**
     * Asks every output node to remove port i; other component types are left unchanged. Does
     * nothing while no board view exists.
     */
    public static void removeOutputPort(int i) {
        if (logicView == null) return;

        ArrayList<LogicBlock> logicBlockList = new ArrayList<LogicBlock>();

        Iterator iterator = ((LinkedList) ((BoardModel) logicView.board).items).iterator();

        while (iterator.hasNext())
            logicBlockList.add((LogicBlock) (BoardItem) iterator.next());

        ArrayList<LogicComponent> blockList = new ArrayList<LogicComponent>();
        for (LogicBlock block : logicBlockList) {
            blockList.add(block.flow);
        }

        for (LogicComponent component : blockList) {
            if (component.getType() == ComponentType.OUTPUT) {
                ((OutputNode) component).removePort(i);
            }
        }

    }

}
