package com.google.android.gms.internal.firebase_auth_api;

// Firebase auth's REST callback under its shrunk name: the response, or the failure message.
public interface Y4_2 {
    void onResponse(Object response);

    void onFailure(String message);
}
