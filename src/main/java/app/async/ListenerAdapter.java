/*
 * Forwards either outcome of one future to completer, so that a second future finishes the same
 * way.
 */
package app.async;

import futures.FutureCompleter;

/**
 * Hands a future's outcome on to the completer of another future.
 */
public final class ListenerAdapter implements ResultCallback {
    public final FutureCompleter completer;

    public ListenerAdapter(FutureCompleter completer) {
        this.completer = completer;
    }

    @Override
    public void onSuccess(Object obj) {
        completer.set(obj);
    }

    /**
     * A failure passes through as the same throwable.
     */
    @Override
    public void onFailure(Throwable throwable) {
        completer.setException(throwable);
    }
}
