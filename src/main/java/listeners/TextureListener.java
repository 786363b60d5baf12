/*
 * Bridges TextureView surface callbacks to the camera preview fragment. When the surface becomes
 * available, it is stored on the fragment before openCamera runs, so the camera always finds the
 * texture already set. Size changes and frame updates are ignored.
 */
package listeners;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import app.appmode.ui.CameraPreviewFragment;

/**
 * Opens the preview fragment's camera once its texture is there.
 */
public final class TextureListener implements TextureView.SurfaceTextureListener {
    public final CameraPreviewFragment fragment;
    public final int kind;

    public TextureListener(CameraPreviewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        fragment.surfaceTexture = texture;
        fragment.openCamera();
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // Returning true tells the TextureView that it may release the surface texture once this
        // callback returns.
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
