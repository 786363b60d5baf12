package com.google.android.gms.internal.measurement;

// Firebase Analytics' second flag set under its shrunk name (stand-in): default values.
public final class w3_2 {
    public static final S2_2 a = new S2_2(false);
    public static final S2_2 b = new S2_2(0.0d);
    public static final S2_2 c = new S2_2(0L);
    public static final S2_2 d = new S2_2(0L);
    public static final S2_2 e = new S2_2("");
}
