package com.google.android.gms.internal.mlkit_vision_face;

import android.os.Looper;

// The camera library's Threads helper under its shrunk name: a checks it runs on the main thread, b tells whether it does.
public final class c3_2 {

    public static void a() {
        if (!b()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }

    public static boolean b() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
