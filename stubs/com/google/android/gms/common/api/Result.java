package com.google.android.gms.common.api;

// Stand-in for Play services' Result: carries a Status.
public interface Result {

    Status getStatus();
}
