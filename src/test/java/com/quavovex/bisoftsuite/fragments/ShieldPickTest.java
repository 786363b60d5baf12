/*
 * Checks that tapping the V1 PLAY SHIELD entry on the offline components screen appends it to the
 * selected list and sets the app-wide flag marking its use. freshSession clears the app context
 * instance, the project loader and the flag before each test, so no board state from earlier tests
 * carries over; tearDown clears the flag again.
 */
package com.quavovex.bisoftsuite.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;



import app.assembly.ProjectLoader;
import app.state.AppState;
import app.model.OfflineBoard;
import core.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShieldPickTest {

    @Before
    public void freshSession() {
        AppContext.instance = null;
        ProjectLoader.invalidate();
        AppState.v1PlayShieldUsed = false;
    }

    @After
    public void tearDown() {
        AppState.v1PlayShieldUsed = false;
    }

    // The port and flow screens treat the shield's ports as taken once it is picked.
    @Test
    public void pickedV1PlayShieldIsMarkedUsed() {
        // A PeeCee (an ACE board, firmware 1005) chosen on the scan screen, offline; its components screen.
        AccessoriesFragment components = OfflineBoard.componentsScreen("PLAYCOMPUTER", "1005");
        int shield = 0;
        // Finds the shield's index by name. If no entry matches, get runs past the end and throws
        // IndexOutOfBoundsException, which fails the test.
        while (!components.availableComponents.getComponents().get(shield).getComponentName().equals("V1 PLAY SHIELD")) {
            shield++;
        }
        assertFalse(AppState.v1PlayShieldUsed);
        // The tap uses the index found in the available list.
        components.cameraHelper.onItemTap(shield);
        // The shield must be the last selected component, so a tap appends to the end of the list.
        assertEquals("V1 PLAY SHIELD", components.selectedComponents.getComponents().get(components.selectedComponents.getComponents().size() - 1).getComponentName());
        assertTrue(AppState.v1PlayShieldUsed);
    }
}
