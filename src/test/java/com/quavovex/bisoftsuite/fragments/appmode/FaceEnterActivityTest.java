/*
 * Robolectric tests of face enrolment. Each test builds FaceEnterActivity, writes a file at the
 * path the face model is read from, and idles the main looper. Through DetectionActivityTest's
 * helpers it then puts one face into the next frame of the camera analysis. Capture puts the
 * embedding in AppSharedState.matrixBuffer and starts SaveDetectedFace, which stores it under the
 * typed name, and loadSavedFaces reads it back. FaceDetector.facesInNextImage,
 * org.tensorflow.lite.a_2.outputsOfNextRuns and the AppSharedState fields are static, so tearDown
 * resets them after every test.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;


import com.google.mlkit.vision.face.FaceDetector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class FaceEnterActivityTest {

    /**
     * Each test, and each capture call, points this at the model file it wrote, so tearDown can
     * delete it.
     */
    private File model;

    @After
    public void tearDown() {
        model.delete();
        // A face or an embedding queued but not used would otherwise reach the next test's first
        // frame or run.
        FaceDetector.facesInNextImage.clear();
        AppSharedState.matrixBuffer = null;
        AppSharedState.lastBitmap = null;
        AppSharedState.modelMap = new HashMap();
        org.tensorflow.lite.a_2.outputsOfNextRuns.clear();
    }

    @Test
    public void capturedFaceIsSavedUnderItsName() throws Exception {
        FaceEnterActivity activity = Robolectric.buildActivity(FaceEnterActivity.class).setup().get();
        // The face model the app downloads into its files.
        model = new File(activity.getExternalFilesDir("/AppMode/tffiles") + "/mobile_face_net.tflite");
        // The file is written before the looper is idled below, so tasks still queued from setup
        // run with the file in place.
        try (FileOutputStream out = new FileOutputStream(model)) {
            out.write(new byte[64]);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The next camera frame holds one face.
        DetectionActivityTest.faceInNextFrame(DetectionActivityTest.analysis(activity.cameraProvider.bound));
        // A non-null bitmap shows the frame with the face was analysed before capture is tapped.
        assertNotNull(activity.capturedBitmap);
        // Capture: the save screen opens with the face's embedding.
        activity.findViewById(com.quavovex.bisoftsuite.R.id.captureButton).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveDetectedFace.class.getName(), next.getComponent().getClassName());
        // The first row holds the embedding; 192 matches the length of the embeddings the second
        // test queues.
        assertEquals(192, AppSharedState.matrixBuffer[0].length);
        SaveDetectedFace save = Robolectric.buildActivity(SaveDetectedFace.class, next).setup().get();
        save.nameInput.setText("Ann");
        save.cardLayout.performClick();
        // Runs any save work posted by the tap before the saved faces are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The face recognition screen reads the saved faces from here.
        assertTrue(save.loadSavedFaces().containsKey("Ann"));
    }

    // Saving a face again under a stored name keeps the face captured last.
    @Test
    public void faceSavedAgainUnderItsNameReplacesTheOldOne() throws Exception {
        // The two embeddings differ only in which index holds 1, so the assertion can tell them
        // apart.
        float[] first = new float[192];
        first[0] = 1f;
        float[] second = new float[192];
        second[1] = 1f;
        capture("Ann", first);
        SaveDetectedFace save = capture("Ann", second);
        // features is cast to float[][] and row 0 is compared with a delta of 0, so it must match
        // the second embedding exactly.
        assertArrayEquals(second, ((float[][]) save.loadSavedFaces().get("Ann").features)[0], 0f);
    }

    // The face capture screen sees a face whose embedding the face model gives; capture, then save
    // it under the name.
    private SaveDetectedFace capture(String name, float[] embedding) throws Exception {
        FaceEnterActivity activity = Robolectric.buildActivity(FaceEnterActivity.class).setup().get();
        model = new File(activity.getExternalFilesDir("/AppMode/tffiles") + "/mobile_face_net.tflite");
        try (FileOutputStream out = new FileOutputStream(model)) {
            out.write(new byte[64]);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Queued after the setup idle and before the face frame arrives, so it is waiting when
        // that frame is processed.
        org.tensorflow.lite.a_2.outputsOfNextRuns.add(embedding);
        DetectionActivityTest.faceInNextFrame(DetectionActivityTest.analysis(activity.cameraProvider.bound));
        activity.findViewById(com.quavovex.bisoftsuite.R.id.captureButton).performClick();
        // Built from the intent capture started, so the save screen gets this capture's embedding.
        SaveDetectedFace save = Robolectric.buildActivity(SaveDetectedFace.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        save.nameInput.setText(name);
        save.cardLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return save;
    }
}
