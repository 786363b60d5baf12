/*
 * Used by continueWithTask and onSuccessTask, which expect then to return a PendingTask.
 */
package tasks;

/**
 * The step that follows a finished task: it gets the task and returns the next result or task.
 */
public interface TaskContinuation {
    Object then(PendingTask task) throws Exception;
}
