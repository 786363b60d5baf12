/*
 * Three placements with ordinals RIGHT 0, DOWN 1 and TOP 2, printed by toString as those
 * upper-case names.
 */
package com.quavovex.bisoftsuite.utility;

/** Where a block hangs off its parent in the hexagon program tree. */
public enum Direction {
    RIGHT,
    DOWN,
    TOP
}
