package com.google.android.gms.common.api;

import android.content.Intent;

// Stand-in for Play services' ResolvableApiException: a failure that a screen can resolve.
public class ResolvableApiException extends ApiException {

    public ResolvableApiException(Status status) {
        super(status);
    }

    public Intent getResolution() {
        return status.resolution;
    }
}
