package A;

// Guava's FutureCallback under its shrunk name: f on success, y on failure.
public interface c<V> {
    void f(V result);

    void y(Throwable error);
}
