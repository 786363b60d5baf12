package com.quavovex.bisoftsuite.main.landMode.programType.playMode;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.MusicModeActivity;
import com.quavovex.bisoftsuite.activity.SpeakModeActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    private static String choose(PlayActivity activity, int titleId) {
        LinearLayout modes = activity.findViewById(R.id.modeLayout);
        for (int i = 0; i < modes.getChildCount(); i++) {
            View row = modes.getChildAt(i);
            if (((TextView) row.findViewById(R.id.mode_name)).getText().toString().equals(activity.getString(titleId))) {
                row.performClick();
                Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
                return next == null ? null : next.getComponent().getClassName();
            }
        }
        throw new AssertionError("no mode " + activity.getString(titleId));
    }

    @Test
    public void peeCeeModesOpenTheirScreens() throws Exception {
        // A PeeCee with firmware above 1000 gets the codable remote.
        PlayTestLink.connect("PLAYCOMPUTER", "1005");
        PlayActivity activity = Robolectric.buildActivity(PlayActivity.class).setup().get();
        assertEquals(CodableRemoteActivity.class.getName(), choose(activity, R.string.joystickMode));
        assertEquals(SpeakModeActivity.class.getName(), choose(activity, R.string.dialog));
        assertEquals(MusicModeActivity.class.getName(), choose(activity, R.string.music));
    }
}
