package dynamicrange;

import android.hardware.camera2.params.DynamicRangeProfiles;

// Stand-in for CameraX's DynamicRangesCompat for API 33: holds the camera's dynamic-range profiles.
public final class ProfilesWrapper {
    public final DynamicRangeProfiles profiles;

    public ProfilesWrapper(DynamicRangeProfiles profiles) {
        this.profiles = profiles;
    }
}
