/*
 * Tests BleManager against a Robot: a link from C2_2.c is opened with a(address), programs go out
 * through e, and replies come back through Robot.answer into the app's read callback.
 */
package app.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.state.AppState;
import core.AppContext;

import com.google.android.gms.internal.mlkit_vision_common.C2_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class BleManagerTest {

    // The app's UART link: connect, send a program longer than one BLE packet, read the robot's reply.
    @Test
    public void sendsInTwentyByteChunksAndReadsTheReply() {
        Robot robot = new Robot("ZING", "00:11:22:33:44:55");
        AppContext.getInstance().boardType = BoardType.QUAVOVEX_HUMANOID;
        Context context = RuntimeEnvironment.getApplication();
        // The object C2_2.c returns is used as a BleManager; a(address) returns true once
        // connected, and connected is then set.
        BleManager link = (BleManager) C2_2.c(context);

        assertTrue(link.a(robot.device.getAddress()));
        assertTrue(link.connected);

        byte[] program = new byte[45];
        for (int i = 0; i < program.length; i++) {
            program[i] = (byte) i;
        }
        // 45 bytes go out in 20-byte chunks, 20 + 20 + 5, as three writes that sent() joins again.
        link.e(program);
        assertEquals(3, robot.writes.size());
        assertEquals(20, robot.writes.get(0).length);
        assertEquals(5, robot.writes.get(2).length);
        assertArrayEquals(program, robot.sent());

        // Cleared first, so the assert shows that the "FOK" reply set it.
        AppState.flagY6Boxed = false;
        robot.answer("FOK".getBytes(StandardCharsets.US_ASCII));
        assertTrue(AppState.flagY6Boxed);
    }

    // A second robot picked after the link to the first was dropped gets the program, not the first.
    @Test
    public void sendsToTheRobotPickedAfterADisconnect() {
        Robot first = new Robot("ZING", "00:11:22:33:44:55");
        Robot second = new Robot("ZING", "00:11:22:33:44:66");
        AppContext.getInstance().boardType = BoardType.QUAVOVEX_HUMANOID;
        BleManager link = (BleManager) C2_2.c(RuntimeEnvironment.getApplication());
        assertTrue(link.a(first.device.getAddress()));
        // b() drops the link to the first robot before the second one is picked.
        link.b();

        assertTrue(link.a(second.device.getAddress()));
        link.e(new byte[]{1, 2, 3});
        assertArrayEquals(new byte[]{1, 2, 3}, second.sent());
        // The first robot received nothing, so the second link did not write through the first
        // one's GATT.
        assertEquals(0, first.writes.size());
    }
}
