/*
 * Checks what one action press on the Crawlee joystick screen sends to a PlayTestLink robot and
 * how the action buttons are left afterwards; the controller is kept in a field so the screen is
 * always closed after the test.
 */
package com.quavovex.bisoftsuite.fragments.Crawlee;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import android.os.Looper;

import java.time.Duration;

import app.model.Robot;

import com.quavovex.bisoftsuite.main.landMode.programType.playMode.PlayTestLink;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CrawleeJoystickTest {

    private ActivityController<CrawleeJoystick> screen;

    @After
    public void closeScreen() {
        // The guard covers a test that failed before the screen was built.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void actionButtonInterruptsTheRobotAndWaits() throws Exception {
        Robot robot = PlayTestLink.connect("CRAWLEE", "1005");
        screen = Robolectric.buildActivity(CrawleeJoystick.class).setup();
        CrawleeJoystick joystick = screen.get();
        // Setup traffic is dropped so only the press's bytes are compared.
        robot.writes.clear();

        // An action button first stops what the robot is doing ("Ra"); the action buttons wait meanwhile.
        joystick.buttonUpperLeft.performClick();
        // 50 ms of main-looper time lets the work the click posted run before the checks.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

        assertArrayEquals(new byte[]{'R', 'a'}, robot.sent());
        assertFalse(joystick.buttonUpperLeft.isEnabled());
        assertFalse(joystick.buttonLowerRight.isEnabled());
    }
}
