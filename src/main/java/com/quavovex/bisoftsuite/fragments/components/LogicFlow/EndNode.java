/*
 * Represents the block that ends a logic flow and turns it into a fixed three-byte record chosen
 * by its end subtype. The constructor sets the subtype to STOP and the component type to END.
 * setSubtype changes the subtype and the label, and getHexBytes switches on that subtype to pick
 * the bytes.
 */
package com.quavovex.bisoftsuite.fragments.components.LogicFlow;

import android.util.Log;

import java.util.ArrayList;

public final class EndNode extends LogicComponent {

    private static final long serialVersionUID = -6168992269817125353L;
    private EndType end;

    /**
     * Each case in getHexBytes adds exactly three bytes, so this constant matches the list they
     * build.
     */
    private static final int HEX_BYTE_LENGTH = 3;

    public EndNode() {
        super();

        end = EndType.STOP;
        mType = ComponentType.END;

        mLabel = mType.toString();
    }

    public EndType getEndType() {
        return end;
    }

    @Override
    public ArrayList<Byte> getHexBytes() {
        // STOP and END produce identical bytes. A subtype outside these five cases would leave the
        // list empty.
        ArrayList<Byte> getHexBytes = new ArrayList<Byte>();

        switch (end) {
            case DECISION:

                getHexBytes.add((byte) 0x00);
                getHexBytes.add((byte) 0x45);
                getHexBytes.add((byte) 0x44);

                break;
            case LOOP:

                getHexBytes.add((byte) 0x00);
                getHexBytes.add((byte) 0x45);
                getHexBytes.add((byte) 0x4C);

                String.valueOf(-1);

                break;
            case STOP:

                getHexBytes.add((byte) 0x45);
                getHexBytes.add((byte) 0x4E);
                getHexBytes.add((byte) 0x44);

                break;
            case END:

                getHexBytes.add((byte) 0x45);
                getHexBytes.add((byte) 0x4E);
                getHexBytes.add((byte) 0x44);

                break;
            case REPEAT:

                getHexBytes.add((byte) 0x52);
                getHexBytes.add((byte) 0x53);
                getHexBytes.add((byte) 0x54);

                break;
        }

        return getHexBytes;
    }

    @Override
    public int getHexBytesLength() {
        return HEX_BYTE_LENGTH;
    }

    /**
     * The label becomes the subtype's text instead of the component type, so the displayed name
     * follows the subtype. Passing null throws at the toString call after the field is already
     * set.
     */
    public void setSubtype(EndType end) {
        this.end = end;
        mLabel = this.end.toString();
    }

    @Override
    public void show() {
        Log.d("HEX", "ID - " + mId + "  @ [" + super.getLabel() + "] & Type - " + mType + " + SubType - " + end.toString());
    }

}
