/*
 * Kinds of end block, each carrying the label text that toString returns.
 */
package com.quavovex.bisoftsuite.data;

/**
 * What an end block does; EndNode turns it into its three bytes and shows its text as label.
 */
public enum EndType {
    /**
     * Labels don't follow the names: REPEAT shows Loop while LOOP shows End Repeat.
     */
    REPEAT("Loop"),
    END("End"),
    LOOP("End Repeat"),
    DECISION("End Decision"),
    STOP("Stop");

    private final String label;

    EndType(String label) {
        this.label = label;
    }

    // The label the editor shows and the simulation compares (text_02d1 is the Stop end's).
    @Override
    public String toString() {
        return label;
    }
}
