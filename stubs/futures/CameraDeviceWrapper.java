package futures;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

// CameraX's ListenableFuture under another name: a Future that runs each listener on its executor once it is done.
public interface CameraDeviceWrapper extends Future<Object> {
    void addListener(Runnable listener, Executor executor);
}
