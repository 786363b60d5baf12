package support;

import android.hardware.camera2.params.StreamConfigurationMap;

// Stand-in for CameraX's StreamConfigurationMapCompat: the camera's stream configuration map and its device quirks.
public final class PortMapper {
    public final StreamConfigurationMap map;
    public final Object quirks;

    public PortMapper(StreamConfigurationMap map, Object quirks) {
        this.map = map;
        this.quirks = quirks;
    }
}
