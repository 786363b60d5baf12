/*
 * start runs work on the calling thread only once ready is true and work is set, and it runs again
 * on every such call.
 */
package app.dispatch2;

// Stand-in for a library's deferred task (DispatchRunnable case 3): start() runs the work once it is ready; nothing in the app creates one.
public class PendingTask {
    public boolean ready;
    public Runnable work;

    public void start() {
        if (this.ready && this.work != null) {
            this.work.run();
        }
    }
}
