package engine;

// Stand-in for engine.io's Socket/Transport ready states.
public enum ReadyState {
    OPENING, OPEN, CLOSING, CLOSED, PAUSED
}
