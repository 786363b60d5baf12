package f6;


// Kotlin's BaseContinuationImpl under its shrunk name: create makes the continuation of a coroutine body.
public abstract class a_2 implements e6.a_2 {
    public abstract e6.a_2 create(Object value, e6.a_2 completion);
}
