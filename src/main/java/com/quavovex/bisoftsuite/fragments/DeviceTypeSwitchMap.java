/*
 * Builds two lookup tables that turn enum ordinals into fixed case numbers: one over PortType with
 * values 1 to 30, and one over BoardType with values 1 to 10. A switch reads
 * table[constant.ordinal()] and branches on that number, so its labels stay tied to constant names
 * rather than to declaration positions. Both tables are filled once, in the static initializer,
 * when the class is first initialized; the class is abstract and keeps no instance state. Every
 * write sits in its own try block, so a constant that cannot be resolved leaves only its own slot
 * at 0.
 */
package com.quavovex.bisoftsuite.fragments;

import com.quavovex.bisoftsuite.data.PortType;

import app.model.BoardType;

// Ordinal lookup tables for switches over Port and BoardType
public abstract class DeviceTypeSwitchMap {
        /**
         * Indexed by PortType.ordinal(). Each slot holds the case number that a switch over Port
         * reads. Slots for constants not listed here stay 0, which matches no case label, so those
         * ports take the switch's default branch. The array is sized from PortType.values(), so every
         * ordinal is in range.
         */
        public static final int[] $SwitchMap$com$quavovex$bisoftsuite$data$Port = new int[PortType.values().length];
        /**
         * Indexed by BoardType.ordinal() and filled in the static block after the Port table,
         * with values 1 to 10. Unlisted models stay 0.
         */
        public static final int[] $SwitchMap$models$BoardType;
                static {
                        // Referencing an enum constant that does not exist at run time throws
                        // NoSuchFieldError. Catching it around each single write skips just that
                        // constant and keeps filling the rest, where one shared try would abandon
                        // every later slot.
                        try {
                                // Case numbers run 1 to 30 in the order listed here, not in
                                // ordinal order. For example, PortType.A2 always maps to 13 whatever
                                // its ordinal is. They must stay in step with the case labels of
                                // the switches that read this table; renumbering only one side
                                // sends ports to the wrong branch.
                                $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.A1.ordinal()] = 1;
                        } catch (NoSuchFieldError noSuchFieldError) {
                        }
                        // B1 and C1 continue the sequence after A1 at 2 and 3. The catch bodies
                        // are empty, so a failed write is silent and nothing records that its slot
                        // stayed 0.
                        try {
                                $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.B1.ordinal()] = 2;
                        } catch (NoSuchFieldError noSuchFieldError2) {
                        }
                        try {
                                $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.C1.ordinal()] = 3;
                        } catch (NoSuchFieldError noSuchFieldError3) {
                        }
                        try {
                                // PS_D1 and PS_D2 take 4 and 5 and come before plain D1 at 6, so
                                // the numbers follow the order of these writes and not an
                                // alphabetical or ordinal order of the constants.
                                $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.PS_D1.ordinal()] = 4;
                        } catch (NoSuchFieldError noSuchFieldError4) {
                        }
                        try {
                                $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.PS_D2.ordinal()] = 5;
                        } catch (NoSuchFieldError noSuchFieldError5) {
                        }
                        try {
                                $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.D1.ordinal()] = 6;
                        } catch (NoSuchFieldError noSuchFieldError6) {
                        }
                        try {
                                // PS_M1, PS_M2 and AS_M12 take 7 to 9, and AS_ARM takes 10. A
                                // switch that handles all four must list each number, because Java
                                // case labels cannot name a range.
                                $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.PS_M1.ordinal()] = 7;
                        } catch (NoSuchFieldError noSuchFieldError7) {
                        }
                        try {
                                $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.PS_M2.ordinal()] = 8;
                        } catch (NoSuchFieldError noSuchFieldError8) {
                        }
                        try {
                                $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.AS_M12.ordinal()] = 9;
                        } catch (NoSuchFieldError noSuchFieldError9) {
                        }
                        try {
                                $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.AS_ARM.ordinal()] = 10;
                        } catch (NoSuchFieldError noSuchFieldError10) {
                        }
                        try {
                                // PS_E1 and PS_F1 take 11 and 12, which closes the run of names
                                // ending in 1 before A2 starts the next run at 13.
                                $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.PS_E1.ordinal()] = 11;
                        } catch (NoSuchFieldError noSuchFieldError11) {
                        }
                        try {
                                $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.PS_F1.ordinal()] = 12;
                        } catch (NoSuchFieldError noSuchFieldError12) {
                        }
                        try {
                                $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.A2.ordinal()] = 13;
                        } catch (NoSuchFieldError noSuchFieldError13) {
                        }
                        // B2 to D2 take 14 to 16, and PS_E2 and PS_F2 then take 17 and 18.
                        try {
                                $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.B2.ordinal()] = 14;
                        } catch (NoSuchFieldError noSuchFieldError14) {
                        }
                        try {
                                $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.C2.ordinal()] = 15;
                        } catch (NoSuchFieldError noSuchFieldError15) {
                        }
                        try {
                                $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.D2.ordinal()] = 16;
                        } catch (NoSuchFieldError noSuchFieldError16) {
                        }
                        try {
                                $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.PS_E2.ordinal()] = 17;
                        } catch (NoSuchFieldError noSuchFieldError17) {
                        }
                        try {
                                $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.PS_F2.ordinal()] = 18;
                        } catch (NoSuchFieldError noSuchFieldError18) {
                        }
                        // The six *_MOTOR constants take 19 to 24 in A to F order. For example,
                        // D1_MOTOR is the fourth, so it gets 19 + 3 = 22.
                        try {
                                $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.A1_MOTOR.ordinal()] = 19;
                        } catch (NoSuchFieldError noSuchFieldError19) {
                        }
                        try {
                                $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.B1_MOTOR.ordinal()] = 20;
                        } catch (NoSuchFieldError noSuchFieldError20) {
                        }
                        try {
                                $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.C1_MOTOR.ordinal()] = 21;
                        } catch (NoSuchFieldError noSuchFieldError21) {
                        }
                        try {
                                $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.D1_MOTOR.ordinal()] = 22;
                        } catch (NoSuchFieldError noSuchFieldError22) {
                        }
                        try {
                                $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.E1_MOTOR.ordinal()] = 23;
                        } catch (NoSuchFieldError noSuchFieldError23) {
                        }
                        try {
                                $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.F1_MOTOR.ordinal()] = 24;
                        } catch (NoSuchFieldError noSuchFieldError24) {
                        }
                        // PWM_1 to PWM_6 take 25 to 30, so PWM_n maps to 24 + n; PWM_4 gives 28.
                        try {
                                $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.PWM_1.ordinal()] = 25;
                        } catch (NoSuchFieldError noSuchFieldError25) {
                        }
                        try {
                                $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.PWM_2.ordinal()] = 26;
                        } catch (NoSuchFieldError noSuchFieldError26) {
                        }
                        try {
                                $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.PWM_3.ordinal()] = 27;
                        } catch (NoSuchFieldError noSuchFieldError27) {
                        }
                        try {
                                $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.PWM_4.ordinal()] = 28;
                        } catch (NoSuchFieldError noSuchFieldError28) {
                        }
                        try {
                                $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.PWM_5.ordinal()] = 29;
                        } catch (NoSuchFieldError noSuchFieldError29) {
                        }
                        try {
                                // PWM_6 at 30 is the highest Port number. A new port needs 31 or
                                // above plus a matching case label in each switch, or its slot
                                // reads 0.
                                $SwitchMap$com$quavovex$bisoftsuite$data$Port[PortType.PWM_6.ordinal()] = 30;
                        } catch (NoSuchFieldError noSuchFieldError30) {
                        }
                        // Ordinals are read when the class initializes, so reordering BoardType
                        // keeps the mapping correct. A model added later gets slot 0 until a line
                        // here maps it.
                        $SwitchMap$models$BoardType = new int[BoardType.values().length];
                        // BoardType numbering restarts at 1 and overlaps the Port values, so a
                        // case number has meaning only together with the table it was read from.
                        try {
                                $SwitchMap$models$BoardType[BoardType.QUAVOVEX_ACE.ordinal()] = 1;
                        } catch (NoSuchFieldError noSuchFieldError) {
                        }
                        try {
                                $SwitchMap$models$BoardType[BoardType.QUAVOVEX_ROBOKI.ordinal()] = 2;
                        } catch (NoSuchFieldError noSuchFieldError2) {
                        }
                        try {
                                $SwitchMap$models$BoardType[BoardType.QUAVOVEX_V1_ATR.ordinal()] = 3;
                        } catch (NoSuchFieldError noSuchFieldError3) {
                        }
                        // Each listed model gets its own number from 1 to 10, with no gaps or
                        // repeats, so no two listed models can land in the same case.
                        try {
                                $SwitchMap$models$BoardType[BoardType.QUAVOVEX_HORNBILL.ordinal()] = 4;
                        } catch (NoSuchFieldError noSuchFieldError4) {
                        }
                        try {
                                $SwitchMap$models$BoardType[BoardType.QUAVOVEX_ULTRA.ordinal()] = 5;
                        } catch (NoSuchFieldError noSuchFieldError5) {
                        }
                        // The number comes from the position of the write and not from the name;
                        // this sixth write gives 6 to whichever constant it names.
                        try {
                                $SwitchMap$models$BoardType[BoardType.LOBOT.ordinal()] = 6;
                        } catch (NoSuchFieldError noSuchFieldError6) {
                        }
                        try {
                                $SwitchMap$models$BoardType[BoardType.QUAVOVEX_TERN.ordinal()] = 7;
                        } catch (NoSuchFieldError noSuchFieldError7) {
                        }
                        try {
                                $SwitchMap$models$BoardType[BoardType.QUAVOVEX_KLAW.ordinal()] = 8;
                        } catch (NoSuchFieldError noSuchFieldError8) {
                        }
                        try {
                                $SwitchMap$models$BoardType[BoardType.QUAVOVEX_CRAWLEE.ordinal()] = 9;
                        } catch (NoSuchFieldError noSuchFieldError9) {
                        }
                        // This last write gives 10 and ends the static block. JVM class
                        // initialization finishes before any other thread can use the class, so
                        // readers see both arrays complete.
                        try {
                                $SwitchMap$models$BoardType[BoardType.QUAVOVEX_HUMANOID.ordinal()] = 10;
                        } catch (NoSuchFieldError noSuchFieldError10) {
                        }
                }
}
