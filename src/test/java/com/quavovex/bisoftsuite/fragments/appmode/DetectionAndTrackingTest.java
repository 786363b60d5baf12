/*
 * Turns on camera, PC and object detection in the static AppSharedState. It registers in AppState
 * a ProgramTypeActivity holding a link to a robot and writes one condition row into the shared
 * maps under key 1. The object-detection screen is then started, its camera preview opened through
 * the surface texture listener, one "cup" detection queued and a blank preview frame pushed
 * through the Robolectric camera shadow. The test checks the robot's bytes, both text views and
 * the tracker's count. tearDown cancels the screen's timers before destroying it and removes each
 * key it set.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;

import com.google.android.gms.internal.mlkit_vision_common.C2_2;
import com.quavovex.bisoftsuite.custom.MyApplication;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.tensorflow.lite.support.label.Category;
import org.tensorflow.lite.task.vision.core.BaseVisionTaskApi;
import org.tensorflow.lite.task.vision.detector.Detection;

import java.util.Collections;

import actions.PcSendAction;
import app.model.Robot;
import app.state.AppState;

/**
 * Object detection in AI mode: a detected object whose label a condition row names runs that
 * row's actions: its text shows and its PC send value goes to the robot.
 */
@RunWith(RobolectricTestRunner.class)
public class DetectionAndTrackingTest {

    /**
     * Kept as a controller, not just the activity, so tearDown can run pause, stop and destroy on
     * it.
     */
    private ActivityController<DetectionAndTracking> screen;

    @Before
    public void setUp() {
        // AI mode with the camera, PC link and object detection on (AIMode).
        AppSharedState.pendingMap.put("camera", true);
        AppSharedState.pendingMap.put("mic", false);
        AppSharedState.pendingMap.put("pc", true);
        AppSharedState.pendingMap.put("face", false);
        AppSharedState.pendingMap.put("emotion", false);
        AppSharedState.pendingMap.put("object", true);
        AppSharedState.pendingMap.put("remote", false);
        // enabledFlag, selectedIndex -1 and a fresh 2x2 tableCache are set before the screen is
        // built; tearDown puts selectedIndex back to -1.
        AppSharedState.enabledFlag = true;
        AppSharedState.selectedIndex = -1;
        AppSharedState.tableCache = new Object[2][2];
        BaseVisionTaskApi.detectionsInNextImage.clear();
        // The CAMERA permission is granted and a front camera registered at id 0, so the screen
        // has a camera to open.
        shadowOf(MyApplication.instance).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
    }

    @After
    public void tearDown() {
        DetectionAndTracking activity = screen.get();
        // The timers are cancelled first; each is checked for null because a screen may not have
        // started it.
        if (activity.detectionTimer != null) activity.detectionTimer.cancel();
        if (activity.pcTimer != null) activity.pcTimer.cancel();
        // setup() already ran create, start and resume, so these calls finish the lifecycle.
        screen.pause().stop().destroy();
        AppSharedState.paramMap.remove(1);
        AppSharedState.nameMap.remove(1);
        // Only key 1 is removed from each map, since it is the only key this test adds.
        AppSharedState.registry.remove(1);
        AppSharedState.listenerMap.remove(1);
        AppSharedState.cameraScreen = null;
        AppSharedState.selectedIndex = -1;
        BaseVisionTaskApi.detectionsInNextImage.clear();
        ShadowCamera.clearCameraInfo();
        AppState.programTypeActivity = null;
        AppState.bluetoothConnected = false;
    }

    @Test
    public void detectedObjectNamedByARowRunsItsActions() {
        // robot.device.getAddress() is the address the link is asked for below, and robot.writes
        // and sent() hold what reaches the robot.
        Robot robot = new Robot("PLAYCOMPUTER", "00:11:22:33:44:99");
        // The program type screen holds the link to the robot, as BluetoothCheckTask leaves it.
        ProgramTypeActivity programType = Robolectric.buildActivity(ProgramTypeActivity.class).get();
        programType.bleConnection = C2_2.c(programType);
        // The test goes on only if bleConnection.a returns true for the robot's address.
        assertTrue(programType.bleConnection.a(robot.device.getAddress()));
        C2_2.a = programType.bleConnection;
        AppState.programTypeActivity = programType;
        // Condition row 1 of the code screen (AICode): object "cup"; its actions: the text "Cup!"
        // at size 2, and 9 sent on TX2.
        AppSharedState.paramMap.put(1, "cup");
        AppSharedState.nameMap.put(1, "Cup!");
        AppSharedState.registry.put(1, 2);
        // PcSendAction(1, 9) is expected to produce the packet checked below, with 9 at index 3.
        AppSharedState.listenerMap.put(1, new PcSendAction[] {new PcSendAction(1, 9)});
        screen = Robolectric.buildActivity(DetectionAndTracking.class).setup();
        DetectionAndTracking activity = screen.get();
        // Start: the camera preview opens on its texture.
        activity.previousButtonImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The listener is called by hand with a 640x480 surface, as a TextureView would once its
        // texture is ready, and cameraFragment.camera is read after it.
        activity.cameraFragment.surfaceTextureListener.onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 480);
        Camera camera = activity.cameraFragment.camera;
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Writes made while connecting and starting are dropped, so sent() below holds only what
        // the detection caused.
        robot.writes.clear();

        // The next frame holds a cup.
        BaseVisionTaskApi.detectionsInNextImage.add(new Detection(new RectF(100, 100, 200, 200),
                Collections.singletonList(new Category("cup", 0.9f))));
        // The buffer is width*height*3/2 bytes, one 4:2:0 frame; a 640x480 preview size would give
        // 460800 zero bytes.
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one 7-byte packet arrives, with 9 at index 3 and zeros in the other value bytes.
        assertArrayEquals(new byte[] {66, 76, 0, 9, 0, 0, 0}, robot.sent());
        assertEquals("Cup!", activity.infoText.getText().toString());
        assertEquals("Cup!", activity.dialogText.getText().toString());
        // One cup detected leaves exactly one tracked object.
        assertEquals(1, activity.tracker.trackedObjects.size());
    }
}
