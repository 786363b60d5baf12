/*
 * Presses the music screen's pads with synthetic touch events and checks what a test robot link
 * receives. For the PLAYCOMPUTER board one press yields exactly one write. For CRAWLEE,
 * nextNoteWaitsForRdone shows that a second press is held back until the robot answers "Rdone".
 * The controller is kept in a field so the after-hook tears the screen down even when an assertion
 * failed.
 */
package com.quavovex.bisoftsuite.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;


import app.state.AppState;

import com.quavovex.bisoftsuite.main.landMode.programType.playMode.PlayTestLink;
import app.model.Robot;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MusicModeActivityTest {

    /**
     * Set by each test; it stays null if the test fails before the screen is built, which the
     * after-hook checks.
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
    public void pressedPadSendsItsNoteToPeeCee() throws Exception {
        Robot robot = PlayTestLink.connect("PLAYCOMPUTER", "1005");
        screen = Robolectric.buildActivity(MusicModeActivity.class).setup();
        MusicModeActivity activity = (MusicModeActivity) screen.get();
        // Writes from connecting and from screen setup are dropped, so only the press is counted.
        robot.writes.clear();
        press(activity.keyRow9);
        assertEquals(1, robot.writes.size());
        assertArrayEquals(new byte[]{77, '4'}, robot.writes.get(0));
    }

    @Test
    public void crawleeWaitsForRdoneBeforeTheNextNote() throws Exception {
        Robot robot = PlayTestLink.connect("CRAWLEE", "1001");
        AppState.currentActivity = null;
        screen = Robolectric.buildActivity(MusicModeActivity.class).setup();
        MusicModeActivity activity = (MusicModeActivity) screen.get();
        // Advancing the main looper by 100 ms runs the delayed work queued during setup before the
        // presses.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        nextNoteWaitsForRdone(activity, robot);
    }

    // No second note until the robot has reported the first one done.
    public static void nextNoteWaitsForRdone(MusicModeActivity activity, Robot robot) {
        robot.writes.clear();
        press(activity.keyRow9);
        // The second press comes before any answer, so it must send nothing.
        press(activity.keyRow9);
        assertEquals(1, robot.writes.size());
        // The ASCII reply marks the first note done and lets the next press through.
        robot.answer("Rdone".getBytes(StandardCharsets.US_ASCII));
        press(activity.keyRow9);
        assertEquals(2, robot.writes.size());
        // The new write carries the same two bytes as the first, since the same pad was pressed.
        assertArrayEquals(new byte[]{77, '4'}, robot.writes.get(1));
    }

    private static void press(View pad) {
        // Both events share one timestamp and the point (5, 5) inside the pad, so the down and the
        // up form a single tap.
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
    }
}
