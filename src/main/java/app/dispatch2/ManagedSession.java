/*
 * Holds two flags. close sets only closed and leaves released as it is.
 */
package app.dispatch2;

// Stand-in for a library's closable session (DispatchRunnable case 5); nothing in the app creates one.
public class ManagedSession {
    public boolean released;
    public boolean closed;

    public void close() {
        this.closed = true;
    }
}
