package coroutine;

/**
 * getContext supplies an AiController. resumeWith takes the resulting object.
 */
public interface Continuation {
    AiController getContext();

    void resumeWith(Object obj);
}
