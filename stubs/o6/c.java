package o6;

import java.util.Iterator;

// Kotlin's Sequence under its shrunk name.
public interface c<T> {
    Iterator<T> iterator();
}
