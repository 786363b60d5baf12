package com.google.android.gms.internal.firebase_auth_api;

// Firebase auth's REST caller under its shrunk name (stand-in, no auth server): every call fails.
public final class U1_2 {

    public static void n(String url, Q4_2 request, Y4_2 callback, Class<?> responseClass, Object clientConfig) {
        callback.onFailure("Firebase auth is not available: " + url);
    }
}
