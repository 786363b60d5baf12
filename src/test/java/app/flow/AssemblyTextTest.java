package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;

import app.board.BoardItem;
import app.board.ConnectionDrawer;
import app.board.Draggable;
import app.board.FlowChartView;
import app.model.BoardType;
import app.state.AppState;

import com.quavovex.bisoftsuite.data.Component;
import com.quavovex.bisoftsuite.data.ComponentList;
import com.quavovex.bisoftsuite.fragments.dragger.QuavovexView;

import core.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedList;

/**
 * The assembly board (QuavovexView on a BoardViewport) is saved as text (getStateString: the "(S"
 * transform, the board and components by id, the wires by item and anchor index) and restored by
 * resetScene, which must give back the same board, the same components at the same places and the
 * same wires.
 */
@RunWith(RobolectricTestRunner.class)
public class AssemblyTextTest {

    private Activity activity;

    @Before
    public void setUp() {
        AppState.currentScreen = "Assembly";
        AppState.textM0 = "Assembly";
        // The board shows its ports in program mode.
        AppState.token = "Program";
        AppState.textW4 = "Flowchart";
        AppContext.getInstance().boardType = BoardType.QUAVOVEX_TERN;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AppState.currentScreen = "";
        AppState.textM0 = "";
        AppState.token = null;
        AppState.textW4 = "";
        AppContext.getInstance().boardType = null;
    }

    // A laid out board holding the TERN scene, with a distance sensor in its component list.
    private QuavovexView board() {
        QuavovexView view = new QuavovexView(activity, null);
        view.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1920, 1080);
        Component sensor = new Component(3, activity);
        sensor.setComponentName("DISTANCE SENSOR");
        sensor.setComponentImageID(activity.getResources().getIdentifier("distance_sensor", "drawable", activity.getPackageName()));
        ComponentList list = new ComponentList();
        list.add(sensor);
        view.addComponents(list);
        return view;
    }

    @Test
    public void savedAssemblyLoadsBackAsPlaced() {
        QuavovexView view = board();
        BoardItem part = (BoardItem) view.model.getItems().get(0);
        ComponentDrawable sensor = (ComponentDrawable) ((ComponentDrawable) view.owner.getAdapter().items.get(0)).copy();
        sensor.setPosition(new Point(300, 200));
        view.model.addItem(sensor);
        Draggable port = ((PartView) part).children.get(2);
        view.model.addConnection(FlowChartView.createConnection(sensor, port));
        String text = view.getStateString();

        QuavovexView loaded = board();
        loaded.resetScene(text);

        LinkedList<BoardItem> items = loaded.model.getItems();
        assertEquals(2, items.size());
        assertEquals(((PartView) part).kind, ((PartView) items.get(0)).kind);
        ComponentDrawable placed = (ComponentDrawable) items.get(1);
        assertEquals("DISTANCE SENSOR", placed.component.getComponentName());
        assertEquals(new Point(300, 200), placed.getLocation());
        ConnectionDrawer wire = (ConnectionDrawer) loaded.model.connections.get(0);
        assertSame(placed, wire.start);
        assertSame(((PartView) items.get(0)).children.get(2), wire.end);
        BoardViewport saved = (BoardViewport) view.model;
        BoardViewport restored = (BoardViewport) loaded.model;
        assertEquals(saved.scale, restored.scale, 0f);
        assertEquals(saved.contentSize, restored.contentSize);
        // Saved again, the loaded board gives the same items and wires. (The offset is clamped to
        // the board's content on load, so it is left out here.)
        String again = loaded.getStateString();
        assertEquals(text.substring(text.indexOf(')')), again.substring(again.indexOf(')')));
    }
}
