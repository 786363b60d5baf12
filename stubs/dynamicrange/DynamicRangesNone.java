package dynamicrange;

import androidx.camera.camera2.internal.compat.SharedCallback;

// Stand-in for CameraX's DynamicRangesCompat below API 33: the reader with no profiles.
public final class DynamicRangesNone {
    public static final SharedCallback NONE = new SharedCallback(null, 23);
}
