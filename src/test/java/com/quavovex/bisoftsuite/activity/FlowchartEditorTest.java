package com.quavovex.bisoftsuite.activity;

import static app.model.Rows.clickRow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.mlkit_vision_common.C2_2;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.fragments.FlowchartFragment;
import com.quavovex.bisoftsuite.fragments.LogicFlowFragment;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.EndNode;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.EndType;
import com.quavovex.bisoftsuite.fragments.dragger.LogicView;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.codeMode.CodeModeActivity;
import com.quavovex.bisoftsuite.model.NumberedRecord;

import java.util.ArrayList;
import java.util.Arrays;

import app.board.BoardItem;
import app.connection.MultiComponentHelper;
import app.board.FlowChartView;
import app.flow.LogicBlock;
import app.flow.NodeType;
import app.model.Robot;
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

@RunWith(RobolectricTestRunner.class)
public class FlowchartEditorTest {

    // Each test starts as a fresh app process would: a new session, no project loaded.
    @Before
    public void freshSession() {
        AppContext.instance = null;
        ProjectLoader.invalidate();
    }

    // Opens the program type screen for a PeeCee (an ACE board) as the scan screen does, offline.
    private ProgramTypeActivity connect() {
        return OfflineBoard.choose("PLAYCOMPUTER", "1005").get();
    }

    // The program type screen's code row -> the code mode list (CodeModeActivity) -> one of its rows.
    private Intent openCodeMode(int row) {
        ProgramTypeActivity programType = connect();
        clickRow(programType.programList, programType.getString(com.quavovex.bisoftsuite.R.string.OPERATION_CODE));
        Intent codeMode = Shadows.shadowOf(programType).getNextStartedActivity();
        assertEquals(CodeModeActivity.class.getName(), codeMode.getComponent().getClassName());
        CodeModeActivity code = Robolectric.buildActivity(CodeModeActivity.class, codeMode).setup().get();
        clickRow(code.recyclerView, ((NumberedRecord) code.items.get(row)).text);
        return Shadows.shadowOf(code).getNextStartedActivity();
    }

    // The code mode's Flowchart row -> flowchart menu -> new project -> editor.
    private BaseActivity openEditor() {
        Intent flowchart = openCodeMode(1);
        assertEquals(FlowchartMainActivity.class.getName(), flowchart.getComponent().getClassName());

        FlowchartMainActivity menu = Robolectric.buildActivity(FlowchartMainActivity.class, flowchart).setup().get();
        menu.cardLeft.performClick();
        Intent editor = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(BaseActivity.class.getName(), editor.getComponent().getClassName());

        BaseActivity base = Robolectric.buildActivity(BaseActivity.class, editor).setup().get();
        idle();
        return base;
    }

    // Components chosen -> port screens -> the logic editor.
    private LogicFlowFragment openLogicEditor(BaseActivity base) {
        base.flowchartFragment.getView().findViewById(2131363008).performClick();
        idle();
        ((PortSelectionFragment) current(base)).backButton.performClick();
        idle();
        ((PortsFragment2) current(base)).btnBack.performClick();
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
        for (Connection connection : ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections) {
            ids.add(connection.getConnectionId());
        }
        AppState.fourInOneSensors.clear();
        AiState.gestureSensorEnabled = false;
        AppState.additionalConnections.remove("4-in-1 SENSOR");
        AppState.i2cPortStates.set(0, false);
        assertTrue(ids.toString(), ids.contains("4-in-1 SENSOR_GESTURE"));
    }

    // The smile LED M1 switched on in the port screen goes into the project's parts map.
    @Test
    public void smileLedSwitchedOnInThePortScreenIsKept() {
        AppState.buttonM1Enabled = false;
        BaseActivity.portStates[12][0] = 0;
        BaseActivity base = openEditor();
        base.flowchartFragment.getView().findViewById(2131363008).performClick();
        idle();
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

    // A flowchart START -> WAIT -> END drawn in the logic editor: the upload icon hands its bytes to
    // the upload screen, which sends them to the robot.
    @Test
    public void flowchartIsUploadedToTheRobot() {
        LogicFlowFragment logic = openLogicEditor(openEditor());
        LogicView view = LogicFlowFragment.logicView;
        LogicBlock start = (LogicBlock) view.model.getItems().get(0);
        assertEquals(NodeType.START, start.type);
        LogicBlock wait = place(view, NodeType.WAIT, 100, 300);
        // 1 s 500 ms set on the WAIT dialog's bars.
        wait.showEditor();
        ((SeekBar) logic.dialog.findViewById(R.id.seekBarSec)).setProgress(1);
        ((SeekBar) logic.dialog.findViewById(R.id.seekBarMiliSec)).setProgress(500);
        logic.dialog.dismiss();
        LogicBlock end = place(view, NodeType.REPEAT, 100, 600);
        ((EndNode) end.flow).setSubtype(EndType.END);
        view.model.addConnection(FlowChartView.createConnection(start.children.get(0), wait.children.get(0)));
        view.model.addConnection(FlowChartView.createConnection(wait.children.get(1), end.children.get(0)));

        AiState.bluetoothConnected = true;
        try {
            uploadAndCheck(logic);
        } finally {
            AiState.bluetoothConnected = false;
        }
    }

    private void uploadAndCheck(LogicFlowFragment logic) {
        logic.connectionIcon.performClick();
        Intent upload = Shadows.shadowOf(logic.l()).getNextStartedActivity();
        assertEquals(ProgramUpdateActivity.class.getName(), upload.getComponent().getClassName());
        byte[] program = upload.getByteArrayExtra("bData");
        // START (70 bytes), the wait of 1500 ms, then the end marker.
        assertEquals(70 + 5 + 3, program.length);
        assertArrayEquals(new byte[]{0x77, 0, 0, 0x05, (byte) 0xDC, 'E', 'N', 'D'}, Arrays.copyOfRange(program, 70, 78));

        Robot robot = new Robot("ACE", "00:11:22:33:44:55");
        ProgramTypeActivity programType = AppState.programTypeActivity;
        programType.bleConnection = C2_2.c(programType);
        assertTrue(programType.bleConnection.a(robot.device.getAddress()));
        Robolectric.buildActivity(ProgramUpdateActivity.class, upload).setup();
        assertArrayEquals(program, robot.sent());
    }

    private static LogicBlock place(LogicView view, NodeType type, int x, int y) {
        for (BoardItem prototype : (ArrayList<BoardItem>) view.owner.getAdapter().items) {
            if (((LogicBlock) prototype).type == type) {
                LogicBlock block = ((LogicBlock) prototype).copy();
                block.setPosition(new Point(x, y));
                view.model.addItem(block);
                return block;
            }
        }
        throw new AssertionError("no palette block " + type);
    }

    // The same code mode list opens the hexagonal (row 0) and block (row 2) editors for an ACE board.
    @Test
    public void codeModeRowsOpenHexagonalAndBlockEditors() {
        assertEquals(HexagonalmainActivity.class.getName(), openCodeMode(0).getComponent().getClassName());
        assertEquals(BlockMainActivity.class.getName(), openCodeMode(2).getComponent().getClassName());
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment current(BaseActivity base) {
        return base.getSupportFragmentManager().findFragmentById(com.quavovex.bisoftsuite.R.id.framecontainer);
    }
}
