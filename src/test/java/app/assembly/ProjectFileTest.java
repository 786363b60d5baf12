/*
 * Round-trips a FlowProject through a temporary file: FlowProject.save writes it, and
 * ProjectLoader's load manager reads it and hands the result to a reader callback. The program is
 * compared by the bytes its blocks produce, so two programs count as equal when they would send
 * the same bytes. A second test checks that a broken file and an absent file both reach the reader
 * as null.
 */
package app.assembly;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.model.BoardType;

import com.quavovex.bisoftsuite.data.Block;
import com.quavovex.bisoftsuite.data.Component;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.DecisionNode;
import com.quavovex.bisoftsuite.data.EditorType;
import com.quavovex.bisoftsuite.data.EndNode;
import com.quavovex.bisoftsuite.data.EndType;
import com.quavovex.bisoftsuite.data.PortType;
import com.quavovex.bisoftsuite.data.ProgramState;
import com.quavovex.bisoftsuite.data.WaitBlock;
import com.quavovex.bisoftsuite.utility.Direction;
import com.quavovex.bisoftsuite.utility.TreeList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * A project is saved as one serialized FlowProject (built by ProjectDataBuilder, as the code mode
 * screens build it) and read back by ProjectLoader, whose reader gets the same program, board and
 * wiring that were saved.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectFileTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * saved counts save callbacks; loaded gathers what each load hands the reader, in call order.
     */
    private int saved;
    private final List<FlowProject> loaded = new ArrayList<>();

    private static ArrayList<Byte> programBytes(ProgramState state) {
        TreeList tree = state.getBinaryTree();
        ArrayList<Byte> bytes = new ArrayList<>();
        // The tree is walked in its block order, and each block is given the whole tree when it
        // produces its bytes.
        for (Object block : tree) {
            bytes.addAll(((Block) block).getHexBytes(tree));
        }
        return bytes;
    }

    private static ProgramState program() {
        ProgramState state = new ProgramState();
        // Three blocks are added to the right in turn: a 1500 ms wait, a light sensor decision and
        // an end block.
        WaitBlock wait = new WaitBlock(1, 0);
        wait.setWaitmillis(1500);
        DecisionNode decision = new DecisionNode(2, 0);
        decision.setPort(1003);
        decision.setPortValue(300);
        decision.setSecondPortValue(20);
        decision.setConditionValues("LIGHT SENSOR", '<');
        EndNode end = new EndNode(3, 0);
        end.setSubtype(EndType.END);
        state.getBinaryTree().add(wait, Direction.RIGHT);
        state.getBinaryTree().add(decision, Direction.RIGHT);
        state.getBinaryTree().add(end, Direction.RIGHT);
        return state;
    }

    private FlowProject saveAndLoad(FlowProject project) {
        File file = new File(folder.getRoot(), "robot.bbd");
        project.save(file.getAbsolutePath(), () -> saved++);
        // The size check right after load assumes that the reader is called before load returns,
        // and called exactly once.
        ProjectLoader.getLoadManager().load(file.getAbsolutePath(), loaded::add);
        assertEquals(1, loaded.size());
        return loaded.get(0);
    }

    @Test
    public void savedProjectLoadsBackWithItsProgramBoardAndWiring() {
        Component motor = new Component(4, "dc_motor");
        motor.setComponentName("DC MOTOR");
        List<Connection> wiring = new ArrayList<>();
        wiring.add(new Connection(PortType.A1, motor, 0xFF0000, "DC MOTOR_A1"));
        HashMap<String, Boolean> additional = new HashMap<>();
        additional.put("DUAL SPLITTER", true);
        ProgramState program = program();
        // The bytes are taken before saving, from the same program object that gets saved.
        ArrayList<Byte> sent = programBytes(program);

        // Every builder setter gets a distinct value, so each getter check below proves that this
        // one field was stored and read back.
        FlowProject read = saveAndLoad(new ProjectDataBuilder()
                .setAssemblyString("(S1.0,0,0,2000,1000)(I7,10,20)")
                .setConnection(wiring)
                .setLogicFlowData(program)
                .setAdditionalConnectionData(additional)
                .setdual_splitter_data(new Boolean[]{true, false})
                .setFourInOneSensor(new ArrayList<>(Arrays.asList("COLOR SENSOR")))
                .setQuavovexType(BoardType.QUAVOVEX_TERN)
                .setLogicType(EditorType.HEXAGON)
                .setArmShieldBounds(5, 6, 105, 86)
                .build());

        assertEquals(1, saved);
        assertEquals(BoardType.QUAVOVEX_TERN, read.getQuavovexType());
        assertEquals(EditorType.HEXAGON, read.getLogicType());
        assertEquals("(S1.0,0,0,2000,1000)(I7,10,20)", read.getAssemblyString());
        Connection link = read.getConnections().get(0);
        assertEquals(PortType.A1, link.getPortType());
        assertEquals("DC MOTOR", link.getComponent().getComponentName());
        assertEquals("DC MOTOR_A1", link.getConnectionId());
        assertEquals(0xFF0000, link.getColor());
        assertEquals(Boolean.TRUE, read.getAdditional_connections().get("DUAL SPLITTER"));
        assertArrayEquals(new Boolean[]{true, false}, read.getDual_splitter_bool());
        assertEquals(Arrays.asList("COLOR SENSOR"), read.getGesture_sensor());
        // Each shield keeps its own bounds; the others stay unset.
        assertArrayEquals(new int[]{5, 6, 105, 86}, read.getBounds_arm_shield());
        // new int[4] is four zeros, which is what a bounds array that was never set reads back as.
        assertArrayEquals(new int[4], read.getBounds());
        assertArrayEquals(new int[4], read.getBounds_atr());
        // The loaded program sends the robot the bytes the saved one did.
        assertEquals(15, sent.size());
        assertEquals(sent, programBytes(read.getmLogicFlowData()));
    }

    @Test
    public void unreadableFileTellsTheReaderNull() throws Exception {
        File file = new File(folder.getRoot(), "broken.bbd");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // These bytes are not a serialized object, so reading them as a project fails.
            out.write("not a project".getBytes("UTF-8"));
        }
        ProjectLoader.getLoadManager().load(file.getAbsolutePath(), loaded::add);
        // A path with no file behind it is the second failure case.
        ProjectLoader.getLoadManager().load(new File(folder.getRoot(), "missing.bbd").getAbsolutePath(), loaded::add);

        // Each failed load still calls the reader once, with null, so a caller always gets an
        // answer.
        assertEquals(2, loaded.size());
        assertNull(loaded.get(0));
        assertNull(loaded.get(1));
    }
}
