/*
 * A flowchart end block whose subtype decides how the program finishes. getHexBytes writes a
 * three-byte marker for each subtype, matching the length getHexBytesLength reports. END and STOP
 * encode the same way. The LOOP and DECISION markers begin with a prefix byte: zero for LOOP,
 * AppState.numberD1 for DECISION.
 */
package com.quavovex.bisoftsuite.data;

import android.util.Log;

import app.state.AppState;

import com.quavovex.bisoftsuite.utility.TreeList;

import java.util.ArrayList;

public final class EndNode extends Block {

    private static final int  HEX_BYTE_LENGTH  = 3;
    private static final long serialVersionUID = -6168992269817125353L;

    private EndType end;

    public EndNode(int x_axe, int y_axe) {
        super(x_axe, y_axe);
        // we initialize the default value of this to REPEAT
        end = EndType.REPEAT;
        mType = NodeType.END;
        mLabel = mType.toString();
    }

    public EndType getEndType() {
        return end;
    }

    @Override
    public ArrayList<Byte> getHexBytes(TreeList tree) {
        ArrayList<Byte> bytes = new ArrayList<>();
        switch (end) {
            case REPEAT:
                bytes.add((byte)0x52); // R
                bytes.add((byte)0x53); // S
                bytes.add((byte)0x54); // T
                break;
            case END:
                bytes.add((byte)0x45); // E
                bytes.add((byte)0x4E); // N
                bytes.add((byte)0x44); // D
                break;
            case LOOP:
                bytes.add((byte)0x00);
                bytes.add((byte)0x45); // E
                bytes.add((byte)0x4C); // L
                String.valueOf(-1);
                break;
            case DECISION:
                // Read from shared app state when encoding, and cast to byte so only its low 8
                // bits are kept; 260 becomes 4.
                bytes.add((byte)AppState.numberD1);
                bytes.add((byte)0x45); // E
                bytes.add((byte)0x44); // D
                break;
            case STOP:
                bytes.add((byte)0x45); // E
                bytes.add((byte)0x4E); // N
                bytes.add((byte)0x44); // D
                break;
        }
        return bytes;
    }

    @Override
    public int getHexBytesLength() {
        return HEX_BYTE_LENGTH;
    }

    /**
     * Also sets the label to the subtype's text.
     */
    public void setSubtype(EndType subtype) {
        end = subtype;
        mLabel = subtype.toString();
    }

    // this is used for debugging
    @Override
    public void show() {
        Log.d("HEX", "ID - " + mId + "  @ [" + x + "," + y + "]" + " & Type - " + mType + " + SubType - " + end.toString());
    }

}
