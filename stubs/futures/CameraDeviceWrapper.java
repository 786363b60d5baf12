package futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

// CameraX's ListenableFuture (Guava's) under another name: a Future that runs each listener on its executor once it is done.
public interface CameraDeviceWrapper extends ListenableFuture<Object> {
    void addListener(Runnable listener, Executor executor);
}
