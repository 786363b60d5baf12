package com.google.android.gms.internal.measurement;

// Firebase Analytics' measurement flags under their shrunk name (stand-in): each flag gives its default value.
public final class S2_2 {
    public static final S2_2 a = new S2_2(0L);
    public static final S2_2 b = new S2_2(0L);
    public static final S2_2 c = new S2_2(0L);
    public static final S2_2 e = new S2_2("");
    public static final S2_2 f = new S2_2(0L);
    public static final S2_2 g = new S2_2(0L);
    public static final S2_2 i = new S2_2(0L);
    public static final S2_2 j = new S2_2(0L);
    public static final S2_2 k = new S2_2(0L);
    public static final S2_2 l = new S2_2(0L);
    public static final S2_2 m = new S2_2(0L);
    public static final S2_2 n = new S2_2(0L);
    public static final S2_2 o = new S2_2(0L);
    public static final S2_2 p = new S2_2(0L);
    public static final S2_2 q = new S2_2(0L);
    public static final S2_2 r = new S2_2(0L);
    public static final S2_2 s = new S2_2(0L);
    public static final S2_2 u = new S2_2(0L);
    public static final S2_2 v = new S2_2(0L);
    public static final S2_2 z = new S2_2(0L);
    public static final S2_2 D = new S2_2(0L);
    public static final S2_2 G = new S2_2(0L);
    public static final S2_2 H = new S2_2(0L);

    /**
     * Every flag here gives 0 or an empty string fixed at construction, never a configured value.
     */
    public final Object value;

    public S2_2(Object value) {
        this.value = value;
    }

    public Object b() {
        return value;
    }
}
