package app.analytics;

// Stand-in for Firebase Analytics' flag supplier: its current value.
public interface ValueSource {
    Object get();
}
