package app.listeners;

import com.quavovex.bisoftsuite.data.ShapeType;

// Ordinal-to-case lookup used by switches over ShapeType.
public abstract class ShapeTypeSwitchMap {

    public static final int[] $SwitchMap$com$quavovex$bisoftsuite$data$ShapeType = new int[ShapeType.values().length];

    static {
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$ShapeType[ShapeType.HEXAGON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$ShapeType[ShapeType.FLOWCHART.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }

}
