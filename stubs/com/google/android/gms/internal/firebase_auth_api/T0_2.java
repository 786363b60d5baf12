package com.google.android.gms.internal.firebase_auth_api;

import org.json.JSONException;
import org.json.JSONObject;

// Firebase auth's getAccountInfo request under its shrunk name: the user's id token.
public final class T0_2 implements Q4_2 {
    public final String idToken;

    public T0_2(String idToken) {
        this.idToken = idToken;
    }

    @Override
    public String zza() throws JSONException {
        return new JSONObject().put("idToken", idToken).toString();
    }
}
