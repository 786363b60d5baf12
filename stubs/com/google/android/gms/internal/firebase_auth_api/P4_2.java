package com.google.android.gms.internal.firebase_auth_api;

import requests.UpdateTask;

// Firebase auth's identity-toolkit endpoint under a shrunk name (no auth server is called: U1_2 fails each call).
public final class P4_2 extends UpdateTask {
    public P4_2() {
        super("https://www.googleapis.com/identitytoolkit/v3/relyingparty");
    }
}
