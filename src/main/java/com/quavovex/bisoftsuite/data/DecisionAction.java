/*
 * Only one test kind exists, CONDITION, and toString returns its label text.
 */
package com.quavovex.bisoftsuite.data;

/**
 * What a decision block tests; its text becomes the block's label.
 */
public enum DecisionAction {
    CONDITION("Condition");

    private final String label;

    DecisionAction(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
