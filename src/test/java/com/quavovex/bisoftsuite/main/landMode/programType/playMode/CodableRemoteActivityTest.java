/*
 * Robolectric tests of the codable remote screen, with a robot linked through PlayTestLink. They
 * press its controls: a slider released, a slot button tapped twice, and each button of the button
 * layout pressed and let go. They check the bytes in robot.writes or robot.sent(). Each test
 * clears writes after the screen settles, so only the control under test is counted. The ROBOKI
 * tests open the screen through openRobokiRemote, which stores it in screen so that closeScreen
 * destroys it after the test.
 */
package com.quavovex.bisoftsuite.main.landMode.programType.playMode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import com.quavovex.bisoftsuite.R;

import java.time.Duration;
import java.util.Arrays;

import app.model.Robot;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CodableRemoteActivityTest {

    /**
     * Set only by openRobokiRemote; the first test keeps its own local activity and robot.
     */
    private ActivityController<CodableRemoteActivity> screen;
    private Robot robot;

    // A screen left open keeps its receivers and would answer later tests' broadcasts.
    @After
    public void closeScreen() {
        // Null when the test did not go through openRobokiRemote.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    // A linked ROBOKI's codable remote, opened and settled.
    private CodableRemoteActivity openRobokiRemote() throws Exception {
        robot = PlayTestLink.connect("ROBOKI", "1005");
        screen = Robolectric.buildActivity(CodableRemoteActivity.class).setup();
        // Lets the work that setup posted finish before the test touches the controls.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return screen.get();
    }

    @Test
    public void releasedSliderSendsPeeCeePacket() throws Exception {
        Robot robot = PlayTestLink.connect("PLAYCOMPUTER", "1005");
        CodableRemoteActivity activity = Robolectric.buildActivity(CodableRemoteActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Cleared so the last write comes from the slider.
        robot.writes.clear();
        // The user drags the left top slider (tag 0) to 40 and lets go.
        SeekBar slider = activity.leftTopSlider;
        // The shadow hands back the listener the screen registered, so calling its start and stop
        // around setProgress acts like a drag.
        SeekBar.OnSeekBarChangeListener listener = Shadows.shadowOf(slider).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(slider);
        slider.setProgress(40);
        listener.onStopTrackingTouch(slider);
        // Gives the screen 300 ms to send the packet after release.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        byte[] last = robot.writes.get(robot.writes.size() - 1);
        // The slider's 40 is the third byte, right after 'R','L'; the other bytes stay 0 with the
        // sliders untouched.
        assertArrayEquals(new byte[]{'R', 'L', 40, 0, 0, 'R', 0, 0, 0, 'B', 0, 0, 0, 0, 0}, last);
    }

    @Test
    public void robokiSlotButtonResetsSlidersAndLightsUp() throws Exception {
        CodableRemoteActivity activity = openRobokiRemote();
        SeekBar slider = activity.leftTopSlider;
        SeekBar.OnSeekBarChangeListener listener = Shadows.shadowOf(slider).getOnSeekBarChangeListener();
        slider.setProgress(40);
        // Only the release is replayed here, which is enough to set the slider to 40 before the
        // slot tap.
        listener.onStopTrackingTouch(slider);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Cleared so sent() covers only what the slot tap causes.
        robot.writes.clear();
        // The user taps the left slot button: the sliders go back to 0 and the button lights up.
        Button slot = activity.buttonSlot1Top;
        slot.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The packet after the tap carries 0 where the slider's 40 was, and it ends after the
        // second 'R' group with no 'B' part.
        assertArrayEquals(new byte[]{'R', 'L', 0, 0, 0, 'R', 0, 0, 0}, robot.sent());
        // _0236 is the lit background and _0235, asserted after the second tap, the released one.
        assertEquals(R.drawable.ic_button_slot1_top_0236, Shadows.shadowOf(slot.getBackground()).getCreatedFromResId());
        // A second tap releases it.
        slot.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(R.drawable.ic_button_slot1_top_0235, Shadows.shadowOf(slot.getBackground()).getCreatedFromResId());
    }

    @Test
    public void robokiButtonLayoutSendsUpAndDown() throws Exception {
        CodableRemoteActivity activity = openRobokiRemote();
        // The small button under the side switch opens the button layout.
        activity.rootLayout.getChildAt(2).performClick();
        // A longer idle than the others, so the button layout is showing before it is pressed.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        robot.writes.clear();
        // The user presses and releases each button of that layout.
        for (int i = 0; i < activity.hiddenLayout.getChildCount(); i++) {
            View button = activity.hiddenLayout.getChildAt(i);
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                long now = SystemClock.uptimeMillis();
                // Each event is aimed at point (10,10) inside the button, and time is advanced
                // after each, so down and up are handled one at a time.
                button.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        }
        // anyMatch is used because the order and number of writes are not checked; one packet has
        // 100 in its seventh byte, the other in its eighth.
        assertTrue(robot.writes.stream().anyMatch(w -> Arrays.equals(w, new byte[]{'R', 'B', 0, 0, 0, 0, 100, 0})));
        assertTrue(robot.writes.stream().anyMatch(w -> Arrays.equals(w, new byte[]{'R', 'B', 0, 0, 0, 0, 0, 100})));
    }
}
