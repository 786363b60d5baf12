package app.hexview;

import com.quavovex.bisoftsuite.data.NodeType;

// Maps NodeType ordinals to switch case numbers.
public abstract class BlockTypeSwitchMap {

    /**
     * Sized to NodeType.values().length, so every ordinal is a valid index. Constants not
     * assigned below keep 0.
     */
    public static final int[] $SwitchMap$com$quavovex$bisoftsuite$data$BlockType = new int[NodeType.values().length];

    static {
        // Catching NoSuchFieldError lets class initialisation finish even if NodeType lacks one
        // of these constants at runtime.
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$BlockType[NodeType.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$BlockType[NodeType.END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$BlockType[NodeType.WAIT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$BlockType[NodeType.OUTPUT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$BlockType[NodeType.DECISION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$BlockType[NodeType.LOOP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }

}
