/*
 * Coroutine context key type that declares a constant default value of zero.
 */
package coroutine;

import kotlin.coroutines.CoroutineContext;

public interface ContinuationMarker extends CoroutineContext.Key {
    public static final int DEFAULT_VALUE = 0;
}
