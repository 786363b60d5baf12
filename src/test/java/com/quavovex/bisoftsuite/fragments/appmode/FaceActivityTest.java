/*
 * Drives the face training screen for a named face. It opens the capture view, checks that
 * training is refused with no face, then trains on a face frame with a queued embedding. Training
 * moves on to AICode with the HASHMAP flag and finishes the screen. A second FaceActivity for the
 * same name is built after clearing the static recognitions map, so any features it holds must
 * come from what the first visit saved. It reuses DetectionActivityTest's frame helpers, and
 * tearDown destroys both controllers and clears the static queues.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;


import com.google.mlkit.vision.face.FaceDetector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.tensorflow.lite.a_2;

import java.io.File;
import java.io.FileOutputStream;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FaceActivityTest {

    /**
     * second stays null unless the test gets far enough to build it, which is why tearDown checks
     * it.
     */
    private ActivityController<FaceActivity> first, second;

    @Before
    public void setUp() {
        // recognitions is static; clearing it before and after each test keeps faces saved by
        // other tests out.
        FaceActivity.recognitions.clear();
    }

    @After
    public void tearDown() {
        first.destroy();
        if (second != null) {
            second.destroy();
        }
        FaceActivity.recognitions.clear();
        FaceDetector.facesInNextImage.clear();
        a_2.outputsOfNextRuns.clear();
    }

    @Test
    public void trainedFaceIsSavedAndLoadedBack() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceActivity.class).putExtra("faceName", "Ann");
        first = Robolectric.buildActivity(FaceActivity.class, intent).setup();
        FaceActivity activity = first.get();
        activity.addFaceButton.performClick();
        assertEquals(View.VISIBLE, activity.captureLayout.getVisibility());
        // No face seen yet: training is refused.
        activity.findViewById(com.quavovex.bisoftsuite.R.id.trainButton).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The camera sees a face; the face model (downloaded) gives its embedding.
        try (FileOutputStream out = new FileOutputStream(new File(activity.getExternalFilesDir("/AppMode/tffiles") + "/mobile_face_net.tflite"))) {
            out.write(new byte[64]);
        }
        // The array is sized by activity.mel; the later asserts read index 191, so mel must be at
        // least 192.
        float[] embedding = new float[activity.mel];
        // Marked values at both ends, index 0 and 191, let the read-back confirm that the whole
        // vector was kept.
        embedding[0] = 0.25f;
        embedding[191] = -1.5f;
        a_2.outputsOfNextRuns.add(embedding);
        DetectionActivityTest.faceInNextFrame(DetectionActivityTest.analysis(activity.cameraProvider.bound));
        activity.findViewById(com.quavovex.bisoftsuite.R.id.trainButton).performClick();
        // idleFor moves the main looper clock ahead 150 ms, so delayed work posted by train runs
        // before the next Intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AICode.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("HASHMAP", false));
        assertTrue(activity.isFinishing());

        // A new visit reads the saved faces back as float[1][192].
        FaceActivity.recognitions.clear();
        second = Robolectric.buildActivity(FaceActivity.class, intent).setup();
        // The features come back as a 1x192 array whose row 0 is the one saved embedding, so
        // [0][0] and [0][191] are its first and last values.
        float[][] features = (float[][]) FaceActivity.recognitions.get("Ann").features;
        // A delta of 0 demands the exact float, so the values must survive saving and loading
        // unchanged.
        assertEquals(0.25f, features[0][0], 0f);
        assertEquals(-1.5f, features[0][191], 0f);
    }
}
