package com.google.android.gms.internal.measurement;

// Analytics' script checks under their shrunk name: g requires an environment.
public final class h1_2 {

    public static void g(Object environment) {
        if (environment == null) {
            throw new IllegalStateException("no script environment");
        }
    }
}
