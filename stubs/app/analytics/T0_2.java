package app.analytics;

// Firebase Analytics' upload alarm under a shrunk name (stand-in: there is no alarm to cancel).
public class T0_2 {
    public void a() {
    }
}
