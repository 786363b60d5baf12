/*
 * Declares offer to put a value in and poll to take one out.
 */
package app.sync;

public interface Buffer2 {
    boolean offer(Object val);
    Object poll();
}
