/*
 * Walks the PeeCee, and in some tests the ZING, through the app as a user would. It goes from the
 * program type screen through the code mode list and the flowchart menu to the editor, the port
 * screens and the logic editor. Helper methods chain these steps, each building the next activity
 * from the intent the previous one started and idling the main looper after every screen change.
 * The tests check what the save button hands to the local save screen, and which parts reach the
 * shared parts map. They also drag blocks onto the logic board with synthetic touches and compare
 * the uploaded program bytes with what a test robot received.
 */
package com.quavovex.bisoftsuite.activity;

import static app.model.Rows.clickRow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.fragments.FlowchartFragment;
import com.quavovex.bisoftsuite.fragments.LogicFlowFragment;
import com.quavovex.bisoftsuite.fragments.dragger.LogicView;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.codeMode.CodeModeActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.PlayTestLink;
import com.quavovex.bisoftsuite.model.NumberedRecord;

import java.util.ArrayList;
import java.util.Arrays;

import app.connection.MultiComponentHelper;
import app.flow.LogicBlock;
import app.flow.NodeType;
import app.ioconfig.IoSettingsFragment;
import app.model.Robot;
import app.portcontrol.ButtonsFragment;
import app.portcontrol.PortDFragment;
import app.portcontrol.SmileLedFragment;
import app.quavovex.ui.PortSelectionFragment;
import app.quavovex.ui.PortsFragment;
import app.quavovex.ui.PortsFragment2;
import app.assembly.ProjectLoader;
import app.state.AppState;
import app.model.OfflineBoard;
import core.AppContext;
import state.AiState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FlowchartEditorTest {

    // Each test starts as a fresh app process would: a new session, no project loaded.
    @Before
    public void freshSession() {
        // The app context and project loader are static, so both are reset before every test.
        AppContext.instance = null;
        ProjectLoader.invalidate();
    }

    // Opens the program type screen for a PeeCee (an ACE board) as the scan screen does, offline.
    private ProgramTypeActivity connect() {
        return OfflineBoard.choose("PLAYCOMPUTER", "1005").get();
    }

    // The program type screen's code row -> the code mode list (CodeModeActivity) -> one of its rows.
    private Intent openCodeMode(int row) {
        return openCodeMode(connect(), row);
    }

    private Intent openCodeMode(ProgramTypeActivity programType, int row) {
        // The code row is found by its label text, not its position in the list.
        clickRow(programType.programList, programType.getString(com.quavovex.bisoftsuite.R.string.OPERATION_CODE));
        Intent codeMode = Shadows.shadowOf(programType).getNextStartedActivity();
        assertEquals(CodeModeActivity.class.getName(), codeMode.getComponent().getClassName());
        CodeModeActivity code = Robolectric.buildActivity(CodeModeActivity.class, codeMode).setup().get();
        clickRow(code.recyclerView, ((NumberedRecord) code.items.get(row)).text);
        // The started intent is returned without building its activity, so callers can first
        // assert which screen it targets.
        return Shadows.shadowOf(code).getNextStartedActivity();
    }

    // The code mode's Flowchart row -> flowchart menu -> new project -> editor.
    private BaseActivity openEditor() {
        return openEditor(connect());
    }

    private BaseActivity openEditor(ProgramTypeActivity programType) {
        // Row 1 of the code mode list is the Flowchart row.
        Intent flowchart = openCodeMode(programType, 1);
        assertEquals(FlowchartMainActivity.class.getName(), flowchart.getComponent().getClassName());
        return newProject(flowchart);
    }

    // The flowchart menu -> new project -> editor.
    private BaseActivity newProject(Intent flowchart) {
        FlowchartMainActivity menu = Robolectric.buildActivity(FlowchartMainActivity.class, flowchart).setup().get();
        // The left card starts a new project.
        menu.cardLeft.performClick();
        Intent editor = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(BaseActivity.class.getName(), editor.getComponent().getClassName());

        BaseActivity base = Robolectric.buildActivity(BaseActivity.class, editor).setup().get();
        // The editor adds its first screen through a fragment transaction, so the looper is idled
        // before fragments are read.
        idle();
        return base;
    }

    // Components chosen -> port screens -> the logic editor.
    private LogicFlowFragment openLogicEditor(BaseActivity base) {
        return openLogicEditor(base, false);
    }

    // The same, with port A1 switched on and set as an output on the port screens when asked. The
    // PeeCee's components screen is the flowchart screen (4), the other boards' screen 6.
    private LogicFlowFragment openLogicEditor(BaseActivity base, boolean a1Output) {
        // The branch follows whichever components screen the editor built.
        if (base.flowchartFragment != null) {
            base.flowchartFragment.getView().findViewById(2131363008).performClick();
        } else {
            base.additionalFragment.nextButton.performClick();
        }
        idle();
        PortSelectionFragment ports = (PortSelectionFragment) current(base);
        // A1 is switched on in the selection screen first. The settings screen's A1 switch is only
        // used after that.
        if (a1Output) {
            child(ports, ButtonsFragment.class).buttonA1.performClick();
        }
        ports.backButton.performClick();
        idle();
        PortsFragment2 portSettings = (PortsFragment2) current(base);
        if (a1Output) {
            // This switch sets A1 as an output, which the uploaded program's START block reflects.
            child(portSettings, IoSettingsFragment.class).inputSwitchA1.performClick();
        }
        portSettings.btnBack.performClick();
        idle();
        ((PortsFragment) current(base)).buttonRight.performClick();
        idle();
        LogicFlowFragment logic = (LogicFlowFragment) current(base);
        assertNotNull(logic.getView());
        return logic;
    }

    @Test
    public void newFlowchartProjectOpensTheEditor() {
        BaseActivity base = openEditor();
        FlowchartFragment fragment = base.flowchartFragment;
        assertNotNull(fragment.getView());

        // Save: the project goes to the local save screen, typed for the board's firmware (1005: v1).
        fragment.confirmButton.performClick();
        Intent save = Shadows.shadowOf(base).getNextStartedActivity();
        assertEquals(LocalSaveActivity.class.getName(), save.getComponent().getClassName());
        assertEquals("Flowchart_v1", save.getStringExtra("Type"));
        assertNotNull(save.getSerializableExtra("Saved_obj"));

        openLogicEditor(base);
    }

    // The 4-in-1 sensor switched on in the flowchart screen and the flowchart drawn in the logic
    // editor both go into the project the save button hands to the local save screen.
    @Test
    public void savedProjectCarriesTheSensorAndTheFlowchart() {
        // The sensor flags and list are static, so they are cleared to make the toggled distance
        // sensor the only entry.
        AppState.flagX4 = false;
        AppState.flagA3 = false;
        AppState.fourInOneSensors.clear();
        BaseActivity base = openEditor();
        FlowchartFragment fragment = base.flowchartFragment;
        fragment.DistanceSensorToggle.setChecked(true);
        openLogicEditor(base);
        // Back to the flowchart screen, as the editors' back buttons do.
        base.showScreen(4);
        idle();

        base.flowchartFragment.confirmButton.performClick();
        Intent save = Shadows.shadowOf(base).getNextStartedActivity();
        assertEquals(LocalSaveActivity.class.getName(), save.getComponent().getClassName());
        app.assembly.FlowProject project = (app.assembly.FlowProject) save.getSerializableExtra("Saved_obj");
        assertEquals(Arrays.asList("DISTANCE SENSOR"), project.getGesture_sensor());
        // The saved flowchart string must equal what the logic view's state was when saved.
        assertEquals(LogicFlowFragment.logicView.getStateString(), project.getFlowchartString());
        assertNotNull(project.getmFlowChartData());
    }

    // The gesture mode picked for the 4-in-1 sensor in the flowchart screen is the sensor entry the
    // logic editor gets (not the bare G1 port).
    @Test
    public void fourInOneGestureModeIsTheCodeComponent() {
        AppState.fourInOneSensors.clear();
        AiState.gestureSensorEnabled = false;
        BaseActivity base = openEditor();
        base.flowchartFragment.GestureSensorToggle.setChecked(true);
        openLogicEditor(base);
        ArrayList<String> ids = new ArrayList<>();
        // The cast relies on the session's connection helper being a MultiComponentHelper at this
        // point.
        for (Connection connection : ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections) {
            ids.add(connection.getConnectionId());
        }
        // The static state is cleared before the assertion, so it is reset even when the check
        // fails.
        AppState.fourInOneSensors.clear();
        AiState.gestureSensorEnabled = false;
        AppState.additionalConnections.remove("4-in-1 SENSOR");
        AppState.i2cPortStates.set(0, false);
        // The ids list is the failure message, so a failure shows which entries arrived instead.
        assertTrue(ids.toString(), ids.contains("4-in-1 SENSOR_GESTURE"));
    }

    // The smile LED M1 switched on in the port screen goes into the project's parts map.
    @Test
    public void smileLedSwitchedOnInThePortScreenIsKept() {
        AppState.buttonM1Enabled = false;
        // Row 12 is cleared first so the M1 state comes only from this test's click.
        BaseActivity.portStates[12][0] = 0;
        BaseActivity base = openEditor();
        base.flowchartFragment.getView().findViewById(2131363008).performClick();
        idle();
        // The panel is found by type among all of the activity's fragments.
        for (Fragment child : base.getSupportFragmentManager().getFragments()) {
            if (child instanceof SmileLedFragment) {
                ((SmileLedFragment) child).ledButton1.performClick();
            }
        }
        assertEquals(Boolean.TRUE, AppState.additionalConnections.get("BUTTON M1"));
        BaseActivity.portStates[12][0] = 0;
        AppState.buttonM1Enabled = false;
        AppState.additionalConnections.remove("BUTTON M1");
    }

    // A program built as a user builds it on a linked robot: A1 switched on as an output, the
    // blocks OUTPUT, WAIT, OUTPUT dragged from the palette under START, A1 set to 1 in the first
    // OUTPUT and 0 in the second, the wait to 1 s, the end block dragged under them and tapped: its
    // dialog opens and makes it END or REPEAT. The upload icon sends the program to the robot.
    private byte[] buildAndUpload(String deviceName, String firmware, boolean repeat) throws Exception {
        // The returned Robot records every byte the app sends to it, which is checked against the
        // upload at the end.
        Robot robot = PlayTestLink.connect(deviceName, firmware);
        try {
            // connect leaves the program type screen in AppState.programTypeActivity, so the
            // editor is opened from that screen rather than a new offline one.
            LogicFlowFragment logic = openLogicEditor(openEditor(AppState.programTypeActivity), true);
            LogicView view = LogicFlowFragment.logicView;
            // Item 0 of a new board is the START block.
            LogicBlock start = (LogicBlock) view.model.getItems().get(0);
            LogicBlock on = drag(view, NodeType.OUTPUT, start);
            LogicBlock wait = drag(view, NodeType.WAIT, on);
            LogicBlock off = drag(view, NodeType.OUTPUT, wait);
            // The end block is the palette's REPEAT type; its dialog then decides whether it stays
            // END or becomes REPEAT.
            LogicBlock end = drag(view, NodeType.REPEAT, off);

            setA1(logic, on, 1);
            setA1(logic, off, 0);
            Dialog waitDialog = tap(logic, wait);
            ((SeekBar) waitDialog.findViewById(R.id.seekBarSec)).setProgress(1);
            waitDialog.dismiss();
            Dialog endDialog = tap(logic, end);
            if (repeat) {
                // The stop switch turns the end into REPEAT, which the RST marker of the ZING case
                // shows.
                endDialog.findViewById(R.id.stopswitch).performClick();
            }
            endDialog.dismiss();

            logic.connectionIcon.performClick();
            // The upload intent is started from the logic fragment's own activity, returned by
            // l().
            Intent upload = Shadows.shadowOf(logic.l()).getNextStartedActivity();
            assertEquals(ProgramUpdateActivity.class.getName(), upload.getComponent().getClassName());
            // Building the upload screen is what sends the program; the intent's bData extra must
            // equal all the robot received.
            Robolectric.buildActivity(ProgramUpdateActivity.class, upload).setup();
            byte[] program = upload.getByteArrayExtra("bData");
            assertArrayEquals(program, robot.sent());
            return program;
        } finally {
            // Each static here is set by the build, so it is cleared even when an assertion fails.
            AppState.bluetoothConnected = false;
            AppState.textW4 = "";
            AppState.lastEndType = "";
            AppState.buttonA1Enabled = false;
            AppState.portAStates.clear();
            AppState.additionalConnections.clear();
            AppState.buttonStates.clear();
        }
    }

    // Opens the OUTPUT block's dialog, switches the A1 row on and sets its value.
    private static void setA1(LogicFlowFragment logic, LogicBlock output, int value) throws Exception {
        Dialog dialog = tap(logic, output);
        LinearLayout rows = logic.contentLayout;
        // The output rows are added after the dialog opens. The row is polled for up to 300 times
        // 10 ms, idling between tries, and is found by the hash of its label, which serves as its
        // view id.
        for (int i = 0; i < 300 && rows.findViewById("DIGITAL OUTPUT".hashCode()) == null; i++) {
            Thread.sleep(10);
            idle();
        }
        View row = rows.findViewById("DIGITAL OUTPUT".hashCode());
        assertNotNull("the A1 row", row);
        // Tapping the background switches the row on before its value is set.
        row.findViewById(R.id.componentBackground).performClick();
        ((SeekBar) row.findViewById(R.id.seekbarLogicData)).setProgress(value);
        dialog.dismiss();
    }

    // Drags the palette's block of the type onto the board until its top dot meets the bottom dot
    // of the block above, where it snaps on.
    private static LogicBlock drag(LogicView view, NodeType type, LogicBlock above) {
        int row = 0;
        // Walks the palette adapter to the first block of the type. There is no upper bound, so a
        // missing type ends in an index exception.
        while (((LogicBlock) view.owner.getAdapter().items.get(row)).type != type) {
            row++;
        }
        // Child views exist only for visible rows, so the adapter index is shifted by the first
        // visible position.
        View item = view.owner.getChildAt(row - view.owner.getFirstVisiblePosition());
        // The press point is the item's centre in the logic view's coordinates, the palette's
        // offset plus the item's.
        float x = view.owner.getLeft() + item.getLeft() + item.getWidth() / 2f;
        float y = view.owner.getTop() + item.getTop() + item.getHeight() / 2f;
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        // A 30 px move after the press starts the drag, which copies the block into selectedItem.
        touch(view, MotionEvent.ACTION_MOVE, x + 30, y);
        LogicBlock block = (LogicBlock) view.selectedItem;
        assertNotNull("a block dragged from the palette", block);
        Point meet = above.children.getLast().getCenter();
        Point top = block.children.getFirst().getCenter();
        Point location = block.getLocation();
        // Shifts the block by the gap between the upper block's bottom dot and this block's top
        // dot. For example, with the bottom dot at (200,300), the top dot at (150,110) and the
        // block at (100,100), the drop is (150,290). clampPoint keeps it on the board.
        Point drop = view.model.clampPoint(new Point(meet.x - top.x + location.x, meet.y - top.y + location.y));
        // The board takes the gesture over from the palette at the first move after the copy.
        touch(view, MotionEvent.ACTION_MOVE, drop.x + 30, drop.y);
        touch(view, MotionEvent.ACTION_MOVE, drop.x, drop.y);
        touch(view, MotionEvent.ACTION_UP, drop.x, drop.y);
        // A listener on the upper block's bottom dot shows the two are joined.
        assertNotNull("the block snaps on", above.children.getLast().getListener());
        return block;
    }

    // Taps the block near its top, which the blocks joined under it leave free: its dialog opens.
    private static Dialog tap(LogicFlowFragment logic, LogicBlock block) {
        LogicView view = LogicFlowFragment.logicView;
        // The point is 20 px below the block's top edge, clamped to the board, so it hits the
        // block itself and not a block joined below it.
        Point at = view.model.clampPoint(new Point(block.bounds.centerX(), block.bounds.top + 20));
        touch(view, MotionEvent.ACTION_DOWN, at.x, at.y);
        touch(view, MotionEvent.ACTION_UP, at.x, at.y);
        idle();
        assertTrue("the " + block.type + " block's dialog opens", logic.dialog != null && logic.dialog.isShowing());
        return logic.dialog;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with no modifier keys.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    // The screen's panels sit in the manager it was added to (fragment.f1_3).
    private static <T extends Fragment> T child(Fragment screen, Class<T> type) {
        for (Fragment child : screen.requireFragmentManager().getFragments()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
        }
        // Failing here names the missing panel type instead of returning null.
        throw new AssertionError("no " + type.getSimpleName());
    }

    // On the PeeCee the end is left as its dialog opens it: END.
    @Test
    @Config(qualifiers = "w1920dp-h1200dp-land")
    public void userProgramIsUploadedToThePeeCee() throws Exception {
        // END is the marker the dialog starts with, since the stop switch is not touched.
        assertUserProgram(buildAndUpload("PLAYCOMPUTER", "1005", false), 'E', 'N', 'D');
    }

    // On Zing the end is switched to REPEAT in its dialog.
    @Test
    @Config(qualifiers = "w1920dp-h1200dp-land")
    public void userProgramIsUploadedToZing() throws Exception {
        assertUserProgram(buildAndUpload("ZING", "0105", true), 'R', 'S', 'T');
    }

    // Zing with firmware 11.04 (the scan reads "1104"): D1 on the port screen stays off with a note,
    // and the port screen goes on to the port settings. The code menu opens the flowchart on Zing
    // only with firmware 0.x, so here the flowchart menu is opened directly.
    @Test
    public void zingAbove10HasPortDDisabled() throws Exception {
        PlayTestLink.connect("ZING", "1104");
        // The flowchart menu intent is built by hand from the program type screen that connect
        // stored.
        BaseActivity base = newProject(new Intent(AppState.programTypeActivity, FlowchartMainActivity.class));
        PortSelectionFragment ports = tapD1(base);
        try {
            assertEquals("PORT D IS DISABLED", ShadowToast.getTextOfLatestToast());
            // Row 6 is port D1; it stays 0 because the tap was refused.
            assertEquals(0, BaseActivity.portStates[6][0]);
            ports.backButton.performClick();
            idle();
            // The refused port does not block the way on to the port settings screen.
            assertTrue(current(base) instanceof PortsFragment2);
        } finally {
            resetZingD1();
        }
    }

    // Zing with firmware 0.6 ("0006"): D1 switches port D1 on.
    @Test
    public void zingBelow10TogglesPortD() throws Exception {
        PlayTestLink.connect("ZING", "0006");
        tapD1(openEditor(AppState.programTypeActivity));
        try {
            // On firmware 0006 the same tap both sets the row and adds BUTTON D1 to the parts map.
            assertEquals(1, BaseActivity.portStates[6][0]);
            assertEquals(Boolean.TRUE, AppState.additionalConnections.get("BUTTON D1"));
        } finally {
            resetZingD1();
        }
    }

    // From a Zing's new flowchart to the port screen, where D1 is tapped.
    private PortSelectionFragment tapD1(BaseActivity base) {
        // On ZING the components screen is the additional fragment, whose next button opens port
        // selection.
        base.additionalFragment.nextButton.performClick();
        idle();
        PortSelectionFragment ports = (PortSelectionFragment) current(base);
        child(ports, PortDFragment.class).portD1Button.performClick();
        return ports;
    }

    private static void resetZingD1() {
        // Clears everything the D1 tests and the connect call set, so later tests start with D1
        // off and no link.
        BaseActivity.portStates[6][0] = 0;
        AppState.portD1Enabled = false;
        AppState.bluetoothConnected = false;
        AppState.textW4 = "";
        AppState.additionalConnections.clear();
        AppState.additionalInputStates.clear();
        AppState.inputStates.clear();
    }

    // START (70 bytes, A1 an output), A1 on, a wait of 1 s, A1 off, then the end's marker.
    private static void assertUserProgram(byte[] program, int... end) {
        // 90 bytes are 70 for START and 20 for the tail. The tail is 6 for A1 on, 5 for the wait
        // ('w' plus four bytes), 6 for A1 off and 3 for the end marker.
        assertEquals(90, program.length);
        assertEquals("RT511SET", new String(program, 0, 8));
        // Byte 8 follows the 8-byte "RT511SET" head at the start of the START block.
        assertEquals('O', program[8]);
        assertArrayEquals(new byte[]{'o', '{', 3, 0, 1, '}', 'w', 0, 0, 0x03, (byte) 0xE8, 'o', '{', 3, 0, 0, '}',
                (byte) end[0], (byte) end[1], (byte) end[2]}, Arrays.copyOfRange(program, 70, 90));
    }

    // The same code mode list opens the hexagonal (row 0) and block (row 2) editors for an ACE board.
    @Test
    public void codeModeRowsOpenHexagonalAndBlockEditors() {
        // Each call connects anew, so the two rows are opened from separate program type screens.
        assertEquals(HexagonalmainActivity.class.getName(), openCodeMode(0).getComponent().getClassName());
        assertEquals(BlockMainActivity.class.getName(), openCodeMode(2).getComponent().getClassName());
    }

    private static void idle() {
        // Runs every task queued on the main looper, which commits pending fragment transactions.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment current(BaseActivity base) {
        // Returns the fragment currently in the editor's screen container, for callers to cast to
        // the screen they expect.
        return base.getSupportFragmentManager().findFragmentById(com.quavovex.bisoftsuite.R.id.framecontainer);
    }
}
