package k4;

// A queued listener of a task under its shrunk name: B its lock, C the listener.
public final class n {

    public final Object B = new Object();
    public Object C;

    public n(Object listener) {
        this.C = listener;
    }
}
