package common;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

// Stand-in for ML Kit's MLTaskExecutor: one shared background worker.
public final class TaskExecutor implements Executor {
    public static final TaskExecutor INSTANCE = new TaskExecutor();
    private final Executor worker = Executors.newSingleThreadExecutor();

    @Override
    public void execute(Runnable command) {
        worker.execute(command);
    }
}
