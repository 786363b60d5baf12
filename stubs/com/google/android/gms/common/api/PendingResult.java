package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Play services' PendingResult: the result of a call, handed to the callback on the
 * main thread once both are there. g is setResultCallback under its shrunk name.
 */
public class PendingResult<R extends Result> {

    public R result;
    public ResultCallback<? super R> callback;

    public final synchronized void setResult(R result) {
        this.result = result;
        deliver();
    }

    public final synchronized void setResultCallback(ResultCallback<? super R> callback) {
        this.callback = callback;
        deliver();
    }

    public final void g(ResultCallback<? super R> callback) {
        setResultCallback(callback);
    }

    private void deliver() {
        if (result != null && callback != null) {
            final R r = result;
            final ResultCallback<? super R> c = callback;
            callback = null;
            new Handler(Looper.getMainLooper()).post(() -> c.onResult(r));
        }
    }
}
