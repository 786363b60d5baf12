/*
 * Tests that play menu rows open the expected screens for the connected kit. Both tests connect
 * through PlayTestLink first, since the same joystick row opens CodableRemoteActivity for
 * "PLAYCOMPUTER" but AnimatronicsRemoteActivity for "KLAW". The second test starts from the
 * program type screen that connect built and follows its Play row into the menu.
 */
package com.quavovex.bisoftsuite.main.landMode.programType.playMode;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.MusicModeActivity;
import com.quavovex.bisoftsuite.activity.SpeakModeActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;

import app.model.Rows;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    /**
     * Clicks the first row whose mode_name equals the title and returns the class name of the
     * screen it started. It returns null if the click started nothing and throws if no row has
     * that title.
     */
    private static String choose(PlayActivity activity, int titleId) {
        LinearLayout modes = activity.findViewById(R.id.modeLayout);
        for (int i = 0; i < modes.getChildCount(); i++) {
            View row = modes.getChildAt(i);
            if (((TextView) row.findViewById(R.id.mode_name)).getText().toString().equals(activity.getString(titleId))) {
                row.performClick();
                Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
                // getNextStartedActivity removes the intent, so each call sees only its own
                // click's result.
                return next == null ? null : next.getComponent().getClassName();
            }
        }
        throw new AssertionError("no mode " + activity.getString(titleId));
    }

    @Test
    public void peeCeeModesOpenTheirScreens() throws Exception {
        // A PeeCee with firmware above 1000 gets the codable remote.
        PlayTestLink.connect("PLAYCOMPUTER", "1005");
        PlayActivity activity = Robolectric.buildActivity(PlayActivity.class).setup().get();
        assertEquals(CodableRemoteActivity.class.getName(), choose(activity, R.string.joystickMode));
        assertEquals(SpeakModeActivity.class.getName(), choose(activity, R.string.dialog));
        assertEquals(MusicModeActivity.class.getName(), choose(activity, R.string.music));
    }

    // Klaw: the Play row of its program type screen opens the play menu, whose remote row opens
    // its remote.
    @Test
    public void klawPlayRowOpensItsRemote() throws Exception {
        PlayTestLink.connect("KLAW", "1005");
        // The program type screen that connect built, already linked to the "KLAW" robot.
        ProgramTypeActivity screen = PlayTestLink.screen;
        // Rows.clickRow finds the row by its title text in the program list.
        Rows.clickRow(screen.programList, screen.getString(R.string.OPERATION_PLAY));
        Intent play = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        // Building the menu from the Play intent gives it the extras the program type screen put
        // there.
        PlayActivity activity = Robolectric.buildActivity(PlayActivity.class, play).setup().get();
        assertEquals(AnimatronicsRemoteActivity.class.getName(), choose(activity, R.string.joystickMode));
    }
}
