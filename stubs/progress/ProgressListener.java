package progress;

// Stand-in for a dependency-injection factory's get().
public interface ProgressListener {
    Object buildResult();
}
