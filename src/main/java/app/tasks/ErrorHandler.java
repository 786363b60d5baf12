/*
 * Single-method interface mapping an untyped flag value to a LocationTask.
 */
package app.tasks;

import tasks.LocationTask;

/**
 * The step that turns a fetched flag value into the task that follows it.
 */
public interface ErrorHandler {
    LocationTask dispatchFlag(Object flagValue);
}
