package com.google.android.gms.internal.firebase_auth_api;

import app.auth.token.FlowOutputComponent;
import firebase.FirebaseAppContext;

// Firebase auth's API request under its shrunk name: the app (c), the user (d) and the two callbacks (e, f).
public abstract class W4_2 {
    public FirebaseAppContext app;
    public FlowOutputComponent d;
    public Object e;
    public Object f;

    public W4_2 c(FirebaseAppContext app) {
        this.app = app;
        return this;
    }
}
