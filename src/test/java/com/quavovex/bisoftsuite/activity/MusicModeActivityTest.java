package com.quavovex.bisoftsuite.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import app.state.AppState;

import com.quavovex.bisoftsuite.main.landMode.programType.playMode.PlayTestLink;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.RecordingLink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MusicModeActivityTest {

    @Test
    public void pressedPadSendsItsNoteToPeeCee() {
        RecordingLink link = PlayTestLink.connect("PLAYCOMPUTER", "1005");
        AppState.deviceConnected = true;
        MusicModeActivity activity = Robolectric.buildActivity(MusicModeActivity.class).setup().get();
        link.sent.clear();
        long now = SystemClock.uptimeMillis();
        activity.keyRow9.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(1, link.sent.size());
        assertArrayEquals(new byte[]{77, '4'}, link.sent.get(0));
    }
}
