package com.google.android.gms.common.api;

// Stand-in for Play services' ResultCallback: receives a call's result.
public interface ResultCallback<R extends Result> {

    void onResult(R result);
}
