/*
 * Presses two action buttons in a row on the Crawlee remote screen with a PlayTestLink robot and
 * checks the bytes each press sends. The robot's device goes into the static selectedDevices list
 * first, and tearDown empties that list after closing the screen.
 */
package com.quavovex.bisoftsuite.fragments.Crawlee;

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
public class RemotePlayActivityTest {

    private ActivityController<RemotePlayActivity> screen;

    @After
    public void closeScreen() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        AppState.selectedDevices.clear();
    }

    @Test
    public void crawleeActionThenNextActionStopsTheFirst() throws Exception {
        Robot robot = PlayTestLink.connect("CRAWLEE", "1005");
        // The robot was picked on the scan screen.
        AppState.selectedDevices.add(robot.device);
        screen = Robolectric.buildActivity(RemotePlayActivity.class).setup();
        RemotePlayActivity remote = screen.get();
        // 100 ms of main-looper time lets the screen finish its startup sends, which are then
        // cleared so they are not counted.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        robot.writes.clear();

        // "Wave" (second action button) starts its action ("Rf").
        remote.actionButton2.performClick();
        // Idling 50 ms runs what the click posted before the bytes are read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertArrayEquals(new byte[]{'R', 'f'}, robot.sent());

        // While it runs, the next action button first interrupts it ("Ra").
        robot.writes.clear();
        remote.actionButton3.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // The comparison is exact, so within this window only the interrupt went out, not the next
        // action's own bytes.
        assertArrayEquals(new byte[]{'R', 'a'}, robot.sent());
    }
}
