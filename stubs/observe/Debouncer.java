package observe;

// Stand-in for a library's time gate: events closer than intervalMs count as one.
public final class Debouncer {
    public final long intervalMs;
    public long lastTime;

    public Debouncer(long intervalMs) {
        this.intervalMs = intervalMs;
    }
}
