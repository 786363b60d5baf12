package com.google.android.gms.internal.firebase_auth_api;

// Firebase auth's getAccountInfo response under its shrunk name: the users' JSON.
public final class n5_2 {
    public String users;
}
