package com.google.android.gms.internal.mlkit_vision_face;

// Play services' Preconditions.checkNotNull under a shrunk name: a fails when the value is null.
public final class r0_2 {

    public static <T> T a(T value) {
        if (value == null) {
            // Throws with no message, where Play services' checkNotNull gives "null reference".
            throw new NullPointerException();
        }
        return value;
    }
}
