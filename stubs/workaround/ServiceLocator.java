package workaround;

import quirks.ExtensionHolder;

// Stand-in for CameraX's DeviceQuirks: the one registry of device workarounds.
public final class ServiceLocator {
    public static final ExtensionHolder INSTANCE = new ExtensionHolder();
}
