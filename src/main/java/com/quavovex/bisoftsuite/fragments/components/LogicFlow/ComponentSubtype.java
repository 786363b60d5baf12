/*
 * Declares the two subtypes, with ordinal 0 for OUTPUT and 1 for HARDWARE.
 */
package com.quavovex.bisoftsuite.fragments.components.LogicFlow;

/**
 * Subtype of an output node: a plain output, or one that drives the board's own hardware.
 */
public enum ComponentSubtype {
    OUTPUT,
    HARDWARE
}
