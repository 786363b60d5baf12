/*
 * Posts a tutorial through SaveJsonDataActivity to a local PortalServer, then opens
 * BasicTutorialActivity against the same server. Each side waits for its network work to land. The
 * server's recorded tutorials and issued tokens link the two halves: the learn screen must use a
 * token the server handed out and list the one tutorial the save screen posted.
 */
package com.quavovex.bisoftsuite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.assembly.FlowProject;
import app.assembly.ProjectDataBuilder;
import app.model.BoardType;
import core.AppContext;

import com.quavovex.bisoftsuite.model.ProjectDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * A tutorial posted from the save-to-portal screen (with a token from app_validate) is shown by
 * the learn mode's tutorial screen, which asks for its own token first.
 */
@RunWith(RobolectricTestRunner.class)
public class BasicTutorialActivityTest {

    /**
     * Polls up to 200 times, 50 ms apart (about 10 s), idling the main looper each pass so
     * callbacks posted from background threads can run. It returns quietly on timeout and leaves
     * the following assertion to report the failure. The final idle drains work posted after the
     * condition turned true.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void postedTutorialIsShown() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppContext.getInstance().boardType = BoardType.QUAVOVEX_ACE;
        // try-with-resources closes the server even when an assertion inside fails.
        try (PortalServer portal = new PortalServer()) {
            FlowProject flow = new ProjectDataBuilder().setConnection(new ArrayList<>()).setQuavovexType(BoardType.QUAVOVEX_ACE).build();
            SaveJsonDataActivity post = Robolectric.buildActivity(SaveJsonDataActivity.class,
                    new Intent(app, SaveJsonDataActivity.class).putExtra("Saved_obj", flow)).setup().get();
            post.programNameInput.setText("Line follower");
            post.conceptInput.setText("light sensors");
            post.saveButton.performClick();
            // Saving is asynchronous, so the test waits until the server has recorded the post.
            await(() -> portal.tutorials.size() == 1);
            assertEquals(1, portal.tutorials.size());

            BasicTutorialActivity learn = Robolectric.buildActivity(BasicTutorialActivity.class,
                    new Intent(app, BasicTutorialActivity.class).putExtra("code_name", "Tutorials")).setup().get();
            await(() -> learn.youtubeEmbedModelArrayList.size() == 1);
            // The token has to be one the server issued, which shows the screen fetched its own
            // before listing.
            assertTrue(portal.tokens.contains(learn.token));
            assertEquals(1, learn.youtubeEmbedModelArrayList.size());
            assertEquals("Line follower", ((ProjectDetails) learn.youtubeEmbedModelArrayList.get(0)).subtitle);
        }
    }
}
