package service;

// Stand-in for CameraX's quirks (DeviceQuirks) as FlashSwitchHelper reads them: find gives the quirk of a class from the one
// device registry, workaround.ServiceLocator.INSTANCE, or null. No quirk is listed for this machine.
public final class ServiceLocator {
    public static final ServiceLocator instance = new ServiceLocator();

    public <T> T find(Class<T> type) {
        return type.cast(workaround.ServiceLocator.INSTANCE.get(type));
    }
}
