package app.dispatch2;

import java.util.function.Consumer;

// A CameraX surface-result consumer (PreviewView's callbacks, kinds 2 and 3): keeps the last result it was given.
public final class SurfaceConsumer implements Consumer<Object> {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final int kind;
    public Object lastResult;

    public SurfaceConsumer(Object owner, Object first, Object second, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        lastResult = result;
    }
}
