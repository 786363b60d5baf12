/*
 * Checks the rule that switching on touch pad 0 on an ACE board's components screen takes the AA
 * port away from the play shield's board part. The test builds the components screen offline for a
 * PeeCee and creates the shield part over a QuavovexView from that screen. It asks the part
 * whether it accepts an LED on AA before and after the toggle, and on C12 after. Static session
 * state is reset first and the extra-connections map is cleared before and after.
 */
package app.board;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.quavovex.bisoftsuite.fragments.AccessoriesFragment;
import com.quavovex.bisoftsuite.fragments.dragger.QuavovexView;

import app.assembly.ProjectLoader;
import app.flow.ModuleType;
import app.state.AppState;
import app.model.OfflineBoard;
import core.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The ACE's touch pad 0 shares the AA pins: switched on on the components screen, the play shield's
 * board part takes no part on AA any more; its other ports stay open.
 */
@RunWith(RobolectricTestRunner.class)
public class TouchPadPortTest {

    @Before
    public void freshSession() {
        // Dropping the singleton and the loader cache makes the board and components screen build
        // from scratch instead of from another test's session.
        AppContext.instance = null;
        ProjectLoader.invalidate();
        AppState.additionalConnections.clear();
        // The assembly board (a flowchart board would seed a START block).
        AppState.currentScreen = "Assembly";
    }

    @After
    public void tearDown() {
        AppState.additionalConnections.clear();
    }

    @Test
    public void touchPadZeroClosesPlayShieldAaPort() {
        // A PeeCee (an ACE board, firmware 1005) chosen on the scan screen, offline; its components screen.
        AccessoriesFragment components = OfflineBoard.componentsScreen("PLAYCOMPUTER", "1005");
        // The play shield's part, as the assembly board builds it once the shield is wired to the ACE.
        DecisionComponent playShield = new DecisionComponent(new QuavovexView(components.l(), null), 550);
        assertTrue(playShield.accepts(ModuleType.AA, "LED"));

        // setChecked fires the toggle's listener at once, so the part's next accepts call already
        // sees the change.
        components.touchPad0Toggle.setChecked(true);

        assertFalse(playShield.accepts(ModuleType.AA, "LED"));
        // C12 is a port other than AA, so an LED there must still be accepted; only AA closes.
        assertTrue(playShield.accepts(ModuleType.C12, "LED"));
    }
}
