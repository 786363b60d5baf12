/*
 * Receives an operation's outcome: a result object or a failure.
 */
package app.async;

public interface ResultCallback {

    public abstract void onSuccess(Object obj);

    public abstract void onFailure(Throwable throwable);
}
