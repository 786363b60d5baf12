/*
 * Follows the learn-mode screen's video button into LearnActivity and checks the video list that
 * fills in asynchronously. The button's started intent is replayed into a fresh LearnActivity. The
 * test then polls until the list holds the entries the local PortalServer serves.
 */
package com.quavovex.bisoftsuite.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import videos.VideoItem;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.main.landMode.programType.learnMode.LearnActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Learn mode's Videos button opens the video screen, which lists the playlist the YouTube API
 * (here the local PortalServer) returns.
 */
@RunWith(RobolectricTestRunner.class)
public class LearnModeActivityTest {

    @Test
    public void videosButtonListsThePlaylist() throws Exception {
        // try-with-resources closes the server even when an assertion fails.
        try (PortalServer portal = new PortalServer()) {
            // Each entry is an id and a title, in order; the second entry's id is checked at the
            // end.
            portal.videos.add(new String[]{"v1", "Getting started"});
            portal.videos.add(new String[]{"v2", "First program"});
            LearnModeActivity learnMode = Robolectric.buildActivity(LearnModeActivity.class).setup().get();
            learnMode.findViewById(R.id.video_button).performClick();
            Intent next = shadowOf(learnMode).getNextStartedActivity();
            assertEquals(LearnActivity.class.getName(), next.getComponent().getClassName());

            LearnActivity learn = Robolectric.buildActivity(LearnActivity.class, next).setup().get();
            // The list is filled asynchronously, so the loop alternates idling the looper with 50
            // ms sleeps. It runs for up to 200 rounds, about 10 seconds, and stops as soon as two
            // items have arrived.
            for (int i = 0; i < 200 && learn.videoItems.size() < 2; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals(2, learn.videoItems.size());
            assertEquals("v2", ((VideoItem) learn.videoItems.get(1)).videoId);
        }
    }
}
