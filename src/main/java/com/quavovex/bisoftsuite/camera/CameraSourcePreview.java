/*
 * Holds one full-size SurfaceView and starts a CameraSource on it only when two conditions meet:
 * start has been called and surfaceAvailable is true. start records the source and overlay and
 * tries at once, and onLayout tries again on every layout, so whichever comes later opens the
 * camera. After starting, startCamera tells the overlay the upright frame size and whether the
 * image is mirrored, then clears it.
 */
package com.quavovex.bisoftsuite.camera;

import app.camera4.PreviewSurfaceCallback;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Size;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.quavovex.bisoftsuite.fragments.CameraSource;
import com.quavovex.bisoftsuite.fragments.appmode.emotion.GraphicOverlay;

import java.io.IOException;

/**
 * The camera mode preview: one SurfaceView; the camera starts once a start was asked for and the
 * surface is there, whichever comes last.
 */
public class CameraSourcePreview extends ViewGroup {
    /**
     * Set by start and cleared once the camera runs, so later layouts don't start it again;
     * surfaceAvailable is never set in this class, and startCamera only reads it.
     */
    public boolean startRequested;
    public boolean surfaceAvailable;
    public final SurfaceView surfaceView;
    public CameraSource cameraSource;
    public GraphicOverlay overlay;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new PreviewSurfaceCallback(this, 0));
        addView(surfaceView);
    }

    public final void start(CameraSource cameraSource, GraphicOverlay overlay) throws IOException {
        this.cameraSource = cameraSource;
        this.overlay = overlay;
        startRequested = true;
        startCamera();
    }

    public final void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    public final void startCamera() throws IOException {
        if (startRequested && surfaceAvailable) {
            cameraSource.start(surfaceView.getHolder());
            if (overlay != null) {
                // The overlay maps the upright frame (the faces' coordinates) onto the view.
                Size size = cameraSource.getPreviewSize();
                // At 90 or 270 degrees width and height swap: a 640x480 preview gives the overlay
                // 480 wide and 640 high.
                boolean turned = cameraSource.rotationDegrees == 90 || cameraSource.rotationDegrees == 270;
                overlay.setImageSourceInfo(turned ? size.getHeight() : size.getWidth(), turned ? size.getWidth() : size.getHeight(),
                        cameraSource.getCameraFacing() == CameraSource.CAMERA_FACING_FRONT);
                overlay.clear();
            }
            startRequested = false;
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
        // onLayout cannot throw a checked exception, so a failed camera start is only printed; the
        // children are already laid out by then.
        try {
            startCamera();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
