package common;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

// Stand-in for ML Kit's CloseGuard reference: watches an object and is queued once it is gone.
public class DialogClickListener extends PhantomReference<Object> {
    public final Set<DialogClickListener> references;

    public DialogClickListener(Object referent, ReferenceQueue<? super Object> queue, Set<DialogClickListener> references) {
        super(referent, queue);
        this.references = references;
    }
}
