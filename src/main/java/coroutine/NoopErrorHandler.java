package coroutine;

/**
 * One shared instance. The class declares no members beyond it.
 */
public final class NoopErrorHandler implements ResultCallback {
    public static final NoopErrorHandler INSTANCE = new NoopErrorHandler();
}
