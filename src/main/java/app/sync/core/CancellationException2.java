/*
 * Unchecked exception for a canceled operation; a null message becomes a fixed default text.
 */
package app.sync.core;

public final class CancellationException2 extends RuntimeException {

    public CancellationException2() {
        this(null);
    }

    public CancellationException2(String message) {
        super(message != null ? message.toString() : "The operation has been canceled.");
    }
}
