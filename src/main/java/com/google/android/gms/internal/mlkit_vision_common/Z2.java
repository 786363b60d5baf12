/*
 * Picks the one-byte port code for each component type. Most methods return a fixed code and never
 * read the connection. The rest get 'P' or 'O' from the port's name.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import com.quavovex.bisoftsuite.data.Connection;

/**
 * The app's table of one-byte port codes of the program bytes (not ML Kit): 'A' analog in,
 * 'O' digital out, 'P' PWM out. Which port drives PWM is inferred from the callers (a DC motor is
 * written 'P' on MOTOR1/MOTOR2 and 'O' elsewhere); servos are driven by pulse width.
 */
public final class Z2 {

    // PWM on the motor and PWM ports, plain digital output on the others
    private static char outputCode(Connection connection) {
        // Matched on the enum constant's name: any name containing MOTOR or starting with PWM
        // gives 'P', and every other port gives 'O'.
        String port = connection.getPortType().name();
        return port.contains("MOTOR") || port.startsWith("PWM") ? 'P' : 'O';
    }

    // ACCELEROMETER
    public static char a(Connection connection) {
        return 'A';
    }

    // ELECTROMAGNET
    public static char b(Connection connection) {
        return 'O';
    }

    // GEARED MOTOR, MINI GEARED MOTOR
    public static char c(Connection connection) {
        return outputCode(connection);
    }

    // LASER
    public static char d(Connection connection) {
        return 'O';
    }

    // LED, LED 2C, DC MOTOR
    public static char e(Connection connection) {
        return outputCode(connection);
    }

    // RELAY
    public static char f(Connection connection) {
        return 'O';
    }

    // SERVO MOTOR 360
    public static char g(Connection connection) {
        // Servos always get 'P', whatever port they are on.
        return 'P';
    }

    // SERVO MOTOR
    public static char h(Connection connection) {
        return 'P';
    }
}
