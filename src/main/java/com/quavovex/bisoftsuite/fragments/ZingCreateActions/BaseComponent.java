/*
 * Base for flow components that turn themselves into a byte list. Subclasses supply the bytes and
 * their expected length and set mLabel and mType. This class gives each new instance a sequential
 * id from a static counter and compares components by that id alone.
 */
package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import com.quavovex.bisoftsuite.fragments.components.LogicFlow.ComponentType;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class BaseComponent implements Serializable {

    public static final int PORT_NONE = -1;
    private static final long serialVersionUID = 4086560446081157083L;

    private static final String[] mPorts = {
            "A1", "A2", "B1", "B2",
            "C1", "C2", "D1", "D2",
            "E1", "E2", "F1", "F2",
            "G1", "G2", "H1", "H2",
            "I1", "I2",
            "M1", "M2", "M3", "M4",
            "Buzz",
            "RGB",
            "4-in-1 Sensor",
            "Mic",
            "TOUCH PAD0",
            "TOUCH PAD1",
            "TOUCH PAD2",
    };

    /**
     * Sets the id that the next constructed component takes. Ids already issued stay as they are,
     * so a lower value lets new components repeat old ids and compare equal to them.
     */
    public static void setsCounter(int cnt) {
        sCounter = cnt;
    }

    private static int sCounter = 0;

    private final int mId;
    protected String mLabel;
    protected ComponentType mType;

    public BaseComponent() {
        // Post-increment: after setsCounter(0) the next component gets id 0 and the counter moves
        // to 1.
        mId = sCounter++;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        BaseComponent component = (BaseComponent) obj;
        return mId == component.mId;
    }

    public BaseComponent getComponent() {
        return this;
    }

    public abstract ArrayList<Byte> getHexBytes();

    public abstract int getHexBytesLength();

    public int getId() {
        return mId;
    }

    public String getLabel() {
        return mLabel;
    }
    public ComponentType getType() {
        return mType;
    }

    public void setType(ComponentType type) {
        mType = type;
    }

    public void show() {
        Log.d("HEX", "ID - " + mId + "  @ [" + getLabel() + "] & Type - " + mType);
    }


}
