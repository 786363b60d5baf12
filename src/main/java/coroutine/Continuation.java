package coroutine;

import kotlin.coroutines.CoroutineContext;

/**
 * getContext supplies the coroutine context. resumeWith takes the resulting object.
 */
public interface Continuation {
    CoroutineContext getContext();

    void resumeWith(Object obj);
}
