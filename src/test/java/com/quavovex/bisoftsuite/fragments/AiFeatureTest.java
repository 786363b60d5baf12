/*
 * Walks a Zing with firmware "3000" from the offline board choice through the hexagonal menu to
 * its components screen in MidLevelMainActivity, then presses face recognition. A Robot records
 * everything sent. The first test lets the two-second wait run out with no reply, and checks that
 * the switch and the AppState flag go back off and the action button is enabled again. The second
 * test feeds the robot's face list first and checks that the switch and flag stay on. Every
 * screen's controller is kept so tearDown can destroy them.
 */
package com.quavovex.bisoftsuite.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.internal.mlkit_vision_common.C2_2;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.HexagonalmainActivity;
import com.quavovex.bisoftsuite.activity.MidLevelMainActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.assembly.ProjectLoader;
import app.model.Robot;
import app.state.AppState;
import app.model.OfflineBoard;
import core.AppContext;

/**
 * The AI section of a Zing's components screen (firmware 3000 and up): switching face recognition
 * on asks the robot for its face data; with none arriving in two seconds it is switched off again.
 */
@RunWith(RobolectricTestRunner.class)
public class AiFeatureTest {

    private ActivityController<ProgramTypeActivity> programType;
    private ActivityController<HexagonalmainActivity> menu;
    private ActivityController<MidLevelMainActivity> mid;

    @Before
    public void freshSession() {
        // A null AppContext instance and an invalidated loader give each test a fresh session; the
        // face map is static and is emptied so only faces set during the test appear.
        AppContext.instance = null;
        ProjectLoader.invalidate();
        AppState.mapM1.clear();
        AppState.faceRecognitionSelected = false;
    }

    @After
    public void tearDown() {
        // The screens are destroyed newest first, then the connection flags and firmware string go
        // back to their off values for later tests.
        mid.destroy();
        menu.destroy();
        programType.destroy();
        AppState.bluetoothConnected = false;
        AppState.programTypeActivity = null;
        AppState.faceRecognitionSelected = false;
        AppState.firmwareVersion = "";
        AppState.offlineMode = false;
    }

    // A Zing (firmware 3000) connected, its components screen opened from the hexagonal menu.
    private AccessoriesFragment openComponents(Robot robot) {
        // Choosing the board offline returns the program type screen's controller, whose activity
        // then takes the link below.
        programType = OfflineBoard.choose("ZING", "3000");
        // The link to the robot, as BluetoothCheckTask leaves it.
        ProgramTypeActivity host = programType.get();
        host.bleConnection = C2_2.c(host);
        // The test fails here at once if the call reports false for the robot's address.
        assertTrue(host.bleConnection.a(robot.device.getAddress()));
        C2_2.a = host.bleConnection;
        AppState.programTypeActivity = host;
        AppState.bluetoothConnected = true;
        menu = Robolectric.buildActivity(HexagonalmainActivity.class).setup();
        // The left card starts the editor; Robolectric only records the started intent, so the
        // next screen is built from that intent by hand.
        menu.get().cardLeft.performClick();
        Intent editor = Shadows.shadowOf(menu.get()).getNextStartedActivity();
        mid = Robolectric.buildActivity(MidLevelMainActivity.class, editor).setup();
        // Idling lets the fragment transaction place the components screen in fragment_container
        // before it is looked up.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        AccessoriesFragment components = (AccessoriesFragment) mid.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The AI section must be visible before its toggles are pressed.
        assertEquals(View.VISIBLE, components.aiSectionLayout.getVisibility());
        // Bytes sent while linking and opening the screens are dropped, so the tests compare only
        // what the press sends.
        robot.writes.clear();
        return components;
    }

    private static void pressFaceRecognition(AccessoriesFragment components) {
        // The toggle is held pressed across the click, as during a real tap, and released
        // afterwards.
        components.aiFaceRecogniseToggle.setPressed(true);
        components.aiFaceRecogniseToggle.performClick();
        components.aiFaceRecogniseToggle.setPressed(false);
    }

    @Test
    public void faceRecognitionAsksTheRobotAndFallsBackWithoutFaceData() {
        Robot robot = new Robot("ZING", "00:11:22:33:44:66");
        AccessoriesFragment components = openComponents(robot);
        // Faces the robot sent earlier count only until the next request.
        AppState.mapM1.put(1, "OLD");
        pressFaceRecognition(components);
        // "AI", length 2, command 31, CRC-8 of {2, 31}, then 255, -7.
        assertArrayEquals(new byte[]{65, 73, 2, 31, 119, -1, -7}, robot.sent());
        // While the request is open the flag is set and the action button is disabled.
        assertTrue(AppState.faceRecognitionSelected);
        assertFalse(components.actionButton.isEnabled());

        // 2100 ms runs the main looper just past the two-second wait for face data.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse(components.aiFaceRecogniseToggle.isChecked());
        assertFalse(AppState.faceRecognitionSelected);
        assertTrue(components.actionButton.isEnabled());
    }

    // The robot answers command 31 with its trained faces ("AL", 2 bytes, 31, then one name a
    // line): face recognition stays on.
    @Test
    public void faceRecognitionStaysOnWhenTheRobotSendsItsFaces() {
        Robot robot = new Robot("ZING", "00:11:22:33:44:66");
        AccessoriesFragment components = openComponents(robot);
        pressFaceRecognition(components);
        robot.answer("AL\0\0\u001f\r\nANNA\r\n\0".getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        // The first name in the reply is stored under key 1.
        assertEquals("ANNA", AppState.mapM1.get(1));

        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // After the same wait, the toggle, the flag and the action button all remain in their on
        // state.
        assertTrue(components.aiFaceRecogniseToggle.isChecked());
        assertTrue(AppState.faceRecognitionSelected);
        assertTrue(components.actionButton.isEnabled());
    }
}
