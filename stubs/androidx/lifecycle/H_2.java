package androidx.lifecycle;

// ViewModel under its shrunk name: a runs when it is cleared.
public abstract class H_2 extends ViewModel {

    public void a() {
    }

    @Override
    protected final void onCleared() {
        a();
    }
}
