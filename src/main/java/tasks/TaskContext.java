package tasks;

/**
 * What a TaskExecutor is run with.
 */
public interface TaskContext {
}
