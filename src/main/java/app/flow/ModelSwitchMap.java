/*
 * Holds two static lookup tables, built once on class initialisation, that turn PortType and
 * BoardType constants into case numbers for switches. The port table is filled first; then the
 * model table is created and filled, both inside the same static block. Each entry sits in its own
 * try, so a missing constant leaves only that slot at 0.
 */
package app.flow;

import app.model.BoardType;

import com.quavovex.bisoftsuite.data.PortType;

public abstract class ModelSwitchMap {
    /**
     * Indexed by PortType ordinal and zero-filled, so any port not listed below reads 0 and goes
     * to a switch's default.
     */
    public static final int[] $SwitchMap$com$quavovex$bisoftsuite$data$Port = new int[PortType.values().length];
    /**
     * Declared without a value and assigned exactly once in the static block below, after the port
     * table is complete, as Java requires for a static final field.
     */
    public static final int[] $SwitchMap$app$robot$BoardType;

    static {
        try {
            // Plain ports are numbered letter by letter within each row. A1 to D1 take 1 to 4 and
            // A2 to D2 take 5 to 8, so C2 is 3 + 4 = 7.
            $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.A1.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.B1.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.C1.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // D1 at 4 ends the first row, so a switch on this table sees the D-row ports as 4 and
            // 8.
            $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.D1.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.A2.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.B2.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.C2.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.D2.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // Motor ports A to F take 9 to 14 in letter order, so E1_MOTOR is 9 + 4 = 13.
            $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.A1_MOTOR.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.B1_MOTOR.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.C1_MOTOR.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.D1_MOTOR.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.E1_MOTOR.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.F1_MOTOR.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // PS_ ports alternate by suffix, following 15 + 2 × letter index + (suffix - 1). So
            // PS_D2 is 15 + 6 + 1 = 22, and PS_F2 closes the run at 26.
            $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.PS_A1.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.PS_A2.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.PS_B1.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.PS_B2.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.PS_C1.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.PS_C2.ordinal()] = 20;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.PS_D1.ordinal()] = 21;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.PS_D2.ordinal()] = 22;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.PS_E1.ordinal()] = 23;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.PS_E2.ordinal()] = 24;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.PS_F1.ordinal()] = 25;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.PS_F2.ordinal()] = 26;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // AS_ ports cover only A1 to C1, as 27 to 29.
            $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.AS_A1.ordinal()] = 27;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.AS_B1.ordinal()] = 28;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.AS_C1.ordinal()] = 29;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // ATR has only A1 and C1 here; they take 30 and 31, the highest port case.
            $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.ATR_A1.ordinal()] = 30;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.ATR_C1.ordinal()] = 31;
        } catch (NoSuchFieldError ignored) {
        }
        // Sized from BoardType.values().length at this point, so its length matches the enum the
        // class was loaded with.
        $SwitchMap$app$robot$BoardType = new int[BoardType.values().length];
        try {
            // Six models take 1 to 6; any other BoardType constant maps to 0.
            $SwitchMap$app$robot$BoardType[BoardType.QUAVOVEX_HUMANOID.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$robot$BoardType[BoardType.QUAVOVEX_KLAW.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // Model cases follow this listing, so QUAVOVEX_V1_ATR is 3 and QUAVOVEX_CRAWLEE is 5,
            // whatever their ordinals are.
            $SwitchMap$app$robot$BoardType[BoardType.QUAVOVEX_V1_ATR.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$robot$BoardType[BoardType.QUAVOVEX_ROBOKI.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$robot$BoardType[BoardType.QUAVOVEX_CRAWLEE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$app$robot$BoardType[BoardType.QUAVOVEX_ACE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
