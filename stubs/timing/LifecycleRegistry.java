package timing;

// Stand-in for Firebase transport's wall-time clock singleton.
public final class LifecycleRegistry implements Clock {
    public static final LifecycleRegistry INSTANCE = new LifecycleRegistry();

    @Override
    public long getTime() {
        return System.currentTimeMillis();
    }
}
