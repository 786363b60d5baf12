package observe;

// Stand-in for a library check whether a feature is supported.
public interface DataSink {
    boolean isSupported();
}
