/*
 * Maps each NodeType to a switch case number, filled once at class initialisation. The entries
 * follow declaration order, so each case is the ordinal plus one: WAIT, with ordinal 5, reads 6.
 * All seven current constants are listed, so none of them falls to 0.
 */
package app.flow;

public abstract class StepKindSwitchMap {
    /**
     * Sized from NodeType.values().length, so a constant added to NodeType reads 0 until it is
     * listed here.
     */
    public static final int[] $SwitchMap$app$flow$NodeType = new int[NodeType.values().length];

    static {
        try {
            $SwitchMap$app$flow$NodeType[NodeType.START.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$NodeType[NodeType.IF.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$NodeType[NodeType.OUTPUT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$NodeType[NodeType.LOOP.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$NodeType[NodeType.SOMETHING.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$NodeType[NodeType.WAIT.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$NodeType[NodeType.REPEAT.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
