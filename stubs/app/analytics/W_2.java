package app.analytics;

// Firebase Analytics' upload scheduler under a shrunk name (stand-in: nothing is scheduled).
public class W_2 {
    public final a1 service;

    public W_2(a1 service) {
        this.service = service;
    }
}
