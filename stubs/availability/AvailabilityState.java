package availability;

import java.util.concurrent.atomic.AtomicBoolean;

// Stand-in for Play services' availability flags: whether its notification was already cancelled.
public final class AvailabilityState {
    public static final AtomicBoolean notificationCancelled = new AtomicBoolean();
}
