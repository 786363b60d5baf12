package com.bumptech.glide.manager;

// A shrunk Glide supplier: k gives a new value.
public interface f_2 {
    Object k();
}
