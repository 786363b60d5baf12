/*
 * Single-method callback taking an untyped result; implementers cast it themselves.
 */
package app.sync;

/** A callback handed one result (app.dispatch2.ListenerDispatcher delivers through it). */
public interface DelayedAction2 {
    void accept(Object result);
}
