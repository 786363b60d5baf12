package data.observers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

// Stand-in for Crashlytics' CrashlyticsController: keeps the session log; writer runs each write in turn.
public final class EventSink {
    public final List<String> log = new ArrayList<>();
    public final Writer writer = new Writer();

    public static final class Writer {
        private final Executor executor = Runnable::run;

        public void write(Runnable job) {
            executor.execute(job);
        }
    }
}
