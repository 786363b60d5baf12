package data.observers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tasks.LocationTask;

// Stand-in for Crashlytics' core: the crashes it recorded and its one background worker.
public class CrashHandler {
    public final List<UncaughtExceptionTask> crashes = new ArrayList<>();
    public final Worker worker = new Worker();

    // Crashlytics' background worker: runs each submitted step in order and gives a task with its result.
    public static final class Worker {
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        public LocationTask submitTask(Callable<?> step) {
            LocationTask task = new LocationTask();
            executor.execute(() -> {
                try {
                    task.setResult(step.call());
                } catch (Exception e) {
                    task.setException(e);
                }
            });
            return task;
        }
    }
}
