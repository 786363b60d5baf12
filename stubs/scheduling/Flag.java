package scheduling;

// Stand-in for Firebase transport's scheduling conditions.
public enum Flag {
    NETWORK_UNMETERED,
    DEVICE_IDLE
}
