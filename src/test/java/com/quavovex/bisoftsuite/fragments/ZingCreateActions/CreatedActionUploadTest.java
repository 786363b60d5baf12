package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import app.assembly.ProjectLoader;
import app.model.Robot;
import app.state.AppState;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.HexagonalmainActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.PlayTestLink;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * A new created action (firmware starting with '0'): motors 1 and 2 picked, two steps each given
 * their own motor positions on the step's seek bars, saved, and uploaded to slot 2; the robot gets
 * one frame a step, carrying that step's positions.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatedActionUploadTest {

    @Test
    public void twoStepsCarryTheirMotorValuesToTheSlot() throws Exception {
        Robot robot = PlayTestLink.connect("ZING", "0105");
        CrtActionSaveNUpld.slot1Filled = CrtActionSaveNUpld.slot2Filled = CrtActionSaveNUpld.slot3Filled = false;
        CrtActionSaveNUpld.slot4Filled = CrtActionSaveNUpld.slot5Filled = false;
        HexagonalmainActivity menu = Robolectric.buildActivity(HexagonalmainActivity.class).setup().get();
        menu.bottomRightCard.performClick();
        ActivityController<ZingActivity> editorScreen = Robolectric.buildActivity(ZingActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
        ZingActivity editor = editorScreen.get();
        ZingActionsFragment page1 = (ZingActionsFragment) editor.getSupportFragmentManager().findFragmentById(R.id.framecontainer);
        page1.motor1Toggle.performClick();
        page1.motor2Toggle.performClick();
        page1.nextButton.performClick();
        idle();
        CreateActionFragment page2 = CreateActionFragment.instance;
        layout(page2.rootView);
        setMotors(page2, 300, 600);
        // A second step, chosen in the list.
        page2.motorImage2.performClick();
        idle();
        layout(page2.rootView);
        page2.recyclerView.scrollToPosition(1);
        layout(page2.rootView);
        page2.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.toggleBtn).performClick();
        idle();
        layout(page2.rootView);
        setMotors(page2, 700, 100);

        page2.toggleButton.performClick();
        ActivityController<CrtActionSaveActivity> saveScreen = Robolectric.buildActivity(CrtActionSaveActivity.class, shadowOf(editor).getNextStartedActivity()).setup();
        CrtActionSaveActivity save = saveScreen.get();
        save.nameInput.setText("Wave");
        save.saveLayout.performClick();
        idle();
        save.saveAndUploadLayout.performClick();
        ActivityController<CrtActionSaveNUpld> slotScreen = Robolectric.buildActivity(CrtActionSaveNUpld.class, shadowOf(save).getNextStartedActivity()).setup();
        // The save screen finished itself on opening the slot screen.
        saveScreen.pause().stop().destroy();
        slotScreen.get().slot2Layout.performClick();
        robot.writes.clear();
        slotScreen.get().headerLayout.performClick();
        for (int i = 0; i < 200 && robot.sent().length < 94; i++) {
            Thread.sleep(10);
            idle();
        }
        // Two frames 'A','G', slot, 100, the step's ports, 'X','Y','Z'; motors 1 and 2 come last,
        // each as two bytes, high byte first.
        byte[] sent = robot.sent();
        int half = sent.length / 2;
        assertArrayEquals(new byte[]{'A', 'G', 2, 100}, Arrays.copyOfRange(sent, 0, 4));
        assertArrayEquals(new byte[]{'A', 'G', 2, 100}, Arrays.copyOfRange(sent, half, half + 4));
        assertArrayEquals(new byte[]{1, 44, 2, 88, 'X', 'Y', 'Z'}, Arrays.copyOfRange(sent, half - 7, half));
        assertArrayEquals(new byte[]{2, (byte) 188, 0, 100, 'X', 'Y', 'Z'}, Arrays.copyOfRange(sent, sent.length - 7, sent.length));

        slotScreen.pause().stop().destroy();
        editorScreen.pause().stop().destroy();
    }

    // The step's rows under the list: the time row, then motors 1 and 2; a tap switches a motor on,
    // then its bar is moved.
    private static void setMotors(CreateActionFragment page, int motor1, int motor2) {
        ViewGroup rows = page.rootView.findViewById(R.id.port_area);
        int[] values = {motor1, motor2};
        for (int i = 0; i < 2; i++) {
            View row = rows.getChildAt(i + 1);
            row.findViewById(R.id.outerContainer).performClick();
            ((SeekBar) row.findViewById(R.id.seekBarPort)).setProgress(values[i]);
        }
    }

    // The editing session's state outlives its screens.
    @After
    public void endSession() {
        AppState.token = "";
        AppState.localMode = AppState.editingAction = false;
        AppState.additionalConnections = new HashMap<>();
        AppState.actionComponentMap = new HashMap<>();
        AppState.actionList = new ArrayList<>();
        AppState.totalActionCount = 0;
        AppState.motor1Enabled = AppState.motor2Enabled = false;
        CrtActionSaveNUpld.slot2Filled = false;
        ProjectLoader.getLoadManager().setFile(null);
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 3000);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
