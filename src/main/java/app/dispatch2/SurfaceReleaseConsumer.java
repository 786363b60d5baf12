package app.dispatch2;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import app.session.SurfaceEvent;
import androidx.core.util.Consumer;

/**
 * Releases a texture and its surface when an event arrives, then lets the owner check whether it
 * can release.
 */
public final class SurfaceReleaseConsumer implements Consumer {
    public final SurfaceQueue owner;
    public final SurfaceTexture surfaceTexture;
    public final Surface surface;

    public SurfaceReleaseConsumer(SurfaceQueue owner, SurfaceTexture surfaceTexture, Surface surface) {
        this.owner = owner;
        this.surfaceTexture = surfaceTexture;
        this.surface = surface;
    }

    @Override
    public final void accept(Object o) {
        SurfaceEvent event = (SurfaceEvent) o;
        SurfaceQueue owner = this.owner;
        owner.getClass();
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        // The frame listener is detached first so no frame callback reaches a released texture.
        surfaceTexture.setOnFrameAvailableListener(null);
        surfaceTexture.release();
        this.surface.release();
        // The count drops before checkRelease so the owner sees this surface as gone.
        owner.activeSurfaceCount--;
        owner.checkRelease();
    }
}
