/*
 * No-argument callback that CancellationSignal runs when its operation is canceled.
 */
package app.sync.core;

public interface Callback {
    void run();
}
