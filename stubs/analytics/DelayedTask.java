package analytics;

// Stand-in for Firebase Analytics' network watcher: isReady tells whether an upload can go out now.
public class DelayedTask {
    public boolean ready = true;

    public boolean isReady() {
        return ready;
    }
}
