package com.quavovex.bisoftsuite.data;

/**
 * What a decision block tests; its name becomes the block's label.
 */
public enum DecisionAction {
    CONDITION
}
