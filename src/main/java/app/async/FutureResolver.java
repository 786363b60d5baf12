/*
 * Called with the new future's completer; it hooks that completer to future and returns a label
 * for the new future.
 */
package app.async;

import com.google.android.gms.internal.mlkit_vision_face.g3_2;

import futures.CameraDeviceWrapper;
import futures.FutureCompleter;

/**
 * Kind 0: the new future takes the outcome of future, but cancelling it leaves future alone.
 */
public final class FutureResolver implements futures.ResultCallback {
    public final CameraDeviceWrapper future;
    public final int kind;

    public FutureResolver(CameraDeviceWrapper future, int kind) {
        this.future = future;
        this.kind = kind;
    }

    @Override
    public Object setFutureResult(FutureCompleter completer) {
        // The outcome of future reaches completer through FutureUtils.attachCallback.
        FutureUtils.attachCallback(false, future, completer, g3_2.a());
        // The returned text names the new future after future's own string.
        return "nonCancellationPropagating[" + future + "]";
    }
}
