package com.google.android.gms.internal.measurement;

import android.os.Bundle;

// Firebase Analytics' log-event task under its shrunk name (stand-in): adds the event to the SDK's list.
public final class a0_2 implements Runnable {
    public final g0_2 sdk;
    public final String origin;
    public final String name;
    public final Bundle params;

    public a0_2(g0_2 sdk, String origin, String name, Bundle params) {
        this.sdk = sdk;
        this.origin = origin;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        // Kept in the SDK's list only; nothing is sent.
        Bundle event = new Bundle(params);
        event.putString("_o", origin);
        event.putString("_n", name);
        sdk.events.add(event);
    }
}
