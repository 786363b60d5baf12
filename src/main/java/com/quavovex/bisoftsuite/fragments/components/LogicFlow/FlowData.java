/*
 * Holds flow-editor state as one shared instance: a map from start-element names to a boolean
 * flag, and a list of removed Connection objects. data() creates the instance on its first call
 * and returns that same instance afterwards. data(FlowData) replaces it, and invalidate() drops it
 * so the next data() call builds a fresh instance with every flag false. The static reference is
 * not part of the serialized form, so a deserialized FlowData becomes the shared one only when
 * passed to data(FlowData).
 */
package com.quavovex.bisoftsuite.fragments.components.LogicFlow;

import com.quavovex.bisoftsuite.data.Connection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public final class FlowData implements Serializable {

   

    private static final long serialVersionUID = 151767511422130391L;
    /**
     * Keys are the names filled in by the constructor; getStartElements hands out this live map,
     * so a caller's changes are seen by every user of the shared instance.
     */
    private HashMap<String, Boolean> startElements = new HashMap<>();
    /**
     * Null until the first data() call, and again after invalidate().
     */
    private static FlowData data=null;
    private ArrayList<Connection> removedPorts=new ArrayList<>();

    public static FlowData data() {
        if (data == null) {
            data = new FlowData();
        }

        return data;
    }

    /**
     * Passing null has the same effect as invalidate().
     */
    public static void data(FlowData data) {
        FlowData.data = data;

    }


    /**
     * Every entry starts false. Some keys come from LogicLabels constants, whose text depends on
     * the board type read when LogicLabels is first loaded, so the key set differs between board
     * types.
     */
    public FlowData() {
        startElements.put("BI COUNTER 1", false);
        startElements.put("BI COUNTER 2", false);
        startElements.put("BI COUNTER 3", false);
        startElements.put("BI DATA 1", false);
        startElements.put("BI DATA 2", false);
        startElements.put("BI DATA 3", false);
        startElements.put("BI FLAG 1", false);
        startElements.put("BI FLAG 2", false);
        startElements.put("BI FLAG 3", false);
        startElements.put("MP3 (BT)", false);
        startElements.put("IOT (BT)", false);
        startElements.put("BT REMOTE", false);
        startElements.put("BT Speech", false);
        startElements.put("BT Slider", false);
        startElements.put("USB TX", false);
        startElements.put("USB RX", false);
        startElements.put("BT TX", false);
        startElements.put("BT RX", false);

        startElements.put("ATTENTION", false);
        startElements.put("FORWARD", false);
        startElements.put("BACKWARD", false);
        startElements.put("LEFT", false);
        startElements.put("RIGHT", false);

        startElements.put(LogicLabels.WAVE_LABEL, false);
        startElements.put(LogicLabels.BOW_LABEL, false);
        startElements.put("WINGS", false);

        startElements.put(LogicLabels.SQUAT_LABEL, false);
        startElements.put(LogicLabels.GREETING_LABEL, false);

        startElements.put(LogicLabels.BOX_FORWARD_LABEL, false);

        startElements.put("BOX SQUAT", false);
        startElements.put("BOX LEFT", false);
        startElements.put("BOX RIGHT", false);

        startElements.put("BREAK DANCE", false);
        startElements.put("GANGAM STYLE", false);

        startElements.put("LEFT CURVED HOOK", false);
        startElements.put("RIGHT CURVED HOOK", false);
        startElements.put("HOOK LEFT", false);
        startElements.put("HOOK RIGHT", false);

        startElements.put("MOURN", false);
        startElements.put("PUSH UP", false);
        startElements.put("SIT UP", false);

        startElements.put(LogicLabels.WAKE_UP_FRONT_LABEL, false);
        startElements.put(LogicLabels.WAKE_UP_BACK_LABEL, false);


        startElements.put(LogicLabels.LEFT_KICK_LABEL, false);
        startElements.put(LogicLabels.RIGHT_KICK_LABEL, false);

        startElements.put(LogicLabels.DANCE_LABEL, false);

        startElements.put("SLIDE TO LEFT", false);
        startElements.put("SLIDE TO RIGHT", false);

        startElements.put("SALUTE", false);

        startElements.put("Servo1", false);
        startElements.put("Servo2", false);
        startElements.put("Servo3", false);
        startElements.put("Servo4", false);
        startElements.put("Servo5", false);
        startElements.put("Servo6", false);
        startElements.put("Servo7", false);
        startElements.put("Servo8", false);
        startElements.put("Servo9", false);
        startElements.put("Servo10", false);
        startElements.put("Servo11", false);
        startElements.put("Servo12", false);
        startElements.put("Servo13", false);
        startElements.put("Servo14", false);
        startElements.put("Servo15", false);
        startElements.put("Servo16", false);

        startElements.put("ATTENTION-LOW", false);
        startElements.put("FORWARD-LOW", false);
        startElements.put("BACKWARD-LOW", false);
        startElements.put("LEFT-LOW", false);
        startElements.put("RIGHT-LOW", false);
        startElements.put("SLIDE-LEFT", false);
        startElements.put("SLIDE-RIGHT", false);
        startElements.put("FIGHTING", false);
        startElements.put("KICKING", false);
        startElements.put("WAVING", false);
        startElements.put("FORWARD-MID", false);
        startElements.put("BACKWARD-MID", false);
        startElements.put("LEFT-MID", false);
        startElements.put("RIGHT-MID", false);
        startElements.put("ATTENTION-MID", false);
        startElements.put("FORWARD-HIGH", false);
        startElements.put("BACKWARD-HIGH", false);
        startElements.put("LEFT-HIGH", false);
        startElements.put("RIGHT-HIGH", false);
        startElements.put("ATTENTION-HIGH", false);


    }

    //To reset everything, set the shared instance to null
    public static void invalidate() {
        // Instances already handed out keep their data; only later data() calls get a new one.
        FlowData.data = null;

    }

    public ArrayList<Connection> getRemovedPorts() {
        return removedPorts;
    }

    /**
     * Returns the raw HashMap type, so callers get no compile-time check of key and value types.
     */
    public HashMap getStartElements() {
        return startElements;
    }

    /**
     * Stores the given list itself in place of the one getRemovedPorts returned before.
     */
    public void setRemovedPorts(ArrayList<Connection> removedPorts) {
        this.removedPorts = removedPorts;
    }
}
