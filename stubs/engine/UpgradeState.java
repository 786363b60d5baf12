package engine;

// Stand-in for engine.io's transport-upgrade probe state (the one-element arrays its listeners share).
public final class UpgradeState {
    public final EngineSocket socket;
    public final boolean[] failed = new boolean[1];
    public final EngineTransport[] transport = new EngineTransport[1];
    public final Runnable[] cleanup = new Runnable[1];

    public UpgradeState(EngineSocket socket) {
        this.socket = socket;
    }
}
