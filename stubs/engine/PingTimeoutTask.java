package engine;

// Stand-in for engine.io's ping-timeout job: the socket it closes.
public final class PingTimeoutTask {
    public final EngineSocket socket;

    public PingTimeoutTask(EngineSocket socket) {
        this.socket = socket;
    }
}
