package app.cache;

import android.util.ArrayMap;

import java.util.HashSet;

// Stand-in for CameraX's CameraCaptureCallbackSet: the capture callbacks and the executor each runs on.
public class ViewModelCache {
    public final HashSet<Object> callbacks = new HashSet<>();
    public final ArrayMap<Object, Object> callbackExecutors = new ArrayMap<>();
}
