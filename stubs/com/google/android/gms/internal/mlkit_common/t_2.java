package com.google.android.gms.internal.mlkit_common;

// ML Kit's logger options under their shrunk name (stand-in): firelog on, with its event type.
public final class t_2 {
    public boolean enableFirelog = true;
    public int firelogEventType = 1;
}
