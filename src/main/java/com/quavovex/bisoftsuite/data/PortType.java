/*
 * Holds only constants, with no fields or methods, so a port's identity beyond its name is its
 * ordinal, set purely by where it sits in the list.
 */
package com.quavovex.bisoftsuite.data;

/**
 * The ports and port slots of the boards a component can be wired to. ConnectionDrawer switches on
 * the ordinals: A1/A2 stand at 0/1, B1/B2 at 12/14, C1/C2 at 17/18, D1/D2 at 29/30, PS_E1/PS_E2 at
 * 135/136, the motor sub-ports A1_MOTOR to D1_MOTOR at 80 to 83 and E1_MOTOR/F1_MOTOR at 126/127.
 * Keep those places when adding a constant.
 */
public enum PortType {
    /**
     * Each source row holds eight constants, so an ordinal is eight times the row's index plus the
     * column: A1_MOTOR opens row 10 at 80, E1_MOTOR is seventh in row 15, giving 126, and the
     * last, Z_SS, is 163.
     */
    A1, A2, A3, A4, A12, A34, AI_1, AI_2,
    AI_3, AI_4, AI_5, AI_6, B1, AI_7, B2, AI_8,
    AI_9, C1, C2, AI_10, AI_11, AI_12, AI_13, AI_14,
    AS_A1, AS_ARM, AS_B1, AS_C1, AS_M12, D1, D2, ATR_A1,
    ATR_C1, ATR_M1, ATR_M2, ATR_M3, ATR_M4, A_S, B, B3,
    B4, B12, B31, B34, B42, BC, BD, C,
    C3, C4, C12, C34, E1, E2, F, F1,
    F2, G, G1, G2, INTENSITY, LEFT_BLUE, LEFT_GREEN, LEFT_RED,
    M1, M1E, M2, M2E, M3, M3E, M4, M4E,
    MOTOR1, MOTOR1BD, MOTOR2, MOTOR2BD, MP3, O1, O3, O4,
    A1_MOTOR, B1_MOTOR, C1_MOTOR, D1_MOTOR, O5, O6, O7, O8,
    O9, O10, O30, O31, O69, OT, PS_A1, PS_A2,
    PS_B1, PS_B2, PS_C1, PS_C2, PS_D1, PS_D2, PS_F1, PS_F2,
    PS_M1, PS_M2, PWM_1, PWM_2, PWM_3, PWM_4, PWM_5, PWM_6,
    P_S, RIGHT_BLUE, RIGHT_GREEN, RIGHT_RED, TMP, TP0, TP1, TP2,
    TP3, TP4, TP5, TP6, Z_CUSTOM_ACTION, Z_G1, E1_MOTOR, F1_MOTOR,
    Z_G2, Z_G3, Z_G4, Z_G5, Z_G6, Z_G7, Z_G8, PS_E1,
    PS_E2, Z_G9, Z_G10, Z_G11, Z_G12, Z_G13, Z_G14, Z_G15,
    Z_G16, Z_G17, Z_G18, Z_GH, Z_GHS, Z_GT, Z_G_ACC_X, Z_G_ACC_Y,
    Z_G_ACC_Z, Z_G_ACTION_G, Z_G_BATTERY, Z_G_GYRO_X, Z_G_GYRO_Y, Z_G_GYRO_Z, Z_G_IA_H, Z_G_MP3,
    Z_G_U_SONIC, Z_M1, Z_M2, Z_SS
}
