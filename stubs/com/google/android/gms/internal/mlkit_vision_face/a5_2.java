package com.google.android.gms.internal.mlkit_vision_face;

import java.util.ArrayList;
import java.util.List;

// ML Kit's telemetry logger under its shrunk name (stand-in, sends nothing): keeps the logged events; c gives its tag.
public final class a5_2 {
    public final String tag;
    public final List<Object> events = new ArrayList<>();

    public a5_2(String tag) {
        this.tag = tag;
    }

    public String c() {
        return tag;
    }
}
