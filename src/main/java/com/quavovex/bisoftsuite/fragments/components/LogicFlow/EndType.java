/*
 * Six end kinds; only STOP overrides toString, so the others print their constant names, and
 * STOP.name() still returns STOP.
 */
package com.quavovex.bisoftsuite.fragments.components.LogicFlow;

/**
 * How a logic-flow end node closes its branch.
 */
public enum EndType {
    REPEAT,
    END,
    LOOP,
    DECISION,
    // Shown and compared as "Stop" (the flowchart walk's lastEndType, the hexagonal editor's label).
    STOP {
        @Override
        public String toString() {
            return "Stop";
        }
    },
    FINISH
}
