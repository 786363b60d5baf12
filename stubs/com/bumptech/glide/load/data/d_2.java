package com.bumptech.glide.load.data;

// Glide's DataFetcher.DataCallback under its shrunk name: i gets the loaded data, g the failure.
public interface d_2 {
    void i(Object data);

    void g(Exception e);
}
