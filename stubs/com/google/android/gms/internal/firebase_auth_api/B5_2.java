package com.google.android.gms.internal.firebase_auth_api;

import java.util.ArrayList;
import java.util.List;

// Firebase auth's string list under its shrunk name: y the names (empty when none were given).
public final class B5_2 {
    public final List<String> y;

    public B5_2(List<String> names) {
        this.y = names == null ? new ArrayList<>() : new ArrayList<>(names);
    }
}
