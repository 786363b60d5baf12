package service;

import java.util.ArrayList;
import java.util.List;

// Stand-in for CameraX's quirks (DeviceQuirks): the quirks that apply to this device; find gives the one of a class, or null.
// No quirk is listed for this machine.
public final class ServiceLocator {
    public static final ServiceLocator instance = new ServiceLocator();
    public final List<Object> quirks = new ArrayList<>();

    public <T> T find(Class<T> type) {
        for (Object quirk : quirks) {
            if (type.isInstance(quirk)) {
                return type.cast(quirk);
            }
        }
        return null;
    }
}
