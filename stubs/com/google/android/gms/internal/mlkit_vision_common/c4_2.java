package com.google.android.gms.internal.mlkit_vision_common;

import com.google.android.gms.internal.mlkit_vision_face.F3_2;
import com.google.android.gms.internal.mlkit_vision_face.a5_2;

// ML Kit's log-event task under its shrunk name (stand-in): adds the event to the telemetry logger.
public final class c4_2 implements Runnable {
    public final a5_2 telemetry;
    public final Object config;
    public final F3_2 event;
    public final String tag;
    public final int kind;

    public c4_2(a5_2 telemetry, Object config, F3_2 event, String tag, int kind) {
        this.telemetry = telemetry;
        this.config = config;
        this.event = event;
        this.tag = tag;
        this.kind = kind;
    }

    @Override
    public void run() {
        synchronized (telemetry.events) {
            telemetry.events.add(event);
        }
    }
}
