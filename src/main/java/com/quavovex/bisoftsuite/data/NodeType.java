package com.quavovex.bisoftsuite.data;

/**
 * Kind of a block of the hexagonal program. A block's label is its kind's name.
 */
public enum NodeType {
    START,
    END,
    WAIT,
    OUTPUT,
    DECISION,
    LOOP
}
