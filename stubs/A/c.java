package A;

// Guava's FutureCallback under its shrunk name: f on success, y on failure.
public interface c {
    void f(Object result);

    void y(Throwable error);
}
