package com.google.android.gms.common.api;

// Stand-in for Google sign-in's OAuth scope: a name, equal by name.
public final class Scope {

    public final String name;

    public Scope(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Scope && ((Scope) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
