package com.google.android.gms.internal.mlkit_common;

// ML Kit's logger for one set of options under its shrunk name (stand-in): logs nowhere.
public final class v_2 {
    public final Object options;

    public v_2(Object options) {
        this.options = options;
    }
}
