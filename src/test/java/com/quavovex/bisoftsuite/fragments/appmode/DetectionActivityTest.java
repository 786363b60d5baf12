package com.quavovex.bisoftsuite.fragments.appmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.media.Image;
import android.os.Looper;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;

import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import actions.PcSendAction;

@RunWith(RobolectricTestRunner.class)
public class DetectionActivityTest {

    private DetectionActivity activity;

    @Before
    public void setUp() throws Exception {
        // The AI mode screen sets these before it starts the detection screen (AIMode).
        AppSharedState.pendingMap.put("camera", true);
        AppSharedState.pendingMap.put("mic", false);
        AppSharedState.pendingMap.put("pc", true);
        AppSharedState.pendingMap.put("face", true);
        AppSharedState.pendingMap.put("emotion", false);
        AppSharedState.pendingMap.put("object", false);
        AppSharedState.pendingMap.put("remote", false);
        activity = Robolectric.buildActivity(DetectionActivity.class).setup().get();
        // The face-net model the app downloads into its files.
        File model = new File(activity.getExternalFilesDir("/AppMode/tffiles") + activity.getMelPlus);
        try (FileOutputStream out = new FileOutputStream(model)) {
            out.write(new byte[64]);
        }
    }

    @After
    public void tearDown() {
        AppSharedState.paramMap.remove(0);
        AppSharedState.listenerMap.remove(0);
        AppSharedState.detectionScreen = null;
        FaceDetector.facesInNextImage.clear();
    }

    @Test
    public void startBindsCameraAndHandlesFrame() throws Exception {
        ImageAnalysis analysis = start();
        CountDownLatch closed = new CountDownLatch(1);
        assertTrue(analysis.deliver(new Frame(closed, null)));
        waitFor(closed);
        assertEquals(0, closed.getCount());
        // No face in the frame: nothing to recognise.
        assertFalse(activity.hasFace);
    }

    @Test
    public void recognisedFaceInTheFrameSendsItsProgramCommand() throws Exception {
        ImageAnalysis analysis = start();
        // One stored face whose embedding matches the model's answer, bound to program 0, which sends 9 on TX2.
        RecognitionResult known = new RecognitionResult();
        known.features = new float[1][activity.mel];
        activity.faceDatabase.put("Ann", known);
        AppSharedState.paramMap.put(0, "Ann");
        AppSharedState.listenerMap.put(0, new PcSendAction[] {new PcSendAction(1, 9)});
        ShadowLog.clear();
        // The next camera frame holds one face, as large as the face model takes (112 pixels).
        FaceDetector.facesInNextImage.add(new Face(new Rect(200, 100, 312, 212), 1));
        CountDownLatch closed = new CountDownLatch(1);
        assertTrue(analysis.deliver(new Frame(closed, new YuvImage())));
        waitFor(closed);
        assertTrue(activity.hasFace);
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("printb");
        assertEquals("[66, 76, 0, 9, 0, 0, 0]", sent.get(sent.size() - 1).msg);
    }

    // The start button binds the camera; its analysis use case takes the frames.
    private ImageAnalysis start() {
        activity.leftArrow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.tfliteInterpreter);
        ImageAnalysis analysis = null;
        for (UseCase useCase : (List<UseCase>) activity.cameraProvider.bound) {
            if (useCase instanceof ImageAnalysis) {
                analysis = (ImageAnalysis) useCase;
            }
        }
        return analysis;
    }

    // The detector's listeners run on the main thread; the frame is closed when it completes.
    private static void waitFor(CountDownLatch closed) throws InterruptedException {
        for (int i = 0; i < 500 && closed.getCount() > 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static final class Frame implements ImageProxy {
        final CountDownLatch closed;
        final Image image;

        Frame(CountDownLatch closed, Image image) {
            this.closed = closed;
            this.image = image;
        }

        public int getWidth() { return 640; }
        public int getHeight() { return 480; }
        public int getFormat() { return 35; }
        public Image getImage() { return image; }
        public ImageInfo getImageInfo() {
            return new ImageInfo() {
                public int getRotationDegrees() { return 0; }
                public long getTimestamp() { return 0L; }
            };
        }
        public void close() { closed.countDown(); }
    }

    // A grey 640x480 YUV_420_888 camera image.
    static final class YuvImage extends Image {
        final Plane[] planes = {new YuvPlane(640 * 480, 640, 1), new YuvPlane(640 * 240, 640, 2), new YuvPlane(640 * 240, 640, 2)};

        public int getFormat() { return 35; }
        public int getWidth() { return 640; }
        public int getHeight() { return 480; }
        public long getTimestamp() { return 0L; }
        public int getTransform() { return 0; }
        public int getScalingMode() { return 0; }
        public Plane[] getPlanes() { return planes; }
        public void close() { }
    }

    static final class YuvPlane extends Image.Plane {
        final ByteBuffer buffer;
        final int rowStride;
        final int pixelStride;

        YuvPlane(int size, int rowStride, int pixelStride) {
            byte[] bytes = new byte[size];
            Arrays.fill(bytes, (byte) 128);
            buffer = ByteBuffer.wrap(bytes);
            this.rowStride = rowStride;
            this.pixelStride = pixelStride;
        }

        public int getRowStride() { return rowStride; }
        public int getPixelStride() { return pixelStride; }
        public ByteBuffer getBuffer() { return buffer; }
    }
}
