package com.google.android.gms.internal.firebase_auth_api;

// Firebase auth's token parse failure under its shrunk name.
public class k4_2 extends RuntimeException {

    public k4_2(String message, Throwable cause) {
        super(message, cause);
    }
}
