package com.google.android.gms.internal.mlkit_vision_face;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

// CameraX's CameraXExecutors under a shrunk name: a runs a task on the calling thread, d on the main thread.
public final class g3_2 {
    public static final Executor DIRECT = Runnable::run;
    public static final Executor MAIN = new Executor() {
        final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    public static Executor a() {
        return DIRECT;
    }

    public static Executor d() {
        return MAIN;
    }
}
