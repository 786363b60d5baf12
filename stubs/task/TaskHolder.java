package task;

import worker.TaskExecutor;

// Stand-in for a library object that runs its work on its own executor.
public class TaskHolder {
    public final Object executor = new TaskExecutor();
}
