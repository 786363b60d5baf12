package androidx.camera.lifecycle;

// Stand-in for CameraX's ProcessCameraProvider (the camera is a device): binds use cases, frames come from the test.

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import app.async.FutureUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * CameraX stand-in (the camera is a device): one provider per process that keeps which use cases
 * are bound to the camera.
 */
public final class ProcessCameraProvider {

    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    public final List<UseCase> bound = new ArrayList<>();
    public CameraSelector selector;

    @SuppressWarnings("unchecked")
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return (ListenableFuture<ProcessCameraProvider>) (ListenableFuture<?>) FutureUtils.immediateFuture(INSTANCE);
    }

    /**
     * The owner is ignored and the use cases are only listed, so nothing starts or stops with its
     * lifecycle as in CameraX; each call also replaces the kept selector.
     */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        this.selector = selector;
        bound.addAll(Arrays.asList(useCases));
        return new Camera(selector);
    }

    public boolean isBound(UseCase useCase) {
        return bound.contains(useCase);
    }

    public void unbindAll() {
        bound.clear();
    }
}
