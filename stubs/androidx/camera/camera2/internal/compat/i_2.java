package androidx.camera.camera2.internal.compat;

import android.content.Context;

import java.util.concurrent.Executor;

import app.camera.CameraSessionHolder;
import futures.FutureCompleter;

// CameraX's initialize step under a shrunk name (the camera is a device: there is nothing to open, so the
// instance is marked initialized and the completer is told so).
public final class i_2 implements Runnable {
    public final CameraSessionHolder holder;
    public final Context context;
    public final Executor executor;
    public final FutureCompleter completer;
    public final long startTime;
    public final int kind;

    public i_2(CameraSessionHolder holder, Context context, Executor executor, FutureCompleter completer, long startTime, int kind) {
        this.holder = holder;
        this.context = context;
        this.executor = executor;
        this.completer = completer;
        this.startTime = startTime;
        this.kind = kind;
    }

    @Override
    public void run() {
        holder.initialized = true;
        completer.set(null);
    }
}
