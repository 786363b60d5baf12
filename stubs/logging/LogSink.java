package logging;

// Stand-in for a Firebase provider: get gives its value.
public interface LogSink {
    Object get();
}
