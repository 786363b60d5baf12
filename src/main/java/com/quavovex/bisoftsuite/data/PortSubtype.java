/*
 * Kinds of output block, each with the label text that toString returns.
 */
package com.quavovex.bisoftsuite.data;

/**
 * What an output block sets: a plain output, a variable, or the hardware settings of a port; its
 * text becomes the block's label.
 */
public enum PortSubtype {
    /**
     * Its label, Action, is the same text as NodeType.OUTPUT's.
     */
    OUTPUT("Action"),
    VARIABLE("Variable"),
    HARDWARE("Hardware");

    private final String label;

    PortSubtype(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
