/*
 * Wraps the android.hardware.Camera API. openCamera picks the first camera with the wanted facing,
 * asks for a 640x480 NV21 preview and reads back the size granted. It then sets the display
 * rotation and installs a callback that passes each frame, that size, the rotation and the overlay
 * to the current FrameProcessor. One start shows the preview on a SurfaceHolder and the other on
 * an off-screen texture; both do nothing while a camera is open. stop undoes either and may be
 * followed by another start.
 */
package com.quavovex.bisoftsuite.fragments;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.quavovex.bisoftsuite.fragments.appmode.emotion.GraphicOverlay;

import java.io.IOException;
import java.nio.ByteBuffer;

import processor.FrameProcessor;

/**
 * Opens the camera (back = 0, front = 1), shows its preview and hands each preview frame to the
 * frame processor.
 */
public class CameraSource {
    public static final int CAMERA_FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK;
    public static final int CAMERA_FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT;
    // Asked-for preview size; the camera may pick the nearest one it has.
    public static final int PREVIEW_WIDTH = 640;
    public static final int PREVIEW_HEIGHT = 480;

    public final Activity activity;
    /**
     * Cleared when the source is built, and handed to the processor with every frame.
     */
    public final GraphicOverlay overlay;
    public Camera camera;
    /**
     * Read only in openCamera, so setFacing affects the next start, not a camera already open.
     */
    public int facing = CAMERA_FACING_BACK;
    public Size previewSize;
    /**
     * Set by each open from the camera's mounting and the current display rotation; used for the
     * display, the frames and the preview's overlay sizing.
     */
    public int rotationDegrees;
    /**
     * Can be replaced while frames arrive; the preview callback copies it to a local first.
     */
    public FrameProcessor frameProcessor;
    // Used when the preview is not shown on a surface.
    public SurfaceTexture dummyTexture;

    public CameraSource(Activity activity, GraphicOverlay overlay) {
        this.activity = activity;
        this.overlay = overlay;
        overlay.clear();
    }

    public final synchronized void setMachineLearningFrameProcessor(FrameProcessor processor) {
        frameProcessor = processor;
    }

    /**
     * Frames still reach the processor with nothing on screen, because the preview goes to a
     * texture.
     */
    public final synchronized void start() throws IOException {
        if (camera != null) {
            return;
        }
        camera = openCamera();
        dummyTexture = new SurfaceTexture(100);
        camera.setPreviewTexture(dummyTexture);
        camera.startPreview();
    }

    public final synchronized void start(SurfaceHolder holder) throws IOException {
        if (camera != null) {
            return;
        }
        camera = openCamera();
        camera.setPreviewDisplay(holder);
        camera.startPreview();
    }

    /**
     * The callback is removed before release so no further frame reaches the processor; setting
     * camera and texture to null lets a later start open again.
     */
    public final synchronized void stop() {
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
        if (dummyTexture != null) {
            dummyTexture.release();
            dummyTexture = null;
        }
    }

    public final void release() {
        stop();
    }

    public final Size getPreviewSize() {
        return previewSize;
    }

    public final int getCameraFacing() {
        return facing;
    }

    public final synchronized void setFacing(int facing) {
        this.facing = facing;
    }

    public final Camera openCamera() throws IOException {
        int id = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                id = i;
                break;
            }
        }
        // Example: asking for the front camera on a device with only a back one finds no id and
        // fails here, before anything is opened.
        if (id == -1) {
            throw new IOException("No camera facing " + facing);
        }
        Camera opened = Camera.open(id);
        Camera.Parameters parameters = opened.getParameters();
        parameters.setPreviewSize(PREVIEW_WIDTH, PREVIEW_HEIGHT);
        parameters.setPreviewFormat(ImageFormat.NV21);
        opened.setParameters(parameters);
        // Read back after setting, because the camera may hold a size other than 640x480; frame
        // widths and the overlay use this one.
        Camera.Size size = opened.getParameters().getPreviewSize();
        previewSize = new Size(size.width, size.height);
        rotationDegrees = rotationOf(info);
        opened.setDisplayOrientation(rotationDegrees);
        opened.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera cam) {
                // Copied once so the null test and the call use the same processor even if it is
                // replaced meanwhile.
                FrameProcessor processor = frameProcessor;
                if (processor != null && data != null) {
                    // Width and height are those of the unrotated frame; the receiver gets the
                    // rotation separately.
                    processor.processFrame(ByteBuffer.wrap(data), previewSize.getWidth(), previewSize.getHeight(), rotationDegrees, overlay);
                }
            }
        });
        return opened;
    }

    // The angle between the camera's image and the screen as it is turned now.
    public final int rotationOf(Camera.CameraInfo info) {
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        // Example: a front camera mounted at 270 with the display at 0 gives (360 - 270) % 360 =
        // 90; the front image is mirrored, hence the different formula.
        if (info.facing == CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Example: a back camera mounted at 90 gives 90 with the display at 0, and 0 with it at
        // 90.
        return (info.orientation - degrees + 360) % 360;
    }
}
