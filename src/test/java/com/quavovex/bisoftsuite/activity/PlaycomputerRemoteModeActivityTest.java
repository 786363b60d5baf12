/*
 * Drives the play menu with a linked PLAYCOMPUTER robot at firmware 1000, clicks the row whose
 * label is the joystick mode, and follows the started intent into the remote screen. The remote's
 * controller is kept in a field so the after hook can tear it down even if an assertion fails
 * later. The robot's write log is cleared only after the remote is set up, so the final check sees
 * nothing but the frame the toggle produced.
 */
package com.quavovex.bisoftsuite.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;

import app.model.Robot;
import app.state.AppState;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.PlayActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.PlayTestLink;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PlaycomputerRemoteModeActivityTest {

    /**
     * Null until the remote screen is built; closeScreen checks this so a test that fails earlier
     * skips the teardown.
     */
    private ActivityController<?> screen;

    // The screen leaves (as when the user goes back), so its receivers hear no later test's robot.
    @After
    public void closeScreen() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void firstPeeCeeRemoteSendsSwitchedOnToggle() throws Exception {
        // A PeeCee whose firmware is not above 1000 (not the V1 kit) gets this remote from the play menu.
        AppState.boardVariant = "";
        Robot robot = PlayTestLink.connect("PLAYCOMPUTER", "1000");
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class).setup().get();
        // The play menu tells the robot to enter play mode ("PLAY") 100 ms after it opens.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        LinearLayout modes = play.findViewById(R.id.modeLayout);
        // Every row is scanned and each match is clicked. Rows are matched on their shown text
        // against the same string resource, so a changed label still matches.
        for (int i = 0; i < modes.getChildCount(); i++) {
            View row = modes.getChildAt(i);
            if (((TextView) row.findViewById(R.id.mode_name)).getText().toString().equals(play.getString(R.string.joystickMode))) {
                row.performClick();
            }
        }
        // getNextStartedActivity gives null when no row matched, so the next line would then fail
        // with a NullPointerException rather than an assertion message.
        Intent next = Shadows.shadowOf(play).getNextStartedActivity();
        assertEquals(PlaycomputerRemoteModeActivity.class.getName(), next.getComponent().getClassName());
        screen = Robolectric.buildActivity(PlaycomputerRemoteModeActivity.class, next).setup();
        PlaycomputerRemoteModeActivity activity = (PlaycomputerRemoteModeActivity) screen.get();
        // Drops what the menu and the remote's start-up sent, such as the PLAY command, so sent()
        // holds only the toggle's frame.
        robot.writes.clear();
        // Switching on the first toggle sends the state frame with its slot set to '1'.
        activity.toggleOne.performClick();
        // 500 ms of looper time lets any delayed write run before the bytes are read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertArrayEquals(new byte[]{'R', 'L', 0, 0, 0, 'R', 0, 0, 0, 'B', 0, '1', 0, 0, 0}, robot.sent());
    }
}
