package o6;

import java.util.Iterator;
import java.util.NoSuchElementException;

import e6.a_2;
import e6.f_2;

// Kotlin's SequenceBuilderIterator under its shrunk name: B the continuation that yields the next values (no coroutine
// runs here, so the sequence holds no values).
public class d_2 implements Iterator<Object>, a_2 {
    public a_2 B;

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }

    @Override
    public f_2 getContext() {
        return f_2.EMPTY;
    }
}
