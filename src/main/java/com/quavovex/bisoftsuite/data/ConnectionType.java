/*
 * Names the three connection kinds a component can be given: analog, digital or none.
 */
package com.quavovex.bisoftsuite.data;

public enum  ConnectionType {
    ANALOG,
    DIGITAL,
    NONE,
}
