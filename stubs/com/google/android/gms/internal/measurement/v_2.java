package com.google.android.gms.internal.measurement;

// Analytics' value sink under its shrunk name: p stores a value and gives back where it went.
public interface v_2 {
    Object p(o_2 value);
}
