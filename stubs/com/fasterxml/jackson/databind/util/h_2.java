package com.fasterxml.jackson.databind.util;

// Jackson's ClassUtil under its shrunk name: h makes an instance through the served ClassUtil.
public final class h_2 {

    public static <T> T h(Class<T> cls, boolean canFixAccess) {
        return ClassUtil.createInstance(cls, canFixAccess);
    }
}
