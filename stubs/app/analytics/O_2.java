package app.analytics;

// A Firebase Analytics upload component under a shrunk name (stand-in): counted by its service when made and when E initializes it.
public class O_2 {
    public final a1 service;
    public final int kind;

    public O_2(a1 service, int kind) {
        this.service = service;
        this.kind = kind;
        service.f1++;
    }

    public void E() {
        service.e1++;
    }
}
