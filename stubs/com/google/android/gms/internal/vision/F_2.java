package com.google.android.gms.internal.vision;

// Mobile Vision's log event under its shrunk name: the event's bytes.
public final class F_2 {
    public final byte[] bytes;

    public F_2(byte[] bytes) {
        this.bytes = bytes;
    }
}
