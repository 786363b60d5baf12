package com.google.android.gms.internal.mlkit_vision_common;

import futures.CameraDeviceWrapper;
import futures.FutureCompleter;
import futures.ResultCallback;

// CameraX's CallbackToFutureAdapter.getFuture under its shrunk name: a new future that the resolver's completer settles.
public final class J_2 {
    public static CameraDeviceWrapper a(ResultCallback resolver) {
        FutureCompleter completer = new FutureCompleter();
        try {
            resolver.setFutureResult(completer);
        } catch (Exception e) {
            completer.setException(e);
        }
        return completer.future;
    }
}
