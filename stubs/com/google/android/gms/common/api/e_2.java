package com.google.android.gms.common.api;

// Play services' Api (an API's name) under its shrunk name.
public final class e_2 {
    public final String name;

    public e_2(String name) {
        this.name = name;
    }
}
