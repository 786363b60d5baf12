package com.google.android.gms.internal.firebase_auth_api;

import tasks.LocationTask;

// Firebase auth's API client under its shrunk name (stand-in, no server): c answers a request with its user.
public final class O0_2 {

    public LocationTask c(W4_2 request) {
        if (request.app == null || request.d == null) {
            return LocationTask.forException(new IllegalStateException("no app or user for the request"));
        }
        return LocationTask.forResult(request.d);
    }
}
