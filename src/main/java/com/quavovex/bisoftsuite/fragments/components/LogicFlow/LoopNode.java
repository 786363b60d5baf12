/*
 * Models a repeat block that is written as a fixed four-byte record: a marker byte, two zero bytes
 * and the repeat count. setLooptimes stores the count, and only its low eight bits reach the
 * output.
 */
package com.quavovex.bisoftsuite.fragments.components.LogicFlow;

import com.quavovex.bisoftsuite.utility.TreeList;

import java.util.ArrayList;

public final class LoopNode extends LogicComponent {

    private static final long serialVersionUID = 5987842630190980162L;

    private int mLoopTimes;

    private static final int HEX_BYTE_LENGTH = 4;

    public LoopNode() {
        super();

        mType = ComponentType.LOOP;

        mLabel = mType.toString();
    }

    /**
     * Adds up the declared encoded length of each item in the tree list. Every item must be a
     * LogicComponent, or the cast throws.
     */
    private int getHexBytesLengthOfThis(TreeList treeList) {
        int hexBytesLength = 0;
        for (Object item : treeList)
            hexBytesLength += ((LogicComponent) item).getHexBytesLength();
        return hexBytesLength;
    }

    @Override
    public ArrayList<Byte> getHexBytes() {
        ArrayList<Byte> getHexBytes = new ArrayList<Byte>();

        getHexBytes.add((byte) 0x6C);
        getHexBytes.add((byte) 0x00);
        getHexBytes.add((byte) 0x00);
        // Only the low byte is kept, so a count of 300 is written as 44 (300 & 0xff).
        getHexBytes.add((byte) (mLoopTimes & 0xff));

        String.valueOf(mLoopTimes);


        return getHexBytes;
    }

    @Override
    public int getHexBytesLength() {
        return HEX_BYTE_LENGTH;
    }

    public int getLooptimes() {
        return mLoopTimes;
    }

    public void setLooptimes(int loop_times) {
        mLoopTimes = loop_times;
    }

}
