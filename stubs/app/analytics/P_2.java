package app.analytics;

// Firebase Analytics' upload step under a shrunk name: a the service it runs.
public class P_2 {
    public final a1 a;

    public P_2(a1 a) {
        this.a = a;
    }
}
