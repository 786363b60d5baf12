/*
 * Fills a second static table, from ModuleType ordinal to case number, when the class first
 * initialises. It covers thirty groups, including many that the other table leaves at 0, such as
 * the per-port motor groups and the single-letter ports. A switch reads the entry at
 * value.ordinal() and branches on these numbers.
 */
package app.flow;

/**
 * Separate case-number table for ModuleType with its own numbering, 1 to 30. A switch using it must
 * use these numbers, not those of ComponentKindSwitchMap.
 */
public abstract class ComponentKindSwitchMap2 {
    /**
     * Unlisted ModuleType constants stay 0 and fall to default.
     */
    public static final int[] $SwitchMap$app$flow$PortGroup = new int[ModuleType.values().length];

    static {
        // B12 is case 1 here but case 5 in ComponentKindSwitchMap. DE and BATTERY are numbered
        // there but are absent here, so they read 0.
        try {
            $SwitchMap$app$flow$PortGroup[ModuleType.B12.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[ModuleType.C34.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // AB is 3, so case 3 here handles AB, while case 3 in the other table is C12.
            $SwitchMap$app$flow$PortGroup[ModuleType.AB.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[ModuleType.A34.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[ModuleType.AA.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[ModuleType.A12.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // DB is 7 and ULTRASONIC 8, against 12 and 14 in the other table.
            $SwitchMap$app$flow$PortGroup[ModuleType.DB.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[ModuleType.ULTRASONIC.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[ModuleType.B34.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[ModuleType.C12.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // BC31 and BC42 take 11 and 12, separate from plain BC, which is 29.
            $SwitchMap$app$flow$PortGroup[ModuleType.BC31.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[ModuleType.BC42.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // B1 and B2 sit at 13 and 14 among the single-port groups.
            $SwitchMap$app$flow$PortGroup[ModuleType.B1.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[ModuleType.B2.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // The six MOTORS_ groups run A to F in order, so MOTORS_A1 is 15 and MOTORS_F1 is 15 +
            // 5 = 20.
            $SwitchMap$app$flow$PortGroup[ModuleType.MOTORS_A1.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[ModuleType.MOTORS_B1.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[ModuleType.MOTORS_C1.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[ModuleType.MOTORS_D1.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[ModuleType.MOTORS_E1.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[ModuleType.MOTORS_F1.ordinal()] = 20;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[ModuleType.PS_E.ordinal()] = 21;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[ModuleType.PS_F.ordinal()] = 22;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // C1, C2, A1 and A2 follow as 23 to 26, while the split groups C12 and A12 keep their
            // own cases, 10 and 6.
            $SwitchMap$app$flow$PortGroup[ModuleType.C1.ordinal()] = 23;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[ModuleType.C2.ordinal()] = 24;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[ModuleType.A1.ordinal()] = 25;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[ModuleType.A2.ordinal()] = 26;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // MOTOR is 27 here and 9 in ComponentKindSwitchMap, and MOTORBD follows at 28.
            $SwitchMap$app$flow$PortGroup[ModuleType.MOTOR.ordinal()] = 27;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[ModuleType.MOTORBD.ordinal()] = 28;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // BC at 29 and BD at 30 close the table, so the cases span 1 to 30 with no gaps.
            $SwitchMap$app$flow$PortGroup[ModuleType.BC.ordinal()] = 29;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$flow$PortGroup[ModuleType.BD.ordinal()] = 30;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
