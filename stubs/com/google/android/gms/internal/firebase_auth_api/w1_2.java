package com.google.android.gms.internal.firebase_auth_api;

// Tink's HybridConfig under its shrunk name (stand-in, no crypto library here): a registers nothing.
public final class w1_2 {

    public static void a() {
    }
}
