package app.scheduling;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import app.backend.TransportBackend;
import app.runner.TaskRunner;

// Stand-in for Firebase datatransport's DefaultScheduler: the registered backends and the guard events are stored under.
public class EventScheduler {
    public static final Logger LOGGER = Logger.getLogger("TransportRuntime.DefaultScheduler");
    public final Map<String, TransportBackend> backendRegistry = new HashMap<>();
    public final TaskRunner taskRunner;

    public EventScheduler(TaskRunner taskRunner) {
        this.taskRunner = taskRunner;
    }
}
