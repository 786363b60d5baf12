package app.runnables;

import app.http.HttpCall;

// A call listener that runs its runnable.
public final class RunnableCallback implements HttpCall.Listener {
    public final Runnable runnable;
    public final int kind;

    public RunnableCallback(Runnable runnable, int kind) {
        this.runnable = runnable;
        this.kind = kind;
    }

    @Override
    public void call(Object... args) {
        runnable.run();
    }
}
