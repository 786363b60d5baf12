package app.flow;

/**
 * Case-number table for PortGroup. Only fourteen groups get numbers 1 to 14; every other group
 * stays 0 and reaches a switch's default.
 */
public abstract class ComponentKindSwitchMap {
    public static final int[] $SwitchMap$app$flow$PortGroup = new int[PortGroup.values().length];

    static {
        // Each entry is guarded alone, so the table still builds when a listed constant is absent
        // from PortGroup.
        try {
            // The numbering differs from ComponentKindSwitchMap2 for the same constants: AA is 1
            // here but 5 there. Read case labels against this table only.
            $SwitchMap$app$flow$PortGroup[PortGroup.AA.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[PortGroup.AB.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[PortGroup.C12.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[PortGroup.B1.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[PortGroup.B12.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[PortGroup.B34.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[PortGroup.A12.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[PortGroup.A34.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[PortGroup.MOTOR.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[PortGroup.BC.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[PortGroup.DE.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[PortGroup.DB.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[PortGroup.BATTERY.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[PortGroup.ULTRASONIC.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
