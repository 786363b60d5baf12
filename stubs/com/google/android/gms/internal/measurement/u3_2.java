package com.google.android.gms.internal.measurement;

// Firebase Analytics' second flag supplier under its shrunk name (stand-in).
public final class u3_2 {
    public static final Q2_2 y = new Q2_2();
}
