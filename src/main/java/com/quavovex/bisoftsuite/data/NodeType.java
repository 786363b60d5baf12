/*
 * Kinds of block in the hexagonal program, each with the label text that toString returns.
 */
package com.quavovex.bisoftsuite.data;

/**
 * Kind of a block of the hexagonal program. A block's label is its kind's text.
 */
public enum NodeType {
    START("Start"),
    END("End"),
    WAIT("Wait"),
    /**
     * Two labels differ from their names: OUTPUT shows Action and LOOP shows Repeat.
     */
    OUTPUT("Action"),
    DECISION("Decision"),
    LOOP("Repeat");

    private final String label;

    NodeType(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
