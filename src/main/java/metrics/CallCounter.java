/*
 * A mutable public counter field, starting at 0, with no synchronization.
 */
package metrics;

/** A call count that DispatchTimerTask's default kind resets to 0. */
public class CallCounter {
    public int count;
}
