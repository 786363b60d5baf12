package refs;

import java.lang.ref.ReferenceQueue;
import java.util.HashSet;
import java.util.Set;

// Stand-in for Glide's ActiveResources: the queue of dead references (value) and release() that forgets one.
public class ReferenceOwner {
    public final ReferenceQueue<Object> value = new ReferenceQueue<>();
    public final Set<ViewReference> active = new HashSet<>();

    public synchronized void release(ViewReference reference) {
        active.remove(reference);
    }
}
