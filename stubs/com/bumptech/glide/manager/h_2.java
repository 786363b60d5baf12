package com.bumptech.glide.manager;

// Glide's LifecycleListener under its shrunk name: j runs on start.
public interface h_2 {
    void j();
}
