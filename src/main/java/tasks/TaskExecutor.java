/*
 * A single-method job that turns a TaskContext into a result object.
 */
package tasks;

/**
 * Runs one job with the context it is given and returns its result.
 */
public interface TaskExecutor {
    Object execute(TaskContext context);
}
