package com.google.android.gms.internal.mlkit_common;

import java.util.HashMap;

// ML Kit's model-loader cache under its shrunk name (stand-in): x holds the loaded entries.
public final class s_2 {
    public static final HashMap<Object, Object> x = new HashMap<>();
}
