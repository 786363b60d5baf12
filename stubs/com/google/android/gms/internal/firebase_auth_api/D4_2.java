package com.google.android.gms.internal.firebase_auth_api;

// Firebase auth's user request under its shrunk name: kind 3 refreshes the token (payload: the token), 9 updates the profile.
public final class D4_2 extends W4_2 {
    public final Object payload;
    public final int kind;

    public D4_2(Object payload, int kind) {
        this.payload = payload;
        this.kind = kind;
    }
}
