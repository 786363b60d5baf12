package com.quavovex.bisoftsuite.data;

/**
 * What an output block sets: a plain output, a variable, or the hardware settings of a port.
 */
public enum PortSubtype {
    OUTPUT,
    VARIABLE,
    HARDWARE
}
