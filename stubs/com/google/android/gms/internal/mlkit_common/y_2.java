package com.google.android.gms.internal.mlkit_common;

import java.util.HashMap;

// ML Kit's second cache under its shrunk name (stand-in): a holds the entries.
public final class y_2 {
    public static final HashMap<Object, Object> a = new HashMap<>();
}
