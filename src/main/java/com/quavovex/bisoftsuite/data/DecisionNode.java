/*
 * A flowchart decision block that stores a port, one or two comparison values and a condition
 * character, and turns them into a fixed byte layout in getHexBytes. setAllPortValues records the
 * values for a named input. From the input's name and the face map in AppState.mapM1, it also
 * decides whether tracking is on and which byte replaces the second value's high byte. Value
 * arrays and conditions for each input are kept in maps keyed by input name, but only the last
 * values and condition set are encoded.
 */
package com.quavovex.bisoftsuite.data;

import app.bluetooth.receiver.UiHelper;
import app.state.AppState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.quavovex.bisoftsuite.utility.TreeList;

public final class DecisionNode extends Block {

    private static final int     HEX_BYTE_LENGTH   = 7;
    private static final long    serialVersionUID  = 3944354358233866988L;
    private DecisionAction action;
    private final HashMap<String, int[]> mInputList;
    private int mValue;
    private int mSecndValue;
    private final HashMap<String,Character> mConditionList;
    private char mCondition;
    /**
     * Stays -1 until setPort is called; when encoded, values above 1000 are reduced by 1000.
     */
    private int mPort = -1;
    /**
     * Set by setAllPortValues. When true, msb_b is written in place of the second value's high
     * byte.
     */
    private boolean tracking = false;
    private int msb_b = 0x0;
    private String saved_comp_name = "";



    public DecisionNode(int x_axe, int y_axe) {
        super(x_axe, y_axe);
        mType = NodeType.DECISION;
        mLabel = mType.toString();
        mInputList = new HashMap<>();
        mConditionList = new HashMap<>();
        // Defaults to '>' and the CONDITION action until the setters change them.
        mCondition = '>';
        action = DecisionAction.CONDITION;
        saved_comp_name = "";
    }

    private int getHexBytesLengthOfThis(TreeList tree) {
        int res = 0;
        for (Object b : tree) {
            res += ((Block) b).getHexBytesLength();
        }
        return res;
    }

    public DecisionAction getAction() {
        return action;
    }

    public int[] getAllPortValues(String key) {
        return mInputList.get(key);
    }

    public char getCondition() {
        return mCondition;
    }

    /**
     * Returns a space when the key has no stored condition.
     */
    public Character getConditionValues(String key) {
        if (mConditionList != null ) {
            if (mConditionList.get(key) != null) {
                return mConditionList.get(key);
            }
        }
        return ' ';
    }

    @Override
    public ArrayList<Byte> getHexBytes(TreeList tree) {
        tree.getSubTreeList(this);
        byte b;

        ArrayList<Byte> bytes = new ArrayList<>();
        bytes.add((byte)0x64); // d (decision)
        // Port offset: a port of 1005 is encoded as 5, while 1000 and smaller values pass through
        // unchanged.
        int hex1 = mPort;
        if (hex1 > 1000) {
            hex1 -= 1000;
        }
        int hex2_int = mSecndValue;
        int hex3_int = mValue;

        // For '?' the two values are ordered so the larger one comes first. For example,
        // mSecndValue 10 and mValue 40 are encoded as 40, then 10.
        if (mCondition == '?') {
            if (hex3_int > hex2_int) {
                int temp;
                temp = hex2_int;
                hex2_int = hex3_int;
                hex3_int = temp;
            }
        }

        // Each value is split into a high byte then a low byte, so 300 gives 0x01 then 0x2C.
        byte hex2 = (byte)((hex2_int >> 8) & 0xFF);
        bytes.add((byte)hex2);
        // The low byte of the first value is combined with the port by UiHelper.appendByteAddSum before
        // it is added.
        b = (byte) UiHelper.appendByteAddSum((byte)(hex2_int & 0xFF),bytes,hex1,1);
        bytes.add((byte)b);

        // In tracking mode msb_b, the face key or color number chosen in setAllPortValues,
        // replaces the high byte of the second value. The low byte is always written.
        if (tracking) {
            bytes.add((byte)msb_b);
        } else {
            byte hex3 = (byte)((hex3_int >> 8) & 0xFF);
            bytes.add((byte)hex3);
        }
        bytes.add((byte)(hex3_int & 0xFF));

        // The condition character ends the record as a single byte.
        b = (byte)mCondition;
        bytes.add(b);
        return bytes;
    }

    @Override
    public int getHexBytesLength() {
        return HEX_BYTE_LENGTH;
    }

    public int getPort(){ return mPort; }

    public int getPortSecondValue() {
        return mSecndValue;
    }

    public int getPortValue() {
        return mValue;
    }

    public String getSaved_comp_name(){
        return this.saved_comp_name;
    }

    public HashMap<String, int[]> getmInputList(){
        return this.mInputList;
    }

    /**
     * data needs at least two elements: data[0] becomes mValue and data[1] becomes mSecndValue.
     * The array reference itself is stored under key.
     */
    public void setAllPortValues(String key, int[] data) {
        mValue = data[0];
        mSecndValue = data[1];
        mInputList.put(key, data);
        // AppState.mapM1 must be non-null. Its values, in insertion order, give the first three
        // face names, and "Face 1" to "Face 3" fill in where the map has fewer entries.
        LinkedHashMap<Integer, String> hashmap = AppState.mapM1;
        int index = 0;

        ArrayList<String> faces = new ArrayList<>(hashmap.values());

        String face1;
        String face2;
        String face3;
        if (!faces.isEmpty()) {
            face1 = faces.get(0);
        } else {
            face1 = "Face 1";
        }
        if (faces.size() > 1) {
            face2 = faces.get(1);
        } else {
            face2 = "Face 2";
        }
        if (faces.size() > 2) {
            face3 = faces.get(2);
        } else {
            face3 = "Face 3";
        }


        // A key naming face N's X or Y position sets msb_b to the Nth key of the map. With map
        // {7="Alpha", 9="Beta"}, the key "AI - Beta's Position Y" gives msb_b 9.
        if(key.equals("AI - " + face1 + "'s Position X") || key.equals("AI - " + face1 + "'s Position Y")) {
            Map.Entry<Integer, String> entry = hashmap.entrySet()
                    .stream()
                    .findFirst()
                    .orElse(null);
            if (entry != null) {
                int firstKey = entry.getKey();
                msb_b = firstKey;
            }
            tracking = true;
        }else if(key.equals("AI - " + face2 + "'s Position X") || key.equals("AI - " + face2 + "'s Position Y" ) ){
            // If the map has fewer than N entries, the loop finds nothing, msb_b keeps its
            // previous value and tracking still turns on.
            for (Map.Entry<Integer, String> entry : hashmap.entrySet()) {
                if (index == 1) {
                    msb_b = entry.getKey();
                    break;
                }
                index++;
            }
            tracking = true;
        }else if(key.equals("AI - " + face3 + "'s Position X") || key.equals("AI - " + face3 + "'s Position Y") ){
            for (Map.Entry<Integer, String> entry : hashmap.entrySet()) {
                if (index == 2) {
                    msb_b = entry.getKey();
                    break;
                }
                index++;
            }
            tracking = true;
        }else if(key.equals("AI Color Red position X") || key.equals("AI Color Red position Y")){
            tracking = true;
            msb_b = 0x1;
        }else if(key.equals("AI Color Green position X") || key.equals("AI Color Green position Y")){
            tracking = true;
            msb_b = 0x2;
        }else if(key.equals("AI Color Blue position X") || key.equals("AI Color Blue position Y")){
            tracking = true;
            msb_b = 0x3;
        }else{
            tracking = false;
        }



    }

    public void setCondition(char condition) {
        mCondition = condition;
    }

    // stores the condition for the key and makes it the current condition
    public void setConditionValues(String key, char data) {
        mConditionList.put(key, data);
        mCondition = data;
    }

    public void setPort(int port){
        mPort = port;

    }
    public void setPortValue(int data){
        mValue = data;
    }
    public void setSaved_comp_name(String d){
        this.saved_comp_name = d;
    }
    public void setSecondPortValue(int value) {
         mSecndValue = value;
    }

    /**
     * Also sets the label to the action's text.
     */
    public void setSubtype(DecisionAction subtype) {
        action = subtype;
        mLabel = subtype.toString();
    }

}
