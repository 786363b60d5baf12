/*
 * Runs two camera screens against Robolectric's shadow camera and a face detector fed from a
 * static queue. Each test checks that a detected face ends up as a bitmap graphic on that screen's
 * own overlay. startCamera fires the preview surface's callbacks to open the camera. frame pushes
 * one preview buffer and waits for the frame processor, so each assertion follows a finished
 * detection. The face queue is static and shared, which is why it is emptied before and after
 * every test.
 */
package com.quavovex.bisoftsuite.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import app.emotion.callbacks.OverlayBitmap;

import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetector;
import com.quavovex.bisoftsuite.custom.MyApplication;
import com.quavovex.bisoftsuite.fragments.appmode.emotion.GraphicOverlay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import processor.FrameProcessor;

@RunWith(RobolectricTestRunner.class)
public class FaceTrackingTest {

    @Before
    public void setUp() {
        FaceDetector.facesInNextImage.clear();
        // The application is granted the camera permission the screens need, and one back-facing
        // camera is registered at id 0.
        shadowOf(MyApplication.instance).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    @After
    public void tearDown() {
        FaceDetector.facesInNextImage.clear();
        // Registered camera info is kept statically by the shadow, so it is cleared for the next
        // test.
        ShadowCamera.clearCameraInfo();
    }

    @Test
    public void cameraModeDrawsEachFaceOnItsOverlayUntilItLeaves() throws Exception {
        CameraModeActivity activity = Robolectric.buildActivity(CameraModeActivity.class).setup().get();
        Camera camera = startCamera(activity.preview);
        // The face's box spans x 200 to 300 and y 100 to 220 on the 640 by 480 frame.
        FaceDetector.facesInNextImage.add(new Face(new Rect(200, 100, 300, 220), 1));
        frame(activity.preview, camera);
        assertEquals(1, activity.overlay.graphics.size());
        OverlayBitmap graphic = (OverlayBitmap) activity.overlay.graphics.get(0);
        assertSame(activity.overlay, graphic.overlay);
        // The face's box on the frame-sized image.
        assertEquals(640, graphic.bitmap.getWidth());
        // Point (200, 160) lies on the box's left edge, halfway down, so it carries the box
        // colour.
        assertEquals(Color.GREEN, graphic.bitmap.getPixel(200, 160));
        // The face has left the next frame: its graphic is taken off.
        frame(activity.preview, camera);
        assertEquals(0, activity.overlay.graphics.size());
    }

    @Test
    public void googlyEyesDrawsOnItsOverlay() throws Exception {
        GooglyEyesActivity activity = Robolectric.buildActivity(GooglyEyesActivity.class).setup().get();
        Camera camera = startCamera(activity.preview);
        FaceDetector.facesInNextImage.add(new Face(new Rect(200, 100, 320, 220), 4));
        frame(activity.preview, camera);
        GraphicOverlay overlay = activity.hostContext;
        assertEquals(1, overlay.graphics.size());
        OverlayBitmap graphic = (OverlayBitmap) overlay.graphics.get(0);
        // The face's tracker draws on this screen's overlay, over the whole frame.
        assertSame(overlay, graphic.overlay);
        // The bitmap height equals the 480 rows of the frame that frame() sends.
        assertEquals(480, graphic.bitmap.getHeight());
    }

    // The preview's surface is ready: the camera starts.
    private static Camera startCamera(CameraSourcePreview preview) {
        // Each surface callback the preview registered is called with the preview's own holder,
        // which opens its camera source; the camera it opened is returned for feeding frames.
        SurfaceHolder holder = preview.surfaceView.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(preview.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return preview.cameraSource.camera;
    }

    // One camera frame, waited on until its detection is done.
    private static void frame(CameraSourcePreview preview, Camera camera) throws InterruptedException {
        FrameProcessor processor = preview.cameraSource.frameProcessor;
        // 640 * 480 * 3 / 2 = 460800 bytes is one 640 by 480 frame at 12 bits per pixel, the size
        // of the camera's default NV21 preview format; the bytes are all zero.
        shadowOf(camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        // Polls busy every 10 ms for at most 500 rounds, about five seconds; on timeout it returns
        // quietly and the assertions after it fail instead.
        for (int i = 0; i < 500 && processor.busy; i++) {
            Thread.sleep(10);
        }
    }
}
