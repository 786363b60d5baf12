/*
 * Shared helper that gives the play-mode tests a connected robot. It grants the Bluetooth
 * permissions, creates a test Robot, saves a PortMapper entry with its address, sets the AppState
 * fields the scan screen would set and builds ProgramTypeActivity. It then waits until the connect
 * has finished. Tests call connect before any screen that needs a live link, then read the
 * returned Robot's writes.
 */
package com.quavovex.bisoftsuite.main.landMode.programType.playMode;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.model.Robot;
import app.state.AppState;

import com.google.android.gms.internal.mlkit_vision_common.C2_2;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;

import core.PortMapper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

public final class PlayTestLink {

    // The program type screen the last connect opened.
    public static ProgramTypeActivity screen;

    // Puts a robot of the given kind in range, keeps it as the last device (as the scan screen does)
    // and opens the program type screen, which connects to it; returns the robot once connected.
    public static Robot connect(String deviceName, String version) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT");
        Robot robot = new Robot(deviceName, "00:11:22:33:44:77");
        PortMapper device = new PortMapper(deviceName, robot.device.getAddress(), deviceName, "1", 16);
        // store and then commit save this device, so the screen built below reads its address as
        // the saved one.
        PortMapper.store(device, app);
        PortMapper.commit(device, app);
        AppState.offlineMode = false;
        AppState.textUrl = version;
        // Cleared first so the wait below cannot end early on a value left by an earlier test.
        C2_2.a = null;
        Intent intent = new Intent();
        intent.putExtra("DeviceName", deviceName);
        intent.putExtra("DeviceInfo", "{}");
        screen = Robolectric.buildActivity(ProgramTypeActivity.class, intent).setup().get();
        // The connect task runs in the background; then the link is the app's current one.
        for (int i = 0; i < 100 && C2_2.a == null; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // Still null after all rounds: the test fails here instead of failing later on missing
        // writes.
        if (C2_2.a == null) {
            throw new AssertionError("robot not connected");
        }
        return robot;
    }
}
