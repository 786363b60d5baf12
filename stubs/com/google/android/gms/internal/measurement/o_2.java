package com.google.android.gms.internal.measurement;

// Analytics' script value under its shrunk name.
public interface o_2 {
}
