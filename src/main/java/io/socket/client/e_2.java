/*
 * Stores a target object and an integer kind; run reads neither, so every instance behaves the
 * same whatever it was built with.
 */
package io.socket.client;

/**
 * The app's own follow-up runnable of DispatchTimerTask kind 12 (merged into this package).
 * Its work was lost, and no timer is ever built with that kind, so it does nothing.
 */
public final class e_2 implements Runnable {
    public final Object target;
    public final int kind;

    public e_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
