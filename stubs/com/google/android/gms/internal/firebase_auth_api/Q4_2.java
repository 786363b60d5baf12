package com.google.android.gms.internal.firebase_auth_api;

import org.json.JSONException;

// Firebase auth's JSON request under its shrunk name: zza gives the request body.
public interface Q4_2 {
    String zza() throws JSONException;
}
