package app.ui.listeners;

import app.model.BoardType;

/**
 * Ordinal lookup table used when switching over {@link BoardType}.
 */
public abstract class DeviceTypeSwitchMap {

    /**
     * Sized by the current constant count, so every ordinal has a slot. Slots left at 0 mean that
     * kit has no case.
     */
    public static final int[] $SwitchMap$app$kit$BoardType = new int[BoardType.values().length];

    static {
        // Each entry is guarded on its own, so a constant absent from BoardType at run time skips
        // only that entry. The class still initializes, and the kit stays unmapped.
        try {
            $SwitchMap$app$kit$BoardType[BoardType.QUAVOVEX_ACE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$kit$BoardType[BoardType.QUAVOVEX_CRAWLEE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$kit$BoardType[BoardType.QUAVOVEX_HUMANOID.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$kit$BoardType[BoardType.QUAVOVEX_ROBOKI.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$kit$BoardType[BoardType.QUAVOVEX_KLAW.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$kit$BoardType[BoardType.QUAVOVEX_V1_ATR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$kit$BoardType[BoardType.LOBOT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$kit$BoardType[BoardType.QUAVOVEX_HORNBILL.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$kit$BoardType[BoardType.QUAVOVEX_ULTRA.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$kit$BoardType[BoardType.QUAVOVEX_TERN.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
    }
}
