/*
 * Serves a two-video playlist from PortalServer, opens the learn screen and waits until both items
 * have loaded, then clicks the second item and builds the player from the started intent. The
 * player's web view must hold the YouTube embed markup for that id. The loading animation must
 * stay visible until the web view client reports the page finished.
 */
package com.quavovex.bisoftsuite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.quavovex.bisoftsuite.main.landMode.programType.learnMode.LearnActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.learnMode.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A video picked on the learn screen plays in the player's page (the YouTube embed of its id)
 * behind the loading animation, which goes once the page has loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @Test
    public void pickedVideoPlaysInThePlayerPage() throws Exception {
        LearnActivity learn;
        // The server is needed only while the learn screen fetches the list; it is closed before
        // the list is clicked.
        try (PortalServer portal = new PortalServer()) {
            portal.videos.add(new String[]{"v1", "Getting started"});
            // The space in this id shows that the player URL-encodes it as %20.
            portal.videos.add(new String[]{"v2 x", "First program"});
            learn = Robolectric.buildActivity(LearnActivity.class).setup().get();
            // Up to 200 × 50 ms = 10 s, alternating idling and sleeping so a result delivered from
            // another thread can reach the list.
            for (int i = 0; i < 200 && learn.videoItems.size() < 2; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
        }
        // The list runs sideways: bring the second video into view.
        learn.recyclerView.scrollToPosition(1);
        // An explicit 1000 × 1000 measure and layout binds the scrolled-to item, so
        // findViewByPosition(1) returns its view instead of null.
        learn.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        learn.recyclerView.layout(0, 0, 1000, 1000);
        learn.recyclerView.getLayoutManager().findViewByPosition(1).performClick();
        Intent play = shadowOf(learn).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());

        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        // The page is loaded as data rather than a URL, and the id "v2 x" appears in it as v2%20x.
        assertTrue(shadowOf(player.webView).getLastLoadData().data.contains("src=\"https://www.youtube.com/embed/v2%20x?autoplay=1"));
        // The animation is read from the assets in the background.
        for (int i = 0; i < 200 && player.loadingAnimation.getComposition() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(player.loadingAnimation.getComposition());
        assertEquals(View.VISIBLE, player.loadingAnimation.getVisibility());
        // Robolectric's WebView loads no page, so the page-finished callback is called by hand.
        shadowOf(player.webView).getWebViewClient().onPageFinished(player.webView, "about:blank");
        assertEquals(View.GONE, player.loadingAnimation.getVisibility());
    }
}
