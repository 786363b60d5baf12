package com.quavovex.bisoftsuite.data;

/**
 * What an end block does; EndNode turns it into its three bytes and shows its name as label.
 */
public enum EndType {
    REPEAT,
    END,
    LOOP,
    DECISION,
    STOP
}
