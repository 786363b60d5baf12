package com.quavovex.bisoftsuite.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.model.Robot;
import app.state.AppState;

import com.google.android.gms.internal.mlkit_vision_common.C2_2;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;

import core.PortMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ZingCalibrationActivityTest {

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
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT");
        Robot robot = new Robot("ZING", "00:11:22:33:44:66");
        // The scan screen keeps the chosen robot as the last device and opens the program type screen.
        PortMapper device = new PortMapper("ZING", robot.device.getAddress(), "ZING", "1", 16);
        PortMapper.store(device, app);
        PortMapper.commit(device, app);
        AppState.offlineMode = false;
        AppState.textUrl = "1005";
        C2_2.a = null;
        Intent intent = new Intent();
        intent.putExtra("DeviceName", "ZING");
        intent.putExtra("DeviceInfo", "{}");
        Robolectric.buildActivity(ProgramTypeActivity.class, intent).setup();
        // The connect task runs in the background, then the link is the app's current one.
        for (int i = 0; i < 100 && C2_2.a == null; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(C2_2.a);

        ZingCalibrationActivity activity = Robolectric.buildActivity(ZingCalibrationActivity.class).setup().get();
        robot.writes.clear();
        // Servo ID 1 is selected first; writing it sends 'Z', 'a'.
        findButton(activity.getWindow().getDecorView(), "Servo ID Write").performClick();
        assertArrayEquals(new byte[]{90, 97}, robot.sent());
    }
}
