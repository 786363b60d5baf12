package com.google.gson;

import java.lang.reflect.Type;

// Gson under its shrunk name: e writes JSON, b reads it.
public final class k_2 {

    public final Gson gson = new Gson();

    public final String e(Object value) {
        return gson.toJson(value);
    }

    public final Object b(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
