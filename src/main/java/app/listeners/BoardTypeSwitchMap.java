/*
 * Builds once, at class initialization, a table indexed by BoardType ordinal that gives six board
 * types the case numbers 1 to 6; every other ordinal keeps the default 0, which matches no
 * numbered case.
 */
package app.listeners;

import app.model.BoardType;

/**
 * Maps BoardType constants to the case indexes used by switches over them.
 */
public abstract class BoardTypeSwitchMap {
    public static final int[] $SwitchMap$app$model$BoardType = new int[BoardType.values().length];

    static {
        // Each entry is guarded separately, so a constant missing at runtime (NoSuchFieldError)
        // only leaves its slot at 0 and the later assignments still run.
        try {
            $SwitchMap$app$model$BoardType[BoardType.QUAVOVEX_HUMANOID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$model$BoardType[BoardType.QUAVOVEX_KLAW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$model$BoardType[BoardType.QUAVOVEX_V1_ATR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$model$BoardType[BoardType.QUAVOVEX_ROBOKI.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$model$BoardType[BoardType.QUAVOVEX_CRAWLEE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$model$BoardType[BoardType.QUAVOVEX_ACE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
