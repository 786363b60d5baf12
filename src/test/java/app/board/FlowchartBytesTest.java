package app.board;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import app.camera2.CameraFlowHelper;
import app.flow.LogicBlock;
import app.flow.NodeType;
import app.state.AppState;

import core.AppContext;

import com.quavovex.bisoftsuite.data.Component;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.PortType;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.LogicComponent;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.WaitComponent;
import com.quavovex.bisoftsuite.fragments.dragger.LogicView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A flowchart drawn on the LogicView becomes the bytes for the robot as LogicFlowFragment.buildFlowBytes
 * joins them: the board's blocks are walked from START along their connections (CameraFlowHelper)
 * and each block's flow gives its bytes, in walk order.
 */
@RunWith(RobolectricTestRunner.class)
public class FlowchartBytesTest {

    private LogicView view;

    @Before
    public void setUp() {
        AppState.currentScreen = "Flowchart";
        AppState.textW4 = "Flowchart";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new LogicView(activity, null);
    }

    @After
    public void tearDown() {
        AppState.currentScreen = "";
        AppState.textW4 = "";
    }

    private void join(LogicBlock from, int slot, LogicBlock to, int toSlot) {
        view.model.addConnection(FlowChartView.createConnection(from.children.get(slot), to.children.get(toSlot)));
    }

    private ArrayList<Byte> bytes() {
        ArrayList<LogicBlock> blocks = new ArrayList<>();
        for (Object item : view.model.getItems()) {
            blocks.add((LogicBlock) item);
        }
        ArrayList<Byte> bytes = new ArrayList<>();
        for (Object component : new CameraFlowHelper(blocks).buildFlowList()) {
            bytes.addAll(((LogicComponent) component).getHexBytes());
        }
        return bytes;
    }

    @Test
    public void blocksAreSentInTheOrderTheyAreJoined() {
        LogicBlock start = (LogicBlock) view.model.getItems().get(0);
        // Placed on the board in the other order than they are joined.
        LogicBlock second = FlowchartTextTest.place(view, NodeType.WAIT, 100, 600);
        LogicBlock first = FlowchartTextTest.place(view, NodeType.WAIT, 100, 300);
        ((WaitComponent) first.flow).setWaitmillis(1500);
        ((WaitComponent) second.flow).setWaitmillis(70000);
        join(start, 0, first, 0);
        join(first, 1, second, 0);

        ArrayList<Byte> bytes = bytes();
        // START: "RT511SET", one byte per port ('O': nothing wired), padded to 67, 't', hour, minute.
        assertEquals(list('R', 'T', '5', '1', '1', 'S', 'E', 'T'), bytes.subList(0, 8));
        assertEquals((byte) 'O', (byte) bytes.get(8));
        assertEquals((byte) 'O', (byte) bytes.get(66));
        assertEquals((byte) 't', (byte) bytes.get(67));
        // Then the waits in the order joined, and nothing after the last block.
        assertEquals(list(0x77, 0x00, 0x00, 0x05, 0xDC, 0x77, 0x00, 0x01, 0x11, 0x70),
                bytes.subList(70, bytes.size()));
    }

    @Test
    public void startBlockTellsTheRobotWhatIsWiredToEachPort() {
        List<Connection> wiring = AppContext.getInstance().connectionHelper.connections;
        wiring.clear();
        wiring.add(new Connection(PortType.B1, component("LIGHT SENSOR"), 0, "LIGHT SENSOR_B1"));
        wiring.add(new Connection(PortType.A1, component("TACT SWITCH"), 0, "TACT SWITCH_A1"));
        try {
            ArrayList<Byte> bytes = bytes();
            // Ports in order A1, A2, B1, B2, ...: a switch reads digital, a light sensor analog.
            assertEquals(list('I', 'O', 'A', 'O'), bytes.subList(8, 12));
            assertEquals((byte) 't', (byte) bytes.get(67));
            assertEquals(70, bytes.size());
        } finally {
            wiring.clear();
        }
    }

    private static Component component(String name) {
        Component component = new Component(1, "");
        component.setComponentName(name);
        return component;
    }

    private static List<Byte> list(int... values) {
        List<Byte> list = new ArrayList<>();
        for (int value : values) {
            list.add((byte) value);
        }
        return list;
    }
}
