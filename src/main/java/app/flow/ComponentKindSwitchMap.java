/*
 * Holds one static lookup table, filled once when the class initialises, that turns a ModuleType
 * constant into a small case number. A switch over ModuleType reads the entry at the constant's
 * ordinal and branches on that number. So the numbering here need not follow the enum's
 * declaration order.
 */
package app.flow;

/**
 * Case-number table for ModuleType. Only fourteen groups get numbers 1 to 14; every other group
 * stays 0 and reaches a switch's default.
 */
public abstract class ComponentKindSwitchMap {
    /**
     * Sized by ModuleType.values().length so every ordinal can index it. Java zero-fills a new int
     * array, and that is what leaves unlisted groups at 0.
     */
    public static final int[] $SwitchMap$app$flow$PortGroup = new int[ModuleType.values().length];

    static {
        // Each entry is guarded alone, so the table still builds when a listed constant is absent
        // from ModuleType.
        try {
            // Case 1 goes to AA wherever AA sits in ModuleType, because the numbers follow this
            // listing, not the enum.
            $SwitchMap$app$flow$PortGroup[ModuleType.AA.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[ModuleType.AB.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[ModuleType.C12.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[ModuleType.B1.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[ModuleType.B12.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[ModuleType.B34.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[ModuleType.A12.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[ModuleType.A34.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[ModuleType.MOTOR.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[ModuleType.BC.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // DE, DB and BATTERY take 11 to 13. DE and BATTERY get numbers only in this table, not
            // in ComponentKindSwitchMap2.
            $SwitchMap$app$flow$PortGroup[ModuleType.DE.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[ModuleType.DB.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[ModuleType.BATTERY.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // ULTRASONIC is last at 14, the highest case a switch on this table sees.
            $SwitchMap$app$flow$PortGroup[ModuleType.ULTRASONIC.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
