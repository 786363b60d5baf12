package com.google.android.gms.internal.mlkit_vision_face;

// Play services' Preconditions under a shrunk name: a fails with the message when the condition is false, b when the value is null.
public final class s0_2 {

    public static void a(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static <T> T b(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}
