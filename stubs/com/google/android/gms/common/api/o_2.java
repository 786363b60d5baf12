package com.google.android.gms.common.api;

// ResolvableApiException under its shrunk name.
public class o_2 extends ResolvableApiException {

    public o_2(Status status) {
        super(status);
    }
}
