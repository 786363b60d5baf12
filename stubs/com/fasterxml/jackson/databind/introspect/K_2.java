package com.fasterxml.jackson.databind.introspect;

// A shrunk pair of feature flags (Crashlytics' settings: collect ANRs, collect build ids).
public final class K_2 {
    public final boolean a;
    public final boolean b;

    public K_2(boolean a, boolean b) {
        this.a = a;
        this.b = b;
    }
}
