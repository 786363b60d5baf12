/*
 * Single-method callback; implementers receive each direction code as an int.
 */
package app.state;

/** Gets the direction code of the path being traced (0 stops). */
public interface DirectionListener {
    void sendTraceCommand(int position);
}
