package com.google.android.gms.location;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

// Stand-in for Play services' LocationSettingsResult: whether location is on (status 0) or must be turned on (6).
public class LocationSettingsResult implements Result {

    public final Status status;

    public LocationSettingsResult(Status status) {
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
