/*
 * Static checks that return the value when it passes and throw at once when it does not.
 */
package checks;

/** Argument and state checks that fail fast with the usual exceptions. */
public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static String checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    /**
     * The message comes first and is used only when the condition is false.
     */
    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            // Thrown without a message, so the stack trace is the only clue.
            throw new IllegalStateException();
        }
    }
}
