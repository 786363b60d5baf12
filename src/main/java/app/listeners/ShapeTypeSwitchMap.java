/*
 * Maps each EditorType ordinal to a switch case number: HEXAGON gives 1, FLOWCHART gives 2, and
 * every other constant stays 0.
 */
package app.listeners;

import com.quavovex.bisoftsuite.data.EditorType;

// Ordinal-to-case lookup used by switches over EditorType.
public abstract class ShapeTypeSwitchMap {

    public static final int[] $SwitchMap$com$quavovex$bisoftsuite$data$ShapeType = new int[EditorType.values().length];

    static {
        try {
            // NoSuchFieldError is ignored so the class still loads if a constant is missing at run
            // time; that slot then stays 0.
            $SwitchMap$com$quavovex$bisoftsuite$data$ShapeType[EditorType.HEXAGON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$ShapeType[EditorType.FLOWCHART.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }

}
