package handlers;

import android.os.Handler;
import android.os.Looper;

// Stand-in for Play services' internal handler (zzi): a Handler on the given looper; kind is kept.
public class WorkHandler extends Handler {

    public final int kind;

    public WorkHandler(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }
}
