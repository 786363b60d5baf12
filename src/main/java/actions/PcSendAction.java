/*
 * Immutable pair of an outgoing frame byte position and the value to put there, set once in the
 * constructor and Serializable for object streams.
 */
package actions;

import java.io.Serializable;

/** An app-mode output: value val goes into byte txid of the frame sent to the robot. */
public final class PcSendAction implements Serializable {
    private final int txid;
    private final int val;

    public PcSendAction(int txid, int val) {
        this.txid = txid;
        this.val = val;
    }

    public int getTxid() {
        return txid;
    }

    public int getVal() {
        return val;
    }
}
