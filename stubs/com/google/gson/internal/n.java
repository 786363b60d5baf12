package com.google.gson.internal;

// Gson's ObjectConstructor under its shrunk name: C makes a new instance.
public interface n {
    Object C();
}
