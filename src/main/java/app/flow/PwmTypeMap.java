/*
 * Maps eleven ModuleType constants, by ordinal, to case numbers 1 to 11 in the order listed,
 * leaving every other slot at 0.
 */
package app.flow;

public abstract class PwmTypeMap {
    /**
     * One slot per ModuleType constant, so indexing by any ordinal stays in range.
     */
    public static final int[] $SwitchMap$app$flow$ModuleType = new int[ModuleType.values().length];

    static {
        // The per-entry catch lets a constant missing at run time leave just its own slot at 0
        // without stopping the others.
        try {
            $SwitchMap$app$flow$ModuleType[ModuleType.AA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$flow$ModuleType[ModuleType.B12.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$flow$ModuleType[ModuleType.AS_ARM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$flow$ModuleType[ModuleType.F1.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$flow$ModuleType[ModuleType.F2.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$flow$ModuleType[ModuleType.PWM_1.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$flow$ModuleType[ModuleType.PWM_2.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$flow$ModuleType[ModuleType.PWM_3.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$flow$ModuleType[ModuleType.PWM_4.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$flow$ModuleType[ModuleType.PWM_5.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$flow$ModuleType[ModuleType.PWM_6.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
    }
}
