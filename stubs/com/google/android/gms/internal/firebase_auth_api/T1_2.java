package com.google.android.gms.internal.firebase_auth_api;

import java.util.ArrayList;
import java.util.LinkedHashSet;

// A shrunk library holder (stand-in): d the face model type of a detector's options; e the registered use cases.
public final class T1_2 {
    public Object d;
    public final ArrayList<Object> useCases = new ArrayList<>();
    // c the lock, f_3 the attached use cases
    public final Object c = new Object();
    public final LinkedHashSet<Object> f_3 = new LinkedHashSet<>();

    public ArrayList<Object> e() {
        return useCases;
    }
}
