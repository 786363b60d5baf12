package com.google.android.gms.internal.firebase_auth_api;

import java.util.ArrayList;

// A shrunk library holder (stand-in): d the face model type of a detector's options; e the registered use cases.
public final class T1_2 {
    public Object d;
    public final ArrayList<Object> useCases = new ArrayList<>();

    public ArrayList<Object> e() {
        return useCases;
    }
}
