package com.google.android.gms.measurement.internal;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import analytics.AnalyticsHost;

// Firebase Analytics' measurement service (stand-in): holds the measurement context x, binds nothing.
public class AppMeasurementDynamiteService extends Service {
    public AnalyticsHost x;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
