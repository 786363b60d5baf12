package com.quavovex.bisoftsuite.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.model.Robot;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.PlayTestLink;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TraceMeModeActivityTest {

    private ActivityController<?> screen;

    // The screen leaves (as when the user goes back), so its receivers hear no later test's robot.
    @After
    public void closeScreen() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void pausingTheTraceSendsHoldToTheRobot() throws Exception {
        TraceMeModeActivity.deviceConnected = false;
        Robot robot = PlayTestLink.connect("PLAYCOMPUTER", "1005");
        screen = Robolectric.buildActivity(TraceMeModeActivity.class).setup();
        TraceMeModeActivity activity = (TraceMeModeActivity) screen.get();
        // The screen opens its own link to the last device.
        for (int i = 0; i < 100 && !TraceMeModeActivity.deviceConnected; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(TraceMeModeActivity.deviceConnected);
        robot.writes.clear();
        // The user draws a line, starts the trace, then pauses it.
        touch(activity.drawPathView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(activity.drawPathView, MotionEvent.ACTION_MOVE, 60, 10);
        touch(activity.drawPathView, MotionEvent.ACTION_MOVE, 110, 10);
        touch(activity.drawPathView, MotionEvent.ACTION_UP, 110, 10);
        activity.findViewById(R.id.lyt_3_play).performClick();
        activity.findViewById(R.id.lyt_3_play).performClick();
        assertArrayEquals(new byte[]{'T', '6'}, robot.sent());
    }
}
