/*
 * Tests the AI code screen, reached through the AI mode screen's clicks so the real Intent it
 * starts is used. AppSharedState keeps static maps, a counter and a busy flag that the screens
 * fill. tearDown therefore resets each of them, and the board type, after every test so nothing
 * leaks into the next. choose picks a spinner entry by its shown text and is shared with
 * DetectionActivityTest.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.quavovex.bisoftsuite.R;

import app.model.BoardType;
import core.AppContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AICodeTest {

    @After
    public void tearDown() {
        // Static shared state outlives each activity; clearing it here keeps one test's conditions
        // and flags out of the next.
        AppSharedState.paramMap.clear();
        AppSharedState.nameMap.clear();
        AppSharedState.counter = 0;
        AppSharedState.resultMap.clear();
        AppSharedState.busyFlag = false;
        AppContext.getInstance().boardType = null;
    }

    @Test
    public void objectConditionIsAcceptedByOk() {
        // The mode screen reads the board type, so it must be set before the activity is built.
        AppContext.getInstance().boardType = BoardType.QUAVOVEX_ACE;
        // AI mode: camera, then object detection, then on to the program screen.
        AIMode mode = Robolectric.buildActivity(AIMode.class).setup().get();
        mode.cameraImage.performClick();
        mode.questionCircleIcon.performClick();
        mode.objectImageButton.performClick();
        mode.questionCircleIcon.performClick();
        // After this click sequence, the next Intent the mode screen started is expected to target
        // AICode.
        Intent next = shadowOf(mode).getNextStartedActivity();
        assertEquals(AICode.class.getName(), next.getComponent().getClassName());
        AICode code = Robolectric.buildActivity(AICode.class, next).setup().get();
        // No condition yet: OK is refused.
        code.findViewById(R.id.ok_button).performClick();
        // Null means OK started nothing while row 1 had no condition chosen.
        assertNull(shadowOf(code).getNextStartedActivity());
        // Condition rows are found by view tag; the first row carries tag 1, the same key checked
        // in AppSharedState.paramMap below.
        View row = code.conditionContainer.findViewWithTag(1);
        choose(row.findViewById(R.id.spinnerTop), code.getString(R.string.ai_mode_access_objects));
        choose(row.findViewById(R.id.spinnerbtm), "person");
        ((EditText) row.findViewById(R.id.imgname_edit)).setText("Someone is here");
        code.findViewById(R.id.ok_button).performClick();
        // The lower spinner's choice is stored under the row number, so row 1 with "person" gives
        // paramMap.get(1) equal to "person".
        assertEquals("person", AppSharedState.paramMap.get(1));
        assertEquals(DetectionAndTracking.class.getName(), shadowOf(code).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void speechConditionTurnsListeningOn() {
        AppContext.getInstance().boardType = BoardType.QUAVOVEX_ACE;
        AIMode mode = Robolectric.buildActivity(AIMode.class).setup().get();
        mode.micImage.performClick();
        mode.questionCircleIcon.performClick();
        Intent next = shadowOf(mode).getNextStartedActivity();
        assertEquals(AICode.class.getName(), next.getComponent().getClassName());
        AICode code = Robolectric.buildActivity(AICode.class, next).setup().get();
        View row = code.conditionContainer.findViewWithTag(1);
        choose(row.findViewById(R.id.spinnerTop), code.getString(R.string.speech_detected));
        ((EditText) row.findViewById(R.id.editText)).setText("hello");
        ((EditText) row.findViewById(R.id.imgname_edit)).setText("Hi there");
        code.findViewById(R.id.ok_button).performClick();
        // With a speech condition, OK is expected to leave busyFlag set, which the test takes as
        // listening being on.
        assertTrue(AppSharedState.busyFlag);
    }

    // Picks the spinner's entry that shows the text, as a tap on it does.
    static void choose(Spinner spinner, String text) {
        // Entries are compared by toString, so the text must match exactly; when entries repeat,
        // the first match wins.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (text.equals(spinner.getItemAtPosition(i).toString())) {
                spinner.setSelection(i);
                // Idling the main looper runs the selection callbacks before the caller moves on
                // to the next spinner.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // When no entry matches, the test fails and the message names the missing text.
        throw new AssertionError("no entry " + text);
    }
}
