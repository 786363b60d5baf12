package engine;

// Stand-in for an engine.io job that holds the callback it runs.
public final class CallbackHolder {
    public final Object callback;

    public CallbackHolder(Object callback) {
        this.callback = callback;
    }
}
