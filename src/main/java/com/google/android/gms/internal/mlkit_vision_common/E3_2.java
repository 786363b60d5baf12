/*
 * Precondition check: the message is turned into text only when the condition is false.
 */
package com.google.android.gms.internal.mlkit_vision_common;

// State check: throws IllegalStateException with the message when the condition fails.
public final class E3_2 {

    public static void f(Object message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }
}
