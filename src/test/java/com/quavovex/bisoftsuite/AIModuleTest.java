package com.quavovex.bisoftsuite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

import app.state.AppState;

@RunWith(RobolectricTestRunner.class)
public class AIModuleTest {

    @After
    public void tearDown() {
        AppState.bluetoothConnected = false;
        AppState.programTypeActivity = null;
    }

    @Test
    public void connectedModuleAsksTheRobotForItsState() {
        // The signed-in user, as the sign-in screen stores it, and the robot connection of the kit screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit()
                .putString("email", "ann@example.com").putString("id", "7").putString("name", "Ann").commit();
        AppState.programTypeActivity = Robolectric.buildActivity(ProgramTypeActivity.class).get();
        AppState.bluetoothConnected = true;
        ShadowLog.clear();
        Robolectric.buildActivity(AIModule.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("sending_bytes");
        // "AI", length 2, command 46, CRC-8 of {2, 46}, then the -1, -7 tail.
        assertEquals("[65, 73, 2, 46, -32, -1, -7]", sent.get(0).msg);
    }
}
