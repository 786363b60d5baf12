/*
 * Six constants whose ordinals follow declaration order, from START at 0 to LOOP at 5.
 */
package com.quavovex.bisoftsuite.fragments.components.LogicFlow;

/**
 * Kind of a logic-flow component.
 */
public enum ComponentType {
    START,
    END,
    WAIT,
    OUTPUT,
    DECISION,
    LOOP
}
