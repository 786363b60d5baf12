package common;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

// Stand-in for ML Kit's shared-detector reference count: how many users hold it and whether it is still open.
public class RefCounter {
    public final Object refCount = new AtomicInteger();
    public final Object active = new AtomicBoolean(true);
}
