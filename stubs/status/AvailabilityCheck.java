package status;

// Stand-in for a check whether a service can be used now.
public interface AvailabilityCheck {
    boolean isAvailable();
}
