/*
 * Opens the program screen on its own and checks that its play toggle and the dialog's info button
 * swap the info dialog and the list back and forth. It then checks that the back button finishes
 * the screen, and the after hook tears down the controller.
 */
package com.quavovex.bisoftsuite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.quavovex.bisoftsuite.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ProgramModeActivityTest {

    private ActivityController<ProgramModeActivity> screen;

    @After
    public void closeScreen() {
        // Runs pause, stop and destroy in that order, the reverse of what setup brought the
        // activity through.
        screen.pause().stop().destroy();
    }

    // No screen starts it: opened on its own. Its play toggle shows the info pages over the
    // hidden list; the dialog's info button closes them and brings the list back.
    @Test
    public void toggleShowsTheInfoPagesAndTheirButtonClosesThem() {
        screen = Robolectric.buildActivity(ProgramModeActivity.class).setup();
        ProgramModeActivity program = screen.get();

        program.modeToggle.performClick();
        assertTrue(program.dialog.isShowing());
        assertEquals(View.INVISIBLE, program.containerLayout.getVisibility());
        assertEquals(View.GONE, program.modeToggle.getVisibility());

        program.dialog.findViewById(R.id.dialog_button_info).performClick();
        assertFalse(program.dialog.isShowing());
        assertEquals(View.VISIBLE, program.containerLayout.getVisibility());
        assertEquals(View.VISIBLE, program.modeToggle.getVisibility());
        // The info button resets the toggle's checked state, not only its visibility.
        assertFalse(program.modeToggle.isChecked());

        program.backButton.performClick();
        // isFinishing turns true once finish() is called. Robolectric does not then destroy the
        // activity on its own, which the after hook does.
        assertTrue(program.isFinishing());
    }
}
