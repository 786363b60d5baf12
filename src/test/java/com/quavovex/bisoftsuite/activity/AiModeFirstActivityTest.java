/*
 * Checks that the second option of AiModeFirstActivity starts the hardware screen only while the
 * static flagA2 is true, and that doing so sets the shared token to Program.
 */
package com.quavovex.bisoftsuite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.state.AppState;

@RunWith(RobolectricTestRunner.class)
public class AiModeFirstActivityTest {

    @After
    public void tearDown() {
        // flagA2 is static and the test leaves it true, so it is reset here.
        AppState.flagA2 = false;
    }

    @Test
    public void programOptionNeedsTheRobotConnected() {
        AiModeFirstActivity activity = Robolectric.buildActivity(AiModeFirstActivity.class).setup().get();
        // Not connected: only the help dialog shows.
        AppState.flagA2 = false;
        activity.secondOptionLayout.performClick();
        // No started activity shows the option stayed on this screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Connected (the Bluetooth receiver sets the flag): the hardware screen opens for a new program.
        AppState.flagA2 = true;
        activity.secondOptionLayout.performClick();
        assertEquals(HardwareBaseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Program", AppState.token);
    }
}
