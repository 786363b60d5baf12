package androidx.lifecycle;

// Observer under its shrunk name: b receives each new value.
public interface x_2 {

    void b(Object value);
}
