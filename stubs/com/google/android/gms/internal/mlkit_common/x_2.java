package com.google.android.gms.internal.mlkit_common;

// ML Kit's logger registry holder under its shrunk name: a is made on first use.
public final class x_2 {
    public static w_2 a;
}
