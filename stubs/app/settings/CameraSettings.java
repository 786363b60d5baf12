package app.settings;

// Stand-in for a camera's settings holder: whether it is enabled.
public final class CameraSettings {
    public final boolean enabled;

    public CameraSettings(boolean enabled) {
        this.enabled = enabled;
    }
}
