/*
 * Runs a tiny hexagonal program in SimulationFragment and checks that reaching a Stop end finishes
 * the run. The test links a PeeCee through PlayTestLink and opens the hex menu. It starts the
 * MidLevelMainActivity that the menu's left card launches and puts the simulation fragment in its
 * container with a program bundle built from ProgramState. It then clicks resetImage and polls
 * until the resume button is back at full alpha. The activity controller is kept in a field so
 * closeScreen can pause, stop and destroy it after the test.
 */
package app.flow;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.a_2;

import app.assembly.ProjectDataBuilder;
import app.assembly.ProjectLoader;
import app.state.AppState;
import core.AppContext;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.HexagonalmainActivity;
import com.quavovex.bisoftsuite.activity.MidLevelMainActivity;
import com.quavovex.bisoftsuite.data.ComponentList;
import com.quavovex.bisoftsuite.data.EndNode;
import com.quavovex.bisoftsuite.data.EndType;
import com.quavovex.bisoftsuite.data.ProgramState;
import com.quavovex.bisoftsuite.data.WaitBlock;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.PlayTestLink;
import com.quavovex.bisoftsuite.utility.Direction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SimulationStopTest {

    private ActivityController<MidLevelMainActivity> screen;

    @Before
    public void freshSession() {
        // Clearing the singleton and the loader cache gives this test a fresh connection list and
        // board type from PlayTestLink.
        AppContext.instance = null;
        ProjectLoader.invalidate();
    }

    // The editor leaves, so the simulation's receivers hear no later test's robot.
    @After
    public void closeScreen() {
        // Null when the test failed before the editor opened; nothing to close then.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    // A hexagonal program whose main track ends in Stop (as the hex editor ends it), run in the
    // simulation with a PeeCee linked: when the run reaches the Stop end it finishes, and the upload
    // button lights up again.
    @Test
    public void runEndsAtTheStopEnd() throws Exception {
        PlayTestLink.connect("PLAYCOMPUTER", "1005");
        HexagonalmainActivity menu = Robolectric.buildActivity(HexagonalmainActivity.class).setup().get();
        menu.cardLeft.performClick();
        screen = Robolectric.buildActivity(MidLevelMainActivity.class,
                Shadows.shadowOf(menu).getNextStartedActivity()).setup();
        MidLevelMainActivity mid = screen.get();
        idle();

        ProgramState program = new ProgramState();
        // The tree is a Wait followed by a Stop end, both added to the right; setEnded marks the
        // program complete.
        program.getBinaryTree().add(new WaitBlock(1, 0), Direction.RIGHT);
        EndNode end = new EndNode(2, 0);
        end.setSubtype(EndType.STOP);
        program.getBinaryTree().add(end, Direction.RIGHT);
        program.setEnded(true);
        // What the code screen hands the simulation (ActionClickListener, case 1).
        Bundle arguments = new Bundle();
        arguments.putSerializable("compsList", new ComponentList());
        // Packs the program, the current connection list and the board type from the singleton, as
        // the code screen does.
        arguments.putSerializable("assembly", new ProjectDataBuilder().setLogicFlowData(program)
                .setConnection(AppContext.getInstance().connectionHelper.connections)
                .setQuavovexType(AppContext.getInstance().boardType).build());
        SimulationFragment simulation = new SimulationFragment();
        simulation.d0(arguments);
        a_2 transaction = new a_2(mid.getSupportFragmentManager());
        transaction.l(R.id.fragment_container, simulation, null);
        transaction.e(false);
        // Draining the main looper lets the fragment attach and set up; only then do its button
        // fields hold views.
        idle();
        // 0.5 alpha before any run; full alpha later is the sign the run is over.
        assertEquals(0.5f, simulation.resumeButton.getAlpha(), 0f);

        simulation.resetImage.performClick();
        // The run goes on in the background, so the test polls up to 300 times at 10 ms (about 3
        // s), draining the looper each time, until the button reaches 1.0.
        for (int i = 0; i < 300 && simulation.resumeButton.getAlpha() != 1.0f; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(1.0f, simulation.resumeButton.getAlpha(), 0f);
        // After the Stop end the program index reads 0.
        assertEquals(0, simulation.programIndex);
    }

    private static void idle() {
        // Runs every task queued on the main looper now; used after each step that posts work to
        // it.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
