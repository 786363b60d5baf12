package data.observers;

// Stand-in for Crashlytics' log write: adds one timestamped line to the session log.
public final class BreadcrumbEvent implements Runnable {
    public final EventSink sink;
    public final long time;
    public final String message;

    public BreadcrumbEvent(EventSink sink, long time, String message) {
        this.sink = sink;
        this.time = time;
        this.message = message;
    }

    @Override
    public void run() {
        synchronized (sink.log) {
            sink.log.add(time + " " + message);
        }
    }
}
