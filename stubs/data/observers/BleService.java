package data.observers;

import java.util.concurrent.TimeoutException;

import tasks.PendingTask;

// Stand-in for Crashlytics' Utils.awaitEvenIfOnMainThread: waits up to 4 s for the task, then gives its result or throws.
public final class BleService {

    public static Object await(PendingTask task) throws Exception {
        long end = System.currentTimeMillis() + 4000;
        while (!task.isComplete()) {
            if (System.currentTimeMillis() > end) {
                throw new TimeoutException();
            }
            Thread.sleep(10);
        }
        if (task.isSuccessful()) {
            return task.getResult();
        }
        throw task.getException();
    }
}
