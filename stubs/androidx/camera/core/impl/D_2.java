package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.List;

// CameraX's CaptureConfig under its shrunk name: a the surfaces, b the options, c the template, e the callbacks, g the tags.
public final class D_2 {
    public final List<J_2> a;
    public final F_2 b;
    public final int c;
    public final List<j_2> e;
    public final s0_2 g;

    public D_2(List<J_2> surfaces, F_2 options, int template, List<j_2> callbacks, s0_2 tags) {
        this.a = new ArrayList<>(surfaces);
        this.b = options;
        this.c = template;
        this.e = new ArrayList<>(callbacks);
        this.g = tags;
    }
}
