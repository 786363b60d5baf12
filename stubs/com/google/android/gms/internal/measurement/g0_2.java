package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

// Firebase Analytics' measurement SDK under its shrunk name (stand-in): runs its tasks and keeps the logged events here.
public class g0_2 {
    public final List<Bundle> events = new ArrayList<>();

    public void b(Runnable task) {
        task.run();
    }
}
