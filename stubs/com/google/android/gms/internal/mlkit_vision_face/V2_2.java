package com.google.android.gms.internal.mlkit_vision_face;

import android.util.Log;

// The camera library's Logger under its shrunk name: a debug, b warning, c and f error.
public final class V2_2 {

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    public static void b(String tag, String message) {
        Log.w(tag, message);
    }

    public static void c(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }

    public static void f(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
