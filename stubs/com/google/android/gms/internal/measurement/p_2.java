package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

// Analytics' script call under its shrunk name: x the operator's name, y the arguments.
public final class p_2 implements o_2 {
    public final String x;
    public final ArrayList<o_2> y;

    public p_2(String name, ArrayList<o_2> args) {
        this.x = name;
        this.y = args;
    }
}
