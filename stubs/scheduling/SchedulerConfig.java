package scheduling;

import java.util.Map;

import event.Priority;
import timing.Clock;

// Stand-in for Firebase transport's SchedulerConfig: a clock and the config of each priority.
public final class SchedulerConfig {
    public final Clock clock;
    public final Map<Priority, EventConfig> values;

    public SchedulerConfig(Clock clock, Map<Priority, EventConfig> values) {
        this.clock = clock;
        this.values = values;
    }
}
