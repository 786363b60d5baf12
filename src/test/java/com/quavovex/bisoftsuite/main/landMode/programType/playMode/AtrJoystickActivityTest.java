/*
 * Connects an "ATR" device at firmware 1001 through PlayTestLink. It then presses the left
 * joystick at its left edge, halfway down, and checks the single frame that is written.
 */
package com.quavovex.bisoftsuite.main.landMode.programType.playMode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.model.Robot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AtrJoystickActivityTest {

    @Test
    public void leftStickPushedLeftSendsNormalSpeedFrame() throws Exception {
        Robot robot = PlayTestLink.connect("ATR", "1001");
        AtrJoystickActivity activity = Robolectric.buildActivity(AtrJoystickActivity.class).setup().get();
        // Writes from connecting are dropped, so only the touch's frame is counted.
        robot.writes.clear();
        long now = SystemClock.uptimeMillis();
        // With x at 0 and y at half the view's height, the touch lands at the stick's left edge,
        // vertically centred.
        float y = activity.joystickLeft.getHeight() / 2f;
        activity.joystickLeft.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, y, 0));
        // Idling runs the send posted by the touch before the writes are checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Full left at the normal speed the screen starts with: byte 7 is 85.
        assertEquals(1, robot.writes.size());
        assertArrayEquals(new byte[]{82, 66, 0, 0, 0, 0, 0, 85, 0, 0}, robot.writes.get(0));
    }
}
