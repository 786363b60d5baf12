package com.bumptech.glide.manager;

// Glide's Lifecycle under its shrunk name: d adds a listener, k removes it.
public interface g_2 {
    void d(h_2 listener);

    void k(h_2 listener);
}
