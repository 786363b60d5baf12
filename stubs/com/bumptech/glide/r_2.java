package com.bumptech.glide;

import com.bumptech.glide.manager.g_2;
import com.bumptech.glide.manager.h_2;

// Glide's RequestManager under its shrunk name: a thin listener over the served RequestManager; B is its lifecycle.
public class r_2 implements h_2 {
    public final g_2 B;
    public final RequestManager manager;

    public r_2(g_2 lifecycle, RequestManager manager) {
        this.B = lifecycle;
        this.manager = manager;
    }

    @Override
    public void j() {
        // Only start is forwarded; no stop or destroy.
        manager.onStart();
    }
}
