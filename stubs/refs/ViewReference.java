package refs;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

// Stand-in for Glide's ResourceWeakReference: a weak reference queued once its object is gone.
public class ViewReference extends WeakReference<Object> {
    public ViewReference(Object referent, ReferenceQueue<Object> queue) {
        super(referent, queue);
    }
}
