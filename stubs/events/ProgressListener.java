package events;

// Stand-in for a progress callback: a name and a count.
public interface ProgressListener {
    void onProgress(String progress, long total);
}
