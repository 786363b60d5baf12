package scheduling;

import java.util.Set;

// Stand-in for Firebase transport's per-priority config: the retry delay, the longest delay and the conditions, in ms.
public final class EventConfig {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set<Flag> flags;

    public EventConfig(long delta, long maxAllowedDelay, Set<Flag> flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
