/*
 * Runs the AI module screen against a test robot link. The robot's reply is queued first, then the
 * screen is built and the main looper advanced. After that, the bytes the screen sent are compared
 * and a label row taken from the reply is tapped. Sign-in details are stored in shared preferences
 * before connecting, and tearDown clears the static connection state and label array.
 */
package com.quavovex.bisoftsuite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.quavovex.bisoftsuite.main.landMode.programType.playMode.PlayTestLink;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

import app.model.Robot;
import app.model.Rows;
import app.state.AppState;

@RunWith(RobolectricTestRunner.class)
public class AIModuleTest {

    @After
    public void tearDown() {
        AppState.bluetoothConnected = false;
        AppState.programTypeActivity = null;
        AppState.labelArray = null;
    }

    @Test
    public void connectedModuleListsItsLabelsAndARowAsksForItsKey() throws Exception {
        // The signed-in user, as the sign-in screen stores it, and the robot linked on the kit screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit()
                .putString("email", "ann@example.com").putString("id", "7").putString("name", "Ann").commit();
        Robot robot = PlayTestLink.connect("PLAYCOMPUTER", "0905");
        AppState.bluetoothConnected = true;
        // Counting the bytes sent while connecting lets the slice below hold only the screen's own
        // request.
        int before = robot.sent().length;
        // The AI module's labels, one a line, between a 5-byte head and a 3-byte tail, as it answers
        // the screen's request (given first here: in this host the screen's 3 s wait has passed once it has started).
        robot.answer(("AIxxx" + "Dance\nWave" + "END").getBytes(StandardCharsets.US_ASCII));
        AIModule module = Robolectric.buildActivity(AIModule.class).setup().get();
        // Sixty milliseconds of looper time let the screen's posted work run before its request
        // and list are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        // "AI", length 2, command 46, CRC-8 of {2, 46}, then the -1, -7 tail (on start and on resume).
        assertArrayEquals(new byte[] {65, 73, 2, 46, -32, -1, -7}, Arrays.copyOfRange(robot.sent(), before, before + 7));
        // Wave is the second label of the reply, split at the newline. Tapping its row opens the
        // dialog titled with that label.
        Rows.clickRow(module.recyclerView, "Wave");
        assertTrue(module.dialog.isShowing());
        assertEquals("Wave", ((TextView) module.dialog.findViewById(R.id.Modname)).getText().toString());
    }
}
