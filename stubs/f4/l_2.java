package f4;

import app.analytics.a1;

// Firebase Analytics' event store under a shrunk name (stand-in: nothing is stored): counted by its service; j0 is its start-up step.
public class l_2 {
    public final a1 service;

    public l_2(a1 service) {
        this.service = service;
        service.f1++;
    }

    public void E() {
        service.e1++;
    }

    public void j0() {
    }
}
