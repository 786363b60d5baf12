package com.quavovex.bisoftsuite.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;


import app.state.AppState;

import com.quavovex.bisoftsuite.main.landMode.programType.playMode.PlayTestLink;
import app.model.Robot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MusicModeActivityTest {

    @Test
    public void pressedPadSendsItsNoteToPeeCee() throws Exception {
        Robot robot = PlayTestLink.connect("PLAYCOMPUTER", "1005");
        AppState.deviceConnected = true;
        MusicModeActivity activity = Robolectric.buildActivity(MusicModeActivity.class).setup().get();
        robot.writes.clear();
        press(activity.keyRow9);
        assertEquals(1, robot.writes.size());
        assertArrayEquals(new byte[]{77, '4'}, robot.writes.get(0));
    }

    private static void press(View pad) {
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
    }
}
