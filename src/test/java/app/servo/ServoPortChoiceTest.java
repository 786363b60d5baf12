package app.servo;

import static app.model.Rows.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;


import androidx.fragment.app.Fragment;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.BaseActivity;
import com.quavovex.bisoftsuite.activity.FlowchartMainActivity;
import com.quavovex.bisoftsuite.fragments.LogicFlowFragment;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.codeMode.CodeModeActivity;
import com.quavovex.bisoftsuite.model.NumberedRecord;


import app.assembly.ProjectLoader;
import app.board.FlowchartTextTest;
import app.flow.LogicBlock;
import app.flow.NodeType;
import app.quavovex.ui.PortSelectionFragment;
import app.quavovex.ui.PortsFragment;
import app.quavovex.ui.PortsFragment2;
import app.state.AppState;
import app.model.OfflineBoard;
import core.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.HashSet;

/**
 * A servo chosen on a port's settings panel (the A-port panel, the F-port servo settings panel) is still
 * chosen when the port screen opens again; the A-port choice goes into the project's parts map.
 */
@RunWith(RobolectricTestRunner.class)
public class ServoPortChoiceTest {

    @Before
    public void freshSession() {
        AppContext.instance = null;
        ProjectLoader.invalidate();
        AppState.f1ServoEnabled = false;
        AppState.f1Servo360Enabled = false;
        AppState.flagE6 = false;
        AppState.a1ServoSelected = false;
        AppState.a1Servo360Selected = false;
        AppState.additionalConnections.remove("A1 SERVO");
    }

    @After
    public void tearDown() {
        AppState.f1ServoEnabled = false;
        AppState.a1ServoSelected = false;
        AppState.c1ServoSelected = AppState.c2ServoSelected = false;
        AppState.c1Servo = false;
        AppState.additionalConnections.remove("A1 SERVO");
        for (String key : new String[] {"C1 SERVO", "C2 SERVO", "C1 360 SERVO", "C2 360 SERVO"}) {
            AppState.additionalConnections.remove(key);
        }
        for (int row : new int[] {0, 2, 4, 5, 10}) {
            BaseActivity.portStates[row][0] = 0;
            BaseActivity.portStates[row][1] = 0;
        }
    }

    @Test
    public void chosenF1ServoIsShownAgainOnThePortScreen() {
        // Port F1 is row 10 of the port screen.
        BaseActivity base = openServoPanel(10);

        // The F1 servo button of the servo settings panel.
        ServoSettingsFragment.servo1EnableButton.performClick();
        assertTrue(AppState.f1ServoEnabled);

        reopenServoPanel(base);
        assertEquals(Color.WHITE, ServoSettingsFragment.servo1EnableButton.getCurrentTextColor());
    }

    @Test
    public void chosenA1ServoReachesThePartsMapAndIsShownAgain() {
        // Port A1 is row 0 of the port screen.
        BaseActivity base = openServoPanel(0);

        // The A1 servo button of the A-port panel.
        ServoFragment.servoA1Button.performClick();
        assertTrue(AppState.a1ServoSelected);
        assertEquals(Boolean.TRUE, AppState.additionalConnections.get("A1 SERVO"));

        // The new panel shows the choice and keeps it in the map.
        reopenServoPanel(base);
        assertEquals(Color.WHITE, ServoFragment.servoA1Button.getCurrentTextColor());
        assertEquals(Boolean.TRUE, AppState.additionalConnections.get("A1 SERVO"));
    }

    // The C1 servo chosen on the open panel, then on to the flowchart, where an output block is placed.
    private LogicBlock c1ServoOutputBlock(BaseActivity base) {
        PortSettingsFragment2.servoC1Button.performClick();
        assertTrue(AppState.c1ServoSelected);

        ((PortsFragment) current(base)).buttonRight.performClick();
        idle();
        return FlowchartTextTest.place(LogicFlowFragment.logicView, NodeType.OUTPUT, 100, 300);
    }

    // The C1 servo chosen, an output block of the flowchart given a value for it, then the C2
    // servo chosen as well: the block keeps the C1 servo's value.
    @Test
    public void choosingTheC2ServoKeepsTheC1ServoInTheFlowchart() {
        // Ports C1 and C2 are rows 4 and 5 of the port screen.
        BaseActivity base = openServoPanel(4, 5);
        LogicBlock block = c1ServoOutputBlock(base);
        LogicFlowFragment logic = (LogicFlowFragment) current(base);
        // 90 degrees on port 6, the port the output dialog stores the C1 servo under.
        OutputNode output = (OutputNode) block.flow;
        output.setPortValue(90, 6);

        // Back to the port screen, where the C2 servo is chosen.
        logic.actionButton.performClick();
        idle();
        PortSettingsFragment2.servoC2Button.performClick();
        assertTrue(AppState.c2ServoSelected);
        assertEquals(90, output.getPortValue(6));
    }

    // B1 and C1 set as outputs and the C1 servo chosen; an output block is given both through the
    // flowchart's output dialog, then the C1 servo is turned off again: the block loses the C1
    // servo and keeps B1.
    @Test
    public void turningTheC1ServoOffKeepsB1InTheFlowchart() throws Exception {
        // Ports B1 and C1 are rows 2 and 4 of the port screen.
        BaseActivity base = openServoPanel(2, 4);
        LogicBlock block = c1ServoOutputBlock(base);
        LogicFlowFragment logic = (LogicFlowFragment) current(base);
        block.showEditor();
        // The dialog fills its list row by row from its timers: B1, then the C1 servo.
        LinearLayout list = logic.contentLayout;
        for (int i = 0; i < 300 && list.getChildCount() < 2; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(2, list.getChildCount());
        assertEquals("B1", ((TextView) list.getChildAt(0).findViewById(R.id.componentNameText)).getText().toString());
        assertEquals("C1", ((TextView) list.getChildAt(1).findViewById(R.id.componentNameText)).getText().toString());
        // A tap on a row switches it on in the block.
        OutputNode output = (OutputNode) block.flow;
        list.getChildAt(0).findViewById(R.id.componentBackground).performClick();
        HashSet<Integer> b1 = new HashSet<>(output.getmOutputList().keySet());
        list.getChildAt(1).findViewById(R.id.componentBackground).performClick();
        assertEquals(2, output.getmOutputList().size());

        // Back to the port screen, where the C1 servo is turned off.
        logic.actionButton.performClick();
        idle();
        PortSettingsFragment2.servoC1Button.performClick();
        assertFalse(AppState.c1ServoSelected);
        assertEquals(b1, output.getmOutputList().keySet());
    }

    // A PeeCee (an ACE board) offline: code mode -> Flowchart -> new project -> the port screens, with the
    // ports of the given rows set as outputs (enabled, output), then on to its servo panel.
    private static BaseActivity openServoPanel(int... portRows) {
        ProgramTypeActivity programType = OfflineBoard.choose("PLAYCOMPUTER", "1005").get();
        clickRow(programType.programList, programType.getString(R.string.OPERATION_CODE));
        CodeModeActivity code = Robolectric.buildActivity(CodeModeActivity.class,
                Shadows.shadowOf(programType).getNextStartedActivity()).setup().get();
        clickRow(code.recyclerView, ((NumberedRecord) code.items.get(1)).text);
        FlowchartMainActivity menu = Robolectric.buildActivity(FlowchartMainActivity.class,
                Shadows.shadowOf(code).getNextStartedActivity()).setup().get();
        menu.cardLeft.performClick();
        BaseActivity base = Robolectric.buildActivity(BaseActivity.class,
                Shadows.shadowOf(menu).getNextStartedActivity()).setup().get();
        idle();
        base.flowchartFragment.getView().findViewById(2131363008).performClick();
        idle();
        ((PortSelectionFragment) current(base)).backButton.performClick();
        idle();
        for (int portRow : portRows) {
            BaseActivity.portStates[portRow][0] = 1;
            BaseActivity.portStates[portRow][1] = 1;
        }
        ((PortsFragment2) current(base)).btnBack.performClick();
        idle();
        return base;
    }

    // Back to the previous port screen and forward again: a new panel is built.
    private static void reopenServoPanel(BaseActivity base) {
        ((PortsFragment) current(base)).buttonLeft.performClick();
        idle();
        ((PortsFragment2) current(base)).btnBack.performClick();
        idle();
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment current(BaseActivity base) {
        return base.getSupportFragmentManager().findFragmentById(R.id.framecontainer);
    }
}
