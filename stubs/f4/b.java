package f4;

import app.analytics.a1;

// A Firebase Analytics upload component under a shrunk name (stand-in): counted by its service when made and when E initializes it.
public class b {
    public final a1 service;

    public b(a1 service) {
        this.service = service;
        service.f1++;
    }

    public void E() {
        service.e1++;
    }
}
