package com.google.android.gms.internal.mlkit_vision_common;

import android.content.Context;

import appupdate.LocationClientHandle;

// Play Core's AppUpdateManagerFactory under its shrunk name: a makes the update manager stand-in.
public final class A_2 {

    public static LocationClientHandle a(Context context) {
        return new LocationClientHandle(context);
    }
}
