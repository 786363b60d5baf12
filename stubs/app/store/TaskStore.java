package app.store;

import app.runner.TaskRunner;

// Stand-in for Firebase datatransport's event store guard: runs each step in turn, one at a time.
public class TaskStore implements TaskRunner {
    /**
     * Runs each step under this object's lock only, without the database transaction Firebase's
     * guard wraps it in.
     */
    @Override
    public synchronized void runTask(Runnable step) {
        step.run();
    }
}
