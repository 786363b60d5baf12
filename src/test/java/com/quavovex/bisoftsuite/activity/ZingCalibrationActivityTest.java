/*
 * Opens the Zing calibration screen against a robot linked through PlayTestLink and checks the
 * bytes one button press sends, finding that button by its label in the view tree.
 */
package com.quavovex.bisoftsuite.activity;

import static org.junit.Assert.assertArrayEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.model.Robot;

import com.quavovex.bisoftsuite.main.landMode.programType.playMode.PlayTestLink;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZingCalibrationActivityTest {

    /**
     * Depth-first search for a Button whose text equals the label. The first match in child order
     * wins, and null comes back when none matches, so the click below would then throw rather than
     * assert.
     */
    private static Button findButton(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void servoIdWriteSendsTheSelectedIdToTheRobot() throws Exception {
        Robot robot = PlayTestLink.connect("ZING", "1005");
        ZingCalibrationActivity activity = Robolectric.buildActivity(ZingCalibrationActivity.class).setup().get();
        // Bytes sent while the screen was set up are dropped, so only the button's write is
        // compared.
        robot.writes.clear();
        // Servo ID 1 is selected first; writing it sends 'Z', 'a'.
        findButton(activity.getWindow().getDecorView(), "Servo ID Write").performClick();
        assertArrayEquals(new byte[]{90, 97}, robot.sent());
    }
}
