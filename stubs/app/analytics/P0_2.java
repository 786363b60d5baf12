package app.analytics;

// A Firebase Analytics upload component under a shrunk name (stand-in): counted by its service when made and when E initializes it.
public class P0_2 {
    public final a1 service;
    // G the first-open time
    public final S_2 G = new S_2();

    public P0_2(a1 service) {
        this.service = service;
        service.f1++;
    }

    public void E() {
        service.e1++;
    }
}
