/*
 * Called by PendingTask with the exception of a task that failed.
 */
package tasks;

public interface FailureListener {
    void onFailure(Exception e);
}
