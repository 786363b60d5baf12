package k4;

import tasks.SuccessListener;

// The Tasks API's OnSuccessListener under its shrunk name: f receives the result.
public interface e_2<T> extends SuccessListener {

    void f(T result);

    @Override
    @SuppressWarnings("unchecked")
    default void onSuccess(Object result) {
        f((T) result);
    }
}
