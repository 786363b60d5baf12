package com.quavovex.bisoftsuite.fragments.components.LogicFlow;

/**
 * How a logic-flow end node closes its branch.
 */
public enum EndType {
    REPEAT,
    END,
    LOOP,
    DECISION,
    STOP,
    FINISH
}
