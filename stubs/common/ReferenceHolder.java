package common;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

// Stand-in for ML Kit's CloseGuard.Factory: the queue cleared objects arrive on and the references it watches.
public class ReferenceHolder {
    public final ReferenceQueue<Object> queue = new ReferenceQueue<>();
    public final Set<DialogClickListener> references = Collections.synchronizedSet(new HashSet<>());
}
