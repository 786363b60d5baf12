/*
 * Links a PLAYCOMPUTER robot, opens the trace screen, waits for the screen's own connection, draws
 * paths on the path view with synthetic touches and checks the "T" commands sent to the robot.
 * Robolectric never draws views by itself, so play pauses the Choreographer and runs 16 ms frames
 * by hand, drawing the path view whenever it is dirty; the view's onDraw moves the car and sends
 * commands. Tests that play a path install MeasuredPathShadow through @Config. robot and screen
 * are fields so the helpers and the after hook can reach them.
 */
package com.quavovex.bisoftsuite.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.model.MeasuredPathShadow;
import app.model.Robot;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.custom.DrawPathView;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.PlayTestLink;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TraceMeModeActivityTest {

    private ActivityController<?> screen;
    private Robot robot;

    // The screen leaves (as when the user goes back), so its receivers hear no later test's robot.
    @After
    public void closeScreen() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    // Links a PeeCee and opens the screen, which opens its own link to the last device.
    private TraceMeModeActivity openLinked() throws Exception {
        // Reset first because this static may still be true from an earlier test, which would end
        // the wait below at once.
        TraceMeModeActivity.deviceConnected = false;
        robot = PlayTestLink.connect("PLAYCOMPUTER", "1005");
        screen = Robolectric.buildActivity(TraceMeModeActivity.class).setup();
        // Polls for up to 100 × 10 ms = 1 s, sleeping so the link's other threads can run and
        // idling so their posted callbacks reach the screen.
        for (int i = 0; i < 100 && !TraceMeModeActivity.deviceConnected; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(TraceMeModeActivity.deviceConnected);
        // Drops the connection traffic, so each test's assertions see only what drawing and
        // playing sent.
        robot.writes.clear();
        return (TraceMeModeActivity) screen.get();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // x and y are in the path view's own coordinates; each event carries the current uptime as
        // both down and event time.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void pausingTheTraceSendsHoldToTheRobot() throws Exception {
        TraceMeModeActivity activity = openLinked();
        // The user draws a line, starts the trace, then pauses it.
        touch(activity.drawPathView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(activity.drawPathView, MotionEvent.ACTION_MOVE, 60, 10);
        touch(activity.drawPathView, MotionEvent.ACTION_MOVE, 110, 10);
        touch(activity.drawPathView, MotionEvent.ACTION_UP, 110, 10);
        // The first click starts the trace and the second pauses it. No frames run in between, so
        // the car never moves and the whole log is the pause's T6.
        activity.findViewById(R.id.lyt_3_play).performClick();
        activity.findViewById(R.id.lyt_3_play).performClick();
        assertArrayEquals(new byte[]{'T', '6'}, robot.sent());
    }

    // Robolectric draws no view (the window has no surface): as the device's display does, each
    // 16 ms frame draws the path view when it was invalidated; its onDraw steers the car.
    private static void frame(View view, Canvas screen) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        // isDirty is true only after the view was invalidated, so an unchanged frame draws
        // nothing, as on a device.
        if (view.isDirty()) {
            view.draw(screen);
        }
    }

    // Taps Play and runs the display until the car stops; frames come at the display's pace, not all at once.
    private static void play(TraceMeModeActivity activity, DrawPathView path) {
        // Paused, the Choreographer runs no frame callbacks on its own, so drawing happens only in
        // the loop below.
        ShadowChoreographer.setPaused(true);
        // The bitmap matches the path view's laid-out size; a width or height of 0 would make
        // createBitmap throw.
        Canvas display = new Canvas(Bitmap.createBitmap(path.getWidth(), path.getHeight(), Bitmap.Config.ARGB_8888));
        // One draw before Play, so the view has been drawn once before the frame loop starts.
        path.draw(display);
        activity.findViewById(R.id.lyt_3_play).performClick();
        // At most 1000 frames, 16 s of looper time; the loop ends as soon as the path's running
        // flag goes false.
        for (int i = 0; i < 1000 && path.running; i++) {
            frame(path, display);
        }
    }

    @Test
    @Config(shadows = MeasuredPathShadow.class)
    public void playedPathSendsItsTurnsToTheRobot() throws Exception {
        TraceMeModeActivity activity = openLinked();
        // The user draws an L: down the screen, then to the right.
        DrawPathView path = activity.drawPathView;
        touch(path, MotionEvent.ACTION_DOWN, 40, 20);
        // Steps of 10 px: 16 moves down from y 30 to 180, then 24 moves right from x 50 to 280.
        for (int y = 30; y <= 180; y += 10) {
            touch(path, MotionEvent.ACTION_MOVE, 40, y);
        }
        for (int x = 50; x <= 280; x += 10) {
            touch(path, MotionEvent.ACTION_MOVE, x, 180);
        }
        touch(path, MotionEvent.ACTION_UP, 280, 180);
        play(activity, path);
        // The car starts facing up: it turns right to head down (T4), goes straight (T1, T5),
        // turns left at the corner (T3), goes straight again and stops at the end (T0).
        String sent = new String(robot.sent(), StandardCharsets.US_ASCII);
        // The pattern allows any number of straight commands and corners, so exact frame timing
        // does not change the result; on failure the message shows the full log.
        assertTrue(sent, sent.matches("T4(T[15])+(T3(T[15])+)+T0"));
    }

    @Test
    @Config(shadows = MeasuredPathShadow.class)
    public void pathLeftThenDownTurnsLeftAtTheCorner() throws Exception {
        TraceMeModeActivity activity = openLinked();
        // The user draws a path to the left along the top, then down the screen.
        DrawPathView path = activity.drawPathView;
        touch(path, MotionEvent.ACTION_DOWN, 280, 20);
        // 24 moves left from x 270 to 40, then 16 moves down from y 30 to 180.
        for (int x = 270; x >= 40; x -= 10) {
            touch(path, MotionEvent.ACTION_MOVE, x, 20);
        }
        for (int y = 30; y <= 180; y += 10) {
            touch(path, MotionEvent.ACTION_MOVE, 40, y);
        }
        touch(path, MotionEvent.ACTION_UP, 40, 180);
        play(activity, path);
        // Facing up, the car turns left to head left (T3), and at the corner left again to head
        // down, never right (T4).
        String sent = new String(robot.sent(), StandardCharsets.US_ASCII);
        // Same shape as the L test but beginning with T3, so a T4 anywhere in the log fails the
        // match.
        assertTrue(sent, sent.matches("T3(T[15])+(T3(T[15])+)+T0"));
    }
}
