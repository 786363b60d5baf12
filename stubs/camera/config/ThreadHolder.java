package camera.config;

import java.util.concurrent.atomic.AtomicReference;

// Stand-in for a sequential executor's worker state: the thread running a job now; afterRun lets the next job start.
public class ThreadHolder {
    public final AtomicReference<Thread> runningThread = new AtomicReference<>();

    public void afterRun() {
    }
}
