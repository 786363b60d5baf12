package apiclient;

// Stand-in for Play services' BackgroundDetector.BackgroundStateChangeListener.
public final class BackgroundListener {
    public final Object target;
    public final int kind;

    public BackgroundListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
