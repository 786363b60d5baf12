/*
 * A two-method callback through which any class can receive the outcome of an auth request.
 */
package tasks;

/**
 * Hears how an auth request ended: its result or its error.
 */
public interface AuthCallback {
    /**
     * The result arrives as a plain Object, so the receiver casts it to the type it expects.
     */
    void onResult(Object result);

    void onError(Exception e);
}
