/*
 * Drives LivePreviewActivity under Robolectric to check the emotion path from a camera frame to a
 * robot command. The model path is a real file under the app's external files dir; each test
 * controls whether it exists. The stub queues FaceDetector.facesInNextImage and
 * a_2.outputsOfNextRuns decide what the next frame yields. AppSharedState's param and listener
 * maps tie a label to the PcSendAction it triggers. tearDown clears all of these statics and the
 * fake camera list, since they live for the whole test process.
 */
package app.emotion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetector;
import com.quavovex.bisoftsuite.custom.MyApplication;
import com.quavovex.bisoftsuite.fragments.appmode.AppSharedState;
import com.quavovex.bisoftsuite.fragments.appmode.emotion.LivePreviewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import actions.PcSendAction;
import app.model.Robot;
import app.state.AppState;

import com.quavovex.bisoftsuite.main.landMode.programType.playMode.PlayTestLink;

import org.tensorflow.lite.a_2;

@RunWith(RobolectricTestRunner.class)
public class EmotionClassifierTest {

    /**
     * Built from the application instance when the test object is made; both tests and tearDown
     * use this same path.
     */
    private final File model = new File(MyApplication.instance.getExternalFilesDir("/AppMode/tffiles") + "/emotion_resnet256.tflite");

    @After
    public void tearDown() {
        model.delete();
        FaceDetector.facesInNextImage.clear();
        AppSharedState.paramMap.clear();
        AppSharedState.listenerMap.clear();
        a_2.outputsOfNextRuns.clear();
        AppState.programTypeActivity = null;
        AppState.bluetoothConnected = false;
        AppSharedState.livePreview = null;
        ShadowCamera.clearCameraInfo();
    }

    @Test
    public void emotionScreenStartsWithoutItsModel() {
        // Deletes a leftover model and fails if one is still there, so the activity certainly
        // starts with none.
        assertTrue(!model.exists() || model.delete());
        LivePreviewActivity activity = Robolectric.buildActivity(LivePreviewActivity.class).setup().get();
        // The load failure reaches the screen, which goes on without a classifier.
        assertNull(activity.tfliteHolder);
        // The constructor must throw IOException; if it returns, the AssertionError fails the
        // test, and any other exception type also fails it.
        try {
            new EmotionClassifier(activity);
            throw new AssertionError("a missing model must fail the load");
        } catch (IOException expected) {
        }
    }

    @Test
    public void emotionOfAFaceInTheFrameSendsItsCommand() throws Exception {
        Robot robot = PlayTestLink.connect("PLAYCOMPUTER", "0905");
        // The emotion model the app downloads into its files.
        try (FileOutputStream out = new FileOutputStream(model)) {
            // Only the file's presence and these 64 bytes are written; the run's scores come from
            // the queued outputs, not from the file.
            out.write(new byte[64]);
        }
        shadowOf(MyApplication.instance).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers one back-facing camera at id 0; without any camera info the preview would have
        // nothing to open.
        ShadowCamera.addCameraInfo(0, back);
        // The AI program in pc mode: "Angry" (the model's first label) sends 90 on TX1, "Happy" 7 on TX2.
        AppSharedState.pendingMap.put("pc", true);
        // Key 0 pairs "Angry" with sending 90 on action index 0, and key 1 pairs "Happy" with 7 on
        // index 1; only the Happy one is expected to fire.
        AppSharedState.paramMap.put(0, "Angry");
        AppSharedState.listenerMap.put(0, new PcSendAction[] {new PcSendAction(0, 90)});
        AppSharedState.paramMap.put(1, "Happy");
        AppSharedState.listenerMap.put(1, new PcSendAction[] {new PcSendAction(1, 7)});
        LivePreviewActivity activity = Robolectric.buildActivity(LivePreviewActivity.class).setup().get();
        assertNotNull(activity.tfliteHolder);
        // The preview's surface is ready: the camera starts.
        SurfaceHolder holder = activity.preview.surfaceView.getHolder();
        // Calls every registered callback by hand, because the fake surface is never created on
        // its own; this is what makes the camera open.
        for (SurfaceHolder.Callback callback : shadowOf(activity.preview.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Camera camera = activity.preview.cameraSource.camera;
        assertNotNull(camera);
        // One face in the next frame, which the model scores as happy.
        FaceDetector.facesInNextImage.add(new Face(new Rect(200, 100, 300, 220), 1));
        // The highest score, 0.7, sits at index 3 of the seven outputs; the assertion below
        // expects the Happy action, so index 3 is read as Happy.
        a_2.outputsOfNextRuns.add(new float[] {0.05f, 0.05f, 0.05f, 0.7f, 0.05f, 0.05f, 0.05f});
        // 640*480*3/2 = 460800 bytes, one 640x480 frame at 12 bits per pixel.
        shadowOf(camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        // Classifying runs off the main thread, so the test polls up to 500 times at 10 ms (about
        // 5 s), draining the main looper each time, until the robot has received bytes.
        for (int i = 0; i < 500 && robot.sent().length == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Byte 3 carries the 7 from the Happy action; a 90 anywhere would mean the Angry action
        // fired instead.
        assertArrayEquals(new byte[] {66, 76, 0, 7, 0, 0, 0}, robot.sent());
    }
}
