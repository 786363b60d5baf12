package com.quavovex.bisoftsuite.main.landMode.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.state.AppState;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.ZingCalibrationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdvancedSettingActivityTest {

    // Advanced settings: restore opens the operation modes, edit the servo calibration, back leaves.
    @Test
    public void buttonsOpenOperationModeAndCalibration() {
        AdvancedSettingActivity activity = Robolectric.buildActivity(AdvancedSettingActivity.class).setup().get();

        activity.firstButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OperationMode.class.getName(), next.getComponent().getClassName());

        activity.thirdButton.performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZingCalibrationActivity.class.getName(), next.getComponent().getClassName());

        activity.backImage.performClick();
        assertTrue(activity.isFinishing());
    }

    // The operation modes can only be changed while a robot is connected.
    @Test
    public void operationModesNeedAConnection() {
        AppState.bluetoothConnected = false;
        OperationMode mode = Robolectric.buildActivity(OperationMode.class).setup().get();
        assertFalse(mode.firstModeOn.isEnabled());
        assertFalse(mode.secondModeOff.isEnabled());

        mode.modeOne.check(R.id.firstMode);
        assertEquals(1, AppState.toggleValue);
        mode.modeTwo.check(R.id.fourthMode);
        assertEquals(0, AppState.toggleFallValue);
    }
}
