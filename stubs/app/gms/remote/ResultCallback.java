package app.gms.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

// Stand-in for Play services' status callback binder: the remote service answers into the completion source.
public class ResultCallback extends Binder implements IInterface {
    public final Object source;

    public ResultCallback(Object source) {
        this.source = source;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
