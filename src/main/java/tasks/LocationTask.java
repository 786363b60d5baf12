/*
 * Adds factories for tasks that are already completed. Because such a task is complete, listeners
 * added to it are handed to their executor at once.
 */
package tasks;

/** A task that the sign-in, update and detection services hand back (see PendingTask). */
public class LocationTask extends PendingTask {

    /** A task that has already succeeded with the value. */
    public static LocationTask forResult(Object value) {
        LocationTask task = new LocationTask();
        task.setResult(value);
        return task;
    }

    /** A task that has already failed with the exception. */
    public static LocationTask forException(Exception e) {
        LocationTask task = new LocationTask();
        task.setException(e);
        return task;
    }
}
