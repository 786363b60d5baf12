package app.analytics;

// A Firebase Analytics upload component under a shrunk name (stand-in): counted by its service when made and when E initializes it.
public class V0 {
    public final a1 service;

    public V0(a1 service) {
        this.service = service;
        service.f1++;
    }

    public void E() {
        service.e1++;
    }
}
