package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.O0_2;

import java.util.HashMap;

import app.auth.token.FlowOutputComponent;
import firebase.FirebaseAppContext;
import tasks.LocationTask;

/**
 * Stand-in for Firebase's FirebaseAuth (no auth server here): one instance per app; a is the app,
 * e the auth API client, f the signed-in user (none until the test sets one). Sign-in fails.
 */
public final class FirebaseAuth {
    public static final HashMap<String, FirebaseAuth> instances = new HashMap<>();

    public final FirebaseAppContext a;
    public final O0_2 e = new O0_2();
    public FlowOutputComponent f;

    private FirebaseAuth(FirebaseAppContext app) {
        this.a = app;
    }

    public static synchronized FirebaseAuth getInstance(FirebaseAppContext app) {
        FirebaseAuth auth = instances.get(app.name);
        if (auth == null) {
            auth = new FirebaseAuth(app);
            instances.put(app.name, auth);
        }
        return auth;
    }

    public static FirebaseAuth getInstance() {
        return getInstance(FirebaseAppContext.getInstance());
    }

    // signInWithCredential: there is no auth server to check the credential
    public LocationTask c(Object credential) {
        return LocationTask.forException(new IllegalStateException("Firebase auth is not available"));
    }
}
