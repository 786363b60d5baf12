package androidx.lifecycle;

import java.util.HashMap;

/**
 * LiveData under its shrunk name, over the real LiveData: e observes for an owner, f observes with no owner, i removes an
 * observer, j sets the value; g and h run when the first observer becomes active and the last inactive.
 */
public class u_2 extends LiveData<Object> {

    // shrunk observer -> the real observer that forwards to it
    public final HashMap<x_2, Observer<Object>> observers = new HashMap<>();

    public final void e(o_2 owner, x_2 observer) {
        Observer<Object> forward = observers.get(observer);
        if (forward == null) {
            forward = observer::b;
            observers.put(observer, forward);
        }
        observe(owner, forward);
    }

    // observes with no owner (observeForever)
    public final void f(x_2 observer) {
        Observer<Object> forward = observers.get(observer);
        if (forward == null) {
            forward = observer::b;
            observers.put(observer, forward);
        }
        observeForever(forward);
    }

    public void i(x_2 observer) {
        Observer<Object> forward = observers.remove(observer);
        if (forward != null) {
            removeObserver(forward);
        }
    }

    public void j(Object value) {
        setValue(value);
    }

    public void g() {
    }

    public void h() {
    }

    @Override
    protected final void onActive() {
        g();
    }

    @Override
    protected final void onInactive() {
        h();
    }
}
