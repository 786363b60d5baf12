/*
 * Maps thirteen ModuleType constants, by ordinal, to case numbers 1 to 13 in the order listed;
 * every other constant reads 0.
 */
package app.flow;

public abstract class ModuleTypeMap2 {
    /**
     * One slot per ModuleType constant, so any ordinal is a valid index; slots not listed keep
     * Java's default of 0.
     */
    public static final int[] $SwitchMap$app$flow$ModuleType = new int[ModuleType.values().length];

    static {
        // Each assignment has its own catch, so a constant missing at run time leaves only its own
        // slot at 0 and the rest are still filled.
        try {
            $SwitchMap$app$flow$ModuleType[ModuleType.AA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$flow$ModuleType[ModuleType.AB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$flow$ModuleType[ModuleType.PS_M1.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$flow$ModuleType[ModuleType.PS_M2.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$flow$ModuleType[ModuleType.PS_C1.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$flow$ModuleType[ModuleType.PS_C2.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$flow$ModuleType[ModuleType.F1.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$flow$ModuleType[ModuleType.G1.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$flow$ModuleType[ModuleType.BC.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$flow$ModuleType[ModuleType.DE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$flow$ModuleType[ModuleType.DB.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$flow$ModuleType[ModuleType.BATTERY.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$flow$ModuleType[ModuleType.ULTRASONIC.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
    }
}
