package ui;

// Stand-in for a library callback told when a screen stops.
public interface StopCallback {
    void onStopped();
}
