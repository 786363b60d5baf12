/*
 * Called with the finished PendingTask, whether it succeeded or failed.
 */
package tasks;

public interface CompleteListener {
    void onComplete(PendingTask task);
}
