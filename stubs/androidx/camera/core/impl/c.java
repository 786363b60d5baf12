package androidx.camera.core.impl;

// CameraX's Config.Option under its shrunk name: a is the option's id.
public final class c {
    public final Object token;
    public final String a;
    public final Class<?> valueClass;

    public c(Object token, String id, Class<?> valueClass) {
        this.token = token;
        this.a = id;
        this.valueClass = valueClass;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof c && ((c) o).a.equals(a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
