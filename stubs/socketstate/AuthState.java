package socketstate;

// Stand-in for engine.io's Transport.ReadyState.
public enum AuthState {
    OPENING,
    OPEN,
    CLOSED,
    PAUSED
}
