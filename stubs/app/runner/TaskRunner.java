package app.runner;

// Stand-in for Firebase datatransport's SynchronizationGuard: runs a step under its guard.
public interface TaskRunner {
    void runTask(Runnable step);
}
