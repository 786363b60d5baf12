/*
 * Each instance owns one worker thread, so tasks run in the order they were submitted and never
 * overlap each other.
 */
package app.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks one after another on its own background thread.
 */
public final class BackgroundExecutor implements Executor {
    public final ExecutorService service = Executors.newSingleThreadExecutor();

    @Override
    public final void execute(Runnable runnable) {
        service.execute(runnable);
    }
}
