package lifecycle;

// Stand-in for a library service that can be stopped.
public interface ServiceLifecycle {
    void stop();
}
