package worker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Stand-in for a library's serial background executor: submit runs each step in turn on one thread.
public class TaskExecutor {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void submit(Runnable step) {
        executor.execute(step);
    }
}
