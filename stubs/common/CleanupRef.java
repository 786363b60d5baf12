package common;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

// Stand-in for a cleaner's phantom reference: the registry that keeps it alive and the cleanup to run once its object is gone.
public final class CleanupRef extends PhantomReference<Object> {
    public final Set registry;
    public final Runnable cleanup;

    public CleanupRef(Object referent, ReferenceQueue<Object> queue, Set registry, Runnable cleanup) {
        super(referent, queue);
        this.registry = registry;
        this.cleanup = cleanup;
        registry.add(this);
    }
}
