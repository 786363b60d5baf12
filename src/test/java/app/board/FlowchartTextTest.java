package app.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Point;

import app.assembly.FlowProject;
import app.assembly.ProjectDataBuilder;
import app.assembly.ProjectLoader;
import app.flow.LogicBlock;
import app.flow.NodeType;
import app.state.AppState;

import com.quavovex.bisoftsuite.data.EditorType;
import com.quavovex.bisoftsuite.fragments.LogicFlowFragment;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.WaitComponent;
import com.quavovex.bisoftsuite.fragments.dragger.LogicView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tasks.FragmentArgs;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * The flowchart editor's board is saved as text (LogicView.getStateString: the ZoomCanvas header,
 * the items, the connections) and restored by LogicView.loadContent, which must give back the
 * same blocks under the same flow ids (they join the blocks to their saved settings), at the same
 * places, joined at the same slots.
 */
@RunWith(RobolectricTestRunner.class)
public class FlowchartTextTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Activity activity;

    @Before
    public void setUp() {
        AppState.currentScreen = "Flowchart";
        AppState.textW4 = "Flowchart";
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AppState.currentScreen = "";
        AppState.textW4 = "";
        LogicFlowFragment.logicView = null;
    }

    // Places a copy of the palette's block of the type at (x, y) (also for the other flowchart tests).
    public static LogicBlock place(LogicView view, NodeType type, int x, int y) {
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

    @Test
    public void savedBoardLoadsBackAsDrawn() {
        // In flowchart mode a new board starts with its START block.
        LogicView view = new LogicView(activity, null);
        LogicBlock start = (LogicBlock) view.model.getItems().get(0);
        LogicBlock output = place(view, NodeType.OUTPUT, 120, 340);
        LogicBlock wait = place(view, NodeType.WAIT, 400, 700);
        view.model.addConnection(FlowChartView.createConnection(start.children.get(0), output.children.get(0)));
        view.model.addConnection(FlowChartView.createConnection(output.children.get(1), wait.children.get(0)));
        String text = view.getStateString();

        LogicView loaded = new LogicView(activity, null);
        loaded.loadContent(text);

        LinkedList<BoardItem> items = loaded.model.getItems();
        assertEquals(3, items.size());
        LogicBlock top = (LogicBlock) items.get(0);
        LogicBlock first = (LogicBlock) items.get(1);
        LogicBlock second = (LogicBlock) items.get(2);
        assertEquals(start.flowId, top.flowId);
        assertEquals(NodeType.START, top.type);
        assertEquals(start.getLocation(), top.getLocation());
        assertEquals(output.flowId, first.flowId);
        assertEquals(NodeType.OUTPUT, first.type);
        assertEquals(new Point(120, 340), first.getLocation());
        assertEquals(wait.flowId, second.flowId);
        assertEquals(NodeType.WAIT, second.type);
        assertEquals(new Point(400, 700), second.getLocation());
        assertEquals(2, loaded.model.connections.size());
        ConnectionDrawer fromStart = (ConnectionDrawer) loaded.model.connections.get(0);
        assertSame(top.children.get(0), fromStart.start);
        assertSame(first.children.get(0), fromStart.end);
        ConnectionDrawer link = (ConnectionDrawer) loaded.model.connections.get(1);
        assertSame(first.children.get(1), link.start);
        assertSame(second.children.get(0), link.end);
        // Saved again, the loaded board gives the same text.
        assertEquals(text, loaded.getStateString());
    }

    @Test
    public void savedFlowchartProjectGetsItsBlockSettingsBack() throws Exception {
        // Saved as MainClickListener saves it: the board text and the blocks' flows.
        LogicView view = new LogicView(activity, null);
        LogicFlowFragment.logicView = view;
        LogicBlock start = (LogicBlock) view.model.getItems().get(0);
        LogicBlock wait = place(view, NodeType.WAIT, 100, 300);
        ((WaitComponent) wait.flow).setWaitmillis(1500);
        view.model.addConnection(FlowChartView.createConnection(start.children.get(0), wait.children.get(0)));
        File file = folder.newFile("chart.bbd");
        new ProjectDataBuilder().setFlowchartString(view.getStateString())
                .setFlowChartComponents(LogicFlowFragment.getFlowNames())
                .setLogicType(EditorType.FLOWCHART).build()
                .save(file.getAbsolutePath(), () -> { });
        ArrayList<FlowProject> read = new ArrayList<>();
        ProjectLoader.getLoadManager().load(file.getAbsolutePath(), read::add);

        // Loaded as BaseActivity hands it to LogicFlowFragment.startUploadThread.
        LogicView loaded = new LogicView(activity, null);
        LogicFlowFragment.logicView = loaded;
        new androidx.activity.KindRunnable(new FragmentArgs(null, read.get(0).getFlowchartString(),
                read.get(0).getFlowChartComponents(), 4), 7).run();

        LogicBlock loadedWait = (LogicBlock) loaded.model.getItems().get(1);
        assertEquals(wait.flowId, loadedWait.flowId);
        assertEquals(1500, ((WaitComponent) loadedWait.flow).getWaitmillis());
        assertEquals(wait.flow.getHexBytes(), loadedWait.flow.getHexBytes());
        // A block placed after the load takes an id no loaded block has.
        LogicBlock added = place(loaded, NodeType.WAIT, 100, 600);
        for (Object item : loaded.model.getItems()) {
            if (item != added) {
                org.junit.Assert.assertNotEquals(((LogicBlock) item).flow.getId(), added.flow.getId());
            }
        }
    }
}
