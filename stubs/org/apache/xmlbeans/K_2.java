package org.apache.xmlbeans;

import java.lang.ref.SoftReference;

// An XmlBeans per-thread cache under a shrunk name: a holds each thread's soft reference to its h_2.
public final class K_2 {
    public static final ThreadLocal<SoftReference<h_2>> a = ThreadLocal.withInitial(() -> new SoftReference<>(null));
}
