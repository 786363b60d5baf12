/*
 * Opens the PCV1 play screen for a connected test robot and checks the frame a disc button sends.
 * The robot's device must be in AppState.selectedDevices before the screen is built. The
 * after-hook both destroys the screen and empties that shared list, so the next test starts with
 * no selection.
 */
package com.quavovex.bisoftsuite.activity;

import static org.junit.Assert.assertArrayEquals;

import android.os.Looper;

import java.time.Duration;

import app.model.Robot;
import app.state.AppState;

import com.quavovex.bisoftsuite.main.landMode.programType.playMode.PlayTestLink;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PCV1PlayModeTest {

    private ActivityController<PCV1PlayMode> screen;

    @After
    public void closeScreen() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        AppState.selectedDevices.clear();
    }

    @Test
    public void discButtonSendsTheStateFrameWithItsSlotOn() throws Exception {
        Robot robot = PlayTestLink.connect("PLAYCOMPUTER", "1005");
        // The robot was picked on the scan screen.
        AppState.selectedDevices.add(robot.device);
        screen = Robolectric.buildActivity(PCV1PlayMode.class).setup();
        PCV1PlayMode playMode = screen.get();
        // Advancing 100 ms of looper time lets setup's delayed work run. Its writes are cleared
        // next, so only the click's frame is compared.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        robot.writes.clear();

        // The second disc button switches its slot on: the whole state frame goes out with slot 2 at '1'.
        playMode.buttonSlot1.performClick();
        // A longer 500 ms is idled after the click, so the frame has been written before
        // robot.sent() is read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertArrayEquals(new byte[]{'R', 'L', 0, 0, 0, 'R', 0, 0, 0, 'B', 0, 0, '1', 0, 0}, robot.sent());
    }
}
