/*
 * Runs the face detection screen on frames handed straight to its bound CameraX ImageAnalysis.
 * FaceDetector.facesInNextImage sets the faces found, and
 * org.tensorflow.lite.a_2.outputsOfNextRuns holds the queued embeddings. setUp fills pendingMap as
 * AI mode does, starts the screen and writes a 64-byte model file; tearDown clears every static
 * the tests or screens touch. The second test runs the whole flow: AI mode, enrolling two faces,
 * programming two condition rows, then detection. It checks the 7-byte packets the robot received
 * and the text shown for each face. Frames are closed later than they are delivered, so waitFor
 * polls a latch while idling the main looper.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.media.Image;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;

import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetector;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.PlayTestLink;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.model.BoardType;
import app.model.Robot;
import app.state.AppState;
import core.AppContext;

@RunWith(RobolectricTestRunner.class)
public class DetectionActivityTest {

    /**
     * The second test replaces this with the screen started from AICode, so start() always works
     * on the latest screen.
     */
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
        // The screen is built only after pendingMap is filled, the same order AI mode uses before
        // starting it.
        activity = Robolectric.buildActivity(DetectionActivity.class).setup().get();
        // The face-net model the app downloads into its files.
        File model = new File(activity.getExternalFilesDir("/AppMode/tffiles") + activity.getMelPlus);
        try (FileOutputStream out = new FileOutputStream(model)) {
            out.write(new byte[64]);
        }
    }

    @After
    public void tearDown() {
        AppSharedState.paramMap.clear();
        AppSharedState.nameMap.clear();
        AppSharedState.listenerMap.clear();
        // A new HashMap, rather than clear(), resets the field even if a test replaced the map.
        AppSharedState.modelMap = new HashMap();
        AppSharedState.counter = 0;
        AppSharedState.detectionScreen = null;
        AppSharedState.lastBitmap = null;
        AppSharedState.matrixBuffer = null;
        FaceDetector.facesInNextImage.clear();
        // Embeddings a test queued but never used would otherwise be taken by the next test.
        org.tensorflow.lite.a_2.outputsOfNextRuns.clear();
        AppContext.getInstance().boardType = null;
        AppState.programTypeActivity = null;
        AppState.bluetoothConnected = false;
    }

    @Test
    public void startBindsCameraAndHandlesFrame() throws Exception {
        ImageAnalysis analysis = start();
        CountDownLatch closed = new CountDownLatch(1);
        // The frame carries no Image (null), so no face can be found in it; the latch counts down
        // only when the screen calls close().
        assertTrue(analysis.deliver(new Frame(closed, null)));
        waitFor(closed);
        // A count of 0 shows close() ran within waitFor's limit of 500 x 10 ms, about 5 s.
        assertEquals(0, closed.getCount());
        // No face in the frame: nothing to recognise; the screen runs (its stopped flag stays clear).
        assertFalse(activity.hasFace);
    }

    @Test
    public void enrolledFacesAreToldApartAndAStrangerIsNot() throws Exception {
        // sent() on this robot returns every byte written to it, and the packets below are read
        // from it.
        Robot robot = PlayTestLink.connect("PLAYCOMPUTER", "0905");
        AppContext.getInstance().boardType = BoardType.QUAVOVEX_ACE;
        // AI mode with the PC and the camera's face recognition.
        AIMode mode = Robolectric.buildActivity(AIMode.class).setup().get();
        mode.pcImage.performClick();
        mode.cameraImage.performClick();
        mode.questionCircleIcon.performClick();
        mode.faceImageButton.performClick();
        mode.questionCircleIcon.performClick();
        // The Intent to the face capture screen is reused for both enrolments.
        Intent faceEnter = shadowOf(mode).getNextStartedActivity();
        // Two faces enrolled, each with the embedding the face model gives for it.
        enrol(faceEnter, "Ann", face(0));
        // Only the second enrolment's returned Intent is used, to open the saved-names screen.
        Intent names = enrol(faceEnter, "Bob", face(1));
        ShowSavedNames saved = Robolectric.buildActivity(ShowSavedNames.class, names).setup().get();
        saved.addButton.performClick();
        AICode code = Robolectric.buildActivity(AICode.class, shadowOf(saved).getNextStartedActivity()).setup().get();
        // Ann sends 9 on RX1 and greets her; Bob, on a second row, sends 5 on RX2.
        program(code, 1, "Ann", AppSharedState.sendToPcBtRx1, 9, "Hi Ann");
        // add_button adds row 2, so the second program call can find that row's view by tag 2.
        code.findViewById(R.id.add_button).performClick();
        program(code, 2, "Bob", AppSharedState.sendToPcBtRx2, 5, "Hi Bob");
        code.findViewById(R.id.ok_button).performClick();
        activity = Robolectric.buildActivity(DetectionActivity.class, shadowOf(code).getNextStartedActivity()).setup().get();
        ImageAnalysis analysis = start();
        // Starting the screen already sends one 7-byte packet with zero values, so later checks
        // read only the last 7 bytes.
        assertArrayEquals(new byte[] {66, 76, 0, 0, 0, 0, 0}, robot.sent());

        see(analysis, face(0));
        // face(0) matches the first enrolled embedding, so row 1's value 9 lands at index 2;
        // face(1) below puts row 2's 5 at index 3.
        assertArrayEquals(new byte[] {66, 76, 9, 0, 0, 0, 0}, last(robot.sent()));
        assertEquals("Hi Ann", activity.dialogText.getText().toString());
        see(analysis, face(1));
        assertArrayEquals(new byte[] {66, 76, 0, 5, 0, 0, 0}, last(robot.sent()));
        assertEquals("Hi Bob", activity.dialogText.getText().toString());
        // A stranger's face matches no one: nothing more is sent.
        int before = robot.sent().length;
        see(analysis, face(2));
        assertEquals(before, robot.sent().length);
        assertEquals("Hi Bob", activity.dialogText.getText().toString());
    }

    // A face model output: 1 at the given place, 0 elsewhere.
    private static float[] face(int place) {
        // 192 floats with a single 1. Any two at different places lie √2 ≈ 1.41 apart in Euclidean
        // distance, while equal ones lie 0 apart.
        float[] embedding = new float[192];
        embedding[place] = 1f;
        return embedding;
    }

    // The face capture screen sees the face; capture, then save it under the name.
    private static Intent enrol(Intent faceEnter, String name, float[] embedding) throws Exception {
        FaceEnterActivity enter = Robolectric.buildActivity(FaceEnterActivity.class, faceEnter).setup().get();
        // The face model (written by setUp) is already downloaded.
        shadowOf(Looper.getMainLooper()).idle();
        // The frame with a face is handled first, and the embedding is queued just before Capture
        // is pressed.
        faceInNextFrame(analysis(enter.cameraProvider.bound));
        org.tensorflow.lite.a_2.outputsOfNextRuns.add(embedding);
        enter.findViewById(R.id.captureButton).performClick();
        SaveDetectedFace save = Robolectric.buildActivity(SaveDetectedFace.class, shadowOf(enter).getNextStartedActivity()).setup().get();
        save.nameInput.setText(name);
        save.cardLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the Intent the save screen starts after Save; callers use it to open the
        // following screen.
        return shadowOf(save).getNextStartedActivity();
    }

    // One program row: the face condition for the name, a PC send and the name shown.
    private static void program(AICode code, int row, String name, String send, int value, String shown) {
        // Rows are found by tag, so row must already exist: 1 from the start, 2 only after
        // add_button.
        View view = code.conditionContainer.findViewWithTag(row);
        AICodeTest.choose(view.findViewById(R.id.spinnerTop), code.getString(R.string.ai_mode_access_face));
        AICodeTest.choose(view.findViewById(R.id.spinnerbtm), name);
        // send is one of the AppSharedState labels, such as sendToPcBtRx1, picked by its shown
        // text like the other spinners.
        AICodeTest.choose(view.findViewById(R.id.spinnersend), send);
        ((SeekBar) view.findViewById(R.id.seekSend)).setProgress(value);
        ((EditText) view.findViewById(R.id.imgname_edit)).setText(shown);
    }

    // The next camera frame holds one face, which the face model gives the embedding for.
    private void see(ImageAnalysis analysis, float[] embedding) throws InterruptedException {
        // The embedding is queued before the frame so it is waiting when this frame's face reaches
        // the model.
        org.tensorflow.lite.a_2.outputsOfNextRuns.add(embedding);
        faceInNextFrame(analysis);
    }

    // The next camera frame holds one face; the screen handles it.
    static void faceInNextFrame(ImageAnalysis analysis) throws InterruptedException {
        // One face with the box (200,100)-(312,212), which is 112x112 pixels and lies inside the
        // 640x480 frame.
        FaceDetector.facesInNextImage.add(new Face(new Rect(200, 100, 312, 212), 1));
        CountDownLatch closed = new CountDownLatch(1);
        assertTrue(analysis.deliver(new Frame(closed, new YuvImage())));
        waitFor(closed);
    }

    private static byte[] last(byte[] sent) {
        // Keeps the last 7 bytes; for 14 sent bytes that is copyOfRange(sent, 7, 14). Fewer than 7
        // bytes gives a negative start, and the call throws.
        return Arrays.copyOfRange(sent, sent.length - 7, sent.length);
    }

    // The start button binds the camera; its analysis use case takes the frames.
    private ImageAnalysis start() {
        // leftArrow acts as the start button; idling runs posted work so tfliteInterpreter and
        // cameraProvider.bound are set before they are read.
        activity.leftArrow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.tfliteInterpreter);
        // bound is cast to a list of UseCase so analysis() can scan it.
        return analysis((List<UseCase>) activity.cameraProvider.bound);
    }

    // The camera's analysis use case, which takes the frames.
    static ImageAnalysis analysis(List<UseCase> bound) {
        // Returns the last ImageAnalysis in the list, or null if none is bound; a null makes
        // deliver throw in the caller.
        ImageAnalysis analysis = null;
        for (UseCase useCase : bound) {
            if (useCase instanceof ImageAnalysis) {
                analysis = (ImageAnalysis) useCase;
            }
        }
        return analysis;
    }

    // The detector's listeners run on the main thread; the frame is closed when it completes.
    private static void waitFor(CountDownLatch closed) throws InterruptedException {
        // At most 500 rounds of a 10 ms sleep plus a main-looper idle, about 5 s; on timeout it
        // returns quietly and leaves any check to the caller.
        for (int i = 0; i < 500 && closed.getCount() > 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A 640x480 ImageProxy whose close() counts down the latch, so a test can tell when the screen
     * has released the frame; getImage returns the given Image, which may be null.
     */
    static final class Frame implements ImageProxy {
        final CountDownLatch closed;
        final Image image;

        Frame(CountDownLatch closed, Image image) {
            this.closed = closed;
            this.image = image;
        }

        public int getWidth() { return 640; }
        public int getHeight() { return 480; }
        /**
         * The same format code as YuvImage.getFormat, so the frame and its image agree.
         */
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
        /**
         * The planes use a 4:2:0 layout. Y holds 640*480 = 307200 bytes at pixel stride 1. U and V
         * hold 640*240 = 153600 bytes each at pixel stride 2, so each chroma row's 320 samples
         * span 640 bytes.
         */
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
            // Every byte set to 128 gives a uniform mid-grey, with neutral chroma in the U and V
            // planes.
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
