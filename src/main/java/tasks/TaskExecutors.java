/*
 * Holds one shared main-looper executor. EXECUTOR is the same instance, and the private
 * constructor prevents instances.
 */
package tasks;

import java.util.concurrent.Executor;

/** The executor that runs task listeners on the main thread. */
public final class TaskExecutors {
    public static final Executor MAIN_THREAD = new PendingTask.MainThread();
    public static final Executor EXECUTOR = MAIN_THREAD;

    private TaskExecutors() {
    }
}
