/*
 * Called by PendingTask with the result of a task that succeeded.
 */
package tasks;

public interface SuccessListener {
    void onSuccess(Object result);
}
