/*
 * Tests the advanced settings screen and its operation-mode screen. Button clicks are checked
 * through the Intents the shadow activity records. The mode tests go through the static AppState
 * toggles and a robot link from PlayTestLink, and the @After method resets those statics because
 * they outlive each test's activity.
 */
package com.quavovex.bisoftsuite.main.landMode.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.model.Robot;
import app.state.AppState;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.ZingCalibrationActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.PlayTestLink;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdvancedSettingActivityTest {

    // Advanced settings: restore opens the operation modes, edit the servo calibration, back leaves.
    @Test
    public void buttonsOpenOperationModeAndCalibration() {
        AdvancedSettingActivity activity = Robolectric.buildActivity(AdvancedSettingActivity.class).setup().get();

        activity.firstButton.performClick();
        // Each getNextStartedActivity call consumes one Intent, so the next check sees only the
        // third button's launch.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OperationMode.class.getName(), next.getComponent().getClassName());

        activity.thirdButton.performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZingCalibrationActivity.class.getName(), next.getComponent().getClassName());

        activity.backImage.performClick();
        // isFinishing is already true right after the click, so the back handler calls finish()
        // synchronously.
        assertTrue(activity.isFinishing());
    }

    @After
    public void resetModes() {
        AppState.bluetoothConnected = false;
        AppState.toggleValue = 0;
        AppState.toggleFallValue = 0;
    }

    // With the robot linked the screen asks it for its modes ("CONF"); the mode the user taps in
    // each group is the one kept, and it stays checked when the screen reads the modes back.
    @Test
    public void modesPickedWithTheRobotLinkedStayPicked() throws Exception {
        // The link is made before the screen is built, and the robot it returns is read later
        // through sent() to see what the screen wrote.
        Robot robot = PlayTestLink.connect("PLAYCOMPUTER", "1005");
        ActivityController<OperationMode> screen = Robolectric.buildActivity(OperationMode.class).setup();
        OperationMode mode = screen.get();
        // firstModeOn and then firstModeOff are tapped in the same group, and the last tap wins.
        // Group one therefore ends on off and group two on on.
        mode.firstModeOn.performClick();
        mode.firstModeOff.performClick();
        mode.secondModeOn.performClick();
        // This advances 600 ms of looper time and runs every post due by then; a plain idle()
        // would only run tasks that are due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertTrue(new String(robot.sent()).contains("CONF"));
        // The expected values follow from the taps: group one's off is stored as 0 in toggleValue,
        // and group two's on is stored as 1 in toggleFallValue.
        assertEquals(0, AppState.toggleValue);
        assertEquals(1, AppState.toggleFallValue);
        assertFalse(mode.firstModeOn.isChecked());
        assertTrue(mode.firstModeOff.isChecked());
        assertTrue(mode.secondModeOn.isChecked());
        assertFalse(mode.secondModeOff.isChecked());
        screen.pause().stop().destroy();
    }

    // The operation modes can only be changed while a robot is connected.
    @Test
    public void operationModesNeedAConnection() {
        // Set here as well because @After runs only after a test, so a true value left by an
        // earlier test class could still be present.
        AppState.bluetoothConnected = false;
        OperationMode mode = Robolectric.buildActivity(OperationMode.class).setup().get();
        assertFalse(mode.firstModeOn.isEnabled());
        assertFalse(mode.secondModeOff.isEnabled());

        // check() on the RadioGroup still updates the stored mode while the buttons are disabled;
        // firstMode is expected to give 1.
        mode.modeOne.check(R.id.firstMode);
        assertEquals(1, AppState.toggleValue);
        mode.modeTwo.check(R.id.fourthMode);
        assertEquals(0, AppState.toggleFallValue);
    }
}
