package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

// Analytics' operator group under its shrunk name (stand-in): a lists its operators; no script runs here, so a call is refused.
public final class t_2 {
    public final int kind;
    public final ArrayList<w_2> a = new ArrayList<>();

    public t_2(int kind) {
        this.kind = kind;
    }

    public o_2 a(Object environment, String name, List<?> args) {
        throw new IllegalArgumentException("Command not supported: " + name);
    }
}
