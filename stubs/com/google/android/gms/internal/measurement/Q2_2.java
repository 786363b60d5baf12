package com.google.android.gms.internal.measurement;

// Firebase Analytics' flag supplier under its shrunk name (stand-in): zza() loads nothing.
public final class Q2_2 {
    public static final Q2_2 y = new Q2_2();

    public Q2_2 zza() {
        return this;
    }
}
