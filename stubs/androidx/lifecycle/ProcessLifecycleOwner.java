package androidx.lifecycle;

import androidx.annotation.NonNull;

/**
 * ProcessLifecycleOwner (lifecycle-process is not on the class path here): the app's process-wide
 * lifecycle with the counts of started and resumed activities and whether pause and stop were sent.
 */
public class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner sInstance = new ProcessLifecycleOwner();

    public int mStartedCounter;
    public int mResumedCounter;
    public boolean mPauseSent = true;
    public boolean mStopSent = true;
    public final LifecycleRegistry mRegistry = new LifecycleRegistry(this);

    @NonNull
    public static LifecycleOwner get() {
        return sInstance;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mRegistry;
    }
}
