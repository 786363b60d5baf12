/*
 * Coroutine context key exposed through one shared INSTANCE.
 */
package coroutine;

import kotlin.coroutines.CoroutineContext;

public final class NoopErrorHandler implements CoroutineContext.Key {
    public static final NoopErrorHandler INSTANCE = new NoopErrorHandler();
}
