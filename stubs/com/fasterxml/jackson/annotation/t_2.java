package com.fasterxml.jackson.annotation;

// Jackson's JsonFormat.Value under its shrunk name: a thin holder of the served value; empty has nothing set.
public final class t_2 {
    public final JsonFormat.Value value;

    public t_2(JsonFormat.Value value) {
        this.value = value;
    }

    public static t_2 empty() {
        return new t_2(JsonFormat.Value.empty());
    }
}
