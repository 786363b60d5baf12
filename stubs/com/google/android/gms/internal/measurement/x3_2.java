package com.google.android.gms.internal.measurement;

// Firebase Analytics' supplier wrapper under its shrunk name (stand-in): x is the supplier.
public final class x3_2 {
    public static final x3_2 y = new x3_2();

    public final Q2_2 x = new Q2_2();
}
