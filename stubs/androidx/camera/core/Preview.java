package androidx.camera.core;

// CameraX stand-in: the preview use case; its frames go to the surface provider (a PreviewView).
public final class Preview extends UseCase {

    /**
     * Declares no method here, while CameraX's SurfaceProvider has onSurfaceRequested for each
     * surface request.
     */
    public interface SurfaceProvider {
    }

    public SurfaceProvider surfaceProvider;

    public void setSurfaceProvider(SurfaceProvider provider) {
        this.surfaceProvider = provider;
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
