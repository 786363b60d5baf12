package com.google.android.gms.internal.measurement;

// Firebase Analytics' boolean flag under its shrunk name (stand-in): off.
public final class z3_2 {
    public static final S2_2 a = new S2_2(false);
}
