package k4;

import java.util.concurrent.Executor;

import tasks.LocationTask;
import tasks.TaskExecutors;

// The Tasks API's Task under its shrunk name, over tasks.LocationTask: g isSuccessful, c getException, d getResult, b/j add listeners.
public class i_2 extends LocationTask {

    public final boolean g() {
        return isSuccessful();
    }

    public final Exception c() {
        return getException();
    }

    public final Object d() {
        return getResult();
    }

    public final i_2 b(Executor executor, Object listener) {
        addListener(executor, listener);
        return this;
    }

    public final i_2 j(Object listener) {
        addListener(TaskExecutors.MAIN_THREAD, listener);
        return this;
    }
}
