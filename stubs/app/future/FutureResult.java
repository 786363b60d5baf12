package app.future;

import futures.CameraDeviceWrapper;

// A listenable future's result type under another name (the same as futures.CameraDeviceWrapper).
public interface FutureResult extends CameraDeviceWrapper {
}
