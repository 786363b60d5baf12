package com.google.android.gms.internal.mlkit_common;

import java.util.HashMap;

// ML Kit's lazy per-options registry under its shrunk name: u gives the logger of the options, made once.
public final class w_2 {
    public final int kind;
    public final HashMap<Object, v_2> entries = new HashMap<>();

    public w_2(int kind) {
        this.kind = kind;
    }

    public synchronized Object u(Object options) {
        v_2 entry = entries.get(options);
        if (entry == null) {
            entry = new v_2(options);
            entries.put(options, entry);
        }
        return entry;
    }
}
