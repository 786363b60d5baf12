package com.google.android.gms.vision.clearcut;

import com.google.android.gms.internal.vision.F_2;

import java.util.ArrayList;
import java.util.List;

// Mobile Vision's usage logger (stand-in, sends nothing): zza(logger) gives the logger, zza(kind, event) keeps the event.
public final class DynamiteClearcutLogger {
    public final List<F_2> events = new ArrayList<>();

    public static DynamiteClearcutLogger zza(DynamiteClearcutLogger logger) {
        return logger;
    }

    public void zza(int kind, F_2 event) {
        events.add(event);
    }
}
