/*
 * Walks from the program-type screen to the flowchart logic editor through real clicks and
 * fragment swaps, then checks the rows that an OUTPUT block's editor fills. The @Before method
 * clears the AppContext instance, the project loader and many static AppState flags so each test
 * starts a fresh session. openLogicEditor idles the main looper after every click, so each
 * fragment transaction commits before the next fragment is read from the container. The shared
 * connection list and START's element map are seeded before the block's editor opens, because the
 * rows are built from them.
 */
package data.observers;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.adapters.ModeAdapter;
import app.assembly.ProjectLoader;
import app.auth.DispatchClickListener;
import app.board.FlowchartTextTest;
import app.flow.LogicBlock;
import app.flow.NodeType;
import app.quavovex.ui.PortSelectionFragment;
import app.quavovex.ui.PortsFragment;
import app.quavovex.ui.PortsFragment2;
import app.state.AppState;
import app.model.OfflineBoard;
import core.AppContext;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.BaseActivity;
import com.quavovex.bisoftsuite.activity.FlowchartMainActivity;
import com.quavovex.bisoftsuite.data.Component;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.PortType;
import com.quavovex.bisoftsuite.fragments.LogicFlowFragment;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.quavovex.bisoftsuite.model.NumberedRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FlowchartOutputDialogTest {

    @Before
    public void freshSession() {
        AppContext.instance = null;
        ProjectLoader.invalidate();
        // The created-action screens' rows (ZingActionsFragment) that ComponentBuilder lists when set.
        AppState.zingTimeEnabled = AppState.zing16ServoEnabled = false;
        AppState.motor1Enabled = AppState.motor2Enabled = AppState.motor3Enabled = AppState.motor4Enabled = false;
        AppState.motor5Enabled = AppState.motor6Enabled = AppState.motor7Enabled = AppState.motor8Enabled = false;
        AppState.motor9Enabled = AppState.motor10Enabled = AppState.motor11Enabled = AppState.motor12Enabled = false;
        AppState.motor13Enabled = AppState.motor14Enabled = AppState.motor15Enabled = false;
    }

    // A flowchart of a PeeCee with FLAG 1 and BT RX switched on in START and an LED chosen: the OUTPUT
    // block's dialog fills its list row by row from its timers (the flag, then the LED).
    @Test
    public void outputDialogListsTheStartElementsAndTheComponents() throws Exception {
        LogicFlowFragment logic = openLogicEditor();
        Component led = new Component(0, "LED");
        led.setComponentName("LED");
        // Added to the shared connection helper after the editor is open but before the OUTPUT
        // editor is shown. The name "LED_A1" reappears below as the row id's hashCode.
        AppContext.getInstance().connectionHelper.connections.add(new Connection(PortType.A1, led, 0, "LED_A1"));

        // FLAG 1 and BT RX switched on, as START's toggles (IoToggleListener 0) store them; BT RX is an
        // input and gets no row.
        logic.startElements.getStartElements().put("BI FLAG 1", true);
        logic.startElements.getStartElements().put("BT RX", true);

        // Places an OUTPUT node at (100, 300) on the static logic view and opens its editor, which
        // starts filling contentLayout.
        FlowchartTextTest.place(LogicFlowFragment.logicView, NodeType.OUTPUT, 100, 300).showEditor();
        LinearLayout list = logic.contentLayout;
        // Rows arrive from timers rather than all at once. The loop sleeps 10 ms of real time and
        // drains the looper up to 300 times, about 3 s in total, stopping early once two rows
        // exist. If they never arrive, the count assertion below fails.
        for (int i = 0; i < 300 && list.getChildCount() < 2; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(2, list.getChildCount());
        assertEquals("FLAG 1", ((TextView) list.getChildAt(0).findViewById(2131363102)).getText().toString());
        // The LED's row: it carries the connection's id and names its port.
        assertEquals("LED_A1".hashCode(), list.getChildAt(1).getId());
        assertEquals("A1", ((TextView) list.getChildAt(1).findViewById(R.id.componentNameText)).getText().toString());
    }

    // The code mode row -> flowchart menu -> new project -> components -> port screens -> logic editor.
    private LogicFlowFragment openLogicEditor() {
        ProgramTypeActivity programType = OfflineBoard.choose("PLAYCOMPUTER", "1005").get();
        NumberedRecord record = new NumberedRecord();
        record.number = 1;
        // onClick is called directly with a null View, and the launch it makes is then read from
        // the program-type screen's shadow.
        new DispatchClickListener(8, new ModeAdapter(programType, new ArrayList(), "ProgramMode"), record).onClick(null);
        FlowchartMainActivity menu = Robolectric.buildActivity(FlowchartMainActivity.class,
                Shadows.shadowOf(programType).getNextStartedActivity()).setup().get();
        menu.cardLeft.performClick();
        // Each screen is built from the Intent the previous one started, so extras pass along as
        // they do in the app.
        BaseActivity base = Robolectric.buildActivity(BaseActivity.class, Shadows.shadowOf(menu).getNextStartedActivity()).setup().get();
        // The looper is idled after each click so the resulting fragment transaction has committed
        // before current() looks up the container.
        idle();
        base.flowchartFragment.getView().findViewById(2131363008).performClick();
        idle();
        ((PortSelectionFragment) current(base)).backButton.performClick();
        idle();
        ((PortsFragment2) current(base)).btnBack.performClick();
        idle();
        ((PortsFragment) current(base)).buttonRight.performClick();
        idle();
        // The cast throws ClassCastException if the click chain ended on another fragment, so a
        // broken step fails here.
        return (LogicFlowFragment) current(base);
    }

    private static Fragment current(BaseActivity base) {
        // Gives whatever fragment is in R.id.framecontainer at this moment, or null if there is
        // none.
        return base.getSupportFragmentManager().findFragmentById(R.id.framecontainer);
    }

    private static void idle() {
        // Runs all main-looper tasks that are due now, without advancing the looper clock.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
