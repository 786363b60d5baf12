package androidx.fragment.app;

// Fragment's animation-end callback under its shrunk name: f runs when the animation is done.
public interface e_2 {
    void f();
}
