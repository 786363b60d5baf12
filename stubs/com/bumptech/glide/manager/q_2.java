package com.bumptech.glide.manager;

// Glide's connectivity listener type under its shrunk name (only handed to an observable here).
public interface q_2 {
}
