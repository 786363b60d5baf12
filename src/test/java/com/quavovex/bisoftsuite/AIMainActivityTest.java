/*
 * Checks which screen each tile of AIMainActivity starts, depending on the board type set in the
 * shared app context before the activity is built. The controller is kept in a field so tearDown
 * can destroy the activity after either test. For that, both tests must assign it.
 */
package com.quavovex.bisoftsuite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.quavovex.bisoftsuite.activity.AiModeFirstActivity;
import com.quavovex.bisoftsuite.fragments.PCV1AIMode.AIActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.model.BoardType;
import app.state.AppState;
import core.AppContext;

@RunWith(RobolectricTestRunner.class)
public class AIMainActivityTest {

    private ActivityController<AIMainActivity> controller;

    @After
    public void tearDown() {
        controller.destroy();
        // The address is static. Clearing it keeps the value set in the first test from reaching
        // later tests.
        AppState.deviceAddress = null;
    }

    @Test
    public void aceOpensTheTalkingAiAndTernTheAiModeScreens() {
        // The board type is set before buildActivity, so the screen is set up already knowing the
        // kit.
        AppContext.getInstance().boardType = BoardType.QUAVOVEX_ACE;
        controller = Robolectric.buildActivity(AIMainActivity.class).setup();
        AIMainActivity activity = controller.get();
        activity.aceLayout.performClick();
        assertEquals(AIActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The address of an earlier device does not carry over into AI mode.
        AppState.deviceAddress = "00:11:22:33:44:55";
        activity.ternLayout.performClick();
        assertEquals(AiModeFirstActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(AppState.deviceAddress);
    }

    @Test
    public void otherBoardsGetNoTalkingAi() {
        AppContext.getInstance().boardType = BoardType.QUAVOVEX_CRAWLEE;
        controller = Robolectric.buildActivity(AIMainActivity.class).setup();
        AIMainActivity activity = controller.get();
        // On a non-ACE board the talking AI tile is dimmed to half alpha, and clicking it starts
        // nothing.
        assertEquals(0.5f, activity.aceLayout.getAlpha(), 0f);
        activity.aceLayout.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
