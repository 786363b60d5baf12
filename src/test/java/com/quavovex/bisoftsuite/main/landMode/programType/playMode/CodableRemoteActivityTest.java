/*
 * Connects "PLAYCOMPUTER" at firmware 1005, opens the codable remote and drags its left top slider
 * to 40 through the slider's own listener. It then checks the last packet written.
 */
package com.quavovex.bisoftsuite.main.landMode.programType.playMode;

import static org.junit.Assert.assertArrayEquals;

import android.os.Looper;
import android.widget.SeekBar;

import java.time.Duration;

import app.model.Robot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class CodableRemoteActivityTest {

    @Test
    public void releasedSliderSendsPeeCeePacket() throws Exception {
        Robot robot = PlayTestLink.connect("PLAYCOMPUTER", "1005");
        CodableRemoteActivity activity = Robolectric.buildActivity(CodableRemoteActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The log is cleared after the 100 ms start-up, so writes made while the screen opens are
        // not compared.
        robot.writes.clear();
        // The user drags the left top slider (tag 0) to 40 and lets go.
        SeekBar slider = activity.leftTopSlider;
        SeekBar.OnSeekBarChangeListener listener = Shadows.shadowOf(slider).getOnSeekBarChangeListener();
        // The listener is called directly around setProgress to play a drag's start, change and
        // release without touch events.
        listener.onStartTrackingTouch(slider);
        slider.setProgress(40);
        listener.onStopTrackingTouch(slider);
        // 300 ms lets delayed sends go out. Only the last write is compared, so any earlier writes
        // in that window do not affect the result.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        byte[] last = robot.writes.get(robot.writes.size() - 1);
        // The slider value 40 appears as the third byte.
        assertArrayEquals(new byte[]{'R', 'L', 40, 0, 0, 'R', 0, 0, 0, 'B', 0, 0, 0, 0, 0}, last);
    }
}
