package com.google.android.gms.common.api;

// ApiException under its shrunk name.
public class f_2 extends ApiException {

    public f_2(Status status) {
        super(status);
    }
}
