package com.quavovex.bisoftsuite.fragments.appmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.Image;
import android.os.Looper;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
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
    }

    @Test
    public void startBindsCameraAndHandlesFrame() throws Exception {
        activity.leftArrow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.tfliteInterpreter);
        ImageAnalysis analysis = null;
        for (UseCase useCase : (List<UseCase>) activity.cameraProvider.bound) {
            if (useCase instanceof ImageAnalysis) {
                analysis = (ImageAnalysis) useCase;
            }
        }
        CountDownLatch closed = new CountDownLatch(1);
        assertTrue(analysis.deliver(new Frame(closed)));
        // The detector's listeners run on the main thread; the frame is closed when it completes.
        for (int i = 0; i < 500 && closed.getCount() > 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, closed.getCount());
        // No face in the frame: nothing to recognise.
        assertFalse(activity.hasFace);
    }

    @Test
    public void recognisedFaceSendsItsProgramCommand() {
        activity.leftArrow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One stored face whose embedding matches the model's answer, bound to program 0, which sends 9 on TX2.
        RecognitionResult known = new RecognitionResult();
        known.features = new float[1][activity.mel];
        activity.faceDatabase.put("Ann", known);
        AppSharedState.paramMap.put(0, "Ann");
        AppSharedState.listenerMap.put(0, new PcSendAction[] {new PcSendAction(1, 9)});
        ShadowLog.clear();
        activity.recognizeFace(Bitmap.createBitmap(activity.inputSize, activity.inputSize, Bitmap.Config.ARGB_8888));
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("printb");
        assertEquals("[66, 76, 0, 9, 0, 0, 0]", sent.get(sent.size() - 1).msg);
    }

    static final class Frame implements ImageProxy {
        final CountDownLatch closed;

        Frame(CountDownLatch closed) {
            this.closed = closed;
        }

        public int getWidth() { return 640; }
        public int getHeight() { return 480; }
        public int getFormat() { return 35; }
        public Image getImage() { return null; }
        public ImageInfo getImageInfo() {
            return new ImageInfo() {
                public int getRotationDegrees() { return 0; }
                public long getTimestamp() { return 0L; }
            };
        }
        public void close() { closed.countDown(); }
    }
}
