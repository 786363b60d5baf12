package app.gms.remote;

import android.os.IBinder;

import app.gms.internal.ServiceProxy;

// Stand-in for the Play services remote service's proxy.
public class RemoteService extends ServiceProxy {
    public RemoteService(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.service.ICommonService");
    }
}
