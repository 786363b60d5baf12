/*
 * Immutable pair of a frame byte position and a value, fixed at construction, read through
 * getters, and Serializable for object streams.
 */
package actions;

import java.io.Serializable;

/** An app-mode rule: when byte rxnum of the robot's frame has value val, the rule fires. */
public final class PcReceiveAction implements Serializable {
    private final int rxnum;
    private final int val;

    public PcReceiveAction(int rxnum, int val) {
        this.rxnum = rxnum;
        this.val = val;
    }

    public int getRxnum() {
        return rxnum;
    }

    public int getVal() {
        return val;
    }
}
