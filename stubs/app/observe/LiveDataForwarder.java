package app.observe;

// Stand-in for CameraX's LiveDataObservable: target is its LiveData (ComponentRunnable kind 13).
public final class LiveDataForwarder {
    public final Object target;

    public LiveDataForwarder(Object target) {
        this.target = target;
    }
}
