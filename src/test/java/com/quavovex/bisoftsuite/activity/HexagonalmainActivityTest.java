/*
 * Drives the hexagonal menu through a Robolectric run. An offline board choice sets the session's
 * board type. A click on the left card must start the mid-level editor and store a preference. The
 * editor, built from that exact captured intent, must then show its components fragment once the
 * main looper has run.
 */
package com.quavovex.bisoftsuite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.AccessoriesFragment;

import app.model.BoardType;
import app.assembly.ProjectLoader;
import app.state.AppState;
import app.model.OfflineBoard;
import core.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class HexagonalmainActivityTest {

    // Each test starts as a fresh app process would: a new session, no project loaded.
    @Before
    public void freshSession() {
        // Nulls the shared static instance so that a board type chosen by an earlier test does not
        // carry over into this one.
        AppContext.instance = null;
        ProjectLoader.invalidate();
    }

    // Hexagonal menu -> new project -> the mid-level editor opens on its components screen.
    @Test
    public void newHexagonalProjectOpensTheComponentsScreen() {
        // A PeeCee (an ACE board, firmware 1005) chosen on the scan screen, offline.
        OfflineBoard.choose("PLAYCOMPUTER", "1005");
        // Checked before any screen is built, so a later failure cannot come from the board choice
        // itself.
        assertEquals(BoardType.QUAVOVEX_ACE, AppContext.getInstance().boardType);

        HexagonalmainActivity menu = Robolectric.buildActivity(HexagonalmainActivity.class).setup().get();
        menu.cardLeft.performClick();
        Intent editor = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(MidLevelMainActivity.class.getName(), editor.getComponent().getClassName());
        // The card click also stores the string "true" under "bool" in the menu's popup
        // preferences. The null default makes a missing entry fail rather than match.
        assertEquals("true", menu.popupPrefs.getString("bool", null));

        MidLevelMainActivity mid = Robolectric.buildActivity(MidLevelMainActivity.class, editor).setup().get();
        // Fragment transactions posted during setup run only when the paused main looper is idled.
        // Without this the container may still be empty, and the lookup below would return null.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        AccessoriesFragment components = (AccessoriesFragment) mid.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertNotNull(components.getView());
        assertTrue(components.isResumed());
    }
}
