/*
 * Holds one output port number, its integer value and an analog flag, linked to the owning
 * OutputNode. The port number and the owner are fixed at construction, while the value and the
 * flag stay mutable. Both constructors start the port as digital.
 */
package com.quavovex.bisoftsuite.fragments.components.LogicFlow;

import java.io.Serializable;

public final class OutputPort implements Serializable {

    private static final long serialVersionUID = -931139292657378246L;

    /**
     * OutputNode reads this directly and normalizes it before encoding.
     */
    final int mPort;
    int mValue;
    final OutputNode outputNode;
    private boolean isAnalog;

    public OutputPort(OutputNode outputNode, int p) {
        super();

        this.outputNode = outputNode;
        mPort = p;
        isAnalog = false;
        mValue = 0;
    }

    public OutputPort(OutputNode outputNode, int p, int v) {
        super();

        this.outputNode = outputNode;
        mPort = p;
        isAnalog = false;
        mValue = v;
    }

    public int getPortValue() {
        return mValue;
    }

    public boolean isAnalog() {
        return isAnalog;
    }

    public void setAnalog(boolean b) {
        isAnalog = b;
    }

    public void setPortValue(int v) {
        mValue = v;
    }

    @Override
    public String toString() {

        // Shows only the value and the analog flag, not the port number.
        return " Port : " + mValue + "  -> " + (isAnalog ? "Analog" : "Digital");
    }

}
