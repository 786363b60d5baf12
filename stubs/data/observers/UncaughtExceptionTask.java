package data.observers;

import java.util.concurrent.Callable;

import app.settings.ConnectionEntry;

// Stand-in for Crashlytics' uncaught-exception step: records the crash with its time and thread (no report is sent).
public final class UncaughtExceptionTask implements Callable<Object> {
    public final CrashHandler handler;
    public final long timestamp;
    public final Throwable error;
    public final Thread thread;
    public final ConnectionEntry settings;

    public UncaughtExceptionTask(CrashHandler handler, long timestamp, Throwable error, Thread thread, ConnectionEntry settings) {
        this.handler = handler;
        this.timestamp = timestamp;
        this.error = error;
        this.thread = thread;
        this.settings = settings;
    }

    @Override
    public Object call() {
        synchronized (handler.crashes) {
            handler.crashes.add(this);
        }
        return null;
    }
}
