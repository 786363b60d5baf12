/*
 * Follows the remote from the app mode builder to PcNewRemoteActivity and checks the frame one
 * arrow press sends. The builder's started intent is captured and replayed into the remote screen.
 * Both controllers are kept in fields, so the after-hook destroys the remote screen first and the
 * builder after it, even if an assertion failed.
 */
package com.quavovex.bisoftsuite.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import app.model.Robot;
import app.state.AppState;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.appmode.AIMode;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.PlayTestLink;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PcNewRemoteActivityTest {

    /**
     * Controller for the app mode builder; null until that screen is built.
     */
    private ActivityController<?> mode;
    /**
     * Controller for the remote screen, built from the builder's captured intent.
     */
    private ActivityController<?> screen;

    // The screens leave, so their receivers hear no later test's robot.
    @After
    public void closeScreens() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        if (mode != null) {
            mode.pause().stop().destroy();
        }
    }

    @Test
    public void peeCeeRemoteChosenInAppModeSendsTheArrowValue() throws Exception {
        Robot robot = PlayTestLink.connect("PLAYCOMPUTER", "1005");
        AppState.token = "Program";
        // In the app mode builder the user picks the remote and starts it.
        mode = Robolectric.buildActivity(AIMode.class).setup();
        AIMode builder = (AIMode) mode.get();
        // The remote is selected before the question-circle icon is clicked, and that second click
        // is what starts the screen checked below.
        builder.findViewById(R.id.ai_remoteIt).performClick();
        builder.findViewById(R.id.ai_questionCircleIcon).performClick();
        Intent next = Shadows.shadowOf(builder).getNextStartedActivity();
        assertEquals(PcNewRemoteActivity.class.getName(), next.getComponent().getClassName());
        screen = Robolectric.buildActivity(PcNewRemoteActivity.class, next).setup();
        PcNewRemoteActivity activity = (PcNewRemoteActivity) screen.get();
        // Advancing 100 ms of looper time runs setup's delayed work, and the next line clears its
        // writes.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        robot.writes.clear();
        // Pressing the up arrow sends its value 9 in the three-byte frame (firmware 1005).
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is dispatched; the frame is expected on the press itself, with no
        // release.
        activity.buttonUp.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertArrayEquals(new byte[]{'X', 'J', 9}, robot.sent());
    }
}
