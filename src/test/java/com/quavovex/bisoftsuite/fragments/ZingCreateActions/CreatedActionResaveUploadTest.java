/*
 * Drives the resave path of a saved action against a test robot link. It writes a project's
 * metadata and data file under the app's external files folder, opens the list, details, editor
 * and slot screens in turn, and uploads to slot 3. The robot records what is written to it, and
 * the test clears that record before each step whose bytes it checks. frame and endEditingSession
 * are package-level so CreatedActionUploadTest reuses them. Waits poll with short sleeps and
 * main-looper idles, because the bytes arrive after the click returns.
 */
package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.assembly.FlowProject;
import app.assembly.ProjectLoader;
import app.assembly.ProjectDataBuilder;
import app.model.BoardType;
import app.model.Robot;
import app.state.AppState;

import com.google.android.gms.internal.mlkit_vision_face.e3_2;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.PlayTestLink;
import com.quavovex.bisoftsuite.model.Project;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A saved action opened from the actions list (firmware starting with '0'): its details screen
 * stops the robot's script ("SAE") and opens the editor on the saved actions; saving it again
 * opens the slot screen, and uploading to a slot sends the saved action to the robot.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatedActionResaveUploadTest {

    @Test
    public void savedActionOpenedFromTheListIsUploadedToTheChosenSlot() throws Exception {
        Robot robot = PlayTestLink.connect("ZING", "0105");
        Context app = RuntimeEnvironment.getApplication();
        File folder = app.getExternalFilesDir("/Local/w1");
        // The metadata names folder w1 and type create_action_zing, the same type the list screen
        // is opened with below.
        e3_2.f(folder.getAbsolutePath() + "/metadata.meta", new Project("Wave", "ZING", "", "",
                "", "w1", "", "", "create_action_zing", "2.4.8").toJsonString().getBytes());
        HashMap<Integer, BaseComponent> actions = new HashMap<>();
        actions.put(0, new OutputAction());
        // One default OutputAction at key 0 with a total count of 1; the editor later shows one
        // entry in actionComponentMap.
        FlowProject saved = new ProjectDataBuilder().setTotalActionCount(1).setDataList(new ArrayList<>())
                .setActionComponentData(actions).setAdditionalConnectionData(new HashMap<>())
                .setQuavovexType(BoardType.QUAVOVEX_HUMANOID).build();
        saved.save(folder.getAbsolutePath() + "/AppData.bbd", () -> { });
        // Session maps and slot flags are cleared before any screen opens, so the editor loads
        // only the saved action and every slot starts free.
        AppState.actionComponentMap = new HashMap<>();
        AppState.slotSavedStates.clear();
        CrtActionSaveNUpld.slot1Filled = CrtActionSaveNUpld.slot2Filled = CrtActionSaveNUpld.slot3Filled = false;
        CrtActionSaveNUpld.slot4Filled = CrtActionSaveNUpld.slot5Filled = false;

        CrtActionPrjActivity list = Robolectric.buildActivity(CrtActionPrjActivity.class,
                new Intent(app, CrtActionPrjActivity.class).putExtra("p_type", "create_action_zing")).setup().get();
        // A RecyclerView creates its child rows only during layout, so without this getChildAt(0)
        // would be null.
        layout(list.recyclerView);
        list.recyclerView.getChildAt(0).performClick();
        CrtActionPrjDetailsActivity details = Robolectric.buildActivity(CrtActionPrjDetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // Cleared here so that sent() holds only what the details step writes.
        robot.writes.clear();
        // The details screen opens a second link of its own (BluetoothInitTask 3); the test robot
        // serves one link, so it goes on answering the program type screen's, which the upload uses.
        BluetoothGatt link = robot.gatt;
        BluetoothGattCallback linkCallback = robot.app;
        details.findViewById(R.id.next_button).performClick();
        // Polls up to 100 × 10 ms = 1 s for robot.gatt to change, which happens when the details
        // screen opens its own link; the original link and callback are then put back.
        for (int i = 0; i < 100 && robot.gatt == link; i++) {
            Thread.sleep(10);
            idle();
        }
        robot.gatt = link;
        robot.app = linkCallback;
        // Exactly these three bytes and nothing else may have been sent by the details step.
        assertArrayEquals("SAE".getBytes(StandardCharsets.US_ASCII), robot.sent());

        ActivityController<ZingActivity> editorScreen = Robolectric.buildActivity(ZingActivity.class, shadowOf(details).getNextStartedActivity()).setup();
        ZingActivity editor = editorScreen.get();
        // The flag and the single map entry show that the editor opened on the saved action.
        assertTrue(AppState.editingAction);
        assertEquals(1, AppState.actionComponentMap.size());
        editor.findViewById(R.id.next_button).performClick();
        idle();
        // The static instance is read only after idling, because the page is created when the
        // looper runs.
        CreateActionFragment page2 = CreateActionFragment.instance;
        page2.toggleButton.performClick();
        idle();

        Intent slots = shadowOf(editor).getNextStartedActivity();
        assertEquals("ReSave", slots.getStringExtra("Save_Type"));
        ActivityController<CrtActionSaveNUpld> slotScreen = Robolectric.buildActivity(CrtActionSaveNUpld.class, slots).setup();
        // The slot is picked before the writes are cleared, so any bytes from picking it are left
        // out of the check.
        slotScreen.get().slot3Layout.performClick();
        robot.writes.clear();
        slotScreen.get().headerLayout.performClick();
        // The saved action was a default OutputAction, so its frame for slot 3 is the expected
        // upload. The poll waits up to 200 × 10 ms = 2 s for that many bytes.
        byte[] expected = frame(3, new OutputAction());
        for (int i = 0; i < 200 && robot.sent().length < expected.length; i++) {
            Thread.sleep(10);
            idle();
        }
        assertArrayEquals(expected, robot.sent());

        // Closed, so their receivers answer no later link.
        slotScreen.pause().stop().destroy();
        editorScreen.pause().stop().destroy();
    }

    // The editing session's state outlives its screens: the next session starts without it.
    @After
    public void endSession() {
        endEditingSession();
    }

    /**
     * Package-level and static so the other upload test can call it. It puts each session flag and
     * map back to its starting value, and setFile(null) drops the loaded project file.
     */
    static void endEditingSession() {
        AppState.token = "";
        AppState.localMode = AppState.editingAction = false;
        AppState.additionalConnections = new HashMap<>();
        AppState.actionComponentMap = new HashMap<>();
        AppState.zingTimeEnabled = AppState.motor1Enabled = AppState.motor2Enabled = AppState.motor3Enabled = false;
        AppState.motor4Enabled = AppState.motor5Enabled = AppState.motor6Enabled = AppState.motor7Enabled = false;
        AppState.motor8Enabled = AppState.motor9Enabled = AppState.motor10Enabled = AppState.motor11Enabled = false;
        AppState.motor12Enabled = AppState.motor13Enabled = AppState.motor14Enabled = AppState.motor15Enabled = false;
        ProjectLoader.getLoadManager().setFile(null);
    }

    /**
     * Exact 1000 × 1000 px specs give the list a size, so its rows get laid out.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 1000);
    }

    // The slot frame: 'A','G', slot, 100, the action's bytes, 'X','Y','Z'.
    static byte[] frame(int slot, OutputAction action) {
        // write(int) keeps the low 8 bits, so slot 3 becomes byte 3 and each negative Byte comes
        // back unchanged. The frame length is 4 + the action's byte count + 3.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write('A');
        out.write('G');
        out.write(slot);
        out.write(100);
        for (Byte b : action.getHexBytes()) {
            out.write(b);
        }
        out.write('X');
        out.write('Y');
        out.write('Z');
        return out.toByteArray();
    }

    /**
     * idle runs only tasks already due; unlike idleFor, it does not move the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
