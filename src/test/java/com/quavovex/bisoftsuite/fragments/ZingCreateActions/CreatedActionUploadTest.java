package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.model.Robot;
import app.state.AppState;
import core.AppContext;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.FlowchartMainActivity;
import com.quavovex.bisoftsuite.activity.HexagonalmainActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.PlayTestLink;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.function.Function;

/**
 * A new created action (firmware starting with '0'), from the "new action" card: two motors
 * picked, two steps each given their own motor positions on the step's seek bars, saved, and
 * uploaded to slot 2; the robot gets one frame a step, each motor's position in that motor's slot
 * and the frame's defaults in the others. A motor tapped twice in a step is switched off again.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatedActionUploadTest {

    @Test
    public void zingStepsCarryTheirMotorValuesInTheMotorsSlots() throws Exception {
        Robot robot = PlayTestLink.connect("ZING", "0105");
        HexagonalmainActivity menu = Robolectric.buildActivity(HexagonalmainActivity.class).setup().get();
        menu.bottomRightCard.performClick();
        byte[] sent = uploadTwoSteps(robot, menu, page -> new ToggleButton[]{page.motor1Toggle, page.motor2Toggle},
                new int[]{300, 700}, new int[]{900, 100});
        assertArrayEquals(frames(1, 2, new int[]{300, 700}, new int[]{900, 100}), sent);
    }

    @Test
    public void crawleeStepsCarryTheirMotorValuesInTheMotorsSlots() throws Exception {
        Robot robot = PlayTestLink.connect("CRAWLEE", "0105");
        FlowchartMainActivity menu = Robolectric.buildActivity(FlowchartMainActivity.class).setup().get();
        menu.bottomLeftCard.performClick();
        byte[] sent = uploadTwoSteps(robot, menu, page -> new ToggleButton[]{page.motor3Toggle, page.motor5Toggle},
                new int[]{400, 650}, new int[]{3000, 500});
        assertArrayEquals(frames(3, 5, new int[]{400, 650}, new int[]{3000, 500}), sent);
    }

    // A Crawlee that reported no firmware version: a motor switched on in a step and tapped again
    // is switched off, and its row shows the switched-off colours.
    @Test
    public void crawleeMotorTappedAgainIsSwitchedOffWithoutAFirmwareVersion() throws Exception {
        PlayTestLink.connect("CRAWLEE", "");
        FlowchartMainActivity menu = Robolectric.buildActivity(FlowchartMainActivity.class).setup().get();
        menu.bottomLeftCard.performClick();
        ActivityController<ZingActivity> editorScreen = Robolectric.buildActivity(ZingActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
        ZingActivity editor = editorScreen.get();
        ZingActionsFragment page1 = (ZingActionsFragment) editor.getSupportFragmentManager().findFragmentById(R.id.framecontainer);
        page1.motor3Toggle.performClick();
        page1.nextButton.performClick();
        idle();
        CreateActionFragment page2 = CreateActionFragment.instance;
        layout(page2.rootView);
        // The time row, then the motor's.
        View row = ((ViewGroup) page2.rootView.findViewById(R.id.port_area)).getChildAt(1);
        TextView name = row.findViewById(R.id.functionAppliedTxt);
        row.findViewById(R.id.outerContainer).performClick();
        assertEquals(editor.getColor(R.color.color_title_view_0050), name.getCurrentTextColor());
        row.findViewById(R.id.outerContainer).performClick();
        assertEquals(editor.getColor(R.color.color_label_003b), name.getCurrentTextColor());
        editorScreen.pause().stop().destroy();
    }

    // From the editor the menu card opened: the two motors picked, the two steps set, saved as
    // "Wave" and uploaded to slot 2; returns what the robot got for the upload.
    private static byte[] uploadTwoSteps(Robot robot, Activity menu, Function<ZingActionsFragment, ToggleButton[]> motors,
            int[] step1, int[] step2) throws Exception {
        CrtActionSaveNUpld.slot1Filled = CrtActionSaveNUpld.slot2Filled = CrtActionSaveNUpld.slot3Filled = false;
        CrtActionSaveNUpld.slot4Filled = CrtActionSaveNUpld.slot5Filled = false;
        ActivityController<ZingActivity> editorScreen = Robolectric.buildActivity(ZingActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
        ZingActivity editor = editorScreen.get();
        ZingActionsFragment page1 = (ZingActionsFragment) editor.getSupportFragmentManager().findFragmentById(R.id.framecontainer);
        for (ToggleButton motor : motors.apply(page1)) {
            motor.performClick();
        }
        page1.nextButton.performClick();
        idle();
        CreateActionFragment page2 = CreateActionFragment.instance;
        layout(page2.rootView);
        setMotors(page2, step1);
        // A second step, chosen in the list.
        page2.motorImage2.performClick();
        idle();
        layout(page2.rootView);
        page2.recyclerView.scrollToPosition(1);
        layout(page2.rootView);
        page2.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.toggleBtn).performClick();
        idle();
        layout(page2.rootView);
        setMotors(page2, step2);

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
        int length = 2 * CreatedActionResaveUploadTest.frame(2, new OutputAction()).length;
        for (int i = 0; i < 200 && robot.sent().length < length; i++) {
            Thread.sleep(10);
            idle();
        }
        slotScreen.pause().stop().destroy();
        editorScreen.pause().stop().destroy();
        return robot.sent();
    }

    // The two slot-2 frames: each step's values in the given motors' slots, defaults elsewhere.
    private static byte[] frames(int motorA, int motorB, int[] step1, int[] step2) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int[] step : new int[][]{step1, step2}) {
            OutputAction action = new OutputAction();
            action.setPortValue(step[0], motorA);
            action.setPortValue(step[1], motorB);
            out.writeBytes(CreatedActionResaveUploadTest.frame(2, action));
        }
        return out.toByteArray();
    }

    // The step's rows under the list: the time row, then the two motors; a tap switches a motor
    // on, then its bar is moved.
    private static void setMotors(CreateActionFragment page, int[] values) {
        ViewGroup rows = page.rootView.findViewById(R.id.port_area);
        for (int i = 0; i < 2; i++) {
            View row = rows.getChildAt(i + 1);
            row.findViewById(R.id.outerContainer).performClick();
            ((SeekBar) row.findViewById(R.id.seekBarPort)).setProgress(values[i]);
        }
    }

    // The editing session's state outlives its screens.
    @After
    public void endSession() {
        CreatedActionResaveUploadTest.endEditingSession();
        AppState.actionList = new ArrayList<>();
        AppState.totalActionCount = 0;
        CrtActionSaveNUpld.slot2Filled = false;
        // The motor rows the editor registered stay in the app-wide session's connections.
        AppContext.getInstance().connectionHelper.connections.clear();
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
