package app.camera;

import java.util.HashMap;
import java.util.Map;

// Stand-in for a service locator: get gives the service registered for a class, or null (none are registered here).
public final class ServiceLocator {
    public static final ServiceLocator instance = new ServiceLocator();
    public final Map<Class<?>, Object> services = new HashMap<>();

    public Object get(Class<?> type) {
        return services.get(type);
    }
}
