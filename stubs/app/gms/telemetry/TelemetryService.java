package app.gms.telemetry;

import android.os.IBinder;

import app.gms.internal.ServiceProxy;

// Stand-in for Play services' telemetry service proxy.
public class TelemetryService extends ServiceProxy {
    public TelemetryService(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
