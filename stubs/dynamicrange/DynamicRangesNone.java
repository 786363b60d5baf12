package dynamicrange;

import androidx.camera.camera2.internal.compat.q_2;

// Stand-in for CameraX's DynamicRangesCompat below API 33: the reader with no profiles.
public final class DynamicRangesNone {
    public static final q_2 NONE = new q_2(null, 23);
}
