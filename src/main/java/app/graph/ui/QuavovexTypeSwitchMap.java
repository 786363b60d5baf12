/*
 * Builds a lookup from BoardType ordinal to a case number: 1 and 2 for the two listed constants
 * and 0 for every other board type.
 */
package app.graph.ui;

import app.model.BoardType;

/** Maps board model ordinals to switch case numbers. */
public abstract class QuavovexTypeSwitchMap {
    public static final int[] BOARD_MODEL_CASES = new int[BoardType.values().length];

    static {
        try {
            // Each assignment has its own NoSuchFieldError guard, so a missing constant leaves its
            // slot at 0 without skipping the other assignment.
            BOARD_MODEL_CASES[BoardType.QUAVOVEX_ACE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            BOARD_MODEL_CASES[BoardType.QUAVOVEX_ROBOKI.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
