/*
 * Shows a live preview from the legacy camera API and feeds its frames to a preview callback. On
 * resume it opens the camera at once if the texture view is ready; otherwise it gives the view a
 * texture listener. Opening picks the front or back camera from a shared flag, fits a preview size
 * to the requested one and binds the camera to the surfaceTexture field. It then queues one frame
 * buffer and starts the preview. On pause it stops and releases the camera and ends the background
 * thread started on resume. The requested size lives in a static field, so every instance shares
 * the last one set.
 */
package app.appmode.ui;

import listeners.TextureListener;

import android.app.Fragment;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.HandlerThread;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.appmode.AppSharedState;
import com.quavovex.bisoftsuite.fragments.appmode.DetectionAndTracking;
import com.quavovex.bisoftsuite.fragments.appmode.ObjectDetection.AutoFitTextureView;

import java.io.IOException;
import java.util.List;

public final class CameraPreviewFragment extends Fragment {
    private static final SparseIntArray ORIENTATIONS = new SparseIntArray();

    static {
        ORIENTATIONS.append(Surface.ROTATION_0, 90);
        ORIENTATIONS.append(Surface.ROTATION_90, 0);
        ORIENTATIONS.append(Surface.ROTATION_180, 270);
        ORIENTATIONS.append(Surface.ROTATION_270, 180);
    }

    public final Camera.PreviewCallback previewCallback;
    public AutoFitTextureView textureView;
    public Camera camera;
    public final int layoutId;
    public static Size previewSize;
    public HandlerThread backgroundThread;
    public SurfaceTexture surfaceTexture = null;

    /**
     * Installed in onResume when the texture view is not yet available.
     */
    public final TextureListener surfaceTextureListener = new TextureListener(this,1);

    public CameraPreviewFragment(final Camera.PreviewCallback previewCallback, final Size previewSize) {
        this.previewCallback = previewCallback;
        this.layoutId = R.layout.camera_fragment;
        // Static, so creating another instance replaces the size that openCamera reads for all
        // instances.
        CameraPreviewFragment.previewSize = previewSize;
    }

    // The framework recreates the fragment through this one: its frames then go to the host
    // activity, at the size that activity passes.
    public CameraPreviewFragment() {
        this(null, DetectionAndTracking.PREVIEW_SIZE);
    }


    public final void openCamera() {
        final Camera.CameraInfo camInfo = new Camera.CameraInfo();
        // Stays -1 when no camera faces the requested way.
        int cameraId = -1;
        // Search for the requested camera.
        for (int i = 0; i < android.hardware.Camera.getNumberOfCameras(); i++) {
            android.hardware.Camera.getCameraInfo(i, camInfo);
            // With the shared flag set, the first front camera is taken; with it cleared, the
            // first back camera is taken.
            if ((AppSharedState.enabledFlag && camInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) ||
                    (!AppSharedState.enabledFlag && camInfo.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK)) {
                cameraId =i;
                break;
            }
        }

        camera = android.hardware.Camera.open(cameraId);

        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous-picture focus is set only when the device lists it.
            if (focusModes != null
                    && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            // Choose the preview size
            final List<Camera.Size> previewSizes =
                    parameters.getSupportedPreviewSizes();
            // The supported sizes are copied into android.util.Size objects because
            // chooseOptimalSize takes that type.
            final Size[] sizes = new Size[previewSizes.size()];
            int i = 0;
            for (final Camera.Size size : previewSizes) {
                sizes[i++] = new Size(size.width, size.height);
            }
            final Size previewSize =
                    AbstractCameraFragment.chooseOptimalSize(
                            sizes,
                            CameraPreviewFragment.previewSize.getWidth(),
                            CameraPreviewFragment.previewSize.getHeight());
            // The chosen size can differ from the requested one, so the steps below read the size
            // back from the camera.
            parameters.setPreviewSize(previewSize.getWidth(), previewSize.getHeight());
            camera.setDisplayOrientation(0);
            camera.setParameters(parameters);
            // Uses whatever texture the surfaceTexture field holds when this runs.
            camera.setPreviewTexture(surfaceTexture);
        } catch (IOException exception) {
            // On failure the camera is released and the field cleared, so no preview starts and
            // onPause has nothing to stop.
            camera.release();
            camera = null;
            return;
        }

        // Without an explicit callback the host activity receives the frames, so it must implement
        // Camera.PreviewCallback or this cast fails.
        camera.setPreviewCallbackWithBuffer(previewCallback != null ? previewCallback : (Camera.PreviewCallback) getActivity());
        Camera.Size s = camera.getParameters().getPreviewSize();
        // YUV frame: full-size luma plane plus two half-size chroma planes
        int uvHeight = (s.height + 1) / 2;
        // For 640x480, uvHeight is 240, chroma takes 320*240*2 = 153600 bytes and luma 307200,
        // 460800 in all. With only this one buffer queued, the camera delivers the next frame only
        // after the buffer is added back.
        camera.addCallbackBuffer(new byte[(s.width + 1) / 2 * uvHeight * 2 + s.height * s.width]);

        if (s.height < 0 || s.width < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        // Width and height are swapped, so a 640x480 preview gives the view a 480:640 ratio.
        textureView.ratioWidth = s.height;
        textureView.ratioHeight = s.width;
        textureView.requestLayout();

        camera.startPreview();
    }

    @Override
    public final View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        textureView = (AutoFitTextureView) view.findViewById(R.id.texture);
    }


    @Override
    public final void onResume() {
        super.onResume();
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        // When the texture is not available yet, opening waits on the listener.
        if (textureView.isAvailable()) {
            openCamera();
        } else {
            textureView.setSurfaceTextureListener(surfaceTextureListener);
        }
    }

    @Override
    public final void onPause() {
        // The camera is null if it was never opened or if opening failed.
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
        // Waits for the thread to end; if interrupted, the old thread stays in the field.
        backgroundThread.quitSafely();
        try {
            backgroundThread.join();
            backgroundThread = null;
        } catch (final InterruptedException e) {
        }
        super.onPause();
    }

}
