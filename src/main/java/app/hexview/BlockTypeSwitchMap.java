package app.hexview;

import com.quavovex.bisoftsuite.data.BlockType;

// Maps BlockType ordinals to switch case numbers.
public abstract class BlockTypeSwitchMap {

    /**
     * Sized to BlockType.values().length, so every ordinal is a valid index. Constants not
     * assigned below keep 0.
     */
    public static final int[] $SwitchMap$com$quavovex$bisoftsuite$data$BlockType = new int[BlockType.values().length];

    static {
        // Catching NoSuchFieldError lets class initialisation finish even if BlockType lacks one
        // of these constants at runtime.
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$BlockType[BlockType.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$BlockType[BlockType.END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$BlockType[BlockType.WAIT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$BlockType[BlockType.OUTPUT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$BlockType[BlockType.DECISION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$BlockType[BlockType.LOOP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }

}
