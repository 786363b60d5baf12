package app.observer;

import androidx.lifecycle.x_2;

// Stand-in for androidx loader's LoaderObserver: hands each result to its callbacks and remembers that it did.
public class Loader implements x_2 {
    public final Object callback;
    public boolean deliveredData;

    public Loader(Object callback) {
        this.callback = callback;
    }

    @Override
    public void b(Object value) {
        deliveredData = true;
    }
}
