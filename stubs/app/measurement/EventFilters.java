package app.measurement;

import java.util.HashSet;
import java.util.Set;

// Stand-in for the Analytics connector's filters: origins, events and parameters that may not be logged (none here).
public final class EventFilters {
    public static final Set<String> restrictedOrigins = new HashSet<>();
    public static final Set<String> restrictedEvents = new HashSet<>();
    public static final Set<String> restrictedParams = new HashSet<>();
}
