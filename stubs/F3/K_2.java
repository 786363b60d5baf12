package F3;

// Preconditions under its shrunk name: h checks an object is not null, j checks an argument.
public final class K_2 {

    public static <T> T h(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static void j(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
