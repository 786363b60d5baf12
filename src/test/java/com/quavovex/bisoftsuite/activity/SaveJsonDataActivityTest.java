/*
 * Walks the offline board's components screen through the sensor panel to the calibrate screen,
 * takes the intent that screen starts, and builds the form from it. The form is filled and saved
 * while a PortalServer runs. The test polls until the server has stored one tutorial, then checks
 * the posted JSON. The before hook clears the static session, and the after hook drops the static
 * panel reference, so no state crosses into another test.
 */
package com.quavovex.bisoftsuite.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.assembly.ProjectLoader;
import app.flow.SensorPanelFragment;
import app.model.OfflineBoard;
import core.AppContext;

import com.quavovex.bisoftsuite.fragments.AccessoriesFragment;
import com.quavovex.bisoftsuite.fragments.PortSettingsFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Hexagonal menu -> new -> components -> sensor panel -> calibrate: the calibrate screen's form
 * opens on the project and is posted to the portal with a token from app_validate.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveJsonDataActivityTest {

    // Each test starts as a fresh app process would: a new session, no project loaded.
    @Before
    public void freshSession() {
        AppContext.instance = null;
        ProjectLoader.invalidate();
    }

    @Test
    public void calibrateFormIsPostedToThePortal() throws Exception {
        AccessoriesFragment components = OfflineBoard.componentsScreen("PLAYCOMPUTER", "1005");
        components.proceedButton.performClick();
        // Idling after each click runs the work that click posted, before the next step reads
        // SensorPanelFragment.instance.
        idle();
        SensorPanelFragment panel = SensorPanelFragment.instance;
        panel.calibrateButton.performClick();
        idle();
        // The calibrate screen is reached through the panel's syncListener field.
        PortSettingsFragment calibrate = panel.syncListener;
        calibrate.rightPanel.performClick();
        SaveJsonDataActivity form = Robolectric.buildActivity(SaveJsonDataActivity.class,
                shadowOf(calibrate.getActivity()).getNextStartedActivity()).setup().get();
        form.programNameInput.setText("Line follower");
        form.conceptInput.setText("light sensors");
        // The server opens only once the form exists, and closes at the end of the block even if
        // an assertion fails, freeing its port.
        try (PortalServer portal = new PortalServer()) {
            form.saveButton.performClick();
            // The server stores the post on its own thread, so the loop alternates idling and
            // sleeping for up to 200 × 50 ms = 10 s, stopping as soon as one tutorial is stored.
            for (int i = 0; i < 200 && portal.tutorials.isEmpty(); i++) {
                idle();
                Thread.sleep(50);
            }
            assertEquals(1, portal.tutorials.size());
            // The stored object begins with the server's added _id; the fields checked are the
            // ones the form sent.
            JSONObject posted = new JSONObject(portal.tutorials.get(0));
            assertEquals("Line follower", posted.getString("project_name"));
            assertEquals("PLAYCOMPUTER", posted.getString("quavovex_type"));
            // instruction is an array, and its first object holds the concept text.
            assertEquals("light sensors", posted.getJSONArray("instruction").getJSONObject(0).getString("concept"));
        }
    }

    @After
    public void closePanel() {
        // The panel keeps itself in a static field; clearing it stops a later test from finding
        // this test's panel.
        SensorPanelFragment.instance = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
