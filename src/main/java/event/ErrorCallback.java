/*
 * Receives the exception raised when an operation fails.
 */
package event;

public interface ErrorCallback {
    void onError(Exception exc);
}
