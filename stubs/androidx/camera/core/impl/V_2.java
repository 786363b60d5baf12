package androidx.camera.core.impl;

import androidx.lifecycle.x_2;

import app.controls.ComponentRunnable;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * CameraX's LiveDataObservable.LiveDataObserverAdapter under its shrunk name: hands each value (as
 * a W_2) on the executor to the observer y (ComponentRunnable kind 14) while x (active) is set.
 */
public final class V_2 implements x_2 {
    public final AtomicBoolean x = new AtomicBoolean(true);
    public final Object y;
    public final Executor executor;

    public V_2(Executor executor, Object observer) {
        this.executor = executor;
        this.y = observer;
    }

    @Override
    public void b(Object value) {
        executor.execute(new ComponentRunnable(14, this, value instanceof W_2 ? value : new W_2(value)));
    }
}
